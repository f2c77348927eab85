/*
 * Presents an on-screen keyboard for entering a name, with the score passed to init shown above
 * it. The arrow game actions move a highlight over a 4 by 10 grid of the chars table, where row 3
 * ends in shift, backspace, clear and submit keys. update_pointer turns the grid position into a
 * rectangle relative to the keyboard image. FIRE runs select_char, which either edits
 * inserted_text or hands it to main.submit. A background thread repaints continuously while
 * animate is true, so init must be called before anything is drawn, and stop is called on submit
 * or cancel.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class TextInput extends Canvas implements Runnable {
    Thread                 thread;
    Image                  keyboard;
    String                 inserted_text;
    boolean                animate;
    boolean                first_time;
    boolean                running = true;
    /**
     * When true, the next letter is upper-cased; with first_time also set, only the first letter
     * typed is upper-cased, and caps then switches off.
     */
    boolean                CAPS_ON;

    int                    width, height;
    int                    TEXT_MAX_LENGTH = 8;
    int                    horizontal_spacing = 1;
    int                    vertical_spacing = 5;
    int                    rect_x;
    int                    rect_y;
    int                    rect_width;
    int                    rect_height;
    int                    default_rect_width = 12;
    int                    default_rect_height = 12;

    int                    initial_x = 8;
    int                    initial_y = 5;
    /**
     * Blink counter that each paint advances by 2; the highlight is drawn only when it reaches 6,
     * which is every third paint.
     */
    int                    cursor;
    /**
     * Column remembered when UP or DOWN jumps to the submit key, so that the opposite move can
     * return to it.
     */
    int                    last_column;
    /**
     * horizontal_point is the column (0 to 9) and vertical_point is the row (0 to 3) of the
     * highlighted key.
     */
    int                    horizontal_point;
    int                    vertical_point;
    int                    img_width;
    int                    img_height;
    /**
     * Fixed rectangles of the four special keys, in pixels from the keyboard image's top-left
     * corner; they replace grid cells 6 to 9 of row 3.
     */
    int                    shift_x = 86;
    int                    shift_y = 56;
    int                    shift_width = 12;
    int                    shift_height = 12;
    int                    bkspace_x = 99;
    int                    bkspace_y = 56;
    int                    bkspace_width = 12;
    int                    bkspace_height = 12;
    int                    clrscr_x = 114;
    int                    clrscr_y = 56;
    int                    clrscr_width = 20;
    int                    clrscr_height = 12;
    int                    submit_x = 118;
    int                    submit_y = 73;
    int                    submit_width = 20;
    int                    submit_height = 20;
    int                    keyboardx = 0;
    int                    keyboardy = 0;
    Jcvd                   main;
    int                    score = 0;

    /**
     * Row 3 columns 6 to 9 are never typed: select_char inserts from row 3 only when the column is
     * 5 or less, and treats those four cells as shift, backspace, clear and submit.
     */
    String [][]chars = {
            {"1", "2", "3", "4","5","6","7","8","9","0"},
            {"a", "b", "c", "d","e","f","g","h","i","j"},
            {"k", "l", "m", "n","o","p","q","r","s","t"},
            {"u", "v", "w", "x","y","z","~","@","#","$"},
    };

    /**
     * The repaint thread starts here but only spins while animate is false. If the image fails to
     * load, a message is printed and keyboard stays null.
     */
    public TextInput(Jcvd m){

        main=m;
        inserted_text = new String("");
        setFullScreenMode(true);
        width=main.screen.width ;
        height=main.screen.height ;
        img_width=146;
        img_height=98;


        try
                 {
            keyboard=Image.createImage("/keyboard.png");
        }
        catch ( IOException e ) {
            System.err.println("Failed loading keyboard images!");
        }

        thread = new Thread(this);
        thread.start();
        animate=false;
    }

    public void start() {
           animate=true;
    }
    public void stop() {
           animate=false;
    }

    /**
     * Resets the entry state for a new name and starts repainting. The highlight begins on row 1
     * column 0, the "a" key, with caps on for the first letter only.
     */
    public void init(int temp_score) {

        start();

        score 				= temp_score;
        CAPS_ON 			= true;
        first_time 			= true;
        rect_x 				= initial_x;
        rect_y 				= initial_y;
        horizontal_point 	= 0;
        vertical_point 		= 1;
        last_column 		= 0;
        rect_width 			= default_rect_width;
        rect_height 		= default_rect_height;

        // Needed so that rect_x and rect_y match the starting position before the first paint.
        update_pointer();
    }

    public void select_char() {
        // Typing is limited to TEXT_MAX_LENGTH characters; once that is reached, letter presses
        // are ignored but the special keys still work.
        if (((vertical_point == 3 && horizontal_point <= 5) || vertical_point < 3) && inserted_text.length() < TEXT_MAX_LENGTH) {
            if (!CAPS_ON)
                inserted_text += chars[vertical_point][horizontal_point];
            else {
                inserted_text += chars[vertical_point][horizontal_point].toUpperCase();
                // With first_time set, caps applies to this one letter only; once first_time is
                // cleared, caps stays on until shift is pressed.
                if (first_time) CAPS_ON 	= false;
                first_time 					= false;
            }
        }
        // Special keys are handled separately, because the letter branch above never fires for
        // columns 6 to 9 of row 3.
        if (vertical_point == 3) {
            if (horizontal_point== 6) {
                if (CAPS_ON) CAPS_ON = false;
                else CAPS_ON = true;
                // Pressing shift ends the automatic first-letter capitalisation, so caps now stays
                // as the user sets it.
                first_time = false;
            }
            else if (horizontal_point == 7) {
                if (inserted_text.length() > 0) inserted_text = inserted_text.substring(0, inserted_text.length() - 1);
            }
            else if (horizontal_point == 8) {
                inserted_text = "";
            }
            else if (horizontal_point == 9) {
                // An empty name is not submitted, and the canvas stays active.
                if (inserted_text.length() > 0) {
                	stop();
                	main.submit(inserted_text);
                }
            }
        }
    }

    /**
     * Computes the highlight rectangle from the row and column. Grid cells are 12 by 12, with 1
     * pixel between columns and 5 between rows, so x = 8 + 13 × column and y = 5 + 17 × row; row 2
     * column 3 gives x 47 and y 39. Row 3 columns 6 to 9 take the special keys' own rectangles
     * instead.
     */
    void update_pointer() {
        if (vertical_point == 3){
            if (horizontal_point == 6) {
                rect_x = shift_x;
                rect_width = shift_width;
                rect_y = shift_y;
                rect_height = shift_height;
            }
            else if (horizontal_point == 7) {
                rect_x = bkspace_x;
                rect_width = bkspace_width;
                rect_y = bkspace_y;
                rect_height = bkspace_height;
            }
            else if (horizontal_point == 8) {
                rect_x = clrscr_x;
                rect_width = clrscr_width;
                rect_y = clrscr_y;
                rect_height = clrscr_height;
            }
            else if (horizontal_point == 9) {
                rect_x = submit_x;
                rect_width = submit_width;
                rect_y = submit_y;
                rect_height = submit_height;
            }
            else {
                rect_width = default_rect_width;
                rect_height = default_rect_height;
                rect_x = initial_x + rect_width * horizontal_point + horizontal_point * horizontal_spacing;
                rect_y = initial_y + rect_height * vertical_point + vertical_point * vertical_spacing;
            }
        }
        else {
            rect_width = default_rect_width;
            rect_height = default_rect_height;
            rect_x = initial_x + rect_width * horizontal_point + horizontal_point * horizontal_spacing;
            rect_y = initial_y + rect_height * vertical_point + vertical_point * vertical_spacing;
        }
    }

    public void keyPressed(int code){

        // The cancel soft key is matched on the raw code first. The game-action switch below still
        // runs for the same code.
        switch (code) {
        case -22:
        case 22: //cancel
            stop();
            main.screen.cont=false ;
            main.type="menu";
            main.display.setCurrent(main.screen) ;
            break;

        default:
        }

        // UP from row 0 wraps to the submit key and remembers the column. UP from submit moves
        // along row 3 to that column, or to column 8 when the remembered column was 9.
        switch (getGameAction(code))
        {
        case UP:
            if (vertical_point > 0) {
                if (vertical_point == 3 && horizontal_point == 9) {
                    if (last_column == 9) {
                        horizontal_point 	= 8;
                        last_column 		= 8;
                    }
                    else
                        horizontal_point 	= last_column;
                }
                else vertical_point--;
            }
            else if (vertical_point == 0) {
                last_column 		= horizontal_point;
                horizontal_point 	= 9;
                vertical_point 		= 3;
            }
            break;

        // DOWN on row 3 moves between a key and submit: from columns 0 to 8 it jumps to submit,
        // and from submit it wraps to row 0 at the remembered column.
        case DOWN:
            if (vertical_point < 3) vertical_point++;
            else if (vertical_point == 3 && horizontal_point == 9) {
                vertical_point 		= 0;
                horizontal_point 	= last_column;
            }
            else if (vertical_point == 3 && horizontal_point <= 8) {
                last_column 		= horizontal_point;
                horizontal_point 	= 9;
            }
            break;

        // LEFT wraps from column 0 to column 9, except on row 3, where it lands on column 8 so
        // that submit is not reached this way.
        case LEFT:
            if (horizontal_point > 0)
                horizontal_point--;
            else {
                horizontal_point = 9;
                if (vertical_point == 3 && horizontal_point == 9)
                    horizontal_point = 8;
            }
            break;

        // RIGHT wraps to column 0 after column 9. On row 3, moving past column 8 also wraps to 0
        // and skips submit, which is reached only with UP or DOWN.
        case RIGHT:
            if (horizontal_point < 9) {
                horizontal_point++;
                if (vertical_point == 3 && horizontal_point == 9)
                    horizontal_point = 0;
            }
            else
                horizontal_point = 0;
            break;

        case FIRE:
            select_char();
            break;

        default:
            break;
        }
        // Runs after every key, including cancel, so the drawn rectangle always follows the
        // current position.
        update_pointer();
    }

    /**
     * Submit acts on release, as the soft keys of the other screens do, so that its release does
     * not reach the score table it opens.
     */
    public void keyReleased(int code){
        switch (code) {
        case -21:
        case 21: //Submit
            // Any exception raised while submitting is caught and ignored here, unlike on the FIRE
            // path through select_char.
            try {
                if (inserted_text.length() > 0) {
                	stop();
                	main.submit(inserted_text);
                }
            }
            catch(Exception ex) {}
            break;
        default:
        }
    }

    /**
     * The outer loop keeps going while running is true. When animate is false it only yields; when
     * true it repaints and waits for each paint with serviceRepaints before requesting the next.
     */
    public void run()
        {

        Thread.currentThread().yield();
        while(running)
                        {
            while (animate)
            {
                try { Thread.currentThread().yield(); } catch (Exception ex) { }

                this.repaint();
                this.serviceRepaints();
            }
            try { Thread.currentThread().yield(); } catch (Exception ex) { }

        }
}

    /**
     * The keyboard is centered horizontally at y 75, and all highlight and shift coordinates are
     * offsets from its corner. A screen 176 pixels wide gives keyboardx = (176 - 146) / 2 = 15.
     */
    public void paint(Graphics g){

        keyboardx=(this.getWidth()-img_width)/2;
        keyboardy=75 ;

        g.drawImage(main.screen.menubg,0,0,Graphics.TOP|Graphics.LEFT);
        g.drawImage(keyboard, keyboardx, keyboardy, Graphics.TOP|Graphics.LEFT);

        // The counter is incremented before the comparison, taking the values 2, 4, 6, so the
        // highlight shows on one paint in three and appears to blink.
        if ((cursor+=2) == 6) {
            g.setColor(255,186,0);
            cursor = 0;
            g.drawRect(keyboardx + rect_x,keyboardy + rect_y,rect_width,rect_height);
        }

        // Draws a small upward arrow on the shift key as the caps indicator.
        if (CAPS_ON) {
            g.setColor(255,186,0);
            g.fillRect(keyboardx + shift_x + 6, keyboardy + shift_y + 2, 1, 1);
            g.fillRect(keyboardx + shift_x + 4, keyboardy + shift_y + 4, 5, 1);
            g.fillRect(keyboardx + shift_x + 5, keyboardy + shift_y + 3, 3, 8);
        }

        g.setColor(255,186,0);

 /*draw the typed text*/
        int a=13 ;
        int string_height;
        string_height=92;
        g.setFont(Font.getDefaultFont());
        g.drawString(inserted_text,keyboardx+a,keyboardy+string_height,
                Graphics.BOTTOM|Graphics.LEFT);



        Font nf = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM);
        g.setFont(nf);


        g.setColor(255,186,0);
        // Centers the score line by subtracting half its width in the bold font from the middle of
        // the screen.
        int startx=this.getWidth()/2- nf.stringWidth("Score: "+score)/2;
        g.drawString("Score: "+score,startx,4,Graphics.TOP|Graphics.LEFT);
        g.drawString("Enter your name",this.getWidth()/2-(nf.stringWidth("Enter your name"))/2,
        36,Graphics.TOP|Graphics.LEFT );
        // Labels for the two soft keys, handled in keyReleased (submit) and keyPressed (cancel).
        g.drawString("Submit",2,this.getHeight(),Graphics.BOTTOM|Graphics.LEFT);
        g.drawString("Cancel",this.getWidth()-2, this.getHeight(),Graphics.BOTTOM|Graphics.RIGHT);

    }


    public void update(Graphics g)
        {
        paint(g);
    }

}

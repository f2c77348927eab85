/*
 * Shows a titled page of text on a full-screen canvas drawn over the game canvas's menu
 * background. Each append word-wraps its string into wrapV through stringLen, so lines are fixed
 * when they are added. paint draws one page starting at index start, with arrows when lines lie
 * above or below it. Up and down keys move start a page at a time, and releasing key code 22 or
 * -22 clears the game's text-screen references and shows the game canvas again.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class PForm extends Canvas {

    Font f;
    Font f1;
    String disString = " ";
    Vector wrapV = new Vector(1, 1);
    byte index = 0;
    byte start = 0;
    /**
     * One less than the number of lines per page; paint and paging both use maxDis + 1.
     */
    byte maxDis = 8;
    byte titlebar = 30;
    short linewidth = 160;
    short alert_x = 76;

    String title = "";
    Thread thread;
    boolean run;

    Jcvd game;

    public PForm(String t, Jcvd mid) {
        super();

        title = t;
        game = mid;
        setFullScreenMode(true);
        f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        f1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);


        // With a 208-pixel canvas and 14-pixel lines, (208 - 30 - 17) / 14 = 11, decremented to
        // 10, so a page holds 11 lines.
        maxDis = (byte) ((this.getHeight() - titlebar - 17) / (f.getHeight()));
        maxDis--;
        if (f.stringWidth(title) >= 176)
            run = true;


    }

    // Word-wraps the text into lines of at most linewidth pixels; words that are too long are split by character
    public void stringLen(String s) {
        // new_dis starts empty on every call, so each appended string begins on a new line.
        String new_dis = "";
        String original = "";
        while (!s.equals("")) {
            // The added space gives indexOf an end for the last word. A lone space yields an empty
            // word and becomes a one-space line, which is how blank lines are made.
            s = s + " ";
            original = s.substring(0, s.indexOf(" "));
            original = original.trim();
            if (f.stringWidth(original) < linewidth) {
                String tempStr = new_dis;
                tempStr += s.substring(0, s.indexOf(" "));
                tempStr += " ";

                // The word would overflow a started line. The line is emitted and the same word
                // is retried on the next pass.
                if (f.stringWidth(tempStr) > linewidth && !new_dis.equals("")) {
                    wrapV.addElement(new_dis);
                    new_dis = "";
                    original = "";
                } else {
                    new_dis = tempStr;

                    s = s.trim();


                    original = s + " ";
                    s = original.substring(original.indexOf(" ")).trim();
                    original = "";
                }
                s = s.trim();
            }//sub-string greater than line width
            else {
                // A word wider than a line starts a fresh line and is cut one character at a time.
                // Once the remainder fits, the loop breaks, and the remainder, still at the head
                // of s, is wrapped as an ordinary word.
                if (!new_dis.equals(""))
                    wrapV.addElement(new_dis);

                new_dis = "";
                String tempStr = "";

                while (!original.equals("")) {
                    tempStr = new_dis + original.substring(0, 1);
                    if (f.stringWidth(tempStr) > linewidth) {
                        wrapV.addElement(new_dis);
                        new_dis = "";
                        tempStr = "";
                        if (f.stringWidth(original) > linewidth)
                            continue;
                        else
                            break;
                    } else {
                        new_dis = tempStr;
                        original = original.substring(1, original.length());
                        // s drops each character taken so that it stays in step with original.
                        s = s.substring(1, s.length());
                        tempStr = "";
                    }
                }
            }
        }

        if (!new_dis.equals(""))
            wrapV.addElement(new_dis);


    }

    public void append(String str) {

        stringLen(str);


        repaint();
    }

    public void paint(Graphics g) {

        g.drawImage(game.screen.menubg, 0, 0, g.TOP | g.LEFT);

        g.setFont(f1);

        g.setColor(255, 255, 255);

        g.drawString(title, alert_x, 10 - f1.getHeight() / 2 + 7 - 3, g.TOP | g.LEFT);

        g.setFont(f);

        int j;
        int i;

        j = start;
        i = 0;

        // Draws the lines from start through start + maxDis, or fewer at the end of the list.
        while (j < wrapV.size() && j <= start + maxDis) {

            g.drawString((String) wrapV.elementAt(j), 13, titlebar + i * f.getHeight() + 14, g.TOP | g.LEFT);

            j++;

            i++;

        }

        g.setColor(255, 183, 0);

        if (start > 0) g.fillTriangle(85, 33, 88, 30, 91, 33);

        // Uses the same test as the DOWN key, so the arrow shows exactly when paging down would
        // move.
        if (start + maxDis + 1 < wrapV.size()) g.fillTriangle(85, 195, 88, 198, 91, 195);

        g.drawRect(136, 180, 39, 22);
        g.drawString("Back", 144, 182, g.TOP | g.LEFT);
    }

    public void keyReleased(int keyCode) {

        // Leaves on release of the codes that keyPressed ignores; both text screens are dropped,
        // whichever one is showing.
        if (keyCode == 22 || keyCode == -22) {

            game.m_abtScreen = null;
            game.m_instScreen = null;

            game.type = "menu";
            game.display.setCurrent(game.screen);
        }
    }

    public void keyPressed(int keyCode) {
        if (keyCode == 21 || keyCode == -21) {
            return;
        }
        if (keyCode == 22 || keyCode == -22) {
            return;
        }

        int gamecode = getGameAction(keyCode);

        switch (gamecode) {

            case Canvas.UP:
                if (start > 0 && start <= wrapV.size() - 1) {
                    // Steps back one page or stops at 0: with maxDis 10, start 22 goes to 11 and
                    // 11 goes to 0.
                    if ((start - maxDis) > 0) {
                        start -= maxDis + 1;
                    } else {
                        start = 0;
                    }
                }
                repaint();

                break;

            // Advances one page whenever any line lies beyond the current page.
            case Canvas.DOWN:

                if (start + maxDis + 1 < wrapV.size())
                    start += maxDis + 1;

                repaint();

                break;

            default:
                repaint();
                break;


        }

    }

}

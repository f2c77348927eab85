/*
 * Runs the game as a MIDlet whose whole setup happens in the constructor: it loads saved
 * preferences, builds the game canvas, the score canvas and the text input, shows the game canvas
 * and loads its first image set, while startApp and pauseApp do nothing. select takes a menu
 * number and the chosen item and moves between menus, text screens and play by setting fields of
 * the canvas. submit records a finished game's score and shows the table, and destroyApp writes
 * the difficulty setting and all preferences back to the record store.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Jcvd extends MIDlet {

    Display display;

    JcvdCanvas screen;

    VanDamme vd; //the main man!

    Enemy en; //enemies

    PForm m_abtScreen;

    PForm m_instScreen;

    /**
     * Labels the active screen: "logo" at start, "canvas" once play starts, empty for the score
     * and text screens, and "menu" after PForm closes a text screen.
     */
    String type = "";

    Prefs prefs;

    scoreCanvas scoreScreen;

    TextInput input;

    Form SubmitScreen;

    StringItem score_item;
    /**
     * Set when the score table is opened from the main menu, and cleared whenever a game is
     * resumed.
     */
    boolean showScores = false;

    /**
     * True until a game is started in this session; while true, resuming rebuilds the game with
     * load_game. It is cleared by that load, by menu 2 item 0 and by menu 4, but not by menu 2
     * item 2.
     */
    boolean is_load = true;

    boolean difficulty_msg = false;

    boolean donot_exit = false;

    public Jcvd() {

        try {

            prefs = Prefs.getInstance(this);

        } catch (Exception e) {
        }


        display = Display.getDisplay(this);

        screen = new JcvdCanvas(this); //creating new instance of canvas class

        screen.running = true;

        // A nonzero stored enemy value marks a saved game, so the main menu includes the resume
        // entry; see the id shift in select.
        if (prefs.enemy != 0)
            screen.cont = true;

        scoreScreen = new scoreCanvas(this);

        input = new TextInput(this);

        type = "logo";

        display.setCurrent(screen);

        screen.loadImages((byte) 0);

        System.gc();
    }

    public void submit(String nme) {

        if (!nme.equals("")) {

            // fin_level is passed as add_score's diff, so it picks score table 0 or 1.
            prefs.add_score(nme, screen.final_total, screen.fin_level);
            if (scoreScreen == null) {
                System.out.println("");
            } else {

                scoreScreen.tmp_level = screen.fin_level;
                scoreScreen.showmyScore(screen, nme);
                display.setCurrent(scoreScreen);
                scoreScreen.repaint();
                scoreScreen.serviceRepaints();
            }
        }

        // Runs for an empty name too, so after any submit the main menu no longer offers resume.
        screen.cont = false;
    }

    public void startApp() throws MIDletStateChangeException {
    }

    public void pauseApp() {

    }

    public void destroyApp(boolean unconditional) {

        try {

            // The sv setting for the current level becomes prefs' difficulty so that save writes
            // it with the scores; any failure is dropped.
            prefs.settings(screen.sv[screen.level]);

            prefs.save(true);

        } catch (Exception e) {
        }

    }

    public void select(int id, boolean sound, int menu_n) {

        switch (menu_n) {

            case 1:

                // Without a game to resume, the menu lacks its first entry, so ids shift up by
                // one: visible item 0 becomes id 1, new game, and visible item 5 becomes id 6,
                // exit.
                if (screen.cont == false)

                    id++;

                if (id == 6) //exit

                {
                    // No return follows; id 6 matches none of the later tests and leaves through
                    // the return at the end of case 1.
                    destroyApp(false);
                    notifyDestroyed();

                }

                if (id == 4) //high scores

                {
                    type = "";
                    showScores = true;
                    // The score canvas shows and remembers the table whose index is the current sv
                    // setting.
                    scoreScreen.showScores(screen.sv[screen.level]);
                    scoreScreen.tmp_level = screen.sv[screen.level];
                    display.setCurrent(scoreScreen);
                    scoreScreen.repaint();
                    return;

                }

                if (id == 5) //aboutScreen

                {
                    type = "";
                    // A new form is built on each visit; PForm drops the reference again when it
                    // closes.
                    m_abtScreen = new PForm("About", this);
                    m_abtScreen.append("Copyright: Acme Interactive");
                    m_abtScreen.append(" ");
                    m_abtScreen.append("Developer:");
                    m_abtScreen.append("Acme Studio Co.");
                    m_abtScreen.append(" ");
                    m_abtScreen.append("URL:");
                    m_abtScreen.append("www.acme-studio.example");
                    m_abtScreen.append(" ");
                    m_abtScreen.append("Support:");
                    m_abtScreen.append("support@acme-studio.example");
                    m_abtScreen.append(" ");
                    m_abtScreen.append("Van Damme Kick Boxing2");
                    m_abtScreen.append("Version 1.0");

                    display.setCurrent(m_abtScreen);
                    m_abtScreen.repaint();
                    return;

                }

                if (id == 3)

                {

                    // Menu 5 is handled by case 5 below, which toggles sv entries.
                    screen.menuno = 5;
                    screen.point = 0;
                    screen.repaint();
                    return;
                }

                if (id == 2) //instructions

                {
                    type = "";

                    m_instScreen = new PForm("Help", this);

                    m_instScreen.append("Abducted by an evil madman, Jean Claude Van Damme must survive an onslaught of deadly gladiators if he is to win his freedom back.  Unleash Van Damme's mighty array of kickboxing skills to see him reach his goal.");
                    m_instScreen.append(" ");
                    m_instScreen.append(" ");
                    m_instScreen.append(" ");
                    m_instScreen.append("- Movement -");
                    m_instScreen.append(" ");
                    m_instScreen.append("Left: \t    (4)");
                    m_instScreen.append("Right: \t(6)");
                    m_instScreen.append("Jump: \t    (2)");
                    m_instScreen.append("Crouch: \t(8)");
                    m_instScreen.append("Somersault: \t(5) then ");
                    m_instScreen.append("Forward.");
                    m_instScreen.append(" ");
                    m_instScreen.append("Forward is (4) or (6),");
                    m_instScreen.append("depending on the direction");
                    m_instScreen.append("facing.");
                    m_instScreen.append("-Attacks -");
                    m_instScreen.append(" ");
                    m_instScreen.append("Jab Punch: (1)");
                    m_instScreen.append("Hard Punch: (3)");
                    m_instScreen.append("Side Kick: (7)");
                    m_instScreen.append("Roundhouse: (9)");
                    m_instScreen.append("- Special Moves -");
                    m_instScreen.append(" ");
                    m_instScreen.append("Initiate Special: \t(5)");
                    m_instScreen.append(" ");
                    m_instScreen.append("Flying Side Kick:");
                    m_instScreen.append("(5) then Jump (2)");
                    m_instScreen.append("Spinning Back Kick:");
                    m_instScreen.append("(5) then Side Kick (7)");
                    m_instScreen.append(" ");
                    m_instScreen.append("Jumping Spinning Back Kick:");
                    m_instScreen.append("(5) then Roundhouse (9)");
                    m_instScreen.append(" ");
                    m_instScreen.append("Van Dammage Split Punch:");
                    m_instScreen.append("(5) then Hard Punch (3)");
                    m_instScreen.append(" ");
                    m_instScreen.append("Sweep Kick:");
                    m_instScreen.append("(5) then Crouch (8)");
                    m_instScreen.append(" ");
                    m_instScreen.append("- Tips -");
                    m_instScreen.append(" ");
                    m_instScreen.append("In the game the Health bar is red and the Stamina bar is green. Van Damme's special moves will use up stamina so choose them carefully!");

                    display.setCurrent(m_instScreen);

                    m_instScreen.repaint();

                    return;

                }

                if (id == 1) //new game

                {
                    showScores = false;
                    // Menu 2 chooses the mode; its choice comes back through case 2.
                    screen.menuno = 2;
                    screen.point = 0;
                    screen.repaint();

                    return;

                }

                if (id == 0) //resume game

                {

                    // Both branches first release image set 1 and run the collector before play
                    // continues.
                    screen.unloadImages((byte) 1);
                    System.gc();


                    // No game has been built in this session, so newGame resets the canvas before
                    // load_game runs, and the flag is cleared so that later resumes keep the game
                    // in memory.
                    if (is_load == true) {

                        showScores = false;
                        screen.cont = false;

                        type = "canvas";

                        screen.mode = 0;

                        screen.newGame();

                        screen.load_game();

                        is_load = false;

                        screen.run = true;
                        screen.repaint();

                        return;

                    } else {

                        // Otherwise the game in memory continues; nothing is reset.
                        showScores = false;
                        screen.cont = false;

                        vd.loadVandam();

                        screen.loadImages((byte) 2);

                        type = "canvas";

                        screen.run = true;
                        screen.repaint();

                        return;

                    }

                }

                return;

            case 2:

                // screen.mode takes the item id, 0 here and 2 below, while case 4 sets mode 1 for
                // two players; only this branch also loads image set 2 and calls vd.loadVandam.
                if (id == 0)

                {
                    is_load = false;
                    screen.mode = (byte) id;
                    screen.point = 0;
                    screen.unloadImages((byte) 1);
                    System.gc();
                    screen.newGame();
                    screen.loadImages((byte) 2);
                    vd.loadVandam();
                    type = "canvas";
                    screen.repaint();
                    return;
                }

                if (id == 1) //2 player

                {

                    screen.menuno = 4;
                    screen.point = 0;
                    screen.repaint();

                    // break rather than return: the code after the switch resets point and sets
                    // menu 4 again.
                    break;
                }

                if (id == 2)

                {

                    screen.unloadImages((byte) 1);
                    System.gc();

                    screen.mode = (byte) id;
                    screen.point = 0;
                    screen.newGame();
                    type = "canvas";
                    screen.repaint();
                    return;
                }

                break;

            case 4:

                is_load = false;

                //TWO-PLAYER

                screen.unloadImages((byte) 1);

                System.gc();

                // The item picked in menu 4 becomes player2, and mode 1 starts a two-player game;
                // unlike the other starts, no repaint is requested.
                screen.player2 = (byte) id;

                screen.mode = 1;

                screen.newGame();
                type = "canvas";

                return;

            case 3:

                break;

            case 5:

                // Toggles sv entry id between id and id + 1: for id 1, a value of 1 becomes 2 and
                // any other value becomes 1.
                if (screen.sv[id] == id)
                    screen.sv[id] = (byte) (id + 1);
                else
                    screen.sv[id] = (byte) id;

                if (id == 0 && sound == true)

                    difficulty_msg = true;

                screen.repaint();

                return;

            default:
                return;
        }

        // Reached only through break: menu 2 with an id other than 0 and 2, and menu 3.
        screen.point = 0;
        screen.menuno = 4;
        screen.repaint();

    }


}

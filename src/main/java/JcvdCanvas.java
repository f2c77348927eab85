/*
 * Runs a two-fighter game on a full-screen Canvas whose own thread wakes every 100 ms, while paint
 * and the key handlers branch on main.type to serve the logo, splash, menus or the fight. In a
 * fight, keyPressed fills keys_pressed, decide_action_on_key_combination turns that buffer into an
 * action for main.vd, and bot_ai or action_of_enemy_when_vd_idle choose an answer for main.en.
 * reaction_on_collision then uses is_collision together with reaction_type and is_Enemy to play
 * the reaction and take health. Between fights, messages and showmsg step drawtype through level,
 * round, fight, result and gameover, filling line1..line6 for paintCanvas. The action strings
 * vdaction and enaction, the camera offset screen_x, time_counter and results are shared by all of
 * these, and newGame must create main.vd and main.en before run is set, because the loop and paint
 * read both on every pass.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

class JcvdCanvas extends Canvas implements Runnable{
	//Game variable
	boolean loading_screen_flag=false;
	Jcvd main;
	/**
	 * running keeps the thread loop alive, while the separate run flag below is what pauses
	 * gameplay. move is set while a walk key is held and read by run() to start a walk.
	 * is_collision is raised by check_collision and spent by reaction_on_collision. is_Enemy names
	 * the side that takes the pending hit (true means main.en) and also decides which fighter
	 * paintCanvas draws first.
	 */
	boolean  running=true,
	move,gameover,arr_equal,is_collision,crouch_flag,
	enemy_auto,hit_taken,draw_vd_first,is_Enemy,draw_message,
	winover,is_round_over,part_present;
	/**
	 * The game loop thread, started by the constructor; run() calls yield through this reference.
	 */
	private Thread thread;

	/**
	 * height adds 23 to getHeight(), so every layout that uses height, such as the centred message
	 * boxes and the lower black bar at a round end, is placed against that larger value.
	 */
	public short width,height;
	/**
	 * key_val holds the move code returned by compareKeys, 1 to 16, or 0 when the buffer matches
	 * no move. xdisplacement is a scratch value of updatescreen and is stored as a byte.
	 */
	byte xdisplacement,key_val;
	/**
	 * World offset of the visible window: background elements and main.en body boxes are shifted
	 * by it into screen coordinates. newGame and init_enemy put it back to 176.
	 */
	short screen_x, screen_y;
	/**
	 * dir is 1 after a left key and 3 after a right key or a somersault; bot_ai compares it with
	 * main.vd.dir to see whether main.vd walks against the way it faces.
	 */
	byte dir;
	/**
	 * threshold_val is the 10-pixel margin updatescreen keeps around main.vd. key_timer counts
	 * ticks since the combination window opened and wraps from 11 to 0; keyPressed accepts a key
	 * only while it is under 6 or 10. key_counter is the next free slot in keys_pressed.
	 */
	byte threshold_val,key_timer,key_counter;
	/**
	 * Digit codes of the keys pressed in one combination, in order. keyPressed writes slots 0 to
	 * 2, or slot 3 for key 7, and each decision, newGame and the start of a fight clear it.
	 */
	byte keys_pressed[]={0,0,0,0},action_keys[];
	/**
	 * Single-key moves. Only the first two entries of each table are compared, so {1,0,0,0}
	 * matches a buffer that holds 1 and nothing after it.
	 */
	byte punch_keys[]  ={1,0,0,0},punch_keys1[] ={3,0,0,0},
		 softkick_keys[]   ={7,0,0,0},kickonhead_keys[] ={9,0,0,0};
	/**
	 * Two-key moves that all start with 5; keyPressed resets key_timer when 5 arrives so the
	 * second key gets a fresh window. The somersault has one table per facing direction.
	 */
	byte somersault_r_keys[]  ={5,6,0,0},somersault_l_keys[]  ={5,4,0,0},
		 sweepkick_keys[]  ={5,8,0,0},splitpunch_keys[]={5,3,0,0},flyingkick_keys[]={5,2,0,0},
		 round360kick_keys[]  ={5,7,0,0},jump360kick_keys[] = {5,9,0,0},
		 jump_keys[] = {2,0,0,0},   crouch_keys[]= {8,0,0,0},
		 walk_keys[]= {6,0,0,0},walk_keys2[]= {4,0,0,0};
	/**
	 * Current action names of main.vd and main.en, such as stand, walk, punch or fall; run(),
	 * reaction_on_collision, bot_ai and paintCanvas branch on them by comparing with string
	 * literals.
	 */
	String vdaction="",enaction="";
	/**
	 * Stage of the message sequence: level, round, fight, result or gameover; messages also checks
	 * training_gained_health.
	 */
	String drawtype;
	String winner="";
	/**
	 * Text drawn by paintCanvas in the message overlay; lines selects the layout and so how many
	 * of these appear.
	 */
	String line1="",line2="",line3="",line4="",line5="",line6="";
	/**
	 * reaction_type is the hit waiting to be applied: 0 face kick, 1 stomach, 2 fall, -1 none.
	 * round starts at 1 and is raised when the Fight banner ends, so during a fight it is two
	 * above that fight's index in results.
	 */
	byte idle,reaction_type,count,lines,round;

	/**
	 * False freezes the fight: run() skips all game updates and paintCanvas draws the Game Paused
	 * box. hideNotify clears it, and any key release during a fight sets it again.
	 */
	boolean run;
	/**
	 * Distance bands written by calculate_distance, which yields only FAR, MEDIUM, NEAR or OOR.
	 */
	static final byte   FAR = 1,MEDIUM = 2,NEAR = 3,DANGER = 4;
	/**
	 * OOR (5) shares the byte range of the distance bands and is what calculate_distance stores
	 * when the gap is 50 pixels or more.
	 */
	static final byte  AGGRESSIVE = 1, MODERATE = 2,
				DEFENSIVE = 3,OOR = 5;
	/**
	 * mode_AI is set to 1 or 2 by calculate_mode from the stored difficulty.
	 */
	byte mode_AI=1,mode;
	/**
	 * Round clock in 100 ms ticks, capped at 900, so a round lasts 90 seconds; the top bar shows
	 * (900 - time_counter) / 10 seconds left.
	 */
	short time_counter;
	/**
	 * Tick counter of the current message stage; messages moves to the next stage once it reaches
	 * 20.
	 */
	byte cnt;
	/**
	 * Index into sv; this class leaves it at 0, so only sv[0] is read.
	 */
	byte level;
	/**
	 * first lets the round-end bookkeeping in is_round_over run once per round. key_press true
	 * makes keyPressed ignore all input until the next Fight banner ends.
	 */
	boolean first,key_press,is_training;
	/**
	 * Outcome of up to three rounds against the current opponent, written at index round - 2: 1
	 * when main.en won, 0 when main.vd won.
	 */
	byte results[]={0,0,0};
	/**
	 * logo1 is the first screen's image; logo receives the splash image that paintlogo loads and
	 * paintmenu drops.
	 */
	Image logo1,logo;
	Image face;
	/**
	 * Menu background loaded by loadImages(3) and drawn first by paintmenu.
	 */
	public Image menubg;
	//Menu or general
	byte menu_nos[]={7,2,1,3,1};
	/**
	 * Stored difficulty per level, filled from main.prefs.difficulty. In menu 5 it is added to the
	 * item index, so 0 shows the Easy item and 1 the Hard item.
	 */
	byte sv[]={0};
	/**
	 * Current menu, 1 to 5, in the order of all_menus in paintmenu: main menu, modes, player,
	 * opponent, settings.
	 */
	byte menuno =1;
	byte distance =0 ;
	/**
	 * True when the main menu offers Continue; when false, paintmenu hides the first item and the
	 * menu keys allow one fewer position.
	 */
	boolean cont;
	/**
	 * kp records the last menu arrow pressed, 2 for left and 3 for right, so paintmenu fills that
	 * arrow; leaving a finished game sets it to 6. point is the highlighted item.
	 */
	byte kp=0,point;
	byte player1,player2;
	/**
	 * Score parts of the last won round, filled by calculate_score and printed by showmsg.
	 */
	short perfect_bonus =0,double_kout=0;
	short time_bonus =0,health_bonus =0;
	/**
	 * curr_total is the last round's score; final_total is the running campaign total that is
	 * saved and checked against the high scores.
	 */
	int curr_total =0;
	int final_total =0;
	/**
	 * cnt1 is the sub-stage of the campaign result screen: 0 win or lose text, 1 bonus list, 2
	 * bonus list with total; a loss sets 3.
	 */
	byte cnt1 = 0;byte fin_level;
	/**
	 * Direction code for a walking main.en, 1 or 3, set wherever main.en is made to walk.
	 */
	byte en_dir;
	/**
	 * Counts logo paints; after the seventh the canvas moves to the splash.
	 */
	byte counter=0;
	/**
	 * True only inside load_game, so init_enemy does not save while a saved game is being
	 * restored.
	 */
	boolean is_loading=false;
	/**
	 * When set, leaving the fight hides Continue in the main menu.
	 */
	boolean donot_cont;
	Image middle,corner;
	/**
	 * Default font used for the Loading and Game Paused texts.
	 */
	Font fm=Font.getDefaultFont();
	/**
	 * first_hit makes keyPressed restart key_timer on the first key after an action; retry_cnt
	 * lets the final victory pose start just once.
	 */
	boolean first_hit;byte retry_cnt;
Random rnd =new Random();
private Image base,cloud,leftcliff,leftrock;
private Image mountainleft,star,mountainright;
/**
 * Only one sound player is kept; playSound closes it before creating the next.
 */
private Player player;
/**
 * Reference to the sprite most recently built by drawFlip.
 */
private  Sprite spr;


/**
 * Scenery kind for each background element, read through the switch in drawbackground. The three
 * tables element_type, element_x and element_y each hold 53 entries and are read with the same
 * index.
 */
byte element_type[]={1,2,6,3,2,4 ,5,5,3,
				   1,4,5,5, 2,4,5,
				   2,7,4,5,2,5,4,
				   1,7,2,5,5,8,2,
				   5,2,5,8,2,1,5,
				   5,10,9,2,4,2,5,
				   2,9,4,5,1,2,5,
				   4,5};

	/**
	 * World position of each element; drawbackground subtracts screen_x and screen_y to place it
	 * on screen.
	 */
	short element_x[]={0,0 ,53,3,15,29,33,49,3,
	  97,99,106,117,133,140,151,
	  167,164,184,186,202,203,209,
	 216,216,220,235,249,262,265,

	 275,290,294,306, 309,313, 319,
	 334, 409, 350, 350,356, 365, 379,
	 397,350,412,413,432, 481, 496,
	 507,512},
	element_y[]={9,63,27,325,63,29,68,63,
	   113,43,5,63,64,65,33,
	   63,63,111,6,66,67,68,
	   46,8,111,67,70,63,110,
	   63,63,67,65,110,67,48,
	   71,66,27,324,67,29,67,
	   69,66,112,8,68,17,68,
	   66,52,65};

	/**
	 * Switches to full screen before reading the size so width and height describe the whole
	 * display, then starts the game thread at once. run is still false, so the loop only repaints
	 * the logo and splash until newGame sets it. Because level is 0 here, the stored difficulty
	 * lands in sv[0].
	 */
	public JcvdCanvas(Jcvd main) {
		 this.main = main;
		 this.setFullScreenMode(true);
		 this.width=(short)this.getWidth();
		 this.height=(short)(this.getHeight()+23);
		 //thread starting
		 thread = new Thread(this);
		 thread.start();

		sv[level]= main.prefs.difficulty;

		fin_level=0;
	}

/**
 * Called when the canvas leaves the screen. During a fight it clears run, which stops the game
 * updates and makes paintCanvas show the Game Paused box until a key is released.
 */
public void hideNotify(){
	if(main.type.equals("canvas")){
		run=false;
		repaint();
	}
}



//used to load images of these game(logo images,background etc)
public void loadImages(byte loadimgtype){
	//loads images for game
     switch(loadimgtype){
		 // Group 2 is the fight background, 3 the menu background and 0 the logo. A failed load is
		 // swallowed and can leave some fields null; drawbackground checks each scenery image for
		 // null before drawing it.
		 case 2:
		try {
		    base= Image.createImage("/BG/base.png");
			cloud= Image.createImage("/BG/cloud.png");
			leftcliff= Image.createImage("/BG/leftcliff.png");
			leftrock= Image.createImage("/BG/leftrock.png");
			mountainleft= Image.createImage("/BG/mountainleft.png");
			mountainright= Image.createImage("/BG/mountainright.png");
			star= Image.createImage("/BG/star.png");
				}
		catch (Exception e) {}
		
		break;
		case 3:
		try {
	    	menubg= Image.createImage("/menubg.png");

		} catch (Exception e) {
		}
		break;
		case 0:
		try {
			logo1= Image.createImage("/logo.png");
		} catch (Exception e) {
		}
		break;
	}
}
//unload() method use to unload all the images and free memory when images are not used.
public void unloadImages(byte unloadimgtype){
	//unloads images for game
	switch(unloadimgtype){
		 // Each case drops the references loaded under the same number by loadImages, so the
		 // images can be collected.
		 case 0:
		 logo1=null;
		 break;
		 case 3:
		 menubg=null;
		 break;
		 case 2:
		 base=null;
		 cloud=null;
		 leftcliff=null;
		 leftrock=null;
		 mountainleft=null;
		 mountainright=null;
		 star=null;
		 break;
	}
}
//this method use to prepare game when new game started.for every new round resetting the all the values
public void newGame() {
	// The flag is set and the repaint flushed with serviceRepaints before the slow work, so the
	// Loading screen is already showing while fighters and images load.
	loading_screen_flag=true;
	repaint();
	serviceRepaints();

	// Fresh fighter objects replace any from an earlier game; everything below, including
	// init_enemy, reads them, so they must exist first.
	main.vd = new  VanDamme(main);
	main.en =new Enemy(main);
	main.vd.loadVandam();
	loadImages((byte)2);
	// calculate_mode derives mode_AI from sv[level].
	calculate_mode();
	screen_x = 176; screen_y=0;
	xdisplacement = 0;
	dir=1;	threshold_val=10;
	move=false;
	gameover=false;
	donot_cont=false;
	key_timer=0; key_counter=0;
	final_total =0;retry_cnt=0;

	// Drop keys buffered before this game so the first tick does not act on them.
	for(byte i=0;i<keys_pressed.length;++i) {
		keys_pressed[i]=0;
	}
	arr_equal=false;
    is_collision=false;
	vdaction=enaction="";
	idle=0;
	crouch_flag=false; enemy_auto=false;
	is_round_over=hit_taken=false;
	key_val=0; distance=0;
	first_hit = true; first = true;
	part_present = false;
	draw_message = true;
	drawtype = "level";

	// Counters of the new match: first lets the first round end record its result, and round 1 is
	// the first number the round banner shows.
	level=0; count = 0;round=1;
	winner = "";
	winover=false;

	// Mode 0 runs the opponent sequence: EnemyName 0 makes init_enemy pick BOXER, and messages()
	// is called once to begin the stage sequence. Mode 1 fights the one opponent chosen by
	// main.screen.player2, 0 for BOXER, 1 for BELLY, 2 for ANTI_VAN.
	if(main.screen.mode == 0) {
		fin_level=sv[level];
		main.en.EnemyName = 0;
		main.vd.mypower =100;

		init_enemy();

		messages();

	} else if(main.screen.mode == 1) {
		main.vd.mypower =100;

		if(main.screen.player2 == 0)
			main.en.select_enemy(Enemy.BOXER);

		else if(main.screen.player2 == 1)
			main.en.select_enemy(Enemy.BELLY);

		else if(main.screen.player2 == 2)
			main.en.select_enemy(Enemy.ANTI_VAN);
	}

	// Clears overlay text from an earlier game. run is set and main.vd initialised before the
	// loading flag is dropped, so the Loading screen stays until the fight state is complete.
	line1="";line2="";line3="";line4="";line5="";line6="";
	System.gc();
    run=true;
    main.vd.initialise_van();
    loading_screen_flag=false;
}

//used to load saved game
public void load_game() {
	// is_loading keeps init_enemy from saving the game it is restoring. init_enemy then moves past
	// the saved opponent: a saved BOXER resumes with BELLY, a saved BELLY with ANTI_VAN, a saved 0
	// with BOXER. mypower is taken from the save only when above 100; otherwise main.vd.mypower
	// keeps its current value.
	is_loading=true;
	main.en.EnemyName = main.prefs.enemy;
	if(main.prefs.mypower >100) {
		main.vd.mypower =(main.prefs.mypower);
	}
	init_enemy();
	final_total =main.prefs.final_total;
	fin_level=main.prefs.fin_level;
	is_loading=false;
	System.gc();
}
//save_game() method used to save current game situation
public void save_game(byte current,int total,byte my_power,byte size_diff) {
	// Copies the opponent id, the total, main.vd.mypower and size_diff into main.prefs and
	// persists them with save(true); a failing save is ignored and play goes on.
	main.prefs.enemy = current;
	main.prefs.final_total =total;
	main.prefs.mypower = main.vd.mypower;
	main. prefs.fin_level=size_diff;

	try {
		main.prefs.save(true);
	} catch(Exception e) {
	}
}
//random generator
    public int randomInt(int value_max) {
        // nextInt() % value_max lies strictly between -value_max and value_max, and abs folds it
        // into 0 to value_max - 1; for example -47 % 20 is -7 and gives 7. A value_max of 0 throws
        // ArithmeticException.
        return (Math.abs(rnd.nextInt() % value_max));
    }
//check collision for chracters
    public void check_collision(){
		// Skipped while main.vd falls or somersaults. Each part of main.en in turn (torso, head,
		// left leg, right hand, left hand, right leg) is loaded into body_part_x, y, w and h in
		// screen space, passed through decide_width_height_for_collision and update, and tested
		// with main.vd.isColliding. Any overlap sets is_collision; this method only ever raises
		// it.
		if ( vdaction != "fall"&& vdaction!= "somersault" ) {
			// quadrant_value 0 tests the part's whole box.
			main.en.quadrant_value = 0;
			main.en. body_part_x= main.en.my_torso_x - (screen_x);
			main.en.body_part_y = main.en.my_torso_y - (screen_y );
			main.en.body_part_w = main.en.torso_w[main.en.curr_torso_img_no];
			main.en.body_part_h= main.en.torso_h[main.en.curr_torso_img_no];
			main.en.decide_width_height_for_collision();
			main.en. update(main.en.body_part_x, main.en.body_part_y,main.en.body_part_w, main.en.body_part_h);
			if ( main.vd.isColliding(main.en) ) {
				is_collision=true;
			}
			main.en.quadrant_value = 0;
			main.en. body_part_x= main.en.my_head_x- (screen_x );//screen_x
			main.en. body_part_y= main.en.my_head_y - (screen_y );//screen_y
			main.en.body_part_w = main.en.head_w[main.en.curr_head_img_no];
			main.en. body_part_h = main.en.head_h[main.en.curr_head_img_no];
			main.en. update(main.en.body_part_x, main.en. body_part_y, main.en. body_part_w, main.en. body_part_h);
			if ( main.vd.isColliding(main.en) ) {
				is_collision=true;

			}
			part_present = false;
			// attack_frames_of_leg holds pairs of frame number and quadrant. When the current
			// left-leg frame is listed, its quadrant narrows the test to part of the leg box.
			for(byte i=0 ; i< main.en.attack_frames_of_leg.length ; i+=2 ) {

				if( main.en.curr_lleg_img_no == main.en.attack_frames_of_leg[i] ) {
					part_present = true;
					main.en.quadrant_value =  main.en.attack_frames_of_leg[i+1];
					main.en.body_part_x=  main.en.my_leftleg_x - (screen_x );
					main.en.body_part_y= main.en.my_leftleg_y - (screen_y );
					main.en.body_part_w = main.en.legs_w[main.en.curr_lleg_img_no];
					main.en. body_part_h = main.en.legs_h[main.en.curr_lleg_img_no];

					// The box is saved so it can be restored between the two quadrant tests below,
					// making the second test start from the same box as the first.
					int save_x = main.en.body_part_x;
					int save_y = main.en.body_part_y;
					int save_w = main.en.body_part_w;
					int save_h = main.en.body_part_h;

					// Quadrant 9 stands for two quadrants tested in turn and mirrored by facing:
					// facing right tests 1 then 4, facing otherwise tests 2 then 3.
					if( main.en.quadrant_value == 9 ) {

						if( main.en.dir.equals( "right") )
							main.en.quadrant_value = 1;
						else
							main.en.quadrant_value =  2;
						main.en.decide_width_height_for_collision();
						main.en.update(main.en.body_part_x, main.en.body_part_y,main.en.body_part_w, main.en.body_part_h);
						if ( main.vd.isColliding(main.en) ) {
							is_collision=true;
						}
						main.en.body_part_x = save_x;
						main.en.body_part_y = save_y;
						main.en.body_part_w = save_w;
						main.en.body_part_h = save_h;

						if( main.en.dir.equals( "right") )
							main.en.quadrant_value = 4;
						else
							main.en.quadrant_value = 3 ;
						main.en.decide_width_height_for_collision();
						main.en.update(main.en.body_part_x, main.en.body_part_y,main.en.body_part_w, main.en.body_part_h);

						if ( main.vd.isColliding(main.en) ) {
							is_collision=true;
						}

					} else if( main.en.quadrant_value == 10 ) {

						// Quadrant 10 is the other pair: facing right tests 2 then 3, otherwise 1
						// then 4.
						if( main.en.dir.equals( "right") )
							main.en.quadrant_value = 2;
						else
							main.en.quadrant_value = 1;
						main.en.decide_width_height_for_collision();
						main.en.update(main.en.body_part_x, main.en.body_part_y,main.en.body_part_w, main.en.body_part_h);
						if ( main.vd.isColliding(main.en) ) {
							is_collision=true;
						}
						main.en.body_part_x = save_x;
						main.en.body_part_y = save_y;
						main.en.body_part_w = save_w;
						main.en.body_part_h = save_h;

						if( main.en.dir.equals( "right") )
							main.en.quadrant_value = 3;
						else
							main.en.quadrant_value = 4;

						main.en.decide_width_height_for_collision();
						main.en.update(main.en.body_part_x, main.en.body_part_y,main.en.body_part_w, main.en.body_part_h);
						if ( main.vd.isColliding(main.en) ) {
							is_collision=true;
						}
					}
					// The first matching table entry ends the search.
					break;
				}
				main.en.decide_width_height_for_collision();
				main.en.update(main.en.body_part_x, main.en.body_part_y,main.en.body_part_w, main.en.body_part_h);
				if ( main.vd.isColliding(main.en) ) {
					is_collision=true;
				}

			}
			// No attack frame matched, so the whole left-leg box is tested instead.
			if( !part_present ) {
				main.en.quadrant_value = 0;
				main.en. body_part_x = main.en.my_leftleg_x - (screen_x );
				main.en. body_part_y= main.en.my_leftleg_y - (screen_y );
				main.en. body_part_w = main.en.legs_w[main.en.curr_lleg_img_no];
				main.en. body_part_h = main.en.legs_h[main.en.curr_lleg_img_no];
				main.en.decide_width_height_for_collision();
				main.en. update(main.en.body_part_x, main.en. body_part_y, main.en. body_part_w, main.en. body_part_h);
				if ( main.vd.isColliding(main.en) ) {
					is_collision=true;

				}
				part_present = false;
			}
			part_present = false;
			// The right hand follows the same pattern with attack_frames_of_hand.
			for(byte i=0 ; i< main.en.attack_frames_of_hand.length ; i+=2 ) {
				if( main.en.curr_rhand_img_no == main.en.attack_frames_of_hand[i] ) {
					part_present = true;
					main.en.quadrant_value =  main.en.attack_frames_of_hand[i+1];
					main.en. body_part_x =  main.en.my_rhand_x - (screen_x );
					main.en. body_part_y= main.en.my_rhand_y - (screen_y );
					main.en. body_part_w = main.en.hands_w[main.en.curr_rhand_img_no];
					main.en. body_part_h = main.en.hands_h[main.en.curr_rhand_img_no];

					int save_x = main.en.body_part_x;
					int save_y = main.en.body_part_y;
					int save_w = main.en.body_part_w;
					int save_h = main.en.body_part_h;

					if( main.en.quadrant_value == 9  ) {
						if( main.en.dir.equals("right") )
							main.en.quadrant_value = 1;
						else
							main.en.quadrant_value = 2;
						main.en.decide_width_height_for_collision();
						main.en. update(main.en.body_part_x, main.en.body_part_y,main.en. body_part_w, main.en.body_part_h);
						if ( main.vd.isColliding(main.en))
							is_collision=true;

						main.en.body_part_x = save_x;
						main.en.body_part_y = save_y;
						main.en.body_part_w = save_w;
						main.en.body_part_h = save_h;

						if(  main.en.dir.equals( "right") )
							main.en.quadrant_value = 4;
						else
							main.en.quadrant_value = 3;
						main.en.decide_width_height_for_collision();
						main.en.update(main.en.body_part_x, main.en.body_part_y,main.en. body_part_w, main.en.body_part_h);

						if ( main.vd.isColliding(main.en) )
							is_collision=true;

					} else if( main.en.quadrant_value == 10 ) {

						if( main.en.dir.equals("right" ) )
							main.en.quadrant_value = 2;
						else
							main.en.quadrant_value = 1;
						main.en.decide_width_height_for_collision();
						main.en. update(main.en.body_part_x, main.en.body_part_y,main.en.body_part_w, main. en. body_part_h);

						main.en.body_part_x = save_x;
						main.en.body_part_y = save_y;
						main.en.body_part_w = save_w;
						main.en.body_part_h = save_h;

						if ( main.vd.isColliding(main.en) )
							is_collision=true;

						if( main.en.dir.equals( "right"))
							main.en.quadrant_value = 3;
						else
							main.en.quadrant_value = 4;
						main.en.decide_width_height_for_collision();
						main.en.update(main.en.body_part_x, main.en.body_part_y,main.en.body_part_w, main.en. body_part_h);
						if ( main.vd.isColliding(  main.en) )
							is_collision=true;
					}
					break;
				}
				main.en.decide_width_height_for_collision();
				main.en.update(main.en.body_part_x, main.en.body_part_y,main.en.body_part_w, main.en.body_part_h);
				if ( main.vd.isColliding(main.en) )
					is_collision=true;
			}
			if( !part_present ) {
				part_present = false;
				main. en. quadrant_value  = 0;
			    main.  en.  body_part_x = main.en.my_rhand_x - (screen_x  );
				main. en.  body_part_y = main.en.my_rhand_y - (screen_y  );
				main. en.  body_part_w= main.  en.  hands_w[main. en.  curr_rhand_img_no];
				main. en.  body_part_h  = main.en.hands_h[  main. en.  curr_rhand_img_no];
				main. en. decide_width_height_for_collision();
				main. en. update(main. en. body_part_x, main.  en. body_part_y,main. en. body_part_w, main. en. body_part_h);
				if ( main.  vd.isColliding(main. en))
					is_collision=true;
			}
			part_present = false;
			main.en.quadrant_value  = 0;

			// The left hand uses the same hand table; a listed frame with a quadrant other than 9
			// or 10 tests its box as it stands.
			for(byte i=0 ; i< main.en.attack_frames_of_hand.length ; i+=2 ) {
				if( main. en.curr_lhand_img_no == main.en.attack_frames_of_hand[i] ) {//attack frames of hand
					part_present = true;
					main. en. quadrant_value =  main.en.attack_frames_of_hand[i+1];
					main. en. body_part_x=  main.en.my_lhand_x - (screen_x);
					main. en. body_part_y  = main.en.my_lhand_y - (screen_y);
					main. en.  body_part_w = main.en.hands_w[main. en.  curr_lhand_img_no];
					main.  en. body_part_h = main.en.hands_h[main. en.curr_lhand_img_no];

					int save_x = main.   en.  body_part_x;
					int save_y = main. en.  body_part_y;
					int save_w = main.  en.  body_part_w;
					int save_h = main. en.  body_part_h;

					if( main.en.quadrant_value == 9  ) {

						if( main.en.dir.equals("right" ) )
							main.en.quadrant_value = 1;
						else
							main.en.quadrant_value = 2;
						main.en.decide_width_height_for_collision();
						main.en.update(main.en.body_part_x, main.en.body_part_y,main.en.body_part_w, main.en.body_part_h);
						if ( (main.vd.isColliding(main.en)) )
							is_collision=true;

						main. en.body_part_x = save_x;
						main.en. body_part_y = save_y;
						main.en. body_part_w = save_w;
						main.en. body_part_h = save_h;

						if( main.en.dir.equals("right" ) )
							main.en.quadrant_value = 4;
						else
							main.en.quadrant_value = 3;
						main.en.decide_width_height_for_collision();
							main.en.update(main.en.body_part_x, main.en.body_part_y,main.en.body_part_w, main.en.body_part_h);
						if ( main.vd.isColliding(main.en) )
							is_collision=true;

					} else if( main.en.quadrant_value == 10 ) {

						if( main.en.dir.equals("right") )
							main.en.quadrant_value = 2;
						else
							main.en.quadrant_value = 1;
						main.en.decide_width_height_for_collision();
						main.en.update(main.en.body_part_x, main.en.body_part_y,main.en.body_part_w, main.en. body_part_h);
						if ( main.vd.isColliding(main.en) )
							is_collision=true;
						main.en.body_part_x = save_x;
						main.en.body_part_y = save_y;
						main.en.body_part_w = save_w;
						main.en.body_part_h = save_h;

						if( main.en.dir.equals("right") )
							main.en.quadrant_value = 3;
						else
							main.en.quadrant_value = 4;
						main.en.decide_width_height_for_collision();
						main.en.update(main.en.body_part_x, main.en.body_part_y,main.en.body_part_w, main.en.body_part_h);
						if ( main.vd.isColliding(main.en) )
							is_collision=true;

					} else {
						main.en.decide_width_height_for_collision();
						main.en.update(main.en.body_part_x, main.en. body_part_y, main.en. body_part_w, main.en. body_part_h);
						if ( main.vd.isColliding(main.en) )
							is_collision=true;
					}
					break;
				}
			}
			// Whole left-hand box when its frame is not an attack frame.
			if( !part_present ) {
				part_present = false;
				main.en.quadrant_value = 0;
				main.en.  body_part_x = main. en. my_lhand_x - (screen_x );
				main.en. body_part_y = main. en. my_lhand_y - (screen_y);
				main.en.  body_part_w = main.en.hands_w[main. en.  curr_lhand_img_no];
				main.en. body_part_h = main. en. hands_h[main. en.  curr_lhand_img_no];
				main. en. decide_width_height_for_collision();
				main.en.  update(main. en. body_part_x, main.  en. body_part_y, main.  en.body_part_w, main.en.  body_part_h);
				if ( main. vd.isColliding(main. en) )
					is_collision=true;
			}
			part_present = false;

			// The right leg uses the same leg table as the left leg.
			for(byte i=0 ; i< main.en.attack_frames_of_leg.length ; i+=2 ) {
				if( main.en.curr_rleg_img_no == main.en.attack_frames_of_leg[i] ) {
					part_present = true;
					main.en. quadrant_value =  main.en.attack_frames_of_leg[i+1];
					main.  en. body_part_x =  main. en. my_rightleg_x - (screen_x );
					main. en. body_part_y= main. en. my_rightleg_y - (screen_y );
					main. en. body_part_w = main. en. legs_w[main. en. curr_rleg_img_no];
					main. en. body_part_h = main. en. legs_h[main. en. curr_rleg_img_no];

					int save_x = main. en. body_part_x;
					int save_y = main. en. body_part_y;
					int save_w = main. en. body_part_w;
					int save_h = main. en. body_part_h;

					if( main.en.quadrant_value == 9  ) {

						if( main.en.dir.equals("right" ) )
							main.en. quadrant_value = 1;
						else
							main.en. quadrant_value = 2;
						main.en. decide_width_height_for_collision();
						main.en. update(main.en.body_part_x, main.en. body_part_y, main.en. body_part_w, main.en. body_part_h);
						if ( main.vd.isColliding( main.en) ) {
							is_collision=true;
						}
						main.en. body_part_x = save_x;
						main.en. body_part_y = save_y;
						main.en. body_part_w = save_w;
						main.en. body_part_h = save_h;

						if( main.en.dir.equals("right") )
							main.en.quadrant_value = 4;
						else
							main.en.quadrant_value = 3;
						main.en.decide_width_height_for_collision();
						main.en.update( main. en. body_part_x, main. en. body_part_y, main. en. body_part_w, main. en. body_part_h);

						if ( main.vd.isColliding( main.en) ) {
							is_collision=true;
						}
						break;
					} else if( main.en.quadrant_value == 10 ) {
						if( main.en.dir.equals("right" ) )
							main.en.quadrant_value = 2;
						else
							main.en.quadrant_value = 1;
						main.en.decide_width_height_for_collision();
						main.en.update( main.en.body_part_x,  main.en. body_part_y, main.en. body_part_w,  main.en. body_part_h);
						if ( main.vd.isColliding(main.en) ) {
							is_collision=true;
						}
						main.en. body_part_x = save_x;
						main.en. body_part_y = save_y;
						main. en. body_part_w = save_w;
						main.en. body_part_h = save_h;
						if( main.en.dir.equals("right") )
							main. en. quadrant_value = 3;
						else
							main.en.quadrant_value = 4;
						main.en.decide_width_height_for_collision();
						main.en.update( main.en.body_part_x, main.en. body_part_y,main.en. body_part_w, main.en. body_part_h);

						if ( main.vd.isColliding(main.en)) {
							is_collision=true;
						}
						break;
					} else {
						main.en.decide_width_height_for_collision();
						main.en.update(main.en.body_part_x,  main. en. body_part_y,  main.  en. body_part_w, main.en. body_part_h);
						if ( main.vd.isColliding( main.en) ) {
							is_collision=true;
						}
					}
				}
			}
			// Whole right-leg box when its frame is not an attack frame.
			if( !part_present ) {
				part_present = false;
				main.en.  quadrant_value = 0;
				main.en.  body_part_x = main.en.my_rightleg_x - (screen_x );
				main. en. body_part_y = main. en. my_rightleg_y - ( screen_y);
				main.en.  body_part_w = main.en.legs_w[main. en.  curr_rleg_img_no];
				main.en.body_part_h  = main.en.legs_h[main.en. curr_rleg_img_no];

				main.en.decide_width_height_for_collision();
				main.en.update(main.en.body_part_x, main.en. body_part_y, main.en. body_part_w, main.en. body_part_h);
				if ( main.vd.isColliding(main.en) ) {
					is_collision=true;
				}
			}
		}
	}
	/**
	 * Closes the previous player before creating one for /<sound_name>.wav, so at most one player
	 * is held. Any failure, such as a missing resource, is swallowed and the game goes on
	 * silently.
	 */
	private void playSound(String sound_name) {
		try {
			if(player != null)
				player.close();
			player = Manager.createPlayer(getClass().getResourceAsStream("/" + sound_name + ".wav"), "audio/x-wav");
			player.start();
		} catch (Exception e) {
		}
	}
	//reaction method for character which got collision i.e how he get effect of attack.
	public void reaction_on_collision(boolean collide) {
		// Works in two steps. First it picks reaction_type and is_Enemy from the pair of actions,
		// looking only at the attack of a side whose opponent stands: main.vd attacking a standing
		// main.en, or main.en attacking a standing main.vd. Light moves give 0; sweep, kick360,
		// flying, splitpunch and jump360 give 2.
		if(enaction == "stand") {
			if(vdaction == "punch" || vdaction == "punch1" || vdaction == "kickonhead" || vdaction == "softkick") {
				reaction_type = 0;
				is_Enemy = true;
			} else if(vdaction == "sweep" || vdaction== "kick360" || vdaction == "flying" || vdaction ==  "splitpunch" || vdaction== "jump360" ) {
				reaction_type = 2;
				is_Enemy = true;
			}
			// At 5 health or less any pending hit on main.en becomes a fall.
			if(main.en.health <= 5) {
				if(reaction_type != 2 && is_Enemy && reaction_type != -1)
					reaction_type = 2;
			}
		} else if(vdaction == "stand") {
			// Of the punch group, only kickonhead from an opponent other than BELLY sets a
			// face-kick reaction; the other punches leave reaction_type as it was.
			if(enaction == "punch" || enaction == "punch1" || enaction == "kickonhead" || enaction == "softkick") {
				if((main.en.EnemyName != Enemy.BELLY)&& (enaction == "kickonhead")) {
					reaction_type = 0;
					is_Enemy = false;
				}
			} else if(enaction == "sweep" || enaction =="kick360" || enaction == "flying" || enaction == "splitpunch" || enaction == "jump360") {
				reaction_type = 2;
				is_Enemy = false;
			} else if(enaction == "jabbling") {
				reaction_type = 1;
				is_Enemy = false;
			}
			if(main.vd.health <= 5) {
				if(reaction_type != 2 && is_Enemy == false && reaction_type != -1)
					reaction_type = 2;
			}
		} else if((vdaction == "splitpunch"||vdaction == "flying" || vdaction == "kick360" || vdaction == "sweep" || vdaction == "jump360" ) && (enaction == "walk"))
			{
				// A heavy move from main.vd also knocks down main.en while it walks.
				reaction_type= 2; is_Enemy=true;
			}

		// Once one hit is applied, hit_taken stays true and blocks the next. While the target is
		// already in a hit or fall animation, no further hit is taken.
		if(collide) {
			// The guard looks only at enaction, so while main.en plays refacekick, restomach or
			// fall, any hit is ignored.
			if(!hit_taken) {
				if(enaction != "refacekick" && enaction != "restomach" && enaction != "fall") {

					// The low-health rule is applied again here, so a reaction chosen elsewhere,
					// for example preset by bot_ai, still turns into a fall at 5 health or less.
					if(main.en.health <= 5 && reaction_type != 2 && is_Enemy && reaction_type != -1) {
						reaction_type = 2;
					} else if(main.vd.health <= 5 && reaction_type != 2 && !is_Enemy && reaction_type != -1) {
						reaction_type = 2;
					}

					hit_taken = true;
					// Each case plays the reaction on the side named by is_Enemy, writes its
					// action name so the guard above sees it, takes health and sets reaction_type
					// to -1 so the same hit is not applied twice.
					switch(reaction_type) {
						case 0: {
							if(is_Enemy) {
								main.en.perform_action(Enemy.REACTION_FACE_KICK);
								enaction = "refacekick";
								main.en.health -= 5;
								reaction_type = -1;
							} else {
								main.vd.perform_action(VanDamme.REACTION_FACE_KICK);
								vdaction = "refacekick";
								main.vd.health -= 5;
								reaction_type = -1;
							}
							break;
						}

						// Stomach hits also play the drop sound.
						case 1: {
							playSound("drop");

							if(is_Enemy) {
								main.en.perform_action(Enemy.REACTION_STOMACH);
								enaction = "restomach";
								main.en.health -= 5;
								reaction_type = -1;
							} else {
								main.vd.perform_action(VanDamme.REACTION_STOMACH);
								vdaction = "restomach";
								main.vd.health -= 5;
								reaction_type = -1;
							}
							break;
						}

						case 2: {
							if(is_Enemy) {
								main.en.perform_action(Enemy.FALL);
								enaction = "fall";
								// Example: main.en at 30 health hit by flying loses 20 and keeps
								// 10; at 15 it loses 10 and keeps 5; at 10 or less it drops
								// straight to 0. Sweep costs 10 at any health above 10.
								if(main.en.health > 10) {
									if(vdaction == "flying" || vdaction == "splitpunch" || vdaction== "jump360" || vdaction == "kick360") {
										if(main.en.health < 20)
											main.en.health -=10;
										else
											main.en.health -=20;
									} else
										main.en.health -=10;
								} else
									main.en.health=0;
								reaction_type = -1;

							} else {
								// A fall costs main.vd 10 health, or all of it at 10 or less.
								main.vd.perform_action(VanDamme.FALL);
								vdaction = "fall";
								if(main.vd.health > 10)
									main.vd.health -=10;
								else
									main.vd.health=0;
							reaction_type = -1;
						}
						break;
						}
						default:
							reaction_type = -1;
					}
				}
			}
		}
	}
//comparArray() used to comparing array of key pressing sequence during fighting.It matches key array to predecide or stored key array.
	public boolean compareArray(byte[] a, byte[] t) {
		// Compares only the first two keys, so a third buffered key never changes the result;
		// {5,6,x,x} matches somersault_r_keys whatever x is.
		if( (a[0] == t[0] && a[1] == t[1] ))
			return true;
		else
			return false;
    }

//used to compare keys pressed.
    public int compareKeys(byte[] a){
	// Tried in this order and the first match wins; codes 7 and 15 are not produced. key_val is
	// left untouched when nothing matches, which is why decide_action_on_key_combination zeroes it
	// before calling.
	if(compareArray(a,punch_keys))
		{key_val = 1;}
	else if(compareArray(a,punch_keys1))
		{key_val = 2;}
	else if(compareArray(a,softkick_keys))
		{key_val = 3;}
	else if(compareArray(a,kickonhead_keys))
		{key_val = 4;}

	else if(compareArray(a,sweepkick_keys))
		{key_val = 6;}
	else if(compareArray(a,flyingkick_keys))
		{key_val = 8;}
	else if(compareArray(a,round360kick_keys))
		{key_val = 9;}
	else if(compareArray(a,jump360kick_keys))
		{key_val = 10;}
	else if(compareArray(a,jump_keys))
		{key_val = 11;}
	else if(compareArray(a,crouch_keys))
		{key_val = 12;}
	else if(compareArray(a, walk_keys))
		{key_val=13;}
	else if(compareArray(a, walk_keys2))
		{key_val=14;}
	else if(compareArray(a, splitpunch_keys))
		{key_val=16;}

	// The somersault table depends on facing: with main.vd.dir right, 5 then 6 gives 5; otherwise
	// 5 then 4. It is checked after the chain and can replace its result.
	if(main.vd.dir.equals( "right")){
		if(compareArray(a,somersault_r_keys))
			{key_val = 5;}
	}else if(compareArray(a,somersault_l_keys))
			{key_val = 5;}
	// The combination window restarts whether or not anything matched.
	key_counter=0; key_timer=0;
	if(key_val>0 && key_val<17){
		return key_val;}
	else return 0;
}
//decide_action_on_key_combination() used to decide or check action at each key pressed.
public void decide_action_on_key_combination(){
		// Zeroed first because compareKeys leaves key_val unchanged when the buffer matches no
		// move.
		key_val=0;
		key_val= (byte) compareKeys(keys_pressed);
		// Heavy moves need enough main.vd.power: sweep 40, kick360 70, flying and jump360 80,
		// splitpunch 90. Below that nothing starts, yet the buffer is still cleared below, so
		// those keys are spent. Setting first_hit makes the next key press restart key_timer.
		switch(key_val){
		case 1: vdaction = "punch";
			main. vd.perform_action(VanDamme.PUNCH);
			arr_equal=false;
			first_hit = true;
			break;
		case 2: vdaction = "punch1";
			main.vd.perform_action(VanDamme.PUNCH1);
			arr_equal=false;
			first_hit = true;
			break;
		case 3: vdaction = "softkick";
			main.vd.perform_action(VanDamme.SOFT_KICK);
			arr_equal=false;
			first_hit = true;
			break;
		case 4: vdaction = "kickonhead";
			main. vd.perform_action(VanDamme.KICK_ON_HEAD);
			arr_equal=false;
			first_hit = true;
			break;

		// The somersault also starts a movement with dir 3.
		case 5:	vdaction = "somersault";
			main.vd.perform_action(VanDamme.SOMERSAULT);
			arr_equal=false;
			first_hit = true;
			dir= 3;
			move=true;
			break;
		case 6:if(main.vd.power >=40){
			vdaction = "sweep";
			main.vd.perform_action(VanDamme.SWEEP);
			arr_equal=false;
			first_hit = true;
		}
			break;
		case 8:if(main.vd.power >=80){
			vdaction = "flying";
			main.vd.perform_action(VanDamme.FLYING_KICK);
			arr_equal=false;
			first_hit = true;
		}
			break;
		case 9:if(main.vd.power >=70){
			vdaction = "kick360";
			main. vd.perform_action(VanDamme.KICK_360);
			arr_equal=false;
			first_hit = true;
		}
			break;
		case 10:if(main.vd.power >=80){
			vdaction = "jump360";
			main.vd.perform_action(VanDamme.JUMP_360);
			arr_equal=false;
			first_hit = true;
		}
			break;
		case 11:vdaction = "jump";
			main.vd.perform_action(VanDamme.JUMP);
			arr_equal=false;
			first_hit = true;
			break;
		case 12:vdaction = "crouch";
			main.vd.perform_action(VanDamme.CROUCH);
			arr_equal=false;
			first_hit = true;
			break;
		case 13:
		case 14:vdaction = "walk";
			main.vd.perform_action(VanDamme.WALK);
			arr_equal=false;
			first_hit = true;
			break;
			case 16:if(main.vd.power >=90){
			vdaction = "splitpunch";
			main.vd.perform_action(VanDamme.SPLIT_PUNCH);
			arr_equal=false;
			first_hit = true;
			}
			break;
		}
		// Clears every slot so the next combination starts from slot 0.
		for(byte i = 0; i< keys_pressed.length; i++) {
			keys_pressed[i] = 0;
			key_timer=0;
			key_counter=0;
		}
	}

//run method used to run all the method and update in it.It calls at very sec.
    public void run(){
	// Each pass sleeps 100 ms, so a tick lasts a tenth of a second, the unit the round clock counts in.
	while(running){
	// An interrupt only shortens this sleep.
	try{ Thread.sleep(100); }catch(InterruptedException e){}
	// While run is false the fight state is frozen; only the logo and splash keep repainting, in
	// the last branch.
	if(run){
	 thread.yield();
	   // Message phase: messages() advances the stages. The fighters animate only during the fight
	   // stage, though the camera is updated throughout.
	   if(draw_message){
	   thread.yield();
	   if(drawtype.equals("fight")){//updating of characters
	   main.vd.update();
	   main.en.update();}
	   updatescreen();
	   messages();
	   }else if(!draw_message && winover){
		thread.yield();
		// Final victory after the last opponent: once main.vd stands it is placed at a fixed spot
		// facing right and starts the punch pose; retry_cnt stops it starting again.
		if(retry_cnt ==0){
		if(vdaction == "stand"){
			main.vd.x=main.vd.vx= 205; screen_x=176; main.vd.y=main.vd.vy= 283;
			main.vd.dir= "right";
			main.vd.perform_action(VanDamme.PUNCH);
			vdaction = "punch";retry_cnt++;
		}
		}
	}else if(!is_training){
	 // The round clock advances one tick per pass and stops at 900.
	 if(time_counter >= 900)
	 time_counter=900;
	 else
	 time_counter++;
	 // Checked every tick; once it reports true, the round-end branches below wait for the
	 // winner's animation.
	 is_round_over = is_round_over();
	 if(!is_round_over){
			// key_timer cycles 0 to 11 and is the window keyPressed compares against.
			if(key_timer < 11)
			key_timer++;
			else
			key_timer = 0;
	   // Buffered keys are acted on only while both fighters are alive, main.en is not in kick360
	   // and main.vd stands.
	   if(keys_pressed[0] != 0) {
	   if((main.vd.health > 0 && main.en.health > 0) && enaction != "kick360" &&  vdaction == "stand") {
		// A first key other than 5 is a complete move and is decided at once. 5 begins a two-key
		// move, so the decision waits until key_timer passes 3, giving 4 ticks, about 0.4 s, for
		// the second key.
		if(keys_pressed[0] == 1 || keys_pressed[0] == 3 || keys_pressed[0] == 7 || keys_pressed[0] == 9||keys_pressed[0] == 4 || keys_pressed[0] == 6 || keys_pressed[0] == 2 || keys_pressed[0] ==  8) {
			decide_action_on_key_combination();
			// main.en answers through bot_ai only when it stands; otherwise a move other than
			// walk, crouch or jump is marked as a face-kick hit on main.en.
			if(enaction == "stand")
				bot_ai(key_val);
			else if(vdaction == "walk" || enaction == "crouch" || vdaction == "crouch" || vdaction == "stand" || vdaction=="jump" ) {
			}else{
			    reaction_type = 0;
				is_Enemy = true;
		     }
		  }else {
			if(key_timer > 3){
			   decide_action_on_key_combination();
			if(enaction == "stand")
			   bot_ai(key_val);
		 }
		}
	   }
	} else if(move){
			// With no keys buffered, a held walk key turns a standing main.vd into a walk.
			if( vdaction == "stand") {
				main.vd.perform_action(VanDamme.WALK);
		  	  vdaction = "walk";
			} idle = 0;}
		// idle counts consecutive ticks that main.vd spends standing. After more than 3 such
		// ticks the enemy attacks on its own if both fighters are alive and the enemy stands.
		if(vdaction == "stand")
			idle++;
	else idle=0;
		// Reset to 0 after firing, so the next automatic attack needs four more standing ticks.
		if(idle > 3) {
			enemy_auto = true;
			idle = 0;
		     if(enaction == "stand" && main.vd.health>0 &&main.en.health>0)
				action_of_enemy_when_vd_idle();
		}
	     // While main.vd walks: at MEDIUM or NEAR, or while main.en is busy with something other
	     // than stand, ex is synced to x and a standing main.en answers with bot_ai(13). Otherwise
	     // main.en starts its own walk when main.vd's facing matches main.screen.dir.
	     if(vdaction == "walk") {
			calculate_distance();
		  if((distance > FAR && distance != OOR ) ||
		  ( (main.en.frame_counter < main.en.curr_frames.length || enaction != "walk") && enaction != "stand") ){
			main. en.ex = main. en. x;
			if(enaction == "stand") {
				bot_ai(13);
			}
		 }else{
				if(main.vd.dir == "right" && main.screen.dir == 1) {
				     enaction = "walk";
				     main.en.perform_action(Enemy.WALK);
				     en_dir = 1;
				} else if(main.vd.dir == "left" && main.screen.dir == 3) {
				      enaction = "walk";
					main.en.perform_action(Enemy.WALK);
					en_dir = 3;
				}
			}

		} else if(vdaction == "crouch" && main.vd.frame_counter >= main.vd.curr_frames.length-1 && enaction == "stand")
		    bot_ai(12);
	    // Both power values regain 1 per tick up to main.vd.mypower, main.en using the same cap;
	    // from 0 to a cap of 100 takes 100 ticks, about 10 s.
	    if( main.vd.power < main.vd.mypower)
				main.vd.power++;
		if ( main.en.power < main.vd.mypower)
				main.en.power++;
		// Fighters advance and the camera follows before reaction_on_collision spends
		// is_collision.
		main. vd.update();
		main.en.update();
			updatescreen();
			// Keeps a held walk looping: at the last walk frame the walk restarts from frame 1.
			if(move && main.vd.frame_counter >= ( main.vd.curr_frames.length - 1) && main.screen.vdaction=="walk" ) {
					main.vd.perform_action(VanDamme.WALK);
			main.vd.frame_counter = 1;}
			reaction_on_collision(is_collision);
			repaint();
	serviceRepaints();
	}else if(winner=="vd"){
	   if(vdaction== "stand"){
		  drawtype = "result";
		  calculate_score();
		  draw_message=true;
		  }else {
			thread.yield();
			main.vd.update();
			repaint();
		   }
			}else{
		// Otherwise the same wait is done for main.en.
		if(enaction== "stand"){
			 drawtype = "result";
			 calculate_score();
			 draw_message=true;
			}else {
				thread.yield();
			main.en.update();
			repaint();
			}
		}
		 }
	  // Repainted on every running tick, message phase included.
	  repaint();
	  serviceRepaints();
	 }else{
	   // Only the logo and splash need repaints while paused; paintlogo counts them to time the
	   // switch to the splash.
	   if(main.type=="logo" || main.type=="splash") {
		thread.yield();
		repaint();
	}
	 else
		thread.yield();
	}}
}
//is_round_over() method which checks that round of game is over or not.
public boolean is_round_over(){
	// Before time runs out, a fighter at 0 health loses once its current animation reaches its
	// last frame, or when the other side already shows win. main.en's winner name depends on the
	// opponent id.
	if(time_counter < 900) {
		if(((main.vd.health <=0 && main.vd.frame_counter == main.vd.curr_frames.length-1) || enaction == "win")){
			if(main.en.EnemyName == Enemy.ANTI_VAN) {
				winner = "Shadow";
			} else if(main.en.EnemyName == Enemy.BOXER) {
				winner = "Iron Fist";
			}
			else if(main.en.EnemyName == Enemy.BELLY) {
				winner = "Body Slam";
			} drawtype = "result";
			// first makes the win pose and the result run once per round; messages arms it again.
			// round was raised when the Fight banner ended, so the first fight, at round 2 by
			// then, writes results[0].
			if(first) {
				 main.en.perform_action(Enemy.WIN);
				drawtype = "result";
				first = false;
				results[round-2] = 1;
				cnt1=0;
			}
			  // key_press blocks key input until the next fight starts.
			  key_press=true;
		return true;
		}else if( (main.en.health <= 0 && main.en.frame_counter == main.en.curr_frames.length-1) || vdaction == "win") {
			winner = "vd";
			 drawtype = "result";
			if(first) {
				 main.vd.perform_action(VanDamme.WIN);
				drawtype = "result";
				first = false;
				results[round-2] = 0;
				cnt1 =0;
			}
			key_press=true;
		return true;
			}
	return false;
	}else if((time_counter >= 900 )){
		key_press=true;
	   if((enaction == "stand"  && vdaction == "stand" )||  enaction == "win" || vdaction == "win"){
		   try {
		if(main.en.health > main.vd.health) {
			if(first) {
				if(main.en.EnemyName == Enemy.ANTI_VAN) {
					winner = "Shadow";
				} else if(main.en.EnemyName == Enemy.BOXER) {
					winner = "Iron Fist";
				}
			  else if(main.en.EnemyName == Enemy.BELLY) {
				    winner = "Body Slam";
			    }
				main.en.perform_action(Enemy.WIN);
				drawtype = "result";
			first = false;
			results[round-2] = 1;
			cnt1=0;
			}
			key_press=true;
			return true;
			}else{
			if(first) {
				winner = "vd";
				 main.vd.perform_action(VanDamme.WIN);
				drawtype = "result";
				first = false;
				results[round-2] = 0;
				cnt1=0;
			}
			key_press=true;
			return true;
			}
		}catch(Exception e){key_press=true;return (true);}
		}
		return false;
	}
	return false;
}
//used to check we have more that two win for enemies so game will over.
public boolean is_game_over(){
	// Counts rounds won by main.en. At two or more it also clears results and sets gameover, so a
	// second call right after a true one returns false.
	byte i,cont=0;
	for( i = 0; i < results.length; i++) {
		if(results[i] == 1) {
		cont++;
		}
	}
	if(cont >= 2) {
		for( i = 0; i < results.length; i++) {
			results[i] = 0;
		}
		gameover=true;
		return true;
	}
	return false;
}
//init_enemy() used to initailise thar enemy when it lose.
	public void init_enemy(){
		// Prepares the next opponent in the order EnemyName 0, BOXER, BELLY, ANTI_VAN, clearing
		// run while switching and setting it again at the end. The branch is chosen by the
		// opponent just faced and the save stores that id, which load_game later moves past. From
		// ANTI_VAN no branch applies and only the reset below runs.
		for(byte i=0 ;i<results.length; ++i ) {
			results[i] = 0;
	    }
	    run=false;
	    // EnemyName 0 is the state newGame leaves, so this branch also reloads main.vd's images
	    // and the background.
	    if(main.en.EnemyName == 0) {
			drawtype = "level";
			first = true; round = 1;
			System.gc();
			main.vd.loadVandam();
			main.en.select_enemy(Enemy.BOXER);
			loadImages((byte)2);
		}else if(main.en.EnemyName == Enemy.BOXER) {
			// Progress is saved only outside load_game, with the current total and difficulty
			// level.
			if(!is_loading)
				save_game(main.en.EnemyName,final_total , main.vd.mypower , fin_level);
				drawtype = "level";
				first = true;round = 1;
				main.en.select_enemy(Enemy.BELLY);
		} else if(main.en.EnemyName == Enemy.BELLY) {
			if(!is_loading)
				save_game(main.en.EnemyName,final_total,main.vd.mypower, fin_level);
			drawtype = "level";
			first = true;round = 1;
			main.en.select_enemy(Enemy.ANTI_VAN);
		}

		// Fighter, idle counter and camera are reset for round 1 of the new opponent.
		main.vd.initialise_van();
		idle=0;
		 screen_x=176;screen_y=0;
		 run=true;
		 is_round_over=false;
			}

	/**
	 * Called once per message tick. For 20 ticks it counts and lets showmsg fill the text; then it
	 * moves drawtype on and restarts cnt, at 0 for result, a full 20 ticks, and at 3 otherwise.
	 * Leaving the fight stage clears draw_message, which hands the loop back to gameplay.
	 */
	public void messages(){
	    if(cnt < 20) {
			cnt++;
			this.showmsg();
		} else{
		  // Mode 1, a single match: level, round and fight lead into play, and result chooses
		  // between another round and gameover.
		  if(main.screen.mode == 1){
			if(drawtype.equals("level")) {
				drawtype = "round";
			} else if(drawtype.equals("round")) {
				 drawtype = "fight";
			}else if(drawtype.equals("fight"))   {
				// Raising round here makes results[round - 2] address the fight about to start,
				// and time_counter restarts at 0.
				if(round < 4) {
					round++;
					time_counter=0;
					draw_message = false;
					showmsg();
				} else {
					round = 0;
					drawtype = "level";
					draw_message=false;
				}
			}else if(drawtype.equals("result")) {
				if(round < 4) {
					// Rounds 1 and 2, or a round 3 result after one win each, reset both fighters
					// with the same opponent; a round 3 result after two wins by one side leads to
					// gameover right below.
					if(round == 3 && results[0] == 0 && results[1] == 1 ||round == 3 && results[0] == 1 && results[1] == 0 || round != 3) {
						byte temp =  main.en.EnemyName;
						main.vd.initialise_van();
						main.en.select_enemy(temp);
					}
					if(!is_game_over())
						drawtype = "round";
					else
						drawtype = "gameover";

					if(round == 3 && ((results[0] == 0 && results[1] == 0) || (results[0] == 1 && results[1] == 1)) )
						drawtype = "gameover";
					// first is armed again so the next round end records its result.
					first = true;
				}else {
				if(is_game_over())
					drawtype = "gameover";
				else
					drawtype = "gameover";
				}
			} else if(drawtype.equals("gameover")) {
				// Mode 1 ends with a plain Game Over line, and donot_cont hides Continue in the
				// menu.
				lines=1;
				line1 = "Game Over";
			 gameover=true;
			 donot_cont=true;
			}
		}else {
		// Campaign flow: the same stages, but a decided match moves to the next opponent through
		// init_enemy, and a lost match or the end of ANTI_VAN leads to gameover.
		if(!is_training){
				if(drawtype.equals("level")) {
				//to make fight msg appear
					drawtype = "round";
				} else if(drawtype.equals("round")) {
					drawtype = "fight";
				}
				else if(drawtype.equals("fight"))   {
					if(round < 4) {
						round++;
						draw_message = false;
						showmsg();
					} else {
						round = 0;
						drawtype = "level";
						draw_message=false;
					}
				}else if(drawtype.equals("result")) {
					if(round < 4) {
						// Rounds 1 and 2, or one win each after two rounds, reset both fighters
						// and keep the opponent for another round.
						if(round == 3 && results[0] == 0 && results[1] == 1 || round == 3 && results[0] == 1 && results[1] == 0 || round != 3) {
							main.vd.initialise_van();
							if(main.en.EnemyName == Enemy.BOXER)
								main.en.select_enemy(Enemy.BOXER);
							else if(main.en.EnemyName == Enemy.ANTI_VAN)
								main.en.select_enemy(Enemy.ANTI_VAN);
							else if(main.en.EnemyName == Enemy.BELLY)
								main.en.select_enemy(Enemy.BELLY);

							drawtype = "round";
						}else if(round == 3 && results[0] == 0 && results[1] == 0){
							if(main.en.EnemyName != Enemy.ANTI_VAN) {
								init_enemy();
							} else {
								drawtype = "gameover";
							}
						}else if(round == 3 && results[0] == 1 && results[1] == 1)
							drawtype = "gameover";
						else {
							if(!is_game_over())
								drawtype = "round";
							else
								drawtype = "gameover";
						}
						first = true;
					}else {
						// After a third round: two wins by main.en end the game, otherwise the
						// next opponent or, after ANTI_VAN, the end; is_game_over clears results
						// when it returns true.
						if(is_game_over())//final loss
							drawtype = "gameover";
						else
						if(main.en.EnemyName != Enemy.ANTI_VAN) {
							init_enemy();
						} else {
							drawtype = "gameover";
						}
					}
				}
				// Three endings: beating ANTI_VAN resets the saved progress to opponent 0 and
				// total 0 and enters the final victory branch of run; a total that
				// main.prefs.top_score accepts offers Press 5; anything else also hides Continue.
				// Each ending sets gameover.
				if(drawtype.equals("gameover")) {
			     if(winner=="vd" &&main.en.EnemyName == Enemy.ANTI_VAN) {
					if(!is_loading){
					save_game((byte)0 , 0, main. vd.mypower, fin_level);
				}
					winover=true;
					draw_message=false;
					gameover=true;
					}else if(final_total > 0 && main.prefs.top_score(final_total,fin_level)) {
						lines = 3;
						line1 = "Game Over";
						line2 ="Press 5";
						line3 = "to Continue";
						gameover=true;
				} else {
					lines = 4;
					line1 = "Game Over";
					line2 ="You haven't made";
					line3 = "a high score";
					gameover=true;
					donot_cont=true;
				}
				System.gc();
				}
			}
		}

	       // A result stage gets a full 20 ticks; others start at 3, leaving 17.
	       if(drawtype=="result")
				cnt=0;
			else
		     	cnt=3;
		}

		// When play resumes, keys pressed during the messages are dropped and key input is
		// unlocked.
		if(!draw_message) {
			if(drawtype == "fight" || drawtype == "training_gained_health") {
				for(int i = 0; i <  keys_pressed.length; i++) {
					keys_pressed[i] = 0;
				}
				key_counter = 0;
			    key_press=false;
			}
		}
	}
//used to show more than one message at a time i.e round msgs,message for win,lost,game over etc.
	public void showmsg(){
	       // Fills lines and line1..line6 for the current stage and repaints; messages calls it
	       // each message tick, so the text can change with cnt.
	       if(main.screen.mode == 1){
	    	if(drawtype == "result") {
		  	  lines = 1;
		 	   // results[round - 2] is the fight just finished, since round was raised when that
		 	   // fight began.
		 	   if(results[round-2] == 1) {
				    line1 = "You Lose";
				} else {
					line1 = "You Win";
				}
			} else if(drawtype == "level") {
				lines = 3;
				line1 = "Van Damme";
				line2 = "V/S";
				if(main.en.EnemyName == Enemy.BOXER)
					line3 = "Iron Fist";
				else if(main.en.EnemyName == Enemy.BELLY)
					line3 = "Body Slam";
				else if(main.en.EnemyName == Enemy.ANTI_VAN)
					line3 = "Shadow";
			} else if(drawtype == "round") {
				lines = 2;
				if(round == 1) {
					line1 = "Round";
					line2 = "One";
				} else if(round == 2) {
					line1 = "Round";
					line2 = "Two";
				}else if(round == 3) {
					line1 = "Round";
					line2 = "Three";
				}
			}else if(drawtype == "fight") {
				// Fight stage: blank while cnt is under 7, Fight! from 7 to 10, then cnt jumps to
				// 20 so messages ends the stage on its next call.
				lines = 6;
				if(cnt < 7 )
				   line1 = "";
				else if(cnt <= 10) {
				    line1= "Fight!";
				} else if(cnt > 10) {
					cnt = 20;
				}
			}
	    }else if(!is_training){
		if(drawtype == "result") {
				// Campaign result in sub-stages: a win shows its text until cnt reaches 19, then
				// cnt goes back to 0 so the bonus list gets a full run, then back to 4 with the
				// total added. A loss stays on You Lose; cnt1 3 leaves the text as it is.
				if(cnt1 == 0) {
				    lines = 1;
				    if(results[round-2] == 1) {
					  line1 = "You Lose";
					  if(cnt == 19)
						cnt1= 3;
				    } else {
						line1 = "You Win";
						if(cnt >= 19) {
							cnt = 0;
							cnt1=1;
						}
					}
				 } else if(cnt1 == 1) {
					lines = 5;
					// Bonus values come from calculate_score, which run calls just before the
					// result stage.
					line1 = "Time   X 10  : "+time_bonus;
					line2 ="Health X 5    : "+health_bonus;
					line3 = "Perfect         : "+perfect_bonus;
					line4 = "Double KO    : "+double_kout;
					line5 = "Score            : "+curr_total;
					line6 = "";
					if(cnt >= 19) {
						cnt = 4;
						cnt1=2;
					}
				 } else if(cnt1==2) {
					 lines = 5;
				  line1 = "Time   X 10  : "+time_bonus;
				  line2 ="Health X 5    : "+health_bonus;
				  line3 = "Perfect         : "+perfect_bonus;
				  line4 = "Double KO    : "+double_kout;
				  line5 = "Score            : "+curr_total;
				  line6 = "Total            : "+final_total;
				 }
			 } else if(drawtype == "level") {
				lines = 3;
				line1 = "Van Damme";
			    line2 = "V/S";
				if(main.en.EnemyName == Enemy.BOXER)
					line3 = "Iron Fist";
				else if(main.en.EnemyName == Enemy.BELLY)
					line3 = "Body Slam";
				else if(main.en.EnemyName == Enemy.ANTI_VAN)
					line3 = "Shadow";
			} else if(drawtype == "round") {
				lines = 2;
				if(round == 1) {
					line1 = "Round";
					line2 = "One";
				} else if(round == 2) {
					line1 = "Round";
					line2 = "Two";
				}else if(round == 3) {
					line1 = "Round";
					line2 = "Three";
				}
			}else if(drawtype == "fight") {
				lines = 6;
				if(cnt < 7) {
					line1 = "";
				} else if(cnt <= 10) {
					line1= "Fight!";
				} else if(cnt > 10) {
					cnt = 20;
				}
			}
		}
		repaint();
	}
//used when vandam is in idle position that time enemy attack vandamme
	public void action_of_enemy_when_vd_idle(){
		// chance is 0 to 19, so each band of 4 values is a 20% share. Nothing happens while
		// main.vd splitpunches or somersaults; MEDIUM or NEAR gets an attack choice, FAR or OOR a
		// walk.
		int chance = randomInt(20);
		draw_vd_first = true;
		calculate_distance();
	if((vdaction != "splitpunch") && (vdaction != "somersault")) {
		if(distance != FAR && distance != OOR) {
			switch(main.en.EnemyName) {
				// ANTI_VAN: 20% each for sweep, kick on head, kick360, walk and punch1.
				// reaction_type and is_Enemy are preset for the hit each move should cause.
				case Enemy.ANTI_VAN:
						if(chance < 4) {
							main.en.perform_action(Enemy.SWEEP);
							enaction = "sweep";
							reaction_type = 2;
							is_Enemy = false;
						} else if(chance >= 4 && chance < 8) {
							main.en.perform_action(Enemy.KICK_ON_HEAD);
							enaction = "kickonhead";
							reaction_type = 0;
							is_Enemy = false;
						} else if(chance >= 8 && chance < 12) {
							// kick360 needs and spends 80 power; below that this band does
							// nothing.
							if(main.en.power >= 80) {
								main.en.power-=80;
								main.en.perform_action(Enemy.KICK_360);
								enaction = "round360";
								reaction_type = 2;
								is_Enemy = false;
								}
						} else if(chance >= 12 && chance < 16) {
							main.en.perform_action(Enemy.WALK);
							if(main.en.dir == "left")
								en_dir=3;
							else
								en_dir=1;
								reaction_type = 0;
								is_Enemy = true;
						} else if(chance >= 16 && chance < 20) {
							main.en.perform_action(Enemy.PUNCH1);
							enaction = "punch1";
							reaction_type = 0;
							is_Enemy = false;
						}
						break;
				// BOXER: 0 to 9 punch1 (50%), 10 to 13 punch (20%), 14 to 19 walk (30%).
				case Enemy.BOXER:
						if(chance < 10) {
							main.en.perform_action(Enemy.PUNCH1);
							reaction_type = 0;
							is_Enemy = false;
						} else if(chance < 14) {
							main.en.perform_action(Enemy.PUNCH);
							reaction_type = 0;
							is_Enemy = false;
						} else {
							main.en.perform_action(Enemy.WALK);
							if(main.en.dir == "left")
								en_dir = 3;
							else
								en_dir = 1;
								reaction_type = 0;
								is_Enemy = true;
							}
						break;
				// BELLY: 0 to 6 kick on head (35%), 7 to 11 punch (25%), 12 to 15 crouch (20%), 16
				// to 19 walk (20%); its attacks are preset as stomach hits on main.vd and the
				// crouch as a fall.
				case Enemy.BELLY:	if(chance < 7) {
							main.en.perform_action(Enemy.KICK_ON_HEAD);
							reaction_type = 1;
							is_Enemy = false;
						} else if(chance < 12) {
							main.en.perform_action(Enemy.PUNCH);
							reaction_type = 1;
							is_Enemy = false;
						} else if(chance < 16) {
							main.en.perform_action(Enemy.CROUCH);
							reaction_type = 2;
							is_Enemy = false;
						} else {
							main.en.perform_action(Enemy.WALK);
							if(main.en.dir == "left")
								en_dir = 3;
							else
								en_dir = 1;
							reaction_type = 0;
							is_Enemy = true;
						}
				}
			}else {
			// Out of reach: walk, with en_dir 1 when main.en faces left and 3 otherwise, and no
			// pending hit.
			main.en.perform_action(Enemy.WALK);
			enaction = "walk";
			if(main.en.dir == "left")
				en_dir= 1;
			else
				en_dir= 3;
			reaction_type = -1;
		}
	   }
	}
//updatescreen() screen x and y according to character position when move across screen by using keys.
	public void updatescreen() {
		// The camera follows main.vd first. Within threshold_val of the left edge it scrolls 5 px
		// left per call while screen_x stays above xdisplacement; past the right edge minus the
		// margin it scrolls 5 px right while screen_x + xdisplacement stays under width * 2 - 10.
		// Example with width 176 and screen_x 176: main.vd at x 180 is within 186, so
		// xdisplacement is 6 and screen_x becomes 171.
		if(main.vd.x <= screen_x + threshold_val ) {
			xdisplacement =(byte) (screen_x + threshold_val - main.vd.x);
			if(( screen_x - xdisplacement > 0)&&  screen_x > screen_x - xdisplacement) {
			    screen_x -= 5;
		}
	}
	else if(main.vd.x + main.vd.curr_img_width +threshold_val > screen_x + this.width) {
		xdisplacement = (byte)((main.vd.x) - ( (screen_x + this.width - threshold_val) - main.vd.curr_img_width ));
		if((( screen_x + xdisplacement < this.width*2 - 10)&&  screen_x < screen_x + xdisplacement)) {
			screen_x += 5;
		}
	}
	else if( main. en. x <= screen_x) {
	   // Only when main.vd needs no scroll is main.en followed, by its full displacement in one
	   // step, and not while either fighter falls or the gap is out of range.
	   if(!is_training) {
			if(distance != OOR && enaction != "fall" && vdaction  != "fall") {
				xdisplacement = (byte)((screen_x  + threshold_val) - main.en.x);
				if( (screen_x - xdisplacement > 0) )
					screen_x -= xdisplacement;
			}
		}
	} else if(main.en.x + main.en.curr_img_width > screen_x + this.width  ) {
			if(!is_training) {
				if(distance != OOR && enaction != "fall" && vdaction  != "fall") {
					xdisplacement = (byte)(( main.en.x) - ((screen_x + this.width - threshold_val) - main.en.curr_img_width ));
					if((( screen_x + xdisplacement < this.width*2)))
						screen_x += xdisplacement;
				}
			}
		}
	}
//key press start from here
	public void keyPressed(int key_state){
	// The logo ignores keys, and everything does while key_press is set, from a round end until
	// the next fight.
	if(main.type == "logo")
		return;
	if( !key_press ) {
	// The first key after an action restarts the combination window.
	if(first_hit){
		key_timer = 0;
		first_hit=false;
	}
	switch(key_state){
		// These raw codes are handled only by keyReleased.
		case -22: case -21: case 21: case 22:return;
		} switch(this.getGameAction(key_state)){
			// LEFT and RIGHT game actions: in a menu they only mark the arrow for paintmenu; in a
			// fight they buffer 4 or 6 and request a walk. RIGHT starts moving only while main.vd
			// shows its stand frames.
			case Canvas.LEFT:
				if(main.type == "menu") {
					kp = 2;
					repaint();
				} else
					if(main.type == "canvas") {
						if(!gameover){
							// A slot is filled only inside the key_timer window and while a free
							// slot remains.
							if(key_timer < 6 && key_counter < 3){
							keys_pressed[key_counter] = 4;
							key_counter++;
						}
							move=true;
							dir= 1;
						}
					}
					break;
			case Canvas.RIGHT:
				if(main.type == "menu") {
					kp = 3;
					repaint();
				} else if(main.type == "canvas")  {
					if(!gameover){
						if(key_timer < 6 && key_counter < 3){
							keys_pressed[key_counter] = 6;
							key_counter++;
						}
						if(main.vd.curr_frames == main.vd.stand){
							move=true; dir =3;
						}
					}
				}
			break; }
			// The raw code is checked as well, so one key can pass both switches. Windows differ:
			// 1, 3 and 9 need key_timer under 6; 2, 5, 7 and 8 under 10; key 7 may also use slot
			// 3.
			switch(key_state){
			case Canvas.KEY_NUM1:
				if(key_timer < 6 && key_counter < 3){
					keys_pressed[key_counter] = 1;
					key_counter++;
				}
				break;
			case Canvas.KEY_NUM2:
				if(key_timer < 10 && key_counter < 3){
					keys_pressed[key_counter] = 2;
					key_counter++;
				}
			break;
			case Canvas.KEY_NUM3:
				if(key_timer < 6 && key_counter < 3){
					keys_pressed[key_counter] = 3;
					key_counter++;
				}break;
			// 4 and 6 do not buffer here; they start a walk left (dir 1) or right (dir 3).
			case Canvas.KEY_NUM4:
					move=true;
					dir=1;
			break;
			case Canvas.KEY_NUM5:
				if(key_timer < 10 && key_counter < 3){
					// 5 restarts key_timer so the second key of a combination gets the whole
					// window.
					key_timer= 0;
					keys_pressed[key_counter] = 5;
					key_counter++;
				}
			break;
			case Canvas.KEY_NUM6:
					move=true;
					dir=3;
			break;
			case Canvas.KEY_NUM7:
				if( key_timer < 10 && key_counter < 4){
					keys_pressed[key_counter] = 7;
					key_counter++;
				}
			break;
			// 8 also sets crouch_flag, which its release clears.
			case Canvas.KEY_NUM8:
				if( key_timer < 10 && key_counter < 3){
					keys_pressed[key_counter] = 8;
					key_counter++;
				}crouch_flag=true;
					break;
			case Canvas.KEY_NUM9:
				if( key_timer < 6 && key_counter < 3){
					keys_pressed[key_counter] = 9;
					key_counter++;
				}break;
		 }
		}
		}
//key release start from here for key on which release state works so take action accordingly.
	 public void keyReleased(int key_state){
	// Menu navigation and selection happen on release, not on press.
	int flag=0;

	if(main.type == "logo")
		return;
	// While a fight is paused, any key release only resumes it; the key itself is not handled.
	if(main.type == "canvas" && !( run) ) {
		run=true;
		flag=1;
		return;
	}
	switch ( key_state ) {

		// These codes step back: in a menu, 4 goes to 2, 5 to 1, 3 to 2 and 2 to 1, menu 4 being
		// lowered twice; in an alert they resume the game; in a fight they pause and leave for the
		// main menu, freeing main.vd's images and the background.
		case -22:case 22:
			if(main.type =="menu") {
				if(menuno==1) {}
				if(menuno==4)
					menuno--;
				else
					if(menuno==5)
						menuno=1;
					if(menuno>1) {
					menuno--;
				}
				main.difficulty_msg = false;
				point=0;
				repaint();
			} else if(main.type == "alert") {
				run=true;
				main.type= "canvas";
				repaint();
			}else if(main.type == "canvas") {
				run=false;
				// Continue is offered unless the game ended with donot_cont set.
				if(donot_cont)
					cont = false;
				else
					cont = true;
				menuno=1;
				point=0;
				main.vd.unloadVandam();
				unloadImages((byte)2);
				System.gc();
				loadImages((byte)1);
				main.type= "menu";
				repaint();
			}
			return;
		// In a fight the same exit to the menu. In a menu, menu 1 ignores it, menus 2, 4 and 5
		// return to 1, and menu 3 passes the choice to main.select. In an alert the application
		// exits.
		case -21:case 21:
			if(main.type=="canvas") {

				run=false;
				if(donot_cont)
					cont =false;
				else
					cont=true;

				menuno=1;
				point=0;
				main.vd.unloadVandam();
				unloadImages((byte)2);
				System.gc();
				loadImages((byte)1);
				main.type="menu";

				repaint();
			} else if(main.type== "menu") {
				 if(menuno == 1) {
					return;
				}
				else if ( menuno == 4 ||  menuno == 2 ) {
					menuno = 1;
					repaint();
				} else if ( menuno == 5 ) {
					menuno = 1;
					repaint();
				} else {
					main.select(point, cont, menuno);
				}
				point=0;
			} else if(main.type== "alert") {
				main.destroyApp(false);
				main.notifyDestroyed();
			}

			return;
		case -10:
			return;
	 }
	 // Game actions: in menus, UP and LEFT move point back and DOWN and RIGHT forward with
	 // wraparound, except in menu 5 where LEFT and RIGHT go to main.select; in a fight, releasing
	 // a direction stops the walk.
	 switch(this.getGameAction(key_state)){
		 case Canvas.UP:
			if(main.type=="menu") {
				// Without Continue the main menu has one fewer item: its 7 entries give points 0
				// to 5, and UP from 0 wraps to 5.
				if(menuno == 1 && !cont) {
					if(point > 0)
						point--;
					else
						point = (byte)(menu_nos[menuno-1]-2);
					repaint();
				} else {
					if(point > 0)
						point--;
					else
						point = (byte)(menu_nos[menuno-1]-1);
					repaint();
				}
			}else if(main.type=="canvas") {
				if(!gameover){
					move=false;
				}
			}
			break;
		 case Canvas.LEFT:
			if(main.type=="menu" ) {
				if(menuno != 5) {
					if(menuno == 1 && !cont) {
						if(point > 0)
							point--;
						else
							point= (byte)(menu_nos[menuno-1]-2);
						repaint();
					}
					else{
						if(point > 0)
							point--;
						else
							point= (byte)(menu_nos[menuno-1]-1);
						repaint();

					}
				} else if(menuno == 5) {
					main.select(point, cont, menuno);
				}
			}else if(main.type=="canvas") {
			    if(!gameover){
					move=false;
					// A walk in progress is cut back to the stand frames at frame 0, and vx is set
					// to x.
					if(( main.screen.vdaction=="walk")){
						main.vd.frame_counter = 0;
						main. vd.curr_frames= main.vd.stand;
						main. vd.curr_frames_x = main.vd.stand_x;
						main. vd.curr_frames_y = main.vd.stand_y;
						main. screen.vdaction= "stand";
						main.vd.vx = main.vd.x;
					}
				}

			}
			break;

		case Canvas.RIGHT:
			if(main.type=="menu") {
				if(menuno != 5) {
					if(menuno == 1 && !cont) {
						if(point < menu_nos[menuno-1]-2)
							point++;
						else
							point=0;
						repaint();
					} else {
						if(point < menu_nos[menuno-1]-1)
							point++;
						else
							point=0;
						repaint();
					}
				} else if(menuno == 5) {
					main.select(point, cont, menuno);
				}
			}else if(main.type=="canvas") {
				if(!gameover){
					move=false;
					if(( main.screen.vdaction=="walk")){
						main.vd.curr_frames= main.vd.stand;
						main.vd.curr_frames_x = main.vd.stand_x;
						main.vd.curr_frames_y = main.vd.stand_y;
						main.screen.vdaction= "stand";
						main.vd.frame_counter = 0;
						main.vd.vx = main.vd.x;
					}
				}
			}
			break;

		 case Canvas.DOWN:
			if(main.type=="menu") {
				if(menuno == 1 && !cont) {
					if(point < menu_nos[menuno-1]-2)
						point++;
					else
						point=0;
					repaint();
				} else {
					if(point < menu_nos[menuno-1]-1)
						point++;
					else
						point=0;
					repaint();
				}
			}else if(main.type=="canvas") {
				crouch_flag=false;
			}
			break;
			// FIRE returns at the end, so a key that maps to FIRE never reaches the digit switch
			// below. After a game, a qualifying total opens main.input for a name; otherwise a
			// final victory returns to the menu.
			case Canvas.FIRE:
				if(main.type=="canvas") {
				   if(flag==1)
					   flag=0;
					else if(gameover) {
					unloadImages((byte)2);
					main.vd.unloadVandam();
					System.gc();
					if(final_total > 0 && main.prefs.top_score(final_total , fin_level)) {
					    main. input.init(final_total);
						main.display.setCurrent(main.input);
						loadImages((byte)1);
					} else {
					if(winover) {
						System.gc();
						loadImages((byte)1);
						point=0;
					    kp=6;
						cont = false;
						main.type= "menu";
					    run=false;
						menuno=1;
						repaint();
					}
				}
				}
			} else if(main.type=="menu") {
				if(menuno != 5) {
					main.select(point, cont, menuno);
					point=0;
				}
			} else if(main.type == "splash") {
				// The splash swaps the logo image for the menu background before showing the menu.
				unloadImages((byte)0);
				loadImages((byte)3);
				 main.type = "menu";
				repaint();
			}
			return;
			}//switch
			// Releasing 5 after a finished game returns to the menu with Continue hidden;
			// releasing 4 or 6 stops the walk like LEFT and RIGHT; 8 clears the crouch flag.
			switch(key_state){
			  case Canvas.KEY_NUM5:
				if(gameover && main.type == "canvas"){
					point=0;
					kp =6;
			    	cont =false;
					unloadImages((byte)2);
				main.vd.unloadVandam();
					loadImages((byte)1);
			    	main.type= "menu";
					run = false;
					menuno =1;
					repaint();
				}
			break;
			case Canvas.KEY_NUM4:
				move=false;
				if((main. screen.vdaction=="walk")){
					main.vd.curr_frames= main.vd.stand;
					main. vd.curr_frames_x = main.vd.stand_x;
					main. vd.curr_frames_y = main.vd.stand_y;
					main.screen.vdaction= "stand";
				     main.vd.frame_counter = 0;
					main.vd.vx = main.vd.x;
				}
				break;
				case Canvas.KEY_NUM6:
					move=false;
							if(( main. screen.vdaction=="walk")){
							main.vd.frame_counter = 0;
							main. vd.curr_frames= main. vd.stand;
							main. vd.curr_frames_x = main. vd.stand_x;
							main. vd.curr_frames_y = main. vd.stand_y;
							main. screen.vdaction= "stand";
							main. vd.vx=main. vd.x;
						}break;
				case Canvas.KEY_NUM8:crouch_flag=false;
			}

		 }
	 /**
	  * mode_AI is 1 when sv[level] equals level + 1, so with level 0 a stored difficulty of 1
	  * gives 1 and any other value gives 2.
	  */
	 public void calculate_mode() {
		if(sv[level] == level +1)
			mode_AI = 1;
		else
			mode_AI= 2;
	}

 /**
  * Classifies the gap between the facing edges, measured in the direction main.vd faces. Example
  * facing right: main.vd at x 200 with width 30 and main.en at 250 leave a gap of 20, which is
  * MEDIUM.
  */
 public void calculate_distance() {
		int my_direction =0;
		if(main.vd.dir.equals("right")) {
			// The gap is measured between the facing edges. Gaps of 5 or less first push the
			// fighters apart. Then 6..14 gives 3, 15..29 gives 2, 30..49 gives 1, and 50 or more
			// gives 5 (OOR).
			my_direction = main.en.x - (main.vd.x + main.vd.curr_img_width);
			if( my_direction <= 5) {
			  adjust_fighters();
			  distance = NEAR;
			}else if(my_direction > 5 && my_direction <  15) {
				distance = NEAR;
			} else if(my_direction >=15 && my_direction < 30 ) {
				distance = MEDIUM;
			} else if(my_direction >= 30 && my_direction < 50 ) {
				distance = FAR;
			} else {
				distance = OOR;
			}
		} else {
			// Facing left, the gap runs from main.en's right edge to main.vd.x.
			my_direction = main.vd.x - (main.en.x + main.en.curr_img_width);
			if( my_direction <= 5 ) {
		  	adjust_fighters();
			distance = NEAR;
			} else if(my_direction > 5 && my_direction < 15) {
				distance = NEAR;
			}else if(my_direction >= 15 && my_direction < 30) {
				distance = MEDIUM;
			}else if(my_direction >= 30 && my_direction < 50) {
				distance = FAR;
			}
			else {
				distance = OOR;//far
			}
		}
	}

/**
 * Only mode 0 keeps a score; other modes zero both totals. Example for a won round with
 * time_counter 455 and health 60: time bonus (900 - 455) / 10 * 10 = 440, health bonus 300, no
 * perfect bonus and no double bonus, so curr_total is 740 and is added to final_total.
 */
public void calculate_score() {
	if(main.screen.mode == 0) {
		if(winner == "vd") {
			// round is 3 when the second fight is scored, so both results 0 mean two straight wins
			// and earn 1000.
			if(round == 3 && results[0] == 0 && results[1] == 0)
				double_kout = 1000;
			else
				double_kout = 0;
				// Integer division drops the remainder first, so the time bonus is a multiple of
				// 10.
				time_bonus =(short)((900 - time_counter)/10 * 10);
				health_bonus =(short)(main.vd.health*5);
			if(main.vd.health == 100)
				perfect_bonus = 500;
			else
				perfect_bonus = 0;

				curr_total = health_bonus + time_bonus  + perfect_bonus + double_kout;
				final_total += curr_total;
		} else {
				time_bonus =0;health_bonus =0;perfect_bonus =0;double_kout =0;curr_total =0;
		}
	}else {
		curr_total =0;
		final_total =0;
	}
}

public void adjust_fighters() {
	// Pushes the fighters apart when calculate_distance finds a gap of 5 or less, except while
	// main.vd walks or crouches.
	if( vdaction != "walk"  ) {
		if( vdaction != "crouch" ) {
			if( main.vd.dir.equals("right") ) {
				// Facing right: if main.vd's right edge is past main.en.x and main.en.x is at most
				// 430, main.en moves right by the overlap plus 10; otherwise main.vd moves left by
				// the gap plus 10. Example: edge 240 and main.en at 235 move main.en to 250; with
				// main.en at 243 the first test fails and main.vd moves 13 left.
				if(( (main.vd.x + main.vd.curr_img_width) >  main.en.x ) && ( main.en.x <= 430 ) ) {
					byte move_x =(byte) Math.abs(( main.vd.x + main.vd.curr_img_width) - ( main.en.x ));
					main.en.x += ( move_x + 10 );
					main.en.ex = main.en.x;
					main.vd.vx = main.vd.x;
				} else {
					byte move_x=(byte) Math.abs(( main.vd.x + main.vd.curr_img_width) - ( main.en.x ));
					main.vd.x -= ( move_x + 10 );
					main. en.ex = main.en.x;
					main.vd.vx = main.vd.x;
				}
			} else {
				// Facing left mirrors this, with main.en.x of at least 28 as the condition for
				// moving main.en.
				if((( main.en.x + main.en.curr_img_width) >  main.vd.x ) && ( main.en.x >= 28 ) ) {

					byte move_x = (byte)Math.abs((  main.en.x +  main.en.curr_img_width) - ( main.vd.x ));
					main.en.x -= (move_x + 10);
					main.en.ex= main.en.x;
					main.vd.vx = main.vd.x;
				} else {
					byte move_x =(byte) Math.abs((  main.en.x +  main.en.curr_img_width) - ( main.vd.x ));
					main.vd.x += (move_x + 10 );
					main.en.ex= main.en.x;
					main.vd.vx = main.vd.x;
				}
			}
		}
	}
}

/**
 * Picks main.en's answer to main.vd's move code (key_val, or 12 and 13 from run) by code, distance
 * band, opponent and a chance of 0 to 19, and presets reaction_type and is_Enemy for the hit that
 * answer should land. Example: code 1 at NEAR against BOXER with chance 14 gives 14 % 6 = 2, a
 * kick360 marked as a fall on main.vd.
 */
public void bot_ai(int vandam_action){
	// Defaults: main.en is the target and no hit is pending until a branch says otherwise.
	is_Enemy=true;
	enaction ="";
	reaction_type=-1;
	byte chance =(byte)  randomInt(20);

	// In mode 1 mode_AI is recomputed on each call.
	if(main.screen.mode == 1){
		calculate_mode();
	}

	// caluclate distance
	calculate_distance();

	// Out of range, main.en starts walking first, with en_dir 1 when it faces left and 3
	// otherwise; the move switch below may still replace that action.
	if(distance == OOR){
		main.en.perform_action(Enemy.WALK);
		enaction = "walk";
		if(main.en.dir == "left")
			en_dir=1;
        else
			en_dir=3;
	}
	// Only a moving main.vd gets an answer, which also restarts the idle count.
	if(vdaction != "stand") {
	idle=0;
		switch(vandam_action) {
		// Punches, codes 1 and 2.
		case 1:
		case 2:switch(distance) {
			// At FAR, ANTI_VAN with chance under 10 flying-kicks, spending 80 power, or sweeps
			// when short of power; 10 and up kicks on head.
			case FAR:switch(main.en.EnemyName) {
						case Enemy.ANTI_VAN:
							if(chance < 10) {
							if(main.en.power >= 80) {
								main.en.power-=80;
								main.en.perform_action(Enemy.FLYING_KICK);
							reaction_type = 2;
							is_Enemy = false;
							}else{
								 main.en.perform_action(Enemy.SWEEP);
								 reaction_type = 2;is_Enemy = false;
							}
					} else  if(chance >= 10) {
						main.en.perform_action(Enemy.KICK_ON_HEAD);
						reaction_type = 0;
                    	is_Enemy = false;
					}break;
					// BOXER at FAR answers with the jabbling low kick.
					case Enemy.BOXER:main.en.perform_action(Enemy.JABBLING_LOW_KICK);
                          reaction_type = 0;is_Enemy = false;
					break;
					// BELLY at FAR kicks 360 for chance under 15 and does nothing otherwise.
					case Enemy.BELLY:
						if(chance < 15) {
							 reaction_type = 2;
								is_Enemy = false;
							main.en.perform_action(Enemy.KICK_360);
						}break;
					}break;
		case MEDIUM:
		case NEAR:switch(main.en.EnemyName) {
				case Enemy.ANTI_VAN:			switch(chance % 5) {
						case 0 :main.en.perform_action(Enemy.SWEEP);
						reaction_type =2;
						is_Enemy = false;
						break;
						case 1:
							main.en.perform_action(Enemy.CROUCH);
							reaction_type = -1;
							break;
						case 2:
							main.en.perform_action(Enemy.JUMP);
							reaction_type = 1;
							is_Enemy = true;
							break;
						case 3:
							main.en.perform_action(Enemy.KICK_ON_HEAD);
							reaction_type = 1;
							is_Enemy = false;
							break;
						default:
							main.en.perform_action(Enemy.SOFT_KICK);
							reaction_type = 1;
							is_Enemy=true;
							break;
						}break;
						case Enemy.BOXER:
						switch(chance % 6) {
						case 0 :
							main.en.perform_action(Enemy.PUNCH1);
							reaction_type = 0;
							is_Enemy = false;
							break;
						case 1:
							main.en.perform_action(Enemy.KICK_ON_HEAD);
							reaction_type = 0;
							is_Enemy = true;
							break;
						case 2:
							main.en.perform_action(Enemy.KICK_360);
							reaction_type = 2;
					is_Enemy = false;
							break;
						case 3:
							main.en.perform_action(Enemy.JABBLING_LOW_KICK);
							reaction_type = 0;
							is_Enemy = false;
							break;
						default:
							 main.en.perform_action(Enemy.BLOCK);
							reaction_type = -1;
							break;
						}
						break;
						case Enemy.BELLY:
						switch(chance % 6) {
						case 0:
						case 4 :
							main.en.perform_action(Enemy.PUNCH);
							reaction_type = 0;
							is_Enemy = true;
							break;
						case 1:
							main.en.perform_action(Enemy.KICK_ON_HEAD);
							reaction_type = 0;
							is_Enemy = true;
							break;
						case 2:
							main.en.perform_action(Enemy.KICK_360);
							reaction_type = 2;
							is_Enemy = false;
							break;
						case 3:
							main.en.perform_action(Enemy.PUNCH1);
							reaction_type = 1;
							is_Enemy = false;
							break;
						default:
							main.en.perform_action(Enemy.CROUCH);
							reaction_type = 2;
							is_Enemy = false;
							break;
						}
						break;
						}break;}break;

			// Kicks, codes 3 and 4.
			case 3:
			case 4:
			switch(distance) {
				case FAR:switch(main.en.EnemyName) {
					case Enemy.ANTI_VAN:
					{
					main.en.perform_action(Enemy.SWEEP);
					reaction_type = 0;
					is_Enemy = false;
					}
						break;
					case Enemy.BOXER:
						main. en.perform_action(Enemy.PUNCH1);
						reaction_type = 0;
						is_Enemy = false;
						break;
					case Enemy.BELLY:
							switch(chance %3) {
								case 0:
								case 1:
									main.en.perform_action(Enemy.KICK_360);
									reaction_type = 2;
									is_Enemy = false;
									break;
								case 2:
									 main.en.perform_action(Enemy.KICK_ON_HEAD);
									 reaction_type = 0;
									 is_Enemy = true;
								}
								break;
							}break;
				case MEDIUM:
				case NEAR:switch(main.en.EnemyName) {
							case Enemy.BOXER:
							switch(chance % 8) {
							case 0:case 3:
								main.en.perform_action(Enemy.CROUCH);
								reaction_type = 1;
								is_Enemy = false;
								break;
							case 1:
								main.en.perform_action(Enemy.PUNCH1);
								reaction_type = 0;
								is_Enemy = false;
								break;
							case 2:
								main.en.perform_action(Enemy.KICK_ON_HEAD);
								reaction_type = 1;
								is_Enemy = true;
								break;
							// kick360 costs 80 power here; short of it BOXER punches instead.
							case 4:if(main.en.power >= 80) {
									main.en.power -= 80;
									 main.en.perform_action(Enemy.KICK_360);
									 reaction_type = 2;
									 is_Enemy = false;
									}else{
									main. en.perform_action(Enemy.PUNCH1);
									reaction_type = 1;
									is_Enemy = true;
								}
							break;
							case 5:
								 main.en.perform_action(Enemy.BLOCK);
								reaction_type = -1;
							break;
							default:
							   main.en.perform_action(Enemy.PUNCH);
							   reaction_type = 1;
							   is_Enemy = true;
							}
					break;
					case Enemy.BELLY:
					switch(chance % 8) {
					case 0:
						main.en.perform_action(Enemy.PUNCH);
						reaction_type = 1;
						is_Enemy = true;
						break;
					case 1:
						main.en.perform_action(Enemy.KICK_ON_HEAD);
						reaction_type = 0;
						is_Enemy = true;
						break;
					case 2:case 5:
						main.en.perform_action(Enemy.CROUCH);
						reaction_type = 2;
						is_Enemy = false;
						break;
					case 3:case 4:
						main.en.perform_action(Enemy.KICK_ON_HEAD);
						reaction_type = 0;
						is_Enemy = false;
						break;
					case 6:
						main. en.perform_action(Enemy.KICK_360);
						reaction_type = 2;
						is_Enemy = false;
						break;
					default:
						main. en.perform_action(Enemy.PUNCH);
						reaction_type = 0;
						is_Enemy = true;
						break;
					}
					break;
					case Enemy.ANTI_VAN:switch(chance % 10) {
						case 0: case 4:
							main. en.perform_action(Enemy.CROUCH);
							reaction_type = -1;
							break;
						case 1:
							main. en.perform_action(Enemy.SWEEP);
							reaction_type = 2;
							is_Enemy = false;
							break;
						case 2: case 7:
							main. en.perform_action(Enemy.PUNCH);
							reaction_type = 1;
							is_Enemy = true;
							break;
						case 3:
							main. en.perform_action(Enemy.PUNCH1);
							reaction_type = 1;
							is_Enemy = false;
							break;
						case 5:
							main. en.perform_action(Enemy.JUMP);
							reaction_type = 1;
							is_Enemy = true;
							break;
						case 6:
							main. en.perform_action(Enemy.JUMP_360);
							reaction_type = 1;
							is_Enemy = true;
							break;
						default:
							main. en.perform_action(Enemy.BLOCK);
							reaction_type = -1;
							break;
					}
				}
			}break;
			// Somersault: main.en does nothing and no hit is pending.
			case 5:reaction_type=-1;break;
			// Jump, code 11: each opponent answers with a move marked as a stomach hit on main.vd.
			case 11:switch(main.en.EnemyName) {
							case Enemy.ANTI_VAN:if(main.en.power >= 80) {
							main.en.power -= 80;
							main.en.perform_action(Enemy.FLYING_KICK);
							reaction_type = 1;
							is_Enemy = false;
							}else {
								  main.en.perform_action(Enemy.KICK_ON_HEAD);
								  reaction_type = 1;
								  is_Enemy = false;
							}
							break;
							case Enemy.BOXER:
								main.en.perform_action(Enemy.PUNCH1);
							reaction_type = 1;
							is_Enemy = false;
							break; case Enemy.BELLY:
								main.en.perform_action(Enemy.KICK_ON_HEAD);
							reaction_type = 1;
							is_Enemy = false;
							break;
					}break;

			// Crouch, code 12: at FAR main.en walks; closer in it sweeps or kicks on head, marked
			// as a fall on main.vd.
			case 12:switch(distance) {
				case FAR:
					main.en.perform_action(Enemy.WALK);
					enaction = "walk";
					if(main.en.dir == "left")
						en_dir=1;
					else
						en_dir=3;
					break;
				case MEDIUM:
				case NEAR:switch(main.en.EnemyName) {
						case Enemy.ANTI_VAN:
							main.en.perform_action(Enemy.SWEEP);
							reaction_type = 2;
							is_Enemy = false;
							break;
						case Enemy.BOXER:
						case Enemy.BELLY:
							main.en.perform_action(Enemy.KICK_ON_HEAD);
							reaction_type = 2;
							is_Enemy = false;
							break;
					}
					break;
				}break;

			// Walk, code 13: only MEDIUM and NEAR get an answer. When main.vd faces right with dir
			// 1, or left with dir 3, the punch answer sets no hit.
			case 13: switch(distance) { case MEDIUM: case NEAR: switch(main.en.EnemyName) {
						case Enemy.ANTI_VAN: switch(chance % 3) { case 0:
								main.en.perform_action(Enemy.SWEEP);
								reaction_type = 2;
								is_Enemy = false;
								break;
							case 1:
								main.en.perform_action(Enemy.PUNCH);
								if((main.vd.dir == "right" && dir==1) || (main.vd.dir == "left"&& dir==3)) {
									reaction_type = -1;
									is_Enemy = false;
									}else{
									reaction_type = 0;
									is_Enemy = false;
								}
							break;
								default:
								main.en.perform_action(Enemy.KICK_360);
								reaction_type = -1;
								is_Enemy = false;
								break;
							}
						break;
						case Enemy.BOXER: switch(chance % 3) {
								case 0:main.en.perform_action(Enemy.KICK_360);
								reaction_type = 2;
								is_Enemy = false;
								break;
								case 1:
									main.en.perform_action(Enemy.PUNCH1);
									if((main.vd.dir == "right" && dir==1 ) || (main.vd.dir == "left" && dir==3)) {
									reaction_type = -1;
									is_Enemy = false;
									}else{
										reaction_type = 0;
										is_Enemy = false;
									}
							break;
							default:
							main.en.perform_action(Enemy.KICK_ON_HEAD);
							reaction_type = 1;
							is_Enemy = false;
							break;
						}
					break;
					case Enemy.BELLY: switch(chance % 4) {
						case 0:
							main.en.perform_action(Enemy.KICK_360);
							reaction_type = 2;
							is_Enemy = false;
							break;
						case 1:
							main.en.perform_action(Enemy.PUNCH);
							if((main.vd.dir == "right" && dir==1 ) || (main.vd.dir == "left" && dir==3)) {
							reaction_type = -1;
							is_Enemy = true;
							}else{
							    reaction_type = 0;
							    is_Enemy = false;
							}
							break;
						default:
							main.en.perform_action(Enemy.KICK_ON_HEAD);
							reaction_type = 1;
							is_Enemy = false;
							break;
						}
					break;}break;}break;
			// Kick360 and jump360, codes 9 and 10.
			case 9:case 10:switch(distance) {case FAR:switch(main.en.EnemyName) {
					case Enemy.ANTI_VAN:main.en.perform_action(Enemy.SWEEP);
						if(vdaction == "round360") {
							reaction_type = 2;
							is_Enemy = false;
						}break;
						case Enemy.BOXER:if(chance < 5) {
								main. en.perform_action(Enemy.PUNCH);
								reaction_type = 0;
								is_Enemy = true;
						} else  if(chance < 8) {
								main.en.perform_action(Enemy.KICK_360);
								reaction_type = 0;
								is_Enemy = true;
						}  else if(chance < 15) {
							main.en.perform_action(Enemy.JABBLING_LOW_KICK);
							reaction_type = 0;
							is_Enemy = true;
						} else if(chance > 15) {
							main.en.perform_action(Enemy.PUNCH1);
							reaction_type = 0;
							is_Enemy = true;
						}break;
				case Enemy.BELLY:if(chance > 10) {
							main.en.perform_action(Enemy.PUNCH);
							reaction_type = 0;
							is_Enemy = true;
						} if(chance <= 10) {
							main.en.perform_action(Enemy.KICK_ON_HEAD);
							reaction_type = 0;
							is_Enemy = true;
						}break;
			}break;
			case MEDIUM:
				switch(main.en.EnemyName) {
					case Enemy.ANTI_VAN:if(chance < 10) {
							reaction_type = 2;
							is_Enemy = true;
						} else if(chance >= 10 && chance < 13) {
							main.en.perform_action(Enemy.JUMP);
							reaction_type = 2;
							is_Enemy = true;
						} else if(chance >= 13) {
							main.en.perform_action(Enemy.JUMP_360);
							reaction_type = 2;
							is_Enemy = false;
						}break;
					case Enemy.BOXER:
						switch(chance % 5) {
							case 0:
								main.en.perform_action(Enemy.BLOCK);
								reaction_type = -1;
								break;
							case 1:
								main.en.perform_action(Enemy.PUNCH1);
								reaction_type = 2;
								is_Enemy = true;
								break;
							default:
								main.en.perform_action(Enemy.JUMP);
								reaction_type = 2;
								is_Enemy = true;
								break;
						}
					break;
					case Enemy.BELLY:if(chance > 10) {
							main.en.perform_action(Enemy.KICK_ON_HEAD);
							reaction_type = 2;
							is_Enemy = true;
						}  if(chance <= 10) {
							main.en.perform_action(Enemy.KICK_ON_HEAD);
							reaction_type = 2;
							is_Enemy = true;
						}break;
				}
			break;
			case NEAR:
				switch(main.en.EnemyName) {
					case Enemy.ANTI_VAN:
						main.en.perform_action(Enemy.PUNCH);
						reaction_type = 0;
						is_Enemy = false;
						break;
					case Enemy.BOXER:
						main.en.perform_action(Enemy.JUMP);
						reaction_type = 2;
						is_Enemy = true;
						break;
					case Enemy.BELLY:if(chance > 10) {
							main.en.perform_action(Enemy.PUNCH);
							reaction_type = 1;
							is_Enemy = false;
						}  if(chance <= 10) {
							main.en.perform_action(Enemy.KICK_ON_HEAD);
							reaction_type = 0;
							is_Enemy = false;
						}break;
				}
			break;
			}break;
		// Flying kick, code 8: main.en jumps and is itself marked to fall.
		case 8:
			   main.en.perform_action(Enemy.JUMP);
				reaction_type = 2;
				is_Enemy = true;
			break;
		// Sweep, code 6.
		case 6:switch(distance) {
				case FAR:case MEDIUM: switch(main.en.EnemyName) {
					    case Enemy.ANTI_VAN:
							switch(chance % 5) {
								case 0:main.en.perform_action(Enemy.PUNCH);
									reaction_type = 2;
									is_Enemy = true;
									break;
								case 1:
									main. en.perform_action(Enemy.KICK_ON_HEAD);
									reaction_type = 2;
									is_Enemy = true;
									break;
								case 2:
									main.en.perform_action(Enemy.KICK_ON_HEAD);
									reaction_type = 2;
									is_Enemy = false;
									break;
								default:
									main.en.perform_action(Enemy.JUMP);
									reaction_type = -1;
									break;
							}
							break;
						case Enemy.BOXER:
							switch(chance % 4) {
								case 0:
									main.en.perform_action(Enemy.KICK_ON_HEAD);
									reaction_type = 2;
									is_Enemy = false;
									break;
								case 1:
									main.en.perform_action(Enemy.KICK_ON_HEAD);
									reaction_type = 2;
									is_Enemy = true;
									break;
								default:
									main. en.perform_action(Enemy.JUMP);
									break;
							}
							break;
						case Enemy.BELLY:
							switch(chance % 4) {
								case 0:
									main.en.perform_action(Enemy.KICK_360);
									reaction_type = 2;
									is_Enemy = false;
									break;
								case 1:
									main.en.perform_action(Enemy.KICK_ON_HEAD);
									reaction_type = 2;
									is_Enemy = true;
									break;
								case 2:
									main. en.perform_action(Enemy.CROUCH);
									reaction_type = 2;
									is_Enemy = false;
									break;
								default:
									main.en.perform_action(Enemy.PUNCH);
									reaction_type = 2;
									is_Enemy = true;
									break;
							}
							break;
					}
					break;
				case NEAR:switch(main.en.EnemyName) {
					case Enemy.ANTI_VAN:switch(chance % 3) {
								case 0:
									main. en.perform_action(Enemy.PUNCH);
									reaction_type = 2;
									is_Enemy = true;
									break;
								default:
								main. en.perform_action(Enemy.JUMP);
								reaction_type = -1;
								break;
							}
						break;
					case Enemy.BOXER:
						switch(chance % 5) {
									case 0:
									main. en.perform_action(Enemy.KICK_ON_HEAD);
									reaction_type = 2;
									is_Enemy = false;
									break;
								case 1:
									main.en.perform_action(Enemy.KICK_ON_HEAD);
									reaction_type = 2;
									is_Enemy = true;
									break;
								case 2:
									main.en.perform_action(Enemy.CROUCH);
									reaction_type = 2;
									is_Enemy = false;
									break;
								default:
									main. en.perform_action(Enemy.JUMP);
									break;
						}
						break;
					case Enemy.BELLY:
						switch(chance % 2) {
							case 0:
								main.en.perform_action(Enemy.PUNCH);
								reaction_type = 1;
								is_Enemy = false;
								break;
							case 1:
								main. en.perform_action(Enemy.KICK_ON_HEAD);
								reaction_type = 1;
								is_Enemy = false;
								break;
						}
						break;
					}
					break;
			}
			break;

			// Split punch, code 16: main.en jumps and is itself marked to fall.
			case 16:
				main.en.perform_action(Enemy.JUMP);
				reaction_type = 2;
				is_Enemy = true;
				break;

			}
		}
	}

	public void paint(Graphics g) {
		// The loading overlay is drawn first and the screen for main.type over it; exceptions are
		// printed and that frame is dropped.
		if(loading_screen_flag) {
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, width, height);
			g.setFont(fm);
			g.setColor(255, 0, 0);
			g.drawString("Loading.....", 54, 100, Graphics.TOP | Graphics.LEFT);
		}
		if (main.type == "canvas") {
			try {
				 paintCanvas(g);
			} catch (Exception e) {
				System.out.println("Exception in JCVD paint :" + e);
			}

		} else if (main.type == "menu") {
			try {
				paintmenu(g);
			} catch (Exception e){
				System.out.println("Exception in JCVD paint menu :" + e);
			}

		} else if (main.type == "splash") {
			try {
				paintsplash(g);
			} catch (Exception e){
			System.out.println("Exception in JCVD paint splash :" + e);
			}

		} else if (main.type == "logo") {
			try{
			paintlogo(g);
		}

		catch (Exception e) {
				System.out.println("Exception in JCVD paint logo :" + e);
			}
		}

	}

	/**
	 * Draws nothing until main.vd's leg images exist. Background and bars come first, then one of
	 * three scenes: the final victory, live play or the message overlay; a paused fight adds the
	 * Game Paused box on top.
	 */
	public void paintCanvas(Graphics g) {//this fucntion draws the canvas whne game play iis going on.
		if( main.vd.legs[0] != null) {
			drawbackground(g);
			 draw_Health_Energy_Bars(g);

			// Final victory: only main.vd is drawn.
			if(draw_message == false && winover == true && ( run == true ) ) {
				Font fnt=Font.getDefaultFont();
				g.setFont(fnt);
				if(vdaction == "splitpunch" && main.vd.frame_counter > 3){
				 g.drawString("Victory!!!", 54, 100, Graphics.TOP | Graphics.LEFT);
				 g.setColor(255, 255, 255);
				 g.drawString("Press 5 to continue..",(width/2)-(fnt.stringWidth("Press 5 to continue..")/2),175, Graphics.TOP | Graphics.LEFT);
				}
				 main.vd.draw(g);
			}
			else if(draw_message == false && !( gameover) ) {

				// The fighter named by is_Enemy is drawn first, so the other one appears on top.
				if(is_Enemy){
				   main. en.draw(g);main.vd.draw(g);
					}else{
				    main.vd.draw(g);main.en.draw(g);
				    }
								// At a round end, black bars 35 pixels high cover the top and
								// bottom.
								if(is_round_over && drawtype.equals("result")) {
											g.setColor( 0, 0, 0);
											g.setClip(0, 0, (width), (35));
											g.fillRect(0, 0, (width), (35));
											g.setClip(0, (height-35), (width), (35));
											g.fillRect(0, (height-35), (width), (35));
							 }
			}else if(( draw_message == true) && ( run == true )) {
		         if(drawtype.equals("result") || drawtype.equals("fight")) {
							main. en.draw(g);main.vd.draw(g);
			  }
			  byte x = 0 ,y = 0;
			if(drawtype.equals("result")) {
				main. en.draw(g);main.vd.draw(g);
		 	}
			 	// The box shows from cnt 4 on, or at once after gameover. Layouts by lines: 1 to 4
			 	// are centred boxed lines, boxes for 3 and 4 sized by fixed sample texts; 5 is the
			 	// bonus list in a small bold font with the total in red; 6 is the red Fight! line
			 	// near the top.
			 	if(cnt > 3 || gameover == true) {
				Font temp1=Font.getDefaultFont();g.setFont(temp1);
				g.setClip(0, 0, width, height);
				switch(lines){
						// Each line is centred as width / 2 minus half its text width; with width
						// 176 and a 40-pixel text, x = 88 - 20 = 68.
						case 1:	x =  (byte)((width/2)- (temp1. stringWidth(line1)/2));
								y = (byte)((height/2)- ((temp1. getHeight()* 1 + 10)/2));
								g.setColor(87, 87, 87);
								g.fillRoundRect( x - 3, y-6, temp1.stringWidth(line1) + 6,  temp1.getHeight() + 8, 8, 8);
								g.setColor(255, 255, 255);
								g.drawRoundRect( x - 3, y-6, temp1. stringWidth(line1) + 6,temp1.getHeight() + 8, 8, 8);
								g.drawRoundRect( x - 2, y-5, temp1. stringWidth(line1) + 4 ,temp1. getHeight() + 6, 8, 8);
								g.setColor(255, 255, 0);
								x = (byte)((width/2)- (temp1. stringWidth(line1)/2));
								g.drawString(line1, x+1, (y-1), Graphics.TOP | Graphics.LEFT);
						break;

						case 2:x = (byte)((width/2)- (temp1.stringWidth(line1)/2));
								y = (byte)((height/2)- ((temp1. getHeight() * 3 +10)/2));
								g.setColor(87, 87, 87);
								g.fillRoundRect( x - 3, y-6, temp1. stringWidth(line1) + 6,temp1.getHeight() * 2 + 10 + 6, 8, 8);
								g.setColor(255, 255, 255);
								g.drawRoundRect( x - 3, y-6, temp1. stringWidth(line1) + 6, temp1. getHeight() * 2  +10 + 6, 8, 8);
								g.drawRoundRect( x - 2, y-5, temp1. stringWidth(line1) + 4 ,temp1. getHeight() * 2 + 10 + 4, 8, 8);
								g.setColor(255, 255, 0);
								x = (byte)((width/2)- (temp1. stringWidth(line1)/2));
								g.drawString(line1, x+1, y, Graphics.TOP | Graphics.LEFT);
								x = (byte)((width/2)- (temp1. stringWidth(line2)/2));
								g.drawString(line2, x+1, y +5 + temp1.getHeight(), Graphics.TOP | Graphics.LEFT);
						break;

						case 3:	x = (byte)((width/2)- (temp1. stringWidth("Van Damme")/2));
								y = (byte)((height/2)- ((temp1.getHeight()*  4 + 10)/2));
								g.setColor(87, 87, 87);
								g.fillRoundRect( x - 3, y-6, temp1. stringWidth("Van Damme") + 6, temp1.getHeight()*3 + 10 + 8, 8, 8);
								g.setColor(255, 255, 255);
								g. drawRoundRect( x - 3, y-6, temp1. stringWidth("Van Damme") + 6,temp1. getHeight()*  3 + 10 + 8, 8, 8);
								g. drawRoundRect( x - 2, y-5, temp1. stringWidth("Van Damme") + 4 ,temp1. getHeight()*  3 + 10 + 6, 8, 8);
								g.setColor(255, 255, 0);
								x = (byte)((width/2)- (temp1. stringWidth(line1)/2));
								g.drawString(line1, x+1, y-1, Graphics.TOP | Graphics.LEFT);
								x = (byte)((width/2)- (temp1. stringWidth(line2)/2));
								g.drawString(line2, x+1, y + 4 + temp1.getHeight(), Graphics.TOP | Graphics.LEFT);
								x = (byte)((width/2)- (temp1. stringWidth(line3)/2));
								g.drawString(line3, x+1, y + 9+ temp1.getHeight() * 2, Graphics.TOP | Graphics.LEFT);
						break;

						case 4:	x = (byte)((width/2)- (temp1. stringWidth("You haven't made")/2));
								y = (byte)((height/2)- ((temp1. getHeight()* 4 + 10)/2));
								g.setColor(87, 87, 87);
								g.fillRoundRect( x - 3, y-6, temp1. stringWidth("You haven't made") + 6, temp1. getHeight()*3 + 10 + 8, 8, 8 );
								g.setColor(255, 255, 255);
								g.drawRoundRect( x - 3, y-6, temp1. stringWidth("You haven't made") + 6, temp1. getHeight()*  3 +10 + 8, 8, 8);
								g.drawRoundRect( x - 2, y-5, temp1. stringWidth("You haven't made") + 4, temp1. getHeight()* 3 + 10 + 6, 8, 8);
								g.setColor(255, 255, 0);
								x = (byte)((width/2)-(temp1. stringWidth(line1)/2));
								g.drawString(line1, x+1, y-1, Graphics.TOP | Graphics.LEFT);
								x = (byte)((width/2)- (temp1. stringWidth(line2)/2));
								g.drawString(line2, x+1, y +4 +temp1. getHeight(), Graphics.TOP | Graphics.LEFT);
								x = (byte)((width/2)- (temp1. stringWidth(line3)/2));
								g.drawString(line3, x+1, y +9 + temp1. getHeight()* 2, Graphics.TOP | Graphics.LEFT);
						break;

						case 5: Font tempg = Font. getFont(Font. FACE_SYSTEM, Font. STYLE_BOLD, Font. SIZE_SMALL);
								g.setFont(tempg);
								x =(byte)( width/2 - (tempg. stringWidth("Total        :     1111")/2));
								y = (byte)(height/2 - ((tempg.getHeight()* 6+ 10)/2));
								g.setColor(255, 255, 0);
								g.drawString(line1, x, y, Graphics.TOP | Graphics.LEFT);
								g.drawString(line2, x, y+ 5 + tempg.getHeight(), Graphics.TOP | Graphics.LEFT);
								g.drawString(line3, x, y+ 10 + tempg.getHeight() * 2, Graphics.TOP | Graphics.LEFT);
								g.drawString(line4, x, y+ 15 + tempg.getHeight() * 3, Graphics.TOP | Graphics.LEFT);
								g.drawString(line5, x, y+ 20 + tempg.getHeight() * 4, Graphics.TOP | Graphics.LEFT);
								g.setColor(255, 0, 0);
								g.drawString(line6, x, y+ 25 + tempg.getHeight() * 5, Graphics.TOP | Graphics.LEFT);
						break;

						case 6:g.setColor(255, 0, 0);
								x =(byte)((width/2) - (temp1.stringWidth(line1)/2));
								y =36;
								g.drawString(line1, x, y, Graphics.TOP | Graphics.LEFT);
						break;
				}
				}
			}
			// Paused: the box is placed from the width of Press any key but sized by the Game
			// Paused text.
			if( !(run == true) ) {
				  g.setFont(fm);;
				  g.setColor(87, 87, 87);
				  g.drawRoundRect((byte)(width/2 - fm.stringWidth("Press any key")/2) -3, (byte)(height/2) -2, fm. stringWidth("Game Paused") + 5, 19, 6,6);
				  g.fillRoundRect( (byte)(width/2 - fm.stringWidth("Press any key")/2) -3 , (byte)(height/2) -2 , fm. stringWidth("Game Paused") + 5, 19, 6,6);
				  g.setColor(255, 255, 0);
				  g.drawString("Game Paused", (byte)(width/2 - fm.stringWidth("Press any key")/2) + 1, (byte)(height/2), Graphics.TOP | Graphics.LEFT);

			}
		}
		return;
	}
//paint method to paint game logo
	public void paintlogo(Graphics g) {
		 // Called on each paused tick; counter keeps the logo for seven paints, about 0.7 s at one
		 // repaint per 100 ms tick, and each call also loads the splash image into logo for
		 // paintsplash.
		 g.setColor(255, 255, 255);
		 g.fillRect(0, 0, width, height);
		 try{
	   	 	if(logo1!=null)
			g.drawImage(logo1,(width)/2 - logo1.getWidth()/2,(height)/2 - logo1.getHeight()/2, Graphics.TOP | Graphics.LEFT);
		 }catch(Exception e) {
			 System.out.println("eeeeeeeeeeee" + e);
		 }
		 try{
			 logo = Image. createImage("/splo.png");
		}catch(Exception ignored){}
	 	counter++;
		if(counter > 6) {
			main.type = "splash";
			repaint();
	   }
	}
public void paintsplash(Graphics g) {
 	 // Needs logo, which paintlogo loads and paintmenu later drops.
 	 g.setColor(255, 255, 255);
 	 g.fillRect(0, 0, width, height);
 	 g.drawImage(logo,(width)/2 - logo.getWidth()/2,(height)/2 - logo.getHeight()/2, Graphics.TOP | Graphics.LEFT);
	 g.drawString("Press 5", 10, 10, Graphics.TOP | Graphics.LEFT);
}
//use to paint all menu
public void paintmenu(Graphics g) {//this function displays the main menu screen.
		// The splash image is released once the menu shows.
		logo = null;
		Font tempf =Font.getDefaultFont();
		Font tempfi=Font.getDefaultFont();

		// Titles and items per menu, indexed by menuno - 1; the row lengths equal menu_nos.
		String all_menus[]={"Menu","Modes","Select Player" ,"Select Opponent","Settings"};
		String menus[][] = {
					{"Continue", "New Game", "Help","Settings", "High Scores","About","Exit"}, //menu that will come on game start
					{"Campaign","Quick Match"},
					{"Van Damme"},
					{"Iron Fist","Body Slam","Shadow"}, 
					{"Difficulty : Easy","Difficulty : Hard"}
		   };
		short back_fl[ ]={ 0 , 2 , 3 , 3 ,1,3};
		int  neww=0; int newh=0; int incr=7; int heightstuff=20;
		//draw background 
		g.drawImage(menubg, 0,0, Graphics. TOP | Graphics. LEFT);
		// Menu 4 is a carousel: one item at a time, a preview image for point 0 to 2, and arrows
		// that kp fills while pressed. Every other menu is a vertical list.
		if(menuno >= 4 && menuno != 5) {
		String menu_items[]= menus[menuno-1];
			g.setFont(tempfi);
			g.setColor(255, 255, 255);
			short text_x= (short) ( width /2 - tempfi. stringWidth(""+all_menus [menuno-1]) /2);
			short text_y=(short) ( heightstuff/2 - tempfi. getHeight()/2 + incr - 3 );
			g.drawString(""+all_menus[menuno-1], text_x ,text_y, Graphics. TOP | Graphics. LEFT);
			g.setFont(tempf);
			g.setColor(255, 183, 0);
			short art_y   = (short) (height/2 + 20 );

			// Preview images are read from resources on every paint.
			if(point==2) {
				try{
				g.drawImage(Image. createImage("/e1.png"), 68, 66, Graphics. TOP | Graphics. LEFT);
				}catch(IOException e) {}
			} else  if(point==1) {
				try{
				g.drawImage(Image. createImage("/e2.png"), 68, 66, Graphics. TOP | Graphics. LEFT);
				}catch(IOException e) {}
			} else  if(point==0){
				try{
				g.drawImage(Image. createImage("/e3.png"), 68, 66, Graphics. TOP | Graphics. LEFT);
				}catch(IOException e) {}
			}
			g.setClip(0, 0, width, height);
			//draw left_arrow
			int arrow_width=20;int move =5;

			short arrow_x = (short) ( arrow_width);
			short arrow_p1_x = (short) ( arrow_width + move );
			short arrow_p1_y = (short) ( art_y - move );
			short arrow_p2_x = (short) ( arrow_width + move );
			short arrow_p2_y = (short) ( art_y + move );

			if(kp != 2){
			g.setColor(0xffffb700);
			g.drawLine( arrow_x  , (art_y - arrow_width) , arrow_p1_x , (arrow_p1_y -  arrow_width ) );
				g.drawLine( arrow_p1_x , (arrow_p1_y -  arrow_width ) , arrow_p2_x, (arrow_p2_y -  arrow_width ) );
				g.drawLine( arrow_p2_x, (arrow_p2_y -  arrow_width ) , arrow_x  , (art_y -  arrow_width ) );
			}else{
				g.setColor(0xffffb700);//redish
				g.fillTriangle( arrow_x  , (art_y - arrow_width) , arrow_p1_x , (arrow_p1_y -  arrow_width ) , arrow_p2_x, (arrow_p2_y -  arrow_width ) );
			}
			arrow_x = (short) ( this.width - arrow_width - 1 );
			arrow_p1_x = (short) ( arrow_x - move );
			arrow_p1_y = (short) ( art_y - move );
			arrow_p2_x = (short) ( arrow_x - move );
			arrow_p2_y = (short) ( art_y + move );
			if(kp != 3){
				g.setColor(0xffffb700);//redish
				g.drawLine( arrow_x , (art_y - arrow_width) , arrow_p1_x , (arrow_p1_y -  arrow_width ) );
				g.drawLine( arrow_p1_x, (arrow_p1_y -  arrow_width ) , arrow_p2_x, (arrow_p2_y -  arrow_width ) );
				g.drawLine( arrow_p2_x, (arrow_p2_y -  arrow_width ) , arrow_x  , (art_y -  arrow_width ) );
			}else{
			    g.setColor(0xffffb700);
				g.fillTriangle( arrow_x , (art_y - arrow_width) , arrow_p1_x , (arrow_p1_y -  arrow_width ) , arrow_p2_x, (arrow_p2_y -  arrow_width ) );

			}
			art_y += 30;
			 text_x = (short) ( (width/2) - (tempf.stringWidth( ""+menu_items[point] ) / 2 ));
			 text_y=(short) ( art_y -2) ;
			g.drawString( ""+ menu_items[point], text_x, text_y, Graphics.TOP | Graphics.LEFT );
		}
		//DRAWING OF TEXT LIST
			else {
				// List layout: rows share the height left under the title. With height 220 and 7
				// items each row gets (220 - 37 - 10) / 7 = 24 pixels; menu 5 keeps 30 more pixels
				// free for the difficulty note.
				short length = (short)menu_nos[menuno-1];
				short loop_i = 0;short loop_j = (short) menu_nos[menuno-1];
				int new_p = point;
				//snip from start
				if(menuno == 1 && !cont) {
					// Without Continue the list starts at item 1 and new_p is point + 1, so point
					// 0 highlights New Game.
					length = (short) ( length - 1 );
					loop_i = (short) ( loop_i + 1 );
					new_p = ( new_p + 1 );
				}
				short curY =0;
				String menu_items[]= menus[menuno-1];
				g.setFont(tempfi);
				g.setColor(255, 255, 255);
				short text_x= (short) ( width /2 - tempfi. stringWidth(""+all_menus [menuno-1]) /2 );
				short text_y=(short) ( heightstuff/2 - tempfi. getHeight()/2 + incr - 3 );
				g.drawString(""+all_menus[menuno-1], text_x ,text_y, Graphics. TOP | Graphics. LEFT);
				g.setFont( tempf );
				short marg = 10;
				curY = (short)(incr + marg);
				int newy = 0;
				if(menuno != 5) {
					newy = (short) ( (height - (curY + heightstuff) - 10 ) / length );		}
				else {
				    newy = (short) ( (height - (curY + heightstuff) - 40 ) / length);
				 }
				int offsety = (newy/2) - (tempf.getHeight()/2);
				byte index=0;
				for( short inde = loop_i; inde < loop_j; inde++ ) {
					text_y=(short) ( curY + offsety + ( index * newy) +heightstuff -2) ;
					if(menuno == 5){
						g.setFont(tempf);
						 // Menu 5 shows the item at inde + sv[inde], so the stored difficulty
						 // picks Easy or Hard.
						 text_x= (short) ( width /2 - tempf . stringWidth(""+menu_items[ inde + sv[inde] ]) /2 );
						 g.drawString(""+menu_items[ inde + sv[inde] ], text_x, text_y, Graphics.TOP | Graphics.LEFT);
					}else{
					text_x = (short) ( width /2 - tempf . stringWidth(""+menu_items[ inde ]) /2 );
					g.drawString(""+menu_items[ inde ], text_x, text_y, Graphics.TOP | Graphics.LEFT);
					}
					index++;
				}
				// The highlighted item is drawn again in the highlight colour over the list.
				g.setColor(255, 183, 0);
				short box_x = (short) (( width/2 ) - 35 - 6 );
				short box_y = (short) ( curY + offsety + ( point * newy ) + heightstuff - 4 );
				short box_width = 78;
				// kp 1 hides the selection box.
				if( kp != 1 && menuno != 5){
					g.drawRect( box_x+1, box_y, box_width, (tempf. getHeight() + 3) );
				}
				if(menuno  == 5) {

					g.drawRect(box_x - 10, box_y, (box_width + 22) , (tempf. getHeight() + 2) );
					text_x = (short) ( width /2 - tempf . stringWidth(""+menu_items[ new_p + sv[new_p] ]) /2 );
					 text_y=(short) ( curY + offsety + ( point * newy) +heightstuff -2) ;
					g.drawString( ""+ menu_items[ new_p + sv[new_p] ]  , text_x, text_y , Graphics.TOP | Graphics.LEFT );
					// The note appears only while main.difficulty_msg is set in mode 0.
					if((main.difficulty_msg) && (main.screen.mode == 0) ){
						g.setColor(255, 255, 255);
						 g.drawString("Difficulty settings will take", 6, 138, Graphics.TOP | Graphics.LEFT );
						 g.drawString( "affect in New Game", 6, 155, Graphics.TOP | Graphics.LEFT );
						 g.setColor(255, 183, 0);
					}
				}else {
					text_x = (short) ( width /2 - tempf . stringWidth(""+menu_items[ new_p ]) /2 );
					 text_y=(short) ( curY + offsety + ( point * newy) +heightstuff -2) ;
					g.drawString( ""+ menu_items[ new_p ]  , text_x, text_y , Graphics.TOP | Graphics.LEFT );
				}



				// Menu 5 draws small arrows beside the selected line, filled on the side kp names.
				if(menuno == 5) {
					g.setClip(0, 0, width, height);
					int arrow_width=10;
					int move_n=5;
					int arrow_X = arrow_width;
					int arrow_p1_x = arrow_X + move_n;
					int arrow_p1_y = text_y + 3;
					int arrow_p2_x = arrow_X + move_n;
					int arrow_p2_y = text_y + move_n + 3 + move_n;
					if(kp != 2){ g.setColor(0xffffb700);
						g.drawLine( arrow_X, ( text_y + move_n + 3 ), arrow_p1_x, arrow_p1_y );
						g.drawLine( arrow_p1_x, arrow_p1_y, arrow_p2_x, arrow_p2_y );
						g.drawLine( arrow_p2_x, arrow_p2_y, arrow_X, ( text_y + move_n + 3 ) );
					}else{
						g.setColor(0xffffb700);
						g.fillTriangle( arrow_X, ( text_y + move_n + 3 ), arrow_p1_x, arrow_p1_y, arrow_p2_x, arrow_p2_y );
					}

					arrow_X = this.width - arrow_width;
					arrow_p1_x = arrow_X - move_n;
					arrow_p1_y = text_y + 3;
					arrow_p2_x = arrow_X - move_n;
					arrow_p2_y = text_y + move_n + 3 + move_n;
					if(kp != 3){
						g.setColor(  0xffffb700 );
						g.drawLine(  arrow_X, ( text_y + move_n + 3 ), arrow_p1_x, arrow_p1_y );
						g.drawLine( arrow_p1_x, arrow_p1_y, arrow_p2_x, arrow_p2_y );
						g.drawLine( arrow_p2_x, arrow_p2_y, arrow_X, ( text_y + move_n + 3 ) );
					}else {
						g.setColor(0xffffb700);
						g.fillTriangle( arrow_X, ( text_y + move_n + 3 ), arrow_p1_x, arrow_p1_y, arrow_p2_x, arrow_p2_y );
					}
				}
			}
			// back_fl 0 (the main menu) draws no Back box.
			if( back_fl[menuno-1] != 0 ) {
				// Back box at the bottom right, filled with black text while kp is 7; an outline
				// and the Menu label are drawn on the left.
				neww = width - 40;
				newh = this.getHeight() - ( tempf.getHeight() + 7 );
				if( kp == 7 ){
					g.fillRect( neww, newh, 39, tempf.getHeight() + 6 );
				} else{
					g.drawRect(neww, newh, 39, (tempf.getHeight() + 6 ));
				}
				short backTextX = (short) (width -20-tempf.stringWidth("Back")/2 + 1);
				short backtextY = (short)(newh + 5);
				if( kp == 7 ) g.setColor(0, 0, 0);
				g.drawString("Back", backTextX, backtextY, Graphics.TOP | Graphics.LEFT);
				g.drawRect(0, (backtextY - 5 ), 39, (tempf.getHeight() + 6 ));
				g.drawString("Menu", this.width - 157 - tempf.stringWidth("Menu")/2 + 1, ( backtextY ), Graphics.TOP | Graphics.LEFT);
			}
		}

public void draw_Health_Energy_Bars(Graphics g){

	// Draws both health bars, main.vd's power bar, the portrait frames and the round clock from
	// live fighter values on every frame.
	Font smallf= Font. getDefaultFont();
	g.setFont(smallf);
	g.setColor(0, 0, 0);
	g.fillRect(0, 3, width, 6);
	g.fillRect(0, 9, 88, 6);
	g.setColor(255, 255, 255);
	g.drawLine(0, 4, width, 4);
	g.drawLine(0, 10, 88, 10);
	g.setColor(153, 153, 153);// to cange d colour of health bar part
	g.fillRect(0, 5, width , 2);
	g.fillRect(0, 11, 84, 2);
	g.setColor(204, 204, 204);
	g.drawLine(0, 7, width , 7);
	g.drawLine(0, 13, 88, 13);
	//HEALTH DISPLAY
	byte health_show = (byte) ( main.vd.health / 4 + 1 );
	// Health bars use 2 px per unit of health / 4 + 1, so 100 health gives 26 units, 52 px.
	// main.vd's bar grows right from x 24; main.en's starts at 111 + (20 - units) * 2, so it
	// always ends at x 151 and grows left, for example 40 health gives 11 units from 129 to 151.
	byte enemy_health_show = (byte) ( main.en.health / 4 + 1 );
 	g.setColor(255, 0, 0);
	g.fillRect(24, 4, health_show*2, 3);
	g.fillRect(111 + (20 - enemy_health_show)*2, 4, enemy_health_show*2, 3);
	// Power bar: 4 px per full 10 power from x 15, so 100 power is 40 px.
	byte health_show1 = (byte) ( main.vd.power / 10 );
	g.setColor(0, 255, 0);
	g.fillRect(15, 11, health_show1*4, 3);
	g.setColor(156, 156, 156);
	g.fillRoundRect( 0, 2, 25, 25, 5,5);
	g.setColor(156, 156, 156);
	g.fillRoundRect( 0, 2, 25, 25, 5,5);
	g.fillRoundRect( 151, 2, 25, 25, 5,5);
	g.setColor(255, 255, 255);
	g.fillRoundRect( 1, 2, 24, 24, 5,5);
	g.fillRoundRect( 151, 2, 24, 24, 5,5);
	g.setColor(51, 51, 51);
	g.fillRoundRect( 1, 3, 23, 23, 5,5);
	g.fillRoundRect( 152, 3, 23, 23, 5,5);
	g.setColor(255, 255, 255);
	g.fillArc( (width/2)-11, 1, 22, 22, 0, 360);
	g.setColor(51, 51, 51);
	g.fillArc(  (width/2)-10, 2, 20, 20, 0, 360);
	g.setClip(5, 3, 21, 22);
	g.drawImage(main.vd.head_icon, 1, 7, Graphics. TOP | Graphics. LEFT);
	g.setClip(0, 0, width, height);
	// Each opponent's head icon has its own x offset.
	if(main.en.EnemyName == Enemy.BOXER)
		g.drawImage(main.en.head_icon, 155, 7, Graphics. TOP | Graphics. LEFT);
	else if(main.en.EnemyName == Enemy.BELLY)
		g.drawImage(main.en.head_icon, 156, 7, Graphics. TOP | Graphics. LEFT);
	else//shadow
		g.drawImage(main.en.head_icon, 158, 7, Graphics. TOP | Graphics. LEFT);
	g.setClip(0, 0, width , height );
	g.setColor(255, 0 ,0);
	// Seconds left, shown with two digits: time_counter 855 leaves 45 ticks, 4 s, drawn as 04;
	// under 1 s it shows 00.
	String stimr = (900-time_counter)/10+"";
	if((900-time_counter)/10 >= 10) {

		g.drawString(stimr, (width/2)-6, 3, Graphics.TOP | Graphics.LEFT);
	} else if((900-time_counter)/(10) - 1 >= 0)
		g.drawString("0"+stimr,(width/2)-6, 3, Graphics.TOP | Graphics.LEFT);
	else
		g.drawString("00", (width/2)-6, 3, Graphics.TOP | Graphics.LEFT);

}
	/**
	 * Draws img mirrored through a new Sprite each call; the mirror turns about the sprite's
	 * reference point, which is why callers pass x plus the image width.
	 */
	private void drawFlip(Graphics g, Image img, int x, int y) {
		spr=new Sprite(img);spr.move(x, y);spr.setTransform(Sprite.TRANS_MIRROR);spr.paint(g);
	}

	public void drawbackground(Graphics g) {
		    //gradient
			g.setColor(0x00223039);
			g.fillRect(0,0,width,height);
			g.setColor(0x002d3f4b);//middle
			g.fillRect(0,0,width,height);
			g.setColor(0x00001c31);//down
			g.fillRect(0,78,width,height);
			//sun
   		  	g.setClip(0, 0 , width, height);
			g.setColor(0x00afbacf);
			// The sun sits at world x 259 and moves with the camera like the scenery.
			g.fillArc(259-screen_x, -20, 70, 70, 0, 360);
		 	// Every entry is looked at, since the entries are not in x order. Those right of the
		 	// screen are skipped.
		 	for(byte i=0;i<element_x.length;++i) {
					if(element_x[i] > ( screen_x + width )) {
						continue;
					}
					// Types 1 to 7 draw cloud, mountainright, leftcliff, star, mountainleft,
					// leftrock and base; 8 to 10 draw base, leftcliff and leftrock mirrored. An
					// image that failed to load is skipped.
					switch( element_type[i] ) {
						case 1:
							if(cloud != null )
							g.drawImage(cloud, element_x[ i ] - screen_x , element_y[ i ]- screen_y , Graphics. TOP | Graphics. LEFT);
							break;

						case 2:
							if(mountainright != null )
							g.drawImage(mountainright, element_x[ i ] - screen_x , element_y[ i ]- screen_y, Graphics. TOP | Graphics. LEFT);
							break;

						case 3:
							 if(leftcliff != null )
							g.drawImage(leftcliff, element_x[ i ] - screen_x , element_y[ i ]- screen_y , Graphics. TOP | Graphics. LEFT);
							break;
						case 4:
							if(star != null )
							g.drawImage(star, element_x[ i ] - screen_x , element_y[ i ]- screen_y, Graphics. TOP | Graphics. LEFT);
							break;

						case 5:
							if(mountainleft != null )
							g.drawImage(mountainleft, element_x[ i ] - screen_x , element_y[ i ]- screen_y,Graphics. TOP | Graphics. LEFT);
							break;

						case 6:
							if(leftrock != null )
							g.drawImage(leftrock, element_x[ i ] - screen_x , element_y[ i ]- screen_y , Graphics. TOP | Graphics. LEFT);
							break;

						case 7:
							if(base != null )
							g.drawImage(base, element_x[ i ] - screen_x , element_y[ i ]- screen_y , Graphics. TOP | Graphics. LEFT);
							break;

						case 8:
							if(base != null )
							drawFlip( g, base, (element_x[ i ] - screen_x + base.getWidth()), element_y[ i ]- screen_y);
							 break;

						case 9:
							if( leftcliff  != null )
							drawFlip( g,leftcliff,(element_x[ i ] - screen_x + leftcliff.getWidth()), element_y[ i ] - screen_y );
							 break;

						case 10:
							if( leftrock != null )
							drawFlip( g,leftrock ,(element_x[ i ] - screen_x + leftrock. getWidth()), element_y[ i ] - screen_y );
							 break;
					}
		}

   }
}

/*
 * Animates and draws one of three computer-controlled fighters from lookup tables of body-part
 * rectangles and pose sequences. select_enemy has to run first: it loads the sprite sheets on the
 * level screen and points the shared table fields at the chosen fighter's data. perform_action
 * then picks a sequence of pose numbers with x and y deltas for each step. update steps through
 * that sequence once per call and works out where each of six body parts sits. draw clips and
 * paints each part from its sheet, mirrored when the fighter faces left. These methods share state
 * with main.screen and main.vd through action strings and flags that both update and
 * perform_action read and write.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Position uses two pairs. x and y move during an action, while ex and ey hold the resting point
 * that most actions restart from. ex changes only in select_enemy, in the falling shift of
 * perform_action, and in update when a walk, fall, two reactions or a flying kick ends.
 */
class Enemy extends Sprite
{
	Jcvd main;
	/**
	 * Per-fighter sheets, each holding many part images. draw shows one part at a time by
	 * clipping. For ANTI_VAN only heads is loaded, and its other parts come from main.vd's sheets.
	 */
	Image heads,hands0,torsos0,legs1,legs2;
	/**
	 * The two leg sheets used by BOXER, picked by lleg and rleg in draw.
	 */
	Image legs[]=new Image[2];
	Image head_icon;
	
	/**
	 * Action codes accepted by perform_action; each one selects a pose sequence and sets
	 * main.screen.enaction.
	 */
	final static byte
	STAND=1,
	PUNCH=2,
	SWEEP=3,
	JABBLING_LOW_KICK=4,
	KICK_ON_HEAD=5,
	FLYING_KICK=6,
	SOFT_KICK=7,
	PUNCH1=8,
	KICK_360=9,
	JUMP_360=10,
	CROUCH=12,
	JUMP=13,
	WALK=15,
	FALL=16,
	REACTION_STOMACH=17,
	REACTION_FACE_KICK=18,
	REACTION_FACE=19,
	REACTION_STOMACH_WITH_FALL=20,
	REACTION_FACE_KICK_WITH_FALL=21,
	REACTION_FACE_WITH_FALL=22,
	SPLIT_PUNCH=23,
	BLOCK=24,
	WIN=25;
	
	/**
	 * Fighter type codes passed to select_enemy and kept in EnemyName. The WIN case of
	 * perform_action matches them by their literal values 1, 2 and 3.
	 */
	final static byte
	ANTI_VAN =1,
	BOXER =2,
	BELLY =3;
	/**
	 * Width of the standing pose. update shifts mirrored poses by their difference from it, so
	 * poses of other widths stay lined up with the standing one.
	 */
	byte stand_width=0;
	/**
	 * Left edge of the mirrored pose. update sets it when facing left, and draw puts the shadow
	 * there.
	 */
	short x1 = 0;
	byte EnemyName=0;

	/**
	 * Part rectangles: for part number n, *_x[n] and *_y[n] give its top-left inside its sheet,
	 * and *_w[n] and *_h[n] give its size. select_enemy fills in the real tables, replacing these
	 * empty ones.
	 */
	byte head_x[]=new byte[0];
	byte head_y[]=new byte[0];
	byte head_w[]=new byte[0];
	byte head_h[]=new byte[0];
	byte torso_x[]=new byte[0];
	byte torso_y[]=new byte[0];
	byte torso_w[]=new byte[0];
	byte torso_h[]=new byte[0];
	byte legs_x[]=new byte[0];
	byte legs_y[]=new byte[0];
	byte legs_w[]=new byte[0];
	byte legs_h[]=new byte[0];
	byte hands_x[]=new byte[0];
	byte hands_y[]=new byte[0];
	byte hands_w[]=new byte[0];
	byte hands_h[]=new byte[0];

	/**
	 * frames holds six part numbers per pose in the order head, torso, right hand, left hand,
	 * right leg, left leg. frames_x and frames_y hold the matching offsets from x and y. frames_w
	 * and frames_h hold one width and one height per pose.
	 */
	byte frames[]=new byte[0]; 
	byte frames_x[]=new byte[0]; 
	byte frames_y[]=new byte[0]; 
	byte frames_w[]=new byte[0]; 
	byte frames_h[]=new byte[0]; 
	 byte  attack_frames_of_leg[]=new byte[0];
	 byte  attack_frames_of_hand[]=new byte[0];
	  /**
	   * The running action: the pose number for each step, plus the x and y deltas applied at that
	   * step. update reads all three with the same frame_counter, so each sequence's three arrays
	   * must be the same length.
	   */
	  byte curr_frames[] = new byte[0];
	  byte  curr_frames_y[]=new byte[0];
	  byte  curr_frames_x[]=new byte[0];
	/**
	 * One-step standing sequence. update compares curr_frames to this exact array by reference, so
	 * while it is current the fighter keeps updating even with main.vd.enemy_start false.
	 */
	byte stand[]={0};
	byte stand_x[]={0};
	byte stand_y[]={0};
	 
	String dir = "left";//values can be left or right

	byte heads_img_width=0;

	short x =191,y=50,ex=191,ey=50; 

	/**
	 * Six-slot scratch array for findmin. The curr_*_img_no fields are the part numbers of the
	 * current pose; update sets them and draw reads them.
	 */
	int sort_array[]={0,0,0,0,0,0}, curr_head_img_no, curr_torso_img_no, curr_rhand_img_no, curr_lhand_img_no, curr_rleg_img_no, curr_lleg_img_no;

	/**
	 * frameno is where the current pose starts in frames, which is the pose number times 6.
	 * frame_counter is the current step within curr_frames.
	 */
	int max_val=0,min_val=0; int frameno=0; byte frame_counter;
   /**
    * my_* are world positions of each part's top-left, before draw subtracts the screen scroll.
    * body_part_* and quadrant_value are both input and output of
    * decide_width_height_for_collision.
    */
   int  my_torso_x,my_torso_y,my_head_x,my_head_y,my_rhand_x,my_rhand_y,my_lhand_x,my_lhand_y,my_rightleg_x,my_rightleg_y,my_leftleg_x,my_leftleg_y,curr_img_width = 0,curr_img_height = 0,curr_stunt_width,curr_stunt_height,    temp,curr_stunt_x,body_part_x,body_part_y,body_part_w,body_part_h,quadrant_value;

     
     boolean part_present=false;
     
     byte health=100,power=100;
     byte lhand,lleg,torso,rleg, rhand;//lleg and rleg select the leg image in draw
     byte hands0_img_width, legs0_img_width, legs1_img_width, torsos0_img_width;

   
	/**
	 * Starts on the standing sequence. No sheets or part tables exist until select_enemy runs.
	 */
	public Enemy(Jcvd main)
	{
		this.main = main;
		curr_frames=stand;
		curr_frames_x=stand_x;
		curr_frames_y=stand_y; 
		
	}

	/**
	 * Resets health, power, facing and position for a new fight, drops the old sheets, then loads
	 * the chosen fighter's sheets and points every table field at its data.
	 */
	public void select_enemy(byte enemyType)
	{
		curr_frames=stand;
		curr_frames_x=stand_x;
		curr_frames_y=stand_y; 
		health=100;
		power=100;
		x=281;
		y=91;
		ex=281;
		ey=91;
		dir="left";
		// Part positions are set to -1 until update computes the first pose.
		my_head_x=-1; 
		my_head_y=-1; 
		my_torso_x=-1; 
		my_torso_y=-1; 
		my_rhand_x=-1; 
		my_rhand_y=-1; 
		my_lhand_x=-1; 
		my_lhand_y=-1; 
		my_rightleg_x=-1; 
		my_rightleg_y=-1; 
		my_leftleg_x=-1; 
		my_leftleg_y=-1;

		// Sheets are released and reloaded only on the level screen. On any other screen the
		// earlier sheets stay, and their widths are read again below.
		if(main.screen.drawtype=="level")
		{
			heads=null;
			hands0=null;
			torsos0=null;
			legs1=null;
			legs2=null;
			head_icon=null;

			if(legs[0]!=null)
				legs[0]=null;

			if(legs[1]!=null)
				legs[1]=null;
		}

		// Requests a collection after the references are dropped, so the old sheets can be
		// reclaimed before the new ones load.
		System.gc();


		switch(enemyType)
		{
		case(ANTI_VAN ):
			{
				// Only the head tables belong to this fighter. Every other part table and the pose
				// table are shared from main.vd, so this fighter's pose numbers index
				// main.vd.frames.
				stand_width=22;
				if(main.screen.drawtype=="level")
				{
					// Load errors are caught and dropped. EnemyName is set only after every load
					// in the block succeeds, so otherwise it keeps its earlier value.
					try{
						head_icon=Image.createImage("/Antihead.png");
						heads=Image.createImage("/Anti/heads.png");


						EnemyName=ANTI_VAN ;
					}catch(Exception e){}
				}

				// Read outside the try, from whatever heads holds at this point.
				heads_img_width=(byte)heads.getWidth();


				byte
				hx[]={0,11,18,25,37,60,72,83,94,48,102},

				hy[]={0,0,0,0,0,0,0,0,0,0,0},

				hw[]={11,7,7,12,11,12,11,11,8,12,11},

				hh[]={12,9,9,12,12,11,10,11,11,12,11};

				head_x=hx ;
				head_y=hy ;
				head_w=hw ;
				head_h=hh;



				torso_x=main.vd.torso_x;
				torso_y=main.vd.torso_y;
				torso_w=main.vd.torso_w;
				torso_h=main.vd.torso_h;

				legs_x=main.vd.legs_x;
				legs_y=main.vd.legs_y;
				legs_w=main.vd.legs_w;
				legs_h=main.vd.legs_h;

				hands_x =main.vd.hands_x;
				hands_y =main.vd.hands_y;
				hands_w =main.vd.hands_w;
				hands_h=main.vd.hands_h;

				frames =main.vd.frames;
				frames_x =main.vd.frames_x;
				frames_y =main.vd.frames_y;
				frames_w =main.vd.frames_w;
				frames_h=main.vd.frames_h;

				attack_frames_of_leg=main.vd.attack_frames_of_leg;
				attack_frames_of_hand=main.vd.attack_frames_of_hand;

			}
			break;

		case(BOXER):
			{
				stand_width=22;
				if(main.screen.drawtype=="level")
				{
					try{

						// Two leg sheets go into legs[0] and legs[1], which update's division by
						// 16 selects between.
						legs[0] = Image.createImage( "/Boxer/legs.png" );
						legs[1] = Image.createImage( "/Boxer/legs1.png" );
						torsos0=Image.createImage("/Boxer/torso.png");
						hands0= Image.createImage("/Boxer/hands.png");
						heads= Image.createImage("/Boxer/heads.png");
						head_icon=Image.createImage("/Boxerhead.png");

						EnemyName=BOXER;
					}catch(Exception e){}
				}

				// The widths feed the mirrored drawing in draw, which needs each sheet's full
				// width to find a part's column in the flipped image.
				heads_img_width=(byte)heads.getWidth();	
				hands0_img_width=(byte)hands0.getWidth();
				legs0_img_width=(byte)legs[0].getWidth();
				torsos0_img_width=(byte)torsos0.getWidth();


				// This fighter's own tables: hx to hh for heads, tx to th for torsos, hs to hhs
				// for hands, and lx to lh for legs. Each index is a part number that appears in
				// fs.
				byte  hx[]={0,21,10},hy[]={0,0,0},hw[]={10,11,11},hh[]={11,11,10};


				byte tx[]={0,19,39,79,56,61,98,33,18,88,102,0},ty[]={0,0,0,18,15,0,19,22,20,0,0,20},tw[]={19,20,22,19,23,27,16,23,15,14,18,18},th[]={20,20,20,20,23,15,23,16,20,18,19,19};


				byte hs[]={13,28,47,69,31,77,51,47,0,33,37,33,66,24,14,59,0,70,0,0,42,0,0},
				hys[]={0,44,48,31,0,52,0,63,57,16,48,24,10,61,24,31,44,0,17,0,32,33,0},
				hws[]={18,9,15,15,20,10,19,30,24,31,10,18,19,23,19,10,28,22,20,13,17,14,0},
				hhs[]={17,15,15,21,16,16,15,6,15,8,13,16,21,10,20,23,13,10,16,16,16,10,0};


				byte lx[]={76,17,47,11,36,74,49,22,17,60,49,0,0,60,0,35,27,29,0,12,0,47,69,85,73,74,58,42,57,0,97,0},
				ly[]={0,84,54,0,81,54,37,0,43,0,0,0,90,81,52,0,0,40,72,0,44,66,0,0,65,39,37,0,0,0,39,85},
				lw[]={17,19,20,11,24,25,48,13,30,16,11,11,17,30,17,14,15,29,41,15,29,26,16,18,24,19,16,15,12,12,18,47},
				lh[]={37,35,27,50,29,33,17,43,41,36,33,52,28,41,38,40,40,26,13,40,28,39,37,39,40,26,26,38,36,44,39,13};



				// Six part numbers per pose, in the order head, torso, right hand, left hand,
				// right leg, left leg. Pose p starts at index 6*p.
				byte fs[]={
						0, 3,18, 0, 7,
						22, 0, 2,10,
						9, 9, 1, 0,
						1, 1, 9, 8,
						1, 0, 6,12,
						3, 3,11, 0, 
						3, 6, 5, 7,
						0, 1, 7, 7,
						8, 6,13, 2,
						5, 7, 7,31,
						31, 0, 8,14,
						19,24, 1, 0,
						9,13,22,17,
						16, 0,10,15,
						22,18,19, 0,
						3,18, 0,28,
						15, 0, 3,18,
						0, 7,14, 0,
						11,16,21,27,
						1, 0, 3,18, 
						0,25,26, 0, 
						3,11, 9,25,
						26, 0, 3,11,
						2,10, 2, 0, 
						1,20, 1, 1,
						8, 0, 1, 3,
						1, 1, 8, 2,
						11,16,17,21,
						20, 1, 4, 4,
						3,23, 5, 0,
						3,18,12, 7,
						22
				};

				// Offsets of each part from x, matched entry for entry with fs; fy holds the
				// vertical offsets the same way.
				byte fx[]={
						10, 4, 0,14, 3,13,11, 5,-1,
						20, 0,13,22,16,10,31, -1,19, 2,
						0, 1,12, 2, 6, 6, 0,0,16, 0,
						10,14,19, 0, 6,32,35,13,21, 4,
						0,40,39,17,11,17, 3,0,11, 3,
						0, 6, 0, 7, 6, 1,-1, 1, 0,10,
						6,10, 4, 0,14, 4,11,10, 4, 0,
						14, 5,11,13, 3,10, 2, 0,10,10,
						4, 0,14, 2,18,21,12, 0,26,11,
						27,18,10, 0,23, 9,20,23,17,32,
						12,21, 0,23,17,33,11,23, 0,14,
						1, 7,18, 0, 6, 1, 0,0,16, 4,
						17,10, 4, 0,15, 3,13
				};
				byte fy[]={
						-1, 5, 6, 5,20,22, 0, 6, 5, 7,
						24,25, 0, 6, 8, 8,21,23,8,12,
						0, 1,30,31,-1, 6, 2, 0,18,20,
						-1, 1, 5, 2, 4, 7, 3, 0, 2, 7,
						1, 3, 1, 8,-1, 7,23,25, 0, 8,
						9, 0,20,24, 0, 7, 9, 0,18,23,
						0, 6, 6, 6,22,23, 0, 6, 7, 6,
						20,22,-1, 7, 6, 7,22,24, 0, 6,
						7, 6,22,20, 0, 3, 3, 4,17,15,
						0, 3, 3, 2,18,20, 0, 6, 1, 8,
						23,21, 6,12, 0,14,30,27, 0, 4,
						4, 0,18,21,12,13,18, 0,34,30,
						5,11,12, 0,26,28
				};
				// One width and height per pose, used for the shadow, the mirroring shift in
				// update and the size passed to Sprite.update.
				byte fw[]={
						32,52,63,27,27,62,62,	
						36,36,59,32,32,40,34,
						57,41,49,48,39,42,26,
				},fh[]={
						63,61,63,84,61,35,15,
						63,64,68,63,63,61,49,
						44,51,63,69,57,73,52
				}
				;

				// Moves the resting height up by 5 for this fighter, and ey follows, so every
				// action that restores ey returns here.
				y -=5;
				ey=y;


				
				byte afl[]={0,9,4,10,6,9,12,9,13,9};
				byte afh[]={2,9,5,10,9,9,13,9,16,9};



				head_x=hx ;
				head_y=hy ;
				head_w=hw ;
				head_h=hh ;


				torso_x=tx ;
				torso_y=ty ;
				torso_w=tw ;
				torso_h=th ;

				legs_x=lx ;
				legs_y=ly ;
				legs_w=lw ;
				legs_h=lh ;

				hands_x =hs; 
				hands_y =hys; 
				hands_w =hws; 
				hands_h=hhs;

				frames =fs; 
				frames_x =fx; 
				frames_y =fy; 
				frames_w =fw; 
				frames_h=fh;

				attack_frames_of_leg=afl;
				attack_frames_of_hand=afh;

			}
			break;//boxer code completed
		case(BELLY):
			{
				// Standing pose 28 wide. Mirrored poses for this fighter shift by their difference
				// from 28 rather than 22.
				stand_width=28;

				if(main.screen.drawtype=="level")
				{
					try{

						legs1= Image.createImage("/Belly/leg1.png");
						legs2=Image.createImage("/Belly/leg2.png");
						torsos0=Image.createImage("/Belly/torso.png");
						hands0= Image.createImage("/Belly/hands.png");
						heads= Image.createImage("/Belly/heads.png");
						head_icon=Image.createImage("/Bellyhead.png");
						// Here the widths are read inside the try, so they keep their earlier
						// values if any load fails.
						hands0_img_width=(byte)hands0.getWidth();	
						legs0_img_width=(byte)legs1.getWidth();
						legs1_img_width=(byte)legs2.getWidth();
						torsos0_img_width=(byte)torsos0.getWidth();
						heads_img_width=(byte)heads.getWidth();	
						EnemyName=BELLY;
					}catch(Exception e){}
				}

				byte hx[]={63,51,39,28,14,0,74,85,97},hy[]={0,0,0,0,0,0,0,0,0},hw[]={11,12,12,11,14,14,11,12,14},hh[]={13,14,13,12,15,13,13,14,15};
				byte tx[]={28,29,0,0,37,0,96,0,93,71,58,58,92},ty[]={35,0,0,95,67,63,0,37,99,68,32,0,33},tw[]={30,29,29,35,34,37,28,28,33,32,34,38,32},th[]={32,35,37,32,35,32,33,26,28,35,35,32,35};
				byte lx[]={0,68, 22,  26,  41, 47,  59,0,41,0,  68, 53, 81, 42, 73, 59, 19, 0,  0,  0,  83, 37, 42, 57, 38, 62},
				ly[]={57,0,  57, 0,   53, 0,   53, 33,33,0,  76, 82, 76, 33, 33, 33, 0,  33, 57, 0,  0,  71, 52, 0,  0,  52},
				lw[]={22,26, 19, 21,  18, 21,  29, 41,44,26, 13, 15, 11, 17, 20, 14, 19, 42, 37, 19, 21, 20, 20, 26, 19, 37},
				lh[]={35,33, 35, 32,  29, 31,  23, 24,20,33, 21, 15, 20, 19, 19, 19, 31, 24, 44, 33, 27, 28, 19, 33, 33, 44};

				byte hs[]={ 46,  113, 85,  107, 6,   98,  97,64,30,29,35,0,52,18,61,29,82,73,93,67,0 },
				hys[]={ 45,  0,   14,  10,  25,  48,  0, 14,11,0,27, 0, 28,25,50,43,48,28,27,0, 0 },
				hws[]={ 15,  8,   11,  15,  12,  21,  16,21,34,38,17,29,21,11,21,17,16,14,29,30,0 },
				hhs[]={ 17,  6,   15,  17,  32,  14,  16,14,16,11,16,25,21,38,14,16,16,21,21,14,0 };

				// Pose table for this fighter: six part numbers per pose, with pose p at index
				// 6*p.
				byte fs[]={
						0, 2,10, 2, 1,14,
						0, 4,10, 2, 4,14,0, 4,10, 2,20,15,0, 2,
						10, 2,19,14,1, 1, 6, 0, 1,14,  0, 6,19, 6,
						5,15, 0, 6,11, 6, 5, 9, 0, 1,  6, 9, 5,11,
						0, 4,10, 2, 4,15, 0, 6,11, 6,  5,15, 3, 7,
						12,20, 6,16, 3, 7,12, 2, 8,16, 0, 2, 9, 9,
						2,12, 2, 3, 5, 1, 3,13, 6,10, 14,15,22,23,  
						7,11,14,16,22,24, 8,12,17,18, 25,25, 4, 5, 7,
						2, 9,21, 5, 8,13,13,18,18,5, 9, 8,20, 7, 7,
						2, 4,13,13, 4,14, 2, 4,13,13,  4,15, 2, 4,
						13,13, 4,14, 2, 3,13,13, 4,14
				},

				fx[]={
						17, 9, 0,29, 6,16,17, 6,-1,32,11,23,18, 7,-1,
						33,10,26,18, 9, 0,29, 8,19,21, 9, 0,32, 1,17,
						14, 5,15, 5, 0,12,14, 6,10, 0, 1, 4, 18,6 , 0,
						17, 2,18,20, 9, 0,35,13,25,12, 5, 8, 2, 0,14,
						5,0,14, 0,15,7,10, 6, 19, 0,18,12,13, 2,
						4, 10,0,11,17,16, 0,32,20,27,26,  7, 0,32, 8,
						10,24,4,  0,36, 1,11,50,24,43, 47,  0, 1, 0, 1,
						1,25,8,25,0,   10, 7,18,26,31, 17,  30,0,0,46,54,
						8, 3,0,16,8,   19,8,  3, 0,16,  8,  20,8,3,0,16,
						8,20,8,3, 0,16,8, 20
				},

				fy[]={
						0, 8,10,13,25,38, -1, 9,11,12,33,38,  0, 9,12,12,
						31,37, 0, 9,11,15,28,41,  0, 5, 7,10,20,31,  0, 10,
						11,11,30,40,  1,12, 0,11,31,31,  0,7,9,9,30,37,
						0, 10,12,14,35,41,  1,11, 0,13,31,42,
						0,10,10,0,28,33,  0, 9, 11,11,25, 32, 0,
						7, 12, 8,25,40,  0,13,9,9,30,43,  0,6,4,
						7,32,27,  0,7,  3, 7,32,27,  29,20,16,33,
						0,11, 0,8,14,8,  29,29,24,14,  2,0,3,1,
						13, 0,21, 0,  14,8,17,27,  0,1,53,58,
						15,28,  0, 0,51,57,16,28,  0,1,53,58,
						15,28,  0,1, 52,57
				},


				fw[]={
						48,40,43,40,47,46,39,55,46,
						37,44,62, 48,51,49,52,76,
						45,68,96, 39,40,40,40,
				},fh[]={
						65,58,62,61,53,61,64,61,64,
						62,64,63, 60,62,60,60, 55,62,47,
						38, 82, 80, 82, 81,
				}
				;



				// Moves the resting height up by 2; ey follows as for BOXER.
				y -=2;
				ey=y;



				byte afl[]={0,10};
				byte afh[]={2,10};


				head_x=hx ;
				head_y=hy ;
				head_w=hw ;
				head_h=hh ;


				torso_x=tx ;
				torso_y=ty ;
				torso_w=tw ;
				torso_h=th ;

				legs_x=lx ;
				legs_y=ly ;
				legs_w=lw ;
				legs_h=lh ;

				hands_x =hs; 
				hands_y =hys; 
				hands_w =hws; 
				hands_h=hhs;

				frames =fs; 
				frames_x =fx; 
				frames_y =fy; 
				frames_w =fw; 
				frames_h=fh ;

				attack_frames_of_leg=afl;
				attack_frames_of_hand=afh;
			} 
			break;
		}
	}





	/**
	 * Cuts the body_part_* rectangle down to the quarter chosen by quadrant_value: 0 keeps all of
	 * it, 1 is top-left, 2 top-right, 3 bottom-left, 4 bottom-right. Any other value leaves it
	 * unchanged. Example: x=10, y=0, w=20, h=30 with quadrant 4 gives x=20, y=15, w=10, h=15.
	 * Halving uses integer division, so an odd size loses its last pixel.
	 */
	public void decide_width_height_for_collision()
	{
		switch(quadrant_value)
		{
		case(0): 
			body_part_x=body_part_x;
			body_part_y=body_part_y;
			body_part_w=body_part_w;
			body_part_h=body_part_h;
			break;
		case(1):
			body_part_x=body_part_x;
			body_part_y=body_part_y;
			body_part_w/=2;
			body_part_h/=2;
			break;
		case(2):
			// x moves by half the width before the width is halved, so the offset uses the full
			// width.
			body_part_x+=body_part_w/2;
			body_part_y=body_part_y;
			body_part_w/=2;
			body_part_h/=2;
			break;
		case(3):
			body_part_x=body_part_x;
			body_part_y+=body_part_h/2;
			body_part_w/=2;
			body_part_h/=2;
			break;
		case(4):
			body_part_x+=body_part_w/2;
			body_part_y+=body_part_h/2;
			body_part_w/=2;
			body_part_h/=2;
			break;
		}
	}




	/**
	 * Advances the current action by one step per call. It applies that step's x and y delta, then
	 * places all six parts of the step's pose, mirrored when facing left. Steps advance only while
	 * main.vd.enemy_start is set, the stand array is current, or the win sequence runs. After the
	 * last step it goes back to standing and resets the shared action state. It ends by passing
	 * the pose's box to Sprite.update.
	 */
	public void update() 
	{

		// On the last step: if main.screen.vdaction is somersault, the facing of this fighter and
		// of main.en is swapped. If this fighter's action is flying, the distance it travelled is
		// stored in ex.
		if(frame_counter==curr_frames.length-1)
		{

			if(main.screen.vdaction.equals("somersault"))
			{
				main.screen.move=false;

				if(dir.equals("right"))
				{
					dir="left";
					main.en.dir="right";
				}
				else if(dir.equals("left"))
				{
					dir="right";
					main.en.dir="left";
				}
			}
			else if(main.screen.enaction.equals("flying"))
			{
				ex = x;
			}
		}

		// Past the last step. Walk, fall and the two listed reactions keep their final x as the
		// new rest point. Other actions return to ex the next time perform_action runs. y always
		// snaps back to ey.
		if(frame_counter>=curr_frames.length)
		{
			if(main.screen.enaction=="walk" || main.screen.enaction.equals("fall") || main.screen.enaction.equals("refacekick") || main.screen.enaction.equals("restomach"))
				ex=x;

			curr_frames=stand;
			curr_frames_x=stand_x;
			curr_frames_y=stand_y; 


			frame_counter = 0;


			y=ey;

			main.screen.enemy_auto=false;
			main.screen.enaction="stand";

			main.vd.enemy_start=false;

		}



		if(dir.equals("right"))
		{

			if((frame_counter<curr_frames.length) && ((main.vd.enemy_start ) || (curr_frames==stand)||(main.screen.enaction=="win")))
			{
				frameno=0;
				// Example: pose 2 starts at frames[12], so its head part is frames[12] and its
				// left leg part is frames[17].
				frameno=(curr_frames[frame_counter]*6);
				curr_img_width=frames_w[curr_frames[frame_counter]];
				curr_img_height=frames_h[curr_frames[frame_counter]];

				if(main.screen.enaction!="walk")
				{
					// Outside a walk, the step delta is applied only while x is above 28.
					// Otherwise x is held at ex + (28 - ex), which is 28.
					if(x>28)
						x+=curr_frames_x[frame_counter];
					else
					{
						short x1=(short)(28-ex);
						x=(short)(ex+x1);

					}
				}

				else if((main.screen.enaction=="walk")&&(main.screen.en_dir==1))
				{
					// Walking with en_dir 1: x steps down only if the result stays above 28.
					if((x-curr_frames_x[frame_counter])>28)
						x -=curr_frames_x[frame_counter];

				}

				else if((main.screen.enaction=="walk")&&(main.screen.en_dir==3))
					if((x+curr_img_width)<(main.vd.x-8))
						x+=curr_frames_x[frame_counter];

				// The vertical delta applies in every case and has no bound.
				y+=curr_frames_y[frame_counter];


				 curr_head_img_no=frames[frameno];
				// Facing right, each part sits at x and y plus its offset from the pose table,
				// used as it is.
				my_head_x=x+frames_x[frameno];
				my_head_y=y+frames_y[frameno];

				curr_torso_img_no=frames[frameno+1];
				my_torso_x=x+frames_x[frameno+1];
				my_torso_y=y+frames_y[frameno+1];

				 curr_rhand_img_no=frames[frameno+2];
				my_rhand_x=x+frames_x[frameno+2];
				my_rhand_y=y+frames_y[frameno+2];

				 curr_lhand_img_no=frames[frameno+3];
				my_lhand_x=x+frames_x[frameno+3];
				my_lhand_y=y+frames_y[frameno+3];

				curr_rleg_img_no=frames[frameno+4];
				my_rightleg_x=x+frames_x[frameno+4];
				my_rightleg_y=y+frames_y[frameno+4];

				 curr_lleg_img_no=frames[frameno+5];
				my_leftleg_x=x+frames_x[frameno+5];
				my_leftleg_y=y+frames_y[frameno+5]; 

				frame_counter++;
			}	
		}
		else
		{

			if((frame_counter<curr_frames.length) && ((main.vd.enemy_start ) || (curr_frames==stand)||(main.screen.enaction=="win")))
			{
				frameno=0;
				frameno=(curr_frames[frame_counter]*6); 
				 curr_img_width=frames_w[curr_frames[frame_counter]];
				curr_img_height=frames_h[curr_frames[frame_counter]];

				if(main.screen.enaction!="walk")
				{
					// Facing left, the delta is subtracted, so the same sequence runs the other
					// way. At 440 or more, x is held at ex - (ex - 440), which is 440.
					if(x<440)
						x-=curr_frames_x[frame_counter];
					else
					{
						short x1=(short)(ex-440);//regarding the screen width 
						x=(short)(ex - x1);

					}
				}

				else if((main.screen.enaction=="walk")&&(main.screen.en_dir==3))
				{
					// Walking with en_dir 3 while facing left: x steps up only if the pose's right
					// edge stays below 485. In both facings, en_dir 1 lowers x and en_dir 3 raises
					// it.
					if(((x+curr_frames_x[frame_counter])+curr_img_width)<(485))
						x +=curr_frames_x[frame_counter];

				}

				else if((main.screen.enaction=="walk")&&(main.screen.en_dir==1))
					if((main.vd.x+main.vd.curr_img_width)<(x-5))
						x-=curr_frames_x[frame_counter];


				y+=curr_frames_y[frame_counter];
				// shift the mirrored frame by its width difference to the standing frame
				if(stand_width<curr_img_width)
				{
					// Example: stand_width 22 and a 32-wide pose give x1 = x - 10. The pose's
					// right edge, x1 + 32, then stays at x + 22, the same place as the standing
					// pose's right edge.
					x1 = (short) (x - (curr_img_width - stand_width));
				}
					else if(stand_width>curr_img_width)
					{
						x1 = (short) (x + (stand_width - curr_img_width));
					}
					else
					{
						x1=x;
					}

					 // Mirrored offsets are measured from the pose's right edge: x1 + pose width -
					 // part width - offset. Example: pose width 40, head width 10, offset 5 gives
					 // x1 + 25. A head 5 pixels in from the left when facing right ends up 5
					 // pixels in from the right.
					 curr_head_img_no=frames[frameno];
					my_head_x=x1+ (curr_img_width-head_w[curr_head_img_no]-frames_x[frameno]);
					my_head_y=y+frames_y[frameno];



					curr_torso_img_no=frames[frameno+1];
					my_torso_x=x1+ (curr_img_width-torso_w[curr_torso_img_no] -frames_x[frameno+1]);
					my_torso_y=y+frames_y[frameno+1];

					curr_rhand_img_no=frames[frameno+2];
					my_rhand_x=x1+ (curr_img_width-hands_w[curr_rhand_img_no]-frames_x[frameno+2]);
					my_rhand_y=y+frames_y[frameno+2];




					 curr_lhand_img_no=frames[frameno+3];
					my_lhand_x=x1+ (curr_img_width-hands_w[curr_lhand_img_no]-frames_x[frameno+3]);
					my_lhand_y=y+frames_y[frameno+3]; 

					curr_rleg_img_no=frames[frameno+4];
					my_rightleg_x=x1+ (curr_img_width-legs_w[curr_rleg_img_no]-frames_x[frameno+4]);
					my_rightleg_y=y+frames_y[frameno+4]; 

					 curr_lleg_img_no=frames[frameno+5];
					my_leftleg_x=x1+ (curr_img_width-legs_w[curr_lleg_img_no]-frames_x[frameno+5]);
					my_leftleg_y=y+frames_y[frameno+5]; 

					frame_counter++;
			}
		}
		
		switch(EnemyName)//leg image index from the leg frame number
		{
		case(ANTI_VAN    ):
			 // ANTI_VAN's quotient indexes main.vd.legs in draw, not this object's legs.
			 lleg=(byte)(curr_lleg_img_no/26);
		    rleg=(byte)(curr_rleg_img_no/26);

		break;
		case(BOXER):
			 // Integer division picks the sheet: part 9 gives 9/16 = 0, the first sheet, and part
			 // 20 gives 20/16 = 1, the second.
			 lleg=(byte)(curr_lleg_img_no/16);
		      rleg=(byte)(curr_rleg_img_no/16);
		break;
		case(BELLY):
			 // For BELLY the quotient is 0 for legs1 or 1 for legs2, and draw switches on it.
			 lleg=(byte)(curr_lleg_img_no/13);
		      rleg=(byte)(curr_rleg_img_no/13);

		break;
		}
		// The leftmost x of the six parts becomes the left edge passed to Sprite.update, and the
		// pose's width and height its size.
		curr_stunt_x=findmin(my_head_x,my_torso_x,my_rhand_x,my_lhand_x,my_rightleg_x,my_leftleg_x);
		curr_stunt_width=curr_img_width;
		curr_stunt_height=curr_img_height;


		super.update(curr_stunt_x, y,curr_stunt_width,curr_stunt_height);

	}


	/**
	 * Sorts the six values into ascending order in sort_array by comparing and swapping pairs (15
	 * comparisons). It stores the largest in max_val and returns the smallest. Example: 30, 25,
	 * 40, 22, 28, 35 gives 22 returned and max_val 40. The parameters shadow the fields with the
	 * same names.
	 */
	int findmin(int my_head_x,int my_torso_x,int my_rhand_x,int my_lhand_x,int my_rightleg_x,int my_leftleg_x)
	{

		sort_array[0]=my_head_x;
		sort_array[1]=my_torso_x;
		sort_array[2]=my_rhand_x;
		sort_array[3]=my_lhand_x;
		sort_array[4]=my_rightleg_x;
		sort_array[5]=my_leftleg_x;

		for(byte i=0;i<5;i++)
		{
			for(byte j=(byte) (i+1);j<=5;j++)
			{
				if(sort_array[i]>sort_array[j])
				{
					temp=sort_array[i];
					sort_array[i]=sort_array[j];
					sort_array[j]=temp;
				}
			}
		}
		max_val=sort_array[5];
		min_val=sort_array[0];
		return min_val;
	}






	/**
	 * Starts an action by setting main.screen.enaction and pointing the three curr_frames arrays
	 * at that action's sequence, chosen by EnemyName where fighters differ. If a fighter has no
	 * entry for an action, the previous sequence stays. Most cases leave frame_counter as update
	 * left it, which is 0 once an action has finished.
	 */
	public void perform_action(byte choice)
	{
		switch(choice)
		{
		case(STAND):
		{
			// A new one-step array, not the stand field; update treats only the stand field itself
			// as standing.
			byte sf[]={0},sx[]={0},sy[]={0};
			curr_frames=sf;
			curr_frames_x=sx;
			curr_frames_y=sy;
		}
		break;
		case(PUNCH):
			main.screen.enaction="punch";
		switch(EnemyName)
		{

		case(ANTI_VAN):
		{
			byte pf[]={0,44,0};
			byte px[]={0,0,0};
			byte py[]={0,0,0};
			curr_frames=pf;
			curr_frames_x=px;
			curr_frames_y=py;
		}
		break;

		case(BOXER):
		{
			byte pf[]={0,1,0};
			// The deltas add up to zero, 0 + 6 - 6 for x and 0 + 2 - 2 for y, so the punch ends
			// where it started.
			byte px[]={0,6,-6};
			byte py[]={0,2,-2};

			curr_frames=pf;
			curr_frames_x=px;
			curr_frames_y=py; 
		}
			break;

		case(BELLY):{

			byte pf[]={0,4,5,6,0};
			byte px[]={0,4,10,3,-17};
			byte py[]={0,5,-7,-4,6};

			curr_frames=pf;
			curr_frames_x=px;
			curr_frames_y=py; 
		}
		break;
		}


		// Each attack starts from the resting position. Clearing is_collision and hit_taken keeps
		// flags from the previous action from carrying over into this one.
		x=ex;
		y=ey;

		main.screen.is_collision=false;
		main.screen.hit_taken=false;


		break;
		case(SWEEP):
		{
			main.screen.enaction="sweep";
			// Not chosen by EnemyName. The same pose numbers serve every fighter, each looking
			// them up in its own pose table.
			byte sf[]={0,3,26,27,28,0};
			byte sx[]={0,0,17,5, 1,-23};
			byte sy[]={0,20,-3,1,3,-21};

			x=ex;
			y=ey;

			main.screen.is_collision=false;
			main.screen.hit_taken=false;


			curr_frames=sf;
			curr_frames_x=sx;
			curr_frames_y=sy; 
		}
		break;
		case(JABBLING_LOW_KICK):
			main.screen.enaction="jabbling";

		// Only BOXER has this sequence. For other fighters the previous sequence stays, while
		// enaction and the reset below still apply.
		switch(EnemyName)
		{
		case(BOXER):

			byte jf[]={0,12,1,1,0};
			byte jx[]={0,3,-2,11,-12};
			byte jy[]={0,3,-1,0,-2};

			curr_frames=jf;
			curr_frames_x=jx;
			curr_frames_y=jy;
			break;
		}

		x=ex;
		y=ey;

		main.screen.is_collision=false;
		main.screen.hit_taken=false;



		break;

		case(KICK_ON_HEAD):
			main.screen.enaction="kickonhead";

		switch(EnemyName)
		{

		case(ANTI_VAN):
		{
			byte kf[]={0,18,19,20,0};
			byte kx[]={0,-4,17,2,-15};
			byte ky[]={0,-2,2,0,0};
			curr_frames=kf;
			curr_frames_x=kx;
			curr_frames_y=ky;
		}
		break;
		case(BOXER):
		{
			// Here the x deltas 4 + 5 - 2 + 2 - 4 - 5 add up to 0, and the y deltas 0 - 4 + 0 + 0
			// + 2 + 2 also add up to 0.
			byte kf[]={0,7,8,9,8,7,0};
			byte kx[]={0,4,5,-2,2,-4,-5};
			byte ky[]={0,0,-4,0,0,2,2}; 
			curr_frames=kf;
			curr_frames_x=kx;
			curr_frames_y=ky;
		}
			break;

		case(BELLY):{

			byte kf[]={0,9,10,11,9,0};
			byte kx[]={0,18,4,-7,3,-18};
			byte ky[]={0,-1,-2,1,1,1};

			curr_frames=kf;
			curr_frames_x=kx;
			curr_frames_y=ky; }
		break;
		}
		x=ex;
		y=ey;

		main.screen.is_collision=false;
		main.screen.hit_taken=false;


		break;

		case(FLYING_KICK):
		{
			main.screen.enaction="flying";
			byte ffk[]={0,14,12,15,16,17,0};
			byte ffx[]={0,-4,4,5, 2, 4,15};
			byte ffy[]={0,3,-21,-4,1,-4, 16};

			x=ex;
			y=ey;

			main.screen.is_collision=false;
			main.screen.hit_taken=false;


			curr_frames=ffk;
			curr_frames_x=ffx;
			curr_frames_y=ffy; 
		}
		break;

		case(SOFT_KICK):
		{
			main.screen.enaction="softkick";
			byte sf[]={0,45,46,0};
			byte sx[]={0,-6,-8,14};
			byte sy[]={0,3,-1,-2};

			x=ex;
			y=ey;

			main.screen.is_collision=false;
			main.screen.hit_taken=false;


			curr_frames=sf;
			curr_frames_x=sx;
			curr_frames_y=sy; 

		}
		break;
		case(PUNCH1):
			main.screen.enaction="punch1";

		switch(EnemyName)
		{

		case(ANTI_VAN):
		{
			byte p1f[]={0,55,1,2,0};
			byte p1x[]={0,1,-3,3,-1};
			byte p1y[]={0,0,0,0,0};

			curr_frames=p1f;
			curr_frames_x=p1x;
			curr_frames_y=p1y;
		}
		break;
		case(BOXER):
		{

			byte p1f[]={0,2,0};
			byte p1x[]={0,0,0};
			byte p1y[]={0,0,0};

			curr_frames=p1f;
			curr_frames_x=p1x;
			curr_frames_y=p1y; }
		break;
		case(BELLY):
		{
			byte p1f[]={0,4,7,4,0,0};
			byte p1x[]={0,4,7,-7,-10,6};
			byte p1y[]={0,5,-7,7,-5,0};

			curr_frames=p1f;
			curr_frames_x=p1x;
			curr_frames_y=p1y; 
		}
		break;
		}

		x=ex;
		y=ey;

		main.screen.is_collision=false;
		main.screen.hit_taken=false;

		break;

		case(KICK_360):
			main.screen.enaction="kick360";
		switch(EnemyName)
		{
		case(ANTI_VAN):
		{
			byte k1f[]={0,4,5,6,7,8,9,10,0};
			byte k1x[]={0,6,1,-2,1,1,0, 0,-7};
			byte k1y[]={0,0,0, 0,0,2,-2,0, 0};

			curr_frames=k1f;
			curr_frames_x=k1x;
			curr_frames_y=k1y;
		}
		break;
		case(BOXER):
		{
			byte k1f[]={0,13,14,15,16,17,0};
			byte k1x[]={0,-5,-9,7,9,1,-1};
			byte k1y[]={0,16,5,-5,-16,-7,7};

			curr_frames=k1f;
			curr_frames_x=k1x;
			curr_frames_y=k1y; }
		break;
		case(BELLY):
		{

			byte k1f[]={0,4,14,15,16};
			byte k1x[]={0,4,10,11, 14};
			byte k1y[]={0,5,-7,-6,11};

			curr_frames=k1f;
			curr_frames_x=k1x;
			curr_frames_y=k1y; 
		}
		break;
		}
		x=ex;
		y=ey;

		main.screen.is_collision=false;
		main.screen.hit_taken=false;

		break;

		case(JUMP_360):
		{
			main.screen.enaction="jump360";
			byte j3f[]={0,21,22,23,24,25,0};
			byte j3x[]={0,-6,6,1,-9,15,4};
			byte j3y[]={0,2,-17,-3,-1,7,10};

			x=ex;
			y=ey;

			main.screen.is_collision=false;
			main.screen.hit_taken=false;


			curr_frames=j3f;
			curr_frames_x=j3x;
			curr_frames_y=j3y; 

		}
		break;

		case(CROUCH):
			main.screen.enaction="crouch";
		switch(EnemyName)
		{

		case(ANTI_VAN):
		{
			byte crf[]={0,3,0};
			byte crx[]={0,0,0};
			byte cry[]={0,20,-20};

			curr_frames=crf;
			curr_frames_x=crx;
			curr_frames_y=cry; 
		}
		break;		 
		case(BOXER):
		{
			byte crf[]={0,13,14,0};
			byte crx[]={0,-5,-9,14};
			byte cry[]={0,15,5,-20};

			curr_frames=crf;
			curr_frames_x=crx;
			curr_frames_y=cry; 
		}
		break;
		case(BELLY):
		{
			byte crf[],crx[],cry[];
			// At FAR distance the crouch gets one extra step that shows pose 0 with zero deltas,
			// so it lasts one update longer.
			if(main.screen.distance==JcvdCanvas.FAR)
			{	
				crf= new byte[]{0,4,12,13,13, 4,0, 0};
				crx= new byte[]{0,10,12,7,9,  9,-10, 0};
				cry= new byte[]{0,9,-11,0,0,11,-9, 0}; 
			}
			else
			{
				crf= new byte[]{0,4,12,13,13,4,0};
				crx= new byte[]{0,10,12,7, 9,9,-10};
				cry= new byte[]{0,9,-11,0, 0,11,-9};
			}

			curr_frames=crf;
			curr_frames_x=crx;
			curr_frames_y=cry; 
		}
		break;
		}
		x=ex;
		y=ey;

		main.screen.is_collision=false;
		main.screen.hit_taken=false;

		break;

		case(JUMP):
			// Unlike the attacks, a jump keeps the current x and y and does not clear the
			// collision flags.
			main.screen.enaction="jump";

		switch(EnemyName)
		{
		case(ANTI_VAN):
		{
			byte juf[]={0,11,12,0};
			byte jux[]={0,1,1,-2};
			byte juy[]={0,4,-22,18};

			curr_frames=juf;
			curr_frames_x=jux;
			curr_frames_y=juy;
		}
		break;
		case(BOXER):
		{
			byte juf[]={0,15,3,13,0};
			byte    jux[]={0,-7,12,-4,-1};
			byte juy[]={0,14,-45,0,28};

			curr_frames=juf;
			curr_frames_x=jux;
			curr_frames_y=juy;

			// Starting at step 1 skips the leading standing step, so the first update already
			// shows pose 15.
			frame_counter=1;
		}
		break;
		}
		break;

		case(WALK):
			// Walk deltas are step sizes. update adds or subtracts them by en_dir, so one table
			// serves both directions, within the limits update checks.
			main.screen.enaction="walk";
		switch(EnemyName)
		{
		case(ANTI_VAN):
		{
			byte wf[]={0,53,53,29,29,0};
			byte wx[]={0,7, 0, 4, 0, 7};
			byte wy[]={0,1,-1, 1,-1, 0};

			curr_frames=wf;
			curr_frames_x=wx;
			curr_frames_y=wy;
		}
		break;

		case(BOXER):
		{
			byte w1f[]={0,10,11,0};
			byte w1x[]={0,5,5,0}; 
			byte w1y[]={0,-2,2,0};

			curr_frames=w1f;
			curr_frames_x=w1x;
			curr_frames_y=w1y;
		}
		break;
		
		case(BELLY):
		{
			byte w1f[]={0,1, 2, 3, 0};
			byte w1x[]={0,6, 6, 6, 0};
			byte w1y[]={0,-3,3,-3, 3};

			curr_frames=w1f;
			curr_frames_x=w1x;
			curr_frames_y=w1y;
		}
		}
		break;

		case(FALL):
			main.screen.enaction="fall";

		switch(EnemyName)
		{
		case(ANTI_VAN):
		{	
			byte ff[]={0,30,31, 32, 0};
			byte fx[]={0,-20,-11,-5,33};
			byte fy[]={0,15,11,9,-35}; 

			curr_frames=ff;
			curr_frames_x=fx;
			curr_frames_y=fy;

			// When main.screen.vdaction is flying, the rest point moves 20 pixels in main.vd.dir's
			// direction before the fall plays from it.
			if(main.screen.vdaction=="flying")
			{
				if(main.vd.dir=="right")
					ex+=20;
				else
					ex-=20;
			}
			x=ex;
			y=ey;

			// Starting at step 1 skips the zero first step, so the fall begins on its first moving
			// pose.
			frame_counter=1;
		}
		break;

		case(BOXER):
		{
			byte fallFrames[]={0, 19, 5, 6, 6, 0};
			byte fallX [] = {0,-34, -11,-11,-9, 34};
			byte fallY [] = {0, -10, 26, 29, 2, -47};

			
		 	curr_frames=fallFrames;
			curr_frames_x=fallX;
			curr_frames_y=fallY;

		 if(main.screen.vdaction=="flying")
			{				
				if(main.vd.dir=="right")
				{
					
					ex+=20;
				}
				else
				{
					ex-=20;
				}
			}
			x=ex;
			y=ey;

					frame_counter=1;
		}
		break;
		
		case(BELLY):
		{
			// This sequence ends on pose 19 instead of returning to pose 0. Because update keeps
			// the final x as ex after a fall, the x deltas 4 - 33 - 15 = -44 move the rest point
			// by 44 pixels: subtracted when facing right, added when facing left, unless held at
			// the screen limits.
			byte fallFrames[]={0,0, 17, 18, 19, 19};
			byte fallX []= {0,0, 4, -33, -15, 0};
			byte fallY []= {0, 0, -3, 14, 14, 0};

		 	curr_frames=fallFrames;
			curr_frames_x=fallX;
			curr_frames_y=fallY;

						if(main.screen.vdaction=="flying")
						{
							if(main.vd.dir=="right")
								ex+=20;
							else
								ex-=20;
			            	
						}
						x=ex;
						y=ey;

						frame_counter=1;            

		}
		
		break;
		default:
			
		}
		break;

		case(REACTION_STOMACH):
		{
			// Each reaction shows a hit pose and then returns. frame_counter starts at 1 to skip
			// the leading zero step, and x and y restart from the rest point.
			main.screen.enaction="restomach";

		switch(EnemyName)
		{
		case(ANTI_VAN):
		{
			byte rf[]={0,52,0};
			byte rx[]={0,-14,14};
			byte ry[]={0,4,-4}; 

			curr_frames=rf;
			curr_frames_x=rx;
			curr_frames_y=ry;
		}
		break;


		case(BOXER):
		{
			byte rsf[]={0,18,0};
			byte rsx[]={0,-8,8};
			byte rsy[]={0,4,-4};

			curr_frames=rsf;
			curr_frames_x=rsx;
			curr_frames_y=rsy; 
		}
		break;
		case(BELLY):
		{
			byte rsf[]={0,0,17,0};
			byte rsx[]={0,0,4,-4};
			byte rsy[]={0,0,-3,3};

			curr_frames=rsf;
			curr_frames_x=rsx;
			curr_frames_y=rsy;
		}
		}
		x=ex;
		y=ey;
		frame_counter=1;
		}
		break;

		case(REACTION_FACE_KICK):
		{
			main.screen.enaction="refacekick";
			
		switch(EnemyName)
		{
		case(ANTI_VAN):
		{
			byte rkf[]={0,51,0};
			byte rkx[]={0,-4,4};
			byte rky[]={0,7,-7};

			curr_frames=rkf;
			curr_frames_x=rkx;
			curr_frames_y=rky;
		}
		break;
		case(BOXER):
		{
			byte rsf[]={0,19,0};
			byte rsx[]={0,-11,11};
			byte rsy[]={0,-10,10};

			curr_frames=rsf;
			curr_frames_x=rsx;
			curr_frames_y=rsy; 
		}
		break;
		case(BELLY):
		{
			byte rsf[]={0,0,17,0};
			byte rsx[]={0,0,4,-4};
			byte rsy[]={0,0,-3,3};

			curr_frames=rsf;
			curr_frames_x=rsx;
			curr_frames_y=rsy;
		}
		}
		x=ex;
		y=ey;
		frame_counter=1;
		}
		break;

		case(REACTION_FACE):
		{
			// Shared by every fighter. Unlike restomach and refacekick, update does not keep its
			// final x as the rest point.
			main.screen.enaction="reface";
			byte rtf[]={0,50,0};
			byte rtx[]={0,-2,2};
			byte rty[]={0,0,0}; 

			curr_frames=rtf;

			curr_frames_x=rtx;
			curr_frames_y=rty;

			x=ex;
			y=ey;
			frame_counter=1;
		}
		break;

		case(SPLIT_PUNCH):
		{
			main.screen.enaction="splitpunch";
			byte spf[]={0, 39, 12, 40, 41, 42, 43, 39, 0};
			byte spx[]={0,-3, 9,   1, -15, 18,  2,  -3,  1};
			byte spy[]={0,6, -32, -5, 4, -1, 12, 22 ,-6};

			// Clears only is_collision, leaving hit_taken and the position as they are.
			main.screen.is_collision=false;
			curr_frames=spf;
			curr_frames_x=spx;
			curr_frames_y=spy; 
		}
		break;

		case(BLOCK):
		{
			// Only ANTI_VAN and BOXER have a block sequence; a BELLY fighter keeps the previous
			// one.
			main.screen.enaction="block";

		switch(EnemyName)
		{
		case(ANTI_VAN):
		{
			byte bf[]={0,56,56,0};
			byte bx[]={0,-2,-2,0};
			byte by[]={0,0,0,0}; 

			curr_frames=bf;
			curr_frames_x=bx;
			curr_frames_y=by;
		}
		break;

		case(BOXER):
		{
			byte bf[]={0,4,0};
			byte bx[]={0,3,-3};
			byte by[]={0,2,-2}; 

			curr_frames=bf;
			curr_frames_x=bx;
			curr_frames_y=by;
		}
		break;
		}
		main.screen.is_collision=false;
		}
		break;

		case(WIN):
		{
			// The counter restarts because update keeps stepping while enaction is win, even
			// without main.vd.enemy_start.
			frame_counter=0;
			main.screen.enaction="win";
			// These default to the current arrays, so if EnemyName matches none of the cases the
			// running sequence stays.
			byte wf[]=curr_frames,wx[]=curr_frames_x,wy[]=curr_frames_y;
		switch(EnemyName)
		{
		case(1):
		{	
			 wf=new byte[]{0,57, 58, 57, 58, 59, 58, 59};
			 wx=new byte[]{0,-1, -1,  1,  -1, 0,  0,  0};
			 wy=new byte[]{0,-30, 30, -30, 30,-5, 5,-5};
		} 
		break;
		case(2):
		{
			 wf= new byte[] {0,13,14,15,16,17,20,0,20,0};
			 wx= new byte[] {0,-3,-7,4,11,-1,0,0,0,0};
			 wy= new byte[] {0, 15, 5,-5,-15,-7,2,5,-5,5};
		}
		break;
		case(3):
		{	
			 wf=new byte[]{0,20, 20, 21, 21, 22, 22, 23, 23, 0};
			 wx=new byte[]{0,4,0,0,0,0,0,0,0,0};
			 wy=new byte[]{0,-18, 2,-2,2,-2,2,-2,1,17};

		}
		break;
		
		}	
		curr_frames=wf;
		curr_frames_x=wx;
		curr_frames_y=wy;
		}
		break;
	}
	 }

     /**
      * Holds the last mirrored sprite built by drawFlip.
      */
     private javax.microedition.lcdui.game.Sprite spr;
        
        /**
         * Paints a whole sheet mirrored left to right and relies on the caller's clip to show only
         * one part. With the reference pixel at the sheet's top-left, setTransform keeps that
         * pixel at x, y, so the mirrored sheet covers x - (width - 1) to x. A new Sprite is built
         * on every call.
         */
        private void drawFlip(Graphics g,Image image, int x, int y)
        {
                spr=new javax.microedition.lcdui.game.Sprite(image);
                spr.move(x, y);
                spr.setTransform(javax.microedition.lcdui.game.Sprite.TRANS_MIRROR);
                spr.paint(g);
        }
  

	/**
	 * Paints the shadow, then the six parts from back to front: left hand, left leg, torso, head,
	 * right leg, right hand. For each part it clips to the part's rectangle on screen and draws
	 * the whole sheet shifted by the part's position in it, so only that part shows. Positions
	 * subtract main.screen.screen_x and screen_y to turn world positions into screen positions.
	 */
	public void draw(Graphics g)
	{

		if(dir.equals("right"))
		{


			// The full-screen clip comes first, so the shadow is not cut by any clip left on g.
			g.setClip(0,0,main.screen.width,main.screen.height); 
			g.setColor(51,51,0); 

			// A flat ellipse 4 pixels high at a fixed height of 145, as wide as the current pose.
			g.fillArc(x-main.screen.screen_x,145,curr_img_width,4,0,360);//for shadow 

			switch(EnemyName)
			{
			case(ANTI_VAN ):
			g.setClip(my_lhand_x-main.screen.screen_x,my_lhand_y-main.screen.screen_y,hands_w[curr_lhand_img_no],hands_h[curr_lhand_img_no]);
			// Anchor 20 is Graphics.TOP | Graphics.LEFT. ANTI_VAN draws hands, legs and torso from
			// main.vd's sheets and only its head from its own.
			g.drawImage(main.vd.hands,  (my_lhand_x-main.screen.screen_x)-hands_x[curr_lhand_img_no],(my_lhand_y-main.screen.screen_y) -hands_y[curr_lhand_img_no],20);


				g.setClip(my_leftleg_x-main.screen.screen_x,my_leftleg_y-main.screen.screen_y,legs_w[curr_lleg_img_no],legs_h[curr_lleg_img_no]);
				g.drawImage(main.vd.legs[lleg],  (my_leftleg_x-main.screen.screen_x)-legs_x[curr_lleg_img_no],(my_leftleg_y-main.screen.screen_y) -legs_y[curr_lleg_img_no],20);


				g.setClip(my_torso_x-main.screen.screen_x,my_torso_y-main.screen.screen_y,torso_w[curr_torso_img_no],torso_h[curr_torso_img_no]);
				g.drawImage(main.vd.torsos,  (my_torso_x-main.screen.screen_x)-torso_x[curr_torso_img_no],(my_torso_y-main.screen.screen_y)-torso_y[curr_torso_img_no],20);


				g.setClip(my_head_x-main.screen.screen_x,my_head_y-main.screen.screen_y,head_w[curr_head_img_no],head_h[curr_head_img_no]);

			g.drawImage(heads, (my_head_x-main.screen.screen_x) -head_x[curr_head_img_no],(my_head_y-main.screen.screen_y)-head_y[curr_head_img_no],20);

			g.setClip(my_rightleg_x-main.screen.screen_x,my_rightleg_y-main.screen.screen_y,legs_w[curr_rleg_img_no],legs_h[curr_rleg_img_no]);
			g.drawImage(main.vd.legs[rleg],  (my_rightleg_x-main.screen.screen_x)-legs_x[curr_rleg_img_no],(my_rightleg_y-main.screen.screen_y) -legs_y[curr_rleg_img_no],20);


			g.setClip(my_rhand_x-main.screen.screen_x,my_rhand_y-main.screen.screen_y,hands_w[curr_rhand_img_no],hands_h[curr_rhand_img_no]);
			g.drawImage(main.vd.hands,  (my_rhand_x-main.screen.screen_x)- hands_x[curr_rhand_img_no],(my_rhand_y-main.screen.screen_y) - hands_y[curr_rhand_img_no],20);



			// Restores the full clip for whatever is drawn next on g.
			g.setClip(0,0,main.screen.width,main.screen.height); 
			break;
			case(BOXER):
				g.setClip(my_lhand_x-main.screen.screen_x,my_lhand_y-main.screen.screen_y,hands_w[curr_lhand_img_no],hands_h[curr_lhand_img_no]);
				g.drawImage(hands0,  (my_lhand_x-main.screen.screen_x)-hands_x[curr_lhand_img_no],(my_lhand_y-main.screen.screen_y) -hands_y[curr_lhand_img_no],20);


					g.setClip(my_leftleg_x-main.screen.screen_x,my_leftleg_y-main.screen.screen_y,legs_w[curr_lleg_img_no],legs_h[curr_lleg_img_no]);
					g.drawImage(legs[lleg],  (my_leftleg_x-main.screen.screen_x)-legs_x[curr_lleg_img_no],(my_leftleg_y-main.screen.screen_y) -legs_y[curr_lleg_img_no],20);


					g.setClip(my_torso_x-main.screen.screen_x,my_torso_y-main.screen.screen_y,torso_w[curr_torso_img_no],torso_h[curr_torso_img_no]);
					g.drawImage(torsos0,  (my_torso_x-main.screen.screen_x)-torso_x[curr_torso_img_no],(my_torso_y-main.screen.screen_y)-torso_y[curr_torso_img_no],20);


					g.setClip(my_head_x-main.screen.screen_x,my_head_y-main.screen.screen_y,head_w[curr_head_img_no],head_h[curr_head_img_no]);

				g.drawImage(heads, (my_head_x-main.screen.screen_x) -head_x[curr_head_img_no],(my_head_y-main.screen.screen_y)-head_y[curr_head_img_no],20);

				g.setClip(my_rightleg_x-main.screen.screen_x,my_rightleg_y-main.screen.screen_y,legs_w[curr_rleg_img_no],legs_h[curr_rleg_img_no]);
				g.drawImage(legs[rleg],  (my_rightleg_x-main.screen.screen_x)-legs_x[curr_rleg_img_no],(my_rightleg_y-main.screen.screen_y) -legs_y[curr_rleg_img_no],20);


				g.setClip(my_rhand_x-main.screen.screen_x,my_rhand_y-main.screen.screen_y,hands_w[curr_rhand_img_no],hands_h[curr_rhand_img_no]);
				g.drawImage(hands0,  (my_rhand_x-main.screen.screen_x)- hands_x[curr_rhand_img_no],(my_rhand_y-main.screen.screen_y) - hands_y[curr_rhand_img_no],20);



				g.setClip(0,0,main.screen.width,main.screen.height); 
				break;
			case(BELLY):
				g.setClip(my_lhand_x-main.screen.screen_x,my_lhand_y-main.screen.screen_y,hands_w[curr_lhand_img_no],hands_h[curr_lhand_img_no]);
				g.drawImage(hands0,  (my_lhand_x-main.screen.screen_x)-hands_x[curr_lhand_img_no],(my_lhand_y-main.screen.screen_y) -hands_y[curr_lhand_img_no],20);

				// BELLY keeps its two leg sheets in separate fields, so lleg picks one. An lleg
				// other than 0 or 1 draws no left leg.
				switch(lleg)
				{
				case(0):

					g.setClip(my_leftleg_x-main.screen.screen_x,my_leftleg_y-main.screen.screen_y,legs_w[curr_lleg_img_no],legs_h[curr_lleg_img_no]);
					g.drawImage(legs1,  (my_leftleg_x-main.screen.screen_x)-legs_x[curr_lleg_img_no],(my_leftleg_y-main.screen.screen_y) -legs_y[curr_lleg_img_no],20);
					break;
				case(1):
					g.setClip(my_leftleg_x-main.screen.screen_x,my_leftleg_y-main.screen.screen_y,legs_w[curr_lleg_img_no],legs_h[curr_lleg_img_no]);
					g.drawImage(legs2,  (my_leftleg_x-main.screen.screen_x)-legs_x[curr_lleg_img_no],(my_leftleg_y-main.screen.screen_y) -legs_y[curr_lleg_img_no],20);
					break;
				}			


				g.setClip(my_torso_x-main.screen.screen_x,my_torso_y-main.screen.screen_y,torso_w[curr_torso_img_no],torso_h[curr_torso_img_no]);
				g.drawImage(torsos0,  (my_torso_x-main.screen.screen_x)-torso_x[curr_torso_img_no],(my_torso_y-main.screen.screen_y)-torso_y[curr_torso_img_no],20);


				g.setClip(my_head_x-main.screen.screen_x,my_head_y-main.screen.screen_y,head_w[curr_head_img_no],head_h[curr_head_img_no]);
				g.drawImage(heads, (my_head_x-main.screen.screen_x) -head_x[curr_head_img_no],(my_head_y-main.screen.screen_y)-head_y[curr_head_img_no],20);

				switch(rleg)
				{
				case(0):
					g.setClip(my_rightleg_x-main.screen.screen_x,my_rightleg_y-main.screen.screen_y,legs_w[curr_rleg_img_no],legs_h[curr_rleg_img_no]);
					g.drawImage(legs1,  (my_rightleg_x-main.screen.screen_x)-legs_x[curr_rleg_img_no],(my_rightleg_y-main.screen.screen_y) -legs_y[curr_rleg_img_no],20);
					break;
				case(1):
					g.setClip(my_rightleg_x-main.screen.screen_x,my_rightleg_y-main.screen.screen_y,legs_w[curr_rleg_img_no],legs_h[curr_rleg_img_no]);
					g.drawImage(legs2,  (my_rightleg_x-main.screen.screen_x)-legs_x[curr_rleg_img_no],(my_rightleg_y-main.screen.screen_y) -legs_y[curr_rleg_img_no],20);
					break;
				}		

				g.setClip(my_rhand_x-main.screen.screen_x,my_rhand_y-main.screen.screen_y,hands_w[curr_rhand_img_no],hands_h[curr_rhand_img_no]);
				g.drawImage(hands0,  (my_rhand_x-main.screen.screen_x)- hands_x[curr_rhand_img_no],(my_rhand_y-main.screen.screen_y) - hands_y[curr_rhand_img_no],20);



				g.setClip(0,0,main.screen.width,main.screen.height); 

			}

		}
		else
		{

			g.setClip(0,0,main.screen.width,main.screen.height); 
			g.setColor(51,51,0); 

			// Facing left, the shadow starts at x1, the mirrored pose's left edge.
			g.fillArc(x1-main.screen.screen_x,145,curr_img_width,4,0,360);//for shadow 

			switch(EnemyName)
			{ 
			case(ANTI_VAN ):
			g.setClip(my_lhand_x-main.screen.screen_x,my_lhand_y-main.screen.screen_y,hands_w[curr_lhand_img_no],hands_h[curr_lhand_img_no]);
			// The part's column in the flipped sheet is sheet width - source x - part width, so
			// the sheet moves left by that much. Adding back width - 1 makes up for drawFlip's
			// mirrored sheet ending at the point it is given. Example: sheet width 100, source x
			// 20, part width 10: the flipped part starts at column 70, and passing screen x - 70 +
			// 99 puts it at screen x.
			drawFlip(g,main.vd.hands, ((my_lhand_x-main.screen.screen_x)-(main.vd.hands_img_width-hands_x[curr_lhand_img_no]-hands_w[curr_lhand_img_no]))+main.vd.hands_img_width-1,(my_lhand_y-main.screen.screen_y) -hands_y[curr_lhand_img_no]);



			g.setClip(my_leftleg_x-main.screen.screen_x,my_leftleg_y-main.screen.screen_y,legs_w[curr_lleg_img_no],legs_h[curr_lleg_img_no]);
			// Each leg sheet's width comes from main.vd.legs_img_width, indexed the same way as
			// the sheet.
			drawFlip(g,main.vd.legs[lleg], ((my_leftleg_x-main.screen.screen_x) - (main.vd.legs_img_width[lleg]-legs_x[curr_lleg_img_no]-legs_w[curr_lleg_img_no]))+main.vd.legs_img_width[lleg]-1,(my_leftleg_y-main.screen.screen_y) -legs_y[curr_lleg_img_no]);

			g.setClip(my_torso_x-main.screen.screen_x,my_torso_y-main.screen.screen_y,torso_w[curr_torso_img_no],torso_h[curr_torso_img_no]);

			drawFlip(g,main.vd.torsos, (my_torso_x-main.screen.screen_x) - (main.vd.torsos_img_width-torso_x[curr_torso_img_no]-torso_w[curr_torso_img_no])+main.vd.torsos_img_width-1,(my_torso_y-main.screen.screen_y)-torso_y[curr_torso_img_no]);

			g.setClip(my_head_x-main.screen.screen_x,my_head_y-main.screen.screen_y,head_w[curr_head_img_no],head_h[curr_head_img_no]);

			drawFlip(g,heads, (my_head_x-main.screen.screen_x) - (heads_img_width-head_x[curr_head_img_no]-head_w[curr_head_img_no])+heads_img_width-1,(my_head_y-main.screen.screen_y)-head_y[curr_head_img_no]);

			g.setClip(my_rightleg_x-main.screen.screen_x,my_rightleg_y-main.screen.screen_y,legs_w[curr_rleg_img_no],legs_h[curr_rleg_img_no]);
			drawFlip(g,main.vd.legs[rleg],(my_rightleg_x-main.screen.screen_x)- (main.vd.legs_img_width[rleg]-legs_x[curr_rleg_img_no]-legs_w[curr_rleg_img_no])+main.vd.legs_img_width[rleg]-1,(my_rightleg_y-main.screen.screen_y) -legs_y[curr_rleg_img_no]);


			g.setClip(my_rhand_x-main.screen.screen_x,my_rhand_y-main.screen.screen_y,hands_w[curr_rhand_img_no],hands_h[curr_rhand_img_no]);
			drawFlip(g,main.vd.hands,(my_rhand_x-main.screen.screen_x) - (main.vd.hands_img_width-hands_x[curr_rhand_img_no]-hands_w[curr_rhand_img_no])+main.vd.hands_img_width-1,(my_rhand_y-main.screen.screen_y) - hands_y[curr_rhand_img_no]);

			g.setClip(0,0,main.screen.width,main.screen.height);
			break;
			case(BOXER):
				g.setClip(my_lhand_x-main.screen.screen_x,my_lhand_y-main.screen.screen_y,hands_w[curr_lhand_img_no],hands_h[curr_lhand_img_no]);
				drawFlip(g,hands0, ((my_lhand_x-main.screen.screen_x)-(hands0_img_width-hands_x[curr_lhand_img_no]-hands_w[curr_lhand_img_no]))+hands0_img_width-1,(my_lhand_y-main.screen.screen_y) -hands_y[curr_lhand_img_no]);



				g.setClip(my_leftleg_x-main.screen.screen_x,my_leftleg_y-main.screen.screen_y,legs_w[curr_lleg_img_no],legs_h[curr_lleg_img_no]);
				// BOXER reads each leg sheet's width from the image itself rather than from a
				// stored field.
				drawFlip(g,legs[lleg], ((my_leftleg_x-main.screen.screen_x) - (legs[lleg].getWidth()-legs_x[curr_lleg_img_no]-legs_w[curr_lleg_img_no]))+legs[lleg].getWidth()-1,(my_leftleg_y-main.screen.screen_y) -legs_y[curr_lleg_img_no]);

				g.setClip(my_torso_x-main.screen.screen_x,my_torso_y-main.screen.screen_y,torso_w[curr_torso_img_no],torso_h[curr_torso_img_no]);

				drawFlip(g,torsos0, (my_torso_x-main.screen.screen_x) - (torsos0_img_width-torso_x[curr_torso_img_no]-torso_w[curr_torso_img_no])+torsos0_img_width-1,(my_torso_y-main.screen.screen_y)-torso_y[curr_torso_img_no]);

				g.setClip(my_head_x-main.screen.screen_x,my_head_y-main.screen.screen_y,head_w[curr_head_img_no],head_h[curr_head_img_no]);

				drawFlip(g,heads, (my_head_x-main.screen.screen_x) - (heads_img_width-head_x[curr_head_img_no]-head_w[curr_head_img_no])+heads_img_width-1,(my_head_y-main.screen.screen_y)-head_y[curr_head_img_no]);

				g.setClip(my_rightleg_x-main.screen.screen_x,my_rightleg_y-main.screen.screen_y,legs_w[curr_rleg_img_no],legs_h[curr_rleg_img_no]);
				drawFlip(g,legs[rleg],(my_rightleg_x-main.screen.screen_x)- (legs[rleg].getWidth()-legs_x[curr_rleg_img_no]-legs_w[curr_rleg_img_no])+legs[rleg].getWidth()-1,(my_rightleg_y-main.screen.screen_y) -legs_y[curr_rleg_img_no]);


				g.setClip(my_rhand_x-main.screen.screen_x,my_rhand_y-main.screen.screen_y,hands_w[curr_rhand_img_no],hands_h[curr_rhand_img_no]);
				drawFlip(g,hands0,(my_rhand_x-main.screen.screen_x) - (hands0_img_width-hands_x[curr_rhand_img_no]-hands_w[curr_rhand_img_no])+hands0_img_width-1,(my_rhand_y-main.screen.screen_y) - hands_y[curr_rhand_img_no]);

				g.setClip(0,0,main.screen.width,main.screen.height);
				break;
			case(BELLY ):
				g.setClip(my_lhand_x-main.screen.screen_x,my_lhand_y-main.screen.screen_y,hands_w[curr_lhand_img_no],hands_h[curr_lhand_img_no]);
				drawFlip(g,hands0, ((my_lhand_x-main.screen.screen_x)-(hands0_img_width-hands_x[curr_lhand_img_no]-hands_w[curr_lhand_img_no]))+hands0_img_width-1,(my_lhand_y-main.screen.screen_y) -hands_y[curr_lhand_img_no]);

				switch(lleg)
				{
				case(0):
					g.setClip(my_leftleg_x-main.screen.screen_x,my_leftleg_y-main.screen.screen_y,legs_w[curr_lleg_img_no],legs_h[curr_lleg_img_no]);
					// legs0_img_width holds the width of legs1 and legs1_img_width the width of
					// legs2, as set in select_enemy.
					drawFlip(g,legs1, ((my_leftleg_x-main.screen.screen_x) - (legs0_img_width-legs_x[curr_lleg_img_no]-legs_w[curr_lleg_img_no]))+legs0_img_width-1,(my_leftleg_y-main.screen.screen_y) -legs_y[curr_lleg_img_no]);
					break;
				case(1):
					g.setClip(my_leftleg_x-main.screen.screen_x,my_leftleg_y-main.screen.screen_y,legs_w[curr_lleg_img_no],legs_h[curr_lleg_img_no]);
					drawFlip(g,legs2, ((my_leftleg_x-main.screen.screen_x) - (legs1_img_width-legs_x[curr_lleg_img_no]-legs_w[curr_lleg_img_no]))+legs1_img_width-1,(my_leftleg_y-main.screen.screen_y) -legs_y[curr_lleg_img_no]);
					break;
				}				

				g.setClip(my_torso_x-main.screen.screen_x,my_torso_y-main.screen.screen_y,torso_w[curr_torso_img_no],torso_h[curr_torso_img_no]);

				drawFlip(g,torsos0, (my_torso_x-main.screen.screen_x) - (torsos0_img_width-torso_x[curr_torso_img_no]-torso_w[curr_torso_img_no])+torsos0_img_width-1,(my_torso_y-main.screen.screen_y)-torso_y[curr_torso_img_no]);

				g.setClip(my_head_x-main.screen.screen_x,my_head_y-main.screen.screen_y,head_w[curr_head_img_no],head_h[curr_head_img_no]);

				drawFlip(g,heads, (my_head_x-main.screen.screen_x) - (heads_img_width-head_x[curr_head_img_no]-head_w[curr_head_img_no])+heads_img_width-1,(my_head_y-main.screen.screen_y)-head_y[curr_head_img_no]);

				switch(rleg)
				{
				case(0):
					g.setClip(my_rightleg_x-main.screen.screen_x,my_rightleg_y-main.screen.screen_y,legs_w[curr_rleg_img_no],legs_h[curr_rleg_img_no]);
					drawFlip(g,legs1,(my_rightleg_x-main.screen.screen_x)- (legs0_img_width-legs_x[curr_rleg_img_no]-legs_w[curr_rleg_img_no])+legs0_img_width-1,(my_rightleg_y-main.screen.screen_y) -legs_y[curr_rleg_img_no]);

					break;
				case(1):
					g.setClip(my_rightleg_x-main.screen.screen_x,my_rightleg_y-main.screen.screen_y,legs_w[curr_rleg_img_no],legs_h[curr_rleg_img_no]);
					drawFlip(g,legs2,(my_rightleg_x-main.screen.screen_x)- (legs1_img_width-legs_x[curr_rleg_img_no]-legs_w[curr_rleg_img_no])+legs1_img_width-1,(my_rightleg_y-main.screen.screen_y) -legs_y[curr_rleg_img_no]);
					break;
				}

				g.setClip(my_rhand_x-main.screen.screen_x,my_rhand_y-main.screen.screen_y,hands_w[curr_rhand_img_no],hands_h[curr_rhand_img_no]);
				drawFlip(g,hands0,(my_rhand_x-main.screen.screen_x) - (hands0_img_width-hands_x[curr_rhand_img_no]-hands_w[curr_rhand_img_no])+hands0_img_width-1,(my_rhand_y-main.screen.screen_y) - hands_y[curr_rhand_img_no]);

				g.setClip(0,0,main.screen.width,main.screen.height);

			}
		}




	}
}

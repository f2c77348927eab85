/*
 * Animates and draws a fighter built from six separately cut parts (head, torso, two hands, two
 * legs), taken from image sheets that loadVandam reads. perform_action picks an animation as three
 * parallel arrays: a pose number per step, an x shift per step and a y shift per step, and for
 * most actions starts at step 1. Each update call applies one step: it moves x and y within stage
 * limits, looks up the pose's six part images and offsets in the frames tables, mirrors them when
 * dir is "left", and after the last step falls back to the standing pose. It then passes each
 * part's rectangle through the Sprite update and main.screen.check_collision, and finally sets the
 * whole-body box; draw paints the parts at the positions update left behind. Action state such as
 * vdaction, the key buffer, screen.dir and the scroll offset lives in main.screen and is both read
 * and written here.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class VanDamme extends Sprite
{
	/**
	 * Owner object; its screen field holds the shared action, key and scroll state, and its en
	 * field is read and written during flips and clamping.
	 */
	Jcvd main;
	
	/**
	 * Part sheets; the leg images are spread over three sheets, and a leg image number divided by
	 * 26 picks the sheet.
	 */
	Image heads0, hands, torsos, legs[];
	
	/**
	 * Action codes for perform_action; a code with no case there, such as the three WITH_FALL
	 * reactions, leaves the current animation untouched.
	 */
	static final byte STAND = 1, PUNCH = 2, SWEEP = 3, KICK_ON_HEAD=5, FLYING_KICK=6 ,SOFT_KICK=7, PUNCH1=8,KICK_360=9,JUMP_360=10,SOMERSAULT=11,CROUCH=12,JUMP=13, WALK=15, FALL=16, REACTION_STOMACH=17, REACTION_FACE_KICK=18, REACTION_FACE=19,REACTION_STOMACH_WITH_FALL=20, REACTION_FACE_KICK_WITH_FALL=21, REACTION_FACE_WITH_FALL=22, SPLIT_PUNCH=23, WIN=24;
	
	public VanDamme(Jcvd main)
	{
		this.main = main;
	}
	
	/**
	 * Charges the power cost of the action named in vdaction, e.g. power 100 after a sweep becomes
	 * 60. update calls it once per action, when the last step is reached; other actions cost
	 * nothing.
	 */
	public void power_reduced()
	{	
		if( main.screen.vdaction == "sweep")
		{	
			power -= 40;
		}
		else if( main.screen.vdaction == "kick360")
		{	
			power -= 70;
		}
		else if( main.screen.vdaction == "jump360")
		{	
			power -= 80;
		}
		else if( main.screen.vdaction == "flying")
		{	
			power -= 80;			
		}
		else if( main.screen.vdaction == "splitpunch")
		{	
			power -= 90;
		}
	}
	
	/**
	 * Must run before draw or unloadVandam, since it creates the legs array and records each
	 * sheet's width for the mirrored drawing math. A failed load is only printed, so any sheets
	 * after the failing one stay null; draw then swallows the resulting exceptions.
	 */
	public void loadVandam()
	{		
		try {
				legs = new Image[3];
				legs[2] = Image.createImage("/JCVD/legs3.png");
				legs[1] = Image.createImage("/JCVD/legs2.png");
				legs[0] = Image.createImage("/JCVD/legs1.png");
				// Widths are stored per sheet so that draw can mirror a leg against the sheet it
				// actually comes from.
				legs_img_width[0]=(byte)legs[0].getWidth();
				legs_img_width[1]=(byte)legs[1].getWidth();
				legs_img_width[2]=(byte)legs[2].getWidth();
				hands = Image.createImage("/JCVD/hands.png");
				hands_img_width=(byte)hands.getWidth();
				torsos = Image.createImage("/JCVD/Torso.png");
				torsos_img_width=(byte)torsos.getWidth();
				heads0 = Image.createImage("/JCVD/heads.png");
				heads0_img_width=(byte)heads0.getWidth();
			   head_icon=Image.createImage("/vanhead.png"); 
			}
			catch(Exception e)
			{
				System.err.println("-----------------8888F  ailed loading images! of vandamme "+e);
			}
	}

	public Image head_icon;
	
	/**
	 * Drops the sheet references but keeps the legs array itself, so loadVandam can run again
	 * afterwards; calling this before any load would dereference a null legs array.
	 */
	public void unloadVandam()
	{
		heads0=null;
		legs[0]=null;
		legs[1]=null;
		legs[2]=null;
		torsos=null;
		hands=null;
		head_icon=null;
	}
	
	/**
	 * World coordinates of each part's top-left corner for the current step, written by update and
	 * read by draw and by the collision checks.
	 */
	int my_torso_x;
		int my_torso_y;
		int my_head_x;
		int my_head_y;
		int my_rhand_x;
		int my_rhand_y;
		int my_lhand_x;
		int my_lhand_y;
		int my_rightleg_x;
		int my_rightleg_y;
		int my_leftleg_x;
		int my_leftleg_y;
		/**
		 * Bounding size of the current pose, from frames_w and frames_h; used for stage clamping,
		 * mirroring and the shadow width.
		 */
		short curr_img_width=0;
		short curr_img_height=0;
		/**
		 * Whole-body box last passed to the Sprite update; curr_stunt_x is the leftmost part edge.
		 */
		int curr_stunt_width;
		int curr_stunt_height;
		/**
		 * Swap slot used by findmin's sort.
		 */
		int temp;
		int curr_stunt_x = 0;
	/**
	 * Resets for a new round: clears the key buffer and its counters, restores health and power
	 * unless the game is over, and puts the fighter at x 226, y 90 facing right in the standing
	 * pose, with the scroll at 176. Part positions are set to -1 until the first update computes
	 * real ones.
	 */
	public void initialise_van()
	{
		for(int i = 0; i < main.screen.keys_pressed.length; i++)
		{
			main.screen.keys_pressed[i] = 0;
		}
		main.screen.key_counter = 0;
		main.screen.time_counter = 0;
		
		if(!main.screen.is_game_over())
		{
			health = 100;
			
			// power returns to mypower rather than to a fixed number.
			power = mypower;
		}
		
		x = 226;
		vx = 226;
		y = 90;
		vy = 90;
		dir = "right";
		curr_frames = stand;
		curr_frames_x = stand_x;
		curr_frames_y = stand_y;
		main.screen.vdaction = "stand";
		frame_counter = 0;
		main.screen.screen_x = 176;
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
	}
	
	
	/**
	 * Width of the standing pose; mirrored poses are anchored to its right edge.
	 */
	byte stand_width = 22;
	/**
	 * Left edge used for mirrored drawing, recomputed in each left-facing update.
	 */
	short x1 = 0;
	/**
	 * Source rectangles of each head image inside the heads sheet, indexed by head image number;
	 * the torso, legs and hands tables below follow the same layout for their sheets.
	 */
	byte head_x[] = {0, 11, 18, 25, 34, 45, 54, 62, 73, 81, 89};
	byte head_y[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	byte head_w[] = {11, 7, 7, 9, 11, 9, 8, 11, 8, 8, 10};
	byte head_h[] = {12, 7, 8, 12, 8, 10, 9, 9, 11, 11, 9};
	byte torso_x[] = {0, 97, 30, 48, 62, 76, 91, 83, 115, 0, 14, 30, 44, 53, 0, 15, 33, 53, 67, 104, 95, 95, 16, 80, 64, 116, 111};
	byte torso_y[] = {0, 17, 0, 0, 0, 0, 0, 17, 0, 33, 34, 34, 34, 35, 17, 17, 17, 17, 17, 0, 32, 41, 0, 33, 35, 34, 18};
	byte torso_w[] = {16, 14, 18, 14, 14, 15, 13, 14, 12, 14, 16, 14, 9, 11, 15, 18, 20, 14, 16, 11, 17, 21, 14, 15, 16, 9, 15};
	byte torso_h[] = {17, 15, 17, 17, 17, 17, 17, 16, 18, 18, 16, 18, 17, 18, 16, 17, 17, 18, 16, 16, 9, 12, 17, 17, 16, 17, 16};
	/**
	 * Leg x values are positions inside whichever of the three leg sheets that image number maps
	 * to (number / 26).
	 */
	byte legs_x[] = 
	{
		0, 10, 25, 36, 46, 55, 65, 76, 86, 17, 45, 73, 0, 11, 19, 32, 45, 61, 72, 87, 61, 30, 0, 88, 91, 73, 99, 41,
		41, 78, 77, 91, 32, 30, 0, 28, 0, 0, 17, 59, 42, 78, 37, 0, 47, 75, 59, 106, 0, 0, 16, 101, 48, 31, 20,
		25, 93, 45, 76, 0, 0, 92, 73, 0, 72
	};
	byte legs_y[] = 
	{
		0, 0, 0, 0, 0, 0, 0, 0, 0, 73, 70, 67, 33, 33, 35, 36, 36, 35, 36, 36, 69, 71, 76, 72, 91, 99, 97, 0, 10, 46, 0, 0,
		55, 85, 21, 36, 56, 37, 19, 36, 36, 33, 20, 92, 59, 58, 86, 0, 70, 0, 0, 58, 36, 19, 0, 36, 0, 0, 0, 0,
		48, 24, 16, 20, 41
	};
	byte legs_w[] = 
	{
		10, 15, 11, 10, 9, 10, 11, 10, 9, 13, 16, 15, 11, 8, 13, 13, 16, 11, 13, 
		12, 12, 15, 17, 13, 10, 18, 14, 36, 36, 37, 14, 15, 15, 16, 17, 14, 32, 28, 20, 19, 17, 46, 40, 30, 28, 26,
		40, 18, 28, 16, 25, 19, 24, 42, 25, 23, 20, 31, 17, 20, 28, 20, 19, 31, 21 
	};
	byte legs_h[] = 
	{
		33, 33, 35, 36, 35, 35, 35, 36, 34, 37, 33, 32, 41, 43, 36, 32, 34, 34, 31, 36, 32, 36, 35, 19, 18, 15, 10,
		10, 10, 12, 33, 32, 30, 32, 16, 16, 14, 19, 17, 20, 23, 13, 16, 26, 35, 28, 25, 33, 22, 21, 19, 39,
		31, 17, 19, 28, 24, 17, 16, 20, 19, 34, 25, 13, 23 
	};
	byte hands_x[] = 
	{
		18, 0, 69, 70, 9, 29, 38, 60, 42, 54, 57, 68, 77, 93, 
		58, 21, 28, 14, 0, 28, 0, 44, 38, 44, 44, 62, 64, 18, 54, 70, 38, 0, 18, 85, 85, 81,80, 64, 76, 23, 99, 106, 94, 11, 106,
		0, 0
	};
	byte hands_y[] = 
	{
		0, 0, 0, 10, 0, 0, 31, 13, 0, 58, 0, 62, 0, 31, 18, 22, 31, 14, 13, 15, 23, 18, 60, 26, 12, 32, 43, 31, 40, 18, 40, 31,
		50, 0, 8, 26, 33, 13, 47, 62, 0, 16, 46, 61, 35, 51, 0
	};
	byte hands_w[] = 
	{
		11, 9, 8, 7, 9, 13, 5, 4, 15, 14, 12, 17, 8, 13, 12, 23, 10, 14, 14, 16, 21, 14, 12, 13, 16, 18, 12, 10, 10, 11, 16,
		18, 20, 14, 13, 20, 13, 4, 18, 15, 17, 10, 11, 12, 9, 11, 0
	};
	byte hands_h[] = 
	{
		14, 12, 10, 7, 13, 15, 7, 5, 12, 12, 12, 9, 18, 15, 11, 9, 16, 8, 10, 7, 8, 8, 12, 14, 6, 11, 12, 19, 18, 14, 20, 20,
		12, 8, 18, 7, 14, 5, 15, 10, 16, 19, 18, 12, 23, 14, 0
	};
	
	String dir = "right";
	/**
	 * Six image numbers per pose, in the order head, torso, right hand, left hand, right leg, left
	 * leg; pose p uses entries 6p to 6p+5.
	 */
	byte frames[] = 
	{
		0,0,18,1,5,22,2,4,20,2,14,44,0,0,21,1,5,22,0,1,18,0,24,60,0,9,34,33,61,15,0,9,27,35,8,61,2,4,19,13,21,
		11,2,19,46,12,7,10,3,18,26,10,52,19,5,10,16,8,35,9,6,22,34,11,3,43,0,0,18,1,18,32,0,0,21,1,13,0,0,1,18,0,
		24,60,0,0,9,8,18,32,0,0,18,14,33,40,0,0,18,15,39,41,0,0,18,15,39,41,0,6,36,13,44,16,6,7,24,6,38,3,6,8,25,37,
		46,3,0,0,9,8,5,32,3,19,33,28,17,12,2,17,33,2,24,20,6,3,19,2,42,63,5,3,19,2,55,47,0,2,19,3,59,23,0,3,19,3,37,26,
		6,5,19,3,53,34,0,0,18,1,4,2,5,15,30,11,56,36,6,16,31,38,57,48,7,21,32,46,29,50,0,24,9,29,31,32,0,11,40,40,51,51,
		4,20,25,25,62,62,9,12,41,41,54,54,6,25,42,42,50,50,0,13,38,38,64,60,0,0,9,8,18,32,8,26,43,33,34,
		25,8,23,44,1,28,27,8,23,45,0,34,25,0,0,45,1,13,0,0,0,18,20,5,22,0,0,22,8,19,49,0,15,27,11,4,43,0,0,18,
		14,4,2,8,23,45,0,28,27,8,23,28,42,28,27,3,23,29,1,5,22,4,24,35,35,6,32,10,14,18,39,20,45,0,0,18,1,30,1,
		0,0,18,1,30,1,0,1,18,0,5,22,0,0,18,14,4,2,8,0,28,42,13,0,8,23,45,0,5,6,8,23,28,42,5,6
	};
	/**
	 * Offset of each part from the pose origin, with the same six-per-pose indexing as frames;
	 * frames_y below gives the vertical offsets.
	 */
	byte frames_x[] = 
	{
		8,5,0,17,2,12,22,18,29,14,21,0,12,7,0,19,4,14,9,4,1,16,0,9,11,5,0,13,6,2,
		7,2,0,12,3,1,14,9,21,0,13,2,13,11,0,9,14,0,5,10,1,14,0,15,11,7,0,18,11,
		12,12,10,0,20,15,21,10,5,0,18,0,10,9,6,0,19,8,11,9,4,2,16,0,9,12,9,0,21,5,15,
		10,8,3,22,0,16,15,11,6,23,0,13,14,11,6,23,0,14,23,18,28,13,0,19,4,3,
		11,0,12,9,0,1,5,11,9,7,13,9,0,21,6,15,8,8,10,0,5,10,8,5,11,1,10,0,26,22,33,19,26,0,
		15,11,22,8,15,0,12,4,20,4,0,10,8,4,15,0,5,5,7,5,15,1,15,0,8,5,0,17,5,12,5,
		1,0,11,13,16,3,1,0,6,20,20,0,8,8,0,25,27,14,5,0,12,2,6,18,12,18,21,0,3,18,4,12,15,0,
		2,25,22,19,17,2,0,0,0,2,4,3,7,5,2,0,5,3,7,13,8,0,20,3,16,15,12,6,19,0,16,32,28,27,40,0,
		36,13,10,3,22,0,16,11,7,0,20,7,12,8,5,0,17,2,12,6,5,0,16,4,12,
		7,5,0,16,17,20,8,5,0,18,5,12,29,26,18,37,-1,30,29,26,19,39,-1,30,8,5,0,18,3,13,15,1,
		10,15,0,6,7,6,0,16,4,16,12,8,3,20,0,12,11,7,2,19,0,12,8,4,0,16,0,
		10,8,5,0,18,5,12,11,7,0,20,8,12,10,7,0,17,5,14,10,7,0,20,5,14
	};
	byte frames_y[] = 
	{
		0,7,11,10,23,22,0,7,8,8,19,21,-1,6,9,9,23,23,0,8,8,3,
		20,19,0,7,8,11,21,22,0,8,9,8,24,25,0,7,8,7,21,22,0,7,0,7,21,21,0,7,9,6,18,18,0,6,
		12,6,19,20,3,7,12,3,21,0,0,6,10,10,22,22,0,8,9,10,23,24,0,7,8,2,20,20,0,7,
		9,9,22,22,0,6,10,8,22,19,0,7,11,11,23,17,0,7,11,11,23,18,0,9,2,7,24,25,0,6,
		6,10,16,20,0,7,9,7,3,20,0,7,9,9,21,23,3,12,11,0,27,25,0,7,7,8,21,24,0,6,8,8,15,23,0,7,
		8,8,21,20,0,7,10,9,22,22,0,8,8,9,23,31,0,6,8,9,19,21,0,7,11,10,24,23,0,6,12,1,19,10,7,13,
		17,0,13,2,10,11,16,0,13,0,0,6,7,7,17,16,4,10,0,0,25,24,0,0,2,4,4,5,16,4,13,
		14,0,2,5,11,1,10,12,11,2,8,0,2,21,20,0,6,7,8,21,21,0,7,7,9,20,20,0,5,8,7,17,17,0,8,
		3,3,22,22,0,7,2,9,22,23,0,7,11,9,23,22,0,6,10,8,19,21,3,9,14,4,20,
		0,0,7,11,7,24,23,0,7,1,1,21,20,4,11,0,1,26,25,0,6,9,8,23,22,1,3,6,0,14,18,0,7,12,2,21,21,0,
		7,11,10,24,23,0,7,11,10,23,22,0,9,11,4,23,23,0,7,11,7,24,23,4,11,0,1,26,27,0,6,
		1,1,21,21,5,11,0,0,26,26
	};
	/**
	 * Bounding width and height of each pose, indexed by pose number rather than by 6p.
	 */
	byte frames_w[] = {29,50,31,37,27,32,37,24,27,33,51,27,28,37,36,34,59,60,41,32,49,36,24,25,66,38,36,33,57,26,48,51,62,25,38,33,33,32,35,35,34,72,34,29,38,31,50,30,67,67,30,35,42,29,28,27,30,31,28,31,39,23};
	byte frames_h[] = {58,56,58,38,55,59,57,57,54,57,57,53,66,39,53,54,43,43,54,56,56,56,66,56,36,53,42,42,37,59,43,37,28,49,64,30,33,31,44,52,36,31,38,65,58,55,55,59,31,36,58,49,53,57,56,58,59,69,56,61,33,42};
	
	/**
	 * Pose number of each step of the running animation; element 0 is skipped by actions that
	 * start at frame_counter 1.
	 */
	byte[] curr_frames;
	/**
	 * Per-step y shift added to y before the parts are placed.
	 */
	byte curr_frames_y[];
	/**
	 * Per-step x shift; the facing decides whether it is added to or subtracted from x.
	 */
	byte curr_frames_x[];
	/**
	 * One-step animation of pose 0, which update replays on every call while no other action runs.
	 */
	byte stand[] = {0};
	byte stand_x[] = {0};
	byte stand_y[] = {0};
	
	// pairs of (limb image number, hit quadrant code); code 9 or 10 splits the limb into two diagonal quarters
	byte attack_frames_of_leg[] = {1,9,10,10,11,10,19,10,22,9,30,10,32,9,33,10,36,10,37,9,42,10,43,10,44,10,45,9,46,10,47,10,48,10,51,10,52,10,53,9,55,9,56,9,57,9,60,9,61,9,63,10,64,9};
	byte attack_frames_of_hand[] = {5,10,8,9,9,10,11,10,13,10,15,9,16,10,17,10,23,10,25,9,28,9,30,9,31,9,32,9,34,10,35,10,36,10,38,10,39,10,40,10,42,10,44,10};
	
	/**
	 * Set true by when_should_enemy_start; nothing here sets it back to false.
	 */
	boolean enemy_start=false;
    /**
     * x and y are the current position; vx and vy hold the base position that some actions restore
     * when they start and that update adopts or restores when an animation ends.
     */
    short x=206,y=66,vx=30, vy=66;
	/**
	 * Advances the running animation by one step per call. The end checks come first, then the
	 * step is applied for the current facing, then collision boxes are fed out, and last of all
	 * the whole-body box is handed to Sprite.update.
	 */
	public void update()
	{
		// These checks run when the last step is about to be played, before the step below is
		// applied.
		if(frame_counter == curr_frames.length - 1)
		{
			// A somersault ends with both fighters' dir strings swapped and screen.move cleared.
			if(main.screen.vdaction.equals("somersault"))
			{
				main.screen.move = false;
				if(dir.equals("right"))
				{
					dir = "left";
					main.en.dir = "right";
				}
				else if(dir.equals("left"))
				{
					dir = "right";
					main.en.dir = "left";
				}
			}
			// Holds a crouch: with crouch_flag set, step 2 (y -20) is never reached. Step 1 is
			// undone here (y -= 20) and then replayed below (y += 20), so y stays 20 lower for as
			// long as the flag stays set.
			if (main.screen.vdaction == "crouch" && main.screen.crouch_flag == true) {
				frame_counter = 1;
				x -= curr_frames_x[frame_counter];
				y -= curr_frames_y[frame_counter];
			}
			// Power is charged once per action, at its last step; the same strings are tested
			// again inside power_reduced.
			if (main.screen.vdaction == "sweep" || main.screen.vdaction == "kick360" || main.screen.vdaction == "flying" || main.screen.vdaction == "splitpunch" || main.screen.vdaction == "jump360") {
				power_reduced();
			}
		}
		// All steps have been played, so the fighter reverts to standing; the steps below still
		// run in this call, so pose 0 is drawn at once.
		if((frame_counter >= curr_frames.length))
		{
			
			// Besides the facing swap made above, screen.dir is toggled between 1 and 3 and the
			// landing spot becomes the new base position.
			if(main.screen.vdaction.equals("somersault"))
			{	if(main.screen.dir == 3)
				{				
					main.screen.dir = 1;
				}
				else if(main.screen.dir == 1)
				{
					main.screen.dir = 3;
				}
				vx = x;
				vy = y;
			}
			else if(main.screen.vdaction.equals("flying") || main.screen.vdaction.equals("fall") || main.screen.vdaction.equals("refacekick") || main.screen.vdaction.equals("restomach"))
			{
				vx = x;
			}
			else if(main.screen.vdaction.equals("splitpunch"))
			{
				if(dir.equals("right"))
				{
					dir = "left";
					main.en.dir = "right";
				}
				else if(dir.equals("left"))
				{
					dir = "right";
					main.en.dir = "left";
				}
				if(main.screen.dir == 3)
				{				
					main.screen.dir = 1;
				}
				else if(main.screen.dir == 1)
				{
					main.screen.dir = 3;
				}
				vx = x;
				main.en.x = main.en.ex;
			}
			
			// The key buffer and its counters are cleared whenever any action other than standing
			// finishes.
			if(main.screen.vdaction != "stand" && main.screen.vdaction != "")
			{
				for(byte k = 0; k < main.screen.keys_pressed.length; k++)
				{
					main.screen.keys_pressed[k] = 0;
				}
				main.screen.key_counter = 0;
				main.screen.key_timer = 0;
			}
			
			curr_frames = stand;
			curr_frames_x = stand_x;
			curr_frames_y = stand_y;
			main.screen.vdaction = "stand";
			// Restoring y from vy cancels any net vertical drift of an animation; jump360's y
			// shifts sum to -2, for example, and that is undone here.
			y = vy;
			frame_counter = 0;
			// Clearing is_collision re-enables check_for_attacking_frames for the next action.
			main.screen.is_collision = false;
			
			if(main.screen.vdaction != "stand")
			{
				main.screen.key_timer = 0;
			}
		}
	
			// Facing right, each part sits at x plus its table offset.
			if(dir.equals("right"))
			{
				// Called on every step, so enemy_start can change partway through an attack.
				when_should_enemy_start();
				if(frame_counter < curr_frames.length)
				{
					frameno = 0;
					// The loop body runs at most once because of the break; it only reads the
					// current step's pose.
					for(byte i = 0; i < curr_frames.length; i++)
					{
						// frameno is the index of the pose's first of six entries, e.g. pose 44
						// gives 264.
						frameno = curr_frames[frame_counter] * 6;
						curr_img_width=(short) frames_w[curr_frames[frame_counter]];
						curr_img_height=(short) frames_h[curr_frames[frame_counter]];
						break;
					}
										
					if(main.screen.vdaction != "walk")
					{   
						 // Outside walking, the shift applies only while the pose's right edge
						 // stays below 458, and x is then raised to at least 28; e.g. x 20 becomes
						 // 28.
						 if((x + curr_img_width) < 458 ){x+=curr_frames_x[frame_counter];}
						if (x < 28) {
							short factor = (short) (28 - (x));
							x = (short) (x + factor);
						}
					}
					else if(main.screen.move == true && main.screen.dir == 1)
					{
						// Walking with screen.dir 1 moves left, but never to 48 or below; vx
						// follows so the walk position survives the end of the animation.
						if((x - curr_frames_x[frame_counter])> 48){x -=curr_frames_x[frame_counter];}
						vx=x;
					}
					else if(main.screen.move == true && main.screen.dir == 3)
					{
						// Walking with screen.dir 3 moves right only while the pose's right edge
						// stays more than 10 left of main.en.x.
						if((x +curr_img_width) < (main.en.x-10)){x +=curr_frames_x[frame_counter];}
							vx=x;
					}
								
					y+=curr_frames_y[frame_counter];
								
				   curr_head_img_no=frames[frameno];
				   my_head_x = x + frames_x[frameno];
					my_head_y =  y  + frames_y[frameno];
					curr_torso_img_no=frames[frameno+1];
					 my_torso_x = x + frames_x[frameno + 1];
					my_torso_y =  y  + frames_y[frameno + 1];
					curr_rhand_img_no=frames[frameno+2];
					 my_rhand_x = x + frames_x[frameno + 2];
					my_rhand_y =  y  + frames_y[frameno + 2];
					curr_lhand_img_no=frames[frameno+3];
					my_lhand_x = x + frames_x[frameno + 3];
					my_lhand_y =  y  + frames_y[frameno + 3];
					curr_rleg_img_no=frames[frameno+4];
					my_rightleg_x  =x+ frames_x[frameno + 4];
					
					my_rightleg_y = y + frames_y[frameno + 4];
					curr_lleg_img_no=frames[frameno+5];
					my_leftleg_x= x + frames_x[frameno + 5];
					my_leftleg_y =y + frames_y[frameno + 5];
					// Points at the next step; once it equals the array length, the next call
					// takes the end branch.
					frame_counter++;
				}
			}
			else
			{
				// Facing left, the shift is subtracted and the parts are mirrored inside the pose
				// box.
				when_should_enemy_start();
				if(frame_counter < curr_frames.length)
				{
					frameno = 0;
					for(byte i = 0; i < curr_frames.length; i++)
					{
						frameno = curr_frames[frame_counter] * 6;
						curr_img_width = (short) frames_w[curr_frames[frame_counter]];
						curr_img_height=(short) frames_h[curr_frames[frame_counter]];
						break;
					}
					
					if(main.screen.vdaction != "walk")			
					{
						// Moves left only while x minus the pose width stays above 48; an x above
						// 440 is pulled back to 430, e.g. 445 gives factor 15 and x 430.
						if( x - curr_img_width > 48){x -=curr_frames_x[frame_counter];}
						if (x > 440) {
							short factor = (short) ((x) - 430);
							x = (short) (x - factor);
						}
					}
					else if(main.screen.move == true && main.screen.dir == 3)
					{
						// Walking with screen.dir 3 moves right as long as the moved pose stays
						// left of 463.
						if((x + curr_frames_x[frame_counter] + curr_img_width) < 463){x +=curr_frames_x[frame_counter];}
						vx=x;
					}
					else if(main.screen.move == true && main.screen.dir == 1)
					{
						// Walking with screen.dir 1 moves left only while main.en's right edge
						// stays more than 10 left of x.
						if( (main.en.x + main.en.curr_img_width) < (x -10)){x -=curr_frames_x[frame_counter];}
					vx=x;
					}
					
					y+=curr_frames_y[frame_counter];
					// mirrored drawing is anchored on the right edge of the standing pose
					if ( stand_width < curr_img_width) {
						// All three branches give x1 = x + stand_width - curr_img_width; e.g. a
						// 50-wide pose gives x - 28 and an 18-wide pose gives x + 4.
						x1 = (short) (x - (curr_img_width - stand_width));
					} else if (stand_width > curr_img_width) {
						x1 = (short) (x + (stand_width - curr_img_width));
					} else {
						x1 = x;
					}
					curr_head_img_no=frames[frameno];
					// Mirrors the offset across the pose box: with pose width 29, head width 11
					// and offset 8, the head lands at x1 + 10 instead of x1 + 8.
					my_head_x = x1 + (curr_img_width - head_w[curr_head_img_no] - frames_x[frameno]);
					my_head_y =  y  + frames_y[frameno];
					curr_torso_img_no=frames[frameno+1];
					 my_torso_x = x1 + (curr_img_width - torso_w[curr_torso_img_no] - frames_x[frameno + 1]);
					my_torso_y = y +frames_y[frameno + 1];
					
					curr_rhand_img_no=frames[frameno+2];
					my_rhand_x =x1+ (curr_img_width - hands_w[curr_rhand_img_no] - frames_x[frameno + 2]);
					my_rhand_y = y + frames_y[frameno + 2];
					curr_lhand_img_no=frames[frameno+3];
					my_lhand_x = x1 + (curr_img_width - hands_w[curr_lhand_img_no] - frames_x[frameno + 3]);
					my_lhand_y = y+ frames_y[frameno + 3];
					
					curr_rleg_img_no=frames[frameno+4];
					my_rightleg_x  =x1+ (curr_img_width - legs_w[curr_rleg_img_no] - frames_x[frameno + 4]);
					
					my_rightleg_y = y + frames_y[frameno + 4];
					curr_lleg_img_no=frames[frameno+5];
					my_leftleg_x= x1 + (curr_img_width - legs_w[curr_lleg_img_no] - frames_x[frameno + 5]);
					my_leftleg_y = y+ frames_y[frameno + 5];
					frame_counter++;
				}
			}
			
		
					// Sheet index of each leg image, using the same division by 26 that draw uses.
					lleg = (byte) (curr_lleg_img_no/26);
					rleg = (byte) (curr_rleg_img_no/26);
		// Any exception from a table lookup in the collision pass is swallowed, so the whole-body
		// box below is still set.
		try{	check_for_attacking_frames();}
		catch(Exception e){}

		// The sprite's x is the leftmost part, for either facing, and its size the pose's.
		curr_stunt_x = findmin(my_head_x, my_torso_x,my_rhand_x, my_lhand_x, my_rightleg_x, my_leftleg_x);
		curr_stunt_width = curr_img_width;
		curr_stunt_height = curr_img_height;
		 
		super.update( curr_stunt_x, y, curr_stunt_width, curr_stunt_height);
	}
	
	
	
    int sort_array[] = {0,0,0,0,0,0};
	byte curr_head_img_no;
	byte curr_torso_img_no;
	byte curr_rhand_img_no;
	byte curr_lhand_img_no;
	byte curr_rleg_img_no;
	byte curr_lleg_img_no;
	int max_val = 0;
	int min_val = 0;
	
	/**
	 * Runs only while no hit has been recorded for the current action. Each part is checked in
	 * turn (left leg, torso, head, left hand, right hand, right leg): its screen-relative
	 * rectangle goes into body_part_*, may be cut to quarters, is passed to the Sprite update, and
	 * then main.screen.check_collision is called. Torso and head are always checked whole; hands
	 * and legs whose image appears in their attack table are checked as one or two quarter boxes.
	 */
	public void check_for_attacking_frames()
	{
		if(!main.screen.is_collision)
		{
			
			part_present = false;
			// updateframe is given the whole-body box in screen coordinates, using the curr_stunt
			// values from the previous update call.
			updateframe(curr_stunt_x - main.screen.screen_x, y - main.screen.screen_y, curr_stunt_width, curr_stunt_height);
			
			
			// The table holds pairs, so k steps by 2 and k + 1 is the code for image k.
			for(byte k =0; k<attack_frames_of_leg.length; k=(byte) (k+2))
			{
				if(curr_lleg_img_no == attack_frames_of_leg[k] )
				{
				part_present = true;
									quadrant_value = attack_frames_of_leg[k+1];
				body_part_x = my_leftleg_x - main.screen.screen_x;
				body_part_y = my_leftleg_y - main.screen.screen_y;
				body_part_w = legs_w[curr_lleg_img_no];
				body_part_h = legs_h[curr_lleg_img_no];
				// decide_width_height_for_collision overwrites body_part_* in place, so the full
				// rectangle is saved to rebuild it before the second quarter.
				int save_x = body_part_x;
				int save_y = body_part_y;
				int save_w = body_part_w;
				int save_h = body_part_h;
				
				// Code 9 tests two opposite quarters: top-left then bottom-right when facing
				// right, and top-right then bottom-left when facing left, since the facing mirrors
				// the diagonal.
				if(quadrant_value == 9)
				{
					if(dir.equals("right"))
					{
					quadrant_value = 1;
					}
					else
					{
					quadrant_value = 2;
					}
					
					decide_width_height_for_collision();
					// The four-argument update is not declared in this class, so update(...) and
					// super.update(...) both reach the Sprite method.
					update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
					
					body_part_x = save_x;
					body_part_y = save_y;
					body_part_w = save_w;
					body_part_h = save_h;
					if(dir.equals("right"))
					{
					quadrant_value = 4;
					}
					else
					{
					quadrant_value = 3;
					}
					
					decide_width_height_for_collision();
					update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
				}
				else if(quadrant_value == 10)
				{
					if(dir.equals("right"))
					{
					quadrant_value = 2;
					}
					else
					{
					quadrant_value = 1;
					}
					decide_width_height_for_collision();
					update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
					
					body_part_x = save_x;
					body_part_y = save_y;
					body_part_w = save_w;
					body_part_h = save_h;
					if(dir.equals("right"))
					{
					quadrant_value = 3;
					}
					else
					{
					quadrant_value = 4;
					}
					decide_width_height_for_collision();
					update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
				}
				else
				{
					decide_width_height_for_collision();
					super.update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
				}
				break;
				}
			}
			
			// A leg whose image is not an attack image is still checked, whole.
			if(part_present == false)
			{
				part_present = false;
				quadrant_value = 0;
				body_part_x = my_leftleg_x - main.screen.screen_x;
				body_part_y = my_leftleg_y - main.screen.screen_y;
				body_part_w = legs_w[curr_lleg_img_no];
				body_part_h = legs_h[curr_lleg_img_no];
				decide_width_height_for_collision();
				update(body_part_x, body_part_y, body_part_w, body_part_h);
				main.screen.check_collision();
			}
			
			
			quadrant_value = 0;
			body_part_x = my_torso_x - main.screen.screen_x;
			body_part_y = my_torso_y - main.screen.screen_y;
			body_part_w = torso_w[curr_torso_img_no];
			body_part_h = torso_h[curr_torso_img_no];
			decide_width_height_for_collision();
			update(body_part_x, body_part_y, body_part_w, body_part_h);
			main.screen.check_collision();
			
			quadrant_value = 0;
			body_part_x = my_head_x - main.screen.screen_x;
			body_part_y = my_head_y - main.screen.screen_y;
			// If the head image number is outside the head tables, the exception is swallowed and
			// the torso's width and height stay in body_part_w and body_part_h.
			try{
			body_part_w = head_w[curr_head_img_no];
			body_part_h = head_h[curr_head_img_no];
			}catch(Exception e){}
			decide_width_height_for_collision();
			update(body_part_x, body_part_y, body_part_w, body_part_h);
			main.screen.check_collision();
			
			part_present = false;
			// Both hands are looked up in the same hand table; the left hand comes first.
			for(byte k = 0; k < attack_frames_of_hand.length; k=(byte) (k+2))
			{
				if(curr_lhand_img_no == attack_frames_of_hand[k])
				{
				part_present = true;
									quadrant_value = attack_frames_of_hand[k+1];

				body_part_x = my_lhand_x - main.screen.screen_x;
				body_part_y = my_lhand_y - main.screen.screen_y;

					body_part_w = hands_w[curr_lhand_img_no];

					body_part_h = hands_h[curr_lhand_img_no];
				int save_x = body_part_x;
				int save_y = body_part_y;
				int save_w = body_part_w;
				int save_h = body_part_h;
				
				if(quadrant_value == 9)
				{
					if(dir.equals("right"))
					{
					quadrant_value = 1;
					}
					else
					{
					quadrant_value = 2;
					}
					
					decide_width_height_for_collision();
					update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
					
					body_part_x = save_x;
					body_part_y = save_y;
					body_part_w = save_w;
					body_part_h = save_h;
					if(dir.equals("right"))
					{
					quadrant_value = 4;
					}
					else
					{
					quadrant_value = 3;
					}
					
					decide_width_height_for_collision();
					update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
				}
				else if(quadrant_value == 10)
				{
					if(dir.equals("right"))
					{
					quadrant_value = 2;
					}
					else
					{
					quadrant_value = 1;
					}
					decide_width_height_for_collision();
					update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
					
					body_part_x = save_x;
					body_part_y = save_y;
					body_part_w = save_w;
					body_part_h = save_h;
					if(dir.equals("right"))
					{
					quadrant_value = 3;
					}
					else
					{
					quadrant_value = 4;
					}
					decide_width_height_for_collision();
					update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
				}
				else
				{
					decide_width_height_for_collision();
					super.update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
				}
				break;
				}
			}
			
			// A hand whose image is not an attack image is still checked, whole.
			if(part_present == false)
			{
				quadrant_value = 0;
				body_part_x = my_lhand_x - main.screen.screen_x;
				body_part_y = my_lhand_y - main.screen.screen_y;
				body_part_w = hands_w[curr_lhand_img_no];
				body_part_h = hands_h[curr_lhand_img_no];
				decide_width_height_for_collision();
				update(body_part_x, body_part_y, body_part_w, body_part_h);
				main.screen.check_collision();
			}
			
			
			
			part_present = false;
			for(byte k = 0; k < attack_frames_of_hand.length; k=(byte) (k+2))
			{
				if(curr_rhand_img_no == attack_frames_of_hand[k])
				{
				part_present = true;
					
					quadrant_value = attack_frames_of_hand[k+1];
				body_part_x = my_rhand_x - main.screen.screen_x;
				body_part_y = my_rhand_y - main.screen.screen_y;
				body_part_w = hands_w[curr_rhand_img_no];
				body_part_h = hands_h[curr_rhand_img_no];
				int save_x = body_part_x;
				int save_y = body_part_y;
				int save_w = body_part_w;
				int save_h = body_part_h;
				
				if(quadrant_value == 9)
				{
					if(dir.equals("right"))
					{
					quadrant_value = 1;
					}
					else
					{
					quadrant_value = 2;
					}
					
					decide_width_height_for_collision();
					update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
					
					body_part_x = save_x;
					body_part_y = save_y;
					body_part_w = save_w;
					body_part_h = save_h;
					if(dir.equals("right"))
					{
					quadrant_value = 4;
					}
					else
					{
					quadrant_value = 3;
					}
					
					decide_width_height_for_collision();
					update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
				}
				else if(quadrant_value == 10)
				{
					if(dir.equals("right"))
					{
					quadrant_value = 2;
					}
					else
					{
					quadrant_value = 1;
					}
					decide_width_height_for_collision();
					update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
					
					body_part_x = save_x;
					body_part_y = save_y;
					body_part_w = save_w;
					body_part_h = save_h;
					if(dir.equals("right"))
					{
					quadrant_value = 3;
					}
					else
					{
					quadrant_value = 4;
					}
					decide_width_height_for_collision();
					update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
				}
				else
				{
					decide_width_height_for_collision();
					super.update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
				}
				break;
				}
			}
			
			if(part_present == false)
			{part_present = false;
				quadrant_value = 0;
				body_part_x = my_rhand_x - main.screen.screen_x;
				body_part_y = my_rhand_y - main.screen.screen_y;
				body_part_w = hands_w[curr_rhand_img_no];
				body_part_h = hands_h[curr_rhand_img_no];
				decide_width_height_for_collision();
				update(body_part_x, body_part_y, body_part_w, body_part_h);
				main.screen.check_collision();
			}
			
			// The right leg is the last part checked, so its rectangle is what the Sprite holds
			// until update sets the whole-body box.
			part_present = false;
			for(byte k = 0; k<attack_frames_of_leg.length; k=(byte) (k+2))
			{
				if(curr_rleg_img_no == attack_frames_of_leg[k])
				{
				part_present = true;
									quadrant_value = attack_frames_of_leg[k+1];
				body_part_x = my_rightleg_x - main.screen.screen_x;
				body_part_y = my_rightleg_y - main.screen.screen_y;
				body_part_w = legs_w[curr_rleg_img_no];
				body_part_h = legs_h[curr_rleg_img_no];
				int save_x = body_part_x;
				int save_y = body_part_y;
				int save_w = body_part_w;
				int save_h = body_part_h;
				
				if(quadrant_value == 9)
				{
					if(dir.equals("right"))
					{
					quadrant_value = 1;
					}
					else
					{
					quadrant_value = 2;
					}
					
					decide_width_height_for_collision();
					update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
					
					body_part_x = save_x;
					body_part_y = save_y;
					body_part_w = save_w;
					body_part_h = save_h;
					if(dir.equals("right"))
					{
					quadrant_value = 4;
					}
					else
					{
					quadrant_value = 3;
					}
					
					decide_width_height_for_collision();
					update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
				}
				else if(quadrant_value == 10)
				{
					if(dir.equals("right"))
					{
					quadrant_value = 2;
					}
					else
					{
					quadrant_value = 1;
					}
					decide_width_height_for_collision();
					update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
					
					body_part_x = save_x;
					body_part_y = save_y;
					body_part_w = save_w;
					body_part_h = save_h;
					if(dir.equals("right"))
					{
					quadrant_value = 3;
					}
					else
					{
					quadrant_value = 4;
					}
					decide_width_height_for_collision();
					update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
				}
				else
				{
					decide_width_height_for_collision();
					super.update(body_part_x, body_part_y, body_part_w, body_part_h);
					main.screen.check_collision();
				}
				break;
				}
			}
			
			if(part_present == false)
			{
				quadrant_value = 0;
				body_part_x = my_rightleg_x - main.screen.screen_x;
				body_part_y = my_rightleg_y - main.screen.screen_y;
				body_part_w = legs_w[curr_rleg_img_no];
				body_part_h = legs_h[curr_rleg_img_no];
				decide_width_height_for_collision();
				update(body_part_x, body_part_y, body_part_w, body_part_h);
				main.screen.check_collision();
			}
			
		}
	}
	
	// 0 keeps the whole part, 1..4 shrink it to its top-left, top-right, bottom-left or bottom-right quarter
	public void decide_width_height_for_collision()
	{
		switch(quadrant_value)
		{
		case 0:
			body_part_x = body_part_x;
			body_part_y = body_part_y;
			body_part_w = body_part_w;
			body_part_h = body_part_h;
			break;

		case 1:
			body_part_x = body_part_x;
			body_part_y = body_part_y;
			body_part_w = body_part_w/2;
			body_part_h = body_part_h/2;
			break;
			
		case 2:
			body_part_x = body_part_x + body_part_w/2;
			body_part_y = body_part_y;
			body_part_w = body_part_w/2;
			body_part_h = body_part_h/2;
			break;
			
		case 3:
			body_part_x = body_part_x;
			body_part_y = body_part_y + body_part_h/2;
			body_part_w = body_part_w/2;
			body_part_h = body_part_h/2;
			break;
			
		case 4:
			body_part_x = body_part_x + body_part_w/2;
			body_part_y = body_part_y + body_part_h/2;
			body_part_w = body_part_w/2;
			body_part_h = body_part_h/2;
			break;
		}
	}
	
	/**
	 * Sets enemy_start, immediately in most cases but only after a few steps for three pairings: a
	 * flying kick against a crouch or a sweep against a jump waits until frame_counter passes 3,
	 * and a punch against a crouch waits until it passes 1. It only ever sets the flag true.
	 */
	public void when_should_enemy_start()
	{
		if(main.screen.vdaction == "flying" && main.screen.enaction == "crouch")
		{
					if(frame_counter > 3)
					{enemy_start = true;}
		}
		else if(main.screen.vdaction == "sweep" && main.screen.enaction == "jump")
		{
					if(frame_counter > 3)
					{enemy_start = true;}
		}
		else if((main.screen.vdaction == "punch" || main.screen.vdaction == "punch1") && (main.screen.enaction == "crouch"))
		{
			if(frame_counter > 1)
			{enemy_start = true;}
		}
		else
		{enemy_start = true;}
	}
	
	
	
	/**
	 * Sorts the six values ascending in sort_array by compare-and-swap, stores the largest in
	 * max_val and returns the smallest; e.g. 30, 25, 40, 28, 22, 35 returns 22 and leaves max_val
	 * at 40.
	 */
	int findmin(int val1, int val2,int val3, int val4,int val5, int val6)
	{
		sort_array[0] = val1;
		sort_array[1] = val2;
		sort_array[2] = val3;
		sort_array[3] = val4;
		sort_array[4] = val5;
		sort_array[5] = val6;
		for(byte i = 0; i < 5; i++)
		{
			for(byte j = (byte) (i+1); j <= 5; j++)
			{
				if(sort_array[i] > sort_array[j])
				{
				    temp = sort_array[i];
					sort_array[i] = sort_array[j];
					sort_array[j] = temp;
				}
			}
		}
		max_val = sort_array[5];
		min_val = sort_array[0];
		return min_val;
		
	}
	
	/**
	 * Installs the arrays of the chosen action; the arrays are local, so each call builds new
	 * ones. Most attacks clear is_collision and hit_taken so a new hit can register, and start at
	 * frame_counter 1, which skips element 0. Any exception is swallowed, leaving the state set up
	 * to that point.
	 */
	public void perform_action(byte action)
	{
		try{
		
		switch(action)
		{
			case STAND:
			    curr_frames = stand;
				curr_frames_x = stand_x;
				curr_frames_y = stand_y;
				break;
			
			case PUNCH:
				
				// One punch step of pose 44 with no movement, then a final step back to pose 0.
				byte tem_xx[] = {0, 44,0};
				byte tem_yy[] = {0, 0, 0};
				byte tem_fram[] = {0, 0, 0};
				main.screen.is_collision = false;
				main.screen.hit_taken = false;
				
				curr_frames = tem_xx;
				curr_frames_x = tem_fram;
				curr_frames_y = tem_yy;
				
				frame_counter = 1;
				break;
			
			case SWEEP:
				// Picks the arrays by main.en.EnemyName; any other value keeps the arrays of the
				// previous action. The x shifts 0, 17, 5, 1, -23 and the y shifts 20, -3, 1, 3,
				// -21 each sum to 0, so the sweep ends where it began.
				switch(main.en.EnemyName)
				{
				case 1:
					byte xx_attack[] = {0, 3, 26, 27, 28, 0};
					byte yy_attack[] = {0, 20, -3, 1, 3, -21};
					byte frametemp_attack[] = {0, 0, 17, 5, 1, -23};
					
					curr_frames = xx_attack;
					curr_frames_x = frametemp_attack;
					curr_frames_y = yy_attack;
					break;
				case 2:
					byte xx_attack1[] = {0, 3, 26, 27, 28, 0};
					byte yy_attack1[] = {0, 20, -3, 1, 3, -21};
					byte frametemp_attack1[] = {0, 0, 17, 5, 1, -23};
					
					curr_frames = xx_attack1;
					curr_frames_x = frametemp_attack1;
					curr_frames_y = yy_attack1;
					break;
				case 3:
					byte xx_attack3[] = {0, 3, 26, 27, 28, 0};
					byte yy_attack3[] = {0, 20, -3, 1, 3, -21};
					byte frametemp_attack3[] = {0, 0, 17, 5, 1, -23};
					
					curr_frames = xx_attack3;
					curr_frames_x = frametemp_attack3;
					curr_frames_y = yy_attack3;
					break;

				}
				main.screen.is_collision = false;
				main.screen.hit_taken = false;
				
				frame_counter = 1;
				break;
			
			case KICK_360:
				// The x shifts 6, 1, -2, 1, 1, 0, 0, -7 sum to 0, so the spin returns to its
				// starting x.
				byte x_kick360[] = {0, 4, 5, 6, 7, 8, 9, 10,0};
				byte y_kick360[] = {0, 0, 0, 0, 0, 2, -2, 0, 0};
				byte fram_kick360[] = {0, 6, 1, -2, 1, 1, 0, 0, -7};
				
				main.screen.is_collision = false;
				main.screen.hit_taken = false;
				
				curr_frames = x_kick360;
				curr_frames_x = fram_kick360;
				curr_frames_y = y_kick360;
				frame_counter = 1;
				break;
			
			case JUMP_360:
				// The x shifts sum to 11, a net move in the facing direction; the y shifts sum to
				// -2, which the y = vy reset in update removes.
				byte x_jump360[] = {0, 21, 22, 23, 24, 25, 0};
				byte y_jump360[] = {0, 2, -17, -3, -1, 7, 10};
				byte fram_jump360[] = {0, -6, 6, 1, -9, 15, 4};
				
				
				main.screen.is_collision = false;
				main.screen.hit_taken = false;
				
				curr_frames = x_jump360;
				curr_frames_x = fram_jump360;
				curr_frames_y = y_jump360;
				
				frame_counter = 1;
				break;
				
			case SOMERSAULT:
				// In update, the end of a somersault swaps both facings and toggles screen.dir,
				// and the landing point becomes the new vx and vy.
				byte x_somersault[] = {0, 33, 34, 35, 36, 37, 38, 33, 0};
				byte y_somersault[] = {0, 8, -28, -12, -9, 4, 24, 21, -8};
				byte frametemp_somersault[] = {0, -2, 7, 23, 7, 26, 13, 13, 4};
				
				main.screen.is_collision = false;
				frame_counter = 1;
				
				curr_frames = x_somersault;
				curr_frames_x = frametemp_somersault;
				curr_frames_y = y_somersault;
				break;
			case CROUCH:
				// Step 1 drops y by 20 into pose 3 and step 2 raises it again; update repeats step
				// 1 while crouch_flag is set.
				byte x_crouch[] = {0,3,0};
				byte y_crouch[] = {0,20,-20};
				byte fram_crouch[] =  {0,0,0};
				
				main.screen.is_collision = false;
				main.screen.hit_taken = false;
				
				curr_frames = x_crouch;
				curr_frames_x = fram_crouch;
				curr_frames_y = y_crouch;
				frame_counter = 1;
				break;
			case KICK_ON_HEAD:
				byte x_kickonhead[] = {0, 18, 19, 20, 0};
				byte y_kickonhead[] = {0,-2,2,0,0};
				byte fram_kickonhead[] = {0,-4,17,2,-15};
				
				main.screen.is_collision = false;
				main.screen.hit_taken = false;
				
				curr_frames = x_kickonhead;
				curr_frames_x = fram_kickonhead;
				curr_frames_y = y_kickonhead;
				frame_counter = 1;
				break;
			case FLYING_KICK:
				// Codes 2 and 3 share one set of arrays, identical to code 1's. The x shifts sum
				// to 26, and that travel is kept as the new vx when the kick ends.
				switch(main.en.EnemyName)
				{
				case 1:
					byte x_flying[] = {0, 14, 12, 15, 16, 17, 0};
					byte y_flying[] = {0, 3, -21, -4, 1, -4, 16};
					byte fram_flying[] = {0, -4, 4, 5, 2, 4, 15};
					
					curr_frames = x_flying;
					curr_frames_x = fram_flying;
					curr_frames_y = y_flying;
					break;
				case 2:
				case 3:
					byte x_flying1[] = {0, 14, 12, 15, 16, 17, 0};
					byte y_flying1[] = {0, 3, -21, -4, 1, -4, 16};
					byte fram_flying1[] = {0, -4, 4, 5, 2, 4, 15};
					
					curr_frames = x_flying1;
					curr_frames_x = fram_flying1;
					curr_frames_y = y_flying1;
					break;
				}
				main.screen.is_collision = false;
				main.screen.hit_taken = false;
				
				frame_counter = 1;
				break;
			// Unlike the attacks, the jump does not clear is_collision or hit_taken.
			case JUMP:
				byte x_jump[] = {0,11,12,12,12};
				byte y_jump[] = {0,4,-22,-22,18};
				byte fram_jump[] = {0,1,1,1,-2};
				
				curr_frames = x_jump;
				curr_frames_x = fram_jump;
				curr_frames_y = y_jump;
				frame_counter = 1;
				break;
			
			case SPLIT_PUNCH:
				// Code 2 moves 75 in total (its x shifts sum to 75), against 120 for codes 1 and
				// 3.
				switch(main.en.EnemyName)
				{
				case 1:
					byte x_splitpunch[] = {0, 39,12,40, 41, 42, 43, 39,0};
					byte y_splitpunch[] = {0,6,-32,-5,4,-1,12,22,-6};
					byte fram_splitpunch[] = {0,12,0,10,25,0,20,33,20};
					curr_frames = x_splitpunch;
					curr_frames_x = fram_splitpunch;
					curr_frames_y = y_splitpunch;
					break;
				case 2:
					byte x_splitpunch1[] = {0, 39,12,40, 41, 42, 43, 39,0};
					byte y_splitpunch1[] = {0,6,-32,-5,4,-1,12,22,-6};
					byte fram_splitpunch1[] = {0,10,10,15,10,10,10,10,0};
					curr_frames = x_splitpunch1;
					curr_frames_x = fram_splitpunch1;
					curr_frames_y = y_splitpunch1;
					break;
				case 3:
					byte x_splitpunch3[] = {0, 39,12,40, 41, 42, 43, 39,0};
					byte y_splitpunch3[] = {0,6,-32,-5,4,-1,12,22,-6};
					byte fram_splitpunch3[] = {0,12,0,10,25,0,20,33,20};
					curr_frames = x_splitpunch3;
					curr_frames_x = fram_splitpunch3;
					curr_frames_y = y_splitpunch3;
					break;
				}
				main.screen.is_collision = false;
				main.screen.hit_taken = false;
				
				break;

			case SOFT_KICK:
				byte x_softkick[]={0,45,46,0};
				byte y_softkick[]={0,3,-1,-2};
				byte fram_softkick[]={0,-6,-8,14};
				
				main.screen.is_collision = false;
				main.screen.hit_taken = false;
				
				curr_frames = x_softkick;
				curr_frames_x = fram_softkick;
				curr_frames_y = y_softkick;
				
				frame_counter = 1;
				break;
				
			case PUNCH1:
				byte x_punch1[] = {0, 55, 1, 2, 0};
				byte y_punch1[] = {0, 0, -1, 1, 0};
				byte fram_punch1[] = {0, 0, -2, 4, -2};
				
				main.screen.is_collision = false;
				main.screen.hit_taken = false;
				
				curr_frames = x_punch1;
				curr_frames_x = fram_punch1;
				curr_frames_y = y_punch1;
				
				frame_counter = 1;
				break;
				
			case FALL:
				// The fall starts from the base position; its x shifts sum to 0 and its y shifts
				// to 0, and update keeps x as the new vx when the fall ends.
				byte x_fall[] = {0,30,31,32,0};
				byte y_fall[] = {0,15,11,9,-35};
				byte fram_fall[] = {0,-27,-21,-5,53};
				
				
				curr_frames = x_fall;
				curr_frames_x = fram_fall;
				curr_frames_y = y_fall;
				
				x = vx;
				y = vy;
				frame_counter = 1;
			
				break;
			case WALK:
				// Each facing has two step lists. When screen.dir points one way and distance is 2
				// or 3, a 6-step list is used whose x shifts (7, 4, 7, -7, -4, -7) sum to 0.
				// Otherwise a 5-step list is used whose shifts sum to 18. Shifts apply only while
				// screen.move is set.
				if(dir.equals("right"))
				{
						if(main.screen.dir == 1 && (main.screen.distance == 2 || main.screen.distance == 3))
						{
							byte x_walk[] = {0,53,29,0,47,54,0};
							byte y_walk[] = {0,1,-1,0,0,2,-2};
							byte fram_walk[] = {0,7,4,7,-7,-4,-7};
							
							curr_frames = x_walk;
							curr_frames_x = fram_walk;
							curr_frames_y = y_walk;
						}
						else
						{
							
							byte x_walk[] = {0,53,53,29,29,0};
							byte y_walk[] = {0,1,-1,1,-1,0};
							byte fram_walk[] = {0,7,0,4,0,7};
							
							curr_frames = x_walk;
							curr_frames_x = fram_walk;
							curr_frames_y = y_walk;
							
						}
				}
				else if(main.screen.dir == 3 && (main.screen.distance == 2 || main.screen.distance == 3))
				{
					byte x_walk[] = {0,53,29,0,47,54,0};
					byte y_walk[] = {0,1,-1,0,0,2,-2};
					byte fram_walk[] = {0,7,4,7,-7,-4,-7};
					
					curr_frames = x_walk;
					curr_frames_x = fram_walk;
					curr_frames_y = y_walk;
				}
				else
				{
					
					byte x_walk[] = {0,53,53,29,29,0};
					byte y_walk[] = {0,1,-1,1,-1,0};
					byte fram_walk[] = {0,7,0,4,0,7};
					
					curr_frames = x_walk;
					curr_frames_x = fram_walk;
					curr_frames_y = y_walk;
					
				}
				
				// Every walk restarts from the base position, which update keeps current through
				// vx.
				x = vx;
				y = vy;
			
				frame_counter = 1;
				break;	
				
			
			
			case REACTION_STOMACH:				
				// A knockback of 14 and back, dipping 4 down and back up, starting from the base
				// position.
				byte x_rs[] = {0,51,0};
				byte y_rs[] = {0,4,-4};
				byte fram_rs[] = {0,-14,14};
				
				x = vx;
				y = vy;
				frame_counter = 1;
				
				curr_frames = x_rs;
				curr_frames_x = fram_rs;
				curr_frames_y = y_rs;
			
				break;
				
			case REACTION_FACE_KICK:
				byte x_refacekick[] = {0,52,0};
				byte y_refacekick[] = {0,7,-7};
				byte fram_refacekick[] = {0,-4,4};
				
				x = vx;
				y = vy;
				
				frame_counter = 1;
				curr_frames = x_refacekick;
				curr_frames_x = fram_refacekick;
				curr_frames_y = y_refacekick;
			
				break;
			case REACTION_FACE:
				byte x_res[] = {0,50,0};
				byte y_res[] = {0,0,0};
				byte fram_res[] = {0,-2,2};
				
				x = vx;
				y = vy;
				frame_counter = 1;
				
				curr_frames = x_res;
				curr_frames_x = fram_res;
				curr_frames_y = y_res;
			
				break;
				
			case WIN:
			// Twelve steps alternating poses 48 and 49; vdaction is set here, and frame_counter is
			// left as it was.
			byte win_[]={0,48,48,48,49,49,49,48,48,48,49,49,49};
			byte win_x[]={0,-23,0,0,0,0,0,0,0,0,0,0,0};
			byte win_y[]={0,35,-5,0,-5,0,0,5,0,0,-5,0,0};
			
			curr_frames = win_;
			curr_frames_x = win_x;
			curr_frames_y = win_y;
			main.screen.vdaction = "win";
			break;
		}
		}
		catch(Exception e){}
		
	}
	
	/**
	 * Index of the next step in curr_frames.
	 */
	byte frame_counter = 0;
	int frameno=0;
	
	/**
	 * Rectangle of the part being checked, shared by check_for_attacking_frames and
	 * decide_width_height_for_collision.
	 */
	int body_part_x,body_part_y,body_part_w,body_part_h;
	/**
	 * 0 for the whole part, 1 to 4 for a quarter, or the table codes 9 and 10 before they are
	 * converted.
	 */
	int quadrant_value;
	boolean part_present = false;
	/**
	 * power is lowered by power_reduced and reset from mypower by initialise_van.
	 */
	byte health = 100;
	byte power = 100;
	byte mypower=100;
	
	/**
	 * Paints a shadow ellipse at y 145, then each part from back to front: left hand, left leg,
	 * torso, head, right leg, right hand. For each part the clip is narrowed to the part's screen
	 * rectangle and the whole sheet is drawn shifted by the part's source position, so only that
	 * cell shows. Exceptions, such as those from sheets that were never loaded or were unloaded,
	 * are swallowed.
	 */
	public void draw(Graphics go)
	{
		try
		{
			if(dir.equals("right"))
			{
			go.setColor(51,51,0);
			go.fillArc(x-main.screen.screen_x,145,curr_img_width,4,0,360);
		go.setClip(0, 0, main.screen.width, main.screen.height);
		
			go.setClip(my_lhand_x - main.screen.screen_x,my_lhand_y - main.screen.screen_y,hands_w[curr_lhand_img_no],hands_h[curr_lhand_img_no]);
			// 0x14 is Graphics.TOP | Graphics.LEFT, so the sheet's top-left is placed at the given
			// point.
			go.drawImage(hands, (my_lhand_x - main.screen.screen_x) - hands_x[curr_lhand_img_no], (my_lhand_y- main.screen.screen_y) - hands_y[curr_lhand_img_no],0x14);

			go.setClip(my_leftleg_x - main.screen.screen_x,my_leftleg_y - main.screen.screen_y,legs_w[curr_lleg_img_no],legs_h[curr_lleg_img_no]);
			
			go.drawImage(legs[(byte)(curr_lleg_img_no/26)], (my_leftleg_x - main.screen.screen_x) - legs_x[curr_lleg_img_no], (my_leftleg_y- main.screen.screen_y) - legs_y[curr_lleg_img_no],0x14);
			
			
			go.setClip(my_torso_x - main.screen.screen_x,my_torso_y - main.screen.screen_y,torso_w[curr_torso_img_no],torso_h[curr_torso_img_no]);
			go.drawImage(torsos, (my_torso_x- main.screen.screen_x) - torso_x[curr_torso_img_no], (my_torso_y- main.screen.screen_y) - torso_y[curr_torso_img_no],0x14);
			go.setClip(my_head_x - main.screen.screen_x,my_head_y - main.screen.screen_y,head_w[curr_head_img_no],head_h[curr_head_img_no]);
			go.drawImage(heads0, (my_head_x- main.screen.screen_x) - head_x[curr_head_img_no], (my_head_y- main.screen.screen_y) - head_y[curr_head_img_no],0x14);
			go.setClip(my_rightleg_x - main.screen.screen_x,my_rightleg_y - main.screen.screen_y,legs_w[curr_rleg_img_no],legs_h[curr_rleg_img_no]);
			go.drawImage(legs[(byte)(curr_rleg_img_no/26)], (my_rightleg_x - main.screen.screen_x) - legs_x[curr_rleg_img_no], (my_rightleg_y- main.screen.screen_y) - legs_y[curr_rleg_img_no],0x14);
			go.setClip(my_rhand_x - main.screen.screen_x,my_rhand_y - main.screen.screen_y,hands_w[curr_rhand_img_no],hands_h[curr_rhand_img_no]);
			go.drawImage(hands, (my_rhand_x- main.screen.screen_x) - hands_x[curr_rhand_img_no], (my_rhand_y- main.screen.screen_y) - hands_y[curr_rhand_img_no],0x14);
		
			// The clip is reset to the full screen so that later drawing is not cut to the last
			// part.
			go.setClip(0, 0, main.screen.width, main.screen.height);

			}
			else
			{
				go.setColor(51,51,0);
				// The mirrored shadow starts at x1, the same left edge the mirrored parts were
				// placed from.
				go.fillArc(x1-main.screen.screen_x,145,curr_img_width,4,0,360);		go.setClip(0, 0, main.screen.width, main.screen.height);	
				go.setClip(my_lhand_x - main.screen.screen_x,my_lhand_y - main.screen.screen_y,hands_w[curr_lhand_img_no],hands_h[curr_lhand_img_no]);
				// In the mirrored sheet the cell's left edge lies sheetWidth - srcX - srcW from
				// the left, so subtracting that lines the cell up with the part. Adding sheetWidth
				// - 1 offsets drawFlip's mirror, which keeps the reference pixel (by default the
				// top-left) fixed, so the flipped image extends leftwards from the given x.
				drawFlip(go, hands, (my_lhand_x - main.screen.screen_x) - (hands_img_width - hands_x[curr_lhand_img_no]-hands_w[curr_lhand_img_no]) + hands_img_width-1, (my_lhand_y- main.screen.screen_y) - hands_y[curr_lhand_img_no]);

				go.setClip(my_leftleg_x - main.screen.screen_x,my_leftleg_y - main.screen.screen_y,legs_w[curr_lleg_img_no],legs_h[curr_lleg_img_no]);		
				drawFlip(go, legs[(byte)(curr_lleg_img_no/26)], (my_leftleg_x - main.screen.screen_x ) - (legs_img_width[(byte)(curr_lleg_img_no/26)] - legs_x[curr_lleg_img_no] -  legs_w[curr_lleg_img_no]) + legs_img_width[(byte)(curr_lleg_img_no/26)]-1, (my_leftleg_y- main.screen.screen_y) - legs_y[curr_lleg_img_no]);
				
				go.setClip(my_torso_x - main.screen.screen_x,my_torso_y - main.screen.screen_y,torso_w[curr_torso_img_no],torso_h[curr_torso_img_no]);
				drawFlip(go, torsos, (my_torso_x- main.screen.screen_x) - (torsos_img_width - torso_x[curr_torso_img_no]-torso_w[curr_torso_img_no]) + torsos_img_width-1, (my_torso_y- main.screen.screen_y) - torso_y[curr_torso_img_no]);

				go.setClip(my_head_x - main.screen.screen_x,my_head_y - main.screen.screen_y,head_w[curr_head_img_no],head_h[curr_head_img_no]);
				drawFlip(go, heads0, (my_head_x- main.screen.screen_x) - (heads0_img_width - head_x[curr_head_img_no]- head_w[curr_head_img_no]) + heads0_img_width-1, (my_head_y- main.screen.screen_y) - head_y[curr_head_img_no]);

				go.setClip(my_rightleg_x - main.screen.screen_x,my_rightleg_y - main.screen.screen_y,legs_w[curr_rleg_img_no],legs_h[curr_rleg_img_no]);
				drawFlip(go, legs[(byte)(curr_rleg_img_no/26)], (my_rightleg_x - main.screen.screen_x) - (legs_img_width[(byte)(curr_rleg_img_no/26)] - legs_x[curr_rleg_img_no] -  legs_w[curr_rleg_img_no]) + legs_img_width[(byte)(curr_rleg_img_no/26)]-1, (my_rightleg_y- main.screen.screen_y) - legs_y[curr_rleg_img_no]);

				go.setClip(my_rhand_x - main.screen.screen_x,my_rhand_y - main.screen.screen_y,hands_w[curr_rhand_img_no],hands_h[curr_rhand_img_no]);
				drawFlip(go, hands, (my_rhand_x- main.screen.screen_x) - (hands_img_width - hands_x[curr_rhand_img_no]-hands_w[curr_rhand_img_no]) + hands_img_width-1, (my_rhand_y- main.screen.screen_y) - hands_y[curr_rhand_img_no]);

			
				go.setClip(0, 0, main.screen.width, main.screen.height);
			}
		}
		catch(Exception ex)
		{}
	}
	/**
	 * Sheet widths recorded by loadVandam for the mirror arithmetic in draw.
	 */
	byte hands_img_width,torsos_img_width,heads0_img_width;
	byte legs_img_width[]=new byte[3];
	private javax.microedition.lcdui.game.Sprite spr;

	/**
	 * Draws img mirrored left-to-right through a MIDP game Sprite. Because the transform keeps the
	 * reference pixel at (x, y), the mirrored image ends at x rather than starting there.
	 */
	private void drawFlip(Graphics g,Image img, int x,int y) {
		
		spr = new javax.microedition.lcdui.game.Sprite(img);
		spr.move(x,y);
		spr.setTransform(javax.microedition.lcdui.game.Sprite.TRANS_MIRROR);
		spr.paint(g);
	}
		

	byte lhand,lleg,torso,rleg,rhand;
	
	
}

/*
 * Shows the top five scores for one of two levels, reading the name and score arrays from
 * main.prefs. showScores picks a level's arrays, showmyScore switches to this canvas only when a
 * given name and total are present, and LEFT or RIGHT flips between the levels. Releasing soft key
 * 21 returns to the menu. paint sorts the shown entries by score in place, which reorders the
 * arrays held by main.prefs, because player and score refer to those same arrays.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class scoreCanvas extends Canvas
{

    private Jcvd           main;
    public String [] player;
    public int [] score;
    private final byte top=5;
    boolean name_exist=false;
    byte tmp_level;

    public scoreCanvas(Jcvd m)
    {

        main=m;
        setFullScreenMode(true);
        name_exist=false;
    }

    /**
     * Level 0 selects the first pair of preference arrays and level 1 the second. Any other level
     * keeps new arrays of five nulls and zeros, so no rows are listed.
     */
    public void showScores(int level)
    {
         name_exist=false;
        player=new String [top];
        score=new int[top];
        if (level==0)
        {
           player=main.prefs.player_name1;
           score=main.prefs.score1;
        }
        else if (level==1)
        {
           player=main.prefs.player_name2;
           score=main.prefs.score2;
        }

        repaint();
    }
    
    public void showmyScore(JcvdCanvas canvas,String name)
    {
    	player=new String [top];
        score=new int [top];
        byte fin_level=canvas.fin_level;

        if (fin_level==0)
        {
           player=main.prefs.player_name1;
           score=main.prefs.score1;
        }
        else if (fin_level==1)
        {
           player=main.prefs.player_name2;
           score=main.prefs.score2;
        }

        short total = (short)canvas.final_total ;
        name_exist=false;

        //Er name,score,level ache kina check korar jonno
        for (byte i=0; i<top; i++)
        {
            // Empty slots hold null and are skipped. A match needs both the name and the total, so
            // the same name with a different score does not show the table.
            if (player[i]!=null && player[i].equals(name) && score[i]==total){
            	name_exist = true;
            	break;
            }
        }
        // The canvas becomes current only on a match; otherwise the display is left unchanged.
        if (name_exist){
        	main.display.setCurrent(this);
        	repaint();
        }
    }
    
    public void keyReleased(int keyCode)
    {

        if (keyCode == -21 || keyCode == 21)
        {
           main.screen.menuno=1;
           main.type="menu" ;
           main.display.setCurrent(main.screen) ;
           // The arrays are dropped on leaving, so showScores or showmyScore must be called before
           // this canvas is painted again.
           player = null;
           score = null;
           System.gc();
        }
        
    }

    public void keyPressed(int keyCode)
    {
    	

    	// The soft keys stop here and never reach the game-action switch; the menu action runs on
    	// key release instead.
    	switch (keyCode) {
        case -22:
        case 22:
            return;
        case -21:
        case 21:
        	return;			//Menu...
        default:
        }
    	
      switch (getGameAction(keyCode) ) 
      {
      case UP: 
    	  break;
      case DOWN: 
    	  break;
      case LEFT:
      case RIGHT:
    	  // With only two levels, LEFT and RIGHT each toggle tmp_level between 0 and 1.
    	  if (getGameAction (keyCode) == LEFT) {
    		 if (tmp_level==1) {
    			 tmp_level=0;
    		 }
    		 else {
    			 tmp_level=1;
    		 }
    	 }
         else {
        	 if (tmp_level==0) {
  			    tmp_level=1;
        	 }	 
    		 else {
    		    tmp_level=0;
         	 }	 
    	 }	 

         if (tmp_level==0) {
    	     player=main.prefs.player_name1;
    	     score=main.prefs.score1;
         }
         else {
        	 player=main.prefs.player_name2;
        	 score=main.prefs.score2;
         }	 

        repaint();
    	break;
      }
    }

    public void paint(Graphics g){

      byte i,j;
      byte count=0;

      g.drawImage(main.screen.menubg,0,0,Graphics.TOP|Graphics.LEFT);

      // Counts the leading non-null names, up to 5; any entries after the first null are not
      // counted.
      while(player[count]!=null)
      {
    	count++;
        if (count==5) break ;
      }
      
      // Exchange sort in descending order of score that moves each name along with its score;
      // scores 30, 50, 40 become 50, 40, 30.
      for(i = 0; i < count-1; i++)
      {
         for(j = (byte)(i + 1); j < count; j++)
         {
            if (score[j] > score[i])
            {
              int temp = score[i];
              score[i] = score[j];
              score[j] = temp;
              String temp_name=player[i];
              player[i] = player[j];
              player[j]=temp_name;
            }
         }
      }
      
      Font font2 = Font.getDefaultFont();
      g.setFont(font2);
      g.setColor(255,183,0);
      g.drawRect(0,180,39,23);
      g.drawString("Menu",(19-font2.stringWidth("Menu")/2)+1,183,Graphics.TOP|Graphics.LEFT);
      
      g.setColor(255,255,255);
      g.drawString("High Score",88-font2.stringWidth("High Score")/2,4,Graphics.TOP|Graphics.LEFT);
      // tmp_level 0 is labeled EASY and 1 HARD, as Settings names sv. Level 0 selects player_name1.
      if (tmp_level==0) {
    	  g.drawString("<- EASY ->",88-font2.stringWidth("<- EASY ->" )/2,30,Graphics.TOP|Graphics.LEFT);
      }
      else {
    	  g.drawString("<- HARD ->",88-font2.stringWidth("<- HARD ->" )/2,30,Graphics.TOP|Graphics.LEFT);
      }	  
      

      g.drawString("Rank",5,56,Graphics.TOP|Graphics.LEFT);
      g.drawString("Name",40,56,Graphics.TOP|Graphics.LEFT);
      g.drawString("Score",115,56,Graphics.TOP|Graphics.LEFT);


      // Rows start 76 pixels down and move 18 pixels lower for each entry drawn.
      short top=76 ;
      for (i=0; i< 5 ; i++)
      {
    	if (player[i] != null)
    	{
           g.drawString(""+(i+1),11,top,Graphics.TOP|Graphics.LEFT);
           g.drawString(player[i],40,top,Graphics.TOP|Graphics.LEFT);
	       g.drawString(" "+score[i], this.getWidth()*2/3-5, top, Graphics.TOP|Graphics.LEFT);
           top=(short)(top+18);
    	}
      }
    }

    /**
     * Paints directly to the given Graphics, the same way as paint.
     */
    public void update(Graphics g)
   {


        paint(g);
   }
}

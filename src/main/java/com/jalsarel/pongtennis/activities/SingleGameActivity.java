/*
 * Runs the one-player game screen. onCreate goes fullscreen, inflates the layout, starts loading
 * an interstitial ad, binds ten life icons and a level label, hooks both move buttons to this
 * activity's onTouch, reads the starting level and creates four sound players. onTouch turns
 * presses into a direction character ('W', 'E' or '0'), exposed through getPlayerDir. Unlike the
 * two-player screen, the life setters here change visibility directly rather than posting to the
 * UI thread. Back stops play through SingleGameView's static flag before leaving, and onDestroy
 * releases the sounds.
 */
package com.jalsarel.pongtennis.activities;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsarel.pongtennis.R;
import com.jalsarel.pongtennis.views.SingleGameView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SingleGameActivity extends Activity implements
View.OnTouchListener {
	private static final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private InterstitialAd interstitial;	
	private AdRequest adRequest;
	
	private static final int TOGGLE_SOUND = Menu.FIRST;
	/**
	 * Starts on. It is flipped only by the options menu and exposed through getSoundEnabled.
	 */
	private boolean soundEnabled = true;
	
	/**
	 * '0' means no button is held; onTouch sets 'W' or 'E' while a button is down.
	 */
	private char playerDir = '0';
	
	/**
	 * Static, so one value is shared by all instances of this class; each onCreate overwrites it.
	 */
	private static int startLvl;
	
	private ImageButton ibRight;
	private ImageButton ibLeft;
	
	//set lives
	private ImageView life1C;
	private ImageView life2C;
	private ImageView life3C;
	private ImageView life4C;
	private ImageView life5C;
	
	private ImageView life1P;
	private ImageView life2P;
	private ImageView life3P;
	private ImageView life4P;
	private ImageView life5P;
	
    /**
     * Shows "Level: n". setStartLvl writes it, so it has to be bound before that call.
     */
    private TextView tvLvl;
	
	public MediaPlayer blipComp;
	public MediaPlayer blipPlay;
	public MediaPlayer blipBooster;
	public MediaPlayer blipStart;
	
	public boolean getSoundEnabled() {
		return soundEnabled;
	}
	
	 @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         //Remove title bar
         this.requestWindowFeature(Window.FEATURE_NO_TITLE);
         final Window window = getWindow();
         window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
         WindowManager.LayoutParams.FLAG_FULLSCREEN);
         setContentView(R.layout.single_game_surface);
         
         // Create the interstitial.
         interstitial = new InterstitialAd(this);
         interstitial.setAdUnitId(MY_AD_UNIT_ID);


         // Create ad request.
		 adRequest = new AdRequest.Builder().build();
	     interstitial.loadAd(adRequest);
         
         life1C = (ImageView) findViewById(R.id.life1Sur);
         life2C = (ImageView) findViewById(R.id.life2Sur);
         life3C = (ImageView) findViewById(R.id.life3Sur);
         life4C = (ImageView) findViewById(R.id.life4Sur);
         life5C = (ImageView) findViewById(R.id.life5Sur);
         
         life1P = (ImageView) findViewById(R.id.life6Sur);
         life2P = (ImageView) findViewById(R.id.life7Sur);
         life3P = (ImageView) findViewById(R.id.life8Sur);
         life4P = (ImageView) findViewById(R.id.life9Sur);
         life5P = (ImageView) findViewById(R.id.life10Sur);

         tvLvl = (TextView) findViewById(R.id.tvLevelSur);
         
         ibRight = (ImageButton) findViewById(R.id.ibPlayerRight);
         ibLeft = (ImageButton) findViewById(R.id.ibPlayerLeft);
         // One listener, this activity, serves both buttons; onTouch tells them apart by view id.
         ibRight.setOnTouchListener(this);
         ibLeft.setOnTouchListener(this);
         
         // Runs after tvLvl is bound above, since setStartLvl also sets its text. A missing level
         // extra gives 0, and the label then reads "Level: 0".
         setStartLvl(getIntent().getIntExtra("level", 0));
         
         // create can return null, which onDestroy checks for before calling release.
         setBlipPlay(MediaPlayer.create(this, R.raw.player_hit));
         setBlipComp(MediaPlayer.create(this, R.raw.computer_hit));
         setBlipBooster(MediaPlayer.create(this, R.raw.power_up));
         setBlipStart(MediaPlayer.create(this, R.raw.start_round));
     }
     
     /**
      * Back button exits from game and back to menu
      */
     public void onBackPressed() {
                 
                 // The first back press while playing only clears SingleGameView's static flag. A
                 // press with play stopped finishes the activity.
                 if(SingleGameView.getPlaying())
                 {
                         SingleGameView.setPlaying(false);
                 }
                 else
                 {
                         super.onBackPressed();
                 }
     }
     
     /**
      * Frees the sounds made in onCreate; MediaPlayer.create may have given null.
      */
     @Override
     protected void onDestroy() {
             for (MediaPlayer blip : new MediaPlayer[] {blipComp, blipPlay, blipBooster, blipStart}) {
                     if (blip != null) {
                             blip.release();
                     }
             }
             super.onDestroy();
     }
    
    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */

         @Override
         public boolean onCreateOptionsMenu(Menu menu) {
                 menu.add(0, TOGGLE_SOUND, 0, "Toggle Sound");
                 return true;
         }
         
         /*
          * (non-Javadoc)
          * 
          * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
          */

         @Override
         public boolean onOptionsItemSelected(MenuItem item) {
             // Holds the "on" text unless the branch below turns sound off, so the toast names the
             // new state.
             String soundEnabledText = "Sound On";
             switch (item.getItemId()) {
                 case TOGGLE_SOUND:
                     if (this.soundEnabled) {
                         this.soundEnabled = false;
                         soundEnabledText = "Sound Off";
                     } else {
                         this.soundEnabled = true;
                     }
                     
                     Toast.makeText(this, soundEnabledText, Toast.LENGTH_SHORT).show();
                     break;
            }
            // True is returned for every item id, whether handled or not.
            return true;
         }
    
    public void displayInterstitial() {
        // Does nothing when no ad has loaded yet.
        if (interstitial.isLoaded()) {
          interstitial.show();
        }
    }
    
    public void loadInterstitial() {
    	adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest);
    }

    @Override
     public boolean onTouch(View v, MotionEvent event) {
         int eventaction = event.getAction(); 
        
         // Ids other than the two move buttons fall through without changing anything.
         switch ( v.getId() ) {
         case R.id.ibPlayerLeft:
                 // Only down and up change the direction; moves and cancels keep the current
                 // value. Example: holding right gives 'E' and lifting it gives '0'. Pressing left
                 // while right is held switches to 'W', and the first release of either button
                 // sets '0'.
                 switch (eventaction ) { 
                         case MotionEvent.ACTION_DOWN:
                                 setPlayerDir('W');
                                 break;      
                         case MotionEvent.ACTION_UP:
                                 setPlayerDir('0');
                                 break; 
                 
                 }
                 break;
         case R.id.ibPlayerRight:
                 switch (eventaction ) { 
                         case MotionEvent.ACTION_DOWN:
                                 setPlayerDir('E');    
                                 break;      
                         case MotionEvent.ACTION_UP:
                                 setPlayerDir('0');
                                 break; 
                 }
                 break;

         }       

         // Consuming every event, including the down, keeps the rest of the gesture coming to this
         // listener.
         return true;     
     }
     
     public void setPlayerDir(char dir) {
             playerDir = dir;
     }
     
     public char getPlayerDir() {
             return this.playerDir;
     }
     
     public int getStartLvl() {
             return startLvl;
     }

     public void setStartLvl(int lvl) {
    	 // Example: setStartLvl(4) stores 4, and the label reads "Level: 4". A call made before
    	 // onCreate binds tvLvl would throw a NullPointerException.
    	 startLvl = lvl;
    	 tvLvl.setText("Level: " + lvl);
     }
     
     //set invisible life images
     public void setInVisLife1C() {
     	
     	// These setters change views directly. Android only allows a view to be changed on the
     	// thread that created it, so callers must be on the UI thread.
     	life1C.setVisibility(ImageView.INVISIBLE);
     }
     
     public void setInVisLife2C() {
     	life2C.setVisibility(ImageView.INVISIBLE);
     	
     }
     
     public void setInVisLife3C() {
     	life3C.setVisibility(ImageView.INVISIBLE);
     	
     }
     
     public void setInVisLife4C() {
     	life4C.setVisibility(ImageView.INVISIBLE);
     	
     }
     
     public void setInVisLife5C() {
     	life5C.setVisibility(ImageView.INVISIBLE);
     	
     }
     
     public void setInVisLife1P() {
     	life1P.setVisibility(ImageView.INVISIBLE);

     }
     
     public void setInVisLife2P() {
     	life2P.setVisibility(ImageView.INVISIBLE);
     	
     }
     
     public void setInVisLife3P() {
     	life3P.setVisibility(ImageView.INVISIBLE);
     	
     }
     
     public void setInVisLife4P() {
     	life4P.setVisibility(ImageView.INVISIBLE);
     	
     }
     
     public void setInVisLife5P() {
    	 life5P.setVisibility(ImageView.INVISIBLE);
     	
     }
     
     //Reset visible images
     public void setVisLife1C() {
     	// Restores an icon hidden by the matching setInVis method, with the same UI-thread
     	// requirement.
     	life1C.setVisibility(ImageView.VISIBLE);
     }
     
     public void setVisLife2C() {
     	life2C.setVisibility(ImageView.VISIBLE);
     	
     }
     
     public void setVisLife3C() {
     	life3C.setVisibility(ImageView.VISIBLE);
     	
     }
     
     public void setVisLife4C() {
     	life4C.setVisibility(ImageView.VISIBLE);
     	
     }
     
     public void setVisLife5C() {
     	life5C.setVisibility(ImageView.VISIBLE);
     	
     }
     
     public void setVisLife1P() {
     	life1P.setVisibility(ImageView.VISIBLE);

     }
     
     public void setVisLife2P() {
     	life2P.setVisibility(ImageView.VISIBLE);
     	
     }
     
     public void setVisLife3P() {
     	life3P.setVisibility(ImageView.VISIBLE);
     	
     }
     
     public void setVisLife4P() {
     	life4P.setVisibility(ImageView.VISIBLE);
     	
     }
     
     public void setVisLife5P() {
    	 life5P.setVisibility(ImageView.VISIBLE);
     	
     }

     /**
      * Returns whatever create produced, possibly null. The field is not cleared after onDestroy
      * releases the player.
      */
     public MediaPlayer getBlipComp() {
             return blipComp;
     }

     public void setBlipComp(MediaPlayer blipComp) {
             this.blipComp = blipComp;
     }

     public MediaPlayer getBlipPlay() {
             return blipPlay;
     }

     public void setBlipPlay(MediaPlayer blipPlay) {
             this.blipPlay = blipPlay;
     }

     public MediaPlayer getBlipBooster() {
             return blipBooster;
     }

     public void setBlipBooster(MediaPlayer blipBooster) {
             this.blipBooster = blipBooster;
     }

     public MediaPlayer getBlipStart() {
             return blipStart;
     }

     public void setBlipStart(MediaPlayer blipStart) {
             this.blipStart = blipStart;
     }
     
     public SingleGameActivity getSingleGameActivity()
     {
             return this;
     }

}

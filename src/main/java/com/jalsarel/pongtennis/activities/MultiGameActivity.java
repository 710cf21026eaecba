/*
 * Runs the two-player game screen. onCreate goes fullscreen, inflates the layout, starts loading
 * an interstitial ad, binds ten life icons, reads the starting level from the launching intent,
 * creates four sound players and wires four hold-to-move buttons. Each button writes a direction
 * character for its player ('W' while a left button is held, 'E' for a right one, '0' on release),
 * which is read back through getPlay1Dir and getPlay2Dir. The life setters post visibility changes
 * through runOnUiThread, so they can be called from any thread. Back first stops play through
 * MultiGameView's static flag and only leaves on a later press, and onDestroy releases the sounds.
 */
package com.jalsarel.pongtennis.activities;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalsarel.pongtennis.R;
import com.jalsarel.pongtennis.views.MultiGameView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Main Activity that houses the Multi-player SurfaceView
 */
public class MultiGameActivity extends Activity {
	
	private static final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Created and first loaded in onCreate; displayInterstitial and loadInterstitial dereference
	 * it, so neither may run before onCreate.
	 */
	private InterstitialAd interstitial;
	private AdRequest adRequest;
	
	private static final int TOGGLE_SOUND = Menu.FIRST;
	/**
	 * Set true in onCreate and flipped by the options menu. This class plays no sound itself; it
	 * only exposes the flag through getSoundEnabled.
	 */
	private boolean soundEnabled;
	
	/**
	 * Static, so one value is shared by every instance of this class; each onCreate overwrites it
	 * from the intent extra.
	 */
	private static int startLvl;
	
	/**
	 * Bound by onCreate to this activity's layout. life1C to life5C come from ids life1 to life5.
	 */
	private ImageView life1C;
	private ImageView life2C;
	private ImageView life3C;
	private ImageView life4C;
	private ImageView life5C;
	
	/**
	 * Player-side life icons, bound in the same order to ids life6 to life10.
	 */
	private ImageView life1P;
	private ImageView life2P;
	private ImageView life3P;
	private ImageView life4P;
	private ImageView life5P;
	
	private ImageButton play1Left;
	private ImageButton play1Right;
	
	private ImageButton play2Left;
	private ImageButton play2Right;
	
	public MediaPlayer blipComp;
	public MediaPlayer blipPlay;
	public MediaPlayer blipBooster;
	public MediaPlayer blipStart;
	
	private char play1Dir;
	private char play2Dir;
	
	public boolean getSoundEnabled() {
		return soundEnabled;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
	    final Window window = getWindow();
	    window.setFlags(
	    WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Views can only be found after this, so every findViewById below depends on it.
		setContentView(R.layout.multi_game_surface);
		
		//ad mob
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(MY_AD_UNIT_ID);
	    
	    adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest);
	    
		//set life image id
		life1C = (ImageView) findViewById(R.id.life1);
		life2C = (ImageView) findViewById(R.id.life2);
		life3C = (ImageView) findViewById(R.id.life3);
		life4C = (ImageView) findViewById(R.id.life4);
		life5C = (ImageView) findViewById(R.id.life5);
		life1P = (ImageView) findViewById(R.id.life6);
		life2P = (ImageView) findViewById(R.id.life7);
		life3P = (ImageView) findViewById(R.id.life8);
		life4P = (ImageView) findViewById(R.id.life9);
		life5P = (ImageView) findViewById(R.id.life10);	
		
		//initialise starting level
		setStartLvl(getIntent().getIntExtra("level", 0));
		
		//create sounds
		setBlipPlay(MediaPlayer.create(this, R.raw.player_hit));
		setBlipComp(MediaPlayer.create(this, R.raw.computer_hit));
		setBlipBooster(MediaPlayer.create(this, R.raw.power_up));
		setBlipStart(MediaPlayer.create(this, R.raw.start_round));
		soundEnabled = true;
		
		//Set up player buttons
		play1Left = (ImageButton) findViewById(R.id.ibPlay1Left);
		play2Left = (ImageButton) findViewById(R.id.ibPlay2Left);
		play1Right = (ImageButton) findViewById(R.id.ibPlay1Right);
		play2Right = (ImageButton) findViewById(R.id.ibPlay2Right);
		
		//Player 1 move left
		play1Left.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int eventaction = event.getAction(); 
		
				switch (eventaction ) { 
				case MotionEvent.ACTION_DOWN:
					setPlay1Dir('W');
					break;      
				case MotionEvent.ACTION_UP:
					setPlay1Dir('0');
					break; 
		
				}
				return true;
			}
		});
		
		//Player 2 move left
		play2Left.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int eventaction = event.getAction(); 
		
				switch (eventaction ) { 
				case MotionEvent.ACTION_DOWN:
					setPlay2Dir('W');
					break;      
				case MotionEvent.ACTION_UP:
					setPlay2Dir('0');
					break; 
		
				}       
				return true;
			}
		});
		
		//Player 1 move right
		play1Right.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int eventaction = event.getAction(); 
		
				switch (eventaction ) { 
				case MotionEvent.ACTION_DOWN:
					setPlay1Dir('E');
					break;      
				case MotionEvent.ACTION_UP:
					setPlay1Dir('0');
					break; 
		
				}
				return true;
			}
		});
		
		//Player 2 move right
		play2Right.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int eventaction = event.getAction(); 
		
				switch (eventaction ) { 
				case MotionEvent.ACTION_DOWN:
					setPlay2Dir('E');
					break;      
				case MotionEvent.ACTION_UP:
					setPlay2Dir('0');
					break; 
		
				}     
				return true;
			}
		});
	}
	
	public void displayInterstitial() {
	    // If no ad has finished loading, nothing is shown and the call returns without effect.
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    }
	    
	}
	
	public void loadInterstitial() {
		// Builds a fresh request and starts another load on the same interstitial, so a later
		// displayInterstitial can find an ad ready.
		adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest);
	}
	
	/**
	 * Back button exits from game and back to menu
	 */
	public void onBackPressed() {
		
		// The playing flag is static on MultiGameView, so it is read and cleared without a view
		// reference. The first press while playing only clears it; a later press, with play
		// stopped, falls through and finishes the activity.
		if(MultiGameView.getPlaying())
		{
			MultiGameView.setPlaying(false);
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
	   	// TOGGLE_SOUND is Menu.FIRST, the id that onOptionsItemSelected switches on.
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
	    // Defaults to the "on" text, and only the branch that turns sound off replaces it, so the
	    // toast always names the new state.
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
	   // Returns true for every item, including ids other than TOGGLE_SOUND.
	   return true;
	}
	
	//player 1 input
	public void setPlay1Dir(char dir) {
		play1Dir = dir;
	}	
	
	public char getPlay1Dir() {
		return play1Dir;
	}
	
	//player 2 input
	public void setPlay2Dir(char dir) {
		play2Dir = dir;
	}		
	
	public char getPlay2Dir() {
		return play2Dir;
	}
	
	// level getter
	public int getStartLvl() {
		return startLvl;
	}
	
	public void setStartLvl(int lvl) {
		startLvl = lvl;
	}
	
	//Computer life manipulation
	public void setInVisLife1C() {
		// runOnUiThread runs the Runnable at once when already on the UI thread and otherwise
		// posts it there, so game code on another thread can hide a life icon.
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life1C.setVisibility(ImageView.INVISIBLE);
			}
		});
		
	}
	
	public void setInVisLife2C() {
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life2C.setVisibility(ImageView.INVISIBLE);
			}
		});
		
	}
	
	public void setInVisLife3C() {
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life3C.setVisibility(ImageView.INVISIBLE);
			}
		});
		
	}
	
	public void setInVisLife4C() {
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life4C.setVisibility(ImageView.INVISIBLE);
			}
		});
		
	}
	
	public void setInVisLife5C() {
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life5C.setVisibility(ImageView.INVISIBLE);
			}
		});
		
	}
	
	//Player Life Manipulation
	public void setInVisLife1P() {
		// Same posting pattern for the player-side icons bound to life6 to life10.
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life1P.setVisibility(ImageView.INVISIBLE);
			}
		});
		
	}
	
	public void setInVisLife2P() {
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life2P.setVisibility(ImageView.INVISIBLE);
			}
		});
		
	}
	
	public void setInVisLife3P() {
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life3P.setVisibility(ImageView.INVISIBLE);
			}
		});
		
	}
	
	public void setInVisLife4P() {
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life4P.setVisibility(ImageView.INVISIBLE);
			}
		});
		
	}
	
	public void setInVisLife5P() {
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life5P.setVisibility(ImageView.INVISIBLE);
			}
		});
		
	}
	
	//revert life to visible
	
	public void setVisLife1C() {
		// Reverse of the setInVis methods: makes a computer life icon visible again, posted to the
		// UI thread in the same way.
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life1C.setVisibility(ImageView.VISIBLE);
			}
		});
		
	}
	
	public void setVisLife2C() {
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life2C.setVisibility(ImageView.VISIBLE);
			}
		});
		
	}
	
	public void setVisLife3C() {
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life3C.setVisibility(ImageView.VISIBLE);
			}
		});
		
	}
	
	public void setVisLife4C() {
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life4C.setVisibility(ImageView.VISIBLE);
			}
		});
		
	}
	
	public void setVisLife5C() {
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life5C.setVisibility(ImageView.VISIBLE);
			}
		});
		
	}
	
	//Player Life Manipulation
	public void setVisLife1P() {
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life1P.setVisibility(ImageView.VISIBLE);
			}
		});
		
	}
	
	public void setVisLife2P() {
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life2P.setVisibility(ImageView.VISIBLE);
			}
		});
		
	}
	
	public void setVisLife3P() {
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life3P.setVisibility(ImageView.VISIBLE);
			}
		});
		
	}
	
	public void setVisLife4P() {
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life4P.setVisibility(ImageView.VISIBLE);
			}
		});
		
	}
	
	public void setVisLife5P() {
		this.runOnUiThread(new Runnable() {
			public void run()
			{
				life5P.setVisibility(ImageView.VISIBLE);
			}
		});
		
	}
	
	/**
	 * These getters return whatever create gave onCreate, possibly null. The fields are not
	 * cleared after onDestroy releases the players.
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
	
	public MultiGameActivity getMultiGameActivity()
	{
		return this;
	}
}

/*
 * Runs the tutorial screen, which has two rows of five life icons (fields suffixed C and P), a
 * level label, left and right buttons and a continue button. Holding left or right sets playerDir
 * to 'W' or 'E', and releasing resets it to '0'; other code reads it through getPlayerDir. Each
 * release of continue advances the static step flags on TutorialView one stage, in the order 1, 2,
 * 3, 4, 5, 5B, 6, and the last stage starts PongTennisActivity. The options menu flips
 * soundEnabled. The four MediaPlayers made in onCreate are exposed through getters and released in
 * onDestroy.
 */
package com.jalsarel.pongtennis.activities;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import com.jalsarel.pongtennis.R;
import com.jalsarel.pongtennis.views.TutorialView;

public class TutorialActivity extends Activity implements OnTouchListener {
    /**
     * Reports the flag that onOptionsItemSelected flips; it starts as true.
     */
    public boolean getSoundEnabled() {
		return soundEnabled;
	}

    private boolean soundEnabled = true;

    private static final int TOGGLE_SOUND = Menu.FIRST;
    /**
     * This field is static, so one value is shared by every instance and outlives a recreated
     * activity within the same process.
     */
    private static int startLvl;
    /**
     * '0' means no direction is held; onTouch writes 'W' for the left button and 'E' for the
     * right.
     */
    private char playerDir = '0';
    
    /**
     * Bound by onCreate to this activity's layout.
     */
    private TextView tvLvl;
    private ImageButton ibContinue, ibRight, ibLeft;

    private ImageView life1C, life2C, life3C, life4C, life5C, life1P, life2P, life3P, life4P, life5P;
    
    /**
     * These fields are public and also have setters, so any holder of this activity can read or
     * replace the sounds.
     */
    public MediaPlayer blipComp, blipPlay, blipBooster, blipStart;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
      requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
        //set to fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tutorial);
        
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
        ibLeft =  (ImageButton) findViewById(R.id.ibPlayerLeft);
        ibContinue = (ImageButton) findViewById(R.id.ibContinue);
        
        // onTouch returns true for every event, which consumes it, so the buttons' own touch
        // handling never runs.
        ibRight.setOnTouchListener(this);
        ibLeft.setOnTouchListener(this);
        ibContinue.setOnTouchListener(this);
        // This call must come after tvLvl is bound, because setStartLvl writes the label and would
        // throw on a null view.
        setStartLvl(1);
        
        
        setBlipPlay(MediaPlayer.create(this,R.raw.player_hit));
    	setBlipComp(MediaPlayer.create(this,R.raw.computer_hit));
    	setBlipBooster(MediaPlayer.create(this,R.raw.power_up));
    	setBlipStart(MediaPlayer.create(this,R.raw.start_round));
    }	
    
    //Menu options
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // The item id is TOGGLE_SOUND (Menu.FIRST), which is the id onOptionsItemSelected switches
	    // on.
	    menu.add(0, TOGGLE_SOUND, 0, "Toggle Sound");
	    return true;
	}
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// The toast text defaults to "Sound On" for the re-enable path. The first toggle turns
    	// true into false and shows "Sound Off"; the second restores true and shows "Sound On".
    	String soundEnabledText = "Sound On";
        switch (item.getItemId()) {
            case TOGGLE_SOUND:          	
            	if(soundEnabled){
            		soundEnabled = false;
            		soundEnabledText = "Sound Off";
            	}
            	else{
            		soundEnabled = true;
            	}
            	Toast.makeText(TutorialActivity.this, soundEnabledText, Toast.LENGTH_SHORT).show();
        }
        // The method returns true for every item id, including ids it does not handle.
        return true;
    }
    
	public boolean onTouch(View v, MotionEvent event) {
	        int action = event.getAction();

			// Only ACTION_DOWN and ACTION_UP change state; other actions, such as a move, leave
			// the direction as it was.
			switch (v.getId()) {
			case R.id.ibPlayerLeft:
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					setPlayerDir('W');
					break;
				case MotionEvent.ACTION_UP:
					setPlayerDir('0');
					break;
				}
				break;
			case R.id.ibPlayerRight:
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					setPlayerDir('E');
					break;
				case MotionEvent.ACTION_UP:
					setPlayerDir('0');
					break;
				}
				break;
			case R.id.ibContinue:
				switch (action) {
				case MotionEvent.ACTION_UP:
					// The flags are tested in order, and only the first one that is set moves on,
					// so each release advances exactly one stage. Stages 2 and 3 also clear
					// playing. If no flag is set, the tap does nothing.
					if(TutorialView.getStep1()){
						TutorialView.setStep1(false);
						TutorialView.setStep2(true);
					}
					else if(TutorialView.getStep2()){
						TutorialView.setStep2(false);
						TutorialView.setPlaying(false);
						TutorialView.setStep3(true);
					}
					else if(TutorialView.getStep3()){
						TutorialView.setStep3(false);
						TutorialView.setPlaying(false);
						TutorialView.setStep4(true);
					}
					else if(TutorialView.getStep4()){
						TutorialView.setStep4(false);
						TutorialView.setStep5(true);
					}
					else if(TutorialView.getStep5()){
						TutorialView.setStep5(false);
						TutorialView.setStep5B(true);
					}
					else if(TutorialView.getStep5B()){
						  TutorialView.setStep5B(false);
						  TutorialView.setStep6(true);
					}
					else if(TutorialView.getStep6()){
						  TutorialView.setStep6(false);
						  // Stage 6 clears its flag before the launch, so a later tap finds no
						  // flag set and starts nothing.
						  Intent i = new Intent(TutorialActivity.this, PongTennisActivity.class);
						  startActivity(i);				 
					}
					break;
				}
			}
			return true;
	   }
	
	@Override
	  public void onBackPressed() {
	    // While the tutorial is playing, the first back press only stops play; a second press then
	    // leaves the activity.
	    if(TutorialView.getPlaying()){
	    	TutorialView.setPlaying(false);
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
	
	public void setPlayerDir(char dir)
    {
    	playerDir = dir;
    }
    
    public char getPlayerDir()
    {
    	return playerDir;
    }
    
    public int getStartLvl() {
		return startLvl;
	}
    
    /**
     * The method writes both the static field and the label; for example, setStartLvl(3) shows
     * "Level: 3".
     */
    public void setStartLvl(int lvl){
    	startLvl = lvl;
    	tvLvl.setText("Level: " + lvl);
	}
	
    /* *****************
     * Life counter
    ********************/
    public void setInVisLife1C()
    {
    	// The setInVis methods use INVISIBLE, not GONE, so a hidden icon keeps its space and the
    	// other icons don't shift; each setVis method below reverses one of them.
    	life1C.setVisibility(View.INVISIBLE);
    }
    
    public void setInVisLife2C()
    {
    	life2C.setVisibility(View.INVISIBLE);
    }
    
    public void setInVisLife3C()
    {
    	life3C.setVisibility(View.INVISIBLE);
    }
    
    public void setInVisLife4C()
    {
    	life4C.setVisibility(View.INVISIBLE);
    }
    
    public void setInVisLife5C()
    {
    	life5C.setVisibility(View.INVISIBLE);
    }
    
    public void setInVisLife1P()
    {
    	life1P.setVisibility(View.INVISIBLE);
    }
    
    public void setInVisLife2P()
    {
    	life2P.setVisibility(View.INVISIBLE);
    }
    
    public void setInVisLife3P()
    {
    	life3P.setVisibility(View.INVISIBLE);
    }
    
    public void setInVisLife4P()
    {
    	life4P.setVisibility(View.INVISIBLE);
    }
    
    public void setInVisLife5P()
    {
    	life5P.setVisibility(View.INVISIBLE);
    }
    
    /* Set visible */
    
    public void setVisLife1C()
    {
    	life1C.setVisibility(View.VISIBLE);
    }
    
    public void setVisLife2C()
    {
    	life2C.setVisibility(View.VISIBLE);
    }
    
    public void setVisLife3C()
    {
    	life3C.setVisibility(View.VISIBLE);
    }
    
    public void setVisLife4C()
    {
    	life4C.setVisibility(View.VISIBLE);
    }
    
    public void setVisLife5C()
    {
    	life5C.setVisibility(View.VISIBLE);
    }
    
    public void setVisLife1P()
    {
    	life1P.setVisibility(View.VISIBLE);
    }
    
    public void setVisLife2P()
    {
    	life2P.setVisibility(View.VISIBLE);
    }
    
    public void setVisLife3P()
    {
    	life3P.setVisibility(View.VISIBLE);
    }
    
    public void setVisLife4P()
    {
    	life4P.setVisibility(View.VISIBLE);
    }
    
    public void setVisLife5P()
    {
    	life5P.setVisibility(View.VISIBLE);
    }
    
    /**
     * These getters return whatever onCreate or a setter stored, which may be null, and after
     * onDestroy the players are already released.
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
	
	/**
	 * Returns this same activity instance.
	 */
	public TutorialActivity getTutorialActivity()
    {
    	return this;
    }
}

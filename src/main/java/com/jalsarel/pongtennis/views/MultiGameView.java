/*
 * Runs a two-player paddle game on a custom View. Each onDraw call first advances the game through
 * update, then paints the box, rackets, ball, boosters and both scores, and invalidates itself to
 * request the next frame. While playing is false, update rebuilds the ball, rackets and boosters
 * every frame, and a tap inside the box sets newRound so the next update starts play. When the
 * ball passes the bottom or top edge, outOfBounds takes a life from player1 or player2, hides the
 * matching life icon in MultiGameActivity and, at zero lives, scores the match and resets lives.
 * Boosters appear as racket touches accumulate and apply their effect when the ball overlaps them.
 */
package com.jalsarel.pongtennis.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalsarel.pongtennis.R;
import com.jalsarel.pongtennis.activities.MultiGameActivity;
import com.jalsarel.pongtennis.other.Ball;
import com.jalsarel.pongtennis.other.Box;
import com.jalsarel.pongtennis.other.Racket;

/* The class MultiGameView draws all the objects (box, ball, player1 and player2), calls activity methods
 * and controls objects. It also controls difficulty level and objects' parameters.
 */
public class MultiGameView extends View {
	private Context myContext;
	private MultiGameActivity myActivity;
	private Box box;
	private Racket player1;
	private Racket player2;
	private Ball ball;
	private int ballRad;
	/**
	 * Static, so it is shared by every instance and read through getPlaying/setPlaying; false
	 * between rounds.
	 */
	private static boolean playing;
	/**
	 * Set by a tap while not playing and consumed by the next update, which then starts the round.
	 */
	private boolean newRound;
	private int screenW, screenH;
	private int player1Lives;
	private int player2Lives;
	/**
	 * Count of ball-racket hits since newObjects last reset it; drawBoosters uses it to reveal
	 * boosters.
	 */
	public static int racketTouches;
	private int racketW;
	private int racketH;
	private Paint bluePaint, redPaint;
	private float scale;
	private int scorePlay1;
	private int scorePlay2;
	/**
	 * Zero means the level has not yet been read from the activity; see update.
	 */
	private int startLvl;
	private int borderColor;
	private int currentLvl;
	
	/**
	 * Up to three boosters, revealed one by one as racketTouches grows.
	 */
	private Booster b1, b2, b3;
	
	/**
	 * Decoded once in the constructor and shared by every Booster, which only picks one of them.
	 */
	private Bitmap hpPlusPlay, hpPlusComp, widthX2Play, widthX2Comp, turboPlay,
	turboComp, turboBall, resetPlay, resetComp, resetAll;
	
	// default setters/getters
	public static boolean getPlaying(){
		return playing;
	}
	public static void setPlaying(boolean play){
		playing = play;
	}
	public static void setRacketTouches(int touches){
		racketTouches = touches;
	}
	public static int getRacketTouches(){
		return racketTouches;
	}
	
	public MultiGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBorderColor();
        setFocusable(true);
        myContext = context;
        // get a link to main MultiGameActivity
	    myActivity = ((MultiGameActivity)getContext()).getMultiGameActivity();
	    
	    // Each side starts with three lives, matching the three icons setLivesVisible shows.
	    player1Lives = 3;
	    player2Lives = 3;
	    scorePlay1 = 0;
	    scorePlay2 = 0;
	    // Text size scales with screen density: at density 2.0 the score text is 80 px.
	    scale = myContext.getResources().getDisplayMetrics().density;
	    bluePaint = new Paint();
	    bluePaint.setAntiAlias(true);
	    bluePaint.setColor(Color.BLUE);
	    bluePaint.setTextSize(40*scale);
	    
	    redPaint = new Paint();
	    redPaint.setAntiAlias(true);
	    redPaint.setColor(Color.RED);
	    redPaint.setTextSize(40*scale);
	    
	    // onSizeChanged later sets this box's bounds to the view size.
	    box = new Box(borderColor);
	    
	    // set default bitmaps
	    hpPlusPlay = BitmapFactory.decodeResource(getResources(), R.drawable.hp_plus_player);
	    hpPlusComp = BitmapFactory.decodeResource(getResources(), R.drawable.hp_plus_computer);
	    widthX2Play = BitmapFactory.decodeResource(getResources(), R.drawable.player_width);
	    widthX2Comp = BitmapFactory.decodeResource(getResources(), R.drawable.computer_width);
	    turboPlay = BitmapFactory.decodeResource(getResources(), R.drawable.turbo_player);
	    turboComp = BitmapFactory.decodeResource(getResources(), R.drawable.turbo_computer);
	    turboBall = BitmapFactory.decodeResource(getResources(), R.drawable.turbo_ball);
	    resetPlay = BitmapFactory.decodeResource(getResources(), R.drawable.reset_play);
	    resetComp = BitmapFactory.decodeResource(getResources(), R.drawable.reset_comp);
	    resetAll = BitmapFactory.decodeResource(getResources(), R.drawable.reset_all);
	}
	
	/**
	 * Math.random() is in [0,1), so randCol falls in 1..7 and picks one of seven colours; the same
	 * colour becomes the view background and is passed to each new Box.
	 */
	public void setBorderColor(){
		int randCol = (int)(1+Math.random()*7);
		switch (randCol){
		case 1:
			borderColor = Color.CYAN;
			break;
		case 2:
			borderColor = Color.MAGENTA;
			break;
		case 3:
			borderColor = Color.YELLOW;
			break;
		case 4:
			borderColor = Color.GREEN;
			break;
		case 5:
			borderColor = Color.WHITE;
			break;
		case 6:
			borderColor = Color.BLUE;
			break;
		case 7:
			borderColor = Color.RED;
			break;
		default:
			borderColor = Color.WHITE;
		}
		this.setBackgroundColor(borderColor);
	}
	
	/**
	 * Sizes objects from the screen: for a 1080x1920 view, ballRad = 40, racketW = 200 and racketH
	 * = 80. Relies on onSizeChanged having set screenW, screenH and the box bounds, since each
	 * Booster constructor also places itself inside the box.
	 */
	public void newObjects(){
		// set ball radius and racket W and H
		this.ballRad = screenW/27;
		this.racketW = (int)(screenW/5.4);
		this.racketH = screenH/24;
		// create objects
		this.ball = new Ball(box.getCenterX(), box.getCenterY(), ballRad, currentLvl, Color.GREEN);
		// player1 sits at the bottom edge and player2 at the top, each centred half a racket
		// height inside the box.
		this.player1 = new Racket(this, box.getCenterX(), box.getBoxBot()-racketH/2, racketW, racketH, currentLvl, Color.BLUE);
		this.player2 = new Racket(this, box.getCenterX(), box.getBoxTop()+racketH/2, racketW, racketH, currentLvl, Color.RED);
		// Resetting touches keeps every booster hidden until the ball is hit again.
		MultiGameView.setRacketTouches(0);
		// Appear boosters
		b1 = new Booster();
		b2 = new Booster();
		b3 = new Booster();
		
		// Speeds and base width are reapplied so a fresh round drops any booster effects.
		player1.setSpeedOnLvl(currentLvl);
		player2.setSpeedOnLvl(currentLvl);
		ball.setSpeedOnLvl(currentLvl);
		player1.setWidth(racketW);
		player2.setWidth(racketW);
	}
	
	// set new object parameters when window size changes
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	  super.onSizeChanged(w, h, oldw, oldh);
	  // The box spans the whole view, so its edges are the screen edges.
	  screenW = w; screenH = h;
	  box.set(0, 0, screenW, screenH);
	}
	
	/**
	 * Advances one frame. While playing, the life icons are refreshed, the out-of-bounds check
	 * runs, then directions from the activity are applied and the ball and rackets move. While not
	 * playing, objects are recreated every frame, so the ball stays centred until a tap sets
	 * newRound.
	 */
	public void update(){
		// if the current level isn't known yet, ask the activity
		if(startLvl == 0) {
			startLvl = ((MultiGameActivity)getContext()).getStartLvl();
			currentLvl = startLvl;
		}
		if(playing){
			// redraw lives on each update() in case a booster changed them
			updateplayer1Lives();
			updateplayer2Lives();
			// outOfBounds may set playing to false, but the rest of this branch still runs for
			// this frame; the next update then rebuilds the objects.
			outOfBounds();
			// set player direction based on user commands
			player1.setDirection(myActivity.getPlay1Dir());
			player2.setDirection(myActivity.getPlay2Dir());
		    // move objects
			ball.moveWithCollisionDetection(box, player1, player2);
			player1.moveWithCollisionDetection(box);
			player2.moveWithCollisionDetection(box);
			// when collision occurred switch TouchPlay->false, TouchComp->false
			if(ball.getTouchPlay()) {
				MultiGameView.setRacketTouches(MultiGameView.getRacketTouches()+1); 
				ball.setTouchPlay(false);
				if(myActivity.getSoundEnabled())
					myActivity.getBlipPlay().start();
			}
			if(ball.getTouchComp()) {
				MultiGameView.setRacketTouches(MultiGameView.getRacketTouches()+1);
				ball.setTouchComp(false);
				if(myActivity.getSoundEnabled())
					myActivity.getBlipComp().start();
			}
		} else{
			// Called on every idle frame, so the waiting ball and rackets stay at their start
			// positions.
			newObjects();
			if(newRound) {
				playing = true;
				newRound = false;
				if(myActivity.getSoundEnabled())
					myActivity.getBlipStart().start();
			}
		}
	}
	
	// override onDraw for each objects.draw() method
	@Override
	protected void onDraw(Canvas canvas) {
		// update runs before painting, so each frame shows the state it just computed.
		super.onDraw(canvas);
		// This save pairs with the restore below, so the rotation applies only to player2's score.
		canvas.save();
		update();
		// if playing, draw boosters
		if(playing){
			// Boosters are drawn only during play; drawing them also checks and applies ball hits
			// through isUsed.
			box.draw(canvas);
			player1.draw(canvas);
			player2.draw(canvas);
			drawBoosters(canvas);
			ball.draw(canvas);
		}else{
			box.draw(canvas);
			player1.draw(canvas);
			player2.draw(canvas);
			ball.draw(canvas);
		}
		// draw scores turned by 180 for player2
		canvas.rotate(-180, box.getBoxLeft()+screenW/8, box.getCenterY()-screenH/12);
		// The canvas was rotated 180 degrees about this same point, so player2's score reads
		// upright from the top end of the screen.
		canvas.drawText(scorePlay2 + "", box.getBoxLeft()+screenW/8, box.getCenterY()-screenH/12, redPaint);
		canvas.restore();
		// draw scores for player1
		canvas.drawText(scorePlay1 + "", box.getBoxRight()-screenW/8, box.getCenterY()+screenH/12, bluePaint);
		// request the next frame
        invalidate();
     };
	 
	// detect user input
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_UP matters: a release inside the box while no round is running asks update
		// to start one. Returning true keeps the view receiving the rest of each gesture.
		int eventaction = event.getAction();
		int X = (int)event.getX(); 
		int Y = (int)event.getY();
		switch (eventaction) {
		case MotionEvent.ACTION_UP:
			// if user taps, start new round
			if(!playing && X>box.getBoxLeft() && X<box.getBoxRight() && Y>box.getBoxTop()
					&& Y<box.getBoxBot()) newRound = true;
		}
		return true;
	}
	
	public void outOfBounds(){
		// if ball go out of bounds - decrease lives count
		if(ball.getY()+ball.getRadius() > box.getBoxBot()) {
			// A ball whose edge passes the bottom costs player1 a life, and one past the top costs
			// player2 a life. The switch hides the icon one above the remaining count, so going
			// from 3 to 2 lives hides icon 3. At zero, the last icon is hidden and the match
			// result is recorded.
			player1Lives--;
			playing = false;
			switch (player1Lives){
			case 0:
				((MultiGameActivity) getContext()).setInVisLife1P();
				player1Loses();
				break;
			case 1:
				((MultiGameActivity) getContext()).setInVisLife2P(); break;
			case 2: 
				((MultiGameActivity) getContext()).setInVisLife3P(); break;
			case 3:
				((MultiGameActivity) getContext()).setInVisLife4P(); break;
			case 4:
				((MultiGameActivity) getContext()).setInVisLife5P(); break;
			}
		}
		if(ball.getY()-ball.getRadius() < box.getBoxTop()){
			player2Lives--;
			playing = false;
			switch (player2Lives){
			case 0:
				((MultiGameActivity) getContext()).setInVisLife1C();
				// player2 running out of lives counts as a win for player1.
				player1Wins();
				break;
			case 1:
				((MultiGameActivity) getContext()).setInVisLife2C(); break;
			case 2: 
				((MultiGameActivity) getContext()).setInVisLife3C(); break;
			case 3:
				((MultiGameActivity) getContext()).setInVisLife4C(); break;
			case 4:
				((MultiGameActivity) getContext()).setInVisLife5C(); break;
			}
		}
	}
	
	/**
	 * Ends the match in player2's favour: it scores the point, saves currentLvl as the activity's
	 * start level, restores three lives each with their icons, and builds a new box with a fresh
	 * border colour and the current screen bounds.
	 */
	public void player1Loses(){
		playing = false;
		myActivity.displayInterstitial();
		myActivity.loadInterstitial();
		scorePlay2++;
		((MultiGameActivity) getContext()).setStartLvl(currentLvl);
		player2Lives = 3;
		player1Lives = 3;
		setLivesVisible();
		setBorderColor();
		box = new Box(borderColor);
		box.set(0, 0, screenW, screenH);
	}
	
	/**
	 * Mirror of player1Loses, crediting scorePlay1 instead.
	 */
	public void player1Wins(){
		playing = false;
		myActivity.displayInterstitial();
		myActivity.loadInterstitial();
		scorePlay1++;
		((MultiGameActivity) getContext()).setStartLvl(currentLvl);
		player2Lives = 3;
		player1Lives = 3;
		setLivesVisible();
		setBorderColor();
		box = new Box(borderColor);
		box.set(0, 0, screenW, screenH);		
	}
	
	/**
	 * Shows icons 1 to 3 and hides 4 and 5 for both sides, matching the reset count of three
	 * lives.
	 */
	public void setLivesVisible(){
		((MultiGameActivity) getContext()).setVisLife1C();
		((MultiGameActivity) getContext()).setVisLife2C();
		((MultiGameActivity) getContext()).setVisLife3C();
		((MultiGameActivity) getContext()).setInVisLife4C();
		((MultiGameActivity) getContext()).setInVisLife5C();
		((MultiGameActivity) getContext()).setVisLife1P();
		((MultiGameActivity) getContext()).setVisLife2P();
		((MultiGameActivity) getContext()).setVisLife3P();
		((MultiGameActivity) getContext()).setInVisLife4P();
		((MultiGameActivity) getContext()).setInVisLife5P();
	}
	
	/**
	 * Shows icon n for n lives and hides every icon above it, so a booster that raised or lowered
	 * the count is reflected; lower icons are left as they are. A count outside 1..5 changes
	 * nothing.
	 */
	public void updateplayer2Lives(){
		switch (player2Lives){
		case 1: 
			((MultiGameActivity) getContext()).setVisLife1C();
			((MultiGameActivity) getContext()).setInVisLife2C();
			((MultiGameActivity) getContext()).setInVisLife3C();
			((MultiGameActivity) getContext()).setInVisLife4C();
			((MultiGameActivity) getContext()).setInVisLife5C();
			break;
		case 2:
			((MultiGameActivity) getContext()).setVisLife2C();
			((MultiGameActivity) getContext()).setInVisLife3C();
			((MultiGameActivity) getContext()).setInVisLife4C();
			((MultiGameActivity) getContext()).setInVisLife5C();
			break;
		case 3:
			((MultiGameActivity) getContext()).setVisLife3C();
			((MultiGameActivity) getContext()).setInVisLife4C();
			((MultiGameActivity) getContext()).setInVisLife5C();
			break;
		case 4:
			((MultiGameActivity) getContext()).setVisLife4C();
			((MultiGameActivity) getContext()).setInVisLife5C();
			break;
		case 5:
			((MultiGameActivity) getContext()).setVisLife5C();
			break;
		}
	}
	
	/**
	 * Same icon rule as updateplayer2Lives, applied to player1's icons.
	 */
	public void updateplayer1Lives(){
		switch (player1Lives){
		case 1: 
			((MultiGameActivity) getContext()).setVisLife1P();
			((MultiGameActivity) getContext()).setInVisLife2P();
			((MultiGameActivity) getContext()).setInVisLife3P();
			((MultiGameActivity) getContext()).setInVisLife4P();
			((MultiGameActivity) getContext()).setInVisLife5P();
			break;
		case 2:
			((MultiGameActivity) getContext()).setVisLife2P();
			((MultiGameActivity) getContext()).setInVisLife3P();
			((MultiGameActivity) getContext()).setInVisLife4P();
			((MultiGameActivity) getContext()).setInVisLife5P();
			break;
		case 3:
			((MultiGameActivity) getContext()).setVisLife3P();
			((MultiGameActivity) getContext()).setInVisLife4P();
			((MultiGameActivity) getContext()).setInVisLife5P();
			break;
		case 4:
			((MultiGameActivity) getContext()).setVisLife4P();
			((MultiGameActivity) getContext()).setInVisLife5P();
			break;
		case 5:
			((MultiGameActivity) getContext()).setVisLife5P();
			break;
		}
	}
	
	/**
	 * b1 shows after 5 racket touches, b2 after 15 and b3 after 25. Each booster is tested against
	 * the ball first; a hit applies its effect and replaces it with a new random booster at a new
	 * position before drawing.
	 */
	public void drawBoosters(Canvas canvas){
		if(racketTouches>4){
			if(b1.isUsed()) b1 = new Booster();
			canvas.drawBitmap(b1.booster, b1.boosterX, b1.boosterY, null);
		}
		if(racketTouches>14){
			if(b2.isUsed()) b2 = new Booster();
			canvas.drawBitmap(b2.booster, b2.boosterX, b2.boosterY, null);
		}
		if(racketTouches>24){
			if(b3.isUsed()) b3 = new Booster();
			canvas.drawBitmap(b3.booster, b3.boosterX, b3.boosterY, null);
		}
	}
	
	// Booster class which is controlled by MultiGameView
	private  class Booster{
		/**
		 * Fixed at creation: Math.random() in [0,1) gives 1..10, and each value chooses one effect
		 * and its bitmap.
		 */
		private int index = (int)(1+Math.random()*10);
		private int boosterX, boosterY;
		private Bitmap booster;
		public Booster(){
			switch (index){								
			case 1:	booster =  hpPlusPlay;	break;		// Help player 1
			case 2:	booster =  hpPlusComp;	break;		// Help player 2
			case 3:	booster =  widthX2Play;	break;		// Player 1 width X2
			case 4:	booster =  widthX2Comp;	break;		// Player 2 width X2
			case 5:	booster =  turboPlay;	break;		// Player 1 turbo
			case 6:	booster =  turboComp;	break;		// Player 2 turbo
			case 7:	booster =  turboBall;	break;		// turbo ball
			case 8:	booster =  resetPlay;	break;		// player 1 reset
			case 9:	booster =  resetComp;	break;		// player 2 reset
			case 10:booster =  resetAll;	break;		// all reset
			}
			// X ranges from the box's left edge to one pixel short of where the bitmap would reach
			// the right edge. Y is kept a racket height away from top and bottom: with a 0..1920
			// box, racketH 80 and a 100 px bitmap, boosterY falls in 80..1739.
			boosterX =  (int)(box.getBoxLeft()+Math.random()*(box.getBoxRight()-booster.getWidth()-box.getBoxLeft()-1));
			boosterY =  (int)(box.getBoxTop()+racketH+Math.random()*(box.getBoxBot()-box.getBoxTop()-booster.getHeight()-racketH*2));
		}
		
		/**
		 * Tests whether the ball's bounding square overlaps the bitmap rectangle. On overlap it
		 * applies the effect and returns true; otherwise it returns false and changes nothing.
		 */
		public boolean isUsed(){
			boolean used = true;
			if(ball.getX()+ball.getRadius()>boosterX && ball.getX()-ball.getRadius()<boosterX+booster.getWidth() &&
					ball.getY()+ball.getRadius()>boosterY && ball.getY()-ball.getRadius()<boosterY+booster.getHeight()){
				switch (index){
				// Life boosters cap each side at five lives, the highest icon number.
				case 1: if(player1Lives<5) player1Lives++;
					break;
				case 2: if(player2Lives<5) player2Lives++;
					break;
				// Width and speed are reset to the base value before doubling, so repeated
				// boosters do not stack: a 200 px racket always becomes 400 px.
				case 3: player1.setWidth(racketW);
						player1.setWidth(player1.getWidth()*2);
					break;
				case 4: player2.setWidth(racketW);
						player2.setWidth(player2.getWidth()*2);
					break;
				case 5: player1.setSpeedOnLvl(currentLvl);
						player1.setSpeed(player1.getSpeed()*2);
					break;
				case 6: player2.setSpeedOnLvl(currentLvl);
						player2.setSpeed(player2.getSpeed()*2);
					break;
				case 7: ball.setSpeedOnLvl(currentLvl);
						ball.setSpeed(ball.getSpeed()*2);
					break;
				// Reset boosters restore level speeds and base width and take away a life, but
				// never the last one.
				case 8: player1.setSpeedOnLvl(currentLvl);
						ball.setSpeedOnLvl(currentLvl);
						player1.setWidth(racketW);
						if(player1Lives>1) player1Lives--;
					break;
				case 9: player2.setSpeedOnLvl(currentLvl);
						ball.setSpeedOnLvl(currentLvl);
						player2.setWidth(racketW);
						if(player2Lives>1) player2Lives--;					
					break;
				case 10: player1.setSpeedOnLvl(currentLvl);
						player2.setSpeedOnLvl(currentLvl);
						ball.setSpeedOnLvl(currentLvl);
						player1.setWidth(racketW);
						player2.setWidth(racketW);
						if(player1Lives>1) player1Lives--;
						if(player2Lives>1) player2Lives--;
					break;
				}
				if(myActivity.getSoundEnabled())
					myActivity.getBlipBooster().start();
			} else used = false;
			return used;
		}
		
	}
}

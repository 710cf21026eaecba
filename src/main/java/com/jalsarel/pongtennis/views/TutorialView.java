/*
 * Runs a scripted Pong tutorial as a custom View, using onDraw as the game loop: each frame calls
 * update(), draws, then invalidates to schedule the next frame. Static step flags choose which
 * instruction bitmap is shown while play is paused, and they are exposed through static accessors.
 * A tap inside the box sets newRound, which update() consumes to resume play. A ball leaving the
 * top or bottom ends the round, changes lives and toggles the life indicators held by
 * TutorialActivity. Boosters appear after enough racket hits and apply their effect when the ball
 * overlaps them.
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
import com.jalsarel.pongtennis.activities.TutorialActivity;
import com.jalsarel.pongtennis.other.Ball;
import com.jalsarel.pongtennis.other.Box;
import com.jalsarel.pongtennis.other.Racket;

public class TutorialView extends View
{
// fields
	private int screenW;
	private int screenH;
	private Paint whitePaint;
	private Racket player;
	private Racket computer;
	private Ball ball;
	private int ballRad;
	private int racketW;
	private int racketH;
	private int currentLvl = 1;
	/**
	 * Static, so it is shared by every instance and reachable through the static accessors; false
	 * means the round is paused and a step image may be shown.
	 */
	private static boolean playing;
	private boolean newRound;
	private boolean movedRight = false;
	private boolean movedLeft = false;
	private TutorialActivity myActivity;
	private Context myContext;
	private int playerLives;
	private int computerLives;
	private Box box;
	private int borderColor;
	private Booster booster1;
	private Booster booster2;
	private Booster booster3;
	
// tutorial
	private Bitmap welcome;
	/**
	 * Tutorial stage flags are static like playing; only step1 starts true, and onDraw shows the
	 * image of the first true flag in the order step1, step2, step3, step4, step5, step5B, step6.
	 */
	private static boolean step1;
	private Bitmap tutorialRacket;
	private static boolean step2;
	private static boolean step3;
	private Bitmap tutorialBall;
	private static boolean step4;
	private Bitmap tutorialWinLose;
	private static boolean step5;
	private Bitmap tutorialPosBoost;
	private static boolean step5B;
	private Bitmap tutorialNegBoost;
	private static boolean step6;
	private Bitmap tutorialLevels;
	

// Boosters
	private Bitmap hpPlusPlay;
	private Bitmap hpPlusComp;
	private Bitmap widthX2Play;
	private Bitmap widthX2Comp;
	private Bitmap turboPlay;
	private Bitmap turboComp;
	private Bitmap turboBall;
	private Bitmap resetPlay;
	private Bitmap resetComp;
	private Bitmap resetAll;
	
// counters
	public static int racketTouches;
	
// constructor
	public TutorialView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		setBackgroundColor(Color.CYAN);
		
		setFocusable(true);
		
		myContext = context;
		// The hosting Context must be a TutorialActivity or this cast throws; the stored activity
		// supplies the player direction, the sound setting and the blip players.
		myActivity = ((TutorialActivity) getContext()).getTutorialActivity();
		
		playerLives = 3;
		computerLives = 3;
		
		// The box has no size yet; onSizeChanged gives it the view's full bounds before any
		// objects are built from it.
		box = new Box(Color.CYAN);
		
	// tutorial setup
		step1 = true;
		// The static flags outlive a view instance, so each new view resets every later step to
		// false.
		step2 = false;
		step3 = false;
		step4 = false;
		step5 = false;
		step5B = false;
		step6 = false;
		
		whitePaint = new Paint();
		whitePaint.setColor(Color.WHITE);
		
		welcome = BitmapFactory.decodeResource(getResources(), R.drawable.welcome_tutorial);
		tutorialRacket = BitmapFactory.decodeResource(getResources(), R.drawable.welcome_racket);
		tutorialBall = BitmapFactory.decodeResource(getResources(), R.drawable.welcome_ball);
		tutorialWinLose = BitmapFactory.decodeResource(getResources(), R.drawable.welcome_win_lose);
		tutorialPosBoost = BitmapFactory.decodeResource(getResources(), R.drawable.welcome_boosters_pos);
		tutorialNegBoost = BitmapFactory.decodeResource(getResources(), R.drawable.welcome_boosters_neg);
		tutorialLevels = BitmapFactory.decodeResource(getResources(), R.drawable.welcome_tutorial_levels);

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
	
// mutator and accessor methods
	public static boolean getPlaying()
	{		return playing;		}
	
	public static void setPlaying(boolean play)
	{		playing = play;		}
	
	public static void setStep1(boolean flag)
	{		step1 = flag;		}
	
	public static boolean getStep1()
	{		return step1;		}
	
	public static void setStep2(boolean flag)
	{		step2 = flag;		}
	
	public static boolean getStep2()
	{		return step2;		}
	
	public static void setStep3(boolean flag)
	{		step3 = flag;		}
	
	public static boolean getStep3()
	{		return step3;		}
	
	public static void setStep4(boolean flag)
	{		step4 = flag;		}
	
	public static boolean getStep4()
	{		return step4;		}
	
	public static void setStep5(boolean flag)
	{		step5 = flag;		}
	
	public static boolean getStep5()
	{		return step5;		}
	
	public static void setStep5B(boolean flag)
	{		step5B = flag;		}
	
	public static boolean getStep5B()
	{		return step5B;		}
	
	public static void setStep6(boolean flag)
	{		step6 = flag;		}
	
	public static boolean getStep6()
	{		return step6;		}
	
	public static int getRacketTouches()
	{		return racketTouches;		}
	
	public static void setRacketTouches(int touches)
	{		racketTouches = touches;		}
	
	public void newObjects()
	{
		// All sizes follow the current screen, so this needs onSizeChanged to have run first. For
		// example, 1080x1920 gives ballRad 40, racketW 200 and racketH 80.
		ballRad = screenW / 27;
		racketW = (int) (screenW / 5.4);
		racketH = screenH / 24;
		
		ball = new Ball(box.getCenterX(), box.getCenterY(), ballRad, currentLvl, Color.GREEN);
		
		// Placing the racket's center half its height above the bottom edge keeps it fully inside
		// the box; the computer racket mirrors this at the top.
		player = new Racket(this, box.getCenterX(), box.getBoxBot() - (racketH / 2), racketW, racketH, 
		 			        currentLvl, Color.BLUE);
		
		computer = new Racket(this, box.getCenterX(), box.getBoxTop() + (racketH / 2), racketW, racketH, 
				              currentLvl, Color.RED);
		
		// Clearing the hit counter hides all boosters until the new round earns them again.
		racketTouches = 0;
		booster1 = new Booster();
		booster2 = new Booster();
		booster3 = new Booster();
		
		// Resetting speeds and widths undoes any turbo or width booster still active from the last
		// round.
		player.setSpeedOnLvl(currentLvl);
		computer.setSpeedOnLvl(currentLvl);
		ball.setSpeedOnLvl(currentLvl);
		
		player.setWidth(racketW);
		computer.setWidth(racketW);
	}
	
// method for fitting the border to the screen size.
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{ 
		super.onSizeChanged(w, h, oldw, oldh);
		screenW = w;
		screenH = h;
		
		// The play box always covers the whole view.
		box.set(0,0, screenW, screenH);
	}
	
// methods for updating objects and graphics update()
	public void update()
	{
		// While playing, lives are synced first, then bounds are checked, then objects move; while
		// paused, objects are rebuilt each frame.
		if(playing)
		{
		// update new player lives
			updatePlayerLives();
			
		// update new computer lives
			updateComputerLives();
			
		// check if out of bounds
			outOfBounds();
			
		// update player direction
			player.setDirection(myActivity.getPlayerDir());
			
		// ball stays still during tutorial step 2
			if(!step2)
				ball.moveWithCollisionDetection(box, player, computer);
			
			// The racket moves even in step 2, which is how the racket lesson is practised with a
			// still ball.
			player.moveWithCollisionDetection(box);
		
		// update computer direction, see if it should be moving
			computer.setDirectionWithAI(ball);
			
			computer.moveWithCollisionDetection(box);
			
		// blip sound if player touches ball
			if(ball.getTouchPlay())
			{
				// Each hit is counted once because the flag is cleared right away; the total
				// drives the booster thresholds in drawBoosters.
				racketTouches++;
				ball.setTouchPlay(false);
				if(myActivity.getSoundEnabled())
					myActivity.getBlipPlay().start();
			}
				
		// blip sound if computer touches ball
			if(ball.getTouchComp())
			{
				racketTouches++;
				ball.setTouchComp(false);
				if(myActivity.getSoundEnabled())
					myActivity.getBlipComp().start();
			}
			
		// tutorial step 2
			if(step2)
			{
				// move left
				if(!movedLeft && player.getX() < box.getCenterX())
				{
					// Each side plays the start blip only the first time the racket crosses the
					// box center toward it.
					if(myActivity.getSoundEnabled())
						myActivity.getBlipStart().start();
					movedLeft = true;
				}
				// move right
				if(!movedRight && player.getX() > box.getCenterX())
				{
					if(myActivity.getSoundEnabled())
						myActivity.getBlipStart().start();
					movedRight = true;
				}
				// next tutorial step
				if(movedRight && movedLeft)
				{
					// Once both sides have been reached, the tutorial moves to step 3, rebuilds
					// the objects at their start positions and pauses.
					step2 = false;
					step3 = true;
					newObjects();
					playing = false;
				}	
			}
		}
		else
		// update new objects each round
		{
			// Rebuilding on every paused frame keeps the ball and rackets parked at their start
			// positions until the next tap.
			newObjects();
			if(newRound)
			{
				playing = true;
				newRound = false;
				// No start blip plays when resuming in step 2.
				if(myActivity.getSoundEnabled() && !step2)
					myActivity.getBlipStart().start();
			}		
		}
	}
	
// onDraw() method
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Step 2 forces play on without a tap, so the racket responds while update() keeps the
		// ball still.
		if(step2)
			playing = true;
		// Game state is advanced before anything is drawn, so each frame shows the state just
		// computed.
		update();

		if(playing)
		{
			box.draw(canvas);
			drawBoosters(canvas);
			player.draw(canvas);
			computer.draw(canvas);
			ball.draw(canvas);
			// In step 2 the racket instructions stay on top of the running game.
			if(step2)
				canvas.drawBitmap(tutorialRacket, box.getCenterX() - (tutorialRacket.getWidth()/2), box.getCenterY() - (tutorialRacket.getHeight()/2), null);
		}
		else
		{
			box.draw(canvas);
			player.draw(canvas);
			computer.draw(canvas);
			ball.draw(canvas);
			if(step1)
				canvas.drawBitmap(welcome, box.getCenterX() - (welcome.getWidth()/2), box.getCenterY() - (welcome.getHeight()/2), null);	
			else if(step2)
				canvas.drawBitmap(tutorialRacket, box.getCenterX() - (tutorialRacket.getWidth()/2), box.getCenterY() - (tutorialRacket.getHeight()/2), null);
			else if(step3)
			{
				// The ball instructions sit against the right edge. The four lines run from the
				// center to points screenW/6 left and right of center on the top and bottom edges;
				// at 1080 wide that offset is 180 pixels.
				canvas.drawBitmap(tutorialBall, box.getBoxRight() - tutorialBall.getWidth(), box.getCenterY() - (tutorialBall.getHeight()/2), null);
				// draw angles ball can have
				canvas.drawLine(box.getCenterX(), box.getCenterY(), 
								box.getCenterX() + (screenW / 6), box.getBoxBot(), whitePaint);
				canvas.drawLine(box.getCenterX(), box.getCenterY(), 
									 box.getCenterX() - (screenW / 6), box.getBoxBot(), whitePaint);
				canvas.drawLine(box.getCenterX(), box.getCenterY(), 
									 box.getCenterX() + (screenW / 6), box.getBoxTop(), whitePaint);
				canvas.drawLine(box.getCenterX(), box.getCenterY(), 
									 box.getCenterX() - (screenW / 6), box.getBoxTop(), whitePaint);
				ball.draw(canvas);
			}
			else if(step4)
				canvas.drawBitmap(tutorialWinLose, box.getBoxRight() - tutorialWinLose.getWidth(), box.getCenterY() - (tutorialWinLose.getHeight()/2), null);
			else if(step5)
				canvas.drawBitmap(tutorialPosBoost, box.getCenterX() - (tutorialPosBoost.getWidth()/2), box.getCenterY() - (tutorialPosBoost.getHeight()/2), null);
			else if(step5B)
				canvas.drawBitmap(tutorialNegBoost, box.getCenterX() - (tutorialNegBoost.getWidth()/2), box.getCenterY() - (tutorialNegBoost.getHeight()/2), null);
			else if(step6)
				canvas.drawBitmap(tutorialLevels, box.getCenterX() - (tutorialLevels.getWidth()/2), box.getCenterY() - (tutorialLevels.getHeight()/2), null);
		}
		// Invalidating here requests another onDraw, which keeps the loop running for as long as
		// the view is drawn.
		invalidate();
	}
	
// onTouchEvent() method for starting new round
	public boolean onTouchEvent(MotionEvent event)
	{
		// Only ACTION_UP is acted on; the coordinates are truncated to ints for the box test.
		int eventaction = event.getAction();
		int X = (int) event.getX();
		int Y = (int) event.getY();
		
		switch(eventaction)
		{
			case MotionEvent.ACTION_UP:
				// Taps are ignored in steps 1, 4, 5, 5B and 6, so those steps end only through the
				// static setters; in steps 2 and 3 a tap inside the box starts a round.
				if(!playing && !step1 && !step4 && !step5 && !step5B && !step6)
				{
					if(X > box.getBoxLeft() && X < box.getBoxRight() && Y > box.getBoxTop() && Y < box.getBoxBot())
						newRound = true;
				}
				break;
		}
		// Returning true consumes ACTION_DOWN, which is needed for the matching ACTION_UP to reach
		// this method.
		return true;
	}
	
// check for ball out of bounds and take away lives. End round if ball is out.
	public void outOfBounds()
	{				
		// The first playing frame after step 3's tap moves the tutorial to step 4, so the win and
		// lose image shows when that round ends.
		if(step3)
		{
			step3 = false;
			step4 = true;
		}
		// ball out of bottom of screen
		if((ball.getY() + ball.getRadius()) > box.getBoxBot())
		{
			// The indicator hidden is one above the new count. For example, going from 3 to 2
			// lives hides life 3, and reaching 0 hides life 1 and ends the set.
			playerLives--;
			playing = false;
			// Counts with no case here, such as below zero, change no indicator.
			switch(playerLives)
			{
				case 0:
				((TutorialActivity)this.getContext()).setInVisLife1P();
				playerLoses();
				break;
				case 1:
				((TutorialActivity)this.getContext()).setInVisLife2P();
				break;
				case 2:
				((TutorialActivity)this.getContext()).setInVisLife3P();
				break;
				case 3:
				((TutorialActivity)this.getContext()).setInVisLife4P();
				break;
				case 4:
				((TutorialActivity)this.getContext()).setInVisLife5P();
				break;
			}
		}
		// ball out of top of screen
		if((ball.getY() - ball.getRadius()) < box.getBoxTop())
		{
			// This mirrors the player branch for the computer; reaching 0 counts as a player win.
			computerLives--;
			playing = false;
			switch(computerLives)
			{
				case 0:
				((TutorialActivity)this.getContext()).setInVisLife1C();
				playerWins();
				break;
				case 1:
				((TutorialActivity)this.getContext()).setInVisLife2C();
				break;
				case 2:
				((TutorialActivity)this.getContext()).setInVisLife3C();
				break;
				case 3:
				((TutorialActivity)this.getContext()).setInVisLife4C();
				break;
				case 4:
				((TutorialActivity)this.getContext()).setInVisLife5C();
				break;
			}
		}	
	}
		
// if player loses a set of lives
	public void playerLoses()
	{
		// Ends the set, passes currentLvl to the activity, which stays 1 in this class, and
		// restores both sides to 3 lives.
		playing = false;
		((TutorialActivity)this.getContext()).setStartLvl(currentLvl);
		computerLives = 3;
		playerLives = 3;
		// Three indicators are shown per side and the fourth and fifth are hidden, matching the
		// reset count of 3.
		setLivesVisible();
	}
	
// if player wins a set of lives
	public void playerWins()
	{
		// This does the same work as playerLoses, because the tutorial treats a win and a loss
		// alike.
		playing = false;
		((TutorialActivity)this.getContext()).setStartLvl(currentLvl);
		computerLives = 3;
		playerLives = 3;
		setLivesVisible();
	}
	
// change life indicators
	public void setLivesVisible()
	{
		((TutorialActivity)this.getContext()).setVisLife1C();
		((TutorialActivity)this.getContext()).setVisLife2C();
		((TutorialActivity)this.getContext()).setVisLife3C();
		((TutorialActivity)this.getContext()).setInVisLife4C();
		((TutorialActivity)this.getContext()).setInVisLife5C();
		
		((TutorialActivity)this.getContext()).setVisLife1P();
		((TutorialActivity)this.getContext()).setVisLife2P();
		((TutorialActivity)this.getContext()).setVisLife3P();
		((TutorialActivity)this.getContext()).setInVisLife4P();
		((TutorialActivity)this.getContext()).setInVisLife5P();
	}

// check and update computer lives
	public void updateComputerLives()
	{
		// Called every playing frame, it shows the indicator for the current count and hides all
		// higher ones, so a booster change shows on the next frame. For example, going from 4 to 5
		// lives reveals life 5; a count of 0 matches no case.
		switch(computerLives)
		{
			case 1:
				((TutorialActivity)this.getContext()).setVisLife1C();
				((TutorialActivity)this.getContext()).setInVisLife2C();
				((TutorialActivity)this.getContext()).setInVisLife3C();
				((TutorialActivity)this.getContext()).setInVisLife4C();
				((TutorialActivity)this.getContext()).setInVisLife5C();
				break;
			case 2:
				((TutorialActivity)this.getContext()).setVisLife2C();
				((TutorialActivity)this.getContext()).setInVisLife3C();
				((TutorialActivity)this.getContext()).setInVisLife4C();
				((TutorialActivity)this.getContext()).setInVisLife5C();
				break;
			case 3:
				((TutorialActivity)this.getContext()).setVisLife3C();
				((TutorialActivity)this.getContext()).setInVisLife4C();
				((TutorialActivity)this.getContext()).setInVisLife5C();
				break;
			case 4:
				((TutorialActivity)this.getContext()).setVisLife4C();
				((TutorialActivity)this.getContext()).setInVisLife5C();
				break;
			case 5:
				((TutorialActivity)this.getContext()).setVisLife5C();			
				break;
		}
	}
	
// check and update player lives
	public void updatePlayerLives()
	{
		// This is the player version of updateComputerLives, with the same rule of showing the
		// current count and hiding those above it.
		switch(playerLives)
		{
			case 1:
				((TutorialActivity)this.getContext()).setVisLife1P();
				((TutorialActivity)this.getContext()).setInVisLife2P();
				((TutorialActivity)this.getContext()).setInVisLife3P();
				((TutorialActivity)this.getContext()).setInVisLife4P();
				((TutorialActivity)this.getContext()).setInVisLife5P();
				break;
			case 2:
				((TutorialActivity)this.getContext()).setVisLife2P();
				((TutorialActivity)this.getContext()).setInVisLife3P();
				((TutorialActivity)this.getContext()).setInVisLife4P();
				((TutorialActivity)this.getContext()).setInVisLife5P();
				break;
			case 3:
				((TutorialActivity)this.getContext()).setVisLife3P();
				((TutorialActivity)this.getContext()).setInVisLife4P();
				((TutorialActivity)this.getContext()).setInVisLife5P();
				break;
			case 4:
				((TutorialActivity)this.getContext()).setVisLife4P();
				((TutorialActivity)this.getContext()).setInVisLife5P();
				break;
			case 5:
				((TutorialActivity)this.getContext()).setVisLife5P();			
				break;
		}
	}
	
// method for drawing boosters after touches.
	public void drawBoosters(Canvas canvas)
	{
		// Boosters unlock after more than 4, 14 and 24 hits. isUsed runs here each frame before
		// drawing, so effects apply only while a booster is unlocked, and a used booster is
		// replaced by a new random one.
		if(racketTouches > 4)
		{
			if(booster1.isUsed())
				booster1 = new Booster();
			canvas.drawBitmap(booster1.booster, booster1.boosterX, booster1.boosterY, null);
		}
		if(racketTouches > 14)
		{
			if(booster2.isUsed())
				booster2 = new Booster();
			canvas.drawBitmap(booster2.booster, booster2.boosterX, booster2.boosterY, null);
		}
		if(racketTouches > 24)
		{
			if(booster3.isUsed())
				booster3 = new Booster();
			canvas.drawBitmap(booster3.booster, booster3.boosterX, booster3.boosterY, null);
		}
	}
	
// private inner Booster class.
	private class Booster
	{
	// fields
		private int index;
		private int boosterX;
		private int boosterY;
		private Bitmap booster;
		
	// constructor
		public Booster()
		{
			// Math.random() is in [0,1), so this yields 1 to 10 with equal chance, one per booster
			// bitmap.
			index = (int)(1 + (Math.random() * 10));
			switch(index)
			{
			case 1:
				booster = hpPlusPlay;
				break;
			case 2:
				booster = hpPlusComp;
				break;
			case 3:
				booster = widthX2Play;
				break;
			case 4:
				booster = widthX2Comp;
				break;
			case 5:
				booster = turboPlay;
				break;
			case 6:
				booster = turboComp;
				break;
			case 7:
				booster = turboBall;
				break;
			case 8:
				booster = resetPlay;
				break;
			case 9:
				booster = resetComp;
				break;
			case 10:
				booster = resetAll;
				break;
			}
			// X falls in [left, right - width - 1), so the bitmap stays inside the box. For
			// example, with left 0, right 1080 and width 100, x lies between 0 and 978.
			boosterX = (int) (box.getBoxLeft() + 
					     (Math.random() * (box.getBoxRight() - booster.getWidth() - box.getBoxLeft() - 1)));
			// Y keeps a racketH margin from both the top and bottom edges, so boosters stay clear
			// of the racket rows.
			boosterY = (int) (box.getBoxTop() + racketH + 
				         (Math.random() * (box.getBoxBot() - box.getBoxTop() - booster.getHeight() - (racketH * 2))));
		}
		
	// determines if booster has been used, if used produces corresponding effect.
		public boolean isUsed()
		{
			boolean used = false;
			// The ball's bounding square is tested against the booster rectangle, so touching at
			// the corners also counts as a hit.
			if((ball.getX() + ball.getRadius() > boosterX && ball.getX() - ball.getRadius() < boosterX + booster.getWidth() &&
				ball.getY() + ball.getRadius() > boosterY && ball.getY() - ball.getRadius() < boosterY + booster.getHeight()))
			{
				used = true;
				switch(index)
				{
				case 1:
					// The count is capped at 5 because there are five life indicators.
					if(playerLives < 5)
					playerLives++;
					break;
				case 2:
					if(computerLives < 5)
					computerLives++;
					break;
				case 3:
					// The width is reset to the base before doubling, so repeated pickups give 2 ×
					// racketW and do not stack. For example, 200 becomes 400, never 800.
					player.setWidth(racketW);
					player.setWidth(player.getWidth() * 2);
					break;
				case 4:
					computer.setWidth(racketW);
					computer.setWidth(computer.getWidth() * 2);
					break;
				case 5:
					// As with width, speed is reset to the level value before doubling, so turbo
					// never compounds.
					player.setSpeedOnLvl(currentLvl);
					player.setSpeed(player.getSpeed() * 2);
					break;
				case 6:
					computer.setSpeedOnLvl(currentLvl);
					computer.setSpeed(computer.getSpeed() * 2);
					break;
				case 7:
					ball.setSpeedOnLvl(currentLvl);
					ball.setSpeed(ball.getSpeed() * 2);
					break;
				case 8:
					// This reset undoes the player's and the ball's boosts and takes a life, but
					// never drops the count below 1.
					player.setSpeedOnLvl(currentLvl);
					ball.setSpeedOnLvl(currentLvl);
					player.setWidth(racketW);
					if(playerLives > 1)
						playerLives--;
					break;
				case 9:
					computer.setSpeedOnLvl(currentLvl);
					ball.setSpeedOnLvl(currentLvl);
					computer.setWidth(racketW);
					if(computerLives > 1)
						computerLives--;
					break;
				case 10:
					// This resets both rackets and the ball, then takes one life from each side
					// while keeping at least 1.
					player.setSpeedOnLvl(currentLvl);
					computer.setSpeedOnLvl(currentLvl);
					ball.setSpeedOnLvl(currentLvl);
					player.setWidth(racketW);
					computer.setWidth(racketW);
					if(playerLives > 1)
						playerLives--;
					if(computerLives > 1)
						computerLives--;
					break;
				}
				// The booster blip plays once, on the frame the pickup is detected.
				if(myActivity.getSoundEnabled())
					myActivity.getBlipBooster().start();
			}
			return used;
		}
	}
}

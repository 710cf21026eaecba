/*
 * A custom Android view that runs a single-player pong match by redrawing itself without pause:
 * each onDraw calls update, which either moves the ball and both rackets or, between rounds,
 * rebuilds them at their start positions and waits for a tap. Lives and level are kept here and
 * mirrored to the hosting SingleGameActivity's life indicators, which the view reaches by casting
 * its context. A ball passing the bottom or top edge ends the round, and running out of lives
 * moves the level down or up. After enough racket touches, random boosters appear and change
 * lives, racket width or speed when the ball overlaps them.
 */
package com.jalsarel.pongtennis.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalsarel.pongtennis.R;
import com.jalsarel.pongtennis.activities.SingleGameActivity;
import com.jalsarel.pongtennis.other.Ball;
import com.jalsarel.pongtennis.other.Box;
import com.jalsarel.pongtennis.other.Racket;

public class SingleGameView extends View {

    // mPlaying
    private static boolean playing;
    // screen height & width
    private int screenW;
    /**
     * Set only in onSizeChanged, so ball and racket sizes derived from these stay zero until the
     * view has been laid out.
     */
    private int screenH;

    //MyActivity
    private Context myContext;
    /**
     * Cached activity used for sounds, player direction and interstitials; other calls cast
     * getContext() again to reach the same activity.
     */
    private SingleGameActivity myActivity;

    // touches
    public static int racketTouches;
    // play area
    private Box box;
    // box color; changed at the end of a level
    private int borderColor;

    // show new round
    private boolean newRound;
    // ball
    private Ball ball;
    // ball radius
    private int ballRad;
    // rackets
    private Racket player;
    /**
     * Racket along the top edge, steered by setDirectionWithAI from the ball's position.
     */
    private Racket computer;
    // racket height & width
    private int racketH;
    /**
     * Base racket width for the current screen; boosters reset to this before doubling, so width
     * effects do not build on each other.
     */
    private int racketW;


    //Lives
    private int playerLives;
    /**
     * Ranges from 0 to 5: outOfBounds lowers it, and boosters can raise it to 5 or lower it,
     * though never below 1.
     */
    private int computerLives;

    //Levels
    private int startLvl;
    /**
     * Kept between 1 and 5 by playerLoses and playerWins, and passed to every ball and racket
     * speed setting.
     */
    private int currentLvl;

    //Boosters

    private Booster b1;
    /**
     * Three booster slots, created fresh each round in newObjects and shown once racketTouches
     * passes 4, 14 and 24.
     */
    private Booster b2;
    private Booster b3;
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


    // ------------------------------------Methods-------------------------------------//

    public static boolean getPlaying(){
        return playing;
    }
    /**
     * Static, so a change made from outside affects every instance of this view and is picked up
     * by update on the next frame.
     */
    public static void setPlaying(boolean play){
        playing = play;
    }


    /**
     * Static like playing, letting the activity read or reset the touch count without a reference
     * to the view.
     */
    public static void setRacketTouches(int touches){
        racketTouches = touches;
    }
    public static int getRacketTouches(){
        return racketTouches;
    }


    // Constructor
    public SingleGameView(Context context,AttributeSet attrs) {
        super(context,attrs);
        // Must run before the Box is built below, since the box takes borderColor.
        setBorderColor();
        setFocusable(true);

        //MyActivity
        myContext = context;
        // The cast requires that this view is hosted by SingleGameActivity; any other context
        // throws ClassCastException here.
        myActivity = ((SingleGameActivity)this.getContext()).getSingleGameActivity();

        // Lives
        playerLives = 3;
        // Three lives match the three indicators setLivesVisible shows after each match.
        computerLives = 3;

        //Prepare box to play with
        box = new Box(borderColor);

        //Load booster bitmaps
        hpPlusPlay = BitmapFactory.decodeResource(this.getResources(),R.drawable.hp_plus_player);
        // All booster bitmaps are decoded once here; each Booster only points at one of them, so
        // no bitmap is decoded per booster.
        hpPlusComp = BitmapFactory.decodeResource(this.getResources(),R.drawable.hp_plus_computer);
        widthX2Play = BitmapFactory.decodeResource(this.getResources(),R.drawable.player_width);
        widthX2Comp = BitmapFactory.decodeResource(this.getResources(),R.drawable.computer_width);
        turboPlay = BitmapFactory.decodeResource(this.getResources(),R.drawable.turbo_player);
        turboComp = BitmapFactory.decodeResource(this.getResources(),R.drawable.turbo_computer);
        turboBall = BitmapFactory.decodeResource(this.getResources(),R.drawable.turbo_ball);
        resetPlay = BitmapFactory.decodeResource(this.getResources(),R.drawable.reset_play);
        resetComp = BitmapFactory.decodeResource(this.getResources(),R.drawable.reset_comp);
        resetAll = BitmapFactory.decodeResource(this.getResources(),R.drawable.reset_all);


    }


    /**
     * Math.random() lies in [0,1), so 1 + random*7 lies in [1,8) and truncates to 1..7; for
     * example 0.5 gives 4.5, then 4, which is GREEN.
     */
    public void setBorderColor(){
        int randCol  = (int) (1 + (Math.random() * 7));
        switch(randCol){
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
        // Tints the whole view background with the same colour the new box is given.
        setBackgroundColor(borderColor);
    }

    // new Objects (ball,rackets)
    public void newObjects(){
        // For example a 1080 by 1920 view gives a ball radius of 40, rackets 200 wide and 80 high,
        // with integer truncation.
        ballRad=screenW/27;
        racketW=(int)(screenW/5.4);
        racketH=screenH/24;

        // While no round is running, update calls this every frame, so ball and rackets are
        // rebuilt at the start positions until the player taps.
        ball = new Ball(box.getCenterX(),box.getCenterY(),ballRad,currentLvl,Color.GREEN);
        // Centres the player racket half its height above the bottom edge so it sits flush with
        // the box bottom; the computer racket below mirrors this at the top.
        player = new Racket(this,box.getCenterX(),box.getBoxBot()-(racketH/2),racketW,racketH,currentLvl,Color.BLUE);
        computer = new Racket(this,box.getCenterX(),box.getBoxTop()+(racketH/2),racketW,racketH,currentLvl,Color.RED);

        // new Round
        racketTouches=0;
        // Fresh boosters each round, placed inside the box as it is now, so any pickup positions
        // from the last round are dropped.
        b1 = new Booster();
        b2 = new Booster();
        b3 = new Booster();
        // set speed on level
        player.setSpeedOnLvl(currentLvl);
        computer.setSpeedOnLvl(currentLvl);
        ball.setSpeedOnLvl(currentLvl);

        //reset any changes to width due to boosters
        player.setWidth(racketW);
        computer.setWidth(racketW);


    }


    // get width and height of the screen
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The box spans the whole view, so it is resized here whenever the view size changes.
        super.onSizeChanged(w, h, oldw, oldh);
        screenW = w;
        screenH = h;
        box.set(0,0,screenW,screenH);
    }


    // update
    public void update(){
        // A start level of 0 means it has not been read yet; it is fetched from the activity once
        // and becomes the current level.
        if(startLvl==0){
            startLvl = ((SingleGameActivity)this.getContext()).getStartLvl();
            currentLvl=startLvl;
        }
        // Life indicators are refreshed first, then the miss check uses the position from the last
        // frame; if outOfBounds ends the round, the moves below still run for this frame.
        if(playing){
            updatePlayerLives();
            updateComputerLives();
            outOfBounds();
            //set Player dir
            player.setDirection(myActivity.getPlayerDir());
            //ball move with collision detection
            ball.moveWithCollisionDetection(box, player, computer);
            //player move with collision detection
            player.moveWithCollisionDetection(box);
            //set direction for computer AI
            computer.setDirectionWithAI(ball);
            //computer move with collision detection
            computer.moveWithCollisionDetection(box);
            //touches
            if(ball.getTouchPlay()){
                racketTouches++;
                ball.setTouchPlay(false);
                if(myActivity.getSoundEnabled()){
                    myActivity.getBlipPlay().start();
                }

            }
            if(ball.getTouchComp()){
                racketTouches++;
                ball.setTouchComp(false);
                if(myActivity.getSoundEnabled()){
                    myActivity.getBlipComp().start();
                }
            }
        }
        //create new round
        else{
            // The objects are rebuilt once more before play starts, so the round begins from clean
            // start positions with the current level's speeds.
            newObjects();
            if(newRound){
                playing=true;
                newRound=false;
                if(myActivity.getSoundEnabled()){
                    myActivity.getBlipStart().start();
                }
            }
        }
    }


    //draw
    protected void onDraw(Canvas canvas) {
        // Game logic runs inside drawing: update advances one step, then the frame is drawn.
        super.onDraw(canvas);

        update();

        if(playing){
            box.draw(canvas);
            // Boosters are only drawn, and so only checked for pickups, while a round is in
            // progress.
            drawBoosters(canvas);
            player.draw(canvas);
            computer.draw(canvas);
            ball.draw(canvas);



        }else{
            box.draw(canvas);
            player.draw(canvas);
            computer.draw(canvas);
            ball.draw(canvas);

        }

        // Requests the next draw at once, which keeps the frame loop going; stopping this call
        // would freeze the game.
        invalidate();

    }


    // a tap inside the box starts a new round
    public boolean onTouchEvent(MotionEvent event) {

        // ACTION_DOWN falls through to ACTION_MOVE and both are ignored; only a lift while no
        // round is running can start one.
        int eventaction = event.getAction();

        int X = (int) event.getX();
        int Y = (int) event.getY();

        switch (eventaction) {

            case MotionEvent.ACTION_DOWN:

            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_UP:

                if(!playing){
                    // Comparisons are strict, so a touch on the exact edge pixels of the box does
                    // not start a round.
                    if(X>box.getBoxLeft()&&X<box.getBoxRight()&&Y>box.getBoxTop()&&Y<box.getBoxBot()){
                        newRound=true;
                    }
                }
                break;

        }

        // Returning true consumes the gesture, which Android needs in order to deliver the
        // ACTION_UP that follows.
        return true;
    }


    /**
     * A ball passing the bottom edge is a player miss, and one passing the top is a computer miss;
     * each case lowers lives, ends the round and hides the indicator for the life just lost, e.g.
     * 3 to 2 hides life 3.
     */
    public void outOfBounds(){
        //for any extra lives a player has
        // set position to start and lives--
        if(ball.getY()+ball.getRadius()>box.getBoxBot()){
            playerLives--;
            playing=false;
            switch (playerLives){
                case 0:
                    ((SingleGameActivity)this.getContext()).setInVisLife1P();
                    // Losing the last life ends the match; playerLoses resets both sides to three
                    // lives.
                    playerLoses();
                    //no more lives and player loses
                    break;
                case 1:
                    ((SingleGameActivity)this.getContext()).setInVisLife2P();
                    break;
                case 2:
                    ((SingleGameActivity)this.getContext()).setInVisLife3P();
                    break;
                case 3:
                    ((SingleGameActivity)this.getContext()).setInVisLife4P();
                    break;
                case 4:
                    ((SingleGameActivity)this.getContext()).setInVisLife5P();
                    break;
            }
        }
        if(ball.getY()-ball.getRadius()<box.getBoxTop()){
            computerLives--;
            playing=false;
            switch (computerLives){
                case 0:
                    ((SingleGameActivity)this.getContext()).setInVisLife1C();
                    playerWins();
                    //no more lives and computer loses
                    break;
                case 1:
                    ((SingleGameActivity)this.getContext()).setInVisLife2C();
                    break;
                case 2:
                    ((SingleGameActivity)this.getContext()).setInVisLife3C();
                    break;
                case 3:
                    ((SingleGameActivity)this.getContext()).setInVisLife4C();
                    break;
                case 4:
                    ((SingleGameActivity)this.getContext()).setInVisLife5C();
                    break;
            }
        }
    }

    /**
     * Drops one level with a floor of 1, stores it in the activity, resets lives and indicators,
     * and swaps in a new box with a new colour.
     */
    public void playerLoses(){
        playing = false;
        //interstitial
        myActivity.displayInterstitial();
        // The ad is shown first and then the next one is requested, so one is ready for the next
        // match.
        myActivity.loadInterstitial();
        if(currentLvl!=1){
            currentLvl--;
        }
        ((SingleGameActivity)this.getContext()).setStartLvl(currentLvl);

        computerLives = 3;
        playerLives = 3;
        setLivesVisible();
        setBorderColor();
        box = new Box(borderColor);
        // A new Box has no bounds of its own, so it must be sized to the screen here or the next
        // round would play in an empty box.
        box.set(0,0,screenW,screenH);
    }
    /**
     * Mirrors playerLoses but raises the level, capped at 5; at level 5 a win keeps level 5.
     */
    public void playerWins(){
        playing = false;
        //interstitial
        myActivity.displayInterstitial();
        myActivity.loadInterstitial();
        if(currentLvl!=5){
            currentLvl++;
        }
        ((SingleGameActivity)this.getContext()).setStartLvl(currentLvl);

        computerLives = 3;
        playerLives = 3;
        setLivesVisible();
        setBorderColor();
        box = new Box(borderColor);
        box.set(0,0,screenW,screenH);

    }

    /**
     * Shows indicators 1 to 3 and hides 4 and 5 for both sides, matching the reset to three lives.
     */
    public void setLivesVisible(){
        ((SingleGameActivity)this.getContext()).setVisLife1C();
        ((SingleGameActivity)this.getContext()).setVisLife2C();
        ((SingleGameActivity)this.getContext()).setVisLife3C();
        ((SingleGameActivity)this.getContext()).setInVisLife4C();
        ((SingleGameActivity)this.getContext()).setInVisLife5C();
        ((SingleGameActivity)this.getContext()).setVisLife1P();
        ((SingleGameActivity)this.getContext()).setVisLife2P();
        ((SingleGameActivity)this.getContext()).setVisLife3P();
        ((SingleGameActivity)this.getContext()).setInVisLife4P();
        ((SingleGameActivity)this.getContext()).setInVisLife5P();
    }
    /**
     * Each case shows the indicator for the current count and hides those above it, leaving lower
     * ones as they are; for example 4 shows life 4 and hides life 5. Counts of 0 or above 5 change
     * nothing.
     */
    public void updateComputerLives(){
        switch (computerLives){
            case 1:
                ((SingleGameActivity)this.getContext()).setVisLife1C();
                ((SingleGameActivity)this.getContext()).setInVisLife2C();
                ((SingleGameActivity)this.getContext()).setInVisLife3C();
                ((SingleGameActivity)this.getContext()).setInVisLife4C();
                ((SingleGameActivity)this.getContext()).setInVisLife5C();
                break;
            case 2:
                ((SingleGameActivity)this.getContext()).setVisLife2C();
                ((SingleGameActivity)this.getContext()).setInVisLife3C();
                ((SingleGameActivity)this.getContext()).setInVisLife4C();
                ((SingleGameActivity)this.getContext()).setInVisLife5C();
                break;
            case 3:
                ((SingleGameActivity)this.getContext()).setVisLife3C();
                ((SingleGameActivity)this.getContext()).setInVisLife4C();
                ((SingleGameActivity)this.getContext()).setInVisLife5C();
                break;
            case 4:
                ((SingleGameActivity)this.getContext()).setVisLife4C();
                ((SingleGameActivity)this.getContext()).setInVisLife5C();
                break;
            case 5:
                ((SingleGameActivity)this.getContext()).setVisLife5C();
                break;
        }
    }

    /**
     * Same scheme as updateComputerLives, for the player's indicators.
     */
    public void updatePlayerLives(){
        switch (playerLives){
            case 1:
                ((SingleGameActivity)this.getContext()).setVisLife1P();
                ((SingleGameActivity)this.getContext()).setInVisLife2P();
                ((SingleGameActivity)this.getContext()).setInVisLife3P();
                ((SingleGameActivity)this.getContext()).setInVisLife4P();
                ((SingleGameActivity)this.getContext()).setInVisLife5P();
                break;
            case 2:
                ((SingleGameActivity)this.getContext()).setVisLife2P();
                ((SingleGameActivity)this.getContext()).setInVisLife3P();
                ((SingleGameActivity)this.getContext()).setInVisLife4P();
                ((SingleGameActivity)this.getContext()).setInVisLife5P();
                break;
            case 3:
                ((SingleGameActivity)this.getContext()).setVisLife3P();
                ((SingleGameActivity)this.getContext()).setInVisLife4P();
                ((SingleGameActivity)this.getContext()).setInVisLife5P();
                break;
            case 4:
                ((SingleGameActivity)this.getContext()).setVisLife4P();
                ((SingleGameActivity)this.getContext()).setInVisLife5P();
                break;
            case 5:
                ((SingleGameActivity)this.getContext()).setVisLife5P();
                break;
        }
    }

    /**
     * Each frame, every active slot is tested against the ball; a hit applies the effect and puts
     * a new random booster in its place at once, so a slot is never empty.
     */
    public void drawBoosters(Canvas canvas){
        if(racketTouches>4){
            if(b1.isUsed()){
                b1 = new Booster();
            }
            canvas.drawBitmap(b1.booster,b1.boosterX,b1.boosterY,null);
        }
        if(racketTouches>14){
            if(b2.isUsed()){
                b2 = new Booster();
            }
            canvas.drawBitmap(b2.booster,b2.boosterX,b2.boosterY,null);
        }
        if(racketTouches>24){
            if(b3.isUsed()){
                b3 = new Booster();
            }
            canvas.drawBitmap(b3.booster,b3.boosterX,b3.boosterY,null);
        }
    }




    /**
     * A pickup with a random effect and position; its effect is applied in isUsed, which reads and
     * changes the enclosing view's state.
     */
    private class Booster{
        private int index;
        private int boosterX;
        private int boosterY;
        private Bitmap booster;

        public Booster(){
            // Same truncation as setBorderColor: random*10 gives 1..10, one value per bitmap.
            index = (int) (1 + (Math.random() * 10));
           if(index==1){booster=hpPlusPlay;}
            if(index==2){booster=hpPlusComp;}
            if(index==3){booster=widthX2Play;}
            if(index==4){booster=widthX2Comp;}
            if(index==5){booster=turboPlay;}
            if(index==6){booster=turboComp;}
            if(index==7){booster=turboBall;}
            if(index==8){booster=resetPlay;}
            if(index==9){booster=resetComp;}
            if(index==10){booster=resetAll;}

            // For example, with a box from 0 to 1080 and a 100 pixel bitmap, x ranges from 0 to
            // 978, so the bitmap stays inside the box.
            boosterX = (int) (box.getBoxLeft()+(Math.random()*(box.getBoxRight()-booster.getWidth()-box.getBoxLeft()-1)));
            // Keeps a racket height clear at top and bottom; with a 1920 high box, racketH 80 and
            // a 100 pixel bitmap, y ranges from 80 to 1739, staying above the player racket band.
            boosterY = (int) (box.getBoxTop()+racketH+((Math.random()*(box.getBoxBot()-box.getBoxTop()-booster.getHeight()-(racketH*2)))));

        }

        /**
         * Tests whether the ball's bounding square overlaps the bitmap rectangle, using strict
         * comparisons, and applies the effect on a hit.
         */
        public boolean isUsed(){
                if (ball.getX()+ball.getRadius()>boosterX&&ball.getX()-ball.getRadius()<boosterX+booster.getWidth()
                        && ball.getY()+ball.getRadius()>boosterY&&ball.getY()-ball.getRadius()<boosterY+booster.getHeight()){
                    switch (index){
                        case 1:
                            if(playerLives<5) playerLives++;
                            break;
                        case 2:
                            if(computerLives<5) computerLives++;
                            break;
                        case 3:
                            // Width is reset to the base and then doubled, so a second pickup
                            // gives 400 rather than 800 when the base is 200.
                            player.setWidth(racketW);
                            player.setWidth((player.getWidth()*2));
                            break;
                        case 4:
                            computer.setWidth(racketW);
                            computer.setWidth((computer.getWidth()*2));
                            break;
                        case 5:
                            // Speed is reset to the level value before doubling, so turbo effects
                            // do not stack either.
                            player.setSpeedOnLvl(currentLvl);
                            player.setSpeed((player.getSpeed()*2));
                            break;
                        case 6:
                            computer.setSpeedOnLvl(currentLvl);
                            computer.setSpeed((computer.getSpeed()*2));
                            break;
                        case 7:
                            ball.setSpeedOnLvl(currentLvl);
                            ball.setSpeed((ball.getSpeed()*2));
                            break;
                        case 8:
                            // Reset effects undo speed and width changes and take a life, but
                            // never the last one.
                            player.setSpeedOnLvl(currentLvl);
                            ball.setSpeedOnLvl(currentLvl);
                            player.setWidth(racketW);
                            if(playerLives>1) playerLives--;
                            break;
                        case 9:
                            computer.setSpeedOnLvl(currentLvl);
                            ball.setSpeedOnLvl(currentLvl);
                            computer.setWidth(racketW);
                            if(computerLives>1) computerLives--;
                            break;
                        case 10:
                            player.setSpeedOnLvl(currentLvl);
                            computer.setSpeedOnLvl(currentLvl);
                            ball.setSpeedOnLvl(currentLvl);
                            player.setWidth(racketW);
                            computer.setWidth(racketW);
                            if(playerLives>1) playerLives--;
                            if(computerLives>1) computerLives--;
                            break;
                    }
                    if(myActivity.getSoundEnabled()){
                        myActivity.getBlipBooster().start();
                    }
                    // True tells drawBoosters to replace this booster with a new one.
                    return true;
                }else{
                    return false;
                }

        }

    }


}

/*
 * Models a paddle that the player steers with setDirection or the computer steers with
 * setDirectionWithAI. Either call only sets speedX; moveWithCollisionDetection then moves the
 * paddle and keeps it inside the Box, and draw paints it. Speed comes from the level and the
 * width. In single-player and tutorial views, the computer paddle is slowed once after the ball
 * has been returned more than four times.
 */
package com.jalsarel.pongtennis.other;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.jalsarel.pongtennis.views.MultiGameView;
import com.jalsarel.pongtennis.views.SingleGameView;
import com.jalsarel.pongtennis.views.TutorialView;

public class Racket
{
	// game objects should be good citizens and handle their own drawing and collisions (and other responsibilities so far as possible). 

    float x, width, height;		// instance variables - properties of an object used in this class, and others
    float y;	
    /**
     * Each constructor fills exactly one of these fields, and setDirectionWithAI picks its
     * slow-down rule by checking which one is non-null.
     */
    MultiGameView multiView = null;
    SingleGameView singleView = null;
    TutorialView tutorialView = null;
    
    private float speedX, speed;
    private Rect bounds;
    private Paint paint;
    /**
     * Stays true until the one-time slow-down in setDirectionWithAI runs; only the constructors
     * set it to true.
     */
    private boolean slowDown;	// the computer racket has not been slowed down yet

    public Racket(MultiGameView _gameView, int _x, int _y, int _width, int _height, int _level, int _color) // constructor method
    {
    	multiView = _gameView;
        x = _x;
        y = _y;
        width = _width;
        height = _height;
        bounds = new Rect();
        paint = new Paint();
        paint.setColor(_color);
        setSpeedOnLvl(_level); 
        slowDown = true;
    }

    public Racket(SingleGameView _gameView, int _x, int _y, int _width, int _height, int _level, int _color) // constructor method
    {
    	singleView = _gameView;
        x = _x;
        y = _y;
        width = _width;
        height = _height;
        bounds = new Rect();
        paint = new Paint();
        paint.setColor(_color);
        setSpeedOnLvl(_level); 
        slowDown = true;
    }

    public Racket(TutorialView _gameView, int _x, int _y, int _width, int _height, int _level, int _color) // constructor method
    {
    	tutorialView = _gameView;
        x = _x;
        y = _y;
        width = _width;
        height = _height;
        bounds = new Rect();
        paint = new Paint();
        paint.setColor(_color);
        setSpeedOnLvl(_level); 
        slowDown = true;
    }
    
   // methods   - actions carried out on an object

    public void setSpeedOnLvl(int _lvl)
    {
        // Levels 1 to 10 give speeds 5 to 15, skipping 8, which is one below the ball's speed at
        // each level; other levels leave speed unchanged. The width then changes it by a truncated
        // third: width 140 at level 4 gives 9 + 3 = 12.
        switch (_lvl)
        {
            case 1:
                speed = 5;
                break;
            case 2:
                speed = 6;
                break;
            case 3:
                speed = 7;
                break;
            case 4:
                speed = 9;
                break;
            case 5:
                speed = 10;
                break;
            case 6:
                speed = 11;
                break;
            case 7:
                speed = 12;
                break;
            case 8:
                speed = 13;
                break;
            case 9:
                speed = 14;
                break;
            case 10:
                speed = 15;
                break;
        }

        if (width > 130)		// wider racket moves faster
        {
            speed = speed + ((int) (speed / 3));
        }
        if (width < 80)		// narrower racket moves slower
        {
            speed = speed - ((int) (speed / 3));
        }
    }

    public void draw(Canvas canvas)
    {
    	bounds.set((int) (x - width / 2), (int) (y - height / 2), (int) (x + width / 2), (int) (y + height / 2));
        canvas.drawRect(bounds, paint);
    }

    public void setDirectionWithAI(Ball _ball) 	//  AI = artificial intelligence
    {
        if (singleView != null)
        {
            // Takes 1 off a speed below 8 and 2 otherwise, just once. At level 4 with a width
            // between 80 and 130, the speed goes from 9 to 7.
            if (SingleGameView.getRacketTouches() > 4 && slowDown == true)
            {
                if (speed < 8)
                {
                    speed--;		// slow the computer racket down once
                } else
                {
                    speed = speed - 2;
                }
                slowDown = false;
            }
        } else if(tutorialView != null)
        {
            // The tutorial always takes off just 1, and a racket built for the multiplayer view is
            // never slowed.
            if (TutorialView.getRacketTouches() > 4 && slowDown == true)
            {
            	speed--;		// slow the computer racket down once

                slowDown = false;
            }
        }

        // The racket holds still while the ball is within a quarter of its width of the centre.
        // With width 120 at x 300, it moves right only when the ball is past 330 and left only
        // when it is before 270.
        if (_ball.getX() > x + width / 4)
        {
            speedX = speed;
        } else if (_ball.getX() < x  - width / 4)
        {
            speedX = -speed;
        } else
        {
            speedX = 0;
        }
    }

    public void moveWithCollisionDetection(Box _court)	
    {
        x = x + speedX;	

        // Clamping after the move keeps the whole racket inside the court even when a step would
        // overshoot the wall.
        if (x + width / 2 > _court.xMax)
        {
            x = _court.xMax - width / 2;	
        }
        else if (x - width / 2 < _court.xMin)
        {
            x = _court.xMin + width / 2;	
        }
    }

    /**
     * Any character other than 'E' or 'W' stops the racket, just as '0' does.
     */
    public void setDirection(char _d)
    {
        switch (_d)
        {
	    	case '0':  
	    		speedX = 0;					 
	    		break;
			case 'E':  
				speedX = speed;					 
				break;
			case 'W':  
				speedX = -speed;					 
				break;
			default:
				speedX = 0;
				break;
        }
    }

    // getter methods - retrieve value from object

    public int getX()
    {
        return (int) x;
    }

    public int getWidth()
    {
        return (int) width;
    }

    public int getHeight()
    {
        return (int) height;
    }

    public int getSpeed()
    {
        return (int) speed;
    }

    // setters
    
    public void setSpeed(int _s)
    {
        speed = _s;
    }

    public void setWidth(int _w)
    {
        width = _w;
    }
}

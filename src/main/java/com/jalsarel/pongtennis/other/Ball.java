/*
 * Models the moving ball of a pong court. The constructor picks a speed from the level and radius,
 * and one of four diagonal starting directions. Each frame the caller runs
 * moveWithCollisionDetection and then draw. A move bounces the ball off the side walls of a Box
 * and clamps it inside the top and bottom edges. It then tests the player racket and, only if that
 * misses, the computer racket; the hit point picks a new velocity and raises that racket's touch
 * flag. The flags stay set until a caller clears them through their setters.
 */
package com.jalsarel.pongtennis.other;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Ball
{
	// game objects should be good citizens and handle their own drawing and collisions (and other responsibilities so far as possible). 

    private float x, y, radius, speedX, speedY, speed;
    /**
     * Raised by a racket hit in moveWithCollisionDetection; nothing in this class lowers them, so
     * clearing is up to the caller.
     */
    private boolean touchPlay, touchComp;
    private RectF bounds = new RectF(); 	// RectF: stores floats    
    private Paint paint = new Paint();

    /**
     * Speed must be set before the direction is chosen, because both velocity components are
     * derived from it. The horizontal part is a quarter of the vertical, so the ball starts out
     * heading mainly toward one racket.
     */
    public Ball(int _x, int _y, int _radius, int _level, int _color) // instance variable assigned to value of parameter (constructor)
    {
        paint.setColor(_color);
        radius = _radius;
        x = _x;
        y = _y;
        setSpeedOnLvl(_level);
        // Math.random() lies in [0, 1), so s is 1 to 4 with equal chance. At level 1 with radius
        // 20 the speed is 6, giving a velocity of (±1.5, ±6).
        int s = (int)(1 + Math.random() * 4);   // randomly select one of four directions
        if (s == 1)
        {
            speedY = speed;
            speedX = speed / 4;
        } else if (s == 2)
        {
            speedY = -speed;
            speedX = speed / 4;
        } else if (s == 3)
        {
            speedY = -speed;
            speedX = -speed / 4;
        } else if (s == 4)
        {
            speedY = speed;
            speedX = -speed / 4;
        }
    }

    // methods   - actions carried out on an object

    public void draw(Canvas canvas)
    {
        bounds.set(x - radius, y - radius, x + radius, y + radius);		// define and select drawing area
        canvas.drawOval(bounds, paint);									// draw circle on canvas
    }

    /**
     * Levels 1 to 10 map to speeds 6 to 16, skipping 9; any other level leaves speed as it was,
     * which is 0 when called from the constructor. The radius then changes it by a truncated
     * third: radius 30 at level 4 gives 10 + 3 = 13, and radius 10 at level 1 gives 6 - 2 = 4.
     */
    public void setSpeedOnLvl(int _lvl)
    {
        switch (_lvl)
        {
            case 1:
                speed = 6;
                break;
            case 2:
                speed = 7;
                break;
            case 3:
                speed = 8;
                break;
            case 4:
                speed = 10;
                break;
            case 5:
                speed = 11;
                break;
            case 6:
                speed = 12;
                break;
            case 7:
                speed = 13;
                break;
            case 8:
                speed = 14;
                break;
            case 9:
                speed = 15;
                break;
            case 10:
                speed = 16;
                break;
        }

        if (radius > 26)        // if ball radius is larger higher speed
        {
            speed = speed + ((int) (speed / 3));
        }
        if (radius < 16)        // if ball smaller radius lower speed
        {
            speed = speed - ((int) (speed / 3));
        }
    }

    /**
     * Walls come first, then at most one racket, then the position is advanced, so a bounce takes
     * effect on the same frame. Only the side walls flip speedX; reaching the top or bottom edge
     * just pins y there and keeps speedY.
     */
    public void moveWithCollisionDetection(Box _court, Racket _player, Racket _comp)
    {

        // Detect collision with the walls of the court (the box), and respond.
        if (x + radius > _court.xMax) {
            speedX = -speedX;       // reverse direction along x axis upon hit on right side
            // Pulling the ball back inside stops it from staying past the wall and flipping
            // direction again on the next frame.
            x = _court.xMax - radius;    // snap back
        } else if (x - radius < _court.xMin) {
            speedX = -speedX;       // reverse direction along x axis upon hit on left side
            x = _court.xMin + radius;
        } else if (y + radius > _court.yMax) {    //  hit player side
            y = _court.yMax - radius;
        } else if (y - radius < _court.yMin) {    //  hit comp side
            y = _court.yMin + radius;
        }

        // check for collision with racket
        if (x > _player.x - _player.width / 2 && x < _player.x + _player.width / 2 && y + radius > _player.y - _player.height / 2)
        {
            // The player racket is cut into seven equal slices from its left edge. The outer
            // slices send the ball off at full sideways speed and two-thirds speed upward, the
            // inner ones steeper, and the middle one straight up. With width 140 at x 300 the
            // slices are 20 wide from 230, so a ball at x 295 lands in the 290 to 310 slice and
            // gets speedX 0. The tests are strict, so a ball exactly on a slice border matches no
            // slice and keeps its velocity.
            if (x > _player.x - _player.width / 2 && x < (_player.x - _player.width / 2) + _player.width / 7 && y + radius > _player.y - _player.height / 2)    // left side
            {
                speedX = -speed;
                speedY = -2 * speed / 3;
                setTouchPlay(true);
            } else if (x > (_player.x - _player.width / 2) + (1 * _player.width) / 7 && x < (_player.x - _player.width / 2) + (2 * _player.width) / 7 && y + radius > _player.y - _player.height / 2)    // left side
            {
                speedX = -speed;
                speedY = -speed;
                setTouchPlay(true);
            } else if (x > (_player.x - _player.width / 2) + (2 * _player.width) / 7 && x < (_player.x - _player.width / 2) + (3 * _player.width) / 7 && y + radius > _player.y - _player.height / 2)    // left side
            {
                speedX = -speed / 2;
                speedY = -speed;
                setTouchPlay(true);
            } else if (x > (_player.x - _player.width / 2) + (3 * _player.width) / 7 && x < (_player.x - _player.width / 2) + (4 * _player.width) / 7 && y + radius > _player.y - _player.height / 2)    // middle
            {
                speedX = 0;
                speedY = -speed;
                setTouchPlay(true);
            } else if (x > (_player.x - _player.width / 2) + (4 * _player.width) / 7 && x < (_player.x - _player.width / 2) + (5 * _player.width) / 7 && y + radius > _player.y - _player.height / 2)    // right side
            {
                speedX = speed / 2;
                speedY = -speed;
                setTouchPlay(true);
            } else if (x > (_player.x - _player.width / 2) + (5 * _player.width) / 7 && x < (_player.x - _player.width / 2) + (6 * _player.width) / 7 && y + radius > _player.y - _player.height / 2)    // right side
            {
                speedX = speed;
                speedY = -speed;
                setTouchPlay(true);
            } else if (x > (_player.x - _player.width / 2) + (6 * _player.width) / 7 && x < (_player.x - _player.width / 2) + (_player.width) && y + radius > _player.y - _player.height / 2)    // right side
            {
                speedX = speed;
                speedY = -2 * speed / 3;
                setTouchPlay(true);
            }
        } else if (x > _comp.x - _comp.width / 2 && x < _comp.x + _comp.width / 2 && y - radius < _comp.y + _comp.height / 2) {
            if (x > _comp.x - _comp.width / 2 && x < (_comp.x - _comp.width / 2) + _comp.width / 7 && y - radius < _comp.y + _comp.height / 2)    // left side
            {
                speedX = -speed;
                speedY = 2 * speed / 3;
                setTouchComp(true);
            } else if (x > (_comp.x - _comp.width / 2) + (_comp.width) / 7 && x < (_comp.x - _comp.width / 2) + (2 * _comp.width) / 7 && y - radius < _comp.y + _comp.height / 2)    // left side
            {
                speedX = -speed;
                speedY = speed;
                setTouchComp(true);
            } else if (x > (_comp.x - _comp.width / 2) + (2 * _comp.width) / 7 && x < (_comp.x - _comp.width / 2) + (3 * _comp.width) / 7 && y - radius < _comp.y + _comp.height / 2)    // left side
            {
                speedX = -speed / 2;
                speedY = speed;
                setTouchComp(true);
            } else if (x > (_comp.x - _comp.width / 2) + (3 * _comp.width) / 7 && x < (_comp.x - _comp.width / 2) + (4 * _comp.width) / 7 && y - radius < _comp.y + _comp.height / 2)    // middle
            {
                speedX = 0;
                speedY = speed;
                setTouchComp(true);
            } else if (x > (_comp.x - _comp.width / 2) + (4 * _comp.width) / 7 && x < (_comp.x - _comp.width / 2) + (5 * _comp.width) / 7 && y - radius < _comp.y + _comp.height / 2)    // right side
            {
                speedX = speed / 2;
                speedY = speed;
                setTouchComp(true);
            } else if (x > (_comp.x - _comp.width / 2) + (5 * _comp.width) / 7 && x < (_comp.x - _comp.width / 2) + (6 * _comp.width) / 7 && y - radius < _comp.y + _comp.height / 2)    // right side
            {
                speedX = speed;
                speedY = speed;
                setTouchComp(true);
            } else if (x > (_comp.x - _comp.width / 2) + (6 * _comp.width) / 7 && x < (_comp.x - _comp.width / 2) + (_comp.width) && y - radius < _comp.y + _comp.height / 2)    // right side
            {
                speedX = speed;
                speedY = 2 * speed / 3;
                setTouchComp(true);
            }
        }
        // Velocities are in canvas units per call, and they are applied after any bounce.
        x = x + speedX;
        y = y + speedY;
    }

    // getter methods - retrieve value from object

    public int getX()
    {
        return (int) x;
    }

    public int getY()
    {
        return (int) y;
    }

    public int getRadius()
    {
        return (int) radius;
    }

    /**
     * Replaces speed without touching speedX or speedY, so the change only shows after the next
     * racket hit rebuilds the velocity from speed.
     */
    public void setSpeed(int _speed)
    {
        speed = _speed;
    }

    public int getSpeed()
    {
        return (int) speed;
    }

    public void setTouchComp(boolean _touch)
    {
    	touchComp = _touch;
    }
    
    public boolean getTouchComp()
    {
    	return touchComp;
    }

    public void setTouchPlay(boolean _touch)
    {
    	touchPlay = _touch;
    }
    
    public boolean getTouchPlay()
    {
    	return touchPlay;
    }
}

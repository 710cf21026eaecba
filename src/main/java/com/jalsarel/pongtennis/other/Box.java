package com.jalsarel.pongtennis.other;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The court is a black rectangle inset from the given area, with a line across it. Ball and Racket
 * read xMin, xMax, yMin and yMax directly.
 */
public class Box
{
	// game objects should be good citizens and handle their own drawing and collisions (and other responsibilities so far as possible). 

	// instance variables - properties of an object
    int xMin, xMax, yMin, yMax;
    private Rect bounds;
    private Paint black, border;	// Paint: Class holds the style and color information about how to draw geometries, text and bitmaps
    private int dimension;	 		// margin between the given area and the court edges
    
    // Paint: black sets the color black and antialias set to true to smooth the edges of what is being drawn
    public Box(int _color) 
    {
        bounds = new Rect();	 // defines area of rectangle
        black = new Paint();
        black.setColor(Color.BLACK);
        black.setAntiAlias(true);

        border = new Paint();
        border.setColor(_color);
        border.setAntiAlias(true);
    }

    // methods   - actions carried out on an object

    public void set(int _x, int _y, int _wide, int _high)	// boundary of rectangle
    {
    	// Call this before draw or any getter, because until then all bounds are 0. The margin is
    	// width/50 by integer division. set(0, 0, 1000, 1600) gives margin 20, x from 20 to 980,
    	// and y from 20 to 1580.
    	dimension = _wide / 50;
        xMin = dimension + _x;   
        yMin = dimension + _y; 
        xMax = _x + _wide - dimension;
        yMax = _y + _high - dimension;
        bounds.set(xMin, yMin, xMax, yMax);	// left, top, right, bottom
    }

    public void draw(Canvas canvas)
    {
        canvas.drawRect(bounds, black);		// draw defined rectangle
        // The line is drawn at yMax/2, the same value getCenterY returns.
        canvas.drawLine(xMin, yMax / 2, xMax, yMax / 2, border);	// center line
    }

    // getter methods - retrieve value from object

    public int getCenterX()
    {
        // This is half of xMax by integer division: xMax 980 gives 490.
        return xMax / 2;
    }

    public int getCenterY()
    {
        return yMax / 2;
    }

    public int getBoxTop()
    {
        return yMin;
    }

    public int getBoxBot()
    {
        return yMax;
    }

    public int getBoxLeft()
    {
        return xMin;
    }

    public int getBoxRight()
    {
        return xMax;
		
    }
}

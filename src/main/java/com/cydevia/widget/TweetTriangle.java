/*
 * Custom view that fills a right triangle using one Paint. setColor picks both the color and which
 * corner holds the right angle. onDraw rebuilds the triangle path from the view's current size on
 * every draw.
 */
package com.cydevia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TweetTriangle extends View {
	private final Paint mPaint;
	private boolean	mReversed;

	public TweetTriangle(Context context) {
		super(context, null);
		mPaint = new Paint();
		mReversed = false;
	}

	public TweetTriangle(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		mReversed = false;
	}
	
	public void setColor(boolean reversed, int color)
	{
		mReversed = reversed;
    	mPaint.setColor(color);
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The two spec arguments are swapped here, and the two measured results are swapped back
        // below, so the swaps cancel out. For example, with an exact width spec of 20 and height
        // spec of 10, super measures 10 wide by 20 high, and setMeasuredDimension then restores 20
        // by 10.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        int hit = getMeasuredHeight();
        int wid = getMeasuredWidth();
        setMeasuredDimension(hit, wid);
	}

	@Override
	protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        
        Path path = new Path();
        path.moveTo(0, 0);			// top left

        // When reversed, the points are top-left, top-right and bottom-right, which puts the right
        // angle at the top right. Otherwise the points are top-left, bottom-left and top-right,
        // which puts the right angle at the top left.
        if(mReversed)
        {
        	path.lineTo(w, 0);		// top right
        	path.lineTo(w, h);		// bottom right
        }
        else
        {
        	path.lineTo(0, h);		// bottom left
        	path.lineTo(w, 0);		// top right
        }
        
        path.lineTo(0, 0);			// top left
        path.close();
        canvas.drawPath(path, mPaint);
    }
}

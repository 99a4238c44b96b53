/*
 * Fills a right triangle across the view's bounds in the colour set by setColor, whose flag picks
 * which top corner holds the right angle.
 */
package com.handmark.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TweetTriangle extends View {

	private final Paint mPaint = new Paint();
	private boolean mReversed = false;
	
	public TweetTriangle(Context context) {
		super(context, null);
	}

	public TweetTriangle(Context context, AttributeSet attrs) {
		super(context, attrs);	
	}

	public void setColor(boolean reversed, int rgb)
	{
		mReversed = reversed;
		mPaint.setColor(rgb);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		// Passes the specs swapped, then swaps the result back, so the two swaps cancel. Width
		// follows the width spec and height the height spec, though each axis gets the other
		// axis's suggested minimum.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();

		Path path = new Path();
		path.moveTo(0, 0);
		// Reversed puts the right angle at the top-right corner, (0,0) to (w,0) to (w,h);
		// otherwise it sits at the top-left, (0,0) to (0,h) to (w,0).
		if (mReversed)
		{
			path.lineTo(width, 0);
			path.lineTo(width, height);
		}
		else
		{
			path.lineTo(0, height);
			path.lineTo(width, 0);
		}
		path.lineTo(0, 0);
		path.close();
		canvas.drawPath(path, mPaint);
	}
}

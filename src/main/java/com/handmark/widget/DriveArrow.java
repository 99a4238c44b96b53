/*
 * Draws a filled triangle that spans its bounds and points right, or left when reversed, in a
 * color whose alpha comes from a 0-to-1 fraction. An optional one-pixel border outlines the two
 * slanted edges. The flat back edge is outlined only after setNoBar has been called.
 */
package com.handmark.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class DriveArrow extends View
{
	private final Paint mPaint;

	private Paint mBorderPaint;
	private boolean mReversed;
	private boolean mNoBar;

	public DriveArrow(Context context)
	{
		super(context, null);

		this.mPaint = new Paint();
		this.mReversed = false;
		this.mNoBar = false;
	}
	
	public DriveArrow(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		this.mPaint = new Paint();
		this.mReversed = false;
		this.mNoBar = false;
	}
	
	public void setColor(boolean reversed, int color, float pct)
	{
		this.mReversed = reversed;
		this.mPaint.setColor(color);		
		// pct scales opacity: 1 gives 255 and 0.5 gives 127 after truncation. This replaces any
		// alpha carried in color.
		this.mPaint.setAlpha((int) (255 * pct));
	}

	public void setNoBar()
	{
		this.mNoBar = true;
	}
	
	/**
	 * Each call builds a new paint; until the first call no border is drawn.
	 */
	public void setBorderColor(int color)
	{
		this.mBorderPaint = new Paint();
		this.mBorderPaint.setColor(color);
		this.mBorderPaint.setStyle(Paint.Style.STROKE);
		this.mBorderPaint.setStrokeWidth(1);
		this.mBorderPaint.setAntiAlias(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The double swap leaves width measured from widthMeasureSpec and height from
		// heightMeasureSpec.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas)
	{
		float width = this.getWidth();
		float height = this.getHeight();

		Path p = new Path();
		// Reversed puts the tip at the left middle with the flat side on the right edge; otherwise
		// the tip is at the right middle and the flat side on the left.
		if (this.mReversed)
		{
			p.moveTo(width, 0);
			p.lineTo(0, height / 2);
			p.lineTo(width, height);
			p.lineTo(width, 0); // close the triangle
		}
		else
		{
			p.moveTo(0, 0);
			p.lineTo(0, height);
			p.lineTo(width, height / 2);
			p.lineTo(0, 0);
		}
		
		p.close();
		canvas.drawPath(p, this.mPaint);

		if (this.mBorderPaint != null)
		{
			if (this.mReversed)
			{
				Path p2 = new Path();
				p2.moveTo(width, 0f);
				p2.lineTo(0, height / 2);
				p2.close();
				canvas.drawPath(p2, this.mBorderPaint);

				Path p3 = new Path();
				p3.moveTo(0, height / 2);
				p3.lineTo(width, height);
				p3.close();
				canvas.drawPath(p3, this.mBorderPaint);

				// The back edge is outlined only when setNoBar was called.
				if (this.mNoBar)
				{
					Path p1 = new Path();
					p1.moveTo(width, height);
					p1.lineTo(width, 0f);
					p1.close();
					canvas.drawPath(p1, this.mBorderPaint);
				}
			}
			else
			{
				Path arrowPath = new Path();
				arrowPath.moveTo(0f, 0f);
				arrowPath.lineTo(width, height / 2);
				arrowPath.close();
				canvas.drawPath(arrowPath, this.mBorderPaint);

				Path p2 = new Path();
				p2.moveTo(width, height / 2);
				p2.lineTo(0f, height);
				p2.close();
				canvas.drawPath(p2, this.mBorderPaint);

				if (this.mNoBar)
				{
					Path p3 = new Path();
					p3.moveTo(0f, height);
					p3.lineTo(0f, 0f);
					p3.close();
					canvas.drawPath(p3, this.mBorderPaint);
				}
			}
		}
	}

}

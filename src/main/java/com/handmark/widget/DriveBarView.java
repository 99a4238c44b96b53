/*
 * Draws a rectangular bar that fills its bounds, either in a solid color with fractional alpha or
 * in a horizontal gradient, with an optional one-pixel border on three sides. The two setColor
 * overloads switch between modes. The solid one removes the shader from the paint, and the
 * gradient one drops the cached shader so onDraw builds a new one. The border leaves the left side
 * open when reversed and the right side otherwise.
 */
package com.handmark.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class DriveBarView extends View
{
	private final Paint mPaint;

	private Paint mBorderPaint;
	private Shader mShader;
	private boolean mReversed;
	private int mGradStart;
	private int mGradEnd;
	private boolean mUseGradient;
	
	public DriveBarView(Context context)
	{
		super(context, null);

		this.mPaint = new Paint();
		this.mReversed = false;
	}
	
	public DriveBarView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		this.mPaint = new Paint();
		this.mReversed = false;
	}
	
	public void setColor(boolean reversed, int color, float pct)
	{
		this.mReversed = reversed;
		this.mUseGradient = false;
		this.mShader = null;
		// A shader left on the paint would be drawn instead of the solid color, so it is cleared
		// here.
		this.mPaint.setShader(null);
		this.mPaint.setColor(color);		
		// For example, pct 0.25 gives alpha 63.
		this.mPaint.setAlpha((int) (255 * pct));
	}
	
	/**
	 * Only stores the colors; the shader is created on the next draw.
	 */
	public void setColor(boolean reversed, int startColor, int endColor)
	{
		this.mUseGradient = true;
		this.mReversed = reversed;
		
		this.mGradStart = startColor;
		this.mGradEnd = endColor;
		this.mShader = null;
	}

	public void setBorderColor(int color)
	{
		this.mBorderPaint = new Paint();
		this.mBorderPaint.setColor(color);
		this.mBorderPaint.setStyle(Paint.Style.STROKE);
		this.mBorderPaint.setStrokeWidth(1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas)
	{
		float width = this.getWidth();
		// One pixel is taken off the height so the bottom border at y = height lies inside the
		// view.
		float height = this.getHeight() - 1;

		if (this.mUseGradient)
		{
			// The gradient is built once per color setting and reused; its end points come from the
			// width at the first gradient draw after the colors are set.
			if (this.mShader == null)
			{
				if (this.mReversed)
				{
					// A reversed gradient starts at the right edge, so mGradStart shows on the
					// right and mGradEnd on the left.
					this.mShader = new LinearGradient(width, 0, 0, 0, this.mGradStart, this.mGradEnd, Shader.TileMode.CLAMP);
				}
				else
				{
					this.mShader = new LinearGradient(0, 0, width, 0, this.mGradStart, this.mGradEnd, Shader.TileMode.CLAMP);
				}
				
				this.mPaint.setShader(this.mShader);
			}
			
			//Use the paint shader to fill the bounding rect with the defined gradient colors
			canvas.drawRect(new RectF(0, 0, width, height), this.mPaint);
		}
		else
		{
			Path p1 = new Path();
			p1.moveTo(0f, 0f);
			p1.lineTo(width, 0f);
			p1.lineTo(width, height);
			p1.lineTo(0f, height);
			p1.lineTo(0f, 0f);
			p1.close();
		
			canvas.drawPath(p1, this.mPaint);
		}

		if (this.mBorderPaint != null)
		{
			// Reversed traces the top, right and bottom edges, with the right stroke at width - 1
			// so it stays inside the view, and leaves the left side open.
			if (this.mReversed)
			{
				Path p1 = new Path();
				p1.moveTo(0f, 0f);
				p1.lineTo(width - 1, 0f);
				p1.close();
				canvas.drawPath(p1, this.mBorderPaint);

				Path p2 = new Path();
				p2.moveTo(width - 1, 0f);
				p2.lineTo(width - 1, height);
				p2.close();
				canvas.drawPath(p2, this.mBorderPaint);

				Path p3 = new Path();
				p3.moveTo(width - 1, height);
				p3.lineTo(0f, height);
				p3.close();
				canvas.drawPath(p3, this.mBorderPaint);
			}
			else
			{
				// Otherwise traces the top, left and bottom edges, leaving the right side open.
				Path arrowPath = new Path();
				arrowPath.moveTo(width, 0f);
				arrowPath.lineTo(0f, 0f);
				arrowPath.close();
				canvas.drawPath(arrowPath, this.mBorderPaint);

				Path p2 = new Path();
				p2.moveTo(0f, 0f);
				p2.lineTo(0f, height);
				p2.close();
				canvas.drawPath(p2, this.mBorderPaint);

				Path p3 = new Path();
				p3.moveTo(0f, height);
				p3.lineTo(width, height);
				p3.close();
				canvas.drawPath(p3, this.mBorderPaint);
			}
		}
	}
}

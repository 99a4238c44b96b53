/*
 * Fills its area, except the bottom pixel row, with a single solid color.
 */
package com.handmark.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DriveLine extends View
{
	private Paint mPaint;
	private int mColor;
	
	public DriveLine(Context context)
	{
		super(context, null);
	}
	
	public DriveLine(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setColor(int color, boolean dashed)
	{		
		// Read when the paint is created on the first draw.
		this.mColor = color;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		// The double swap leaves width measured from widthMeasureSpec and height from
		// heightMeasureSpec.
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas)
	{
		float width = this.getWidth();
		float height = this.getHeight() - 1;
		
		// The paint is built once, on the first draw, from mColor at that moment; later draws
		// reuse it.
		if (this.mPaint == null)
		{
			mPaint = new Paint();
			mPaint.setColor(this.mColor);
			mPaint.setStyle(Paint.Style.FILL);			
		}
		
		//Fill the bounding rect with the line color
		canvas.drawRect(new RectF(0, 0, width, height), this.mPaint);
	}

}

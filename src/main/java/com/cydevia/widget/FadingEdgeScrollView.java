/*
 * Subclasses ScrollView to return zero strength for both the top and bottom fading edges, so
 * neither edge draws a fade while scrolling.
 */
package com.cydevia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class FadingEdgeScrollView extends ScrollView 
{
	public FadingEdgeScrollView(Context context)
	{
		super(context, null);
	}
	
	public FadingEdgeScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected float getBottomFadingEdgeStrength() 
	{
		return 0.0f;
	}

	@Override
	protected float getTopFadingEdgeStrength() 
	{
		return 0.0f;
	}
}

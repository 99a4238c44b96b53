/*
 * A ScrollView whose top and bottom fading edges always report zero strength, so no fade is drawn
 * at either edge.
 */
package com.handmark.widget;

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

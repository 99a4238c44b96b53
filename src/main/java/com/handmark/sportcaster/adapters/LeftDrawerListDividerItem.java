/*
 * Supplies a thin divider row for the left drawer list. createViewForHolder wraps a translucent
 * white line, Utils.getDIP(1) high, in a LinearLayout. generateHolder returns an empty holder and
 * bindToHolder binds nothing. The only per-item state is the isForExpandedContent flag fixed at
 * construction.
 */
package com.handmark.sportcaster.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.utils.Utils;

public class LeftDrawerListDividerItem
{
	static final int VIEW_TYPE = 7;

	public LeftDrawerListDividerItem()
	{
	}

	public LeftDrawerListDividerItem(boolean isForExpandedContent)
	{
		this.isForExpandedContent = isForExpandedContent;
	}

	static class ViewHolder
	{

	}

	/**
	 * Stays false when the no-argument constructor is used; read back through
	 * isForExpandedContent().
	 */
	boolean isForExpandedContent = false;

	public static View createViewForHolder(ViewGroup parent)
	{
		final LinearLayout ll = new LinearLayout(parent.getContext());
		final View view = new View(parent.getContext());
		// Alpha 31 of 255 is roughly 12% opacity, so the line tints whatever background is behind
		// it instead of drawing a solid color.
		view.setBackgroundColor(Color.argb(31, 255, 255, 255));
		final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getDIP(1));
		// The bottom margin leaves Utils.getDIP(8) of space under the line inside the wrapper.
		lp.setMargins(0, 0, 0, Utils.getDIP(8));
		ll.addView(view, lp);
		return ll;
	}

	public boolean isForExpandedContent()
	{
		return isForExpandedContent;
	}

	public static Object generateHolder(View view)
	{
		return new ViewHolder();
	}

	public void bindToHolder(ViewHolder holder)
	{
	}
}

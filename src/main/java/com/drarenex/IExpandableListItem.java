/*
 * Defines what a row item must provide to the expanding adapter: its base and expanded views,
 * expand and collapse callbacks, and its expanded state.
 */
package com.drarenex;

import android.view.View;

public interface IExpandableListItem {

	public abstract View getExpandedView(View view);
	public abstract View getBaseView(View view);
	public abstract void onBeforeCollapse(View view);
	
	public abstract void onBeforeExpand(View view);
	public abstract void onAfterCollapse();
	public abstract void onAfterExpand();
	public abstract boolean isExpanded();
	public abstract Object getTag();
	abstract public void performClick();
}

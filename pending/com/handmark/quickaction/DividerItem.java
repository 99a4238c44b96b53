/*
 * An ActionItem whose view is only a divider row inflated from its layout; it records the popup it
 * was built for but sets no title, icon, listener or tag.
 */
package com.handmark.quickaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysario.sclib.R;

/**
 * Divider item
 */
public class DividerItem extends ActionItem {

	/* (non-Javadoc)
	 * @see com.handmark.quickaction.ActionItem#getView(com.handmark.quickaction.CustomPopupWindow, android.view.ViewGroup)
	 */
	@Override
	public View getView(CustomPopupWindow popup, ViewGroup tracks) {
		LayoutInflater inflater = LayoutInflater.from(tracks.getContext());
		View container = inflater.inflate(R.layout.divider_quickaction_item, null);

		this.popup = popup;

		return container;
	}	
}

/*
 * A popup row that inflates only a divider layout and ignores title, icon and listener, but still
 * records the popup so dismiss works.
 */
package com.cydevia.quickaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysario.sclib.R;

public class DividerItem extends ActionItem {

	@Override
	public View getView(CustomPopupWindow popup, ViewGroup tracks) {
		LayoutInflater inflater = LayoutInflater.from(tracks.getContext());
		View root = inflater.inflate(R.layout.divider_quickaction_item, null);
		this.popup = popup;
		return root;
	}
}

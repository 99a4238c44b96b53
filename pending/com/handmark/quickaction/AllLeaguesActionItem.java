/*
 * A quick-action item that uses its own layout and shows its title in the bold font from
 * Configuration.
 */
package com.handmark.quickaction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.cydevia.quickaction.CustomPopupWindow;
import com.cydevia.quickaction.ThemedActionItem;
import com.cysario.sclib.R;

public class AllLeaguesActionItem extends ThemedActionItem {

	public AllLeaguesActionItem(String title) {
		super(title);
        layout_id = R.layout.allleagues_quickaction_item;
        titleColor = -1;
    }

    @Override
    public View getView(CustomPopupWindow popup, ViewGroup parent) {
		View v = super.getView(popup, parent);
		// If the layout has no text view with id text, the view is returned without a font change.
		TextView text = (TextView) v.findViewById(R.id.text);
		if (text != null) {
			text.setTypeface(Configuration.getProximaNovaBoldFont());
		}
		return v;

	}
}

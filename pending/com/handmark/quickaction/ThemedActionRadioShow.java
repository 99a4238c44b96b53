/*
 * Builds a radio-show row for a quick-action popup: the inherited view, inflated from the layout
 * chosen in the constructor, gets the show's image and a show-time label colored by live status.
 */
package com.handmark.quickaction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.RadioShow;
import com.handmark.utils.ThemeHelper;
import com.cydevia.quickaction.CustomPopupWindow;
import com.cydevia.quickaction.ThemedActionItem;
import com.cysario.sclib.R;

public class ThemedActionRadioShow extends ThemedActionItem {
	public ThemedActionRadioShow(String title) {
		super(title);
		// Replaces the inherited layout so super.getView inflates a row holding the icon and
		// showtime views.
		layout_id=R.layout.radio_quickaction_item;
	}
	
	@Override
	public View getView(CustomPopupWindow popup, ViewGroup parent)
	{
		View v = super.getView(popup, parent);
		// The tag must hold a RadioShow before the popup renders, or this cast throws.
		RadioShow show = (RadioShow)tag;
		ImageView icon = (ImageView)v.findViewById(R.id.icon);
		if(icon!=null)
			show.displayShowImage(icon);
		TextView title = (TextView)v.findViewById(R.id.showtime);
		// live shows get a different theme color than scheduled ones
		if(show.isLive())
			title.setTextColor(ThemeHelper.getColor(6));
		else
			title.setTextColor(ThemeHelper.getColor(3));
		title.setTypeface(Configuration.getProximaNovaRegFont());
		title.setText(show.getShowTime());
		return v;
	}
}

/*
 * Extends a title spinner adapter so that, once a list of radio shows is supplied, each drop-down
 * row shows the show's image, name and air time. Until setShows receives a non-empty list,
 * drop-down rows come from the superclass.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.RadioShow;
import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;

import java.util.ArrayList;

public class RadioShowSpinnerAdapter extends TitleSpinnerAdapter {

	protected int layout_id = R.layout.radio_quickaction_item;

	private ArrayList<RadioShow> mShows;

	/**
	 * -1 means no colour override; the constructor replaces it with the primary light text colour
	 * from resources.
	 */
	protected int titleColor = -1;
	
	public RadioShowSpinnerAdapter( Context context, int textViewResourceId, ArrayList<String> objects) {
		super(context, textViewResourceId, objects);
		titleColor = Configuration.getApplicationContext().getResources().getColor(R.color.text_primary_light);
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to that list are visible
	 * here.
	 */
	public void setShows(ArrayList<RadioShow> mShows) {
		this.mShows = mShows;
	}

	@Override
	public View getDropDownView(final int position, View convertView, ViewGroup parent) {
		View v;
		if (mShows == null || mShows.size() <= 0) {
			v = super.getDropDownView(position, convertView, parent);
		}
		else {
			LayoutInflater li = LayoutInflater.from(parent.getContext());
			// A fresh row is inflated on every call and convertView is ignored, so hiding the show
			// time below cannot carry over to another row.
			v = li.inflate(layout_id, null);
			
        	// Indexes the show list by the adapter position, so the list must have at least as
        	// many entries as the spinner has items.
        	RadioShow show = mShows.get(position);
			ImageView iv = (ImageView) v.findViewById(R.id.icon);
			if (iv != null)
				show.displayShowImage(iv);
			TextView tv = (TextView) v.findViewById(R.id.text);
			if (tv != null) {
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.setText(show.getShowName());
				if (titleColor != -1)
					tv.setTextColor(titleColor);
			}
			tv = (TextView) v.findViewById(R.id.showtime);
			// Live shows take a different theme colour from scheduled ones.
			if (show.isLive())
				tv.setTextColor(ThemeHelper.getColor(6));
			else
				tv.setTextColor(ThemeHelper.getColor(3));
			
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			// An empty show time hides the field instead of showing a blank line.
			if (show.getShowTime().length() > 0)
				tv.setText(show.getShowTime());
			else
	        	tv.setVisibility(View.GONE);
		}
		return v;
	}

}

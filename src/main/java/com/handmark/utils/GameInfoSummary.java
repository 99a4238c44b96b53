/*
 * Produces a summary view for one event whose rows come from the EventController: it reuses or
 * inflates the layout, then lets the controller fill the cleared content area and the background
 * image view.
 */
package com.handmark.utils;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.sportcaster.viewcontroller.EventController;
import com.cysario.sclib.R;

public class GameInfoSummary {
	EventController controller;

	public GameInfoSummary(EventController controller) {
		this.controller = controller;
	}

	public View getView(View v, ViewGroup vp) {
		if (v == null || v.getId() != R.layout.gameinfo_summary) {
			v = LayoutInflater.from(vp.getContext()).inflate(R.layout.gameinfo_summary, null);
			// Stroke colors are set only when inflating, since a reused view keeps them: white at
			// alpha 51 of 255 on top, black below.
			v.findViewById(R.id.top_stroke).setBackgroundColor(Color.argb(51, 255, 255, 255));
			v.findViewById(R.id.bottom_stroke).setBackgroundColor(Color.rgb(0,0,0));
			v.setId(R.layout.gameinfo_summary);
		}
		if (controller != null) {
			LinearLayout ll = (LinearLayout)v.findViewById(R.id.content_layout);
			// Clearing first keeps a reused view from stacking the previous rows under the new
			// ones.
			ll.removeAllViews();
			controller.addSummaryInfo(ll, v.findViewById(R.id.iv_content_bg));
		}
		return v;
	}
}

/*
 * Static helpers that build the header and value cells for the per-period standings columns. Value
 * cells are created in code and colored by outcome, while header cells are inflated from a layout.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.sportcaster.R;
import com.handmark.utils.Utils;
import com.handmark.widget.MyTextView;

public class OpmStandingsItemsUtils {
	/**
	 * Created on the first call and then returned to every caller. All value cells share the same
	 * LayoutParams with a width of getDIP(80) and wrap-content height.
	 */
	private static android.widget.LinearLayout.LayoutParams ll;

	public static android.widget.LinearLayout.LayoutParams getValueItemLayoutParams(Context context) {
		if (ll == null) {
			
			final int width = Utils.getDIP(80);
			ll = new android.widget.LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		
		return ll;
	}

	public static TextView getHeaderItemTextView(Context context, String text) {
		// The layout is inflated with no parent, so its root layout params are not applied until
		// the caller adds the view.
		TextView tv_header_item = (TextView) LayoutInflater.from(context).inflate(R.layout.opm_header_item2, null); 
		tv_header_item.setText(text);
		return tv_header_item;
	}
	
	public static TextView getValueItemTextView(Context context, String text, boolean winnerOfPeriod, boolean my_team) {
		MyTextView tv_header_item = new MyTextView(context);
		tv_header_item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		int color_id;
		// A period win takes priority over the user's own team color. For example, the user's team
		// winning a period still shows in the winner color.
		if (winnerOfPeriod) {
			color_id = R.color.opm_winner;
		} else if (my_team) {
			color_id  = R.color.opm_blue_my_team_text_color;
		} else {
			color_id = R.color.opm_black;
		} 
		tv_header_item.setTextColor(context.getResources().getColor(color_id));
		tv_header_item.setGravity(Gravity.CENTER);
		tv_header_item.setText(text);
		return tv_header_item;
	}

}

/*
 * Draws the timeline for tablets. View types 4 and 5 get a card built in code on every call,
 * holding centered text and, for type 5, a spinning progress view; all other types come from the
 * base adapter. Type 0 and 2 rows then get their card foreground and background colors adjusted.
 */
package com.handmark.sportcaster.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Joined;
import com.handmark.sportcaster.R;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.ProgressView;

import java.util.ArrayList;

public class TabletTweetsAdapter extends TimelineCursorAdapter {

	public TabletTweetsAdapter(Activity context, ArrayList<Joined> list,
			OmnitureData omniture) {
		super(context, list, omniture);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		int type = getItemViewType(position);

		// types 4 (load more) and 5 (loading) get a generated card
		if (type == 5 || type == 4) {
			Context context = parent.getContext();

			// A new card is built each time and convertView is not reused for these two types.
			CardView cv = new CardView(context);
			cv.setRadius(Utils.getDIP(4));
			cv.setMaxCardElevation(Utils.getDIP(4));
			cv.setUseCompatPadding(true);

			LinearLayout ll = new LinearLayout(context);
			ll.setGravity(Gravity.CENTER);
			ThemeHelper.setCardBackground(ll);

			FrameLayout.LayoutParams params;

			// The selector foreground is set only on SDK 21 and above.
			if (Build.VERSION.SDK_INT >= 21) {
				cv.setForeground(cv.getContext().getResources()
						.getDrawable(R.drawable.list_selector_holo_dark));
			}

			cv.setCardBackgroundColor(ThemeHelper.getColor(14));

			params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			// The 8 dp top and bottom margins give the text vertical space inside the card.
			params.setMargins(0, Utils.getDIP(8), 0, Utils.getDIP(8));
			cv.addView(ll, params);

			if (type == 5) {
				ProgressView progress = new ProgressView(context);
				progress.setId(R.id.progress);
				progress.start();
				ll.addView(progress, new LinearLayout.LayoutParams(
						Utils.getDIP(30), Utils.getDIP(30)));
			}

			TextView text = new TextView(context);
			text.setPadding(0, Utils.getDIP(16), 0, Utils.getDIP(16));
			// Tablets use 20 dp on extra-large layouts and 18 dp otherwise; other devices use 14
			// dp in the semibold face.
			if (mIsTabletDevice) {
				if (Configuration.isXLargeLayout())
					text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				else
					text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

				text.setTypeface(Configuration.getProximaNovaBoldFont());
			} else {
				text.setTypeface(Configuration.getProximaNovaSboldFont());
				text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			}

			ThemeHelper.setPrimaryTextColor(text);

			if (type == 5)
				text.setText("  LOADING MORE");
			else {
				StringBuilder textBuilder = new StringBuilder();

				// Moves the shared cursor to this row, reads its tweet text and looks it up in
				// list; a match shows that entry's title, otherwise a default label is used.
				cursor.moveToPosition(position);
				String tweet = cursor.getString(columnTText);

				int index = getIndexByValue(tweet);
				if (index != -1) {
					textBuilder.append(list.get(index).title);
				} else
					textBuilder.append("Load more tweets");

				text.setText(textBuilder);
			}

			ll.addView(text);

			v = cv;
		} else {
			v = super.getView(position, convertView, parent);

			// Type 2 cards get the blue brand color and type 0 cards the theme color; a non-card
			// view gets the theme color on its root_twit_view child.
			if (type == 0 || type == 2) {

				ViewHolder vh = (ViewHolder) v.getTag();
				if (vh != null) {
					if (vh.twit_view instanceof CardView) {
						Resources res = vh.twit_view.getContext().getResources();
						CardView cv = (CardView) vh.twit_view;
						if (Build.VERSION.SDK_INT >= 21) {
							cv.setForeground(res
									.getDrawable(R.drawable.list_selector_holo_dark));
						}
						if(type == 2) {
							cv.setCardBackgroundColor(res.getColor(R.color.cbs_blue));
						} else
							cv.setCardBackgroundColor(ThemeHelper.getColor(14));
					} else {
						View root = vh.twit_view
								.findViewById(R.id.root_twit_view);
						root.setBackgroundColor(ThemeHelper.getColor(14));
					}
				}
			}
		}

		return v;
	}
}

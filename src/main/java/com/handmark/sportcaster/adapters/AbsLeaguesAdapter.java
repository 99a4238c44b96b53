/*
 * Base list adapter for settings-style league rows: ScCode items are drawn from an inflated layout
 * with theme colours and a reorder grip, while section headers and tip items render themselves. A
 * recycled row is reused only when its id equals the layout id it was inflated from.
 */
package com.handmark.sportcaster.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ScCode;
import com.handmark.sportcaster.R;
import com.handmark.utils.ListTipItem;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.ThemeHelper;

public abstract class AbsLeaguesAdapter extends AbsBaseAdapter {

	public void onResume() {
	}
	
	public void onPause() {
	}
	
	/**
	 * The list reference is cleared before the parent's teardown runs.
	 */
	public void onDestroy() {

		mListView = null;
		super.onDestroy();
	}
	
	@Override
	public boolean isEnabled(int position) {
		return true;
	}
	
	@Override
	public int getViewTypeCount() {
		
		return 2;
	}
	
	/**
	 * With isEnabled always true here, every row is type 1; subclasses that disable header rows
	 * make them type 0.
	 */
	@Override
	public int getItemViewType(int position) {
		
		if (isEnabled(position)) return 1; // regular list view item
		return 0; // section header view
	}
	
	protected void fillView(View view, ScCode item) {
		
		if (view != null) {

	        String name = item.getName();
	        TextView tv_arena = (TextView) view.findViewById(R.id.text);
	        tv_arena.setText(name);
        }
	}
	
	/**
	 * Subclasses may return other layouts per item; getView reinflates whenever the recycled row
	 * came from a different layout.
	 */
	protected int getLayoutIdForItem(Object item) {

		return R.layout.settings_league_item;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Object object = getItem(position);

		if (object instanceof ScCode) {
			
			ScCode item = (ScCode) object;
			int layoutId = getLayoutIdForItem(object);

			// The layout id is stored as the view id to record which layout this row holds.
			if (convertView == null || convertView.getId() != layoutId) {
				
				// Fonts are set only on first inflation, since recycled rows keep them; the
				// subtext view is optional.
				LayoutInflater vi = LayoutInflater.from(parent.getContext());
                convertView = vi.inflate(layoutId, null);
                convertView.setId(layoutId);
                
                TextView tv = (TextView) convertView.findViewById(R.id.text);
               	tv.setTypeface(Configuration.getProximaNovaSboldFont());

               	tv = (TextView) convertView.findViewById(R.id.subtext);
               	if (tv != null) {
                    tv.setTypeface(Configuration.getProximaNovaRegFont());
               	}
            }
			
			ImageView iv = (ImageView) convertView.findViewById(R.id.icon);
			if (iv != null) {
				// The grip and colours are reapplied on every bind so a theme change shows on
				// recycled rows.
				if (ThemeHelper.isDarkTheme()) {
					iv.setImageResource(R.drawable.reorder_grip);
				} else {
					iv.setImageResource(R.drawable.reorder_grip_lt);
				}
			}
			
			ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
			ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
			ThemeHelper.setPrimaryTextColor((TextView) convertView.findViewById(R.id.text));
			ThemeHelper.setSecondaryTextColor((TextView) convertView.findViewById(R.id.subtext));
			
			fillView(convertView, item);
			// The row is tagged with its item so callers can recover it from the view.
			convertView.setTag(item);
			
		} else if (object instanceof SectionHeader) {
			
			convertView = ((SectionHeader) object).getView(convertView, parent);

		} else if (object instanceof ListTipItem) {
			
			convertView = ((ListTipItem) object).getView(convertView, parent);
			
		} else {
			
			convertView = super.getView(position, convertView, parent);
		}
		
		return convertView;
	}
}

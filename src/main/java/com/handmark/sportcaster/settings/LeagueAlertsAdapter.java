/*
 * Shows each row of a string table as a checkbox line, where column 0 is a preference key and
 * column 1 the label. getView reads the checked state from Preferences and tags the row with its
 * array. handleClick flips the checkbox, stores the new value under that key, and refreshes push
 * tags when Configuration.supportsC2DM holds.
 */
package com.handmark.sportcaster.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.AbsLeaguesAdapter;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

class LeagueAlertsAdapter extends AbsLeaguesAdapter {
	/**
	 * Each inner array needs at least two entries; rows are added in table order.
	 */
	private String[][] dictionary = null;

	LeagueAlertsAdapter(String[][] dictionary) {
		this.dictionary = dictionary;
		updateAvailableItems(true);
	}

	@Override
	public String TAG() {
		return "LeagueAlertsAdapter";
	}

	@Override
	protected int getLayoutIdForItem(Object item) {
		return R.layout.settings_league_item_cb;
	}

	@Override
	public void updateAvailableItems(boolean bFresh) {
		mItems.clear();

		for (Object item : dictionary) {
			mItems.add(item);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated when none is recycled or the recycled one has another id; it
		// hides the icon group and sets a 16dp left padding.
		if ((convertView == null) || (convertView.getId() != R.id.settings_league_item_cb)) {
			LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
			convertView = mInflater.inflate(R.layout.settings_league_item_cb, parent, false);
			convertView.findViewById(R.id.icon_group).setVisibility(View.GONE);
			convertView.setPadding(Utils.getDIP(16), convertView.getPaddingTop(), convertView.getPaddingRight(), convertView.getPaddingBottom());
		}

		String[] rowItem = (String[]) getItem(position);

		TextView text = (TextView) convertView.findViewById(R.id.text);
		text.setTypeface(Configuration.getProximaNovaRegFont());
		ThemeHelper.setPrimaryTextColor(text);
		text.setText(rowItem[1]);

		TextView subtext = (TextView) convertView.findViewById(R.id.subtext);
		// Only the row labelled exactly "Other" shows a subtext; all other rows hide it, which
		// also resets recycled views.
		if (rowItem[1].equals("Other"))
		{
			subtext.setTypeface(Configuration.getProximaNovaRegFont());
			ThemeHelper.setTertiaryTextColor(subtext);
			subtext.setText(R.string.settings_alerts_breaking_news_other_subtext);
			subtext.setVisibility(View.VISIBLE);
		}
		else
		{
			subtext.setVisibility(View.GONE);
		}

		String key = rowItem[0];
		// When no value is stored, the key's default from Preferences.getPrefDefault is used.
		boolean checked = Preferences.getSimplePref(key, Preferences.getPrefDefault(key));

		CheckBox cb = (CheckBox) convertView.findViewById(R.id.checkbox);
		cb.setChecked(checked);
		cb.setVisibility(View.VISIBLE);

		convertView.setTag(rowItem);

		return convertView;
	}

	@Override
	public boolean handleClick(int position, View v) {
		Object item = v.getTag();
		CheckBox cb = (CheckBox) v.findViewById(R.id.checkbox);
		if (item instanceof String[] && (cb != null)) {
			// The new setting follows the toggled checkbox, not a fresh read of the stored value.
			cb.setChecked(!cb.isChecked());
			Preferences.setSimplePref(((String[]) item)[0], cb.isChecked());
			if (Configuration.supportsC2DM(v.getContext())) {
				Preferences.updateUrbanAirshipTags(v.getContext());
			}
		}

		// Returns false even after the click has been handled.
		return false;
	}
}

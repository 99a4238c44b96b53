/*
 * Lists one league's teams, read from the local team cache and sorted by team name or city, as
 * rows in a ListView, and lets the user star or unstar each row as a favorite.
 * updateAvailableItems fills mItems with five-entry String arrays (name, abbreviation, id, league,
 * second abbreviation) and may append an AddMoreTeamsItem row that opens settings. getView draws
 * each row and stores its array as the view tag, which handleClick reads back to toggle the
 * favorite. mScope picks where favorites are kept: schedule favorites when it is null, that
 * scope's draft favorites otherwise.
 */
package com.handmark.sportcaster.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.TeamListDbHandler;
import com.handmark.debug.Diagnostics;
import com.handmark.server.PufiTeamListRequest;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;

public abstract class AbsTeamsAdapter extends AbsBaseAdapter {
	protected ListView mListView;
	protected OmnitureData omnitureData;
	protected String mLeague;
	protected int mLeagueInt;
	
	/**
	 * When true, each team row shows a checkbox and handleClick toggles favorites; when false,
	 * clicks are not handled here.
	 */
	protected boolean mEditFavTeams = true;
	/**
	 * Placed between city and team name when a row's display name is built, for leagues other than
	 * 29, 33 and motor racing.
	 */
	protected String mNameSeparator = " ";
	private String mScope;

	/**
	 * Enables the AddMoreTeamsItem row in its compact "Find more teams" form, appended after the
	 * teams.
	 */
	protected boolean allowAddMoreTeamsItem = false;
	/**
	 * Enables the larger "Add teams" form of the same row, which is added only while no filter is
	 * active.
	 */
	protected boolean allowAddTeamsItem = false;
	
	public AbsTeamsAdapter(OmnitureData omnitureData) {
		super();
		this.omnitureData = omnitureData;
	}

	public void setListview(ListView listivew) {
		mListView = listivew;
		if (mListView != null) {
			if(Constants.isCollegeLeague(mLeagueInt) || Constants.isMotorRacing(mLeagueInt) || mLeagueInt == 29){ 
			}else if(mLeagueInt == 33){
			}
			// The adapter attaches itself, so a null list view leaves it unattached.
			mListView.setAdapter(this);
		}
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
		// The list view reference is dropped before the base class tears down.
		mListView = null;
		super.onDestroy();
	}

	public String getLeague() {
		return mLeague;
	}

	public void setScope(String scope){
		mScope = scope;
	}
	
	@Override
	public void updateAvailableItems(boolean bRefresh) {
		// Items are rebuilt from scratch on each call. If the query throws, the cursor stays null
		// and the list stays empty, with no add row.
		mItems.clear();
		Cursor cursor = null;
		try {
			if(Constants.isMotorRacing(mLeagueInt) || mLeagueInt == 29)
				cursor = Kernel.getDBCacheManager().getTeamListCursor("league=" + mLeagueInt, "team_name COLLATE NOCASE");
			else
				cursor = Kernel.getDBCacheManager().getTeamListCursor("league=" + mLeagueInt, "city_name COLLATE NOCASE");
		} catch (Exception e) {
			Diagnostics.e("AbsTeamsAdapter", e);
		}
		
		if(cursor != null){
			
			// An empty cursor means nothing is cached for this league yet. A PufiTeamListRequest
			// is started on a new thread with a TeamListDbHandler for the league, and the list
			// stays empty for this call.
			if (cursor.moveToFirst()) {
				
				int cityCol = cursor.getColumnIndex("city_name");
				int teamCol = cursor.getColumnIndex("team_name");
				int teamAbvCol = cursor.getColumnIndex("abb");
				int teamCbsAbvCol = cursor.getColumnIndex("cbs_abb");
				int teamIdCol = cursor.getColumnIndex("_id");
				int conference = cursor.getColumnIndex("conference");
				
				do {
					String[] item = new String[5];
					// For motor racing and league 29, the name is the team name alone, with no
					// abbreviation, and entry 4 stays null.
					if(Constants.isMotorRacing(mLeagueInt) || mLeagueInt == 29){
						item[0] = cursor.getString(teamCol);
						item[1] = null;
						item[2] = cursor.getString(teamIdCol);
						item[3] = mLeague;
						mItems.add(item);
					}else {
						String conf = cursor.getString(conference);
						
						// Rows whose conference is "all-star-team" or the empty string are
						// skipped, while a null conference is kept. The continue still runs
						// moveToNext in the loop condition.
						if(conf != null && (conf.equals("all-star-team") || conf.length() == 0))
							continue;
						
						if(mLeagueInt == 33)
							item[0] = cursor.getString(teamCol);
						else
							item[0] = cursor.getString(cityCol) + mNameSeparator + cursor.getString(teamCol);
						item[1] = cursor.getString(teamAbvCol);
						item[2] = cursor.getString(teamIdCol);
						item[3] = mLeague;
						item[4] = cursor.getString(teamCbsAbvCol);
						mItems.add(item);
					}
				} while (cursor.moveToNext());
			} else {
				new Thread(new PufiTeamListRequest(null, mLeague, new TeamListDbHandler(mLeagueInt))).start();
			}
			// The cursor is closed on both paths, after rows are copied or after the fetch has
			// started.
			cursor.close();
		
			if (allowAddMoreTeamsItem) {
				mItems.add(new AddMoreTeamsItem());
			}
			if (allowAddTeamsItem) {
				if (!isFilterEnabled()) {
					mItems.add(new AddMoreTeamsItem());
				}
			}
		}
	}

	
	@Override
	protected ArrayList<Object> onFilterItems( String filter) {
		// Matching is a case-insensitive substring test on the display name. For example, "BUL"
		// matches "Chicago Bulls". AddMoreTeamsItem rows are dropped, so a filtered list holds
		// teams only.
		ArrayList<Object> filteredItems = new ArrayList<Object>();
		for(int i = 0; i < mItems.size(); ++i){
			Object o = mItems.get(i);
			if(o instanceof String[]){
				String[] item = (String[])o;
				if(item != null && item[0].toLowerCase().contains(filter.toLowerCase())){
					filteredItems.add(item);
				}
			}
		}
		return filteredItems;
	}

	/**
	 * A list row that opens SettingsActivity for this league. isAddTeams picks the larger "Add
	 * teams" form over the compact "Find more teams" link.
	 */
	class AddMoreTeamsItem {
		public View getView(View convertView, ViewGroup parent, boolean isAddTeams, boolean showNoTeams) {
			// Setup runs only when a new view is inflated. A recycled settings_list_item is
			// returned as it is, with its text and listener unchanged.
			if(convertView == null || convertView.getId() != R.id.settings_list_item){
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_list_item, parent, false);
				
				LinearLayout container = (LinearLayout)convertView.findViewById(R.id.text_container);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)container.getLayoutParams();
				lp.width = RelativeLayout.LayoutParams.FILL_PARENT;
				if (isAddTeams) {
					lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
					lp.leftMargin = Utils.getDIP(20f);
					lp.rightMargin = Utils.getDIP(20f);
				}
				container.setLayoutParams(lp);
				
				TextView addMore = (TextView)convertView.findViewById(R.id.text);
				ViewGroup.LayoutParams lp2 = addMore.getLayoutParams();
				lp2.width = ViewGroup.LayoutParams.FILL_PARENT;
				if (isAddTeams) {
					((LinearLayout.LayoutParams)lp2).topMargin = Utils.getDIP(10f);
					((LinearLayout.LayoutParams)lp2).bottomMargin = Utils.getDIP(16f);
				}
				addMore.setLayoutParams(lp2);
				addMore.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				addMore.setText("Find more teams");
				if (isAddTeams) {
					ThemeHelper.setSecondaryTextColor(addMore);
					
					SpannableStringBuilder ssb = new SpannableStringBuilder();
					if (showNoTeams) {
						ssb.append("No teams");
						ssb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(32f)), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						ssb.append("\n");
						ssb.append("Find your teams then star each to see them here");
						ssb.append("\n");
					}
					// "<icon> Add teams" has 16 characters. The last 9, "Add teams", get the
					// colour span, and characters length-16 to length-10, "<icon>", are replaced
					// by the add icon image.
					ssb.append("<icon> Add teams");
					ssb.setSpan(new ForegroundColorSpan(0xff4c83d8), ssb.length()-9, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					int id = R.drawable.add_blue_icon;
					if (ThemeHelper.isDarkTheme()) {
						id = R.drawable.add_blue_icon_dk;
					}
					Drawable add_icon = SportcasterApp.getAppContext().getResources().getDrawable(id);
					// The icon is sized to one line of text, so it sits inline with the label.
					add_icon.setBounds(0, 0, addMore.getLineHeight(), addMore.getLineHeight());
					ssb.setSpan(new ImageSpan(add_icon, ImageSpan.ALIGN_BOTTOM), ssb.length()-16, ssb.length()-10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					addMore.setText(ssb);
					
					addMore.setTypeface(Configuration.getProximaNovaRegFont(), Typeface.NORMAL);
				}
				ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
				ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
				if (!isAddTeams) {
					ThemeHelper.setAccentTextColor(addMore);
				}
				addMore.setTypeface(Configuration.getProximaNovaRegFont());
				
				addMore.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(v.getContext(), SettingsActivity.class);
						intent.putExtra("league", mLeague);
						intent.putExtra("fromfavs", true);
						intent.putExtra("type", 5);
						
						// The intent is started only when the stored activity context really is an
						// Activity; otherwise the click does nothing.
						Context c = Configuration.getActivityContext();
						if (c instanceof Activity) {
							((Activity)c).startActivity(intent);
						}
					}
				});
			}

			return convertView;
		}
	}
	
	@Override
	public boolean isEnabled(int position) {
		return true;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A league item layout is inflated whenever the recycled view is of another kind. The
		// checkbox is made visible only in edit mode, with bell drawables for the light or dark
		// theme when a scope is set.
		if(convertView == null || convertView.getId() != R.id.settings_league_item){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_league_item, parent, false);
			if(mEditFavTeams){
				CheckBox cb = (CheckBox)convertView.findViewById(R.id.checkbox);
				if(mScope != null){
					if(ThemeHelper.isDarkTheme()){
						cb.setButtonDrawable(R.drawable.checkbox_bell_dk);
					}else{
						cb.setButtonDrawable(R.drawable.checkbox_bell_lt);
					}
				}
				cb.setVisibility(View.VISIBLE);
			}
			TextView tv = (TextView)convertView.findViewById(R.id.text);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
		}
		
		Object o = getItem(position);
		if (allowAddMoreTeamsItem && o instanceof AddMoreTeamsItem) {
			convertView = ((AddMoreTeamsItem)o).getView(convertView, parent, false, false);
		}
		else if (allowAddTeamsItem && o instanceof AddMoreTeamsItem && !isFilterEnabled()) {
			// showNoTeams is true when getCount() is 1, that is, the add row is the only row, so
			// the "No teams" prompt appears above it.
			convertView = ((AddMoreTeamsItem)o).getView(convertView, parent, true, getCount() == 1);
		}
		else if(o instanceof String[]){
			String[] item = (String[])o;
			TextView tv;
			tv = (TextView)convertView.findViewById(R.id.text);
			if(tv != null){
				ThemeHelper.setPrimaryTextColor(tv);
				String name = item[0];
				// League 33 rows show the name followed by entry 1, the abbreviation.
				if(mLeagueInt == 33)
					name += " " + item[1];
				tv.setText(name);
			}
			
			// Only six-entry rows get the subtext line, built from entries 4 and 5 as "a, b".
			if (mLeagueInt == 33 && item.length == 6) {
				TextView subtext = (TextView)convertView.findViewById(R.id.subtext);
				ThemeHelper.setTertiaryTextColor(subtext);
				subtext.setText(item[4] + ", " + item[5]);
				subtext.setVisibility(View.VISIBLE);
				subtext.setTypeface(Configuration.getProximaNovaRegFont());
			}
			
			if(mEditFavTeams){
				CheckBox cb = (CheckBox)convertView.findViewById(R.id.checkbox);
				if(cb != null){
					if(mScope == null)
						cb.setChecked(Preferences.isScheduleFavoriteItem(parent.getContext(), item[2] + "-" + mLeague));
					else{
						cb.setChecked(Preferences.isDraftFavoriteItem(parent.getContext(), item[2] + "-" + mLeague, mScope));
					}
				}
			}
			
			// Logos are loaded only for leagues other than motor racing, 29 and 33. A null logo
			// URL leaves the ImageView as it is.
			if(mLeague != null && !(Constants.isMotorRacing(mLeagueInt) || mLeagueInt == 29 || mLeagueInt == 33)){
				ImageView iv = (ImageView)convertView.findViewById(R.id.logo); 
				if (iv != null) {
					String url = TeamHelper.getTeamLogoUrl(parent.getContext(), mLeague, item[2], item[4]);
					if (url != null) {
						ImageLoader.displayLogo(new ImageCallback(url, iv, R.drawable.nologo_90), iv, mLeague.toLowerCase());
					}
				}
			}
			
			convertView.setBackgroundResource(R.drawable.list_selector_holo_dark);
			// The tag carries the row's array to handleClick, which needs entries 2 and 3 to build
			// the favorite key.
			convertView.setTag(item);
		}
		return convertView;
	}
	
	@Override
	public boolean handleClick(int position, View v) {
		boolean handled = false;
		if(mEditFavTeams){
			// Only team rows carry a String[] tag, so clicks on other rows are reported as
			// unhandled.
			if(!(v.getTag() instanceof String[]))
				return handled;
			String[] items = (String[])v.getTag();
			handled = true;
			String item = items[2] + "-" + items[3];
			// The new state is the opposite of the stored one, so each click toggles it. With a
			// scope set, the scope's draft favorites are toggled instead of schedule favorites.
			boolean isChecked = mScope == null ? !Preferences.isScheduleFavoriteItem(v.getContext(), item)
					: !Preferences.isDraftFavoriteItem(v.getContext(), item, mScope);
			// The row's context is assumed to be a BaseActivity, because the Preferences calls and
			// hideSoftInput need one.
			BaseActivity activity = (BaseActivity)v.getContext();
			CheckBox cb = (CheckBox)v.findViewById(R.id.checkbox);
			cb.setChecked(isChecked);

			if(isChecked){
				if(mScope == null)
					Preferences.addScheduleFavoriteItem(activity, item, omnitureData, true);
				else
					Preferences.addDraftFavoriteItem(activity, item, mScope, true);
				// The soft keyboard is hidden only after a team is added, not after one is
				// removed.
				activity.hideSoftInput();
			}
			else if(mScope == null)
				Preferences.removeScheduleFavoriteItem(activity, item, omnitureData);
			else
				Preferences.removeDraftFavoriteItem(activity, item, mScope);
		}
		return handled;
	}

}

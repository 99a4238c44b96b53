/*
 * Lists one league's teams for a settings screen, searches the server as the user types, and
 * stores starred teams in the local DB cache. setFilter saves the typed text to a preference,
 * cancels any request still tagged with the previous filter, and pushes a PufiTeamListRequest
 * tagged with the new one. Parsed teams collect in tempResults until the request finishes.
 * updateAvailableItems(true) then swaps them into mItems. A MYTEAMS_CHANGED broadcast only
 * refreshes the empty-state message, not the rows.
 */
package com.handmark.sportcaster.settings;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.handmark.data.ParsedContentListener;
import com.handmark.data.RunnableManager;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.PufiTeamListRequest;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

class TeamsHighScoolAdapter extends TeamsAdapter {
	private String currentFilter;
	private ArrayList<Object> tempResults = null;
	private PufiTeamListRequest ps;
	
	TeamsHighScoolAdapter(SettingsActivity activity, String league, OmnitureData omData) {
		super(activity, league, false, omData);
		setScope(activity.mScope);
	}

	@Override
	protected void setReceiverFilters(IntentFilter filter) {
		filter.addAction("com.handmark.sportcaster.MYTEAMS_CHANGED");
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		// Passing false keeps the current rows and only re-evaluates the message view.
		updateAvailableItems(false);
	}
	
	@Override
	public boolean handleClick(int position, final View view) {
		boolean b = super.handleClick(position, view);
		CheckBox cb = (CheckBox)view.findViewById(R.id.checkbox);
		// Rows are String arrays built in setFilter as full name, nickname, id, league, city,
		// state, so index 2 is the team id used for removal.
		String[] team = (String[]) getItem(position);
		// The checkbox is read after the base class has handled the click, so its state at this
		// point decides whether the team is stored or removed.
		if (cb.isChecked()) {
			Kernel.getDBCacheManager().putTeam(team, mLeagueInt);
		}
		else {
			Kernel.getDBCacheManager().removeTeam(team[2], mLeagueInt);
		}
		return b;
	}
	
	@Override
	public String TAG() {
		return "TeamsHighScoolAdapter";
	}

	@Override
	public void updateAvailableItems(boolean resultFromServer) {
		// A null ps tells setFilter that no search is pending, so nothing needs cancelling. Only
		// server results end the search; other refreshes leave it pending.
		if (resultFromServer) {
			ps = null;
			mItems.clear();
			if (tempResults != null) {
				mItems.addAll(tempResults);
				tempResults = null;
			}
			notifyDataSetChanged();
		}

		TextView message = (TextView) settingsActivity.findViewById(R.id.message);
		// Any listener left by an earlier call is cleared, so the message is tappable only in the
		// empty-state branch below.
		message.setOnClickListener(null);
		if (mItems.size() > 0) {
			message.setVisibility(View.GONE);
		}
		else {
			// "No results" is shown only while a filter is set and the search UI is visible;
			// otherwise the prompt below opens search when tapped.
			if (currentFilter != null && settingsActivity.isSearchShown()) {
				message.setText("No results for '" + currentFilter + "'");
				message.setVisibility(View.VISIBLE);
			}
			else {
				SpannableStringBuilder ssb = new SpannableStringBuilder();
				ssb.append("No teams");
				// The span is set before the later appends and its end is exclusive, so only "No
				// teams" gets the 26dp size.
				ssb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(26)),0,ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				ssb.append("\n");
				ssb.append("Find your teams then star each\nto see them here");
				message.setText(ssb);
				message.setVisibility(View.VISIBLE);
				message.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!settingsActivity.isSearchShown()) {
							settingsActivity.showSearch();
						}
					}
				});
			}
		}
	}

	@Override
	public void setFilter(final String filter) {

		if (filter != null) {
			// A null filter is not saved, so the preference keeps the last non-null search text.
			Preferences.setSimplePref("hsfb-search", filter);
		}
		
		final String f = filter;
		
		// Re-entering the filter already in effect starts no new request.
		if (currentFilter == null || !currentFilter.equals(filter)) {
			if (ps != null) {
				// The pending request was pushed with the old filter as its tag, so it must be
				// removed before currentFilter is replaced.
				RunnableManager.getInstance().removeRequestsWithTag(currentFilter);
				ps = null;
				if (tempResults != null) {
					Diagnostics.v(TAG(), "clearing results in setFilter " + filter);
					tempResults = null;
				}
			}
			currentFilter = filter;
			if (tempResults != null || currentFilter == null) {
				updateAvailableItems(false);
			}
			else {
				// do server search
				ps = new PufiTeamListRequest(new HttpRequestListener() {
					@Override
					public void onStartProgress(ServerBase ps) {
					}

					@Override
					public void onFinishedProgress(ServerBase ps, int completionCode) {
						// Callbacks compare their captured filter f with currentFilter, so results
						// for text the user has since changed are dropped.
						if (f.equals(currentFilter)) {
							SportCaster.postRunnable(new Runnable() {
								@Override
								public void run() {
									updateAvailableItems(true);
								}
							});
						}
					}
				}, mLeague, filter, new ParsedContentListener() {
					@Override
					public void onContentParsed(Object content) {
						if (f.equals(currentFilter)) {
							// Each HashMap callback adds one row, so three parsed teams give three
							// rows; other content types are skipped but still create the list.
							if (tempResults == null) {
								tempResults = new ArrayList<Object>();
							}
							if (content instanceof HashMap) {
								HashMap<String,String> team = (HashMap<String,String>)content;
								String[] item = new String[]{team.get("full"), team.get("nickname"), 
										team.get("id"), mLeague, team.get("city"), 
										team.get("state")};
								tempResults.add(item);
							}
						}
					}
				});
				// The tag is the filter text that the cancel call in this method uses.
				RunnableManager.getInstance().pushRequest(ps, currentFilter);
			}
		}
	}	
}

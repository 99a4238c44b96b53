/*
 * Shows player statistics for one team. On creation it reads the last schedule choice saved in
 * preferences, looks that team up in the local database cache to set the title and colours, and
 * then calls setAdapter. setAdapter installs an empty StatsAdapter and starts a PufiPlayerStats
 * request on a new thread. The request reads the team and mLeagueInt fields, so onCreateBefore
 * must set them before setAdapter runs. The request's callback hands the returned team to the
 * adapter on the UI thread.
 */
package com.handmark.sportcaster.viewcontroller;

import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.data.Constants;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.PufiPlayerStats;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.StatsAdapter;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

public class PlayerStatsController extends BaseController {

	private static final String TAG = "PlayerStatsController";
	private ListView lMain;
	private int team = 0;
	private int mLeagueInt;
	private StatsAdapter mStatsAdapter;

	public PlayerStatsController(BaseActivity activity) {
		super(activity);
	}

    @Override
	public void onCreateBefore(Bundle savedInstanceState)  {
		try {
            
			lMain = (ListView) findViewById(R.id.listview_sched);
			if (lMain != null) {
                Utils.updateListViewTheme(lMain, false, false);
                ThemeHelper.setCardBackgroundColor(lMain);
			}
			// A null preference skips the lookup and the fetch, so the list stays without an
			// adapter.
			String team_League = Preferences.getScheduleLastItem(getContext());
			if (team_League != null) {
				// Stored as "<team>-<league code>"
				String parts[] = team_League.split("-");
				// Any other split count, such as three parts from a second dash, leaves team at 0
				// and the league unchanged, and the cache is still queried with those values.
				if (parts.length == 2) {
					team = Utils.ParseInteger(parts[0]);
					mLeagueInt = Constants.leagueFromCode(parts[1]);
				}
				Cursor cursor = Kernel.getDBCacheManager().getTeamListCursor(team,
						mLeagueInt);
				if (cursor.moveToFirst()) {
					String city = cursor.getString(cursor.getColumnIndex("city_name"));
					String name = cursor.getString(cursor.getColumnIndex("team_name"));
					// The row's _id replaces the parsed number, and it is this id that is sent to
					// the server.
					team = cursor.getInt(cursor.getColumnIndex("_id"));
					// League 1 shows only the city; every other league shows city plus team name.
					String title_text = city + (mLeagueInt == 1 ? ""
							: " " + name);
					setTitleText(title_text);

					setAdapter(mLeagueInt, team);
					String color = cursor.getString(cursor.getColumnIndex("team_color"));
					if (color != null && color.length() > 0) {
						// The stored colour is read as hex, so "FF0000" becomes 16711680 before
						// getColorForLine adjusts it; a value that is not hex throws and lands in
						// the catch below.
						int teamColor = Utils.getColorForLine(Integer.parseInt(color, 16));

						getActivity().findViewById(R.id.titlebar_layout)
								.setBackgroundColor(teamColor);
						findViewById(R.id.tab_layout).setBackgroundColor(
								teamColor);
					}
				}
				cursor.close();
			}

			// The stats header exists only in some layouts, so its theming is conditional.
			if (findViewById(R.id.stats_header_scrollview) != null) {
				ThemeHelper.setTopStrokeBackgroundColor(findViewById(R.id.top_stroke));
				ThemeHelper.setBottomStrokeBackgroundColor(findViewById(R.id.bottom_stroke));
				ThemeHelper.setCardBackgroundColor(findViewById(R.id.content_scrollview));
                ThemeHelper.setBackgroundColor(findViewById(R.id.stats_header_player));
			}

		} catch (Exception e) {
			// Any failure is logged and the remaining setup steps are skipped.
			Diagnostics.e(TAG, e);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The adapter is null until setAdapter has run with a list view present.
		if (null != mStatsAdapter) {
			mStatsAdapter.onConfigurationChanged(newConfig);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != mStatsAdapter) {
			mStatsAdapter.onDestroy();
		}
	}

    @Override
    public void onThemeChanged() {
        Utils.updateListViewTheme(lMain, true, true);
    }
    
    protected void setAdapter(int league, int team) {
		if (lMain != null) {
			// The adapter starts with no team; the request callback fills or replaces it.
			mStatsAdapter = new StatsAdapter(getActivity(), null, false);
			lMain.setAdapter(mStatsAdapter);
			lMain.setVisibility(View.VISIBLE);
		}
		getPlayerStats();
	}
    
	private void getPlayerStats() {
		final long start = System.currentTimeMillis();
		HttpRequestListener listener = new HttpRequestListener() {
			@Override
			public void onStartProgress(ServerBase ps) {
			}

			@Override
			public void onFinishedProgress(final ServerBase ps,
					int completionCode) {
				// Results that arrive after the screen is finishing are dropped, and the progress
				// indicator is then left as is.
				if (!isFinishing() && ps != null) {
					// Workout time spent on the load
					long end = System.currentTimeMillis() - start;
					// Timing is logged only when diagnostics reports itself enabled for 4.
					if (Diagnostics.getInstance().isEnabled(4))
						Diagnostics.e(TAG, "getPlayerStats finished in " + end
								+ "ms");

					showUpdateProgress(false);
					if (ps.isResponseError()) {
						Diagnostics.w(TAG, "getPlayerStats failed");
					} else {
						// Leagues 0 and 1 update the existing adapter in place; any other league
						// gets a new adapter built from the returned team.
						if (mLeagueInt == 0
								|| mLeagueInt == 1) {
							// The callback runs on the request thread, so the update and notify are
							// posted to the UI thread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mStatsAdapter.updateAvailableItems((Team) ((PufiPlayerStats) ps)
											.getParticipant());
									mStatsAdapter.notifyDataSetChanged();
								}
							});
						} else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mStatsAdapter = new StatsAdapter(getActivity(),
											(Team) ((PufiPlayerStats) ps)
													.getParticipant(), false);
									if (lMain != null) {
										lMain.setAdapter(mStatsAdapter);
									}
								}
							});
						}

					}
				}
			}
		};
		showUpdateProgress(true);
		// The team id is sent as its decimal string, for example 12 becomes "12".
		new Thread(new PufiPlayerStats(listener, Constants
				.leagueDescFromId(mLeagueInt), team + "")).start();
	}
}

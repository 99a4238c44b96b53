/*
 * Builds the schedule pager for the team last chosen in preferences. onCreateBefore reads a
 * "team-league" preference value, looks the team up in the database cache, and takes its name, ids
 * and colour from the first row. It then sets the title, fills the pager through setAdapter and
 * tints the title bar and tab strip. Any exception during setup is logged, and the rest of the
 * setup is skipped.
 */
package com.handmark.sportcaster.viewcontroller;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.TvViewPager;
import android.view.ViewGroup;

import com.handmark.data.Constants;
import com.handmark.data.SchedulesCache;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.SchedulePagerAdapter;
import com.handmark.tweetcaster.data.DBCacheManager;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.viewpagerindicator.PagerSlidingTabStrip;

public class FullScheduleController extends BaseController implements OmnitureData.OmnitureDataProvider {

	private SchedulePagerAdapter mPagerAdapter;
	private TvViewPager viewPager;
	private PagerSlidingTabStrip titleIndicator;
	private int mLeagueInt;
	/**
	 * Stays 0 when the stored preference does not split into exactly two parts.
	 */
	private int team = 0;
	private String team_name;
	private int teamColor;
	private String cbsTeamId;

	public FullScheduleController(BaseActivity activity) {
		super(activity);
	}
	
	@Override
	public void onCreateBefore(Bundle savedInstanceState) {
		try {
			titleIndicator = (PagerSlidingTabStrip) findViewById(R.id.titles);
			if (titleIndicator != null)
				ThemeHelper.setPagerTheme(titleIndicator);
			viewPager = (TvViewPager) findViewById(R.id.view_pager);
			ThemeHelper.setBackgroundColor(viewPager);
			String teamLeague = Preferences.getScheduleLastItem(getContext());
			if (teamLeague != null) {
				// For a stored value "42-X", team becomes 42 and the league comes from code "X".
				String[] tl = teamLeague.split("-");
				if (tl.length == 2) {
					team = Utils.ParseInteger(tl[0]);
					mLeagueInt = Constants.leagueFromCode(tl[1]);
				}
				// When the team is not found under this id and league, the id is queried again as
				// a CBS id.
				Team tempTeam = DBCacheManager.instance(getContext()).getTeam(team, mLeagueInt);
				Cursor c;
				if (tempTeam == null) {
					c = Kernel.getDBCacheManager().getTeamListCursorByCbsId(team);
				} else
					c = Kernel.getDBCacheManager().getTeamListCursor(team, mLeagueInt);
				// The cursor is closed whether or not a row is found or a later step throws.
				try {
				if (c.moveToFirst()) {
					String city = c.getString(c.getColumnIndex("city_name"));
					String name = c.getString(c.getColumnIndex("team_name"));
					team_name = ((city + " " + name));
					// Replaces the parsed id with the row's _id, so a CBS id found by the second
					// query becomes the local id before setAdapter uses it.
					team = (c.getInt(c.getColumnIndex("_id")));
					cbsTeamId = (c.getString(c.getColumnIndex("cbs_id")));
					// A null, empty or "0" CBS id falls back to the local _id string.
					if (cbsTeamId == null || cbsTeamId.length() == 0 || cbsTeamId.equals("0"))
						cbsTeamId = (c.getString(c.getColumnIndex("_id")));
					// League 1 shows only the city; other leagues show "city name".
					String title_text = city + (mLeagueInt == 1 ? "" : (" " + name));
					

					//Set title
					setTitleText(title_text);
					
					
					setAdapter(mLeagueInt, team);

					String color = c.getString(c.getColumnIndex("team_color"));
					if (color.length() != 0) {
						// The column holds a hex string, so "FF0000" parses to 16711680 before
						// Utils.getColorForLine adjusts it.
						int title_color = Integer.parseInt(color, 16);
						teamColor = Utils.getColorForLine(title_color);

						ViewGroup titlebar = (ViewGroup) getActivity().findViewById(R.id.titlebar_layout);
						titlebar.setBackgroundColor(teamColor);

						titleIndicator.setBackgroundColor(teamColor);
						titleIndicator.setTextSelectedColor(Color.WHITE);
						titleIndicator.setIndicatorColor(Color.WHITE);
						titleIndicator.setTextColor(getActivity().getResources().getColor(R.color.white_70));
					}
				}
				} finally {
					c.close();
				}
			}
		} catch (Exception ex) {
			// Any failure, including a missing view or an unparsable colour, leaves the screen
			// partly set up.
			Diagnostics.e("FullScheduleController", ex);
		}
	}
	
	@Override
	public OmnitureData getOmnitureData() {
		return (mPagerAdapter != null) ? mPagerAdapter.getOmnitureData() : null;
	}
	
	/**
	 * Lets the pager adapter release its resources when the controller is destroyed.
	 */
	@Override
	public void onDestroy() {
		if (mPagerAdapter != null)
			mPagerAdapter.onDestroy();
	}

	protected void setAdapter(int league, int team) {
		// Set when the screen should open on the month after the default page.
		final boolean nextmonth = getIntent().getBooleanExtra("next_month", false);
		Cursor c = SchedulesCache.getScheduleCursor(Integer.toString(team), Constants.leagueDescFromId(league));
		if (mFragment != null)
			mPagerAdapter = new SchedulePagerAdapter(mFragment, Constants.leagueDescFromId(league), c);
		else
			mPagerAdapter = new SchedulePagerAdapter(mActivity, Constants.leagueDescFromId(league), c);

		mPagerAdapter.setOmnitureData(cbsTeamId, team_name);
		mPagerAdapter.setContainer(viewPager);
		titleIndicator.setViewPager(viewPager);
		// Page selection is delayed by 500 ms, after the adapter is attached. With nextmonth set,
		// a default index of 3 becomes page 4.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				int pos = mPagerAdapter.getDefaultItemIndex();
				if (nextmonth)
					pos++;
				viewPager.setCurrentItem(pos);
			}
		}, 500);
	}
	
	@Override
	public void onThemeChanged() {
		ThemeHelper.setBackgroundColor(viewPager);
	}

}

/*
 * Builds the soccer play-by-play pager pages from a SportsEvent. refresh clears mItems and
 * rebuilds them in a fixed order: a lineup page per team that has players, then SUMMARY and ALL
 * when there are actions, then one page per period. createActionsAdapter picks each page's adapter
 * by its label. getDefaultItemIndex picks the opening page by skipping the lineup pages. The "
 * PLAYERS" label suffix links all three methods.
 */
package com.cydevia.eventdetails.v1.soccer;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsAction;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.data.sports.soccer.SoccerScTeam;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.ui.BasePagedGameDetailsFragment;
import com.cydevia.eventdetails.v1.ui.adapters.EventActionsAdapter;
import com.cydevia.eventdetails.v1.ui.adapters.EventActionsPagerAdapter;
import com.cydevia.eventdetails.v1.ui.model.EventActionsHeader;
import com.cydevia.utils.SectionHeader;
import com.cydevia.utils.Utils;

import java.util.ArrayList;

class SoccerActionsPagerAdapter extends EventActionsPagerAdapter{
	private static final String TAG = SoccerActionsPagerAdapter.class.getSimpleName();

	SoccerActionsPagerAdapter(BasePagedGameDetailsFragment gameDetailsFragment){
		super(gameDetailsFragment);
	}

	@Override
	protected String TAG(){
		return TAG;
	}

	@Override
	public int getDefaultItemIndex(){
		// Events that are not live open on the first page after the lineups, which is SUMMARY
		// (or ALL without a summary) when there are actions.
		if(eventInfoHelper.getEvent() != null && !eventInfoHelper.getEvent().isLive()){
			int lineups = 0;
			// Counts the leading lineup pages. With two lineups and actions, mItems is [team0
			// PLAYERS, team1 PLAYERS, SUMMARY, ALL, ...], so lineups is 2. With only lineup pages,
			// lineups equals the size and the base default is used.
			while(lineups < mItems.size() && ((Bucket)mItems.get(lineups)).label.endsWith(" PLAYERS"))
				lineups++;
			if(lineups < mItems.size())
				return lineups;
		}
		return super.getDefaultItemIndex();
	}

	@Override
	protected void onDoRefresh(SwipeRefreshLayout mSwipeRefreshLayout){
		gameDetailsFragment.refresh(mSwipeRefreshLayout);
	}

	@Override
	public void refresh(SportsEvent event){
		mItems.clear();
		Bucket bucketAll = null;
		Bucket bucketSummary = null;
		//add lineups
		refreshLineup((ScTeam)(event.getParticipantByPosition(1)));
		refreshLineup((ScTeam)(event.getParticipantByPosition(0)));

        int cnt = event.getEventActionsCount();
        if(cnt > 0){
			// SUMMARY is added before ALL so it follows the lineups; it is removed again below if
			// no action lands in it.
			bucketSummary = new Bucket();
			bucketSummary.label = "SUMMARY";
            mItems.add(bucketSummary);
			bucketAll = new Bucket();
			bucketAll.label = "ALL";
            mItems.add(bucketAll);
        }
        // This placeholder is not in mItems; it only holds actions until the first period header
        // replaces it.
        Bucket bucketCurrent = new Bucket();
        int regulation_periods = event.getRegulationPeriods();
        int managePeriod = -1;
        boolean addedToSummary = false;
        for (int i = 0; i < cnt; i++) {
			SportsAction action = (SportsAction) event.getEventAction(i);
			if (action == null) {
				continue;
			}

			String periodValue = action.getPropertyValue("period-value");
			int atype = action.getActionType();
			int period = Utils.ParseInteger(periodValue);
			if (period != managePeriod) {
				// A page is opened only when the period rises. For periods 1, 1, 2, 1 there are
				// pages for 1 and 2, and the last action goes into page 2.
				if (period > managePeriod) {
					EventActionsHeader header = new EventActionsHeader();
					header.isPostSeason = event.isPostSeason();
					header.period = period;
					header.regulation_periods = regulation_periods;
					header.leagueint = eventInfoHelper.getLeagueInt();
					if (bucketAll != null) {
						bucketAll.items.add(header);
					}
					bucketCurrent = new Bucket();
					bucketCurrent.label = header.getLabel();
					mItems.add(bucketCurrent);
					managePeriod = period;
				}
			}

			if (atype == 4 || atype == 5) {
				// action types 4 and 5 are kept out of the period lists
			} else {
				if (bucketAll != null) {
					bucketAll.items.add(action);
				}
				// Inserting at 0 lists each period page newest first, while ALL keeps event order
				// with period headers between periods.
				bucketCurrent.items.add(0, action);
			}
			// Type 2 reaches the summary only in period 5, type 3 never, and every other type,
			// including 4 and 5, always.
			if (atype == 2) {
				if (period == 5) {//shootouts
					if (bucketSummary != null) {
						bucketSummary.items.add(action);
						addedToSummary = true;
					}
				}
			}else if(atype != 3){
				if(bucketSummary != null){
					bucketSummary.items.add(action);
					addedToSummary = true;
				}
			}
        }
        if(!addedToSummary && bucketSummary != null){
			mItems.remove(bucketSummary);
			mSummaryExists = false;
        }else if(bucketSummary != null){
        	// If SUMMARY appears while a page is selected, a selection at index 2 or above moves
        	// up one, since SUMMARY now sits before it.
        	if(mCurIndex != -1 && !mSummaryExists){
        		if(mCurIndex >= 2)
        			mCurIndex++;
        		mSummaryExists = true;
        	}
		}
		notifyDataSetChanged();

		super.refresh(event);
	}

	/**
	 * Adds one page: STARTING XI header, starters, SUBSTITUTES header, substitutes. The team is
	 * cast to SoccerScTeam, and a team with no players adds no page.
	 */
	private void refreshLineup(ScTeam team){
		if(team.getPlayersCount() == 0)
			return;

		Bucket bucket = new Bucket();
		bucket.label = team.getAbbreviatedName() + " PLAYERS";
		mItems.add(0, bucket);
		bucket.items.add(new SectionHeader("STARTING XI"));
		SoccerScTeam scTeam = (SoccerScTeam)team;
		ArrayList<Player> startingLineup = scTeam.getStarters();
		bucket.items.addAll(startingLineup);

		bucket.items.add(new SectionHeader("SUBSTITUTES"));
		ArrayList<Player> substitutes = scTeam.getSubstitutes();
		bucket.items.addAll(substitutes);
	}

	/**
	 * If anything throws, the error is logged and null is returned instead of an adapter.
	 */
	@Override
	protected EventActionsAdapter createActionsAdapter(int position){
		EventActionsAdapter adapter = null;
		try{
			Bucket bucket = (Bucket)mItems.get(position);
			if(bucket.label.endsWith(" PLAYERS")){
				adapter = new LineupAdapter(eventInfoHelper, position);
			}else if(bucket.label.equals("SUMMARY")){
				adapter = new ScoringActionsAdapter(eventInfoHelper, position);
			}else{
				adapter = new SoccerActionsAdapter(eventInfoHelper, position);
			}
		}catch(Exception ex){
			Diagnostics.e(TAG(), ex);
		}
		return adapter;
	}
}

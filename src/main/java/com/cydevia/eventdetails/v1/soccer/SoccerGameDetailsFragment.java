/*
 * Soccer game-details screen. It decides which tabs to show from the event and team data, and
 * hands that list to SoccerFragmentStatePagerAdapter, which builds a fragment for each tab title.
 * It also builds the styled "home v away" header title with optional ranks.
 */
package com.cydevia.eventdetails.v1.soccer;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cydevia.data.sports.SportsEvent;
import com.cydevia.data.sports.SportsRank;
import com.cydevia.eventdetails.v1.ui.BasePagedGameDetailsFragment;
import com.cydevia.eventdetails.v1.ui.model.GameDetailsSpec;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.List;

public class SoccerGameDetailsFragment extends BasePagedGameDetailsFragment{
	private static final String TAG = SoccerGameDetailsFragment.class.getSimpleName();
	@Override
	protected String TAG() {
		return TAG;
	}

	/**
	 * Stores the spec, event and opened-from code as arguments under fixed keys, so the fragment
	 * can be recreated from its arguments.
	 */
	public static SoccerGameDetailsFragment newInstance(GameDetailsSpec gameDetailsSpec, SportsEvent event, int openedFrom) {
		SoccerGameDetailsFragment fragment = new SoccerGameDetailsFragment();
		Bundle args = new Bundle();
		args.putParcelable("extraGameDetailsSpec", gameDetailsSpec);
		args.putInt("extraOpenedFrom", openedFrom);
		args.putParcelable("extraSportsEvent", event);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Tabs are added in display order, and each only when its data exists. Plays needs at least
	 * one action or a team with players, which are the pages the actions pager can build. Game
	 * info or stats depends on whether the event has started, and neither is added when there is
	 * no event.
	 */
	@Override
	protected ArrayList<String> getTabs() {
		ArrayList<String> tabs = new ArrayList<>();
		SportsEvent event = eventInfoHelper.getEvent();
		String tab = getPreviewRecapTabTitle();
		if(!TextUtils.isEmpty(tab)){
			tabs.add(tab);
		}
		if(hasLiveBlogs()){
			tabs.add(getString(R.string.blog_tab));
		}
		if(hasTeamTweets()){
			tabs.add(getString(R.string.tweets_tab));
		}
		if((event != null && event.getEventActionsCount() > 0) ||
				(eventInfoHelper.getHomeTeam() != null && eventInfoHelper.getHomeTeam().getPlayersCount() > 0) ||
				(eventInfoHelper.getAwayTeam() != null && eventInfoHelper.getAwayTeam().getPlayersCount() > 0)){
			tabs.add(getString(R.string.plays_tab));
		}
		if(event != null){
			if(event.isPreEvent()){
				tabs.add(getString(R.string.game_info_tab));
			}else{
				tabs.add(getString(R.string.stats_tab));
			}
		}
		String tabTitle = getVideoHighlightsTabTitle();
		if(!TextUtils.isEmpty(tabTitle)){
			tabs.add(tabTitle);
		}
		return tabs;
	}

	@Override
	protected FragmentStatePagerAdapter getFragmentStatePagerAdapter(List<String> tabs) {
		SoccerFragmentStatePagerAdapter adapter = new SoccerFragmentStatePagerAdapter(getContext(), getChildFragmentManager());
		adapter.setTabs(tabs);
		return adapter;
	}

	/**
	 * With home rank "5", away rank "0" and names ABC and XYZ, this gives "5 ABC v XYZ". "5 " is
	 * at 12dip, " v " at 21dip and the names are unsized. A rank of "0" or a missing rank is left
	 * out.
	 */
	@Override
	protected CharSequence getTitleText() {
		if(eventInfoHelper.getHomeTeam() == null || eventInfoHelper.getAwayTeam() == null){
			return "";
		}
		SpannableStringBuilder title = new SpannableStringBuilder();
		SportsRank rank = eventInfoHelper.getHomeTeam().getRank(null);
		if(rank != null){
			String rankStr = rank.getPropertyValue("value");
			if(!rankStr.equals("0")){
				title.append(rankStr).append(' ');
				title.setSpan(new AbsoluteSizeSpan(Utils.getDIP(12)), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}

		title.append(eventInfoHelper.getHomeTeam().getAbbreviatedName());
		int start = title.length();
		title.append(" v ");
		title.setSpan(new AbsoluteSizeSpan(Utils.getDIP(21)), start, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		rank = eventInfoHelper.getAwayTeam().getRank(null);
		if(rank != null){
			String rankStr = rank.getPropertyValue("value");
			if(!rankStr.equals("0")){
				start = title.length();
				title.append(rankStr).append(' ');
				title.setSpan(new AbsoluteSizeSpan(Utils.getDIP(12)), start, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}
		title.append(eventInfoHelper.getAwayTeam().getAbbreviatedName());
		return title;
	}

	@Override
	protected int getMenuResourceId() {
		return R.menu.menu_game_details_fragment;
	}
}

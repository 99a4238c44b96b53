/*
 * Fills a RecyclerView with one tweet list per team and shows a short-lived new-tweets banner as
 * loads complete. getTimelines reads both teams from the fragment's event info helper and builds
 * an item for each team that has tweets, away first and then home. It either reuses the
 * TweetsRecyclerAdapter already attached or creates and attaches a new one with its load listener,
 * and it reapplies team colors on every call. The listener owns one Handler that every
 * setNotificationTweetCountText call for that adapter shares, so each new load restarts the hide
 * timer.
 */
package com.cydevia.eventdetails.v1.common.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cydevia.data.Constants;
import com.cydevia.data.Joined;
import com.cydevia.data.JoinedFaniumList;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.ui.BasePagedGameDetailsFragment;
import com.cydevia.ui.tweets.TweetsRecyclerAdapter;
import com.cydevia.view.animation.AnimationUtils;
import com.cysario.sclib.R;

import java.util.ArrayList;

/**
 * Builds and updates the team tweet timelines shown on the game details screens.
 */
@SuppressLint("all")
public class GameDetailsTweetsHelper {

    private static final String TAG = "GameDetailsTweetsHelper";

    /**
     * Returns null when the fragment, its context, its event info helper or either team is
     * missing. Every Throwable is caught and logged, so a failure returns whatever adapter had
     * been obtained by then, which may be null.
     */
    public static TweetsRecyclerAdapter getTimelines(final BasePagedGameDetailsFragment gameDetailsFragment, RecyclerView recyclerView, final SwipeRefreshLayout swipeRefreshLayout, final View tv_placeholder_tcount, final TextView tv_tweet_count) {
        if (gameDetailsFragment == null) return null;

        TweetsRecyclerAdapter adapter = null;
        try {
            if (gameDetailsFragment.getContext() == null
                    || gameDetailsFragment.getEventInfoHelper() == null
                    || gameDetailsFragment.getEventInfoHelper().getHomeTeam() == null
                    || gameDetailsFragment.getEventInfoHelper().getAwayTeam() == null) {
                return null;
            }

            final GameDetailsEventInfoHelper ih = gameDetailsFragment.getEventInfoHelper();
            Context mContext = gameDetailsFragment.getContext();
            Diagnostics.d(TAG, "getTimelines");

            String mAwayTeamAbbr = ih.getAwayTeam().getAbbr();
            String mHomeTeamAbbr = ih.getHomeTeam().getAbbr();

            ArrayList<Joined> items = new ArrayList<Joined>();
            // The away item receives isTeam1Stacked and the home item receives isTeam2Stacked. By
            // default only the home item is stacked, and soccer leagues flip this so only the away
            // item is stacked.
            boolean isTeam1Stacked = false;
            boolean isTeam2Stacked = true;
            if (Constants.isSoccerLeague(gameDetailsFragment.getEventInfoHelper().getLeagueInt())) {
                isTeam1Stacked = true;
                isTeam2Stacked = false;
            }
            // A team without tweets adds no item, so the list holds zero, one or two entries. If
            // only the home team has tweets, its item is first.
            if (ih.getAwayTeam().hasTweets()) {
                // The load-more label is load_more_tweets formatted with the team abbreviation.
                Joined awayTeamJoined = new JoinedFaniumList(ih.getAwayTeam().getPropertyValue("sc:tht"), mContext.getString(R.string.load_more_tweets, mAwayTeamAbbr), isTeam1Stacked);
                awayTeamJoined.enabled = true;
                items.add(awayTeamJoined);
            }
            if (ih.getHomeTeam().hasTweets()) {
                Joined homeTeamJoined = new JoinedFaniumList(ih.getHomeTeam().getPropertyValue("sc:tht"), mContext.getString(R.string.load_more_tweets, mHomeTeamAbbr), isTeam2Stacked);
                homeTeamJoined.enabled = true;
                items.add(homeTeamJoined);
            }

            // A reused adapter keeps the listener and league set when it was first created; only
            // its items change, and notifyDataSetChanged redraws the whole list.
            if (recyclerView.getAdapter() instanceof TweetsRecyclerAdapter) {
                adapter = (TweetsRecyclerAdapter)recyclerView.getAdapter();
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            } else {
                adapter = new TweetsRecyclerAdapter(gameDetailsFragment.getActivity(), items, gameDetailsFragment.getOmnitureData());
                adapter.setOnTweetLoadedListener(new TweetsRecyclerAdapter.OnTweetLoadedListener() {
                    // Handler() with no Looper binds to the looper of the thread that creates the
                    // adapter. One instance per adapter lets each load cancel the previous pending
                    // hide.
                    private final Handler hideHandler = new Handler();

                    @SuppressLint("all")
                    @Override
                    public void OnNewTweetLoaded(int numTweets) {
                        setNotificationTweetCountText(hideHandler, tv_tweet_count, tv_placeholder_tcount, numTweets);
                    }

                    @Override
                    public void OnStartLoading() {
                    }

                    @Override
                    public void OnStopLoading() {
                        // Stops the pull-to-refresh spinner once loading ends.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
                adapter.setLeague(Constants.leagueDescFromId(gameDetailsFragment.getEventInfoHelper().getLeagueInt()));
                recyclerView.setAdapter(adapter);
            }

            // The color argument order follows the stacking flip: soccer passes home then away,
            // other leagues pass away then home.
            if (Constants.isSoccerLeague(gameDetailsFragment.getEventInfoHelper().getLeagueInt())) {
                adapter.setTeamColors(ih.getHomeColorInt(), ih.getAwayColorInt());
            } else {
                adapter.setTeamColors(ih.getAwayColorInt(), ih.getHomeColorInt());
            }
        } catch (Throwable ex) {
            Diagnostics.e(TAG, ex);
        }
        return adapter;
    }

    @SuppressLint("all")
    private static void setNotificationTweetCountText(Handler hideHandler, TextView tv_tweet_count, View tv_placeholder_tcount, int count) {

        // A zero or negative count leaves the banner and any pending hide as they are.
        if (count <= 0) return;

        if (tv_tweet_count != null) {
            // Worked example: a count of 5 selects the plural form for 5 and also fills 5 in as
            // the format argument.
            String text = tv_tweet_count.getContext().getResources().getQuantityString(R.plurals.x_new_tweets, count, count);
            tv_tweet_count.setText(text);
            // The text goes into tv_tweet_count, while the slide and fade run on the separate
            // tv_placeholder_tcount view. Only tv_tweet_count is null-checked.
            AnimationUtils.slideInDown(tv_placeholder_tcount, null, 0);
            AnimationUtils.quickFadeIn(tv_placeholder_tcount, null, 0);

            // The banner is cleared and hidden 3000 ms after the latest load; an earlier pending
            // hide is cancelled.
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler.postDelayed(() -> {
                tv_tweet_count.setText("");
                AnimationUtils.slideOutUp(tv_placeholder_tcount, null, 0);
                AnimationUtils.quickFadeOut(tv_placeholder_tcount, null, 0);
            }, 3000);
        }
    }
}

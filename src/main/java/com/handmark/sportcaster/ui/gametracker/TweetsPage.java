/*
 * Builds the game-tracker tweets tab: it inflates the layout, adds an ad header for users who have
 * not purchased, wraps a TvListView in a pull-to-refresh layout, and binds a timeline adapter
 * built from the away and home teams' tweet sources. Team data comes from the DB cache cursor
 * first; when no row comes back it falls back to the event's participants. Adapter callbacks drive
 * a short-lived new-tweets banner, the controller's progress indicator and the end of the refresh
 * spinner. The list's scroll position is stored in preferences with the event id and is restored
 * only when the same event is reopened; resume, pause and destroyView are passed on to the ad and
 * the adapter.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.Joined;
import com.handmark.data.JoinedFaniumList;
import com.handmark.data.JoinedList;
import com.handmark.data.sports.Participant;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.TabletTweetsAdapter;
import com.handmark.sportcaster.adapters.TimelineCursorAdapter;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.sportcaster.ui.BaseViewPage;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.handmark.widget.TvListView;
import com.cysario.adlib.AdView;

import java.util.ArrayList;
import java.util.HashMap;

class TweetsPage extends BaseViewPage {

	/**
	 * TAG for Logging
	 */
	private static final String	TAG	= "TweetsPage";
	
	
    /**
     * Preference key for the first visible list position; it is only meaningful together with the
     * event id stored under PREF_LAST_EVENT.
     */
    private static final String PREF_SCROLL_POSITION = "tweetsPageScrollPosition";

    private static final String PREF_LAST_EVENT = "tweetsPageLastEvent";

	static final String		TWEETS_TAB		= "TWEETS";

    /**
     * Copied from the controller once at construction; it picks the soccer ordering in
     * getTimelines and the league description given to the adapter.
     */
    private int mLeagueInt;
    private Handler tweetCountHandler;
    
	private TvListView		tweetListView;

    private BaseGameTrackerController controller;

    private AdView adView;

    private TimelineCursorAdapter tweetAdapter;

    /**
     * Updated on every scroll callback and written to preferences only when scrolling goes idle.
     */
    private int                     mScrolledPosition = 0;
    
    TweetsPage(Activity activity, BaseGameTrackerController eventController) {
        super(activity);
        this.controller = eventController;
        mLeagueInt = controller.mLeagueInt;
    }

    /**
     * Instantiate Tweets page
     */
    public View instantiateView(ViewGroup container) {

        View view;

        try {

            view = LayoutInflater.from(context).inflate(
                    R.layout.twitter_feed_include2, container, false);
            
            FrameLayout frame = (FrameLayout) view.findViewById(R.id.twitter_listview_container);

            tweetListView = new TvListView(context);

            // The ad view and its header wrapper exist only when BillingUtils reports no purchase;
            // otherwise adView stays null and every ad call below is skipped.
            if (!BillingUtils.isPurchased(context)) {
                adView = new AdView(context);
                adView.setPlacementId(controller.getAdPlacementName());
                adView.setBackgroundColor(0);
                adView.setLineSeparatorColor(0);

                adView.setListener(new AdView.AdViewListener() {

                    @Override
                    public void onSetTargetParams(AdView instance, HashMap<String, String> params) {
                        params.put("ADUNITID", controller.getAdSiteId());

                    }

                    @Override
                    public void onAdRequested(AdView instance) {
                    }

                    @Override
                    public void onAdReceived(AdView instance) {
                    }

                    // A failed ad removes its wrapping header layout from the list and clears adView.
                    // Later resume, pause and destroy calls then skip it.
                    @Override
                    public void onAdRequestFailed(AdView instance, int errorcode, String errormessage) {
                        if (adView != null) {
                            tweetListView.removeHeaderView((View) adView.getParent());
                            adView.destroy();
                            adView = null;
                        }

                    }});

                RelativeLayout rl = new RelativeLayout(context);
                // The ad row is 70 dip tall; on screens wider than 320 dp it also gets an 8 dip
                // margin on every side.
                int height = Utils.getDIP(70.0);
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, height);

                rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
                
                int w = Configuration.getWidthDp();
                if (w > 320) {
                    int margin = Utils.getDIP(8.0);
                    rlp.setMargins(margin, margin, margin, margin);
                }
                rl.addView(adView, rlp);


                // Note, always set the footer or header view before calling
                // setAdapter. Otherwise it's not supported.
                tweetListView.addHeaderView(rl);
                
                // The ad is resumed here only if the tweets tab is the current one; otherwise
                // resume() starts it later when the tab is shown.
                if (controller.getCurrentTabName().equals(TWEETS_TAB)) {
                	adView.resume();
                }
            }
                    
            SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(context);
            refreshLayout.setColorSchemeResources(R.color.cbs_blue);
            refreshLayout.addView(tweetListView);
            frame.addView(refreshLayout);
            
            final View tv_placeholder_tcount = view.findViewById(R.id.tv_placeholder_tcount);
            final TextView tv_tweet_count = (TextView)view.findViewById(R.id.tv_tweet_count);
            tv_tweet_count.setTextColor(Color.WHITE);
            tv_tweet_count.setTypeface(Configuration.getProximaNovaBoldFont());
            tv_tweet_count.setBackgroundColor(ThemeHelper.getColor(4));
            
            tweetListView.setVisibility(View.VISIBLE);

            // If the view is instantiated again, the previous adapter is shut down before the new
            // one replaces the field.
            if (tweetAdapter != null) {
            
            	tweetAdapter.onDestroy();
            
            }
            
            tweetAdapter = getTimelines(tweetListView, tv_placeholder_tcount, tv_tweet_count);   

            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    // tweetAdapter can be null when getTimelines failed, so a pull then does
                    // nothing.
                    if (tweetAdapter!=null) {
                        tweetAdapter.refresh();
                    }
                }});
            
            tweetListView.setOnScrollListener(onScrollListener);
            
            restoreScrollPosition();
            
        } catch (Exception e) {
            // Any failure while building the page yields an empty plain View instead of crashing
            // the pager.
            Diagnostics.e(TAG, e);
            view = new View(context);
        }

        return view;
    }

    /**
     * Destroys tweets page.
     */
    public void destroyView() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        
        if (tweetAdapter != null) {
        	tweetAdapter.onDestroy();
        }        
    }

    public void resume() {
        if (adView != null) {
            adView.resume();
        }
    }

    public void pause() {
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * Returns the name used in Omniture tracking for this page.
     * 
     * @return Omniture tracking name.
     */
    public String getOmnitureTag() {
        return "gametracker tweets";
    }

    /**
     * Sets Notification Tweet Count Text View.
     */
    private void setNotificationTweetCountText(final TextView tv_tweet_count, final View tv_placeholder_tcount, int countTweets) {
        // A count of zero or less shows nothing. A count of 1 uses the singular label; a count of
        // 5 shows "5 " followed by the plural label.
        if (countTweets > 0 && tv_tweet_count != null) {
            if (countTweets == 1) {
                tv_tweet_count.setText(R.string.label_new_tweet);
            } else {
                tv_tweet_count.setText(String.valueOf(countTweets) + " " + context.getText(R.string.label_new_tweets));
            }

            AnimationUtils.slideInDown(tv_placeholder_tcount, null, 0);
            AnimationUtils.quickFadeIn(tv_placeholder_tcount, null, 0);
            
            // The Handler binds to the calling thread's looper. The banner is cleared and hidden
            // 3000 ms after the latest count appears; an earlier pending hide is cancelled.
            if (tweetCountHandler == null) tweetCountHandler = new Handler();
            tweetCountHandler.removeCallbacksAndMessages(null);
            tweetCountHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
		            tv_tweet_count.setText("");
		            AnimationUtils.slideOutUp(tv_placeholder_tcount, null, 0);
		            AnimationUtils.quickFadeOut(tv_placeholder_tcount, null, 0);
						
				}
			}, 3000);
        }
    }
    
    
    /**
     * Creates and refreshes tweets list according to the object variables.
     */
    private TimelineCursorAdapter getTimelines(final TvListView tweetListView, final View tv_placeholder_tcount, final TextView tv_tweet_count) {
        
        TimelineCursorAdapter tweetAdapter = null;

        try {
            Diagnostics.d(TAG, "getTimelines");
            // These stay null when neither the cache nor the event supplies a value; the null
            // checks below then leave that team out of the list.
            String awayTwitList = null;
            String awayFanium = null;
            String awayAbb = null;
            String awayColor = null;

            // The cursor is always closed. The event participant fallback is
            // used only when no row came back.
            Cursor cursor = Kernel.getDBCacheManager().getTeamListCursor(controller.getAwayTeamId(), mLeagueInt);
            try {
            if (cursor != null && cursor.moveToFirst()) {
                awayTwitList = cursor.getString(cursor.getColumnIndex("gameday_list"));
                awayFanium = cursor.getString(cursor.getColumnIndex("team_hashtag"));
                awayAbb = cursor.getString(cursor.getColumnIndex("abb"));
                awayColor = cursor.getString(cursor.getColumnIndex("team_color"));

                cursor.close();
            } else if (controller.mEvent != null) {
                // In the fallback the away team is taken from participant position 1 and the home
                // team from position 0.
                Participant p = controller.mEvent.getParticipantByPosition(1);
                if (p != null) {
                    awayTwitList = p.getPropertyValue("sc:tgl");
                    awayFanium = p.getPropertyValue("sc:tht");
                    awayColor = p.getPropertyValue("sc:tco");
                    if (p instanceof Team) {
                        Team aTeam = (Team) p;
                        awayAbb = aTeam.getAbbreviatedName();
                    }
                }
            }
            } finally {
                if (cursor != null) cursor.close();
            }

            String homeTwitList = null;
            String homeFanium = null;
            String homeAbb = null;
            String homeColor = null;

            cursor = Kernel.getDBCacheManager().getTeamListCursor(controller.getHomeTeamId(), mLeagueInt);
            try {
            if (cursor != null && cursor.moveToFirst()) {
                homeTwitList = cursor.getString(cursor.getColumnIndex("gameday_list"));
                homeFanium = cursor.getString(cursor.getColumnIndex("team_hashtag"));
                homeAbb = cursor.getString(cursor.getColumnIndex("abb"));
                homeColor = cursor.getString(cursor.getColumnIndex("team_color"));

                cursor.close();
            } else if (controller.mEvent != null) {
                Participant p = controller.mEvent.getParticipantByPosition(0);
                if (p != null) {
                    homeTwitList = p.getPropertyValue("sc:tgl");
                    homeFanium = p.getPropertyValue("sc:tht");
                    homeColor = p.getPropertyValue("sc:tco");
                    if (p instanceof Team) {
                        Team hTeam = (Team) p;
                        homeAbb = hTeam.getAbbreviatedName();
                    }
                }
            }
            } finally {
                if (cursor != null) cursor.close();
            }

            ArrayList<Joined> items = new ArrayList<Joined>();
            
            
            // For other leagues the away source is not reversed and the home source is; for soccer
            // leagues the two flags are swapped.
            boolean awayReversed = false;
            boolean homeReversed = true;
            if (Constants.isSoccerLeague(mLeagueInt)) {
                awayReversed = true;
                homeReversed = false;
            }

            // A non-empty hashtag wins over the list; the list is used only when no hashtag is
            // present.
            if (awayFanium != null && awayFanium.length() > 0) {
                Joined aFanium = new JoinedFaniumList(awayFanium, "Load more " + awayAbb
                        + " tweets", awayReversed);
                aFanium.enabled = true;
                items.add(aFanium);
            } else if (awayTwitList != null && awayTwitList.length() > 0) {
                // The list value must split into exactly two parts on "/": "abc/def" gives "abc"
                // and "def", while "a/b/c" or a value with no slash adds nothing for that team.
                String[] listParts = awayTwitList.split("/");
                if (listParts.length == 2) {
                    Joined aGameday = new JoinedList(listParts[0], listParts[1], "Load more " + awayAbb
                            + " tweets", awayReversed);
                    aGameday.enabled = true;
                    items.add(aGameday);
                }
            }

            if (homeFanium != null && homeFanium.length() > 0) {
                Joined hFanium = new JoinedFaniumList(homeFanium, "Load more " + homeAbb
                        + " tweets", homeReversed);
                hFanium.enabled = true;
                items.add(hFanium);
            } else if (homeTwitList != null && homeTwitList.length() > 0) {
                String[] listParts = homeTwitList.split("/");
                if (listParts.length == 2) {
                    Joined hGameday = new JoinedList(listParts[0], listParts[1], "Load more " + homeAbb
                            + " tweets", homeReversed);
                    hGameday.enabled = true;
                    items.add(hGameday);
                }
            }

            // A missing colour, or one shorter than 6 characters, falls back to grey 0xFF777777;
            // otherwise the text is read as hex, e.g. "1A2B3C" becomes 0x1A2B3C, before going
            // through Utils.getColorForLine.
            int awayColorInt;
            if ((awayColor == null) || (awayColor.length() < 6)) {
                awayColorInt = 0xFF777777;
            } else {
                awayColorInt = Utils.getColorForLine(Integer.parseInt(awayColor, 16));
            }
            int homeColorInt;
            if ((homeColor == null) || (homeColor.length() < 6)) {
                homeColorInt = 0xFF777777;
            } else {
                homeColorInt = Utils.getColorForLine(Integer.parseInt(homeColor, 16));
            }

            // The context is the Activity given to the constructor, so the cast holds. Zero, one
            // or two sources may be in items.
            tweetAdapter = new TabletTweetsAdapter((Activity) context, items, controller.getOmnitureData());
            tweetAdapter.setOnTweetLoadedListener(new TimelineCursorAdapter.OnTweetLoadedListener() {

                @Override
                public void OnTweetLoaded(int count) {
                	
                    setNotificationTweetCountText(tv_tweet_count, tv_placeholder_tcount, count);
                }

                @Override
                public void OnStartLoading() {
                	controller.showUpdateProgress(true);
                }

                @Override
                public void OnStopLoading() {
                    if(tweetListView!=null){
                    	// The cast relies on the list having been added directly to the
                    	// SwipeRefreshLayout in instantiateView.
                    	SwipeRefreshLayout parent = ((SwipeRefreshLayout) tweetListView.getParent());
                    	parent.setRefreshing(false);
                    }
                	controller.showUpdateProgress(false);
                }});
            tweetAdapter.setLeague(Constants.leagueDescFromId(mLeagueInt));

            Utils.updateListViewTheme(tweetListView, false, false, true);            
            tweetAdapter.setListView(tweetListView);
            
            // Soccer passes home then away, matching its swapped reversed flags; other leagues
            // pass away then home.
            if (Constants.isSoccerLeague(mLeagueInt)) {
            	tweetAdapter.setTeamColors(homeColorInt, awayColorInt);
            } else {
            	tweetAdapter.setTeamColors(awayColorInt, homeColorInt);
            }
        } catch (Throwable e) {
            Diagnostics.e(TAG, e);
        }
        // Null comes back if anything throws before the adapter is built, for example a colour
        // string that is not valid hex; a failure after that returns the adapter as far as it was
        // set up.
        return tweetAdapter;
    }
    
    private void restoreScrollPosition() {
        try {
            // The saved position is applied only when the stored event id matches this event. For
            // any other event the stored position is reset to 0, while the stored event id stays
            // as it was until the next save.
            if (controller.mEventId != null && controller.mEventId.equals(Preferences.getSimplePref(PREF_LAST_EVENT, ""))) {
                getScrollPosition();
                if (tweetListView != null)  tweetListView.setSelection(mScrolledPosition);
            } else {
                Preferences.setSimplePref(PREF_SCROLL_POSITION, 0);
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    private void getScrollPosition() {
        mScrolledPosition = Preferences.getSimplePref(PREF_SCROLL_POSITION, 0);                
    }
    
    /**
     * The event id and position are written together so that restoreScrollPosition can tell
     * whether the position belongs to this event.
     */
    private void saveScrollPosition() {
        Preferences.setSimplePref(PREF_LAST_EVENT, controller.mEventId);
        Preferences.setSimplePref(PREF_SCROLL_POSITION, mScrolledPosition);        
    }
    
    /**
     * onScroll keeps the first visible position current; the write to preferences waits until the
     * scroll settles at SCROLL_STATE_IDLE.
     */
    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE) saveScrollPosition();
        }
        
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mScrolledPosition = view.getFirstVisiblePosition();
        }
    };
    
}

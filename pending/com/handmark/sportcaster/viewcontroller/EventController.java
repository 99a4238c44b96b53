package com.handmark.sportcaster.viewcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.TvViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.Joined;
import com.handmark.data.TorqDataQueue;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.quickaction.QuickActionPopover;
import com.handmark.server.TorqConnector;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.EventActionsPagerAdapter;
import com.handmark.sportcaster.adapters.GameFeedAdapter;
import com.handmark.sportcaster.adapters.GameFeedPagerAdapter;
import com.handmark.sportcaster.adapters.GameInfoPagerAdapter;
import com.handmark.sportcaster.adapters.GeminiAd;
import com.handmark.sportcaster.adapters.TimelineCursorAdapter;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;
import com.cysario.adlib.AdInterstitial;
import com.cysario.adlib.AdsConfig;
import com.viewpagerindicator.TitlePageIndicator;
import java.util.Date;
import java.util.HashMap;

/**
 * Base controller for the event (game) screen. It can be created from an activity or from a
 * fragment with an argument string.
 */
public abstract class EventController extends BaseController
        implements DialogInterface.OnDismissListener, OmnitureData.OmnitureDataProvider {
    private static final String AYWT_LOGO_C = "https://static.areyouwatchingthis.com/images/stations/IMAGEID_c.gif";
    private static final String AYWT_LOGO_M = "https://static.areyouwatchingthis.com/images/stations/IMAGEID_m.gif";
    private static int MAX_BOXSCORE_COLS = 9;

    TitlePageIndicator actionsTitleIndicator;

    private TvViewPager actionsViewPager;
    private TitlePageIndicator gameinfoTitleIndicator;
    private TvViewPager gameinfoViewPager;
    private TitlePageIndicator gamefeedTitleIndicator;
    private TvViewPager gamefeedViewPager;

    private boolean bAwayTeamIsAllstar;
    private boolean bAwayTeamisTBD;
    private boolean bHomeTeamIsAllstar;
    private boolean bHomeTeamIsTBD;
    public int cFinalStatus;
    public int cLiveStatus;
    private GeminiAd geminiAd;
    int lastStatus;
    protected int mAwayColorInt;
    protected int mHomeColorInt;
    int mEventFrom;
    private GameFeedAdapter mFeedAdapter;
    private GameFeedPagerAdapter mGameFeedAdapter;
    private ListView mGamefeedListView;
    private QuickActionPopover mLiveVideoPopup;
    TimelineCursorAdapter mTweetAdapter;
    ListView mTweetListView;
    public OmnitureData omnitureData;
    private TorqDataQueue torqDataQueue;
    View tv_placeholder_tcount;
    TextView tv_tweet_count;

    public String mLeague;
    public int mLeagueInt;
    protected String mEventId;
    String mEventKey;
    String mAwayTeamId;
    String mHomeTeamId;
    long mEventDate;
    public Team mAwayTeam;
    public Team mHomeTeam;
    protected String mETag;
    public SportsEvent mEvent;
    private Joined aGameday;
    public Joined hGameday;
    private Joined aFanium;
    public Joined hFanium;
    public boolean mIsPreview = true;
    public boolean bVideoStarted = true;
    /**
     * This is read once when the controller is built; onConfigurationChanged only refreshes
     * mIsPortrait.
     */
    public int mScreenWidth = Configuration.getScreenWidth();
    protected boolean isPaused = false;
    private GameInfoPagerAdapter mGameInfoAdapter;
    TorqConnector torqConnector;
    EventActionsPagerAdapter mActionsAdapter;

    TimelineCursorAdapter.OnTweetLoadedListener tweet_load_listener = new TimelineCursorAdapter.OnTweetLoadedListener() {
        @Override
        public void OnTweetLoaded(int count) {
            setNotificationTweetCountText(count);
        }

        @Override
        public void OnStartLoading() {
            showUpdateProgress(true);
        }

        @Override
        public void OnStopLoading() {
            if (mTweetListView != null) {
                ((SwipeRefreshLayout) mTweetListView.getParent()).setRefreshing(false);
            }
            showUpdateProgress(false);
        }
    };

    int mCurTopTabId = -1;
    boolean bManualTabChange = false;
    int[] mFontSizes = {16, 18, 20, 22, 24};
    int mFontSizeIndex = 0;
    /**
     * mTextSize starts equal to mFontSizes[mFontSizeIndex], which is 16.
     */
    int mTextSize = 16;
    boolean initialPersistentStateRequest = true;

    // opens the profile of the player stored in the clicked view's tag
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof Player) {
                Player player = (Player) tag;
                String team_idref = player.getPropertyValue("team-idref");
                // A player with an empty team reference is only logged, except in motor racing and
                // league 29, which open the profile without one.
                if (team_idref.length() == 0 && !Constants.isMotorRacing(mLeagueInt) && mLeagueInt != 29) {
                    Diagnostics.e(TAG(), "mOnClickListener.onClick(), team_idref.length() == 0");
                } else {
                    Intent intent = new Intent(v.getContext(), PlayerProfile.class);
                    intent.putExtra("player_id", player.getID());
                    intent.putExtra("team-idref", team_idref);
                    intent.putExtra("screen_name", player.getScreenName());
                    intent.putExtra("league", mLeague);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("player", player);
                    intent.putExtra("player", bundle);
                    startActivity(intent);
                }
            }
        }
    };

    private boolean mAwayTeamON = true;
    private boolean mHomeTeamON = true;
    private int mTTL = 0;
    private boolean bUpdateRunning = false;
    private boolean stateFileReceived = false;
    private boolean firstTorqUpdate = true;

    private GameFeedAdapter.OnItemsLoadedListener items_load_listener = new GameFeedAdapter.OnItemsLoadedListener() {
        @Override
        public void OnTweetLoaded(int count) {
        }

        @Override
        public void OnStartLoading() {
            showUpdateProgress(true);
        }

        @Override
        public void OnStopLoading() {
            if (mGamefeedListView != null) {
                ((SwipeRefreshLayout) mGamefeedListView.getParent()).setRefreshing(false);
            }
            showUpdateProgress(false);
        }
    };

    private boolean requestedLiveVideo = false;

    // a long click toggles the away team's feeds on and off
    private View.OnLongClickListener mOnClickAwayTeam = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            mAwayTeamON = !mAwayTeamON;
            View view = findViewById(R.id.hud_away_stroke);
            if (view != null) {
                // The stroke is shown exactly while the away feeds are enabled.
                view.setVisibility(mAwayTeamON ? View.VISIBLE : View.INVISIBLE);
            }
            if (aGameday != null) {
                aGameday.enabled = mAwayTeamON;
            }
            if (aFanium != null) {
                aFanium.enabled = mAwayTeamON;
            }
            if (mTweetAdapter != null) {
                mTweetAdapter.notifyEnabledSetChanged();
            }
            return true;
        }
    };

    // a long click toggles the home team's feeds on and off
    private View.OnLongClickListener mOnClickHomeTeam = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            mHomeTeamON = !mHomeTeamON;
            // League 29 leaves the home stroke alone, but its feeds are still toggled.
            if (mLeagueInt != 29) {
                View view = findViewById(R.id.hud_home_stroke);
                if (view != null) {
                    view.setVisibility(mHomeTeamON ? View.VISIBLE : View.INVISIBLE);
                }
            }
            if (hGameday != null) {
                hGameday.enabled = mHomeTeamON;
            }
            if (hFanium != null) {
                hFanium.enabled = mHomeTeamON;
            }
            if (mTweetAdapter != null) {
                mTweetAdapter.notifyEnabledSetChanged();
            }
            return true;
        }
    };

    private Runnable mUpdateRunnableFromTorq = new Runnable() {
        @Override
        public void run() {
            try {
                if (!isFinishing()) {
                    // the first update after the state file arrives rebuilds the pager adapters
                    if (stateFileReceived && firstTorqUpdate) {
                        // Clearing the flag limits the rebuild to the first update after the state
                        // file. Leagues 4 and 5 keep their actions adapter across it.
                        firstTorqUpdate = false;
                        mGameInfoAdapter = null;
                        if (mLeagueInt != 4 && mLeagueInt != 5) {
                            mActionsAdapter = null;
                        }
                    }
                    setDefaultTab();
                    updateGame(false);
                }
            } catch (Exception e) {
                // An exception in this update is logged rather than propagated; mUpdateRunnable
                // has no such guard.
                Diagnostics.e(TAG(), e);
            }
        }
    };

    private Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                setDefaultTab();
                // This path passes true to updateGame, while the Torq path passes false.
                updateGame(true);
            }
        }
    };

    private Runnable autoUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                if (mTweetAdapter != null) {
                    mTweetAdapter.refresh();
                }
                if (mFeedAdapter != null) {
                    mFeedAdapter.refresh();
                }
                getGameDetails(0);
                // The runnable reposts itself every mTTL milliseconds. With mTTL at 0 it runs once
                // and the chain ends.
                if (mTTL != 0) {
                    mHandler.postDelayed(EventController.this.autoUpdateRunnable, mTTL);
                }
            }
        }
    };


    public EventController(BaseActivity activity) {
        super(activity);
        initMemberVarsFromIntent();
    }

    public EventController(BaseFragment fragment, String fragmentArgs) {
        super(fragment);
        // With null arguments nothing is set, and league, ids, date and teams all stay at their
        // defaults.
        if (fragmentArgs != null) {

            String event_id = null;
            String away_team = null;
            String home_team = null;
            String start_date = null;
            String prev_winner = null;

            String[] vars = fragmentArgs.split("&");
            for (String var : vars) {
                // A pair is kept only when it splits into exactly two parts. "league=" splits into
                // one part and is skipped, as is any value that itself contains "=". Unknown keys
                // fall through the switch, and a repeated key keeps its last value.
                String[] params = var.split("=");
                if (params.length != 2)
                    continue;
                switch (params[0]) {
                    case "league":
                        mLeague = params[1].toLowerCase();
                        // Set only when a "league" pair is present; otherwise mLeagueInt keeps its
                        // default of 0 for the team lookups below.
                        mLeagueInt = Constants.leagueFromCode(mLeague); // league code
                        break;
                    case "event":
                        event_id = params[1];
                        break;
                    case "away-team":
                        away_team = params[1];
                        break;
                    case "home-team":
                        home_team = params[1];
                        break;
                    case "start-dt":
                        // Appending "000" multiplies the value by 1000 as a decimal string, so
                        // "1234" becomes "1234000" before it is parsed.
                        start_date = params[1] + "000";
                        break;
                    case "prev-winner":
                        prev_winner = params[1];
                        break;
                }
            }

            Diagnostics.i(TAG(), "league=" + mLeague);
            Diagnostics.i(TAG(), "event=" + event_id);
            Diagnostics.i(TAG(), "away-team=" + away_team);
            Diagnostics.i(TAG(), "home-team=" + home_team);
            Diagnostics.i(TAG(), "start-date=" + start_date);
            Diagnostics.i(TAG(), "prev-winner=" + prev_winner);


            /** "event" may have two parts separated by ",": "eventId,eventKey" **/
            if (event_id != null) {
                String[] event_map_str = event_id.split(",");
                // With anything but exactly two comma parts, such as "abc" or "a,b,c", the whole
                // string becomes the key and mEventId stays null.
                if (event_map_str.length == 2) {
                    mEventId = event_map_str[0];
                    mEventKey = event_map_str[1];
                } else {
                    mEventKey = event_id;
                }
            }
            if (away_team != null) {
                String[] away_map_str = away_team.split(",");
                // Only the part before the comma is kept. A value without exactly one comma leaves
                // the team id null, so no team is looked up below.
                if (away_map_str.length == 2) mAwayTeamId = away_map_str[0];
            }

            if (home_team != null) {
                String[] home_map_str = home_team.split(",");
                if (home_map_str.length == 2) mHomeTeamId = home_map_str[0];
            }

            if (start_date != null) {
                Date dt = Utils.ParseTimestamp(start_date);
                mEventDate = dt.getTime();
            }

            if (mAwayTeamId != null)
                mAwayTeam = Kernel.getDBCacheManager().getTeam(mAwayTeamId, mLeagueInt);
            if (mHomeTeamId != null)
                mHomeTeam = Kernel.getDBCacheManager().getTeam(mHomeTeamId, mLeagueInt);
        }
    }

    boolean bOnResumeFinished = false;


    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }

    @Override
    public void onCreateBefore(Bundle savedInstanceState) {

        ViewGroup frame = (ViewGroup) mRootView;
        // Old children are removed first, so repeated calls do not stack layouts.
        frame.removeAllViews();

        Context context = mRootView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // With a null root, the inflated view's own layout_ attributes are not applied, and the
        // frame gives it default params.
        frame.addView(inflater.inflate(getLayoutId(), null));

        onInitializeActivity();

        onThemeChanged();

        configureLiveVideos(context);
    }

    @Override
    public void onCreateAfter(Bundle savedInstanceState) {
        updateGame(false);
        // The game is updated before the feed is created, and the base class runs last.
        onCreateGameFeed();

        super.onCreateAfter(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;

        // This is cleared on every resume, though the field starts as true.
        bVideoStarted = false;
        getGameDetails(500);

        bOnResumeFinished = true;

        if (mEvent != null) {
            Activity activity = getActivity();
            if (activity != null) {
                // show the bell as "on" when the event is on the watchlist or has alerts set
                ImageView icon = (ImageView) activity.findViewById(R.id.ab_watchlist);
                if (icon != null && icon.getVisibility() == View.VISIBLE) {
                    // The key is the event id and league joined by "-", such as "123-nba". The
                    // team favorites in onDestroy use the same form with a team id.
                    String itemid = mEvent.getID() + "-" + mLeague;
                    int resid = R.drawable.ic_ab_bell;
                    // The bell shows as on if either the watchlist or team alerts match the key.
                    if (Preferences.isWatchlistItem(activity, itemid) || Preferences.teamAlertsSet(activity, itemid)) {
                        resid = R.drawable.ic_ab_bell_on;
                    }
                    icon.setImageResource(resid);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;

        if (mLiveVideoPopup != null) {
            // Both the popup and the connector are nulled after release. As a result, onDestroy
            // disconnects again only if no pause came first.
            mLiveVideoPopup.dismiss();
            mLiveVideoPopup = null;
        }

        if (torqConnector != null) {
            torqConnector.disconnect();
            torqConnector = null;
        }

        stopAutoUpdate();
    }

    @Override
    public void onDestroy() {
        // The interstitial hook runs only without a purchase. SESSION_ID is put as null when that
        // preference is unset.
        if (!BillingUtils.isPurchased(getContext())) {
            AdInterstitial.onScreenChange(getActivity(), new AdInterstitial.AdInterstitialListener() {

                @Override
                public void onSetTargetParams(HashMap<String, String> p) {

                    p.put("SESSION_ID", Preferences.getSimplePref("SESSION_ID", null));

                }

                @Override
                public void onInterstitialRequestFailed(int errorCode, String message) {
                }

                @Override
                public void onInterstitialReceived() {
                }

                @Override
                public void onInterstitialDisplayed() {
                }

                @Override
                public void onInterstitialClosed(HashMap<String, Object> p) {
                }
            });
        }
        super.onDestroy();

        if (torqConnector != null) {
            torqConnector.disconnect();
            torqConnector = null;
        }

        if (mTweetAdapter != null) {
            mTweetAdapter.onDestroy();
            mTweetAdapter.setListView(null);
            mTweetAdapter = null;
        }

        if (actionsViewPager != null)
            actionsViewPager.setAdapter(null);

        if (gameinfoViewPager != null)
            gameinfoViewPager.setAdapter(null);

        if (gamefeedViewPager != null)
            gamefeedViewPager.setAdapter(null);


        boolean bSendTeamsChanged = false;
        // One refresh broadcast is sent even when both teams are schedule favorites.
        if (mAwayTeamId != null) {
            if (Preferences.isScheduleFavoriteItem(getContext(), mAwayTeamId + "-" + mLeague)) {
                bSendTeamsChanged = true;
            }
        }

        if (mHomeTeamId != null) {
            if (Preferences.isScheduleFavoriteItem(getContext(), mHomeTeamId + "-" + mLeague)) {
                bSendTeamsChanged = true;
            }
        }

        if (bSendTeamsChanged)
            getContext().sendBroadcast(new Intent("com.handmark.sportcaster.MYTEAMS_REFRESH"));

        mEvent = null;
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mIsPortrait = Configuration.isPortrait();

        if (mTweetListView != null)
            setTabletMargins(mTweetListView);

        // reselect the default tab of each pager
        if (mGameFeedAdapter != null) {
            // The game feed and game info pagers return to their default item. Only the game info
            // and actions adapters get their container set again.
            int defIndex = mGameFeedAdapter.getDefaultItemIndex();
            gamefeedViewPager.setCurrentItem(defIndex);
            gamefeedTitleIndicator.setViewPager(gamefeedViewPager, defIndex);
        }

        if (mGameInfoAdapter != null) {
            mGameInfoAdapter.setContainer(gameinfoViewPager);
            int defIndex = mGameInfoAdapter.getDefaultItemIndex();
            gameinfoViewPager.setCurrentItem(defIndex);
            gameinfoTitleIndicator.setViewPager(gameinfoViewPager, defIndex);
        }

        if (mActionsAdapter != null) {
            mActionsAdapter.setContainer(actionsViewPager);
            // Unlike the other two pagers, the actions pager keeps its current item rather than
            // its default one.
            int defIndex = mActionsAdapter.getCurrentItemIndex();
            actionsViewPager.setCurrentItem(defIndex);
            actionsTitleIndicator.setViewPager(actionsViewPager, defIndex);
        }

        if (mEvent != null) {
            // The view is built from the first of preview, recap and blog that is present. With
            // none of them, nothing is built.
            if (mEvent.getPreview() != null)
                buildTaboolaView(mEvent.getPreview());
            else if (mEvent.getRecap() != null)
                buildTaboolaView(mEvent.getRecap());
            else if (mEvent.getBlog() != null)
                buildTaboolaView(mEvent.getBlog());
        }
    }


    @Override
    public void onSetTargetParams(HashMap<String, String> p) {

        if (mEvent != null) {
            // The ad unit is the prefix, a league segment and "/gametracker". League 32 gives
            // "natl", other soccer leagues "soccer", league 5 "cbb", and the rest use the league
            // description.
            StringBuilder sb = new StringBuilder(AdsConfig.getPref("siteIdPrefix"));
            if (Constants.isSoccerLeague(mLeagueInt)) {
                if (mLeagueInt == 32) // national team
                    sb.append("natl");
                else
                    sb.append("soccer");
            } else if (mLeagueInt == 5) //college basketball
                sb.append("cbb");
            else
                sb.append(Constants.leagueDescFromId(mLeagueInt));

            sb.append("/gametracker");

            p.put("ADUNITID", sb.toString());

            String cbsid = mEvent.getPropertyValue("cbs-id");
            // GAME_ID is sent only when the event carries a non-empty cbs-id.
            if (cbsid.length() > 0)
                p.put("GAME_ID", cbsid);
        }
    }

    @Override
    public void setReceiverFilters(IntentFilter filter) {
        // Actions are added only once, while the filter has none. The ad actions are added only in
        // tablet layout.
        if (!hasFilterActions()) {
            Diagnostics.d(TAG(), "setReceiverFilters");

            filter.addAction("com.handmark.sportcaster.TWITTER_SIGNED_IN");
            filter.addAction("com.handmark.sportcaster.TWITTER_SIGNED_OUT");

            if (Configuration.isTabletLayout()) {
                filter.addAction("com.cysario.adlib.adview.requested");
                filter.addAction("com.cysario.adlib.adview.received");
                filter.addAction("com.cysario.adlib.adview.closed");
            }
        }
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        if (!isFinishing()) {
            String action = intent.getAction();
            // Sign-in and sign-out both reload the timelines for the current team ids.
            if (action != null && action.equals("com.handmark.sportcaster.TWITTER_SIGNED_IN")) {
                getTimelines(mAwayTeamId, mHomeTeamId);
            } else if (action != null && action.equals("com.handmark.sportcaster.TWITTER_SIGNED_OUT")) {
                getTimelines(mAwayTeamId, mHomeTeamId);
            } else {
                // Other actions count only when their package extra names this app, and the field
                // is resized only in landscape.
                String pk = intent.getStringExtra("1l-package-name");
                if (pk != null) {
                    if (pk.equals("com.handmark.sportcaster")) {
                        Diagnostics.d(TAG(), "received broadcast " + action);

                        if (mActionsAdapter != null) {
                            if (Configuration.isLandscape())
                                mActionsAdapter.onAdjustFieldSize();
                        }
                    }
                }
            }
        }
    }
}

/*
 * Drives an event detail screen from a shared SportsEvent (mEvent) and its two teams, which are
 * taken first from an intent or from an "a=b&c=d" argument string. Event data arrive from
 * PufiGameDetailsRequest replies, polled with an ETag and a TTL, and, for Torq score leagues, from
 * a Torq state file and pushed deltas. All of these pass through one TorqDataQueue before a
 * runnable posted to the UI thread calls updateGame. updateGame redraws the title, top tabs, score
 * HUD, game-info and actions pagers, preview panel and tweet lists. Subclasses supply layouts, HUD
 * layouts, topics and pager adapters, and onPause closes the push connection and stops polling.
 */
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
import com.cydevia.api.Api;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.Joined;
import com.handmark.data.TorqDataQueue;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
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
import android.graphics.Typeface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import com.handmark.data.sports.TorqHelper;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.TorqScoreboardUpdate;
import com.handmark.utils.ThemeHelper;
import org.json.JSONArray;
import org.json.JSONObject;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.handmark.data.RunnableManager;
import com.cydevia.quickaction.QuickActionTip;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.PufiLiveVideo;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.settings.SettingsActivity;
import java.util.Calendar;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.FrameLayout;
import com.handmark.data.JoinedFaniumList;
import com.handmark.data.JoinedList;
import com.handmark.data.sports.Participant;
import com.handmark.data.sports.SportsRank;
import com.handmark.server.PufiGameDetailsRequest;
import com.handmark.sportcaster.adapters.TabletTweetsAdapter;
import java.util.ArrayList;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.SportsOutcomeTotal;
import com.handmark.sportcaster.TeamActivity;
import com.handmark.utils.TeamHelper;
import com.handmark.view.animation.AnimationUtils;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.widget.LinearLayout;
import com.cydevia.api.taboola.TaboolaAdFetcher;
import com.cydevia.widget.TaboolaSponsoredItemsView;
import com.handmark.data.NewsItem;
import com.handmark.data.sports.SportsHighlight;
import com.handmark.data.sports.SportsHighlightVideoSources;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.utils.VideoHelper;
import com.handmark.widget.TvScrollView;
import android.app.AlertDialog;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import com.handmark.data.LiveVideoCache;
import com.handmark.data.LiveVideoItem;
import com.handmark.data.sports.SportsObject;
import com.cydevia.quickaction.ThemedActionItem;
import com.handmark.sportcaster.GameDetails;
import com.handmark.utils.PermissionUtils;
import android.text.style.StyleSpan;
import com.handmark.data.TvGamesCache;
import com.handmark.data.sports.SportsOfficial;
import com.handmark.utils.GameInfoHeader;
import android.text.TextUtils;
import com.handmark.data.sports.SportsSubScore;
import com.handmark.data.sports.baseball.BaseballEvent;
import android.support.annotation.Nullable;
import com.cydevia.widget.HeadlinesWidget;
import com.handmark.data.TvGuideCache;
import com.handmark.sportcaster.GeminiAdSection;
import com.handmark.utils.AdobePassHelper;
import android.graphics.Bitmap;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebViewClient;
import com.handmark.sportcaster.ChannelDetails;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.widget.TvListView;
import java.util.Locale;

/**
 * Base controller for the event (game) screen. It can be created from an activity or from a
 * fragment with an argument string.
 */
public abstract class EventController extends BaseController
        implements DialogInterface.OnDismissListener, OmnitureData.OmnitureDataProvider {
    private static final String AYWT_LOGO_C = Api.getHost() + "/images/stations/IMAGEID_c.gif";
    private static final String AYWT_LOGO_M = Api.getHost() + "/images/stations/IMAGEID_m.gif";
    /**
     * Static, so every controller shares it. Only refreshScoreByPeriod and addScoreByTeam change
     * it, and only when mLeagueInt is 3: they choose 13 for large layouts, 20 for x-large, and 10
     * or 9 by phone size and width. Other leagues read whatever value was last stored, starting
     * from 9. A game with more period columns than this shows only its last MAX_BOXSCORE_COLS
     * columns.
     */
    private static int MAX_BOXSCORE_COLS = 9;

    /**
     * Three indicator/pager pairs (actions, game info, game feed) are looked up in
     * onInitializeActivity. Any of them is null when the inflated layout lacks it, and
     * onThemeChanged, onDestroy and the indicator setup check for that before use.
     */
    TitlePageIndicator actionsTitleIndicator;

    private TvViewPager actionsViewPager;
    private TitlePageIndicator gameinfoTitleIndicator;
    private TvViewPager gameinfoViewPager;
    private TitlePageIndicator gamefeedTitleIndicator;
    private TvViewPager gamefeedViewPager;

    /**
     * The all-star flags are set to true in updateHudCommon when the team's cached "conference"
     * column reads "all-star-team", and this class never clears them. While a flag is true, that
     * team's HUD logo and score rows do not open the team page. The TBD flags are recomputed on
     * each pre-event game-info build from a team name equal to "TBD", ignoring case.
     */
    private boolean bAwayTeamIsAllstar;
    private boolean bAwayTeamisTBD;
    private boolean bHomeTeamIsAllstar;
    private boolean bHomeTeamIsTBD;
    /**
     * Colors for the FINAL line of the post-event HUD and for live text. setThemeColors reloads
     * them from ThemeHelper.getColor(4) and getColor(6) on every theme change.
     */
    public int cFinalStatus;
    public int cLiveStatus;
    /**
     * The GeminiAd being used
     */
    private GeminiAd geminiAd;
    /**
     * Event status seen by the previous updateGame pass, starting at 0. When the new status
     * differs, updateGame drops mGameInfoAdapter and mActionsAdapter, so both pagers are rebuilt
     * for the new phase instead of refreshed.
     */
    int lastStatus;
    protected int mAwayColorInt;
    protected int mHomeColorInt;
    /**
     * Comes from the intent extra "type". When it equals 2, setDefaultTab sends one PufiLiveVideo
     * request and rebuilds the live-video buttons once that request succeeds.
     */
    int mEventFrom;
    /**
     * The game-feed list adapter is created each time EventGameFeedPagerAdapter builds the
     * two-page feed page. The manual refresh and the polling tick refresh it when it exists.
     */
    private GameFeedAdapter mFeedAdapter;
    private GameFeedPagerAdapter mGameFeedAdapter;
    private ListView mGamefeedListView;
    /**
     * The popup menu that lists the available videos
     */
    private QuickActionPopover mLiveVideoPopup;
    /**
     * Tweet adapter shared by three users. getTimelines creates it once and afterwards only swaps
     * its Joined items. The long-click team toggles ask it to redraw. onDestroy destroys it and
     * detaches it from its list.
     */
    TimelineCursorAdapter mTweetAdapter;
    /**
     * Tweets stuff
     */
    ListView mTweetListView;
    /**
     * Analytics record for the current tab, replaced whenever the top-tab listener computes a new
     * tag. Adapters, video configs and the alerts prompt take whichever instance is current when
     * they are built. It is null until the first tab selection sets it.
     */
    public OmnitureData omnitureData;
    /**
     * Work that reads or replaces mEvent is pushed here as runnables: Torq state files, Torq
     * deltas and HTTP detail results. startTorq replaces it with a new queue, and getGameDetails
     * creates one only when none exists yet.
     */
    private TorqDataQueue torqDataQueue;
    /**
     * Tweet-count banner views, bound in createGameFeedItem every time the tweets page is built.
     * setNotificationTweetCountText does nothing until tv_tweet_count has been set.
     */
    View tv_placeholder_tcount;
    TextView tv_tweet_count;
    private Handler tweetCountHandler;

    /**
     * League code in lower case and its numeric form from Constants.leagueFromCode. Most of the
     * branching below is on mLeagueInt.
     */
    public String mLeague;
    public int mLeagueInt;
    /**
     * mEventKey is the key sent with every PufiGameDetailsRequest. mEventId stays null when the
     * source gives only one key.
     */
    protected String mEventId;
    String mEventKey;
    String mAwayTeamId;
    String mHomeTeamId;
    /**
     * Start time in epoch milliseconds, taken from data[0] of the intent or from the start-dt
     * argument.
     */
    long mEventDate;
    public Team mAwayTeam;
    public Team mHomeTeam;
    /**
     * ETag of the last 200 reply. It is sent with the next request so the server can answer 304
     * when nothing changed.
     */
    protected String mETag;
    public SportsEvent mEvent;
    /**
     * Per-team tweet sources built by getTimelines: a JoinedFaniumList from a hashtag, or a
     * JoinedList from a two-part gameday list. Their enabled flags follow mAwayTeamON and
     * mHomeTeamON. Each call sets at most one of a team's pair, and the other field keeps any
     * earlier value.
     */
    private Joined aGameday;
    public Joined hGameday;
    private Joined aFanium;
    public Joined hFanium;
    /**
     * Chooses the analytics tag for the first tab, "gametracker preview" or "gametracker recap".
     * setDefaultTab, updateGame and onHandleHighlight set it.
     */
    public boolean mIsPreview = true;
    /**
     * Cleared on resume. Set when the preview video is started from its thumbnail.
     */
    public boolean bVideoStarted = true;
    /**
     * Screen width read once, when the controller is created. HUD margins, box-score column counts
     * and station image variants compare it with 400, 500 and 600.
     */
    public int mScreenWidth = Configuration.getScreenWidth();
    /**
     * Set on pause and cleared on resume. A Torq disconnect while paused leaves pull-to-refresh as
     * it was.
     */
    protected boolean isPaused = false;
    private GameInfoPagerAdapter mGameInfoAdapter;
    /**
     * Non-null from startTorq until a disconnect, a final event or teardown. startTorq returns at
     * once while it is set, so a controller has at most one connector.
     */
    TorqConnector torqConnector;
    /**
     * Built by the subclass through createActionsPagerAdapter when actions data first exist. It is
     * set to null to force a rebuild on a status change or on the first Torq update.
     */
    EventActionsPagerAdapter mActionsAdapter;

    /**
     * Relays TimelineCursorAdapter loading events: counts feed the new-tweets banner, and start
     * and stop drive the progress indicator. Stopping also ends the pull-to-refresh spinner, which
     * relies on mTweetListView being wrapped in the SwipeRefreshLayout created in
     * createGameFeedItem.
     */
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

    /**
     * Layout id of the visible top panel (game_details_preview, game_details_conversation,
     * game_details_gametracker or game_details_stats), or -1 before any tab has been chosen. The
     * tab listener hides the previous panel and shows this one.
     */
    int mCurTopTabId = -1;
    /**
     * Once true, setDefaultTab stops choosing a tab from the event state and only re-checks the
     * tab that matches mCurTopTabId.
     */
    boolean bManualTabChange = false;
    /**
     * Sizes cycled by the font-size icon. mFontSizeIndex points into this array, and mTextSize
     * holds the size in use, which is saved as the "default-font-size" preference.
     */
    int[] mFontSizes = {16, 18, 20, 22, 24};
    int mFontSizeIndex = 0;
    int mTextSize = 16;
    boolean initialPersistentStateRequest = true;

    // opens the profile of the player stored in the clicked view's tag
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only views tagged with a Player react. Any other tag is ignored.
            Object tag = v.getTag();
            if (tag instanceof Player) {
                Player player = (Player) tag;
                String team_idref = player.getPropertyValue("team-idref");
                // A player without a "team-idref" is logged and not opened. Motor-racing leagues
                // and mLeagueInt 29 let an empty reference through.
                if (team_idref.length() == 0 && !Constants.isMotorRacing(mLeagueInt) && mLeagueInt != 29) {
                    Diagnostics.e(TAG(), "mOnClickListener.onClick(), team_idref.length() == 0");
                } else {
                    Intent intent = new Intent(v.getContext(), PlayerProfile.class);
                    intent.putExtra("player_id", player.getID());
                    intent.putExtra("team-idref", team_idref);
                    intent.putExtra("screen_name", player.getScreenName());
                    intent.putExtra("league", mLeague);
                    // The Player itself goes into a nested Bundle under "player", next to the
                    // separate id, team reference, screen name and league extras.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("player", player);
                    intent.putExtra("player", bundle);
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * Both team toggles start on. mTTL is the polling interval in milliseconds from the last 200
     * reply, and 0 means no automatic refresh. bUpdateRunning blocks a new detail request until
     * the listener of the current one has run.
     */
    private boolean mAwayTeamON = true;
    private boolean mHomeTeamON = true;
    private int mTTL = 0;
    private boolean bUpdateRunning = false;
    /**
     * stateFileReceived and firstTorqUpdate make mUpdateRunnableFromTorq rebuild the pager
     * adapters only on its first run after a state file has been applied.
     */
    private boolean stateFileReceived = false;
    private boolean firstTorqUpdate = true;

    /**
     * Same loading relay as tweet_load_listener, for the game-feed list. The item count is
     * ignored.
     */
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

    /**
     * Guards the single PufiLiveVideo request that setDefaultTab makes for mEventFrom 2. It is
     * never reset, so the request happens at most once per controller.
     */
    private boolean requestedLiveVideo = false;

    // a long click toggles the away team's feeds on and off
    private View.OnLongClickListener mOnClickAwayTeam = new View.OnLongClickListener() {
        // Long-clicking the away logo on the conversation tab flips the away feeds: the colored
        // stroke hides or shows, both away Joined lists change their enabled flag, and the tweet
        // adapter redraws. Returning true consumes the event, so no click follows the long-click.
        @Override
        public boolean onLongClick(View v) {
            mAwayTeamON = !mAwayTeamON;
            View view = findViewById(R.id.hud_away_stroke);
            if (view != null) {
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
            // Works like the away toggle, except that the home stroke is left alone when
            // mLeagueInt is 29.
            mHomeTeamON = !mHomeTeamON;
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

    /**
     * Runs on the UI thread after queued Torq work. Exceptions are logged and swallowed. It
     * redraws through setDefaultTab and updateGame.
     */
    private Runnable mUpdateRunnableFromTorq = new Runnable() {
        @Override
        public void run() {
            try {
                if (!isFinishing()) {
                    // the first update after the state file arrives rebuilds the pager adapters
                    if (stateFileReceived && firstTorqUpdate) {
                        firstTorqUpdate = false;
                        // Dropping the adapters makes updateGame create them again from the
                        // Torq-fed event instead of refreshing ones built from HTTP data. When
                        // mLeagueInt is 4 or 5 the actions adapter is kept.
                        mGameInfoAdapter = null;
                        if (mLeagueInt != 4 && mLeagueInt != 5) {
                            mActionsAdapter = null;
                        }
                    }
                    setDefaultTab();
                    // The false argument means pushed updates do not restart the HTTP polling
                    // timer.
                    updateGame(false);
                }
            } catch (Exception e) {
                Diagnostics.e(TAG(), e);
            }
        }
    };

    /**
     * Posted after an HTTP reply has been merged. updateGame(true) restarts polling when the event
     * is live and mTTL is non-zero.
     */
    private Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                setDefaultTab();
                updateGame(true);
            }
        }
    };

    /**
     * Polling tick. It refreshes both feed lists, requests details at once and queues itself again
     * after mTTL ms. The reply later calls startAutoUpdate, whose removeCallbacks leaves at most
     * one tick pending.
     */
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
                if (mTTL != 0) {
                    mHandler.postDelayed(EventController.this.autoUpdateRunnable, mTTL);
                }
            }
        }
    };


    /**
     * Activity path: every field comes from the intent, through initMemberVarsFromIntent.
     */
    public EventController(BaseActivity activity) {
        super(activity);
        initMemberVarsFromIntent();
    }

    /**
     * Fragment path: fragmentArgs is an "&"-separated list of key=value pairs. For example,
     * "league=ABC&event=12,k9&away-team=7,x&start-dt=1500000000" gives mLeague "abc", mEventId
     * "12", mEventKey "k9" and mAwayTeamId "7", and passes "1500000000000" to
     * Utils.ParseTimestamp. A null string leaves every field unset.
     */
    public EventController(BaseFragment fragment, String fragmentArgs) {
        super(fragment);
        if (fragmentArgs != null) {

            String event_id = null;
            String away_team = null;
            String home_team = null;
            String start_date = null;
            String prev_winner = null;

            String[] vars = fragmentArgs.split("&");
            for (String var : vars) {
                String[] params = var.split("=");
                // Pairs that do not split into exactly two parts are skipped, such as a bare key
                // or a value containing '='. Unknown keys fall through the switch.
                if (params.length != 2)
                    continue;
                switch (params[0]) {
                    case "league":
                        mLeague = params[1].toLowerCase();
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
                        // Appending "000" multiplies the value by 1000 as text, before it is
                        // parsed.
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
                if (event_map_str.length == 2) {
                    mEventId = event_map_str[0];
                    mEventKey = event_map_str[1];
                } else {
                    // Without a comma the whole value becomes the key, and mEventId stays null.
                    mEventKey = event_id;
                }
            }
            if (away_team != null) {
                // Team values must be "id,other". Only the id part is kept. A value that does not
                // split into exactly two parts leaves the id null, so that team is not loaded
                // below.
                String[] away_map_str = away_team.split(",");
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

            // Teams come from the local cache. A miss leaves the field null until updateGame takes
            // the teams from the event's participants.
            if (mAwayTeamId != null)
                mAwayTeam = Kernel.getDBCacheManager().getTeam(mAwayTeamId, mLeagueInt);
            if (mHomeTeamId != null)
                mHomeTeam = Kernel.getDBCacheManager().getTeam(mHomeTeamId, mLeagueInt);
        }
    }

    boolean bOnResumeFinished = false;


    /**
     * Hands the current analytics record to OmnitureData users. It is null until the first tab
     * selection sets it.
     */
    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }

    /**
     * Inflates getLayoutId() into the emptied root view. onInitializeActivity must run before
     * onThemeChanged, because theming reads the pagers and indicators that onInitializeActivity
     * looks up. The live-video buttons are placed last.
     */
    @Override
    public void onCreateBefore(Bundle savedInstanceState) {

        ViewGroup frame = (ViewGroup) mRootView;
        frame.removeAllViews();

        Context context = mRootView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        frame.addView(inflater.inflate(getLayoutId(), null));

        onInitializeActivity();

        onThemeChanged();

        configureLiveVideos(context);
    }

    /**
     * Draws whatever event came with the intent, before any network reply, then builds the
     * game-feed pager. Only after that does the base class run its own post-create step.
     */
    @Override
    public void onCreateAfter(Bundle savedInstanceState) {
        updateGame(false);
        onCreateGameFeed();

        super.onCreateAfter(savedInstanceState);
    }


    /**
     * Resuming clears the pause flag and asks for fresh details after 500 ms. From here on,
     * bOnResumeFinished makes every tab change count as manual, including the ones setDefaultTab
     * triggers.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;

        bVideoStarted = false;
        getGameDetails(500);

        bOnResumeFinished = true;

        // The bell shows "on" when the key "eventId-league" (e.g. "123-abc") is a watchlist item
        // or has team alerts set. The icon is only touched while it is visible.
        if (mEvent != null) {
            Activity activity = getActivity();
            if (activity != null) {
                // show the bell as "on" when the event is on the watchlist or has alerts set
                ImageView icon = (ImageView) activity.findViewById(R.id.ab_watchlist);
                if (icon != null && icon.getVisibility() == View.VISIBLE) {
                    String itemid = mEvent.getID() + "-" + mLeague;
                    int resid = R.drawable.ic_ab_bell;
                    if (Preferences.isWatchlistItem(activity, itemid) || Preferences.teamAlertsSet(activity, itemid)) {
                        resid = R.drawable.ic_ab_bell_on;
                    }
                    icon.setImageResource(resid);
                }
            }
        }
    }

    /**
     * Pausing closes the live-video popup, drops the Torq connection and stops polling. The
     * getGameDetails call in onResume decides again whether to reconnect.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;

        if (mLiveVideoPopup != null) {
            mLiveVideoPopup.dismiss();
            mLiveVideoPopup = null;
        }

        if (torqConnector != null) {
            torqConnector.disconnect();
            torqConnector = null;
        }

        stopAutoUpdate();
    }

    /**
     * Unless the app is purchased, AdInterstitial.onScreenChange runs on leaving, with the stored
     * SESSION_ID as a target parameter. Its other callbacks are ignored.
     */
    @Override
    public void onDestroy() {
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

        // After the base teardown, the push connection is closed, the tweet adapter is destroyed
        // and detached, and each pager's adapter is removed.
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


        // A MYTEAMS_REFRESH broadcast is sent when either team is a schedule favorite. The
        // favorite key is the team id, "-" and the league, e.g. "7-abc".
        boolean bSendTeamsChanged = false;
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

        // Clearing mEvent makes later callbacks that test it, such as the Torq handlers, return
        // early.
        mEvent = null;
    }

    /**
     * Rotation updates the portrait flag and the tweet list padding, and moves each existing pager
     * back to its page. The sponsored-items view is then rebuilt from the first of preview, recap
     * or blog that exists.
     */
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mIsPortrait = Configuration.isPortrait();

        if (mTweetListView != null)
            setTabletMargins(mTweetListView);

        // reselect the default tab of each pager
        if (mGameFeedAdapter != null) {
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
            // Unlike the other two pagers, the actions pager returns to its current page rather
            // than its default page.
            int defIndex = mActionsAdapter.getCurrentItemIndex();
            actionsViewPager.setCurrentItem(defIndex);
            actionsTitleIndicator.setViewPager(actionsViewPager, defIndex);
        }

        if (mEvent != null) {
            if (mEvent.getPreview() != null)
                buildTaboolaView(mEvent.getPreview());
            else if (mEvent.getRecap() != null)
                buildTaboolaView(mEvent.getRecap());
            else if (mEvent.getBlog() != null)
                buildTaboolaView(mEvent.getBlog());
        }
    }


    /**
     * Ad targeting. ADUNITID is the configured "siteIdPrefix", then a league part, then
     * "/gametracker". Soccer uses "natl" when mLeagueInt is 32 and "soccer" otherwise, mLeagueInt
     * 5 uses "cbb", and every other league uses its Constants.leagueDescFromId text: prefix "p/"
     * with text "xyz" gives "p/xyz/gametracker". GAME_ID is added only for a non-empty "cbs-id".
     * Nothing is set while mEvent is null.
     */
    @Override
    public void onSetTargetParams(HashMap<String, String> p) {

        if (mEvent != null) {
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
            if (cbsid.length() > 0)
                p.put("GAME_ID", cbsid);
        }
    }

    /**
     * Adds actions only to a filter that has none yet. The sign-in and sign-out broadcasts are
     * always registered; the ad view broadcasts only on tablet layouts.
     */
    @Override
    public void setReceiverFilters(IntentFilter filter) {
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

    /**
     * Sign-in or sign-out reloads both teams' tweet lists. Any other broadcast whose
     * "1l-package-name" extra equals "com.handmark.sportcaster" resizes the actions field, in
     * landscape only.
     */
    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        if (!isFinishing()) {
            String action = intent.getAction();
            if (action != null && action.equals("com.handmark.sportcaster.TWITTER_SIGNED_IN")) {
                getTimelines(mAwayTeamId, mHomeTeamId);
            } else if (action != null && action.equals("com.handmark.sportcaster.TWITTER_SIGNED_OUT")) {
                getTimelines(mAwayTeamId, mHomeTeamId);
            } else {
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


	/**
	 * Opens the push connection at most once: an existing connector makes the call a no-op. A new
	 * TorqDataQueue is created, and the connector gets callbacks that feed it. The connector then
	 * connects with a state-file URL and a websocket URI chosen by TorqHelper.useProd().
	 */
	private void startTorq() {
		Diagnostics.v(TAG(), "startTorq");
		if (torqConnector != null)
			return;
		torqDataQueue = new TorqDataQueue();
		torqConnector = new TorqConnector(new TorqConnector.IConnectTorq() {

			@Override
			public void onReceivedNewEventForTorq(SportsEvent pufiEvent) {
			}

			@Override
			public void onTorqEventBecomesFinal(SportsEvent pufiFinalEvent) {
				EventController.this.onTorqEventBecomesFinal();
			}

			// The connector reconnects only while the host activity exists and is not finishing.
			@Override
			public boolean shouldReconnect() {
				Activity activity = EventController.this.getActivity();
				return ((activity != null) && (!activity.isFinishing()));
			}

			// Full state file. When pushes are already active, pull-to-refresh is turned off on
			// the UI thread. Parsing is queued behind other work: each "topics" entry that is an
			// object supplies a "topic" and a "body", applied as a full (non-delta) update, and
			// other entries are skipped. stateFileReceived is set even if parsing failed, and a UI
			// redraw follows.
			@Override
			public void onTorqStateFileReceived(final JSONObject object) {
				if (EventController.this.isFinishing() || mEvent == null)
					return;

				if (preventPufiUpdates()) {
					SportCaster.postRunnable(new Runnable() {
						@Override
						public void run() {
							enableRefresh(false);
						}
					});
				}

				// Put the request on the queue
				torqDataQueue.pushRequest(new Runnable() {
					@Override
					public void run() {
						try {
							JSONArray array = object.getJSONArray("topics");
							for (int i = 0; i < array.length(); i++) {

								Object torqTopic = array.get(i);
								if (torqTopic instanceof JSONObject) {
									JSONObject object = array.getJSONObject(i);
									JSONObject body = object
											.getJSONObject("body");

									onTorqTopicUpdated(false, object.getString("topic"), body);
								}
							}
						} catch (Exception e) {
							Diagnostics.e(TAG(), e);
						}
						stateFileReceived = true;
						SportCaster.postRunnable(mUpdateRunnableFromTorq);
					}
				});
			}

			// A pushed message counts only when it has "eventType" "update" and a "body". Anything
			// else is dropped. The body is applied on the queue as a delta.
			@Override
			public void onMessage(JSONObject data) {

				try {
					if (EventController.this.isFinishing() || mEvent == null || data == null)
						return;

					if (data.has("eventType")) {
						final String topic = data.getString("topic");
						final String eventType = data.getString("eventType");
						if ("update".equals(eventType) && data.has("body")) {
							final Object updateBody = data.get("body");

							// Put the request on the queue
							torqDataQueue.pushRequest(new Runnable() {
								@Override
								public void run() {

									// Get current size
									int currSize = torqDataQueue.size();

									// Process control is passed to the child
									if (onTorqTopicUpdated(true, topic, updateBody)) {
										// The redraw is posted only when the topic was recognised
										// and torqDataQueue.size() was 0 when this job started.
										// While more deltas wait, the redraw is left to a later
										// job.
										if (currSize == 0) {
											SportCaster.postRunnable(mUpdateRunnableFromTorq);
										}
									}
								}
							});
						}
					}
				} catch (Exception e) {
					Diagnostics.e(TAG(), e);
				}
			}

			// Unless paused, pull-to-refresh comes back for an event that is not before its start.
			// The connector is dropped so that a later detail fetch may call startTorq again.
			@Override
			public void onTorqDisconnected() {
				if (!isPaused) {
					enableRefresh(!mEvent.isPreEvent());
				}

				if (torqConnector != null) {
					torqConnector.disconnect();
					torqConnector = null;
				}
			}

			@Override
			public void onError(String errorMsg) {
				if (errorMsg != null) {
					final int length = errorMsg.length();
				}
			}

			@Override
			public String TAG() {
				return EventController.this.TAG();
			}

			// Builds the single subscribe command. The getTopicParam(true) text goes between the
			// brackets unchanged, so the text "\"t1\"" gives {"cmd":"subscribe", "topics":["t1"],
			// "noStateFile":true }.
			@Override
			public String[] getSubscribeCommands() {
				String[] commands = new String[1];
				commands[0] = "{\"cmd\":\"subscribe\", \"topics\":["
						+ EventController.this.getTopicParam(true)
						+ "], \"noStateFile\":true }";
				return commands;
			}
		});

		// A topic string of one character or less means there is nothing to subscribe to. The base
		// getTopicParam returns "", so only subclasses that override it connect. The state-file
		// URL is the HTTP base from resources, then "/util/getTorqStateFile?topics=", the topics
		// and "&access_token=" with the token resource.
		String topics = getTopicParam(false);
		if (topics.length() > 1) {
			StringBuilder url = new StringBuilder();
			Context context = getContext();

			String torqWsUri;
			if (TorqHelper.useProd()) {
				url.append(context.getString(R.string.torq_http_uri_prod));
				torqWsUri = context.getString(R.string.torq_ws_uri_prod);
			} else {
				url.append(context.getString(R.string.torq_http_uri_qa));
				torqWsUri = context.getString(R.string.torq_ws_uri_qa);
			}
			url.append("/util/getTorqStateFile?topics=");
			url.append(topics);
			url.append("&access_token=").append(
					context.getString(R.string.torq_napi_token));
			torqConnector
					.doConnect(
							torqWsUri,
							context.getString(R.string.torq_access_token_scores),
							url.toString());
		} else {
			// This is a bug or some other error!
			if (Diagnostics.getInstance().isEnabled())
				Diagnostics.e(TAG(), "No topics to subscribe, no torq connection!");
		}
	}
	/**
	 * Routes one topic by its name. Topics containing "/scoreboard/" update the score. Topics
	 * ending in "/plays", "/ps", "/ts" or "/rosters" hand their array to the event, whether the
	 * body is the array itself or an object holding it under the same key. Returns false only for
	 * an unknown topic, so no redraw is posted for it. A parsing exception is logged and still
	 * returns true. Subclasses may override to handle more topics.
	 */
	protected boolean onTorqTopicUpdated(boolean bDeltaUpdate, String topic, Object body) {
		try {
			// first we check if it is a scoreboard update
			if (topic.contains("/scoreboard/") && (body instanceof JSONObject)) {
				JSONObject scoreBoard = (JSONObject) body;
				if (scoreBoard.has("games")) {
					JSONArray games = scoreBoard.getJSONArray("games");
					for (int i = 0; i < games.length(); i++) {
						JSONObject game = games.getJSONObject(i);
						// Only the game whose TorqHelper.getGameId matches the event's "cbs-id" is
						// applied. The subclass hook receives the resulting update, and a status
						// of 3 afterwards closes the connection.
						String key = TorqHelper.getGameId(game);
						if( key != null ) {
							if( mEvent != null && key.equals( mEvent.getPropertyValue( "cbs-id" ) )) {
								Diagnostics.v(TAG(), "applyTorqScoreboard update" + game);
								TorqScoreboardUpdate update = mEvent.applyTorqScoreBoardUpdate(game);
								onTorqScoreboardUpdate(update);
								// Check if game went final
								if (mEvent.getEventStatus() == 3) {
									Diagnostics.v(TAG(), "event has gone final, closing torq");
									onTorqEventBecomesFinal();
								}
							}
						}
					}
				} else {
					// A scoreboard body without "games" is applied as this event's own scoreboard.
					mEvent.applyTorqScoreBoardUpdate((JSONObject) body);
				}


			} else if (topic.endsWith("/plays")) {
				if (body instanceof JSONObject) {
					onTorqPlaysReceived(bDeltaUpdate, ((JSONObject)body).getJSONArray("plays"));
				} else if (body instanceof JSONArray) {
					onTorqPlaysReceived(bDeltaUpdate, (JSONArray) body);
				}

			} else if (topic.endsWith("/ps")) {
				if (body instanceof JSONObject) {
					onTorqPlayerStatsReceived(bDeltaUpdate, ((JSONObject)body).getJSONArray("ps"));
				} else if (body instanceof JSONArray) {
					onTorqPlayerStatsReceived(bDeltaUpdate, (JSONArray) body);
				}

			} else if (topic.endsWith("/ts")) {
				if (body instanceof JSONObject) {
					onTorqTeamStatsReceived(bDeltaUpdate, ((JSONObject)body).getJSONArray("ts"));
				} else if (body instanceof JSONArray) {
					onTorqTeamStatsReceived(bDeltaUpdate, (JSONArray) body);
				}

			} else if (topic.endsWith("/rosters")) {
				if (body instanceof JSONObject) {
					onTorqRostersReceived(bDeltaUpdate, ((JSONObject)body).getJSONArray("rosters"));
				} else if (body instanceof JSONArray) {
					onTorqRostersReceived(bDeltaUpdate, (JSONArray) body);
				}

			} else {
				if (Diagnostics.getInstance().isEnabled())
					Diagnostics.w(TAG(), "onTorqTopicUpdated unused for " + topic + " delta? " + bDeltaUpdate);
				return false;

			}
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}	
		
		return true;
	}

	// This should be overridden to handle scoreboard updates
	protected void onTorqScoreboardUpdate(TorqScoreboardUpdate update) {}
	
	/**
	 * Clears pending queue work and closes the connection, and does nothing when no connector
	 * exists. It is reached from the connector's final callback, from a scoreboard that reports
	 * status 3, and from an HTTP reply with status 3 when TorqHelper.useProd() is true.
	 */
	private void onTorqEventBecomesFinal() {
		if (torqConnector != null) {
			torqDataQueue.clear();
			torqConnector.disconnect();
			torqConnector = null;
		}
	}

	/**
	 * Plays, team stats, rosters and player stats all go straight to the event, with bDeltaUpdate
	 * telling a delta from a full list. When mEvent is null the data are dropped.
	 */
	private void onTorqPlaysReceived(boolean bDeltaUpdate, JSONArray plays) {
		Diagnostics.v(TAG(), "onTorqPlaysReceived " + plays);
		// Just feed the plays to the event.
		if (mEvent != null) {
			mEvent.applyTorqPlays(bDeltaUpdate, plays);
		}
	}

	private void onTorqTeamStatsReceived(boolean bDeltaUpdate, JSONArray teamStats) {
		Diagnostics.v(TAG(), "onTorqTeamStatsReceived " + teamStats);
		if (mEvent != null) {
			mEvent.applyTorqTeamStats(bDeltaUpdate, teamStats);
		}
	}

	private void onTorqRostersReceived(boolean bDeltaUpdate, JSONArray rosters) {
		Diagnostics.v(TAG(), "onTorqRostersReceived " + rosters);
		if (mEvent != null) {
			mEvent.applyTorqRosters(bDeltaUpdate, rosters);
		}
	}

	private void onTorqPlayerStatsReceived(boolean bDeltaUpdate, JSONArray playerStats) {
		Diagnostics.v(TAG(), "onTorqPlayerStatsReceived " + playerStats);
		if (mEvent != null) {
			mEvent.applyTorqPlayerStats(bDeltaUpdate, playerStats);
		}
	}

	/**
	 * Hook for subclasses that returns the topic list as text placed inside a JSON array.
	 * bForPubbing is true for the websocket subscribe command and false for the state-file URL.
	 * The base returns "", which keeps startTorq from connecting.
	 */
	protected String getTopicParam(boolean bForPubbing, boolean fetchingPersistentStateFile) {
		return "";
	}
	protected String getTopicParam(boolean forPubbing) {
		return getTopicParam(forPubbing, false);
	}

	/**
	 * Reapplies theme colors to the root, the pagers, the feed list and the preview texts, and
	 * recolors the three indicators. It also configures the preview WebView: JavaScript, plugins
	 * on demand, DOM storage, app cache, database, and the clients defined below. Then it redraws
	 * through updateGame(false). It first runs from onCreateBefore, so the WebView has these
	 * settings before any highlight is loaded.
	 */
	@Override
	public void onThemeChanged() {
		ThemeHelper.setBackgroundColor(mRootView);
		ThemeHelper.setCardBackgroundColor(actionsViewPager);
		ThemeHelper.setCardBackgroundColor(gameinfoViewPager);
		ThemeHelper.setCardBackgroundColor(gamefeedViewPager);
		ThemeHelper.setCardBackgroundColor(mGamefeedListView);

		setThemeColors();

		View preview = findViewById(R.id.game_details_preview);
		if (preview != null) {
			ThemeHelper.setCardBackgroundColor(preview);
			Typeface tf = Configuration.getProximaNovaRegFont();
			TextView tv = ((TextView) preview.findViewById(R.id.preview_message));
			tv.setTypeface(tf);
			ThemeHelper.setPrimaryTextColor(tv);
			tf = Configuration.getProximaNovaExtraBoldFont();
			tv = ((TextView) preview.findViewById(R.id.preview_author));
			tv.setTypeface(tf);
			ThemeHelper.setPrimaryTextColor(tv);
			tf = Configuration.getProximaNovaRegFont();
			tv = ((TextView) preview.findViewById(R.id.preview_position));
			tv.setTypeface(tf);
			ThemeHelper.setAccentTextColor(tv);
			tf = Configuration.getProximaNovaRegFont();
			tv = ((TextView) preview.findViewById(R.id.preview_timestamp));
			tv.setTypeface(tf);
			ThemeHelper.setSecondaryTextColor(tv);
			tf = Configuration.getProximaNovaExtraBoldFont();
			tv = ((TextView) preview.findViewById(R.id.preview_title));
			tv.setTypeface(tf);
			ThemeHelper.setPrimaryTextColor(tv);
			WebView webview = (WebView) preview.findViewById(R.id.webview_instance);
			webview.getSettings().setJavaScriptEnabled(true);
			webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
			webview.getSettings().setDomStorageEnabled(true);
			webview.getSettings().setAppCacheEnabled(true);
			webview.getSettings().setDatabaseEnabled(true);
			webview.setWebViewClient(new MyWebViewClient());
			webview.setWebChromeClient(new MyWebChromeClient());
			// WebView database storage goes to the app-private "database" directory.
			String databasePath = webview.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
			webview.getSettings().setDatabasePath(databasePath);
			ThemeHelper.setCardBackgroundColor(webview);
		}

		if (actionsTitleIndicator != null) {
			actionsTitleIndicator.setSelectedColor(ThemeHelper
					.getColor(4));
			actionsTitleIndicator.setTextColor(ThemeHelper
					.getColor(3));
		}
		if (gameinfoTitleIndicator != null) {
			gameinfoTitleIndicator.setSelectedColor(ThemeHelper
					.getColor(4));
			gameinfoTitleIndicator.setTextColor(ThemeHelper
					.getColor(3));
		}
		if (gamefeedTitleIndicator != null) {
			gamefeedTitleIndicator.setSelectedColor(ThemeHelper
					.getColor(4));
			gamefeedTitleIndicator.setTextColor(ThemeHelper
					.getColor(3));
		}
		updateGame(false);
	}

	/**
	 * Pull-to-refresh reloads the tweet and game-feed lists and requests details at once.
	 * getGameDetails ends the spinner when the request completes, or after 100 ms when pushes make
	 * the request unnecessary.
	 */
	@Override
	public void refresh(SwipeRefreshLayout refreshLayout) {
		super.refresh(refreshLayout);
		if (mTweetAdapter != null) {
			mTweetAdapter.refresh();
		}
		if (mFeedAdapter != null) {
			mFeedAdapter.refresh();
		}
		getGameDetails(0);
	}
	
	/**
	 * Wires the action-bar icons, pagers, indicators and the top tab group, then selects the first
	 * tab. The font-size icon starts hidden; the tab listener shows it only on the preview tab of
	 * x-large devices.
	 */
	protected void onInitializeActivity() {
    	RadioButton rTab0 = (RadioButton)findViewById(R.id.tab0);
    	RadioButton rTab1 = (RadioButton)findViewById(R.id.tab1);
    	RadioButton rTab2 = (RadioButton)findViewById(R.id.tab2);
    	RadioButton rTab3 = (RadioButton)findViewById(R.id.tab3);
    	View icon = enableIcon(R.id.ab_fontsize, false);
    	if (mIsXLargeDevice && icon != null) {
    		icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// Each tap moves to the next size and wraps: 16, 18, 20, 22, 24, then 16
					// again. The choice is saved, applied in dip to the plain preview text, and
					// set as the WebView's default font size.
					mFontSizeIndex++;
					if(mFontSizeIndex >= mFontSizes.length){
						mFontSizeIndex = 0;
					}
					mTextSize = mFontSizes[mFontSizeIndex];
					Preferences.setSimplePref("default-font-size", mTextSize);
					TextView tv = (TextView) findViewById(R.id.preview_message);
					if (tv != null) {
						tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
					}
					WebView webview = (WebView) findViewById(R.id.webview_instance);
					if (webview != null) {
						webview.getSettings().setDefaultFontSize(mTextSize);
					}
				}
    		});
    		// Long-clicks on each action icon show a small tooltip naming it.
    		icon.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(final View v) {
	                QuickActionTip tip = new QuickActionTip(v, "Font Size");
	                tip.show();
					return true;
				}
    		});
    	}
    	
    	// The alerts bell is set up only when BillingUtils.isAmazonDistribution is false. Its
    	// click opens the event-alerts prompt and passes this controller, which implements the
    	// dismiss listener, so onDismiss refreshes the bell afterwards.
    	boolean isAmazon = BillingUtils.isAmazonDistribution(getContext());
    	if (!isAmazon) {
	        icon = enableIcon(R.id.ab_watchlist, true);
	    	if (icon != null) {
	    		icon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						try {
							if (mEvent != null) {
								SettingsActivity.promptForEventAlerts(getActivity(), EventController.this, mLeague, mEvent.getID(), false, omnitureData);
							}
						} catch (Exception e) {
							Diagnostics.e(TAG(), e);
						}
					}
	    		});
	    		icon.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(final View v) {
		                QuickActionTip tip = new QuickActionTip(v, "Event Notifications");
		                tip.show();
						return true;
					}
	    		});
	    	}
    	}
    		
    	// The tickets link carries the upper-case league text, the home team's "cbs-abbreviation",
    	// and only the date part of the start time: the text before the first 'T', or the whole
    	// value if there is none. Any exception is logged and nothing opens.
    	icon = enableIcon(R.id.ab_tickets, false);
    	if (icon != null) {
    		icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					try {
						StringBuilder sbUrl = new StringBuilder("https://www.ticketcity.com/cbs-redirect.aspx?league=");
						sbUrl.append(Constants.leagueDescFromId(mLeagueInt).toUpperCase());
						sbUrl.append("&team1=");
						sbUrl.append(mHomeTeam.getPropertyValue("cbs-abbreviation"));
						sbUrl.append("&date=");
						String date = mEvent.getStartDateTime();
						int idx = date.indexOf("T");
						if (idx != -1) {
							date = date.substring(0, idx);
						}
						sbUrl.append(date);
						sbUrl.append("&utm_source=cbssportsmobile&utm_medium=partners&utm_campaign=cbsmobileapp");

						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sbUrl.toString()));
						v.getContext().startActivity(intent);
					} catch (Exception e) {
						Diagnostics.e(TAG(), e);
					}
				}
    		});
    		icon.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(final View v) {
	                QuickActionTip tip = new QuickActionTip(v, "Buy Tickets");
	                tip.show();
					return true;
				}
    		});
    	}    	
    	
        // The saved size selects the starting index. A saved value not in mFontSizes leaves the
        // index at 0 while mTextSize keeps that value, so the first tap moves to 18.
        mTextSize = Preferences.getSimplePref("default-font-size", 16); 
		for(int i = 0; i < mFontSizes.length; i++){
			if(mFontSizes[i] == mTextSize){
				mFontSizeIndex = i;
				break;
			}
		}
		TextView tv = (TextView) findViewById(R.id.preview_message);
		tv.setTextSize(mTextSize);
    	
    	if (mIsXLargeDevice) {
        	rTab0.setTextSize(18);
        	rTab1.setTextSize(18);
        	rTab2.setTextSize(18);
        	rTab3.setTextSize(18);
        }
    	
		TextView tv1 = (TextView)getActivity().findViewById(R.id.title);
		if (tv1 != null) {
			tv1.setTypeface(Configuration.getProximaNovaRegFont());
		}
		
		// Each indicator is bound to its pager and gets the regular font and 20 dip title padding.
		// Its top padding is 4 instead of 8 when mScreenWidth is under 400.
		actionsViewPager = (TvViewPager) findViewById(R.id.actions_view_pager);
		actionsTitleIndicator = (TitlePageIndicator)findViewById(R.id.actions_titles);
		if (actionsTitleIndicator != null) {
			if (mScreenWidth < 400) {
				actionsTitleIndicator.setTopPadding(4);
			} else {
				actionsTitleIndicator.setTopPadding(8);
			}
			actionsTitleIndicator.setViewPager(actionsViewPager);
			actionsTitleIndicator.setTypeface(Configuration.getProximaNovaRegFont());
			actionsTitleIndicator.setTitlePadding(Utils.getDIP(20));
			// Page changes in the actions pager are passed to onActionsPageSelected for
			// subclasses.
			actionsTitleIndicator.setOnPageChangeListener(new TvViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(final int position) {
					onActionsPageSelected(position);
				}
			});
		}
		
		gameinfoViewPager = (TvViewPager) findViewById(R.id.gameinfo_view_pager);
		gameinfoTitleIndicator = (TitlePageIndicator)findViewById(R.id.gameinfo_titles);
		if (gameinfoTitleIndicator != null) {
			if (mScreenWidth < 400) {
				gameinfoTitleIndicator.setTopPadding(4);
			} else {
				gameinfoTitleIndicator.setTopPadding(8);
			}
			gameinfoTitleIndicator.setViewPager(gameinfoViewPager);
			gameinfoTitleIndicator.setTypeface(Configuration.getProximaNovaRegFont());
			gameinfoTitleIndicator.setTitlePadding(Utils.getDIP(20));
			gameinfoTitleIndicator.setOnPageChangeListener(new TvViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(final int position) {
					// The footer color follows the page. Page 0 uses the away color and page 2 the
					// home color, swapped for soccer, where the home team is shown first. Other
					// pages use a fixed color picked by dark or light theme.
					if (position == 0) {
						if (Constants.isSoccerLeague(mLeagueInt))
							gameinfoTitleIndicator.setFooterColor(mHomeColorInt);
						else
							gameinfoTitleIndicator.setFooterColor(mAwayColorInt);
					} else if (position == 2) {
						if (Constants.isSoccerLeague(mLeagueInt))
							gameinfoTitleIndicator.setFooterColor(mAwayColorInt);
						else
							gameinfoTitleIndicator.setFooterColor(mHomeColorInt);
					} else {
						if (ThemeHelper.isDarkTheme()) {
							gameinfoTitleIndicator.setFooterColor(Color.rgb(63, 112, 160));
						} else {
							gameinfoTitleIndicator.setFooterColor(Color.rgb(7, 31, 70));
						}
					}					
				}
			});
		}
		
		gamefeedViewPager = (TvViewPager) findViewById(R.id.gamefeed_view_pager);
		gamefeedTitleIndicator = (TitlePageIndicator)findViewById(R.id.gamefeed_titles);
		if (gamefeedTitleIndicator != null) {
			if (mScreenWidth < 400) {
				gamefeedTitleIndicator.setTopPadding(4);
			} else {
				gamefeedTitleIndicator.setTopPadding(8);
			}
			gamefeedTitleIndicator.setViewPager(gamefeedViewPager);
			gamefeedTitleIndicator.setTypeface(Configuration.getProximaNovaRegFont());
			gamefeedTitleIndicator.setTitlePadding(Utils.getDIP(20));
		}
    	
    	final RadioGroup rTabs = (RadioGroup)findViewById(R.id.radiogroup);

    	// Handles every top-tab change. All four tabs are reset to dim text and the regular face,
    	// the checked tab is highlighted, and its panel replaces the previous one. The HUD shows
    	// only for the conversation and tracker tabs, and the overflow menu is rebuilt. An
    	// analytics state is tracked only when entering a tab from another one, except the first
    	// tab, which tracks on every check.
    	rTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final RadioGroup group, final int checkedid) {
				try {
					int prevTopTabId = mCurTopTabId;
					View hud_container = findViewById(R.id.hud_container);
					
					// Once onResume has finished, any check change marks the tab choice as manual,
					// including programmatic ones.
					if( bOnResumeFinished )
				        bManualTabChange = true;
					
					rTab0.setTextColor(Color.argb(0x99, 0xff, 0xff, 0xff));
					rTab1.setTextColor(Color.argb(0x99, 0xff, 0xff, 0xff));
					rTab2.setTextColor(Color.argb(0x99, 0xff, 0xff, 0xff));
					rTab3.setTextColor(Color.argb(0x99, 0xff, 0xff, 0xff));

					rTab0.setTypeface(Configuration.getProximaNovaRegFont());
					rTab1.setTypeface(Configuration.getProximaNovaRegFont());
					rTab2.setTypeface(Configuration.getProximaNovaRegFont());
					rTab3.setTypeface(Configuration.getProximaNovaRegFont());

					String omnitureTag = null;
					if (checkedid == R.id.tab0) {
						//Preview/Recap Tab
						if(mIsPreview){
							omnitureTag = "gametracker preview";
						} else {
							omnitureTag = "gametracker recap";
						}
						rTab0.setTextColor(Color.WHITE);
						rTab0.setTypeface(Configuration.getProximaNovaSboldFont());
						if (mIsXLargeDevice) {
							enableIcon(R.id.ab_fontsize, true);
						}
												
						hud_container.setVisibility(View.GONE);
						
						mCurTopTabId = R.id.game_details_preview;
						
					} else if (checkedid == R.id.tab1) {
						//Conversation/Tweets Tab
						if(mAwayTeam != null && findViewById(R.id.away_logo) != null)
							findViewById(R.id.away_logo).setOnLongClickListener(mOnClickAwayTeam);
						// Only the conversation tab lets logo long-clicks toggle a team's tweets;
						// the tracker tab removes those listeners again.
						if(mHomeTeam != null && findViewById(R.id.home_logo) != null)
							findViewById(R.id.home_logo).setOnLongClickListener(mOnClickHomeTeam);

						if(mCurTopTabId != R.id.game_details_conversation) {
							omnitureTag = "gametracker tweets";
						}
						rTab1.setTextColor(Color.WHITE);
						rTab1.setTypeface(Configuration.getProximaNovaSboldFont());
						enableIcon(R.id.ab_fontsize, false);
												
						hud_container.setVisibility(View.VISIBLE);
						
						mCurTopTabId = R.id.game_details_conversation;
					} else if (checkedid == R.id.tab2) {
						/* Game Tracker */
						if(findViewById(R.id.away_logo) != null)
							findViewById(R.id.away_logo).setOnLongClickListener(null);
						if(findViewById(R.id.home_logo) != null)
							findViewById(R.id.home_logo).setOnLongClickListener(null);
						rTab2.setTextColor(Color.WHITE);
						rTab2.setTypeface(Configuration.getProximaNovaSboldFont());
						enableIcon(R.id.ab_fontsize, false);
												
						hud_container.setVisibility(View.VISIBLE);

						if(mCurTopTabId != R.id.game_details_gametracker) {
							omnitureTag = "gametracker gametracker";
						}
						mCurTopTabId = R.id.game_details_gametracker;
					} else if (checkedid == R.id.tab3) {
						// The stats tab is tagged "gameinfo" before the event starts and
						// "boxscore" afterwards.
						if(mCurTopTabId != R.id.game_details_stats){
							if (mEvent != null && mEvent.isPreEvent()) {
								omnitureTag = "gametracker gameinfo";
							} else {
								omnitureTag = "gametracker boxscore";
							}
						}
						rTab3.setTextColor(Color.WHITE);
						rTab3.setTypeface(Configuration.getProximaNovaSboldFont());
						enableIcon(R.id.ab_fontsize, false);
												
						hud_container.setVisibility(View.GONE);

						mCurTopTabId = R.id.game_details_stats;
					}

					// The analytics record carries the event's "cbs-id", or its id when that is
					// empty, and a name "Away City at Home City". A missing team leaves its side
					// blank, e.g. " at Home City".
					if (omnitureTag != null) {
						omnitureData = OmnitureData.newInstance(omnitureTag, mLeague);
						if (mEvent != null) {
							String eventid = mEvent.getPropertyValue("cbs-id");
							if (eventid.length() == 0) {
								eventid = mEvent.getID();
							}
							omnitureData.setEventId(eventid);
							
							String eventName = "";
							if (eventName.length() == 0) {
								if (mAwayTeam != null) {
									eventName = mAwayTeam.getCityName();
								}

								eventName = eventName + " at ";

								if (mHomeTeam != null) {
									eventName = eventName + mHomeTeam.getCityName();
								}
							}
							omnitureData.setEventName(eventName);
						}

						omnitureData.trackState();
					}
					
					// A previous id of -1 means no panel was shown yet, so nothing is hidden.
					if(prevTopTabId != -1)
						findViewById(prevTopTabId).setVisibility(View.GONE);
					
					if(mCurTopTabId != -1)
						findViewById(mCurTopTabId).setVisibility(View.VISIBLE);
					
					// A throwaway popover collects the overflow items only to decide whether the
					// overflow button is shown.
					QuickActionPopover qa = new QuickActionPopover(group);
		        	onAddOverflowItems(qa);
		        	enableOverflow(qa.getActionItemCount() > 0);
				} catch (Exception e) {
					Diagnostics.e(TAG(), e);
				}
			}
    	});
    	// Team colors must exist before the first tab selection. clearCheck comes first because
    	// RadioGroup.check on the id that is already checked does not notify, and setDefaultTab's
    	// check must reach the listener.
    	updateTeamColors();
    	rTabs.clearCheck();
    	setDefaultTab();
    }

	protected void onCreateGameFeed() {
		updateGameFeed();
	}
 

    private void setThemeColors() {
        this.cFinalStatus = ThemeHelper.getColor(4);
        this.cLiveStatus = ThemeHelper.getColor(6);
    }

	/**
	 * Chooses the top tab from the event unless the user has picked one. Tab 0 reads PREVIEW or
	 * RECAP (RECAP wins when both exist), and the tweets tab hides when neither team has tweets. A
	 * live event opens the tracker tab when it has actions and the provider is "cbs-sports" or
	 * "stats-pbp", the league is soccer, or mLeagueInt is 1; otherwise box score. Before the
	 * start: preview or stats; afterwards: recap or stats. After a manual choice, the tab matching
	 * mCurTopTabId is checked again.
	 */
	protected void setDefaultTab(){
		final RadioGroup rTabs = (RadioGroup)findViewById(R.id.radiogroup);
		if (!isFinishing() && rTabs != null && !bManualTabChange) {
			
			if (mEvent != null && mEvent.hasPreview()) {
				RadioButton tab0 = (RadioButton)findViewById(R.id.tab0);
				if (tab0 != null) {
					tab0.setText("PREVIEW");
					tab0.setVisibility(View.VISIBLE);
				}
			}
			
			if (mEvent != null && mEvent.hasRecap()) {
				RadioButton tab0 = (RadioButton)findViewById(R.id.tab0);
				if (tab0 != null) {
					tab0.setText("RECAP");
					tab0.setVisibility(View.VISIBLE);
				}
			}
			
			if (mHomeTeam != null && mAwayTeam != null) {
				RadioButton tab1 = (RadioButton)findViewById(R.id.tab1);
				if (!mHomeTeam.hasTweets() && !mAwayTeam.hasTweets()) {
					tab1.setVisibility(View.GONE);
				} else {
					tab1.setVisibility(View.VISIBLE);
				}
			}

			// mEventFrom 2 triggers a single live-video list request. On a non-error reply with a
			// live activity, the live-video buttons are rebuilt on the UI thread.
			if (mEventFrom == 2 && !requestedLiveVideo) {
				requestedLiveVideo = true;
				HttpRequestListener listener = new HttpRequestListener() {
							@Override
							public void onFinishedProgress(final ServerBase ps, final int completionCode) {
								if (!ps.isResponseError() && getActivity() != null) {
									getActivity().runOnUiThread(new Runnable() {
										@Override
										public void run() {
											configureLiveVideos(getActivity());
										}
									});
								}
							}

							@Override
							public void onStartProgress(final ServerBase ps) {
							}
						};

				RunnableManager.getInstance().pushRequest(new PufiLiveVideo(listener));
			}

			if (mEvent != null && mEvent.isLive()){
				String provider = mEvent.getActionsProvider();
				int count = mEvent.getEventActionsCount();
				if(count > 0 && (provider.equals("cbs-sports") || provider.equals("stats-pbp") || Constants.isSoccerLeague(mLeagueInt) || mLeagueInt == 1)){
					rTabs.check(R.id.tab2);
				} else {
					rTabs.check(R.id.tab3);
				}
			}else if (mEvent != null && mEvent.isPreEvent()){
				if(mEvent.hasPreview()){
					mIsPreview = true;
					rTabs.check(R.id.tab0);
				} else {
					rTabs.check(R.id.tab3);
				}
			}else if (mEvent != null && mEvent.hasRecap()){
				mIsPreview = false;
				rTabs.check(R.id.tab0);
			} else {
				rTabs.check(R.id.tab3);
			}
		} else if (rTabs != null) {
			if(mCurTopTabId == R.id.game_details_preview)
				rTabs.check(R.id.tab0);
			else if(mCurTopTabId == R.id.game_details_conversation)
				rTabs.check(R.id.tab1);
			else if(mCurTopTabId == R.id.game_details_gametracker)
                rTabs.check(R.id.tab2);
			else if(mCurTopTabId == R.id.game_details_stats)
	            rTabs.check(R.id.tab3);
		}
	}
	
	protected void onActionsPageSelected(final int position) {
		//Implementation is handled in subclasses
	}
	
	/**
	 * Reads the "data" string array: index 0 is the start time, 1 and 2 the team ids, 5 the league
	 * code, 6 the event key and 7 the event id. Soccer swaps the team slots, so away comes from
	 * data[2] and home from data[1]. A SportsEvent parceled in the "sportsevent" bundle becomes
	 * the starting event. Without "data", nothing is set.
	 */
	protected void initMemberVarsFromIntent() {
		if (getIntent() == null) {
			Diagnostics.w(TAG(), "getIntent() == null");
			return;
		}
			
		String data[] = getIntent().getStringArrayExtra("data");
		if (data != null) {
			mEventFrom = getIntent().getIntExtra("type", 0);
			mEventDate = Utils.ParseLong(data[0]);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(mEventDate);
		    mLeague = data[5].toLowerCase();
		    mEventKey = data[6];
		    mEventId = data[7];
		    mLeagueInt = Constants.leagueFromCode(mLeague);
		    
			int awayId = 1;
			int homeId = 2;
		    if (Constants.isSoccerLeague(mLeagueInt)) {
		    	awayId = 2;
				homeId = 1;
		    }
			mAwayTeamId = data[awayId];
		    mHomeTeamId = data[homeId];

		    if (mAwayTeamId != null) {
		    	mAwayTeam = Kernel.getDBCacheManager().getTeam(mAwayTeamId, mLeagueInt);
			}
			if (mHomeTeamId != null) {
				mHomeTeam = Kernel.getDBCacheManager().getTeam(mHomeTeamId, mLeagueInt);
			}
			
			Bundle bundle = getIntent().getBundleExtra("sportsevent");
			if (bundle != null) {
				mEvent = (SportsEvent) bundle.getParcelable("sportsevent");
			}
		}		
	}


	/**
	 * Takes the first event from the network when none was set. Each of the two participants that
	 * is a Team goes to the away or home fields by isAwayTeam. The title bar and live-video
	 * buttons are then rebuilt, and for Torq score leagues a push connection is opened or a
	 * persistent state file requested.
	 */
	private void initMemberVarsFromEvent(SportsEvent event) {
		if(event != null) {
			mEvent = event;
			Team team;
			Participant p = event.getParticipantByPosition(0);
			if(p instanceof Team) {
				team = (Team) p;
				if (team.isAwayTeam()) {
					mAwayTeam = team;
					mAwayTeamId = team.getID();
				} else {
					mHomeTeam = team;
					mHomeTeamId = team.getID();
				}
			}

			p = event.getParticipantByPosition(1);
			if(p instanceof Team) {
				team = (Team) p;
				if (team.isAwayTeam()) {
					mAwayTeam = team;
					mAwayTeamId = team.getID();
				} else {
					mHomeTeam = team;
					mHomeTeamId = team.getID();
				}
			}

			updateTitleBar();

			configureLiveVideos(getContext());

			if (TorqHelper.isTorqScoresLeague(mLeague)) {
				if (mEvent.shouldConnectToTorq()) {
					startTorq();
				} else if (mEvent.shouldPullPersistentStateFile()) {
					requestPersistentStateFile();
				}
			}
		}
	}

	/**
	 * Hook; the base does nothing.
	 */
	protected void requestPersistentStateFile() { }

	/**
	 * Builds the title. For example, away rank "5", away "AAA" and an unranked home "BBB" give "5
	 * AAA @ BBB", with "5 " at 12 dip and " @ " at 19 dip. Soccer reverses the order and uses " v
	 * " at 21 dip. A rank value of "0" is hidden, and QA or DEV environments get a suffix. Nothing
	 * changes until both teams and the title view exist.
	 */
	private void updateTitleBar(){

		SpannableStringBuilder sb = new SpannableStringBuilder();

		TextView title = (TextView) getActivity().findViewById(R.id.title);
		if(title == null || mHomeTeam == null || mAwayTeam == null)
			return;

		if (Constants.isSoccerLeague(mLeagueInt)) {
			SportsRank homeTeamRank = mHomeTeam.getRank(null);
			if (homeTeamRank != null) {
				String value = homeTeamRank.getPropertyValue("value");
				if (!value.equals("0")) {
					sb.append(value).append(' ');
					sb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(12)), 0, sb.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}

			sb.append(mHomeTeam.getAbbreviatedName());

			int length = sb.length();

			sb.append(" v ");
			sb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(21)), length, sb.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

			SportsRank awayTeamRank = mAwayTeam.getRank(null);

			if (awayTeamRank != null) {
				String value = awayTeamRank.getPropertyValue("value");
				if (!value.equals("0")) {
					length = sb.length();
					sb.append(value).append(' ');
					sb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(12)), length, sb.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}

			sb.append(mAwayTeam.getAbbreviatedName());

			if (Configuration.isQaEnv()) {
				sb.append(" QA");
			} else if (Configuration.isDevEnv()) {
				sb.append(" DEV");
			}
		} else {
			SportsRank awayTeamRank = mAwayTeam.getRank(null);

			if (awayTeamRank != null) {
				String value = awayTeamRank.getPropertyValue("value");
				if (!value.equals("0")) {
					int length = sb.length();
					sb.append(value).append(' ');
					sb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(12)), length, sb.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}

			sb.append(mAwayTeam.getAbbreviatedName());

			int length = sb.length();

			sb.append(" @ ");
			sb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(19)), length, sb.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

			SportsRank rank = mHomeTeam.getRank(null);

			if (rank != null) {
				String value = rank.getPropertyValue("value");
				if (!value.equals("0")) {
					length = sb.length();
					sb.append(value).append(' ');
					sb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(12)), length,sb.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}

			sb.append(mHomeTeam.getAbbreviatedName());

			if (Configuration.isQaEnv()) {
				sb.append(" QA");
			} else if (Configuration.isDevEnv()) {
				sb.append(" DEV");
			}
		}

		title.setText(sb);
	}

	/**
	 * Ends the pull-to-refresh spinner on the UI thread.
	 */
	private void onRefreshComplete() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (refreshLayout != null)
					refreshLayout.setRefreshing(false);
			}
		});
	}

	/**
	 * Requests event details unless a request is already in flight. While pushes cover the event,
	 * no request is made and the spinner is stopped after 100 ms. Otherwise PufiGameDetailsRequest
	 * runs on a new thread with the last ETag, either now or after `delayed` ms, and
	 * bUpdateRunning stays set until the listener runs.
	 */
	private void getGameDetails(int delayed) {
		if(bUpdateRunning) {
			Diagnostics.w(TAG(),"update still running");
			return;
		}

		if(preventPufiUpdates()) {
			Diagnostics.w(TAG(),"connected to torq - dont update");
			mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefreshComplete();
                }
            }, 100);
			return;
		}

		Diagnostics.d(TAG(), "getGameDetails " + mLeague + " " + mEventKey);

		final long start = System.currentTimeMillis();

		final HttpRequestListener listener = new HttpRequestListener() {

			public void onStartProgress(ServerBase ps) {
			}

			// On completion, progress and the busy flag are cleared first. A 200 stores the ETag
			// and TTL and queues the merge. A 304 means nothing changed, so polling restarts and
			// the Torq choice is made again. Other codes only end the request.
			public void onFinishedProgress(final ServerBase ps, int completionCode) {
				if(!isFinishing() && ps != null) {
					long end = System.currentTimeMillis() - start;
					if (Diagnostics.getInstance().isEnabled(4)) {
						Diagnostics.e(TAG(), "finished in " + end + "ms");
					}
					showUpdateProgress(false);
					bUpdateRunning = false;
					onRefreshComplete();

					if(ps.getResponseCode() == 200) {

						final PufiGameDetailsRequest req = (PufiGameDetailsRequest) ps;
						// The reply's TTL becomes the polling interval; a TTL of 0 stops polling
						// at the next startAutoUpdate.
						mETag = req.getETag();
						mTTL = req.getTTL();

						// Created here when no push connection has made one.
						if(torqDataQueue == null) {
							torqDataQueue = new TorqDataQueue();
						}

						torqDataQueue.pushRequest(new Runnable() {
							@Override
							public void run() {

								// On the queue, a final reply (status 3) while
								// TorqHelper.useProd() is true replaces mEvent outright and closes
								// the push connection. Any other reply is merged into the existing
								// event with mergeWithEvent, after which a Torq score league
								// either connects or asks for a state file.
								if(mEvent != null) {
									final SportsEvent updatedEvent = req.getEvent();
									if (updatedEvent != null) {
										if(updatedEvent.getEventStatus() == 3 && TorqHelper.useProd()) {
											mEvent = updatedEvent;
											onTorqEventBecomesFinal();
											if (mEvent.shouldPullPersistentStateFile()) {
												requestPersistentStateFile();
											}
										} else {
											mEvent = updatedEvent.mergeWithEvent(mEvent);
											if (TorqHelper.isTorqScoresLeague(mLeague)) {
												if (mEvent.shouldConnectToTorq()) {
													startTorq();
												} else if (mEvent.shouldPullPersistentStateFile()) {
													requestPersistentStateFile();
												}
											}
										}
									}
								}
								else {
									// With no event yet, the reply initialises the controller on
									// the UI thread. This runOnUiThread call comes before the one
									// for mUpdateRunnable, so the event is set before updateGame
									// runs.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											initMemberVarsFromEvent(req.getEvent());
										}
									});
								}

								runOnUiThread(mUpdateRunnable);
							}
						});
					} else if(ps.getResponseCode() == 304) {
						// not modified since the last ETag
						startAutoUpdate();

						// A 304 makes the same Torq choice as a merge, using the event already
						// held.
						if (TorqHelper.isTorqScoresLeague(mLeague)) {
							if (mEvent.shouldConnectToTorq()) {
								startTorq();
							} else if (mEvent.shouldPullPersistentStateFile()) {
								requestPersistentStateFile();
							}
						}
					}
				}
			}

		};

		// With a delay, the request and the busy flag start only when the posted runnable runs.
		if(delayed > 0) {
		    mHandler.postDelayed(new Runnable()
		    {
				public void run() {
					Diagnostics.d(TAG(), "getGameDetails delayed runnable()");
					showUpdateProgress(true);
				    new Thread(new PufiGameDetailsRequest(listener, mLeague, mEventKey, mETag)).start();
					bUpdateRunning = true;
				}
		    }, delayed);
		}
		else
		{
		    showUpdateProgress(true);
		    new Thread(new PufiGameDetailsRequest(listener, mLeague, mEventKey, mETag)).start();
			bUpdateRunning = true;
		}
			
	}

	/**
	 * Picks each team's line color from its hex "sc:tco", e.g. "1E90FF" parsed in base 16 and
	 * passed through Utils.getColorForLine. A value shorter than 6 characters falls back to gray,
	 * and then to the event participant's color when that is non-empty (away at position 1, home
	 * at position 0).
	 */
	private void updateTeamColors() {
		
		String awayColor = "";
		String homeColor = "";

		if (mAwayTeam != null) {
			awayColor = mAwayTeam.getPropertyValue("sc:tco");
			}

		if (mHomeTeam != null) {
			homeColor = mHomeTeam.getPropertyValue("sc:tco");
		}
			
		if(awayColor == null || awayColor.length() < 6)
		{
			mAwayColorInt = Color.GRAY;
			Team aTeam = null;
			if(mEvent != null) {
				aTeam = (Team) mEvent.getParticipantByPosition(1);
			}
			if(aTeam != null) {
				String color = aTeam.getPropertyValue("sc:tco");
				if(color.length() != 0) {
					mAwayColorInt = Utils.getColorForLine(Integer.parseInt(color, 16));
				}
			}
		}
		else
		{
			mAwayColorInt = Utils.getColorForLine(Integer.parseInt(awayColor, 16));
		}
		
		if(homeColor == null || homeColor.length() < 6)
		{
			mHomeColorInt = Color.GRAY;
			Team hTeam = null;
			if(mEvent != null) {
				hTeam = (Team) mEvent.getParticipantByPosition(0);
			}
			if(hTeam != null) {
				String color = hTeam.getPropertyValue("sc:tco");
				if(color.length() != 0) {
					mHomeColorInt = Utils.getColorForLine(Integer.parseInt(color, 16));
				}
			}
		}
		else
		{
			mHomeColorInt = Utils.getColorForLine(Integer.parseInt(homeColor, 16));
		}
		
	}

	/**
	 * Logo background: pressed, focused or checked logos get a solid fill of the team color, and
	 * idle unchecked ones the empty drawable. StateListDrawable uses the first matching entry, so
	 * the catch-all unchecked entry must stay last.
	 */
	private Drawable getStateDrawableBackground(int color) {
		StateListDrawable list = new StateListDrawable();
		Drawable normal = ContextCompat.getDrawable(getContext(), R.drawable.empty);
		GradientDrawable pressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { color, color });
		int CHECKED = android.R.attr.state_checked;
		int FOCUSED = android.R.attr.state_focused;
		int PRESSED = android.R.attr.state_pressed;

		list.addState(new int[] { CHECKED, PRESSED }, pressed);
		list.addState(new int[] { -CHECKED, PRESSED }, pressed);
		list.addState(new int[] { CHECKED, FOCUSED }, pressed);
		list.addState(new int[] { -CHECKED, FOCUSED }, pressed);
		list.addState(new int[] { CHECKED }, pressed);
		list.addState(new int[] { -CHECKED }, normal);
		return list;
	}

	/**
	 * Builds each team's tweet source. Team data come from the cached team row (gameday_list,
	 * team_hashtag, abb, team_color) or, when no row exists, from the event participant (position
	 * 1 away, 0 home). A hashtag gives a JoinedFaniumList. Otherwise a gameday list that splits on
	 * "/" into exactly two parts gives a JoinedList: "ab/cd" works, "ab/cd/ef" does not. Any
	 * Throwable is logged and ends the call.
	 */
	protected void getTimelines(String away, String home) {
		try {

			Diagnostics.d(TAG(), "getTimelines away=" + away + " home=" + home);

			String awayTwitList = null;
			String homeTwitList = null;
			String awayAbb = null;
			String homeAbb = null;
			String aFaniumHashtag = null;
			String hFaniumHashtag = null;
			String aColor = null;
			String hColor = null;

			Cursor cursor = Kernel.getDBCacheManager().getTeamListCursor(away, mLeagueInt);
			try {
			if (cursor != null && cursor.moveToFirst()) {
				awayTwitList = cursor.getString(cursor.getColumnIndex("gameday_list"));
				aFaniumHashtag = cursor.getString(cursor.getColumnIndex("team_hashtag"));
				awayAbb = cursor.getString(cursor.getColumnIndex("abb"));
				aColor = cursor.getString(cursor.getColumnIndex("team_color"));
				cursor.close();
			} else if (mEvent != null) {
				final Participant p = mEvent.getParticipantByPosition(1);
				if (p != null) {
					awayTwitList = p.getPropertyValue("sc:tgl");
					aFaniumHashtag = p.getPropertyValue("sc:tht");
					aColor = p.getPropertyValue("sc:tco");
					if (p instanceof Team) {
						Team aTeam = (Team) p;
						awayAbb = aTeam.getAbbreviatedName();
					}
				}
			}
			} finally {
				if (cursor != null) cursor.close();
			}

			cursor = Kernel.getDBCacheManager().getTeamListCursor(home, mLeagueInt);
			try {
			if (cursor != null && cursor.moveToFirst()) {
				homeTwitList = cursor.getString(cursor.getColumnIndex("gameday_list"));
				hFaniumHashtag = cursor.getString(cursor.getColumnIndex("team_hashtag"));
				homeAbb = cursor.getString(cursor.getColumnIndex("abb"));
				hColor = cursor.getString(cursor.getColumnIndex("team_color"));
				cursor.close();
			} else if (mEvent != null) {
				final Participant p = mEvent.getParticipantByPosition(0);
				if (p != null) {
					homeTwitList = p.getPropertyValue("sc:tgl");
					hFaniumHashtag = p.getPropertyValue("sc:tht");
					hColor = p.getPropertyValue("sc:tco");
					if (p instanceof Team) {
						Team hTeam = (Team) p;
						homeAbb = hTeam.getAbbreviatedName();
					}
				}
			}
			} finally {
				if (cursor != null) cursor.close();
			}

			ArrayList<Joined> items = new ArrayList<>();

			// soccer lists the home team first, so the list orders swap
			boolean bApinsideOrder = false;

			if (Constants.isSoccerLeague(mLeagueInt)) {
				bApinsideOrder = true;
			}

			// New lists take the current toggle state, so a team that was switched off stays off
			// after a reload.
			if (aFaniumHashtag != null && aFaniumHashtag.length() > 0) {
				aFanium = new JoinedFaniumList(aFaniumHashtag, "Load more " + awayAbb + " tweets", bApinsideOrder);
				aFanium.enabled = mAwayTeamON;
				items.add(aFanium);
			} else if (awayTwitList != null && awayTwitList.length() > 0) {
				final String[] gameday = awayTwitList.split("/");
				if (gameday.length == 2) {
					aGameday = new JoinedList(gameday[0], gameday[1], "Load more " + awayAbb + " tweets", bApinsideOrder);
					aGameday.enabled = mAwayTeamON;
					items.add(aGameday);
				}
			}

			bApinsideOrder = true;

			if (Constants.isSoccerLeague(mLeagueInt)) {
				bApinsideOrder = false;
			}

			if (hFaniumHashtag != null && hFaniumHashtag.length() > 0) {
				hFanium = new JoinedFaniumList(hFaniumHashtag, "Load more " + homeAbb + " tweets", bApinsideOrder);
				hFanium.enabled = mHomeTeamON;
				items.add(hFanium);
			} else if (homeTwitList != null && homeTwitList.length() > 0) {
				final String[] gameday = homeTwitList.split("/");
				if (gameday.length == 2) {
					hGameday = new JoinedList(gameday[0], gameday[1], "Load more " + homeAbb + " tweets", bApinsideOrder);
					hGameday.enabled = mHomeTeamON;
					items.add(hGameday);
				}
			}

			// A missing or short color keeps a fixed default line color. For soccer, the colors
			// reach the adapter home first.
			int aColorInt = -8947849;
			if (aColor != null && aColor.length() >= 6) {
				aColorInt = Utils.getColorForLine(Integer.parseInt(aColor, 16));
			}

			int hColorInt = -8947849;
			if (hColor != null && hColor.length() >= 6) {
				hColorInt = Utils.getColorForLine(Integer.parseInt(hColor, 16));
			}

			// The adapter is created once, themed, given padding and bound to mTweetListView;
			// later calls only replace its items.
			if (mTweetAdapter != null) {
				mTweetAdapter.setItems(items);
			} else {
				mTweetAdapter = new TabletTweetsAdapter(getActivity(), items, omnitureData);
				mTweetAdapter.setOnTweetLoadedListener(tweet_load_listener);
				mTweetAdapter.setLeague(Constants.leagueDescFromId(mLeagueInt));
				Utils.updateListViewTheme(mTweetListView, false, false, true);
				setTabletMargins(mTweetListView);

				mTweetAdapter.setListView(mTweetListView);
			}

			if (Constants.isSoccerLeague(mLeagueInt)) {
				mTweetAdapter.setTeamColors(hColorInt, aColorInt);
			} else {
				mTweetAdapter.setTeamColors(aColorInt, hColorInt);
			}

		} catch(Throwable e) {
			Diagnostics.e(TAG(), e);
		}
	}

	/**
	 * Side padding is 2, 6 or 8 dip by layout size. In landscape it becomes (width - height - 2 *
	 * margin) / 2, less 5 dip on large layouts. At density 1 on a large 1280x800 screen: (1280 -
	 * 800 - 12) / 2 = 234, then 229.
	 */
	public void setTabletMargins(final View listview) {
		if(listview != null) {
			int margins = Utils.getDIP(2);
			if (Configuration.isLargeLayout()) {
				margins = Utils.getDIP(6);
			} else if (Configuration.isXLargeLayout()) {
				margins = Utils.getDIP(8);
			}

			if (Configuration.isLandscape()) {
				margins = (Configuration.getScreenWidth() - Configuration.getScreenHeight() - (margins * 2)) / 2;
				if (Configuration.isLargeLayout()) {
					margins -= Utils.getDIP(5);
				}
			}

			listview.setPadding(margins, 0, margins, 0);
		}
	}

	/**
	 * Replaces the HUD with a fresh inflation of getHudLayoutId(event), then applies the shared
	 * parts and the pre-, mid- or post-event parts. Live events, or the "forceLiveEvent"
	 * preference, get a 98 dip HUD, others 96 dip. A null event gets only the shared parts.
	 */
	private void updateHUD(SportsEvent event, Team aTeam, Team hTeam) {
		try {
			FrameLayout hud_container = (FrameLayout)findViewById(R.id.hud_container);
			if(hud_container != null) {
				hud_container.removeAllViews();

				final View view = LayoutInflater.from(getContext()).inflate(getHudLayoutId(event), hud_container, false);
					
				updateHudCommon(view);

				int hudheight = Utils.getDIP(96);

				if(event != null){
					 if(event.isPreEvent()){
						updateHudPreevent(event, aTeam, hTeam, view);

					}
					else if(event.isLive() || Preferences.getSimplePref("forceLiveEvent", false))
					{
						updateHudMidevent(event, aTeam, hTeam, view);

						hudheight = Utils.getDIP(98);
					}
					else
					{
						updateHudPostevent(event, aTeam, hTeam, view);
					}
				}

				// The HUD always fills the container's width, at the height chosen above.
				hud_container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hudheight));
			}
		} catch(Exception e) {
			Diagnostics.e(TAG(), e);
		}
	}

	/**
	 * Hook that gives the HUD layout for the event's state; subclasses provide it, and the base
	 * returns 0.
	 */
	protected int getHudLayoutId(SportsEvent event) { return 0; }


    /**
     * Shared HUD parts: theme strokes and card color and, except for motor racing and mLeagueInt
     * 29, the team logos, the colored strokes and logo click-through.
     */
    private void updateHudCommon(View hudview) {

        // Top and bottom stroke
        ThemeHelper.setTopStrokeBackgroundColor(hudview.findViewById(R.id.top_stroke));
        ThemeHelper.setBottomStrokeBackgroundColor(hudview.findViewById(R.id.bottom_stroke));
        ThemeHelper.setCardBackgroundColor(hudview);

        if (!Constants.isMotorRacing(mLeagueInt) && mLeagueInt != 29) {
            // Away logo
            ImageView logo = (ImageView) hudview.findViewById(R.id.away_logo);
            String url = TeamHelper.getTeamLogoUrl(getContext(), mLeague, mAwayTeamId, null, 250);
            ImageLoader.displayLogo(new LogoCallback(url, logo), logo, mLeague, true);
            // The touch listener only plays the scale animation on press. It returns false so the
            // click and long-click listeners still fire.
            logo.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale));
                    }
                    return false;
                }
            });

            logo = (ImageView) hudview.findViewById(R.id.home_logo);
            url = TeamHelper.getTeamLogoUrl(getContext(), mLeague,  mHomeTeamId, null, 250);
            ImageLoader.displayLogo(new LogoCallback(url, logo), logo, mLeague, true);
            logo.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale));
                    }
                    return false;
                }
            });

            // Strokes
            hudview.findViewById(R.id.hud_away_stroke).setBackgroundColor(mAwayColorInt);
            hudview.findViewById(R.id.hud_home_stroke).setBackgroundColor(mHomeColorInt);

            // Only a team found in the local cache gets the colored selector. Unless it is an
            // all-star team, its click stores "id-league" as the recent schedule item and opens
            // TeamActivity with no extras.
            Cursor cursor = Kernel.getDBCacheManager().getTeamListCursor(mAwayTeamId, mLeagueInt);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    hudview.findViewById(R.id.away_logo).setBackground(getStateDrawableBackground(mAwayColorInt));

                    String conf = cursor.getString(cursor.getColumnIndex("conference"));
                    if (conf != null) {
                        if (conf.equals("all-star-team")) {
                            bAwayTeamIsAllstar = true;
                        }
                    }

                    if (!bAwayTeamIsAllstar) {
                        hudview.findViewById(R.id.away_logo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String last = mAwayTeamId + "-" + mLeague;
                                Preferences.addScheduleRecentItem(getContext(), last);
                                startActivity(new Intent(getContext(), TeamActivity.class));
                                v.clearAnimation();
                            }
                        });
                    }
                }
                cursor.close();
            }

            cursor = Kernel.getDBCacheManager().getTeamListCursor(mHomeTeamId, mLeagueInt);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    hudview.findViewById(R.id.home_logo).setBackground(getStateDrawableBackground(mHomeColorInt));

                    String conf = cursor.getString(cursor.getColumnIndex("conference"));
                    if (conf != null) {
                        if (conf.equals("all-star-team")) {
                            bHomeTeamIsAllstar = true;
                        }
                    }

                    if (!bHomeTeamIsAllstar) {
                        hudview.findViewById(R.id.home_logo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String last = mHomeTeamId + "-" + mLeague;
                                Preferences.addScheduleRecentItem(getContext(), last);
                                startActivity(new Intent(getContext(), TeamActivity.class));
                                v.clearAnimation();
                            }
                        });
                    }
                }
                cursor.close();
            }
        }
    }

    /**
     * @param hudview HUD view to update
     */
    protected void updateHudPreevent(final SportsEvent event, Team aTeam, Team hTeam, View hudview) {
        //Away Team Record
        TextView away_record = (TextView) hudview.findViewById(R.id.away_record);
        // Pre-event HUD: fonts and colors for records, date, time, network and bottom text. The
        // channel text hides when empty, and one specific channel value swaps the text for a
        // bundled logo image.
        away_record.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setSecondaryTextColor(away_record);

        // Home Team Record
        TextView home_record = (TextView) hudview.findViewById(R.id.home_record);
        home_record.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setSecondaryTextColor(home_record);

        //TextView bottom_box text
        TextView bottom_box_text = (TextView) hudview.findViewById(R.id.bottom_box_text);
        bottom_box_text.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setPrimaryTextColor(bottom_box_text);

        TextView event_time = (TextView) hudview.findViewById(R.id.event_time);
        event_time.setTypeface(Configuration.getProximaNovaBoldFont());
        ThemeHelper.setPrimaryTextColor(event_time);

        TextView event_date = (TextView) hudview.findViewById(R.id.event_date);
        event_date.setTypeface(Configuration.getProximaNovaBoldFont());
        ThemeHelper.setPrimaryTextColor(event_date);

        TextView event_network = (TextView) hudview.findViewById(R.id.event_network);
        event_network.setTypeface(Configuration.getProximaNovaRegFont());
        ThemeHelper.setSecondaryTextColor(event_network);

        //Hide network name if not available
        String network = event.getTVChannel();
        if (network.length() > 0) {
            if (network.equals("CBS")) {
                ImageView cbs_logo = (ImageView) hudview.findViewById(R.id.event_cbs_logo);
                cbs_logo.setImageResource(R.drawable.cbs_logo);
                cbs_logo.setVisibility(View.VISIBLE);
                event_network.setVisibility(View.GONE);
            } else {
                event_network.setText(network);
            }
        } else {
            event_network.setVisibility(View.GONE);
        }

        // Status 4 shows POSTPONED in the live color, with the date in the bottom box and records
        // on the sides. Screens under 500 wide get -20 dip side margins on the logos, mirrored for
        // soccer.
        if (event.getEventStatus() == 4) {
            if (mScreenWidth < 500) {
                if(Constants.isSoccerLeague(mLeagueInt)) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hudview.findViewById(R.id.home_logo).getLayoutParams();
                    params.leftMargin = -Utils.getDIP(20);
                    params = (RelativeLayout.LayoutParams) hudview.findViewById(R.id.away_logo).getLayoutParams();
                    params.rightMargin = -Utils.getDIP(20);
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hudview.findViewById(R.id.away_logo).getLayoutParams();
                    params.leftMargin = -Utils.getDIP(20);
                    params = (RelativeLayout.LayoutParams) hudview.findViewById(R.id.home_logo).getLayoutParams();
                    params.rightMargin = -Utils.getDIP(20);
                }
            }

            event_time.setText("POSTPONED");
            event_time.setTextColor(ThemeHelper.getColor(6));
            event_date.setVisibility(View.GONE);
            event_network.setVisibility(View.GONE);
            bottom_box_text.setText(Utils.formatDateShort(
                    getContext(), event.getStartDate(), true).toUpperCase());
            if (aTeam != null) {
                away_record.setText(aTeam.getRecord());
            }
            if (hTeam != null) {
                home_record.setText(hTeam.getRecord());
            }
        } else {
            // For other statuses, date and time are shown. With both teams known,
            // updateBottomBoxPreevent fills the bottom box and the records.
            event_date.setText(Utils.formatDateShort(
                    getContext(), event.getStartDate(), true).toUpperCase());
            event_time.setText(event.getStartTime());
            if (aTeam != null && hTeam != null) {
                updateBottomBoxPreevent(event, aTeam, hTeam, away_record, home_record,
                        bottom_box_text);
            }
        }
    }

    /**
     * @param hudview HUD view to update
     */
    protected void updateHudPostevent(final SportsEvent event, Team aTeam, Team hTeam, View hudview) {
        //Away Team Score
        TextView away_score = (TextView) hudview.findViewById(R.id.away_score);
        // Post-event HUD. The bottom-box line is the first that applies of: series standing,
        // aggregate result, decided shootout, undecided shootout aggregate, event name, or just
        // the date. Records and the status line follow.
        away_score.setTypeface(Configuration.getProximaNovaBoldFont());
        ThemeHelper.setPrimaryTextColor(away_score);

        //Home Team Score
        TextView home_score = (TextView) hudview.findViewById(R.id.home_score);
        home_score.setTypeface(Configuration.getProximaNovaBoldFont());
        ThemeHelper.setPrimaryTextColor(home_score);

        //Event status
        TextView event_status = (TextView) hudview.findViewById(R.id.event_status);
        event_status.setTypeface(Configuration.getProximaNovaBoldFont());
        TextView event_status_subtext = (TextView) hudview.findViewById(R.id.event_status_subtext);
        event_status_subtext.setTypeface(Configuration.getProximaNovaBoldFont());

        // Away Team Record
        TextView away_record = (TextView) hudview.findViewById(R.id.away_record);
        away_record.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setPrimaryTextColor(away_record);

        // Home Team Record
        TextView home_record = (TextView) hudview.findViewById(R.id.home_record);
        home_record.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setPrimaryTextColor(home_record);

        // Top and bottom box text
        TextView top_box_text = (TextView) hudview.findViewById(R.id.top_box_text);
        top_box_text.setTypeface(Configuration.getProximaNovaRegFont());
        ThemeHelper.setSecondaryTextColor(top_box_text);
        TextView bottom_box_text = (TextView) hudview.findViewById(R.id.bottom_box_text);
        bottom_box_text.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setSecondaryTextColor(bottom_box_text);

        // fix layout for small screens
        if ((mLeagueInt == 4 || mLeagueInt == 5) && mScreenWidth < 500) {
            // Leagues 4 and 5 on screens under 500 wide get -50 dip side margins on the logos.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hudview
                    .findViewById(R.id.away_logo).getLayoutParams();
            params.leftMargin = -Utils.getDIP(50);
            params = (RelativeLayout.LayoutParams) hudview.findViewById(
                    R.id.home_logo).getLayoutParams();
            params.rightMargin = -Utils.getDIP(50);
        }

        if (aTeam != null) {
            away_score.setText(aTeam.getScore());
        }
        if (hTeam != null) {
            home_score.setText(hTeam.getScore());
        }

        long dt = event.getStartDate();
        int aSeriesWins = 0;
        int hSeriesWins = 0;
        boolean bAwayWon = false;
        boolean bHomeWon = false;
        String event_name = event.getPropertyValue("event-name");
        String agg_outcome = null;
        if (aTeam != null) {
            agg_outcome = aTeam.getPropertyValue("aggregate-outcome");
        }
        String so_outcome = mAwayTeam.getPropertyValue("shootout-outcome");
        String event_number = event.getPropertyValue("event-number");
        // The event name gains the game number: "Finals" and "5" give "Finals GAME 5".
        if (event_number.length() > 0 && event_name.length() > 0) {
            event_name += " GAME " + event_number;
        }

        SportsOutcomeTotal ot = null;
        if (aTeam != null) {
            ot = aTeam.getOutcomeTotal("series");
        }
        if (ot != null) {
            aSeriesWins = Utils.ParseInteger(ot.getWins());
            bAwayWon = ot.getStreakType().equals("clinched");
        }
        if (hTeam != null) {
            ot = hTeam.getOutcomeTotal("series");
        }
        if (ot != null) {
            hSeriesWins = Utils.ParseInteger(ot.getWins());
            bHomeWon = ot.getStreakType().equals("clinched");
        }

        StringBuilder sb = new StringBuilder();
        // Series standing, used when either side has series wins. It shows the leader's
        // abbreviation, "Wins" once the streak type is "clinched" or "Leads" otherwise, then the
        // leader's wins first. Away 3 clinched against home 1 gives "FINALS GAME 5: AAA WINS 3 -
        // 1" after upper-casing. The date moves to the top box.
        if (aSeriesWins > 0 || hSeriesWins > 0) {
            if (event_name.length() > 0) {
                sb.append(event_name);
                sb.append(": ");
            }
            if (aSeriesWins > hSeriesWins) {
                if (aTeam != null) {
                    sb.append(aTeam.getAbbreviatedName());
                }
                if (bAwayWon) {
                    sb.append(" Wins ");
                } else {
                    sb.append(" Leads ");
                }
                sb.append(aSeriesWins);
                sb.append(" - ");
                sb.append(hSeriesWins);
            } else if (aSeriesWins < hSeriesWins) {
                if (hTeam != null) {
                    sb.append(hTeam.getAbbreviatedName());
                }
                if (bHomeWon) {
                    sb.append(" Wins ");
                } else {
                    sb.append(" Leads ");
                }
                sb.append(hSeriesWins);
                sb.append(" - ");
                sb.append(aSeriesWins);
            } else {
                sb.append("Series tied ");
                sb.append(aSeriesWins);
                sb.append(" - ");
                sb.append(hSeriesWins);
            }

            ThemeHelper.setPrimaryTextColor(bottom_box_text);
            bottom_box_text.append(sb.toString().toUpperCase());
            top_box_text.setText(Utils.formatDateShort(
                    getContext(), dt, true).toUpperCase());
            top_box_text.setVisibility(View.VISIBLE);
        } else if (agg_outcome != null && (agg_outcome.equals("win")
                || agg_outcome.equals("loss"))) {
            // Aggregate result, home total first. When the totals are equal the away-goals winner
            // is named, e.g. "AGG. 2 - 2, AAA WINS AWAY GOALS", picking the away team when its
            // event outcome is 1, and the event-name prefix is dropped.
            int a_score = Utils.ParseInteger(aTeam.getPropertyValue("score-aggregate"));
            int h_score = 0;
            if (hTeam != null) {
                h_score =  Utils.ParseInteger(hTeam.getPropertyValue("score-aggregate"));
            }
            boolean outcomeBasedOnAwayGoals = a_score == h_score;

            if (!outcomeBasedOnAwayGoals && event_name.length() > 0) {
                sb.append(event_name);
                sb.append(": ");
            }
            sb.append("AGG. ");
            sb.append(h_score);
            sb.append(" - ");
            sb.append(a_score);
            if (outcomeBasedOnAwayGoals) {
                sb.append(", ");
                if (aTeam.getEventOutcome() == 1) {
                    sb.append(aTeam.getAbbreviatedName());
                } else if(hTeam != null) {
                    sb.append(hTeam.getAbbreviatedName());
                }
                sb.append(" WINS AWAY GOALS");
            }
            ThemeHelper.setPrimaryTextColor(bottom_box_text);
            bottom_box_text.append(sb.toString().toUpperCase());
            top_box_text.setText(Utils.formatDateShort(
                    getContext(), dt, true).toUpperCase());
            top_box_text.setVisibility(View.VISIBLE);
        }
        else if (so_outcome.equals("win") || so_outcome.equals("loss")) {
            // A decided shootout shows only the event name. An undecided one shows the name and
            // the aggregate, home first. Otherwise the event name alone, or just the date.
            if (event_name.length() > 0) {
                sb.append(event_name);
            }
            ThemeHelper.setPrimaryTextColor(bottom_box_text);
            bottom_box_text.append(sb.toString().toUpperCase());
            top_box_text.setText(Utils.formatDateShort(
                    getContext(), dt, true).toUpperCase());
            top_box_text.setVisibility(View.VISIBLE);
        }
        else if (so_outcome.equals("undecided")) {
            if (event_name.length() > 0) {
                sb.append(event_name);
                sb.append(": ");
            }
            sb.append("AGG. ");
            if (hTeam != null) {
                sb.append(hTeam.getPropertyValue("score-aggregate"));
            }
            sb.append(" - ");
            if (aTeam != null) {
                sb.append(aTeam.getPropertyValue("score-aggregate"));
            }
            ThemeHelper.setPrimaryTextColor(bottom_box_text);
            bottom_box_text.append(sb.toString().toUpperCase());
            top_box_text.setText(Utils.formatDateShort(
                    getContext(), dt, true).toUpperCase());
            top_box_text.setVisibility(View.VISIBLE);
        } else if (event_name.length() > 0) {
            ThemeHelper.setPrimaryTextColor(bottom_box_text);
            bottom_box_text.append(event_name.toUpperCase());
            top_box_text.setText(Utils.formatDateShort(
                    getContext(), dt, true).toUpperCase());
            top_box_text.setVisibility(View.VISIBLE);
        } else {
            bottom_box_text.setText(Utils.formatDateShort(
                    getContext(), dt, true).toUpperCase());
        }

        // show the records outside the postseason,
        // unless a soccer event has a name to show
        if (!event.isPostSeason() &&
                (event_name.length() == 0 || !Constants.isSoccerLeague(mLeagueInt))) {
            if (aTeam != null) {
                away_record.setText(aTeam.getRecord());
            }
            if (hTeam != null) {
                home_record.setText(hTeam.getRecord());
            }
        }

        // Status label: 6 CANCELED, 5 RESCHEDULED, 4 POSTPONED and 10 SUSPENDED, in the live
        // color. Anything else shows FINAL in cFinalStatus. A decided shootout where either side
        // scored adds a small second line, home first, e.g. "FINAL\nPK 4 - 3".
        if (event.getEventStatus() == 6) {
            event_status.setText("CANCELED");
            event_status.setTextColor(ContextCompat.getColor(getContext(), R.color.text_live));
        } else if (event.getEventStatus() == 5) {
            event_status.setText("RESCHEDULED");
            event_status.setTextColor(ContextCompat.getColor(getContext(), R.color.text_live));
        } else if (event.getEventStatus() == 4) {
            event_status.setText("POSTPONED");
            event_status.setTextColor(ContextCompat.getColor(getContext(), R.color.text_live));
        } else {
            if (event.getEventStatus() == 10) {
                event_status.setText("SUSPENDED");
                event_status.setTextColor(ContextCompat.getColor(getContext(), R.color.text_live));
                event_status_subtext.setTextColor(ContextCompat.getColor(getContext(), R.color.text_live));
            } else {
                SpannableStringBuilder eventLine = new SpannableStringBuilder("FINAL");
                if (so_outcome.equals("win") || so_outcome.equals("loss")) {
                    int a_score = 0;
                    if (aTeam != null) {
                        a_score = Utils.ParseInteger(aTeam.getPropertyValue("goals-shootout"));
                    }
                    int h_score = 0;
                    if (hTeam != null) {
                        h_score= Utils.ParseInteger(hTeam.getPropertyValue("goals-shootout"));
                    }

                    if (a_score > 0 || h_score > 0) {
                        int pos = eventLine.length();
                        eventLine.append("\nPK ");
                        eventLine.append(String.valueOf(h_score));
                        eventLine.append(" - ");
                        eventLine.append(String.valueOf(a_score));
                        TextAppearanceSpan span = new TextAppearanceSpan(null, 0, Utils.getDIP(12), null, null);
                        eventLine.setSpan(span, pos, eventLine.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // The FINAL text is centered whenever a shootout was decided, even without a
                    // PK line.
                    event_status.setGravity(Gravity.CENTER_HORIZONTAL);
                }
                event_status.setText(eventLine);
                event_status.setTextColor(cFinalStatus);
                event_status_subtext.setTextColor(cFinalStatus);
            }

            // Periods beyond regulation add a subtext, never for soccer. mLeagueInt 3 shows the
            // period number. mLeagueInt 2 in the postseason shows the period minus 3 before "OT"
            // when above 1 (period 5 gives "2OT"); in the regular season it shows "OT" for period
            // 4, else "SO" with both teams' stat value 615. Other leagues use
            // Utils.formatPeriodShort.
            int regulation_periods = event.getRegulationPeriods();
            int finalperiod = Utils.ParseInteger(mEvent.getPeriod());

            if (!Constants.isSoccerLeague(mLeagueInt) && finalperiod > regulation_periods) {
                StringBuilder sb1 = new StringBuilder();
                if (mLeagueInt == 3) {
                    sb1.append(finalperiod);
                } else if (mLeagueInt == 2) {
                    if (mEvent.isPostSeason()) {
                        int ot_period = finalperiod - 3;
                        if (ot_period > 1) {
                            sb1.append(ot_period);
                        }
                        sb1.append("OT");
                    } else {
                        if (finalperiod == 4) {
                            sb1.append("OT");
                        } else {
                            sb1.append("SO ");
                            if (aTeam != null) {
                                sb1.append(aTeam
                                        .getStatValue(615));
                            }
                            sb1.append("-");
                            if (hTeam != null) {
                                sb1.append(hTeam
                                        .getStatValue(615));
                            }
                        }
                    }
                } else {
                    sb1.append(Utils.formatPeriodShort(finalperiod, regulation_periods));
                }
                event_status_subtext.setText(sb1);
                event_status_subtext.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hook for the in-progress HUD; the base leaves it empty.
     */
    protected void updateHudMidevent(SportsEvent event, Team aTeam, Team hTeam, View hudview) {

    }

    /**
     * Pre-event bottom box and records. The betting line is "wagering-home-current" for mLeagueInt
     * 2 and 3 and "wagering-line" otherwise, with the home abbreviation in front. Series,
     * aggregate, shootout or event name text comes first; only when none applies is the line
     * shown, e.g. "45.5" and "-3" give "45.5 O/U BBB -3". Callers pass a non-null away team.
     */
    void updateBottomBoxPreevent(SportsEvent event, Team aTeam, Team hTeam, TextView away_record, TextView home_record, TextView bottom_box_text)
    {
        int aSeriesWins = 0;
        int hSeriesWins = 0;
        boolean bAwayWon = false;
        boolean bHomeWon = false;
		String line ="";
        if ((mLeagueInt == 3) || (mLeagueInt == 2))
		{
			line = event.getPropertyValue("wagering-home-current");
		}
		else
		{
			line = event.getPropertyValue("wagering-line");
		}
		String lineover = event.getPropertyValue("wagering-line-over");
		String event_name = event.getPropertyValue("event-name");
		String agg_outcome = aTeam.getPropertyValue("aggregate-outcome");
		String so_outcome = mAwayTeam.getPropertyValue("shootout-outcome");
		
        String event_number = event.getPropertyValue("event-number");
        if ((event_number.length() > 0) && (event_name.length() > 0))
        	event_name += " GAME " + event_number;
        
        if ((hTeam != null) && (line.length() > 0))
        	line = hTeam.getAbbreviatedName().toUpperCase() + " " + line;
        
        SportsOutcomeTotal ot = aTeam.getOutcomeTotal("series");
        if (ot != null)
        {
        	aSeriesWins = Utils.ParseInteger(ot.getWins());
        	bAwayWon = ot.getStreakType().equals("clinched");
        }
        if (hTeam != null)
        	ot = hTeam.getOutcomeTotal("series");
        if (ot != null)
        {
        	hSeriesWins = Utils.ParseInteger(ot.getWins());
        	bHomeWon = ot.getStreakType().equals("clinched");
        }
        
        StringBuilder sb = new StringBuilder();
        
        if ((aSeriesWins > 0) || (hSeriesWins > 0))
        {
	        if (aSeriesWins > hSeriesWins)
	        {
	        	sb.append(aTeam.getAbbreviatedName());
	        	if (bAwayWon)
	        		sb.append(" Wins ");
	        	else
	        		sb.append(" Leads ");
	        	sb.append(aSeriesWins);
	        	sb.append(" - ");
	        	sb.append(hSeriesWins);
	        }
	        else if (aSeriesWins < hSeriesWins)
	        {
	        	if (hTeam != null)
	        		sb.append(hTeam.getAbbreviatedName());
	        	if (bHomeWon)
	        		sb.append(" Wins ");
	        	else
	        		sb.append(" Leads ");
	        	sb.append(hSeriesWins);
	        	sb.append(" - ");
	        	sb.append(aSeriesWins);
	        }
	        else
	        {
	        	sb.append("Series tied ");
	
	        	sb.append(aSeriesWins).append(" - ").append(hSeriesWins);
	        }
        }
        else if  ((agg_outcome.equals("win")) || (agg_outcome.equals("loss")))
        {
        	if (event_name.length() > 0)
        	{
        		sb.append(event_name);
        		sb.append(": ");
        	}
        	int a_score = Utils.ParseInteger(aTeam.getPropertyValue("score-aggregate"));
            int h_score = 0;
            if (hTeam != null)
            	h_score = Utils.ParseInteger(hTeam.getPropertyValue("score-aggregate"));
            sb.append("AGG. ");
            sb.append(h_score);
            sb.append(" - ");
            sb.append(a_score);
            ThemeHelper.setPrimaryTextColor(bottom_box_text);
        }
        else if  ((so_outcome.equals("win")) || (so_outcome.equals("loss")))
        {
        	if (event_name.length() > 0)
        		sb.append(event_name);
        	ThemeHelper.setPrimaryTextColor(bottom_box_text);
        }
        else if (so_outcome.equals("undecided"))
        {
        	if (event_name.length() > 0)
            	sb.append(event_name);
        	ThemeHelper.setPrimaryTextColor(bottom_box_text);
        }
        else if (event_name.length() > 0)
        {
        	ThemeHelper.setPrimaryTextColor(bottom_box_text);
        	sb.append(event_name);
        }

        boolean line_in_middle = false;
        if (sb.length() != 0)
        {
        	bottom_box_text.append(sb.toString().toUpperCase());
        }
        else if (!event.isPostEvent())
        {
        	if (lineover.length() > 0)
        	{
        		sb.append(lineover);
        		sb.append(" O/U ");
        	}
        	sb.append(line);
        	if (sb.length() > 0)
        	{
				bottom_box_text.append(sb.toString().toUpperCase());
				line_in_middle = true;
        	}
        	else if ((lineover.length() == 0) && (line.length() == 0))
        		line_in_middle = true;
        }
        // Records stay on the team sides when the event is over, or when the line went to the
        // middle or there is no line. Otherwise the over/under and the line replace the records,
        // e.g. when series text took the middle.
        if (event.isPostEvent() || line_in_middle)
        {
        	away_record.setText(aTeam.getRecord());
        	if (hTeam != null)
        		home_record.setText(hTeam.getRecord());
        }
        else
        {
            away_record.setText(lineover);
            home_record.setText(line);
        }
    }


	/**
	 * Fallback when no event is known: hides the preview and tracker tabs and draws only the
	 * shared HUD parts.
	 */
	protected void onNullEvent () {
		try 
		{
			findViewById(R.id.tab0).setVisibility(View.GONE);
			findViewById(R.id.tab2).setVisibility(View.GONE);
			updateHUD(null, mAwayTeam, mHomeTeam);
			Diagnostics.w(TAG(), "updateGame(), event == null");
		} 
		catch (Exception e) 
		{
			Diagnostics.e(TAG(), e);
		}
	}

    /**
     * Central redraw from mEvent: action-bar icons, first-tab content, team fields, game-info
     * panel, colors, HUD and actions pager, then optionally restarting polling. Exceptions are
     * logged, and the timing is logged at diagnostics level 4.
     */
    protected void updateGame(boolean bStartAutoUpdate) {
    	long lStart = System.currentTimeMillis();
    	Diagnostics.d(TAG(), "updateGame mEventKey=" +mEventKey);
    	if (mEvent == null) 
    	{
    		updateTitleBar();
    		onNullEvent();

    		return;
    	}
        try
        {
       	 	updateTitleBar();

            RadioButton tab0 = (RadioButton)findViewById(R.id.tab0);
            SportsHighlight preview = mEvent.getPreview();
            boolean bShowTab = false;

            boolean bShowTickets = false;
            // The tickets icon shows only for pro or college leagues before the start. Refresh is
            // offered once the event has begun and no pushes are active. The bell stays for a
            // finished event only if it is already on the watchlist.
            if ((Constants.isProLeague(mLeagueInt) || Constants.isCollegeLeague(mLeagueInt)) && mEvent.isPreEvent())
            	bShowTickets = true;
            enableIcon(R.id.ab_tickets, bShowTickets);
            enableRefresh(!mEvent.isPreEvent() && !preventPufiUpdates());
            enableIcon(R.id.ab_watchlist, !mEvent.isPostEvent() || Preferences.isWatchlistItem(getContext(), mEvent.getID() + "-" + mLeague));

            // Preview, recap and blog each redraw the same preview panel and set the tab text, so
            // the last one present wins: a recap plus a blog leaves "BLOG" with the blog's
            // content. hasPreview or hasRecap alone only makes the tab visible.
            if (preview != null)
            {
            	onHandleHighlight(preview);
            	bShowTab = true;
            	tab0.setText("PREVIEW");
            }
            else if (mEvent.hasPreview())
            {
            	mIsPreview = true;
            	bShowTab = true;
            }
            SportsHighlight recap = mEvent.getRecap();
            if (recap != null)
            {
            	onHandleHighlight(recap);
            	tab0.setText("RECAP");
            	bShowTab = true;
            }
            else if (mEvent.hasRecap())
            {
            	mIsPreview = false;
            	bShowTab = true;
            }
            SportsHighlight blog = mEvent.getBlog();
            if (blog != null)
        	{
            	onHandleHighlight(blog);
            	tab0.setText("BLOG");
            	bShowTab = true;
            }
            boolean hasImages = false;
        	ArrayList<SportsHighlight> images = mEvent.getHighlightImages();
            if ((images != null) && (images.size() > 0))
            	hasImages = true;
            // Without any first-tab content, statuses 3, 4, 5, 6 and 10 also end polling.
            if (bShowTab || hasImages)
            {
            	tab0.setVisibility(View.VISIBLE);
            }
            else
            {
            	tab0.setVisibility(View.GONE);
            	switch (mEvent.getEventStatus()) {
	                case 3:
	    				case 4:
	    				case 5:
	    				case 6:
	    				case 10:
	    					bStartAutoUpdate = false;
	    					stopAutoUpdate();
	    					break;
					default:
					break;
				}
            }

            // Motor racing and mLeagueInt 29 have no team pair, so only tweets, actions and the
            // HUD are refreshed, with null teams.
            if ((mLeagueInt == 29) || (Constants.isMotorRacing(mLeagueInt)))
            {
            		getTimelines(mAwayTeamId, mHomeTeamId);
            		updateEventActions(mEvent, null, null);
                    updateHUD(mEvent, null, null);
            }
            else
            {
		         Team team0 = (Team)mEvent.getParticipantByPosition(0);
		         Team team1 = (Team)mEvent.getParticipantByPosition(1);
		         // Participants 0 and 1 become away and home by isAwayTeam. If either is missing,
		         // the previous teams are kept.
		         if ((team0 != null) && (team1 != null))
		         {
					if (team0.isAwayTeam())
					{
						mAwayTeam = team0;
						mHomeTeam = team1;
					}
					else
					{
						mHomeTeam = team0;
						mAwayTeam = team1;
					}
				}
				else
				{
					Diagnostics.e(TAG(), "teams are null!");
				}
		         int eventstatus = mEvent.getEventStatus();
		         // a status change invalidates the cached pager adapters
		         if (eventstatus != lastStatus)
		         {
		 			mGameInfoAdapter = null;
		 			mActionsAdapter = null;
		         }
		         lastStatus = eventstatus;
	    		RadioButton tab3 = (RadioButton)findViewById(R.id.tab3);

		         if ((tab3 != null) && (eventstatus != 1)) tab3.setText("BOX SCORE");
		         // Game info by status: 1, 4, 5, 6 and 12 are pre-event; 2, 7, 8, 10 and 11
		         // mid-event; anything else post-event, which uses the same view. The stats tab
		         // reads BOX SCORE except at status 1.
		         switch (eventstatus)
		         {
		         	case 1:
		         	case 4:
		         	case 5:
		         	case 6:
		         	case 12:
		         		updatePreEventGameInfo(mEvent, mAwayTeam, mHomeTeam);
		         		break;
		         	case 2:
		         	case 7:
		         	case 8:
		         	case 10:
    				case 11:
		         		updateMidEventGameInfo(mEvent, mAwayTeam, mHomeTeam);
		         		break;
		         	default:
		         		updatePostEventGameInfo(mEvent, mAwayTeam, mHomeTeam);
		         		break;
		         }
		         // Colors are recomputed after the game info and before the HUD, which paints the
		         // logo strokes and backgrounds with them.
		         updateTeamColors();

	            updateHUD(mEvent, mAwayTeam, mHomeTeam);
                updateEventActions(mEvent, mAwayTeam, mHomeTeam);
            }
             if (bStartAutoUpdate)
                 startAutoUpdate();
        }
        catch (Exception e)
        {
        	Diagnostics.e(TAG(), e);
        }
        if (Diagnostics.getInstance().isEnabled(4))
        {	
        	long end = System.currentTimeMillis() - lStart;
        	Diagnostics.e(TAG(), "updateGame finished in " + end + "ms");
        }
    }

    /**
     * Runs when the alerts dialog closes. It refreshes the bell the same way onResume does, if the
     * activity is still alive.
     */
    @Override
    public void onDismiss(DialogInterface d)
	{
		FragmentActivity activity = getActivity();
		if ((activity != null) && (!activity.isFinishing()))
		{
		    ImageView icon = (ImageView)activity.findViewById(R.id.ab_watchlist);
		    if (icon != null)
		    {
		    	if (icon.getVisibility() == View.VISIBLE)
		    	{
					String itemid = mEvent.getID() + "-" + mLeague; 
					int resid = R.drawable.ic_ab_bell;
					if ((Preferences.isWatchlistItem(activity, itemid)) || (Preferences.teamAlertsSet(activity, itemid)))
						resid = R.drawable.ic_ab_bell_on;
					icon.setImageResource(resid);
		    	}
		    }
		}
	}

	/**
	 * True only while a connected Torq link serves an event marked enhanced. Then HTTP requests
	 * are skipped and pull-to-refresh is turned off.
	 */
	protected boolean preventPufiUpdates() {
		return torqConnector != null && torqConnector.isConnected() && mEvent != null && mEvent.isEnhancedTorq();
	}
    
    /**
     * Fills the preview panel from a highlight: video thumbnail, body, sponsored items, byline,
     * title and the ad section. A "cbs-sports" body is formatted as an article in the WebView at
     * screen width minus 32 dip. Other bodies go into the plain TextView, and the scroller returns
     * to the top.
     */
    private void onHandleHighlight(SportsHighlight highlight)
    {
    	if (mEvent != null)
    	{
    		String videoGuid = "";
    		if (mEvent.getHighlightVideoSources() != null)
    			videoGuid = mEvent.getHighlightVideoSources().getGuid();
    	    onHandleVideoContent(highlight.getVideoImage(), highlight.getVideoLink(), 
	                highlight.getTitle(), videoGuid, highlight.isInternalBrowser());
            View scroller = findViewById(R.id.preview_scrollview);
            if (highlight.getPropertyValue("provider").equals("cbs-sports"))
            {
                WebView webview = (WebView)findViewById(R.id.webview_instance);
                int viewwidth = Configuration.getScreenWidth() - (Utils.getDIP(16.0) * 2);
                NewsDetailController.formatArticleContent(webview, highlight.getCaption(), mTextSize, viewwidth, ThemeHelper.isDarkTheme());
                webview.setVisibility(View.VISIBLE);
                findViewById(R.id.preview_message).setVisibility(View.GONE);
            }
            else
            {
            	TextView tv = (TextView)findViewById(R.id.preview_message);
                // Other providers' captions are plain text, with only &quot; turned back into a
                // quote.
                tv.setText(highlight.getCaption().replace("&quot;", "\""));
            	tv.setVisibility(View.VISIBLE);
            	findViewById(R.id.webview_instance).setVisibility(View.GONE);
            	if (scroller instanceof TvScrollView)
            	{
            		((TvScrollView)scroller).smoothScrollToY(0);
            	}
            }
            buildTaboolaView(highlight);
            String byline = highlight.getByLine();
            // A byline shows the author and, when present, " \ " with the byline title. Without a
            // byline the row hides and the title's bottom margin is removed.
            if (byline.length() > 0)
            {
            	findViewById(R.id.preview_byline).setVisibility(View.VISIBLE);
            	TextView tv = (TextView)findViewById(R.id.preview_author);
            	tv.setText(byline);
            	String bytitle = highlight.getByTitle();
            	if (bytitle.length() > 0)
            	{
            		TextView tv1 = (TextView)findViewById(R.id.preview_position);
            		tv1.setText(" \\ " + bytitle);
            	}
            }
            else
            {
                findViewById(R.id.preview_byline).setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) (findViewById(R.id.preview_title).getLayoutParams())).bottomMargin = 0;
            }
            findViewById(R.id.preview_timestamp).setVisibility(View.GONE);
 
            // Pull-to-refresh is disabled on the preview scroller.
            if (scroller instanceof TvScrollView)
            	((TvScrollView)scroller).setMode(PullToRefreshBase.Mode.DISABLED);
            // An empty title falls back to "Away City at Home City". The title is decoded as HTML.
            String title = highlight.getTitle();
            if (title.length() == 0) title = getPreviewTitle();
            TextView tv = (TextView)findViewById(R.id.preview_title);
            tv.setText(Html.fromHtml(title));
            mIsPreview = true;
            fillGeminiForPreviewRecap(null);
    	}
    }
    
    /**
     * Shows the video thumbnail when an image URL exists. Tapping plays the event's highlight
     * video sources when present, otherwise the given URL, title, image and guid, always marked
     * live with content type "video". Without an image, the container is hidden.
     */
    private void onHandleVideoContent(final String imageUrl, final String videoUrl, final String title, final String guid, final boolean internalBrowser) {
    	if (imageUrl != null && imageUrl.length() > 0)
    	{
    		findViewById(R.id.image_container).setVisibility(View.VISIBLE);
	        findViewById(R.id.image_video_ind).setVisibility(View.VISIBLE);
	        
	        ImageView imageView = (ImageView) findViewById(R.id.preview_image);
	        if(imageView != null)
	        {
	            ImageLoader.displayImage(new ImageCallback(imageUrl, imageView), imageView);
	        	imageView.setOnClickListener(new View.OnClickListener() {
			            @Override
			            public void onClick(View v) 
			            {
			            	VideoHelper.PlayVideoConfig config;

                            if (mEvent.getHighlightVideoSources() != null)
                            {
                            	SportsHighlightVideoSources hvs = mEvent.getHighlightVideoSources();
                            	NewsItem videoItem = new NewsItem(hvs);
                            	config = VideoHelper.PlayVideoConfig.create(v.getContext(), videoItem);
                            }
                            else
                            {
					            config = VideoHelper.PlayVideoConfig.create(v.getContext());
					            config.setTitle(title);
					            config.setVideoUrl(videoUrl);
					            config.setImageUrl(imageUrl);
					            config.setGuid(guid);
                            }

                            config.setOmnitureData(omnitureData);
                            config.setIsLive(true);
		                    config.setInternalBrowser(internalBrowser);
							config.setContentType("video");

                            VideoHelper.startVideo(config);
			                bVideoStarted = true;
		                }
		            });
	        }
    	}
    	else if (findViewById(R.id.image_container) != null)
    		findViewById(R.id.image_container).setVisibility(View.GONE);
    }
    
    /**
	 * Fills the Taboola sponsored items view for the highlight. Taboola ads are only added when Taboola is 
	 * turned on via Ads Manager.
	 * @param highlight
	 */
    private void buildTaboolaView(SportsHighlight highlight)
	{
    	// Sponsored items per row are the screen width divided by the cell width, with integer
    	// division, so 1080 / 300 gives 3. The article id joins the league, "preview" or "recap",
    	// and the event id, e.g. "abc-recap-123".
    	if (TaboolaAdFetcher.isTaboolaEnabled() && (highlight != null))
    	{
			TaboolaSponsoredItemsView itemsView = (TaboolaSponsoredItemsView)findViewById(R.id.taboola_sponsored_items);
			if (itemsView != null)
			{
				itemsView.findViewById(R.id.taboola_bottom_div).setVisibility(View.GONE);
				int widthAvailable = Configuration.getScreenWidth();
		    	
		    	/*
		    	 * This sets maxStories per row based on screenWidth NOT the width of the content.
		    	 */
				int maxStories = widthAvailable / getContext().getResources().getDimensionPixelSize(R.dimen.taboola_cell_image_width);
				
				//generate unique URL for the article that is formatted like an actual CBS URL
				String id = mLeague + "-" + (highlight.isPreview() ?  "preview" : "recap") + "-" + mEvent.getID();
				// The article URL is built only from that id.
				String url = "http://www.cydevia.com/" + id;
				
				//look for the placement String to be sent to Taboola
				String placement = AdsConfig.getAppConfigPref("taboolaNewsPlacement");
				itemsView.fetchAdsForArticle(maxStories, url, id, placement);
			}
    	}
	}

    /**
     * Returns "" unless both teams are known.
     */
    private String getPreviewTitle() {
		StringBuilder sb = new StringBuilder();
		if (mAwayTeam != null && mHomeTeam != null) {
			sb.append(mAwayTeam.getCityName());
			sb.append(" at ");
			sb.append(mHomeTeam.getCityName());
		}
		return sb.toString();
	}

    /**
     * Pre-event game info: inflates a fresh table, themes it, and fills the status, names,
     * records, lines and network before the game-info pager is updated. Status 1 shows the start
     * time, 6 CANCELED and 4 POSTPONED; other statuses keep the layout's text. Errors are logged.
     */
    private void updatePreEventGameInfo(SportsEvent event, Team aTeam, Team hTeam) {
        try {
            FrameLayout gameinfo_container = (FrameLayout) findViewById(R.id.gameinfo_container);
            ThemeHelper.setCardBackgroundColor(gameinfo_container);
            gameinfo_container.removeAllViews();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.gameinfo_preevent, null);
            TextView gameinfo_lineover = (TextView) view.findViewById(R.id.gameinfo_lineover);
            TextView gameinfo_line = (TextView) view.findViewById(R.id.gameinfo_line);
            TextView gameinfo_status_time = (TextView) view.findViewById(R.id.gameinfo_status_time);
            TextView gameinfo_tv_network = (TextView) view.findViewById(R.id.gameinfo_tv_network);
            TextView gameinfo_away_team_name, gameinfo_home_team_name, gameinfo_away_team_record, gameinfo_home_team_record;
            if (Constants.isSoccerLeague(mLeagueInt)) {
                // soccer shows the home team in the first row
                gameinfo_home_team_name = (TextView) view.findViewById(R.id.gameinfo_away_team_name);
                gameinfo_away_team_name = (TextView) view.findViewById(R.id.gameinfo_home_team_name);
                gameinfo_home_team_record = (TextView) view.findViewById(R.id.gameinfo_away_team_record);
                gameinfo_away_team_record = (TextView) view.findViewById(R.id.gameinfo_home_team_record);
            } else {
                gameinfo_away_team_name = (TextView) view.findViewById(R.id.gameinfo_away_team_name);
                gameinfo_home_team_name = (TextView) view.findViewById(R.id.gameinfo_home_team_name);
                gameinfo_away_team_record = (TextView) view.findViewById(R.id.gameinfo_away_team_record);
                gameinfo_home_team_record = (TextView) view.findViewById(R.id.gameinfo_home_team_record);
            }
            gameinfo_status_time.setTypeface(Configuration.getProximaNovaBoldFont());
            gameinfo_tv_network.setTypeface(Configuration.getProximaNovaRegFont());
            gameinfo_away_team_name.setTypeface(Configuration.getProximaNovaBoldFont());
            gameinfo_home_team_name.setTypeface(Configuration.getProximaNovaBoldFont());
            ThemeHelper.setTopStrokeBackgroundColor(view.findViewById(R.id.score_header_top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(view.findViewById(R.id.score_header_bottom_stroke));
            ThemeHelper.setTopStrokeBackgroundColor(view.findViewById(R.id.score_awayscore_top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(view.findViewById(R.id.score_awayscore_bottom_stroke));
            ThemeHelper.setTopStrokeBackgroundColor(view.findViewById(R.id.score_homescore_top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(view.findViewById(R.id.score_homescore_bottom_stroke));
            ThemeHelper.setBackgroundColor(view.findViewById(R.id.score_header));
            ThemeHelper.setAccentTextColor(gameinfo_status_time);
            ThemeHelper.setTertiaryTextColor(gameinfo_tv_network);
            ThemeHelper.setPrimaryTextColor(gameinfo_away_team_name);
            ThemeHelper.setPrimaryTextColor(gameinfo_home_team_name);
            ThemeHelper.setPrimaryTextColor(gameinfo_lineover);
            ThemeHelper.setPrimaryTextColor(gameinfo_line);
            ThemeHelper.setTertiaryTextColor(gameinfo_away_team_record);
            ThemeHelper.setTertiaryTextColor(gameinfo_home_team_record);

            gameinfo_container.addView(view);
            int event_status = event.getEventStatus();
            if (event_status == 1) {
                gameinfo_status_time.setText(event.getStartTime());
            } else if (event_status == 6) {
                gameinfo_status_time.setTextColor(ContextCompat.getColor(getContext(), R.color.text_live));
                gameinfo_status_time.setText("CANCELED");
            } else if (event_status == 4) {
                gameinfo_status_time.setTextColor(ContextCompat.getColor(getContext(), R.color.text_live));
                gameinfo_status_time.setText("POSTPONED");
            }

            // A team named "TBD", in any case, is flagged so that its row does not open a team
            // page.
            if (aTeam != null) {
                String name = aTeam.getTeamName();
                bAwayTeamisTBD = "TBD".equalsIgnoreCase(name);
                gameinfo_away_team_name.setText(name);
                gameinfo_away_team_record.setText(aTeam.getRecord());
            }
            if (hTeam != null) {
                String name = hTeam.getTeamName();
                bHomeTeamIsTBD = "TBD".equalsIgnoreCase(name);
                gameinfo_home_team_name.setText(name);
                gameinfo_home_team_record.setText(hTeam.getRecord());
            }
            gameinfo_lineover.setText(event.getPropertyValue("wagering-line-over"));
            String line;
            if (mLeagueInt == 3 || mLeagueInt == 2)
                line = event.getPropertyValue("wagering-home-current");
            else
                line = event.getPropertyValue("wagering-line");
            gameinfo_line.setText(line);
            ImageView cbs_logo = (ImageView) view.findViewById(R.id.gameinfo_cbs_logo);
            String tv_network = event.getTVChannel();
            if (tv_network.equals("CBS")) {
                cbs_logo.setImageResource(R.drawable.cbs_logo);
                cbs_logo.setVisibility(View.VISIBLE);
                gameinfo_tv_network.setVisibility(View.GONE);
            } else {
                gameinfo_tv_network.setText(tv_network);
                gameinfo_tv_network.setVisibility(View.VISIBLE);
                cbs_logo.setVisibility(View.GONE);
            }

            updateGameInfo(event, aTeam, hTeam);
            // Each row click stores the team shown in that row. For soccer the first row holds the
            // home team, so the ids are swapped to match the swapped views.
            if (!bAwayTeamIsAllstar && !bAwayTeamisTBD) {
                ThemeHelper.setSelectorBackground(view.findViewById(R.id.score_away_row));
                view.findViewById(R.id.score_away_row).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id;
                        if (Constants.isSoccerLeague(mLeagueInt))
                            id = mHomeTeamId + "-" + mLeague;
                        else
                            id = mAwayTeamId + "-" + mLeague;
                        Preferences.addScheduleRecentItem(getContext(), id);
                        startActivity(new android.content.Intent(getContext(), TeamActivity.class));
                        v.clearAnimation();
                    }
                });
            }
            if (!bHomeTeamIsAllstar && !bHomeTeamIsTBD) {
                ThemeHelper.setSelectorBackground(view.findViewById(R.id.score_home_row));
                view.findViewById(R.id.score_home_row).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id;
                        if (Constants.isSoccerLeague(mLeagueInt))
                            id = mAwayTeamId + "-" + mLeague;
                        else
                            id = mHomeTeamId + "-" + mLeague;
                        Preferences.addScheduleRecentItem(getContext(), id);
                        startActivity(new android.content.Intent(getContext(), TeamActivity.class));
                        v.clearAnimation();
                    }
                });
            }
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    }

    /**
     * Mid- and post-event game info: inflates and themes the score table. If the event or either
     * team is missing, it returns with the container already emptied. Otherwise the per-period
     * table is built and attached, and the pager is updated.
     */
    private void updateMidEventGameInfo(SportsEvent event, Team aTeam, Team hTeam) {
        try {
            FrameLayout gameinfo_container = (FrameLayout) findViewById(R.id.gameinfo_container);
            ThemeHelper.setCardBackgroundColor(gameinfo_container);
            gameinfo_container.removeAllViews();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.gameinfo_postevent, null);
            ThemeHelper.setTopStrokeBackgroundColor(view.findViewById(R.id.score_header_top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(view.findViewById(R.id.score_header_bottom_stroke));
            ThemeHelper.setTopStrokeBackgroundColor(view.findViewById(R.id.score_awayscore_top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(view.findViewById(R.id.score_awayscore_bottom_stroke));
            ThemeHelper.setTopStrokeBackgroundColor(view.findViewById(R.id.score_homescore_top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(view.findViewById(R.id.score_homescore_bottom_stroke));
            ThemeHelper.setBackgroundColor(view.findViewById(R.id.score_header));
            if (event == null || aTeam == null || hTeam == null)
                return;

            refreshScoreByPeriod(view, event, hTeam, aTeam);
            gameinfo_container.addView(view);
            updateGameInfo(event, aTeam, hTeam);
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }

    }

    private void updatePostEventGameInfo(SportsEvent event, Team aTeam, Team hTeam) {
        updateMidEventGameInfo(event, aTeam, hTeam);
    }

    private GameFeedPagerAdapter createGameFeedPagerAdapter() {
        return new EventGameFeedPagerAdapter();
    }

    /**
     * Creates the feed pager once. Its indicator shows only when the pager has more than one page.
     */
    private void updateGameFeed() {
        if (gamefeedTitleIndicator != null) {
            if (mGameFeedAdapter == null) {
                mGameFeedAdapter = createGameFeedPagerAdapter();
                gamefeedViewPager.setAdapter(mGameFeedAdapter);
                int defIndex = mGameFeedAdapter.getDefaultItemIndex();
                if (gamefeedViewPager != null) {
                    gamefeedViewPager.setCurrentItem(defIndex);
                    gamefeedTitleIndicator.setViewPager(gamefeedViewPager, defIndex);
                }
            }
            if (mGameFeedAdapter.getCount() > 1)
                gamefeedTitleIndicator.setVisibility(View.VISIBLE);
            else
                gamefeedTitleIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Hook where subclasses build the game-info pager adapter. updateGameInfo uses the result at
     * once, so an override must return an adapter.
     */
    protected GameInfoPagerAdapter createGameInfoPagerAdapter(SportsEvent event, Team aTeam, Team hTeam) {
        return null;
    }

    /**
     * Creates and binds the game-info adapter on first use or after a reset, with side colors away
     * then home (home then away for soccer), and opens its default page. Later calls refresh it
     * with mEvent. The indicator shows only with more than one page.
     */
    private void updateGameInfo(SportsEvent event, Team aTeam, Team hTeam) {
        if (mGameInfoAdapter == null) {
            mGameInfoAdapter = createGameInfoPagerAdapter(event, aTeam, hTeam);
            mGameInfoAdapter.setContainer(gameinfoViewPager);
            if (Constants.isSoccerLeague(mLeagueInt))
                mGameInfoAdapter.setSideColors(mHomeColorInt, mAwayColorInt);
            else
                mGameInfoAdapter.setSideColors(mAwayColorInt, mHomeColorInt);
            int defIndex = mGameInfoAdapter.getDefaultItemIndex();
            gameinfoViewPager.setCurrentItem(defIndex);
            gameinfoTitleIndicator.setViewPager(gameinfoViewPager, defIndex);
        } else {
            mGameInfoAdapter.refresh(mEvent, aTeam, hTeam);
            if (gameinfoTitleIndicator != null)
                gameinfoTitleIndicator.notifyDataSetChanged();
        }
        if (mGameInfoAdapter.getCount() > 1)
            gameinfoTitleIndicator.setVisibility(View.VISIBLE);
        else
            gameinfoTitleIndicator.setVisibility(View.GONE);
    }

    /**
     * Decides whether the tracker tab has data: always for motor racing and mLeagueInt 29; for
     * soccer, any actions or any players; for mLeagueInt 1, any actions; otherwise, actions from a
     * provider other than "" or "stats" ("stats-pbp" with 12 actions qualifies). With data, the
     * actions adapter is created or refreshed. Tab 2 follows the result, except for motor racing
     * and 29.
     */
    protected void updateEventActions(SportsEvent event, Team aTeam, Team hTeam) {
        long lStart = System.currentTimeMillis();
        int visibility = View.GONE;
        String stats_provider = event.getActionsProvider();
        boolean bDataAvailable = false;
        if (Constants.isMotorRacing(mLeagueInt) || mLeagueInt == 29)
            bDataAvailable = true;
        else if (Constants.isSoccerLeague(mLeagueInt)) {
            if (event.getEventActionsCount() > 0)
                bDataAvailable = true;
            if (aTeam.getPlayersCount() > 0 || hTeam.getPlayersCount() > 0)
                bDataAvailable = true;
        } else if (mLeagueInt == 1)
            bDataAvailable = event.getEventActionsCount() > 0;
        else
            bDataAvailable = stats_provider.length() > 0 && !stats_provider.equals("stats") && event.getEventActionsCount() > 0;

        if (bDataAvailable && actionsViewPager != null) {
            visibility = View.VISIBLE;
            if (mActionsAdapter == null) {
                mActionsAdapter = createActionsPagerAdapter(event);
                mActionsAdapter.setContainer(actionsViewPager);
                int defIndex = mActionsAdapter.getDefaultItemIndex();
                actionsViewPager.setCurrentItem(defIndex);
                actionsTitleIndicator.setViewPager(actionsViewPager, defIndex);
            } else {
                mActionsAdapter.refresh(event);
                if (actionsTitleIndicator != null) {
                    actionsTitleIndicator.notifyDataSetChanged();
                }
            }
        }
        if (!Constants.isMotorRacing(mLeagueInt) && mLeagueInt != 29)
            findViewById(R.id.tab2).setVisibility(visibility);
        if (Diagnostics.getInstance().isEnabled(4)) {
            long end = System.currentTimeMillis() - lStart;
            Diagnostics.e(TAG(), "updateEventActions finished in " + end + "ms");
        }
    }

    /**
     * Hook where subclasses build the actions pager adapter, used at once when data first appear.
     */
    protected EventActionsPagerAdapter createActionsPagerAdapter(SportsEvent event) {
        return null;
    }

    /**
     * Overflow items for the event's cached live video: watch items while live, and while only a
     * preview exists, "Set Reminder" or "Remove Reminder" by the current state. A reminder needs
     * calendar permission, and the menu closes either way.
     */
    @Override
    public void onAddOverflowItems(final QuickActionPopover qa) {
        qa.setRequiredDimensions(Utils.getDIP(200.0), 0);
        if (mEvent != null) {
            // The live video is found in LiveVideoCache by the event's "cbs-id".
            final LiveVideoItem livevideo = LiveVideoCache.getInstance().getItemForEvent(mEvent.getPropertyValue("cbs-id"));
            if (livevideo != null) {
                if (livevideo.isLive())
                    addLiveVideoMenuItems(qa, livevideo);
                else if (livevideo.isPreview()) {
                    if (livevideo.isReminderSet()) {
                        ThemedActionItem menuitem = new ThemedActionItem("Remove Reminder");
                        qa.addActionItem(menuitem);
                        menuitem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (handleCalendarPermission())
                                    livevideo.removeReminder(v.getContext());
                                qa.dismiss();
                            }
                        });
                    } else {
                        ThemedActionItem menuitem = new ThemedActionItem("Set Reminder");
                        qa.addActionItem(menuitem);
                        menuitem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (handleCalendarPermission())
                                    livevideo.setReminder(v.getContext());
                                qa.dismiss();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Returns true when calendar writing is allowed. Otherwise, on a GameDetails context, a dialog
     * leads to a request for write and read calendar access with request code 10. False is
     * returned, so the reminder is not changed on this tap.
     */
    private boolean handleCalendarPermission() {
        if (!PermissionUtils.hasPermission(getContext(), "android.permission.WRITE_CALENDAR")) {
            if (getContext() instanceof GameDetails) {
                final GameDetails details = (GameDetails) getContext();
                AlertDialog.Builder dialog = new AlertDialog.Builder(details);
                dialog.setMessage("Setting a reminder requires access to your calendar.");
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(details, new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"}, 10);
                    }
                });
                dialog.show();
            }
            return false;
        }
        return true;
    }

    /**
     * Title for menus and the player. Internal-browser playback uses the item title alone.
     * Otherwise the title gets "-" and the stream or alt display text, so "Game" and "Main" give
     * "Game-Main".
     */
    protected String getTitle(LiveVideoItem livevideo, boolean altvideo, boolean internalBrowser) {
        StringBuilder title = new StringBuilder(livevideo.getTitle());
        if (internalBrowser)
            return title.toString();

        String dsply;
        if (altvideo)
            dsply = livevideo.getPropertyValue("alt_display");
        else
            dsply = livevideo.getPropertyValue("stream_display");
        if (dsply.length() > 0)
            title.append("-" + dsply);
        return title.toString();
    }

    /**
     * Plays a stream from the object's "Href" and "pid", always as live video. A track action is
     * set only for browser playback, and external playback takes precedence over internal.
     */
    private void playLiveVideo(SportsObject videoitem, String title, boolean externalBrowser, String guid, boolean internalBrowser) {
        String url = videoitem.getPropertyValue("Href");
        VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(getContext());
        config.setOmnitureData(omnitureData);
        config.setVideoUrl(url).setPid(videoitem.getPropertyValue("pid"));
        config.setTitle(title).setIsLive(true);
        config.setGuid(guid);
        config.setInternalBrowser(internalBrowser).setUseExternalBrowser(externalBrowser);
        config.setContentType("live video");
        if (internalBrowser || externalBrowser)
            config.setTrackAction(externalBrowser ? "liveVideoRedButtonExternal" : "liveVideoRedButtonInternal");
        VideoHelper.startVideo(config);
    }

    /**
     * Schedules the polling tick after mTTL ms, first removing any pending one. Only a live event
     * with a non-zero TTL is polled.
     */
    void startAutoUpdate() {
        Diagnostics.d(TAG(), "startAutoUpdate()");
        stopAutoUpdate();
        if (mEvent == null || !mEvent.isLive())
            return;
        if (mTTL == 0)
            return;
        if (mHandler != null)
            mHandler.postDelayed(autoUpdateRunnable, mTTL);
    }

    private void stopAutoUpdate() {
        Diagnostics.d(TAG(), "stopAutoUpdate()");
        if (mHandler != null)
            mHandler.removeCallbacks(autoUpdateRunnable);
    }

    /**
     * A count of 1 uses label_new_tweet, and larger counts use the number plus label_new_tweets. A
     * count of 0 or less does nothing.
     */
    private void setNotificationTweetCountText(int count) {
        if (count > 0 && tv_tweet_count != null) {
            if (count == 1)
                tv_tweet_count.setText(R.string.label_new_tweet);
            else
                tv_tweet_count.setText(String.valueOf(count) + " " + getContext().getText(R.string.label_new_tweets));

            AnimationUtils.slideInDown(tv_placeholder_tcount, null, 0);
            AnimationUtils.quickFadeIn(tv_placeholder_tcount, null, 0);
            if (tweetCountHandler == null) tweetCountHandler = new Handler();
            // The banner clears and slides out 3000 ms after the latest count appears; an earlier
            // pending hide is cancelled. This handler is bound to the looper of the calling thread.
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
     * Adds summary lines to the container: event name with game number, start date, series, TV,
     * station logos, location and betting line. Text is 14 dip, or 16 on x-large devices. It is
     * white when mLeagueInt is 29 and Constants.isMastersEvent holds, and ThemeHelper color 2
     * otherwise.
     */
    protected void addGeneralSummaryInfo(LinearLayout container, SportsEvent event, Team hTeam, Team aTeam) {
        int clrSummaryName;
        if(mLeagueInt==29 && Constants.isMastersEvent(mEvent.getID())) {
            clrSummaryName = ContextCompat.getColor(getActivity(),R.color.white);
        } else
            clrSummaryName = ThemeHelper.getColor(2);
        
        int textsize = 14;
        if(mIsXLargeDevice)
            textsize = 16;
        
        String value = event.getEventName();
        boolean bShowEventName = value.length() > 0;
        if(bShowEventName) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(value);
            
            TextView tv = new TextView(getContext());
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setPadding(Utils.getDIP(16), 0, 0, 0);
            tv.setTextColor(clrSummaryName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            container.addView(tv);
            String event_number = event.getPropertyValue("event-number");
            if(event_number.length() > 0) {
                sb.append(" - Game ");
                sb.append(event_number);
                if(event.getPropertyValue("if-necessary").equals("true")) {
                    sb.append(", if necessary");
                }
            }
            // The whole name line is bold, including ", if necessary" when "if-necessary" is
            // "true".
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
            tv.setText(sb);
        }

        // The date line is added only for a non-zero start date.
        if(event.getStartDate() != 0) {
            value = Utils.formatDateLong(getContext(), event.getStartDate(), true, true, true);
            TextView tv = new TextView(getContext());
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setPadding(Utils.getDIP(16), 0, 0, 0);
            tv.setTextColor(clrSummaryName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv.setText(value);
            container.addView(tv);
        }

        if(aTeam != null && hTeam != null) {

            // Series standing as in the HUD, e.g. "AAA Leads 2 - 1" or "Series tied 2 - 2", kept
            // in its original case.
            int aSeriesWins = 0, hSeriesWins = 0;
            boolean bAwayWon = false, bHomeWon = false;
            SportsOutcomeTotal ot = aTeam.getOutcomeTotal("series");
            if(ot != null) {
                aSeriesWins = Utils.ParseInteger(ot.getWins());
                bAwayWon = ot.getStreakType().equals("clinched");
            }

            ot = hTeam.getOutcomeTotal("series");
            if(ot != null) {
                hSeriesWins = Utils.ParseInteger(ot.getWins());
                bHomeWon = ot.getStreakType().equals("clinched");
            }

            StringBuilder sb = new StringBuilder();
            if(aSeriesWins > 0 || hSeriesWins > 0) {
                if(aSeriesWins > hSeriesWins) {
                    sb.append(aTeam.getAbbreviatedName());
                    if(bAwayWon) 
                        sb.append(" Wins ");
                    else
                        sb.append(" Leads ");
                    sb.append(aSeriesWins);
                    sb.append(" - ");
                    sb.append(hSeriesWins);
                } else if(aSeriesWins < hSeriesWins) {
                    sb.append(hTeam.getAbbreviatedName());
                    if(bHomeWon) 
                        sb.append(" Wins ");
                    else
                        sb.append(" Leads ");
                    sb.append(hSeriesWins);
                    sb.append(" - ");
                    sb.append(aSeriesWins);
                } else {
                    sb.append("Series tied ");
                    sb.append(aSeriesWins);
                    sb.append(" - ");
                    sb.append(hSeriesWins);
                }
            }

            if(sb.length() > 0) {
                TextView tv = new TextView(getContext());
                tv.setTypeface(Configuration.getProximaNovaRegFont());
                tv.setPadding(Utils.getDIP(16), 0, 0, 0);
                tv.setTextColor(clrSummaryName);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                tv.setText(sb.toString());
                container.addView(tv);
            }
        }

        // The TV line is a bold "TV: " followed by the channel, added only when a channel exists.
        if(event.getTVChannel().length() > 0) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append("TV: ");
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
            sb.append(event.getTVChannel());
            TextView tv = new TextView(getContext());
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setPadding(Utils.getDIP(16), 0, 0, 0);
            tv.setTextColor(clrSummaryName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv.setText(sb);
            container.addView(tv);
        }
        
        if(aTeam != null && hTeam != null) {
            // Stations come from TvGamesCache for this "cbs-id". Each station is a column of logo
            // and channel text; logos use the _m image at widths of 600 or more and _c otherwise.
            TvGamesCache.ProviderGame game = TvGamesCache.getInstance().getProviderGame(event.getPropertyValue("cbs-id"));
            if(game != null) {
                LinearLayout stations = null;
                int stationIdx = 0;
                for(SportsObject s : game.stations) {
                    if(stations == null) {
                        stations = new LinearLayout(getContext());
                        stations.setPadding(Utils.getDIP(16), Utils.getDIP(4), Utils.getDIP(8), Utils.getDIP(4));
                        container.addView(stations);
                    }

                    LinearLayout station = new LinearLayout(getContext());
                    station.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = Utils.getDIP(4);
                    params.rightMargin = Utils.getDIP(4);
                    stations.addView(station, params);

                    String imageID = s.getPropertyValue("imageID");
                    if(imageID.length() > 0) {
                        ImageView iv = new ImageView(getContext());
                        String url;
                        if(mScreenWidth >= 600)
                            url = Api.getHost() + "/images/stations/IMAGEID_m.gif".replace("IMAGEID",imageID);
                        else
                            url = Api.getHost() + "/images/stations/IMAGEID_c.gif".replace("IMAGEID",imageID);
                        ImageLoader.displayImage(url, iv);
                        station.addView(iv);
                    }

                    String channel = s.getPropertyValue("channel");
                    if(channel.length() > 0) {
                        TextView tv = new TextView(getContext());
                        tv.setTypeface(Configuration.getProximaNovaRegFont());
                        tv.setGravity(Gravity.CENTER_HORIZONTAL  | Gravity.CENTER_VERTICAL);
                        tv.setTextColor(clrSummaryName);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                        tv.setText(channel);
                        station.addView(tv);
                    }

                    // in portrait, the seventh station starts a new row
                    stationIdx++;
                    // Only an index of exactly 6 resets the row, so every station after the sixth
                    // stays in the second row.
                    if(stationIdx == 6 && mIsPortrait) {
                        stations = null;
                    }
                }
            }
        }
        
        // Location joins the site name and location description with ", ", e.g. "Arena, City".
        StringBuilder siteloc = new StringBuilder();
        String value1 = event.getSiteName();
        if(value1.length() > 0)
            siteloc.append(value1);
        value1 = event.getSiteLocationDesc();
        if(value1.length() > 0) {
            if(siteloc.length() > 0)
                siteloc.append(", ");
            siteloc.append(value1);
        }
        if(siteloc.length() > 0) {
            LinearLayout layout = new LinearLayout(getContext());
            container.addView(layout);

            TextView tv = new TextView(getContext());
            tv.setPadding(Utils.getDIP(16), 0, 0, 0);
            tv.setTextColor(clrSummaryName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv.setTypeface(Configuration.getProximaNovaSboldFont());
            tv.setText("Location: ");
            layout.addView(tv);

            TextView tv1 = new TextView(getContext());
            tv1.setTextColor(clrSummaryName);
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv1.setPadding(0, 0, Utils.getDIP(16), 0);
            tv1.setTypeface(Configuration.getProximaNovaRegFont());
            tv1.setText(siteloc);
            layout.addView(tv1);
        }

        // The line text is a bold "Line: ", then the home abbreviation, the line and, after two
        // spaces, the over/under: "Line: BBB -3  45.5".
        String line;
        if(mLeagueInt == 3 || mLeagueInt == 2)
            line = event.getPropertyValue("wagering-home-current");
        else
            line = event.getPropertyValue("wagering-line");
        String lineover = event.getPropertyValue("wagering-line-over");
        if(line.length() > 0) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append("Line: ");
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
            if(mHomeTeam != null)
                sb.append(mHomeTeam.getAbbreviatedName());
            sb.append(" ");
            sb.append(line);
            if(lineover.length() > 0) {
                sb.append("  ");
                sb.append(lineover);
            }
            TextView tv = new TextView(getContext());
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setPadding(Utils.getDIP(16), 0, 0, 0);
            tv.setTextColor(clrSummaryName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv.setText(sb);
            container.addView(tv);
        }
    }
    
    /**
     * The attendance line is added only when "site-attendance" is non-empty.
     */
    void updateSummaryInfoAttendance(LinearLayout container, SportsEvent event) {
        int clrSummaryName;
        if(mLeagueInt==29 && Constants.isMastersEvent(mEvent.getID())) {
            clrSummaryName = ContextCompat.getColor(getActivity(),R.color.white);
        } else
            clrSummaryName = ThemeHelper.getColor(2);
        
        int textsize = 14;
        if(mIsXLargeDevice)
            textsize = 16;
        
        String value = event.getPropertyValue("site-attendance");
        if(value.length() > 0) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append("Attendance: ");
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
            sb.append(value);
            TextView tv = new TextView(getContext());
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setPadding(Utils.getDIP(16), 0, 0, 0);
            tv.setTextColor(clrSummaryName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv.setText(sb);
            container.addView(tv);
        }
    }

    /**
     * The game-time line comes from "duration"; a bare ":" counts as empty.
     */
    void updateSummaryInfoGameTime(LinearLayout container, SportsEvent event) {
        int clrSummaryName;
        if(mLeagueInt==29 && Constants.isMastersEvent(mEvent.getID())) {
            clrSummaryName = ContextCompat.getColor(getActivity(),R.color.white);
        } else
            clrSummaryName = ThemeHelper.getColor(2);
        
        int textsize = 14;
        if(mIsXLargeDevice)
            textsize = 16;
        
        String value;
        value = event.getPropertyValue("duration");
        if(value.length() > 0 && !event.getPropertyValue("duration").equals(":")) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append("Time of Game: ");
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
            sb.append(value);
            TextView tv = new TextView(getContext());
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setPadding(Utils.getDIP(16), 0, 0, 0);
            tv.setTextColor(clrSummaryName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv.setText(sb);
            container.addView(tv);
        }
    }
    
    /**
     * Officials go on one line labeled "Umpires: " for mLeagueInt 3 and "Officials: " otherwise.
     * Except in leagues 4 and 5, known position codes get a prefix, so "HP" and "1B" give "Home
     * Plate: A, First Base: B". Unknown positions show the name only.
     */
    void updateSummaryInfoOfficials(LinearLayout container, SportsEvent event) {
        int clrSummaryName;
        if(mLeagueInt==29 && Constants.isMastersEvent(mEvent.getID())) {
            clrSummaryName = ContextCompat.getColor(getActivity(),R.color.white);
        } else
            clrSummaryName = ThemeHelper.getColor(2);
        
        int textsize = 14;
        if(mIsXLargeDevice)
            textsize = 16;
        
        int count = event.getOfficialsCount();
        if(count>0) {
            LinearLayout officials = new LinearLayout(getContext());
            container.addView(officials);

            TextView tv = new TextView(getContext());
            tv.setPadding(Utils.getDIP(16), 0, 0, 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv.setTypeface(Configuration.getProximaNovaSboldFont());
            tv.setTextColor(clrSummaryName);
            if(mLeagueInt == 3)
            	tv.setText("Umpires: ");
            else
            	tv.setText("Officials: ");
            officials.addView(tv);

            String full_name, position;
            int i;
            StringBuilder sbOfficials = new StringBuilder();
            for(i = 0; i < count; i++) {
                SportsOfficial official = event.getOfficialByPosition(i);
                full_name = official.getPropertyValue("full").trim();
                position = official.getPosition();
                if(sbOfficials.length() > 0)
                    sbOfficials.append(", ");

                if(mLeagueInt != 4 && mLeagueInt != 5) {
                    switch (position) {
                        case "referee":
                            sbOfficials.append("Referee: ");
                            break;
                        case "referee-assistant":
                            sbOfficials.append("Assistant: ");
                            break;
                        case "fourth-official":
                            sbOfficials.append("4th Official: ");
                            break;
                        case "HP":
                            sbOfficials.append("Home Plate: ");
                            break;
                        case "1B":
                            sbOfficials.append("First Base: ");
                            break;
                        case "2B":
                            sbOfficials.append("Second Base: ");
                            break;
                        case "3B":
                            sbOfficials.append("Third Base: ");
                            break;
                        case "LF":
                            sbOfficials.append("Left Field: ");
                            break;
                        case "RF":
                            sbOfficials.append("Right Field: ");
                            break;
                        case "linesman":
                            sbOfficials.append("Linesman: ");
                            break;
                        case "umpire":
                            sbOfficials.append("Umpire: ");
                            break;
                        case "head-linesman":
                            sbOfficials.append("Head Linesman: ");
                            break;
                        case "line-judge":
                            sbOfficials.append("Line Judge: ");
                            break;
                        case "field-judge":
                            sbOfficials.append("Field Judge: ");
                            break;
                        case "side-judge":
                            sbOfficials.append("Side Judge: ");
                            break;
                        case "back-judge":
                            sbOfficials.append("Back Judge: ");
                            break;
                        case "replay-official":
                            sbOfficials.append("Replay Official: ");
                            break;
                    }
                }

                sbOfficials.append(full_name);
            }

            TextView tv1 = new TextView(getContext());
            tv1.setTypeface(Configuration.getProximaNovaRegFont());
            tv1.setPadding(0, 0, Utils.getDIP(16), 0);
            tv1.setTextColor(clrSummaryName);
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv1.setText(sbOfficials);
            officials.addView(tv1);
        }
    }

    /**
     * Weather joins temperature, label and wind with ", ", skipping empty parts, e.g. "70, Clear,
     * 5 mph".
     */
    void updateSummaryInfoWeather(LinearLayout container, SportsEvent event) {
        int clrSummaryName;
        if(mLeagueInt==29 && Constants.isMastersEvent(mEvent.getID())) {
            clrSummaryName = ContextCompat.getColor(getActivity(),R.color.white);
        } else
            clrSummaryName = ThemeHelper.getColor(2);
        
        int textsize = 14;
        if(mIsXLargeDevice)
            textsize = 16;
        
        String desc;
        StringBuilder sb = new StringBuilder();

        String temp = event.getPropertyValue("site-temperature");
        if(temp.length() > 0)
            sb.append(temp);

        desc = event.getPropertyValue("site-weather-label");
        if(desc.length() > 0) {
            if(sb.length() > 0)
                sb.append(", ");
            sb.append(desc);
        }

        String wind = event.getPropertyValue("site-weather-wind");
        if(wind.length() > 0) {
            if(sb.length() > 0)
                sb.append(", ");
            sb.append(wind);
        }

        if(sb.length() > 0) {
            LinearLayout weather = new LinearLayout(getContext());
            container.addView(weather);

            TextView tv = new TextView(getContext());
            tv.setPadding(Utils.getDIP(16), 0, 0, 0);
            tv.setTextColor(clrSummaryName);
            // The "Weather: " label uses the regular face for mLeagueInt 29 and semi-bold
            // elsewhere.
            tv.setTypeface(mLeagueInt == 29 ? Configuration.getProximaNovaRegFont() : Configuration.getProximaNovaSboldFont());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv.setText("Weather: ");
            weather.addView(tv);

            TextView tv1 = new TextView(getContext());
            tv1.setTypeface(Configuration.getProximaNovaRegFont());
            tv1.setTextColor(clrSummaryName);
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv1.setText(sb);
            weather.addView(tv1);
        }
    }

    /**
     * Summary order: a GameInfoHeader (mLeagueInt 29 with Constants.isMastersEvent only, with the
     * background shown), general info, attendance, game time, officials, weather. Nothing is added
     * without an event.
     */
    public void addSummaryInfo(LinearLayout container, View content_bg) {
        if(mEvent != null) {
            if(content_bg != null && mLeagueInt==29 && Constants.isMastersEvent(mEvent.getID())) {
                content_bg.setVisibility(View.VISIBLE);
                GameInfoHeader h = new GameInfoHeader(mEvent);
                View gameInfoHeader = h.getView(null, container);
                if(gameInfoHeader != null) {
                    container.setPadding(0,0,0, Utils.getDIP(8));
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll.setMargins(0,0,0, Utils.getDIP(10));
                    container.addView(gameInfoHeader, ll);
                }
            }

            addGeneralSummaryInfo(container, mEvent, mHomeTeam, mAwayTeam);
            updateSummaryInfoAttendance(container, mEvent);
            updateSummaryInfoGameTime(container, mEvent);
            updateSummaryInfoOfficials(container, mEvent);
            updateSummaryInfoWeather(container, mEvent);
        }
    }

	/**
	 * Builds the per-period header row and both teams' rows. total is the larger sub-score count,
	 * and colsTotal also covers the regulation periods. When total exceeds MAX_BOXSCORE_COLS the
	 * first column shown is total - MAX_BOXSCORE_COLS + 1: 12 and 9 give columns 4 to 12.
	 */
	private void refreshScoreByPeriod(View baseview, SportsEvent event,
			Team homeTeam, Team awayTeam) {
		long lStart = System.currentTimeMillis();
		int period = Utils.ParseInteger(event.getPeriod());
		int homePeriodCount = homeTeam.getSubScoreCount();
		int awayPeriodCount = awayTeam.getSubScoreCount();
		int total = Math.max(homePeriodCount, awayPeriodCount);
		int regulation_periods = event.getRegulationPeriods();
		int colsTotal = Math.max(total, regulation_periods);
		int start = 1;
		boolean bDisplayFullname = true;

		// league 3 is baseball
		if (mLeagueInt == 3) {
			// set max periods to display
			if (Configuration.isLargeLayout()) {
				MAX_BOXSCORE_COLS = 13;
			} else if (Configuration.isXLargeLayout()) {
				MAX_BOXSCORE_COLS = 20;
			} else {
				if (!Configuration.isMediumPhone() && mScreenWidth >= 500)
					MAX_BOXSCORE_COLS = 10;
				else
					MAX_BOXSCORE_COLS = 9;
			}
		}

		if (total > MAX_BOXSCORE_COLS) {
			start = total - MAX_BOXSCORE_COLS + 1;
		}
		// Column width: 20 dip beyond four regulation periods. With four, it is 40 dip in
		// regulation, 35 with one extra period, and 30 with more, when names are abbreviated.
		// Under four regulation periods, up to two extra periods still fit at 35. Regulation 4 at
		// period 6 gives 30 dip.
		int width = Utils.getDIP(30);
		if (regulation_periods > 4) {
			width = Utils.getDIP(20);
		} else if (regulation_periods == 4) {
			if (period > regulation_periods) {
				if (period - regulation_periods < 2) {
					width = Utils.getDIP(35);
				} else {
					width = Utils.getDIP(30);
					bDisplayFullname = false;
				}
			} else {
				width = Utils.getDIP(40);
			}
		} else if (regulation_periods < 4) {
			if (period > regulation_periods) {
				if (period - regulation_periods < 3) {
					width = Utils.getDIP(35);
				} else {
					width = Utils.getDIP(30);
					bDisplayFullname = false;
				}
			} else {
				width = Utils.getDIP(40);
			}
		}
		LinearLayout tr = (LinearLayout) baseview.findViewById(R.id.score_header);
		tr.removeAllViews();

		TextView status_time = new TextView(getContext());
		ThemeHelper.setAccentTextColor(status_time);
		status_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		status_time.setPadding(Utils.getDIP(16), 0, 0, 0);
		status_time.setTypeface(Configuration.getProximaNovaBoldFont());
		status_time.setEllipsize(TextUtils.TruncateAt.END);
		status_time.setSingleLine();
		StringBuilder sb = new StringBuilder();
		// event status: 3 final, 2 in progress, 7 delayed, 8 intermission
		int event_status = event.getEventStatus();
		if (event_status == 3) {

			sb.append("FINAL");

			// A final past regulation adds a suffix. mLeagueInt 3 adds the period number.
			// mLeagueInt 2 adds "2OT" for period 5 and "OT" for 4 in the postseason, and OT or SO
			// in the regular season. Soccer adds "PEN" at period 5 and "ET" otherwise. Others use
			// formatPeriodShort. Soccer period 5 gives "FINAL/PEN".
			if (period > regulation_periods) {
				sb.append('/');
				if (mLeagueInt == 3) {
					sb.append(period);
				} else if (mLeagueInt == 2) {
					if (event.getSeasonType().equals("post-season")) {
						int ot_period = period - 3;
						if (ot_period > 1)
							sb.append(ot_period);
						sb.append("OT");
					} else {
						if (period == 4) {
							sb.append("OT");
						} else {
							sb.append("SO");
						}
					}
				} else if (Constants.isSoccerLeague(mLeagueInt)) {
					if (period == 5) {
						sb.append("PEN");
					} else {
						sb.append("ET");
					}
				} else {
					sb.append(Utils.formatPeriodShort(period, regulation_periods));
				}
			}

		} else if (event_status == 2
				|| event_status == 7) {
			// In progress, or delayed (7, which prefixes "DELAY " at 10 dip). A BaseballEvent in
			// mLeagueInt 3 shows TOP, BOT, MID or END and the inning. Soccer shows the clock text.
			// mLeagueInt 1 past regulation shows e.g. "2OT". mLeagueInt 2 past period 3 shows the
			// clock with OT, or SO. Others show period and clock, or the period-end string at
			// "0:00".
			String remaining = event.getTimeRemaining();
			if (event_status == 7) {
				status_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
				sb.append("DELAY ");
			}

			if (mLeagueInt == 3 && event instanceof BaseballEvent) {

				String inning_half = ((BaseballEvent) event).getInningHalf();
				if (inning_half == null)
					inning_half = "";
				else
					inning_half = inning_half.toLowerCase();
				switch (inning_half) {
					case "top":
						sb.append("TOP ");
						break;
					case "bottom":
						sb.append("BOT ");
						break;
					case "middle":
						sb.append("MID ");
						break;
					case "end":
						sb.append("END ");
						break;
				}
				if (mScreenWidth < 500) {
					sb.append(((BaseballEvent) event).getInning());
				} else {
					sb.append(Utils.formatPeriodShort(((BaseballEvent) event)
							.getInning(), regulation_periods));
				}

			} else if (Constants.isSoccerLeague(mLeagueInt)) {

				sb.append(remaining);
			} else if (period > regulation_periods && mLeagueInt == 1) {
				int otPeriod = period - regulation_periods;
				if (otPeriod > 1) {
					sb.append(otPeriod);
				}
				sb.append("OT");
			} else if (mLeagueInt == 2 && period > 3) {

				if (event.getSeasonType().equals("post-season")) {

					sb.append(remaining);
					sb.append(' ');
					int ot_period = period - 3;
					if (ot_period > 1)
						sb.append(ot_period);
					sb.append("OT");
				} else if (period == 4) {
					sb.append(remaining);
					sb.append(" OT");
				} else {
					sb.append("SO");
				}
			} else {
				String periodStr = Utils.formatPeriodShort(period, regulation_periods);
				if (remaining.equals("0:00")) {
					sb.append(getContext().getString(R.string.format_period_end, periodStr));
				} else {
					sb.append(periodStr);
					sb.append(' ');
					sb.append(remaining);
				}
			}
		} else if (event_status == 8) {

			// Intermission (8): soccer shows HT after period 1, then END 2nd, END ET1 or END ET2.
			// mLeagueInt 2 shows END and the period, and other leagues HALFTIME.
			if (Constants.isSoccerLeague(mLeagueInt)) {

				if (period == 1) {
					sb.append("HT");
				} else {
					sb.append("END ");
					if (period == 2) {
						sb.append("2nd");
					} else if (period == 3) {
						sb.append("ET1");
					} else {
						sb.append("ET2");
					}
				}
			} else if (mLeagueInt != 2) {
				sb.append("HALFTIME");
			} else {
				sb.append("END ");
				sb.append(Utils.formatPeriodShort(mEvent.getPeriod(), regulation_periods));
			}
		}

		if (!bDisplayFullname) {
			status_time.setSingleLine(true);
			status_time.setEllipsize(TextUtils.TruncateAt.END);
		}
		status_time.setText(sb);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		tr.addView(status_time, params);

		/* show score by period headers */
		for (int i = start; i <= colsTotal; i++) {
			TextView view = new TextView(getContext());
			ThemeHelper.setSecondaryTextColor(view);
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			view.setTypeface(Configuration.getProximaNovaRegFont());
			view.setGravity(Gravity.END);
			view.setWidth(width);
			// Headers are period numbers through regulation, and always for mLeagueInt 3. Beyond
			// regulation, soccer column 5 is PEN. The first extra period reads OT, or ET for
			// soccer, and later ones "OT2" or "ET2". mLeagueInt 2 shows "2OT" in the postseason
			// and SO otherwise.
			if (i < regulation_periods + 1 || mLeagueInt == 3) {
				view.setText(String.valueOf(i));
			} else {

				if (Constants.isSoccerLeague(mLeagueInt) && i == 5) {
					// penalty shootout
					view.setText("PEN");
				} else {
					int ot_per = i - regulation_periods;
					if (ot_per > 1) {
                        switch (mLeagueInt) {
                            case 2:
                                if(event.isPostSeason())
                                    view.setText(String.valueOf(ot_per) + "OT");
                                else
                                    view.setText("SO");
                                break;

                            default:
                                if (Constants.isSoccerLeague(mLeagueInt))
                                    view.setText("ET" + String.valueOf(ot_per));
                                else
                                    view.setText("OT" + String.valueOf(ot_per));
                                break;
                        }
					} else {
						if (Constants.isSoccerLeague(mLeagueInt))
							view.setText("ET");
						else
							view.setText("OT");
					}
				}
			}
			tr.addView(view);
		}
		// Other leagues end with a TOT column of 60 dip, or 50 with four regulation periods past
		// regulation under 500 wide. mLeagueInt 3 ends with R, H and E columns.
		if (mLeagueInt != 3) {
			TextView view = new TextView(getContext());
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			view.setGravity(Gravity.END);
			view.setText("TOT");
			view.setPadding(0, 0, Utils.getDIP(16), 0);
			ThemeHelper.setTertiaryTextColor(view);
			view.setTypeface(Configuration.getProximaNovaBoldFont());

			width = Utils.getDIP(60);
			if (regulation_periods == 4 && period > regulation_periods
					&& mScreenWidth < 500)
				width = Utils.getDIP(50);
			view.setWidth(width);

			tr.addView(view);
		} else {
			TextView view = new TextView(getContext());
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			view.setGravity(Gravity.END);
			view.setWidth(Utils.getDIP(25));
			view.setText("R");
			ThemeHelper.setTertiaryTextColor(view);
			view.setTypeface(Configuration.getProximaNovaBoldFont());
			tr.addView(view);

			view = new TextView(getContext());
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			view.setGravity(Gravity.END);
			view.setWidth(Utils.getDIP(25));
			view.setText("H");
			ThemeHelper.setTertiaryTextColor(view);
			view.setTypeface(Configuration.getProximaNovaBoldFont());
			tr.addView(view);

			view = new TextView(getContext());
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			view.setGravity(Gravity.END);
			view.setWidth(Utils.getDIP(36));
			view.setText("E");
			ThemeHelper.setTertiaryTextColor(view);
			view.setTypeface(Configuration.getProximaNovaBoldFont());
			view.setPadding(0, 0, Utils.getDIP(16), 0);
			tr.addView(view);
		}
		// Rows are filled home first, then away; addScoreByTeam picks the row view for each.
		addScoreByTeam(baseview, event, homeTeam, colsTotal);
		addScoreByTeam(baseview, event, awayTeam, colsTotal);

		if (Diagnostics.getInstance().isEnabled(4)) {
			long end = System.currentTimeMillis() - lStart;
			Diagnostics.e(TAG(),
					"refreshScoreByPeriod finished in " + end + "ms");
		}
	}


	/**
	 * Fills one team's score row. Statuses 2, 7 and 8 show scores and dash future periods; 3 shows
	 * scores without dashes; any other status leaves the cells blank. A period of 0 is treated as
	 * the last column.
	 */
	private void addScoreByTeam(View baseview, SportsEvent event,
			final Team team, final int total) {
		boolean showScore = false;
		boolean showDash = false;
		int period = Utils.ParseInteger(event.getPeriod());
		switch (event.getEventStatus()) {
		case 8:
		case 2:
		case 7:
			showScore = true;
			showDash = true;
			break;
		case 3:
			showScore = true;
			showDash = false;
			break;
		}

		Context ctx = getContext();
		boolean soccerPk = false;

		// get the row container that also receives the click listener
		final LinearLayout tr;

		// Soccer puts the home team in the first ("away") row, matching the swapped pre-event
		// table.
		if (Constants.isSoccerLeague(mLeagueInt)) {
			// shootout goals go into the last column
			if (team.getPropertyValue("shootout-outcome").length() > 0)
				soccerPk = true;

			if (team.isHomeTeam()) {
				tr = (LinearLayout) baseview.findViewById(R.id.score_away_row);
			} else {
				tr = (LinearLayout) baseview.findViewById(R.id.score_home_row);
			}
		} else {
			if (team.isHomeTeam()) {
				tr = (LinearLayout) baseview.findViewById(R.id.score_home_row);
			} else {
				tr = (LinearLayout) baseview.findViewById(R.id.score_away_row);
			}
		}

		// Rows of teams that are not all-star open the team page after storing "id-league" as the
		// recent schedule item.
		boolean bSetOnClickListener = false;
		if (team.isHomeTeam() && !bHomeTeamIsAllstar) {
			bSetOnClickListener = true;
		} else if (team.isAwayTeam() && !bAwayTeamIsAllstar) {
			bSetOnClickListener = true;
		}
		if (bSetOnClickListener) {
			ThemeHelper.setSelectorBackground(tr);
			tr.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String last = team.getID() + "-" + mLeague;
					Preferences.addScheduleRecentItem(getContext(), last);

					startActivity(new Intent(getContext(), TeamActivity.class));
					v.clearAnimation();
				}
			});
		}

		/* show the team's score by period */
		tr.removeAllViews();

		int regulation_periods = event.getRegulationPeriods();
		if (period == 0) {
			period = total;
		}

		// Same column window and widths as refreshScoreByPeriod, recomputed from this row's
		// period.
		int width = Utils.getDIP(30);
		int start = 1;

		if (mLeagueInt == 3) {
			// set max periods to display
			if (Configuration.isLargeLayout()) {
				MAX_BOXSCORE_COLS = 13;
			} else if (Configuration.isXLargeLayout()) {
				MAX_BOXSCORE_COLS = 20;
			} else {
				if (!Configuration.isMediumPhone() && mScreenWidth >= 500)
					MAX_BOXSCORE_COLS = 10;
				else
					MAX_BOXSCORE_COLS = 9;
			}
		}
		if (total > MAX_BOXSCORE_COLS) {
			start = total - MAX_BOXSCORE_COLS + 1;
		}

		boolean bDisplayFullname = true;
		if (regulation_periods > 4) {
			width = Utils.getDIP(20);
		} else if (regulation_periods == 4) {
			if (period > regulation_periods) {
				if (period - regulation_periods < 2) {
					width = Utils.getDIP(35);
				} else {
					width = Utils.getDIP(30);
					bDisplayFullname = false;
				}
			} else {
				width = Utils.getDIP(40);
			}
		} else if (regulation_periods < 4) {
			if (period > regulation_periods) {
				if (period - regulation_periods < 3) {
					width = Utils.getDIP(35);
				} else {
					width = Utils.getDIP(30);
					bDisplayFullname = false;
				}
			} else {
				width = Utils.getDIP(40);
			}
		}

		TextView view = new TextView(ctx);
		view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		view.setGravity(Gravity.START);
		// The team-name cell shows the full name unless extra periods forced abbreviation.
		// mLeagueInt 3 uses the abbreviation except on tablet layouts.
		if (bDisplayFullname) {
			if (mLeagueInt != 3 || Configuration.isTabletLayout()) {
				view.setText(team.getTeamName());
			} else {
				view.setText(team.getAbbreviatedName());
			}
		} else {
			view.setText(team.getAbbreviatedName());
		}
		view.setEllipsize(TextUtils.TruncateAt.END);
		view.setSingleLine();
		view.setPadding(Utils.getDIP(16), 0, 0, 0);
		ThemeHelper.setPrimaryTextColor(view);
		view.setTypeface(Configuration.getProximaNovaBoldFont());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		tr.addView(view, params);

		// Cells: shootout goals in the last column for a soccer shootout, "-" for periods after
		// the current one while in progress, otherwise the sub-score when scores are shown. Live
		// at period 2 of 4 gives two scores and then "-", "-".
		for (int i = start; i <= total; i++) {
			String score = "";
			if (soccerPk && i == total) {
				score = team.getPropertyValue("goals-shootout");
			} else {
				SportsSubScore subScore = team.getSubScoreByPosition(i - 1);
				if (showDash && period > 0 && i > period) {
					score = "-";
				} else if (showScore && subScore != null) {
					score = subScore.getScore();
				}
			}
			view = new TextView(ctx);
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			view.setGravity(Gravity.END);
			view.setWidth(width);
			view.setTypeface(Configuration.getProximaNovaRegFont());
			ThemeHelper.setTertiaryTextColor(view);
			view.setText(score);
			tr.addView(view);
		}
		if (mLeagueInt != 3) {
			view = new TextView(ctx);
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			view.setGravity(Gravity.END);
			view.setTypeface(Configuration.getProximaNovaBoldFont());
			// The total shows the team score only when scores are shown.
			view.setText(showScore ? team.getScore() : "");
			view.setPadding(0, 0, Utils.getDIP(16), 0);
			ThemeHelper.setPrimaryTextColor(view);
			width = Utils.getDIP(60);
			if (regulation_periods == 4 && period > regulation_periods
					&& mScreenWidth < 500)
				width = Utils.getDIP(50);
			view.setWidth(width);
			tr.addView(view);
		} else {
			// show hits & errors
			view = new TextView(ctx);
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			view.setGravity(Gravity.END);
			view.setWidth(Utils.getDIP(25));
			view.setTypeface(Configuration.getProximaNovaBoldFont());
			view.setText(showScore ? team.getScore() : "");
			ThemeHelper.setPrimaryTextColor(view);
			tr.addView(view);

			view = new TextView(ctx);
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			view.setGravity(Gravity.END);
			view.setWidth(Utils.getDIP(25));
			view.setTypeface(Configuration.getProximaNovaBoldFont());

			// Hits and errors come from the Torq score objects while Torq updates are active and
			// both objects exist, and otherwise from team stat values 14 and 22.
			String hits = "";
			if (showScore) {
				if (mEvent.hasActiveTorqUpdates() && mEvent.homeScore != null && mEvent.awayScore != null)
					hits = (team.isHomeTeam() ? mEvent.homeScore : mEvent.awayScore).getProperty("hits");
				else
					hits = team.getStatValue(14);
			}

			view.setText(hits);
			ThemeHelper.setPrimaryTextColor(view);
			tr.addView(view);

			view = new TextView(ctx);
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			view.setGravity(Gravity.END);
			view.setWidth(Utils.getDIP(36));
			view.setTypeface(Configuration.getProximaNovaBoldFont());

			String errors = "";
			if (showScore) {
				if (mEvent.hasActiveTorqUpdates() && mEvent.homeScore != null && mEvent.awayScore != null)
					errors = (team.isHomeTeam() ? mEvent.homeScore : mEvent.awayScore).getProperty("errors");
				else
					errors = team.getStatValue(22);
			}

			view.setText(errors);
			view.setPadding(0, 0, Utils.getDIP(16), 0);
			ThemeHelper.setPrimaryTextColor(view);
			tr.addView(view);
		}
	}
    /**
     * Subclass identity: TAG names log lines and the Torq connector, and getLayoutId is the screen
     * layout inflated in onCreateBefore.
     */
    abstract protected String TAG();
    abstract protected int getLayoutId();

    /**
     * Phone live-video strip: a close button that fades the strip out over 300 ms, a divider, then
     * either two buttons for the main and alternate streams or one button. A "playback" value of
     * "browser" plays externally, and "internal_browser" plays in the in-app browser.
     */
    private View inflateLiveVideoButtons(final Context context, final LiveVideoItem livevideo) {
        final View views = LayoutInflater.from(context).inflate(R.layout.livevideo_details_include, null);
        LinearLayout container = (LinearLayout) views.findViewById(R.id.livevideo_inner_container);

        // 1st element, close box
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getDIP(48d), Utils.getDIP(48d));
        views.setVisibility(View.VISIBLE);
        FrameLayout close = new FrameLayout(context);
        container.addView(close, params);
        int padding = Utils.getDIP(8d);
        ImageView image = new ImageView(context);
        close.addView(image, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setImageResource(R.drawable.ic_ab_cancel);
        image.setBackgroundResource(R.drawable.navpane_list_selector);
        image.setPadding(padding, padding, padding, padding);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.fadeOut(views, null, 0, 300);
            }
        });

        params = new LinearLayout.LayoutParams(Utils.getDIP(1d), ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView iv = new ImageView(context);
        // Two 1 dip lines, one dark and one light, form the divider after the close button.
        iv.setBackgroundColor(Color.argb(26, 0, 0, 0));
        container.addView(iv, params);

        params = new LinearLayout.LayoutParams(Utils.getDIP(1d), ViewGroup.LayoutParams.MATCH_PARENT);
        iv = new ImageView(context);
        iv.setBackgroundColor(Color.argb(26, 255, 255, 255));
        container.addView(iv, params);

        final SportsObject video = livevideo.getVideoItem();
        final SportsObject altvideo = livevideo.getAltVideoItem();
        if (video != null && altvideo != null) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            View itemview = LayoutInflater.from(context).inflate(R.layout.livevideo_detailitem_layout, null);
            container.addView(itemview, params);
            itemview.setTag(video);
            TextView tv = (TextView)itemview.findViewById(R.id.desc);
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setVisibility(View.VISIBLE);
            tv = (TextView) itemview.findViewById(R.id.title);
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setText(livevideo.getPropertyValue("stream_display"));
            itemview.setBackgroundResource(R.drawable.navpane_list_selector);
            itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SportsObject video = (SportsObject)v.getTag();
                    boolean externalBrowser = livevideo.getPropertyValue("playback").equals("browser");
                    boolean internalBrowser = livevideo.getPropertyValue("playback").equals("internal_browser");
                    String guid = livevideo.getPropertyValue("guid");
                    playLiveVideo(video, getTitle(livevideo, false, internalBrowser), externalBrowser, guid, internalBrowser);
                }
            });

            params = new LinearLayout.LayoutParams(Utils.getDIP(1d), ViewGroup.LayoutParams.MATCH_PARENT);
            iv = new ImageView(context);
            iv.setBackgroundColor(Color.argb(230, 0, 0, 0));
            container.addView(iv, params);

            params = new LinearLayout.LayoutParams(Utils.getDIP(1d), ViewGroup.LayoutParams.MATCH_PARENT);
            iv = new ImageView(context);
            iv.setBackgroundColor(Color.argb(51, 255, 255, 255));
            container.addView(iv, params);

            // alternate video
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            itemview = LayoutInflater.from(context).inflate(R.layout.livevideo_detailitem_layout, null);
            container.addView(itemview, params);
            itemview.setTag(altvideo);
            tv = (TextView)itemview.findViewById(R.id.desc);
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setVisibility(View.VISIBLE);
            tv = (TextView) itemview.findViewById(R.id.title);
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setText(livevideo.getPropertyValue("alt_display"));
            itemview.setBackgroundResource(R.drawable.navpane_list_selector);
            itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SportsObject video = (SportsObject)v.getTag();
                    boolean externalBrowser = livevideo.getPropertyValue("playback").equals("browser");
                    boolean internalBrowser = livevideo.getPropertyValue("playback").equals("internal_browser");
                    String guid = livevideo.getPropertyValue("guid");
                    playLiveVideo(video, getTitle(livevideo, true, internalBrowser), externalBrowser, guid, internalBrowser);
                }
            });
        } else if (video != null || livevideo.isCbsSN) {
            // single video
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Single item: an upcoming item only reads UPCOMING and is not clickable. A live
            // isCbsSN item goes through AdobePassHelper sign-in and token checks and plays the
            // verified URL. Other items play their tagged video.
            View itemView = LayoutInflater.from(context).inflate(R.layout.livevideo_detailitem_layout, container, false);
            container.addView(itemView, params);
            itemView.setTag(video);
            TextView tv = (TextView)itemView.findViewById(R.id.title);
            tv.setTypeface(Configuration.getProximaNovaBoldFont());

            if (livevideo.isUpcoming()) {
                tv.setText("UPCOMING");
            } else {

                itemView.setBackgroundResource(R.drawable.navpane_list_selector);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (livevideo.isCbsSN) {
                            AdobePassHelper.startAdobePassFlow(new AdobePassHelper.AdobePassEventListener(getContext()) {
                                @Override
                                public boolean adobePassShouldVerifyToken() {
                                    return true;
                                }

                                @Override
                                public boolean adobePassShouldSignIn() {
                                    return true;
                                }

                                @Override
                                public void adobeSelectedProviderSupported(boolean supported) {
                                    if (!supported) {
                                        AdobePassHelper.showProviderNotSupportedDialog(EventController.this.getContext(), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent i = new Intent(EventController.this.getContext(), SettingsActivity.class);
                                                i.putExtra("type", 11);
                                                EventController.this.startActivity(i);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void adobePassTokenVerified(String videoUrl, String title, String guid) {
                                    SportsObject video = new SportsObject();
                                    video.setProperty("Href", videoUrl);
                                    EventController.this.playLiveVideo(video, title, false, guid, false);
                                }
                            });
                        } else {
                            SportsObject video = (SportsObject)v.getTag();
                            boolean externalBrowser = livevideo.getPropertyValue("playback").equals("browser");
                            boolean internalBrowser = livevideo.getPropertyValue("playback").equals("internal_browser");
                            String guid = livevideo.getPropertyValue("guid");
                            playLiveVideo(video, getTitle(livevideo, false, internalBrowser), externalBrowser, guid, internalBrowser);
                        }
                    }
                });
            }
        }
        return views;
    }

    /**
     * Finds this event's live video by "cbs-id": LiveVideoCache first, then, when AdobePassHelper
     * reports a sign-in, the TV guide's live, upcoming and, for events not yet over, last-ended
     * entries. Both containers are cleared. An unfinished event that is live, upcoming or isCbsSN
     * gets an action-bar button on tablets that are not large or are in landscape, and the inline
     * strip elsewhere. A preview on a tablet gets a reminder toggle.
     */
    public void configureLiveVideos(final Context context) {
        if (mEvent != null) {
            String cbsId = mEvent.getPropertyValue("cbs-id");
            LiveVideoItem liveItem = null;
            if (cbsId.length() > 0) {
                liveItem = LiveVideoCache.getInstance().getItemForEvent(cbsId);

                if (liveItem == null && AdobePassHelper.isSignedIn()) {
                    liveItem = TvGuideCache.getInstance().getLiveItem(cbsId);

                    if (liveItem == null) {
                        liveItem = TvGuideCache.getInstance().getUpcomingGame(cbsId);
                    }

                    if (liveItem == null && !(mEvent.isPostEvent())) {
                        liveItem = TvGuideCache.getInstance().getLastEndedProgram(cbsId);
                    }
                }
            }

            final LiveVideoItem livevideo = liveItem;
            FrameLayout livevideo_container = (FrameLayout)mRootView.findViewById(R.id.livevideo_container);

            LinearLayout custom_icons_container = (LinearLayout) getActivity().findViewById(R.id.ab_custom_icons_container);
            if (custom_icons_container !=  null) {
                custom_icons_container.removeAllViews();
            }

            if (livevideo_container != null) {
                livevideo_container.removeAllViews();
            }

            if (livevideo != null && !mEvent.isPostEvent()) {
                if (livevideo.isLive() || livevideo.isUpcoming() || livevideo.isCbsSN) {
                    if (mIsTabletDevice && (!mIsLargeDevice || !mIsPortrait)) {
                        if (custom_icons_container != null) {
                            final SportsObject video = livevideo.getVideoItem();
                            int padding = Utils.getDIP(8d);
                            FrameLayout button = new FrameLayout(context);
                            button.setPadding(padding, padding, padding, padding);
                            button.setBackgroundResource(R.drawable.list_selector_holo_dark);

                            TextView tv = new TextView(context);
                            if (livevideo.isUpcoming()) {
                                tv.setText("UPCOMING");
                            } else {
                                tv.setText("WATCH LIVE");
                            }
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                            tv.setTextColor(Color.WHITE);
                            tv.setTypeface(Configuration.getProximaNovaRegFont());
                            tv.setPadding(padding, 0, padding, 0);
                            tv.setBackgroundColor(context.getResources().getColor(R.color.text_live));
                            tv.setGravity(Gravity.CENTER);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            int dip = Utils.getDIP(4d);
                            params.bottomMargin = dip;
                            params.topMargin = dip;
                            params.rightMargin = dip;
                            params.leftMargin = dip;
                            button.addView(tv, params);
                            // A video is tagged only when the item has one; the click handler uses
                            // that tag to choose direct play over the popup.
                            if (null != video) {
                                button.setTag(video);
                            }
                            custom_icons_container.addView(button, new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, Utils.getDIP(48d)));
                            // Only live items get a click: isCbsSN goes through sign-in, a tagged
                            // video plays directly, and an untagged button opens a popup listing
                            // the streams.
                            if (livevideo.isLive()) {
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (livevideo.isCbsSN) {
                                            AdobePassHelper.startAdobePassFlow(new AdobePassHelper.AdobePassEventListener(getContext()) {
                                                @Override
                                                public boolean adobePassShouldVerifyToken() {
                                                    return true;
                                                }

                                                @Override
                                                public boolean adobePassShouldSignIn() {
                                                    return true;
                                                }

                                                @Override
                                                public void adobeSelectedProviderSupported(boolean supported) {
                                                    if (!supported) {
                                                        AdobePassHelper.showProviderNotSupportedDialog(EventController.this.getContext(), new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                Intent i = new Intent(EventController.this.getContext(), SettingsActivity.class);
                                                                i.putExtra("type", 11);
                                                                EventController.this.startActivity(i);
                                                            }
                                                        });
                                                    }
                                                }

                                                @Override
                                                public void adobePassTokenVerified(String videoUrl, String title, String guid) {
                                                    SportsObject video = new SportsObject();
                                                    video.setProperty("Href", videoUrl);
                                                    EventController.this.playLiveVideo(video, title, false, guid, false);
                                                }
                                            });
                                        } else if (v.getTag() instanceof SportsObject) {
                                            boolean externalBrowser = livevideo.getPropertyValue("playback").equals("browser");
                                            boolean internalBrowser = livevideo.getPropertyValue("playback").equals("internal_browser");
                                            String guid = livevideo.getPropertyValue("guid");
                                            playLiveVideo((SportsObject) v.getTag(),
                                                    getTitle(livevideo, false, internalBrowser), externalBrowser, guid, internalBrowser);
                                        } else {
                                            // The popup is kept in mLiveVideoPopup so that onPause
                                            // can dismiss it.
                                            mLiveVideoPopup = new QuickActionPopover(v, R.layout.quickaction_popup_day);
                                            addLiveVideoMenuItems(mLiveVideoPopup, livevideo);
                                            mLiveVideoPopup.setRequiredDimensions(Utils.getDIP(200d), 0);
                                            mLiveVideoPopup.setAnimStyle(2);
                                            mLiveVideoPopup.show();
                                        }
                                    }
                                });
                            }
                        }
                    } else if (livevideo_container != null) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, Utils.getDIP(48d));
                        livevideo_container.addView(inflateLiveVideoButtons(context, livevideo), params);
                    }
                } else if (livevideo.isPreview() && mIsTabletDevice) {
                    if (custom_icons_container != null) {
                        int padding = Utils.getDIP(8d);
                        FrameLayout button = new FrameLayout(context);
                        button.setPadding(padding, padding, padding, padding);
                        button.setBackgroundResource(R.drawable.list_selector_holo_dark);
                        button.setTag(livevideo);
                        final ImageView iv = new ImageView(context);
                        if (livevideo.isReminderSet())
                            iv.setImageResource(R.drawable.ic_remind_on);
                        else
                            iv.setImageResource(R.drawable.ic_remind_of);

                        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        button.addView(iv);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                Utils.getDIP(48d), Utils.getDIP(48d));
                        custom_icons_container.addView(button, params);
                        // The reminder button toggles the reminder, then redraws its icon from the
                        // new state.
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (livevideo.isReminderSet())
                                    livevideo.removeReminder(getContext());
                                else
                                    livevideo.setReminder(getContext());
                                if (livevideo.isReminderSet())
                                    iv.setImageResource(R.drawable.ic_remind_on);
                                else
                                    iv.setImageResource(R.drawable.ic_remind_of);
                            }
                        });
                    }
                }

            }
        }
    }

    /**
     * Adds "Watch <stream>" and "Watch <alt>" when both streams exist, else a single "Watch Live".
     * Each item plays its tagged stream and closes the menu.
     */
    private void addLiveVideoMenuItems(final QuickActionPopover qa, final LiveVideoItem livevideo) {
        final SportsObject video = livevideo.getVideoItem();
        final SportsObject altvideo = livevideo.getAltVideoItem();
        if (video != null && altvideo != null) {
            ThemedActionItem menuitem = new ThemedActionItem("Watch " + livevideo.getPropertyValue("stream_display"));
            qa.addActionItem(menuitem);
            menuitem.setTag(video);
            menuitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean externalBrowser = livevideo.getPropertyValue("playback").equals("browser");
                    boolean internalBrowser = livevideo.getPropertyValue("playback").equals("internal_browser");
                    String guid = livevideo.getPropertyValue("guid");
                    playLiveVideo((SportsObject) v.getTag(), getTitle(livevideo, false, internalBrowser), externalBrowser, guid, internalBrowser);
                    qa.dismiss();
                }
            });
            ThemedActionItem altMenuItem = new ThemedActionItem("Watch " + livevideo.getPropertyValue("alt_display"));
            qa.addActionItem(altMenuItem);
            altMenuItem.setTag(altvideo);
            altMenuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean externalBrowser = livevideo.getPropertyValue("playback").equals("browser");
                    boolean internalBrowser = livevideo.getPropertyValue("playback").equals("internal_browser");
                    String guid = livevideo.getPropertyValue("guid");
                    playLiveVideo((SportsObject) v.getTag(), getTitle(livevideo, true, internalBrowser), externalBrowser, guid, internalBrowser);
                    qa.dismiss();
                }
            });
        } else {
            ThemedActionItem menuitem = new ThemedActionItem("Watch Live");
            qa.addActionItem(menuitem);
            menuitem.setTag(video);
            menuitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean externalBrowser = livevideo.getPropertyValue("playback").equals("browser");
                    boolean internalBrowser = livevideo.getPropertyValue("playback").equals("internal_browser");
                    String guid = livevideo.getPropertyValue("guid");
                    playLiveVideo((SportsObject) v.getTag(), getTitle(livevideo, false, internalBrowser), externalBrowser, guid, internalBrowser);
                    qa.dismiss();
                }
            });
        }
    }

    /**
     *
     * @param sectionView If this is null, the view will be retrieved using findViewById
     */
    public void fillGeminiForPreviewRecap(@Nullable View sectionView) {
        // Sets up the ad section once, while geminiAd is null and the "gametracker" section is
        // enabled. Views come from sectionView or from the root. The ad layout and headlines stay
        // hidden until the ad reports it is available; then headlines load from cache if none are
        // held, and both are shown.
        if (geminiAd == null && GeminiAdSection.isEnabled("gametracker")) {
            // (gemini ad layout,
            // headline layout,
            // find gemini ad section's gemini placeholder,
            // find gemini ad section's headline section,
            // find the dividing line the gemini ad layout and headlines layout)
            // We will hide these if the gemini ad is not available, and show it when it is
            final LinearLayout geminiLayout;
            final HeadlinesWidget headlines;
            View geminiDiv;
            if (sectionView != null) {
                geminiLayout = (LinearLayout) sectionView.findViewById(R.id.gemini_layout);
                geminiAd = (GeminiAd) sectionView.findViewById(R.id.gemini_placeholder);
                headlines = (HeadlinesWidget) sectionView.findViewById(R.id.headlines_list);
                geminiDiv = sectionView.findViewById(R.id.gemini_div);
            } else {
                geminiLayout = (LinearLayout) findViewById(R.id.gemini_layout);
                geminiAd = (GeminiAd) findViewById(R.id.gemini_placeholder);
                headlines = (HeadlinesWidget) findViewById(R.id.headlines_list);
                geminiDiv = findViewById(R.id.gemini_div);
            }

            // The divider follows the dark or light theme.
            geminiDiv.setBackgroundResource(ThemeHelper.isDarkTheme() ? R.drawable.divider_line_dark : R.drawable.divider_line);

            final TextView text_recommended;
            if (sectionView != null) {
                text_recommended = (TextView) sectionView.findViewById(R.id.text_recommended);
            } else {
                text_recommended = (TextView) findViewById(R.id.text_recommended);
            }
            ThemeHelper.setTertiaryTextColor(text_recommended);
            text_recommended.setTypeface(Configuration.getProximaNovaRegFont());

            geminiLayout.setVisibility(View.GONE);
            headlines.setVisibility(View.GONE);

            GeminiAd.AdAvailableListener adAvailableListener = new GeminiAd.AdAvailableListener() {
                @Override
                public void onAvailable() {
                    geminiLayout.setVisibility(View.VISIBLE);
                    if (!headlines.hasHeadlines()) {
                        headlines.getHeadlinesFromCache(null);
                    }
                    headlines.fillHeadlineViews();
                    headlines.setVisibility(View.VISIBLE);
                }
            };

            geminiAd.setAdSpace("event_details");
            geminiAd.setAdAvailableListener(adAvailableListener);

        }
    }
    /**
     * Preview image callback: sizes image_container to 9/16 of the screen width minus both side
     * margins, so 800 px wide with no margin gives 450. Margins are 45 dip on x-large, 36 on large
     * and 0 otherwise. In landscape the margin becomes (width - height - 2 * margin) / 2, less 20
     * dip on large and 40 dip on non-x-large layouts. Out-of-memory calls Utils.tryMemoryRecovery.
     */
    class ImageCallback extends ImageLoader.AbsLoadImageCallback {
        String url;
        public ImageCallback(String url, View v) {
            super(null, v);
            this.url = url;
        }

        @Override public String getUrl() {
            return url;
        }

        @Override public void stub() {
        }

        @Override protected void onReady(Bitmap bitmap) {
            int mMargin = 0;

            try {
                if (Configuration.isXLargeLayout())
                    mMargin = Utils.getDIP(45);
                else if (Configuration.isLargeLayout())
                    mMargin = Utils.getDIP(36);

                if (Configuration.isLandscape()) {
                    mMargin = (Configuration.getScreenWidth() - Configuration.getScreenHeight() - 2*mMargin)/2;
                    if (Configuration.isLargeLayout())
                        mMargin -= Utils.getDIP(20);
                    else if (Configuration.isXLargeLayout())
                    {}
                    else
                        mMargin -= Utils.getDIP(40);
                }
                ImageView iv = (ImageView) view;
                View image_container = EventController.this.findViewById(R.id.image_container);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image_container.getLayoutParams();
                params.height = (Configuration.getScreenWidth() - 2*mMargin)*9/16 ;
                iv.setImageBitmap(bitmap);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();

                Utils.tryMemoryRecovery();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Geolocation asks the user. OK grants for this request only (retain false); cancel, back or
     * any exception denies.
     */
    private class MyWebChromeClient extends WebChromeClient{
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            try {
                new AlertDialog.Builder(getContext())
                        .setMessage(origin + " wants to use your location.")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override public void onCancel(DialogInterface dialog) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            } catch (Exception e) {
                Diagnostics.e(TAG(), e);
                callback.invoke(origin, false, false);
            }
        }

        /**
         * Page alerts are confirmed silently; confirm and prompt dialogs are cancelled silently.
         */
        @Override public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            result.confirm();
            return true;
        }

        @Override public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            result.cancel();
            return true;
        }

        @Override public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            result.cancel();
            return true;
        }


        /**
         * The storage quota grows to the estimate only below 10 MiB (10485760 bytes). Larger
         * requests are logged and the updater is not called.
         */
        @Override public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            if (Diagnostics.getInstance().isEnabled(4))
                Diagnostics.d(TAG(), "onExceededDatabaseQuota");
            if(estimatedSize < 1024 * 1024 * 10){
                if (Diagnostics.getInstance().isEnabled(4))
                    Diagnostics.d(TAG(), "MyWebChromeClient - update quota to estimatedSize=" + estimatedSize);
                quotaUpdater.updateQuota(estimatedSize);
            }else {
                Diagnostics.w(TAG(), "MyWebChromeClient - quota exceeded");
            }
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = true;
            try {
                if (Diagnostics.getInstance().isEnabled(4))
                    Diagnostics.d(TAG(), "shouldOverrideUrlLoading, url=" + url);

                if (url.startsWith("team://")) {
                    int start = url.indexOf("idref=");
                    String teamid = url.substring(start + 6);
                    String league = mLeague;

                    Team team = Preferences.getTeamFromCbsid(getContext(), teamid);
                    if (team == null) {
                        ArrayList<Integer> leagues = new ArrayList<Integer>();
                        if (league.length() > 0)
                            leagues.add(Constants.leagueFromCode(league));
                        leagues.add(0);
                        leagues.add(1);
                        leagues.add(2);
                        leagues.add(3);
                        leagues.add(4);
                        leagues.add(5);
                        leagues.add(29);

                        for (Integer l : leagues) {
                            team = TeamHelper.getTeamFromCbsid(getContext(), teamid, l);
                            if (team != null)
                                break;
                        }
                    }

                    if (team != null) {
                        teamid = team.getID();
                        league = Constants.leagueDescFromId(team.getSportCode());
                    }

                    if (league.length() > 0) {
                        String last = teamid + "-" + league;


                        Preferences.addScheduleRecentItem(getContext(), last);
                        startActivity(new Intent(getContext(), TeamActivity.class));
                    }
                }
                else if(url.startsWith("player://")){

                }
                else if (url.startsWith("contentitem://")
                        || url.startsWith("cydevia://")) {
                    Intent intent = new Intent(getContext(), ChannelDetails.class);
                    intent.putExtra("league", Constants.leagueDescFromId(mLeagueInt));
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                else if (url.startsWith("http://") || url.startsWith("https://")) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);

                    intent.putExtra("url", url);
                    intent.putExtra("league", Constants.leagueDescFromId(mLeagueInt));
                    startActivity(intent);
                }
                else {
                    // Other schemes open only when some app resolves the intent; otherwise the
                    // link is consumed without action.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }

            } catch (Exception e) {
                Diagnostics.e(TAG(), e);
                result = false;
            }

            return result;
        }
    }

    /**
     * Logo loader that, on error, posts to the UI handler to show nologo_250 centered with zero
     * side margins.
     */
    private class LogoCallback extends com.handmark.utils.ImageCallback {
        LogoCallback(String url, View v) {
            super(url, v);
            onErrorNullViewObj = false;
        }

        @Override protected void onError(int errorcode) {
            if (mHandler != null && view != null)
                mHandler.post(new Runnable() {
                    @Override public void run() {
                        try {
                            if (view instanceof ImageView) {
                                ImageView iv = (ImageView) view;
                                iv.setImageResource(R.drawable.nologo_250);
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                                params.rightMargin = 0;
                                params.leftMargin = 0;
                                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            }
                        } catch (OutOfMemoryError e) {
                            Diagnostics.e(TAG(), e);
                            Utils.tryMemoryRecovery();
                        } catch (Exception e) {
                            Diagnostics.e(TAG(), e);
                        }
                    }
                });
        }
    }
    /**
     * Feed pager with a single "TWEETS" bucket. When it has two pages, page 0 is a game-feed list
     * and every other page is the tweets list. Each list view and its SwipeRefreshLayout are
     * created once and reused.
     */
    private class EventGameFeedPagerAdapter extends GameFeedPagerAdapter {
        EventGameFeedPagerAdapter() {
            Bucket bucket = new Bucket();
            bucket.label = "TWEETS";
            mItems.add(bucket);
        }

        @Override protected void onDestroyItem(View view) {

        }

        @Override
        protected View createGameFeedItem(int position) {
            // The two-page case builds the game-feed list; all other positions fall through to the
            // tweets page below.
            if (getCount() == 2 && position == 0) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.game_feed_include, null);

                if (mGamefeedListView == null) {
                    FrameLayout frame = (FrameLayout) v.findViewById(R.id.gamefeed_listview_container);

                    // Pull-to-refresh on this list runs the controller's full refresh.
                    final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(getContext());
                    refreshLayout.setColorSchemeResources(R.color.cbs_blue);
                    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override public void onRefresh() {
                            EventController.this.refresh(refreshLayout);
                        }
                    });

                    mGamefeedListView = new TvListView(getContext());
                    refreshLayout.addView(mGamefeedListView);
                    frame.addView(refreshLayout);
                }

                // The feed date is the year, two-digit month and two-digit day, so month 3 and day
                // 7 end in "0307". It is empty without an event. Both teams must be known here.
                StringBuilder date_str = new StringBuilder();
                if (mEvent != null) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(mEvent.getStartDate());
                    date_str.append(cal.get(Calendar.YEAR));
                    date_str.append(String.format(Locale.getDefault(), "%02d", (cal.get(Calendar.MONTH) + 1)));
                    date_str.append(String.format(Locale.getDefault(), "%02d", cal.get(Calendar.DAY_OF_MONTH)));
                }
                mFeedAdapter = new GameFeedAdapter(getActivity(), date_str.toString(), mAwayTeam.getAbbreviatedName(), mHomeTeam.getAbbreviatedName(), omnitureData);
                mFeedAdapter.setListView(mGamefeedListView);
                mFeedAdapter.setOnItemsLoadedListener(items_load_listener);
                mFeedAdapter.refresh();

                mGamefeedListView.setSelection(0);

                return v;
            }

            View v = LayoutInflater.from(getContext()).inflate(R.layout.twitter_feed_include, null);

            if (mTweetListView == null) {
                FrameLayout frame = (FrameLayout) v.findViewById(R.id.twitter_listview_container);

                final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(getContext());
                refreshLayout.setColorSchemeResources(R.color.cbs_blue);
                refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override public void onRefresh() {
                        EventController.this.refresh(refreshLayout);
                    }
                });

                mTweetListView = new TvListView(getContext());
                refreshLayout.addView(mTweetListView);
                frame.addView(refreshLayout);
            }

            // The banner views are rebound on every build, and getTimelines then fills the tweet
            // list.
            tv_placeholder_tcount = v.findViewById(R.id.tv_placeholder_tcount);

                tv_tweet_count = (TextView) v.findViewById(R.id.tv_tweet_count);
                tv_tweet_count.setTextColor(Color.WHITE);
                tv_tweet_count.setTypeface(Configuration.getProximaNovaBoldFont());
                tv_tweet_count.setBackgroundColor(ThemeHelper.getColor(4));
            mTweetListView.setVisibility(View.VISIBLE);
            ThemeHelper.setBackgroundColor(mTweetListView);
            getTimelines(mAwayTeamId, mHomeTeamId);
            return v;
        }

    }}

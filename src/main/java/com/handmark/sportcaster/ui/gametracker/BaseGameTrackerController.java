/*
 * Drives a live game-tracker screen. It reads the event and teams from the launching intent, polls
 * game details over HTTP using an ETag and a TTL, and, for eligible leagues, switches to a torq
 * websocket feed whose topic updates are applied to the shared mEvent. The feed is parsed on
 * torqDataQueue and redrawn on the UI thread. refreshUI is the central redraw: it picks the tab
 * list and the HUD header for the pre-event, live or post-event phase. Lifecycle order matters:
 * onCreateBefore inflates the layout before anything draws, onResume starts the details request
 * that may open torq, and onPause disconnects torq and stops polling.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.TvViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevia.api.gametracker.models.LastPlayEventModel;
import com.cydevia.ui.gametracker.lastplayevent.GameTrackerEventDialog;
import com.cydevia.ui.gametracker.lastplayevent.utils.LastPlayEventUtil;
import com.comscore.analytics.comScore;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.LiveVideoCache;
import com.handmark.data.LiveVideoItem;
import com.handmark.data.RunnableManager;
import com.handmark.data.TorqDataQueue;
import com.handmark.data.TvGuideCache;
import com.handmark.data.sports.Participant;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.TorqHelper;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.QuickActionTip;
import com.cydevia.quickaction.ThemedActionItem;
import com.handmark.server.CbsPersistentStateFileRequest;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.PufiGameDetailsRequest;
import com.handmark.server.PufiLiveVideo;
import com.handmark.server.ServerBase;
import com.handmark.server.TorqConnector;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.GeminiAdCache;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.TeamActivity;
import com.handmark.sportcaster.adapters.TorqUpdateBase;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.sportcaster.ui.BaseViewPage;
import com.handmark.sportcaster.viewcontroller.BaseController;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.AdobePassHelper;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.utils.VideoHelper;
import com.handmark.view.animation.AnimationUtils;
import com.cydevia.view.animation.SimpleAnimationListener;
import com.handmark.widget.TelviNexView;
import com.cysario.adlib.AdInterstitial;
import com.cysario.adlib.AdsConfig;
import com.viewpagerindicator.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses must supply TAG() and can override getTopicParam, getLayoutId, getHudLayoutId,
 * setTeamName, updateHudMidevent and the create*RecyclerAdapter factories. Here those hooks return
 * empty strings, null or do nothing, so this base class alone never opens a torq connection or
 * draws mid-event HUD data.
 */
public abstract class BaseGameTrackerController extends BaseController implements DialogInterface.OnDismissListener, OmnitureData.OmnitureDataProvider
{	
	/**
	 * The static colors are filled in onCreateAfter from the current theme. Because they are
	 * static, every instance shares whatever the most recently created controller wrote.
	 * WINNER_BLUE is per-instance and is set in onCreateBefore.
	 */
	static int GREEN;
	static int GOLD;
	static int RED;
    int WINNER_BLUE;
	static int WHITE_70;

	private static final boolean TORQ_TEST = false;
	private static final String torqTestEventId = "2172882";
	private static final String torqTestEventAbbr = "NFL_20150813_MIA@CHI";
	private static final String torqTestAwayTeamId = "418";
	private static final String torqTestHomeTeamId = "409";

	private static final String torqTestPufiEvent = "NFL_20150910_PIT@NE";

	/**
	 * Holds the first child of hud_container and is reassigned on every updateHUD call; it is null
	 * until the HUD has been inflated once.
	 */
	protected ViewGroup hudView; 
   public String mAwayTeamId;
	public String mHomeTeamId;
	public Team mAwayTeam;
	public Team mHomeTeam;
	public SportsEvent mEvent;

	public Bitmap awayBitmap;
	public Bitmap homeBitmap;
	
	/**
	 * mETag and mTTL come from the last 200 response to the details request. The ETag is sent with
	 * the next request so the server can answer 304. mTTL is passed straight to
	 * Handler.postDelayed, so it is used as milliseconds, and a value of 0 disables live polling.
	 */
	protected String mETag;
	protected int mTTL=0;
	protected boolean bOnResumeFinished=false;
	protected long mEventDate;
	protected String mEventKey;
	protected String mEventId;
	/**
	 * Taken from the intent's "type" extra, and only when the "data" array is present; a value of
	 * 2 makes onInitializeActivity fetch the live-video list.
	 */
	protected int mEventFrom;
	public String mLeague;
	public int mLeagueInt;
	protected boolean bAwayTeamIsAllstar = false;
	protected boolean bHomeTeamIsAllstar = false;
	/**
	 * Guards against overlapping detail requests. It is set after a request is queued and cleared
	 * in the listener whenever a response arrives while the screen is not finishing.
	 */
	protected boolean bUpdateRunning = false;
	protected boolean isEventDetailsLoaded=false;
	/**
	 * Public and initially true, so the first onResume reports UX-inactive to comScore. Each
	 * resume then clears it until something sets it again.
	 */
	public boolean bVideoStarted=true;
	protected boolean isPaused=false;
	/**
	 * Set once a LIVE tab has been shown during the live phase, so the post-event tab list keeps
	 * offering LIVE.
	 */
	protected boolean hasShownLive=false;
	private boolean closedLiveThumbnail = false;
	/**
	 * The event status seen on the previous refreshUI pass. A change in it forces the pager to be
	 * rebuilt even for a torq delta update.
	 */
	protected int lastStatus;
	boolean hasTorqTeamStats;

	public int mScreenWidth = Configuration.getScreenWidth();
	protected int mHomeColorInt;
	protected int mAwayColorInt;

	/**
	 * The font-size icon cycles through these sp values. mFontSizeIndex points into the array, and
	 * mTextSize holds the size currently applied.
	 */
	protected int[] mFontSizes = {16, 18, 20, 22, 24};
	protected int mFontSizeIndex = 0;
	protected int mTextSize = 16;

	/**
	 * Non-null means a torq connection has been started. It is disconnected and nulled on pause,
	 * destroy, disconnect, and when the event becomes final, so a later details response can start
	 * a fresh one.
	 */
	protected TorqConnector torqConnector;
	/**
	 * Serial background queue that keeps torq and details parsing off the UI thread. Every result
	 * that needs drawing is posted back with SportCaster.postRunnable or runOnUiThread.
	 */
	protected TorqDataQueue torqDataQueue;
	
	TvViewPager viewPager;
	TrackerControllerPagerAdapter viewPagerAdapter;
	PagerSlidingTabStrip titles;

	/**
	 * stateFileReceived becomes true after the torq state file has been applied. firstTorqUpdate
	 * is cleared on the first UI refresh after that, whether it comes from the state file or a
	 * live message.
	 */
	protected boolean stateFileReceived = false;
	protected boolean firstTorqUpdate = true;

	private GeminiAdCache geminiAdCache = new GeminiAdCache();

	private Gson mGson = new Gson();

	boolean isUnderTest=false;
	/**
	 * Lazily built ad site id, cached after the first getAdSiteId call.
	 */
	private String siteId=null;

	/**
	 * Becomes true the first time a page is resumed while the pager is on an index other than 0,
	 * and never resets. From then on every page resume is tracked, and pager rebuilds keep the
	 * user's current tab.
	 */
	boolean visitedOtherTab=false;
	
    /**
     * Intent parsing runs in the constructor so league, key and team fields are ready before
     * onCreateBefore inflates and draws anything.
     */
    public BaseGameTrackerController(BaseActivity activity)
    {
        super(activity);
        initMemberVarsFromIntent();
    }
    
	/**
	 * Null until trackState receives a non-null tag. It is later handed to the alert prompt and to
	 * video playback for analytics.
	 */
	private OmnitureData omnitureData;
	@Override
	public OmnitureData getOmnitureData() {
		return omnitureData;
	}

	/**
	 * Builds a fresh analytics record on every call. The event id prefers the event's "cbs-id"
	 * property and falls back to getID() when that property is empty. The event name is "<away
	 * city> at <home city>", and a missing team leaves its side blank, for example " at Denver".
	 * Nothing happens when the tag is null.
	 */
	public void trackState(String omniture_tag) {
		if(omniture_tag != null) {
			omnitureData = OmnitureData.newInstance(omniture_tag, mLeague);
			if (mEvent != null) {
				String eventid = mEvent.getPropertyValue("cbs-id");
				if(eventid.length() == 0) {
					eventid = mEvent.getID();
				}
				omnitureData.setEventId(eventid);
				String eventName = "";
				if(eventName.length() == 0) {
					if(mAwayTeam != null) {
						eventName = mAwayTeam.getCityName();
					}
					eventName += " at ";
					if(mHomeTeam != null) {
						eventName += mHomeTeam.getCityName();
					}
				}
				omnitureData.setEventName(eventName);
			}
			omnitureData.trackState();
		}
	}

	public static final String LIVE_VIDEO_BROADCAST_TAG = "broadcast";
	public static final String LIVE_VIDEO_ALT_TAG = "alt";

    /**
     * Clears the root and inflates the tracker layout into it. The pager must be found before
     * onInitializeActivity and onThemeChanged run. onThemeChanged calls refreshUI, which only
     * builds the pager adapter when viewPager is non-null and reaches setupLiveVideoAb through
     * updateHUD. setupLiveVideoAb needs the abWatchLive field that onInitializeActivity assigns.
     */
    @Override
    public void onCreateBefore(Bundle savedInstanceState) {
		ViewGroup frame = (ViewGroup)mRootView;
		frame.removeAllViews();

		Context context = mRootView.getContext();

		WINNER_BLUE = context.getResources().getColor(R.color.sky_blue);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(getLayoutId(), frame, true);  

		viewPager = (TvViewPager)findViewById(R.id.view_pager);
		viewPager.setPageMargin(Utils.getDIP(8));

		onInitializeActivity();
		onThemeChanged();
    }
    
    /**
     * Subclasses may return another layout, but it must still contain a TvViewPager with id
     * view_pager because onCreateBefore casts to that type.
     */
    protected int getLayoutId() {
    	return R.layout.game_tracker_include;
    }

    @Override
    public void onCreateAfter(Bundle savedInstanceState) {
    	Resources res = getContext().getResources();
		// Each status color takes the dark-theme variant when ThemeHelper reports the dark theme,
		// and the normal one otherwise.
		GREEN = ThemeHelper.isDarkTheme() ? res.getColor(R.color.green_dt) : res.getColor(R.color.green);
		GOLD = ThemeHelper.isDarkTheme() ? res.getColor(R.color.gold_dt) : res.getColor(R.color.gold);
		RED = ThemeHelper.isDarkTheme() ? res.getColor(R.color.red_dt) : res.getColor(R.color.red);
		WHITE_70 = res.getColor(R.color.white_70);
		refreshUI(false, null);
        super.onCreateAfter(savedInstanceState);
    }

	/**
	 * Schedules a details request 500 ms out, forwards the resume to the pages, refreshes the bell
	 * icon, and resets the display timestamp kept by LastPlayEventUtil. The bell update needs
	 * mEvent, so it is skipped and logged when no event is loaded yet.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		isPaused=false;
		if(bVideoStarted)
			comScore.onUxInactive();
		bVideoStarted=false;
		requestPufiDetails(500);
		bOnResumeFinished=true;
		if(viewPagerAdapter!=null)
			viewPagerAdapter.onResume();
		if(mEvent != null) {
			updateWatchlistIcon();
		}else{
			Diagnostics.e(TAG(), "mEvent is null, no torq!");
		}
		LastPlayEventUtil.clearLastDisplayedTime();
	}
	
	/**
	 * The watchlist key is "<event id>-<league>"; for example, event 77 in league "nhl" gives
	 * "77-nhl". The bell shows its "on" image when that key is watchlisted or has team alerts.
	 * Only a visible icon is touched. Callers must make sure mEvent is non-null.
	 */
	private void updateWatchlistIcon()
	{
		FragmentActivity activity = getActivity();
		if(activity != null){
			ImageView icon = (ImageView) activity.findViewById(R.id.ab_watchlist);
			if(icon != null && icon.getVisibility() == View.VISIBLE) {
				String itemid = mEvent.getID() + "-" + mLeague;
				int resid = R.drawable.ic_ab_bell;
				if (Preferences.isWatchlistItem(activity, itemid) || Preferences.teamAlertsSet(activity, itemid)) {
					resid = R.drawable.ic_ab_bell_on;
				}
				icon.setImageResource(resid);
			}
		}	
	}

    /**
     * Dismisses the live-video popover, drops the torq connection and stops the polling timer. The
     * next onResume then goes back through requestPufiDetails, which decides again whether to
     * reconnect.
     */
    @Override
    public void onPause()
    {
        super.onPause();
		isPaused=true;
		if (mLiveVideoPopup != null) {
			mLiveVideoPopup.dismiss();
			mLiveVideoPopup = null;
		}
		if (torqConnector != null) {
			torqConnector.disconnect();
			torqConnector = null;
		}
		if(viewPagerAdapter!=null)
			viewPagerAdapter.onPause();
		stopAutoUpdate();
    }
	
	/**
	 * When the app has not been purchased, an interstitial screen change is reported, and the
	 * stored session id is added to the ad targeting. After torq is closed, a my-teams refresh
	 * broadcast is sent if either team is a schedule favorite under "<team id>-<league>". mEvent
	 * is cleared last so late callbacks that check it do nothing.
	 */
	@Override
	public void onDestroy()
	{
		if(!BillingUtils.isPurchased(getContext()))
			AdInterstitial.onScreenChange(getActivity(), new AdInterstitial.AdInterstitialListener(){
				@Override
				public void onInterstitialClosed(HashMap<String, Object> info) {}
				@Override
				public void onInterstitialDisplayed() {}
				@Override
				public void onInterstitialReceived() {}
				@Override
				public void onInterstitialRequestFailed(int errorcode, String errormessag) {}
				@Override
				public void onSetTargetParams(HashMap<String, String> targetParams) {
					String sessionId = Preferences.getSimplePref("SESSION_ID", null);
					targetParams.put("SESSION_ID", sessionId);					
				}});
		super.onDestroy();
		if (torqConnector != null) {
			torqConnector.disconnect();
			torqConnector = null;
		}
		boolean bSendTeamsChanged = false;
		if (mAwayTeamId != null && Preferences.isScheduleFavoriteItem(getContext(), mAwayTeamId + "-" + mLeague)) {
			bSendTeamsChanged = true;
		}
		if (mHomeTeamId != null && Preferences.isScheduleFavoriteItem(getContext(), mHomeTeamId + "-" + mLeague)) {
			bSendTeamsChanged = true;
		}
		if (bSendTeamsChanged) {
			getContext().sendBroadcast(new Intent("com.handmark.sportcaster.MYTEAMS_REFRESH"));
		}
		if(viewPagerAdapter!=null)
			viewPagerAdapter.onDestroy();
		mEvent = null;
	}

	/**
	 * Re-reads the orientation into mIsPortrait before the pages and HUD are redrawn for the new
	 * configuration.
	 */
	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
        mIsPortrait = Configuration.isPortrait();
		if(viewPagerAdapter!=null)
			viewPagerAdapter.onConfigurationChanged();
        refreshUI(false, null);
	}
    
	public void setClosedLiveThumbnail(boolean closedLiveThumbnail) {
		this.closedLiveThumbnail = closedLiveThumbnail;
	}

	public boolean isClosedLiveThumbnail() {
		return this.closedLiveThumbnail;
	}

	public String getAdPlacementName() {
		return "gametracker";
	}
		
	/**
	 * Built once as AdsConfig's "siteIdPrefix", then a league segment, then "/gametracker". Soccer
	 * leagues use "natl" for league 32 and "soccer" for the others, league 5 uses "cbb", and the
	 * rest use Constants.leagueDescFromId. For example, prefix "x/" with league 5 yields
	 * "x/cbb/gametracker". The value is cached, so a later league change is not reflected.
	 */
	public String getAdSiteId() {
		if(siteId == null) {
			StringBuilder sb = new StringBuilder(AdsConfig.getPref("siteIdPrefix"));
            if(Constants.isSoccerLeague(mLeagueInt))
            {
                if(mLeagueInt == 32)
                    sb.append("natl");
                else
					sb.append("soccer");
            }
            else if (mLeagueInt == 5)
            {
                sb.append("cbb");
            }
            else {
				sb.append(Constants.leagueDescFromId(mLeagueInt));
			}
            sb.append("/gametracker");
            siteId = sb.toString();
		}
        return siteId;
    }

	/**
	 * Targeting is only added once an event is loaded. GAME_ID is included only when the event's
	 * "cbs-id" property is non-empty.
	 */
	@Override
	public void onSetTargetParams(HashMap<String, String> targetParams) {
		if(mEvent != null)
		{
			targetParams.put("ADUNITID", getAdSiteId());
			String cbsid = mEvent.getPropertyValue("cbs-id");
			if(cbsid.length() > 0)
				targetParams.put("GAME_ID", cbsid);
		}
    }
	
	/**
	 * Ad-view broadcast actions are registered only on tablet layouts, and only when
	 * hasFilterActions() reports that the filter has none yet.
	 */
	@Override
	public void setReceiverFilters(IntentFilter filter)
	{
		if(!hasFilterActions())
		{
			Diagnostics.d(TAG(), "setReceiverFilters");
			if (Configuration.isTabletLayout()) {
				filter.addAction("com.cysario.adlib.adview.requested");
				filter.addAction("com.cysario.adlib.adview.received");
				filter.addAction("com.cysario.adlib.adview.closed");
			}
		}
	}

    /**
     * Only logs broadcasts whose "1l-package-name" extra names this app's package; no other action
     * is taken here.
     */
    @Override
    public void onBroadcastReceived(Context context, Intent intent)
    {
    	if (!isFinishing()) {
	    	String action = intent.getAction();
	        String pk = intent.getStringExtra("1l-package-name");
	        if(pk!=null && pk.equals("com.handmark.sportcaster")) {
	        	Diagnostics.d(TAG(), "received broadcast " + action);
	        }    	
    	}
    }
	
 	/**
 	 * Clamps a -1 pager position to 0. Returns null when there is no adapter or pager, or when the
 	 * position is past the adapter's count.
 	 */
 	String getCurrentTabName()
	{
		if (viewPagerAdapter != null && viewPager != null) {
			int pos = Math.max(0, viewPager.getCurrentItem());
			if(pos < viewPagerAdapter.getCount())
				return viewPagerAdapter.getTitle(pos);
		}
		return null;
	}

	void onPausePage(BaseViewPage page)
	{
		Diagnostics.v(TAG(), "pausePage " + page);
		if (page != null) {
			page.pause();
		}
	}

    boolean firstTrackingEvent=true;
	/**
	 * The first page resumed is always tracked. After that, tracking waits until the user has
	 * resumed a page away from index 0. For example, if page 0 is tracked and the user then
	 * returns to page 0, it is not tracked again; once page 1 is resumed, visitedOtherTab stays
	 * true and every later resume is tracked.
	 */
	void onResumePage(BaseViewPage page)
	{
		Diagnostics.v(TAG(), "resumePage " + page);
		if (page != null) {
			page.resume();
			visitedOtherTab |= viewPager.getCurrentItem()!=0;
			if(visitedOtherTab || firstTrackingEvent) {
				firstTrackingEvent=false; //avoid calling trackState every time
				String ot = page.getOmnitureTag();
				if(ot != null)
					trackState(ot);
		    }
		}
	}
    
	/**
	 * After a 50 ms delay, shows nonscrolling_video_group, adds the video container at 1x1 dp, and
	 * starts the video. Failures inside the runnable are only logged.
	 */
	public void setNonScrollingVideoView(final View videoContainer, final TelviNexView video)
	{
		final Activity activity = getActivity();
		if(activity != null) {
			try {
				if(!activity.isFinishing()) {
					SportCaster.postRunnable(new Runnable() {
						@Override
						public void run() {
							try {
								ViewGroup nonScrollingVideoContainer = (ViewGroup)activity.findViewById(R.id.nonscrolling_video_group);
								nonScrollingVideoContainer.setVisibility(View.VISIBLE);
								nonScrollingVideoContainer.addView(videoContainer, new FrameLayout.LayoutParams(Utils.getDIP(1), Utils.getDIP(1)));
								video.start();
							} catch(Exception e) {
								Diagnostics.e(TAG(), e);
							}
						}
					}, 50);
				}
			} catch(Exception e) {
				Diagnostics.e(TAG(), e);
			}
		}
	}


	/**
	 * Returns the first child of the non-scrolling video group, or null when the group is empty or
	 * the activity is gone or finishing.
	 */
	public View getNonScrollingVideoChild()
	{
		final Activity activity = getActivity();
		if(activity != null && !activity.isFinishing()) {
			ViewGroup nonScrollingVideoContainer = (ViewGroup)activity.findViewById(R.id.nonscrolling_video_group);
			if(nonScrollingVideoContainer.getChildCount() > 0)
				return nonScrollingVideoContainer.getChildAt(0);
		}
		return null;
	}

	/**
	 * Hides and empties the non-scrolling video group. Nothing is done while the activity is
	 * finishing.
	 */
	public void clearNonScrollingVideoView()
	{
		final Activity activity = getActivity();
		if(activity != null && !activity.isFinishing()) {
			ViewGroup nonScrollingVideoContainer = (ViewGroup)activity.findViewById(R.id.nonscrolling_video_group);
			nonScrollingVideoContainer.setVisibility(View.GONE);
			nonScrollingVideoContainer.removeAllViews();
		}	
	}

	/**
	 * Runs unless diagnostics are enabled and the "skipPersistence" debug preference is set. It
	 * applies only to league 0 or enhanced-torq events, so mEvent must be non-null for other
	 * leagues. Each topic in the comma-separated request list goes through onTorqTopicUpdated as a
	 * full (non-delta) update. Each non-null result redraws the UI on the main thread.
	 */
	protected void requestPersistentStateFile()
	{
        // league 0 and enhanced torq events pull the persistent state file
        if ((!Diagnostics.getInstance().isEnabled() || !Preferences.getSimplePref("skipPersistence", false)) &&
               ((mLeagueInt == 0) || mEvent.isEnhancedTorq())) {
			HttpRequestListener listener = new HttpRequestListener() {
				@Override
				public void onStartProgress(ServerBase ps) {}

				@Override
				public void onFinishedProgress(ServerBase ps, int completionCode) {
					// Cleared on any completion code, so only the very first request drops its
					// ETag.
					initialPersistentStateRequest = false;
					if (completionCode == 200) {
						JSONObject response = ((CbsPersistentStateFileRequest) ps).getResponseObject();
						if (response != null) {
							final String[] topicsRequested = ((CbsPersistentStateFileRequest) ps).getTopicsRequested().split(",");
							for (String topic : topicsRequested) {
                                Object topicObj = response.opt(topic);

                                final TorqUpdateBase update = onTorqTopicUpdated(false, topic, topicObj);
                                if (update!=null) {
									SportCaster.postRunnable(new Runnable() {
										@Override
										public void run() {
											if(!isFinishing()) {
												refreshUI(false, update);
											}
										}
									});
                                }
							}
						}
					}
				}
			};
			CbsPersistentStateFileRequest request = new CbsPersistentStateFileRequest(listener, getTopicParam(false, true));
			// The first request drops its ETag so the server returns the whole state file instead
			// of a 304.
			if (initialPersistentStateRequest) {
				request.clearETag();
			}
			RunnableManager.getInstance().pushRequest(request);
		}
	}

	/**
	 * True until the first persistent-state response arrives; see requestPersistentStateFile.
	 */
	boolean initialPersistentStateRequest=true;
	/**
	 * Does nothing while a connector exists. Otherwise it creates a fresh queue and a connector,
	 * then connects with the websocket URI and an HTTP state-file URL made from the base address,
	 * the topic list and the access token. Production or QA endpoints are chosen by
	 * TorqHelper.useProd(). With the base getTopicParam returning "", the length check fails and
	 * no connection is made.
	 */
	protected void startTorq()
	{
		Diagnostics.v(TAG(), "startTorq");
		
		if (torqConnector == null) {

			//To separate torq and UI processing
			torqDataQueue = new TorqDataQueue();
			
			torqConnector = new TorqConnector(new TorqConnector.IConnectTorq() {
				
				@Override
				public boolean shouldReconnect() {
					// Reconnection is allowed only while the owning activity exists and is not
					// finishing.
					final Activity activity = getActivity();
					return (activity != null && !activity.isFinishing());
				}
				
				@Override
				public void onTorqStateFileReceived(final JSONObject object) {
					
					if(!isFinishing() && mEvent!=null) {

						if(preventPufiUpdates()) {
							SportCaster.postRunnable(new Runnable()
							{
								@Override
								public void run()
								{
									enableRefresh(false);
								}
							});
						}

						torqDataQueue.pushRequest(new Runnable() {
							@Override
							public void run() {
								try {
									JSONArray topics = object.getJSONArray("topics");
									for (int j = 0; j < topics.length(); j++) {
										Object o = topics.get(j);
										if (o instanceof JSONObject) {
											JSONObject topic = topics.getJSONObject(j);
											JSONObject body = topic.getJSONObject("body");
											onTorqTopicUpdated(false, topic.getString("topic"), body);
										}
									}
								} catch (Exception e) {
									Diagnostics.e(TAG(), e);
								}
								stateFileReceived = true;
								SportCaster.postRunnable(new Runnable() {
									@Override
									public void run() {

										try {
											if (!isFinishing()) {
												if (stateFileReceived && firstTorqUpdate) {
													firstTorqUpdate = false;
												}
												refreshUI(false, null);
											}
										} catch (Exception e) {
											Diagnostics.e(TAG(), e);
										}
									}
								});
							}
						});
					}
				}
				@Override
				public void onMessage(JSONObject data) {
					try {
						if (!isFinishing() && mEvent!=null && data != null && data.has("eventType")) {
							final String topic = data.getString("topic");
							String eventType = data.getString("eventType");
							if ("update".equals(eventType)) {
								if (data.has("body")) {
									final Object updateBody = data.get("body");
									torqDataQueue.pushRequest(new Runnable() {
										@Override
										public void run() {
											final TorqUpdateBase update = onTorqTopicUpdated(true, topic, updateBody);
											if (update != null) {
												SportCaster.postRunnable(new Runnable() {
													@Override
													public void run() {
														if (!isFinishing()) {
															if (stateFileReceived && firstTorqUpdate) {
																firstTorqUpdate = false;
															}
															refreshUI(false, update);
														}
													}
												});
											}
										}
									});
								}
							}
						}
					} catch (Exception e) {
						Diagnostics.e(TAG(), e);
					}
				}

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
				public void onError(String error) {
					if (error != null) {
						error.length();
					}
				}

				@Override
				public String TAG() {
					return BaseGameTrackerController.this.TAG();
				}

				@Override
				public String[] getSubscribeCommands() {
					return new String[]{"{\"cmd\":\"subscribe\", \"topics\":[" + getTopicParam(true) + "], \"noStateFile\":true }"};
				}

				@Override
				public void onTorqEventBecomesFinal(SportsEvent pufiFinalEvent) {
					BaseGameTrackerController.this.onTorqEventBecomesFinal(pufiFinalEvent);
				}

				@Override
				public void onReceivedNewEventForTorq(SportsEvent event) {
				}
			});

			// A topic string of one character or less counts as "no topics" and skips the
			// connection.
			String params = getTopicParam(false);
			if(params.length() > 1) {
				StringBuilder url = new StringBuilder();
				Context context = getContext();
				String wsuri;
				if(TorqHelper.useProd()){
					url.append(context.getString(R.string.torq_http_uri_prod));
					wsuri = context.getString(R.string.torq_ws_uri_prod);
				}else{
					url.append(context.getString(R.string.torq_http_uri_qa));
					wsuri = context.getString(R.string.torq_ws_uri_qa);
				}
				url.append("/util/getTorqStateFile?topics=");
				url.append(params);
				url.append("&access_token=").append(context.getString(R.string.torq_napi_token));

				torqConnector.doConnect(wsuri, context.getString(R.string.torq_access_token_scores), url.toString());
			}else {
				if(Diagnostics.getInstance().isEnabled())
					Diagnostics.e(TAG(), "No topics to subscribe, no torq connection!");
			}
		}
	}

	/**
	 * Called from queue runnables and from the persistent-state listener, not on the UI thread.
	 * Any UI work is posted. For scoreboard topics, each game whose id matches the event's
	 * "cbs-id" property is applied, and a status of 3 closes torq. A valid "last_play_event" in a
	 * matching game's status shows the event dialog. The plays, ts, rosters and ps topics accept
	 * either an object wrapping the named array or the bare array. Unknown topics return null, and
	 * exceptions are logged and yield whatever was built so far.
	 */
	protected TorqUpdateBase onTorqTopicUpdated(boolean delta, String topic, Object updateBody) {
		TorqUpdateBase updateBase = null;
		try {
			if (topic.contains("/scoreboard/") && updateBody instanceof JSONObject) {
				JSONObject body = (JSONObject)updateBody;
				if (body.has("games")) {
					JSONArray games = body.getJSONArray("games");
					for (int i = 0; i < games.length(); i++) {
		                JSONObject game = games.getJSONObject(i);
						String id = TorqHelper.getGameId(game);
						JSONObject gameStatus = game.optJSONObject("game_status");
						// A matching game with a parsable, valid last play event gets its dialog
						// posted to the UI thread, independently of the scoreboard update below.
						if (gameStatus != null && id != null && mEvent != null && id.equals(mEvent.getPropertyValue("cbs-id"))) {
							final LastPlayEventModel lastPlayEventModel = parseEventJson(gameStatus);
							if (lastPlayEventModel != null && lastPlayEventModel.isValidEvent()) {
								SportCaster.postRunnable(new Runnable() {
									@Override
									public void run() {
										try {
											if (!isFinishing())
												showEventAd(lastPlayEventModel);
										} catch (Exception e) {
											Diagnostics.e(TAG(), e);
										}
									}
								});
							}
						}

						// When several games match, the update from the last one applied is what
						// gets returned.
						if(id != null && mEvent != null && id.equals(mEvent.getPropertyValue("cbs-id"))) {
							Diagnostics.v(TAG(), "applyTorqScoreboard update" + game);
							updateBase = mEvent.applyTorqScoreBoardUpdate(game);
							if (mEvent.getEventStatus() == 3){
								Diagnostics.v(TAG(), "event has gone final, closing torq");
								BaseGameTrackerController.this.onTorqEventBecomesFinal(mEvent);
							}
						}
					}
				} else {
					// A scoreboard body without a "games" array is treated as this event's own
					// scoreboard data.
					updateBase = mEvent.applyTorqScoreBoardUpdate(body);
				}
			} else if(topic.endsWith("/plays")) {
				if (updateBody instanceof JSONObject) {
					updateBase = onTorqPlaysReceived(delta, ((JSONObject)updateBody).getJSONArray("plays"));
				} else if(updateBody instanceof JSONArray){
					updateBase = onTorqPlaysReceived(delta, (JSONArray)updateBody);
				}
			} else if(topic.endsWith("/ts")) {
				if (updateBody instanceof JSONObject) {
					onTorqTeamStatsReceived(delta, ((JSONObject)updateBody).getJSONArray("ts"));
				} else if(updateBody instanceof JSONArray) {
					onTorqTeamStatsReceived(delta, (JSONArray)updateBody);
				}
				// Team stats, rosters and player stats return fresh marker update objects even
				// when mEvent is null and nothing was applied, so the UI still refreshes.
				updateBase = new TorqTeamStatsUpdate();
			} else if(topic.endsWith("/rosters")) {
				if (updateBody instanceof JSONObject) {
					onTorqRostersReceived(delta, ((JSONObject)updateBody).getJSONArray("rosters"));
				} else if(updateBody instanceof JSONArray) {
					onTorqRostersReceived(delta, (JSONArray)updateBody);
				}
				updateBase = new TorqTeamRosterUpdate();
			} else if(topic.endsWith("/ps")) {
				if (updateBody instanceof JSONObject) {
					onTorqPlayerStatsReceived(delta, ((JSONObject)updateBody).getJSONArray("ps"));
				} else if(updateBody instanceof JSONArray) {
					onTorqPlayerStatsReceived(delta, (JSONArray)updateBody);
				}
				updateBase = new TorqPlayerStatsUpdate();
			} else {
				if(Diagnostics.getInstance().isEnabled())
					Diagnostics.w(TAG(), "onTorqTopicUpdated unused for "+ topic +" delta? "+ delta);
			}
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
		// Object bodies are attached to the update so pages can read the raw JSON; bodies that
		// arrive as arrays are not attached.
		if(updateBase != null && updateBody instanceof JSONObject) {
			updateBase.setUpdateJSON((JSONObject) updateBody);
		}
		return updateBase;
	}

	/**
	 * Pending queue work is cleared before disconnecting so stale updates are not applied
	 * afterwards. When no connector exists, nothing is done, including the queue clear.
	 */
	protected void onTorqEventBecomesFinal(SportsEvent pufiFinalEvent) {
		if (torqConnector != null) {
			torqDataQueue.clear();
			torqConnector.disconnect();
			torqConnector = null;
		}
	}

	/**
	 * Returns null when no event is loaded; otherwise whatever the event's play merge returns.
	 */
	protected TorqPlaysUpdate onTorqPlaysReceived(boolean delta, JSONArray plays) {
		Diagnostics.v(TAG(), "onTorqPlaysReceived " + plays );
		return (mEvent!=null ? mEvent.applyTorqPlays(delta, plays) : null);
	}

	/**
	 * hasTorqTeamStats records that torq has supplied team stats at least once; it is set only
	 * when an event was present to receive them.
	 */
	protected void onTorqTeamStatsReceived(boolean delta, JSONArray teamStats) {
		Diagnostics.v(TAG(), "onTorqTeamStatsReceived " + teamStats);
		if(mEvent != null) {
			mEvent.applyTorqTeamStats(delta, teamStats);
			hasTorqTeamStats = true;
		}
	}

	protected void onTorqRostersReceived(boolean delta, JSONArray rosters) {
		Diagnostics.v(TAG(), "onTorqRostersReceived " + rosters);
		if(mEvent!=null)
			mEvent.applyTorqRosters(delta, rosters);
	}

	protected void onTorqPlayerStatsReceived(boolean delta, JSONArray playerStats) {
		Diagnostics.v(TAG(), "onTorqPlayerStatsReceived " + playerStats);
		if(mEvent!=null)
			mEvent.applyTorqPlayerStats(delta, playerStats);
	}

	/**
	 * Defaults return an empty topic list. Subclasses must override these for torq connections or
	 * persistent-state requests to carry any topics.
	 */
	protected String getTopicParam(boolean quoteItems) { return ""; }
	protected String getTopicParam(boolean quoteItems, boolean persistentFileRequest) { return ""; }

	/**
	 * Reapplies the theme background to the root before redrawing, so theme-dependent views are
	 * rebuilt with the new colors.
	 */
	@Override
	public void onThemeChanged() {
		ThemeHelper.setBackgroundColor(mRootView);
		refreshUI(false, null);
	}

    /**
     * The spinner is stopped at once, and a toast explains when torq already makes the screen
     * real-time. requestPufiDetails then returns early in that case and only completes the refresh
     * after 100 ms.
     */
    @Override
    public void refresh(SwipeRefreshLayout swipeRefreshLayout)
    {
		if(swipeRefreshLayout != null) {
			if (preventPufiUpdates())
				Toast.makeText(getContext(), "Content is real-time. No need to refresh.", Toast.LENGTH_LONG).show();
			swipeRefreshLayout.setRefreshing(false);
		}
        requestPufiDetails(300);
    }
    
    /**
     * Wires the action-bar icons. The font-size icon is enabled only on extra-large devices and
     * cycles 16, 18, 20, 22, 24 and back to 16, saving the value and applying it to the preview
     * text and the web view. The bell is offered unless BillingUtils.isAmazonDistribution reports
     * true. The tickets icon opens a browser URL built from the league code, the home team's
     * "cbs-abbreviation" property and the event date.
     */
    protected void onInitializeActivity()
    {
	    View icon = enableIcon(R.id.ab_fontsize, false);
    	if(mIsXLargeDevice && icon != null)
    	{
    		icon.setOnClickListener(new View.OnClickListener()
            {
            	public void onClick (View v)
            	{
            		mFontSizeIndex++;
            		if (mFontSizeIndex >= mFontSizes.length)
            		{
            			mFontSizeIndex = 0;
            		}
            		mTextSize = mFontSizes[mFontSizeIndex];
            		Preferences.setSimplePref("default-font-size", mTextSize);
            		TextView tv = (TextView)findViewById(R.id.preview_message);
            		if (tv != null)
            			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            		WebView webview = (WebView) findViewById(R.id.webview_instance);
            		if (webview != null) {
						webview.getSettings().setDefaultFontSize(mTextSize);
					}
            	}
            });
    		icon.setOnLongClickListener(new View.OnLongClickListener()
    		{
				@Override
				public boolean onLongClick(View v) {
					QuickActionTip tip = new QuickActionTip(v, "Font Size");
    		        tip.show();
					return true;
				}
    			
    		});
    	}

		if (!BillingUtils.isAmazonDistribution(getContext())) {
			icon = enableIcon(R.id.ab_watchlist, true);
			if(icon != null) {
				icon.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v) {
						try {
							if (mEvent != null) {
								SettingsActivity.promptForEventAlerts(getActivity(),
										BaseGameTrackerController.this,
										mLeague,
										mEvent.getID(), false, BaseGameTrackerController.this.omnitureData);
							}
						} catch (Exception e) {
							Diagnostics.e(TAG(), e);
						}
					}
				});
				icon.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						QuickActionTip tip = new QuickActionTip(v, "Event Notifications");
						tip.show();
						return true;
					}

				});
			}
		}

		icon = enableIcon(R.id.ab_tickets, false);
		if(icon != null) {
			icon.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v) {
					try {
						StringBuilder sbUrl = new StringBuilder("https://www.ticketcity.com/cbs-redirect.aspx?");
						sbUrl.append("league=").append(Constants.leagueDescFromId(mLeagueInt).toUpperCase());
						sbUrl.append("&team1=").append(mHomeTeam.getPropertyValue("cbs-abbreviation"));
						sbUrl.append("&date=");
						String date = mEvent.getStartDateTime();
						// The start date-time string is cut at its first "T", so only the date
						// part is put in the URL; strings without "T" are used whole.
						int index = date.indexOf("T");
						if (index != -1)
							date = date.substring(0, index);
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
				public boolean onLongClick(View v) {
					QuickActionTip tip = new QuickActionTip(v, "Buy Tickets");
					tip.show();
					return true;
				}

			});
		}

		// Looked up on the activity rather than the root view; setupLiveVideoAb relies on this
		// field being set before any HUD is built.
		abWatchLive = (TextView) mActivity.findViewById(R.id.ab_watch_live);

    	// Restores the saved size and finds its index. If the saved value is not in mFontSizes,
    	// the index keeps its previous value while mTextSize keeps the saved size.
    	mTextSize = Preferences.getSimplePref("default-font-size", 16);
    	
    	for (int i=0; i<mFontSizes.length; i++)
    	{
    		if (mFontSizes[i] == mTextSize)
    		{
    			mFontSizeIndex = i;
    			break;
    		}
    	}
    	
		if(Diagnostics.getInstance().isEnabled())
			enableOverflow(true);
    	
    	// Launches from source type 2 first fetch the live-video list, then build the watch-live
    	// button on the UI thread once a response arrives without error.
    	if(mEventFrom == 2)
        {
        	HttpRequestListener listener = new HttpRequestListener() {
				@Override
				public void onStartProgress(ServerBase ps) {}
				@Override
				public void onFinishedProgress(ServerBase ps, int completionCode) {
					if(!ps.isResponseError()) {
						final Activity activity = getActivity();
						if(activity != null && !activity.isFinishing()) {
							activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										setupLiveVideoAb();
									}
								});		
						}
					}
				}
        	};
        	RunnableManager.getInstance().pushRequest(new PufiLiveVideo(listener));
        }
    	updateTeamColors();
    }

	TextView abWatchLive;

	/**
	 * The button is hidden first and stays hidden without an event or a live item. A live event or
	 * live item shows "WATCH LIVE", and an upcoming item shows "UPCOMING"; otherwise the button is
	 * still shown with its text unchanged. Click handling is attached only for items that are not
	 * upcoming. Items flagged isCbsSN go through the Adobe Pass sign-in and token check. Items
	 * whose "playback" is "internal_browser" or "browser" start playback through VideoHelper. All
	 * others offer the alt-camera chooser.
	 */
	protected void setupLiveVideoAb() {
		abWatchLive.setVisibility(View.GONE);
		if (mEvent != null) {
			final LiveVideoItem liveVideo = getLiveVideoItem();
			if (liveVideo != null) {
				if (mEvent.isLive() || liveVideo.isLive()) {
					abWatchLive.setText("WATCH LIVE");
				} else if (liveVideo.isUpcoming()) {
					abWatchLive.setText("UPCOMING");
				}
				abWatchLive.setVisibility(View.VISIBLE);
				final String thumb = liveVideo.getPropertyValue("large_thumbnail");
				if (!liveVideo.isUpcoming()) {
					abWatchLive.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (liveVideo.isCbsSN) {
								// sn item
								AdobePassHelper.startAdobePassFlow(new AdobePassHelper.AdobePassEventListener(BaseGameTrackerController.this.getContext()) {

									@Override
									public void adobeSelectedProviderSupported(boolean supported) {
										// An unsupported provider gets an explanation dialog whose
										// action opens SettingsActivity with type 11.
										if (!supported) {
											// show error dialog and explain
											AdobePassHelper.showProviderNotSupportedDialog(BaseGameTrackerController.this.getContext(), new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													Intent settings = new Intent(BaseGameTrackerController.this.getContext(), SettingsActivity.class);
													settings.putExtra("type", 11);
													BaseGameTrackerController.this.startActivity(settings);
												}
											});
										}
									}

									@Override
									public boolean adobePassShouldSignIn() { return true; }

									@Override
									public boolean adobePassShouldVerifyToken() { return true; }

									@Override
									public void adobePassTokenVerified(String videoUrl, String title, String guid) {
										SportsObject videoObj = new SportsObject();
										videoObj.setProperty("Href", videoUrl);
										BaseGameTrackerController.this.playLiveVideo(videoObj, null, title, null, false, guid, false);
									}
								});
							} else {
								boolean internalPlayback = "internal_browser".equals(liveVideo.getPropertyValue("playback"));
								boolean externalPlayback = "browser".equals(liveVideo.getPropertyValue("playback"));

								if (!internalPlayback && !externalPlayback) {
									final QuickActionPopover qa = getAltVideoPrompt(v, new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Object tag = v.getTag();
											if (LIVE_VIDEO_ALT_TAG.equals(tag)) {
												playLiveVideo(liveVideo.getAltVideoItem(), null, getTitle(liveVideo, true, internalPlayback), thumb, liveVideo.getAltVideoItem().getPropertyValue("playback").equals("browser"), liveVideo.getPropertyValue("guid"), internalPlayback);
											} else if (LIVE_VIDEO_BROADCAST_TAG.equals(tag)) {
												playLiveVideo(liveVideo.getVideoItem(), null, getTitle(liveVideo, false, internalPlayback), thumb, liveVideo.getPropertyValue("playback").equals("browser"), liveVideo.getPropertyValue("guid"), internalPlayback);
											}
										}
									});
									// A null popover means no alternate stream exists, so the main
									// stream is played directly.
									if (qa == null) {
										playLiveVideo(liveVideo.getVideoItem(), null, getTitle(liveVideo, false, internalPlayback), thumb, liveVideo.getPropertyValue("playback").equals("browser"), liveVideo.getPropertyValue("guid"), internalPlayback);
									} else {
										// Kept so onPause can dismiss the popover if the screen is
										// left while it is open.
										mLiveVideoPopup = qa;
										qa.show();
									}
								} else {
									VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(v.getContext(), liveVideo);
									config.setTitle(getTitle(getLiveVideoItem(), false, true));
									config.setOmnitureData(getOmnitureData());
									config.setTrackAction(externalPlayback?"liveVideoRedButtonExternal":"liveVideoRedButtonInternal");
									VideoHelper.startVideo(config);
								}
							}
						}
					});
				}
			}
		}
	}

	private QuickActionPopover mLiveVideoPopup;

	/**
	 * Returns null unless the current live item has an alternate video. The two entries are tagged
	 * LIVE_VIDEO_BROADCAST_TAG and LIVE_VIDEO_ALT_TAG so the caller's listener can tell them
	 * apart. Labels come from "stream_display" and "alt_display", falling back to "Broadcast" and
	 * "Alt camera". The wrapper dismisses the popover after delegating the click.
	 */
	public QuickActionPopover getAltVideoPrompt(View anchor, final View.OnClickListener onClickListener) {
		QuickActionPopover popover = null;
		final LiveVideoItem item = getLiveVideoItem();
		if (item != null && item.getAltVideoItem() != null) {
			popover = new QuickActionPopover(anchor, R.layout.quickaction_popup_day);
			final QuickActionPopover qa = popover;
			final View.OnClickListener localListener = new View.OnClickListener()
			{
				public void onClick(View v)
				{
					onClickListener.onClick(v);
					qa.dismiss();
				}
			};
			popover.setRequiredDimensions(Utils.getDIP(140), 0);
			popover.setAlignBottom();
			popover.setAnimStyle(2);

			String text = item.getPropertyValue("stream_display");
			if(text.length() == 0)
				text = "Broadcast";
			ThemedActionItem menuitem = new ThemedActionItem(text);
			menuitem.setTag(LIVE_VIDEO_BROADCAST_TAG);
			menuitem.setOnClickListener(localListener);
			popover.addActionItem(menuitem);

			text = item.getPropertyValue("alt_display");
			if(text.length() == 0)
				text = "Alt camera";
			menuitem  = new ThemedActionItem(text);
			menuitem.setTag(LIVE_VIDEO_ALT_TAG);
			menuitem.setOnClickListener(localListener);
			popover.addActionItem(menuitem);
		}
		return popover;
	}

	/**
	 * Looks up by the event's "cbs-id" property, and an empty id yields null. The live-video cache
	 * is tried first. Only when it misses and the user is signed in does the TV guide get asked
	 * for a live item, then an upcoming game, and then, while the event is not post-event, the
	 * last ended program.
	 */
	public LiveVideoItem getLiveVideoItem() {
		LiveVideoItem liveItem = null;
		if (mEvent != null) {
			String cbsId = mEvent.getPropertyValue("cbs-id");
			if (cbsId.length() > 0) {
				liveItem = LiveVideoCache.getInstance().getItemForEvent(cbsId);
				if(liveItem == null && AdobePassHelper.isSignedIn()) {
					liveItem = TvGuideCache.getInstance().getLiveItem(cbsId);
					if (liveItem == null) {
						liveItem = TvGuideCache.getInstance().getUpcomingGame(cbsId);
					}
					if(liveItem == null && !mEvent.isPostEvent()) {
						liveItem = TvGuideCache.getInstance().getLastEndedProgram(cbsId);
					}
				}
			}
		}
		return liveItem;
	}

	/**
	 * @param teamAbbr
	 * @return true if is Away Team
	 */
	public boolean isAwayTeamAbbr(String teamAbbr) {
		// Matches either the team's abbreviated name or its "cbs-abbreviation" property; a null
		// abbreviation or no away team gives false.
		return (teamAbbr != null && mAwayTeam != null) &&
				(mAwayTeam.getAbbreviatedName().equals(teamAbbr) ||
						mAwayTeam.getPropertyValue("cbs-abbreviation").equals(teamAbbr));
	}

	/**
	 * @param teamId
	 * @return true if is Home Team
	 */
	public boolean isHomeTeamId(String teamId) {
		// Matches the team's "cbs-id" property or the id parsed from the intent, but only once
		// mHomeTeam is loaded.
		return ((mHomeTeam != null && teamId != null) && (teamId.equals(mHomeTeam.getPropertyValue("cbs-id")) || teamId.equals(mHomeTeamId)));
	}

	public boolean isAwayTeamId(String teamId) {
		return ((mAwayTeam != null && teamId != null) && (teamId.equals(mAwayTeam.getPropertyValue("cbs-id")) || teamId.equals(mAwayTeamId)));
	}

	/**
	 * Returns an empty string rather than null while the team is unknown.
	 */
	public String getHomeTeamId() {
		return mHomeTeam != null ? mHomeTeam.getID() : "";
	}

	public String getAwayTeamId() {
		return mAwayTeam != null ? mAwayTeam.getID() : "";
	}

	public GeminiAdCache getGeminiAdCache() {
		return geminiAdCache;
	}

	/**
	 * Accepts two intent formats. A "message" query string such as
	 * "league=NBA&event=55,K&away-team=7,A&home-team=9,B&start-dt=12" gives league "nba", event id
	 * "55", key "K", team ids "7" and "9", and start value "12000". A "data" string array is read
	 * after it and overrides the same fields. Teams are loaded from the local cache by id and
	 * league.
	 */
	protected void initMemberVarsFromIntent()
    {
    	if(getIntent() == null)
    	{
			Diagnostics.w(TAG(), "getIntent() == null");
    		return;
    	}

		String[] data = getIntent().getStringArrayExtra("data");
		
		String message = getIntent().getStringExtra("message");

		if(message != null)
		{
			final String param_league = "league";
			final String param_event = "event";
			final String param_awayteam = "away-team";
			final String param_hometeam = "home-team";
			final String param_startdate = "start-dt";
			final String param_previous_winner = "prev-winner";
			String event = null;
			String away_team = null;
			String home_team = null;
			String start_date = null;
			String prev_winner = null;
			String[] params = message.split("\\&");
			for(String p : params)
			{
				// Each pair is split on "=", and a value that itself contains "=" produces more
				// than two parts and is dropped.
				String[] pair = p.split("=");
				if(pair.length == 2)
				{
					if(pair[0].equals(param_league)) {
						mLeague = pair[1].toLowerCase();
						mLeagueInt = Constants.leagueFromCode(mLeague);
					}
					else if(pair[0].equals(param_event))
						event = pair[1];
					else if(pair[0].equals(param_awayteam))
						away_team = pair[1];
					else if(pair[0].equals(param_hometeam))
						home_team = pair[1];
					else if(pair[0].equals(param_startdate))
						start_date = pair[1] + "000";
					else if(pair[0].equals(param_previous_winner))
						prev_winner = pair[1];
				}
			}
		    Diagnostics.i(TAG(),"league=" + mLeague);
		    Diagnostics.i(TAG(),"event=" + event);
		    Diagnostics.i(TAG(),"away-team=" + away_team);
		    Diagnostics.i(TAG(),"home-team=" + home_team);
		    Diagnostics.i(TAG(),"start-date=" + start_date);
		    Diagnostics.i(TAG(),"prev-winner=" + prev_winner);

            
            if(event != null)
            {
            	// "id,key" fills both fields; any other shape is taken whole as the event key.
            	final String[] eventparams = event.split(",");
            	if(eventparams.length == 2)
            	{
            		mEventId = eventparams[0];
            		mEventKey = eventparams[1];
            	}
            	else
            		mEventKey = event;
            }
            if (away_team != null)
            {
            	// A team parameter is used only when it has exactly two comma-separated parts;
            	// otherwise the team id stays unset.
            	final String[] awayparams = away_team.split(",");
            	if (awayparams.length == 2)
            		mAwayTeamId = awayparams[0];
            }
            if(home_team != null)
            {
            	final String[] homeparams = home_team.split(",");
            	if (homeparams.length == 2)
            		mHomeTeamId = homeparams[0];
            }
            if (start_date != null)
            {
            	Date dt = Utils.ParseTimestamp(start_date);
            	mEventDate = dt.getTime();
            }

            if (mAwayTeamId != null)
            	mAwayTeam = Kernel.getDBCacheManager().getTeam(mAwayTeamId, mLeagueInt);
            if (mHomeTeamId != null)
            	mHomeTeam = Kernel.getDBCacheManager().getTeam(mHomeTeamId, mLeagueInt);
		}
		
		if(data != null)
		{
	        mEventFrom = getIntent().getIntExtra("type", 0);
	
	        // The array layout is: 0 holds the start time in milliseconds, 1 and 2 hold the team
	        // ids, 5 the league code, 6 the event key and 7 the event id. The array must have at
	        // least eight entries.
	        mEventDate = Utils.ParseLong(data[0]);
	
	        final Calendar calendar = Calendar.getInstance();
	        calendar.setTimeInMillis(mEventDate);
	
	        mLeague = data[5].toLowerCase();
	        mEventKey = data[6];
	        mEventId = data[7];
	        mLeagueInt =  Constants.leagueFromCode(mLeague);

            int aIndx = 1;
            int hIndx = 2;
            // Soccer leagues swap the two team slots, reading the away id from index 2 and the
            // home id from index 1.
            if(Constants.isSoccerLeague(mLeagueInt))
            {
                aIndx = 2;
                hIndx = 1;
            }

            mAwayTeamId = data[aIndx];
            mHomeTeamId = data[hIndx];
            if (mAwayTeamId != null)
            	mAwayTeam = Kernel.getDBCacheManager().getTeam(mAwayTeamId, mLeagueInt);
            if (mHomeTeamId != null)
            	mHomeTeam = Kernel.getDBCacheManager().getTeam(mHomeTeamId, mLeagueInt);

            Bundle bundle = getIntent().getBundleExtra("sportsevent");
            if(bundle != null) {
            	mEvent = bundle.getParcelable("sportsevent");
            }
        }
    }

	/**
	 * Used when the first details response arrives before any event exists. Each of the first two
	 * participants that is a Team becomes away or home by its own isAwayTeam flag, and other
	 * participant types are ignored. The redraw passes true, so polling may start.
	 */
	protected void initMemberVarsFromEvent(SportsEvent event)
	{
		if(event != null) {
			mEvent = event;
			Participant p = event.getParticipantByPosition(0);
			Team team;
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
			updateWatchlistIcon();
			refreshUI(true, null);
		}
	}

	/**
	 * Stops the swipe spinner on the UI thread and drops the layout reference, so later
	 * completions do nothing until a new refresh sets it.
	 */
	protected void onRefreshComplete()
	{
    	runOnUiThread(new Runnable()
    	{
			@Override
			public void run()
			{
	    		if (refreshLayout != null)
	    		{
	    			refreshLayout.setRefreshing(false);
	    			refreshLayout = null;
	    		}
    		}
    	});
	}
	
	public String getLeague(){
		return mLeague;
	}

	/**
	 * Skipped while a request is in flight, or when the league or event key is missing. With an
	 * enhanced torq connection live, only the refresh spinner is completed. Otherwise game details
	 * are requested with the stored ETag, after delayed ms when that is positive. A 200 replaces
	 * or merges the event on the queue and decides between torq and the persistent state file. A
	 * 304 restarts polling and makes the same decision with the current event. Errors show a
	 * message.
	 */
	protected void requestPufiDetails(int delayed)
	{
		if(bUpdateRunning)
		{
			Diagnostics.w(TAG(), "update still running");
		}
		else if(mLeague == null || mEventKey == null)
			Diagnostics.w(TAG(), "Unable to update with null league or key");
		else
		{
			if(preventPufiUpdates()) {
				Diagnostics.w(TAG(), "connected to torq - dont update");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						onRefreshComplete();
					}
				}, 100);
			} else {
				Diagnostics.d(TAG(), "getGameDetails " + mLeague + " " + mEventKey);

				final long start = System.currentTimeMillis();
				HttpRequestListener listener = new HttpRequestListener() {
					@Override
					public void onStartProgress(ServerBase ps) {
					}

					@Override
					public void onFinishedProgress(ServerBase ps, int completionCode) {
						if(!isFinishing() && ps != null) {
							long end = System.currentTimeMillis() - start;
							if (Diagnostics.getInstance().isEnabled(4))
								Diagnostics.e(TAG(), "finished in " + end + "ms");
							bUpdateRunning = false;
							onRefreshComplete();

							// The ETag and TTL are stored before the queue work so the next
							// request and the polling timer use the new values.
							if (ps.getResponseCode() == 200) {
								final PufiGameDetailsRequest req = (PufiGameDetailsRequest) ps;
								mETag = req.getETag();
								mTTL = req.getTTL();
								if(torqDataQueue == null)
									torqDataQueue = new TorqDataQueue();
								torqDataQueue.pushRequest(new Runnable() {
									@Override
									public void run() {
										if(mEvent != null) {
											SportsEvent updatedEvent = req.getEvent();
											if(updatedEvent != null) {
												// A final event (status 3) replaces the local copy
												// only against production torq; in QA it is merged
												// like any other response.
												if (updatedEvent.getEventStatus() == 3 && TorqHelper.useProd()) {
													mEvent = updatedEvent;

													onTorqEventBecomesFinal(mEvent);

													if (mEvent.shouldPullPersistentStateFile())
														requestPersistentStateFile();
												} else {
													mEvent = updatedEvent.mergeWithEvent(mEvent);
													if (TorqHelper.isTorqScoresLeague(mLeague)) {
														if (mEvent.shouldConnectToTorq())
															startTorq();
														else if (mEvent.shouldPullPersistentStateFile())
															requestPersistentStateFile();
													}
												}
												onPufiUpdated();
											}
										} else {
											// No event yet means this is the first load, so the
											// fields are initialised from the response on the UI
											// thread.
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													initMemberVarsFromEvent(req.getEvent());
												}
											});
										}
										// Always posted after the queue work; it redraws with
										// auto-update allowed, which reschedules polling unless
										// the status is terminal.
										runOnUiThread(mUpdateRunnable);
									}
								});

							} else if (ps.getResponseCode() == 304) {
								// No update
								startAutoUpdate();
								if (TorqHelper.isTorqScoresLeague(mLeague)) {
									if (mEvent.shouldConnectToTorq())
										startTorq();
									else if (mEvent.shouldPullPersistentStateFile())
										requestPersistentStateFile();
								}
							} else if (ps.isResponseError()) {
								SportCaster.postRunnable(new Runnable() {
									@Override
									public void run() {
										try {
											String message = ps.getResponeString();
											// An empty error body becomes either a no-network
											// message or "Unable to refresh (<code>)", for example
											// "Unable to refresh (500)".
											if (message == null || message.length() == 0) {
												if (!Utils.isNetworkConnected())
													message = "Network not connected.";
												else
													message = "Unable to refresh (" + ps.getResponseCode() + ")";
											}
											Utils.showMessage(getActivity(), message);
										} catch (Exception e) {
											Diagnostics.e(TAG(), e);
										}
									}
								});
							}
						}
					}
				};
				if(delayed > 0) {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							Diagnostics.d(TAG(), "getGameDetails delayed runnable()");
							RunnableManager.getInstance().pushRequest(new PufiGameDetailsRequest(listener, mLeague, mEventKey, mETag));
							bUpdateRunning = true;
						}
					}, delayed);
				} else {
					RunnableManager.getInstance().pushRequest(new PufiGameDetailsRequest(listener, mLeague, mEventKey, mETag));
					bUpdateRunning = true;
				}
			}
		}
    }
	
	/**
	 * Marks details as loaded; refreshUI uses this to open a post-event game that has no recap on
	 * the STATS tab.
	 */
	protected void onPufiUpdated() {
		isEventDetailsLoaded=true;
	}
	
	/**
	 * Team colors come from the hex "sc:tco" property, which needs at least six characters; for
	 * example "1A2B3C" parses to 0x1A2B3C before Utils.getColorForLine. Otherwise the color falls
	 * back to gray. It is then retried from the event's participants, the away team at position 1
	 * and the home team at position 0, where any non-empty value is parsed.
	 */
	protected void updateTeamColors()
	{
		String aTeamColor = "";
		String hTeamColor = "";

		if (mAwayTeam != null)
			aTeamColor = mAwayTeam.getPropertyValue("sc:tco");
		if (mHomeTeam != null)
			hTeamColor = mHomeTeam.getPropertyValue("sc:tco");

		if(aTeamColor != null && aTeamColor.length() >= 6)
			mAwayColorInt = Utils.getColorForLine(Integer.parseInt(aTeamColor, 16));
		else {
			mAwayColorInt = Color.GRAY;
			Team aTeam = null;
			if (mEvent != null)
				aTeam = (Team) mEvent.getParticipantByPosition(1);
			if (aTeam != null) {
				String color = aTeam.getPropertyValue("sc:tco");
				if (color.length() != 0)
					mAwayColorInt = Utils.getColorForLine(Integer.parseInt(color, 16));
			}
		}

		if(hTeamColor != null && hTeamColor.length() >= 6)
			mHomeColorInt = Utils.getColorForLine(Integer.parseInt(hTeamColor, 16));
		else {
			mHomeColorInt = Color.GRAY;
			Team hTeam = null;
			if (mEvent != null)
				hTeam = (Team) mEvent.getParticipantByPosition(0);
			if (hTeam != null) {
				String color = hTeam.getPropertyValue("sc:tco");
				if (color.length() != 0)
					mHomeColorInt = Utils.getColorForLine(Integer.parseInt(color, 16));
			}
		}
	}
		
	// This sets the size of the listview so there are a set of margins on the left and right
	public void setTabletMargins(View listview)
	{
		// The large-layout check runs before the extra-large one.
		if(listview != null)
    	{
    		int mleft = Utils.getDIP(2);
    		if(Configuration.isLargeLayout())
    			mleft = Utils.getDIP(6);
    		else if(Configuration.isXLargeLayout())
    			mleft = Utils.getDIP(8);
    		
    		// In landscape, the side padding centers a content width equal to the screen height.
    		// For example, width 1280, height 800 and a 16 px base give (1280 - 800 - 32) / 2 =
    		// 224 px per side, minus 5 dp more on large layouts.
    		if(Configuration.isLandscape()) {
    			mleft = (Configuration.getScreenWidth() - Configuration.getScreenHeight() - mleft * 2) / 2;
    			if(Configuration.isLargeLayout())
    				mleft -= Utils.getDIP(5);
    		}
    		listview.setPadding(mleft, 0, mleft, 0);
    	}
	}

    /**
     * Inflates the HUD into hud_container only when it is empty. needsHudInit makes
     * initializeCommonHUD and setupLiveVideoAb run once per inflation. A null event sets the flag
     * again so that setup reruns once an event arrives. With an event, the TV channel is updated
     * and then the pre-event, live or post-event painter is chosen by phase. Exceptions are
     * logged.
     */
    protected void updateHUD(SportsEvent event, Team aTeam, Team hTeam, TorqUpdateBase torqUpdate) {
    	try {
    	    FrameLayout hudContainer = (FrameLayout)findViewById(R.id.hud_container);
            if(hudContainer != null) {
				if (hudContainer.getChildCount() == 0) {
					LayoutInflater inflater = LayoutInflater.from(getContext());
					inflater.inflate(getHudLayoutId(event), hudContainer, true);
					needsHudInit = true;
				}
                if(needsHudInit) {
                    needsHudInit=false;
                    initializeCommonHUD(hudContainer.getChildAt(0));
				    setupLiveVideoAb();
                }
				hudView = (ViewGroup) hudContainer.getChildAt(0);
				if(event != null) {
					updateTvChannel(hudView);
					if (event.isPreEvent()) {
						updateHudPreevent(event, aTeam, hTeam, hudView);
					} else if (event.isLive()) {
						updateHudMidevent(event, aTeam, hTeam, hudView, torqUpdate);
					} else {
						updateHudPostevent(event, aTeam, hTeam, hudView);
					}
				} else {
					needsHudInit = true;
				}
            }
        } catch (Exception e) {
    		Diagnostics.e(TAG(), e);
    	}
    }
    
    /**
     * Subclasses may pick a layout per event. It must provide the ids that initializeCommonHUD and
     * the phase painters look up.
     */
    protected int getHudLayoutId(SportsEvent event)
    {
    	return R.layout.hud_common;
    }

	@Nullable
	private LastPlayEventModel parseEventJson(@NonNull JSONObject jsonObject) {
		LastPlayEventModel lastPlayEventModel = null;
		if (jsonObject.has("last_play_event")) {
			JSONObject lastGameEventObject = jsonObject.optJSONObject("last_play_event");
			if (lastGameEventObject != null) {
				try {
					lastPlayEventModel = mGson.fromJson(lastGameEventObject.toString(), LastPlayEventModel.class);
				} catch (JsonSyntaxException e) {
					Diagnostics.e(TAG(), e);
				}
			}
		}

		return lastPlayEventModel;
	}

	/**
	 * Adds the event dialog fragment without a tag; this must run on the UI thread while the
	 * activity exists, which the posting caller checks through isFinishing.
	 */
	private void showEventAd(@NonNull LastPlayEventModel eventModel) {
		FragmentManager manager = getActivity().getSupportFragmentManager();

		FragmentTransaction transaction = manager.beginTransaction();
		transaction.add(GameTrackerEventDialog.newInstance(eventModel), null);
		transaction.commit();
	}

	/**
	 * Skipped for motor racing and league 29. Assigns the tab strip, which refreshUI needs before
	 * it will build the pager. Dark-style logos go to both the watermark and the logo. In the
	 * light theme, a second callback loads the light-style logo into the logo view only. A team
	 * whose cached "conference" is "all-star-team" gets no logo click. Other teams record a
	 * recent-schedule entry and open TeamActivity on click.
	 */
	protected void initializeCommonHUD(View hudview)
	{
		if(!(Constants.isMotorRacing(mLeagueInt)) && mLeagueInt != 29)
		{
			titles = (PagerSlidingTabStrip)hudview.findViewById(R.id.titles);
			ThemeHelper.setPagerTheme(titles);
			titles.setBackgroundColor(Color.TRANSPARENT);
			// load watermarks and logos
			ImageView watermark = (ImageView) hudview.findViewById(R.id.away_watermark);
			ImageView awayLogo = (ImageView) hudview.findViewById(R.id.away_logo);
			if (mAwayTeamId != null && mAwayTeamId.length() > 0) {
				String url = TeamHelper.getTeamLogoUrl(getContext(), mLeague, mAwayTeamId, null, 250, "dark");
				ImageLoader.displayLogo(new LogoCallback(url, watermark, awayLogo, true), watermark, mLeague, false);
                if(ThemeHelper.isLightTheme()) {
					url = TeamHelper.getTeamLogoUrl(getContext(), mLeague, mAwayTeamId, null, 250, "light");
					LogoCallback lightThemeImageCallback = new LogoCallback(url, awayLogo, null, true);
					lightThemeImageCallback.forLightThemeNonHUD=true;
					ImageLoader.displayLogo(lightThemeImageCallback, awayLogo, mLeague, false);
                }
			}

			watermark = (ImageView) hudview.findViewById(R.id.home_watermark);
			ImageView homeLogo = (ImageView) hudview.findViewById(R.id.home_logo);
			if (mHomeTeamId != null && mHomeTeamId.length() > 0) {
				String url = TeamHelper.getTeamLogoUrl(getContext(), mLeague, mHomeTeamId, null, 250, "dark");
				ImageLoader.displayLogo(new LogoCallback(url, watermark, homeLogo, false), watermark, mLeague, false);
                if(ThemeHelper.isLightTheme()) {
					url = TeamHelper.getTeamLogoUrl(getContext(), mLeague, mHomeTeamId, null, 250, "light");
					LogoCallback lightThemeImageCallback = new LogoCallback(url, homeLogo, null, false);
					lightThemeImageCallback.forLightThemeNonHUD=true;
					ImageLoader.displayLogo(lightThemeImageCallback, homeLogo, mLeague, false);
                }
			}

			TextView awayTeam = (TextView)hudview.findViewById(R.id.away_team);
			setTeamName(awayTeam, mAwayTeam);
			TextView home_team = (TextView)hudview.findViewById(R.id.home_team);
			setTeamName(home_team, mHomeTeam);

			Cursor cursor = Kernel.getDBCacheManager().getTeamListCursor(mAwayTeamId, mLeagueInt);
			if (cursor != null) {
	            if (cursor.moveToFirst()) {
	            	String conf = cursor.getString(cursor.getColumnIndex("conference"));
	            	if (conf != null && conf.equals("all-star-team"))
	            		bAwayTeamIsAllstar = true;
	            	if (!bAwayTeamIsAllstar) {
	            		awayLogo.setOnClickListener(new View.OnClickListener() {
	            				public void onClick(View v) {
	    			        		String last = mAwayTeamId + "-" + mLeague;
	    			        		Preferences.addScheduleRecentItem(getContext(), last);
	    			            	Intent teamActivity = new Intent(getContext(), TeamActivity.class);
	    			            	startActivity(teamActivity);
	    			            	v.clearAnimation();
	            				}
	           		    	});
	            	}
	            }
	            // The team-list cursor is closed right after its first row is read, on both paths.
	            cursor.close();
			}
			cursor = Kernel.getDBCacheManager().getTeamListCursor(mHomeTeamId, mLeagueInt);
			if (cursor != null) {
	            if (cursor.moveToFirst()) {
	            	String conf = cursor.getString(cursor.getColumnIndex("conference"));
	            	if (conf != null && conf.equals("all-star-team"))
	            		bHomeTeamIsAllstar = true;
	            	if (!bHomeTeamIsAllstar) {
	            		homeLogo.setOnClickListener(new View.OnClickListener() {
	            				public void onClick(View v) {
	    			        		String last = mHomeTeamId + "-" + mLeague;
	    			        		Preferences.addScheduleRecentItem(getContext(), last);
	    			            	Intent teamActivity = new Intent(getContext(), TeamActivity.class);
	    			            	startActivity(teamActivity);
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
	 * Subclasses fill the HUD team-name views; the base does nothing.
	 */
	protected void setTeamName(TextView teamName, Team team)
	{
		
	}
	
	/**
	 * A postponed event (status 4) shows "POSTPONED" and the records. Otherwise the status shows
	 * the date on one line and the start time on a second line sized 17 dp. The betting line uses
	 * "wagering-home-current" for leagues 2 and 3 and "wagering-line" for the rest. For example,
	 * home abbreviation "bos", line "-3.5" and over "41" give "BOS -3.5, O/U 41".
	 */
	protected void updateHudPreevent(SportsEvent event, Team aTeam, Team hTeam, View hudview) {
		TextView away_record = (TextView)hudview.findViewById(R.id.away_record);
		TextView home_record = (TextView)hudview.findViewById(R.id.home_record);
		TextView bettingInfo = (TextView)hudview.findViewById(R.id.betting_info);
		TextView event_status = (TextView)hudview.findViewById(R.id.event_status);

		if (event.getEventStatus() == 4) {
			event_status.setText("POSTPONED");
			if (aTeam != null)
				away_record.setText(aTeam.getRecord());
			if (hTeam != null)
				home_record.setText(hTeam.getRecord());
		} else {
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			ssb.append(Utils.formatDateShort(getContext(), event.getStartDate(), true).toUpperCase());
			int pos = ssb.length();
			ssb.append('\n');
			ssb.append(event.getStartTime());
			// The span starts at the newline, so only the time line is resized.
			ssb.setSpan(new AbsoluteSizeSpan(17, true), pos, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			event_status.setText(ssb);
			event_status.setTextColor(Color.WHITE);
			event_status.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			if (aTeam != null && hTeam != null) {
				String line;
				if(mLeagueInt != 3 && mLeagueInt != 2)
					line = event.getPropertyValue("wagering-line");
				else
					line = event.getPropertyValue("wagering-home-current");
				String lineover = event.getPropertyValue("wagering-line-over");

				if (hTeam != null && line.length() > 0) {

					StringBuilder sb = new StringBuilder();
					sb.append(hTeam.getAbbreviatedName().toUpperCase());
					sb.append(" ");
					sb.append(line);
					if(lineover.length() > 0)
					{
						sb.append(", O/U ");
						sb.append(lineover);
					}
					bettingInfo.setText(sb);
				}
				away_record.setText(aTeam.getRecord());
				home_record.setText(hTeam.getRecord());
			}
		}
	}

	/**
	 * Only the first entry of a comma-separated channel list is shown, trimmed; for example "ch1,
	 * ch2" shows "ch1". The value "cbs" in any case hides the text and shows the logo tinted
	 * WHITE_70. An empty channel leaves both views as they were.
	 */
	private void updateTvChannel(View hudview)
	{
		TextView network = (TextView)hudview.findViewById(R.id.event_network);
		if(mEvent != null) {
			String channel = mEvent.getTVChannel();
			if (channel != null && channel.length() > 0) {
				String[] channels = channel.split(",");
				channel = channels[0].trim();
				if("cbs".equalsIgnoreCase(channel)) {
					network.setVisibility(View.GONE);
					hudview.findViewById(R.id.event_cbs_logo).setVisibility(View.VISIBLE);
					((ImageView) hudview.findViewById(R.id.event_cbs_logo)).setColorFilter(new PorterDuffColorFilter(WHITE_70, PorterDuff.Mode.SRC_IN));
				} else {
					network.setVisibility(View.VISIBLE);
					network.setText(channel);
				}
			}
		}
	}

	/**
	 * Hides the network views and clears any custom bottom content, restoring the bottom text row.
	 * It blanks the betting line and shows both scores. Statuses 6, 5, 4 and 10 show CANCELED,
	 * RESCHEDULED, POSTPONED or SUSPENDED in the live color. Any other status shows FINAL, plus an
	 * OT line when the period exceeds regulation.
	 */
	protected void updateHudPostevent(SportsEvent event, Team aTeam, Team hTeam, View hudview) {

		hudview.findViewById(R.id.event_network).setVisibility(View.GONE);
		hudview.findViewById(R.id.event_cbs_logo).setVisibility(View.GONE);
		TextView away_score = (TextView)hudview.findViewById(R.id.away_score);
		TextView home_score = (TextView)hudview.findViewById(R.id.home_score);
		TextView event_status = (TextView)hudview.findViewById(R.id.event_status);
		event_status.setGravity(Gravity.CENTER);

		// remove any custom data
		ViewGroup bottomCustomContainer = (ViewGroup) hudview.findViewById(R.id.custom_hud_bottom_container);
		if (bottomCustomContainer.getChildCount() != 0) {
			bottomCustomContainer.removeAllViews();
			hudview.findViewById(R.id.bottom_row_text).setVisibility(View.VISIBLE);
		}
		TextView bettingInfo = (TextView)hudview.findViewById(R.id.betting_info);
		bettingInfo.setText("");
		if (aTeam != null && hTeam != null) {
			away_score.setText(aTeam.getScore());
			home_score.setText(hTeam.getScore());
		}
		final int eventStatus = event.getEventStatus();
		if(eventStatus == 6)
		{
			event_status.setText("CANCELED");
			event_status.setTextColor(SportcasterApp.getAppContext().getResources().getColor(R.color.text_live));
		}
		else if(eventStatus == 5)
		{
			event_status.setText("RESCHEDULED");
			event_status.setTextColor(SportcasterApp.getAppContext().getResources().getColor(R.color.text_live));
		}
		else if(eventStatus == 4)
		{
			event_status.setText("POSTPONED");
			event_status.setTextColor(SportcasterApp.getAppContext().getResources().getColor(R.color.text_live));
		} else if (eventStatus == 10) {
			event_status.setText("SUSPENDED");
			event_status.setTextColor(SportcasterApp.getAppContext().getResources().getColor(R.color.text_live));
		} else {
			SpannableStringBuilder eventLine = new SpannableStringBuilder("FINAL");
			int period = Utils.ParseInteger(event.getPeriod());
			int regulationPeriods = event.getRegulationPeriods();
			if (period > regulationPeriods) {
				eventLine.append('\n');
				// Only league 1 numbers extra overtimes. For example, period 6 with 4 regulation
				// periods gives otPeriod 2 and "FINAL\n2OT", while period 5 gives "FINAL\nOT".
				// Other leagues always show plain "OT".
				if (mLeagueInt == 1) {
					int otPeriod = period - regulationPeriods;
					if (otPeriod > 1) {
						eventLine.append(String.valueOf(otPeriod));
					} // no number for the first overtime
				}
				eventLine.append("OT");
			}

			event_status.setText(eventLine);
			event_status.setTextColor(WHITE_70);
		}
	}

    /**
     * Set when a HUD is freshly inflated or drawn without an event, and cleared once the common
     * HUD setup has run.
     */
    boolean needsHudInit=false;

	/**
	 * Subclasses draw live-game HUD details, optionally using the torq update; the base leaves the
	 * HUD unchanged during play.
	 */
	protected void updateHudMidevent(SportsEvent event, Team aTeam, Team hTeam, View hudview, TorqUpdateBase updateBase) {

	}

	/**
	 * Drawing with a null event still inflates the HUD and flags it for re-initialisation once the
	 * event arrives.
	 */
	protected void onNullEvent() {
		try {
			updateHUD(null, mAwayTeam, mHomeTeam, null);
			Diagnostics.w(TAG(), "refreshUI(), event == null");
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
	}

	/**
	 * Picks the action-bar icons and the tab list by phase. Pre-event shows article, MATCHUP and
	 * TWEETS when available. Live shows LIVE when there is an actions provider or enhanced torq,
	 * then STATS, TWEETS, SUMMARY and the article. Post-event shows LIVE if it was shown before,
	 * then the article, STATS, TWEETS and SUMMARY. VIDEOS is appended when "vod-and" is set. Teams
	 * are then reassigned from the participants and the HUD is drawn. The pager is rebuilt for
	 * full refreshes or a status change, and otherwise only refreshed with the torq delta.
	 */
	protected void refreshUI(boolean bStartAutoUpdate, TorqUpdateBase updateBase) {
		long lStart = System.currentTimeMillis();
		Diagnostics.d(TAG(), "refreshUI mEventKey=" + mEventKey + " torqUpdate " + updateBase);
		if (mEvent == null) {
			onNullEvent();
		} else {
            try {
	            // get arrays of titles and fragments
	            ArrayList<String> titleList = new ArrayList<String>();
	            int pageIndex=0;
	            boolean bShowTickets = false;
	            if((Constants.isProLeague(mLeagueInt) || Constants.isCollegeLeague(mLeagueInt)) && mEvent.isPreEvent())
	            {
		            bShowTickets = true;
	            }
	            enableIcon(R.id.ab_tickets, bShowTickets);
	            // The bell stays available after the game ends only for events already on the
	            // watchlist.
	            enableIcon(R.id.ab_watchlist, !mEvent.isPostEvent() || Preferences.isWatchlistItem(getContext(), mEvent.getID() + "-" + mLeague));

	            String articleTabName = PreviewRecapPage.getTabName(mEvent);
	            boolean hasTweets = (mAwayTeam != null && mAwayTeam.hasTweets()) || (mHomeTeam != null && mHomeTeam.hasTweets());
	            if(mEvent.isPreEvent())
	            {
	            	if (Diagnostics.getInstance().isEnabled()) {
						if (Preferences.getSimplePref("forceLiveEvent", false))
							titleList.add("LIVE");
					}
	                if(articleTabName != null) {
	    				titleList.add(articleTabName);
	                }
	                if(MatchupPage.hasData(mEvent, mAwayTeam, mHomeTeam)) {
	                    titleList.add("MATCHUP");
	                }
	    			if (hasTweets) {
	    				titleList.add("TWEETS");
	    			}
                }
	            else if(mEvent.isLive())
	            {
	            	if ((mEvent.getActionsProvider().length() > 0) || mEvent.isEnhancedTorq()) {
	            	    titleList.add("LIVE");
						hasShownLive = true;
				    } else if (Diagnostics.getInstance().isEnabled()) {
						if (Preferences.getSimplePref("forceLiveEvent", false))
							titleList.add("LIVE");
					}
	            	titleList.add("STATS");
	            	
	    			if (hasTweets)
	    				titleList.add("TWEETS");
                    titleList.add("SUMMARY");
	            	
	            	if(articleTabName != null) {
	                    titleList.add(articleTabName);
	                }
	            }
	            else if (mEvent.isPostEvent())
	            {
					// The condition reduces to: shown live earlier, or diagnostics enabled with
					// the "forceLiveEvent" preference set.
					if ((hasShownLive || Diagnostics.getInstance().isEnabled()) && (hasShownLive || Preferences.getSimplePref("forceLiveEvent", false)))
						titleList.add("LIVE");
	                if(articleTabName != null) {
	                    titleList.add(articleTabName);
	                }
                    titleList.add("STATS");
	                if (hasTweets)
						titleList.add("TWEETS");
	                titleList.add("SUMMARY");
	                if (mEvent.getRecap() == null && isEventDetailsLoaded)
	                    pageIndex = titleList.indexOf("STATS");

	            }
	            if (mEvent.getPropertyValue("vod-and").length() > 0) {
		    		titleList.add("VIDEOS");
		    	}
	            if (mLeagueInt != 29 && !Constants.isMotorRacing(mLeagueInt))
	            {            	
	            	Team team0 = (Team) mEvent.getParticipantByPosition(0);
	            	Team team1 = (Team)mEvent.getParticipantByPosition(1);
	            	if (team0 != null && team1 != null) {
	            		if (team0.isAwayTeam()) {
	            			mAwayTeam = team0;
	            			mHomeTeam = team1;
	            		} else {
	            			mHomeTeam = team0;
	            			mAwayTeam = team1;
	            		}
	            	} else
	            		Diagnostics.e(TAG(), "teams are null!");
					updateTeamColors();
	            	updateHUD(mEvent, mAwayTeam, mHomeTeam, updateBase);
	            }
	            else
	            	updateHUD(mEvent, null, null, updateBase);
	            
	            // Status 3, which the torq path treats as final, and the terminal statuses labeled
	            // in updateHudPostevent all stop polling, whatever the caller asked.
	            switch(mEvent.getEventStatus()) {
		        	case 3:
		        	case 4:
					case 5:
					case 6:
					case 10:
		        		bStartAutoUpdate = false;
		        		stopAutoUpdate();
		        		break;
		        }
	            if(bStartAutoUpdate)
	            	startAutoUpdate();


	            // When rebuilding, a user who has left the first tab stays on the same tab title.
	            // For example, if the user is on "TWEETS" at index 2 and the new list no longer
	            // has LIVE, the pager reopens at index 1. Otherwise pageIndex keeps the default of
	            // 0, or STATS as chosen above.
	            if(viewPager != null && titles != null && (updateBase == null || lastStatus != mEvent.getEventStatus())) {
                    if(visitedOtherTab && viewPagerAdapter!=null) {
                		pageIndex = viewPager.getCurrentItem();
                    	if(viewPagerAdapter.getCount()>pageIndex && viewPager.getCurrentItem()!=-1) {
							String t = viewPagerAdapter.getTitle(viewPager.getCurrentItem());
							if(titleList.indexOf(t)!=-1)
								pageIndex = titleList.indexOf(t);
                    	}
                    }
 		            viewPagerAdapter = new TrackerControllerPagerAdapter(getActivity(), this, mEvent, titleList);
                    viewPager.setAdapter(viewPagerAdapter);
                    titles.setViewPager(viewPager);
                    viewPager.setCurrentItem(pageIndex);
	            }
	            else if (viewPagerAdapter != null) {
	                viewPagerAdapter.refreshPages(updateBase);
	            }
	            // The tab strip is hidden but keeps its space when fewer than two tabs exist.
	            titles.setVisibility(titleList.size() < 2 ? View.INVISIBLE:View.VISIBLE);

				lastStatus = mEvent.getEventStatus();
            } catch(Exception e) {
            	Diagnostics.e(TAG(), e);
	        }
			if(Diagnostics.getInstance().isEnabled(4))
			{
				long lEnd = System.currentTimeMillis() - lStart;
				Diagnostics.e(TAG(), "refreshUI finished in " + lEnd + "ms");
			}	
		}
	}

	/**
	 * Runs when the event-alert prompt, opened with this controller as its listener, is dismissed.
	 * It repaints the bell the same way updateWatchlistIcon does, and needs mEvent to be set.
	 */
	@Override
	public void onDismiss(DialogInterface d) {
		FragmentActivity activity = getActivity();
		if(activity != null && !activity.isFinishing()) {
			ImageView icon = (ImageView) activity.findViewById(R.id.ab_watchlist);
			if(icon != null && icon.getVisibility() == View.VISIBLE) {
				String itemid = mEvent.getID() + "-" + mLeague;
				int resid = R.drawable.ic_ab_bell;
				if (Preferences.isWatchlistItem(activity, itemid) || Preferences.teamAlertsSet(activity, itemid)) {
					resid = R.drawable.ic_ab_bell_on;
				}
				icon.setImageResource(resid);
			}
		}
	}

	/**
	 * True only while a connected torq feed serves an enhanced-torq event; polling and
	 * pull-to-refresh then defer to torq.
	 */
	protected boolean preventPufiUpdates() {
		return (torqConnector!=null && torqConnector.isConnected() && mEvent!=null && mEvent.isEnhancedTorq());
	}
	
	/**
	 * The base image callback's target view is the watermark, and logo is a second view that
	 * receives the same bitmap. Load failures fall back to the no-logo image.
	 */
	class LogoCallback extends ImageCallback {
		ImageView logo;
		boolean isAway;
        boolean forLightThemeNonHUD=false;
		public LogoCallback(String url, ImageView watermark, ImageView logo, boolean isAway) {
			super(url, watermark);
			this.logo = logo;
			errorDrawableRes = R.drawable.nologo_250;
			this.isAway = isAway;
			onErrorNullViewObj=false;
		}
		@Override
		protected void onError(final int errorcode) {
	        if (BaseGameTrackerController.this.mHandler != null && view != null)
	        {
	            BaseGameTrackerController.this.mHandler.post(new Runnable()
	            {
	            	@Override
	                public void run()
	            	{
	            		try {
	            			if (logo != null) {
	            				logo.setImageResource(R.drawable.nologo_250);
	                        	logo.setVisibility(View.VISIBLE);
	            				logo = null;
	            			}
	            		} catch (OutOfMemoryError e) {
	            			Diagnostics.e(BaseGameTrackerController.this.TAG(), e);
	            			Utils.tryMemoryRecovery();
	            		} catch (Exception e) {
	            			Diagnostics.e(BaseGameTrackerController.this.TAG(), e);
	            		}
	            	}
				});
			}
		}
		@Override
		protected void onReady(final Bitmap bitmap) {
			try {
                if(forLightThemeNonHUD) {
					if (isAway) {
						awayBitmap = bitmap;
					} else homeBitmap = bitmap;
                }
                else {
					if (ThemeHelper.isDarkTheme()) {
						if (isAway) {
							awayBitmap = bitmap;
						} else homeBitmap = bitmap;
					}

					final ImageView iv = (ImageView) view;
					// if logo is visible, just swap the image
					if (iv.getVisibility() != View.VISIBLE) {
						AnimationUtils.fadeIn(iv, new SimpleAnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
								iv.setImageBitmap(bitmap);
							}
						}, 0, 750);
					} else iv.setImageBitmap(bitmap);

					if (logo.getVisibility() != View.VISIBLE) {
						AnimationUtils.fadeIn(logo, new SimpleAnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
								logo.setImageBitmap(bitmap);
							}
						}, 0, 750);
					} else logo.setImageBitmap(bitmap);
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				Utils.tryMemoryRecovery();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Log tag supplied by each subclass; it is also used by the torq callbacks.
	 */
	protected abstract String TAG();

	/**
	 * Returns the name that should be used for a team in a tab.
	 * @return the name that should be used in the tab
     */
	protected String getTeamNameForTab(Team team) {
		if(mLeagueInt == 0) {
			return team.getPropertyValue("nickname");
		} else if(1 == mLeagueInt){
        	return team.getAbbreviatedName();
		}
        return team.getDisplayName();
	}

	/**
	 * Adapter factories return null here; subclasses provide the adapters for pages that need
	 * them.
	 */
	protected @Nullable StatsRecyclerAdapter createTeamStatsRecyclerAdapter(RecyclerView listView) {
		return null;
	}

	protected @Nullable RecyclerView.Adapter createLiveRecyclerAdapter(){
		return null;
	}

	protected @Nullable RecyclerView.Adapter createSummaryRecyclerAdapter(RecyclerView listView){
		return null;
	}

	protected @Nullable RecyclerView.Adapter createMatchupRecyclerAdapter(RecyclerView listView) { return null; }

	/**
	 * The overflow menu is 200 dp wide and, with diagnostics enabled, gets a debug entry. That
	 * entry toggles the "chartAllDrives" preference, whose label shows the action it will take,
	 * and redraws the screen.
	 */
	@Override
	public void onAddOverflowItems(final QuickActionPopover qa) {
		qa.setRequiredDimensions(Utils.getDIP(200), 0);
		if(Diagnostics.getInstance().isEnabled()) {
			ThemedActionItem menuitem = new ThemedActionItem("DebugSettings");
			qa.addActionItem(menuitem);
			menuitem.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View v)
				{
					qa.dismiss();
					String[] items = new String[1];
					items[0] = Preferences.getSimplePref("chartAllDrives", false) ? " Don't Chart All Drives" : " Chart All Drives";

					AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
				    builder.setItems(items, new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) {
				        	 Diagnostics.v(TAG(), "onClick " + which);
				             // The 'which' argument contains the index position
				             // of the selected item
				        	if(which == 0) {
								Preferences.setSimplePref("chartAllDrives", !Preferences.getSimplePref("chartAllDrives", false));
				        		refreshUI(false, null);
				        	}
				        }
				    });
				    builder.show();
				}
			});
 		}
	}

	/**
	 * Appends the stream label for normal items; for example, title "Game" with "stream_display"
	 * "HD" gives "Game-HD". SN items and empty labels give the title alone.
	 */
	protected String getTitle(LiveVideoItem item, boolean isAlt, boolean isSnItem) {
		String display = "";
		StringBuilder sb = new StringBuilder();
		sb.append(item.getTitle());
		if (!isSnItem) {
			if (isAlt) {
				display = item.getPropertyValue("alt_display");
			} else {
				display = item.getPropertyValue("stream_display");
			}

			if (display.length() > 0)
				sb.append("-").append(display);
		}

		return sb.toString();
	}

	/**
	 * Plays the item's "Href" URL as live video with the given title, thumbnail and guid. A
	 * tracking action is set only for browser playback, and the external-browser label wins when
	 * both flags are set.
	 */
	protected void playLiveVideo(SportsObject item, SportsObject prerollAd, String title, String thumb, boolean externalBrowser, String guid, boolean internalBrowser) {
		String videoUrl = item.getPropertyValue("Href");
		VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(getContext());
		config.setOmnitureData(omnitureData);
		config.setVideoUrl(videoUrl).setPid(item.getPropertyValue("pid"));
		config.setTitle(title).setIsLive(true);
		config.setImageUrl(thumb).setGuid(guid);
		config.setUseExternalBrowser(externalBrowser).setInternalBrowser(internalBrowser);
		if(externalBrowser || internalBrowser)
			config.setTrackAction(externalBrowser?"liveVideoRedButtonExternal":"liveVideoRedButtonInternal");
		config.setContentType("live video");
		VideoHelper.startVideo(config);
	}

	/**
	 * Clears any pending timer first, so calls never stack. A pre-event game whose start is still
	 * ahead is polled at its start time; for example, a start 90 s away posts with 90000 ms. A
	 * live game with a non-zero TTL is polled after the TTL. Any other case schedules nothing.
	 */
	protected void startAutoUpdate()
	{
		Diagnostics.d(TAG(), "startAutoUpdate()");
		stopAutoUpdate();
		if(mEvent != null)
		{
			if(mEvent.isPreEvent() && System.currentTimeMillis() < mEvent.getStartDate() && mHandler != null)
				mHandler.postDelayed(autoUpdateRunnable, mEvent.getStartDate() - System.currentTimeMillis());
			else if (mEvent.isLive() && mTTL != 0 && mHandler != null)
				mHandler.postDelayed(autoUpdateRunnable, mTTL);
		}
	}
	
	protected void stopAutoUpdate()
	{
		Diagnostics.d(TAG(), "stopAutoUpdate()");
		if(mHandler != null)
			mHandler.removeCallbacks(autoUpdateRunnable);
	}

    /**
     * Posted after each successful details response; it redraws with auto-update allowed unless
     * the screen is finishing.
     */
    protected Runnable mUpdateRunnable = new Runnable()
    {
		@Override
		public void run() {
			if(!isFinishing())
				refreshUI(true, null);
		}
	};
		
	/**
	 * Requests details at once and reposts itself after mTTL while that is non-zero. When a 200
	 * response's redraw calls startAutoUpdate, the pending copy is removed before a new one is
	 * posted.
	 */
	private Runnable autoUpdateRunnable = new Runnable()
	{
       @Override
       public void run()
       {    	   
	       	if(!isFinishing())
	       	{
                requestPufiDetails(0);
                if(mTTL != 0)
                    mHandler.postDelayed(autoUpdateRunnable, mTTL);
	       	}
        }
  };
}

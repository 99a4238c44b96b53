/*
 * Hosts one league's content area and switches it between screens: scores, news, tweets, videos,
 * standings, rankings, teams, leaders, leaderboard, TV schedule, single-team pages, and views
 * built from cached codes such as web, event, draft or bracket. performAction maps a screen id to
 * an onShow method. Most of these tear down the previous pager adapter, view controller and teams
 * adapter through destroyPagerAdapter, record the screen as the league's last one in preferences,
 * then fill the view pager, the teams list or the controller frame. Lifecycle calls, back and
 * search keys, refresh, broadcasts and ad targeting are forwarded to whichever of those is alive,
 * keyed by screenId.
 */
package com.handmark.sportcaster.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.TvViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.ui.standings.adapters.LeagueStandingsPagerAdapter;
import com.handmark.app.SportcasterApp;
import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.MyTeamsCache;
import com.handmark.data.NewsItem;
import com.handmark.data.OtherAppsCache;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.nfc.nfcShareApp;
import com.handmark.nfc.nfcShareMyteams;
import com.handmark.nfc.nfcShareWatchlist;
import com.cydevia.quickaction.PopupWindow;
import com.cydevia.quickaction.QuickActionPopover;
import com.handmark.server.CbsTopStoryContent;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.PufiLiveVideo;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.ChannelDetails;
import com.handmark.sportcaster.Navigator;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.TeamActivity;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.adapters.AbsLeaguePagerAdapter;
import com.handmark.sportcaster.adapters.AbsTeamsAdapter;
import com.handmark.sportcaster.adapters.LeagueLeadersAdapter;
import com.handmark.sportcaster.adapters.LeagueNewsAdapter;
import com.handmark.sportcaster.adapters.LeaguePollsAdapter;
import com.handmark.sportcaster.adapters.LeaguePowerRankingsAdapter;
import com.handmark.sportcaster.adapters.LeagueScoresAdapter;
import com.handmark.sportcaster.adapters.LeagueTweetsAdapter;
import com.handmark.sportcaster.adapters.LeagueVideosAdapter;
import com.handmark.sportcaster.adapters.NcaaScoresAdapter;
import com.handmark.sportcaster.adapters.TabletTeamsAdapter;
import com.handmark.sportcaster.adapters.TitleSpinnerAdapter;
import com.handmark.sportcaster.adapters.TvPagerAdapter;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.sportcaster.ui.gametracker.GameTracker;
import com.handmark.sportcaster.viewcontroller.BaseController;
import com.handmark.sportcaster.viewcontroller.BaseballEventController;
import com.handmark.sportcaster.viewcontroller.BasketballEventController;
import com.handmark.sportcaster.viewcontroller.FootballEventController;
import com.handmark.sportcaster.viewcontroller.GolfEventController;
import com.handmark.sportcaster.viewcontroller.HockeyEventController;
import com.handmark.sportcaster.viewcontroller.MyBracketsController;
import com.handmark.sportcaster.viewcontroller.NbaDraftController;
import com.handmark.sportcaster.viewcontroller.NewsDetailController;
import com.handmark.sportcaster.viewcontroller.NflDraftController;
import com.handmark.sportcaster.viewcontroller.OpmHomeController;
import com.handmark.sportcaster.viewcontroller.ProfileController;
import com.handmark.sportcaster.viewcontroller.RaceEventController;
import com.handmark.sportcaster.viewcontroller.SoccerEventController;
import com.handmark.sportcaster.viewcontroller.TeamController;
import com.handmark.sportcaster.viewcontroller.WebController;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.AdobePassHelper;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.OmnitureOntology;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.utils.VideoHelper;
import com.handmark.view.animation.AnimationUtils;
import com.cydevia.view.animation.SimpleAnimationListener;
import com.cysario.adlib.AdView;
import com.cysario.adlib.AdsConfig;
import com.viewpagerindicator.PagerSlidingTabStrip;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Fragment could be called to show a specific League's Scores, Teams, Video, News, Twitter, Standings and etc.
 * @see com.handmark.sportcaster.Navigator
 */
public class LeagueFragment extends BaseFragment implements OmnitureData.OmnitureDataProvider {

	/**
	 * Doubles as the fragment-name prefix: getFragmentName prepends it to the id and setIdFromName
	 * strips it off again, so the two round-trip.
	 */
	private static final String TAG = "LeagueFragment";

	/**
	 * The three update actions below are registered in setReceiverFilters; onBroadcastReceived
	 * reads their int extra "count" to show or hide the tab strip for the matching screen.
	 */
	public static final String ACTION_SCORES_UPDATED = "com.handmark.sportcaster.SCORES_UPDATED";
	public static final String ACTION_LEADERS_UPDATED = "com.handmark.sportcaster.LEADERS_UPDATED";
	public static final String ACTION_TVSCHEDULE_UPDATED = "com.handmark.sportcaster.TVSCHEDULE_UPDATED";
	/**
	 * Request code for the settings screen opened by showTvListinigs; onActivityResult matches it
	 * to rebuild the TV schedule.
	 */
	public static final int TV_PROVIDER_REQUEST_CODE = 1234;

	
	/**
	 * League code taken from the arguments, restored from saved state, or looked up by id in
	 * onCreate; it can still be null, so readers check it first.
	 */
	protected ScCode mLeagueCode;
	/**
	 * Numeric league derived from id through Constants.leagueFromCode; -1 means the id maps to no
	 * league. Many branches below compare it with fixed numbers to pick titles, ads and adapters.
	 */
	protected int leagueint = -1;
	/**
	 * Fragment id without the TAG prefix; it keys the last-screen preference and is passed to
	 * every adapter and controller.
	 */
	protected String id;
	/**
	 * The single live controller for non-pager screens (leaderboard, team, web, event, draft,
	 * brackets, home). destroyPagerAdapter pauses, destroys and nulls it before each switch.
	 */
	protected BaseController mViewController;

	protected TvViewPager viewPager;
	protected View controllerView;
	protected ListView listviewTeams;
	protected TextView no_data_message;
	protected AbsLeaguePagerAdapter mPagerAdapter;
	protected QuickActionPopover titlePopup;
	/**
	 * Id of the screen now shown. The onShow methods skip work when it already matches, so setting
	 * it to null forces the next onShow call to rebuild; ad targeting also reads it.
	 */
	protected String screenId;
	protected AbsTeamsAdapter mTeamsAdapter;
    /**
     * Set in onPause and cleared in onResume; scores-count broadcasts are ignored while it is
     * true.
     */
    protected boolean isPaused = false;
    protected PagerSlidingTabStrip titleIndicator;
    /**
     * Read in onCreate: when true a live-video request is queued before any view exists.
     */
    protected boolean requestLiveVideo = true;
    /**
     * Analytics object used as the last fallback by getOmnitureData; onShowTeams and the web
     * branch of onPerformCodeRequest replace it.
     */
    protected OmnitureData omnitureData;

    /**
     * Set when the browse-teams settings screen is launched; while true, onShowTeams rebuilds even
     * if teams is already the current screen, and an OK activity result calls onShowTeams.
     */
    private boolean need_update_teams_list = false;
    /**
     * Set after the TV provider settings return OK so onShowTvSchedule rebuilds the
     * already-current schedule once; onShowTvSchedule clears it.
     */
    private boolean need_update_tvschedule = false;
    /**
     * When true, an OK result from the TV provider settings also starts a delayed provider sign-in
     * and live video.
     */
    private boolean watchCbsSN = false;

    /**
     * cScreenId and cPosition pair the last page index picked in the tab strip with the screen it
     * belongs to; onPageSelected resets the position when the screen has changed.
     */
    protected String cScreenId = "";
    protected int cPosition = -1;
    /**
     * Filled from a background request in showNewsAlert and read by showAlertDetail; it stays null
     * until that request succeeds.
     */
    protected NewsItem alertContentItem;

    // alert view
    protected View alertLayout;
    /**
     * Alert extras from the arguments; onPerformCodeRequest hands them to the first controller it
     * creates and then clears them, so they are used only once.
     */
    protected Bundle mAlertArgs;

	/**
	 * Arguments must not be null, since they are read straight away. A "fragmentid" entry
	 * overrides the id taken from the league code, and leagueint is then recomputed from the final
	 * id (null if neither is present).
	 */
	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		mLeagueCode = args.getParcelable("codeitem");
		if (mLeagueCode != null) {
			setIdFromName(mLeagueCode.getCode());
		}
		String fragmentid = args.getString("fragmentid");
		if (fragmentid != null) {
			setIdFromName(fragmentid);
		}
		leagueint = Constants.leagueFromCode(id);
        mAlertArgs = args.getBundle("alert-args");
	}

	/**
	 * On re-creation the saved bundle wins over the arguments for id, leagueint and the league
	 * code. The cache lookup by id covers a missing code in either path.
	 */
	@Override
	public void onCreate(Bundle b) {
		Diagnostics.d(TAG, "onCreate() " + id);
		super.onCreate(b);
		if (b != null) {
			Diagnostics.w(TAG, "created w/ non null bundle " + b);
			id = b.getString("id");
            leagueint = Constants.leagueFromCode(id);
			mLeagueCode = b.getParcelable("sccode");
		}
		if (mLeagueCode == null) {
			mLeagueCode = CodesCache.getInstance().getCodeForLeague(id);
		}
		if (requestLiveVideo) {
			RunnableManager.getInstance().pushRequest(new PufiLiveVideo(null));
		}
	}

	/**
	 * Only id and the league code are saved; the shown screen is not, because onCreateView
	 * restores it from the last-screen preference.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (id != null) {
			outState.putString("id", id);
		}
		if (mLeagueCode != null) {
			outState.putParcelable("sccode", mLeagueCode);
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * Example: id "abc" gives "LeagueFragmentabc", which setIdFromName turns back into "abc".
	 */
	public static String getFragmentName(String id) {
		return TAG + id;
	}

	@Override
	public String getFragmentName() {
		return getFragmentName(id);
	}

	@Override
	public String TAG() {
		return TAG;
	}

	/**
	 * A null argument leaves id unchanged; otherwise the TAG prefix is dropped if present, e.g.
	 * "LeagueFragmentabc" becomes "abc" (TAG is 14 characters long) and "abc" stays "abc".
	 */
	public void setIdFromName(String id){
		if (id != null) {
			if (id.startsWith(TAG)) {
				this.id = id.substring(TAG.length());
			}
			else {
				this.id = id;
			}
		}
	}
	
	public String getScreenId(){
		return screenId;
	}
	/**
	 * Null-safe: it returns false while id is unset.
	 */
	public boolean isCurrentId(String leagueid) {
        return (id != null && id.equals(leagueid));
	}

    // ADS
    @Override
    public void onSetTargetParams(AdView view, HashMap<String, String> params) {
        // The ad unit is resolved only while mAdUnitId is null; performAction and
        // onPerformCodeRequest clear it on each switch. The screen's code is looked up by type,
        // then by code, within the league; its "ad-unit-id" wins, otherwise the league code's own
        // value is used.
        if (mLeagueCode != null && mAdUnitId == null){
            // in general try the screen code first, this will be the adunitid if present
            ScCode screensCode = CodesCache.getInstance().getCodeByType(screenId, mLeagueCode.getCode());
            if (screensCode==null) {
                screensCode = CodesCache.getInstance().getCodeByCode(screenId, mLeagueCode.getCode());
            }
            if (screensCode!=null) {
                mAdUnitId = screensCode.getPropertyValue("ad-unit-id");
            }

            // if we didnt find an override on the screens code then use the leagues code!
            if ((mAdUnitId==null || mAdUnitId.length()==0) && mLeagueCode!=null) {
                mAdUnitId = mLeagueCode.getPropertyValue("ad-unit-id");
            }
        }

        // Builds ADUNITID as the "siteIdPrefix" setting, then one league part, then a screen
        // suffix unless suppressed. With no ad unit, a league not matched by the special branches
        // and screen "news", it is prefix + leagueDescFromId + "/news", plus pos=1 on phones.
        if ((screenId != null) || (mAdUnitId != null && mAdUnitId.length() > 0)) {
            boolean suppressScreenId = false;
            StringBuilder sb = new StringBuilder(AdsConfig.getPref("siteIdPrefix"));
            // A resolved ad unit id replaces both the league part and the screen suffix.
            if (mAdUnitId != null && mAdUnitId.length() > 0) {
                suppressScreenId = true;
                sb.append(mAdUnitId);
            } else if (Constants.isSoccerLeague(leagueint)) {
                // Within soccer leagues, league 32 gets "natl" and every other one "soccer".
                if (leagueint == 32) {
                    sb.append("natl");
                } else {
                    sb.append("soccer");
                }
            }
            else if (screenId.startsWith("mybrackets")){
                sb.append("cbb/spoe");
                suppressScreenId = true;
            }
            else if (leagueint == 5){
                sb.append("cbb");
            }
            else if (id.equals("nbadraft")){
                sb.append("nba/nba_draft");
                suppressScreenId = true;
            }
            else if (leagueint == -1) {
                sb.append(id);
            }
            else {
                sb.append(Constants.leagueDescFromId(leagueint));
            }

            // Screen ids map to suffixes; some differ from their names: polls gives "/rankings",
            // leagueleaders "/teamleaders", leaderboard "/gametracker", and tvschedule adds
            // nothing.
            if (!suppressScreenId) {
                if (screenId.equals("scores")) {
                    sb.append("/scores");
                } else if (screenId.equals("news") || screenId.equals("fantasy")) {
                    sb.append("/news");
                    if (!Configuration.isTabletLayout()) {
                        params.put("pos", "1");
                    }
                }
                else if (screenId.equals("tweets")) {
                    sb.append("/tweets");
                } else if (screenId.equals("videos")) {
                    sb.append("/videos");
                } else if (screenId.equals("standings")) {
                    sb.append("/standings");
                } else if (screenId.equals("polls")) {
                    sb.append("/rankings");
                } else if (screenId.equals("teams")) {
                    sb.append("/teams");
                } else if (screenId.equals("powerrankings")) {
                    sb.append("/powerrankings");
                } else if (screenId.equals("leagueleaders")) {
                    sb.append("/teamleaders");
                } else if (screenId.equals("leaderboard")) {
                    sb.append("/gametracker");
                } else if (screenId.equals("tvschedule")) {
                } else {
                    // Any other screen id is looked up as a code, and only a code of type "videos"
                    // adds "/videos/" plus its name.
                    ScCode code = CodesCache.getInstance().getCodeByCode(screenId);
                    if (code != null && code.getType().equals("videos")) {
                        sb.append("/videos/").append(code.getName());
                    }
                }
            }
            params.put("ADUNITID", sb.toString());
        }
        super.onSetTargetParams(view, params);
    }
    @Override
    protected String onSetAdPlacementId() {
        // Checks run in order: a valid placement named after the league, then a valid one from a
        // "featuredleague" code with this id, then the special cases below.
        String placementid = null;

        // placement by league
        if (leagueint != -1){
            placementid = Constants.leagueDescFromId(leagueint);
            if (AdView.isValidPlacementId(placementid)){
                return placementid;
            }
        }

        // placement by featured league code
        ScCode code = CodesCache.getInstance().getCodeById(id);
        if (code != null && code.getType().equals("featuredleague")){
            placementid = code.getCode();
            if (AdView.isValidPlacementId(placementid)){
                return placementid;
            }
        }

        // special exception for these screens: no ads
        if (id != null && id.startsWith("bracketgames") && !FantasyHelper.isLoggedIn()) {
            placementid = "noads";
        }
        else if (placementid != null && placementid.startsWith("nfldraft")) {
            placementid = "noads";
        }
        // lastly, web apps get no placement, everything else the default one
        else if (OtherAppsCache.getInstance().getWebAppById(screenId) != null || OtherAppsCache.getInstance().getWebAppById(id) != null) {
            placementid = "";
        }
        else if (mViewController == null || mViewController.shouldShowAd()) {
            placementid = "other"; // default
        }
        else {
            placementid = "";
        }
        return placementid;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Diagnostics.v(TAG, "onCreateView " + id);
		// The view is inflated and its parts cached by layoutFragment before any screen is chosen,
		// because every onShow method reads those cached views.
		theView = inflater.inflate(R.layout.league_fragment, container, false);
		layoutFragment(theView);
		try {
			// The saved last screen is used only if the league code supports it; otherwise the
			// first entry of the code's comma-separated placement list is used, e.g. "news,scores"
			// gives "news".
			String sId = Preferences.getLeagueLastScreen(getActivity(), id);
			// determine defaults from league code placements
			if (mLeagueCode != null && (sId == null || !mLeagueCode.supportsPlacement(sId))) {
				String[] placements = mLeagueCode.getPlacement().split(",");
				if (placements != null && placements.length > 0) {
					sId = placements[0];
				}
				else {
					sId = "scores";
				}
			}
			// if default is tweets/videos however screen is unsupported - then default to news
			if (sId != null && (sId.equals("tweets") || sId.equals("videos"))) { 
				if ( Constants.isProLeague( leagueint ) || Constants.isCollegeLeague( leagueint ) || leagueint == 97 || leagueint == 29 || leagueint == 12 ) {
					sId = "news";
				}
			}
			// With neither a preference nor a league code the id itself is the screen id, which
			// performAction then resolves as a team or a code, or falls back to scores.
			if (sId == null) {
				sId = id;
			}
			// call_onResume is false because onResume will follow and resume any new controller
			// itself.
			performAction(sId, false);

            //SET NFC CALLBACK
            if (Build.VERSION.SDK_INT >= 14) {
                NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(SportcasterApp.getAppContext());
                if (nfcAdapter != null) {
                    if (Diagnostics.getInstance().isEnabled(4)) {
                        Diagnostics.d(TAG, "nfc message callback registered");
                    }

                    if(id != null && id.equals("myteams"))
                    {
                        nfcAdapter.setNdefPushMessageCallback(new nfcShareMyteams(),
                                getActivity());
                    }
                    else if(id != null && id.equals("watchlist"))
                    {
                        nfcAdapter.setNdefPushMessageCallback(new nfcShareWatchlist(),
                                getActivity());
                    }
                    else
                    {
                        nfcAdapter.setNdefPushMessageCallback(new nfcShareApp(),
                                getActivity());
                    }

                } else {
                    if (Diagnostics.getInstance().isEnabled(4)) {
                        Diagnostics.w(TAG, "nfc not available");
                    }
                }
            }
            //END SET NFC CALLBACK
        }
		catch (Throwable e) {
			Diagnostics.e(TAG, e);
		}
		return theView;
	}

	@Override
	public void onDestroyView() {
		Diagnostics.d(TAG, "onDestroyView() " + id);
		// Adapters and the controller are released before the base class drops the view they draw
		// into.
		destroyPagerAdapter();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		Diagnostics.d(TAG, "onResume() " + id);
		// Forwards resume to whichever of pager adapter, controller and teams adapter exists; at
		// most one is normally alive after a switch.
		super.onResume();
        isPaused = false;
        if (mPagerAdapter != null) {
            mPagerAdapter.onResume();
        }
        if (mViewController != null) {
        	mViewController.onResume();
        }
        if (mTeamsAdapter != null) {
            mTeamsAdapter.onResume();
        }
	}

	@Override
	public void onPause()  {
		Diagnostics.d(TAG, "onPause() " + id);
        isPaused = true;
        if (mPagerAdapter != null) {
            mPagerAdapter.onPause();
        }
        if (mViewController != null ) {
        	mViewController.onPause();
        }
        if (mTeamsAdapter != null) {
            mTeamsAdapter.onPause();
        }
        if (titlePopup != null) {
        	titlePopup.dismiss();
        }
		super.onPause();
	}
	
    @Override
    protected void resumeAd() {
        String sId = Preferences.getLeagueLastScreen(getActivity(), id);
        ScCode code = CodesCache.getInstance().getCodeByCode(sId);
        if ((code == null || !code.getType().equals("web")) && (mViewController == null || mViewController.shouldShowAd()))
            super.resumeAd();
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    	
		try {
			if (mPagerAdapter != null){
                mPagerAdapter.onConfigurationChanged(newConfig);
            }
			if (mViewController != null) {
				mViewController.onConfigurationChanged(newConfig);
			}
			if (titlePopup != null) {
				titlePopup.onConfigurationChanged(newConfig);
			}
			if (Configuration.isTabletLayout() && mTeamsAdapter != null) {
				mTeamsAdapter.onPause();
				mTeamsAdapter.onDestroy();
				mTeamsAdapter = new TabletTeamsAdapter(id, omnitureData);
				mTeamsAdapter.setListview(listviewTeams);
			}
		}
		catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}
    
    @Override
	protected void onThemeChanged() {
		if (mViewController != null) {
			mViewController.onThemeChanged();
		}
        if (titleIndicator != null) {
            titleIndicator.setIndicatorColor(ThemeHelper.getColor(4));
        }
        if (Configuration.isTabletLayout()) {
        	Utils.updateListViewTheme(listviewTeams, false, true);
        }
        else if (!(screenId.equals("leagueleaders") || screenId.equals("news") || screenId.equals("fantasy"))){
            Utils.updateListViewTheme(listviewTeams, true, false);
            ThemeHelper.setCardBackgroundColor(listviewTeams);
        }
		super.onThemeChanged();
	}
    
	/**
	 * Resets the shared action-bar state (search, custom icons, share, watchlist, jump-to-top,
	 * font size, favorite, refresh, add team) and the alert banner, so each new screen enables
	 * only what it needs.
	 */
	protected void destroyPagerAdapter() {
		hideSearch();
		LinearLayout custom_icons_container = (LinearLayout) getActivity().findViewById(R.id.ab_custom_icons_container);
        if (custom_icons_container != null)
            custom_icons_container.removeAllViews();
		enableIcon(R.id.ab_share, false);
		enableIcon(R.id.ab_watchlist, false);
		enableIcon(R.id.ab_jumptotop, false);
		enableIcon(R.id.ab_fontsize, false);
		enableIcon(R.id.ab_favorite, false);
		enableSearch(false);
        enableRefresh(false);
        enableAddTeam(false);
        if(alertLayout != null){
            alertLayout.setVisibility(View.GONE);
        }
        if (mPagerAdapter != null) {
            // The tab strip and pager are detached first so they stop calling into the adapter
            // being destroyed.
            if (titleIndicator != null){
                titleIndicator.setViewPager(null);
            }
            if (viewPager != null){
                viewPager.setAdapter(null);
            }

            mPagerAdapter.onPause();
            mPagerAdapter.onDestroy();
            mPagerAdapter = null;
        }
		if (mViewController != null) {
			if (controllerView != null) {
				controllerView.setVisibility(View.GONE);
			}
			mViewController.onPause();
			mViewController.onDestroy();
			mViewController = null;
		}
        if (mTeamsAdapter != null) {
            mTeamsAdapter.onPause();
            mTeamsAdapter.onDestroy();
            mTeamsAdapter = null;
        }
        // The empty-state message is cleared and hidden, and its click handler removed, so a
        // teams-screen prompt does not stay on other screens.
        if (no_data_message != null) {
        	no_data_message.setText(null);
        	no_data_message.setVisibility(View.GONE);
        	no_data_message.setOnClickListener(null);
        }
		// The receiver is unregistered here, so each onShow method registers it again at its end,
		// after its controller exists, because setReceiverFilters asks that controller for its own
		// actions.
		doUnregisterReceiver();
	}

	@Override
	protected void setReceiverFilters(IntentFilter filter) {
		// teams changed
		if (id != null && (id.equals("myteams") || leagueint == 33)) {
			filter.addAction("com.handmark.sportcaster.MYTEAMS_CHANGED");
		}
		// watchlist changed
		filter.addAction("com.handmark.sportcaster.WATCHLIST_CHANGED");
        // configure watchlist changed
        filter.addAction("com.handmark.sportcaster.CONFIGURE_WATCHLIST");
		// scores updated
		filter.addAction(ACTION_SCORES_UPDATED);
        // leagueleaders updated
        filter.addAction(ACTION_LEADERS_UPDATED);
        // tvschedule updated
        filter.addAction(ACTION_TVSCHEDULE_UPDATED);
		if (mViewController != null) {
			mViewController.setReceiverFilters(filter);
		}
	}

	@Override
	protected void layoutFragment(View screen) {
		if (screen != null) {
			super.layoutFragment(screen);
            alertLayout = screen.findViewById(R.id.alert_layout);
			viewPager = (TvViewPager)screen.findViewById(R.id.view_pager);
			controllerView = screen.findViewById(R.id.view_frame);
			listviewTeams = (ListView)screen.findViewById(R.id.teams_listview);
			listviewTeams.setFastScrollEnabled(true);
			no_data_message = (TextView)screen.findViewById(R.id.no_data_message);
        	titleIndicator = (PagerSlidingTabStrip)screen.findViewById(R.id.titles);
        	screen.findViewById(R.id.titles_group).bringToFront();
    		ThemeHelper.setPagerTheme(titleIndicator);

            // Page changes only matter while a pager adapter exists; a change of screen resets
            // cPosition before the new position is stored, and any open search is closed.
            titleIndicator.setOnPageChangeListener(new TvViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (mPagerAdapter != null) {
                        if (!cScreenId.equals(screenId)) {
                            cScreenId = screenId;
                            cPosition = -1;
                        }
                        cPosition = position;
                        hideSearch();
                    }
                }
            });
		}
	}
	
	@Override
	protected void onClickRefresh(View v) {
		try {
			if (mPagerAdapter != null) {
				mPagerAdapter.refresh();
            } else if (mViewController != null) {
                mViewController.refresh(null);
            }
		}
		catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	@Override
	public boolean onBackKeyPressed() {
		// an open search or the view controller may consume the back key first
		if (!hideSearch() && ((mViewController == null) || !mViewController.onHandleBackKey())){
			return super.onBackKeyPressed();
		}
		return true;
	}
	@Override
	public boolean onSearchKeyPressed() {
		// tweets are searched here, everything else is up to the view controller
		if (screenId != null && screenId.equals("tweets")) {
			showSearch();
			return true;
		}
		return (mViewController != null) ? mViewController.onSearchKeyPressed() : false;
	}
    @Override
    protected void onSearchFilterChanged(String filter){
        if (mViewController != null) {
            mViewController.onSearchFilterChanged(filter);
        }
        else if (mPagerAdapter!=null) {
            mPagerAdapter.setFilter(filter);
        }
        else if (mTeamsAdapter!=null) {
            mTeamsAdapter.setFilter(filter);
        }
    }
    @Override
    protected void onSetLeagueIcon(ImageView iv) {
    	iv.setImageResource(R.drawable.ic_menu_white_24dp);
    }
    @Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		if(intent != null) {
			String action = intent.getAction();
			if (action.equals("com.handmark.sportcaster.MYTEAMS_CHANGED")) {
				if (getTitlebarHeader() != null) {
					updateTitleLayout(getTitlebarHeader());
				}
				// On myteams a non-empty favorites string refreshes the pager; an empty one on the
				// scores screen nulls screenId so onShowScores rebuilds past its "already current"
				// guard.
				if (id != null && id.equals("myteams")) {
					String favs = Preferences.getScheduleFavorites(getActivity());
					if (favs.length() > 0) {
						if (mPagerAdapter != null) {
							mPagerAdapter.refresh();
						}
					}
					else if (screenId != null && screenId.equals("scores")) {
						screenId = null;
						onShowScores();
					}
				}
				// League 33 rebuilds its scores or standings screen the same way, by nulling
				// screenId before calling the onShow method.
				if (leagueint == 33 && screenId != null) {
					if (screenId.equals("scores")) {
						screenId = null;
						onShowScores();
					}
					else if (screenId.equals("standings")) {
						screenId = null;
						onShowStandings();
					}
				}
			}
			else if (action.equals(ACTION_SCORES_UPDATED)) {
			    // Applies only on the scores screen while resumed and outside motor racing and
			    // leagues 29 and 95; a count of 0 hides the strip and any other count shows it.
			    if (!Constants.isMotorRacing(leagueint) && leagueint != 29 &&
	            	leagueint != 95 && !isPaused && titleIndicator != null && screenId != null && screenId.equals("scores")) {
			    	int count = intent.getIntExtra("count", 0);
			    	if (count == 0) {
			    		titleIndicator.setVisibility(View.GONE);
			    	}
			    	else {
			    		titleIndicator.setVisibility(View.VISIBLE);
			    	}
			    }
			}
            else if (action.equals(ACTION_LEADERS_UPDATED)) {
                if (titleIndicator != null && screenId != null && screenId.equals("leagueleaders")) {
                    int count = intent.getIntExtra("count", 0);
                    // Leaders and TV schedule need more than one page to show the strip; e.g. a
                    // count of 1 hides it and 2 shows it, rebinding it to the pager.
                    if (count <= 1) {
                        titleIndicator.setVisibility(View.GONE);
                    }
                    else {
                        titleIndicator.setVisibility(View.VISIBLE);
                        titleIndicator.setViewPager(viewPager);
                    }
                }
            }
            else if (action.equals(ACTION_TVSCHEDULE_UPDATED)) {
                if (titleIndicator != null && screenId != null && screenId.equals("tvschedule")) {
                    int count = intent.getIntExtra("count", 0);
                    if (count <= 1) {
                        titleIndicator.setVisibility(View.GONE);
                    }
                    else {
                        titleIndicator.setVisibility(View.VISIBLE);
                        titleIndicator.setViewPager(viewPager);
                    }
                }
            }
			else {
				if (mViewController != null) {
					mViewController.onBroadcastReceived(context, intent);
				}
			}
		}
	}

	/**
	 * Central screen dispatcher; named screens go to their onShow method, and any other id is
	 * tried as a team of this league, then as a cached code, and otherwise falls back to scores.
	 */
	public void performAction(String sId, boolean call_onResume){
        Diagnostics.v(TAG(), "performAction" + sId);
        // The ad unit is cleared so onSetTargetParams resolves it again for the new screen.
        clearAdUnitId();
		hideTitlebarSpinner();
		// A null id becomes "", which matches no named screen and ends at a code lookup or at
		// scores.
		if (sId == null) {
			sId = "";
		}
		if (sId.equals("scores")) {
			onShowScores();
		}
		else if (sId.equals("tweets")) {
			onShowTweets();
		}
		else if (sId.equals("news")) {
			onShowNews(false);
		}
		else if (sId.equals("fantasy")) {
			onShowNews(true);
		}
		else if (sId.equals("standings")) {
			onShowStandings();
		}
		else if (sId.equals("polls")) {
			onShowPolls();
		}
		else if (sId.equals("teams")) {
			onShowTeams();
		}
		else if (sId.equals("videos")) {
			onShowVideos();
		}
        else if (sId.equals("powerrankings")) {
            onShowPowerRankings();
        }
        else if (sId.equals("leagueleaders")) {
            onShowLeagueLeaders();
        }
        else if (sId.equals("leaderboard")) {
            onShowLeaderboard(call_onResume);
        }
        else if (sId.equals("tvschedule")) {
            onShowTvSchedule();
        }
        else if (sId.equals("opm")) {
            onShowOpmHome();
		}
		else {
			boolean handled = false;
			// first, if sId is a team of this league ("teamid-league"), then show the team or player
			if (sId.endsWith(id) && sId.contains("-")) {
                String teamid = sId.split("-")[0];
                StringBuilder sb = new StringBuilder();
				Team team = Kernel.getDBCacheManager().getTeam(teamid, leagueint);
				if (team != null) {
                    // Motor racing and league 29 names stored as "Last, First" are shown as "First
                    // Last"; any other shape is used unchanged. Other leagues prefix the city
                    // unless it equals the team name.
                    if (Constants.isMotorRacing(leagueint) || leagueint == 29) {
                        String display = team.getTeamName();
                        String[] name = display.split(",");
                        if (name.length == 2) {
                            sb.append(name[1].trim());
                            sb.append(" ");
                            sb.append(name[0]);
                        } else {
                            sb.append(display);
                        }
                    } else {
                        String cityname = team.getCityName();
                        String teamname = team.getTeamName();
                        if (!cityname.equals(teamname)) {
                            sb.append(cityname);
                            sb.append(" ");
                        }
                        sb.append(teamname);
                    }
                    // A synthetic code carries the display name, the league id and the team id for
                    // onShowTeam.
                    ScCode code = new ScCode(sb.toString(), id);
                    code.setProperty("teamid", teamid);
					onShowTeam(code);
					handled = true;
				}
			}
			if (!handled) {
				ScCode code = null;
				// Codes are searched within the league id, else within the league code, else
				// globally; an id that matches nothing shows scores.
				if (leagueint != -1) {
					code = CodesCache.getInstance().getCodeByCode(sId, id);
				}
				else if (mLeagueCode != null) {
					code = CodesCache.getInstance().getCodeByCode(sId, mLeagueCode.getCode());
				}
				else {
					code = CodesCache.getInstance().getCodeByCode(sId);
				}
				if (code != null) {
                    onPerformCodeRequest(code);
				}
				else {
					onShowScores();
				}
			}
		}
        // Runs after every branch, so the title bar always gets the menu icon; onSetLeagueIcon can
        // be overridden.
        onSetLeagueIcon((ImageView)getTitlebarHeader().findViewById(R.id.back_icon));
	}

	/**
	 * A new popup is built on every call. onAddTitlePopupItems supplies its items and width,
	 * nothing is shown when it adds none (the default), and dismissal clears the field so onPause
	 * and config changes ignore it.
	 */
	protected void showTitlePopup(View v) {
		if (v != null) {
			titlePopup = new QuickActionPopover(v, R.layout.quickaction_popup_day);
			titlePopup.setRequiredDimensions(onAddTitlePopupItems(titlePopup), 0);
			titlePopup.setAnimStyle(1);
			titlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
	              @Override
	              public void onDismiss() {
	            	  titlePopup = null;
	              }
	        });
	        if (titlePopup.getActionItemCount() > 0) {
	        	titlePopup.show();
	        }
		}
	}
	protected int onAddTitlePopupItems(QuickActionPopover qa) {
		return 0;
	}
	@Override
	protected void onAddOverflowItems(QuickActionPopover qa) {
		super.onAddOverflowItems(qa);
	}

    /**
     * Switches to news, then fills the alert banner. A link opens a web view at once and fades the
     * banner; a content id loads the story in the background and opens it when ready. Failures are
     * only logged.
     */
    public void showNewsAlert(final Intent alertintent){
        final String alertid = alertintent.getStringExtra("alert-id");
        final String text = alertintent.getStringExtra("alert-text");
        final String link = alertintent.getStringExtra("alert-link");
        final String contentid = alertintent.getStringExtra("alert-contentid");
        try{
            screenId = null;
            hideTitlebarSpinner();
            onShowNews(false);

            if (alertLayout != null) {
                TextView tv;
                tv = (TextView) alertLayout.findViewById(R.id.alert_header);
                tv.setTypeface(Configuration.getProximaNovaRegFont());
                // Alert id "101" gives the top-story header, "20" the team-news header, and
                // anything else the breaking-news header.
                if (alertid.equals(String.valueOf(101)))
                {
                    tv.setText("TOP STORY");
                }
                else if (alertid.equals(String.valueOf(20)))
                {
                    tv.setText("TEAM NEWS");
                }
                else {
                    tv.setText("BREAKING NEWS");
                }
                tv = (TextView) alertLayout.findViewById(R.id.alert_text);
                tv.setTypeface(Configuration.getProximaNovaBoldFont());
                tv.setText(text);
                AnimationUtils.slideInDown(alertLayout, null, 0);

                if (link != null){
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", link);
                    intent.putExtra("league", Constants.leagueDescFromId(97));
                    getActivity().startActivity(intent);

                    AnimationUtils.quickFadeOut(alertLayout, null, 0);
                }
                else if (contentid != null) {
                    // The request runs on a new thread; only a response without error stores the
                    // item, and the UI work is posted back to the main thread.
                    new Thread( new CbsTopStoryContent(new HttpRequestListener() {
                        @Override
                        public void onStartProgress(ServerBase ps) { }

                        @Override
                        public void onFinishedProgress(ServerBase ps, int completionCode) {
                            if (!ps.isResponseError()) {
                                CbsTopStoryContent req = (CbsTopStoryContent)ps;
                                alertContentItem = req.getContentItem();
                                SportCaster.postRunnable( new Runnable() { public void run()  {
                                    showAlertDetail(alertintent);
                                    AnimationUtils.quickFadeOut(alertLayout, null, 0);
                                }});
                            }
                        }
                    }, contentid) ).start();

                    // Tapping the banner also opens the detail; if the story has not loaded yet,
                    // showAlertDetail only logs a warning.
                    alertLayout.setTag(contentid);
                    alertLayout.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            showAlertDetail(alertintent);
                        }
                    });
                }
            }
        } catch (Exception e){
            Diagnostics.e(TAG, e);
        }
    }

    /**
     * Opens the detail only while the activity exists and is not finishing, and only once the
     * content item has loaded; the alert's ad space id is passed along.
     */
    private void showAlertDetail(Intent alertintent) {
        if(getActivity() != null && !getActivity().isFinishing()) {
            if (alertContentItem != null) {
                Intent intent = new Intent(getActivity(), ChannelDetails.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("newsitem", alertContentItem);
                intent.putExtra("newsitem", bundle);
                intent.putExtra("league", "home");
                intent.putExtra("fromAlert", true);
                intent.putExtra("adspaceid", alertintent.getStringExtra("alert-adspaceid"));
                getActivity().startActivity(intent);
            } else {
                Diagnostics.w(TAG, "showAlertDetail - alertContentItem is null");
            }
        } else {
            Diagnostics.w(TAG, "showAlertDetail - activity is null or finishing");
        }
    }

	/**
	 * Static, so once any instance's banner is dismissed the codes-table message stays hidden in
	 * every league for the rest of the process.
	 */
	protected static boolean codesTableMessageClosed = false;
	/**
	 * For leagues 97 and 95 the title spinner is shown only when a "live" code exists. The rest
	 * follows the common switch: guard, record screen, tear down, set title, build the scores
	 * adapter, re-register.
	 */
	protected void onShowScores() {
	    if (leagueint == 97 || leagueint == 95) {
	        ScCode code = CodesCache.getInstance().getCodeForLeague("live");
	        if (code != null) {
	        	showTitlebarSpinner();
	        }
	        else {
	        	hideTitlebarSpinner();
	        }
	    }
	    else {
	    	hideTitlebarSpinner();
	    }
		// Already on scores, or no id: nothing is rebuilt. Nulling screenId first is how callers
		// force a rebuild.
		if (screenId != null && screenId.equals("scores")) {
			Diagnostics.w(TAG, "scores is already current screen");
		}
		else if (id == null) {
			Diagnostics.e(TAG, "id == null");
		}
		else {
			Diagnostics.d(TAG, "onShowScores()");
			screenId = "scores";
			Preferences.setLeagueLastScreen(getActivity(), id, screenId);
			destroyPagerAdapter();
			enableRefresh(true);
            resumeAd();
            restoreCbsBlue();
            // The spinner lists "Scores" and, when present, the live code's name. It starts on
            // entry 0 for the "home" id and 1 otherwise.
            if (leagueint == 97 || leagueint == 95) {
	        	ArrayList<String> items = new ArrayList<String>();
	        	items.add("Scores");
	        	final ScCode liveCode = CodesCache.getInstance().getCodeForLeague("live");
	        	if (liveCode != null) {
	        		items.add(liveCode.getName());
	        	}
	        	TitleSpinnerAdapter.OnSelectedListener selectedListener = new TitleSpinnerAdapter.OnSelectedListener() {
					@Override
					public void onSelected(final View view, final int position) {
						// Navigation is posted with a 200 ms delay. Entry 0 on league 95 performs
						// a synthetic home scores code; entry 1 on league 97 performs the live
						// league; other choices do nothing.
						SportCaster.postRunnable(new Runnable() {
							public void run() {
								if (view != null) {
									Context c = view.getContext();
									if (position == 0) {
				        	        	if (leagueint == 95 && c instanceof Navigator) {
				        	        		ScCode code = new ScCode();
				        	        		code.setProperty("league", "home");
				        	        		code.setProperty("action", "scores");
				        	        		code.setProperty("type", "scores");
				        	        		code.setProperty("name", "Scores");
				        	        		code.setProperty("code", "home");
				        		            ((Navigator)c).performAction(code);
				        	        	}
									}
									else {
					                    if (leagueint == 97) {
					                        if (c instanceof Navigator) {
						                        ((Navigator)c).performLeague(liveCode);
					                        }
										}
									}
								}
							}
						}, 200);
					}
	        	};
	        	fillTitlebarSpinner(items, "home".equals(id) ? 0 : 1, selectedListener);
            }
	        // Motor racing and league 29 show "Schedule", league 95 its code name, and the rest
	        // "Scores"; league 33 gets the logo title below.
	        if (Constants.isMotorRacing(leagueint) || leagueint == 29) {
	            setTitlebarText("Schedule");
            } else if(leagueint == 33) {
                // "#" is a placeholder covered by the logo drawable, sized 68 by 16 dp, followed
                // by a newline and the screen name at 17 dp.
                SpannableStringBuilder sb = new SpannableStringBuilder();
                int start = sb.length();
                sb.append("#");
                Drawable d = getResources().getDrawable(R.drawable.maxpreps_logo);
                d.setBounds(0, 0, Utils.getDIP(68), Utils.getDIP(16));
                sb.setSpan(new ImageSpan(d, "#", ImageSpan.ALIGN_BOTTOM), start, sb.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start = sb.length();
                sb.append("\nScores");
                sb.setSpan(new AbsoluteSizeSpan(17, true), start, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                setTitlebarText(sb);
            } else if (leagueint == 95) {
				setTitlebarText(mLeagueCode.getName());
			}
	        else {
	            setTitlebarText("Scores");
	        }
            if (listviewTeams != null) {
                listviewTeams.setVisibility(View.GONE);
            }

			// When the codes cache has a "message" code, its description is shown in the header;
			// tapping slides the banner away and sets the static flag.
			if (!codesTableMessageClosed) {
				View view = getView();
				if (view != null) {
					ScCode messageCode = CodesCache.getInstance().getCodeByCode("message");  
					if (messageCode != null) {
						String message = messageCode.getDescription();
						final ViewGroup header = (ViewGroup)view.findViewById(R.id.torq_down_header);
						if (header != null) {
							if (Configuration.isTabletLayout()) {
								// On tablets the banner is capped at 600 dp or the screen width,
								// whichever is smaller.
								header.getLayoutParams().width = Math.min(Utils.getDIP(600), Configuration.getScreenWidth());
							}
							TextView tv = (TextView)header.findViewById(R.id.text);
							tv.setText(message);
							header.setVisibility(View.VISIBLE);
							header.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									codesTableMessageClosed = true;
									AnimationUtils.slideToLeft(header, new SimpleAnimationListener() {
										public void onAnimationEnd(Animation animation) {
											header.setVisibility(View.GONE);
										}
									}, 0);
								}
							});
						}
					}
				}
			}

			if (viewPager != null){
                // Binds the adapter to the pager and sets up the strip once the adapter's data is
                // ready. The null check covers an adapter destroyed before the callback runs. The
                // strip is hidden for motor racing, leagues 29 and 95, and the TV schedule.
                Runnable afterCacheLoaded = new Runnable() {
                    public void run() {
                        if (mPagerAdapter != null) {
                            mPagerAdapter.setContainer(viewPager);
                            int defaultIndex = mPagerAdapter.getDefaultItemIndex();
                            viewPager.setCurrentItem(defaultIndex);
                            viewPager.setVisibility(View.VISIBLE);
                            if (titleIndicator != null) {
                                if (Constants.isMotorRacing(leagueint) || leagueint == 29 || leagueint == 95) {
                                    titleIndicator.setVisibility(View.GONE);
                                    setTitleBarElevation(Utils.getDIP(4));
                                }
                                else if ("tvschedule".equals(screenId)) {
                                    titleIndicator.setVisibility(View.GONE);
                                }
                                else {
                                    titleIndicator.setViewPager(viewPager);
                                    titleIndicator.setCurrentPosition(defaultIndex);
                                    titleIndicator.setVisibility(View.VISIBLE);
                                    setTitleBarElevation(0);
                                }
                            }
                        }
                    }
                };
                // "home" loads scores for "myleagues"; college leagues use their own adapter,
                // which is bound at once by running the callback directly.
                if (id.equals("home")) {
                    mPagerAdapter = new LeagueScoresAdapter(this, "myleagues", null, afterCacheLoaded);
                }
                else if (Constants.isCollegeLeague(Constants.leagueFromCode(id))) {
                    mPagerAdapter = new NcaaScoresAdapter(this, id);
                    afterCacheLoaded.run();
                }
                else {
                    mPagerAdapter = new LeagueScoresAdapter(this, id, null, afterCacheLoaded);
                    // League 33 scores are refreshed as soon as the adapter is created.
                    if (leagueint == 33) {
                        mPagerAdapter.refresh();
                    }
                }
            }
			doRegisterReceiver();
		}
	}

	/**
	 * Same switch pattern as scores, with the search hint set for tweets.
	 */
	protected void onShowTweets() {
		if (screenId != null && screenId.equals("tweets")) {
			Diagnostics.w(TAG, "tweets is already current screen");
		}
		else if (id == null) {
			Diagnostics.e(TAG, "id == null");
		}
		else {
			Diagnostics.d(TAG, "onShowTweets()");
			screenId = "tweets";
			Preferences.setLeagueLastScreen(getActivity(), id, screenId);
			destroyPagerAdapter();
            restoreCbsBlue();
            setTitlebarText("Tweets");
			if (eSearch != null) {
				eSearch.setHint("Search tweets");
			}
			resumeAd();
            if (listviewTeams != null) {
                listviewTeams.setVisibility(View.GONE);
            }
			if (viewPager != null) {
				mPagerAdapter = new LeagueTweetsAdapter(this, id);
				mPagerAdapter.setContainer(viewPager);
				int defaultIndex = mPagerAdapter.getDefaultItemIndex();
				viewPager.setCurrentItem(defaultIndex);
				viewPager.setVisibility(View.VISIBLE);
				// The strip is bound only when there is more than one page; the title bar
				// elevation is 0 with the strip and 4 dp without it.
				if (mPagerAdapter.getCount() > 1) {
					titleIndicator.setViewPager(viewPager);
					titleIndicator.setCurrentPosition(defaultIndex);
					titleIndicator.setVisibility(View.VISIBLE);
                    setTitleBarElevation(0);
				}
				else {
					titleIndicator.setVisibility(View.GONE);
                    setTitleBarElevation(Utils.getDIP(4));
				}
			}
			doRegisterReceiver();
		}
	}

	/**
	 * News and fantasy are checked separately, so switching between the two rebuilds even though
	 * both use the news adapter.
	 */
	protected void onShowNews(boolean bFantasy) {
		if (screenId != null) {
			if (bFantasy && screenId.equals("fantasy")) {
				Diagnostics.w(TAG, "fantasy is already current screen");
				return;
			}
			if (!bFantasy && screenId.equals("news")) {
				Diagnostics.w(TAG, "news is already current screen");
				return;
			}
		}
		if (id == null) {
			Diagnostics.e(TAG, "id == null");
		}
		else {
			Diagnostics.d(TAG, "onShowNews()");
			if (bFantasy) {
				screenId = "fantasy";
				setTitlebarText("Fantasy");
			}
			else {
				screenId = "news";
				setTitlebarText("News");
			}
			Preferences.setLeagueLastScreen(getActivity(), id, screenId);
			destroyPagerAdapter();
			resumeAd();
            restoreCbsBlue();
            if (listviewTeams != null) {
                listviewTeams.setVisibility(View.GONE);
            }

            if (viewPager != null) {
				mPagerAdapter = new LeagueNewsAdapter(this, id, bFantasy);
				mPagerAdapter.setContainer(viewPager);
				int defaultIndex = mPagerAdapter.getDefaultItemIndex();
				viewPager.setCurrentItem(defaultIndex);
				viewPager.setVisibility(View.VISIBLE);
				if (mPagerAdapter.getCount() > 1) {
					titleIndicator.setViewPager(viewPager);
					titleIndicator.setCurrentPosition(defaultIndex);
					titleIndicator.setVisibility(View.VISIBLE);
                    setTitleBarElevation(0);
				}
				else {
					titleIndicator.setVisibility(View.GONE);
                    setTitleBarElevation(Utils.getDIP(4));
				}
			}
			doRegisterReceiver();
		}
	}

	/**
	 * Shows a web app through a synthetic code of type "web", with the url in "list". screenId is
	 * nulled first so onPerformCodeRequest does not treat it as current.
	 */
	public void onShowWebApp(final SportsObject app) {
		hideTitlebarSpinner();
        restoreCbsBlue();
		destroyPagerAdapter();
		ScCode fakeCode = new ScCode(app.getPropertyValue("name"), app.getPropertyValue("id"));
		fakeCode.setProperty("type", "web");
		screenId = null;
		fakeCode.setProperty("list", app.getPropertyValue("url"));
        fakeCode.setProperty("hidebrowserbar", app.getPropertyValue("hidebrowserbar"));
		onPerformCodeRequest(fakeCode);
		// The logo loads asynchronously and replaces the title only if the title still equals the
		// app's name, so a late image cannot overwrite another screen's title. It is sized 90 by
		// 30 dp.
		if (app.getPropertyValue("logo").length() > 0) {
			ImageLoader.displayImage(new ImageCallback(app.getPropertyValue("logo"), getTitlebarHeader()) {

				@Override
				protected void onReady(Bitmap bitmap) {
					if (bitmap != null) {
						if (app.getPropertyValue("name").equals(LeagueFragment.this.getTitlebarText())) {
							SpannableStringBuilder sb = new SpannableStringBuilder();
							int start = sb.length();
							sb.append("#");
							Drawable d = new BitmapDrawable(LeagueFragment.this.getResources(), bitmap);
							d.setBounds(0, 0, Utils.getDIP(90), Utils.getDIP(30));
							sb.setSpan(new ImageSpan(d, "#", ImageSpan.ALIGN_BOTTOM), start, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
							LeagueFragment.this.setTitlebarText(sb);
						}
					}
				}
				
			}, getTitlebarHeader());
		}
		
		// A non-empty "settings" url adds an edit icon to the custom icons container, which opens
		// that url in a web view with the app attached.
		if (app.getPropertyValue("settings").length() > 0) {
        	ViewGroup customIconsContainer = (ViewGroup)getTitlebarHeader().findViewById(R.id.ab_custom_icons_container);
        	if (customIconsContainer != null) {
        		customIconsContainer.removeAllViews();
            	ImageView btnEdit = new ImageView(getActivity());
            	btnEdit.setScaleType(ImageView.ScaleType.CENTER);
            	int pad = Utils.getDIP(8);
            	btnEdit.setPadding(pad, 0, pad, 0);
            	btnEdit.setImageResource(R.drawable.webapp_icon_settings);
            	btnEdit.setBackgroundResource(R.drawable.list_selector_holo_dark_boundless);
            	customIconsContainer.addView(btnEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            	btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
            	        try {
            	            Intent intent = new Intent(v.getContext(), WebViewActivity.class);
                            intent.putExtra("url", app.getPropertyValue("settings"));
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("webApp", app);
                            intent.putExtra("webApp", bundle);
                            intent.putExtra("title", "Settings");
                            startActivity(intent);
            	        }
            	        catch (Exception e) {
            	            Diagnostics.e(TAG, e);
                        }
                    }
                });
        	}
		}
		if (mViewController instanceof WebController) {
			((WebController)mViewController).setWebAppContext(app);
		}
        setTitleBarElevation(0);

	}
	/**
	 * Same switch pattern as tweets, with the videos adapter.
	 */
	protected void onShowVideos() {
		if (screenId != null && screenId.equals("videos")) {
			Diagnostics.w(TAG, "video is already current screen");
		}
		else if (id == null) {
			Diagnostics.e(TAG, "id == null");
		}
		else {
			Diagnostics.d(TAG, "onShowVideos()");
			screenId = "videos";
			Preferences.setLeagueLastScreen(getActivity(), id, screenId);
			destroyPagerAdapter();
			resumeAd();
            restoreCbsBlue();
            setTitlebarText("Videos");
            if (listviewTeams != null) {
                listviewTeams.setVisibility(View.GONE);
            }
            if (viewPager != null) {
				mPagerAdapter = new LeagueVideosAdapter(this, id);
				mPagerAdapter.setContainer(viewPager);
				int defaultIndex = mPagerAdapter.getDefaultItemIndex();
				viewPager.setCurrentItem(defaultIndex);
				viewPager.setVisibility(View.VISIBLE);
				if (mPagerAdapter.getCount() > 1) {
					titleIndicator.setViewPager(viewPager);
					titleIndicator.setCurrentPosition(defaultIndex);
					titleIndicator.setVisibility(View.VISIBLE);
                    setTitleBarElevation(0);
				}
				else {
					titleIndicator.setVisibility(View.GONE);
                    setTitleBarElevation(Utils.getDIP(4));
				}
			}
			doRegisterReceiver();
		}
	}
	/**
	 * League 29 titles standings "Rankings"; league 33 uses the logo title.
	 */
	protected void onShowStandings() {
		if (screenId != null && screenId.equals("standings")) {
			Diagnostics.w(TAG, "standings is already current screen");
		}
		else if (id == null) {
			Diagnostics.e(TAG, "id == null");
		}
		else {
			Diagnostics.d(TAG, "onShowStandings()");
			screenId = "standings";
			Preferences.setLeagueLastScreen(getActivity(), id, screenId);
			destroyPagerAdapter();
			resumeAd();
            restoreCbsBlue();
            if(leagueint == 33) {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                int start = sb.length();
                sb.append("#");
                Drawable d = getResources().getDrawable(R.drawable.maxpreps_logo);
                d.setBounds(0, 0, Utils.getDIP(68), Utils.getDIP(16));
                sb.setSpan(new ImageSpan(d, "#", ImageSpan.ALIGN_BOTTOM), start, sb.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start = sb.length();
                sb.append("\nStandings");
                sb.setSpan(new AbsoluteSizeSpan(17, true), start, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                setTitlebarText(sb);
            }
	        else if (leagueint == 29) {
                setTitlebarText("Rankings");
	        }
	        else {
                setTitlebarText("Standings");
	        }
            if (listviewTeams != null) {
                listviewTeams.setVisibility(View.GONE);
            }
            if (viewPager != null) {
				mPagerAdapter = new LeagueStandingsPagerAdapter(this, id);
				mPagerAdapter.setContainer(viewPager);
				int defaultIndex = mPagerAdapter.getDefaultItemIndex();
				viewPager.setCurrentItem(defaultIndex);
				viewPager.setVisibility(View.VISIBLE);
				// Besides more than one page, college leagues always show the strip, and league 33
				// shows it with at least one page.
				if (mPagerAdapter.getCount() > 1 || Constants.isCollegeLeague(leagueint) ||
                        (leagueint == 33 && mPagerAdapter.getCount() > 0)) {
					titleIndicator.setViewPager(viewPager);
					titleIndicator.setCurrentPosition(defaultIndex);
					titleIndicator.setVisibility(View.VISIBLE);
                    setTitleBarElevation(0);
				}
				else {
					titleIndicator.setVisibility(View.GONE);
                    setTitleBarElevation(Utils.getDIP(4));
				}
			}
			doRegisterReceiver();
		}
	}
	/**
	 * Same switch pattern; on tablets the pager also gets the theme background.
	 */
	protected void onShowPolls() {
		if (screenId != null && screenId.equals("polls")) {
			Diagnostics.w(TAG, "polls is already current screen");
		}
		else if (id == null) {
			Diagnostics.e(TAG, "id == null");
		}
		else {
			Diagnostics.d(TAG, "onShowPolls()");
			screenId = "polls";
			Preferences.setLeagueLastScreen(getActivity(), id, screenId);
			destroyPagerAdapter();
			resumeAd();
            restoreCbsBlue();
            if(leagueint == 33) {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                int start = sb.length();
                sb.append("#");
                Drawable d = getResources().getDrawable(R.drawable.maxpreps_logo);
                d.setBounds(0, 0, Utils.getDIP(68), Utils.getDIP(16));
                sb.setSpan(new ImageSpan(d, "#", ImageSpan.ALIGN_BOTTOM), start, sb.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start = sb.length();
                sb.append("\nRankings");
                sb.setSpan(new AbsoluteSizeSpan(17, true), start, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                setTitlebarText(sb);
            }
	        else {
                setTitlebarText("Rankings");
	        }
            if (listviewTeams != null) {
                listviewTeams.setVisibility(View.GONE);
            }
            if (viewPager != null) {
				mPagerAdapter = new LeaguePollsAdapter(this, id);
				mPagerAdapter.setContainer(viewPager);
				int defaultIndex = mPagerAdapter.getDefaultItemIndex();
				viewPager.setCurrentItem(defaultIndex);
				viewPager.setVisibility(View.VISIBLE);
                if (Configuration.isTabletLayout()) {
                    ThemeHelper.setBackgroundColor(viewPager);
                }
				if (mPagerAdapter.getCount() > 1) {
					titleIndicator.setViewPager(viewPager);
					titleIndicator.setCurrentPosition(defaultIndex);
					titleIndicator.setVisibility(View.VISIBLE);
                    setTitleBarElevation(0);
				}
				else {
					titleIndicator.setVisibility(View.GONE);
                    setTitleBarElevation(Utils.getDIP(4));
				}
			}
			doRegisterReceiver();
		}
	}

    /**
     * Same switch pattern; cScreenId is set directly here, so the page listener keeps the next
     * position rather than resetting it.
     */
    protected void onShowPowerRankings() {
        if (screenId != null && screenId.equals("powerrankings")) {
            Diagnostics.w(TAG, "powerrankings is already current screen");
        }
        else if (id == null) {
            Diagnostics.e(TAG, "id == null");
        }
        else {
            Diagnostics.d(TAG, "onShowPowerRankings()");
            screenId = "powerrankings";
            cScreenId = screenId;
            Preferences.setLeagueLastScreen(getActivity(), id, screenId);
            destroyPagerAdapter();
            resumeAd();
            restoreCbsBlue();
            setTitlebarText("Power Rankings");
            if (listviewTeams != null) {
                listviewTeams.setVisibility(View.GONE);
            }
            if (viewPager != null) {
                mPagerAdapter = new LeaguePowerRankingsAdapter(this, id);
                mPagerAdapter.setContainer(viewPager);
                int defaultIndex = mPagerAdapter.getDefaultItemIndex();
                viewPager.setCurrentItem(defaultIndex);
                viewPager.setVisibility(View.VISIBLE);
                if (mPagerAdapter.getCount() > 1) {
                    titleIndicator.setViewPager(viewPager);
                    titleIndicator.setCurrentPosition(defaultIndex);
                    titleIndicator.setVisibility(View.VISIBLE);
                    setTitleBarElevation(0);
                }
                else {
                    titleIndicator.setVisibility(View.GONE);
                    setTitleBarElevation(Utils.getDIP(4));
                }
            }
            doRegisterReceiver();
        }
    }

    /**
     * The leaders adapter loads first and binds in its callback. The early return covers an
     * adapter destroyed before the callback runs. ACTION_LEADERS_UPDATED later adjusts the strip
     * from the page count.
     */
    protected void onShowLeagueLeaders() {
        if (screenId != null && screenId.equals("leagueleaders")) {
            Diagnostics.w(TAG, "leagueleaders is already current screen");
        }
        else if (id == null) {
            Diagnostics.e(TAG, "id == null");
        }
        else {
            Diagnostics.d(TAG, "onShowLeagueLeaders()");
            screenId = "leagueleaders";
            cScreenId = screenId;
            Preferences.setLeagueLastScreen(getActivity(), id, screenId);
            destroyPagerAdapter();
            resumeAd();
            restoreCbsBlue();
	        if (leagueint == 29) {
                setTitlebarText("Stats");
	        }
	        else {
                setTitlebarText("League Leaders");
	        }
            if (listviewTeams != null) {
                listviewTeams.setVisibility(View.GONE);
            }
            if (viewPager != null) {
                mPagerAdapter = new LeagueLeadersAdapter(this, id, new Runnable() {
                    public void run() {
                        if (mPagerAdapter == null) return;
                        mPagerAdapter.setContainer(viewPager);
                        int defaultIndex = mPagerAdapter.getDefaultItemIndex();
                        viewPager.setCurrentItem(defaultIndex);
                        viewPager.setVisibility(View.VISIBLE);
                        setTitleBarElevation(0);
                        if (mPagerAdapter.getCount() > 1) {
                            titleIndicator.setViewPager(viewPager);
                            titleIndicator.setCurrentPosition(defaultIndex);
                            titleIndicator.setVisibility(View.VISIBLE);
                        } else {
                            titleIndicator.setVisibility(View.GONE);
                        }
                    }
                });
            }
            doRegisterReceiver();
        }
    }

    /**
     * Shows a golf controller for a fixed leaderboard message in the controller frame and hides
     * the pager, strip and teams list. call_onResume is true when the fragment is already resumed
     * and will not resume the new controller itself.
     */
    protected void onShowLeaderboard(boolean call_onResume) {
        if (screenId != null && screenId.equals("leaderboard")) {
            Diagnostics.w(TAG, "leaderboard is already current screen");
        }
        else if (id == null) {
            Diagnostics.e(TAG, "id == null");
        }
        else {
            Diagnostics.d(TAG, "onShowLeaderboard()");
            screenId = "leaderboard";
            cScreenId = screenId;
            Preferences.setLeagueLastScreen(getActivity(), id, screenId);
            destroyPagerAdapter();
            resumeAd();
            restoreCbsBlue();
            setTitlebarText("Leaderboard");
            setTitleBarElevation(0);
            if (titleIndicator != null) {
                titleIndicator.setVisibility(View.GONE);
            }
            if (viewPager != null) {
                viewPager.setVisibility(View.GONE);
            }
            if (listviewTeams != null) {
                listviewTeams.setVisibility(View.GONE);
            }
            if (controllerView != null) {
                mViewController = new GolfEventController(this, "league=pga&event=0,leaderboard");
                mViewController.setRootView(controllerView);
                mViewController.onCreateBefore(null);
                mViewController.onCreateAfter(null);
                ((GolfEventController)mViewController).allowSetRootColor = true;
                if (call_onResume) {
                    mViewController.onResume();
                }
                controllerView.setVisibility(View.VISIBLE);
            }
            doRegisterReceiver();
        }
    }

    /**
     * Analytics come from the pager adapter if it has some, then from a controller that provides
     * them, then from this fragment's own object.
     */
    @Override
    public OmnitureData getOmnitureData() {
        if (mPagerAdapter != null && mPagerAdapter.getOmnitureData() != null) {
            return mPagerAdapter.getOmnitureData();
        }
        else if (mViewController instanceof OmnitureData.OmnitureDataProvider) {
            OmnitureData od = ((OmnitureData.OmnitureDataProvider)mViewController).getOmnitureData();
            if (od != null) {
                return od;
            }
        }
        return this.omnitureData;
    }

    /**
     * need_update_tvschedule lets a repeat call rebuild after the provider settings change; the
     * adapter binds in its callback once data is ready.
     */
    public void onShowTvSchedule() {
        if (screenId != null && screenId.equals("tvschedule") && !need_update_tvschedule) {
            Diagnostics.w(TAG, "tv schedule is already current screen");
        }
        else if (id == null) {
            Diagnostics.e(TAG, "id == null");
        }
        else {
            Diagnostics.d(TAG, "onShowTvSchedule()");
            screenId = "tvschedule";
            cScreenId = screenId;
            need_update_tvschedule = false;
            Preferences.setLeagueLastScreen(getActivity(), id, screenId);
            destroyPagerAdapter();
            resumeAd();
            restoreCbsBlue();
            hideTitlebarSpinner();
            setTitlebarText("TV Schedule");
            if (listviewTeams != null) {
                listviewTeams.setVisibility(View.GONE);
            }
            if (viewPager != null) {
                mPagerAdapter = new TvPagerAdapter(this, id, new Runnable() {
                    public void run() {
                        mPagerAdapter.setContainer(viewPager);
                        int defaultIndex = mPagerAdapter.getDefaultItemIndex();
                        viewPager.setCurrentItem(defaultIndex);
                        viewPager.setVisibility(View.VISIBLE);
                        ThemeHelper.setCardBackgroundColor(viewPager);
                        setTitleBarElevation(0);
                        if (mPagerAdapter.getCount() > 1) {
                            titleIndicator.setViewPager(viewPager);
                            titleIndicator.setCurrentPosition(defaultIndex);
                            titleIndicator.setVisibility(View.VISIBLE);
                        } else {
                            titleIndicator.setVisibility(View.GONE);
                        }
                    }
                });
            }
            doRegisterReceiver();
        }
    }

    /**
     * The ad is hidden and its unit cleared before the switch; resumeAd runs only after the
     * controller exists, so the controller's shouldShowAd decides.
     */
    public void onShowOpmHome() {
        if (screenId != null && screenId.equals("opm")) {
            Diagnostics.w(TAG, "opm is already current screen");
        }
        else if (id == null) {
            Diagnostics.e(TAG, "id == null");
        }
        else {
            hideAdView();
            mAdUnitId = null;
            Diagnostics.d(TAG, "onShowOpmHome()");
            screenId = "opm";
            cScreenId = screenId;
            Preferences.setLeagueLastScreen(getActivity(), id, screenId);
            destroyPagerAdapter();
            restoreCbsBlue();
            hideTitlebarSpinner();
            titleIndicator.setVisibility(View.GONE);
            setTitleBarElevation(Utils.getDIP(4));
            final ScCode code = CodesCache.getInstance().getCodeByCode("opm");
            if (code != null) {
            	setTitlebarText(code.getName());
            }
            mViewController = new OpmHomeController(this);
            mViewController.setRootView(controllerView);
            mViewController.onCreateBefore(null);
            mViewController.onCreateAfter(null);
            controllerView.setVisibility(View.VISIBLE);
            resumeAd();
            doRegisterReceiver();
        }
    }

	/**
	 * Shows the teams list instead of the pager. need_update_teams_list lets a repeat call rebuild
	 * after the browse-teams settings return.
	 */
	protected void onShowTeams() {
		if (screenId != null && screenId.equals("teams") && !need_update_teams_list) {
			Diagnostics.w(TAG, "teams is already current screen");
		}
		else if (id == null) {
			Diagnostics.e(TAG, "id == null");
		}
		else {
			need_update_teams_list = false;
			Diagnostics.d(TAG, "onShowTeams()");
			screenId = "teams";
			cScreenId = screenId;
			Preferences.setLeagueLastScreen(getActivity(), id, screenId);
			destroyPagerAdapter();
			// Search is enabled except on league 33, and the add-team button appears only on
			// tablets for league 33.
			enableSearch(leagueint != 33);
			enableAddTeam((Configuration.isTabletLayout() && leagueint == 33));
			resumeAd();
            restoreCbsBlue();
            if (Constants.isMotorRacing(leagueint)) {
                // A new analytics object is created and tracked on each rebuild; both teams
                // adapters receive it.
                omnitureData = OmnitureData.newInstance("golfer/driver List", id);
                omnitureData.trackState();
                setTitlebarText("Drivers");
            }
            else if (leagueint == 29) {
				omnitureData = OmnitureData.newInstance("golfer/driver List", id);
				omnitureData.trackState();
				setTitlebarText("Golfers");
			}
			else {
                omnitureData = OmnitureData.newInstance("teams list", id);
                omnitureData.trackState();
                if(leagueint == 33) {
                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    int start = sb.length();
                    sb.append("#");
                    Drawable d = getResources().getDrawable(R.drawable.maxpreps_logo);
                    d.setBounds(0, 0, Utils.getDIP(68), Utils.getDIP(16));
                    sb.setSpan(new ImageSpan(d, "#", ImageSpan.ALIGN_BOTTOM), start, sb.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    start = sb.length();
                    sb.append("\nTeams");
                    sb.setSpan(new AbsoluteSizeSpan(17, true), start, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    setTitlebarText(sb);
                }
                else {
                    setTitlebarText("Teams");
                }
			}

            if (mLeagueCode != null && eSearch != null) {
                eSearch.setHint("Search " + mLeagueCode.getName());
            }
            setTitleBarElevation(Utils.getDIP(4));
            if (titleIndicator != null) {
                titleIndicator.setVisibility(View.GONE);
            }
            if (viewPager != null) {
                viewPager.setVisibility(View.GONE);
            }

            // On the first league 33 visit with no saved team, the browse screen opens once; the
            // preference flag stops it from opening again.
            if (leagueint == 33 && !MyTeamsCache.getInstance().hasTeamForLeague(mLeagueCode.getCode()) && !Preferences.getSimplePref("hsfb-initial-search", false)){
            	Preferences.setSimplePref("hsfb-initial-search", true);
            	showSettingsActivityForBrowseTeams();
            }

            if (listviewTeams != null) {
                listviewTeams.setVisibility(View.VISIBLE);
				// Tablets use the tablet adapter (league 33 also shows the empty-state prompt);
				// phones use TeamsAdapter plus a click listener.
				if (Configuration.isTabletLayout()) {
					Utils.updateListViewTheme(listviewTeams, false, true);
					mTeamsAdapter =  new TabletTeamsAdapter(id, omnitureData);
					if (leagueint == 33) {
						fillNoDataMessageForTeams();
					}
				}
				else {
                    Utils.updateListViewTheme(listviewTeams, false, false);
                    ThemeHelper.setCardBackgroundColor(listviewTeams);
                    mTeamsAdapter = new TeamsAdapter(id, omnitureData);
					listviewTeams.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> viewGroup, View v,
												int position, long id) {
							try {
								// Each row's tag is a five-item String array whose third entry is
								// the id. Motor racing and league 29 open the player profile;
								// other leagues record "id-league" as a recent schedule item, then
								// start TeamActivity.
								String[] item = (String[]) v.getTag();
								if (item != null && item.length == 5) {
									if (
                                            Constants.isMotorRacing(leagueint) ||
                                            	leagueint == 29 ) {
										Player player = Kernel.getDBCacheManager().getParticipant(Utils.ParseInteger(item[2]), leagueint);
										Intent intent = new Intent(v.getContext(), PlayerProfile.class);
										intent.putExtra("player_id", item[2]);
										intent.putExtra("screen_name", player.getPropertyValue("sc:tgl"));
										intent.putExtra("league", Constants.leagueDescFromId(leagueint));
										Bundle bundle = new Bundle();
										bundle.putParcelable("player", player);
										intent.putExtra("player", bundle);

										startActivity(intent);
									} else {
										String last = item[2] + "-" + LeagueFragment.this.id; 
										Preferences.addScheduleRecentItem(getActivity(), last);
										startActivity(new Intent(getActivity(), TeamActivity.class));
									}
								}
							} catch (Exception e) {
								Diagnostics.e(TAG, e);
							}
						}
					});
                }
				mTeamsAdapter.setListview(listviewTeams);
			}
       
			doRegisterReceiver();
		}
	}

	/**
	 * Opens settings for this league's teams and sets need_update_teams_list, so an OK result in
	 * onActivityResult rebuilds the teams screen.
	 */
	private void showSettingsActivityForBrowseTeams() {
    	Intent intent = new Intent(getActivity(), SettingsActivity.class);
    	intent.putExtra("league", mLeagueCode.getCode());
		intent.putExtra("fromfavs", true);
		intent.putExtra("type", 5);
		need_update_teams_list = true;
		intent.putExtra("need_update_teams_list", need_update_teams_list);
		startActivityForResult(intent, 0);
    }
	
	/**
	 * Shows a tappable "No teams" prompt only when the league has no saved team; it needs a
	 * non-null league code.
	 */
	private void fillNoDataMessageForTeams() {
		if (no_data_message != null) {
			if (!MyTeamsCache.getInstance().hasTeamForLeague(mLeagueCode.getCode())) {
				ThemeHelper.setSecondaryTextColor(no_data_message);
				SpannableStringBuilder ssb = new SpannableStringBuilder();
				ssb.append("No teams");
				ssb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(24)), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				ssb.append("\n");
				ssb.append("Find your teams then star each to see them here");
				ssb.append("\n");
				ssb.append("<icon> Add teams");
				// "Add teams" is the last 9 characters, so the colour span covers just those
				// words.
				ssb.setSpan(new ForegroundColorSpan(0xFF4C83D8), ssb.length() - 9, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				int id = R.drawable.add_blue_icon;
				if(ThemeHelper.isDarkTheme()) {
					id = R.drawable.add_blue_icon_dk;
				}
				Drawable add_icon = SportcasterApp.getAppContext().getResources().getDrawable(id);
				add_icon.setBounds(0, 0, no_data_message.getLineHeight(), no_data_message.getLineHeight());
				// the icon replaces the "<icon>" placeholder
				ssb.setSpan(new ImageSpan(add_icon, ImageSpan.ALIGN_BOTTOM), 
						ssb.length() - 16, 
						ssb.length() - 10, 
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				no_data_message.setText(ssb);
				
				no_data_message.setTypeface(Configuration.getProximaNovaRegFont());
				no_data_message.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showSettingsActivityForBrowseTeams();
					}
				});
				no_data_message.setVisibility(View.VISIBLE);
			} else {
				no_data_message.setVisibility(View.GONE);
			}
		}		
	}

	@Override
	public void onAddTeams() {
		showSettingsActivityForBrowseTeams();
	}

	/**
	 * The screen id for a team is teamid-league, e.g. team "123" in code "abc" gives "123-abc"; it
	 * is also added to recent schedule items.
	 */
	public void onShowTeam(ScCode code) {
		String teamid = code.getPropertyValue("teamid");
        String last = teamid + "-" + code.getCode();
		if (screenId != null && screenId.equals(last)) {
			Diagnostics.w(TAG, "team is already current screen");
		}
		else if (id == null) {
			Diagnostics.e(TAG, "id == null");
		}
		else {
            Preferences.addScheduleRecentItem(getActivity(), last);
			Diagnostics.d(TAG, "onShowTeam()");
			screenId = last;
			cScreenId = screenId;
			Preferences.setLeagueLastScreen(getActivity(), id, screenId);
			destroyPagerAdapter();
			resumeAd();
            restoreCbsBlue();
            setTitlebarText(code.getName());
            setTitleBarElevation(Utils.getDIP(4));
            if (titleIndicator != null) {
                titleIndicator.setVisibility(View.GONE);
            }
            if (viewPager != null) {
                viewPager.setVisibility(View.GONE);
            }
            if (listviewTeams != null) {
                listviewTeams.setVisibility(View.GONE);
            }
            if (controllerView != null) {
                // This local league number comes from the code, not the field. Motor racing and
                // league 29 get a player profile controller, filled with the player only when the
                // cache has them; others get the team controller.
                int leagueint = Constants.leagueFromCode(code.getCode());
                if (Constants.isMotorRacing(leagueint) ||
                    	leagueint == 29 ) {
					Intent intent = new Intent(getActivity(), PlayerProfile.class);
					intent.putExtra("league", code.getCode());
					mViewController = new ProfileController(this);
					mViewController.setIntent(intent);
					Player player = Kernel.getDBCacheManager().getParticipant(Utils.ParseInteger(teamid), leagueint);
					if (player != null) {
						intent.putExtra("player_id", player.getID());
						intent.putExtra("screen_name", player.getPropertyValue("sc:tgl"));
						Bundle bundle = new Bundle();
						bundle.putParcelable("player", player);
						intent.putExtra("player", bundle);
					}
                }
                else {
                    mViewController = new TeamController(this);
                }
                mViewController.setTrackingEvent("favorite");
                mViewController.setRootView(controllerView);
                mViewController.onCreateBefore(null);
                mViewController.onCreateAfter(null);
                controllerView.setVisibility(View.VISIBLE);
            }
            doRegisterReceiver();
		}
	}

    private void clearAdUnitId() {
        mAdUnitId = null;
    }
	/**
	 * Builds a screen from a cached code, choosing the controller or adapter by the code's type.
	 * The code's own code is the screen id, so repeating the same code does nothing.
	 */
	protected void onPerformCodeRequest(ScCode code) {
		if (code == null) {
			Diagnostics.e(TAG, "onPerformCodeRequest, code == null");
		}
		else {
            String last = code.getCode();
			if (screenId != null && screenId.equals(last)) {
				Diagnostics.w(TAG, "code item is already current screen");
            }
            else {
                Diagnostics.d(TAG, "onPerformCodeRequest()");
                screenId = last;
                clearAdUnitId();
                Preferences.setLeagueLastScreen(getActivity(), id, screenId);
                destroyPagerAdapter();
                restoreCbsBlue();
				// The title is the URL-decoded code name, except that tweets codes always show
				// "Tweets"; league 33 wraps non-web titles in the logo title.
				String title = URLDecoder.decode(code.getName());
                if (code.getType().equals("tweets")) {
                	title = "Tweets";
                }
                if (leagueint == 33 && !code.getType().equals("web")) {
                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    int start = sb.length();
                    sb.append("#");
                    Drawable d = getResources().getDrawable(R.drawable.maxpreps_logo);
                    d.setBounds(0, 0, Utils.getDIP(68), Utils.getDIP(16));
                    sb.setSpan(new ImageSpan(d, "#", ImageSpan.ALIGN_BOTTOM), start, sb.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    start = sb.length();
                    sb.append('\n');
                    sb.append(title);
                    sb.setSpan(new AbsoluteSizeSpan(17, true), start, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    setTitlebarText(sb);
                }
                else {
                    setTitlebarText(title);
                }
                setTitleBarElevation(Utils.getDIP(4));
                if (titleIndicator != null) {
                    titleIndicator.setVisibility(View.GONE);
                }
                if (viewPager != null) {
                    viewPager.setVisibility(View.GONE);
                }
                if (listviewTeams != null) {
                    listviewTeams.setVisibility(View.GONE);
                }
                if (controllerView != null) {
                    String type = code.getType();

                    if (type.equals("web")) {
                        String tag = "web";
                        String product_line = null;
                        // The analytics tag is the screen id when the ontology knows it, else
                        // "web". A product line is added only for codes whose parent is a featured
                        // league and when there is no league number.
                        if (OmnitureOntology.getInstance().tagExists(screenId)) {
                            tag = screenId;
                        }
                        if (leagueint == -1) {
                            ScCode parent = CodesCache.getInstance().getCodeById(code.getParentId());
                            if (parent != null && parent.getType().equals("featuredleague")) {
                                product_line = code.getDescription();
                            }
                        }
                        omnitureData = OmnitureData.newInstance(tag, id, product_line);
                        omnitureData.trackState();

                        // A web code without its own ad unit slides the ad out and pauses it; one
                        // with an ad unit requests a new ad.
                        if (mAdView != null) {
							if (code.getPropertyValue("ad-unit-id").length() == 0) {
								if (mAdView.getVisibility() == View.VISIBLE) {
									AnimationUtils.slideOutDown(mAdView, null, 0);
								}
								mAdView.pause();
							}
							else {
                                mAdView.requestNewAd();
                            }
                        }

                        String url = code.getPropertyValue("list");
                        boolean hidebrowserbar = "true".equals(code.getPropertyValue("hidebrowserbar"));
                        mViewController = new WebController(this, url, hidebrowserbar);
                        mViewController.setRootView(controllerView);
                        mViewController.onCreateBefore(null);
                        mViewController.onCreateAfter(null);
                        mViewController.onResume();
                        controllerView.setVisibility(View.VISIBLE);
                    }
					else if (type.equals("newsdetail")) {
						mViewController = new NewsDetailController(this, code);
						((NewsDetailController)mViewController).setPullToRefresh();
                        mViewController.setRootView(controllerView);
                        mViewController.onCreateBefore(null);
                        mViewController.onCreateAfter(null);
                        controllerView.setVisibility(View.VISIBLE);
					}
					else if (type.equals("mybrackets")) {
						hideAdView();
						mViewController = new MyBracketsController(this, mLeagueCode);
                        mViewController.setRootView(controllerView);
                        mViewController.onCreateBefore(null);
                        mViewController.onCreateAfter(null);
                        controllerView.setVisibility(View.VISIBLE);
					}
					else if (type.equals("drafttracker")) {
						if (code.getCode().startsWith("nfl")) {
							hideAdView();
							mViewController = new NflDraftController(this, mLeagueCode);
	                        mViewController.setRootView(controllerView);
	                        mViewController.onCreateBefore(null);
	                        mViewController.onCreateAfter(null);
	                        controllerView.setVisibility(View.VISIBLE);
						}
						else if (code.getCode().startsWith("nba")) {
							resumeAd();
							mViewController = new NbaDraftController(this, mLeagueCode);
	                        mViewController.setRootView(controllerView);
	                        mViewController.onCreateBefore(null);
	                        mViewController.onCreateAfter(null);
	                        controllerView.setVisibility(View.VISIBLE);
						}
					}
                    else if (type.equals("event")) {
                        // The "list" property holds a URL-encoded event message; a decode failure
                        // keeps the raw text.
                        resumeAd();
                        String message = code.getPropertyValue("list");
                        try {
                							message = URLDecoder.decode(message, "utf-8");
                						} catch (UnsupportedEncodingException e1) {
                							e1.printStackTrace();
                						}
                        // The league is read from the "league=" parameter, skipping its 7
                        // characters up to the next '&' or the end; e.g.
                        // "league=pga&event=0,leaderboard" gives "pga".
                        int beg = message.indexOf("league=");
                        if (beg != -1) {
                        		int event_leagueint;
                            int end = message.indexOf('&', beg+7);
                            if (end==-1) {
                            		event_leagueint = Constants.leagueFromCode(message.substring(beg+7));
                            }
                            else {
                            		event_leagueint = Constants.leagueFromCode(message.substring(beg+7, end));
                            }
                            // On phones a league supported by GameTracker opens that activity,
                            // then navigates to the league's scores and returns early, skipping
                            // the alert arguments and receiver registration below.
                            if (!Configuration.isTabletLayout() && GameTracker.supportsLeague(event_leagueint)) {
                	            Intent gameTracker = new Intent(getContext(), GameTracker.class);
                	            gameTracker.putExtra("message", message);
                	            startActivity(gameTracker);
                            	String league = Constants.leagueDescFromId(event_leagueint);
                            	ScCode scCode = CodesCache.getInstance().getCodeForLeaguePlacement(league, "scores");
                            	if(scCode != null) {
                            		Navigator nav = (Navigator) getActivity();
                                	nav.performLeague(scCode, true);
                            	}
                            	return;
                            }
                            // League numbers map to controllers: 0 and 1 football, 2 hockey, 3
                            // baseball, 4 and 5 basketball, 13 and 14 racing, 15 to 28 and 32
                            // soccer, 29 golf. Any other number creates no controller and the
                            // frame stays hidden.
                            switch (event_leagueint) {
                            	case 0:
                            	case 1:
                            		mViewController = new FootballEventController(this, message);
                            		break;
                            	case 2:
                            		mViewController = new HockeyEventController(this, message);
                            		break;
                            	case 3:
                            		mViewController = new BaseballEventController(this, message);
                            		break;
                            	case 4:
                            	case 5:
                            		mViewController = new BasketballEventController(this, message);
                            		break;
                            	case 13:
                            	case 14:
                            		mViewController = new RaceEventController(this, message);
                            		break;
                            	case 15:
                            	case 16:
                            	case 17:
                            	case 18:
                            	case 19:
                            	case 20:
                            	case 21:
                            	case 22:
                            	case 23:
                            	case 24:
                            	case 25:
                            	case 26:
                            	case 27:
                            	case 28:
                            	case 32:
                            		mViewController = new SoccerEventController(this, message);
                            		break;
                            	case 29:
                            		mViewController = new GolfEventController(this, message);
                            		break;
                            default:
                                break;
                            }
                            if (mViewController != null) {
                                mViewController.setRootView(controllerView);
                                mViewController.onCreateBefore(null);
                                mViewController.onCreateAfter(null);
                                mViewController.onResume();
                                controllerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

					else if (type.equals("scores")) {
						resumeAd();
						enableRefresh(true);
						// "list" is "league" or "league/conf"; "home" is loaded as "myleagues".
						// The strip is hidden for motor racing and league 29.
						String[] values = code.getPropertyValue("list").split("/");
						String league = values[0];
						String conf = null;
						if (values.length == 2) {
							conf = values[1];
						}
                        if (league.equals("home")) {
                            league = "myleagues";
                        }
						mPagerAdapter = new LeagueScoresAdapter(this, league, conf, new Runnable() {
							public void run() {
								mPagerAdapter.setContainer(viewPager);
								int defaultIndex = mPagerAdapter.getDefaultItemIndex();
								viewPager.setCurrentItem(defaultIndex);
								viewPager.setVisibility(View.VISIBLE);
                                if (Constants.isMotorRacing(leagueint)  || leagueint == 29) {
                                    titleIndicator.setVisibility(View.GONE);
                                }
                                else {
                                    titleIndicator.setViewPager(viewPager);
                                    titleIndicator.setCurrentPosition(defaultIndex);
                                    titleIndicator.setVisibility(View.VISIBLE);
                                }
							}
						});
					}
					else if (type.equals("news")) {
						// News, tweets and video codes bind their adapter at once without touching
						// the strip, which stays hidden from above.
						resumeAd();
						mPagerAdapter = new LeagueNewsAdapter(this, code);
						mPagerAdapter.setContainer(viewPager);
						int defaultIndex = mPagerAdapter.getDefaultItemIndex();
						viewPager.setCurrentItem(defaultIndex);
						viewPager.setVisibility(View.VISIBLE);
					}
					else if (type.equals("tweets")) {
						resumeAd();
						mPagerAdapter = new LeagueTweetsAdapter(this, code);
						mPagerAdapter.setContainer(viewPager);
						int defaultIndex = mPagerAdapter.getDefaultItemIndex();
						viewPager.setCurrentItem(defaultIndex);
						viewPager.setVisibility(View.VISIBLE);
					}
					else if (type.equals("videos")) {
						resumeAd();
						mPagerAdapter = new LeagueVideosAdapter(this, code);
						mPagerAdapter.setContainer(viewPager);
						int defaultIndex = mPagerAdapter.getDefaultItemIndex();
						viewPager.setCurrentItem(defaultIndex);
						viewPager.setVisibility(View.VISIBLE);
					}
					else if (type.equals("poll")) {
						resumeAd();
                        if (listviewTeams != null) {
                            listviewTeams.setVisibility(View.GONE);
                        }
                        if (viewPager != null) {
							mPagerAdapter = new LeaguePollsAdapter(this, code);
							mPagerAdapter.setContainer(viewPager);
							int defaultIndex = mPagerAdapter.getDefaultItemIndex();
							viewPager.setCurrentItem(defaultIndex);
							viewPager.setVisibility(View.VISIBLE);
							if (mPagerAdapter.getCount() > 1) {
								titleIndicator.setViewPager(viewPager);
								titleIndicator.setCurrentPosition(defaultIndex);
								titleIndicator.setVisibility(View.VISIBLE);
                                setTitleBarElevation(0);
							}
							else {
								titleIndicator.setVisibility(View.GONE);
                                setTitleBarElevation(Utils.getDIP(4));
							}
						}
					}
                    else if (type.equals("webapp")) {
                        // The web app is found by the id in "list"; onShowWebApp then rebuilds it
                        // as a web code.
                        SportsObject webapp = OtherAppsCache.getInstance().getWebAppById(code.getPropertyValue("list"));
                        if (webapp != null) {
                            onShowWebApp(webapp);
                        }
                    }
				}
				// Alert extras reach only a controller, not a pager adapter, and are dropped after
				// the first handoff.
				if (mViewController != null && mAlertArgs != null) {
					mViewController.setAlertArgs(mAlertArgs);
					mAlertArgs = null;
				}
				doRegisterReceiver();
			}
		}
	}

	/**
	 * Phone teams list adapter for one league; allowAddMoreTeamsItem is enabled only for league
	 * 33.
	 */
	class TeamsAdapter extends AbsTeamsAdapter {

		public TeamsAdapter(String league, OmnitureData omnitureData) {
			super(omnitureData);
            mLeague = league;
            mLeagueInt = Constants.leagueFromCode(league);
            mEditFavTeams = false;
            allowAddMoreTeamsItem = (mLeagueInt == 33);
            updateAvailableItems(true);
		}

		@Override
		public String TAG() {
			return "TeamsAdapter";
		}

		@Override
		public void onResume() {
			super.onResume();
			// League 33 reloads its items on every resume, so teams added in settings appear when
			// the user returns.
			if (mLeagueInt == 33) {
                updateAvailableItems(true);
				notifyDataSetChanged();
			}
		}
	}


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Activity activity = getActivity();

        // An OK result with the flag set rebuilds the teams screen whatever the request code was.
        if(need_update_teams_list && activity != null && resultCode == Activity.RESULT_OK){
            onShowTeams();
        }

        if( TV_PROVIDER_REQUEST_CODE == requestCode && activity != null && resultCode == Activity.RESULT_OK){
            if (watchCbsSN) {
                // The sign-in flow starts 2500 ms later. It verifies the token and signs in; a
                // verified token plays live video, and an unsupported provider offers to reopen
                // the TV listings settings.
                SportCaster.postRunnable(new Runnable() {
                    @Override
                    public void run() {

                        AdobePassHelper.startAdobePassFlow(new AdobePassHelper.AdobePassEventListener(LeagueFragment.this.getContext()) {
                            @Override
                            public boolean adobePassShouldVerifyToken() {
                                return true;
                            }

                            @Override
                            public void adobePassTokenVerified(String videoUrl, String title, String guid) {
                                VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(LeagueFragment.this.getContext());
                                config.setVideoUrl(videoUrl);
                                config.setTitle(title);
                                config.setGuid(guid);
                                config.setIsLive(true);
                                config.setContentType("live video");
                                config.setOmnitureData(LeagueFragment.this.getOmnitureData());
                                VideoHelper.startVideo(config);
                            }

                            @Override
                            public void adobeSelectedProviderSupported(boolean isSupported) {
                                if (!isSupported) {
                                    AdobePassHelper.showProviderNotSupportedDialog(LeagueFragment.this.getContext(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showTvListinigs();
                                        }
                                    }, null);
                                }
                            }

                            @Override
                            public boolean adobePassShouldSignIn() {
                                return true;
                            }

                        });
                    }
                }, 2500);
            }
            // The flag forces onShowTvSchedule past its "already current" guard so the schedule
            // reloads for the new provider.
            need_update_tvschedule = true;
            onShowTvSchedule();
        }
    }

    /**
     * Opens settings of type 11 for a result, which onActivityResult handles through
     * TV_PROVIDER_REQUEST_CODE.
     */
    public void showTvListinigs() {
        Intent settings = new Intent(getContext(), SettingsActivity.class);
        settings.putExtra("type", 11);
        startActivityForResult(settings, TV_PROVIDER_REQUEST_CODE);
    }

    /**
     * Puts the blue color resource back on the activity root and the title header; each screen
     * switch calls it, so background changes made by one screen do not carry over.
     */
    private void restoreCbsBlue() {
        if (getActivity() != null) {
            View root = getActivity().findViewById(R.id.root);
            if (root != null) {
                root.setBackgroundColor(getResources().getColor(R.color.cbs_blue));
            }
        }
        if (getTitlebarHeader() != null) {
            getTitlebarHeader().setBackgroundResource(R.color.cbs_blue);
        }
    }
}

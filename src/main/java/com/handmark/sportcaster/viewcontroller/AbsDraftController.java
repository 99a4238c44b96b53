/*
 * Drives a draft-tracker screen: a five-page pager (picks, teams, best available, trades, tweets)
 * and a heads-up strip that animates live draft updates. A TorqConnector opened in onResume
 * delivers a state file that seeds the picks and trades adapters. Update intents are wrapped as
 * Transition objects and queued in mHudRequests. Each queued item is popped by mRunNextTransition
 * and drawn by createHudUpdate or createHudThisJustIn. The queue only advances again when that
 * item's closing animation posts mRunNextTransition. hudPrimaryView holds the persistent update
 * card, and hudClosableView holds the one dismissible "this just in" card layered over it.
 */
package com.handmark.sportcaster.viewcontroller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.TvViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.Joined;
import com.handmark.data.JoinedFaniumList;
import com.handmark.data.ScCode;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.TorqHelper;
import com.handmark.debug.Diagnostics;
import com.handmark.server.TorqConnector;
import com.handmark.sportcaster.ChannelDetails;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.sportcaster.adapters.AbsTeamsAdapter;
import com.handmark.sportcaster.adapters.DraftPicksAdapter;
import com.handmark.sportcaster.adapters.DraftProspectsAdapter;
import com.handmark.sportcaster.adapters.DraftTradesAdapter;
import com.handmark.sportcaster.adapters.TabletTweetsAdapter;
import com.handmark.sportcaster.adapters.TimelineCursorAdapter;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.fragments.TeamWarromFragment;
import com.handmark.tweetcaster.data.DBCacheManager;
import com.handmark.utils.AdUnitIdProvider;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.cydevia.view.animation.SimpleAnimationListener;
import com.handmark.widget.TvListView;
import com.viewpagerindicator.PagerSlidingTabStrip;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Subclasses supply the league identity (league string and int, college league string), the tweet
 * list name and the socket access token; everything else is shared. As the TorqConnector callback
 * target it turns socket events into adapter state and messages. As the OmnitureData provider it
 * hands out whatever page-tracking object setPrimaryItem built last.
 */
public abstract class AbsDraftController extends BaseController implements OmnitureData.OmnitureDataProvider, TorqConnector.IConnectTorq {
    /**
     * Set once the socket's state file has been applied on the handler thread; it decides whether
     * a disconnect shows the "Unable to connect" toast.
     */
    protected boolean mReceivedStateFile = false;
    /**
     * Starts at -1, so the first setPrimaryItem call always counts as a page change and records
     * tracking data even for page 0.
     */
    protected int mCurIndex = -1;

    /**
     * True while hudClosableView holds a shown this-just-in card. removeHudView clears both fields
     * together when that card is removed.
     */
    private boolean bThisJustInView = false;
    private View hudClosableView;
    /**
     * The full-size update card currently on screen. This-just-in cards hide it while they are up,
     * and closing them shows it again.
     */
    protected View hudPrimaryView;

    /**
     * FIFO queue of pending HUD transitions, guarded by its own monitor. curRequest is the one
     * currently animating, or null when the queue is idle and the next push must start it.
     */
    protected final ArrayList<Transition> mHudRequests = new ArrayList<Transition>();
    protected Transition curRequest;
    /**
     * The code item passed to every draft adapter and put into the bundles of launched detail
     * screens.
     */
    protected ScCode mCode;

    protected ViewPagerAdapter mAdapter;
    protected PagerSlidingTabStrip tabStrip;
    protected TvViewPager viewPager;

    protected DraftPicksAdapter mPicksAdapter;
    protected DraftProspectsAdapter mProspectsAdapter;
    protected DraftTradesAdapter mTradesAdapter;
    protected TimelineCursorAdapter mTweetsAdapter;
    protected TeamsAdapter mTeamsAdapter;

    protected View headerView;
    protected FrameLayout hudContainer;
    protected OmnitureData omnitureData;
    protected ProgressBar loading;
    protected TorqConnector wsc;

    /**
     * Not called in this class; subclasses provide the starting HUD view.
     */
    protected abstract View createHudInitial();

    /**
     * League code string, used for the tab picker label, page tracking, team logos, the favorites
     * filter and the socket state-file topic.
     */
    protected abstract String getLeagueString();

    protected abstract int getLeagueInt();

    protected abstract String getFaniumListName();

    protected abstract String getCollegeLeagueString();

    /**
     * Token handed to TorqConnector.doConnect with the socket URI.
     */
    protected abstract String getTorqAccessToken();

    public AbsDraftController(FragmentActivity activity) {
        super(activity);
    }

    public AbsDraftController(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public abstract String TAG();

    /**
     * Rebuilds the HUD queue on return to the screen. It walks the queue backwards to the newest
     * ONCLOCK request, then keeps it and everything queued after it, and drops the rest. Example:
     * with queue [PICKISIN, ONCLOCK(r1,p5), SELECTION, ONCLOCK(r1,p6), PICKISIN], only the last
     * two survive and are pushed again. If there is no ONCLOCK, nothing is kept. curRequest is
     * cleared first so the first re-push starts the runner. The socket is reconnected last.
     */
    @Override
    public void onResume() {
        super.onResume();
        curRequest = null;
        ArrayList<Transition> temp = new ArrayList<Transition>();
        synchronized (mHudRequests) {
            if (!mHudRequests.isEmpty()) {
                for (int i = mHudRequests.size() - 1; i >= 0; i--) {
                    Transition r = mHudRequests.get(i);
                    if (r.isOnClock()) {
                        // Reuses the outer index to copy from the found ONCLOCK to the end of the
                        // list. The break then stops the backward scan.
                        for (; i < mHudRequests.size(); i++) {
                            temp.add(mHudRequests.get(i));
                        }
                        break;
                    }
                }
                // Cleared before the surviving requests are re-pushed, so pushRequest's duplicate
                // check does not reject them against their own old copies.
                mHudRequests.clear();
            }
        }
        for (Transition r : temp) {
            pushRequest(r);
        }
        connectTorq();
    }

    /**
     * Dropping the connector here makes connectTorq build a new one on the next resume, because it
     * only connects when wsc is null.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (wsc != null) {
                wsc.disconnect();
                wsc = null;
            }
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    }

    /**
     * Routes a notification's arguments. Alert ids 30 and 32 select page 0 (PICKS) and 31 selects
     * page 3 (TRADES), but only once the pager and its adapter exist. Id 33 opens ChannelDetails
     * for the alert's content id with the code item bundled. Ids are compared as decimal strings,
     * and any other id, a missing id or a null bundle does nothing.
     */
    @Override
    public void setAlertArgs(Bundle arg) {
        try {
            if (arg != null) {
                String alertId = arg.getString("alert-id");
                if (alertId != null) {
                    if (alertId.equals(String.valueOf(30))) {
                        if (viewPager != null && mAdapter != null) {
                            viewPager.setCurrentItem(0);
                        }
                    } else if (alertId.equals(String.valueOf(31))) {
                        if (viewPager != null && mAdapter != null) {
                            viewPager.setCurrentItem(3);
                        }
                    } else if (alertId.equals(String.valueOf(32))) {
                        if (viewPager != null && mAdapter != null) {
                            viewPager.setCurrentItem(0);
                        }
                    } else if (alertId.equals(String.valueOf(33))) {
                        String contentid = arg.getString("alert-contentid");
                        if (contentid != null) {
                            Intent intent = new Intent(getContext(), ChannelDetails.class);
                            intent.putExtra("url", "contentid://" + contentid);
                            // The ad unit id is only added when the hosting context implements
                            // AdUnitIdProvider.
                            if (getContext() instanceof AdUnitIdProvider) {
                                intent.putExtra("ad-unit-id", ((AdUnitIdProvider) getContext()).getAdUnitId(true));
                            }
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("codeitem", mCode);
                            intent.putExtra("codeitem", bundle);
                            startActivity(intent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wsc != null) {
            wsc.disconnect();
            wsc = null;
        }
    }

    /**
     * Set by instantiateItem when the TWEETS page is built; null until then, so callers check it.
     */
    SwipeRefreshLayout mRefreshView;
    /**
     * Pull-to-refresh on the tweets page reloads the tweets adapter. The spinner is stopped by
     * mTweetsLoadListener.OnStopLoading, not here.
     */
    protected SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mTweetsAdapter.refresh();
        }
    };

    protected TimelineCursorAdapter.OnTweetLoadedListener mTweetsLoadListener = new TimelineCursorAdapter.OnTweetLoadedListener() {
        @Override
        public void OnTweetLoaded(int count) {
        }

        @Override
        public void OnStartLoading() {

        }

        // Ends the pull-to-refresh spinner when the tweets adapter finishes a load, whether or not
        // the refresh was started by the user.
        @Override
        public void OnStopLoading() {
            if (mRefreshView != null) {
                mRefreshView.setRefreshing(false);
            }
        }
    };

    /**
     * Queues a HUD transition under the queue lock. Equal requests are ignored: same type, round
     * and pick, and never a THISJUSTIN argument, since Transition.equals rejects that type. A new
     * THISJUSTIN first evicts queued THISJUSTIN entries, so at most one waits at a time. If
     * nothing is animating, the runner is posted to the main loop rather than run inline, so the
     * caller never runs animation code while holding the lock.
     */
    protected void pushRequest(Transition req) {
        synchronized (mHudRequests) {
            for (Transition r : mHudRequests) {
                if (r.equals(req)) {
                    Diagnostics.w(TAG(), "pushRequest, DUPLICATE req=" + req);
                    return;
                }
            }
            ArrayList<Transition> remove = new ArrayList<Transition>();

            // Eviction is collected into a separate list first, because removing while iterating
            // mHudRequests would throw ConcurrentModificationException.
            if (req.isThisJustIn()) {
                //remove all other thisjustin request from list
                for (Transition r : mHudRequests) {
                    if (r.isThisJustIn()) {
                        remove.add(r);
                    }
                }
            }
            for (Transition r : remove) {
                mHudRequests.remove(r);
            }
            //add request to list
            Diagnostics.i(TAG(), "pushRequest, adding req=" + req);
            mHudRequests.add(req);
            if (curRequest == null) {
                Diagnostics.d(TAG(), "curRequest == null, start next transition");
                SportCaster.postRunnable(mRunNextTransition);
            } else {
                Diagnostics.i(TAG(), "curRequest != null" + ", mHudRequests.size()==" + mHudRequests.size());
            }
        }
    }

    /**
     * Removes and returns the oldest request, or null when the queue is empty.
     */
    private Transition popRequest() {
        Transition req = null;
        synchronized (mHudRequests) {
            if (mHudRequests.size() > 0) {
                req = mHudRequests.remove(0);
            }
        }
        return req;
    }

    /**
     * Advances the queue by one. curRequest becomes the popped request, or null when empty, which
     * tells pushRequest to restart the runner next time. Completion handlers in createHudUpdate
     * and createHudThisJustIn post this runnable again, which chains requests one after another.
     */
    Runnable mRunNextTransition = new Runnable() {
        @Override
        public void run() {
            Diagnostics.d(TAG(), "mRunNextTransition.run()");
            curRequest = popRequest();
            if (curRequest != null) {
                curRequest.run();
            }
            Diagnostics.d(TAG(), "hudContainer size=" + hudContainer.getChildCount());
        }
    };

    /**
     * Posted 20 seconds after a this-just-in card appears. If a closable card is still marked as
     * shown, it brings the primary card back and slides the closable one out. removeHudView then
     * clears the flag.
     */
    Runnable mRemoveThisJustIn = new Runnable() {
        @Override
        public void run() {
            if (bThisJustInView && hudClosableView != null) {
                if (hudPrimaryView != null) {
                    hudPrimaryView.setVisibility(View.VISIBLE);
                }
                AnimationUtils.slideOutUp(hudClosableView, new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        removeHudView(hudClosableView);
                    }
                }, 0);
            }
        }
    };

    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }

    @Override
    public void onThemeChanged() {
        // Re-applies theme colors to the views that take them directly; list pages are themed when
        // they are created.
        hudContainer.setBackgroundColor(ThemeHelper.getColor(11));
        ThemeHelper.setBackgroundColor(viewPager);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refreshes the inherited portrait flag from the app-wide Configuration helper, not from
        // newConfig.
        mIsPortrait = com.handmark.data.Configuration.isPortrait();
    }

    /**
     * Sets side padding for a list. It starts from dfltMargin, replaced by 6 dip on large layouts
     * or 8 dip on extra-large ones. On a landscape tablet it instead centres a square-ish content
     * area. Example: with getDIP(6)=6, width 1280 and height 800, the margin is (1280-800-12)/2 =
     * 234, minus 5 dip on non-extra-large layouts, giving 229 on each side. Top and bottom padding
     * are always zero.
     */
    protected void setTabletMargins(View view, int dfltMargin) {
        if (view != null) {
            int margin = dfltMargin;

            if (com.handmark.data.Configuration.isLargeLayout()) {
                margin = Utils.getDIP(6);
            } else if (com.handmark.data.Configuration.isXLargeLayout()) {
                margin = Utils.getDIP(8);
            }

            if (com.handmark.data.Configuration.isLandscape() && com.handmark.data.Configuration.isTabletLayout()) {
                margin = (com.handmark.data.Configuration.getScreenWidth() - com.handmark.data.Configuration.getScreenHeight() - (margin * 2)) / 2;
                if (!com.handmark.data.Configuration.isXLargeLayout()) {
                    margin = margin - Utils.getDIP(5);
                }
            }

            view.setPadding(margin, 0, margin, 0);
        }
    }


    /**
     * Applies the shared pager theme first, then overrides the strip background, selected-tab text
     * and indicator colors, and the unselected text color.
     */
    protected void setPagerTabStripTheme(PagerSlidingTabStrip pagerTabStrip) {
        ThemeHelper.setPagerTheme(pagerTabStrip);
        Resources r = SportcasterApp.getAppContext().getResources();
        pagerTabStrip.setBackgroundColor(ThemeHelper.getColor(14));
        pagerTabStrip.setTextSelectedColor(ThemeHelper.getColor(4));
        pagerTabStrip.setIndicatorColor(ThemeHelper.getColor(4));
        pagerTabStrip.setTextColor(r.getColor(R.color.grey_50));

    }

    /**
     * The league picker row shown at position 0 of the teams list. It inflates one view on first
     * use and returns that same view every time, ignoring convertView. Clicks on its three labels
     * switch mTeamsAdapter between "myteams", the league and the college league. A click on the
     * label already selected is ignored.
     */
    class PickItem {
        View view;

        @SuppressLint("CutPasteId")
        public View getView(View convertView, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.draftteams_picker_item, parent, false);
                view.findViewById(R.id.myteams).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mTeamsAdapter.getLeague().equals("myteams")) {
                            mTeamsAdapter.changeContent("myteams");
                        }
                    }
                });
                TextView nbaTeams = (TextView) view.findViewById(R.id.nflteams);
                // The middle label shows the league string in upper case. The layout id is shared
                // by every subclass whatever its league.
                nbaTeams.setText(getLeagueString().toUpperCase());
                nbaTeams.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mTeamsAdapter.getLeague().equals(getLeagueString())) {
                            mTeamsAdapter.changeContent(getLeagueString());
                        }
                    }
                });
                view.findViewById(R.id.ncaateams).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mTeamsAdapter.getLeague().equals(getCollegeLeagueString())) {
                            mTeamsAdapter.changeContent(getCollegeLeagueString());
                        }
                    }
                });
            }
            // Restyles on every bind: the label matching the adapter's current league gets white
            // text and its segment background (left, middle or right), and the others get accent
            // text with the list selector.
            String league = mTeamsAdapter.getLeague();
            TextView tv = (TextView) view.findViewById(R.id.myteams);
            if (league.equals("myteams")) {
                tv.setTextColor(Color.WHITE);
                ThemeHelper.setPickerLeftBackground(tv);
            } else {
                ThemeHelper.setAccentTextColor(tv);
                tv.setBackgroundResource(R.drawable.list_selector_holo_dark);
            }
            tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());

            tv = (TextView) view.findViewById(R.id.nflteams);
            if (league.equals(getLeagueString())) {
                tv.setTextColor(Color.WHITE);
                ThemeHelper.setPickerMiddleBackground(tv);
            } else {
                ThemeHelper.setAccentTextColor(tv);
                tv.setBackgroundResource(R.drawable.list_selector_holo_dark);
            }
            tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());

            tv = (TextView) view.findViewById(R.id.ncaateams);
            if (league.equals(getCollegeLeagueString())) {
                tv.setTextColor(Color.WHITE);
                ThemeHelper.setPickerRightBackground(tv);
            } else {
                ThemeHelper.setAccentTextColor(tv);
                tv.setBackgroundResource(R.drawable.list_selector_holo_dark);
            }
            tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());

            if (ThemeHelper.isDarkTheme()) {
                view.findViewById(R.id.content_layout).setBackgroundResource(R.drawable.bg_draft_teams_picker_dark);
            } else {
                view.findViewById(R.id.content_layout).setBackgroundResource(R.drawable.bg_draft_teams_picker);
            }

            return view;
        }
    }

    /**
     * Teams list adapter that adds two item kinds to the base adapter's rows: the PickItem header
     * and MyTeamItem favorite cards. mEditFavTeams is turned off before the first changeContent so
     * the list opens in plain browse mode.
     */
    class TeamsAdapter extends AbsTeamsAdapter {
        public TeamsAdapter(String league, OmnitureData omnitureData) {
            super(omnitureData);
            mEditFavTeams = false;
            changeContent(league);
        }

        /**
         * Passing null reloads the current league without changing it.
         */
        @Override
        public void update() {
            changeContent(null);
        }

        /**
         * Switches to league, or keeps mLeague when null, then rebuilds the items. Fast scroll is
         * enabled only for the college league. For "myteams" the favorites preference is split on
         * commas into "<id>-<league>" pairs and only pairs for this league or its college league
         * are kept. Example: "12-L,7-Z,,bad", where L is getLeagueString(), yields one MyTeamItem
         * for id 12. Other leagues are loaded by updateAvailableItems. In both paths the picker is
         * then inserted at position 0.
         */
        public void changeContent(String league) {
            if (league != null) {
                mLeague = league;
                mLeagueInt = Constants.leagueFromCode(league);
            }
            if (mListView != null) {
                if (mLeague.equals(AbsDraftController.this.getCollegeLeagueString())) {
                    mListView.setFastScrollEnabled(true);
                } else {
                    mListView.setFastScrollEnabled(false);
                }
            }
            if (mLeague.equals("myteams")) {
                mItems.clear();
                String[] favorites = Preferences.getScheduleFavorites(AbsDraftController.this.getContext()).split(",");
                for (String itemid : favorites) {
                    if (itemid.length() != 0) {
                        // favorites are stored as "<id>-<league>"
                        String[] id_code = itemid.split("-");
                        // Entries that do not split into exactly two parts are skipped; an id
                        // containing "-" would split into more parts and be dropped.
                        if (id_code.length == 2) {
                            String leagueStr = id_code[1];
                            String team_or_player_id = id_code[0];
                            if (leagueStr.equals(AbsDraftController.this.getLeagueString())
                                    || leagueStr.equals(AbsDraftController.this.getCollegeLeagueString())) {
                                mItems.add(new MyTeamItem(leagueStr, team_or_player_id));
                            }
                        }
                    }
                }
            } else {
                updateAvailableItems(true);
            }
            mItems.add(0, new PickItem());
            notifyDataSetChanged();
        }

        @Override
        public String TAG() {
            return "TeamsAdapter";
        }

        /**
         * Only the base adapter's String[] rows are clickable through the list. The picker and the
         * favorite cards handle clicks with their own listeners.
         */
        @Override
        public boolean isEnabled(int position) {
            return getItem(position) instanceof String[];
        }

        /**
         * Sends each item kind to its own view builder and leaves the remaining rows to the base
         * adapter.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = getItem(position);
            if (item instanceof PickItem) {
                return ((PickItem) item).getView(convertView, parent);
            } else if (item instanceof MyTeamItem) {
                return ((MyTeamItem) item).getView(convertView, parent);
            }
            return super.getView(position, convertView, parent);
        }
    }

    /**
     * A favorite team card. It shows the team name, needs or the school's draftees, and a table of
     * related picks or prospects built from the current picks and prospects adapters.
     */
    class MyTeamItem {
        String league;
        int leagueint;
        String teamid;
        /**
         * Looked up on the first bind and then kept for the item's lifetime.
         */
        String logoUrl;

        public MyTeamItem(String league, String teamid) {
            this.league = league;
            this.teamid = teamid;
            leagueint = Constants.leagueFromCode(league);
        }

        /**
         * Reuses convertView only if it is a my-team card; otherwise it inflates one and attaches
         * onClickMyteam once. All child rows are rebuilt on every bind. The whole body is inside a
         * try, so a failed team lookup leaves the card partly filled but still returned with its
         * tag and background set.
         */
        public View getView(View convertView, ViewGroup parent) {
            if (convertView == null || convertView.getId() != R.id.draftmyteams_list_item) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.draftmyteams_list_item, parent, false);
                convertView.findViewById(R.id.content_layout).setOnClickListener(onClickMyteam);
            }
            try {
                ImageView iv = (ImageView) convertView.findViewById(R.id.logo);
                if (iv != null) {
                    // The logo is hidden before being handed to ImageLoader.displayLogo with a
                    // callback for the cached logo URL.
                    iv.setVisibility(View.GONE);
                    if (logoUrl == null) {
                    	logoUrl = TeamHelper.getTeamLogoUrl(SportcasterApp.getAppContext(), league, teamid, null);
                    }
                    ImageLoader.displayLogo(new ImageCallback(logoUrl, iv),iv, league);
                }

                TextView tv1 = (TextView) convertView.findViewById(R.id.text);
                ThemeHelper.setPrimaryTextColor(tv1);
                tv1.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                TextView tv2 = (TextView) convertView.findViewById(R.id.subtext);
                ThemeHelper.setTertiaryTextColor(tv2);
                tv2.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());

                LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.bestavailable_content);
                ll.removeAllViews();

                final int parentwidth = parent.getWidth();
                // Text width for the fit check: the list width minus three 8-dip gaps and a 48-dip
                // logo. Example: at getDIP(1)=1 with a 400-pixel-wide list, that is 400-24-48 =
                // 328.
                final int tvwidth = parentwidth - Utils.getDIP(8) * 3 - Utils.getDIP(48);

                Team team = DBCacheManager.instance(getContext()).getTeam(teamid, leagueint);

                String cbsAbbr = team.getPropertyValue("cbs-abbreviation");
                int start;
                // Pro-league branch: city and bold team name on one line, needs from the picks
                // adapter's team table, and one row per pick that is this team's.
                if (leagueint == getLeagueInt()) {
                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    sb.append(team.getCityName());
                    sb.append(" ");
                    start = sb.length();
                    sb.append(team.getTeamName());
                    sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
                    tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    // The text is shrunk from 18 toward 14 dip until it fits on one line at
                    // tvwidth. The text is set only after the size is chosen.
                    setTextSize(tv1, sb, tvwidth, 1, 18, 14);
                    tv1.setText(sb);

                    // "Needs: " is always shown. The bold needs text is appended only when the
                    // picks adapter knows this abbreviation and its needs are non-empty.
                    sb = new SpannableStringBuilder("Needs: ");
                    DraftPicksAdapter.TeamItem teamItem = DraftPicksAdapter.getTeam(cbsAbbr);
                    if (teamItem != null && !TextUtils.isEmpty(teamItem.needs)) {
                        start = sb.length();
                        sb.append(teamItem.needs);
                        sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
                    }
                    tv2.setText(sb);

                    if (mPicksAdapter != null) {
                        for (int i = 0; i < mPicksAdapter.getCount(); i++) {
                            Object item = mPicksAdapter.getItem(i);
                            if (item instanceof DraftPicksAdapter.PickItem) {
                                DraftPicksAdapter.PickItem pickItem = (DraftPicksAdapter.PickItem) item;
                                // A pick that already holds a player for this team gets a full
                                // row. A pick that is only owned by this team (its team
                                // abbreviation matches) gets a row with "-" placeholders for
                                // player, position, school and grade.
                                if (pickItem.hasPlayerForNflTeam(cbsAbbr)) {
                                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.draftmyteams_team_item_nfl, null);

                                    TextView tv = (TextView) view.findViewById(R.id.rd);
                                    ThemeHelper.setPrimaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                                    tv.setText(pickItem.getRound());

                                    tv = (TextView) view.findViewById(R.id.num);
                                    ThemeHelper.setPrimaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaSboldFont());
                                    tv.setText(pickItem.getSelectNum());

                                    tv = (TextView) view.findViewById(R.id.name);
                                    ThemeHelper.setPrimaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                                    tv.setText(pickItem.getSelectedPlayerName());

                                    tv = (TextView) view.findViewById(R.id.pos);
                                    ThemeHelper.setTertiaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                                    tv.setText(pickItem.getSelectedPlayerPos());

                                    tv = (TextView) view.findViewById(R.id.school);
                                    ThemeHelper.setTertiaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                                    tv.setText(pickItem.getSelectedPlayerSchoolAbbr());

                                    tv = (TextView) view.findViewById(R.id.grade);
                                    ThemeHelper.setTertiaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                                    tv.setText(pickItem.getGrade());

                                    ll.addView(view);
                                } else if (pickItem.getTeamAbbr().equals(cbsAbbr)) {
                                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.draftmyteams_team_item_nfl, null);

                                    TextView tv = (TextView) view.findViewById(R.id.rd);
                                    ThemeHelper.setPrimaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                                    tv.setText(pickItem.getRound());

                                    tv = (TextView) view.findViewById(R.id.num);
                                    ThemeHelper.setPrimaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaSboldFont());
                                    tv.setText(pickItem.getSelectNum());

                                    tv = (TextView) view.findViewById(R.id.name);
                                    ThemeHelper.setPrimaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                                    tv.setText("-");

                                    tv = (TextView) view.findViewById(R.id.pos);
                                    ThemeHelper.setTertiaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                                    tv.setText("-");

                                    tv = (TextView) view.findViewById(R.id.school);
                                    ThemeHelper.setTertiaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                                    tv.setText("-");

                                    tv = (TextView) view.findViewById(R.id.grade);
                                    ThemeHelper.setTertiaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                                    tv.setText("-");

                                    ll.addView(view);
                                }
                            }
                        }
                    }

                    // The column header is inserted at index 0 only after at least one row was
                    // added, so teams with no picks show no empty table.
                    if (ll.getChildCount() > 0) {
                        View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.draftmyteams_team_header_nfl, null);
                        ((TextView) header.findViewById(R.id.rd)).setTypeface(com.handmark.data.Configuration.getProximaNovaSboldFont());
                        ((TextView) header.findViewById(R.id.num)).setTypeface(com.handmark.data.Configuration.getProximaNovaSboldFont());
                        ((TextView) header.findViewById(R.id.name)).setTypeface(com.handmark.data.Configuration.getProximaNovaSboldFont());
                        ((TextView) header.findViewById(R.id.pos)).setTypeface(com.handmark.data.Configuration.getProximaNovaSboldFont());
                        ((TextView) header.findViewById(R.id.school)).setTypeface(com.handmark.data.Configuration.getProximaNovaSboldFont());
                        ((TextView) header.findViewById(R.id.grade)).setTypeface(com.handmark.data.Configuration.getProximaNovaSboldFont());
                        ll.addView(header, 0);
                    }

                } else {
                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    sb.append(team.getCityName()).append("\n");
                    start = sb.length();
                    sb.append(team.getTeamName());
                    sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
                    tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    setTextSize(tv1, sb, tvwidth, 2, 18, 14);
                    tv1.setText(sb);
                    tv2.setText("");
                    if (mPicksAdapter != null) {
                        for (int i = 0; i < mPicksAdapter.getCount(); i++) {
                            Object item = mPicksAdapter.getItem(i);
                            if (item instanceof DraftPicksAdapter.PickItem) {
                                DraftPicksAdapter.PickItem pickItem = (DraftPicksAdapter.PickItem) item;
                                if (pickItem.hasPlayerForNcaaTeam(cbsAbbr)) {
                                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.draftmyteams_team_item_ncaa, null);

                                    TextView tv = (TextView) view.findViewById(R.id.rd);
                                    ThemeHelper.setPrimaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                                    tv.setText(pickItem.getRound());
                                    tv = (TextView) view.findViewById(R.id.num);
                                    ThemeHelper.setPrimaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaSboldFont());
                                    tv.setText(pickItem.getSelectNum());
                                    tv = (TextView) view.findViewById(R.id.team);
                                    ThemeHelper.setPrimaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaSboldFont());
                                    tv.setText(pickItem.getTeamAbbr());
                                    tv = (TextView) view.findViewById(R.id.name);
                                    ThemeHelper.setPrimaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                                    tv.setText(pickItem.getSelectedPlayerName());
                                    tv = (TextView) view.findViewById(R.id.pos);
                                    ThemeHelper.setTertiaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                                    tv.setText(pickItem.getSelectedPlayerPos());

                                    ll.addView(view);
                                }
                            }
                        }
                    }
                    if (mProspectsAdapter != null) {
                        // Clears any filter set on the best-available page, so the loop below sees
                        // every prospect rather than only the visible subset.
                        mProspectsAdapter.setFilter(null);
                        for (int i = 0; i < mProspectsAdapter.getCount(); i++) {
                            Object item = mProspectsAdapter.getItem(i);
                            if (item instanceof DraftProspectsAdapter.PlayerItem) {
                                DraftProspectsAdapter.PlayerItem playerItem = (DraftProspectsAdapter.PlayerItem) item;
                                // Prospect rows have no round, pick or team yet, so those columns
                                // show "-".
                                if (playerItem.getPlayerTeam().equals(cbsAbbr)) {
                                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.draftmyteams_team_item_ncaa, null);

                                    TextView tv = (TextView) view.findViewById(R.id.rd);
                                    ThemeHelper.setPrimaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                                    tv.setText("-");
                                    tv = (TextView) view.findViewById(R.id.num);
                                    ThemeHelper.setPrimaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                                    tv.setText("-");
                                    tv = (TextView) view.findViewById(R.id.team);
                                    ThemeHelper.setPrimaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                                    tv.setText("-");
                                    tv = (TextView) view.findViewById(R.id.name);
                                    ThemeHelper.setPrimaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                                    tv.setText(playerItem.getPlayerFullName());
                                    tv = (TextView) view.findViewById(R.id.pos);
                                    ThemeHelper.setTertiaryTextColor(tv);
                                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                                    tv.setText(playerItem.getPlayerPosition());

                                    ll.addView(view);
                                }
                            }
                        }
                    }

                    if (ll.getChildCount() > 0) {
                        View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.draftmyteams_team_header_ncaa, null);
                        ((TextView) header.findViewById(R.id.rd)).setTypeface(com.handmark.data.Configuration.getProximaNovaSboldFont());
                        ((TextView) header.findViewById(R.id.num)).setTypeface(com.handmark.data.Configuration.getProximaNovaSboldFont());
                        ((TextView) header.findViewById(R.id.team)).setTypeface(com.handmark.data.Configuration.getProximaNovaSboldFont());
                        ((TextView) header.findViewById(R.id.name)).setTypeface(com.handmark.data.Configuration.getProximaNovaSboldFont());
                        ((TextView) header.findViewById(R.id.pos)).setTypeface(com.handmark.data.Configuration.getProximaNovaSboldFont());
                        ll.addView(header, 0);
                    }
                }
            } catch (Exception e) {
                Diagnostics.e(TAG(), e);
            }
            // The click target's tag is set on every bind, so a reused card always opens the team
            // it now shows.
            View vg = convertView.findViewById(R.id.content_layout);
            vg.setTag(this);

            ((CardView) convertView).setCardBackgroundColor(ThemeHelper.getColor(11));
            return convertView;
        }

        // shrinks the text size one step at a time until the text fits in maxlines
        protected void setTextSize(TextView tv, CharSequence text, int tvwidth, int maxlines, int largetextsize, int smalltextsize) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largetextsize);
            StaticLayout sl = new StaticLayout(text, tv.getPaint(), tvwidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            int lineCount = sl.getLineCount();
            if (lineCount > maxlines) {
                if (largetextsize > smalltextsize) {
                    setTextSize(tv, text, tvwidth, maxlines, largetextsize - 1, smalltextsize);
                } else {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smalltextsize);
                }
            }
        }
    }

    /**
     * Opens the team detail fragment for the MyTeamItem stored in the clicked view's tag. It
     * passes the code item, the team's "cbs-abbreviation", the item's league and, when the context
     * provides one, an ad unit id. Nothing opens if the team is not in the cache.
     */
    protected View.OnClickListener onClickMyteam = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                MyTeamItem item = (MyTeamItem) v.getTag();
                Team team = DBCacheManager.instance(v.getContext()).getTeam(item.teamid, Constants.leagueFromCode(item.league));
                if (team != null) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, FragmentActivity.class);
                    intent.putExtra("classname", TeamWarromFragment.class.getName());
                    intent.putExtra("activity-layout-id", R.layout.activity_trans_status);
                    intent.putExtra("extraTransStatus", true);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("codeitem", mCode);
                    bundle.putString("teamabbr", team.getPropertyValue("cbs-abbreviation"));
                    if (context instanceof AdUnitIdProvider) {
                        bundle.putString("ad-unit-id", ((AdUnitIdProvider) context).getAdUnitId(true));
                    }
                    bundle.putString("league", item.league);
                    intent.putExtra("arguments", bundle);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                Diagnostics.e(TAG(), e);
            }
        }
    };

    /**
     * Pager adapter whose page keys are the tab titles. instantiateItem returns the title, each
     * page view is tagged with it, and isViewFromObject matches a view's tag to the key. Page
     * order fixes the indices used elsewhere: 0 PICKS, 3 TRADES.
     */
    class ViewPagerAdapter extends PagerAdapter implements TitleProvider {
        private final ArrayList<String> mItems = new ArrayList<String>();
        /**
         * First visible list position per page title. It is saved on each page change and restored
         * when a page's view is created again.
         */
        final HashMap<String, Integer> listPositions = new HashMap<String, Integer>();

        public ViewPagerAdapter() {
            mItems.add("PICKS");
            mItems.add("TEAMS");
            mItems.add("BEST AVAILABLE");
            mItems.add("TRADES");
            mItems.add("TWEETS");
        }

        /**
         * String keys map to their current title index, or POSITION_NONE if that title no longer
         * exists. Any other object is reported unchanged.
         */
        @Override
        public int getItemPosition(Object object) {
            if (object instanceof String) {
                String name = (String) object;
                for (int i = 0; i < mItems.size(); i++) {
                    String title = getTitle(i);
                    if (title != null && title.equals(name)) {
                        return i;
                    }
                }
                return PagerAdapter.POSITION_NONE;
            }
            return PagerAdapter.POSITION_UNCHANGED;
        }

        @Override
        public String getTitle(int position) {
            // Returns null for an out-of-range position instead of throwing.
            return (position >= 0 && position < mItems.size()) ? mItems.get(position) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTitle(position);
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object item) {
            Object o = view.getTag();
            return o != null ? o.equals(item) : false;
        }

        /**
         * Runs on every settle but acts only when the page changes. It builds a new OmnitureData
         * for the page's tracking name and league and calls trackState. It then records the scroll
         * position of every page present in the container.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (position != mCurIndex) {
                mCurIndex = position;
                String title = getTitle(position);
                if (title.equals("PICKS")) {
                    omnitureData = OmnitureData.newInstance("draft picks", getLeagueString());
                    omnitureData.trackState();
                } else if (title.equals("TRADES")) {
                    omnitureData = OmnitureData.newInstance("draft trades", getLeagueString());
                    omnitureData.trackState();
                } else if (title.equals("BEST AVAILABLE")) {
                    omnitureData = OmnitureData.newInstance("draft prospects", getLeagueString());
                    omnitureData.trackState();
                } else if (title.equals("TEAMS")) {
                    omnitureData = OmnitureData.newInstance("draft teams", getLeagueString());
                    omnitureData.trackState();
                } else if (title.equals("TWEETS")) {
                    omnitureData = OmnitureData.newInstance("draft tweets", getLeagueString());
                    omnitureData.trackState();
                }
                for (int i = 0; i < mItems.size(); i++) {
                    updateListPosition(container, getTitle(i));
                }
            }
        }

        /**
         * Only records a position when the view tagged with this title is a TvListView. A page
         * wrapped in another view, such as the tweets refresh layout, gets none.
         */
        private void updateListPosition(ViewGroup container, String tag) {
            if (tag != null) {
                try {
                    int pos = 0;
                    View view = container.findViewWithTag(tag);
                    if (view instanceof TvListView) {
                        TvListView listview = (TvListView) view;
                        pos = listview.getFirstVisiblePosition();
                        listPositions.put(tag, pos);
                    }
                } catch (Exception e) {
                    Diagnostics.e(TAG(), e);
                }
            }
        }

        /**
         * Before removing a list page, its adapter is unwrapped from any HeaderViewListAdapter and
         * told onDestroy. The adapter fields on the controller are kept and re-attached when the
         * page is created again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            String name = getTitle(position);
            View view = container.findViewWithTag(name);
            if (view instanceof TvListView) {
                ListAdapter adapter = ((TvListView) view).getAdapter();
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                }
                if (adapter instanceof AbsBaseAdapter) {
                    ((AbsBaseAdapter) adapter).onDestroy();
                }
            }
            if (view != null) {
                container.removeView(view);
            }
        }

        /**
         * Reuses a view already in the container under this title; otherwise it builds one. TWEETS
         * gets a new SwipeRefreshLayout wrapping a list and a new TabletTweetsAdapter each time.
         * The other pages get a new list attached to a controller-level adapter, created on first
         * use. The title is returned as the key even when no view could be made.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String title = getTitle(position);
            View view = container.findViewWithTag(title);

            if (view == null) {
                if (title.equals("TWEETS")) {
                    Context context = container.getContext();

                    mRefreshView = new SwipeRefreshLayout(context);
                    mRefreshView.setColorSchemeResources(R.color.cbs_blue);

                    TvListView listView = new TvListView(context);
                    Utils.updateListViewTheme(listView, false, false);
                    setTabletMargins(listView, Utils.getDIP(8));

                    mRefreshView.addView(listView);

                    ArrayList<Joined> items = new ArrayList<Joined>();
                    items.add(new JoinedFaniumList(getFaniumListName(), "Load more DRAFT tweets"));

                    mTweetsAdapter = new TabletTweetsAdapter(getActivity(), items, omnitureData);
                    mTweetsAdapter.setOnTweetLoadedListener(mTweetsLoadListener);
                    mTweetsAdapter.setListView(listView);

                    mRefreshView.setOnRefreshListener(mRefreshListener);
                    view = mRefreshView;

                    // Restores the saved scroll position for this page, if one was recorded.
                    if (listPositions.containsKey(title)) {
                        int listpos = listPositions.get(title);
                        listView.setSelection(listpos);
                    }
                } else {
                    // getNewListView returns null after an OutOfMemoryError; the page is then left
                    // empty.
                    TvListView listView = getNewListView();
                    if (listView != null) {
                        if (title.equals("PICKS")) {
                            if (mPicksAdapter == null) {
                                mPicksAdapter = new DraftPicksAdapter(mCode);
                            }
                            mPicksAdapter.setListView(listView);
                        } else if (title.equals("TRADES")) {
                            if (mTradesAdapter == null) {
                                mTradesAdapter = new DraftTradesAdapter(mCode);
                            }
                            mTradesAdapter.setListView(listView);
                        } else if (title.equals("BEST AVAILABLE")) {
                            if (mProspectsAdapter == null) {
                                mProspectsAdapter = new DraftProspectsAdapter(mCode);
                            }
                            mProspectsAdapter.setListView(listView);
                        } else if (title.equals("TEAMS")) {
                            if (mTeamsAdapter == null) {
                                // The teams page opens on "myteams" when the user has favorites
                                // for either league, otherwise on the league's own teams.
                                if (Preferences.hasFavoritesForLeague(getContext(), getLeagueString())
                                        || Preferences.hasFavoritesForLeague(getContext(), getCollegeLeagueString())) {
                                    mTeamsAdapter = new TeamsAdapter("myteams", omnitureData);
                                } else {
                                    mTeamsAdapter = new TeamsAdapter(getLeagueString(), omnitureData);
                                }
                            }

                            listView.setBackgroundColor(ThemeHelper.getColor(7));

                            mTeamsAdapter.setListView(listView);

                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    try {
                                        // Base adapter rows carry a String[] tag with the team id
                                        // at index 2. It is looked up with the adapter's league at
                                        // click time, so switching leagues later is respected.
                                        String[] item = (String[]) view.getTag();
                                        int leagueint = Constants.leagueFromCode(mTeamsAdapter.getLeague());
                                        Team team = DBCacheManager.instance(view.getContext()).getTeam(item[2], leagueint);
                                        if (team != null) {
                                            Context context = view.getContext();
                                            Intent intent = new Intent(context, FragmentActivity.class);
                                            intent.putExtra("classname", TeamWarromFragment.class.getName());
                                            intent.putExtra("activity-layout-id", R.layout.activity_trans_status);
                                            intent.putExtra("extraTransStatus", true);

                                            Bundle bundle = new Bundle();
                                            bundle.putParcelable("codeitem", mCode);
                                            bundle.putString("teamabbr", team.getPropertyValue("cbs-abbreviation"));
                                            bundle.putString("league", mTeamsAdapter.getLeague());
                                            if (context instanceof AdUnitIdProvider) {
                                                bundle.putString("ad-unit-id", ((AdUnitIdProvider) context).getAdUnitId(true));
                                            }
                                            intent.putExtra("arguments", bundle);
                                            context.startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        Diagnostics.e(TAG(), e);
                                    }
                                }
                            });
                        }
                        if (listPositions.containsKey(title)) {
                            int listpos = listPositions.get(title);
                            listView.setSelection(listpos);
                        }
                        view = listView;
                    }
                }
            }

            if (view != null) {
                container.addView(view);
                view.setTag(title);
            }

            return title;
        }

        /**
         * Creates a themed list with tablet padding. On OutOfMemoryError it asks the app to
         * recover memory and returns null.
         */
        protected TvListView getNewListView() {
            TvListView view = null;
            try {
                view = new TvListView(viewPager.getContext());
                Utils.updateListViewTheme(view, false, false, true);
                setTabletMargins(view, 0);
            } catch (OutOfMemoryError e) {
                SportcasterApp.tryMemoryRecovery();
                e.printStackTrace();
            }
            return view;
        }
    }

    /**
     * One queued HUD update taken from a socket intent. type picks the card style. round and pick
     * come from the intent's extras, defaulting to 0, and identify the request for duplicate
     * checks.
     */
    class Transition {
        static final int PICKISIN = 0;
        static final int ONCLOCK = 1;
        static final int SELECTION = 2;
        /**
         * THISJUSTIN is 4; there is no type 3.
         */
        static final int THISJUSTIN = 4;

        int type;
        int round;
        int pick;
        Intent intent;

        public Transition(int type, Intent intent) {
            this.type = type;
            this.intent = intent;
            round = intent.getIntExtra("round", 0);
            pick = intent.getIntExtra("pick", 0);
        }

        /**
         * Two transitions are equal when type, round and pick match, unless the argument is a
         * THISJUSTIN. THISJUSTIN arguments never match, so such requests are never dropped as
         * duplicates.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof Transition) {
                Transition t = (Transition) o;
                if (t.type != THISJUSTIN && type == t.type && round == t.round && pick == t.pick) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("Transition, ");
            switch (type) {
                case PICKISIN:
                    sb.append("PICKISIN").append(" round=").append(round).append(" pick=").append(pick);
                    break;
                case ONCLOCK:
                    sb.append("ONCLOCK").append(" round=").append(round).append(" pick=").append(pick);
                    break;
                case SELECTION:
                    sb.append("SELECTION").append(" round=").append(round).append(" pick=").append(pick);
                    break;
                case THISJUSTIN:
                    sb.append("THISJUSTIN");
                    break;
            }
            return sb.toString();
        }

        public boolean isThisJustIn() {
            return type == THISJUSTIN;
        }

        public boolean isOnClock() {
            return type == ONCLOCK;
        }

        /**
         * Maps the type to a card: PICKISIN, ONCLOCK and SELECTION each start an initial (colored)
         * update card with their own flag set; THISJUSTIN builds the closable card.
         */
        public void run() {
            switch (type) {
                case PICKISIN:
                    createHudUpdate(intent, true, false, true, false);
                    break;
                case ONCLOCK:
                    createHudUpdate(intent, true, true, false, false);
                    break;
                case SELECTION:
                    createHudUpdate(intent, true, false, false, true);
                    break;
                case THISJUSTIN:
                    createHudThisJustIn(intent);
                    break;
            }
        }
    }

    /**
     * Builds the dismissible card from the intent's "text" extra, a JSON object holding
     * "thisjustin". The text is set by pick_note, then alert_text (HTML) if present, each
     * overwriting the trade_note text. A trade_note click jumps to page 3 (TRADES); a content_id
     * click listener replaces that and opens ChannelDetails. Close, both click actions and the
     * 20-second timer all show the primary card again and slide this one out.
     */
    protected View createHudThisJustIn(Intent intent) {
        Diagnostics.d(TAG(), "createHudThisJustIn");
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.draft_hud_thisjustin, null);
        try {
            String text = intent.getStringExtra("text");
            ThemeHelper.setCardBackgroundColor(view);
            TextView tv = (TextView) view.findViewById(R.id.title);
            tv.setTypeface(com.handmark.data.Configuration.getProximaNovaSboldFont());
            JSONObject data;
            try {
                // JSON errors are caught here, so a bad payload still yields a card with a working
                // close button.
                data = new JSONObject(text).getJSONObject("thisjustin");
                if (data != null) {
                    tv = (TextView) view.findViewById(R.id.text);
                    ThemeHelper.setPrimaryTextColor(tv);
                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaSboldFont());
                    if (data.has("trade_note")) {
                        tv.setText(data.getString("trade_note"));
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (viewPager != null && mAdapter != null) {
                                    viewPager.setCurrentItem(3);
                                    if (hudPrimaryView != null) {
                                        hudPrimaryView.setVisibility(View.VISIBLE);
                                    }
                                    AnimationUtils.slideOutUp(view, new SimpleAnimationListener() {
                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            removeHudView(view);
                                        }
                                    }, 0);
                                }
                            }
                        });
                    }
                    if (data.has("pick_note")) {
                        tv.setText(data.getString("pick_note"));
                    }
                    if (data.has("alert_text")) {
                        tv.setText(Html.fromHtml(data.getString("alert_text")));
                    }
                    if (data.has("content_id")) {
                        final String content_id = data.getString("content_id");
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), ChannelDetails.class);
                                intent.putExtra("url", "contentid://" + content_id);

                                Bundle bundle = new Bundle();
                                bundle.putParcelable("codeitem", mCode);
                                intent.putExtra("codeitem", bundle);
                                if (getContext() instanceof AdUnitIdProvider) {
                                    intent.putExtra("ad-unit-id", ((AdUnitIdProvider) getContext()).getAdUnitId(true));
                                }
                                startActivity(intent);
                                if (hudPrimaryView != null) {
                                    hudPrimaryView.setVisibility(View.VISIBLE);
                                }
                                AnimationUtils.slideOutUp(view, new SimpleAnimationListener() {
                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        removeHudView(view);
                                    }
                                }, 0);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                Diagnostics.e(TAG(), e);
            }
            view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hudPrimaryView != null) {
                        hudPrimaryView.setVisibility(View.VISIBLE);
                    }
                    AnimationUtils.slideOutUp(view, new SimpleAnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            removeHudView(view);
                        }
                    }, 0);
                }
            });
            // Added on top of the primary card, then slid in from the right. When the slide ends,
            // the primary card is hidden and the next queued transition is started.
            hudContainer.addView(view);
            Diagnostics.d(TAG(), "hudContainer size=" + hudContainer.getChildCount());

            AnimationUtils.slideInFromRight(view, new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (hudPrimaryView != null) {
                        hudPrimaryView.setVisibility(View.GONE);
                    }
                    SportCaster.postRunnable(mRunNextTransition);
                }
            }, 0);
            // The previous closable card is scheduled for removal before this one is recorded, so
            // removeHudView resets the flags for the old card rather than for the new one.
            removeHudView(hudClosableView);
            SportCaster.postRunnable(mRemoveThisJustIn, 20000);
            bThisJustInView = true;
            hudClosableView = view;
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
        return view;
    }

    /**
     * Draws one update card. With bInitial it uses a solid red (on clock), green (pick in) or
     * sky-blue (selection) background with white text. Two seconds after it appears, it calls
     * itself again with bInitial false to swap in the themed version. Only that second pass posts
     * mRunNextTransition, so each request shows two cards before the queue moves on. The intent
     * supplies round, pick, comment, team abbreviation and, for selections, player details or
     * needs.
     */
    protected View createHudUpdate(final Intent intent, boolean bInitial, final boolean bOnClock, final boolean bPickIn, boolean bSelection) {
        Diagnostics.e(TAG(), "createHudUpdate. bOnClock=" + bOnClock + " bPickIn=" + bPickIn + " bSelection=" + bSelection + " bInitial=" + bInitial);
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.draft_hud_update, null);
        try {
            int round = intent.getIntExtra("round", 0);
            int pick = intent.getIntExtra("pick", 0);
            String comment = intent.getStringExtra("comment");
            String teamAbbr = intent.getStringExtra("teamAbbr");
            int start;
            if (bInitial) {
                Resources res = getContext().getResources();
                if (bOnClock) {
                    view.setBackgroundColor(res.getColor(R.color.red));
                } else if (bPickIn) {
                    view.setBackgroundColor(res.getColor(R.color.green));
                } else if (bSelection) {
                    view.setBackgroundColor(res.getColor(R.color.sky_blue));
                } else {
                    view.setBackgroundColor(ThemeHelper.getColor(11));
                }
            } else {
                view.setBackgroundColor(ThemeHelper.getColor(11));
            }
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append("ROUND ").append(Integer.toString(round)).append(", PICK ").append(Integer.toString(pick));
            sb.setSpan(new CustomTypefaceTextAppSpan(com.handmark.data.Configuration.getProximaNovaBoldFont(), 0, 0, null, null), 0, sb.length(), 0);
            // A comment extra equal to the literal string "null" is treated as absent.
            if (comment != null && !comment.equals("null")) {
                start = sb.length();
                sb.append(" ").append(comment);
                if (!bInitial) {
                    sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), start, sb.length(), 0);
                }
            }
            TextView tv = (TextView) view.findViewById(R.id.title);
            if (bInitial) {
                tv.setTextColor(Color.WHITE);
            } else {
                ThemeHelper.setPrimaryTextColor(tv);
            }
            tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
            tv.setText(sb);

            // The "Next:" line is filled only when the picks adapter returns a next pick for this
            // pick number.
            String next = DraftPicksAdapter.getNextPick(pick);
            if (next != null) {
                tv = (TextView) view.findViewById(R.id.next);
                if (bInitial) {
                    tv.setTextColor(Color.WHITE);
                } else {
                    ThemeHelper.setPrimaryTextColor(tv);
                }
                tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                sb = new SpannableStringBuilder();
                sb.append("Next: ");
                start = sb.length();
                sb.append(next);
                tv.setText(sb);
            }

            tv = (TextView) view.findViewById(R.id.status);
            tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
            sb = new SpannableStringBuilder();
            // Status block: on-clock shows "On the / CLOCK", pick-in shows "Pick is / IN",
            // otherwise "Pick by" and the team abbreviation. The second word uses a larger bold
            // span.
            if (bOnClock) {
                if (bInitial) {
                    tv.setTextColor(Color.WHITE);
                } else {
                    ThemeHelper.setLiveTextColor(tv);
                }
                sb.append("On the\n");
                start = sb.length();
                sb.append("CLOCK");
                sb.setSpan(new CustomTypefaceTextAppSpan(com.handmark.data.Configuration.getProximaNovaBoldFont(), 0, Utils.getDIP(16), null, null), start, sb.length(), 0);
            } else {
                if (bPickIn) {
                    if (bInitial) {
                        tv.setTextColor(Color.WHITE);
                    } else {
                        tv.setTextColor(Color.rgb(0x4c, 0xd9, 0x64));
                    }
                    sb.append("Pick is\n");
                    start = sb.length();
                    sb.append("IN");
                    sb.setSpan(new CustomTypefaceTextAppSpan(com.handmark.data.Configuration.getProximaNovaBoldFont(), 0, Utils.getDIP(16), null, null), start, sb.length(), 0);
                } else {
                    if (bInitial) {
                        tv.setTextColor(Color.WHITE);
                    } else {
                        ThemeHelper.setAccentTextColor(tv);
                    }
                    sb.append("Pick by\n");
                    start = sb.length();
                    sb.append(teamAbbr);
                    sb.setSpan(new CustomTypefaceTextAppSpan(com.handmark.data.Configuration.getProximaNovaBoldFont(), 0, Utils.getDIP(16), null, null), start, sb.length(), 0);
                }
            }
            tv.setText(sb);

            if (teamAbbr != null) {
                ImageView iv = (ImageView) view.findViewById(R.id.logo);
                String url = TeamHelper.getTeamLogoUrl(view.getContext(), getLeagueString(), null, teamAbbr);
                ImageLoader.displayLogo(new ImageCallback(url.toString(), iv),iv, getLeagueString());
            }

            // A selection refreshes the best-available list first, then shows the player's first
            // and bold last name with position and school. Other types show the team's city and
            // name with optional needs, looked up from the abbreviation.
            if (bSelection) {
                if (mProspectsAdapter != null) {
                    mProspectsAdapter.notifyDataSetChanged();
                }
                String firstName = intent.getStringExtra("firstName");
                String lastName = intent.getStringExtra("lastName");
                String schoolName = intent.getStringExtra("schoolName");
                String position = intent.getStringExtra("position");
                tv = (TextView) view.findViewById(R.id.text);
                if (bInitial) {
                    tv.setTextColor(Color.WHITE);
                } else {
                    ThemeHelper.setPrimaryTextColor(tv);
                }
                tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                sb = new SpannableStringBuilder();
                sb.append(firstName).append(" ");
                sb.setSpan(new CustomTypefaceTextAppSpan(com.handmark.data.Configuration.getProximaNovaRegFont(), 0, Utils.getDIP(18), null, null), 0, sb.length(), 0);
                start = sb.length();
                sb.append(lastName);
                sb.setSpan(new CustomTypefaceTextAppSpan(com.handmark.data.Configuration.getProximaNovaBoldFont(), 0, Utils.getDIP(18), null, null), start, sb.length(), 0);
                sb.append("\n");
                start = sb.length();
                sb.append(position).append(", ").append(schoolName);
                if (!bInitial) {
                    sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), start, sb.length(), 0);
                }
                tv.setText(sb);
            } else {
                Team team = TeamHelper.getTeamFromCbsabbr(getActivity(), teamAbbr, getLeagueInt());
                if (team != null) {
                    tv = (TextView) view.findViewById(R.id.text);
                    if (bInitial) {
                        tv.setTextColor(Color.WHITE);
                    } else {
                        ThemeHelper.setPrimaryTextColor(tv);
                    }
                    tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                    sb = new SpannableStringBuilder();
                    sb.append(team.getCityName());
                    sb.setSpan(new CustomTypefaceTextAppSpan(com.handmark.data.Configuration.getProximaNovaRegFont(), 0, Utils.getDIP(18), null, null), 0, sb.length(), 0);
                    sb.append(" ");
                    start = sb.length();
                    sb.append(team.getTeamName());
                    sb.setSpan(new CustomTypefaceTextAppSpan(com.handmark.data.Configuration.getProximaNovaBoldFont(), 0, Utils.getDIP(18), null, null), start, sb.length(), 0);
                    String needs = intent.getStringExtra("needs");
                    if (needs != null) {
                        start = sb.length();
                        sb.append("\nNeeds: ").append(needs);
                        if (!bInitial) {
                            sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), start, sb.length(), 0);
                        }
                    }
                    tv.setText(sb);
                }
            }

            // Tapping the card jumps to PICKS and scrolls its list to this pick number.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(0, true);
                    View view = viewPager.findViewWithTag("PICKS");
                    if (view instanceof TvListView) {
                        TvListView listView = (TvListView) view;
                        listView.setSelection(mPicksAdapter.getPositionFromSelectnum(pick));
                    }
                }
            });

            // The current primary card is captured before the new one is added; hudPrimaryView
            // only moves to the new card once its animation ends.
            final View curView = hudPrimaryView;
            hudContainer.addView(view);
            Diagnostics.d(TAG(), "hudContainer size=" + hudContainer.getChildCount());

            // An initial on-clock card that replaces an existing primary card slides up and pushes
            // the old card out. Every other case fades in over 500 ms. Both paths remove the old
            // primary and any closable card before scheduling the next step.
            if (bInitial && bOnClock && curView != null) {
                AnimationUtils.fadeIn(view, null, 0, 500);
                AnimationUtils.slideInUp(view, null, 0);
                AnimationUtils.slideOutUp(curView, new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        removeHudView(curView);
                        hudPrimaryView = view;
                        removeHudView(hudClosableView);
                        SportCaster.postRunnable(new Runnable() {
                            public void run() {
                                createHudUpdate(intent, false, bOnClock, bPickIn, bSelection);
                            }
                        }, 2000);
                    }
                }, 0);
            } else {
                AnimationUtils.fadeIn(view, new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        removeHudView(curView);
                        hudPrimaryView = view;
                        removeHudView(hudClosableView);
                        if (bInitial) {
                            SportCaster.postRunnable(new Runnable() {
                                public void run() {
                                    createHudUpdate(intent, false, bOnClock, bPickIn, bSelection);
                                }
                            }, 2000);
                        } else {
                            SportCaster.postRunnable(mRunNextTransition);
                        }
                    }
                }, 0, 500);
            }
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
        return view;
    }

    /**
     * Finds the view among the HUD container's children and schedules its removal two seconds
     * later, leaving time for exit animations to finish. Whenever the argument is the closable
     * card, including null when none is set, the this-just-in flags are reset at once.
     */
    private void removeHudView(final View view) {
        try {
            if (view != null) {
                for (int i = 0; i < hudContainer.getChildCount(); i++) {
                    View child = hudContainer.getChildAt(i);
                    if (child.equals(view)) {
                        SportCaster.postRunnable(new Runnable() {
                            public void run() {
                                hudContainer.removeView(view);
                                Diagnostics.d(TAG(), "hudContainer size=" + hudContainer.getChildCount());
                            }
                        }, 2000);
                        break;
                    }
                }
            }
            if (view == hudClosableView) {
                bThisJustInView = false;
                hudClosableView = null;
            }
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    }

    /**
     * Opens the socket only when no connector exists. The HTTP base and socket URI come from
     * TorqHelper in production, or from QA string resources otherwise. The state-file query adds
     * the league's aggregate drafttracker topic and a token resource, and the subclass token is
     * passed separately for the socket.
     */
    protected void connectTorq() {
        try {
            if (wsc == null) {
                Diagnostics.v(TAG(), "connectTorq");
                wsc = new TorqConnector(this);
                Context context = getContext();
                StringBuilder url = new StringBuilder();
                String wsuri;
                if (TorqHelper.useProd()) {
                    url.append(com.cydevia.api.Api.getHost()).append("/torq");
                    wsuri = com.cydevia.data.sports.TorqHelper.getWebSocketEndpoint();
                } else {
                    url.append(context.getString(R.string.torq_http_uri_qa));
                    wsuri = context.getString(R.string.torq_ws_uri_qa);
                }
                url.append("/util/getTorqStateFile?topic=")
                        .append("/drafttracker/").append(getLeagueString()).append("/aggregate")
                        .append("&access_token=").append(context.getString(R.string.torq_napi_token));
                wsc.doConnect(wsuri, getTorqAccessToken(), url.toString());
            }
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    }

    /**
     * The connector should reconnect only while the activity exists and is not finishing.
     */
    @Override
    public boolean shouldReconnect() {
        Diagnostics.w(TAG(), "shouldReconnect?");
        return getActivity() != null && !isFinishing();
    }

    /**
     * Parses the "body" string of the state message into JSON and applies it on the handler.
     * Adapters are created if their pages have not been built yet, so the state is kept until
     * those pages attach a list. The flag is set after both adapters take the state.
     */
    @Override
    public void onTorqStateFileReceived(JSONObject o) {
        if (o == null || !o.has("body")) {
            Diagnostics.e(TAG(), "invalid torq state object detected! " + o);
        }

        try {
            final JSONObject body = new JSONObject((String) o.get("body"));
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (loading != null) {
                        loading.setVisibility(View.GONE);
                    }
                    if (mPicksAdapter == null) {
                        mPicksAdapter = new DraftPicksAdapter(mCode);
                    }
                    mPicksAdapter.setState(body);

                    if (mTradesAdapter == null) {
                        mTradesAdapter = new DraftTradesAdapter(mCode);
                    }
                    mTradesAdapter.setState(body);

                    mReceivedStateFile = true;
                }
            });
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    }

    @Override
    public void onTorqEventBecomesFinal(SportsEvent pufiFinalEvent) {
    }

    @Override
    public void onReceivedNewEventForTorq(SportsEvent se) {
    }

    /**
     * Shows the connection-failure toast only if no state file has arrived yet; later disconnects
     * stay silent. The message adds a connectivity hint when the network is down.
     */
    @Override
    public void onTorqDisconnected() {
        Diagnostics.w(TAG(), "onTorqDisconnected");
        if (!mReceivedStateFile) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String message = "Unable to connect to server";
                    if (!Utils.isNetworkConnected())
                        message += ": Check your connection.";
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Errors are logged and the loading spinner hidden on the UI thread; no message is shown.
     */
    @Override
    public void onError(String error) {
        Diagnostics.e(TAG(), error);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
            }
        });
    }

}

/*
 * Builds and runs a tabbed player profile screen: a tab strip sits over a pager, and the pages
 * (bio, news, tweets, stats, and a game log that may be added later) are built lazily from the
 * ordered list of tab titles in mTabs. onCreateBefore reads the player, team and league from the
 * launching intent, sends the first analytics state and fills mTabs. The pager adapter builds each
 * page view once, caches it in a field tagged with its title, and starts the request that fills
 * it. Requests for player stats, news, game log and career stats go to the shared request queue.
 * Their listeners post UI work to the main thread, which replaces mPlayer and redraws the views;
 * tabs that end up empty are removed from mTabs, and the adapter and strip are refreshed.
 */
package com.handmark.sportcaster.viewcontroller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.TvViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.Joined;
import com.handmark.data.JoinedList;
import com.handmark.data.JoinedUser;
import com.handmark.data.NewsCache;
import com.handmark.data.RunnableManager;
import com.handmark.data.sports.CareerStatsCache;
import com.handmark.data.sports.GameLogCache;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsProperty;
import com.handmark.data.sports.SportsRank;
import com.handmark.data.sports.SportsSeason;
import com.handmark.data.sports.SportsStat;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.baseball.BaseballPlayer;
import com.handmark.data.sports.basketball.BasketballPlayer;
import com.handmark.data.sports.football.FootballPlayer;
import com.handmark.data.sports.hockey.HockeyPlayer;
import com.handmark.data.sports.pga.PgaPlayer;
import com.handmark.data.sports.racing.MotorRacingDriver;
import com.handmark.data.sports.soccer.SoccerPlayer;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.QuickActionTip;
import com.cydevia.quickaction.ThemedActionItem;
import com.handmark.server.CbsCareerSeasonStats;
import com.handmark.server.CbsFantasyGameLog;
import com.handmark.server.CbsNewsRequest;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.PufiIndividualPlayerStats;
import com.handmark.server.PufiPlayerStats;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.FantasyGameLogAdapter;
import com.handmark.sportcaster.adapters.NewsRecyclerAdapter;
import com.handmark.sportcaster.adapters.StatsAdapter;
import com.handmark.sportcaster.adapters.TabletTweetsAdapter;
import com.handmark.sportcaster.adapters.TimelineCursorAdapter;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.tweetcaster.NewAccountActivity;
import com.handmark.tweetcaster.data.DBCacheManager;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.FadingEdgeScrollView;
import com.cydevia.widget.SimpleClickableSpan;
import com.cydevia.widget.SpannableLinkMovementMethod;
import com.handmark.widget.TvListView;
import com.cysario.adlib.AdsConfig;
import com.viewpagerindicator.PagerSlidingTabStrip;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Controller for the player profile page. It also supplies the current analytics object through
 * getOmnitureData, and that object is replaced each time the selected tab changes.
 */
@SuppressLint({ "UseSparseArrays", "CutPasteId" })
public class ProfileController extends BaseController implements
		OmnitureData.OmnitureDataProvider {
	
	private static final String TAG = "ProfileController";
	// Raw player id from the intent extra "player_id". It is sent with the stats request, used as
	// the fallback analytics id when the player's cbs-id is empty or "0", and forms part of the
	// favorite key.
	private String mPlayerId;
	private String mTeamId;
	// The team's "cbs-id" property. At creation it falls back to mTeamId when that property is
	// empty or "0"; it is sent to analytics with the team name.
	private String mTeamCbsId;
	private String mTeamName;
	// Twitter screen name from the intent. A stats response overwrites it from the returned
	// participant, and getTimelines removes the TWEETS tab when neither it nor a list gives any
	// timeline.
	private String mScreenName;
	// Numeric league from Constants.leagueFromCode(mLeague). Every per-league branch in this class
	// tests this value, not the string code.
	private int mLeagueInt;
	private String mLeague;
	// Starts as the parcelable passed in the intent bundle, if there is one, and is replaced by
	// the participant from a stats response. Several methods dereference it without a check, so
	// they must run only after it is set.
	private Player mPlayer;
	// The three adapters are created the first time their data arrives, reused by later refreshes,
	// and released in onDestroy.
	private FantasyGameLogAdapter mGamelogAdapter;
	private TimelineCursorAdapter mTweetAdapter;
	private NewsRecyclerAdapter mNewsAdapter;
	// Analytics state for the visible page. onCreateBefore and onPageSelected replace it, and it
	// is handed to the news and tweet adapters and to the favorite toggle when they are created or
	// used.
	private OmnitureData omnitureData;
	
	private PagerSlidingTabStrip tabStrip;
	private TvViewPager viewPager;
	// Adapter over mTabs. After any change to mTabs it needs notifyDataSetChanged followed by
	// tabStrip.setViewPager.
	private ProfilePagerAdapter mPagerAdapter;
	
	// ETag from the last news response. It is sent with the next news request so the server can
	// answer 304, and a 304 leaves the current list untouched.
	private String mEtag;
	// Page views for BIO and STATS. They stay null until instantiateItem first builds them, so
	// results that arrive earlier either skip drawing or only count groups.
	private ScrollView profile_scrollview;
	private ScrollView stats_scrollview;
	// Stat keys that are already shown in the header stat boxes. Only the league 3 pitcher branch
	// of updateProfileStats fills it, and addStats skips every key found here. Only the presence
	// of a key matters; the stored value is always true.
	private HashMap<Integer,Boolean> mProfileStatsMap = new HashMap<Integer,Boolean>();
	// Frame that holds the Twitter sign-in prompt. It is shown instead of the tweet list when
	// there is no Twitter session.
	private FrameLayout twitter_messaging;
	private LinearLayout contentview;

	private FrameLayout news_frame;
	private RecyclerView news_listview;
	private TextView nonews_textview;
	private FrameLayout gamelog_frame;
	private ListView gamelog_listview;
	private TextView gamelog_textview;
	private FrameLayout tweets_frame;
	private ListView tweets_listview;
	
	// Both constructors only pass the host to BaseController; no fields are set until
	// onCreateBefore runs.
	public ProfileController(BaseActivity activity) {
		super(activity);
	}
	
	public ProfileController(BaseFragment fragment) {
		super(fragment);
	}
	
	// Ordered tab titles. The pager's page count, the strip's titles and the page keys all come
	// from this list. Titles are removed when a page has nothing to show, and "GAME LOG" may be
	// appended after stats arrive.
	private ArrayList<String> mTabs = new ArrayList<String>();
	// Lock held while the golfer bio, the driver bio and the driver stats views are cleared and
	// rebuilt, so two rebuilds never interleave.
	private final Object csLock = new Object();
	// Title of the selected tab. onPageSelected compares against it to decide whether to start a
	// new analytics object, and onHandleRateLimit acts only while it equals "TWEETS".
	private String mCurTopTab = "";
	// True when the last news result was empty or there was no cbs-id to ask with. While it is
	// set, selecting NEWS keeps the previous analytics object, and a later stats response with a
	// valid cbs-id asks for news again.
	private boolean mNoNews = false;
	// Set by the first stats response of either kind, including an error response.
	// updateDriverStats draws nothing until it is true.
	private boolean bStatsAvailable = false;
	// Last career-season result. updateCareerStats draws only when this is non-null and non-empty.
	private CareerStatsCache mCareerCache;

	// Builds the view tree, reads the intent, resolves the team, sends the first analytics state,
	// sets up the tabs and, for some leagues, a favorite toggle. It must run before any page is
	// instantiated, because the adapter reads mTabs and the page builders read the ids and league
	// set here.
	@Override
	public void onCreateBefore(Bundle savedInstanceState) {
		// The root's earlier children are all removed; the profile layout replaces them entirely.
		ViewGroup frame = (ViewGroup) mRootView;
		frame.removeAllViews();

		Context context = getContext();

		// build viewpager and its indicators
		contentview = new LinearLayout(context);
		contentview.setOrientation(LinearLayout.VERTICAL);
		tabStrip = new PagerSlidingTabStrip(context);
		ThemeHelper.setPagerTheme(tabStrip);
		setTitleBarElevation(0);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, Utils.getDIP(48));
		contentview.addView(tabStrip, params);

		viewPager = new TvViewPager(context);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentview.addView(viewPager, params1);
		frame.addView(contentview);

		if (mIsXLargeDevice) {
			tabStrip.setTextSize(16);
		}

		Intent intent = getIntent();

		// Without an intent there is no player to show, so the activity finishes. The empty strip
		// and pager are already attached, but no adapter is ever set on them.
		if (intent == null) {
			getActivity().finish();
			return;
		}
		mPlayerId = intent.getStringExtra("player_id");
		mTeamId = intent.getStringExtra("team-idref");
		mScreenName = getIntent().getStringExtra("screen_name");
		mLeague = getIntent().getStringExtra("league");
		// Only the numeric league is tested from here on; mLeague is kept for requests, analytics
		// and the favorite key.
		mLeagueInt = Constants.leagueFromCode(mLeague);
		
		// The player can arrive as a parcelable named "player" inside a nested bundle. If it is
		// absent, mPlayer stays null until the stats response, and refreshProfile removes the BIO
		// tab meanwhile.
		Bundle b = getIntent().getBundleExtra("player");
		if(b != null) {
			mPlayer = b.getParcelable("player");
		}

		// get team cbs id and name
		if (mTeamId != null) {
			// The local cache is tried first. If the team is not there, the helper looks it up
			// treating mTeamId as a cbs id.
			Team team = DBCacheManager.instance(context).getTeam(mTeamId, mLeagueInt);
			if (team == null) {
				team = TeamHelper.getTeamFromCbsid(getContext(), mTeamId, mLeagueInt);
			}
			if (team != null) {
				mTeamCbsId = team.getPropertyValue("cbs-id");
				// An empty or "0" cbs-id counts as missing, so the intent's team id is used for
				// analytics in its place.
				if (mTeamCbsId.length() == 0 || mTeamCbsId.equals("0")) {
					mTeamCbsId = mTeamId;
				}
				// Soccer teams show their single team name. Other teams show city and nickname
				// joined by a space; for example, city "Springfield" and nickname "Hawks" give
				// "Springfield Hawks".
				if(Constants.isSoccerLeague(mLeagueInt)) {
					mTeamName = team.getTeamName();
				}
				else {
					mTeamName = team.getCityName() + " " + team.getPropertyValue("nickname");
				}
			}
		}
				
		// The first page shown is BIO, so the bio page name is tracked immediately with whatever
		// ids are known.
		omnitureData = OmnitureData.newInstance("player page - profile",
				mLeague);

		// Same fallback as for teams: an empty or "0" player cbs-id is replaced by the intent's
		// player id.
		if(mPlayer != null) {
			String playerId = mPlayer.getPropertyValue("cbs-id");
			if (playerId.length() == 0 || playerId.equals("0")){
				playerId = mPlayerId;
			}
			omnitureData.setPlayerId(playerId);
			omnitureData.setPlayerName(mPlayer.getFullName());
		}
		else {
			omnitureData.setPlayerId(mPlayerId);
		}
		omnitureData.setTeamId(mTeamCbsId);
		omnitureData.setTeamName(mTeamName);
		omnitureData.trackState();

		// tabs
		mTabs.add("BIO");

		// NEWS is left out for soccer, for motor racing and for league 33. The starting order is
		// BIO, NEWS (when present), TWEETS, STATS, and a game log tab can only be added at the end
		// later.
		if (!Constants.isSoccerLeague(mLeagueInt) && !Constants.isMotorRacing(mLeagueInt) && mLeagueInt != 33) {
			mTabs.add("NEWS");
		}

		mTabs.add("TWEETS");
		mTabs.add("STATS");

		// The adapter must be on the pager before setViewPager, because the strip reads its titles
		// from that adapter.
		mPagerAdapter = new ProfilePagerAdapter();
		viewPager.setAdapter(mPagerAdapter);
		tabStrip.setViewPager(viewPager);
		// The strip takes this listener in place of one set on the pager and forwards page changes
		// to it.
		tabStrip.setOnPageChangeListener(new TvViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageSelected(int position) {
				// A new analytics object starts only when the selected title differs from
				// mCurTopTab. trackState then runs on every selection with whichever object is
				// current, so selecting NEWS while mNoNews is set re-sends the previous page's
				// object.
				String tab = mPagerAdapter.getTitle(position);
				if(tab != null) {
					if (tab.equals("BIO")) {
						if (!mCurTopTab.equals(tab)) {
							omnitureData = OmnitureData.newInstance(
									"player page - profile", mLeague);
						}
						mCurTopTab = tab;
					} else if (tab.equals("NEWS")) {
						if (!mCurTopTab.equals(tab) && !mNoNews) {
							omnitureData = OmnitureData.newInstance(
									"player page - news", mLeague);
						}
						mCurTopTab = tab;
					} else if (tab.equals("TWEETS")) {
						if (!mCurTopTab.equals(tab)) {
							omnitureData = OmnitureData.newInstance(
									"player page - tweets", mLeague);
						}
						mCurTopTab = tab;
					} else if (tab.equals("STATS")) {
						if (!mCurTopTab.equals(tab)) {
							omnitureData = OmnitureData.newInstance(
									"player page - statistics", mLeague);
						}
						mCurTopTab = tab;
					} else if (tab.equals("GAME LOG")) {
						if (!mCurTopTab.equals(tab)) {
							omnitureData = OmnitureData.newInstance(
									"player page - gamelog", mLeague);
						}
						mCurTopTab = tab;
					}
					
					// A fresh OmnitureData starts without ids, so player and team details are
					// filled again before tracking, with the same cbs-id fallback as at creation.
					if(omnitureData != null) {
						if (mPlayer != null) {
							String playerId = mPlayer.getPropertyValue("cbs-id");
							if (playerId.length() == 0 || playerId.equals("0")){
								playerId = mPlayerId;
							}
							omnitureData.setPlayerId(playerId);
							omnitureData.setPlayerName(mPlayer.getFullName());
						}
						else {
							omnitureData.setPlayerId(mPlayerId);
						}
						omnitureData.setTeamId(mTeamCbsId);
						omnitureData.setTeamName(mTeamName);
						omnitureData.trackState();
					}
				}
			}
		});

		// favorite toggle for motor racing drivers and golfers
		if ((mPlayerId != null && Constants.isMotorRacing(mLeagueInt))
				|| mLeagueInt == 29) {
			final String itemid = mPlayerId + "-" + mLeague;
			final ImageView iconFav = (ImageView) enableIcon(
					R.id.ab_favorite, true);
			int resid = R.drawable.ic_ab_favoff;
			if (Preferences.isScheduleFavoriteItem(getContext(), itemid)) {
				resid = R.drawable.ic_ab_favon;
			}
			iconFav.setImageResource(resid);
			iconFav.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The click reads the stored favorite state instead of the icon, so the icon
					// always ends up matching the preference after the toggle.
					final String itemid = mPlayerId + "-" + mLeague;
					if (Preferences.isScheduleFavoriteItem(getContext(),
							itemid)) {
						Preferences.removeScheduleFavoriteItem(v.getContext(),
								itemid, omnitureData);
						iconFav.setImageResource(R.drawable.ic_ab_favoff);
					} else {
						Preferences.addScheduleFavoriteItem(getActivity(),
								itemid, omnitureData, true);
						iconFav.setImageResource(R.drawable.ic_ab_favon);
					}
				}
			});
			// Long press shows a tip naming what a click would do, and returns true so the press
			// does not also count as a click.
			iconFav.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					String s = "";
					if (Preferences.isScheduleFavoriteItem(getContext(), itemid)) {
						s = "Remove from My Teams";
					} else {
						s = "Add to My Teams";
					}

					QuickActionTip tip = new QuickActionTip(v, s);
					tip.show();
					return true;
				}
			});
		}
	}
	
	// Pager adapter whose page keys are the tab title strings. Each page's view is built once,
	// stored in a controller field and tagged with its title. isViewFromObject matches on that
	// tag, and destroyItem only detaches the view, so pages are rebuilt from the cached views.
	class ProfilePagerAdapter extends PagerAdapter implements TitleProvider {
		/**
		 * Records the position of the primary page whenever the pager reports a new one.
		 */
		protected int mCurIndex = -1;
		
		@Override
		public String getTitle(int position) {
			// Positions outside mTabs give null. instantiateItem logs that case and returns null,
			// and onPageSelected ignores it.
			if(position >= 0 && position < mTabs.size()) {
				return mTabs.get(position);
			}
			return null;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return getTitle(position);
		}

		@Override
		public int getCount() {
			return mTabs.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object item) {
			// An untagged view never matches a page, which is why every page view gets its title
			// as tag when it is built.
			Object o = view.getTag();
			if(o != null) {
				return o.equals(item);
			}
			return false;
		}
		
		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			if(position != mCurIndex) {
				mCurIndex = position;
			}
		}

		// A page keeps its key (its title) while its tab stays; a removed tab's page is dropped.
		@Override
		public int getItemPosition(Object object) {
			// For example, after "BIO" is removed from [BIO, NEWS, TWEETS, STATS], "NEWS" moves
			// from position 1 to 0 and "BIO" reports POSITION_NONE.
			int position = mTabs.indexOf(object);
			return position < 0 ? POSITION_NONE : position;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view. The field still holds it, so instantiateItem can add it
			// again. The page is found by its key, since a removed tab's position no longer
			// names it.
			View view = container.findViewWithTag(object);
			if(view != null) {
				container.removeView(view);
			}
		}
		
		@SuppressWarnings("deprecation")
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The returned key is the title itself. Both null returns below mean no page is added
			// for this position.
			String tab = getTitle(position);
			if(tab == null) {
				Diagnostics.e(TAG, "instantiateItem, tab == null, position=" + position);
				return null;
			}
			
			if(container == null) {
				Diagnostics.e(TAG, "instantiateItem, container == null, position=" + position);
				return null;
			}
			
			// Any exception while building or attaching a page is logged, and the title is still
			// returned, so the pager counts the page even if its view was never added.
			try {
				if (tab.equals("BIO")) {
					// The bio view is built only once. Building it draws the profile from the
					// intent player and starts the stats request, whose response later replaces
					// mPlayer and redraws this view.
					if (profile_scrollview == null) {
						profile_scrollview = new FadingEdgeScrollView(container.getContext());
						profile_scrollview.setTag(tab);
						ThemeHelper.setBackgroundColor(profile_scrollview);
						refreshProfile(profile_scrollview);
						getPlayerStats();
					}
					
					// The cached view is added again on every instantiation. destroyItem detaches
					// it first, so it has no parent when this runs.
					container.addView(profile_scrollview);
				} else if (tab.equals("NEWS")) {
					if(news_frame == null) {
						news_frame = new FrameLayout(getContext());
						news_frame.setTag(tab);
					}
					container.addView(news_frame);
					
					// "Loading..." stays until the news result arrives. An empty result then
					// replaces the text with a no-news message, and a non-empty one hides it and
					// shows the list.
					if(nonews_textview == null) {
						nonews_textview = new TextView(getContext());
						nonews_textview.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
						nonews_textview.setGravity(Gravity.CENTER);
						nonews_textview.setText("Loading...");
						nonews_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
						nonews_textview.setPadding(Utils.getDIP(40), 0, Utils.getDIP(40), 0);
						news_frame.addView(nonews_textview);
						
						ThemeHelper.setPrimaryTextColor(nonews_textview);
						ThemeHelper.setBackgroundColor(nonews_textview);
					}
					
					if(news_listview == null) { 
						// Phones use 1 column in portrait and 2 in landscape. Tablets use 3,
						// except a large layout in portrait, which uses 2; for example, a tablet
						// in landscape gets 3 and a phone in portrait gets 1.
						// onConfigurationChanged repeats this rule, so the two must stay the same.
						int cols = com.handmark.data.Configuration.isLandscape() ? 2 : 1;
						if (com.handmark.data.Configuration.isTabletLayout()) {
							if (com.handmark.data.Configuration.isLargeLayout() && com.handmark.data.Configuration.isPortrait()) {
								cols = 2;
							}
							else
								cols = 3;
						}
						
						// The news list starts hidden inside a SwipeRefreshLayout. Pulling
						// re-requests news with that layout so its spinner can be stopped, and the
						// id R.id.listview lets onConfigurationChanged find the list again.
						news_listview = new android.support.v7.widget.RecyclerView(getContext());
						if(cols > 1) {
							StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(cols, StaggeredGridLayoutManager.VERTICAL);
							news_listview.setLayoutManager(manager);
						} 
						else {
							news_listview.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(getContext()));
						}
						
						news_listview.setId(R.id.listview);
						
						ThemeHelper.setBackgroundColor(news_listview);
						news_listview.setHasFixedSize(true);
						
						final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(container.getContext());
						refreshLayout.setColorSchemeResources(R.color.cbs_blue);
						refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
							
							@Override
							public void onRefresh() {
								getPlayerNews(refreshLayout);
							}
						});
						
						news_listview.setVisibility(View.GONE);
						refreshLayout.addView(news_listview);
						news_frame.addView(refreshLayout);
						// The first news request starts when the page is first built, not when the
						// screen is created.
						getPlayerNews(refreshLayout);
					}
				} else if (tab.equals("GAME LOG")) {
					if(gamelog_frame == null) {
						gamelog_frame = new FrameLayout(getContext());
						gamelog_frame.setTag(tab);
					}
					
					container.addView(gamelog_frame);
					
					if(gamelog_textview == null) {
						gamelog_textview = new TextView(getContext());
						gamelog_textview.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
						gamelog_textview.setGravity(Gravity.CENTER);
						gamelog_textview.setText("Loading...");
						gamelog_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
						gamelog_textview.setPadding(Utils.getDIP(40), 0, Utils.getDIP(40), 0);
						gamelog_frame.addView(gamelog_textview);
						
						ThemeHelper.setPrimaryTextColor(gamelog_textview);
						ThemeHelper.setBackgroundColor(gamelog_textview);
					}
					
					// The game log list is built the same way as news: hidden inside a
					// pull-to-refresh layout, with the first request made right away.
					if(gamelog_listview == null) {
						final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(getContext());
						refreshLayout.setColorSchemeResources(R.color.cbs_blue);
						
						gamelog_listview = new TvListView(getContext());
						refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
							
							@Override
							public void onRefresh() {
								getGameLog(refreshLayout);
							}
						});
						
						refreshLayout.addView(gamelog_listview);
						gamelog_frame.addView(refreshLayout);
						
						gamelog_listview.setVisibility(View.GONE);
						Utils.updateListViewTheme(gamelog_listview, false, false);
						ThemeHelper.setCardBackgroundColor(gamelog_listview);
						
						// The game log tab only exists after a stats response has set mPlayer, and
						// getGameLog dereferences mPlayer directly.
						getGameLog(refreshLayout);
					}
				} else if (tab.equals("TWEETS")) {
					if(tweets_frame == null) {
						tweets_frame = new FrameLayout(getContext());
						tweets_frame.setTag(tab);
					}
					container.addView(tweets_frame);
					
					if(twitter_messaging == null) {
						twitter_messaging = new FrameLayout(getContext());
						tweets_frame.addView(twitter_messaging);
						
						ThemeHelper.setBackgroundColor(twitter_messaging);
					}
					
					if(tweets_listview == null) {
						SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(getContext());
						refreshLayout.setColorSchemeResources(R.color.cbs_blue);
						
						tweets_listview = new TvListView(getContext());
						refreshLayout.addView(tweets_listview);
						tweets_frame.addView(refreshLayout);
						refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
							
							@Override
							public void onRefresh() {
								if(mTweetAdapter != null) {
									mTweetAdapter.refresh();
								}
							}
						});
						
						tweets_listview.setId(R.id.listview);
						Utils.updateListViewTheme(tweets_listview, false, true, true);
					}
					
					// Timelines are set up every time the tweets page is instantiated. With an
					// adapter already present, this only resets its items.
					getTimelines(mScreenName);
					
					// Without a Twitter session the prompt is shown and the list's parent, the
					// refresh layout, is hidden. With a session only the list itself is made
					// visible, and a sign-in broadcast later restores both the list and its
					// parent.
					if (SportCaster.getKernel().getCurrentSession() == null) {
						twitter_messaging.setVisibility(View.VISIBLE); 
						((View)tweets_listview.getParent()).setVisibility(View.GONE);
					} else {
						twitter_messaging.setVisibility(View.GONE); 
						tweets_listview.setVisibility(View.VISIBLE);
					}
				} else if (tab.equals("STATS")) {
					// The STATS content depends on the league. Motor racing uses driver stats,
					// which need bStatsAvailable. Leagues 0, 2, 3 and 4 use career stats, which
					// need mCareerCache. All others use seasonal stats. Each may draw nothing yet;
					// later responses redraw into stats_scrollview.
					if (stats_scrollview == null) {
						stats_scrollview = new FadingEdgeScrollView(container.getContext());
						stats_scrollview.setTag(tab);
						ThemeHelper.setBackgroundColor(stats_scrollview);
						
						if (Constants.isMotorRacing(mLeagueInt)) {
							updateDriverStats(stats_scrollview, mPlayer);
						} else if (mLeagueInt == 0 || mLeagueInt == 3 || mLeagueInt == 4 || mLeagueInt == 2) {
							updateCareerStats(stats_scrollview);
						} else {
							updateSeasonalStats(stats_scrollview);
						}
					}
					container.addView(stats_scrollview);
				} 
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
	
			return tab;
		}
	
	}
	
	@Override 
	public OmnitureData getOmnitureData() {
		return omnitureData;
	}
	
	// Redraws the parts whose layout depends on orientation or width: the profile card, the tablet
	// tweet margins, the news column count and the seasonal stats.
	@Override
	public void onConfigurationChanged(Configuration new_config) {
		super.onConfigurationChanged(new_config);
		
		refreshProfile(profile_scrollview);
		if (mIsTabletDevice && tweets_listview != null) {
			setTabletMargins(tweets_listview);
		}

		// News listview cols
		View view = viewPager.findViewWithTag("NEWS");
		if(view != null) {
			view = view.findViewById(R.id.listview);
			if(view instanceof RecyclerView) {
			    RecyclerView list = (RecyclerView) view;
			    
			    // Same column rule as in instantiateItem; for example, a phone rotated to
			    // landscape goes from 1 to 2 columns and gets a staggered grid.
			    int cols = com.handmark.data.Configuration.isLandscape() ? 2 : 1;
			    if (com.handmark.data.Configuration.isTabletLayout()) {
			    	if (com.handmark.data.Configuration.isLargeLayout() && com.handmark.data.Configuration.isPortrait())
			    		cols = 2;
			    	else
			    		cols = 3;
			    }
			    
			    if(cols > 1) {
					StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(cols, StaggeredGridLayoutManager.VERTICAL);
					list.setLayoutManager(manager);
			    }
				else {
		    		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		    		list.setLayoutManager(layoutManager);
				}
			    
			    RecyclerView.Adapter adapter = list.getAdapter();
			    if(adapter instanceof NewsRecyclerAdapter) {
				    NewsRecyclerAdapter newsAdapter = (NewsRecyclerAdapter)adapter;
				    // Re-applies the adapter's current cache after the layout manager swap, so the
				    // items are shown again under the new manager.
				    newsAdapter.setCache(newsAdapter.getCache());
			    }
			}
		}
		
		// updateSeasonalStats acts only for leagues 1, 5, 6 and the listed soccer leagues; the
		// stats view is left as it is for all others.
		updateSeasonalStats(stats_scrollview);
	}
	
	// Adds the Twitter sign-in and sign-out actions only when the filter has no actions yet, so a
	// repeated call does not add them twice.
	@Override
	public void setReceiverFilters(IntentFilter filter) {
		if (!hasFilterActions()) {
			Diagnostics.d(TAG, "setReceiverFilters");
			filter.addAction("com.handmark.sportcaster.TWITTER_SIGNED_IN");
			filter.addAction("com.handmark.sportcaster.TWITTER_SIGNED_OUT");
        }
	}
	
	// Sign-in reloads the timelines, shows the list and its refresh layout, and hides the prompt.
	// Sign-out hides the list and shows the prompt.
	@Override
	public void onBroadcastReceived(Context context, Intent intent) {
		if(intent != null) {
			String action = intent.getAction();
			
	        if (action != null && action.equals("com.handmark.sportcaster.TWITTER_SIGNED_IN")) {
	        	getTimelines(mScreenName);
        		if(tweets_listview != null) {
	    			((View)tweets_listview.getParent()).setVisibility(View.VISIBLE);
	    			tweets_listview.setVisibility(View.VISIBLE);
        		}
	        	if (twitter_messaging != null) {
	        		twitter_messaging.setVisibility(View.GONE);
	        	}
	        } 
	        else if (action != null && action.equals("com.handmark.sportcaster.TWITTER_SIGNED_OUT")) {
	        	if(tweets_listview != null) {
	        		tweets_listview.setVisibility(View.GONE);
	        	}
	        	if (twitter_messaging != null) {
	        		twitter_messaging.setVisibility(View.VISIBLE);
	        	}
	        }
		}
	}
	
	// Each adapter exists only if its data arrived, so each is released only when non-null.
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if(mNewsAdapter != null) {
			mNewsAdapter.onDestroy();
		}
		
		if(mTweetAdapter != null) {
			mTweetAdapter.onDestroy();
		}
		
		if(mGamelogAdapter != null) {
			mGamelogAdapter.onDestroy();
		}
	}
	
	// Rate-limit handling is passed to the base controller only while the tweets tab is selected.
	@Override
	public void onHandleRateLimit(boolean bForce) {
		if(mCurTopTab.equals("TWEETS")) {
			super.onHandleRateLimit(bForce);
		}
	}

	// Height is parsed as inches and split into feet and inches, with meters from "height-cm" when
	// that is positive. Weight gets " lbs" and, when present, the kg value. For example, height
	// "74", height-cm "188", weight "210" and weight-kg "95" give 6' 2" (1.88 m), 210 lbs (95 kg).
	// A height that does not parse but is not empty is shown as given, and no row is added when
	// both parts are empty.
	private void addHtWt(ArrayList<SportsProperty> stats) {
		StringBuilder htwt = new StringBuilder();

		String heightString = mPlayer.getPropertyValue("height");
		int height = Utils.ParseInteger(heightString);

		if (height > 0) {
			int ft = height / 12;
			int in = height - (ft * 12);
			float m = Utils.ParseFloat(mPlayer.getPropertyValue("height-cm")) / 100;

			htwt.append(ft);
			htwt.append("' ");
			htwt.append(in);

			if (m > 0) {
				htwt.append("\" (");
				// String.format uses the default locale here, so the decimal separator in meters
				// follows the device setting.
				htwt.append(String.format("%.2f m", m));
				htwt.append(")");
			} else {
				htwt.append("\"");
			}
		} else if(!TextUtils.isEmpty(heightString)) {
			htwt.append(heightString);
		}

		String value = mPlayer.getPropertyValue("weight");
		if (value.length() > 0) {
			if (htwt.length() > 0) {
				htwt.append(", ");
			}

			htwt.append(mPlayer.getPropertyValue("weight"));

			if (mPlayer.getPropertyValue("weight-kg").length() > 0) {
				htwt.append(" lbs (");
				htwt.append(mPlayer.getPropertyValue("weight-kg"));
				htwt.append(" kg)");
			} else {
				htwt.append(" lbs");
			}
		}

		if (htwt.length() > 0) {
			stats.add(new SportsProperty(0, "HT/WT", htwt.toString()));
		}
	}
	
	// "date-of-birth" is read as month-day-year joined by '-'. The age is the difference in years,
	// minus one when the birth month is later than the current month. The day is not compared, so
	// within the birth month the birthday counts as passed; for example, a year difference of 30
	// with a birth month two months ahead gives "Age 29".
	private void addBorn(ArrayList<SportsProperty> stats) {
		String value = mPlayer.getPropertyValue("date-of-birth");
		String dt[] = value.split("-");
		int month, year;
		StringBuilder born = new StringBuilder();

		if (dt.length == 3) {
			born.append(Utils.getMonthDesc(getContext(),
					Utils.ParseInteger(dt[0]) - 1));
			born.append(' ');
			born.append(dt[1]);
			born.append(", ");
			born.append(dt[2]);

			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());

			month = Utils.ParseInteger(dt[0]) - 1;
			int thismonth = cal.get(Calendar.MONTH);

			year = Utils.ParseInteger(dt[2]);
			int thisyear = cal.get(Calendar.YEAR);

			born.append(" (Age ");

			if (month > thismonth) {
				born.append((thisyear - year) - 1);
			} else {
				born.append(thisyear - year);
			}

			born.append(")");
		} else if (value.length() > 0 && !value.equals("--")) {
			born.append(mPlayer.getPropertyValue("date-of-birth"));
		}

		// The birthplace is appended as " in City, State", using the country when the state is
		// empty. It can follow an empty date, which gives a row that begins with " in ".
		value = mPlayer.getPropertyValue("birth-city");
		if (value.length() > 0) {
			born.append(" in ");
			String state = mPlayer.getPropertyValue("birth-state");

			born.append(value);
			born.append(", ");

			if (state.length() == 0) {
				born.append(mPlayer.getPropertyValue("birth-country"));
			} else {
				born.append(state);
			}
		}

		if (born.length() > 0) {
			stats.add(new SportsProperty(0, "BORN", born.toString()));
		}
	}

	// The row is added only when a home city exists. The state follows it, or the country when the
	// state is empty.
	private void addHometown(ArrayList<SportsProperty> stats) {
		String value = mPlayer.getPropertyValue("home-city");
		if (value.length() > 0) {
			StringBuilder sb = new StringBuilder(value);
			String state = mPlayer.getPropertyValue("home-state");

			sb.append(", ");
			if (state.length() == 0) {
				sb.append(mPlayer.getPropertyValue("home-country"));
			} else {
				sb.append(state);
			}

			stats.add(new SportsProperty(0, "HOMETOWN", sb.toString()));
		}
	}

	private void addSchool(ArrayList<SportsProperty> stats, String label) {
		String value = mPlayer.getPropertyValue("college-school");
		// "None" counts as no value. Html.fromHtml decodes entities such as "&amp;" before
		// display.
		if (value.length() > 0 && !value.equals("None")) {
			StringBuilder sb = new StringBuilder();

			sb.append(value);

			value = mPlayer.getPropertyValue("college-nickname");
			if (value.length() > 0 && !value.equals("None")) {
				sb.append(' ');
				sb.append(value);
			}

			stats.add(new SportsProperty(0, label, Html.fromHtml(sb.toString())
					.toString()));
		}
	}

	// City and state are appended to the school name only when both are present and not "None"; if
	// only one is present, neither is shown.
	private void addHighSchool(ArrayList<SportsProperty> stats) {
		String hsstate = null;
		String hscity = null;

		String value = mPlayer.getPropertyValue("high-school-school");
		if (value.length() > 0 && !value.equals("None")) {
			StringBuilder sb = new StringBuilder(value);

			value = mPlayer.getPropertyValue("high-school-state");
			if (value.length() > 0 && !value.equals("None")) {
				hsstate = value;
			}

			value = mPlayer.getPropertyValue("high-school-city");
			if (value.length() > 0 && !value.equals("None")) {
				hscity = value;
			}

			if (hsstate != null && hscity != null) {
				sb.append(", ");
				sb.append(hscity);
				sb.append(", ");
				sb.append(hsstate);
			}

			stats.add(new SportsProperty(0, "HIGH SCHOOL", Html.fromHtml(
					sb.toString()).toString()));
		}
	}

	private void addPrevSchool(ArrayList<SportsProperty> stats) {
		String value = mPlayer.getPropertyValue("school-school");
		if (value.length() > 0) {
			stats.add(new SportsProperty(0, "PREV. SCHOOL", value));
		}
	}

	// "0" reads "Rookie". Other values get "st", "nd" or "rd" only when they are exactly "1", "2"
	// or "3", and "th" otherwise; for example, "4" gives "4th year".
	private void addExperience(ArrayList<SportsProperty> stats) {
		StringBuilder sb = new StringBuilder();

		String year = mPlayer.getPropertyValue("career-duration");
		if (year.length() > 0) {
			if (year.equals("0")) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append("Rookie");
			} else {
				if (sb.length() > 0) {
					sb.append(", ");
				}

				sb.append(year);

				if (year.equals("1")) {
					sb.append("st");
				} else if (year.equals("2")) {
					sb.append("nd");
				} else if (year.equals("3")) {
					sb.append("rd");
				} else {
					sb.append("th");
				}

				sb.append(" year");
			}
		}

		if (sb.length() > 0) {
			stats.add(new SportsProperty(0, "EXPERIENCE", sb.toString()));
		}
	}

	private void addEligibility(ArrayList<SportsProperty> stats) {
		String value = mPlayer.getPropertyValue("school-eligibility");
		if (value.length() > 0) {
			stats.add(new SportsProperty(0, "ELIGIBILITY", value));
		}
	}

	// Built only when there is a draft year. For example, month "6", round "1", pick "3", overall
	// "3" and team "X" give the text for month index 5, then the year, then " - Round 1, Pick 3
	// (3rd Overall) by X". The pick and overall parts appear only when a draft team name exists.
	private void addDraft(ArrayList<SportsProperty> stats) {
		if (mPlayer.getPropertyValue("draft-year").length() > 0) {
			StringBuilder sb = new StringBuilder();
			String value = mPlayer.getPropertyValue("draft-month");

			if (value.length() > 0) {
				sb.append(Utils.getMonthDesc(getContext(),
						Utils.ParseInteger(value) - 1));
				sb.append(' ');
			}

			sb.append(mPlayer.getPropertyValue("draft-year"));

			value = mPlayer.getPropertyValue("draft-round");
			if (value.length() > 0) {
				sb.append(" - Round ");
				sb.append(value);
			}

			if (mPlayer.getPropertyValue("draft-team-name").length() > 0) {
				sb.append(",");
				value = mPlayer.getPropertyValue("draft-pick");

				if (value.length() > 0) {
					sb.append(" Pick ");
					sb.append(value);

					value = mPlayer.getPropertyValue("draft-overall");
					if (value.length() > 0) {
						sb.append(" (");
						sb.append(value);

						if (value.equals("1")) {
							sb.append("st");
						} else if (value.equals("2")) {
							sb.append("nd");
						} else if (value.equals("3")) {
							sb.append("rd");
						} else {
							sb.append("th");
						}

						sb.append(" Overall)");
					}
				}

				sb.append(" by ");
				sb.append(mPlayer.getPropertyValue("draft-team-name"));
			}

			stats.add(new SportsProperty(0, "DRAFT", sb.toString()));
		}
	}

	private void addSchoolYear(ArrayList<SportsProperty> stats) {
		if (mPlayer.getPropertyValue("school-year-in-school").length() > 0) {
			stats.add(new SportsProperty(0, "SCHOOL YEAR", mPlayer
					.getPropertyValue("school-year-in-school")));
		}
	}

	// Motor racing uses "start-date" and every other league uses "career-rookie-year"; an empty
	// value adds no row.
	private void addFirstYear(ArrayList<SportsProperty> stats) {
		if (Constants.isMotorRacing(mLeagueInt)) {
			if (mPlayer.getPropertyValue("start-date").length() > 0) {
				stats.add(new SportsProperty(0, "1ST YEAR", mPlayer
						.getPropertyValue("start-date")));
			}
		} else if (mPlayer.getPropertyValue("career-rookie-year").length() > 0) {
			stats.add(new SportsProperty(0, "1ST YEAR", mPlayer
					.getPropertyValue("career-rookie-year")));
		}
	}

	// Matching ignores case, and only "right" or "left" add a row; any other value adds nothing.
	private void addHandedness(ArrayList<SportsProperty> stats, String label) {
		String value = mPlayer.getPropertyValue("handedness").toLowerCase();
		if (value.length() > 0) {
			if (value.equals("right")) {
				stats.add(new SportsProperty(0, label, "Right"));
			} else if (value.equals("left")) {
				stats.add(new SportsProperty(0, label, "Left"));
			}
		}
	}

	private void addNationality(ArrayList<SportsProperty> stats) {
	    String prop = mPlayer.getPropertyValue("nationality");
	    if (prop.length() > 0) {
	        stats.add(new SportsProperty(0, "NATIONALITY", mPlayer.getPropertyValue("nationality")));
	    }
	}

	// Each property becomes an inflated label/value row. A 1-dip divider with 8-dip side margins
	// goes before every row once the container has any child, so dividers fall between rows and
	// after any child the layout already had.
	private void addStatsToContainer(LinearLayout container,
			ArrayList<SportsProperty> stats) {

		for (SportsProperty prop : stats) {
			if (container.getChildCount() != 0) {
				ImageView iv = new ImageView(getContext());
				ThemeHelper.setSingleStrokeBackgroundColor(iv);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, Utils.getDIP(1));
				params.leftMargin = Utils.getDIP(8);
				params.rightMargin = Utils.getDIP(8);
				container.addView(iv, params);
			}

			View v = LayoutInflater.from(getContext()).inflate(
					R.layout.profile_bio_item, null);
			container.addView(v);
			TextView tv = (TextView) v.findViewById(R.id.label);
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
			ThemeHelper.setSecondaryTextColor(tv);
			tv.setText(prop.mformal_name);

			tv = (TextView) v.findViewById(R.id.value);
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
			ThemeHelper.setTertiaryTextColor(tv);
			tv.setText(prop.mvalue);
		}
	}

	// Styles one stat box found by layout id: the value in bold primary color and the label in
	// regular secondary color. The label is styled only when a value view is found.
	private void statTextViewHelper(View v, int layout_id) {
		if (v == null) {
			return;
		}

		View layout = v.findViewById(layout_id);
		if (layout == null) {
			return;
		}

		TextView tv = (TextView) layout.findViewById(R.id.value);
		if (tv != null) {
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
			ThemeHelper.setPrimaryTextColor(tv);

			tv = (TextView) layout.findViewById(R.id.label);
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
			ThemeHelper.setSecondaryTextColor(tv);
		}
	}

	// Same styling as above, but the label and value ids are looked up directly in v instead of
	// inside a box.
	private void statTextViewHelper(View v, int label_id, int value_id) {
		if (v == null) {
			return;
		}

		TextView tv = (TextView) v.findViewById(value_id);
		if (tv != null) {
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
			ThemeHelper.setPrimaryTextColor(tv);

			tv = (TextView) v.findViewById(label_id);
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
			ThemeHelper.setSecondaryTextColor(tv);
		}
	}

	// Makes the box visible and sets its value and label. Boxes that are never filled keep the
	// visibility their layout gives them.
	private void statValueHelper(View v, int layout_id, String label,
			String value) {
		if (v == null) {
			return;
		}

		View layout = v.findViewById(layout_id);
		if (layout == null) {
			return;
		}
		layout.setVisibility(View.VISIBLE);

		TextView tv = (TextView) layout.findViewById(R.id.value);
		if (tv != null) {
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
			tv.setText(value);

			tv = (TextView) layout.findViewById(R.id.label);
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
			tv.setText(label);
		}
	}
	
	// Same as the helper above, and also sets the value's size in sp; the pitcher and goaltender
	// header boxes use 18.
	private void statValueHelper(View v, int layout_id, String label,
			String value, int textsize) {
		if (v == null) {
			return;
		}

		View layout = v.findViewById(layout_id);
		if (layout == null) {
			return;
		}
		layout.setVisibility(View.VISIBLE);

		TextView tv = (TextView) layout.findViewById(R.id.value);
		if (tv != null) {
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,textsize);
			tv.setText(value);

			tv = (TextView) layout.findViewById(R.id.label);
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
			tv.setText(label);
		}
	}

	// Draws the bio page for team sports from mPlayer and sets the screen title for every league.
	// With no player the BIO tab is removed. Motor racing and league 29 only get the title here;
	// their bio is drawn by updateDriverBio or updateGolferBio after stats load, and league 29
	// also loses its STATS tab.
	private void refreshProfile(ScrollView scrollview) {
		if (mPlayer == null) {
			Diagnostics.e(TAG, "refreshProfile, mPlayer == null");
			removeBioTab();
			return;
		}

		StringBuilder sb = new StringBuilder();
		// "sc:fnm" in the form "Last, First" is shown as "First Last", with the first part
		// trimmed. A value without exactly one comma is shown as given, and an empty value falls
		// back to the first and last name fields.
		String value = mPlayer.getPropertyValue("sc:fnm");
		
		if (value.length()==0) {
			sb.append(mPlayer.getFirstName());
			sb.append(" ");
			sb.append(mPlayer.getLastName());
		} else {
			String name[] = value.split(",");
			if (name.length == 2) {
				sb.append(name[1].trim());
				sb.append(' ');
				sb.append(name[0]);
			}
			else {
				sb.append(value);
			}
		}
		value = sb.toString();
		setTitleText(value);
		
		if (Constants.isMotorRacing(mLeagueInt) || mLeagueInt == 29) {
			if(mLeagueInt == 29) {
				removeStatsTab();
			}
			return;
		}
		
		if(scrollview == null) {
			Diagnostics.e(TAG, "refreshProfile, scrollview == null");
			return;
		}

		// The whole card is rebuilt on every call; this method runs again after each stats
		// response and on each configuration change.
		try {
			scrollview.removeAllViews();
			
			View v = LayoutInflater.from(getContext()).inflate(
					R.layout.profile_team_bio, null);
			scrollview.addView(v);

			// On portrait screens narrower than 500, the two cards get 8-pixel margins (raw
			// pixels, not dip) so more width is left for content.
			if (com.handmark.data.Configuration.isPortrait()
					&& com.handmark.data.Configuration.getScreenWidth() < 500) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v
						.findViewById(R.id.layout1).getLayoutParams();
				params.leftMargin = 8;
				params.rightMargin = 8;
				params.topMargin = 8;

				params = (RelativeLayout.LayoutParams) v.findViewById(
						R.id.layout2).getLayoutParams();
				params.leftMargin = 8;
				params.rightMargin = 8;
				params.topMargin = 0;
			}

			TextView tv = (TextView) v.findViewById(R.id.profile_name);
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());

			statTextViewHelper(v, R.id.stat1_layout);
			statTextViewHelper(v, R.id.stat2_layout);
			statTextViewHelper(v, R.id.stat3_layout);
			statTextViewHelper(v, R.id.stat4_layout);
			statTextViewHelper(v, R.id.stat5_layout);

			ThemeHelper.setCardBackground(v.findViewById(R.id.layout1));
			ThemeHelper.setCardBackground(v.findViewById(R.id.layout2));

			ThemeHelper.setPrimaryTextColor((TextView) v
					.findViewById(R.id.profile_name));
			ThemeHelper.setSecondaryTextColor((TextView) v
					.findViewById(R.id.profile_position));

			tv = (TextView) v.findViewById(R.id.profile_name);
			// Name size is reduced only for phone portrait layouts. Below width 480, names over
			// 20, 15 and 12 characters get 14, 16 and 18 sp. Below 500 the middle step starts over
			// 16 characters. Wider screens use 16 sp from 20 characters and 18 sp from 16. For
			// example, an 18-character name at width 400 gets 16 sp, and at width 490 also 16 sp.
			if (!com.handmark.data.Configuration.isTabletLayout() && com.handmark.data.Configuration.isPortrait()) {
				int width = com.handmark.data.Configuration.getScreenWidth();
				if (width < 480) {
					if (value.length() > 20) {
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					} else if (value.length() > 15) {
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					} else if (value.length() > 12) {
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					}
				} else if (width < 500) {
					if (value.length() > 20) {
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					} else if (value.length() > 16) {
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					} else if (value.length() > 12) {
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					}
				} else {
					if (value.length() >= 20) {
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					} else if (value.length() >= 16) {
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					}
				}
			}
			tv.setText(value);

			sb.setLength(0);
			// The position line is "#", the uniform number, a space and the uppercased position;
			// for example, "12" and "qb" give "#12 QB". With neither present, the line keeps its
			// layout text.
			if (mPlayer.getPropertyValue("uniform-number").length() > 0) {
				sb.append("#");
				sb.append(mPlayer.getPropertyValue("uniform-number"));
			}

			if (mPlayer.getPropertyValue("position-regular").length() > 0) {
				if (sb.length() > 0) {
					sb.append(" ");
				}
				sb.append(mPlayer.getPropertyValue("position-regular")
						.toUpperCase());
			}

			if (sb.length() > 0) {
				tv = (TextView) v.findViewById(R.id.profile_position);
				tv.setText(sb);
			}

			ImageView icon = (ImageView) v.findViewById(R.id.profile_icon);
			if (icon != null) {
				// Soccer hides the photo. Other leagues show the roster placeholder first, then
				// load the image asynchronously into the same view.
				if (Constants.isSoccerLeague(mLeagueInt)) {
					icon.setVisibility(View.GONE);
				} else {
				    String url = mPlayer.getProfileIconUrl(mLeagueInt);
	
					icon.setImageResource(R.drawable.roster_icon);
				    ImageLoader.displayCachedImage(new ImageCallback(url, icon), icon);
				}
			}

			icon = (ImageView) v.findViewById(R.id.profile_logo);
			if (icon != null) {
			    String url = TeamHelper.getTeamLogoUrl(getContext(), mLeague, mTeamId, null);
			    ImageLoader.displayLogo(new ImageCallback(url, icon), icon, mLeague);
			}
				
			ImageView iv = (ImageView)v.findViewById(R.id.profile_separator);
			ThemeHelper.setSingleStrokeBackgroundColor(iv);
			
			ArrayList<SportsProperty> stats = new ArrayList<SportsProperty>();

			// Which bio rows are added depends on the league, and the order of calls is the order
			// of the rows on screen.
			if (Constants.isSoccerLeague(mLeagueInt)) {
				addHtWt(stats);
				addBorn(stats);
				addHometown(stats);
				addNationality(stats);
	            // League 16 is the only soccer league that also shows a draft row.
	            if (mLeagueInt == 16) {
	                addDraft(stats);
	            }
	            // For soccer, the separator is placed below the position line.
	            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v
						.findViewById(R.id.profile_separator).getLayoutParams();
				params.addRule(RelativeLayout.BELOW, R.id.profile_position);
			} else if (mLeagueInt == 3) {
				// For league 3, batting hand and handedness are shown by their first letters; for
				// example, "Right" and "Left" give "R / L". The row is always added, and shows " /
				// " when both are missing.
				value = mPlayer.getPropertyValue("batting-hand");
				sb.setLength(0);

				if (value.length() > 0) {
					sb.append(value.charAt(0));
				}

				sb.append(" / ");
				value = mPlayer.getPropertyValue("handedness");
				if (value.length() > 0) {
					sb.append(value.charAt(0));
				}

				stats.add(new SportsProperty(0, "BATS/THROWS", sb.toString()));

				addHtWt(stats);
				addBorn(stats);
				addSchool(stats, "COLLEGE");
				addDraft(stats);

				// The debut row is added only when a debut month exists, as month text, day and
				// year.
				String month = mPlayer.getPropertyValue("debut-month");
				if (month.length() > 0) {
					sb.setLength(0);

					sb.append(Utils.getMonthDesc(getContext(),
							Utils.ParseInteger(month) - 1));
					sb.append(" ");
					sb.append(mPlayer.getPropertyValue("debut-day"));
					sb.append(", ");
					sb.append(mPlayer.getPropertyValue("debut-year"));

					stats.add(new SportsProperty(0, "DEBUT", sb.toString()));
				}
			} else if (mLeagueInt == 2) {
				addHandedness(stats, "SHOOTS");
				addHtWt(stats);
				addBorn(stats);
				addDraft(stats);
				addFirstYear(stats);
			} else if (mLeagueInt == 5
					|| mLeagueInt == 1) {
				addHtWt(stats);
				addBorn(stats);
				addHometown(stats);
				addSchoolYear(stats);
				addEligibility(stats);
				addPrevSchool(stats);
			} else if (mLeagueInt == 0
					|| mLeagueInt == 4) {
				addHtWt(stats);
				addBorn(stats);
				addSchool(stats, "COLLEGE");
				addHighSchool(stats);
				addDraft(stats);
				addExperience(stats);
			}

			LinearLayout layout2 = (LinearLayout)v.findViewById(R.id.layout2);
			addStatsToContainer(layout2, stats);
			// A bio card with no rows is hidden instead of showing an empty frame.
			if(layout2.getChildCount() == 0) {
				layout2.setVisibility(View.GONE);
			}

			// The header stats come from the player at position 0 of the first team in the loaded
			// player's teams.
			if (mPlayer.teams != null && mPlayer.teams.size() > 0) {
				Team t = mPlayer.teams.get(0);
				updateProfileStats(v, t.getPlayerByPosition(0));
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	// Fills up to five header stat boxes from the given player's stats, with keys and labels
	// chosen by league and lowercase position. Missing values show "-" (or "-/-" for the pass
	// box). When no box is counted, the separator and the stats area are hidden. When v does not
	// contain the box ids, the helpers return without changing anything.
	private void updateProfileStats(View v, Player player) {
		if (mPlayer == null) {
			Diagnostics.e(TAG, "updateProfileStats(), mPlayer == null");
			return;
		}

		if (player == null) {
			Diagnostics.e(TAG, "updateProfileStats(), player == null");
			return;
		}

		if (v == null) {
			Diagnostics.e(TAG, "updateProfileStats(), container == null");
			return;
		}

		try {
			String value;

			String position = mPlayer.getPropertyValue("position-regular")
					.toLowerCase();
			int statsAdded = 0;

			// Leagues 0 and 1 share the offense and special teams branches; the two defensive
			// branches below fill boxes only for league 0.
			if (mLeagueInt == 0
					|| mLeagueInt == 1) {
				if (position.equals("qb")) {
					value = player.getStat(1);
					if (value.length() == 0) {
						value = "-/-";
					}
					statValueHelper(v, R.id.stat1_layout, "C/ATT", value);
					statsAdded++;

					value = player.getStat(3);
					if (value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat2_layout, "YDS", value);
					statsAdded++;

					StringBuilder sb = new StringBuilder();
					value = player.getStat(8);
					if (value.length() == 0) {
						value = "-";
					}
					sb.append(value);
					statsAdded++;

					value = player.getStat(7);
					if (value.length() == 0) {
						value = "-";
					}
					sb.append("/");
					sb.append(value);

					// The TD and INT values are joined with a slash; for example, "25" and "10"
					// give "25/10".
					statValueHelper(v, R.id.stat3_layout, "TD/INT", sb.toString());
				} else if (position.equals("rb") || position.equals("fb")
						|| position.equals("sb")) {
					value = player.getStat(21);
					if (value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat1_layout, "ATT", value);
					statsAdded++;

					value = player.getStat(22);
					if (value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat2_layout, "YDS", value);
					statsAdded++;

					value = player.getStat(23);
					if (value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat3_layout, "AVG", value);
					statsAdded++;

					value = player.getStat(24);
					if (value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat4_layout, "TD", value);
					statsAdded++;
				} else if (position.equals("wr") || position.equals("te")) {
					value = player.getStat(120);
					if (value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat1_layout, "REC", value);
					statsAdded++;

					value = player.getStat(121);
					if (value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat2_layout, "YDS", value);
					statsAdded++;

					value = player.getStat(122);
					if (value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat3_layout, "AVG", value);
					statsAdded++;

					value = player.getStat(124);
					if (value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat4_layout, "TD", value);
					statsAdded++;
				} else if (position.equals("cb") || position.equals("db")
						|| position.equals("s")) {
					// In league 1 this position fills no box, so unless another box is counted the
					// stats area is hidden.
					if (mLeagueInt == 0) {
						value = player.getStat(31, 1);
						if (value.length() == 0) {
							value = "-";
						}
						statValueHelper(v, R.id.stat1_layout, "TOT", value);
						statsAdded++;

						value = player.getStat(33);
						if (value.length() == 0) {
							value = "-";
						}
						statValueHelper(v, R.id.stat2_layout, "SOLO", value);
						statsAdded++;

						value = player.getStat(32);
						if (value.length() == 0) {
							value = "-";
						}
						statValueHelper(v, R.id.stat3_layout, "AST", value);
						statsAdded++;

						value = player.getStat(34);
						if (value.length() == 0) {
							value = "-";
						}
						statValueHelper(v, R.id.stat4_layout, "INT", value);
						statsAdded++;
					}
				} else if (position.equals("nt") || position.equals("lb")
						|| position.equals("de") || position.equals("dt") || position.equals("dl")) {
					if (mLeagueInt == 0) {
						value = player.getStat(31, 1);
						if (value.length() == 0) {
							value = "-";
						}
						statValueHelper(v, R.id.stat1_layout, "TOT", value);
						statsAdded++;

						value = player.getStat(33);
						if (value.length() == 0) {
							value = "-";
						}
						statValueHelper(v, R.id.stat2_layout, "SOLO", value);
						statsAdded++;

						value = player.getStat(32);
						if (value.length() == 0) {
							value = "-";
						}
						statValueHelper(v, R.id.stat3_layout, "AST", value);
						statsAdded++;

						value = player.getStat(93);
						if (value.length() == 0) {
							value = "-";
						}
						statValueHelper(v, R.id.stat4_layout, "SCK", value);
						statsAdded++;
					}
				} else if (position.equals("p")) {
					value = player.getStat(41);
					if (value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat1_layout, "#", value);
					statsAdded++;

					value = player.getStat(42);
					if (value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat2_layout, "AVG", value);
					statsAdded++;

					value = player.getStat(98);
					if (value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat3_layout, "TB", value);
					statsAdded++;

					value = player.getStat(43);
					if (value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat4_layout, "I20", value);
					statsAdded++;
				} else if (position.equals("k")) {
					value = player.getStat(101);
					if (value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat1_layout, "FG", value);
					statsAdded++;

					value = player.getStat(100);
					if (value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat2_layout, "PCT", value);
					statsAdded++;

					value = player.getStat(103);
					if (value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat3_layout, "LNG", value);
					statsAdded++;

					value = player.getStat(107);
					if (value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat4_layout, "PTS", value);
					statsAdded++;
				}
			} else if (mLeagueInt == 3) {
				if (position.equals("p")) {
					// The W-L box appears only when the first value exists; for example, "12" and
					// "7" give "12-7". Keys 30, 66 and 13 are put in mProfileStatsMap so that
					// addStats skips them in the stats grid.
					value = player.getStat(31, 2);
					if (value.length() > 0) {
						StringBuilder sb = new StringBuilder();

						sb.append(value);
						sb.append("-");
	
						value = player.getStat(30, 2);
						sb.append(value);
						
						player.getStat(30, 2);						
						mProfileStatsMap.put(30, true);
	
						statValueHelper(v, R.id.stat1_layout, "W-L", sb.toString(), 18);
						statsAdded++;
					}

					value = player.getStat(34, 2);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat2_layout, "ERA", value);
					statsAdded++;

					value = player.getStat(38, 2);
					if(value.length() == 0) {
						value = "-";
					}
					mProfileStatsMap.put(66,true);
					statValueHelper(v, R.id.stat3_layout, "IP", value, 18);
					statsAdded++;

					value = player.getStat(29, 2);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat4_layout, "SV", value, 18);
					statsAdded++;

					// The SO/BB box appears when either value exists, with a missing side shown as
					// "0"; for example, "150" and "" give "150/0".
					String so = player.getStat(12, 2);
					String bb = player.getStat(13, 2);
					if (so.length() > 0 || bb.length() > 0) {
						if (so.length() == 0) {
							so = "0";
						}

						if (bb.length() == 0) {
							bb = "0";
						}
						
						mProfileStatsMap.put(13,true);
						statValueHelper(v, R.id.stat5_layout, "SO/BB", so + "/"
								+ bb, 18);
						statsAdded++;
					}
				} else {
					value = player.getStat(20, 1);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat1_layout, "AVG", value);
					statsAdded++;

					value = player.getStat(9, 1);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat2_layout, "HR", value);
					statsAdded++;

					value = player.getStat(16, 1);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat3_layout, "RBI", value);
					statsAdded++;

					value = player.getStat(17, 1);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat4_layout, "HITS", value);
					statsAdded++;

					value = player.getStat(19, 1);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat5_layout, "RUNS", value);
					statsAdded++;
				}
			} else if (mLeagueInt == 2) {
				// The goaltender record starts from two values joined with "-" and appends each of
				// two further values only when it is non-empty; for example, "30", "20", "5" and
				// "" give "30-20-5".
				if (position.equals("goaltender")) {
					value = player.getStat(51);
					if (value.length() > 0) {
						StringBuilder sb = new StringBuilder();
						sb.append(value);
						sb.append("-");

						value = player.getStat(50);
						sb.append(value);

						value = player.getStat(49);
						if (value.length() > 0) {
							sb.append("-");
							sb.append(value);
						}

						value = player.getStat(42);
						if (value.length() > 0) {
							sb.append("-");
							sb.append(value);
						}

						statValueHelper(v, R.id.stat1_layout, "RECORD",
								sb.toString());
						statsAdded++;
					}

					value = player.getStat(28);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat2_layout, "SV%", value);
					statsAdded++;

					value = player.getStat(37);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat3_layout, "GAA", value);
					statsAdded++;

					value = player.getStat(2); // saves
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat4_layout, "SAVES", value);
					statsAdded++;
				} else {
					value = player.getStat(32);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat1_layout, "GOALS", value);
					statsAdded++;

					value = player.getStat(9); // assists
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat2_layout, "ASSISTS", value);
					statsAdded++;

					value = player.getStat(30);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat3_layout, "POINTS", value);
					statsAdded++;

					value = player.getStat(4);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat4_layout, "+/-", value);
					statsAdded++;

					value = player.getStat(3);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat5_layout, "PIM", value);
					statsAdded++;
				}
			}
			else if(mLeagueInt == 4 || mLeagueInt == 5) {
				value = player.getStat(15);
				if(value.length() == 0) {
					value = "-";
				}
				statValueHelper(v, R.id.stat1_layout, "POINTS", value);
				statsAdded++;
				
				value = player.getStat(17);
				if(value.length() == 0) {
					value = "-";
				}
				statValueHelper(v, R.id.stat2_layout, "ASSISTS", value);
				statsAdded++;
				
				value = player.getStat(21);
				if(value.length() == 0) {
					value = "-";
				}
				statValueHelper(v, R.id.stat3_layout, "REBOUNDS", value);
				statsAdded++;
			}
			else if(Constants.isSoccerLeague(mLeagueInt)) {
				// Soccer goalkeepers and outfield players share the MATCHES box; the other boxes
				// differ by position.
				if (position.equals("goalkeeper")) {
					value = player.getStat(32,0);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat1_layout, "MATCHES", value);
					statsAdded++;
					
					value = player.getStat(41,2);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat2_layout, "RECORD", value);
					statsAdded++;
					
					value = player.getStat(26,2);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat3_layout, "SAVE %", value);
					statsAdded++;
					
					value = player.getStat(28,2);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat4_layout, "GA", value);
					statsAdded++;
				} else {
					value = player.getStat(32,0);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat1_layout, "MATCHES", value);
					statsAdded++;
					
					value = player.getStat(13,1);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat2_layout, "GOALS", value);
					statsAdded++;
					
					value = player.getStat(12,1);
					if(value.length() == 0) {
						value = "-";
					}
					statValueHelper(v, R.id.stat3_layout, "ASSISTS", value);
					statsAdded++;
				}
				
			}
			
			// Every branch that fills boxes also counts them, so zero here means the league or
			// position had no header stats at all.
			if (statsAdded == 0) {
				// no stats, hide the stats panel
				View view = v.findViewById(R.id.profile_separator);
				if(view != null) {
					view.setVisibility(View.GONE);
				}
				view = v.findViewById(R.id.stats_layout);
				if(view != null) {
					view.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	// Draws the golfer bio from a PgaPlayer under csLock: name, photo, a rank and earnings card
	// when events are known, and bio rows. The name color is fixed white or near-black by theme,
	// unlike the theme helpers used elsewhere.
	private void updateGolferBio(ScrollView scrollview, PgaPlayer golfer) {
		if (golfer == null)
			return;

		if (scrollview == null) {
			Diagnostics.e(TAG, "updateGolferStats, scrollview == null");
			return;
		}

		try {
			synchronized (csLock) {
				scrollview.removeAllViews();

				SportsRank rank = golfer.getRank(null);

				View v = LayoutInflater.from(getContext()).inflate(
						R.layout.profile_golfer_bio, null);
				scrollview.addView(v);

				if (com.handmark.data.Configuration.isPortrait()
						&& com.handmark.data.Configuration.getScreenWidth() < 500) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v
							.findViewById(R.id.layout1).getLayoutParams();
					params.leftMargin = 8;
					params.rightMargin = 8;
					params.topMargin = 8;

					params = (RelativeLayout.LayoutParams) v.findViewById(
							R.id.layout2).getLayoutParams();
					params.leftMargin = 8;
					params.rightMargin = 8;
					params.topMargin = 0;
				}

				statTextViewHelper(v, R.id.rank_label, R.id.rank_value);
				statTextViewHelper(v, R.id.earnings_label, R.id.earnings_value);
				statTextViewHelper(v, R.id.events_label, R.id.events_value);
				statTextViewHelper(v, R.id.average_label, R.id.average_value);
				statTextViewHelper(v, R.id.rounds_label, R.id.rounds_value);
				((TextView) v.findViewById(R.id.profile_name))
						.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());

				ThemeHelper.setCardBackground(v.findViewById(R.id.layout1));
				ThemeHelper.setCardBackground(v.findViewById(R.id.layout2));

				if (ThemeHelper.isDarkTheme()) {
					((TextView) v.findViewById(R.id.profile_name))
							.setTextColor(Color.rgb(255, 255, 255));
				} else {
					((TextView) v.findViewById(R.id.profile_name))
							.setTextColor(Color.rgb(26, 26, 26));
				}

				((TextView) v.findViewById(R.id.profile_name)).setText(golfer
						.getFullName());

				ImageView icon = (ImageView) v.findViewById(R.id.profile_icon);
				String url = golfer.getProfileIconUrl(mLeagueInt);

				icon.setImageResource(R.drawable.roster_icon);
			    ImageLoader.displayCachedImage(new ImageCallback(url, icon), icon);

				ImageView iv = (ImageView) v
						.findViewById(R.id.profile_separator);
				ThemeHelper.setSingleStrokeBackgroundColor(iv);

				iv = (ImageView) v.findViewById(R.id.profile_separator2);
				ThemeHelper.setSingleStrokeBackgroundColor(iv);

				// The rank and earnings card is filled only when "events-played" is set; otherwise
				// both separators and both stat rows are hidden.
				String value = golfer.getPropertyValue("events-played");
				if (value.length() > 0) {
					StringBuilder sb = new StringBuilder();
					// A stat value is parsed as an integer and formatted with grouping, followed
					// by the rank in parentheses, "0" when no rank exists. For example, "1234" and
					// rank 5 give "1,234 (5)". The grouping separator follows the default locale.
					float fval = Utils.ParseInteger(golfer.getStat(2));
					sb.append(String.format("%,d", (int) fval));
					sb.append(" (");

					if (rank != null) {
						value = "" + rank.getValue();
					} else {
						value = "0";
					}
					sb.append(value);
					sb.append(")");

					((TextView) v.findViewById(R.id.rank_value)).setText(sb);

					sb = new StringBuilder();
					// Earnings use the same formatting with a dollar sign; for example, "1234567"
					// gives "$1,234,567".
					fval = Utils.ParseInteger(golfer.getStat(4));
					sb.append("$");
					sb.append(String.format("%,d", (int) fval));
					((TextView) v.findViewById(R.id.earnings_value))
							.setText(sb);

					((TextView) v.findViewById(R.id.events_value))
							.setText(golfer.getPropertyValue("events-played"));
					((TextView) v.findViewById(R.id.average_value))
							.setText(golfer.getStat(6));
					((TextView) v.findViewById(R.id.rounds_value))
							.setText(golfer.getStat(7));

				} else {
					v.findViewById(R.id.profile_separator).setVisibility(
							View.GONE);
					v.findViewById(R.id.profile_separator2).setVisibility(
							View.GONE);
					v.findViewById(R.id.profile_layout_rank_earnings)
							.setVisibility(View.GONE);
					v.findViewById(R.id.profile_layout_events_stats)
							.setVisibility(View.GONE);
				}

				ArrayList<SportsProperty> stats = new ArrayList<SportsProperty>();

				// Golfer rows in screen order: swings, height and weight, born, hometown,
				// nationality, school, first year.
				addHandedness(stats, "SWINGS");
				addHtWt(stats);
				addBorn(stats);
				addHometown(stats);
				addNationality(stats);
				addSchool(stats, "SCHOOL");
				addFirstYear(stats);
				addStatsToContainer((LinearLayout) v.findViewById(R.id.layout2),
						stats);
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	// Draws the driver bio under csLock: name, car number, owner or sponsor, rank, points and
	// points behind, and bio rows. Missing rank data shows "0" in each box.
	private void updateDriverBio(ScrollView scrollview, MotorRacingDriver driver) {
		if (driver == null) {
			return;
		}

		if (scrollview == null) {
			Diagnostics.e(TAG, "updateDiverBio, scrollview == null");
			return;
		}

		String value;

		try {
			synchronized (csLock) {
				scrollview.removeAllViews();
				SportsRank rank = driver.getRank(null);

				View v = LayoutInflater.from(getContext()).inflate(
						R.layout.profile_driver_bio, null);
				scrollview.addView(v);

				if (com.handmark.data.Configuration.isPortrait()
						&& com.handmark.data.Configuration.getScreenWidth() < 500) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v
							.findViewById(R.id.layout1).getLayoutParams();
					params.leftMargin = 8;
					params.rightMargin = 8;
					params.topMargin = 8;

					params = (RelativeLayout.LayoutParams) v.findViewById(
							R.id.layout2).getLayoutParams();
					params.leftMargin = 8;
					params.rightMargin = 8;
					params.topMargin = 0;
				}

				statTextViewHelper(v, R.id.rank_label, R.id.rank_value);
				statTextViewHelper(v, R.id.points_label, R.id.points_value);
				statTextViewHelper(v, R.id.pointsbehind_label,
						R.id.pointsbehind_value);

				((TextView) v.findViewById(R.id.profile_name))
						.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
				((TextView) v.findViewById(R.id.profile_number))
						.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());

				ThemeHelper.setCardBackground(v.findViewById(R.id.layout1));
				ThemeHelper.setCardBackground(v.findViewById(R.id.layout2));

				ThemeHelper.setPrimaryTextColor((TextView) v
						.findViewById(R.id.profile_name));
				ThemeHelper.setPrimaryTextColor((TextView) v
						.findViewById(R.id.profile_number));
				ThemeHelper.setSecondaryTextColor((TextView) v
						.findViewById(R.id.profile_team));

				((TextView) v.findViewById(R.id.profile_name))
						.setText(driver.getFullName());

				TextView tv = (TextView) v.findViewById(R.id.profile_number);

				// The car number is 36 sp on screens wider than 500 and 22 sp otherwise.
				if (com.handmark.data.Configuration.getScreenWidth() > 500) {
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
				} else {
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
				}
				tv.setText("#" + driver.getPropertyValue("number"));

				// League 13 shows the uppercased owner and every other league the uppercased
				// sponsor.
				if (mLeagueInt == 13) {
					((TextView) v.findViewById(R.id.profile_team))
							.setText(driver.getPropertyValue("owner")
									.toUpperCase());
				} else {
					((TextView) v.findViewById(R.id.profile_team))
							.setText(driver.getPropertyValue("sponsor")
									.toUpperCase());
				}

				((ImageView) v.findViewById(R.id.profile_icon))
						.setVisibility(View.GONE);

				ImageView iv = (ImageView) v
						.findViewById(R.id.profile_separator);
				ThemeHelper.setSingleStrokeBackgroundColor(iv);

				if (rank != null) {
					value = "" + rank.getValue();
				} else {
					value = "0";
				}
				((TextView) v.findViewById(R.id.rank_value)).setText(value);

				if (rank != null) {
					value = rank.getPropertyValue("points");
					if (value.length() == 0) {
						value = "0";
					}
				} else {
					value = "0";
				}

				((TextView) v.findViewById(R.id.points_value)).setText(value);

				if (rank != null) {
					value = rank.getPropertyValue("points-back");
					if (value.length() == 0) {
						value = "0";
					}
				} else {
					value = "0";
				}
				((TextView) v.findViewById(R.id.pointsbehind_value))
						.setText(value);

				ArrayList<SportsProperty> stats = new ArrayList<SportsProperty>();

				// The CAR row is added without a check, so it is shown even when "make-name" is
				// empty. League 13 also gets a SPONSOR row.
				stats.add(new SportsProperty(0, "CAR", driver
						.getPropertyValue("make-name")));
				if (mLeagueInt == 13) {
					stats.add(new SportsProperty(0, "SPONSOR", driver
							.getPropertyValue("sponsor")));
				}

				addHtWt(stats);
				addBorn(stats);
				addFirstYear(stats);

				addStatsToContainer((LinearLayout) v.findViewById(R.id.layout2),
						stats);
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	// Draws the driver stats page. It returns early when there is no driver or no stats response
	// yet. It removes the STATS tab when stat 10 is empty or "0"; that stat also fills the starts
	// box below. The page itself is rebuilt under csLock.
	private void updateDriverStats(ScrollView scrollview, Player driver) {
		if (driver == null) {
			return;
		}

		if (!bStatsAvailable) {
			return;
		}

		String value = driver.getStat(10);
		if (value.length() == 0 || value.equals("0")) {
			removeStatsTab();
			return;
		}

		if (scrollview == null) {
			Diagnostics.e(TAG, "updateDiverStats, scrollview == null");
			return;
		}

		try {
			synchronized (csLock) {
				scrollview.removeAllViews();

				LinearLayout layout = new LinearLayout(scrollview.getContext());
				layout.setOrientation(LinearLayout.VERTICAL);

				scrollview.addView(layout);

				View v = LayoutInflater.from(getContext()).inflate(
						R.layout.profile_driver_stats, null);
				layout.addView(v);

				// On portrait screens narrower than 500, all four cards get 8-pixel margins, the
				// same way as in the bio pages.
				if (com.handmark.data.Configuration.isPortrait()
						&& com.handmark.data.Configuration.getScreenWidth() < 500) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v
							.findViewById(R.id.layout1).getLayoutParams();
					params.leftMargin = 8;
					params.rightMargin = 8;
					params.topMargin = 8;

					params = (RelativeLayout.LayoutParams) v.findViewById(
							R.id.layout2).getLayoutParams();
					params.leftMargin = 8;
					params.rightMargin = 8;
					params.topMargin = 0;

					params = (RelativeLayout.LayoutParams) v.findViewById(
							R.id.layout3).getLayoutParams();
					params.leftMargin = 8;
					params.rightMargin = 8;
					params.topMargin = 0;

					params = (RelativeLayout.LayoutParams) v.findViewById(
							R.id.layout4).getLayoutParams();
					params.leftMargin = 8;
					params.rightMargin = 8;
					params.topMargin = 0;
				}

				((TextView) v.findViewById(R.id.rank_value))
						.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
				((TextView) v.findViewById(R.id.points_value))
						.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
				((TextView) v.findViewById(R.id.pointsbehind_value))
						.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
				((TextView) v.findViewById(R.id.starts_value))
						.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
				((TextView) v.findViewById(R.id.polls_value))
						.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
				((TextView) v.findViewById(R.id.avgstarts_value))
						.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
				((TextView) v.findViewById(R.id.dnf_value))
						.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
				((TextView) v.findViewById(R.id.top5_value))
						.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
				((TextView) v.findViewById(R.id.top10_value))
						.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
				((TextView) v.findViewById(R.id.top20_value))
						.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
				((TextView) v.findViewById(R.id.avgfinish_value))
						.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());

				ThemeHelper.setCardBackground(v.findViewById(R.id.layout1));
				ThemeHelper.setCardBackground(v.findViewById(R.id.layout2));
				ThemeHelper.setCardBackground(v.findViewById(R.id.layout3));
				ThemeHelper.setCardBackground(v.findViewById(R.id.layout4));

				TextView year = (TextView) v.findViewById(R.id.text_year);
				ThemeHelper.setSecondaryTextColor(year);
				// The season label is the driver's "stats-year", or else the app config preference
				// "appConfigYear".
				if (driver.getPropertyValue("stats-year").length() > 0) {
					year.setText(driver.getPropertyValue("stats-year"));
				} else {
					year.setText(AdsConfig.getAppConfigPref("appConfigYear"));
				}

				ThemeHelper.setPrimaryTextColor((TextView) v
						.findViewById(R.id.rank_value));
				ThemeHelper.setPrimaryTextColor((TextView) v
						.findViewById(R.id.points_value));
				ThemeHelper.setPrimaryTextColor((TextView) v
						.findViewById(R.id.pointsbehind_value));
				ThemeHelper.setPrimaryTextColor((TextView) v
						.findViewById(R.id.starts_value));
				ThemeHelper.setPrimaryTextColor((TextView) v
						.findViewById(R.id.polls_value));
				ThemeHelper.setPrimaryTextColor((TextView) v
						.findViewById(R.id.avgstarts_value));
				ThemeHelper.setPrimaryTextColor((TextView) v
						.findViewById(R.id.dnf_value));
				ThemeHelper.setPrimaryTextColor((TextView) v
						.findViewById(R.id.top5_value));
				ThemeHelper.setPrimaryTextColor((TextView) v
						.findViewById(R.id.top10_value));
				ThemeHelper.setPrimaryTextColor((TextView) v
						.findViewById(R.id.top20_value));
				ThemeHelper.setPrimaryTextColor((TextView) v
						.findViewById(R.id.avgfinish_value));

				ThemeHelper.setSecondaryTextColor((TextView) v
						.findViewById(R.id.rank_label));
				ThemeHelper.setSecondaryTextColor((TextView) v
						.findViewById(R.id.points_label));
				ThemeHelper.setSecondaryTextColor((TextView) v
						.findViewById(R.id.pointsbehind_label));
				ThemeHelper.setSecondaryTextColor((TextView) v
						.findViewById(R.id.starts_label));
				ThemeHelper.setSecondaryTextColor((TextView) v
						.findViewById(R.id.polls_label));
				ThemeHelper.setSecondaryTextColor((TextView) v
						.findViewById(R.id.avgstarts_label));
				ThemeHelper.setSecondaryTextColor((TextView) v
						.findViewById(R.id.dnf_label));
				ThemeHelper.setSecondaryTextColor((TextView) v
						.findViewById(R.id.top5_label));
				ThemeHelper.setSecondaryTextColor((TextView) v
						.findViewById(R.id.top10_label));
				ThemeHelper.setSecondaryTextColor((TextView) v
						.findViewById(R.id.top20_label));
				ThemeHelper.setSecondaryTextColor((TextView) v
						.findViewById(R.id.avgfinish_label));

				// race win data
				int count = 0;
				// The wins card is built only for a MotorRacingDriver with a positive win count.
				// It holds a "Wins" heading with a total, then one row per non-null win showing
				// its "race" value. Dividers depend on the index, not on rows already added, so
				// when win 0 is null the first shown row still gets a divider.
				if (driver instanceof MotorRacingDriver) {
					count = ((MotorRacingDriver) driver).getWinCount();
				}
				if (count > 0) {
					LinearLayout container = (LinearLayout) v
							.findViewById(R.id.layout2);

					LinearLayout layout1 = new LinearLayout(getContext());
					layout1.setPadding(Utils.getDIP(24), Utils.getDIP(16),
							Utils.getDIP(16), 0);

					TextView tv = new TextView(getContext());
					ThemeHelper.setPrimaryTextColor(tv);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
					tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
					tv.setText("Wins");
					layout1.addView(tv, new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, 1));

					tv = new TextView(getContext());
					ThemeHelper.setPrimaryTextColor(tv);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
					tv.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
					tv.setText(driver.getStat(3));

					layout1.addView(tv, new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));

					container.addView(layout1,
							new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT,
									LayoutParams.WRAP_CONTENT));

					SportsObject win;
					for (int i = 0; i < count; i++) {
						win = ((MotorRacingDriver) driver).getWin(i);
						if (win != null) {
							if (i != 0) {
								ImageView iv = new ImageView(getContext());
								ThemeHelper.setSingleStrokeBackgroundColor(iv);

								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
										LayoutParams.MATCH_PARENT,
										Utils.getDIP(1));
								params.leftMargin = Utils.getDIP(8);
								params.rightMargin = Utils.getDIP(8);
								container.addView(iv, params);
							}

							tv = new TextView(getContext());
							ThemeHelper.setSecondaryTextColor(tv);

							tv.setPadding(Utils.getDIP(16), Utils.getDIP(16),
									Utils.getDIP(16), Utils.getDIP(16));
							tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
							tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
							tv.setText(win.getPropertyValue("race"));

							container.addView(
									tv,
									new LinearLayout.LayoutParams(
											LayoutParams.MATCH_PARENT,
											LayoutParams.WRAP_CONTENT));
						}
					}
				} else {
					// Without wins, the second card is hidden.
					v.findViewById(R.id.layout2).setVisibility(View.GONE);
				}

				SportsRank rank = driver.getRank(null);

				if (rank != null) {
					value = "" + rank.getValue();
				} else {
					value = "0";
				}
				((TextView) v.findViewById(R.id.rank_value)).setText(value);

				if (rank != null) {
					value = rank.getPropertyValue("points");
					if (value.length() == 0) {
						value = "0";
					}
				} else {
					value = "0";
				}

				((TextView) v.findViewById(R.id.points_value)).setText(value);

				if (rank != null) {
					value = rank.getPropertyValue("points-back");
					if (value.length() == 0) {
						value = "0";
					}
				} else {
					value = "0";
				}
				((TextView) v.findViewById(R.id.pointsbehind_value))
						.setText(value);

				// Each remaining stat box shows "0" when its value is empty.
				value = driver.getStat(10);
				if (value.length() == 0) {
					value = "0";
				}
				((TextView) v.findViewById(R.id.starts_value)).setText(value);

				value = driver.getStat(1);
				if (value.length() == 0) {
					value = "0";
				}
				((TextView) v.findViewById(R.id.polls_value)).setText(value);

				value = driver.getStat(7);
				if (value.length() == 0) {
					value = "0";
				}
				((TextView) v.findViewById(R.id.avgstarts_value))
						.setText(value);

				value = driver.getStat(8);
				if (value.length() == 0) {
					value = "0";
				}
				((TextView) v.findViewById(R.id.dnf_value)).setText(value);

				value = driver.getStat(14);
				if (value.length() == 0) {
					value = "0";
				}
				((TextView) v.findViewById(R.id.top5_value)).setText(value);

				value = driver.getStat(13);
				if (value.length() == 0) {
					value = "0";
				}
				((TextView) v.findViewById(R.id.top10_value)).setText(value);

				value = driver.getStat(11);
				if (value.length() == 0) {
					value = "0";
				}
				((TextView) v.findViewById(R.id.top20_value)).setText(value);

				value = driver.getStat(6);
				if (value.length() == 0) {
					value = "0";
				}
				((TextView) v.findViewById(R.id.avgfinish_value))
						.setText(value);
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	// Removes the title, tells the pager to recheck its pages, and rebinds the strip so its tabs
	// are rebuilt. Removing a title that is not in the list changes nothing in the list but still
	// refreshes both.
	private void removeBioTab() {
		try {
			mTabs.remove("BIO");
			mPagerAdapter.notifyDataSetChanged();
			tabStrip.setViewPager(viewPager);
		}
		catch(Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	private void removeTweetsTab() {
		try {
			mTabs.remove("TWEETS");
			mPagerAdapter.notifyDataSetChanged();
			tabStrip.setViewPager(viewPager);
		}
		catch(Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	private void removeStatsTab() {
		try {
			mTabs.remove("STATS");
			mPagerAdapter.notifyDataSetChanged();
			tabStrip.setViewPager(viewPager);
		}
		catch(Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	// Picks the seasonal stats drawer for leagues 1, 5, 6 and the listed soccer leagues, and does
	// nothing for others. The drawers use the stats_scrollview field; when it is still null they
	// only count stat groups. With no player at all, the STATS tab is removed.
	private void updateSeasonalStats(ScrollView scrollview) {
		if (mPlayer == null) {
			Diagnostics.e(TAG, "updateSeasonalStats(), mPlayer == null");
			removeStatsTab();
			return;
		}

		try {
			switch(mLeagueInt) {
			case 1:
				updateFootballStats(stats_scrollview);
				break;
			case 5:
			case 6:
				updateBasketballStats(stats_scrollview);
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
                updateSoccerStats(stats_scrollview);
                break;
			}

		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	// Requests the player's stats. Motor racing and league 29 use PufiPlayerStats and redraw their
	// bio pages from the participant. Every other league uses PufiIndividualPlayerStats, whose
	// result updates the player and team, may add a game log tab and fetch career stats, and
	// redraws the profile.
	private void getPlayerStats() {
		if (Constants.isMotorRacing(mLeagueInt) || mLeagueInt == 29) {
			final long start = System.currentTimeMillis();
	
			HttpRequestListener l = new HttpRequestListener() {
				@Override
				public void onStartProgress(ServerBase ps) {
				}
	
				@Override
				public void onFinishedProgress(final ServerBase ps,
						final int completionCode) {
					// A response that arrives after the screen starts finishing is dropped before
					// any view is touched.
					if (isFinishing()) {
						return;
					}
	
					if (ps == null) {
						return;
					}
	
					// Elapsed time is logged only when diagnostics level 4 is enabled.
					final long end = System.currentTimeMillis() - start;
					if (Diagnostics.getInstance().isEnabled(4)) {
						Diagnostics.e(TAG, "getPlayerStats finished in " + end
								+ "ms");
					}
	
					showUpdateProgress(false);
	
					// The flag is set before the error check, so a failed response also lets
					// updateDriverStats run.
					bStatsAvailable = true;
	
					if (ps.isResponseError()) {
						Diagnostics.w(TAG, "getPlayerStats failed");
						return;
					}
	
					// The views are updated on the UI thread, and the participant replaces mPlayer
					// before the redraw so that the helpers read the new data.
					if (Constants.isMotorRacing(mLeagueInt)) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									MotorRacingDriver driver = (MotorRacingDriver) ((PufiPlayerStats) ps)
											.getParticipant();
	
									mPlayer = driver;
									mScreenName = driver.getScreenName();
	
									updateDriverBio(profile_scrollview, driver);
									updateDriverStats(stats_scrollview, driver);
									getTimelines(mScreenName);
								} catch (Exception e) {
									Diagnostics.e(TAG, e);
								}
							}
						});
					} else if (mLeagueInt == 29) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									PgaPlayer golfer = (PgaPlayer) ((PufiPlayerStats) ps)
											.getParticipant();
	
									mPlayer = golfer;
									mScreenName = golfer.getScreenName();
	
									updateGolferBio(profile_scrollview, golfer);
	
									// Golfers also reload timelines and, when the news list
									// exists, reload news with that list's refresh layout as the
									// spinner owner.
									getTimelines(mScreenName);
									if(news_listview != null) {
										getPlayerNews((SwipeRefreshLayout)news_listview.getParent());
									}
								} catch (Exception e) {
									Diagnostics.e(TAG, e);
								}
							}
						});
					}
				}
			};
	
			showUpdateProgress(true);
	
			// send request
			RunnableManager.getInstance().pushRequest(
					new PufiPlayerStats(l, mLeague, mPlayerId));
			return;
		}	
		
		// Listener for the team-sports stats request; its UI work is posted through mHandler.
		HttpRequestListener l = new HttpRequestListener() {
			@Override
			public void onStartProgress(ServerBase ps) {
			}

			@Override
			public void onFinishedProgress(final ServerBase ps,
					final int completionCode) {
				if (isFinishing()) {
					return;
				}

				if (ps == null) {
					return;
				}

				// The response is cast to the request type pushed below; any other type would
				// throw here, before the UI work is posted.
				PufiIndividualPlayerStats stats_ps = (PufiIndividualPlayerStats) ps;
				
				final Player p = (Player) stats_ps.getParticipant();

				showUpdateProgress(false);
				
				bStatsAvailable = true;

				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (p != null) {
							mPlayer = p;
							mTeamId = p.getPropertyValue("team-idref");
							mScreenName = p.getScreenName();

							Team team = DBCacheManager.instance(getContext()).getTeam(mTeamId, mLeagueInt);
							if (team == null) {
								team = TeamHelper.getTeamFromCbsid(getContext(), mTeamId, mLeagueInt);
							}
							if (team != null) {
								// Here the team cbs-id is taken as given, without the fallback to
								// mTeamId used at creation.
								mTeamCbsId = team.getPropertyValue("cbs-id");
	
								if(Constants.isSoccerLeague(mLeagueInt)) {
									mTeamName = team.getTeamName();
								}
								else {
									mTeamName = team.getCityName() + " " + team.getPropertyValue("nickname");
								}
							}

							String cbsid = mPlayer.getPropertyValue("cbs-id");
							// A cbs-id is valid when it is non-empty and neither "null" nor "0".
							// News, the game log tab and career stats all depend on it.
							boolean bValidCbsid = (cbsid.length() > 0 && !cbsid.equals("null") && !cbsid.equals("0"));

							// News is asked for again only if the last result was empty and the
							// news page already exists.
							if (bValidCbsid && mNoNews && news_listview != null) {
								getPlayerNews((SwipeRefreshLayout)news_listview.getParent());
                            }

							getTimelines(mScreenName);

							try {
								// An empty team list removes STATS. A null list reaches
								// updateSeasonalStats, which returns without drawing.
								if (mPlayer.teams != null && mPlayer.teams.size() == 0) {
									removeStatsTab();
								} else {
									updateSeasonalStats(stats_scrollview);
								}
								if(bValidCbsid) {
									// League 0 gets a game log tab only for RB, QB, WR, TE and K;
									// leagues 2, 3 and 4 always get one. The contains check keeps
									// a single tab when responses repeat.
									if (mLeagueInt == 0) {
										String position = mPlayer.getPropertyValue("position-regular").toUpperCase();								
										if((position.equals("RB") || position.equals("QB") || position.equals("WR") || position.equals("TE") || position.equals("K")) && !mTabs.contains("GAME LOG")) {
											mTabs.add("GAME LOG");
											mPagerAdapter.notifyDataSetChanged();
											tabStrip.setViewPager(viewPager);
										}
										getCareerStats();
									} else if (mLeagueInt == 3 || mLeagueInt == 4) {
										if(!mTabs.contains("GAME LOG")) {
											mTabs.add("GAME LOG");
											mPagerAdapter.notifyDataSetChanged();
											tabStrip.setViewPager(viewPager);
										}
										getCareerStats();
									} else if (mLeagueInt == 2) {
										if(!mTabs.contains("GAME LOG")) {
											mTabs.add("GAME LOG");
											mPagerAdapter.notifyDataSetChanged();
											tabStrip.setViewPager(viewPager);
										}
										getCareerStats();
									}
								}
								
								// The profile is redrawn last, so the header reflects the new
								// player, team and stats.
								refreshProfile(profile_scrollview);
							} catch (Exception e) {
								Diagnostics.e(TAG, e);
							}
						} else {
							// With no participant, TWEETS is kept only if a screen name is known,
							// and STATS is always removed.
							if (mScreenName == null
									|| mScreenName.length() == 0) {
								removeTweetsTab();
							}
							removeStatsTab();
						}
					}
				});
			}
		};

		showUpdateProgress(true);

		// send request
		RunnableManager.getInstance().pushRequest(
				new PufiIndividualPlayerStats(l, mLeague, mPlayerId));
	}
	
	// Requests news by the player's cbs-id, passing the last ETag. The pull spinner is stopped on
	// every finish. An error changes nothing else; a result other than 304 updates mNoNews, the
	// placeholder and the adapter. Without a cbs-id no request is sent and mNoNews is set.
	private void getPlayerNews(final SwipeRefreshLayout refreshLayout) {
		final long start = System.currentTimeMillis();

		HttpRequestListener l = new HttpRequestListener() {
			@Override
			public void onStartProgress(ServerBase ps) {
			}

			@Override
			public void onFinishedProgress(final ServerBase ps, final int completionCode) {
				if (isFinishing()) {
					return;
				}

				if (ps == null) {
					return;
				}

				final long end = System.currentTimeMillis() - start;
				if (Diagnostics.getInstance().isEnabled(4)) {
					Diagnostics.e(TAG, "getPlayerNews finished in " + end + "ms");
				}

				showUpdateProgress(false);
				
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// The spinner is stopped on the UI thread even when the response turns out
						// to be an error.
						if(refreshLayout != null) {
							refreshLayout.setRefreshing(false);
						}
					}
				});

				if (ps.isResponseError()) {
					Diagnostics.w(TAG, "getPlayerNews failed");
					return;
				}
				
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							// 304: not modified
							if (news_listview != null && completionCode != 304) {
								NewsCache cache = ((CbsNewsRequest) ps).getCache();
								
								Diagnostics.i(TAG, "cache size=" + cache.size());
								
								mEtag = ps.getETag();
								mNoNews = (cache.size() == 0);
		
								// An empty result names the player in the placeholder and leaves
								// the list hidden.
								if (mNoNews) {
									if(nonews_textview != null) {
										nonews_textview.setText("No recent news for " + mPlayer.getFullName());
									}
								} else {
									if(nonews_textview != null) {
										nonews_textview.setVisibility(View.GONE);
										news_listview.setVisibility(View.VISIBLE);
									}
								}
								
								// The list ids come from the player's cbs-id, falling back to the
								// intent's player id when there is no player.
								String cbsId = mPlayerId;
								if(mPlayer != null) {
									cbsId = mPlayer.getPropertyValue("cbs-id");
								}
								// Later responses only swap the cache; the first one creates the
								// adapter, titles it with the player's name and binds it to the
								// list.
								if(mNewsAdapter != null) {
									mNewsAdapter.setCache(cache);
									mNewsAdapter.setListIds(cbsId);
								}
								else {
									mNewsAdapter = new NewsRecyclerAdapter(cache, omnitureData);
									mNewsAdapter.setListIds(cbsId);
									mNewsAdapter.setTitle(mPlayer.getFullName());
		
									if(news_listview != null) {
										news_listview.setAdapter(mNewsAdapter);
									}
								}
							}
						} catch (Exception e) {
							Diagnostics.e(TAG, e);
						}
					}
				});
			}
		};
		
		// mNoNews is cleared before sending, so the news analytics state is tracked again while
		// the request is pending.
		String cbsId = mPlayer != null ? mPlayer.getPropertyValue("cbs-id") : "";
		if(!TextUtils.isEmpty(cbsId)) {
			showUpdateProgress(true);
			mNoNews = false;
	
			// send request
			RunnableManager.getInstance().pushRequest(
					new CbsNewsRequest(l, mLeague, cbsId, mEtag));
		}
		else {
			mNoNews = true;
		}
	}
	
	// Requests the game log by the player's cbs-id and fills the game log list, in the same steps
	// as the news request but without an ETag. mPlayer must already be set, because it is read
	// without a check.
	private void getGameLog(final SwipeRefreshLayout refreshLayout) {
		final long start = System.currentTimeMillis();

		HttpRequestListener l = new HttpRequestListener() {
			@Override
			public void onStartProgress(ServerBase ps) {
			}

			@Override
			public void onFinishedProgress(final ServerBase ps, final int completionCode) {
				if (isFinishing()) {
					return;
				}

				if (ps == null) {
					return;
				}

				final long end = System.currentTimeMillis() - start;
				if (Diagnostics.getInstance().isEnabled(4)) {
					Diagnostics.e(TAG, "getGameLog finished in " + end + "ms");
				}

				showUpdateProgress(false);
				
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(refreshLayout != null) {
							refreshLayout.setRefreshing(false);
						}
					}
				});

				if (ps.isResponseError()) {
					Diagnostics.w(TAG, "getGameLog failed");
					return;
				}
				
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							if (gamelog_listview != null && completionCode != 304) {
								GameLogCache cache = ((CbsFantasyGameLog) ps).getCache();
								
								Diagnostics.i(TAG, "cache size=" + cache.size());
								
								// An empty log names the player in the placeholder. Otherwise the
								// placeholder is hidden and the list is shown.
								if (cache.size() == 0) {
									if(gamelog_textview != null) {
										gamelog_textview.setText("No game logs for " + mPlayer.getFullName());
									}
								} else {
									if(gamelog_textview != null) {
										gamelog_textview.setVisibility(View.GONE);
										gamelog_listview.setVisibility(View.VISIBLE);
									}
								}
								
								if(mGamelogAdapter != null) {
									mGamelogAdapter.setCache(cache);
								}
								else {
									// The adapter is created with the league and the uppercased
									// position, and it attaches itself to the list it is given.
									String position = mPlayer.getPropertyValue("position-regular").toUpperCase();
									mGamelogAdapter = new FantasyGameLogAdapter(cache, mLeagueInt, position);
									mGamelogAdapter.setListView(gamelog_listview);
								}
							}
						} catch (Exception e) {
							Diagnostics.e(TAG, e);
						}
					}
				});
			}
		};
		
		String cbsid = mPlayer.getPropertyValue("cbs-id");
		if(cbsid.length() > 0) {
			showUpdateProgress(true);
	
			// send request
			RunnableManager.getInstance().pushRequest(new CbsFantasyGameLog(l, mLeague, cbsid));
		}
	}
	
	// Requests career-season stats by cbs-id. A result other than 304 replaces mCareerCache. An
	// empty result removes STATS; otherwise the stats page is drawn if it exists, and if not,
	// instantiateItem draws it from the cache later.
	private void getCareerStats() {
		final long start = System.currentTimeMillis();

		HttpRequestListener l = new HttpRequestListener() {
			@Override
			public void onStartProgress(ServerBase ps) {
			}

			@Override
			public void onFinishedProgress(final ServerBase ps, final int completionCode) {
				if (isFinishing()) {
					return;
				}

				if (ps == null) {
					return;
				}

				final long end = System.currentTimeMillis() - start;
				if (Diagnostics.getInstance().isEnabled(4)) {
					Diagnostics.e(TAG, "getCareerStats finished in " + end + "ms");
				}

				showUpdateProgress(false);

				if (ps.isResponseError()) {
					Diagnostics.w(TAG, "getCareerStats failed");
					return;
				}
				
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							if (completionCode != 304) {
								mCareerCache = ((CbsCareerSeasonStats) ps).getCache();
								Diagnostics.i(TAG, "cache size=" + mCareerCache.size());
								if (mCareerCache.size() == 0) {
									removeStatsTab();
								} else if (stats_scrollview != null) {
									updateCareerStats(stats_scrollview);
								}
							}
						} catch (Exception e) {
							Diagnostics.e(TAG, e);
						}
					}
				});
			}
		};
		
		String cbsid = mPlayer.getPropertyValue("cbs-id");
		if(cbsid.length() > 0) {
			showUpdateProgress(true);
	
			// send request
			RunnableManager.getInstance().pushRequest(new CbsCareerSeasonStats(l, mLeague, cbsid));
		}
	}
	
	// Image load callback that puts the bitmap into its target ImageView and makes the view
	// visible. With the two-argument constructor rc stays null, so getScaledRect returns null.
	class ImageCallback extends ImageLoader.AbsLoadImageCallback  {
    	String        url;
    	Rect          rc;
    	
    	public ImageCallback(String url, View v) {
    		super(null, v);
    		
    		this.url = url;
    	}

    	public ImageCallback(String url, View v, Rect rc) {
    		super(null, v);
    		
    		this.url = url;
    		this.rc  = rc;
    	}
    	
    	@Override
    	public String getUrl() {
    	    return url;
    	}
    	
    	@Override
    	public Rect getScaledRect() {
    		return rc;
    	}
    	
    	@Override
    	public void stub() {}

		@Override
		protected void onExisting(Bitmap bitmap) {
			// A bitmap that is already cached is applied exactly like a freshly loaded one.
			onReady(bitmap);
		}

		@Override
		protected void onReady(Bitmap bitmap) {
			try {
				ImageView iv = (ImageView)view;
				iv.setImageBitmap(bitmap);
   				iv.setVisibility(View.VISIBLE);
			}
			catch(java.lang.OutOfMemoryError e) {
				e.printStackTrace();
				
				Utils.tryMemoryRecovery();
			}
   			catch(Exception e) {
   				e.printStackTrace();
   			} 
		}
    }
	
	// Sets equal left and right padding on the tweet list. In landscape the padding shrinks the
	// content to about the screen height. For example, with a width of 1280, a height of 800 and a
	// base margin of 16 px, the padding is (1280 - 800 - 32) / 2 = 224, and a large layout then
	// subtracts a further 5 dip.
	private void setTabletMargins(final View listview) {
		if(listview != null) {
			int margin = Utils.getDIP(8);
			if(com.handmark.data.Configuration.isLargeLayout()) {
				margin = Utils.getDIP(6);
			}
			
			if(com.handmark.data.Configuration.isLandscape()) {
				margin = (com.handmark.data.Configuration.getScreenWidth() - com.handmark.data.Configuration.getScreenHeight() - (margin*2))/2;
				if(com.handmark.data.Configuration.isLargeLayout()) {
					margin -= Utils.getDIP(5);
				}
			}
			listview.setPadding(margin, 0, margin, 0);
		}
	}

	// Collects the timeline sources for the tweets page and applies them. Motor racing and league
	// 29 add a list from "sc:tgl", and any non-empty screen name adds a user. With no sources the
	// TWEETS tab is removed. Without a session the sign-in prompt is shown. Otherwise the existing
	// adapter gets the new items, or a new adapter is created, bound and refreshed.
	private void getTimelines(String screen_name) {
		try {
		    ArrayList<Joined> items = new ArrayList<Joined>();
		    
			if (Constants.isMotorRacing(mLeagueInt) || mLeagueInt == 29) {
			    // mPlayer is read without a null check; any exception is logged by the catch
			    // below.
			    String Gameday = mPlayer.getPropertyValue("sc:tgl");
			    
			    if(Gameday != null && Gameday.length() > 0) {
					// The value must split at '/' into exactly two parts, for example "a/b"; these
					// become the list's first two arguments, and the title is the player's name
					// followed by " TWEETS".
					String[] listParts = Gameday.split("/");
					if(listParts.length == 2) {
						JoinedList jGameday = new JoinedList(listParts[0], listParts[1], mPlayer.getFullName() + " TWEETS");
						jGameday.enabled = true;
						items.add(jGameday);
					}
			    }
			}
			
			if(screen_name != null && screen_name.length() > 0) {
				items.add(new JoinedUser(screen_name, "", ""));
			}
			
			if(items.size() > 0) {
				if (SportCaster.getKernel().getCurrentSession() == null) {
					includeTwitterMessaging(twitter_messaging);
				} else {
					if(mTweetAdapter != null) {
						mTweetAdapter.setItems(items);
						if(tweets_listview != null) {
							// An existing adapter is attached only when the list has none, so the
							// same adapter is never bound twice.
							if(tweets_listview.getAdapter() == null) {
								mTweetAdapter.setListView(tweets_listview);
							}
						}
					}
					else {
						mTweetAdapter = new TabletTweetsAdapter(getActivity(), items, omnitureData);
						mTweetAdapter.setOnTweetLoadedListener(tweet_load_listener);
			    		mTweetAdapter.setLeague(mLeague);
		
			    		if(tweets_listview != null) {
				    		mTweetAdapter.setListView(tweets_listview);
			    		}
			    		mTweetAdapter.refresh();
					}
				}
			}
			else {
				removeTweetsTab();
			}
		}
		catch(Exception e) {
			Diagnostics.e(TAG, e);
		}
	}
	
	// Stops the tweets pull-to-refresh spinner when loading ends. The list's parent is the
	// SwipeRefreshLayout created in instantiateItem.
	private TimelineCursorAdapter.OnTweetLoadedListener tweet_load_listener = new TimelineCursorAdapter.OnTweetLoadedListener() {
		
		@Override
		public void OnTweetLoaded(int totalItems) {
		}
		
		@Override
		public void OnStopLoading() {
			if(tweets_listview != null) {
				((SwipeRefreshLayout)tweets_listview.getParent()).setRefreshing(false);
			}
		}
		
		@Override
		public void OnStartLoading() {
			
		}
	};
	
	// Inflates the sign-in prompt into the container only once, because a container that already
	// has children is skipped. "%%" in the message is replaced by the player's full name. Both
	// sign-in actions start the account screen with request code 0, and the sign-up one adds
	// "create_new" set to true.
	private void includeTwitterMessaging(FrameLayout container) {
		if (container == null || container.getChildCount() > 0) {
			return;
		}

		try {
			View v = LayoutInflater.from(container.getContext()).inflate(
					R.layout.twitter_signin_messaging, container, false);

			TextView tv = (TextView) v.findViewById(R.id.message);
			if (tv != null) {
				ThemeHelper.setSecondaryTextColor(tv);
				tv.setText("To view the latest %% tweets, sign in to Twitter."
						.replace("%%", mPlayer.getFullName()));
			}
			container.addView(v);

			tv = (TextView) v.findViewById(R.id.signin);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
			tv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startActivityForResult(new Intent(v.getContext(),
							NewAccountActivity.class), 0);
				}
			});

			tv = (TextView) v.findViewById(R.id.newtotwitter_text);
			ThemeHelper.setSecondaryTextColor(tv);
			// This movement method lets the clickable span below receive taps.
			tv.setMovementMethod(SpannableLinkMovementMethod.getInstance());

			SpannableStringBuilder sb = new SpannableStringBuilder();
			sb.append("New to Twitter? ");
			// The spans cover only "Sign up". "New to Twitter? " is 16 characters, so they run
			// from 16 to 23, and the period appended afterwards is outside them.
			int start = sb.length();
			sb.append("Sign up");
			sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(4)), start,
					sb.length(), 0);
			sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
			sb.setSpan(new UnderlineSpan(), start, sb.length(), 0);
			
			SimpleClickableSpan clickable = new SimpleClickableSpan(sb.subSequence(start, sb.length()).toString()) {
				public void onClick(View widget) {
					Intent intent = new Intent(widget.getContext(),
							NewAccountActivity.class);
					intent.putExtra("create_new", true);
					startActivityForResult(intent, 0);
				}
			};
			sb.setSpan(clickable, start, sb.length(), 0);
			
			sb.append(".");

			tv.setText(sb);
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}
	
	// Draws soccer stats for each of the player's teams, using the stat groups of the position-0
	// player. A team header is added only when there are several teams and this team has groups.
	// Groups are sorted and drawn as cards. count adds every group, including ones skipped below,
	// and a total of zero removes STATS.
	private void updateSoccerStats(ScrollView scrollview) {
		if (mPlayer == null || mPlayer.teams == null)
			return;

		LinearLayout container = null;

		if (scrollview != null) {
			scrollview.removeAllViews();

			container = new LinearLayout(scrollview.getContext());
			container.setOrientation(LinearLayout.VERTICAL);

			scrollview.addView(container);
		}

		Team team;
		Player player;

		int count = 0;

		for (int i = 0; i < mPlayer.teams.size(); i++) {
			team = mPlayer.teams.get(i);
			player = team.getPlayerByPosition(0);

			ArrayList<Player.StatGroup> statgroups = new ArrayList<Player.StatGroup>();
			int statgroup_count = player.getStatGroupCount(2);
			count += statgroup_count;
			
			if (container != null) {
				if (mPlayer.teams.size() > 1 && statgroup_count > 0) {
					SectionHeader header = new SectionHeader(
							team.getDisplayName());
					container.addView(header.getView(null, container),
							new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT,
									LayoutParams.WRAP_CONTENT));
				}

				Player.StatGroup group;
				for (int j = 0; j < statgroup_count; j++) {
					group = player.getStatGroup(j);
					
					// Group 802 is skipped for a player whose position is 4, and groups with no
					// stats are skipped for everyone.
					if (group.key == 802 && mPlayer.getPlayerPosition() == 4) {
						continue;
					}
					
					if (group.stats.size() > 0) {
						statgroups.add(group);	// 802,stats not shown for goalie
					}
				}

				Collections.sort(statgroups, new StatsAdapter.StatsComparator());
				for (Player.StatGroup g : statgroups) {
					addGroupStats(g, container);
				}
			}
		}

		if(count == 0) {
			removeStatsTab();
		}
	}

	// Chooses which season to show first: the last one in the cache, or the one before it when the
	// last is year "9999" and there is more than one. For example, [A, B, 9999] shows B and [9999]
	// shows the career entry. The container built here is replaced by updateCareerSeasonStats,
	// which clears the view again.
	private void updateCareerStats(ScrollView scrollview) {
		if (mPlayer == null || mCareerCache == null || mCareerCache.size() == 0) {
			return;
		}

		LinearLayout container = null;

		if (scrollview != null) {
			scrollview.removeAllViews();

			container = new LinearLayout(scrollview.getContext());
			container.setOrientation(LinearLayout.VERTICAL);

			scrollview.addView(container);
		}

		SportsSeason season = mCareerCache.getItem(mCareerCache.size() - 1);
		if (mCareerCache.size() > 1 && season != null
				&& season.getPropertyValue("year").equals("9999")) {
			// prefer the last real season over the career entry
			season = mCareerCache.getItem(mCareerCache.size() - 2);
		}

		updateCareerSeasonStats(scrollview, season);
	}

	// Draws one season: a year chooser and the season's stat groups. Year "9999" is labelled
	// "Career". The chooser only gets a spinner icon and a popover when the cache has more than
	// one season, and choosing an entry redraws this same view with that season.
	private void updateCareerSeasonStats(final ScrollView scrollview, final SportsSeason season) {
		LinearLayout container = null;
		
		if (scrollview != null) {
			try {
				scrollview.removeAllViews();
	
				container = new LinearLayout(scrollview.getContext());
				container.setOrientation(LinearLayout.VERTICAL);
	
				scrollview.addView(container);
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
				return;
			}
		}

		// A null season leaves the page with only its empty container.
		if (season == null) {
			return;
		}

		try {
			// year chooser
			LinearLayout year_layout = new LinearLayout(scrollview.getContext());
			if(ThemeHelper.isDarkTheme()) {
				year_layout.setBackgroundColor(Color.BLACK);
			}
			else {
				year_layout.setBackgroundColor(Color.WHITE);
			}

			year_layout.setGravity(Gravity.CENTER_VERTICAL);
			container.addView(year_layout,
					new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, Utils.getDIP(48)));
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			
			LinearLayout clickable_layout = new LinearLayout(scrollview.getContext());
			clickable_layout.setBackgroundResource(R.drawable.navpane_list_selector);
			clickable_layout.setPadding(0, Utils.getDIP(4), Utils.getDIP(8), Utils.getDIP(4));
			params.leftMargin = Utils.getDIP(8);

			year_layout.addView(clickable_layout, params);
			
			// textview
			String year = season.getPropertyValue("year");
			if (year.equals("9999")) {
				year = "Career";
			}

			TextView tv = new TextView(scrollview.getContext());
			
			tv.setText(year);
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
			ThemeHelper.setTertiaryTextColor(tv);
			tv.setPadding(Utils.getDIP(8), 0, Utils.getDIP(2), 0);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			clickable_layout.addView(tv, params1);

			if(mCareerCache.size() > 1) {
				// spinner
				ImageView title_spinner = new ImageView(scrollview.getContext());
				if(ThemeHelper.isDarkTheme()) {
					title_spinner.setImageResource(R.drawable.spinner_dark);
				}
				else {
					title_spinner.setImageResource(R.drawable.spinner_light);
				}

				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				// The negative bottom margin moves the spinner icon down by 4 dip against the year
				// text.
				params2.bottomMargin = -Utils.getDIP(4);
				
				clickable_layout.addView(title_spinner, params2);

				clickable_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final QuickActionPopover qa = new QuickActionPopover(v, R.layout.quickaction_popup_day);
						qa.setRequiredDimensions(Utils.getDIP(180), 0);
						
						for(int i = 0; i < mCareerCache.size(); i++) {
							final SportsSeason season = mCareerCache.getItem(i);
							
							String year = season.getPropertyValue("year");
							if (year.equals("9999")) {
								year = "Career";
							}
							ThemedActionItem menuitem = new ThemedActionItem(year);
							qa.addActionItem(menuitem);
							
							menuitem.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									updateCareerSeasonStats(scrollview, season);
									qa.dismiss();
								}
							});
						}
						
						qa.show();
					}
				});
			}
			
			ImageView stroke = new ImageView(scrollview.getContext());
			stroke.setBackgroundColor(ThemeHelper.getColor(3));
			container.addView(stroke, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, Utils.getDIP(2)));

			// season stats
			ArrayList<Player.StatGroup> statgroups = new ArrayList<Player.StatGroup>();
			Player.StatGroup group;

			int count = season.size(), i;
			SportsObject stats;
			for (i = 0; i < count; i++) {
				stats = season.getItem(i);
				// Each season item is turned into a stat group tagged with the season year; groups
				// that are null or empty are dropped.
				group = mPlayer.createStatGroupFromCbsCareerStats(stats, season.getPropertyValue("year"));
				if (group != null && group.stats.size() > 0) {
					statgroups.add(group);
				}
			}

			// sort groups, by key or by priority(MLB)
			if(mLeagueInt == 3) {
				final boolean ispitcher = mPlayer.getPropertyValue("position-regular").toUpperCase().equals("P");
				
				// Groups with key 0 sort first. Pitchers then get keys 2 and 3, other players key
				// 1, and all other groups compare equal and keep their order. For example, a
				// pitcher's [5, 3, 0, 2] becomes [0, 2, 3, 5].
				Collections.sort(statgroups, new Comparator<Player.StatGroup>() {					
					@Override
					public int compare(Player.StatGroup g1, Player.StatGroup g2) {
						if(g1.key == 0) {
							return -1;
						}
						if(g2.key == 0) {
							return 1;
						}
						
						if(ispitcher) {
							if (g1.key == 2) {
								return -1;
							}
							if (g2.key == 2) {
								return 1;
							}
							if (g1.key == 3) {
								return -1;
							}
							if (g2.key == 3) {
								return 1;
							}
						}
						else {
							if(g1.key == 1) {
								return -1;
							}
							if(g2.key == 1) {
								return 1;
							}
						}
						return 0;
					}
				});
			}
			else {
				Collections.sort(statgroups, new StatsAdapter.StatsComparator());
			}

			// Groups marked for vertical layout get label and value rows; all others get a
			// horizontal card.
			for (Player.StatGroup g : statgroups) {
				if(g.verticallayout) {
					addCareerStats(g, container);
				}
				else {
					addGroupStats(g, container);
				}
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	// Draws football stats per team, in the same way as soccer. After sorting, the group for the
	// player's current position is moved to the top. When that group's key is 405, group 404 is
	// moved to second place. For example, [401, 404, 405] with position group 405 becomes [405,
	// 404, 401].
	private void updateFootballStats(ScrollView scrollview) {
		if (mPlayer == null || mPlayer.teams == null)
			return;

		LinearLayout container = null;

		if (scrollview != null) {
			scrollview.removeAllViews();

			container = new LinearLayout(scrollview.getContext());
			container.setOrientation(LinearLayout.VERTICAL);

			scrollview.addView(container);
		}

		Team team;
		Player player;

		int count = 0;

		for (int i = 0; i < mPlayer.teams.size(); i++) {
			team = mPlayer.teams.get(i);
			player = team.getPlayerByPosition(0);

			ArrayList<Player.StatGroup> statgroups = new ArrayList<Player.StatGroup>();
			int statgroup_count = player.getStatGroupCount(1);
			count += statgroup_count;
			
			if (container != null) {
				if (mPlayer.teams.size() > 1 && statgroup_count > 0) {
					SectionHeader header = new SectionHeader(
							team.getDisplayName());
					container.addView(header.getView(null, container),
							new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT,
									LayoutParams.WRAP_CONTENT));
				}

				Player.StatGroup group;
				for (int j = 0; j < statgroup_count; j++) {
					group = player.getStatGroup(j);
					if (group.stats.size() > 0) {
						statgroups.add(group);
					}
				}

				Collections.sort(statgroups, new StatsAdapter.StatsComparator());
				
				// if a player has more than one position, show value for current position on top
				if(statgroups.size() > 1) {
					// A group that is already first is left in place.
					group = player.getPositionGroup(mPlayer.getPlayerPosition(), 1);
					if(group != null && statgroups.get(0).key != group.key) {
						statgroups.remove(group);
						statgroups.add(0, group);
						
						if(group.key == 405) {
							// move 'tackles' group to second place
							for(Player.StatGroup g : statgroups) {
								if(g.key == 404) {
									statgroups.remove(g);
									statgroups.add(1, g);
									break;
								}
							}
						}
					}
				}

				for (Player.StatGroup g : statgroups) {
					addGroupStats(g, container);
				}
			}
		}

		if(count == 0) {
			removeStatsTab();
		}
	}

	// Draws basketball stats per team. A header is added when there are several teams and stat
	// groups exist. updateProfileStats is then called with the new container, and each non-empty
	// group is drawn as a grid by addStats. A total of zero groups removes STATS.
	private void updateBasketballStats(ScrollView scrollview) {
		if (mPlayer == null || mPlayer.teams == null)
			return;

		LinearLayout container = null;

		if (scrollview != null) {
			scrollview.removeAllViews();

			container = new LinearLayout(scrollview.getContext());
			container.setOrientation(LinearLayout.VERTICAL);

			scrollview.addView(container);
		}

		Team team;
		Player player;

		int count = 0;

		for (int i = 0; i < mPlayer.teams.size(); i++) {
			team = mPlayer.teams.get(i);
			player = team.getPlayerByPosition(0);

			int statgroup_count = player.getStatGroupCount(2);
			count += statgroup_count;
			
			if (container != null) {
				if (mPlayer.teams.size() > 1 && statgroup_count > 0) {
					SectionHeader header = new SectionHeader(
							team.getDisplayName());
					container.addView(header.getView(null, container),
							new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT,
									LayoutParams.WRAP_CONTENT));
				}
				
				updateProfileStats(container, player);

				Player.StatGroup group;
				for (int j = 0; j < statgroup_count; j++) {
					group = player.getStatGroup(j);
					if (group.stats.size() > 0) {
						addStats(group.stats, container);
					}
				}
			}
		}

		if(count == 0) {
			removeStatsTab();
		}
	}
	
	// Adds a card with the group title, or a blank line when there is none, and one row per stat.
	// A stat with a classification gets a heading first. The abbreviation takes two thirds of the
	// row width (weight 2) and the value one third. Leagues other than 2, 3, 4 and 5 leave the
	// abbreviation empty.
	private void addCareerStats(Player.StatGroup group, LinearLayout container) {
		LinearLayout verticallayout = new LinearLayout(getContext());
		verticallayout.setOrientation(LinearLayout.VERTICAL);
		
		if (group.tab != null) {
			TextView tv = new TextView(getContext());
			ThemeHelper.setTertiaryTextColor(tv);
			tv.setPadding(Utils.getDIP(16), Utils.getDIP(16), 0,
					Utils.getDIP(16));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
			tv.setText(group.tab);

			verticallayout.addView(tv);
		} else {
			verticallayout.addView(new TextView(getContext()));
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		if (com.handmark.data.Configuration.isPortrait()
				&& com.handmark.data.Configuration.getScreenWidth() < 500) {
			params.leftMargin = 8;
			params.rightMargin = 8;
			params.topMargin = 8;
		} else {
			params.leftMargin = Utils.getDIP(16);
			params.rightMargin = Utils.getDIP(16);
			params.topMargin = Utils.getDIP(16);
		}
		
		ThemeHelper.setCardBackground(verticallayout);
		container.addView(verticallayout, params);
		
		TextView tv;
		LinearLayout.LayoutParams params1, params2;
		
		for (final SportsStat stat : group.stats) {
			if(stat.statClassification != null && stat.statClassification.length() > 0) {
				tv = new TextView(getContext());
				ThemeHelper.setTertiaryTextColor(tv);
				tv.setPadding(Utils.getDIP(16), Utils.getDIP(16), 0,
						Utils.getDIP(16));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
				tv.setText(stat.statClassification);
				
				verticallayout.addView(tv);
			}
			
			LinearLayout stats_container = new LinearLayout(getContext());
			verticallayout.addView(stats_container, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
			tv = new TextView(getContext());
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());		
			tv.setPadding(Utils.getDIP(16), 0, 0, 0);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			ThemeHelper.setPrimaryTextColor(tv);

			switch (mLeagueInt) {
			case 4:
			case 5:
				tv.setText(BasketballPlayer.getStatAbbr(stat.key, group.usecase));
				break;

			case 3:
				tv.setText(BaseballPlayer.getStatAbbr(stat.key, group.usecase));
				break;
			case 2:
				tv.setText(HockeyPlayer.getStatAbbr(stat.key, group.usecase));
				break;
			}

			params1 = new LinearLayout.LayoutParams(
					0,
					LayoutParams.WRAP_CONTENT, 2);
			stats_container.addView(tv, params1);

			tv = new TextView(getContext());
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
			tv.setText(stat.value);
			params2 = new LinearLayout.LayoutParams(
					0,
					LayoutParams.WRAP_CONTENT, 1);
			stats_container.addView(tv, params2);
		}
		
		// add end padding
		tv = new TextView(getContext());
		verticallayout.addView(tv);
	}
	
	private void addGroupStats(Player.StatGroup group, LinearLayout container) {
		String text = group.tab;
		
		// The fixed key table replaces the group's own title. Key 0 means no heading, and any
		// unlisted key keeps group.tab.
		switch (group.key) {
		case 0:	// no tab
			text = null;
			break;
		case 402:
			text = "Rushing";
			break;
		case 401:
			text = "Passing";
			break;
		case 403:
			text = "Receiving";
			break;
		case 404:
			text = "Tackles";
			break;
		case 405:
			text = "Interceptions";
			break;
		case 406:
			text = "Kicking";
			break;
		case 407:
			text = "Field Goals";
			break;
		case 408:
			text = "Punting";
			break;
		case 409:
			text = "Kickoff Returns";
			break;
		case 410:
			text = "Punt Returns";
			break;
		case 801:
			text = "Attacking";
			break;
		case 805:
			text = "Defending";
			break;
		case 802:
			text = "Playing";
			break;
		case 803:
			text = "Goals";
			break;
		case 804:
			text = "Penalty Kicks";
			break;
		case 806:
			text = "Discipline";
			break;
		case 807:
			text = "Goalie Record";
			break;
		case 808:
			text = "Goalie Defense";
			break;
		case 809:
			text = "Goalie Penalty Kicks";
			break;
		case 810:
			text = "Goalie Discipline";
			break;
		}

		// The card is laid out vertically: an optional heading, then one horizontal row holding
		// every stat.
		LinearLayout verticallayout = new LinearLayout(getContext());
		verticallayout.setOrientation(LinearLayout.VERTICAL);

		if (text != null) {
			TextView tv = new TextView(getContext());
			ThemeHelper.setTertiaryTextColor(tv);
			tv.setPadding(Utils.getDIP(16), Utils.getDIP(16), 0,
					0);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
			tv.setText(text);

			verticallayout.addView(tv);
		}

		LinearLayout stats_container = new LinearLayout(getContext());
		stats_container.setGravity(Gravity.CENTER);
		verticallayout.addView(stats_container, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// Narrow portrait screens get 8-pixel card margins and others get 16 dip, as in
		// addCareerStats.
		if (com.handmark.data.Configuration.isPortrait()
				&& com.handmark.data.Configuration.getScreenWidth() < 500) {
			params.leftMargin = 8;
			params.rightMargin = 8;
			params.topMargin = 8;
		} else {
			params.leftMargin = Utils.getDIP(16);
			params.rightMargin = Utils.getDIP(16);
			params.topMargin = Utils.getDIP(16);
		}
		
		ThemeHelper.setCardBackground(verticallayout);
		container.addView(verticallayout, params);

		View v;
		LinearLayout.LayoutParams params1;
		TextView tv1;
		for (final SportsStat stat : group.stats) {
			v = LayoutInflater.from(getContext()).inflate(
					R.layout.profile_stat_item, null);

			params1 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params1.weight = 1;

			tv1 = (TextView) v.findViewById(R.id.name);
			tv1.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
			ThemeHelper.setSecondaryTextColor(tv1);

			// Leagues that are not listed leave the stat name empty.
			switch (mLeagueInt) {
			case 4:
				tv1.setText(BasketballPlayer.getStatAbbr(stat.key, group.usecase));
				break;
			case 0:
			case 1:
				tv1.setText(FootballPlayer.getStatAbbr(stat.key, group.usecase));
				break;

			case 3:
				tv1.setText(BaseballPlayer.getStatAbbr(stat.key, group.usecase));
				break;
			case 2:
				tv1.setText(HockeyPlayer.getStatAbbr(stat.key, group.usecase));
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
                tv1.setText(SoccerPlayer.getStatAbbr(stat.key, group.usecase));
                break;
			}

			tv1 = (TextView) v.findViewById(R.id.value);
			ThemeHelper.setPrimaryTextColor(tv1);
			// Groups with fewer than five stats get 22 sp values, because each stat shares the row
			// width equally through weight 1.
			if (group.stats.size() < 5) {
				tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			}
			tv1.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
			tv1.setText(stat.value);

			stats_container.addView(v, params1);
		}
	}

	// Lays out stats as a grid of "ABBR: value" pairs and skips keys already shown in the header
	// (mProfileStatsMap). Tablets use 4 columns in landscape and 3 in portrait; phones use 3 and
	// 2. For example, 5 stats on a phone in portrait give rows of 2, 2 and 1, and the last row is
	// padded with one empty pair.
	private void addStats(ArrayList<SportsStat> stats, LinearLayout container) {
		boolean isLandscape = com.handmark.data.Configuration.isLandscape();

		LinearLayout stats_container = new LinearLayout(getContext());
		stats_container.setOrientation(LinearLayout.VERTICAL);
		ThemeHelper.setCardBackground(stats_container);

		ImageView stroke = new ImageView(getContext());
		// The top stroke is a fixed white at alpha 51 whatever the theme, while the bottom stroke
		// uses the theme's stroke color.
		stroke.setBackgroundColor(Color.argb(51, 255, 255, 255));
		stats_container.addView(stroke, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, Utils.getDIP(1)));

		LinearLayout row_container = null;
		int stat_count = 0;
		int padding_8 = Utils.getDIP(8);
		int padding_16 = Utils.getDIP(16);
		int columns = 2;

		if (com.handmark.data.Configuration.isTabletLayout()) {
			if(isLandscape) {
				columns = 4;
			}
			else {
				columns = 3;
			}
		}
		else {
			if(isLandscape) {
				columns = 3;	
			}
			else {
				columns = 2;
			}
		}
		
		for(SportsStat stat : stats) {
			// Skipped stats do not count toward the row, so every row still holds `columns` pairs.
			if(mProfileStatsMap.containsKey(stat.key)) {
				continue;
			}
			
			if (row_container == null) {
				row_container = new LinearLayout(getContext());
				stats_container.addView(row_container,
						new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT));
				stat_count = 0;
			}

			TextView tv2 = new TextView(getContext());
			ThemeHelper.setTertiaryTextColor(tv2);
			tv2.setPadding(padding_16, padding_8, 0, padding_8);
			tv2.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());

			switch (mLeagueInt) {
			case 4:
			case 5:
			case 6:
				// Abbreviations are looked up with use case 1, and only leagues 3 to 6 get a
				// label. In other leagues the label is blank but still takes its 100-dip width.
				tv2.setText(BasketballPlayer.getStatAbbr(stat.key, 1) + ": ");
				break;
			case 3:
				tv2.setText(BaseballPlayer.getStatAbbr(stat.key, 1) + ": ");
				break;
			}

			row_container.addView(tv2, new LinearLayout.LayoutParams(Utils
					.getDIP(100), LayoutParams.WRAP_CONTENT));

			tv2 = new TextView(getContext());
			if(ThemeHelper.isDarkTheme()) {
				tv2.setTextColor(Color.WHITE);
			}
			else {
				tv2.setTextColor(Color.BLACK);
			}

			tv2.setPadding(0, padding_8, 0, padding_8);
			tv2.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
			tv2.setText(stat.value);
			row_container.addView(tv2, new LinearLayout.LayoutParams(
					0, LayoutParams.WRAP_CONTENT, 1));

			stat_count++;

			// A full row is released so the next stat starts a new row.
			if (stat_count == columns) {
				row_container = null;
			}
		}

		// add padding to last row
		if (row_container != null) {
			TextView tv2;
			// One LayoutParams object is shared by all padding views. Each empty pair has weight 1
			// and width 0, so the last row's columns line up with the full rows above.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					0, LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			int i = stat_count;
			while (i < columns) {
				tv2 = new TextView(getContext());
				row_container.addView(tv2, params);

				tv2 = new TextView(getContext());
				row_container.addView(tv2, params);

				++i;
			}
		}

		ImageView iv = new ImageView(getContext());
		ThemeHelper.setSingleStrokeBackgroundColor(iv);
		
		stats_container.addView(iv, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, Utils.getDIP(1)));

		container.addView(stats_container, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
}

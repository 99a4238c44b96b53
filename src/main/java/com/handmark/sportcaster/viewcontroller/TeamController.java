/*
 * Builds a team page: a tab strip above a view pager whose tabs (news, schedule, tweets, stats,
 * roster, transactions) depend on the team's league. onCreateBefore reads the last schedule item
 * preference as "teamid-league" and resolves the Team from the local DB cache, falling back to the
 * launching intent. It then sets the title, colors and analytics state, fills mTabs, and wires up
 * the pager and the favorite icon. TeamPagerAdapter.instantiateItem creates each page's list and
 * SwipeRefreshLayout once, keeps them in fields and starts that page's load. The schedule, stats,
 * news, roster and transactions loaders each queue a request on RunnableManager, and their
 * listeners stop the spinner and update the adapter on the UI thread. mCurTopTab is shared by page
 * selection, the search key and the overflow menu, and decides which actions they offer.
 */
package com.handmark.sportcaster.viewcontroller;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.TvViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevia.ui.standings.fragments.StandingsFragment;
import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.Joined;
import com.handmark.data.JoinedFaniumList;
import com.handmark.data.JoinedList;
import com.handmark.data.NewsCache;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.SchedulesCache;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsTeam;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.QuickActionTip;
import com.cydevia.quickaction.ThemedActionItem;
import com.handmark.server.CbsNewsRequest;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.PufiScheduleRequest;
import com.handmark.server.PufiTeamRoster;
import com.handmark.server.PufiTeamStats;
import com.handmark.server.PufiTeamTransactions;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.GameDetails;
import com.handmark.sportcaster.GameDetailsTablet;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.TeamFullSchedule;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.adapters.NewsRecyclerAdapter;
import com.handmark.sportcaster.adapters.RosterAdapter;
import com.handmark.sportcaster.adapters.ScheduleCursorAdapter;
import com.handmark.sportcaster.adapters.StatsAdapter;
import com.handmark.sportcaster.adapters.TabletTweetsAdapter;
import com.handmark.sportcaster.adapters.TimelineCursorAdapter;
import com.handmark.sportcaster.adapters.TransactionsAdapter;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.sportcaster.ui.gametracker.GameTracker;
import com.handmark.tweetcaster.NewAccountActivity;
import com.handmark.tweetcaster.NewTwitActivity;
import com.handmark.tweetcaster.data.DBCacheManager;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.TvListView;
import com.viewpagerindicator.PagerSlidingTabStrip;
import com.viewpagerindicator.TitleProvider;

import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Implements OmnitureDataProvider so the host can read the current analytics state through
 * getOmnitureData. That state object is replaced whenever a different tab is selected.
 */
public class TeamController extends BaseController implements OmnitureData.OmnitureDataProvider {
	private static final String TAG = "TeamController";

	/**
	 * Ordered tab titles, where pager position N shows mTabs.get(N). It is filled once in
	 * onCreateBefore before the adapter is attached, because getCount and getTitle read it
	 * directly.
	 */
	private ArrayList<String> mTabs = new ArrayList<>();
	/**
	 * Title of the visible tab. It starts empty rather than null because several methods call
	 * equals on it, and setPrimaryItem seeds it on the first page shown.
	 */
	private String mCurTopTab="";
	private TeamPagerAdapter mPagerAdapter;
	private LinearLayout contentview;
	private PagerSlidingTabStrip tabStrip;
	private TvViewPager viewPager;
	private ListView sched_listview;
	private ListView tweets_listview;
	private FrameLayout tweets_frame;
	private ListView transactions_listview;
	private RecyclerView news_listview;
	private ListView stats_listview;
	private ListView roster_listview;
	private FrameLayout news_frame;
	private TextView nonews_textview;
	/**
	 * Starts as the id read from preferences and is replaced by team.getID() once a Team is
	 * resolved. Every request and the favorite key use whichever value it holds by then.
	 */
	private String teamid;
	private String team_name="";
	/**
	 * True after a news response with an empty cache. While set, selecting NEWS does not start a
	 * new news analytics state.
	 */
	private boolean mNoNews=false;
	private ScheduleCursorAdapter mSchedAdapter;
	private StatsAdapter mStatsAdapter;
	private RosterAdapter mRosterAdapter;
	private TransactionsAdapter mTransactionsAdapter;
	private NewsRecyclerAdapter mNewsAdapter;
	private TimelineCursorAdapter mTweetAdapter;
	private String mLeague;
	private int mLeagueInt;
	/**
	 * ETag of the last news response that was not a 304. It is sent with the next news request, so
	 * an unchanged feed answers HTTP 304 and the current news is left untouched.
	 */
	private String mEtagNews;
	private String cbsTeamId;	//CBS team ID
	private String cbsTeamAbbr;	//CBS Abbreviation used in ticket links
	/**
	 * Stays null when neither the DB nor, for league 33, the intent extra "team" provides the
	 * team.
	 */
	private Team team = null;
	private OmnitureData omnitureData;

	public TeamController(BaseActivity act) {
		super(act);
	}

	public TeamController(BaseFragment frag) {
		super(frag);
	}
	
	@Override
	public void onCreateBefore(Bundle savedInstanceState) {
		try {
			ViewGroup frame = ((ViewGroup)mRootView);
			frame.removeAllViews();
			
			Context context = getContext();
	
			contentview = new LinearLayout(context);
			contentview.setOrientation(LinearLayout.VERTICAL);
	
			tabStrip = new PagerSlidingTabStrip(context);
			ThemeHelper.setPagerTheme(tabStrip);
			setTitleBarElevation(0.0f);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getDIP(48));
			contentview.addView(tabStrip, params);
	
			viewPager = new TvViewPager(context);
			// At most six tabs are ever added, so a limit of 6 keeps every instantiated page
			// alive. Lists therefore keep their scroll position and loaded data while the user
			// swipes between tabs.
			viewPager.setOffscreenPageLimit(6);
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			contentview.addView(viewPager, params1);
	
			frame.addView(contentview);

			if (mIsXLargeDevice)
				tabStrip.setTextSize(16);


			// The preference holds "teamid-league". For example, "42-abc" yields teamid "42" and
			// league "abc". Any value that does not split into exactly two parts skips all team
			// resolution and leaves teamid null and mLeagueInt at 0.
			String teamLeague = Preferences.getScheduleLastItem(getContext());
			if (teamLeague != null) {
				String leagueTeam[] = teamLeague.split("-");
				if (leagueTeam.length == 2) {
					teamid = leagueTeam[0];
					mLeague = leagueTeam[1];
					mLeagueInt = Constants.leagueFromCode(mLeague);

					// The id is tried first as the DB's own team id; only on a miss does the block
					// below retry it as a numeric cbs-id.
					team = DBCacheManager.instance(context).getTeam(teamid, mLeagueInt);
					if (team == null) {
						// The fallback treats the stored id as the numeric cbs-id. A non-numeric
						// id is skipped here, leaving team null for the intent fallback below.
						try {
							team = Kernel.getDBCacheManager().getTeamByCbsId(Integer.valueOf(teamid), mLeagueInt);
						} catch (NumberFormatException ex) {
							Diagnostics.w(TAG, "stored team id is not a cbs-id: " + teamid);
						}
					}
					String title_text=null;
					if (team != null) {
						// Normalizes teamid to the DB id, so a team found through the cbs-id
						// fallback is afterwards requested and favorited under its DB id.
						teamid = team.getID();

						String nickname = team.getPropertyValue("nickname");
						StringBuilder sb = new StringBuilder();
						if (mLeagueInt == 33) {
							//just show the team name
							sb.append(team.getTeamName());
							title_text = sb.toString();
						}
						else {
							String city = team.getCityName();
							sb.append(city);
							if (nickname != null && nickname.length() > 0)
								sb.append(' ').append(nickname);
							// The title can be shorter than team_name. With city "Springfield" and
							// nickname "Hawks", team_name becomes "Springfield Hawks", while the
							// title is "Springfield" for league 1 and "Springfield Hawks"
							// otherwise.
							title_text = city + ((mLeagueInt == 1) ? "" : " "+nickname);
						}
						team_name=sb.toString();

						// cbsTeamId later serves as the analytics team id, and cbsTeamAbbr is the
						// team parameter of the "Buy tickets" link.
						cbsTeamId = team.getPropertyValue("cbs-id");
						cbsTeamAbbr = team.getPropertyValue("cbs-abbreviation");

						// "sc:tco" is a hex RGB string parsed in base 16, for example "1E90FF"
						// becomes 0x1E90FF. It is passed through Utils.getColorForLine to tint the
						// title bar, search bar and tab strip. Selected tab text and the indicator
						// are set to white and other tab text to white_70.
						String tco = team.getPropertyValue("sc:tco");
						if (tco.length()!=0) {
							final int color = Utils.getColorForLine(Integer.parseInt(tco, 16));
							ViewGroup titleBar = (ViewGroup)getActivity().findViewById(R.id.titlebar_layout);
							ViewGroup searchbar = (ViewGroup)getActivity().findViewById(R.id.search_layout);
							titleBar.setBackgroundColor(color);
							searchbar.setBackgroundColor(color);
							tabStrip.setBackgroundColor(color);
							tabStrip.setTextSelectedColor(Color.WHITE);
							tabStrip.setIndicatorColor(Color.WHITE);
							tabStrip.setTextColor(getActivity().getResources().getColor(R.color.white_70));
						}
					}
					else {
						// Without a DB row, only league 33 recovers the team, from the parcelable
						// intent extra "team". Other leagues continue with team null, which also
						// leaves cbsTeamId and cbsTeamAbbr null.
						Diagnostics.w(TAG, new StringBuilder("team not defined in DB for ").append(teamLeague).toString());
						Intent intent = getIntent();
						if (intent != null) {
							if (mLeagueInt == 33) {
								team = (SportsTeam) intent.getParcelableExtra("team");
								if (team != null) {
									title_text = team.getTeamName();
									team_name = title_text;
									teamid = team.getID();
								}
							}
						}
					}
					// The title and the first analytics state are set only when both a title and
					// an id are known. Otherwise the title bar is left unchanged and omnitureData
					// stays null until a tab is selected.
					if (title_text != null && teamid != null) {
						if (mLeagueInt == 33){
							// MaxPreps logo followed by the team name
							SpannableStringBuilder title = new SpannableStringBuilder();
							int start = title.length();
							title.append("#");
							Drawable mp_logo = mActivity.getResources().getDrawable(R.drawable.maxpreps_logo);
							mp_logo.setBounds(0, 0, Utils.getDIP(68), Utils.getDIP(18));
							// The one-character "#" placeholder is covered by an ImageSpan of the
							// logo at 68x18dp. The newline then puts the team name on a second
							// line of the title.
							title.setSpan(new ImageSpan(mp_logo, "#"), start, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
							title.append("\n").append(title_text);
							setTitleText(title);
						}
						else
							setTitleText(title_text);
						// The first tracked state matches the expected first tab: "news" for
						// non-soccer leagues other than 33 when a cbs-id is known, and "schedule"
						// with the DB team id otherwise.
						if(!Constants.isSoccerLeague(mLeagueInt) && cbsTeamId != null && mLeagueInt != 33){
							omnitureData = OmnitureData.newInstance("team page - news", mLeague).setTeamId(cbsTeamId).setTeamName(team_name);
							omnitureData.trackState();
						}
						else{
							omnitureData = OmnitureData.newInstance("team page - schedule", mLeague).setTeamId(teamid).setTeamName(team_name);
							omnitureData.trackState();
						}

					}
				}
			}

			// Tab rules: NEWS for non-soccer leagues plus league 32, never for 33. TWEETS when the
			// team is unknown or hasTweets(), never for 33. STATS for every league but 33, ROSTER
			// always, and TRANSACTIONS only for pro leagues. For example, a non-pro league 33 team
			// gets just SCHEDULE and ROSTER.
			if (!Constants.isSoccerLeague(mLeagueInt) || mLeagueInt == 32){
				if (mLeagueInt != 33 )
					mTabs.add("NEWS");
			}
			mTabs.add("SCHEDULE");
			if (team == null || team.hasTweets()) {
			    if (mLeagueInt != 33 )
				 mTabs.add("TWEETS");
			}
			// This if still controls the STATS add two lines below despite the blank line between
			// them.
			if (mLeagueInt != 33 )

			    mTabs.add("STATS");
			mTabs.add("ROSTER");

			if (Constants.isProLeague(mLeagueInt))
				mTabs.add("TRANSACTIONS");
			
	        // Must run after mTabs is complete, because the adapter reports mTabs.size() as its
	        // page count. The strip is bound after the adapter so it can read the page titles.
	        mPagerAdapter = new TeamPagerAdapter();
		    viewPager.setAdapter(mPagerAdapter);
		    tabStrip.setViewPager(viewPager);
	        tabStrip.setOnPageChangeListener(new TvViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}

				@Override
				public void onPageSelected(int position) {
					// Search is offered only on TWEETS, so any page change closes it first. A new
					// analytics state object is created only when the tab title actually changes,
					// and for NEWS only while news has not come back empty.
					hideSearch();
					String tab = mPagerAdapter.getTitle(position);
					if(tab != null) {
						if (tab.equals("SCHEDULE")) {
							if(!mCurTopTab.equals(tab)) {
								omnitureData = OmnitureData.newInstance("team page - schedule", mLeague);
							}
							mCurTopTab = tab;
						} else if (tab.equals("NEWS")) {
							if(!mCurTopTab.equals(tab) && !mNoNews) {
								omnitureData = OmnitureData.newInstance("team page - news", mLeague);
							}
							mCurTopTab = tab;
						} else if (tab.equals("TWEETS")) {
							if(!mCurTopTab.equals(tab)) {
								omnitureData = OmnitureData.newInstance("team page - tweets", mLeague);
							}
							mCurTopTab = tab;
						} else if (tab.equals("STATS")) {
							if(!mCurTopTab.equals(tab)) {
								omnitureData = OmnitureData.newInstance("team page - team statistics", mLeague);
							}
							mCurTopTab = tab;
						} else if (tab.equals("ROSTER")) {
							if(!mCurTopTab.equals(tab)) {
								omnitureData = OmnitureData.newInstance("team page - roster", mLeague);
							}
							mCurTopTab = tab;
						} else if (tab.equals("TRANSACTIONS")) {
							if(!mCurTopTab.equals(tab)) {
								omnitureData = OmnitureData.newInstance("team page - transactions", mLeague);
							}
							mCurTopTab = tab;
						}if(omnitureData != null){
							omnitureData.setTeamId(cbsTeamId);
							omnitureData.setTeamName(team_name);
							omnitureData.trackState();
						}
					}
				}
	        });

			// The favorite icon is shown only when a team id is known. Its key uses the same
			// "teamid-league" shape as the preference read at the top, built after teamid has been
			// normalized.
			if (teamid!=null) {
				final String itemID = teamid+"-"+mLeague;
				final ImageView iconFav = (ImageView) enableIcon(R.id.ab_favorite, true);
				int resid = R.drawable.ic_ab_favoff;
				if (Preferences.isScheduleFavoriteItem(getContext(), itemID)) {
					resid = R.drawable.ic_ab_favon;
				}
				iconFav.setImageResource(resid);
				iconFav.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// The favorite state is re-read on every click instead of cached, so
							// the toggle stays correct if the state was changed elsewhere. For
							// league 33 the team is first written into the DB cache, which is the
							// source onCreateBefore reads first.
							if (Preferences.isScheduleFavoriteItem(getContext(), itemID)) {
								Preferences.removeScheduleFavoriteItem(v.getContext(), itemID, omnitureData);
								iconFav.setImageResource(R.drawable.ic_ab_favoff);
							} else {
								if (mLeagueInt == 33) {
									if (team == null)
										team = (SportsTeam) getIntent().getParcelableExtra("team");
									Kernel.getDBCacheManager().putTeam((SportsTeam) team, mLeagueInt);
								}
								Preferences.addScheduleFavoriteItem(getActivity(), itemID, omnitureData, true);
								iconFav.setImageResource(R.drawable.ic_ab_favon);
							}
						} catch (Exception ex) {
							Diagnostics.e(TAG, ex);
						}
					}
				});
				// A long press shows a tip describing what a tap would do, based on the current
				// favorite state.
				iconFav.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						String title = "Add to My Teams";
						if (Preferences.isScheduleFavoriteItem(getContext(), itemID)) {
							title = "Remove from My Teams";
						}
						QuickActionTip qaItem = new QuickActionTip(v, title);
						qaItem.show();
						return true;
					}
				});
			}
			
			// At this point every page list is still null because pages are built later in
			// instantiateItem. Only contentview receives a real background here.
			onThemeChanged();
		}
		catch (Exception ex) {
			Diagnostics.e(TAG, ex);
		}
	}

	@Override
	public OmnitureData getOmnitureData() {
		return omnitureData;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		try {
			if (mNewsAdapter != null)
				mNewsAdapter.onDestroy();
			
			if (mTweetAdapter != null)
				mTweetAdapter.onDestroy();
			
			if (mSchedAdapter != null)
				mSchedAdapter.onDestroy();
			
			if (mStatsAdapter != null)
				mStatsAdapter.onDestroy();
	
			if (mRosterAdapter != null)
				mRosterAdapter.onDestroy();
	
			if (mTransactionsAdapter != null)
				mTransactionsAdapter.onDestroy();
		}
		catch (Exception ex) {
			Diagnostics.e(TAG, ex);
		}
	}
	
	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		try {
			if (stats_listview!=null) {
				ListAdapter adapter = stats_listview.getAdapter();
				if (adapter instanceof HeaderViewListAdapter)
					adapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
	
				if (adapter instanceof StatsAdapter) {
					((StatsAdapter)adapter).onConfigurationChanged(newConfig);
				}
			}

			if (news_listview != null) {
				int cols = (Configuration.isLandscape() ? 2 : 1);
				if (Configuration.isTabletLayout()) {
					// News column count: phones use 2 in landscape and 1 in portrait. On tablets,
					// large layouts use 2 in portrait and 3 in landscape, and other tablet layouts
					// always use 3. The same rule is applied when the news page is created.
					cols = (Configuration.isLargeLayout()) ? (Configuration.isPortrait() ? 2 : 3) : 3;
				}
				if (cols > 1) {
					StaggeredGridLayoutManager sg = new StaggeredGridLayoutManager(cols, LinearLayoutManager.VERTICAL);
					news_listview.setLayoutManager(sg);
				} else {
					news_listview.setLayoutManager(new LinearLayoutManager(getContext()));
				}
				// The adapter is given back its own cache so it rebinds its rows under the newly
				// installed layout manager.
				NewsRecyclerAdapter adapter = (NewsRecyclerAdapter) news_listview.getAdapter();
				if(adapter != null)
					adapter.setCache(adapter.getCache());
			}

			if (tweets_listview != null)
				setTabletMargins(tweets_listview);
	
			if (mRosterAdapter!=null)
				mRosterAdapter.onConfigurationChanged(newConfig);
			
			if (mTransactionsAdapter!=null)
				mTransactionsAdapter.onConfigurationChanged(newConfig);
		}
		catch (Exception ex) {
			Diagnostics.e(TAG, ex);
		}
	}

	@Override
	public void onThemeChanged() {
		ThemeHelper.setBackgroundColor(contentview);
		ThemeHelper.setBackgroundColor(sched_listview);
		ThemeHelper.setCardBackground(stats_listview);
		ThemeHelper.setCardBackground(roster_listview);
		ThemeHelper.setBackgroundColor(transactions_listview);
		ThemeHelper.setBackgroundColor(news_listview);
		ThemeHelper.setBackgroundColor(tweets_listview);
	}

	@Override
	public void setReceiverFilters(IntentFilter intent_filter) {
		if (!hasFilterActions()) {
			Diagnostics.d(TAG, "setReceiverFilters");
			intent_filter.addAction("com.handmark.sportcaster.TWITTER_SIGNED_IN");
			intent_filter.addAction("com.handmark.sportcaster.TWITTER_SIGNED_OUT");
		}
	}

	@Override
	public void onBroadcastReceived(Context context, Intent intent) {
		if (intent != null && tweets_listview != null) {
			String action = intent.getAction();
			if (action != null && action.equals("com.handmark.sportcaster.TWITTER_SIGNED_IN")) {
				// String.valueOf turns a null teamid into the text "null" instead of passing null
				// on.
				getTimelines((SwipeRefreshLayout)tweets_listview.getParent(), String.valueOf(teamid));
			} else if (action != null && action.equals("com.handmark.sportcaster.TWITTER_SIGNED_OUT")) {
				getTimelines((SwipeRefreshLayout)tweets_listview.getParent(), String.valueOf(teamid));
			}
		}
	}
	
	@Override
	public boolean onSearchKeyPressed() {
		boolean val = false;
		if (mTweetAdapter!=null && mCurTopTab.equals("TWEETS")) {
			showSearch();
			val = true;
		}
		return val;
	}
	
	@Override
	public void onSearchFilterChanged(String filter) {
		if (mTweetAdapter!=null)
			mTweetAdapter.setFilter(filter);
	}

	@Override
	public void onAddOverflowItems(final QuickActionPopover qa) {
        qa.setRequiredDimensions(Utils.getDIP(200), 0);

        if (mCurTopTab.equals("TWEETS")) {
        	ThemedActionItem menuitem;

        	if (SportCaster.getKernel().getCurrentSession() == null) {
            	menuitem = new ThemedActionItem("Sign in");
            	qa.addActionItem(menuitem);
            	menuitem.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					try {
    	                    startActivityForResult(new Intent(v.getContext(), NewAccountActivity.class), 0);
    	                    qa.dismiss();
    	                }
    					catch (Exception ex) {
    						Diagnostics.e(TAG, ex);
    					}
    	            }
            	});
        	}
        	else {
	        	if (mTweetAdapter != null && mTweetAdapter.getCount() > 3) {
	            	menuitem = new ThemedActionItem("Search");
	            	qa.addActionItem(menuitem);
	            	menuitem.setOnClickListener(new View.OnClickListener() {
	    				@Override
	    				public void onClick(View v) {
	                        showSearch();
	                        qa.dismiss();
	                    }
	            	});
	        	}
	
            	menuitem = new ThemedActionItem("New tweet");
            	qa.addActionItem(menuitem);
            	menuitem.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View v) {
		    			Intent intent = new Intent(getContext(), NewTwitActivity.class);
		    			startActivity(intent);
                        qa.dismiss();
                    }
            	});

            	menuitem = new ThemedActionItem("Jump to top");
            	qa.addActionItem(menuitem);
            	menuitem.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View v) {
                		if (tweets_listview != null)
                			tweets_listview.setSelection(1);
                		qa.dismiss();
    				}
            	});
        	}
        }
        else {
        	if (Configuration.supportsC2DM(getContext())) {
            	ThemedActionItem menuitem = new ThemedActionItem("Manage notifications");
            	qa.addActionItem(menuitem);
            	menuitem.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View v) {
                		SettingsActivity.promptForTeamAlerts(getActivity(), null, mLeague, teamid, true);
                		qa.dismiss();
    				}
            	});
        	}

        	if (Constants.isCollegeLeague(mLeagueInt)) {
	        	// The team row supplies the conference code. The cursor is closed whether or not a
	        	// row was found, and the code is kept in a final local for the click handler to
	        	// use.
	        	Cursor conf = Kernel.getDBCacheManager().getTeamListCursor(teamid, mLeagueInt);
				if (conf != null) {
					if (conf.moveToFirst()) {
						final String comp = conf.getString(conf.getColumnIndex("conference"));
						// Teams whose conference is missing or equals "all-star-team" get no
						// standings item.
						if (comp != null && !comp.equals("all-star-team")) {
							ThemedActionItem menuitem = new ThemedActionItem("Conference standings");
			            	qa.addActionItem(menuitem);
			            	menuitem.setOnClickListener(new View.OnClickListener() {
			    				@Override
			    				public void onClick(View v) {
						    		Intent intent = new Intent(v.getContext(), FragmentActivity.class);
						    		intent.putExtra("classname", StandingsFragment.class.getName());
						    		Bundle arguments = new Bundle();
						    		arguments.putString("league", mLeague);
						    		// The conference code is resolved to an ScCode only at click
						    		// time and passed as a parcelable argument to
						    		// StandingsFragment.
						    		ScCode conference = CodesCache.getInstance().getConference(mLeague, comp);
						    		arguments.putParcelable("conference", conference);
						    		intent.putExtra("arguments", arguments);
						    		startActivity(intent);
	
						    		qa.dismiss();
			                    }
			            	});
						}
			    	}
					conf.close();
				}
        	}
        	if (Constants.isProLeague(mLeagueInt) || Constants.isCollegeLeague(mLeagueInt)) {
	        	ThemedActionItem menuitem = new ThemedActionItem("Buy tickets");
	        	qa.addActionItem(menuitem);
	        	menuitem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// The link combines the upper-cased league short name with
							// cbsTeamAbbr. A failure to start the browser is logged, and the
							// popover is dismissed in either case.
							String leagueShortName = Constants.leagueDescFromId(mLeagueInt).toUpperCase();
							String team_abbv = cbsTeamAbbr;
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ticketcity.com/cbs-redirect.aspx?league="+leagueShortName + "&team1="+team_abbv + "&utm_source=cbssportsmobile&utm_medium=partners&utm_campaign=cbsmobileapp"));
					    	v.getContext().startActivity(browserIntent);
						}
						catch (Exception ex) {
							Diagnostics.e(TAG, ex);
						}
						qa.dismiss();
					}
	        	});
        	}
        }
	}

	/**
	 * Keeps the red, green and blue channels and forces full opacity. For example, 0x00FF00
	 * becomes 0xFF00FF00. This helper is used for tweet colors, while the title bar goes through
	 * Utils.getColorForLine.
	 */
	private int getColorForLine(int tco) {
		int r = Color.red(tco);
		int g = Color.green(tco);
		int b = Color.blue(tco);
		return Color.argb(255, r, g, b);
	}

	/**
	 * Queues a schedule request for the team and, on the first call only, creates the
	 * ScheduleCursorAdapter for sched_listview. sched_listview must already exist, because its
	 * adapter is read directly. The response listener reads mSchedAdapter when the response
	 * arrives, not when the request is queued.
	 */
	private void getSchedule(final SwipeRefreshLayout refreshLayout) {
		final long start = System.currentTimeMillis();
		HttpRequestListener responseListener = new HttpRequestListener() {

			@Override
			public void onStartProgress(ServerBase ps) {
			}

			@Override
			public void onFinishedProgress(final ServerBase ps, int completionCode) {
				if (!isFinishing() && ps!=null) {
					// The elapsed time is measured from when getSchedule was called, and it is
					// logged only when INFO logging is enabled.
					final long end = System.currentTimeMillis()-start;
					if (Diagnostics.getInstance().isEnabled(Log.INFO)) 
						Diagnostics.e(TAG, "finished in " + end + "ms");
					// The callback can arrive off the UI thread, so the spinner is stopped through
					// runOnUiThread.
					showUpdateProgress(false);
					runOnUiThread(new Runnable() {
						public void run() {
							if (refreshLayout != null)
								refreshLayout.setRefreshing(false);
						}
					});

	            	PufiScheduleRequest req = (PufiScheduleRequest)ps;
	        	    if (mSchedAdapter != null) {
		               // Unlike the other loaders, there is no response-error check here: a cursor
		               // is built from whatever cache the request holds. The cursor is set in the
		               // callback thread, and only view work is posted to the UI thread.
		               Cursor cursor = SchedulesCache.getScoresCursor(req.getCache());
		        	   mSchedAdapter.setCursor(cursor);

						runOnUiThread(new Runnable() {

	            	    	@Override
							public void run() {
                                if (mSchedAdapter.getCount()==0) {
                                	if (sched_listview != null) {
                                		View emptyView = sched_listview.getEmptyView();
                                		if (emptyView instanceof TextView) {
                                			((TextView)emptyView).setText("Schedule not available");
                                		}
                                	}
    	                	     }
	                	 	    mSchedAdapter.notifyDataSetChanged();
	                            if (sched_listview != null) {
	                            	// Jumps to the adapter's starting index only while the list is
	                            	// still at the top, so a refresh does not move a list the user
	                            	// has already scrolled.
	                            	int index = sched_listview.getFirstVisiblePosition();
	                            	if (index == 0) {
	                            		sched_listview.setSelection(mSchedAdapter.getStartingIndex());
	                            	}
	                            }
	                         }
	                 });
	        	   }
	            }
			}
		};

		showUpdateProgress(true);
		RunnableManager.getInstance().pushRequest(new PufiScheduleRequest(responseListener, mLeague, teamid));

		if (sched_listview.getAdapter()==null) {
			mSchedAdapter = new ScheduleCursorAdapter(mLeague, teamid);
    	    mSchedAdapter.setListView(sched_listview);
    	}
    }

	/**
	 * Does nothing until the stats page exists. On the first call it creates a StatsAdapter
	 * attached to the list. On a failed response the spinner stops and the existing rows stay as
	 * they were.
	 */
	private void getTeamStats(final SwipeRefreshLayout refreshLayout) {
		final long start = System.currentTimeMillis();
		HttpRequestListener responseListener = new HttpRequestListener() {
			@Override
			public void onStartProgress(ServerBase ps) {
			}

			@Override
			public void onFinishedProgress(final ServerBase ps, int completionCode) {
				if (!isFinishing() && ps!=null) {
					final long end = System.currentTimeMillis()-start;
					if (Diagnostics.getInstance().isEnabled(Log.INFO)) 
						Diagnostics.e(TAG, "getTeamStats finished in " + end + "ms");
					showUpdateProgress(false);
					runOnUiThread(new Runnable() {
						public void run() {
							if (refreshLayout != null)
								refreshLayout.setRefreshing(false);
						}
					});

	            	if (ps.isResponseError()) {
	   	        	   Diagnostics.w(TAG, "getTeamStats failed");
	            	}
	            	else {
		               runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
					       // The stats list may be wrapped by a HeaderViewListAdapter, so it is
					       // unwrapped before the team's stats are pushed into the StatsAdapter.
					       ListAdapter listadapter = stats_listview.getAdapter();
					       if (listadapter instanceof HeaderViewListAdapter)
					    	   listadapter = ((HeaderViewListAdapter)listadapter).getWrappedAdapter();
					       if (listadapter instanceof StatsAdapter) {
					    	   StatsAdapter adapter = ((StatsAdapter)listadapter);
					    	   adapter.updateAvailableItems(((PufiTeamStats)ps).getTeam());
					    	   adapter.notifyDataSetChanged();
					    	   
					    	   if (adapter.getCount()==0) {
	                               	if (stats_listview != null) {
                               			View emptyView = stats_listview.getEmptyView();
                               			if (emptyView instanceof TextView) {
                               				((TextView)emptyView).setText("No stats available");
                               			}
                               		}
				    	   		}
	                         }
						}
					      });
	                 }
	            }
			}
		};
	   
		if (stats_listview!=null) {
			//Load stats
			showUpdateProgress(true);
			RunnableManager.getInstance().pushRequest(new PufiTeamStats(responseListener, mLeague, teamid));
	
			if (stats_listview.getAdapter()==null) {
	    	    mStatsAdapter = new StatsAdapter(getActivity(), null, true);
	    	    mStatsAdapter.setListView(stats_listview);
			}
	    }
	}

	/**
	 * The parameter is the news page's SwipeRefreshLayout, used both to stop the spinner and to
	 * show the list once news arrives. The request needs the DB row's "cbs-id", so a team missing
	 * from the DB gets no request and an error is logged.
	 */
	private void getTeamNews(final SwipeRefreshLayout listview) {
		final long start = System.currentTimeMillis();
		HttpRequestListener responseListener = new HttpRequestListener() {
			@Override
			public void onStartProgress(ServerBase ps) {
			}

			@Override
			public void onFinishedProgress(final ServerBase ps, int completionCode) {
				if (!isFinishing() && ps!=null) {
					final long end = System.currentTimeMillis()-start;
					if (Diagnostics.getInstance().isEnabled(Log.INFO)) 
						Diagnostics.e(TAG, "getTeamNews finished in " + end + "ms");
					showUpdateProgress(false);
					runOnUiThread(new Runnable() {
						public void run() {
							if (listview != null)
								listview.setRefreshing(false);
						}
					});

	            	if (ps.isResponseError()) {
	   	        	    Diagnostics.w(TAG, "getTeamNews failed");
	            	}
	            	else if (completionCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
	            		mEtagNews = ps.getETag();
		               runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
						    try {
	      			    		NewsCache cache = ((CbsNewsRequest)ps).getCache();
	      			            Diagnostics.i(TAG, "cache size="+cache.size());
	                        	// An empty cache replaces the "Loading..." text with a no-news
	                        	// message. A non-empty cache hides that text and reveals the
	                        	// refresh layout holding the list.
	                        	mNoNews = cache.size()==0;
	      	        	    	if (mNoNews) {
	      	        	    		if (nonews_textview != null)  {
	      	        	    			nonews_textview.setText("No recent news for "+team_name);
	      								}
	      	        	    	}
	      	        	    	else {
	      	        	    		if (nonews_textview != null) {
	      	        	    			nonews_textview.setVisibility(View.GONE);
	      	        	    			listview.setVisibility(View.VISIBLE);
	      	        	            }
	      	        	    	}
	      	        	    	Team team = DBCacheManager.instance(getContext()).getTeam(teamid, mLeagueInt);
	      		    	    	// The first response creates the adapter and attaches it to the
	      		    	    	// RecyclerView, and later responses update that same adapter in
	      		    	    	// place. The team's "cbs-id" is re-read from the DB for the list
	      		    	    	// ids each time.
	      		    	    	if (mNewsAdapter!=null) {
	      		    	    		mNewsAdapter.setTitle(team_name);
	      		    	    		mNewsAdapter.setCache(cache);
	      		    	    		mNewsAdapter.setListIds(team.getPropertyValue("cbs-id"));

	      		    	    	}
	      		    	        else {
	      		    	        	mNewsAdapter = new NewsRecyclerAdapter(cache, omnitureData);
	      		    	        	mNewsAdapter.setListIds(team.getPropertyValue("cbs-id"));
	      		    	        	mNewsAdapter.setTitle(team_name);
	      		        	    	news_listview.setAdapter(mNewsAdapter);
	      		    	    	}
	      					    } catch(Exception ex) {Diagnostics.e(TAG,ex);}
						  }
		               });
	                }
	            }
			}
		};

		if (listview != null) {
			showUpdateProgress(true);

			Team team = DBCacheManager.instance(getContext()).getTeam(teamid, mLeagueInt);
			if (team != null) {
				RunnableManager.getInstance().pushRequest(new CbsNewsRequest(responseListener, mLeague, team.getPropertyValue("cbs-id"), mEtagNews));
			}
			else
				Diagnostics.e(TAG, "Team not found, teamid=" + teamid + " league=" + mLeague);
	    }
    }

    /**
     * Does nothing until the roster page exists. On the first call it creates a RosterAdapter that
     * uses the current title text as the team label.
     */
    private void getTeamRoster(final SwipeRefreshLayout refreshLayout) {
     	final long start = System.currentTimeMillis();
     	HttpRequestListener responseListener = new HttpRequestListener() {
     		@Override
     		public void onStartProgress(ServerBase ps) {
     		}
     	
     		@Override
     		public void onFinishedProgress(final ServerBase ps, int completionCode) {
     			if (!isFinishing() && ps!=null) {
     				final long end = System.currentTimeMillis()-start;
    				if (Diagnostics.getInstance().isEnabled(Log.INFO)) 
     					Diagnostics.e(TAG, "getTeamRoster finished in " + end + "ms");
     				showUpdateProgress(false);
     				runOnUiThread(new Runnable() {
     					public void run() {
    						if (refreshLayout != null)
    							refreshLayout.setRefreshing(false);
     					}
     				});

     				if (ps.isResponseError()) {
     	   	        	   Diagnostics.w(TAG, "getTeamRoster failed");
     	            	}
     	            	else {
     					runOnUiThread(new Runnable() {

							@Override
    					    public void run () {
    					    	ArrayList<Object> items = ((PufiTeamRoster)ps).getPlayers();
    					    	// A null or empty player list leaves the existing rows alone and
    					    	// only changes the empty view's text, which becomes visible only
    					    	// when the list has no rows.
    					    	if (items != null && items.size() > 0 && mRosterAdapter != null) {
        	                    	mRosterAdapter.updateAvailableItems(items);
        	                    	mRosterAdapter.notifyDataSetChanged();
    					    	}
    					    	else if (roster_listview != null) {
                            		View emptyView = roster_listview.getEmptyView();
                            		if (emptyView instanceof TextView) {
                            			((TextView)emptyView).setText("Roster not available");
                            		}
                                }
     				        }
     				    });
     				}
     			}
     		}
     	};
     	   
     	if (roster_listview != null) {
     		//Load roster
     		showUpdateProgress(true);
         	RunnableManager.getInstance().pushRequest(new PufiTeamRoster(responseListener, mLeague, teamid));
     		
         	if (roster_listview.getAdapter()==null) {
         		Team team = DBCacheManager.instance(getContext()).getTeam(teamid, mLeagueInt);
    			// A team missing from the DB is given an empty cms id instead of null.
    			String cmsid = team != null ? team.getPropertyValue("cbs-id") : "";
	        	mRosterAdapter = new RosterAdapter(getActivity(), mLeagueInt, getTitleText(), cmsid);
	        	mRosterAdapter.setListView(roster_listview);
         	}
     	}		
    }

    /**
     * Does nothing until the transactions page exists. This page has no empty view, so an empty
     * result simply shows an empty list.
     */
    private void getTeamTransactions(final SwipeRefreshLayout refreshLayout) {
     	final long start = System.currentTimeMillis();
     	HttpRequestListener responseListener = new HttpRequestListener() {
     		@Override
     		public void onStartProgress(ServerBase ps) {
     		}
     	
     		@Override
     		public void onFinishedProgress(final ServerBase ps, int completionCode) {
     			if (!isFinishing() && ps!=null) {
     				final long end = System.currentTimeMillis()-start;
    				if (Diagnostics.getInstance().isEnabled(Log.INFO)) 
     					Diagnostics.e(TAG, "getTeamTransactions finished in " + end + "ms");
     				showUpdateProgress(false);
     				runOnUiThread(new Runnable() {
     					public void run() {
    						if (refreshLayout != null)
    							refreshLayout.setRefreshing(false);
     					}
     				});

     				if (ps.isResponseError()) {
     	   	        	   Diagnostics.w(TAG, "getTeamTransactions failed");
     	            	}
     	            	else {
     					runOnUiThread(new Runnable() {

							@Override
    					    public void run () {
    					    	if (mTransactionsAdapter != null) {
    		                    	mTransactionsAdapter.updateAvailableItems(((PufiTeamTransactions)ps).getTransactions());
    		                    	mTransactionsAdapter.notifyDataSetChanged();
    					    	}
    					    }
     					});
     				}
     			}
     		}
     	};
     	   
     	if (transactions_listview != null) {
     		//Load transactions
     		showUpdateProgress(true);
         	RunnableManager.getInstance().pushRequest(new PufiTeamTransactions(responseListener, mLeague, teamid));
     		
         	if (transactions_listview.getAdapter()==null) {
         		mTransactionsAdapter = new TransactionsAdapter(getActivity(), mLeagueInt);
         		mTransactionsAdapter.setListView(transactions_listview);
         	}
     	}
	}

	/**
	 * Pads the list on both sides. The base is 2dp, 6dp for large layouts and 8dp for xlarge, and
	 * it stays at the base in portrait. In landscape the padding becomes (width - height -
	 * 2*base)/2, which leaves the content height + 2*base wide. For example, 1280x800 with base 6
	 * gives (1280 - 800 - 12)/2 = 234, a content width of 812, and large layouts subtract another
	 * 5dp.
	 */
	private void setTabletMargins(View layout) {
		if (layout!=null) {
	        int pix_margin = Utils.getDIP(2);
	        if (Configuration.isLargeLayout())
	        	pix_margin = Utils.getDIP(6);
	       	else if (Configuration.isXLargeLayout())
	        	pix_margin = Utils.getDIP(8);
	
	        if (Configuration.isLandscape()) {
	        	pix_margin = (Configuration.getScreenWidth()-Configuration.getScreenHeight()-(pix_margin*2))/2;
	        	if (Configuration.isLargeLayout())
	          		pix_margin -= Utils.getDIP(5);
	        }
	        
	        layout.setPadding(pix_margin, 0, pix_margin, 0);
		}
	}

	/**
	 * Handles taps on schedule rows. Each row is an int[] from the adapter, where item[0] == 1
	 * marks an event whose index is item[1], and item[0] == 2 marks a full-schedule link. Any
	 * exception is logged, and nothing else happens.
	 */
	AdapterView.OnItemClickListener mOnClickSchedule = new AdapterView.OnItemClickListener() {
		@Override
	    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	    	try {
	    		if (mSchedAdapter != null) {
		    		//Adjust index for header
		    		if (parent.getAdapter() instanceof HeaderViewListAdapter)
		    			position--;
	
		    		//Get row info for selected item
		    		int[] item = (int[])mSchedAdapter.getItem(position);
		    		if (item!=null && item[0]==1) {
		    	    	// League 33 events open the event's "event-url" in a web view. An event
		    	    	// that cannot be found or has an empty url is logged and does not open
		    	    	// anything.
		    	    	if (Constants.leagueFromCode(TeamController.this.mLeague) == 33) {
		    	    		Intent intent = new Intent(TeamController.this.getContext(), WebViewActivity.class);
		    	    		SportsEvent event = mSchedAdapter.getSportsEvent(item[1]);
		        	    	if (event == null) {
		        	    		Diagnostics.e(TAG, "Clicked event was null");
		        	    	}
		        	    	else {
		        	    		String url = event.getPropertyValue("event-url");
		        	    		if (url.length() == 0) {
		        	    			Diagnostics.w(TAG, "event-url missing for "+event.getID());
		        	    		}
		        	    		else {
		    	    				intent.putExtra("url", event.getPropertyValue("event-url"));
		    	    				if (event.getParticipantCount() == 2) {
		    	    					Team team1 = (Team)event.getParticipantByPosition(0);
		    	    					Team team2 = (Team)event.getParticipantByPosition(1);
		    	    					String title = null;
		    	    					// If either participant is named "TBA", the tap is
		    	    					// silently dropped. Otherwise the title is "Away @ Home"
		    	    					// when both roles are known, for example "Eagles @ Lions",
		    	    					// and "A Vs B" when they are not.
		    	    					if (team1.getTeamName().equals("TBA") || team2.getTeamName().equals("TBA"))
		    	    						return;
										if (team1.isAwayTeam() && team2.isHomeTeam())
											title = team1.getTeamName()+" @ "+team2.getTeamName();
										else if (team1.isHomeTeam() && team2.isAwayTeam())
											title = team2.getTeamName()+" @ "+team1.getTeamName();
			    	    				else
			    	    					title = team1.getTeamName()+" Vs "+team2.getTeamName();
			    	    				intent.putExtra("title", title);
		    	    				}
		        	    			intent.putExtra("league", mLeague);
		    	    				startActivity(intent);
		        	    		}
		        	    	}
		    	    	}
		    	    	else {
				    		// Other leagues open the game screen: the tablet details screen on
				    		// tablet layouts, and on phones the tracker when
				    		// GameTracker.supportsLeague allows it, otherwise the phone details
				    		// screen. Each gets type 1, the row data and the event in a bundle.
				    		Intent intent;
				    		if (Configuration.isTabletLayout()) {
				    			intent = new Intent(getContext(), GameDetailsTablet.class);
				    		}
				    		else {
				    			if (GameTracker.supportsLeague(mLeague))
				    				intent = new Intent(v.getContext(), GameTracker.class);
				    			else
				    				intent = new Intent(getContext(), GameDetails.class);
				    		}
				    		intent.putExtra("type", 1);
				    		intent.putExtra("data", mSchedAdapter.getData(position));
		
				    		Bundle extras = new Bundle();
				    		extras.putParcelable("sportsevent", mSchedAdapter.getSportsEvent(item[1]));
				    		intent.putExtra("sportsevent", extras);
		
				    		startActivity(intent);
		    	    	}
		
			    		
		    		}
		    		else if (item!=null && item[0]==2) {
			    		Intent intent = new Intent(getContext(), TeamFullSchedule.class);
			    		// The position has already been reduced by one for the header. Any
			    		// full-schedule row other than the first after the header asks
			    		// TeamFullSchedule for the next month.
			    		if (position!=0) {
			    			intent.putExtra("next_month", true);
			    		}
			    		startActivity(intent);
		    		}
	    		}
    		}
    		catch (Exception ex) {
    			Diagnostics.e(TAG, ex);
    		}
		}
    };

    /**
     * The row view's tag carries the Player, and rows without a Player tag are ignored. This
     * listener is attached only for leagues other than 33.
     */
    AdapterView.OnItemClickListener mOnClickRoster = new AdapterView.OnItemClickListener() {
    	@Override
	    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
    		try {
    			Object data = v.getTag();
    			if (data instanceof Player) {
    				Player player = (Player)data;
    				Intent intent = new Intent(getContext(), PlayerProfile.class);
	                intent.putExtra("player_id", player.getID());
	                intent.putExtra("team-idref", teamid);
	                intent.putExtra("screen_name", player.getScreenName());
	                intent.putExtra("league", mLeague);
	                
	                Bundle extras = new Bundle();
	                extras.putParcelable("player", player);
	                intent.putExtra("player", extras);
	                
	                startActivity(intent);
	    
	    		}
    		}
    		catch (Exception ex) {
    			Diagnostics.e(TAG, ex);
    		}
    	}
    };
    
    /**
     * Reads the team's timeline sources and color from its DB row. A non-empty "team_hashtag" list
     * takes priority; otherwise "gameday_list" must split on "/" into exactly two parts, for
     * example "x/y". If neither applies, the adapter gets an empty item list.
     */
    private void getTimelines(final SwipeRefreshLayout refreshLayout, final String team) {
    	try {
    		Diagnostics.d(TAG, "getTimelines team=" + team);
		    Cursor cursor = Kernel.getDBCacheManager().getTeamListCursor(team, mLeagueInt);
		    String gameday_list = null;
		    String fanium_list = null;
		    String abbv = null;
		    String team_color = null;
		    if (cursor != null) {
		    	if (cursor.moveToFirst()) {
		    		gameday_list = cursor.getString(cursor.getColumnIndex("gameday_list"));
		    		fanium_list = cursor.getString(cursor.getColumnIndex("team_hashtag"));
		        	abbv = cursor.getString(cursor.getColumnIndex("abb"));
		        	team_color = cursor.getString(cursor.getColumnIndex("team_color"));
		    	}
		    	cursor.close();
		    }

		    ArrayList<Joined> items = new ArrayList<Joined>();
		    if (fanium_list != null && fanium_list.length() > 0) {
		    	items.add(new JoinedFaniumList(fanium_list, "Load more "+abbv+" tweets"));
		    }
		    else if (gameday_list != null && gameday_list.length() > 0) {
		    	String[] commands = gameday_list.split("/");
		    	if (commands.length == 2) {
		    		items.add(new JoinedList(commands[0],
		    					commands[1],
		    					"Load more "+abbv+" tweets"));
		    	}
		    }

			int color_code;
			// "team_color" is read as hex when it has at least six characters, for example
			// "00FF00" gives opaque green. A missing or shorter value falls back to opaque gray.
			if (team_color!=null && team_color.length()>=6) {
				color_code = getColorForLine(Integer.parseInt(team_color, 16));
			}
			else {
				// default gray
				color_code = 0xFF777777;
			}
		    
	    	// The adapter is created once, with the load listener and the league. Later calls,
	    	// such as re-instantiating the page or a sign-in broadcast, only replace its items and
	    	// colors.
	    	if (mTweetAdapter!=null) {
	    	    mTweetAdapter.setItems(items);
	    	    mTweetAdapter.setTeamColors(color_code, color_code);
	    	}
	        else {
	        		mTweetAdapter = new TabletTweetsAdapter(getActivity(), items, omnitureData);
		        	mTweetAdapter.setTeamColors(color_code, color_code);
		        	mTweetAdapter.setOnTweetLoadedListener(tweet_load_listener);
		        	mTweetAdapter.setLeague(mLeague);
					mTweetAdapter.setListView(tweets_listview);
	    	}
		} catch(Exception ex) {Diagnostics.e(TAG,ex);}
    }   

    /**
     * Bridges the tweet adapter's loading events to the shared progress indicator and the tweets
     * spinner, posting both to the UI thread. The loaded count is ignored.
     */
    TimelineCursorAdapter.OnTweetLoadedListener tweet_load_listener = new TimelineCursorAdapter.OnTweetLoadedListener() {
		
		@Override
		public void OnTweetLoaded(int count) {
		}

		@Override
		public void OnStartLoading() {
			runOnUiThread(new Runnable() {
				@Override
				public void run () {
					showUpdateProgress(true);
				}
			});
		}

		@Override
		public void OnStopLoading() {
			runOnUiThread(new Runnable() {
				@Override
				public void run () {
					if (tweets_listview != null)
						((SwipeRefreshLayout)tweets_listview.getParent()).setRefreshing(false);
					showUpdateProgress(false);
				}
			});
		}
	};

    /**
     * Only the first ad received after this controller is created scrolls the news list back to
     * position 0. Later ads leave the scroll position alone.
     */
    boolean firstAd = true;
   @Override
	public void onAfterAdReceived() {
	    if (firstAd && news_listview != null) {
	       firstAd = false;
	       news_listview.scrollToPosition(0);
	    }
    }

	/**
	 * Keys each page by its title string: instantiateItem returns the title, each page's root view
	 * is tagged with that title, and isViewFromObject compares the two. Page views live in
	 * controller fields, so a destroyed page is rebuilt from the same views without reloading most
	 * data.
	 */
	class TeamPagerAdapter extends PagerAdapter implements TitleProvider {
		/**
		 * Last position passed to setPrimaryItem, where -1 means none yet. It keeps repeated calls
		 * for the same page from doing any work.
		 */
		protected int mCurIndex = -1;
    	
    	public String getTitle(int position) {
    		// Returns null for any position outside mTabs instead of throwing.
    		return (position>=0 && position<mTabs.size()) ? mTabs.get(position) : null;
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
			boolean ret=false;
			Object data = view.getTag();
			// Untagged views, such as the empty-state TextViews added straight to the container,
			// never match any page.
			if (data != null)
				ret = data.equals(item);
			return ret;
		}

		@Override 
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			if (position != mCurIndex) {
				mCurIndex = position;
				// Seeds mCurTopTab with the first page shown, before any selection event fires.
				// Without it, search and the overflow menu would not know the starting tab.
				if (mCurTopTab.length()==0)
					mCurTopTab = getTitle(position);
			}
		}

		@Override 
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The page root is found by its title tag and detached, while its list stays in a
			// field so instantiateItem can re-add the same view.
			String name = getTitle(position);
			View view = container.findViewWithTag(name);
			if (view!=null)
				container.removeView(view);
		}

		@Override 
		public Object instantiateItem(ViewGroup container, int position) {
			View convertView=null;
			String name = getTitle(position);
			// The news frame holds the "Loading..." text and the refresh layout with the
			// RecyclerView. The text stays until the first response hides it or replaces it with
			// the no-news message.
			if (name.equals("NEWS")) {
				if (news_frame == null) {
					news_frame = new FrameLayout(getContext());
					news_frame.setTag(name);
				}
				convertView = news_frame;
				container.addView(convertView);

				if (nonews_textview == null) {
					nonews_textview =  new TextView(getContext());
					nonews_textview.setTypeface(Configuration.getProximaNovaBoldFont());
					nonews_textview.setGravity(Gravity.CENTER);
					nonews_textview.setText("Loading...");
					nonews_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
					nonews_textview.setPadding(Utils.getDIP(40), 0, Utils.getDIP(40), 0);
					news_frame.addView(nonews_textview);
					ThemeHelper.setPrimaryTextColor(nonews_textview);
					ThemeHelper.setBackgroundColor(nonews_textview);
				}

				if (news_listview == null) {
					int cols = (Configuration.isLandscape() ? 2 : 1);
					if (Configuration.isTabletLayout()) {
						cols = (Configuration.isLargeLayout()) ? (Configuration.isPortrait() ? 2 : 3) : 3;
					}
					news_listview = new RecyclerView(getContext());
					if (cols > 1) {
						news_listview.setLayoutManager(new StaggeredGridLayoutManager(cols, StaggeredGridLayoutManager.VERTICAL));
					} else {
						news_listview.setLayoutManager(new LinearLayoutManager(container.getContext()));
					}
					news_listview.setHasFixedSize(true);

					final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(container.getContext());
					refreshLayout.setColorSchemeResources(R.color.cbs_blue);
					refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
							getTeamNews(refreshLayout);
						}
					});
					refreshLayout.addView(news_listview);
					news_frame.addView(refreshLayout);
					getTeamNews(refreshLayout);
				}
			}
			else if (name.equals("TWEETS")) {
				// The tweets frame is tagged as the page root. The list inside it is tagged only
				// with R.id.listview, and its parent SwipeRefreshLayout is what the broadcast and
				// load listeners cast to.
				if (tweets_frame == null) {
					tweets_frame = new FrameLayout(getContext());
					tweets_frame.setTag(name);
				}
				convertView = tweets_frame;
				container.addView(convertView);

				if (tweets_listview==null) {
					final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(getContext());
					refreshLayout.setColorSchemeResources(R.color.cbs_blue);
					refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
							if (mTweetAdapter != null)
								mTweetAdapter.refresh();
						}
					});
					tweets_listview = new TvListView(getContext());
					tweets_listview.setId(R.id.listview);
					refreshLayout.addView(tweets_listview);
					tweets_frame.addView(refreshLayout);
					Utils.updateListViewTheme(tweets_listview, false, true, true);
					setTabletMargins(tweets_listview);
				}
				getTimelines((SwipeRefreshLayout)tweets_listview.getParent(), teamid);
				tweets_listview.setVisibility(View.VISIBLE);
			}
			else if (name.equals("SCHEDULE")) {
		    	if (sched_listview==null) {
					final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(getContext());
					refreshLayout.setColorSchemeResources(R.color.cbs_blue);
					refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
							getSchedule(refreshLayout);
						}
					});
		    		sched_listview = new TvListView(getContext());
			    	Utils.updateListViewTheme(sched_listview, false, true);
			    	sched_listview.setOnItemClickListener(mOnClickSchedule);

					// sched_listview is assigned before this call because getSchedule reads its
					// adapter. The empty view is added directly to the pager container and starts
					// hidden.
					getSchedule(refreshLayout);
            
			    	TextView empty_sched = new TextView(getContext());
                    empty_sched.setText("Loading...");
            		ThemeHelper.setPrimaryTextColor(empty_sched);
                    empty_sched.setTextSize(16);
                    empty_sched.setTypeface(Configuration.getProximaNovaRegFont());
                    empty_sched.setVisibility(View.GONE);
                    empty_sched.setGravity(Gravity.CENTER);
			    	container.addView(empty_sched, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			    	sched_listview.setEmptyView(empty_sched);

					refreshLayout.setTag(name);
					refreshLayout.addView(sched_listview);
		    	}
		    	// The page root is the SwipeRefreshLayout, found as the list's parent and tagged
		    	// with the title above.
		    	convertView = (View)sched_listview.getParent();
			    container.addView(convertView);
			}
			else if (name.equals("STATS")) {
		    	if (stats_listview==null) {
					final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(getContext());
					refreshLayout.setColorSchemeResources(R.color.cbs_blue);
					refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
							getTeamStats(refreshLayout);
						}
					});

					stats_listview = new TvListView(getContext());

			    	Utils.updateListViewTheme(stats_listview, false, false);
					ThemeHelper.setCardBackgroundColor(stats_listview);
					// stats_listview is assigned first because getTeamStats does nothing while it
					// is null.
					getTeamStats(refreshLayout);
					
					refreshLayout.setTag(name);
					refreshLayout.addView(stats_listview);
			    	final TextView empty_stats = new TextView(getContext());
                    empty_stats.setText("Loading...");
            		ThemeHelper.setPrimaryTextColor(empty_stats);
                    empty_stats.setTextSize(16);
                    empty_stats.setTypeface(Configuration.getProximaNovaRegFont());
                    empty_stats.setVisibility(View.GONE);
                    empty_stats.setGravity(Gravity.CENTER);
			    	container.addView(empty_stats, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			    	stats_listview.setEmptyView(empty_stats);
		    	}
		    	convertView = (View)stats_listview.getParent();
				container.addView(convertView);
			}
			else if (name.equals("ROSTER")) {
		    	if (roster_listview==null) {
					final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(getContext());
					refreshLayout.setColorSchemeResources(R.color.cbs_blue);
					refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
							getTeamRoster(refreshLayout);
						}
					});

					roster_listview = new TvListView(getContext());

					Utils.updateListViewTheme(roster_listview, false, false);
					ThemeHelper.setCardBackgroundColor(roster_listview);
					// League 33 rosters get no click handler, so their players do not open a
					// profile.
					if (mLeagueInt != 33)
						roster_listview.setOnItemClickListener(mOnClickRoster);
					getTeamRoster(refreshLayout);

					final TextView empty_roster = new TextView(getContext());
                    empty_roster.setText("Loading...");
            		ThemeHelper.setPrimaryTextColor(empty_roster);
                    empty_roster.setTextSize(16);
                    empty_roster.setTypeface(Configuration.getProximaNovaRegFont());
                    empty_roster.setVisibility(View.GONE);
                    empty_roster.setGravity(Gravity.CENTER);
			    	container.addView(empty_roster, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			    	roster_listview.setEmptyView(empty_roster);
			    	
					refreshLayout.setTag(name);
					refreshLayout.addView(roster_listview);
			    	
		    	}
		    	convertView = (View)roster_listview.getParent();
				container.addView(convertView);
			}
			else if (name.equals("TRANSACTIONS")) {
		    	if (transactions_listview==null) {
					final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(getContext());
					refreshLayout.setColorSchemeResources(R.color.cbs_blue);
					refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
							getTeamTransactions(refreshLayout);
						}
					});

					transactions_listview = new TvListView(getContext());
                	
		        	Utils.updateListViewTheme(transactions_listview, false, false);
		        	
					refreshLayout.setTag(name);
					ThemeHelper.setBackgroundColor(transactions_listview);

					// The request is queued before the list is placed in its refresh layout. The
					// page root is still found through the list's parent below.
					getTeamTransactions(refreshLayout);
					refreshLayout.addView(transactions_listview);
		    	}
		    	convertView = (View)transactions_listview.getParent();
				container.addView(convertView);
			}

			// The title doubles as the page key compared in isViewFromObject.
			return name;
		}
    }
}

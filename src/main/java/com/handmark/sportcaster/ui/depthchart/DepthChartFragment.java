/*
 * Shows one team's depth chart as swipeable pages, one RecyclerView per tab, with the set of tabs
 * chosen by league. On view creation it restores the team id, name and league from the arguments.
 * It then loads any locally cached chart so pages can fill at once, colors the title bar and tab
 * strip from the team record, and wires up the pager and pull-to-refresh. Each resume or pull
 * starts a server request, whose listener replaces the shared mCache and pushes it into the
 * current page and its neighbours. Pages read mCache when they are built, so a page created later
 * gets whatever cache is current then.
 */
package com.handmark.sportcaster.ui.depthchart;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.TvViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Constants;
import com.handmark.data.RunnableManager;
import com.handmark.data.sports.DepthChartTeamCache;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.PrimpyDepthChart;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.viewpagerindicator.PagerSlidingTabStrip;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;

public class DepthChartFragment extends BaseFragment
{
	public static final String ARG_TEAM_NAME = "team-name";
	public static final String ARG_TEAM_ID = "team-id";
	public static final String ARG_LEAGUE = "league";
	
	public static final String OFFENSE_TAB_CODE = "offense";
	public static final String DEFENSE_TAB_CODE = "defense";
	public static final String SPECIAL_TEAMS_TAB_CODE = "special";
	public static final String PITCHERS_TAB_CODE = "pitchers";
	public static final String FIELDERS_TAB_CODE = "fielders";
	public static final String ALL_TAB_CODE = "all";
	
	private static final String TAG = "DepthChartFragment";
	
	/**
	 * Built once in onCreateView before the pager adapter is attached, because the adapter reads
	 * it for page count, titles and tab codes.
	 */
	private ArrayList<Tab> mTabs;
	private DepthChartPagerAdapter mPagerAdapter;
	/**
	 * Shared by the fragment and every page adapter, and replaced wholesale by the request's cache
	 * after a successful fetch.
	 */
	private DepthChartTeamCache mCache;
	private String mTeamName;
	private String mTeamId;
	private String league;
	private int leagueInt;
	private TvViewPager viewPager;
	private SwipeRefreshLayout refreshLayout;

	@Override
	public void onCreate(Bundle b)
	{
		super.onCreate(b);

		// Only a saved-state bundle is read here; onCreateView runs later and overwrites these
		// fields from the arguments when they exist, so the arguments win.
		if (b != null)
		{
			Diagnostics.w(TAG, "created w/ non null bundle " + b);
			mTeamName = b.getString(ARG_TEAM_NAME);
			league = b.getString(ARG_LEAGUE);
			mTeamId = b.getString(ARG_TEAM_ID);
			leagueInt = Constants.leagueFromCode(league);
		}

	}

	@Override
	public void onResume()
	{
		Diagnostics.d(TAG, "onResume() ");
		super.onResume();
		// Refetches on every resume so returning to the screen refreshes the chart; getDepthChart
		// only logs when no team id is known.
		getDepthChart();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		outState.putString(ARG_LEAGUE, league);
		outState.putString(ARG_TEAM_ID, mTeamId);
		outState.putString(ARG_TEAM_NAME, mTeamName);
		super.onSaveInstanceState(outState);
	}

	@Override
	public String getFragmentName()
	{
		return TAG;
	}

	@Override
	public OmnitureData getOmnitureData()
	{
		// Null until onCreateView has built the adapter, and the adapter's data stays null until a
		// page first becomes primary.
		return mPagerAdapter != null ? mPagerAdapter.omnitureData : null;
	}

	@Override
	public String TAG()
	{
		return TAG;
	}
	
	@Override
	protected String onSetAdPlacementId()
	{
		return Constants.leagueDescFromId(leagueInt);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		Diagnostics.v(TAG, "onCreateView");
		
		//restore info from arguments
		Bundle args = getArguments();
		if(args != null)
		{
			mTeamId = args.getString(ARG_TEAM_ID);
			mTeamName = args.getString(ARG_TEAM_NAME);
			league = args.getString(ARG_LEAGUE);
			// A missing league code keeps the previous leagueInt, which is Java's default 0 if
			// nothing set it.
			if(league != null)
			{
				leagueInt = Constants.leagueFromCode(league);
			}
		}
		
		theView = inflater.inflate(R.layout.simple_paged_fragment, container, false);

		layoutFragment(theView);
		setTitlebarText(mTeamName);
		hideTitlebarSpinner();
		enableOverflow(false);
		
		final int NO_COLOR_SPECIFIED = 0;
		int teamColor = NO_COLOR_SPECIFIED;

		// The stored chart is loaded before any request so pages can show data before the network
		// reply arrives.
		mCache = DepthChartTeamCache.getTempInstance(mTeamId);
		mCache.LoadFromCache();

		mTabs = getTabs();

		Team team = Kernel.getDBCacheManager().getTeamByCbsId(Utils.ParseInteger(mTeamId), leagueInt);
		if (team != null)
		{
			//this gets the team color
			String color = team.getPropertyValue("sc:tco");
			// The property is parsed as hexadecimal, so "1A2B3C" gives 1715004 (0x1A2B3C), which
			// Utils.getColorForLine then maps to the color used for the title bar and tabs.
			if (color.length() != 0)
			{
				teamColor = Utils.getColorForLine(Integer.parseInt(color, 16));
				ViewGroup titleBar = (ViewGroup) getActivity().findViewById(R.id.titlebar_layout);
				titleBar.setBackgroundColor(teamColor);
			}
		}
		PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) theView.findViewById(R.id.tabstrip);
		
		//if we have more than one tab, style the tabs with the theme and team colors.
		//if we have one tab only, hide the tabs
		if(mTabs.size() > 1)
		{
			ThemeHelper.setPagerTheme(tabStrip);
			setTitleBarElevation(0);
			// teamColor stays 0 when there is no team or no color property, and then the themed
			// tab colors are kept.
			if(teamColor != NO_COLOR_SPECIFIED)
			{
				tabStrip.setBackgroundColor(teamColor);
				tabStrip.setIndicatorColor(Color.WHITE);				
			}
		}
		else
		{
			// With a single tab the strip is hidden, and the title bar gets an elevation of 4
			// because no strip sits under it.
			setTitleBarElevation(4.0F);
			tabStrip.setVisibility(View.GONE);
		}
		
		mPagerAdapter = new DepthChartPagerAdapter();

		viewPager = (TvViewPager) theView.findViewById(R.id.view_pager);
		viewPager.setAdapter(mPagerAdapter);

		refreshLayout = (SwipeRefreshLayout) theView.findViewById(R.id.refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.cbs_blue);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				refreshLayout.setRefreshing(true);
				getDepthChart();
			}
		});
		if (tabStrip != null) {		
			tabStrip.setViewPager(viewPager);		
		}		
		// With no cached team yet, the spinner is shown until the first response; post queues the
		// call on the layout's message queue instead of running it immediately.
		if (mCache.getTeam() == null && refreshLayout != null) {		
			refreshLayout.post(new Runnable() {		
				@Override		
				public void run() {		
					refreshLayout.setRefreshing(true);		
				}		
			});		
		}
		
		ThemeHelper.setCardBackgroundColor(theView);

		if (savedInstanceState != null)
		{
			Diagnostics.v(TAG, "onCreateView got savedBundle " + savedInstanceState);
		}
		return theView;
	}

	@Override
	public void onDestroyView()
	{
		// Detaching the adapter lets the pager drop its pages; onCreateView builds a new adapter
		// next time.
		if (viewPager != null)
			viewPager.setAdapter(null);
		super.onDestroyView();
	}

	public ArrayList<Tab> getTabs()
	{
		// List order is page order, so indices from the pager map straight to these tabs.
		ArrayList<Tab> tabs = new ArrayList<>();
		// football leagues (0 and 1); only league 0 gets defense and special teams
		if(leagueInt == 0 || leagueInt == 1)
		{
			tabs.add(new Tab("OFFENSE", OFFENSE_TAB_CODE));
			if(leagueInt == 0)
			{
				tabs.add(new Tab("DEFENSE", DEFENSE_TAB_CODE));
				tabs.add(new Tab("SPECIAL TEAMS", SPECIAL_TEAMS_TAB_CODE));
			}
		}
		// baseball
		else if(leagueInt == 3)
		{
			tabs.add(new Tab("FIELDERS", FIELDERS_TAB_CODE));
			tabs.add(new Tab("PITCHERS", PITCHERS_TAB_CODE));
		}
		else
		{
			// Every other league gets one tab with an empty label, which hides the tab strip
			// because mTabs has size 1.
			tabs.add(new Tab("", ALL_TAB_CODE));
		}
		return tabs;
	}

	@Override
	protected void onClickBack(View v)
	{
		finish();
	}

	private void doUpdateDepthChart()
	{
		Diagnostics.d(TAG, "doUpdateDepthChart()");
		if (mCache != null && mCache.getTeam() != null)
		{
			if (viewPager != null)
			{
				// Refreshes the visible page and the ones on either side, the pages a ViewPager
				// keeps alive with its default offscreen limit; pages built later read the new
				// mCache themselves.
				int curIndex = viewPager.getCurrentItem();
				updateGuideAdapter(curIndex);
				updateGuideAdapter(curIndex - 1);
				updateGuideAdapter(curIndex + 1);
			}
		}
	}

	private void updateGuideAdapter(int position)
	{
		// Pages are found by their tab-label tag; out-of-range neighbours get a null title from
		// getTitle, and the instanceof check skips anything that is not a list page.
		View view = viewPager.findViewWithTag(mPagerAdapter.getTitle(position));
		if(view instanceof RecyclerView)
		{
			RecyclerView listView = (RecyclerView) view;
			RecyclerView.Adapter adapter = listView.getAdapter();
			if (adapter instanceof DepthChartItemsAdapter)
			{
				((DepthChartItemsAdapter)adapter).setCache(mCache);
			}	
		}
	}

	private class Tab
	{
		String label;
		String code;

		Tab(String displayLabel, String code)
		{
			label = displayLabel;
			this.code = code;
		}
	}

	/**
	 * Pages are keyed by tab label: instantiateItem returns the label and tags the new list with
	 * it, and isViewFromObject and destroyItem match on that tag, which works because labels
	 * within one tab list differ.
	 */
	class DepthChartPagerAdapter extends PagerAdapter implements TitleProvider
	{
		OmnitureData omnitureData;

		/**
		 * Starts at -1 so the first page shown always fires tracking.
		 */
		protected int mCurIndex = -1;

		@Override
		public String getTitle(int position)
		{
			return position >= 0 && position < mTabs.size() ? mTabs.get(position).label : null;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return getTitle(position);
		}

		@Override
		public int getCount()
		{
			return mTabs.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o)
		{
			Object tag = view.getTag();
			return tag != null && tag.equals(o);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object)
		{
			// The pager calls this repeatedly for the same page, so the index check limits
			// tracking to real page changes.
			if (position != mCurIndex)
			{
				mCurIndex = position;

				omnitureData = OmnitureData.newInstance("team page - depth chart", league);
				omnitureData.setTeamId(mTeamId);
				omnitureData.setTeamName(mTeamName);
				omnitureData.trackState();
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			String name = getTitle(position);
			View view = container.findViewWithTag(name);
			if (view != null)
				container.removeView(view);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			Tab tab = mTabs.get(position);
			String title = getTitle(position);
			
			RecyclerView recyclerView = new RecyclerView(container.getContext());
			// Each page's adapter gets the mCache that is current at creation, plus the tab code
			// that picks its position list.
			recyclerView.setAdapter(new DepthChartItemsAdapter(mCache, league, tab.code));
			recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
			container.addView(recyclerView);
			recyclerView.setTag(title);

			return title;
		}
	}

	/**
	 * fires off request to the server to get depth chart
	 */
	private void getDepthChart()
	{
		if(TextUtils.isEmpty(mTeamId))
		{
			Diagnostics.e(TAG, "teamId is empty or null!");
		}
		else
		{
			final long start = System.currentTimeMillis();
			HttpRequestListener listener = new HttpRequestListener()
			{
				@Override
				public void onStartProgress(ServerBase ps)
				{
					//do nothing
				}
				@Override
				public void onFinishedProgress(final ServerBase ps, int completionCode)
				{
	
					// The spinner is cleared on every completion, including errors and the early
					// return below.
					if (refreshLayout != null) {
						refreshLayout.post(new Runnable() {
							@Override
							public void run() {
								refreshLayout.setRefreshing(false);
							}
						});
					}
					
					long end = System.currentTimeMillis() - start;
					// Timing is logged only when diagnostics level 4 is enabled.
					if (Diagnostics.getInstance().isEnabled(4))
					{
						Diagnostics.e(TAG(), "finished in " + end + "ms");
					}
	
					showUpdateProgress(false);
					// 304: nothing changed on the server
					if (completionCode == 304 || getActivity() == null || getActivity().isFinishing())
						return;
	
					if (ps != null)
					{
						// The UI update is handed to SportCaster.postRunnable and wrapped in
						// try/catch, so a failed cast or view lookup is only logged.
						SportCaster.postRunnable(new Runnable()
						{
							@Override
							public void run()
							{
								try
								{
									TextView message = null;
									View view = getView();
									if (view != null)
									{
										message = (TextView) getView().findViewById(R.id.no_data_message);
									}
									if (!ps.isResponseError())
									{
										// The cast relies on ps being the PrimpyDepthChart request
										// pushed at the end of this method.
										PrimpyDepthChart req = (PrimpyDepthChart) ps;
										mCache = req.getCache();
	
										// If the message view is missing, the new cache is stored
										// but not pushed to the pages.
										if (message != null)
										{
											if (mCache.getTeam() != null)
											{
												doUpdateDepthChart();
												message.setVisibility(View.GONE);
	
											}
											else
											{
												message.setVisibility(View.VISIBLE);
												message.setText("No depth chart available");
	
											}
										}
									}
									else
									{
										if (message != null)
										{
											// Offline gives "No depth chart available. Network not
											// connected."; otherwise any server response text is
											// appended after ". ".
											StringBuilder sb = new StringBuilder("No depth chart available");
											if(!Utils.isNetworkConnected())
											{
												sb.append(". Network not connected.");
											}											
											else if(!TextUtils.isEmpty(ps.getResponeString()))
											{
												sb.append(". ").append(ps.getResponeString());
											}
												
											message.setText(sb.toString());
											message.setVisibility(View.VISIBLE);		
										}
									}
								}
								catch (Exception e)
								{
									Diagnostics.e(TAG, e);
								}
							}
						});
					}
				}
			};
			// Progress is shown before the request is queued, and the listener hides it when the
			// request finishes.
			showUpdateProgress(true);
			RunnableManager.getInstance().pushRequest(new PrimpyDepthChart(listener, mTeamId));
		}
	}

}

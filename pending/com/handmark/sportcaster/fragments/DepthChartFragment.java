/*
 * Shows a team's depth chart as pager pages, one per position tab from
 * `DepthTeam.getTabs(leagueint)`. `layoutFragment` builds the pager once per view. It loads the
 * cached chart, tints the title bar and tab strip with the team colour, and attaches the inner
 * pager adapter. It also shows "Loading..." if the cache is empty. `onResume` and the refresh
 * button run a `CbsDepthChart` request on a new thread. Its completion is posted to the UI thread,
 * where it replaces `mCache` and pushes the new cache into the list adapters of the current page
 * and its neighbours. Pages are matched to views by a tag equal to the tab name.
 */
package com.handmark.sportcaster.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.TvViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ScCode;
import com.handmark.data.sports.DepthChartCache;
import com.handmark.data.sports.DepthTeam;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.handmark.server.CbsDepthChart;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.sportcaster.adapters.DepthChartItemsAdapter;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.TvListView;
import com.viewpagerindicator.PagerSlidingTabStrip;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;

public class DepthChartFragment extends BaseFragment {
	private final static String TAG = "DepthChartFragment";
	private ScCode code;
	private String league;
	private int leagueint;
    private ArrayList<ScCode> mTabs; 
    private depthchartPagerAdapter mPagerAdapter;
    private PagerSlidingTabStrip tabStrip;
    private TvViewPager viewPager;
    private LinearLayout contentview;
	private DepthChartCache mCache;
	
	private String mTeamName;
	
	/**
	 * Arguments use the key "codeitem" for the code; `leagueint` is derived only when a league is
	 * given.
	 */
	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		mTeamName = args.getString("team-name");
		code = args.getParcelable("codeitem");
		league = args.getString("league");
		if (league != null)
			leagueint = Constants.leagueFromCode(league);
	}
	
	
	@Override
	public void onCreate(Bundle bundle) {
		Diagnostics.d(TAG, "onCreate() " + code);
		super.onCreate(bundle);
		
		// Saved state stores the code under "code", not "codeitem"; `leagueint` is recomputed from
		// the saved league.
		if (bundle != null) {
			// restore the state saved in onSaveInstanceState
			Diagnostics.w(TAG, "created w/ non null bundle " + bundle);
			mTeamName = bundle.getString("team-name");
			league = bundle.getString("league");
			leagueint = Constants.leagueFromCode(league);
			code = bundle.getParcelable("code");
		}
	}

	@Override
	public void onResume() {
		Diagnostics.d(TAG, "onResume() " + code);
		super.onResume();
		// Every resume starts a fresh network request, even when cached data is already shown.
		getDepthChart();
	}
	
	@Override 
	public void onSaveInstanceState(Bundle outState) {
		outState.putParcelable("code", code);
		outState.putString("league", league);
		outState.putString("team-name", mTeamName);
	    super.onSaveInstanceState(outState);
	}

	
	@Override 
	public String getFragmentName() {
		return "DepthChartFragment";
	}

	@Override
	public OmnitureData getOmnitureData() {
		// Null until `layoutFragment` creates the adapter, and the adapter's value stays null
		// until the first page is selected.
		return mPagerAdapter != null ? mPagerAdapter.omnitureData : null;
	}


	@Override
	public String TAG() {
		return TAG;
	}
	
	@Override
	protected String onSetAdPlacementId() {
		return Constants.leagueDescFromId(leagueint);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Diagnostics.v(TAG, "onCreateView " + code);
		
		theView = inflater.inflate(R.layout.simple_list_fragment, container, false);
		layoutFragment(theView);
		ThemeHelper.setCardBackgroundColor(theView);
		
		if (savedInstanceState != null) {
			Diagnostics.v(TAG, "onCreateView got savedBundle " + savedInstanceState);
		}
		return theView;
	}
	
	@Override
	public void onDestroyView() {
		Diagnostics.d(TAG, "onDestroyView() " + code);
		// Detaching the adapter and clearing `contentview` makes `layoutFragment` rebuild the
		// pager for the next view instead of reusing the old one.
		if (viewPager != null)
			viewPager.setAdapter(null);
		viewPager = null;
		tabStrip = null;
		contentview = null;
		super.onDestroyView();
	}
	
	@Override
	protected void layoutFragment(final View screen)
	{
		if (screen != null) {
			super.layoutFragment(screen);

			// `code` must be set by now, through arguments or saved state.
			setTitlebarText(code.getName());
			hideTitlebarSpinner();
		    
			enableOverflow(false);
		    
		    // The pager and tabs are built once per view. Later calls only redo the title bar.
		    if (contentview == null) {
		    
				Context context = screen.getContext();
				
				FrameLayout view_frame = (FrameLayout) screen.findViewById(R.id.view_frame);
				contentview = new LinearLayout(context);
				contentview.setOrientation(LinearLayout.VERTICAL);
				
				// The cached chart is loaded on this thread, so pages have data before the network
				// answers.
				mCache = DepthChartCache.getTempInstance(league);
				mCache.LoadFromCache();
				mTabs = DepthTeam.getTabs(leagueint);
				
				int bcolor = 0;
				Team team = Kernel.getDBCacheManager().getTeamByCbsId(Utils.ParseInteger(code.getCode()), leagueint);
				if (team != null) {
					String color = team.getPropertyValue("sc:tco");
					// The "sc:tco" property is parsed as hex, so "ff0000" becomes 0xFF0000 before
					// `getColorForLine`. An empty value leaves `bcolor` at 0, and 0 means the
					// default colours are kept.
					if (color.length() != 0) {
						bcolor = Utils.getColorForLine(Integer.parseInt(color, 16));
						ViewGroup titleBar = (ViewGroup) getActivity().findViewById(R.id.titlebar_layout);
						titleBar.setBackgroundColor(bcolor);
					}
				}
				
				// The tab strip exists only when there is more than one tab; with a single tab the
				// pager is shown alone.
				if (mTabs.size() > 1) {
					tabStrip = new PagerSlidingTabStrip(context);
					ThemeHelper.setPagerTheme(tabStrip);
					// Zero elevation lets the strip sit flush under the title bar.
					this.setTitleBarElevation(0f);
									
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getDIP(48));
					contentview.addView(tabStrip, params);
					if (bcolor != 0)
						tabStrip.setBackgroundColor(bcolor);
					tabStrip.setTextSelectedColor(Color.WHITE);
					tabStrip.setIndicatorColor(Color.WHITE);
					tabStrip.setTextColor(getActivity().getResources().getColor(R.color.white_70));
				}
				
				mPagerAdapter = new depthchartPagerAdapter();
				
				// need pager view and set its adapter
				viewPager = new TvViewPager(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				contentview.addView(viewPager, params);
				viewPager.setAdapter(mPagerAdapter);
				
				// Bound after the pager has its adapter, so the strip can read the tab titles.
				if (tabStrip != null)
					tabStrip.setViewPager(viewPager);
			
				view_frame.addView(contentview);
			
				// The message is hidden or replaced by the request callback once a response
				// arrives.
				if (mCache.size() == 0) {
					TextView tv = (TextView) screen.findViewById(R.id.no_data_message);
					if (tv != null) {
						ThemeHelper.setPrimaryTextColor(tv);
						tv.setTypeface(Configuration.getProximaNovaBoldFont());
						tv.setText("Loading...");
						tv.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}
	
	@Override 
	protected void onAddOverflowItems(QuickActionPopover qa) {
		// none for now
	}
	
	@Override
	protected void onClickRefresh(View v) {
		getDepthChart();
	}

	@Override
	protected void onClickBack(View v) {
		finish();
	}


	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		if (Configuration.isTabletLayout()) {		
			setTabletMargins(contentview);
		}
		
	}
	

	private void setTabletMargins(View v) {
		if (v != null) {
			// Example at density 1, large layout, landscape 1280×800: the base is 36, so the
			// padding is (1280 − 800 − 72) / 2 = 204 px. The xlarge branch is reached only for
			// layouts that are not large.
			int hPadding = Utils.getDIP(16);
			if(Configuration.isLargeLayout()) {
				hPadding = Utils.getDIP(36);
			}
			if (Configuration.isLandscape()) {
				if(Configuration.isLargeLayout())
					hPadding =	(Configuration.getScreenWidth() - Configuration.getScreenHeight() - (hPadding * 2)) / 2;
				else if(Configuration.isXLargeLayout())
					hPadding = Utils.getDIP(45);
			}
				
			v.setPadding(hPadding, 0, hPadding, 0);
		}
	}

	private void doUpdateDepthChart() {
		Diagnostics.d(TAG, "doUpdateDepthChart()");
		// `viewPager` is null after the view is destroyed, so late callbacks do nothing.
		if (mCache != null && mCache.size() > 0 && viewPager != null) {
			int curIndex = viewPager.getCurrentItem();
			updateGuideAdapter(curIndex);
			updateGuideAdapter(curIndex - 1);
			updateGuideAdapter(curIndex + 1);
		}
	}

	private void updateGuideAdapter(int position) {
		// Neighbour positions may fall off either end; the `instanceof` check skips anything that
		// is not a list view.
		View v = viewPager.findViewWithTag(mPagerAdapter.getTitle(position));
		if (v instanceof TvListView) {
			TvListView listview = (TvListView) v;
			ListAdapter adapter = listview.getAdapter();
			// With header views, the list wraps the real adapter, so it is unwrapped before the
			// cast.
			if (adapter instanceof HeaderViewListAdapter)
				adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();

			DepthChartItemsAdapter sAdapter = (DepthChartItemsAdapter) adapter;
			sAdapter.setCache(mCache);
		}
	}

	private void getDepthChart() {
		final long start = System.currentTimeMillis();
		HttpRequestListener listener = new HttpRequestListener() {

			@Override
			public void onStartProgress(ServerBase ps) {
				// do nothing
			}

			@Override
			public void onFinishedProgress(final ServerBase ps, int completionCode) {
				if (getActivity() == null || getActivity().isFinishing() || ps == null)
					return;

				long end = System.currentTimeMillis() - start;
				if (Diagnostics.getInstance().isEnabled(4))
					Diagnostics.e(TAG(), "finished in " + end + "ms");

				// The progress indicator is hidden for every completion, whether it succeeded or
				// failed.
				showUpdateProgress(false);
				SportCaster.postRunnable(new Runnable() {
					public void run() {
						try {
							// On an error response the old cache and message stay as they are.
							if (!ps.isResponseError()) {
								CbsDepthChart req = (CbsDepthChart) ps;
								mCache = req.getCache();
								if (getView() != null) {
									TextView tv = (TextView) getView().findViewById(R.id.no_data_message);
									if (mCache.size() > 0) {
										doUpdateDepthChart();
										if (tv != null)
											tv.setVisibility(View.GONE);
									} else if (tv != null) {
										// The request succeeded but returned no entries, so the
										// loading text is replaced rather than hidden.
										tv.setText("No depth chart available");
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
		showUpdateProgress(true);

		// A new thread and request are created on every call.
		Thread t = new Thread(new CbsDepthChart(listener, league));
		t.start();
	}

	class depthchartPagerAdapter extends PagerAdapter implements TitleProvider {
	    protected int mCurIndex = -1;		// current page position; -1 == none selected yet
	    OmnitureData omnitureData;
	    
	    public depthchartPagerAdapter() {
	    }

		@Override
		public String getTitle(int position) {
			return position >= 0 && position < mTabs.size() ?
					mTabs.get(position).getName() : null;
		}
		
		 // PagerAdapter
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
			Object o = view.getTag();
			// `instantiateItem` returns the tab title, so a view belongs to a page when its tag
			// equals that title.
			return o != null ? o.equals(item) : false;
		}
		
	    // track the page view whenever the selected page changes
		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			// The pager calls this repeatedly for the same page; analytics are sent only when the
			// selected position actually changes.
			if (position != mCurIndex) {
				// the page actually changed
				mCurIndex = position;
				omnitureData = OmnitureData.newInstance("team page - depth chart", league);
		    	omnitureData.setTeamId(code.getCode());
		    	omnitureData.setTeamName(mTeamName);
		    	omnitureData.trackState();
			}
		}

	    // PagerAdapter
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// remove view
			String tag = getTitle(position);
			
			// get the listview and tell it to cleanup
			View v = container.findViewWithTag(tag);
			// The adapter's `onDestroy` runs before the view is removed, so it can release its
			// resources.
			if ((v != null) && (v instanceof TvListView)) {
				TvListView lstvwx = (TvListView) v;
				ListAdapter adapterx = lstvwx.getAdapter();

				if (adapterx instanceof HeaderViewListAdapter)
					adapterx = ((HeaderViewListAdapter)adapterx).getWrappedAdapter();

				if (adapterx instanceof AbsBaseAdapter)
					((AbsBaseAdapter) adapterx).onDestroy();	
			}		

			if (v != null) {
				container.removeView(v);
			}
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Assumes `position` lies within `mTabs`; `getCount` bounds it.
			ScCode cat = mTabs.get(position);
			String tag = getTitle(position);
			
			DepthChartItemsAdapter adapter = null;
			
			TvListView listview = getNewListView(container.getContext());
			if (listview != null) {
				// Each page's adapter gets the team code and its tab code, and shares `mCache`
				// until `updateGuideAdapter` hands it a new one.
				adapter = new DepthChartItemsAdapter(mCache, code.getCode(), cat.getCode());
				adapter.setListView(listview);

				container.addView(listview);
				// The tag must match the returned object for `isViewFromObject` to pair them.
				listview.setTag(tag);
			}
			
			// When list creation failed, the tag is returned anyway; with no tagged view added, no
			// view matches it.
			return tag;
		}
		
		protected TvListView getNewListView(Context context) {
			TvListView listView;
			try {
				listView = new TvListView(context);
				Utils.updateListViewTheme(listView, false, false);
			} catch (OutOfMemoryError ignore) {
				SportcasterApp.tryMemoryRecovery();
				listView = null;
				ignore.printStackTrace();
			}
			return listView;
		}

	}
}

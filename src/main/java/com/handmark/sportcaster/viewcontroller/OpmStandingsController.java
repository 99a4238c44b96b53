/*
 * Loads a league's standings on a background thread and shows them either as one list with
 * per-period header columns or, for survivor leagues, as two pager tabs of survivors and
 * eliminated teams. onCreateBefore inflates and looks up the views, then refresh starts
 * OpmStandingsRequest. On the UI thread its listener stores the result in standingsBody and calls
 * displayStandings, which chooses the layout. isLoading stops a second request from starting while
 * one is pending. The inner pager adapter reads mTabs and standingsBody from the controller when
 * it builds each page.
 */
package com.handmark.sportcaster.viewcontroller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.TvViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydevia.fantasy.OpmStandingsBody;
import com.cydevia.fantasy.OpmStandingsRequest;
import com.handmark.app.SportcasterApp;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.OpmStandingsHeaderItem;
import com.handmark.sportcaster.adapters.OpmStandingsItemsUtils;
import com.handmark.sportcaster.adapters.OpmStandingsRecyclerAdapter;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.viewpagerindicator.PagerSlidingTabStrip;
import com.viewpagerindicator.TitleProvider;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class OpmStandingsController extends BaseController implements OmnitureData.OmnitureDataProvider {

	static final String TAG = "OpmStandingsController";

	public static final String ACTION_STANDINGS_LOADED = "standingsLoaded";

	// Tabs constants...
	public static final int STANDINGS_SECTION = 0;
	public static final int SURVIVOR_SECTION = 1;
	public static final int ELIMINATED_SECTION = 2;
	
	/**
	 * Tab titles, also used as view tags and page keys in SurvivorPagerAdapter.
	 */
	public static final String SURVIVOR_STR = "SURVIVOR"; 
	public static final String ELIMINATED_STR = "ELIMINATED"; 


	/**
	 * Set before the request thread starts and cleared when its result reaches the UI thread. If
	 * the activity is finishing, the result is dropped and this stays true.
	 */
	private boolean isLoading = false;
	
	// Data section...
	private String mLeagueId;
	private String mTeamId;
	
	private OpmStandingsBody standingsBody;

	/**
	 * Holds the single-list adapter or the survivor tab's adapter, whichever was created last.
	 * getPeriod and onThemeChanged read only this one, not recyclerAdapter2.
	 */
	private OpmStandingsRecyclerAdapter recyclerAdapter;
	
	// View section...
	private View content_layout;
	
	private View opm_standings_fragment;
    
	private ProgressBar progressBar;
	
	private TextView no_standings_text;

	private SurvivorPagerAdapter mPagerAdapter;

	private OmnitureData omnitureData;

    private View tabstrip_layout;

    private PagerSlidingTabStrip tabstrip;

    private TvViewPager view_pager;
    private boolean mIsSurvivor;
    private LinearLayout values_container_header;
    
    // Tabs section...
	private String mCurTopTab = "";
	private ArrayList<String> mTabs = new ArrayList<String>();
    
	/**
	 * Starts each display pass as true, and each branch that shows content sets it back to false.
	 */
	private boolean noStadings;
	
	private RecyclerView recycler_view;
	private OpmStandingsRecyclerAdapter recyclerAdapter2;
	
	// 
	// Constructor...
	// 
	public OpmStandingsController(BaseActivity activity, String league_id, String team_id) {
		super(activity);

		mLeagueId = league_id;
		mTeamId = team_id;
	}
	
	
	/**
	 * Returns null until an adapter has been created.
	 */
	public String getPeriod()
	{
		return recyclerAdapter != null ? recyclerAdapter.mPeriod : null;
	}
	

	@Override
	public void onCreateBefore(Bundle savedInstanceState) {
		
		// The layout is only built for a FrameLayout root; otherwise the view fields stay null.
		if (mRootView instanceof FrameLayout) {
		
			FrameLayout frame = (FrameLayout) mRootView;
			frame.removeAllViews();
			View view = LayoutInflater.from(frame.getContext()).inflate(R.layout.opm_standings_fragment, null);
			frame.addView(view);
			
			opm_standings_fragment = findViewById(R.id.opm_standings_fragment);
			
			progressBar = (ProgressBar) findViewById(R.id.progress);
			
			tabstrip_layout = findViewById(R.id.tabstrip_layout);
			tabstrip = (PagerSlidingTabStrip) findViewById(R.id.tabstrip);
			ThemeHelper.setPagerTheme(tabstrip);
			view_pager = (TvViewPager) findViewById(R.id.view_pager);
			
			content_layout = findViewById(R.id.content_layout);
			
			
			values_container_header = (LinearLayout) findViewById(R.id.values_container_header);
			
			no_standings_text = (TextView) findViewById(R.id.no_standings_text);
			
			recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
			recycler_view.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

			//
			onThemeChanged();
			// The theme is applied first while no adapter exists, and refresh needs progressBar to
			// be found already.
			refresh();
			onTrackState();
			
		}
	}

	
	@Override
	public OmnitureData getOmnitureData() {
		return omnitureData;
	}

	private void onTrackState() {
		if(omnitureData == null) {
			omnitureData = OmnitureData.newInstance("opm standings", null);
		}
		omnitureData.trackState();
	}

	
	@Override
	public void onThemeChanged() {
		
		// Set appropriate background color...
		ThemeHelper.setBackgroundColor(opm_standings_fragment);
		
		ThemeHelper.setTertiaryTextColor(no_standings_text);
		
		
		// These changes demand adapter calls that repaints rows in order to change colors...
		if(recyclerAdapter != null)
			recyclerAdapter.notifyDataSetChanged();
	}

	
	public void refresh() {
		try{
			
			getStandings();
			
		} catch(Exception e){
			Diagnostics.e(TAG, e);
		}
	}
	
	public String TAG() {
		return TAG;
	};

	/**
	 * Returns at once while a request is still pending, so a repeated refresh cannot start a
	 * second thread.
	 */
	private void getStandings() throws UnsupportedEncodingException {
		
		if (isLoading)
			return;
		
		HttpRequestListener picksListener = new HttpRequestListener() {
			public void onStartProgress(ServerBase request) {
			}
			public void onFinishedProgress(ServerBase request,
					int iCompleteMode) {
				if (null != mActivity) {
					if (mActivity.isFinishing() == true)
						return;
				}
					mActivity.runOnUiThread(new Runnable() {
						public void run() {
							if (progressBar != null)
							progressBar.setVisibility(View.GONE);
							isLoading = false;
							SportcasterApp.getAppContext().sendBroadcast(new Intent(ACTION_STANDINGS_LOADED));
				            standingsBody = ((OpmStandingsRequest)request).getStandings();
				            displayStandings();
						}
					});
			}
		};
		isLoading = true;
		progressBar.setVisibility(View.VISIBLE);
		Thread uithread = new Thread(new OpmStandingsRequest(picksListener, mLeagueId));
		uithread.start();
	}
	

	private void displayStandings()
	{
		try
		{
			// Any path that shows no content ends in the empty-standings text below.
			noStadings = true;
			
			if ((standingsBody != null)&&(standingsBody.standings != null))
			{
				mIsSurvivor = Utils.isTrue(standingsBody.rules.isSurvivor);
				
				if (mIsSurvivor)
				{
					tabstrip_layout.setVisibility(View.VISIBLE);
					view_pager.setVisibility(View.VISIBLE);
					
					setTitleBarElevation(0.0f);  // Disable Elevation for tabs only version...
					
					// Tabstrip...
					mTabs.clear();
					mTabs.add(SURVIVOR_STR);
					mTabs.add(ELIMINATED_STR);

					mPagerAdapter = new SurvivorPagerAdapter();
					
					view_pager.setAdapter(mPagerAdapter);
					
					tabstrip.setViewPager(view_pager);
					
					noStadings = false;
				}
				else
				{
					// In a non-survivor league, a standings object that reports no standings
					// leaves noStadings true.
					if (standingsBody.standings.isNoStandings() == false)
					{
						content_layout.setVisibility(View.VISIBLE);

						int period = 0;
						
						// A null or empty period stays 0. A non-numeric period throws, and the
						// outer catch logs it after content_layout has already been made visible.
						if(!TextUtils.isEmpty(standingsBody.period))
							period = Integer.parseInt(standingsBody.period);
						
						// A period of 3 is passed to generateItems, and each item it returns
						// becomes one header TextView. A period of 0 leaves the header as it was.
						if (period > 0)
						{
							ArrayList<OpmStandingsHeaderItem> headerItems = OpmStandingsHeaderItem.generateItems(period);
							
							fillHeaderItems(headerItems);

						}			
						
						recyclerAdapter = new OpmStandingsRecyclerAdapter(standingsBody, mTeamId, STANDINGS_SECTION);
						recycler_view.setAdapter(recyclerAdapter); 

						noStadings = false;
					}
					
				}
			}
		
			if (noStadings)
			{
				content_layout.setVisibility(View.GONE);
				no_standings_text.setVisibility(View.VISIBLE);
			}
			
		}
		catch(Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}
	

	/**
	 * Replaces the header row with one TextView per item, each with the value-column layout
	 * params. A null or empty list, or a missing container, leaves the header untouched.
	 */
	private void fillHeaderItems(
			ArrayList<OpmStandingsHeaderItem> headerItems) {
		
		if (Utils.isEmpty(headerItems) || (values_container_header == null))
			return;
			
		values_container_header.removeAllViews();
			
		for (OpmStandingsHeaderItem headerItem : headerItems)
		{
			TextView textView = OpmStandingsItemsUtils.getHeaderItemTextView(getActivity(), headerItem.mTitle);
			LinearLayout.LayoutParams ll = OpmStandingsItemsUtils.getValueItemLayoutParams(getActivity());
			values_container_header.addView(textView, ll);
		}
		
	}

	
	/**
	 * Pages are keyed by their tab title: instantiateItem returns the title, the page view is
	 * tagged with it, and isViewFromObject and destroyItem match on that tag.
	 */
	class SurvivorPagerAdapter extends PagerAdapter implements TitleProvider
	{
		/**
		 * Starting at -1 makes the first setPrimaryItem call count as a change.
		 */
		protected int mCurIndex = -1;
		
		
		@Override
		public String getTitle(int position)
		{
			// Returns null for positions outside the tab list.
			return (position >= 0 && position < mTabs.size()) ? mTabs.get(position) : null;			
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
		public boolean isViewFromObject(View view, Object item) 
		{
			Object o = view.getTag();
			// Views without a tag never match a page key.
			return o != null ? o.equals(item) : false;
		}
		
		
		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object o) 
		{
			if (position != mCurIndex) 
			{
				mCurIndex = position;
				
				if (mCurTopTab.length() == 0) mCurTopTab = getTitle(position);
			}
		}
	
	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) 
	    {
	    	String name = getTitle(position);
	        View view = container.findViewWithTag(name);
	        
	        if (view != null) 
	        {
	        	container.removeView(view);
	        }
	    }
	    
		@Override
	    public Object instantiateItem(ViewGroup container, int position) 
		{
			// Both tabs inflate the same layout. The survivor tab hides the filter label, and the
			// eliminated tab labels it "SURVIVED UNTIL".
			String tab = getTitle(position);
            
			if (tab.equals(SURVIVOR_STR))
			{
				View view = LayoutInflater.from(mActivity).inflate(R.layout.opm_standings_content_layout, container, false);
				
				TextView filter_value = (TextView) view.findViewById(R.id.filter_value);
				filter_value.setVisibility(View.GONE);
				
				// Populate it with recycler view...
		     	RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		        
		     	recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
		     	
		     	// Building this page replaces the controller's recyclerAdapter, so getPeriod and
		     	// theme changes then follow the survivor list.
		     	recyclerAdapter =  new OpmStandingsRecyclerAdapter(standingsBody, mTeamId, SURVIVOR_SECTION);
		     	recyclerView.setAdapter(recyclerAdapter);
				
				
		     	view.setTag(tab);
		     	
	        	container.addView(view);
			}
			else if (tab.equals(ELIMINATED_STR))
			{
				View view = LayoutInflater.from(mActivity).inflate(R.layout.opm_standings_content_layout, container, false);
				
				TextView filter_value = (TextView) view.findViewById(R.id.filter_value);
				filter_value.setText("SURVIVED UNTIL");
				
				// Populate it with recycler view...
		     	RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		        
		     	recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
		     	
		     	recyclerAdapter2 = new OpmStandingsRecyclerAdapter(standingsBody, mTeamId, ELIMINATED_SECTION);
		     	recyclerView.setAdapter(recyclerAdapter2);
				
				
		     	view.setTag(tab);
		     	
	        	container.addView(view);
			}
	        
			// The title string is returned as the page key, matching the tag set on the view.
			return tab;
		}
	
	}


}

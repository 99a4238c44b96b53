/*
 * Requests standings for one pager page and, on success, loads the result into that page's list.
 * getStandings shows the fragment's progress indicator and queues a CbsStandingsRequest through
 * RunnableManager. The listener logs the elapsed time, stops the progress indicator, then posts
 * the UI work through SportCaster.postRunnable. That posted work ends a pending swipe refresh and,
 * under the shared lock, rebuilds the page list's adapter from the request cache. If the page has
 * no list yet and the cache is non-empty, it creates the page instead. destroyContext clears the
 * fragment so later responses are ignored.
 */
package com.cydevia.ui.standings.adapters.helpers.pufi;

import android.support.v4.view.TvViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Adapter;
import android.widget.ListView;

import com.cydevia.api.standings.CbsStandingsRequest;
import com.cydevia.ui.standings.adapters.LeagueStandingsListAdapter;
import com.cydevia.ui.standings.adapters.LeagueStandingsPagerAdapter;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;

public class PufiPagerAdapterHelper {
	private final LeagueStandingsPagerAdapter mPagerAdapter;
	private BaseFragment mFragment;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * Lock supplied by the caller and held while a page's list is updated from a response, so
	 * other holders of the same lock wait for that update.
	 */
	private final Object mCsLock;
	
	public PufiPagerAdapterHelper(BaseFragment fragment, LeagueStandingsPagerAdapter adapter, Object lock) {
		mFragment = fragment;
		mPagerAdapter = adapter;
		mCsLock = lock;
	}
	
	/**
	 * After this call, responses that arrive later return early from onFinishedProgress without
	 * touching progress, refresh or lists.
	 */
	public void destroyContext() {
		mFragment = null;
	}

	/**
	 * The layout is cleared after the next successful-type response, so it must be set again
	 * before each refresh that should be stopped.
	 */
	public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
		mSwipeRefreshLayout = refreshLayout;
	}
	
	/**
	 * Get the standings for the list view
	 */
	public void getStandings(ScCode code, int position, TvViewPager container, String csLeagueChar) {
		// A null code sends no request and leaves the progress indicator unchanged.
		if (code == null) return;
		
		if (mFragment != null) {
			mFragment.showUpdateProgress(true);
		}
		
		// The current time is captured here so the listener can report how long the request took.
		RunnableManager.getInstance().pushRequest(new CbsStandingsRequest(getStandingsListener(System.currentTimeMillis(), position, container), csLeagueChar, code.getCode()));
	}
	
	private HttpRequestListener getStandingsListener(final long start, final int position, final TvViewPager container) {
		return new HttpRequestListener() {
			
			@Override
			public void onStartProgress(ServerBase server) {
			}
			
			@Override
			public void onFinishedProgress(final ServerBase server, int completionCode) {
				if (mFragment == null) return;
				// Responses after destroyContext, or while the activity is finishing, are dropped
				// before any progress or refresh change.
				if ((mFragment.getActivity() != null) && (mFragment.getActivity().isFinishing())) return;
				
	        	long time = (System.currentTimeMillis() - start);
	        	// The timing is logged only when this diagnostics setting is enabled.
	        	if (Diagnostics.getInstance().isEnabled(4)) {
					Diagnostics.e(mPagerAdapter.TAG(), "finished in " + time + "ms");
	        	}
	        	
	        	mFragment.showUpdateProgress(false);
	        	
	        	// The refresh and list changes run in a posted Runnable, not directly inside this
	        	// callback.
	        	SportCaster.postRunnable(new Runnable() {
					
					@Override
					public void run() {
						if (server instanceof CbsStandingsRequest) {
							CbsStandingsRequest req = (CbsStandingsRequest)server;
							if (mSwipeRefreshLayout != null) {
								mSwipeRefreshLayout.setRefreshing(false);
								// Nulled so this layout is stopped only once; a later request
								// stops a refresh only if setRefreshLayout is called again.
								mSwipeRefreshLayout = null;
							}
							
							if (!server.isResponseError()) {
								synchronized(mCsLock) {
									if (container != null) {
										// The page's list is looked up by a tag equal to the title
										// of the page at this position.
										ListView list = mPagerAdapter.getListViewFromTag(mPagerAdapter.getTitle(position));
										if (list != null) {
											Adapter a = list.getAdapter();
											if (a instanceof LeagueStandingsListAdapter) {
												((LeagueStandingsListAdapter)a).buildAdapterFromCache(req.getCache());
											}
										} else if (req.getCache().size() > 0) {
											if (list != null) {
												container.removeView(list);
											}
											// With no list for this page, the page is created with
											// the fetched cache and the pager is told its data
											// changed.
											mPagerAdapter.instantiateItem(container, position, req.getCache());
											mPagerAdapter.notifyDataSetChanged();
										}
									}
								}
							}
						}                                		
	            	}
				});
	        }
	    };
	}

}

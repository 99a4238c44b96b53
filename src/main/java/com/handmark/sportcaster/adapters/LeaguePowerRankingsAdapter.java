/*
 * Shows a league's power rankings as pager pages and keeps them current. The constructor chooses
 * the pages from the screen layout, loads the stored cache on a worker thread, posts a page update
 * if that cache has items, and then asks the server for fresh rankings. instantiateItem builds
 * each page from mCache. A page is a rankings list, a news detail of the league's first ranking
 * item, or both side by side; when none can be built yet, page 0 shows a "Loading..." text. Every
 * page view is tagged with its title so later updates can find it. The network listener stops the
 * progress indicators, swaps in the new cache under csLock and rebuilds the pages on the UI
 * thread.
 */
package com.handmark.sportcaster.adapters;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.NewsItem;
import com.handmark.data.PowerRankingsCache;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.server.CbsPowerRankings;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.viewcontroller.NewsDetailController;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;

public class LeaguePowerRankingsAdapter extends AbsLeaguePagerAdapter {
	
	private final static String TAG = "LeaguePowerRankingsAdapter";
	
	/**
	 * Replaced as a whole, first by the temp instance loaded from storage and then by the cache of
	 * each successful response; page builders read whichever object is current.
	 */
	private PowerRankingsCache mCache;
	
	private boolean bUpdateRunning = false;
	
	/**
	 * Kept from onDoRefresh so the response handler can stop that spinner; it is cleared once
	 * stopped.
	 */
	private SwipeRefreshLayout mRefreshView;
	/**
	 * The one news-detail controller behind a full-story or combined page; building another such
	 * page overwrites it, and destroy or an xlarge configuration change stops and destroys it.
	 */
	NewsDetailController mViewController;
	
	public LeaguePowerRankingsAdapter(BaseFragment fragment, String league) {
		super(fragment, league);
		// Xlarge portrait gets a single rankings page and xlarge landscape a single combined page;
		// other layouts get two pages, rankings then full story.
		if (Configuration.isXLargeLayout()) {
			if (Configuration.isPortrait())
				mItems.add(new ScCode("RANKINGS", "rankings"));
			else
				mItems.add(new ScCode("RANKINGS", "combined"));
		} else {
			mItems.add(new ScCode("RANKINGS", "rankings"));
			mItems.add(new ScCode("FULL STORY", "fullstory"));
		}
		
		// Loading the stored cache happens off the UI thread; a non-empty result is shown at once
		// through a posted doUpdateRankings, and fresh data is requested either way.
		Thread thd = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The lock is held while the field is swapped and filled, so UI code that
					// takes csLock waits for a fully loaded cache.
					synchronized(csLock)
					{
						mCache = PowerRankingsCache.getTempInstance();
						mCache.LoadFromCache();
					}
					
					if (mCache.size() > 0) {
						SportCaster.postRunnable(new Runnable() {

							@Override
							public void run() {
								synchronized(csLock)
								{
									doUpdateRankings();
								}
							}
						});
					}
					getRankings();
				} 
				catch(Exception ex) {
					// An exception here also skips getRankings, so no network request starts from
					// the constructor.
					Diagnostics.e(  TAG, ex);				
				}		
			}	
		});
		thd.start();
	}
	

	@Override
	public String TAG() {
		return TAG;
	}


	@Override
	public void onDestroy() {
		if (mViewController != null) {
			// The controller is stopped before it is destroyed, the same order used on
			// configuration changes.
			mViewController.onStop();
			mViewController.onDestroy();
			mViewController = null;	
		}
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		// On xlarge the page set depends on orientation, so the page is rebuilt: the controller is
		// torn down, the old view tagged "RANKINGS" is removed, the single item is replaced for
		// the new orientation and page 0 is created again.
		if (Configuration.isXLargeLayout()) {			
			if (mViewController != null) {
				mViewController.onStop();
				mViewController.onDestroy();
				mViewController = null;
			}
			if (mContainer != null) {
				View sview = mContainer.findViewWithTag("RANKINGS");
				if (sview != null) 
					mContainer.removeView(sview);
				mItems.clear();
				if (Configuration.isPortrait())
					mItems.add(new ScCode("RANKINGS", "rankings"));
				else
					mItems.add(new ScCode("RANKINGS", "combined"));
				instantiateItem(mContainer, 0);
				notifyDataSetChanged();
			}
		} else {
			// Other layouts keep their pages; only the controller is told, and the padding of the
			// current page and its two neighbours is recomputed.
			if (mViewController != null)
				mViewController.onConfigurationChanged(newConfig);
			onApplyOnConfigurationChanged(mCurIndex);
			onApplyOnConfigurationChanged(mCurIndex - 1);
			onApplyOnConfigurationChanged(mCurIndex + 1);
		}
	}
	
	@Override
	protected void onThemeChanged() {
		onApplyOnThemeChanged(mCurIndex);
		onApplyOnThemeChanged(mCurIndex - 1);
		onApplyOnThemeChanged(mCurIndex + 1);
	}


	@Override
	protected void onPageChanged() {
		// A new tracking state is created for every page change, with the league as context.
		omnitureData = OmnitureData.newInstance("power rankings", mLeague);
		omnitureData.trackState();
	}


	@Override
	public void refresh() {
		getRankings();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {	
		String title = null;
		
		// A negative position builds nothing and returns a null title.
		if (position >= 0) {
			
			title = getTitle(position);
			TextView tv;
			
			if (position >= 0 && position < mItems.size()) {
				// A view already tagged with this title is reused; if it holds a rankings list,
				// the list only receives the current cache.
				ListView lv = getListViewFromTag(container, title);
				if (lv != null)
				{
					Adapter adp = lv.getAdapter();
					if (adp instanceof PowerRankingsAdapter)  { 
						PowerRankingsAdapter sAdp = (PowerRankingsAdapter) adp;
						sAdp.setCache(mCache, mLeague);
					}
					return title;
				}	
				
				// With no cache yet, no page is built and the code falls through to the loading
				// placeholder.
				if (mCache != null) {
					if (lv != null)
					    container.removeView(lv);
					
					ScCode item = mItems.get(position);
					if (item.getCode().equals("rankings")) {
						// add power rankings 						
						PowerRankingsAdapter adp = new PowerRankingsAdapter(mCache, mLeague);
	                    ListView lst = getNewListView(false, false);
	                    if (lst != null) {
	                        // The list's parent view carries the tag and is added to the
	                        // container, not the list itself.
	                        adp.setListView(lst);
	                        
	                    	View parent = (View)lst.getParent();
	                    	parent.setTag(title);
	                        container.addView(parent);

	                        setTabletMargins(lst);
	                        return title;
	                    }
					} else if (item.getCode().equals("fullstory")) {
						// The full story uses the first league item; an empty list leaves only the
						// placeholder path.
						ArrayList<SportsObject> listObj = mCache.getItemsForLeague(mLeague);
						SportsObject obj = null;
						if (listObj.size() > 0) {
							obj = listObj.get(0);
						}
						
						if (obj != null) {
							// news detail
				            String id = "contentid://" + obj.getID();						
							FrameLayout view = new FrameLayout(activity);
							NewsItem item2 = new NewsItem(obj.getID());
							item2.setArticleText(obj.getPropertyValue("text"));
							item2.setProperty("HeadLine", obj.getPropertyValue("title"));
							item2.setProperty("ByLine", obj.getPropertyValue("byline"));
							
							ScCode item5 = new ScCode();
							item5.setProperty("list", id);
														
							// onCreateBefore must run before onCreateAfter, and both after the
							// root view and news item are set.
							mViewController = new NewsDetailController(fragment, item5);
							mViewController.disableTracking();
							mViewController.setRootView(view);
							mViewController.setNewsItem(item2);
							mViewController.setNoTitlebarIcons();
							mViewController.onCreateBefore(null);
							mViewController.onCreateAfter(null);
							
							container.addView(view);
							view.setTag(title);

							return title;
						}				
					} else if (item.getCode().equals("combined")) {
						ArrayList<SportsObject> listObj = mCache.getItemsForLeague(mLeague);
						SportsObject obj = null;
						if (listObj.size() > 0) {
							obj = listObj.get(0);
						}
						
						if (obj != null) {
							
							LinearLayout linearLayout = new LinearLayout(activity);
							
							// NEWS DETAIL
				            String id = "contentid://" + obj.getID();						
							FrameLayout view = new FrameLayout(activity);
							NewsItem item2 = new NewsItem(obj.getID());
							item2.setArticleText(obj.getPropertyValue("text"));
							item2.setProperty("HeadLine", obj.getPropertyValue("title"));
							item2.setProperty("ByLine", obj.getPropertyValue("byline"));
							
							ScCode item5 = new ScCode();
							item5.setProperty("list", id);
														
							mViewController = new NewsDetailController(fragment, item5);
							mViewController.setRootView(view);
							mViewController.setNewsItem(item2);
							mViewController.setNoTitlebarIcons();
							mViewController.setNoMargins();
							mViewController.onCreateBefore(null);
							mViewController.onCreateAfter(null);
							
							// The content view exists only after the onCreate calls, so its
							// margins and card background are set here.
							View rootView = view.findViewById(R.id.content_layout);
							
							FrameLayout.LayoutParams sparam = (FrameLayout.LayoutParams) rootView.getLayoutParams();
							sparam.topMargin = Utils.getDIP(20);
							sparam.bottomMargin = Utils.getDIP(20);
							ThemeHelper.setCardBackground(rootView);

							// Width 0 with weight 1 gives each half an equal share; margins of
							// 16/8 and 8/16 dp give 16 dp at both edges and a 16 dp gutter in the
							// middle.
							LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);	
							param.leftMargin = Utils.getDIP(16);
							param.rightMargin = Utils.getDIP(8);
							linearLayout.addView(view, param);
							
							// POWER RANKINGS
							PowerRankingsAdapter adp = new PowerRankingsAdapter(mCache, mLeague);
		                    ListView lst = getNewListView(false, false);
		                    // If no list can be made, the combined page holds only the news half.
		                    if (lst != null) {
		                        adp.setListView(lst);
		                        
		                        param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
		    					param.leftMargin = Utils.getDIP(8);
		    					param.rightMargin = Utils.getDIP(16);		                        
		                        linearLayout.addView((View)lst.getParent(), param);
 		                    }
		                    
							container.addView(linearLayout);
							linearLayout.setTag(title);

							return title;
						}
					} 
				}
			}
			
			// Only position 0 gets a placeholder; other positions add no view but still return
			// their title.
			if (activity != null) {
				if (position == 0) {
					String msg = "Loading...";
					tv = new TextView(activity);
					tv.setGravity(Gravity.CENTER);
					tv.setTypeface(Configuration.getProximaNovaBoldFont());
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
					tv.setText(msg);
					tv.setTag(title);
					ThemeHelper.setPrimaryTextColor(tv);
					container.addView(tv);
				}				
			}
		}
		
		return title;
	}	
	
	/**
	 * Runs only once there is a non-empty cache and a container; it refreshes the current page and
	 * both neighbours, then notifies the pager.
	 */
	private void doUpdateRankings() {
		Diagnostics.d(TAG, "doUpdateRankings()");
		if (mCache != null && mCache.size() > 0 && mContainer != null) {
			updateRankingsAdapter(mCurIndex);
			updateRankingsAdapter(mCurIndex - 1);
			updateRankingsAdapter(mCurIndex + 1);
			notifyDataSetChanged();
		}
	}

	private void updateRankingsAdapter(int position) {
		synchronized(csLock)
		{
			Diagnostics.d(TAG, "updateLeadersAdapter, position=" + position);
			if (mContainer != null) {
				// A page with a list gets the new cache; otherwise any view that is not a
				// FrameLayout, such as the loading text, is removed and the page built again. A
				// FrameLayout full-story page is left as it is.
				View tv = mContainer.findViewWithTag(getTitle(position));
				ListView listView = getListViewFromTag(getTitle(position));
				if (listView != null) {
					Adapter adapter = listView.getAdapter();
					PowerRankingsAdapter sAdapter = (PowerRankingsAdapter) adapter;
					sAdapter.setCache(mCache, mLeague);
				}	
				else if (!(tv instanceof FrameLayout)) {
					if (tv != null)
						mContainer.removeView(tv);
					instantiateItem(mContainer, position);
				}
			}
		}
	}
	
	/**
	 * A full-story page only needs the controller; a combined page also re-applies the card
	 * background to its content view; the placeholder text is recoloured.
	 */
	private void onApplyOnThemeChanged(int position) {
		synchronized(csLock)
		{
			if (mContainer != null) {
				View vv = mContainer.findViewWithTag(getTitle(position));
				if (vv instanceof FrameLayout) {
					if (mViewController != null)
						mViewController.onThemeChanged();
				} else	if (vv instanceof LinearLayout) {
					if (mViewController != null)
						mViewController.onThemeChanged();
					View rootView = vv.findViewById(R.id.content_layout);
					ThemeHelper.setCardBackground(rootView);
				} else if (vv instanceof TextView) {
					TextView tv = (TextView) vv;
					ThemeHelper.setPrimaryTextColor(tv);
				}
			}
		}
	}	
	
	private void onApplyOnConfigurationChanged(int position) {
		synchronized(csLock)
		{
			if (mContainer != null) {
				setTabletMargins(mContainer.findViewWithTag(getTitle(position)));
			}
		}
	}	
	
	/**
	 * Only SwipeRefreshLayout views are padded. Base is 16 dp, 36 dp on large and 45 dp on xlarge.
	 * In landscape it becomes (width - height - 2*margin)/2, less 20 dp on large or 40 dp on
	 * normal. If getDIP(36) gave 54 and getDIP(20) gave 30, a 1280x800 large screen yields
	 * (1280-800-108)/2 = 186, less 30 = 156 px on each side.
	 */
	private void setTabletMargins(View view) {
		if (view instanceof SwipeRefreshLayout) {
			
			int margin = Utils.getDIP(16);
			if (Configuration.isXLargeLayout())
				margin = Utils.getDIP(45);
			else if (Configuration.isLargeLayout())
				margin = Utils.getDIP(36);
			if (Configuration.isLandscape()) {
				margin = (Configuration.getScreenWidth() - Configuration.getScreenHeight() - (margin * 2)) / 2;
				if (!Configuration.isXLargeLayout()) {
					if (Configuration.isLargeLayout())
						margin -= Utils.getDIP(20);
					else
						margin -= Utils.getDIP(40);
				}
			}
			view.setPadding(margin, 0, margin, 0);
		}
	}

	@Override
	protected void onDoRefresh(SwipeRefreshLayout refreshView, int index) {
		mRefreshView = refreshView;
		getRankings();

	}
	private void getRankings() {
		// Only one request at a time. The flag is set before the request is queued and cleared when
		// a response arrives while the fragment is still attached.
		if (bUpdateRunning) {
			Diagnostics.w(TAG, "getRankings(), bUpdateRunning=true");
		} else {
			// Start time for the elapsed-time log written when diagnostics level 4 is enabled.
			final long start = System.currentTimeMillis();
			HttpRequestListener listener = new HttpRequestListener() {

				@Override
				public void onStartProgress(ServerBase ps) {
				}

				@Override
				public void onFinishedProgress(final ServerBase ps, int completionCode) {
					// No UI work is done for an activity that is finishing.
					if(activity != null && activity.isFinishing())
					{
						return;
					}

					long end = System.currentTimeMillis() - start;
					if (Diagnostics.getInstance().isEnabled(4)) {
						Diagnostics.e(TAG(), "finished in " + end + "ms");
					}
					// All response handling, including clearing the busy flag, happens only while
					// the fragment is set.
					if(fragment != null){
						fragment.showUpdateProgress(false);

						bUpdateRunning = false;
						// The swipe spinner is stopped on the UI thread whatever the response
						// code.
						SportCaster.postRunnable(new Runnable() {

							@Override
							public void run() {
								if (mRefreshView != null) {
									mRefreshView.setRefreshing(false);
									mRefreshView = null;
								}
							}
						});

						// On 200 the listener's request is cast to the CbsPowerRankings queued
						// below; its cache is swapped in under csLock on the UI thread before the
						// pages update.
						if (ps.getResponseCode() == 200)
						{					
							SportCaster.postRunnable(new Runnable() {

								@Override
								public void run() {
									synchronized(csLock)
									{
										mCache = ((CbsPowerRankings) ps).getCache();
										doUpdateRankings();
									}
								}
							});
						}
						else {
							// An error text is shown only if nothing is cached and the current
							// page is still the placeholder; a 304 (HTTP Not Modified) leaves
							// "Loading..." in place.
							if (mCache.size() == 0) {
								View vw = mContainer.findViewWithTag(getTitle(mCurIndex));
								if (vw instanceof TextView) {
									final TextView v = (TextView) vw;
									SportCaster.postRunnable(new Runnable() {	
										@Override
										public void run() {
											if (ps.getResponseCode() != 304)
												v.setText("Error requesting power rankings");
										}
									});
								}
							}
						}
					}
				}
			};

			// The progress indicator shows before the request is queued, and the listener hides it
			// again.
			if (fragment != null)
				fragment.showUpdateProgress(true);

			bUpdateRunning = true;
			RunnableManager.getInstance().pushRequest(new CbsPowerRankings(listener));
		}
	}
}

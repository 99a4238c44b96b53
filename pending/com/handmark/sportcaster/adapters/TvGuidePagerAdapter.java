/*
 * Shows TV guide listings as pager pages, one page per available day, filled first from the local
 * cache and then from the network. The constructor loads the cached guide on a background thread.
 * It then posts the UI work: rebuild `mItems` from the cache's days, refresh the visible pages,
 * broadcast the day count, and run the caller's callback. After that it always starts a network
 * fetch through `getTvGuide`. Each page is found by a tag equal to its uppercased day name.
 * `instantiateItem` shows a "Loading..." text view until that day has data, and
 * `updateGuideAdapter` later swaps it for a list view. `mItems` and `mCache` are changed under
 * `csLock` on the UI thread.
 */
package com.handmark.sportcaster.adapters;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.ScCode;
import com.handmark.data.TvGuideCache;
import com.handmark.debug.Diagnostics;
import com.handmark.server.CbsTvGuideRequest;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.net.HttpURLConnection;

public class TvGuidePagerAdapter extends AbsLeaguePagerAdapter {
	private static final String TAG = "TvGuidePagerAdapter";
	private SwipeRefreshLayout mRefreshView;
	
	@Override
	public String TAG() {
		return TAG;
	}
		
	private TvGuideCache mCache;
	/**
	 * Set just before the request thread starts and cleared in the completion callback; while set,
	 * `getTvGuide` returns without starting a second request.
	 */
	private boolean bUpdateRunning = false;
	
	public TvGuidePagerAdapter(BaseFragment frag, String league, final Runnable afterCacheLoaded) {
		super(frag, league);

		// Reading the cache stays off the UI thread; every view or `mItems` change from here is
		// posted to the UI thread.
		new Thread(new Runnable() 
		{
			@Override
			public void run() {
				try {
					mCache = TvGuideCache.getTempInstance();
					mCache.LoadFromCache();
					if(mCache.size() > 0)
						SportCaster.postRunnable(new Runnable()  {
							public void run() {
								try {
									synchronized(csLock){
										mItems.clear();
										mItems.addAll(mCache.getAvailableDays());
										doUpdateGuide();
										Intent i = new Intent("com.handmark.sportcaster.TVGUIDE_UPDATED");
										i.putExtra("count", mItems.size());
										Configuration.getApplicationContext().sendBroadcast(i);
									}

									// Runs after the pages are updated and outside the lock. With
									// an empty cache the callback is still posted, so the caller
									// hears back either way.
									if(afterCacheLoaded != null)
										afterCacheLoaded.run();
									
								} catch (Exception ignore) {
									Diagnostics.e(TAG, ignore);
								}
							}
						});
					else
						if(afterCacheLoaded != null)
							SportCaster.postRunnable(afterCacheLoaded);
					
					// The network fetch starts whether or not the cache had anything.
					getTvGuide();
					
				} catch (Exception e) {
					Diagnostics.e(TAG, e);
				}
			}
		}).start();
	}
	
	@Override
	public void onConfigurationChanged(android.content.res.Configuration config) {
		super.onConfigurationChanged(config);
		
		if(!Configuration.isTabletLayout())
			return;
		
		// Only the current page and its two neighbours are touched, since the pager keeps those
		// views alive; an out-of-range neighbour maps to the title "INIT".
		onApplyOnConfigurationChanged(mCurIndex);
		onApplyOnConfigurationChanged(mCurIndex - 1);
		onApplyOnConfigurationChanged(mCurIndex + 1);
	}
	
	@Override
	protected void onThemeChanged() {
		onApplyOnThemeChanged(mCurIndex);
		onApplyOnThemeChanged(mCurIndex - 1);
		onApplyOnThemeChanged(mCurIndex + 1);
	}
	
	@Override
	public void refresh() {
		getTvGuide();
	}

	@Override
	protected void onPageChanged() {
		omnitureData = OmnitureData.newInstance("home tv listings", null);
		omnitureData.trackState();
	}

	@Override
	public String getTitle(int position) {
		// Out-of-range positions get "INIT". For example, with `mItems` empty, position 0 yields
		// "INIT", the tag given to the early placeholder that `updateGuideAdapter` looks for
		// later.
		return position >= 0 && position < mItems.size() ?
				mItems.get(position).getName().toUpperCase() : "INIT";
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (position < 0)
			return null;
		String tag = getTitle(position);
		
		String text = "Loading...";

		// do not create a new view unless we have content to show
		if(position >= 0 && position < mItems.size()) {
			ScCode code = mItems.get(position);
			// If a list view for this day already exists, only its adapter is repointed at the
			// current cache, and no new view is built.
			ListView listview = getListViewFromTag(container, tag);
			if (listview != null) {
				Adapter adapter = listview.getAdapter();
				if (adapter instanceof TvGuideItemsAdapter) {
					// change adapter code without creating a new adapter
					((TvGuideItemsAdapter) adapter).setCache(mCache, code);
				}
				return tag;
			}
			
			if (listview != null)
				container.removeView(listview);
			
			TvGuideItemsAdapter adapter = new TvGuideItemsAdapter(mCache, code);
			
			listview = this.getNewListView(false, false);
			if (listview != null) {
				adapter.setListView(listview);

				// the list view sits inside a swipe-refresh parent, which carries the tag
				View v = (View) listview.getParent();
				v.setTag(tag);
				container.addView(v);
				
				if (Configuration.isTabletLayout())
					setTabletMargins(listview);
				
				return tag;
			}
		}
				
		// Reached when the position has no day data yet or `getNewListView` returned null; a
		// placeholder still gets the tag so the pager can match it.
		if (activity != null) {
			TextView v = new TextView(activity);
			v.setGravity(Gravity.CENTER);	
			v.setTypeface(Configuration.getProximaNovaBoldFont());
			v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			v.setText(text);
			v.setTag(tag);
			ThemeHelper.setPrimaryTextColor(v);
			container.addView(v);
		}
		return tag;
	}

	private void doUpdateGuide() {
		Diagnostics.d(TAG, "doUpdateGuide()");
		// Needs cached data and a container; `notifyDataSetChanged` then lets the pager pick up
		// the new page count and titles.
		if(mCache != null && mCache.size() > 0 && mContainer != null) {
			updateGuideAdapter(mCurIndex);
			updateGuideAdapter(mCurIndex - 1);
			updateGuideAdapter(mCurIndex + 1);
			notifyDataSetChanged();
		}
	}
	
	private void updateGuideAdapter(int position) {
		synchronized(csLock)
		{
			Diagnostics.d(TAG, "updateGuideAdapter, position=" + position);
			if (mContainer != null) {
				ListView listview = getListViewFromTag(getTitle(position));
				if (listview != null) {
					Adapter adapter = listview.getAdapter();
					
					ScCode code = mItems.get(position);
					TvGuideItemsAdapter sAdapter = (TvGuideItemsAdapter) adapter;
					sAdapter.setCache(mCache, code);		
					
				} else {
					// remove the "loading" view and create the listview
					View v = mContainer.findViewWithTag(getTitle(position));
					// Falls back to "INIT", the tag of a placeholder created before any days were
					// known.
					if (v == null)
						v = mContainer.findViewWithTag("INIT");
					if (v != null) {
						Diagnostics.d(TAG, "updateGuideAdapter, removeView=" + v);
						mContainer.removeView(v);
					}
					
					// Builds the real list view now that `mItems` has data for this position.
					instantiateItem(mContainer, position);
				}
			}
		}
	}
	
	private void onApplyOnThemeChanged(int position) {
		synchronized(csLock)
		{
			if (mContainer != null) {
				View v = mContainer.findViewWithTag(getTitle(position));
				if (v != null) {
					// Only placeholder text views need recolouring here; list views are not
					// touched.
					if (v instanceof TextView)
						ThemeHelper.setPrimaryTextColor((TextView)v);
				}
			}
		}
	}
	
	private void onApplyOnConfigurationChanged(int position) {
		synchronized(csLock)
		{
			if (mContainer != null) {
				View v = getListViewFromTag(getTitle(position));
				setTabletMargins(v);
			}
		}
	}
	
	private void setTabletMargins(View v) {
		if (v != null) {
			// Example: a large-layout tablet in landscape at 1280×800 px gets (1280 − 800) / 2 =
			// 240 px each side. Other large layouts get 36dp, and non-large tablets get 16dp.
			int hPadding = Utils.getDIP(16);
			
			if(Configuration.isLargeLayout()) {
				hPadding = Utils.getDIP(36);
				if (Configuration.isLandscape())
					hPadding = (Configuration.getScreenWidth() - Configuration.getScreenHeight()) / 2;
			}
			
			v.setPadding(hPadding, 0, hPadding, 0);
		}
	}

	@Override
	protected void onDoRefresh(SwipeRefreshLayout refreshView, int mCurIndex) {
		// Kept so the completion callback can stop this pull-to-refresh spinner.
		mRefreshView = refreshView;
		getTvGuide();
	}
	
	private void getTvGuide() {
		// Only one request at a time. The flag is set before the request thread starts and is
		// cleared in the completion callback.
		if(bUpdateRunning) {
			Diagnostics.w(TAG, "getTvGuide(), bUpdateRunning=true");
			return;
		}
		
		// Start time for the "finished in" diagnostic.
		final long start = System.currentTimeMillis();
		HttpRequestListener listener = new HttpRequestListener() {

			@Override
			public void onStartProgress(ServerBase ps) {
				// do nothing
			}

			@Override
			public void onFinishedProgress(final ServerBase ps, int arg1) {
				if (activity != null && activity.isFinishing())
					return;
		        
		        final long end = System.currentTimeMillis() - start;
		        if (Diagnostics.getInstance().isEnabled(4))	        
		        	Diagnostics.e(TAG(), "finished in " + end + "ms");

				if (fragment != null) {
					fragment.showUpdateProgress(false);
					// Cleared before the result is applied, so a new request may start while the
					// posted UI work is still pending.
					bUpdateRunning = false;
					SportCaster.postRunnable(new Runnable() {
						public void run() {
							// `mRefreshView` is nulled after stopping, so a later completion does
							// not touch a stale view.
							if (mRefreshView != null) {
								mRefreshView.setRefreshing(false);
								mRefreshView = null;
							}
						}
					});

					if (ps.getResponseCode() == HttpURLConnection.HTTP_OK) {
				        
						SportCaster.postRunnable(new Runnable() {
							public void run() {
								// The cache swap and the `mItems` rebuild happen together under
								// the lock, so titles and cache data stay in step.
								synchronized(csLock) {
									mCache = ((CbsTvGuideRequest) ps).getCache();

									mItems.clear();
									mItems.addAll(mCache.getAvailableDays());

									Intent i = new Intent("com.handmark.sportcaster.TVGUIDE_UPDATED");
									i.putExtra("count", mItems.size());
									SportcasterApp.getAppContext().sendBroadcast(i);
									
									doUpdateGuide();		
								}
							}
						});
					} else if(mCache.size() == 0) {
						final View view = mContainer.findViewWithTag(getTitle(mCurIndex));
						if(view instanceof TextView)
							SportCaster.postRunnable(new Runnable() {
								public void run() {
									// A 304 Not Modified response leaves the "Loading..." text as
									// it is.
									if(ps.getResponseCode() != HttpURLConnection.HTTP_NOT_MODIFIED)
										((TextView) view).setText("Error requesting TV Guide");
								}	
							});
					}
				}
			}
			
		};
		if (fragment != null)
			fragment.showUpdateProgress(true);
			
		Thread t = new Thread(new CbsTvGuideRequest(listener));
		// Set before `start()`, so the callback that clears it cannot run before it is set.
		bUpdateRunning = true;
		t.start();
	}
}

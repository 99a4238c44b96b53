/*
 * Shows TV games as one pager page per day, using a cache that is first read from stored data and
 * then replaced by a fresh server response. The constructor loads the temporary cache on a
 * background thread and posts the list of days to the UI thread. It then starts a server request
 * through getTvGames, which pull-to-refresh and refresh() also call. Pages are tagged with their
 * uppercase day title, and later updates find, rebind or replace them by that tag. mItems and
 * mCache are changed under csLock, and bUpdateRunning keeps a second request from starting while
 * one is in flight.
 */
package com.handmark.sportcaster.adapters;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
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
import com.handmark.data.TvGamesCache;
import com.handmark.debug.Diagnostics;
import com.handmark.server.AreYouWatchingThisGames;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

public class TvGamesPagerAdapter extends AbsLeaguePagerAdapter {
	private static final String TAG = "TvGamesPagerAdapter";

    /**
     * Set to true just after the request thread starts. It is cleared in onFinishedProgress inside
     * the fragment null check, and while it is true getTvGames only logs a warning.
     */
    private boolean bUpdateRunning = false;
    
    /**
     * Starts as the temporary cache read from stored data and is replaced by the server's cache
     * after a 200 response. Page adapters are pointed at it through setCache.
     */
    private TvGamesCache mCache;
    
    /**
     * The swipe layout whose pull started the current request, kept so its spinner can be stopped
     * when the request ends. It is reset to null afterwards.
     */
    private SwipeRefreshLayout mRefreshView;
    
    public TvGamesPagerAdapter(BaseFragment fragment, String league, final Runnable afterCacheLoaded) {
    	super(fragment, league);

    	// Reading the cache runs off the UI thread, so every change to items or views is posted
    	// back with SportCaster.postRunnable.
    	new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					mCache = TvGamesCache.getTempInstance();

			        mCache.LoadFromCache();

			        // Only a non-empty cache replaces the items. When the cache is empty, the
			        // callback is still posted, so the caller hears back in both cases.
			        if (mCache.size() > 0) {
			        	SportCaster.postRunnable(new Runnable() {
							@Override
							public void run() {
								try {
							        // Clearing and refilling under csLock keeps page updates,
							        // which take the same lock, from seeing a half-built day list.
							        synchronized(csLock) {
							        	mItems.clear();
							        	mItems.addAll(mCache.getAvailableDays());
                                        doUpdateGames();

		    					        Intent intent = new Intent("com.handmark.sportcaster.TVGAMES_UPDATED");
		    					        intent.putExtra("count", mItems.size());
		    					        Configuration.getApplicationContext().sendBroadcast(intent);
							        }
							        
							        if (afterCacheLoaded != null)
							        	afterCacheLoaded.run();
								} catch (Exception e) {
									Diagnostics.e(TAG, e);
								}
							}
			        	});
			        } else {
			        	if (afterCacheLoaded != null)
			        		SportCaster.postRunnable(afterCacheLoaded);
			        }
			        
			        // Update
				    getTvGames();
				} catch (Exception e) {
					Diagnostics.e(TAG, e);
				}
			}
    	}).start();
    }
 
    @Override
    public String TAG() {
    	return TAG;
    }
    
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    	
    	// Side margins apply only in the tablet layout. They are recomputed for the current page
    	// and the one on each side, the pages the pager can have attached.
    	if (Configuration.isTabletLayout()) {
    		onApplyOnConfigurationChanged(mCurIndex);
    		onApplyOnConfigurationChanged(mCurIndex - 1);
    		onApplyOnConfigurationChanged(mCurIndex + 1);
    	}
    }
 
    @Override
    protected void onThemeChanged() {
    	// Only placeholder TextViews found by tag are recolored here. An out-of-range index maps
    	// to the "INIT" tag through getTitle.
    	onApplyOnThemeChanged(mCurIndex);
    	onApplyOnThemeChanged(mCurIndex - 1);
    	onApplyOnThemeChanged(mCurIndex + 1);
    }
    
    @Override
    public void refresh() {
    	getTvGames();
    }
    
	@Override
	protected void onPageChanged() {
        // -1 means no page has been selected yet, so no page view is tracked.
        if (mCurIndex != -1) {
        	omnitureData = OmnitureData.newInstance("home games on tv", null);
        	omnitureData.trackState();
        }
	}

	@Override
	public String getTitle(int position) {
        // For example, a day named "Today" at position 0 gives "TODAY". Position -1, or any
        // position at or past the item count, gives "INIT", the tag that placeholder pages carry
        // before days load.
        return (position >= 0 && position < mItems.size()) ? mItems.get(position).getName().toUpperCase() : "INIT";
	}

	@Override
    public Object instantiateItem(ViewGroup container, int position) {
		// The returned tag is the page key the pager uses. It stays null only for negative
		// positions, in which case no view is added.
		String tag = null;
		
		if (position >= 0) {
			tag = getTitle(position);
		
			// With a stored provider id the placeholder says it is loading; without one it asks
			// the user to pick a provider.
			String msg = Preferences.getSimplePref("tv-provider-id", null) != null ? "Loading..." : "Select TV Provider";
			
			if (position >= 0 && position < mItems.size()) {
		        ScCode code = mItems.get(position);
		        		        
		        // If a list page for this day already exists, it is reused and rebound to the
		        // current cache instead of adding a second view with the same tag.
		        ListView listView = getListViewFromTag(container, tag);
		        if (listView != null) {
		        	Adapter adapter = listView.getAdapter();
					if (adapter instanceof SportsLeagueLeadersAdapter)
						((TvGameItemsAdapter)adapter).setCache(mCache, code);
		        
					return tag;
		        } else {
		    		if (listView != null)
		    			container.removeView(listView);
		    		
		            TvGameItemsAdapter adapter = new TvGameItemsAdapter(mCache, code);
		            
			        // The new list sits inside a parent view, the swipe refresh layout. That
			        // parent gets the tag and is added to the container, so tag lookups find the
			        // whole page.
			        listView = getNewListView(false, false);
		            if (listView != null) {
		            	
		            	adapter.setListView(listView);
		            		            		            	
		            	// Add swipe refresh view
		            	View parentView = (View)listView.getParent();
		            	parentView.setTag(tag); 
		                container.addView(parentView);
		                
		                if (Configuration.isTabletLayout())
		                	setTabletMargins(listView);
		                
		                return tag;
		            }
		        }
	        }
			
			// This fallback runs when the position has no day yet or no list could be made. The
			// text page gets the same tag, so updateGamesAdapter can find and remove it once data
			// arrives.
			if (this.activity != null) {
	            TextView textView = new TextView(this.activity);
	            textView.setGravity(Gravity.CENTER);
	            textView.setTypeface(Configuration.getProximaNovaBoldFont());
	            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
	            textView.setText(msg);
	            textView.setTag(tag);
	            ThemeHelper.setPrimaryTextColor(textView);
	            
	            container.addView(textView);		            
			}
		}
        
        return tag;
    }
	
    /**
     * Does nothing until the cache has items and the pager has a container. It then rebuilds the
     * current and neighbouring pages, and notifyDataSetChanged makes the pager re-read the count
     * and titles.
     */
    private void doUpdateGames() {
    	Diagnostics.d(TAG, "doUpdateGames()");
    	
    	if (mCache != null && mCache.size() > 0 && mContainer != null) {
    		updateGamesAdapter(mCurIndex);
    		updateGamesAdapter(mCurIndex - 1);
    		updateGamesAdapter(mCurIndex + 1);
        	notifyDataSetChanged();
    	}
    }
    
    /**
     * An existing list is rebound to the cache. Otherwise the view tagged with this title, or the
     * "INIT" placeholder, is removed and the page is built again. Example: before data loads, page
     * 0 is the "INIT" text; after days arrive, getTitle(0) becomes a day name with no view, so the
     * "INIT" view is removed and a list page replaces it.
     */
    private void updateGamesAdapter(int position) {
    	synchronized(csLock) {
        	Diagnostics.d(TAG, "updateGamesAdapter, position=" + position);

        	if (mContainer != null) {
                ListView listView = getListViewFromTag(getTitle(position));
                if (listView != null) {
                	Adapter adapter = listView.getAdapter();

            		ScCode code = mItems.get(position);

            		TvGameItemsAdapter sAdapter = (TvGameItemsAdapter)adapter; 
            		sAdapter.setCache(mCache, code);
                } else {
            		View view = mContainer.findViewWithTag(getTitle(position));
            		if (view == null)
            			view = mContainer.findViewWithTag("INIT");
            		
            		if (view != null) {
                    	Diagnostics.d(TAG, "updateGamesAdapter, removeView=" + view);
                		mContainer.removeView(view);
            		}
                	
                	instantiateItem(mContainer, position);
                }
        	}    		
    	}
    }
    
    private void onApplyOnThemeChanged(int position) {
    	synchronized(csLock) {
        	if (mContainer != null) {
        		View view = mContainer.findViewWithTag(getTitle(position));
        		if (view instanceof TextView)
        			ThemeHelper.setPrimaryTextColor((TextView)view);	
        	}    		
    	}
    }
    
    private void onApplyOnConfigurationChanged(int position) {
    	synchronized(csLock) {
        	if (mContainer != null) {
        		setTabletMargins(mContainer.findViewWithTag(getTitle(position)));
        	}    		
    	}
    }    
    
    private void setTabletMargins(View view) {
    	if (view != null) {
    		// Example: 16 dp normally and 36 dp on large layouts. In large landscape at a width of
    		// 1280 and height of 800, the margin is (1280-800)/2 = 240 on each side, leaving a
    		// centred column as wide as the screen is tall.
    		int margin = Utils.getDIP(16);
    		if (Configuration.isLargeLayout()) {
    			margin = Utils.getDIP(36);
    			if (Configuration.isLandscape())
    				margin = (Configuration.getScreenWidth() - Configuration.getScreenHeight()) / 2;
    		}
    			
			view.setPadding(margin, 0, margin, 0);    			
    	}
    }

    @Override
    protected void onDoRefresh(SwipeRefreshLayout refreshView, int position) {
    	// Stored before the request so the finish callback can stop this particular spinner.
    	mRefreshView = refreshView;
    	
    	getTvGames();
    }
    
    private void getTvGames() {    	
		if (bUpdateRunning)
	    	Diagnostics.w(TAG, "getTvGames(), bUpdateRunning=true");
		else {
	        // Start time for the duration written to the log when the request finishes.
	        final long start = System.currentTimeMillis();
	
	        HttpRequestListener listener = new HttpRequestListener() {
	
	            @Override
	            public void onStartProgress(ServerBase server) {
	                // nothing
	            }
	
	            @Override
	            public void onFinishedProgress(final ServerBase server, int completionCode) {
	            	// Results are handled when there is no activity or the activity is not
	            	// finishing.
	            	if (activity == null || !activity.isFinishing()) {
						final long end = System.currentTimeMillis() - start;
		                if (Diagnostics.getInstance().isEnabled(Log.INFO)) 
		                	Diagnostics.e(TAG, "finished in "+end+"ms");
		
		                if (fragment != null) {
		                    fragment.showUpdateProgress(false);
		
		                    bUpdateRunning = false;
		                    
							// The spinner is stopped on the UI thread whatever the response code.
							SportCaster.postRunnable(new Runnable() {
								@Override
								public void run() {
		                            if (mRefreshView != null) {
		                            	mRefreshView.setRefreshing(false);
		                            	mRefreshView = null;
		                            }
								}
							});
		
		                    // Only a 200 response replaces the cache and items; any other code
		                    // keeps the data already shown.
		                    if (server.getResponseCode() == 200) {
		                    	SportCaster.postRunnable(new Runnable() {
									@Override
									public void run() {
							    		synchronized(csLock) {
							    			// The cache is swapped and the day list rebuilt on the
							    			// UI thread under csLock, then the visible pages are
							    			// rebound to the new cache.
							    			mCache = ((AreYouWatchingThisGames)server).getCache();
							    			
							    			mItems.clear();
								            mItems.addAll(mCache.getAvailableDays());
								            
								            Intent intent = new Intent("com.handmark.sportcaster.TVGAMES_UPDATED");
									        intent.putExtra("count", mItems.size());
									        SportcasterApp.getAppContext().sendBroadcast(intent);
									
								            doUpdateGames();
							    		}
									}                    		
		                    	});
		                    } else if (mCache.size() == 0) {
		                    	// With no data at all, the current page's placeholder text shows
		                    	// an error, except on 304 where the loading text is left
		                    	// unchanged.
		                    	final View view = mContainer.findViewWithTag(getTitle(mCurIndex));
		                    	if (view instanceof TextView) {
		                    		SportCaster.postRunnable(new Runnable() {
		                    			@Override
		                    			public void run() {
		                    				if (server.getResponseCode() != 304)
		                    					((TextView)view).setText("Error requesting TV Game");
		                    			}
		                    		});
		                    	}
		                    }
		                }
	            	}
	            }
	        };
	
	        if (fragment != null)
	            fragment.showUpdateProgress(true);
	
	        // Without a provider id no request is made and bUpdateRunning stays false, so the next
	        // refresh tries again. The progress and the pull spinner shown for it are hidden again.
	        String id = Preferences.getSimplePref("tv-provider-id", null);
	        if (id != null) {
		        // The request runs on its own thread and reports back through the listener above.
		        Thread t = new Thread(new AreYouWatchingThisGames(listener, id));
		        t.start();
		        
		        bUpdateRunning = true;
	        } else {
	        	if (fragment != null)
	        		fragment.showUpdateProgress(false);
	        	if (mRefreshView != null) {
	        		mRefreshView.setRefreshing(false);
	        		mRefreshView = null;
	        	}
	        }
		}
    }        
}

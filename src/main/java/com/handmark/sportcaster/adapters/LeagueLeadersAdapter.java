/*
 * Shows league leader statistics as pager pages: one page per conference code, or a single "ALL"
 * page on extra-large layouts. The constructor starts a background thread that loads cached
 * leaders, posts UI work that fills mItems and binds the visible pages, and then asks the server
 * for fresh data through CbsLeagueLeaders. On an HTTP OK response the listener swaps in the
 * server's cache and rebinds the current page and its two neighbours. Each page is a list view
 * whose container is tagged with the page's upper-cased title, or a placeholder TextView while
 * data is missing. Most page updates hold csLock, and bUpdateRunning keeps requests from
 * overlapping.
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

import com.handmark.data.Configuration;
import com.handmark.data.LeagueLeadersCache;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.server.CbsLeagueLeaders;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.net.HttpURLConnection;

public class LeagueLeadersAdapter extends AbsLeaguePagerAdapter {
    /**
     * Leaders data handed to every page's list adapter. It is null until the constructor thread
     * sets it to the temporary cache instance, and it is replaced by the server's cache after each
     * HTTP OK response.
     */
    private LeagueLeadersCache mCache;
    /**
     * Swipe layout whose spinner is stopped and released when the next request finishes; only
     * onDoRefresh sets it.
     */
    private SwipeRefreshLayout mRefreshView;

    @Override
    public String TAG() {
        return "LeagueLeadersAdapter";
    }

    public LeagueLeadersAdapter(BaseFragment fragment, String league, final Runnable afterCacheLoaded) {
        super(fragment, league);

        // Loading the cache runs off the UI thread, while every view change is posted back through
        // SportCaster.postRunnable.
        Thread t = new Thread( new Runnable(){
            @Override
            public void run() {
                try {
                    mCache = LeagueLeadersCache.getTempInstance(mLeague);
                    mCache.LoadFromCache();
                    // Only a non-empty cache builds pages. With an empty cache, afterCacheLoaded
                    // is posted at once so the caller is not left waiting.
                    if (mCache.size() > 0 ) {
                        SportCaster.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    synchronized (csLock) {
                                        // Items may already exist if the network response was
                                        // handled first, and then only the pages are rebound.
                                        // Otherwise an extra-large layout gets one "ALL" page, and
                                        // other layouts get one page per conference code plus a
                                        // broadcast carrying the new page count.
                                        if (mItems.size() > 0) {
                                            doUpdateLeaders();
                                        } else if (Configuration.isXLargeLayout()) {
                                            mItems.add(new ScCode("ALL", "all"));
                                            doUpdateLeaders();
                                        } else {
                                            mItems.addAll(mCache.getConferenceCodes());
                                            doUpdateLeaders();
                                            Intent intent = new Intent("com.handmark.sportcaster.LEADERS_UPDATED");
                                            intent.putExtra("count", mItems.size());
                                            Configuration.getApplicationContext().sendBroadcast(intent);
                                        }
                                    }
                                    // caching is completed
                                    if (afterCacheLoaded != null) {
                                        afterCacheLoaded.run();
                                    }
                                }
                                catch (Exception e) {
                                    Diagnostics.e(TAG(), e);
                                }
                            }
                        });
                    }
                    else {
                        if (afterCacheLoaded != null)
                            SportCaster.postRunnable(afterCacheLoaded);
                    }
                    // The server request follows the cache load whether or not the cache held
                    // data; if a request is already running it is skipped with a warning.
                    getLeagueLeaders();
                }
                catch (Exception e) {
                    Diagnostics.e(TAG(), e);
                }
            }
        });
        t.start();
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablet layouts get side padding, so only they recompute it on rotation, for the
        // current page and both neighbours.
        if (Configuration.isTabletLayout()) {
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
        // Track state
        omnitureData = OmnitureData.newInstance("statistics leaders", mLeague);
        omnitureData.trackState();

    }

    @Override
    public void refresh() {
        getLeagueLeaders();
    }

    @Override
    public String getTitle(int position) {
        // Any index outside mItems, for example -1 or any index while mItems is empty, yields
        // "INIT". Placeholders created then carry that tag, so updateLeadersAdapter can later find
        // and replace them.
        if (position >= 0 && position < mItems.size())
            return mItems.get(position).getName().toUpperCase();
        else
            return "INIT";
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        if (position < 0) {
            return null;
        }
        String title = getTitle((position));
        String sMsg = "Loading...";

        // An existing list view with this title is reused and only rebound to the current cache. A
        // view with the same tag that is not a list, such as a placeholder, is removed before a
        // fresh list is built.
        if (position >= 0 && position < mItems.size()) {
            ScCode code = mItems.get(position);

            ListView listView = getListViewFromTag(container, title);
            if (listView != null) {
                Adapter a = listView.getAdapter();
                if (a instanceof SportsLeagueLeadersAdapter) {
                    SportsLeagueLeadersAdapter adapter = (SportsLeagueLeadersAdapter)a;
                    adapter.setCache(mCache, code.getCode());
                }
                return title;
            } else {
                View v = container.findViewWithTag(title);
                if (v != null) {
                    container.removeView(v);
                }
            }
            SportsLeagueLeadersAdapter adapter = new SportsLeagueLeadersAdapter(mCache, code.getCode());
            listView = getNewListView(false, false);
            if (listView != null) {
                adapter.setListView(listView);
                // The list's parent is what goes into the container, so the tag is set on it
                // rather than on the list.
                View pullToRefreshContainer = (View)listView.getParent();
                pullToRefreshContainer.setTag(title);
                container.addView(pullToRefreshContainer);

                if (Configuration.isTabletLayout()) {
                    setTabletMargins(listView);
                }
                return title;
            }
        }

        // Placeholder used when the position has no item or no list view could be made. Its tag
        // equals the title, so it is "INIT" for an out-of-range position.
        if (activity != null) {
            TextView tv = new TextView(activity);
            tv.setGravity(Gravity.CENTER);
            tv.setTypeface(Configuration.getProximaNovaBoldFont());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tv.setText(sMsg);
            tv.setTag(title);
            ThemeHelper.setPrimaryTextColor(tv);
            container.addView(tv);
        }
        return title;
    }

    private void doUpdateLeaders() {
        Diagnostics.d(TAG(), "doUpdateLeaders()");
        // Does nothing until the cache has data and the pager container exists.
        if (mCache!=null && mCache.size() > 0 && mContainer != null) {
            updateLeadersAdapter(mCurIndex);
            updateLeadersAdapter(mCurIndex - 1);
            updateLeadersAdapter(mCurIndex + 1);
            notifyDataSetChanged();
        }
    }

    private void updateLeadersAdapter(int position) {
        synchronized (csLock) {
            Diagnostics.d(TAG(), "updateLeadersAdapter, position=" + position);
            if (mContainer == null)
                return;
            // mItems.get(position) is reached only when a list view tagged with this page's title
            // was found.
            ListView listView = getListViewFromTag(getTitle(position));
            if (listView != null) {
                Adapter a = listView.getAdapter();
                ScCode code = mItems.get(position);
                SportsLeagueLeadersAdapter adapter = (SportsLeagueLeadersAdapter) a;
                adapter.setCache(mCache, code.getCode());
            } else {
                // With no list yet, the placeholder for this title is removed, falling back to the
                // "INIT" placeholder. For example, a page built before items existed was tagged
                // "INIT"; once item 0 exists its title differs, so the "INIT" view is removed and
                // a real list is instantiated.
                View v = mContainer.findViewWithTag(getTitle(position));
                if (v == null)
                    v = mContainer.findViewWithTag("INIT");
                if (v != null) {
                    Diagnostics.d(TAG(), "updateLeadersAdapter, removeView=" + v);
                    mContainer.removeView(v);
                }
                instantiateItem(mContainer, position);
            }
        }
    }

    private void onApplyOnThemeChanged(int position) {
        synchronized (csLock) {
            if (mContainer != null) {
                View v = mContainer.findViewWithTag(getTitle(position));
                // Only placeholder text views need recolouring here; list pages are left as they
                // are.
                if (v instanceof TextView)
                    ThemeHelper.setPrimaryTextColor((TextView) v);
            }
        }
    }

    private void onApplyOnConfigurationChanged(int position) {
        synchronized (csLock) {
            if (mContainer != null) {
                View v = mContainer.findViewWithTag(getTitle(position));
                setTabletMargins(v);
            }
        }
    }

    private void setTabletMargins(View v) {
        if (v != null) {
            // Padding is 16dip by default and 36dip on large layouts. On a large layout in
            // landscape it is half the width minus the height: a 1280 by 800 screen gets (1280 -
            // 800) / 2 = 240 pixels per side, leaving content 800 pixels wide, equal to the screen
            // height.
            int padding = Utils.getDIP(16);
            if (Configuration.isLargeLayout()) {
                padding = Utils.getDIP(36);
                if (Configuration.isLandscape()) {
                    padding = (Configuration.getScreenWidth() - Configuration.getScreenHeight()) / 2;
                }
            }
            v.setPadding(padding, 0, padding, 0);
        }

    }

    /**
     * True from just before a request thread starts until its listener reports completion; while
     * true, getLeagueLeaders only logs a warning.
     */
    private boolean bUpdateRunning = false;

    @Override
    protected void onDoRefresh(SwipeRefreshLayout refreshView, int index) {
        // The view is stored so that whichever request completes next can stop its spinner,
        // including a request that was already running.
        mRefreshView = refreshView;
        getLeagueLeaders();
    }

    private void getLeagueLeaders() {
        // Only one request runs at a time. The flag is set before the request thread starts and
        // cleared in onFinishedProgress.
        if (bUpdateRunning) {
            Diagnostics.w(TAG(), "getLeagueLeaders(), bUpdateRunning=true");
        }
        else {

            final long start = System.currentTimeMillis();
            HttpRequestListener listener = new HttpRequestListener() {
                @Override
                public void onStartProgress(ServerBase ps) {
                }

                @Override
                public void onFinishedProgress(final ServerBase ps, int completionCode) {

                    // Nothing is updated once the hosting activity is finishing.
                    if (activity == null || !activity.isFinishing()) {
                        long end = System.currentTimeMillis() - start;
                        if (Diagnostics.getInstance().isEnabled(4))
                            Diagnostics.e(TAG(), "finished in " + end + "ms");

                        if (fragment == null)
                            return;

                        fragment.showUpdateProgress(false);
                        bUpdateRunning = false;

                        // Stopping the spinner is posted to the UI thread because the listener may
                        // be called from the request thread.
                        SportCaster.postRunnable( new Runnable() {
                            @Override
                            public void run() {
                                if (mRefreshView != null) {
                                    mRefreshView.setRefreshing(false);
                                    mRefreshView = null;
                                }
                            }
                        });


                        // On HTTP OK the cache swap and page rebuild happen on the UI thread under
                        // csLock. The first successful load with no items builds the page list,
                        // re-sets this adapter on the container, and broadcasts the count before
                        // the pages are rebound.
                        if (ps.getResponseCode() == HttpURLConnection.HTTP_OK) {

                            SportCaster.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    synchronized (csLock) {
                                        mCache = ((CbsLeagueLeaders) ps).getCache();
                                        if (mItems.size() == 0) {
                                            if (Configuration.isXLargeLayout()) {
                                                mItems.add(new ScCode("ALL", "all"));
                                            } else {
                                                mItems.addAll(mCache.getConferenceCodes());
                                                mContainer.setAdapter(LeagueLeadersAdapter.this);

                                                Intent intent = new Intent("com.handmark.sportcaster.LEADERS_UPDATED");
                                                intent.putExtra("count", mItems.size());
                                                mContainer.getContext().sendBroadcast(intent);
                                                notifyDataSetChanged();
                                            }
                                        }
                                        doUpdateLeaders();
                                    }
                                }
                            });
                        } else if (mCache.size() == 0) {
                            View v = mContainer.findViewWithTag(getTitle(mCurIndex));
                            if (v instanceof TextView) {
                                final TextView view = (TextView) v;
                                SportCaster.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ps.getResponseCode() != HttpURLConnection.HTTP_NOT_MODIFIED)
                                            view.setText("Error requesting league leaders");
                                    }
                                });
                            }
                        }
                    }
                }
            };
            // The progress indicator and the flag are both set before the request thread starts,
            // so a second call made in between is already blocked.
            if (fragment != null)
                fragment.showUpdateProgress(true);
            bUpdateRunning = true;
            new Thread(new CbsLeagueLeaders(listener, mLeague)).start();
        }
    }

}

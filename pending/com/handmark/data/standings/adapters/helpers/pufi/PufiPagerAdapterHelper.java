/*
 * Fetches standings for one page of a standings pager and loads them into that page's list.
 * getStandings shows the fragment's progress and queues a CbsStandingsRequest on RunnableManager,
 * with a listener that keeps the start time, page position and pager. On finish the listener stops
 * if destroyContext cleared the fragment or its activity is finishing. Otherwise it hides progress
 * and posts a Runnable that stops the swipe refresh spinner and, for a non-error response,
 * rebuilds the page from the request cache under the caller's shared lock.
 */
package com.handmark.data.standings.adapters.helpers.pufi;

import android.support.v4.view.TvViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Adapter;
import android.widget.ListView;

import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.standings.adapters.LeagueStandingsListAdapter;
import com.handmark.data.standings.adapters.LeagueStandingsPagerAdapter;
import com.handmark.debug.Diagnostics;
import com.handmark.server.CbsStandingsRequest;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;

public class PufiPagerAdapterHelper {
    /**
     * Cleared by destroyContext; the listener checks it on finish to decide whether the result is
     * still wanted.
     */
    private BaseFragment mFragment;
    /**
     * Cleared after the first finished request stops its spinner, so later requests leave it alone
     * until it is set again.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private final LeagueStandingsPagerAdapter mPagerAdapter;
    /**
     * Held while the page's list is read and rebuilt, serializing that work with any other code
     * that locks the same object.
     */
    private final Object mCsLock;

    public PufiPagerAdapterHelper(BaseFragment fragment, LeagueStandingsPagerAdapter pagerAdapter, Object csLock) {
        mFragment = fragment;
        mPagerAdapter = pagerAdapter;
        mCsLock = csLock;
    }

    /**
     * Requests still in flight afterwards return early on finish without touching progress, the
     * spinner or the list.
     */
    public void destroyContext() {

        mFragment = null;
    }

    public void setRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        mSwipeRefreshLayout = swipeRefreshLayout;

    }

    /**
     * A null code does nothing. Position and container are not sent with the request; they are
     * kept for the listener.
     */
    public void getStandings(ScCode code, int position, TvViewPager container, String league)

    {
        if (code != null) {
            if (mFragment != null) {

                mFragment.showUpdateProgress(true);
            }

            // The start time is captured here so the listener can log elapsed time. For example, a
            // start at 1000 ms and a finish at 1350 ms give 350 ms.
            CbsStandingsRequest request = new CbsStandingsRequest(getStandingsListener(System.currentTimeMillis(), position, container),
                    league, code.getCode());
            RunnableManager.getInstance().pushRequest(request);
        }
    }

    private HttpRequestListener getStandingsListener(final long startTime, final int position, final TvViewPager container) {
        return new HttpRequestListener() {

            @Override
            public void onStartProgress(ServerBase server) {

            }

            @Override
            public void onFinishedProgress(final ServerBase server, int code) {
                // Returning here also skips hiding the progress indicator.
                if (PufiPagerAdapterHelper.this.mFragment == null
                        || (PufiPagerAdapterHelper.this.mFragment != null && PufiPagerAdapterHelper.this.mFragment.getActivity() != null && PufiPagerAdapterHelper.this.mFragment.getActivity().isFinishing())) {
                    return;
                }
                final long time = System.currentTimeMillis() - startTime;
                if (Diagnostics.getInstance().isEnabled(4)) {
                    Diagnostics.e(PufiPagerAdapterHelper.this.mPagerAdapter.TAG(), "finished in "
                            + time + "ms");
                }

                PufiPagerAdapterHelper.this.mFragment.showUpdateProgress(false);

                SportCaster.postRunnable(new Runnable() {

                    @Override
                    public void run() {
                        // Results from any other ServerBase type are ignored, including the
                        // spinner.
                        if (server instanceof CbsStandingsRequest) {
                            CbsStandingsRequest req = (CbsStandingsRequest) server;
                            if (PufiPagerAdapterHelper.this.mSwipeRefreshLayout != null) {
                                PufiPagerAdapterHelper.this.mSwipeRefreshLayout.setRefreshing(false);

                                PufiPagerAdapterHelper.this.mSwipeRefreshLayout = null;
                            }
                            // An error response leaves the current list as it is.
                            if (!server.isResponseError()) {
                                synchronized (PufiPagerAdapterHelper.this.mCsLock) {

                                    if (container != null) {

                                        // The page title at this position serves as the list
                                        // view's tag.
                                        ListView listView = PufiPagerAdapterHelper.this.mPagerAdapter.getListViewFromTag(PufiPagerAdapterHelper.this.mPagerAdapter.getTitle(position));

                                        if (listView != null) {
                                            Adapter adapter = listView.getAdapter();
                                            if (adapter instanceof LeagueStandingsListAdapter) {
                                                ((LeagueStandingsListAdapter) adapter).buildAdapterFromCache(req.getCache());
                                            }

                                        }
                                        else if (req.getCache().size() > 0) {
                                            if (listView != null) {
                                                container.removeView(listView);
                                            }
                                            // When no list view carries that tag and the cache is
                                            // non-empty, the page is created from the cache and
                                            // the pager is told its data changed.
                                            PufiPagerAdapterHelper.this.mPagerAdapter.instantiateItem(container, position, req.getCache());
                                            PufiPagerAdapterHelper.this.mPagerAdapter.notifyDataSetChanged();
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

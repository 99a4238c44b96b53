/*
 * Pages through a league's ranking polls, one pager page per poll code, each tagged with its page
 * title. instantiateItem first adds a placeholder text view and starts a network fetch, while a
 * background runnable loads cached polls and, on the UI thread, turns the page into a list. When
 * the fetch finishes, its listener puts the new cache into the page's list adapter or swaps the
 * placeholder for a list. csLock guards mContainer, and onDestroy sets it to null, so late
 * callbacks that check it under the lock do nothing. Theme and tablet layout changes are reapplied
 * to the current page and its two neighbours.
 */
package com.handmark.sportcaster.adapters;

import android.content.res.Configuration;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevia.api.Api;
import com.cydevia.api.polls.PrimpyPollsRequest;
import com.handmark.data.CodesCache;
import com.handmark.data.Constants;
import com.handmark.data.PollsCache;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.PollsRequest;
import com.handmark.server.PufiPollsRequest;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

public class LeaguePollsAdapter extends AbsLeaguePagerAdapter {

    private static final String TAG = "LeaguePollsAdapter";

    /**
     * Set by onDoRefresh and cleared once a request finishes. Only one is held, so a second swipe
     * before the first request ends replaces it.
     */
    private SwipeRefreshLayout mRefreshView;

    public LeaguePollsAdapter(BaseFragment frag, String league) {
        super(frag, league);
        mItems.addAll(CodesCache.getInstance().getPolls(league, true));
    }

    /**
     * The "list" property must split into exactly two comma parts, e.g. "a,b" gives league "a" and
     * one item whose code is "b". Any other count, or a null scCode, leaves no items and the
     * league null.
     */
    public LeaguePollsAdapter(BaseFragment frag, ScCode scCode) {
        super(frag, null);
        if (scCode != null) {
            String values[] = scCode.getPropertyValue("list").split(",");
            if (values.length == 2) {
                mLeague = values[0];
                ScCode scIdentifier = new ScCode(scCode.getName(), values[1]);
                mItems.add(scIdentifier);
            }
        }
    }

    @Override
    public String TAG() {
        return TAG;
    }

    @Override
    public void onDestroy() {
        Diagnostics.d(TAG, "onDestroy()");
        // Cleared under the lock so queued UI runnables that test mContainer inside csLock skip
        // their work after destroy.
        synchronized (csLock) {
            mContainer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onThemeChanged() {
        // Neighbouring pages are updated too, since the pager may already have built them.
        onApplyOnThemeChanged(mCurIndex);
        onApplyOnThemeChanged(mCurIndex - 1);
        onApplyOnThemeChanged(mCurIndex + 1);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Margins are applied only on tablet layouts.
        if( com.handmark.data.Configuration.isTabletLayout() ) {
            onApplyOnConfigurationChanged(mCurIndex);
            onApplyOnConfigurationChanged(mCurIndex - 1);
            onApplyOnConfigurationChanged(mCurIndex + 1);

        }
    }

    private void onApplyOnThemeChanged(int position) {
        synchronized (csLock) {
            if( mContainer != null ) {
                // A page is a list once data has loaded, or a text view while loading or when
                // empty, so each kind gets its own theme update.
                ListView listView = getListViewFromTag(getTitle(position));
                if (listView != null) {
                    Utils.updateListViewTheme(listView, false, false);
                } else {
                    View child = mContainer.findViewWithTag(getTitle(position));
                    if( child instanceof TextView ) {
                        TextView tv = (TextView)child;
                        ThemeHelper.setPrimaryTextColor(tv);
                    }
                }
            }
        }
    }

    private void onApplyOnConfigurationChanged(int position) {
        synchronized (csLock) {
            if( mContainer != null ) {
                View child = mContainer.findViewWithTag(getTitle(position));
                setTabletMargins(child);
            }
        }
    }

    protected void onPageChanged() {
        omnitureData = OmnitureData.newInstance("rankings", mLeague);
        omnitureData.trackState();
    }

    private void setTabletMargins(View child) {
        if( child != null ) {
            // In landscape the side padding centres a square-ish area. If getDIP(45) gives 45 on a
            // 1280x800 screen, the margin is (1280 - 800 - 90) / 2 = 195.
            int margin = Utils.getDIP(45);
            if( com.handmark.data.Configuration.isLargeLayout() ) {
                margin = Utils.getDIP(36);
            }
            if( com.handmark.data.Configuration.isLandscape() ) {
                margin = (com.handmark.data.Configuration.getScreenWidth() - com.handmark.data.Configuration.getScreenHeight() - margin*2)/2;
            }
            child.setPadding(margin, 0, margin, 0);
        }
    }

    public void refresh() {
        // Skipped when no page is current (-1) or the index is past the items.
        if (mCurIndex != -1 && mCurIndex < mItems.size()) {
            getPolls(mCurIndex);
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // An out-of-range position skips the cache load but still gets a placeholder below.
        if( (mItems != null) && (position >=0 && position < mItems.size()) ) {
            RunnableManager.getInstance().pushRequest(new Runnable() {
                @Override
                public void run() {
                    try {
                        ScCode scCode = mItems.get(position);
                        String identifier = scCode.getCode();
                        // The cache is loaded off the UI thread. The three-argument overload is
                        // then called with it on the UI thread, and only while the container is
                        // still alive.
                        final PollsCache cache = PollsCache.getTempInstance();

                        cache.setCurrentIdentifier(identifier, mLeague);
                        cache.LoadFromCache();

                        if( activity != null ) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    synchronized (csLock) {
                                        if( mContainer != null ) {
                                            instantiateItem(container, position, cache);
                                        }
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        Diagnostics.e(TAG, e);
                    }
                }
            });
        }

        // Returns at once with a null cache, so every new page shows "Loading..." and starts a
        // network fetch alongside the cache load.
        return instantiateItem(container, position, null);
    }

    public Object instantiateItem(ViewGroup container, int position, PollsCache cache) {

        Diagnostics.d(TAG, "instantiateItem, position=" + position );

        // The tag is the object handed back to the pager, and later lookups find the page's view
        // by it.
        String view_tag = getTitle(position); // View will be added with this tag
        String message = "Loading...";

        // An out-of-range position falls through to the "Loading..." text view.
        if ( !((position >= 0) && (position < mItems.size())) ) {
            // position is out of range
        }
        else {

            ScCode scCode = mItems.get(position);
            String identifier = scCode.getCode();

            if (cache == null) {


                getPolls(position);

            } else {

                // If a list already exists it only receives the new cache. Otherwise any
                // placeholder with this tag is removed before a new view is built.
                ListView listView = getListViewFromTag(container, view_tag);
                if( listView != null ) {
                    Adapter adapter = listView.getAdapter();
                    if( adapter instanceof PollsCursorAdapter ) {
                        PollsCursorAdapter cursorAdapter = (PollsCursorAdapter)adapter;
                        cursorAdapter.setCache(cache);
                    }
                    return view_tag;
                }
                else {
                    View child = container.findViewWithTag(view_tag);
                    if( child != null ) {
                        container.removeView(child);
                    }
                }

                // Create view for the pager
                if (cache.size() > 0) {

                    // Only a non-empty cache builds a list. An empty one gives the "No rankings"
                    // text instead.
                    PollsCursorAdapter cursorAdapter = new PollsCursorAdapter(cache, mLeague, identifier);
                    listView = getNewListView(false, false);
                    // If no list view is created, the message is still "Loading...", so that text
                    // view is added.
                    if( listView != null ) {
                        cursorAdapter.setListView(listView);
                        // The list's parent, not the list, is tagged and added to the container,
                        // so later lookups by tag find that parent.
                        View swipeRefreshParent = (View) listView.getParent();
                        swipeRefreshParent.setTag(view_tag);
                        container.addView(swipeRefreshParent);
                        if (com.handmark.data.Configuration.isTabletLayout()) {
                            setTabletMargins(swipeRefreshParent);
                        }
                        return view_tag;
                    }

                } else {

                    message = "No rankings";
                }
            }
        }

        // Without an activity nothing is added, but the tag is still returned.
        if( activity != null ) {
            TextView tv = new TextView(activity);
            tv.setGravity(Gravity.CENTER);
            tv.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setText(message);
            tv.setTag(view_tag);
            ThemeHelper.setPrimaryTextColor(tv);
            container.addView(tv);
        }

        return view_tag;
    }

    @Override
    protected void onDoRefresh(SwipeRefreshLayout refreshView, int position) {
        // Kept so the request listener can stop this view's refresh spinner.
        mRefreshView = refreshView;
        getPolls(position);
    }

    private void getPolls(final int position) {
        ScCode scCode = mItems.get(position);
        if( scCode != null ) {
            String identifier = scCode.getCode();

            final long start = System.currentTimeMillis();

            HttpRequestListener listener = new HttpRequestListener() {
                @Override
                public void onStartProgress(final ServerBase ps) {
                }

                @Override
                public void onFinishedProgress(final ServerBase ps, int complete) {
                    // Results are ignored once the activity is finishing.
                    if ( (activity != null) && (activity.isFinishing()) ) return;

                    long duration = System.currentTimeMillis() - start;
                    // Timing is logged only when diagnostics are enabled at this level.
                    if( Diagnostics.getInstance().isEnabled(4) ) {
                        Diagnostics.e(TAG(), "finished in " + duration + "ms");
                    }
                    // All UI updates, including stopping the spinner, happen only when a fragment
                    // is attached.
                    if ( fragment != null ) {
                        fragment.showUpdateProgress(false);
                        // The request runs on its own thread, so view work is handed to
                        // SportCaster.postRunnable.
                        SportCaster.postRunnable(new Runnable() {
                            @Override
                            public void run() {

                                // Both request kinds started below are handled here as
                                // PollsRequest.
                                PollsRequest request = (PollsRequest)ps;

                                // The spinner is stopped whether or not the response failed.
                                if( mRefreshView != null ) {
                                    mRefreshView.setRefreshing(false);
                                    mRefreshView = null;
                                }

                                if (!ps.isResponseError()) {

                                    synchronized (csLock) {
                                        if( mContainer != null ) {
                                            ListView listView = getListViewFromTag(getTitle(position));
                                            // An existing list just receives the new cache.
                                            // Otherwise the placeholder is replaced only when the
                                            // response has rows, so an empty response leaves the
                                            // placeholder as it is.
                                            if (listView != null) {
                                                Adapter adapter = listView.getAdapter();
                                                if (adapter instanceof PollsCursorAdapter) {
                                                    PollsCursorAdapter cursorAdapter = (PollsCursorAdapter) adapter;
                                                    cursorAdapter.setCache(request.getCache());
                                                }
                                            } else {
                                                if (request.getCache().size() > 0) {

                                                    View child = mContainer.findViewWithTag(getTitle(position));
                                                    if (child != null) {
                                                        mContainer.removeView(child);
                                                    }

                                                    // replace the item
                                                    instantiateItem(mContainer, position, request.getCache());
                                                    // Tells the pager its pages changed after the view
                                                    // was replaced.
                                                    notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            };

            if( fragment != null ) {
                // Shown here and hidden again in onFinishedProgress.
                fragment.showUpdateProgress(true);
            }

            // The poll source is picked per league. Either request runs on a new thread and
            // reports through the same listener.
            if (Api.isPollsFromPrimpy(Constants.leagueFromCode(mLeague)))
                new Thread(new PrimpyPollsRequest(listener, mLeague, identifier)).start();
            else
                new Thread( new PufiPollsRequest(listener, mLeague, identifier)).start();
        }
    }
}

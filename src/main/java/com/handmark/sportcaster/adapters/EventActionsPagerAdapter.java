/*
 * Drives a swipeable pager whose pages are pull-to-refresh lists, one per Bucket in mItems. Each
 * list is fed by an EventActionsAdapter that a subclass supplies through createActionsAdapter.
 * Each page is keyed by its bucket label: instantiateItem tags the page view with that label and
 * returns it, isViewFromObject matches tag to key, getItemPosition maps a key back to its index,
 * and destroyItem finds the page by it again. setContainer must be called before any page is
 * built, because page creation and list lookup both go through mContainer. setPrimaryItem records
 * the shown page in mCurIndex, and refresh and onAdjustFieldSize use it to update that page and
 * its two neighbours.
 */
package com.handmark.sportcaster.adapters;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.TvViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.sports.SportsEvent;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.utils.Utils;
import com.handmark.widget.TvListView;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;

public abstract class EventActionsPagerAdapter extends PagerAdapter implements TitleProvider {
    /**
     * Bucket labels double as page keys and view tags, so two buckets with the same label resolve
     * to the same page.
     */
    protected final ArrayList<Bucket> mItems = new ArrayList<Bucket>();
    protected TvViewPager mContainer;
    /**
     * Index of the shown page, or -1 until the pager first calls setPrimaryItem.
     */
    protected int mCurIndex = -1;
    /**
     * Set only from refresh; it makes the last page the default when no page has been shown yet.
     */
    protected boolean isLive = false;
    protected boolean mSummaryExists = true;

    /**
     * Stores the pager before attaching this adapter, so mContainer is set for any page the pager
     * then builds.
     */
    public void setContainer(final TvViewPager container) {
        mContainer = container;
        mContainer.setAdapter(this);
    }

    abstract protected String TAG();

    public void onAdjustFieldSize() {
        // Neighbours are updated too because the pages beside the current one stay built. For the
        // first or last page, the out-of-range neighbour has no title, so no list is found and
        // nothing happens for it.
        if (mCurIndex!=-1) {
            updateActionsFieldSize(mCurIndex);
            updateActionsFieldSize(mCurIndex-1);
            updateActionsFieldSize(mCurIndex+1);
        }
    }

    public void refresh(final SportsEvent e) {
        // A null event keeps the previous live flag but still refreshes the lists.
        if (e!=null) {
            isLive = e.isLive();
        }
        if (mCurIndex!=-1) {
            updateActionsListView(mCurIndex);
            updateActionsListView(mCurIndex-1);
            updateActionsListView(mCurIndex+1);
        }
    }

    public int getCurrentItemIndex() {
        return mCurIndex;
    }
    /**
     * With 5 buckets and mCurIndex 7, mCurIndex is clamped to 4 and 4 is returned. With no page
     * shown yet, a live event gives 4 and any other gives 0. With no buckets the result is -1,
     * both when clamping and in the live case.
     */
    public int getDefaultItemIndex() {
        int ret;
        if (mCurIndex != -1) {
            if (mCurIndex >= mItems.size()) {
                mCurIndex = mItems.size() - 1;
            }
            ret = mCurIndex;
        } else {
            ret = (isLive) ? (mItems.size() - 1) : 0;
        }
        return ret;
    }

    /**
     * A page whose list cannot be found counts as being at the top.
     */
    public boolean isAtTop() {
        final ListView lvActions = getListViewByTag(getTitle(mCurIndex));
        return ((lvActions == null) || (lvActions.getFirstVisiblePosition() == 0));
    }

    public void jumpToTop() {
        final ListView lvActions = getListViewByTag(getTitle(mCurIndex));
        if (lvActions != null) {
            lvActions.setSelection(0);
        }
    }

    /**
     * Finds the page view tagged with the label inside the pager, then the list inside it by
     * R.id.listview, which getNewListView assigns. Returns null when either view is missing or the
     * found view is not a ListView.
     */
    protected ListView getListViewByTag(final String tag) {
        ListView ret = null;
        final View v = mContainer.findViewWithTag(tag);
        if (v != null) {
            final View list = v.findViewById(R.id.listview);
            if (list instanceof ListView) {
                ret = (ListView) list;
            }
        }
        return ret;
    }

    /**
     * Returns null unless the list's adapter is itself an EventActionsAdapter; a
     * HeaderViewListAdapter wrapper is not looked through here.
     */
    public EventActionsAdapter getCurrentActionsAdapter() {
        EventActionsAdapter adapter = null;
        final ListView lvActions = getListViewByTag(getTitle(mCurIndex));
        if (lvActions != null) {
            final ListAdapter a = lvActions.getAdapter();
            if (a instanceof EventActionsAdapter) {
                adapter = (EventActionsAdapter) a;
            }
        }
        return adapter;
    }

    /**
     * Asks the page's actions adapter to resize its field view. Errors are printed and swallowed,
     * so a failure on one page does not stop the updates to its neighbours.
     */
    protected void updateActionsFieldSize(final int position) {
        if (mContainer != null) {
            final ListView lvActions = getListViewByTag(getTitle(position));
            if (lvActions != null) {
                try {
                    final ListAdapter a = lvActions.getAdapter();
                    if (a instanceof EventActionsAdapter) {
                        final EventActionsAdapter action_adapter = (EventActionsAdapter) a;
                        action_adapter.onAdjustFieldSize();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Unwraps a header-wrapping adapter, then reloads the list with the bucket's current items.
     * The bucket is read only after a list has been found for this position, and any exception is
     * printed and swallowed.
     */
    protected void updateActionsListView(final int position) {
        if (mContainer != null) {
            final ListView lvActions = getListViewByTag(getTitle(position));
            if (lvActions != null) {
                try {
                    ListAdapter a = lvActions.getAdapter();
                    if (a instanceof HeaderViewListAdapter) {
                        a = ((HeaderViewListAdapter)a).getWrappedAdapter();
                    }
                    if (a instanceof EventActionsAdapter) {
                        final EventActionsAdapter action_adapter = (EventActionsAdapter) a;
                        final Bucket bucket = mItems.get(position);
                        action_adapter.refresh(bucket.items);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof String) {
            final String pos = (String) object;
            for (int ii = 0; ii<mItems.size(); ii++) {
                final String poss = getTitle(ii);
                if (poss!=null && poss.equals(pos)) {
                    return ii;
                }
            }
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public String getTitle(final int position) {
        // Out-of-range positions, including -1, yield null instead of throwing.
        return ((position < 0) || (position >= mItems.size())) ? null : mItems.get(position).label;
    }
    @Override
    public CharSequence getPageTitle(final int position) {
        return getTitle(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }
    @Override
    public boolean isViewFromObject(final View view, final Object item) {
        final Object o = view.getTag();
        return (o != null) ? o.equals(item) : false;
    }
    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        // Called by the pager with the page now in view; apart from the clamp in
        // getDefaultItemIndex, this is the only place mCurIndex changes.
        if (position != mCurIndex) {
            mCurIndex = position;
        }
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The key is normally the label returned by instantiateItem; the position is used only as
        // a fallback for any other key.
        final String name = object instanceof String ? (String) object : getTitle(position);
        Diagnostics.w(TAG(), "destroyItem "+name);
        final ListView listview = getListViewByTag(name);
        if (listview != null) {
            ListAdapter a = listview.getAdapter();
            if (a instanceof HeaderViewListAdapter) {
                a = ((HeaderViewListAdapter) a).getWrappedAdapter();
            }
            // The page's adapter is told to release its resources before the page leaves the
            // pager.
            if (a instanceof AbsBaseAdapter) {
                ((AbsBaseAdapter) a).onDestroy();
            }
        }
        // The page is looked up in the container passed in by the pager, which holds the view that
        // instantiateItem tagged.
        final View page = container.findViewWithTag(name);
        if (page != null) {
            container.removeView(page);
        }
    }
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final Bucket bucket = mItems.get(position);
        final String title = getTitle(position);
        ListView listView = null;
        FrameLayout field_container = null;
        // Landscape tablets get an inflated layout with a separate frame for the field view beside
        // the list frame. The tag goes on that whole layout, so getListViewByTag can find the list
        // inside it.
        if (Configuration.isTabletLayout() && Configuration.isLandscape()) {
            final LayoutInflater vi = LayoutInflater.from(mContainer.getContext());
            final View content = vi.inflate(R.layout.gametracker_tablet_pager_layout, null);
            if (content != null) {
                field_container = (FrameLayout) content.findViewById(R.id.framelayout);
                final FrameLayout list_container = (FrameLayout)content.findViewById(R.id.listlayout);
                final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(mContainer.getContext());
                refreshLayout.setColorSchemeResources(R.color.cbs_blue);
                // Pull-to-refresh goes through onDoRefresh, which subclasses can override; the
                // default only stops the spinner.
                refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {@Override public void onRefresh() { onDoRefresh(refreshLayout);}});
                listView = getNewListView();
                refreshLayout.addView(listView);
                list_container.addView(refreshLayout);
                container.addView(content);
                content.setTag(title);
            }
        } else {
            // Other layouts use the refresh layout itself as the page, so it carries the tag; no
            // field frame is made, and the adapter gets none.
            listView = getNewListView();
            if (listView != null) {
                final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(mContainer.getContext());
                refreshLayout.setColorSchemeResources(R.color.cbs_blue);
                refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {@Override public void onRefresh() { onDoRefresh(refreshLayout);}});
                refreshLayout.addView(listView);
                container.addView(refreshLayout);
                refreshLayout.setTag(title);
            }
        }
        // Adapter setup is wrapped in a catch for Throwable, so a failure is logged and the page
        // is still returned with an empty list.
        if (listView != null) {
            try {
                Utils.updateListViewTheme(listView , false, false);
                final EventActionsAdapter adapter = createActionsAdapter(position);
                if (adapter != null) {
                    if (field_container != null) {
                        // The field frame and the list are set before refresh, so the first load
                        // has both views to draw into.
                        adapter.setFieldContainer(field_container);
                    }
                    adapter.setListView(listView);
                    adapter.refresh(bucket.items);
                }
            } catch (Throwable t) {
                Diagnostics.e(TAG(), t);
            }
        }
        // The pager keeps the label, not the view, as the key for this page.
        return title;
    }

    /**
     * The base hook returns null, which leaves pages without an adapter; subclasses return the
     * adapter for the given position.
     */
    protected EventActionsAdapter createActionsAdapter(final int position) {
        return null;
    }

    /**
     * On OutOfMemoryError this tries to free memory and returns null instead of throwing.
     */
    protected ListView getNewListView() {
        ListView listView = null;
        try {
            listView = new TvListView(mContainer.getContext());
            listView.setId(R.id.listview);
        } catch (OutOfMemoryError e) {
            SportcasterApp.tryMemoryRecovery();
            e.printStackTrace();
        }
        return listView;
    }

    /**
     * label is the page title and key; items is the list handed to the page's actions adapter on
     * every refresh.
     */
    public class Bucket {
        public String label;
        public ArrayList<Object> items = new ArrayList<Object>();
    }

    /**
     * The default refresh loads nothing and posts a task, with a delay of 50, that clears the
     * spinner; subclasses override this to reload data.
     */
    protected void onDoRefresh(final SwipeRefreshLayout refreshView) {
        SportCaster.postRunnable(new Runnable() {public void run() { refreshView.setRefreshing(false);}}, 50);
    }
}

/*
 * Base for list adapters that keep rows in mItems, can swap in a filtered list, and listen for a
 * theme-changed broadcast. The constructor registers a receiver on the application context, with
 * extra actions from setReceiverFilters; onDestroy detaches from the ListView and unregisters it,
 * so each instance needs onDestroy once finished. setListView attaches this adapter and destroys
 * any other AbsBaseAdapter it replaces. Device flags are read from Configuration once at
 * construction, and only mIsPortrait is refreshed later.
 */
package com.handmark.sportcaster.adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;

import java.util.ArrayList;

public abstract class AbsBaseAdapter extends BaseAdapter {
    public static final int NOT_LOADED = 0;

    public static final int NEVER_UPDATED = 1;

    public static final int LOADED = 2;

    public static final int END_OF_DATA = 3;

    /**
     * Snapshots taken at construction; apart from mIsPortrait they are never refreshed.
     */
    protected boolean mIsXHighDensity = Configuration.isXHighDensity();

    protected boolean mIsLargeDevice = Configuration.isLargeLayout();

    protected boolean mIsXLargeDevice = Configuration.isXLargeLayout();

    /**
     * Valid because the two flags above are initialized first, in declaration order.
     */
    protected boolean mIsTabletDevice = mIsLargeDevice || mIsXLargeDevice;

    protected boolean mIsMediumPhone = Configuration.isMediumPhone();

    protected boolean mIsMediumDensity = Configuration.isMediumDensity();

    protected boolean mIsPortrait = Configuration.isPortrait();

    /**
     * Lock that clear holds while emptying mItems.
     */
    protected final Object csData = new Object();

    protected String mAdapterId = "";

    protected int mState = NOT_LOADED;

    protected ListView mListView;

    /**
     * Read by getCount and getItem only while no filtered list is set.
     */
    protected final ArrayList<Object> mItems = new ArrayList<Object>();

    private String mFilter;

    /**
     * Non-null only while a filter is set and onFilterItems returned a list; it then replaces
     * mItems for count and lookup.
     */
    private ArrayList<Object> mFilteredItems;

    private boolean bReceiverRegistered = false;

    /**
     * setReceiverFilters runs here, before subclass field initializers, so overrides must not rely
     * on subclass fields. mReceiver is already set because this class's field initializers run
     * before this body.
     */
    public AbsBaseAdapter() {
        IntentFilter filters = new IntentFilter();
        filters.addAction("com.handmark.sportcaster.THEME_CHANGED");
        setReceiverFilters(filters);
        SportcasterApp.getAppContext().registerReceiver(mReceiver, filters);
        bReceiverRegistered = true;
    }

    public abstract void onResume();

    public abstract void onPause();

    public abstract String TAG();

    @Override
    public String toString() {
        return TAG() + ":" + mAdapterId;
    }

    public void onDestroy() {
        Diagnostics.w(TAG(), "onDestroy(" + mAdapterId + ")");
        try {
            if (null != mListView) {
                mListView.setAdapter(null);
                mListView = null;
            }
            // The flag prevents a second unregister, which Android rejects with
            // IllegalArgumentException.
            if (bReceiverRegistered) {
                SportcasterApp.getAppContext().unregisterReceiver(mReceiver);
                bReceiverRegistered = false;
            }
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    }

    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        mIsPortrait = Configuration.isPortrait();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Theme changes are handled here and never forwarded; any other action a subclass
            // registered goes to onBroadcastReceived.
            if (intent.getAction().equals("com.handmark.sportcaster.THEME_CHANGED")) {
                onThemeChanged();
                notifyDataSetChanged();
            } else {
                onBroadcastReceived(context, intent);
            }
        }
    };

    protected void setReceiverFilters(IntentFilter filters) {

    }

    protected void onBroadcastReceived(Context context, Intent intent) {

    }

    protected void onThemeChanged() {

    }

    public ListView getListView() {
        return mListView;
    }

    public void setListView(ListView listview) {
        if (listview == null) {
            mListView = null;
        } else {
            ListAdapter adapter = listview.getAdapter();
            // ListView wraps the adapter when it has headers or footers, so unwrap to reach the
            // real one.
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }

            if (adapter instanceof AbsBaseAdapter) {
                // The replaced adapter is destroyed, clearing the list's adapter and unregistering
                // its receiver, before this one is set.
                if (adapter != this) {
                    ((AbsBaseAdapter) adapter).onDestroy();
                }
            }
            mListView = listview;
            mListView.setAdapter(this);
        }
    }

    public boolean handleClick(int position, View view) {
        return false;
    }

    public void updateAvailableItems(boolean bRefreshData) {
    }

    protected ArrayList<Object> onFilterItems(String filter) {
        return null;
    }

    public boolean isFilterEnabled() {
        return mFilter != null;
    }

    public String getFilterString() {
        return mFilter;
    }

    /**
     * The base onFilterItems returns null, so unless a subclass overrides it isFilterEnabled
     * reports true while counts still come from mItems. null clears the filter; listeners are
     * notified either way.
     */
    public void setFilter(String filter) {
        mFilter = filter;
        if (filter != null) {
            mFilteredItems = onFilterItems(filter);
        } else if (mFilteredItems != null) {
            mFilteredItems.clear();
            mFilteredItems = null;
        }
        notifyDataSetChanged();
    }

    public void update() {
        Diagnostics.w(TAG(), "update() - NOTIMPL");
    }

    public int getState() {
        return mState;
    }

    public void clear() {
        synchronized (csData) {
            mItems.clear();
        }
    }

    @Override
    public int getCount() {
        return mFilteredItems != null ? mFilteredItems.size() : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        if (mFilteredItems != null) {
            // Out-of-range positions yield null instead of throwing.
            return position >= 0 && position < mFilteredItems.size() ? mFilteredItems
                    .get(position) : null;
        } else {
            return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Diagnostics.w(TAG(), "getView no impl");
        // Fallback for subclasses that do not override getView: a placeholder layout, or null when
        // this diagnostics check passes.
        if (!Diagnostics.getInstance().isEnabled(4)) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.tweet_invalid, null);
        } else {
            return null;
        }
    }
}

/*
 * Base for ListView adapters: it keeps an item list guarded by csData, a filtered list that
 * replaces it for counting and lookup while one exists, a load-state code, and
 * device-configuration flags captured at construction. Subclasses supply TAG, onResume and onPause
 * and may override onFilterItems and getView. setListView binds the adapter to a ListView and
 * destroys a different AbsBaseAdapter previously bound there.
 */
package com.cydevia.sportcaster.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cydevia.data.Configuration;
import com.cydevia.debug.Diagnostics;

import java.util.ArrayList;

public abstract class AbsBaseAdapter extends BaseAdapter {
	/**
	 * Six index constants from 0 to 5; MAX_ITEMS_SIZE equals their count.
	 */
	protected static final int MAX_ITEMS_SIZE = 6;
	protected static final int FULL_NAME_INDEX = 0;
	protected static final int SHORT_NAME_INDEX = 1;
	protected static final int STATS_ID_INDEX = 2;
	protected static final int LEAGUE_DESC_INDEX = 3;
	protected static final int CBS_ABBREV_INDEX = 4;
	protected static final int CBS_ID_INDEX = 5;

	/**
	 * Load-state codes held in mState, which starts at NOT_LOADED.
	 */
	public static final int
			NOT_LOADED = 0,
			NEVER_UPDATED = 1,
			LOADED = 2,
			END_OF_DATA = 3
	;

	/**
	 * These flags are read once per adapter; only mIsPortrait is refreshed later, in
	 * onConfigurationChanged.
	 */
	protected boolean mIsXHighDensity = Configuration.isXHighDensity();
	protected boolean mIsLargeDevice = Configuration.isLargeLayout();
	protected boolean mIsXLargeDevice = Configuration.isXLargeLayout(); // if has LargeDevice, it also has mIsTabletDevice to be true
	protected boolean mIsTabletDevice = mIsLargeDevice || mIsXLargeDevice;
	protected boolean mIsMediumPhone = Configuration.isMediumPhone();
	protected boolean mIsMediumDensity = Configuration.isMediumDensity();
	protected boolean mIsPortrait = Configuration.isPortrait();

	protected ListView mListView;
	/**
	 * Lock object for mItems; clear holds it while emptying the list.
	 */
	protected final Object csData = new Object();
	protected String mAdapterId = "";
	private String mFilter;
	private ArrayList<Object> mFilteredItems;
	protected int mState = NOT_LOADED;
	protected final ArrayList<Object> mItems = new ArrayList<>();

	public abstract String TAG();

	@Override
	public String toString() {
		return TAG() + ":" + mAdapterId;
	}

	public void onDestroy() {
		Diagnostics.w(TAG(), "onDestroy("+this.mAdapterId+")");
		try {
			// Unbinds from the ListView and drops the reference; any exception is logged, not
			// thrown.
			if (mListView != null) {
				mListView.setAdapter(null);
				mListView = null;
			}
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
	}

	public abstract void onResume();
	public abstract void onPause();
	public void updateAvailableItems(boolean bRefreshData) {}

	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		mIsPortrait = Configuration.isPortrait();
	}

	public ListView getListView() {
		return mListView;
	}

	public void setListView(ListView listview) {
		if (listview == null) {
			this.mListView = null;
			return;
		}
		ListAdapter adapter = listview.getAdapter();
		// A ListView with headers or footers wraps the real adapter, so it is unwrapped before the
		// check.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		// Rebinding the same adapter skips destruction, since its onDestroy would detach it from
		// the list it is about to use.
		if (adapter instanceof AbsBaseAdapter && adapter != this) {
			((AbsBaseAdapter) adapter).onDestroy();
		}
		this.mListView = listview;
		this.mListView.setAdapter(this);
	}

	public boolean isFilterEnabled() {
		return mFilter != null;
	}

	public String getFilterString() {
		return mFilter;
	}

	public void setFilter(String filter) {
		mFilter = filter;
		if (filter != null) {
			// The base onFilterItems returns null, so unless a subclass builds a list, counting
			// and lookup stay on mItems even though isFilterEnabled is true.
			mFilteredItems = onFilterItems(filter);
		} else {
			if (mFilteredItems != null) {
				mFilteredItems.clear();
				mFilteredItems = null;
			}
		}
		// Notifies in both branches so the list redraws from the new source.
		notifyDataSetChanged();
	}

	protected ArrayList<Object> onFilterItems(String filter) {
		return null;
	}

	public void update() {
		Diagnostics.w(TAG(), "update() - NOTIMPL");
	}

	public int getState() {
		return this.mState;
	}

	public void clear() {
		synchronized (csData) {
			mItems.clear();
		}
	}

	public boolean handleClick(int position, View v) {
		return false;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		// When a filtered list exists it is the only source: ten items filtered down to three give
		// a count of 3.
		return (mFilteredItems != null ? mFilteredItems.size() : mItems.size());
	}

	@Override
	public Object getItem(int position) {
		if (mFilteredItems != null) {
			// Positions outside the list give null instead of throwing.
			return (position >= 0 && position < mFilteredItems.size() ? mFilteredItems.get(position) : null);
		}
		return (position >= 0 && position < mItems.size() ? mItems.get(position) : null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Diagnostics.w(TAG(), "getView no impl");
		// When Diagnostics.isEnabled(4) holds, a missing getView throws; otherwise an empty
		// FrameLayout is shown.
		if (Diagnostics.getInstance().isEnabled(4)) {
			throw new IllegalStateException("getView not implemented");
		}
		return new FrameLayout(parent.getContext());
	}
}

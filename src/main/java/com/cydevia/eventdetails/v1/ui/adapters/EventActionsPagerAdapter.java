/*
 * ViewPager adapter in which each page is a swipe-to-refresh list showing one `Bucket`. A page is
 * identified by its bucket label. `instantiateItem` tags the page's root view with that label and
 * returns the label as the page key. `isViewFromObject`, `getItemPosition`, `destroyItem` and
 * `updateActionsListView` all find pages again through that tag. `refresh` updates the live flag
 * and pushes bucket items into the list adapters of the current page and its neighbours.
 * `setContainer` must be called before any page is built or looked up, because inflation and tag
 * lookups both go through `mContainer`. Subclasses fill `mItems` and supply per-page adapters
 * through `createActionsAdapter`.
 */
package com.cydevia.eventdetails.v1.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.cydevia.data.Configuration;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsEventInfoHelper;
import com.cydevia.eventdetails.v1.ui.BasePagedGameDetailsFragment;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.sportcaster.adapters.AbsBaseAdapter;
import com.cydevia.utils.Utils;
import com.cydevia.widget.TvListView;
import com.cysario.sclib.R;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;

/**
 * Pager adapter whose pages each hold a list of event actions, one page per bucket.
 */
public abstract class EventActionsPagerAdapter extends PagerAdapter implements TitleProvider {

    /**
     * One page: `label` is both the page title and the tag of its view, and `items` are the rows
     * handed to that page's `EventActionsAdapter`.
     */
    public class Bucket {
    	public Bucket() { }
    	public String label;
        public ArrayList<Object> items = new ArrayList<>();
    }

    protected final ArrayList<Bucket> mItems = new ArrayList<>();
    protected GameDetailsEventInfoHelper eventInfoHelper;
    protected BasePagedGameDetailsFragment gameDetailsFragment;
    /**
     * Position last reported by `setPrimaryItem`; -1 until the pager has shown a page.
     */
    protected int mCurIndex = -1;
    /**
     * Chooses the default page when none is current: the last bucket for a live event, otherwise
     * the first.
     */
    protected boolean isLive = false;
    protected boolean mSummaryExists = true;
    private ViewGroup mContainer;

    protected abstract String TAG();

    public EventActionsPagerAdapter(BasePagedGameDetailsFragment gameDetailsFragment) {
        this.gameDetailsFragment = gameDetailsFragment;
        this.eventInfoHelper = gameDetailsFragment.getEventInfoHelper();
        // This can run before `setContainer`; `mCurIndex` is still -1 then, so only `isLive` is
        // updated.
        if (eventInfoHelper.getEvent() != null)
            refresh(eventInfoHelper.getEvent());
    }

    public void setContainer(ViewGroup container) {
		mContainer = container;
	}

    public void refresh(SportsEvent event) {
        if (event != null) {
        	isLive = event.isLive();
        }
        if (mCurIndex != -1) {
        	// view pager may need to refresh so let's refresh all those active views here
    		updateActionsListView(mCurIndex);
    		// Adjacent pages stay attached in a ViewPager, so both neighbours are refreshed too;
    		// for positions outside the bucket range `getTitle` returns null.
    		updateActionsListView(mCurIndex - 1);
    		updateActionsListView(mCurIndex + 1);
        }
    }

    public int getDefaultItemIndex() {
    	if (mCurIndex != -1) {
    		// Clamps an index left over after buckets shrank, so a current index of 5 with 3
    		// buckets becomes 2; with no buckets the result is -1.
    		if (mCurIndex >= mItems.size())
    			mCurIndex = mItems.size() - 1;
    		return mCurIndex;
    	}
    	// With 4 buckets, a live event opens on index 3; a finished or upcoming one opens on index
    	// 0.
    	return isLive ? mItems.size() - 1 : 0;
    }

    protected EventActionsAdapter createActionsAdapter(int position) {
        // Returning null makes `instantiateItem` build a page whose list has no adapter.
        return null;
    }

	private ListView getListViewByTag(String tag) {
        // Finds the page by the label tag set in `instantiateItem`, then finds its list by the
        // `R.id.listview` id set in `getNewListView`.
        View view = mContainer.findViewWithTag(tag);
        if (view != null) {
        	View cb = view.findViewById(R.id.listview);
        	if (cb instanceof ListView) {
        		return (ListView) cb;
        	}
        }
        return null;
    }

    private void updateActionsListView(int position) {
    	if (mContainer != null) {
    		ListView lv = getListViewByTag(getTitle(position));
            if (lv != null) {
		        try {
		            ListAdapter la = lv.getAdapter();
		            // A list with header or footer views wraps its adapter, so the wrapped adapter
		            // is taken out first.
		            if (la instanceof HeaderViewListAdapter) {
		                la = ((HeaderViewListAdapter)la).getWrappedAdapter();
		            }
		            if (la instanceof EventActionsAdapter) {
		                EventActionsAdapter adapter = (EventActionsAdapter) la;
		                adapter.refresh(mItems.get(position).items);
		            }
		        } catch (Exception e) {
		        	e.printStackTrace();
		        }
            }
    	}
    }

    @Override
    public int getItemPosition(Object object) {
		// Pages keep their view while their label still exists: going from [Q1, Q2] to [Q1, Q2,
		// Q3] maps "Q2" to 1, and a label that is gone gives `POSITION_NONE` so the page is
		// removed.
		if (object instanceof String) { // don't invalidate views unless label has changed
			String tag = (String) object;
			for (int i = 0; i < mItems.size(); i++) {
				String title = getTitle(i);
				if (title != null && title.equals(tag)) {
					return i;
				}
			}
			return POSITION_NONE;
		}
		return POSITION_UNCHANGED;
    }

    @Override
    public String getTitle(int position) {
    	if (position >= 0 && position < mItems.size())
    		return mItems.get(position).label;
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitle(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
    	Object tag = view.getTag();
        // Matches a page view to the label key returned by `instantiateItem`.
        return (tag != null && tag.equals(object));
    }

    @Override
    public void setPrimaryItem(final ViewGroup container, int position, Object object) {
        if (position != mCurIndex) {
            mCurIndex = position;
        }
    }

    @Override
	public void destroyItem(ViewGroup container, int position, Object object) {
        // Falls back to the current title when the key is not a label string.
        String tag = object instanceof String ? (String) object : getTitle(position);
        Diagnostics.w(TAG(), "destroyItem " + tag);
        ListView lv = getListViewByTag(tag);
        if (lv != null) {
            ListAdapter la = lv.getAdapter();
            if (la instanceof HeaderViewListAdapter)
                la = ((HeaderViewListAdapter) la).getWrappedAdapter();
            // The page's list adapter gets `onDestroy` before its view leaves the container.
            if (la instanceof AbsBaseAdapter) {
                ((AbsBaseAdapter) la).onDestroy();
            }
        }
        View view = container.findViewWithTag(tag);
        if (view != null) {
            container.removeView(view);
        }
    }

    @Override
	public Object instantiateItem(ViewGroup container,final int position) {
        Bucket bucket = mItems.get(position);
        String tag = getTitle(position);
        SwipeRefreshLayout swipeLayout;
        ListView listView;
        FrameLayout fieldLayout = null;
        // In tablet landscape the page is an inflated layout with a field frame and a list frame,
        // and the field frame goes to the adapter; otherwise the swipe layout itself is the page
        // root.
        if (Configuration.isTabletLayout() && Configuration.isLandscape()) {
            LayoutInflater inflater = LayoutInflater.from(mContainer.getContext());
            View view = inflater.inflate(R.layout.gametracker_tablet_pager_layout, null);
            fieldLayout = (FrameLayout) view.findViewById(R.id.framelayout);
            FrameLayout listLayout = (FrameLayout) view.findViewById(R.id.listlayout);
            swipeLayout = new SwipeRefreshLayout(mContainer.getContext());

            swipeLayout.setColorSchemeResources(R.color.cbs_blue);
            swipeLayout.setOnRefreshListener(() -> onDoRefresh(swipeLayout));
            listView = getNewListView();
            swipeLayout.addView(listView);
            listLayout.addView(swipeLayout);
            container.addView(view);
            // The tag must go on the view added to the container, because tag lookups and
            // `isViewFromObject` check that view.
            view.setTag(tag);

        } else {
        	listView = getNewListView();
            swipeLayout = new SwipeRefreshLayout(mContainer.getContext());
            swipeLayout.setColorSchemeResources(R.color.cbs_blue);
            swipeLayout.setOnRefreshListener(() -> onDoRefresh(swipeLayout));
            swipeLayout.addView(listView);
            container.addView(swipeLayout);
            swipeLayout.setTag(tag);
        }
        Utils.updateListViewTheme(listView, false, false);
        EventActionsAdapter adapter = createActionsAdapter(position);
        if (adapter != null) {
            if (fieldLayout != null)
                adapter.setFieldContainer(fieldLayout);
            adapter.setListView(listView);
            adapter.refresh(bucket.items);
        }
        // The label is the page key, so lookups by tag return the first view carrying that label.
        return tag;
    }

    private ListView getNewListView() {
        ListView listView = new TvListView(mContainer.getContext());
        // This id is what `getListViewByTag` searches for inside a page.
        listView.setId(R.id.listview);
        return listView;
    }

    protected void onDoRefresh(SwipeRefreshLayout swipeLayout) {
        // Reloads nothing here and only clears the spinner after 50 ms; subclasses override this
        // to do real work.
        SportCaster.postRunnable(() -> swipeLayout.setRefreshing(false), 50);
    }
}

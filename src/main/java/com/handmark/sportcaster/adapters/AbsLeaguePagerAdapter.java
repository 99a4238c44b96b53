/*
 * Runs a ViewPager of per-league pages, each keyed by its upper-cased item title, which is also
 * the tag on the page's root view so pages can be found with findViewWithTag. Pages are either a
 * SwipeRefreshLayout wrapping a ListView or RecyclerView, or a group holding a tagged ListView.
 * Paging through setPrimaryItem pauses the old page and its neighbours at once and resumes the new
 * ones after a delay, reaching each page's list adapter. A broadcast receiver registered in the
 * constructor routes theme changes and subclass actions, and onDestroy must be called to
 * unregister it.
 */
package com.handmark.sportcaster.adapters;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.TvViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Constants;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Utils;
import com.handmark.widget.TvListView;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsLeaguePagerAdapter extends PagerAdapter implements TitleProvider,
		OmnitureData.OmnitureDataProvider {

	public abstract String TAG();
	public abstract void refresh();
	
	protected BaseFragment fragment;
	protected Activity activity;
	protected TvViewPager mContainer;
	protected String mLeague;
	protected int mLeagueInt;
	/**
	 * Page source; its size and order define page positions and titles.
	 */
	protected final List<ScCode> mItems = new ArrayList<ScCode>();
	/**
	 * Selected page position, or -1 until the pager first reports one.
	 */
	protected int mCurIndex = -1;
	protected OmnitureData omnitureData;
	/**
	 * Guards the page lookups in onResumeAdapter and onPauseAdapter.
	 */
	protected final Object csLock = new Object();
	
	public AbsLeaguePagerAdapter(BaseFragment fragment, String leagueCode) {

		mLeague = leagueCode;
		mLeagueInt = Constants.leagueFromCode(mLeague);
		this.fragment = fragment;
		this.activity = fragment.getActivity();

		// Subclasses add their actions in setReceiverFilters before registration, because the
		// filter is fixed once registered; mReceiver is already set here because field
		// initializers run before the constructor body.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.handmark.sportcaster.THEME_CHANGED");
		setReceiverFilters(filter);
		SportcasterApp.getAppContext().registerReceiver(mReceiver, filter);
	}
	
	public void onDestroy() {
		try {
            SportcasterApp.getAppContext().unregisterReceiver(mReceiver);
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
		// Dropping the references lets the activity be collected; getContext then falls back to
		// Configuration's contexts.
		activity = null;
		fragment = null;
	}

	protected void setReceiverFilters(IntentFilter iF) {
	}

	protected void onBroadcastReceived(Context context, Intent intent) {
	}
	
	protected void onThemeChanged() {
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override 
        public void onReceive(Context context, Intent intent) {
        	// Theme changes refresh state, then notifyDataSetChanged lets the pager re-query page
        	// positions; any other registered action goes to the subclass hook.
        	if (intent.getAction().equals("com.handmark.sportcaster.THEME_CHANGED")) {
        		onThemeChanged();
        		notifyDataSetChanged();
        	} else {
        		onBroadcastReceived(context, intent);
        	}
        }
    };
    
    /**
     * Covers the selected page and its two neighbours, the pages the pager normally keeps built; a
     * neighbour index outside the items gives a null title and no page.
     */
    public void onResume() {
    	onResumeAdapter(mCurIndex);
    	onResumeAdapter(mCurIndex - 1);
    	onResumeAdapter(mCurIndex + 1);
    }
    
    public void onPause() {
    	onPauseAdapter(mCurIndex);
    	onPauseAdapter(mCurIndex - 1);
    	onPauseAdapter(mCurIndex + 1);
    }
    
    /**
     * A ListView page with an AbsBaseAdapter is resumed and returns early; otherwise a
     * RecyclerView page with a ScoresRecyclerAdapter is tried. No-op until setContainer has run.
     */
    public void onResumeAdapter(int pagerIndex) {
    	synchronized (csLock) {
            if (mContainer != null) {
                ListView listView = getListViewFromTag(getTitle(pagerIndex));
                if (listView != null) {
                    Adapter adapterTmp = listView.getAdapter();
                    if (adapterTmp instanceof AbsBaseAdapter) {
                        ((AbsBaseAdapter) adapterTmp).onResume();
                        return;
                    }
                }
                RecyclerView recyclerView = getRecyclerViewFromTag(mContainer, getTitle(pagerIndex));
                if (recyclerView != null) {
                    if (recyclerView.getAdapter() instanceof ScoresRecyclerAdapter) {
                        ((ScoresRecyclerAdapter) recyclerView.getAdapter()).onResume();
                    }
                }
            }
        }
    }

    /**
     * Only finds a RecyclerView that is a direct child of the tagged SwipeRefreshLayout; other
     * page layouts give null.
     */
    protected RecyclerView getRecyclerViewFromTag(ViewGroup container, String tag) {
        if (container != null) {
            final View view = container.findViewWithTag(tag);
            if (view instanceof SwipeRefreshLayout) {
                SwipeRefreshLayout swipeLayout = ((SwipeRefreshLayout) view);
                for (int _index = 0; _index < swipeLayout.getChildCount(); _index++) {
                    if (swipeLayout.getChildAt(_index) instanceof RecyclerView) {
                        return (RecyclerView) swipeLayout.getChildAt(_index);
                    }
                }
            }
        }
        return null;
    }

	protected ListView getNewListView(boolean allowDivider, boolean isDayNightModes) {

		return getNewListView(allowDivider, isDayNightModes, false);
	}

	/**
	 * Prefers the held activity, then the fragment's activity, then the saved activity context,
	 * and finally the application context.
	 */
	protected Context getContext() {
		if (activity != null)
			return activity;
		
		if (fragment != null)
			return fragment.getActivity();

		if (com.handmark.data.Configuration.getActivityContext() != null)
			return com.handmark.data.Configuration.getActivityContext();
		
		return com.handmark.data.Configuration.getApplicationContext();
	}
	
	/**
	 * Returns the ListView already placed inside a new SwipeRefreshLayout, so the caller must add
	 * listView.getParent(), not the list, to the pager. Returns null without an activity or after
	 * running out of memory.
	 */
	protected ListView getNewListView(boolean allowDivider, boolean isDayNightModes, boolean isSubList) {
        try {
            if (activity != null) {
                final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(getContext());
                refreshLayout.setColorSchemeResources(R.color.cbs_blue);
                refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Uses the selected page at pull time, not the page this list was built
                        // for.
                        onDoRefresh(refreshLayout, mCurIndex);
                    }
                });
                ListView listView = new TvListView(activity);
                refreshLayout.addView(listView);
                Utils.updateListViewTheme(listView, allowDivider, isDayNightModes, isSubList);
                return listView;
            }
        } catch (OutOfMemoryError e) {
            SportcasterApp.tryMemoryRecovery();
            Diagnostics.e(TAG(), e);
        }
		return null;
	}

	/**
	 * Default refresh does no work and hides the spinner 50 ms later; subclasses override to load
	 * data.
	 */
	protected void onDoRefresh(final SwipeRefreshLayout refreshView, final int pagerIndex) {
        SportCaster.postRunnable(new Runnable() {
            public void run() {
                refreshView.setRefreshing(false);
            }
        }, 50);
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
	}
	
	/**
	 * Posted from setPrimaryItem with a delay so rapid swipes resume only the page finally settled
	 * on.
	 */
	Runnable mOnResumeRunnable = new Runnable() {
		public void run() {
			Diagnostics.d(TAG(), "mOnResumeRunnable.run()");
			onResume();
		}
	};
	
	/**
	 * Must be called before pause, resume or lookups do anything, since those check mContainer.
	 */
	public void setContainer(TvViewPager view) {
		mContainer = view;
		mContainer.setAdapter(this);
		mContainer.setPageMargin(Utils.getDIP(8.0));
	}
	
	public ListView getListViewFromTag(String tag) {
		return getListViewFromTag(mContainer, tag);
	}
	
	/**
	 * Handles two layouts: a tagged SwipeRefreshLayout with a ListView child, or any other tagged
	 * group holding a ListView tagged with AbsBaseAdapter's simple name.
	 */
	protected ListView getListViewFromTag(ViewGroup container, String tag) {
		
		if (container != null) {
		
			View view = container.findViewWithTag(tag);
			if (view instanceof SwipeRefreshLayout) {
				SwipeRefreshLayout swipeLayout = ((SwipeRefreshLayout) view);
				for (int i = 0; i < swipeLayout.getChildCount(); i++) {
					if (swipeLayout.getChildAt(i) instanceof ListView) {
						return (ListView) swipeLayout.getChildAt(i);
					}
				}
				
			} else if (view instanceof ViewGroup) {
				view = view.findViewWithTag(AbsBaseAdapter.class.getSimpleName());
				if (view instanceof ListView) {
					return (ListView) view;
				}
			}
		}

		return null;
	}
	
	public void onPauseAdapter(int pagerIndex) {
        synchronized (csLock) {
            if (mContainer != null) {
                ListView listView = getListViewFromTag(getTitle(pagerIndex));
                if (listView != null) {
                    Adapter adapterTmp = listView.getAdapter();
                    if (adapterTmp instanceof AbsBaseAdapter) {
                        ((AbsBaseAdapter) adapterTmp).onPause();
                        return;
                    }
                }
                RecyclerView recyclerView = getRecyclerViewFromTag(mContainer, getTitle(pagerIndex));
                if (recyclerView != null) {
                    if (recyclerView.getAdapter() instanceof ScoresRecyclerAdapter) {
                        ((ScoresRecyclerAdapter) recyclerView.getAdapter()).onPause();
                    }
                }
            }
        }
	}
	
	public void setFilter(String filterId) {
	}

	protected void onPageChanged() {
	}
	
	@Override
	public OmnitureData getOmnitureData() {
		
		return omnitureData;
	}
	
	/**
	 * First item with "is-default" equal to "1" wins; for items [A, B(default), C] this returns 1.
	 * With no match, or no items, page 0 is used.
	 */
	public int getDefaultItemIndex() {
		
		int index = 0;
		for (ScCode item : mItems) {
			
			if (item != null &&
					item.getPropertyValue("is-default").equals("1")) {
				return index;
			}
			index++;
		}
		return 0;
	}

	/**
	 * Page keys are title Strings; a key whose title is gone gives POSITION_NONE so the pager
	 * destroys that page, and non-String keys stay where they are.
	 */
	@Override
	public int getItemPosition(Object object) {

		if (object instanceof String) {
			
			String code = (String) object;
			
			for (int i = 0; i < mItems.size(); i++) {
				
				String title = getTitle(i);
				if (title != null && title.equals(code)) {
					return i;
				}
			}
			
			return POSITION_NONE;
		}
		
		return POSITION_UNCHANGED;
	}

	@Override
	public String getTitle(int position) {
		
		// Out-of-range positions give null, which happens for the single page getCount reports
		// while mItems is empty.
		if (position >= 0 && position < mItems.size()) {
			return mItems.get(position).getName().toUpperCase();
		}
		return null;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return getTitle(position);
	}

	@Override
	public int getCount() {
		
		// Reports one page while there are no items, so the pager still shows a page.
		if (mItems.size() == 0) return 1;
		return mItems.size();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		
        // A page matches its key only when the root view's tag equals it, so page views must be
        // tagged with their title.
        Object tagTmp = view.getTag();
        if (tagTmp != null) {
            return tagTmp.equals(object);
        }
        return false;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position,
			Object object) {

		// Work runs only on a real change: the old page and neighbours are paused using the old
		// index, then the index moves, then the resume is rescheduled, removing any pending one so
		// only one is queued.
		if (position != mCurIndex) {
			
			Diagnostics.d(TAG(), "setPrimaryItem, position=" + position);

			if (mCurIndex != -1) {
				onPause();
			}
			
			mCurIndex = position;

			onPageChanged();
			
			SportCaster.removeRunnable(mOnResumeRunnable);
			SportCaster.postRunnable(mOnResumeRunnable, 2000);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		try {
			// The tag is the key itself when it is a String, otherwise the current title at that
			// position.
			String tag = object instanceof String ? (String) object : getTitle(position);
			Diagnostics.w(TAG(), "destroyItem " + tag);
			ListView listView = getListViewFromTag(container, tag);
			
			if (listView != null) {
				
				// The list adapter is destroyed before its view leaves the container; any failure
				// is logged and the page is left as is.
				Adapter adapter = listView.getAdapter();		
				if (adapter instanceof AbsBaseAdapter) {
					((AbsBaseAdapter) adapter).onDestroy();
				}
			}			
			
			View view = container.findViewWithTag(tag);
			if (view != null) {
				container.removeView(view);
			}

		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
	}
}

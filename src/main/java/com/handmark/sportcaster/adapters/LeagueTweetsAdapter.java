/*
 * Pages through Twitter lists for a league, one page per child code of type "tweets", or for a
 * single code handed in directly. Each page is a list view, inside a swipe-refresh parent, backed
 * by a TabletTweetsAdapter built from the code's "list" property. Refreshes repeat while the
 * adapter is resumed: mUpdateRunnable is posted on resume, cancelled on pause and whenever loading
 * starts, and posted again one minute after loading stops. Page changes send an analytics state,
 * and Twitter sign-in or sign-out broadcasts rebuild the current page and its two neighbours.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import com.handmark.data.CodesCache;
import com.handmark.data.Joined;
import com.handmark.data.JoinedFaniumList;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.OmnitureOntology;
import com.handmark.utils.Utils;

import java.util.ArrayList;

public class LeagueTweetsAdapter extends AbsLeaguePagerAdapter
{
	private static final String TAG = "LeagueTweetsAdapter";
	
	@Override
	public String TAG()
	{
		return TAG;
	}

	/**
	 * Set only by the single-code constructor, when the parent code's type is "featuredleague"; it
	 * switches onPageChanged to featured tagging.
	 */
	private boolean mFeaturedLeague = false;

	/**
	 * Read by OnStopLoading so the one-minute refresh is not rescheduled between onPause and
	 * onResume.
	 */
	private boolean mPaused = false;

	/**
	 * Passes a null league to super and takes the league from the parent code in CodesCache; if no
	 * parent is found, mFeaturedLeague stays false and the pager still holds just this one code.
	 */
	public LeagueTweetsAdapter(BaseFragment fragment, ScCode c)
	{
		super(fragment, null);
		
		ScCode parent = CodesCache.getInstance().getCodeById(c.getParentId());
		if (parent != null)
		{
			mLeague = parent.getCode();
			mFeaturedLeague = parent.getType().equals("featuredleague");
		}
		
		mItems.add(c);
	}

	public LeagueTweetsAdapter(BaseFragment fragment, String league)
	{
		super(fragment, league);
		
		updateAvailableItems();
	}

    @Override
    public void onResume() {
    	super.onResume();
    	
    	mPaused = false;
    	
    	// Posting with no delay refreshes as soon as the page resumes; the loading callbacks then
    	// schedule each later run.
    	SportCaster.postRunnable(mUpdateRunnable);
    }

    @Override
	public void onPause()
	{
		super.onPause();
		
		mPaused = true;
		// Cancels any pending refresh so nothing reloads while paused.
		SportCaster.removeRunnable(mUpdateRunnable);
	}

	@Override
    public void onDestroy()
    {
		Diagnostics.d(TAG, "onDestroy()");
		
		// Cleared under csLock because every view lookup here checks mContainer inside the same
		// lock.
		synchronized (csLock)
		{
			mContainer = null;
		}
		
		super.onDestroy();
    }

	@Override
	protected void onThemeChanged()
	{
		// Only the current page and the pages on either side are re-themed.
		onApplyOnThemeChanged(mCurIndex);
		onApplyOnThemeChanged(mCurIndex - 1);
		onApplyOnThemeChanged(mCurIndex + 1);
	}	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		if (com.handmark.data.Configuration.isTabletLayout())
		{	
			onApplyOnConfigurationChanged(mCurIndex);
			onApplyOnConfigurationChanged(mCurIndex - 1);
			onApplyOnConfigurationChanged(mCurIndex + 1);
		}
	}	
	
	private void onApplyOnThemeChanged(int position)
	{
		synchronized (csLock)
		{
			if (mContainer != null)
			{
				ListView listview = getListViewFromTag(getTitle(position));
				if (listview != null)
				{
					// Tablet and phone differ only in the first flag passed to
					// updateListViewTheme.
					if (com.handmark.data.Configuration.isTabletLayout())
						Utils.updateListViewTheme(listview, false, false, true);
					else
						Utils.updateListViewTheme(listview, true, false, true);
				}
			}
		}
	}
	
	private void onApplyOnConfigurationChanged(int position)
	{
		synchronized (csLock)
		{
			if (mContainer != null)
			{
				ListView listview = getListViewFromTag(getTitle(position));
				if (listview != null)
					setTabletMargins(listview);
			}
		}
	}

	@Override
	protected void onPageChanged()
	{
		// Skips the -1 "no page" index and any index left stale after mItems shrinks.
		if (mCurIndex != -1 && mCurIndex < mItems.size())
		{
			ScCode c = mItems.get(mCurIndex);
			String league = mLeague;
			String tag = c.getType();
			String productline = null;

			// The tag becomes "<code> <type>" only if the ontology knows it; for example code
			// "nfl" with type "tweets" tries "nfl tweets" and otherwise keeps "tweets".
			if (mFeaturedLeague)
			{
				String feaTag = c.getCode() + " " + c.getType();
				if (OmnitureOntology.getInstance().tagExists(feaTag))
					tag = feaTag;

				productline = c.getDescription();
			}
			else if (league == null)
			{
				// Without a league, the parent code's code names the league in analytics.
				ScCode parent = CodesCache.getInstance().getCodeById(c.getParentId());
				if (parent != null)
					league = parent.getCode();
			}

			// Kept in the field because instantiateItem passes it to every tweets adapter it
			// builds.
			omnitureData = OmnitureData.newInstance(tag, league, productline).setShowName(c.getName());
			omnitureData.trackState();
		}
	}	

	private void setTabletMargins(View listview)
	{
		if (listview != null)
		{
			// Base padding is 2dp, raised to 6dp on large and 8dp on extra-large layouts.
			int margin = Utils.getDIP(2.0);
			if (com.handmark.data.Configuration.isLargeLayout())
				margin = Utils.getDIP(6.0);
			else if (com.handmark.data.Configuration.isXLargeLayout())
				margin = Utils.getDIP(8.0);

			// in landscape, center the list in a square area
			if (com.handmark.data.Configuration.isLandscape())
			{
				// Overrides the base value: with a 1280px by 800px screen and a 12px margin, (1280
				// - 800 - 24) / 2 gives 228px per side, so the list is about as wide as the screen
				// is tall; large layouts then subtract another 5dp.
				margin = (com.handmark.data.Configuration.getScreenWidth()
						- com.handmark.data.Configuration.getScreenHeight() - margin * 2) / 2;
				if (com.handmark.data.Configuration.isLargeLayout())
					margin -= Utils.getDIP(5.0);
			}

			listview.setPadding(margin, 0, margin, 0);
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// The title is returned as the page key even when no view was added.
		String title = getTitle(position);
		
		if (position >= 0 && position < mItems.size())
		{
			ScCode c = mItems.get(position);
			if (c != null)
			{	
				String urllist = c.getPropertyValue("list");
				// Only codes with a non-empty "list" property get a page view.
				if (urllist.length() > 0)
				{
					ArrayList<Joined> joincodes = new ArrayList<Joined>();
					
					// Only a value of exactly two parts with "fanium" first, such as "fanium/123",
					// adds a source; any other form leaves joincodes empty.
					String urlsplit[] = urllist.split("/");
					if (urlsplit.length == 2 && urlsplit[0].equals("fanium"))
						joincodes.add(new JoinedFaniumList(urlsplit[1], "Load more " + c.getCode() + " tweets"));
					
					ListView listview = getNewListView(false, false, true);
					
					TimelineCursorAdapter adapter = new TabletTweetsAdapter(fragment.getActivity(), joincodes, omnitureData);
					
					setTabletMargins(listview);	
					
					if (listview != null)
					{
						adapter.setLeague(mLeague);
						adapter.setOnTweetLoadedListener(tweet_load_listener);
						adapter.setListView(listview);
						
						// The list's parent, not the list, is tagged with the title and added,
						// which is what OnStopLoading's tag lookup and SwipeRefreshLayout check
						// rely on.
						View swiperefreshview = (View)listview.getParent();
						swiperefreshview.setTag(title);
						container.addView(swiperefreshview);
					}
				}
			}
		}
		
		return title;
	}

	/**
	 * Loading callbacks switch to the UI thread with runOnUiThread before touching views or the
	 * fragment's progress indicator.
	 */
	private TimelineCursorAdapter.OnTweetLoadedListener tweet_load_listener = new TimelineCursorAdapter.OnTweetLoadedListener()
	{
		@Override
		public void OnTweetLoaded(int count)
		{
		}
		
		@Override
		public void OnStartLoading()
		{
			if (fragment != null && fragment.getActivity() != null)
			{
				// Cancels the pending auto refresh so a load already running isn't started again.
				SportCaster.removeRunnable(mUpdateRunnable);
				fragment.getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						fragment.showUpdateProgress(true);
					}
				});
			}
		}
		

		@Override
		public void OnStopLoading()
		{
			if (fragment != null && fragment.getActivity() != null)
			{
				fragment.getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						fragment.showUpdateProgress(false);
						
						// 60000 ms schedules the next auto refresh one minute after this load
						// ends.
						if (!mPaused)
							SportCaster.postRunnable(mUpdateRunnable, 60000);

						// try to find the swiperefreshview
						synchronized (csLock)
						{
							if (mContainer != null)
							{
								// Only the current page's spinner is stopped, whichever page's
								// load finished.
								View swiperefreshview = mContainer.findViewWithTag(getTitle(mCurIndex));
								if (swiperefreshview instanceof SwipeRefreshLayout)
									((SwipeRefreshLayout)swiperefreshview).setRefreshing(false);
							}
						}
					}
				});
			}
		}
	};

	/**
	 * Rebuilds mItems from the league's child codes, keeping only those of type "tweets" in the
	 * order the cache returns; an unknown league leaves the list empty.
	 */
	public void updateAvailableItems()
	{
		mItems.clear();

		ScCode league = CodesCache.getInstance().getCodeForLeague(mLeague);
		if (league != null)
		{
			ArrayList<ScCode> codes = CodesCache.getInstance().getChildCodes(null, league.getID(), true);
			for (ScCode c : codes)
			{
				if (c.getType().equals("tweets"))
					mItems.add(c);
			}
		}
	}

	@Override
	protected void setReceiverFilters(IntentFilter intentFilter)
	{
		intentFilter.addAction("com.handmark.sportcaster.TWITTER_SIGNED_IN");
		intentFilter.addAction("com.handmark.sportcaster.TWITTER_SIGNED_OUT");
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent)
	{
		if (intent != null)
		{
			String action = intent.getAction();
			if ((action != null) &&
				(action.equals("com.handmark.sportcaster.TWITTER_SIGNED_IN") ||
				 action.equals("com.handmark.sportcaster.TWITTER_SIGNED_OUT")))
			{
				// Drops every page view and rebuilds the current page and its two neighbours so
				// they reload under the new sign-in state.
				mContainer.removeAllViews();
				instantiateItem(mContainer, mCurIndex);
				instantiateItem(mContainer, mCurIndex - 1);
				instantiateItem(mContainer, mCurIndex + 1);
				notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onDoRefresh(SwipeRefreshLayout refreshview, int index)
	{
		doRefresh(true);
	}

	/**
	 * Refreshes only the current page, and only when its list adapter is a TimelineCursorAdapter;
	 * otherwise it does nothing.
	 */
	private void doRefresh(boolean bManual)
	{
		synchronized (csLock)
		{
			// try to find the auto update listview based on mCurIndex
			if (mContainer != null && mCurIndex != -1 && mCurIndex < mItems.size())
			{
				ListView listview = getListViewFromTag(getTitle(mCurIndex));
				if (listview != null)
				{
					Adapter adapter = listview.getAdapter();
					if (adapter instanceof TimelineCursorAdapter)
						((TimelineCursorAdapter)adapter).refresh();
				}
			}
		}
	}
	
	Runnable mUpdateRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// Removes itself first so a second queued copy cannot run a duplicate refresh.
			SportCaster.removeRunnable(mUpdateRunnable);
			
			if (activity != null && !activity.isFinishing())
				doRefresh(false);
		}
	};
	
	/**
	 * The filter goes to the current page's adapter only; other pages keep theirs.
	 */
	@Override
	public void setFilter(String filter)
	{
		synchronized (csLock)
		{
			// try to find the auto update listview based on mCurIndex
			if (mContainer != null && mCurIndex != -1 && mCurIndex < mItems.size())
			{
				ListView listview = getListViewFromTag(getTitle(mCurIndex));
				if (listview != null)
				{
					Adapter adapter = listview.getAdapter();
					if (adapter instanceof TimelineCursorAdapter)
						((TimelineCursorAdapter)adapter).setFilter(filter);
				}
			}
		}
	}

	@Override
	public void refresh()
	{
		doRefresh(true);
	}
}

/*
 * Pages through video categories for a league, one page per video code from CodesCache. Each page
 * starts as a centred text placeholder; instantiateItem with no cache queues a background load
 * from the local cache and starts a network request, and both results call instantiateItem again
 * with a filled NewsCache. With a cache, an existing swipe-refresh page only has its adapter's
 * cache swapped, while a missing one is built as a RecyclerView list or grid inside a
 * SwipeRefreshLayout. Network responses come back through a listener that posts to the main
 * thread, stops any refresh spinners and rebuilds the page unless the server reported an error.
 */
package com.handmark.sportcaster.adapters;

import android.content.res.Configuration;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.CodesCache;
import com.handmark.data.NewsCache;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.server.CbsVideosRequest;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.OmnitureOntology;
import com.handmark.utils.ThemeHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class LeagueVideosAdapter extends AbsLeaguePagerAdapter
{
	private static final String TAG = "LeagueVideosAdapter";
	
	@Override
	public String TAG()
	{
		return TAG;
	}

	private boolean mFeaturedLeague = false;
	/**
	 * Set by onDoRefresh and cleared once a response stops its spinner.
	 */
	private SwipeRefreshLayout mRefreshView;
	/**
	 * Set by a page's own pull-to-refresh listener; it is stopped on each response but never
	 * cleared.
	 */
	private SwipeRefreshLayout currentRefreshLayout;

	/**
	 * Takes the league from the parent code, as the tweets adapter does, and shows this one code
	 * as the only page.
	 */
	public LeagueVideosAdapter(BaseFragment fragment, ScCode c)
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
		
	public LeagueVideosAdapter(BaseFragment fragment, String league)
	{
		super(fragment, league);
		
		updateAvailableItems();
	}
	
	@Override
	public void onDestroy()
	{
		Diagnostics.d(TAG, "onDestroy()");
		
		synchronized (csLock)
		{
			mContainer = null;
		}
		
		super.onDestroy();
	}
	
	@Override
	protected void onThemeChanged()
	{
		onApplyOnThemeChanged(mCurIndex);
		onApplyOnThemeChanged(mCurIndex - 1);
		onApplyOnThemeChanged(mCurIndex + 1);
	}	

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		onApplyOnConfigurationChanged(mCurIndex);
		onApplyOnConfigurationChanged(mCurIndex - 1);
		onApplyOnConfigurationChanged(mCurIndex + 1);
	}	

	@Override
	protected void onPageChanged()
	{
		if (mCurIndex != -1 && mCurIndex < mItems.size())
		{
			ScCode c = mItems.get(mCurIndex);
			String league = mLeague;
			String tag = c.getType();
			String productline = null;

			if (mFeaturedLeague)
			{
				String feaTag = c.getCode() + " " + c.getType();
				if (OmnitureOntology.getInstance().tagExists(feaTag))
					tag = feaTag;

				productline = c.getDescription();
			}
			else if (league == null)
			{
				ScCode parent = CodesCache.getInstance().getCodeById(c.getParentId());
				if (parent != null)
					league = parent.getCode();
			}

			omnitureData = OmnitureData.newInstance(tag, league, productline);
			omnitureData.setShowName(c.getName()).trackState();
		}
	}	

	/**
	 * An empty result adds a placeholder code that carries only the league, so the pager always
	 * has at least one page.
	 */
	public void updateAvailableItems()
	{
		mItems.clear();
		mItems.addAll(CodesCache.getInstance().getVideos(mLeague, true));
		if (mItems.size() == 0)
		{
			ScCode c = new ScCode();
			c.setProperty("league", mLeague);
			mItems.add(c);
		}
	}

	@Override
	public void refresh()
	{
		// Refreshes only a valid current page; any exception from building or starting the request
		// is discarded.
		if (mCurIndex != -1 && mCurIndex < mItems.size())
		{
			try
			{
				getVideos(true, mCurIndex);
			}
			catch (Exception e) {}
		}
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		return instantiateItem(container, position, null);
	}

	/**
	 * Placeholder text is "Loading..." while a load is pending and "No videos" when the index is
	 * out of range, the cache is empty or the adapter has no items.
	 */
	public Object instantiateItem(ViewGroup container, final int position, final NewsCache cache)
	{
		final String title = getTitle(position);
		
		String loading_text = "No videos";
		
		if (position >= 0 && position < mItems.size())
		{
			final ScCode c = mItems.get(position);
			if (cache == null)
			{
				loading_text = "Loading...";
				
				RunnableManager.getInstance().pushRequest(new Runnable()
				{
					@Override
					public void run()
					{
						// Runs off the main thread: a temporary cache is pointed at this league
						// and code ID and filled from local storage before the result is posted
						// back.
						final NewsCache cache = NewsCache.getTempInstance();

						cache.setVideoCurrentSelection(mLeague, c.getID());
						cache.LoadFromCache();
						
						SportCaster.postRunnable(new Runnable()
						{
		        			@Override
		        			public void run()
		        			{
		        				if (mContainer != null)
		        				{
	        						// The old view is removed first so the recursive call finds no
	        						// view with this title and builds a new RecyclerView page.
	        						View view = mContainer.findViewWithTag(getTitle(position));
	        						if (view != null)
	        							mContainer.removeView(view);
	        						
	        						instantiateItem(mContainer, position, cache);
	        						notifyDataSetChanged();
		        				}
		        			}
		        		});						
					}
				});
				
				try
				{
					// Runs alongside the local load; the network result arrives later through
					// getVideos' listener.
					getVideos(false, position);
				}
				catch (Exception e) {}
			}
			else if (cache.size() > 0)
			{
				// An existing swipe-refresh page is reused and only its adapter's cache is
				// replaced.
				View view = container.findViewWithTag(title);
				if (view instanceof SwipeRefreshLayout)
				{
					final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)view;
					for (int i=0; i<refreshLayout.getChildCount(); i++)
					{
						if (refreshLayout.getChildAt(i) instanceof RecyclerView)
						{
							VideoRecyclerAdapter adapter = (VideoRecyclerAdapter)((RecyclerView)refreshLayout.getChildAt(i)).getAdapter();
							adapter.setCache(cache);
							break;
						}
					}
					return title;
				}
				else
				{
					if (view != null)
						container.removeView(view);

					OmnitureData d = OmnitureData.newInstance("videos-news", mLeague, null).setShowName(c.getName());

					VideoRecyclerAdapter adapter = new VideoRecyclerAdapter(mLeague, cache, fragment, c.getName(), position, d);
					// With no league, or for a featured league, the adapter is also given the
					// page's code.
					if (mLeague == null || mFeaturedLeague)
						adapter.setCode(mItems.get(position));

					if (adapter.getItemCount() > 0)
					{
						final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(container.getContext());
						refreshLayout.setColorSchemeResources(R.color.cbs_blue);
						refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
						{
							@Override
							public void onRefresh()
							{
								currentRefreshLayout = refreshLayout;
								refresh();
							}
						});

						// Columns: phone portrait 1, phone landscape 2, large tablet portrait 2,
						// every other tablet case 3; tablet rules override the landscape value.
						int cols = 1;
						if(com.handmark.data.Configuration.isLandscape())
						{
							cols = 2;
						}
						if(com.handmark.data.Configuration.isTabletLayout())
						{
							if(com.handmark.data.Configuration.isLargeLayout() && com.handmark.data.Configuration.isPortrait())
							{
								cols = 2;
							}
							else
							{
								cols = 3;
							}
						}

						RecyclerView recyclerView = new RecyclerView(getContext());
						if(cols > 1)
						{
							recyclerView.setLayoutManager(new StaggeredGridLayoutManager(cols, StaggeredGridLayoutManager.VERTICAL));
						}
						else
						{
							recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
						}
						recyclerView.setHasFixedSize(true);
						recyclerView.setAdapter(adapter);
						refreshLayout.addView(recyclerView);
						container.addView(refreshLayout);
						// The title tag lets later calls and theme changes find this page.
						refreshLayout.setTag(title);
						notifyDataSetChanged();
						return title;
					}
				}
			}
		}
		
		if (activity != null)
		{
			// Removing any view with this title first keeps one view per title in the container.
			View old = container.findViewWithTag(title);
			if (old != null)
				container.removeView(old);

			TextView tv = new TextView(activity);
			tv.setGravity(Gravity.CENTER); 
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			tv.setText(loading_text);
			tv.setTag(title);	
			
			ThemeHelper.setPrimaryTextColor(tv);
			
			container.addView(tv);
		}
		
		return title;
	}	
	
	/**
	 * Only text placeholders are recoloured; RecyclerView pages are left as they are.
	 */
	private void onApplyOnThemeChanged(int position)
	{		
		synchronized (csLock)
		{
			if (mContainer != null)
			{
				View view = mContainer.findViewWithTag(getTitle(position));
				if (view instanceof TextView)
				{
					TextView tv = ((TextView)view);
					ThemeHelper.setPrimaryTextColor(tv);
				}
			}
		}
	}
	
	private void onApplyOnConfigurationChanged(int position)
	{
	}
			
	@Override
	protected void onDoRefresh(SwipeRefreshLayout refreshview, int index)
	{
		try
		{
			// Remembered so the response listener can stop this spinner; a later call replaces it.
			mRefreshView = refreshview;
			getVideos(true, index);
		}
		catch (Exception e) {}
	}

	/**
	 * Builds the request URL from the code's "list" property and starts a CbsVideosRequest on a
	 * new thread. For example "x?q=a+b&net=[NETWORK]" decodes to "x?q=a b&net=[NETWORK]", the
	 * space goes back to "+", Wi-Fi gives "x?q=a+b&net=WIFI", and "&limit=50" is appended.
	 */
	private void getVideos(boolean bManual, final int position) throws UnsupportedEncodingException
	{
		ScCode c = mItems.get(position);
		if (c != null)
		{
			final String identifier = c.getID();
			String url = c.getPropertyValue("list");
			url = URLDecoder.decode(url, "utf-8").replace(' ', '+');	
			if (com.handmark.data.Configuration.isWifiConnected())
				url = url.replace("[NETWORK]", "WIFI").replace("[TYPE]", "WIFI");
			else
				url = url.replace("[NETWORK]", "3G").replace("[TYPE]", "3G");
			
			final long start = System.currentTimeMillis();
			HttpRequestListener response_listener = new HttpRequestListener()
			{
				@Override
				public void onStartProgress(ServerBase server)
				{ }
					
				@Override
				public void onFinishedProgress(final ServerBase server, int completion_code)
				{
					// sanity
					if (activity != null && activity.isFinishing())
						return;

					// Elapsed request time is logged only when diagnostics level 4 is enabled.
					long end = System.currentTimeMillis() - start;
					if (Diagnostics.getInstance().isEnabled(4))
						Diagnostics.e(TAG(), "finished in " + end + "ms");

					if (fragment != null)
					{
						fragment.showUpdateProgress(false);

						// View work is posted to the main thread; the cast relies on this listener
						// being used only for CbsVideosRequest.
						SportCaster.postRunnable(new Runnable()
						{
							@Override
							public void run()
							{
								CbsVideosRequest req = (CbsVideosRequest)server;
								if(currentRefreshLayout != null)
								{
									currentRefreshLayout.setRefreshing(false);
								}
								if (mRefreshView != null)
								{
		        					mRefreshView.setRefreshing(false);
									mRefreshView = null;
								}
								// only rebuild the page if no error occurred
								if(!server.isResponseError()) {
		        					synchronized (csLock)
		        					{
		        						if (mContainer != null)
		        							instantiateItem(mContainer, position, req.getCache());
		        					}
								}
							}
						});
					}
				}
			};
			
			// An empty URL starts no request and shows no progress.
			if (url != null && url.length() > 0)
			{
				if (fragment != null)
					fragment.showUpdateProgress(true);

				url += "&limit=50";

				new Thread(new CbsVideosRequest(response_listener, url, mLeague, identifier)).start();
			}
		}
	}
}

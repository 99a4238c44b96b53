/*
 * Builds a TV pager with one page per day by merging two day lists, game listings and channel
 * programs, into the inherited mItems. The constructor loads both caches on a RunnableManager
 * worker, posts a first doUpdate if the games cache has data, then starts both network fetches.
 * Each fetch is guarded by its own running flag; on HTTP 200 its listener posts doUpdate with the
 * fresh cache and the current other cache. doUpdate pads both lists so index i means the same day
 * in mItems, mGamesItems and mGuideItems, then either resets the pager or rebuilds the visible
 * pages. Pages are tagged with their title so later lookups can find them, and rebuilds run under
 * the inherited csLock.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.TvGamesCache;
import com.handmark.data.TvGuideCache;
import com.handmark.debug.Diagnostics;
import com.handmark.server.AreYouWatchingThisGames;
import com.handmark.server.AreYouWatchingThisPrograms;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.MyTextView;

import java.util.ArrayList;

public class TvPagerAdapter extends AbsLeaguePagerAdapter
{
	/**
	 * When this broadcast arrives, the segment preference may be recomputed again and both fetches
	 * restart.
	 */
	public static final String ACTION_PROVIDER_UPDATED = "providerUpdated";
	private static final String TAG = "TvPagerAdapter";

	/**
	 * bUpdateRunning1 guards getTvGames and bUpdateRunning2 guards getTvGuide. Each is set once
	 * its request is started and cleared in its listener. While either is set, placeholder pages
	 * read "Loading...".
	 */
	private boolean bUpdateRunning1 = false, bUpdateRunning2 = false;
	private TvGamesCache mGamesCache;
	private TvGuideCache mGuideCache;
	/**
	 * After doUpdate both lists are padded to mItems' length, so one index selects the same day in
	 * all three.
	 */
	ArrayList<ScCode> mGamesItems = new ArrayList<>();
	ArrayList<ScCode> mGuideItems = new ArrayList<>();
	/**
	 * Set only by pull-to-refresh; whichever fetch finishes first stops the spinner and clears it.
	 */
	private SwipeRefreshLayout mRefreshView;

	OmnitureData omnitureData;
	/**
	 * Set when the guide request reports a response error while the network is up, and cleared on
	 * each guide completion. It is passed to every recycler adapter and picks the placeholder
	 * text.
	 */
	private boolean isCBSSNerror = false;
	/**
	 * True after a pull-to-refresh so doUpdate leaves the stored tvLastIndex alone; the provider
	 * broadcast sets it back to false.
	 */
	private boolean skipSetSegmentIndex = false;


	public TvPagerAdapter(BaseFragment fragment, String id, final Runnable afterCacheLoaded)
	{
		super(fragment, id);

		// Load the cache in a background thread
		RunnableManager.getInstance().pushRequest(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					mGamesCache = TvGamesCache.getTempInstance();
					mGamesCache.LoadFromCache();
					mGuideCache = TvGuideCache.getTempInstance();
					mGuideCache.LoadFromCache();
					if (mGamesCache.size() > 0)
					{
						SportCaster.postRunnable(new Runnable()
						{
							@Override
							public void run()
							{
								try
								{
									doUpdate(mGamesCache, mGuideCache);
									if (afterCacheLoaded != null)
										afterCacheLoaded.run();
								}
								catch (Exception ex)
								{
									Diagnostics.e(TAG, ex);
								}
							}
						});
					}
					else if (afterCacheLoaded != null)
						SportCaster.postRunnable(afterCacheLoaded);

					getTvGames();
					getTvGuide();
				}
				catch (Exception ex)
				{
					Diagnostics.e(TAG, ex);
				}
			}
		});
	}

	@Override
	protected void setReceiverFilters(IntentFilter filter)
	{
		filter.addAction("guideUpdated");
		filter.addAction(ACTION_PROVIDER_UPDATED);
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent)
	{
		// Rebuilds the pages from the caches already held, without a network request.
		if ("guideUpdated".equals(intent.getAction()))
		{
			doUpdate(mGamesCache, mGuideCache);
		}
		if (ACTION_PROVIDER_UPDATED.equals(intent.getAction()))
		{
			skipSetSegmentIndex = false;
			refresh();
		}
	}

	@Override
	public String TAG()
	{
		return TAG;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Without a provider only the current select-provider page gets its margins; with one,
		// only tablet layouts repad the current page and its neighbours.
		String providerId = Preferences.getSimplePref("tv-provider-id", null);
		if(providerId==null)
		{
			onApplyOnConfigurationChanged(mCurIndex);
		}
		else if(com.handmark.data.Configuration.isTabletLayout())
		{
			onApplyOnConfigurationChanged(mCurIndex);
			onApplyOnConfigurationChanged(mCurIndex-1);
			onApplyOnConfigurationChanged(mCurIndex+1);
		}
	}

	@Override
	protected void onThemeChanged()
	{
		// Neighbours are rebuilt too because the pager keeps adjacent pages alive. Out-of-range
		// indexes get an empty title from getTitle.
		onApplyOnThemeChanged(mCurIndex);
		onApplyOnThemeChanged(mCurIndex-1);
		onApplyOnThemeChanged(mCurIndex+1);
	}


	@Override
	public void refresh()
	{
		getTvGames();
		getTvGuide();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		TvGuideCache.getInstance().getLiveItem();
	}

	@Override
	protected void onPageChanged()
	{
		// -1 means no page is selected yet, so nothing is tracked.
		if (mCurIndex != -1)
		{
			// tvLastIndex 0, also the default, means the listings segment; any other value counts
			// as games on TV.
			boolean isCbsSN = Preferences.getSimplePref("tvLastIndex", 0) == 0 ? true : false;
			String pageName = "";
			if (isCbsSN)
				pageName = "home tv listings";
			else
				pageName = "home games on tv";
			omnitureData = OmnitureData.newInstance(pageName, null);
			omnitureData.trackState();
		}
	}

	@Override
	public String getTitle(int position)
	{
		// Out-of-range positions, including -1 from neighbour rebuilds, give an empty title
		// instead of throwing.
		if (position < 0 || position >= mItems.size())
			return "";
		ScCode code = mItems.get(position);
		return code.getName().toUpperCase();
	}

	/**
	 * Sum of both padded day lists at the last rebuild, used by doUpdate to tell whether the page
	 * count changed.
	 */
	int size = 0;
	@Override
	public Object instantiateItem(ViewGroup container, final int position)
	{
		// The title is returned as the page key object. A negative position returns null and adds
		// no view.
		String title = null;
		if(position >= 0)
		{
			title = getTitle(position);
			String providerId = Preferences.getSimplePref("tv-provider-id", null);
			// Three cases: a day page when the position has data, the select-provider page when no
			// provider is stored, otherwise a centred text placeholder.
			if (position >= 0 && position < mItems.size())
			{
				ScCode gameCode = null;
				if (mGamesItems.size() > position)
					gameCode = mGamesItems.get(position);
				ScCode guideCode = null;
				if (mGuideItems.size() > position)
					guideCode = mGuideItems.get(position);
				
				final SwipeRefreshLayout page = (SwipeRefreshLayout) LayoutInflater.from(activity).inflate(R.layout.refreshable_support_recyclerview, container,false);
				page.setColorSchemeResources(R.color.cbs_blue);
				page.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Refreshes using the pager's current index, not the position this page
						// was built for.
						onDoRefresh(page, mCurIndex);
					}
				});
				page.setBackgroundColor(ThemeHelper.getColor(14));
				RecyclerView recyclerView = (RecyclerView) page.findViewById(R.id.recycler_view);
				recyclerView.setLayoutManager(new LinearLayoutManager(activity));
				RecyclerView.Adapter<TvItemsRecyclerAdapter.MyViewHolder> adapter = new TvItemsRecyclerAdapter(fragment, mGamesCache, mGuideCache, gameCode, guideCode, segmentControlChangeListener, isCBSSNerror);
				recyclerView.setAdapter(adapter);
				// The title tag is how updateAdapter, theme and margin changes find this page
				// again.
				page.setTag(title);
				container.addView(page);
			}			
			else if(providerId==null)
			{
				// Both buttons open SettingsActivity with request code 1234 and differ only in the
				// "type" extra, so the fragment receives the result.
				fragment.setTitlebarText("Select a Provider");
				View view = LayoutInflater.from(activity).inflate(R.layout.select_a_provider_layout, container, false);
				
				View use_current_location = view.findViewById(R.id.use_current_location);
				use_current_location.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent i = new Intent(TvPagerAdapter.this.fragment.getActivity(), SettingsActivity.class);
						i.putExtra("type", 16);
						TvPagerAdapter.this.fragment.startActivityForResult(i, 1234);
					}
				});
				
				View enter_zip_code = view.findViewById(R.id.enter_zip_code);
				enter_zip_code.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent i = new Intent(TvPagerAdapter.this.fragment.getActivity(), SettingsActivity.class);
						i.putExtra("type", 15);
						TvPagerAdapter.this.fragment.startActivityForResult(i, 1234);					
					}
				});	 			
				view.setTag(title);
				container.addView(view);
			}
			else
			{
				String text = "";
				// Priority: a running fetch shows loading, then the network error, then "No data";
				// an empty title leaves the text blank.
				if (bUpdateRunning1 || bUpdateRunning2)
					text = "Loading...";
				else if (isCBSSNerror)
				{
					text = "CBS Sports Network programming is not currently available through "
							+ Preferences.getSimplePref("tv-provider-name2", " your provider") + ".";
				}
				else if (title.length() != 0)
					text = "No data";
				MyTextView tv = new MyTextView(activity);
				tv.setGravity(Gravity.CENTER);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				tv.setText(text);
				tv.setTag(title);
				tv.setPadding(Utils.getDIP(16), 0, Utils.getDIP(16), 0);
				ThemeHelper.setPrimaryTextColor(tv);
				container.addView(tv);
			}
		}

		return title;
	}



	private void doUpdate(TvGamesCache gamesCache, TvGuideCache guideCache)
	{
		Diagnostics.d(TAG, "doUpdate()");
		synchronized (csLock)
		{
			// A null argument keeps the cache already held, so each fetch passes its fresh cache
			// plus the current other one.
			if (gamesCache != null)
				mGamesCache = gamesCache;
			if (guideCache != null)
				mGuideCache = guideCache;
			if (mGamesCache == null || mGuideCache == null)
			{
				Diagnostics.w(TAG, "doUpdate with null cache exited early");
				return;
			}

			mItems.clear();

			mGamesItems.clear();
			mGuideItems.clear();
			// The old lists are cleared, then the references are replaced with the caches' day
			// lists, which the merge below pads.
			mGamesItems = mGamesCache.getAvailableDays();
			mGuideItems = mGuideCache.getAvailableDays();
			if(!skipSetSegmentIndex)
			{
				// Only when tvLastIndex was stored before (above -1) is it reset: guide segment 0
				// if any guide days exist, otherwise games segment 1.
				if (Preferences.getSimplePref("tvLastIndex", -1) > -1)
				{
					if (mGuideItems.size() > 0)
						Preferences.setSimplePref("tvLastIndex", 0);
					else if (mGamesItems.size() > 0)
						Preferences.setSimplePref("tvLastIndex", 1);
				}
			}
			
			{
				// Each step takes the earlier day from the two lists and inserts a zero-count
				// clone into the other list, so days stay in order when both inputs are ascending.
				// Example: games [Mon, Wed], guide [Mon, Tue]. Step 1 matches Mon. Step 2 takes
				// Tue and pads games to [Mon, Tue0, Wed]. Step 3 takes Wed, since guide is
				// exhausted, and pads guide to [Mon, Tue, Wed0]. Step 4 finds both exhausted,
				// giving three aligned lists of three days.
				boolean done = false;
				int posGames = 0, posGuide = 0;
				while (!done)
				{
					ScCode gameDay = null, guideDay = null;
					if (posGames < mGamesItems.size())
						gameDay = mGamesItems.get(posGames);
					if (posGuide < mGuideItems.size())
						guideDay = mGuideItems.get(posGuide);
					
					if (gameDay == null && guideDay == null)
						done = true;
					else
					{
						// An exhausted list keeps Long.MAX_VALUE, so the other list's day is
						// always the earlier one.
						long gameLong = Long.MAX_VALUE, guideLong = Long.MAX_VALUE;
						if (gameDay != null)
							gameLong = Utils.ParseLong(gameDay.getPropertyValue("dateLong"));
						if (guideDay != null)
							guideLong = Utils.ParseLong(guideDay.getPropertyValue("dateLong"));
						
						// On a shared day the game's code supplies the page title.
						if (Utils.isSameDay(gameLong, guideLong))
							mItems.add(gameDay);
						else if (gameLong < guideLong)
						{
							mItems.add(gameDay);
							ScCode emptyDay = gameDay.clone();
							emptyDay.setProperty("count", "0");
							mGuideItems.add(posGuide, emptyDay);
						}
						else
						{
							mItems.add(guideDay);
							ScCode emptyDay = guideDay.clone();
							emptyDay.setProperty("count", "0");
							mGamesItems.add(posGames, emptyDay);
						}
						posGames++;
						posGuide++;
					}
				}
			}

			if (mItems != null && mItems.size() > 0 && mContainer != null)
			{
			
				// A changed total means pages were added or removed, so the whole adapter is
				// reset. Otherwise only the current page and its neighbours are rebuilt in place.
				if (mGamesItems.size()+mGuideItems.size() != size)
					mContainer.setAdapter(this);
				else
				{
					updateAdapter(mCurIndex);
					updateAdapter(mCurIndex - 1);
					updateAdapter(mCurIndex + 1);
				}
				size = mGamesItems.size()+mGuideItems.size();
			}
			// Broadcasts the number of days even when the container is absent.
			notifyDataSetChanged();
			Intent intent = new Intent("com.handmark.sportcaster.TVSCHEDULE_UPDATED");
			intent.putExtra("count", mItems.size());
			com.handmark.data.Configuration.getApplicationContext().sendBroadcast(intent);
		}
	}
	
	/**
	 * Called from a day page's recycler adapter; rebuilds only the neighbouring pages, and only
	 * when the games cache has days.
	 */
	private TvItemsRecyclerAdapter.SegmentControlChangeListener segmentControlChangeListener = new TvItemsRecyclerAdapter.SegmentControlChangeListener()
	{
		@Override
		public void onSelectedItemChanged()
		{
			
			if (mGamesCache != null && mGamesCache.size()>0 && mContainer != null)
			{
				updateAdapter(mCurIndex-1);
				updateAdapter(mCurIndex+1);
				notifyDataSetChanged();
			}
		}
	};

	/**
	 * When the page with this title holds a RecyclerView, a new TvItemsRecyclerAdapter is swapped
	 * in over the padded day codes. Otherwise the placeholder with this title, or one tagged
	 * "INIT", is removed and the page is built again through instantiateItem.
	 */
	private void updateAdapter(int position)
	{
		synchronized (csLock)
		{
			Diagnostics.d(TAG, "updateAdapter, position=" + position);
			if (mContainer != null)
			{
				RecyclerView recyclerView = getRecyclerViewFromTag(mContainer, getTitle(position));
				if (recyclerView != null)
				{
					ScCode gameCode = null;
					if (mGamesItems.size() > position)
						gameCode = mGamesItems.get(position);
					ScCode guideCode = null;
					if (mGuideItems.size() > position)
						guideCode = mGuideItems.get(position);
					RecyclerView.Adapter<TvItemsRecyclerAdapter.MyViewHolder> adapter = new TvItemsRecyclerAdapter(fragment, mGamesCache, mGuideCache, gameCode, guideCode, segmentControlChangeListener, isCBSSNerror);
					recyclerView.setAdapter(adapter);
					// The background is reapplied so a rebuilt page also picks up theme changes.
					if (recyclerView.getParent() instanceof SwipeRefreshLayout)
						((SwipeRefreshLayout) recyclerView.getParent()).setBackgroundColor(ThemeHelper.getColor(14));
				}
				else
				{
					View view = mContainer.findViewWithTag(getTitle(position));
					if (view == null)
						view = mContainer.findViewWithTag("INIT");
					if (view != null)
					{
						Diagnostics.d(TAG, "updateAdapter, removeView=" + view);
						mContainer.removeView(view);
					}
					instantiateItem(mContainer, position);
				}
			}
		}
	}

	private void onApplyOnThemeChanged(int position)
	{
		synchronized (csLock)
		{
			if(mContainer != null)
			{
				View view = mContainer.findViewWithTag(getTitle(position));
				// Text placeholders only need their colour reset; any other page is rebuilt.
				if(view instanceof MyTextView)
				{
					ThemeHelper.setPrimaryTextColor((MyTextView)view);
				}
				else
				{		
					updateAdapter(position);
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
				String providerId = Preferences.getSimplePref("tv-provider-id", null);
				if (providerId == null)
					setSelectTVProviderMargins(mContainer.findViewWithTag(getTitle(position)));
				else
					setTabletMargins(mContainer.findViewWithTag(getTitle(position)));
			}
		}
	}
	
	private void setSelectTVProviderMargins(View view)
	{
		if (view != null && view instanceof LinearLayout)
		{
			View label_tv_provider = view.findViewById(R.id.label_tv_provider);
			View use_current_location = view.findViewById(R.id.use_current_location);
			View enter_zip_code = view.findViewById(R.id.enter_zip_code);
			if(label_tv_provider != null && use_current_location != null &&enter_zip_code != null)
			{
				// Landscape pulls the buttons in with 160dp side margins, compared with 40dp in
				// portrait.
				final int orientation = getContext().getResources().getConfiguration().orientation;
				LinearLayout.LayoutParams ll =(LinearLayout.LayoutParams)label_tv_provider.getLayoutParams();
				LinearLayout.LayoutParams ll2 =(LinearLayout.LayoutParams)use_current_location.getLayoutParams();
				LinearLayout.LayoutParams ll3 =(LinearLayout.LayoutParams)enter_zip_code.getLayoutParams();
				if(orientation == Configuration.ORIENTATION_LANDSCAPE)
				{					
					ll.setMargins(Utils.getDIP(34), Utils.getDIP(10), Utils.getDIP(34), Utils.getDIP(6));
					ll2.setMargins(Utils.getDIP(160), Utils.getDIP(10), Utils.getDIP(160), Utils.getDIP(10));
					ll3.setMargins(Utils.getDIP(160), 0, Utils.getDIP(160), 0);				
				}
				else
				{
					ll.setMargins(Utils.getDIP(34), Utils.getDIP(16), Utils.getDIP(34), Utils.getDIP(16));
					ll2.setMargins(Utils.getDIP(40), Utils.getDIP(10), Utils.getDIP(40), Utils.getDIP(10));
					ll3.setMargins(Utils.getDIP(40), 0, Utils.getDIP(40), 0);
				}
			}
			
		}
	}
	
	private void setTabletMargins(View view)
	{
		if (view != null)
		{
			// Margins are 16dp by default and 36dp on large layouts. On a large landscape screen
			// the content is centred to a square: width 1280 and height 800 give (1280 - 800) / 2
			// = 240 px per side.
			int margin = Utils.getDIP(16);
			if (com.handmark.data.Configuration.isLargeLayout())
			{
				margin = Utils.getDIP(36);
				if (com.handmark.data.Configuration.isLandscape())
					margin = (com.handmark.data.Configuration.getScreenWidth() - com.handmark.data.Configuration.getScreenHeight()) / 2;
			}
			view.setPadding(margin, 0, margin, 0);
		}
	}

	@Override
	protected void onDoRefresh(SwipeRefreshLayout refreshView, int index)
	{
		// Keeps the user's chosen segment through the rebuild that follows.
		skipSetSegmentIndex = true;
		mRefreshView = refreshView;
		getTvGames();
		getTvGuide();
	}


	private void getTvGames()
	{
		// A second call while a request runs only logs; the earlier request's listener will update
		// the pages.
		if (bUpdateRunning1)
			Diagnostics.w(TAG, "getTvGames(), bUpdateRunning=true");
		else
		{
			final long start = System.currentTimeMillis();
			HttpRequestListener listener =  new HttpRequestListener(){
				@Override
				public void onStartProgress(ServerBase ps)
				{
				}
	
				@Override
				public void onFinishedProgress(final ServerBase ps, final int completionCode)
				{
					// Results that arrive while the activity is finishing are dropped.
					if (activity != null && activity.isFinishing())
						return;
					long end = System.currentTimeMillis() - start;
					if (Diagnostics.getInstance().isEnabled(4))
						Diagnostics.e(TAG(), "finished in " + end + "ms");
					if (fragment != null)
					{
						fragment.showUpdateProgress(false);
						// The running flag is cleared only when a fragment is present.
						bUpdateRunning1 = false;
						SportCaster.postRunnable(new Runnable()
						{
							@Override
							public void run()
							{
								if (mRefreshView != null)
								{
									mRefreshView.setRefreshing(false);
									mRefreshView = null;
								}
							}
						});
						
						// Only HTTP 200 rebuilds the pages. Other codes show a message only when
						// the server reports a response error.
						if (completionCode == 200)
						{
							SportCaster.postRunnable(new Runnable()
							{
								@Override
								public void run()
								{
									doUpdate((TvGamesCache)((AreYouWatchingThisGames)ps).getCache(), mGuideCache);
								}
							});
						}					
						else if (ps.isResponseError())
						{
							SportCaster.postRunnable(new Runnable()
							{
								@Override
								public void run()
								{
									// The message goes into the current placeholder text page if
									// there is one, otherwise into a toast.
									final String msg = Utils.isNetworkConnected() ? "Error updating Games " + completionCode : getContext().getString(R.string.networkunavailable);
									View view  = mContainer.findViewWithTag(getTitle(mCurIndex));
									if(view instanceof MyTextView)
										((MyTextView)view).setText(msg);
									else
										Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
								}
							});
						}
						
					}
				}
			}
			;
			// Without a stored provider nothing is fetched and the flag stays false. Games
			// requests run on their own thread, while guide requests go through RunnableManager.
			String providerId = Preferences.getSimplePref("tv-provider-id", null);
			if(fragment != null && providerId != null)
				fragment.showUpdateProgress(true);
			if (providerId != null)
			{
				new Thread(new AreYouWatchingThisGames(listener, providerId)).start();
				bUpdateRunning1 = true;
			}
		}
	}
	
	private void getTvGuide()
	{
		if (bUpdateRunning2)
			Diagnostics.w(TAG, "getTvGuide(), bUpdateRunning=true");
		else
		{
			final long start = System.currentTimeMillis();
			HttpRequestListener listener =  new HttpRequestListener(){
				@Override
				public void onStartProgress(ServerBase ps)
				{
				}
	
				@Override
				public void onFinishedProgress(final ServerBase ps, final int completionCode)
				{
					if (activity != null && activity.isFinishing())
						return;
					long end = System.currentTimeMillis() - start;
					if (Diagnostics.getInstance().isEnabled(4))
						Diagnostics.e(TAG(), ps + "finished in " + end + "ms");
					if (fragment != null)
					{
						fragment.showUpdateProgress(false);
						bUpdateRunning2 = false;
						// Cleared here so only the latest guide result decides whether the network
						// error shows.
						isCBSSNerror = false;
						SportCaster.postRunnable(new Runnable()
						{
							@Override
							public void run()
							{
								if (mRefreshView != null)
								{
									mRefreshView.setRefreshing(false);
									mRefreshView = null;
								}
							}
						});
						if (completionCode == 200)
						{
							SportCaster.postRunnable(new Runnable()
							{
								@Override
								public void run()
								{
									doUpdate(mGamesCache, (TvGuideCache)((AreYouWatchingThisPrograms)ps).getCache());
								}
							});
						}
						else if (ps.isResponseError())
						{
							SportCaster.postRunnable(new Runnable()
							{
								@Override
								public void run()
								{
									int duration = Toast.LENGTH_LONG;
									String msg;
									if (Utils.isNetworkConnected())
									{
										msg = "CBS Sports Network programming is not currently available through "
												+ Preferences.getSimplePref("tv-provider-name2", " your provider") + ".";
										isCBSSNerror = true;
										
									}
									else
										msg = getContext().getString(R.string.networkunavailable);
									View view = mContainer.findViewWithTag(getTitle(mCurIndex));
									if (view instanceof MyTextView)
										((MyTextView)view).setText(msg);
									else if (!isCBSSNerror)
										Toast.makeText(getContext(), msg, duration).show();
								}
							});
						}
					}
				}
			};
			String providerId = Preferences.getSimplePref("tv-provider-id", null);
			if(fragment != null && providerId != null)
				fragment.showUpdateProgress(true);
			if (providerId != null)
			{
				RunnableManager.getInstance().pushRequest(
						new AreYouWatchingThisPrograms(listener, providerId));
				bUpdateRunning2 = true;
			}
		}
	}
	
	/**
	 * Loads any missing cache on the calling thread before rebuilding, so it works even when the
	 * constructor's background load has not finished.
	 */
	public void updateAdapters()
	{
		if (mGamesCache == null)
		{
			mGamesCache = TvGamesCache.getTempInstance();
			mGamesCache.LoadFromCache();
		}
		if (mGuideCache == null)
		{
			mGuideCache = TvGuideCache.getTempInstance();
			mGuideCache.LoadFromCache();
		}
		doUpdate(mGamesCache, mGuideCache);
	}
}

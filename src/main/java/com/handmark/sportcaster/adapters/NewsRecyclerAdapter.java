/*
 * Feeds a RecyclerView with one league's news list, built from a NewsCache. updateAvailableItems
 * flattens the cache into mItems, a list of row objects. It then splices in video snippets, a
 * featured video, inline ads, live video rows, north star rows and a more-teams row.
 * getItemViewType, onCreateViewHolder, MyViewHolder and onBindViewHolder map each row class to one
 * view type and its holder. Binding the trailing loading row calls getMoreItems, which fetches the
 * next page and merges it through appendCache; that rebuilds the whole list. Click listeners open
 * article, game, web or video screens, and some rows can be dismissed.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.app.SportcasterApp;
import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.LiveVideoCache;
import com.handmark.data.LiveVideoItem;
import com.handmark.data.NewsCache;
import com.handmark.data.NewsItem;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.TvGuideCache;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.server.CbsNewsRequest;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.ChannelDetails;
import com.handmark.sportcaster.GameDetails;
import com.handmark.sportcaster.GameDetailsTablet;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.sportcaster.ui.gametracker.GameTracker;
import com.handmark.utils.AdUnitIdProvider;
import com.handmark.utils.AdobePassHelper;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;
import com.handmark.utils.VideoHelper;
import com.handmark.view.animation.AnimationUtils;
import com.cysario.adlib.AdView;
import com.cysario.adlib.AdsConfig;

import java.util.ArrayList;

/**
 * Adapter whose rows are plain objects in mItems; each row class supplies its own view creation,
 * holder and binding.
 */
public class NewsRecyclerAdapter extends RecyclerView.Adapter<NewsRecyclerAdapter.MyViewHolder>
{
	private static final String TAG = "NewsRecyclerAdapter";

	/**
	 * Backing news data; replaced by setCache and grown in place by appendCache.
	 */
	private NewsCache mCache;

	/**
	 * League code string, which setCache may replace with the code from CodesCache; mLeagueInt is
	 * its numeric form from Constants.leagueFromCode, -1 when unknown.
	 */
	private String mLeague;
	private int    mLeagueInt;

	/**
	 * True while a next-page request is in flight, so rebinding the loading row does not start a
	 * second request.
	 */
	private boolean				mIsLoading = false;
	private boolean             mIncludeLiveVideo = false;
    /**
     * Cleared by the public constructor, so adapters built without a fragment show no north star
     * rows.
     */
    private boolean             allowNorthStarItems = true;
	private String 				mListIds;
	private String 				mDetailsTitle;
	private BaseFragment	    mFragment;
	private boolean 			mIsLargeDevice;
	private boolean 			mIsXLargeDevice;
	private boolean 			mIsTabletDevice;
	private ScCode  			mCode;
	/**
	 * Flat, ordered row list that every adapter callback reads; it is rebuilt from scratch by each
	 * updateAvailableItems call.
	 */
	private ArrayList<Object>   mItems = new ArrayList<>();
	/**
	 * Number of pages loaded so far; getMoreItems multiplies it by the page limit to get the next
	 * request offset.
	 */
	private int 				pageCount = 1;
	/**
	 * Ad rows created during the last rebuild, kept so destroyAds can release them before the next
	 * rebuild or in onDestroy.
	 */
	private ArrayList<NewsAdItemRV> ads;

    /**
     * View type ids returned by getItemViewType; onCreateViewHolder and MyViewHolder must branch
     * on the same values.
     */
    private static final int VIEW_TYPE_OTHER_ITEM       = 0;
	private static final int VIEW_TYPE_COVER_ITEM    	= 1;
	private static final int VIEW_TYPE_LIVEVIDEO_ITEM   = 2;
	private static final int VIEW_TYPE_VIDEO_ITEM       = 3;
    private static final int VIEW_TYPE_AD_ITEM    		= 4;
	private static final int VIEW_TYPE_LOADING_MORE     = 5;
	private static final int VIEW_TYPE_NORTHSTAR_ITEM   = 6;
	private static final int VIEW_TYPE_FEATURED_VIDEO 	= 7;
	private static final int VIEW_TYPE_MORE_TEAMS 		= 8;

	private OmnitureData omnitureData;

	/**
	 * Full constructor used inside the package: the fragment is used for progress display and
	 * starting activities, and includeLiveVideo enables live video rows.
	 */
	NewsRecyclerAdapter(NewsCache other, BaseFragment fragment, boolean includeLiveVideo, OmnitureData data)
	{
		mIsLargeDevice   = Configuration.isLargeLayout();
		mIsXLargeDevice   = Configuration.isXLargeLayout();
		mIsTabletDevice   = mIsLargeDevice || mIsXLargeDevice;
		mIncludeLiveVideo = includeLiveVideo;
		mFragment         = fragment;
		omnitureData = data;
		setCache(other);
	}

	/**
	 * Constructor without a fragment: live video rows stay off because mIncludeLiveVideo keeps its
	 * false default, and north star rows are disabled.
	 */
	public NewsRecyclerAdapter(NewsCache other, OmnitureData data)
	{
		mIsLargeDevice   = Configuration.isLargeLayout();
		mIsXLargeDevice   = Configuration.isXLargeLayout();
		mIsTabletDevice   = mIsLargeDevice || mIsXLargeDevice;
		omnitureData = data;
		allowNorthStarItems = false;
		setCache(other);
	}

	/**
	 * Gives a short age label for an epoch-millisecond time: "Just now" under a minute, "Nm ago"
	 * under an hour, "Nh ago" under five hours, otherwise an empty string. A negative dt also
	 * gives "". Example: 90 minutes ago gives minutes 90 and hours 1, so the result is "1h ago".
	 */
	static String getAge(long dt)
	{
		String s = "";

		try
		{
			if (dt >= 0)
			{
				long d;
				long human;
				int minutes;
				int hours;
				int days;

				d = System.currentTimeMillis() - dt;
				// A timestamp in the future is clamped to zero age, so it reads as "Just now" and
				// never as a negative value.
				if (d < 0)
					d = 0;
				human = d;

				human = human / 1000;
				human = human / 60;
				// minutes and hours are running totals, not remainders; minutes is only shown when
				// hours is 0, so it stays below 60 there.
				minutes = (int)human;
				human = human / 60;
				hours = (int)human;
				human = human / 24;
				days = (int)human;

				if (days == 0)
				{
					if (hours == 0)
					{
						if (minutes == 0)
							s = "Just now";
						else
							s = minutes + "m ago";
					}
					else if (hours < 5)
						s = hours + "h ago";
				}
			}
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}

		return s;
	}

	public NewsCache getCache()
	{
		return mCache;
	}

	/**
	 * Takes a new cache, resolves its league and rebuilds the rows. A null cache keeps the current
	 * mCache but still rebuilds and refreshes the list.
	 */
	public void setCache(NewsCache cache)
	{
		try
		{
			if (null != cache)
			{
				String id = cache.getLeague();
				if (null != id)
				{
					mLeague = id;
					mLeagueInt = Constants.leagueFromCode(mLeague);
			        // An id unknown to Constants is looked up as a code id, and that code's own
			        // code string becomes the league; mLeagueInt can still end up -1.
			        if (mLeagueInt == -1)
			        {
			        	ScCode code = CodesCache.getInstance().getCodeById(mLeague);
			        	if (null != code)
			        	{
			        		mLeague = code.getCode();
			        		mLeagueInt = Constants.leagueFromCode(mLeague);
			        	}
			        }
				}
				mCache = cache;
			}
			
			updateAvailableItems();

			// A cache holding at least one full page suggests there is more on the server, so a
			// loading row is appended as the last item; binding it fetches the next page.
			if (cache != null && cache.size() >= CbsNewsRequest.getLimit(mLeague)) {
				mItems.add(new NewsLoadingMoreRV());
			}

			notifyDataSetChanged();
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}

	public void onDestroy() {
		destroyAds();
	}

	/**
	 * Ad views are released before their rows are dropped; clearing the list stops them from being
	 * released twice.
	 */
	private void destroyAds() {
		if (ads != null) {
			for (NewsAdItemRV adItemRV : ads) {
				adItemRV.destroy();
			}
			ads.clear();
		}
	}

	/**
	 * Rebuilds mItems in layers. Covers come first, then headlines, then videos woven in, then the
	 * featured video and ads. Live video rows, north star rows and the more-teams row are inserted
	 * at the front last, so in the final list they sit above the news.
	 */
	public void updateAvailableItems() {
		destroyAds();

		ArrayList<Object> coverItems = new ArrayList<>();
		ArrayList<Object> headlineItems = new ArrayList<>();
		ArrayList<Object> videos = new ArrayList<>();

		NewsFeaturedVideoItemRV firstFeaturedVideoItem = null;

		int featuredStart = AdsConfig.getPrefAsInt("isFeaturedVideoStart");

		if (null != mCache)
		{
			for (int i=0; i<mCache.size(); i++)
			{
				NewsItem item = mCache.getItem(i);
				if (null == item) {
					continue;
				}

				// Only the first featured item that has sources becomes the featured video, and
				// only when the featured start setting is non-zero; later featured items are
				// sorted by role like any other item.
				if (featuredStart != 0 && firstFeaturedVideoItem == null &&
						item.isFeatured() && item.hasSources()) {
					firstFeaturedVideoItem = new NewsFeaturedVideoItemRV(mLeagueInt, item, omnitureData);
				} else if (item.getPropertyValue("role").equals("video")) {
					if (item.hasSources() && !item.excludeMobile()) {
						videos.add(new NewsVideoItemRV(mLeagueInt, item, omnitureData));
					}
				} else if (item.getPropertyValue("role").equals("minicover")) {
					coverItems.add(new NewsCoverItemRV(item));
				} else {
					headlineItems.add(new NewsOtherItemRV(mLeagueInt, item));
				}
			}
		}

		mItems.clear();
		mItems.addAll(coverItems);
		mItems.addAll(headlineItems);

		int videoStart = AdsConfig.getPrefAsInt("videoStart");
		int videoOffset = AdsConfig.getPrefAsInt("videoOffset");

		// Start video snippets at the defined index, and set a
		// video snippet each videoOffset items thereafter.
		// Any video beyond the length of mItems gets appended to a
		// tail of the list.
		if (videoStart != 0) {
			int j = 0;
			// j stays 0 because each placed video is removed from videos, so get(j) is always the
			// next one and the loop ends when videos is empty. Each insert also shifts later items
			// by one. Example: videoStart 3, videoOffset 4, ten rows and three videos puts the
			// videos at indexes 2, 6 and 10, with three other rows between them.
			for (int i = videoStart - 1; i < mItems.size() && j < videos.size(); i += videoOffset) {
				NewsVideoItemRV videoItem = (NewsVideoItemRV) videos.get(j);
				mItems.add(i, videoItem);
				videos.remove(videoItem);
			}
			if (videos.size() > 0) {
				mItems.addAll(videos);
			}

			// The featured video is placed only inside this videoStart branch, at the zero-based
			// index featuredStart - 1, after the video snippets.
			if (firstFeaturedVideoItem != null) {
				int firstVideoIndex = featuredStart - 1;

				if(Preferences.getSimplePref("silentAutoplayFeatured", false)) {
					firstFeaturedVideoItem.setSilentPlay(true);
				}

				mItems.add(firstVideoIndex, firstFeaturedVideoItem);
			}
		}

		// Inline ads are added only when the app has not been purchased and the league has a valid
		// "<league>news" placement id.
		if (!BillingUtils.isPurchased(SportcasterApp.getAppContext()))
		{
			String placementid = mLeague + "news";
			boolean includeAds = AdView.isValidPlacementId(placementid);
			if (includeAds) {

				int startoffset = AdsConfig.getPrefAsInt("inlineAdStart");
				int max         = AdsConfig.getPrefAsInt("inlineAdMax");
				int i 	        = mIsTabletDevice ? AdsConfig.getPrefAsInt("inlineAdOffsetTablet") :
									AdsConfig.getPrefAsInt("inlineAdOffsetPhone");

				boolean portrait = Configuration.isPortrait();

				// Ads are turned off on large layouts, on extra-large layouts in portrait and on
				// phones in landscape. That leaves phones in portrait and extra-large layouts in
				// landscape.
				if ((mIsLargeDevice || (mIsXLargeDevice && portrait)) || (!mIsTabletDevice && !portrait))
				{
					max = 0;
				}

				// Ads go in at startoffset, then every i positions, up to max ads. Positions are
				// counted after earlier ads are inserted. Example: start 5, step 8 and max 3 on a
				// 30-row list give ads at 5, 13 and 21. The second constructor argument numbers
				// the ads from 2.
				for (int i1 = startoffset, j = 0; i1 < mItems.size() && j < max; i1 += i, j++)
				{
					NewsAdItemRV ad = new NewsAdItemRV(placementid, j + 2);
					if (ads == null) {
						ads = new ArrayList<>();
					}

					ads.add(ad);

					mItems.add(i1, ad);
				}
			}
		}

		// Every live video row is added at index 0, so later additions end up above earlier ones.
		// Live and preview cache items end on top in reverse cache order, then upcoming cache
		// items, then the signed-in live game, then the signed-in upcoming game.
		if (mLeague != null && mIncludeLiveVideo) {
			if(AdobePassHelper.isSignedIn()) {
				LiveVideoItem upcomingCBSSnGame = TvGuideCache.getInstance().getUpcomingGame(mLeagueInt, null);
				if (upcomingCBSSnGame != null && upcomingCBSSnGame.isUpcoming())
					mItems.add(0, new LiveVideoRV(upcomingCBSSnGame, false, true));
				LiveVideoItem liveCBSSnGame = TvGuideCache.getInstance().getLiveGameItem(mLeagueInt);
				if (liveCBSSnGame != null)
					mItems.add(0, new LiveVideoRV(liveCBSSnGame, false, true));
			}

			int count = LiveVideoCache.getInstance().size();
			for (int i=0; i<count; i++)
			{
				LiveVideoItem item = LiveVideoCache.getInstance().getItem(i);
				if(item == null) continue;
				if (item.getPropertyValue("league").contains(mLeague)
						&& item.isUpcoming()) {
					mItems.add(0, new LiveVideoRV(item, false, true));
				}
			}

			for (int i=0; i<count; i++)
			{
				LiveVideoItem item = LiveVideoCache.getInstance().getItem(i);
				if(item == null) continue;
				if (item.getPropertyValue("league").contains(mLeague)
						&& (item.isLive() || item.isPreview())
						&& !item.isUpcoming()) {
					mItems.add(0, new LiveVideoRV(item, false, true));
				}
			}
		}

		ArrayList<ScCode> northStarItems = CodesCache.getInstance().getCodesByType("northstar", mLeague);
		if (allowNorthStarItems && northStarItems != null)
		{
			// North star codes take the first rows in their given order. A code hidden earlier
			// today is skipped, and one hidden on an earlier day shows again. The loop also stops
			// when i reaches the row count.
			for (int i=0; i<northStarItems.size() && i < mItems.size(); i++)
			{
				ScCode nsItem = northStarItems.get(i);
				long hiddenPref = Preferences.getSimplePref("northstarhidden_" + nsItem.getID(), 0L);
				if (hiddenPref == 0 || !Utils.isToday(hiddenPref))
					mItems.add(i, new NorthStarItemRV(nsItem));
			}
		}

		// The more-teams row goes first, only for league number 98, and only while its hidden
		// preference is still 0.
		if (mItems.size() > 0 && mLeagueInt == 98 &&
				Preferences.getSimplePref("moreteamsnewsitemhidden", 0L) == 0L)
		{
			mItems.add(0, new MoreTeamsItemRV());
		}
	}
	
	public void setListIds(String ids)
	{
		mListIds = ids;
	}
	
	public void setCode(ScCode code)
	{
		mCode = code;
	}
	
	public void setTitle(String title)
	{
		mDetailsTitle = title;
	}

	/**
	 * Requests the page after those already loaded. Both outcomes are posted through
	 * SportCaster.postRunnable, so mIsLoading, pageCount and mItems change there and not in the
	 * network callback.
	 */
	private void getMoreItems ()
	{
		mIsLoading = true;
		HttpRequestListener listener = new HttpRequestListener() {
			@Override
			public void onStartProgress(final ServerBase ps) {
			}

			@Override
			public void onFinishedProgress(final ServerBase ps, int response) {
				if (mFragment != null)
					mFragment.showUpdateProgress(false);

				// 304: not modified. mIsLoading is cleared so the loading row can request again.
				if (ps.isResponseError() || response == 304) {
					SportCaster.postRunnable(new Runnable() {
						@Override
						public void run() {
							mIsLoading = false;
						}
					});
					return;
				}

				SportCaster.postRunnable(new Runnable() {

					@Override
					public void run() {
						pageCount++;

						// The response's cache holds only the new page; appendCache merges it into
						// mCache and rebuilds the rows.
						NewsCache nc = ((CbsNewsRequest)ps).getCache();
						appendCache(nc);
						mIsLoading = false;
					}
				});
			}
		};

		if (mFragment != null)
			mFragment.showUpdateProgress(true);

		String league = mLeague;
		boolean isFeaturedLeague = false;
		if (null != mCode) {
			ScCode code = CodesCache.getInstance().getCodeById(mCode.getParentId());
			if (null != code && code.getType().equals("featuredleague")) {
				isFeaturedLeague = true;
			}
		}
		// With no league, or when the code's parent is a "featuredleague" code, the request uses
		// the code's "list" property as its league.
		if (null == mLeague || isFeaturedLeague)
		{
			if (null != mCode)
			{
				league = mCode.getPropertyValue("list");
			}
		}

		CbsNewsRequest req;
		// A non-empty list id string wins over mCode when choosing the request form.
		if (null != mListIds && mListIds.length() > 0) {
			req = new CbsNewsRequest(listener, league, mListIds, null);
		} else {
			req = new CbsNewsRequest(listener, league, mCode, null);
		}
		// The offset counts in whole pages. Example: a limit of 20 with pageCount 1 asks from item
		// 20; after success pageCount is 2, so the next request starts at 40.
		req.setOffset(pageCount * CbsNewsRequest.getLimit(mLeague));

		RunnableManager.getInstance().pushRequest(req);
	}

	/**
	 * Merges a fetched page into the backing cache, or adopts it when there is none yet. The whole
	 * row list is then rebuilt, so ads and inserted rows are recreated.
	 */
	private void appendCache(NewsCache cache)
	{
		if (null != cache)
		{
			if (null == mCache)
			{
				mLeague = cache.getLeague();
				mCache = cache;
			}
			else
			{
				mCache.addAllItems(cache);
			}
		}

		updateAvailableItems();

		// Unlike setCache, only the new page's size is checked, so a short page ends paging
		// because no loading row is added.
		if (cache != null && cache.size() >= CbsNewsRequest.getLimit(mLeague)) {
			mItems.add(new NewsLoadingMoreRV());
		}

		notifyDataSetChanged();
	}

	/**
	 * Image loader callback that fades its view in over 300 ms once a non-null bitmap arrives, and
	 * reports itself as low priority.
	 */
	public static class NewsImageCallback extends ImageCallback 
	{
		public NewsImageCallback(String link, View tag, Rect size)
		{
			super(link, tag, size);
		}
		
		@Override
		protected void onReady(Bitmap bitmap)
		{
			super.onReady(bitmap);
			
			if (null != bitmap)
			{
				if (null != view)
				{
					AnimationUtils.fadeIn((View)view, null, 0, 300); 
				}
			}
		}
		
		@Override
		public boolean isHighPriority()
		{
			return false;
		}
	}

	/**
	 * Returns null for an out-of-range position instead of throwing, and callers rely on that.
	 */
	public Object getItem(int position) {
		return mItems != null && position >=0 && position < mItems.size() ?
				mItems.get(position) : null;
	}

	@Override
	public int getItemCount() {
		return mItems != null ? mItems.size() : 0;
	}

	@Override
	public final int getItemViewType(int position) {
		int viewType;

		Object o = getItem(position);
		if (o instanceof NewsOtherItemRV)
			viewType = VIEW_TYPE_OTHER_ITEM;
		else if (o instanceof NewsCoverItemRV)
			viewType = VIEW_TYPE_COVER_ITEM;
		else if (o instanceof NewsAdItemRV)
			viewType = VIEW_TYPE_AD_ITEM;
		else if (o instanceof NewsVideoItemRV)
			viewType = VIEW_TYPE_VIDEO_ITEM;
		else if (o instanceof LiveVideoRV)
			viewType = VIEW_TYPE_LIVEVIDEO_ITEM;
		else if (o instanceof NewsFeaturedVideoItemRV)
			viewType = VIEW_TYPE_FEATURED_VIDEO;
		else if (o instanceof NewsLoadingMoreRV)
			viewType = VIEW_TYPE_LOADING_MORE;
		else if (o instanceof NorthStarItemRV)
			viewType = VIEW_TYPE_NORTHSTAR_ITEM;
		else if (o instanceof MoreTeamsItemRV)
			viewType = VIEW_TYPE_MORE_TEAMS;
		else {
			Diagnostics.e(TAG, "Unknown getItemViewType for " + o);
			viewType =-1;
		}
		return viewType;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
	{
		View itemView = null;
		if (viewType == VIEW_TYPE_OTHER_ITEM) {
			itemView = NewsOtherItemRV.createViewForHolder(viewGroup);
		} else if (VIEW_TYPE_COVER_ITEM == viewType){
			itemView = NewsCoverItemRV.createViewForHolder(viewGroup);
		} else if (VIEW_TYPE_VIDEO_ITEM == viewType){
			itemView = NewsVideoItemRV.createViewForHolder(viewGroup);
		} else if (VIEW_TYPE_LIVEVIDEO_ITEM == viewType) {
			itemView = LiveVideoRV.createViewForHolder(viewGroup);
		} else if (VIEW_TYPE_FEATURED_VIDEO == viewType){
			itemView = NewsFeaturedVideoItemRV.createViewForHolder(viewGroup);
		} else if (VIEW_TYPE_LOADING_MORE == viewType) {
			itemView = NewsLoadingMoreRV.createViewForHolder(viewGroup);
		} else if (VIEW_TYPE_AD_ITEM == viewType) {
			itemView = NewsAdItemRV.createViewForHolder(viewGroup);
		} else if (VIEW_TYPE_NORTHSTAR_ITEM == viewType) {
			itemView = NorthStarItemRV.createViewForHolder(viewGroup);
		} else if (VIEW_TYPE_MORE_TEAMS == viewType) {
			itemView = MoreTeamsItemRV.createViewForHolder(viewGroup);
		} else {
			Diagnostics.e(TAG, "onCreateViewHolder: Unknown view type " + viewType);
		}

		return new MyViewHolder(itemView, viewType);
	}

	@Override
	public void onBindViewHolder(MyViewHolder myViewHolder, int position)
	{
		try
		{
			Object item = getItem(position);
			if (item instanceof NewsOtherItemRV)
			{
				NewsOtherItemRV.ViewHolder newsHolder = (NewsOtherItemRV.ViewHolder)myViewHolder.rootHolder;
				// Article rows get the news click listener on both the root view and inside the
				// row binding.
				newsHolder.root.setOnClickListener(onClickNewsListener);
				((NewsOtherItemRV)item).bindToHolder(newsHolder, onClickNewsListener);
			}
			else if (item instanceof NewsCoverItemRV)
			{
				NewsCoverItemRV coverItem = (NewsCoverItemRV)item;
				NewsCoverItemRV.ViewHolder newsHolder = (NewsCoverItemRV.ViewHolder)myViewHolder.rootHolder;
				coverItem.bindToHolder(newsHolder, onClickNewsListener);
			}
			else if (item instanceof NewsVideoItemRV)
			{
				NewsVideoItemRV.ViewHolder holder = (NewsVideoItemRV.ViewHolder)myViewHolder.rootHolder;
				((NewsVideoItemRV)item).bindToHolder(holder, onClickNewsListener);
			}
			else if (item instanceof LiveVideoRV)
			{
				((LiveVideoRV)item).bindToHolder((LiveVideoRV.ViewHolder)myViewHolder.rootHolder, onClickLiveVideo);
			}
			else if (item instanceof NewsFeaturedVideoItemRV)
			{
				NewsFeaturedVideoItemRV.ViewHolder holder = (NewsFeaturedVideoItemRV.ViewHolder)myViewHolder.rootHolder;
				((NewsFeaturedVideoItemRV)item).bindToHolder(holder);
			}
			else if (item instanceof NewsLoadingMoreRV)
			{
				NewsLoadingMoreRV.ViewHolder holder = (NewsLoadingMoreRV.ViewHolder)myViewHolder.rootHolder;
				((NewsLoadingMoreRV)item).bindToHolder();
				// Binding the loading row, as it scrolls into view, is what starts the next page
				// fetch.
				if (!mIsLoading)
					getMoreItems();
				holder.progressBar.setVisibility(View.VISIBLE);
			}
			else if (item instanceof NewsAdItemRV)
			{
				((NewsAdItemRV)item).bindToHolder((NewsAdItemRV.AdViewHolder)myViewHolder.rootHolder);
				// Ad rows are kept out of recycling, so an ad's view holder is not reused for
				// another row.
				myViewHolder.setIsRecyclable(false);
			} else if (item instanceof NorthStarItemRV) {
				((NorthStarItemRV)item).bindToHolder((NorthStarItemRV.ViewHolder)myViewHolder.rootHolder, onClickNorthStar, onCloseItem);
			} else if (item instanceof MoreTeamsItemRV)
			{
				((MoreTeamsItemRV)item).bindToHolder((MoreTeamsItemRV.ViewHolder)myViewHolder.rootHolder,
						onClickMoreTeams, onCloseMoreTeams, false);
			}
			else
			{
				Diagnostics.e(TAG, "onCreateViewHolder: Unknown item " + item);
			}
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}

	/**
	 * Holds the row's view type and a per-type holder built from the item view; onBindViewHolder
	 * casts rootHolder back to that type.
	 */
	static class MyViewHolder extends RecyclerView.ViewHolder
	{
		int viewType;
		Object rootHolder;

		public MyViewHolder(View itemView, int viewType) {
			super(itemView);
			this.viewType = viewType;
			if (viewType == VIEW_TYPE_OTHER_ITEM) {
				rootHolder = NewsOtherItemRV.generateHolder(itemView);
			} else if (VIEW_TYPE_COVER_ITEM == viewType){
				rootHolder = NewsCoverItemRV.generateHolder(itemView);
			} else if (VIEW_TYPE_VIDEO_ITEM == viewType){
				rootHolder = NewsVideoItemRV.generateHolder(itemView);
			} else if (VIEW_TYPE_FEATURED_VIDEO == viewType){
				rootHolder = NewsFeaturedVideoItemRV.generateHolder(itemView);
			} else if (VIEW_TYPE_LIVEVIDEO_ITEM == viewType) {
				rootHolder = LiveVideoRV.generateHolder(itemView);
			} else if (VIEW_TYPE_LOADING_MORE == viewType) {
				rootHolder = NewsLoadingMoreRV.generateHolder(itemView);
			} else if (VIEW_TYPE_AD_ITEM == viewType) {
				rootHolder = NewsAdItemRV.generateHolder(itemView);
			} else if (VIEW_TYPE_NORTHSTAR_ITEM == viewType) {
				rootHolder = NorthStarItemRV.generateHolder(itemView);
			}  else if (VIEW_TYPE_MORE_TEAMS == viewType) {
				rootHolder = MoreTeamsItemRV.generateHolder(itemView);
			} else {
				Diagnostics.e(TAG, "onCreateViewHolder: Unknown view type " + viewType);
			}
		}
	}

	/**
	 * Handles taps on live video rows; only items that are live and not upcoming play. Items
	 * marked isCbsSN first go through provider sign-in and token checks and play via
	 * playLiveVideo. Other items are played straight from their video item's URL.
	 */
	private View.OnClickListener onClickLiveVideo = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			try
			{
				Object tag = v.getTag();
				if (tag instanceof LiveVideoItem)
				{
					LiveVideoItem nItem = (LiveVideoItem)tag;
					if (!nItem.isUpcoming() && nItem.isLive()) {
						if (nItem.isCbsSN) {
							AdobePassHelper.startAdobePassFlow(new AdobePassHelper.AdobePassEventListener(v.getContext()) {
								@Override
								public boolean adobePassShouldSignIn() {
									return true;
								}

								@Override
								public void adobeSelectedProviderSupported(boolean supported) {
									if(!supported) {
										// When the chosen provider is unsupported, the dialog's
										// button opens settings with type 11.
										AdobePassHelper.showProviderNotSupportedDialog(v.getContext(), new View.OnClickListener() {
											@Override
											public void onClick(View view) {
												Intent intent = new Intent(v.getContext(), SettingsActivity.class);
												intent.putExtra("type", 11);
												mFragment.startActivity(intent);
											}
										});
									}
								}

								@Override
								public boolean adobePassShouldVerifyToken() {
									return true;
								}

								@Override
								public void adobePassTokenVerified(String videoUrl, String title, String guid) {
									SportsObject videoObj = new SportsObject();
									videoObj.setProperty("Href", videoUrl);
									playLiveVideo(videoObj, title, guid);
								}
							});
						} else {
							SportsObject videoitem = nItem.getVideoItem();
							String url = videoitem.getPropertyValue("Href");
							// The "playback" property picks external or internal browser playback,
							// and the tracking action follows that choice.
							boolean externalBrowser = nItem.getPropertyValue("playback").equals("browser");
							boolean internalBrowser = nItem.getPropertyValue("playback").equals("internal_browser");

							VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(v.getContext());
							config.setOmnitureData(omnitureData);
							config.setVideoUrl(url).setPid(videoitem.getPropertyValue("pid"));
							config.setTitle(nItem.getTitle()).setIsLive(true);
							config.setImageUrl(nItem.getPropertyValue("large_thumbnail")).setGuid(nItem.getPropertyValue("guid"));
							config.setUseExternalBrowser(externalBrowser).setInternalBrowser(internalBrowser);
							config.setDuration(0);

							if (externalBrowser) {
								config.setTrackAction("liveVideoNewsExternal");
							} else if (internalBrowser) {
								config.setTrackAction("liveVideoNewsInternal");
							}
							config.setContentType("live video");
							VideoHelper.startVideo(config);
						}
					}
				}
			}
			catch (Exception e)
			{
				Diagnostics.e(TAG, e);
			}
		}
	};

	/**
	 * Dismisses a north star row. The time stored in its preference hides it until the day
	 * changes, per the isToday check in updateAvailableItems. The row is then removed with a
	 * single-item notification.
	 */
	private View.OnClickListener onCloseItem = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			try
			{
				Object tag = v.getTag();

				if (tag instanceof NorthStarItemRV)
				{
					Preferences.setSimplePref("northstarhidden_" + ((NorthStarItemRV) tag).myCode.getID(), System.currentTimeMillis());
					int index = mItems.indexOf(tag);
					if (index >= 0 && index < mItems.size()) {
						mItems.remove(index);
						notifyItemRemoved(index);
					}
				}
			}
			catch (Exception e)
			{
				Diagnostics.e(TAG, e);
			}
		}
	};

	private View.OnClickListener onClickMoreTeams = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {

			try
			{
				omnitureData.trackClick("onboarding|add more teams");

				Context c = v.getContext();
				Intent intent = new Intent(c, SettingsActivity.class);
				intent.putExtra("type", 4);
				c.startActivity(intent);
			}
			catch (Exception e)
			{
				Diagnostics.e(TAG, e);
			}
		}
	};

	/**
	 * Dismisses the more-teams row for good, since updateAvailableItems only adds it while the
	 * stored value is 0.
	 */
	private View.OnClickListener onCloseMoreTeams = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			try
			{
				omnitureData.trackClick("onboarding|opt out");

				Object tag = v.getTag();
				Preferences.setSimplePref("moreteamsnewsitemhidden", 1L);
				int index = mItems.indexOf(tag);
				if (index >= 0 && index < mItems.size()) {
					mItems.remove(index);
					notifyItemRemoved(index);
				}
			}
			catch (Exception e)
			{
				Diagnostics.e(TAG, e);
			}
		}
	};

	private View.OnClickListener onClickNorthStar = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			NorthStarItemRV.onNorthStarClicked(TAG, v.getContext(), (ScCode)v.getTag());
		}
	};

	/**
	 * Opens the screen for a tapped news item, chosen by its lower-cased "type" property. Game
	 * details and leaderboard open a game screen; external editorial opens a web view; anything
	 * else opens the article screen.
	 */
	private View.OnClickListener onClickNewsListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			try
			{
				Object tag = v.getTag();
				if (!(tag instanceof NewsItem))
				{
					Diagnostics.e(TAG, "view tag not a news item! " + tag);
				}
				else
				{
					NewsItem newsItem = (NewsItem) tag;

					String type = newsItem.getPropertyValue("type").toLowerCase();
					String league = Constants.leagueDescFromId(mLeagueInt);
					ScCode parentcode = null;

					// When the league number is unknown and a code is set, the parent code's code
					// string becomes the league and the parent code is passed on.
					if ((mLeagueInt == -1) && (null != mCode)) {
						parentcode = mCode.getParentCode();
						if (null != parentcode) {
							league = parentcode.getCode();
						}
					}

					Intent intent;
					switch (type)
					{
						case "gamedetails": {
							// Game screens read a ten-slot key array; only slots 5 and 6 are
							// filled here, with league and game abbreviation.
							String keys[] = new String[10];
							if (league.equals("home")) league = newsItem.getPropertyValue("league");
							if (league.equals("ncaaf"))
								league = "cfb";
							else if (league.equals("ncaab"))
								league = "cbk";
							else {
								if (null != mCode) {
									ScCode phoenixcode = CodesCache.getInstance().getCodeById(mCode.getParentId());
									if ((null != phoenixcode) && (phoenixcode.getType().equals("featuredleague"))) {
										league = newsItem.getPropertyValue("league");
									}
								}
							}

							keys[5] = league;
							keys[6] = newsItem.getPropertyValue("game_abbr");

							// Tablet layouts always use GameDetailsTablet; otherwise GameTracker
							// is used if it supports the league, else GameDetails.
							if (Configuration.isTabletLayout()) {
								intent = new Intent(v.getContext(), GameDetailsTablet.class);
							} else if (GameTracker.supportsLeague(league)) {
								intent = new Intent(v.getContext(), GameTracker.class);
							} else {
								intent = new Intent(v.getContext(), GameDetails.class);
							}

							intent.putExtra("type", 3);
							intent.putExtra("data", keys);
							break;
						}

						case "leaderboard": {
							String keys[] = new String[10];

							keys[1] = "Leaderboard";
							keys[5] = "pga"; // league
							keys[6] = "leaderboard";
							keys[7] = "0";

							if (Configuration.isTabletLayout()) {
								intent = new Intent(v.getContext(), GameDetailsTablet.class);
							} else if (GameTracker.supportsLeague(league)) {
								intent = new Intent(v.getContext(), GameTracker.class);
							} else {
								intent = new Intent(v.getContext(), GameDetails.class);
							}

							intent.putExtra("type", 3);
							intent.putExtra("data", keys);
							break;
						}

						case "editorialext": {
							intent = new Intent(v.getContext(), WebViewActivity.class);
							intent.putExtra("url", newsItem.getArticleUrl());
							intent.putExtra("league", league);
							break;
						}

						default:
							// now, if article page, save this cache to the singleton
							NewsCache.setInstance(mCache);

							Context context = v.getContext();

							intent = new Intent(context, ChannelDetails.class);
							Bundle bundle = new Bundle();
							bundle.putParcelable("newsitem", newsItem);
							intent.putExtra("newsitem", bundle);
							intent.putExtra("league", league);

							intent.putExtra("title", mDetailsTitle);

							String adId = null;
							// The ad unit id is passed only when the hosting context provides one.
							if (context instanceof AdUnitIdProvider)
								adId = ((AdUnitIdProvider)context).getAdUnitId(true);

							if (null != adId)
								intent.putExtra("ad-unit-id", adId);

							if(parentcode != null)
							{
								Bundle codeDataBundle = new Bundle();
								codeDataBundle.putParcelable("codeitem", parentcode);
								intent.putExtra("codeitem", codeDataBundle);
							}
							break;
					}

					v.getContext().startActivity(intent);
				}
			}
			catch (Exception e)
			{
				Diagnostics.e(TAG, e);
			}
		}
	};

	/**
	 * Starts live playback in the in-app player from a verified URL, using the fragment's context;
	 * both browser options are turned off.
	 */
	private void playLiveVideo(SportsObject videoitem, String title, String guid){
		String url = videoitem.getPropertyValue("Href");
		VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(mFragment.getContext());
		config.setOmnitureData(omnitureData);
		config.setVideoUrl(url).setTitle(title).setIsLive(true);
		config.setGuid(guid);
		config.setInternalBrowser(false).setUseExternalBrowser(false);
		config.setContentType("live video");
		VideoHelper.startVideo(config);
	}
}

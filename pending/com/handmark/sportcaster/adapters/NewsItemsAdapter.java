/*
 * Turns a news cache into list rows for a news feed: items are sorted by their "role" into cover
 * stories, inline videos and plain stories, and live or upcoming broadcasts are merged in. Inline
 * videos, ad slots and grouping into rows of up to three panes are then added, with a load-more
 * row at the end. Binding that load-more row starts a background page request, and its result is
 * posted back and merged through appendCache. getView inflates each row by layout id, resets every
 * pane through clearPane, which also creates the pane's ViewHolder on first use, and then fills
 * the pane by item type. Taps go through onClickActionByView to open a detail screen or to play a
 * video inline. The single currentPlaingView field makes sure only one inline player is active,
 * and it is stopped on pause, on data reset and when another video starts.
 */
package com.handmark.sportcaster.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.EnclosureImageCache;
import com.handmark.data.ImageLoader;
import com.handmark.data.LiveVideoCache;
import com.handmark.data.LiveVideoItem;
import com.handmark.data.NewsCache;
import com.handmark.data.NewsItem;
import com.handmark.data.ScCode;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.server.CbsNewsRequest;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.ChannelDetails;
import com.handmark.sportcaster.GameDetails;
import com.handmark.sportcaster.GameDetailsTablet;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.VideoActivity;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.utils.VideoHelper;
import com.handmark.view.animation.AnimationUtils;
import com.handmark.widget.ProgressView;
import com.cysario.adlib.AdView;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The inherited mItems list holds row objects rather than raw news items: LiveVideoView (phones
 * only), LayoutContainer rows and one trailing LoadMoreView. getView dispatches on those types and
 * passes anything else to the superclass. The class also acts as the list's recycler listener, so
 * scrapped rows have their panes reset.
 */
@SuppressWarnings("deprecation")
public class NewsItemsAdapter extends AbsBaseAdapter implements AbsListView.RecyclerListener
{
	private static final String TAG = "NewsItemsAdapter";

	/**
	 * Holds the items shown; setCache replaces it, appendCache extends it, getMoreItems sends its
	 * size with each page request, and onDestroy sets it to null.
	 */
	protected NewsCache mCache;
	/**
	 * League code used for the ad placement id, the live-video filter, page requests and click
	 * intents; setCache may replace a code id found here with the code it resolves to.
	 */
	protected String mLeague;
	/**
	 * Numeric league from Constants.leagueFromCode, where -1 means unrecognised; the values 97 and
	 * 98 switch layoutOtherStory and layoutVideo to show a league or team label.
	 */
	protected int mLeagueInt;
	/**
	 * Live broadcasts are gathered only when this is true and mLeague is non-null; the
	 * two-argument constructor leaves it false.
	 */
	protected boolean mIncludeLiveVideo = false;
	/**
	 * One view built once in setCache and returned for every load-more row, whatever convertView
	 * is offered.
	 */
	private View mLoadMoreView;
	/**
	 * Stops a second page request from starting while one is running; it is set in getMoreItems
	 * and cleared only inside runnables posted from the request listener.
	 */
	private boolean mIsLoading = false;
	/**
	 * May be null when the two-argument constructor is used; every use checks for null before
	 * showing progress or starting the full-screen video activity.
	 */
	private BaseFragment mFragment;
	private OmnitureData omnitureData;
    private String mListIds;
    /**
     * Fallback league source: getMoreItems reads its "list" property and onClickActionByView uses
     * its parent code when mLeague is null.
     */
    private ScCode mCode;
    /**
     * Passed as the "title" extra to ChannelDetails when an article or video is opened.
     */
    private String mDetailsTitle;
	
    @Override
	public String TAG()
	{
		return TAG;
	}
	
	/**
	 * The fields are assigned before setCache runs, because setCache rebuilds the rows and that
	 * reads mIncludeLiveVideo and mFragment.
	 */
	public NewsItemsAdapter(NewsCache cache, BaseFragment fragment, boolean includevideo, OmnitureData data)
	{
		mIncludeLiveVideo = includevideo;
		mFragment = fragment;
		omnitureData = data;
		setCache(cache, fragment);
	}

	/**
	 * No fragment is set here, so the progress calls are skipped, and live broadcasts stay
	 * excluded.
	 */
	public NewsItemsAdapter(NewsCache cache, OmnitureData data)
	{
		omnitureData = data;
		setCache(cache, null);
	}
	
	/**
	 * Called only from getView when the load-more row is bound. That row is added only after a
	 * non-empty cache has been stored, so mCache is set when the request is built.
	 */
	protected void getMoreItems()
	{
		// Set before the request thread starts, so repeated binds of the load-more row while
		// scrolling fall through the check in getView and no duplicate request is sent.
		mIsLoading = true;

		// Changes to the adapter from this listener are made only inside runnables posted with
		// postRunnable, so mCache, mItems and mIsLoading are not touched from the request's
		// thread.
		HttpRequestListener listener = new HttpRequestListener(){
			@Override
			public void onStartProgress(final ServerBase ps)
			{
			}
			@Override
			public void onFinishedProgress(final ServerBase ps, final int completionCode)
			{
				// The progress indicator is hidden before the outcome is checked, so it clears on
				// success, on an error and on a 304 result alike.
				if (mFragment != null) {
					mFragment.showUpdateProgress(false);
				}
				// On an error or a 304 result, only mIsLoading is cleared, so the load-more row can
				// request again when it is next bound.
				if (ps.isResponseError() || completionCode == 304) {
					SportCaster.postRunnable(new Runnable(){
						@Override
						public void run() {
							mIsLoading = false;
						}
					});
					return;
				}

				// On success the finished request is cast back to the news request type to get the
				// new page; appendCache merges it and rebuilds the rows, and only then is
				// mIsLoading cleared, so the next load-more row can page again.
				SportCaster.postRunnable(new Runnable(){
					@Override
					public void run() {
						NewsCache cache = ((CbsNewsRequest) ps).getCache();
						appendCache(cache, mFragment);
						mIsLoading = false;
					}
				});
			}
		};

		if (mFragment != null) {
			mFragment.showUpdateProgress(true);
		}

		// When no league is known, the code's "list" property stands in for it in the request.
		String league = mLeague;
		if (league == null && mCode != null) {
			league = mCode.getPropertyValue("list");
		}
		// The request carries the league, the list ids and the number of items already held, so
		// each new request reflects how far the list has been paged.
		CbsNewsRequest request = new CbsNewsRequest(listener, league, mListIds, mCache.size());
		// The request object is run on a new plain thread, and results come back only through the
		// listener above.
		new Thread(request).start();
	}

	public void setTitle(String title)
	{
		mDetailsTitle = title;
	}

	public NewsCache getCache()
	{
		return mCache;
	}
	
	public void setListIds(String ids)
	{
		mListIds = ids;
	}

	public void setLeague(String league)
	{
		mLeague = league;
	}

	public void setCode(ScCode code)
	{
		mCode = code;
	}
	
	/**
	 * Replaces the data behind the list: the league is resolved from the cache, the load-more view
	 * is built if it does not exist yet, the rows are rebuilt, any inline video is stopped, and
	 * the list is refreshed.
	 */
	public void setCache(NewsCache cache, BaseFragment fragment)
	{
		if (cache != null)
		{
			// A league the cache reports replaces mLeague. If leagueFromCode returns -1, the value
			// is treated as a code id and looked up in CodesCache, and the found code's own code
			// and its number are used. If the lookup fails, mLeague keeps the id and mLeagueInt
			// stays -1.
			String league = cache.getLeague();
			if (league != null)
			{
				mLeague = league;
				mLeagueInt = Constants.leagueFromCode(mLeague);
				if (mLeagueInt == -1) 
				{
					ScCode code = CodesCache.getInstance().getCodeById(mLeague);
					if (code != null)
					{
						mLeague = code.getCode();
						mLeagueInt = Constants.leagueFromCode(mLeague);
					}
				}
			}
			// A null cache leaves the previous mCache in place, but the rows below are still
			// rebuilt from it.
			mCache = cache;
		}
		
		// The load-more view needs an activity context; if none is available now, mLoadMoreView
		// stays null and a later setCache call tries again.
		final Context context = Configuration.getActivityContext();
		if (mLoadMoreView == null && context != null)
		{
			FrameLayout frame = new FrameLayout(context);
			LinearLayout layout = new LinearLayout(context);
			layout.setGravity(Gravity.CENTER);
			// On tablet layouts the content sits in a card with 16dip side margins and 8dip top
			// and bottom margins; on phones it fills the frame.
			if (Configuration.isTabletLayout())
			{
				ThemeHelper.setCardBackground(layout);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				int margin = Utils.getDIP(16);
				params.setMargins(margin, Utils.getDIP(8), margin, Utils.getDIP(8));
				frame.addView(layout, params);
			}
			else
			{
				frame.addView(layout);
			}
			
			ProgressView progress = new ProgressView(context);
			// The progress id lets getView find this spinner and start it each time the load-more
			// row is bound.
			progress.setId(R.id.progress);
			layout.addView(progress, new LinearLayout.LayoutParams(Utils.getDIP(30), Utils.getDIP(30)));
			TextView tv = new TextView(context);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			tv.setPadding(Utils.getDIP(16), Utils.getDIP(20), 0, Utils.getDIP(20));
			tv.setText("LOADING MORE");
			if (Configuration.isTabletLayout()) {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
			}
			else
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
			layout.addView(tv);
			mLoadMoreView = frame;
		}

		// updateAvailableItems clears and refills mItems, so the load-more row added just after it
		// always ends up last.
		updateAvailableItems(true);
		if (cache != null && cache.size() > 0)
			mItems.add(new LoadMoreView());
		// The inline player is stopped because the rebuilt rows may put a different item into the
		// pane that was playing.
		invalidateCurrentPlaingView();
        notifyDataSetChanged();
	}

	/**
	 * Merges a fetched page into mCache, or adopts it if there is no cache yet, and rebuilds all
	 * rows. Unlike setCache, it does not resolve league ids and does not stop inline video.
	 */
	public void appendCache(NewsCache cache, BaseFragment fragment)
	{
		if (cache != null) {
			if (mCache == null) {
				mLeague = cache.getLeague();
				mCache = cache;
			}
			else
				mCache.addAllItems(cache);
		}
		updateAvailableItems(true);

		// The load-more row comes back only if the page had items, so an empty page ends paging.
		// For example, a request that returns zero items leaves the list without a trailing
		// loader.
		if (cache != null && cache.size() > 0) {
			mItems.add(new LoadMoreView());
		}

		notifyDataSetChanged();
	}



	@Override
	public void onDestroy()
	{
		// The cache reference is dropped before the superclass does its own teardown.
		mCache = null;		
		super.onDestroy();
	}

	@Override
	public void onResume()
	{
	}
	
	@Override
	public void onPause()
	{
		// Stops and hides any inline video, so playback does not continue once the screen is
		// paused.
		invalidateCurrentPlaingView();
	}
	
    @Override
    public void setListView(ListView listview)
    {
    	super.setListView(listview);
        // Registering as recycler listener makes onMovedToScrapHeap run for every scrapped row,
        // which pauses inline video and clears images in its panes.
        listview.setRecyclerListener(this);
    }
    
    /**
     * Works in three passes and changes sourceItems in place: first role-video items are
     * interleaved, then ad slots are added, and finally the items are grouped into LayoutContainer
     * rows, which are returned. The caller passes mItems itself, so mItems is changed too.
     */
    protected ArrayList<Object> buildItemsArray(ArrayList<Object> sourceItems, ArrayList<Object> videoItems)
    {
    	Context context = SportcasterApp.getAppContext();
		int offset = 6;
    	ArrayList<Object> tempItems = new ArrayList<Object>();
    	LayoutContainer curLayout = null;
		
		mIsPortrait = Configuration.isPortrait();
		
		if (videoItems != null && videoItems.size() > 0) {
			int video_pos = 0;
			for (Object item : sourceItems)
			{
				tempItems.add(item);
				// next_position is the 1-based slot the next element would take. After the 5th
				// story the size is 5, so the video goes to slot 6; five more stories fill slots 7
				// to 11, and the next video goes to slot 12. Videos left over once the stories run
				// out are dropped, and fewer than five stories means no video is inserted.
				int next_position = tempItems.size() + 1;
				// put a video at every sixth position
				if (next_position % offset == 0 && video_pos < videoItems.size())
				{
					tempItems.add(videoItems.get(video_pos));
					video_pos++;
				}
			}

				
			// The merged list is copied back into sourceItems, and tempItems is emptied so the
			// next pass can reuse it.
			sourceItems.clear();
			sourceItems.addAll(tempItems);
			tempItems.clear();
		}
		
		// Ads are added only without a purchase, and only when the placement id, the league code
		// plus "news", is valid. For example, mLeague "nfl" gives the id "nflnews".
		if (!BillingUtils.isPurchased(context))
		{
			String placementid = mLeague + "news";
			boolean includeAds = AdView.isValidPlacementId(context, placementid);
			if (includeAds)
			{
				int count = 0;
				// Tracing a phone with every=9: the 4th item brings the size to 4, wait is 0, so
				// an ad follows it; wait becomes 9 and is then decremented to 8. Items 5 to 12
				// count it down to 0, so the next ad follows item 13. On tablets the gap is 15, so
				// ads follow items 4 and 19, with at most 5 ads in all.
				int every = mIsTabletDevice ? 15 : 9;
				int wait = 0;
				int startOffset = 4;
				int maxAdsCount = 5;
				// Setting the cap to zero gives no ads on large devices, on xlarge devices in
				// portrait, and on phones in landscape.
				if (mIsLargeDevice || (mIsXLargeDevice && mIsPortrait) || (!mIsTabletDevice && !mIsPortrait))
					maxAdsCount = 0;
				for (Object item : sourceItems) {
					tempItems.add(item);
					if (tempItems.size() >= startOffset && count < maxAdsCount) {
						if (wait == 0) {
							tempItems.add(new AdItem(placementid));
							wait = every;
							++count;
						}
						wait--;
					}
				}
				sourceItems.clear();
				sourceItems.addAll(tempItems);
				tempItems.clear();
			}
		}

		// Each LayoutContainer is one list row of up to three panes. On tablets, a row whose first
		// item is a MiniCoverItem uses the big layout. A row is closed by setting curLayout to
		// null, and the next item then opens a new row.
		for (Object item : sourceItems)
		{
			if (mIsTabletDevice)
			{
				boolean biglayout = false;
				if (curLayout == null)
				{
					int layoutid = R.layout.news_layout;
					curLayout = new LayoutContainer();
					if (item instanceof MiniCoverItem)
					{
						layoutid = R.layout.news_big_layout;
						biglayout = true;
					}
					curLayout.layoutId = layoutid;
					tempItems.add(curLayout);
				}
				curLayout.mItems.add(item);
				// Pane counts per row: large tablets in portrait take one item in a big row and
				// two in a normal row, large tablets in landscape take three, and all other
				// tablets take three. biglayout is true only in the iteration that opened the row,
				// so only a big row's first item closes it at once.
				if (mIsLargeDevice)
				{
					if (mIsPortrait)
					{
						if (biglayout)
							curLayout = null;
						else if (curLayout.mItems.size() >= 2)
							curLayout = null;
					}
					else
					{
						if (curLayout.mItems.size() >= 3)
							curLayout = null;
					}
				}
				else if (curLayout.mItems.size() >= 3)
					curLayout = null;
			}
			else
			{
				if (curLayout == null)
				{
					curLayout = new LayoutContainer();
					curLayout.layoutId = R.layout.news_layout;
					tempItems.add(curLayout);
				}
				curLayout.mItems.add(item);
				// Phones in portrait put one item per row; phones in landscape put two side by
				// side.
				if (mIsPortrait || curLayout.mItems.size() >= 2)
					curLayout = null;
			}
		}
		return tempItems;
    }

	/**
	 * Wraps a role "video" news item that has sources, so it gets the thumbnail-and-inline-player
	 * layout and tap handling.
	 */
	class VideoItem
	{
		NewsItem item;
		public VideoItem(NewsItem item)
		{
			this.item = item;
		}
	}

	/**
	 * Wraps a role "minicover" news item; it gets the cover layout, and on tablets it starts a
	 * big-layout row.
	 */
	class MiniCoverItem
	{
		NewsItem item;
		public MiniCoverItem(NewsItem item)
		{
			this.item = item;
		}
	}

	class LayoutContainer
	{
		/**
		 * The layout resource id, which getView also sets as the inflated row's view id so
		 * recycled views can be matched to their layout.
		 */
		int layoutId;
		ArrayList<Object> mItems = new ArrayList<Object>();
	}

	/**
	 * Marker row whose binding triggers the next page request.
	 */
	class LoadMoreView {}

	class AdItem
	{
		/**
		 * The placement id given to the AdView when the pane is laid out.
		 */
		String placementid;
		public AdItem(String placementid)
		{
			this.placementid = placementid;
		}
	}

	@Override
	public void onMovedToScrapHeap(View view)
	{
		// Rows without a second or third pane return null here, which clearPane ignores.
		clearPane(view.findViewById(R.id.pane1));
		clearPane(view.findViewById(R.id.pane2));
		clearPane(view.findViewById(R.id.pane3));
	}

	/**
	 * Sorts cache items by their "role" property and collects matching live broadcasts. Cover
	 * stories come first, then live videos on tablets only, then other stories. buildItemsArray
	 * then interleaves the role-video items and groups everything into rows; on phones the live
	 * videos are put in front as full-width rows.
	 */
	@Override
	public void updateAvailableItems(boolean bRefresh)
	{
		ArrayList<Object> coverItems = new ArrayList<Object>();
		ArrayList<Object> arenasheavyItems = new ArrayList<Object>();
		ArrayList<Object> videoItems = new ArrayList<Object>();
        ArrayList<Object> videoItems2 = new ArrayList<Object>();

		if (mCache != null)
		{
			for (int i = 0; i < mCache.size(); ++i)
			{
				NewsItem item = mCache.getItem(i);
				if (item != null)
				{
					if (item.getPropertyValue("role").equals("video"))
					{
						// Video items without sources are left out entirely.
						if (item.hasSources()) {
						    videoItems2.add(new VideoItem(item));
						}
					}
					else if (item.getPropertyValue("role").equals("minicover"))
					{
						coverItems.add(new MiniCoverItem(item));
					}
					else
						arenasheavyItems.add(item);
				}
			}
		}

		if (mLeague != null && mIncludeLiveVideo)
		{
			for (int i = 0, count = LiveVideoCache.getInstance().size(); i < count; ++i)
			{
				LiveVideoItem item = LiveVideoCache.getInstance().getItem(i);
				// A broadcast matches when its "league" property contains mLeague as a substring
				// and it is live or in preview; for example, mLeague "nfl" matches any league
				// value containing "nfl".
				if (item != null && item.getPropertyValue("league").contains(mLeague) && (item.isLive() || item.isPreview()))
				{
					videoItems.add(item);
				}
			}
		}

		mItems.clear();
		mItems.addAll(coverItems);
		// On tablets, live videos take panes inside rows and are drawn by layoutLiveVideo; on
		// phones they are kept aside and become their own rows below.
		if (mIsTabletDevice)
			mItems.addAll(videoItems);
		mItems.addAll(arenasheavyItems);

		// build layout
		ArrayList<Object> tempItems = buildItemsArray(mItems, videoItems2);

		// mItems is cleared again and refilled with phone live-video rows first, then the grouped
		// rows, so no ungrouped items remain.
		mItems.clear();
		if (tempItems != null)
		{
			if (!mIsTabletDevice)
			{
				for (Object v : videoItems)
					mItems.add(new LiveVideoView(v));
			}
			mItems.addAll(tempItems);
		}
	}
	
	@Override
	public boolean isEnabled(int position)
	{
		// Rows are not selectable in the list; taps are handled by the click listeners set on
		// panes, thumbnails and live-video rows instead.
		return false;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
        Object mItem = getItem(position);
		Context context = parent.getContext();
        if (mItem instanceof LoadMoreView)
		{
			// Binding the load-more row is what starts paging: as it scrolls into view, a request
			// starts unless one is already running.
			if (!mIsLoading)
				getMoreItems();

			if (mLoadMoreView != null) {
				ProgressView progress = (ProgressView) mLoadMoreView.findViewById(R.id.progress);
				progress.start();
			}
			// The same shared view is returned for every load-more row, and the convertView
			// offered is discarded.
			convertView = mLoadMoreView;
		}
		else if (mItem instanceof LiveVideoView)
		{
			// for phone device only
			convertView = ((LiveVideoView) mItem).getView(convertView, parent);
		}
		else if (mItem instanceof LayoutContainer)
		{
			boolean biglayout = false;
			LayoutContainer layoutContainer = (LayoutContainer) mItem;
			int count = layoutContainer.mItems.size();

			// A recycled row is reused only if its id equals this container's layout id. For
			// example, a news_layout row offered for a news_big_layout container is replaced by a
			// freshly inflated one.
			if (convertView == null || convertView.getId() != layoutContainer.layoutId)
			{
				convertView = LayoutInflater.from(context).inflate(layoutContainer.layoutId, null);
				convertView.setId(layoutContainer.layoutId);
			}
			if (convertView.getId() == R.layout.news_big_layout) {
				biglayout = true;				
			}

			// The right-hand column of a big row is shown only when the row has more than one
			// item; large portrait big rows hide it again further down.
			if (biglayout && count > 1) {
				convertView.findViewById(R.id.rhs_panes).setVisibility(View.VISIBLE);
			}


			// Each row has up to three pane slots; slots missing from the inflated layout return
			// null and are skipped.
			for (int i = 0; i < 3; ++i)
			{
				View pane = null;
				if (i == 0)
					pane = convertView.findViewById(R.id.pane1);
				else if (i == 1) 
				{
					pane = convertView.findViewById(R.id.pane2);
					// On xlarge devices, panes two and three of a big row in landscape get a
					// 260dip minimum height; in other cases it is reset to 0, since recycled rows
					// may carry the old value.
					if (mIsXLargeDevice) {
					    if (mIsPortrait || !biglayout)
					        pane.setMinimumHeight(0);
					    else {
                            pane.setMinimumHeight(Utils.getDIP(260));
					    }
					}
				}
				else if (i == 2)
				{
					pane = convertView.findViewById(R.id.pane3);
					if (mIsXLargeDevice) {
                        if (mIsPortrait || !biglayout)
                            pane.setMinimumHeight(0);
                        else {
                            pane.setMinimumHeight(Utils.getDIP(260));
                        }
                    }					
				}

				if (pane != null)
				{
					// A filled slot is always reset by clearPane first, which also creates the
					// ViewHolder on first use, so the cast to ViewHolder that follows finds a tag.
					if (i < count)
					{
						Object item = layoutContainer.mItems.get(i);
						pane.setVisibility(View.VISIBLE);
						// clear cached info
						clearPane(pane);
						// layout
						ViewHolder vh = (ViewHolder) pane.getTag();
						vh.nItem = item;
						// Only the first pane of a big row counts as the big pane, and that
						// decides image sizing and cache keys in the layout methods.
						vh.isbigpane = i == 0 && biglayout;
						vh.isbiglayout = biglayout;
						// Big rows switch title and author to the dark palette colours, replacing
						// the theme colours that clearPane just applied.
						if (biglayout)
						{
							Resources res = context.getResources();
							vh.title.setTextColor(res.getColor(R.color.text_primary_dark));
							vh.author.setTextColor(res.getColor(R.color.text_secondary_dark));
							ThemeHelper.setTertiaryTextColor(vh.timestamp);
						}

						// The wrapper type decides the layout; a bare NewsItem falls through to
						// layoutOtherStory.
						if (item instanceof VideoItem)
							layoutVideo(pane);
						else if (item instanceof LiveVideoItem)
							layoutLiveVideo(pane);
						else if (item instanceof MiniCoverItem)
							layoutCoverStory(pane);
						else if (item instanceof AdItem)
							layoutAd(pane);
						else
							layoutOtherStory(pane);						
					}
	                else if (mIsTabletDevice)
	                {
	                    // For empty slots, INVISIBLE keeps the space so the filled panes keep the
	                    // same width as in a full row, while GONE removes the space. Large
	                    // portrait big rows hide the whole right column and stop the loop.
	                    if (mIsXLargeDevice) {
	                        pane.setVisibility(View.INVISIBLE);
	                    }
	                    else if (mIsLargeDevice)
	                    {
	                        if (mIsPortrait && biglayout) {
	                            convertView.findViewById(R.id.rhs_panes).setVisibility(View.GONE);
	                            break;
	                        }
	                        else if (mIsPortrait && i == 2) {
	                            pane.setVisibility(View.GONE);
	                        }
	                        else
	                            pane.setVisibility(View.INVISIBLE);
	                    }
	                    else
	                    {
	                        pane.setVisibility(View.INVISIBLE);                        
	                    }
	                }
	                else
	                {
	                    // Phones in landscape keep the first two empty slots as invisible spacers
	                    // and remove the third.
	                    if (!mIsPortrait && i < 2) {
	                        pane.setVisibility(View.INVISIBLE);                        
	                    }
	                    else
	                        pane.setVisibility(View.GONE);
	                }
				}
			}
		}
		else
			convertView = super.getView(position, convertView, parent);

		return convertView;
	}

	/**
	 * One listener is shared by every ad pane; its only effect is to request the 300x250 size
	 * through the ADSIZES target parameter.
	 */
	AdView.AdViewListener listener = new AdView.AdViewListener(){
		@Override
		public void onAdRequested(AdView view)
		{
		}
		@Override
		public void onAdRequestFailed(AdView view, int errorcode, String errorstring)
		{
		}
		@Override
		public void onAdReceived(AdView view)
		{
		}
		@Override
		public void onSetTargetParams(AdView view, HashMap<String, String> params)
		{
			params.put("ADSIZES", "300x250");
		}
		@Override
		public boolean onAdClicked(AdView view, String url)
		{
			return false;
		}
	};

	/**
	 * Expects vh.nItem to be an AdItem; the ad container is shown, the placement id and listener
	 * are set on the AdView, and it is resumed.
	 */
	protected void layoutAd(View pane)
	{
		ViewHolder vh = (ViewHolder) pane.getTag();
		if (vh == null)
			Diagnostics.e(TAG, "layoutAd, vh == null");
		else
		{
			vh.ad.setVisibility(View.VISIBLE);
			final AdItem nItem = (AdItem) vh.nItem;
			AdView adview = (AdView) vh.ad.findViewById(R.id.ad_view);
			adview.setPlacementId(nItem.placementid);
			adview.setListener(listener);
			adview.setBackgroundColor(Color.rgb(160, 160, 160));
			adview.resume();
		}
	}

	/**
	 * Fills a live-video pane in one of two modes: a broadcast already live gets a play bar, and
	 * an upcoming one gets the start date and time and, where allowed, a reminder toggle.
	 */
	protected void layoutLiveVideo(View pane)
	{
		ViewHolder vh = (ViewHolder) pane.getTag();
		if (vh == null)
			Diagnostics.e(TAG, "layoutLiveVideo, vh == null");
		else
		{
			vh.video.setVisibility(View.VISIBLE);
			TextView live_now_text = (TextView) pane.findViewById(R.id.live_now_text);
			TextView livevideo_title = (TextView) pane.findViewById(R.id.livevideo_title);
			TextView livevideo_desc = (TextView) pane.findViewById(R.id.livevideo_desc);
			TextView watch_live_text = (TextView) pane.findViewById(R.id.watch_live_text);
			View watch_live_bar = pane.findViewById(R.id.watch_live_bar);

			int liveColor = pane.getContext().getResources().getColor(R.color.text_live);
			live_now_text.setTextColor(liveColor);

			final LiveVideoItem nItem = (LiveVideoItem) vh.nItem;
			// The bar's click listener is cleared because a recycled pane may still hold the
			// reminder toggle from an upcoming item; tapping a live pane is handled by the pane's
			// own click listener.
			if (nItem.isLive())
			{
				((ImageView) pane.findViewById(R.id.watch_live_image)).setImageResource(R.drawable.av_play_over_video_dk);
				watch_live_bar.setBackgroundColor(liveColor);
				watch_live_bar.setOnClickListener(null);
				watch_live_text.setText("Watch live");
				watch_live_text.setTextColor(Color.WHITE);
				live_now_text.setText("LIVE NOW");
				live_now_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
			}
			else
			{
				ThemeHelper.setSelectorBackground(watch_live_bar);
				ThemeHelper.setPrimaryTextColor(watch_live_text);
				// When the distribution check reports true, the reminder bar is hidden; otherwise
				// tapping it toggles the reminder and refreshes the list so the icon and label are
				// redrawn.
				if (!BillingUtils.isAmazonDistribution(pane.getContext())) {
					watch_live_bar.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View view)
						{
							if (nItem.isReminderSet())
								nItem.removeReminder(view.getContext());
							else
								nItem.setReminder(view.getContext());

							notifyDataSetChanged();
						}
					});
					if (nItem.isReminderSet())
					{
						((ImageView) pane.findViewById(R.id.watch_live_image)).setImageResource(R.drawable.ic_remind_on);
						watch_live_text.setText("Remove reminder");
					}
					else
					{
						((ImageView) pane.findViewById(R.id.watch_live_image)).setImageResource(R.drawable.ic_remind_of);
						watch_live_text.setText("Remind me");
					}
				} else {
					watch_live_bar.setVisibility(View.GONE);
				}
				// The label reads "WATCH LIVE", then the short date, " at " and the time, and is
				// shrunk to 12dip in portrait.
				StringBuilder sb = new StringBuilder("WATCH LIVE ");
				sb.append(Utils.formatDateShort(pane.getContext(), nItem.getStartDate(), false));
				sb.append(" at ");
				sb.append(Utils.formatTime(pane.getContext(), nItem.getStartDate(), true));
				live_now_text.setText(sb);
				if (mIsPortrait)
					live_now_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
				else
					live_now_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
			}
			ThemeHelper.setBottomStrokeBackgroundColor(pane.findViewById(R.id.top_stroke));
			ThemeHelper.setPrimaryTextColor(livevideo_title);
			ThemeHelper.setSecondaryTextColor(livevideo_desc);

			livevideo_title.setText(nItem.getTitle());
			livevideo_desc.setText(nItem.getSubHeadLine());
			((ImageView) pane.findViewById(R.id.livevideo_icon)).setVisibility(View.GONE);
		}
	}

	/**
	 * Loads at low priority and fades the view in over 300 ms once a non-null bitmap arrives; a
	 * null result leaves the view as it was.
	 */
	class NewsImageCallback extends ImageCallback
	{
		public NewsImageCallback(String url, View v, Rect rc) {
			super(url, v, rc);
		}
		@Override
		public boolean isHighPriority()
		{
			return false;
		}
		@Override
		protected void onReady(Bitmap bitmap)
		{
			super.onReady(bitmap);
			if (bitmap != null) {
				AnimationUtils.fadeIn((View)view, null, 0, 300);
			}
		}
	}

	/**
	 * Fills a plain story pane: an HTML title, and author and age only when they are non-empty,
	 * because clearPane hid them. The image is sized by pane kind and device, and league codes 97
	 * and 98 add a league or team label.
	 */
	protected void layoutOtherStory(View pane)
	{
		ViewHolder vh = (ViewHolder) pane.getTag();
		if (vh == null)
			Diagnostics.e(TAG, "v, vh == null");
		else
		{
			final NewsItem nItem = (NewsItem) vh.nItem;
			vh.other.setVisibility(View.VISIBLE);
			vh.title.setText(Html.fromHtml(nItem.getCoverTitle()));
			String author = nItem.getPropertyValue("author");
			if (author.length() > 0) {
				vh.author.setText(author);
				vh.author.setVisibility(View.VISIBLE);
			}

			// getAge returns an empty string for stories five hours old or more, so their
			// timestamp stays hidden.
			String age = getAge(nItem.getTimestampLong());
			if (age.length() > 0) {
				vh.timestamp.setText(age);
				vh.timestamp.setVisibility(View.VISIBLE);
			}
			final String url = nItem.getCoverUrl();
			if (url.length() > 0) {
				// Non-big panes load at a 350x240dip bound, and their lookup key adds the pixel
				// size. For example, at a scale where getDIP gives 700 and 480, the key is the url
				// plus "_700_480". Big panes use the bare url and pass a null bound.
				Rect rc = null;
				StringBuilder key = new StringBuilder();
				key.append(url);
				if (!vh.isbigpane) {
					rc = new Rect(0, 0, Utils.getDIP(350), Utils.getDIP(240));
					key.append("_");
					key.append(rc.width());
					key.append("_");
					key.append(rc.height());
				}
				if (vh.isbigpane)
				{
					// Big pane image heights: on large devices, the width (minus 32dip in
					// portrait) or, in landscape, the screen height plus 48dip, times 150/220. For
					// example, 736px gives 110400/220 = 501 with integer division. Other tablets
					// use two thirds of the width minus 140dip in portrait.
					if (mIsLargeDevice)
					{
						int screenwidth = Configuration.getScreenWidth();
						if (mIsPortrait)
							screenwidth -= Utils.getDIP(32);
						else
							screenwidth = Configuration.getScreenHeight() + Utils.getDIP(48);
						int height = (screenwidth * 150 / 220); 
						vh.image.getLayoutParams().height = height;
					}
					else
					{
						int screenwidth = (Configuration.getScreenWidth() * 2 / 3);
						if (mIsPortrait)
							vh.image.getLayoutParams().height = screenwidth - Utils.getDIP(140);
						else
						{
							screenwidth = Configuration.getScreenHeight() + Utils.getDIP(48);
							vh.image.getLayoutParams().height = (screenwidth * 150 / 220); 
						}
					}
				}
				else if (mIsXLargeDevice)
				{
					int height = Utils.getDIP(240);
					if (mIsPortrait)
						height = Utils.getDIP(150);
					vh.image.getLayoutParams().height = height;
				}
				
				// A cached bitmap is shown at once; otherwise the loader fetches it asynchronously
				// with the same bound used to build the key.
				Bitmap bitmap = EnclosureImageCache.getInstance().getBitmap(key.toString());
				if (bitmap != null) {
					ImageLoader.removeView(vh.image);
					vh.image.setImageBitmap(bitmap);
					vh.image.setVisibility(View.VISIBLE);
				} else {
					ImageLoader.displayImage(new NewsImageCallback(url, vh.image, rc), vh.image);
				}

				// On xlarge devices the title size follows row and pane kind: 16dip for the small
				// panes of a big row in portrait, 18dip in normal rows in portrait, and 20dip
				// otherwise.
				if (mIsXLargeDevice)
				{
					if (vh.isbiglayout)
					{
						if (mIsPortrait && !vh.isbigpane)
						{
							vh.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
						}
						else						
							vh.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					}
					else
					{
						if (mIsPortrait)
							vh.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
						else
							vh.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					}					
				}				
			}
			else
			{
				// Without an image, codes 97 and 98 give the label 8dip of top padding, and other
				// leagues pad the title instead.
				if (mLeagueInt == 97 || mLeagueInt == 98)
				{
					vh.league_or_team.setText("");
					vh.league_or_team.setPadding(0, Utils.getDIP(8), 0, 0);
					vh.league_or_team.setVisibility(View.VISIBLE);
				}
				else
					vh.title.setPadding(0, Utils.getDIP(8), 0, Utils.getDIP(12));
			}

			// Code 97 shows each item's own league, and code 98 shows its team name. A missing
			// team name is built from the team found by "teamid" and stored back on the item, so
			// later binds skip the lookup. Motor racing and league 29 use the nickname only;
			// others use the city plus nickname.
			if (mLeagueInt == 97)
			{
				vh.league_or_team.setText(nItem.getPropertyValue("league"));
				vh.league_or_team.setVisibility(View.VISIBLE);
			}
			else if (mLeagueInt == 98)
			{
				String teamname = nItem.getPropertyValue("teamname");
				if (teamname.length() == 0)
				{
					String cbsid = nItem.getPropertyValue("teamid");
					if (cbsid.length() > 0)
					{
						Team team = Preferences.getTeamFromCbsid(pane.getContext(), cbsid);
						if (team != null)
						{
							int leagueint = Constants.leagueFromCode(team.getPropertyValue("league"));
							if (Constants.isMotorRacing(leagueint) || leagueint == 29)
								teamname = team.getPropertyValue("nickname");
							else
								teamname = team.getCityName() + " " + team.getPropertyValue("nickname");
							nItem.setProperty("teamname", teamname);
						}
					}
				}
				vh.league_or_team.setText(teamname);
				vh.league_or_team.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Fills a cover-story pane on a fixed dark background; unlike layoutOtherStory, it hides the
	 * author explicitly when it is empty and shows no timestamp.
	 */
	protected void layoutCoverStory(View pane)
	{
		ViewHolder vh = (ViewHolder) pane.getTag();
		if (vh == null)
			Diagnostics.e(TAG, "layoutCoverStory, vh == null");
		else
		{
			NewsItem nItem = ((MiniCoverItem) vh.nItem).item;
			vh.cover.setVisibility(View.VISIBLE);
			vh.cover.setBackgroundColor(Color.rgb(38, 45, 51));
			vh.cover_title.setText(Html.fromHtml(nItem.getCoverTitle()));
			String author = nItem.getPropertyValue("author");
			if (author.length() > 0) {
				vh.cover_author.setText(author);
				vh.cover_author.setVisibility(View.VISIBLE);
			} else {
				vh.cover_author.setVisibility(View.GONE);
			}
			String url = nItem.getCoverUrl();
			if (url.length() > 0) {
				vh.cover_image.setVisibility(View.VISIBLE);
				Rect rc = null;
				StringBuilder key = new StringBuilder();
				key.append(url);
				// Non-big cover images use a 220x150dip bound on large devices and 350x240dip on
				// others, and the pixel size is added to the cache key in both cases.
				if (!vh.isbigpane) {
					if (mIsLargeDevice)
						rc = new Rect(0, 0, Utils.getDIP(220), Utils.getDIP(150));
					else
						rc = new Rect(0, 0, Utils.getDIP(350), Utils.getDIP(240));
					key.append("_");
					key.append(rc.width());
					key.append("_");
					key.append(rc.height());
				}
				// For the big cover pane the computed height is set on the pane itself rather than
				// on the image, using the same formulas as layoutOtherStory.
				if (vh.isbigpane)
				{
					if (mIsLargeDevice)
					{
						int screenwidth = Configuration.getScreenWidth();
						if (mIsPortrait)
							screenwidth -= Utils.getDIP(32);
						else
							screenwidth = Configuration.getScreenHeight() + Utils.getDIP(48);
						int height = (screenwidth * 150 / 220); 
						pane.getLayoutParams().height = height;
					}
					else
					{
						int screenwidth = (Configuration.getScreenWidth() * 2 / 3);
						if (mIsPortrait)
							pane.getLayoutParams().height = screenwidth - Utils.getDIP(140);
						else
						{
							screenwidth = Configuration.getScreenHeight() + Utils.getDIP(48);
							pane.getLayoutParams().height = (screenwidth * 150 / 220); 
						}
					}
				}
				else if (mIsXLargeDevice)
				{
					// xlarge portrait cover images get 180dip, taller than the 150dip used for
					// plain stories.
					int height = Utils.getDIP(240);
					if (mIsPortrait)
						height = Utils.getDIP(180);
					vh.cover_image.getLayoutParams().height = height;
				}
				
				Bitmap bitmap = EnclosureImageCache.getInstance().getBitmap(key.toString());
				if (bitmap != null) {
					ImageLoader.removeView(vh.cover_image);
					vh.cover_image.setImageBitmap(bitmap);
				} else {
					ImageLoader.displayImage(new NewsImageCallback(url, vh.cover_image, rc), vh.cover_image);
				}
			}
			else
			{
				// Without a cover url the image is removed and an empty league label is shown.
				vh.league_or_team.setText("");
				vh.league_or_team.setVisibility(View.VISIBLE);
				vh.cover_image.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Fills a video pane: the author line shows the duration and the play overlay is shown. The
	 * inline VideoView, when the layout has one, gets the same height as the thumbnail so the
	 * player covers it when playback starts.
	 */
	protected void layoutVideo(View pane)
	{
		ViewHolder vh = (ViewHolder) pane.getTag();
		if (vh == null)
		{
			Diagnostics.e(TAG, "layoutVideo, vh == null");
		}
		else
		{
			NewsItem nItem = ((VideoItem) vh.nItem).item;
			vh.other.setVisibility(View.VISIBLE);
			vh.title.setText(Html.fromHtml(nItem.getCoverTitle()));
			
			String duration = nItem.getVideoDuration(); 
			if (duration.length() > 0) {
				vh.author.setText(duration);
				vh.author.setVisibility(View.VISIBLE);
			}
			
			// Layouts without a play overlay return null for it, so it is checked before use.
			if (vh.play_video_image != null)
				vh.play_video_image.setVisibility(View.VISIBLE);
			
			String thumbnail_url = nItem.getVideoThumbnailUrl();
			if (thumbnail_url.length() > 0) {
				Rect rc = null;
				StringBuilder key = new StringBuilder();
				key.append(thumbnail_url);
				if (!vh.isbigpane) {
					rc = new Rect(0, 0, Utils.getDIP(350), Utils.getDIP(240));
					key.append("_");
					key.append(rc.width());
					key.append("_");
					key.append(rc.height());
				}
				if (vh.isbigpane)
				{
					if (mIsLargeDevice)
					{
						int screenwidth = Configuration.getScreenWidth();
						if (mIsPortrait)
							screenwidth -= Utils.getDIP(32);
						else
							screenwidth = Configuration.getScreenHeight() + Utils.getDIP(48);
						int height = (screenwidth * 150 / 220); 
						vh.image.getLayoutParams().height = height;
						if (vh.video_view != null)
							vh.video_view.getLayoutParams().height = height;
					}
					else
					{
						int screenwidth = (Configuration.getScreenWidth() * 2 / 3);
						if (mIsPortrait) {
							vh.image.getLayoutParams().height = screenwidth - Utils.getDIP(140);
							if (vh.video_view != null)
								vh.video_view.getLayoutParams().height = screenwidth - Utils.getDIP(140);
						} else {
							screenwidth = Configuration.getScreenHeight() + Utils.getDIP(48);
							vh.image.getLayoutParams().height = (screenwidth * 150 / 220); 
							if (vh.video_view != null)
								vh.video_view.getLayoutParams().height = (screenwidth * 150 / 220); 
							
						}
					}
				}
				else if (mIsXLargeDevice)
				{
					int height = Utils.getDIP(240);
					if (mIsPortrait)
						height = Utils.getDIP(150);
					vh.image.getLayoutParams().height = height;
					if (vh.video_view != null)
						vh.video_view.getLayoutParams().height = height;
				}
				
				Bitmap bitmap = EnclosureImageCache.getInstance().getBitmap(key.toString());
				if (bitmap != null) { 
					ImageLoader.removeView(vh.image);
					vh.image.setImageBitmap(bitmap);
					vh.image.setVisibility(View.VISIBLE);				
				} else {				
					ImageLoader.displayImage(new NewsImageCallback(thumbnail_url, vh.image, rc), vh.image);
				}
				
				if (mIsXLargeDevice)
				{
					if (vh.isbiglayout)
					{
						if (mIsPortrait && !vh.isbigpane)
						{
							vh.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
						}
						else						
							vh.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					}
					else
					{
						if (mIsPortrait)
							vh.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
						else
							vh.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					}
				}
			}
			else
			{
				if (mLeagueInt == 97 || mLeagueInt == 98)
				{
					vh.league_or_team.setText("");
					vh.league_or_team.setPadding(0, Utils.getDIP(8), 0, 0);
					vh.league_or_team.setVisibility(View.VISIBLE);
				}
				else					
					vh.title.setPadding(0, Utils.getDIP(8), 0, Utils.getDIP(12));
			}
			
		}
	}
	
	/**
	 * Cache of one pane's subviews and state. It is stored as the tag of the pane and also of its
	 * image, cover image and video controls, so any tapped view leads back to the bound item and
	 * its playback flags.
	 */
	class ViewHolder
	{
		View pane;
		TextView title;
		TextView league_or_team;
		TextView author;
		TextView cover_author;
		TextView cover_title;
		TextView timestamp;
		ImageView image;
		ImageView cover_image;
		ImageView play_video_image;
		View cover, other, video, ad;
		FrameLayout video_layout;
		VideoView video_view;
		ProgressBar video_progress;
		View video_full_screen;
		View video_close;
		ImageView video_play_pause;
		/**
		 * The bound row item: a VideoItem, MiniCoverItem, AdItem, LiveVideoItem or a plain
		 * NewsItem.
		 */
		Object nItem;
		boolean isbigpane;
		boolean isbiglayout;
		/**
		 * Set once the player has prepared, and cleared whenever the inline player is closed or
		 * reset, so the next thumbnail tap sets the video URI again.
		 */
		boolean isVideoPrepared;
		boolean isVideoPlaing;
	}
	
	/**
	 * Pane and thumbnail tags are ViewHolders and yield their bound item; phone live-video rows
	 * are tagged with the LiveVideoItem itself, which is returned unchanged.
	 */
	protected Object getItemTag(View v)
	{
		Object tag = v.getTag();
		if (tag instanceof ViewHolder) {
			ViewHolder vh = (ViewHolder)tag;
			tag = vh.nItem;
		}
		return tag;
	}
	
	/**
	 * On the first call for a pane it builds the ViewHolder, sets fonts and attaches listeners; on
	 * every call it then hides all content groups and resets paddings, colours and images. The
	 * layout methods therefore only need to show what they use. Returns true only when a holder
	 * was created.
	 */
	protected boolean clearPane(View pane)
	{
		boolean bCreatedViewholder = false;
		if (pane != null)
		{
			ViewHolder vh = (ViewHolder) pane.getTag();
			if (vh == null)
			{
				vh = new ViewHolder();
				bCreatedViewholder = true;
				vh.pane = pane;

				vh.cover = pane.findViewById(R.id.cover_story);
				vh.other = pane.findViewById(R.id.other_story);
				vh.video = pane.findViewById(R.id.livevideo_content);
				vh.ad = pane.findViewById(R.id.ad_content);
				vh.title = (TextView) pane.findViewById(R.id.title);
				vh.title.setTypeface(Configuration.getJubilatBoldFont());
				vh.author = (TextView) pane.findViewById(R.id.author);
				vh.author.setTypeface(Configuration.getProximaNovaSboldFont());
				vh.timestamp = (TextView) pane.findViewById(R.id.timestamp);
				vh.timestamp.setTypeface(Configuration.getProximaNovaRegFont());
				vh.league_or_team = (TextView) pane.findViewById(R.id.league_or_team);
				vh.league_or_team.setTypeface(Configuration.getProximaNovaSboldFont());
				vh.image = (ImageView)pane.findViewById(R.id.image);
				// Image taps go to the thumbnail listener, which can play a VideoItem inline,
				// while taps elsewhere on the pane use the general listener.
				vh.image.setOnClickListener(onClickThumbnailListener);
				vh.image.setTag(vh);
				vh.cover_title = (TextView) pane.findViewById(R.id.cover_title);
				vh.cover_title.setTypeface(Configuration.getJubilatBoldFont());
				vh.cover_title.setTextColor(Color.WHITE);
				vh.cover_author = (TextView) pane.findViewById(R.id.cover_author);
				vh.cover_author.setTypeface(Configuration.getJubilatBoldItalicFont());
				vh.cover_image = (ImageView) pane.findViewById(R.id.cover_image);
				vh.cover_image.setTag(vh);
				vh.play_video_image = (ImageView) pane.findViewById(R.id.play_video_image);
				vh.video_layout = (FrameLayout) pane.findViewById(R.id.video_layout);
				// Only layouts with a video_layout have the inline player; without it all video
				// fields stay null, and later code checks video_view before use.
				if (vh.video_layout != null) {
					vh.video_view = (VideoView) pane.findViewById(R.id.video_view);
					vh.video_progress = (ProgressBar) pane.findViewById(R.id.video_progress);
					vh.video_close = pane.findViewById(R.id.video_close);
					vh.video_full_screen = pane.findViewById(R.id.video_full_screen);
					vh.video_play_pause = (ImageView)pane.findViewById(R.id.video_play_pause);
					
					vh.video_close.setOnClickListener(video_closeOnClickListener);
					vh.video_full_screen.setOnClickListener(video_full_screenOnClickListener);
					vh.video_play_pause.setOnClickListener(video_play_pause_OnClickListener);
					vh.video_view.setOnPreparedListener(video_viewOnPreparedListener);
					vh.video_view.setOnErrorListener(video_viewOnErrorListener);
					vh.video_view.setOnCompletionListener(video_viewOnCompletionListener);
		            vh.video_view.setTag(vh);
		            vh.video_full_screen.setTag(vh);
		            vh.video_close.setTag(vh);
		            vh.video_play_pause.setTag(vh);
				}

				TextView tv = (TextView) pane.findViewById(R.id.watch_live_text);
				tv.setTypeface(Configuration.getProximaNovaBoldFont());
				tv = (TextView) pane.findViewById(R.id.live_now_text);
				tv.setTypeface(Configuration.getProximaNovaBoldFont());
				tv = (TextView) pane.findViewById(R.id.livevideo_title);
				tv.setTypeface(Configuration.getProximaNovaBoldFont());

				pane.setOnClickListener(onClickListener);
				pane.setTag(vh);
			}
			ThemeHelper.setPrimaryTextColor(vh.title);
			ThemeHelper.setSecondaryTextColor(vh.author);
			ThemeHelper.setTertiaryTextColor(vh.timestamp);
			ThemeHelper.setAccentTextColor(vh.league_or_team);
			ThemeHelper.setAccentTextColor(vh.cover_author);
			ThemeHelper.setCardBackground(pane);
			vh.cover.setVisibility(View.GONE);
			vh.other.setVisibility(View.GONE);
			vh.video.setVisibility(View.GONE);
			vh.ad.setVisibility(View.GONE);
			vh.title.setPadding(0, 0, 0, Utils.getDIP(12));
			vh.league_or_team.setVisibility(View.GONE);
			vh.league_or_team.setPadding(0, 0, 0, 0);
			vh.author.setVisibility(View.GONE);
			vh.timestamp.setVisibility(View.GONE);
			vh.image.setVisibility(View.GONE);
			vh.image.setImageBitmap(null);
			vh.cover_image.setImageBitmap(null);
			if (vh.play_video_image != null)
				vh.play_video_image.setVisibility(View.GONE);	
			// A playing inline video is paused and hidden, so a rebound or scrapped pane does not
			// keep playing under another item.
			if (vh.video_view != null) {
				if (vh.video_view.isPlaying())
					vh.video_view.pause();
				vh.video_layout.setVisibility(View.GONE);
				vh.video_play_pause.setImageResource(R.drawable.wr_play);
				vh.isVideoPlaing = false;
				vh.isVideoPrepared = false;
			}
				
		}
		return bCreatedViewholder;
	}	
	
	/**
	 * Ages under a minute, or in the future, which is clamped to zero, read "Just now"; then
	 * minutes, then hours up to four. A negative timestamp or an age of five hours or more gives
	 * "". For example, 9,000,000 ms ago is 150 minutes and 2 hours, which gives "2h ago".
	 */
	protected String getAge(long dt)
	{
		String s = "";
		if (dt < 0)
			return s;
		long diff = System.currentTimeMillis() - dt;
		if (diff < 0) diff = 0;
		long minutes = diff / 1000 / 60; // minutes
		long hours = minutes / 60;
		long days = hours / 24;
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
				s =  hours + "h ago";
		}
		return s;
	}

	// Opens the article, game, leaderboard or video behind the tapped view
	private void onClickActionByView (View v, boolean isThumbnail)  {
		// Every failure in this handler, including casts and missing properties, is caught and
		// logged, so a bad item only makes the tap do nothing.
		try {
			Activity activity = (Activity)v.getContext();
			if (activity != null) {
				Intent intent;
				Object itemTag = getItemTag(v);
				String league = mLeague;
				ScCode parentcode = null;
				// Without a league, the code's parent supplies it; that parent is also forwarded
				// as the "codeitem" extra when ChannelDetails is opened.
				if (league == null && mCode != null) {
					parentcode = mCode.getParentCode();
					if (parentcode != null)
						league = parentcode.getCode();
				}

				if (itemTag instanceof LiveVideoItem) {
					LiveVideoItem nItem = (LiveVideoItem) itemTag;		
					// A live broadcast plays at once with its optional preroll, and a "playback"
					// value of "browser" asks for an external browser. A broadcast not yet live
					// shows the check-back dialog instead.
					if (nItem.isLive()) {
						SportsObject videoitem = nItem.getVideoItem();
						SportsObject preroll = nItem.getPrerollItem();
						String url = videoitem.getPropertyValue("Href");
						String preroll_url = null;
						if (preroll != null)
							preroll_url = preroll.getPropertyValue("Href");
						boolean externalBrowser = nItem.getPropertyValue("playback").equals("browser");
						VideoHelper.startVideo(v.getContext(), url, preroll_url, externalBrowser);
		                if (omnitureData != null)
		                {
		                    omnitureData.trackAction("trackVideoPlayStart", nItem.getPropertyValue("pid"), nItem.getTitle(), "live");
		                }						
					} else {
						showPrompt (activity, nItem);
					}
					
				} else {
					if (itemTag instanceof MiniCoverItem)
						itemTag = ((MiniCoverItem) itemTag).item;

					if (itemTag instanceof NewsItem) {
						NewsItem nItem = (NewsItem) itemTag;
						// The lowercased "type" picks the target: "editorialext" opens a web view,
						// "gamedetails" and "leaderboard" open game details, and anything else
						// opens ChannelDetails.
						String type = nItem.getPropertyValue("type").toLowerCase();
						if (type.equals("editorialext"))
						{
							intent = new Intent(activity, WebViewActivity.class);
							intent.putExtra("default-readability", true);
							intent.putExtra("url", nItem.getArticleUrl());
							intent.putExtra("league", league);
						}
						else if (type.equals("gamedetails"))
						{
							// The ten-slot data array has only slots 5 and 6 filled: the league
							// and the game abbreviation. "home" is replaced by the item's league,
							// "ncaaf" becomes "cfb" and "ncaab" becomes "cbk".
							String[] s = new String[10];
							if (league.equals("home"))
								league = nItem.getPropertyValue("league");
							if (league.equals("ncaaf"))
								league = "cfb";
							else if (league.equals("ncaab"))
								league = "cbk";
							s[5] = league;
							s[6] = nItem.getPropertyValue("game_abbr");
							if (Configuration.isTabletLayout())
								intent = new Intent(activity, GameDetailsTablet.class);
							else
								intent = new Intent(activity, GameDetails.class);
							intent.putExtra("type", 3);
							intent.putExtra("data", s);
						}
						else if (type.equals("leaderboard"))
						{
							String[] s = new String[10];
							s[1] = "Leaderboard";
							s[5] = "pga";
							s[6] = "leaderboard";
							s[7] = "0";
							
							if (Configuration.isTabletLayout())
								intent = new Intent(activity, GameDetailsTablet.class);
							else
								intent = new Intent(activity, GameDetails.class);
							intent.putExtra("type", 3);
							intent.putExtra("data", s);
						}
						else {
							// The whole current cache is published through NewsCache.setInstance,
							// while only the tapped item goes in the bundle.
							NewsCache.setInstance(mCache);
							intent = new Intent(activity, ChannelDetails.class);
							Bundle bundle = new Bundle();
							bundle.putParcelable("newsitem", nItem);
			
							intent.putExtra("newsitem", bundle);
							intent.putExtra("league", league);
							intent.putExtra("title", mDetailsTitle);
							
							if (parentcode != null)
							{
								bundle = new Bundle();
								bundle.putParcelable("codeitem", parentcode);
								intent.putExtra("codeitem", bundle);
							}
						}
						activity.startActivity(intent);					
					} 
				
					// VideoItem is not a NewsItem, so the branch above skips it. A thumbnail tap
					// plays it inline when the pane has a player, or externally when it does not;
					// a tap elsewhere on the pane opens ChannelDetails like an article.
					if (itemTag instanceof VideoItem) {
						NewsItem nItem = ((VideoItem) itemTag).item;
						if (isThumbnail) {
							ViewHolder vh = (ViewHolder) v.getTag(); 
							if (vh != null && vh.video_view != null) {
				                // Only one inline video plays at a time: a different player that
				                // is still playing is stopped and hidden first.
				                if (currentPlaingView != null &&
				                    currentPlaingView != vh.video_view &&
				                    currentPlaingView.isPlaying()) {
				                    invalidateCurrentPlaingView();				                    
				                }
				                
				                // Playback starts only from a fresh state; tapping a player that
				                // is already prepared but paused just refreshes the icon and makes
				                // it current. The spinner stays until onPrepared hides it.
				                if (!vh.isVideoPrepared && !vh.video_view.isPlaying()) {
    		                        vh.video_view.setVideoURI(Uri.parse(nItem.getVideoUrl()));		        			        
    		                        vh.video_layout.setVisibility(View.VISIBLE);
    		                        vh.video_progress.setVisibility(View.VISIBLE);
    		                        vh.video_view.start();
    		                        vh.isVideoPlaing = true; 				
				                }
				                
                                vh.video_play_pause.setImageResource(vh.isVideoPlaing ? R.drawable.wr_pause : R.drawable.wr_play);
                                currentPlaingView = vh.video_view;
							} else {
								VideoHelper.startVideo(v.getContext(), nItem.getVideoUrl(), null, false);
							}
		                    if (omnitureData != null)
		                    {
		                        omnitureData.trackAction("trackVideoPlayStart", nItem.getPropertyValue("pid"), nItem.getTitle(), "video");
		                    } 
						} else {
							NewsCache.setInstance(mCache);
							intent = new Intent(activity, ChannelDetails.class);
							Bundle bundle = new Bundle();
							bundle.putParcelable("newsitem", nItem);			
							intent.putExtra("newsitem", bundle);
							intent.putExtra("league", league);
							intent.putExtra("title", mDetailsTitle);
							
							if (parentcode != null)
							{
								bundle = new Bundle();
								bundle.putParcelable("codeitem", parentcode);
								intent.putExtra("codeitem", bundle);
							}
							activity.startActivity(intent);				
						}
					}				
				}			
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}
	
	/**
	 * The prepared callback updates the holder of currentPlaingView rather than the player that
	 * fired it, which relies on only one inline video being started at a time.
	 */
	MediaPlayer.OnPreparedListener video_viewOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
        	Diagnostics.v(TAG, "onPrepared");
            if (currentPlaingView != null) {
        		ViewHolder vh = (ViewHolder) currentPlaingView.getTag();
        		if (vh != null && vh.video_progress != null) {
        			vh.video_progress.setVisibility(View.GONE);
        			vh.isVideoPrepared = true;
        		}
            }        	
        }
	};
	
	MediaPlayer.OnErrorListener video_viewOnErrorListener = new MediaPlayer.OnErrorListener() {
		public boolean onError(MediaPlayer mp, int what, int extra) {
        	Diagnostics.w(TAG, "onError what=" + what + " extra=" + extra);
        	// Returning false leaves the error to VideoView's own default handling.
        	return false;
		}
	};
	
	/**
	 * At the end the player is rewound to the start and paused but stays visible, with the play
	 * icon restored, so it can be replayed.
	 */
	MediaPlayer.OnCompletionListener video_viewOnCompletionListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
        	Diagnostics.v(TAG, "onCompletion");
    		if (currentPlaingView != null) {
    			currentPlaingView.seekTo(0);
    			currentPlaingView.pause();
    			
        		ViewHolder vh = (ViewHolder) currentPlaingView.getTag();
        		if (vh != null && vh.video_play_pause != null) {
        			vh.isVideoPlaing = false;			
        			vh.video_play_pause.setImageResource(R.drawable.wr_play);
        		}
    		}
		}
	};
	
	/**
	 * Closing pauses and hides the player and clears the prepared flag, so the next thumbnail tap
	 * loads the URI again.
	 */
	OnClickListener video_closeOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			ViewHolder vh = (ViewHolder) v.getTag();
			if (vh != null && vh.video_view != null) {
				if (vh.video_view.isPlaying())
					vh.video_view.pause();
				vh.video_layout.setVisibility(View.GONE);
				vh.isVideoPrepared = false;
			}
		}
	};
	
	/**
	 * Hands the video off to full screen: the inline player is paused and hidden, and
	 * VideoActivity gets the url and the current position in milliseconds as "seekTo" so playback
	 * continues from the same point.
	 */
	OnClickListener video_full_screenOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			ViewHolder vh = (ViewHolder) v.getTag();
			VideoItem vi = (VideoItem)vh.nItem;
			if (vh != null && vh.video_view != null && vi != null && vi.item != null) {
				if (vh.video_view.isPlaying())
					vh.video_view.pause();
				vh.video_layout.setVisibility(View.GONE);
				vh.isVideoPrepared = false;
				
				Intent intent = new Intent(v.getContext(), VideoActivity.class);		
				intent.putExtra("content-url", vi.item.getVideoUrl());
				intent.putExtra("seekTo", vh.video_view.getCurrentPosition());
				if (mFragment != null)
					mFragment.startActivity(intent);
				else
					v.getContext().startActivity(intent);
			}
		}
	};	
	
	/**
	 * Flips the stored playing flag, then starts or pauses to match it and shows the icon for the
	 * new state.
	 */
	OnClickListener video_play_pause_OnClickListener = new OnClickListener() {
		public void onClick(View v) {
			ViewHolder vh = (ViewHolder) v.getTag();
            if (vh != null && vh.video_view != null) {
            	vh.isVideoPlaing = !vh.isVideoPlaing;
            	if (vh.isVideoPlaing)
            		vh.video_view.start();
            	else
            		vh.video_view.pause();
            	
            	vh.video_play_pause.setImageResource(vh.isVideoPlaing ? R.drawable.wr_pause : R.drawable.wr_play);
            }
		}
	};
	
	/**
	 * The only inline player treated as active. It is set on a thumbnail tap, read by the prepared
	 * and completion listeners, and cleared by invalidateCurrentPlaingView.
	 */
	private VideoView currentPlaingView;
	
	OnClickListener onClickListener = new OnClickListener() {
		public void onClick(View v) {
			onClickActionByView(v, false);
		}
	};
	
	OnClickListener onClickThumbnailListener = new OnClickListener() {
		public void onClick(View v) {
			onClickActionByView(v, true);			
		}
	};
	
	/**
	 * Called from setCache, from onPause and before a different inline video starts; it pauses,
	 * hides and resets the active player, then drops the reference.
	 */
	private void invalidateCurrentPlaingView() {
		if (currentPlaingView != null) {
			if (currentPlaingView.isPlaying())
				currentPlaingView.pause();
			ViewHolder vh = (ViewHolder) currentPlaingView.getTag();
			if (vh != null && vh.video_layout != null) {
				vh.video_layout.setVisibility(View.GONE);
				vh.isVideoPlaing = false;
				vh.isVideoPrepared = false;
			}
			currentPlaingView = null;
		}
	}
	
    /**
     * Full-width phone row for a live or upcoming broadcast; it uses the same id-equals-layout
     * check as container rows to decide whether convertView can be reused.
     */
    class LiveVideoView
    {
    	LiveVideoItem videoItem;
    	public LiveVideoView(Object item) {
    		videoItem = (LiveVideoItem) item;
    	}
    	public View getView(View convertView, ViewGroup parent)
    	{
			Context context = parent.getContext();
			if (convertView == null || convertView.getId() != R.layout.livevideo_item_layout) {
				convertView = LayoutInflater.from(context).inflate(R.layout.livevideo_item_layout, null);
	            // The click listener is attached only when the row is inflated; the tag set at the
	            // end of each bind gives the handler the current broadcast.
	            convertView.setOnClickListener(onClickListener);
				convertView.setId(R.layout.livevideo_item_layout);
				((TextView)convertView.findViewById(R.id.headline_timestamp)).setTypeface(Configuration.getProximaNovaSboldFont());
				((TextView)convertView.findViewById(R.id.headline_title)).setTypeface(Configuration.getJubilatBoldFont());
			}
			
			
			TextView title = (TextView)convertView.findViewById(R.id.headline_title);
			title.setText(Html.fromHtml(videoItem.getTitle()));

			TextView timestamp = (TextView)convertView.findViewById(R.id.headline_timestamp);
			if (videoItem.isLive()) {
				timestamp.setText("LIVE");
			} else {
				timestamp.setText(Utils.formatTime(context, videoItem.getStartDate(), true));
			}
			ImageView iv = (ImageView) convertView.findViewById(R.id.icon);
			// The reminder icon appears only for upcoming preview broadcasts, and it reflects
			// whether a reminder is set.
			if (!videoItem.isLive() && videoItem.isPreview()) {
				if (videoItem.isReminderSet()) {
					iv.setImageResource(R.drawable.ic_remind_on);
				} else {
	                iv.setImageResource(R.drawable.ic_remind_of);
				}
				iv.setVisibility(View.VISIBLE);
			} else {
				iv.setVisibility(View.GONE);
			}

			ImageView iv1 = (ImageView)convertView.findViewById(R.id.headline_image);
            iv1.setImageResource(R.drawable.av_play_over_video_dk);

			convertView.setTag(videoItem);
			return convertView;
    	}
    }

	// Prompt alert show
	private void showPrompt(final Context context, final LiveVideoItem nItem) {
		View view;
		try {
			view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_out, null);
			final Dialog winDialog = new Dialog(context, R.style.MyDialogTheme);
			StringBuilder sb = new StringBuilder();
			sb.append("Check back on ");
			sb.append(Utils.formatDateShort(context, nItem.getStartDate(), false));
			sb.append(" at ");
			sb.append(Utils.formatTime(context, nItem.getStartDate(), true));
			sb.append(" to watch");

			ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));
			ThemeHelper.setAccentBackgroundColor(view.findViewById(R.id.title_stroke));
			TextView tv;
			 
			tv = (TextView) view.findViewById(R.id.text);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			tv.setText(sb);

			tv = (TextView) view.findViewById(R.id.title);
			ThemeHelper.setAccentTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			tv.setText(nItem.getTitle());
			if (!BillingUtils.isAmazonDistribution(context)) {
				tv = (TextView) view.findViewById(R.id.cancel);
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				// The label shows the action the tap will take: "Cancel" removes an existing
				// reminder and "Remind Me" sets one.
				if (nItem.isReminderSet()) {
					tv.setText("Cancel");					
				} else {
					tv.setText("Remind Me");					
				}
				tv.setOnClickListener(new OnClickListener()
				{
	    			public void onClick(View v)
	    			{
	    				if (nItem.isReminderSet())
	    					nItem.removeReminder(context);
	    				else
	    					nItem.setReminder(context);
	    				notifyDataSetChanged();
	    				winDialog.dismiss();
	    			}
	    		});
			}
			tv = (TextView)view.findViewById(R.id.ok);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			tv.setText("OK");
			tv.setOnClickListener(new OnClickListener()
			{
    			public void onClick(View v)
    			{
    				winDialog.dismiss();
    			}
    		});
			winDialog.setContentView(view);
			winDialog.show();
			
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}	
}

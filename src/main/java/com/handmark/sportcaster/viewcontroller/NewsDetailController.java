/*
 * Drives an article detail screen. It inflates a view holding a header, an image or a
 * watch-and-read video player, two WebViews split around an embedded ad, sponsored items and
 * headlines, then fills that view for one NewsItem. The item comes from a constructor, the intent,
 * a saved index into mItems, or a server request for a content id made by refresh. onCreateBefore
 * builds the view, onCreateAfter builds mItems and loads the item, and pulling past either end of
 * the page swaps in the neighbouring entry. mCurView, mNewsItem, mCurIndex, wrView and scrollView
 * are shared state that these steps replace in place.
 */
package com.handmark.sportcaster.viewcontroller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydevia.api.taboola.TaboolaAdFetcher;
import com.cydevia.widget.HeadlinesWidget;
import com.cydevia.widget.TaboolaSponsoredItemsView;
import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.NewsCache;
import com.handmark.data.NewsItem;
import com.handmark.data.PodcastItem;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cydevia.quickaction.QuickActionTip;
import com.handmark.server.CbsTopStoryContent;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.BaseViewContollerContainer;
import com.handmark.sportcaster.ChannelDetails;
import com.handmark.sportcaster.GameDetails;
import com.handmark.sportcaster.GameDetailsTablet;
import com.handmark.sportcaster.GeminiAdSection;
import com.handmark.sportcaster.PhotoDetails;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.RadioService;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.TeamActivity;
import com.handmark.sportcaster.VideoActivity;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.adapters.GeminiAd;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.ShareHelper;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.utils.VideoHelper;
import com.handmark.view.animation.AnimationUtils;
import com.cydevia.view.animation.SimpleAnimationListener;
import com.cydevia.view.animation.SimpleAnimatorListener;
import com.cydevia.widget.PercentageCropImageView;
import com.handmark.widget.WatchAndReadView;
import com.cysario.adlib.AdsConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves two roles. The WatchAndReadView calls back into it to go full screen, show its thumbnail
 * or show video. It is also the tracking data provider, whose object loadDetailView rebuilds for
 * each story when tracking is enabled.
 */
public class NewsDetailController extends BaseController implements WatchAndReadView.WatchAndReadController, OmnitureData.OmnitureDataProvider
{
	/**
	 * Raw source address from a constructor. Only its scheme-prefixed content forms matter,
	 * because the prefix is stripped into mContentId.
	 */
	private String mUrl;
	/**
	 * Content id to fetch. When it is set, onCreateAfter calls refresh instead of building mItems,
	 * and the reply replaces mNewsItem.
	 */
	private String mContentId;
	/**
	 * Story being shown. Page swaps, refresh replies and setNewsItem replace it, and the icon
	 * handlers and link handling read it.
	 */
	private NewsItem mNewsItem;
	/**
	 * Matched in onActivityResult to read the seek position returned by the full-screen video
	 * activity.
	 */
	private int REQUEST_CODE_VIDEO = 1001;
	/**
	 * Stories the user can page through by pulling. It holds either the constructor's single item
	 * or the mix that onCreateAfter builds from the news cache.
	 */
	private ArrayList<NewsItem> mItems = new ArrayList<NewsItem>();
	/**
	 * Cleared on each page swap and set from the video activity result.
	 */
	private int videoPosition = 0;
	/**
	 * True while the watch-and-read view sits inline at the top. The scroll listener flips it
	 * before starting a dock or undock animation, so later scroll events in the same direction do
	 * not start the animation again.
	 */
	private boolean watchAndReadDocked = true;
	/**
	 * Index of mNewsItem in mItems, or -1 when unknown. A value of -1 disables paging, so pulling
	 * only completes the gesture.
	 */
	private int mCurIndex = -1;
	/**
	 * League id from Constants.leagueFromCode, or -1 when none is known. It selects the title
	 * code, the tracking page name and the league extra sent to launched activities.
	 */
	private int mLeagueInt = -1;
	private String mLeague;
	private String mProductLine;
	private View mCurView;
	/**
	 * Left and right padding in pixels applied by onSetMargins. calculateMargins computes it, and
	 * it is also subtracted from the screen width when sizing the byline, the header image and the
	 * sponsored row.
	 */
	private int mMargin = 0;
	/**
	 * When set, the share, play and jump-to-top icons are requested disabled.
	 */
	private boolean mNoTitlebarIcons = false;
	/**
	 * When set, calculateMargins leaves mMargin unchanged instead of recomputing it.
	 */
	private boolean mNoMargins = false;
	/**
	 * Chosen when a detail view is inflated. It selects between refetching the same content on
	 * pull and paging to neighbouring stories, so it must be set before onCreateBefore to affect
	 * the first view.
	 */
	private boolean mPullToRefresh = false;
	/**
	 * Sizes the font button cycles through, wrapping back to the first. A stored size missing from
	 * this table, such as the default 16, leaves mFontSizeIndex at 0, so the first tap gives 19.
	 */
	private int[] mFontSizes = new int[] { 17,19,21,23,25 };
	private int mFontSizeIndex = 0;
	/**
	 * Default WebView font size passed to formatArticleContent. onCreateBefore overwrites it from
	 * the stored preference.
	 */
	private int mTextSize = 17;
	
	/**
	 * Tracking object for the current story. It stays null until loadDetailView runs with tracking
	 * enabled, which is why callers check it for null.
	 */
	private OmnitureData omnitureData;

	/**
	 * Smallest scroll change between two consecutive scroll events that the floating-player scroll
	 * listener acts on.
	 */
	final int minScrollChange = Utils.getDIP(2);

	@Override
	public OmnitureData getOmnitureData() {
		return omnitureData;
	}

	private static final String TAG = "NewsDetailController";

	/**
	 * Used when the story comes from the intent or the cache. mItems stays empty until
	 * onCreateAfter fills it.
	 */
	public NewsDetailController(BaseActivity activity)
	{
		super(activity);
	}
	
	/**
	 * Shows one given story. mItems holds only that item, so loadDetailView finds no neighbours
	 * and hides both pull labels.
	 */
	public NewsDetailController(BaseActivity activity, NewsItem item)
	{
		super(activity);
		mNewsItem = item;
		if(mNewsItem != null) {
			mItems.add(mNewsItem);
		}
	}
	
	public NewsDetailController(BaseActivity activity, String url)
	{
		super(activity);
		mUrl = url;
		if(mUrl != null) {
			if(mUrl.startsWith("contentid://"))
			{
				mContentId = mUrl.substring(12);
			} else if(mUrl.startsWith("cydevia://")) {
				mContentId = mUrl.substring(12);
			} else if(mUrl.startsWith("contentitem://")) {
				mContentId = mUrl.substring(14);
			}
		}
	}

	public NewsDetailController(BaseFragment fragment)
	{
		super(fragment);
	}
	
	/**
	 * Derives the league from the navigation code's parent and the content address from its list
	 * property. The product line is set only when the parent's type is featuredleague.
	 */
	public NewsDetailController(BaseFragment fragment, ScCode navigationcode)
	{
		super(fragment);
		// A parent missing from the cache leaves mLeague null, so onCreateBefore falls back to the
		// intent's league extra.
		ScCode parent = CodesCache.getInstance().getCodeById(navigationcode.getParentId());
		if(parent != null)
		{
			mLeague = parent.getCode();
			mLeagueInt = Constants.leagueFromCode(mLeague);
			if(parent.getType().equals("featuredleague"))
			{
				mProductLine = navigationcode.getDescription();
			}
		}
		// Uses the same prefix parsing as the address constructor. An address with none of the
		// prefixes leaves mContentId null.
		mUrl = navigationcode.getPropertyValue("list");
		if(mUrl != null) 
		{
			if(mUrl.startsWith("contentid://"))
			{
				mContentId = mUrl.substring(12);
			} else if(mUrl.startsWith("cydevia://")) {
				mContentId = mUrl.substring(12);
			} else if(mUrl.startsWith("contentitem://")) {
				mContentId = mUrl.substring(14);
			}
		}
	}
	
	/**
	 * Runs before onCreateAfter. It resolves the league, reads the stored font size, sets margins
	 * and inflates the detail view into the root frame. calculateMargins must run before
	 * createDetailView because the scroll view's padding is taken from mMargin.
	 */
	@Override
	public void onCreateBefore(Bundle savedInstanceState)
	{
		if(mLeague == null && getIntent() != null) 
		{
			mLeague = getIntent().getStringExtra("league");
			mLeagueInt = Constants.leagueFromCode(mLeague);
		}
		// The preference default of 16 is not in mFontSizes. Without a stored value, the loop
		// below finds no match and the index stays 0.
		mTextSize = Preferences.getSimplePref("default-font-size", 16);
		for(int i=0;i<mFontSizes.length;i++) 
		{
			if(mFontSizes[i] == mTextSize) {
				mFontSizeIndex = i;
				break;
			}
		}
		
		ThemeHelper.setCardBackgroundColor(mRootView);
		calculateMargins();
		mCurView = createDetailView();
		if(mCurView != null) 
		{
			FrameLayout frame = (FrameLayout)mRootView;
			if(frame != null) 
			{
				// The root frame shows exactly one detail view, so earlier children are removed
				// first.
				frame.removeAllViews();
				frame.addView(mCurView);
			}
		}
	}
	
    
	/**
	 * Only the index is saved. onCreateAfter rebuilds mItems from the cache before reading it
	 * back, so the restored story depends on the cache yielding the same order.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("mCurIndex", mCurIndex);
	}
	
	/**
	 * Registers the radio service state actions once. A filter that already has actions is left
	 * alone.
	 */
	@Override
    public void setReceiverFilters(IntentFilter filter)
    {
    	if(!hasFilterActions())
    	{
	        Diagnostics.d(TAG, "setReceiverFilters");
	        filter.addAction("com.handmark.sportcaster.radioservice.started");
	        filter.addAction("com.handmark.sportcaster.radioservice.stopped");
	        filter.addAction("com.handmark.sportcaster.radioservice.failed");
	        filter.addAction("com.handmark.sportcaster.radioservice.paused");
    	}
    }
	
	/**
	 * Any of the registered radio actions just redraws the play/pause icon for the current story.
	 */
	@Override
	public void onBroadcastReceived(Context context, Intent intent)
	{
		updatePodcastHeader(mNewsItem);
	}

	/**
	 * Chooses the story and the list. A content id triggers a fetch; otherwise, with no given
	 * item, mItems is rebuilt from the news cache. Then saved state or the intent's parcel selects
	 * the item, two item types hand off to other activities, the title and ad unit are set, and
	 * the view is filled.
	 */
	@Override
	public void onCreateAfter(Bundle savedInstanceState)
	{
		if(mContentId != null) 
		{
			refresh(null);
		} else {
			if(mNewsItem == null && NewsCache.getInstance() != null)
			{
				int count = NewsCache.getInstance().size();
	
				// Mix up videos with the news items.
				ArrayList<NewsItem> video_items = new ArrayList<NewsItem>();
				ArrayList<NewsItem> temp_items = new ArrayList<NewsItem>();
				for(int i=0;i<count;i++)
				{
					final NewsItem item = NewsCache.getInstance().getItem(i);
					if(item != null)
					{
						// Video items count only when they have playable sources, and they are
						// flagged isVideo2. Items with an empty or editorial type are articles,
						// and every other type is left out of paging.
						String type = item.getPropertyValue("type");
						if(type.equals("video") && item.hasSources())
						{
							item.isVideo2 = true;
							video_items.add(item);
						} else if (type.length() == 0 || type.equals("editorial")) {
							temp_items.add(item);
						}
					}
				}
		
				// A video is appended after each article that leaves the list one short of a
				// multiple of 6. With five articles added (size 5, next position 6), the first
				// video takes slot 6; the next lands at slot 12 after five more articles. Leftover
				// videos are discarded.
				mItems.clear();
				int video_pos = 0;
				for (NewsItem item : temp_items)
				{
					mItems.add(item);
					int next_position = mItems.size() + 1;
					if (next_position % 6 == 0)
					{
						if (video_pos < video_items.size())
						{
							mItems.add(video_items.get(video_pos));
							video_pos++;
						}
					}
				}
				temp_items.clear();
				video_items.clear();
			}
		}
		
		// A restored index outside the rebuilt list stays in mCurIndex but selects no item.
		if(savedInstanceState != null)
		{
			mCurIndex = savedInstanceState.getInt("mCurIndex");
			if(mCurIndex >= 0 && mCurIndex < mItems.size())
			{
				mNewsItem = mItems.get(mCurIndex);
			}
		}

		if(mNewsItem == null && getIntent() != null)
		{
			// The parcelled copy is swapped for the list entry with the same ID. This makes
			// indexOf and paging work on the same object that sits in mItems.
			Bundle bundle = getIntent().getBundleExtra("newsitem");
			if(bundle != null) 
			{
				mNewsItem = bundle.getParcelable("newsitem");
				if(mNewsItem != null)
				{
					for(int i=0;i<mItems.size();i++)
					{
						NewsItem item = mItems.get(i);
						if(mNewsItem.getID().equals(item.getID()))
						{
							mNewsItem = item;
							mCurIndex = i;
							break;
						}
					}
				}
			}
			// Stories of type editorialext open in the in-app web activity, and this screen
			// finishes.
			if(mNewsItem != null && mNewsItem.getPropertyValue("type").equals("editorialext"))
			{
				Intent intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("url", mNewsItem.getArticleUrl());
				intent.putExtra("league", Constants.leagueDescFromId(mLeagueInt));
				getActivity().startActivity(intent);
				getActivity().finish();
			}

			// Stories of type gamedetails open the game details screen. Only slots 5 and 6 of the
			// ten-element data array are filled, with the league and the game abbreviation.
			if(mNewsItem != null && mNewsItem.getPropertyValue("type").equals("gamedetails")) {
				Intent intent;
				String[] s = new String[10];
				
				String lv = Constants.leagueDescFromId(mLeagueInt);
				// A home listing takes the league from the story itself. The two college names are
				// then mapped to the short codes the game details screen receives.
				if (lv.equals("home"))
					lv = mNewsItem.getPropertyValue("league");
				if (lv.equals("ncaaf"))
					lv = "cfb";
				else if (lv.equals("ncaab"))
					lv = "cbk";
				s[5] = lv;
				s[6] = mNewsItem.getPropertyValue("game_abbr");
				
				if(Configuration.isTabletLayout())
					intent = new Intent(getActivity(), GameDetailsTablet.class);
				else
					intent = new Intent(getActivity(), GameDetails.class);
				
				intent.putExtra("type", 3);
				intent.putExtra("data", s);		
				getActivity().startActivity(intent);
				getActivity().finish();
			}
		}

		Intent intent = getIntent();
		if(intent != null)
		{
			// An explicit title extra wins. Otherwise the title comes from the league's code,
			// looked up by league id when known and by featured-league code otherwise.
			String title = intent.getStringExtra("title");
			if(title != null)
			{
				setTitleText(title);
			} else {
				ScCode code = null;
				if(mLeagueInt != -1)
					code = CodesCache.getInstance().getCodeForLeague(Constants.leagueDescFromId(mLeagueInt));
				else
					code = CodesCache.getInstance().getCodeForFeaturedLeague(mLeague);			
				if(code != null)
				{
					setTitleText(code.getName());
				}
			}

			// A passed ad unit id overrides the league-based ad unit that loadDetailView builds.
			if(intent.hasExtra("ad-unit-id")) 
			{
					passedAdUnitId = intent.getStringExtra("ad-unit-id");
			}
		}

		// mCurView is null when createDetailView failed, and then nothing is loaded.
		if(mNewsItem != null && mCurView != null)
		{
			loadDetailView(mCurView, mNewsItem);
		}
	}
	
	/**
	 * Pauses the first article WebView through WebViewActivity's helper before the base class
	 * stops.
	 */
	@Override
	public void onStop()
	{
		if(mCurView != null)
		{
	        WebView webview = (WebView)mCurView.findViewById(R.id.webview_instance);
	        if (webview != null)
	        	WebViewActivity.onPauseWebview(webview);
		}
		super.onStop();
	}
	
	/**
	 * Loads a blank page into the first WebView so its article is unloaded before destruction.
	 */
	@Override
	public void onDestroy()
	{
		if(mCurView != null)
		{
	        WebView webview = (WebView)mCurView.findViewById(R.id.webview_instance);
	        if (webview != null)
	        	webview.loadUrl("about:blank");
		}
		super.onDestroy();
	}

	/**
	 * Resumes both article WebViews of the current view; createDetailView configures both in every
	 * view it inflates.
	 */
	@Override
    public void onResume()
    {
		super.onResume();
		
		if(mCurView != null)
		{
			((WebView)mCurView.findViewById(R.id.webview_instance)).onResume();
			((WebView)mCurView.findViewById(R.id.webview_instance2)).onResume();
		}
	}

	/**
	 * On rotation, recomputes margins and, when a story and a player exist, rebuilds the whole
	 * detail view so layout and byline sizing use the new width. Entering landscape while the
	 * inline player plays hands the video to full screen first. Errors are logged, not thrown.
	 */
	@Override
	public void onConfigurationChanged(final android.content.res.Configuration newconfig)
	{
		try {
			mIsPortrait = newconfig.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT;
			super.onConfigurationChanged(newconfig);
			calculateMargins();
			if(mNewsItem != null && wrView != null) {
				// Stop the video if going to fullscreen on tablet.
				if(!mIsPortrait && wrView.isPlaying()) {
					onWatchAndReadFullScreen();
				}
				
				watchAndReadDocked = true;
				// A fresh view is inflated and loaded before it replaces the old one in the root
				// frame. createDetailView also repoints wrView at the new player.
				mCurView = createDetailView();
				loadDetailView(mCurView, mNewsItem);
				if(mCurView != null) {
					FrameLayout frame = (FrameLayout)mRootView;
					if(frame != null) {
						frame.removeAllViews();
						frame.addView(mCurView);
					}
				}
				PullToRefreshScrollView scrollview = (PullToRefreshScrollView)mCurView.findViewById(R.id.preview_scrollview);
				// Set only after calculateMargins has run, so it affects the next calculation.
				// Portrait sets it, which makes later calls keep the current margin.
				mNoMargins = newconfig.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT;
				onSetMargins(scrollview.getRefreshableView());
				if(mIsTabletDevice)
					onSetMargins(wrView);
			}
			
			if(mNewsItem != null) {
				// Reloads the header image without the size suffix that loadDetailView adds on
				// phones, cropping around the top centre.
				String imgUrl = mNewsItem.getImageUrl();
		    	if(imgUrl.length() > 0)
		    	{
		    		PercentageCropImageView iv = (PercentageCropImageView)mCurView.findViewById(R.id.preview_image);
		    		if (iv != null) {
		    			iv.setCropXCenterOffsetPct(0.5f);
			    		iv.setCropYCenterOffsetPct(0.0f);
		    			ImageLoader.displayImage(new ImageCallback(imgUrl, iv), iv);
		    		}
		    	}
			}
		} catch(Exception e) {
			Diagnostics.e(TAG,e);
		}
	}
	
	/**
	 * Recolours the header texts and backgrounds, then reloads the story so the article HTML is
	 * rebuilt with the new theme's colours.
	 */
	@Override
	public void onThemeChanged()
	{
		if(mCurView != null) {
	        TextView title = (TextView)mCurView.findViewById(R.id.preview_title);
	        TextView author = (TextView)mCurView.findViewById(R.id.preview_author);
	        TextView position = (TextView)mCurView.findViewById(R.id.preview_position);
	        TextView timestamp = (TextView)mCurView.findViewById(R.id.preview_timestamp);
	        WebView webview = (WebView)mCurView.findViewById(R.id.webview_instance);
	        TextView duration = (TextView)mCurView.findViewById(R.id.video_duration);
			ThemeHelper.setPrimaryTextColor(title);
			ThemeHelper.setPrimaryTextColor(author);
			ThemeHelper.setSecondaryTextColor(timestamp);
			ThemeHelper.setSecondaryTextColor(duration);
			ThemeHelper.setAccentTextColor(position);
			ThemeHelper.setCardBackgroundColor(webview);
			ThemeHelper.setCardBackgroundColor(mRootView);
			loadDetailView(mCurView, mNewsItem);
		}
	}
	
	public NewsItem getCurrentNewsItem()
	{
		return mNewsItem;
	}

	/**
	 * Reflects the story most recently passed to loadDetailView. During a page swap, that is the
	 * incoming story even before the animation ends.
	 */
	public String getAdUnitForCurrentArticle()
	{
		return adUnitId;
	}

	/**
	 * Inflates a fresh detail layout and configures it, returning null if any step throws. It also
	 * replaces the shared wrView and, on tablets, wrDiv, so every call retargets the
	 * watch-and-read callbacks to the new view.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private View createDetailView()
	{
		View view = null;
		try
		{
			view = LayoutInflater.from(getContext()).inflate(R.layout.news_detail_include, (ViewGroup)mRootView, false);
			PullToRefreshScrollView ptrScrollView = (PullToRefreshScrollView)view.findViewById(R.id.preview_scrollview);
			// The pull listener is fixed here, so setPullToRefresh must be called before the view
			// is inflated.
			if(mPullToRefresh)
				ptrScrollView.setOnRefreshListener(refreshlistener);
			else
				ptrScrollView.setOnRefreshListener(scrolllistener);
			ScrollView scrollView = ptrScrollView.getRefreshableView();
			onSetMargins(scrollView);
	        
			// Setup the fonts and colors for the header
	        TextView title = (TextView)view.findViewById(R.id.preview_title);
			title.setTypeface(Configuration.getProximaNovaExtraBoldFont());
	        TextView author = (TextView)view.findViewById(R.id.preview_author);
			author.setTypeface(Configuration.getProximaNovaExtraBoldFont());
	        TextView position = (TextView)view.findViewById(R.id.preview_position);
			position.setTypeface(Configuration.getProximaNovaRegFont());
	        TextView timestamp = (TextView)view.findViewById(R.id.preview_timestamp);
			timestamp.setTypeface(Configuration.getProximaNovaRegFont());

	        // Setup the webview attributes
	        WebView webview = (WebView)view.findViewById(R.id.webview_instance);
			// Both article WebViews get the same script, plugin, storage and database settings and
			// the same clients. Links in either part of the article therefore go through
			// MyWebViewClient.
			webview.getSettings().setJavaScriptEnabled(true);
			webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
			webview.getSettings().setDomStorageEnabled(true);
			webview.getSettings().setAppCacheEnabled(true);
			webview.getSettings().setDatabaseEnabled(true);
            
			webview.setWebViewClient(new MyWebViewClient());
			webview.setWebChromeClient(new MyWebChromeClient());
			// The database path points at the app's private database directory, which getDir
			// creates if missing.
			String databasePath = webview.getContext().getDir("database", 0).getPath();
			webview.getSettings().setDatabasePath(databasePath);
	        
			ThemeHelper.setPrimaryTextColor(title);
			ThemeHelper.setPrimaryTextColor(author);
			ThemeHelper.setSecondaryTextColor(timestamp);
			ThemeHelper.setAccentTextColor(position);
			if(ThemeHelper.isDarkTheme())
				ThemeHelper.setCardBackground(view);
			else
				view.setBackgroundColor(Color.WHITE);
			
		    WebView webView2 = (WebView)view.findViewById(R.id.webview_instance2);
		    webView2.getSettings().setJavaScriptEnabled(true);
		    webView2.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
			webView2.getSettings().setDomStorageEnabled(true);
			webView2.getSettings().setAppCacheEnabled(true);
			webView2.getSettings().setDatabaseEnabled(true);
            
			webView2.setWebViewClient(new MyWebViewClient());
			webView2.setWebChromeClient(new MyWebChromeClient());
			databasePath = webView2.getContext().getDir("database", 0).getPath();
			webView2.getSettings().setDatabasePath(databasePath);

		    wrView = (WatchAndReadView) view.findViewById(R.id.watch_and_read);
		    wrView.setWatchAndReadController(this);
		    // Tablets keep the player inside the page with the margins applied. Phones instead
		    // move it between inline and floating.
		    if(mIsTabletDevice) {
		    	wrDiv = view.findViewById(R.id.watch_and_read_div);
		    	onSetMargins(wrView);
		    }
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}

        return view;
	}

	/**
	 * Only stores the item; nothing is redrawn until loadDetailView runs.
	 */
	public void setNewsItem(NewsItem newsitem)
	{
		mNewsItem = newsitem;
	}

	public void setNoTitlebarIcons() 
	{
		mNoTitlebarIcons = true;
	}
	
	public void setNoMargins()
	{
		mNoMargins = true;
	}
	
	public void setPullToRefresh()
	{
		mPullToRefresh = true;
	}
	
	/**
	 * Rescales embedded players of one size, width by height, to the content width in
	 * density-independent units, keeping the aspect ratio. It acts only if the text after the
	 * first iframe contains the quoted pair in that order, the encoded pair, or the fixed encoded
	 * 640 by 360 pair. Example: a viewwidth of 1000 px at density 2.5 gives 400, so a 640 by 360
	 * player becomes 400 by 225.
	 */
	private static String fixupIFrame(Context context, String aText, int viewwidth, int width, int height)
    {
        int iframe_start = aText.indexOf("<iframe");
        if (iframe_start != -1)
        {
        	StringBuilder match2 = new StringBuilder();
        	match2.append("%26width%3D");
        	match2.append(width);
        	match2.append("%26height%3D");
        	match2.append(height);
        	String match3 = "%26width%3D640%26height%3D360";
        	if ((aText.indexOf("width=\"" + width + "\" height=\"" + height + "\"", iframe_start) != -1) ||
        		(aText.indexOf(match2.toString(), iframe_start) != -1) ||
        		(aText.indexOf(match3, iframe_start) != -1))
        	{
        		DisplayMetrics dm = context.getResources().getDisplayMetrics();
        		int i = (int)((float)viewwidth / dm.density);
        		int viewheight = (height * i) / width;
        		StringBuilder old = new StringBuilder();
        		old.append("&width=");
        		old.append(width);
        		old.append("&height=");
        		old.append(height);
        		StringBuilder replacewith = new StringBuilder();
        		replacewith.append("&width=");
        		replacewith.append(i);
        		replacewith.append("&height=");
        		replacewith.append(viewheight);
	            // Rewrites in a fixed order: plain query parameters first, then the URL-encoded
	            // forms, then any quoted width and height attributes anywhere in the text, not
	            // only inside the iframe.
	            aText = aText.replace(old, replacewith);
	            
				old = new StringBuilder();
	    		old.append("%26width%3D");
	    		old.append(width);
	    		old.append("%26height%3D");
	    		old.append(height);
	    		replacewith = new StringBuilder();
	    		replacewith.append("%26width%3D");
	    		replacewith.append(i);
	    		replacewith.append("%26height%3D");
	    		replacewith.append(viewheight);
	            aText = aText.replace(old, replacewith);
	            // The fixed encoded pair is always rewritten to this player's scaled size.
	            aText = aText.replace(match3, replacewith);
	            
	            old = new StringBuilder();
	            old.append(" width=\"");
	            old.append(width);
	            old.append("\"");
	            replacewith = new StringBuilder();
	            replacewith.append(" width=\"");
	            replacewith.append(i);
	            replacewith.append("\"");
	            aText = aText.replace(old, replacewith);
	            
	            old = new StringBuilder();
	            old.append(" height=\"");
	            old.append(height);
	            old.append("\"");
	            replacewith = new StringBuilder();
	            replacewith.append(" height=\"");
	            replacewith.append(viewheight);
	            replacewith.append("\"");
                aText = aText.replace(old, replacewith);
        	}
        }
        
        return aText;
    }
	
	/**
	 * Wraps the first word of each aside header in a firstword span. Example: an aside whose
	 * header reads Related Stories ends up with the span around Related, followed by the space and
	 * Stories. It returns null when nothing was rewritten, and callers then keep their input.
	 * Processing stops at the first aside lacking a closing tag or a header inside it.
	 */
	private static String fixupAsideHeaders(String aText)
    {
        int start = 0;
        int index = aText.indexOf("<aside>", 0);
        StringBuilder sb = new StringBuilder();
        while (index != -1)
        {
            int end = aText.indexOf("</aside>", index);
            if (end == -1)
            {
                break;
            }
            
            int hStartIdx = aText.indexOf("<header>", index);
            int hEndIdx = aText.indexOf("</header>", hStartIdx);
            if (hStartIdx == -1 || hEndIdx == -1 || hEndIdx >= end)
            {
                break;
            }

            // Copies everything since the previous aside, up to just after the 8-character header
            // opening tag.
            sb.append(aText.substring(start, hStartIdx + 8));

            sb.append("<span class='firstword'>");
            int spaceIdx = hStartIdx + 8;
            // Scans the header text. Tags are skipped, and a character from 33 to 126 outside a
            // tag starts the word. Once the word has started, any other character ends it; a space
            // is 32, so it ends the word.
            boolean bFoundNonspace = false;
            boolean inTag = false;
            while (spaceIdx < hEndIdx)
            {
            	char c = aText.charAt(spaceIdx);
            	if(c == '<')
            		inTag = true;
            	else if(inTag && c == '>')
            		inTag = false;
            	else if(c > 32 && c < 127 && !inTag)
            		bFoundNonspace = true;
            	else if(bFoundNonspace)
            			break;
            	spaceIdx++;
            }

            // When the scan reached the header end, the whole header text goes into the span.
            if (spaceIdx < hEndIdx)
            {
                sb.append(aText.substring(hStartIdx + 8, spaceIdx));
                sb.append("</span>");
                sb.append(aText.substring(spaceIdx, end + 8));
            }
            else
            {
            	
                sb.append(aText.substring(hStartIdx + 8, hEndIdx));
                sb.append("</span>");
                sb.append(aText.substring(hEndIdx, end + 8));            	
            }
            
            // end + 8 is the index just past the 8-character closing aside tag.
            start = end + 8;
            index = aText.indexOf("<aside>", start);
        }

        if (sb.length() != 0)
        {
            sb.append(aText.substring(start));
            return sb.toString();
        }
        return null;
    }

	/**
	 * Turns each team element carrying an idref attribute into an anchor with the team scheme and
	 * that id, which MyWebViewClient can then open. It returns null if no element was converted.
	 * The id is read from just after idref=" to the character before the tag's closing >, so the
	 * value must be quoted and must end the tag.
	 */
	private static String fixupTeamAnchors(String aText)
	{
		int start = 0;
		// Only elements written with a space after the word team are found.
		int index = aText.indexOf("<team ", 0);
		StringBuilder sb = new StringBuilder();
		while (index != -1)
		{
			int end = aText.indexOf("</team>", index);
			if (end == -1)
			{
				break;
			}
			
			int idIdx = aText.indexOf("idref=", index);			
			if (idIdx == -1 || idIdx >= end)
			{
				break;
			}
			
			int idStartNam = aText.indexOf(">", idIdx);
			String name = aText.substring(idStartNam + 1, end);
			String teamid = aText.substring(idIdx + 7, idStartNam - 1);
			
			sb.append(aText.substring(start, index));
			sb.append("<a href=\"team://cydevia.com?idref=");
			sb.append(teamid);
			sb.append("\" >");
			sb.append(name);
			sb.append("</a>");

			// end + 7 skips the 7-character closing team tag.
			start = end + 7;
			index = aText.indexOf("<team ", start);
		}
		
		if (sb.length() != 0)
		{
			sb.append(aText.substring(start));
			return sb.toString();
		}
		return null;
	}

    /**
     * Ad unit for the shown story, rebuilt on each loadDetailView. passedAdUnitId comes from the
     * intent and, when non-empty, replaces the league part.
     */
    private String adUnitId;
	private String passedAdUnitId;
	
	/**
	 * Fills a detail view for one story. It sets the ad unit and tracking, the pull labels, the
	 * toolbar icons, the header texts, the image or player, the article split across two WebViews
	 * around the ad, sponsored items and headlines. It accepts either the whole detail view or its
	 * scroll view and sets the shared scrollView. A null story is only logged.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void loadDetailView(View view, final NewsItem newsItem)
	{
		if(newsItem == null)
		{
			Diagnostics.e(TAG, "loadDetailView, newsItem==null");
		} else {
        	watchAndReadDocked = true;
			// The ad unit is the siteIdPrefix setting plus either the passed id or a league path.
			// Example: league NCAAF maps to cfb, giving the prefix plus cfb/news/story. An empty
			// or literal null league gives general/news/story.
			StringBuilder sb = new StringBuilder(AdsConfig.getPref("siteIdPrefix"));
			if (passedAdUnitId != null && passedAdUnitId.length() != 0)
			{
				sb.append(passedAdUnitId);
			}
			else
			{
				String league = newsItem.getPropertyValue("league");
				if (league.length() == 0 || "null".equals(league))
				{
					league = "general";
				}
				else if ("golf".equalsIgnoreCase(league))
				{
					league = "pga";
				}
				else if ("ncaaf".equalsIgnoreCase(league))
				{
					league = "cfb";
				}
				else if ("ncaab".equalsIgnoreCase(league))
				{
					league = "cbk";
				}
				sb.append(league.toLowerCase());
				sb.append('/');
				sb.append("news/story");
			}
			adUnitId = sb.toString();

			// Draft leagues get their own page name. Every other league uses the story page name
			// together with the league and the product line.
			if(isTrackingEnabled())
			{
				if(mLeagueInt == 98) // my teams
					omnitureData = OmnitureData.newInstance("my teams story", null);
				else if(mLeagueInt == 94) // radio
					omnitureData = OmnitureData.newInstance("cbs radio story", null);
				else if("nbadraft".equals(mLeague) || "nfldraft".equals(mLeague))
					omnitureData = OmnitureData.newInstance("draft news story page", mLeague, mProductLine);
				else
					omnitureData = OmnitureData.newInstance("story page", mLeague, mProductLine);
				
				// Set the feed id for stories from the 247sports feed
				if (newsItem.getFeedId().equals("362"))
					omnitureData.setArticleFeedId("v(64)", "247sports");
				
				omnitureData.setArticleId(newsItem.getID())
	        		  .setArticleAuthorId(newsItem.getPropertyValue("author_id"))
	        		  .setArticleAuthorName(newsItem.getPropertyValue("author"))
	        		  .setArticleType(newsItem.getPropertyValue("category"))
	        		  .setArticleTitle(newsItem.getTitle())
	        		  .trackState();
			}

			// Callers pass either the inflated root or its scroll view; both end up at the
			// pull-to-refresh scroll view.
			if(!(view instanceof PullToRefreshScrollView))
				view = view.findViewById(R.id.preview_scrollview);
			
			final PullToRefreshScrollView ptrScrollView = (PullToRefreshScrollView)view;
			scrollView = ptrScrollView.getRefreshableView();
			// Neighbours are found by indexOf in mItems, not by mCurIndex. A story not in the list
			// hides both pull labels.
			int index = mItems.indexOf(newsItem);
			// In refetch mode the header gets refresh wording and the footer is hidden, so only
			// pulling down is offered.
			if(mPullToRefresh)
			{
				ptrScrollView.getHeaderLayout().setRefreshingLabel("Refreshing...");
				ptrScrollView.getHeaderLayout().setReleaseLabel("Release to refresh...");
				ptrScrollView.getHeaderLayout().setPullLabel("Pull to refresh...");
				ptrScrollView.getFooterLayout().setAllViewsGone();			
				getFragment().enableRefresh(true);
			} else if(index != -1) {
				NewsItem prevItem = null;
				NewsItem nextItem = null;
				// Pull labels show the neighbouring story's title with its HTML removed, and an
				// end of the list hides that side. Example: at index 0 of three items, the header
				// is hidden and the footer shows the title of item 1.
				if(index == 0)
				{
					ptrScrollView.getHeaderLayout().setAllViewsGone();
					if(index+1 < mItems.size())
					{
						nextItem = mItems.get(index + 1);
					} else {
						ptrScrollView.getFooterLayout().setAllViewsGone();
					}
				} else if(index == mItems.size()-1) {
					ptrScrollView.getFooterLayout().setAllViewsGone();
					prevItem = mItems.get(index - 1);
				} else {
					if(index+1 < mItems.size())
					{
						nextItem = mItems.get(index + 1);
					} else {
						ptrScrollView.getFooterLayout().setAllViewsGone();
					}
					prevItem = mItems.get(index - 1);
				}
				if(prevItem != null)
				{
					String title = Html.fromHtml(prevItem.getTitle()).toString();
					ptrScrollView.getHeaderLayout().setRefreshingLabel(title);
					ptrScrollView.getHeaderLayout().setReleaseLabel(title);
					ptrScrollView.getHeaderLayout().setPullLabel(title);
				}
				if(nextItem != null)
				{
					String title = Html.fromHtml(nextItem.getTitle()).toString();
					ptrScrollView.getFooterLayout().setRefreshingLabel(title);
					ptrScrollView.getFooterLayout().setReleaseLabel(title);
					ptrScrollView.getFooterLayout().setPullLabel(title);
				}
			} else {
				ptrScrollView.getHeaderLayout().setAllViewsGone();
				ptrScrollView.getFooterLayout().setAllViewsGone();
			}
        	
			// Share starts disabled and is re-enabled only when the story has an article URL and
			// is not a video.
			enableIcon(R.id.ab_share, false);
			if (newsItem.isPodcast()) {
        		// For podcasts the jump-to-top icon becomes a play/pause toggle. Tapping pauses a
        		// playing URL or starts the item in RadioService, then re-reads the service state
        		// 100 ms later to redraw the icon.
        		View icon = enableIcon(R.id.ab_jumptotop, !mNoTitlebarIcons);
        		if(icon != null) {
        			updatePodcastHeader(newsItem);
        	    	icon.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
	                		String url = newsItem.getPodcastUrl();
	                		if(url.length() > 0) {
			                	if(RadioService.isPlaying(url)) {
			                		RadioService.pause();
			                	} else {
			                		// PodcastItem instances are played through their own overload.
			                		// Both paths record the same start action with the type audio.
			                		if(newsItem instanceof PodcastItem) {
			                			PodcastItem podcast = (PodcastItem)newsItem;
                                        OmnitureData od = getOmnitureData();
										if (od != null) {
											od.trackAction("videoPlayStart", podcast.getID(), podcast.getTitle(), "audio");
										}
										RadioService.play(podcast);
			                		} else {
                                        OmnitureData od = getOmnitureData();
                                        if (od != null) {
                                            od.trackAction("videoPlayStart", newsItem.getID(), newsItem.getTitle(), "audio");
                                        }
			                			RadioService.play(newsItem);
			                		}
			                	}
                    			SportCaster.postRunnable(new Runnable() {
									@Override
				    				public void run() {
				                		updatePodcastHeader(newsItem);
				    				}
				    			}, 100);
	                		}
						}
        	    	});
        	    	icon.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							String txt = "Play";
	                		String url = newsItem.getPodcastUrl();
	                		if(url.length() > 0) {
			                	if(RadioService.isPlaying(url)) {
			                		txt = "Pause";
			                	}
	                		}

	                		QuickActionTip tip = new QuickActionTip(v, txt);
	                		tip.show();
							return true;
						}
        	    	});
        		}
        		if (newsItem.getArticleUrl().length() > 0) {
            		icon = enableIcon(R.id.ab_share, !mNoTitlebarIcons);
            		if(icon != null) {
        	        	icon.setOnClickListener(new View.OnClickListener() {
    						@Override
    						public void onClick(View v) {
	                			Intent intent = new Intent(Intent.ACTION_SEND);
	                			intent.setType("text/plain");
	                			intent.putExtra(Intent.EXTRA_SUBJECT, Html.fromHtml(newsItem.getTitle()).toString());
	                			intent.putExtra(Intent.EXTRA_TEXT, ShareHelper.formatUrlViaText(newsItem.getArticleUrl()));
	            		        if (intent.resolveActivity(getContext().getPackageManager()) != null) 
	            		        {
	                				startActivity(Intent.createChooser(intent, "Share"));
	            		        }
    						}
        	    		});
        	        	icon.setOnLongClickListener(new View.OnLongClickListener() {
							@Override
							public boolean onLongClick(View v) {
		                		QuickActionTip tip = new QuickActionTip(v, "Share");
		                		tip.show();
								return true;
							}
        	        	});
            		}        			
        		}
			} else if (newsItem.isVideo2 || newsItem.isVideo()) {
			} else {
        		// Plain articles get share when an article URL exists, plus a jump-to-top button
        		// that smooth-scrolls the current view to the top. Video stories get neither.
        		if (newsItem.getArticleUrl().length() > 0) {
            		View icon = enableIcon(R.id.ab_share, !mNoTitlebarIcons);
            		if(icon != null) {
        	        	icon.setOnClickListener(new View.OnClickListener() {
    						@Override
    						public void onClick(View v) {
	                			Intent intent = new Intent(Intent.ACTION_SEND);
	                			intent.setType("text/plain");
	                			intent.putExtra(Intent.EXTRA_SUBJECT, Html.fromHtml(newsItem.getTitle()).toString());
	                			intent.putExtra(Intent.EXTRA_TEXT, ShareHelper.formatUrlViaText(newsItem.getArticleUrl()));
	            		        if (intent.resolveActivity(getContext().getPackageManager()) != null) 
	            		        {
	                				startActivity(Intent.createChooser(intent, "Share"));
	            		        }
    						}
        	    		});
        	        	icon.setOnLongClickListener(new View.OnLongClickListener() {
							@Override
							public boolean onLongClick(View v) {
		                		QuickActionTip tip = new QuickActionTip(v, "Share");
		                		tip.show();
								return true;
							}
        	        	});
            		}
        		}
    			View icon = enableIcon(R.id.ab_jumptotop, !mNoTitlebarIcons);
        		if(icon != null) {
        			((ImageView)icon).setImageResource(R.drawable.ic_ab_top);
	        		icon.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(mCurView != null) {
								 PullToRefreshScrollView scrollview = (PullToRefreshScrollView)mCurView.findViewById(R.id.preview_scrollview);
								 if(mCurView != null && scrollview != null)
									 scrollview.getRefreshableView().smoothScrollTo(0, 0);
							}
						}
	        		});
	        		icon.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
	                		QuickActionTip tip = new QuickActionTip(v, "Jump to Top");
	                		tip.show();
							return true;
						}
	        		});
        		}
			}

    		// Refetch mode hides jump-to-top even for podcasts, where it served as play/pause.
    		if(mPullToRefresh)
				enableIcon(R.id.ab_jumptotop, false);
				
    		if(Configuration.isXLargeLayout())
    		{
        		// The font button on extra-large layouts steps through mFontSizes and applies the
        		// size to the first WebView only. It stores the size so later views and sessions
        		// start with it.
        		View icon = enableIcon(R.id.ab_fontsize, true);
        		if(icon != null) {
	        		icon.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(mCurView != null) 
							{
						        WebView webview = (WebView)mCurView.findViewById(R.id.webview_instance);
						        if (webview != null) 
						        {
						        	mFontSizeIndex++;
						        	if(mFontSizeIndex >= mFontSizes.length)
						        		mFontSizeIndex = 0;
						        	mTextSize = mFontSizes[mFontSizeIndex];
						        	webview.getSettings().setDefaultFontSize(mTextSize);
									Preferences.setSimplePref("default-font-size", mTextSize);
						        }
							}
						}
	        		});
	        		icon.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
	                		QuickActionTip tip = new QuickActionTip(v, "Font Size");
	                		tip.show();
							return true;
						}
	        		});
        		}
    		}

    		// Setup the fonts and colors for the header
	        TextView tv = (TextView)view.findViewById(R.id.preview_title);
	        if(tv != null)
	        	tv.setText(Html.fromHtml(newsItem.getTitle()));

			// The runtime text prefers the video duration for isVideo2 items and the general
			// duration otherwise. With neither, it shows just the prefix.
			if(newsItem.isVideo() || newsItem.isVideo2) 
			{
				TextView tv2 = (TextView)view.findViewById(R.id.video_duration);
				if(tv2 != null) 
				{
					String duration = "Runtime: ";
					if(newsItem.isVideo2 && newsItem.getVideoDuration() != null) 
					{
						duration += newsItem.getVideoDuration();
					} else if(newsItem.getDuration() != null) {
						duration += newsItem.getDuration();
					}
					tv2.setText(duration);
					tv2.setVisibility(View.VISIBLE);
				}

				View video_ind = view.findViewById(R.id.image_video_ind);
				if (video_ind != null)
				{
					video_ind.setVisibility(View.VISIBLE);
				}			
			}
			
	        StringBuilder byline = new StringBuilder();
	        tv = (TextView)view.findViewById(R.id.preview_author);
	        if(tv != null)
	        {
	        	String author = newsItem.getPropertyValue("author");
	        	// The author line is hidden for isVideo2 items, empty authors, and values starting
	        	// with null followed by a space.
	        	if(newsItem.isVideo2 || author.length() == 0 || author.startsWith("null "))
	        	{
	        		tv.setVisibility(View.GONE);
	        	} else {
	        		byline.append("By ");
	        		byline.append(author);
	        		tv.setText(byline);
	        	}
	        }
	        
	        // Font size in dip for the byline and the timestamp. It stays 17 unless the byline has
	        // to shrink.
	        int index_position = 17;
	        tv = (TextView)view.findViewById(R.id.preview_position);
	        if(tv != null)
	        {
	        	String position = newsItem.getPropertyValue("byline");
	        	if(newsItem.isVideo2 || position.length() == 0)
	        	{
	        		tv.setVisibility(View.GONE);
	        	} else {
		        	tv.setText(" / "+position);

		        	byline.append(" / ");
		        	byline.append(position);
		        	
		            // Tries 17, 16, 15 and 14 dip for the combined author and position text until
		            // it fits on one line; idx counts the sizes that failed. Fitting at 15 gives
		            // idx 2 and size 15. Failing all four gives idx 4, clamped to 3, which is 14.
		            // The position and timestamp then use the same size.
		            try {
			        	// Shrink the byline text until it fits on one line
			        	tv = (TextView)view.findViewById(R.id.preview_author);
			        	// The available width is the screen width minus both margins minus
			        	// getDIP(30).
			        	int tvwidth = Configuration.getScreenWidth() - (mMargin * 2) - Utils.getDIP(30);
			        	int[] textsizes = new int[] { 17,16,15,14 };
			        	int idx = 0;
			        	for(int sz : textsizes) {
			        		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sz);
			        		StaticLayout sl = new StaticLayout(byline, tv.getPaint(), tvwidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
			        		int lines = sl.getLineCount();
			        		if(lines == 1)
			        			break;
			        		idx++;
			        	}
		        		
			        	if(idx > 0) 
			        	{
		        			if(idx >= textsizes.length)
		        				idx = textsizes.length - 1;
		        			index_position = textsizes[idx];
				        	tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,index_position);
				        	
				        	tv = (TextView)view.findViewById(R.id.preview_position);
				        	tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,index_position);
			        	}
		            } catch(Exception e) {
		            	Diagnostics.e(TAG, e);
		            }
	        	}
	        }
	        
	        tv = (TextView)view.findViewById(R.id.preview_timestamp);
	        if(tv != null)
	        {
	        	// A zero timestamp is treated as missing and hides the line.
	        	if(newsItem.isVideo2 || newsItem.getTimestampLong() == 0)
	        	{
	        		tv.setVisibility(View.GONE);
	        	} else {
		        	StringBuilder date = new StringBuilder();
		        	date.append(Utils.formatDateLong(getContext(), newsItem.getTimestampLong(), true, false, true));
		        	date.append(" ");
		        	date.append(Utils.formatTime(getContext(), newsItem.getTimestampLong()));
		        	tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,index_position);
		            tv.setText(date);
	        	}
	        }
	        
	        // isVideo2 items use the video thumbnail as the header image.
	        String imgUrl = newsItem.getImageUrl();
			if(newsItem.isVideo2) 
				imgUrl = newsItem.getVideoThumbnailUrl();
			
			boolean isWatchAndRead = false;
			String wrVideoUrl = newsItem.getVideoUrl();
			// Watch-and-read applies to non-video stories that carry a video URL. The player
			// shares the page's tracking object.
			if(!newsItem.isVideo() && !newsItem.isVideo2 && wrVideoUrl.length() > 0)
			{
				isWatchAndRead = true;
				wrView.setup(newsItem, omnitureData);
				if(wrDiv != null) {
					wrDiv.setVisibility(View.VISIBLE);
					ThemeHelper.setSingleStrokeBackgroundColor(wrDiv);
				}
			} else {
				wrView.setVisibility(View.GONE);
				if(wrDiv != null)
					wrDiv.setVisibility(View.GONE);
			}
			
			// On phones, the floating-player scroll listener is removed first and re-added only
			// for watch-and-read stories, so reloading the same view does not add it twice. On API
			// level 15, registration waits for the first global layout, and that one-shot layout
			// listener removes itself.
			if(!mIsTabletDevice)
			{
				try {
					final ScrollView scrollView = ptrScrollView.getRefreshableView();
			        ViewTreeObserver observer = scrollView.getViewTreeObserver();
			        if (observer != null) {
			        	observer.removeOnScrollChangedListener(onScrollChangedListener);
			        	if(isWatchAndRead)
			        	{
			        		if (Build.VERSION.SDK_INT == 15) {
			        			scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			        				@SuppressWarnings("deprecation")
									@Override
				        			public void onGlobalLayout() {
				        				try {
					        				ViewTreeObserver vto = scrollView.getViewTreeObserver();
					        				if (vto != null && vto.isAlive()) {
					        					vto.removeGlobalOnLayoutListener(this);
					        					vto.addOnScrollChangedListener(onScrollChangedListener);
					        				}
				        				} catch(Exception e) {
				        	    			Diagnostics.e(TAG, e);
				        				}
				        			}
			        			});
			        		} else {
					        	observer.addOnScrollChangedListener(onScrollChangedListener);
			        		}
			        	}
			        }
	    		} catch (Exception e) {
	    			Diagnostics.e(TAG, e);
	    		}
			}
			
			// Phones hide the header image when the player takes its place, and any device hides
			// it when there is no image URL.
			if((isWatchAndRead && !mIsTabletDevice) || imgUrl.length() <= 0)
			{
				if(view.findViewById(R.id.image_container) != null)
					view.findViewById(R.id.image_container).setVisibility(View.GONE);
			} else {
				PercentageCropImageView iv = (PercentageCropImageView)view.findViewById(R.id.preview_image);
				if(iv != null)
				{
					StringBuilder url = new StringBuilder(imgUrl);
					// Outside tablet layout, the image URL gets an underscore-separated width and
					// height suffix built from getDIP(350) and getDIP(240).
					if(!Configuration.isTabletLayout())
					{
						url.append("_");
						url.append(Utils.getDIP(350));
						url.append("_");
						url.append(Utils.getDIP(240));
					}
					// The tag links the image to its detail view, and ImageCallback reads it to
					// resize the image container.
					iv.setTag(view);
					iv.setCropXCenterOffsetPct(0.5f);
		    		iv.setCropYCenterOffsetPct(0.0f);
					ImageLoader.displayImage(new ImageCallback(url.toString(), iv), iv);
					final String furl = imgUrl;
	        		iv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v)
						{
							// Tapping a video story's image plays it, using the video URL for
							// isVideo2 items and the article URL otherwise.
							if(newsItem.isVideo2 || newsItem.isVideo()) {
			                	String s = newsItem.isVideo2 ? newsItem.getVideoUrl() : newsItem.getArticleUrl();
								VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(v.getContext());
								config.setOmnitureData(omnitureData);
								config.setVideoUrl(s);
								config.setTitle(newsItem.getTitle());
								config.setImageUrl(furl).setGuid(newsItem.getPropertyValue("guid"));
								config.setDuration(newsItem.getVideoDurationInMillisecond());
								config.setContentType("video");
								config.setPid(newsItem.getVideoPid());
			                    VideoHelper.startVideo(config);
								
				    		} else {
			                	// Other stories open the photo viewer with the cover image first,
			                	// when it differs from the body image, then the body image. The
			                	// start position is the tapped image's index. Example: cover C and
			                	// body B, tapped as B, give [C, B] and position 1.
			                	Intent intent = new Intent(v.getContext(), PhotoDetails.class);
			                	
			                	ArrayList<String> urls = new ArrayList<String>();
			                	ArrayList<String> captions = new ArrayList<String>();
			                	String bodyImg = newsItem.getImageUrl();
			                	String coverImg = newsItem.getCoverUrl();
			                	int position = 0;
			                	if(!bodyImg.equals(furl))
			                	{
			                		urls.add(furl);
			                		captions.add(newsItem.getPropertyValue("coverimg_caption"));
			                	} else {
			                		if(coverImg.length() > 0 && !coverImg.equals(bodyImg))
			                		{
				                		urls.add(coverImg);
				                		captions.add(newsItem.getPropertyValue("coverimg_caption"));
			                		}
			                		if(bodyImg.length() > 0) 
			                		{
				                		urls.add(bodyImg);
				                		captions.add(newsItem.getPropertyValue("bodyimg_caption"));
			                		}
			                		position = urls.indexOf(furl);
			                	}
			                		            		
			                	intent.putExtra("image-position", position);
			                	intent.putExtra("image-caption-array", captions.toArray(new String[captions.size()]));
			                	intent.putExtra("image-url-array", urls.toArray(new String[urls.size()]));
			                	intent.putExtra("league", Constants.leagueDescFromId(mLeagueInt));
			                	v.getContext().startActivity(intent);
				    		}							
						}
	        		});
				}
			}

			// A missing or literal null article body falls back to the synopsis.
			String aText = newsItem.getArticleText();
			if(aText == null || aText.equals("null"))
				aText = newsItem.getPropertyValue("synopsis");
			if(aText != null && aText.length() > 0)
			{
	    		// Content width is the screen width minus twice the scroll view's left padding and
	    		// twice getDIP(16). It is used to resize iframes.
	    		int viewwidth = Configuration.getScreenWidth() - (ptrScrollView.getRefreshableView().getPaddingLeft() * 2) - (Utils.getDIP(16) * 2);
				// Empty paragraphs are removed before the split so they do not count toward the
				// paragraph total.
				aText = aText.replaceAll("<p></p>", "").replaceAll("<p>\\n</p>", "");
				int splitLocation = getArticleSplitLocation(aText);
				// With no split point, the whole text goes to the first WebView and the second
				// part is empty.
				if (splitLocation == -1)
				{
					splitLocation = aText.length();
				}
				
				WebView webview = (WebView)view.findViewById(R.id.webview_instance);
				// splitLocation is the index of a closing paragraph tag. The first part therefore
				// stops just before that tag, and the second part begins with it.
				if (splitLocation > 0)
				{					
					webview.setVisibility(View.VISIBLE);
					formatArticleContent(webview, aText.substring(0, splitLocation), mTextSize, viewwidth, ThemeHelper.isDarkTheme());
				} else {
					webview.setVisibility(View.GONE);
				}
				
				final View topAdDiv = view.findViewById(R.id.top_ad_div);
				topAdDiv.setBackgroundResource(ThemeHelper.isDarkTheme() ? R.drawable.divider_line_dark : R.drawable.divider_line);

				final View bottomAdDiv = view.findViewById(R.id.bottom_ad_div);
				bottomAdDiv.setBackgroundResource(ThemeHelper.isDarkTheme() ? R.drawable.divider_line_dark : R.drawable.divider_line);
				
				final GeminiAd ad = (GeminiAd) view.findViewById(R.id.embedded_adview);
				if (ad != null)
				{
					// Without a split, the ad and both dividers are hidden. With a split and the
					// news ad section enabled, they stay invisible, keeping their space, until the
					// ad reports it is available.
					if (splitLocation == aText.length())
					{
						ad.setVisibility(View.GONE);
						topAdDiv.setVisibility(View.GONE);
						bottomAdDiv.setVisibility(View.GONE);
					}
					else
					{
					    if (GeminiAdSection.isEnabled("news"))
					    {
                            ad.setAdSpace("story_details");
					    	ad.setVisibility(View.INVISIBLE);
							topAdDiv.setVisibility(View.INVISIBLE);
							bottomAdDiv.setVisibility(View.INVISIBLE);
							GeminiAd.AdAvailableListener listener = new GeminiAd.AdAvailableListener() {
								@Override
								public void onAvailable() {
									ad.setVisibility(View.VISIBLE);
									topAdDiv.setVisibility(View.VISIBLE);
									bottomAdDiv.setVisibility(View.VISIBLE);
								}
							};
							ad.setAdAvailableListener(listener);
					    }
					}
				}
				
				WebView webView2 = (WebView)view.findViewById(R.id.webview_instance2);
				if (webView2 != null)
				{	
					if (splitLocation != aText.length())
					{
						webView2.setVisibility(View.VISIBLE);
						formatArticleContent(webView2, aText.substring(splitLocation), mTextSize, viewwidth, ThemeHelper.isDarkTheme());
					} else {
						webView2.setVisibility(View.GONE);
					}
				}
			}
			else
			{
				// With no text at all, only the ad and its dividers are hidden; the WebViews keep
				// their inflated visibility.
				view.findViewById(R.id.top_ad_div).setVisibility(View.GONE);
				view.findViewById(R.id.bottom_ad_div).setVisibility(View.GONE);
				view.findViewById(R.id.embedded_adview).setVisibility(View.GONE);
			}

            if (TaboolaAdFetcher.isTaboolaEnabled()) {
                TaboolaSponsoredItemsView itemsView =
                        (TaboolaSponsoredItemsView) view.findViewById(R.id.taboola_sponsored_items);
                if (itemsView != null) {
                    // The sponsored item count is how many cells fit across the width. Example:
                    // 1080 px with no margin and a 300 px cell gives 3.
                    int widthAvailable = Configuration.getScreenWidth() - mMargin * 2;
                    int maxStories = widthAvailable /
                            getContext().getResources().getDimensionPixelSize(R.dimen.taboola_cell_image_width);

                    // Video stories without an article URL fall back to the video URL.
                    String url = newsItem.getArticleUrl();
                    if (TextUtils.isEmpty(url)) {
                        url = newsItem.getVideoUrl();
                    }
                    String placement = AdsConfig.getAppConfigPref("taboolaNewsPlacement");
                    itemsView.fetchAdsForArticle(
                            maxStories,
                            url,
                            newsItem.getID(),
                            placement);

                }
            }

			// Headlines are filled from the cache relative to the current story.
			HeadlinesWidget headlinesWidget = (HeadlinesWidget) view.findViewById(R.id.headlines_list);
			headlinesWidget.getHeadlinesFromCache(newsItem);
			headlinesWidget.fillHeadlineViews();
			
			TextView text_recommended = (TextView) view.findViewById(R.id.text_recommended);
			View geminiDiv = view.findViewById(R.id.recommended_div);
			geminiDiv.setBackgroundResource(ThemeHelper.isDarkTheme() ? R.drawable.divider_line_dark : R.drawable.divider_line);
			ThemeHelper.setTertiaryTextColor(text_recommended);
		}
	}
	
	/**
	 * getArticleSplitLocation requires more than this many closing paragraph tags, so at least
	 * six.
	 */
	private final static int MIN_PARAGRAPH_COUNT_FOR_GEMINI = 5;
	private final static float PERCENT_OF_CONTENT_FOR_IDEAL_GEMINI_POSITION = 0.65f;
	/**
	 * Returns -1 when there are six or fewer paragraph ends. Otherwise it returns an index into
	 * the text. Example: a length of 10000 gives a target of 6500, and paragraph ends at 6200 and
	 * 6900 give 6900.
	 */
	private int getArticleSplitLocation(String articleText)
	{
		List<Integer> paragraphIndies = getParagraphIndicies(articleText);
		int splitLocation = -1;
		if (paragraphIndies.size() > MIN_PARAGRAPH_COUNT_FOR_GEMINI)
		{
			// Use the first paragraph end </p> at or after 65% of the content.
			int approximateTarget = (int)((float)articleText.length() * PERCENT_OF_CONTENT_FOR_IDEAL_GEMINI_POSITION); 
			for (int i : paragraphIndies)
			{
				if (i >= approximateTarget)
				{
					splitLocation = i;
					break;
				}
			}
			
			// Otherwise fall back to the last paragraph end
			if (splitLocation == -1)
			{
				splitLocation = paragraphIndies.get(paragraphIndies.size()-1);
			}
		}
		return splitLocation;
	}
	
	/**
	 * Collects the start index of every closing paragraph tag in ascending order. Each search
	 * starts one past the previous match.
	 */
	private List<Integer> getParagraphIndicies(String articleText)
	{
		final String searchString = "</p>";
		ArrayList<Integer> array = new ArrayList<Integer>();
		int index = 0;
		do
		{
			index = articleText.indexOf(searchString, index+1);
			if (index != -1) array.add(index);
			
		} while (index != -1);
		return array;
	}

	/**
	 * Builds a full HTML page from the article text and loads it into the WebView. It applies
	 * entity and source fixes, iframe resizing on narrow screens, team links and aside headers,
	 * then adds the themed style header and the closing tags. The style header's placeholders are
	 * filled with theme colours and the image width limit. A null WebView does nothing.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public static void formatArticleContent(final WebView webview, final String aText, final int textsize, final int viewwidth, final boolean bDarkTheme)
    {
        if (webview != null) 
        {
        	Context context = webview.getContext();
            // Unescapes &amp;, gives protocol-relative image sources http, and follows each header
            // closing tag with a break and a one-pixel rule.
            String s = aText.replace("&amp;", "&").
					replace("src=\"//", "src=\"http://").
					replace("</header>", "</header><br/><hr " +
					"style='margin:-1px 0 3px 0;height:1px;border:none;background-color:@ASIDE_SEP_COLOR@'/>");

			StringBuilder sbContent = new StringBuilder();
			String htmlBegin = HTMLBegin;
			int color = ThemeHelper.getColor(1);
			// Colours become CSS hex by dropping the alpha digits, which needs an opaque colour
			// whose hex string has eight digits. Example: Color.rgb(38, 45, 51) is ff262d33,
			// giving 262d33.
			String hColor = Integer.toHexString(color).substring(2);
			htmlBegin = htmlBegin.replace("@TEXT_COLOR@", hColor);

			hColor = Integer.toHexString(ThemeHelper.getColor(4)).substring(2);
			htmlBegin = htmlBegin.replace("@LINK_COLOR@", hColor).replace("@ASIDE_COLOR@",hColor);
			
			if (bDarkTheme)
				color = Color.rgb(231, 237, 243);
			else
				color = Color.rgb(38, 45, 51);
			hColor = Integer.toHexString(color).substring(2);
			htmlBegin = htmlBegin.replace("@FIRSTWORD_COLOR@", hColor);

			if (bDarkTheme)
				color = Color.rgb(255, 255, 255);
			else
				color = Color.rgb(0, 0, 0);
			hColor = Integer.toHexString(color).substring(2);
			htmlBegin = htmlBegin.replace("@ASIDE_SEP_COLOR@", hColor);

			int mSwDp=Configuration.getSwDp();
			// Images are capped at the smallest screen width in dp minus 30; for example, 360
			// gives 330px.
			htmlBegin = htmlBegin.replace("@MAXWIDTH@", Integer.toString(mSwDp-30));

			sbContent.append(htmlBegin);

            // Only when the smallest width is under 640 dp, each iframe's first quoted width and
            // height after its start are collected. fixupIFrame then rescales each pair where both
            // values are nonzero.
            if (mSwDp < 640)
            {
                int iframe_start = s.indexOf("<iframe");
                if (iframe_start != -1)
                {
                	ArrayList<Rect> sizes = new ArrayList<Rect>();
                    while (iframe_start != -1)
                    {
                    	int width = 0;
                    	int height = 0;
                    	int istart, iend;
	                   	istart = s.indexOf(" width=\"", iframe_start);
	                	if(istart != -1) {
	                   		iend = s.indexOf("\"", istart+8);
	                   		String str = s.substring(istart+8, iend);
	                   		width = Utils.ParseInteger(str);
	                	}
	                   	istart = s.indexOf(" height=\"", iframe_start);
	                	if(istart != -1) {
	                   		iend = s.indexOf("\"", istart+9);
	                   		String str = s.substring(istart+9, iend);
	                   		height = Utils.ParseInteger(str);
	                	}
	                	
	                	// If we have the width and height, add it to the list
	                	if(width != 0 && height != 0) {
	                		sizes.add(new Rect(0,0,width,height));
	                	}
	                    iframe_start = s.indexOf("<iframe ", iframe_start + 8);
                    }
                    for(Rect r : sizes) {
                    	s = fixupIFrame(context, s, viewwidth, r.width(), r.height());
                    }
                }
            }

            // Order matters: team elements become anchors before aside headers are processed, and
            // ext_ref is renamed to a last, on the assembled body.
            String newAText = fixupTeamAnchors(s);
            if (newAText != null)
            {
                s = newAText;
            }

            newAText = fixupAsideHeaders(s);
            if (newAText != null)
            {
                s = newAText;
            }

            sbContent.append(s.replace("ext_ref", "a"));

            sbContent.append(HTMLEnd);

            // A dark theme clears the WebView background to 0, transparent, so the card colour
            // shows through.
            if (bDarkTheme)
            {
            	webview.setBackgroundColor(0);
            }
            // Made non-focusable so the WebView cannot take focus.
            webview.setFocusable(false);
            webview.setFocusableInTouchMode(false);
            webview.getSettings().setJavaScriptEnabled(true);
			webview.getSettings().setStandardFontFamily("sans");
            webview.getSettings().setDefaultFontSize(textsize);
            // The asset folder is the base URL, so the style's relative font paths load from the
            // app's assets.
            webview.loadDataWithBaseURL("file:///android_asset/", sbContent.toString(), "text/html", "UTF-8", null);
        }
    }

	/**
	 * Page header template whose @-delimited tokens formatArticleContent replaces. It holds the
	 * fonts, colours and image width limit for the article body.
	 */
	private static final String HTMLBegin = 
		"<?xml version='1.0' encoding='UTF-8' ?>"+
		"<html><body style='margin:0;padding:0;'>"+
		"<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no' />"+
		"<meta http-equiv='Content-Type' content='text/html; charset=UTF-8'/>"+
		"<style type='text/css'>"+
		"@font-face { font-family: 'proximanova-reg'; src: url('fonts/ProximaNova-Reg.otf'); }"+
		"@font-face { font-family: 'proximanova-bold'; src: url('fonts/ProximaNova-Bold.otf'); }"+
		"@font-face { font-family: 'proximanova-sbold'; src: url('fonts/ProximaNova-Sbold.ttf'); }"+
         "body { color:#@TEXT_COLOR@; line-height:150%; font-family:'proximanova-reg'; }"+
		 "aside { color:#@ASIDE_COLOR@; font-family:'proximanova-reg'; }"+
		 "aside header { display:inline-block; border-bottom:2px solid #@ASIDE_COLOR@; line-height:16px; text-transform:uppercase; }"+
         ".firstword  { color:#@FIRSTWORD_COLOR@; font-family:'proximanova-bold'; }"+
         "aside a { font-family:'proximanova-sbold'; font-size:11pt; }"+
		 "img { max-width:@MAXWIDTH@px; height:auto; }"+
		 "a:link { color:#@LINK_COLOR@; text-decoration:none; }"+
         "h2 { font-family:'proximanova-bold'; font-size:16pt; }"+
		 "strong { font-family:'proximanova-bold'; }"+
         "</style>";

	private static final String HTMLEnd = "</body></html>";

	/**
	 * Margins grow with the screen size class. In landscape they become (width − height − 2 ×
	 * base) / 2, which makes the content width equal the screen height plus twice the base. Large
	 * layouts then subtract getDIP(20) and smaller ones getDIP(40). Example, assuming getDIP
	 * returns its argument: an extra-large 1280 × 800 landscape gives (1280 − 800 − 90) / 2 = 195.
	 */
	private void calculateMargins()
	{
		if(!mNoMargins)
		{
			mMargin = 0;
			if(Configuration.isXLargeLayout())
				mMargin = Utils.getDIP(45);
			else if(Configuration.isLargeLayout())
				mMargin = Utils.getDIP(36);
			if(Configuration.isLandscape()) {
				mMargin = (Configuration.getScreenWidth()-Configuration.getScreenHeight()-(mMargin*2))/2;
				if(Configuration.isXLargeLayout())
					;
				else if(Configuration.isLargeLayout())
					mMargin -= Utils.getDIP(20);
				else
					mMargin -= Utils.getDIP(40);
			}				
		}
	}
	
	/**
	 * Only the horizontal padding changes; top and bottom are kept.
	 */
	private void onSetMargins(View view)
	{
		if(view != null)
			view.setPadding(mMargin, view.getPaddingTop(), mMargin, view.getPaddingBottom());
	}
	
	/**
	 * The jump-to-top icon doubles as the podcast control. A pending URL shows progress and hides
	 * the icon, a playing URL shows pause, and otherwise it shows play. An empty podcast URL hides
	 * the icon, and non-podcast stories are left untouched.
	 */
	private void updatePodcastHeader(NewsItem newsItem)
	{
		if(newsItem != null && newsItem.isPodcast())
		{
			ImageView pause_play = (ImageView)enableIcon(R.id.ab_jumptotop, !mNoTitlebarIcons);

    		if(pause_play != null && newsItem != null) {
    			String url = newsItem.getPodcastUrl();
    			if(url.length() > 0)
    			{
		        	if(RadioService.isPending(url))
		        	{
		        		showUpdateProgress(true);
		        		pause_play.setVisibility(View.GONE);
		        	} else if(RadioService.isPlaying(url)) {
		        		hideUpdateProgress();
		        		pause_play.setImageResource(R.drawable.av_pause_dk);
		        		pause_play.setVisibility(View.VISIBLE);
		        	} else {
		        		hideUpdateProgress();
		        		pause_play.setImageResource(R.drawable.av_play_dk);
		    			pause_play.setVisibility(View.VISIBLE);
		        	}
	    		} else {
	    			pause_play.setVisibility(View.GONE);
	    		}
    		}
		}
	}
	
	/**
	 * Docks or undocks only the floating player, recognised by the WATCH_READ_FLOATING id, and
	 * only while no dock animation runs. Beyond getDIP(10) of scroll it undocks, and back near the
	 * top it docks. oldScrollY updates on every event, so minScrollChange applies to each step
	 * rather than to accumulated drift, and reaching 0 always counts.
	 */
	private ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
		int oldScrollY = 0;
		@Override
		public void onScrollChanged() {
        	if(scrollView == null || wrView == null || wrView.getVisibility() != View.VISIBLE || wrView.getId() != R.id.watch_and_read_div) return;
            int scrollY = scrollView.getScrollY();
            if(!isAnimatingToDock && !isAnimatingToUnDock && (Math.abs(scrollY - oldScrollY) > minScrollChange || scrollY == 0))
            {
            	if (scrollY > Utils.getDIP(10)) {
                    if(watchAndReadDocked) {
                        watchAndReadDocked = false;
                        animateWatchAndReadUndock();
                    }
                } else if(scrollY <= Utils.getDIP(10)) {
                    if(!watchAndReadDocked) {
	                	watchAndReadDocked = true;
	                	animateWatchAndReadDock();
	        		}
                }
            }    
            oldScrollY = scrollY;
        }
    };

	/**
	 * Refetch mode shows progress on the fragment and requests mContentId again.
	 */
	PullToRefreshBase.OnRefreshListener<ScrollView> refreshlistener = new PullToRefreshBase.OnRefreshListener<ScrollView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
			if(getFragment() != null)
				getFragment().showUpdateProgress(true);
			refresh(null);
		}
	};

	// Pulling down shows the previous story, pulling up shows the next one.
	PullToRefreshBase.OnRefreshListener2<ScrollView> scrolllistener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
		// Moves to the previous story. It pauses the current WebView, inflates and loads a new
		// view for mCurIndex − 1, adds it to the detail container and slides both views down. Only
		// when the slide-in ends is the old view blanked and removed and are mCurIndex, mCurView
		// and mNewsItem moved on. At index 0 or −1 the gesture just completes.
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			try {
				if(mCurIndex != -1 && mCurIndex != 0) {
					if(mCurView != null) {
						WebView webview = (WebView)mCurView.findViewById(R.id.webview_instance);
						WebViewActivity.onPauseWebview(webview);
					}
					videoPosition = 0;
					final View nextview = createDetailView();
					if(nextview != null) {
						final FrameLayout frame = (FrameLayout)findViewById(R.id.detail_container);
						if(frame != null && mCurIndex - 1 >= 0 && mCurIndex - 1 < mItems.size()) {
							final NewsItem nextItem = mItems.get(mCurIndex - 1);
							loadDetailView(nextview, nextItem);
							frame.addView(nextview);
							AnimationUtils.slideOutDown(mCurView, null, 0L);
							AnimationUtils.slideInDown(nextview, new SimpleAnimationListener() {
								@Override
								public void onAnimationEnd(Animation animation) {
									try {
										((WebView)mCurView.findViewById(R.id.webview_instance)).loadUrl("about:blank");
										frame.removeView(mCurView);
										mCurIndex = mCurIndex - 1;
										mCurView = nextview;
										mNewsItem = nextItem;
									} catch(Exception e) {
										Diagnostics.e(TAG, e);
									}
								}
							}, 0L);
						}
					}
				} else {
					refreshView.onRefreshComplete();
				}
			} catch(Throwable e) {
				Diagnostics.e(TAG, e);
			}
		}

		// Mirrors the pull-down case for mCurIndex + 1, sliding up; at the last index or −1 it
		// only completes the gesture. createDetailView has already repointed wrView at the
		// incoming view.
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			try {
				if(mCurIndex != -1 && mCurIndex != mItems.size() - 1) {
					if(mCurView != null) {
						WebView webview = (WebView)mCurView.findViewById(R.id.webview_instance);
						WebViewActivity.onPauseWebview(webview);
					}
					final View nextview = createDetailView();
					videoPosition = 0;
					if(nextview != null) {
						final FrameLayout frame = (FrameLayout)findViewById(R.id.detail_container);
						if(frame != null && mCurIndex + 1 >= 0 && mCurIndex + 1 < mItems.size()) {
							final NewsItem nextItem = mItems.get(mCurIndex + 1);
							loadDetailView(nextview, nextItem);
							frame.addView(nextview);
							AnimationUtils.slideOutUp(mCurView, null, 0L);
							AnimationUtils.slideInUp(nextview, new SimpleAnimationListener() {
								@Override
								public void onAnimationEnd(Animation animation) {
									try {
										((WebView)mCurView.findViewById(R.id.webview_instance)).loadUrl("about:blank");
										frame.removeView(mCurView);
										mCurIndex = mCurIndex + 1;
										mCurView = nextview;
										mNewsItem = nextItem;
									} catch(Exception e) {
										Diagnostics.e(TAG, e);
									}
								}
							}, 0L);
						}
					}
				} else {
					refreshView.onRefreshComplete();
				}
			} catch(Throwable e) {
				Diagnostics.e(TAG, e);
			}
		}
	};
    
	/**
	 * Scroll view of the most recently loaded detail view; the floating-player listener reads its
	 * scroll offset.
	 */
	ScrollView scrollView;
	/**
	 * Id given to the floating player. It equals the divider id, which is how the scroll listener
	 * and the callbacks tell the floating instance from the inline one.
	 */
	final int WATCH_READ_FLOATING = R.id.watch_and_read_div;
	private View wrDiv;
	private WatchAndReadView wrView;
	
	/**
	 * Routes every link clicked in the article. Team links open the team screen, player links are
	 * swallowed, content links open channel details, web links open the in-app web activity, and
	 * anything else goes to a matching external app. It returns true for all of these, so the
	 * WebView never navigates itself; only an exception returns false.
	 */
	class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			boolean handled = false;
			try {
				if(Diagnostics.getInstance().isEnabled(4))
					Diagnostics.d(TAG, "shouldOverrideUrlLoading, url="+url);
				if(url.startsWith("team://")) 
				{
					// The league stays null when the first lookup finds the team, and it is then
					// taken from the team.
					String league = null;
					int start = url.indexOf("idref=");
					// The id is everything after idref=, which is six characters long.
					String teamid = url.substring(start + 6);
					Team team = Preferences.getTeamFromCbsid(getContext(), teamid);

					if (team == null)
					{
						// Find the league code
						league = mNewsItem.getPropertyValue("league");
						// A home or empty league is replaced by the league of the story's cbs-id
						// team, if that team is known.
						if(league.equals("home"))
							league = "";
						if(league.length() == 0)
						{
							team = Preferences.getTeamFromCbsid(getContext(), mNewsItem.getPropertyValue("cbs-id"));
							if(team != null)
								league = Constants.leagueDescFromId(team.getSportCode());
						}
					
						// Check league if lookup fails.
						ArrayList<Integer> leagues = new ArrayList<Integer>();
						if(league.length() > 0) {
							leagues.add(Constants.leagueFromCode(league));
						}
						// The story's league is tried first, then the fixed list of league ids,
						// stopping at the first match.
						leagues.add(0);
						leagues.add(1);
						leagues.add(2);
						leagues.add(3);
						leagues.add(4);
						leagues.add(5);
						leagues.add(29);
					
						for(Integer l : leagues) 
						{
							team = TeamHelper.getTeamFromCbsid(getContext(), teamid, l);
							if(team != null)
								break;
						}
					}
					
					if(team != null)
					{
						teamid = team.getID();
						// A found team supplies the id and the league used to open its screen.
						league = Constants.leagueDescFromId(team.getSportCode());
					}

					// Without a league nothing opens, but the link is still reported as handled.
					// The team and league pair is stored as a recent schedule item before the team
					// screen starts.
					if(league != null && league.length() > 0) 
					{
						Context context = getContext();
						String teamLeagueId = teamid+"-"+league;
						Preferences.addScheduleRecentItem(context, teamLeagueId);
						Intent intent = new Intent(getContext(), TeamActivity.class);
						if (context instanceof BaseViewContollerContainer)
						{
							intent.putExtra("ad-unit-id", ((BaseViewContollerContainer)context).getAdUnitId(true));
						}
						startActivity(intent);
					}
					handled = true;
				} else if(url.startsWith("player://")) {
					handled = true;
				} else if (url.startsWith("contentitem://") || url.startsWith("cydevia://")) {
					Intent intent = new Intent(getContext(), ChannelDetails.class);
					intent.putExtra("league", Constants.leagueDescFromId(mLeagueInt));
					intent.putExtra("url", url);
					startActivity(intent);
					handled = true;
				} else if (url.startsWith("http://") || url.startsWith("https://")) {
					Intent intent = new Intent(getContext(), WebViewActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("league", Constants.leagueDescFromId(mLeagueInt));
					startActivity(intent);
	        		handled = true;
				} else {
			        Intent intent = new Intent(Intent.ACTION_VIEW);
			        intent.setData(Uri.parse(url));
			        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
			            startActivity(intent);
                    }
			        handled = true;
				}
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
				handled = false;
			}
			
			return handled;
		}
	}
	
	/**
	 * Answers page dialogs itself. Geolocation asks the user, alerts are confirmed silently, and
	 * confirms and prompts are cancelled, so scripts never wait for input.
	 */
	class MyWebChromeClient extends WebChromeClient
    {
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			try {
				new AlertDialog.Builder(getContext())
					.setMessage(origin + " would like to use your location.")
					.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, true, false);
						}
					})
					.setNegativeButton("Deny", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, false, false);
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							callback.invoke(origin, false, false);
						}
					})
					.show();
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
				callback.invoke(origin, false, false);
			}
		}
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			result.confirm();
			return true;
        }
		@Override
    	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        	result.cancel();
        	return true;
    	}
		@Override
    	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        	result.cancel();
        	return true;
    	}
		/**
		 * Database storage may grow to the page's estimate when it is under 10485760 bytes. Larger
		 * estimates are logged, and the updater is not called.
		 */
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
				long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) 
		{
        if (Diagnostics.getInstance().isEnabled(4))
            Diagnostics.d(TAG, "onExceededDatabaseQuota");
        if (estimatedSize < 10485760L) 
        {
            if (Diagnostics.getInstance().isEnabled(4))
            Diagnostics.d(TAG, "MyWebChromeClient - update quota to estimatedSize=" + estimatedSize);
            quotaUpdater.updateQuota(estimatedSize);
        } 
        else 
        {
			Diagnostics.w(TAG, "MyWebChromeClient - quota exceeded");
        }
    	}
    }
	
    /**
     * Image loader callback that sets the bitmap and sizes the header image container.
     */
    class ImageCallback extends com.handmark.utils.ImageCallback
	{
		public ImageCallback(String url, View v) {
			super(url, v);
		}

		/**
		 * The container height is 9/16 of the width inside the margins. Example: 1080 px with no
		 * margin gives 607. An out-of-memory error asks Utils to recover memory; other errors are
		 * printed.
		 */
		@Override
		protected void onReady(Bitmap bitmap) {
			try {
				ImageView iv = (ImageView)this.view;
				View parent = (View)iv.getTag();
				if(parent != null) {
					View image_container = parent.findViewById(R.id.image_container);
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)image_container.getLayoutParams();
					params.height = ((Configuration.getScreenWidth() - (mMargin * 2)) * 9 / 16);
					iv.setImageBitmap(bitmap);
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				Utils.tryMemoryRecovery();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

	/**
	 * Fetches the item for mContentId and, on success, reloads the current view with it in a
	 * posted runnable. That runnable completes the pull gesture and restarts the inline player if
	 * it was playing.
	 */
	@Override
	public void refresh(SwipeRefreshLayout swipe)
	{
		CbsTopStoryContent req = new CbsTopStoryContent(new HttpRequestListener() {
            @Override
            public void onStartProgress(ServerBase ps) {
            }

            @Override
            public void onFinishedProgress(ServerBase ps, int completionCode) {
            	if(!ps.isResponseError())
            	{
            		final CbsTopStoryContent content = (CbsTopStoryContent)ps;
            		// mNewsItem is assigned before the runnable is posted, so the runnable loads
            		// whatever the field holds when it runs.
            		mNewsItem = content.getContentItem();
	    			SportCaster.postRunnable(new Runnable() {
						@Override
	    				public void run() {
					        if(mCurView != null) {
					        	if(getFragment() != null)
					        		getFragment().hideUpdateProgress();
								PullToRefreshScrollView ptrScrollView = (PullToRefreshScrollView)mCurView.findViewById(R.id.preview_scrollview);
								ptrScrollView.onRefreshComplete();
			                	loadDetailView(mCurView, mNewsItem);
			                	if(wrView != null && wrView.isPlaying())
			                	{
			                		wrView.setup(mNewsItem, omnitureData);
			                		wrView.play();
			                	}
			        		}
	    				}
	    			});
            	}
            }
        }, mContentId);
		RunnableManager.getInstance().pushRequest(req);
	}

	/**
	 * When SportCaster's cast manager exists and is connected, the video goes through VideoHelper.
	 * Otherwise the video activity starts for a result, with the current position passed as seekTo
	 * when content is playing.
	 */
	@Override
	public void onWatchAndReadFullScreen() {
		try {
			VideoHelper.PlayVideoConfig config = createVideoConfig();
			if (SportCaster.getCastManager() != null && SportCaster.getCastManager().isConnected()) {
				VideoHelper.startVideo(config);
			} else {
				Intent intent = new Intent(getContext(), VideoActivity.class);
				if (wrView.isContentPlaying())
					intent.putExtra("seekTo", wrView.getCurrentPosition());
				Bundle b = new Bundle();
				b.putParcelable("extraPlayConfig", config);
				intent.putExtra("extraPlayConfig", b);
				startActivityForResult(intent, REQUEST_CODE_VIDEO);
			}
		} catch(Exception  e) {
			Diagnostics.e(TAG, e);
		}
	}

	/**
	 * Builds the config for the current story, sharing the page's tracking object.
	 */
	private VideoHelper.PlayVideoConfig createVideoConfig() {
		VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(getContext(), mNewsItem);
		config.setOmnitureData(omnitureData);
		config.setContentType("video");
		return config;
	}

	@Override
    public boolean isWatchAndReadDocked()
	{
		return watchAndReadDocked;
	}
	
	/**
	 * Swaps the floating player back for the inline one at the top, clears the content padding,
	 * closes its video and animates its height. The height becomes the screen width / 2.39 in
	 * portrait or / 3.7 in landscape; for example, 1080 px in portrait gives 451.
	 */
	@Override
	public void onWatchAndReadShowThumb() {
		try {
			if(mIsTabletDevice)
				return; // Tablets are always like this.
			int startHeight = wrView.getMeasuredHeight();
			
	    	// Remove the thumbnail
			if(wrView.getId() == R.id.watch_and_read_div) {
				ViewGroup root = (ViewGroup)findViewById(R.id.news_root);
				root.removeView(wrView);
				View content = mCurView.findViewById(R.id.content_layout);
				content.setPadding(0, 0, 0, 0);
				wrView = (WatchAndReadView) findViewById(R.id.watch_and_read);
		    	wrView.setup(mNewsItem, omnitureData);
		    	wrView.closeVideo();
		    	wrView.setVisibility(View.VISIBLE);
		    	wrView.setWatchAndReadController(this);
		    	watchAndReadDocked = true;

	        	double screenWidth = Configuration.getScreenWidth();
	    		double ratio = Configuration.isPortrait() ? 2.39 : 3.7;
	    		int finalHeight = (int)((1.0 / ratio) * screenWidth);
	    		animateWatchReadHeight(startHeight, finalHeight);
			}
		} catch(Exception  e) {
			Diagnostics.e(TAG, e);
		}
	}

	/**
	 * Hides and detaches the inline player, adds a new floating one at the top of news_root and
	 * starts it through onClick. It then grows the player to width × 0.5649717514124294, which is
	 * 1/1.77, the video ratio also used when docking; for example, 1080 px gives 610.
	 */
	@Override
	public void onWatchAndReadShowVideo() {
		try {
			if(mIsTabletDevice)
				return; // Tablets are always like this.
			int startHeight = wrView.getMeasuredHeight();
			
	    	// Remove the video and recreate a new thumbnail view at the top of the page.
			if(wrView.getId() == R.id.watch_and_read) {
				wrView.setVisibility(View.GONE);
				wrView.setWatchAndReadController(null);
				wrView.closeVideo();
				wrView = new WatchAndReadView(getContext());
				wrView.setId(WATCH_READ_FLOATING);
				
				ViewGroup root = (ViewGroup)findViewById(R.id.news_root);
				RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
								  RelativeLayout.LayoutParams.MATCH_PARENT, 
								  RelativeLayout.LayoutParams.WRAP_CONTENT);
				rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
				root.addView(wrView, rlp);
		    	wrView.setup(mNewsItem, omnitureData);
		    	wrView.onClick(wrView);
				wrView.setWatchAndReadController(this);
	        	double screenWidth = Configuration.getScreenWidth();
	    		int finalHeight = (int)(screenWidth * 0.5649717514124294);
	    		animateWatchReadHeight(startHeight, finalHeight);
			}
		} catch(Exception  e) {
			Diagnostics.e(TAG, e);
		}
	}
	
	/**
	 * Animates the player height over 250 ms. While the player is the floating instance, the
	 * content gets the same top padding so the article starts below it.
	 */
	private void animateWatchReadHeight(int startHeight, int finalHeight) {
		final View content = mCurView.findViewById(R.id.content_layout);
		ValueAnimator anim = ValueAnimator.ofInt(startHeight, finalHeight);
        anim.setDuration(250);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = wrView.getLayoutParams();
                layoutParams.height = val;
                wrView.setLayoutParams(layoutParams);

                if(wrView.getId() == R.id.watch_and_read_div) {
                    content.setPadding(0, val, 0, 0);
                }
            }
        });
        anim.start();
	}
    
	/**
	 * True while docking; the scroll listener ignores events meanwhile.
	 */
	boolean isAnimatingToDock = false;
	/**
	 * Grows the floating player back to full width at the top-left and scrolls the page to the top
	 * over 400 ms, together with the player's own dock animations. The height is width / 1.77 in
	 * video mode, otherwise / 3.7 in landscape or / 2.39. Example: 1080 px in video mode gives
	 * 610.
	 */
	private void animateWatchAndReadDock()
    {
		try {
        	isAnimatingToDock = true;
    		int startWidth = wrView.getMeasuredWidth();
    		int startHeight = wrView.getMeasuredHeight();
    		
    		int endWidth = Configuration.getScreenWidth();
    		double aspectRatio;
    		if(wrView.isVideoMode) {
    			aspectRatio = 1.77;
			} else if (Configuration.isLandscape()) {
				aspectRatio = 3.7;
    		} else {
    			aspectRatio = 2.39;
    		}
    		int endHeight = (int)((1.0 / aspectRatio) * (Configuration.getScreenWidth()));
    		
    		final ViewGroup.LayoutParams layoutParams = wrView.getLayoutParams();
    		
    		AnimatorSet mainAnim = new AnimatorSet();
        	ValueAnimator wrSizeWidth = ValueAnimator.ofInt(startWidth, endWidth);
        	wrSizeWidth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					layoutParams.width = (Integer) valueAnimator.getAnimatedValue();
					wrView.setLayoutParams(layoutParams);
				}
			});
        	
        	ValueAnimator wrSizeHeight = ValueAnimator.ofInt(startHeight, endHeight);
        	wrSizeHeight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
					wrView.setLayoutParams(layoutParams);
				}
			});
        	
        	ValueAnimator wrXPos = ValueAnimator.ofInt((int)wrView.getX(), 0);
        	wrXPos.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					wrView.setX((Integer) valueAnimator.getAnimatedValue());
				}
			});
        	
        	ValueAnimator wrYPos = ValueAnimator.ofInt((int)wrView.getY(), 0);
        	wrYPos.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					wrView.setY((Integer) valueAnimator.getAnimatedValue());
				}
			});
        	
        	// Scroll the content back to the top
    		View scrollView = mCurView.findViewById(R.id.preview_scrollview);
    		ObjectAnimator scrollViewYScroll = ObjectAnimator.ofInt(scrollView, "scrollY",scrollView.getScrollY(),0);
    		
    		ArrayList<Animator> wrAnims = wrView.getOnDockAnimations();
    		if(wrAnims == null)
    			wrAnims = new ArrayList<Animator>();
    		
    		wrAnims.add(wrSizeWidth);
    		wrAnims.add(wrSizeHeight);
    		wrAnims.add(wrXPos);
    		wrAnims.add(wrYPos);
    		wrAnims.add(scrollViewYScroll);
    		
            mainAnim.addListener(new SimpleAnimatorListener() {
				@Override
				public void onAnimationEnd(Animator animation) {
					isAnimatingToDock = false;
				}
			});
    		mainAnim.playTogether(wrAnims);
    		
    		mainAnim.setInterpolator(new AccelerateDecelerateInterpolator());
    		mainAnim.setDuration(400);
    		mainAnim.start();
		} catch(Exception  e) {
			Diagnostics.e(TAG, e);
		}
    }
    
	/**
	 * True while undocking; the scroll listener ignores events meanwhile.
	 */
	boolean isAnimatingToUnDock = false;
	/**
	 * Shrinks the player to getDIP(185) × getDIP(107) over 400 ms, together with its own undock
	 * animations. It moves the player from the top-left to the top-right, getDIP(13) from the
	 * right and top edges.
	 */
	private void animateWatchAndReadUndock()
    {
    	try {
    		isAnimatingToUnDock = true;
    		
    		int startWidth = wrView.getMeasuredWidth();
    		int startHeight = wrView.getMeasuredHeight();
    		
    		int endWidth = Utils.getDIP(185);
    		int endHeight = Utils.getDIP(107);
    		
    		final ViewGroup.LayoutParams layoutParams = wrView.getLayoutParams();
    		
    		AnimatorSet mainAnim = new AnimatorSet();
        	ValueAnimator wrSizeWidth = ValueAnimator.ofInt(startWidth, endWidth);
        	wrSizeWidth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					layoutParams.width = (Integer) valueAnimator.getAnimatedValue();
					wrView.setLayoutParams(layoutParams);
				}
			});
        	
        	ValueAnimator wrSizeHeight = ValueAnimator.ofInt(startHeight, endHeight);
        	wrSizeHeight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
					wrView.setLayoutParams(layoutParams);
				}
			});
        	
        	ValueAnimator wrXPos = ValueAnimator.ofInt(0, Configuration.getScreenWidth() - endWidth - Utils.getDIP(13));
        	wrXPos.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					wrView.setX((Integer) valueAnimator.getAnimatedValue());
				}
			});
        	
        	ValueAnimator wrYPos = ValueAnimator.ofInt(0, Utils.getDIP(13));
        	wrYPos.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					wrView.setY((Integer) valueAnimator.getAnimatedValue());
				}
			});
        	
    		ArrayList<Animator> wrAnims = wrView.getOnUnDockAnimations();
    		if(wrAnims == null)
    			wrAnims = new ArrayList<Animator>();
    		
    		wrAnims.add(wrSizeWidth);
    		wrAnims.add(wrSizeHeight);
    		wrAnims.add(wrXPos);
    		wrAnims.add(wrYPos);
    		

            mainAnim.addListener(new SimpleAnimatorListener() {
				@Override
				public void onAnimationEnd(Animator animation) {
					isAnimatingToUnDock = false;
				}
			});
    		mainAnim.playTogether(wrAnims);

    		mainAnim.setInterpolator(new AccelerateDecelerateInterpolator());
    		mainAnim.setDuration(400);
    		mainAnim.start();
		} catch(Exception  e) {
			Diagnostics.e(TAG, e);
		}
    }

	/**
	 * Keeps the seek position returned by the video activity, defaulting to 0.
	 */
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    		super.onActivityResult(requestCode, resultCode, data);
        	if(requestCode == REQUEST_CODE_VIDEO) 
        	{
        		if(data != null && wrView != null)
        			videoPosition = data.getIntExtra("seekTo", 0);
        	} 
    }
	
	/**
	 * If the inline player is playing, it is closed. When the cast manager is connected, the
	 * current story is then started through VideoHelper.
	 */
	public void checkStartVideo()
	{
		if(wrView != null && mNewsItem != null && wrView.isPlaying())
		{
			wrView.closeVideo();
			if (SportCaster.getCastManager() != null && SportCaster.getCastManager().isConnected()) {
				VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(mActivity, mNewsItem);
				config.setOmnitureData(omnitureData);
				VideoHelper.startVideo(config);
			}
		}
	}
}

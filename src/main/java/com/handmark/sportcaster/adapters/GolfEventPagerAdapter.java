/*
 * Builds the pages of a golf event detail pager and keeps them filled from one shared
 * EventController. Each tab title picks the page that instantiateItem builds: article (preview,
 * recap, blog), tweet timeline, leaderboard or event info list, playoff text, or videos. Every
 * page but the videos page is inflated once, kept in a field and re-added on later calls. Each
 * page view is tagged with its title, and that title string is the key that isViewFromObject
 * compares. The controller supplies the event, league and tracking data and gets state back: the
 * preview flag, the current tracking object and the tweet lists. onThemeChanged restyles whichever
 * cached pages exist, and getScrollPositions and setScrollPositions save and restore scroll state
 * as a six-int array.
 */
package com.handmark.sportcaster.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.TvViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydevia.api.taboola.TaboolaAdFetcher;
import com.cydevia.widget.TaboolaSponsoredItemsView;
import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.Joined;
import com.handmark.data.JoinedFaniumList;
import com.handmark.data.JoinedList;
import com.handmark.data.RunnableManager;
import com.handmark.data.sports.Participant;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsHighlight;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsRank;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.pga.PgaPlayer;
import com.handmark.debug.Diagnostics;
import com.handmark.server.CbsVideosRequest;
import com.handmark.sportcaster.ChannelDetails;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.ScorecardActivity;
import com.handmark.sportcaster.TeamActivity;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.ui.gametracker.GameDetailsVideosRecyclerAdapter;
import com.handmark.sportcaster.viewcontroller.EventController;
import com.handmark.sportcaster.viewcontroller.GolfEventController;
import com.handmark.sportcaster.viewcontroller.NewsDetailController;
import com.cydevia.eventdetails.v1.ui.model.EventActionsHeader;
import com.handmark.utils.GameInfoHeader;
import com.handmark.utils.GameInfoSummary;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.sportcaster.ui.TableHeader;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.utils.VideoHelper;
import com.handmark.view.animation.AnimationUtils;
import com.handmark.widget.TvListView;
import com.handmark.widget.TvScrollView;
import com.cysario.adlib.AdsConfig;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements TitleProvider so a tab indicator reads the same strings through getTitle that the
 * pager uses as page keys.
 */
public class GolfEventPagerAdapter extends PagerAdapter implements TitleProvider  {
	
	private static final String TAG = "GolfEventPagerAdapter";
	public static final String PROPERTY_HAS_FEATURED_GOLFERS = "hasFeaturedGolfers";
	/**
	 * Tab titles in pager order. A position indexes this list, and each title is also the tag of
	 * its page view and the object that instantiateItem returns.
	 */
	private ArrayList<String> mTabs = new ArrayList<String>();
	/**
	 * Position of the page last reported as primary. setPrimaryItem compares against it so
	 * tracking fires once per page change, and updateAdapters rebuilds around it.
	 */
	private int mCurIndex = -1;
	private Activity mActivity;
	private EventController mEventController;
	/**
	 * Cached page views and their inner scroll and list views. All stay null until their page is
	 * first built, which is why onThemeChanged, getScrollPositions and setScrollPositions check
	 * each one for null.
	 */
	private View preview_view;
	private TvScrollView preview_scrollview;
	private View gameinfo_view;
	private View hud_view;
	private View tv_placeholder_tcount;
	private TextView tv_tweet_count;
	/**
	 * Created on first use in setNotificationTweetCountText. One instance is kept so a newer count
	 * can cancel the hide that an older count scheduled.
	 */
	private Handler tweetCountHandler;
	/**
	 * Font size handed to the article formatter when a highlight caption is shown as HTML.
	 */
	private int mTextSize = 16;
	private ListView mResultsListView;
	private ListView mTweetListView;
	private TimelineCursorAdapter mTweetAdapter;
	private TvScrollView playoffs_scrollview;
	private View playoffs_view;
	private View tweets_view;

	/**
	 * Scans for featured golfers at once, so the event property is set before any leaderboard row
	 * or header reads it to size the featured column.
	 */
	public GolfEventPagerAdapter(ArrayList<String> tabs, Activity activity, EventController ec, int idx) {
		
		mTabs = tabs;
		mActivity = activity;
		mEventController = ec;
		mCurIndex = idx;
		checkForFeaturedGolfers();
	}
	
	/**
	 * Applies fonts and colours to every cached page that exists. Each instantiate method calls
	 * this right after its first inflation, so this is also where the preview WebView gets its
	 * settings and its URL, dialog and quota handlers. A preview page that skipped this call would
	 * load links inside the WebView itself.
	 */
	public void onThemeChanged() {
		
		if (null != preview_view) {

    		ThemeHelper.setCardBackgroundColor(preview_view);
    		
    		TextView message = (TextView) preview_view.findViewById(R.id.preview_message);
    		message.setTypeface(Configuration.getProximaNovaRegFont());
        	ThemeHelper.setPrimaryTextColor(message);

    		TextView author = (TextView) preview_view.findViewById(R.id.preview_author);
    		author.setTypeface(Configuration.getProximaNovaExtraBoldFont());
    		ThemeHelper.setPrimaryTextColor(author);
    		
			TextView position = (TextView) preview_view.findViewById(R.id.preview_position);
			position.setTypeface(Configuration.getProximaNovaRegFont());
	    	ThemeHelper.setAccentTextColor(position);
			
			TextView timeStamp = (TextView) preview_view.findViewById(R.id.preview_timestamp);
			timeStamp.setTypeface(Configuration.getProximaNovaRegFont());
	    	ThemeHelper.setSecondaryTextColor(timeStamp);
			
			TextView title = (TextView) preview_view.findViewById(R.id.preview_title);
			title.setTypeface(Configuration.getProximaNovaExtraBoldFont());
			ThemeHelper.setPrimaryTextColor(title);
			
			WebView webview = (WebView)preview_view.findViewById(R.id.webview_instance);
	        
			// enables JavaScript
			WebSettings websettings = webview.getSettings();
			// Plugins load on demand. JavaScript, DOM storage, app cache and the database API are
			// switched on so article markup that relies on them can run.
			websettings.setJavaScriptEnabled(true);
			websettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
			websettings.setDomStorageEnabled(true);
			websettings.setAppCacheEnabled(true);
			websettings.setDatabaseEnabled(true);
			// New client instances are installed on every theme change. This replaces the earlier
			// ones and does not add more.
			webview.setWebViewClient(new MyWebViewClient());
			webview.setWebChromeClient(new MyWebChromeClient());
			
			// The WebView database lives in an app-private directory named "database" under the
			// app's data folder.
			String databasePath = webview.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
			webview.getSettings().setDatabasePath(databasePath);
			ThemeHelper.setCardBackgroundColor(webview);
		}
		
		if (null != tv_tweet_count) {
			     	
			tv_tweet_count.setTextColor(Color.WHITE);
	     	tv_tweet_count.setTypeface(Configuration.getProximaNovaSboldFont());
	     	tv_tweet_count.setBackgroundColor(ThemeHelper.getColor(4));
		}
     	
    	// Only the background colour is set on the tweet list here; row styling belongs to the
    	// tweet adapter.
    	if (null != mTweetListView) {
    		ThemeHelper.setBackgroundColor(mTweetListView);
    	}
    	
    	if (null != hud_view) {
    		updateHudCommon(hud_view);
    	}
    	
    	if (null != mResultsListView) {
    		ThemeHelper.setCardBackgroundColor(mResultsListView);
    		Utils.updateListViewTheme(mResultsListView, false, false, true);
    		ThemeHelper.setCardBackgroundColor(mResultsListView);
    	}
    	
		if (null != playoffs_view) {
	    	ThemeHelper.setCardBackgroundColor(playoffs_view);
			
	    	TextView playoffs_text = (TextView) playoffs_view.findViewById(R.id.playoffs_text);
	    	playoffs_text.setTypeface(Configuration.getProximaNovaRegFont());
	    	ThemeHelper.setPrimaryTextColor(playoffs_text);
		}
	}
	
	/**
	 * Reloads only the tweet timeline. The other pages are refreshed through updateAdapters, which
	 * rebuilds them.
	 */
	public void refresh() {
		if (mTweetAdapter != null) {
			mTweetAdapter.refresh();
		}
	}

	/**
	 * A null list is ignored and the old tabs stay. notifyDataSetChanged makes the pager ask again
	 * for the count and titles.
	 */
	public void setItems(ArrayList<String> items) {
		if (items != null) {
			mTabs = items;
			notifyDataSetChanged();
		}
	}
	
	public int getCurrentPosition() {
		return mCurIndex;
	}

	@Override
	public String getTitle(int position) {
		
		// Any position outside the list gives null. Callers use this to skip work: updateAdapters
		// on the first tab asks for position -1, gets null and does nothing for it.
		if (position >= 0 && position < mTabs.size()) {
			return mTabs.get(position);
		}
    	
    	return null;
	}

	@Override
    public CharSequence getPageTitle(int position) {
    	return getTitle(position);
    }

	@Override
	public int getCount() {
		
		return mTabs.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {		
		// Page views are tagged with their title, and instantiateItem returns that same title, so
		// this is a string comparison. A view with no tag never matches any page.
		Object o = view.getTag();
		if (o != null) {
			return o.equals(obj);
		} else {
			return false;
		}
	}

	@Override
	public void setPrimaryItem(ViewGroup contatiner, int position,
			Object object) {
		// The pager calls this on each layout pass. The index check makes the tracking call run
		// only when the shown page changes. The object here is the title string returned by
		// instantiateItem.
		if (position != mCurIndex) {
			mCurIndex = position;
			// A title outside this list leaves the action empty. No tracking is sent, though the
			// new index is still stored.
			String action = "";
			if ("PREVIEW".equals(object)) {
				action = "event details - preview";
			} else if ("RECAP".equals(object)) {
				action = "event details - recap";
			} else if ("PLAYOFFS".equals(object)) {
				action = "golf leaderboard playoff";
			} else if ("TWEETS".equals(object)) {
				action = "event details - tweets";
			} else if ("LEADERBOARD".equals(object)) {
				action = "event details - results";
			} else if ("VIDEOS".equals(object)) {
				action = "golf leaderboard videos";
			} else if ("EVENT INFO".equals(object)) {
				action = "event details - event info";
			}
			
			if (action != null && action.length() > 0) {
				OmnitureData omni = OmnitureData.newInstance(action, "golf");
				// The event's id property is preferred. When that value is empty, the event's own
				// id is used instead.
				if (mEventController.mEvent != null) {
	    			String eventid = mEventController.mEvent.getPropertyValue("cbs-id");
	    			if (eventid.length() == 0) {
	    				eventid = mEventController.mEvent.getID();
	    			}
	    			omni.setEventId(eventid);
					omni.setEventName(mEventController.mEvent.getEventName());
	    		}
	    		omni.trackState();
	    		// Stored on the controller so the tweet adapter and video playback started later
	    		// use the tracking object for this page.
	    		mEventController.omnitureData = omni;
			}
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
		// The view is found by its tag, not through the object argument, which gives the same
		// result because tags are titles. The cached field keeps the view, so a later
		// instantiateItem re-adds the same instance with refreshed content.
		String tag = getTitle(position);
		View v = container.findViewWithTag(tag);
		if (v != null) {
			container.removeView(v);
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		// Returns null when the title is missing, when the container is null, when the title is
		// unknown or when a builder throws. In each case nothing is added.
		Object retval = null;
		String title = getTitle(position);
    	if (title == null) {
    		Diagnostics.e(TAG, "instantiateItem, tab == null, position=" + position);
    	} else if (container == null) {
    		Diagnostics.e(TAG, "instantiateItem, container == null, position=" + position);
    	} else {
    		try {
	    		// Two titles share each of two page builders: PREVIEW and RECAP use the article
	    		// page, and EVENT INFO and LEADERBOARD use the results list page.
	    		if (title.equals("PREVIEW") || title.equals("RECAP")) {
		    		retval = instantiatePreviewItem(container, position);
		    	} else if (title.equals("TWEETS")) {
		    		retval = instantiateTweetsItem(container, position);
		    	} else if (title.equals("EVENT INFO") || title.equals("LEADERBOARD")) {
		    		retval = instantiateGameInfoItem(container, position);
		    	} else if (title.equals("PLAYOFFS")) {
		    		retval = instantiatePlayoffsItem(container, position);
		    	} else if (title.equals("VIDEOS")) {
		    		retval = instantiateVideoItem(container, position);
		    	}
    		} catch (Exception e) {
    			Diagnostics.e(TAG, e);
    		}
    	}
		return retval;
	}
	
	/**
	 * Rebuilds the primary page and its two neighbours, the pages a pager normally keeps attached.
	 * Positions outside the tab list resolve to null titles and are skipped. The participants are
	 * then scanned again so rows bound after this see the featured flag.
	 */
	public void updateAdapters() {
		
		updateAdapter(mCurIndex);
		updateAdapter(mCurIndex - 1);
		updateAdapter(mCurIndex + 1);
		checkForFeaturedGolfers();
	}
	
	/**
	 * Stops at the first participant whose featured property is "true". The event property is only
	 * ever set to "true" here and is never cleared, so once found it stays for this event object.
	 */
	private void checkForFeaturedGolfers() {

		if (mEventController != null && mEventController.mEvent != null) {
			int count = mEventController.mEvent.getParticipantCount();
			for (int i = 0; i < count; i++) {
				Participant p = mEventController.mEvent.getParticipantByPosition(i);
				if (p != null && "true".equals(p.getPropertyValue("featured"))) {
					mEventController.mEvent.setProperty(PROPERTY_HAS_FEATURED_GOLFERS, "true");
					Diagnostics.v(TAG, "Found featured golfer " + p);
					return;
				}
			}
		}
		
		Diagnostics.v(TAG, "No featured golfers found");
	}

	/**
	 * Pager this adapter is attached to. updateAdapter needs it to remove and re-add views, and
	 * does nothing while it is null.
	 */
	TvViewPager mContainer;

	/**
	 * Also attaches this adapter to the pager. Call this before updateAdapters, or the rebuilds
	 * there are skipped.
	 */
	public void setContainer(TvViewPager container) {
		mContainer = container;
		mContainer.setAdapter(this);
	}

    /**
     * The videos page is skipped because it is inflated anew on each instantiate and would start a
     * second load. Other pages are removed by tag and built again, which reuses the cached view
     * and refills its content.
     */
    private void updateAdapter(int pos) {
		
		String title = getTitle(pos);
		if (title != null && !"VIDEOS".equals(title) && mContainer != null) {
			destroyItem(mContainer, pos, title);
			instantiateItem(mContainer, pos);
		}
    }	
    
	/**
	 * Fills the article page from one highlight: thumbnail and play action, caption, byline, title
	 * and sponsored stories. preview_view must already be inflated, as instantiatePreviewItem
	 * ensures. The video guid comes from the event's highlight sources, not from the item.
	 */
	private void onHandleHighlight(SportsHighlight item) {
		
		if (null != mEventController.mEvent) {
			
			String guid = "";
			if (null != mEventController.mEvent.getHighlightVideoSources()) {
				guid = mEventController.mEvent.getHighlightVideoSources().getGuid();	
			}
			onHandleVideoContent(item.getVideoImage(), item.getVideoLink(), item.getTitle(), guid, item.isInternalBrowser());
			
			// Captions from this provider are shown as HTML in the WebView. Other captions are
			// shown as plain text with &quot; turned back into a quote mark.
			if (item.getPropertyValue("provider").equals("cbs-sports")) {
				
				WebView wv = (WebView) preview_view.findViewById(R.id.webview_instance);
				// Content width is the screen width less Utils.getDIP(16) on each side. For
				// example, a 1080 px screen where getDIP(16) returns 48 gives 1080 - 96 = 984.
				int viewwidth = Configuration.getScreenWidth() - (Utils.getDIP(16) * 2);
				
				NewsDetailController.formatArticleContent(wv, item.getCaption(), mTextSize, viewwidth, ThemeHelper.isDarkTheme());
				
				wv.setVisibility(View.VISIBLE);
				preview_view.findViewById(R.id.preview_message).setVisibility(View.GONE);
			} else {
				
				TextView message = (TextView) preview_view.findViewById(R.id.preview_message);
				message.setText(item.getCaption().replace("&quot;", "\""));			
				message.setVisibility(View.VISIBLE);
				preview_view.findViewById(R.id.webview_instance).setVisibility(View.GONE);
			}
			
			String author = item.getByLine();
			// An empty byline hides the byline row and sets the title's bottom margin to 0. The
			// position text is added only when an author is present, after a literal " \ "
			// separator.
			if (author.length() > 0) {
				preview_view.findViewById(R.id.preview_byline).setVisibility(View.VISIBLE);
				TextView tv = (TextView) preview_view.findViewById(R.id.preview_author);
				tv.setText(author);
				
				String position = item.getByTitle();
				if (position.length() > 0) {
					tv = (TextView) preview_view.findViewById(R.id.preview_position);
					tv.setText(" \\ " + position);
				}
			} else {
				preview_view.findViewById(R.id.preview_byline).setVisibility(View.GONE);
				((LinearLayout.LayoutParams)preview_view.findViewById(R.id.preview_title).getLayoutParams()).bottomMargin = 0;
			}
			
			// the time stamp is always hidden
			preview_view.findViewById(R.id.preview_timestamp).setVisibility(View.GONE);
			
			// An empty highlight title falls back to "Away at Home" city names, or to "" when
			// either team is missing. The result is parsed as HTML.
			String title = item.getTitle();
			if (title.length() == 0) {
				title = getPreviewTitle();
			}
			TextView tv = (TextView) preview_view.findViewById(R.id.preview_title);
			tv.setText(Html.fromHtml(title));
			
			// Set to true for every highlight handled here, recaps and blogs included.
			// instantiatePreviewItem may later set it to false when a recap is flagged but not
			// loaded.
			mEventController.mIsPreview = true;
			
			// The bottom divider of the sponsored view is hidden, and stories are fetched for an
			// article key made from league, highlight kind and event id.
			if (TaboolaAdFetcher.isTaboolaEnabled()) {
				TaboolaSponsoredItemsView tsiv = (TaboolaSponsoredItemsView) preview_view.findViewById(R.id.taboola_sponsored_items);
				if (tsiv != null) {
					tsiv.findViewById(R.id.taboola_bottom_div).setVisibility(View.GONE);
					int widthAvailable = Configuration.getScreenWidth();
					// Story count is the screen width divided by one cell's image width, using
					// integer division. For example, 1080 / 300 gives 3 stories.
					int numStories = widthAvailable / (tsiv.getContext().getResources().getDimensionPixelSize(R.dimen.taboola_cell_image_width));
					// The key has the form league-preview-id or league-recap-id, chosen by the
					// item's isPreview flag.
					String article = mEventController.mLeague + "-" + (item.isPreview() ? "preview" : "recap") + "-" + mEventController.mEvent.getID();
					
					String url = "http://www.sportsnews.example/" + article;
					String placement = AdsConfig.getAppConfigPref("taboolaNewsPlacement");		
					
					tsiv.fetchAdsForArticle(numStories, url, article, placement);	
				}
			}	
		}
	}
	
	/**
	 * With a non-empty image URL, shows the image container and play marker and makes the image
	 * start playback when tapped. With a null or empty URL, hides the container if the layout has
	 * one.
	 */
	private void onHandleVideoContent(final String imageUrl, final String videoUrl, final String title, final String guid, final boolean isInternal) {
		
		if (imageUrl != null && imageUrl.length() > 0) {
			preview_view.findViewById(R.id.image_container).setVisibility(View.VISIBLE);
			preview_view.findViewById(R.id.image_video_ind).setVisibility(View.VISIBLE);
			ImageView imageView = (ImageView) preview_view.findViewById(R.id.preview_image);
			if (imageView != null) {
	    		// The callback sizes the image container to 16:9 when the bitmap arrives.
	    		ImageCallback callback = new ImageCallback(imageUrl, imageView);
	    		ImageLoader.displayImage(callback, imageView);
	    		imageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// The controller's tracking object and the event's highlight duration are
						// read when the tap happens, not when the listener is made.
						VideoHelper.PlayVideoConfig params = VideoHelper.PlayVideoConfig.create(v.getContext());						
						params.setOmnitureData(mEventController.omnitureData);
						params.setTitle(title);
						params.setVideoUrl(videoUrl).setImageUrl(imageUrl);
						params.setInternalBrowser(isInternal);
						params.setGuid(guid);
						params.setContentType("video");
						if (null != mEventController.mEvent && null != mEventController.mEvent.getHighlightVideoSources()) {
							params.setDuration(Utils.ParseLong(mEventController.mEvent.getHighlightVideoSources().getDuration()));
						}
						VideoHelper.startVideo(params);
						// Tells the controller a video was launched from this page.
						mEventController.bVideoStarted = true;
					}
				});
			}
		} else {
			if (preview_view.findViewById(R.id.image_container) != null) {
				preview_view.findViewById(R.id.image_container).setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Builds "Away at Home" from the controller's team city names, or "" unless both teams are
	 * set.
	 */
	private String getPreviewTitle() {
		
		StringBuilder sb = new StringBuilder();
		
		if (mEventController.mAwayTeam != null && mEventController.mHomeTeam != null) {			
			sb.append(mEventController.mAwayTeam.getCityName()).append(" at ").append(mEventController.mHomeTeam.getCityName());
		}
		
		return sb.toString();
	}
	
	/**
	 * Preview, recap and blog are applied in that order to the same views, so the last one present
	 * wins: blog over recap over preview. An out-of-range position adds nothing and returns the
	 * null title.
	 */
	public Object instantiatePreviewItem(ViewGroup container, int position) {
		
		String title = getTitle(position);
		if (position >= 0 && position < mTabs.size()) {			
			try {
				// First use only: inflate, keep the scroll view for scroll save and restore, then
				// style the page and set up its WebView.
				if (null == preview_view) {
					preview_view = LayoutInflater.from(mActivity).inflate(R.layout.news_details_include_simple, null);
					preview_scrollview = (TvScrollView)preview_view.findViewById(R.id.preview_scrollview);
					onThemeChanged();
				}
				
        		// When the preview is flagged but not loaded, the preview flag is still set so the
        		// controller treats the page as a preview.
        		SportsHighlight preview = mEventController.mEvent.getPreview();
            	if (null != preview) {
            		onHandleHighlight(preview);
            	} else if (mEventController.mEvent.hasPreview()) {
            		mEventController.mIsPreview = true;
            	} 
            	
            	// A recap that is flagged but not loaded sets the controller back to recap mode,
            	// overriding any earlier preview setting.
            	SportsHighlight recap = mEventController.mEvent.getRecap();
            	if (null != recap) {
            		onHandleHighlight(recap);
            	} else if (mEventController.mEvent.hasRecap()) {
            		mEventController.mIsPreview = false;
            	}
            	
            	SportsHighlight blog = mEventController.mEvent.getBlog();
            	if (null != blog) {
            		onHandleHighlight(blog);
            	}
				
            	preview_view.setTag(title);
				container.addView(preview_view);
				
				// Runs after the view is in the container, so the controller fills a page that is
				// already attached.
				mEventController.fillGeminiForPreviewRecap(preview_view);
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
    	}
		
    	return title;
	}
	
	/**
	 * Counts of 0 or less are ignored, and so is any count before the tweets page exists. A count
	 * of 1 uses the singular label; for example, 5 becomes "5 " plus the plural label.
	 */
	protected void setNotificationTweetCountText(int count) {

		if (count > 0 && null != tv_tweet_count) {
			
			if (count == 1) {
				tv_tweet_count.setText(R.string.label_new_tweet);
			} else {
				tv_tweet_count.setText(String.valueOf(count) + " " + mActivity.getText(R.string.label_new_tweets));
			}
			
			AnimationUtils.slideInDown(tv_placeholder_tcount, null, 0);
			AnimationUtils.quickFadeIn(tv_placeholder_tcount, null, 0);
				
			// An earlier pending hide is cancelled, so the banner stays 3000 ms after the latest count.
			if (tweetCountHandler == null) tweetCountHandler = new Handler();
			// Clearing all pending messages on this handler drops an earlier hide, so a fast
			// second count does not blank the banner early.
			tweetCountHandler.removeCallbacksAndMessages(null);
		    tweetCountHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					
					// Clears the text as well as sliding the banner away, so a stale count is not
					// shown when the banner next slides in.
					tv_tweet_count.setText("");
					AnimationUtils.slideOutUp(tv_placeholder_tcount, null, 0);
					AnimationUtils.quickFadeOut(tv_placeholder_tcount, null, 0);
				}
			}, 3000);
		}
	}
	
	/**
	 * Builds the tweet source list from event properties and hands it to the tweet adapter. The
	 * adapter is made once; later calls only swap its items. mTweetListView must already exist,
	 * which instantiateTweetsItem ensures by creating it first.
	 */
	private void getTimelines() {
		try {			
			// get timelines
			String gameday = null;
			String fanium = null;
			
			if (mEventController.mEvent != null) {
				gameday = mEventController.mEvent.getPropertyValue("sc:tgl");
				fanium = mEventController.mEvent.getPropertyValue("sc:tht");
			}
			
			ArrayList<Joined> items = new ArrayList<Joined>();
			// The "sc:tht" source takes priority over "sc:tgl". Both can be non-empty only when
			// mEvent is non-null, so the event name reads below cannot hit a null event.
			if (fanium != null && fanium.length() > 0) {				
				mEventController.hFanium = new JoinedFaniumList(fanium, "Load more " + mEventController.mEvent.getEventName() + " tweets");
				mEventController.hFanium.enabled = true;
				items.add(mEventController.hFanium);				
			} else if (gameday != null && gameday.length() > 0) {				
				String[] strs = gameday.split("/");
				if (strs.length == 2) {
					mEventController.hGameday = new JoinedList(strs[0], strs[1], "Load more " + mEventController.mEvent.getEventName() + " tweets");
					mEventController.hGameday.enabled = true;
					items.add(mEventController.hGameday);
				}
			}
			
			// A later call swaps the items and keeps the adapter, its listener and the list setup.
			if (mTweetAdapter != null) {
				mTweetAdapter.setItems(items);
			} else {
				// The listener drives the new-tweet banner, the controller's progress indicator
				// and the swipe spinner.
				mTweetAdapter = new TabletTweetsAdapter(mActivity, items, mEventController.omnitureData);
				mTweetAdapter.setOnTweetLoadedListener(tweet_load_listener);
				mTweetAdapter.setLeague(mEventController.mLeague);
				
				Utils.updateListViewTheme(mTweetListView, false, false, true);
				
				mEventController.setTabletMargins(mTweetListView);
				mTweetAdapter.setListView(mTweetListView);
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}
	
	/**
	 * Builds the tweets page once: a status strip at the top, then a list created in code inside a
	 * SwipeRefreshLayout inside the frame. The tweet listener ends the spinner by casting the
	 * list's parent to SwipeRefreshLayout, so that nesting must be kept.
	 */
	public Object instantiateTweetsItem(ViewGroup container, int position) {
  		
		String title = getTitle(position);
    	if (position >= 0 && position < mTabs.size()) {			
    		
    		try {
    			if (null == tweets_view) {
    				tweets_view = LayoutInflater.from(mActivity).inflate(R.layout.twitter_feed_include2, null);
	            	// The status strip is filled only when the page is first inflated. Later calls
	            	// reuse the same strip contents.
	            	updateHUD(tweets_view);
					
					FrameLayout frame = (FrameLayout) tweets_view.findViewById(R.id.twitter_listview_container);
					mTweetListView = new TvListView(mActivity);
					SwipeRefreshLayout swipeLayout = new SwipeRefreshLayout(mActivity);
					swipeLayout.setColorSchemeResources(R.color.cbs_blue);
					// A pull-to-refresh reloads the tweet adapter. The spinner stops when the
					// adapter reports OnStopLoading.
					swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

						@Override
						public void onRefresh() {

							if (mTweetAdapter != null) {
								mTweetAdapter.refresh();
							}
						}
					});
					swipeLayout.addView(mTweetListView);
					frame.addView(swipeLayout);
					
					tv_placeholder_tcount = tweets_view.findViewById(R.id.tv_placeholder_tcount);
					tv_tweet_count = (TextView) tweets_view.findViewById(R.id.tv_tweet_count);
					
					// Called after the count views are found, so the banner gets its font and
					// colours on first build.
					onThemeChanged();
    			}
				
				mTweetListView.setVisibility(View.VISIBLE);
				
				// Runs on every instantiate, so reattaching the page also refreshes its sources.
				getTimelines();
				
				tweets_view.setTag(title);
				container.addView(tweets_view);
    		} catch (Exception e) {
    			Diagnostics.e(TAG, e);
    		}
    	}
    	
    	return title;
	}
	
	/**
	 * Fills the status strip before play starts: tee time, date range, broadcast network, site and
	 * previous winner. Every text view read here must exist in the pre-event layout.
	 */
	private void updateHudPreevent(SportsEvent event, Team ateam, Team hteam, View hud_preevent) {
  		
  		TextView bottom_box_text = (TextView) hud_preevent.findViewById(R.id.bottom_box_text);
  		
  		TextView event_time = (TextView) hud_preevent.findViewById(R.id.event_time);
  		TextView event_date = (TextView) hud_preevent.findViewById(R.id.event_date);
  		TextView event_network = (TextView) hud_preevent.findViewById(R.id.event_network);
  		TextView event_location = (TextView) hud_preevent.findViewById(R.id.event_location);
  		
  		event_time.setTypeface(Configuration.getProximaNovaBoldFont());
  		ThemeHelper.setPrimaryTextColor(event_time);
  		event_date.setTypeface(Configuration.getProximaNovaBoldFont());
  		ThemeHelper.setPrimaryTextColor(event_date);
  		ThemeHelper.setSecondaryTextColor(event_network);
  		ThemeHelper.setSecondaryTextColor(event_location);
  		ThemeHelper.setPrimaryTextColor(bottom_box_text);

  		// For example, club "North Course" and site "Springfield" give "North Course -
  		// Springfield". With no clubs, only the site text is shown.
  		StringBuilder location = new StringBuilder();
		
		if (event.getClubCount() > 0) {
  			String cname = event.getClub(0).getPropertyValue("club");
  			location.append(cname).append(" - ");
  		}
  		location.append(event.getSiteLocationDesc());
		event_location.setText(location);
  		
  		// One network code is shown as a logo image instead of text. An empty channel hides the
  		// network view.
  		String tv_network = event.getTVChannel();
  		if (tv_network.length() > 0) {
  			if (tv_network.equals("CBS")) {
  				ImageView iv = (ImageView) hud_preevent.findViewById(R.id.event_cbs_logo);
  				iv.setImageResource(R.drawable.cbs_logo);
  				iv.setVisibility(View.VISIBLE);
  				event_network.setVisibility(View.GONE);
  			} else {
  				event_network.setText(tv_network);
  			}
  		} else {
  			event_network.setVisibility(View.GONE);
  		}
  		event_time.setText(event.getStartTime());
  		// Both dates use the short format and are joined by " - ", then the whole string is
  		// upper-cased.
  		String startdate = Utils.formatDateShort(mActivity, event.getStartDate(), true);
  		startdate += " - " + Utils.formatDateShort(mActivity, event.getEndDate(), true);
  		event_date.setText(startdate.toUpperCase());
  		
  		String prev_winner = event.getPropertyValue("previous-winner");
  		if (prev_winner.length() > 0) {
  			SpannableStringBuilder pwinner = new SpannableStringBuilder();
  			pwinner.append("Previous: ");
  			// Style 1 is Typeface.BOLD. The span is set before the winner's name is appended, so
  			// only the "Previous: " prefix is bold.
  			pwinner.setSpan(new StyleSpan(1), 0, pwinner.length(), 0);
  			pwinner.append(prev_winner);
  			bottom_box_text.setText(pwinner);
  		}
	}
  	
	/**
	 * The lower-cased scoring system picks the variant. "stroke" and "stableford" show the
	 * leaders; any other value shows event text. getHudLayoutId gives non-stroke events the
	 * pre-event layout, which holds the views the text variant fills.
	 */
	protected void updateHudMidevent(SportsEvent event, Team ateam, Team hteam, View hud_midevent) {
  		
  		String scoring_system = event.getPropertyValue("scoring-system").toLowerCase();
  		if (scoring_system.equals("stroke") || scoring_system.equals("stableford")) {
  			updateHudMideventStroke(event, ateam, hteam, hud_midevent);
  		} else {
  			updateHudMideventOther(event, ateam, hteam, hud_midevent);
  		}
	}
  	
  	/**
  	 * Used for non-stroke scoring both during and after play. It shows the site, network and
  	 * dates, plus one status line built from the event status code.
  	 */
  	protected void updateHudMideventOther(SportsEvent event, Team ateam, Team hteam, View hud_midevent) {
  		
  		TextView bottom_box_text = (TextView) hud_midevent.findViewById(R.id.bottom_box_text);
  		TextView event_time = (TextView) hud_midevent.findViewById(R.id.event_time);
  		TextView event_date = (TextView) hud_midevent.findViewById(R.id.event_date);
  		TextView event_network = (TextView) hud_midevent.findViewById(R.id.event_network);
  		TextView event_location = (TextView) hud_midevent.findViewById(R.id.event_location);
  		
  		// The tee time is hidden because only the date range applies once play has begun.
  		event_time.setVisibility(View.GONE);
  		
  		event_date.setTypeface(Configuration.getProximaNovaBoldFont());
  		ThemeHelper.setPrimaryTextColor(event_date);
  		ThemeHelper.setSecondaryTextColor(event_network);
  		ThemeHelper.setSecondaryTextColor(event_location);
  		ThemeHelper.setPrimaryTextColor(bottom_box_text);

  		StringBuilder location = new StringBuilder();
		
		if (event.getClubCount() > 0) {
  			String cname = event.getClub(0).getPropertyValue("club");
  			location.append(cname).append(" - ");
  		}
  		location.append(event.getSiteLocationDesc());
		event_location.setText(location);
  		
  		String tv_network = event.getTVChannel();
  		if (tv_network.length() > 0) {
  			if (tv_network.equals("CBS")) {
  				ImageView iv = (ImageView) hud_midevent.findViewById(R.id.event_cbs_logo);
  				iv.setImageResource(R.drawable.cbs_logo);
  				iv.setVisibility(View.VISIBLE);
  				event_network.setVisibility(View.GONE);
  			} else {
  				event_network.setText(tv_network);
  			}
  		} else {
  			event_network.setVisibility(View.GONE);
  		}
  		String startdate = Utils.formatDateShort(mActivity, event.getStartDate(), true);
  		startdate += " - " + Utils.formatDateShort(mActivity, event.getEndDate(), true);
  		event_date.setText(startdate.toUpperCase());
  		
  		// Status 3 gives "FINAL", plus "/PLAYOFF" when the leader's playoff property is "true".
  		// Other codes give "ROUND n" and a suffix. For example, round "2" with status 7 and no
  		// break gives "ROUND 2 - IN PROGRESS  DELAYED", and status 10 gives "ROUND 2 - SUSPENDED".
  		int eventstatus = event.getEventStatus();
  		StringBuilder round_text = new StringBuilder();
  		if (eventstatus == 3) {
  			round_text.append("FINAL");
			Player top_golfer = (Player)event.getParticipantByPosition(0);
			if (top_golfer != null && top_golfer.getPropertyValue("playoff").equals("true")) {
				round_text.append("/PLAYOFF");
			}
  			bottom_box_text.setTextColor(mEventController.cFinalStatus);
  		} else {
  			round_text.append("ROUND ").append(event.getPropertyValue("round"));
  			if (eventstatus == 10) {
  				bottom_box_text.setTextColor(SportcasterApp.getAppContext().getResources().getColor(R.color.text_live));
  				round_text.append(" - SUSPENDED");
  			} else {
  				bottom_box_text.setTextColor(mEventController.cLiveStatus);
  				if (event.getPropertyValue("break").equals("true")) {
  					round_text.append(" - COMPLETE");
  				} else {
  					round_text.append(" - IN PROGRESS");
  				}
  				if (eventstatus == 7) {
  					round_text.append("  DELAYED");
  				}
  			}
  		}
  		bottom_box_text.setText(round_text);
  	}
  	
  	/**
  	 * Shows the round status and the top three score groups. Participants are read in position
  	 * order and must be Players. Consecutive players with the same total score share one group,
  	 * and that group takes the rank of its first member.
  	 */
  	protected void updateHudMideventStroke(SportsEvent event, Team ateam, Team hteam, View hud_midevent) {
  		
  		TextView golfer_1 = (TextView) hud_midevent.findViewById(R.id.golfer_1);
  		TextView golfer_2 = (TextView) hud_midevent.findViewById(R.id.golfer_2);
  		TextView golfer_3 = (TextView) hud_midevent.findViewById(R.id.golfer_3);
  		TextView event_network = (TextView) hud_midevent.findViewById(R.id.event_network);
  		TextView bottom_box_text = (TextView) hud_midevent.findViewById(R.id.bottom_box_text);

  		golfer_1.setTypeface(Configuration.getProximaNovaBoldFont());
  		ThemeHelper.setPrimaryTextColor(golfer_1);
  		golfer_2.setTypeface(Configuration.getProximaNovaBoldFont());
  		ThemeHelper.setPrimaryTextColor(golfer_2);
  		golfer_3.setTypeface(Configuration.getProximaNovaBoldFont());
  		ThemeHelper.setPrimaryTextColor(golfer_3);
  		ThemeHelper.setSecondaryTextColor(event_network);

  		// Same round text as the non-stroke variant, without the FINAL case.
  		int eventstatus = event.getEventStatus();
  		StringBuilder round_text = new StringBuilder();
  		round_text.append("ROUND ").append(event.getPropertyValue("round"));

  		if (eventstatus == 10) {
			bottom_box_text.setTextColor(SportcasterApp.getAppContext().getResources().getColor(R.color.text_live));
			round_text.append(" - SUSPENDED");
		} else {
			bottom_box_text.setTextColor(mEventController.cLiveStatus);
			if (event.getPropertyValue("break").equals("true")) {
				round_text.append(" - COMPLETE");
			} else {
				round_text.append(" - IN PROGRESS");
			}
			if (eventstatus == 7) {
				round_text.append("  DELAYED");
			}
  		}
  		bottom_box_text.setText(round_text);
  		
  		// For example, totals -10, -8, -8, -7, -5 give the groups {-10: A}, {-8: B, C} and {-7:
  		// D}. The loop then stops at -5 because three groups exist.
  		ArrayList<GolferRank> golfers = new ArrayList<GolferRank>();
  		GolferRank g = null;
  		
  		int count = event.getParticipantCount();
  		// Starting from "" means the first participant opens a group. If the first participants
  		// have an empty total, they match "", no group exists yet and their names are skipped.
  		String cur_score = "";
  		for (int i = 0; i < count; i++) {
  			Player p = (Player)event.getParticipantByPosition(i);
  			String score = p.getPropertyValue("total-score");
  			if (!score.equals(cur_score)) {
  				// The check runs only when a new group would start. Ties to the third group are
  				// still added to it, and the loop stops at the first player who would make a
  				// fourth.
  				if (golfers.size() == 3) {
  					break;
  				}
  				g = new GolferRank();
  				SportsRank r = p.getRank(null);
  				if (r != null) {
  					g.rank = r.getPropertyValue("value");
  				}
  				g.score = score;
  				cur_score = score;
  				golfers.add(g);
  			}
  			if (g != null) {
  				g.golfers.add(p.getFullName());
  			}
  		}
  		
		// Each group goes into the first empty golfer view. The three views start empty on
		// inflation, so groups fill rows 1, 2 and 3 in order, and the row index sets how many
		// names getDesc shows.
		for (GolferRank r : golfers) {
			if (golfer_1.getText().length() == 0) {
  				golfer_1.setText(r.getDesc(0));
  			} else if (golfer_2.getText().length() == 0) {
  				golfer_2.setText(r.getDesc(1));
  			} else {
  				golfer_3.setText(r.getDesc(2));
  			}
		}
	}
  	
	/**
	 * Stroke and stableford events get the final leaderboard. Other scoring reuses the text
	 * variant, which prints FINAL and the playoff marker from the status code.
	 */
	protected void updateHudPostevent(SportsEvent event, Team ateam, Team hteam, View hud_postevent) {
  		
  		String scoring_system = event.getPropertyValue("scoring-system").toLowerCase();
  		if (scoring_system.equals("stroke") || scoring_system.equals("stableford")) {
  			updateHudPosteventStroke(event, ateam, hteam, hud_postevent);
  		} else {
  			updateHudMideventOther(event, ateam, hteam, hud_postevent);
		}
	}
  	
  	/**
  	 * Same top-three grouping as during play, but a group also ends when a known rank changes. The
  	 * network view is reused to show the event's date range.
  	 */
  	protected void updateHudPosteventStroke(SportsEvent event, Team ateam, Team hteam, View hud_postevent) {
  		
  		TextView golfer_1 = (TextView) hud_postevent.findViewById(R.id.golfer_1);
  		TextView golfer_2 = (TextView) hud_postevent.findViewById(R.id.golfer_2);
  		TextView golfer_3 = (TextView) hud_postevent.findViewById(R.id.golfer_3);
  		TextView event_network = (TextView) hud_postevent.findViewById(R.id.event_network);
  		TextView bottom_box_text = (TextView) hud_postevent.findViewById(R.id.bottom_box_text);

  		golfer_1.setTypeface(Configuration.getProximaNovaBoldFont());
  		ThemeHelper.setSecondaryTextColor(golfer_1);
  		golfer_2.setTypeface(Configuration.getProximaNovaBoldFont());
  		ThemeHelper.setPrimaryTextColor(golfer_2);
  		golfer_3.setTypeface(Configuration.getProximaNovaBoldFont());
  		ThemeHelper.setPrimaryTextColor(golfer_3);
  		ThemeHelper.setSecondaryTextColor(event_network);

  		// Set when the leader's playoff property is "true". The first group is then closed after
  		// its first member.
  		boolean ended_in_playoff = false;
  		StringBuilder round_text = new StringBuilder();
		round_text.append("FINAL");
		Player top_golfer = (Player)event.getParticipantByPosition(0);
		if (top_golfer != null && top_golfer.getPropertyValue("playoff").equals("true")) {
			round_text.append("/PLAYOFF");
			ended_in_playoff = true;
		}
		bottom_box_text.setTextColor(mEventController.cFinalStatus);
		bottom_box_text.setText(round_text);
  		
  		ArrayList<GolferRank> golfers = new ArrayList<GolferRank>();
  		GolferRank g = null;
  		
  		int count = event.getParticipantCount();
  		String cur_score = "";
  		// -1 means no rank, which never triggers a split by itself. In that case only a score
  		// change starts a new group.
  		int cur_rank = -1;
  		for (int i = 0; i < count; i++) {
  			Player p = (Player)event.getParticipantByPosition(i);
  			String score = p.getPropertyValue("total-score");
  			SportsRank r = p.getRank(null);
  			int rank = -1;
  			if (r != null) {
  				rank = r.getValue();
  			}
  			// For example, A and B are both at -12 with equal or missing ranks. Without a playoff
  			// they share one group. After a playoff, cur_score is reset to "" once the first group
  			// exists, so B's non-empty score differs and B starts group two.
  			if ((rank != -1 && rank != cur_rank) || !score.equals(cur_score)) {
  				if (golfers.size() == 3) {
  					break;
  				}
  				g = new GolferRank();
  				if (r != null) {
  					g.rank = r.getPropertyValue("value");
  				}
  				g.score = score;
  				cur_score = score;
  				cur_rank = rank;
  				golfers.add(g);
  				
  				// after a playoff the winner is kept in a group of their own
  				if (ended_in_playoff) {
  					if (1 == golfers.size()) {
  						cur_score = "";
  					}
  				}
  			}
  			if (g != null) {
  				g.golfers.add(p.getFullName());
  			}
  		}
  		
		for (GolferRank r : golfers) {
			if (golfer_1.getText().length() == 0) {
  				golfer_1.setText(r.getDesc(0));
  			} else if (golfer_2.getText().length() == 0) {
  				golfer_2.setText(r.getDesc(1));
  			} else {
  				golfer_3.setText(r.getDesc(2));
  			}
		}
  		
		// Same month: the start date in short form, " - " and the end day number. For example, a
		// start shown as "Apr 11" and an end on the 14th give "APR 11 - 14". Different months give
		// both dates in full. The day number uses the default time zone.
		long lstartdate = event.getStartDate();
		long lenddate = event.getEndDate();

  		StringBuilder sdate = new StringBuilder();
  		if (Utils.isSameMonth(lstartdate, lenddate)) {
  			sdate.append(Utils.formatDateShort(mActivity, lstartdate, false));
  			sdate.append(" - ");
  			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(lenddate);
  			sdate.append(cal.get(Calendar.DAY_OF_MONTH));
  		} else {
  			sdate.append(Utils.formatDateShort(mActivity, lstartdate, false));
  			sdate.append(" - ");
  			sdate.append(Utils.formatDateShort(mActivity, lenddate, false));
  		}
  		event_network.setText(sdate.toString().toUpperCase());
  	}

  	/**
  	 * Restyles only the shared parts of the status strip. Each golfer view is checked for null
  	 * because the pre-event layout lacks them.
  	 */
  	private void updateHudCommon(View view) {
		
		if (null != view) {
			ThemeHelper.setTopStrokeBackgroundColor(view.findViewById(R.id.top_stroke));
			ThemeHelper.setBottomStrokeBackgroundColor(view.findViewById(R.id.bottom_stroke));
			
	    	ThemeHelper.setCardBackgroundColor(view);
	    	
	    	TextView golfer_1 = (TextView) view.findViewById(R.id.golfer_1);
			TextView golfer_2 = (TextView) view.findViewById(R.id.golfer_2);
			TextView golfer_3 = (TextView) view.findViewById(R.id.golfer_3);
			TextView event_network = (TextView) view.findViewById(R.id.event_network);

			if (null != golfer_1) {
		  		golfer_1.setTypeface(Configuration.getProximaNovaBoldFont());
		  		ThemeHelper.setPrimaryTextColor(golfer_1);
			}
			
			if (null != golfer_2) {
				golfer_2.setTypeface(Configuration.getProximaNovaBoldFont());
		  		ThemeHelper.setPrimaryTextColor(golfer_2);
			}
			
			if (null != golfer_3) {
				golfer_3.setTypeface(Configuration.getProximaNovaBoldFont());
		  		ThemeHelper.setPrimaryTextColor(golfer_3);
			}
			
			if (null != event_network) {
				ThemeHelper.setSecondaryTextColor(event_network);
			}
		}
	}

	/**
	 * Returns the pre-event layout for a null event, for any scoring system other than stroke or
	 * stableford, and for pre-event stroke play. Only stroke or stableford events past the
	 * pre-event stage get the post-event layout.
	 */
	private int getHudLayoutId(SportsEvent event) {
		
		int nLayoutId = R.layout.hud_pga_preevent;
		
		if (null != event) {
			String scoring_system = event.getPropertyValue("scoring-system").toLowerCase();
  			if (scoring_system.equals("stroke") || scoring_system.equals("stableford")) {
  				if (true == event.isPreEvent()) {
  					nLayoutId = R.layout.hud_pga_preevent;
  				} else {
  					nLayoutId = R.layout.hud_pga_postevent;
  				}
  			}	
		}
		
		return nLayoutId;
	}
	
	/**
	 * Replaces the status strip inside the given page. The container is emptied first so repeated
	 * calls do not stack strips, and hud_view is pointed at the new strip so theme changes restyle
	 * it.
	 */
	private void updateHUD(View v) {
		try {
			FrameLayout hud_container = (FrameLayout) v.findViewById(R.id.hud_container);
			if (hud_container != null) {
				hud_container.removeAllViews();
		  		
		  		// The layout must match the update method chosen below. getHudLayoutId and the
		  		// state checks use the same event.
		  		hud_view = LayoutInflater.from(mActivity).inflate(getHudLayoutId(mEventController.mEvent), null);
		  		updateHudCommon(hud_view);
		  		
		  		// Fixed height in the units Utils.getDIP returns, with full width.
		  		int hud_height = Utils.getDIP(124);
		  		
		  		// Live events go to the mid-event update and ended events to the post-event
		  		// update. A null event leaves the strip styled but empty.
		  		if (mEventController.mEvent != null) {
					if (mEventController.mEvent.isPreEvent()) {
						updateHudPreevent(mEventController.mEvent, null, null, hud_view);
					} else if (mEventController.mEvent.isLive()) {
						updateHudMidevent(mEventController.mEvent, null, null, hud_view);
					} else {
						updateHudPostevent(mEventController.mEvent, null, null, hud_view);
					}
		  		}
		  		
		  		hud_container.addView(hud_view, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hud_height));
			} 
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
  	}
	
	/**
	 * Builds the results list page once, inflated against the container without attaching, so it
	 * gets the container's layout params. The list rows are rebuilt on every call, and live video
	 * setup runs after the page is attached.
	 */
	public Object instantiateGameInfoItem(ViewGroup container, int position) {
		
		String title = getTitle(position);
		if (position >= 0 && position < mTabs.size()) {			
			try {
				if (null == gameinfo_view) {
					gameinfo_view = LayoutInflater.from(mActivity).inflate(R.layout.gameinfo_container, container, false);
					
					mResultsListView = (ListView) gameinfo_view.findViewById(R.id.tournament_listview);
					onThemeChanged();
				}
				
				// Rebuilds the rows each time, so reattaching the page via updateAdapters
				// refreshes the leaderboard.
				updateEventActions();
				
				gameinfo_view.setTag(title);
				container.addView(gameinfo_view);
				
				mEventController.configureLiveVideos(mActivity);
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
    	}
		
    	return title;
	}
	
	/**
	 * Builds the list rows: an event header (left out when Constants.isMastersEvent reports the
	 * event id), a summary, then a "GOLFER" header and every participant for stroke or stableford
	 * events. mEvent must be non-null because the scoring-system read below does not check it. The
	 * controller must be a GolfEventController.
	 */
	private void updateEventActions() {
		
		ArrayList<Object> array = new ArrayList<Object>();
		if (mEventController.mEvent != null && !Constants.isMastersEvent(mEventController.mEvent.getID())) {
			array.add(new GameInfoHeader(mEventController.mEvent));
		}
		array.add(new GameInfoSummary((GolfEventController)mEventController));
		
		String scoring_system = mEventController.mEvent.getPropertyValue("scoring-system").toLowerCase();
		if (scoring_system.equals("stroke") || scoring_system.equals("stableford")) {
			int count = mEventController.mEvent.getParticipantCount();
			if (count > 0) {
				EventActionsHeader header = new EventActionsHeader();
				header.leagueint = mEventController.mLeagueInt;
				header.label = "GOLFER";
				array.add(header);
				
				for (int i = 0; i < count; i++) {
					array.add(mEventController.mEvent.getParticipantByPosition(i));
				}
			}
		}
		
		// A new adapter is made only when none exists or the old one has fewer rows. For example,
		// 50 rows then 52 makes a new adapter, but 50 then 48 keeps the old one.
		ListAdapter adapter = null;
		if (mResultsListView != null) {
			adapter = mResultsListView.getAdapter();
		}
		if (adapter == null || adapter.getCount() < array.size()) {
			// Status 3 takes the final layout. Status 2 takes the final layout when the break
			// property is "true" and the live layout otherwise. Status 10 with a break takes the
			// live layout, and every other case takes the final layout.
			if (mEventController.mEvent.getEventStatus() == 3) {
				adapter = new GolfPostEventResultsAdapter();
			} else if (mEventController.mEvent.getEventStatus() == 2) {
				if (mEventController.mEvent.getPropertyValue("break").equals("true")) {
					adapter = new GolfPostEventResultsAdapter();
				} else {
					adapter = new GolfMidEventResultsAdapter();
				}
			} else if (mEventController.mEvent.getEventStatus() == 10 && mEventController.mEvent.getPropertyValue("break").equals("true")) {
				adapter = new GolfMidEventResultsAdapter();
			} else {
				adapter = new GolfPostEventResultsAdapter();
			}
			
			mResultsListView.setAdapter(adapter);
		}
		
		// The final adapter extends the live one, so this test matches both and every list gets
		// the new rows. The final adapter's refresh also recomputes its round column widths.
		if (adapter instanceof GolfMidEventResultsAdapter) {
			((GolfMidEventResultsAdapter)adapter).refresh(array);
		}
	}
	
	/**
	 * The featured marker is tappable only when the player is featured and has a featured URL.
	 * Otherwise it is INVISIBLE when any golfer in the event is featured, so the name columns stay
	 * aligned across rows, and GONE when none is.
	 */
	private void handleFeaturedGolfer(View v, PgaPlayer player) {
		
		View featured_golfer = v.findViewById(R.id.featured_golfer);
		if ("true".equals(player.getPropertyValue("featured")) &&
			player.getPropertyValue("featuredurl").length() > 0) {
			
			featured_golfer.setVisibility(View.VISIBLE);
			featured_golfer.setOnClickListener(mOnClickFeaturedGolfer);
		} else {
			if (mEventController.mEvent != null && "true".equals(mEventController.mEvent.getPropertyValue(PROPERTY_HAS_FEATURED_GOLFERS))) {
				featured_golfer.setVisibility(View.INVISIBLE);
			} else {
				featured_golfer.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Unlike the other pages, this one is inflated and given a new adapter on every call, so each
	 * call starts a new video load. For that reason updateAdapter skips it.
	 */
	public Object instantiateVideoItem(ViewGroup container, int position) {

		Context context = container.getContext();
		final SwipeRefreshLayout page = (SwipeRefreshLayout) LayoutInflater.from(context).inflate(R.layout.refreshable_support_recyclerview, container, false);
		page.setColorSchemeResources(R.color.cbs_blue);
		page.setBackgroundColor(ThemeHelper.getColor(0));

		RecyclerView recyclerView = (RecyclerView) page.findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		final GameDetailsVideosRecyclerAdapter adapter = new GameDetailsVideosRecyclerAdapter(null, 29, mEventController.omnitureData, null, recyclerView);
		// The spinner is stopped right after the request is queued, without waiting for the
		// results.
		page.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {

				refreshVideos(adapter);
				page.setRefreshing(false);
			}
		});
		recyclerView.setAdapter(adapter);
		
		// Load the videos
		refreshVideos(adapter);

		String title = getTitle(position);
		page.setTag(title);
		container.addView(page);
    	return title;
	}

	/**
	 * Takes the event's video list URL and fills both placeholders by connection type. For
	 * example, "list/[NETWORK]/[TYPE]" becomes "list/WIFI/WIFI" on Wi-Fi and "list/3G/3G"
	 * otherwise. The request is queued on the shared runnable manager with the adapter that
	 * receives the results.
	 */
	private void refreshVideos(GameDetailsVideosRecyclerAdapter adapter) {
		
		String url = mEventController.mEvent.getPropertyValue("vod-and");
		if (Configuration.isWifiConnected()) {
			url = url.replace("[NETWORK]", "WIFI").replace("[TYPE]", "WIFI");
		} else {
			url = url.replace("[NETWORK]", "3G").replace("[TYPE]", "3G");
		}
		
		RunnableManager.getInstance().pushRequest(new CbsVideosRequest(adapter, url));
	}

	/**
	 * Builds the playoff text page once. When the event has no playoff text, the view keeps
	 * whatever text it last had.
	 */
	public Object instantiatePlayoffsItem(ViewGroup container, int position) {
		
  		final String title = getTitle(position);
    	if (position >= 0 && position < mTabs.size()) {			
    		
    		try {
    			if (null == playoffs_view) {
    				playoffs_view = LayoutInflater.from(mActivity).inflate(R.layout.playoffs_include, null);
    				playoffs_scrollview = (TvScrollView)playoffs_view.findViewById(R.id.playoffs_scrollview);
    				onThemeChanged();
    			}
    			
    			if (mEventController.mEvent.hasPlayoffText()) {
    				TextView playoffs_text = (TextView) playoffs_view.findViewById(R.id.playoffs_text);
    				playoffs_text.setText(Utils.ParseHTML(mEventController.mEvent.getPlayoffText()));
    			}
    			
				playoffs_view.setTag(title);
				container.addView(playoffs_view);
				
    		} catch (Exception e) {
    			Diagnostics.e(TAG, e);
    		}
    	}
    	
    	return title;
	}
	
	/**
	 * Slot layout: 0 is the article scroll offset; 1 and 2 are the tweet list's first visible row
	 * and that row's top minus list padding; 3 is the playoff scroll offset; 4 and 5 are the same
	 * pair for the results list. Pages not yet built leave 0.
	 */
	public int[] getScrollPositions() {
		int[] temp = new int[6];
		
		if (preview_scrollview != null) {
			temp[0] = preview_scrollview.getScrollPosition();
		}
		
        if (mTweetListView != null) {
            temp[1] = mTweetListView.getFirstVisiblePosition();
            View v = mTweetListView.getChildAt(0);
            // For example, a first child with top -40 in a list with top padding 8 gives -48,
            // which setSelectionFromTop takes back as the same offset.
            temp[2] = (v == null) ? 0 : (v.getTop() - mTweetListView
                    .getPaddingTop());
        }
        
        if (playoffs_scrollview != null) {
			temp[3] = playoffs_scrollview.getScrollPosition();
		}
        
        if (mResultsListView != null) {
            temp[4] = mResultsListView.getFirstVisiblePosition();
            View v = mResultsListView.getChildAt(0);
            temp[5] = (v == null) ? 0 : (v.getTop() - mResultsListView
                    .getPaddingTop());
        }
		
		return temp;
	}

	/**
	 * Arrays that are null or not exactly six long are ignored. Zero entries are skipped, so a
	 * page at the top is not scrolled again.
	 */
	public void setScrollPositions(int[] temp) {
		if (temp != null && temp.length == 6) {
			if (preview_scrollview != null && temp[0] != 0) {
				preview_scrollview.setScrollPosition(temp[0]);
			}
			
			if (mTweetListView != null && (temp[1] > 0 || temp[2] != 0)) {		        
				mTweetListView.setSelectionFromTop(temp[1], temp[2]);
			}
			
			if (playoffs_scrollview != null && temp[3] != 0) {
				playoffs_scrollview.setScrollPosition(temp[3]);
			}
			
			if (mResultsListView != null && (temp[4] > 0 || temp[5] != 0)) {
				mResultsListView.setSelectionFromTop(temp[4], temp[5]);
			}
		}
	}
	
    /**
     * Tries to open an external app by its package name. If that launch throws, a themed dialog
     * offers to open the app store page for the same package, or to close.
     */
    private View.OnClickListener mOnClickFeaturedGolfer = new View.OnClickListener() {
    	
    	@Override
    	public void onClick(View v) {
    		
    		try {
    			try {
    				Intent intent = v.getContext().getPackageManager().getLaunchIntentForPackage("com.pgatourlive.pga");
    				v.getContext().startActivity(intent);
    			} catch (Exception e) {
    				Diagnostics.w(TAG, e);
    				
    				View message_view = LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_message_md, null);
    				final Dialog winDialog = new Dialog(v.getContext(), R.style.MyDialogTheme);
    				
    				ThemeHelper.setCardBackgroundColor(message_view.findViewById(R.id.root_view));
    				
    				StringBuilder sb = new StringBuilder();
    				sb.append("You must download and subscribe to the PGA Tour Live app to watch live video");

    				TextView title = (TextView) message_view.findViewById(R.id.title);
    				ThemeHelper.setPrimaryTextColor(title);
    				title.setText("Watch Live");
    				title.setVisibility(View.VISIBLE);

    				TextView message = (TextView) message_view.findViewById(R.id.text);
    				ThemeHelper.setPrimaryTextColor(message);
    				message.setText(sb.toString());
    				
    				TextView ok = (TextView) message_view.findViewById(R.id.ok);
    				ThemeHelper.setAccentTextColor(ok);
    				ok.setText("CONTINUE");
    				ok.setOnClickListener(new View.OnClickListener() {
    					
    					@Override
    					public void onClick(View v) {
    						// The dialog is dismissed before the store opens, so it is not left
    						// behind on return.
    						winDialog.dismiss();
    						
    						Utils.openStoreForApp(v.getContext(), "com.pgatourlive.pga");
    					}
    				});
    				
    				TextView cancel = (TextView) message_view.findViewById(R.id.cancel);
    				ThemeHelper.setAccentTextColor(cancel);
    				cancel.setText("NO THANKS");
    				cancel.setOnClickListener(new View.OnClickListener() {
    					
    					@Override
    					public void onClick(View v) {
    						winDialog.dismiss();
    					}
    				});
    				
    				winDialog.setContentView(message_view);
    				winDialog.show();
    			}
    		} catch (Exception e) {
    			Diagnostics.e(TAG, e);
    		}
    	}
    };
	
    /**
     * Public so the tweet adapter can report to this pager. OnStopLoading reads the list's parent
     * as the SwipeRefreshLayout built in instantiateTweetsItem.
     */
    public TimelineCursorAdapter.OnTweetLoadedListener tweet_load_listener = new TimelineCursorAdapter.OnTweetLoadedListener() {
		
		@Override
		public void OnTweetLoaded(int count) {
			setNotificationTweetCountText(count);
		}

		@Override
		public void OnStartLoading() {
			
			mEventController.showUpdateProgress(true);
		}

		@Override
		public void OnStopLoading() {
			
			if (mTweetListView != null) {
				((SwipeRefreshLayout) mTweetListView.getParent()).setRefreshing(false);
			}
			mEventController.showUpdateProgress(false);
		}
	};
	
	/**
	 * Rows are tagged with their PgaPlayer in getView, so a tap on any other tagged view is
	 * ignored. The event is stored in a static field and the player goes into a nested Bundle, so
	 * the scorecard screen can read both.
	 */
	private View.OnClickListener mOnClickPlayer = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			Object tag = v.getTag();
			if (tag instanceof PgaPlayer) {
				PgaPlayer player = (PgaPlayer) tag;
				
				SportsEvent.setStaticEvent(mEventController.mEvent);
				Intent intent = new Intent(v.getContext(), ScorecardActivity.class);
				intent.putExtra("player_id", player.getID());
				intent.putExtra("league", mEventController.mLeague);
				
				Bundle pc_bundle = new Bundle();
				pc_bundle.putParcelable("player", player);
				intent.putExtra("player", pc_bundle);
				
				mEventController.startActivity(intent);
			}
		}
	};
	
	/**
	 * Handles link taps in the article WebView by scheme. true stops the WebView from loading the
	 * URL itself. If an exception occurs, false is returned, so the WebView loads it.
	 */
	class MyWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			try {
				if (Diagnostics.getInstance().isEnabled(4)) {
					Diagnostics.d(TAG, "shouldOverrideUrlLoading, url=" + url);
				}
				if (url.startsWith("team://")) {
					int pos = url.indexOf("idref=");
					String id = url.substring(pos+6);
					String league = mEventController.mLeague;
					Team team = Preferences.getTeamFromCbsid(mActivity, id);
					if (team == null) {
						ArrayList<Integer> leagues = new ArrayList<Integer>();
						if (league.length() > 0) {
							leagues.add(Constants.leagueFromCode(league));
						}
						leagues.add(0);
	            		leagues.add(1);
	            		leagues.add(2);
	            		leagues.add(3);
	            		leagues.add(4);
	            		leagues.add(5);
	            		leagues.add(29);
	            		for (Integer i : leagues) {
	            			team = TeamHelper.getTeamFromCbsid(mActivity, id, i);
	            			if (team != null) {
	            				break;
	            			}
	            		}
					}
					// A match replaces the id and league with the team's own. The pair is saved as
					// a recent item "id-league" before the team screen opens. An empty league code
					// opens nothing.
					if (team != null) {
						id = team.getID();
						league = Constants.leagueDescFromId(team.getSportCode());
					}
					if (league != null && league.length() > 0) {
					    String current_item = id + "-" + league;
					    Preferences.addScheduleRecentItem(mActivity, current_item);
					    mEventController.startActivity(new Intent(mActivity, TeamActivity.class));
					}
				} else if (url.startsWith("player://")) {
					// player links are swallowed
				} else if (url.startsWith("contentitem://") || url.startsWith("cydevia://")) {
					// The two content schemes open the channel details screen with the raw URL and
					// the controller's league code.
					Intent intent = new Intent(mActivity, ChannelDetails.class);
					String code = Constants.leagueDescFromId(mEventController.mLeagueInt);
					intent.putExtra("league", code);
					intent.putExtra("url", url);
					mEventController.startActivity(intent);
				} else if (url.startsWith("http://") || url.startsWith("https://")) {
					Intent intent = new Intent(mActivity, WebViewActivity.class);
					intent.putExtra("url", url);
					// Use the controller's league code
					String code = Constants.leagueDescFromId(mEventController.mLeagueInt);
					intent.putExtra("league", code);
					mEventController.startActivity(intent);
				} else {
					// Any other scheme is handed to the system only if some activity can handle
					// it. Otherwise the tap does nothing, but it still counts as handled.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
				    	mEventController.startActivity(intent);
				    }
				}
				return true;
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
			return false;
		}
	}
	
	/**
	 * Answers page dialogs without showing UI: alerts are confirmed, and confirm and prompt
	 * dialogs are cancelled, so page scripts never block on them.
	 */
	class MyWebChromeClient extends WebChromeClient {
		
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			
			//signal that we handled the event
			result.confirm();
			return true;
		}
		
		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			
			//signal that we handled the event
			result.cancel();
			return true;
		}
		
		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) { 
			
			//signal that we handled the event
			result.cancel();
			return true;
		} 
		
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			
			if (Diagnostics.getInstance().isEnabled(4)) {
				Diagnostics.d(TAG, "onExceededDatabaseQuota");
			}
			
			// Requests under 1024*1024*10 = 10,485,760 bytes get the page's own estimate as the
			// new quota. Larger requests get no quota update, only a warning log.
			if (estimatedSize < 1024*1024*10) {
				if (Diagnostics.getInstance().isEnabled(4)) {
					Diagnostics.d(TAG, "MyWebChromeClient - update quota to estimatedSize=" + estimatedSize);
				}
				quotaUpdater.updateQuota(estimatedSize);
			} else {
				Diagnostics.w(TAG, "MyWebChromeClient - quota exceeded");
			}
		}
		
		/**
		 * Asks the user before sharing location. OK grants, while Cancel, dismissing the dialog or
		 * an error while showing it denies. The false third argument means the answer is not
		 * remembered.
		 */
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin,
                final GeolocationPermissions.Callback callback) {

			try {
				new AlertDialog.Builder(mActivity)
					.setMessage(origin + " would like to use your current location.")
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, true, false);
						}
					})
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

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
	}
	
	/**
	 * Loads the article thumbnail and sizes its container to 16:9 of the screen width less side
	 * margins. It reads preview_view, so it belongs to the article page only.
	 */
	class ImageCallback extends ImageLoader.AbsLoadImageCallback {
		
		String url;
		public ImageCallback(String url, View v) {
			super(null, v);
			this.url = url;
		}
		@Override
		public String getUrl() {
			return url;
		}
		@Override
		public void stub() {
		}
		@Override
		protected void onReady(Bitmap bm) {
			// Portrait margins are 0, getDIP(36) on large layouts or getDIP(45) on extra-large.
			// For example, width 1200 with a margin of 72 gives a height of (1200 - 144) * 9 / 16
			// = 594.
			int mMargin = 0;
			try {	
				if (Configuration.isXLargeLayout()) {
					mMargin = Utils.getDIP(45);
				} else if (Configuration.isLargeLayout()) {
					mMargin = Utils.getDIP(36);
				}
				if (Configuration.isLandscape()) {
					// In landscape the margin centres a square area of screen height. For example,
					// 1920x1080 with a margin of 90 gives (1920 - 1080 - 180) / 2 = 330 and a
					// height of (1920 - 660) * 9 / 16 = 708, cut down by integer division. Smaller
					// layouts then take off getDIP(20) or getDIP(40) more.
					mMargin = (Configuration.getScreenWidth() - Configuration.getScreenHeight() - mMargin * 2) / 2;
					if (!Configuration.isXLargeLayout()) {
						if (Configuration.isLargeLayout()) {
							mMargin -= Utils.getDIP(20);
						} else {
							mMargin -= Utils.getDIP(40);
						}
					}
				}
				ImageView iv = (ImageView)view;
				View image_container = preview_view.findViewById(R.id.image_container);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)image_container.getLayoutParams();
				params.height = (Configuration.getScreenWidth() - (mMargin * 2)) * 9/16;
				iv.setImageBitmap(bm);	
			} catch (OutOfMemoryError e) {
	    		e.printStackTrace();
	    		Utils.tryMemoryRecovery();
	    	} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * One group of tied players for the status strip: the rank text of its first member, the
	 * shared total score and the members' full names in order.
	 */
	class GolferRank {
		String rank;
		String score;
		ArrayList<String> golfers = new ArrayList<String>();
		
		/**
		 * Produces "rank. names, N more (score)". Row 0 shows one name at controller widths up to
		 * 1000 and three above that. Other rows show 4 names above 1000, 3 above 700 and 2
		 * otherwise. For example, row 1 at width 800 with five names A to E and score -8 at rank 2
		 * gives "2. A, B, C, 2 more (-8)".
		 */
		public String getDesc(int col) {
			
			int remaining = golfers.size();
			int count = 0;
			StringBuilder sb = new StringBuilder();
			sb.append(rank).append(". ");
			for (String g : golfers) {
				// remaining drops below the list size only after the first name, so commas go
				// between names and never before the first one.
				if (remaining < golfers.size()) {
					sb.append(", ");
				}
				sb.append(g);
				remaining--;
				count++;
				if (col == 0) {
					if (mEventController.mScreenWidth <= 1000 || count >= 3) {
						break;
					}
				} else {
					if (mEventController.mScreenWidth > 1000) {
						if (count >= 4) {
							break;
						}
					} else if (mEventController.mScreenWidth > 700) {
						if (count >= 3) {
							break;
						}
					} else {
						if (count >= 2) {
							break;
						}
					}
				}
			}
			if (remaining > 0) {
				sb.append(", ").append(remaining).append(" more");
			}
			sb.append(" (").append(score).append(")");
			
			return sb.toString();
		}
	}

	/**
	 * Binds the results list during play. Players get name, total, hole and score columns, the
	 * header row gets matching widths, and summary and event header rows draw themselves. Any
	 * SportsObject item is cast to PgaPlayer, so the list must only hold players as sports
	 * objects.
	 */
	class GolfMidEventResultsAdapter extends EventActionsAdapter {

		@Override
		public String TAG() {
			return "GolfMidEventResultsAdapter";
		}
		
		@Override
		protected EventController getController() {
			return mEventController;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			Object o = getItem(position);
			if (o instanceof SportsObject) { 
				
				PgaPlayer player = (PgaPlayer) o;
				
				// A recycled view is reused only when its root id is the player row id. Header and
				// summary views are never rebound as player rows.
				if (convertView == null || convertView.getId() != R.id.golf_midevent_result_item) {
					convertView = LayoutInflater.from(mActivity).inflate(R.layout.golf_midevent_result_item, parent, false);
					convertView.setOnClickListener(mOnClickPlayer);
				} 
				
				TextView tv = (TextView) convertView.findViewById(R.id.text);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				ThemeHelper.setPrimaryTextColor(tv);
				
				handleFeaturedGolfer(convertView, player);
				
		    	convertView.setTag(o);
		    	
		    	ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
		    	ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
		    	// Background and text colour are reset on every bind before the favourite check,
		    	// so a recycled row loses a previous favourite's highlight.
		    	ThemeHelper.setSelectorBackground(convertView);
		    	// A player is a favourite when "id-pga" is a saved schedule favourite. Favourite
		    	// rows get the highlight background and a fixed text colour for the current theme.
		    	if (ThemeHelper.isDarkTheme()) {
		    		String itemid = player.getID() + "-pga";
					if (Preferences.isScheduleFavoriteItem(mActivity, itemid)) {
						convertView.setBackgroundResource(R.drawable.bg_schedules_item_favorite);	
						tv.setTextColor(Color.rgb(255, 255, 255));
					}
		    	} else {
		    		String itemid = player.getID() + "-pga";
					if (Preferences.isScheduleFavoriteItem(mActivity, itemid)) {
						convertView.setBackgroundResource(R.drawable.bg_schedules_item_favorite_light);	
						tv.setTextColor(Color.rgb(0, 0, 0));
					}
		    	}
		    	
				// Below a controller width of 600, the content gets a small right margin and the
				// name gets a left padding of getDIP(8).
				if (mEventController.mScreenWidth < 600) {
		    		((RelativeLayout.LayoutParams)convertView.findViewById(R.id.content_layout).getLayoutParams()).rightMargin = Utils.getDIP(8);
		    		tv.setPadding(Utils.getDIP(8), 0, 0, 0);
		    	} 
				
				SportsObject curRound = null;
				if (mEventController.mEvent != null) {
					// Only rounds 1 to 4 map to the player's rounds at index 0 to 3. Any other
					// value, including a non-number, leaves no current round, so no tee time can
					// be shown.
					int round = Utils.ParseInteger(mEventController.mEvent.getPropertyValue("round"));
			    	if (round > 0 && round <= 4) {
				    	curRound = player.getRound(round - 1);
			    	}
			    }
				
				// A known rank gives "2.  " before the name, and a missing one gives "  -    ",
				// which keeps the names roughly aligned.
				StringBuilder sb = new StringBuilder();
			    SportsRank r = player.getRank(null);
			    if (r != null && r.getPropertyValue("value").length() > 0) {
			    	sb.append(r.getPropertyValue("value")).append(".  ");
			    } else {
			    	sb.append("  -    ");
			    }

			    // Names are shortened when the smallest width is under 450 dp and the featured
			    // column takes space. For example, "John Smith" becomes "J. Smith". A one-letter
			    // first name is dropped, giving just the last name.
			    if (Configuration.getSwDp() < 450 && mEventController.mEvent != null &&    				
    					"true".equals(mEventController.mEvent.getPropertyValue(PROPERTY_HAS_FEATURED_GOLFERS))) {    				
    				String first = player.getFirstName();
    				if (first.length() > 1) {
    					sb.append(first.charAt(0)).append(". ");
    				}
    				sb.append(player.getLastName());
    			} else {
    				sb.append(player.getPropertyValue("full"));
    			}
            	tv.setText(sb.toString());
			    
			    tv = (TextView) convertView.findViewById(R.id.third);
			    tv.setTypeface(Configuration.getProximaNovaRegFont());
			    ThemeHelper.setPrimaryTextColor(tv);
			    
	    		tv.getLayoutParams().width = Utils.getDIP(60);
				// With no current score and a known round, the round's tee time is shown in a
				// smaller 13 dip font. For example, a player who has not started shows a time
				// instead of a score.
				String value = player.getPropertyValue("current-score");
				if (value.length() == 0 && curRound != null) {
					
	    			String st = curRound.getPropertyValue("tee-date-time");
	    			if (st.length() > 0) {
	    				long l = Utils.ParseTimestamp(st).getTime();
	    				value = Utils.formatTime(mActivity, l, false);
	    				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
	    			}
	    		}
	    		tv.setText(value);
			    
			    tv = (TextView) convertView.findViewById(R.id.second);
			    tv.setTypeface(Configuration.getProximaNovaRegFont());
			    ThemeHelper.setPrimaryTextColor(tv);
				
	    		if (mEventController.mScreenWidth < 600) {
	    			tv.getLayoutParams().width = Utils.getDIP(40);
	    		} else {
	    			tv.getLayoutParams().width = Utils.getDIP(55);
	    		}
				value = player.getPropertyValue("current-hole");
				// Hole "18" is shown as "F". For example, start hole "10" with current hole "4"
				// shows "*4". An empty hole value stays empty.
				if (value.equals("18")) {
					value = "F";
				} else {
					if (value.length() > 0 && curRound != null) {
						String starthole = curRound.getPropertyValue("start-hole");
						if (!starthole.equals("1")) {
							// mark rounds not started on the first hole
							value = "*" + value;
						}
					}
				}
		    	tv.setText(value);
		    	
		    	tv = (TextView) convertView.findViewById(R.id.first);
		    	tv.setTypeface(Configuration.getProximaNovaRegFont());
		    	ThemeHelper.setPrimaryTextColor(tv);
		    	
		    	if (mEventController.mScreenWidth < 600) {
	    			tv.getLayoutParams().width = Utils.getDIP(60);
	    		} else {
	    			tv.getLayoutParams().width = Utils.getDIP(65);
	    		}
		    	// Only players who made the cut show their total. Missed cut, withdrawn,
		    	// disqualified and DNF players show "CUT", "WD", "DQ" and "DNF".
		    	String tot = player.getPropertyValue("cut");
		    	if (tot.equals("made cut")) {
		    		tot = player.getPropertyValue("total-score");
		    		tv.setText(tot);
		    	} else if (tot.equals("missed cut")) {
		    		tv.setText("CUT");
		    	} else if (tot.equals("withdrawn")) {
		    		tv.setText("WD");
		    	} else if (tot.equals("disqualified")) {
		    		tv.setText("DQ");
		    	} else if (tot.contains("DNF")) {
		    		tv.setText("DNF");
		    	}
			} else if (o instanceof EventActionsHeader) {
				// The header view is bound through TableHeader on each call. Its featured spacer
				// follows the same visible or gone rule as the rows, so the columns line up.
				TableHeader header = new TableHeader(R.layout.golf_midevent_result_header);
				convertView = header.getView(convertView, parent);
				
				TextView tv = (TextView) convertView.findViewById(R.id.name);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				
				if (mEventController.mScreenWidth < 600) {
	    			((RelativeLayout.LayoutParams)convertView.findViewById(R.id.content_layout).getLayoutParams()).rightMargin = Utils.getDIP(8);
	    			tv.setPadding(Utils.getDIP(8), 0, 0, 0);
	    		} 
				
				tv.setText("GOLFER");
				
				tv = (TextView) convertView.findViewById(R.id.first);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.getLayoutParams().width = Utils.getDIP(60);
				
				tv = (TextView) convertView.findViewById(R.id.second);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				if (mEventController.mScreenWidth < 600) {
	    			tv.getLayoutParams().width = Utils.getDIP(40);
	    		} else {
	    			tv.getLayoutParams().width = Utils.getDIP(55);
	    		}

				tv = (TextView) convertView.findViewById(R.id.third);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				if (mEventController.mScreenWidth < 600) {
	    			tv.getLayoutParams().width = Utils.getDIP(60);
	    		} else {
	    			tv.getLayoutParams().width = Utils.getDIP(65);
	    		}
				
				View featured_golfer = convertView.findViewById(R.id.featured_golfer);
				if (mEventController.mEvent != null && "true".equals(mEventController.mEvent.getPropertyValue(PROPERTY_HAS_FEATURED_GOLFERS))) {
					featured_golfer.setVisibility(View.INVISIBLE);
				} else {
					featured_golfer.setVisibility(View.GONE);
				}
			} else if (o instanceof GameInfoSummary) {
				GameInfoSummary summary = (GameInfoSummary) o;
				convertView = summary.getView(convertView, parent);
			} else if (o instanceof GameInfoHeader) {
				GameInfoHeader header = (GameInfoHeader) o;
				convertView = header.getView(convertView, parent);
			}

			return convertView;
		}
	}
	
	/**
	 * Binds the final layout with a total column and four round columns. refresh widens any round
	 * column that must show a tee time. Items that are not PgaPlayer or EventActionsHeader fall
	 * through to the live adapter's getView.
	 */
	class GolfPostEventResultsAdapter extends GolfMidEventResultsAdapter {

		@Override
		public String TAG() {
			return "GolfPostEventResultsAdapter";
		}
		
		/**
		 * True when names must be shortened on a phone because several round columns are wide.
		 */
		boolean bShortenName = false;
		/**
		 * Round column widths start at getDIP(30) and become getDIP(60) once refresh finds a tee
		 * time to show in that round.
		 */
		int r1_width = Utils.getDIP(30);
		int r2_width = Utils.getDIP(30);
		int r3_width = Utils.getDIP(30);
		int r4_width = Utils.getDIP(30);
		
		/**
		 * A round column is widened when any made-cut player has no score but a tee time for that
		 * round. For example, rounds 3 and 4 waiting on tee times widen both and give a count of
		 * 2, which turns on short names on non-tablet devices.
		 */
		@Override
		public void refresh(ArrayList<Object> o) {
			// Runs first so the base adapter holds the new items before widths are worked out.
			super.refresh(o);
			
			boolean r1 = false;
			boolean r2 = false;
			boolean r3 = false;
			boolean r4 = false;
			for (Object obj : o) {
				if (obj instanceof PgaPlayer) {
					PgaPlayer player = (PgaPlayer)obj;
					String cut = player.getPropertyValue("cut");
					if (cut.equals("made cut")) {
						int count = player.getRoundCount();
				    	for (int i = 0; i < count; i++) {
				    		String v = player.getRound(i).getPropertyValue("score");
							if (v.length() == 0 && player.getRound(i).getPropertyValue("tee-date-time").length() > 0) {
								switch (i) {
								case 0:
									r1_width = Utils.getDIP(60);
									r1 = true;
									break;
								case 1:
									r2_width = Utils.getDIP(60);
									r2 = true;
									break;
								case 2:
									r3_width = Utils.getDIP(60);
									r3 = true;
									break;
								case 3:
									r4_width = Utils.getDIP(60);
									r4 = true;
									break;
								}
							}
				    	}
					}
				}
			}
			int count = 0;
			if (r1) {
				count++;
			}
			if (r2) {
				count++;
			}
			if (r3) {
				count++;
			}
			if (r4) {
				count++;
			}
			// Tablets can fit more on the screen
			bShortenName = !mIsTabletDevice && count > 1;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			Object o = getItem(position);
			if (o instanceof PgaPlayer) { 
				
				PgaPlayer player = (PgaPlayer) o;
				
				// Column widths are set only when a row is inflated. Recycled rows keep the widths
				// they had then, and the header applies the same fields.
				if (convertView == null || convertView.getId() != R.id.golf_postevent_result_item) {
					convertView = LayoutInflater.from(mActivity).inflate(R.layout.golf_postevent_result_item, parent, false);
					convertView.setOnClickListener(mOnClickPlayer);
		
		    		convertView.findViewById(R.id.first).getLayoutParams().width = Utils.getDIP(50);
		    		convertView.findViewById(R.id.second).getLayoutParams().width = r1_width;
		    		convertView.findViewById(R.id.third).getLayoutParams().width = r2_width;
		    		convertView.findViewById(R.id.fourth).getLayoutParams().width = r3_width;
		    		convertView.findViewById(R.id.fifth).getLayoutParams().width = r4_width;
		    		
		    		convertView.requestLayout();
				}
		    	
		    	TextView tv = (TextView) convertView.findViewById(R.id.text);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				ThemeHelper.setPrimaryTextColor(tv);
				
		    	convertView.setTag(o);
		    	
		    	ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
		    	ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
		    	ThemeHelper.setSelectorBackground(convertView);
		    	
		    	if (ThemeHelper.isDarkTheme()) {
		    		String itemid = player.getID() + "-pga";
					if (Preferences.isScheduleFavoriteItem(mActivity, itemid)) {
						convertView.setBackgroundResource(R.drawable.bg_schedules_item_favorite);	
						tv.setTextColor(Color.rgb(255, 255, 255));
					}
		    	} else {
		    		String itemid = player.getID() + "-pga";
					if (Preferences.isScheduleFavoriteItem(mActivity, itemid)) {
						convertView.setBackgroundResource(R.drawable.bg_schedules_item_favorite_light);	
						tv.setTextColor(Color.rgb(0, 0, 0));
					}
		    	}
		    	
		    	// Defaults to round 1 when there is no event, though mEvent is read below without
		    	// a null check.
		    	int round = 1;
				if (mEventController.mEvent != null) {
					round = Utils.ParseInteger(mEventController.mEvent.getPropertyValue("round"));
				}
				
		    	if (mEventController.mScreenWidth < 600) {
		    		((RelativeLayout.LayoutParams)convertView.findViewById(R.id.content_layout).getLayoutParams()).rightMargin = Utils.getDIP(8);
		    		tv.setPadding(Utils.getDIP(8), 0, 0, 0);
		    	} 
		    	boolean ispreevent = mEventController.mEvent.isPreEvent();
		    	
		    	StringBuilder sb = new StringBuilder();
			    SportsRank r = player.getRank(null);
			    if (r != null && r.getPropertyValue("value").length() > 0) {
			    	sb.append(r.getPropertyValue("value")).append(".  ");
			    } else {
			    	sb.append("  -    ");
			    }
			    // Unlike the live adapter, shortening here depends on the wide-column count from
			    // refresh, not on screen width.
			    if (bShortenName) {
			    	String first = player.getFirstName();
			    	if (first.length() > 1) {
			    		sb.append(first.charAt(0)).append(". ");
			    	}
			    	sb.append(player.getLastName());
			    } else {
			    	sb.append(player.getPropertyValue("full"));
			    }
		    	tv.setText(sb.toString());
			    
			    tv = (TextView) convertView.findViewById(R.id.first);
			    tv.setTypeface(Configuration.getProximaNovaRegFont());
			    ThemeHelper.setPrimaryTextColor(tv);
				// The header applies the same rule, so the total column is hidden in rows and
				// header alike.
				if (round == 1 && ispreevent) {
	    			// no total before the first round has started
		    		tv.setVisibility(View.GONE);
		    	} else {
		    		tv.setVisibility(View.VISIBLE);
		    	}
		    	
		    	String tot = player.getPropertyValue("cut");
		    	// Tee times are shown only to players who made the cut. Others see "-" for rounds
		    	// without a score.
		    	boolean bMadeCut = false;
		    	if (tot.equals("made cut")) {
		    		tot = player.getPropertyValue("total-score");
		    		tv.setText(tot);
		    		bMadeCut = true;
		    	} else if (tot.equals("missed cut")) {
		    		tv.setText("CUT");
		    	} else if (tot.equals("withdrawn")) {
		    		tv.setText("WD");
		    	} else if (tot.equals("disqualified")) {
		    		tv.setText("DQ");
		    	} else if (tot.contains("DNF")) {
		    		tv.setText("DNF");
		    	}
		    	
		    	tv = (TextView) convertView.findViewById(R.id.second);
		    	tv.setTypeface(Configuration.getProximaNovaRegFont());
		    	ThemeHelper.setPrimaryTextColor(tv);
		    	// Each round column shows the score. With no score, a made-cut player with a tee
		    	// time sees the time in a 12 dip font; otherwise it shows "-". A round the player
		    	// lacks also shows "-". The same rule repeats for rounds 2, 3 and 4.
		    	if (player.getRoundCount() > 0) {
		    		String v = player.getRound(0).getPropertyValue("score");
					if (v.length() == 0) {
						v = player.getRound(0).getPropertyValue("tee-date-time");
						if (v.length() > 0 && bMadeCut) {
							long l = Utils.ParseTimestamp(v).getTime();
							v = Utils.formatTime(mActivity, l, false);
							tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
						} else {
							v = "-";
						}
					}
					tv.setText(v);
		    	} else {
		    		tv.setText("-");
		    	}
		    	tv = (TextView) convertView.findViewById(R.id.third);
		    	tv.setTypeface(Configuration.getProximaNovaRegFont());
		    	ThemeHelper.setPrimaryTextColor(tv);
		    	if (player.getRoundCount() > 1) {
		    		String v = player.getRound(1).getPropertyValue("score");
					if (v.length() == 0) {
						v = player.getRound(1).getPropertyValue("tee-date-time");
						if (v.length() > 0 && bMadeCut) {
							long l = Utils.ParseTimestamp(v).getTime();
							v = Utils.formatTime(mActivity, l, false);
							tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
						} else {
							v = "-";
						}
					}
					tv.setText(v);
		    	} else {
		    		tv.setText("-");
		    	}
		    	tv = (TextView) convertView.findViewById(R.id.fourth);
		    	tv.setTypeface(Configuration.getProximaNovaRegFont());
		    	ThemeHelper.setPrimaryTextColor(tv);
		    	if (player.getRoundCount() > 2) {
		    		String v = player.getRound(2).getPropertyValue("score");
					if (v.length() == 0) {
						v = player.getRound(2).getPropertyValue("tee-date-time");
						if (v.length() > 0 && bMadeCut) {
							long l = Utils.ParseTimestamp(v).getTime();
							v = Utils.formatTime(mActivity, l, false);
							tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
						} else {
							v = "-";
						}
					}
					tv.setText(v);
	    		} else {
	    			tv.setText("-");
	    		}
		    	tv = (TextView) convertView.findViewById(R.id.fifth);
		    	tv.setTypeface(Configuration.getProximaNovaRegFont());
		    	ThemeHelper.setPrimaryTextColor(tv);
		    	if (player.getRoundCount() > 3) {
		    		String v = player.getRound(3).getPropertyValue("score");
					if (v.length() == 0) {
						v = player.getRound(3).getPropertyValue("tee-date-time");
						if (v.length() > 0 && bMadeCut) {
							long l = Utils.ParseTimestamp(v).getTime();
							v = Utils.formatTime(mActivity, l, false);
							tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
						} else {
							v = "-";
						}
					}
					tv.setText(v);
		    	} else {
		    		tv.setText("-");
		    	}
			} else if (o instanceof EventActionsHeader) {
				// Header widths come from the same fields as the rows: 50 for the total and
				// r1_width to r4_width for the rounds.
				TableHeader header = new TableHeader(R.layout.golf_postevent_result_header);
				convertView = header.getView(convertView, parent);
				TextView tv = (TextView) convertView.findViewById(R.id.name);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				if (mEventController.mScreenWidth < 600) {
	    			((RelativeLayout.LayoutParams)convertView.findViewById(R.id.content_layout).getLayoutParams()).rightMargin = Utils.getDIP(8);
	    			tv.setPadding(Utils.getDIP(8), 0, 0, 0);
	    		} 
				
				boolean ispreevent = mEventController.mEvent.isPreEvent();
				int round = Utils.ParseInteger(mEventController.mEvent.getPropertyValue("round"));
				tv = (TextView) convertView.findViewById(R.id.first);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.getLayoutParams().width = Utils.getDIP(50);
				if (ispreevent && round == 1) {
					// no total before the first round has started
					tv.setVisibility(View.GONE);
				} else {
					tv.setVisibility(View.VISIBLE);
				}
				
				tv = (TextView) convertView.findViewById(R.id.second);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.getLayoutParams().width = r1_width;
				
				tv = (TextView) convertView.findViewById(R.id.third);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.getLayoutParams().width = r2_width;

				tv = (TextView) convertView.findViewById(R.id.fourth);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.getLayoutParams().width = r3_width;

				tv = (TextView) convertView.findViewById(R.id.fifth);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.getLayoutParams().width = r4_width;
				
				convertView.requestLayout();
			} else {
				// Summary and event header items are drawn by the live adapter. Player items never
				// get here because the first branch takes them.
				convertView = super.getView(position, convertView, parent);
			}

			return convertView;
		}
	}
}

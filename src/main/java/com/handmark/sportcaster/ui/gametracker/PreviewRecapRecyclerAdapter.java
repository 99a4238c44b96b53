/*
 * Supplies the rows of the preview/recap list: buildItems assembles a list of row objects from the
 * controller's event, and each object's class picks a view type, which selects the view to create,
 * the holder wrapped by MyViewHolder, and the bind call. Rows go in this order: a top ad for users
 * who haven't purchased, key players for a finished event or game info otherwise, an empty header,
 * a highlight video and article when a recap or preview exists, game info after the article for a
 * finished event, then sponsored and native-ad rows when enabled. The top ad and native-ad row
 * objects are kept across rebuilds, and rebuilding happens at construction and when applyUpdate
 * gets null. Pause, resume and destroy reach only the top ad.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import com.cydevia.api.taboola.TaboolaAdFetcher;
import com.flurry.android.ads.FlurryAdNative;
import com.handmark.data.Configuration;
import com.handmark.data.NewsItem;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsHighlightVideoSources;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.GeminiAdSection;
import com.handmark.sportcaster.adapters.NewsFeaturedVideoItemRV;
import com.handmark.sportcaster.adapters.TorqUpdateBase;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.sportcaster.ui.AdItemRV;
import com.handmark.sportcaster.ui.ArticleDetailRV;
import com.handmark.sportcaster.ui.HeaderRV;
import com.handmark.sportcaster.ui.LifeCycleAdapter;
import com.handmark.sportcaster.ui.UpdateableTorqBasedAdapter;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.TelviNexView;

import java.util.ArrayList;

public class PreviewRecapRecyclerAdapter extends RecyclerView.Adapter<PreviewRecapRecyclerAdapter.MyViewHolder> implements LifeCycleAdapter, UpdateableTorqBasedAdapter {
	private static final String TAG = "PreviewRecapRecyclerAdapter";
	/**
	 * Replaced as a whole on each rebuild rather than changed in place, then followed by a full
	 * data-set change.
	 */
	ArrayList<Object> mItems;
	Context context;
	BaseGameTrackerController controller;
	String siteId;
	/**
	 * Kept between rebuilds so a rebuild reuses the same ad objects instead of creating new ones.
	 */
	AdItemRV adItem;
	GeminiAdRV geminiAdRV;

	public PreviewRecapRecyclerAdapter(BaseGameTrackerController controller) {
		this.controller = controller;
		this.context = controller.getContext();
		this.siteId = controller.getAdSiteId();
		buildItems();
	}

	private void buildItems() {
		ArrayList<Object> items = new ArrayList<Object>();
		if (!BillingUtils.isPurchased(context)) {
			// E.g. current tab "RECAP" and a finished event without a blog gives true, so a new ad
			// starts active and an existing one resumes; any other tab pauses it.
			boolean isResumed = controller.getCurrentTabName().equals(PreviewRecapPage.getTabName(controller.mEvent));
			if (adItem == null) {
				adItem = new AdItemRV("gametracker", isResumed);
				adItem.setSiteId(siteId);
			} else if (isResumed) {
				adItem.resume();
			} else {
				adItem.pause();
			}
			items.add(adItem);
		}
		if(controller.mEvent.isPostEvent()){
			SportsEvent event = controller.mEvent;
			int count = event.getAwardCount();
			boolean headerAdded = false;
			for (int i = 0; i < count; i++) {
				SportsObject award = event.getAward(i);
				// Awards with no object or whose name contains "key_player" get no row.
				if (award == null || award.getPropertyValue("name").contains("key_player")) {
					continue;
				}
				// The header goes before the first award that gets a row, and its plural label counts
				// all awards, including those skipped above.
				if (!headerAdded) {
					headerAdded = true;
					items.add(new HeaderRV(count > 1 ? "KEY PLAYERS" : "KEY PLAYER"));
				}
				// The award's side comes from matching its team-id to the away team's cbs-id; any
				// mismatch is treated as home and gets the home color.
				boolean isAway = controller.mAwayTeam.getPropertyValue("cbs-id").equals(award.getPropertyValue("team-id"));
				items.add(new KeyPlayerRV(controller, award, isAway ? controller.mAwayColorInt : controller.mHomeColorInt, isAway));
			}
		} else {
			addEventSummaryBlock(items);
		}
		items.add(new HeaderRV(null)); // empty header
		// && binds tighter than ||, so this reads as an unfinished event with a preview or a
		// finished event with a recap.
		if(!controller.mEvent.isPostEvent() && controller.mEvent.getPreview() != null || controller.mEvent.isPostEvent() && controller.mEvent.getRecap() != null) {
			NewsFeaturedVideoItemRV video = getHighlightVideo();
			if (video != null) {
				items.add(video);
			}
			items.add(new ArticleDetailRV(context, controller));
		}
		// Finished events get the game info block after the article; unfinished ones already got
		// it before the empty header.
		if(controller.mEvent.isPostEvent()) {
			addEventSummaryBlock(items);
		}
		if(TaboolaAdFetcher.isTaboolaEnabled()) {
			items.add(new TaboolaSponsoredItemsRV(controller));
		}
		if(GeminiAdSection.isEnabled("gametracker")) {
			if(geminiAdRV == null) {
				// The key is per event, so a rebuilt adapter for the same event starts from the ad
				// stored in the controller's cache under the same key.
				final String cacheKey = "previewRecap_" + controller.mEvent.getID();
				geminiAdRV = new GeminiAdRV("event_details");
				geminiAdRV.setCachedAd(controller.getGeminiAdCache().get(cacheKey));
				// When the ad is ready it is stored under that key and the whole list is
				// refreshed, since the row's content changed after binding.
				GeminiAdRV.GeminiAdRVReadyListener geminiAdReadyListener = new GeminiAdRV.GeminiAdRVReadyListener() {
					@Override
					public void onReady() {
						FlurryAdNative ad = geminiAdRV.getAdNative();
						if(ad != null) {
							controller.getGeminiAdCache().put(ad, cacheKey);
						}
						notifyDataSetChanged();
					}
				};
				geminiAdRV.setGeminiAdRVReadyListener(geminiAdReadyListener);
			}
			items.add(geminiAdRV);
		}
		mItems = items;
		notifyDataSetChanged();
	}

	private NewsFeaturedVideoItemRV getHighlightVideo() {
		NewsFeaturedVideoItemRV video = null;
		// Returns null when the event has no highlight sources; the sources are wrapped in a
		// NewsItem for the shared video row.
		if(controller != null && controller.mEvent.getHighlightVideoSources() != null) {
			SportsHighlightVideoSources source = controller.mEvent.getHighlightVideoSources();
			NewsItem newsItem = new NewsItem(source);
			video = new NewsFeaturedVideoItemRV(controller.mLeagueInt, newsItem, true, controller.getOmnitureData());
		}
		return video;
	}

	public Object getItem(int position){
		// Out-of-range positions return null, which getItemViewType logs and maps to type 0.
		if (position >= 0 && position < mItems.size()) {
			return mItems.get(position);
		} else {
			return null;
		}
	}

	private void addEventSummaryBlock(ArrayList<Object> items) {
		String eventName = controller.mEvent.getEventName();
		// A non-empty event name becomes a header styled over its whole length in the semibold
		// font at 17 dip; otherwise the plain "GAME INFO" label is used.
		if (eventName.length() > 0) {

			final SpannableStringBuilder span = new SpannableStringBuilder();

			span.append(eventName);
			span.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaSboldFont(), 0, Utils.getDIP(17.0), ThemeHelper.getColor(1), null), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			items.add(new HeaderRV(span));
		} else {
			items.add(new HeaderRV("GAME INFO"));
		}
		items.add(new EventSummaryRV(controller));
	}


	@Override
	public int getItemCount() {
		return mItems != null ? mItems.size() : 0;
	}

	@Override
	public void pause() {
		if(adItem != null) {
			adItem.pause();
		}
	}

	@Override
	public void resume() {
		if(adItem != null) {
			adItem.resume();
		}
	}

	@Override
	public void onConfigurationChanged() {
		TelviNexView currentlyPlayingView = TelviNexView.getCurrentPlayingView();
		if (currentlyPlayingView != null) {
			currentlyPlayingView.onCheckFullScreen();
		}
	}

	@Override
	public void destroy() {
		if (adItem != null) {
			adItem.destroy();
		}
	}

	@Override
	public void applyUpdate(TorqUpdateBase item) {
		// Only a null update rebuilds the rows; non-null updates leave the list unchanged here.
		if (item == null) {
			buildItems();
		}
	}

	/**
	 * Builds the type-specific holder from the view once; a view type outside 1 to 8 leaves
	 * rootHolder null.
	 */
	public static class MyViewHolder extends RecyclerView.ViewHolder{
		int viewType;
		Object rootHolder;


		public MyViewHolder(View itemView, int viewType) {
			super(itemView);
			this.viewType = viewType;
			if(VIEW_TYPE_AD == viewType){
				rootHolder = AdItemRV.generateHolder(itemView);
			}else if(VIEW_TYPE_HEADER == viewType){
				rootHolder = HeaderRV.generateHolder(itemView);
			}else if(VIEW_TYPE_EVENT_SUMMARY == viewType){
				rootHolder = EventSummaryRV.generateHolder(itemView);
			}else if(VIEW_TYPE_ARTICLE == viewType){
				rootHolder = ArticleDetailRV.generateHolder(itemView);
			}else if(VIEW_TYPE_PLAYER == viewType){
				rootHolder = KeyPlayerRV.generateHolder(itemView);
			}else if(VIEW_TYPE_GEMINI_AD == viewType){
				rootHolder = GeminiAdRV.generateHolder(itemView);
			}else if(VIEW_TYPE_HIGHLIGHT_VIDEO == viewType){
				rootHolder = NewsFeaturedVideoItemRV.generateHolder(itemView, true);
			}else if(VIEW_TYPE_TABOOLA == viewType){
				rootHolder = TaboolaSponsoredItemsRV.generateHolder(itemView);
			}
		}
	}

	/**
	 * Values must agree across getItemViewType, onCreateViewHolder and MyViewHolder; 0 is left for
	 * unknown items.
	 */
	private static final int VIEW_TYPE_AD = 1;
	private static final int VIEW_TYPE_HEADER = 2;
	private static final int VIEW_TYPE_EVENT_SUMMARY = 3; 
	private static final int VIEW_TYPE_ARTICLE = 4;
	private static final int VIEW_TYPE_PLAYER = 5;
	private static final int VIEW_TYPE_GEMINI_AD = 6;
	private static final int VIEW_TYPE_HIGHLIGHT_VIDEO = 7;
	private static final int VIEW_TYPE_TABOOLA = 8;

	@Override
	public final int getItemViewType(int position) {
		final int viewType;

		Object item = getItem(position);
		if(item instanceof AdItemRV){
			viewType = VIEW_TYPE_AD;
		}else if(item instanceof HeaderRV){
			viewType = VIEW_TYPE_HEADER;
		}else if(item instanceof EventSummaryRV){
			viewType = VIEW_TYPE_EVENT_SUMMARY;
		}else if(item instanceof ArticleDetailRV){
			viewType = VIEW_TYPE_ARTICLE;
		}else if(item instanceof KeyPlayerRV){
			viewType = VIEW_TYPE_PLAYER;
		}else if(item instanceof GeminiAdRV){
			viewType = VIEW_TYPE_GEMINI_AD;
		}else if(item instanceof NewsFeaturedVideoItemRV){
			viewType = VIEW_TYPE_HIGHLIGHT_VIDEO;
		}else if(item instanceof TaboolaSponsoredItemsRV){
			viewType = VIEW_TYPE_TABOOLA;
		}else{
			// Unknown objects are logged and get 0, which matches none of the view type constants.
			viewType = 0;
			Diagnostics.e(TAG, "Unknown item " + item + " in position " + position);
		}

		return viewType;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = null;
		if(VIEW_TYPE_AD == viewType){
			view = AdItemRV.createViewForHolder(parent);
		} else if( VIEW_TYPE_HEADER == viewType){
			view = HeaderRV.createViewForHolder(parent);
		} else if( VIEW_TYPE_EVENT_SUMMARY == viewType){
			view = EventSummaryRV.createViewForHolder(parent);
		} else if( VIEW_TYPE_ARTICLE == viewType){
			view = ArticleDetailRV.createViewForHolder(parent);
		} else if( VIEW_TYPE_PLAYER == viewType){
			view = KeyPlayerRV.createViewForHolder(parent);
		} else if( VIEW_TYPE_GEMINI_AD == viewType){
			view = GeminiAdRV.createViewForHolder(parent);
		} else if( VIEW_TYPE_HIGHLIGHT_VIDEO == viewType){
			view = NewsFeaturedVideoItemRV.createViewForHolder(parent, false, true);
		} else if( VIEW_TYPE_TABOOLA == viewType){
			view = TaboolaSponsoredItemsRV.createViewForHolder(parent);
		}
		return new MyViewHolder(view, viewType);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		try
		{
			Object item = getItem(position);
			if (item instanceof AdItemRV)
			{
				AdItemRV adItem = (AdItemRV) item;
				adItem.bindToHolder((AdItemRV.AdViewHolder) holder.rootHolder);
				// Marking the holder non-recyclable keeps the ad's view from being reused for
				// other positions.
				holder.setIsRecyclable(false);
			}
			else if (item instanceof HeaderRV)
			{
				((HeaderRV) item).bindToHolder((HeaderRV.ViewHolder) holder.rootHolder);
			}
			else if (item instanceof EventSummaryRV)
			{
				((EventSummaryRV) item).bindToHolder((EventSummaryRV.ViewHolder) holder.rootHolder);
			}
			else if (item instanceof ArticleDetailRV)
			{
				ArticleDetailRV articleItem = (ArticleDetailRV) item;
				articleItem.bindToHolder((ArticleDetailRV.ViewHolder) holder.rootHolder);
			}
			else if (item instanceof KeyPlayerRV)
			{
				((KeyPlayerRV) item).bindToHolder((KeyPlayerRV.ViewHolder) holder.rootHolder);
			}
			else if (item instanceof GeminiAdRV)
			{
				((GeminiAdRV) item).bindToHolder((GeminiAdRV.ViewHolder) holder.rootHolder);
			}
			else if (item instanceof NewsFeaturedVideoItemRV)
			{
				NewsFeaturedVideoItemRV.ViewHolder newsfeatured = (NewsFeaturedVideoItemRV.ViewHolder) holder.rootHolder;
				((NewsFeaturedVideoItemRV) item).bindToHolder(newsfeatured);
			}
			else if (item instanceof TaboolaSponsoredItemsRV)
			{
				((TaboolaSponsoredItemsRV) item).bindToHolder((TaboolaSponsoredItemsRV.ViewHolder) holder.rootHolder);
			}
		}
		catch (final Exception e)
		{
			// A failed bind is logged and swallowed, so the row keeps whatever the view showed
			// before.
			Diagnostics.e(TAG, e);
		}
	}
}

/*
 * Feeds a RecyclerView with an optional ad row followed by one featured-video row per cached news
 * item. The list starts with the ad at most and is rebuilt when a CbsVideosRequest reports success
 * through the HTTP listener callback: the cache is stored and buildItems is posted through
 * SportCaster.postRunnable. Each item class has its own view type, view factory and wrapped
 * holder, and onBindViewHolder dispatches on the item's class. pause, resume and destroy are
 * passed on to the ad item, the only row here that handles them.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.NewsCache;
import com.handmark.debug.Diagnostics;
import com.handmark.server.CbsVideosRequest;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.NewsFeaturedVideoItemRV;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.sportcaster.ui.AdItemRV;
import com.handmark.sportcaster.ui.LifeCycleAdapter;
import com.handmark.utils.OmnitureData;
import com.handmark.widget.TelviNexView;

import java.util.ArrayList;

public class GameDetailsVideosRecyclerAdapter extends RecyclerView.Adapter<GameDetailsVideosRecyclerAdapter.MyViewHolder>
        implements LifeCycleAdapter, HttpRequestListener {

    private static final String TAG = "GameDetailsVideosRecyclerAdapter";
    private static final int VIEW_TYPE_AD = 1;
    private static final int VIEW_TYPE_FEATURED_VIDEO = 2;
    int mLeagueInt;
    int mScrolledPosition = 0;
    int mScrollOffset = 0;
    NewsCache videoCache;
    String siteId;
    ArrayList<Object> mItems;
    RecyclerView recyclerView;
    Context context;
    BaseGameTrackerController controller;
    AdItemRV adItem;
    OmnitureData omnitureData;

    public GameDetailsVideosRecyclerAdapter(BaseGameTrackerController controller, int leagueInt, OmnitureData omnitureData, String siteId, RecyclerView rv) {

        this.controller = controller;
        this.siteId = siteId;
        context = rv.getContext();
        recyclerView = rv;
        this.omnitureData = omnitureData;
        mLeagueInt = leagueInt;

        buildItems();
    }

    /**
     * Builds a fresh list and swaps it in before notifyDataSetChanged. The ad row appears only
     * with a site id, a controller and no purchase; an existing AdItemRV is reused across rebuilds
     * and paused or resumed by whether the VIDEOS tab is current, while a new one is created in
     * that state.
     */
    private void buildItems() {
        ArrayList<Object> items = new ArrayList<>();

        if (siteId != null && controller != null && !BillingUtils.isPurchased(context)) {

            boolean bResumed = controller.getCurrentTabName().equals("VIDEOS");

            if (null == adItem) {
                adItem = new AdItemRV("gametracker", bResumed);
                adItem.setSiteId(siteId);
            } else {
                if (bResumed)
                    adItem.resume();
                else
                    adItem.pause();
            }
            items.add(adItem);
        }

        // Before the first successful response videoCache is null, so the list holds at most the
        // ad.
        if (null != videoCache) {
            for (int ii = 0; ii < videoCache.size(); ++ii) {
                NewsFeaturedVideoItemRV videoItem = new NewsFeaturedVideoItemRV(mLeagueInt, videoCache.getItem(ii), true, omnitureData);
                items.add(videoItem);
            }
        }


        mItems = items;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        try {
            Object itemData = getItem(position);
            if (itemData instanceof NewsFeaturedVideoItemRV) {
                NewsFeaturedVideoItemRV.ViewHolder newsFeaturedVideoItemHolder = (NewsFeaturedVideoItemRV.ViewHolder)myViewHolder.rootHolder;
                NewsFeaturedVideoItemRV vh = (NewsFeaturedVideoItemRV) itemData;
                vh.bindToHolder(newsFeaturedVideoItemHolder);
            } else if (itemData instanceof AdItemRV) {
                AdItemRV vh = (AdItemRV) itemData;
                vh.bindToHolder((AdItemRV.AdViewHolder)myViewHolder.rootHolder);
                // Ad holders are kept out of the recycle pool, so the bound ad view is not reused
                // for another position.
                myViewHolder.setIsRecyclable(false);
            } else {
                Diagnostics.e(TAG, "onCreateViewHolder: Unknown item " + itemData);
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    /**
     * Returns null for any position outside the current list instead of throwing; getItemViewType
     * maps that null to view type 0.
     */
    public Object getItem(int position) {
        return (mItems != null && position >= 0 && position < mItems.size()) ? mItems.get(position) : null;
    }

    @Override
    public final int getItemViewType(int position) {
        Object itemData = getItem(position);
        if (itemData instanceof NewsFeaturedVideoItemRV) {
            return VIEW_TYPE_FEATURED_VIDEO;
        }
        if (itemData instanceof AdItemRV) {
            return VIEW_TYPE_AD;
        }
        // Type 0 matches neither factory in onCreateViewHolder, which logs it as unknown.
        return 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View ret = null;
        if (VIEW_TYPE_FEATURED_VIDEO == viewType)
            ret = NewsFeaturedVideoItemRV.createViewForHolder(viewGroup, true, true);
        else if (VIEW_TYPE_AD == viewType)
            ret = (AdItemRV.createViewForHolder(viewGroup));
        else
            Diagnostics.e(TAG, "unknown viewType " + viewType);


        return new MyViewHolder(ret, viewType);
    }

    @Override
    public void onStartProgress(ServerBase server) {
    }

    /**
     * Only CbsVideosRequest responses without an error are used; on error the previous cache and
     * list stay in place.
     */
    @Override
    public void onFinishedProgress(ServerBase server, int completionCode) {
        if (server instanceof CbsVideosRequest) {
            CbsVideosRequest request = (CbsVideosRequest) server;
            if (!request.isResponseError()) {
                videoCache = request.getCache();

                SportCaster.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        buildItems();
                    }
                });
            }
        }
    }

    public void updateScrollOffset(int scrolledPosition, int scrollOffset) {
        mScrolledPosition = scrolledPosition;
        mScrollOffset = scrollOffset;
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public void pause() {
        if (null != adItem)
            adItem.pause();
    }

    @Override
    public void resume() {
        if (null != adItem)
            adItem.resume();
    }

    @Override
    public void onConfigurationChanged() {
        // Only the currently playing TelviNexView, if any, is told to recheck full-screen mode
        // after a configuration change.
        TelviNexView telviNexView = TelviNexView.getCurrentPlayingView();
        if (telviNexView != null) {
            telviNexView.onCheckFullScreen();
        }
    }

    @Override
    public void destroy() {
        if (null != adItem)
            adItem.destroy();
    }

    /**
     * Keeps the item-specific holder in rootHolder, chosen by view type; for an unknown type it
     * stays null.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        int viewType;
        Object rootHolder;

        public MyViewHolder(View view, int viewType) {
            super(view);
            this.viewType = viewType;
            if (VIEW_TYPE_AD == viewType) {
                rootHolder = AdItemRV.generateHolder(view);
            } else if (VIEW_TYPE_FEATURED_VIDEO == viewType) {
                rootHolder = NewsFeaturedVideoItemRV.generateHolder(view, true);
            }
        }
    }
}

/*
 * Shows the current event's videos in a RecyclerView inside a pull-to-refresh layout.
 * instantiateView creates the adapter, attaches the scroll listener, restores the saved scroll and
 * starts the first load. refresh builds the request URL from the event's "vod-and" property, with
 * network placeholders filled in, and queues a CbsVideosRequest that delivers into the adapter.
 * Lifecycle calls go to the adapter, and the scroll position is saved with the event id in
 * preferences.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.Configuration;
import com.handmark.data.RunnableManager;
import com.handmark.debug.Diagnostics;
import com.handmark.server.CbsVideosRequest;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.ui.BaseViewPage;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;

public class VideosPage extends BaseViewPage {

    public static final String     VIDEO_TAB = "VIDEOS";
    
    SwipeRefreshLayout             page;
    GameDetailsVideosRecyclerAdapter adapter;
    BaseGameTrackerController      controller;
    RecyclerView                   recyclerView;
    
    
    private static final String PREF_SCROLL_POSITION = "videosPageScrollPosition";

    private static final String PREF_LAST_EVENT = "videosPageLastEvent";
    
    private static final String     TAG = "VideosPage";
    
    int                             mScrolledPosition = 0;
    int                             mScrollOffset = 0;
    
    /**
     * Tracks the first visible item and its pixel offset: if the first row's top is 40 px above
     * the list, mScrollOffset becomes -40. Both values are given to the adapter when scrolling
     * goes idle.
     */
    private RecyclerView.OnScrollListener    scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    mScrolledPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    View firstVisibleItem = recyclerView.getLayoutManager().findViewByPosition(mScrolledPosition);
                    // findViewByPosition can return null, for example when no item is visible, and
                    // the previous offset is then kept.
                    if (firstVisibleItem != null) mScrollOffset = firstVisibleItem.getTop(); 
                }
            }
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            
            if (newState == RecyclerView.SCROLL_STATE_IDLE) saveScrollPosition();            
        }
        };
    
    public VideosPage(Context context, BaseGameTrackerController controller) {
        super(context);

        this.controller = controller;
    }

    @Override
    public View instantiateView(ViewGroup container) {

        Diagnostics.v(TAG, "instantiateView " + this);
        
        // construct page
        page = (SwipeRefreshLayout) LayoutInflater.from(context).inflate(
                R.layout.refreshable_support_recyclerview, container, false);

        // set page colors
        page.setColorSchemeResources(R.color.cbs_blue);
        page.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
               // A user pull also asks the controller to refresh with this page; the initial load
               // does not.
               refresh(true);                
            }});
        page.setBackgroundColor(ThemeHelper.getColor(0));
        
        
        // set recycler view options
        recyclerView = (RecyclerView) page.findViewById(R.id.recycler_view);
        
         recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // create adapter
        adapter = new GameDetailsVideosRecyclerAdapter(controller, controller.mLeagueInt,
                controller.getOmnitureData(), controller.getAdSiteId(), recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);

        // Restoring runs after the adapter and layout manager are set, because it scrolls the
        // layout manager and updates the adapter.
        restoreScrollPosition();
        
        refresh(false);
        
        return page;
    }
    
    /**
     * Updates list of videos for current event.
     */
    private void refresh(boolean refreshIndicator){
        // controller.mEvent and its "vod-and" value must be non-null, or replace throws here;
        // instantiateView has no catch around this call.
        String url = controller.mEvent.getPropertyValue("vod-and");
        // Both placeholders become "WIFI" on Wi-Fi and "3G" otherwise, e.g. "...[NETWORK]/[TYPE]"
        // turns into "...WIFI/WIFI".
        if (Configuration.isWifiConnected()){
            url = url.replace("[NETWORK]", "WIFI").
                    replace("[TYPE]", "WIFI");
        } else {
            url = url.replace("[NETWORK]", "3G").
                    replace("[TYPE]", "3G");
        }
        RunnableManager.getInstance().pushRequest(new CbsVideosRequest(adapter, url));
        if (refreshIndicator) controller.refresh(page);
    }

    @Override
    public void onConfigurationChanged() {
        if (adapter != null) adapter.onConfigurationChanged();
    }
    
    @Override
    public void destroyView() {
        if (adapter != null) adapter.destroy();
    }

    @Override
    public void resume() {
        if (adapter != null) adapter.resume();
    }

    @Override
    public void pause() {
        if (adapter != null) adapter.pause();
    }

    /**
     * Returns the name used in Omniture tracking for this page.
     * 
     * @return Omniture tracking name.
     */
    @Override
    public String getOmnitureTag() {
        return "gametracker gametracker";
    }

    private void restoreScrollPosition() {
        try {
            // Only the position is read from preferences; the offset comes from the mScrollOffset
            // field, which starts at 0 for a new page.
            if (controller.mEventId != null && controller.mEventId.equals(Preferences.getSimplePref(PREF_LAST_EVENT, ""))) {
                getScrollPosition();
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)  ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(mScrolledPosition, mScrollOffset);        
                adapter.updateScrollOffset(mScrolledPosition, mScrollOffset);
            } else {
                // A different or missing event resets the stored position to 0 without changing
                // the stored event id.
                Preferences.setSimplePref(PREF_SCROLL_POSITION, 0);
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    private void getScrollPosition() {
        mScrolledPosition = Preferences.getSimplePref(PREF_SCROLL_POSITION, 0);                
    }
    
    private void saveScrollPosition() {
        Preferences.setSimplePref(PREF_LAST_EVENT, controller.mEventId);
        Preferences.setSimplePref(PREF_SCROLL_POSITION, mScrolledPosition);
        // The adapter gets the same position and offset that were just tracked, along with the
        // event id and position saved to preferences.
        adapter.updateScrollOffset(mScrolledPosition, mScrollOffset);

    }

}

/*
 * Shows the matchup list as a pull-to-refresh page and keeps its scroll position per event.
 * instantiateView inflates the layout, gets the adapter from the controller, attaches a scroll
 * listener and restores the saved position. The listener tracks the first visible row and its top
 * offset while scrolling. When scrolling stops, it saves the position and event ID to preferences
 * and hands both values to the adapter. Lifecycle and update calls are passed on only when the
 * adapter implements the matching interface.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.TorqUpdateBase;
import com.handmark.sportcaster.ui.BaseViewPage;
import com.handmark.sportcaster.ui.LifeCycleAdapter;
import com.handmark.sportcaster.ui.UpdateableTorqBasedAdapter;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;

public class MatchupPage extends BaseViewPage {

    /**
     * Tab name the adapter compares with the controller's current tab to decide whether its ad
     * starts running.
     */
    public static final String MATCHUP_TAB = "MATCHUP";
    private static final String TAG = "MatchupPage";
    /**
     * Saved first visible position, meaningful only for the event stored under PREF_LAST_EVENT.
     */
    private static final String PREF_SCROLL_POSITION = "matchupPageScrollPosition";
    private static final String PREF_LAST_EVENT = "matchupPageLastEvent";

    SwipeRefreshLayout page;
    BaseGameTrackerController controller;
    RecyclerView.Adapter adapter;
    /**
     * Last first visible index and its top offset in pixels, updated on every scroll.
     */
    int mScrolledPosition = 0;
    int mScrollOffset = 0;
    RecyclerView recyclerView;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                // With an empty list this is RecyclerView.NO_POSITION, no view is found, and the
                // previous offset is kept.
                mScrolledPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                View firstVisibleItem = recyclerView.getLayoutManager().findViewByPosition(mScrolledPosition);
                if(firstVisibleItem != null) {
                    // The top is negative when the row is partly scrolled off, e.g. -40 for a row
                    // whose top edge is 40 pixels above the list.
                    mScrollOffset = firstVisibleItem.getTop();
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Saves only once scrolling settles, not on every scroll step.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                saveScrollPosition();
            }
        }
    };

    public MatchupPage(Context context, BaseGameTrackerController controller) {
        super(context);
        this.controller = controller;
    }

    @Override
    public View instantiateView(ViewGroup container) {
        Diagnostics.v(TAG, "instantiateView " + this);
        page = (SwipeRefreshLayout) LayoutInflater.from(context).inflate(R.layout.refreshable_support_recyclerview, container, false);
        page.setColorSchemeResources(R.color.cbs_blue);
        page.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                controller.refresh(page);
            }
        });

        page.setBackgroundColor(ThemeHelper.getColor(0));
        recyclerView = (RecyclerView)page.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The controller supplies the adapter; the casts in this class apply only when it is a
        // MatchupFootballRecyclerAdapter or implements the matching interfaces.
        adapter = controller.createMatchupRecyclerAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        // Runs after the adapter is set, so the layout manager scrolls within the adapter's rows.
        restoreScrollPosition();
        return page;
    }

    @Override
    public void refresh(TorqUpdateBase updateData) {
        if(adapter instanceof UpdateableTorqBasedAdapter) {
            ((UpdateableTorqBasedAdapter) adapter).applyUpdate(updateData);
        }
    }

    /**
     * Delegates to the adapter's static check, so the page and the adapter agree on when data
     * exists.
     */
    public static boolean hasData(SportsEvent event, Team awayTeam, Team homeTeam) {
        return MatchupFootballRecyclerAdapter.hasData(event, awayTeam, homeTeam);
    }

    @Override
    public void destroyView() {
        if(recyclerView != null) {
            // Detaches the listener, which refers to this page, so the view no longer reports
            // scrolling to it.
            recyclerView.removeOnScrollListener(scrollListener);
        }
        if(adapter instanceof LifeCycleAdapter) {
            ((LifeCycleAdapter) adapter).destroy();
        }
    }

    @Override
    public void resume() {
        if(adapter instanceof LifeCycleAdapter) {
            ((LifeCycleAdapter) adapter).resume();
        }
    }

    @Override
    public void pause() {
        if(adapter instanceof LifeCycleAdapter) {
            ((LifeCycleAdapter) adapter).pause();
        }
    }

    @Override
    public String getOmnitureTag() {
        return "gametracker preview-matchup";
    }
    private void restoreScrollPosition() {
        try {
            // Only the position is persisted; it is restored with the tracked offset and only for
            // the same event. Another event resets it.
            if(controller.mEventId != null && controller.mEventId.equals(Preferences.getSimplePref(PREF_LAST_EVENT, ""))) {
                getScrollPosition();
                if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(mScrolledPosition, mScrollOffset);
                }
                // Gives the adapter the same position, so a later segment switch returns here.
                if(adapter instanceof MatchupFootballRecyclerAdapter) {
                    ((MatchupFootballRecyclerAdapter)adapter).updateScrollOffset(mScrolledPosition, mScrollOffset);
                }
            } else {
                // Only the position is reset; the stored event ID changes on the next save after
                // scrolling stops.
                Preferences.setSimplePref(PREF_SCROLL_POSITION, 0);
            }
        } catch(Exception ex) {
            Diagnostics.e(TAG,ex);
        }
    }
    private void getScrollPosition() {
        mScrolledPosition = Preferences.getSimplePref(PREF_SCROLL_POSITION, 0);
    }
    private void saveScrollPosition() {
        // The event ID is saved with the position, so restoreScrollPosition can tell whether the
        // position still applies.
        Preferences.setSimplePref(PREF_LAST_EVENT, controller.mEventId);
        Preferences.setSimplePref(PREF_SCROLL_POSITION, mScrolledPosition);
        if(adapter instanceof MatchupFootballRecyclerAdapter) {
            ((MatchupFootballRecyclerAdapter)adapter).updateScrollOffset(mScrolledPosition, mScrollOffset);
        }
    }
}

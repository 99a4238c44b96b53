/*
 * Shows a game's team stats in a pull-to-refresh RecyclerView and remembers the scroll position
 * per event. The controller supplies the adapter and handles refreshes. Lifecycle calls and data
 * updates are forwarded only to adapters that implement the matching interface. The scroll
 * listener records the first visible item and its top offset. When scrolling goes idle, those
 * values and the event id are saved to preferences. The next instantiateView restores them only if
 * the saved event id matches the controller's current one.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.TorqUpdateBase;
import com.handmark.sportcaster.ui.BaseViewPage;
import com.handmark.sportcaster.ui.LifeCycleAdapter;
import com.handmark.sportcaster.ui.UpdateableTorqBasedAdapter;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;

public class StatsPage extends BaseViewPage {
    private static final String TAG = "StatsPage";
    static final String STATS_TAB = "STATS";

    BaseGameTrackerController controller;
    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    /**
     * Adapter position of the first visible item, plus that item's top in pixels. The top is
     * negative when the item is partly scrolled off.
     */
    int mScrolledPosition = 0;
    int mScrollOffset = 0;

    private static final String PREF_STATS_SCROLL_POSITION = "statsPageScrollPosition";
    private static final String PREF_SCROLL_OFFSET = "statsPageScrollOffset";
    /**
     * Holds the event the saved position belongs to, so one game's position is never applied to
     * another game's stats.
     */
    private static final String PREF_STATS_LAST_EVENT = "statsPageLastEvent";

    public StatsPage(Context c, BaseGameTrackerController eventController) {
        super(c);
        controller = eventController;
    }

    @Override
    public View instantiateView(ViewGroup container) {
        Diagnostics.v(TAG, "instantiateView " + this);
        final SwipeRefreshLayout page = (SwipeRefreshLayout) LayoutInflater.from(context).inflate(R.layout.refreshable_support_recyclerview, container, false);
        page.setColorSchemeResources(R.color.cbs_blue);
        page.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh is handed to the controller together with the page, so the
                // controller can control the refresh indicator.
                controller.refresh(page);
            }

        });
        page.setBackgroundColor(ThemeHelper.getColor(0));

        recyclerView = (RecyclerView) page.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter is set and the scroll listener added before restoreScrollPosition, which
        // needs the adapter for updateScrollOffset.
        adapter = controller.createTeamStatsRecyclerAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        restoreScrollPosition();

        return page;
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Positions are read only from a LinearLayoutManager. If findViewByPosition returns
            // null, the previous offset is kept.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                mScrolledPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                View firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(mScrolledPosition);
                if (firstVisibleItem != null) {
                    mScrollOffset = firstVisibleItem.getTop();
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // 0 is RecyclerView.SCROLL_STATE_IDLE, so the position is written to preferences only
            // when a scroll ends, not on every onScrolled call.
            if (newState == 0) {
                saveScrollPosition();
            }
        }
    };

    @Override
    public void refresh(TorqUpdateBase update) {
        if (adapter instanceof UpdateableTorqBasedAdapter) {
            ((UpdateableTorqBasedAdapter) adapter).applyUpdate(update);
        }
    }

    @Override
    public void destroyView() {
        // recyclerView stays null if instantiateView never ran, so the listener is removed only
        // when it exists.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }

        if (adapter instanceof LifeCycleAdapter) {
            ((LifeCycleAdapter) adapter).destroy();
        }
    }

    @Override
    public void resume() {
        if (adapter instanceof LifeCycleAdapter) {
            ((LifeCycleAdapter) adapter).resume();
        }
    }

    @Override
    public void pause() {
        if (adapter instanceof LifeCycleAdapter) {
            ((LifeCycleAdapter) adapter).pause();
        }
    }

    @Override
    public String getOmnitureTag() {
        if (adapter instanceof TrackerControllerPagerAdapter.OmnitureTagProvider) {
            return ((TrackerControllerPagerAdapter.OmnitureTagProvider) adapter).getOmnitureTag();
        }
        // Null when the adapter does not provide a tag.
        return null;
    }

    private void restoreScrollPosition() {
        try {
            // For example, leaving event A at item 7 with offset -40 saves those values; reopening
            // A scrolls back to item 7 at -40. Opening a different event instead resets the stored
            // position and offset to 0 but leaves the saved event id unchanged. Any exception is
            // logged so the view is still returned.
            if (controller.mEventId != null && controller.mEventId.equals(Preferences.getSimplePref(PREF_STATS_LAST_EVENT, ""))) {
                getScrollPosition();

                if (recyclerView.getLayoutManager() instanceof  LinearLayoutManager) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(mScrolledPosition, mScrollOffset);
                }

                if (adapter instanceof  StatsRecyclerAdapter) {
                    ((StatsRecyclerAdapter) adapter).updateScrollOffset(mScrolledPosition, mScrollOffset);
                }
            } else {
                Preferences.setSimplePref(PREF_STATS_SCROLL_POSITION, 0);
                Preferences.setSimplePref(PREF_SCROLL_OFFSET, 0);
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    private void getScrollPosition() {
        mScrolledPosition = Preferences.getSimplePref(PREF_STATS_SCROLL_POSITION, 0);
        mScrollOffset = Preferences.getSimplePref(PREF_SCROLL_OFFSET, 0);
    }

    private void saveScrollPosition() {
        // The event id is saved with the position so restoreScrollPosition can tell whether the
        // stored values belong to the current event. The adapter is also told the new offset.
        Preferences.setSimplePref(PREF_STATS_LAST_EVENT, controller.mEventId);
        Preferences.setSimplePref(PREF_STATS_SCROLL_POSITION, mScrolledPosition);
        Preferences.setSimplePref(PREF_SCROLL_OFFSET, mScrollOffset);

        if (adapter instanceof  StatsRecyclerAdapter) {
            ((StatsRecyclerAdapter) adapter).updateScrollOffset(mScrolledPosition, mScrollOffset);
        }
    }
}

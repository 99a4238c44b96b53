/*
 * Shows the game tracker's live tab as a pull-to-refresh list whose adapter comes from the shared
 * controller, and it remembers how far the user scrolled. instantiateView builds the view and the
 * adapter. refresh either feeds an incremental update into the adapter or rebuilds it. The
 * lifecycle methods pass resume, pause, configuration and destroy calls on to adapters that
 * implement LifeCycleAdapter. The scroll listener tracks the first visible row and, once scrolling
 * stops, saves it in preferences with the controller's event id; that row is restored only when
 * the page is rebuilt for the same event.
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

public class LivePage extends BaseViewPage {
    
    public static final String LIVE_TAB = "LIVE";

    private static final String TAG = "LivePage";

    private static final String PREF_SCROLL_POSITION = "livePageScrollPosition";
    /**
     * Holds the event id that the saved scroll position belongs to, so a position saved for one
     * game is never applied to another.
     */
    private static final String PREF_LAST_EVENT = "livePagePageLastEvent";

    RecyclerView.Adapter adapter;
    RecyclerView recyclerView;
    BaseGameTrackerController controller;

    /**
     * Index of the first visible row, updated on every scroll step and written to preferences when
     * scrolling goes idle; 0 means the top of the list.
     */
    int mScrolledPosition = 0;
    
    public LivePage(Context context, BaseGameTrackerController controller) {
        super(context);
        this.controller = controller;
    }
    
    @Override
    public View instantiateView(ViewGroup container) {
        Diagnostics.v(TAG, "instantiateView " + this);
        final SwipeRefreshLayout page = (SwipeRefreshLayout) LayoutInflater.from(context).inflate(R.layout.refreshable_support_recyclerview, container, false);
        page.setColorSchemeResources(R.color.cbs_blue);
        page.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh hands the reload to the controller and passes this layout so the
                // controller can reach it.
                controller.refresh(page);
            }
        });

        page.setBackgroundColor(ThemeHelper.getColor(0));
        recyclerView = (RecyclerView)page.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = controller.createLiveRecyclerAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        
        // Runs after the adapter and scroll listener are attached, so the restored position
        // applies to the list just built.
        restoreScrollPosition();
        
        return page;
    }

    @Override
    public void refresh(TorqUpdateBase update) {
        // A non-null update is applied in place when the adapter supports it. A null update, or a
        // page whose adapter was never created, rebuilds the adapter from scratch, and that relies
        // on recyclerView having been set by instantiateView.
        if (update  != null && adapter != null) {
            if (adapter instanceof UpdateableTorqBasedAdapter) {
                ((UpdateableTorqBasedAdapter)adapter).applyUpdate(update);
            }
        } else {
            // The old adapter gets its destroy call before it is replaced.
            if (adapter instanceof LifeCycleAdapter) {
                ((LifeCycleAdapter)adapter).destroy();
            }
            adapter = controller.createLiveRecyclerAdapter();
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onConfigurationChanged() {
        if (adapter instanceof LifeCycleAdapter) {
            ((LifeCycleAdapter)adapter).onConfigurationChanged();
        }
    }

    @Override
    public void destroyView() {
        if (recyclerView != null) {
            // Detaching the listener stops this torn-down view from saving further scroll
            // positions.
            recyclerView.removeOnScrollListener(scrollListener);
        }
        if (adapter instanceof LifeCycleAdapter) {
            ((LifeCycleAdapter)adapter).destroy();
        }
    }

    @Override
    public void resume() {
        if (adapter instanceof LifeCycleAdapter) {
            ((LifeCycleAdapter)adapter).resume();
        }
    }

    @Override
    public void pause() {
        if (adapter instanceof LifeCycleAdapter) {
            ((LifeCycleAdapter)adapter).pause();
        }
    }

    @Override
    public String getOmnitureTag() {
        return "gametracker live";
    }

    private void restoreScrollPosition() {
        try {
            // Example: the stored event matches the current id and the stored position is 12, so
            // row 12 is scrolled to the top with offset 0. A different or null event id instead
            // resets the stored position to 0. Any exception is only logged, which leaves the list
            // at the top.
            if (controller.mEventId != null && controller.mEventId.equals(Preferences.getSimplePref(PREF_LAST_EVENT, ""))) {
                getScrollPosition();
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(mScrolledPosition, 0);
                }
            }
            else {
                Preferences.setSimplePref(PREF_SCROLL_POSITION, 0);
            }
        }
        catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    private void getScrollPosition() {
        mScrolledPosition = Preferences.getSimplePref(PREF_SCROLL_POSITION, 0);
    }

    private void saveScrollPosition() {
        Preferences.setSimplePref(PREF_LAST_EVENT, controller.mEventId);
        Preferences.setSimplePref(PREF_SCROLL_POSITION, mScrolledPosition);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int deltaX, int deltaY) {
            super.onScrolled(recyclerView, deltaX, deltaY);

            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                // Fires for every scroll step, so it only updates the field and leaves saving to
                // the idle state below.
                mScrolledPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Preferences are written once per scroll gesture, when motion stops, rather than on
            // every frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                saveScrollPosition();
            }
        }
    };

}

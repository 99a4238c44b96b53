/*
 * Shows the game summary list as a pager page. instantiateView inflates a swipe-refresh layout
 * around a RecyclerView, asks the controller for the adapter and restores the saved scroll
 * position. Lifecycle, refresh and analytics-tag calls go to the adapter only when it implements
 * the matching interface. A scroll listener tracks the first visible row and its top offset. When
 * scrolling stops, it saves the row index and event id to preferences and hands both values to a
 * football summary adapter.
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

public class SummaryPage extends BaseViewPage {

  private static final String TAG = "SummaryPage";
  static final String SUMMARY_TAB = "SUMMARY";
  private static final String PREF_SCROLL_POSITION = "summaryPageScrollPosition";
  private static final String PREF_LAST_EVENT = "summaryPageLastEvent";

  BaseGameTrackerController controller;
  int mScrolledPosition = 0;
  int mScrollOffset = 0;
  String league;
  int mLeagueInt;
  RecyclerView recyclerView;
  RecyclerView.Adapter adapter;

  /**
   * Records the first visible row and its top offset on every scroll. When the list has no rows
   * the position is -1, no view is found and the previous offset is kept.
   */
  private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
        mScrolledPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        View firstItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(mScrolledPosition);
        if (firstItem != null)
          mScrollOffset = firstItem.getTop();
      }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      // Preferences are written only when scrolling comes to rest, not on every scroll step.
      if (newState == RecyclerView.SCROLL_STATE_IDLE)
        saveScrollPosition();
    }
  };

  public SummaryPage(Context c, BaseGameTrackerController eventController) {
    super(c);
    this.controller = eventController;
    this.league = controller.mLeague;
    this.mLeagueInt = controller.mLeagueInt;
  }

  @Override
  public View instantiateView(ViewGroup pager) {
    final View view = LayoutInflater.from(context).inflate(
            R.layout.refreshable_support_recyclerview, pager, false);
    final SwipeRefreshLayout page = (SwipeRefreshLayout) view;
    page.setColorSchemeResources(R.color.cbs_blue);
    // Pull-to-refresh hands the layout itself to the controller.
    page.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        controller.refresh(page);
      }
    });

    page.setBackgroundColor(ThemeHelper.getColor(0));

    recyclerView = (RecyclerView) page.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    adapter = controller.createSummaryRecyclerAdapter(recyclerView);
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(scrollListener);

    // Runs after the adapter is attached, so there are rows to scroll to.
    restoreScrollPosition();

    return page;
  }

  @Override
  public void destroyView() {
    if (recyclerView != null) {
      recyclerView.removeOnScrollListener(scrollListener);
    }
    if (adapter instanceof LifeCycleAdapter)
      ((LifeCycleAdapter) adapter).destroy();
  }

  @Override
  public void resume() {
    if (adapter instanceof LifeCycleAdapter)
      ((LifeCycleAdapter) adapter).resume();
  }

  @Override
  public void pause() {
    if (adapter instanceof LifeCycleAdapter)
      ((LifeCycleAdapter) adapter).pause();
  }

  @Override
  public String getOmnitureTag() {
    if (adapter instanceof TrackerControllerPagerAdapter.OmnitureTagProvider) {
      return ((TrackerControllerPagerAdapter.OmnitureTagProvider) adapter).getOmnitureTag();
    }
    return null;
  }

  @Override
  public void refresh(TorqUpdateBase update) {
    if (adapter instanceof UpdateableTorqBasedAdapter) {
      ((UpdateableTorqBasedAdapter) adapter).applyUpdate(update);
    }
  }

  /**
   * The saved row is used only when it belongs to the same event id. Otherwise the stored position
   * is reset to 0. Only the row index comes from preferences; the offset is whatever this page
   * last recorded, which is 0 on a new page. Exceptions are logged and leave the list unscrolled.
   */
  private void restoreScrollPosition() {
    try {
      if (controller.mEventId != null && controller.mEventId.equals(Preferences.getSimplePref(PREF_LAST_EVENT, ""))) {
        getScrollPosition();
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
          ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(mScrolledPosition, mScrollOffset);
        }
        if (adapter instanceof SummaryFootballRecyclerAdapter) {
          ((SummaryFootballRecyclerAdapter) adapter).updateScrollOffset(mScrolledPosition, mScrollOffset);
        }
      } else {
        Preferences.setSimplePref(PREF_SCROLL_POSITION, 0);
      }

    } catch (Exception e) {
      Diagnostics.e(TAG, e);
    }
  }

  private void getScrollPosition() {
    mScrolledPosition = Preferences.getSimplePref(PREF_SCROLL_POSITION, 0);
  }

  /**
   * The event id is saved with the position so restoreScrollPosition can tell whether the stored
   * row belongs to the game now shown.
   */
  private void saveScrollPosition() {
    Preferences.setSimplePref(PREF_LAST_EVENT, controller.mEventId);
    Preferences.setSimplePref(PREF_SCROLL_POSITION, mScrolledPosition);
    if (adapter instanceof SummaryFootballRecyclerAdapter) {
      ((SummaryFootballRecyclerAdapter) adapter).updateScrollOffset(mScrolledPosition, mScrollOffset);
    }
  }

}

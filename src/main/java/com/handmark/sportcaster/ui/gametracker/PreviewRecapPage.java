/*
 * Shows the preview, recap or blog tab of a game tracker as a pull-to-refresh list whose rows come
 * from PreviewRecapRecyclerAdapter. Pull-to-refresh goes to the controller, and pause, resume,
 * configuration and update calls are passed on to the adapter when it exists. A scroll listener
 * keeps the first visible row and its top offset, and writes them to simple preferences with the
 * controller's event id each time scrolling stops. About 200 ms after the view is built, that
 * position is restored only if the stored event id equals the current one; otherwise the stored
 * position and offset are reset to zero.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.Constants;
import com.handmark.data.sports.SportsEvent;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.TorqUpdateBase;
import com.handmark.sportcaster.ui.BaseViewPage;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;

public class PreviewRecapPage extends BaseViewPage
{
	private static final String TAG = "PreviewRecapPage";

	private static final String PREF_SCROLL_POSITION = "previewRecapPageScrollPosition";
	private static final String PREF_SCROLL_OFFSET = "previewRecapPageScrollOffset";
	private static final String PREF_LAST_EVENT = "previewRecapPageLastEvent"; //we'll only remember scroll position if the same event

	RecyclerView recyclerView;
	PreviewRecapRecyclerAdapter adapter;
	private String mLeague;
	private int mLeagueInt;
	private SportsEvent mEvent;
	private BaseGameTrackerController controller;
	SwipeRefreshLayout page;

	public PreviewRecapPage(Context context, String league, SportsEvent event, BaseGameTrackerController eventController)
	{
		super(context);
		mEvent = event;
		this.controller = eventController;
		mLeague = league;
		mLeagueInt = Constants.leagueFromCode(mLeague);
	}

	/**
	 * Returns null for a null event; a blog on the event wins, otherwise an unfinished event gives
	 * "PREVIEW" and a finished one "RECAP". The adapter compares this with the controller's
	 * current tab name to decide whether its top ad starts active.
	 */
	public static String getTabName(SportsEvent event) {
		return event != null ? event.getBlog() != null ? "BLOG" : !event.isPostEvent() ? "PREVIEW" : "RECAP" : null;
	}

	@Override
	public View instantiateView(ViewGroup container)
	{
		try
		{
			Diagnostics.v(TAG, "instantiateView " + this);

			// Passing false inflates against container for layout params without attaching, since
			// the view is returned to the caller.
			page = (SwipeRefreshLayout) LayoutInflater.from(context).inflate(R.layout.refreshable_support_recyclerview, container, false);
			page.setColorSchemeResources(R.color.cbs_blue);
			page.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					controller.refresh(page);
				}
			});
			recyclerView = (RecyclerView) page.findViewById(R.id.recycler_view);
			recyclerView.setLayoutManager(new LinearLayoutManager(context));
			recyclerView.setBackgroundColor(ThemeHelper.getColor(0));
			adapter = new PreviewRecapRecyclerAdapter(controller);
			recyclerView.setAdapter(adapter);
			recyclerView.addOnScrollListener(scrollListener);

			// Restoring is posted 200 ms later rather than done here, so the adapter is set and
			// the list can lay out before it is scrolled.
			SportCaster.postRunnable(new Runnable() {
				@Override
				public void run() {
					restoreScrollPosition();
				}
			}, 200);

			return page;
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
			// Any setup failure is logged and an empty View is returned, so the caller still gets
			// a non-null view; the later lifecycle methods null-check the fields that may not have
			// been set.
			return new View(context);
		}
	}

	@Override
	public void destroyView() {
		if (recyclerView != null) {
			recyclerView.removeOnScrollListener(scrollListener);
		}
		if (adapter != null) {
			adapter.destroy();
		}
	}

	@Override
	public void onConfigurationChanged() {
		if (adapter != null) {
			adapter.onConfigurationChanged();
		}
	}

	@Override
	public void resume() {
		if (adapter != null) {
			adapter.resume();
		}
	}

	@Override
	public void pause() {
		if (adapter != null) {
			adapter.pause();
		}
	}

	@Override
	public void refresh(TorqUpdateBase update) {
		if (adapter != null) {
			adapter.applyUpdate(update);
		}
	}

	@Override
	public String getOmnitureTag() {
		// Uses the controller's event rather than mEvent; null only when there is no controller.
		return controller != null ? controller.mEvent != null && controller.mEvent.isPostEvent() ? "gametracker recap" : "gametracker preview" : null;
	}

	/**
	 * First visible adapter position and that row's top in pixels; a row partly scrolled off gives
	 * a negative offset, e.g. -40 when 40 px are above the list edge.
	 */
	int mScrolledPosition = 0;
	int mScrollOffset = 0;

	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
				mScrolledPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
				View firstVisibleView = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(mScrolledPosition);
				// With no row visible the view lookup finds nothing, and the offset keeps its
				// previous value.
				if(firstVisibleView != null) {
					mScrollOffset = firstVisibleView.getTop();
				}
			}
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			if(newState == RecyclerView.SCROLL_STATE_IDLE) {
				//user stopped scrolling, save to user preferences
				saveScrollPosition();
			}
		}
	};

	private void restoreScrollPosition(){
		try
		{
			// Restores only when the id saved with the last position equals the current event id;
			// e.g. saved position 3 with offset -40 shows row 3 with 40 px hidden above.
			if (controller.mEventId != null && controller.mEventId.equals(Preferences.getSimplePref(PREF_LAST_EVENT, "")))
			{
				getScrollPosition();
				if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
					((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(mScrolledPosition,mScrollOffset);
				}
			}
			else
			{
				Preferences.setSimplePref(PREF_SCROLL_POSITION, 0);
				Preferences.setSimplePref(PREF_SCROLL_OFFSET, 0);
			}
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}

	/**
	 * Overwrites whatever the scroll listener recorded with the stored values.
	 */
	private void getScrollPosition(){
		mScrolledPosition = Preferences.getSimplePref(PREF_SCROLL_POSITION, 0);
		mScrollOffset = Preferences.getSimplePref(PREF_SCROLL_OFFSET, 0);
	}

	private void saveScrollPosition(){
		// The event id is written with the position so restoreScrollPosition can tell which event
		// the values belong to.
		Preferences.setSimplePref(PREF_LAST_EVENT, controller.mEventId);
		Preferences.setSimplePref(PREF_SCROLL_POSITION, mScrolledPosition);
		Preferences.setSimplePref(PREF_SCROLL_OFFSET, mScrollOffset);
	}

}

/*
 * Adds scores-page behaviour to the league pager: RecyclerView pages are kept in step with the
 * current column count, theme changes are pushed to the visible pages, live updates are routed to
 * a page's ScoresRecyclerAdapter and each page change records an analytics state. Column and theme
 * work always targets the selected page and its two neighbours through updateScoresCursorAdapter
 * and onApplyOnThemeChanged, which do nothing here until overridden.
 */
package com.handmark.sportcaster.adapters;

import android.content.res.Configuration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.data.Constants;
import com.handmark.data.TorqDataQueue;
import com.handmark.debug.Diagnostics;
import com.handmark.server.TorqConnector;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.OmnitureData;

public abstract class AbsScoresPagerAdapter extends AbsLeaguePagerAdapter {

	protected boolean bInitialResume = true;
	protected boolean bPaused = true;
	/**
	 * Column count last read from BaseScoresItem.getMaxColumns().
	 */
	protected int mColumns;
	protected TorqConnector torqConnector;
	protected TorqConnector.IConnectTorq torqListener;
	protected TorqDataQueue torqDataQueue;
	
	public AbsScoresPagerAdapter(BaseFragment fragment, String leagueCode) {
		super(fragment, leagueCode);
	}

	/**
	 * A ScoresRecyclerAdapter page is destroyed first, a list adapter page otherwise, then the
	 * tagged view leaves the container; errors are logged.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		try {
			String tag = object instanceof String ? (String) object : getTitle(position);
			Diagnostics.w(TAG(), "destroyItem " + tag);

			RecyclerView recyclerView = getRecyclerViewFromTag(container, tag);
			if (recyclerView != null && recyclerView.getAdapter() instanceof ScoresRecyclerAdapter) {

				ScoresRecyclerAdapter adapter = (ScoresRecyclerAdapter) recyclerView.getAdapter();
				adapter.onDestroy();

			} else {

				ListView listView = getListViewFromTag(container, tag);

				if (listView != null && listView.getAdapter() instanceof AbsBaseAdapter) {
					((AbsBaseAdapter) listView.getAdapter()).onDestroy();
				}
			}

			View view = container.findViewWithTag(tag);
			if (view != null) {
				container.removeView(view);
			}

		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
	}

	/**
	 * After the parent resumes the page, a grid whose span differs from the current maximum
	 * triggers a rebuild; for example span 1 with a maximum of 2 updates the selected page and
	 * both neighbours, not only pagerIndex.
	 */
	@Override
	public void onResumeAdapter(int pagerIndex) {
		super.onResumeAdapter(pagerIndex);

		RecyclerView recyclerView = getRecyclerViewFromTag(mContainer, getTitle(pagerIndex));
		if (recyclerView != null) {

			RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
			if (layoutManager instanceof GridLayoutManager) {
				mColumns = BaseScoresItem.getMaxColumns();
				GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

				if (gridLayoutManager.getSpanCount() != mColumns) {
					updateScoresCursorAdapter(mColumns, mCurIndex);
					updateScoresCursorAdapter(mColumns, mCurIndex - 1);
					updateScoresCursorAdapter(mColumns, mCurIndex + 1);
				}
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mColumns = BaseScoresItem.getMaxColumns();

		// Skipped until a page has been selected.
		if (mCurIndex != -1) {
			updateScoresCursorAdapter(mColumns, mCurIndex);
			updateScoresCursorAdapter(mColumns, mCurIndex - 1);
			updateScoresCursorAdapter(mColumns, mCurIndex + 1);
		}
	}

	/**
	 * Runs from the theme broadcast before notifyDataSetChanged; pages are restyled first, then
	 * column counts refreshed.
	 */
	@Override
	protected void onThemeChanged() {
		onApplyOnThemeChanged(mCurIndex);
		onApplyOnThemeChanged(mCurIndex - 1);
		onApplyOnThemeChanged(mCurIndex + 1);
		mColumns = BaseScoresItem.getMaxColumns();

		if (mCurIndex != -1) {
			updateScoresCursorAdapter(mColumns, mCurIndex);
			updateScoresCursorAdapter(mColumns, mCurIndex - 1);
			updateScoresCursorAdapter(mColumns, mCurIndex + 1);
		}
	}

	protected void onApplyOnThemeChanged(int position) {

	}

	protected void updateScoresCursorAdapter(int numOfColumns, int position) {

	}

	/**
	 * Finds the RecyclerView for the page at position and hands the update to its
	 * ScoresRecyclerAdapter; non-scores pages and missing views are ignored.
	 */
	protected void updateScoresCell(String cbsId, int position, TorqScoreboardUpdate updateType, int docType) {

		try {
			Diagnostics.d(TAG(), "updateScoresCell " + cbsId + " " + updateType);

			if (mContainer != null) {

				RecyclerView recyclerView = getRecyclerViewFromTag(mContainer, getTitle(position));
				if (recyclerView != null) {
					if (recyclerView.getAdapter() instanceof ScoresRecyclerAdapter) {
						ScoresRecyclerAdapter sAdapter = (ScoresRecyclerAdapter) recyclerView.getAdapter();
						sAdapter.onHandleTorqUpdate(recyclerView, cbsId, updateType);
					}
				}
			}

		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
	}

	/**
	 * A few fixed league codes map to named states with no league; the other codes report
	 * "schedule" or "scores" with the league code, and the result is kept for getOmnitureData.
	 */
	@Override
	protected void onPageChanged() {

		if (mLeagueInt == 98) {
			omnitureData = OmnitureData.newInstance("my teams scores", null);
			omnitureData.trackState();

		} else if (mLeagueInt == 95) {
			omnitureData = OmnitureData.newInstance("live games scores", null);
			omnitureData.trackState();

		} else if (mLeagueInt == 96) {
			omnitureData = OmnitureData.newInstance("my watchlist scores", null);
			omnitureData.trackState();

		} else if (mLeagueInt == 29 || Constants.isMotorRacing(mLeagueInt)) {
			omnitureData = OmnitureData.newInstance("schedule", mLeague);
			omnitureData.trackState();

		} else {
			omnitureData = OmnitureData.newInstance("scores", mLeague);
			omnitureData.trackState();
		}
	}
}

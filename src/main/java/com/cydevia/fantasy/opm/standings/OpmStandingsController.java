/*
 * Shows league standings inside the base controller's root view. onCreateBefore inflates the
 * layout into a FrameLayout root, binds the views and calls refresh, which runs an
 * OpmStandingsRequest on a new thread; when it finishes, the listener moves to the UI thread,
 * stores the result and calls displayStandings. Survivor leagues get a two-tab pager of survivors
 * and eliminated teams; other leagues get week header labels and one standings list. isLoading
 * keeps a second request from starting while one runs, and recyclerAdapter is shared with the
 * pager, so getPeriod reads whichever adapter was set last.
 */
package com.cydevia.fantasy.opm.standings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.TvViewPager;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.cydevia.debug.Diagnostics;
import com.cydevia.fantasy.opm.standings.model.OpmStandingsBody;
import com.cydevia.server.HttpRequestListener;
import com.cydevia.server.ServerBase;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.sportcaster.viewcontroller.BaseController;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;
import com.viewpagerindicator.PagerSlidingTabStrip;
import com.viewpagerindicator.TitleProvider;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class OpmStandingsController extends BaseController {
	private static final String TAG = "OpmStandingsController";
	
	private static final String SURVIVOR_STR = "SURVIVORS";
	private static final String ELIMINATED_STR = "ELIMINATED";

	/**
	 * Section codes handed to OpmStandingsRecyclerAdapter; the plain list and each pager page
	 * create their adapter with one of these.
	 */
	static final int STANDINGS_SECTION = 0;
	static final int SURVIVOR_SECTION = 1;
	static final int ELIMINATED_SECTION = 2;

	/**
	 * Broadcast through the SportCaster instance after each finished request, whether or not
	 * standings came back.
	 */
	private static final String ACTION_STANDINGS_LOADED = "standingsLoaded";

	public static final String AD_UNIT_SUFFIX = "nfl/opm/standings";

	private String mLeagueId;
	private String mTeamId;

	private ProgressBar progressBar;
	/**
	 * Set before the request thread starts and cleared on the UI thread when it finishes; while it
	 * is set, getStandings returns without sending another request.
	 */
	private boolean isLoading;
	private OpmStandingsRecyclerAdapter recyclerAdapter;
	private OpmStandingsBody standingsBody;

	private View opm_standings_fragment;
	private View tabstrip_layout;
	private PagerSlidingTabStrip tabstrip;
	private TvViewPager view_pager;

	/**
	 * Title of the first page the pager made primary; setPrimaryItem fills it only while it is
	 * still empty.
	 */
	private String mCurTopTab = "";
	/**
	 * Tab titles for the survivor pager; the adapter takes its count and titles from this list, so
	 * the list must be filled before the adapter is set.
	 */
	private ArrayList<String> mTabs = new ArrayList<String>();

	private LinearLayout values_container_header;
	private View content_layout;

	/**
	 * Null until an adapter has been created, that is, before standings have been shown.
	 */
	public String getPeriod() {
		return recyclerAdapter != null ? recyclerAdapter.mPeriod : null;
	}

	private TextView no_standings_text;

	private RecyclerView recycler_view;
	private OmnitureData omnitureData;

	public OpmStandingsController(FragmentActivity activity, String leagueId, String teamId) {
		super(activity);
		this.mLeagueId = leagueId;
		mTeamId = teamId;
	}

	@Override
	public void onCreateBefore(Bundle savedInstanceState) {
		// Nothing is inflated or loaded when the root is not a FrameLayout, and every view field
		// then stays null.
		if(mRootView instanceof FrameLayout) {
			FrameLayout root = (FrameLayout)mRootView;
			root.removeAllViews();
			root.addView(LayoutInflater.from(root.getContext()).inflate(R.layout.opm_standings_fragment, root, false));
			
			opm_standings_fragment = findViewById(R.id.opm_standings_fragment);
			progressBar = (ProgressBar)findViewById(R.id.progress);
			tabstrip_layout = findViewById(R.id.tabstrip_layout);
			tabstrip = (PagerSlidingTabStrip) findViewById(R.id.tabstrip);
			ThemeHelper.setPagerTheme(tabstrip);
			view_pager = (TvViewPager)findViewById(R.id.view_pager);
			content_layout = findViewById(R.id.content_layout);
			values_container_header = (LinearLayout) findViewById(R.id.values_container_header);
			no_standings_text = (TextView) findViewById(R.id.no_standings_text);
			recycler_view = (RecyclerView) findViewById(R.id.recycler_view);

			ThemeHelper.setBackgroundColor(opm_standings_fragment);
			ThemeHelper.setTertiaryTextColor(no_standings_text);
			// An adapter from an earlier create is told to redraw before the new load starts.
			if(recyclerAdapter != null) {
				recyclerAdapter.notifyDataSetChanged();
			}

			refresh();
		}
	}

	/**
	 * Exceptions from starting the request are logged instead of passed to the caller.
	 */
	public void refresh() {
		try {
			getStandings();
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	private void getStandings() throws UnsupportedEncodingException {
		if(isLoading)
			return;

		HttpRequestListener listener = new HttpRequestListener() {
			@Override
			public void onStartProgress(ServerBase request) {

			}

			@Override
			public void onFinishedProgress(final ServerBase request, int completionCode) {
				// The result is dropped when the activity is gone or finishing, so no views are
				// touched.
				if (mActivity == null || mActivity.isFinishing()) {
					return;
				}

				// View changes and the isLoading reset are posted to the UI thread, since views
				// may only be changed there.
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (progressBar != null) {
							progressBar.setVisibility(View.GONE);
						}
						isLoading = false;

						SportCaster.getInstance().sendBroadcast(new Intent(ACTION_STANDINGS_LOADED));

						// The request is cast to OpmStandingsRequest, the type started in
						// getStandings, to read its parsed body; a null body leads to the
						// empty-standings text.
						standingsBody = ((OpmStandingsRequest) request).getStandings();
						displayStandings();
					}
				});
			}
		};

		// The flag and spinner are set before the thread starts, so a refresh arriving in between
		// is ignored.
		isLoading = true;
		progressBar.setVisibility(View.VISIBLE);
		Thread thread = new Thread(new OpmStandingsRequest(listener, mLeagueId));
		thread.start();
	}

	private void displayStandings() {
		try {
			// Missing data of either kind hides the content and shows the no-standings text.
			if (standingsBody == null || standingsBody.standings == null)
		    {
		        content_layout.setVisibility(View.GONE);
		        no_standings_text.setVisibility(View.VISIBLE);
		        return;
		    }

			// Survivor leagues skip the isNoStandings check and the week headers; each of the two
			// pager tabs builds its own list.
			if (Utils.isTrue(standingsBody.rules.isSurvivor)) {
				tabstrip_layout.setVisibility(View.VISIBLE);
				view_pager.setVisibility(View.VISIBLE);
				setTitleBarElevation(0);
				// Clearing first keeps repeated loads from adding duplicate tabs.
				mTabs.clear();
				mTabs.add(SURVIVOR_STR);
				mTabs.add(ELIMINATED_STR);
				SurvivorPagerAdapter pagerAdapter = new SurvivorPagerAdapter();
				view_pager.setAdapter(pagerAdapter);
				tabstrip.setViewPager(view_pager);
				return;
			}

			if (standingsBody.standings.isNoStandings()) {
				content_layout.setVisibility(View.GONE);
				no_standings_text.setVisibility(View.VISIBLE);
				return;
			}

			content_layout.setVisibility(View.VISIBLE);

			// period stays 0 when the text is empty; a non-numeric value makes parseInt throw,
			// which the catch below logs, and the method then stops before the list is set up.
			int period = 0;
			if (!TextUtils.isEmpty(standingsBody.period)) {
				period = Integer.parseInt(standingsBody.period);
			}
			if (period > 0) {
				// Example: period 3 gives header labels WK 3, WK 2, WK 1.
				fillHeaderItems(OpmStandingsHeaderItem.generateItems(period));
			}
			
			// This adapter replaces any earlier one, and getPeriod now reads from it.
			recyclerAdapter = new OpmStandingsRecyclerAdapter(standingsBody, mTeamId, STANDINGS_SECTION);
			recycler_view.setAdapter(recyclerAdapter);
			recycler_view.getLayoutManager().setAutoMeasureEnabled(false);
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	
	/**
	 * Pages are identified by their title string: instantiateItem returns the title as the page
	 * key and tags the view with it, so isViewFromObject and destroyItem find views through that
	 * tag.
	 */
	private class SurvivorPagerAdapter extends PagerAdapter implements TitleProvider {
		/**
		 * -1 means no page has been primary yet, so the first setPrimaryItem call always records
		 * its position.
		 */
		protected int mCurIndex = -1;

		@Override
		public String getTitle(int position) {
			CharSequence title = null;
			// Positions outside the tab list give a null title.
			if (position >= 0 && position < mTabs.size()) {
				title = mTabs.get(position);
			}
			return (String)title;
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
		public boolean isViewFromObject(View view, Object object) {
			Object tag = view.getTag();
			return tag != null && tag.equals(object);
		}
		
		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			if (position != mCurIndex) {
				mCurIndex = position;
				// Only the first primary page's title is kept; later page changes leave mCurTopTab
				// as it is.
				if (mCurTopTab.length() == 0) {
					mCurTopTab = getTitle(position);
				}
			}
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = container.findViewWithTag(getTitle(position));
			if (view != null) {
				container.removeView(view);
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final String title = getTitle(position);

			if (title.equals(SURVIVOR_STR)) {
				View survivor = LayoutInflater.from(mActivity).inflate(R.layout.opm_standings_content_layout, container, false);
				((TextView) (survivor.findViewById(R.id.filter_value))).setVisibility(View.GONE);
				RecyclerView recycler_view = (RecyclerView) survivor.findViewById(R.id.recycler_view);
				recycler_view.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
				// The survivor adapter is stored in the controller field, so getPeriod reads it;
				// the eliminated adapter below is not stored.
				recyclerAdapter = new OpmStandingsRecyclerAdapter(standingsBody, mTeamId, SURVIVOR_SECTION);
				recycler_view.setAdapter(recyclerAdapter);
				
				survivor.setTag(title);
				container.addView(survivor);
			}
			else if (title.equals(ELIMINATED_STR)) {
				View eliminated = LayoutInflater.from(mActivity).inflate(R.layout.opm_standings_content_layout, container, false);
				((TextView) (eliminated.findViewById(R.id.filter_value))).setText("SURVIVED UNTIL");
				RecyclerView recycler_view = (RecyclerView) eliminated.findViewById(R.id.recycler_view);
				recycler_view.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
				recycler_view.setAdapter(new OpmStandingsRecyclerAdapter(standingsBody, mTeamId, ELIMINATED_SECTION));
			
				eliminated.setTag(title);
				container.addView(eliminated);
			}
			
			// A title other than the two known ones creates no view but is still returned as the
			// page key.
			return title;
		}
	}


	private void fillHeaderItems(ArrayList<OpmStandingsHeaderItem> items) {

		// Nothing changes for an empty list or a missing header container; otherwise old header
		// views are removed before one is added per item, so labels from earlier loads do not pile
		// up.
		if (Utils.isEmpty(items) || (values_container_header == null)) {
			return;
		}

		values_container_header.removeAllViews();
		for (OpmStandingsHeaderItem item : items) {
			TextView view = OpmStandingsItemsUtils.getHeaderItemTextView(getActivity(), item.mTitle);
			LinearLayout.LayoutParams params = OpmStandingsItemsUtils.getValueItemLayoutParams();
			values_container_header.addView(view, params);
		}
	}

	public String TAG() {
		return TAG;
	}
}

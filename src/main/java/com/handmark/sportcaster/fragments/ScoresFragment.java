/*
 * Shows one league's scores as a swipeable pager with a tab strip, plus a watchlist selection
 * counter in the title bar. The league and score code arrive through setArguments and are restored
 * from saved state in onCreate. onCreateView calls layoutFragment to find the pager and tabs, then
 * builds a LeagueScoresAdapter whose callback attaches it to the pager. Resume, pause,
 * configuration changes and refresh are passed on to that adapter while it exists. onDestroyView
 * tears it down, and watchlist broadcasts adjust the selected count.
 */
package com.handmark.sportcaster.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.TvViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.ThemedActionItem;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.AbsLeaguePagerAdapter;
import com.handmark.sportcaster.adapters.LeagueScoresAdapter;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.adlib.AdView;
import com.cysario.adlib.AdsConfig;
import com.viewpagerindicator.PagerSlidingTabStrip;

import java.util.HashMap;

public class ScoresFragment extends BaseFragment {
	private final static String TAG = "ScoresFragment";

	/**
	 * Comes from the "codeitem" argument or the "code" saved-state key; while it is null,
	 * layoutFragment does nothing, so no pager or adapter is set up.
	 */
	private ScCode code;
	private String league;
	private int leagueint;
	private AbsLeaguePagerAdapter mPagerAdapter;
	private TvViewPager viewPager;
	private PagerSlidingTabStrip titleIndicator;
	private int mWatchlistCount = 0;

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		this.code = args.getParcelable("codeitem");
		league = args.getString("league");
		// leagueint is recomputed only when a league string is given; otherwise it keeps its
		// previous value, initially 0.
		if (league != null)
			leagueint = Constants.leagueFromCode(league);
	}

	@Override
	public void onCreate(Bundle b) {
		Diagnostics.d(TAG, "onCreate() " + code);
		super.onCreate(b);
		// Saved state replaces whatever setArguments stored, under different keys ("code" rather
		// than "codeitem").
		if (b != null) {
			Diagnostics.w(TAG, "created w/ non null bundle " + b);
			league = b.getString("league");
			leagueint = Constants.leagueFromCode(league);
			code = (ScCode) b.getParcelable("code");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putParcelable("code", code);
		outState.putString("league", league);
		super.onSaveInstanceState(outState);
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}
	
	@Override
	public OmnitureData getOmnitureData() {
		// Null before the view is created and after onDestroyView has discarded the adapter.
		return mPagerAdapter != null ? mPagerAdapter.getOmnitureData() : null;
	}

	@Override
	public String TAG() {
		return TAG;
	}
	
	@Override
	public boolean isRefreshAvailable() {
		return true;
	}
	
	@Override
	public void onSetTargetParams(AdView view, HashMap<String, String> params) {
		// The ad unit id is prefix + segment + "/scores"; for example, leagueint 5 yields the
		// prefix followed by "cbb/scores".
		StringBuilder sb = new StringBuilder(AdsConfig.getPref("siteIdPrefix"));
		if (Constants.isSoccerLeague(leagueint)) {
			// Within soccer leagues, 32 gets its own segment; every other soccer league shares
			// one.
			if (leagueint == 32)
				sb.append("natl");
			else 
				sb.append("soccer");
		}
		else if (leagueint == 5) {
			sb.append("cbb");
		}
		else {
			sb.append(Constants.leagueDescFromId(leagueint));
		}

		sb.append("/scores");
		// Stored in the map before delegating, so the base implementation receives it.
		params.put("ADUNITID", sb.toString());		
		super.onSetTargetParams(view, params);
	}
	
	@Override
	protected String onSetAdPlacementId() {
		return Constants.leagueDescFromId(leagueint);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Diagnostics.v(TAG, "onCreateView " + code);
		theView = inflater.inflate(R.layout.scores_fragment, container, false);
		layoutFragment(theView);
		if (Configuration.isTabletLayout()) {
			ThemeHelper.setBackgroundColor(theView);
		} else {
			ThemeHelper.setCardBackgroundColor(theView);
		}

		if (savedInstanceState != null) {
			Diagnostics.v(TAG, "onCreateView got savedBundle " + savedInstanceState);
		}

		// viewPager is non-null only after layoutFragment ran with a non-null code, which makes
		// code.getCode() below safe to call.
		if (viewPager != null) {
			mPagerAdapter = new LeagueScoresAdapter(this, league, code.getCode(),
					new Runnable() {
						// Callback given to the adapter: it attaches the adapter to the pager and
						// selects the default page. Only then does it bind the tab strip and mark
						// the same position, so the highlighted tab matches the page.
						@Override
						public void run() {
							mPagerAdapter.setContainer(viewPager);
							final int defaultIndex = mPagerAdapter.getDefaultItemIndex();
							viewPager.setCurrentItem(defaultIndex); 
							if (titleIndicator != null) {
								titleIndicator.setViewPager(viewPager);
								titleIndicator.setCurrentPosition(defaultIndex);
							}
						}
					});		
		}
		return theView;
	}

	@Override
	public void onDestroyView() {
		Diagnostics.d(TAG, "onDestroyView() " + code);

		// The adapter is torn down before the base class destroys the view, while the pager still
		// exists to be detached.
		destroyPagerAdapter();		

		super.onDestroyView();
	}
	
	@Override
	public void onResume() {
		Diagnostics.d(TAG, "onResume() " + code);
		super.onResume();

		if (mPagerAdapter != null)
			mPagerAdapter.onResume();
	}

	@Override
	public void onPause() {
		Diagnostics.d(TAG, "onPause " + code);
		// Pauses the adapter before the base pause, mirroring onResume, which resumes it after the
		// base call.
		if (mPagerAdapter != null)
			mPagerAdapter.onPause();
		super.onPause();
	}

	@Override
	protected void setReceiverFilters(IntentFilter filter) {
		// Only WATCHLIST_CHANGED is acted on in onBroadcastReceived; CONFIGURE_WATCHLIST is
		// registered but not handled here.
		filter.addAction("com.handmark.sportcaster.WATCHLIST_CHANGED");
		filter.addAction("com.handmark.sportcaster.CONFIGURE_WATCHLIST");
	}

	@Override
	protected void layoutFragment(View screen) {
		if (screen != null && this.code != null) {
			super.layoutFragment(screen);
			enableOverflow(true);
			setTitlebarText(code.getName());
			hideTitlebarSpinner();

			viewPager = (TvViewPager)screen.findViewById(R.id.view_pager);
			titleIndicator = (PagerSlidingTabStrip)screen.findViewById(R.id.titles);

			if (titleIndicator != null) {
				ThemeHelper.setPagerTheme(titleIndicator);
				// Elevation is set to zero only when a tab strip exists.
				setTitleBarElevation(0.0f);
			}
		}
	}

	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mPagerAdapter != null)
			mPagerAdapter.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onClickRefresh(View v) {
		try {
			// Refresh failures are logged rather than thrown back to the click handler.
			if (mPagerAdapter != null)
				mPagerAdapter.refresh();
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	@Override 
	protected void onClickBack(View v) {
		finish();
	}

	@Override
	protected void onAddOverflowItems(final QuickActionPopover qa) {
		qa.setRequiredDimensions(Utils.getDIP(200.0), 0);
		ThemedActionItem menuitem = new ThemedActionItem("Manage conferences");
		qa.addActionItem(menuitem);
		menuitem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					final Intent intent = new Intent(getActivity(), SettingsActivity.class);
					intent.putExtra("type", 9);
					intent.putExtra("league", league);
					getActivity().startActivity(intent);
					// Dismissed only after the activity starts; if starting throws, the popover
					// stays open.
					qa.dismiss();
				} catch (Exception e) {
					Diagnostics.e(TAG, e);
				}				
			}
		});
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		if (intent != null) {
			if (intent.getAction().equals("com.handmark.sportcaster.WATCHLIST_CHANGED")) {
				boolean stateeabled = intent.getBooleanExtra("state", false);
				// Enabling with "items-selected" 3 adds 3, and with 0 or no extra adds 1.
				// Disabling subtracts 1 but never goes below 0, so the title reads, for example,
				// "4 selected".
				if (stateeabled) {
					int nAlreadyOn = intent.getIntExtra("items-selected", 0);
					if (nAlreadyOn > 0)
						mWatchlistCount += nAlreadyOn;
					else
						mWatchlistCount++;				
				} else if (mWatchlistCount > 0) {
					mWatchlistCount--;				
				}
				setContextualTitle(mWatchlistCount + " selected");
			}
		}
	}

	/**
	 * Detaches the adapter from the pager, then pauses and destroys it. It is then nulled so that
	 * later resume, pause, refresh and configuration calls skip it.
	 */
	private void destroyPagerAdapter() {
		hideSearch();
		
		if (viewPager != null)
			viewPager.setAdapter(null);

		if (mPagerAdapter != null) {
			mPagerAdapter.onPause();
			mPagerAdapter.onDestroy();
			mPagerAdapter = null;			
		}
	}
}

/*
 * Shows one conference's standings for a league as a list inside a fragment. The conference code
 * and league arrive through setArguments, and onCreate re-reads them from saved state.
 * layoutFragment points the temporary StandingsCache at that conference, loads it, and builds the
 * list and its LeagueStandingsListAdapter. onResume and the refresh action both call getStandings,
 * which runs a CbsStandingsRequest on a new thread. When that request finishes, the adapter is
 * rebuilt from the request's cache and the placeholder message is updated. The league also chooses
 * the ad unit id and the ad placement.
 */
package com.cydevia.ui.standings.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevia.api.standings.CbsStandingsRequest;
import com.cydevia.api.standings.StandingsCache;
import com.cydevia.ui.standings.adapters.LeagueStandingsListAdapter;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.ThemedActionItem;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.TvListView;
import com.cysario.adlib.AdView;
import com.cysario.adlib.AdsConfig;
import com.cysario.sclib.R;

import java.util.HashMap;

public class StandingsFragment extends BaseFragment {

	private String league;
	/**
	 * Conference being shown. It is stored under "conference" in the arguments but under "code" in
	 * saved state, and nothing is loaded or requested while it is null.
	 */
	private ScCode code;
	private ListView listview;
    private LeagueStandingsListAdapter adapter;
    /**
     * Numeric league id derived from league through Constants.leagueFromCode. It drives ad
     * targeting and placement, and keeps its default of 0 when no league string was given.
     */
    private int leagueint;
	private static final String TAG = "StandingsFragment";
    	
	// Initialization code ---------------------------------------------------------------------------------------------------------------
	public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        
		// Fields are filled as soon as arguments are attached, ahead of onCreate, so the first log
		// lines already see the conference.
		code = bundle.getParcelable("conference");
		league = bundle.getString("league");
		if (league != null) {
			leagueint = Constants.leagueFromCode(league);
		}
    }
    
	@Override
    public void onCreate(Bundle savedBundle) {
        Diagnostics.d(TAG, "onCreate() " + code);
        super.onCreate(savedBundle);
        
        // After recreation, the saved league and code replace the values set from the arguments.
        if (savedBundle != null) {
        	Diagnostics.w(TAG, "created w/ non null bundle " + savedBundle);
        	league = savedBundle.getString("league");
    		leagueint = Constants.leagueFromCode(league);
        	code = savedBundle.getParcelable("code");
        }
    }
    
	@Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones onCreate reads back.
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
		return null;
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
	public void onSetTargetParams(AdView ad, HashMap<String, String> targets) {
		// The ad unit id is the siteIdPrefix pref, then a league segment, then "/standings".
		// Soccer leagues use "natl" for league id 32 and "soccer" for the rest, league id 5 uses
		// "cbb", and every other league uses leagueDescFromId. For league id 5 the id ends in
		// "cbb/standings".
		StringBuilder sb = new StringBuilder(AdsConfig.getPref("siteIdPrefix"));
		if (Constants.isSoccerLeague(leagueint)) {
			if (leagueint == 32) {
				sb.append("natl");
			} else {
				sb.append("soccer");
			}
		} else if (leagueint == 5) {
			sb.append("cbb");
		} else {
			sb.append(Constants.leagueDescFromId(leagueint));
		}
		sb.append("/standings");
		targets.put("ADUNITID", sb.toString());
		super.onSetTargetParams(ad, targets);
	}
	
	@Override
	protected String onSetAdPlacementId() {
		return Constants.leagueDescFromId(leagueint);
	}
	
	// /Initialization code ---------------------------------------------------------------------------------------------------------------

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedBundle) {
		Diagnostics.v(TAG, "onCreateView " + code);

    	// layoutFragment runs before the view is returned, so the list already exists when
    	// onResume starts loading.
    	theView = inflater.inflate (R.layout.simple_list_fragment, container, false);
    	layoutFragment(theView);
		if (Configuration.isTabletLayout())
    		ThemeHelper.setBackgroundColor(theView);
		else
			ThemeHelper.setCardBackgroundColor(theView);
		if (savedBundle != null) {
			Diagnostics.v(TAG, "onCreateView got savedBundle " + savedBundle);
		}
		return theView;
    }
    
	@Override
    public void onDestroyView() {

		Diagnostics.d(TAG, "onDestroyView() " + code);
		
    	if (adapter != null)
    		adapter.onDestroy();
    	// The adapter is released together with the view, and listview is nulled so that
    	// layoutFragment builds a new list for the next view.
    	listview = null;
    	super.onDestroyView();
    }
	
	@Override
    public void onResume() 
    {
		Diagnostics.d(TAG, "onResume() " + code);
    	super.onResume();
    	// Standings are requested again on every resume, not only the first time.
    	getStandings();	
    }
	
	@Override
	protected void layoutFragment(View theView) {
		if (theView != null) {
			super.layoutFragment(theView);
			
			enableOverflow(true);
			hideTitlebarSpinner();
	
			if (code != null) {
				setTitlebarText(code.getName());
				// The cache is pointed at this conference and loaded before the adapter is built
				// and before the size check below reads it.
				StandingsCache cache = StandingsCache.getTempInstance(); 
				cache.setCurrentConference(code.getCode(), league);
				cache.LoadFromCache();
				// The list and adapter are created once per view, while `listview` is still null.
				if (listview == null) {
					FrameLayout view_frame = (FrameLayout) theView.findViewById(R.id.view_frame); 
					listview = new TvListView(theView.getContext());
					view_frame.addView(listview);
					Utils.updateListViewTheme(listview, false, false);
		            
		            adapter = new LeagueStandingsListAdapter(cache, league, code.getCode());
					adapter.setListView(listview);
				}
				// Tablet padding is applied on every layout pass, including when the list already
				// existed.
				if (Configuration.isTabletLayout())
					setTabletMargins(listview);
				// An empty cache shows "Loading..." until the request callback hides the message
				// or changes it to "No standings".
				if (cache.size() == 0) {
					TextView tv = (TextView) theView.findViewById(R.id.no_data_message);
					if (tv != null) {
						ThemeHelper.setPrimaryTextColor(tv);
						tv.setTypeface(Configuration.getProximaNovaBoldFont());
						tv.setText("Loading...");
						tv.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	@Override
	protected void onAddOverflowItems(final QuickActionPopover qa) {
		qa.setRequiredDimensions(Utils.getDIP(200), 0);

		ThemedActionItem menuitem = new ThemedActionItem("Manage conferences");
		qa.addActionItem(menuitem);
		menuitem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(getActivity(), SettingsActivity.class);
					// Opens SettingsActivity with type 9 and this league. The catch also covers
					// getActivity() returning null here.
					intent.putExtra("type", 9);
					intent.putExtra("league", league);

					getActivity().startActivity(intent);
					qa.dismiss();
				} catch (Exception e) {
					Diagnostics.e(TAG, e);
				}
			}
		});
		
    }
    
	@Override
	protected void onClickRefresh(View theView) {
		getStandings();
	}
	
	@Override
    protected void onClickBack(View theView) {
		finish();
	}
	
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // listview may be null at this point; setTabletMargins ignores null.
        if (Configuration.isTabletLayout())
			setTabletMargins(listview);
	}

	// Support code -------------------------------------------------------------------------------------------------------------	

	private void setTabletMargins(View view) {
		if (view != null) {
			// Worked example: in landscape on a 1280x800 screen where the dip margin comes to 60
			// px, the padding is (1280 - 800 - 120) / 2 = 180 px on each side. That leaves 920 px
			// for the list.
			int margin = Utils.getDIP(45);
			if (Configuration.isLargeLayout())
				margin = Utils.getDIP(36);
			if (Configuration.isLandscape())
				margin = (Configuration.getScreenWidth() - Configuration.getScreenHeight() - (2 * margin)) / 2;
			view.setPadding(margin, 0, margin, 0);
		}
	}

    private void getStandings() {
    	if (code != null) {
    		// conf and start are captured by the listener, and start is used for the timing log.
    		final String conf = code.getCode();
    		final long start = System.currentTimeMillis();
    		HttpRequestListener listener = new HttpRequestListener() {
				public void onStartProgress(ServerBase ps) {
				}
				@Override
				public void onFinishedProgress(final ServerBase ps, int responseCode) {
					// Results are dropped once the fragment has no activity or the activity is
					// finishing, so views are not touched after detach.
					if (getActivity() != null && !getActivity().isFinishing() && ps != null) {
						long diff = System.currentTimeMillis() - start;
						// Elapsed time is logged only when Diagnostics.isEnabled(4) returns true.
						if(Diagnostics.getInstance().isEnabled(4))
							Diagnostics.e(TAG(), "finished in " + diff + "ms");
						showUpdateProgress(false);
						// The adapter rebuild and the message change are handed to
						// SportCaster.postRunnable instead of being done inside the callback.
						SportCaster.postRunnable(new Runnable() {
							@Override
							public void run() {
								try {
									// On an error response nothing changes, so the previous list
									// and message stay.
									if (!ps.isResponseError()) {
										CbsStandingsRequest req = (CbsStandingsRequest)ps;
							    		// The cast to CbsStandingsRequest matches the request
							    		// started below. getView() is checked because the view may
							    		// be gone by the time this runs.
							    		adapter.buildAdapterFromCache(req.getCache());
							    		if (getView() != null) {
								    		TextView tv = (TextView) getView().findViewById(R.id.no_data_message);
								    		// A non-empty result hides the message, while an empty
								    		// one replaces "Loading..." with "No standings".
								    		if (adapter.getCount() > 0) {
												if (tv != null)
													tv.setVisibility(View.GONE);
								    		} else {
												if (tv != null)
													tv.setText("No standings");
								    		}
							    		}
									}
								} catch (Exception e) {
					    			Diagnostics.e(TAG, e);
								}
							}
						});
					}
				}};
    		// The progress indicator is shown before the request thread starts and is hidden in
    		// onFinishedProgress.
    		showUpdateProgress(true);
    		(new Thread(new CbsStandingsRequest(listener, league, conf))).start();
    	}
	}
}

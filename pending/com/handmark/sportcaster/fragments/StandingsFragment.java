/*
 * Shows the standings of one conference in a league. The conference code and league come from the
 * fragment arguments, or from the saved state when the fragment is recreated. The league string is
 * mapped to an int, which is used for ad targeting. layoutFragment shows cached standings through
 * a LeagueStandingsListAdapter in a TvListView. Each onResume and each refresh click runs a
 * CbsStandingsRequest on a new thread. Its result is posted back to rebuild the adapter and to
 * hide the "Loading..." message or set it to "No standings".
 */
package com.handmark.sportcaster.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ScCode;
import com.handmark.data.StandingsCache;
import com.handmark.data.standings.adapters.LeagueStandingsListAdapter;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.ThemedActionItem;
import com.handmark.server.CbsStandingsRequest;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.Settings;
import com.handmark.sportcaster.SportCaster;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.TvListView;
import com.cysario.adlib.AdView;
import com.cysario.adlib.AdsConfig;

import java.util.HashMap;

/**
 * Standings list fragment
 */
public class StandingsFragment extends BaseFragment {
	
	private static final String TAG = "StandingsFragment";
	/**
	 * When null, nothing is shown or fetched.
	 */
	private ScCode code;
	private String league;
	/**
	 * Stays 0 if the arguments carry no league; drives the ad unit and the placement id.
	 */
	private int leagueint;
	private ListView listview;
	private LeagueStandingsListAdapter adapter;

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
			// The argument key is "conference", while the saved state uses "code".
			code = args.getParcelable("conference");
			league = args.getString("league");
			if (league != null) {
				leagueint = Constants.leagueFromCode(league);
			}		
	}
	
	@Override
	public void onCreate(Bundle b) {
		Diagnostics.d(TAG,"onCreate() "+code);
		super.onCreate(b);
		// Values restored here override those from setArguments.
		if (b != null) {
			Diagnostics.w(TAG,"created w/ non null bundle "+b);
			league = b.getString("league");
			leagueint = Constants.leagueFromCode(league);
			code = b.getParcelable("code");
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
	
	/**
	 * ADUNITID is the siteIdPrefix, then a league segment, then "/standings". Soccer league 32
	 * gives "natl", other soccer leagues give "soccer", league 5 gives "cbb", and any other league
	 * uses leagueDescFromId. Example: prefix P and league 5 give "Pcbb/standings".
	 */
	@Override
	public void onSetTargetParams(AdView adView, HashMap<String, String> params) {
		StringBuilder p = new StringBuilder(AdsConfig.getPref("siteIdPrefix"));

		if (Constants.isSoccerLeague(leagueint)) {
			if (leagueint == 32) {
				p.append("natl");
			} else {
				p.append("soccer");
			}
		} else {
			if (leagueint == 5) {
				p.append("cbb");
			} else {
				p.append(Constants.leagueDescFromId(leagueint));
			}
		}
		p.append("/standings");
		params.put("ADUNITID", p.toString());
		super.onSetTargetParams(adView, params);
		
	}
	@Override
	protected String onSetAdPlacementId() {
		return Constants.leagueDescFromId(leagueint);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		Diagnostics.v(TAG, "onCreateView "+code);
		theView = inflater.inflate(R.layout.simple_list_fragment, container, false);
		layoutFragment(theView);
		if(Configuration.isTabletLayout()){
			ThemeHelper.setBackgroundColor(theView);
		}else{
			ThemeHelper.setCardBackgroundColor(theView);
		}
		if (savedInstanceState != null) {
			Diagnostics.v(TAG, "onCreateView got savedBundle "+savedInstanceState);
		}
		return theView;
	}
	
	@Override
	public void onDestroyView() {
		Diagnostics.d(TAG,"onDestroyView() "+code);
		if (adapter != null) {
			adapter.onDestroy();
		}
		// Clearing the list view makes the next layoutFragment build a new list view and adapter.
		listview = null;
		super.onDestroyView();
	}
	
	@Override
	public void onResume() {
		Diagnostics.d(TAG,"onResume() "+code);
		super.onResume();
		getStandings();
	}
	
	/**
	 * Does nothing without a conference code. The list view and adapter are created once per view and
	 * survive later layout calls. The cache is reloaded each time, and "Loading..." is shown while
	 * it is empty.
	 */
	@Override
	protected void layoutFragment(View screen) {
		if (screen != null) {
			super.layoutFragment(screen);
			enableOverflow(true);
			hideTitlebarSpinner();
			if (code != null) {
				setTitlebarText(code.getName());
				StandingsCache cache = StandingsCache.getTempInstance();
				cache.setCurrentConference(code.getCode(), league);
				cache.LoadFromCache();
			
				// On later calls the freshly loaded cache only drives the empty check below; the
				// existing adapter keeps its data until getStandings rebuilds it.
				if (listview == null) {
					FrameLayout view_frame = (FrameLayout)screen.findViewById(R.id.view_frame);
					listview = new TvListView(screen.getContext());
					view_frame.addView(listview);
					Utils.updateListViewTheme(listview, false, false);
					
					adapter = new LeagueStandingsListAdapter(cache, league, code.getCode());
					adapter.setListView(listview);
				}
				if(Configuration.isTabletLayout()){
					setTabletMargins(listview);
				}

				if (cache.size() == 0) {
					TextView tv = (TextView)screen.findViewById(R.id.no_data_message);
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
					Intent intent = new Intent(getActivity(), Settings.class);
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
	protected void onClickRefresh(View v) {
		getStandings();
	}
	
	@Override
	protected void onClickBack(View v) {
		finish();
	}
	
	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(Configuration.isTabletLayout()){
			setTabletMargins(listview);
		}   
	}
	
	/**
	 * The base margin is 45, or 36 on large layouts. In landscape it becomes (width − height −
	 * 2·margin)/2 to center the list. Example: 1280×800 with margin 90 gives (1280−800−180)/2 =
	 * 150.
	 */
	private void setTabletMargins(final View view) {
		if (view != null) {

			int margin = Utils.getDIP(45);
			
			if(Configuration.isLargeLayout()){
				margin = Utils.getDIP(36);
			}
			
			if(Configuration.isLandscape()){
				margin = (Configuration.getScreenWidth() - Configuration.getScreenHeight() - (margin * 2))/2;
			}
			view.setPadding(margin, 0, margin, 0);
		}
	}
	
	/**
	 * Does nothing without a conference code. The callback stops if the activity is gone or
	 * finishing. A response error leaves the adapter unchanged. With data the message is hidden;
	 * with none its text becomes "No standings".
	 */
	private void getStandings() {
		if (code != null) {
			String conf = code.getCode();
			final long start = System.currentTimeMillis();
			HttpRequestListener listener = new HttpRequestListener() {
				@Override
				public void onStartProgress(final ServerBase ps) {
					// do nothing
				}
				@Override
				public void onFinishedProgress(final ServerBase ps, int responseCode)  {
					Activity activity = getActivity();
					if (activity == null || activity.isFinishing() || null == ps) {
						return;
					}
					long end = System.currentTimeMillis() - start;
					// Timing is logged only when Diagnostics reports isEnabled(4).
					if (Diagnostics.getInstance().isEnabled(4)) {
						Diagnostics.e(TAG(), "finished in "+end+"ms");
					}
					showUpdateProgress(false);
					SportCaster.postRunnable(new Runnable() {    					
						@Override
						public void run() {
							try {
								if (!ps.isResponseError()) {
									CbsStandingsRequest req = (CbsStandingsRequest)ps;
									adapter.buildAdapterFromCache(req.getCache());
									if(getView()!=null){
									      TextView tv = (TextView)getView().findViewById(R.id.no_data_message);
									      if (adapter.getCount()>0) {
									          if(tv!=null){
									              tv.setVisibility(View.GONE);
									          }
									      } else {
									          if(tv!=null){
									              tv.setText("No standings");
									          }
									      }
									}
								}
							}catch(Exception e){
							    Diagnostics.e(TAG, e);
							}
						}
					});
	            }
			};
			showUpdateProgress(true);
			// The request runs on its own thread; UI changes are posted back through
			// SportCaster.postRunnable.
			new Thread(new CbsStandingsRequest(listener, league, conf)).start();
		}
	}
}

/*
 * Shows every trade in the draft as a list and reacts to taps on a trade row, on a team in it, or
 * on its share action. onCreateView reads the league arguments, builds a new adapter, gets the
 * draft ViewModel shared through the parent fragment and feeds each emitted list of trade items to
 * the adapter. The lifecycle overrides and trackState use the same flag scheme as the teams tab,
 * so each visit is tracked once, with configuration changes and tab switches handled through saved
 * state.
 */
package com.cydevia.drafttracker.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.common.ViewGuidProvider;
import com.cydevia.common.recyclerview.decorators.LightDividerLineDecoration;
import com.cydevia.data.Constants;
import com.cydevia.drafttracker.AbsDraftFragment;
import com.cydevia.drafttracker.DraftTradeShareHelperKt;
import com.cydevia.drafttracker.DraftTradesRecyclerAdapter;
import com.cydevia.drafttracker.model.TeamItem;
import com.cydevia.drafttracker.model.TradeItem;
import com.cydevia.drafttracker.teampage.ui.TeamWarRoomActivity;
import com.cydevia.drafttracker.ui.model.DraftTrackerViewModel;
import com.cydevia.drafttracker.ui.model.TradesDataList;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.TabletUtils;
import com.cysario.sclib.R;

/**
 * Displays list of all trades in the draft.
 * This fragment interacts with {@link DraftTradesRecyclerAdapter}
 */
public class DraftTradesFragment extends AbsDraftChildFragment {
    /**
     * Argument keys written by newInstance and read in onCreateView and trackState.
     */
    private static final String EXTRA_LEAGUE = "league";
    private static final String EXTRA_COLLEGE_LEAGUE = "college_league";
    /**
     * Saved-state keys for the tracking flags, restored in onCreateView.
     */
    private static final String STATE_CONFIGURATION_CHANGE = "isChangingConfiguration";
    private static final String STATE_CONFIGURATION_CHANGE_WHILE_VISIBLE = "isChangingConfigurationWhileVisible";
    private String draftLeague;
    private String collegeLeague;
    private DraftTrackerViewModel draftTrackerViewModel;

    private boolean isChangingConfiguration; //<- state gets lost after configuration change, OnPause gets called every time
    /**
     * Set when a configuration change happened while this tab was visible; makes the next visible
     * callback skip tracking once.
     */
    private boolean isChangingConfigurationWhileVisible;
    private boolean isFirstTrack = true; //<- prevents from tracking onResume OnPause

    /**
     * Rebuilt on every onCreateView; the trade observer and the click listener use the current
     * instance.
     */
    private DraftTradesRecyclerAdapter tradesAdapter;

    public static String getTabName(Context context) {
        return context.getString(R.string.draft_trades_tab);
    }

    /**
     * Package-private, so only classes in this package can create the tab with its arguments.
     */
    static DraftTradesFragment newInstance (String league, String collegeLeague) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_LEAGUE, league);
        arguments.putString(EXTRA_COLLEGE_LEAGUE, collegeLeague);

        DraftTradesFragment fragment = new DraftTradesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draft_trades, container, false);

        // Arguments are read here, so draftLeague stays empty until the first view is created;
        // trackState rereads it if needed.
        Bundle arguments = getArguments();
        if (arguments != null) {
            draftLeague = arguments.getString(EXTRA_LEAGUE);
            collegeLeague =  arguments.getString(EXTRA_COLLEGE_LEAGUE);
        }

        if(savedInstanceState != null) {
            isChangingConfiguration = savedInstanceState.getBoolean(STATE_CONFIGURATION_CHANGE, false);
            isChangingConfigurationWhileVisible = savedInstanceState.getBoolean(STATE_CONFIGURATION_CHANGE_WHILE_VISIBLE, false);
        }

        RecyclerView smartListView = view.findViewById(R.id.draft_trades_list);
        smartListView.addItemDecoration(new LightDividerLineDecoration(container.getContext(), DividerItemDecoration.VERTICAL));
        // The listener reads draftTrackerViewModel when a tap happens, not when it is created, so
        // the assignment below comes in time.
        tradesAdapter = new DraftTradesRecyclerAdapter(draftLeague, getTradesClickListener(), true);
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            // Shares the parent fragment's ViewModel with the other draft tabs; without a parent
            // it stays null and no trades are observed.
            draftTrackerViewModel = new ViewModelProvider(parentFragment, new DraftTrackerViewModel.DraftTrackerViewModelFactory(draftLeague)).get(DraftTrackerViewModel.class);

            // Bound to the view lifecycle, so the observer is dropped when the view is destroyed
            // and a recreated view registers a new one for its new adapter.
            draftTrackerViewModel.getTradeItemsLiveData().observe(getViewLifecycleOwner(), tradeItems -> {
                // Each emission replaces the adapter's whole trade list with the list derived by
                // TradesDataList.
                TradesDataList tradesDataList = new TradesDataList(tradeItems);
                tradesAdapter.setTrades(tradesDataList.getTrades());
            });
        }
        smartListView.setAdapter(tradesAdapter);

        TabletUtils.setTabletMargins(view);
        return view;
    }

    public void onResume(){
        super.onResume();
        // Same rule as the teams tab: track a visible resume unless it follows a configuration
        // change, and otherwise clear isFirstTrack.
        if(!isChangingConfiguration && getUserVisibleHint()) {
            // no new section on the default tab's first resume
            if(!isDefaultTabFirstResume())
                ViewGuidProvider.getInstance().startSection(null);

            trackState();
        } else
            isFirstTrack = false;

        isChangingConfiguration = false;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A visibility change between onPause and onResume is left to onResume; the first visible
        // callback after a rotation while visible is skipped.
        if(!isFirstTrack && isVisibleToUser) {
            if(!isChangingConfigurationWhileVisible) {
                ViewGuidProvider.getInstance().startSection(null);
                trackState();
            }

            isChangingConfigurationWhileVisible = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // On configuration changes, let the next OnResume know we've already tracked
        Activity activity = getActivity();
        if(activity != null) {
            // Example: rotating while another tab shows saves true and false, so onResume skips
            // tracking but the first later switch to this tab tracks.
            boolean isChangingConfig = activity.isChangingConfigurations();
            outState.putBoolean(STATE_CONFIGURATION_CHANGE, isChangingConfig);
            outState.putBoolean(STATE_CONFIGURATION_CHANGE_WHILE_VISIBLE, isChangingConfig && getUserVisibleHint());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // Lets the next onResume, not setUserVisibleHint, track the return to this tab.
        isFirstTrack = true;
        super.onPause();
    }

    /**
     * Populate OmnitureData for this view
     */
    private void trackState() {
        // After this, visibility changes to this tab are tracked by setUserVisibleHint.
        isFirstTrack = false;
        if (TextUtils.isEmpty(draftLeague)) {
            Bundle args = getArguments();
            if (args != null) {
                draftLeague = args.getString(EXTRA_LEAGUE);
            }
        }

        if (draftTrackerViewModel != null) {
            OmnitureData omnitureData = OmnitureData.newInstance("draft trades", this.draftLeague);
            draftTrackerViewModel.setOmnitureData(omnitureData);
            // The cast requires any parent to be an AbsDraftFragment; its alert details are used
            // by this one tracking call and then cleared.
            AbsDraftFragment fragment = (AbsDraftFragment) getParentFragment();
            if (fragment != null) {
                omnitureData.setAlertTrackingDetails(fragment.getAlertTrackingDetails());
            }
            omnitureData.trackState("DraftTradesFragment");
            if (fragment != null) {
                fragment.setAlertTrackingDetailsNull();
            }
        }
    }


    private ITradesClickListener getTradesClickListener() {
        return new ITradesClickListener() {
            @Override
            public void onTradeTeamClicked(String teamCode) {
                Context context = getContext();
                if (context != null) {
                    TeamItem teamItem = draftTrackerViewModel.getTeam(teamCode);
                    if (teamItem != null)
                        TeamWarRoomActivity.launchActivity(context, draftLeague, collegeLeague, teamItem, draftTrackerViewModel.getPicksByTeamAbbr(teamCode), draftTrackerViewModel.getTradesByTeamAbbr(teamCode), draftTrackerViewModel.getCurrentStateLiveData().getValue(), draftTrackerViewModel.getTopProspectsAvailableList());
                }
            }

            @Override
            public void onTradeCellClicked(TradeItem tradeItem) {
                // Selection state is held by the adapter, which is given the tapped trade.
                tradesAdapter.setSelectedItem(tradeItem);

            }

            @Override
            public void onTradeShareClicked(TradeItem tradeItem) {
                Context context = getContext();
                // Shares the trade along with the league converted by Constants.leagueFromCode;
                // context may be null here if the fragment is detached.
                DraftTradeShareHelperKt.shareTrade(context, tradeItem, Constants.leagueFromCode(draftLeague));
            }
        };
    }

}

/*
 * Shows the undrafted prospects in a RecyclerView that can be filtered by position, fed by the
 * undrafted-prospects LiveData of a DraftTrackerViewModel scoped to the parent fragment. The list
 * model and the adapter are created in onAttach, so onCreateView only restores the saved position
 * filter and attaches the existing adapter. Each data change and each filter change goes through
 * setProspects or setPositionFilter, then buildFilterable, then setAdapterModel. Page-view
 * tracking uses the same isFirstTrack and configuration-change flags as the picks tab.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.common.ViewGuidProvider;
import com.cydevia.common.recyclerview.decorators.LightDividerLineDecoration;
import com.cydevia.drafttracker.AbsDraftFragment;
import com.cydevia.drafttracker.model.PlayerItem;
import com.cydevia.drafttracker.ui.model.DraftTrackerViewModel;
import com.cydevia.drafttracker.ui.picks.FilterItemViewHolder;
import com.cydevia.drafttracker.ui.prospects.DraftProspectsList;
import com.cydevia.drafttracker.ui.prospects.DraftProspectsRecyclerAdapter;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.TabletUtils;
import com.cysario.sclib.R;

import java.util.Collection;

public class DraftProspectsFragment extends AbsDraftChildFragment {
    public static String getTabName(Context context) {
        return context.getString(R.string.draft_prospects_tab);
    }

    private static final String EXTRA_LEAGUE = "league";
    /**
     * The key differs from the picks tab's EXTRA_COLLEGE_LEAGUE value, so the two fragments'
     * arguments are not interchangeable.
     */
    private static final String EXTRA_COLLEGE_LEAGUE = "college_league";
    private static final String STATE_POSITION_FILTER = "positionFilter";
    private static final String STATE_CONFIGURATION_CHANGE = "isChangingConfiguration";
    private static final String STATE_CONFIGURATION_CHANGE_WHILE_VISIBLE = "isChangingConfigurationWhileVisible";

    private DraftTrackerViewModel draftTrackerViewModel;
    private DraftProspectsList adapterModel;
    private DraftProspectsRecyclerAdapter prospectsAdapter;
    private boolean isChangingConfiguration;
    /**
     * Set to true by onPause and set to false once onResume has run; while it is true,
     * setUserVisibleHint does nothing.
     */
    private boolean isFirstTrack = true;
    private String draftLeague;
    private String collegeLeague;
    private boolean isChangingConfigurationWhileVisible;

    static DraftProspectsFragment newInstance(String league, String collegeLeague) {
        Bundle args = new Bundle();
        args.putString(EXTRA_LEAGUE, league);
        args.putString(EXTRA_COLLEGE_LEAGUE, collegeLeague);

        DraftProspectsFragment fragment = new DraftProspectsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getArguments() != null) {
            draftLeague = getArguments().getString(EXTRA_LEAGUE);
            collegeLeague = getArguments().getString(EXTRA_COLLEGE_LEAGUE);
        }

        // These objects are created in onAttach rather than with the view, so they exist before
        // any data arrives and each new view reuses the same adapter.
        adapterModel = new DraftProspectsList();
        prospectsAdapter = new DraftProspectsRecyclerAdapter(ProspectsHelper.getProspectSelectedListener(context, collegeLeague));
        prospectsAdapter.setFilterChangedListener(getFilterChangedListener());

        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            // This tab passes collegeLeague to the factory, while the picks tab passes
            // draftLeague. Because the factory is used only when the parent has no instance yet,
            // the first tab to ask decides which value is used.
            draftTrackerViewModel = new ViewModelProvider(parentFragment, new DraftTrackerViewModel.DraftTrackerViewModelFactory(collegeLeague))
                    .get(DraftTrackerViewModel.class);

            // Seeds the list with the current value, which may be null before the first load.
            // observe also delivers the current value once this tab is started, so the same data
            // can be applied twice.
            updateProspects(context, draftTrackerViewModel.getUndraftedProspectsLiveData().getValue());
            draftTrackerViewModel.getUndraftedProspectsLiveData().observe(this, undraftedPlayers -> {
                updateProspects(context, undraftedPlayers);
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draft_prospects, container, false);

        if (savedInstanceState != null) {
            isChangingConfiguration = savedInstanceState.getBoolean(STATE_CONFIGURATION_CHANGE, false);
            isChangingConfigurationWhileVisible = savedInstanceState.getBoolean(STATE_CONFIGURATION_CHANGE_WHILE_VISIBLE, false);

            if (adapterModel != null) {
                String positionFilterItemId = savedInstanceState.getString(STATE_POSITION_FILTER);
                // A null saved filter leaves the model's default position filter as it is.
                if (positionFilterItemId != null) {
                    adapterModel.setPositionFilter(positionFilterItemId);
                    adapterModel.buildFilterable(container.getContext());

                }
            }
        }

        RecyclerView list = view.findViewById(R.id.draft_prospects_list);
        list.addItemDecoration(new LightDividerLineDecoration(container.getContext(), 1));
        list.setAdapter(prospectsAdapter);

        TabletUtils.setTabletMargins(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tracking is skipped after a configuration change or while this tab is hidden, and
        // clearing isFirstTrack leaves it to setUserVisibleHint. The restored configuration flag
        // then applies to this one resume only.
        if (isChangingConfiguration || !getUserVisibleHint()) {
            isFirstTrack = false;
        } else {
            if (!isDefaultTabFirstResume())
                ViewGuidProvider.getInstance().startSection(null);
            trackState();
        }
        isChangingConfiguration = false;
    }
    @Override
    public void onPause() {
        isFirstTrack = true;

        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Activity activity = getActivity();

        if (activity != null) {
            // The while-visible flag is saved only when the activity is changing configuration and
            // this tab is visible.
            boolean isChangingConfiguration = activity.isChangingConfigurations();

            outState.putBoolean(STATE_CONFIGURATION_CHANGE, isChangingConfiguration);
            outState.putBoolean(STATE_CONFIGURATION_CHANGE_WHILE_VISIBLE, isChangingConfiguration && getUserVisibleHint());
        }

        if (adapterModel != null) {
            outState.putString(STATE_POSITION_FILTER, adapterModel.getPositionFilter());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // After a rotation while this tab was visible, the first true hint only clears the flag,
        // because onResume has already skipped tracking for that case.
        if (isFirstTrack) return;
        if (isVisibleToUser) {
            if (!isChangingConfigurationWhileVisible) {
                ViewGuidProvider.getInstance().startSection(null);
                trackState();
            }
            isChangingConfigurationWhileVisible = false;
        }
    }

    private FilterItemViewHolder.IFilterItemChanged getFilterChangedListener() {
        // A filter change keeps the current prospects and rebuilds only the filtered view before
        // passing the model to the adapter again.
        return selectedFilterItem -> {
            Context context = getContext();
            if (context == null) return;

            adapterModel.setPositionFilter(selectedFilterItem);
            adapterModel.buildFilterable(context);
            prospectsAdapter.setAdapterModel(adapterModel);
        };
    }

    /**
     * prospectsList can be null when the list is seeded in onAttach before the first load.
     */
    private void updateProspects(Context context, Collection<PlayerItem> prospectsList) {
        adapterModel.setProspects(prospectsList);
        adapterModel.buildFilterable(context);
        prospectsAdapter.setAdapterModel(adapterModel);
    }

    /**
     * draftLeague is reloaded from the arguments if it is empty. The parent's alert details are
     * attached to this report and then cleared, so they are sent with a single page view.
     */
    private void trackState() {
        isFirstTrack = false;
        if (TextUtils.isEmpty(draftLeague)) {
            if (getArguments() != null) {
                draftLeague = getArguments().getString(EXTRA_LEAGUE);
            }
        }
        if (draftTrackerViewModel != null) {
            OmnitureData omnitureData = OmnitureData.newInstance("draft prospects", draftLeague);
            draftTrackerViewModel.setOmnitureData(omnitureData);

            AbsDraftFragment parent = (AbsDraftFragment) getParentFragment();
            if (parent != null) {
                omnitureData.setAlertTrackingDetails(parent.getAlertTrackingDetails());
            }
            omnitureData.trackState("DraftProspectsFragment");
            if (parent != null) {
                parent.setAlertTrackingDetailsNull();
            }
        }
    }
}

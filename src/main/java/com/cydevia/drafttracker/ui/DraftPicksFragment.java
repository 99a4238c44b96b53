/*
 * Shows the draft's picks in a RecyclerView, built from four values held by a
 * DraftTrackerViewModel that is shared through the parent fragment. onAttach seeds a
 * DraftPicksList from the current values and registers observers. Every change goes through
 * onDataUpdated, which re-reads all four values, rebuilds the list once it is ready, passes it to
 * the adapter and tries the one-time scroll to the requested or current pick. onCreateView
 * restores the round filter and scroll flag saved by onSaveInstanceState. onResume, onPause and
 * setUserVisibleHint share isFirstTrack and the configuration-change flags to decide when
 * trackState reports a page view.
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
import com.cydevia.drafttracker.PicksClickHelper;
import com.cydevia.drafttracker.model.CurrentStateModel;
import com.cydevia.drafttracker.teampage.ui.TeamWarRoomActivity;
import com.cydevia.drafttracker.ui.model.DraftTrackerViewModel;
import com.cydevia.drafttracker.ui.picks.DraftPicksList;
import com.cydevia.drafttracker.ui.picks.DraftPicksRecyclerAdapter;
import com.cydevia.drafttracker.ui.picks.FilterItemViewHolder;
import com.cydevia.drafttracker.ui.picks.PickListItemModel;
import com.cydevia.drafttracker.ui.picks.PickListItemViewHolder;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.TabletUtils;
import com.cysario.sclib.R;

public class DraftPicksFragment extends AbsDraftChildFragment {
    public static String getTabName(Context context) {
        return context.getString(R.string.draft_picks_tab);
    }

    private static final String EXTRA_LEAGUE = "league";
    private static final String EXTRA_COLLEGE_LEAGUE = "collegeLeague";
    private static final String EXTRA_PLAYER_DRAFT_SELECT_NUMBER = "playerDraftNumber";

    /**
     * Keys for the fragment state that onSaveInstanceState writes and onCreateView reads back.
     */
    private static final String STATE_CONFIGURATION_CHANGE = "isChangingConfiguration";
    private static final String STATE_CONFIGURATION_CHANGE_WHILE_VISIBLE = "isChangingConfigurationWhileVisible";
    private static final String STATE_PERFORMED_INITIAL_SCROLL = "performedInitialScroll";
    private static final String STATE_POSITION_FILTER = "positionFilter";

    private String draftLeague;
    private String collegeLeague;
    /**
     * Adapter position of the highlighted pick, or -1 when no pick is highlighted; the
     * selected-pick listener toggles it.
     */
    private int selectedPickItemPosition = -1;
    /**
     * Set to true by onPause and set to false once onResume has run, so setUserVisibleHint ignores
     * visibility changes until then and onResume handles tracking itself.
     */
    private boolean isFirstTrack = true;
    private DraftTrackerViewModel draftTrackerViewModel;

    /**
     * Becomes true only when doInitialScroll actually scrolls. It is saved across recreation so a
     * restored view does not jump again.
     */
    private boolean performedInitialScroll;
    private boolean isChangingConfiguration;
    private DraftPicksRecyclerAdapter picksAdapter;
    private DraftPicksList picksList;
    private RecyclerView recyclerView;
    /**
     * Restored as true only when the fragment was visible during a configuration change. It
     * suppresses one tracking call in setUserVisibleHint and is then cleared.
     */
    private boolean isChangingConfigurationWhileVisible;

    /**
     * The league arguments are read back in onAttach, and in trackState if draftLeague is still
     * empty.
     */
    static DraftPicksFragment newInstance(String draftLeague, String collegeLeague) {
        Bundle args = new Bundle();
        args.putString(EXTRA_LEAGUE, draftLeague);
        args.putString(EXTRA_COLLEGE_LEAGUE, collegeLeague);

        DraftPicksFragment fragment = new DraftPicksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The arguments are read before the ViewModel is created because its factory needs
        // draftLeague.
        if (getArguments() != null) {
            draftLeague = getArguments().getString(EXTRA_LEAGUE);
            collegeLeague = getArguments().getString(EXTRA_COLLEGE_LEAGUE);
        }
        Fragment parentFragment = getParentFragment();

        // All of the data wiring depends on a parent fragment, because the ViewModel is scoped to
        // it.
        if (parentFragment != null) {
            //update the hud click [scrolls to selected item]
            if (parentFragment instanceof AbsDraftFragment) {
                ((AbsDraftFragment) parentFragment).setHudClickedListener(getHudClickedToScrollListener());
            }

            // Scoping the ViewModel to the parent gives every child fragment that asks for the
            // same class from that parent the same instance. The factory is used only if the
            // parent has no instance yet.
            draftTrackerViewModel = new ViewModelProvider(getParentFragment(), new DraftTrackerViewModel.DraftTrackerViewModelFactory(draftLeague))
                    .get(DraftTrackerViewModel.class);

            // Any of these values may still be null before the first load, which is why building
            // waits for isReadyToBuild.
            picksList = new DraftPicksList(
                    draftTrackerViewModel.getCurrentStateLiveData().getValue(),
                    draftTrackerViewModel.getDraftTeams().getValue(),
                    draftTrackerViewModel.getPickItemsLiveData().getValue(),
                    draftTrackerViewModel.getTopProspectsAvailable()
            );

            if (picksList.isReadyToBuild()) {
                picksList.buildFilterable(context);
            }

            // These observers are tied to this fragment's lifecycle, not its view, and are removed
            // when it is destroyed; onDataUpdated checks the context before using it.
            draftTrackerViewModel.getDraftTeams().observe(this, draftTeamsMap -> {
                onDataUpdated();
            });
            draftTrackerViewModel.getCurrentStateLiveData().observe(this, currentStateModel -> {
                onDataUpdated();
            });
            draftTrackerViewModel.getUndraftedProspectsLiveData().observe(this, undraftedPlayers -> {
                onDataUpdated();
            });
            draftTrackerViewModel.getPickItemsLiveData().observe(this, draftPickItems -> {
                onDataUpdated();
            });
        }
    }

    /**
     * Each observer ignores the value it receives and re-reads all four sources, so the list
     * always combines the latest of each. The getContext check drops updates that arrive while the
     * fragment is not attached.
     */
    private void onDataUpdated() {
        Context context = getContext();
        if (context == null)
            return;

        picksList.setTeamItemMap(draftTrackerViewModel.getDraftTeams().getValue());
        picksList.setBestAvailable(draftTrackerViewModel.getTopProspectsAvailable());
        picksList.setPickItems(draftTrackerViewModel.getPickItemsLiveData().getValue());
        picksList.setCurrentStateModel(draftTrackerViewModel.getCurrentStateLiveData().getValue());

        if (picksList.isReadyToBuild()) {
            picksList.buildFilterable(context);

            // picksAdapter is null until onCreateView runs. In that case only the model is
            // rebuilt, and onCreateView hands it to the adapter.
            if (picksAdapter != null) {
                picksAdapter.setPicksListModel(picksList);

                // Data can become ready after the view exists, so this is where the first scroll
                // usually finds its target. Passing false makes this a no-op once the scroll has
                // been performed.
                doInitialScroll(/*forceScroll: */ false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draft_picks, container, false);

        // onCreateView runs after onAttach, so picksList already exists here whenever a parent
        // fragment was present.
        if (savedInstanceState != null) {
            isChangingConfiguration = savedInstanceState.getBoolean(STATE_CONFIGURATION_CHANGE, false);
            isChangingConfigurationWhileVisible = savedInstanceState.getBoolean(STATE_CONFIGURATION_CHANGE_WHILE_VISIBLE, false);
            performedInitialScroll = savedInstanceState.getBoolean(STATE_PERFORMED_INITIAL_SCROLL);

            if (picksList != null) {
                String positionFilter = savedInstanceState.getString(STATE_POSITION_FILTER);
                // The round filter is restored before the adapter is created, so the first list
                // the adapter receives is already filtered.
                picksList.setRoundFilter(positionFilter);
                if (picksList.isReadyToBuild()) {
                    picksList.buildFilterable(container.getContext());
                }
            }
        }

        // The pick-action listener is built with the container's context and the shared ViewModel.
        // The filter listener rebuilds picksList whenever the user picks another round.
        picksAdapter = new DraftPicksRecyclerAdapter(getSelectedPickListener(), PicksClickHelper.getPickActionListener(container.getContext(),
                draftLeague, collegeLeague, draftTrackerViewModel));
        picksAdapter.setPicksListModel(picksList);
        picksAdapter.setFilterChangedListener(getFilterChangedListener());

        recyclerView = view.findViewById(R.id.draft_picks_list);
        recyclerView.setAdapter(picksAdapter);
        recyclerView.addItemDecoration(new LightDividerLineDecoration(container.getContext(), 1));

        TabletUtils.setTabletMargins(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // No tracking happens after a configuration change or while this tab is hidden. Clearing
        // isFirstTrack lets a later setUserVisibleHint(true) do the tracking when the user
        // switches to this tab.
        if (isChangingConfiguration || !getUserVisibleHint()) {
            isFirstTrack = false;
        } else{
            if (!isDefaultTabFirstResume())
                ViewGuidProvider.getInstance().startSection(null);
            trackState();
        }
        // The restored configuration-change flag is used for a single resume only.
        isChangingConfiguration = false;
    }

    @Override
    public void onPause() {
        // Visibility hints that arrive while the fragment is paused are ignored, and the next
        // onResume decides whether to track.
        isFirstTrack = true;

        super.onPause();
    }

    @Override
    public void onDetach() {
        Fragment parentFragment = getParentFragment();

        // This clears the HUD listener registered in onAttach, so the parent no longer calls
        // doInitialScroll on a detached fragment.
        if(parentFragment instanceof AbsDraftFragment) {
            ((AbsDraftFragment)parentFragment).setHudClickedListener(null);
        }

        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isFirstTrack) return;

        // After a rotation while visible, the first true hint only clears the flag. For example,
        // if the user rotates while on this tab, onResume skips tracking because of
        // isChangingConfiguration, and this call skips it because of
        // isChangingConfigurationWhileVisible.
        if (isVisibleToUser) {
            if (!isChangingConfigurationWhileVisible) {
                ViewGuidProvider.getInstance().startSection(null);
                trackState();
            }
            isChangingConfigurationWhileVisible = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Activity activity = getActivity();

        if (activity != null) {
            boolean isChangingConfiguration = activity.isChangingConfigurations();

            outState.putBoolean(STATE_CONFIGURATION_CHANGE, isChangingConfiguration);
            // The while-visible flag is saved only when the fragment is both changing
            // configuration and visible.
            outState.putBoolean(STATE_CONFIGURATION_CHANGE_WHILE_VISIBLE, isChangingConfiguration && getUserVisibleHint());
        }

        outState.putBoolean(STATE_PERFORMED_INITIAL_SCROLL, performedInitialScroll);
        if (picksList != null) {
            // The round filter is stored under the position-filter key and read back with the same
            // key in onCreateView.
            outState.putString(STATE_POSITION_FILTER, picksList.getRoundFilter());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * A pending select number from the parent takes priority. If it is not yet in the list,
     * nothing scrolls, and the number stays pending for a later update. For example, if the parent
     * holds 12 and indexOfPickNumber(12) returns 7, the list scrolls to 7 and the pending number
     * is cleared. Without a pending number, the target is the current pick, or the top once every
     * pick is made.
     */
    private void doInitialScroll(boolean isCalledFromHudUpdated) {
        if (performedInitialScroll == false || isCalledFromHudUpdated) {
            int positionToScrollTo = -1;
            Fragment fragment = getParentFragment();
            Integer selectNum = null;

            if (fragment instanceof AbsDraftFragment) {
                AbsDraftFragment draftFragment = (AbsDraftFragment)fragment;

                //if static/cached list checking for extra data and scrolling automatically to pick
                //otherwise live data list will load a little later and will need to be scrolled manually
                selectNum = draftFragment.getSelectScrollNum();
                if (selectNum != null) {
                    positionToScrollTo = picksList.indexOfPickNumber(selectNum);

                    if (positionToScrollTo != -1) {
                        // The pending number is cleared only after it has been found, so it is
                        // used for exactly one scroll.
                        draftFragment.setSelectScrollNum(null);
                    }
                }
            }

            if (selectNum == null) {
                CurrentStateModel currentStateModel = draftTrackerViewModel.getCurrentStateLiveData().getValue();
                if (currentStateModel != null) {
                    // A HUD click still goes to the current pick when all picks are made. Only the
                    // automatic scroll jumps to the top.
                    if (picksList.areAllPicksMade() && !isCalledFromHudUpdated) {
                        positionToScrollTo = 0;
                    }
                    else {
                        positionToScrollTo = picksList.indexOfPickNumber(currentStateModel.getSelectNum());
                    }
                }
            }

            // performedInitialScroll is set only when a target was found, so a failed attempt is
            // retried on the next data update.
            if (positionToScrollTo != -1 && recyclerView != null) {
                if (isCalledFromHudUpdated) {
                    Fragment fragment2 = getParentFragment();
                    if (fragment2 instanceof AbsDraftFragment) {
                        AbsDraftFragment fragHolder = (AbsDraftFragment) getParentFragment();
                        fragHolder.collapseHud();
                    }
                }
                recyclerView.scrollToPosition(positionToScrollTo);
                performedInitialScroll = true;
            }
        }
    }

    /**
     * Tapping the highlighted row clears the highlight. Tapping a pick with no player opens that
     * team's war room. Any other tap moves the highlight: with row 3 highlighted, tapping row 5
     * redraws rows 3 and 5 and sets the position to 5, and tapping row 5 again resets it to -1.
     */
    private PickListItemViewHolder.ISelectedPickListener getSelectedPickListener() {
        return (PickListItemModel selectedPickListItemModel) -> {
            int position = picksList.indexOf(selectedPickListItemModel);

            if (selectedPickItemPosition == position) {
                selectedPickItemPosition = -1;
                picksAdapter.setSelectedItemPosition(selectedPickItemPosition);
                picksAdapter.notifyItemChanged(position);
                return;
            }

            // A pick with no player yet opens the team page and leaves the highlight unchanged.
            if (selectedPickListItemModel.getPickItem().getPlayer() == null) {
                Context context = getContext();
                if (context == null)
                    return;

                String teamAbbr = selectedPickListItemModel.getTeamItem().getAbbr();
                //start activity
                TeamWarRoomActivity.launchActivity(
                        context,
                        draftLeague,
                        collegeLeague,
                        selectedPickListItemModel.getTeamItem(),
                        draftTrackerViewModel.getPicksByTeamAbbr(teamAbbr),
                        draftTrackerViewModel.getTradesByTeamAbbr(teamAbbr),
                        draftTrackerViewModel.getCurrentStateLiveData().getValue(),
                        draftTrackerViewModel.getTopProspectsAvailableList());
            }
            else {
                if (selectedPickItemPosition != -1) {
                    picksAdapter.notifyItemChanged(selectedPickItemPosition);
                }
                //update draw for new selection
                selectedPickItemPosition = position;
                picksAdapter.setSelectedItemPosition(position);
                picksAdapter.notifyItemChanged(selectedPickItemPosition);
            }
        };
    }

    private DraftHudView.HudUpdateViewClickedListener getHudClickedToScrollListener() {
        // The round number is ignored. A HUD click always forces a scroll, even after the initial
        // scroll has been done.
        return selectedRoundNum -> doInitialScroll(/*isCalledFromHudUpdated: */ true);
    }

    private FilterItemViewHolder.IFilterItemChanged getFilterChangedListener() {
        // A filter change rebuilds the list model and passes it to the adapter again; the scroll
        // flag is left unchanged.
        return selectedFilterItem -> {
            Context context = getContext();
            if (context == null) return;

            picksList.setRoundFilter(selectedFilterItem);
            picksList.buildFilterable(context);
            picksAdapter.setPicksListModel(picksList);
        };
    }

    /**
     * The parent's alert tracking details are attached to this report and then cleared on the
     * parent, so they go with one page view only. draftLeague is reloaded from the arguments if it
     * is empty.
     */
    private void trackState() {
        isFirstTrack = false;
        if (TextUtils.isEmpty(draftLeague)) {
            if (getArguments() != null) {
                draftLeague = getArguments().getString(EXTRA_LEAGUE);
            }
        }
        if (draftTrackerViewModel != null) {
            OmnitureData omnitureData = OmnitureData.newInstance("draft picks", draftLeague);
            draftTrackerViewModel.setOmnitureData(omnitureData);

            AbsDraftFragment parent = (AbsDraftFragment) getParentFragment();
            if (parent != null) {
                omnitureData.setAlertTrackingDetails(parent.getAlertTrackingDetails());
            }
            omnitureData.trackState("DraftPicksFragment");
            if (parent != null) {
                parent.setAlertTrackingDetailsNull();
            }
        }
    }
}

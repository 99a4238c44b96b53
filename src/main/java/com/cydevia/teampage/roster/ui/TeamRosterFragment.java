/*
 * Shows a team's roster as a sortable list with sticky headers, backed by a TeamRosterViewModel
 * shared through the parent fragment. onCreateView sets up the list, restores the sort column and
 * direction, initialises the view model and observes two streams. Roster data fills the adapter
 * and toggles the empty view. An error message opens a retry snackbar, and an empty one hides the
 * empty view. Refresh, sort and retry all go to the view model. Player and depth-chart clicks open
 * other screens using team details from the shared TeamViewModel.
 */
package com.cydevia.teampage.roster.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.cydevia.common.recyclerview.decorators.LightDividerLineDecoration;
import com.cydevia.data.Constants;
import com.cydevia.database.teams.Team;
import com.cydevia.debug.Diagnostics;
import com.cydevia.leaguesections.common.conferences.model.ConferenceUiModel;
import com.cydevia.playerprofile.ui.PlayerProfileHelper;
import com.cydevia.teampage.BaseTeamFragment;
import com.cydevia.teampage.depthchart.ui.DepthChartActivity;
import com.cydevia.teampage.roster.adapter.TeamRosterRecyclerAdapter;
import com.cydevia.teampage.roster.ui.model.BaseRosterPlayerModel;
import com.cydevia.teampage.roster.ui.model.OnDepthChartButtonClickedListener;
import com.cydevia.teampage.roster.ui.model.OnRosterPlayerClickedListener;
import com.cydevia.teampage.roster.ui.model.RosterDataList;
import com.cydevia.teampage.roster.ui.model.sort.OnSortColumnClickedListener;
import com.cydevia.teampage.roster.viewmodel.TeamRosterViewModel;
import com.cysario.sclib.R;

public class TeamRosterFragment extends BaseTeamFragment implements OnRosterPlayerClickedListener, OnDepthChartButtonClickedListener, OnSortColumnClickedListener {
    private static final String TAG = "TeamRosterFragment";
    /**
     * Bundle keys for the roster's sort column and sort direction, so the chosen sort survives
     * recreation.
     */
    private static final String STATE_SORT_COLUMN = "rosterSortColumn";
    private static final String STATE_SORT_DIRECTION = "rosterSortDirection";

    private TeamRosterViewModel teamRosterViewModel;
    private TeamRosterRecyclerAdapter adapter;
    private TextView noDataView;

    public TeamRosterFragment() {
    }

    public static TeamRosterFragment newInstance() {
        return new TeamRosterFragment();
    }

    @Override
    public void onAttach(Context context) {
        // The base class assigns teamViewModel under the same parent check. A non-null
        // teamViewModel therefore implies teamRosterViewModel was set too, which onCreateView
        // relies on.
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent != null) {
            teamRosterViewModel = new ViewModelProvider(parent).get(TeamRosterViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayout and wires the refresh layout before the roster views
        // are looked up.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        noDataView = rootView.findViewById(R.id.no_data_view);

        RecyclerView rosterRecyclerView = rootView.findViewById(R.id.team_fragment_recycler_view);

        Context context = getContext();
        if (context != null) {
            rosterRecyclerView.addItemDecoration(new LightDividerLineDecoration(context, OrientationHelper.VERTICAL));
        }

        // Without the shared view model there is no league or team to load. The view is returned
        // with no adapter, so the roster stays empty.
        if (teamViewModel == null) {
            Diagnostics.e(TAG, "Missing TeamPageViewModel or required members");
            return rootView;
        }

        // The league description is turned into the int code used by both the adapter and the view
        // model.
        int league = Constants.leagueFromCode(teamViewModel.getLeagueDesc());

        // This fragment serves as the player-click, depth-chart and sort-column listener.
        adapter = new TeamRosterRecyclerAdapter(league, this, this, this);
        StickyLayoutManager stickyLayoutManager = new StickyLayoutManager(getActivity(), adapter);
        stickyLayoutManager.elevateHeaders(true);
        rosterRecyclerView.setLayoutManager(stickyLayoutManager);
        rosterRecyclerView.setAdapter(adapter);

        // Defaults used on a first creation. A saved bundle holding both keys overrides them, for
        // example a saved column of 3 replaces the 1.
        int sortColumn = 1;
        int sortDirection = 0;

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(STATE_SORT_COLUMN)) {
                sortColumn = savedInstanceState.getInt(STATE_SORT_COLUMN, 1);
            }

            if (savedInstanceState.containsKey(STATE_SORT_DIRECTION)) {
                sortDirection = savedInstanceState.getInt(STATE_SORT_DIRECTION, 0);
            }
        }

        ConferenceUiModel conferenceUiModel = teamViewModel.getConferenceUiModel();
        // The conference id is optional: null is passed when the team has no conference model.
        teamRosterViewModel.init(league, teamViewModel.getTeamCbsId(), conferenceUiModel != null ? conferenceUiModel.getConferenceCbsId() : null, sortColumn, sortDirection);

        LiveData<RosterDataList> teamRosterLiveData = teamRosterViewModel.getTeamRosterLiveData();
        // Bound to the view's lifecycle, so the observer is removed when the view is destroyed and
        // is not added twice when the view is rebuilt.
        teamRosterLiveData.observe(getViewLifecycleOwner(), rosterDataList -> {
            // Each result ends the spinner and, through clearRefresh, removes any earlier error
            // snackbar.
            clearRefresh();

            if (noDataView != null) {
                if (!rosterDataList.hasRoster()) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                }
            }

            if (adapter != null) {
                adapter.setDataList(rosterDataList);
            }
        });

        teamRosterViewModel.getTeamRosterErrorLiveData().observe(getViewLifecycleOwner(), errMsg -> {
            clearRefresh();
            // An empty message means no error. It hides the empty view; a real message shows a
            // snackbar whose Retry calls onRefresh.
            if (TextUtils.isEmpty(errMsg)) {
                if (noDataView != null) {
                    noDataView.setVisibility(View.GONE);
                }
            } else {
                showSnackBar(errMsg, true);
            }
        });

        // The first load happens only when the view model holds no roster yet. After a rotation
        // the kept data is shown without a new request.
        if (teamRosterLiveData.getValue() == null) {
            onRefresh();
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The sort is read from the view model because sorting updates it directly. Nothing is
        // saved when there was no parent, so defaults are used next time.
        if (teamRosterViewModel != null) {
            outState.putInt(STATE_SORT_COLUMN, teamRosterViewModel.getSortColumn());
            outState.putInt(STATE_SORT_DIRECTION, teamRosterViewModel.getSortDirection());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected String getOmnitureTag() {
        // Combined with the base class prefix into the tracked page state.
        return "team page - roster";
    }

    @Override
    protected String getDiagnosticsTag() {
        return TAG;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_team_roster;
    }

    @Override
    public void onRefresh() {
        // Used by pull-to-refresh, snackbar Retry and the initial load.
        if (teamRosterViewModel != null) {
            teamRosterViewModel.requestTeamRoster();
        }
    }

    @Override
    public void onRosterPlayerClicked(String externalConfigPlayerClicked, BaseRosterPlayerModel baseRosterPlayerModel) {
        Context context = getContext();
        // The profile needs the league description, so clicks are ignored until the team view
        // model has a non-empty one.
        if (context != null && teamViewModel != null && !TextUtils.isEmpty(teamViewModel.getLeagueDesc())) {
            PlayerProfileHelper.INSTANCE.launchPlayerProfilePage(context, externalConfigPlayerClicked, baseRosterPlayerModel.getPlayerProfileName(), teamViewModel.getLeagueDesc());
        }
    }

    @Override
    public void onDepthChartButtonClicked() {
        Context context = getContext();
        if (context != null && teamViewModel != null) {

            Team team = null;
            // The team comes from the team payload already loaded by the shared view model. Before
            // that payload arrives, the click is ignored.
            if (teamViewModel.getTeamPayloadLiveData().getValue() != null) {
                team = teamViewModel.getTeamPayloadLiveData().getValue().getTeam();
            }

            // League and full name must be present before the depth chart launches; cbs id and
            // primary color are passed as they are.
            if (team != null && team.getLeague() != null && team.getFullName() != null) {
                DepthChartActivity.Companion.launchActivity(context, team.getLeague(), team.getCbsId(), team.getFullName(), team.getPrimaryColor());
            }
        }
    }

    @Override
    public void onSortColumnClicked(int columnIndex) {
        if (teamRosterViewModel != null) {
            // The view model applies the sort and records the new column and direction.
            // onSaveInstanceState saves these, so they survive recreation.
            teamRosterViewModel.sort(columnIndex);
        }
    }
}

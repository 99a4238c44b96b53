/*
 * Shows the draft's teams as a list that holds either the user's favorite teams or all teams of a
 * chosen league, and opens a team's war-room screen when a team is tapped. onAttach reads the
 * league arguments, gets the draft ViewModel shared through the parent fragment, queries the
 * database for favorite teams and builds the adapter on the first result. While the adapter's
 * picker is on "myteams", changes to favorites, draft teams, picks or undrafted prospects call
 * rebuildList, which queries once and hands a new DraftTeamsList to the adapter. The lifecycle
 * overrides and trackState share three flags so that each visit to the tab is tracked once,
 * including across configuration changes and tab switches.
 */
package com.cydevia.drafttracker.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.common.ViewGuidProvider;
import com.cydevia.common.recyclerview.decorators.LightDividerLineDecoration;
import com.cydevia.data.Constants;
import com.cydevia.data.persistence.favorites.repository.FavoritesManager;
import com.cydevia.database.SportsDatabase;
import com.cydevia.database.teams.Team;
import com.cydevia.debug.Diagnostics;
import com.cydevia.drafttracker.AbsDraftFragment;
import com.cydevia.drafttracker.model.TeamItem;
import com.cydevia.drafttracker.teampage.ui.TeamWarRoomActivity;
import com.cydevia.drafttracker.ui.model.DraftTrackerViewModel;
import com.cydevia.drafttracker.ui.teamlist.DraftTeamsAdapter;
import com.cydevia.drafttracker.ui.teamlist.DraftTeamsList;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.TabletUtils;
import com.cysario.sclib.R;

import java.util.List;

/**
 * Displays teams list of the draft.
 * This fragment has a corresponding callback interface
 */
public class DraftTeamsFragment extends AbsDraftChildFragment {
    /**
     * Log tag, also used as the screen name in the tracking call in trackState.
     */
    private static final String TAG = "DraftTeamsFragment";
    /**
     * Argument keys written by newInstance and read back in onAttach and trackState.
     */
    private static final String EXTRA_LEAGUE = "league";
    private static final String EXTRA_COLLEGE_LEAGUE = "collegeLeague";
    /**
     * Saved-state keys written by onSaveInstanceState and restored in onCreateView.
     */
    private static final String STATE_CONFIGURATION_CHANGE = "isChangingConfiguration";
    private static final String STATE_CONFIGURATION_CHANGE_WHILE_VISIBLE = "isChangingConfigurationWhileVisible";
    /**
     * League codes from the arguments; each is converted with Constants.leagueFromCode before it
     * is used in a database query.
     */
    private String draftLeague;
    private String collegeLeague;

    /**
     * Created on the first favorite-teams result in onAttach and kept when the view is recreated;
     * null until then.
     */
    private DraftTeamsAdapter teamsAdapter;
    private RecyclerView recyclerView;
    /**
     * Scoped to the parent fragment, so sibling tabs share it; null when the fragment has no
     * parent.
     */
    private DraftTrackerViewModel draftTrackerViewModel;
    private boolean isChangingConfiguration; //<- state gets lost after configuration change, OnPause gets called every time
    /**
     * True when saved state showed a configuration change while this tab was visible; it makes the
     * next visible callback skip tracking once.
     */
    private boolean isChangingConfigurationWhileVisible;
    /**
     * Set to true in onPause and to false by every onResume, so a visibility change that arrives
     * between pause and resume does not track; onResume handles that visit.
     */
    private boolean isFirstTrack = true; //<- prevents from tracking onResume OnPause

    /**
     * Receives a tapped team's id and league code from the adapter; implemented by
     * getTeamSelectedListener.
     */
    public interface TeamItemSelectedListener {
        void onTeamSelected(String teamId, String league);
    }

    /**
     * Same callback shape for the favorite-teams rows; implemented by
     * getMyTeamItemSelectedListener.
     */
    public interface MyTeamItemSelectedListener {
        void onMyTeamItemSelected(String teamId, String league);
    }

    public static String getTabName(Context context) {
        return context.getString(R.string.draft_teams_tab);
    }

    public DraftTeamsFragment() {
    }

    /**
     * Stores both league codes as arguments so they are still available when the fragment is
     * recreated; a null code stays null when read back.
     */
    public static DraftTeamsFragment newInstance (String league, String collegeLeague) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_LEAGUE, league);
        arguments.putString(EXTRA_COLLEGE_LEAGUE, collegeLeague);

        DraftTeamsFragment fragment = new DraftTeamsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Arguments are read here rather than in onCreateView because the observers below need
        // draftLeague before any view exists.
        Bundle arguments = getArguments();
        if (arguments != null) {
            draftLeague = arguments.getString(EXTRA_LEAGUE);
            collegeLeague = arguments.getString(EXTRA_COLLEGE_LEAGUE);
        }

        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            // Keyed by the parent fragment, so each child tab asking that parent for
            // DraftTrackerViewModel gets the same instance; the factory's league matters only when
            // that instance is first created.
            draftTrackerViewModel = new ViewModelProvider(getParentFragment(), new DraftTrackerViewModel.DraftTrackerViewModelFactory(draftLeague)).get(DraftTrackerViewModel.class);

            // Ids of favorited teams; the query below filters by these ids and by both leagues.
            List<String> teamIds = FavoritesManager.getInstance().getTeamIds();

            LiveData<List<Team>> myTeamsLiveData = SportsDatabase.getDatabase().teamsDao().getDraftTeamsByLeagueIntAndCbsIds(Constants.leagueFromCode(draftLeague), Constants.leagueFromCode(collegeLeague), teamIds);
            // Observed with the fragment as owner, so values arrive only once it is started, after
            // onCreateView has set recyclerView.
            myTeamsLiveData.observe(this, teamList -> {
                DraftTeamsList dataList = null;
                // An empty or null result falls back to the plain list for the draft league, built
                // by getTeamsDataList(draftLeague).
                if (teamList != null && !teamList.isEmpty()) {
                    dataList = getMyTeamsDataList(teamList);
                } else {
                    dataList = getTeamsDataList(draftLeague);
                }

                // Only the first result creates the adapter and registers the ViewModel observers;
                // later results just swap the model and return, so those observers are never added
                // twice.
                if (teamsAdapter == null) {
                    teamsAdapter = new DraftTeamsAdapter(dataList, getTeamListFilterChangeListener(), getMyTeamItemSelectedListener(), getTeamSelectedListener());
                    recyclerView.setAdapter(teamsAdapter);
                } else {
                    teamsAdapter.setTeamListModel(dataList);
                    return;
                }

                // Each of these three observers rebuilds only while "myteams" is selected, because
                // only that list combines the ViewModel's picks, draft teams and prospects.
                draftTrackerViewModel.getDraftTeams().observe(this, teamItemMap -> {
                    if ("myteams".equals(teamsAdapter.getSelectedLeague())) {
                        rebuildList(teamsAdapter.getSelectedLeague());
                    }
                });

                draftTrackerViewModel.getPickItemsLiveData().observe(this, pickItems -> {
                    if ("myteams".equals(teamsAdapter.getSelectedLeague())) {
                        rebuildList(teamsAdapter.getSelectedLeague());
                    }
                });

                draftTrackerViewModel.getUndraftedProspectsLiveData().observe(this, undraftedProspects -> {
                    if ("myteams".equals(teamsAdapter.getSelectedLeague())) {
                        rebuildList(teamsAdapter.getSelectedLeague());
                    }
                });

            });
        }

        // Registered even without a parent fragment; the null check covers favorites updates that
        // arrive before the first query result has created the adapter.
        FavoritesManager.getInstance().getFavoriteTeamsLiveData().observe(this, teams -> {
            if (teamsAdapter != null && "myteams".equals(teamsAdapter.getSelectedLeague())) {
                rebuildList(teamsAdapter.getSelectedLeague());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draft_teams, container, false);

        // Restores the flags saved by onSaveInstanceState so onResume and setUserVisibleHint can
        // tell a recreation from a new visit.
        if(savedInstanceState != null) {
            isChangingConfiguration = savedInstanceState.getBoolean(STATE_CONFIGURATION_CHANGE, false);
            isChangingConfigurationWhileVisible = savedInstanceState.getBoolean(STATE_CONFIGURATION_CHANGE_WHILE_VISIBLE, false);
        }

        recyclerView = view.findViewById(R.id.draft_teams_list);
        // container is dereferenced here, so the fragment must be added with a parent view.
        recyclerView.addItemDecoration(new LightDividerLineDecoration(container.getContext(), DividerItemDecoration.VERTICAL));
        // Reattaches an adapter kept from an earlier view; on first creation this is null and the
        // observer in onAttach sets it later.
        recyclerView.setAdapter(teamsAdapter);

        TabletUtils.setTabletMargins(view);
        return view;
    }

    public void onResume(){
        super.onResume();
        // Tracks only when the tab is visible and this is not the first resume after a
        // configuration change; otherwise it just clears isFirstTrack so a later tab switch gets
        // tracked.
        if(!isChangingConfiguration && getUserVisibleHint()) {
            // no new section on the default tab's first resume
            if(!isDefaultTabFirstResume())
                ViewGuidProvider.getInstance().startSection(null);

            trackState();
        } else
            isFirstTrack = false;

        // The restored flag applies to a single resume only.
        isChangingConfiguration = false;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A visibility change between onPause and onResume is left to onResume; after a rotation
        // while visible, the first visible callback is skipped and the flag is cleared, so later
        // switches track again.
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
            // Example: rotating while this tab shows saves true for both keys; rotating while
            // another tab shows saves true and false, so the first later visit to this tab is
            // tracked.
            boolean isChangingConfig = activity.isChangingConfigurations();
            outState.putBoolean(STATE_CONFIGURATION_CHANGE, isChangingConfig);
            outState.putBoolean(STATE_CONFIGURATION_CHANGE_WHILE_VISIBLE, isChangingConfig && getUserVisibleHint());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // Makes the next visit tracked by onResume rather than by setUserVisibleHint.
        isFirstTrack = true;
        super.onPause();
    }

    /**
     * Called by the adapter's picker and by the observers; "myteams" rebuilds from a fresh
     * favorites query, and any other value is used as a league code.
     */
    private void rebuildList(String selectedLeague) {
        if ("myteams".equals(selectedLeague)) {
            List<String> teamIds = FavoritesManager.getInstance().getTeamIds();
            LiveData<List<Team>> myTeamsLiveData = SportsDatabase.getDatabase().teamsDao().getDraftTeamsByLeagueIntAndCbsIds(Constants.leagueFromCode(draftLeague), Constants.leagueFromCode(collegeLeague), teamIds);
            // The observer is removed after the first value, so this is a one-shot read; later
            // favorites changes come back in through the observer registered in onAttach.
            myTeamsLiveData.observe(this, teamList -> {
                DraftTeamsList dataList = getMyTeamsDataList(teamList);

                // The adapter is null only if a rebuild runs before the first result in onAttach.
                if (teamsAdapter != null) {
                    teamsAdapter.setTeamListModel(dataList);
                }
                myTeamsLiveData.removeObservers(this);
            });
        } else {
            LiveData<List<Team>> teamsLiveData = SportsDatabase.getDatabase().teamsDao().getTeamsLiveDataByLeagueInt(Constants.leagueFromCode(selectedLeague));
            teamsLiveData.observe(this, teamList -> {
                // The emitted teams are not used; the emission only delays building the league
                // list until the query has delivered, and removing the observer first makes it run
                // once.
                teamsLiveData.removeObservers(this);
                DraftTeamsList dataList = getTeamsDataList(selectedLeague);
                if (teamsAdapter != null) {
                    teamsAdapter.setTeamListModel(dataList);
                }
            });
        }
    }

    @NonNull
    private DraftTeamsList getMyTeamsDataList(List<Team> teamList) {
        // Reads the ViewModel's current values with getValue; any of them may be null before
        // loading, and the observers in onAttach rebuild the list once they emit.
        return new DraftTeamsList(
                draftLeague,
                collegeLeague,
                draftTrackerViewModel.getPickItemsLiveData().getValue(),
                draftTrackerViewModel.getDraftTeams().getValue(),
                draftTrackerViewModel.getUndraftedProspectsLiveData().getValue(),
                teamList
        );
    }

    /**
     * Listener connecting DraftTeamsAdapter with this fragment for team clicks.
     * @return listener
     */
    @NonNull
    private TeamItemSelectedListener getTeamSelectedListener() {
        // Ignores taps once the fragment is detached or being removed, since launching the screen
        // needs a context.
        return (teamId, league) -> {
            Context context = getContext();
            if (context != null && isAdded() && !isRemoving()) {
                // Looks up the team by id and league code; nothing happens if no row matches.
                Team team = SportsDatabase.getDatabase().teamsDao().getTeamByStatsId(teamId, Constants.leagueFromCode(league));
                if (team != null) {
                    String cbsAbbr = team.getCbsAbbrev();
                    // College teams open with that school's undrafted prospects and drafted
                    // players; other teams need a TeamItem from the ViewModel plus its picks,
                    // trades, current draft state and top available prospects.
                    if (Constants.isCollegeLeague(team.getLeagueInt()))
                        TeamWarRoomActivity.launchActivity(context, draftLeague, team.getLeague(), cbsAbbr, draftTrackerViewModel.getUndraftedProspectsByTeamAbbr(cbsAbbr), draftTrackerViewModel.getDraftedPlayersBySchoolAbbr(cbsAbbr));
                    else {
                        // Null when the ViewModel has no team for this abbreviation, in which case
                        // only an error is logged.
                        TeamItem teamItem = draftTrackerViewModel.getTeam(cbsAbbr);
                        if (teamItem != null) {
                            TeamWarRoomActivity.launchActivity(context, draftLeague, collegeLeague, teamItem, draftTrackerViewModel.getPicksByTeamAbbr(cbsAbbr), draftTrackerViewModel.getTradesByTeamAbbr(cbsAbbr), draftTrackerViewModel.getCurrentStateLiveData().getValue(), draftTrackerViewModel.getTopProspectsAvailableList());
                        } else {
                            Diagnostics.e(TAG, "Could not navigate to team war room due to the team item being null");
                        }
                    }

                }
            }
        };
    }

    @NonNull
    private DraftTeamsList getTeamsDataList(String selectedLeague) {
        // League-only list that carries no ViewModel data, so it needs no rebuild when picks
        // change.
        return new DraftTeamsList(draftLeague, collegeLeague, selectedLeague);
    }

    @NonNull
    private MyTeamItemSelectedListener getMyTeamItemSelectedListener() {
        // Same lookup and launch as getTeamSelectedListener, except that a missing team item is
        // skipped without logging.
        return (teamId, league) -> {
            Context context = getContext();
            if (context != null  && isAdded() && !isRemoving()) {
                Team team = SportsDatabase.getDatabase().teamsDao().getTeamByStatsId(teamId, Constants.leagueFromCode(league));
                if (team != null) {
                    String cbsAbbr = team.getCbsAbbrev();
                    if (Constants.isCollegeLeague(team.getLeagueInt()))
                        TeamWarRoomActivity.launchActivity(context, draftLeague, team.getLeague(), cbsAbbr, draftTrackerViewModel.getUndraftedProspectsByTeamAbbr(cbsAbbr), draftTrackerViewModel.getDraftedPlayersBySchoolAbbr(cbsAbbr));
                    else {
                        TeamItem teamItem = draftTrackerViewModel.getTeam(cbsAbbr);
                        if (teamItem != null)
                            TeamWarRoomActivity.launchActivity(context, draftLeague, collegeLeague, teamItem, draftTrackerViewModel.getPicksByTeamAbbr(cbsAbbr), draftTrackerViewModel.getTradesByTeamAbbr(cbsAbbr), draftTrackerViewModel.getCurrentStateLiveData().getValue(), draftTrackerViewModel.getTopProspectsAvailableList());

                    }
                }
            }
        };
    }

    /**
     * Listener connecting DraftTeamsAdapter with this fragment for changes of the criteria.
     * @return listener
     */
    @NonNull
    private DraftTeamsAdapter.TeamListPickerChangeListener getTeamListFilterChangeListener() {
        // Picker changes go straight to rebuildList with the chosen value.
        return this::rebuildList;
    }

    /**
     * Populate OmnitureData for this view
     */
    private void trackState() {
        // Once this is cleared, later visibility changes to this tab are tracked by
        // setUserVisibleHint.
        isFirstTrack = false;
        // Rereads the league from the arguments while the field is still empty.
        if (TextUtils.isEmpty(draftLeague)) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                draftLeague = arguments.getString(EXTRA_LEAGUE);
            }
        }
        // Nothing is tracked without the shared ViewModel.
        if (draftTrackerViewModel != null) {
            OmnitureData omnitureData = OmnitureData.newInstance("draft teams", this.draftLeague);
            draftTrackerViewModel.setOmnitureData(omnitureData);
            // The cast requires any parent to be an AbsDraftFragment.
            AbsDraftFragment fragment = (AbsDraftFragment) getParentFragment();
            if (fragment != null) {
                // The parent's alert details go into this tracking call and are then cleared on
                // the parent, so they are attached to one tracked view only.
                omnitureData.setAlertTrackingDetails(fragment.getAlertTrackingDetails());
            }
            omnitureData.trackState(TAG);
            if (fragment != null) {
                fragment.setAlertTrackingDetailsNull();
            }
        }
    }

}

/*
 * Shows a list of fantasy teams and sends taps on a row, its settings button or its invite button
 * to the right screen. The team list arrives in the arguments bundle built by newInstance, is read
 * into fantasyTeams when the view is created, and can later be replaced through setFantasyTeams.
 * Once the activity exists, a receiver registered through SportCaster listens for
 * "opmLeagueModified" broadcasts, renames matching teams in that shared list and rebinds the
 * adapter; onDestroy unregisters it. Tapping a row broadcasts a league switch and then tells the
 * optional LobbyListener.
 */
package com.cydevia.fantasy.opm.lobby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.fantasy.opm.create.model.FantasyTeamsResponse;
import com.cydevia.sportcaster.SportCaster;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class PickemLobbyFragment extends Fragment {
    public static final String TAG = "PickemLobbyFragment";
    /**
     * Key under which newInstance stores the team list and onCreateView reads it back.
     */
    private static final String ARG_FANTASY_TEAMS = "arg_fantasy_teams";

    /**
     * Optional callback for row taps; it may stay null, and its one use checks for that.
     */
    private LobbyListener lobbyListener;
    /**
     * Non-null from registration in onActivityCreated until onDestroy, so it also serves as the
     * "already registered" flag.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * List the adapter shows; leagueModified edits its entries in place and then hands the same
     * list to the adapter again.
     */
    private List<FantasyTeamsResponse.Body.FantasyTeam> fantasyTeams;
    private LobbyAdapter mLobbyAdapter;

    /**
     * The framework recreates fragments through this no-argument constructor, so the team list has
     * to travel in the arguments bundle rather than in a constructor parameter.
     */
    public PickemLobbyFragment() {
        // Empty but required
    }

    public static PickemLobbyFragment newInstance(@Nullable ArrayList<FantasyTeamsResponse.Body.FantasyTeam> fantasyTeams) {
        Bundle arguments = new Bundle();
        // A null list is stored as an empty ArrayList, so the arguments never hold null under
        // ARG_FANTASY_TEAMS.
        arguments.putParcelableArrayList(ARG_FANTASY_TEAMS, fantasyTeams == null ? new ArrayList<FantasyTeamsResponse.Body.FantasyTeam>() : fantasyTeams);
        PickemLobbyFragment fragment = new PickemLobbyFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Repeated calls return here, so a second receiver is never registered for the same
        // fragment.
        if (broadcastReceiver != null) {
            return;
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("opmLeagueModified");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only the league id, modified key and modified value extras are passed on; any
                // other action is ignored.
                if ("opmLeagueModified".equals(action)) {
                    leagueModified(
                            intent.getStringExtra("league_id"),
                            intent.getStringExtra("modified_key"),
                            intent.getStringExtra("modified_value")
                    );
                }
            }
        };
        SportCaster.getInstance().registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        if (broadcastReceiver != null) {
            SportCaster.getInstance().unregisterReceiver(broadcastReceiver);
            // Clearing the field lets the guard in onActivityCreated register a fresh receiver if
            // that method runs again.
            broadcastReceiver = null;
        }

        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pickem_lobby, container, false);

        // With no activity the adapter cannot be built, so the inflated view is returned without a
        // list attached.
        if (getActivity() == null) {
            return view;
        }

        // Without arguments, fantasyTeams keeps whatever it already held, which may be a list from
        // setFantasyTeams or null.
        if (getArguments() != null) {
            fantasyTeams = getArguments().getParcelableArrayList(ARG_FANTASY_TEAMS);
        }

        // The adapter is given the view's lifecycle owner, not the fragment's, so it follows the
        // view's shorter lifetime.
        mLobbyAdapter = new LobbyAdapter(getActivity(), getViewLifecycleOwner(), fantasyTeams);
        RecyclerView mRecyclerView = view.findViewById(R.id.pickem_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mLobbyAdapter);
        // Each listener casts the tapped view's tag to the row's FantasyTeam, so it relies on the
        // adapter tagging row views with their team.
        mLobbyAdapter.onClickListener = view1 -> {
            // click handler for your league
            FantasyTeamsResponse.Body.FantasyTeam team = (FantasyTeamsResponse.Body.FantasyTeam) view1.getTag();

            // The switch broadcast goes out before the listener is told, so the switch is already
            // under way when onLeagueSelected runs.
            getActivity().sendBroadcast(OpmHomeFragment.switchLeagueIntent(team.league_id));
            if (lobbyListener != null) {
                lobbyListener.onLeagueSelected();
            }
        };

        // given the league id
        mLobbyAdapter.onSettingsClickListener = view1 -> {
            FantasyTeamsResponse.Body.FantasyTeam team = (FantasyTeamsResponse.Body.FantasyTeam) view1.getTag();
            // A commissioner value of "1" opens the editable settings screen and passes true when
            // in_season is 1; any other value opens the display-only OpmViewSettingsActivity.
            if (team.commissioner.equals("1")) {
                OpmManageSettingsActivity.launchActivity(getActivity(), team.league_id, team.in_season == 1);
            } else {
                OpmViewSettingsActivity.launchActivity(getActivity(), team.league_id);
            }
        };

        // given the league id
        mLobbyAdapter.onInviteClickListener = view1 -> {
            FantasyTeamsResponse.Body.FantasyTeam team = (FantasyTeamsResponse.Body.FantasyTeam) view1.getTag();
            // Only a commissioner value of "1" opens member management; for other teams the invite
            // tap does nothing.
            if (team.commissioner.equals("1")) {
                OpmManageMemberListActivity.launchActivity(getActivity(), team.league_id);
            }
        };

        return view;
    }

    /**
     * The list is always stored, but it reaches the adapter only while a view exists, because
     * mLobbyAdapter is created in onCreateView.
     */
    void setFantasyTeams(List<FantasyTeamsResponse.Body.FantasyTeam> fantasyTeams) {
        this.fantasyTeams = fantasyTeams;
        if (getView() != null) {
            mLobbyAdapter.setData(getViewLifecycleOwner(), this.fantasyTeams);
        }
    }

    /**
     * Only the key "league_name" changes anything: for ("42", "league_name", "New Name") every
     * team with league_id "42" is renamed. Other keys leave the list as it is, but the adapter is
     * still rebound.
     */
    private void leagueModified(String leagueId, String key, String value) {
        for (FantasyTeamsResponse.Body.FantasyTeam team : fantasyTeams) {
            if (team.league_id.equals(leagueId) && key.equals("league_name")) {
                team.league_name = value;
            }
        }

        // A broadcast can arrive while the fragment is detached or has no view, so the adapter is
        // touched only when both exist.
        if (isAdded() && getView() != null) {
            mLobbyAdapter.setData(getViewLifecycleOwner(), fantasyTeams);
            mLobbyAdapter.notifyDataSetChanged();
        }
    }

    void setLobbyListener(LobbyListener lobbyListener) {
        this.lobbyListener = lobbyListener;
    }

    interface LobbyListener {
        void onLeagueSelected();
    }
}

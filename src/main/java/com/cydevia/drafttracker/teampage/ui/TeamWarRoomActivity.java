package com.cydevia.drafttracker.teampage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cydevia.common.CommonBaseActivity;
import com.cydevia.data.Constants;
import com.cydevia.database.SportsDatabase;
import com.cydevia.database.teams.Team;
import com.cydevia.drafttracker.model.CurrentStateModel;
import com.cydevia.drafttracker.model.PickItem;
import com.cydevia.drafttracker.model.PlayerItem;
import com.cydevia.drafttracker.model.TeamItem;
import com.cydevia.drafttracker.model.TradeItem;
import com.cydevia.utils.OmnitureData;
import com.cysario.sclib.R;
import com.cysario.sclib.databinding.DraftTeamWarroomBinding;

import java.util.ArrayList;

/**
 * Holds one team's war room. A pro team opens {@link TeamWarRoomProFragment} (overview, picks and
 * trades tabs); a college team opens {@link TeamWarRoomCollegeFragment} (its drafted players and
 * undrafted prospects). Everything the screen shows travels in the intent extras, so the screen
 * needs no draft feed of its own.
 */
public final class TeamWarRoomActivity extends CommonBaseActivity implements OmnitureData.OmnitureDataProvider {
    private static final String TAG = TeamWarRoomActivity.class.getSimpleName();

    private static final String EXTRA_IS_COLLEGE = "EXTRA_IS_COLLEGE";
    private static final String EXTRA_DRAFT_LEAGUE = "EXTRA_DRAFT_LEAGUE";
    private static final String EXTRA_COLLEGE_LEAGUE = "EXTRA_COLLEGE_LEAGUE";
    private static final String EXTRA_SCHOOL_ABBR = "EXTRA_SCHOOL_ABBR";
    private static final String EXTRA_PROSPECTS = "EXTRA_PROSPECTS";
    private static final String EXTRA_DRAFTED_PLAYERS = "EXTRA_DRAFTED_PLAYERS";
    private static final String EXTRA_TEAM_ITEM = "EXTRA_TEAM_ITEM";
    private static final String EXTRA_TEAM_PICKS = "EXTRA_TEAM_PICKS";
    private static final String EXTRA_TEAM_TRADES = "EXTRA_TEAM_TRADES";
    private static final String EXTRA_CURRENT_STATE = "EXTRA_CURRENT_STATE";
    private static final String EXTRA_BEST_AVAILABLE = "EXTRA_BEST_AVAILABLE";

    private OmnitureData omnitureData;

    /**
     * Opens the war room of a college team: the school's players already drafted and its
     * prospects still undrafted.
     */
    public static void launchActivity(@NonNull Context context, String draftLeague, String collegeLeague, String schoolAbbr,
                                      ArrayList<PlayerItem> undraftedProspects, ArrayList<PickItem> draftedPlayers) {
        Intent intent = new Intent(context, TeamWarRoomActivity.class);
        intent.putExtra(EXTRA_IS_COLLEGE, true);
        intent.putExtra(EXTRA_DRAFT_LEAGUE, draftLeague);
        intent.putExtra(EXTRA_COLLEGE_LEAGUE, collegeLeague);
        intent.putExtra(EXTRA_SCHOOL_ABBR, schoolAbbr);
        intent.putParcelableArrayListExtra(EXTRA_PROSPECTS, undraftedProspects);
        intent.putParcelableArrayListExtra(EXTRA_DRAFTED_PLAYERS, draftedPlayers);
        context.startActivity(intent);
    }

    /**
     * Opens the war room of a pro team: its overview, its picks (with the best prospects still
     * available for the pick on the clock) and its trades.
     */
    public static void launchActivity(@NonNull Context context, String draftLeague, String collegeLeague, TeamItem teamItem,
                                      ArrayList<PickItem> teamPicks, ArrayList<TradeItem> teamTrades,
                                      @Nullable CurrentStateModel currentStateModel, @Nullable ArrayList<PlayerItem> bestAvailable) {
        Intent intent = new Intent(context, TeamWarRoomActivity.class);
        intent.putExtra(EXTRA_IS_COLLEGE, false);
        intent.putExtra(EXTRA_DRAFT_LEAGUE, draftLeague);
        intent.putExtra(EXTRA_COLLEGE_LEAGUE, collegeLeague);
        intent.putExtra(EXTRA_TEAM_ITEM, teamItem);
        intent.putParcelableArrayListExtra(EXTRA_TEAM_PICKS, teamPicks);
        intent.putParcelableArrayListExtra(EXTRA_TEAM_TRADES, teamTrades);
        intent.putExtra(EXTRA_CURRENT_STATE, currentStateModel);
        intent.putParcelableArrayListExtra(EXTRA_BEST_AVAILABLE, bestAvailable);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DraftTeamWarroomBinding binding = DraftTeamWarroomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        String draftLeague = intent.getStringExtra(EXTRA_DRAFT_LEAGUE);
        String collegeLeague = intent.getStringExtra(EXTRA_COLLEGE_LEAGUE);
        omnitureData = OmnitureData.newInstance(TAG, draftLeague);

        // After recreation the fragment manager restores the fragment already shown.
        if (savedInstanceState == null) {
            Fragment fragment;
            if (intent.getBooleanExtra(EXTRA_IS_COLLEGE, false)) {
                ArrayList<PlayerItem> prospects = intent.getParcelableArrayListExtra(EXTRA_PROSPECTS);
                ArrayList<PickItem> drafted = intent.getParcelableArrayListExtra(EXTRA_DRAFTED_PLAYERS);
                fragment = TeamWarRoomCollegeFragment.newInstance(draftLeague, collegeLeague,
                        intent.getStringExtra(EXTRA_SCHOOL_ABBR), prospects, drafted);
            } else {
                TeamItem teamItem = intent.getParcelableExtra(EXTRA_TEAM_ITEM);
                ArrayList<PickItem> picks = intent.getParcelableArrayListExtra(EXTRA_TEAM_PICKS);
                ArrayList<TradeItem> trades = intent.getParcelableArrayListExtra(EXTRA_TEAM_TRADES);
                CurrentStateModel currentState = intent.getParcelableExtra(EXTRA_CURRENT_STATE);
                ArrayList<PlayerItem> bestAvailable = intent.getParcelableArrayListExtra(EXTRA_BEST_AVAILABLE);
                // The app bar and tabs take the colour of the team as stored for the draft league.
                Team team = teamItem == null ? null : SportsDatabase.getDatabase().teamsDao()
                        .getTeamByCbsAbbrev(teamItem.getAbbr(), Constants.leagueFromCode(draftLeague));
                fragment = TeamWarRoomProFragment.newInstance(teamItem, draftLeague, collegeLeague,
                        team != null ? team.getColorHex() : null, picks, trades, currentState, bestAvailable);
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.team_warroom_fragment_container, fragment)
                    .commit();
        }
    }

    /**
     * The fragments install their own toolbar as the support action bar; up closes the screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @NonNull
    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }
}

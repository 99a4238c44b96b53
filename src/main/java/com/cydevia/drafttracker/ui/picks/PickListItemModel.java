/*
 * Wraps one pick with its team, the best-available players and a flag marking War Room lists, for
 * display in the picks adapter. When the pick has no team id, the constructor looks one up in the
 * local teams database by team abbreviation and league, then writes it back into the PickItem
 * itself.
 */
package com.cydevia.drafttracker.ui.picks;

import android.text.TextUtils;

import com.cydevia.data.Constants;
import com.cydevia.database.SportsDatabase;
import com.cydevia.database.teams.Team;
import com.cydevia.drafttracker.model.PickItem;
import com.cydevia.drafttracker.model.PlayerItem;
import com.cydevia.drafttracker.model.TeamItem;

public class PickListItemModel implements DraftPicksRecyclerAdapter.IDraftPickItem {

    private PickItem pickItem;
    private boolean fromWarRoom;
    private TeamItem teamItem;
    private PlayerItem[] bestAvailable;

    PickListItemModel(PickItem pickItem,
                      TeamItem teamItem,
                      PlayerItem[] bestAvailable) {
        // Defaults to not from the War Room; the filterable list builds items this way, while team
        // lists pass true.
        this(pickItem, teamItem, bestAvailable, false);
    }

    PickListItemModel(PickItem pickItem,
                      TeamItem teamItem,
                      PlayerItem[] bestAvailable,
                      boolean fromWar) {
        this.pickItem = pickItem;
        this.teamItem = teamItem;
        this.fromWarRoom = fromWar;
        this.bestAvailable = bestAvailable;

        // Fill in a missing CBS team id from the local teams database
        if (TextUtils.isEmpty(pickItem.getTeamCbsId())) {
            // The lookup runs synchronously during construction. Because it writes into the shared
            // PickItem, later wrappers of the same pick skip it.
            Team team = SportsDatabase.getDatabase().teamsDao().getTeamByCbsAbbrev(pickItem.getTeamAbbr(), Constants.leagueFromCode(pickItem.getDraftLeague()));
            if (team != null) {
                pickItem.setTeamCbsId(team.getCbsId());
            }
        }
    }

    public PickItem getPickItem() {
        return pickItem;
    }

    /**
     * The adapter uses this flag to choose the future-pick layout for unmade picks.
     */
    public boolean isFromWarRoom() {
        return fromWarRoom;
    }

    public TeamItem getTeamItem() {
        return teamItem;
    }

    public PlayerItem[] getBestAvailable() {
        return bestAvailable;
    }
}

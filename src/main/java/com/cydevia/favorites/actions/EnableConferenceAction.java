/*
 * Enables the conference of a college team. The constructor maps the league code to a league int.
 * performAction then looks up the team, finds its conference for that league and marks it enabled
 * in ConferenceRepository, returning silently when any step finds nothing usable.
 */
package com.cydevia.favorites.actions;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cydevia.data.Constants;
import com.cydevia.data.persistence.common.Action;
import com.cydevia.database.SportsDatabase;
import com.cydevia.database.conferences.Conference;
import com.cydevia.database.conferences.ConferenceRepository;
import com.cydevia.database.teams.Team;
import com.cydevia.debug.Diagnostics;

public class EnableConferenceAction extends Action {
    private final String TAG = EnableConferenceAction.class.getName();
    private final int leagueInt;
    private final String cbsId;

    public EnableConferenceAction(String cbsId, @Nullable String leagueCode) {
        // -1 marks a null or empty league code, and performAction then does nothing.
        leagueInt = ((leagueCode != null) && !leagueCode.isEmpty()) ?
                Constants.leagueFromCode(leagueCode) : -1;
        this.cbsId = cbsId;
    }

    @Override
    public void performAction() {
        Diagnostics.v(TAG, "performing action");
        if (leagueInt == -1 || TextUtils.isEmpty(cbsId) || (!Constants.isCollegeLeague(leagueInt))) {
            return;
        }

        Team team = SportsDatabase.getDatabase().teamsDao().getTeamByCbsId(cbsId);
        // A conference id of zero or below means the team has no conference to enable.
        if (team == null || team.getConferenceId() <= 0) {
            return;
        }

        Conference conference = ConferenceRepository.INSTANCE.getConferenceByLeagueAndCbsConferenceId(leagueInt,
                team.getConferenceId());
        if (conference == null) {
            Diagnostics.w(TAG, "Unable to find a conference with conference id: " + team.getConferenceId());
            return;
        }

        ConferenceRepository.INSTANCE.setConferenceEnabled(conference);
    }
}

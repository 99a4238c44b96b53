/*
 * Common view of a team across leagues: its id, medium name, and a conference and division that
 * may be null.
 */
package com.cydevia.api.standings.models.teams;

import android.support.annotation.Nullable;

import com.cydevia.api.standings.models.Conference;
import com.cydevia.api.standings.models.Division;

public interface ILeagueTeam {

    @Nullable
    Conference getConference();

    @Nullable
    Division getDivision();

    int getTeamId();

    String getMediumName();
}

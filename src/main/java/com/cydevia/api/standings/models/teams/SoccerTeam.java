/*
 * Package-private common parent of the soccer team classes, tying BaseTeam's fields to
 * ILeagueTeam; its conference and division getters return the inherited values, which may be null.
 */
package com.cydevia.api.standings.models.teams;

import android.support.annotation.Nullable;

import com.cydevia.api.standings.models.Conference;
import com.cydevia.api.standings.models.Division;

class SoccerTeam extends BaseTeam implements ILeagueTeam {

    @Override
    @Nullable
    public Conference getConference() {
        return super.getConference();
    }

    @Override
    @Nullable
    public Division getDivision() {
        return super.getDivision();
    }
}

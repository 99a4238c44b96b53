/*
 * Package-private base type holding the data every league team shares: four numeric ids, five name
 * forms, a status string, a player list, and optional conference and division objects. Each
 * subclass constructor in this package copies these fields straight from its builder and adds its
 * own standings. Only getters are public, and getPlayers hands back the same list instance the
 * builder held.
 */
package com.cydevia.api.standings.models.teams;

import android.support.annotation.Nullable;

import com.cydevia.api.standings.models.Conference;
import com.cydevia.api.standings.models.Division;

import java.util.List;

class BaseTeam {

    /**
     * When a builder received no value, these ids stay 0 and the strings below stay empty rather
     * than null.
     */
    int teamId;
    int conferenceId;
    int leagueId;
    int divisionId;

    String location;
    String nickName;
    String mediumName;
    String shortName;
    String abbrev;
    String status;

    List<Object> players;

    Conference conference;
    Division division;

    public int getTeamId() {
        return teamId;
    }

    public int getConferenceId() {
        return conferenceId;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public String getLocation() {
        return location;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMediumName() {
        return mediumName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getAbbrev() {
        return abbrev;
    }

    public String getStatus() {
        return status;
    }

    public List<Object> getPlayers() {
        return players;
    }

    /**
     * Null when the builder never received a non-null conference.
     */
    @Nullable
    public Conference getConference() {
        return conference;
    }

    /**
     * Null when the builder never received a non-null division.
     */
    @Nullable
    public Division getDivision() {
        return division;
    }
}

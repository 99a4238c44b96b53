/*
 * Shared fluent builder for the league team classes, collecting ids, names, status, players,
 * conference and division before a subclass's build copies them into a team. Every setter ignores
 * a null argument, and the string setters also ignore empty ones, so a value is replaced only by
 * real input and never cleared back. Setters can be called in any order and repeated; the last
 * accepted value wins.
 */
package com.cydevia.api.standings.models.teams;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cydevia.api.standings.models.Conference;
import com.cydevia.api.standings.models.Division;

import java.util.ArrayList;
import java.util.List;

/**
 * N is the concrete builder type, so each setter's cast of this lets chained calls keep returning
 * the subclass and reach its own methods such as standings; the casts are unchecked, hence the
 * suppression.
 */
@SuppressWarnings("unchecked")
public abstract class BaseTeamBuilder<N extends BaseTeamBuilder> {

    /**
     * Defaults used by a built team for any field whose setter was never called or only got null
     * or empty input.
     */
    protected int teamId = 0;
    protected int conferenceId = 0;
    protected int leagueId = 0;
    protected int divisionId = 0;
    protected String location = "";
    protected String nickName = "";
    protected String mediumName = "";
    protected String shortName = "";
    protected String abbrev = "";
    protected String status = "";

    /**
     * Starts as an empty list, so a built team has a non-null player list unless a subclass
     * changes it.
     */
    protected List<Object> players = new ArrayList<>();

    protected Conference conference;
    protected Division division;

    /**
     * Package-private, so only builders in this package can extend it.
     */
    BaseTeamBuilder() {}

    /**
     * A null argument keeps the current value, for example teamId(5) then teamId(null) still
     * leaves 5.
     */
    public N teamId(@Nullable Integer teamId) {
        if (teamId != null) {
            this.teamId = teamId;
        }
        return (N) this;
    }

    public N conferenceId(@Nullable Integer conferenceId) {
        if (conferenceId != null) {
            this.conferenceId = conferenceId;
        }
        return (N) this;
    }

    public N leagueId(@Nullable Integer leagueId) {
        if (leagueId != null) {
            this.leagueId = leagueId;
        }
        return (N) this;
    }

    public N divisionId(@Nullable Integer divisionId) {
        if (divisionId != null) {
            this.divisionId = divisionId;
        }
        return (N) this;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so location("") after location("Boston")
     * keeps "Boston".
     */
    public N location(@Nullable String location) {
        if (!TextUtils.isEmpty(location)) {
            this.location = location;
        }
        return (N) this;
    }

    public N nickName(@Nullable String nickName) {
        if (!TextUtils.isEmpty(nickName)) {
            this.nickName = nickName;
        }
        return (N) this;
    }

    public N mediumName(@Nullable String mediumName) {
        if (!TextUtils.isEmpty(mediumName)) {
            this.mediumName = mediumName;
        }
        return (N) this;
    }

    public N shortName(@Nullable String shortName) {
        if (!TextUtils.isEmpty(shortName)) {
            this.shortName = shortName;
        }
        return (N) this;
    }

    public N abbrev(@Nullable String abbrev) {
        if (!TextUtils.isEmpty(abbrev)) {
            this.abbrev = abbrev;
        }
        return (N) this;
    }

    public N status(@Nullable String status) {
        if (!TextUtils.isEmpty(status)) {
            this.status = status;
        }
        return (N) this;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in the built team.
     */
    public N players(@Nullable List<Object> players) {
        if (players != null) {
            this.players = players;
        }
        return (N) this;
    }

    /**
     * Conference and division stay null unless given, unlike the id and string fields.
     */
    public N conference(@Nullable Conference conference) {
        if (conference != null) {
            this.conference = conference;
        }

        return (N) this;
    }

    public N division(@Nullable Division division) {
        if (division != null) {
            this.division = division;
        }

        return (N) this;
    }

    /**
     * Each concrete builder narrows the return type to its own team class.
     */
    public abstract <T extends ILeagueTeam> T build();
}

/*
 * Models a division record as six nullable fields, linked to a league and a conference by numeric
 * ids; the id getters fall back to 0 on null, and the string getters may return null.
 */
package com.cydevia.api.standings.models;

import android.support.annotation.Nullable;

public class Division {
    @Nullable private Integer divisionId;
    @Nullable private Integer leagueId;
    @Nullable private Integer conferenceId;
    @Nullable private String abbrev;
    @Nullable private String name;
    @Nullable private String displayName;

    /**
     * Returns 0 when the id is absent, e.g. a null divisionId reads as 0, the same as a real 0.
     */
    public int getDivisionId() {
        return divisionId != null ? divisionId : 0;
    }

    public int getLeagueId() {
        return leagueId != null ? leagueId : 0;
    }

    public int getConferenceId() {
        return conferenceId != null ? conferenceId : 0;
    }

    @Nullable
    public String getAbbrev() {
        return abbrev;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        // String concatenation prints absent fields as the text null, not as 0.
        return "Division{" +
                "divisionId=" + divisionId +
                ", leagueId=" + leagueId +
                ", conferenceId=" + conferenceId +
                ", abbrev='" + abbrev + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                '}';
    }
}

/*
 * Models a conference record as five nullable fields with read-only getters; the two id getters
 * turn a missing value into 0, while the three name getters pass null through to the caller.
 */
package com.cydevia.api.standings.models;

import android.support.annotation.Nullable;

public class Conference {
    @Nullable private Integer conferenceId;
    @Nullable private Integer leagueId;
    @Nullable private String abbrev;
    @Nullable private String name;
    @Nullable private String displayName;

    /**
     * Unboxes the id and maps null to 0, so callers get a primitive but cannot tell a missing id
     * from a stored 0.
     */
    public int getConferenceId() {
        return conferenceId != null ? conferenceId : 0;
    }

    public int getLeagueId() {
        return leagueId != null ? leagueId : 0;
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
        return "Conference{" +
                "conferenceId=" + conferenceId +
                ", leagueId=" + leagueId +
                ", abbrev='" + abbrev + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                '}';
    }
}

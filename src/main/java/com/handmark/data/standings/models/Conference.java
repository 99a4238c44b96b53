/*
 * Conference id, league id, abbreviation and name. The integer getters turn a missing id into 0,
 * so absent and zero look the same, while the string getters may return null. toString prints null
 * fields as the literal null.
 */
package com.handmark.data.standings.models;

import android.support.annotation.Nullable;

public class Conference {

    @Nullable
    private Integer conferenceId;
    @Nullable
    private Integer leagueId;
    @Nullable
    private String abbrev;
    @Nullable
    private String name;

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

    @Override
    public String toString() {
        return "Conference{" +
        		"conferenceId=" + conferenceId +
        		", leagueId=" + leagueId +
        		", abbrev='" + abbrev + '\'' +
        		", name='" + name + '\'' +
        		'}';
    }
}

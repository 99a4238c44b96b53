package com.cydevia.common.team;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrimpyTeamsResponse {

    /**
     * The team list arrives under the JSON key "data". A null list is treated as a failure by the
     * request manager.
     */
    @SerializedName("data")
    private List<PrimpyTeam> teams;

    /**
     * @return List of teams for the requested league.
     */
    public List<PrimpyTeam> getTeams() {
        return teams;
    }
}

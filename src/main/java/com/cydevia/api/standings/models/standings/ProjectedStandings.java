/*
 * Holds three projection values as strings, stored exactly as passed to the constructor with no
 * null or format checks. The fields are final and there are no setters, so each getter returns
 * whatever was passed in, including null.
 */
package com.cydevia.api.standings.models.standings;

public class ProjectedStandings {
    private final String projectedWins;
    private final String chanceToWinDivision;
    private final String chanceToMakePlayoffs;

    public ProjectedStandings(final String projectedWins, final String chanceToWinDivision, final String chanceToMakePlayoffs) {
        this.projectedWins = projectedWins;
        this.chanceToWinDivision = chanceToWinDivision;
        this.chanceToMakePlayoffs = chanceToMakePlayoffs;
    }

    public String getProjectedWins() {
        return projectedWins;
    }

    public String getChanceToWinDivision() {
        return chanceToWinDivision;
    }

    public String getChanceToMakePlayoffs() {
        return chanceToMakePlayoffs;
    }
}

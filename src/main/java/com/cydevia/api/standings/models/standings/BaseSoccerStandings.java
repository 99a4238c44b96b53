/*
 * Holds one team's soccer table values in protected fields that subclasses fill in, each exposed
 * by a plain getter. Nothing here derives one value from another, so goalDifferential and points
 * are whatever the subclass stored.
 */
package com.cydevia.api.standings.models.standings;

/**
 * Standings row shared by the soccer leagues; subclasses copy these values from their
 * BaseSoccerStandingsBuilder.
 */
public abstract class BaseSoccerStandings extends BaseStandings implements ITeamStandings {
    /**
     * Table position as supplied; no ordering between rows is enforced here.
     */
    protected int place;
    protected int wins;
    protected int losses;
    protected int gamesPlayed;
    protected int ties;
    protected int goalsFor;
    protected int goalsAgainst;
    protected int goalDifferential;
    protected int points;

    public int getPlace() {
        return place;
    }

    public int getWins() {
        return wins;
    }

    public int getLosses() {
        return losses;
    }

    public int getGamesPlayed() {
        return gamesPlayed;
    }

    public int getTies() {
        return ties;
    }

    public int getGoalsFor() {
        return goalsFor;
    }

    public int getGoalsAgainst() {
        return goalsAgainst;
    }

    public int getGoalDifferential() {
        return goalDifferential;
    }

    public int getPoints() {
        return points;
    }
}

package com.cydevia.api.standings.models.standings;

/**
 * Marker for a standings object that is tied to a team.
 */
public interface ITeamStandings {
}

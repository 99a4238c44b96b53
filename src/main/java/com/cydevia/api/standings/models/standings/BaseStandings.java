/*
 * Keeps the season and year that each standings builder copies in, readable through getters.
 */
package com.cydevia.api.standings.models.standings;

class BaseStandings {

	// required
	String season;
	String year;


	public String getSeason() {
		return season;
	}

	public String getYear() {
		return year;
	}
}

/*
 * Plain holder for one standings reply: period, standings and league rules.
 */
package com.cydevia.fantasy;

public class OpmStandingsBody {
	public String period;
	public OpmStandings standings;
	public OpmLeagueRules rules;
}

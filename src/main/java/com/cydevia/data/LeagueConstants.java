/*
 * Holds two league identifier strings as public constants.
 */
package com.cydevia.data;

public final class LeagueConstants 
{
	final static public String LEAGUE_CYDEVIA_NOW = "cbssportsnow";
	final static public String LEAGUE_HOME = "home";
}

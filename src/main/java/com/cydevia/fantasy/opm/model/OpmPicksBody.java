/*
 * Plain holder grouping parsed picks, prior picks, spreads, games, rules, weights, period and a
 * picks error; it does no parsing itself.
 */
package com.cydevia.fantasy.opm.model;

import com.cydevia.fantasy.ErrorWrapper;

import java.util.ArrayList;

public class OpmPicksBody {
	public ArrayList<OpmPicksList> picks;
	public ArrayList<OpmPriorPicks> priorPicks;
	public ArrayList<OpmSpread> spreads;
	public OpmGameList gameList;
	public OpmLeagueRules rules;
	public ArrayList<String> weights;
	public String period;
	public ErrorWrapper picksError;
}

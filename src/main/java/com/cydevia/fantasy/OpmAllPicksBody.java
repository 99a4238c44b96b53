/*
 * Picks data extended with the league's OPM standings.
 */
package com.cydevia.fantasy;

public class OpmAllPicksBody extends OpmPicksBody {

    public OpmStandings opmStandings;
}

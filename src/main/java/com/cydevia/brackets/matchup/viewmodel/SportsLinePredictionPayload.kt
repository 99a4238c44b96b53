/*
 * Holds the Sportsline matchup analysis from BracketsSportsLineQuery, which may be null.
 */
package com.cydevia.brackets.matchup.viewmodel

import com.cydevia.picks.BracketsSportsLineQuery

class SportsLinePredictionPayload(val data : BracketsSportsLineQuery.NcaaBasketballTournamentMatchupAnalysisSportsline?)

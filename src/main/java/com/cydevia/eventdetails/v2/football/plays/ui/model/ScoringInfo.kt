/*
 * Holds the scoring play type and both updated scores after it.
 */
package com.cydevia.eventdetails.v2.football.plays.ui.model

class ScoringInfo(val scoringPlayType: String?, val updatedAwayScore: String?, val updatedHomeScore: String?)

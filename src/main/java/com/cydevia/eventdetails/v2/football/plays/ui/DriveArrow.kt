/*
 * Pairs a Line with whether the away team has possession.
 */
package com.cydevia.eventdetails.v2.football.plays.ui

class DriveArrow(val line: Line, val isAwayTeamPossession: Boolean) {
}

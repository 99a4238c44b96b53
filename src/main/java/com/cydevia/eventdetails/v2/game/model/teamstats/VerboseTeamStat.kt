/*
 * Wraps one stat as nullable text, so counts and averages both arrive as strings.
 */
package com.cydevia.eventdetails.v2.game.model.teamstats

class VerboseTeamStat(val value: String?)

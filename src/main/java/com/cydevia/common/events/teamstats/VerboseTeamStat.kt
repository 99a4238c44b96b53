/*
 * Wraps one team statistic, read by Gson from an object's value key and kept as text.
 */
package com.cydevia.common.events.teamstats

class VerboseTeamStat(val value: String?)

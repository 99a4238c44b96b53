/*
 * Holds a long value as a string alongside a nullable td flag.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class StatsLong(val td: Boolean?, val long: String?)

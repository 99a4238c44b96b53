/*
 * Holds an average as unparsed nullable text, as for earned run average and opponent batting
 * average.
 */
package com.cydevia.teampage.stats.teamstats.server.model.mlb

class StatAverage(
    val average: String?
)

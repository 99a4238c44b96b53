/*
 * Holds a general numeric stat as nullable text, shared by wins, losses and blown saves.
 */
package com.cydevia.teampage.stats.teamstats.server.model.mlb

class StatNumber(
    val number: String?
)

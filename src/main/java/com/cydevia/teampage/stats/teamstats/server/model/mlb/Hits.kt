/*
 * Wraps a hits count as nullable text, and pitching uses it for hits allowed.
 */
package com.cydevia.teampage.stats.teamstats.server.model.mlb

class Hits(
    val hits: String?
)

/*
 * Among these classes, only this one has a non-string field: touchdown is a nullable Boolean
 * beside a yards string.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class InterceptionLong (
        val touchdown: Boolean?,
        val yards: String?
)

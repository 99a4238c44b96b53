/*
 * Holds a player's full name, home-team flag and team name, any of which may be null.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models

class SourcePlayer(
        val fullName: String?,
        val isHomeTeam: Boolean?,
        val teamName: String?
)

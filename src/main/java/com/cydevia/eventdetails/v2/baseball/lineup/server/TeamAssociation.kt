/*
 * Links a lineup player to a team through a non-null team id.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.server

class TeamAssociation (
    val teamId: Int
)

/*
 * Describes one league option for the picks filter, with its display name and description.
 */
package com.cydevia.expertprofile.ui.model

data class ExpertProfileFilterLeague(
    val displayName: String?,
    val leagueDesc: String?
)

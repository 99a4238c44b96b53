/*
 * Picks lobby settings: the required promos plus an optional signed-out title and text, logo,
 * ordering flag and message.
 */
package com.cydevia.common.appconfig.server.model.configurations.opm

class PicksLobbyConfig(
    val promos: PicksLobbyPromo,
    val unauthenticatedLobbyDescriptionText: String?,
    val unauthenticatedLobbyTitle: String?,
    val footballPickemLogo: String?,
    val isPrimaryOrdering: Boolean?,
    val message: PicksMessage?
)

/*
 * Holds the path, page title, arena id and web navigation flag of a picks web game.
 */
package com.cydevia.common.appconfig.server.model.configurations.games

class PicksWebGame(
    val path: String?,
    val displayWebNav: Boolean?,
    val arenaId: String?,
    val pageTitle: String?
)

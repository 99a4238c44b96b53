/*
 * Shared log tag and the product abbreviation sent with the lobby query.
 */
package com.cydevia.pickem.lobby.server

internal val tag = "ApolloPicksLobbyRequestManager"
const val OPM_PRODUCT_ABBREVIATION = "opm"

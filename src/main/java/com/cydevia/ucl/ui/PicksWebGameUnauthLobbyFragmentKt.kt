/*
 * Holds the tracking node name that the unauthenticated lobby passes to login.
 */
@file:JvmName("PicksWebGameUnauthLobbyFragmentKt")

package com.cydevia.ucl.ui

internal const val PICKS_WEB_GAME_UNAUTH_OMNITURE_NODE = "webgame lobby"

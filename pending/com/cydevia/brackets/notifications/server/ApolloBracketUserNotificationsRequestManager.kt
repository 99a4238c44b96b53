package com.cydevia.brackets.notifications.server

import com.cydevia.brackets.PoolType
import com.cydevia.data.Constants

internal const val TAG = "ApolloBracketUserNotificationsRequestManager"

const val NOTIFICATION_ENABLED = 1
const val NOTIFICATION_DISABLED = 0

const val PICKS_NOTIFICATION_DEVICE_TYPE = "android"
const val STANDINGS_NOTIFICATION = "standings"

private const val BPC_GAME_INSTANCE_ID = "cbs-ncaab-tournament-challenge"
private const val BPC_GAME_INSTANCE_ID_WOMENS = "cbs-ncaaw-tournament-challenge"
private const val BPM_GAME_INSTANCE_ID = "cbs-ncaab-tournament-manager"
private const val BPM_GAME_INSTANCE_ID_WOMENS = "cbs-ncaaw-tournament-manager"

// League code 5 is the men's league, 6 the women's league
fun getBpmGameInstanceForLeague(leagueCode: Int): String? = when (leagueCode) {
    5 -> BPM_GAME_INSTANCE_ID
    6 -> BPM_GAME_INSTANCE_ID_WOMENS
    else -> null
}

fun getBpcGameInstanceForLeague(leagueCode: Int): String? = when (leagueCode) {
    5 -> BPC_GAME_INSTANCE_ID
    6 -> BPC_GAME_INSTANCE_ID_WOMENS
    else -> null
}

/**
 * An unknown instance id gives null before Constants is consulted.
 */
fun getLeagueCodeFromGameInstance(gameInstanceUuid: String): Int? = getLeagueDescFromGameInstance(gameInstanceUuid)?.let { leagueDesc -> Constants.leagueFromCode(leagueDesc) }

/**
 * Challenge and manager games of the same league map to the same description.
 */
fun getLeagueDescFromGameInstance(gameInstanceUuid: String): String? = when (gameInstanceUuid) {
    BPC_GAME_INSTANCE_ID -> "cbk"
    BPC_GAME_INSTANCE_ID_WOMENS -> "ncaaw"
    BPM_GAME_INSTANCE_ID -> "cbk"
    BPM_GAME_INSTANCE_ID_WOMENS -> "ncaaw"
    else -> null
}

fun isBpmGameInstance(gameInstanceUuid: String) = gameInstanceUuid == BPM_GAME_INSTANCE_ID || gameInstanceUuid == BPM_GAME_INSTANCE_ID_WOMENS

fun isBpcGameInstance(gameInstanceUuid: String) = gameInstanceUuid == BPC_GAME_INSTANCE_ID || gameInstanceUuid == BPC_GAME_INSTANCE_ID_WOMENS

/**
 * Any id that is not a challenge id, unknown ones included, maps to MANAGER.
 */
fun getPoolTypeFromGameInstanceUuid(gameInstanceUuid: String) = when (isBpcGameInstance(gameInstanceUuid)) {
    true -> PoolType.CHALLENGE
    false -> PoolType.MANAGER
}

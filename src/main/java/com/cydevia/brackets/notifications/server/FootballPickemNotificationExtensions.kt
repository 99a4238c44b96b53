/*
 * Reads pick'em notification query results. These helpers list the user's subscriptions, turn them
 * into PicksPoolNotificationSetting values, order the pools for display, and find a game
 * instance's "make-picks" notification ID.
 */
package com.cydevia.brackets.notifications.server

import com.cydevia.picks.FootballPickemNotificationsQuery
import com.cydevia.picks.PushNotificationSubscriptionsQuery

private const val COLLEGE_CHALLENGE_GAME_INSTANCE_ID = "cbs-ncaaf-pickem-challenge"
private const val PRO_CHALLENGE_GAME_INSTANCE_UID = "cbs-nfl-pickem-challenge"

fun FootballPickemNotificationsQuery.Data.getNotifications(): List<FootballPickemNotificationsQuery.UserPushNotification>? = this.currentUser.userPushNotifications

/**
 * Returns null, not an empty list, when userPushNotifications is null.
 */
fun FootballPickemNotificationsQuery.Data.getNotificationSettings(): List<PicksPoolNotificationSetting>? {
    return this.currentUser.userPushNotifications?.map {
        PicksPoolNotificationSetting(it.pool.id, it.pushNotification.id, it.isSubscribed)
    }
}

/**
 * Every entry of a membership gets that membership's visibility. The pro challenge is inserted at
 * index 0 and the college challenge is appended, so one of each gives pro, then college, then
 * other pools by name. If there are several pro entries, the last one seen ends up first.
 */
fun FootballPickemNotificationsQuery.Data.getSortedNotificationPoolsWithVisibility(): List<PicksNotificationPool> {
    val challengePools = mutableListOf<PicksNotificationPool>()
    val otherPools = mutableListOf<PicksNotificationPool>()
    this.currentUser.memberships?.forEach { membership ->
        membership.entries.forEach { entry ->
            PicksNotificationPool(membership.isVisible, entry.pool).also { pool ->
                when (pool.pool.gameInstanceUid) {
                    PRO_CHALLENGE_GAME_INSTANCE_UID -> challengePools.add(0, pool) // Sort Pro Challenge first in its section
                    COLLEGE_CHALLENGE_GAME_INSTANCE_ID -> challengePools.add(pool) // Sort College Challenge second in its section
                    else -> otherPools.add(pool)
                }
            }
        }
    }
    return challengePools + otherPools.sortedBy { it.pool.name }
}

fun PushNotificationSubscriptionsQuery.Data.getMakePicksNotificationIdByGameInstanceId(gameInstanceId: String): String? {
    // Returns the ID of the first notification matching both the game instance and the
    // "make-picks" type, or null when none matches.
    return this.pushNotifications.notifications.firstOrNull { it.gameInstanceUid == gameInstanceId && it.type == "make-picks" }?.id
}

/*
 * Pairs a pick'em pool with its membership's visibility flag.
 */
package com.cydevia.brackets.notifications.server

import com.cydevia.picks.FootballPickemNotificationsQuery

class PicksNotificationPool(val isVisible: Boolean, val pool: FootballPickemNotificationsQuery.Pool)

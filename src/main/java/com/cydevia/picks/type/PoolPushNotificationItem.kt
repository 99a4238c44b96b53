/*
 * Links one push notification to one pool with a subscription flag; all fields are required.
 */
package com.cydevia.picks.type

data class PoolPushNotificationItem(
  val pushNotificationId: String,
  val poolId: String,
  val isSubscribed: Boolean
)

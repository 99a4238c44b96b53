/*
 * Holds the league value that DeepLinkActionDetails sends with tracking details, since a deeplink
 * carries no league of its own.
 */
@file:JvmName("DeepLinkActionDetailsKt")

package com.cydevia.notifications.model.actiondetails

internal const val DEFAULT_ALERT_LEAGUE = "na"

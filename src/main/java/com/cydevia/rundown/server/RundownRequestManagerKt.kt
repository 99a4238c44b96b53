@file:JvmName("RundownRequestManagerKt")

package com.cydevia.rundown.server

/**
 * Content published in the last 7 days, rounded to the day.
 */
internal const val PUBDATE_WITHIN_7_DAYS = "(pubDate=[NOW-7DAY/DAY TO NOW])"
/**
 * Log tag shared with RundownRequestManager. It is internal, so it stays within the module.
 */
internal const val TAG = "RundownRequestManager"

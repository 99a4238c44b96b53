/*
 * Enforces a sliding-window cap on comment reports by persisting report times as a comma-separated
 * string of millisecond timestamps in its own preferences store. canReport counts stored
 * timestamps younger than the window and compares that count with the max; registerReport drops
 * expired entries, appends the current time and writes the list back. Limit, window and clock are
 * lambdas read on every call, so config changes take effect immediately.
 */
@file:JvmName("CommentReportLimiterKt")

package com.cydevia.common.commentsv2.data

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.persistence.common.PersistenceHelper

const val COMMENT_REPORT_LIMIT_STORAGE: String = "comment_report_limit_storage"

private const val REPORT_TIMESTAMPS_KEY = "pref_comment_report_timestamps"

private const val TIMESTAMP_SEPARATOR = ","

class CommentReportLimiterDataStorage(
    private val maxReports: () -> Int = { AppConfigManager.melmetixReportTimeoutLimit },
    private val windowSeconds: () -> Int = { AppConfigManager.melmetixReportedTimeout },
    private val nowMs: () -> Long = { System.currentTimeMillis() }
) : CommentReportLimiter {

    private val sharedPreferences = PersistenceHelper(COMMENT_REPORT_LIMIT_STORAGE)

    override fun canReport(): Boolean = !isCapEnabled() || activeTimestamps(nowMs()).size < maxReports()

    override fun registerReport() {
        if (!isCapEnabled()) return
        val now = nowMs()
        writeTimestamps(activeTimestamps(now) + now)
    }

    /** A non-positive max disables the cap entirely. */
    private fun isCapEnabled(): Boolean = maxReports() > 0

    /** Report timestamps still inside the sliding window; anything older has aged out. */
    private fun activeTimestamps(now: Long): List<Long> {
        // The window is configured in seconds, so 300 becomes 300000 ms, and a report 299999 ms
        // old still counts.
        val cutoff = windowSeconds() * 1000L
        return readTimestamps().filter { now - it < cutoff }
    }

    // Unparseable pieces are dropped, and a missing key yields an empty list.
    private fun readTimestamps(): List<Long> =
        sharedPreferences
            .readString(REPORT_TIMESTAMPS_KEY, null)
            ?.split(TIMESTAMP_SEPARATOR)
            ?.mapNotNull { it.toLongOrNull() }
            ?: emptyList()

    private fun writeTimestamps(timestamps: List<Long>) {
        if (timestamps.isEmpty()) {
            sharedPreferences.removeKey(REPORT_TIMESTAMPS_KEY)
        } else {
            sharedPreferences.writeString(REPORT_TIMESTAMPS_KEY, timestamps.joinToString(TIMESTAMP_SEPARATOR))
        }
    }
}

/*
 * Interprets a raw event status: active only when it equals "active" ignoring case, and valid when
 * it is non-null and non-empty.
 */
package com.cydevia.data.livevideo.model

private const val EVENT_STATUS_ACTIVE = "active"

class LiveEventStatus(private val status: String?) {
    val isEventActive: Boolean
        get() = EVENT_STATUS_ACTIVE.equals(status, ignoreCase = true)

    fun hasValidStatus(): Boolean = !status.isNullOrEmpty()
}

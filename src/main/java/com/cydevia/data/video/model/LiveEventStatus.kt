/*
 * Interprets a raw status string: any non-empty value counts as valid, and only "active", in any
 * letter case, counts as active.
 */
package com.cydevia.data.video.model

private const val EVENT_STATUS_ACTIVE = "active"

class LiveEventStatus(private val status: String?) {

    fun hasValidStatus(): Boolean {
        return !status.isNullOrEmpty()
    }

    fun isEventActive(): Boolean {
        // Calling equals on the constant lets a null status simply return false.
        return EVENT_STATUS_ACTIVE.equals(status, true)
    }
}

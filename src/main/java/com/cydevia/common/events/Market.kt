/*
 * Gson model of one betting market; getOutcomeByType returns the first outcome whose type matches
 * case-insensitively, skipping null entries, and returns null when nothing matches or the type is
 * null.
 */
package com.cydevia.common.events

import com.google.gson.annotations.SerializedName

data class Market(
    @SerializedName("outcomes") val outcomes: List<Outcome?>?,
) {

    fun getOutcomeByType(type: String?): Outcome? {
        outcomes?.let {
            it.forEach {
                val outcomeType = it?.outcomeType
                if (outcomeType != null && outcomeType.equals(type, ignoreCase = true))
                    return it
            }
        }
        return null
    }
}

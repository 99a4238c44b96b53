/*
 * Holds three staff names that Gson reads from the JSON keys gm, head_coach and draft_scout.
 */
package com.cydevia.drafttracker.model.torq

import com.google.gson.annotations.SerializedName

data class Staff(
    @SerializedName("gm") val generalManager: String?,
    @SerializedName("head_coach") val headCoach: String?,
    @SerializedName("draft_scout") val draftScout: String?
)

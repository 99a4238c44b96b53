/*
 * Lists whether a quest reward has been claimed.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each constant by its annotation, and key repeats that same text.
 */
enum class QuestRewardStatus(val key: String) {
    @SerializedName("claimed")
    CLAIMED("claimed"),
    @SerializedName("unclaimed")
    UNCLAIMED("unclaimed")
}

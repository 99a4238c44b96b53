/*
 * Names the three states a quest can be in.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.annotations.SerializedName

/**
 * Gson reads these by their annotated names, and key carries the same string for use outside Gson.
 */
enum class QuestStatus(val key: String){
    @SerializedName("active")
    ACTIVE("active"),

    @SerializedName("not_started")
    NOT_STARTED("not_started"),

    @SerializedName("expired")
    EXPIRED("expired")
}

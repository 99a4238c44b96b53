/*
 * Holds one task of a quest, parsed by Gson from snake_case JSON keys, with questId pointing back
 * to its Quest.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.annotations.SerializedName
import com.melmetix.engagementsdk.core.data.models.Attribute

/**
 * defaultProgressIncrement and targetValue are plain Ints, and nothing here checks their range or
 * sign.
 */
data class QuestTask(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("quest_id") val questId: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("default_progress_increment") val defaultProgressIncrement: Int,
    @SerializedName("target_value") val targetValue: Int,
    @SerializedName("attributes") val attributes: List<Attribute>
)

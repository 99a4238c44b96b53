/*
 * Holds a quest as Gson reads it from JSON, with each field bound to its snake_case key and its
 * tasks nested as QuestTask objects.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.annotations.SerializedName
import com.melmetix.engagementsdk.core.data.models.Attribute

/**
 * Timestamps stay as unparsed strings. Only description, startedAt and stoppedAt may be absent,
 * and they default to null when the class is built in Kotlin.
 */
data class Quest(
    @SerializedName("id") val id: String,
    @SerializedName("client_id") val clientId: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("quest_tasks") val questTasks: List<QuestTask>,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("quest_rewards_url") val questRewardsUrl: String,
    @SerializedName("started_at") val startedAt: String? = null,
    @SerializedName("stopped_at") val stoppedAt: String? = null,
    @SerializedName("attributes") val attributes: List<Attribute>
)

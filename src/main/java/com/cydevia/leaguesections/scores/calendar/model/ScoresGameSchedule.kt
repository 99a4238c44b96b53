/*
 * Holds a schedule's games, read from the JSON field named data, together with its metadata.
 */
package com.cydevia.leaguesections.scores.calendar.model

import com.google.gson.annotations.SerializedName

data class ScoresGameSchedule (
        @SerializedName("data")
        var events: List<ScoresGame>?,
        val meta: ScheduleMeta?
)

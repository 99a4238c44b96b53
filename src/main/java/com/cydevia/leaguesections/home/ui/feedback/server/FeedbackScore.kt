/*
 * User rating sent with feedback, serialized under the feed_experience key.
 */
package com.cydevia.leaguesections.home.ui.feedback.server

import com.google.gson.annotations.SerializedName

data class FeedbackScore(
    @SerializedName("feed_experience")
    val feedExperience: Int
)

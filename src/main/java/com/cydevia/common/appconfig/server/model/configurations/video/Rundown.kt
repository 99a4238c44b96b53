/*
 * Rundown notification settings; Gson fills the minutes field from the JSON key notificationDelay.
 */
package com.cydevia.common.appconfig.server.model.configurations.video

import com.google.gson.annotations.SerializedName

class Rundown(
    val teams: List<Int>?,
    @SerializedName("notificationDelay")
    val notificationDelayInMinutes: Int?,
    val notificationTitle: String?,
    val notificationText: String?
)

/*
 * Vertical video settings; Gson reads the JSON keys news and watch into the nested configuration
 * objects.
 */
package com.cydevia.common.appconfig.server.model.configurations.video

import com.google.gson.annotations.SerializedName

class VerticalVideo(
    val title: String?,
    val prerollFrequency: Int?,
    @SerializedName("news")
    val newsConfiguration: VerticalVideoNewsConfiguration?,
    @SerializedName("watch")
    val watchConfiguration: VerticalVideoWatchConfiguration?
)

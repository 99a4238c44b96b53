package com.cydevia.leaguesections.watch.server

import com.google.gson.annotations.SerializedName

/**
 * Represents a watch channel model coming from getWatchChannelList.
 */
class WatchChannel(
    val isFeatured: Boolean?,
    @SerializedName("enabled") val isEnabled: Boolean?,
    val name: String?,
    val label: String?,
    @SerializedName("dataURL") val dataURL: DataURL?,
    @SerializedName("channel") val subChannels: List<WatchChannel>?
)

/*
 * Subscribe payload naming the channel, with waitForAuth on by default.
 */
package com.cydevia.common.cmssockets.models

import com.google.gson.annotations.SerializedName

class SubscribeData(
    @SerializedName("channel") val channelNameParam: String,
    val waitForAuth: Boolean = true
)

/*
 * Subscribe message; Gson writes clientRequestId as cid, defaulting to 2, next to the handshake's
 * 1.
 */
package com.cydevia.common.cmssockets.models

import com.google.gson.annotations.SerializedName

class Subscribe(
    val event: String = Event.SUBSCRIBE.key,
    val data: SubscribeData,
    @SerializedName("cid") val clientRequestId: Int = 2
)

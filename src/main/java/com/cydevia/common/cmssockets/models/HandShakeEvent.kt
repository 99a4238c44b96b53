/*
 * Handshake message carrying an auth token; Gson writes callId as cid, defaulting to 1.
 */
package com.cydevia.common.cmssockets.models

import com.google.gson.annotations.SerializedName

class HandShakeEvent(
    val event: String = Event.HANDSHAKE.key,
    val data: AuthTokenSpec,
    @SerializedName("cid") val callId: Int = 1
)

/*
 * Payload of a CMS publish message: a channel name and the published event.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models

import com.google.gson.annotations.SerializedName

class PublishData(
        val channel: String?,
        @SerializedName("data") val event: CmsSportsEvent?)

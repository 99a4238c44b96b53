/*
 * Video attached to a key moment as sent by the CMS; the JSON fields duration and image map to
 * durationSeconds and imageUrl, and any field may be missing.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models

import com.google.gson.annotations.SerializedName

data class KeyMomentVideo(@SerializedName("duration") val durationSeconds: Int?,
                          val hls: String?,
                          val id: String?,
                          @SerializedName("image") val imageUrl: String?,
                          val trackingId: String?,
                          val slug: String?,
                          val title: String?)

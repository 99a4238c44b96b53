/*
 * A serializable pair of strings whose serialized keys are na_id and ga_click; neither field has a
 * default, so both are required.
 */
package com.valtator.google

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RenderEvent(
    @SerialName("na_id") val auctionId: String,
    @SerialName("ga_click") val googleClickEvent: String,
)

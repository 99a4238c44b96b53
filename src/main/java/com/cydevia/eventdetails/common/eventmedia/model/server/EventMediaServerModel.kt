/*
 * Outer response wrapper: the media payload sits under the "data" key and may be null.
 */
package com.cydevia.eventdetails.common.eventmedia.model.server

import com.google.gson.annotations.SerializedName

data class EventMediaServerModel(

    @SerializedName("data")
    val data: EventMediaServerData? = null

)

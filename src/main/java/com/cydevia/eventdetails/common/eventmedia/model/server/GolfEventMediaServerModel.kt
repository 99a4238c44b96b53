/*
 * Outer golf response wrapper: it reads the "data" key into the golf payload instead of the
 * generic one.
 */
package com.cydevia.eventdetails.common.eventmedia.model.server

import com.google.gson.annotations.SerializedName

data class GolfEventMediaServerModel(

    @SerializedName("data")
    val data: GolfEventMediaServerData? = null

)

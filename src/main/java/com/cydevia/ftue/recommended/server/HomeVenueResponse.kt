/*
 * Response whose JSON "data" field Gson maps into home venue data.
 */
package com.cydevia.ftue.recommended.server

import com.google.gson.annotations.SerializedName

class HomeVenueResponse(
    @SerializedName("data")
    val homeVenuData: HomeVenueData?
)

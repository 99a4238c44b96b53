/*
 * Carries the integer read from the JSON "offset" key, which stays null when that key is absent.
 */
package com.cydevia.eventdetails.v2.golf.model

import com.google.gson.annotations.SerializedName

class GolfEventDetailsTimeZone(
        @SerializedName("offset")
        var offsetInSeconds: Int?
){
}

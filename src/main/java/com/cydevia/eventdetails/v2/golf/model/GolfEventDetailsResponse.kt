/*
 * Wraps the payload's top-level "data" object, which Gson parses into golfEventDetails.
 */
package com.cydevia.eventdetails.v2.golf.model

import com.google.gson.annotations.SerializedName

class GolfEventDetailsResponse(
        @SerializedName("data")
        var golfEventDetails: GolfEventDetails?
){

}

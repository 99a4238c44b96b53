/*
 * Holds an event's metadata as Gson parses it: "_id" becomes eventId, the "createEpoch" number
 * becomes createdDate and "tv" fills tvData, while tourneyEntry keeps its own name as its key.
 */
package com.cydevia.eventdetails.v2.golf.model

import com.cydevia.common.golf.meta.PrimpyTourneyEntry
import com.cydevia.common.golf.tv.PrimpyMetaTvGolf
import com.google.gson.annotations.SerializedName

class GolfEventDetailsMeta(
        @SerializedName("_id")
        var eventId: String?,
        @SerializedName("createEpoch")
        var createdDate: Long?,
        @SerializedName("tv")
        var tvData: PrimpyMetaTvGolf?,
        var tourneyEntry: PrimpyTourneyEntry?
){

}

/*
 * Models the game tracker section of server JSON, nesting RedZone and SportsLine as sub-objects;
 * all fields are nullable, so absent keys stay null.
 */
package com.cydevia.common.appconfig.server.model.configurations.gametracker

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Gametracker(val injuries: Map<String, String>?,
                  val previewVodTags: List<String>?,
                  val recapVodTags: List<String>?,
                  val stats: Map<String, String>?,
                  val vodUrl: String?,
                  val redzone: RedZone?,
                  @SerializedName("liveBlogUrl") val liveBlogUrlQueryParams:String?,
                  val splnExpertPicksLeagues: List<String>?,
                  val splnExpertThumbnails: List<String>?,
                  @SerializedName("sportsline") val sportsLine: SportsLine?,
                  val melmeTixShowConversations: Boolean?,
                  val conversationsPollingIntervalSeconds: Int?,
                  val melmeTixReportedCountLimit:Int?,
                  val melmetixReportedTimeout:Int?,
                  val melmetixReportTimeoutLimit:Int?
)

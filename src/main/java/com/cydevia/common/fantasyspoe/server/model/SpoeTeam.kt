/*
 * Team entry mapped by Gson, with snake_case JSON keys renamed through SerializedName.
 */
package com.cydevia.common.fantasyspoe.server.model

import com.google.gson.annotations.SerializedName

private const val BRACKET_MANAGER_TYPE = "opm"

class SpoeTeam(
  val visible: String?,
  @SerializedName("team_name") val teamName: String?,
  @SerializedName("league_name") val leagueName: String?,
  @SerializedName("mpid") val mpid: String?,
  val url: String?,
  val type: String?
) {
  fun isVisible(): Boolean {
    // Only the exact string "1" counts as visible; null or any other value is hidden.
    return visible == "1"
  }
}

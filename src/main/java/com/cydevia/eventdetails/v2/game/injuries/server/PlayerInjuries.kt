/*
 * Models an injury response that Gson reads from the JSON key "data" as a list of player entries,
 * each carrying an id, names, injuries and team associations, all nullable.
 */
package com.cydevia.eventdetails.v2.game.injuries.server

import com.cydevia.common.primpy.model.player.common.PlayerTeamAssociation
import com.google.gson.annotations.SerializedName

data class PlayerInjuries(@SerializedName("data") val injuryData: List<InjuryData>?) {
    data class InjuryData(val playerId: Int?,
                          val firstName: String?,
                          val injuries: List<Injury>?,
                          val lastName: String?,
                          val playerTeamAssociations: List<PlayerTeamAssociation>?)
}

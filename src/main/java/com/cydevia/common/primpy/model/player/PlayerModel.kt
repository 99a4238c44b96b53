/*
 * Holds one player's profile, team associations, stats, golfer standings and rankings, and draft
 * and combine data as a Gson-mapped data class. The player's position comes from the association
 * that PlayerBioHelper treats as current, not from the top-level position field.
 */
package com.cydevia.common.primpy.model.player

import com.cydevia.common.primpy.model.player.common.PlayerMetaData
import com.cydevia.common.primpy.model.player.common.PlayerTeamAssociation
import com.cydevia.common.primpy.model.player.draft.CombineData
import com.cydevia.common.primpy.model.player.draft.DraftInfo
import com.cydevia.common.primpy.model.player.playerstats.GolferRankingsModel
import com.cydevia.common.primpy.model.player.playerstats.GolferStandingsModel
import com.cydevia.common.primpy.model.player.playerstats.PlayerStatsModel
import com.cydevia.playerprofile.bio.ui.PlayerBioHelper
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and draftInfoList is read from the JSON key draftInfo.
 */
data class PlayerModel(
    val playerId: String?,
    val firstName: String?,
    val lastName: String?,
    val height: String?,
    val weight: String?,
    val experience: String?,
    val position: String?,
    val school: String?,
    val homeTown: String?,
    val birthDate: String?,
    val playerTeamAssociations: List<PlayerTeamAssociation>?,
    val playerStats: List<PlayerStatsModel>?,
    val standings: List<GolferStandingsModel>?,
    val rankings: List<GolferRankingsModel>?,
    val nationalityCountry: String?,
    val nationalityCountryCode: String?,
    val metaData: PlayerMetaData?,
    @SerializedName("draftInfo")
    val draftInfoList: List<DraftInfo>?,
    val combineData: CombineData?
    ){
    /**
     * Returns null whenever the helper yields no association, even if the top-level position field
     * is set.
     */
    fun getPlayerPosition(): String? {
        return PlayerBioHelper.getCurrentPlayerAssociation(playerTeamAssociations)?.position
    }
}

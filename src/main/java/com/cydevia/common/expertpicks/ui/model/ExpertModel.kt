/*
 * Maps either an expert pick or a hot-expert query result into one ExpertModel, so the card UI
 * reads a single shape. Both builders derive the display name from first and last names, build
 * streaks for the given league, and check the favorites store by expert id.
 */
package com.cydevia.common.expertpicks.ui.model

import com.cydevia.common.expertpicks.data.ExpertPick
import com.cydevia.data.persistence.experts.repository.FavoriteExpertsManager
import com.cydevia.expertprofile.ui.buildExpertDisplayName
import com.cydevia.helios.ExpertPicksQuery

/**
 * Expert data needed by the Expert Picks UI, built from Helios models. Wraps [ExpertStreaksModel].
 */
data class ExpertModel(
    val expertCbsId: Int?,
    val expertHeadshotUrl: String?,
    val expertDisplayName: String,
    val expertNickName: String?,
    val expertStreaks: ExpertStreaksModel?,
    val isExpertFavorite: Boolean,
    val leagueInt: Int?
) {
    /**
     * Favorite status is read from FavoriteExpertsManager at build time, so a built model does not
     * follow later favorite changes.
     */
    companion object {
        /**
         * Reads every expert field from the pick's nested expert. An expert without a cbsExpertId
         * is never marked favorite, because the lookup is skipped and false is used.
         */
        fun build(expertPick: ExpertPick, leagueInt: Int): ExpertModel {
            return ExpertModel(
                expertCbsId = expertPick.expert.cbsExpertId,
                expertHeadshotUrl = expertPick.expert.headshotUrl,
                expertDisplayName = buildExpertDisplayName(expertPick.expert.firstName, expertPick.expert.lastName),
                expertNickName = expertPick.expert.nickName,
                expertStreaks = ExpertStreaksModel.build(leagueInt, expertPick.expert.streak),
                isExpertFavorite = expertPick.expert.cbsExpertId?.let { FavoriteExpertsManager.isFavoriteExpert(it) } ?: false,
                leagueInt = leagueInt
            )
        }

        /**
         * Same mapping from a hot-expert entry, except that streaks are built from the whole entry
         * rather than a streak field, with the league passed second.
         */
        fun build(hotExpert: ExpertPicksQuery.HotExpert, leagueInt: Int): ExpertModel {
            return ExpertModel(
                expertCbsId = hotExpert.cbsExpertId,
                expertHeadshotUrl = hotExpert.headshotUrl,
                expertDisplayName = buildExpertDisplayName(hotExpert.firstName, hotExpert.lastName),
                expertNickName = hotExpert.nickName,
                expertStreaks = ExpertStreaksModel.build(hotExpert, leagueInt),
                isExpertFavorite = hotExpert.cbsExpertId?.let { FavoriteExpertsManager.isFavoriteExpert(it) } ?: false,
                leagueInt = leagueInt
            )
        }
    }
}

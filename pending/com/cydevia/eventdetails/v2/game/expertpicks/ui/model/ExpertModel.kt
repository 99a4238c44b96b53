/*
 * Builds the expert shown on an expert picks card from either a pick's expert or a hot expert
 * query result, and tells a diffing list whether two such experts are the same item and look the
 * same.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.persistence.experts.repository.FavoriteExpertsManager
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.model.ExpertPick
import com.cydevia.expertprofile.ui.buildExpertDisplayName
import com.cydevia.helios.ExpertPicksQuery

data class ExpertModel(
    val expertCbsId: Int?,
    val expertHeadshotUrl: String?,
    val expertDisplayName: String,
    val expertNickName: String?,
    val expertStreaks: ExpertPicksStreaksModel?,
    val isExpertFavorite: Boolean
) : IDiffCompare {

    /**
     * Identity is the expert id alone, so two models with null ids count as the same item.
     */
    override fun areItemsSame(other: IDiffCompare?) = other is ExpertModel && (other.expertCbsId == expertCbsId)

    /**
     * Throws if other is not an ExpertModel, so callers must first match items with areItemsSame;
     * two models whose streaks are both null never count as same content.
     */
    override fun areContentsSame(other: IDiffCompare?) =
        (other as ExpertModel).let {
            it.expertHeadshotUrl == expertHeadshotUrl &&
                    it.expertDisplayName == expertDisplayName &&
                    it.expertNickName == expertNickName &&
                    it.expertStreaks?.areContentsSame(expertStreaks) == true &&
                    it.isExpertFavorite == isExpertFavorite
        }

    companion object {
        /**
         * Favorite state is read from FavoriteExpertsManager at build time; an expert without an
         * id is never a favorite.
         */
        fun build(expertPick: ExpertPick, leagueInt: Int): ExpertModel {
            return ExpertModel(
                expertCbsId = expertPick.expert.cbsExpertId,
                expertHeadshotUrl = expertPick.expert.headshotUrl,
                expertDisplayName = buildExpertDisplayName(
                    expertPick.expert.firstName,
                    expertPick.expert.lastName
                ),
                expertNickName = expertPick.expert.nickName,
                expertStreaks = ExpertPicksStreaksModel.build(leagueInt, expertPick.expert.streaks),
                isExpertFavorite = expertPick.expert.cbsExpertId?.let { FavoriteExpertsManager.isFavoriteExpert(it) }
                    ?: false
            )
        }

        /**
         * Same mapping as the pick overload, but takes fields straight off the hot expert and
         * builds streaks from the whole hot expert.
         */
        fun build(hotExpert: ExpertPicksQuery.HotExpert, leagueInt: Int): ExpertModel = ExpertModel(
            expertCbsId = hotExpert.cbsExpertId,
            expertHeadshotUrl = hotExpert.headshotUrl,
            expertDisplayName = buildExpertDisplayName(hotExpert.firstName, hotExpert.lastName),
            expertNickName = hotExpert.nickName,
            expertStreaks = ExpertPicksStreaksModel.build(hotExpert, leagueInt),
            isExpertFavorite = hotExpert.cbsExpertId?.let { FavoriteExpertsManager.isFavoriteExpert(it) }
                ?: false
        )
    }
}

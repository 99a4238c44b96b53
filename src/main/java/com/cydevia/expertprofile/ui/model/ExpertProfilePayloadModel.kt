/*
 * Builds the expert profile screen's state from one SportslineExpertProfileQuery result, the app
 * config and a meta model. The companion's build works out the authorization flag first, and that
 * flag decides whether a promo card is made. Each other section is mapped on its own from the
 * query's expert node or pick edges. A missing node gives a null section or an empty list rather
 * than an error.
 */
package com.cydevia.expertprofile.ui.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.expertpicks.data.ExpertPicksPromoCardData
import com.cydevia.common.expertpicks.ui.model.ExpertPicksPromoCardModel
import com.cydevia.expertprofile.viewmodel.ExpertProfilePick
import com.cydevia.helios.SportslineExpertProfileQuery
import com.cydevia.pickem.matchupanalysis.ui.model.SportslineDisplayType
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Caps bestStreaks, but the cap is applied before mapNotNull, so the list can hold fewer than ten
 * entries when a streak model fails to build.
 */
private const val MAX_STREAKS = 10

data class ExpertProfilePayloadModel(
    val isUserAuthorizedForSportsLineContent: Boolean,
    val record: ExpertProfileRecordModel,
    val bestStreaks: List<ExpertProfileStreakModel>,
    val bio: ExpertProfileBioModel?,
    val social: ExpertProfileSocialModel?,
    val promoCard: ExpertPicksPromoCardModel?,
    val upcomingPicks: List<ExpertProfilePick>,
    val pastPicks: List<ExpertProfilePick>
) {
    companion object {
        fun build(
            data: SportslineExpertProfileQuery.Data,
            appConfigManager: AppConfigManager,
            expertProfileMetaModel: ExpertProfileMetaModel
        ): ExpertProfilePayloadModel {
            // A debug override that forces the subscriber display always counts as authorized;
            // otherwise the meta flag must be exactly true, so a null flag means not authorized.
            val isUserAuthorizedForSportsLineContent = DebugSettingsRepository.forceSportslineUi == SportslineDisplayType.SUBSCRIBER ||
                    expertProfileMetaModel.isAuthorizedForSportsLineContent == true

            val record = ExpertProfileRecordModel.build(data.sportslineExpertByCbsExpertId?.leaguesStreaks)

            val bestStreaks = buildStreakList(data.sportslineExpertByCbsExpertId?.leaguesStreaks)

            val bioModel = data.sportslineExpertByCbsExpertId?.bio?.let { ExpertProfileBioModel(it) }

            val socialModel = ExpertProfileSocialModel.build(data.sportslineExpertByCbsExpertId?.socialProfiles, appConfigManager.splnDiscordUrl)

            // The promo card stays null for authorized users and for experts without a first name,
            // since the name fills the card's title string.
            var promoCardModel: ExpertPicksPromoCardModel? = null
            if (!isUserAuthorizedForSportsLineContent) {
                data.sportslineExpertByCbsExpertId?.firstName?.let { firstName ->
                    val promoCardTitle =
                        SportCaster.getInstance().getString(R.string.expert_profile_promo_unlock_picks_title, firstName)
                    promoCardModel = ExpertPicksPromoCardModel.build(
                        ExpertPicksPromoCardData.build(
                            promoCardTitle,
                            appConfigManager.sportsLineExpertSubscriptionHighlights?.filterNotNull()
                        )
                    )
                }
            }

            // A null connection or edges list gives an empty list; past picks are mapped the same
            // way.
            val upcomingPicks = data.upcomingPicks?.edges?.map {
                ExpertProfilePick.build(it.node.expertPickBaseFragment, it.node.expertPickGameFragment.game)
            } ?: emptyList()

            val pastPicks = data.pastPicks?.edges?.map {
                ExpertProfilePick.build(it.node.expertPickBaseFragment, it.node.expertPickGameFragment.game)
            } ?: emptyList()

            return ExpertProfilePayloadModel(
                isUserAuthorizedForSportsLineContent = isUserAuthorizedForSportsLineContent,
                record = record,
                bestStreaks = bestStreaks,
                bio = bioModel,
                social = socialModel,
                promoCard = promoCardModel,
                upcomingPicks = upcomingPicks,
                pastPicks = pastPicks
            )
        }

        private fun buildStreakList(leaguesStreaks: List<SportslineExpertProfileQuery.LeaguesStreak>?): List<ExpertProfileStreakModel> {
            if (leaguesStreaks == null) return emptyList()
            // Streaks from all leagues are ranked together. For example, profits 5.0, null, -1.0
            // and 12.0 keep only 12.0 then 5.0, and a profit of zero is dropped.
            return leaguesStreaks.asSequence()
                .flatMap { it.streaks ?: emptyList() }
                .filter { it.profit != null && it.profit!! > 0.0 }
                .sortedByDescending { it.profit }
                .take(MAX_STREAKS)
                .mapNotNull { ExpertProfileStreakModel.build(it) }
                .toList()
        }
    }
}

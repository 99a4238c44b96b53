/*
 * Builds the play-for-prizes promo item from app config. build asks config for a promo, passing
 * the negated enrollment flags and the debug force flag. It drops the promo once its removal date
 * has passed, unless that debug flag is set. It then maps the first promoted game, and with two or
 * more games the last one, to two buttons. Each button is flagged pro when isProLeaguePromoted
 * matches it against the promoted pro challenge mpids. Diff checks treat any two instances as the
 * same item and compare only the shown text and urls.
 */
package com.cydevia.pickem.lobby.ui.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.server.model.configurations.opm.PicksPlayForPrizesPromo
import com.cydevia.common.appconfig.server.model.configurations.opm.PicksPromotedGame
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.utils.Clock
import com.cydevia.pickem.lobby.ui.adapter.PicksLobbyAdapter
import com.cydevia.settings.debug.DebugSettingsRepository

// All promo models only need 2 buttons max.
private const val MAX_PROMOTED_GAMES = 2

/**
 * Button fields are null and their pro flags false when config lacks that game; button 2 is filled
 * only when there are two or more promoted games.
 */
class PicksPlayForPrizesPromoModel(
        val promoTitle: String?,
        val promoImageUrl: String?,
        val promoDescription: String?,
        val button1Cta: String?,
        val button1ActionUrl: String?,
        val button1IsPro: Boolean,
        val button2Cta: String?,
        val button2IsPro: Boolean,
        val button2ActionUrl: String?) : PicksLobbyAdapter.IPicksLobbyItem {

    companion object {
        /**
         * Returns null only when a removal date has passed and forcing is off; a null config still
         * yields a model whose fields are all null and flags false.
         */
        fun build(isEnrolledInCollegeChallenge: Boolean, isEnrolledInProChallenge: Boolean): PicksPlayForPrizesPromoModel? {
            val promoConfig = AppConfigManager.getPlayForPrizesPromo(!isEnrolledInProChallenge,
                    !isEnrolledInCollegeChallenge, DebugSettingsRepository.isPicksChallengePromoForced)
            val proLeagueMpids = AppConfigManager.getPromotedProChallengeMpids()
            if (isAfterPromoRemovalDate(promoConfig) && !DebugSettingsRepository.isPicksChallengePromoForced) return null
            val button1 = getButton1(promoConfig)
            // False when either the mpid list or the button is null; null entries in the list are
            // dropped before matching.
            val button1IsPromotingNfl = proLeagueMpids?.let { button1?.isProLeaguePromoted(it.filterNotNull()) } ?: false
            val button2 = getButton2(promoConfig)
            val button2IsPromotingNfl = proLeagueMpids?.let { button2?.isProLeaguePromoted(it.filterNotNull()) } ?: false
            return PicksPlayForPrizesPromoModel(
                    promoTitle = promoConfig?.promoTitle,
                    promoImageUrl = promoConfig?.promoImageUrl,
                    promoDescription = promoConfig?.promoText,
                    button1Cta = button1?.ctaText,
                    button1ActionUrl = button1?.url,
                    button1IsPro = button1IsPromotingNfl,
                    button2Cta = button2?.ctaText,
                    button2IsPro = button2IsPromotingNfl,
                    button2ActionUrl = button2?.url)
        }

        /**
         * Current time comes from Clock().currentTimeSeconds(), so removalDate is compared in
         * seconds; a missing config or date means never removed, and a time equal to the date is
         * not yet after it.
         */
        private fun isAfterPromoRemovalDate(promoConfig: PicksPlayForPrizesPromo?): Boolean {
            val currentDateSeconds = Clock().currentTimeSeconds()
            val removalDate = promoConfig?.removalDate ?: return false
            return currentDateSeconds > removalDate
        }

        private fun getButton1(promoConfig: PicksPlayForPrizesPromo?): PicksPromotedGame? {
            val promotedGames = promoConfig?.promotedGames
            return if (promotedGames.isNullOrEmpty()) null else promoConfig?.promotedGames?.first()
        }

        /**
         * With games [A, B, C] this returns C, so middle games are never shown; with only [A] it
         * returns null, so A does not appear on both buttons.
         */
        private fun getButton2(promoConfig: PicksPlayForPrizesPromo?): PicksPromotedGame? {
            val promotedGames = promoConfig?.promotedGames
            return if (promotedGames.isNullOrEmpty() ||
                    (promoConfig?.promotedGames?.size ?: 0) < MAX_PROMOTED_GAMES) {
                null
            } else {
                promoConfig?.promotedGames?.last()
            }
        }
    }


    /**
     * Any two instances count as the same item, whatever their content.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PicksPlayForPrizesPromoModel
    }

    /**
     * button1IsPro and button2IsPro are not compared, so a change only in those flags reports
     * equal contents.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Unchecked cast: other must be a PicksPlayForPrizesPromoModel, as when areItemsSame
        // returned true; null or any other type throws.
        val newPromoModel = other as PicksPlayForPrizesPromoModel
        // Only check what I display, no need to re-draw if lesser items change
        return (promoTitle == newPromoModel.promoTitle &&
                promoImageUrl == newPromoModel.promoImageUrl &&
                promoDescription == newPromoModel.promoDescription) &&
                button1Cta == newPromoModel.button1Cta &&
                button2Cta == newPromoModel.button2Cta &&
                button1ActionUrl == newPromoModel.button1ActionUrl &&
                button2ActionUrl == newPromoModel.button2ActionUrl
    }
}

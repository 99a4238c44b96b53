/*
 * Builds and compares the card shown in the expert picks lists to users without access, filled
 * from app config. build() takes up to three headshot URLs and three value-proposition strings
 * from AppConfigManager by position, adds a sign-in footer only for logged-out users, and always
 * sets the CTA visible. The diff callbacks treat any two instances as the same item, and compare
 * every field plus trackingSpec to decide whether the card must be redrawn.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksHorizontalListItem
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSubscribeTrackingInfo
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Data holder for a card that is shown to unauthorized users in the expert picks list.
 */
class UnauthorizedCard(
    val expert1HeadshotUrl: String?,
    val expert2HeadshotUrl: String?,
    val expert3HeadshotUrl: String?,
    val valueHighlight1: String?,
    val valueHighlight2: String?,
    val valueHighlight3: String?,
    val footerText: String?,
    val isCtaVisible: Boolean
) : IExpertPicksItem, IExpertPicksHorizontalListItem {
    /**
     * Identity is by type alone, with no id, so the diff sees any two UnauthorizedCards as one
     * item and only areContentsSame decides whether it rebinds.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is UnauthorizedCard

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val asCard = other as UnauthorizedCard
        return expert1HeadshotUrl == asCard.expert1HeadshotUrl &&
                expert2HeadshotUrl == asCard.expert2HeadshotUrl &&
                expert3HeadshotUrl == asCard.expert3HeadshotUrl &&
                valueHighlight1 == asCard.valueHighlight1 &&
                valueHighlight2 == asCard.valueHighlight2 &&
                valueHighlight3 == asCard.valueHighlight3 &&
                footerText == asCard.footerText &&
                isCtaVisible == asCard.isCtaVisible &&
                trackingSpec == asCard.trackingSpec
    }

    /**
     * Built for every instance from the generic unauthorized-card preset, so it carries no
     * card-specific data, yet it still takes part in the content comparison above.
     */
    val trackingSpec: ExpertPicksSubscribeTrackingInfo =
        ExpertPicksSubscribeTrackingInfo.buildForGenericUnauthorizedCard()

    companion object {
        fun build(): UnauthorizedCard {
            // Either config list may be null or shorter than three; firstOrNull and getOrNull turn
            // each missing slot into a null field instead of throwing, e.g. two URLs give
            // expert3HeadshotUrl = null.
            val expertUrls = AppConfigManager.expertHeadshotUrls
            val valuePropStrings = AppConfigManager.sportslineValueProps

            // The footer text is set only while FantasyHelper reports no login and is null
            // otherwise.
            return UnauthorizedCard(
                expert1HeadshotUrl = expertUrls?.firstOrNull(),
                expert2HeadshotUrl = expertUrls?.getOrNull(1),
                expert3HeadshotUrl = expertUrls?.getOrNull(2),
                valueHighlight1 = valuePropStrings?.firstOrNull(),
                valueHighlight2 = valuePropStrings?.getOrNull(1),
                valueHighlight3 = valuePropStrings?.getOrNull(2),
                footerText = if (!FantasyHelper.isLoggedIn()) SportCaster.getInstance()
                    .getString(R.string.sign_in_with_sportsline_account) else null,
                isCtaVisible = true
            )
        }
    }
}

/*
 * Describes the value card as an optional list of highlights, an optional footer and a CTA flag,
 * and compares all three when diffing.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksItem
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksValueCardListItem
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class ExpertPicksValueCardModel(
    val highlights: List<IExpertPicksValueCardListItem>?,
    val footerText: String?, // UI text
    val isCtaVisible: Boolean
) : IExpertPicksItem {

    override fun areItemsSame(item: IDiffCompare): Boolean = item is ExpertPicksValueCardModel

    override fun areContentsSame(item: IDiffCompare): Boolean =
        if (item is ExpertPicksValueCardModel) {
            highlights == item.highlights &&
                footerText == item.footerText &&
                isCtaVisible == item.isCtaVisible
        } else false

    companion object {
        fun build(highlights: List<IExpertPicksValueCardListItem>?) =
            ExpertPicksValueCardModel(
                highlights = highlights,
                footerText = if (FantasyHelper.isLoggedIn()) null else SportCaster.getInstance().getString(R.string.sign_in_with_sportsline_account),
                isCtaVisible = true
            )
    }
}

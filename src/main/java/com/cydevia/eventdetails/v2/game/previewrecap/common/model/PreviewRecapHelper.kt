/*
 * Builds the Expert Picks header text: an empty label for no cards, otherwise the count followed
 * by the plural form, so 3 cards give "3 " plus the quantity-3 plural.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.model

import com.cydevia.common.expertpicks.data.ExpertPick
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

fun buildSectionHeaderStringForExpertPicks(cards: List<ExpertPick>): String =
    if (cards.isEmpty()) {
        SportCaster.instance.getString(R.string.expert_picks_horizontal_list_empty_label)
    } else {
        "${cards.size} " + SportCaster.instance.resources.getQuantityString(R.plurals.expert_picks_count_header, cards.size)
    }

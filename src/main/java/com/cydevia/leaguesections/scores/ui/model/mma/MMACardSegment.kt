/*
 * Pairs an MMA card type with its localized selector label and an active flag. The companion maps
 * each supported card type to its string resource and resolves the text through the SportCaster
 * singleton.
 */
package com.cydevia.leaguesections.scores.ui.model.mma

import com.cydevia.common.events.ufc.CardType
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class MMACardSegment(
    val cardType: CardType, val displayName: String, val isActive: Boolean = false
) {
    companion object {
        /**
         * Gives the main card segment marked active, with the main-card selector label.
         */
        fun default(): MMACardSegment {
            return build(CardType.MAIN, true) ?: MMACardSegment(
                CardType.MAIN,
                SportCaster.getInstance().getString(R.string.scoreboard_mma_selector_main_card),
                true
            )
        }

        /**
         * Labels are read from resources at build time, and the active flag defaults to false. Any
         * card type other than main, prelims or early prelims returns null, so callers must handle
         * a missing segment.
         */
        fun build(cardType: CardType, isActive: Boolean = false): MMACardSegment? {
            return when (cardType) {
                CardType.MAIN -> MMACardSegment(
                    cardType,
                    SportCaster.getInstance().getString(R.string.scoreboard_mma_selector_main_card),
                    isActive
                )
                CardType.PRELIM -> MMACardSegment(
                    cardType,
                    SportCaster.getInstance().getString(R.string.scoreboard_mma_selector_prelims),
                    isActive
                )
                CardType.EARLY_PRELIM -> MMACardSegment(
                    cardType,
                    SportCaster.getInstance()
                        .getString(R.string.scoreboard_mma_selector_early_prelims),
                    isActive
                )
                else -> null
            }
        }
    }
}

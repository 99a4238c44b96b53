package com.cydevia.common.events.ufc

/**
 * Represents the possible outcomes of a fight.
 */
enum class FightOutcome {
    /**
     * Reordering these entries changes their ordinal values and natural compareTo order.
     */
    WIN,
    LOSS,
    DRAW,
    NO_CONTEST
}

package com.cydevia.eventdetails.v2.mma.fight.stats.ui.model

/**
 * Bucket for the number of significant strikes landed on a body area
 */
enum class DamageTakenAmountBucket {
    /**
     * Declared from fewest to most strikes landed.
     */
    SMALL,
    MEDIUM,
    LARGE,
    EXTRA_LARGE,
    EXTRA_EXTRA_LARGE
}

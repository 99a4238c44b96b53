package com.cydevia.picks

import com.apollographql.apollo.api.Query
import com.cydevia.picks.type.FinancesPayoutDistributionUnitEnumType
import com.cydevia.picks.type.WeightingOptionOPMEnumType

// The nested value classes Tiebreaker, Weekly and Weights hold the pool's tiebreaker,
// weekly payout and weighting settings.
class PickemPoolSettingsQuery : Query<PickemPoolSettingsQuery.Data> {

    data class Tiebreaker(
        val totalScore: Boolean
    )

    /**
     * Data class equality compares prizes element by element, so the same amounts in a different
     * order make two Weekly values unequal.
     */
    data class Weekly(
        val distributionUnit: FinancesPayoutDistributionUnitEnumType,
        val includeNFLPostseason: Boolean,
        val prizes: List<Double>,
        val usesWeeklyPayout: Boolean
    )

    data class Weights(
        val weightingOption: WeightingOptionOPMEnumType
    )
}

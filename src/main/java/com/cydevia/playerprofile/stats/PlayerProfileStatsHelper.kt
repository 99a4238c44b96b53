package com.cydevia.playerprofile.stats

import com.cydevia.common.utils.StatsUtils
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

object PlayerProfileStatsHelper {

    /**
     * Builds a fraction string from the numerator and denominator, joined by the fraction separator.
     * Note: If both values are null or empty, will return empty data string.
     */
    fun buildDisplayFraction(numerator: String?, denominator: String?): String {
        val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
        // Only a null value falls back to the empty-data text; an empty string stays empty, so
        // ("", "5") yields "" + separator + "5".
        if (numerator.isNullOrEmpty() && denominator.isNullOrEmpty()) {
            return emptyData
        }

        val separator = SportCaster.getInstance().getString(R.string.fraction_separator)

        return (numerator ?: emptyData) + separator +
                (denominator ?: emptyData)
    }

    fun buildStatAndSecondaryStat(primaryStat: String?, secondaryStat: String?): String {
        val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
        // Same rule as buildDisplayFraction: the empty-data fallback applies only when both values
        // are null or empty, and covers only a null value.
        if (primaryStat.isNullOrEmpty() && secondaryStat.isNullOrEmpty()) {
            return emptyData
        }

        return SportCaster.getInstance().getString(
            R.string.player_profile_stat_with_secondary_stat_format,
            primaryStat ?: emptyData,
            secondaryStat ?: emptyData
        )
    }

    fun buildStatAndSecondaryPercentage(primaryStat: String?, secondaryPercentage: String?): String {
        val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
        if (primaryStat.isNullOrEmpty() && secondaryPercentage.isNullOrEmpty()) {
            return emptyData
        }

        return SportCaster.getInstance().getString(
            R.string.player_profile_stat_with_percentage_format,
            (primaryStat ?: emptyData),
            (secondaryPercentage ?: emptyData)
        )
    }

    /**
     * Formats a baseball stat to the specified number of decimal places and optionally
     * removes the leading zero
     */
    fun formatBaseballDecimalStat(stat: String?, decimalPlaces: Int = 3, trimLeadingZero: Boolean = true): String? {
        // Returns null, not the input, when stat is null or does not parse as a Double.
        return stat?.toDoubleOrNull()?.let { statDouble ->
            val decimalsInsertedString = StatsUtils.formatDecimalPlaces(statDouble, decimalPlaces)
            if (trimLeadingZero) StatsUtils.trimLeadingZero(decimalsInsertedString) else decimalsInsertedString
        }
    }
}

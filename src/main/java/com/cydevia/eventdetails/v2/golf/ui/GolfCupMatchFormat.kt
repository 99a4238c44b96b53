/*
 * Maps match format strings from the API to enum constants, each carrying a string resource for
 * its display name.
 */
package com.cydevia.eventdetails.v2.golf.ui

import androidx.annotation.StringRes
import com.cysario.sclib.R

/**
 * Enum representing the format of a golf cup match.
 */
enum class GolfCupMatchFormat(
    private val apiValue: String,
    @param:StringRes val displayNameRes: Int
) {
    FOURBALL("FOURBALL", R.string.golf_cup_format_fourball),
    FOURSOMES("FOURSOME", R.string.golf_cup_format_foursomes),
    SINGLES("SINGLE", R.string.golf_cup_format_singles),
    ;

    companion object {
        fun from(apiValue: String?): GolfCupMatchFormat? {
            // Case-insensitive, and returns null for null or unknown input; for example "foursome"
            // gives FOURSOMES, while "FOURSOMES" gives null because the stored value is
            // "FOURSOME".
            return entries.find { it.apiValue.equals(apiValue, ignoreCase = true) }
        }
    }
}

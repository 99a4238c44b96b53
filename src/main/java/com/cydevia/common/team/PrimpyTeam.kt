/*
 * Holds one team record parsed from JSON by Gson, with each field nullable and defaulting to null
 * so absent keys stay null; several properties read differently named JSON keys through
 * SerializedName.
 */
package com.cydevia.common.team

import com.google.gson.annotations.SerializedName

data class PrimpyTeam(
    @SerializedName("teamId") val cbsId: String? = null,
    @SerializedName("statsIncGlobalId") val statsId: String? = null,
    val nickName: String? = null,
    val location: String? = null,
    val mediumName: String? = null,
    val shortName: String? = null,
    @SerializedName("abbrev") val abbreviation: String? = null,
    val status: String? = null,
    @SerializedName("colorHexDex") val colorHex: String? = null,
    val conference: PrimpyConference? = null,
    val meta: PrimpyTeamMetaData? = null,
    val colorPrimaryHex: String? = null,
    val colorSecondaryHex: String? = null
) {
    /**
     * Single-letter codes for comparison with status; nothing here checks that status holds one of
     * them.
     */
    companion object {
        const val STATUS_ALLSTAR = "S"
        const val STATUS_CURRENT = "C"
        const val STATUS_HISTORICAL = "H"
    }
}

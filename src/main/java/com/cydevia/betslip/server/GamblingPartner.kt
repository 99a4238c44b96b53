/*
 * Holds a gambling partner's server settings and builds outgoing links from them. Deeplink and
 * pixel templates are looked up by placement key. Their token markers are then replaced with
 * selection ids, a vguid, the current time and, for deeplinks only, the advertising id.
 */
package com.cydevia.betslip.server

import com.cydevia.common.ads.AdSetup
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because Gson fills them from JSON. The raw legal-state string stays
 * private behind the boolean below.
 */
class GamblingPartner(
        @SerializedName("geo_region") val geoRegion: String?,
        @SerializedName("is_user_in_legal_state") private val isUserInLegalState: String?,
        @SerializedName("disclaimer") val disclaimer: String?,
        @SerializedName("links") val links: Map<String, String>?,
        @SerializedName("one_by_ones") val oneByOnes: Map<String, String>?
) {
    /**
     * True only for the exact string "1"; null, "0" or any other text gives false.
     */
    val isUserInLegalBettingState get() = isUserInLegalState == "1"

    /**
     * Returns null when links is null or has no entry for placement, since each later replace
     * passes that null through. An empty selectionIdsList fills the ids marker with an empty
     * string, while ["12","34"] gives "12,34".
     */
    fun getDeeplink(placement: String, selectionIdsList: List<String>, vguid: String): String? {
        var deeplink = links?.get(placement)
        deeplink = deeplink?.replace(PLACEHOLDER_SELECTION_IDS, selectionIdsList.joinToString(","))
        deeplink = deeplink?.replace(PLACEHOLDER_VGUID, vguid)
        // Uses the time of this call, so two calls for the same placement give different links.
        deeplink = deeplink?.replace(PLACEHOLDER_TIMESTAMP, System.currentTimeMillis().toString())

        // With limited ad tracking the advertising id is replaced by all zeros
        val adId = AdSetup.getAdvertisingId()
        return when {
            // Checked before the tracking flag, so a missing or empty id yields the text "null"
            // whatever the flag says.
            adId.isNullOrEmpty() -> deeplink?.replace(PLACEHOLDER_ADVERTISING_ID, "null")
            AdSetup.getAdvertisingLimitTrackingFlag() -> deeplink?.replace(PLACEHOLDER_ADVERTISING_ID, "00000000-0000-0000-0000-000000000000")
            else -> deeplink?.replace(PLACEHOLDER_ADVERTISING_ID, adId)
        }
    }

    /**
     * Same placement lookup as getDeeplink, but only the vguid and timestamp markers are filled.
     */
    fun getPixelTrackingLink(placement: String, vguid: String): String? {
        var pixelLink = oneByOnes?.get(placement)
        pixelLink = pixelLink?.replace(PLACEHOLDER_VGUID, vguid)
        pixelLink = pixelLink?.replace(PLACEHOLDER_TIMESTAMP, System.currentTimeMillis().toString())
        return pixelLink
    }

    companion object {
        const val PLACEMENT_EPL_BET_SLIP = "epl_gt_betslip"
        const val PLACEMENT_FRAN_BET_SLIP = "fran_gt_betslip"
        const val PLACEMENT_LIGA_BET_SLIP = "liga_gt_betslip"
        const val PLACEMENT_MLS_BET_SLIP = "mls_gt_betslip"
        const val PLACEMENT_MLB_BET_SLIP = "mlb_gt_betslip"
        const val PLACEMENT_NBA_BET_SLIP = "nba_gt_betslip"
        const val PLACEMENT_NCAAF_BET_SLIP = "ncaaf_gt_betslip"
        const val PLACEMENT_NCAAB_BET_SLIP = "ncaab_gt_betslip"
        const val PLACEMENT_NFL_BET_SLIP = "nfl_gt_betslip"
        const val PLACEMENT_NHL_BET_SLIP = "nhl_gt_betslip"
        const val PLACEMENT_NWSL_BET_SLIP = "nwsl_gt_betslip"
        const val PLACEMENT_CNCFWCQF_BET_SLIP = "cncfwcqf_gt_betslip"
        const val PLACEMENT_CHLG_BET_SLIP = "chlg_gt_betslip"
        const val PLACEMENT_SERI_BET_SLIP = "seri_gt_betslip"
        const val PLACEMENT_LIGAMX_BET_SLIP = "fmf_gt_betslip"
        const val PLACEMENT_UEFA_BET_SLIP = "uefa_gt_betslip"
        const val PLACEMENT_OPM_BET_SLIP = "opm_betslip"
        /**
         * Contains a %s format slot, so it matches a map key only after being formatted.
         */
        const val PLACEMENT_ARENAID_X_BET_SLIP = "%s_gt_betslip"
        const val PLACEHOLDER_SELECTION_IDS = "#SELECTIONIDS#"
        const val PLACEHOLDER_VGUID = "#VGUID#"
        const val PLACEHOLDER_ADVERTISING_ID = "#AAID#"
        const val PLACEHOLDER_TIMESTAMP = "#TIMESTAMP#"
    }
}

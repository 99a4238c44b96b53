/*
 * Declares read-only accessors for OPM-related app configuration: promo and roadblock copy, light
 * and dark logo references, partner click and tracking URLs, cutoff timestamps, promoted challenge
 * ids and global messages. Callers get nullable results and must handle an absent value for nearly
 * every getter. The two parameterised methods let the caller pick a message by type, or a prizes
 * promo by promotion flags and a debug override.
 */
package com.cydevia.common.appconfig.builders.opm

import com.cydevia.common.appconfig.server.model.configurations.opm.PicksPlayForPrizesPromo
import com.cydevia.pickem.makepicks.ui.model.PicksGlobalMessageType

/**
 * Silences the static-analysis rule on function count, since the interface is a flat list of
 * getters.
 */
@Suppress("TooManyFunctions")
interface IOpmDelegate {
    fun getBettingPartnerPixelTrackingUrl(): String?
    fun getCollegeBettingPartnerClickUrl(): String?
    fun getOpmDisableCollegeAndComboCreatePoolAfterDateMs(): Long?
    fun getOpmPromoHasPoolsDescription(): String?
    fun getOpmPromoHasPoolsLogoDark(): String?
    fun getOpmPromoHasPoolsLogoLight(): String?
    fun getOpmPromoHasPoolsTitle(): String?
    fun getOpmPromoNoPoolsDescription(): String?
    fun getOpmPromoNoPoolsLogoDark(): String?
    fun getOpmPromoNoPoolsLogoLight(): String?
    fun getOpmPromoNoPoolsTitle(): String?
    fun getOpmRoadblockDescription(): String?
    fun getOpmRoadblockTitle(): String?
    fun getOpmSuppressRestartPoolAfterDateMs(): Long?
    fun getPicksAutofillSportslineSubscribeUrl(): String?
    fun getPicksLobbyCreatePoolCTA(): String?
    fun getPicksLobbyCreatePoolDescription(): String?
    fun getPicksLobbyCreatePoolLogo(): String?
    fun getPicksLobbyCreatePoolRemovalDate(): Long?
    fun getPicksLobbyCreatePoolTitle(): String?
    fun getPicksLobbyUnauthenticatedDescription(): String?
    fun getPicksLobbyUnauthenticatedTitle(): String?
    fun getPicksSportslineSubscribeUrl(): String?
    fun getProBettingPartnerClickUrl(): String?
    fun getPromotedCollegeChallengeMpids(): List<Int?>?
    fun getPromotedProChallengeMpids(): List<Int?>?

    fun getOPMMakePicksGlobalMessage(messageType: PicksGlobalMessageType?): OpmGlobalMessage?
    fun getPlayForPrizesPromo(isProPromoted: Boolean, isCollegePromoted: Boolean, isDebugForceDisplay: Boolean): PicksPlayForPrizesPromo?

    fun getOpmLobbyGlobalMessage(): OpmGlobalMessage?

    fun isBettingPartnerLogoEnabled(): Boolean
    /**
     * Nullable unlike isBettingPartnerLogoEnabled, so an implementation can report an unset value
     * apart from false.
     */
    fun isLobbyPrimaryOrder(): Boolean?
    fun getOpmSportsLinePromoHighlights(): List<String>?
    fun getOpmSportsLinePromoTitle(): String?
    fun getOpmInviteTagNonMgr(): String?
    fun getOpmInviteTagMgr(): String?
    fun getOpmNcaafRegularSeasonLastWeek(): Int?
    fun getOpmSpoeMpids(): String?
    fun getFootballPickemLogo(): String?
    fun getCurrentOpmYear(): Int?
}

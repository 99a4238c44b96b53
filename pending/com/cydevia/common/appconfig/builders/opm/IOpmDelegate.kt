package com.cydevia.common.appconfig.builders.opm

import com.cydevia.common.appconfig.server.model.configurations.opm.PicksPlayForPrizesPromo
import com.cydevia.pickem.makepicks.ui.model.PicksGlobalMessageType

/**
 * Read-only view of the OPM settings. Every value except isBettingPartnerLogoEnabled is nullable,
 * so callers must handle a setting that is absent.
 */
@Suppress("TooManyFunctions")
interface IOpmDelegate {
    val bettingPartnerPixelTrackingUrl: String?
    val collegeBettingPartnerClickUrl: String?
    val opmDisableCollegeAndComboCreatePoolAfterDateMs: Long?
    val opmPromoHasPoolsDescription: String?
    val opmPromoHasPoolsLogoDark: String?
    val opmPromoHasPoolsLogoLight: String?
    val opmPromoHasPoolsTitle: String?
    val opmPromoNoPoolsDescription: String?
    val opmPromoNoPoolsLogoDark: String?
    val opmPromoNoPoolsLogoLight: String?
    val opmPromoNoPoolsTitle: String?
    val opmRoadblockDescription: String?
    val opmRoadblockTitle: String?
    val opmSuppressRestartPoolAfterDateMs: Long?
    val picksAutofillSportslineSubscribeUrl: String?
    val picksLobbyCreatePoolCTA: String?
    val picksLobbyCreatePoolDescription: String?
    val picksLobbyCreatePoolLogo: String?
    val picksLobbyCreatePoolRemovalDate: Long?
    val picksLobbyCreatePoolTitle: String?
    val picksLobbyUnauthenticatedDescription: String?
    val picksLobbyUnauthenticatedTitle: String?
    val picksSportslineSubscribeUrl: String?
    val proBettingPartnerClickUrl: String?
    val promotedCollegeChallengeMpids: List<Int>?
    val promotedProChallengeMpids: List<Int>?

    fun getOPMMakePicksGlobalMessage(messageType: PicksGlobalMessageType): OpmGlobalMessage?
    fun getPlayForPrizesPromo(isProPromoted: Boolean, isCollegePromoted: Boolean, isDebugForceDisplay: Boolean): PicksPlayForPrizesPromo?

    val opmLobbyGlobalMessage: OpmGlobalMessage?

    val isBettingPartnerLogoEnabled: Boolean
    /**
     * This is nullable, unlike isBettingPartnerLogoEnabled, so an unset value (null) stays
     * distinct from false.
     */
    val isLobbyPrimaryOrder: Boolean?
    val opmSportsLinePromoHighlights: List<String>?
    val opmSportsLinePromoTitle: String?
    val opmInviteTagNonMgr: String?
    val opmInviteTagMgr: String?
    val opmNcaafRegularSeasonLastWeek: Int?
    val opmSpoeMpids: String?
    val footballPickemLogo: String?
    val currentOpmYear: Int?
}

/*
 * Contract for bracket game settings, with most values keyed by league code. Non-null return types
 * mark values an implementation must always resolve, such as the current year, the roadblock text
 * and the unauthenticated promo lines. Nullable returns may be absent from config.
 */
package com.cydevia.common.appconfig.builders.brackets

import com.cydevia.picks.type.GamePoolTypeEnumType

interface IBracketsDelegate {
    fun isBracketEnabled(leagueCode: Int): Boolean
    fun isDefaultPregameTabStats(leagueCode: Int): Boolean
    /**
     * The nullable leagueCode lets callers pass an unknown league; the shown implementation
     * returns null for it.
     */
    fun getBracketsPoolHelpUrl(leagueCode: Int?, isChallengePool: Boolean): String?
    fun getBracketHintEnd(): Int?
    fun getSelectionSunday(leagueCode: Int): Int?
    fun getSelectionSundayFormatted(leagueCode: Int): String?
    fun getSelectionSundayPollingInterval(): Int?
    fun getCurrentBracketsYear(): String
    fun getBracketsRoadblockTitle(): String
    fun getBracketsRoadblockDescription(): String
    fun getMorePromoHasBracketsTitle(): String?
    fun getMorePromoHasBracketsDescription(): String?
    fun getMorePromoHasBracketsLogoDark(): String?
    fun getMorePromoHasBracketsLogoLight(): String?
    fun getMorePromoNoBracketsTitle(): String?
    fun getMorePromoNoBracketsDescription(): String?
    fun getMorePromoNoBracketsLogoDark(): String?
    fun getMorePromoNoBracketsLogoLight(): String?
    fun getBpmPixelTrackingUrl(leagueCode: Int): String?
    fun getGooglePixelTrackingUrl(leagueCode: Int): String?
    fun getBpcPixelTrackingUrl(leagueCode: Int): String?
    fun getMatchupAnalysisPixelTrackingURL(leagueCode: Int): String?
    fun isBracketsPromoEnabled(): Boolean
    fun getBracketsSpoeMpids(): String?
    fun getUnauthenticatedPromoLine1(): String
    fun getUnauthenticatedPromoLine2(): String
    fun getBracketLobbyGlobalMessageTitle(leagueCode: Int): String?
    fun getBracketLobbyGlobalMessageContent(leagueCode: Int): String?
    fun isBracketLobbyGlobalMessageEnabled(): Boolean
    fun isBracketLobbyGlobalMessageEnabled(leagueCode: Int): Boolean
    fun getBracketBPMGlobalMessage(leagueCode: Int?): String?
    fun getBracketBPCGlobalMessage(leagueCode: Int?): String?

    fun getBpmTitle(leagueCode: Int): String?
    fun getBpmInviteTag(leagueCode: Int, isUserManager: Boolean): String?
    fun getBpmCallToActionText(leagueCode: Int): String?
    fun getBpmPromoDescription(leagueCode: Int): String?
    fun getBpcTitle(leagueCode: Int): String?
    fun getBpcDisclaimerForLeagueInt(leagueInt: Int): String?
    fun getBpcDisclaimerShortForLeagueInt(leagueInt: Int): String?
    fun getBpcCallToActionText(leagueCode: Int): String?
    fun getBpcPromoDescription(leagueCode: Int): String?
    fun getInterstitialDescription(fromLeagueInt: Int, fromGameType: GamePoolTypeEnumType, toLeagueInt: Int, toGameType: GamePoolTypeEnumType): String?

    fun getPrimpyTournamentBracketQueryParams(leagueCode: Int): String?
}

/*
 * Reads bracket game settings from the bracketGames section of an optional AppConfig and answers
 * per-league questions, applying resource fallbacks and debug-setting overrides. The constructor
 * snapshots the men's and women's GenderConfig objects plus a few shared fields. Most getters pick
 * one of the two objects by league code: 5 selects the men's data and, in most methods, any other
 * code selects the women's. Methods that accept only 5 or 6 return null or false for other codes,
 * and some of them throw when Diagnostics is enabled. Tracking URL getters stamp the current time
 * into a placeholder. Lobby and pool messages consult DebugSettingsRepository before the config.
 */
package com.cydevia.common.appconfig.builders.brackets

import com.cydevia.brackets.DebugPicksGlobalMessageOption
import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.common.appconfig.server.model.configurations.brackets.GenderConfig
import com.cydevia.common.appconfig.server.model.configurations.brackets.InterstitialConfig
import com.cydevia.common.appconfig.server.model.configurations.brackets.MorePromoConfig
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.type.GamePoolTypeEnumType
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import java.util.Calendar
import java.util.TimeZone

/**
 * Log tag used only by the year fallback warning.
 */
private val TAG = BracketsConfigDelegate::class.java.simpleName

/**
 * The tracking URL getters below match the same placeholder text case-insensitively but spell it
 * out literally instead of referring to this constant, so editing the value here does not change
 * what they replace.
 */
const val TRACKING_URL_TIME_PATTERN = "[timestamp]"

/**
 * A wrapper that makes getting to the appconfig more convenient.
 * League code 5 is the men's tournament, 6 the women's.
 */
class BracketsConfigDelegate(appConfig: AppConfig? = null) : IBracketsDelegate {
    /**
     * Null when the config, its configurations or its bracketGames section is missing;
     * getCurrentBracketsYear then falls back to the device year.
     */
    private val currentYear: String? = appConfig?.configurations?.bracketGames?.year
    private val spoeMpids: String? = appConfig?.configurations?.bracketGames?.spoeMpids
    private val userHasBrackets: MorePromoConfig? = appConfig?.configurations?.bracketGames?.morePromo?.hasBracketsPromo
    private val userNoBrackets: MorePromoConfig? = appConfig?.configurations?.bracketGames?.morePromo?.noBracketsPromo
    private val bracketHintEnd: Int? = appConfig?.configurations?.bracketGames?.bracketNewsHintEnd
    private val bracketGamesWomens: GenderConfig? = appConfig?.configurations?.bracketGames?.womens
    private val bracketGamesMens: GenderConfig? = appConfig?.configurations?.bracketGames?.mens
    private val pollingTimer: Int? = appConfig?.configurations?.bracketGames?.pollingTimer
    private val interstitialConfig: InterstitialConfig? = appConfig?.configurations?.bracketGames?.interstitial
    /**
     * Resolved once, at construction, so SportCaster must already be initialized when this
     * delegate is built. A null config value takes the bundled fallback string, while an empty
     * config string is kept as is.
     */
    private val unauthenticatedPromoLine1Text: String = appConfig?.configurations?.bracketGames?.unauthenticatedPromoLine1
            ?: SportCaster.getInstance().getString(R.string.brackets_unauthenticated_line1_fallback)
    private val unauthenticatedPromoLine2Text: String = appConfig?.configurations?.bracketGames?.unauthenticatedPromoLine2
            ?: SportCaster.getInstance().getString(R.string.brackets_unauthenticated_line2_fallback)
    /**
     * True when either the title or the message has non-blank text, false when both are null or
     * blank, including when the women's config is missing. For example, a blank title with a
     * message of "X" gives true.
     */
    private val womenGlobalMessageEnabled: Boolean = !(bracketGamesWomens?.lobbyMessageTitle.isNullOrBlank() && bracketGamesWomens?.lobbyMessage.isNullOrBlank())
    private val menGlobalMessageEnabled: Boolean = !(bracketGamesMens?.lobbyMessageTitle.isNullOrBlank() && bracketGamesMens?.lobbyMessage.isNullOrBlank())
    private val womenGlobalMessageTitle: String? = bracketGamesWomens?.lobbyMessageTitle
    private val womenGlobalMessageContent: String? = bracketGamesWomens?.lobbyMessage
    private val menGlobalMessageTitle: String? = bracketGamesMens?.lobbyMessageTitle
    private val menGlobalMessageContent: String? = bracketGamesMens?.lobbyMessage
    private val roadblockTitle: String? = appConfig?.configurations?.bracketGames?.deeplinkBlockTitle
    private val roadblockDescription: String? = appConfig?.configurations?.bracketGames?.deeplinkBlockMessage

    /**
     * @return Returns either the bracket year from an [AppConfig] or the current year.
     */
    override fun getCurrentBracketsYear(): String =
        currentYear ?: run {
            // Falls back to the year of the device's default calendar and time zone, logging a
            // warning first.
            Diagnostics.w(TAG,"None of the draft time stamps are valid to get the " +
                    "current year!")
            Calendar.getInstance().get(Calendar.YEAR).toString()
        }

    /**
     * Any code other than 5 reads the women's value, and a missing value returns null without
     * formatting.
     */
    override fun getSelectionSundayFormatted(leagueCode: Int): String? {
        val selectionSundayValue: Int? = when (leagueCode) {
            5 -> bracketGamesMens?.selectionSunday
            else -> bracketGamesWomens?.selectionSunday
        }

        selectionSundayValue?.let {
            val ssGmt = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
            // The config value is read as seconds since the epoch. Multiplying by a Long avoids
            // Int overflow, so 1700000000 becomes 1700000000000 ms. Both calendars then hold that
            // same instant, which is what reaches the formatter.
            ssGmt.timeInMillis = selectionSundayValue * 1000L
            val ssEt = Calendar.getInstance(TimeZone.getTimeZone("ET"))
            ssEt.timeInMillis = ssGmt.time.time

            return Utils.formatDateLong(SportCaster.getInstance(), ssEt.time.time, false, true, false)
        }

        return null
    }

    /**
     * Unlike most getters here, only 5 and 6 are recognized, and other codes give null. Managers
     * get bpmInviteTag, and everyone else gets bpmInviteTagNonMgr.
     */
    override fun getBpmInviteTag(leagueCode: Int, isUserManager: Boolean): String? {
        return when (leagueCode) {
            5 -> if (isUserManager) bracketGamesMens?.bpmInviteTag else bracketGamesMens?.bpmInviteTagNonMgr
            6 -> if (isUserManager) bracketGamesWomens?.bpmInviteTag else bracketGamesWomens?.bpmInviteTagNonMgr
            else -> null
        }
    }

    /**
     * Null and empty URLs both yield null. Otherwise every "[timestamp]" occurrence, matched
     * ignoring case, becomes the current epoch milliseconds. For example, "a?t=[TIMESTAMP]" with
     * clock 1700000000000 becomes "a?t=1700000000000". The clock is read on each call, so repeated
     * calls return different URLs.
     */
    override fun getBpmPixelTrackingUrl(leagueCode: Int): String? {
        val url = when (leagueCode) {
            5 -> {
                bracketGamesMens?.bpmPixelTrackingURL
            }

            else -> {
                bracketGamesWomens?.bpmPixelTrackingURL
            }
        }

        return if (url.isNullOrEmpty()) {
            null
        }
        else {
            url.replace("[timestamp]", System.currentTimeMillis().toString(), true)
        }
    }

    /**
     * Same null, empty and timestamp handling as getBpmPixelTrackingUrl, reading
     * bpcPixelTrackingURL instead.
     */
    override fun getBpcPixelTrackingUrl(leagueCode: Int): String? {
        val url = when (leagueCode) {
            5 -> {
                bracketGamesMens?.bpcPixelTrackingURL
            }

            else -> {
                bracketGamesWomens?.bpcPixelTrackingURL
            }
        }

        return if (url.isNullOrEmpty()) {
            null
        }
        else {
            url.replace("[timestamp]", System.currentTimeMillis().toString(), true)
        }
    }

    /**
     * Same handling again, reading googlePixelTrackingURL.
     */
    override fun getGooglePixelTrackingUrl(leagueCode: Int): String? {
        val url = when (leagueCode) {
            5 -> {
                bracketGamesMens?.googlePixelTrackingURL
            }

            else -> {
                bracketGamesWomens?.googlePixelTrackingURL
            }
        }

        return if (url.isNullOrEmpty()) {
            null
        }
        else {
            url.replace("[timestamp]", System.currentTimeMillis().toString(), true)
        }
    }

    /**
     * In the plain per-league lookups from here to getBpmTitle, code 5 reads the men's config and
     * every other code reads the women's. A missing config or field gives null.
     */
    override fun getBpcCallToActionText(leagueCode: Int): String? {
        return when (leagueCode) {
            5 -> bracketGamesMens?.bpcCTA
            else -> bracketGamesWomens?.bpcCTA
        }
    }

    override fun getBpmCallToActionText(leagueCode: Int): String? {
        return when (leagueCode) {
            5 -> bracketGamesMens?.bpmCTA
            else -> bracketGamesWomens?.bpmCTA
        }
    }

    override fun getBpcPromoDescription(leagueCode: Int): String? {
        return when (leagueCode) {
            5 -> bracketGamesMens?.bpcDescription
            else -> bracketGamesWomens?.bpcDescription
        }
    }

    override fun getBpmPromoDescription(leagueCode: Int): String? {
        return when (leagueCode) {
            5 -> bracketGamesMens?.bpmDescription
            else -> bracketGamesWomens?.bpmDescription
        }
    }

    /**
     * Returns the configured string untouched; nothing here validates or parses it as query
     * parameters.
     */
    override fun getPrimpyTournamentBracketQueryParams(leagueCode: Int): String? =
        when (leagueCode) {
            5 -> bracketGamesMens?.primpyTournamentBrackets
            else -> bracketGamesWomens?.primpyTournamentBrackets
        }

    override fun getBpcTitle(leagueCode: Int): String? {
        return when (leagueCode) {
            5 -> bracketGamesMens?.bpcTitle
            else -> bracketGamesWomens?.bpcTitle
        }
    }

    override fun getBpmTitle(leagueCode: Int): String? {
        return when (leagueCode) {
            5 -> bracketGamesMens?.bpmTitle
            else -> bracketGamesWomens?.bpmTitle
        }
    }

    /**
     * The more-promo getters read the has-brackets or no-brackets block directly, and each returns
     * null when its block is absent.
     */
    override fun getMorePromoHasBracketsDescription(): String? = userHasBrackets?.description
    override fun getMorePromoHasBracketsLogoDark(): String? = userHasBrackets?.logoDark
    override fun getMorePromoHasBracketsLogoLight(): String? = userHasBrackets?.logoLight
    override fun getMorePromoHasBracketsTitle(): String? = userHasBrackets?.title

    override fun getMorePromoNoBracketsDescription(): String? = userNoBrackets?.description
    override fun getMorePromoNoBracketsLogoDark(): String? = userNoBrackets?.logoDark
    override fun getMorePromoNoBracketsLogoLight(): String? = userNoBrackets?.logoLight
    override fun getMorePromoNoBracketsTitle(): String? = userNoBrackets?.title

    /**
     * Defaults to false when the chosen config or its flag is missing.
     */
    override fun isDefaultPregameTabStats(leagueCode: Int): Boolean {
        return when (leagueCode) {
            5 -> bracketGamesMens?.defaultPregameToStats ?: false
            else -> bracketGamesWomens?.defaultPregameToStats ?: false
        }
    }

    override fun getBracketsSpoeMpids(): String? = spoeMpids

    /**
     * Only a null URL yields null here. An empty configured URL comes back as an empty string,
     * whereas the three tracking getters above turn empty into null.
     */
    override fun getMatchupAnalysisPixelTrackingURL(leagueCode: Int): String? {
        val matchupAnalysisPixelTrackingURL: String? = when (leagueCode) {
            5 -> {
                bracketGamesMens?.matchupAnalysisPixelTrackingURL
            }

            else -> {
                bracketGamesWomens?.matchupAnalysisPixelTrackingURL
            }
        }

        return matchupAnalysisPixelTrackingURL?.let {
            it.replace("[timestamp]", System.currentTimeMillis().toString(), true)
        } ?: run {
            null
        }
    }

    /**
     * @return The interval to poll app config for a new selection Sunday.
     */
    override fun getSelectionSundayPollingInterval(): Int? = pollingTimer

    /**
     * Returns the raw config value, which getSelectionSundayFormatted treats as seconds since the
     * epoch.
     */
    override fun getSelectionSunday(leagueCode: Int): Int? {
        return when (leagueCode) {
            5 -> bracketGamesMens?.selectionSunday
            else -> bracketGamesWomens?.selectionSunday
        }
    }

    /**
     * Both leagues share one bundled default when their enabled flag is absent, and any code other
     * than 5 reads the women's flag.
     */
    override fun isBracketEnabled(leagueCode: Int): Boolean {
        val e = when (leagueCode) {
            5 -> bracketGamesMens?.enabled
            else -> bracketGamesWomens?.enabled
        }

        return e ?: SportCaster.getInstance().resources.getBoolean(R.bool.brackets_mens_and_womens_enabled)
    }

    /**
     * @return When to stop showing the news hint on Brackets cards
     */
    override fun getBracketHintEnd(): Int? = bracketHintEnd

    /**
     * @param leagueInt The league code.
     * @return Will return the long form BPC disclaimer.  Will return null if leagueInt not supported.
     */
    override fun getBpcDisclaimerForLeagueInt(leagueInt: Int): String? {
        // Codes 5 and 6 fall back to gender-specific bundled disclaimers when the config value is
        // unset.
        return when (leagueInt) {
            5 -> {
                bracketGamesMens?.bpcDisclaimer ?:
                        SportCaster.getInstance().getString(R.string.bpc_disclaimer_fallback_mens)
            }
            6 -> {
                bracketGamesWomens?.bpcDisclaimer ?:
                        SportCaster.getInstance().getString(R.string.bpc_disclaimer_fallback_womens)
            }
            else -> {
                // check throws IllegalStateException when Diagnostics is enabled, so an
                // unsupported code fails loudly then and returns null otherwise.
                check(!Diagnostics.getInstance().isEnabled()) { "getBpcDisclaimerForLeagueInt leagueInt not supported" }
                null
            }
        }
    }

    /**
     * @param leagueInt The league code.
     * @return Will return the short form BPC disclaimer.  Will return null if leagueInt not supported.
     */
    override fun getBpcDisclaimerShortForLeagueInt(leagueInt: Int): String? {
        // The short form uses the same fallback strings as the long form when its own field is
        // unset.
        return when (leagueInt) {
            5 -> {
                bracketGamesMens?.bpcDisclaimerShort ?:
                        SportCaster.getInstance().getString(R.string.bpc_disclaimer_fallback_mens)
            }
            6 -> {
                bracketGamesWomens?.bpcDisclaimerShort ?:
                        SportCaster.getInstance().getString(R.string.bpc_disclaimer_fallback_womens)
            }
            else -> {
                check(!Diagnostics.getInstance().isEnabled()) { "getBpcDisclaimerShortForLeagueInt leagueInt not supported" }
                null
            }
        }
    }

    /**
     * @return Will try to pull the interstitial description from AppConfig.  Will fall back to a generic description.
     * If a combination of leagueInts and game types isn't supported, it will return a null value.
     */
    override fun getInterstitialDescription(fromLeagueInt: Int, fromGameType: GamePoolTypeEnumType, toLeagueInt: Int, toGameType: GamePoolTypeEnumType): String? {
        // Only four transitions have text: manager to challenge within one league, and challenge
        // to challenge across leagues. Each fallback string is chosen by the destination league,
        // so 5 challenge to 6 challenge uses the wbpc fallback. Any other combination, such as
        // challenge to manager, reaches the check below.
        if (fromLeagueInt == 6 && toLeagueInt == 6
            && fromGameType == GamePoolTypeEnumType.MANAGER && toGameType == GamePoolTypeEnumType.CHALLENGE) {
            return interstitialConfig?.descriptionWBPMtoWBPC ?: SportCaster.getInstance().getString(R.string.interstitial_fallback_description_wbpc)
        }
        else if (fromLeagueInt == 5 && toLeagueInt == 5
                && fromGameType == GamePoolTypeEnumType.MANAGER && toGameType == GamePoolTypeEnumType.CHALLENGE) {
            return interstitialConfig?.descriptionMBPMtoMBPC ?: SportCaster.getInstance().getString(R.string.interstitial_fallback_description_mbpc)
        }
        else if (fromLeagueInt == 5 && toLeagueInt == 6
                && fromGameType == GamePoolTypeEnumType.CHALLENGE && toGameType == GamePoolTypeEnumType.CHALLENGE) {
            return interstitialConfig?.descriptionMBPCtoWBPC ?: SportCaster.getInstance().getString(R.string.interstitial_fallback_description_wbpc)
        }
        else if (fromLeagueInt == 6 && toLeagueInt == 5
                && fromGameType == GamePoolTypeEnumType.CHALLENGE && toGameType == GamePoolTypeEnumType.CHALLENGE) {
            return interstitialConfig?.descriptionWBPCtoMBPC ?: SportCaster.getInstance().getString(R.string.interstitial_fallback_description_mbpc)
        }

        // Throws when Diagnostics is enabled; otherwise an unsupported combination returns null.
        check(!Diagnostics.getInstance().isEnabled()) { "getInterstitialDescription leagueInt not supported" }
        return null
    }

    override fun getUnauthenticatedPromoLine1(): String = unauthenticatedPromoLine1Text
    override fun getUnauthenticatedPromoLine2(): String = unauthenticatedPromoLine2Text

    /**
     * The debug option overrides the config. DISABLED and ENABLED force the result, and only
     * APP_CONFIG uses the flag precomputed at construction. The argument passed to the repository
     * is true for code 5 and false for code 6, and any other code returns false.
     */
    override fun isBracketLobbyGlobalMessageEnabled(leagueCode: Int): Boolean {
        return when(leagueCode) {
            5 -> when(DebugSettingsRepository.getBracketsLobbyGlobalMessageOption(true)) {
                DebugPicksGlobalMessageOption.DISABLED -> false
                DebugPicksGlobalMessageOption.ENABLED -> true
                DebugPicksGlobalMessageOption.APP_CONFIG -> menGlobalMessageEnabled
            }
            6 -> when(DebugSettingsRepository.getBracketsLobbyGlobalMessageOption(false)) {
                DebugPicksGlobalMessageOption.DISABLED -> false
                DebugPicksGlobalMessageOption.ENABLED -> true
                DebugPicksGlobalMessageOption.APP_CONFIG -> womenGlobalMessageEnabled
            }
            else -> false
        }
    }
    /**
     * True if either league's message is enabled. Code 5 is checked first, so code 6 is not
     * evaluated when 5 is already true.
     */
    override fun isBracketLobbyGlobalMessageEnabled(): Boolean {
        return isBracketLobbyGlobalMessageEnabled(5) || isBracketLobbyGlobalMessageEnabled(6)
    }
    /**
     * Returns the stored title regardless of the debug option or the enabled flag, and the content
     * getter below behaves the same way.
     */
    override fun getBracketLobbyGlobalMessageTitle(leagueCode: Int): String? {
        return when(leagueCode) {
            5 -> menGlobalMessageTitle
            6 -> womenGlobalMessageTitle
            else -> null
        }
    }
    override fun getBracketLobbyGlobalMessageContent(leagueCode: Int): String? {
        return when(leagueCode) {
            5 -> menGlobalMessageContent
            6 -> womenGlobalMessageContent
            else -> null
        }
    }

    /**
     * A null leagueCode and codes other than 5 and 6 return null. ENABLED substitutes a fixed
     * debug message for the config text, and DISABLED suppresses the message even when one is
     * configured.
     */
    override fun getBracketBPCGlobalMessage(leagueCode: Int?): String? {
        if (leagueCode == 5) {
            return when(DebugSettingsRepository.getBracketsPoolGlobalMessageOption(true)) {
                DebugPicksGlobalMessageOption.DISABLED -> null
                DebugPicksGlobalMessageOption.ENABLED -> "This is a debug message. The Gonzaga-UNC game has been cancelled and declared a forfeit."
                DebugPicksGlobalMessageOption.APP_CONFIG -> bracketGamesMens?.bpcMessage
            }
        }
        else if (leagueCode == 6) {
            return when(DebugSettingsRepository.getBracketsPoolGlobalMessageOption(false)) {
                DebugPicksGlobalMessageOption.DISABLED -> null
                DebugPicksGlobalMessageOption.ENABLED -> "This is a debug message. The Gonzaga-UNC game has been cancelled and declared a forfeit."
                DebugPicksGlobalMessageOption.APP_CONFIG -> bracketGamesWomens?.bpcMessage
            }
        }

        return null
    }

    /**
     * Reads the same pool message debug option as getBracketBPCGlobalMessage, so a single setting
     * switches both messages together; APP_CONFIG reads bpmMessage.
     */
    override fun getBracketBPMGlobalMessage(leagueCode: Int?): String? {
        if (leagueCode == 5) {
            return when(DebugSettingsRepository.getBracketsPoolGlobalMessageOption(true)) {
                DebugPicksGlobalMessageOption.DISABLED -> null
                DebugPicksGlobalMessageOption.ENABLED -> "This is a debug message. The Gonzaga-UNC game has been cancelled and declared a forfeit."
                DebugPicksGlobalMessageOption.APP_CONFIG -> bracketGamesMens?.bpmMessage
            }
        }
        else if (leagueCode == 6) {
            return when(DebugSettingsRepository.getBracketsPoolGlobalMessageOption(false)) {
                DebugPicksGlobalMessageOption.DISABLED -> null
                DebugPicksGlobalMessageOption.ENABLED -> "This is a debug message. The Gonzaga-UNC game has been cancelled and declared a forfeit."
                DebugPicksGlobalMessageOption.APP_CONFIG -> bracketGamesWomens?.bpmMessage
            }
        }

        return null
    }

    /**
     * True when either promo block is present, even if all of that block's fields are null.
     */
    override fun isBracketsPromoEnabled(): Boolean = userHasBrackets != null || userNoBrackets != null

    /**
     * A null title or description falls back to a bundled roadblock string, read on each call.
     */
    override fun getBracketsRoadblockTitle(): String = roadblockTitle ?: SportCaster.getInstance().getString(R.string.default_roadblock_title)

    override fun getBracketsRoadblockDescription(): String = roadblockDescription ?: SportCaster.getInstance().getString(R.string.default_roadblock_description)

    /**
     * isChallengePool picks helpChallenge over helpManager, and a null leagueCode or any code
     * other than 5 or 6 gives null.
     */
    override fun getBracketsPoolHelpUrl(leagueCode: Int?, isChallengePool: Boolean): String? {
        return if (leagueCode == 5) {
            if (isChallengePool)
                bracketGamesMens?.helpChallenge
            else
                bracketGamesMens?.helpManager
        } else if (leagueCode == 6) {
            if (isChallengePool)
                bracketGamesWomens?.helpChallenge
            else
                bracketGamesWomens?.helpManager
        } else null
    }
}


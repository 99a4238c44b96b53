/*
 * Derives bracket ad unit ids, sponsor images, pixel-tracking URLs, invite clipboard text and a
 * cached tie-breaker question id from a league code, pool type, game instance uid or the ad
 * session id. Only league codes 5 and 6 are mapped; for any other code the three league switches
 * throw IllegalStateException when Diagnostics is enabled and otherwise fall back to an empty
 * string. The object keeps no state of its own beyond one Preferences key.
 */
package com.cydevia.brackets

import com.cydevia.brackets.lobby.LobbyHelper
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.brackets.notifications.server.isBpmGameInstance
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.cysario.sclib.R

object BracketsHelper {
    const val BRACKET_ID_096E_MENS_PROD_2024: String = "096e7e6b-9c2c-440f-9951-87d5abe35235"
    const val BRACKET_ID_6bcb_WOMENS_PROD_2024: String = "6bcb390e-3393-4570-8948-24f927ad7ec6"
    const val BRACKET_ID_4d0a_MENS_QA: String = "4d0ab712-d238-4bf7-81b7-f786b1ad9b2c"
    const val BRACKET_ID_10cc_WOMENS_QA: String = "10cc6cef-567b-43e2-91a6-51128b85ba08"

    /**
     * With prefix "P", league 5 yields "Pcbb/spoe", while an unmapped league outside diagnostics
     * yields "P/spoe".
     */
    fun getAuthenticatedLobbyAdUnitId(leagueCode: Int): String {
        val displayAdSiteIdPrefix = AppConfigManager.getDisplayAdSiteIdPrefix()
        val suffix: String = when (leagueCode) {
            5 -> "cbb"
            6 -> "cbbw"
            else -> {
                if (Diagnostics.instance.isEnabled) {
                    throw IllegalStateException("Brackets doesn't support league $leagueCode")
                }
                ""
            }
        }
        return "$displayAdSiteIdPrefix$suffix/spoe"
    }

    /**
     * Only MANAGER pools get a sponsor drawable; CHALLENGE, UNKNOWN and null give null.
     */
    fun getSponsorResourceIdByPoolType(poolType: PoolType?): Int? = when(poolType) {
        PoolType.MANAGER -> R.drawable.bracket_toolbar_sponsor_att_toolbar
        else -> null
    }

    fun getSponsorPixelTrackingUrlByPoolType(poolType: PoolType?, leagueCode: Int?): String? {
        // A missing league code returns null before the pool type is checked.
        if (leagueCode == null) return null
        return when(poolType){
            PoolType.MANAGER -> {
                AppConfigManager.getBpmPixelTrackingUrl(leagueCode)
            }
            else -> null
        }
    }

    /**
     * Returns the BPM pixel tracking URL for the sponsored ad sessions "a", "b" and "c", otherwise null.
     */
    fun getSponsorPixelTrackingUrlByAdSessionIdUsingLeagueCode(leagueCode: Int): String? {
        // This gates on the global ad session id rather than the pool type.
        when (AdSetup.sessionId) {
            "a",
            "b",
            "c" -> return AppConfigManager.getBpmPixelTrackingUrl(leagueCode)
        }
        return null
    }

    /**
     * @param gameInstanceUid is essential to creating the ad unit id from adSite ids.
     */
    fun getAdUnitId(gameInstanceUid: String): String {
        // The uid supplies both the BPM flag and the league code, e.g. with prefix "P" a BPM
        // league 6 instance gives "Pcbbw/bpm" and a non-BPM league 5 one gives "Pcbb/bpc".
        val isBpm = isBpmGameInstance(gameInstanceUid)
        val displayAdSiteIdPrefix = AppConfigManager.getDisplayAdSiteIdPrefix()
        val leagueCode = getLeagueCodeFromGameInstance(gameInstanceUid)
        val suffix = when(leagueCode) {
            5 -> "cbb"
            6 -> "cbbw"
            else -> {
                if (Diagnostics.instance.isEnabled) {
                    throw IllegalStateException("gameInstance missing league mapping $gameInstanceUid")
                }
                ""
            }
        }
        return if (isBpm) {
            "$displayAdSiteIdPrefix$suffix/bpm"
        } else {
            "$displayAdSiteIdPrefix$suffix/bpc"
        }
    }

    private const val PREF_TIEBREAKER_QUESTION_ID = "tieBreakerQuestionId"

    /**
     * Each call overwrites the one shared key, so only the latest question id is kept.
     */
    fun cacheBpmTieBreakerQuestionId(questionId: String?) {
        Preferences.setSimplePref(PREF_TIEBREAKER_QUESTION_ID, questionId)
    }

    fun getCachedBpmTieBreakerQuestionId(): String? {
        return Preferences.getSimplePref(PREF_TIEBREAKER_QUESTION_ID, null)
    }

    /**
     * The password template is used only for a non-null, non-empty password, and an unmapped
     * league can throw through getBracketGender when Diagnostics is enabled.
     */
    fun getInviteClipboardText(poolName: String, poolUrl: String, poolPassword: String?, leagueCode: Int, isUserManager: Boolean): String {
        val gender = getBracketGender(leagueCode)
        val url = LobbyHelper.buildInviteLink(poolUrl, leagueCode, isUserManager)
        return if (!poolPassword.isNullOrEmpty()) {
            SportCaster.getInstance().getString(R.string.clipboard_invite_text_with_password, gender, poolName, url, poolPassword)
        } else {
            SportCaster.getInstance().getString(R.string.clipboard_invite_text_no_password, gender, poolName, url)
        }
    }

    /**
     * Uses the same "a", "b", "c" session gate as the pixel-tracking lookup above.
     */
    fun getSponsorImageRes(): Int? = when (AdSetup.sessionId) {
        "a",
        "b",
        "c" -> R.drawable.bracket_toolbar_sponsor_att
        else -> null
    }

    fun getBracketGender(leagueInt: Int): String {
        return when (leagueInt) {
            5 -> SportCaster.getInstance().getString(R.string.bracket_gender_mens)
            6 -> SportCaster.getInstance().getString(R.string.bracket_gender_womens)
            else -> {
                if (Diagnostics.instance.isEnabled) {
                    throw IllegalStateException("gender text not possible for league $leagueInt")
                }
                ""
            }
        }
    }
}

package com.cydevia.data.sports

import com.cydevia.api.Api
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Constants
import com.cydevia.settings.debug.DebugSettingsRepository

/**
 * Torq (live scores feed) settings and topic names. A scoreboard topic is
 * "/{league}/scoreboard/{gameAbbr}", a golf leaderboard topic "/golf/leaderboard/{eventId}" and a
 * draft topic "/drafttracker/{arena}"; the last path segment names the game or event.
 */
object TorqHelper {

    private const val SCORES_ACCESS_TOKEN = "YOUR_ACCESS_TOKEN"

    /** The app config turns Torq on; the debug setting can force it off. */
    @JvmStatic
    fun isTorqConnectionAllowed(): Boolean =
        AppConfigManager.isTorqEnabled &&
            !(DebugSettingsRepository.isEnabled() && DebugSettingsRepository.isTorqForcedDisabled())

    /**
     * Whether the content of the Torq production environment is used. With diagnostics on, a
     * forced prod setting wins over forced QA or replay; otherwise the debug and QA environments
     * use non-prod content.
     */
    @JvmStatic
    fun useProd(): Boolean {
        if (DebugSettingsRepository.isEnabled()) {
            if (DebugSettingsRepository.isTorqForcedQA() || DebugSettingsRepository.isTorqForcedReplay()) {
                return false
            }
            if (DebugSettingsRepository.isTorqForcedProd()) {
                return true
            }
        }
        return !(DebugSettingsRepository.useDebugEnvironment() || DebugSettingsRepository.useQaEnvironment())
    }

    /** A replay of recorded Torq data, chosen in the debug settings. */
    @JvmStatic
    fun isCustomTorqReplay(): Boolean =
        DebugSettingsRepository.isEnabled() && DebugSettingsRepository.isTorqForcedReplay() &&
            DebugSettingsRepository.getTorqReplayId().isNotEmpty()

    @JvmStatic
    fun getWebSocketEndpoint(): String =
        if (isCustomTorqReplay()) {
            "ws://${DebugSettingsRepository.getTorqReplayHost()}/torq?replay=${DebugSettingsRepository.getTorqReplayId()}"
        } else {
            Api.host.replaceFirst("http", "ws") + "/torq"
        }

    @JvmStatic
    fun getTorqScoresAccessToken(): String = SCORES_ACCESS_TOKEN

    @JvmStatic
    fun getScoreboardTopicFromSportCode(league: Int): String =
        "/${Constants.leagueDescFromId(league)}/scoreboard/"

    @JvmStatic
    fun getScoreboardTopicFromSportCode(leagueCode: String?): String =
        getScoreboardTopicFromSportCode(Constants.leagueFromCode(leagueCode))

    @JvmStatic
    fun getDraftTopic(draftArena: String): String = "/drafttracker/$draftArena"

    /** The league, the first segment of a scoreboard topic. */
    @JvmStatic
    fun getLeagueFromTorqTopic(topic: String?): String? =
        topic?.split('/')?.firstOrNull { it.isNotEmpty() }

    @JvmStatic
    fun getGameAbbrFromTorqTopic(topic: String?): String? = lastSegment(topic)

    @JvmStatic
    fun getEventIdFromTorqTopic(topic: String?): String? = lastSegment(topic)

    private fun lastSegment(topic: String?): String? =
        topic?.trimEnd('/')?.substringAfterLast('/')?.takeIf { it.isNotEmpty() }
}

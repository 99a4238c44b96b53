/*
 * Describes the draft entry component from config: whether it is active in its time window, and
 * its league, live promo and pre-draft text settings. Each of these getters uses the configured
 * value when present and otherwise falls back to an app resource, so none of them returns null.
 */
package com.cydevia.common.appconfig.server.model.configurations.draft

import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.draft.DraftDebugState
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.util.concurrent.TimeUnit

class EntryComponent(
    val endTime: Long?,
    private val leagueEnabled: Boolean?,
    val leaguesScores: ArrayList<String>?,
    val startTime: Long?,
    private val suppressLivePromo: Boolean?,
    private val preDraftText: String?
) {
    val isActive: Boolean
        get() {
            // startTime and endTime are compared as epoch seconds; a null bound leaves that side
            // of the window open.
            val currentPosixTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            // Debug setting overrides the configured time window
            if (DebugSettingsRepository.draftDebugState == DraftDebugState.ForceStartTime) {
                return true
            }
            return currentPosixTime >= (startTime
                ?: Long.MIN_VALUE) && currentPosixTime <= (endTime ?: Long.MAX_VALUE)
        }

    /**
     * The fallback resource is read again on every access, since nothing here stores it.
     */
    val isLeagueEnabled: Boolean
        get() = if (leagueEnabled != null) leagueEnabled else SportCaster.instance.resources.getBoolean(
            R.bool.is_draft_promo_league_enabled
        )

    fun isSuppressLivePromo(): Boolean {
        return if (suppressLivePromo != null) suppressLivePromo else SportCaster.instance.resources.getBoolean(
            R.bool.is_draft_promo_suppress_live
        )
    }

    fun getPreDraftText(): String {
        return if (preDraftText != null) preDraftText else SportCaster.instance.getString(
            R.string.scores_draft_pre_title
        )
    }
}

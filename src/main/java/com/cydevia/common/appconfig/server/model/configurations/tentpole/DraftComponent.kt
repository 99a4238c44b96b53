/*
 * Holds a league's draft time window and pre-draft text. isActive checks whether the current time
 * falls inside that window, and a debug override can force it on. preDraftText falls back to a
 * bundled string when the configuration gives none.
 */
package com.cydevia.common.appconfig.server.model.configurations.tentpole

import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.draft.DraftDebugState
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import java.util.concurrent.TimeUnit

class DraftComponent(
    val league: String?,
    val endTime: Long?,
    val startTime: Long?,
    private val rawPreDraftText: String?) {

    /**
     * Returns `true` if the configuration says we are currently within a Draft time window.
     */
    val isActive: Boolean
        get() {
            // The clock is read in seconds, so startTime and endTime must be epoch seconds. A null
            // bound leaves that side open, so with both null the window is always active.
            val timeInSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            return if (DebugSettingsRepository.draftDebugState === DraftDebugState.ForceStartTime) {
                true
            } else timeInSeconds >= (startTime ?: Long.MIN_VALUE) && timeInSeconds <= (endTime
                ?: Long.MAX_VALUE)
        }

    val preDraftText: String
        get() = rawPreDraftText ?: SportCaster.getInstance().getString(R.string.scores_draft_pre_title)
}

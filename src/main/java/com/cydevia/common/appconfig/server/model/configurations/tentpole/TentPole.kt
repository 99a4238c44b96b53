/*
 * Turns one tent-pole config entry's nullable fields into display decisions, with a default for
 * each field that is absent. It checks the current time in seconds against startTime and endTime,
 * and checks the app version code against the min and max bounds. Debug settings can force theming
 * and append an extra button.
 */
package com.cydevia.common.appconfig.server.model.configurations.tentpole

import com.cydevia.common.appconfig.server.model.configurations.promos.Northstar
import com.cydevia.common.utils.Clock
import com.cydevia.data.Configuration
import com.cydevia.settings.debug.DebugSettingsRepository
import java.util.concurrent.TimeUnit

class TentPole internal constructor(
    private val isThemed: Boolean?,
    val league: String?,
    val displayName: String?,
    val gameIds: List<Int?>?,
    private val hasScoreboards: Boolean?,
    val logoLight: String?,
    val logoDark: String?,
    val colorDark: String?,
    val colorLight: String?,
    val dynamicTopicId: String?,
    private val moreButtonEnabled: Boolean?,
    val northstars: List<Northstar?>?,
    private val buttons: List<TentPoleButton?>?,
    val startTime: Long?,
    val endTime: Long?,
    private val maxVersion: Int?,
    private val minVersion: Int?,
    val scoresQuery: String?,
    val scoresNCAAConferenceId: String?,
    val scoresStartTime: Long?,
    val scoresEndTime: Long?,
    private val seeScheduleEnabled: Boolean?,
    val segment: TentPoleSegment?,
    val feedComponentId: String?,
    val feedPosition: Int?
) {

    /**
     * A debug override wins; otherwise a missing flag means not themed, whereas hasScoreboards
     * defaults to true.
     */
    fun isThemed(): Boolean {
        if (DebugSettingsRepository.areTentPolesForcedThemed()) {
            return true
        }

        return isThemed ?: false
    }

    fun hasScoreboards(): Boolean {
        return hasScoreboards ?: true
    }

    val isMoreButtonEnabled: Boolean
        get() = moreButtonEnabled ?: true

    /**
     * Only an explicit false hides the header; null shows it.
     */
    fun shouldShowSeeScheduleHeader(): Boolean {
        return seeScheduleEnabled != false
    }

    val isTentPoleActive: Boolean
        get() {
            // The bounds are epoch seconds, a null bound is open-ended, and both ends are
            // inclusive; 99.9 s truncates to 99, so a pole with startTime 100 is not active yet.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(Clock().currentTimeMillis())
            val afterStart = startTime == null || seconds >= startTime
            val beforeEnd = endTime == null || seconds <= endTime
            return afterStart && beforeEnd
        }

    val isVersionEnabled: Boolean
        get() {
            // If current app version is greater than the max version or less the than min version, Tent Pole is invalid
            val versionCode = Configuration.getVersionCode()
            // Missing bounds become Int.MAX_VALUE and 0, so they exclude no version; with min 10
            // and max 20, versions 10 through 20 pass.
            val isValidMax: Boolean = versionCode <= (maxVersion ?: Int.MAX_VALUE)
            val isValidMin: Boolean = versionCode >= (minVersion ?: 0)
            return isValidMax && isValidMin
        }

    val dynamicButtons: List<TentPoleButton>?
        get() {
            // This is null when buttons is null and no debug link is set; otherwise it is a new
            // list, so the append leaves buttons untouched.
            var dynamicButtons = buttons?.filterNotNull()?.toMutableList()
            val debugButtonDeepLink = DebugSettingsRepository.getTentPoleCustomButtonDeepLink()
            if (debugButtonDeepLink != null) {
                if (dynamicButtons == null) {
                    dynamicButtons = mutableListOf()
                }
                dynamicButtons.add(TentPoleButton("DEBUG BUTTON", debugButtonDeepLink))
            }
            return dynamicButtons
        }
}

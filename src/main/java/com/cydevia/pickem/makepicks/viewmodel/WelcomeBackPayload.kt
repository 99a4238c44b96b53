/*
 * Decides whether the pick'em welcome-back modal should appear for a pool. build copies pool flags
 * from an entry-picks query result. shouldShowManagerWelcomeBackModel combines those flags with a
 * debug override, a hint check and a per-pool preference that it clears after its first true read.
 */
package com.cydevia.pickem.makepicks.viewmodel

import com.cydevia.picks.EntryPicksQuery
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.ui.hint.HintOverlayFragment
import com.cydevia.utils.Preferences
import com.cysario.sclib.R

class WelcomeBackPayload(
    val poolId: String,
    val isChallengePool: Boolean,
    val isUserPoolManager: Boolean,
    val poolHasEnded: Boolean,
    val isPoolNewForCurrentSeason: Boolean
) {
    fun shouldShowManagerWelcomeBackModel(): Boolean {
        return when {
            // The debug override wins before any other check, so in that case the preference is
            // neither read nor cleared.
            DebugSettingsRepository.shouldAlwaysShowPicksWelcomeBackModal() -> true
            HintOverlayFragment.shouldShowPicksWelcomeSheet() &&
                    poolId.isNotEmpty() &&
                    !poolHasEnded &&
                    !isPoolNewForCurrentSeason &&
                    !isChallengePool -> {
                // The key is per pool id and defaults to true, so an unseen pool shows the modal;
                // writing false at once means the first call returns true and later calls for that
                // id return false while the stored value stays false.
                val showPickemPoolWelcomeBack = Preferences.getSimplePref(buildWelcomeBackPrefString(poolId), true)
                if (showPickemPoolWelcomeBack) {
                    Preferences.setSimplePref(buildWelcomeBackPrefString(poolId), false)
                }
                showPickemPoolWelcomeBack
            }
            else -> false
        }
    }

    companion object {
        /**
         * A pool counts as a challenge pool when the result has neither the survivor nor the
         * pick'em manager pool fragment.
         */
        fun build(response: EntryPicksQuery.Data) = WelcomeBackPayload(
            poolId = response.commonEntry.pool.id,
            isChallengePool = (response.commonEntry.pool.onFootballSurvivorPool == null) &&
                (response.commonEntry.pool.onFootballPickemManagerPool == null),
            isUserPoolManager = response.isManagerRole(),
            poolHasEnded = response.poolHasEnded(),
            isPoolNewForCurrentSeason = response.isPoolNewForCurrentSeason()
        )

        private fun buildWelcomeBackPrefString(poolId: String) = SportCaster.getInstance().getString(R.string.picks_pool_home_welcome_back_pref_string, poolId)

    }
}

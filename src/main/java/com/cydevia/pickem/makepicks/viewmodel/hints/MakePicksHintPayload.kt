/*
 * Snapshots the flags from an entry picks response that decide which make-picks hint applies, and
 * answers the eligibility checks that MakePicksHint.build asks. Each check combines these fixed
 * flags with per-pool flags in MakePicksHintStorage. A hint therefore stops qualifying once
 * storage records it as shown.
 */
package com.cydevia.pickem.makepicks.viewmodel.hints

import com.cydevia.pickem.makepicks.viewmodel.isAllGamesLocked
import com.cydevia.pickem.makepicks.viewmodel.isManagerRole
import com.cydevia.pickem.makepicks.viewmodel.isOpenInvitesEnabled
import com.cydevia.pickem.makepicks.viewmodel.isPoolNewForCurrentSeason
import com.cydevia.pickem.makepicks.viewmodel.isSurvivor
import com.cydevia.pickem.makepicks.viewmodel.poolHasEnded
import com.cydevia.picks.EntryPicksQuery
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.ui.hint.HintOverlayFragment

class MakePicksHintPayload(
    val poolId: String,
    val isChallengePool: Boolean,
    val isUserPoolManager: Boolean,
    val poolHasEnded: Boolean,
    val isPoolNewForCurrentSeason: Boolean,
    val isOpenInvitesEnabled: Boolean,
    val isSurvivorPool: Boolean,
    val isAllGamesLocked: Boolean
) {
    fun shouldShowManagerWelcomeBackModal(): Boolean {
        return isUserPoolManager && shouldShowWelcomeBackModal()
    }

    /**
     * Participants only: open invites must be on, and the per-pool storage flag, true until saved
     * as false, must still hold.
     */
    fun shouldShowParticipantOpenInviteModal(): Boolean {
        return !isUserPoolManager && isOpenInvitesEnabled && MakePicksHintStorage.shouldShowParticipantOpenInviteHint(poolId)
    }

    /**
     * Survivor pools and pools where every game is locked never get this hint; otherwise the
     * per-pool storage flag decides.
     */
    fun shouldShowPickingToolsHint(): Boolean {
        if (isSurvivorPool) {
            return false
        }
        if (isAllGamesLocked) {
            return false
        }
        return MakePicksHintStorage.shouldShowPickingToolsHint(poolId)
    }

    /**
     * The debug override skips every other check, including the welcome sheet check. When the
     * sheet check passes, an empty pool id, an ended pool, a pool new this season or a challenge
     * pool each rule the modal out before storage is read.
     */
    private fun shouldShowWelcomeBackModal(): Boolean {
        return when {
            DebugSettingsRepository.shouldAlwaysShowPicksWelcomeBackModal() -> true
            HintOverlayFragment.shouldShowPicksWelcomeSheet() -> {
                when {
                    poolId.isEmpty() -> false
                    poolHasEnded -> false
                    isPoolNewForCurrentSeason -> false
                    isChallengePool -> false
                    else -> MakePicksHintStorage.shouldShowWelcomeBackModalForPool(poolId)
                }
            }
            else -> false
        }
    }

    companion object {
        fun build(response: EntryPicksQuery.Data): MakePicksHintPayload {
            // A pool that is neither a survivor pool nor a pickem manager pool counts as a
            // challenge pool here.
            val isChallengePool = response.commonEntry.pool.onFootballSurvivorPool == null && response.commonEntry.pool.onFootballPickemManagerPool == null

            return MakePicksHintPayload(
                poolId = response.commonEntry.pool.id,
                isChallengePool = isChallengePool,
                isUserPoolManager = response.isManagerRole(),
                poolHasEnded = response.poolHasEnded(),
                isPoolNewForCurrentSeason = response.isPoolNewForCurrentSeason(),
                isOpenInvitesEnabled = response.isOpenInvitesEnabled(),
                isSurvivorPool = response.isSurvivor(),
                isAllGamesLocked = response.isAllGamesLocked()
            )
        }
    }
}

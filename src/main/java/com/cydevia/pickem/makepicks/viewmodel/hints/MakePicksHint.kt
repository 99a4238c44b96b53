/*
 * Chooses at most one hint to show on the make-picks screen after an entry picks query returns.
 * build turns the response into a MakePicksHintPayload, then tries the candidates in a fixed
 * priority order. It wraps the first one that qualifies with the payload's pool id, and returns
 * null when none qualifies.
 */
package com.cydevia.pickem.makepicks.viewmodel.hints

import com.cydevia.pickem.lobby.server.data.PickemSeasonDataSource
import com.cydevia.pickem.makepicks.ui.model.IMakePicksCard
import com.cydevia.picks.EntryPicksQuery
import com.cydevia.settings.debug.DebugSettingsRepository

class MakePicksHint(
    val hintToDisplay: MakePicksHintType,
    val poolId: String
) {
    companion object {
        fun build(
            response: EntryPicksQuery.Data,
            firstEventCardInList: IMakePicksCard?,
            seasonStorage: PickemSeasonDataSource
        ): MakePicksHint? {
            val payload = MakePicksHintPayload.build(response)
            // The order decides ties: a manager welcome-back modal beats an open-invite modal,
            // which beats the weighted-pool tooltip, which beats the picking tools hint.
            val hintToShow = when {
                payload.shouldShowManagerWelcomeBackModal() -> MakePicksHintType.WELCOME_BACK_MANAGER_AND_REVIEW_SETTINGS
                payload.shouldShowParticipantOpenInviteModal() -> MakePicksHintType.PARTICIPANT_OPEN_INVITES
                shouldShowTooltipForWeightedPool(firstEventCardInList, seasonStorage) -> MakePicksHintType.WEIGHTED_POOL_TOOLTIP
                payload.shouldShowPickingToolsHint() -> MakePicksHintType.PICKING_TOOLS
                else -> null
            }
            return hintToShow?.let { MakePicksHint(hintToShow, payload.poolId) }
        }

        private fun shouldShowTooltipForWeightedPool(firstEventCardInList: IMakePicksCard?, seasonStorage: PickemSeasonDataSource): Boolean {
            // True only when the first card is in a weighted pool and the user is picking. The
            // tooltip must also not yet be shown this season, unless the debug setting forces it.
            // A null card gives false.
            return firstEventCardInList?.getPickStateInfo()?.isPoolWeighted == true
                    && (!seasonStorage.getHasWeightedPoolHintShownForSeason() || DebugSettingsRepository.isShowWeightedPoolTooltip())
                    && firstEventCardInList.getPickStateInfo().isUserPicking()
        }
    }
}

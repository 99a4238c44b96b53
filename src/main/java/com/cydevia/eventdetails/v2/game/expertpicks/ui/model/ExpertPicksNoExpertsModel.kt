/*
 * Describes the placeholder row used when there are no expert picks. It carries the pending-expert
 * count, whether the event has finished, the league name and id, whether to show a button to the
 * picks tab, and whether the user is authorized. It implements three list-item interfaces, so the
 * same model can sit in expert picks, recap and soccer recap lists. The first build takes its
 * fields from the payload and game meta and falls back to zero, false or null when either is
 * missing. The second build returns the all-default instance.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.EventStatus
import com.cydevia.common.expertpicks.data.getLeagueName
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksItem
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.ExpertPicksPayload
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem

data class ExpertPicksNoExpertsModel(
    val numberOfPendingExperts: Int,
    val isEventFinished: Boolean,
    val leagueName: String?,
    val leagueInt: Int?,
    val showPicksTabButton: Boolean,
    val isAuthorized: Boolean
) : IExpertPicksItem, IRecapItem, ISoccerRecapItem {
    companion object {
        /**
         * Example: with a null payload and a finished game, this gives 0 pending experts,
         * isEventFinished true and isAuthorized false.
         */
        fun build(payload: ExpertPicksPayload?, gameMeta: GameTrackerMetaModel?, showPicksTabButton: Boolean) =
            ExpertPicksNoExpertsModel(
                numberOfPendingExperts = payload?.pendingExpertsCount ?: 0,
                isEventFinished = gameMeta?.let {
                    EventStatus.hasFinished(it.gameStatus)
                } ?: false,
                leagueName = gameMeta?.let {
                    // This stays null when no league matches the game's leagueId.
                    NavigationManager.getLeagueBySportCode(it.leagueId)?.getLeagueName()
                },
                leagueInt = gameMeta?.leagueId,
                showPicksTabButton = showPicksTabButton,
                isAuthorized = payload?.isAuthorizedForSportsLineContent ?: false
            )

        /**
         * Every field here equals what the first build gives when both payload and gameMeta are
         * null and showPicksTabButton is false.
         */
        fun build() = ExpertPicksNoExpertsModel(
            numberOfPendingExperts = 0,
            isEventFinished = false,
            leagueName = null,
            leagueInt = null,
            showPicksTabButton = false,
            isAuthorized = false
        )
    }

    /**
     * Any two instances are the same row, so at most one such row is tracked per list.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other as? ExpertPicksNoExpertsModel != null
    }

    /**
     * Safe cast because areItemsSame already matched the type. Only the pending count, finished
     * state, league name and authorization take part.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as ExpertPicksNoExpertsModel
        return other.numberOfPendingExperts == this.numberOfPendingExperts &&
            other.isEventFinished == this.isEventFinished &&
            other.leagueName == this.leagueName &&
            other.isAuthorized == this.isAuthorized
    }
}

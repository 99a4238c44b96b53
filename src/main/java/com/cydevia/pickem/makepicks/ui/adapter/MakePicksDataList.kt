/*
 * Assembles the ordered rows of the make-picks list from pool state, an optional error, and
 * display flags. Message rows always come first. Then either an error row replaces everything
 * else, or manager-mode controls, pick cards and a tiebreaker follow in that order. For active
 * survivor pools, a locked and selected pick is moved to the top of the cards.
 */
package com.cydevia.pickem.makepicks.ui.adapter

import android.content.Context

import com.cydevia.common.appconfig.builders.opm.OpmGlobalMessage
import com.cydevia.pickem.common.ui.model.PicksGlobalMessageModel
import com.cydevia.pickem.makepicks.ui.model.IMakePicksCard
import com.cydevia.pickem.makepicks.ui.model.MakePicksTiebreakerModel
import com.cydevia.pickem.makepicks.ui.model.ManagerModeDisabledItem
import com.cydevia.pickem.makepicks.ui.model.ManagerModeEnabledItem
import com.cydevia.pickem.makepicks.ui.model.PoolMetaInfo
import com.cydevia.pickem.makepicks.viewmodel.RequestPicksError
import com.cydevia.pickem.makepicks.viewmodel.RequestPicksErrorType
import com.cydevia.pickem.playersearch.model.PicksMakePicksErrorModel
import com.cysario.sclib.R

data class MakePicksDataList(val items: MutableList<MakePicksListAdapter.IMakePicksItem>)
{
    companion object {
        fun build(poolMetaInfo: PoolMetaInfo?,
                  pickCards: List<IMakePicksCard>,
                  tiebreaker: MakePicksTiebreakerModel?,
                  eventsEligibleForReorder: Boolean,
                  isManagerRole: Boolean,
                  managerModeEnabled: Boolean,
                  currentPlayerName: String?,
                  error: RequestPicksError? = null,
                  context: Context?,
                  globalMessaging: OpmGlobalMessage?,
                  hideGlobalMessage: Boolean) : MakePicksDataList {
            val items = mutableListOf<MakePicksListAdapter.IMakePicksItem>()

            // The ended notice appears when metadata says the pool ended or the error type says
            // so. A null context drops it, since the string cannot be loaded.
            if ((poolMetaInfo?.poolHasEnded == true || error?.requestPicksErrorType == RequestPicksErrorType.POOL_HAS_ENDED_WITH_NO_VISIBLE_GAMES) && context != null) {
                items += PicksGlobalMessageModel(context.getString(R.string.picks_pool_has_ended_message))
            }

            if (globalMessaging != null && !hideGlobalMessage) {
                items += PicksGlobalMessageModel(globalMessaging.message, globalMessaging.action)
            }

            // An error suppresses manager controls, cards and tiebreaker. If the error builder
            // returns null, only message rows remain, and the list may be empty.
            if (error != null) {
                PicksMakePicksErrorModel.build(error)?.also {
                    items += it
                }
            }
            else {
                // Requires poolHasEnded to be explicitly false, so null metadata shows no manager
                // row.
                if (isManagerRole && poolMetaInfo?.poolHasEnded == false) {
                    if (managerModeEnabled) {
                        items += ManagerModeEnabledItem(currentPlayerName)
                    } else {
                        items += ManagerModeDisabledItem()
                    }
                }

                // This is the logic to handle an active survivor pool where there is a game already selected.
                if (poolMetaInfo?.isSurvivor == true && eventsEligibleForReorder) {
                    // Example: for cards A, B and C where B is locked and selected, the order
                    // becomes B, A, C. Only the first such card is pinned.
                    val gameInProgress = pickCards.firstOrNull { card ->
                        card.getPickStateInfo().isDebugForceLockedOrLockedByServer() && card.getPickStateInfo().isSelected()
                    }

                    if (gameInProgress != null) {
                        items += gameInProgress

                        // Removes every card sharing the pinned card's event id, so duplicates of
                        // that event are dropped too.
                        items += pickCards.filter { card ->
                            card.getPickGameInfo().cbsEventId != gameInProgress.getPickGameInfo().cbsEventId
                        }
                    }
                    else {
                        items.addAll(pickCards)
                    }
                }
                else {
                    items.addAll(pickCards)
                }

                // The tiebreaker, when present, is always the last row.
                if (tiebreaker != null) {
                    items += tiebreaker
                }
            }

            return MakePicksDataList(items)
        }
    }
}

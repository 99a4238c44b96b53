/*
 * Builds the item lists handed to the manage-players adapter for each screen state: loaded
 * players, players plus a loading row, players plus a retry row, or a lone error message. The
 * progress and retry builders keep only player models from the current list. Any earlier footer
 * row is therefore dropped before the new one is appended, so at most one footer ever ends the
 * list.
 */
package com.cydevia.brackets.manageplayers.ui.adapter

import com.cydevia.brackets.manageplayers.ui.model.BracketsManagePlayersPlayerModel
import com.cydevia.brackets.manageplayers.ui.model.BracketsManagePlayersPoolModel
import com.cydevia.brackets.manageplayers.ui.model.BracketsManagePlayersProgressIndicatorModel
import com.cydevia.brackets.manageplayers.ui.model.BracketsManagePlayersRetryModel
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cysario.sclib.R

class BracketsManagePlayersDataList {
    companion object {
        /**
         * Flattens every page's players in page order, tagging each model with its own page's end
         * cursor. A null pool or null pages give an empty list. Example: pages of 2 and 3 players
         * yield 5 models, and the first two carry page one's cursor.
         */
        fun buildList(playersPoolModel: BracketsManagePlayersPoolModel?): List<IBracketsManagePlayersItem> {
            val result = mutableListOf<IBracketsManagePlayersItem>()

            playersPoolModel?.pages?.forEach { page ->
                val endCursor = page.endCursor
                page.players.forEach { player ->
                    val model = player.let { it ->
                        BracketsManagePlayersPlayerModel.build(
                            it,
                            endCursor
                        )
                    }
                    result.add(model)
                }
            }

            return result
        }

        /**
         * Example: [player A, retry] becomes [player A, progress]. A null input returns an empty
         * list with no indicator at all.
         */
        fun buildListWithProgressIndicator(players: MutableList<IBracketsManagePlayersItem>?): List<IBracketsManagePlayersItem> {
            if (players != null) {
                val cloned = players.filter { it is BracketsManagePlayersPlayerModel }.toMutableList()
                cloned.add(BracketsManagePlayersProgressIndicatorModel())
                return cloned
            }

            return emptyList()
        }

        /**
         * Filters the same way as buildListWithProgressIndicator but ends with a retry row, so
         * [player A, progress] becomes [player A, retry].
         */
        fun buildListWithRetryButton(players: List<IBracketsManagePlayersItem>?): List<IBracketsManagePlayersItem> {
            if (players != null) {
                val cloned = players.filter { it is BracketsManagePlayersPlayerModel }.toMutableList()
                cloned.add(BracketsManagePlayersRetryModel())
                return cloned
            }

            return emptyList()
        }

        /**
         * One error message replaces the whole list and offers a retry action, whose click reaches
         * the adapter's primaryActionClickListener.
         */
        fun buildInlineErrorMessage(): List<IBracketsManagePlayersItem> {
            return listOf(
                CommonInlineMessageModel(
                    null,
                    R.string.whoops,
                    R.string.brackets_pool_settings_manage_players_retrieving_failed,
                    R.string.retry,
                    InlineMessageType.ERROR,
                    null,
                    false
                )
            )
        }
    }

}

/*
 * Holds the rows shown for one round's cup leaderboard, putting a single empty-state row in place
 * of an empty match list. The message strings are read from the SportCaster instance each time an
 * empty state is built.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.eventdetails.v2.golf.adapters.ICupScorecardItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class GolfCupLeaderboardDataList(
    val listItems: List<ICupScorecardItem>,
) {

    companion object {
        fun build(
            matches: List<ICupScorecardItem>,
            hasError: Boolean,
            scorecardResponded: Boolean
        ) : GolfCupLeaderboardDataList {
            // Non-empty matches pass through unchanged whatever the flags say; only an empty list
            // consults them.
            return GolfCupLeaderboardDataList(matches.ifEmpty {
                when {
                    // Before the scorecard has responded, an empty list is returned instead of a
                    // message, and this check wins over hasError.
                    !scorecardResponded -> emptyList()
                    hasError -> listOf(getErrorEmptyState())
                    else -> listOf(getFieldNotAnnouncedEmptyState())
                }
            })
        }

        private fun getErrorEmptyState(): ICupScorecardItem {
            return CommonInlineMessageModel(
                title = SportCaster.getInstance().getString(R.string.no_data),
                description = SportCaster.getInstance().getString(R.string.golf_cup_scorecard_error_description),
                inlineMessageType = InlineMessageType.ERROR
            )
        }

        private fun getFieldNotAnnouncedEmptyState(): ICupScorecardItem {
            return LeaderboardNoGolfersModel(
                description = SportCaster.getInstance().getString(R.string.field_hasn_t_been_announced)
            )
        }
    }
}

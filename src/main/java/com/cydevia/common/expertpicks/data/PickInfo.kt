/*
 * Flattens a Helios ExpertPickBaseFragment selection into one pick description, and the caller
 * supplies the writeup and result separately. The label and the related team and player fields
 * come from extension helpers on the selection. propType comes from PropType.fromSelection, and
 * the remaining fields are copied straight across. isGraded then reports whether the stored result
 * is one of the settled outcomes.
 */
package com.cydevia.common.expertpicks.data

import com.cydevia.common.expertpicks.server.ExpertPickConstants
import com.cydevia.common.expertpicks.server.getLabel
import com.cydevia.common.expertpicks.server.getRelatedPlayerId
import com.cydevia.common.expertpicks.server.getRelatedPlayerName
import com.cydevia.common.expertpicks.server.getRelatedPlayerTeamId
import com.cydevia.common.expertpicks.server.getRelatedTeamId
import com.cydevia.helios.fragment.ExpertPickBaseFragment

/**
 * @param marketType Type of pick. May be null.
 * @param result Result of the pick, passed in separately from the selection
 * @param writeup Expert's comment justifying the pick. May be null.
 */
class PickInfo(
    val label: String?,
    val marketType: String?,
    val marketTypeLabel: String?,
    val side: String?,
    val relatedTeamId: String?,
    val relatedPlayerId: String?,
    val relatedPlayerName: String?,
    val relatedPlayerTeamId: String?,
    val writeup: String?,
    val unit: Double?,
    val result: ExpertPickConstants.Result?,
    val odds: Double?,
    val subLabel: String?,
    val propType: PropType?
) {
    /**
     * Returns true only for WIN, LOSS or PUSH; a null result or any other Result value gives
     * false.
     */
    fun isGraded(): Boolean {
        return result != null && (result == ExpertPickConstants.Result.WIN ||
                result == ExpertPickConstants.Result.LOSS ||
                result == ExpertPickConstants.Result.PUSH)
    }

    companion object {
        /**
         * The result is taken as passed in rather than read from the selection, so passing null
         * leaves the pick ungraded even when the selection itself is settled.
         */
        fun build(selection: ExpertPickBaseFragment.Selection, writeup: String?, result: ExpertPickConstants.Result?): PickInfo {
            return PickInfo(
                label = selection.getLabel(),
                marketType = selection.marketType,
                marketTypeLabel = selection.marketTypeLabel,
                side = selection.side,
                relatedTeamId = selection.getRelatedTeamId(),
                relatedPlayerId = selection.getRelatedPlayerId(),
                relatedPlayerName = selection.getRelatedPlayerName(),
                relatedPlayerTeamId = selection.getRelatedPlayerTeamId(),
                writeup = writeup,
                unit = selection.unit,
                result = result,
                odds = selection.odds,
                subLabel = selection.subLabel,
                propType = PropType.fromSelection(selection)
            )
        }
    }
}

/*
 * Flattens a pick's selection fragment into one display model, together with the writeup and
 * result that sit outside it. Nearly every field is copied unchanged. The label is forced
 * non-null, and the prop type is worked out from which prop fragment the selection carries.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.model

import com.cydevia.eventdetails.v2.game.expertpicks.server.ExpertPickConstants
import com.cydevia.eventdetails.v2.game.expertpicks.server.label
import com.cydevia.eventdetails.v2.game.expertpicks.server.relatedPlayerId
import com.cydevia.eventdetails.v2.game.expertpicks.server.relatedPlayerName
import com.cydevia.eventdetails.v2.game.expertpicks.server.relatedPlayerTeamId
import com.cydevia.eventdetails.v2.game.expertpicks.server.relatedTeamId
import com.cydevia.helios.fragment.ExpertPickBaseFragment

class Pick(
    val label: String,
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
    val propType: PropType?,
) {

    companion object {

        fun build(
            selection: ExpertPickBaseFragment.Selection,
            writeup: String?,
            result: ExpertPickConstants.Result?
        ): Pick {

            // A missing label becomes an empty string. unit is the same selection value that
            // ExpertPick.build also stores on the pick itself.
            return Pick(
                label = selection.label.orEmpty(),
                marketType = selection.marketType,
                marketTypeLabel = selection.marketTypeLabel,
                side = selection.side,
                relatedTeamId = selection.relatedTeamId,
                relatedPlayerId = selection.relatedPlayerId,
                relatedPlayerName = selection.relatedPlayerName,
                relatedPlayerTeamId = selection.relatedPlayerTeamId,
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

/*
 * Snapshot of a fight's latest tracked action, holding its type plus optional round time text and
 * round number, which build copies field by field from a LastFNTAction.
 */
package com.cydevia.common.events.ufc

import com.cydevia.helios.fragment.MMAFightFragment
import com.cydevia.helios.type.MMAFightNightTrackingActionType

data class MMAFightAction(val type: MMAFightNightTrackingActionType, val actionRoundTimeDisplay: String?, val actionRoundNumber: Int?) {
    companion object {
        fun build(lastFNTAction: MMAFightFragment.LastFNTAction): MMAFightAction {
            return MMAFightAction(
                    lastFNTAction.actionType,
                    lastFNTAction.roundTimeDisplay,
                    lastFNTAction.roundNumber
            )
        }
    }
}

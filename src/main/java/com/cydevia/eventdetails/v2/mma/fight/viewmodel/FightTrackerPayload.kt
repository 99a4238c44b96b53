/*
 * Turns one fight-by-id query match into a single payload holding the fight, an optional event and
 * optional judges' scorecards.
 */
package com.cydevia.eventdetails.v2.mma.fight.viewmodel

import com.cydevia.common.events.ufc.MMAEvent
import com.cydevia.common.events.ufc.MMAEventFight
import com.cydevia.common.events.ufc.MMAJudgesScorecards
import com.cydevia.common.events.ufc.getEventFragment
import com.cydevia.helios.MMAFightByIdQuery

data class FightTrackerPayload(
        val fight: MMAEventFight,
        val event: MMAEvent?,
        val judgesScorecards: MMAJudgesScorecards?
) {
    companion object {
        /**
         * The event is parsed separately and may be null on its own. If the match has no fight
         * fragment, the whole result is null even when an event exists. Scorecards come from the
         * fight's scoreboard, and null is passed on when there is none.
         */
        fun build(fightData: MMAFightByIdQuery.SportsMatch): FightTrackerPayload? {
            val event = fightData.getEventFragment()?.run { MMAEvent.build(this) }

            return fightData.mMAFightFragment?.run {
                FightTrackerPayload(
                        fight = MMAEventFight.build(this),
                        event = event,
                        judgesScorecards = MMAJudgesScorecards.build(this.scoreboard?.judgeScorecards)
                )
            }
        }
    }
}

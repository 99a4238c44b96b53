/*
 * Assembles a fight's judges from their scorecards, and returns null when there are none.
 */
package com.cydevia.common.events.ufc

import com.cydevia.eventdetails.v2.mma.fight.buildTestJudgeScorecards
import com.cydevia.helios.fragment.MMAFightFragment
import com.cydevia.settings.debug.DebugSettingsRepository

data class MMAJudgesScorecards(val judges: List<MMAJudge>) {
    companion object {
        fun build(judgeScorecards: List<MMAFightFragment.JudgeScorecard>?): MMAJudgesScorecards? {
            // When this debug setting is on, test scorecards replace the real input entirely.
            if (DebugSettingsRepository.shouldUseUfcScoresMockResponseForJudges() == true) {
                return buildTestJudgeScorecards()
            }

            val judgesScorecards = judgeScorecards?.map {
                MMAJudge.build(it)
            }

            // A null list and an empty list both give null, not an empty judge list.
            return if (judgesScorecards.isNullOrEmpty()) null else
                MMAJudgesScorecards(judges = judgesScorecards)
        }
    }
}

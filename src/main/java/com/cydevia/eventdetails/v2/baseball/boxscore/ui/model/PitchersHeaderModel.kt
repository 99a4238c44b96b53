/*
 * A header row with no data: every PitchersHeaderModel is the same item as any other, and its
 * contents always match.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter

class PitchersHeaderModel : BaseballBoxScoreAdapter.IBaseballBoxScoreItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PitchersHeaderModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }

}

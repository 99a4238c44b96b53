/*
 * Stateless header item for the hitters table; every instance counts as the same item with equal
 * contents, so diffing never reports a change.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter

class HittersHeaderModel : BaseballBoxScoreAdapter.IBaseballBoxScoreItem {

    override fun areItemsSame(otherItem: IDiffCompare): Boolean =
        otherItem is HittersHeaderModel

    override fun areContentsSame(otherItem: IDiffCompare): Boolean = true
}

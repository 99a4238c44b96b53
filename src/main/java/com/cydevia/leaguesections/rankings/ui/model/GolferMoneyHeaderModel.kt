/*
 * Marks the money-list column header row; diffing treats every instance as the same item with
 * unchanged content.
 */
package com.cydevia.leaguesections.rankings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.rankings.ui.adapters.RankingsRecyclerAdapter

class GolferMoneyHeaderModel : RankingsRecyclerAdapter.IRankingsMarkerItem {
    override fun areItemsSame(other: IDiffCompare): Boolean { return other is GolferMoneyHeaderModel }
    override fun areContentsSame(other: IDiffCompare): Boolean { return true }
}

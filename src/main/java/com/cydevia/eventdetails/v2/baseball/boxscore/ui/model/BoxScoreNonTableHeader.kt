/*
 * A titled section header in the box score list. headerName is both its identity and its only
 * data, so matching items always have equal content.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter

class BoxScoreNonTableHeader(val headerName: String) : BaseballBoxScoreAdapter.IBaseballBoxScoreItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean = other is BoxScoreNonTableHeader && headerName == other.headerName
    override fun areContentsSame(other: IDiffCompare?): Boolean = true
}

/*
 * Scorecard row type; table id 0 selects the front-nine column layout, 1 the back nine.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.model

import com.cydevia.common.callbacks.IDiffCompare

//column layouts
const val TABLE_FRONT_NINE = 0
const val TABLE_BACK_NINE = 1

interface IScorecardRoundMarker : IDiffCompare {

    fun getSportsTableLayoutManagerTableId(): Int
}

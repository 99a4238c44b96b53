/*
 * Marker row carrying a course name, outside both nine-hole table layouts; any two such rows match
 * as identical items.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.model

import com.cydevia.common.callbacks.IDiffCompare

class CourseModel(
        val courseName: String
    ) : IScorecardRoundMarker {

    override fun getSportsTableLayoutManagerTableId(): Int = -1
    override fun areItemsSame(other: IDiffCompare): Boolean = other is CourseModel
    override fun areContentsSame(other: IDiffCompare): Boolean = true
}

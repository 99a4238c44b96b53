/*
 * A content-free roster row for the depth chart button: any two instances count as the same,
 * unchanged item.
 */
package com.cydevia.teampage.roster.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.teampage.roster.adapter.IRosterMarkerItem

class DepthChartButtonModel : IRosterMarkerItem {
    override fun areItemsSame(other: IDiffCompare) = other is DepthChartButtonModel

    override fun areContentsSame(other: IDiffCompare) = true
}

/*
 * A section header row that is also a sticky header. Two headers with the same label always count
 * as unchanged.
 */
package com.cydevia.teampage.depthchart.ui.model

import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.cydevia.common.callbacks.IDiffCompare

class DepthHeader(val label: String) : IDepthChartItem, StickyHeader {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is DepthHeader && label == other.label
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}

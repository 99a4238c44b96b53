/*
 * Marker item for a dotted divider row with no data; every instance matches every other in both
 * diff checks.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

class DottedLineDividerMarker: StandingsRecyclerAdapter.IStandingsMarkerItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is DottedLineDividerMarker
    override fun areContentsSame(other: IDiffCompare?): Boolean = true
}

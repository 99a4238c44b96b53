/*
 * A sticky section header row for the player stats list, identified by its label text. The label
 * is passed in directly or read from a string resource.
 */
package com.cydevia.playerprofile.stats.model

import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.playerprofile.stats.adapter.PlayerStatsRecyclerAdapter
import com.cydevia.sportcaster.SportCaster

class StatsSectionHeader(val label: String) : PlayerStatsRecyclerAdapter.IPlayerStatsItem,
    StickyHeader {
    /**
     * The resource is resolved through the SportCaster instance when the header is built, so the
     * label stays fixed text after that.
     */
    constructor(labelRes: Int) : this(SportCaster.getInstance().getString(labelRes))

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is StatsSectionHeader && label == other.label
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // areItemsSame already requires equal labels, and the label is the only content, so once
        // that check passes there is nothing left to compare.
        return true
    }
}

package com.cydevia.leaguesections.scores.ui.model

import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.scores.IScoresUIDataItem

class ScoresStickyDateHeader(val headerTitle: String) : StickyHeader, IScoresUIDataItem {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is ScoresStickyDateHeader &&
                headerTitle == other.headerTitle
    }

    /**
     * Equal titles already make these the same item, and the title is the only property, so
     * nothing else can differ.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true // Sticky headers only have a single property and that is used in areItemsSame
    }
}

/*
 * Models a date separator row in the scores list, matched to other rows by its title. The title is
 * its only data, so rows that match always count as having unchanged contents.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.scores.IScoresUIDataItem

class ScoresDateHeader(val headerTitle: String) : IScoresUIDataItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        if (other !is ScoresDateHeader) return false

        return headerTitle == other.headerTitle
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}

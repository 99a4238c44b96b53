/*
 * A section header row whose label is its whole identity, so once two headers match by label their
 * contents always count as equal and they are never rebound.
 */
package com.cydevia.ftue.teams.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.ftue.teams.ui.adapter.FollowTeamsAdapter

class FtueHeader(val label: String) : FollowTeamsAdapter.IFollowTeamsItem {
    override fun areItemsSame(itemToCompare: IDiffCompare?): Boolean {
        return itemToCompare is FtueHeader && label == itemToCompare.label
    }

    override fun areContentsSame(contentToCompare: IDiffCompare?): Boolean {
        return true
    }
}

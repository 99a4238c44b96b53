/*
 * A stateless marker row: any two instances count as the same item with the same contents, so
 * diffing keeps it in place and never rebinds it.
 */
package com.cydevia.ftue.teams.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.ftue.teams.ui.adapter.FollowTeamsAdapter

class NearbyTeamsEmpty : FollowTeamsAdapter.IFollowTeamsItem {
    override fun areItemsSame(itemToCompare: IDiffCompare?): Boolean {
        return itemToCompare is NearbyTeamsEmpty
    }

    override fun areContentsSame(contentToCompare: IDiffCompare?): Boolean {
        return true
    }
}

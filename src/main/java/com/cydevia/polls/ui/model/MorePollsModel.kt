/*
 * Data-free list item: any two instances count as the same item with equal contents, so a list
 * diff never rebinds it.
 */
package com.cydevia.polls.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.polls.ui.adapter.PollShellListAdapter

class MorePollsModel: PollShellListAdapter.IPollsItem {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is MorePollsModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}

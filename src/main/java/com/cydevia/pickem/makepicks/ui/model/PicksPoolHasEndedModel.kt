/*
 * Stateless marker item for the make-picks list. Diffing treats any two instances as the same item
 * with equal contents.
 */
package com.cydevia.pickem.makepicks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.makepicks.ui.adapter.MakePicksListAdapter

class PicksPoolHasEndedModel : MakePicksListAdapter.IMakePicksItem{
    override fun areItemsSame(item: IDiffCompare): Boolean {
        return item is PicksPoolHasEndedModel
    }

    override fun areContentsSame(item: IDiffCompare): Boolean {
        return true
    }
}

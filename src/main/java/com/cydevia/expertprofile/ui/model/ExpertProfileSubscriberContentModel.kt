/*
 * A picks list item that carries no data: it matches any other instance of its class as the same
 * item, and its contents always compare equal.
 */
package com.cydevia.expertprofile.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.expertprofile.ui.adapters.IExpertProfilePicksItem

class ExpertProfileSubscriberContentModel : IExpertProfilePicksItem {
    override fun areItemsSame(newItem: IDiffCompare): Boolean {
        return newItem is ExpertProfileSubscriberContentModel
    }

    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        return true
    }
}

/*
 * A bio list item that carries no data: it matches any other instance of its class as the same
 * item, and its contents always compare equal.
 */
package com.cydevia.expertprofile.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.expertprofile.ui.adapters.IExpertProfileBioItem

class ExpertProfileStreaksTableHeaderModel : IExpertProfileBioItem {

    override fun areItemsSame(newItem: IDiffCompare): Boolean {
        return newItem is ExpertProfileStreaksTableHeaderModel
    }

    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        return true
    }
}

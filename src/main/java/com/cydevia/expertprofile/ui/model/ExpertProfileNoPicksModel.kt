/*
 * A picks-list item with no data, used as a single fixed row that diffing always treats as
 * unchanged.
 */
package com.cydevia.expertprofile.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.expertprofile.ui.adapters.IExpertProfilePicksItem

class ExpertProfileNoPicksModel : IExpertProfilePicksItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ExpertProfileNoPicksModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // With no fields, contents always match.
        return true
    }

}

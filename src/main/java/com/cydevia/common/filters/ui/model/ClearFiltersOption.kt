/*
 * The clear-all entry. Any two instances count as the same item with equal contents, since the
 * class holds no data.
 */
package com.cydevia.common.filters.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.filters.ui.adapter.IFilterItem

class ClearFiltersOption: IFilterItem {

    override fun areItemsSame(otherItem: IDiffCompare): Boolean {
        return otherItem is ClearFiltersOption
    }

    override fun areContentsSame(otherItem: IDiffCompare): Boolean {
        return true
    }

}

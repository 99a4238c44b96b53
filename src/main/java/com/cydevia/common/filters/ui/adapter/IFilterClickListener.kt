/*
 * Callbacks from filter rows, for a tapped option or for the clear entry.
 */
package com.cydevia.common.filters.ui.adapter

import com.cydevia.common.filters.ui.model.FilterOption

interface IFilterClickListener {

    fun onOptionClicked(option: FilterOption)
    fun onClearOptionClicked()
}

/*
 * Section header model, identified for diffing by its header text.
 */
package com.cydevia.appwidgets.model

import com.cydevia.appwidgets.adapter.WidgetNewsRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare

class WidgetSectionHeaderModel(headerText: String) : WidgetNewsRecyclerAdapter.IWidgetCompare {
    val header: String = headerText

    override fun areItemsSame(other: IDiffCompare): Boolean = (other as? WidgetSectionHeaderModel)?.let { header == it.header } ?: false

    /**
     * Matching headers share their only field, so their contents always count as equal.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean = true
}

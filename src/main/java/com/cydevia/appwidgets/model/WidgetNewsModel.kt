/*
 * Row model for a selectable news source. For diffing it is identified by arenaId, and its
 * contents change when displayName does.
 */
package com.cydevia.appwidgets.model

import com.cydevia.appwidgets.adapter.WidgetNewsRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare

class WidgetNewsModel(val displayName: String,
                      val arenaId: String) : WidgetNewsRecyclerAdapter.IWidgetCompare {

    override fun areItemsSame(other: IDiffCompare): Boolean = (other as? WidgetNewsModel)?.let { arenaId == it.arenaId } ?: false

    /**
     * Precondition: other is a WidgetNewsModel, since only such items pass areItemsSame. Any other
     * type makes the cast throw.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean = (other as WidgetNewsModel).displayName == displayName
}

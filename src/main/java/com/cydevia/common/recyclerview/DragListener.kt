/*
 * Receives notice when a row drag starts and where the row ended.
 */
package com.cydevia.common.recyclerview

import androidx.recyclerview.widget.RecyclerView

interface DragListener {

    fun onDragComplete(newItemPosition: Int)

    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}

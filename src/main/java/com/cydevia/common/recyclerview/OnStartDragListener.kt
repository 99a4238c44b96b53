package com.cydevia.common.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * Callback for starting a drag on a recyclerview item.
 */
interface OnStartDragListener {
    /**
     * Same signature as DragListener.onStartDrag, with no completion callback.
     */
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}

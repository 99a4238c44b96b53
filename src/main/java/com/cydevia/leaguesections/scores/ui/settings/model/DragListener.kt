/*
 * Callbacks for starting a row drag and reporting its final position.
 */
package com.cydevia.leaguesections.scores.ui.settings.model

import androidx.recyclerview.widget.RecyclerView

interface DragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    fun onDragComplete(newItemPosition: Int)
}

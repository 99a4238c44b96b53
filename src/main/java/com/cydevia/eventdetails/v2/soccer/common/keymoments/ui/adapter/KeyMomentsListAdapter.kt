/*
 * Displays key moments in a RecyclerView, with diffing done by the shared item callback.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.cydevia.common.video.ui.OnVodClickedListener
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.model.KeyMomentUiModel
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.viewholder.KeyMomentViewHolder

class KeyMomentsListAdapter(private val onVodClickedListener: OnVodClickedListener)
    : ListAdapter<KeyMomentUiModel, KeyMomentViewHolder>(diffItemCallback) {

    /**
     * Hands the list to `submitList`, which diffs it against the current list and updates rows
     * asynchronously rather than redrawing everything.
     */
    fun setDataList(dataList: KeyMomentsDataList) {
        submitList(dataList.moments)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyMomentViewHolder {
        return KeyMomentViewHolder(parent, onVodClickedListener)
    }

    override fun onBindViewHolder(holder: KeyMomentViewHolder, position: Int) {
        // Binds the model at this position, skipping the bind if the lookup gives null.
        getItem(position)?.let { holder.bind(it) }
    }

    /**
     * Counts from `currentList`, the list the differ has most recently committed.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }
}

/*
 * Shows channel videos with one holder type, and every holder shares the same click listener.
 * Assigning videos refreshes every row when the old or new list is null. Otherwise it diffs the
 * old items against the new ones with move detection.
 */
package com.cydevia.leaguesections.watch.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.leaguesections.watch.ui.VodInNamedRowClickListener
import com.cydevia.leaguesections.watch.ui.model.ChannelVideoUiModel
import com.cydevia.leaguesections.watch.ui.viewholders.ChannelVideoViewHolder

class ChannelVideoListAdapter(private val onVodClickedListener: VodInNamedRowClickListener): RecyclerView.Adapter<ChannelVideoViewHolder>() {

    var videos: List<ChannelVideoUiModel>? = null
            set(newVideos) {
                // `it` keeps the previous list, so the diff below still sees it after field is
                // replaced.
                field.let {
                    if (field == null || newVideos == null) {
                        field = newVideos
                        notifyDataSetChanged()
                    } else {
                        field = newVideos
                        DiffUtil.calculateDiff(GenericDiffCallback(it!!, newVideos), true).dispatchUpdatesTo(this)
                    }
                }
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelVideoViewHolder {
        return ChannelVideoViewHolder(parent, onVodClickedListener)
    }

    override fun onBindViewHolder(holder: ChannelVideoViewHolder, position: Int) {
        // A position beyond the current list is skipped, and the holder stays unbound.
        if ((videos?.size ?: 0) > position) {
            holder.bind(videos!![position])
        }
    }

    override fun getItemCount(): Int {
        return videos?.size?: 0
    }
}

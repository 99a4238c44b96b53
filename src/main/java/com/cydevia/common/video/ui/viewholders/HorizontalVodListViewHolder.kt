/*
 * Hosts an inner list of videos as one row of an outer RecyclerView. The constructor inflates the
 * row and installs the spacing decoration and an inner VodListAdapter once. Each bind then hands
 * the new VodList to that same adapter, which diffs it against the rows already shown.
 */
package com.cydevia.common.video.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.model.HorizontalVideoListItemDecoration
import com.cydevia.common.video.ui.OnVodClickedListener
import com.cydevia.common.video.ui.VodListAdapter
import com.cydevia.common.video.ui.model.VodList
import com.cysario.sclib.R
import com.cysario.sclib.databinding.VideoVodListBinding

class HorizontalVodListViewHolder(
        parent: ViewGroup,
        onVodClickedListener: OnVodClickedListener,
        private val resetInnerScrollPositionOnBind: Boolean = false
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    val binding = VideoVodListBinding.bind(itemView)

    init {
        with(binding) {
            videoList.addItemDecoration(HorizontalVideoListItemDecoration())
            // Turned off so the inner list does not pass its scrolling on as nested scrolling to
            // the enclosing view.
            videoList.isNestedScrollingEnabled = false
            videoList.adapter = VodListAdapter(onVodClickedListener)
        }
    }

    fun bind(model: VodList) {
        with(binding.videoList) {
            // When set, a recycled row starts at the first video instead of keeping the previous
            // row's scroll offset.
            if(resetInnerScrollPositionOnBind) {
                scrollToPosition(0)
            }
            (adapter as VodListAdapter).setVodList(model)
        }
    }

    companion object {
        @JvmStatic
        val type = R.layout.video_vod_list

        private val layout = type
    }
}

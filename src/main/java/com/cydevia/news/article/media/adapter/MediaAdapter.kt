/*
 * Shows a mixed list of image, on-demand video and live video items in a RecyclerView, and diffs
 * list updates through the shared diffItemCallback. getItemViewType maps each item's class to a
 * holder type constant. onCreateViewHolder builds the matching holder from that constant.
 * onBindViewHolder then casts the item back to the class that holder expects. The two click
 * listeners are passed only to the video holders, when they are created.
 */
package com.cydevia.news.article.media.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.video.live.model.OnLiveVideoClickedListener
import com.cydevia.common.video.ui.OnVodClickedListener
import com.cydevia.news.article.media.model.IMediaMarkerItem
import com.cydevia.news.article.media.model.MediaImage
import com.cydevia.news.article.media.model.MediaLiveVideoItem
import com.cydevia.news.article.media.model.MediaVodItem
import com.cydevia.news.article.media.viewholders.MediaImageViewHolder
import com.cydevia.news.article.media.viewholders.MediaLiveVideoViewHolder
import com.cydevia.news.article.media.viewholders.MediaVodViewHolder

class MediaAdapter(private val vodClickedListener: OnVodClickedListener, private val liveClickListener: OnLiveVideoClickedListener) :
    ListAdapter<IMediaMarkerItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Any item that is not one of the three known classes throws here, so a new IMediaMarkerItem
     * implementation must also be handled here and in the two methods below.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).run {
        when (this) {
            is MediaImage -> MediaImageViewHolder.type
            is MediaVodItem -> MediaVodViewHolder.type
            is MediaLiveVideoItem -> MediaLiveVideoViewHolder.type
            else -> throw IllegalStateException("Unhandled item at: $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MediaImageViewHolder.type -> MediaImageViewHolder(parent)
            MediaVodViewHolder.type -> MediaVodViewHolder(parent, vodClickedListener)
            MediaLiveVideoViewHolder.type -> MediaLiveVideoViewHolder(parent, liveClickListener)
            else -> throw IllegalStateException("Unknown viewHolder type: $viewType")
        }
    }


    /**
     * The casts rely on getItemViewType having chosen the holder from this same item's class; a
     * holder of any other type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is MediaImageViewHolder -> holder.bind(item as MediaImage)
            is MediaVodViewHolder -> holder.bind(item as MediaVodItem)
            is MediaLiveVideoViewHolder -> holder.bind(item as MediaLiveVideoItem)
        }
    }
}

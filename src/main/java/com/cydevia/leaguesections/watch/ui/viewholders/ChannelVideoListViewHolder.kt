/*
 * Binds a channel row made of a header label, an optional league logo and a horizontal list of
 * on-demand videos. The adapter is created once in init with the click listener. Each bind sets
 * the header and then replaces the adapter's videos, reaching the adapter by casting the list's
 * adapter property.
 */
package com.cydevia.leaguesections.watch.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.cydevia.common.video.model.HorizontalVideoListItemDecoration
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.watch.ui.VodInNamedRowClickListener
import com.cydevia.leaguesections.watch.ui.adapters.ChannelVideoListAdapter
import com.cydevia.leaguesections.watch.ui.model.ChannelVideoListUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.WatchChannelVideoListBinding
import androidx.recyclerview.widget.RecyclerView

class ChannelVideoListViewHolder(parent: ViewGroup, onVodClickedListener: VodInNamedRowClickListener) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(layout, parent, false),
        ) {

    private val binding: WatchChannelVideoListBinding = WatchChannelVideoListBinding.bind(itemView)

    init {
        binding.watchChannelVideoList.apply {
            addItemDecoration(HorizontalVideoListItemDecoration())
            isNestedScrollingEnabled = false
            adapter = ChannelVideoListAdapter(onVodClickedListener)
        }
    }

    fun bind(model: ChannelVideoListUiModel) {
        val headerUiModel = model.headerUiModel
        binding.watchListHeaderLabel.text = headerUiModel.label
        val imageUrl = headerUiModel.imageUrl
        // The logo view is shown only when a URL is present. Otherwise it is set to GONE, so a
        // recycled holder does not keep showing a previous row's logo.
        if (imageUrl != null) {
            val signature = VersionLeagueSignature("league")
            GlideLogoWrapper.loadLogo(signature, binding.watchHeaderLogo, imageUrl)
            binding.watchHeaderLogo.visibility = View.VISIBLE
        } else {
            binding.watchHeaderLogo.visibility = View.GONE
        }
        (binding.watchChannelVideoList.adapter as ChannelVideoListAdapter).videos = model.channelVideos
    }

    /**
     * The layout resource id doubles as the view type used to pick this holder.
     */
    companion object {
        /**
         * The view holder [type], taken from the layout resource id.
         */
        val type: Int get() = layout

        @LayoutRes
        private val layout: Int = R.layout.watch_channel_video_list
    }
}

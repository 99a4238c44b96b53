/*
 * Hosts a horizontally scrolling list of live videos inside a single row of the plays list. The
 * first bind creates a PlaysVideosAdapter with the selection listener and the optional close
 * listener. Later binds reuse that adapter and only replace its videosModel.
 */
package com.cydevia.eventdetails.v2.game.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.plays.ui.adapter.PlaysVideosAdapter
import com.cydevia.eventdetails.v2.game.plays.ui.model.PlaysLiveVideosItem
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemCloseListener
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.rundown.promo.decoration.HorizontalSpaceItemDecoration
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlaysLiveVideoHorizontalScrollerBinding

class PlaysMultiVideoViewHolder(parent : ViewGroup,
                                private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener,
                                private val videoItemCloseListener: LiveVideoItemCloseListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PlaysLiveVideoHorizontalScrollerBinding.bind(itemView);

    /**
     * The adapter is cached so that later binds can reuse it instead of creating a new one.
     */
    private var adapter: PlaysVideosAdapter? = null

    companion object {
            private val layout : Int
                    get() {
                        return R.layout.plays_live_video_horizontal_scroller;
                    }
            val type : Int
                get() {
                    return layout;
                }
    }

    init {
        // The decoration is added in init and not in bind, so repeated binds do not stack extra
        // spacing. getDimension returns pixels as a float, and toInt truncates them.
        binding.videoScroller.addItemDecoration(HorizontalSpaceItemDecoration(itemView.context.resources.getDimension(R.dimen.gametracker_video_list_item_spacing_v2).toInt()))
    }

    fun bind(videoModel: PlaysLiveVideosItem) {
        // A new adapter is also created when the scroller has lost its adapter, even if one is
        // still cached here.
        if (adapter == null || binding.videoScroller.adapter == null) {
            adapter = PlaysVideosAdapter(videoModel, liveVideoItemSelectionListener, videoItemCloseListener)
            binding.videoScroller.adapter = adapter
        } else {
            // The listeners given at construction stay on the reused adapter, and only the model
            // changes.
            adapter?.videosModel = videoModel
        }
    }
}

/*
 * Holds a button row for a live video. bind only stores the model, and the click listener set once
 * in the constructor forwards the stored model's liveVideo to the given listener, doing nothing
 * before the first bind.
 */
package com.cydevia.videoplayer.playlists.keymoments.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.live.model.OnLiveVideoClickedListener
import com.cydevia.videoplayer.playlists.keymoments.ui.model.WatchLiveButtonModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.WatchLiveButtonItemBinding

class WatchLiveButtonViewHolder(parent: ViewGroup, listener: OnLiveVideoClickedListener) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private var model: WatchLiveButtonModel? = null
    private val binding = WatchLiveButtonItemBinding.bind(itemView)

    init {
        binding.watchOnParamountButton.setOnClickListener {
            model?.let {
                listener.onLiveVideoClicked(it.liveVideo)
            }
        }
    }

    fun bind(buttonModel: WatchLiveButtonModel) {
        this.model = buttonModel
    }

    companion object {
        private const val layout = R.layout.watch_live_button_item
        /**
         * The layout resource id also serves as this holder's view type.
         */
        const val type: Int = layout
    }
}

/*
 * Renders one player row in the player search list and reports taps on it. The constructor
 * inflates the row layout and attaches one click handler to the whole row. That handler forwards
 * the model stored by the most recent bind call. bind writes the player name and shows a check
 * drawable after it only when the model is marked selected.
 */
package com.cydevia.pickem.playersearch.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.playersearch.model.OnPlayerSelectedListener
import com.cydevia.pickem.playersearch.model.PlayerSearchPlayerModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerSearchPlayerViewholderBinding

class PlayerSearchViewHolder(parent: ViewGroup, onPlayerSelectedListener: OnPlayerSelectedListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false),
) {

    companion object {
        @LayoutRes
        private val layout: Int = R.layout.player_search_player_viewholder

        @LayoutRes
        val type: Int = R.layout.player_search_player_viewholder
    }

    private val binding: PlayerSearchPlayerViewholderBinding = PlayerSearchPlayerViewholderBinding.bind(itemView)
    /**
     * Stays null until bind runs, so a tap before the first bind does nothing.
     */
    private var playerModel: PlayerSearchPlayerModel? = null

    init {
        // The listener covers the entire row, not only the name, and is registered once per
        // holder.
        binding.root.setOnClickListener {
            playerModel?.let {
                onPlayerSelectedListener.playerSelected(it)
            }
        }
    }

    fun bind(model: PlayerSearchPlayerModel) {
        playerModel = model

        binding.playerName.setText(model.name)
        // The null branch is needed because holders are reused. Passing null clears a check left
        // over from a previously bound selected player.
        val drawable = if (model.selected) {
            AppCompatResources.getDrawable(itemView.context, R.drawable.ic_blue_check)
        } else {
            null
        }
        // The arguments are left, top, right and bottom, so the check appears at the end of the
        // name.
        binding.playerName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }
}

/*
 * Pool row holder: bind stores the model and shows its name with an icon for the action it offers.
 * A click listener, set once at construction, reads that stored model and calls show or hide on
 * the listener.
 */
package com.cydevia.games.common.hideshow.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.games.common.hideshow.ui.model.HideShowPoolModel
import com.cydevia.games.common.hideshow.ui.model.OnHideShowPoolClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HideshowPoolBinding

class HideShowPoolViewHolder(
    parent: ViewGroup,
    private val onHideShowPoolClickListener: OnHideShowPoolClickListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = HideshowPoolBinding.bind(itemView)
    /**
     * Null until the first bind, so a click before then does nothing.
     */
    private var pool: HideShowPoolModel? = null

    companion object {
        private val layout = R.layout.hideshow_pool
        val type = layout
    }

    init {
        binding.action.setOnClickListener {
            pool?.let {
                // A hidden pool offers show and a visible one offers hide, matching the icon
                // chosen in bind.
                if (it.isHidden) {
                    onHideShowPoolClickListener.onShowPool(it)
                } else {
                    onHideShowPoolClickListener.onHidePool(it)
                }
            }
        }
    }

    fun bind(model: HideShowPoolModel) {
        pool = model
        binding.poolName.setText(model.poolName)
        binding.action.setImageResource(if (model.isHidden) R.drawable.ic_league_show else R.drawable.ic_league_hide)
    }
}

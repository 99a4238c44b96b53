/*
 * Inflates a fixed top-picks header row whose only behaviour is its info button. The click
 * handler, set once in init, calls onInfoClicked on the optional listener. There is no bind
 * method, so nothing in this holder changes from one position to another.
 */
package com.cydevia.leaguesections.picks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.picks.ui.model.TopPicksCardListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksTabTopPicksHeaderItemBinding

class PicksTabTopPicksHeaderViewHolder(
    parent: ViewGroup,
    val listener: TopPicksCardListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.picks_tab_top_picks_header_item
        val type = layout
    }

    private val binding = PicksTabTopPicksHeaderItemBinding.bind(itemView)

    init {
        // With a null listener the tap does nothing.
        binding.picksTabHeaderInfo.setOnClickListener { _ ->
            listener?.onInfoClicked()
        }
    }
}

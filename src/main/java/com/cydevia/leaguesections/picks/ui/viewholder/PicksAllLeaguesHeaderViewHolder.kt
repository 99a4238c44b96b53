/*
 * Shows a collapsible league header row in the picks list. A tap on the row reports the header
 * type, the league name, its relative position and the current expanded state to the listener.
 * bind sets the model and the position lambda and turns the chevron to match the state. Until bind
 * runs, taps are ignored.
 */
package com.cydevia.leaguesections.picks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.picks.ui.model.OnPicksHeaderClickedListener
import com.cydevia.leaguesections.picks.ui.model.PicksLeagueHeaderModel
import com.cydevia.leaguesections.picks.ui.model.PicksSectionTypeEnum
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TopPicksAllLeaguesHeaderBinding

class PicksAllLeaguesHeaderViewHolder(
        parent: ViewGroup,
        private val onHeaderClickedListener: OnPicksHeaderClickedListener
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private val layout = R.layout.top_picks_all_leagues_header
        /**
         * Exposes type as a static field to Java callers, where the adapter may compare view
         * types.
         */
        @JvmField
        val type = layout
    }

    val binding = TopPicksAllLeaguesHeaderBinding.bind(itemView).apply {
        itemView.setOnClickListener {
            model?.let {
                // The state reported is the model's state at tap time, so the listener decides the
                // toggle; this holder does not change isExpanded itself.
                onHeaderClickedListener.expandCollapseHeader(it.type, it.leagueName, relativePosition?.invoke(it.leagueName, it.type), it.isExpanded)
            }
        }
    }

    var relativePosition: ((leagueTitle: String, type: PicksSectionTypeEnum) -> Int)? = null
    var model: PicksLeagueHeaderModel? = null

    fun bind(model: PicksLeagueHeaderModel, headerRelativePosition: ((leagueTitle: String, type: PicksSectionTypeEnum) -> Int)) {
        this.model = model
        relativePosition = headerRelativePosition
        // Expanded headers rotate the chevron to 270 degrees and collapsed headers to 90 degrees.
        binding.chevron.rotation = if (model.isExpanded) 270f else 90f
    }
}

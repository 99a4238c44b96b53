/*
 * Top-performer row holder for the first layout, with the same flow as the first-and-last holder:
 * bind keeps the model and passes it to bindTopPerformer, and row taps forward the player and the
 * section name resource.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.MatchStatsTopPerformerModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.TopPerformerClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MatchStatsTopPerformerFirstBinding
import com.cysario.sclib.databinding.SoccerTopPerformerIncludeBinding

class MatchStatsTopPerformerFirstViewHolder(
    parent: ViewGroup,
    onTopPerformerClickedListener: TopPerformerClickListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding = MatchStatsTopPerformerFirstBinding.bind(itemView)
    /**
     * Wraps the included top-performer views under itemView, which bindTopPerformer fills.
     */
    private val includeBinding = SoccerTopPerformerIncludeBinding.bind(itemView)

    private var boundModel: MatchStatsTopPerformerModel? = null

    init {
        // Set once at construction, and the handler reads boundModel at click time.
        binding.root.setOnClickListener {
            boundModel?.let { model ->
                onTopPerformerClickedListener.onTopPerformerClicked(model.playerInfo, model.sectionNameResId)
            }
        }
    }

    fun bind(model: MatchStatsTopPerformerModel) {
        boundModel = model
        bindTopPerformer(includeBinding, model)
    }

    companion object {
        private const val layout = R.layout.match_stats_top_performer_first
        /**
         * Exposes the private layout id as this holder's view type.
         */
        const val type = layout
    }
}

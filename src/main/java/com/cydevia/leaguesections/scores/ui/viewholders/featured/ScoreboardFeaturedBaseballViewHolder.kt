/*
 * Renders a featured baseball game as a RecyclerView row by putting a baseball HUD into the
 * featured-game layout's container. The constructor sets the container's layout and inflates it
 * once. bind then stores the model and pushes its HUD model into that layout. A tap on the row
 * hands the most recently bound game to the score-selected listener.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.featured

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.hud.baseball.model.ui.BaseballHudLayout
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedBaseballGame
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LayoutScoredboardFeaturedGameBinding

class ScoreboardFeaturedBaseballViewHolder(parent: ViewGroup, scoreSelectedListener: IScoreSelectedListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private var game: ScoreboardFeaturedBaseballGame? = null
    private val binding = LayoutScoredboardFeaturedGameBinding.bind(itemView)

    private var baseballHudLayout: BaseballHudLayout? = null

    companion object {
        private val layout = R.layout.layout_scoredboard_featured_game
        // View type is generated at runtime so it never clashes with other holders sharing the layout
        private val LAYOUT_ID_CONST = View.generateViewId()
        val type = LAYOUT_ID_CONST
    }

    init {
        // The layout resource has to be set on the container before inflate() is called, and both
        // happen once per holder, not per bind.
        binding.featuredGameHudContainer.setLayoutResource(R.layout.game_details_baseball_hud)
        baseballHudLayout = binding.featuredGameHudContainer.inflate() as BaseballHudLayout
        itemView.setOnClickListener {
            game?.let {
                // Until bind has stored a game, or when no listener was given, a tap does nothing.
                scoreSelectedListener?.onScoreSelected(it)
            }
        }
    }

    fun bind(model: ScoreboardFeaturedBaseballGame, payloads: List<Any?>) {
        game = model
        // Null entries are filtered out of the payloads before they reach the HUD; an empty list
        // is passed through unchanged.
        baseballHudLayout?.setUiModel(
            hudModel = model.hudModel,
            teamSelectedListener = null,
            payloads = payloads.filterNotNull()
        )
    }
}

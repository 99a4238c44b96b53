/*
 * Renders a featured basketball game in the featured-game layout and keeps the HUD's post-state
 * Torq animation matched to a connection flag. The HUD is inflated once into the layout's
 * container at construction. Row taps send the most recently bound game to the score-selected
 * listener. The animation is driven from two places: the LiveData observer whenever the flag
 * changes, and bind, which uses the flag's current value. That way a recycled row shows the right
 * state without waiting for a new emission.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.featured

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.hud.basketball.model.ui.BasketballHudLayout
import com.cydevia.hud.common.ui.PostScheduledBindHelper
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedBasketballGame
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LayoutScoredboardFeaturedGameBinding

class ScoreboardFeaturedBasketballViewHolder(
    parent: ViewGroup,
    scoreSelectedListener: IScoreSelectedListener?,
    viewLifecycleOwner: LifecycleOwner,
    torqConnectionStatusLiveData: LiveData<Boolean>?
)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private var game: ScoreboardFeaturedBasketballGame? = null
    /**
     * Kept so that bind can read the connection flag's latest value after construction.
     */
    private val torqConnectionStatusLiveData: LiveData<Boolean>?
    private val binding = LayoutScoredboardFeaturedGameBinding.bind(itemView)

    private var basketballHudLayout: BasketballHudLayout? = null

    companion object {
        private val layout = R.layout.layout_scoredboard_featured_game
        // View type is generated at runtime so it never clashes with other holders sharing the layout
        private val LAYOUT_ID_CONST = View.generateViewId()
        val type = LAYOUT_ID_CONST
    }

    init {
        this.torqConnectionStatusLiveData = torqConnectionStatusLiveData
        binding.featuredGameHudContainer.setLayoutResource(R.layout.game_details_basketball_hud)
        basketballHudLayout = binding.featuredGameHudContainer.inflate() as BasketballHudLayout
        itemView.setOnClickListener {
            game?.let {
                scoreSelectedListener?.onScoreSelected(it)
            }
        }

        // The observer is tied to viewLifecycleOwner rather than to this holder. A null emission
        // is treated as disconnected.
        torqConnectionStatusLiveData?.observe(viewLifecycleOwner) { connected: Boolean? ->
            basketballHudLayout?.getHudBinding()?.postStateCommon?.let { postStateCommon ->
                PostScheduledBindHelper.bindTorqAnimation(postStateCommon, connected ?: false)
            }
        }
    }

    fun bind(model: ScoreboardFeaturedBasketballGame, payloads: List<Any?>) {
        game = model
        basketballHudLayout?.setUiModel(
            hudModel = model.hudModel,
            teamSelectedListener = null,
            payloads = payloads.filterNotNull()
        )
        // This runs after setUiModel so the animation is reapplied to the newly bound HUD. Before
        // the LiveData has any value, the value is null and falls back to false.
        basketballHudLayout?.getHudBinding()?.postStateCommon?.let { postStateCommon ->
            PostScheduledBindHelper.bindTorqAnimation(postStateCommon, torqConnectionStatusLiveData?.value ?: false)
        }
    }
}

/*
 * Shows a featured soccer game by inflating a soccer HUD into the shared featured-game stub and
 * feeding it each bound model. Init wires the stub, a click listener that sends the kept game to
 * the optional score listener, and an observer that pushes connection-status changes into the
 * HUD's post-state animation. Bind stores the game, updates the HUD, then re-applies the latest
 * status.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.featured

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.hud.common.ui.PostScheduledBindHelper
import com.cydevia.hud.soccer.model.ui.SoccerHudLayout
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedSoccerGame
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LayoutScoredboardFeaturedGameBinding

class ScoreboardFeaturedSoccerViewHolder internal constructor(
        parent: ViewGroup,
        scoreSelectedListener: IScoreSelectedListener?,
        viewLifecycleOwner: LifecycleOwner,
        private val torqConnectionStatusLiveData: LiveData<Boolean>?
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private val layout = R.layout.layout_scoredboard_featured_game
        private val LAYOUT_ID_CONST = View.generateViewId()
        /**
         * Generated once per process, so this type differs from the hockey holder's type although
         * both use the same layout.
         */
        val type = LAYOUT_ID_CONST
    }

    private var soccerHudLayout: SoccerHudLayout? = null
    private val binding = LayoutScoredboardFeaturedGameBinding.bind(itemView)
    private var game: ScoreboardFeaturedSoccerGame? = null

    init {
        // Set before inflate, since a stub inflates only once; init runs once per holder.
        binding.featuredGameHudContainer.setLayoutResource(R.layout.game_details_soccer_hud)

        // The cast throws if the inflated root is not a SoccerHudLayout.
        soccerHudLayout = binding.featuredGameHudContainer.inflate() as SoccerHudLayout

        itemView.setOnClickListener {
            game?.let { baseScoreboardEvent ->
                scoreSelectedListener?.onScoreSelected(baseScoreboardEvent)
            }
        }

        // Registered once per holder against viewLifecycleOwner, so it outlives rebinding and
        // updates the current game's HUD; a null emission counts as false.
        torqConnectionStatusLiveData?.observe(
                viewLifecycleOwner,
                Observer { torqHasConnection ->
                    soccerHudLayout?.hudBinding?.postStateCommon?.let {
                        PostScheduledBindHelper.bindTorqAnimation(it, torqHasConnection ?: false)
                    }
                }
        )
    }

    fun bind(model: ScoreboardFeaturedSoccerGame, payloads: List<Any>) {
        game = model

        soccerHudLayout?.setUiModel(model.hudModel, null, payloads)
        soccerHudLayout?.hudBinding?.postStateCommon?.let {
            // Pushes the current status right away; a LiveData with no value yet gives null, which
            // counts as false.
            PostScheduledBindHelper.bindTorqAnimation(it, torqConnectionStatusLiveData?.value
                    ?: false)
        }
    }
}

/*
 * Shows a featured hockey game by inflating a hockey HUD into the shared featured-game stub and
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
import com.cydevia.hud.hockey.model.ui.HockeyHudLayout
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedHockeyGame
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LayoutScoredboardFeaturedGameBinding

class ScoreboardFeaturedHockeyViewHolder internal constructor(
        parent: ViewGroup,
        scoreSelectedListener: IScoreSelectedListener?,
        viewLifecycleOwner: LifecycleOwner,
        private val torqConnectionStatusLiveData: LiveData<Boolean>?
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private val layout = R.layout.layout_scoredboard_featured_game
        /**
         * Generated once per process, so it differs from other View.generateViewId results.
         */
        private val LAYOUT_ID_CONST = View.generateViewId()
        val type = LAYOUT_ID_CONST
    }

    private var hockeyHudLayout: HockeyHudLayout? = null
    private var binding: LayoutScoredboardFeaturedGameBinding? = LayoutScoredboardFeaturedGameBinding.bind(itemView)
    private var game: ScoreboardFeaturedHockeyGame? = null

    init {
        // The layout must be set before inflate, and a stub inflates only once, so this runs in
        // init once per holder.
        binding?.featuredGameHudContainer?.setLayoutResource(R.layout.game_details_hockey_hud)

        // The cast throws if the inflated root is not a HockeyHudLayout.
        hockeyHudLayout = binding?.featuredGameHudContainer?.inflate() as HockeyHudLayout

        itemView.setOnClickListener {
            game?.let { baseScoreboardEvent ->
                scoreSelectedListener?.onScoreSelected(baseScoreboardEvent)
            }
        }

        // One observer per holder, tied to viewLifecycleOwner, so it keeps updating whichever game
        // is bound after recycling until that lifecycle ends; a null emission counts as false.
        torqConnectionStatusLiveData?.observe(
                viewLifecycleOwner,
                Observer { torqHasConnection ->
                    hockeyHudLayout?.getHudBinding()?.postStateCommon?.let {
                        PostScheduledBindHelper.bindTorqAnimation(it, torqHasConnection ?: false)
                    }
                }
        )
    }

    fun bind(model: ScoreboardFeaturedHockeyGame, payloads: List<Any>) {
        game = model

        hockeyHudLayout?.setUiModel(model.hudModel, null, payloads)
        hockeyHudLayout?.getHudBinding()?.postStateCommon?.let {
            // Applies the current status at once instead of waiting for the next emission; before
            // any value is set it is null and counts as false.
            PostScheduledBindHelper.bindTorqAnimation(it, torqConnectionStatusLiveData?.value
                    ?: false)
        }
    }
}

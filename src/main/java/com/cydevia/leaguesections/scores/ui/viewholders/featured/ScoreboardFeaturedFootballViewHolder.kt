/*
 * Renders a featured football game in the featured-game layout, with a football HUD inflated into
 * the layout's container. The HUD's post-state Torq animation follows a connection LiveData. An
 * observer updates the animation on each change, and bind reapplies it from the current value, so
 * a rebound row matches the flag straight away. Row taps pass the most recently bound game to the
 * score-selected listener.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.featured

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.hud.common.ui.PostScheduledBindHelper
import com.cydevia.hud.football.model.ui.FootballHudLayout
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedFootballGame
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LayoutScoredboardFeaturedGameBinding

class ScoreboardFeaturedFootballViewHolder(
    parent: ViewGroup,
    scoreSelectedListener: IScoreSelectedListener?,
    viewLifecycleOwner: LifecycleOwner,
    torqConnectionStatusLiveData: LiveData<Boolean>?
)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private var game: ScoreboardFeaturedFootballGame? = null
    /**
     * Held so that bind can read the latest connection value; the observer in init receives each
     * change directly.
     */
    private val torqConnectionStatusLiveData: LiveData<Boolean>?
    private val binding = LayoutScoredboardFeaturedGameBinding.bind(itemView)

    private var footballHudLayout: FootballHudLayout? = null

    companion object {
        private val layout = R.layout.layout_scoredboard_featured_game
        // View type is generated at runtime so it never clashes with other holders sharing the layout
        private val LAYOUT_ID_CONST = View.generateViewId()
        val type = LAYOUT_ID_CONST
    }

    init {
        this.torqConnectionStatusLiveData = torqConnectionStatusLiveData
        binding.featuredGameHudContainer.setLayoutResource(R.layout.game_details_football_hud)
        // The container is configured and inflated once, here, so every later bind reuses the same
        // FootballHudLayout.
        footballHudLayout = binding.featuredGameHudContainer.inflate() as FootballHudLayout
        itemView.setOnClickListener {
            game?.let {
                scoreSelectedListener?.onScoreSelected(it)
            }
        }

        // A null emission counts as disconnected. If the HUD binding or its postStateCommon is
        // null, the update is skipped.
        torqConnectionStatusLiveData?.observe(viewLifecycleOwner) { connected: Boolean? ->
            footballHudLayout?.hudBinding?.postStateCommon?.let { postStateCommon ->
                PostScheduledBindHelper.bindTorqAnimation(postStateCommon, connected ?: false)
            }
        }
    }

    fun bind(model: ScoreboardFeaturedFootballGame, payloads: List<Any?>) {
        game = model
        // Payloads have nulls removed, and no team-selected listener is passed to the HUD.
        footballHudLayout?.setUiModel(
            hudModel = model.hudModel,
            teamSelectedListener = null,
            payloads = payloads.filterNotNull()
        )
        // This must follow setUiModel so the animation state lands on the newly bound HUD. With no
        // value posted yet, false is used.
        footballHudLayout?.hudBinding?.postStateCommon?.let { postStateCommon ->
            PostScheduledBindHelper.bindTorqAnimation(postStateCommon, torqConnectionStatusLiveData?.value ?: false)
        }
    }
}

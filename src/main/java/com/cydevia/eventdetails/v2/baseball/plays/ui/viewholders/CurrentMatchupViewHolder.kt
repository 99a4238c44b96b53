/*
 * Shows the current pitcher-versus-batter matchup. For each side, bind sets the name, stats,
 * handedness label and headshot, and stores the player in a field. The two click listeners are
 * created once per holder and read those fields at click time. A click reports the player as an
 * Int id. Listeners are attached only when the bound player has an id, and a click does nothing if
 * the id does not parse as a whole number.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.CurrentMatchupModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.CurrentMatchupPlayer
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.glide.GlideWrapper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballCurrentMatchupBinding
import kotlin.text.toIntOrNull

class CurrentMatchupViewHolder(parent: ViewGroup, private val onPlayerClickedListener: OnPlayerClickedListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private const val layout = R.layout.baseball_current_matchup

        const val type = layout
    }

    private val binding = BaseballCurrentMatchupBinding.bind(itemView)

    /**
     * Holds the players from the latest bind. The shared listeners read these fields instead of
     * capturing the model, so a recycled holder reports the player it currently shows.
     */
    private var pitcher: CurrentMatchupPlayer? = null
    private var batter: CurrentMatchupPlayer? = null

    fun bind(matchup: CurrentMatchupModel) {
        pitcher = matchup.currentPitcher
        binding.pitcherName.text = matchup.currentPitcher?.playerDisplayName
        binding.pitcherStats.text = matchup.currentPitcher?.stats
        binding.pitcherHand.text = matchup.currentPitcher?.dominantHand
        // The hand label is hidden when the hand is null or empty. Comparing with true turns a
        // null result into false.
        binding.pitcherHand.isVisible = matchup.currentPitcher?.dominantHand?.isNotEmpty() == true
        // Sets the headshot placeholder on the load request for the pitcher's image.
        GlideWrapper.loadWith(itemView.context, matchup.currentPitcher?.playerImageUrl)
            .apply(RequestOptions().placeholder(R.drawable.player_headshot))
            .into(binding.pitcherHeadshot)
        // Passing null removes any listener left from an earlier bind, so a pitcher without an id
        // does not trigger the previous row's listener.
        binding.pitcherClick.setOnClickListener(
            if (matchup.currentPitcher?.playerId != null) pitcherClickListener else null
        )

        batter = matchup.currentBatter
        binding.batterName.text = matchup.currentBatter?.playerDisplayName
        binding.batterStats.text = matchup.currentBatter?.stats
        binding.batterHand.text = matchup.currentBatter?.dominantHand
        binding.batterHand.isVisible = matchup.currentBatter?.dominantHand?.isNotEmpty() == true
        GlideWrapper.loadWith(itemView.context, matchup.currentBatter?.playerImageUrl)
            .apply(RequestOptions().placeholder(R.drawable.player_headshot))
            .into(binding.batterHeadshot)
        binding.batterClick.setOnClickListener(
            if (matchup.currentBatter?.playerId != null) batterClickListener else null
        )
    }

    /**
     * Property initializers run during construction, before any bind call, so this listener
     * already exists when bind attaches it.
     */
    private val pitcherClickListener =
        View.OnClickListener {
            // toIntOrNull turns "42" into 42, which leads to onPlayerClicked(42, full name). "abc"
            // or "12.5" gives null, and the click does nothing.
            pitcher?.playerId?.toIntOrNull()?.let { playerId ->
                onPlayerClickedListener.onPlayerClicked(playerId, pitcher?.playerFullName)
            }
        }

    private val batterClickListener =
        View.OnClickListener {
            // Same parsing as the pitcher listener. A non-numeric batter id makes the click a
            // no-op.
            batter?.playerId?.toIntOrNull()?.let { playerId ->
                onPlayerClickedListener.onPlayerClicked(playerId, batter?.playerFullName)
            }
        }
}

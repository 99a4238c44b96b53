/*
 * Shows the end-of-games row in a scores list. onBind copies the title and description from a
 * ScoreboardEndOfGamesItem and configures a secondary button. The button's clicks go to the
 * listener wired once in init.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.scores.ui.EndOfGamesListener
import com.cydevia.leaguesections.scores.ui.model.ScoreboardEndOfGamesItem
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoresEndOfGamesBinding

class ScoreboardEndOfGamesViewHolder(
    parent: ViewGroup,
    endOfGamesListener: EndOfGamesListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private var binding: ScoresEndOfGamesBinding = ScoresEndOfGamesBinding.bind(itemView)

    companion object {
        private val layout = R.layout.scores_end_of_games
        val type = layout
    }

    init {
        binding.noGamesSecondaryButton.setOnClickListener {
            endOfGamesListener?.onSecondaryButtonClicked()
        }
    }

    fun onBind(model: ScoreboardEndOfGamesItem) {
        binding.noGamesTitle.text = model.title
        binding.noGamesDescription.text = model.description
        // Text is copied only when present; with null text the old label stays, but the button is
        // hidden.
        model.buttonText?.let {
            binding.noGamesSecondaryButton.isVisible = true
            binding.noGamesSecondaryButton.text = it
        } ?: run {
            binding.noGamesSecondaryButton.setVisibleOrGone(false)
        }
        // This last call decides visibility. The button shows only when text exists and
        // hasNewsPlacement is true or null; for example, text with hasNewsPlacement false stays
        // gone.
        binding.noGamesSecondaryButton.setVisibleOrGone(
            model.buttonText != null && (model.hasNewsPlacement ?: true)
        )
    }
}

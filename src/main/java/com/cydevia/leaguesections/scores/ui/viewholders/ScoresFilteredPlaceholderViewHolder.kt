/*
 * Shows a placeholder row with a message and a view-all button. bind stores the model and sets
 * both texts. The button's click handler, wired once in init, passes the bound model's leagueId to
 * the listener.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.scores.ui.ScoresFilteredPlaceholderListener
import com.cydevia.leaguesections.scores.ui.model.ScoresFilteredPlaceholder
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoresFilteredPlaceholderBinding

class ScoresFilteredPlaceholderViewHolder(
    parent: ViewGroup,
    scoresFilteredPlaceholderListener: ScoresFilteredPlaceholderListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Null before the first bind, and a click on the view-all button then does nothing; it is
     * public, so callers can read or replace it.
     */
    var modelBound: ScoresFilteredPlaceholder? = null
    val binding: ScoresFilteredPlaceholderBinding = ScoresFilteredPlaceholderBinding.bind(itemView)

    companion object {
        private val layout = R.layout.scores_filtered_placeholder
        val type = layout
    }

    init {
        binding.viewAllGames.setOnClickListener {
            modelBound?.let {
                scoresFilteredPlaceholderListener?.onViewAllScores(it.leagueId)
            }
        }
    }

    fun bind(model: ScoresFilteredPlaceholder) {
        modelBound = model
        binding.noGamesLabel.text = model.message
        binding.viewAllGames.text = model.viewAllMessage
    }

}

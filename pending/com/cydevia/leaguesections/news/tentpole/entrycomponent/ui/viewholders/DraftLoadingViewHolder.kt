/*
 * Renders the draft card's loading placeholder. bind only records the league name; it sets no
 * views and logs no impression. The one background listener forwards that name with
 * DraftUiState.LOADING once bind has stored a non-empty value.
 */
package com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.IDraftComponentClickListener
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model.DraftLoadingModel
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model.DraftUiState
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardDraftLoadingItemBinding

class DraftLoadingViewHolder(
        parent: ViewGroup,
        private val draftClickedListener: IDraftComponentClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: ScoreboardDraftLoadingItemBinding = ScoreboardDraftLoadingItemBinding.bind(itemView)
    private var leagueDisplayName: String? = null

    init {
        binding.root.setOnClickListener {
            // Clicks before any bind, or for a model with a null or empty name, are ignored.
            if (!leagueDisplayName.isNullOrEmpty()) {
                draftClickedListener?.onDraftBackgroundClicked(leagueDisplayName ?: "", DraftUiState.LOADING)
            }
        }
    }

    fun bind(model: DraftLoadingModel) {

        // The name is read at click time, so a recycled holder reports the name from its latest
        // bind.
        leagueDisplayName = model.leagueDisplayName
    }

    companion object {
        private val layout = R.layout.scoreboard_draft_loading_item
        val type: Int = layout
    }
}

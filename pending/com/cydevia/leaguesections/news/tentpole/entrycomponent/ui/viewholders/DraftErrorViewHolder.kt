/*
 * Renders the draft card's error state. bind only stores the league name and logs an ERROR
 * impression when that name is non-empty. The background click and the draft tracker button both
 * forward that stored name with DraftUiState.ERROR. Before the first bind, only the tracker button
 * reacts, and it passes a null name.
 */
package com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.IDraftComponentClickListener
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.IDraftImpressionListener
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model.DraftErrorModel
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model.DraftUiState
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardErrorDraftItemBinding

class DraftErrorViewHolder(
        parent: ViewGroup,
        private val draftClickedListener: IDraftComponentClickListener?,
        private val iDraftImpressionListener: IDraftImpressionListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: ScoreboardErrorDraftItemBinding = ScoreboardErrorDraftItemBinding.bind(itemView)
    private var leagueDisplayName: String? = null

    init {
        binding.root.setOnClickListener {
            if (!leagueDisplayName.isNullOrEmpty()) {
                draftClickedListener?.onDraftBackgroundClicked(leagueDisplayName, DraftUiState.ERROR)
            }
        }
        // Unlike the background click, this fires even when the league name is null or empty.
        binding.draftTrackerButton.setOnClickListener {
            draftClickedListener?.onDraftTrackerButtonClicked(leagueDisplayName, DraftUiState.ERROR)
        }
    }


    fun bind(model: DraftErrorModel) {

        leagueDisplayName = model.leagueDisplayName

        // Every bind with a non-empty name logs again, including a rebind of the same item.
        if (!leagueDisplayName.isNullOrEmpty()) {
            iDraftImpressionListener?.logImpression(DraftUiState.ERROR, leagueDisplayName)
        }
    }

    companion object {
        private val layout = R.layout.scoreboard_error_draft_item
        /**
         * Equal to the layout id, which gives this holder a view type distinct from the other
         * draft rows.
         */
        val type: Int = layout
    }
}

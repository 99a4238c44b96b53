/*
 * Shows a draft row in its loading state. Only a background click is handled, and it reports the
 * league name cached by the last bind, tagged ScoresDraftState.LOADING. Binding logs no
 * impression.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.draft

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.scores.ui.IScoresDraftComponentClickListener
import com.cydevia.leaguesections.scores.ui.model.draft.DraftLoadingModel
import com.cydevia.leaguesections.scores.viewmodels.ScoresDraftState
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DraftCommonIncludeBinding
import com.cysario.sclib.databinding.ScoreboardDraftLoadingItemBinding

class DraftLoadingViewHolder(
        parent: ViewGroup,
        private val draftClickedListener: IScoresDraftComponentClickListener?
) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Null until bind runs, so the click check below drops clicks on an unbound row.
     */
    private var leagueDisplayName: String? = null
    private val binding = ScoreboardDraftLoadingItemBinding.bind(itemView)
    private val commonIncludeBinding = DraftCommonIncludeBinding.bind(itemView)


    init {

        binding.root.setOnClickListener {
            // Report background click for Draft View
            if (!leagueDisplayName.isNullOrEmpty()) {
                // The name is read when the click happens, so it reflects the most recent bind
                // rather than the first.
                draftClickedListener?.onDraftBackgroundClicked(leagueDisplayName
                        ?: "", ScoresDraftState.LOADING)
            }
        }
    }

    companion object {
        private val layout = R.layout.scoreboard_draft_loading_item
        val type = layout
    }

    fun bind(model: DraftLoadingModel) {

        // Stored before the common binding runs, so the click handler sees the new name.
        leagueDisplayName = model.leagueDisplayName
        // Common binding
        bindCommon(commonIncludeBinding, model)

        // Colored with the league color. The live row uses the current team's color instead.
        commonIncludeBinding.topColorBar.setBackgroundColor(model.leagueColor)
        // No impression for loading view
    }

}

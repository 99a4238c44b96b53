/*
 * Shows a draft row in its error state inside a RecyclerView list. The holder inflates its own
 * layout and binds two view bindings to the same item view. Each bind call caches the league
 * display name so that the click handlers, which are set up once in init, can report it later.
 * Every click and impression is tagged ScoresDraftState.ERROR.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.draft

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.scores.ui.IScoresDraftComponentClickListener
import com.cydevia.leaguesections.scores.ui.ScoresDraftImpressionListener
import com.cydevia.leaguesections.scores.ui.model.draft.DraftErrorModel
import com.cydevia.leaguesections.scores.viewmodels.ScoresDraftState
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DraftCommonIncludeBinding
import com.cysario.sclib.databinding.ScoreboardErrorDraftItemBinding

class DraftErrorViewHolder(
        parent: ViewGroup,
        private val draftClickedListener: IScoresDraftComponentClickListener?,
        private val scoresDraftImpressionListener: ScoresDraftImpressionListener?
) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = ScoreboardErrorDraftItemBinding.bind(itemView)
    private val commonBinding = DraftCommonIncludeBinding.bind(itemView)

    /**
     * Set only by bind, so it is null until the first bind. Until then, background clicks are
     * dropped.
     */
    private var leagueDisplayName: String? = null

    init {

        binding.root.setOnClickListener {
            // Report background click for Draft View
            if (!leagueDisplayName.isNullOrEmpty()) {
                draftClickedListener?.onDraftBackgroundClicked(leagueDisplayName, ScoresDraftState.ERROR)
            }
        }

        binding.draftTrackerButton.setOnClickListener {
            // Unlike the background click, this forwards the cached name without a check, so it
            // can be null or empty.
            draftClickedListener?.onDraftTrackerButtonClicked(leagueDisplayName, ScoresDraftState.ERROR)
        }
    }

    companion object {
        private val layout = R.layout.scoreboard_error_draft_item
        /**
         * Exposes the layout resource id as the view type value, which makes each type id unique
         * to its layout.
         */
        val type = layout
    }

    fun bind(model: DraftErrorModel) {

        bindCommon(commonBinding, model)

        leagueDisplayName = model.leagueDisplayName
        commonBinding.topColorBar.setBackgroundColor(model.leagueColor)

        // Runs on every bind, so rebinding a recycled holder logs the impression again.
        if (!leagueDisplayName.isNullOrEmpty()) {
            // Log Impression for Draft View
            scoresDraftImpressionListener?.logImpression(ScoresDraftState.ERROR, leagueDisplayName)
        }
    }
}

/*
 * Shows the error state of a draft as a RecyclerView row, using its own layout. bind fills the
 * shared header and colour bar, stores the league name that the click listeners read, and logs an
 * impression. Both callbacks carry ERROR as their state.
 */
package com.cydevia.drafttracker.entrycomponent.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.drafttracker.entrycomponent.ui.IDraftComponentClickListener
import com.cydevia.drafttracker.entrycomponent.ui.IDraftImpressionListener
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftErrorModel
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftUiState.ERROR
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DraftCommonIncludeBinding
import com.cysario.sclib.databinding.ScoreboardErrorDraftItemBinding

class DraftErrorViewHolder(
    parent: ViewGroup,
    private val draftClickedListener: IDraftComponentClickListener?,
    private val iDraftImpressionListener: IDraftImpressionListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        @LayoutRes
        private val layout = R.layout.scoreboard_error_draft_item
        /**
         * The layout id also serves as the view type checked by isDraftViewHolderType.
         */
        val type = layout
    }

    private val binding = ScoreboardErrorDraftItemBinding.bind(itemView)
    private val commonBinding = DraftCommonIncludeBinding.bind(itemView)

    private var leagueDisplayName: String? = null

    init {
        binding.root.setOnClickListener {
            // Background clicks do nothing until a model with a non-empty league name is bound.
            if (!leagueDisplayName.isNullOrEmpty()) {
                draftClickedListener?.onDraftBackgroundClicked(leagueDisplayName, ERROR)
            }
        }

        binding.draftTrackerButton.setOnClickListener {
            // Unlike the background click, this forwards the click even when the league name is
            // null or empty.
            draftClickedListener?.onDraftTrackerButtonClicked(leagueDisplayName, ERROR)
        }
    }

    fun bind(model: DraftErrorModel) {
        commonBinding.bindCommon(model)
        commonBinding.topColorBar.setBackgroundColor(model.leagueColor)

        leagueDisplayName = model.leagueDisplayName

        // An impression is logged on every bind with a non-empty name, including a rebind of the
        // same item.
        if (!leagueDisplayName.isNullOrEmpty()) {
            iDraftImpressionListener?.logImpression(ERROR, leagueDisplayName)
        }
    }
}

/*
 * Inflates the loading item layout, binds a DraftLoadingModel into it and forwards taps on the
 * item to the click listener with the LOADING state. The league name saved by bind is what the tap
 * handler reads later, so taps made before the first bind are ignored.
 */
package com.cydevia.drafttracker.entrycomponent.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.drafttracker.entrycomponent.ui.IDraftComponentClickListener
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftLoadingModel
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftUiState
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DraftCommonIncludeBinding
import com.cysario.sclib.databinding.ScoreboardDraftLoadingItemBinding

/**
 * DraftLoadingViewHolder
 *
 * Shows the loading state for the draft entrypoint component.
 *
 */
class DraftLoadingViewHolder(parent: ViewGroup, private val draftClickedListener: IDraftComponentClickListener?) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: ScoreboardDraftLoadingItemBinding
    private val commonIncludeBinding: DraftCommonIncludeBinding
    /**
     * This is set on each bind, so a recycled holder reports the league of the row it shows now.
     * It stays null until bind runs.
     */
    private var leagueDisplayName: String? = null

    init {
        binding = ScoreboardDraftLoadingItemBinding.bind(itemView)
        commonIncludeBinding = DraftCommonIncludeBinding.bind(itemView)
        binding.root.setOnClickListener { //Note this leagueDisplayName may be null
            // Null or empty names are dropped, so the listener only ever gets a non-empty league
            // name.
            if(!leagueDisplayName.isNullOrEmpty()) {
                draftClickedListener?.onDraftBackgroundClicked(leagueDisplayName ?: "", DraftUiState.LOADING)
            }
        }
    }

    fun bind(model: DraftLoadingModel) {
        leagueDisplayName = model.leagueDisplayName
        commonIncludeBinding.bindCommon(model)
        // The top bar takes the league color from the model.
        commonIncludeBinding.topColorBar.setBackgroundColor(model.leagueColor)
    }

    companion object {
        private val layout = R.layout.scoreboard_draft_loading_item
        /**
         * This holds the same layout resource id as layout and is the only one of the two visible
         * outside the class.
         */
        val type = R.layout.scoreboard_draft_loading_item
    }
}

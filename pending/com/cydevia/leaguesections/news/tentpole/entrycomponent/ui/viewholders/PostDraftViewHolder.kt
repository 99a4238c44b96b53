/*
 * Shows a finished draft in a list row, with up to three picked players in fixed slots, and
 * reports clicks and impressions with the POST state. bind stores the model and its league name,
 * and the click listeners read them later, so each click refers to the last bound model. Slot n is
 * shown only when the player list has at least n entries, and players past the third are not
 * shown.
 */
package com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.IDraftComponentClickListener
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.IDraftImpressionListener
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model.DraftUiState
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model.PostDraftModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardPostDraftItemBinding

class PostDraftViewHolder(
    parent: ViewGroup,
    private val draftClickedListener: IDraftComponentClickListener?,
    private val iDraftImpressionListener: IDraftImpressionListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding: ScoreboardPostDraftItemBinding = ScoreboardPostDraftItemBinding.bind(itemView)
    /**
     * A cached copy of the bound model's league name. Background and tracker clicks do nothing
     * while it is null or empty.
     */
    private var leagueDisplayName: String? = null
    private var boundModel: PostDraftModel? = null

    init {
        binding.root.setOnClickListener {
            if (!leagueDisplayName.isNullOrEmpty()) {
                draftClickedListener?.onDraftBackgroundClicked(leagueDisplayName, DraftUiState.POST)
            }
        }
        binding.draftTrackerButton.setOnClickListener {
            if (!leagueDisplayName.isNullOrEmpty()) {
                draftClickedListener?.onDraftTrackerButtonClicked(leagueDisplayName, DraftUiState.POST)
            }
        }

        // Each slot listener checks the list size again before indexing, so a tap never reads past
        // the end of the bound list.
        binding.pickedPlayer1.root.setOnClickListener {
            boundModel?.pickedPlayers?.let { players ->
                if (players.isNotEmpty()) {
                    draftClickedListener?.onDraftedPlayerClicked(players[0], DraftUiState.POST, leagueDisplayName)
                }
            }
        }

        binding.pickedPlayer2.root.setOnClickListener {
            boundModel?.pickedPlayers?.let { players ->
                if (players.size > 1) {
                    draftClickedListener?.onDraftedPlayerClicked(players[1], DraftUiState.POST, leagueDisplayName)
                }
            }
        }

        binding.pickedPlayer3.root.setOnClickListener {
            boundModel?.pickedPlayers?.let { players ->
                if (players.size > 2) {
                    draftClickedListener?.onDraftedPlayerClicked(players[2], DraftUiState.POST, leagueDisplayName)
                }
            }
        }
    }

    fun bind(model: PostDraftModel) {
        boundModel = model
        leagueDisplayName = model.leagueDisplayName
        // The first slot has no visibility toggle of its own; hiding the whole container covers
        // the case of no picks.
        binding.pickedPlayerContainer.setVisibleOrGone(model.pickedPlayers.isNotEmpty())

        if (model.pickedPlayers.isNotEmpty()) {
            bindPlayer(model.pickedPlayers[0], binding.pickedPlayer1)
        }
        // Example: two players show slots 1 and 2 and hide slot 3. The else branches matter
        // because a recycled row may still show slots from a model with more players.
        if (model.pickedPlayers.size > 1) {
            binding.pickedPlayer2.root.setVisibility(View.VISIBLE)
            bindPlayer(model.pickedPlayers[1], binding.pickedPlayer2)
        } else {
            binding.pickedPlayer2.root.setVisibility(View.GONE)
        }

        if (model.pickedPlayers.size > 2) {
            binding.pickedPlayer3.root.setVisibility(View.VISIBLE)
            bindPlayer(model.pickedPlayers[2], binding.pickedPlayer3)
        } else {
            binding.pickedPlayer3.root.setVisibility(View.GONE)
        }

        // An impression is logged on every bind that has a non-empty league name.
        if (!leagueDisplayName.isNullOrEmpty()) {
            iDraftImpressionListener?.logImpression(DraftUiState.POST, leagueDisplayName)
        }

    }

    companion object {
        private val layout = R.layout.scoreboard_post_draft_item
        /**
         * The layout resource id doubles as the public view type.
         */
        val type = layout
    }
}

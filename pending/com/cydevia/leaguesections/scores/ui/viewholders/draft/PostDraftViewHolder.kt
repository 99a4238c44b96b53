/*
 * Renders the after-draft league card in a RecyclerView list and forwards taps and impressions to
 * the optional listeners given at construction. The click listeners are attached once in init and
 * read leagueDisplayName and boundModel when a tap happens, so bind must run first; before that,
 * every tap is ignored. bind stores the model, fills the shared header and up to three player
 * slots, then logs a POST impression.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.draft

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.scores.ui.IScoresDraftComponentClickListener
import com.cydevia.leaguesections.scores.ui.ScoresDraftImpressionListener
import com.cydevia.leaguesections.scores.ui.model.draft.PostDraftModel
import com.cydevia.leaguesections.scores.viewmodels.ScoresDraftState
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DraftCommonIncludeBinding
import com.cysario.sclib.databinding.ScoreboardPostDraftItemBinding

/**
 * Draft tracker component that shows after the draft, listing up to three picked players
 */
class PostDraftViewHolder(parent: ViewGroup,
                          private val draftClickedListener: IScoresDraftComponentClickListener?,
                          private val scoresDraftImpressionListener: ScoresDraftImpressionListener?
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Both bindings wrap the same itemView: this one reaches the item-specific views, and
     * commonBinding reaches the shared draft header include.
     */
    private val binding = ScoreboardPostDraftItemBinding.bind(itemView)

    private val commonBinding = DraftCommonIncludeBinding.bind(itemView)

    companion object {
        // The layout resource id also serves as the public view type, so every view type maps to
        // exactly one layout.
        private val layout = R.layout.scoreboard_post_draft_item
        val type = layout
    }

    /**
     * Stays null until the first bind, so clicks and impressions are skipped for an unbound
     * holder.
     */
    private var leagueDisplayName: String? = null

    /**
     * Kept so the player-slot listeners index into the list from the most recent bind, not into
     * the list that existed when the listeners were set up.
     */
    private var boundModel: PostDraftModel? = null

    init {
        binding.root.setOnClickListener { _ ->
            if (!leagueDisplayName.isNullOrEmpty()) {
                draftClickedListener?.onDraftBackgroundClicked(leagueDisplayName, ScoresDraftState.POST)
            }
        }
        binding.draftTrackerButton.setOnClickListener { _ ->
            if (!leagueDisplayName.isNullOrEmpty()) {
                draftClickedListener?.onDraftTrackerButtonClicked(leagueDisplayName, ScoresDraftState.POST)
            }
        }
        // Each slot checks the list size before indexing, so tapping a slot with no matching
        // player does nothing instead of throwing.
        binding.pickedPlayer1.root.setOnClickListener {
            boundModel?.pickedPlayers?.let {
                if (it.isNotEmpty()) {
                    draftClickedListener?.onDraftedPlayerClicked(it[0], ScoresDraftState.POST, leagueDisplayName)
                }
            }
        }
        binding.pickedPlayer2.root.setOnClickListener {
            boundModel?.pickedPlayers?.let {
                if (it.size > 1) {
                    draftClickedListener?.onDraftedPlayerClicked(it[1], ScoresDraftState.POST, leagueDisplayName)
                }
            }
        }
        binding.pickedPlayer3.root.setOnClickListener {
            boundModel?.pickedPlayers?.let {
                if (it.size > 2) {
                    draftClickedListener?.onDraftedPlayerClicked(it[2], ScoresDraftState.POST, leagueDisplayName)
                }
            }
        }
    }

    fun bind(model: PostDraftModel) {
        this.boundModel = model
        bindCommon(commonBinding, model)
        leagueDisplayName = model.leagueDisplayName
        commonBinding.topColorBar.setBackgroundColor(model.leagueColor)
        // The container is hidden when the list is empty, which also hides slot 1; that is why
        // slot 1 has no visibility toggle of its own.
        setVisibleOrGone(binding.pickedPlayerContainer, model.pickedPlayers.isNotEmpty())
        if (model.pickedPlayers.isNotEmpty()) {
            bindPlayer(model.pickedPlayers[0], binding.pickedPlayer1)
        }
        // Example: with two players, slots 1 and 2 are shown and slot 3 is GONE; any players after
        // the third are never shown.
        if (model.pickedPlayers.size > 1) {
            binding.pickedPlayer2.root.visibility = View.VISIBLE
            bindPlayer(model.pickedPlayers[1], binding.pickedPlayer2)
        } else {
            binding.pickedPlayer2.root.visibility = View.GONE
        }
        if (model.pickedPlayers.size > 2) {
            binding.pickedPlayer3.root.visibility = View.VISIBLE
            bindPlayer(model.pickedPlayers[2], binding.pickedPlayer3)
        } else {
            binding.pickedPlayer3.root.visibility = View.GONE
        }

        // This runs on every bind, so a recycled or rebound holder logs another impression.
        if (!leagueDisplayName.isNullOrEmpty()) {
            scoresDraftImpressionListener?.logImpression(ScoresDraftState.POST, leagueDisplayName)
        }
    }
}

/*
 * Renders one post-draft league card in a RecyclerView and forwards taps and impressions to
 * optional listeners. The constructor inflates the layout and installs every click handler once.
 * bind then stores the model and league name in fields that those handlers read at tap time, so a
 * recycled holder reports whatever model it was last bound to. Up to three drafted players fill
 * fixed slots, and any slot past the list's size is hidden.
 */
package com.cydevia.drafttracker.entrycomponent.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.drafttracker.entrycomponent.ui.IDraftComponentClickListener
import com.cydevia.drafttracker.entrycomponent.ui.IDraftImpressionListener
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftUiState
import com.cydevia.drafttracker.entrycomponent.ui.model.PostDraftModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DraftCommonIncludeBinding
import com.cysario.sclib.databinding.ScoreboardPostDraftItemBinding

class PostDraftViewHolder(
    parent: ViewGroup,
    private val draftClickedListener: IDraftComponentClickListener?,
    private val iDraftImpressionListener: IDraftImpressionListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Both bindings wrap the same itemView: one covers the post-draft views, the other the shared
     * include that bindCommon fills.
     */
    private val binding: ScoreboardPostDraftItemBinding = ScoreboardPostDraftItemBinding.bind(itemView)
    private val commonBinding: DraftCommonIncludeBinding = DraftCommonIncludeBinding.bind(itemView)
    private var leagueDisplayName: String? = null
    /**
     * The player-slot handlers read this at tap time, so they do nothing until the first bind.
     */
    private var boundModel: PostDraftModel? = null

    init {
        binding.root.setOnClickListener {
            // Background and tracker-button taps are dropped while the league name is null or
            // empty.
            leagueDisplayName?.let {
                if (it.isNotEmpty()) {
                    draftClickedListener?.onDraftBackgroundClicked(leagueDisplayName, DraftUiState.POST)
                }
            }
        }

        binding.draftTrackerButton.setOnClickListener {
            leagueDisplayName?.let {
                if (it.isNotEmpty()) {
                    draftClickedListener?.onDraftTrackerButtonClicked(leagueDisplayName, DraftUiState.POST)
                }
            }
        }

        // Each slot handler checks the list size against its own index (0, 1 or 2), so a tap on a
        // slot with no player is ignored instead of indexing past the end; with two players, slot
        // 3 does nothing.
        binding.pickedPlayer1.root.setOnClickListener {
            boundModel?.let {
                it.pickedPlayers?.let {
                    if (it.isNotEmpty()) {
                        draftClickedListener?.onDraftedPlayerClicked(it[0], DraftUiState.POST, leagueDisplayName)
                    }
                }
            }
        }

        binding.pickedPlayer2.root.setOnClickListener {
            boundModel?.let {
                it.pickedPlayers?.let {
                    if (it.size > 1) {
                        draftClickedListener?.onDraftedPlayerClicked(it[1], DraftUiState.POST, leagueDisplayName)
                    }
                }
            }
        }

        binding.pickedPlayer3.root.setOnClickListener {
            boundModel?.let {
                it.pickedPlayers?.let {
                    if (it.size > 2) {
                        draftClickedListener?.onDraftedPlayerClicked(it[2], DraftUiState.POST, leagueDisplayName)
                    }
                }
            }
        }
    }

    fun bind(model: PostDraftModel) {
        boundModel = model
        this.leagueDisplayName = model.leagueDisplayName
        commonBinding.bindCommon(model)
        commonBinding.topColorBar.setBackgroundColor(model.leagueColor)

        // Only an empty list hides the container. Slots 2 and 3 are then shown or hidden one by
        // one, and slot 1 needs no toggle because it is visible whenever the container is.
        binding.pickedPlayerContainer.setVisibleOrGone(model.pickedPlayers.isNotEmpty())
        if (model.pickedPlayers.isNotEmpty()) {
            model.pickedPlayers[0].bindPlayer(binding.pickedPlayer1)
        }

        if (model.pickedPlayers.size > 1) {
            binding.pickedPlayer2.root.visibility = View.VISIBLE
            model.pickedPlayers[1].bindPlayer(binding.pickedPlayer2)
        } else {
            binding.pickedPlayer2.root.visibility = View.GONE
        }

        if (model.pickedPlayers.size > 2) {
            binding.pickedPlayer3.root.visibility = View.VISIBLE
            model.pickedPlayers[2].bindPlayer(binding.pickedPlayer3)
        } else {
            binding.pickedPlayer3.root.visibility = View.GONE
        }

        // Logs an impression on every bind, including rebinds of a recycled holder, but only for a
        // non-empty league name.
        leagueDisplayName?.let {
            if (it.isNotEmpty()) {
                iDraftImpressionListener?.logImpression(DraftUiState.POST, leagueDisplayName)
            }
        }
    }

    /**
     * type is the public layout resource id, and layout is the private alias that the constructor
     * passes to inflate.
     */
    companion object {
        val type = R.layout.scoreboard_post_draft_item
        private val layout = type
    }
}

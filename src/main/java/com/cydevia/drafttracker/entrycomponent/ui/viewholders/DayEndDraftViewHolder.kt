/*
 * Shows the between-days state of a draft as a RecyclerView row, using its own layout. The click
 * listeners are set once in init and read fields that bind overwrites, so a recycled holder always
 * reports the item it last showed. bind fills the shared header and reminder button and shows up
 * to three picked players, hiding unused slots. It also logs an impression. Every callback carries
 * BETWEEN_DAYS as its state.
 */
package com.cydevia.drafttracker.entrycomponent.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.drafttracker.entrycomponent.ui.IDraftComponentClickListener
import com.cydevia.drafttracker.entrycomponent.ui.IDraftImpressionListener
import com.cydevia.drafttracker.entrycomponent.ui.model.DayEndDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftUiState.BETWEEN_DAYS
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DraftCommonIncludeBinding
import com.cysario.sclib.databinding.ScoreboardEndDayDraftItemBinding

class DayEndDraftViewHolder(
    parent: ViewGroup,
    private val draftClickedListener: IDraftComponentClickListener?,
    private val iDraftImpressionListener: IDraftImpressionListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    /**
     * The layout resource id also serves as the adapter view type, and isDraftViewHolderType
     * checks against it.
     */
    companion object {
        @LayoutRes
        private val layout = R.layout.scoreboard_end_day_draft_item
        val type = layout
    }

    private val binding = ScoreboardEndDayDraftItemBinding.bind(itemView)
    private val commonBinding = DraftCommonIncludeBinding.bind(itemView)

    /**
     * This is null until the first bind, so pick clicks made before then do nothing.
     */
    private var boundModel: DayEndDraftModel? = null

    /**
     * Kept so the remind click can send the opposite of the state that was last bound.
     */
    private var isReminderOn = false

    private var leagueDisplayName: String? = null

    init {
        // Click listeners
        binding.root.setOnClickListener {
            // Background clicks are ignored until a model with a non-empty league name has been
            // bound.
            if (!leagueDisplayName.isNullOrEmpty()) {
                draftClickedListener?.onDraftBackgroundClicked(leagueDisplayName, BETWEEN_DAYS)
            }
        }

        binding.remindButton.setOnClickListener {
            // The listener gets the requested new state. The stored flag and the button change
            // only when a new model is bound.
            draftClickedListener?.onRemindButtonClicked(
                !isReminderOn,
                leagueDisplayName,
                BETWEEN_DAYS
            )
        }

        // Pick1
        binding.pickedPlayer1.root.setOnClickListener {
            // Each pick listener checks the list size before indexing, because a model may hold
            // fewer than three picks. With two picks, a click on the third slot does nothing.
            val pickedPlayers = boundModel?.pickedPlayers
            if (!pickedPlayers.isNullOrEmpty()) {
                draftClickedListener?.onDraftedPlayerClicked(
                    pickedPlayers[0], BETWEEN_DAYS,
                    leagueDisplayName
                )
            }
        }

        //Pick2
        binding.pickedPlayer2.root.setOnClickListener {
            val pickedPlayers = boundModel?.pickedPlayers
            if (pickedPlayers != null && pickedPlayers.size > 1) {
                draftClickedListener?.onDraftedPlayerClicked(
                    pickedPlayers[1],
                    BETWEEN_DAYS,
                    leagueDisplayName
                )
            }
        }

        //Pick3
        binding.pickedPlayer3.root.setOnClickListener {
            val pickedPlayers = boundModel?.pickedPlayers
            if (pickedPlayers != null && pickedPlayers.size > 2) {
                draftClickedListener?.onDraftedPlayerClicked(
                    pickedPlayers[2], BETWEEN_DAYS,
                    leagueDisplayName
                )
            }
        }
    }


    /**
     * Stores the model before anything else, so later clicks read current data, then writes every
     * view so nothing stale stays from a recycled row.
     */
    fun bind(model: DayEndDraftModel) {
        isReminderOn = model.isReminderOn
        boundModel = model

        // Fills the logo, draft title and outlined background text shared by all draft rows.
        commonBinding.bindCommon(model)
        commonBinding.topColorBar.setBackgroundColor(model.leagueColor)

        leagueDisplayName = model.leagueDisplayName

        // Remind button
        itemView.context.bindReminderButton(isReminderOn, binding.remindButton, model.isUserUnder18)

        // Text
        binding.topPicksLabel.text = model.topPicksText
        binding.roundDayEnded.text = model.nextRoundStartText

        // Player container
        binding.pickedPlayerContainer.setVisibleOrGone(model.pickedPlayers.isNotEmpty())

        // The first slot has no visibility toggle of its own; the whole container above is hidden
        // when there are no picks.
        if (model.pickedPlayers.isNotEmpty()) {
            model.pickedPlayers[0].bindPlayer(binding.pickedPlayer1)
        }

        // For example, with two picks slot 2 is shown and bound while slot 3 is set to GONE.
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

        // This runs on every bind with a non-empty name, so binding the same item again logs
        // again.
        if (!leagueDisplayName.isNullOrEmpty()) {
            iDraftImpressionListener?.logImpression(BETWEEN_DAYS, leagueDisplayName)
        }
    }
}

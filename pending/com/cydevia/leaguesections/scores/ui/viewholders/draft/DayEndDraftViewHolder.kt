/*
 * Shows a between-days draft card in a RecyclerView list. bind copies a DayEndDraftModel into the
 * shared header through bindCommon, styles the remind button, and fills up to three picked-player
 * rows. The click listeners are attached once in init and read boundModel, isReminderOn and
 * leagueDisplayName only when tapped, so they act on the most recently bound model. Every callback
 * and impression is tagged with ScoresDraftState.BETWEEN_DAYS.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.draft

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.scores.ui.IScoresDraftComponentClickListener
import com.cydevia.leaguesections.scores.ui.ScoresDraftImpressionListener
import com.cydevia.leaguesections.scores.ui.model.draft.DayEndDraftModel
import com.cydevia.leaguesections.scores.viewmodels.ScoresDraftState
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DraftCommonIncludeBinding
import com.cysario.sclib.databinding.ScoreboardEndDayDraftItemBinding

class DayEndDraftViewHolder(parent: ViewGroup, private val draftClickedListener: IScoresDraftComponentClickListener?, private val scoresDraftImpressionListener: ScoresDraftImpressionListener?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.scoreboard_end_day_draft_item
        /**
         * Exposes the layout resource id as this holder's view type.
         */
        val type = layout
    }

    private val binding: ScoreboardEndDayDraftItemBinding
    private val commonBinding: DraftCommonIncludeBinding
    /**
     * Cached from the last bind; the remind click sends its negation as the requested new state,
     * so before any bind a tap requests true.
     */
    private var isReminderOn: Boolean = false
    private var leagueDisplayName: String? = null
    /**
     * Null until the first bind; the picked-player click handlers do nothing while it is null.
     */
    private var boundModel: DayEndDraftModel? = null

    init {
        binding = ScoreboardEndDayDraftItemBinding.bind(itemView)
        commonBinding = DraftCommonIncludeBinding.bind(itemView)
        // Background taps are ignored while no league name is bound, e.g. before the first bind or
        // when the model's name is empty.
        binding.root.setOnClickListener {
            if (!leagueDisplayName.isNullOrEmpty()) {
                draftClickedListener?.onDraftBackgroundClicked(leagueDisplayName, ScoresDraftState.BETWEEN_DAYS)
            }
        }
        // Unlike the other handlers this fires even when leagueDisplayName is null or empty.
        binding.remindButton.setOnClickListener {
            draftClickedListener?.onRemindButtonClicked(!isReminderOn, leagueDisplayName, ScoresDraftState.BETWEEN_DAYS)
        }
        binding.pickedPlayer1.root.setOnClickListener {
            if (boundModel?.pickedPlayers.isNullOrEmpty().not()) {
                draftClickedListener?.onDraftedPlayerClicked(boundModel?.pickedPlayers?.get(0)!!, ScoresDraftState.BETWEEN_DAYS, leagueDisplayName)
            }
        }
        binding.pickedPlayer2.root.setOnClickListener {
            // Each row reports a click only when the list has an element at its index; with two
            // players, a tap on the third row does nothing.
            if (boundModel?.pickedPlayers != null && boundModel?.pickedPlayers!!.size > 1) {
                draftClickedListener?.onDraftedPlayerClicked(boundModel?.pickedPlayers?.get(1)!!, ScoresDraftState.BETWEEN_DAYS, leagueDisplayName)
            }
        }
        binding.pickedPlayer3.root.setOnClickListener {
            if (boundModel?.pickedPlayers != null && boundModel?.pickedPlayers!!.size > 2) {
                draftClickedListener?.onDraftedPlayerClicked(boundModel?.pickedPlayers?.get(2)!!, ScoresDraftState.BETWEEN_DAYS, leagueDisplayName)
            }
        }
    }

    /**
     * Sets the fields the click handlers read, so taps only report players after this runs; the
     * model's reminder flag drives the button styling.
     */
    fun bind(model: DayEndDraftModel) {
        this.isReminderOn = model.isReminderOn
        boundModel = model
        bindCommon(commonBinding, model)
        leagueDisplayName = model.leagueDisplayName

        val context = itemView.context
        bindReminderButton(context, isReminderOn, binding.remindButton)

        commonBinding.topColorBar.setBackgroundColor(model.leagueColor)

        binding.topPicksLabel.setText(model.topPicksText)
        binding.roundDayEnded.setText(model.nextRoundStartText)
        // Hiding the container when the list is empty also hides the first row, which is why only
        // rows two and three toggle their own visibility below.
        binding.pickedPlayerContainer.setVisibleOrGone(model.pickedPlayers.isEmpty().not())

        if (model.pickedPlayers.isNotEmpty()) {
            bindPlayer(model.pickedPlayers[0], binding.pickedPlayer1)
        }
        // Rows are explicitly shown or hidden because a recycled holder may still show rows from a
        // longer previous list; e.g. size 2 shows rows one and two and hides row three.
        if (model.pickedPlayers.size > 1) {
            binding.pickedPlayer2.root.isVisible = true
            bindPlayer(model.pickedPlayers[1], binding.pickedPlayer2)
        } else {
            binding.pickedPlayer2.root.isVisible = false
        }
        if (model.pickedPlayers.size > 2) {
            binding.pickedPlayer3.root.isVisible = true
            bindPlayer(model.pickedPlayers[2], binding.pickedPlayer3)
        } else {
            binding.pickedPlayer3.root.isVisible = false
        }
        // An impression is logged on every bind with a non-empty league name, including rebinds of
        // the same model.
        if (leagueDisplayName.isNullOrEmpty().not()) {
            scoresDraftImpressionListener?.logImpression(ScoresDraftState.BETWEEN_DAYS, leagueDisplayName)
        }
    }
}

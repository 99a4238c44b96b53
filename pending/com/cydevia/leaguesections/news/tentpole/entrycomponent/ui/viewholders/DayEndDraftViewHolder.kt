/*
 * Renders the between-days draft card as a RecyclerView row. bind copies the model's reminder
 * flag, league name and picked players into fields, then fills the text, up to three player slots
 * and the reminder button, and logs an impression. The click listeners are set once in init and
 * read those fields when clicked, so they act on whatever the latest bind stored. Before the first
 * bind the fields are null or false, so background and player clicks do nothing. Every callback
 * tags its event with DraftUiState.BETWEEN_DAYS.
 */
package com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.IDraftComponentClickListener
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.IDraftImpressionListener
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model.DayEndDraftModel
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model.DraftUiState
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardEndDayDraftItemBinding

/**
 * The row is inflated from the companion's layout without attaching it to the parent, and the same
 * resource id serves as the view type.
 */
class DayEndDraftViewHolder(
        parent: ViewGroup,
        private val draftClickedListener: IDraftComponentClickListener?,
        private val iDraftImpressionListener: IDraftImpressionListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {


    private val binding: ScoreboardEndDayDraftItemBinding = ScoreboardEndDayDraftItemBinding.bind(itemView)
    /**
     * Kept so the player-slot listeners can look up a player by index at click time. While it is
     * null, slot clicks are ignored.
     */
    private var boundModel: DayEndDraftModel? = null
    /**
     * Only bind changes this field; a reminder click does not flip it, so the shown state comes
     * from the next model.
     */
    private var isReminderOn = false
    private var leagueDisplayName: String? = null

    init {
        binding.root.setOnClickListener {
            if (!leagueDisplayName.isNullOrEmpty()) {
                draftClickedListener?.onDraftBackgroundClicked(leagueDisplayName, DraftUiState.BETWEEN_DAYS)
            }
        }
        // Sends the requested new state, for example true when the stored flag is false. Unlike
        // the background click, this fires even when the league name is null.
        binding.remindButton.setOnClickListener {
            draftClickedListener?.onRemindButtonClicked(!isReminderOn, leagueDisplayName, DraftUiState.BETWEEN_DAYS)
        }
        // Each slot checks the list size before indexing, so slot n fires only when at least n
        // players exist. For example, clicking slot 3 when there are two players does nothing.
        binding.pickedPlayer1.root.setOnClickListener {
            boundModel?.pickedPlayers?.let { player ->
                if (player.isNotEmpty()) {
                    draftClickedListener?.onDraftedPlayerClicked(player[0], DraftUiState.BETWEEN_DAYS, leagueDisplayName)
                }
            }
        }
        binding.pickedPlayer2.root.setOnClickListener {
            boundModel?.pickedPlayers?.let { player ->
                if (player.size > 1) {
                    draftClickedListener?.onDraftedPlayerClicked(player[1], DraftUiState.BETWEEN_DAYS, leagueDisplayName)
                }
            }
        }
        binding.pickedPlayer3.root.setOnClickListener {
            boundModel?.pickedPlayers?.let { player ->
                if (player.size > 2) {
                    draftClickedListener?.onDraftedPlayerClicked(player[2], DraftUiState.BETWEEN_DAYS, leagueDisplayName)
                }
            }
        }
    }

    fun bind(model: DayEndDraftModel) {

        isReminderOn = model.isReminderOn
        boundModel = model
        leagueDisplayName = model.leagueDisplayName

        bindReminderButton(itemView.context, isReminderOn, binding.remindButton)
        binding.topPicksLabel.text = model.topPicksText
        binding.roundDayEnded.text = model.nextRoundStartText

        // An empty list hides the whole container. Slot 1 has no visibility of its own and shows
        // whenever the container does.
        binding.pickedPlayerContainer.setVisibleOrGone(model.pickedPlayers.isNotEmpty())

        if (model.pickedPlayers.isNotEmpty()) bindPlayer(model.pickedPlayers[0], binding.pickedPlayer1)
        // Slots 2 and 3 are set on every bind because a recycled holder may still show them from a
        // longer list. Any players past the third are not shown.
        binding.pickedPlayer2.root.visibility = if (model.pickedPlayers.size > 1) View.VISIBLE else View.GONE
        if (model.pickedPlayers.size > 1) bindPlayer(model.pickedPlayers[1], binding.pickedPlayer2)
        binding.pickedPlayer3.root.visibility = if (model.pickedPlayers.size > 2) View.VISIBLE else View.GONE
        if (model.pickedPlayers.size > 2) bindPlayer(model.pickedPlayers[2], binding.pickedPlayer3)

        // log impression only when a league is set
        if (!leagueDisplayName.isNullOrEmpty()) {
            iDraftImpressionListener?.logImpression(DraftUiState.BETWEEN_DAYS, leagueDisplayName)
        }
    }

    companion object {
        private val layout = R.layout.scoreboard_end_day_draft_item
        /**
         * Matches the inflated layout id, so each view holder type gets a distinct value.
         */
        val type: Int = layout
    }
}

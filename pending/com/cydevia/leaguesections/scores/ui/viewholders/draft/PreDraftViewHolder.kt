/*
 * Renders the before-draft league card: the countdown start time, a reminder toggle, and a bottom
 * bar about the team that picks first. The listeners set in init read isReminderOn and
 * leagueDisplayName, which only bind assigns. bind fills the shared header, the reminder button
 * and the bottom bar, then logs a PRE impression.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.draft

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.scores.ui.IScoresDraftComponentClickListener
import com.cydevia.leaguesections.scores.ui.ScoresDraftImpressionListener
import com.cydevia.leaguesections.scores.ui.model.draft.PreDraftModel
import com.cydevia.leaguesections.scores.viewmodels.ScoresDraftState
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DraftCommonIncludeBinding
import com.cysario.sclib.databinding.ScoreboardDraftBottomBarIncludeBinding
import com.cysario.sclib.databinding.ScoreboardPreDraftItemBinding

/**
 * Draft tracker component that shows before the draft begins - aka countdown timer
 */
class PreDraftViewHolder(parent: ViewGroup,
                         private val draftClickedListener: IScoresDraftComponentClickListener?,
                         private val scoresDraftImpressionListener: ScoresDraftImpressionListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = ScoreboardPreDraftItemBinding.bind(itemView)

    private val commonBinding = DraftCommonIncludeBinding.bind(itemView)

    /**
     * A third binding over the same itemView gives access to the bottom-bar include.
     */
    private val bottomBarBinding = ScoreboardDraftBottomBarIncludeBinding.bind(itemView)

    companion object {
        private val layout = R.layout.scoreboard_pre_draft_item
        val type = layout
    }

    /**
     * Copied from the model on each bind and never flipped here, so the button shows the new state
     * only after a new model is bound.
     */
    private var isReminderOn = false
    private var leagueDisplayName: String? = null

    init {
        binding.root.setOnClickListener {
            if (!leagueDisplayName.isNullOrEmpty()) {
                draftClickedListener?.onDraftBackgroundClicked(leagueDisplayName, ScoresDraftState.PRE)
            }
        }
        binding.remindButton.setOnClickListener {
            // This sends the requested new state, which is the opposite of the current one. Unlike
            // the background tap, it fires even when leagueDisplayName is null or empty.
            draftClickedListener?.onRemindButtonClicked(!isReminderOn, leagueDisplayName, ScoresDraftState.PRE)
        }
    }

    fun bind(model: PreDraftModel) {
        isReminderOn = model.isReminderOn
        bindCommon(commonBinding, model)
        leagueDisplayName = model.leagueDisplayName
        commonBinding.topColorBar.setBackgroundColor(model.leagueColor)

        itemView.context.bindReminderButton(isReminderOn, binding.remindButton)
        
        binding.preDraftStartTime.text = model.draftStartTime

        // When a first-team name exists, the label reads "first pick" and the details show the
        // name. Otherwise the label is cleared and the details show the fallback call-to-action.
        model.getFirstTeamDisplayName()?.let {
            bottomBarBinding.bottomBarActionLabel.setText(R.string.first_pick)
            bottomBarBinding.bottomBarActionDetails.text = it
        } ?: run {
            bottomBarBinding.bottomBarActionLabel.text = null
            bottomBarBinding.bottomBarActionDetails.setText(R.string.scores_draft_fallback_cta)
        }

        // If there is no first-picking team or no hex value, the league color is applied directly.
        // Otherwise the hex is parsed, with the league color passed as the second argument.
        model.firstPickingTeam?.colorPrimaryHex?.let {
            bottomBarBinding.bottomBarContainer.setBackgroundColor(Utils.getColorFromHexString(it, model.leagueColor))
        } ?: bottomBarBinding.bottomBarContainer.setBackgroundColor(model.leagueColor)

        model.firstPickingTeam?.colorSecondaryHex?.let {
            bottomBarBinding.bottomBarSecondaryColor.setBackgroundColor(Utils.getColorFromHexString(it, model.leagueColor))
        } ?: bottomBarBinding.bottomBarSecondaryColor.setBackgroundColor(model.leagueColor)

        // This logs an impression on every bind with a non-empty league name.
        if (!leagueDisplayName.isNullOrEmpty()) {
            scoresDraftImpressionListener?.logImpression(ScoresDraftState.PRE, leagueDisplayName)
        }
    }
}

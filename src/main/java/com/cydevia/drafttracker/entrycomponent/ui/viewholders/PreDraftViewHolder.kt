/*
 * Renders one pre-draft league card with the draft start time, a title, a reminder button and a
 * tinted bottom bar naming the first pick. Listeners are attached once in init and read
 * isReminderOn and leagueDisplayName, which each bind overwrites, so taps refer to the most recent
 * model. bind also recolors the bottom bar, logs an impression when the league name is non-empty,
 * and resets the arrow fades.
 */
package com.cydevia.drafttracker.entrycomponent.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.drafttracker.entrycomponent.ui.IDraftComponentClickListener
import com.cydevia.drafttracker.entrycomponent.ui.IDraftImpressionListener
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftUiState
import com.cydevia.drafttracker.entrycomponent.ui.model.PreDraftModel
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DraftCommonIncludeBinding
import com.cysario.sclib.databinding.ScoreboardDraftBottomBarIncludeBinding
import com.cysario.sclib.databinding.ScoreboardPreDraftItemBinding

class PreDraftViewHolder(
    parent: ViewGroup,
    private val draftClickedListener: IDraftComponentClickListener?,
    private val iDraftImpressionListener: IDraftImpressionListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Holds the reminder state as of the last bind. A tap does not change it, so it keeps that
     * value until the holder is rebound.
     */
    private var isReminderOn: Boolean = false
    private var leagueDisplayName: String? = null

    private val binding: ScoreboardPreDraftItemBinding = ScoreboardPreDraftItemBinding.bind(itemView)
    private val commonBinding: DraftCommonIncludeBinding = DraftCommonIncludeBinding.bind(itemView)
    private val bottomBarBinding: ScoreboardDraftBottomBarIncludeBinding = ScoreboardDraftBottomBarIncludeBinding.bind(itemView)

    init {
        binding.root.setOnClickListener {
            leagueDisplayName?.let { league ->
                if (league.isNotEmpty()) {
                    draftClickedListener?.onDraftBackgroundClicked(leagueDisplayName, DraftUiState.PRE)
                }
            }
        }

        binding.remindButton.setOnClickListener {
            // Sends the requested new state, the inverse of the bound one: a card bound with the
            // reminder off reports true. Unlike the background tap, this fires even when the
            // league name is null or empty.
            draftClickedListener?.onRemindButtonClicked(!isReminderOn, leagueDisplayName, DraftUiState.PRE)
        }
    }

    fun bind(model: PreDraftModel) {
        isReminderOn = model.isReminderOn
        leagueDisplayName = model.leagueDisplayName
        commonBinding.bindCommon(model)

        commonBinding.topColorBar.setBackgroundColor(model.leagueColor)
        itemView.context.bindReminderButton(isReminderOn, binding.remindButton, model.isUserUnder18)
        binding.preDraftStartTime.text = model.draftStartTime

        // With a first team, the label shows the first-pick string and the details show the team
        // name. Otherwise the label is cleared and the details show a fallback prompt, so a
        // recycled holder never keeps an earlier team.
        model.firstTeamDisplayName?.let {
            bottomBarBinding.run {
                bottomBarActionLabel.setText(R.string.first_pick)
                bottomBarActionDetails.text = it
            }
        } ?: run {
            bottomBarBinding.run {
                bottomBarActionLabel.text = null
                bottomBarActionDetails.setText(R.string.scores_draft_fallback_cta)
            }
        }

        // Tint with the first picking team's color, falling back to the league color
        var bottomBarColor = model.leagueColor
        model.firstPickingTeam?.colorPrimaryHex?.let {
            bottomBarColor = Utils.getColorFromHexString(it, bottomBarColor)
        }

        // The drawable is mutated before tinting so the tint lands on this card's background only,
        // not on state shared with other views that use the same resource.
        DrawableCompat.wrap(bottomBarBinding.bottomBarContainer.background).mutate().let { background ->
            DrawableCompat.setTint(background, bottomBarColor)
        }

        leagueDisplayName.let { displayName ->
            if (!displayName.isNullOrEmpty()) {
                iDraftImpressionListener?.logImpression(DraftUiState.PRE, leagueDisplayName)
            }
        }

        binding.preDraftTitle.text = model.preDraftTitle

        // Arrow alphas rise in steps of 0.1, from 0.1 to 0.5, and are set again on every bind.
        bottomBarBinding.run {
            arrowOne.alpha = 0.1f
            arrowTwo.alpha = 0.2f
            arrowThree.alpha = 0.3f
            arrowFour.alpha = 0.4f
            arrowFive.alpha = 0.5f
        }
    }

    companion object {
        val type = R.layout.scoreboard_pre_draft_item
        private val layout = type
    }
}

/*
 * Shows a draft in progress: round and pick, the current team, its logo and pick status, and an
 * optional bottom bar naming the next team. The whole bound model is kept, so clicks and
 * impressions work out their state when they happen through getScoresState. That method maps
 * pickStatus to ON_CLOCK or PICK. Bottom bar colors fall back to the theme accent color when the
 * model has none.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.draft

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.scores.ui.IScoresDraftComponentClickListener
import com.cydevia.leaguesections.scores.ui.ScoresDraftImpressionListener
import com.cydevia.leaguesections.scores.ui.model.draft.LiveDraftModel
import com.cydevia.leaguesections.scores.viewmodels.ScoresDraftState
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DraftCommonIncludeBinding
import com.cysario.sclib.databinding.ScoreboardDraftBottomBarIncludeBinding
import com.cysario.sclib.databinding.ScoreboardLiveDraftItemBinding

class LiveDraftViewHolder(
        parent: ViewGroup,
        private val draftClickedListener: IScoresDraftComponentClickListener?,
        private val scoresDraftImpressionListener: ScoresDraftImpressionListener?
) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = ScoreboardLiveDraftItemBinding.bind(itemView)
    private val commonBinding = DraftCommonIncludeBinding.bind(itemView)
    private val bottomBarBinding = ScoreboardDraftBottomBarIncludeBinding.bind(itemView);

    /**
     * Null until bind runs. Clicks before that do nothing because of the let calls below.
     */
    private var boundModel: LiveDraftModel? = null

    init {

        binding.root.setOnClickListener {
            // Report background click for Draft View
            boundModel?.let {
                if (!it.leagueDisplayName.isNullOrEmpty()) {
                    draftClickedListener?.onDraftBackgroundClicked(it.leagueDisplayName, getScoresState(it))
                }
            }
        }

        binding.draftTrackerButton.setOnClickListener {
            // Report click on Draft Tracker Button
            boundModel?.let {
                if (!it.leagueDisplayName.isNullOrEmpty()) {
                    draftClickedListener?.onDraftTrackerButtonClicked(it.leagueDisplayName, getScoresState(it))
                }
            }
        }

    }


    companion object {
        private val layout = R.layout.scoreboard_live_draft_item
        val type = layout
    }

    fun bind(model: LiveDraftModel) {

        boundModel = model

        val context = binding.root.context

        // Common binding
        bindCommon(commonBinding, model)

        // Uses the current team's color, not the league color used by the error and loading rows.
        commonBinding.topColorBar.setBackgroundColor(model.currentTeamColor)
        binding.roundAndPick.text = model.roundAndPickLabel
        binding.teamName.text = model.currentTeamName
        binding.pickStatus.text = model.pickStatus

        // Load logo only if we have it
        model.currentTeamLogo?.let {
            // Set back to VISIBLE because a recycled holder may still be GONE from an earlier
            // model that had no logo.
            binding.teamLogo.visibility = View.VISIBLE
            val logoSignature = VersionLeagueSignature(model.leagueInt)
            GlideLogoWrapper.loadLogo(logoSignature, binding.teamLogo, it)
        } ?: run {
            binding.teamLogo.visibility = View.GONE
        }

        model.nextTeamName?.let {
            bottomBarBinding.bottomBarContainer.visibility = View.VISIBLE
            bottomBarBinding.bottomBarActionLabel.setText(R.string.scores_draft_next_label)
            bottomBarBinding.bottomBarActionDetails.text = it
        } ?: run {
            // Clears the texts so stale next-team text does not stay in the hidden bar of a
            // recycled row.
            bottomBarBinding.bottomBarActionLabel.text = null
            bottomBarBinding.bottomBarActionDetails.text = null
            bottomBarBinding.bottomBarContainer.visibility = View.GONE
        }

        // The colors are set even when the bar is hidden, so it is never left with another model's
        // color.
        model.nextTeamPrimaryColor?.let {
            bottomBarBinding.bottomBarContainer.setBackgroundColor(it)
        } ?: run  {
            bottomBarBinding.bottomBarContainer.setBackgroundColor(ArrowheadThemeUtils.getAccentColor(context))
        }

        model.nextTeamSecondaryColor?.let {
            bottomBarBinding.bottomBarSecondaryColor.setBackgroundColor(it)
        } ?: run  {
                    bottomBarBinding.bottomBarSecondaryColor.setBackgroundColor(ArrowheadThemeUtils.getAccentColor(context))
        }

        // Logged on every bind, with the state worked out from the current pickStatus.
        if (!model.leagueDisplayName.isNullOrEmpty()) {
            // Log Impression for Draft View
            scoresDraftImpressionListener?.logImpression(getScoresState(model), model.leagueDisplayName)
        }

    }

    /**
     * The match is exact string equality with the localized on-the-clock text. For example, if
     * pickStatus equals that text, the result is ON_CLOCK. Any other value gives PICK, including
     * null or text that differs only in case or spacing.
     */
    private fun getScoresState(model: LiveDraftModel): ScoresDraftState {
        return if (model.pickStatus == binding.root.context.getString(R.string.scores_draft_on_the_clock)) {
            ScoresDraftState.ON_CLOCK
        } else {
            ScoresDraftState.PICK
        }
    }
}

/*
 * Renders one scoring-play row in a RecyclerView. The constructor inflates the row layout and
 * binds its views once. bind() then fills the team logo, score type, time, both running scores,
 * the play description and an optional drive summary from a ScoringPlayModel. Holders are reused
 * for other rows, so bind() writes every view on each call, including the logo, both score colours
 * and the drive line's visibility. This keeps values from a previous row from showing through.
 */
package com.cydevia.eventdetails.v2.football.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.football.plays.ui.model.ScoringPlayModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballScoringItemBinding

class ScoringPlayViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        @LayoutRes
        private val layout = R.layout.football_scoring_item
        /**
         * The view type is the layout resource id itself, so an adapter can match this value
         * against the one it returns for scoring rows.
         */
        const val type = R.layout.football_scoring_item
    }

    private val binding = FootballScoringItemBinding.bind(itemView)

    fun bind(scoringPlayModel: ScoringPlayModel) {
        // When the model has no logo, the elvis branch clears the image so that a reused row does
        // not keep the previous team's logo.
        scoringPlayModel.scoringPlayDetails.teamLogo?.let {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(scoringPlayModel.leagueDesc), binding.footballScoringTeamLogo, it)
        } ?: binding.footballScoringTeamLogo.setImageDrawable(null)
        binding.footballScoringScoreDescription.text = scoringPlayModel.scoringPlayDetails.scoreTypeDescription
        binding.footballScoringScoreTime.text = scoringPlayModel.scoringPlayDetails.timeOfScore
        binding.footballScoringScoreHome.text = scoringPlayModel.homeScore
        binding.footballScoringScoreAway.text = scoringPlayModel.awayScore
        // The side that scored gets the primary text colour and the other side gets grey. Each
        // branch sets both colours, so a reused row never keeps a colour from its last bind.
        if (scoringPlayModel.scoringPlayDetails.isAwayTeam) {
            binding.footballScoringScoreAway.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary_light))
            binding.footballScoringScoreHome.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_two))
        } else {
            binding.footballScoringScoreHome.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary_light))
            binding.footballScoringScoreAway.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_two))
        }
        binding.footballScoringPlayDescription.text = scoringPlayModel.scoringPlayDetails.playDescription
        // Visibility is set on every bind, but the text is only written when the drive info is
        // valid. When it is invalid, the view is hidden, so any older text in it is never seen.
        binding.footballScoringDriveInfo.isVisible = scoringPlayModel.driveInfo.isValid()
        if (scoringPlayModel.driveInfo.isValid()) {
            binding.footballScoringDriveInfo.text = scoringPlayModel.driveInfo.scoringSummarySequence
        }
    }
}

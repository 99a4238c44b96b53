/*
 * Renders one play row with a team logo, a description and an away/home score pair. The two score
 * colours are resolved once, when the holder is built. After that, bind sets the logo, the
 * description and the score state on every call, so a reused holder does not show an earlier
 * play's values. The score pair appears only when both values are present, and on scoring plays
 * the side that scored is highlighted.
 */
package com.cydevia.eventdetails.v2.hockey.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.hockey.plays.ui.model.HockeyPlayModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HockeyPlaysPlayItemBinding

class HockeyPlayViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    /**
     * Looked up once from itemView's context here, so bind does no resource lookups.
     */
    private val scoredColor = ContextCompat.getColor(itemView.context, R.color.text_primary_light)
    private val notScoredColor = ContextCompat.getColor(itemView.context, R.color.grey_two)
    private val binding = HockeyPlaysPlayItemBinding.bind(itemView)

    fun bind(playModel: HockeyPlayModel) {

        // Team logo
        if (playModel.teamLogoUrl.isNullOrEmpty()) {
            binding.hockeyPlayTeamLogo.setImageDrawable(null)
        } else {
            GlideLogoWrapper.loadLogo(
                VersionLeagueSignature(playModel.leagueDescription),
                binding.hockeyPlayTeamLogo,
                playModel.teamLogoUrl
            )
        }

        // Play description
        binding.hockeyPlayDescription.text = playModel.description

        // Score
        if (playModel.awayScore.isNullOrBlank() || playModel.homeScore.isNullOrBlank()) {
            // INVISIBLE, unlike GONE, keeps the score columns' space in the row. The earlier text
            // and colours stay in place but hidden.
            binding.hockeyPlayScoreAway.visibility = View.INVISIBLE
            binding.hockeyPlayScoreHome.visibility = View.INVISIBLE
        } else {
            binding.hockeyPlayScoreAway.text = playModel.awayScore
            binding.hockeyPlayScoreHome.text = playModel.homeScore

            // Example: a scoring play with isAwayTeamScore false paints home in scoredColor and
            // away in notScoredColor. A non-scoring play paints both grey.
            if (playModel.isScoring) {
                binding.hockeyPlayScoreAway.setTextColor(
                    if (playModel.isAwayTeamScore) scoredColor else notScoredColor
                )
                binding.hockeyPlayScoreHome.setTextColor(
                    if (!playModel.isAwayTeamScore) scoredColor else notScoredColor
                )
            } else {
                binding.hockeyPlayScoreAway.setTextColor(notScoredColor)
                binding.hockeyPlayScoreHome.setTextColor(notScoredColor)
            }

            // Needed because this holder may have hidden the scores while showing an earlier play.
            binding.hockeyPlayScoreAway.visibility = View.VISIBLE
            binding.hockeyPlayScoreHome.visibility = View.VISIBLE
        }
    }

    companion object {

        private val layout = R.layout.hockey_plays_play_item

        @LayoutRes
        val type: Int = layout
    }
}

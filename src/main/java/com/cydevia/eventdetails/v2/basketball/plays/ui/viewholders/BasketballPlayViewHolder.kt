/*
 * Fills one play-by-play row with the running home and away scores, the play description and a
 * team logo. The width of both score columns is chosen once, at construction, from the league
 * code. Each bind then shows or hides the scores and colors them by which team scored. The logo is
 * cleared when absent, so recycled rows do not keep stale content.
 */
package com.cydevia.eventdetails.v2.basketball.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.basketball.plays.ui.model.BasketballPlay
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BasketballPlaysPlayBinding

class BasketballPlayViewHolder(parent: ViewGroup, leagueCode: Int) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: BasketballPlaysPlayBinding = BasketballPlaysPlayBinding.bind(itemView)
    /**
     * Both text colors are resolved once per holder, not on every bind.
     */
    private val scoredColor = ContextCompat.getColor(itemView.context, R.color.text_primary_light)
    private val notScoredColor = ContextCompat.getColor(itemView.context, R.color.grey_two)

    init {
        // Natively supported leagues use the wide column dimension, and all others use the normal
        // one.
        val minColumnWidth: Int =
                if (Constants.isNativelySupportedBasketball(leagueCode)) {
                    Configuration.getDimenAsPx(
                            itemView.context,
                            R.dimen.gamedetails_scoring_period_column_width_wide)
                } else {
                    Configuration.getDimenAsPx(
                            itemView.context,
                            R.dimen.gamedetails_scoring_period_column_width)
                }
        // Both score columns get the same width so the columns line up across rows.
        binding.bbPlayScoreHome.layoutParams.width = minColumnWidth
        binding.bbPlayScoreAway.layoutParams.width = minColumnWidth
    }

    companion object {
        val type = R.layout.basketball_plays_play
        private val layout = R.layout.basketball_plays_play
    }

    fun bind(play: BasketballPlay) {
        // The flags are nullable, so a null flag does not count as false: with homeTeamScored null
        // and the others false, the scores still show if both are present. INVISIBLE keeps the
        // columns' space so descriptions stay aligned.
        if ((play.awayTeamScored == false && play.homeTeamScored == false && play.endOfPeriod == false) || play.awayScore == null || play.homeScore == null) {
            binding.bbPlayScoreHome.visibility = View.INVISIBLE
            binding.bbPlayScoreAway.visibility = View.INVISIBLE
        } else {
            binding.bbPlayScoreHome.visibility = View.VISIBLE
            binding.bbPlayScoreHome.text = play.homeScore
            // A null flag counts as not scored and gets the grey color.
            val homeScoreColor = if (play.homeTeamScored == true) scoredColor else notScoredColor
            binding.bbPlayScoreHome.setTextColor(homeScoreColor)

            binding.bbPlayScoreAway.visibility = View.VISIBLE
            binding.bbPlayScoreAway.text = play.awayScore
            val awayScoreColor = if (play.awayTeamScored == true) scoredColor else notScoredColor
            binding.bbPlayScoreAway.setTextColor(awayScoreColor)
        }

        binding.bbPlayDescription.text = play.description

        // A null or empty logo clears the image so a recycled row does not show the previous
        // team's logo.
        if (play.teamLogo?.isNotEmpty() == true) {
            val signature = VersionLeagueSignature(play.leagueDescription)
            GlideLogoWrapper.loadLogo(signature, binding.bbPlayTeamLogo, play.teamLogo)
        } else {
            binding.bbPlayTeamLogo.setImageDrawable(null)
        }
    }
}

/*
 * onBind splits on isSportslineSubscriber. Both branches write into the shared
 * MatchupAnalysisSportslinePickBinding, then end by swapping the visibility of the subscribed and
 * unsubscribed groups, so each bind leaves one group showing. The subscriber branch also inflates
 * a separate result layout on first use and caches its binding in resultBinding. It then fills the
 * left and right team logos and scores from MatchupAnalysisSportslineSubscriberTeam values, and
 * each team's isProjectedLoser picks the secondary or primary text color for its score. Logos load
 * through GlideLogoWrapper with a signature built from the model's leagueId.
 */
package com.cydevia.common.matchupanalysis.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.matchup.ui.model.OnSportslineSubscribeSelectedListener
import com.cydevia.common.matchupanalysis.model.MatchupAnalysisSportslinePick
import com.cydevia.common.matchupanalysis.model.MatchupAnalysisSportslineSubscriberTeam
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MatchupAnalysisSportslinePickBinding
import com.cysario.sclib.databinding.MatchupAnalysisSportslinePickResultBinding

/**
 *  Displays One of two possible layouts based on the sportsline data available
 *
 *  A Sportsline Subscriber sees a pick:
 *      - The logo of the team projected to win
 *      - Two predicted scores for each team
 *      - A confidence percent outline
 *
 *  Non sportsline subscriber see a lock and an option to subscribe
 *      - A button to subscribe
 *      - A lock icon and a confidence percent outline
 *
 * */
class MatchupAnalysisSportslinePickViewHolder(
        parent: ViewGroup,
        private val onSportslineSubscribeSelectedListener: OnSportslineSubscribeSelectedListener?
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    /**
     * type returns the same id as layout and exposes it as this holder's view type value.
     */
    companion object {
        @get:LayoutRes
        private val layout: Int get() {
            return R.layout.matchup_analysis_sportsline_pick
        }

        @JvmStatic
        val type: Int get() = layout
    }

    /**
     * resultBinding stays null until the first subscriber bind, and it remains null for holders
     * that are only ever bound as non-subscribers, which is why its uses are null-safe.
     */
    private var resultBinding: MatchupAnalysisSportslinePickResultBinding? = null
    private val binding = MatchupAnalysisSportslinePickBinding.bind(itemView)

    fun onBind(sportslinePickModel: MatchupAnalysisSportslinePick) {
        // The header visibility is set on every bind, so a recycled holder does not keep the
        // previous model's state.
        binding.sportslineMatchupNoteHeader.setVisibleOrGone(sportslinePickModel.isSportslineSubscriber)

        if (sportslinePickModel.isSportslineSubscriber) {
            bindSportslineSubscriber(sportslinePickModel)
        } else {
            bindNonSportslineSubscriber(sportslinePickModel)
        }
    }

    private fun bindSportslineSubscriber(sportslinePickModel: MatchupAnalysisSportslinePick) {
        // Inflating only when resultBinding is null means later binds of this holder reuse the
        // result layout instead of inflating it again.
        if (resultBinding == null) {
            resultBinding = MatchupAnalysisSportslinePickResultBinding.bind(
                binding.matchupAnalysisSportslinePickResult.inflate()
            )
        }
        binding.aboutPickText.setText(sportslinePickModel.subscriberInformation?.matchupNote)
        binding.sportslinePickPercentText.setText(sportslinePickModel.confidencePercentText)
        // A null ratio empties the outline here, unlike the non-subscriber path, which leaves the
        // fill untouched.
        binding.sportslinePickPercentageOutline.setFilledRatio(
            sportslinePickModel.confidenceRatio ?: 0f
        )
        // When subscriberInformation is null, the spread text, logos and scores keep whatever an
        // earlier bind set; only the shared fields above and the group swap are updated.
        sportslinePickModel.subscriberInformation?.apply {
            binding.spreadText.setTextOrGone(spreadText)
            // Clearing the drawable on a null URL keeps a recycled holder from showing the
            // previous matchup's logo.
            if (winningTeamLogoUrl != null) {
                GlideLogoWrapper.loadLogo(
                        VersionLeagueSignature(Constants.leagueDescFromId(sportslinePickModel.leagueId)),
                        binding.sportslinePickLogo,
                        winningTeamLogoUrl
                )
            } else {
                binding.sportslinePickLogo.setImageDrawable(null)
            }
            resultBinding?.apply {
                if (leftSubscriberTeam.logoUrl != null) {
                    GlideLogoWrapper.loadLogo(
                            VersionLeagueSignature(Constants.leagueDescFromId(sportslinePickModel.leagueId)),
                            leftTeamLogo,
                            leftSubscriberTeam.logoUrl
                    )
                } else {
                    leftTeamLogo.setImageDrawable(null)
                }
                if (rightSubscriberTeam.logoUrl != null) {
                    GlideLogoWrapper.loadLogo(
                            VersionLeagueSignature(Constants.leagueDescFromId(sportslinePickModel.leagueId)),
                            rightTeamLogo,
                            rightSubscriberTeam.logoUrl
                    )
                } else {
                    rightTeamLogo.setImageDrawable(null)
                }

                // The left and right teams are filled independently, and each color follows that
                // team's own isProjectedLoser, so a tie shows both scores in the primary color.
                bindSubscriberTeamScore(
                        scoreTextView = leftTeamProjectedScore,
                        team = leftSubscriberTeam
                )
                bindSubscriberTeamScore(
                        scoreTextView = rightTeamProjectedScore,
                        team = rightSubscriberTeam
                )
            }
        }

        binding.apply {
            unsubscribedSportslineGroup.visibility = View.GONE
            subscribedSportslineGroup.visibility = View.VISIBLE
        }
    }

    /**
     * Example: with scores 68 and 72, where the 68 team is marked as the loser, 68 shows in the
     * secondary color and 72 in the primary color.
     */
    private fun bindSubscriberTeamScore(scoreTextView: TextView, team: MatchupAnalysisSportslineSubscriberTeam) {
        scoreTextView.apply {
            setText(team.projectedScore)
            if (team.isProjectedLoser) {
                setTextColor(
                        ArrowheadThemeUtils.getTextColorSecondary(itemView.context)
                )
            } else {
                setTextColor(
                        ArrowheadThemeUtils.getTextColorPrimary(itemView.context)
                )
            }
        }
    }

    private fun bindNonSportslineSubscriber(sportslinePickModel: MatchupAnalysisSportslinePick) {
        // aboutSportslineText is set only on this path; the subscriber path writes aboutPickText
        // instead.
        binding.aboutSportslineText.setText(sportslinePickModel.aboutSportslineText)
        binding.aboutPickText.setText(sportslinePickModel.nonSubscriberMatchupNote)
        binding.sportslinePickPercentText.setText(sportslinePickModel.confidencePercentText)
        sportslinePickModel.confidenceRatio?.also {
            binding.sportslinePickPercentageOutline.setFilledRatio(it)
        }
        binding.sportslinePickLogo.setImageResource(R.drawable.ic_sportsline_lock)
        // The click listener is replaced on every bind so it captures the current model's leagueId
        // rather than one from an earlier bind.
        binding.sportslineSubscribeButton.setOnClickListener {
            onSportslineSubscribeSelectedListener?.onSportslineSubscribeSelected(
                    sportslinePickModel.leagueId
            )
        }

        binding.apply {
            unsubscribedSportslineGroup.visibility = View.VISIBLE
            subscribedSportslineGroup.visibility = View.GONE
        }
    }
}

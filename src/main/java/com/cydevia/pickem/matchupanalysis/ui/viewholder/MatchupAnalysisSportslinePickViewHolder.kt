/*
 * Binds one Sportsline pick row of the matchup analysis list, switching one inflated view between
 * a subscriber layout and a locked non-subscriber layout. onBind picks a path from
 * isSportslineSubscriber, and each private binder ends by showing its own view group and hiding
 * the other, so a recycled holder never shows both. The subscriber path inflates a result stub
 * once per holder and keeps its binding in resultBinding for later binds. Team logos load through
 * GlideLogoWrapper with a signature built from the model's league.
 */
package com.cydevia.pickem.matchupanalysis.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.pickem.matchupanalysis.ui.model.MatchupAnalysisSportslinePick
import com.cydevia.pickem.matchupanalysis.ui.model.MatchupAnalysisSportslineSubscriberTeam
import com.cydevia.pickem.matchupanalysis.ui.model.OnSportslineSubscribeSelectedListener
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MatchupAnalysisSportslinePickBinding
import com.cysario.sclib.databinding.MatchupAnalysisSportslinePickResultBinding

class MatchupAnalysisSportslinePickViewHolder(
        parent: ViewGroup,
        private val onSportslineSubscribeSelectedListener: OnSportslineSubscribeSelectedListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: MatchupAnalysisSportslinePickBinding = MatchupAnalysisSportslinePickBinding.bind(itemView)
    /**
     * Stays null until the first subscriber bind inflates the stub. A ViewStub can be inflated
     * only once, so the binding is kept and reused when the holder is recycled.
     */
    private var resultBinding: MatchupAnalysisSportslinePickResultBinding? = null

    fun onBind(sportslinePickModel: MatchupAnalysisSportslinePick) {
        // This is set before branching so a holder recycled from the other state does not keep the
        // wrong header visibility.
        binding.sportslineMatchupNoteHeader.setVisibleOrGone(sportslinePickModel.isSportslineSubscriber)

        if (sportslinePickModel.isSportslineSubscriber) {
            bindSportslineSubscriber(sportslinePickModel)
        } else {
            bindNonSportslineSubscriber(sportslinePickModel)
        }
    }

    private fun bindSportslineSubscriber(sportslinePickModel: MatchupAnalysisSportslinePick) {
        /*Lazy inflate sportsline pick result*/
        if (resultBinding == null) {
            resultBinding = binding.matchupAnalysisSportslinePickResult.inflate().run {
                MatchupAnalysisSportslinePickResultBinding.bind(this)
            }
        }

        // A null subscriberInformation sets this text to null and also skips the whole logo and
        // score block below.
        binding.aboutPickText.text = sportslinePickModel.subscriberInformation?.matchupNote

        binding.sportslinePickPercentText.text = sportslinePickModel.confidencePercentText

        // A missing ratio draws an empty outline (0f). The non-subscriber path instead skips the
        // call, which leaves the previous fill.
        binding.sportslinePickPercentageOutline.setFilledRatio(sportslinePickModel.confidenceRatio?.toFloat() ?: 0.0f)


        sportslinePickModel.subscriberInformation?.let { subscriberInfo ->
            binding.spreadText.setTextOrGone(subscriberInfo.spreadText)

            // With no winning logo URL the image is cleared, so a recycled holder does not show a
            // previous row's logo.
            subscriberInfo.winningTeamLogoUrl?.let { teamLogo ->
                val signature = VersionLeagueSignature(Constants.leagueDescFromId(sportslinePickModel.leagueId))
                GlideLogoWrapper.loadLogo(signature, binding.sportslinePickLogo, teamLogo)
            } ?: binding.sportslinePickLogo.setImageDrawable(null)

            // This is non-null here because it was inflated at the top of this method; the let
            // only unwraps the mutable property.
            resultBinding?.let { resultBinding ->

                subscriberInfo.leftSubscriberTeam.logoUrl?.let { teamLogo ->
                    val signature = VersionLeagueSignature(Constants.leagueDescFromId(sportslinePickModel.leagueId))
                    GlideLogoWrapper.loadLogo(signature, resultBinding.leftTeamLogo, teamLogo)
                }

                subscriberInfo.rightSubscriberTeam.logoUrl?.let { teamLogo ->
                    val signature = VersionLeagueSignature(Constants.leagueDescFromId(sportslinePickModel.leagueId))
                    GlideLogoWrapper.loadLogo(signature, resultBinding.rightTeamLogo, teamLogo)
                }

                // Each side is coloured on its own, so with one projected loser the two scores get
                // different colours.
                bindSubscriberTeamScore(resultBinding.leftTeamProjectedScore, subscriberInfo.leftSubscriberTeam)
                bindSubscriberTeamScore(resultBinding.rightTeamProjectedScore, subscriberInfo.rightSubscriberTeam)
            }
        }

        /*Show the elements that are visible for subscribers*/
        binding.unsubscribedSportslineGroup.visibility = View.GONE
        binding.subscribedSportslineGroup.visibility = View.VISIBLE
    }

    /**
     * The loser gets the secondary text colour and any other team the primary one. Both branches
     * set a colour because the TextView is reused across binds and must not keep a previous row's
     * colour.
     */
    private fun bindSubscriberTeamScore(scoreTextView: TextView, team: MatchupAnalysisSportslineSubscriberTeam) {
        scoreTextView.text = team.projectedScore
        if (team.isProjectedLoser) {
            scoreTextView.setTextColor(ArrowheadThemeUtils.getTextColorSecondary(itemView.context))
        } else {
            scoreTextView.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
        }
    }

    /**
     * Shows the lock image and the confidence percent, and wires the subscribe button for this
     * row's league.
     */
    private fun bindNonSportslineSubscriber(sportslinePickModel: MatchupAnalysisSportslinePick) {
        binding.aboutSportslineText.text = sportslinePickModel.aboutSportslineText
        binding.aboutPickText.text = sportslinePickModel.nonSubscriberMatchupNote
        binding.sportslinePickPercentText.text = sportslinePickModel.confidencePercentText

        /*Handle payload which states that we have a percentage to show*/sportslinePickModel.confidenceRatio?.let {
            // When confidenceRatio is null the outline keeps whatever fill it last had.
            binding.sportslinePickPercentageOutline.setFilledRatio(it.toFloat())
        }

        /*Set drawable to be a lock image*/
        binding.sportslinePickLogo.setImageResource(R.drawable.ic_sportsline_lock)

        // The listener is reassigned on every bind, so a click reports the leagueId of the row now
        // shown rather than the one the holder was first bound to.
        binding.sportslineSubscribeButton.setOnClickListener {
            onSportslineSubscribeSelectedListener?.onSportslineSubscribeSelected(sportslinePickModel.leagueId)
        }

        /*Show the elements that are visible for non-subscribers*/
        binding.unsubscribedSportslineGroup.visibility = View.VISIBLE
        binding.subscribedSportslineGroup.visibility = View.GONE
    }

    companion object {
        private val layout: Int
            get() = R.layout.matchup_analysis_sportsline_pick

        /**
         * The view type equals the layout resource id, so the adapter can tell this row apart from
         * holders that inflate other layouts.
         */
        val type: Int
            get() = layout
    }

}

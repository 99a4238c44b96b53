/*
 * Binds one odds card in the matchup analysis list: team logos, spread, money line and total for
 * the away and home sides, plus a footer with team names, ranks, opening odds and an optional
 * betting-partner link. The constructor inflates the layout and creates the view binding once.
 * RecyclerView then calls bind with a new model each time it reuses the holder. For that reason,
 * every branch sets both the shown and the hidden state of its views, so nothing from the previous
 * row is left behind.
 */
package com.cydevia.pickem.matchupanalysis.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.pickem.matchupanalysis.ui.adapter.PicksBettingPartnerAttributionClickListener
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisLatestOddsModel
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MatchupAnalysisOddsBinding

/**
 * bettingPartnerAttributionClickListener defaults to null. In that case the odds container can
 * still get a click handler when the model enables it, but tapping it does nothing.
 */
class PicksMatchupAnalysisOddsViewHolder(
    parent: ViewGroup,
    private val bettingPartnerAttributionClickListener: PicksBettingPartnerAttributionClickListener? = null
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    // region binding
    private val binding: MatchupAnalysisOddsBinding = MatchupAnalysisOddsBinding.bind(itemView)
    // endregion

    fun bind(model: PicksMatchupAnalysisLatestOddsModel) {

        // icons
        if (model.awayTeamLogoUrl != null) {
            // Each logo load gets a signature built from model.leagueInt, in the same way for the
            // away and home sides.
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueInt), binding.awayTeamLogo, model.awayTeamLogoUrl)
        } else {
            // Clearing the drawable when there is no URL stops a recycled holder from showing the
            // logo of the row it last displayed.
            binding.awayTeamLogo.setImageDrawable(null)
        }

        if (model.homeTeamLogoUrl != null) {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueInt), binding.homeTeamLogo, model.homeTeamLogoUrl)
        } else {
            binding.homeTeamLogo.setImageDrawable(null)
        }

        // spread
        if (model.awayTeamSpread.isNullOrEmpty() || model.awayTeamSpreadOdds.isNullOrEmpty()) {
            // A spread cell needs both the line and its price. For example, a spread of "-3.5"
            // with null or empty odds hides both text views and shows the placeholder view
            // instead.
            binding.awaySpreadOver.visibility = View.GONE
            binding.awaySpreadOdds.visibility = View.GONE
            binding.awaySpreadEmpty.visibility = View.VISIBLE
        } else {
            binding.awaySpreadOver.visibility = View.VISIBLE
            binding.awaySpreadOdds.visibility = View.VISIBLE
            binding.awaySpreadEmpty.visibility = View.GONE

            binding.awaySpreadOver.text = model.awayTeamSpread
            binding.awaySpreadOdds.text = model.awayTeamSpreadOdds
        }

        // The home side applies the same both-or-nothing rule on its own, so one side can show the
        // placeholder while the other shows values.
        if (model.homeTeamSpread.isNullOrEmpty() || model.homeTeamSpreadOdds.isNullOrEmpty()) {
            binding.homeSpreadOver.visibility = View.GONE
            binding.homeSpreadOdds.visibility = View.GONE
            binding.homeSpreadEmpty.visibility = View.VISIBLE
        } else {
            binding.homeSpreadOver.visibility = View.VISIBLE
            binding.homeSpreadOdds.visibility = View.VISIBLE
            binding.homeSpreadEmpty.visibility = View.GONE

            binding.homeSpreadOver.text = model.homeTeamSpread
            binding.homeSpreadOdds.text = model.homeTeamSpreadOdds
        }

        // money line
        if (model.awayTeamMoneyLine.isNullOrEmpty()) {
            // The money line is a single value, so only awayTeamMoneyLine decides between the text
            // view and its placeholder.
            binding.awayMoneyline.visibility = View.GONE
            binding.awayMoneylineEmpty.visibility = View.VISIBLE
        } else {
            binding.awayMoneyline.visibility = View.VISIBLE
            binding.awayMoneylineEmpty.visibility = View.GONE

            binding.awayMoneyline.text = model.awayTeamMoneyLine
        }

        if (model.homeTeamMoneyLine.isNullOrEmpty()) {
            binding.homeMoneyline.visibility = View.GONE
            binding.homeMoneylineEmpty.visibility = View.VISIBLE
        } else {
            binding.homeMoneyline.visibility = View.VISIBLE
            binding.homeMoneylineEmpty.visibility = View.GONE

            binding.homeMoneyline.text = model.homeTeamMoneyLine
        }

        // total
        if (model.awayTeamTotal.isNullOrEmpty() || model.awayTotalOdds.isNullOrEmpty()) {
            // Totals follow the spread rule: awayTeamTotal and awayTotalOdds must both be
            // non-empty, or the placeholder replaces both views.
            binding.awayTotal.visibility = View.GONE
            binding.awayTotalOdds.visibility = View.GONE
            binding.awayTotalEmpty.visibility = View.VISIBLE
        } else {
            binding.awayTotal.visibility = View.VISIBLE
            binding.awayTotalOdds.visibility = View.VISIBLE
            binding.awayTotalEmpty.visibility = View.GONE

            binding.awayTotal.text = model.awayTeamTotal
            binding.awayTotalOdds.text = model.awayTotalOdds
        }

        if (model.homeTeamTotal.isNullOrEmpty() || model.homeTotalOdds.isNullOrEmpty()) {
            binding.homeTotal.visibility = View.GONE
            binding.homeTotalOdds.visibility = View.GONE
            binding.homeTotalEmpty.visibility = View.VISIBLE
        } else {
            binding.homeTotal.visibility = View.VISIBLE
            binding.homeTotalOdds.visibility = View.VISIBLE
            binding.homeTotalEmpty.visibility = View.GONE

            binding.homeTotal.text = model.homeTeamTotal
            binding.homeTotalOdds.text = model.homeTotalOdds
        }

        // footer
        binding.homeTeamName.text = model.getTeamName(true, Configuration.isSmallScreenLayout(itemView.context))
        // getTeamName takes true for the home side and false for the away side, plus whether the
        // context uses the small-screen layout. That check is resolved separately for each of the
        // two calls.
        binding.awayTeamName.text = model.getTeamName(false, Configuration.isSmallScreenLayout(itemView.context))
        // INVISIBLE rather than GONE keeps the opening-odds label's space in the layout. The value
        // text is still set even when openingOdds is null or empty.
        binding.favoriteTeamOpening.visibility = if (model.openingOdds.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        binding.favoriteTeamOpeningValue.text = model.openingOdds
        binding.awayTeamRank.setTextOrGone(model.awayTeamRank)
        binding.homeTeamRank.setTextOrGone(model.homeTeamRank)
        // A single flag, isBettingPartnerClickActionEnabled, shows or hides the arrow, its
        // background and the odds disclaimer together.
        binding.externalLinkArrow.setVisibleOrGone(model.isBettingPartnerClickActionEnabled)
        binding.externalLinkBackground.setVisibleOrGone(model.isBettingPartnerClickActionEnabled)
        binding.oddsDisclaimer.setVisibleOrGone(model.isBettingPartnerClickActionEnabled)
        // The ripple background depends on isBettingPartnerLogoEnabled, which is a separate flag
        // from the one that decides below whether a click handler is attached.
        binding.oddsContainer.setBackgroundResource(if (model.isBettingPartnerLogoEnabled) R.drawable.background_ripple_on_tertiary_surface else R.drawable.tertiary_surface_with_rounded_corners)

        // A click handler is attached only when the click action is enabled and a URL exists. It
        // passes the URL first, then the away team's name from getTeamOmnitureName(false), then
        // the home team's name from getTeamOmnitureName(true).
        if (model.isBettingPartnerClickActionEnabled && model.bettingPartnerClickUrl != null) {
            binding.oddsContainer.setOnClickListener {
                bettingPartnerAttributionClickListener?.onBettingPartnerAttributionClicked(model.bettingPartnerClickUrl, model.getTeamOmnitureName(false), model.getTeamOmnitureName(true))
            }
        } else {
            // Removing the listener matters on reuse: without this, a row with no partner link
            // would still respond with the URL captured from an earlier model.
            binding.oddsContainer.setOnClickListener(null)
        }
    }

    companion object {
        /**
         * layout is what the constructor inflates. type holds the same resource id as a public
         * value, so the layout id also serves as this holder's type value.
         */
        private val layout: Int = R.layout.matchup_analysis_odds
        val type: Int = R.layout.matchup_analysis_odds
    }
}

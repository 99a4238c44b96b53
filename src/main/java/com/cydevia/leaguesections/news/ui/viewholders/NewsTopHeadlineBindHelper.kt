/*
 * Fills the shared top headline layout and lists the view types that render one. bindTopHeadline
 * hides every optional meta view, sets the title, then shows team or league branding, and finally
 * the LIVE badge or the elapsed time and duration with dot separators. The order matters because
 * bindTimeDuration decides the first dot from the visibility that bindTeamOrLeague left on the
 * name label. isTopHeadlineViewHolderType is true for the plain headline type and the five sport
 * scoreboard headline types, and false for any other type.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.View

import com.bumptech.glide.load.Key
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.news.ui.model.NewsTopHeadline
import com.cydevia.leaguesections.news.ui.scoreboards.model.NewsScoreboardCTA
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsTopHeadlineFullBaseballScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsTopHeadlineFullBasketballScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsTopHeadlineFullFootballScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsTopHeadlineFullHockeyScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsTopHeadlineFullSoccerScoreboardViewHolder
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.widget.PrimeButton
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsTopHeadlineItemBinding

fun isTopHeadlineViewHolderType(type: Int): Boolean {
    return type == NewsTopHeadlineViewHolder.type || type == NewsTopHeadlineFullFootballScoreboardViewHolder.type ||
            type == NewsTopHeadlineFullBasketballScoreboardViewHolder.type ||
            type == NewsTopHeadlineFullBaseballScoreboardViewHolder.type ||
            type == NewsTopHeadlineFullHockeyScoreboardViewHolder.type ||
            type == NewsTopHeadlineFullSoccerScoreboardViewHolder.type
}

/**
 * Both flags default to false: hasScoreboardCell suppresses the elapsed time, and
 * hasBlueCTAWithScoreboard hides the LIVE badge.
 */
fun bindTopHeadline(binding: NewsTopHeadlineItemBinding, headline: NewsTopHeadline, hasScoreboardCell: Boolean = false, hasBlueCTAWithScoreboard: Boolean = false) {
    binding.apply {
        // The helpers below mostly only turn views on, so without this reset a recycled row would
        // keep labels from its previous headline.
        headlineTeamLeagueLogo.visibility = View.GONE
        headlineTeamLeagueName.visibility = View.GONE
        headlineFirstDot.visibility = View.GONE
        headlineTime.visibility = View.GONE
        headlineSecondDot.visibility = View.GONE
        headlineDuration.visibility = View.GONE
        headlineLive.visibility = View.GONE
        // A null title is shown as an empty string.
        headlineTitle.text = headline.getTitle() ?: ""

        bindTeamOrLeague(binding, headline)
        bindTimeDuration(binding, headline, hasScoreboardCell, hasBlueCTAWithScoreboard)
    }
}

private fun bindTeamOrLeague(binding: NewsTopHeadlineItemBinding, headline: NewsTopHeadline) {
    binding.run {
        // Team branding is used only when both the team logo URL and the team name are non-blank;
        // otherwise it falls back to the related league, and with no league the logo and name stay
        // hidden.
        if (!headline.teamLogoUrl.isNullOrBlank() && !headline.teamName.isNullOrBlank()) {
            headlineTeamLeagueName.text = headline.teamName
            headlineTeamLeagueName.visibility = View.VISIBLE
            // The Glide Key passed with a team logo is built from the team's league, while every
            // league logo below shares the fixed "league" key.
            val teamLeagueSignature: Key = VersionLeagueSignature(headline.teamLeague)
            GlideLogoWrapper.loadLogo(teamLeagueSignature, headlineTeamLeagueLogo, headline.teamLogoUrl)
            headlineTeamLeagueLogo.visibility = View.VISIBLE

        } else if (!headline.getRelatedLeague().isNullOrEmpty()) {
            // show League logo if available, else the soccer icon for soccer
            if (!headline.leagueLogoUrl.isNullOrBlank()) {
                val leagueLogoSignature: Key = VersionLeagueSignature("league")
                GlideLogoWrapper.loadLogo(leagueLogoSignature, headlineTeamLeagueLogo, headline.leagueLogoUrl)
                headlineTeamLeagueLogo.visibility = View.VISIBLE

            }
            else if (headline.getRelatedLeague()?.lowercase() == "soccer") {
                headlineTeamLeagueLogo.setImageResource(R.drawable.ic_soccer)
                headlineTeamLeagueLogo.visibility = View.VISIBLE
            }
            // The league name label is shown even when no logo could be shown.
            headlineTeamLeagueName.text = headline.getRelatedLeague() ?: ""
            headlineTeamLeagueName.visibility = View.VISIBLE
        }
    }
}

private fun bindTimeDuration(binding: NewsTopHeadlineItemBinding, headline: NewsTopHeadline, hasScoreboardCell: Boolean, hasBlueCTAWithScoreboard: Boolean) {
    binding.run {
        // With a scoreboard cell the elapsed time is null, so the time and both dots that depend
        // on it stay hidden.
        val headlineElapseTime = if (!hasScoreboardCell) headline.getElapsedTime() else null
        // LIVE takes precedence: a live video shows only the badge, never time or duration.
        if (headline.isLiveVideo()) {
            // Don't show LIVE if CTA button with bottom of scoreboard cell is showing
            headlineLive.setVisibleOrGone(!hasBlueCTAWithScoreboard)
        } else if (headline.isVideoCategory()) {
            val videoDuration = headline.videoDuration
            if (!headlineElapseTime.isNullOrBlank()) {
                // The first dot appears only after a visible team or league name: "Team · 2h" with
                // a name, just "2h" without one.
                headlineFirstDot.visibility = if (headlineTeamLeagueName.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                headlineTime.text = headlineElapseTime
                headlineTime.visibility = View.VISIBLE
            }
            if (!videoDuration.isNullOrBlank()) {
                // The second dot only separates time from duration; when the time is hidden, for
                // example next to a scoreboard cell, the duration "3:15" appears alone.
                headlineSecondDot.visibility = if (headlineTime.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                headlineDuration.text = videoDuration
                headlineDuration.visibility = View.VISIBLE
            }
        } else {
            // Headlines that are not videos show at most the elapsed time, never a duration.
            if (!headlineElapseTime.isNullOrBlank()) {
                headlineFirstDot.visibility = if (headlineTeamLeagueName.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                headlineTime.text = headlineElapseTime
                headlineTime.visibility = View.VISIBLE
            }
        }
    }
}

/*
 * Puts a NewsHero's image, title, team or league label and time, author or duration line onto a
 * NewsHeroV2Binding. initHeroBinding adjusts padding and image corners once for the layout.
 * bindHero hides every optional metadata view, sets the image and title, then calls
 * bindTeamOrLeague and bindTimeAuthorDuration. Those two helpers only turn views back on, so
 * whatever they do not reach stays hidden.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.View
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.news.ui.model.NewsHero
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsHeroV2Binding
import java.util.Locale

/**
 * Shared binding for the V2 hero layout (news_hero_v2.xml).
 */
fun initHeroBinding(binding: NewsHeroV2Binding) {
    with(binding) {
        // Only the bottom padding is set to zero; the other three sides keep their laid-out
        // values.
        root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, 0)
        heroImage.setCornerRadius(8, 8, 0, 0)
    }
}

fun bindHero(
    binding: NewsHeroV2Binding,
    headline: NewsHero,
    hasScoreboardCell: Boolean = false,
    hasBlueCTAWithScoreboard: Boolean = false
) {
    with(binding) {
        // Starting every optional view at GONE matters for recycled bindings: without it, a label
        // or tag shown for an earlier headline would stay visible when the next headline lacks
        // that value.
        heroTeamLeagueLogo.visibility = View.GONE
        heroTeamLeagueName.visibility = View.GONE
        heroLeagueDot.visibility = View.GONE
        heroLiveTag.visibility = View.GONE
        heroDuration.visibility = View.GONE
        heroTime.visibility = View.GONE
        heroAuthor.visibility = View.GONE
        heroTimeDot.visibility = View.GONE

        val thumbnailUrl: String? = headline.getThumbnailUrl()
        // A null or empty URL clears any pending Glide request and the old drawable, so a reused
        // view does not keep the previous headline's picture.
        if (!thumbnailUrl.isNullOrEmpty()) {
            GlideWrapper.loadWith(
                root.context,
                ImageHelper.getImageUrlLimitingSize(root.context, headline.getThumbnailUrl().toString())
            ).into(heroImage)
        } else {
            GlideWrapper.clear(root.context, heroImage)
            heroImage.setImageDrawable(null)
        }

        // A null title is shown as an empty string.
        heroTitle.text = headline.getTitle().orEmpty()
    }

    bindTeamOrLeague(binding, headline)
    bindTimeAuthorDuration(binding, headline, hasScoreboardCell, hasBlueCTAWithScoreboard)
}

// Team logo + name (or league logo fallback)
private fun bindTeamOrLeague(binding: NewsHeroV2Binding, headline: NewsHero) {
    with(binding) {
        val teamLogoUrl = headline.teamLogoUrl
        // The team branch needs both a non-blank logo URL and a non-blank team name. For example,
        // a team name with a blank logo falls through to the league check.
        if (!teamLogoUrl.isNullOrBlank() && !headline.teamName.isNullOrBlank()) {
            heroTeamLeagueName.text = headline.teamName
            heroTeamLeagueName.visibility = View.VISIBLE

            // The signature is built from the team's league, while league logos below all share
            // the fixed key "league".
            val versionSignature = VersionLeagueSignature(headline.teamLeague)
            GlideLogoWrapper.loadLogo(versionSignature, heroTeamLeagueLogo, headline.teamLogoUrl)
            heroTeamLeagueLogo.visibility = View.VISIBLE
        } else if (!headline.getRelatedLeague().isNullOrEmpty()) {
            val leagueLogoUrl = headline.leagueLogoUrl
            // A league logo URL wins. Without one, only "soccer" (any case, lowercased with
            // Locale.ROOT) gets the bundled icon, after clearing any Glide load on the view. Other
            // leagues show their name with no logo.
            if (!leagueLogoUrl.isNullOrBlank()) {
                val versionSignature = VersionLeagueSignature("league")
                GlideLogoWrapper.loadLogo(versionSignature, heroTeamLeagueLogo, leagueLogoUrl)
                heroTeamLeagueLogo.visibility = View.VISIBLE
            } else if (headline.getRelatedLeague()?.lowercase(Locale.ROOT) == "soccer") {
                GlideWrapper.clear(root.context, heroTeamLeagueLogo)
                heroTeamLeagueLogo.setImageResource(R.drawable.ic_soccer)
                heroTeamLeagueLogo.visibility = View.VISIBLE
            }

            // The league name is shown whether or not a logo appeared. If neither branch matches,
            // both views stay hidden.
            heroTeamLeagueName.text = headline.getRelatedLeague().orEmpty()
            heroTeamLeagueName.visibility = View.VISIBLE
        }
    }
}

// Time / duration / author
private fun bindTimeAuthorDuration(
    binding: NewsHeroV2Binding,
    headline: NewsHero,
    hasScoreboardCell: Boolean,
    hasBlueCTAWithScoreboard: Boolean
) {
    with(binding) {
        // With a scoreboard cell, elapsed time counts as absent, so only the duration or the
        // author can appear.
        val elapsedTime: String? = if (!hasScoreboardCell) headline.getElapsedTime() else null
        if (headline.isLiveVideo()) {
            // Live videos ignore elapsed time. With the blue CTA both views are hidden and the
            // text is cleared; otherwise they show the live tag and "now playing".
            heroTime.setVisibleOrGone(!hasBlueCTAWithScoreboard)
            heroLiveTag.setVisibleOrGone(!hasBlueCTAWithScoreboard)
            heroTime.text = if (hasBlueCTAWithScoreboard) null
            else root.context.getString(R.string.now_playing)
        } else if (headline.isVideoCategory()) {
            val videoDuration: String? = headline.videoDuration
            when {
                // If either value is blank, whichever one exists is shown alone. With both
                // present, the time dot separates them, e.g. "2h" and "3:15" show time, dot and
                // duration.
                elapsedTime.isNullOrBlank() || videoDuration.isNullOrBlank() -> {
                    if (!elapsedTime.isNullOrBlank()) {
                        heroTime.text = elapsedTime
                        heroTime.visibility = View.VISIBLE
                    } else if (!videoDuration.isNullOrBlank()) {
                        heroDuration.text = videoDuration
                        heroDuration.visibility = View.VISIBLE
                    } else {
                        heroLeagueDot.visibility = View.GONE
                    }
                }

                else -> {
                    heroTime.text = elapsedTime
                    heroTime.visibility = View.VISIBLE
                    heroTimeDot.visibility = View.VISIBLE
                    heroDuration.text = videoDuration
                    heroDuration.visibility = View.VISIBLE
                }
            }
        } else {
            // Non-video articles follow the same rules, with the author in place of the video
            // duration.
            val author: String? = headline.getAuthor()
            when {
                elapsedTime.isNullOrBlank() || author.isNullOrBlank() -> {
                    if (!elapsedTime.isNullOrBlank()) {
                        heroTime.text = elapsedTime
                        heroTime.visibility = View.VISIBLE
                    } else if (!author.isNullOrBlank()) {
                        heroAuthor.text = author
                        heroAuthor.visibility = View.VISIBLE
                    } else {
                        heroLeagueDot.visibility = View.GONE
                    }
                }

                else -> {
                    heroTime.text = elapsedTime
                    heroTime.visibility = View.VISIBLE
                    heroTimeDot.visibility = View.VISIBLE
                    heroAuthor.text = author
                    heroAuthor.visibility = View.VISIBLE
                }
            }
        }
    }
}

/*
 * Binds the shared include layout of a news headline row, and reports whether a RecyclerView view
 * type is one of the headline layouts. bindHeadline is the entry point. It clears both images,
 * then shows a thumbnail, a player headshot or no image, and sets the title. It then hands off to
 * bindTeamOrLeague for the logo and name badge, and to bindVideoDecorationOrAgeAndAuthor for the
 * live tag, duration and age/author line. Each branch sets visibility explicitly because recycled
 * views keep state from their previous item.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.bumptech.glide.request.RequestListener
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.news.ui.model.NewsHeadline
import com.cydevia.leaguesections.news.ui.scoreboards.model.NewsScoreboardCTA
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsHeadlineFullBaseballScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsHeadlineFullBasketballScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsHeadlineFullFootballScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsHeadlineFullHockeyScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsHeadlineFullSoccerScoreboardViewHolder
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.url.ImageHelper
import com.cydevia.widget.PrimeButton
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsHeadlineV2IncludeBinding

/**
 * True when the type equals the plain headline type or any of the five full scoreboard view holder
 * types, so callers can treat all six alike.
 */
fun isHeadlineViewHolderType(type: Int) =
    type == NewsHeadlineViewHolder.type ||
            type == NewsHeadlineFullFootballScoreboardViewHolder.type ||
            type == NewsHeadlineFullBasketballScoreboardViewHolder.type ||
            type == NewsHeadlineFullBaseballScoreboardViewHolder.type ||
            type == NewsHeadlineFullHockeyScoreboardViewHolder.type ||
            type == NewsHeadlineFullSoccerScoreboardViewHolder.type

/**
 * A null call to action hides the button; otherwise the button is shown with the call to action's
 * title.
 */
fun bindWatchButton(watchButton: PrimeButton, cta: NewsScoreboardCTA?) {
    cta?.let {
        watchButton.visibility = View.VISIBLE
        watchButton.text = it.title
    } ?: run {
        watchButton.visibility = View.GONE
    }
}

fun bindHeadline(
    binding: NewsHeadlineV2IncludeBinding,
    headline: NewsHeadline,
    logoRequestListener: RequestListener<Drawable>,
    hasScoreboardCell: Boolean = false,
    hasBlueCTAWithScoreboard: Boolean = false
) {
    // Both images start hidden and empty, so a recycled row never shows the previous headline's
    // picture when this headline has none.
    binding.headlineImage.visibility = View.GONE
    binding.playerImage.visibility = View.GONE

    binding.headlineImage.setImageDrawable(null)
    binding.playerImage.setImageDrawable(null)
    
    // A scoreboard cell drops the image area entirely and sets the root's minimum height to zero.
    if (!hasScoreboardCell) {
        binding.headlineImagesContainer.visibility = View.VISIBLE

        // The thumbnail wins. A headshot is used only when there is no thumbnail, headshots are
        // allowed and a player URL exists; otherwise the whole image container is hidden.
        if (headline.getThumbnailUrl().isNullOrEmpty()) {
            if (headline.allowHeadshots() && headline.getPlayerThumbnailUrl() != null) {
                binding.playerImage.visibility = View.VISIBLE
                GlideWrapper.loadWith(binding.root.context, ImageHelper.getImageUrlLimitingSize(binding.root.context, headline.getPlayerThumbnailUrl().toString())).into(binding.playerImage)
            } else {
                binding.headlineImagesContainer.visibility = View.GONE
            }
        } else {
            binding.headlineImage.visibility = View.VISIBLE
            GlideWrapper.loadWith(binding.root.context, ImageHelper.getImageUrlLimitingSize(binding.root.context, headline.getThumbnailUrl().toString())).into(binding.headlineImage)
        }
    } else {
        binding.root.minHeight = 0
        binding.headlineImagesContainer.visibility = View.GONE
    }

    binding.headlineTitle.text = headline.getTitle()

    // These start hidden; bindTeamOrLeague shows them only when it has a team or league to
    // display.
    binding.headlineTeamLogo.visibility = View.GONE
    binding.headlineTeamName.visibility = View.GONE

    bindTeamOrLeague(binding, headline, logoRequestListener)
    bindVideoDecorationOrAgeAndAuthor(binding, headline, hasScoreboardCell, hasBlueCTAWithScoreboard)
}

private fun bindVideoDecorationOrAgeAndAuthor(
    binding: NewsHeadlineV2IncludeBinding,
    headline: NewsHeadline,
    hasScoreboardCell: Boolean,
    hasBlueCTAWithScoreboard: Boolean
) {
    // The live check comes before the video category check. With a blue call to action beside a
    // scoreboard, the live tag and age/author line are hidden and the text is cleared; otherwise
    // the line reads the now_playing string.
    if (headline.isLiveVideo()) {
        binding.durationText.visibility = View.GONE
        binding.liveTag.setVisibleOrGone(!hasBlueCTAWithScoreboard)
        binding.headlineAgeAndAuthor.setVisibleOrGone(!hasBlueCTAWithScoreboard)
        binding.headlineAgeAndAuthor.text =
            if (hasBlueCTAWithScoreboard) null else binding.root.context.getString(R.string.now_playing)
    } else if (headline.isVideoCategory()) {
        binding.liveTag.visibility = View.GONE
        // The duration is shown only when the video and its duration both exist and their string
        // form is not blank.
        val videoDuration: String? = headline.getVideo()?.getVideoDuration()?.toString()
        if (videoDuration.isNullOrBlank()) {
            binding.durationText.visibility = View.GONE
        } else {
            binding.durationText.text = videoDuration
            binding.durationText.visibility = View.VISIBLE
        }
        bindAgeAndAuthor(binding.root.context, binding.headlineAgeAndAuthor, headline, hasScoreboardCell)
    } else {
        binding.liveTag.visibility = View.GONE
        binding.durationText.visibility = View.GONE
        bindAgeAndAuthor(binding.root.context, binding.headlineAgeAndAuthor, headline, hasScoreboardCell)
    }
}

/**
 * With a scoreboard cell the line is always hidden. Otherwise both non-empty values are joined
 * through age_and_author; if only one is present it is shown alone; if neither is, the line is
 * hidden. For example, age "2h" with a null author shows just "2h".
 */
fun bindAgeAndAuthor(
    viewContext: Context,
    headlineAgeAndAuthor: TextView,
    headline: NewsHeadline,
    hasScoreboardCell: Boolean,
) {
    if (hasScoreboardCell) {
        headlineAgeAndAuthor.visibility = View.GONE
    } else {
        val age: String? = headline.getElapsedTime()
        val author: String? = headline.getAuthor()
        if (!age.isNullOrEmpty() && !author.isNullOrEmpty()) {
            headlineAgeAndAuthor.text =
                viewContext.getString(R.string.age_and_author, age, author)
            headlineAgeAndAuthor.visibility = View.VISIBLE
        } else if (!age.isNullOrEmpty()) {
            headlineAgeAndAuthor.text = age
            headlineAgeAndAuthor.visibility = View.VISIBLE
        } else if (!author.isNullOrEmpty()) {
            headlineAgeAndAuthor.text = author
            headlineAgeAndAuthor.visibility = View.VISIBLE
        } else {
            headlineAgeAndAuthor.visibility = View.GONE
        }
    }
}

private fun bindTeamOrLeague(
    binding: NewsHeadlineV2IncludeBinding,
    headline: NewsHeadline,
    logoRequestListener: RequestListener<Drawable>
) {
    // The team badge needs both a non-blank logo URL and a non-blank team name. The logo's
    // visibility is left to the caller's listener when the load ends.
    val teamLogoUrl = headline.decorationTeamLogoUrl
    if (!teamLogoUrl.isNullOrBlank() && !headline.decorationTeamName.isNullOrBlank()) {
        binding.headlineTeamName.text = headline.decorationTeamName
        binding.headlineTeamName.visibility = View.VISIBLE
        GlideLogoWrapper.loadLogo(VersionLeagueSignature(headline.decorationTeamLeague), binding.headlineTeamLogo,
            headline.decorationTeamLogoUrl, logoRequestListener)
    } else {
        // The league fallback runs when either the league logo URL or the league description is
        // non-empty. With neither, logo and name stay hidden from the reset in bindHeadline.
        val leagueLogoUrl = headline.decorationLeagueLogoUrl
        if (!leagueLogoUrl.isNullOrEmpty() || !headline.decorationLeagueDesc.isNullOrEmpty()) {
            // A non-blank URL loads the league logo under a fixed "league" signature. Otherwise
            // only a description of soccer, matched case-insensitively, gets the bundled soccer
            // icon, which is shown directly because no listener is involved.
            if (!leagueLogoUrl.isNullOrBlank()) {
                GlideLogoWrapper.loadLogo(
                    VersionLeagueSignature("league"),
                    binding.headlineTeamLogo,
                    leagueLogoUrl,
                    logoRequestListener
                )
            } else {
                if(headline.decorationLeagueDesc.equals("soccer", true)){
                    binding.headlineTeamLogo.setImageResource(R.drawable.ic_soccer)
                    binding.headlineTeamLogo.visibility = View.VISIBLE
                }
            }

            // The name view is shown even when the display name is null, in which case it holds
            // empty text.
            binding.headlineTeamName.text = headline.decorationLeagueDisplayName ?: ""
            binding.headlineTeamName.visibility = View.VISIBLE
        }
    }
}

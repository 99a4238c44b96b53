/*
 * Binds a news filter option to a Material Chip, setting its checked state, its label and an
 * optional icon. The icon comes from a team logo URL, a league logo URL chosen by theme, or a
 * bundled drawable resource. Remote images load as bitmaps into a fixed-size custom target. The
 * load ends asynchronously, and the holder may be rebound before it does. So bind stores the model
 * in itemView.tag, and the target checks isBoundToModel before touching the chip. The click
 * handler from init uses the option stored by bind.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.news.ui.INewsFilterClickListener
import com.cydevia.leaguesections.news.ui.model.NewsFilterOption
import com.cydevia.utils.TeamLogoHelper
import com.google.android.material.chip.Chip
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsFilterOptionItemBinding

class NewsFilterOptionViewHolder(
    parent: ViewGroup,
    filterListener: INewsFilterClickListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout,
        parent,
        false
    )
) {
    companion object {
        private const val layout = R.layout.news_filter_option_item
        const val type = layout
    }

    val binding = NewsFilterOptionItemBinding.bind(itemView)
    private var option: NewsFilterOption? = null
    private val imageDimen: Int

    init {
        binding.newsOptionFilter.setOnClickListener {
            option?.let {
                filterListener.onOptionClicked(it)
                // A Chip flips its own checked state when clicked; this resets it to the stored
                // option's selected value after the listener runs, so the chip follows the model
                // rather than the tap.
                binding.newsOptionFilter.isChecked = it.selected
            }
        }

        // Pixel size used as both the width and the height of the bitmap target.
        imageDimen = itemView.resources.getDimensionPixelSize(R.dimen.filter_option_logo_size)
    }

    fun bind(model: NewsFilterOption) {
        // The tag records which option this holder currently shows; isBoundToModel compares
        // against it when an async load finishes.
        itemView.tag = model
        option = model

        binding.newsOptionFilter.isChecked = model.selected
        binding.newsOptionFilter.text = model.label

        // Team logo wins when useTeamLogo holds, even if getTeamLogoUrl then returns null.
        // Otherwise the league logo for the current theme is used, otherwise there is no URL.
        val teamLogoUrl = when {
            useTeamLogo(model) -> getTeamLogoUrl(model)
            useLeagueLogo(model) -> model.newsFilterOptionLogo?.let { logo ->
                if (Configuration.isDarkTheme()) {
                    logo.leagueLogoOnDark
                } else {
                    logo.leagueLogoOnLight
                }
            }
            else -> null
        }

        val options = RequestOptions().placeholder(R.drawable.ic_default_news_filter)
        val target = object : CustomTarget<Bitmap>(imageDimen, imageDimen) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // If the holder was rebound to a different option while the download ran, the tag
                // no longer matches and the bitmap is dropped.
                if (isBoundToModel(model)) {
                    val drawable = BitmapDrawable(itemView.context.resources, resource)
                    displayIcon(drawable, binding.newsOptionFilter)
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                if (isBoundToModel(model)) {
                    binding.newsOptionFilter.isChipIconVisible = false
                }
            }

            // The chip keeps whatever icon it has when Glide clears this request.
            override fun onLoadCleared(placeholder: Drawable?) {
                // no-op
            }
        }

        when {
            // Cache signature: the fixed "league" value whenever both league logo URLs exist,
            // otherwise the option's league number.
            teamLogoUrl != null && model.newsFilterOptionLogo?.leagueInt != null -> {
                val signature = if (useLeagueLogo(model)) {
                    VersionLeagueSignature("league")
                } else {
                    VersionLeagueSignature(model.newsFilterOptionLogo!!.leagueInt!!)
                }
                GlideLogoWrapper.loadBitmapWith(itemView.context, signature, teamLogoUrl, options)
                    .into(target)
            }
            // A URL without a league number loads with the same placeholder but no signature.
            teamLogoUrl != null -> {
                GlideWrapper.loadBitmapWith(itemView.context, teamLogoUrl)
                    .apply(options)
                    .into(target)
            }
            // With no URL, a bundled drawable is shown synchronously, without a target.
            model.newsFilterOptionLogo?.logoResourceId != null -> {
                ContextCompat.getDrawable(
                    itemView.context,
                    model.newsFilterOptionLogo!!.logoResourceId!!
                )?.let {
                    displayIcon(it, binding.newsOptionFilter)
                }
            }
            else -> {
                // Hides the icon explicitly, because a recycled chip may still show a previous
                // option's icon.
                binding.newsOptionFilter.isChipIconVisible = false
            }
        }
    }

    private fun displayIcon(icon: Drawable, chip: Chip) {
        chip.chipIcon = icon
        chip.isChipIconVisible = true
    }

    /**
     * Soccer leagues look the logo up by option id; other leagues need teamCbsAbbrev. The result
     * is null when there is no league number or a non-soccer option lacks an abbreviation.
     */
    private fun getTeamLogoUrl(model: NewsFilterOption): String? {
        var logoUrl: String? = null
        model.newsFilterOptionLogo?.leagueInt?.let { leagueId ->
            if (Constants.isSoccerLeague(leagueId)) {
                logoUrl = TeamLogoHelper.getSoccerTeamLogoUrlSync(
                    Constants.leagueDescFromId(leagueId),
                    model.id
                )
            } else if (model.newsFilterOptionLogo?.teamCbsAbbrev != null) {
                logoUrl = TeamLogoHelper.getTeamLogoUrlSync(
                    Constants.leagueDescFromId(leagueId),
                    model.newsFilterOptionLogo!!.teamCbsAbbrev!!
                )
            }
        }

        return logoUrl
    }

    /**
     * True only when an abbreviation and a league number both exist and the league number is not
     * SPORT_UNKNOWN.
     */
    private fun useTeamLogo(model: NewsFilterOption): Boolean {
        return model.newsFilterOptionLogo?.teamCbsAbbrev != null &&
                model.newsFilterOptionLogo?.leagueInt != null &&
                model.newsFilterOptionLogo!!.leagueInt ?: -1 != Constants.SPORT_UNKNOWN
    }

    /**
     * Requires both theme variants, so bind can pick either one.
     */
    private fun useLeagueLogo(model: NewsFilterOption): Boolean {
        return model.newsFilterOptionLogo?.leagueLogoOnLight != null &&
                model.newsFilterOptionLogo?.leagueLogoOnDark != null
    }

    /**
     * Compares field values rather than identity, so a fresh but identical option still counts as
     * bound. League logo URLs are not among the compared fields.
     */
    private fun isBoundToModel(model: NewsFilterOption): Boolean {
        itemView.tag?.let { tag ->
            if (tag is NewsFilterOption &&
                tag.selected == model.selected &&
                tag.id == model.id &&
                tag.label == model.label &&
                tag.newsFilterOptionLogo?.teamCbsAbbrev == model.newsFilterOptionLogo?.teamCbsAbbrev &&
                tag.newsFilterOptionLogo?.leagueInt == (model.newsFilterOptionLogo?.leagueInt)
            ) {
                return true
            }
        }
        return false
    }
}

/*
 * Binds a team's logo and its text label into an ImageView and TextView pair. Each public entry
 * point first clears any Glide request on the view and shows the tinted fallback drawable.
 * bindLogo then either shows only the text label, when the team has no logo URL, or starts a
 * remote load. That load's listener resizes the image and shows or hides the label once it
 * succeeds or fails. No state is kept between calls; everything travels through the parameters and
 * the views themselves.
 */
package com.cydevia.ftue.teams.ui.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.data.Constants
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R

/**
 * Helper functions for loading team logos inside team view holders.
 * This is stateless.
 */
object TeamViewHolderHelper {

    /**
     * Both listener callbacks return false, so Glide's own handling of the target still runs after
     * them. On failure the image stays tinted and the label shows modifiedCollegeLabel, or
     * fallbackLabel when that is empty. On success the tint is removed and the league decides the
     * size.
     */
    private fun loadTeamLogo(logo: ImageView, logoLabel: TextView, logoUrl: String?, fallbackLabel: String, leagueInt: Int, fallbackDrawableResId: Int, fallbackColorInt: Int, largeLogoSize: Int, smallLogoSize: Int, modifiedCollegeLabel: String) {
        GlideLogoWrapper.loadLogo(VersionLeagueSignature(leagueInt), logo, logoUrl.orEmpty(), fallbackDrawableResId, object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                logo.setColorFilter(fallbackColorInt)
                val label = modifiedCollegeLabel.ifEmpty { fallbackLabel }
                showLogoLabel(logo, logoLabel, label, smallLogoSize)
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>,
                                         dataSource: DataSource, isFirstResource: Boolean): Boolean {
                logo.clearColorFilter()
                // College leagues and these league codes keep the small logo together with its label
                when {
                    // Any league not listed here gets the large logo, with the label emptied and
                    // hidden.
                    Constants.isCollegeLeague(leagueInt) ||
                    leagueInt == Constants.SPORT_WORLDCUP ||
                    leagueInt == Constants.SPORT_CONCACAFWCQ ||
                    leagueInt == Constants.SPORT_W_WORLDCUP ||
                    leagueInt == Constants.SPORT_CONCACAF_NATIONS_LEAGUE ||
                    leagueInt == Constants.SPORT_UEFA_NATIONS_LEAGUE ||
                    leagueInt == Constants.SPORT_CHLG_W -> showLogoLabel(logo, logoLabel, fallbackLabel, smallLogoSize)
                    else -> showLogo(logo, logoLabel, largeLogoSize)
                }
                return false
            }

        })
    }

    /**
     * The label-only case is sized by ftue_team_logo_small, and logoLabelSmall is passed in the
     * label slot. So with no logo URL the label is logoLabelSmall, or logoLabel when
     * logoLabelSmall is empty.
     */
    fun initFtueTeamLogo(ftueTeam: FtueTeam, logo: ImageView, logoLabel: TextView, fallbackColorInt: Int) {
        populateFallbackView(logo, ftueTeam.fallbackDrawableResId, fallbackColorInt)
        bindLogo(
                ftueTeam,
                logo,
                logoLabel,
                logo.context.resources.getDimensionPixelSize(R.dimen.ftue_team_logo_small),
                ftueTeam.logoLabelSmall)
    }

    /**
     * Follows the same flow as initFtueTeamLogo but sized by the bottom-tray dimension. A null
     * modifiedCollegeLabel becomes empty, so the label-only path falls back to logoLabel.
     */
    fun initFtueTrayTeamLogo(ftueTeam: FtueTeam, logo: ImageView, logoLabel: TextView, fallbackColorInt: Int) {
        populateFallbackView(logo, ftueTeam.fallbackDrawableResId, fallbackColorInt)

        bindLogo(
                ftueTeam,
                logo,
                logoLabel,
                logo.context.resources.getDimensionPixelSize(R.dimen.ftue_team_bottom_tray_generic_logo),
                ftueTeam.modifiedCollegeLabel ?: ""
        )
    }

    private fun populateFallbackView(logo: ImageView, fallbackDrawableResId: Int, fallbackColorInt: Int) {
        // Cancels any earlier request still aimed at this view, which matters when a recycled row
        // is rebound. Without it, a late result for the previous team could overwrite this one.
        Glide.with(logo).clear(logo)
        logo.setImageResource(fallbackDrawableResId)
        logo.setColorFilter(fallbackColorInt)
    }

    internal fun showLogo(logo: ImageView, logoLabel: TextView, logoSize: Int) {
        val layoutParams = logo.layoutParams
        // Layout params are reassigned only when the height differs, which avoids a layout pass on
        // every bind. A view that has no params yet is left unsized.
        if (layoutParams != null && layoutParams.height != logoSize) {
            layoutParams.height = logoSize
            layoutParams.width = logoSize
            logo.layoutParams = layoutParams
        }
        logoLabel.text = null
        logoLabel.visibility = View.GONE
    }

    fun showLogoLabel(logo: ImageView, logoLabel: TextView, label: String, logoSize: Int) {
        val layoutParams = logo.layoutParams
        // Uses the same size check as showLogo; here the label is set and made visible instead of
        // cleared.
        if (layoutParams != null && layoutParams.height != logoSize) {
            layoutParams.height = logoSize
            layoutParams.width = logoSize
            logo.layoutParams = layoutParams
        }
        logoLabel.text = label
        logoLabel.visibility = View.VISIBLE
    }

    /**
     * A null or empty logoUrl takes the label-only path and leaves the fallback image from
     * populateFallbackView in place. Otherwise the load uses fixed large and small sizes and a
     * failure tint read from ftue_fallback_icon_on_dark, not the caller's fallbackColorInt. So
     * logoSize only affects the label-only path.
     */
    private fun bindLogo(ftueTeam: FtueTeam, logo: ImageView, logoLabel: TextView, logoSize: Int, modifiedCollegeLabel: String) {
        if (ftueTeam.logoUrl?.isNotEmpty() != true) {
            val label = if (modifiedCollegeLabel.isEmpty()) {
                ftueTeam.logoLabel
            } else {
                modifiedCollegeLabel
            }
            showLogoLabel(logo, logoLabel, label, logoSize)
        } else {
            loadTeamLogo(logo, logoLabel, ftueTeam.logoUrl, ftueTeam.logoLabelSmall,
                    ftueTeam.leagueInt, ftueTeam.fallbackDrawableResId,
                    ContextCompat.getColor(logo.context, R.color.ftue_fallback_icon_on_dark),
                    logo.context.resources.getDimensionPixelSize(R.dimen.ftue_team_logo_large),
                    logo.context.resources.getDimensionPixelSize(R.dimen.ftue_team_logo_small),
                    modifiedCollegeLabel
            )
        }
    }

}

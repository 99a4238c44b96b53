/*
 * Holds one featured-game promotion taken from app config and builds its call-to-action as styled
 * text with a network logo. CTAText first requires live video rights, then tries the {CBSAA},
 * {CBS} and {CBSSN} placeholders in that order. Each placeholder gets its own logo unless a debug
 * setting forces one logo for all three. The first substitution that succeeds is returned;
 * otherwise the plain text is. Availability combines a debug block, the "all" locale marker and
 * video rights, and the live-promo suppression flag is stored as non-null false when absent.
 */
package com.cydevia.common.appconfig.builders.scoreboard

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.cydevia.common.utils.ImageSpannableBuilder
import com.cydevia.common.video.VideoUtil
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Only CTAText, hasHero, isAvailableInCurrentLocale and isSuppressLivePromo compute anything; the
 * other constructor values are exposed unchanged.
 */
class FeaturedGamesModel(
        val actionLocale: String?,
        val title: String?,
        val leagueDesc: String,
        val featuredGameLocalTimeInMilli: Long,
        val promoLocalStartTimeInMilli: Long?,
        val promoLocalEndTimeInMilli: Long?,
        val headerImageUrlLight: String?,
        val headerImageUrlDark: String?,
        val heroImageUrl: String?,
        val heroDeepLink: String?,
        val ctaText: String?,
        val ctaDeepLink: String?,
        val gameIds: List<Int>?,
        val enabledLeagueRequired: Boolean,
        suppressLivePromo: Boolean?
) {
    /**
     * A null or empty heroImageUrl both mean there is no hero.
     */
    fun hasHero(): Boolean {
        return !heroImageUrl.isNullOrEmpty()
    }

    /**
     * Non-null copy of the constructor flag, assigned in init.
     */
    private val suppressLivePromo: Boolean

    /**
     * Recomputed on every read, so drawables are loaded and a new spannable is built each time.
     * Null when live video rights are missing or ctaText is null.
     */
    val CTAText: SpannableStringBuilder?
        get() {
            if (!VideoUtil.hasLiveVideoRights()) {
                // TAG is the internal file-level constant in this package.
                Diagnostics.d(TAG, "Blocking CTA due to missing video rights!")
                return null
            }
            if (ctaText != null) {
                // mutate() gives each drawable its own state, so the colour filter set below
                // doesn't change other users of the same resource.
                val paramount_image = AppCompatResources.getDrawable(SportCaster.getInstance(), R.drawable.paramount_small)?.mutate()
                val cbs_image = AppCompatResources.getDrawable(SportCaster.getInstance(), R.drawable.ic_cta_cbs)?.mutate()
                val cbssn_image = AppCompatResources.getDrawable(SportCaster.getInstance(), R.drawable.ic_cta_cbssn)?.mutate()
                // A logo forced through debug settings replaces every placeholder's own logo
                var forced_network_image: Drawable? = null
                // When several debug flags are set, the CBS flag wins over the CBSSN flag, which
                // wins over shouldForceParamountNetwork().
                if (DebugSettingsRepository.isShowCbsChannelLogoForced) {
                    forced_network_image = cbs_image
                } else if (DebugSettingsRepository.isShowCbssnChannelLogoForced) {
                    forced_network_image = cbssn_image
                } else if (DebugSettingsRepository.shouldForceParamountNetwork()) {
                    forced_network_image = paramount_image
                }
                var network_image = forced_network_image ?: paramount_image
                if (network_image != null) {
                    // SRC_IN keeps the logo's shape and fills it with primary_text_dark.
                    network_image.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(SportCaster.getInstance(), R.color.primary_text_dark), PorterDuff.Mode.SRC_IN)
                    // The braces are regex-escaped. On a null result the code falls through and
                    // tries the next placeholder.
                    val stylizedCTAString = ImageSpannableBuilder.getSpannedStringBuilder(ctaText, "\\{CBSAA\\}", network_image)
                    if (stylizedCTAString != null) {
                        return stylizedCTAString
                    }
                }
                // With a forced logo all three attempts use the same drawable, and its filter is
                // simply set again.
                network_image = forced_network_image ?: cbs_image
                if (network_image != null) {
                    network_image.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(SportCaster.getInstance(), R.color.primary_text_dark), PorterDuff.Mode.SRC_IN)
                    val stylizedCTAString = ImageSpannableBuilder.getSpannedStringBuilder(ctaText, "\\{CBS\\}", network_image)
                    if (stylizedCTAString != null) {
                        return stylizedCTAString
                    }
                }
                // Once a pattern gives a non-null result the later ones aren't tried, so at most
                // one placeholder kind is styled.
                network_image = forced_network_image ?: cbssn_image
                if (network_image != null) {
                    network_image.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(SportCaster.getInstance(), R.color.primary_text_dark), PorterDuff.Mode.SRC_IN)
                    val stylizedCTAString = ImageSpannableBuilder.getSpannedStringBuilder(ctaText, "\\{CBSSN\\}", network_image)
                    if (stylizedCTAString != null) {
                        return stylizedCTAString
                    }
                }
                // Fallback when every attempt gave null or no drawable loaded: the text comes back
                // unstyled, placeholders included.
                return SpannableStringBuilder(ctaText)
            }
            return null
        }

    /**
     * The debug live-video block overrides everything. Otherwise, for example, actionLocale "us"
     * without live video rights gives false, while "all" gives true.
     */
    fun isAvailableInCurrentLocale(): Boolean {
        return if (DebugSettingsRepository.isLiveVideoBlocked) {
            false
        } else FEATURED_GAME_ALL_LOCALES == actionLocale || VideoUtil.hasLiveVideoRights()
    }

    /**
     * False unless the constructor received true.
     */
    val isSuppressLivePromo: Boolean
        get() = suppressLivePromo ?: false

    /**
     * The constructor parameter shadows the property here, so the field is assigned through this.
     */
    init {
        this.suppressLivePromo = suppressLivePromo ?: false
    }

    companion object {
        /**
         * actionLocale value that makes a game available without live video rights.
         */
        const val FEATURED_GAME_ALL_LOCALES = "all"
    }
}

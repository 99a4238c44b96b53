/*
 * Fills the views of a top-story cell from a TopStoryContent: thumbnail, league logo, name, age,
 * title, status label and a pulsing live indicator. The thumbnail is loaded with Glide, and
 * failure is handled in one place. Hero cells show a centred placeholder image, while other cells
 * hide the thumbnail. Debug settings can force a failing thumbnail URL on non-hero cells and can
 * force the live indicator on, which also hides the age text.
 */
package com.cydevia.leaguesections.home.foryou.ui.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.data.Configuration
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.home.common.ui.viewholder.bindStatusTagText
import com.cydevia.leaguesections.home.foryou.ui.model.TopStoryContent
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R

fun bindTopStoryCell(
    content: TopStoryContent,
    thumbnail: android.widget.ImageView,
    contentLabel: TextView?,
    leagueLogo: android.widget.ImageView,
    leagueName: TextView,
    leagueAge: TextView,
    leagueLiveContainer: View,
    leagueLiveAnimation: LottieAnimationView,
    title: TextView,
    isHero: Boolean = false
) {
    val context = thumbnail.context

    // Load thumbnail
    val thumbnailUrl = content.thumbnailUrl
    if (thumbnailUrl != null) {
        val effectiveThumbnailUrl =
            if (!isHero && DebugSettingsRepository.shouldForceHeadlineThumbnailError()) {
                DebugSettingsRepository.getDebugHeadlineThumbnailUrl()
            } else {
                thumbnailUrl
            }

        thumbnail.visibility = View.VISIBLE
        thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP

        val glideRequest = GlideWrapper.loadWith(
            context,
            ImageHelper.getImageUrlLimitingSize(context, effectiveThumbnailUrl),
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    applyThumbnailFallback(thumbnail, isHero)
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean = false
            }
        )

        // A null result from into() is treated as a load that never started, so the fallback is
        // applied at once.
        if (glideRequest.into(thumbnail) == null) {
            applyThumbnailFallback(thumbnail, isHero)
        }
    } else {
        // Clears any earlier or pending load on a reused view, so an old story's image cannot
        // appear later.
        Glide.with(thumbnail).clear(thumbnail)
        applyThumbnailFallback(thumbnail, isHero)
    }

    // Load league logo
    content.leagueLogoUrl?.let {
        GlideLogoWrapper.loadLogo(VersionLeagueSignature("league"), leagueLogo, it)
        leagueLogo.visibility = View.VISIBLE
    } ?: run {
        leagueLogo.visibility = View.GONE
    }

    // Set league name and age
    leagueName.setTextOrGone(content.leagueName)
    leagueAge.text = content.getContentAge()
    // Live means an updating live blog or the debug override. The age is hidden when it is empty
    // or when live; for example, a live blog with age text still hides it.
    val isLive = (content.isLiveBlog && content.isUpdatingLive) ||
            DebugSettingsRepository.shouldForceLiveIndicatorInTopStories()
    leagueAge.setVisibleOrGone(!(content.getContentAge().isNullOrEmpty() || isLive))

    // Set title
    title.setTextOrGone(content.title)

    // Some layouts pass no label view, and then this step is skipped.
    contentLabel?.apply {
        this.bindStatusTagText(content.contentLabel)
    }

    bindLeagueLiveIndicator(content, leagueLiveContainer, leagueLiveAnimation)
}

private fun bindLeagueLiveIndicator(
    content: TopStoryContent,
    leagueLiveContainer: View,
    leagueLiveAnimation: LottieAnimationView
) {
    val isLive = (content.isLiveBlog && content.isUpdatingLive) ||
            DebugSettingsRepository.shouldForceLiveIndicatorInTopStories()
    leagueLiveContainer.setVisibleOrGone(isLive)
    if (isLive) {
        leagueLiveAnimation.setAnimation(
            if (Configuration.isDarkTheme()) R.raw.live_pulse_dark_lottie else R.raw.live_pulse_light_lottie
        )
        // While live, the pulse loops indefinitely. When not live, it is paused rather than left
        // running behind a hidden container.
        leagueLiveAnimation.repeatCount = LottieDrawable.INFINITE
        leagueLiveAnimation.playAnimation()
    } else {
        leagueLiveAnimation.pauseAnimation()
    }
}

/**
 * Hero cells keep their space and show the centred no-thumbnail icon. Other cells become GONE, so
 * their space collapses.
 */
private fun applyThumbnailFallback(
    ivThumbnail: ImageView,
    isHeroItem: Boolean
) {
    if (isHeroItem) {
        ivThumbnail.setImageResource(R.drawable.ic_no_thumbnail)
        ivThumbnail.scaleType = ImageView.ScaleType.CENTER
        ivThumbnail.visibility = View.VISIBLE
    } else {
        ivThumbnail.visibility = View.GONE
    }
}

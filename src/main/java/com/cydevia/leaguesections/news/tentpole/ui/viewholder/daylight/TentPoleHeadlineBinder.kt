/*
 * Binds one headline model onto a recycler cell's thumbnail, title, optional label, age text and
 * live indicator, and is shared by the hero and list holders. The thumbnail loads through Glide
 * with rounded corners. An empty URL or a failed load both go to applyThumbnailFallback, which
 * shows a placeholder for hero cells and hides the view for list rows. The live indicator and the
 * age text never show together. The holders call the bind function on every bind and call
 * clearTentPoleHeadlineLiveIndicator when recycled.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder.daylight

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.cydevia.data.Configuration
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.home.common.ui.viewholder.bindStatusTagText
import com.cydevia.leaguesections.news.tentpole.ui.model.daylight.TentPoleHeadline
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R

/**
 * Shared headline binding for hero and list cells. [isHero] keeps a placeholder thumbnail
 * when no image is available and skips the debug thumbnail override.
 */
internal fun bindTentPoleHeadlineCell(
    content: TentPoleHeadline,
    thumbnail: ImageView,
    contentLabel: TextView? = null,
    age: TextView,
    liveContainer: View,
    liveAnimation: LottieAnimationView,
    title: TextView,
    isHero: Boolean = false
) {
    val context = thumbnail.context
    // When the debug flag is set, list rows take their URL from debug settings instead of the
    // model; hero cells always use the model's URL.
    val thumbnailUrl = if (!isHero && DebugSettingsRepository.shouldForceHeadlineThumbnailError()) {
        DebugSettingsRepository.getDebugHeadlineThumbnailUrl()
    } else content.thumbnailUrl

    if (thumbnailUrl.isNullOrEmpty()) {
        // Clearing cancels any load still pending for this reused view, so an earlier row's image
        // cannot arrive after the fallback is applied.
        Glide.with(context).clear(thumbnail)
        applyThumbnailFallback(thumbnail, isHero)
    } else {
        // A reused view may have been hidden or set to CENTER by an earlier fallback, so
        // visibility and scale type are reset before loading.
        thumbnail.visibility = View.VISIBLE
        thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
        val imageUrl = ImageHelper.getImageUrlLimitingSize(context, thumbnailUrl)
        // The radius is read in pixels from the dimension resource and passed to RoundedCorners.
        val cornerRadius = context.resources.getDimensionPixelSize(
            R.dimen.border_radius_8
        )
        // Any load failure falls back instead of showing a broken image.
        GlideWrapper.loadWith(context, imageUrl, object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                applyThumbnailFallback(thumbnail, isHero)
                // Returning true marks the failure as handled, so Glide does not apply its own
                // error handling to the view over the fallback.
                return true
            }

            override fun onResourceReady(
                resource: Drawable, model: Any, target: Target<Drawable>,
                dataSource: DataSource, isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide put the loaded drawable into the view as usual.
                return false
            }
        }).apply(
            RequestOptions().transform(
                RoundedCorners(
                    cornerRadius
                )
            )
        )
            .into(thumbnail)
    }

    title.setTextOrGone(content.title)

    // The list holder passes null, so the status tag is bound only for hero cells.
    if (contentLabel != null) {
        contentLabel.bindStatusTagText(content.contentLabel)
    }

    // Without the debug override, both flags must be true. For example, a live blog with
    // isUpdatingLive false shows its age instead of the indicator.
    val shouldShowLiveIndicator =
        (content.isLiveBlog && content.isUpdatingLive) || DebugSettingsRepository.shouldForceLiveIndicatorInTopStories()
    liveContainer.setVisibleOrGone(shouldShowLiveIndicator)
    if (shouldShowLiveIndicator) {
        // The asset is chosen by the current theme on every bind, and the animation loops until it
        // is paused or cancelled.
        liveAnimation.setAnimation(if (Configuration.isDarkTheme()) R.raw.live_pulse_dark_lottie else R.raw.live_pulse_light_lottie)
        liveAnimation.repeatCount = LottieDrawable.INFINITE
        liveAnimation.playAnimation()
    } else {
        // Pausing stops a looping animation left from a live item that was bound to this view
        // earlier.
        liveAnimation.pauseAnimation()
    }
    val contentAge = content.contentAge
    age.text = contentAge
    // The text is always set, but it stays hidden while the live indicator shows or when the age
    // is null or empty.
    age.setVisibleOrGone(!shouldShowLiveIndicator && !contentAge.isNullOrEmpty())
}

internal fun clearTentPoleHeadlineLiveIndicator(
    liveContainer: View,
    liveAnimation: LottieAnimationView
) {
    // Each holder calls this when it is recycled, so the infinite loop does not keep running on a
    // view that is off screen.
    liveAnimation.cancelAnimation()
    liveContainer.setVisibleOrGone(false)
}

/**
 * Hero cells show a centered placeholder thumbnail; list rows hide the thumbnail.
 */
private fun applyThumbnailFallback(thumbnail: ImageView, isHero: Boolean) {
    if (isHero) {
        // CENTER keeps the placeholder icon from being cropped, and the next real image resets the
        // scale type to CENTER_CROP.
        thumbnail.setImageResource(R.drawable.ic_no_thumbnail)
        thumbnail.scaleType = ImageView.ScaleType.CENTER
        thumbnail.visibility = View.VISIBLE
    } else {
        thumbnail.visibility = View.GONE
    }
}

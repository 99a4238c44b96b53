/*
 * Binds an inline video item's views from an InlineVideoUiModel and switches the item between a
 * static thumbnail and an autoplaying player. fullBind runs the metadata, overflow, title and
 * content label binders, then bindInlineVideo. bindInlineVideo compares the model with the
 * previously bound one to decide whether to destroy the player and reload the thumbnail. Playback
 * starts or resumes only when Preferences allows autoplay and the provider's active video id
 * matches this model; otherwise the item shows its duration and thumbnail. The caller's shared
 * StringBuilder and Formatter are passed down to every duration formatting call.
 */
package com.cydevia.leaguesections.home.common.ui.model

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.home.common.ui.viewholder.bindStatusTagText
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.url.ImageHelper
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeInlineVideoItemBinding
import java.util.Formatter
import java.util.concurrent.TimeUnit

fun initializeInlineVideoViewHolder(
    binding: HomeInlineVideoItemBinding,
    isPortraitVh: Boolean
) {
    // Portrait items get a cropped portrait ratio on the wrapper but the plain portrait ratio on
    // the player and thumbnail, while landscape uses one ratio for all three; the safe cast leaves
    // a view unchanged when its params are not ConstraintLayout params.
    if (isPortraitVh) {
        (binding.playerWrapper.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
            binding.root.context.getString(R.string.headline_video_ratio_cropped_portrait)
        (binding.autoplayVideoView.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
            binding.root.context.getString(R.string.headline_video_ratio_portrait)
        (binding.thumbnail.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
            binding.root.context.getString(R.string.headline_video_ratio_portrait)
    } else {
        (binding.playerWrapper.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
            binding.root.context.getString(R.string.headline_video_ratio_landscape)
        (binding.autoplayVideoView.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
            binding.root.context.getString(R.string.headline_video_ratio_landscape)
        (binding.thumbnail.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
            binding.root.context.getString(R.string.headline_video_ratio_landscape)
    }
}

/**
 * boundModel is the model last shown in this binding, or null on a first bind; the partial binders
 * run before bindInlineVideo, which may start playback.
 */
fun fullBind(
    model: InlineVideoUiModel,
    boundModel: InlineVideoUiModel?,
    binding: HomeInlineVideoItemBinding,
    autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider?,
    stateListener: SportsVideoView.StateListener,
    lifecycleOwner: LifecycleOwner,
    omnitureData: OmnitureData,
    formatBuilder: StringBuilder,
    formatter: Formatter,
    suppressFollowingLabel: Boolean = false,
    onFreshPlayStarted: (() -> Unit)? = null
) {
    bindInlineVideoMetaData(model, binding, suppressFollowingLabel)
    bindInlineVideoOverflow(model, binding)
    bindInlineVideoTitle(model, binding)
    binding.inlineVideoContentLabel.bindStatusTagText(model.contentLabel)
    bindInlineVideo(
        model,
        boundModel,
        binding,
        autoplayingVideoConfigProvider,
        stateListener,
        lifecycleOwner,
        omnitureData,
        formatBuilder,
        formatter,
        onFreshPlayStarted
    )
}

fun bindInlineVideoMetaData(
    model: InlineVideoUiModel,
    binding: HomeInlineVideoItemBinding,
    suppressFollowingLabel: Boolean = false
) {
    binding.videoMetaData.bind(
        model.metaData,
        HomeTrackingModuleLocation.INLINE_VIDEO,
        suppressFollowingLabel
    )
}

fun bindInlineVideoOverflow(
    model: InlineVideoUiModel,
    binding: HomeInlineVideoItemBinding
) {
    binding.videoOverflowMenu.bind(
        model.metaData.relatedContent,
        model.infoModel,
        HomeTrackingModuleLocation.INLINE_VIDEO
    )
}

fun bindInlineVideoTitle(
    model: InlineVideoUiModel,
    binding: HomeInlineVideoItemBinding
) {
    binding.videoTitle.text = model.video.title
}

fun bindInlineVideo(
    model: InlineVideoUiModel,
    boundModel: InlineVideoUiModel?,
    binding: HomeInlineVideoItemBinding,
    autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider?,
    stateListener: SportsVideoView.StateListener,
    lifecycleOwner: LifecycleOwner,
    omnitureData: OmnitureData,
    formatBuilder: StringBuilder,
    formatter: Formatter,
    onFreshPlayStarted: (() -> Unit)? = null
) {
    // With a null boundModel the left side is null, so the player is destroyed unless the new
    // model's id is also null.
    if (boundModel?.video?.id != model.video.id) {
        binding.autoplayVideoView.destroy(true) // always destroy the video when newly bound to a new piece of content
    }

    // LOAD THUMBNAIL IMAGE IF IT HAS CHANGED
    if (boundModel?.video?.videoThumbnailUrl != model.video.videoThumbnailUrl) {
        // A null URL falls through the elvis and clears the image; otherwise the URL is
        // size-limited for the thumbnail's context before loading.
        model.video.videoThumbnailUrl?.let {
            GlideWrapper.loadWith(
                binding.root.context,
                ImageHelper.getImageUrlLimitingSize(binding.thumbnail.context, it)
            ).into(binding.thumbnail)
        } ?: binding.thumbnail.setImageDrawable(null)
    }

    // Example: active id "a" and model id "a" with autoplay allowed takes this branch; a player
    // already playing is left alone, a configured but stopped one is resumed, and an unconfigured
    // one gets a fresh start.
    if (Preferences.canAutoplay() && (autoplayingVideoConfigProvider?.getActiveVideoId() == model.video.id)) {
        if (!binding.autoplayVideoView.isPlaying) {
            if (binding.autoplayVideoView.isConfiguredToPlay()) {
                binding.autoplayVideoView.start()
            } else {
                displayStaticDuration(model, binding, formatBuilder, formatter)
                startVideo(
                    model.video,
                    binding,
                    stateListener,
                    lifecycleOwner,
                    autoplayingVideoConfigProvider,
                    omnitureData,
                    onFreshPlayStarted
                )
            }
        }
    } else {
        // not the active autoplay video, so show the static duration and thumbnail
        displayStaticDuration(model, binding, formatBuilder, formatter)
        displayThumbnail(binding)
    }
}

/**
 * The listener and lifecycle owner are attached before the player instance is created. The video
 * must implement VideoOnDemandInterface or the cast throws. The config is muted according to the
 * provider, and unmuted when there is no provider.
 */
fun startVideo(
    video: Video,
    binding: HomeInlineVideoItemBinding,
    stateListener: SportsVideoView.StateListener,
    lifecycleOwner: LifecycleOwner,
    autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider?,
    omnitureData: OmnitureData,
    onFreshPlayStarted: (() -> Unit)? = null
) {
    binding.inlineVideoPlayIcon.visibility = View.GONE
    binding.autoplayVideoView.setStateListener(stateListener)
    binding.autoplayVideoView.setLifecycleOwner(lifecycleOwner)
    val vma = binding.autoplayVideoView.createPlayerInstance()
    val wrapper: PlayVideoConfigWrapper =
        VideoUtil.createVodConfig(
            video as VideoOnDemandInterface,
            omnitureData,
            autoplayingVideoConfigProvider?.isMuted ?: false,
            true
        )
    // Pre-roll ads are turned off for inline playback.
    wrapper.isPreRollAdAllowed = false
    // The new player is stored on the provider and onFreshPlayStarted fires before play is called,
    // so both happen even if play fails.
    autoplayingVideoConfigProvider?.activeVideoPlayer = vma
    onFreshPlayStarted?.invoke()
    binding.autoplayVideoView.play(wrapper, vma)
}

fun displayStaticDuration(
    model: InlineVideoUiModel,
    binding: HomeInlineVideoItemBinding,
    formatBuilder: StringBuilder,
    formatter: Formatter
) {
    // The duration is passed as whole seconds, the same unit updateInlineVideoDurationDisplay
    // converts to. The label is hidden when the duration is null or the formatted text is empty.
    model.video.duration?.let {
        val duration = VideoUtil.videoDurationStringForTime(it.toLong(), formatBuilder, formatter)
        binding.duration.text = duration
        binding.duration.setVisibleOrGone(duration.isNotEmpty())
    } ?: run {
        binding.duration.visibility = View.GONE
    }
}

fun displayThumbnail(binding: HomeInlineVideoItemBinding) {
    binding.inlineVideoPlayIcon.visibility = View.VISIBLE
    hideVideoControls(binding)
    binding.autoplayVideoView.visibility = View.GONE
    // The play icon, controls and player view are reset on every call; the destroy and swap below
    // run when the thumbnail was hidden or a player is still starting behind it.
    if (binding.thumbnail.visibility == View.VISIBLE && !binding.autoplayVideoView.isConfiguredToPlay()) return
    if (binding.autoplayVideoView.isConfiguredToPlay()) {
        // release the configured video before showing the thumbnail
        binding.autoplayVideoView.destroy(true)
    }
    // The progress indicator is hidden and the thumbnail shown only after any configured player
    // has been released.
    binding.autoplayingProgress.visibility = View.GONE
    binding.thumbnail.visibility = View.VISIBLE
}

/**
 * setMuteIcon shows the same mute region again, so these two calls are what toggle it.
 */
fun hideVideoControls(binding: HomeInlineVideoItemBinding) {
    binding.muteClickRegion.visibility = View.GONE
}

fun showVideoControls(binding: HomeInlineVideoItemBinding) {
    // The icon follows the player's current mute state rather than the provider's setting.
    setMuteIcon(binding, binding.autoplayVideoView.isMuted())
}

fun setMuteIcon(binding: HomeInlineVideoItemBinding, isMuted: Boolean) {
    val muteResId = if (isMuted) R.drawable.ic_muted else R.drawable.ic_unmuted
    binding.inlineVideoMuteUnmute.setImageResource(muteResId)
    binding.muteClickRegion.visibility = View.VISIBLE
}

/**
 * This only acts while the thumbnail is visible, so repeat calls do nothing. The thumbnail becomes
 * INVISIBLE, not GONE, so it keeps its layout space.
 */
fun displayInlineVideo(binding: HomeInlineVideoItemBinding) {
    if (binding.thumbnail.visibility == View.VISIBLE) {
        binding.autoplayingProgress.visibility = View.GONE
        binding.autoplayVideoView.visibility = View.VISIBLE
        binding.thumbnail.visibility = View.INVISIBLE
    }
}

/**
 * Shows the time remaining. Example: durationMs 90000 and position 30000 give 60000 ms, which is
 * 60 s; toSeconds truncates, so 59999 ms becomes 59. A position past the duration yields a
 * negative value.
 */
fun updateInlineVideoDurationDisplay(
    currentPositionMs: Int,
    durationMs: Long,
    binding: HomeInlineVideoItemBinding,
    formatBuilder: StringBuilder,
    formatter: Formatter
) {
    val duration = VideoUtil.videoDurationStringForTime(
        TimeUnit.MILLISECONDS.toSeconds(durationMs.minus(currentPositionMs)),
        formatBuilder,
        formatter
    )
    binding.duration.text = duration
    binding.duration.setVisibleOrGone(duration.isNotEmpty())
}

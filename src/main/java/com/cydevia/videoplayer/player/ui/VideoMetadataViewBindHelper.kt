/*
 * Binds the metadata overlay of the video player to the view model's current player extras. The
 * overlay covers the title, the HQ subtitle switcher, the live, duration and go-live tags, the
 * channel and provider logos and the share icon. setPlayerMetaData is the main entry. It
 * re-registers the HQ headline observer and then routes to one live or non-live binder, and each
 * binder sets the visibility of the shared views it cares about. The public preEventSetup flag
 * picks between the countdown binding and the mid/post-event binding for live videos. Every public
 * method except runPlayerSubtitleAnimations and updateDurationTag returns without touching views
 * once the fragment's context is gone.
 */
package com.cydevia.videoplayer.player.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.video.VideoType
import com.cydevia.common.video.model.VideoDuration
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ChannelUtils
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.videoplayer.player.ui.model.VideoPlayerState
import com.cydevia.videoplayer.viewmodel.VideoPlayerViewModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.VideoPlayerMetaDataLayoutBinding

/**
 * This class will bind data to [metaDataBinding].
 */
class VideoMetadataViewBindHelper(
    private val parent: VideoPlayerFragment,
    private val videoPlayerViewModel: VideoPlayerViewModel,
    private val shouldGoLiveDisplay: Boolean,
    private val mvpdLogoView: ImageView,
    private val metaDataBinding: VideoPlayerMetaDataLayoutBinding,
    private val onShareClickedListener: ShareClickedListener,
) {
    companion object {
        /**
         * Log tag used when the provider click-through cannot open an activity.
         */
        private const val TAG = "VideoMetadataViewBindHelper"
    }

    // The parent fragment, or null once its context is no longer alive
    private val parentContext: VideoPlayerFragment?
        get() = if (with(FragmentExtensions) { parent.getContextIfAlive() } != null) parent else null

    /**
     * Installs 500 ms decelerating slide animations on the HQ subtitle switcher. The in-animation
     * slides from the top and the out-animation slides to the bottom. They play only when
     * setHqSegmentDesc replaces existing text through setText. The first text is placed with
     * setCurrentText, which does not animate.
     */
    fun runPlayerSubtitleAnimations() {
        //Populate Slide Animations
        with(metaDataBinding.videoPlayerHqMetaDataSubtitle) {
            // loadAnimation inflates a fresh Animation, so the duration and interpolator set here
            // override whatever the XML resource declares.
            val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top).also {
                it.duration = 500L
                it.interpolator = DecelerateInterpolator()
            }
            val slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom).also {
                it.duration = 500L
                it.interpolator = DecelerateInterpolator()
            }
            setInAnimation(slideIn)
            setOutAnimation(slideOut)
        }
    }

    fun setupProviderLogo() {
        // Shadows the property with a local so the click listener below captures one non-null
        // fragment.
        val parentContext = parentContext ?: return

        var isLandscape = parentContext.resources.configuration.orientation

        // hide provider logos in landscape mode; the logo is only shown for authenticated CBSSN streams with a selected provider
        if (isLandscape == Configuration.ORIENTATION_LANDSCAPE
            || videoPlayerViewModel.videoPlayerExtras?.videoType == VideoType.ALL_ACCESS
            || videoPlayerViewModel.videoPlayerExtras?.videoType != VideoType.AUTHENTICATED
            || "CBSSHQ".equals(videoPlayerViewModel.videoPlayerExtras?.networkAbbreviation, ignoreCase = true)
            || !"CBSSN".equals(videoPlayerViewModel.videoPlayerExtras?.networkAbbreviation, ignoreCase = true)
            || AdobeAccessEnablerImpl.selectedMvpdId.isNullOrEmpty()
        ) {
            mvpdLogoView.visibility = View.GONE
        } else {
            // INVISIBLE keeps the logo's layout space. The logo stays invisible when no branding
            // logo URL is configured for the provider.
            mvpdLogoView.visibility = View.INVISIBLE

            val mvpdId = AdobeAccessEnablerImpl.selectedMvpdId

            // selectedMvpdId is read again from the shared object, so it is re-checked to get a
            // local non-null id for the config lookups.
            if (!mvpdId.isNullOrEmpty()) {
                var logoUrl = AppConfigManager.getProviderBrandingLogoUrl(mvpdId)
                var clickUrl = AppConfigManager.getProviderBrandingClickUrl(mvpdId)

                if (!logoUrl.isNullOrEmpty()) {
                    mvpdLogoView.visibility = View.VISIBLE
                    GlideWrapper.loadInto(mvpdLogoView.context, logoUrl, mvpdLogoView)
                    // A click-through is only wired when the provider also has a click URL.
                    if (!clickUrl.isNullOrEmpty()) {
                        mvpdLogoView.setOnClickListener {
                            // If no installed app handles the URL, startActivity throws. The
                            // failure is logged instead of crashing the player.
                            try {
                                parentContext.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW, Uri.parse(clickUrl)
                                    )
                                )
                            } catch (ane: ActivityNotFoundException) {
                                Diagnostics.w(TAG, ane)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When show is false, the go-live tag stays INVISIBLE if shouldGoLiveDisplay is set, which
     * keeps its space, and becomes GONE otherwise. Tapping the tag asks the view model to move to
     * PLAYER_GO_LIVE.
     */
    fun setGoLiveButton(show: Boolean) {
        if (parentContext == null) return
        metaDataBinding.videoPlayerMetaDataGoLiveTag.setOnClickListener {
            videoPlayerViewModel.moveToState(VideoPlayerState.PLAYER_GO_LIVE)
        }
        metaDataBinding.videoPlayerMetaDataGoLiveTag.visibility =
            if (show) View.VISIBLE else if (shouldGoLiveDisplay) View.INVISIBLE else View.GONE
    }

    /**
     * Read only by setPlayerMetaData and only for live videos. When true, the live branch shows
     * the pre-event countdown instead of the mid/post-event metadata.
     */
    var preEventSetup: Boolean = false
    fun setPlayerMetaData(preEventCountdownRemainingLiveData: LiveData<String>) {
        val parentContext = parentContext ?: return
        val parentLifecycleOwner = parentContext.viewLifecycleOwner
        // Removing this owner's observers first means repeated calls do not stack headline
        // observers on the same lifecycle.
        videoPlayerViewModel.getHQHeadlinesDescLiveData().removeObservers(parentLifecycleOwner)
        // The current headline is captured before binding so the binders can prefer it over the
        // event's segment title.
        val currentHqVideoSubtitle: String? =
            videoPlayerViewModel.getHQHeadlinesDescLiveData().value

        val isLiveVideo = videoPlayerViewModel.videoPlayerExtras?.playVideoConfig?.isLive == true
        val isHqVideo =
            (videoPlayerViewModel.videoPlayerExtras?.videoType == VideoType.HQ || videoPlayerViewModel.videoPlayerExtras?.videoType == VideoType.HQDVR)

        // For HQ and HQDVR, every non-null headline is pushed to the subtitle switcher. LiveData
        // also delivers the current value once the owner is active, and setHqSegmentDesc ignores
        // text identical to what is shown.
        if (isHqVideo) {
            videoPlayerViewModel.getHQHeadlinesDescLiveData().observe(parentLifecycleOwner) {
                when {
                    it != null -> setHqSegmentDesc(it)
                }
            }
        }

        // The audio indicator is reserved for live HQ video. INVISIBLE keeps its space, and
        // bindNonLiveDefaultMetaData may later change it depending on share support.
        metaDataBinding.videoPlayerMetaDataAudioIndicator.visibility =
            if (isHqVideo && isLiveVideo) View.VISIBLE else View.INVISIBLE

        // Non-live videos run the common step and then one of three binders: HQ, key moments, or
        // the default with share. Live videos run bindCommonLiveVideo and then the countdown or
        // mid/post binder. For example, live HQ with preEventSetup false ends in
        // bindMidOrPostEventLiveVideo.
        when {
            !isLiveVideo -> {
                bindCommonNonLiveVideoMetadata()

                val isKeymomentVideo =
                    videoPlayerViewModel.videoPlayerExtras?.videoType == VideoType.KEY_MOMENTS
                when {
                    isHqVideo -> {
                        bindNonLiveHQMetaData(currentHqVideoSubtitle)
                    }

                    isKeymomentVideo -> bindKeyMomentMetadata()

                    else -> bindNonLiveDefaultMetaData(videoPlayerViewModel.isShareAvailableForCurrentVideo())
                }
            }

            else -> {
                bindCommonLiveVideo()
                when {
                    preEventSetup -> bindPreEventLiveVideo(
                        preEventCountdownRemainingLiveData,
                        parentLifecycleOwner
                    )
                    else -> bindMidOrPostEventLiveVideo(currentHqVideoSubtitle)
                }
            }
        }
    }

    /**
     * Hides the HQ/Golazo description and the countdown, then binds from the live event whose id
     * matches the configured video id. If no event or video is found, the title, subtitle and logo
     * keep their previous state.
     */
    private fun bindMidOrPostEventLiveVideo(currentHqVideoSubtitle: String?) {
        with(metaDataBinding.videoPlayerHqOrGolazoMetaDataDescription) {
            visibility = View.GONE
        }

        metaDataBinding.videoPlayerMetaDataCountdown.visibility = View.GONE


        videoPlayerViewModel.videoPlayerExtras?.playVideoConfig?.videoId?.let { videoId ->
            EventsManager.getLiveEventById(videoId, false)?.getVideo()?.let { liveVideoData ->
                metaDataBinding.videoPlayerMetaDataTitle.text =
                    if (liveVideoData.isHq) liveVideoData.title else liveVideoData.titleWithPrefix

                // A non-empty observed headline wins. A null or empty headline falls back to the
                // event's segment title.
                val description = when {
                    !currentHqVideoSubtitle.isNullOrEmpty() -> currentHqVideoSubtitle
                    else -> liveVideoData.getSegmentTitle()
                }

                if (liveVideoData.isHq && !description.isNullOrEmpty()) {
                    metaDataBinding.videoPlayerHqMetaDataSubtitle.visibility = View.VISIBLE
                    setHqSegmentDesc(description)
                } else {
                    metaDataBinding.videoPlayerHqMetaDataSubtitle.visibility = View.GONE
                }

                metaDataBinding.videoPlayerMetaDataLiveTag.visibility = View.VISIBLE
                loadPlayerMetaDataLogo(liveVideoData)
            }
        }
    }

    /**
     * When the matching event's video is HQ or Golazo, the description shows a waiting message
     * formatted with the network name; for other videos the description is hidden. Title, live
     * tag, countdown and logo are bound only when the extras carry midEventVideoData.
     */
    private fun bindPreEventLiveVideo(
        preEventCountdownRemainingLiveData: LiveData<String>,
        parentLifecycleOwner: LifecycleOwner,
    ) {
        videoPlayerViewModel.videoPlayerExtras?.playVideoConfig?.videoId?.let { videoId ->
            EventsManager.allEvents.find { event ->
                event.id == videoId
            }?.video?.let { videoData ->
                val isImportantVideo = videoData.isHq || videoData.isGolazo
                if (isImportantVideo) {
                    with(metaDataBinding.videoPlayerHqOrGolazoMetaDataDescription) {
                        val networkName = videoData.networkName
                        val description =
                            SportCaster.instance.getString(
                                R.string.pre_event_waiting_desc_golazo_hq,
                                networkName
                            )
                        text = description
                    }
                }

                with(metaDataBinding.videoPlayerHqOrGolazoMetaDataDescription) {
                    setVisibleOrGone(isImportantVideo)
                }
            }
        }

        videoPlayerViewModel.videoPlayerExtras?.midEventVideoData?.let { midEventVideoData ->
            metaDataBinding.videoPlayerMetaDataTitle.text = midEventVideoData.titleWithPrefix
            metaDataBinding.videoPlayerMetaDataLiveTag.visibility = View.VISIBLE

            // Null emissions are skipped, so the countdown stays hidden until the first non-null
            // text arrives. Each later text replaces the previous one.
            preEventCountdownRemainingLiveData.observe(parentLifecycleOwner) { updatedCounterText ->
                val counterText = updatedCounterText ?: return@observe
                with(metaDataBinding.videoPlayerMetaDataCountdown) {
                    if (visibility == View.GONE) {
                        visibility = View.VISIBLE
                    }

                    text = counterText
                }
            }

            loadPlayerMetaDataLogo(midEventVideoData)
        }
    }

    /**
     * Sets the shared live-video state: dark-theme colours, a visible root, the live tag shown,
     * the duration tag, space and static subtitle hidden, and the end space shown. Only the
     * switcher's current child is recoloured; its other child keeps its own colour.
     */
    private fun bindCommonLiveVideo() {
        val primaryColor =
            ContextCompat.getColor(SportCaster.instance, R.color.primary_text_dark)
        metaDataBinding.videoPlayerMetaDataTitle.setTextColor(primaryColor)
        (metaDataBinding.videoPlayerHqMetaDataSubtitle.currentView as? TextView)?.setTextColor(
            ContextCompat.getColor(SportCaster.instance, R.color.secondary_text_dark)
        )

        if (metaDataBinding.root.visibility == View.GONE) {
            metaDataBinding.root.visibility = View.VISIBLE
        }

        metaDataBinding.videoPlayerMetaDataDurationTag.visibility = View.GONE
        metaDataBinding.videoPlayerMetaDataLiveTag.visibility = View.VISIBLE
        metaDataBinding.root.visibility = View.VISIBLE
        metaDataBinding.videoPlayerMetaDataSpace.visibility = View.GONE
        metaDataBinding.videoPlayerMetaDataStaticSubtitle.visibility = View.GONE
        metaDataBinding.videoPlayerMetadataEndSpace.visibility = View.VISIBLE
    }

    /**
     * Key moments show the configured title, and the static subtitle only when one is configured.
     * The HQ subtitle, duration tag, channel logo and end space are hidden, and the spacer is
     * shown.
     */
    private fun bindKeyMomentMetadata() {
        metaDataBinding.videoPlayerMetaDataDurationTag.visibility = View.GONE

        val primaryColor =
            ContextCompat.getColor(SportCaster.instance, R.color.primary_text_dark)
        metaDataBinding.videoPlayerMetaDataTitle.setTextColor(primaryColor)
        metaDataBinding.videoPlayerHqMetaDataSubtitle.visibility = View.GONE
        metaDataBinding.videoPlayerMetaDataStaticSubtitle.setTextOrGone(
            videoPlayerViewModel.videoPlayerExtras?.playVideoConfig?.videoSubTitle
        )

        metaDataBinding.videoPlayerMetaDataTitle.text =
            videoPlayerViewModel.videoPlayerExtras?.playVideoConfig?.title

        metaDataBinding.videoPlayerMetaDataSpace.visibility = View.VISIBLE
        metaDataBinding.videoPlayerMetaDataChannelLogo.visibility = View.GONE
        metaDataBinding.videoPlayerMetadataEndSpace.visibility = View.GONE
    }

    /**
     * Binds plain on-demand video: the configured title, a duration tag and an optional share
     * icon. The HQ subtitle and channel logo are hidden.
     */
    private fun bindNonLiveDefaultMetaData(supportsShare: Boolean) {
        val primaryColor =
            ContextCompat.getColor(SportCaster.instance, R.color.primary_text_dark)
        metaDataBinding.videoPlayerMetaDataTitle.setTextColor(primaryColor)
        (metaDataBinding.videoPlayerHqMetaDataSubtitle.currentView as? TextView)?.setTextColor(
            ContextCompat.getColor(SportCaster.instance, R.color.secondary_text_dark)
        )
        metaDataBinding.videoPlayerHqMetaDataSubtitle.visibility = View.GONE
        metaDataBinding.videoPlayerMetaDataTitle.text =
            videoPlayerViewModel.videoPlayerExtras?.playVideoConfig?.title
        metaDataBinding.videoPlayerMetaDataChannelLogo.visibility = View.GONE

        val durationString =
            videoPlayerViewModel.videoPlayerExtras?.playVideoConfig?.let {
                // playVideoConfig.duration is in milliseconds and is divided down to whole seconds
                // for VideoDuration. For example, 125000 ms becomes 125 s. The string is null only
                // when no config exists, which hides the tag.
                VideoDuration(it.duration / 1000L).toString()
            }
        when {
            !durationString.isNullOrEmpty() -> {
                with(metaDataBinding.videoPlayerMetaDataDurationTag) {
                    visibility = View.VISIBLE
                    text = durationString
                }
            }

            else -> {
                metaDataBinding.videoPlayerMetaDataDurationTag.visibility = View.GONE
            }
        }

        metaDataBinding.videoPlayerMetaDataSpace.visibility = View.GONE
        metaDataBinding.videoPlayerMetaDataStaticSubtitle.visibility = View.GONE
        metaDataBinding.videoPlayerMetadataEndSpace.visibility = View.VISIBLE

        // The share icon and the audio indicator trade places. With sharing, the indicator is
        // GONE; without it, the indicator is INVISIBLE so its space is kept, and the click
        // listener is cleared so an earlier video's share cannot fire. The config is read at click
        // time.
        with(metaDataBinding.vodShareIcon) {
            setVisibleOrGone(supportsShare)
            when {
                supportsShare -> {
                    metaDataBinding.videoPlayerMetaDataAudioIndicator.visibility = View.GONE
                    metaDataBinding.vodShareIcon.setOnClickListener {
                        videoPlayerViewModel.videoPlayerExtras?.playVideoConfig?.let {
                            onShareClickedListener.onVodShareClicked(it, false)
                        }
                    }
                }

                else -> {
                    metaDataBinding.videoPlayerMetaDataAudioIndicator.visibility = View.INVISIBLE
                    metaDataBinding.vodShareIcon.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Runs before every non-live binder. It makes sure the root is shown and removes live-only
     * elements; the chosen binder then sets everything else.
     */
    private fun bindCommonNonLiveVideoMetadata() {
        if (metaDataBinding.root.visibility == View.GONE) {
            metaDataBinding.root.visibility = View.VISIBLE
        }

        metaDataBinding.videoPlayerMetaDataLiveTag.visibility = View.GONE
        metaDataBinding.videoPlayerHqOrGolazoMetaDataDescription.visibility = View.GONE
    }

    /**
     * Uses the event manager's current HQ live item only when it is a LiveVideoData. Its title and
     * subtitle are dimmed with the disabled colour to mark the video as not live. Otherwise only
     * the channel logo is hidden and the other views keep their earlier state.
     */
    private fun bindNonLiveHQMetaData(currentHqVideoSubtitle: String?) {
        (EventsManager.hqLiveVideoInterface as? LiveVideoData)?.let { liveVideoData ->
            val disabledColor =
                ContextCompat.getColor(SportCaster.instance, R.color.disabled_text_dark)

            metaDataBinding.videoPlayerMetaDataTitle.setTextColor(disabledColor)
            (metaDataBinding.videoPlayerHqMetaDataSubtitle.currentView as? TextView)?.setTextColor(
                disabledColor
            )
            metaDataBinding.videoPlayerMetaDataTitle.text = liveVideoData.title

            // The observed headline takes priority over the item's segment title. When both are
            // empty, the subtitle is hidden.
            val segmentText = if (!currentHqVideoSubtitle.isNullOrEmpty()) {
                currentHqVideoSubtitle
            } else {
                liveVideoData.getSegmentTitle()
            }
            if (!segmentText.isNullOrEmpty()) {
                metaDataBinding.videoPlayerHqMetaDataSubtitle.visibility = View.VISIBLE
                setHqSegmentDesc(segmentText)
            } else {
                metaDataBinding.videoPlayerHqMetaDataSubtitle.visibility = View.GONE
            }
            loadPlayerMetaDataLogo(liveVideoData)
            metaDataBinding.videoPlayerMetaDataDurationTag.visibility = View.GONE
            metaDataBinding.videoPlayerMetaDataSpace.visibility = View.GONE
            metaDataBinding.videoPlayerMetaDataStaticSubtitle.visibility = View.GONE
            metaDataBinding.videoPlayerMetadataEndSpace.visibility = View.VISIBLE
        } ?: run {
            metaDataBinding.videoPlayerMetaDataChannelLogo.visibility = View.GONE
        }
    }

    /**
     * Refreshes only the duration text, never its visibility. Values under 1000 ms are ignored
     * because whole seconds would be 0. For example, 61500 ms is truncated to 61 s.
     */
    fun updateDurationTag(durationMs: Int) {
        val durationString =
            if (durationMs > 999) {
                VideoDuration((durationMs / 1000).toLong()).toString()
            } else {
                null
            }

        if (!durationString.isNullOrEmpty()) {
            metaDataBinding.videoPlayerMetaDataDurationTag.text = durationString
        }
    }


    /**
     * Compares the new description with the text currently shown. Equal text does nothing.
     * Different non-empty text goes through setText, which animates to the switcher's other child.
     * Empty text, or a current child that is not a TextView, is set directly with setCurrentText.
     */
    private fun setHqSegmentDesc(description: String) {
        (metaDataBinding.videoPlayerHqMetaDataSubtitle.currentView as? TextView)?.text.let { oldSubtitle ->
            when {
                !oldSubtitle.isNullOrEmpty() -> {
                    if (oldSubtitle.toString() != description) {
                        metaDataBinding.videoPlayerHqMetaDataSubtitle.setText(description)
                    }
                }

                else -> metaDataBinding.videoPlayerHqMetaDataSubtitle.setCurrentText(description)
            }
        }
    }

    /**
     * Makes the channel logo visible before choosing a source. When a medium network logo URL
     * exists, Glide loads it and the non-null target makes the first branch a no-op. Otherwise the
     * bundled station logo for the network abbreviation is used, and the view is hidden when there
     * is no bundled logo.
     */
    private fun loadPlayerMetaDataLogo(videoItem: LiveVideoData) {
        if (parentContext == null) return

        metaDataBinding.videoPlayerMetaDataChannelLogo.visibility = View.VISIBLE

        when {
            videoItem.networkLogoUrlMediumFixed?.let {
                GlideWrapper.loadWith(
                    metaDataBinding.videoPlayerMetaDataChannelLogo.context,
                    it
                )
                    .into(metaDataBinding.videoPlayerMetaDataChannelLogo) != null
            } == true -> Unit // NO-OP
            else -> {
                ChannelUtils.getTVStationLogo(videoItem.networkAbbreviation.orEmpty(), false, null, true, false)?.let {
                    metaDataBinding.videoPlayerMetaDataChannelLogo.setImageResource(it)
                } ?: run {
                    metaDataBinding.videoPlayerMetaDataChannelLogo.visibility = View.GONE
                }
            }
        }
    }
}

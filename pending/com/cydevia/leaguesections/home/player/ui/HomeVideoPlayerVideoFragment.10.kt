package com.cydevia.leaguesections.home.player.ui

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.home.player.ui.model.SwipeablePlayerVideo
import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerVideoViewModel
import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerViewModel
import com.cydevia.videoplayer.player.ui.model.VideoPlayerExtras
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentHomeVideoPlayerVideoBinding
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class HomeVideoPlayerVideoFragment : Fragment() {

    companion object {
        private val TAG: String = HomeVideoPlayerVideoFragment::class.java.simpleName
        // Animation constants
        private const val GAME_CARD_ANIMATION_DURATION_MS = 300L
        private const val GAME_CARD_AUTO_DISMISS_DELAY_MS = 5000L
        private const val EXTRA_VIDEO = "extraVideo"
        private const val EXTRA_VIDEO_PLAYER_EXTRAS = "extraVideoPlayerExtras"

        fun newInstance(
            video: SwipeablePlayerVideo,
            videoPlayerExtras: VideoPlayerExtras?,
        ): HomeVideoPlayerVideoFragment =
            HomeVideoPlayerVideoFragment().apply {
                // bundleOf throws for values that a Bundle cannot hold, so both values must be
                // storable in a Bundle.
                arguments = bundleOf(
                    EXTRA_VIDEO to video,
                    EXTRA_VIDEO_PLAYER_EXTRAS to videoPlayerExtras,
                )
            }
    }

    private var viewModel: HomeVideoPlayerVideoViewModel? = null

    internal var videoPlayerActivityViewModel: HomeVideoPlayerViewModel? = null

    internal var binding: FragmentHomeVideoPlayerVideoBinding? = null

    private var gameCardDismissJob: Job? = null
    private var pendingGameCardForContentStart: Boolean = false

    /**
     * Whether the current video should load captions: the video must be eligible and captions must be turned on.
     */
    internal fun shouldUseCaptionsForVideo(): Boolean =
        viewModel?.isCurrentVideoEligibleForCaptions() == true &&
                videoPlayerActivityViewModel?.videoPlayerCaptionsFlow?.value == true

    /**
     * Shows the game card and schedules automatic dismissal after [GAME_CARD_AUTO_DISMISS_DELAY_MS].
     * If the video content is not started yet, the game card is kept hidden and marked as pending until content starts.
     */
    private fun showGameCardThenDismiss(card: ComposeView) {
        // The card is shown only once video content has started; before that it stays invisible
        // with pendingGameCardForContentStart set, so the pending state is cleared as soon as it
        // is actually shown.
        if (binding?.videoView?.isContentStarted == true) {
            pendingGameCardForContentStart = false
            // Cancelling the previous dismissal lets repeated calls restart the full auto-dismiss
            // delay instead of an earlier timer hiding the card too soon.
            gameCardDismissJob?.cancel()
            // An already visible card skips the fade-in; only its dismissal timer restarts.
            if (card.visibility != View.VISIBLE) {
                card.visibility = View.VISIBLE
                card.alpha = 0f
                // Posting runs the fade after the visibility change is applied, starting from the
                // alpha of 0 set just above.
                card.post {
                    card.animate()
                        .alpha(1f)
                        .setDuration(GAME_CARD_ANIMATION_DURATION_MS)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                }
            }
            // Tied to the view lifecycle, so the pending dismissal is cancelled when the
            // fragment's view is destroyed.
            gameCardDismissJob = viewLifecycleOwner.lifecycleScope.launch {
                delay(GAME_CARD_AUTO_DISMISS_DELAY_MS.toDuration(DurationUnit.MILLISECONDS))
                dismissGameCard(card)
            }
        } else {
            pendingGameCardForContentStart = true
            card.apply {
                alpha = 0f
                visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Hides the game card with a slide-down animation and then sets visibility to GONE.
     */
    private fun dismissGameCard(card: ComposeView) {
        // Only dismiss when this fragment is resumed
        if (!isResumed) return
        card.animate()
            .translationY(card.height.toFloat())
            .alpha(0f)
            .setDuration(GAME_CARD_ANIMATION_DURATION_MS)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                card.apply {
                    // Resets the offset so the next show, which only fades alpha, starts at the
                    // original position.
                    translationY = 0f
                    visibility = View.GONE
                }
            }
            .start()
    }

    /**
     * Opens the system share sheet with the share smartlink for the current swipeable video.
     */
    private fun handleShareClicked(swipeableVideo: SwipeablePlayerVideo) {
        val context = context ?: return
        val viewModel = viewModel ?: return
        val shareUrl = viewModel.buildShareUrl()
        if (shareUrl == null) {
            Diagnostics.w(TAG) { "Cannot build Reels share smartlink for video ${swipeableVideo.video.id}" }
            return
        }
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TITLE, context.getString(R.string.share_video_title, swipeableVideo.videoTitle))
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_video_title, swipeableVideo.videoTitle))
            putExtra(
                Intent.EXTRA_TEXT,
                context.getString(
                    R.string.share_video_body, swipeableVideo.videoTitle, shareUrl,
                ),
            )
        }
        val chooser =
            Intent.createChooser(intent, context.getString(R.string.share_video_share_sheet_title))
        context.startActivity(chooser)
        // Tracking happens only after the chooser starts, so early returns are never counted as
        // shares.
        viewModel.trackActionShare()
    }

    /**
     * Waits for the next layout of [binding.videoDescription] to evaluate if the "more" button should be displayed.
     */
    private fun updateDescriptionMoreVisibility() {
        val binding = binding ?: return
        val tvContent = binding.videoDescription ?: return
        val tvMore = binding.videoDescriptionMore ?: return

        if (!shouldShowMetadata()) {
            tvMore.visibility = View.INVISIBLE
        } else {
            // The text layout is only ready after the next layout pass
            tvContent.doOnNextLayout {
                val layout = tvContent.layout
                // Only the last line is checked, since truncation shows up there; the lineCount
                // check avoids calling getEllipsisCount with -1 on an empty layout.
                val isEllipsized = layout != null && layout.lineCount > 0 &&
                        layout.getEllipsisCount(layout.lineCount - 1) > 0
                tvMore.visibility = if (isEllipsized) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Appends a trailing "Less" when expanded (`maxLines != 1`); otherwise sets the plain text.
     */
    private fun applyDescriptionExpandedAffordance(baseText: CharSequence?) {
        val binding = binding ?: return
        val tv = binding.videoDescription ?: return
        // Blank text or the collapsed single-line state gets no suffix.
        if (baseText.isNullOrBlank() || tv.maxLines == 1) {
            tv.text = baseText
            return
        }
        // The two leading spaces separate the marker from the description text.
        val lessMarker = "  " + getString(R.string.home_video_player_description_less)
        val withSuffix = SpannableStringBuilder(baseText).append(lessMarker)
        // The span covers only the appended marker: with 40 characters of text and a 6-character
        // marker, it spans 40 to 46.
        withSuffix.setSpan(
            TextAppearanceSpan(
                requireContext(),
                R.style.TextAppearance_ArrowHead_Title3_dp
            ),
            withSuffix.length - lessMarker.length,
            withSuffix.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        tv.text = withSuffix
    }

    private fun setupShareButton() {
        val binding = binding ?: return
        val button = binding.shareButton ?: return
        // Read once here; the click listener keeps this value, and clicks do nothing for external
        // videos.
        val externalVideo = viewModel?.isExternalVideo == true
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        button.visibility = if (isDevicePortrait() && canShowShareButton()) View.VISIBLE else View.INVISIBLE
        button.setOnClickListener {
            if (!externalVideo) {
                viewModel?.swipeableVideo?.let { handleShareClicked(it) }
            }
        }
    }

}

package com.cydevia.leaguesections.home.player.ui

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cydevia.common.utils.isOpenFoldingDevice
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerVideoViewModel
import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerViewModel
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.databinding.FragmentHomeVideoPlayerVideoBinding

class HomeVideoPlayerVideoFragment : Fragment() {

    var binding: FragmentHomeVideoPlayerVideoBinding? = null
    var videoPlayerActivityViewModel: HomeVideoPlayerViewModel? = null
    private var viewModel: HomeVideoPlayerVideoViewModel? = null

    private var currentHomeVideoPlayerStatus: HomeVideoPlayerStatus = HomeVideoPlayerStatus.PLAYING
    /** Clears the preroll-playing state and re-enables the player controls. */
    private fun ensureControlsEnabled() {
        // Only acts while resumed; otherwise the call does nothing and the controls stay as they
        // are.
        if (!isResumed) return
        videoPlayerActivityViewModel?.setPrerollPlaying(false)
        activity?.invalidateMenu()
        (parentFragment as? HomeVideoPlayerFragment)?.setUserSwipeEnabled(true)
        binding?.root?.isEnabled = true
        binding?.homePlayerVideoSlider?.isEnabled = true
    }

    /** When true, the activity toolbar takes the video wrapper's width after its next layout. When false, full width. */
    private fun syncActivityToolbarWidth(matchVideoWrapperWidth: Boolean) {
        // Only acts while resumed; the toolbar width is left untouched otherwise.
        if (!isResumed) return
        val playerActivity = activity as? HomeVideoPlayerActivity ?: return
        if (!matchVideoWrapperWidth) {
            playerActivity.setToolbarWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            return
        }
        val vw = binding?.videoWrapper ?: return
        vw.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Removed before acting so the listener fires once; left attached, every later
                // layout of the wrapper would reset the toolbar width.
                v.removeOnLayoutChangeListener(this)
                // The layout pass can land after the fragment has paused, so the toolbar is only
                // resized while still resumed.
                if (isResumed) playerActivity.setToolbarWidth(v.width)
            }
        })
    }

    private fun applyMetaWrapperHorizontalConstraints(anchorId: Int, horizontalMarginPx: Int) {
        binding?.metaWrapper?.let { meta ->
            val params = (meta.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // A width of 0 in ConstraintLayout means match-constraints, so the view spans the
                // anchor's start to end, less the margins.
                width = 0
                startToStart = anchorId
                endToEnd = anchorId
                marginStart = horizontalMarginPx
                marginEnd = horizontalMarginPx
            }
            meta.layoutParams = params
        }
    }

    private fun applySliderWrapperHorizontalConstraints(anchorId: Int) {
        binding?.bottomSliderLayout?.let { slider ->
            val params = (slider.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // A width of 0 means match-constraints, so the slider stretches between the
                // anchor's start and end edges.
                width = 0
                startToStart = anchorId
                endToEnd = anchorId
            }
            slider.layoutParams = params
        }
    }

    private fun applyVideoWrapperHorizontalMargin(horizontalMarginFraction: Float) {
        val vw = binding?.videoWrapper ?: return
        // The margin is a fraction of the screen width on each side, for example 1080 px * 0.1 =
        // 108 px; a zero or negative fraction gives no margin.
        val marginPx = if (horizontalMarginFraction > 0f) {
            (vw.resources.displayMetrics.widthPixels * horizontalMarginFraction).toInt()
        } else {
            0
        }
        (vw.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Absolute and relative margins are set to the same value so the result matches in
            // both LTR and RTL layouts.
            leftMargin = marginPx
            rightMargin = marginPx
            marginStart = marginPx
            marginEnd = marginPx
        }?.also { vw.layoutParams = it }
    }


    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Open folding devices are treated like portrait
        val isPortrait = newConfig.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT || requireContext().isOpenFoldingDevice()
        adjustDimensionsIfNecessary()
        
        // Update bottom slider background based on orientation
        updateBottomSliderBackground(isLandscape = !isPortrait)

        // On landscape phones the metadata is made INVISIBLE, which keeps its layout space, while
        // the up-next tag is removed entirely with GONE.
        if (!isPortrait && !Configuration.isTabletLayout(requireContext())) {
            binding?.videoMetadata?.visibility = View.INVISIBLE
            binding?.videoOverflowMenu?.visibility = View.INVISIBLE
            binding?.videoDescription?.visibility = View.INVISIBLE
            binding?.videoDescriptionMore?.visibility = View.INVISIBLE

            binding?.homeVideoPlayerUpNextTag?.visibility = View.GONE
        } else {
            restoreView(binding?.videoMetadata)
            binding?.videoOverflowMenu?.let {
                // The overflow menu is only brought back when it has options to show.
                if (it.hasOverflowOptions()) restoreView(binding?.videoOverflowMenu)
            }
            restoreView(binding?.videoDescription)
            binding?.videoDescription?.setTextOrGone(viewModel?.swipeableVideo?.videoTitle)
            
            // Apply the expanded-description affordance to the title
            applyDescriptionExpandedAffordance(viewModel?.swipeableVideo?.videoTitle)
            
            updateDescriptionMoreVisibility()

            // The up-next tag is only shown again while an ad is playing.
            if (binding?.videoView?.isAdPlaying() == true) {
                binding?.homeVideoPlayerUpNextTag?.visibility = View.VISIBLE
            }
        }

        if (isPortrait) {
            restoreView(binding?.metaWrapper)
            restoreView(binding?.bottomSliderLayout)
            restoreView(getToolbar())
            // In portrait the play icon is shown only when not playing, and the jump icons are
            // always hidden.
            if (currentHomeVideoPlayerStatus == HomeVideoPlayerStatus.PLAYING) {
                hideView(binding?.playIcon)
            } else {
                restoreView(binding?.playIcon)
            }
            hideView(binding?.jumpForwardIcon)
            hideView(binding?.jumpBackIcon)
            binding?.homeVideoPlayerLandscapeDuration?.visibility = View.GONE
            if (canShowShareButton()) {
                restoreView(binding?.shareButton)
            }
        } else {
            // In landscape the controls overlay appears only while paused; during playback all
            // chrome is hidden.
            if (currentHomeVideoPlayerStatus == HomeVideoPlayerStatus.PAUSED) {
                restoreView(binding?.jumpBackIcon)
                restoreView(binding?.jumpForwardIcon)
                restoreView(binding?.metaWrapper)
                restoreView(binding?.bottomSliderLayout)
                val isTablet = Configuration.isTabletLayout(requireContext())
                if (!isTablet) {
                    restoreView(binding?.homeVideoPlayerLandscapeDuration)
                } else {
                    binding?.homeVideoPlayerLandscapeDuration?.visibility = View.GONE
                }
                val canShowShare = canShowShareButtonInLandscape()
                if (canShowShare) {
                    restoreView(binding?.shareButton)
                } else {
                    hideView(binding?.shareButton)
                }
                // The toolbar is only shown or hidden while the fragment is resumed.
                if (isResumed) restoreView(getToolbar())
            } else {
                hideView(binding?.metaWrapper)
                hideView(binding?.bottomSliderLayout)
                hideView(binding?.homeVideoPlayerLandscapeDuration)
                hideView(binding?.jumpBackIcon)
                hideView(binding?.jumpForwardIcon)
                hideView(binding?.playIcon)
                hideView(binding?.videoOverflowMenu)
                hideView(binding?.shareButton)
                if (isResumed) hideView(getToolbar())
            }
        }

        // Apply padding to metaWrapper based on orientation
        binding?.metaWrapper?.let { metaWrapper ->
            val isTablet = Configuration.isTabletLayout(requireContext())
            // Extra bottom padding only applies to landscape phones; other layouts reset it to 0
            // so it does not carry over after rotating.
            val shouldApplyPadding = !isPortrait && !isTablet
            if (shouldApplyPadding) {
                val spacing50 = metaWrapper.context.resources.getDimensionPixelSize(com.cysario.sclib.R.dimen.spacing_50)
                metaWrapper.setPaddingRelative(
                    metaWrapper.paddingStart,
                    metaWrapper.paddingTop,
                    metaWrapper.paddingEnd,
                    spacing50
                )
            } else {
                metaWrapper.setPaddingRelative(
                    metaWrapper.paddingStart,
                    metaWrapper.paddingTop,
                    metaWrapper.paddingEnd,
                    0
                )
            }

            // Landscape tablets show a bottom gradient behind the metadata of portrait videos
            val isPortraitVideo = viewModel?.swipeableVideo?.video?.isPortrait == true
            val useBottomGradient = isTablet && !isPortrait && isPortraitVideo
            if (useBottomGradient) {
                metaWrapper.setBackgroundResource(com.cysario.sclib.R.drawable.home_player_bottom_gradient)
            } else {
                // Clearing the background stops the gradient from staying on after a rotation or a
                // change to a non-portrait video.
                metaWrapper.background = null
            }
        }
    }

}

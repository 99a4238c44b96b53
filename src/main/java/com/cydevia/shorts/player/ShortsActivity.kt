/*
 * Hosts a vertical pager of short video pages and shares one ShortsPlayerViewModel with all of
 * them. onCreate accepts either a ready list of shorts or a deep-link configuration that names a
 * playlist to request. In the deep-link case, the pager is built only after the request returns,
 * and an empty result or an error finishes the activity. setupPager connects page changes to the
 * view model's active short, transition state and tracking params. It also observes the view model
 * to run a one-time peek animation and to block swiping during prerolls. The peek animation
 * fake-drags the pager and moves a swipe callout at the same pace.
 */
package com.cydevia.shorts.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.shorts.ShortsManager
import com.cydevia.shorts.player.adapter.ShortsFragmentAdapter
import com.cydevia.shorts.player.adapter.ShortsList
import com.cydevia.shorts.player.viewmodel.ShortsPlayerViewModel
import com.cydevia.shorts.viewmodel.ShortVideo
import com.cydevia.utils.Utils
import com.cydevia.view.animation.SimpleAnimatorListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityShortsPlayerBinding
import kotlin.jvm.internal.Ref
import kotlin.math.max

//600dp defines the limit size of a tablet screen
private const val TABLET_SCREEN_WIDTH = 600

class ShortsActivity : CommonBaseActivity() {

    companion object {

        /**
         * The value is negative so that, with animFactor 1, fakeDragBy moves the pager toward the
         * next page.
         */
        private const val VIEW_PAGER_FAKE_SCROLL_OFFSET = -10

        private const val EXTRA_SHORTS_CONFIG = "shortsConfig"
        private const val EXTRA_SHORTS_DEEPLINK_CONFIG = "shortsDeepLinkConfig"
        private const val EXTRA_SHOULD_OMIT_PREROLLS = "shortsShouldOmitPrerolls"

        private const val SWIPE_CALLOUT_TRANSLATION_Y = -70.0f // dp

        fun launchActivity(context: Context, config: ShortsPlayerConfiguration, shouldOmitPrerolls: Boolean = false) {
            context.startActivity(
                Intent(context, ShortsActivity::class.java).apply {
                    putExtra(EXTRA_SHORTS_CONFIG, config)
                    putExtra(EXTRA_SHOULD_OMIT_PREROLLS, shouldOmitPrerolls)
                }
            )
        }

        fun getIntent(context: Context, config: ShortsPlayerDeepLinkConfiguration): Intent {
            return Intent(context, ShortsActivity::class.java).apply {
                putExtra(EXTRA_SHORTS_DEEPLINK_CONFIG, config)
            }
        }
    }


    private var binding: ActivityShortsPlayerBinding? = null

    private var viewModel: ShortsPlayerViewModel? = null

    /**
     * The sign applied to each animated value. For example, a frame with value -4 drags by -4
     * (forward) on the first pass and by +4 (back) on the reversed repeat.
     */
    var animFactor = 0
    /**
     * The callout's target translation: -70dp, converted to pixels once when the activity is
     * constructed.
     */
    private val translationYTo = Utils.dpToPx(SWIPE_CALLOUT_TRANSLATION_Y).toFloat()
    private var pagerAnimatorSet: AnimatorSet? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Always portrait
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding = ActivityShortsPlayerBinding.inflate(layoutInflater)


        // FLAG_SECURE blocks screenshots and screen recording of this window unless the debug
        // setting allows recording.
        if (!DebugSettingsRepository.isVideoRecordingAllowed()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        val shortsConfig: ShortsPlayerConfiguration? = intent.getParcelableExtra(EXTRA_SHORTS_CONFIG)
        // The deep-link extra is read only when there is no regular config, so the regular config
        // wins if both are present.
        val deepLinkConfig: ShortsPlayerDeepLinkConfiguration? =
            if (shortsConfig == null) intent.getParcelableExtra(EXTRA_SHORTS_DEEPLINK_CONFIG) else null

        // Both extras carry tracking data. If neither is present, onCreate returns early, and no
        // toolbar, content view or pager is set up.
        val omnitureData = shortsConfig?.omnitureData
            ?: deepLinkConfig?.omnitureData
            ?: return

        viewModel = ViewModelProvider(this, ShortsPlayerViewModel.ShortsPlayerViewModelFactory(omnitureData)).get(ShortsPlayerViewModel::class.java)
        viewModel?.let { model ->
            if (shortsConfig?.shorts.isNullOrEmpty()) {
                val shortsIdToRequest = deepLinkConfig?.shortPlaylistToRequest
                if (shortsIdToRequest?.isNotEmpty() == true) {
                    // Each delivered list replaces the shared list and ends the transition state,
                    // which lets the active page start playback. It then builds the pager and
                    // selects the deep-linked short by guid or id. If the short is not found, the
                    // index is -1, which setupPager clamps to 0.
                    model.shortsRequestedListLiveData.observe(this) {
                        binding?.videosLoading?.visibility = View.GONE
                        model.shortsList = it
                        model.setTransitionInProgress(false)
                        if (model.shortsList.isNullOrEmpty()) {
                            finish()
                            return@observe
                        }

                        setupPager { shorts ->
                            deepLinkConfig?.shortIdToPlay?.let { shortIdToPlay ->
                                shorts.indexOfFirst { shortVideo ->
                                    shortVideo.guid == shortIdToPlay || shortVideo.id == shortIdToPlay
                                }
                            } ?: -1
                        }
                    }
                    model.shortsRequestedErrorLiveData.observe(this) { error ->
                        error?.let { finish() }
                    }

                    binding?.videosLoading?.visibility = View.VISIBLE
                    // After recreation the view model already holds the list, so no second request
                    // is made. The observer above still receives the last delivered list.
                    if (model.shortsList.isNullOrEmpty()) {
                        model.requestShortsPlayList(shortsIdToRequest!!)
                    }
                }
            }
            else {
                model.shortsList = shortsConfig?.shorts
            }
            // Stored so that getTrackingContextMap in each page can flag the short that was
            // clicked while it was autoplaying.
            if (shortsConfig?.wasClickedShortAutoplaying == true) {
                model.shortTrackingIdClickedWhileAutoplaying = shortsConfig.shortTrackingIdToPlay
            }
            model.extraTrackingParams = shortsConfig?.extraTrackingParams ?:
                deepLinkConfig?.extraTrackingParams
        }

        setUpToolbar()

        setContentView(binding?.root)

        // With a regular config, the pager is built right away and selects the short whose guid
        // matches the tracking id. If no short matches, the first page is used.
        if (shortsConfig != null && getShortsList().shortItems.isNotEmpty()) {
            setupPager() { shorts ->
                shorts.indexOfFirst { shortVideo ->
                    shortVideo.guid == shortsConfig.shortTrackingIdToPlay
                }
            }
        }

        setupInsets()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()   // exiting the "screen" instead of navigating Up
        return true
    }

    /**
     * Clears the shared active flag when the player screen is destroyed.
     */
    override fun onDestroy() {
        ShortsManager.shortsActiveLiveData.postValue(false)
        super.onDestroy()
    }

    fun getToolbar(): View? {
        return binding?.shortsToolbar
    }

    /**
     * Applies only display cutout insets, as the toolbar's top and bottom margins. Returning
     * CONSUMED stops the insets from reaching the toolbar's children.
     */
    private fun setupInsets() {
        binding?.shortsToolbar?.let { toolbar ->
            ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view: View, insets: WindowInsetsCompat ->
                val windowInsetsType = WindowInsetsCompat.Type.displayCutout()
                val safeCutoutInsets = insets.getInsets(windowInsetsType)

                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.setMargins(
                        it.leftMargin,
                        safeCutoutInsets.top,
                        it.rightMargin,
                        safeCutoutInsets.bottom
                    )
                }

                return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
            }
        }
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding?.shortsToolbar)
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_rundown_close)
            setDisplayHomeAsUpEnabled(true)
            title = AppConfigManager.getVerticalVideoTitle() ?: getString(R.string.vertical_video_title_default)
        }
    }

    /**
     * Wraps an empty list when no shorts are loaded, so the adapter never receives null.
     */
    private fun getShortsList(): ShortsList {
        return ShortsList(viewModel?.shortsList ?: listOf())
    }

    private fun setupPager(getIndexInList: (shorts: List<ShortVideo>) -> Int) {
        binding?.shortsViewpager?.let { viewPager ->
            viewPager.apply {
                // Keeps one page alive on each side of the current page, so a neighbour's view and
                // thumbnail exist before the user swipes to it.
                offscreenPageLimit = 1
                adapter = ShortsFragmentAdapter(supportFragmentManager, lifecycle, getShortsList(),
                    intent.getBooleanExtra(EXTRA_SHOULD_OMIT_PREROLLS, false))
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        // Give control over the animation to the user if they interact with the view pager
                        if (state == ViewPager2.SCROLL_STATE_DRAGGING && viewModel?.initialBumpAnimationShown == false) {
                            viewModel?.disableInitialBump()
                        }

                        // Dragging and settling both count as a transition. Pages wait for this to
                        // become false before they start playback.
                        viewModel?.setTransitionInProgress(!(state == ViewPager2.SCROLL_STATE_IDLE))
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        // stop the peek animation once the user swipes
                        if (binding?.shortsViewpager?.isFakeDragging == false
                            && pagerAnimatorSet?.isRunning == true) {
                            pagerAnimatorSet?.cancel()
                            binding?.swipeUpCallout?.visibility = View.GONE
                        }
                    }

                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)

                        // Counts each selection and makes the selected page's short the active
                        // one, which lets the pages' transition observers and onPause checks know
                        // which page owns playback.
                        viewModel?.incrementShortsWatched()
                        (viewPager.adapter as? ShortsFragmentAdapter)?.shorts?.shortItems?.get(position)?.let { shortVideo ->
                            viewModel?.setActiveShort(shortVideo)
                        } ?: run {
                            // Only fails loudly when diagnostics are enabled
                            if (Diagnostics.getInstance().isEnabled) {
                                throw IllegalStateException("Unable to find a short after pageSelected for $position")
                            }
                        }

                        // clear extra tracking data if swiping away from first video
                        if (viewModel?.isFirstPageSelection == false) {
                            // The initial selection sets isFirstPageSelection to false, so the
                            // extra params are cleared on the next selection, and only the short
                            // first opened carries them.
                            viewModel?.extraTrackingParams = null
                        }
                        viewModel?.isFirstPageSelection = false
                    }
                })

                viewModel?.let { model ->
                    if (model.activeShortIdLiveData.value == null) {
                        model.shortsList?.let { shorts ->
                            viewPager.setCurrentItem(max(0, getIndexInList(shorts)), false)
                            // need to manually set active on the first item since selection callback won't be called
                            if (viewPager.currentItem == 0 && shorts.isNotEmpty())
                                model.setActiveShort(shorts[viewPager.currentItem])
                        }
                    }

                    model.showViewPagerPeekAnimationLiveData.observe(this@ShortsActivity) { consumableAnimation ->
                        if (!consumableAnimation.isConsumed() && consumableAnimation.data == true) {
                            // Code here will only run once, and will not rerun if the Activity is recreated
                            animateViewPager()
                            consumableAnimation.consume()
                            viewModel?.showPlayThroughPeekAnimation = false
                        }
                    }

                    // User input on the pager is disabled while the view model reports that a
                    // preroll is blocking swipes.
                    model.inPrerollBlockSwipeLiveData.observe(this@ShortsActivity) { inPrerollBlockSwipe ->
                        viewPager.isUserInputEnabled = !inPrerollBlockSwipe
                    }
                }
            }
        }
    }

    private fun hideSystemUI() {
        // Hide status and navigation bars; they reappear transiently on swipe
        binding?.root?.let { root ->
            WindowCompat.getInsetsController(window, root).apply {
                hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    /**
     * The animator set is built once and reused. Each call adds a listener that restarts the set
     * once after it ends, so an uncancelled run plays twice. A user swipe cancels it, which also
     * stops the replay.
     */
    private fun animateViewPager() {
        if (pagerAnimatorSet == null) {
            pagerAnimatorSet = AnimatorSet().apply {
                playTogether(listOf(getViewPagerAnimator(), getTextViewAnimator()))
            }
        }
        binding?.swipeUpCallout?.visibility = View.VISIBLE

        // Play the animation set a second time once it ends
        val animationsLeftToRun = Ref.BooleanRef()
        animationsLeftToRun.element = true
        pagerAnimatorSet?.addListener(object: SimpleAnimatorListener() {
            override fun onAnimationCancel(animation: Animator) {
                // cancel() is followed by onAnimationEnd, so clearing the flag here is what
                // prevents the restart.
                animationsLeftToRun.element = false
            }

            override fun onAnimationEnd(animation: Animator) {
                if (animationsLeftToRun.element) {
                    animationsLeftToRun.element = false
                    animation.start()
                }
            }
        })
        pagerAnimatorSet?.start()
    }

    // Animator that nudges the view pager to hint that there is another page
    private fun getViewPagerAnimator(): ValueAnimator {
        // Animates from 0 to -10 over 1000 ms and then plays once in reverse, about 2 s in total.
        // A fake drag begins on the first frame if none is running, and it ends in onAnimationEnd.
        return ValueAnimator().apply {
            setIntValues(0, VIEW_PAGER_FAKE_SCROLL_OFFSET)
            duration = 1000
            repeatCount = 1
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.REVERSE

            addUpdateListener { animation ->
                val res = animFactor * (animation.animatedValue as Int)
                if (binding?.shortsViewpager?.isFakeDragging == false) binding?.shortsViewpager?.beginFakeDrag()
                binding?.shortsViewpager?.fakeDragBy(res.toFloat())
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // drag forward on the first run
                    animFactor = 1
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding?.shortsViewpager?.endFakeDrag()
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // drag back on the repeat
                    animFactor = -1
                }
            })
        }
    }

    // Animator for moving the "Swipe up" text indicating that there is something off screen
    private fun getTextViewAnimator(): ObjectAnimator {
        // A single float target animates translationY from its current value to translationYTo and
        // back, with the same timing as the pager animator. The update listener also writes
        // translationY directly on each frame.
        return ObjectAnimator.ofFloat(binding?.swipeUpCallout, "translationY", translationYTo).apply {
            duration = 1000
            repeatCount = 1
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.REVERSE

            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding?.swipeUpCallout?.translationY = value
            }
        }
    }

}

/*
 * Hosts the paged list of videos and the gestures around it. The playlist LiveData from the shared
 * activity view model feeds the pager adapter. Selecting a page writes the active video and a
 * cleared paused flag back to that view model, and preloads the neighbouring thumbnails. A touch
 * listener on the pager's inner RecyclerView turns an upward swipe past the last page into a back
 * press. A one-time peek event fakes a short drag, with an animated callout, to hint that swiping
 * works. Swipe input is gated by orientation and by setUserSwipeEnabled, which the page fragments
 * call while a preroll plays.
 */
package com.cydevia.leaguesections.home.player.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cydevia.common.utils.isOpenFoldingDevice
import com.cydevia.data.Configuration
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerViewModel
import com.cydevia.leaguesections.home.player.ui.adapter.HomeVideoPlayerViewPagerAdapter
import com.cysario.sclib.databinding.FragmentHomeVideoPlayerBinding

/**
 * Peek drag distance in dp, scaled by display density: at density 3.0 the pager is dragged 168 px.
 */
private const val PEEK_DISTANCE_DP = 56f
/**
 * Extra rise of the callout beyond the pager drag, so at density 3.0 the callout travels 168 + 36
 * = 204 px upward.
 */
private const val CALLOUT_EXTRA_RISE_DP = 12f
/**
 * Number of repeats after the first run. In REVERSE mode, 3 repeats give four legs (out, back,
 * out, back), which end where the drag began.
 */
private const val PEEK_REPEAT_COUNT = 3
/**
 * Passed to FastPagerSnapHelper as milliseconds per inch. It is far below the 25 that
 * LinearSmoothScroller uses by default, so snapping settles much faster.
 */
private const val SWIPE_SETTLE_MILLIS_PER_INCH = 0.5f
/**
 * Length of one peek leg; the four legs make the whole peek last about 4 seconds.
 */
private const val PEEK_DURATION_MS = 1000L

/**
 * Fragment hosting the swipeable video pager within the Home Video Player Activity.
 * It observes the playlist and peek events and handles view pager scrolling.
 */
class HomeVideoPlayerFragment : Fragment() {

    companion object {
        fun newInstance() = HomeVideoPlayerFragment()
    }

    /**
     * Activity-scoped view model shared with every page fragment. It is set in onAttach and read
     * by every listener below, all of which tolerate null.
     */
    private var videoPlayerViewModel: HomeVideoPlayerViewModel? = null

    private var binding: FragmentHomeVideoPlayerBinding? = null
    /**
     * Created per view in onViewCreated and dropped in onDestroyView, so the adapter never
     * outlives the view.
     */
    private var viewPagerAdapter: HomeVideoPlayerViewPagerAdapter? = null
    /**
     * Non-null only while a peek is set up or running. Both the end and cancel listeners clear it,
     * and the page callbacks test its isRunning before cancelling.
     */
    private var pagerAnimatorSet: AnimatorSet? = null
    /**
     * Kept so onDestroyView can remove the exact listener instance that was added.
     */
    private var exitOnSwipeListener: RecyclerView.OnItemTouchListener? = null
    /**
     * The pager's first child, the RecyclerView that actually scrolls the pages. The exit listener
     * and the snap helper are installed on it.
     */
    private var internalRecycler: RecyclerView? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * The caller's swipe permission. updateViewPagerInputForOrientation combines it with
     * orientation, and it keeps its value across configuration changes that this fragment handles
     * itself.
     */
    private var userSwipeEnabled = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is another activity. The activity's factory is used here,
        // and the page fragments later fetch this same instance from the activity's store.
        val activity = requireActivity() as HomeVideoPlayerActivity
        videoPlayerViewModel =
            ViewModelProvider(activity, activity.viewModelFactory).get(HomeVideoPlayerViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomeVideoPlayerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is rebuilt for every new view and receives this fragment plus the activity's
        // tracking data.
        viewPagerAdapter = HomeVideoPlayerViewPagerAdapter(this, videoPlayerViewModel?.omnitureData)
        binding?.homeVideoPlayerViewpager?.let { viewPager ->
            viewPager.offscreenPageLimit = 1
            viewPager.adapter = viewPagerAdapter
            (viewPager.getChildAt(0) as? RecyclerView)?.apply {
                internalRecycler = this
                // Replaces the pager's own snapping with the faster helper; see
                // installFasterSwipeAnimation.
                installFasterSwipeAnimation(this)
            }
            // Minimum upward movement, in pixels, before the swipe-to-exit check fires, so taps
            // and small jitter never close the player.
            val touchSlop = ViewConfiguration.get(viewPager.context).scaledTouchSlop
            // Captured by the listener below. Each ACTION_DOWN overwrites it, so dy is measured
            // from the start of the current gesture.
            var startY = 0f
            exitOnSwipeListener = object : RecyclerView.SimpleOnItemTouchListener() {
                // Sees each touch before the RecyclerView scrolls. Returning true takes over the
                // rest of the gesture.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startY = e.y
                            // Any new touch stops a running peek, so the user's own drag never
                            // competes with the fake drag.
                            cancelPeek()
                        }

                        MotionEvent.ACTION_MOVE -> {
                            // Positive when the finger moved up: down at y=900 and a move at y=850
                            // give dy=50.
                            val dy = startY - e.y
                            val itemCount = viewPager.adapter?.itemCount ?: 0
                            // False for an empty list, because currentItem 0 never equals -1.
                            val isOnLastItem = viewPager.currentItem == itemCount - 1
                            val relatedVideosLoaded = videoPlayerViewModel?.isRelatedVideoPlaylistLoaded() == true
                            val swipingUp = dy > touchSlop
                            // All four conditions are needed: the last page, related videos
                            // already loaded, dy beyond touch slop, and a list that cannot scroll
                            // further down. With a touch slop of 24 and dy of 50 on the last page,
                            // the back press fires.
                            if (isOnLastItem && relatedVideosLoaded && swipingUp && !rv.canScrollVertically(1)) {
                                activity?.onBackPressedDispatcher?.onBackPressed()
                                return true // consume so nothing else handles it
                            }
                        }
                    }
                    // Every other gesture passes through untouched, so normal paging keeps
                    // working.
                    return false
                }
            }
            // Added once per view and removed in onDestroyView; the !! holds because the field was
            // assigned just above.
            internalRecycler?.addOnItemTouchListener(exitOnSwipeListener!!)

            pageChangeCallback =
                object : ViewPager2.OnPageChangeCallback() {
                    // Fake drags also report SCROLL_STATE_DRAGGING, so the isFakeDragging check
                    // keeps the peek from cancelling itself.
                    override fun onPageScrollStateChanged(state: Int) {
                        // Manual interaction should dismiss the peek animation.
                        if (state == ViewPager2.SCROLL_STATE_DRAGGING && binding?.homeVideoPlayerViewpager?.isFakeDragging == false) {
                            cancelPeekAnimation()
                        }
                    }

                    // Stops the peek for any scroll not caused by its own fake drag, such as a
                    // page change made while it runs.
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        if (binding?.homeVideoPlayerViewpager?.isFakeDragging == false &&
                            pagerAnimatorSet?.isRunning == true
                        ) {
                            cancelPeekAnimation()
                        }
                    }

                    // Keeps the shared view model in step with the visible page. It sets the
                    // active video, preloads the neighbours and clears the paused flag, so every
                    // newly selected page starts out playing.
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        if (pagerAnimatorSet?.isRunning == true) {
                            cancelPeekAnimation()
                        }
                        cancelPeek() // Stop any lingering peek animation when the page changes.
                        // getOrNull skips the update when the position lies outside the list
                        // currently held by the LiveData.
                        videoPlayerViewModel?.videoPlaylistLiveData?.value?.getOrNull(position)?.let { item ->
                            // Ensure the ViewModel's active video is always up-to-date with what's being viewed.
                            videoPlayerViewModel?.setActiveVideo(item)
                        }
                        // Warms Glide for the pages one swipe away in either direction.
                        preloadAdjacentThumbnails(position)
                        // When the user swipes to a new video, ensure it's in an unpaused state.
                        videoPlayerViewModel?.setPlayerPaused(false)
                    }
                }.also { callback ->
                    viewPager.registerOnPageChangeCallback(callback)
                }
        }

        // Applies the initial input rule: swiping is allowed in portrait or on an open folding
        // device, and only if setUserSwipeEnabled has not turned it off.
        updateViewPagerInputForOrientation()

        // Each playlist change is diffed into the adapter. The commit callback runs after the new
        // list is applied, so the indices below refer to that list.
        videoPlayerViewModel?.videoPlaylistLiveData?.observe(viewLifecycleOwner) { videoItems ->
            viewPagerAdapter?.submitList(videoItems) {
                // Restores the page of the video that the view model records as current, jumping
                // without animation. For example, if that id now sits at index 4, the pager jumps
                // to 4. A missing id gives index -1 and leaves the pager where it is.
                val currentVideoId = videoPlayerViewModel?.currentVideoId
                if (currentVideoId != null) {
                    val index = videoItems.indexOfFirst { it.video.id == currentVideoId }
                    if (index != -1 && binding?.homeVideoPlayerViewpager?.currentItem != index) {
                        binding?.homeVideoPlayerViewpager?.setCurrentItem(index, false)
                    }
                }
                // Preloads around whatever page is current after the possible jump.
                val position = binding?.homeVideoPlayerViewpager?.currentItem ?: 0
                preloadAdjacentThumbnails(position)
            }
        }

        // Peek events fire once. Consuming the event before animating means a re-delivered event,
        // for example to a recreated view, does not replay the peek.
        videoPlayerViewModel?.getViewPagerPeekLiveData()?.observe(viewLifecycleOwner) { event ->
            if (!event.isConsumed() && event.data == true) {
                event.consume()
                // The peek runs only in portrait and only while the view model allows it;
                // animateViewPagerPeek then marks it as shown.
                if (Configuration.isPortrait(requireContext()) && videoPlayerViewModel?.canShowPeek() == true) {
                    animateViewPagerPeek()
                }
            }
        }
    }

    /**
     * Public way to stop the peek. A null or finished set is left alone. Cancelling a running set
     * triggers its cancel listener, which ends the fake drag and hides the callout.
     */
    fun cancelPeek() {
        val animator = pagerAnimatorSet ?: return
        if (!animator.isRunning) return
        animator.cancel()
    }

    private fun installFasterSwipeAnimation(recyclerView: RecyclerView) {
        // RecyclerView holds one fling listener, and SnapHelper.attachToRecyclerView throws
        // IllegalStateException when one is already set. The pager's own snap helper must
        // therefore be detached first.
        recyclerView.onFlingListener = null
        val context = recyclerView.context
        val snapHelper = FastPagerSnapHelper(context, SWIPE_SETTLE_MILLIS_PER_INCH)
        snapHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * Triggers Glide preloading for the thumbnails of the videos immediately
     * preceding and following the given position in the playlist.
     *
     * @param position The current index in the playlist being displayed.
     */
    private fun preloadAdjacentThumbnails(position: Int) {
        // Needs a context for Glide and a loaded playlist; if either is missing the call does
        // nothing.
        val ctx = context ?: return
        val playlist = videoPlayerViewModel?.videoPlaylistLiveData?.value ?: return

        // Only the neighbours are preloaded. For position 0, index -1 falls outside the list and
        // getOrNull drops it, so only item 1 loads. Entries without a thumbnail URL are dropped as
        // well.
        listOf(position - 1, position + 1)
            .mapNotNull { idx -> playlist.getOrNull(idx) }
            .mapNotNull { it.video?.videoThumbnailUrl }
            .forEach { thumbUrl ->
                GlideWrapper.loadWith(ctx, thumbUrl).preload()
            }
    }

    /**
     * Handles rotations this fragment receives without being recreated, and re-evaluates whether
     * swiping is allowed.
     */
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        updateViewPagerInputForOrientation()
    }

    /**
     * Disabling takes effect at once and unconditionally. Enabling defers to the orientation rule,
     * so enabling on a phone in landscape still leaves swiping off.
     */
    fun setUserSwipeEnabled(enabled: Boolean) {
        userSwipeEnabled = enabled
        if (enabled) {
            // Hand control back to the orientation-aware logic so landscape mode remains locked
            // and portrait allows swiping.
            updateViewPagerInputForOrientation()
        } else {
            binding?.homeVideoPlayerViewpager?.isUserInputEnabled = false
        }
    }

    private fun updateViewPagerInputForOrientation() {
        val ctx = context ?: return
        // Input stays off if the caller disabled swiping; otherwise it is on in portrait or on an
        // open folding device.
        binding?.homeVideoPlayerViewpager?.isUserInputEnabled =
            userSwipeEnabled && (Configuration.isPortrait(ctx) || isOpenFoldingDevice(ctx))
    }

    /**
     * Clean up any references to the Fragment's view when the view is destroyed.
     */
    override fun onDestroyView() {
        // Listeners are removed before cancelling, so the cancel listener does not run during
        // teardown. finishPeekAnimation is then called directly while binding is still set, which
        // ends any active fake drag and resets the callout.
        viewPagerAdapter = null
        pagerAnimatorSet?.removeAllListeners()
        pagerAnimatorSet?.cancel()
        finishPeekAnimation()
        pagerAnimatorSet = null

        // Remove swipe-to-exit listener
        exitOnSwipeListener?.let { listener ->
            internalRecycler?.removeOnItemTouchListener(listener)
        }
        exitOnSwipeListener = null
        internalRecycler = null

        // Unregistered while binding still reaches the pager; once binding is nulled below, the
        // pager can no longer be reached here.
        pageChangeCallback?.let { callback ->
            binding?.homeVideoPlayerViewpager?.unregisterOnPageChangeCallback(callback)
        }
        pageChangeCallback = null

        binding = null
        super.onDestroyView()
    }

    /**
     * Fakes a short upward drag of the pager and moves the callout along with it, both run as one
     * AnimatorSet, to hint that swiping works.
     */
    private fun animateViewPagerPeek() {
        val viewPager = binding?.homeVideoPlayerViewpager ?: return
        val callout = binding?.swipeUpCallout ?: return
        // Only one peek at a time.
        if (pagerAnimatorSet?.isRunning == true) return

        // Ensure we can drag the pager manually and exit early otherwise.
        if (!viewPager.beginFakeDrag()) return

        // Mark the peek as shown.
        videoPlayerViewModel?.markPeekShown()

        // Converts the dp distance to pixels; the callout animation below reuses the same value.
        val dragDistancePx = resources.displayMetrics.density * PEEK_DISTANCE_DP

        // Animates the cumulative drag distance. Each update feeds only the change since the
        // previous frame, because fakeDragBy takes relative offsets.
        val pagerAnimator = ValueAnimator.ofFloat(0f, dragDistancePx).apply {
            duration = PEEK_DURATION_MS
            repeatCount = PEEK_REPEAT_COUNT // plays 4 times in total
            repeatMode = ValueAnimator.REVERSE
            interpolator = FastOutSlowInInterpolator()

            // Value at the previous frame. On the reverse legs the change is negative, so the
            // pager moves back toward its starting page.
            var last = 0f
            addUpdateListener { animator ->
                if (viewPager.isFakeDragging) {
                    val value = animator.animatedValue as Float
                    // Negated so that a growing value drags the content upward: a value of 100
                    // after 60 gives fakeDragBy(-40).
                    viewPager.fakeDragBy(-(value - last))
                    last = value
                } else {
                    // If the fake drag was ended elsewhere, the whole set stops, so the callout
                    // does not keep moving alone.
                    pagerAnimatorSet?.cancel()
                }
            }
        }

        // Move the callout in lockstep with the pager drag so it visually tracks finger movement.
        val calloutAnimator = ObjectAnimator.ofFloat(
            callout,
            View.TRANSLATION_Y,
            0f,
            -(dragDistancePx + resources.displayMetrics.density * CALLOUT_EXTRA_RISE_DP)
        ).apply {
            // These settings match the pager animator one for one. Changing one without the other
            // breaks the lockstep.
            duration = PEEK_DURATION_MS
            repeatCount = PEEK_REPEAT_COUNT
            repeatMode = ValueAnimator.REVERSE
            interpolator = FastOutSlowInInterpolator()
        }

        // The end and cancel listeners perform the same cleanup and drop the field, so a later
        // peek can start.
        pagerAnimatorSet = AnimatorSet().apply {
            playTogether(pagerAnimator, calloutAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    finishPeekAnimation()
                    pagerAnimatorSet = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    finishPeekAnimation()
                    pagerAnimatorSet = null
                }
            })
        }

        // The callout is made visible just before starting; finishPeekAnimation returns it to
        // INVISIBLE.
        callout.visibility = View.VISIBLE
        pagerAnimatorSet?.start()
    }

    private fun cancelPeekAnimation() {
        pagerAnimatorSet?.cancel() // Its listener will handle cleanup via finishPeekAnimation()
    }

    /**
     * Shared cleanup for every way a peek stops, whether it ends, is cancelled or the view is torn
     * down.
     */
    private fun finishPeekAnimation() {
        binding?.homeVideoPlayerViewpager?.let { vp ->
            if (vp.isFakeDragging) {
                vp.endFakeDrag() // snaps to correct page
            }
        }
        // Resets the callout so the next peek starts from its rest position.
        binding?.swipeUpCallout?.apply {
            visibility = View.INVISIBLE
            translationY = 0f
        }
    }
}

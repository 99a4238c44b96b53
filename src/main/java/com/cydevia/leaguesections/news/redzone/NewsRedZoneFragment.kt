/*
 * Shows news articles in a full-screen transparent dialog built around a bottom sheet, with a
 * horizontal article pager below a scrolling tracker carousel, and shares its state with a view
 * model owned by the parent fragment. Each news list emitted by the view model rebuilds the pager
 * adapter, and page changes feed the selected article back to the view model, whose title spec
 * updates the header. The tracker list decides whether the carousel auto-scrolls, and bottom sheet
 * state changes start, stop or dismiss it. Embedded web video can go full screen through a handler
 * given to the pager adapter. Back presses leave full screen before they close the dialog.
 */
package com.cydevia.leaguesections.news.redzone

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.webkit.WebChromeClient
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.cydevia.common.airship.AirshipScreenTracker
import com.cydevia.common.redzone.BottomSheetBehavior
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.leaguesections.news.model.NewsHelper
import com.cydevia.leaguesections.news.redzone.adapters.NewsRedzoneArticlePagerAdapter
import com.cydevia.leaguesections.news.redzone.adapters.NewsRedzoneTrackerAdapter
import com.cydevia.leaguesections.news.redzone.ui.IOnRedzoneTrackerArticleClickedListener
import com.cydevia.leaguesections.news.redzone.ui.RedzoneNewsBottomSheetBehavior
import com.cydevia.leaguesections.news.redzone.ui.RedzoneTrackerArticlesItemDecoration
import com.cydevia.leaguesections.news.redzone.ui.model.NewsRedzoneTrackerArticle
import com.cydevia.leaguesections.news.redzone.viewmodel.NewsRedZoneViewModel
import com.cydevia.sportcaster.ChartbeatTracker
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.CbsWebChromeClient
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setVisibleOrInvisible
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentNewsRedzoneBinding

/**
 * Saved in onSaveInstanceState and read back in onViewCreated, but only when the view is not being
 * rebuilt for a configuration change.
 */
private const val STATE_ARTICLE_ID_SELECTED = "stateArticleId"

/**
 * Fields that must outlive the view (selection, intro-animation flag, autoscroll flags) live in
 * the shared view model. View-bound objects are nulled in onDestroyView.
 */
class NewsRedZoneFragment : DialogFragment() {

    companion object {
        const val FRAGMENT_REDZONE_NEWS_TAG = "redzoneNews"
        private const val TAG = "NewsRedZoneFragment"

        /**
         * The two argument keys must match the literal strings read back in onViewCreated
         * ("extraArticleId") and setupObservers ("extraLeague").
         */
        fun newInstance(articleId: String, containerLeague: String): NewsRedZoneFragment {
            val args = bundleOf(
                "extraArticleId" to articleId,
                "extraLeague" to containerLeague
            )
            return NewsRedZoneFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Set only in onDismiss and never reset, so it stays true for the rest of this instance's
     * life.
     */
    var hasBeenDismissed = false
        private set
    private var binding: FragmentNewsRedzoneBinding? = null
    /**
     * Assigned in onCreateDialog and registered in onCreateView, so the dialog must be created
     * before the view is inflated.
     */
    var callback: OnBackPressedCallback? = null
    /**
     * The owner is the parent fragment, so requireParentFragment throws unless this dialog is
     * shown as a child fragment. The same view model instance survives this dialog's view being
     * recreated.
     */
    private val newsRedZoneViewModel: NewsRedZoneViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    private var customCallback: WebChromeClient.CustomViewCallback? = null
    private var inlinePlayerView: View? = null // the player currently shown full screen; only one at a time
    /**
     * Created once per fragment and passed to every pager adapter built in setupObservers. Its
     * methods read the fields above only when called.
     */
    private val fullScreenWebContentHandler = buildFullScreenWebContentHandler()
    /**
     * The listener reads articlePagerAdapter and binding at click time, so it always sees the
     * adapter and views current at that moment.
     */
    private val redzoneTrackerAdapter = NewsRedzoneTrackerAdapter(getRedZoneTrackerArticleClickedListener())
    private var articlePagerAdapter: NewsRedzoneArticlePagerAdapter? = null
    private var redzoneTrackerLayoutManager: LinearLayoutManager? = null
    /**
     * Last pager position that reached the idle state. The next idle position is compared with it
     * to tell a forward swipe from a backward one.
     */
    private var previousPosition = 0
    private var topInsetValueWhenStatusBarDisplayed = 0; // last non-zero top inset, used while the status bar is hidden
    /**
     * Only the autoscroll runnable is posted here, which lets cancelAutoScroll clear it with
     * removeCallbacksAndMessages(null).
     */
    private var autoscrollHandler = Handler(Looper.getMainLooper())
    /**
     * Each tick scrolls the tracker horizontally by redzone_autoscroll_distance pixels and reposts
     * itself 60 ms later. When the fragment has no live context, the loop stops through
     * cancelAutoScroll.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            FragmentExtensions.getContextIfAlive(this@NewsRedZoneFragment)?.let { context ->
                try {
                    binding?.redzoneTrackerNewsRedzoneRecycler?.scrollBy(context.resources.getDimensionPixelSize(R.dimen.redzone_autoscroll_distance), 0)
                    autoscrollHandler.postDelayed(this, 60)
                } catch (e: IndexOutOfBoundsException) {
                    Diagnostics.w(TAG, "ScrollBy IndexOutOfBounds; closing redzone to avoid crash")
                    // close hides the sheet, and the sheet callback then dismisses the dialog. No
                    // repost happens here, so the loop ends.
                    close()
                }
            } ?: cancelAutoScroll()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Called in onAttach so the style and theme are set before onCreateDialog reads theme.
        setStyle(STYLE_NO_TITLE, R.style.ArrowHeadFullScreenTransparentDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Window setup runs in onAttachedToWindow, once the view exists. If binding is null at
        // that point, the inset listeners are simply not installed.
        val dialog = object : Dialog(requireContext(), theme) {
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // On API 30 and above, content may draw into the display cutout on every edge.
                    window?.attributes?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                }
                window?.let {
                    // The window no longer pads for system bars, so the two listeners below apply
                    // the insets themselves.
                    WindowCompat.setDecorFitsSystemWindows(it, false)
                }
                binding?.redzoneCoordinatorRoot?.let {
                    // Pads the coordinator by the current top inset and remembers any non-zero
                    // value. For example, a 72 px status bar gives 72 px of padding and stores 72.
                    // Once the bars are hidden, the top inset is 0 and the padding drops to 0,
                    // while the stored 72 is kept.
                    ViewCompat.setOnApplyWindowInsetsListener(it) { view, insets ->
                        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                        if (systemBars.top > 0) {
                            topInsetValueWhenStatusBarDisplayed = systemBars.top
                        }
                        view.setPadding(0, systemBars.top, 0, 0)
                        insets
                    }
                }
                binding?.redzoneTopRoot?.let {
                    // While a player is full screen, the top root keeps the stored status bar
                    // height as padding even though the bars are hidden. Otherwise its padding is
                    // 0. The insets are returned unconsumed so child views still receive them.
                    ViewCompat.setOnApplyWindowInsetsListener(it) { view, insets ->
                        if (inlinePlayerView != null) {
                            view.setPadding(0, topInsetValueWhenStatusBarDisplayed, 0, 0)
                        } else {
                            view.setPadding(0, 0, 0, 0)
                        }
                        insets
                    }
                }
            }
        }

        // Enabled from the start, so it takes every back press while the view is alive.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (inlinePlayerView != null) {
                    // end full screen instead of closing while a video is full screen
                    customCallback?.onCustomViewHidden()
                    // onCustomViewHidden notifies the web content that the custom view is gone.
                    // endFullScreenMode then restores the dialog's own views, bars and
                    // orientation.
                    fullScreenWebContentHandler.endFullScreenMode()
                } else {
                    // Without a full-screen player, back falls through to the dialog's normal back
                    // handling.
                    dialog.onBackPressed()
                }
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNewsRedzoneBinding.inflate(inflater, container, false)
        callback?.let {
            // Tied to the view lifecycle, so the callback is removed automatically when the view
            // is destroyed. A missing callback only throws while Diagnostics is enabled; otherwise
            // it is ignored.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it)
        } ?: run {
            if (Diagnostics.isEnabled) {
                throw IllegalStateException("onBackPressedCallback was null")
            }
        }
        return binding?.root
    }

    override fun onPause() {
        super.onPause()
        activity?.let {
            // Tells onViewCreated of a recreated view whether to keep the view model's current
            // selection instead of re-reading the saved state or arguments.
            newsRedZoneViewModel.isChangingConfigurations = it.isChangingConfigurations
        }
        ChartbeatTracker.pauseTracker()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view model's selection, which may be null, is what gets restored after process
        // recreation.
        outState.putString(STATE_ARTICLE_ID_SELECTED, newsRedZoneViewModel.articleIdSelected)
    }

    override fun onResume() {
        super.onResume()
        // Cleared once resumed, so a later normal recreation reads the saved state again.
        newsRedZoneViewModel.isChangingConfigurations = false
        // Both a missing and an empty news list lead to the same delayed dismissal. The 100 ms
        // post runs only if a view exists, and it dismisses only if the fragment still has a live
        // context. dismissAllowingStateLoss lets it run even after state has been saved.
        newsRedZoneViewModel.newsItemsLiveData.value?.let {
            if (it.isNotEmpty()) {
                // no-op, we have news items
            } else {
                view?.postDelayed({
                    FragmentExtensions.getContextIfAlive(this)?.let {
                        dismissAllowingStateLoss()
                    }
                }, 100)
            }
        } ?: view?.postDelayed({
            FragmentExtensions.getContextIfAlive(this)?.let {
                dismissAllowingStateLoss()
            }
        }, 100)
    }

    override fun onDestroyView() {
        // The adapter is detached and the references are cleared before the binding is released,
        // so none of them hold the destroyed views.
        binding?.redzoneTrackerViewpager?.adapter = null
        articlePagerAdapter = null
        redzoneTrackerLayoutManager = null
        inlinePlayerView = null
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resets the intro flag so the next display animates again. It also clears the autoplay
        // mute setting and reports content exit with the current article's topic and tags pair, if
        // one is set.
        hasBeenDismissed = true
        newsRedZoneViewModel.resumeNews()
        newsRedZoneViewModel.hasAnimatedIntro = false
        newsRedZoneViewModel.setMuteForAutoPlay(null)
        newsRedZoneViewModel.currentArticlePrimaryTopicAndTagsLiveData.value?.let {
            AirshipScreenTracker.trackArticleContentExit("article", it.first, it.second)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bottom sheet setup needs real sizes. The listener waits for the first layout with a
        // non-zero measured height, then removes itself so setup runs once per view.
        binding?.redzoneCoordinatorRoot?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding?.redzoneCoordinatorRoot?.let {
                    if (it.measuredHeight > 0) {
                        it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        setUpAndAnimateBottomSheet()
                    }
                }
            }
        })

        if (!newsRedZoneViewModel.isChangingConfigurations) {
            // Priority is the saved state, then the "extraArticleId" argument, then null, which
            // throws only with Diagnostics enabled. During a configuration change this block is
            // skipped, so the view model's existing selection stays.
            newsRedZoneViewModel.articleIdSelected = savedInstanceState?.getString(STATE_ARTICLE_ID_SELECTED) ?: arguments?.getString("extraArticleId") ?: run {
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("No articleID provided to show by default")
                }
                null
            }
        }

        // The pager callbacks are registered before setupObservers assigns an adapter, so page
        // changes caused by the first adapter already reach them.
        setupToolbar()
        setupViewPager()
        setUpArticleTracker()
        setupObservers()
    }


    private fun setupToolbar() {
        // The outline runs one radius below the view's bottom edge. With a height of 56 and a
        // radius of 16, the rect is 72 tall, so clipping keeps only the rounded top corners and
        // the bottom edge stays square.
        val roundValue = resources.getDimension(R.dimen.redzone_toolbar_radius)
        binding?.newsRedzoneAppBar?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                SafeLet.safeLet(view, outline) { viewParam, outlineParam ->
                    outlineParam.setRoundRect(0, 0, viewParam.width, (viewParam.height + roundValue).toInt(), roundValue)
                }
            }
        }
        binding?.newsRedzoneAppBar?.clipToOutline = true
        binding?.redzoneClose?.setOnClickListener {
            binding?.redzoneTrackerViewpager?.let {
                // Positions sent to tracking are 1-based, so pager item 0 is reported as "1".
                newsRedZoneViewModel.omnitureData.trackAction_newsRzArticleCloseTap((it.currentItem + 1).toString())
            }
            dismiss()
        }
    }

    private fun setupViewPager() {
        binding?.redzoneTrackerViewpager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The article comes from the pager's currentItem, while the callback's own
                // position is stored as the adapter's currentInfinitePosition.
                val articlePagerAdapter = binding?.redzoneTrackerViewpager?.adapter as? NewsRedzoneArticlePagerAdapter
                if (articlePagerAdapter != null) {
                    val realCurrentPosition: Int = binding?.redzoneTrackerViewpager?.currentItem ?: 0
                    articlePagerAdapter.getArticleAtPosition(realCurrentPosition)?.let { article ->
                        newsRedZoneViewModel.setCurrentArticle(article)
                    }
                    articlePagerAdapter.currentInfinitePosition = position

                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Swipe tracking fires once the pager settles. For example, moving from item 2 to
                // item 3 reports "4" with isNextSwipe true. previousPosition only moves when the
                // adapter has an item at that position, and a missing id or title is sent as an
                // empty string.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    (binding?.redzoneTrackerViewpager?.adapter as? NewsRedzoneArticlePagerAdapter)?.apply {
                        binding?.redzoneTrackerViewpager?.currentItem?.let {
                            this.getItem(it)?.let { newsArticle ->
                                val isNextSwipe = it > previousPosition
                                val analyticsPosition = (it + 1).toString()
                                newsRedZoneViewModel.omnitureData.trackAction_newsArticlePagerSwipe(analyticsPosition, newsArticle.getId() ?: "", newsArticle.getTitle() ?: "", isNextSwipe)
                                previousPosition = it
                            }
                        }
                    }
                }
            }
        })

        // Adds a spacing_50 gap between pages. The transformer is skipped if the view has no
        // context.
        view?.context?.resources?.let {
            val pageMarginPx = it.getDimensionPixelOffset(R.dimen.spacing_50)
            val pageMarginTransformer = MarginPageTransformer(pageMarginPx)
            binding?.redzoneTrackerViewpager?.setPageTransformer(pageMarginTransformer)
        }

        // Keeps one page on each side of the current page alive.
        binding?.redzoneTrackerViewpager?.offscreenPageLimit = 1
    }

    private fun setUpArticleTracker() {
        binding?.redzoneTrackerNewsRedzoneRecycler?.adapter = redzoneTrackerAdapter
        binding?.redzoneTrackerNewsRedzoneRecycler?.addItemDecoration(RedzoneTrackerArticlesItemDecoration())
        binding?.redzoneTrackerNewsRedzoneRecycler?.itemAnimator = null
        // Uses the layout manager already set on the recycler, which is null if there is none or
        // it is not a LinearLayoutManager.
        redzoneTrackerLayoutManager = binding?.redzoneTrackerNewsRedzoneRecycler?.layoutManager as? LinearLayoutManager
        // Finger down pauses autoscroll and finger up restarts it. Returning false never
        // intercepts, so the recycler still scrolls normally under the finger.
        binding?.redzoneTrackerNewsRedzoneRecycler?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    cancelAutoScroll()
                } else if (e.action == MotionEvent.ACTION_UP) {
                    startAutoScroll()
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        binding?.redzoneTrackerNewsRedzoneRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reports a carousel swipe once at the start of each user drag.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    newsRedZoneViewModel.omnitureData.trackAction_newsRzCarouselSwipe()
            }
        })
        // The carousel impression is reported each time the tracker is set up, and again when the
        // sheet leaves the expanded state.
        newsRedZoneViewModel.omnitureData.trackAction_newsRzCarouselImpression()
    }

    private fun setupObservers() {
        // Each news list emission replaces the pager adapter and jumps, without animation, to the
        // view model's selected article. The touch listener turns off pager swiping while a finger
        // is down inside page content and turns it back on at up or cancel. It returns false so
        // the touch still reaches the page.
        newsRedZoneViewModel.newsItemsLiveData.observe(viewLifecycleOwner) { newsList ->
            val arg = arguments?.getString("extraLeague") ?: "home"
            articlePagerAdapter = NewsRedzoneArticlePagerAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle,
                newsList,
                arg,
                fullScreenWebContentHandler,
                View.OnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        binding?.redzoneTrackerViewpager?.setUserInputEnabled(false)
                    } else if (MotionEvent.ACTION_UP == event.action || MotionEvent.ACTION_CANCEL == event.action) {
                        binding?.redzoneTrackerViewpager?.setUserInputEnabled(true)
                    }
                    false
                }
            )
            binding?.redzoneTrackerViewpager?.adapter = articlePagerAdapter
            binding?.redzoneTrackerViewpager?.setCurrentItem(newsRedZoneViewModel.getPositionOfSelectedArticle(), false)
        }

        // Header order: a drawable resource wins. Otherwise Glide loads the logo when safeLet
        // receives a key, a URL and the image view. When safeLet returns null, the logo is hidden
        // and cleared. A null spec blanks the title and hides the logo.
        newsRedZoneViewModel.currentArticleTitleSpecLiveData.observe(viewLifecycleOwner) { logomakerInfo ->
            logomakerInfo?.let {
                binding?.redzoneArticleTitle?.text = logomakerInfo.title

                logomakerInfo.drawableRes?.let { res ->
                    binding?.redzoneArticleLogo?.visibility = View.VISIBLE
                    binding?.redzoneArticleLogo?.setImageResource(res)
                } ?: run {
                    SafeLet.safeLet(logomakerInfo.versionSignatureKey, logomakerInfo.logoUrl, binding?.redzoneArticleLogo) { key, url, imageView ->
                        binding?.redzoneArticleLogo?.visibility = View.VISIBLE
                        GlideLogoWrapper.loadLogo(key, imageView, url)
                    } ?: run {
                        binding?.redzoneArticleLogo?.visibility = View.GONE
                        binding?.redzoneArticleLogo?.setImageDrawable(null)
                    }
                }
            } ?: run {
                binding?.redzoneArticleTitle?.text = ""
                binding?.redzoneArticleLogo?.visibility = View.GONE
            }
        }


        // A tracker list with zero or one item clears the adapter. With two or more items, the
        // width estimate decides the mode. The infinite flag is set before startAutoScroll because
        // startAutoScroll checks it.
        newsRedZoneViewModel.newsRedzoneTrackerDataListLiveData.observe(viewLifecycleOwner) { data ->
            if (data.items.size > 1) {
                // autoscroll only when the tracker content is wider than the screen
                val shouldBeInfinite = updatedListShouldBeInfinite(data.items)
                if (shouldBeInfinite) {
                    newsRedZoneViewModel.shouldBeInfinite = true
                    startAutoScroll()
                } else {
                    redzoneTrackerAdapter.setFiniteList(false)
                    newsRedZoneViewModel.shouldBeInfinite = false
                }
                redzoneTrackerAdapter.articleTrackerList = data
            } else {
                redzoneTrackerAdapter.articleTrackerList = null
            }
        }

    }

    /**
     * Public entry point. While the share button is shown, a tap builds a share intent for the
     * article at the pager's current item and starts it only if the intent is non-null. Hiding the
     * button also removes its click listener.
     */
    fun onShareItemVisibilityChanged(isShareVisible: Boolean) {
        binding?.redzoneArticleShareButton?.setVisibleOrInvisible(isShareVisible)
        if (isShareVisible) {
            binding?.redzoneArticleShareButton?.setOnClickListener {
                binding?.redzoneTrackerViewpager?.let { pager ->
                    val dataAt = articlePagerAdapter?.getItem(pager.currentItem)
                    dataAt?.let { article ->
                        ChartbeatTracker.userInteracted()
                        NewsHelper.buildShareArticleIntent(article.getTitle(), article.getUrl(), context)?.let { intent ->
                            startActivity(intent)
                        }
                    }
                }
            }
        } else {
            binding?.redzoneArticleShareButton?.setOnClickListener(null)
        }
    }

    /**
     * The first display animates in and sets hasAnimatedIntro beforehand, so a recreated view
     * shows the sheet without animation until onDismiss resets the flag. The zero-delay post
     * defers the animation to a later main-thread message and skips it if the fragment is being
     * removed.
     */
    private fun setUpAndAnimateBottomSheet() {
        binding?.redzoneSheet?.let { sheet ->
            // the sheet's behavior is expected to be a RedzoneNewsBottomSheetBehavior; the cast fails otherwise
            val bottomSheetBehavior = BottomSheetBehavior.from(sheet) as RedzoneNewsBottomSheetBehavior<ConstraintLayout>
            bottomSheetBehavior.addBottomSheetCallback(getBottomSheetCallback(bottomSheetBehavior))
            if(newsRedZoneViewModel.hasAnimatedIntro) {
                bottomSheetBehavior.displayBottomsheetWithoutAnimation(FragmentExtensions.getContextIfAlive(this), binding?.redzoneCoordinatorRoot, binding?.redzoneTrackerNewsRedzoneRecycler, newsRedZoneViewModel.isFullScreen())
            } else {
                newsRedZoneViewModel.hasAnimatedIntro = true
                binding?.redzoneCoordinatorRoot?.postDelayed({
                    if (!isRemoving) {
                        bottomSheetBehavior.animateBottomsheet(FragmentExtensions.getContextIfAlive(this), binding?.redzoneCoordinatorRoot, binding?.redzoneTrackerNewsRedzoneRecycler, getBackgroundAlphaUpdateListener(bottomSheetBehavior), newsRedZoneViewModel.isFullScreen())
                    }
                }, 0)
            }
        }
    }

    /**
     * Returns null when detached. Otherwise the animated int becomes the alpha of the theme
     * surface colour, so 0x80 gives about half opacity. At 0xFF the sheet state, scoreboard height
     * and top padding are pushed to the view model, the same values the sheet callback sends.
     */
    private fun getBackgroundAlphaUpdateListener(bottomSheetBehavior: RedzoneNewsBottomSheetBehavior<ConstraintLayout>): ValueAnimator.AnimatorUpdateListener? {
        context ?: return null
        val color = ArrowheadThemeUtils.getColor(requireContext(), R.attr.app_secondary_surface)
        return ValueAnimator.AnimatorUpdateListener {
            binding?.redzoneCoordinatorRoot?.setBackgroundColor(ColorUtils.setAlphaComponent(color, it.animatedValue as Int))
            if (it.animatedValue == 0xFF) {
                newsRedZoneViewModel.setRedZoneStateInfo(bottomSheetBehavior.state, bottomSheetBehavior.getRedZoneScoreBoardHeight(binding?.redzoneTrackerNewsRedzoneRecycler, newsRedZoneViewModel.isFullScreen()).toFloat(), (binding?.redzoneCoordinatorRoot?.paddingTop ?: 0).toFloat())
            }
        }
    }

    /**
     * Tracker taps select the article in the view model, then move the pager to it without
     * animation. The position sent to tracking is 1-based, so item 0 is reported as "1". Without a
     * pager adapter, only the view model is updated.
     */
    private fun getRedZoneTrackerArticleClickedListener() = object : IOnRedzoneTrackerArticleClickedListener {
        override fun onArticleClicked(articleId: String, articleTitle: String) {
            newsRedZoneViewModel.setCurrentArticleById(articleId)
            articlePagerAdapter?.apply {
                var position = getPositionForArticleId(articleId)
                binding?.redzoneTrackerViewpager?.setCurrentItem(position, false)
                position += 1
                newsRedZoneViewModel.omnitureData.trackClick_newsRzCarouselClick(position.toString(), articleId, articleTitle)
            }
        }
    }

    /**
     * Every state change first pushes the sheet state, scoreboard height and top padding to the
     * view model. Leaving EXPANDED reports an impression and restarts autoscroll, while entering
     * EXPANDED stops it. lastState starts at -1, so the first change never counts as leaving
     * EXPANDED.
     */
    private fun getBottomSheetCallback(bottomSheetBehavior: RedzoneNewsBottomSheetBehavior<ConstraintLayout>) = object : BottomSheetBehavior.BottomSheetCallback() {
        var lastState = -1
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            FragmentExtensions.getContextIfAlive(this@NewsRedZoneFragment) ?: return
            newsRedZoneViewModel.setRedZoneStateInfo(newState, bottomSheetBehavior.getRedZoneScoreBoardHeight(binding?.redzoneTrackerNewsRedzoneRecycler, newsRedZoneViewModel.isFullScreen()).toFloat(), (binding?.redzoneCoordinatorRoot?.paddingTop
                ?: 0).toFloat())
            if (lastState == BottomSheetBehavior.STATE_EXPANDED && newState != lastState) {
                newsRedZoneViewModel.omnitureData.trackAction_newsRzCarouselImpression()
                startAutoScroll()
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                cancelAutoScroll()
            }
            // Reaching HIDDEN, whether by swipe or through close, reports a close with the 1-based
            // pager position and dismisses the dialog.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                binding?.redzoneTrackerViewpager?.let {
                    newsRedZoneViewModel.omnitureData.trackAction_newsRzArticleCloseSwipe((it.currentItem + 1).toString())
                }
                dismissAllowingStateLoss()
            }
            lastState = newState
        }

        // Slide offsets are forwarded to the behaviour only while the fragment has a live context.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            FragmentExtensions.getContextIfAlive(this@NewsRedZoneFragment)?.let {
                bottomSheetBehavior.onSlide(it, binding?.redzoneCoordinatorRoot, binding?.redzoneTrackerNewsRedzoneRecycler, slideOffset)
            }
        }
    }

    /**
     * Estimated carousel width is padding + n × (padding + cell width) − (items without images) ×
     * thumbnail size. With padding 8, cell 120, thumb 40, three items (one without images) and a
     * 360 px screen, the total is 8 + 24 + 360 − 40 = 352. That is not above 360, so the result is
     * false. Without a context, every dimension is 0 and the result is false.
     */
    private fun updatedListShouldBeInfinite(list: List<NewsRedzoneTrackerArticle>): Boolean {
        // items with neither an article nor a player image take no thumbnail width
        val redzonePadding = context?.resources?.getDimensionPixelSize(R.dimen.spacing_50) ?: 0
        val redzoneCellWidth = context?.resources?.getDimensionPixelSize(R.dimen.redzone_cell_width) ?: 0
        val redzoneThumbSize = context?.resources?.getDimensionPixelSize(R.dimen.redzone_thumbnail_size) ?: 0
        val nonLogoCount = list.count { it.articleImageUrl == null && it.playerImageUrl == null }
        val totalWidth = redzonePadding + list.size * redzonePadding + list.size * redzoneCellWidth - nonLogoCount * redzoneThumbSize
        val screenWidth = Configuration.getScreenWidth()
        return totalWidth > screenWidth
    }

    /**
     * The view model flag keeps a second start from posting another loop. Nothing starts unless
     * the list was judged infinite, and the first scroll comes 60 ms later.
     */
    private fun startAutoScroll() {
        if (!newsRedZoneViewModel.isAlreadyAutoscrolling && newsRedZoneViewModel.shouldBeInfinite) {
            newsRedZoneViewModel.isAlreadyAutoscrolling = true
            autoscrollHandler.postDelayed(autoScrollRunnable, 60)
        }
    }

    /**
     * Removes every pending message on this handler, including the runnable, and allows a later
     * start.
     */
    private fun cancelAutoScroll() {
        autoscrollHandler.removeCallbacksAndMessages(null)
        newsRedZoneViewModel.isAlreadyAutoscrolling = false
    }

    /**
     * A second full-screen request while one is active is refused by reporting its view as hidden
     * right away. A request is also ignored when the activity is finishing or no binding exists.
     */
    private fun buildFullScreenWebContentHandler(): CbsWebChromeClient.ISupportFullScreenWebContent = object: CbsWebChromeClient.ISupportFullScreenWebContent {

        override fun startFullScreenMode(view: View?, callback: WebChromeClient.CustomViewCallback?) {
            if (inlinePlayerView != null) {
                // a player is already full screen, so the request is ignored
                callback?.onCustomViewHidden()
                return
            }
            activity?.let { act ->
                if (!act.isFinishing) {
                    binding?.let { viewBinding ->
                        customCallback = callback
                        // Setting inlinePlayerView also changes what the top-root inset listener
                        // pads and what the back callback does.
                        inlinePlayerView = view
                        viewBinding.embeddedVideoFullScreenContainer.visibility = View.VISIBLE
                        viewBinding.embeddedVideoFullScreenContainer.addView(view)
                        viewBinding.embeddedVideoFullScreenContainer.setBackgroundColor(ContextCompat.getColor(viewBinding.root.context, R.color.primary_surface_dark))
                        viewBinding.redzoneTopRoot.setBackgroundColor(
                            ContextCompat.getColor(
                                viewBinding.root.context,
                                R.color.primary_surface_dark
                            )
                        )
                        viewBinding.redzoneCoordinatorRoot.visibility = View.INVISIBLE

                        // hide system bars
                        dialog?.window?.let { window ->
                            WindowCompat.getInsetsController(window, viewBinding.redzoneTopRoot)?.let { windowInsetsController ->
                                windowInsetsController.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                                windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                            }
                        }

                        // The orientation is locked while the video is full screen.
                        // endFullScreenMode then sets portrait or sensor, depending on
                        // Configuration.
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                        viewBinding.root.keepScreenOn = true
                    }
                }
            }
        }

        // Reverses startFullScreenMode: it shows the bars, hides and removes the player view, and
        // clears the saved callback. This only happens while a player is active, the activity is
        // not finishing and a binding exists.
        override fun endFullScreenMode() {
            if (inlinePlayerView != null) {
                activity?.let { act ->
                    if (!act.isFinishing) {
                        binding?.let { viewBinding ->
                            // make system bars visible again
                            dialog?.window?.let { window ->
                                WindowCompat.getInsetsController(window, viewBinding.redzoneTopRoot)?.let { windowInsetsController ->
                                    windowInsetsController.show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                                    windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
                                }
                            }
                            viewBinding.root.keepScreenOn = false
                            viewBinding.embeddedVideoFullScreenContainer.visibility = View.GONE
                            viewBinding.redzoneCoordinatorRoot.visibility = View.VISIBLE
                            inlinePlayerView?.visibility = View.GONE
                            viewBinding.embeddedVideoFullScreenContainer.removeView(inlinePlayerView)
                            viewBinding.redzoneTopRoot.setBackgroundColor(Color.TRANSPARENT)
                            inlinePlayerView = null

                            customCallback = null
                            requireActivity().requestedOrientation = if (Configuration.shouldForcePortraitOrientation()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_SENSOR
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the sheet rather than dismissing directly, so the close goes through the sheet
     * callback's HIDDEN branch, including its tracking call.
     */
    fun close() {
        binding?.redzoneSheet?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_HIDDEN
        }
    }
}

/*
 * Hosts the home screen, where a row of pills picks one of three segment child fragments (for-you,
 * following and trending) shown in a single container. The selected segment comes from
 * HomeViewModel's flow, collected while the view is started. Each emission rebuilds the pills and
 * then swaps the child fragment by detaching the other two and attaching or adding the chosen one.
 * Reselection, red-zone scores, session-end tracking and feedback arguments are all passed on to
 * whichever segment fragment is currently visible. Widget arguments (a widget id and an article
 * id) open an article, guarded by a per-instance last-launched key and a process-wide one-second
 * window.
 */
package com.cydevia.leaguesections.home.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cydevia.common.airship.AirshipScreenTracker
import com.cydevia.eventdetails.redzone.RedZoneScoresProvider
import com.cydevia.eventdetails.redzone.viewmodel.RedZoneScoresHostContainer
import com.cydevia.leaguesections.home.common.ui.adapter.HomePillsAdapter
import com.cydevia.leaguesections.home.common.ui.decoration.PillSpacingDecoration
import com.cydevia.leaguesections.home.common.ui.model.HomePillItem
import com.cydevia.leaguesections.home.common.ui.model.OnHomePillSelectedListener
import com.cydevia.leaguesections.home.following.ui.FollowingFragment
import com.cydevia.leaguesections.home.foryou.ui.ForYouFragment
import com.cydevia.leaguesections.home.foryou.viewmodel.ForYouViewModel
import com.cydevia.leaguesections.home.trending.ui.TrendingFragment
import com.cydevia.leaguesections.home.viewmodel.HomeSegment
import com.cydevia.leaguesections.home.viewmodel.HomeViewModel
import com.cydevia.mainscreen.ISupportReselection
import com.cydevia.mainscreen.MainActivityViewModel
import com.cydevia.news.article.ui.ArticleActivity
import com.cydevia.settings.TopSettingsFragment
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.databinding.FragmentHomeParentBinding
import kotlinx.coroutines.launch

/**
 * Bundle keys for widget launches; showWidgetArticle removes them after reading so the same Bundle
 * can't open the article twice.
 */
private const val EXTRA_ARTICLE_ID = "extraArticleId"
private const val EXTRA_WIDGET_ID = "extraWidgetId"

class HomeFragment : Fragment(), ISupportReselection, RedZoneScoresHostContainer {

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?. so calls made
     * while there is no view do nothing.
     */
    private var binding: FragmentHomeParentBinding? = null
    private var foryouViewModel: ForYouViewModel? = null
    private var mainActivityViewModel: MainActivityViewModel? = null
    /**
     * Built at construction, before onAttach; the listener reads viewModel only when a pill is
     * tapped, by which time onAttach has set it.
     */
    private val pillsAdapter = HomePillsAdapter(getOnHomePillsSelectedListener())
    /**
     * Widget/article pair this instance last launched, so delivering the same pair to it again
     * doesn't relaunch.
     */
    private var lastShownWidgetArticleArgs: Pair<Int, String>? = null

    /**
     * Scoped to this fragment, so its inConfigChange flag survives recreation and lets onResume
     * tell a rotation from a real return.
     */
    internal var viewModel: HomeViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The two home view models are scoped to this fragment; the main activity view model is
        // scoped to the host activity and is set only while one is attached.
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        foryouViewModel = ViewModelProvider(this)[ForYouViewModel::class.java]
        activity?.let { mainActivityViewModel = ViewModelProvider(it)[MainActivityViewModel::class.java] }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val fragmentBinding = FragmentHomeParentBinding.inflate(inflater, container, false).also {
            binding = it
        }
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpAppBar()
        setUpPills()
        setUpInsets()
        setUpObservers()
        // Registered on each view creation and removed in onDestroyView, so the process-level
        // pause hook lives only as long as the view.
        ProcessLifecycleOwner.get().lifecycle.addObserver(processLifecycleObserver)
        // Handles arguments present at creation; arguments that arrive later come through
        // handleWidgetArticleArgs.
        showWidgetArticle(arguments)
        // Only on first creation, not when restoring from saved state.
        if (savedInstanceState == null) {
            AirshipScreenTracker.trackDaylightFeedEvent()
        }
    }

    /**
     * Entry point for widget arguments delivered after creation; they pass the same duplicate
     * checks as the initial arguments.
     */
    fun handleWidgetArticleArgs(args: Bundle?) {
        showWidgetArticle(args)
    }

    override fun onResume() {
        super.onResume()
        // The screen view is skipped when the last pause was part of a configuration change. The
        // flag is then reset so the next real resume is tracked; a null viewModel skips both
        // steps.
        if (viewModel?.inConfigChange == false) {
            AirshipScreenTracker.trackScreenWithLeague("news", "home")
        }
        viewModel?.inConfigChange = false
    }

    override fun onPause() {
        super.onPause()
        // Records for the next onResume whether this pause is part of a configuration change.
        viewModel?.apply { inConfigChange = activity?.isChangingConfigurations ?: false }

        activity?.let {
            // Session end is tracked only when the activity is really finishing, not when it is
            // being recreated.
            val shouldNotifySessionEnd = it.isFinishing && it.isChangingConfigurations.not()
            if (shouldNotifySessionEnd) {
                trackSessionEnd()
            }
        }
        // Runs on every pause; the helper itself does nothing while the activity is finishing.
        prepSettingsForFeedback()
    }

    override fun onDestroyView() {
        // Removed before the binding is cleared, mirroring the registration in onViewCreated.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(processLifecycleObserver)
        binding = null
        super.onDestroyView()
    }

    private fun setUpPills() {
        binding?.homePillsRecyclerView?.apply {
            adapter = pillsAdapter
            // Each call adds another decoration; it runs once per view creation on a freshly
            // inflated RecyclerView.
            addItemDecoration(PillSpacingDecoration(context))
        }
    }

    private fun setUpAppBar() {
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding?.homeToolbar)
            supportActionBar?.title = ""
        }
    }

    private fun showWidgetArticle(widgetId: Int, articleId: String) {
        // A zero widget id or an empty article id means there is no widget launch, so nothing
        // opens.
        if (widgetId != 0 && articleId.isNotEmpty()) {
            val context = requireContext()
            ArticleActivity.launchActivityWithArticleId(context, articleId, "home", null)
        }
    }

    private fun showWidgetArticle(args: Bundle?) {
        // getInt returns 0 for a missing key, which the launch step treats as no widget.
        SafeLet.safeLet(args?.getInt(EXTRA_WIDGET_ID), args?.getString(EXTRA_ARTICLE_ID)) { widgetId, articleId ->
            val key = widgetId to articleId
            // Two guards apply. The per-instance key blocks a repeat pair for this fragment's
            // life, and the companion check blocks it for one second across instances. Because of
            // &&, the companion timestamp is updated only when the per-instance key differs.
            // Example: pair (5, "a") launches at t=1000 ms; another instance at t=1500 sees 500 <
            // 1000 and skips, while one at t=2100 launches.
            if (
                key != lastShownWidgetArticleArgs &&
                shouldLaunchWidgetArticle(widgetId, articleId)
            ) {
                lastShownWidgetArticleArgs = key
                showWidgetArticle(widgetId, articleId)
            }

            // Removing the keys means that re-reading the same arguments Bundle, for example in
            // onViewCreated after the view is recreated, finds nothing to launch.
            args?.apply {
                remove(EXTRA_WIDGET_ID)
                remove(EXTRA_ARTICLE_ID)
            }
        }
    }

    private fun setUpInsets() {
        // Applies the top inset to the app bar and consumes the insets for its child views.
        binding?.homeAppbar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = true)
    }

    /**
     * Passes reselection on to the visible segment when it supports it.
     */
    override fun onReselected() {
        val current = getCurrentFragment() as? ISupportReselection
        current?.onReselected()
    }

    /**
     * Null when no segment is visible or the visible one isn't a recommender fragment.
     */
    fun getCurrentFragment(): IRecommenderFragment? =
        getVisibleHomeSegmentFragment() as? IRecommenderFragment

    override fun getRedZoneScoresProvider(): RedZoneScoresProvider? =
        (getVisibleHomeSegmentFragment() as? RedZoneScoresHostContainer)?.getRedZoneScoresProvider()

    /**
     * Checks the three tags in a fixed order and returns the first fragment that is added,
     * attached and not hidden; switchHomeSegment detaches the others, so normally only one
     * qualifies.
     */
    private fun getVisibleHomeSegmentFragment(): Fragment? {
        val segmentFragments = listOfNotNull(
            childFragmentManager.findFragmentByTag(HomeSegment.FOR_YOU.value),
            childFragmentManager.findFragmentByTag(HomeSegment.FOLLOWING.value),
            childFragmentManager.findFragmentByTag(HomeSegment.TRENDING.value),
        )

        return segmentFragments.firstOrNull { fragment ->
            fragment.isAdded && fragment.isDetached.not() && fragment.isHidden.not()
        }
    }

    /**
     * Each branch returns early when the requested segment is already visible. Otherwise the
     * outgoing fragment finalizes its recommender items and records its max viewed position. Then
     * one transaction detaches the other two segments and attaches, re-attaches or creates the
     * target.
     */
    internal fun switchHomeSegment(selectedSegment: HomeSegment) {
        with(childFragmentManager) {
            when (selectedSegment) {
                HomeSegment.FOLLOWING -> {
                    val current = getCurrentFragment()
                    if (current is FollowingFragment) {
                        return
                    }
                    // Called on the outgoing fragment before the transaction below detaches it.
                    current?.finalizeRecommenderActiveItems()
                    current?.trackMaxViewedPosition()
                    beginTransaction().apply {
                        // Detaching keeps the instance and its state in the manager, so switching
                        // back re-attaches the same fragment rather than creating a new one.
                        findFragmentByTag(HomeSegment.TRENDING.value)?.let { detachIfAttached(this, it) }
                        findFragmentByTag(HomeSegment.FOR_YOU.value)?.let { detachIfAttached(this, it) }
                        attachOrAddSegment(
                            transaction = this,
                            fragment = findFragmentByTag(HomeSegment.FOLLOWING.value),
                            newInstance = FollowingFragment.Companion::newInstance,
                            tag = HomeSegment.FOLLOWING.value,
                        )
                    }.commit()
                }
                HomeSegment.TRENDING -> {
                    val current = getCurrentFragment()
                    if (current is TrendingFragment) {
                        return
                    }
                    current?.finalizeRecommenderActiveItems()
                    current?.trackMaxViewedPosition()
                    beginTransaction().apply {
                        findFragmentByTag(HomeSegment.FOLLOWING.value)?.let { detachIfAttached(this, it) }
                        findFragmentByTag(HomeSegment.FOR_YOU.value)?.let { detachIfAttached(this, it) }
                        attachOrAddSegment(
                            transaction = this,
                            fragment = findFragmentByTag(HomeSegment.TRENDING.value),
                            newInstance = TrendingFragment.Companion::newInstance,
                            tag = HomeSegment.TRENDING.value,
                        )
                    }.commit()
                }
                else -> {
                    // Any segment other than FOLLOWING and TRENDING falls through to for-you.
                    val current = getCurrentFragment()
                    if (current is ForYouFragment) {
                        return
                    }
                    current?.finalizeRecommenderActiveItems()
                    current?.trackMaxViewedPosition()
                    beginTransaction().apply {
                        findFragmentByTag(HomeSegment.FOLLOWING.value)?.let { detachIfAttached(this, it) }
                        findFragmentByTag(HomeSegment.TRENDING.value)?.let { detachIfAttached(this, it) }
                        attachOrAddSegment(
                            transaction = this,
                            fragment = findFragmentByTag(HomeSegment.FOR_YOU.value),
                            newInstance = ForYouFragment.Companion::newInstance,
                            tag = HomeSegment.FOR_YOU.value,
                        )
                    }.commit()
                }
            }
        }
    }

    /**
     * Only fragments that are currently added and attached get a detach; all others are left
     * alone.
     */
    private fun detachIfAttached(transaction: FragmentTransaction, fragment: Fragment) {
        if (fragment.isAdded && fragment.isDetached.not()) {
            transaction.detach(fragment)
        }
    }

    /**
     * A null fragment means none exists under the tag, so a new one is created and added to the
     * container under that tag. A detached fragment is re-attached, and a hidden one is detached
     * and re-attached in the same transaction. An attached, visible fragment is left as it is.
     */
    private fun attachOrAddSegment(
        transaction: FragmentTransaction,
        fragment: Fragment?,
        newInstance: () -> Fragment,
        tag: String,
    ) {
        when {
            fragment == null -> {
                transaction.add(com.cysario.sclib.R.id.home_fragment_container, newInstance(), tag)
            }
            fragment.isDetached -> {
                transaction.attach(fragment)
            }
            fragment.isHidden -> {
                transaction.detach(fragment)
                transaction.attach(fragment)
            }
        }
    }

    private fun setUpObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // With no viewModel this start cycle collects nothing.
                val selectedSegmentFlow = viewModel?.selectedSegmentFlow ?: return@repeatOnLifecycle
                // Pills are updated before the switch, so the selection shows even when
                // switchHomeSegment returns early.
                selectedSegmentFlow.collect { updatedSegment ->
                    updatePills(updatedSegment)
                    switchHomeSegment(updatedSegment)
                }
            }
        }
    }

    /**
     * Rebuilds the whole pill list with one item per HomeSegment, in toList order; for TRENDING,
     * only the TRENDING item is marked selected.
     */
    internal fun updatePills(selectedSegment: HomeSegment) {
        val pills = HomeSegment.toList().map {
            HomePillItem(it, it == selectedSegment)
        }
        pillsAdapter.submitList(pills)
    }

    /**
     * Tracks the session end whenever the whole app process is paused.
     */
    private val processLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            trackSessionEnd()
        }
    }

    /**
     * Tracks the max viewed position of the currently visible segment fragment.
     */
    private fun trackSessionEnd() {
        getCurrentFragment()?.run { trackMaxViewedPosition() }
    }

    /**
     * Tracks the max viewed position of the currently visible segment fragment.
     */
    fun notifySessionEnd() {
        trackSessionEnd()
    }

    /**
     * Expands the collapsing app-bar.
     */
    fun expandAppBar() {
        binding?.homeAppbar?.setExpanded(true, true)
    }

    private fun prepSettingsForFeedback() {
        // Skipped while the activity is finishing; otherwise the visible segment's feedback
        // arguments are stored in a static field on the settings fragment.
        if (activity?.isFinishing == false) {
            // Null when no recommender segment is visible, and that null is stored as well.
            val currentId = getCurrentFragment()?.buildFeedbackArguments()
            TopSettingsFragment.homeFeedbackFragmentArgs = currentId
        }
    }

    /**
     * Tapping the pill already selected counts as a reselection of the visible segment. Any other
     * pill asks the view model to change segment, and that change reaches the fragment through the
     * collected flow.
     */
    private fun getOnHomePillsSelectedListener() = OnHomePillSelectedListener {
        if (it == viewModel?.selectedSegmentFlow?.value) {
            (getCurrentFragment() as? ISupportReselection)?.onReselected()
        } else {
            viewModel?.setSelectedSegment(it.value)
        }
    }

    companion object {
        private const val TAG = "HomeFragment"

        /**
         * The caller's bundle is copied into a new one, so the key removals in showWidgetArticle
         * don't touch the caller's bundle.
         */
        fun newInstance(bundle: Bundle? = null): HomeFragment {
            return HomeFragment().apply {
                if (bundle != null) {
                    arguments = Bundle().apply { putAll(bundle) }
                }
            }
        }

        /**
         * Companion state is shared by every instance in the process, so the window holds across
         * fragment recreation.
         */
        private const val WIDGET_ARTICLE_DEDUPE_WINDOW_MS = 1_000L
        private var lastWidgetArticleLaunchArgs: Pair<Int, String>? = null
        private var lastWidgetArticleLaunchTimeMs = 0L

        /**
         * Returns false for the same pair within 1000 ms of the last recorded launch. Otherwise it
         * records the pair and the current time and returns true.
         */
        private fun shouldLaunchWidgetArticle(widgetId: Int, articleId: String): Boolean {
            val key = widgetId to articleId
            val now = System.currentTimeMillis()
            if (
                key == lastWidgetArticleLaunchArgs &&
                now - lastWidgetArticleLaunchTimeMs < WIDGET_ARTICLE_DEDUPE_WINDOW_MS
            ) {
                return false
            }
            lastWidgetArticleLaunchArgs = key
            lastWidgetArticleLaunchTimeMs = now
            return true
        }
    }
}

package com.cydevia.leaguesections.golfschedule

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cydevia.ads.SportsAdView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.LeagueAdHelper
import com.cydevia.leaguesections.golfschedule.viewmodel.GolfScheduleFragmentViewModel
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.utils.SafeLet
import com.cydevia.videoplayer.player.PictureInPictureManager
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentGolfScheduleBinding

/**
 * GolfScheduleFragment: The fragment to display the golf event schedule.
 */
class GolfScheduleFragment: Fragment(), SwipeRefreshLayout.OnRefreshListener {

    // region Declarations

    // [LinearLayoutManager] for the [RecyclerView].
    private var layoutManager: LinearLayoutManager? = null

    // The navigation spec for the league, will likely contain type.
    private var navigationSpec: NavigationSpec2? = null

    // The binding for the golf schedule screen.
    private var binding: FragmentGolfScheduleBinding? = null

    // The adapter for the schedule.
    private var adapter: GolfScheduleAdapter? = null

    // The snackbar for displaying errors.
    private var snackbar: Snackbar? = null

    // The view model for golf.
    private var golfScheduleVM: GolfScheduleFragmentViewModel? = null

    // Is this the first time we're refreshing for the scroll?
    private var firstRefresh: Boolean = true

    // Should we track omniture on resume.
    private var shouldTrackOnResume: Boolean = true

    // The index to scroll to, based on previous state.
    private var stateIndex: Int = -1

    companion object {
        private const val TAG = "GolfScheduleFragment"
        private const val AD_UNIT_SECTION = "/scores"

        // State keys.
        private const val STATE_IN_CONFIGURATION_CHANGE = "inConfigChanged"
        private const val STATE_INDEX = "golfScheduleIndex"

        /**
         * Creates a new instance of [GolfScheduleFragment] with the supplied parameters.
         *
         * @return A new instance of [GolfScheduleFragment].
         */
        fun newInstance(spec: NavigationSpec2): GolfScheduleFragment {
            val fragment = GolfScheduleFragment()
            // The key must match the one read in onCreateView.
            fragment.arguments = bundleOf("extraNavSpec" to spec)
            return fragment
        }
    }
    // endregion Declarations

    // region Overrides

    /**
     * Create the UI and get the arguments revealing navigation spec.  Create the view model based on
     * that and its information.
     *
     * Part of the UI lifecycle.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Diagnostics.i(TAG, "onCreateView $savedInstanceState")

        binding = FragmentGolfScheduleBinding.inflate(inflater, container, false)

        // Without arguments no view model is created, so the screen stays empty.
        val bundle = arguments ?: return binding?.root

        // A missing value or one of the wrong type gives null here, which also leaves the screen
        // without a view model.
        navigationSpec = bundle.getParcelable<Parcelable>("extraNavSpec") as? NavigationSpec2
        navigationSpec?.let {
            // Set up the view model and observer for the event data.
            golfScheduleVM = GolfScheduleFragmentViewModel.Companion.GolfScheduleFragmentViewModelFactory(it)
                    .create(GolfScheduleFragmentViewModel::class.java)

            golfScheduleVM?.golfEventLiveData?.observe(viewLifecycleOwner, { events ->
                if (events != null) {

                    // LiveData delivers only once the view lifecycle is started, which is after
                    // onViewCreated has created the adapter.
                    adapter?.setItems(events)

                    // If we have a state index then set it and go using that.  Otherwise auto
                    // scroll to active event.
                    if (stateIndex != -1) {
                        // The saved index is used once, for the first emission after a restore,
                        // and stands in for the auto-scroll of the first refresh.
                        layoutManager?.scrollToPosition(stateIndex)
                        stateIndex = -1
                        firstRefresh = false
                    }
                    else {
                        autoScrollToActiveEvent()
                    }

                    binding?.golfScheduleRefresh?.isRefreshing = false
                } else {
                    Diagnostics.e(TAG, "Refresh failure")
                    binding?.golfScheduleRefresh?.isRefreshing = false
                    showSnackbar()
                }
            })

            // Check for previous state, if we have it then restore it.
            if (savedInstanceState != null) {
                // After a configuration change the next onResume skips the page-view track, so a
                // rotation is not counted as a new view.
                shouldTrackOnResume = !savedInstanceState.getBoolean(STATE_IN_CONFIGURATION_CHANGE)
                stateIndex = savedInstanceState.getInt(STATE_INDEX, -1)
            }
        }

        return binding?.root
    }

    /**
     * Set the pull to refresh and the layout manager.
     *
     * Part of the UI lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.golfScheduleRefresh?.setOnRefreshListener(this)

        val recyclerLayoutManager = binding?.golfScheduleRecyclerview?.layoutManager

        if (recyclerLayoutManager is LinearLayoutManager) {
            layoutManager = recyclerLayoutManager
        }

        // The adapter is only created when the view model has omniture data. Otherwise the list
        // has no adapter.
        golfScheduleVM?.omnitureData?.let {
            adapter  = GolfScheduleAdapter(it, this)

            binding?.golfScheduleRecyclerview?.adapter = adapter
        }

        LeagueAdHelper.setupAdView(viewLifecycleOwner,
                view.findViewById<SportsAdView>(R.id.golf_schedule_adview),
                navigationSpec,
                AD_UNIT_SECTION)

        // This runs on every view creation, including after rotation, so data is always
        // re-fetched.
        onRefresh()

        // Subscribe to PIP manager to dynamically adjust view based on PIP status
        PictureInPictureManager.getInstance().isPipLiveData.observe(viewLifecycleOwner, {
            adapter?.pipToggled()
        })
    }

    /**
     * Will be called subsequent to onCreateView, onViewCreated, ect.
     *
     * Part of the UI lifecycle.
     */
    override fun onResume() {
        Diagnostics.i(TAG, "onResume")

        ViewGuidProvider.getInstance().startSection(this)

        super.onResume()

        if (shouldTrackOnResume) {
            onTrackPageView()
        }

        // The flag is reset so that only the single resume right after a configuration change is
        // untracked.
        shouldTrackOnResume = true
    }

    /**
     * Determine if this is a configuration change, and record the position of the RecyclerView
     * as well.
     *
     * Overrides [Fragment].
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Diagnostics.i(TAG, "onSaveInstanceState")

        activity?.let {
            // When state is saved for backgrounding rather than rotation this is false, so the
            // restored screen tracks again.
            outState.putBoolean(STATE_IN_CONFIGURATION_CHANGE, it.isChangingConfigurations)
        }

        layoutManager?.let {
            // This is -1 when nothing is visible, which matches the "no saved index" sentinel read
            // in onCreateView.
            outState.putInt(STATE_INDEX, it.findFirstVisibleItemPosition())
        }

        super.onSaveInstanceState(outState)
    }

    // endregion Overrides

    // region Functions

    /**
     * Handle omniture tracking.  This is from the golf schedule view model.
     */
    private fun onTrackPageView() {
        golfScheduleVM?.omnitureData?.trackState(TAG)
    }

    /**
     * Override from [SwipeRefreshLayout.OnRefreshListener].  This will refresh the view model's
     * data for the event and reveal it through the event data observer.
     */
    override fun onRefresh() {

        dismissSnackBar()

        // The spinner stays on until the observer emits. Both of its branches turn it off.
        binding?.golfScheduleRefresh?.isRefreshing = true

        golfScheduleVM?.refreshGolfEvents()
    }

    /**
     * Handle auto scrolling to the current event, or that's closest event if there isn't a current
     * one.  This only happens on first refresh.
     */
    private fun autoScrollToActiveEvent() {
        if (!firstRefresh) {
            return
        }

        // The flag is cleared before any work, so this runs at most once per fragment instance,
        // even if the adapter or layout manager is null. onDestroyView does not reset it.
        firstRefresh = false

        SafeLet.safeLet(adapter, layoutManager) { adapterRef, layoutManagerRef ->
            val indices = adapterRef.getEventIndices()

            // If there is more than 1, then get the first position.  Scroll to position.
            when {
                // With several live or active events, the first one is put at the top.
                indices.size > 1 -> {
                    layoutManagerRef.scrollToPositionWithOffset(indices[0], 0)
                }
                // If there is one, scroll to the item just before it, or to it when it is the last.
                indices.size == 1 -> {
                    // The event before the target is shown for context. With 5 items, index 3
                    // scrolls to 2, index 4 scrolls to 4, and index 0 does not scroll.
                    indices[0].also { index ->
                        if (index == adapterRef.itemCount - 1) {
                            // Scroll once if we are at the end, otherwise we get blank view.
                            layoutManagerRef.scrollToPositionWithOffset(index, 0)
                        } else if (index > 0) {
                            // Don't scroll if we are at the top.
                            layoutManagerRef.scrollToPositionWithOffset(index - 1, 0)
                        }
                    }
                }
                // If there are none, then scroll based on the first event that isn't over.
                else -> {
                    // getEventIndices found nothing live, active or upcoming, so the position is
                    // worked out from the final and cancelled states instead.
                    if (adapterRef.itemCount > 0) {
                        val lastEvent = adapterRef.getItem(adapterRef.itemCount - 1)

                        // If the last isn't final then scroll near the first event still to come.
                        if (lastEvent == null || !lastEvent.isFinal()) {
                            // If every event is final or cancelled, index stays 0 and no scroll
                            // happens.
                            var index = 0

                            // Find the index that isn't final or cancelled.
                            for (i in 0 until adapterRef.itemCount) {
                                val event = adapterRef.getItem(i)

                                if (event != null && !event.isFinal() && !event.isCancelled()) {
                                    index = i
                                    break
                                }
                            }

                            // If the event is the last one then scroll once, nothing if first.
                            // Otherwise [index - 1].
                            if (index == adapterRef.itemCount - 1) {
                                // Scroll once if we are at the end, otherwise we get blank view.
                                layoutManagerRef.scrollToPositionWithOffset(index, 0)
                            } else if (index > 0) {
                                // Don't scroll if we are at the top.
                                layoutManagerRef.scrollToPositionWithOffset(index - 1, 0)
                            }
                        }
                        else {
                            // The last event is final, so the whole schedule is over and the end
                            // of the list is shown.
                            layoutManagerRef.scrollToPositionWithOffset(adapterRef.itemCount - 1, 0)
                        }
                    }
                }
            }
            
        }
    }

    /**
     * Show the snackbar with a retry action for error refresh.
     */
    private fun showSnackbar() {
        // No snackbar is shown for a fragment that is being removed.
        if (isRemoving) {
            return
        }

        // The view is null before onCreateView and after onDestroyView.
        val view = view ?: return

        // Any earlier snackbar is dismissed first so that they do not stack.
        dismissSnackBar()

        snackbar = SnackbarUtils.showSnackbar(view, R.string.event_sport_schedule_error, object : SnackbarUtils.SnackbarRetry {
            override fun retry() {
                onRefresh()
            }
        })
    }

    /**
     * Dismiss the snackbar if it is currently being displayed.
     */
    private fun dismissSnackBar() {
        snackbar?.dismiss()
        snackbar = null
    }

    /**
     * Release resources.
     *
     */
    override fun onDestroyView() {
        dismissSnackBar()
        // The observers use viewLifecycleOwner and null-safe calls, so after this point they do
        // nothing.
        binding = null
        adapter = null
        layoutManager = null

        super.onDestroyView()
    }

    // endregion Functions
}

/*
 * Shows the MMA schedule as a swipe-to-refresh RecyclerView with a banner ad, driven by a view
 * model built from a NavigationSpec2 passed in the fragment arguments. onViewCreated wires the
 * refresh control, adapter and observers, then starts a load if the view model holds no data. Data
 * emissions are turned into a list for the adapter, and error emissions raise a snackbar with a
 * retry action. Tapping a segment writes the matching enum to the view model, and tapping an event
 * opens the event page. onPause records whether a configuration change is under way so that
 * onResume skips tracking after a rotation.
 */
package com.cydevia.leaguesections.mmaschedule.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.cydevia.ads.SportsAdConfig
import com.cydevia.ads.SportsAdView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.eventdetails.v2.mma.eventpage.MMAEventClickedListener
import com.cydevia.eventdetails.v2.mma.eventpage.ui.EventPageStartupInfo
import com.cydevia.eventdetails.v2.mma.eventpage.ui.LaunchSource
import com.cydevia.eventdetails.v2.mma.eventpage.ui.MMAEventPageActivity
import com.cydevia.leaguesections.mmaschedule.MMAScheduleSegment
import com.cydevia.leaguesections.mmaschedule.ui.adapter.MMAScheduleAdapter
import com.cydevia.leaguesections.mmaschedule.ui.adapter.MMAScheduleDataList
import com.cydevia.leaguesections.mmaschedule.ui.adapter.MMAScheduleItemDecoration
import com.cydevia.leaguesections.mmaschedule.viewmodel.MMAScheduleViewModel
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.widget.OnSegmentSelectedListener
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentMmaScheduleBinding

class MMAScheduleFragment : Fragment() {
    /**
     * The factory reads the spec from the arguments on first access to viewModel; it is null when
     * the arguments lack it.
     */
    private val viewModel: MMAScheduleViewModel by viewModels {
        val navigationSpec = arguments?.getParcelable<NavigationSpec2>(ARG_PARAM)
        MMAScheduleViewModel.Companion.MMAScheduleViewModelViewModelFactory(navigationSpec)
    }
    /**
     * These references are tied to the view's lifetime and are cleared in onDestroyView, so every
     * use goes through safe calls.
     */
    private var binding: FragmentMmaScheduleBinding? = null
    private var mmaScheduleAdapter: MMAScheduleAdapter? = null
    /**
     * Kept so that the retry callback can dismiss the snackbar it belongs to.
     */
    private var snackbar: Snackbar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMmaScheduleBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.mmaScheduleRefresh?.apply {
            setColorSchemeColors(ArrowheadThemeUtils.getAccentColor(requireContext()))
            setOnRefreshListener { viewModel.refreshSchedule() }
        }
        // The adapter is created before the observers are registered; otherwise the safe call on
        // mmaScheduleAdapter would drop the delivered list.
        setupRecyclerView()
        setupObservers()
        // The view model keeps its data when the view is recreated, for example after a rotation,
        // so a fetch happens only when it is empty. The spinner is switched on by hand because a
        // programmatic refresh does not show it.
        if (viewModel.hasData().not()) {
            binding?.mmaScheduleRefresh?.isRefreshing = true
            viewModel.refreshSchedule()
        }

        binding?.mmaScheduleAdView?.let {
            setupAdView(it)
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
        // After a rotation, onPause has set inConfigChange to true, so the returning screen is not
        // tracked again.
        if (viewModel.inConfigChange.not()) {
            viewModel.trackState()
        }
    }

    override fun onPause() {
        super.onPause()
        // When activity is null this counts as no configuration change.
        viewModel.inConfigChange = activity?.isChangingConfigurations ?: false
    }

    private fun setupObservers() {
        viewModel.getMMAScheduleLiveData().observe(viewLifecycleOwner) { data ->
            binding?.mmaScheduleRefresh?.isRefreshing = false
            // A null value leaves the current list in place. Once the adapter applies the new
            // list, the item decorations are invalidated so they are recomputed for the new
            // positions.
            data?.let { its -> MMAScheduleDataList.build(its) }?.let { mmaScheduleDataList ->
                mmaScheduleAdapter?.setList(mmaScheduleDataList) {
                    binding?.mmaScheduleRecyclerview?.invalidateItemDecorations()
                }
            }
        }
        viewModel.getMMAScheduleErrorLiveData().observe(viewLifecycleOwner) { data ->
            binding?.mmaScheduleRefresh?.isRefreshing = false
            // Every non-null error value shows the message, so repeated errors produce repeated
            // snackbars.
            data?.let {
                showErrorMessage()
            }
        }
    }

    private fun showErrorMessage() {
        binding?.root?.let { view ->
            snackbar = SnackbarUtils.showSnackbar(
                view,
                R.string.event_sport_schedule_error,
                object : SnackbarUtils.SnackbarRetry {
                    override fun retry() {
                        snackbar?.dismiss()
                        viewModel.refreshSchedule()
                    }
                })
        }
    }


    private fun setupRecyclerView() {
        val eventStatusTapListener = getEventClickedListener()
        val segmentSelectedListener = getSegmentSelectedListener()
        mmaScheduleAdapter = MMAScheduleAdapter(
            eventStatusTapListener,
            segmentSelectedListener
        )
        binding?.mmaScheduleRecyclerview?.apply {
            adapter = mmaScheduleAdapter
            addItemDecoration(MMAScheduleItemDecoration(context))
        }
    }

    override fun onDestroyView() {
        // The ad is destroyed before super so that the binding still reaches it.
        binding?.mmaScheduleAdView?.destroyAdView()
        super.onDestroyView()

        // Dropping these after the view is gone stops the fragment from holding the old view
        // hierarchy.
        binding = null
        mmaScheduleAdapter = null
        snackbar = null
    }

    private fun getEventClickedListener(): MMAEventClickedListener {
        return object : MMAEventClickedListener {
            override fun onEventClicked(eventId: String, eventName: String) {
                MMAEventPageActivity.launchActivity(
                    requireContext(),
                    EventPageStartupInfo(eventId, eventName, LaunchSource.SCHEDULE)
                )
            }
        }
    }

    private fun getSegmentSelectedListener(): OnSegmentSelectedListener {
        return object : OnSegmentSelectedListener {
            override fun segmentSelected(selectedSegment: String) {
                val segment: MMAScheduleSegment =
                    MMAScheduleSegment.entries.first { it.label == selectedSegment }
                viewModel.selectedSegment = segment
            }
        }
    }

    private fun setupAdView(adView: SportsAdView) {
        val adConfig = SportsAdConfig.Builder(viewModel.adUnitId).build()
        adView.setSportsAdConfig(adConfig)
        adView.setLifecycleOwner(viewLifecycleOwner)
    }

    private fun SportsAdView.destroyAdView() = destroy()

    companion object {
        // The spec is stored under ARG_PARAM, and the view model factory reads it back; null is
        // allowed.
        fun newInstance(param: NavigationSpec2?): MMAScheduleFragment {
            return MMAScheduleFragment().apply {
                arguments = bundleOf(ARG_PARAM to param)
            }
        }
    }
}

/**
 * This key is shared by newInstance and the view model factory, so both must use the same value.
 */
private const val ARG_PARAM = "extraNavSpec"

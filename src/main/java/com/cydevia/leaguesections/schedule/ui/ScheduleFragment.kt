/*
 * Shows a league schedule in a pull-to-refresh list with a banner ad, backed by a
 * ScheduleViewModel built from the NavigationSpec2 stored in the fragment arguments. onViewCreated
 * sets up the refresh control, adapter and observers, then starts a load only when the view model
 * holds no data, so a recreated view reuses earlier results. Each schedule payload is turned into
 * a ScheduleDataList for the adapter. Errors show a snackbar with a retry action, and every
 * refresh path dismisses any snackbar already shown. Tennis and MMA event clicks open their detail
 * activities, and all view-bound references are cleared in onDestroyView.
 */
package com.cydevia.leaguesections.schedule.ui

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
import com.cydevia.eventdetails.v2.mma.eventpage.ui.EventPageStartupInfo
import com.cydevia.eventdetails.v2.mma.eventpage.ui.LaunchSource
import com.cydevia.eventdetails.v2.mma.eventpage.ui.MMAEventPageActivity
import com.cydevia.eventdetails.v2.tennis.ui.TennisTournamentEventDetailsActivity
import com.cydevia.eventdetails.v2.tennis.ui.TournamentEventMetaInfo
import com.cydevia.leaguesections.schedule.ScheduleSegment
import com.cydevia.leaguesections.schedule.model.ArenaScheduleEvent
import com.cydevia.leaguesections.schedule.model.MMAArenaScheduleEvent
import com.cydevia.leaguesections.schedule.model.ScheduleEventClickedListener
import com.cydevia.leaguesections.schedule.model.TennisArenaScheduleEvent
import com.cydevia.leaguesections.schedule.ui.adapter.ScheduleAdapter
import com.cydevia.leaguesections.schedule.ui.adapter.ScheduleDataList
import com.cydevia.leaguesections.schedule.ui.adapter.ScheduleItemDecoration
import com.cydevia.leaguesections.schedule.viewmodel.ScheduleViewModel
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.widget.OnSegmentSelectedListener
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentScheduleBinding

class ScheduleFragment : Fragment() {

    companion object {
        fun newInstance(spec: NavigationSpec2?) = ScheduleFragment().apply {
            // The key "extraNavSpec" must match the one read by the view model factory below; a
            // null spec is stored as a null value.
            arguments = bundleOf("extraNavSpec" to spec)
        }
    }

    /**
     * The factory runs only when the view model is first created for this fragment, so the
     * arguments are read once.
     */
    private val viewModel: ScheduleViewModel by viewModels {
        ScheduleViewModel.Companion.ScheduleViewModelFactory(
            arguments?.getParcelable<NavigationSpec2>("extraNavSpec")
        )
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every access uses safe calls, so
     * callbacks that arrive after the view is gone do nothing.
     */
    private var binding: FragmentScheduleBinding? = null

    private var scheduleAdapter: ScheduleAdapter? = null

    private var snackbar: Snackbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentScheduleBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.scheduleRefresh?.apply {
            setColorSchemeColors(ArrowheadThemeUtils.getAccentColor(requireContext()))
            setOnRefreshListener {
                // Clears a stale error prompt before reloading so its retry action cannot fire
                // alongside the new request.
                snackbar?.dismiss()
                snackbar = null
                viewModel.refreshSchedule()
            }
        }

        setupRecyclerView()
        setupObservers()

        // The spinner is turned on by hand only for the first load; when data already exists, the
        // observer delivers it without a new request.
        if (!viewModel.hasData()) {
            binding?.scheduleRefresh?.isRefreshing = true
            viewModel.refreshSchedule()
        }

        binding?.scheduleAdView?.let {
            it.setupAdView()
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
        // inConfigChange is set in onPause, so a resume that follows a configuration change, such
        // as a rotation, skips trackState and is not counted again.
        if (!viewModel.inConfigChange) {
            viewModel.trackState()
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.inConfigChange = activity?.isChangingConfigurations == true
    }

    private fun setupObservers() {
        // Every emission stops the spinner and removes any error snackbar, even a null payload;
        // only a non-null payload rebuilds the list.
        viewModel.scheduleLiveData.observe(viewLifecycleOwner, { payload ->
            binding?.scheduleRefresh?.isRefreshing = false
            snackbar?.dismiss()

            if (payload != null) {
                val list = ScheduleDataList.build(payload)
                scheduleAdapter?.setList(list) {
                    // Runs after the adapter has applied the new list, so decoration offsets are
                    // recomputed for the new items.
                    binding?.scheduleRecyclerview?.invalidateItemDecorations()
                }
            }
        })

        viewModel.getScheduleErrorLiveData().observe(viewLifecycleOwner, { error ->
            binding?.scheduleRefresh?.isRefreshing = false

            // A null error only stops the spinner and shows no message.
            if (error != null) {
                showErrorMessage()
            }
        })
    }

    private fun showErrorMessage() {
        // The snackbar is kept in a field so refresh, new data and onDestroyView can dismiss it.
        binding?.root?.let { root ->
            snackbar = SnackbarUtils.showSnackbar(root, R.string.event_sport_schedule_error,
                object : SnackbarUtils.SnackbarRetry {
                    override fun retry() {
                        snackbar?.dismiss()
                        viewModel.refreshSchedule()
                    }
                })
        }
    }

    private fun setupRecyclerView() {
        // Both listeners are getters that build a new object on each access; the adapter keeps the
        // instances created here.
        scheduleAdapter = ScheduleAdapter(segmentSelectedListener, onArenaScheduleEventClickListener)
        binding?.scheduleRecyclerview?.apply {
            adapter = scheduleAdapter
            addItemDecoration(ScheduleItemDecoration(context))
        }
    }

    override fun onDestroyView() {
        // The ad view is destroyed while the binding still references it, before the binding is
        // cleared below.
        binding?.scheduleAdView?.let {
            destroyAdView(it)
        }
        super.onDestroyView()
        // The fragment can outlive its view, so dropping these references stops it from holding
        // the old view hierarchy.
        binding = null
        scheduleAdapter = null
        snackbar?.dismiss()
        snackbar = null
    }


    private val onArenaScheduleEventClickListener: ScheduleEventClickedListener
        get() = object : ScheduleEventClickedListener {
            override fun onEventClicked(scheduleEvent: ArenaScheduleEvent) {
                // With no context, as when the fragment is detached, the click is ignored.
                context?.let { nonNullContext ->
                    when (scheduleEvent) {
                        is TennisArenaScheduleEvent -> {
                            // Tennis events without a seasonId open nothing.
                            scheduleEvent.seasonId?.let { seasonId ->
                                // Look up the tournament among upcoming events first, then past ones.
                                val scheduleData = viewModel.scheduleLiveData.value
                                // When the id is found in neither list, the metadata argument
                                // below is passed as null.
                                val tournament = scheduleData?.upcomingEvents?.firstOrNull { it.id == scheduleEvent.tournamentId }
                                    ?: scheduleData?.pastEvents?.firstOrNull { it.id == scheduleEvent.tournamentId }

                                TennisTournamentEventDetailsActivity.launchActivity(
                                    nonNullContext,
                                    scheduleEvent.leagueInt,
                                    scheduleEvent.tournamentId,
                                    seasonId,
                                    scheduleEvent.defaultDate,
                                    null,
                                    tournament?.let { TournamentEventMetaInfo.build(it as TennisArenaScheduleEvent) }
                                )
                            }
                        }
                        is MMAArenaScheduleEvent -> {
                            MMAEventPageActivity.launchActivity(requireContext(), EventPageStartupInfo(
                                scheduleEvent.id,
                                scheduleEvent.eventName,
                                LaunchSource.SCHEDULE))
                        }
                        else -> {
                        }
                    }
                }
            }
        }

    private val segmentSelectedListener: OnSegmentSelectedListener
        get() = object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                // The title must equal the label of some ScheduleSegment; first throws
                // NoSuchElementException when none matches.
                viewModel.selectedSegment = ScheduleSegment.entries.first { it.label == title }
            }
        }

    private fun SportsAdView.setupAdView() {
        // Without an ad unit id, the ad view is left unconfigured.
        viewModel.adUnitId?.let { adUnitId ->
            setSportsAdConfig(SportsAdConfig.Builder(adUnitId).build())
            // Uses the view's lifecycle owner, not the fragment's, so the ad follows the lifetime
            // of this view.
            setLifecycleOwner(viewLifecycleOwner)
        }
    }

    private fun destroyAdView(scheduleAdView: SportsAdView) {
        scheduleAdView.destroy()
    }

}

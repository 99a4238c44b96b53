/*
 * Shows one date's tennis matches of a tournament in a grid list, with a segment selector for
 * competition types, and keeps live score subscriptions running while the fragment is resumed.
 * onAttach reads the parent fragment's arguments to build a tournament view model scoped to the
 * parent and a date view model scoped to this fragment. onViewCreated sets up the list and segment
 * control, then observes loading, payload and error. Each non-null payload and each segment choice
 * rebuilds the selector and the data list, then subscribes to qualifying matches, whose updates go
 * to the date view model. onResume either resumes updates for the current list or requests matches
 * again, and onPause closes the subscription.
 */
package com.cydevia.eventdetails.v2.tennis.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.events.EventStatus
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.data.Configuration
import com.cydevia.data.sports.TorqHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.tennis.ui.adapter.TennisTournamentDateMatchesDataList
import com.cydevia.eventdetails.v2.tennis.ui.adapter.TennisTournamentMatchesListAdapter
import com.cydevia.eventdetails.v2.tennis.ui.decoration.TabletTennisTournamentDataMatchesItemDecoration
import com.cydevia.eventdetails.v2.tennis.ui.decoration.TennisTournamentDateMatchesItemDecoration
import com.cydevia.eventdetails.v2.tennis.viewmodel.TennisTournamentDateMatchesPayload
import com.cydevia.eventdetails.v2.tennis.viewmodel.TennisTournamentDateViewModel
import com.cydevia.eventdetails.v2.tennis.viewmodel.TennisTournamentEventDetailsViewModel
import com.cydevia.leaguesections.scores.server.TennisMatchSubscription
import com.cydevia.leaguesections.scores.server.models.tennis.getDisplayName
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTennisEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTennisMatch
import com.cydevia.leaguesections.scores.ui.model.TennisNoMatchesMessageModel
import com.cydevia.utils.observeStateData
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentTennisTournamentDateBinding
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class TennisTournamentDateFragment : Fragment() {
    companion object {
        private const val MAX_COLUMNS = 2
        private const val EXTRA_SELECTED_DATE = "extraSelectedDate"
        internal const val TAG = "TennisTournamentDateFragment"

        /**
         * The date is stored as epoch milliseconds, and onAttach reads it back with getLong for
         * the date view model.
         */
        fun build(selectedDate: Date): TennisTournamentDateFragment {
            return TennisTournamentDateFragment().apply {
                arguments = bundleOf(
                    EXTRA_SELECTED_DATE to selectedDate.time
                )
            }
        }
    }

    /**
     * Stays null when there is no parent fragment, a required parent argument is missing or this
     * fragment has no arguments; every use is null-safe, so no observer, request or update then
     * runs.
     */
    internal var viewModel: TennisTournamentDateViewModel? = null
    private var tennisTournamentViewModel: TennisTournamentEventDetailsViewModel? = null

    /**
     * Only valid between onCreateView and onDestroyView.
     */
    private var binding: FragmentTennisTournamentDateBinding? = null
    private var adapter: TennisTournamentMatchesListAdapter? = null
    // Subscription for live updates of the matches shown on this date.
    private var liveMatchSubscription: TennisMatchSubscription? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (parentFragment ?: return).apply {
            // Inside this apply block arguments are the parent's; getInt yields 0 for an absent
            // key, so this returns only when the parent bundle is null, while the string lookups
            // below return when their key is absent.
            val leagueInt = arguments?.getInt("extraLeagueInt") ?: return
            val tournamentId = arguments?.getString("extraTournamentId") ?: return
            val seasonId = arguments?.getString("extraSeasonId") ?: return

            // Shared tournament view model, scoped to the parent fragment.
            tennisTournamentViewModel = ViewModelProvider(
                this,
                TennisTournamentEventDetailsViewModel.Companion.TennisTournamentEventDetailsViewModelFactory(
                    leagueInt,
                    tournamentId,
                    seasonId,
                    arguments?.getLong(EXTRA_SELECTED_DATE),
                    arguments?.getString("extraCompetitionType"),
                    arguments?.getParcelable<TournamentEventMetaInfo>("extraTournamentMeta")
                )
            )[TennisTournamentEventDetailsViewModel::class.java]

            // View model for the matches of this fragment's date.
            viewModel = this@TennisTournamentDateFragment.arguments?.getLong(EXTRA_SELECTED_DATE)?.let { selectedDateTime ->
                ViewModelProvider(
                    this@TennisTournamentDateFragment,
                    TennisTournamentDateViewModel.Companion.TennisTournamentDateViewModelFactory(
                        leagueInt,
                        tournamentId,
                        seasonId,
                        selectedDateTime
                    )
                )[TennisTournamentDateViewModel::class.java]
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is not attached here; the fragment manager attaches the returned view.
        binding = FragmentTennisTournamentDateBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Dropping the adapter and binding stops the destroyed view from being held; callbacks that
     * run afterwards see null and skip their work.
     */
    override fun onDestroyView() {
        adapter = null
        binding = null

        super.onDestroyView()
    }

    /**
     * The list and segment control are set up before the observers so the adapter exists when the
     * first payload is delivered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpRecyclerView()
        setUpSegmentControl()

        viewModel?.isLoadingLiveData?.observe(viewLifecycleOwner) { isLoading ->
            binding?.tennisTournamentDateLoading?.setVisibleOrGone(isLoading)
        }

        // The payload value is only checked for null; the list is rebuilt from the LiveData's
        // current value.
        viewModel?.matchesPayloadLiveData?.observe(viewLifecycleOwner) { payload ->
            payload?.let {
                buildDataListAndStartLiveUpdates()
            }
        }

        // An error replaces the list with the error data list and leaves any live subscription as
        // it is.
        viewModel?.errorLiveData?.observeStateData(viewLifecycleOwner) { error ->
            error?.let {
                adapter?.setDataList(TennisTournamentDateMatchesDataList.buildError())
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The elvis branch requests matches only when the adapter is missing or has no current
        // list; an empty list yields Unit, so nothing is requested or subscribed. The resumed list
        // is not filtered by buildLiveMatchesList.
        viewModel?.let { viewModel ->
            if (viewModel.isLastSubscriptionMessageFresh()) {
                // The last subscription message is still fresh, so resume live updates for the
                // matches already shown instead of requesting them again.
                (binding?.tennisTournamentDateRecyclerView?.adapter as? TennisTournamentMatchesListAdapter)
                    ?.currentList
                    ?.mapNotNull { it as? ScoreboardTennisMatch }
                    ?.let { startLiveMatchUpdates(it) }
                    ?: viewModel.requestMatches()
            } else {
                viewModel.requestMatches()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Stop live match updates while the fragment is not resumed.
        liveMatchSubscription?.closeSubscriptions()
        // Cleared so the next startLiveMatchUpdates creates a new subscription instead of reusing
        // the closed one.
        liveMatchSubscription = null
    }

    private fun setUpRecyclerView() {
        adapter = TennisTournamentMatchesListAdapter()

        (binding?.tennisTournamentDateRecyclerView?.layoutManager as? GridLayoutManager)?.apply {
            // Two columns, so on tablets two match cards share a row.
            spanCount = MAX_COLUMNS
            spanSizeLookup = this@TennisTournamentDateFragment.getSpanSizeLookup()
        }

        binding?.tennisTournamentDateRecyclerView?.adapter = adapter

        // Tablets and phones use different spacing decorations; no decoration is added without a
        // context.
        context?.let { context ->
            binding?.tennisTournamentDateRecyclerView?.addItemDecoration(
                if (Configuration.isTabletLayout(context))
                    TabletTennisTournamentDataMatchesItemDecoration(context)
                else
                    TennisTournamentDateMatchesItemDecoration(context)
            )
        }

        // GridLayoutManager extends LinearLayoutManager, so the check holds for this grid.
        binding?.tennisTournamentDateRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                // The wrapper is flat while the first item is fully visible and raised once the
                // list scrolls away; elevation is only set when it is currently 0, so later scroll
                // events leave it alone.
                if (layoutManager is LinearLayoutManager
                    && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    binding?.tennisSegmentSelectorWrapper?.elevation = 0f
                } else if (binding?.tennisSegmentSelectorWrapper?.elevation ?: 0f == 0f) {
                    binding?.tennisSegmentSelectorWrapper?.elevation = resources.getDimensionPixelSize(R.dimen.tennis_segment_elevation).toFloat()
                }
            }
        })
    }

    /**
     * The selector is updated first because it may store a new selected segment, which the data
     * list is then built from.
     */
    private fun buildDataListAndStartLiveUpdates() {
        viewModel?.matchesPayloadLiveData?.value?.let { payload ->
            updateSegmentSelector(payload)

            val dataList = TennisTournamentDateMatchesDataList.build(
                payload,
                tennisTournamentViewModel?.selectedSegment
            )

            adapter?.setDataList(dataList)
            // Only match items are considered for live updates, after the time and status filter.
            startLiveMatchUpdates(buildLiveMatchesList(dataList.items.mapNotNull { it as? ScoreboardTennisMatch }))
        }
    }

    private fun setUpSegmentControl() {
        binding?.tennisSegmentSelector?.setSegmentSelectedListener(object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                // The choice is stored in the parent-scoped view model and the list rebuilt at
                // once.
                tennisTournamentViewModel?.setSelectedSegment(title)
                buildDataListAndStartLiveUpdates()
            }
        })
    }

    private fun updateSegmentSelector(payload: TennisTournamentDateMatchesPayload) {
        // Types outside the accepted set are dropped, then deduplicated and sorted; for segment
        // types [B, A, B, X] with X not accepted this gives [A, B].
        val types = payload
            .segments
            .mapNotNull { tournament ->
                tournament.type.takeIf { it in ScoreboardTennisEvent.ACCEPTED_COMPETITION_TYPES }
            }
            .distinct()
            .sortedBy { it }
        val titles = types.map { it.getDisplayName() }

        // Segments are reset only when the titles change, so repeated payloads keep the user's
        // choice.
        if (binding?.tennisSegmentSelector?.getSegments() != titles) {
            binding?.tennisSegmentSelector?.setSegments(titles)

            // The stored selection is kept if it is still offered, otherwise the first type is
            // chosen.
            val selectedTournamentType = tennisTournamentViewModel
                ?.selectedSegment
                ?.takeIf { types.contains(it) }
                ?: types.firstOrNull()
            selectedTournamentType?.let {
                binding?.tennisSegmentSelector?.selectSegment(it.getDisplayName())
                // Stored so the data list built right after uses this segment.
                tennisTournamentViewModel?.setSelectedSegment(it.getDisplayName())
            }
        }

        // With several types the selector shows; with exactly one a plain label shows its title;
        // with none the whole wrapper is hidden.
        binding?.tennisSegmentSelector?.setVisibleOrGone(types.size > 1)
        binding?.tennisSegmentLabel?.text = titles.firstOrNull()
        binding?.tennisSegmentLabel?.setVisibleOrGone(types.size == 1)
        binding?.tennisSegmentSelectorWrapper?.setVisibleOrGone(types.isNotEmpty())
    }

    private fun buildLiveMatchesList(matches: List<ScoreboardTennisMatch>): List<ScoreboardTennisMatch> {
        val liveTennisMatches = mutableListOf<ScoreboardTennisMatch>()

        // Outside production every match is subscribed, finished or not.
        val useProd = TorqHelper.useProd()
        // A match counts as started if it begins before now plus five minutes.
        val startWindowEnd = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5)

        matches.forEach { match ->
            val matchFinished = EventStatus.hasFinished(match.eventStatus)
            // At 12:00 a match starting at 12:04 counts as started and one at 12:06 does not; a
            // missing start time is treated as Long.MAX_VALUE, so it never counts.
            val matchStarted = startWindowEnd > (match.startTime?.time ?: Long.MAX_VALUE)

            // In production, only subscribe to unfinished matches that start within five minutes.
            if (!useProd || (!matchFinished && matchStarted)) {
                liveTennisMatches.add(match)
            }
        }

        return liveTennisMatches
    }

    // Subscribes to live updates of the given matches and forwards each update to the view model.
    private fun startLiveMatchUpdates(liveTennisMatches: List<ScoreboardTennisMatch>) {
        // Calls made before the fragment is resumed are dropped; onResume starts the updates again.
        // The subscription object is reused, and each call subscribes the given IDs and starts
        // another collector.
        if (liveTennisMatches.isNotEmpty() && isResumed) {
            // Runs in the fragment's lifecycleScope, not the view's.
            lifecycleScope.launch {
                // Created lazily and shared by all calls until onPause clears it.
                if (liveMatchSubscription == null) {
                    liveMatchSubscription = TennisMatchSubscription()
                }
                // Match IDs are sent as strings of eventCbsId, and updates are matched back on the
                // same string form.
                liveMatchSubscription?.subscribe(liveTennisMatches.map { "${it.eventCbsId}" })?.apply {
                    // Collection pauses when the view lifecycle drops below RESUMED and restarts
                    // on return, and the work is moved to Dispatchers.Default.
                    flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                        .flowOn(Dispatchers.Default)
                        .collect { updatedEvent ->
                            liveTennisMatches.firstOrNull { it.eventCbsId.toString() == updatedEvent.id }?.let { liveTennisMatch ->
                                Diagnostics.v(TAG) { "Update match ($id): $updatedEvent" }
                                // Updates whose ID is not in this call's list are ignored by this
                                // collector; the league code comes from the matching list entry.
                                viewModel?.onTennisMatchUpdated(liveTennisMatch.leagueCode, updatedEvent)
                            }
                        }
                }
            }
        }
    }

    /**
     * On tablets match cards take one of two columns, while no-matches and inline messages take
     * the full width; on phones every item is full width.
     */
    private fun getSpanSizeLookup(): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Without a context, as after detaching, every item falls back to full width.
                context?.let { context ->
                    if (Configuration.isTabletLayout(context) &&
                        adapter?.getItemAtPosition(position) !is TennisNoMatchesMessageModel &&
                        adapter?.getItemAtPosition(position) !is CommonInlineMessageModel
                    ) {
                        return 1
                    }
                }
                return MAX_COLUMNS
            }
        }
    }
}

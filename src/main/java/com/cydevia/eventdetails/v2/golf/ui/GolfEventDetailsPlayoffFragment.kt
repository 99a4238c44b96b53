/*
 * Shows a golf event's playoff table in a RecyclerView laid out by SportsTableLayoutManager, fed
 * by view models shared with the parent fragment. onAttach fetches GolfEventDetailsViewModel and
 * EventDetailsViewModel scoped to the parent. onViewCreated sets up swipe-refresh and the table,
 * then observes both event details and favorite golfers. Each observer rebuilds the playoff list
 * from the current leaderboard model, individual or team, and hands it to the adapter. Tapping a
 * golfer opens the scorecard activity from the latest cached payload, and onDestroyView drops the
 * view references and resets the one-time scroll flag.
 */
package com.cydevia.eventdetails.v2.golf.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.eventdetails.v2.common.viewmodels.EventDetailsViewModel
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.golf.adapters.PlayoffRecyclerViewAdapter
import com.cydevia.eventdetails.v2.golf.scorecard.ui.GolfScorecardActivity
import com.cydevia.eventdetails.v2.golf.ui.model.GolfPlayoffDataList
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardModel
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardModelForTeamGolf
import com.cydevia.eventdetails.v2.golf.ui.model.OnGolferClickedListener
import com.cydevia.eventdetails.v2.golf.ui.viewholder.GolfPlayoffGolferStrokeInfoViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.GolfPlayoffHoleInfoViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.GolfPlayoffParInfoViewHolder
import com.cydevia.eventdetails.v2.golf.viewmodel.GolfEventDetailsViewModel
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cydevia.tablelayout.TableShadowItemDecoration
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentGolfEventDetailsPlayoffBinding

class GolfEventDetailsPlayoffFragment(
) : Fragment(), OnGolferClickedListener {

    /**
     * Created once in init, so the same adapter outlives view recreation; the layout info provider
     * reads its currentList and view types.
     */
    private lateinit var playoffAdapter: PlayoffRecyclerViewAdapter
    /**
     * Non-null only between onCreateView and onDestroyView, so every access goes through a null
     * check.
     */
    var binding: FragmentGolfEventDetailsPlayoffBinding? = null
    /**
     * Stays null when the fragment has no parent fragment, and then the event observer and golfer
     * clicks do nothing.
     */
    private var golfViewModel: GolfEventDetailsViewModel? = null
    private var eventDetailsViewModel: EventDetailsViewModel? = null
    /**
     * Limits the scroll to the table end to the first leaderboard delivered to the current view;
     * onDestroyView resets it.
     */
    private var isTableRaceConditionHandled: Boolean = false
    /**
     * Kept so the observer can scroll and remeasure the table; setupRecyclerView builds a new one
     * for each view.
     */
    private var stlm: SportsTableLayoutManager? = null

    init {
        playoffAdapter = PlayoffRecyclerViewAdapter(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Scoping the provider to the parent fragment makes these view model instances the
        // parent's, not owned by this fragment.
        parentFragment?.let {
            val vmProvider = ViewModelProvider(it)
            golfViewModel = vmProvider.get(GolfEventDetailsViewModel::class.java)
            eventDetailsViewModel = vmProvider.get(EventDetailsViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGolfEventDetailsPlayoffBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both setup calls read binding, so they only work after onCreateView has set it.
        setupRefreshLayout()
        setupRecyclerView()

        golfViewModel?.let { viewModel ->
            viewModel.eventDetailsLiveData.observe(viewLifecycleOwner, Observer { payload ->
                binding?.let {
                    // Stops the spinner started by the refresh listener on every emission, even
                    // one without a leaderboard model.
                    it.golfPlayoffSwipeRefresh?.let {
                        it.isRefreshing = false
                    }
                }
                payload?.leaderboardModel?.let { model ->
                    val isTeamEvent = model is LeaderboardModelForTeamGolf
                    playoffAdapter.isTeamEvent = isTeamEvent

                    // The flag is set true whether or not the scroll ran, so later updates never
                    // scroll again for this view.
                    if (!isTableRaceConditionHandled && viewModel.shouldScrollPlayoffTable()) {
                        stlm?.scrollToTableEnd(0)
                    }
                    isTableRaceConditionHandled = true

                    // On the first emission the adapter is still empty, so only later emissions
                    // remeasure the table before the new list is applied.
                    if (playoffAdapter.itemCount != 0) {
                        stlm?.remeasureTable(0)
                    }

                    // Individual leaderboards are built with the view model's favoriteGolfers;
                    // team leaderboards are built without favorites.
                    val golfPlayoffDataList = when (model) {
                        is LeaderboardModel -> {
                            GolfPlayoffDataList.buildPlayoffDataList(leaderboardModel = model, favorites = viewModel.favoriteGolfers)
                        }
                        is LeaderboardModelForTeamGolf -> {
                            GolfPlayoffDataList.buildTeamPlayoffDataList(leaderboardModel = model)
                        }
                    }
                    playoffAdapter.setPlayoffList(golfPlayoffDataList)
                }
            })
        }

        // Rebuilds from the last cached payload when favorites change, and does nothing until a
        // payload with a leaderboard model has arrived. Storing the favorites in the view model
        // lets the event observer use them on its next emission.
        FavoritesManager.favoriteGolferLiveData.observe(viewLifecycleOwner, Observer { 
            golfViewModel?.eventDetailsLiveData?.value?.leaderboardModel?.let { model ->
                val isTeamEvent = model is LeaderboardModelForTeamGolf
                playoffAdapter.isTeamEvent = isTeamEvent
                golfViewModel?.favoriteGolfers = it
                val golfPlayoffDataList = when (model) {
                    is LeaderboardModel -> {
                        GolfPlayoffDataList.buildPlayoffDataList(leaderboardModel = model, favorites = it)
                    }
                    is LeaderboardModelForTeamGolf -> {
                        GolfPlayoffDataList.buildTeamPlayoffDataList(leaderboardModel = model)
                    }
                }
                playoffAdapter.setPlayoffList(golfPlayoffDataList)
                playoffAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the RecyclerView release it, since the adapter lives on after
        // the view is destroyed.
        binding?.golfPlayoffRv?.adapter = null
        binding = null
        stlm = null
        // Reset so the next view created for this fragment can do its one-time scroll again.
        isTableRaceConditionHandled = false
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection( this)

        // Tracking runs only when this resume is not caused by a configuration change, and the
        // flag is cleared afterwards so the next resume is tracked. With no event id, the tracked
        // name is the class name alone.
        golfViewModel?.let { viewModel ->
            if (!viewModel.isConfigurationChange) {
                val eventId = viewModel.getEventId() ?: ""

                eventDetailsViewModel?.let {
                    it.omnitureData = OmnitureData.newInstance("golf leaderboard - playoff", "pga")
                    it.omnitureData?.trackState(GolfEventDetailsPlayoffFragment::class.java.simpleName + eventId)
                }
            }
            viewModel.isConfigurationChange = false
        }
    }

    private fun setupRefreshLayout() {
        binding?.let { binding ->
            binding.golfPlayoffSwipeRefresh.setColorSchemeResources(R.color.cbs_blue)
            binding.golfPlayoffSwipeRefresh.setOnRefreshListener {
                // Only a GolfEventDetailsFragment parent can refresh. If refresh() returns false,
                // the spinner is stopped here; otherwise it stays until the observer receives a
                // payload. With any other parent, nothing clears it here.
                val parentGoflFragment = parentFragment
                if (parentGoflFragment is GolfEventDetailsFragment) {
                    if (!parentGoflFragment.refresh()) {
                        binding.golfPlayoffSwipeRefresh.isRefreshing = false
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.let { binding ->
            val layoutInfoProvider = getLayoutInfoProvider()

            // The layout manager and both item decorations share one LayoutInfoProvider, so they
            // agree on table ids and row layout.
            stlm = SportsTableLayoutManager(context).also {
                it.setLayoutInfoProvider(layoutInfoProvider)
            }

            binding.golfPlayoffRv.apply {
                layoutManager = stlm
                setHasFixedSize(true)
                addItemDecoration(PlayoffGolfItemDecoration(binding.root.context, layoutInfoProvider))
                addItemDecoration(TableShadowItemDecoration(binding.root.context, layoutInfoProvider))
                adapter = playoffAdapter
            }
        }
    }

    private fun getLayoutInfoProvider(): SportsTableLayoutManager.LayoutInfoProvider {
        return object : SportsTableLayoutManager.LayoutInfoProvider {
            /**
             * position must be inside the adapter's currentList. Items that are not
             * ITableLayoutItem get table id -1.
             */
            override fun getTableIdForItem(position: Int): Int {
                return playoffAdapter.currentList[position]
                    .let { if (it is ITableLayoutItem) it.getSportsTableLayoutManagerTableId() else -1 }
            }

            override fun isStickyHeader(position: Int): Boolean = false

            override fun isTableExtraWidthAddedToRowHeader(tableId: Int): Boolean = false

            /**
             * Hole, par and golfer-stroke rows are stacked horizontally; every other view type is
             * not.
             */
            override fun isStackedHorizontally(position: Int): Boolean {
                return when (playoffAdapter.getItemViewType(position)) {
                    GolfPlayoffHoleInfoViewHolder.type -> true
                    GolfPlayoffParInfoViewHolder.type -> true
                    GolfPlayoffGolferStrokeInfoViewHolder.type -> true
                    else -> false
                }
            }
            override fun enableStickyHeaderSupport(): Boolean = false
        }
    }

    /**
     * Does nothing unless the context, view model, cached payload, golfer with this id and event
     * id are all present. The score prefers the mid-event toPar, then the post-event toPar, else
     * null.
     */
    override fun onGolferClicked(golferId: Int) {
        SafeLet.safeLet(context, golfViewModel) { context, viewModel ->
            viewModel.eventDetailsLiveData.value?.let { payload ->
                SafeLet.safeLet(payload.getGolferById(golferId), viewModel.getEventId()) { golfer, eventId ->
                    val builder = GolfScorecardActivity.Builder(context, eventId, golfer.cbsId.toString(), golfer.fullName)
                    builder.playerCountry = golfer.country
                    builder.playerIsFeatured = golfer.isFeatured
                    builder.playerPosition = golfer.position
                    builder.playerScore = (
                            golfer.midEventGolferRoundInfo?.toPar
                                    ?: golfer.postEventGolferRoundInfo?.toPar
                    )
                    GolfScorecardActivity.launchActivity(builder)
                }
            }
        }
    }

    override fun onLiveClicked() {}

    companion object {
        fun newInstance() = GolfEventDetailsPlayoffFragment()
    }
}

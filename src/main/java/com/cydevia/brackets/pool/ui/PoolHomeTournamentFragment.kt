/*
 * Shows a pool's tournament standings in a RecyclerView, fed by a view model it shares with its
 * parent fragment. newInstance packs the pool arguments, and onAttach reads them back to get or
 * create that view model and fill in the analytics data. onViewCreated waits for the first
 * standings payload to build the adapter and, for BPM pools, a scroll listener that asks for
 * further pages. A second observer rebuilds the adapter's list on every payload. onResume hands
 * the analytics object to the view model and logs the page view unless the view model flags a
 * configuration change.
 */
package com.cydevia.brackets.pool.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.entry.ui.EntryActivity
import com.cydevia.brackets.lobby.ui.model.OnEntryClickedListener
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.brackets.pool.ui.adapter.TournamentAdapter
import com.cydevia.brackets.pool.ui.decoration.TournamentItemDecoration
import com.cydevia.brackets.pool.ui.model.TournamentDataList
import com.cydevia.brackets.pool.viewmodel.PoolHomeContainerViewModel
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.GenericCall
import com.cydevia.utils.ObserverExtensions.observeOnce
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPoolHomeTournamentBinding

private const val EXTRA_GAME_UID = "extraGameUid"
private const val EXTRA_POOL_ID = "extraPoolId"
private const val EXTRA_IS_PRE_SELECTION_SUNDAY = "extraIsPreSelectionSunday"
private const val EXTRA_HAS_TOURNAMENT_STARTED = "extraHasTournamentStarted"
private const val EXTRA_POOL_TYPE = "extraPoolType"
/**
 * How close to the end of the list, counted in items, the last visible row must be before the next
 * page is requested.
 */
private const val MIN_PAGINATION_SCROLL_OFFSET = 10

class PoolHomeTournamentFragment : Fragment() {

    companion object {
        /**
         * Null booleans are stored as null and read back by getBoolean in onAttach as false. The
         * pool type travels as its string form.
         */
        fun newInstance(gameUid: String,
                        poolId: String,
                        isPreSelectionSunday: Boolean?,
                        hasTournamentStarted: Boolean?,
                        poolType: PoolType?,
                        alertTrackingDetails: AlertTrackingDetails?): PoolHomeTournamentFragment {
            val fragment = PoolHomeTournamentFragment()
            fragment.arguments = bundleOf(
                EXTRA_GAME_UID to gameUid,
                EXTRA_POOL_ID to poolId,
                EXTRA_IS_PRE_SELECTION_SUNDAY to isPreSelectionSunday,
                EXTRA_HAS_TOURNAMENT_STARTED to hasTournamentStarted,
                EXTRA_POOL_TYPE to poolType.toString(),
                "alertTrackingDetails" to alertTrackingDetails
            )
            return fragment
        }
    }

    /**
     * Stays null until onAttach finds a parent fragment and all three required arguments. Every
     * later use is null-safe, so without it the screen just shows no data.
     */
    var poolHomeViewModel: PoolHomeContainerViewModel? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold views past
     * their lifecycle. The scroll listener reads it through the fragment instead of keeping its
     * own reference.
     */
    var binding: FragmentPoolHomeTournamentBinding? = null

    /**
     * Created only when the first non-null payload arrives. Until then the standings observer's
     * assignment to dataList does nothing.
     */
    var adapter: TournamentAdapter? = null
    /**
     * Attributes are filled in onAttach. onResume then gives the object to the view model, which
     * uses it for click tracking.
     */
    private val omnitureData = OmnitureData.newInstance("bracket standings", null)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        parentFragment?.let { parent ->
            val extras = arguments
            // The block runs only when the pool id, game uid and pool type are all present.
            val success = SafeLet.safeLet(extras?.getString(EXTRA_POOL_ID), extras?.getString(EXTRA_GAME_UID), extras?.getString(EXTRA_POOL_TYPE)) { poolId, gameUid, poolType ->
                val poolTypeEnum = PoolType.fromString(poolType)
                // Scoped to the parent fragment, so the parent and its other children share one
                // instance. The factory, and so these arguments, only matter when no instance
                // exists yet.
                poolHomeViewModel = ViewModelProvider(parent, PoolHomeContainerViewModel.Companion.PoolHomeContainerViewModelFactory(gameUid, poolId,
                        arguments?.getBoolean(EXTRA_IS_PRE_SELECTION_SUNDAY), arguments?.getBoolean(EXTRA_HAS_TOURNAMENT_STARTED), poolTypeEnum)).get(PoolHomeContainerViewModel::class.java)
                omnitureData.setBracketsAttributes(getLeagueCodeFromGameInstance(gameUid), poolTypeEnum == PoolType.CHALLENGE)
            }
            // With diagnostics off, missing arguments are tolerated and the view model stays null.
            // With diagnostics on, error throws an IllegalStateException.
            if (success == null && Diagnostics.getInstance().isEnabled) {
                error("Missing required parameter for PoolHomeTournamentFragment")
            }
            arguments?.getParcelable<AlertTrackingDetails>("alertTrackingDetails")?.let {
                omnitureData.setAlertTrackingDetails(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The inflater is cloned with a theme wrapper, so the layout's views take their attributes
        // from that dark style rather than the host's theme.
        binding = FragmentPoolHomeTournamentBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar)), container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up the RecyclerView once the first payload arrives
        binding?.run {
            poolHomeViewModel?.poolStandingsPayloadLiveData?.observeOnce(viewLifecycleOwner) {
                if (it == null) return@observeOnce
                val isBpm = it.pool.isBpm()
                // The last flag is true for non-BPM pools, and for BPM pools on screens narrower
                // than 360dp. A BPM pool on a 411dp screen gets false.
                adapter = TournamentAdapter(onEntryClickedListener, isBpm, (!isBpm || Configuration.getSmallestScreenWidthInDp() < 360))
                poolHomeTournamentRecycler.adapter = adapter
                poolHomeTournamentRecycler.addItemDecoration(TournamentItemDecoration(poolHomeTournamentRecycler.context))
                // Only BPM pools get the paging listener, so other pools never request further
                // pages from here.
                if (it.pool.isBpm()) {
                    poolHomeTournamentRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                        private var isScrollingDown = false

                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            // Keeps the direction of the most recent scroll delta, so the check on
                            // the next state change only fires while moving down.
                            isScrollingDown = dy > 0
                        }

                        // Request the next page of standings when scrolling down close to the end of the list
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            if (isScrollingDown) {
                                val adapter = this@PoolHomeTournamentFragment.adapter
                                val layoutManager = this@PoolHomeTournamentFragment.binding?.poolHomeTournamentRecycler?.layoutManager
                                val lastVisibleItemPosition = (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                                    if (lastVisibleItemPosition != null && adapter != null) {
                                        // With 60 items, a last visible position of 50 or more
                                        // counts as the end: 50 >= 60 - 10.
                                        val isReachingEndOfPage = lastVisibleItemPosition >= adapter.itemCount - MIN_PAGINATION_SCROLL_OFFSET
                                        // The next page is requested only if the current payload
                                        // says one exists.
                                        if (isReachingEndOfPage && poolHomeViewModel?.payload?.paginationInfo?.hasNextPage == true) {
                                            poolHomeViewModel?.requestStandings(true)
                                        }
                                    }
                                }
                            }
                        }
                    })
                }
            }
            // Listen for updates to the standings data & update the adapter
            poolHomeViewModel?.poolStandingsPayloadLiveData?.observe(viewLifecycleOwner) {
                it?.let {
                    // The list is rebuilt from the whole payload on each emission, with the
                    // manager flag taken from the payload.
                    adapter?.dataList = TournamentDataList.build(it.gameUid, it.pool, it.entries, it.userEntries, it.pool.poolType, it.isUserManager())

                    if (!it.hasPagedData) {
                        // scroll to the top when the data isn't paged
                        poolHomeTournamentRecycler.post {
                            poolHomeTournamentRecycler.scrollToPosition(0)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        poolHomeViewModel?.let {
            // Starts a new view section on every resume, even when tracking is skipped below.
            ViewGuidProvider.getInstance().startSection(this)
            it.omnitureData = omnitureData
            // While the view model flags a configuration change, the state and pixel tracking are
            // skipped, so a rotation does not count as a new view.
            if (!it.inConfigChange) {
                omnitureData.trackState("PoolHomeTournamentFragment")
                val pixelTrackingUrl = it.getPixelTrackingUrl()
                pixelTrackingUrl?.let {
                    // The pixel request is only made when the view model supplies a URL.
                    GenericCall.call(pixelTrackingUrl)
                }
            }
            // Cleared after each resume, so the next resume is tracked unless the flag is set
            // again.
            it.inConfigChange = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private val onEntryClickedListener = object : OnEntryClickedListener {
        override fun onEntryClicked(gameUid: String, poolId: String, entryId: String) {
            // Needs both a context and the view model; a detached fragment has no context, so the
            // tap is ignored.
            SafeLet.safeLet(context, poolHomeViewModel) { context, poolHomeViewModel ->
                poolHomeViewModel.omnitureData?.trackAction_poolHomeClick("full bracket")
                // The entry only opens when a league code can be derived from the game uid. The
                // code itself is not passed on; the view model's pool type is.
                getLeagueCodeFromGameInstance(gameUid)?.let {
                    EntryActivity.launchActivity(context, gameUid, entryId, poolHomeViewModel.poolType)
                }
            }
        }

        override fun onDeleteEntryClicked(entryId: String, entryName: String) {

        }
    }
}

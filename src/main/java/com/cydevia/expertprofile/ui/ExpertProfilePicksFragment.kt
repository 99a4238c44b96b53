/*
 * Shows an expert's picks as one RecyclerView list and rebuilds the whole list whenever any input
 * in the activity-scoped ExpertProfileViewModel changes. Observers set up in setupObservers funnel
 * every change into buildDataList, which reads the current meta, payload, expanded cards, league
 * filter and market filter from the view model and submits a freshly built list. Listeners are
 * created lazily once per fragment instance and handed to a new adapter each time the view is
 * created. The view model's flags isChangingConfiguration and hasTrackedState are read and updated
 * across onResume, onPause and the meta observer so trackState fires once per visit and not again
 * after a rotation.
 */
package com.cydevia.expertprofile.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.expertpicks.ui.model.ExpertPicksPromoCardClickListener
import com.cydevia.common.expertpicks.ui.model.OnExpertPickExpandCollapseListener
import com.cydevia.common.filters.ui.adapter.IFilterClickListener
import com.cydevia.common.filters.ui.model.FilterOption
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.eventdetails.v2.game.ui.GameSpec
import com.cydevia.expertprofile.ui.adapters.ExpertProfilePicksAdapter
import com.cydevia.expertprofile.ui.adapters.ExpertProfilePicksDataList
import com.cydevia.expertprofile.ui.decoration.ExpertProfilePicksItemDecoration
import com.cydevia.expertprofile.ui.model.ExpertProfilePickCard
import com.cydevia.expertprofile.ui.model.OnExpertProfileCardClickedListener
import com.cydevia.expertprofile.ui.model.OnExpertProfileFilterSelectedListener
import com.cydevia.expertprofile.viewmodel.ExpertProfileViewModel
import com.cydevia.expertprofile.viewmodel.PromoTrackingLocation
import com.cydevia.expertprofile.viewmodel.RequestStatus
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentExpertProfilePicksTabBinding
import kotlinx.coroutines.launch

class ExpertProfilePicksFragment : Fragment() {

    private val tag = "ExpertProfilePicksFragment"
    /**
     * Scoped to the host activity, so this state outlives the fragment's view and is shared with
     * the activity.
     */
    private val viewModel: ExpertProfileViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks reach it through ?. because list
     * commits and posted runnables can run after the view is gone.
     */
    private var binding: FragmentExpertProfilePicksTabBinding? = null

    /**
     * Each lazy listener is built on first use and then reused by every adapter this fragment
     * creates.
     */
    private val promoListener: ExpertPicksPromoCardClickListener by lazy { createPromoListener() }
    private val errorMessageClickListener: View.OnClickListener by lazy { createErrorClickListener() }
    private val expandCollapseListener: OnExpertPickExpandCollapseListener by lazy { createExpandCollapseListener() }
    private val cardClickListener: OnExpertProfileCardClickedListener by lazy { createCardClickListener() }
    private val filterListener: OnExpertProfileFilterSelectedListener by lazy { createFilterListener() }
    private val filterItemClickListener: IFilterClickListener by lazy { createFilterItemClickListener() }

    /**
     * Assigned in onViewCreated before any observer is registered, since buildDataList and the
     * error observer use it at once.
     */
    private lateinit var adapter: ExpertProfilePicksAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.omnitureData = OmnitureData.newInstance("expert profile picks")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = FragmentExpertProfilePicksTabBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter per view starts empty; the observers' first deliveries fill it.
        adapter = ExpertProfilePicksAdapter()

        setupRecyclerView()
        setupObservers()
    }

    /**
     * Relies on the adapter already being assigned in onViewCreated.
     */
    private fun setupRecyclerView() {
        binding?.expertProfilePicksRecyclerView?.let { recyclerView ->
            with(recyclerView) {
                adapter = this@ExpertProfilePicksFragment.adapter
                addItemDecoration(ExpertProfilePicksItemDecoration())
            }
        }

        adapter.apply {
            promoListener = this@ExpertProfilePicksFragment.promoListener
            errorMessageAction = errorMessageClickListener
            onExpertPickExpandCollapseListener = expandCollapseListener
            onExpertProfileCardClickedListener = cardClickListener
            onFilterTypeSelectedListener = filterListener
            filterItemClickListener = this@ExpertProfilePicksFragment.filterItemClickListener
        }
    }

    private fun setupObservers() {
        with(viewModel) {
            // Tied to the view lifecycle, so collection stops when the view is destroyed and
            // restarts with the next view.
            viewLifecycleOwner.lifecycleScope.launch {
                currentFiltersFlow.collect {
                    buildDataList(false)
                }
            }

            expertProfilePayloadLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    // Whether this rebuild tries to scroll to the notification pick is decided by
                    // hasAppliedDefaultLeagueFilterIfNeeded.
                    buildDataList(hasAppliedDefaultLeagueFilterIfNeeded())
                }
            }

            expertProfileMetaLiveData.observe(viewLifecycleOwner) {
                it?.let { buildDataList(false) }

                // Same guard as in onResume plus isResumed, so tracking fires in whichever of the
                // two runs last: here when meta arrives after resume, there when meta was already
                // loaded.
                if (!isChangingConfiguration && !hasTrackedState && expertProfileMetaLiveData.value?.displayName?.isNotEmpty() == true && isResumed) {
                    trackState()
                }
            }

            requestStatusLiveData.observe(viewLifecycleOwner) { status ->
                binding?.expertProfilePicksProgressBar?.let { progress ->
                    progress.setVisibleOrGone(status == RequestStatus.IN_PROGRESS)
                }
            }

            expandedCardsPickIdsLiveData.observe(viewLifecycleOwner) {
                buildDataList(false)
            }

            picksLeagueFilterLiveData.observe(viewLifecycleOwner) {
                // A league filter change is the one path that always attempts the scroll to the
                // notification pick.
                buildDataList(true)
            }

            errorLiveData.observe(viewLifecycleOwner) {
                // Replaces the whole list with the error list; nothing is shown if the fragment
                // has no context.
                safeLet(it, context) { _, context ->
                    adapter.submitList(ExpertProfilePicksDataList.buildError(context))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        ViewGuidProvider.startSection(viewLifecycleOwner)

        if (!viewModel.isChangingConfiguration && !viewModel.hasTrackedState && viewModel.expertProfileMetaLiveData.value?.displayName?.isNotEmpty() == true) {
            viewModel.trackState()
        }

        // Cleared after the tracking check, so only the resume that immediately follows a
        // configuration change skips tracking.
        viewModel.isChangingConfiguration = false
    }

    override fun onPause() {
        // Keeps hasTrackedState true only when the pause comes from a configuration change:
        // tracked and rotating stays true, while tracked and leaving becomes false so the next
        // visit tracks again.
        viewModel.hasTrackedState = viewModel.hasTrackedState && activity?.isChangingConfigurations == true

        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops these adapter callbacks, then detaches the adapter from the RecyclerView before
        // the binding is released.
        adapter.apply {
            onExpertPickExpandCollapseListener = null
            onExpertProfileCardClickedListener = null
        }

        binding?.expertProfilePicksRecyclerView?.adapter = null
        binding = null
    }

    /**
     * Uses each LiveData's current value rather than whatever an observer just received, so any
     * trigger produces the same list for the same state; the block is run through safeLet on meta
     * and payload.
     */
    fun buildDataList(attemptScrollToPickIfNeeded: Boolean) {
        safeLet(viewModel.expertProfileMetaLiveData.value,
            viewModel.expertProfilePayloadLiveData.value) { meta, payload ->
            val expandedCards = viewModel.expandedCardsPickIdsLiveData.value
            val leagueFilter = viewModel.picksLeagueFilterLiveData.value
            val selectedMarketType = viewModel.selectedMarketType

            // The callback runs once the new list is committed, so getItems and itemCount below
            // reflect it.
            adapter.submitList(
                ExpertProfilePicksDataList.build(
                    meta,
                    payload,
                    expandedCards,
                    leagueFilter,
                    selectedMarketType,
                    requireContext(),
                    viewModel.marketTypeFilters
                ).toMutableList()
            ) {
                // Makes the decoration recompute offsets for the newly submitted items.
                binding?.expertProfilePicksRecyclerView?.invalidateItemDecorations()

                // notificationPickId is cleared only after a scroll is issued, so a later rebuild
                // that also attempts a scroll can retry if this one finds nothing.
                if (attemptScrollToPickIfNeeded) {
                    viewModel.notificationPickId?.let { targetPickId ->
                        val targetIndex = adapter.getItems().indexOfFirst { it is ExpertProfilePickCard && it.pickId == targetPickId }
                        if (targetIndex >= 0) {
                            // Posted so the scroll runs after the RecyclerView has laid out the
                            // new items.
                            binding?.expertProfilePicksRecyclerView?.post {
                                // Scrolls one item past the card when one exists, e.g. card at
                                // index 4 with 10 items scrolls to 5; if the card is last, it
                                // scrolls to the card itself.
                                if (adapter.itemCount > targetIndex + 1) {
                                    binding?.expertProfilePicksRecyclerView?.smoothScrollToPosition(targetIndex + 1)
                                    viewModel.notificationPickId = null
                                } else if (adapter.itemCount > targetIndex) {
                                    binding?.expertProfilePicksRecyclerView?.smoothScrollToPosition(targetIndex)
                                    viewModel.notificationPickId = null
                                }
                            }
                        } else {
                            // The id is kept, only logged, so a later list may still match it.
                            Diagnostics.i(tag) { "Unable to match pickId $targetPickId" }
                        }
                    }
                }
            }
        }
    }

    private fun createPromoListener() = object : ExpertPicksPromoCardClickListener {
        // Login or subscribe runs only when the host is an ExpertProfileActivity; the tracking
        // below runs whenever meta is loaded.
        override fun onUnlockPicksClicked() {
            (activity as? ExpertProfileActivity)?.loginOrSubscribe()

            viewModel.expertProfileMetaLiveData.value?.let { meta ->
                viewModel.trackExpertPromoCardSelection(meta.displayName, PromoTrackingLocation.PICKS)
            }
        }
    }

    private fun createErrorClickListener() = View.OnClickListener {
        // Retry action shown on the error item.
        clearAndRefresh()
    }

    private fun createExpandCollapseListener() = object : OnExpertPickExpandCollapseListener {
        override fun onExpandClicked(expertPickId: String) {
            viewModel.expertPickExpanded(expertPickId)
        }

        override fun onCollapseClicked(expertPickId: String) {
            viewModel.expertPickCollapsed(expertPickId)
        }
    }

    private fun createCardClickListener() = object : OnExpertProfileCardClickedListener {
        override fun onExpertProfileCardClicked(card: ExpertProfilePickCard) {
            // Run through safeLet on relatedEventId and context; a card that passes opens the game
            // details screen.
            safeLet(card.relatedEventId, context) { gameId, context ->
                GameDetailsActivity.launchActivity(
                    context,
                    GameSpec(Constants.leagueFromCode(card.leagueDesc), gameId).apply {
                        // Forces the game screen onto its expert picks tab with this pick as the
                        // content to show.
                        forcedTab = context.getString(R.string.expert_picks_tab)
                        forcedContentId = card.pickId
                    })

                viewModel.trackUnlockedPickCardSelection(card.gameTitle, card.relatedEventId, card.leagueDesc)
            }
        }
    }

    private fun createFilterListener() = object : OnExpertProfileFilterSelectedListener {
        override fun onSelectedLeagueFilter(league: String?) {
            context?.let { context ->
                viewModel.setLeagueFilterSelected(
                    if (league == context.getString(R.string.expert_profile_all_picks)) {
                        null
                    } else {
                        league
                    }
                )
            }
        }
    }

    private fun createFilterItemClickListener() = object : IFilterClickListener {
        override fun onOptionClicked(option: FilterOption) {
            // Tracks the tap first, then passes the option's isSelected value as the filter view
            // reports it.
            viewModel.trackMarketFilterSelection(option.id)
            viewModel.selectMarketTypeFilter(option.id, option.isSelected)
        }

        override fun onClearOptionClicked() {
            viewModel.clearMarketTypeFilters()
        }
    }

    private fun clearAndRefresh() {
        // Empties the list before re-requesting, so the error item disappears while the progress
        // bar follows requestStatus.
        adapter.submitList(null)
        viewModel.requestProfile()
    }
}

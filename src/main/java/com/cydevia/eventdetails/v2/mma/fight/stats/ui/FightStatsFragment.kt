/*
 * Shows a fight's stats in a RecyclerView, using two view models scoped to the parent fragment so
 * their state outlives this fragment's view. onViewCreated builds the adapter first, then links
 * the stats payload to the fight tracker payload once and observes it; each non-null emission
 * rebuilds the list for the currently selected round. onResume sends stats tracking unless the
 * fight view model reports a config change, then hands the stats omniture data to the fight view
 * model. The adapter's listeners forward round selections and watch clicks to the stats view
 * model.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.MMALiveContentButtonListener
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.adapter.IMMAHeaderClickListener
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.adapter.MMAFightStatsAdapter
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.adapter.MMAFightStatsDataList
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.decoration.FightStatsItemDecoration
import com.cydevia.eventdetails.v2.mma.fight.stats.viewmodel.MMAStatsViewModel
import com.cydevia.eventdetails.v2.mma.fight.ui.MMAFightRoundDropdownItem
import com.cydevia.eventdetails.v2.mma.fight.viewmodel.MMAFightTrackerViewModel
import com.cydevia.utils.applyGametrackerEdgeToEdgeBottomInset
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cysario.sclib.databinding.FragmentFightStatsBinding

/**
 * The [Fragment] that displays the stats for the fight.
 */
class FightStatsFragment : Fragment() {

    /**
     * Both view models use requireParentFragment as owner, so this fragment must be nested in a
     * parent fragment or the first access throws IllegalStateException.
     */
    private val fightViewModel by viewModels<MMAFightTrackerViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    private val statsViewModel by viewModels<MMAStatsViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Created in setupRecyclerView and cleared in onDestroyView, so it is null whenever there is
     * no view.
     */
    private var mmaFightAdapter: MMAFightStatsAdapter? = null

    private var binding: FragmentFightStatsBinding? = null

    companion object {
        fun newInstance() = FightStatsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFightStatsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before observers run, because buildDataList reaches it through a
        // safe call and would silently skip setList if it were still null.
        setupRecyclerView()

        setupObservers()
    }

    override fun onResume() {
        super.onResume()

        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)

        // track the stats screen as long as it isn't coming back from a config change
        if (!fightViewModel.isConfigChange) {
            statsViewModel.trackState(fightViewModel.fightId, fightViewModel.trackingTitle)
        }

        // hand the stats omniture data to the fight view model
        fightViewModel.omnitureData = statsViewModel.omnitureData

        // mark that omniture tracking is done
        fightViewModel.setHasTrackedOnce()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listeners are anonymous objects that capture this fragment, so they are detached
        // before the adapter reference is dropped.
        binding = null
        mmaFightAdapter?.headerClickListener = null
        mmaFightAdapter?.liveContentButtonListener = null
        mmaFightAdapter = null
    }

    private fun setupObservers() {
        // The view model outlives the view, so on a recreated view the payload is already linked
        // and this wiring is not repeated.
        if (statsViewModel.statsPayloadLiveData.value == null) {
            statsViewModel.setFightTrackerPayloadLiveData(fightViewModel.fightTrackerPayloadLiveData)
        }

        // Null emissions are ignored, which leaves the last built list on screen.
        statsViewModel.statsPayloadLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                buildDataList()
            }
        }
    }

    private fun buildDataList() {
        binding?.let { binding ->
            val payload = statsViewModel.statsPayloadLiveData.value ?: return
            val selectedRound = statsViewModel.selectedRoundLiveData.value
            // With no selected round, null is passed as the round number.
            val dataList = MMAFightStatsDataList.build(payload, selectedRound?.roundNumber)
            // scroll to the top only when the first non-empty list replaces an empty one
            val shouldScroll = mmaFightAdapter?.dataList?.isEmpty == true && !dataList.isEmpty

            // The scroll runs in setList's completion callback and is posted, so it happens after
            // the new items are applied. For example, an empty adapter list replaced by five rows
            // scrolls to row 0, but a null adapter gives shouldScroll false.
            mmaFightAdapter?.setList(dataList) {
                if (shouldScroll) {
                    binding.mmaFightStatsRecyclerView.post {
                        binding.mmaFightStatsRecyclerView.scrollToPosition(0)
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        mmaFightAdapter = MMAFightStatsAdapter().apply {
            headerClickListener = this@FightStatsFragment.headerClickListener
            liveContentButtonListener = watchButtonListener
        }

        binding?.mmaFightStatsRecyclerView?.apply {
            addItemDecoration(FightStatsItemDecoration(requireContext()))
            adapter = mmaFightAdapter

            applyGametrackerEdgeToEdgeBottomInset()

            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    /**
     * The getter builds a new listener on each read; it is read once, in setupRecyclerView.
     */
    private val headerClickListener: IMMAHeaderClickListener
        get() = object : IMMAHeaderClickListener {
            override fun onRoundChanged(round: MMAFightRoundDropdownItem) {
                statsViewModel.trackRoundFilterAction(round.displayText)
                // Tracking is sent before the selection changes, using the dropdown's display
                // text.
                statsViewModel.setSelectedRound(round.roundNumber, round.isTotal)
            }
        }

    private val watchButtonListener: MMALiveContentButtonListener
        get() = object : MMALiveContentButtonListener {
            override fun onClicked(eventData: EventData) {
                statsViewModel.trackWatchButtonAction(eventData)
                // A detached fragment has no context, so the click is tracked but no player is
                // launched.
                context?.let {
                    VideoPlayerLaunchHelper.handleEventData(
                        it,
                        eventData,
                        false,
                        statsViewModel.omnitureData
                    )
                }
            }
        }
}

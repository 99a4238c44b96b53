/*
 * Shows an MMA fight's preview or recap page as a RecyclerView list that is rebuilt from the
 * parent-scoped fight view model whenever its payload or selected judge changes. The page state
 * enum is passed as a string argument by newInstance and turned into a PreviewRecapViewModel by
 * its factory. Listeners created with the view send video taps into a sorted playlist launch and
 * live-content taps into event playback. The judges' segment listener writes the chosen judge back
 * to the fight view model, whose observer then rebuilds the list.
 */
package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.toPlayerVodPlaylist
import com.cydevia.common.video.ui.OnVodClickedListener
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.adapter.MMAFightPreviewAdapter
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.adapter.MMAFightPreviewRecapDataList
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.FightPreviewRecapItemDecoration
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.MMALiveContentButtonListener
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewmodel.PreviewRecapState
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewmodel.PreviewRecapViewModel
import com.cydevia.eventdetails.v2.mma.fight.viewmodel.MMAFightTrackerViewModel
import com.cydevia.login.repository.UserManager
import com.cydevia.utils.applyGametrackerEdgeToEdgeBottomInset
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.databinding.FragmentFightPreviewBinding

/**
 * MMA fight preview/recap page.
 *
 * Shares the [MMAFightTrackerViewModel] owned by the parent fragment.
 */
class FightPreviewRecapFragment : Fragment() {

    /**
     * Scoped to the parent fragment so that this page reads the same payload and judge LiveData as
     * its siblings; requireParentFragment throws if this fragment is not hosted as a child
     * fragment.
     */
    private val fightViewModel: MMAFightTrackerViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private val previewRecapViewModel: PreviewRecapViewModel by viewModels {
        // With no argument the name is an empty string, and Enum.valueOf throws
        // IllegalArgumentException for it, so the fragment has to be created through newInstance.
        val arg = arguments?.getString(ARG_PAGE_STATE) ?: ""
        PreviewRecapViewModel.Companion.PreviewRecapViewModelFactory(
            PreviewRecapState.valueOf(arg)
        )
    }

    /**
     * Set only between onCreateView and onDestroyView, so every use goes through a null-safe call.
     */
    private var binding: FragmentFightPreviewBinding? = null
    private var mmaFightAdapter: MMAFightPreviewAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFightPreviewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)

        // Tracking is skipped after a configuration change so that a rotation does not report the
        // page a second time; the two lines after the if still run on every resume.
        if (!fightViewModel.isConfigChange) {
            previewRecapViewModel.trackState(fightViewModel.fightId, fightViewModel.trackingTitle)
        }
        fightViewModel.omnitureData = previewRecapViewModel.omnitureData
        fightViewModel.setHasTrackedOnce()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The adapter's listener is cleared before the adapter is dropped, since the anonymous
        // listener holds a reference to this fragment.
        mmaFightAdapter?.liveContentButtonListener = null
        mmaFightAdapter = null
    }

    private fun setupObservers() {
        fightViewModel.fightTrackerPayloadLiveData.observe(viewLifecycleOwner) {
            buildDataList()
        }
        // A null judge id is ignored; the payload observer already builds the list without a
        // selected judge.
        fightViewModel.selectedJudgeIdLiveData.observe(viewLifecycleOwner) { judgeId ->
            judgeId ?: return@observe
            buildDataList()
        }
    }

    private fun buildDataList() {
        // Returns when the view is gone or no payload has arrived yet, so the list is first built
        // by whichever observer fires once both exist.
        if (binding == null) return
        val payload = fightViewModel.fightTrackerPayloadLiveData.value ?: return

        mmaFightAdapter?.setList(
            MMAFightPreviewRecapDataList.build(
                payload = payload,
                selectedJudgeId = fightViewModel.selectedJudgeIdLiveData.value,
                judgesScorecardSegmentListener = getOnSegmentSelectedListener(),
                isUserUnder18 = UserManager.isUserUnder18()
            )
        )
        // Decoration offsets are requested again because the new list can change which items sit
        // at each position.
        binding?.mmaFightPreviewRecyclerView?.invalidateItemDecorations()
    }

    private fun setupRecyclerView() {
        mmaFightAdapter = MMAFightPreviewAdapter(
            videoItemSelectionListener = getVideoSelectionListener(),
            vodClickListener = getVodOnClickListener()
        )
        mmaFightAdapter?.liveContentButtonListener = getLiveContentButtonListener()

        binding?.mmaFightPreviewRecyclerView?.adapter = mmaFightAdapter
        binding?.mmaFightPreviewRecyclerView?.addItemDecoration(FightPreviewRecapItemDecoration())
        binding?.mmaFightPreviewRecyclerView?.applyGametrackerEdgeToEdgeBottomInset()
    }

    private fun getVideoSelectionListener() = object : VideoItemSelectionListener {
        override fun onVideoClicked(video: VideoOnDemandInterface) {
            handleVodClick(video)
        }
    }

    private fun getVodOnClickListener() = object : OnVodClickedListener {
        override fun onVodClicked(vod: VideoOnDemandInterface) {
            handleVodClick(vod)
        }
    }

    private fun handleVodClick(vod: VideoOnDemandInterface) {
        val omnitureData = previewRecapViewModel.omnitureData
        context?.let { context ->
            val videoList = ArrayList<RelatableVideo>()
            val payload = fightViewModel.fightTrackerPayloadLiveData.value
            // Highlight videos come first, then the others; a null list adds nothing, and a
            // missing payload leaves the playlist empty.
            payload?.let { videoList.addAll(it.fight.hightlightVods ?: emptyList()) }
            payload?.let { videoList.addAll(it.fight.nonHighlightVods ?: emptyList()) }

            if (videoList.count() > 1) {
                // Newest pubDate comes first; the sort is stable, so videos with the same date
                // keep highlight-first order.
                videoList.sortByDescending { video -> video.pubDate }
            }

            // Move the clicked video to the front of the playlist
            val selectedIndex = videoList.indexOf(vod)
            // indexOf relies on equals. For example, with [A, B, C] and C clicked, index 2 gives
            // [C, A, B]. Index 0 needs no move, and -1, for a video not in the list, leaves the
            // playlist as it is.
            if (selectedIndex > 0) {
                val element = videoList.removeAt(selectedIndex)
                videoList.add(0, element)
            }

            // The clicked video is passed both as the current config and, when found, as the head
            // of the playlist, with the current view guid sent as the previous one.
            VideoPlayerLaunchHelper.launchVODPlayer(
                context = context,
                currentVideo = VideoUtil.createVodConfig(vod, omnitureData),
                previousVguid = ViewGuidProvider.getInstance().get(),
                omnitureData = omnitureData,
                playlist = videoList.toPlayerVodPlaylist(),
                videoSlug = vod.slug
            )
        }
    }

    private fun getLiveContentButtonListener() = object : MMALiveContentButtonListener {
        override fun onClicked(eventData: EventData) {
            // The action is tracked before the context check, so it is recorded even when the
            // fragment is no longer attached and nothing is launched.
            previewRecapViewModel.trackWatchButtonAction(eventData)
            context?.let { VideoPlayerLaunchHelper.handleEventData(it, eventData, false, null) }
        }
    }

    private fun getOnSegmentSelectedListener() = object : OnSegmentSelectedListener {
        override fun segmentSelected(title: String) {
            // Changing the selected judge updates selectedJudgeIdLiveData, and the observer in
            // setupObservers then rebuilds the list for that judge.
            fightViewModel.setSelectedJudgeBySegmentName(title)
        }
    }

    companion object {

        private const val ARG_PAGE_STATE = "pageState"

        fun newInstance(pageState: PreviewRecapState): FightPreviewRecapFragment {
            return FightPreviewRecapFragment().apply {
                // The enum is stored by name and read back with valueOf when previewRecapViewModel
                // is first used.
                arguments = bundleOf(ARG_PAGE_STATE to pageState.name)
            }
        }
    }
}

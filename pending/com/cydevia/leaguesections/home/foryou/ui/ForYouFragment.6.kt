/*
 * Runs the For You home feed screen. It builds click listeners for inline, Sprinklr, tweet and
 * FAST channel videos that record analytics through homeViewModel and ecsTrackingViewModel and
 * then open a player. It gives the list a DiffUtil callback that asks each item type for a
 * partial-update payload, using autoplayingVideoConfigProvider and a shared set of expanded
 * descriptions. It also keeps a lazily built HQSegmentRequestor running only while a live HQ FAST
 * channel is on screen. That requestor's segments reach the FAST channel row through
 * hqSegmentsObserver.
 */
package com.cydevia.leaguesections.home.foryou.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydevia.common.video.HQSegmentRequestor
import com.cydevia.common.video.model.HQSegment
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.redzone.viewmodel.RedZoneScoresHostContainer
import com.cydevia.leaguesections.home.common.ui.model.ExpandedDescriptionsProvider
import com.cydevia.leaguesections.home.common.ui.model.HeadlineUiModel
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.common.ui.model.InlineVideoUiModel
import com.cydevia.leaguesections.home.common.ui.model.LiveBlogContainerUiModel
import com.cydevia.leaguesections.home.common.ui.model.SprinklrMixedMediaUiModel
import com.cydevia.leaguesections.home.common.ui.model.SprinklrVideoUiModel
import com.cydevia.leaguesections.home.common.ui.model.VideoTweetUiModel
import com.cydevia.leaguesections.home.common.ui.viewholder.HomeVideoClickListener
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataRelated
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.home.foryou.ui.model.FASTChannelUiModel
import com.cydevia.leaguesections.home.foryou.ui.viewholder.FASTChannelClickListener
import com.cydevia.leaguesections.home.foryou.viewmodel.ForYouViewModel
import com.cydevia.leaguesections.home.player.ui.HomeVideoPlayerActivity
import com.cydevia.leaguesections.home.ui.IRecommenderFragment
import com.cydevia.leaguesections.home.ui.feedback.ui.FeedbackFragment
import com.cydevia.leaguesections.home.viewmodel.EcsTrackerViewModel
import com.cydevia.leaguesections.home.viewmodel.HomeViewModel
import com.cydevia.mainscreen.ISupportReselection
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.OmnitureData
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cysario.sclib.databinding.FragmentForYouBinding

/**
 * Fragment for the For You feed that also answers tab reselection and supplies recommender
 * impression and feedback data.
 */
class ForYouFragment : Fragment(),
        ISupportReselection,
        RedZoneScoresHostContainer,
        IRecommenderFragment {
    /**
     * Stays null until assigned, and every call here goes through a safe call, so tracking is
     * skipped while it is null.
     */
    private var ecsTrackingViewModel: EcsTrackerViewModel? = null

    private var homeViewModel: HomeViewModel? = null

    /**
     * Each call builds a new listener object that captures this fragment, so requireContext()
     * inside it needs the fragment to be attached when a click arrives.
     */
    private fun getInlineVideoClickListener(): HomeVideoClickListener {
        return object : HomeVideoClickListener {
            override fun onInlineVideoClicked(video: InlineVideoUiModel, infoModel: HomeFeedContentInfoModel?) {
                // If viewModel or its omnitureData is null, nothing runs. That includes the ECS
                // tracking at the end, unlike the Sprinklr and tweet handlers, which track before
                // this check.
                viewModel?.apply {
                    val omnitureData = this.getOmnitureData()
                    omnitureData?.let {
                        // A null title skips only the click tracking; the player still launches
                        // below.
                        video.video.title?.let {title ->
                            it.trackAction_NewsVideoClick(title)
                            // Vertical-video tracking is sent only for portrait items, in addition
                            // to the news video click above.
                            if (video.isPortrait) {
                                homeViewModel?.trackVerticalVideoClick(
                                    title,
                                    video.relatedContent?.eventId,
                                    video.metaData.relatedContent.relatedTeam?.dbTeam?.cbsId,
                                    video.relatedScoreboardGame
                                )
                            }
                        }
                        ecsTrackingViewModel?.trackEcsVideoFullscreen(infoModel, ForYouViewModel.FEED_TYPE)
                        // Here it is the omnitureData, because the inner lambda named its own
                        // parameter title.
                        HomeVideoPlayerActivity.launchActivity(requireContext(), video.video, video.metaData.relatedContent, video.infoModel, it, video.relatedContent?.eventId)
                    }
                }
            }

            override fun onSprinklrVideoClicked(video: Video, relatedContent: ContentMetaDataRelated, infoModel: HomeFeedContentInfoModel?) {
                // Tracking here does not depend on viewModel, so it is recorded even when the
                // launch below is skipped.
                video.videoTitle?.let { homeViewModel?.trackSprinklrVideoClick(it) }
                ecsTrackingViewModel?.trackEcsVideoFullscreen(infoModel, ForYouViewModel.FEED_TYPE)
                viewModel?.apply {
                    val omnitureData = this.getOmnitureData()
                    omnitureData?.let {
                        // No event id is passed for Sprinklr videos.
                        HomeVideoPlayerActivity.launchActivity(requireContext(), video, relatedContent, infoModel, it, null)
                    }
                }
            }

            override fun onTwitterVideoClicked(videoTweetModel: VideoTweetUiModel) {
                homeViewModel?.trackTweetClick(videoTweetModel.tweetId)
                ecsTrackingViewModel?.trackEcsVideoFullscreen(videoTweetModel.infoModel, ForYouViewModel.FEED_TYPE)
                viewModel?.apply {
                    val omnitureData = this.getOmnitureData()
                    omnitureData?.let {
                        HomeVideoPlayerActivity.launchActivity(requireContext(), videoTweetModel.video, videoTweetModel.metaData.relatedContent, videoTweetModel.infoModel, it, videoTweetModel.relatedContent?.eventId)
                    }
                }
            }

            /**
             * Saves the new mute state in homeViewModel and reports it to ECS, with userInitiated
             * telling user toggles apart from automatic ones.
             */
            override fun onMuteChanged(
                isNowMuted: Boolean,
                infoModel: HomeFeedContentInfoModel?,
                userInitiated: Boolean
            ) {
                homeViewModel?.updateInlineMuteState(isNowMuted)
                ecsTrackingViewModel?.trackEcsInlineMuteState(isNowMuted, infoModel, userInitiated, ForYouViewModel.FEED_TYPE)
            }
        }
    }

    private fun getFastChannelClickListener(): FASTChannelClickListener {
        return object : FASTChannelClickListener {
            override fun onVideoClicked(inlineVideo: FASTChannelUiModel) {
                // Returns early when the fragment has no context, such as when it is detached.
                val appCompatActivity = context ?: return
                // Click tracking happens only when the event carries video data; a null videoGuid
                // is sent as an empty string.
                inlineVideo.eventData.video?.let { videoData ->
                    homeViewModel?.trackFastChannelClick(
                        leagueId = inlineVideo.metaData.relatedContent.relatedLeague?.leagueInt,
                        fastChannelId = videoData.videoGuid.orEmpty(),
                        title = videoData.title,
                        isLive = videoData.isLive
                    )
                }
                // The launch happens even when the video data is null, and it falls back to a
                // fresh OmnitureData when viewModel or its data is null.
                VideoPlayerLaunchHelper.handleEventData(
                    appCompatActivity,
                    inlineVideo.eventData,
                    isBackgrounded = false,
                    omnitureData = viewModel?.getOmnitureData() ?: OmnitureData.newInstance()
                )
            }

            override fun onMuteChanged(isNowMuted: Boolean) {
                homeViewModel?.updateInlineMuteState(isNowMuted)
                ecsTrackingViewModel?.trackEcsInlineMuteState(isNowMuted, feedType = ForYouViewModel.FEED_TYPE)
            }
        }
    }

    /**
     * Caps the animated scroll-to-top distance. For example, if the first visible row is 50, the
     * list first jumps to row 10 and then animates to 0. If the first visible row is 7, it only
     * animates.
     */
    override fun onReselected() {
        var needsScroll = false
        (binding?.forYouRecyclerView?.layoutManager as? LinearLayoutManager)?.apply {
            if (findFirstVisibleItemPosition() > 10) {
                needsScroll = true
            }
        }
        if (needsScroll) {
            binding?.forYouRecyclerView?.scrollToPosition(10)
        }
        binding?.forYouRecyclerView?.smoothScrollToPosition(0)
    }

    override fun finalizeRecommenderActiveItems() {
        // Hands off to the impression provider owned by this fragment.
        recommenderImpressionTrackingProvider.finalizeActiveItems()
    }

    /**
     * Reads the latest payload held by forYouPayloadLiveData. When there is no payload yet, the
     * recommender id and expiry go into the args as null.
     */
    override fun buildFeedbackArguments(debugSelectedContentId: String?): Bundle? {
        val payload = viewModel?.forYouPayloadLiveData?.value
        return FeedbackFragment.buildArgs(
            recommenderId = payload?.recommenderId,
            slateExpiresAt = payload?.slateExpiresAt,
            debugSelectedContentId = debugSelectedContentId
        )
    }

    /**
     * Item identity and content checks are handed to each IForYouItem itself.
     */
    private fun getDiffItemCallback(): DiffUtil.ItemCallback<IForYouItem> {
        return object : DiffUtil.ItemCallback<IForYouItem>() {

            override fun areItemsTheSame(oldItem: IForYouItem, newItem: IForYouItem): Boolean {
                return oldItem.areItemsSame(newItem)
            }

            override fun areContentsTheSame(oldItem: IForYouItem, newItem: IForYouItem): Boolean {
                return oldItem.areContentsSame(newItem)
            }

            /**
             * Each branch runs only when both items have the same runtime class, so the cast of
             * newItem cannot fail. The matching model then computes its own payload, using the
             * active video id or the expanded-description state where that type needs them.
             */
            override fun getChangePayload(oldItem: IForYouItem, newItem: IForYouItem): Any? {
                if (oldItem.javaClass == newItem.javaClass && oldItem is InlineVideoUiModel) {
                    return (oldItem as InlineVideoUiModel).getChangePayload(
                            newItem as InlineVideoUiModel,
                            autoplayingVideoConfigProvider
                    )
                }
                if (oldItem.javaClass == newItem.javaClass && oldItem is SprinklrVideoUiModel) {
                    return oldItem.getChangePayload(
                            newItem as SprinklrVideoUiModel,
                            autoplayingVideoConfigProvider.getActiveVideoId(),
                            expandedDescriptionsProvider
                    )
                }
                if (oldItem.javaClass == newItem.javaClass && oldItem is SprinklrMixedMediaUiModel) {
                    return oldItem.getChangePayload(
                            newItem as SprinklrMixedMediaUiModel,
                            expandedDescriptionsProvider
                    )
                }
                if (oldItem.javaClass == newItem.javaClass && oldItem is FASTChannelUiModel) {
                    return oldItem.getChangePayload(
                            newItem as FASTChannelUiModel,
                            autoplayingVideoConfigProvider.getActiveVideoId()
                    )
                }
                if (oldItem.javaClass == newItem.javaClass && oldItem is VideoTweetUiModel) {
                    return oldItem.getChangePayload(
                            newItem as VideoTweetUiModel,
                            autoplayingVideoConfigProvider.getActiveVideoId(),
                            expandedDescriptionsProvider
                    )
                }
                if (oldItem.javaClass == newItem.javaClass && oldItem is HeadlineUiModel) {
                    return oldItem.getChangePayload(
                            newItem as HeadlineUiModel
                    )
                }
                if (oldItem.javaClass == newItem.javaClass && oldItem is LiveBlogContainerUiModel) {
                    return oldItem.getChangePayload(
                        newItem as LiveBlogContainerUiModel
                    )
                }

                // Any other type, or a class change, falls back to the base callback, which
                // returns null and leads to a full rebind.
                return super.getChangePayload(oldItem, newItem)
            }
        }
    }

   /**
    * Expansion state lives in autoplayingVideoConfigProvider.expandedVideoIds, so it outlasts view
    * recycling and rebinds.
    */
   private fun getExpandedDescriptionsProvider(): ExpandedDescriptionsProvider = object : ExpandedDescriptionsProvider {
        override fun isExpanded(videoId: String): Boolean {
            return autoplayingVideoConfigProvider.expandedVideoIds.contains(videoId)
        }

        // After recording the id, it calls notifyActiveVideoChanged so that bound rows refresh and
        // show the expanded description.
        override fun onDescriptionExpand(videoId: String) {
            autoplayingVideoConfigProvider.expandedVideoIds.add(videoId)
            autoplayingVideoConfigProvider.notifyActiveVideoChanged()
        }
    }

    /**
     * Re-evaluates the [HQSegmentRequestor] against the current FAST channel event.
     */
    fun updateHqVideoEventMusicDisconnect() {
        // Uses the default argument, so the current FAST channel event is read from EventsManager
        // at call time.
        updateHqSegmentRequestor()
    }

    /**
     * updates [hqSegmentRequestor] based on the current available [EventData] for fast channel
     */
    private fun updateHqSegmentRequestor(fastChannel: EventData? = EventsManager.getFASTChannelEventForHome()) {
        // Only worry about it if an hq stream is present
        val hqEvent = fastChannel?.let { it.takeIf { it.isHq && it.isLive } }
        // Requests run only when the channel is visible and a live HQ event exists; otherwise any
        // existing requestor is torn down.
        if (isFastChannelOnScreen && hqEvent != null) {
            getHQSegmentRequestor(hqEvent)?.startRequests()
        } else {
            stopHQRequestor()
        }
    }

    /**
     * initializes or returns existing instance of [hqSegmentRequestor] if the [hqEvent] provided has
     * valid dvr data
     */
    private fun getHQSegmentRequestor(hqEvent: EventData): HQSegmentRequestor? {
        // An existing requestor is reused as is, and hqEvent is only read when none exists yet.
        val requestor = hqSegmentRequestor ?: run {
            // With no video or DVR URL, nothing is stored, so a later call will try to build the
            // requestor again.
            val video = hqEvent.video ?: return@run null // Bail
            val dvrUrl = video.dvrUrl ?: return@run null // Bail
            val dvrUrlTTL = video.dvrUrlTTL
            val newRequestor = HQSegmentRequestor(
                dvrUrlTTL,
                dvrUrl,
                viewLifecycleOwner
            )
            // The observer is tied to viewLifecycleOwner, so it stops receiving data once the view
            // is destroyed. Storing the field makes later calls reuse this instance.
            newRequestor.segmentsLiveData.observe(viewLifecycleOwner, hqSegmentsObserver)
            hqSegmentRequestor = newRequestor
            newRequestor
        }
        return requestor
    }

    /**
     * clears all running requests within [hqSegmentRequestor]
     */
    private fun stopHQRequestor() {
        // The observer is removed at once so no further segments reach the adapter. The local
        // requestor is captured so the block passed to safePost clears and destroys this exact
        // instance even after the field is nulled.
        hqSegmentRequestor?.let { requestor ->
            requestor.segmentsLiveData.removeObserver(hqSegmentsObserver)
            with(FragmentExtensions) {
                safePost {
                    requestor.clearAll()
                    requestor.destroy()
                }
            }
            // Cleared right away, so the next getHQSegmentRequestor call builds a new requestor.
            hqSegmentRequestor = null
        }
    }

    /**
     * View binding for the feed layout; every use in this class is a safe call.
     */
    internal var binding: FragmentForYouBinding? = null

    /**
     * Source of the feed payload and omnitureData, null until assigned.
     */
    internal var viewModel: ForYouViewModel? = null

    /**
     * Created when the local [HQSegmentRequestor] is
     * created, lets us control the request on our own
     */
    private var hqSegmentRequestor: HQSegmentRequestor? = null

    /**
     * Created with the fragment, and flushed through finalizeRecommenderActiveItems.
     */
    internal val recommenderImpressionTrackingProvider = RecommenderImpressionTrackingProvider()

    /**
     * Tracks whether FAST channel is visible on screen
     */
    private var isFastChannelOnScreen: Boolean = false

    /**
     * Built once at construction, but its methods read autoplayingVideoConfigProvider only when
     * they are called.
     */
    private val expandedDescriptionsProvider: ExpandedDescriptionsProvider = getExpandedDescriptionsProvider()

    /**
     * Passes newly received HQ segments on to the FAST channel item.
     */
    private val hqSegmentsObserver = Observer<List<HQSegment>> { hqSegments ->
        if (!isResumed) return@Observer // If fragment is not resumed, we should skip

        // Only the first FAST channel row in the adapter's list is updated.
        val updateIndex = adapter.localList.indexOfFirst {
            it is FASTChannelUiModel
        }

        // indexOfFirst gives -1 when there is no FAST channel row. Otherwise the segment list is
        // sent as a change payload, so only that row is partially rebound; for example, a FAST row
        // at index 3 receives notifyItemChanged(3, hqSegments).
        if (updateIndex != -1) {
            adapter.notifyItemChanged(updateIndex, hqSegments)
        }
    }

    // region static members
    companion object {
        /**
         * Basic instantiation of this fragment. Can add params if we need some at instantiation
         */
        fun newInstance(): ForYouFragment {
            // Takes no arguments, so the instance starts with no Bundle.
            return ForYouFragment()
        }
    }
}

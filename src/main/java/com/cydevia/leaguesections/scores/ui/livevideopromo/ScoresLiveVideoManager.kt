/*
 * Holds the single live-video promo shown on a scores fragment, opens it when tapped, and for HQ
 * live video turns polled segment lists into a summary published through LiveData.
 * setLiveVideoItem stores the item, puts a ScoresStaticLiveVideoItem that shares the summary
 * LiveData into the scores data list, and starts a segment requestor if none exists; a null item
 * tears that down through destroyLiveVideo. The requestor's observer sorts segments, picks the
 * live one, keeps upcoming or else previous headlines, posts only changed summaries and asks the
 * adapter's HQ label builder to refresh. Both the requestor and its observer are bound to the
 * fragment's viewLifecycleOwner, so setup needs the fragment's view to exist.
 */
package com.cydevia.leaguesections.scores.ui.livevideopromo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.video.HQSegmentRequestor
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.model.HQSegment
import com.cydevia.data.Configuration
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.LeagueScoresFragment
import com.cydevia.leaguesections.scores.ScoresDataList
import com.cydevia.leaguesections.scores.ui.livevideopromo.model.ScoresPromoHqSegmentData
import com.cydevia.leaguesections.scores.ui.livevideopromo.model.ScoresStaticLiveVideoItem
import com.cydevia.utils.OmnitureData
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cysario.sclib.R

class ScoresLiveVideoManager(
        private val leagueScoresFragment: LeagueScoresFragment,
        private val omnitureData: OmnitureData,
) {
    private val tag = "ScoresLiveVideoManager"

    private var videoView: SportsVideoView? = null
    /**
     * Non-null only between an HQ setLiveVideoItem call and destroyLiveVideo; while set, later HQ
     * items reuse it.
     */
    private var hqLiveTitleRequestor: HQSegmentRequestor? = null
    private var scoresPromoHqSegmentLiveData = MutableLiveData<ScoresPromoHqSegmentData>()
    /**
     * Latest item passed to setLiveVideoItem, read on tap and by the segment observer to decide
     * whether to refresh the HQ label.
     */
    private var scoreboardLiveVideoItem: EventData? = null


    /**
     * Read-only view of the summary; its current value is also compared against each new summary
     * to skip duplicate posts.
     */
    val hqLiveTitleLiveData: LiveData<ScoresPromoHqSegmentData>
        get() = scoresPromoHqSegmentLiveData

    val liveVideoSelectedListener = object : LiveVideoSelectedListener {
        override fun liveVideoSelected() {
            // If fragment is not attached to UI (i.e. detached) return
            val context = leagueScoresFragment.context
            if (context == null || !leagueScoresFragment.isAdded || leagueScoresFragment.isRemoving) {
                return
            }
            // Taps before any item is set, or after a null item, launch nothing.
            val item = scoreboardLiveVideoItem ?: return
            // Click tracking runs for video and deeplink items alike, but only when the item has a
            // title.
            item.title?.let { omnitureData.trackAction_LiveVideoClick(it) }
            if (item.isVideo) {
                VideoPlayerLaunchHelper.playLiveVideoInterface(context, item.getVideo()!! as LiveVideoInterface, omnitureData, ViewGuidProvider.getInstance().get())
            }
            else {
                if (item.getDeeplink() != null) {
                    // A deeplink without a url launches nothing and logs nothing.
                    item.getDeeplink()?.url?.let { EventsManager.launchDeeplink(context, it) }
                }
                else {
                    Diagnostics.w(tag, "Unknown video promo in home scores?")
                }
            }
        }
    }

    interface LiveVideoSelectedListener {
        fun liveVideoSelected()
    }

    fun setLiveVideoItem(scoreboardLiveVideoItem: EventData?, scoresDataList: ScoresDataList) {
        // Stored before the null check so a cleared item also stops taps from opening the previous
        // one.
        this.scoreboardLiveVideoItem = scoreboardLiveVideoItem
        if (scoreboardLiveVideoItem == null) {
            destroyLiveVideo()
            return
        }
        // The promo row gets the same LiveData, so summaries posted later reach it without another
        // call here.
        scoresDataList.scoresLivePromoItem = ScoresStaticLiveVideoItem(scoreboardLiveVideoItem, hqLiveTitleLiveData)

        // If HQ Video, setup HQ title requestor
        if (scoreboardLiveVideoItem.isVideo && scoreboardLiveVideoItem.getVideo()?.isHq == true) {
            setupHqTitleRequestor(scoreboardLiveVideoItem.getVideo() as LiveVideoInterface)
        }
    }

    fun destroyLiveVideo() {
        videoView?.destroy(true)
        videoView = null
        // Stopping before clearing the reference lets the next HQ item create a fresh requestor.
        hqLiveTitleRequestor?.stopRequests()
        hqLiveTitleRequestor = null
    }

    private fun setupHqTitleRequestor(liveVideoInterface: LiveVideoInterface) {
        // While a requestor exists, a different HQ item keeps the earlier item's segment stream.
        if (hqLiveTitleRequestor == null) {
            // Without a non-empty DVR URL and a positive TTL no requestor is made, and the summary
            // LiveData stays without a value.
            if (liveVideoInterface.isHq && !liveVideoInterface.dvrUrl.isNullOrEmpty() && liveVideoInterface.dvrUrlTTL > 0) {
                hqLiveTitleRequestor = HQSegmentRequestor(liveVideoInterface.dvrUrlTTL, liveVideoInterface.dvrUrl!!, leagueScoresFragment.viewLifecycleOwner)
                hqLiveTitleRequestor?.segmentsLiveData?.observe(leagueScoresFragment.viewLifecycleOwner, Observer { segments ->
                    // Skip when the fragment has no context or there are no segments
                    val context = leagueScoresFragment.context ?: return@Observer
                    if (segments.isNullOrEmpty()) return@Observer

                    // Null entries are dropped and start dates set the order used by both the take
                    // and takeLast below.
                    val mappedSegments = segments.filterNotNull().sortedBy { it.startDate }

                    // Get current segment; nothing to show without a live one
                    val currentSegment = mappedSegments.firstOrNull { it.type != null && it.isLive} ?: return@Observer
                    // A commercial shows a fixed string; a live segment with no short headline
                    // gives empty text, which the text provider skips.
                    val currentSegmentText = if (currentSegment.isCommercial) leagueScoresFragment.getString(R.string.watch_scores_commercial_break_text) else currentSegment.headlineShort ?: ""

                    // Get future segments
                    val upcomingSegments = mappedSegments.filter { it.type == HQSegment.Status.UPCOMING }
                    // Segments are sorted oldest first, so this keeps the soonest ones in start
                    // order. With upcoming starts 1, 2, 3, 4 and a limit of 3, the result
                    // is 1, 2, 3.
                    val upcomingLimitedSegments = upcomingSegments.take(getSegmentLimit())
                    val upcomingTitleList = ArrayList<String>()
                    if (upcomingLimitedSegments.isNotEmpty()) {
                        upcomingLimitedSegments.forEach { segment ->
                            segment.headlineShort?.let { upcomingTitleList.add(it) }
                        }
                    }

                    // Get previous segments
                    // Only show previous segments if there are no future segments left
                    var previousLimitedSegments: List<HQSegment?>? = null
                    if (upcomingLimitedSegments.isEmpty()) {
                        val previousSegments = mappedSegments.filter { it.type == HQSegment.Status.DVR }
                        // Example: no upcoming segments and DVR starts 1 to 5 with a limit of 3
                        // gives takeLast 3, 4, 5, reversed to 5, 4, 3, newest first.
                        previousLimitedSegments = previousSegments.takeLast(getSegmentLimit()).reversed()
                    }
                    val previousTitleList = ArrayList<String>()
                    if (!previousLimitedSegments.isNullOrEmpty()) {
                        previousLimitedSegments.forEach { segment ->
                            segment?.headlineShort?.let { previousTitleList.add(it) }
                        }
                    }

                    val scoresHQSegmentData = ScoresPromoHqSegmentData(currentSegmentText, currentSegment.isCommercial, previousTitleList, upcomingTitleList)
                    // Unchanged summaries are not posted again, so observers and the label builder
                    // are not triggered for repeats.
                    if (scoresHQSegmentData != hqLiveTitleLiveData.value) {
                        scoresPromoHqSegmentLiveData.postValue(scoresHQSegmentData)

                        // The HQ label is refreshed only while the stored item is still an HQ
                        // video.
                        if (scoreboardLiveVideoItem?.getVideo()?.isHq == true) {
                            leagueScoresFragment.scoresAdapter?.getHQPromoLabelBuilder()?.updateHQLabel(context)
                        }
                    }
                })
            }
        }
    }

    // Tablets show more segments than phones
    private fun getSegmentLimit(): Int {
        // The limit applies separately to the upcoming and the previous lists.
        return if (Configuration.isTabletLayout()) 5 else 3
    }
}

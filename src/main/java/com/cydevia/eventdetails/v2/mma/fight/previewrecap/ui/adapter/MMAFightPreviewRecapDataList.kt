/*
 * Assembles the ordered rows of an MMA fight preview and recap screen from a FightTrackerPayload.
 * The companion build method walks the payload in a fixed order: live-content button, videos,
 * referee, judges' scorecard (finished fights only), tale of the tape and event details. It adds
 * each block only when its data is present, and it always ends with an attribution row. A private
 * helper builds the scorecard block for one judge: a fighter header, a judge selector when there
 * are several judges, per-round rows and a total. The caller supplies the selected judge id and
 * the segment listener, so which judge's scores appear depends on the id passed to each call.
 */
package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.adapter

import com.cydevia.common.events.EventStatus
import com.cydevia.common.recyclerview.models.SectionHeaderModel
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.ui.model.VodList
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.mma.fight.common.ui.model.JudgeRoundScoreItem
import com.cydevia.eventdetails.v2.mma.fight.common.ui.model.JudgeTotalScoreItem
import com.cydevia.eventdetails.v2.mma.fight.common.ui.model.MMAFighterSectionHeader
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.FightPreviewRecapEventDetails
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.FightPreviewRecapReferee
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.FightPreviewRecapTaleOfTape
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.MMALiveContentButtonModel
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.MmaSingleVodItem
import com.cydevia.eventdetails.v2.mma.fight.viewmodel.FightTrackerPayload
import com.cydevia.sportcaster.SportCaster
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R

/**
 * Immutable holder for the row models in display order; as a data class, two instances are equal
 * when their item lists are equal.
 */
data class MMAFightPreviewRecapDataList constructor(
        val items: List<IMMAFightPreviewRecapItem>
) {
        companion object{
                /**
                 * Builds a fresh list on every call and keeps no state between calls.
                 * selectedJudgeId and judgesScorecardSegmentListener only affect the scorecard
                 * section, and isUserUnder18 only affects the stream button.
                 */
                fun build(
                        payload: FightTrackerPayload, selectedJudgeId: String?,
                        judgesScorecardSegmentListener: OnSegmentSelectedListener, isUserUnder18: Boolean): MMAFightPreviewRecapDataList {

                        val list = mutableListOf<IMMAFightPreviewRecapItem>()

                        val event = payload.event
                        event?.priorityStream?.let {
                                // The button is skipped only when the stream is upcoming and the
                                // user is under 18. For example, an upcoming stream for an
                                // under-18 user adds nothing, while a live stream for the same
                                // user adds the button.
                                if (!it.isUpcoming || !isUserUnder18) {
                                        list.add(MMALiveContentButtonModel(it))
                                }
                        }

                        // Either VOD list may be null, so each is merged with an empty fallback.
                        // Passing this check guarantees at least one video below.
                        if (!payload.fight.hightlightVods.isNullOrEmpty() || !payload.fight.nonHighlightVods.isNullOrEmpty()) {
                                val vods = mutableListOf<VideoOnDemandInterface>()
                                vods.addAll(payload.fight.hightlightVods ?: emptyList())
                                vods.addAll(payload.fight.nonHighlightVods ?: emptyList())
                                // Newest first by publish date, so the most recent clip leads the
                                // list.
                                val sortedVods = vods.sortedByDescending { it.getPublishDate() }
                                // Exactly one video becomes a single-item row, and two or more go
                                // through VodList.from. For example, one highlight and no other
                                // videos gives MmaSingleVodItem.
                                val liveVodModel = if (sortedVods.size == 1) {
                                        MmaSingleVodItem(sortedVods[0])
                                } else {
                                        VodList.from(sortedVods)
                                }
                                // The let handles a null result from VodList.from, in which case
                                // no video row is added.
                                liveVodModel?.let {
                                        list.add(it)
                                }
                        }

                        // The referee header and referee row are added together, and only when the
                        // name is non-null and non-empty.
                        payload.fight.refereeFullName?.takeIf { it.isNotEmpty() }?.let {
                                val title = SportCaster.instance.getString(R.string.match_details_label_referee)
                                list.add(SectionHeaderModel(title, 0, R.style.TextAppearance_ArrowHead_Title2, false))

                                val refereeItem = FightPreviewRecapReferee(payload.fight.refereeFullName)
                                list.add(refereeItem)
                        }

                        // Scorecards are shown only once the fight's status counts as finished.
                        // The helper returns null when there is nothing to show.
                        if (EventStatus.hasFinished(payload.fight.eventStatus)) {
                                buildJudgesScorecardSection(payload, selectedJudgeId, judgesScorecardSegmentListener)?.let {
                                        list.addAll(it)
                                }
                        }

                        // At least one corner fighter is required, and the tale-of-the-tape
                        // builder may still return null and add nothing.
                        if (payload.fight.redCornerFighter != null || payload.fight.blueCornerFighter != null) {
                                FightPreviewRecapTaleOfTape.build(payload.fight.redCornerFighter, payload.fight.blueCornerFighter)?.let {
                                        list.add(it)
                                }
                        }

                        // Event details get their own section header followed by the details row.
                        event?.let {
                                val title = SportCaster.instance.getString(R.string.fight_preview_recap_event_details)
                                list.add(SectionHeaderModel(title, 0, R.style.TextAppearance_ArrowHead_Title2, false))
                                list.add(FightPreviewRecapEventDetails.build(it))

                        }

                        // Added unconditionally, so the attribution is always the last row.
                        list.add(GametrackerAttribution())

                        return MMAFightPreviewRecapDataList(list)
                }

                private fun buildJudgesScorecardSection(
                        payload: FightTrackerPayload, selectedJudgeId: String?,
                        judgesScorecardSegmentListener: OnSegmentSelectedListener): List<IMMAFightPreviewRecapItem>? {
                        // The whole section is null when the payload carries no scorecards.
                        return payload.judgesScorecards?.let { judgesScorecard ->
                                val redCornerFighter = payload.fight.redCornerFighter
                                val blueCornerFighter = payload.fight.blueCornerFighter
                                val judges = judgesScorecard.judges
                                // An empty judge list also lands here, because none on an empty
                                // list is true and the section is dropped.
                                val roundCounts = judges.map { it.roundScores?.size ?: 0 }
                                if (roundCounts.none { it > 0 }) {
                                        return@let null
                                }

                                // Picks the judge whose id matches and falls back to the first
                                // judge when the id is null or unmatched. For example, with judges
                                // [j1, j2], "j2" picks j2 and "x" picks j1.
                                val judgeModel = selectedJudgeId?.let { id -> judges.firstOrNull { it.id == id } } ?: judges.firstOrNull()
                                if (judgeModel == null) {
                                        return@let null
                                }

                                val scoreCardItems = mutableListOf<IMMAFightPreviewRecapItem>()

                                // Fighter Section Header
                                val fighterHeader = MMAFighterSectionHeader.build(redCornerFighter, blueCornerFighter, R.string.judges_scores)
                                scoreCardItems.add(fighterHeader)

                                // Judges Segment view
                                val selectedPosition = judges.indexOf(judgeModel)
                                // The selector appears only for two or more judges.
                                // selectedPosition is the index of the chosen judge, so a fallback
                                // choice highlights index 0.
                                val segmentedControlTitles = ArrayList(judges.map { it.firstInitialAndLastName })
                                if (segmentedControlTitles.size > 1) {
                                        val isDarkTheme = Configuration.isDarkTheme()
                                        // The selected segment's text colour follows the current
                                        // light or dark theme.
                                        val selectedTextColor = if (isDarkTheme) R.color.primary_surface_dark else R.color.primary_surface_light
                                        val sidePadding = SportCaster.instance.resources.getDimensionPixelSize(R.dimen.spacing_50)
                                        val segmentedControlModel = MaterialSegmentControlModel(judgesScorecardSegmentListener, selectedPosition,
                                                segmentedControlTitles, 0, selectedTextColor, sidePadding)
                                        scoreCardItems.add(segmentedControlModel)
                                }

                                // All scores for the fighters for the current judge
                                judgeModel.roundScores?.let { roundScoresList ->
                                        val sortedRoundScoreItems = roundScoresList.sortedBy { round -> round.roundNumber }
                                                .map { roundScoreItem ->
                                                        JudgeRoundScoreItem.build(roundScoreItem)
                                                }
                                        // Rounds are ordered by roundNumber whatever the input
                                        // order; for example, 3, 1, 2 becomes 1, 2, 3.
                                        scoreCardItems.addAll(sortedRoundScoreItems)
                                }

                                // Total Scores for the fighters
                                JudgeTotalScoreItem.build(judgeModel)?.let {
                                        // The total row is added only when the builder returns a
                                        // non-null item for this judge.
                                        scoreCardItems.add(it)
                                }

                                // Returns from the let lambda, making this list the helper's
                                // result.
                                return@let scoreCardItems
                        }
                }
        }
}

/*
 * Builds the ordered row list for the football plays screen in one of three modes: the live drive,
 * the scoring plays, or all drives. It works from a plays payload and the game models. Each
 * builder creates a fresh instance and fills its dataItems in the same frame: an optional
 * streaming row, a segment control, the mode's own rows, then the inline ad and an attribution
 * row. The private helpers decide what the segment control holds and which streaming or promo row,
 * if any, appears. The segment labels are read from app string resources once, when the companion
 * is first used.
 */
package com.cydevia.eventdetails.v2.football.plays.ui.model

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.events.EventStatus
import com.cydevia.common.game.football.FootballPlaysUtil
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.football.plays.ui.adapters.FootballPlaysAdapter
import com.cydevia.eventdetails.v2.football.ui.model.GameTrackerFootballGameStateModel
import com.cydevia.eventdetails.v2.football.viewmodels.PlaysPayload
import com.cydevia.eventdetails.v2.game.LiveVideoHelper
import com.cydevia.eventdetails.v2.game.plays.ui.model.PlaysHeaderModel
import com.cydevia.eventdetails.v2.game.plays.ui.model.PlaysLiveVideosItem
import com.cydevia.eventdetails.v2.game.ui.model.FuboPromoModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.MessageModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.game.ui.model.SingleLiveVideoItem
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R

class FootballPlaysList {
    companion object {
        /**
         * The labels also act as keys, because getSegmentModel finds the selected segment by
         * comparing the defaultSegment string with these values.
         */
        val LIVE_SEGMENT = SportCaster.instance.getString(R.string.plays_segment_live)
        val SCORING_SEGMENT = SportCaster.instance.getString(R.string.plays_segment_scoring)
        val ALL_PLAYS_SEGMENT = SportCaster.instance.getString(R.string.plays_segment_all_plays)

        fun buildLiveSegmentList(
                defaultSegment: String,
                segmentSelectionListener: OnSegmentSelectedListener,
                playsPayload: PlaysPayload,
                gameMetaModel: GameTrackerMetaModel,
                gameStateModel: GameTrackerFootballGameStateModel,
                shouldShowFuboBannerIfAvailable: Boolean,
                inlineAdModel: InlineAdModel,
                persistLive: Boolean,
                suppressLiveVideo: Boolean
        ): FootballPlaysList {
            val playsList = FootballPlaysList()
            addLiveStreamingInfo(playsList.dataItems, gameMetaModel, shouldShowFuboBannerIfAvailable, suppressLiveVideo)
            // The Live segment is offered while the game is in progress, or whenever persistLive
            // is set, even after the game finishes.
            playsList.dataItems.add(getSegmentModel(defaultSegment, segmentSelectionListener, EventStatus.hasStartedButNotFinished(gameMetaModel.gameStatus) || persistLive))
            val firstPlayOfGame = playsPayload.firstPlayOfGame
            // The kickoff team comes from the possession of the game's first play. It is null when
            // the payload has no first play.
            playsList.dataItems.add(LiveGameStateModel(gameMetaModel = gameMetaModel, gameStateModel = gameStateModel, teamIdKickedOffGame = firstPlayOfGame?.teamInPossessionCbsId))
            val currentDriveModel = gameStateModel.currentDrive
            if (currentDriveModel != null) {
                val teamShortName =
                        when {
                            // Drive ownership is matched by comparing the drive's team id with
                            // each team id turned into a string. When neither team matches, or the
                            // matching team has no short name, the summary gets an empty string.
                            currentDriveModel.teamCbsId == gameMetaModel.awayTeam.id?.toString() -> gameMetaModel.awayTeam.preferredShortName ?: ""
                            currentDriveModel.teamCbsId == gameMetaModel.homeTeam.id?.toString() -> gameMetaModel.homeTeam.preferredShortName ?: ""
                            else -> ""
                        }
                playsList.dataItems.add(LiveDriveSummaryModel.build(teamShortName, currentDriveModel))
                // This is captured after the drive summary is added, so every play row lands
                // directly below it. For example, with plays [A, B, C] each one is inserted at
                // this index, so the rows end up as C, B, A.
                val playsStartIndex = playsList.dataItems.size
                val plays = playsPayload.getPlaysForDriveId(currentDriveModel.driveId)
                // Inserting each play at the same index puts the latest play first
                plays?.forEach { play ->
                    playsList.dataItems.add(playsStartIndex, LiveCurrentDrivePlayModel(gameMetaModel = gameMetaModel, gameStateModel = gameStateModel, play = play))
                }
            }
            // The ad and attribution rows close every segment's list, even when the drive or
            // scoring content is empty.
            playsList.dataItems.add(inlineAdModel)
            playsList.dataItems.add(GametrackerAttribution())
            return playsList
        }

        fun buildScoringSegmentList(
                defaultSegment: String,
                segmentSelectionListener: OnSegmentSelectedListener,
                playsPayload: PlaysPayload,
                gameMetaModel: GameTrackerMetaModel,
                shouldShowFuboBannerIfAvailable: Boolean,
                inlineAdModel: InlineAdModel,
                persistLive: Boolean,
                suppressLiveVideo: Boolean
        ): FootballPlaysList {
            val playsList = FootballPlaysList()
            addLiveStreamingInfo(playsList.dataItems, gameMetaModel, shouldShowFuboBannerIfAvailable, suppressLiveVideo)
            playsList.dataItems.add(getSegmentModel(defaultSegment, segmentSelectionListener, EventStatus.hasStartedButNotFinished(gameMetaModel.gameStatus) || persistLive))
            // This tracks the quarter of the previous scoring play, so that a period header is
            // added only when the quarter changes between consecutive plays.
            var previousScoringPlayQuarter: Int? = null
            val scoringPlays = playsPayload.scoringPlaysList
            if (scoringPlays.isNullOrEmpty()) {
                playsList.dataItems.add(MessageModel(R.string.game_details_no_scoring_yet))
            } else {
                scoringPlays.forEach { scoringPlay ->
                    if (previousScoringPlayQuarter == null || scoringPlay.quarter != previousScoringPlayQuarter) {
                        previousScoringPlayQuarter = scoringPlay.quarter
                        val displayPeriod = FootballPlaysUtil.getDisplayPeriod(previousScoringPlayQuarter, gameMetaModel.leagueId)
                        playsList.dataItems.add(PlaysHeaderModel(Constants.leagueDescFromId(gameMetaModel.leagueId), displayPeriod, gameMetaModel.awayTeam.teamLogoUrl, gameMetaModel.homeTeam.teamLogoUrl))
                    }
                    playsList.dataItems.add(scoringPlay)
                }
            }
            playsList.dataItems.add(inlineAdModel)
            playsList.dataItems.add(GametrackerAttribution())
            return playsList
        }

        fun buildAllSegmentList(
                defaultSegment: String,
                segmentSelectionListener: OnSegmentSelectedListener,
                playsPayload: PlaysPayload,
                expandedDrives: ArrayList<String>,
                gameMetaModel: GameTrackerMetaModel,
                isChronological: Boolean,
                shouldShowFuboBannerIfAvailable: Boolean,
                inlineAdModel: InlineAdModel,
                persistLive: Boolean,
                suppressLiveVideo: Boolean
        ): FootballPlaysList {
            val playsList = FootballPlaysList()
            addLiveStreamingInfo(playsList.dataItems, gameMetaModel, shouldShowFuboBannerIfAvailable, suppressLiveVideo)
            playsList.dataItems.add(getSegmentModel(defaultSegment, segmentSelectionListener, EventStatus.hasStartedButNotFinished(gameMetaModel.gameStatus) || persistLive))
            var lastQuarter: String? = null
            // The drive keys are copied in the payload map's iteration order, so reversing them
            // for newest-first display leaves the map untouched.
            val driveKeys = ArrayList(playsPayload.chronologicalDrivesMap.keys)
            if (!isChronological) {
                driveKeys.reverse()
            }
            driveKeys.forEach { drive ->
                val driveId = drive.driveId
                // A drive with no id is skipped completely, with no header, drive row or plays.
                if (driveId.isNullOrEmpty()) return@forEach
                // A drive whose quarter is null gets no header of its own and falls under the
                // previous section. The quarter string is parsed to an Int for display, so a value
                // that does not parse reaches getDisplayPeriod as null.
                if (lastQuarter != drive.quarter && drive.quarter != null) {
                    lastQuarter = drive.quarter
                    val displayPeriod = FootballPlaysUtil.getDisplayPeriod(lastQuarter?.toIntOrNull(), gameMetaModel.leagueId)
                    playsList.dataItems.add(SectionHeaderModel(displayPeriod))
                }
                // The plays are copied so that the reverse below does not reorder the payload's
                // own list.
                val plays = ArrayList(playsPayload.chronologicalDrivesMap[drive] ?: arrayListOf())
                // This picks the last play with scoring info in payload order, before any
                // reversal. The payload's scoring list is then searched for the last scoring play
                // on the same drive, which is passed to the drive row.
                var lastScore = plays.findLast { it.scoringInfo != null }
                var scoredDriveLastScoringPlay: ScoringPlayModel? = null
                if (lastScore != null) {
                    scoredDriveLastScoringPlay = playsPayload.scoringPlaysList.findLast { it.driveInfo.driveId == lastScore.driveId }
                }
                playsList.dataItems.add(AllPlaysDrive.build(gameMetaModel, drive, expandedDrives.contains(drive.driveId), scoredDriveLastScoringPlay))
                // Play rows appear only for drives whose id is in expandedDrives. The first and
                // last flags refer to display order, so a drive with one play gets both flags set
                // to true.
                if (expandedDrives.contains(drive.driveId)) {
                    if (!isChronological) {
                        plays.reverse()
                    }
                    plays.forEachIndexed { index, playModel ->
                        playsList.dataItems.add(AllPlaysPlay.build(gameMetaModel, playModel, drive, index == 0, index == plays.size - 1))
                    }
                }
            }
            playsList.dataItems.add(inlineAdModel)
            playsList.dataItems.add(GametrackerAttribution())
            return playsList
        }

        /**
         * If the segment to select is not in the list, indexOf returns -1, which is clamped to 0
         * so that Scoring is selected. For example, a Live default while the Live segment is
         * hidden selects Scoring.
         */
        private fun getSegmentModel(segmentToSelect: String, onSegmentSelectedListener: OnSegmentSelectedListener, showLiveSegment: Boolean): MaterialSegmentControlModel {
            val segments = if (showLiveSegment) {
                arrayListOf<String>(SCORING_SEGMENT, LIVE_SEGMENT, ALL_PLAYS_SEGMENT)
            } else {
                arrayListOf<String>(SCORING_SEGMENT, ALL_PLAYS_SEGMENT)
            }
            val selectedIndex = Math.max(0, segments.indexOf(segmentToSelect))
            return MaterialSegmentControlModel(onSegmentSelectedListener, selectedIndex, segments)
        }

        /**
         * This adds at most one row: nothing for a finished game or when suppressed, a promo or
         * nothing when there are no videos, a single-video row for one video, and a multi-video
         * row for two or more.
         */
        private fun addLiveStreamingInfo(dataItems: ArrayList<FootballPlaysAdapter.IFootballPlayItem>, gameMetaModel: GameTrackerMetaModel, shouldAddFuboCTA: Boolean, suppressLiveVideo: Boolean) {
            if (suppressLiveVideo || EventStatus.hasFinished(gameMetaModel.gameStatus)) {
                return
            }
            val liveVideos = ArrayList(LiveVideoHelper.getLiveVideos(gameMetaModel))
            when (liveVideos.size) {
                0 -> addFuboItem(dataItems, gameMetaModel, shouldAddFuboCTA)
                1 -> dataItems.add(SingleLiveVideoItem(video = liveVideos[0]))
                else -> dataItems.add(PlaysLiveVideosItem.build(liveVideos))
            }
        }

        /**
         * A real promo needs both the flag and a non-empty stream URL. Otherwise, a debug setting
         * can force a promo with a fixed URL.
         */
        private fun addFuboItem(dataItems: ArrayList<FootballPlaysAdapter.IFootballPlayItem>, gameMetaModel: GameTrackerMetaModel, shouldAddFuboCTA: Boolean) {
            if (shouldAddFuboCTA && !gameMetaModel.fuboStreamUrl.isNullOrEmpty()) {
                dataItems.add(FuboPromoModel(gameMetaModel.fuboStreamUrl))
            } else if (DebugSettingsRepository.isFuboButtonForced) {
                dataItems.add(FuboPromoModel("https://www.fubo.tv"))
            }
        }
    }


    /**
     * The list order is the display order the adapter renders. Each builder appends rows to it in
     * sequence, and the live builder is the only one that inserts into the middle.
     */
    val dataItems: ArrayList<FootballPlaysAdapter.IFootballPlayItem> = arrayListOf()
}

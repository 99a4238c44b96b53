/*
 * Model for a game that has not started. It works out its start-time text and a filtered,
 * logo-decorated TV station list once, at construction. Both are exposed through getters and
 * compared in areContentsSame, so a later change in the game shows only in a newly built model.
 */
package com.cydevia.saag.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.EventStatus
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.game.server.GameCommentInfo
import com.cydevia.leaguesections.news.viewmodels.AAGType
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.utils.ChannelUtils
import java.text.SimpleDateFormat
import java.util.Locale

class SaagPreEventScoreModel(
    scoreboardGame: BaseScoreboardTeamGame,
    eventData: EventData?,
    aagType: AAGType,
    taagTeamIdFocus: String? = null,
    gameCommentInfo: GameCommentInfo? = null
) : SaagScoreModelBase(scoreboardGame, eventData, aagType, taagTeamIdFocus, gameCommentInfo) {

    /**
     * These initialisers run during construction, after the base class is set up, because they
     * read scoreboardGame, eventStatus and aagType.
     */
    private val tvStations: CharSequence = buildOwnedTvStationsWithLogoSupport()
    private val startTimeFormatted: String? = if (aagType == AAGType.TAAG) {
        buildLongStartTime()
    } else {
        // Outside TAAG, a start time is built only while EventStatus.hasNotStarted holds for the
        // event status; otherwise the value is null.
        if (EventStatus.Companion.hasNotStarted(scoreboardGame.eventStatus)) scoreboardGame.buildStartTime() else null
    }

    fun getTvStationsWithImagesIfNeeded() = tvStations

    fun getStartTimeDisplay() = startTimeFormatted

    private fun buildOwnedTvStationsWithLogoSupport(): CharSequence {
        // Example: "CBS, FOX, PAR+" splits into "CBS", " FOX" and " PAR+". The trimmed match keeps
        // "CBS" and " PAR+", and joinToString joins the untrimmed items with ", ", giving "CBS,
        // PAR+". A null station list gives an empty string.
        val stations = scoreboardGame.getTvStations(false, true)?.split(",")?.filter {
            it.trim() == "CBS" || it.trim() == "CBSSN" || it.trim() == "PAR+"
        }?.joinToString() ?: ""

        return ChannelUtils.getTVStationLogoAsSpannable(
            channelsCommaSeparated = stations,
            priorityChannels = ChannelUtils.getParamountPlusNetworks()
        )
    }

    private fun buildLongStartTime(): String? {
        // Status 7 shows only the month and day, such as Mar 5. Any other status adds the time,
        // such as Mar 5, 7:05PM in an English locale. A null startTime gives null.
        return if (eventStatus == 7) {
            scoreboardGame.startTime?.let {
                val format = SimpleDateFormat("MMM d", Locale.getDefault())
                format.format(it)
            }
        } else {
            scoreboardGame.startTime?.let {
                val localDateFormat = SimpleDateFormat("MMM d, h:mma", Locale.getDefault())
                localDateFormat.format(it)
            }
        }

    }

    override fun areItemsSame(other: IDiffCompare): Boolean =
        other is SaagScoreModelBase && scoreboardGame.eventCbsId == other.scoreboardGame.eventCbsId

    /**
     * tvStations is compared through toString, so only the station text, not any spans attached to
     * it, decides whether the contents match.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return (other is SaagPreEventScoreModel &&
                this.isAwayFavorite == other.isAwayFavorite &&
                this.isHomeFavorite == other.isHomeFavorite &&
                this.startTimeFormatted == other.startTimeFormatted &&
                this.tvStations.toString() == other.tvStations.toString() &&
                this.teamsPlayingText == other.teamsPlayingText &&
                this.eventData == other.eventData &&
                this.aagType == other.aagType &&
                this.taagTeamIdFocus == other.taagTeamIdFocus &&
                this.gameCommentInfo?.commentCount == other.gameCommentInfo?.commentCount
                )
    }
}

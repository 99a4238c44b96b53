/*
 * Models one scoreboard row for the scores list. It holds the event's identity and display flags,
 * works out watch-list and live-stream state during construction, and supplies the equality and
 * diff checks that match rows between list updates. Subclasses provide the status, TV stations,
 * change payload and CBSSN check. The nested comparators sort rows by status group, then start
 * time, then ID; the favorites variant first lifts rows with a favorite team or a watch-list
 * entry.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.EventStatus
import com.cydevia.data.persistence.watchlist.repository.WatchListManager
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.redzone.ui.adapters.RedZoneScoresAdapter
import com.cydevia.leaguesections.scores.IScoresUIDataItem
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.settings.debug.livevideo.LiveVideoSite

import java.util.Comparator
import java.util.Date
import java.util.Objects

abstract class BaseScoreboardEvent(
    val leagueCode: Int,
    val gameAbbr: String?,
        open val eventName: String?,
    val isEnhancedTorq: Boolean,
    var gamePeriod: Int?,
    val eventCbsId: Int,
    val scoreboardFormatConfig: ScoreboardFormatConfig
) : IScoresUIDataItem, RedZoneScoresAdapter.IRedZoneScoresItem {
    var isRedzoneActiveGame = false
    var isWatchListed = false
    /**
     * Duplicates are kept; hasFavoriteTeam only checks for emptiness, while equals compares the
     * IDs in insertion order.
     */
    private val favoriteTeamIdsList = ArrayList<Int>()
    var isFavoritesLeague = false
        private set
    /**
     * Returns the backing list itself under a read-only type, so IDs added later show up through
     * this view.
     */
    val favoriteTeamIds: List<Int>
        get() = this.favoriteTeamIdsList
    var isPreseasonEvent = false
    var featuredSectionName: String? = null
    var isScoresFeaturedGame = false
        private set
    var areFeaturedGamesShownAsFullWidthScoreCells = false
        private set
    internal var eventStartTime: Date? = null
    /**
     * The comparators sort on this getter, so a subclass that overrides it changes where the row
     * lands.
     */
    open val startTime: Date?
        get() = this.eventStartTime
    var isFromTorqUpdate = false
        private set
    var isLiveStream = false
        private set

    /**
     * These one-way flags have no reset. isFavoritesLeague and isScoresFeaturedGame both take part
     * in areItemsSame and equals, so setting either one makes the row a different list item.
     */
    open fun setFavoritesLeague() {
        this.isFavoritesLeague = true
    }

    open fun setScoresFeaturedGame() {
        this.isScoresFeaturedGame = true
    }

    fun setFromTorqUpdate() {
        this.isFromTorqUpdate = true
    }

    /**
     * Kotlin runs property initializers and init blocks in source order. If this block sat above
     * the fields, their false defaults for isWatchListed and isLiveStream would overwrite what it
     * computes.
     */
    init {
        isWatchListed = WatchListManager.isItemInWatchList(eventCbsId.toString(), leagueCode)
        setIsLiveStream()
    }

    /**
     * A row is live only when its status is not finished and the event manager has a live item for
     * this ID under the scoreboard site. Call this again to refresh after the status or live data
     * change.
     */
    fun setIsLiveStream() {
        this.isLiveStream =
            !EventStatus.hasFinished(eventStatus) && EventsManager.getLiveItemForEvent(
                eventCbsId.toString(),
                LiveVideoSite.SCOREBOARD_EVENTS
            ) != null
    }

    fun hasFavoriteTeam(): Boolean {
        return favoriteTeamIdsList.isNotEmpty()
    }

    fun addFavoriteTeamId(teamId: Int) {
        favoriteTeamIdsList.add(teamId)
    }

    fun forceFullWidthScoreCellsForFeaturedEvent() {
        areFeaturedGamesShownAsFullWidthScoreCells = true
    }

    /**
     * The base version always asks for a torq update; subclasses may narrow this.
     */
    open fun isTorqUpdateRequired(primpyEvent: PrimpyScoreboardEvent) = true

    abstract fun getChangePayload(other: BaseScoreboardEvent): Any?

    fun getLiveVideoEvent(): EventData? {
        // The event's own stream wins. Only when there is none does the subclass CBSSN check fall
        // back to the network-wide CBSSN item. The lookup runs on each call rather than being
        // cached, so it reflects the manager's current data.
        return if (isLiveStream) {
            EventsManager.getLiveItemForEvent(
                eventCbsId.toString(),
                LiveVideoSite.SCOREBOARD_EVENTS
            )
        } else if (getIsLiveCBSSNStream()) {
            EventsManager.getLiveItemByNetworkAbbreviation("CBSSN")
        } else {
            null
        }
    }

    /**
     * Rows are the same item only when the ID and both flags match, so the same game once with and
     * once without the favorites-league or featured flag counts as two distinct items.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        if (other !is BaseScoreboardEvent) return false
        return eventCbsId == other.eventCbsId
                && isFavoritesLeague == other.isFavoritesLeague
                && isScoresFeaturedGame == other.isScoresFeaturedGame
    }

    /**
     * Delegates to equals, which also requires the same runtime class.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        other as BaseScoreboardEvent
        return other == this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as BaseScoreboardEvent
        // Game period, names, status and start time are not part of this comparison.
        return leagueCode == other.leagueCode
                && eventCbsId == other.eventCbsId
                && isFavoritesLeague == other.isFavoritesLeague
                && favoriteTeamIds.size == other.favoriteTeamIds.size
                && favoriteTeamIds.toTypedArray().contentDeepEquals(other.favoriteTeamIds.toTypedArray())
                && isWatchListed == other.isWatchListed
                && isScoresFeaturedGame == other.isScoresFeaturedGame
                && scoreboardFormatConfig == other.scoreboardFormatConfig
    }

    /**
     * Equal rows always hash alike, because equals also checks every value hashed here. The
     * favorite list contributes only whether it is empty.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            leagueCode,
            eventCbsId,
            isFavoritesLeague,
            hasFavoriteTeam(),
            isWatchListed,
            isScoresFeaturedGame
        )
    }

    abstract val eventStatus: Int

    abstract fun getIsLiveCBSSNStream(): Boolean

    abstract fun getTvStations(
        maxTvStations: Boolean,
        showCbsAndParPlusIfBothAvailable: Boolean
    ): String?

    open class BaseDailySortComparator : Comparator<BaseScoreboardEvent> {

        private fun compareEventStartTimes(
            o1: BaseScoreboardEvent,
            o2: BaseScoreboardEvent
        ): Int {
            // Rows without a start time go after timed ones. Equal times tie-break by ascending
            // ID; for example, two 7:00 games with IDs 12 and 40 put 12 first.
            return if (o1.startTime == null && o2.startTime == null) {
                0
            } else if (o1.startTime == null && o2.startTime != null) {
                1
            } else if (o1.startTime != null && o2.startTime == null) {
                -1
            } else {
                val timeSort = (o1.startTime?.compareTo(o2.startTime!!) ?: 0)
                if (timeSort == 0) {
                    o1.eventCbsId.compareTo(o2.eventCbsId)
                } else {
                    timeSort
                }
            }
        }

        // Event status codes are checked in sort priority order: 1, 3, 2, 6, 0, 7, 5, 4.
        override fun compare(o1: BaseScoreboardEvent, o2: BaseScoreboardEvent): Int {
            // Each block returns as soon as either side has that status, and the side that has it
            // comes first. For example, o1 with status 2 against o2 with status 3 reaches the 3
            // block and returns 1. Statuses outside the list fall through to start-time order.
            if (o1.eventStatus == 1 || o2.eventStatus == 1) {
                if (o2.eventStatus != 1) {
                    return -1
                }
                if (o1.eventStatus != 1) {
                    return 1
                }
                return compareEventStartTimes(o1, o2)
            }
            if (o1.eventStatus == 3 || o2.eventStatus == 3) {
                if (o2.eventStatus != 3) {
                    return -1
                }
                if (o1.eventStatus != 3) {
                    return 1
                }
                return compareEventStartTimes(o1, o2)
            }
            if (o1.eventStatus == 2 || o2.eventStatus == 2) {
                if (o2.eventStatus != 2) {
                    return -1
                }
                if (o1.eventStatus != 2) {
                    return 1
                }
                return compareEventStartTimes(o1, o2)
            }
            if (o1.eventStatus == 6 || o2.eventStatus == 6) {
                if (o2.eventStatus != 6) {
                    return -1
                }
                if (o1.eventStatus != 6) {
                    return 1
                }
                return compareEventStartTimes(o1, o2)
            }
            if (o1.eventStatus == 0 || o2.eventStatus == 0) {
                if (o2.eventStatus != 0) {
                    return -1
                }
                if (o1.eventStatus != 0) {
                    return 1
                }
                return compareEventStartTimes(o1, o2)
            }
            if (o1.eventStatus == 7 || o2.eventStatus == 7) {
                if (o2.eventStatus != 7) {
                    return -1
                }
                if (o1.eventStatus != 7) {
                    return 1
                }
                return compareEventStartTimes(o1, o2)
            }
            if (o1.eventStatus == 5 || o2.eventStatus == 5) {
                if (o2.eventStatus != 5) {
                    return -1
                }
                if (o1.eventStatus != 5) {
                    return 1
                }
                return compareEventStartTimes(o1, o2)
            }
            if (o1.eventStatus == 4 || o2.eventStatus == 4) {
                if (o2.eventStatus != 4) {
                    return -1
                }
                if (o1.eventStatus != 4) {
                    return 1
                }
                return compareEventStartTimes(o1, o2)
            }
            return compareEventStartTimes(o1, o2)
        }

    }

    class DailySortWithFavoritesComparator : BaseDailySortComparator() {
        override fun compare(o1: BaseScoreboardEvent, o2: BaseScoreboardEvent): Int {
            // A favorite team or watch-list entry outranks any status. Only when both sides or
            // neither side has one does the base status order decide.
            if ((o1.hasFavoriteTeam() || o1.isWatchListed) &&
                !(o2.hasFavoriteTeam() || o2.isWatchListed)
            ) {
                return -1
            } else if (!(o1.hasFavoriteTeam() || o1.isWatchListed) &&
                (o2.hasFavoriteTeam() || o2.isWatchListed)
            ) {
                return 1
            }
            return super.compare(o1, o2)
        }
    }

    companion object {
        const val MAX_TV_STATIONS = 2
    }

}

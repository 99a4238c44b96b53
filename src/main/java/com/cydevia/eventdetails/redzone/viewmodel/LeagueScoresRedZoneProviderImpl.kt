package com.cydevia.eventdetails.redzone.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.cydevia.common.video.model.HighlightModel
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.redzone.RedZoneScoresProvider
import com.cydevia.eventdetails.redzone.ui.ScoresRedZoneFragment
import com.cydevia.eventdetails.redzone.ui.adapters.RedZoneScoresAdapter
import com.cydevia.eventdetails.redzone.ui.model.RedZoneLeagueSeparatorUiModel
import com.cydevia.gson.GsonProvider
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardTopicSetState
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardTopicUpdate
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.viewmodels.LeagueScoresViewModel
import com.google.gson.JsonSyntaxException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

/**
 * It is the connection with scoreboard to get more info.
 */
internal class LeagueScoresRedZoneProviderImpl(
    private val scoresViewModel: LeagueScoresViewModel
) : RedZoneScoresProvider {

    private val tag = "LeagueScoresRedZoneProviderImpl"

    override fun getRedZoneGames(
        openedFromFavoritesAtArriveTime: Boolean,
        leagueCode: Int?,
        hasLeagueSeparator: Boolean
    ): List<RedZoneScoresAdapter.IRedZoneScoresItem> {
        return buildRedZoneItems(openedFromFavoritesAtArriveTime, leagueCode, hasLeagueSeparator)
    }

    override val scoresLiveData: LiveData<*>
        get() = scoresViewModel.liveScoreboardEvents

    override val highlights: List<HighlightModel>
        get() {
            // Empty when there is no payload.
            return scoresViewModel.scoresViewModelPayload?.getDisplayedHighlights()?.filterNotNull() ?: emptyList()
        }

    override fun setHighlightsUpdatable(updatable: Boolean) {
        scoresViewModel.isHighlightsUpdatable = updatable
    }

    /**
     * Returns true only when an update was issued. Without a request spec it only logs a warning.
     */
    override fun refreshScores(): Boolean {
        var result = false
        if (scoresViewModel.scoresRequestManager.isRequestSpecSet()) {
            scoresViewModel.scoresRequestManager.updateScores()
            result = true
        } else {
            Diagnostics.w(tag, "Unable to refresh redZone scores due to missing request spec")
        }

        return result
    }

    override fun startPolling() {
        scoresViewModel.startPolling()
    }

    override fun stopPolling() {
        scoresViewModel.stopPolling()
    }

    override fun setTorqConnected(connected: Boolean) {
        scoresViewModel.setTorqConnectionStatus(connected)
    }

    override fun hasScoresFromServer(): Boolean {
        return scoresViewModel.hasScoresFromServer()
    }

    override fun hasRecentTorqData(): Boolean {
        // We will always have recent data if we have scores.
        return scoresViewModel.hasScoresFromServer()
    }

    /**
     * Only setState and update events on topics containing /scoreboard/ reach the view model.
     * Malformed JSON is logged and dropped, and a null parse result is skipped.
     */
    override fun handleMessage(topic: String, eventType: String?, message: String) {
        try {
            when (eventType) {
                "setState" -> {
                    if (topic.contains("/scoreboard/")) {
                        val setState = GsonProvider.getGson().fromJson(message, TorqScoreboardTopicSetState::class.java)
                        setState?.let {
                            scoresViewModel.onTorqSetState(it)
                        }
                    }
                }
                "update" -> {
                    if (topic.contains("/scoreboard/")) {
                        val update = GsonProvider.getGson().fromJson(message, TorqScoreboardTopicUpdate::class.java)
                        update?.let {
                            scoresViewModel.onTorqUpdate(it)
                        }
                    }
                }
                else -> {
                    // Ignore other actions
                }
            }
        } catch (ignore: JsonSyntaxException) {
            Diagnostics.d(
                tag,
                if (TextUtils.isEmpty(ignore.message)) "Eating up the onMessage Torq parsing exception" else "${ignore.message}"
            )
        }
    }

    override fun onRedZoneDismissed() {
        scoresViewModel.resumeLeagueScores()
    }

    //region RedZone items
    /**
     * Builds a list of [BaseScoreboardEvent] or [RedZoneLeagueSeparatorUiModel].
     *
     * We load in favorites and featured and should display all games that are in red zone leagues.
     * This means that there could be duplicates between favorites and featured. We need to remove these, favoring the ones in favorites.
     * A team could also be a favorite or have games in the featured section but may not be in our red zone leagues.
     * If that's the case these games should be removed.
     *
     * When favorites are involved we should display games in favorites followed by featured. This should be followed by a separator and then we should continue with the selected leagues games.
     *
     * If favorites aren't involved we want the opened league's games, followed by a single league separator if requested.
     */
    private fun buildRedZoneItems(openedFromFavorites: Boolean, openedLeagueCode: Int?, hasLeagueSeparator: Boolean): List<RedZoneScoresAdapter.IRedZoneScoresItem> {

        // Insertion order is display order.
        val redZoneGames = arrayListOf<RedZoneScoresAdapter.IRedZoneScoresItem>()

        if (openedFromFavorites) {

            var watchableLeaguesExist = false

            // Add favorites.
            val favorites = scoresViewModel.scoresViewModelPayload?.getFavorites()?.filter { baseScoreboardEvent ->
                ScoresRedZoneFragment.isRedZoneLeagueEnabled(baseScoreboardEvent.leagueCode) && !((baseScoreboardEvent as? BaseScoreboardTeamGame)?.hasTbdTeam ?: false)
            }

            if (favorites != null) {
                // True when some favorite comes from a league other than the opened one, or when
                // no league was opened. This decides which separators are added below.
                watchableLeaguesExist = favorites.any { openedLeagueCode == null || it.leagueCode != openedLeagueCode }

                redZoneGames.addAll(favorites)
            }

            // Add featured.
            val featured = scoresViewModel.scoresViewModelPayload?.featuredEvents?.filter { baseScoreboardEvent ->
                // Keep only games from red zone leagues.
                ScoresRedZoneFragment.isRedZoneLeagueEnabled(baseScoreboardEvent.leagueCode)
            }

            if (featured != null) {
                for (featuredEvent in featured) {
                    // If in fav don't show
                    var add = true
                    // Matching by eventCbsId against everything added so far means favorites win
                    // over featured, and a featured event repeated in the list appears once.
                    for (redZoneGame in redZoneGames) {
                        // If wrong type skip
                        if (redZoneGame !is BaseScoreboardEvent) {
                            continue
                        }

                        if (redZoneGame.eventCbsId == featuredEvent.eventCbsId) {
                            add = false
                            break
                        }
                    }

                    if (add) {
                        // Non-fav we need to check if there is a watchable league present.
                        watchableLeaguesExist = watchableLeaguesExist || featured.any { openedLeagueCode == null || it.leagueCode != openedLeagueCode }
                        redZoneGames.add(featuredEvent)
                    }
                }
            }

            // Load in all other games from the currently selected league (if any) that aren't already present
            if (openedLeagueCode != null) {
                // Opened-league games are kept only when their eventCbsId matches nothing already
                // listed.
                scoresViewModel.scoresViewModelPayload?.getScores(openedLeagueCode)?.let { scores ->
                    var nonDupGames = scores.filter { baseScoreboardEvent ->
                        // If has tbd don't show
                        val hasTbd = (baseScoreboardEvent as? BaseScoreboardTeamGame)?.hasTbdTeam ?: false

                        // If in fav or featured don't show
                        !hasTbd && redZoneGames.all { redZoneGame -> redZoneGame is BaseScoreboardEvent && baseScoreboardEvent.eventCbsId != redZoneGame.eventCbsId }
                    }
                    // If weekly sort games
                    if (scoresViewModel.scoresViewModelPayload?.isWeeklyScores == true) {
                        nonDupGames = sortWeeklyScores(nonDupGames)
                    }
                    if (nonDupGames.isNotEmpty()) {
                        if (watchableLeaguesExist) {
                            // A league header precedes the opened league's games only when games
                            // from other leagues sit above them.
                            redZoneGames.add(RedZoneLeagueSeparatorUiModel(false, openedLeagueCode))
                        }
                        redZoneGames.addAll(nonDupGames)
                    }

                    // The trailing separator is the generic one when other leagues are listed,
                    // otherwise one for the opened league. It is added even when no opened-league
                    // games were added.
                    if (hasLeagueSeparator) {
                        if (watchableLeaguesExist) {
                            redZoneGames.add(RedZoneLeagueSeparatorUiModel(true))
                        } else {
                            redZoneGames.add(RedZoneLeagueSeparatorUiModel(false, openedLeagueCode))
                        }
                    }
                }
            }
        } else {

            // Have everything from the opened league first.
            if (openedLeagueCode != null) {
                // Nothing is added when no league was opened or the payload has no scores for it.
                scoresViewModel.scoresViewModelPayload?.getScores(openedLeagueCode)?.let { scores ->
                    // If weekly sort games
                    val sortedScores = if (scoresViewModel.scoresViewModelPayload?.isWeeklyScores == true) sortWeeklyScores(scores) else scores
                    // Sorting happens before filtering. Only team games without a TBD team are
                    // kept, so other event types are dropped.
                    redZoneGames.addAll(sortedScores.filter { baseScoreboardEvent ->
                        // If has tbd don't show
                        (baseScoreboardEvent is BaseScoreboardTeamGame && !(baseScoreboardEvent.hasTbdTeam))
                    })

                    // Add a league separator to the end.
                    if (hasLeagueSeparator) {
                        // Add only one league separator.
                        redZoneGames.add(RedZoneLeagueSeparatorUiModel(false, openedLeagueCode))
                    }
                }
            }
        }

        return redZoneGames
    }

    private fun sortWeeklyScores(scores: List<BaseScoreboardEvent>): List<BaseScoreboardEvent> {
        // Keyed by calendar day in the default time zone, and each list keeps input order.
        val groupedScores = LinkedHashMap<String, MutableList<BaseScoreboardEvent>>()
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

        var latestDate: Date? = null
        for (baseScore in scores) {
            val startTime = baseScore.startTime
            // Events without a start time are left out of the result.
            if (startTime != null) {
                val datesKey = sdf.format(startTime)
                if (groupedScores.containsKey(datesKey).not()) {
                    groupedScores[datesKey] = mutableListOf()
                    // Only the first event seen for each new day is compared, so latestDate ends
                    // as the start time of the first event seen on the latest day.
                    if (latestDate == null || latestDate.before(startTime)) {
                        latestDate = startTime ?: Date()
                    }
                }
                groupedScores[datesKey]?.add(baseScore)
            }
        }

        val sortedGroups = mutableListOf<BaseScoreboardEvent>()
        if (groupedScores.isNotEmpty()) {
            val todayDate = Date()
            val todayDayKey = sdf.format(todayDate)
            // Keys that fail to parse sort first, as time zero.
            val sortedDates = groupedScores.keys.sortedBy { sdf.parse(it)?.time ?: 0L }

            val firstDate = sdf.parse(sortedDates.first())
            // Days are reordered only when today falls after the first day and before the latest
            // start time, and the first day isn't today. Example: days 1, 2, 3, 4 with today on
            // day 3 give day 3, day 4, day 2, day 1.
            if (todayDate.before(latestDate) && firstDate != null && sortedDates.first() != todayDayKey && todayDate.after(firstDate)) {
                val futureScores = mutableListOf<BaseScoreboardEvent>()
                val pastScores = mutableListOf<BaseScoreboardEvent>()

                for (date in sortedDates) {
                    groupedScores[date]?.let { scoreList ->
                        val scoreDate = sdf.parse(date)
                        // Today's group counts as upcoming even though its midnight has already
                        // passed.
                        if (scoreDate != null && scoreDate.before(todayDate) && date != todayDayKey) {
                            // Prepending each group puts the most recent past day first while
                            // keeping each day's own event order.
                            pastScores.addAll(0, scoreList)
                        } else {
                            futureScores.addAll(scoreList)
                        }
                    }
                }
                sortedGroups.addAll(futureScores)
                sortedGroups.addAll(pastScores)
            } else {
                // Otherwise days run in ascending order.
                for (date in sortedDates) {
                    groupedScores[date]?.let { dateScores ->
                        sortedGroups.addAll(dateScores)
                    }
                }
            }
        }

        return sortedGroups
    }
    //endregion
}

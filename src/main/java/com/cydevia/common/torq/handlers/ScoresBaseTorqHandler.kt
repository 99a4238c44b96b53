/*
 * Applies live Torq scoreboard and leaderboard messages to a cached HomeScores container and
 * publishes rebuilt display events. handleMessage stamps the arrival time, parses the JSON by
 * event type and topic path, and routes it to a team-game handler or a golf handler. A full state
 * replaces stored values and an update merges into them. Each handler locks scoresContainerLock,
 * edits the matching games or golf event, and rebuilds its event with ScoreboardEventFactory. It
 * replaces the entry with the same eventCbsId in scoreboardEvents and posts a copy to
 * eventsLiveData. A subclass must set primpyScoresContainer and fill scoreboardEvents first,
 * because updates only replace existing entries and never add new ones.
 */
package com.cydevia.common.torq.handlers

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.events.PrimpyScoresGameStatus
import com.cydevia.common.events.PrimpyScoresScoring
import com.cydevia.common.video.model.VideoModel
import com.cydevia.debug.Diagnostics
import com.cydevia.gson.GsonProvider
import com.cydevia.leaguesections.scores.server.HighlightsRequestManager
import com.cydevia.leaguesections.scores.server.models.HomeScores
import com.cydevia.leaguesections.scores.server.models.PrimpyGolfLeaderboard
import com.cydevia.leaguesections.scores.server.models.TorqLeaderboardTopicSetState
import com.cydevia.leaguesections.scores.server.models.TorqLeaderboardTopicUpdate
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardBodyGame
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardTopicSetState
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardTopicUpdate
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardEventFactory
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFormatConfig
import com.cydevia.utils.SafeLet
import com.google.gson.JsonSyntaxException
import java.util.concurrent.TimeUnit

/**
 * scoresFormatConfig is passed to every ScoreboardEventFactory.createModel call, and
 * highlightsEnabled decides whether a HighlightsRequestManager is created.
 */
abstract class ScoresBaseTorqHandler(val scoresFormatConfig: ScoreboardFormatConfig, val highlightsEnabled: Boolean = false) : ITorqHandler {

    /**
     * Read while rebuilding team-game events to attach a clip by game id; only subclasses can set
     * it, and while it is null no video is attached.
     */
    var highlights: VideoModel? = null
        protected set(value) {
            field = value
        }

    companion object {
        private val TAG = "ScoresBaseTorqHandler"
        const val TORQ_CONNECTION_MINUTES_BEFORE_START = 30L
    }

    /**
     * Both handlers return at once while this is null, so messages that arrive before it is set
     * are dropped, though they still refresh lastMessageMs.
     */
    protected var primpyScoresContainer: HomeScores? = null

    override val topicsLiveData = MutableLiveData<List<String>>()

    /**
     * Replaced entry by entry, matched on eventCbsId, inside scoresContainerLock; the handlers
     * here never add or remove entries.
     */
    protected val scoreboardEvents = mutableListOf<BaseScoreboardEvent>()
    /**
     * Gets a fresh copy of scoreboardEvents after each applied change, so a list an observer
     * already holds is not altered by later replacements.
     */
    protected val eventsLiveData = MutableLiveData<List<BaseScoreboardEvent>>()
    /**
     * Guards primpyScoresContainer and scoreboardEvents in both handlers, because messages may
     * arrive on a background thread.
     */
    protected val scoresContainerLock = Any()

    fun getEventsLiveData(): LiveData<List<BaseScoreboardEvent>> {
        return eventsLiveData
    }

    /**
     * Null when highlights are disabled.
     */
    protected val highlightsRequestManager: HighlightsRequestManager? = if (highlightsEnabled) HighlightsRequestManager() else null

    /**
     * -1 means no message has arrived yet. elapsedRealtime is monotonic, so wall-clock changes do
     * not affect the age check.
     */
    private var lastMessageMs = -1L
    fun hasRecentTorqData(): Boolean {
        if (lastMessageMs != -1L) {
            // convert truncates. For example, 95,999 ms of age becomes 95 s, which counts as
            // recent when scoreboardReinitializeTime is 95 or more.
            val seconds = TimeUnit.SECONDS.convert(SystemClock.elapsedRealtime() - lastMessageMs, TimeUnit.MILLISECONDS)
            if (seconds <= AppConfigManager.scoreboardReinitializeTime) {
                return true
            }
        }

        return false
    }

    override fun handleMessage(topic: String, eventType: String?, message: String) {
        // Stamped before parsing, so messages that are malformed or have an unrecognised type or
        // topic still count as recent data.
        lastMessageMs = SystemClock.elapsedRealtime()
        try {
            if ("setState" == eventType) {
                if (topic.contains("/scoreboard/")) {
                    // Gson returns null for empty input, hence the null checks; topics containing
                    // neither path segment are ignored.
                    val torqSetState = GsonProvider.getGson().fromJson(message, TorqScoreboardTopicSetState::class.java)
                    if (torqSetState != null) {
                        onTorqSetState(torqSetState)
                    }
                } else if (topic.contains("/leaderboard/")) {
                    val torqSetState = GsonProvider.getGson().fromJson(message, TorqLeaderboardTopicSetState::class.java)
                    if (torqSetState != null) {
                        onTorqSetState(torqSetState)
                    }
                }
            } else if ("update" == eventType) {
                if (topic.contains("/scoreboard/")) {
                    val torqUpdate = GsonProvider.getGson().fromJson(message, TorqScoreboardTopicUpdate::class.java)
                    if (torqUpdate != null) {
                        onTorqUpdate(torqUpdate)
                    }
                } else if (topic.contains("/leaderboard/")) {
                    val torqUpdate = GsonProvider.getGson().fromJson(message, TorqLeaderboardTopicUpdate::class.java)
                    if (torqUpdate != null) {
                        onTorqUpdate(torqUpdate)
                    }
                }
            }
        } catch (exc: JsonSyntaxException) {
            val exceptionMessage = exc.message
            if (Diagnostics.getInstance().isEnabled) {
                error("handleMessage can't parse torq message. message: $exceptionMessage")
            } else {
                Diagnostics.d(TAG, if (exceptionMessage.isNullOrEmpty()) "Eating up the onMessage Torq parsing exception" else exceptionMessage)
            }
        }
    }

    private fun onTorqSetState(setState: TorqScoreboardTopicSetState) {
        if (setState.gameAbbr.isNullOrEmpty() || setState.league.isNullOrEmpty()) {
            Diagnostics.w(TAG, "Unable to get gameAbbr or league from setState")
        } else {
            // delta is false, so a stored game status is replaced instead of merged.
            SafeLet.safeLet(setState.body, setState.gameAbbr) { body, gameAbbr ->
                handleTeamGameTorqUpdate(setState.league, gameAbbr, body, false)
            }
        }
    }

    private fun onTorqSetState(setState: TorqLeaderboardTopicSetState) {
        if (!setState.getEventId().isNullOrEmpty() && setState.body != null) {
            // Restamps the time already set in handleMessage.
            lastMessageMs = SystemClock.elapsedRealtime()
            setState.getEventId()?.let {
                handleGolfTorqUpdate(it, setState.body!!, false)
            }
        }
    }

    private fun onTorqUpdate(torqUpdate: TorqScoreboardTopicUpdate) {
        if (torqUpdate.gameAbbr.isNullOrEmpty() || torqUpdate.league.isNullOrEmpty()) {
            Diagnostics.w(TAG, "Unable to get gameAbbr or league from update ${torqUpdate.league}")
        } else {
            val checkNotNull = torqUpdate.scoreboardBodyGame
            // An update with a league and abbreviation but no game body is logged and dropped.
            if (checkNotNull == null) {
                Diagnostics.w(TAG, "torq update with no scoreboardBodyGame IGNORED")
                return
            }

            SafeLet.safeLet(torqUpdate.scoreboardBodyGame, torqUpdate.gameAbbr) { body, gameAbbr ->
                handleTeamGameTorqUpdate(torqUpdate.league, gameAbbr, body, true)
            }
        }
    }

    private fun onTorqUpdate(torqUpdate: TorqLeaderboardTopicUpdate) {
        if (!torqUpdate.getEventId().isNullOrEmpty() && torqUpdate.leaderboard != null) {
            lastMessageMs = SystemClock.elapsedRealtime()
            torqUpdate.getEventId()?.let {
                handleGolfTorqUpdate(it, torqUpdate.leaderboard!!, true)
            }
        }
    }

    /**
     * Merge rules are as follows. gameStatus is replaced on a full state or when absent, and
     * merged otherwise. status always overwrites gameStatus.status. Teams are set when absent and
     * merged in every other case, even on a full state.
     */
    private fun handleTeamGameTorqUpdate(primpyLeague: String?, gameAbbr: String, torqUpdatedGame: TorqScoreboardBodyGame, delta: Boolean) {
        synchronized(scoresContainerLock) {
            if (primpyScoresContainer == null) {
                return
            }
            // An abbreviation can match several games, and each is updated and rebuilt.
            val gameByAbbr = primpyScoresContainer?.getGameByAbbr(primpyLeague, gameAbbr)
            if (gameByAbbr.isNullOrEmpty()) {
                Diagnostics.w(TAG, "Can't find game from torq update $gameAbbr")
                return
            }
            for (game in gameByAbbr!!) {
                if (game.scoring == null) {
                    game.scoring = PrimpyScoresScoring()
                }

                if (torqUpdatedGame.gameStatus != null) {
                    if (game.scoring?.gameStatus == null || !delta) {
                        game.scoring?.gameStatus = torqUpdatedGame.gameStatus
                    } else {
                        game.scoring?.gameStatus?.onTorqUpdate(torqUpdatedGame.gameStatus!!)
                    }
                }
                if (torqUpdatedGame.status != null) {
                    if (game.scoring?.gameStatus == null) {
                        // Created here so a bare status can be stored even when no gameStatus was
                        // ever received.
                        game.scoring?.gameStatus = PrimpyScoresGameStatus()
                    }
                    game.scoring?.gameStatus?.status = torqUpdatedGame.status
                }
                if (torqUpdatedGame.awayTeam != null) {
                    if (game.scoring?.awayTeam == null) {
                        game.scoring?.awayTeam = torqUpdatedGame.awayTeam
                    } else {
                        game.scoring?.awayTeam?.onTorqUpdate(torqUpdatedGame.awayTeam!!)
                    }
                }
                if (torqUpdatedGame.homeTeam != null) {
                    if (game.scoring?.homeTeam == null) {
                        game.scoring?.homeTeam = torqUpdatedGame.homeTeam
                    } else {
                        game.scoring?.homeTeam?.onTorqUpdate(torqUpdatedGame.homeTeam!!)
                    }
                }
                // The video is null when gameId or highlights is null.
                val video = game.gameId?.toInt()?.let {
                    highlights?.getVideoByGameId(it.toInt())
                }
                // When createModel returns null, the scoring changes stay in the container but no
                // event is replaced.
                val newEvent = ScoreboardEventFactory.createModel(game, video, false, scoresFormatConfig)
                if (newEvent != null) {
                    if (delta) {
                        newEvent.setFromTorqUpdate()
                    }
                    // Replace the existing event with the same id, if any
                    var i = -1
                    // i ends at the matching index, or -1 on no match or an empty list. For
                    // example, ids [5, 8, 9] with a new id of 8 give i = 1. A new id of 7 gives
                    // -1, and the event is not added.
                    for (j in scoreboardEvents.indices) {
                        i = j
                        if (scoreboardEvents[i].eventCbsId == newEvent.eventCbsId) {
                            break
                        }
                        i = -1
                    }
                    if (i > -1) {
                        scoreboardEvents[i] = newEvent
                    }
                }
            }
            // Posted once after every matched game, even when nothing was replaced. postValue
            // allows a background caller, and only the latest pending value reaches observers.
            eventsLiveData.postValue(mutableListOf<BaseScoreboardEvent>().apply {
                addAll(scoreboardEvents)
            })
        }
    }

    private fun handleGolfTorqUpdate(eventId: String, torqLeaderboardUpdate: PrimpyGolfLeaderboard, delta: Boolean) {
        synchronized(scoresContainerLock) {
            if (primpyScoresContainer == null) {
                return
            }
            // An unknown event id is dropped without logging, unlike the team-game path.
            val golfEvent = primpyScoresContainer?.getGolfEventById(eventId)
            if (golfEvent == null) {
                return
            }

            // A full state replaces the leaderboard, while an update merges into the stored one.
            if ((golfEvent.leaderboard == null) || !delta) {
                golfEvent.leaderboard = torqLeaderboardUpdate
            } else {
                golfEvent.leaderboard?.onTorqUpdate(torqLeaderboardUpdate)
            }

            // Golf events never carry a highlight video.
            val event = ScoreboardEventFactory.createModel(golfEvent, null , false, scoresFormatConfig)

            // An eventCbsId of 0 is treated as having no id. Nothing is posted when no event is
            // built, unlike the team-game path.
            if (event != null && event.eventCbsId != 0) {
                if (delta) {
                    event.setFromTorqUpdate()
                }
                var i = -1
                for (j in scoreboardEvents.indices) {
                    i = j
                    if (scoreboardEvents[i].eventCbsId == event.eventCbsId) {
                        break
                    }
                    i = -1
                }
                if (i > -1) {
                    scoreboardEvents[i] = event
                }
                eventsLiveData.postValue(mutableListOf<BaseScoreboardEvent>().apply {
                    addAll(scoreboardEvents)
                })
            }
        }
    }
}

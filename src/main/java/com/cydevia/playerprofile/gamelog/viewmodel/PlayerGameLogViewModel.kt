package com.cydevia.playerprofile.gamelog.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.cydevia.data.Constants
import com.cydevia.database.SportsDatabase
import com.cydevia.playerprofile.gamelog.server.PrimpyPlayerGameLogRequestManager
import com.cydevia.playerprofile.gamelog.server.response.GameLog
import com.cydevia.playerprofile.gamelog.server.response.PrimpyPlayerGameLogResponse
import kotlinx.coroutines.Dispatchers

class PlayerGameLogViewModel: ViewModel() {
	
	/**
	 * Read when a payload is built, so set these before responses arrive.
	 */
	var leagueId: Int = Constants.SPORT_UNKNOWN
		private set
	var playerPosition: String? = null
		private set
	
	private val requestManager = PrimpyPlayerGameLogRequestManager()
	
	private var selectedSeasonYear: Int? = null
	private var profileTeamId: Int? = null
	
	val gameLogLiveData: LiveData<PlayerGameLogPayload> =
		requestManager.responseLiveData.switchMap {
			// Runs the database lookup on the IO dispatcher. switchMap drops the previous block
			// when a newer response arrives, so only the latest response is emitted.
			liveData(Dispatchers.IO) {
				val teamsDao = SportsDatabase.getDatabase().teamsDao()
				val opponentCbsIds: List<String> = collectOpponentCbsIds(
					response = it,
					selectedSeasonYear = selectedSeasonYear,
					profileTeamAssociationId = profileTeamId
				)
				val teams = teamsDao.getTeamsByCbsIdsSuspend(
					cbsIds = opponentCbsIds
				)
				val result = PlayerGameLogPayload.build(
					leagueInt = leagueId,
					playerPosition = playerPosition,
					response = it,
					selectedSeasonYear = selectedSeasonYear,
					opponentTeams = teams
				)
				emit(result)
			}
		}
	val errorLiveData: LiveData<String?> = requestManager.errorLiveData
	
	fun setLeagueIdAndPlayerPosition(leagueInt: Int, position: String) {
		leagueId = leagueInt
		playerPosition = position
	}
	
	fun requestGameLog(playerId: String, gameLogYear: String?) {
		// The year is stored before the request because the response handler reads it later. A
		// non-numeric year becomes null, so no opponents are collected. A null year clears it and
		// sends no request.
		selectedSeasonYear = gameLogYear?.toIntOrNull()
		gameLogYear?.let {
			requestManager.requestPrimpyPlayerGameLog(
				playerId = playerId,
				seasonYear = it
			)
		}
	}
	
	/**
	 * Collects the opponent CBS IDs for a season.
	 *
	 * For each entry under `response.gameLogs`:
	 *  1. Skip malformed/unloaded entries
	 *  2. Match season year to [selectedSeasonYear] (ignore others)
	 *
	 * Then, for each valid game log:
	 *  1. Extract the team ID based on any `StatLog` modes.
	 *  2. Determine the opponent relative to that team and collect their CBS ID.
	 *
	 * @param response the full response containing game logs
	 * @param profileTeamAssociationId fallback team ID when no stats mode exists
	 * @return a list of unique CBS IDs for all opponents encountered this season
	 */
	
	@VisibleForTesting
	internal fun collectOpponentCbsIds(
		response: PrimpyPlayerGameLogResponse?,
		selectedSeasonYear: Int?,
		profileTeamAssociationId: Int?
	): List<String> {
		// is list unloaded or empty?
		val gameLogsResponse = response?.gameLogs
		// An unknown season cannot match any game log, so nothing is collected.
		if (gameLogsResponse.isNullOrEmpty() || selectedSeasonYear == null) return emptyList()
		
		var gameLogs = gameLogsResponse
			.filterNotNull()
			.filter {
				// is game log season object malformed/unloaded?
				val season = it.season ?: return@filter false
				// is game log season year unloaded or from a different season?
				season.seasonYear == selectedSeasonYear
			}
		
		// A set keeps each opponent once. Two games against team 7 give a single "7".
		val result: MutableSet<String> = hashSetOf()
		if (gameLogs.isNotEmpty()) {

			// transform each game log into an opponent cbs ID
			var profileTeamIdFromGame: Int?
			var opponentId: Int?
			for (gameLog in gameLogs) {
				profileTeamIdFromGame = gameLog.extractPlayerTeamIdFromStats(profileTeamAssociationId)
				// Opponent is the other side of the game. If the resolved team matches neither
				// side, the game adds nothing.
				opponentId = when (profileTeamIdFromGame) {
					gameLog.homeTeamId -> gameLog.awayTeamId
					gameLog.awayTeamId -> gameLog.homeTeamId
					else -> null
				}
				opponentId?.let{
					result.add(opponentId.toString())
				}
			}
		}
		return result.toList()
	}
	
	/**
	 * Determines the player's team ID for a single game log.
	 *
	 * Priority order:
	 * 1. Inspect the `StatLog` for a non-null team ID from any mode.
	 * 2. Fallback to [fallbackAssociationId].
	 *
	 * @param fallbackAssociationId default team ID if no stats mode provides one
	 * @return the resolved team ID, or the fallback if none is found
	 */
	private fun GameLog.extractPlayerTeamIdFromStats(fallbackAssociationId: Int?): Int? {
		
		// TODO: - error handling- log malformed stats logs
		val log = this.log ?: return fallbackAssociationId
		// The first mode with a non-null team ID wins, so this order decides the team when modes
		// disagree.
		val profileTeamId = log.inactives?.teamId
			?: log.participationStats?.teamId
			?: log.receivingStats?.teamId
			?: log.rushingStats?.teamId
			?: log.passingStats?.teamId
			?: log.fieldGoalStats?.teamId
			?: log.patStats?.teamId
			?: log.playerStats?.teamId
			?: log.playerBattingStats?.teamId
			?: log.playerPitchingStats?.teamId
			?: log.playerSkaterStats?.teamId
			?: log.playerGoaltenderStats?.teamId
			?: fallbackAssociationId
		
		return profileTeamId
	}
}

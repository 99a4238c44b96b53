/*
 * Builds the ordered list of row models for a football box score screen, for one of three views:
 * away players, home players, or team comparison. Each public builder makes a fresh
 * FootballBoxScoreDataList and appends rows in a fixed order: an optional live video row, the line
 * score, then (only when both teams' box scores are present) the segment control and the view's
 * stat rows, and finally the inline ad and the attribution row. Player views are made of ten
 * per-category tables. Each table is built by its own private method that returns header rows
 * followed by player/stats pairs or an empty placeholder pair. Every row of one table carries the
 * same table ID, so the ID constants must stay distinct across categories and teams.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import androidx.lifecycle.LiveData
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.events.EventStatus
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter.IFootballBoxScoreItem
import com.cydevia.eventdetails.v2.football.boxscore.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.football.boxscore.viewmodels.LineScorePayload
import com.cydevia.eventdetails.v2.game.LiveVideoHelper
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.EmptyPlayerModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TableHeaderModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamHeaderModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamSegmentComparisonModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamSegmentHeaderModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ArticleVideosItem
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.SingleLiveVideoItem
import com.cydevia.sportcaster.SportCaster
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R

/**
 * Holder for one screen's rows; the companion builders create a new instance per call and fill it,
 * so a rebuilt screen gets a new list rather than a mutated old one.
 */
class FootballBoxScoreDataList {

	/**
	 * Insertion order is display order. The list mixes several model types that share only
	 * IFootballBoxScoreItem, and it is public and mutable, so anything appended after a builder
	 * returns lands after the attribution row.
	 */
	val dataItems = arrayListOf<IFootballBoxScoreItem>()

	/**
	 * Away table IDs run 1 to 10 and home IDs run 11 to 20 in the same category order, so a
	 * category's home ID is its away ID plus 10 (passing away 1, home 11). No ID is repeated,
	 * which keeps rows of different tables apart.
	 */
	companion object {
		const val TABLE_ID_PASSING_AWAY = 1
		const val TABLE_ID_RUSHING_AWAY = 2
		const val TABLE_ID_RECEIVING_AWAY = 3
		const val TABLE_ID_FUMBLES_AWAY = 4
		const val TABLE_ID_INTERCEPTIONS_AWAY = 5
		const val TABLE_ID_DEFENSE_AWAY = 6
		const val TABLE_ID_KICKING_AWAY = 7
		const val TABLE_ID_PUNTING_AWAY = 8
		const val TABLE_ID_KICKOFF_RETURNS_AWAY = 9
		const val TABLE_ID_PUNT_RETURNS_AWAY = 10

		// Home IDs mirror the away block above, offset by 10; a new category needs a new ID in
		// both blocks that collides with no existing one.
		const val TABLE_ID_PASSING_HOME = 11
		const val TABLE_ID_RUSHING_HOME = 12
		const val TABLE_ID_RECEIVING_HOME = 13
		const val TABLE_ID_FUMBLES_HOME = 14
		const val TABLE_ID_INTERCEPTIONS_HOME = 15
		const val TABLE_ID_DEFENSE_HOME = 16
		const val TABLE_ID_KICKING_HOME = 17
		const val TABLE_ID_PUNTING_HOME = 18
		const val TABLE_ID_KICKOFF_RETURNS_HOME = 19
		const val TABLE_ID_PUNT_RETURNS_HOME = 20

		// Away player view. Even if either team's box score is null, the result still holds the
		// line score, ad and attribution (plus live video if it qualifies), just without the
		// segment control and tables.
		fun buildAwaySegmentList(segmentToSelect: String, segmentSelectionListener: OnSegmentSelectedListener, lineScoreLiveData: LiveData<LineScorePayload>, boxScoreData: BoxScorePayload, gameTrackerMetaData: GameTrackerMetaModel, inlineAdModel: InlineAdModel, suppressLiveVideo: Boolean): FootballBoxScoreDataList {
			val dataList = FootballBoxScoreDataList()

			// Called before any other add so that a live video row, if added, is the first row of
			// the list.
			addLiveVideoIfNeeded(dataList, gameTrackerMetaData, suppressLiveVideo)
			dataList.dataItems.add(getLineScoreModel(gameTrackerMetaData, lineScoreLiveData))
			// Both box scores must be non-null even though only the away one is read here, the
			// same gate the home and team views use, so all three views show or hide the segment
			// control under the same condition.
			if (boxScoreData.awayTeamBoxScore != null && boxScoreData.homeTeamBoxScore != null) {
				dataList.dataItems.add(getSegmentModel(segmentToSelect, gameTrackerMetaData, segmentSelectionListener))
				// The ten tables follow in this fixed order; each contributes at least four rows
				// (table header, column header, and either player rows or the empty pair).
				dataList.dataItems.addAll(buildPassingTable(TABLE_ID_PASSING_AWAY, boxScoreData.awayTeamBoxScore))
				dataList.dataItems.addAll(buildRushingTable(TABLE_ID_RUSHING_AWAY, boxScoreData.awayTeamBoxScore))
				dataList.dataItems.addAll(buildReceivingTable(TABLE_ID_RECEIVING_AWAY, boxScoreData.awayTeamBoxScore))
				dataList.dataItems.addAll(buildFumblesTable(TABLE_ID_FUMBLES_AWAY, boxScoreData.awayTeamBoxScore))
				dataList.dataItems.addAll(buildInterceptionsTable(TABLE_ID_INTERCEPTIONS_AWAY, boxScoreData.awayTeamBoxScore))
				dataList.dataItems.addAll(buildDefenseTable(TABLE_ID_DEFENSE_AWAY, boxScoreData.awayTeamBoxScore))
				dataList.dataItems.addAll(buildKickingTable(TABLE_ID_KICKING_AWAY, boxScoreData.awayTeamBoxScore))
				dataList.dataItems.addAll(buildPuntingTable(TABLE_ID_PUNTING_AWAY, boxScoreData.awayTeamBoxScore))
				dataList.dataItems.addAll(buildKickoffReturnsTable(TABLE_ID_KICKOFF_RETURNS_AWAY, boxScoreData.awayTeamBoxScore))
				dataList.dataItems.addAll(buildPuntReturnsTable(TABLE_ID_PUNT_RETURNS_AWAY, boxScoreData.awayTeamBoxScore))
			}

			// Ad and attribution are appended unconditionally, so they always close the list
			// whatever data arrived.
			dataList.dataItems.add(inlineAdModel)
			dataList.dataItems.add(GametrackerAttribution())

			return dataList
		}

		// Same sequence as buildAwaySegmentList, but with the home ID block (11 to 20) and the
		// home team's box score; the gate still requires the away box score as well.
		fun buildHomeSegmentList(segmentToSelect: String, segmentSelectionListener: OnSegmentSelectedListener, lineScoreLiveData: LiveData<LineScorePayload>, boxScoreData: BoxScorePayload, gameTrackerMetaData: GameTrackerMetaModel, inlineAdModel: InlineAdModel, suppressLiveVideo: Boolean): FootballBoxScoreDataList {
			val dataList = FootballBoxScoreDataList()

			addLiveVideoIfNeeded(dataList, gameTrackerMetaData, suppressLiveVideo)
			dataList.dataItems.add(getLineScoreModel(gameTrackerMetaData, lineScoreLiveData))
			if (boxScoreData.awayTeamBoxScore != null && boxScoreData.homeTeamBoxScore != null) {
				dataList.dataItems.add(getSegmentModel(segmentToSelect, gameTrackerMetaData, segmentSelectionListener))
				dataList.dataItems.addAll(buildPassingTable(TABLE_ID_PASSING_HOME, boxScoreData.homeTeamBoxScore))
				dataList.dataItems.addAll(buildRushingTable(TABLE_ID_RUSHING_HOME, boxScoreData.homeTeamBoxScore))
				dataList.dataItems.addAll(buildReceivingTable(TABLE_ID_RECEIVING_HOME, boxScoreData.homeTeamBoxScore))
				dataList.dataItems.addAll(buildFumblesTable(TABLE_ID_FUMBLES_HOME, boxScoreData.homeTeamBoxScore))
				dataList.dataItems.addAll(buildInterceptionsTable(TABLE_ID_INTERCEPTIONS_HOME, boxScoreData.homeTeamBoxScore))
				dataList.dataItems.addAll(buildDefenseTable(TABLE_ID_DEFENSE_HOME, boxScoreData.homeTeamBoxScore))
				dataList.dataItems.addAll(buildKickingTable(TABLE_ID_KICKING_HOME, boxScoreData.homeTeamBoxScore))
				dataList.dataItems.addAll(buildPuntingTable(TABLE_ID_PUNTING_HOME, boxScoreData.homeTeamBoxScore))
				dataList.dataItems.addAll(buildKickoffReturnsTable(TABLE_ID_KICKOFF_RETURNS_HOME, boxScoreData.homeTeamBoxScore))
				dataList.dataItems.addAll(buildPuntReturnsTable(TABLE_ID_PUNT_RETURNS_HOME, boxScoreData.homeTeamBoxScore))
			}

			dataList.dataItems.add(inlineAdModel)
			dataList.dataItems.add(GametrackerAttribution())
			return dataList
		}

		// Team comparison view: instead of ten player tables it appends one block comparing both
		// teams' segment stats, under the same non-null gate as the player views.
		fun buildTeamSegmentList(segmentToSelect: String, segmentSelectionListener: OnSegmentSelectedListener, lineScoreLiveData: LiveData<LineScorePayload>, boxScoreData: BoxScorePayload, gameTrackerMetaData: GameTrackerMetaModel, inlineAdModel: InlineAdModel, suppressLiveVideo: Boolean): FootballBoxScoreDataList {
			val dataList = FootballBoxScoreDataList()
			addLiveVideoIfNeeded(dataList, gameTrackerMetaData, suppressLiveVideo)

			dataList.dataItems.add(getLineScoreModel(gameTrackerMetaData, lineScoreLiveData))
			if (boxScoreData.awayTeamBoxScore != null && boxScoreData.homeTeamBoxScore != null) {
				dataList.dataItems.add(getSegmentModel(segmentToSelect, gameTrackerMetaData, segmentSelectionListener))
				// Away stats are passed first and home second, matching buildTeamStats' parameter
				// order; swapping them would flip every comparison row.
				dataList.dataItems.addAll(buildTeamStats(boxScoreData.awayTeamBoxScore.teamSegmentStats, boxScoreData.homeTeamBoxScore.teamSegmentStats, gameTrackerMetaData))
			}

			dataList.dataItems.add(inlineAdModel)
			dataList.dataItems.add(GametrackerAttribution())

			return dataList
		}

		// indexOf gives -1 when segmentToSelect is not among the tab names, and max clamps that to
		// 0, so an unknown name selects the first tab. Example with tabs ["A","B","C"]: "B" gives
		// index 1, while "Z" gives -1, clamped to 0.
		private fun getSegmentModel(segmentToSelect: String, gameTrackerMetaData: GameTrackerMetaModel, segmentSelectionListener: OnSegmentSelectedListener): MaterialSegmentControlModel {
			val segments = SegmentUtils.getTabNamesForTeamSegment(gameTrackerMetaData)
			val selectedIndex = Math.max(0, segments.indexOf(segmentToSelect))
			return MaterialSegmentControlModel(segmentSelectionListener, selectedIndex, segments)
		}

		// Chooses team display names by a three-way rule, applied identically to both teams. For
		// league id 0 it uses nickname. Otherwise, on a tablet layout it uses mediumName, falling
		// back to location. Otherwise it uses preferredShortName. Each branch ends at an empty
		// string when the chosen fields are null, so the names are never null.
		private fun getLineScoreModel(gameTrackerMetaData: GameTrackerMetaModel, lineScoreLiveData: LiveData<LineScorePayload>): LineScoreModel {
			val homeId = gameTrackerMetaData.homeTeam.id
			val awayId = gameTrackerMetaData.awayTeam.id

			// The league check comes before the tablet check, so league id 0 uses nickname on
			// tablets too.
			val awayTeamName = if (gameTrackerMetaData.leagueId == 0) {
				gameTrackerMetaData.awayTeam.nickname ?: ""
			} else if (Configuration.isTabletLayout()) {
				gameTrackerMetaData.awayTeam.mediumName ?: gameTrackerMetaData.awayTeam.location ?: ""
			} else {
				gameTrackerMetaData.awayTeam.preferredShortName ?: ""
			}
			val homeTeamName = if (gameTrackerMetaData.leagueId == 0) {
				gameTrackerMetaData.homeTeam.nickname ?: ""
			} else if (Configuration.isTabletLayout()) {
				gameTrackerMetaData.homeTeam.mediumName ?: gameTrackerMetaData.homeTeam.location ?: ""
			} else {
				gameTrackerMetaData.homeTeam.preferredShortName ?: ""
			}

			// Watch the positional order: names and logos go away-then-home, but the ids go homeId
			// before awayId. The LiveData is passed through unchanged, not read here.
			return LineScoreModel(gameTrackerMetaData.leagueId, awayTeamName, gameTrackerMetaData.awayTeam.teamLogoUrl, homeTeamName, gameTrackerMetaData.homeTeam.teamLogoUrl, homeId, awayId, lineScoreLiveData)
		}

		// Template for all ten table builders. It adds a localized table header tagged with
		// tableId and a column header. For each player with non-null stats it adds the player row
		// followed by that player's stats row. When the team totals entry is present, it then adds
		// a TeamHeaderModel and the totals. Example: three players, one with null stats, totals
		// present, gives 2 + 4 + 2 = 8 rows. A null or empty player list adds EmptyPlayerModel
		// plus PassingEmptyModel instead.
		private fun buildPassingTable(tableId: Int, teamBoxScore: BoxScoreTeam): List<IFootballBoxScoreItem> {
			val list = arrayListOf<IFootballBoxScoreItem>()
			// The title string is resolved through SportCaster at build time, so the header text
			// is fixed once the list is built.
			list.add(TableHeaderModel(SportCaster.getInstance().getString(R.string.passing), tableId))
			list.add(PassingHeaderModel())

			// A non-empty list whose players all have null stats takes this branch, so it shows no
			// player rows and no empty placeholder, only headers and, if present, the team totals.
			if (!teamBoxScore.passingPlayers.isNullOrEmpty()) {
				teamBoxScore.passingPlayers.forEach { player ->
					if (player.stats != null) {
						list.add(player)
						list.add(player.stats)
					}
				}

				// The team totals are only reached in the non-empty branch; with no players,
				// totals are dropped even when passingTeam is set.
				teamBoxScore.passingTeam?.let {
					list.add(TeamHeaderModel(tableId))
					list.add(it)
				}
			} else {
				// The placeholder is also a pair, a player-side row tagged with tableId plus a
				// stats-side row, keeping the same two-row rhythm as real players.
				list.add(EmptyPlayerModel(tableId))
				list.add(PassingEmptyModel())
			}

			return list
		}

		// Same shape as buildPassingTable, reading rushingPlayers and rushingTeam and using the
		// rushing header and empty models.
		private fun buildRushingTable(tableId: Int, teamBoxScore: BoxScoreTeam): List<IFootballBoxScoreItem> {
			val list = arrayListOf<IFootballBoxScoreItem>()
			list.add(TableHeaderModel(SportCaster.getInstance().getString(R.string.rushing), tableId))
			list.add(RushingHeaderModel())

			if (!teamBoxScore.rushingPlayers.isNullOrEmpty()) {
				teamBoxScore.rushingPlayers.forEach { player ->
					if (player.stats != null) {
						list.add(player)
						list.add(player.stats)
					}
				}

				teamBoxScore.rushingTeam?.let {
					list.add(TeamHeaderModel(tableId))
					list.add(it)
				}
			} else {
				list.add(EmptyPlayerModel(tableId))
				list.add(RushingEmptyModel())
			}

			return list
		}

		// Same shape as buildPassingTable, reading receivingPlayers and receivingTeam.
		private fun buildReceivingTable(tableId: Int, teamBoxScore: BoxScoreTeam): List<IFootballBoxScoreItem> {
			val list = arrayListOf<IFootballBoxScoreItem>()
			list.add(TableHeaderModel(SportCaster.getInstance().getString(R.string.receiving), tableId))
			list.add(ReceivingHeaderModel())

			if (!teamBoxScore.receivingPlayers.isNullOrEmpty()) {
				teamBoxScore.receivingPlayers.forEach { player ->
					if (player.stats != null) {
						list.add(player)
						list.add(player.stats)
					}
				}

				teamBoxScore.receivingTeam?.let {
					list.add(TeamHeaderModel(tableId))
					list.add(it)
				}
			} else {
				list.add(EmptyPlayerModel(tableId))
				list.add(ReceivingEmptyModel())
			}

			return list
		}

		// Same shape as buildPassingTable, reading fumblesPlayers and fumblesTeam with the fumbles
		// header and empty models.
		private fun buildFumblesTable(tableId: Int, teamBoxScore: BoxScoreTeam): List<IFootballBoxScoreItem> {
			val list = arrayListOf<IFootballBoxScoreItem>()
			list.add(TableHeaderModel(SportCaster.getInstance().getString(R.string.fumbles), tableId))
			list.add(FumblesHeaderModel())

			if (!teamBoxScore.fumblesPlayers.isNullOrEmpty()) {
				teamBoxScore.fumblesPlayers.forEach { player ->
					if (player.stats != null) {
						list.add(player)
						list.add(player.stats)
					}
				}

				teamBoxScore.fumblesTeam?.let {
					list.add(TeamHeaderModel(tableId))
					list.add(it)
				}
			} else {
				list.add(EmptyPlayerModel(tableId))
				list.add(FumblesEmptyModel())
			}

			return list
		}

		// Same shape as buildPassingTable, reading interceptionsPlayers and interceptionsTeam.
		private fun buildInterceptionsTable(tableId: Int, teamBoxScore: BoxScoreTeam): List<IFootballBoxScoreItem> {
			val list = arrayListOf<IFootballBoxScoreItem>()
			list.add(TableHeaderModel(SportCaster.getInstance().getString(R.string.interceptions), tableId))
			list.add(InterceptionsHeaderModel())

			if (!teamBoxScore.interceptionsPlayers.isNullOrEmpty()) {
				teamBoxScore.interceptionsPlayers.forEach { player ->
					if (player.stats != null) {
						list.add(player)
						list.add(player.stats)
					}
				}

				teamBoxScore.interceptionsTeam?.let {
					list.add(TeamHeaderModel(tableId))
					list.add(it)
				}
			} else {
				list.add(EmptyPlayerModel(tableId))
				list.add(InterceptionsEmptyModel())
			}

			return list
		}

		// Same shape as buildPassingTable, reading defensePlayers and defenseTeam.
		private fun buildDefenseTable(tableId: Int, teamBoxScore: BoxScoreTeam): List<IFootballBoxScoreItem> {
			val list = arrayListOf<IFootballBoxScoreItem>()
			list.add(TableHeaderModel(SportCaster.getInstance().getString(R.string.defense), tableId))
			list.add(DefenseHeaderModel())

			if (!teamBoxScore.defensePlayers.isNullOrEmpty()) {
				teamBoxScore.defensePlayers.forEach { player ->
					if (player.stats != null) {
						list.add(player)
						list.add(player.stats)
					}
				}

				teamBoxScore.defenseTeam?.let {
					list.add(TeamHeaderModel(tableId))
					list.add(it)
				}
			} else {
				list.add(EmptyPlayerModel(tableId))
				list.add(DefenseEmptyModel())
			}

			return list
		}

		// Same shape as buildPassingTable, reading kickingPlayers and kickingTeam.
		private fun buildKickingTable(tableId: Int, teamBoxScore: BoxScoreTeam): List<IFootballBoxScoreItem> {
			val list = arrayListOf<IFootballBoxScoreItem>()
			list.add(TableHeaderModel(SportCaster.getInstance().getString(R.string.kicking), tableId))
			list.add(KickingHeaderModel())

			if (!teamBoxScore.kickingPlayers.isNullOrEmpty()) {
				teamBoxScore.kickingPlayers.forEach { player ->
					if (player.stats != null) {
						list.add(player)
						list.add(player.stats)
					}
				}

				teamBoxScore.kickingTeam?.let {
					list.add(TeamHeaderModel(tableId))
					list.add(it)
				}
			} else {
				list.add(EmptyPlayerModel(tableId))
				list.add(KickingEmptyModel())
			}

			return list
		}

		// Same shape as buildPassingTable, reading puntingPlayers and puntingTeam.
		private fun buildPuntingTable(tableId: Int, teamBoxScore: BoxScoreTeam): List<IFootballBoxScoreItem> {
			val list = arrayListOf<IFootballBoxScoreItem>()
			list.add(TableHeaderModel(SportCaster.getInstance().getString(R.string.punting), tableId))
			list.add(PuntingHeaderModel())

			if (!teamBoxScore.puntingPlayers.isNullOrEmpty()) {
				teamBoxScore.puntingPlayers.forEach { player ->
					if (player.stats != null) {
						list.add(player)
						list.add(player.stats)
					}
				}

				teamBoxScore.puntingTeam?.let {
					list.add(TeamHeaderModel(tableId))
					list.add(it)
				}
			} else {
				list.add(EmptyPlayerModel(tableId))
				list.add(PuntingEmptyModel())
			}

			return list
		}

		// Same shape as buildPassingTable; note the singular field names kickoffReturnPlayers and
		// kickoffReturnTeam, unlike the plural table name.
		private fun buildKickoffReturnsTable(tableId: Int, teamBoxScore: BoxScoreTeam): List<IFootballBoxScoreItem> {
			val list = arrayListOf<IFootballBoxScoreItem>()
			list.add(TableHeaderModel(SportCaster.getInstance().getString(R.string.kickoff_returns), tableId))
			list.add(KickoffReturnsHeaderModel())

			if (!teamBoxScore.kickoffReturnPlayers.isNullOrEmpty()) {
				teamBoxScore.kickoffReturnPlayers.forEach { player ->
					if (player.stats != null) {
						list.add(player)
						list.add(player.stats)
					}
				}

				teamBoxScore.kickoffReturnTeam?.let {
					list.add(TeamHeaderModel(tableId))
					list.add(it)
				}
			} else {
				list.add(EmptyPlayerModel(tableId))
				list.add(KickoffReturnsEmptyModel())
			}

			return list
		}

		// Same shape as buildPassingTable, reading puntReturnPlayers and puntReturnTeam; its title
		// comes from R.string.punting_returns.
		private fun buildPuntReturnsTable(tableId: Int, teamBoxScore: BoxScoreTeam): List<IFootballBoxScoreItem> {
			val list = arrayListOf<IFootballBoxScoreItem>()
			list.add(TableHeaderModel(SportCaster.getInstance().getString(R.string.punting_returns), tableId))
			list.add(PuntReturnsHeaderModel())

			if (!teamBoxScore.puntReturnPlayers.isNullOrEmpty()) {
				teamBoxScore.puntReturnPlayers.forEach { player ->
					if (player.stats != null) {
						list.add(player)
						list.add(player.stats)
					}
				}

				teamBoxScore.puntReturnTeam?.let {
					list.add(TeamHeaderModel(tableId))
					list.add(it)
				}
			} else {
				list.add(EmptyPlayerModel(tableId))
				list.add(PuntReturnsEmptyModel())
			}

			return list
		}

		// Builds the team comparison block: a header with the league description and both logos,
		// then one TeamSegmentComparisonModel per stat holding a label resource, the away value
		// and the home value. The result has 32 rows, or 33 when the league id is 0 and the sacked
		// row is included.
		private fun buildTeamStats(awayTeamStats: BoxScoreTeamStats, homeTeamStats: BoxScoreTeamStats, gameTrackerMetaData: GameTrackerMetaModel): List<IFootballBoxScoreItem> {
			val list = arrayListOf<IFootballBoxScoreItem>()
			val awayTeamLogo = gameTrackerMetaData.awayTeam.teamLogoUrl
			val homeTeamLogo = gameTrackerMetaData.homeTeam.teamLogoUrl

			list.add(TeamSegmentHeaderModel(Constants.leagueDescFromId(gameTrackerMetaData.leagueId), awayTeamLogo, homeTeamLogo))
			// The boolean is false on total rows and true on the rows that follow and break a
			// total down, e.g. passing, rushing and penalty after 1st downs. Keep that pattern
			// when inserting rows.
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_possession, awayTeamStats.timeOfPossession, homeTeamStats.timeOfPossession, false))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_1st_downs, awayTeamStats.totalFirstDowns, homeTeamStats.totalFirstDowns, false))
			// The passing and rushing labels are reused lower down for the touchdown breakdown, so
			// the same string appears under two different totals.
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_passing, awayTeamStats.passingFirstDowns, homeTeamStats.passingFirstDowns, true))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_rushing, awayTeamStats.rushingFirstDowns, homeTeamStats.rushingFirstDowns, true))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_penalty, awayTeamStats.penaltyFirstDowns, homeTeamStats.penaltyFirstDowns, true))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_3rd_down_efficiency, awayTeamStats.thirdDownEfficiency, homeTeamStats.thirdDownEfficiency, false))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_4th_down_efficiency, awayTeamStats.fourthDownEfficiency, homeTeamStats.fourthDownEfficiency, false))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_total_yards, awayTeamStats.totalYards, homeTeamStats.totalYards, false))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_plays, awayTeamStats.numberOfPlays, homeTeamStats.numberOfPlays, true))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_yards_per_play, awayTeamStats.yardsPerPlay, homeTeamStats.yardsPerPlay, true))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_passing_yards, awayTeamStats.passingYards, homeTeamStats.passingYards, false))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_completions_and_attempts, awayTeamStats.completionsAndAttempts, homeTeamStats.completionsAndAttempts, true))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_yards_per_pass, awayTeamStats.yardsPerPass, homeTeamStats.yardsPerPass, true))
			// The sacked row exists only for league id 0. When present it sits between yards per
			// pass and rushing yards, so row positions after it shift by one between leagues.
			if (gameTrackerMetaData.leagueId == 0) {
				list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_sacked_yards_lost, awayTeamStats.sackedAndYardsLost, homeTeamStats.sackedAndYardsLost, true))
			}
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_rushing_yards, awayTeamStats.rushingYards, homeTeamStats.rushingYards, false))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_rushes, awayTeamStats.numberOfRushes, homeTeamStats.numberOfRushes, true))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_yards_per_rush, awayTeamStats.yardsPerRush, homeTeamStats.yardsPerRush, true))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_red_zone_efficiency, awayTeamStats.redZoneEfficiency, homeTeamStats.redZoneEfficiency, false))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_goal_to_go_efficiency, awayTeamStats.goalToGoEfficiency, homeTeamStats.goalToGoEfficiency, false))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_penalties, awayTeamStats.penaltiesAndYards, homeTeamStats.penaltiesAndYards, false))
			// Turnovers is a total; the fumbles-lost and interceptions-thrown rows after it carry
			// true as its breakdown.
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_turnovers, awayTeamStats.turnovers, homeTeamStats.turnovers, false))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_fumbles_lost, awayTeamStats.fumblesAndLost, homeTeamStats.fumblesAndLost, true))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_interceptions_thrown, awayTeamStats.interceptionsThrown, homeTeamStats.interceptionsThrown, true))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_touchdowns, awayTeamStats.numberOfTouchdowns, homeTeamStats.numberOfTouchdowns, false))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_rushing, awayTeamStats.rushingTouchdowns, homeTeamStats.rushingTouchdowns, true))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_passing, awayTeamStats.passingTouchdowns, homeTeamStats.passingTouchdowns, true))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_defense_special_teams, awayTeamStats.defenseOrSpecialTeamsTouchdowns, homeTeamStats.defenseOrSpecialTeamsTouchdowns, true))
			// Return yards is a total followed by three breakdown rows (punts, kickoffs,
			// interceptions); safeties then closes the block as a standalone false row.
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_return_yards, awayTeamStats.returnYards, homeTeamStats.returnYards, false))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_punts_yards, awayTeamStats.puntsAndYards, homeTeamStats.puntsAndYards, true))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_kickoffs_yards, awayTeamStats.kickoffsAndYards, homeTeamStats.kickoffsAndYards, true))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_interceptions_yards, awayTeamStats.interceptionsAndYards, homeTeamStats.interceptionsAndYards, true))
			list.add(TeamSegmentComparisonModel(R.string.football_boxscore_team_stats_safeties, awayTeamStats.safeties, homeTeamStats.safeties, false))

			return list
		}

		// Adds a live video row only when all three hold: enhancedTorq is false, the caller did
		// not suppress video, and the game status is not finished. With exactly one video it adds
		// a SingleLiveVideoItem. With more than one it adds a single ArticleVideosItem grouping
		// them all. With none it adds nothing, so the list simply starts at the line score.
		private fun addLiveVideoIfNeeded(dataList: FootballBoxScoreDataList, gameTrackerMetaData: GameTrackerMetaModel, suppressLiveVideo: Boolean) {
			if (!gameTrackerMetaData.enhancedTorq && !suppressLiveVideo && !EventStatus.hasFinished(gameTrackerMetaData.gameStatus)) {
				val videoList = LiveVideoHelper.getLiveVideos(gameTrackerMetaData)

				if (videoList.size == 1) {
					val singleLiveVideoItem = SingleLiveVideoItem(videoList.first())

					dataList.dataItems.add(singleLiveVideoItem)
				} else if (videoList.size > 1) {
					// The first argument to build is passed as null here; the whole video list
					// goes in as the second argument, so several videos still occupy just one row.
					val multipleLiveVideoItem = ArticleVideosItem.build(null, videoList)
					dataList.dataItems.add(multipleLiveVideoItem)
				}
			}
		}
	}
}

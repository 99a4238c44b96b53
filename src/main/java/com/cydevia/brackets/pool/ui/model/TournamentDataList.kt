/*
 * Builds the ordered rows of the pool screen once the tournament is under way. A "my brackets"
 * section from the user's entries comes first, then a standings section with its own header and
 * every pool entry. Both sections use the same entry row type, told apart by its first flag, and
 * share one league code resolved from the game id. Points and counts are formatted to text here,
 * so the rows hold only strings.
 */
package com.cydevia.brackets.pool.ui.model

import com.cydevia.brackets.PoolType
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.brackets.pool.ui.adapter.TournamentAdapter
import com.cydevia.brackets.pool.viewmodel.model.StandingsEntry
import com.cydevia.brackets.pool.viewmodel.model.StandingsPool
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import java.text.DecimalFormat

class TournamentDataList(val items: List<TournamentAdapter.ITournamentItem>) {

  companion object {
    /**
     * At most one decimal with a trailing zero dropped, e.g. 12.0 gives "12" and 12.34 gives
     * "12.3".
     */
    private val pointsFormatter = DecimalFormat("#.#")
    /**
     * Groups thousands in the bracket count, e.g. 12345 gives "12,345" with the default locale's
     * separator.
     */
    private val entriesFormatter = DecimalFormat("#,###")
    fun build(
      gameUid: String,
      pool: StandingsPool,
      entries: List<StandingsEntry>,
      userEntries: List<StandingsEntry>,
      poolType: PoolType,
      isUserPoolManager: Boolean
    ): TournamentDataList {
      val context = SportCaster.instance
      val items = mutableListOf<TournamentAdapter.ITournamentItem>()

      // An unrecognised game id throws when diagnostics are enabled; otherwise every row falls
      // back to SPORT_UNKNOWN as its league.
      val league = getLeagueCodeFromGameInstance(gameUid)
        ?: if (Diagnostics.instance.isEnabled) {
          throw IllegalStateException("Unsupported gameUid $gameUid")
        } else {
          Constants.SPORT_UNKNOWN
        }

      // My Brackets - title and my entries
      items.add(SimpleHeaderModel(context.getString(R.string.my_brackets)))
      // true marks the user's own section; the same flag is the first argument of each entry row
      // below.
      items.add(PoolStandingsHeaderModel(true))
      userEntries.forEach { entry ->
        items.add(
          PoolStandingsEntryModel(
            true,
            gameUid = gameUid,
            poolId = pool.id,
            entryId = entry.id,
            rank = entry.poolRank?.toString(),
            championAbbrev = entry.championTeamAbbrev,
            championLeague = league,
            entryName = entry.name,
            points = pointsFormatter.format(entry.points),
            maxPoints = pointsFormatter.format(entry.maxPoints),
            correctPicks = entry.correctPicks.toString(),
            isMine = false
          )
        )
      }

      // Challenge pools show no count. Other pools show the formatted total followed by the plural
      // word for brackets, chosen by pool.totalEntries. Invites are passed as disabled and no
      // current user name is given.
      items.add(
        // Brackets - title
        MemberListHeaderModel(
          context.getString(R.string.pool_standings),
          if (poolType == PoolType.CHALLENGE) "" else context.getString(R.string.entry_count, "${entriesFormatter.format(pool.totalEntries)} ${context.resources.getQuantityString(R.plurals.number_of_brackets, pool.totalEntries)}"),
          isUserPoolManager,
          pool.url,
          pool.name,
          pool.password,
          false,
          null
        )
      )
      items.add(
        PoolStandingsHeaderModel(false)
      )
      // Lists every pool entry in the given order; rank is null wherever poolRank is null, and
      // isMine comes from the entry itself.
      entries.forEach { entry ->
        items.add(
          PoolStandingsEntryModel(
            false,
            gameUid = gameUid,
            poolId = pool.id,
            entryId = entry.id,
            rank = entry.poolRank?.toString(),
            championAbbrev = entry.championTeamAbbrev,
            championLeague = league,
            entryName = entry.name,
            points = pointsFormatter.format(entry.points),
            maxPoints = pointsFormatter.format(entry.maxPoints),
            correctPicks = entry.correctPicks.toString(),
            isMine = entry.isMine
          )
        )
      }

      return TournamentDataList(items)
    }
  }
}

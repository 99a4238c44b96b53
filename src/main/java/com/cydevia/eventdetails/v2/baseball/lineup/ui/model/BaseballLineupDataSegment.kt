/*
 * Builds the item list for a baseball lineup screen. The constructor turns lineup players into
 * rows grouped by team id, and buildSegmentList later returns a segment control followed by the
 * selected team's rows. The constructor calls buildDataItems for the away id and then the home id,
 * and each call stores that team's rows in a SparseArray keyed by team id. buildSegmentList
 * matches the selected segment name to a team by abbreviation, ignoring case, and falls back to a
 * not-available item when that team has no rows. The add methods append injuries, an ad or a promo
 * to a list the caller supplies.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.ui.model

import android.util.SparseArray
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.utils.StatsUtils
import com.cydevia.eventdetails.v2.baseball.lineup.server.BaseballLineup
import com.cydevia.eventdetails.v2.baseball.lineup.ui.adapter.IBaseballLineupItem
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.injuries.ui.model.PlayerInjuryRow
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.MessageModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.url.PlayerImageHelper
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import kotlin.math.max

class BaseballLineupDataSegment(baseballLineup: BaseballLineup,
                                awayTeamId: Int?,
                                homeTeamId: Int?) {
	var awayTeamId: Int? = awayTeamId
	var homeTeamId: Int? = homeTeamId
	
	/**
	 * Maps team id to that team's rows. It is filled only during construction and is read by
	 * buildSegmentList.
	 */
	private val teamDataItems: SparseArray<ArrayList<BaseballLineupPlayerRow>> =
		SparseArray<ArrayList<BaseballLineupPlayerRow>>()
	
	init {
		buildDataItems(awayTeamId, baseballLineup)
		buildDataItems(homeTeamId, baseballLineup)
	}
	
	private fun buildDataItems(teamId: Int?, baseballLineup: BaseballLineup) {
		// A null id stores no entry, so that team later shows as not available.
		teamId ?: return
		
		val list = ArrayList<BaseballLineupPlayerRow>()
		baseballLineup.data?.filterNotNull()?.forEach { data ->
			data.lineup?.filterNotNull()?.forEach { player ->
				player.playerTeamAssociations?.let {
					// A player is placed only by the first team association. Players with an empty
					// association list, or whose first entry has a different or null team id, are
					// skipped.
					if (!it.isNullOrEmpty() && teamId == it[0]?.teamId) {
						val playerAbbreviatedName: String? = PlayerUtils.buildAbbreviatedPlayerName(player.firstName, player.lastName)
						val playerFullName: String? = PlayerUtils.buildFullName(player.firstName, player.lastName)
						val playerUrl: String? = PlayerImageHelper.getPlayerImageUrl(3, player.playerId.toString())
						// An average that is present is formatted with three decimal places and
						// passed through trimLeadingZero. A missing average uses the empty-data
						// string.
						val average: String =
							player.statAssets?.hitting?.average?.let { StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(it, 3)) }
								?: SportCaster.getInstance().getString(R.string.empty_data)
						list.add(BaseballLineupPlayerRow(playerAbbreviatedName,
							playerFullName,
							player.playerId,
							playerUrl,
							player.lineupMeta?.battingSpot,
							player.lineupMeta?.position,
							average,
							0,
							player.metaData?.battingHand))
					}
				}
			}
		}
		// An empty list is still stored when no player matches, and buildSegmentList treats it the
		// same as a missing team.
		teamDataItems.put(teamId, list)
	}
	
	private fun getSegmentModel(
		segmentToSelect: String,
		gameMetaModel: com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel?,
		segmentSelectionListener: OnSegmentSelectedListener,
	): MaterialSegmentControlModel? {
		// Without meta there are no tab names, so no segment control is added to the list.
		gameMetaModel ?: return null

		val COMPACT_SEGMENT = false
		val segments: ArrayList<String> = SegmentUtils.getTabNamesForTeamSegment(gameMetaModel, COMPACT_SEGMENT)
		// indexOf gives -1 when the name is not among the tabs, and max clamps it to 0. For
		// example, an unknown name selects the first tab.
		val value = max(0, segments.indexOf(segmentToSelect))
		return MaterialSegmentControlModel(segmentSelectionListener, value, segments)
	}
	
	fun buildSegmentList(
		segmentToSelect: String,
		segmentSelectionListener: OnSegmentSelectedListener,
		gameMetaModel: com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel?,
	): ArrayList<IBaseballLineupItem> {
		val resultList = ArrayList<IBaseballLineupItem>()
		val segmentModel: MaterialSegmentControlModel? = getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener)
		segmentModel?.let {
			resultList.add(segmentModel)
		}

		// pick the team whose abbreviation matches the selected segment
		val teamId: Int = when {
			// Away is checked first, so it wins if both abbreviations match. A null abbreviation
			// never matches, and a matched team with a null id falls back to -1.
			gameMetaModel?.awayTeam?.abbr.equals(segmentToSelect, true) -> gameMetaModel?.awayTeam?.id ?: -1
			gameMetaModel?.homeTeam?.abbr.equals(segmentToSelect, true) -> gameMetaModel?.homeTeam?.id ?: -1
			else -> -1
		}
		// SparseArray returns null for a key it does not hold, such as -1 when no team was built
		// under that id.
		val teamRows = teamDataItems[teamId]
		if (teamRows.isNullOrEmpty()) {
			resultList.add(BaseballLineupNotAvailable())
		} else {
			resultList.add(BaseballLineupHeaderRow(SportCaster.getInstance().getString(R.string.lbl_starting_lineup)))
			resultList.addAll(teamRows)
		}
		
		return resultList
	}
	
	/**
	 * The heading is always appended. An empty injury list then gets a single message item instead
	 * of rows.
	 */
	fun addInjuries(injuries: ArrayList<PlayerInjuryRow>, items: ArrayList<IBaseballLineupItem>) {
		items.add(BaseballLineupHeaderRow(SportCaster.getInstance().getString(R.string.lbl_injuries)))
		
		if (injuries.isEmpty()) {
			items.add(MessageModel(R.string.no_player_injuries))
		} else {
			items.addAll(injuries)
		}
	}
	
	fun addAdView(inlineAdView: InlineAdModel, items: java.util.ArrayList<IBaseballLineupItem>) {
		items.add(inlineAdView)
	}
	
	fun addGametrackerPromo(items: java.util.ArrayList<IBaseballLineupItem>) {
		items.add(GametrackerAttribution())
	}
}

package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.events.EventStatus
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.eventdetails.v2.golf.adapters.ILeaderboardMarker
import com.cydevia.eventdetails.v2.golf.viewmodel.GolfEventDetailsViewModel
import com.cydevia.eventdetails.v2.golf.viewmodel.GolfEventDetailsViewModelPayload
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import kotlin.math.max

private const val WILLIAM_HILL_POSITION_NUM_GOLFERS = 5

/**
 * Flat, ordered rows for the golf leaderboard: an optional favorites section, then the full field
 * with the cut line and an ad, then a footer.
 */
class LeaderboardDataList(
	val listItems: List<ILeaderboardMarker>,
	val maxRounds: Int,
	val sizeMeta: LeaderboardSizeMeta,
	val teamEvent: Boolean,
) {
	/**
	 * Column-width flags for the whole leaderboard. They start false and are set while scanning
	 * golfers so every row uses the same widths.
	 */
	class LeaderboardSizeMeta {
		var r1Wide = false // whether r1 values need a wide column
		var r2Wide = false // whether r2 values need a wide column
		var r3Wide = false // whether r3 values need a wide column
		var r4Wide = false // whether r4 values need a wide column
		var todayWide = false // whether today values need a wide column
		var totalWide = false // whether total values need a wide column
	}

	companion object {
		fun build(
			golfEventDetailsViewModelPayload: GolfEventDetailsViewModelPayload,
			golfEventDetailsViewModel: GolfEventDetailsViewModel,
			whInlineAd: InlineAdModel?,
		): LeaderboardDataList {
			val listItems = mutableListOf<ILeaderboardMarker>()
			val sizeMeta = LeaderboardSizeMeta()
			val leaderboardInProgressState = golfEventDetailsViewModelPayload.leaderboardInProgressState

			val leaderboardModel = golfEventDetailsViewModelPayload.leaderboardModel as? LeaderboardModel
			// A missing or non-matching model, or an empty golfer list, yields a single message
			// row with zero rounds.
			if (leaderboardModel?.golfers == null || leaderboardModel.golfers.isNullOrEmpty()) {
				val noResultsMessage = when (golfEventDetailsViewModel.eventStatus) {
					// Status 5 shows the canceled text, 4 the postponed text, and every other
					// status the field-not-announced text.
					5 -> {
						SportCaster.getInstance().getString(R.string.golf_leaderboard_canceled_no_golfer)
					}
					4 -> {
						SportCaster.getInstance().getString(R.string.golf_leaderboard_postponed_no_golfer)
					}
					else -> {
						SportCaster.getInstance().getString(R.string.field_hasn_t_been_announced)
					}
				}

				listItems.add(LeaderboardNoGolfersModel(description = noResultsMessage))

				return LeaderboardDataList(listItems, 0, sizeMeta, teamEvent = false)
			}

			val favorites = mutableListOf<ILeaderboardMarker>()
			val others = mutableListOf<ILeaderboardMarker>()
			var maxRounds = 0

			// We will always recalculate the size of the view for each round, today and total
			// if the data size changes greater than expected, the view resizes without this
			leaderboardModel.golfers.forEach { golfer ->
				// Set the sizes for items within the leaderboard if we reach the mid or post leaderboard event statuses
				if (golfEventDetailsViewModel.eventStatus != 0) {
					// The size flags only go from false to true: once any golfer needs a wide
					// column, later golfers are not checked for it.
					if (!sizeMeta.totalWide) {
						golfer.midEventGolferRoundInfo?.let { sizeMeta.totalWide = isTotalWide(it.total) }
						// When both mid and post info exist, the post-event total decides the flag
						// because it is assigned last.
						golfer.postEventGolferRoundInfo?.let { sizeMeta.totalWide = isTotalWide(it.totalScore) }
					}

					// Today shows a clock time when it contains ":", e.g. a tee time like "1:05",
					// which needs the wider column.
					if (!sizeMeta.todayWide) sizeMeta.todayWide = isTodayWide(golfer.midEventGolferRoundInfo?.today)
					setGolfRoundSizes(golfer, sizeMeta)
				}

				// maxRounds is the most tee times any golfer has before the event, 0 when a golfer
				// has none.
				val roundSize = golfer.preEventGolferRoundInfo?.roundTeeTimes?.size() ?: 0
				maxRounds = max(maxRounds, roundSize)
			}

			favorites.add(LeaderboardFavoritePlayerHeader())
			others.add(LeaderboardPlayerHeader())

			// Status 0 and 2 get the pre and post headers. Other statuses get the mid-event header
			// only while started but unfinished, and otherwise no column header at all. The
			// per-golfer rows below follow the same branches.
			when (golfEventDetailsViewModel.eventStatus) {
				0 -> {
						favorites.add(LeaderboardPreEventHeader())
						others.add(LeaderboardPreEventHeader())
				}
				2 -> {
						favorites.add(LeaderboardPostEventHeader())
						others.add(LeaderboardPostEventHeader())
				}
				else -> {
					if (EventStatus.hasStartedButNotFinished(golfEventDetailsViewModel.eventStatus)) {
						favorites.add(LeaderboardMidEventHeader(leaderboardInProgressState))
						others.add(LeaderboardMidEventHeader(leaderboardInProgressState))
					}
				}
			}

			var cutLineAdded = false

			leaderboardModel.golfers.forEachIndexed { index, golfer ->
				SafeLet.safeLet(golfEventDetailsViewModel.currentRound, leaderboardModel.cutLineRound) { currentRound, cutLine ->
					if (!cutLineAdded && currentRound >= cutLine) {
						val toPar = golfer.midEventGolferRoundInfo?.toPar
						// A non-null mid-event to-par is what selects the in-progress branch,
						// which is also why the toPar!! passed below cannot be null.
						val isActuallyStartedButNotFinished = golfer.midEventGolferRoundInfo?.toPar != null

						when {
							isActuallyStartedButNotFinished -> {
								when {
									currentRound > cutLine -> {

										// if it's later than the projected cut round and the cutLine hasn't been added, there's only one possible position to put it
										cutLineAdded = addActualCutLine(golfer, leaderboardModel as ILeaderboardModel, others)
									}
									else -> {
										// if a cutLine indicates we SHOULD have a cutline, we check each position to try and find the appropriate position for it...
										cutLineAdded = addProjectedCutLine(leaderboardModel as ILeaderboardModel, toPar!!, others)
									}
								}
							}
							golfer.postEventGolferRoundInfo != null -> {
								// In the case the event is over, the cut line goes at the golfer whose position is "CUT"
								cutLineAdded = addActualCutLine(golfer, leaderboardModel as ILeaderboardModel, others)
							}
						}
					}
				}

				// A favorite golfer gets rows in both sections: once in favorites and again in the
				// full list.
				val isFavorite = FavoritesManager.getInstance().isGolferFavorite(golfer.cbsId.toString())

				if (isFavorite) {
					favorites.add(LeaderboardGolferUiModel(golfer = golfer, isFavoritesSection = true))
				}

				others.add(LeaderboardGolferUiModel(golfer = golfer, isFavoritesSection = false))

				when (golfEventDetailsViewModel.eventStatus) {
					0 -> {
						if (isFavorite) {
							favorites.add(
								LeaderboardGolferPreEventRoundInfoUiModel(
									info = golfer.preEventGolferRoundInfo
										?: LeaderboardGolferPreEventRoundInfo(cbsId = golfer.cbsId),
									isFavoritesSection = true
								)
							)
						}

						others.add(
							LeaderboardGolferPreEventRoundInfoUiModel(
								info = golfer.preEventGolferRoundInfo
									?: LeaderboardGolferPreEventRoundInfo(cbsId = golfer.cbsId),
								isFavoritesSection = false
							)
						)
					}
					2 -> {
						if (isFavorite) {
							favorites.add(
								LeaderboardGolferPostEventRoundInfoUiModel(
									info = golfer.postEventGolferRoundInfo
										?: LeaderboardGolferPostEventRoundInfo(cbsId = golfer.cbsId),
									isFavoritesSection = true
								)
							)
						}

						others.add(
							LeaderboardGolferPostEventRoundInfoUiModel(
								info = golfer.postEventGolferRoundInfo
									?: LeaderboardGolferPostEventRoundInfo(cbsId = golfer.cbsId),
								isFavoritesSection = false
							)
						)
					}
					else -> {
						if (EventStatus.hasStartedButNotFinished(golfEventDetailsViewModel.eventStatus)) {
							if (isFavorite) {
								favorites.add(
									LeaderboardGolferMidEventRoundInfoUiModel(
										info = golfer.midEventGolferRoundInfo
											?: LeaderboardGolferMidEventRoundInfo(
												cbsId = golfer.cbsId,
												inProgress = leaderboardInProgressState
											),
										isFavoritesSection = true
									)
								)
							}
							others.add(
								LeaderboardGolferMidEventRoundInfoUiModel(
									info = golfer.midEventGolferRoundInfo
										?: LeaderboardGolferMidEventRoundInfo(
											cbsId = golfer.cbsId,
											inProgress = leaderboardInProgressState
										),
									isFavoritesSection = false
								)
							)
						}
					}
				}

				// The inline ad goes after the fifth golfer's rows, at most once, and is left out
				// when there are fewer than five golfers.
				if ((index + 1) == WILLIAM_HILL_POSITION_NUM_GOLFERS && whInlineAd != null) {
					others.add(whInlineAd)
				}
			}

			// The favorites list always holds its headers, so it is only shown when a golfer row
			// was added. In the team list nothing else is ever added to favorites, so that section
			// never appears there.
			if (favorites.firstOrNull { it is LeaderboardGolferUiModel } != null) {
				// Only show the favorites section when at least one favorite golfer was added
				listItems.addAll(favorites)
			}

			listItems.addAll(others)
			listItems.add(LeaderboardFooterModel(hasFeatured = leaderboardModel.hasFeaturedGolfer))

			return LeaderboardDataList(listItems, maxRounds, sizeMeta, teamEvent = false)
		}

		fun buildTeamBasedDataList(
			golfEventDetailsViewModelPayload: GolfEventDetailsViewModelPayload,
			golfEventDetailsViewModel: GolfEventDetailsViewModel,
			whInlineAd: InlineAdModel?,
		): LeaderboardDataList {
			val listItems = mutableListOf<ILeaderboardMarker>()
			val sizeMeta = LeaderboardSizeMeta()
			var maxRounds = 0
			val leaderboardInProgressState = golfEventDetailsViewModelPayload.leaderboardInProgressState

			// This is a hard cast, so a payload without the team model throws here, unlike the
			// safe cast in build.
			val leaderboardModel = golfEventDetailsViewModelPayload.leaderboardModel as LeaderboardModelForTeamGolf
			if (leaderboardModel.teamGolfers.isNullOrEmpty()) {
				val noResultsMessage = when (golfEventDetailsViewModel.eventStatus) {
					5 -> SportCaster.getInstance().getString(R.string.golf_leaderboard_canceled_no_golfer)
					4 -> SportCaster.getInstance().getString(R.string.golf_leaderboard_postponed_no_golfer)
					else -> SportCaster.getInstance().getString(R.string.field_hasn_t_been_announced)
				}

				listItems.add(LeaderboardNoGolfersModel(description = noResultsMessage))

				return LeaderboardDataList(listItems, maxRounds = 0, sizeMeta, teamEvent = true)
			}

			val favorites = mutableListOf<ILeaderboardMarker>()
			val others = mutableListOf<ILeaderboardMarker>()

			leaderboardModel.teamGolfers.forEach { teamGolfer ->
				teamGolfer.golfers.forEach { golfer ->
					// Set the sizes for items within the leaderboard if we reach the mid or post leaderboard event statuses
					if (golfEventDetailsViewModel.eventStatus != 0) {
						if (!sizeMeta.totalWide) {
							golfer.midEventGolferRoundInfo?.let { sizeMeta.totalWide = isTotalWide(it.total) }
							golfer.postEventGolferRoundInfo?.let { sizeMeta.totalWide = isTotalWide(it.totalScore) }
						}

						if (!sizeMeta.todayWide) sizeMeta.todayWide = isTodayWide(golfer.midEventGolferRoundInfo?.today)
						setGolfRoundSizes(golfer, sizeMeta)
					}

					val roundSize = golfer.preEventGolferRoundInfo?.roundTeeTimes?.size() ?: 0
					maxRounds = max(maxRounds, roundSize)
				}
			}

			favorites.add(LeaderboardFavoritePlayerHeader())
			others.add(LeaderboardPlayerHeader())

			when (golfEventDetailsViewModel.eventStatus) {
				0 -> {
					favorites.add(LeaderboardPreEventHeader())
					others.add(LeaderboardPreEventHeader())
				}
				2 -> {
					favorites.add(LeaderboardPostEventHeader())
					others.add(LeaderboardPostEventHeader())
				}
				else -> {
					if (EventStatus.hasStartedButNotFinished(golfEventDetailsViewModel.eventStatus)) {
						favorites.add(LeaderboardMidEventHeader(leaderboardInProgressState))
						others.add(LeaderboardMidEventHeader(leaderboardInProgressState))
					}
				}
			}

			var cutLineAdded = false

			// Cut placement and mid and post round info use only the team's first golfer, and
			// first() throws if a team has no golfers.
			leaderboardModel.teamGolfers.forEachIndexed { index, teamGolfer ->
				val golfer = teamGolfer.golfers.first()
				SafeLet.safeLet(golfEventDetailsViewModel.currentRound, leaderboardModel.cutLineRound) { currentRound, cutLine ->
					if (!cutLineAdded && currentRound >= cutLine) {
						val toPar = golfer.midEventGolferRoundInfo?.toPar
						val isActuallyStartedButNotFinished = golfer.midEventGolferRoundInfo?.toPar != null

						when {
							isActuallyStartedButNotFinished -> {
								when {
									currentRound > cutLine -> {

										// if it's later than the projected cut round and the cutLine hasn't been added, there's only one possible position to put it
										cutLineAdded = addActualCutLine(golfer, leaderboardModel as ILeaderboardModel, others)
									}
									else -> {
										// if a cutLine indicates we SHOULD have a cutline, we check each position to try and find the appropriate position for it...
										cutLineAdded = addProjectedCutLine(leaderboardModel as ILeaderboardModel, toPar!!, others)
									}
								}
							}
							golfer.postEventGolferRoundInfo != null -> {
								// In the case the event is over, the cut line goes at the golfer whose position is "CUT"
								cutLineAdded = addActualCutLine(golfer, leaderboardModel as ILeaderboardModel, others)
							}
						}
					}
				}

				others.add(LeaderboardTeamGolferUiModel(team = teamGolfer, isFavoritesSection = false))

				when (golfEventDetailsViewModel.eventStatus) {
					0 -> {
						others.add(
							LeaderboardGolferPreEventRoundInfoUiModel(
								info = teamGolfer.preEventGolferRoundInfo
									?: LeaderboardGolferPreEventRoundInfo(cbsId = golfer.cbsId),
								isFavoritesSection = false
							)
						)
					}
					2 -> {
						others.add(
							LeaderboardGolferPostEventRoundInfoUiModel(
								info = golfer.postEventGolferRoundInfo
									?: LeaderboardGolferPostEventRoundInfo(cbsId = golfer.cbsId),
								isFavoritesSection = false
							)
						)
					}
					else -> {
						if (EventStatus.hasStartedButNotFinished(golfEventDetailsViewModel.eventStatus)) {
							others.add(
								LeaderboardGolferMidEventRoundInfoUiModel(
									info = golfer.midEventGolferRoundInfo
										?: LeaderboardGolferMidEventRoundInfo(
											cbsId = golfer.cbsId,
											inProgress = leaderboardInProgressState
										),
									isFavoritesSection = false
								)
							)
						}
					}
				}

				if ((index + 1) == 5 && whInlineAd != null) {
					others.add(whInlineAd)
				}
			}

			if (favorites.firstOrNull { it is LeaderboardGolferUiModel } != null) {
				// Only show the favorites section when at least one favorite golfer was added
				listItems.addAll(favorites)
			}

			listItems.addAll(others)
			listItems.add(LeaderboardFooterModel(hasFeatured = leaderboardModel.hasFeaturedGolfer))

			return LeaderboardDataList(listItems, maxRounds, sizeMeta, teamEvent = true)
		}

		private fun addProjectedCutLine(
			leaderboardModel: ILeaderboardModel,
			toPar: String,
			leaderboard: MutableList<ILeaderboardMarker>
		): Boolean {
			// if a cutLine indicates we SHOULD have a cutline, we check each position to try and find the appropriate position for it...
			var cutLineAdded = false

			val cutScore = leaderboardModel.cutLine?.toInt()
			if (cutScore != null) {
				val toParValue = toPar.toIntOrNull() ?: 0

				val scoreFormat = leaderboardModel.scoreFormat
				// Stroke play puts the line above the first golfer whose to-par is above the cut
				// score; Stableford compares the other way because higher points rank better. A
				// to-par that does not parse as an integer counts as 0, e.g. "E" against a cut of
				// 2 never triggers the line.
				if (scoreFormat != null && (
								(scoreFormat.isStrokeScoring && toParValue > cutScore)
												|| (scoreFormat == GolfScorecardFormat.STABLEFORD && toParValue < cutScore)
								)) {
					cutLineAdded = true
					leaderboard.add(
						LeaderboardCutLine(
							cutScore,
							leaderboardModel.cutLineProjected ?: true
						)
					)
				}
			}

			return cutLineAdded
		}

		private fun addActualCutLine(
			golfer: LeaderboardGolfer,
			leaderboardModel: ILeaderboardModel,
			leaderboard: MutableList<ILeaderboardMarker>
		): Boolean {
			var cutLineAdded = false
			val cutScore = leaderboardModel.cutLine?.toInt()

			if (cutScore != null) {
				// Matches the position "CUT" in any letter case, so after the event the line lands
				// above the first golfer marked CUT.
				if (golfer.position.equals("CUT", ignoreCase = true)) {
					cutLineAdded = true
					leaderboard.add(LeaderboardCutLine(cutScore, leaderboardModel.cutLineProjected ?: true))
				}
			}
			return cutLineAdded
		}

		/**
		 * More than two characters takes the wide column, e.g. "-12" is wide and "-9" is not. A
		 * null total is never wide.
		 */
		private fun isTotalWide(total: String?): Boolean {
			if (total == null) return false

			return total.length > 2
		}

		private fun isTodayWide(today: String?): Boolean {
			return today?.contains(":") ?: false
		}

		private fun setGolfRoundSizes(leaderboardGolfer: LeaderboardGolfer, sizeMeta: LeaderboardSizeMeta) {
			// We will always recalculate the size of the view for each round
			// if the data size changes greater than expected, the view resizes without this
			if (!sizeMeta.r1Wide) {
				leaderboardGolfer.midEventGolferRoundInfo?.let {
					// As with the total, post-event round data overrides the mid-event value when
					// both exist.
					sizeMeta.r1Wide = isRoundWide(it.roundData[1])
				}
				leaderboardGolfer.postEventGolferRoundInfo?.let {
					sizeMeta.r1Wide = isRoundWide(it.roundData[1])
				}
			}

			if (!sizeMeta.r2Wide) {
				leaderboardGolfer.midEventGolferRoundInfo?.let {
					sizeMeta.r2Wide = isRoundWide(it.roundData[2])
				}
				leaderboardGolfer.postEventGolferRoundInfo?.let {
					sizeMeta.r2Wide = isRoundWide(it.roundData[2])
				}
			}

			if (!sizeMeta.r3Wide) {
				leaderboardGolfer.midEventGolferRoundInfo?.let {
					sizeMeta.r3Wide = isRoundWide(it.roundData[3])
				}
				leaderboardGolfer.postEventGolferRoundInfo?.let {
					sizeMeta.r3Wide = isRoundWide(it.roundData[3])
				}
			}

			if (!sizeMeta.r4Wide) {
				leaderboardGolfer.midEventGolferRoundInfo?.let {
					sizeMeta.r4Wide = isRoundWide(it.roundData[4])
				}
				leaderboardGolfer.postEventGolferRoundInfo?.let {
					sizeMeta.r4Wide = isRoundWide(it.roundData[4])
				}
			}
		}

		/**
		 * Round scores of up to three characters fit the narrow column, and a null round is never
		 * wide.
		 */
		private fun isRoundWide(roundValue: String?): Boolean {
			return if (roundValue == null) {
				false
			} else {
				roundValue.length > 3
			}
		}
	}
}

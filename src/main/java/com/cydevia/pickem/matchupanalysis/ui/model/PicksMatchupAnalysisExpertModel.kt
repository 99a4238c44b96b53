/*
 * Builds one list row for an expert's pick on a game, and compares rows for list diffing. build
 * resolves the picked team from the expert's game link, then fills in the title, season record and
 * spread through private helpers. The pool spread type chooses between straight-up and
 * against-the-spread data.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.matchupanalysis.server.getLogoUrl
import com.cydevia.pickem.matchupanalysis.server.model.ExpertPicksGameMainModel
import com.cydevia.pickem.matchupanalysis.server.model.PicksExpertGameLinkModel
import com.cydevia.pickem.matchupanalysis.server.model.PicksExpertModel
import com.cydevia.pickem.matchupanalysis.server.model.PicksExpertRecordsModel
import com.cydevia.pickem.matchupanalysis.server.model.PicksExpertSeasonRecordModel
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisExpertItem
import com.cydevia.pickem.matchupanalysis.ui.common.buildTeamName
import com.cydevia.pickem.poolsettings.common.PickemPoolSpreadType
import com.cydevia.picks.fragment.CommonTeam
import com.cydevia.utils.SafeLet

data class PicksMatchupAnalysisExpertModel(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val title: String,
    val record: String,
    val teamLogoUrl: String?,
    val teamName: String,
    val spread: String?,
    val leagueInt: Int
) : IPicksMatchupAnalysisExpertItem {
    /**
     * Row identity is the expert id alone, so one expert across updates is one row whose contents
     * may change.
     */
    override fun areItemsSame(item: IDiffCompare?) = item is PicksMatchupAnalysisExpertModel && item.id == id

    /**
     * The unchecked cast throws for null or any other item type. Inside apply, bare names are the
     * other item's fields and qualified names are this one's. id is not compared here.
     */
    override fun areContentsSame(item: IDiffCompare?): Boolean {
        (item as PicksMatchupAnalysisExpertModel).apply {
            return name == this@PicksMatchupAnalysisExpertModel.name &&
                imageUrl == this@PicksMatchupAnalysisExpertModel.imageUrl &&
                title == this@PicksMatchupAnalysisExpertModel.title &&
                record == this@PicksMatchupAnalysisExpertModel.record &&
                teamLogoUrl == this@PicksMatchupAnalysisExpertModel.teamLogoUrl &&
                teamName == this@PicksMatchupAnalysisExpertModel.teamName &&
                spread == this@PicksMatchupAnalysisExpertModel.spread &&
                leagueInt == this@PicksMatchupAnalysisExpertModel.leagueInt
        }
    }

    companion object {
        /**
         * Each text keeps its trailing space, so stripping it leaves no leading gap in the title.
         */
        private const val CBS_SPORTS_TEXT = "CBS Sports "
        private const val COLLEGE_FOOTBALL_TEXT = "College Football "

        fun build(
            expert: PicksExpertModel,
            expertGameLinks: List<PicksExpertGameLinkModel>,
            awayTeam: CommonTeam,
            homeTeam: CommonTeam,
            leagueInt: Int,
            game: ExpertPicksGameMainModel?,
            poolSpreadType: PickemPoolSpreadType?
        ): PicksMatchupAnalysisExpertModel? {
            // Only the first link with this expert's id is used. If there is none, no team can be
            // picked.
            val gameLink = expertGameLinks.firstOrNull { it.expertId == expert.id }
            // An empty pick or pickSide means no pick. Otherwise pick is compared to each team's
            // cbsTeamId as text, away team first.
            val pickedTeam = if (gameLink?.pick.isNullOrEmpty() || gameLink?.pickSide.isNullOrEmpty()) {
                null
            } else if (gameLink?.pick == awayTeam.cbsTeamId.toString()) {
                awayTeam
            } else if (gameLink?.pick == homeTeam.cbsTeamId.toString()) {
                homeTeam
            } else {
                // The pick matches neither team, so no model is built.
                null
            }

            // A row is built only when expert id, name and the resolved team are all present. The
            // nullable return lets the caller get no row for this expert.
            return SafeLet.safeLet(expert.id, expert.name, pickedTeam) { expertId, expertName, nonNullablePickedTeam ->
                return@safeLet PicksMatchupAnalysisExpertModel(
                    id = expertId,
                    name = expertName,
                    imageUrl = expert.image?.path,
                    title = processExpertTitle(expert),
                    record = buildExpertRecord(expert.seasonRecord, poolSpreadType),
                    teamLogoUrl = nonNullablePickedTeam.getLogoUrl(),
                    teamName = buildTeamName(leagueInt, nonNullablePickedTeam.nickName, nonNullablePickedTeam.shortName),
                    spread = getSpread(game, poolSpreadType, gameLink),
                    leagueInt = leagueInt
                )
            }
        }

        /**
         * Straight-up pools read su, and any other spread type, null included, reads ats. The text
         * is right-wrong-push with missing counts as 0, e.g. 10, 4, null gives "10-4-0". A missing
         * record gives "".
         */
        private fun buildExpertRecord(seasonRecord: PicksExpertSeasonRecordModel?, poolSpreadType: PickemPoolSpreadType?): String {
            val record: PicksExpertRecordsModel? =
                if (poolSpreadType == PickemPoolSpreadType.STRAIGHT_UP) {
                    seasonRecord?.season?.su
                } else {
                    seasonRecord?.season?.ats
                }
            return if (record != null) {
                "${record.right ?: 0}-${record.wrong ?: 0}-${record.push ?: 0}"
            } else ""
        }

        /**
         * A spread is returned only for against-the-spread pools with a non-empty game line, else
         * null.
         */
        private fun getSpread(game: ExpertPicksGameMainModel?, poolSpreadType: PickemPoolSpreadType?, expertGameLinks: PicksExpertGameLinkModel?): String? {
            return if (poolSpreadType == PickemPoolSpreadType.AGAINST_SPREAD && game?.line.isNullOrEmpty().not()) {
                game?.line.let {
                    // An away pick flips the line's sign, so "-3.5" becomes "+3.5" and "+3.5"
                    // becomes "-3.5". A line with no sign stays unchanged, and replace swaps every
                    // sign in the string.
                    if (expertGameLinks?.pickSide == "awayTeam") {
                        when {
                            (it?.startsWith("-") == true) -> {
                                it.replace("-", "+")
                            }
                            else -> {
                                it?.replace("+", "-")
                            }
                        }
                    } else {
                        it
                    }
                }
            } else {
                null
            }
        }

        private fun processExpertTitle(expert: PicksExpertModel): String {
            var rawTitle: String = expert.byline ?: ""
            // Only the first matching text is removed. A byline with the CBS Sports text keeps any
            // college football text, and replace removes every occurrence, not only a leading one.
            rawTitle = if (rawTitle.contains(CBS_SPORTS_TEXT)) {
                rawTitle.replace(CBS_SPORTS_TEXT, "")
            } else if (rawTitle.contains(COLLEGE_FOOTBALL_TEXT)) {
                rawTitle.replace(COLLEGE_FOOTBALL_TEXT, "")
            } else {
                rawTitle
            }
            return rawTitle
        }
    }
}

/*
 * Turns a golf standings or rankings feed into the flat list of rows that the rankings recycler
 * adapter shows. The constructor picks one of three builders from the type string. Each builder
 * casts the shared data to its feed class, filters golfers into GolferModel rows, then appends two
 * header rows, each golfer followed by its stats row, and finally glossary rows. FedEx Cup and
 * money lists are sorted by rank and then by name, while world rankings keep the feed's order. An
 * unmatched type string leaves the list empty.
 */
package com.cydevia.leaguesections.rankings.ui.model

import android.text.TextUtils
import com.cydevia.common.glossary.GlossaryBuilder
import com.cydevia.leaguesections.rankings.model.PgaGolfer
import com.cydevia.leaguesections.rankings.model.pgarankings.PgaLeagueRankings
import com.cydevia.leaguesections.rankings.model.pgastandings.PgaLeagueStandings
import com.cydevia.leaguesections.rankings.ui.adapters.RankingsRecyclerAdapter

/**
 * rankings must be a PgaLeagueStandings for "earnings" and "rank" and a PgaLeagueRankings for
 * "worldrankings"; otherwise the builder's cast throws ClassCastException during construction.
 */
class RankingsDataList(rankingsType: String, val rankings: GolfStandingsDataMarker) {

    private val glossaryBuilder = GlossaryBuilder("golf")

    interface GolfStandingsDataMarker

    /**
     * Filled only inside the init block; each builder clears it first, so a single builder's rows
     * are all it holds.
     */
    val rankingsMarkerItems = ArrayList<RankingsRecyclerAdapter.IRankingsMarkerItem>()

    init {
        when (rankingsType) {
            "worldrankings" -> {
                buildForWorldRankings()
            }
            "earnings" -> {
                buildForMoneyLeaders()
            }
            "rank" -> {
                buildForFedExCup()
            }
        }
    }

    /**
     * Every builder adds at least the two header rows, so this is true only when the type string
     * matched none of the cases.
     */
    fun isEmpty(): Boolean  = rankingsMarkerItems.isEmpty()

    private fun buildForFedExCup() {
        val golferModelsSortedByRankings = mutableListOf<GolferModel>()
        rankingsMarkerItems.clear()

        (rankings as PgaLeagueStandings).let { rankings ->
            rankings.golferList?.forEach { golfer ->
                if (!golfer.getStandings()?.assets?.points?.let { it.points.toString() }.isNullOrEmpty()) {
                    // Reached only for golfers whose points value is present and non-empty.
                    val golferModel = GolferModel.build(golfer as PgaGolfer)
                    // A golfer is kept only if the ranking text parses as an Int, so a non-numeric
                    // value such as "T5" drops that golfer from the list.
                    golfer.getStandings()?.assets?.ranking?.ranking?.toIntOrNull()?.let { ranking ->
                        golferModel.rank = ranking
                        golferModel.fedExStats = FedExModel.build(golfer.id, golfer)
                        golferModelsSortedByRankings.add(golferModel)
                    }
                }
            }

            // Ranks ascend; ties fall back to last name, then first name.
            golferModelsSortedByRankings.sortWith(getComparator())

            golferModelsSortedByRankings.apply {
                // The resulting order is player header, stats header, then golfer and stats rows
                // in alternating pairs, then glossary rows.
                rankingsMarkerItems.add(GolferHeaderModel())
                rankingsMarkerItems.add(GolferFedExHeaderModel())
                forEach {
                    rankingsMarkerItems.add(it)
                    // A stats row holding only the id keeps the golfer/stats pairing intact when
                    // FedExModel.build returns null.
                    rankingsMarkerItems.add(it.fedExStats ?: FedExModel(it.cbsId))
                }
            }
            glossaryBuilder.addGolfGlossary(rankingsMarkerItems)
        }
    }

    private fun buildForMoneyLeaders() {
        val golferModelsSortedByRankings = mutableListOf<GolferModel>()
        rankingsMarkerItems.clear()

        (rankings as PgaLeagueStandings).let { rankings ->
            rankings.golferList?.forEach { golfer ->
                if (!TextUtils.isEmpty(golfer.getStandings()?.assets?.earnings?.amountDesc)) {
                    val golferModel = GolferModel.build(golfer as PgaGolfer)
                    // Unlike the FedEx path, the rank comes straight from earningsRanking, and
                    // golfers without it are skipped.
                    golfer.getStandings()?.assets?.earningsRanking?.let { standings ->
                        golferModel.rank = standings.earningsRank
                        golferModel.moneyLeaderStats = MoneyLeaderModel.build(golfer.id, golfer)
                        golferModelsSortedByRankings.add(golferModel)
                    }
                }
            }

            golferModelsSortedByRankings.sortWith(getComparator())

            golferModelsSortedByRankings.apply {
                rankingsMarkerItems.add(GolferHeaderModel())
                rankingsMarkerItems.add(GolferMoneyHeaderModel())

                forEach {
                    rankingsMarkerItems.add(it)
                    rankingsMarkerItems.add(it.moneyLeaderStats ?: MoneyLeaderModel(it.cbsId))
                }
            }
            glossaryBuilder.addGolfGlossary(rankingsMarkerItems)
        }
    }

    private fun buildForWorldRankings() {
        val golferModelsSortedByRankings = mutableListOf<GolferModel>()
        rankingsMarkerItems.clear()

        (rankings as PgaLeagueRankings).let { rankings ->
            rankings.golferList?.forEach { golfer ->
                val golferModel = GolferModel.build(golfer as PgaGolfer)
                golferModel.worldRankings = WorldRankingModel.build(golfer.id, golfer)
                // build returns null when the golfer has no rankings entries, so those golfers are
                // dropped, and rank comes from the first entry.
                golferModel.worldRankings?.let { pastRankings ->
                    golferModel.rank = pastRankings.rank
                    golferModelsSortedByRankings.add(golferModel)
                }
            }

            // Golfers keep the feed's order here; no sorting is applied
            golferModelsSortedByRankings.apply {
                rankingsMarkerItems.add(GolferHeaderModel())
                rankingsMarkerItems.add(GolferWorldRankingHeaderModel())
                forEach {
                    rankingsMarkerItems.add(it)
                    rankingsMarkerItems.add(it.worldRankings ?: WorldRankingModel(it.cbsId))
                }
            }
            glossaryBuilder.addGolfWorldRankingGlossary(rankingsMarkerItems)
        }
    }

    /**
     * For example, two golfers both ranked 3 with last names "smith" and "Adams" order Adams
     * first, because the name comparison ignores case.
     */
    private fun getComparator(): Comparator<GolferModel> {
        return Comparator<GolferModel> { golferModel1, golferModel2 ->
            if (golferModel1.rank == golferModel2.rank) {
                if (golferModel1.lastName == golferModel2.lastName) {
                    golferModel1.firstName.compareTo(golferModel2.firstName, ignoreCase = true)
                } else {
                    golferModel1.lastName.compareTo(golferModel2.lastName, ignoreCase = true)
                }
            } else {
                golferModel1.rank.compareTo(golferModel2.rank)
            }
        }
    }
}

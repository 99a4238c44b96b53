/*
 * Models one golfer's world-ranking entry parsed from JSON as a chain of nullable wrappers:
 * rankings, then assets, then worldRanking, then single-value holders. Any missing JSON level
 * leaves null, so readers must null-check each step.
 */
package com.cydevia.leaguesections.rankings.model.pgarankings

import com.cydevia.leaguesections.rankings.model.PgaGolfer

class PgaRankingGolfer : PgaGolfer() {

    var rankings: ArrayList<PgaPlayerRankings>? = null
        private set

    class PgaPlayerRankings(val assets: Assets?)

    class Assets(val worldRanking: WorldRanking?)

    class WorldRanking(
            val stat: Stat?,
            val pointsLost: PointsLost?,
            val ranking: Ranking?,
            val category: String?,
            val pointsGained: PointsGained?,
            val events: Int?,
            val totalPoints: String?)

    class PointsLost(val pointsLost: String?)

    class Ranking(val tie: Boolean?, val ranking: Int?)

    class PointsGained(val pointsGained: String?)

    class Stat(val stat: String?)
}

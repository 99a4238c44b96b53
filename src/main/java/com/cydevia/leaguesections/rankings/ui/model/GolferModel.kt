package com.cydevia.leaguesections.rankings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.rankings.model.PgaGolfer
import com.cydevia.leaguesections.rankings.ui.adapters.RankingsRecyclerAdapter

/**
 * This class represents a golfer and basic ranking info regarding that golfer.
 */
data class GolferModel(val cbsId:Int): RankingsRecyclerAdapter.IRankingsMarkerItem {
    var country:String? = null
    var worldRankings:WorldRankingModel? = null // Information specific to world rankings.
    var fedExStats:FedExModel? = null // Information specific to FedEx rankings.
    var moneyLeaderStats:MoneyLeaderModel? = null // Information specific to PGA money winners.
    /**
     * Int.MAX_VALUE compares greater than any real rank.
     */
    var rank:Int = UNRANKED
    var firstName:String = ""
    var lastName:String = ""

    override fun areItemsSame(other: IDiffCompare): Boolean { return other is GolferModel && other.cbsId == cbsId }
    /**
     * The attached world, FedEx and money stats are ignored here, so a change to them alone does
     * not count as a content change.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        if(other !is GolferModel) return false
        return other.rank == rank && other.firstName == firstName && other.lastName == lastName && other.country == country
    }

    /**
     * @return [firstName] displayed as first initial and then the [lastName].
     */
    fun displayName(): String {
        // The guard is needed because first() throws on an empty string. For example, "Tiger" and
        // "Woods" give "T. Woods", and an empty first name gives just "Woods".
        if (firstName.isEmpty()) return lastName
        return "${firstName.first()}. ${lastName}"
    }

    companion object {
        // Represents a player without a rank.
        private const val UNRANKED = Int.MAX_VALUE

        /**
         * Builds a new GolferModel from the PgaGolfer.  Note that first and last names are default
         * values ("" in this case).  If we can't find them on the PgaGolfer, we will still
         * not want to crash.
         */
        fun build(golfer: PgaGolfer):GolferModel {
            val id = golfer.id
            val model = GolferModel(id)

            // Null names leave the "" defaults in place.
            golfer.firstName?.let { model.firstName = it }
            golfer.lastName?.let { model.lastName = it }
            model.country = golfer.country

            return model
        }
    }
}

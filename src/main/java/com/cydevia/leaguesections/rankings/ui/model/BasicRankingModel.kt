/*
 * Holds a golfer's season stats as nullable display strings, keyed by cbsId, for subclasses that
 * fill and compare them. Equality covers the id and every stat field, while hashing uses only the
 * id.
 */
package com.cydevia.leaguesections.rankings.ui.model

/**
 * A base model for PGA stats.
 */
open class BasicRankingModel(val cbsId: Int) {
    var roundsPlayed:String? = null
    var totalStokes:String? = null
    var average:String? = null
    var events:String? = null
    var points:String? = null
    var top25:String? = null
    var top10:String? = null
    var wins:String? = null
    var earnings:String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a FedExModel and a MoneyLeaderModel with identical
        // values are never equal.
        if (other?.javaClass != javaClass) return false

        other as BasicRankingModel

        if (cbsId != other.cbsId) return false
        if (earnings != other.earnings) return false
        if (wins != other.wins) return false
        if (top10 != other.top10) return false
        if (top25 != other.top25) return false
        if (points != other.points) return false
        if (events != other.events) return false
        if (average != other.average) return false
        if (totalStokes != other.totalStokes) return false
        if (roundsPlayed != other.roundsPlayed) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing only the id stays consistent with equals, because equal models always share
        // cbsId.
        return cbsId.hashCode()
    }
}

package com.cydevia.leaguesections.polls.model

import org.xml.sax.Attributes
import com.cydevia.data.sports.SportsRank
import com.cydevia.leaguesections.polls.PollsAdapter
import com.google.gson.annotations.SerializedName

/**
 * A team in the polls response, with its poll data keyed by poll identifier
 */
class PollTeam(
        val teamId: Int? = null,
        val mediumName: String? = null,
        @SerializedName("abbrev") val abbreviation: String? = null,
        val location: String? = null,
        val polls: List<Poll>? = null
) : PollsAdapter.IPollItem {

    /**
     * Ranks already built, keyed by poll identifier
     */
    private val rankingsMap = HashMap<String, SportsRank>()


    /**
     * Only the first Poll in the list is read; later entries are ignored.
     */
    private fun getPollDataByIdentifier(identifier: String): PollData? {
        return polls?.firstOrNull()?.assets?.get(identifier)
    }

    /**
     * Results are cached per identifier, so later changes to polls are not seen. A missing
     * identifier is not cached and is looked up again on each call.
     */
    fun getSportsRankByIdentifier(identifier: String): SportsRank? {
        // Attempt to return the existing sportsRank object
        rankingsMap[identifier]?.let { return it }

        // Otherwise build one from the poll data
        val pollData = getPollDataByIdentifier(identifier) ?: return null

        // Create the SportsRank model used by the UI.
        val rank = SportsRank(null as Attributes?)
        rank.setProperty("value", pollData.rank?.toString())
        rank.setProperty("issuer", identifier)
        rank.setProperty("value-previous", pollData.previousRank?.toString())
        rank.setProperty("first-place", pollData.firstPlaceVotes?.toString())
        rank.setProperty("votes", pollData.votes?.toString())
        rank.setProperty("average", pollData.rpi?.toString())

        // Store for later, now return
        rankingsMap[identifier] = rank
        return rank
    }

    fun getRecord(identifier: String): String? {
        val pollData = getPollDataByIdentifier(identifier)
        // Both counts must be present, e.g. wins 10 and losses 3 gives "10-3"; otherwise null.
        if (pollData?.wins != null && pollData.losses != null) {
            val wins = pollData.wins
            val losses = pollData.losses
            return "$wins-$losses"
        }
        return null
    }
    /**
     * Unlike getRecord, missing data yields 0 rather than null.
     */
    fun getWins(identifier: String): Int{
        return getPollDataByIdentifier(identifier)?.wins ?: 0
    }
    fun getLosses(identifier: String): Int{
        return getPollDataByIdentifier(identifier)?.losses ?: 0
    }
}

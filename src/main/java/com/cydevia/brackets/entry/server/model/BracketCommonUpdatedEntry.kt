package com.cydevia.brackets.entry.server.model

import com.cydevia.brackets.PoolType
import com.cydevia.picks.fragment.APICurrentUserFragment
import com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment
import com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment

/**
 * Place our data here that we have so that we have one model to rule them all
 * Otherwise, if we referenced the specific [BracketUpdatedEntryFragment] for each post scenario, things could get big in here
 * We don't have to get too fancy, as we can use schema types in [this] object for all our apollo calls, since they just take in different scalar objects
 */
data class BracketCommonUpdatedEntry(
        val gameInstanceUid: String,
        val canDeleteEntry: Boolean,
        val tiebreakerAnswers: List<TiebreakerAnswer>,
        val championTeam: ChampionTeam?,
        val pool: Pool, // todo can be its own type if needed
        val picks: List<Pick>,
        val user: APICurrentUserFragment
) {
    /**
     * Each build overload flattens one GraphQL fragment into this shared model. Pool type is not
     * read from the response. It is fixed by which overload is called, so a challenge fragment
     * always yields CHALLENGE and a manager fragment always yields MANAGER. A null champion team
     * stays null rather than failing. Picks keep only the slot ids and the team's cbsTeamId. The
     * two-argument manager overload ignores the fragment's own tiebreaker answers and uses the
     * passed list instead, turning null into an empty list.
     */
    companion object {
        /** Update the compatible client data we have with whatever we get back from GraphQL */
        fun build(data: BracketChallengeUpdatedEntryFragment) = BracketCommonUpdatedEntry(
            gameInstanceUid = data.gameInstanceUid,
            canDeleteEntry = data.canDeleteEntry,
            tiebreakerAnswers = data.tiebreakerAnswers.map { TiebreakerAnswer(id = it.id, answer = it.answer) },
            championTeam = data.championTeam?.let { ChampionTeam(id = it.id, abbrev = it.abbrev, ) },
            pool = Pool(id = data.pool.id, type = PoolType.CHALLENGE),
            picks = data.picks.map { Pick(bracketMatchupSlotIds = it.bracketMatchupSlotIds, team = Team(cbsTeamId = it.team.cbsTeamId)) },
            user = data.user.aPICurrentUserFragment
        )

        /** Update the compatible client data we have with whatever we get back from GraphQL */
        fun build(data: BracketManagerUpdatedEntryFragment) = BracketCommonUpdatedEntry(
            gameInstanceUid = data.gameInstanceUid,
            canDeleteEntry = data.canDeleteEntry,
            tiebreakerAnswers = data.tiebreakerAnswers.filterNotNull().map { TiebreakerAnswer(id = it.id, answer = it.answer) },
            championTeam = data.championTeam?.let { ChampionTeam(id = it.id, abbrev = it.abbrev) },
            pool = Pool(id = data.pool.id, type = PoolType.MANAGER),
            picks = data.picks.filterNotNull().map { Pick(bracketMatchupSlotIds = it.bracketMatchupSlotIds, team = Team(cbsTeamId = it.team.cbsTeamId)) },
            user = data.user.aPICurrentUserFragment
        )

        /** Uses an already converted list of tiebreaker answers instead of the ones in [saveData] */
        fun build(saveData: BracketManagerUpdatedEntryFragment, tiebreakerAnswers: List<TiebreakerAnswer>?) = BracketCommonUpdatedEntry(
            gameInstanceUid = saveData.gameInstanceUid,
            canDeleteEntry = saveData.canDeleteEntry,
            tiebreakerAnswers = tiebreakerAnswers.orEmpty(),
            championTeam = saveData.championTeam?.let { ChampionTeam(id = it.id, abbrev = it.abbrev) },
            pool = Pool(id = saveData.pool.id, type = PoolType.MANAGER),
            picks = saveData.picks.filterNotNull().map { Pick(bracketMatchupSlotIds = it.bracketMatchupSlotIds, team = Team(cbsTeamId = it.team.cbsTeamId)) },
            user = saveData.user.aPICurrentUserFragment
        )
    }
}

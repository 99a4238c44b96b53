/*
 * Builds one view object for the pool home and standings pages from either a challenge pool
 * fragment or a manager pool fragment. Both builders resolve the league code from gameUid and ask
 * the lock state whether the tournament has started, whether picks are locked and whether it is
 * preselection Sunday. The challenge builder makes a single page with no pagination and no
 * participants. The manager builder can extend a previous payload page by page, and the
 * preselection Sunday flag decides whether the paged list is entries or players.
 */
package com.cydevia.brackets.pool.viewmodel.model

import com.cydevia.brackets.PoolType
import com.cydevia.brackets.common.BracketLockState
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment
import com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment
import com.cydevia.picks.type.NCAABasketballBracketTiebreakerEnumType

/**
 * Wrapper object for all information needed for the Pool Home or Pool Standings pages
 */
class PoolHomePayload(
    // timestamp for most recent score update
    val lastScoredAt: Double,
    // flag to indicate if this payload was built from a pagination request
    val hasPagedData: Boolean,
    // The GUID for the game instance that this pool is for
    val gameUid: String,
    // Pagination info
    val paginationInfo: PaginationInfo?,
    // list of participants associated with the game instance (pre-selection sunday)
    val participants: List<Participant>,
    // paginated list of standings
    val entries: List<StandingsEntry>,
    // user's entries for this pool
    val userEntries: List<StandingsEntry>,
    // pool details
    val pool: StandingsPool,
    // season id
    val seasonId: String,
    // currently logged in user information
    val currentUser: BracketsPoolUser?,
    // flag to indicate if the pool is within the "preselection sunday" lock state
    val isPreSelectionSunday: Boolean,
    // flag to indicate if the tournament for this payload has started or not
    val hasTournamentStarted: Boolean
) {
    /**
     * A null currentUser gives false, as does a null isManager, because the comparison is with
     * true.
     */
    fun isUserManager(): Boolean {
        return currentUser?.isManager == true
    }

    companion object {
        /**
         * User entries always come from myEntries, whatever the lock state. Standings entries are
         * filled only after the tournament has started, so before that the entries list is empty.
         * Participants are always empty, paginationInfo is null and totalEntries is fixed at 0.
         */
        fun buildFromChallenge(
            gameUid: String,
            lockState: BracketLockState,
            challengePool: BracketChallengePoolStandingsPoolFragment
        ): PoolHomePayload {
            // Every lock-state query in this builder is keyed by the league code taken from
            // gameUid.
            val tournamentHasStarted =
                lockState.hasTournamentStarted(getLeagueCodeFromGameInstance(gameUid))
            val userEntries = ArrayList<StandingsEntry>()
            challengePool.myEntries.forEach {
                userEntries.add(StandingsEntry.build(it.bracketChallengePoolStandingsEntryFragment))
            }
            val entries = ArrayList<StandingsEntry>()
            if (tournamentHasStarted) {
                challengePool.standings?.edges?.forEach {
                    entries.add(StandingsEntry.build(it.node.bracketChallengePoolStandingsEntryFragment))
                }
                if (lockState.hasTournamentStarted(getLeagueCodeFromGameInstance(gameUid))) {
                    userEntries.forEach {
                        // Matching is by id, with a linear search for each user entry. For
                        // example, a standings page with A and B and user entries B and C becomes
                        // A, B, C: B is not duplicated and C is appended at the end.
                        if (entries.find { entry -> entry.id == it.id } == null) {
                            // we have a user entry that isn't in the list of entries, so we merge
                            // the two together to ensure users see their entries
                            entries.add(it)
                        }
                    }
                }
            }
            // In challenge pools this flag only sets StandingsPool.isLocked. It does not affect
            // totalEntries here.
            val isLocked = lockState.isLocked(getLeagueCodeFromGameInstance(gameUid))
            return PoolHomePayload(
                lastScoredAt = challengePool.lastScoredAt,
                hasPagedData = false,
                gameUid = gameUid,
                paginationInfo = null,
                participants = arrayListOf(),
                entries = entries,
                userEntries = userEntries,
                pool = StandingsPool(
                    id = challengePool.id,
                    name = challengePool.name,
                    password = null,
                    url = challengePool.url,
                    maxEntriesPerUser = challengePool.maxEntriesPerUser,
                    poolType = PoolType.CHALLENGE,
                    totalEntries = 0,
                    totalParticipants = null,
                    usesMagicLink = false,
                    inviteAllEmailSent = false,
                    poolParentId = null,
                    isNewForThisSeason = false,
                    isOpenInvitesEnabled = false,
                    isLocked = isLocked
                ),
                seasonId = challengePool.seasonId,
                currentUser = challengePool.myEntries.firstOrNull()?.bracketChallengePoolStandingsEntryFragment?.let {
                    // The current user comes from the first of the user's own entries. With no
                    // entries, currentUser is null and isUserManager returns false.
                    BracketsPoolUser.build(it)
                },
                isPreSelectionSunday = lockState.isPreSelectionSunday(getLeagueCodeFromGameInstance(gameUid)),
                hasTournamentStarted = lockState.hasTournamentStarted(getLeagueCodeFromGameInstance(gameUid))
            )
        }

        /**
         * Fill out the payload object with Bracket Manager data
         */
        fun buildFromManager(
            gameUid: String,
            lockState: BracketLockState,
            managerPool: BracketManagerPoolStandingsPoolFragment,
            previousPayload: PoolHomePayload?,
            isPaginationRequest: Boolean
        ): PoolHomePayload {
            // This flag picks the source for both pageInfo and the list. When it is false, the
            // standings connection feeds entries. When it is true, the players connection feeds
            // participants, and entries stays empty.
            val isBeforeOrPreselectionSunday =
                lockState.isPreSelectionSunday(getLeagueCodeFromGameInstance(gameUid))
            var pageInfo: PaginationInfo? = null
            if (!isBeforeOrPreselectionSunday) {
                // pageInfo stays null when any link up to endCursor is null. The double-bang
                // operators below read the same chain that was just found non-null.
                managerPool.standings?.pageInfo?.endCursor?.let {
                    pageInfo = PaginationInfo(it, managerPool.standings!!.pageInfo!!.hasNextPage)
                }
            } else {
                managerPool.players?.pageInfo?.endCursor?.let {
                    pageInfo = PaginationInfo(it, managerPool.players!!.pageInfo!!.hasNextPage)
                }
            }
            val userEntries = ArrayList<StandingsEntry>()
            // Any tiebreaker setting other than NONE counts as the pool requiring one.
            // StandingsEntry uses this to set missingTiebreaker.
            managerPool.myEntries.forEach {
                userEntries.add(
                    StandingsEntry.build(
                        it.bracketManagerPoolStandingsEntryFragment,
                        managerPool.poolSettings.tiebreaker != NCAABasketballBracketTiebreakerEnumType.NONE
                    )
                )
            }
            val entries = ArrayList<StandingsEntry>()
            if (!isBeforeOrPreselectionSunday) {
                // For a pagination request, the earlier entries are copied first, so the new page
                // extends the list instead of replacing it. With a null previousPayload, the page
                // still goes through the per-id merge below, starting from an empty list.
                if (isPaginationRequest && previousPayload != null) {
                    previousPayload.entries?.let { entries.addAll(it) }
                }
                managerPool.standings?.edges?.forEach {
                    val entry = StandingsEntry.build(
                        it.node.bracketManagerPoolStandingsEntryFragment,
                        managerPool.poolSettings.tiebreaker != NCAABasketballBracketTiebreakerEnumType.NONE
                    )
                    // A fresh load adds edges in server order with no duplicate check.
                    if (!isPaginationRequest) {
                        entries.add(entry)
                    } else {
                        // For example, previous entries A, B, C with a page of C2 and D give A, B,
                        // C2, D. The existing C is replaced at its index and the new D is
                        // appended.
                        val pos = entries.indexOfFirst { existingEntry ->
                            existingEntry.id == it.node.bracketManagerPoolStandingsEntryFragment.id
                        }
                        if (pos < 0) {
                            // this entry isn't in our list yet, so just add it
                            entries.add(entry)
                        } else {
                            // entry already exists -- update the existing entry
                            entries.removeAt(pos)
                            // Removing and then inserting at the same index keeps the replaced
                            // entry in its original position.
                            entries.add(pos, entry)
                        }
                    }
                }
            }
            val participants = ArrayList<Participant>()
            if (isBeforeOrPreselectionSunday) {
                // Participants are paged the same way as entries: the previous list is copied
                // first, then the page is merged by player id.
                if (isPaginationRequest && previousPayload != null) {
                    previousPayload.participants?.let { participants.addAll(it) }
                }
                managerPool.players?.edges?.forEach {
                    val p = Participant(
                        it.node.id,
                        it.node.userId,
                        it.node.name,
                        it.node.userInfo.firstName,
                        it.node.userInfo.lastName,
                        it.node.isMine
                    )
                    if (!isPaginationRequest) {
                        participants.add(p)
                    } else {
                        // Players are matched by node id. A repeat replaces the old player in
                        // place, and a new id goes to the end.
                        val pos = participants.indexOfFirst { player ->
                            player.id == it.node.id
                        }
                        if (pos < 0) {
                            // this player isn't in our list yet, so just add it
                            participants.add(p)
                        } else {
                            // player already exists -- update the existing player
                            participants.removeAt(pos)
                            participants.add(pos, p)
                        }
                    }
                }
            }
            // Here the lock flag also chooses which count the server value reports as
            // totalEntries.
            val isLocked = lockState.isLocked(getLeagueCodeFromGameInstance(gameUid))
            return PoolHomePayload(
                lastScoredAt = managerPool.lastScoredAt,
                hasPagedData = isPaginationRequest,
                gameUid = gameUid,
                paginationInfo = pageInfo,
                participants = participants,
                entries = entries,
                userEntries = userEntries,
                pool = StandingsPool(
                    id = managerPool.id,
                    name = managerPool.name,
                    password = if (managerPool.usesMagicLink) null else managerPool.password,
                    url = managerPool.url,
                    maxEntriesPerUser = managerPool.maxEntriesPerUser,
                    poolType = PoolType.MANAGER,
                    totalEntries = when (isLocked) {
                        // When locked, only entries that have picks are counted. For example, 10
                        // entries with 7 holding picks report 7 when locked and 10 when open.
                        true -> {
                            managerPool.entriesWithPicksCount
                        }
                        else -> {
                            managerPool.entriesCount
                        }
                    },
                    totalParticipants = managerPool.membersCount,
                    usesMagicLink = managerPool.usesMagicLink,
                    inviteAllEmailSent = managerPool.inviteAllEmailSent,
                    poolParentId = managerPool.parentPoolId,
                    isNewForThisSeason = managerPool.parentPoolId.isNullOrEmpty(),
                    isOpenInvitesEnabled = managerPool.poolSettings.openInvites == true,
                    isLocked = isLocked
                ),
                seasonId = managerPool.seasonId,
                currentUser = managerPool.myEntries.firstOrNull()?.bracketManagerPoolStandingsEntryFragment?.let {
                    // As in the challenge builder, the first of the user's own entries defines the
                    // current user. An empty myEntries gives null.
                    BracketsPoolUser.build(it)
                },
                isPreSelectionSunday = lockState.isPreSelectionSunday(getLeagueCodeFromGameInstance(gameUid)),
                hasTournamentStarted = lockState.hasTournamentStarted(getLeagueCodeFromGameInstance(gameUid))
            )
        }
    }
}

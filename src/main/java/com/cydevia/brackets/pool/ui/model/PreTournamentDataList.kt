/*
 * Turns pool standings data into the ordered rows shown on the pool home screen before the
 * tournament starts. build picks one of two private builders by the selection-Sunday flag. Each
 * builder appends rows in a fixed order: an optional manager alert, a "my brackets" section from
 * the user's entries and, for manager pools only, a member or bracket section. The result wraps
 * that row list, and memberListHeaderIndex later finds the section header by scanning it. Row
 * labels are read from string resources through the app-wide SportCaster instance.
 */
package com.cydevia.brackets.pool.ui.model

import com.cydevia.brackets.PoolType
import com.cydevia.brackets.lobby.ui.model.AddBracket
import com.cydevia.brackets.lobby.ui.model.PoolEntryPostSelectionSunday
import com.cydevia.brackets.pool.ui.adapter.PreTournamentAdapter
import com.cydevia.brackets.pool.viewmodel.model.Participant
import com.cydevia.brackets.pool.viewmodel.model.StandingsEntry
import com.cydevia.brackets.pool.viewmodel.model.StandingsPool
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Holds the finished rows in display order; this class only reads them after construction.
 */
class PreTournamentDataList(val items: List<PreTournamentAdapter.IPreTournamentItem>) {
    companion object {
        /**
         * Before selection Sunday the last section lists participants, and after it lists bracket
         * entries, so participants is used only in the first case and gameUid and entries only in
         * the second.
         */
        fun build(
                gameUid: String,
                pool: StandingsPool,
                entries: List<StandingsEntry>,
                userEntries: List<StandingsEntry>,
                participants: List<Participant>,
                isUserPoolManager: Boolean,
                isPreSelectionSunday: Boolean,
                poolEmailSentDuringSession: Boolean
        ): PreTournamentDataList {
             if (isPreSelectionSunday) {
                 return buildPreSelectionSunday(
                     pool,
                     userEntries,
                     participants,
                     isUserPoolManager,
                     poolEmailSentDuringSession
                 )
             } else {
                 // The current user for the post-selection header is the first entry in
                 // userEntries marked isMine, or null when there is none, which leaves the
                 // header's full name null.
                 val currentUser = userEntries.firstOrNull { it.isMine }
                 return buildPostSelectionSunday(
                     gameUid,
                     pool,
                     entries,
                     userEntries,
                     isUserPoolManager,
                     poolEmailSentDuringSession,
                     currentUser
                 )
             }
        }

        /**
         * Each own bracket row here carries only id, name and delete permission, and the manager
         * section lists people rather than entries.
         */
        private fun buildPreSelectionSunday(
                pool: StandingsPool,
                userEntries: List<StandingsEntry>,
                participants: List<Participant>,
                isUserPoolManager: Boolean,
                poolEmailSentDuringSession: Boolean
        ): PreTournamentDataList {
            // Only manager-type pools get the member section; for other pool types the list ends
            // after the user's own entries, so memberListHeaderIndex returns -1.
            val showMembers = (pool.poolType == PoolType.MANAGER)
            val items = mutableListOf<PreTournamentAdapter.IPreTournamentItem>()

            // Add alert or not based on the pool manager status
            if (isUserPoolManager && !poolEmailSentDuringSession && pool.inviteAllEmailSent == false && pool.isPreviousPool()) {
                // All four checks must hold: the user manages the pool, no invite email was sent
                // this session, inviteAllEmailSent is exactly false (null does not count), and the
                // pool is a previous one.
                items.add(PreviousBracketAlertModel())
            }

            // My Brackets - title and my entries
            items.add(SimpleHeaderModel(SportCaster.instance.getString(R.string.my_brackets)))
            // The column header always comes before the entry rows; with no user entries the
            // section is just the two headers.
            items.add(SingleColumnHeaderModel(SportCaster.instance.getString(R.string.pool_home_column_bracket)))
            userEntries.forEach { entry ->
                items.add(
                    PreSelectionSundayEntryModel(
                        entryId = entry.id,
                        entryName = entry.name,
                        canDeleteEntry = entry.canDeleteEntry
                    )
                )
            }

            // Members - only for Manager pools
            if (showMembers) {
                // The header's full name comes from the first participant marked isMine, and is
                // null if the user is not among the participants.
                val currentUser = participants.firstOrNull { it.isMine }
                // Invites are enabled for a manager whatever the pool setting, and for anyone else
                // only when open invites are on.
                items.add(
                    MemberListHeaderModel(
                        label = SportCaster.instance.getString(R.string.pool_members),
                        entries = pool.totalParticipants?.let {
                            // The subtitle shows totalParticipants as a whole number, e.g. 12
                            // fills entry_count with "12"; a null total gives an empty subtitle.
                            SportCaster.instance.getString(
                                R.string.entry_count,
                                it.toInt().toString()
                            )
                        } ?: "",
                        isUserPoolManager = isUserPoolManager,
                        poolUrl = pool.url,
                        poolName = pool.name,
                        poolPassword = pool.password,
                        areInvitesEnabled = isUserPoolManager || pool.isOpenInvitesEnabled,
                        currentUserFullName = currentUser?.name
                    )
                )

                // header
                items.add(SingleColumnHeaderModel(SportCaster.instance.getString(R.string.pool_home_column_member)))
                // One row per participant, in the order given, with isMine passed through
                // unchanged.
                participants.forEach { entry ->
                    items.add(
                        PoolMemberModel(
                            userId = entry.userId,
                            userName = entry.participantDisplayName,
                            isMine = entry.isMine
                        )
                    )
                }
            }

            return PreTournamentDataList(items)
        }

        /**
         * Own entries here carry rank, champion and pick status; an add-bracket row may follow,
         * and manager pools then list every entry with its pick status.
         */
        private fun buildPostSelectionSunday(
                gameUid: String,
                pool: StandingsPool,
                entries: List<StandingsEntry>,
                userEntries: List<StandingsEntry>,
                isUserPoolManager: Boolean,
                poolEmailSentDuringSession: Boolean,
                currentUser: StandingsEntry?
        ): PreTournamentDataList {
            val showMembers = (pool.poolType == PoolType.MANAGER)
            // isChallenge is used only as the AddBracket isBpc flag.
            val isChallenge = (pool.poolType == PoolType.CHALLENGE)
            val items = mutableListOf<PreTournamentAdapter.IPreTournamentItem>()


            // Add alert or not based on the pool manager status
            if (isUserPoolManager && !poolEmailSentDuringSession && pool.inviteAllEmailSent == false && pool.isPreviousPool()) {
                items.add(PreviousBracketAlertModel())
            }

            // My Brackets - title and my entries
            items.add(SimpleHeaderModel(SportCaster.instance.getString(R.string.my_brackets)))
            items.add(SingleColumnHeaderModel(SportCaster.instance.getString(R.string.pool_home_column_bracket)))
            // Every own entry row is built with hasTournamentStarted set to false.
            userEntries.forEach { entry ->
                items.add(
                    PoolEntryPostSelectionSunday.build(
                        gameUid = gameUid,
                        hasTournamentStarted = false,
                        poolId = pool.id,
                        poolRank = entry.poolRank,
                        entryId = entry.id,
                        entryName = entry.name,
                        entryChampionTeamAbbrev = entry.championTeamAbbrev,
                        allPicksMade = entry.allPicksMade,
                        missingTiebreaker = entry.missingTiebreaker,
                        canDeleteEntry = entry.canDeleteEntry))
            }
            // The add row appears only while the user is below the per-pool limit. For example, 2
            // entries with a maximum of 3 formats the label with 3 and 3 (the next entry number
            // and the maximum), while 3 of 3 adds no row, and neither does a maximum of 0.
            if (userEntries.size < pool.maxEntriesPerUser) {
                items.add(
                    AddBracket(
                        isBpc = isChallenge,
                        poolId = pool.id,
                        gameUid = gameUid,
                        label = SportCaster.instance.getString(
                            R.string.add_bracket_with_entry_count,
                            userEntries.size + 1,
                            pool.maxEntriesPerUser)
                    )
                )
            }

            // Brackets - only for Manager pools
            if (showMembers) {
                // Create the Brackets header
                items.add(MemberListHeaderModel(
                    SportCaster.instance.getString(R.string.brackets),
                    SportCaster.instance.getString(R.string.entry_count, pool.totalEntries.toString()),
                    isUserPoolManager,
                    pool.url,
                    pool.name,
                    pool.password,
                    isUserPoolManager || pool.isOpenInvitesEnabled,
                    currentUser?.name
                ))

                // Add the header for the entry list
                items.add(DoubleColumnHeaderModel(
                    SportCaster.instance.getString(R.string.pool_home_column_bracket),
                    SportCaster.instance.getString(R.string.pool_home_column_status))
                )
                // Every pool entry is listed in the given order, under a header that counts
                // pool.totalEntries; these rows carry only name, pick status and isMine, not rank
                // or champion.
                entries.forEach { entry ->
                    items.add(
                        PoolEntryPreTournamentModel.build(
                            entryId = entry.id,
                            entryName = entry.name,
                            allPicksMade = entry.allPicksMade,
                            missingTiebreaker = entry.missingTiebreaker,
                            isMine = entry.isMine
                        ))
                }
            }

            return PreTournamentDataList(items)
        }
    }

    /**
     * Index of the first MemberListHeaderModel row, or -1 when there is none, found by a linear
     * scan on every read. For example, a manager pool before selection Sunday with no alert and
     * two own entries has headers at 0 and 1 and entries at 2 and 3, so the result is 4.
     */
    val memberListHeaderIndex: Int
        get() = run {
            for ((i, item) in items.withIndex()) {
                if (item is MemberListHeaderModel) {
                    // return@run leaves only the run block, making this index the getter's value;
                    // if the loop finds no header, the block ends with -1.
                    return@run i
                }
            }
            -1
        }
}

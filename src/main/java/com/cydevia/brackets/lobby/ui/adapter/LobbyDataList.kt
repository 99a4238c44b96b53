/*
 * Turns a lobby payload into the ordered, flat list of row models that the lobby RecyclerView
 * adapter displays. build chooses one of three private builders from the payload's pre-tournament
 * and lock flags. Each builder appends rows top to bottom into a fresh list and wraps it in a
 * LobbyDataList, always starting with the lobby header. BPC pools come before BPM pools, and each
 * pool adds a clickable header, one row per entry, then optional action or standings rows. The two
 * helpers at the end decide whether a hide/show pools row is added, and no state is kept between
 * calls.
 */
package com.cydevia.brackets.lobby.ui.adapter

import com.cydevia.brackets.BracketsHelper
import com.cydevia.brackets.lobby.LobbyHelper
import com.cydevia.brackets.lobby.ui.model.AddBracket
import com.cydevia.brackets.lobby.ui.model.AddBracketAndInvite
import com.cydevia.brackets.lobby.ui.model.BracketsBpcPromo
import com.cydevia.brackets.lobby.ui.model.BracketsBpmPromo
import com.cydevia.brackets.lobby.ui.model.BracketsLobbyHeaderModel
import com.cydevia.brackets.lobby.ui.model.BracketsLockNotice
import com.cydevia.brackets.lobby.ui.model.ClickableHeader
import com.cydevia.brackets.lobby.ui.model.HideShowPoolsModel
import com.cydevia.brackets.lobby.ui.model.Invite
import com.cydevia.brackets.lobby.ui.model.NoBracketEntries
import com.cydevia.brackets.lobby.ui.model.PoolEntryPostSelectionSunday
import com.cydevia.brackets.lobby.ui.model.PoolEntryPreSelectionSunday
import com.cydevia.brackets.lobby.ui.model.PoolStandings
import com.cydevia.brackets.lobby.viewmodel.GameInstanceData
import com.cydevia.brackets.lobby.viewmodel.LobbyPayloadWithLockState
import com.cydevia.brackets.lobby.viewmodel.model.LobbyPool
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.utils.Clock
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Holds the rows in display order, so the index of an item in items is the position the adapter
 * shows it at.
 */
class LobbyDataList(val items: List<LobbyRecyclerAdapter.ILobbyItem>) {

    /**
     * Computed from items.size on every read, so it always matches the list it wraps.
     */
    val itemCount: Int
        get() = items.size

    companion object {

        // Picks the lobby layout from the tournament phase: before selection, while picks are open, or after lock
        fun build(payload: LobbyPayloadWithLockState): LobbyDataList {
            // The pre-tournament flag is tested before the lock flag, so a payload that is both
            // pre-tournament and locked still gets the pre-selection layout. For example,
            // isPreTournament=false and isLocked=false gives the pickable layout, while
            // isPreTournament=false and isLocked=true gives the post-start layout.
            return if (payload.isPreTournament) {
                buildPreSelectionSundayState(payload)
            } else if (!payload.isLocked) {
                buildPickableState(payload)
            } else {
                buildPostTournamentStartState(payload)
            }
        }

        /**
         * Pre-selection layout: header, an optional BPC promo, BPC pools with plain entry rows,
         * BPM pools with entry and invite rows, the hide/show row, then a BPM promo with picks
         * disabled. Unlike the pickable layout, it adds no lock notice and no add-bracket rows.
         */
        private fun buildPreSelectionSundayState(payload: LobbyPayloadWithLockState): LobbyDataList {
            val list = mutableListOf<LobbyRecyclerAdapter.ILobbyItem>()
            val lobbyItems = mutableListOf<LobbyRecyclerAdapter.ILobbyItem>()
            val leagueCode = payload.getWrappedPayload().leagueCode
            val sponsorImageRes = BracketsHelper.getSponsorImageRes()

            list.add(BracketsLobbyHeaderModel(leagueCode, sponsorImageRes))

            // Null when there is no BPC game, which suppresses the promo below even if a pool id
            // exists.
            val bpcUid = payload.bpcGame?.uid
            // Pool display logic
            if (!payload.hasBpcEntries() && bpcUid != null) {
                // The promo needs three things: no BPC entries, a game uid and a current BPC pool
                // id. If the pool id is null nothing is added. Missing config text falls back to
                // an empty string, or to the localized enter_now string for the button.
                payload.getCurrentBpcPoolId()?.let {
                    list.add(
                        BracketsBpcPromo(
                            title = AppConfigManager.getBpcTitle(leagueCode) ?: "",
                            description = AppConfigManager.getBpcPromoDescription(leagueCode) ?: "",
                            bpcCTA = AppConfigManager.getBpcCallToActionText(leagueCode) ?: SportCaster.getInstance().getString(R.string.enter_now),
                            leagueCode = leagueCode,
                            poolId = it,
                            gameUid = bpcUid
                        )
                    )
                }
            }

            // BPC pool rows need a current season id. Inside the loop a null bpcGame makes every
            // iteration add nothing.
            val bpcSeasonId = payload.getCurrentBpcSeasonId()
            if (bpcSeasonId != null) {
                payload.visibleBpcPoolFragments.forEach { bpcPoolModel ->
                    payload.bpcGame?.let { game ->
                        list.add(
                            ClickableHeader(
                                gameId = game.uid,
                                seasonId = bpcSeasonId,
                                poolId = bpcPoolModel.id,
                                title = bpcPoolModel.name,
                                poolType = bpcPoolModel.poolType
                            )
                        )

                        // The populating flag is computed separately for each entry with a new
                        // Clock, from the pre-tournament flag and the league code.
                        bpcPoolModel.entries.forEach { entry ->
                            list.add(
                                PoolEntryPreSelectionSunday(
                                    entryId = entry.id,
                                    name = entry.name,
                                    isBracketPopulating = LobbyHelper.isBracketPopulating(payload.isPreTournament, Clock(), leagueCode)
                                )
                            )
                        }
                    }

                }
            }

            lobbyItems.clear()
            // Pool display logic
            val bpmSeasonId = payload.getCurrentBpmSeasonId()
            if (bpmSeasonId != null) {
                val poolModels: List<LobbyPool> = payload.visibleBpmPoolFragments
                val game: GameInstanceData? = payload.bpmGame

                // With no BPM game, no BPM pool rows are added at all, even when visible BPM pools
                // exist.
                if (game != null) {
                    poolModels.forEach { poolModel ->
                        list.add(
                            ClickableHeader(
                                gameId = game.uid,
                                seasonId = bpmSeasonId,
                                poolId = poolModel.id,
                                title = poolModel.name,
                                poolType = poolModel.poolType
                            )
                        )

                        poolModel.entries.forEach { entry ->
                            list.add(
                                PoolEntryPreSelectionSunday(
                                    entryId = entry.id,
                                    name = entry.name,
                                    isBracketPopulating = LobbyHelper.isBracketPopulating(payload.isPreTournament, Clock(), leagueCode)
                                )
                            )
                        }

                        // Shown when the pool has open invites or the user manages it. For
                        // example, hasOpenInvites=false and isManager=true still shows the invite
                        // row.
                        val showInviteFrameBottom = poolModel.hasOpenInvites || poolModel.isManager
                        // Non-managers are named as the inviter using the current user's first and
                        // last name joined by a space; for managers the value is null.
                        val invitedBy: String? = if (!poolModel.isManager) "${payload.getCurrentUser().firstName} ${payload.getCurrentUser().lastName}" else null

                        if (showInviteFrameBottom) {
                            // Magic-link pools share inviteUrl with no password, and other pools
                            // share url together with their password.
                            list.add(
                                Invite(
                                    poolId = poolModel.id,
                                    gameUid = game.uid,
                                    poolUrl = if (poolModel.usesMagicLink) poolModel.inviteUrl else poolModel.url,
                                    poolName = poolModel.name,
                                    poolPassword = if (poolModel.usesMagicLink) null else poolModel.password,
                                    currentUserFullName = invitedBy,
                                    isUserManager = poolModel.isManager
                                )
                            )
                        }

                    }
                }
            }

            // This checks the full bpcPoolFragments and bpmPoolFragments lists rather than the
            // visible lists used for the rows above. The toggle row also needs at least one
            // current mpid.
            if (doesUserHavePools(payload)) {
                val gameMpids = getGameMpids(payload)

                if (gameMpids.isNotEmpty()) {
                    list.add(HideShowPoolsModel(gameMpids))
                }
            }

            // Added whenever a BPM season id exists, even without a BPM game. canMakePicks is
            // false here and true in the pickable layout.
            payload.getCurrentBpmSeasonId()?.let {
                list.add(
                    BracketsBpmPromo(
                        title = AppConfigManager.getBpmTitle(leagueCode) ?: "",
                        description = AppConfigManager.getBpmPromoDescription(leagueCode) ?: "",
                        bpcCTA = AppConfigManager.getBpmCallToActionText(leagueCode) ?: SportCaster.getInstance().getString(R.string.create_pool),
                        seasonId = it,
                        canMakePicks = false
                    )
                )
            }

            return LobbyDataList(list)
        }

        /**
         * Pickable layout, used before lock once the tournament is no longer pre-tournament.
         * Entries use the post-selection row with hasTournamentStarted=false, and pools can add
         * bracket or invite rows. A lock notice and a BPM promo with picks enabled are added too.
         */
        private fun buildPickableState(payload: LobbyPayloadWithLockState): LobbyDataList {
            val list = mutableListOf<LobbyRecyclerAdapter.ILobbyItem>()
            val leagueCode = payload.getWrappedPayload().leagueCode

            // Header
            list.add(BracketsLobbyHeaderModel(leagueCode, BracketsHelper.getSponsorImageRes()))

            // Displays instructions to lock bracket if brackets still need to be locked
            if (payload.getBracketLockTime().time > 0) {
                list.add(BracketsLockNotice(payload.getBracketLockTime()))
            }

            val bpcUid = payload.bpcGame?.uid
            // Pool display logic
            if (!payload.hasBpcEntries() && bpcUid != null) {
                // Same promo conditions and fallbacks as in the pre-selection layout.
                payload.getCurrentBpcPoolId()?.let {
                    list.add(
                        BracketsBpcPromo(
                            title = AppConfigManager.getBpcTitle(leagueCode) ?: "",
                            description = AppConfigManager.getBpcPromoDescription(leagueCode) ?: "",
                            bpcCTA = AppConfigManager.getBpcCallToActionText(leagueCode) ?: SportCaster.getInstance().getString(R.string.enter_now),
                            leagueCode = leagueCode,
                            poolId = it,
                            gameUid = bpcUid
                        )
                    )
                }
            }

            // The BPC season id becomes the seasonId of every BPC pool header. A null season id
            // skips all BPC pool rows.
            payload.getCurrentBpcSeasonId()?.let {

                payload.visibleBpcPoolFragments.forEach { bpcPoolModel ->
                    payload.bpcGame?.let { game ->
                        list.add(
                            ClickableHeader(
                                gameId = game.uid,
                                seasonId = it,
                                poolId = bpcPoolModel.id,
                                title = bpcPoolModel.name,
                                poolType = bpcPoolModel.poolType
                            )
                        )

                        // allPicksMade is true only when maxPicksCount equals totalPicksCount: 10
                        // of 10 gives true, 9 of 10 gives false. BPC entries always pass
                        // missingTiebreaker=false, while BPM entries pass their own
                        // isMissingTiebreaker flag.
                        bpcPoolModel.entries.forEach { entry ->
                            list.add(
                                PoolEntryPostSelectionSunday.build(
                                    gameUid = game.uid,
                                    hasTournamentStarted = false,
                                    poolId = bpcPoolModel.id,
                                    poolRank = entry.rank,
                                    entryId = entry.id,
                                    entryName = entry.name,
                                    entryChampionTeamAbbrev = entry.championTeamAbbrev,
                                    allPicksMade = entry.maxPicksCount == entry.totalPicksCount,
                                    missingTiebreaker = false,
                                    canDeleteEntry = false
                                )
                            )
                        }

                        // The add row appears only while the user holds fewer entries than the
                        // pool's per-user maximum. For example, 1 entry with a maximum of 3 shows
                        // a label formatted with 2 and 3. With 3 of 3, or a maximum of 0, no row
                        // is added.
                        val maxEntries = bpcPoolModel.maxEntriesPerUser
                        if (bpcPoolModel.entries.size < maxEntries) {
                            list.add(
                                AddBracket(
                                    isBpc = true,
                                    poolId = bpcPoolModel.id,
                                    gameUid = game.uid,
                                    label = SportCaster.getInstance().getString(R.string.add_bracket_with_entry_count, bpcPoolModel.entries.size + 1, maxEntries)
                                )
                            )
                        }
                    }
                }
            }

            // The season id is captured once and reused for headers and the combined
            // add-and-invite row. A null bpmGame inside the loop adds nothing for that pool.
            payload.getCurrentBpmSeasonId()?.let { bpmSeasonIdInitial ->
                val poolModels = payload.visibleBpmPoolFragments
                val game = payload.bpmGame

                poolModels.forEach { poolModel ->
                    game?.let {
                        list.add(
                            ClickableHeader(
                                gameId = it.uid,
                                seasonId = bpmSeasonIdInitial,
                                poolId = poolModel.id, title = poolModel.name,
                                poolType = poolModel.poolType
                            )
                        )

                        poolModel.entries.forEach { entry ->
                            list.add(
                                PoolEntryPostSelectionSunday.build(
                                    gameUid = it.uid,
                                    hasTournamentStarted = false,
                                    poolId = poolModel.id,
                                    poolRank = entry.rank,
                                    entryId = entry.id,
                                    entryName = entry.name,
                                    entryChampionTeamAbbrev = entry.championTeamAbbrev,
                                    allPicksMade = entry.maxPicksCount == entry.totalPicksCount,
                                    missingTiebreaker = entry.isMissingTiebreaker,
                                    canDeleteEntry = false
                                )
                            )
                        }

                        val showInviteFrameBottom = poolModel.hasOpenInvites || poolModel.isManager
                        val invitedBy: String? = if (!poolModel.isManager) "${payload.getCurrentUser().firstName} ${payload.getCurrentUser().lastName}" else null
                        // Same room test as for BPC pools. For example, 2 entries with a maximum
                        // of 2 means no room, so only an invite row can follow.
                        val hasRoom = poolModel.entries.size < poolModel.maxEntriesPerUser

                        // Combined row when both an extra bracket and invites apply, otherwise whichever one applies
                        if (hasRoom && showInviteFrameBottom) {
                            // The combined row also carries the BPM season id, which the separate
                            // Invite row does not take.
                            list.add(
                                AddBracketAndInvite(
                                    seasonId = bpmSeasonIdInitial,
                                    poolId = poolModel.id,
                                    gameUid = it.uid,
                                    poolUrl = if (poolModel.usesMagicLink) poolModel.inviteUrl else poolModel.url,
                                    poolName = poolModel.name,
                                    poolPassword = if (poolModel.usesMagicLink) null else poolModel.password,
                                    isManager = poolModel.isManager,
                                    userFullName = invitedBy
                                )
                            )
                        } else if (hasRoom) {
                            // Unlike the BPC add row, this one is built without a label.
                            list.add(
                                AddBracket(
                                    isBpc = false,
                                    poolId = poolModel.id,
                                    gameUid = it.uid
                                )
                            )
                        } else if (showInviteFrameBottom) {
                            // Reached only when there is no room but invites apply. When neither
                            // applies, the pool ends after its entry rows.
                            list.add(
                                Invite(
                                    poolId = poolModel.id,
                                    gameUid = it.uid,
                                    poolUrl = if (poolModel.usesMagicLink) poolModel.inviteUrl else poolModel.url,
                                    poolName = poolModel.name,
                                    poolPassword = if (poolModel.usesMagicLink) null else poolModel.password,
                                    currentUserFullName = invitedBy,
                                    isUserManager = poolModel.isManager
                                )
                            )
                        }
                    }
                }
            }

            // Same toggle rule as in the pre-selection layout: any pool in the full lists plus at
            // least one current mpid.
            if (doesUserHavePools(payload)) {
                val gameMpids = getGameMpids(payload)

                if (gameMpids.isNotEmpty()) {
                    list.add(HideShowPoolsModel(gameMpids))
                }
            }

            // BPM Promo
            payload.getCurrentBpmSeasonId()?.let {
                // Same config text and fallbacks as the pre-selection BPM promo, but with
                // canMakePicks=true.
                list.add(
                    BracketsBpmPromo(
                        title = AppConfigManager.getBpmTitle(leagueCode) ?: "",
                        description = AppConfigManager.getBpmPromoDescription(leagueCode) ?: "",
                        bpcCTA = AppConfigManager.getBpmCallToActionText(leagueCode) ?: SportCaster.getInstance().getString(R.string.create_pool),
                        seasonId = it,
                        canMakePicks = true
                    )
                )
            }

            return LobbyDataList(list)
        }

        /**
         * Post-start layout, used once the payload is locked and not pre-tournament. It shows
         * either a single empty-state row, or each pool's entries followed by a standings row. No
         * promos, lock notice, add-bracket or invite rows are added.
         */
        private fun buildPostTournamentStartState(payload: LobbyPayloadWithLockState): LobbyDataList {
            val list = mutableListOf<LobbyRecyclerAdapter.ILobbyItem>()
            val leagueCode = payload.getWrappedPayload().leagueCode

            // Header
            list.add(BracketsLobbyHeaderModel(leagueCode, BracketsHelper.getSponsorImageRes()))

            // This is decided from the full pool lists. A user whose pools are all absent from the
            // visible lists still takes the else branch, and then gets only the header plus
            // possibly the toggle row.
            if (!doesUserHavePools(payload)) {
                list.add(NoBracketEntries())
            } else {

                // A null BPC season id skips the BPC pools, and a null bpcGame makes every loop
                // iteration add nothing.
                payload.getCurrentBpcSeasonId()?.let { seasonId ->
                    val poolModels = payload.visibleBpcPoolFragments
                    val game = payload.bpcGame

                    poolModels.forEach { poolModel ->
                        game?.let {
                            list.add(
                                ClickableHeader(
                                    gameId = it.uid,
                                    seasonId = seasonId,
                                    poolId = poolModel.id,
                                    title = poolModel.name,
                                    poolType = poolModel.poolType
                                )
                            )

                            // hasTournamentStarted is true for every entry here. BPC entries still
                            // pass missingTiebreaker=false.
                            poolModel.entries.forEach { entry ->
                                list.add(
                                    PoolEntryPostSelectionSunday.build(
                                        gameUid = it.uid,
                                        hasTournamentStarted = true,
                                        poolId = poolModel.id,
                                        poolRank = entry.rank,
                                        entryId = entry.id,
                                        entryName = entry.name,
                                        entryChampionTeamAbbrev = entry.championTeamAbbrev,
                                        allPicksMade = entry.maxPicksCount == entry.totalPicksCount,
                                        missingTiebreaker = false,
                                        canDeleteEntry = false
                                    )
                                )
                            }

                            // Closes each BPC pool with a standings row that carries the game uid,
                            // the pool name, id and type.
                            list.add(PoolStandings(it.uid, poolModel.name, poolModel.id, poolModel.poolType))
                        }

                    }
                }

                // BPM pools follow the same header, entries and standings pattern as the BPC pools
                // above, using the BPM season id and game.
                payload.getCurrentBpmSeasonId()?.let { seasonId ->
                    val poolModels = payload.visibleBpmPoolFragments
                    val game = payload.bpmGame

                    poolModels.forEach { poolModel ->
                        game?.let {
                            list.add(
                                ClickableHeader(
                                    gameId = it.uid,
                                    seasonId = seasonId,
                                    poolId = poolModel.id,
                                    title = poolModel.name,
                                    poolType = poolModel.poolType
                                )
                            )

                            // BPM entries pass the entry's own isMissingTiebreaker flag, and
                            // canDeleteEntry stays false.
                            poolModel.entries.forEach { entry ->
                                list.add(
                                    PoolEntryPostSelectionSunday.build(
                                        gameUid = it.uid,
                                        hasTournamentStarted = true,
                                        poolId = poolModel.id,
                                        poolRank = entry.rank,
                                        entryId = entry.id,
                                        entryName = entry.name,
                                        entryChampionTeamAbbrev = entry.championTeamAbbrev,
                                        allPicksMade = entry.maxPicksCount == entry.totalPicksCount,
                                        missingTiebreaker = entry.isMissingTiebreaker,
                                        canDeleteEntry = false
                                    )
                                )
                            }

                            // Closes each BPM pool with its standings row, after all of that
                            // pool's entry rows.
                            list.add(PoolStandings(it.uid, poolModel.name, poolModel.id, poolModel.poolType))
                        }
                    }
                }

                if (doesUserHavePools(payload)) {
                    // The toggle row is placed last in this layout, and only when at least one
                    // current mpid exists.
                    val gameMpids = getGameMpids(payload)

                    if (gameMpids.isNotEmpty()) {
                        list.add(HideShowPoolsModel(gameMpids))
                    }
                }
            }

            return LobbyDataList(list)
        }

        /**
         * True when either the BPC or the BPM pool list is non-empty. It reads the full lists, not
         * the visible ones.
         */
        private fun doesUserHavePools(payload: LobbyPayloadWithLockState): Boolean {
            return payload.bpcPoolFragments.isNotEmpty() || payload.bpmPoolFragments.isNotEmpty()
        }

        /**
         * Returns zero, one or two ids in BPC then BPM order, and skips any null mpid. For
         * example, a BPC mpid of 5 with a null BPM mpid gives [5], and an empty result means the
         * callers add no toggle row.
         */
        private fun getGameMpids(payload: LobbyPayloadWithLockState): List<Int> {
            val gameIds = mutableListOf<Int>()

            payload.currentBpcMpid?.let { gameIds.add(it) }
            payload.currentBpmMpid?.let { gameIds.add(it) }

            return gameIds
        }
    }
}

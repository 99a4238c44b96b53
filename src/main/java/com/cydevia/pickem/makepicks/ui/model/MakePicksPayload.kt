/*
 * Turns an EntryPicksQuery response into the make-picks screen state, and returns updated copies
 * of that state as the user and the server change it. build removes duplicate events, derives
 * PoolMetaInfo, and converts the entry's server picks to OPMPick. For weighted pools it also
 * derives default and manager-mode picks, then chooses one pick list to show. From that list it
 * builds the event cards and the tiebreaker card, sorts weighted cards, and attaches survivor or
 * weighted state. The instance methods rebuild cards, tiebreaker, server picks or available
 * weights after saves, mode switches, resets and debug locks. serverPicks and the default and
 * manager picks stored in makePicksWeightedStateInfo are the fallback sources that
 * clearUnsavedChanges and getPayloadPicks read.
 */
package com.cydevia.pickem.makepicks.ui.model

import com.cydevia.common.events.PrimpyStatus
import com.cydevia.common.video.model.VideoModel
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.makepicks.viewmodel.OPMPick
import com.cydevia.pickem.makepicks.viewmodel.getCurrentPoolPeriod
import com.cydevia.pickem.makepicks.viewmodel.getCurrentPoolPeriodOrder
import com.cydevia.pickem.makepicks.viewmodel.getEvents
import com.cydevia.pickem.makepicks.viewmodel.getPoolPeriods
import com.cydevia.pickem.makepicks.viewmodel.getPoolRounds
import com.cydevia.pickem.makepicks.viewmodel.getSeasonYear
import com.cydevia.pickem.makepicks.viewmodel.isManagerRole
import com.cydevia.pickem.makepicks.viewmodel.isMulliganUsedOnPeriod
import com.cydevia.pickem.makepicks.viewmodel.isTiebreakerGame
import com.cydevia.pickem.makepicks.viewmodel.isUsingSpread
import com.cydevia.pickem.makepicks.viewmodel.poolHasEnded
import com.cydevia.pickem.makepicks.viewmodel.poolUsesMulligans
import com.cydevia.picks.EntryPicksQuery
import com.cydevia.picks.SavePicksMutation
import com.cydevia.picks.SaveSurvivorPicksMutation
import com.cydevia.picks.fragment.CommonPick
import com.cydevia.picks.fragment.CommonPickingInfo
import com.cydevia.picks.fragment.CommonPoolEvent
import com.cydevia.picks.type.EntryPickStatus
import com.cydevia.utils.SafeLet

/**
 * Immutable state of the make picks screen. Every change returns an updated copy.
 */
data class MakePicksPayload(
    val eventCards: List<IMakePicksCard>,
    val poolMetaInfo: PoolMetaInfo,
    val highlights: VideoModel?,
    val tiebreaker: MakePicksTiebreakerModel?,
    val isManagerModeActive: Boolean,
    val isManagerRole: Boolean,
    val poolId: String,
    val serverPicks: List<OPMPick>?, //Last known picks from the server
    val makePicksWeightedStateInfo: MakePicksWeightedStateInfo?,
    val makePicksSurvivorStateInfo: MakePicksSurvivorStateInfo?,
    val memberName: String,
    val isDebugSelectedPoolPeriod: Boolean = false,
){
    /**
     * Holds the builders and helpers. The instance methods below also call isMaxPicksReached and
     * getAvailableWeights on it.
     */
    companion object {
        /**
         * Each step feeds the next: unique events, then meta info, then server, default and
         * manager picks, then the displayed picks, then cards, then the tiebreaker and weights.
         * Passing unsavedPicks or unsavedTiebreaker rebuilds the screen around the user's edits
         * instead of the stored picks.
         */
        fun build(
            response: EntryPicksQuery.Data,
            highlights: VideoModel?,
            unsavedPicks: List<OPMPick>?,
            unsavedTiebreaker: Int?,
            isManagerModeActive: Boolean,
            globalMessageType: PicksGlobalMessageType): MakePicksPayload? {

            // Deduplicating first keeps the event count in PoolMetaInfo, the cards and pick
            // matching on the same event list. When Diagnostics is enabled, a duplicate throws
            // instead of being dropped quietly.
            val events: List<CommonPoolEvent>? = removeDuplicateEventIds(response.getEvents())
            val payloadPoolPeriod = response.getCurrentPoolPeriod()
            val payloadPoolPeriodId = payloadPoolPeriod?.id

            // Only one of these variant fields is non-null, depending on whether the pool is
            // survivor or pickem manager; the other stays null.
            val survivorPoolSettings = response.commonEntry.pool.onFootballSurvivorPool?.poolSettings
            val managerPoolSettings =
                response.commonEntry.pool.onFootballPickemManagerPool?.poolSettings

            // A null event list is counted as 0 events.
            val payloadPoolMetaInfo = PoolMetaInfo.build(
                survivorPoolSettings,
                managerPoolSettings,
                payloadPoolPeriod,
                response.getPoolPeriods(),
                response.getPoolRounds(),
                getEntryStatus(response.commonEntry),
                events?.size ?: 0,
                response.poolHasEnded(),
                response.isUsingSpread(),
                response.getSeasonYear(),
                globalMessageType
            )

            //Payload calculation needs below raw picks information for weighted picks & tiebreaker
            val payloadAvailableWeights = response.commonEntry.commonPickingInfo.onFootballPickemEntry?.defaultAvailableWeights
            // Null when the entry has no saved picks at all. That null is what makes a weighted
            // pool fall back to default picks below.
            val payloadServerPicks = getServerPicks(
                response.commonEntry.commonPickingInfo,
                events,
                payloadPoolMetaInfo,
                payloadAvailableWeights
            )
            // Default picks exist only for weighted pools where no server picks are available,
            // even when unsaved picks are shown. In every other case this is null, and so is the
            // defaultPicks fallback in clearUnsavedChanges.
            val defaultPicks = if (payloadPoolMetaInfo.isWeighted && payloadServerPicks == null) getDefaultPicks(
                payloadAvailableWeights,
                events,
                false
            ) else null
            // Computed for every manager role even when manager mode is off, so that switching
            // modes later can use these picks without a new query.
            val managerModePicks = if(response.isManagerRole()) getManagerModePicks(payloadAvailableWeights, events, payloadServerPicks) else null

            //Note: Payload display picks is the pick list that will be used for calculation for the payload.
            //This pick list can be replaced by just unsaved user picks set in order to create a new payload.
            // If there are no unsavedPicks passed, default picks or server picks will be used with respect to if user is in manager mode.
            val payloadDisplayPicks = unsavedPicks ?: payloadServerPicks ?: if (isManagerModeActive) managerModePicks else defaultPicks

            // Teams picked in the current period are excluded, so this period's own pick is not
            // marked as already used.
            val payloadAlreadyPickedTeams = getSurivivorAlreadyPickedTeams(response, payloadPoolPeriodId)
            // True only when the current period comes strictly after the elimination period.
            // Eliminated in order 3 while viewing order 3 gives false; viewing order 4 gives true.
            val payloadUserIsEliminated = isSurvivorPlayerEliminatedInCurrentPoolPeriod(response)
            val payloadEventCards = buildEventCards(
                events = events,
                displayPicks = payloadDisplayPicks,
                poolMetaInfo = payloadPoolMetaInfo,
                isManagerModeActive = isManagerModeActive,
                survivorAlreadyPickedTeams = payloadAlreadyPickedTeams,
                isSurvivorPlayerEliminated = payloadUserIsEliminated,
                isMulliganUsedOnPeriod = response.commonEntry.commonPickingInfo.onFootballSurvivorEntry?.isMulliganUsedOnPeriod(payloadPoolPeriodId) ?: false
            )

            // Only the first tiebreaker question is used.
            val payloadTiebreakerQuestion = response.commonEntry.pool.onFootballPickemManagerPool?.entryTiebreakerQuestions?.firstOrNull()
            // Receives the built cards so the tiebreaker can reuse the game info of the card for
            // its event.
            val payloadTiebreaker = buildTiebreakerCard(
                events = events,
                isManagerModeActive = isManagerModeActive,
                commonPickingInfo = response.commonEntry.commonPickingInfo,
                unsavedTiebreaker = unsavedTiebreaker,
                tiebreakerQuestionId = payloadTiebreakerQuestion?.id,
                poolMetaInfo = payloadPoolMetaInfo,
                gamesToPick = payloadEventCards
            )


            // Weights are read from the cards before sorting. getAvailableWeights sorts them
            // itself, so the card order does not matter.
            val availableWeights: List<Int>? = payloadEventCards?.let { getAvailableWeights(it) }
            // sortWeightedPicks keeps only weighted models. buildEventCards creates only weighted
            // models when isWeighted is set, so no card is lost here.
            val sortedPicks = if ((payloadPoolMetaInfo.isWeighted)) sortWeightedPicks(payloadEventCards) else payloadEventCards
            // remainingMulligans is null when the pool does not use mulligans, and 0 when it does
            // but the survivor entry is missing.
            val payloadSurvivorInfo = if (payloadPoolMetaInfo.isSurvivor) {
                MakePicksSurvivorStateInfo(
                    survivorEntryStatus = response.commonEntry.commonPickingInfo.onFootballSurvivorEntry?.survivorEntryStatus,
                    isAlreadyEliminatedPlayer = payloadUserIsEliminated,
                    eliminatedInWeekLabel = response.commonEntry.commonPickingInfo.onFootballSurvivorEntry?.eliminatedInPoolPeriod?.description,
                    remainingMulligans = if (response.poolUsesMulligans()) response.commonEntry.commonPickingInfo.onFootballSurvivorEntry?.remainingMulligans ?: 0 else null,
                    isMulliganUsedOnPeriod = response.commonEntry.commonPickingInfo.onFootballSurvivorEntry?.isMulliganUsedOnPeriod(payloadPoolPeriodId) ?: false
                )
            } else null

            // defaultPicks and managerModePicks are kept here so that clearUnsavedChanges and
            // getPayloadPicks can restore them later without the response.
            val payloadWeightedInfo = if (payloadPoolMetaInfo.isWeighted) {
                MakePicksWeightedStateInfo(
                    defaultPicks = defaultPicks,
                    managerModePicks = managerModePicks,
                    managerModeWeights = payloadAvailableWeights,
                    unlockedWeights = availableWeights,
                )
            } else null

            // A null card list becomes an empty list. isDebugSelectedPoolPeriod keeps its default
            // of false.
            return MakePicksPayload(
                eventCards = sortedPicks ?: listOf(),
                poolMetaInfo = payloadPoolMetaInfo,
                highlights = highlights,
                tiebreaker = payloadTiebreaker,
                isManagerModeActive = isManagerModeActive,
                isManagerRole = response.isManagerRole(),
                poolId = getPoolId(response),
                serverPicks = payloadServerPicks,
                makePicksWeightedStateInfo = payloadWeightedInfo,
                makePicksSurvivorStateInfo = payloadSurvivorInfo,
                memberName = response.commonEntry.name,
            )
        }

        /**
         * Returns false when either period order is missing.
         */
        private fun isSurvivorPlayerEliminatedInCurrentPoolPeriod(response: EntryPicksQuery.Data): Boolean {
            return SafeLet.safeLet(
                response.getCurrentPoolPeriodOrder(),
                response.commonEntry.commonPickingInfo.onFootballSurvivorEntry?.eliminatedInPoolPeriod?.order
            ) { currentPoolPeriodOrder, eliminatedInPeriodOrder ->
                currentPoolPeriodOrder > eliminatedInPeriodOrder
            } ?: false
        }

        /**
         * Produces one card per event that has both team infos. Events missing either team are
         * logged and dropped, so the card count can be below the event count. The per-card flags
         * come from the pick list and pool meta info, and manager mode is passed through to
         * MakePickStateInfo.
         */
        fun buildEventCards(
            events: List<CommonPoolEvent>?,
            displayPicks: List<OPMPick>?,
            poolMetaInfo: PoolMetaInfo,
            isManagerModeActive: Boolean,
            survivorAlreadyPickedTeams: List<Int>? = null,
            isSurvivorPlayerEliminated: Boolean,
            isMulliganUsedOnPeriod: Boolean,
            highlights: VideoModel? = null
        ): List<IMakePicksCard>?{
            // Holds isUnlockedGamesCantMove, so a true value means unlocked games cannot be moved.
            // It is computed once for all cards.
            val okToMoveUnlockedGames = isUnlockedGamesCantMove(events, displayPicks)
            return events?.mapNotNull { event ->
                val makePicksTeamCardInfo: Pair<MakePickTeamInfo, MakePickTeamInfo>? = SafeLet.safeLet(
                    MakePickTeamInfo.build(event = event, isHome = true, isSpreadPool = poolMetaInfo.showSpread),
                    MakePickTeamInfo.build(event = event, isHome = false, isSpreadPool = poolMetaInfo.showSpread)
                ) { home, away ->
                    Pair(home, away)
                }

                // safeLet yields null when either team build returns null.
                if (makePicksTeamCardInfo == null){
                    Diagnostics.w(TAG, "Pick event ${event.cbsEventId} missing home/away team, dropping")
                    return@mapNotNull null
                }

                val makePicksGameInfo = MakePickGameInfo.build(event)
                val eventVideo = highlights?.getVideoByGameId(event.cbsEventId)
                // A card is locked by the event's own flag or by status 1 or 2, as isLocked
                // defines.
                val isLocked = isLocked(event, makePicksGameInfo.eventStatus)

                // This depends only on the picks and the mode, so every card gets the same value.
                val isMaxPicksReached = isMaxPicksReached(poolMetaInfo, displayPicks, isManagerModeActive)
                // Only unlocked cards get the cannot-move flag; locked cards are already blocked
                // by isLocked.
                val isUnlockedGameNotMovable = isLocked == false && okToMoveUnlockedGames
                // A status of 5 sets isFinal, which is passed on as the isCanceled argument.
                val isFinal = makePicksGameInfo.eventStatus == 5
                val isAwayTeamSurvivorAlreadyPicked = isTeamSurvivorAlreadyPicked(poolMetaInfo, event.awayTeam?.cbsTeamId, survivorAlreadyPickedTeams)
                val isHomeTeamSurvivorAlreadyPicked = isTeamSurvivorAlreadyPicked(poolMetaInfo, event.homeTeam?.cbsTeamId, survivorAlreadyPickedTeams)
                val isSurvivorPickLocked = isSurvivorPickLocked(poolMetaInfo, displayPicks, isManagerModeActive)
                // True when the period has exactly one event. It is passed as
                // isOnlyGameDuringWeek.
                val isDoubleElimination = events.size == 1
                val makePicksStateInfo = MakePickStateInfo.build(
                    event = event,
                    isLocked = isLocked,
                    entryPicks = displayPicks,
                    maxPicksReached = isMaxPicksReached,
                    isManagerModeActive = isManagerModeActive,
                    isWeighted = poolMetaInfo.isWeighted,
                    isUnlockedButCantMove = isUnlockedGameNotMovable,
                    isCanceled = isFinal,
                    isAwayTeamSurvivorAlreadyPicked = isAwayTeamSurvivorAlreadyPicked,
                    isHomeTeamSurvivorAlreadyPicked = isHomeTeamSurvivorAlreadyPicked,
                    isSurvivorEliminatedPlayer = isSurvivorPlayerEliminated,
                    isSurvivorPickLocked = isSurvivorPickLocked,
                    isOnlyGameDuringWeek = isDoubleElimination,
                    isMulliganUsedOnPeriod = isMulliganUsedOnPeriod
                )

                // Picks are matched to events by cbsEventId. With no pick, or a pick without a
                // weight, the card gets weight 0.
                val pick = displayPicks?.find { it.cbsEventId == event.cbsEventId }
                val pickWeight = pick?.weight ?: 0

                // Weighted pools get MakePicksCardWeightedModel, which carries the weight; all
                // other pools get MakePicksCardModel.
                if (poolMetaInfo.isWeighted) MakePicksCardWeightedModel(
                    poolMetaInfo = poolMetaInfo,
                    gameInfo = makePicksGameInfo,
                    highlightVideo = eventVideo,
                    pickStateInfo = makePicksStateInfo,
                    pickHomeTeamInfo = makePicksTeamCardInfo.first,
                    pickAwayTeamInfo = makePicksTeamCardInfo.second,
                    weight = pickWeight
                ) else MakePicksCardModel(
                    poolMetaInfo = poolMetaInfo,
                    gameInfo = makePicksGameInfo,
                    highlightVideo = eventVideo,
                    pickStateInfo = makePicksStateInfo,
                    pickHomeTeamInfo = makePicksTeamCardInfo.first,
                    pickAwayTeamInfo = makePicksTeamCardInfo.second
                )

            }
        }

        /**
         * Checks if max picks is reached
         * @param poolMetaInfo The meta data for the given pool.
         * @param picks Picks to count.
         * @param isManagerModeActive Whether manager mode is being shown. Needed to determine if weight 0 counts towards max picks limit.
         */
        internal fun isMaxPicksReached(
            poolMetaInfo: PoolMetaInfo,
            picks: List<OPMPick>?,
            isManagerModeActive: Boolean
        ): Boolean {
            // Only picks that isIncludedInPickCount accepts are counted. The mode matters because
            // weight 0 may or may not count toward the limit.
            val picksCount = picks?.count { it.isIncludedInPickCount(poolMetaInfo.isWeighted, isManagerModeActive) } ?: 0
            // An all-games pool never reaches a limit. Otherwise 5 counted picks against a
            // poolPeriodPicksCount of 5 returns true.
            return !poolMetaInfo.isAllGames && picksCount >= poolMetaInfo.poolPeriodPicksCount
        }

        private fun isSurvivorPickLocked(
            poolMetaInfo: PoolMetaInfo,
            displayPicks: List<OPMPick>?,
            isManagerModeActive: Boolean
        ): Boolean {
            // Applies only to survivor pools outside manager mode. There, the lock state of the
            // selected pick locks the whole survivor choice; with no selected pick it is false.
            return if (poolMetaInfo.isSurvivor) {
                if (!isManagerModeActive) {
                    val selectedPick = displayPicks?.find { it.isSelected() }
                    return selectedPick?.isLocked ?: false
                } else false
            } else false

        }

        /**
         * Keeps the first event for each cbsEventId and preserves the input order. The set accepts
         * null, so only the first event with a null id is kept.
         */
        internal fun removeDuplicateEventIds(events: List<CommonPoolEvent>?): List<CommonPoolEvent>? {
            if (events == null) return null
            val seenEventIds = HashSet<Int?>()
            val unique = ArrayList<CommonPoolEvent>()
            for (event in events) {
                if (seenEventIds.add(event.cbsEventId)) {
                    unique.add(event)
                }
            }
            // error throws IllegalStateException, so with diagnostics enabled a duplicate stops
            // the build instead of being skipped.
            if (unique.size != events.size && Diagnostics.getInstance().isEnabled)
                error("duplicate event ids found on make picks")
            return unique
        }

        /**
         * Returns null unless the pool uses a tiebreaker, events are present and one event
         * isTiebreakerGame. The game info comes from the matching card, and stays null when that
         * event's card was dropped or no cards were given.
         */
        fun buildTiebreakerCard(
            events: List<CommonPoolEvent>?,
            isManagerModeActive: Boolean,
            commonPickingInfo: CommonPickingInfo,
            unsavedTiebreaker: Int?,
            tiebreakerQuestionId: String?,
            poolMetaInfo: PoolMetaInfo,
            gamesToPick: List<IMakePicksCard>?
        ): MakePicksTiebreakerModel? {
            var tiebreakerModel: MakePicksTiebreakerModel? = null
            if (poolMetaInfo.poolUsesTiebreaker && events != null) {
                val tiebreakerEvent = events.find { it.isTiebreakerGame() }
                // The unsaved value is passed to the model as text.
                val unsavedTiebreakerString = unsavedTiebreaker?.toString()
                var tiebreakerGameInfo: MakePickGameInfo? = null

                if (gamesToPick != null) {
                    val tiebreakerCard = gamesToPick.find { it.getPickGameInfo().cbsEventId == tiebreakerEvent?.cbsEventId }
                    tiebreakerGameInfo = tiebreakerCard?.getPickGameInfo()
                }

                if (tiebreakerEvent != null) {
                    // The lock state is computed from the event itself, not taken from the card,
                    // so it is set even when the card is missing.
                    tiebreakerModel = MakePicksTiebreakerModel.build(
                        tiebreakerQuestionId = tiebreakerQuestionId,
                        commonPickingInfo = commonPickingInfo,
                        isManagerModeActive = isManagerModeActive,
                        unsavedTiebreaker = unsavedTiebreakerString,
                        tiebreakerEvent = tiebreakerEvent,
                        tiebreakerGameInfo = tiebreakerGameInfo,
                        poolPeriodId = poolMetaInfo.displayedPoolPeriod,
                        isLocked = isLocked(tiebreakerEvent, PrimpyStatus.fromGameStatusWithDebugSupport(tiebreakerEvent.gameStatus))
                    )
                }
            }
            return tiebreakerModel
        }

        /**
         * Returns null when the entry has no picks. Otherwise each saved pick becomes an OPMPick,
         * with a weight only in weighted pools and a lock state from its matching event. For
         * weighted pools with fewer picks than events, unused default weights fill in picks for
         * the missing events.
         */
        fun getServerPicks(
            pickingInfo: CommonPickingInfo,
            events: List<CommonPoolEvent>? = null,
            poolMetaInfo: PoolMetaInfo,
            defaultWeights: List<Int>?
        ): List<OPMPick>? {
            val rawServerPicks: List<CommonPick>? = getEntryPicks(pickingInfo, poolMetaInfo)
            return if (rawServerPicks.isNullOrEmpty()) null
            else {
                //Only as many default weights as there are events are used
                var remainingWeights = defaultWeights?.subList(0, minOf(defaultWeights.size,events?.size ?: 0))?.toMutableList()
                val picksList = rawServerPicks.map{ commonPick ->
                    val serverWeight = if (poolMetaInfo.isWeighted){
                        // removeIf drops every weight equal to the saved one, not only the first.
                        // Weights [3,2,2,1] and a saved weight 2 leave [3,1].
                        remainingWeights?.removeIf { weight ->
                            weight == commonPick.weight
                        }
                        commonPick.weight
                    } else null
                    // A saved pick's cbsSlotId is matched against the event's cbsEventId. A pick
                    // with no matching event is treated as unlocked.
                    val matchingEvent = events?.find { it.cbsEventId == commonPick.cbsSlotId }
                    OPMPick(commonPick.itemId, commonPick.slotId, commonPick.cbsItemId, commonPick.cbsSlotId, serverWeight, matchingEvent?.let { isLocked(it, PrimpyStatus.fromGameStatusWithDebugSupport(it.gameStatus))} ?: false)
                }

                // No padding is needed when events are unknown, every event already has a pick, or
                // the pool is unweighted.
                if (events == null || picksList.size == events.size || !poolMetaInfo.isWeighted){
                    picksList
                } else {
                    //Add picks with the remaining default weights for events that have no server pick
                    val remainingEvents = events.filter {
                        picksList.none { pick ->
                            pick.cbsEventId == it.cbsEventId
                        }
                    }

                    val additionalPicks = remainingEvents.map{ additionalEvent: CommonPoolEvent ->
                        val gameStatus = PrimpyStatus.fromGameStatusWithDebugSupport(additionalEvent.gameStatus)
                        val eventLocked = isLocked(additionalEvent, gameStatus)
                        // Locked events get 0. Unlocked events take the next remaining weight, or
                        // 0 once the weights run out. For example, with 3 events, saved weights 3
                        // and 1 and defaults [3,2,1], the missing unlocked event gets 2.
                        val remainingEventWeight = if (!eventLocked) if (remainingWeights != null) remainingWeights.removeFirstOrNull() ?: 0 else 0 else 0
                        // Padded picks have no item ids, so they show as unselected picks that
                        // carry only a weight.
                        OPMPick(null, additionalEvent.id, null, additionalEvent.cbsEventId, remainingEventWeight,eventLocked)
                    }
                    val mutablePicks = picksList.toMutableList()
                    mutablePicks.addAll(additionalPicks)
                    mutablePicks
                }
            }
        }

        /**
         * The pool kind in the meta info decides whether the survivor or the pickem entry supplies
         * the picks.
         */
        private fun getEntryPicks(pickingInfo: CommonPickingInfo, poolMetaInfo: PoolMetaInfo): List<CommonPick>? {
            return if (poolMetaInfo.isSurvivor) {
                pickingInfo.onFootballSurvivorEntry?.entryPicks?.map { it.commonPick }
            } else {
                pickingInfo.onFootballPickemEntry?.entryPicks?.map { it.commonPick }
            }
        }

        private fun isLocked(event: CommonPoolEvent, eventStatus: Int): Boolean {
            // event.isLocked is the flag sent by the server; the status check below adds
            // status-based locking.
            val isEventLocked = event.isLocked
            // Event statuses 1 and 2 also count as locked
            return isEventLocked || eventStatus == 1 || eventStatus == 2
        }

        /**
         * The pool's variant decides which entry's status is read. If the matching entry variant
         * is missing, the result is null.
         */
        private fun getEntryStatus(commonEntry: EntryPicksQuery.CommonEntry): EntryPickStatus?{
            if (commonEntry.pool.onFootballSurvivorPool != null) {
                return commonEntry.commonPickingInfo.onFootballSurvivorEntry?.pickStatus
            }
            return commonEntry.commonPickingInfo.onFootballPickemEntry?.pickStatus
        }

        /**
         * Weights are handed out in event order. Outside manager mode, locked events and status 5
         * events get 0 and do not consume a weight. Weights [3,2,1] with events A locked, B and C
         * give A 0, B 3, C 2, and sorting puts them B, C, A. The sort is stable, so equal weights
         * keep event order.
         */
        fun getDefaultPicks(defaultWeights: List<Int>?, events: List<CommonPoolEvent>?, isManagerModeActive: Boolean): List<OPMPick>? {
            var weightsToMutate: MutableList<Int>? = defaultWeights?.toMutableList()
            val defaultPicks = events?.map{
                val eventStatus = PrimpyStatus.fromGameStatusWithDebugSupport(it.gameStatus)
                val pickWeight = if (isManagerModeActive) weightsToMutate?.removeFirstOrNull() ?: 0
                else if (isLocked(it, eventStatus) || eventStatus == 5) 0
                else weightsToMutate?.removeFirstOrNull() ?: 0 // if weight is used it is removed and should not be used again
                OPMPick(null, it.id, null, it.cbsEventId, pickWeight, isLocked(it, eventStatus))
            }
            return defaultPicks?.sortedByDescending { it.weight }
        }

        /**
         * With server picks, one default weight is consumed per pick by position, but only picks
         * with weight 0 receive it. Weights [3,2,1] and saved weights [3,0,1] give [3,2,1].
         * Without server picks, the result is the default picks in manager mode, where locked
         * games also get weights.
         */
        fun getManagerModePicks(defaultWeights: List<Int>?, events: List<CommonPoolEvent>?, serverPicks: List<OPMPick>?): List<OPMPick>? {
            var weightsToMutate: MutableList<Int>? = defaultWeights?.toMutableList()
            return if (serverPicks != null) {
                serverPicks.map {
                    // A default weight is taken for every pick but only given to picks with weight 0
                    val nextDefaultWeight = weightsToMutate?.removeFirstOrNull() ?: 0
                    if (it.weight == 0) it.setWeight(nextDefaultWeight) else it
                }
            }
            else getDefaultPicks(defaultWeights,events, true)
        }

        private fun getPoolId(response: EntryPicksQuery.Data): String {
            return response.commonEntry.pool.id
        }

        /**
         * Null when the entry is not a survivor entry.
         */
        private fun getSurivivorAlreadyPickedTeams(
            response: EntryPicksQuery.Data,
            payloadPoolPeriodId: String?
        ): List<Int>? {
            return response.commonEntry.commonPickingInfo.onFootballSurvivorEntry?.alreadyPickedTeams
                ?.filter { it.poolPeriodId != payloadPoolPeriodId }
                ?.map{ it.cbsTeamId }
        }

        /**
         * False outside survivor pools, and when either the team id or the picked-team list is
         * null.
         */
        private fun isTeamSurvivorAlreadyPicked(
            poolMetaInfo: PoolMetaInfo,
            teamCbsId: Int?,
            alreadyPickedTeams: List<Int>?
        ): Boolean {
            return if (poolMetaInfo.isSurvivor){
                alreadyPickedTeams?.let {
                    teamCbsId?.let { teamCbsId ->
                        alreadyPickedTeams.contains(teamCbsId)
                    }
                } ?: false
            } else false
        }

        /**
         * Returns true when unlocked games cannot be moved. The ?: return false inside the lambda
         * leaves the whole function, so one unlocked game without a pick makes the result false.
         * With no unlocked games at all, all on an empty list makes it true.
         */
        private fun isUnlockedGamesCantMove(events: List<CommonPoolEvent>?, displayPicks: List<OPMPick>?): Boolean{
            return if (events == null) false //without events unlocked games stay movable
            else {
                //true when exactly one game is unlocked, or every unlocked game has a pick with weight 0
                events.filter { !it.isLocked }.size == 1 || events.filter { !it.isLocked }.all { event ->
                    (displayPicks?.firstOrNull { pick -> pick.cbsEventId == event.cbsEventId }
                        ?: return false).weight == 0 //without a pick for an unlocked game, unlocked games stay movable
                }
            }
        }

        /**
         * Collects the weights of weighted cards whose state says the user is picking, sorted from
         * high to low. Returns null instead of an empty list, for example when no card is
         * weighted.
         */
        internal fun getAvailableWeights(eventCards: List<IMakePicksCard>): List<Int>?{
            return eventCards.filterIsInstance<MakePicksCardWeightedModel>()
                .map { weightedModel ->
                    if (weightedModel.getPickStateInfo().isWeightedAndUserIsPicking()) weightedModel.weight
                    else null
                }.filterNotNull()
                .sortedDescending()
                .ifEmpty { null }
        }

        /**
         * Returns true when some card's event is locked in the new response but its card is not
         * yet locked by debug or server, and that event has an unsaved pick or is the tiebreaker
         * game. A card whose event is missing from the new response counts as unchanged.
         */
        fun isGameLockStatusChangedForUnsavedPickSinceLastRefresh(
            newResponse: EntryPicksQuery.Data,
            payload: MakePicksPayload,
            unsavedPicks: List<OPMPick>?,
            unsavedTiebreaker: Int?,
        ): Boolean {
            //If no unsaved values dont check due to not needing to swap out UI
            if (unsavedPicks == null && unsavedTiebreaker == null) return false

            return payload.eventCards.any {
                newResponse.getEvents()?.find { fetchedEvent -> //Find fetched event from payload card
                    fetchedEvent.cbsEventId == it.getPickGameInfo().cbsEventId
                }?.let { fetchedEvent -> //Fetched event is now locked and has an unsaved pick or is the tiebreaker game
                    val fetchedEventStatus = PrimpyStatus.fromGameStatusWithDebugSupport(fetchedEvent.gameStatus)
                    // Comparing with == false means a null lock state is not treated as unlocked.
                    isLocked(fetchedEvent, fetchedEventStatus) && it.getPickStateInfo().isDebugForceLockedOrLockedByServer() == false &&
                        (unsavedPicks?.any { pick -> pick.cbsEventId == fetchedEvent.cbsEventId } == true ||
                            payload.tiebreaker?.cbsEventId == fetchedEvent.cbsEventId)
                }?: false
            }
        }

        /**
         * Drops every card that is not a weighted model. The rest are ordered by weight from high
         * to low, and ties by cbsEventId from low to high. Returns null for a null list.
         */
        fun sortWeightedPicks(gamesToPick: List<IMakePicksCard>?): List<IMakePicksCard>?{
            return gamesToPick?.filterIsInstance<MakePicksCardWeightedModel>()
                ?.sortedWith(
                    compareByDescending<MakePicksCardWeightedModel> { it.weight }
                        .thenBy { it.gameInfo.cbsEventId }
                )
        }
    }

    /**
     * Replaces only the cards; the tiebreaker and weights are left as they are.
     */
    fun setItems(items: List<IMakePicksCard>): MakePicksPayload {
        return this.copy(eventCards = items)
    }

    /**
     * In weighted pools the cards are first rebuilt from the picks for the target mode. Each card,
     * the tiebreaker and the mode flag are then switched, and the available weights are recomputed
     * from the new cards. The target mode is passed in explicitly because this.isManagerModeActive
     * still holds the old mode at this point.
     */
    fun setIsManagerModeActive(isManagerModeActive: Boolean): MakePicksPayload{

        val eventCardsWithPicks = if (this.poolMetaInfo.isWeighted){
            val selectedPicks = this.getPayloadPicks(isManagerModeActive)
            // When no pick list exists for the target mode, the current cards are kept.
            if (selectedPicks == null) this.eventCards else this.updateWeightedEventCardsWithPicks(selectedPicks, isManagerModeActive)
        } else {
            this.eventCards
        }

        val updatedEventCards = eventCardsWithPicks.map {
            it.setIsManagerModeActive(isManagerModeActive)
        }
        // Stays null for pools without weighted state.
        val updatedAvailableWeights = this.makePicksWeightedStateInfo?.setAvailableWeights(
            getAvailableWeights(updatedEventCards)
        )

        return this.copy(
            eventCards = updatedEventCards,
            tiebreaker = this.tiebreaker?.setIsManagerModeActive(isManagerModeActive),
            isManagerModeActive = isManagerModeActive,
            makePicksWeightedStateInfo = updatedAvailableWeights
        )

    }

    /**
     * Replaces serverPicks with the saved result. The mutation result carries no lock state, so
     * each pick keeps the lock of the previous pick with the same event id, or false when there is
     * none. For weighted manager roles the manager-mode picks are also refreshed; if that refresh
     * returns null, the old weighted state is kept.
     */
    fun setServerPicks(
        response: SavePicksMutation.Data,
        previousPicks: List<OPMPick>?
    ): MakePicksPayload{
        // A null savePicks result sets serverPicks to null.
        val responseServerPicks = response.savePicks?.map {
            val weight = if (this.poolMetaInfo.isWeighted) it.weight else null
            val isLocked = previousPicks?.firstOrNull { eventPick -> eventPick.cbsEventId == it.cbsSlotId}?.isLocked ?: false
            OPMPick(it.itemId, it.slotId, it.cbsItemId, it.cbsSlotId, weight, isLocked)
        }
        val shouldUpdateManagerModePicks = this.poolMetaInfo.isWeighted && this.isManagerRole

        return this.copy(
            serverPicks = responseServerPicks,
            makePicksWeightedStateInfo = (if (shouldUpdateManagerModePicks) this.makePicksWeightedStateInfo?.setManagerModePicksAfterSave(responseServerPicks) else null)
                ?: this.makePicksWeightedStateInfo
        )
    }

    /**
     * Works like setServerPicks for survivor pools, but passes no weight and leaves the weighted
     * state alone.
     */
    fun setServerSurvivorPicks(
        response: SaveSurvivorPicksMutation.Data,
        previousPicks: List<OPMPick>?
    ): MakePicksPayload{
        val responseServerPicks = response.saveSurvivorPicks?.map {
            val isLocked = previousPicks?.firstOrNull { eventPick -> eventPick.cbsEventId == it.cbsSlotId}?.isLocked ?: false
            OPMPick(it.itemId, it.slotId, it.cbsItemId, it.cbsSlotId, isLocked = isLocked)
        }

        return this.copy(
            serverPicks = responseServerPicks
        )
    }

    /**
     * Returns null when the screen has no tiebreaker. Otherwise the value is truncated to an
     * integer string, so 24.7 becomes "24".
     */
    fun setServerTiebreaker(tiebreakerValue: Double?): MakePicksPayload? {
        return this.tiebreaker?.let {
            this.copy(tiebreaker = it.setServerTiebreaker(tiebreakerValue?.toInt()?.toString()))
        }
    }

    /**
     * Restores the cards from the stored pick sources and drops the unsaved tiebreaker. The
     * fallback order is server picks, then manager-mode picks when that mode is on, then default
     * picks, then an empty list.
     */
    fun clearUnsavedChanges(): MakePicksPayload {
        val displayPicks = run {
            this.serverPicks
                ?: (if (this.isManagerModeActive) this.makePicksWeightedStateInfo?.managerModePicks else null)
                ?: this.makePicksWeightedStateInfo?.defaultPicks
        } ?: emptyList()

        val updatedEventCards = this.updateEventCardsWithPicks(displayPicks)

        return this.copy(
            eventCards = updatedEventCards,
            tiebreaker = this.tiebreaker?.setUnsavedTiebreaker(null)
        )
    }

    /**
     * Cards are rebuilt from the given picks using the current mode.
     */
    fun updatePicks(picks: List<OPMPick>): MakePicksPayload{
        val eventCardsModel = this.updateEventCardsWithPicks(picks)
        return this.setItems(eventCardsModel)
    }

    fun updateUnsavedTiebreaker(unsavedTiebreaker: String?): MakePicksPayload {
        return this.copy(
            tiebreaker = this.tiebreaker?.setUnsavedTiebreaker(unsavedTiebreaker)
        )
    }

    /**
     * Delegates entirely to the tiebreaker model; null stays null.
     */
    fun clearUnsavedTiebreakerForRebind(): MakePicksPayload{
        return this.copy(tiebreaker = this.tiebreaker?.clearUnsavedTiebreakerForRebind())
    }

    /**
     * Indices refer to positions in eventCards. A null list means nothing is debug locked, and
     * every card is rebuilt with the new forced-lock state. Weights and the tiebreaker then follow
     * the unlocked cards.
     */
    fun setDebugForcedLockStatusByIndex(lockedIndices: List<Int>?): MakePicksPayload{
        // When lockedIndices is null, let returns null, and null != false is true, so every index
        // counts as unlocked.
        val debugUnlockedEventIndices = this.eventCards.indices.filter { index ->
            lockedIndices?.let {
                !lockedIndices.contains(index)
            } != false
        }
        // In a weighted pool with some cards locked, unlocked games cannot move when only one card
        // is left unlocked or every unlocked card has weight 0. With 4 cards and locked [0,1,2], 3
        // == 4 - 1 gives true.
        val isUnlockedGameNotMovable = if (!this.poolMetaInfo.isWeighted || lockedIndices.isNullOrEmpty()) false //unweighted or nothing debug locked: unlocked games stay movable
        else lockedIndices.size == this.eventCards.size - 1 || debugUnlockedEventIndices.all { index ->
            (this.eventCards[index] as? MakePicksCardWeightedModel)?.weight == 0
        } //weighted: one unlocked game left, or every unlocked game has weight 0

        // In a survivor pool, the survivor pick counts as locked when any locked index is the
        // selected card.
        val isDoubleElim = if (!this.poolMetaInfo.isSurvivor) false //not survivor can not have double elimination
        else lockedIndices?.any {
            this.eventCards[it].getPickStateInfo().isSelected()
        } ?: false

        val eventsWithForcedLockStatus = this.eventCards.mapIndexed() { index, picksCard ->
            val isDebugForceLocked = lockedIndices?.contains(index) ?: false
            picksCard.setPickStateInfo(
                picksCard.getPickStateInfo().setDebugForceLockedState(
                    isDebugForceLocked = isDebugForceLocked,
                    isUnlockedButCantMove = isUnlockedGameNotMovable && !isDebugForceLocked, //the list of unlocked games is the disabled game, never consider the list of debug locked as the disabled
                    isSurvivorPickLocked = isDoubleElim
                )
            )
        }

        // Collects the weights of weighted cards that are not force-locked, in card order and
        // unsorted. A null lock state is excluded by the == false check. Stays null for unweighted
        // pools.
        val debugAvailableWeightsOrNull = if (this.poolMetaInfo.isWeighted) eventsWithForcedLockStatus.filter { it.getPickStateInfo().isDebugForceLocked == false && it is MakePicksCardWeightedModel }.mapNotNull { (it as? MakePicksCardWeightedModel)?.weight }
        else null


        // Passes the matching card's isDebugForceLocked value to setDebugForceUnlocked. If no card
        // matches, the tiebreaker is left unchanged.
        val updatedTiebreaker = this.tiebreaker?.let { tiebreaker ->
            //Uses the updated cards so the tiebreaker follows its card's debug lock state
            eventsWithForcedLockStatus.find { tiebreaker.cbsEventId == it.getPickGameInfo().cbsEventId }?.let {
                tiebreaker.setDebugForceUnlocked(it.getPickStateInfo().isDebugForceLocked)
            } ?: this.tiebreaker
        }

        val updatedAvailableWeights = this.makePicksWeightedStateInfo?.setAvailableWeights(debugAvailableWeightsOrNull)

        return this.copy(
            eventCards = eventsWithForcedLockStatus,
            tiebreaker = updatedTiebreaker,
            makePicksWeightedStateInfo = updatedAvailableWeights
        )
    }

    /**
     * Rebuilds the cards with the current mode, using the path for the pool kind.
     */
    private fun updateEventCardsWithPicks(picks: List<OPMPick>): List<IMakePicksCard> {
        return if (this.poolMetaInfo.isWeighted){
            updateWeightedEventCardsWithPicks(picks, this.isManagerModeActive)
        } else {
            updateUnweightedEventCardsWithPicks(picks)
        }
    }

    /**
     * Output holds one card per pick that matches a weighted card, in pick order. Cards without a
     * pick are dropped, so an empty pick list gives no cards. Non-weighted cards are also dropped.
     * Each kept card gets the pick's weight, or 0 when it has none.
     */
    private fun updateWeightedEventCardsWithPicks(picks: List<OPMPick>, isManagerModeActive: Boolean): List<IMakePicksCard> {
        // Computed once over the new picks, so every card uses the same limit state.
        val maxPicksReached = Companion.isMaxPicksReached(this.poolMetaInfo, picks, isManagerModeActive)
        val weightedCards = this.eventCards.filterIsInstance<MakePicksCardWeightedModel>()
        val weightedCardsWithNewPicks = picks.mapNotNull { pick ->
            weightedCards.firstOrNull { it.gameInfo.cbsEventId == pick.cbsEventId }?.let { pairedCard ->
                pairedCard.setPickWithWeight(
                    stateInfo = getUpdatedPickState(pairedCard, pick, maxPicksReached),
                    weight = pick.weight ?: 0
                )
            } as? MakePicksCardWeightedModel
        }
        return weightedCardsWithNewPicks
    }

    /**
     * Keeps every card in its current order. A card with no matching pick gets both teams
     * unselected.
     */
    private fun updateUnweightedEventCardsWithPicks(picks: List<OPMPick>): List<IMakePicksCard> {
        val maxPicksReached = Companion.isMaxPicksReached(this.poolMetaInfo, picks, isManagerModeActive)
        val cardsWithUpdatedPicks = this.eventCards.map { picksCard ->
            val pickForEvent = picks.firstOrNull { it.cbsEventId == picksCard.getPickGameInfo().cbsEventId }
            picksCard.setPickStateInfo(
                getUpdatedPickState(
                    picksCard,
                    pickForEvent,
                    maxPicksReached
                )
            )
        }
        return cardsWithUpdatedPicks
    }

    /**
     * Sets which team is selected from the pick. When the limit is reached, only cards with
     * neither team picked become unselectable, so a picked card can still be changed. For example,
     * with a limit of 3 reached, a card whose away team is picked stays selectable.
     */
    private fun getUpdatedPickState(
        picksCard: IMakePicksCard,
        pickForEvent: OPMPick?,
        maxPicksReached: Boolean
    ): MakePickStateInfo {
        val pickState = picksCard.getPickStateInfo()
        val isAwayTeamPick = pickForEvent != null && MakePickStateInfo.isTeamSelected(
            cbsTeamId = picksCard.getAwayTeamInfo().cbsId,
            pickForEvent = pickForEvent
        )
        val isHomeTeamPick = pickForEvent != null && MakePickStateInfo.isTeamSelected(
            cbsTeamId = picksCard.getHomeTeamInfo().cbsId,
            pickForEvent = pickForEvent
        )
        val disableGame = maxPicksReached && isAwayTeamPick.not() && isHomeTeamPick.not()
        val updatedPickWithSelectionStatus =
            pickState.setSelection(
                awayTeamSelected = isAwayTeamPick,
                homeTeamSelected = isHomeTeamPick,
                isCardUnselectableDueToPickLimit = disableGame
            )
        return updatedPickWithSelectionStatus
    }

    fun usesTiebreaker(): Boolean {
        return this.tiebreaker != null
    }

    fun isTiebreakerSaved(): Boolean {
        // True only when the server tiebreaker string is present and not empty. A screen without a
        // tiebreaker gives false.
        return this.tiebreaker?.serverTiebreaker.isNullOrEmpty().not()
    }

    /**
     * Retrieves whether or not the tiebreaker is locked.
     * @return True if the tiebreaker is locked and manager mode is not active. False otherwise.
     */
    fun isTiebreakerLocked(): Boolean {
        // A screen without a tiebreaker gives false.
        return this.tiebreaker?.isLocked == true && !isManagerModeActive
    }

    fun isTiebreakerDebugLocked(): Boolean{
        // Checks the card whose event id matches the tiebreaker's event id and whether that card
        // is debug-force-locked.
        return this.eventCards.any {
            this.tiebreaker?.cbsEventId == it.getPickGameInfo().cbsEventId && it.getPickStateInfo().isDebugForceLocked == true
        }
    }

    fun getPayloadPicks(isManagerModeActive: Boolean): List<OPMPick>? {
        //Only use weighted picks if they do not have server picks so we need defaults for them in default mode or they are in manager mode
        return if (this.poolMetaInfo.isWeighted && (this.serverPicks == null || isManagerModeActive) )
            // For example, a weighted pool with server picks returns them in default mode and
            // managerModePicks in manager mode. Unweighted pools always return serverPicks.
            this.makePicksWeightedStateInfo?.let { if (isManagerModeActive) it.managerModePicks else it.defaultPicks }
        else this.serverPicks
    }
}

/**
 * Log tag for the warning when an event is dropped for missing team info.
 */
private const val TAG = "MakePicksPayload"

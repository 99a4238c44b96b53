package com.cydevia.pickem.makepicks.ui.model

import com.cydevia.pickem.makepicks.viewmodel.OPMPick
import com.cydevia.pickem.makepicks.viewmodel.getPoolPeriods
import com.cydevia.pickem.makepicks.viewmodel.getSelectedPoolPeriod
import com.cydevia.pickem.makepicks.viewmodel.getSelectedPoolRound
import com.cydevia.pickem.makepicks.viewmodel.isMulliganUsedOnPeriod
import com.cydevia.pickem.makepicks.viewmodel.isSurvivorPlayerEliminatedInPastPoolPeriod
import com.cydevia.picks.PicksAndEventsForSelectedPoolPeriodQuery
import kotlin.random.Random

/**
 * Rebuilds the payload for the newly selected pool period and marks it as debug state. Other
 * payload fields such as manager role and member name are carried over from this instance.
 */
internal fun MakePicksPayload.buildForSelectedPoolPeriod(
    unsavedPicks: List<OPMPick>?,
    unsavedTiebreaker: Int?,
    response: PicksAndEventsForSelectedPoolPeriodQuery.Data,
): MakePicksPayload {
    val selectedPoolPeriod = response.getSelectedPoolPeriod()
    // Duplicate event ids are dropped before counting, so numOfGames and the event cards agree on
    // the number of games.
    val poolEvents = MakePicksPayload.removeDuplicateEventIds(selectedPoolPeriod?.poolEvents)

    // Calculate the new PoolMetaInfo that reflects the newly selected pool period.
    val newPoolMetaInfo = poolMetaInfo.updateWithNewPoolPeriod(
        eventCount = poolEvents?.size ?: 0,
        poolPeriod = selectedPoolPeriod,
        displayedPoolRound = response.getSelectedPoolRound(),
        availablePoolPeriods = response.getPoolPeriods()
    )

    val managerModeEnabled = isManagerModeActive
    val pickingInfo = response.commonEntry.commonPickingInfo

    // Extract the picks that have already been saved on the backend for the selected pool
    // period.
    val defaultWeights = pickingInfo.onFootballPickemEntry?.defaultAvailableWeights?.toMutableList()
    val serverPicks = MakePicksPayload.getServerPicks(pickingInfo, poolEvents, newPoolMetaInfo, defaultWeights)

    // Default picks are only needed for weighted pools without any unsaved or saved picks.
    val debugPicks = if (newPoolMetaInfo.isWeighted && unsavedPicks == null && serverPicks == null) {
        MakePicksPayload.getDefaultPicks(defaultWeights, poolEvents, false)
    } else {
        null
    }

    // Manager mode picks are built for any manager role, even when manager mode is off, so
    // weightedState still carries them.
    val overrideManagerModePicks = if (isManagerRole) {
        MakePicksPayload.getManagerModePicks(
            defaultWeights,
            poolEvents,
            serverPicks
        )
    } else {
        null
    }

    // Select the active picks source
    val activePicks = unsavedPicks ?: serverPicks
    ?: if (managerModeEnabled) overrideManagerModePicks else debugPicks

    // Check if the user has been eliminated in a previous pool period in survivor pools.
    val pastPoolPeriodEliminated = response.isSurvivorPlayerEliminatedInPastPoolPeriod()

    // Build the pick card data for each available game/event for the pool period.
    val eventCards = MakePicksPayload.buildEventCards(
        events = poolEvents,
        displayPicks = activePicks,
        poolMetaInfo = newPoolMetaInfo,
        isManagerModeActive = managerModeEnabled,
        isSurvivorPlayerEliminated = pastPoolPeriodEliminated,
        isMulliganUsedOnPeriod =
            response.commonEntry.commonPickingInfo.onFootballSurvivorEntry?.isMulliganUsedOnPeriod(
                selectedPoolPeriod?.id
            ) ?: false
    )

    // Calculate the available weight values based on the current pick card data.
    val weights = eventCards?.let { MakePicksPayload.getAvailableWeights(it) }

    // Get the tiebreaker question (if applicable)
    val tiebreakerQuestions =
        response.commonEntry.pool.onFootballPickemManagerPool?.entryTiebreakerQuestions
    // Only the first tiebreaker question is used; any others are ignored.
    val tiebreakerQuestionId = tiebreakerQuestions?.firstOrNull()?.id

    val tiebreakerModel = MakePicksPayload.buildTiebreakerCard(
        events = poolEvents,
        isManagerModeActive = managerModeEnabled,
        commonPickingInfo = pickingInfo,
        unsavedTiebreaker = unsavedTiebreaker,
        tiebreakerQuestionId = tiebreakerQuestionId,
        poolMetaInfo = newPoolMetaInfo,
        gamesToPick = eventCards,
    )

    // The tiebreaker card above is built from the unsorted cards; sorting only affects the
    // returned list.
    val sortedEventCards = if (newPoolMetaInfo.isWeighted) {
        MakePicksPayload.sortWeightedPicks(eventCards)
    } else {
        eventCards
    }

    val survivorState = if (newPoolMetaInfo.isSurvivor) {
        MakePicksSurvivorStateInfo(
            survivorEntryStatus = pickingInfo.onFootballSurvivorEntry?.survivorEntryStatus,
            isAlreadyEliminatedPlayer = pastPoolPeriodEliminated,
            eliminatedInWeekLabel = response.commonEntry.commonPickingInfo
                .onFootballSurvivorEntry?.eliminatedInPoolPeriod?.description,
            remainingMulligans = pickingInfo.onFootballSurvivorEntry?.remainingMulligans,
            isMulliganUsedOnPeriod = pickingInfo.onFootballSurvivorEntry?.isMulliganUsedOnPeriod(
                selectedPoolPeriod?.id
            ) == true,
        )
    } else {
        null
    }

    val weightedState = if (newPoolMetaInfo.isWeighted) {
        MakePicksWeightedStateInfo(
            defaultPicks = debugPicks,
            managerModePicks = overrideManagerModePicks,
            managerModeWeights = defaultWeights,
            unlockedWeights = weights
        )
    } else {
        null
    }

    // The debug payload carries no highlights; the events are already reflected in eventCards.
    return MakePicksPayload(
        eventCards = sortedEventCards ?: emptyList(),
        poolMetaInfo = newPoolMetaInfo,
        highlights = null,
        tiebreaker = tiebreakerModel,
        isManagerModeActive = managerModeEnabled,
        isManagerRole = isManagerRole,
        poolId = response.commonEntry.pool.id,
        serverPicks = serverPicks,
        makePicksWeightedStateInfo = weightedState,
        makePicksSurvivorStateInfo = survivorState,
        memberName = memberName,
        isDebugSelectedPoolPeriod = true
    )
}

/**
 * Creates a list of auto generated picks based on the currently loaded data. These picks may
 * not be the most realistic. Picks are only auto generated for games that the user can
 * still pick; if there are none, `null` is returned.
 */
fun MakePicksPayload.makeDebugPicks(availableWeights: List<Int>?): List<OPMPick>? {
    // Only cards the user can still pick get generated picks; locked cards keep their existing
    // state.
    val pickableEvents = eventCards.filter { it.getPickStateInfo().isUserPicking() }
    if (pickableEvents.isEmpty()) {
        return null
    }

    return when {
        poolMetaInfo.isSurvivor -> buildSurvivorPicks(pickableEvents)

        // A weighted pool with no available weights yields null from makeDebugPicks, not an empty
        // list.
        poolMetaInfo.isWeighted -> buildWeightedPicks(
            pickableEvents = pickableEvents.filterIsInstance<MakePicksCardWeightedModel>(),
            notPickableEvents = eventCards
                .filter { !it.getPickStateInfo().isUserPicking() }
                .filterIsInstance<MakePicksCardWeightedModel>(),
            availableWeights = availableWeights ?: return null
        )

        else -> buildUnweightedPicks(pickableEvents)
    }
}

private fun MakePicksPayload.buildUnweightedPicks(
    pickableEvents: List<IMakePicksCard>
): List<OPMPick> {
    val pickCount = poolMetaInfo.poolPeriodPicksCount
    val randomPicks = mutableListOf<OPMPick>()

    val remainingEvents = pickableEvents.toMutableList()
    // Each card is removed once chosen, so no game is picked twice. With 10 pickable games and a
    // pick count of 3, three random games are picked. With fewer games than the pick count, every
    // game is picked.
    while (remainingEvents.isNotEmpty() && randomPicks.size < pickCount) {
        val index = Random.nextInt(0, remainingEvents.size)
        val card = remainingEvents.removeAt(index)

        // Randomly pick away or home team (if possible)
        val randomTeam = if (!Random.nextBoolean() && card.getPickStateInfo().isCardHomeTeamPickable()) {
            card.getAwayTeamInfo()
        } else {
            card.getHomeTeamInfo()
        }

        randomPicks += OPMPick(
            pickableTeamId = randomTeam.pickableId,
            pickableSlotId = card.getPickStateInfo().pickId,
            cbsTeamId = randomTeam.cbsId,
            cbsEventId = card.getPickGameInfo().cbsEventId,
            isLocked = false
        )
    }
    return randomPicks
}

private fun MakePicksPayload.buildWeightedPicks(
    pickableEvents: List<MakePicksCardWeightedModel>,
    notPickableEvents: List<MakePicksCardWeightedModel>,
    availableWeights: List<Int>,
): List<OPMPick> {
    // Picks for locked weighted cards go in first, so their weights are reserved before random
    // ones are handed out.
    val allCards = mutableListOf<OPMPick>().apply {
        addAll(
            notPickableEvents.map { OPMPick.buildPickForWeightedCard(it) }
        )
    }

    val weightsLeftToApply = availableWeights.toMutableList()
    // removeIf drops every matching entry. For example, available weights [5, 4, 3, 2, 1] and a
    // locked pick weighted 4 leave [5, 3, 2, 1]. A duplicated weight would be removed entirely.
    allCards.forEach { pick ->
        weightsLeftToApply.removeIf { it == pick.weight }
    }

    val remainingEvents = pickableEvents.toMutableList()

    // Pick a weight/team for each pickable game
    while (weightsLeftToApply.isNotEmpty() && remainingEvents.isNotEmpty()) {
        // Weights are handed out in list order, while games are chosen at random.
        val weight = weightsLeftToApply.removeAt(0)
        val index = Random.nextInt(0, remainingEvents.size)
        val card = remainingEvents.removeAt(index)

        // Randomly pick away or home team (if possible)
        val randomTeam = if (!Random.nextBoolean() && card.getPickStateInfo().isCardHomeTeamPickable()) {
            card.getAwayTeamInfo()
        } else {
            card.getHomeTeamInfo()
        }

        allCards += OPMPick(
            pickableTeamId = randomTeam.pickableId,
            pickableSlotId = card.getPickStateInfo().pickId,
            cbsTeamId = randomTeam.cbsId,
            cbsEventId = card.getPickGameInfo().cbsEventId,
            weight = weight,
            isLocked = false
        )
    }

    // Add any remaining games, but don't pick a team
    if (remainingEvents.isNotEmpty()) {
        // Games beyond the number of weights get weight 0 and no team. For example, 4 weights left
        // and 6 pickable games leave 2 games unpicked.
        remainingEvents.forEach { card ->
            allCards += OPMPick(
                pickableTeamId = null,
                pickableSlotId = card.getPickStateInfo().pickId,
                cbsTeamId = null,
                cbsEventId = card.getPickGameInfo().cbsEventId,
                weight = 0,
                isLocked = false
            )
        }
    }

    // Highest weight first; unpicked games with weight 0 end up last.
    return allCards.sortedByDescending { it.weight }
}

private fun MakePicksPayload.buildSurvivorPicks(
    pickableEvents: List<IMakePicksCard>
): List<OPMPick> {
    // The caller only gets here with at least one pickable card, so the random bound is never
    // zero. Survivor gets a single pick.
    val index = Random.nextInt(0, pickableEvents.size)
    val card = pickableEvents[index]

    // Randomly pick away or home team (if possible)
    val randomTeam = if (!Random.nextBoolean() && card.getPickStateInfo().isCardHomeTeamPickable()) {
        card.getAwayTeamInfo()
    } else {
        card.getHomeTeamInfo()
    }

    return listOf(
        OPMPick(
            pickableTeamId = randomTeam.pickableId,
            pickableSlotId = card.getPickStateInfo().pickId,
            cbsTeamId = randomTeam.cbsId,
            cbsEventId = card.getPickGameInfo().cbsEventId,
            isLocked = false
        )
    )
}

// region Semi-Hacky Tiebreakers Only Support

/**
 * Returns `true` if tiebreaker set on the data is neither `null` nor locked.
 */
fun MakePicksPayload.hasUnlockedTiebreaker(): Boolean {
    // The comparison with false makes a null tiebreaker return false.
    return tiebreaker?.isLockedWithDebug() == false
}

/**
 * Returns a copy of this payload with the given debug value set as the unsaved tiebreaker
 * on the [tiebreaker] object.
 */
internal fun MakePicksPayload.setUnsavedTiebreakerAndForceRebind(
    debugTiebreaker: String?
): MakePicksPayload {
    // Every field other than tiebreaker is kept; a null tiebreaker stays null.
    return copy(
        tiebreaker = tiebreaker?.setDebugUnsavedTiebreaker(debugTiebreaker)
    )
}

// endregion

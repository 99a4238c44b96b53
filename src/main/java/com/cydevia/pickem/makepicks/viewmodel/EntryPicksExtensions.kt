/*
 * Derives facts about a pool and an entry for the make-picks screen from three query results. The
 * pool appears as one of two nullable branches, a pickem manager pool or a survivor pool, and most
 * helpers read one branch, then the other, and fall back to false or null when neither applies.
 * Most helpers try the pickem branch first, but the invite, password and new-pool helpers try the
 * survivor branch first. Period helpers wrap the raw period into PicksMakePicksPoolPeriod, and
 * getEvents, isAllGamesLocked and the elimination check build on that result.
 */
package com.cydevia.pickem.makepicks.viewmodel

import com.cydevia.pickem.common.ui.PicksPoolPeriodLabelOption
import com.cydevia.picks.EntryPicksQuery
import com.cydevia.picks.PicksAndEventsForSelectedPoolPeriodQuery
import com.cydevia.picks.PicksLobbyQuery
import com.cydevia.picks.fragment.CommonPickingInfo
import com.cydevia.picks.fragment.CommonPoolEvent
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.utils.SafeLet

/**
 * The survivor branch wins over the pickem branch, but each is used only if it has a magic link; a
 * branch without one is skipped and the search moves on.
 */
fun EntryPicksQuery.Data.getInviteUrl(): String? {
    commonEntry.pool.onFootballSurvivorPool?.takeIf { it.usesMagicLink }?.let { return it.inviteUrl }
    commonEntry.pool.onFootballPickemManagerPool?.takeIf { it.usesMagicLink }?.let { return it.inviteUrl }
    // fall back to pool url
    return commonEntry.pool.url
}

/**
 * Each branch returns from inside its let, so when a pickem pool is present its flag decides the
 * result and the survivor flag is never read.
 */
fun EntryPicksQuery.Data.areGamesAvailable(): Boolean {
    commonEntry.pool.onFootballPickemManagerPool?.let { pickemEntry ->
        return pickemEntry.areGamesAvailable
    }

    commonEntry.pool.onFootballSurvivorPool?.let { survivorEntry ->
        return survivorEntry.areGamesAvailable
    }

    return false
}

/**
 * A null at any step of either chain counts as empty, so this is true only if at least one
 * branch's current period holds one or more events.
 */
fun EntryPicksQuery.Data.areEventsPopulated(): Boolean {
    return !commonEntry.pool.onFootballPickemManagerPool?.currentPoolPeriod?.commonPoolPeriod
        ?.poolEvents.isNullOrEmpty() || !commonEntry.pool.onFootballSurvivorPool?.currentPoolPeriod?.commonSurvivorPoolPeriod
        ?.poolEvents.isNullOrEmpty()
}

fun EntryPicksQuery.Data.poolUsesSpreads(): Boolean {
    commonEntry.pool.onFootballPickemManagerPool?.let { pickemEntry ->
        return pickemEntry.isUsingSpread
    }

    commonEntry.pool.onFootballSurvivorPool?.let { survivorEntry ->
        return survivorEntry.isUsingSpread
    }

    return false
}

/**
 * Only survivor settings carry mulligans; missing settings or a missing count count as 0, so a
 * pickem pool always gives false.
 */
fun EntryPicksQuery.Data.poolUsesMulligans(): Boolean {
    return (commonEntry.pool.onFootballSurvivorPool?.poolSettings?.numMulligans ?: 0) > 0
}

fun EntryPicksQuery.Data.poolHasStarted(): Boolean {
    commonEntry.pool.onFootballPickemManagerPool?.let { pickemEntry ->
        return pickemEntry.hasStarted
    }

    commonEntry.pool.onFootballSurvivorPool?.let { survivorEntry ->
        return survivorEntry.hasStarted
    }

    return false
}


/**
 * A pickem pool with a null season falls through to the survivor branch instead of returning null.
 */
fun EntryPicksQuery.Data.getSeasonYear(): Int? {
    commonEntry.pool.onFootballPickemManagerPool?.season?.let { return it.year }
    commonEntry.pool.onFootballSurvivorPool?.season?.let { return it.year }
    return null
}

/**
 * Unlike most helpers here, the survivor branch is checked first; a pool counts as new when its
 * parentPoolId is null.
 */
fun EntryPicksQuery.Data.isPoolNewForCurrentSeason(): Boolean {
    commonEntry.pool.onFootballSurvivorPool?.let { survivorEntry ->
        return survivorEntry.parentPoolId == null
    }

    commonEntry.pool.onFootballPickemManagerPool?.let { pickemEntry ->
        return pickemEntry.parentPoolId == null
    }

    return false
}

/**
 * A null isManager on the pickem branch does not return; it falls through to the survivor
 * membership.
 */
fun EntryPicksQuery.Data.isManagerRole(): Boolean {
    commonEntry.pool.onFootballPickemManagerPool?.myMembership?.isManager?.let { return it }
    commonEntry.pool.onFootballSurvivorPool?.myMembership?.isManager?.let { return it }
    return false
}

fun EntryPicksQuery.Data.isSurvivor(): Boolean {
    return commonEntry.pool.onFootballSurvivorPool != null
}

/**
 * This is the counterpart of getInviteUrl: a password is returned only for a pool that does not
 * use a magic link.
 */
fun EntryPicksQuery.Data.getPoolPassword(): String? {
    commonEntry.pool.onFootballSurvivorPool?.takeIf { !it.usesMagicLink }?.let { return it.password }
    commonEntry.pool.onFootballPickemManagerPool?.takeIf { !it.usesMagicLink }?.let { return it.password }
    return null
}

/**
 * Pickem settings are used first; survivor sport types are used only when the pickem chain yields
 * null. For example, [NFL, NCAAF] gives true.
 */
fun EntryPicksQuery.Data.hasCollegeGames(): Boolean {
    val sportTypes = commonEntry.pool.onFootballPickemManagerPool?.poolSettings?.sportTypes
        ?: commonEntry.pool.onFootballSurvivorPool?.poolSettings?.sportTypes
    return sportTypes?.let { types ->
        types.any { it == GameSportTypeEnumType.NCAAF }
    } ?: false
}

/**
 * A pickem value other than CBS does not return false, so the survivor setting is still checked
 * afterwards.
 */
fun EntryPicksQuery.Data.poolUsesCbsGames(): Boolean {
    commonEntry.pool.onFootballPickemManagerPool?.poolSettings?.gamesPerPeriod?.let { type ->
        if (type == GamesPerPeriodEnumType.CBS) return true
    }
    commonEntry.pool.onFootballSurvivorPool?.poolSettings?.gamesPerPeriod?.let { type ->
        if (type == GamesPerPeriodEnumType.CBS) return true
    }
    return false
}

fun EntryPicksQuery.Data.poolUsesCustomGames(): Boolean {
    commonEntry.pool.onFootballPickemManagerPool?.poolSettings?.gamesPerPeriod?.let { type ->
        if (type == GamesPerPeriodEnumType.CUSTOM) return true
    }
    commonEntry.pool.onFootballSurvivorPool?.poolSettings?.gamesPerPeriod?.let { type ->
        if (type == GamesPerPeriodEnumType.CUSTOM) return true
    }
    return false
}

fun EntryPicksQuery.Data.canSelectCustomGames(): Boolean {
    return commonEntry.pool.onFootballPickemManagerPool?.canSelectCustomGames ?: false
}

fun EntryPicksQuery.Data.getPoolUrl(): String? {
    return commonEntry.pool.url
}

fun EntryPicksQuery.Data.poolHasEnded(): Boolean {
    commonEntry.pool.onFootballPickemManagerPool?.let { pickemEntry ->
        return pickemEntry.hasEnded
    }

    commonEntry.pool.onFootballSurvivorPool?.let { survivorEntry ->
        return survivorEntry.hasEnded
    }

    return false
}

/**
 * An empty sport list counts as NFL, and a null list gives false. For example, [] gives true,
 * [NFL] gives true, and [NFL, NCAAF] gives false.
 */
fun EntryPicksQuery.Data.isNFLPool(): Boolean {
    val sportTypes = commonEntry.pool.onFootballPickemManagerPool?.poolSettings?.sportTypes
        ?: commonEntry.pool.onFootballSurvivorPool?.poolSettings?.sportTypes
    return sportTypes?.let { types ->
        types.isEmpty() || types.all { it == GameSportTypeEnumType.NFL }
    } ?: false
}

/**
 * Only pickem settings are read. Because an empty list also gives true here, a pickem pool with no
 * sport types counts as both NFL and NCAAF.
 */
fun EntryPicksQuery.Data.isNCAAFPool(): Boolean {
    val sportTypes = commonEntry.pool.onFootballPickemManagerPool?.poolSettings?.sportTypes
    return sportTypes?.let { types ->
        types.isEmpty() || types.all { it == GameSportTypeEnumType.NCAAF }
    } ?: false
}

/**
 * Only pickem settings are read, unlike poolUsesCustomGames, which also checks survivor settings.
 */
fun EntryPicksQuery.Data.isCustomPool(): Boolean {
    val gamesPerPeriod = commonEntry.pool.onFootballPickemManagerPool?.poolSettings?.gamesPerPeriod
    return gamesPerPeriod == GamesPerPeriodEnumType.CUSTOM
}

/**
 * The two flags pick one of four fields. For example, home with spread reads the home
 * against-spread percentage, and away without spread reads the plain away percentage.
 */
fun CommonPoolEvent.getPickPercent(isSpreadPool: Boolean, isHome: Boolean): Double {
    return if (isHome && isSpreadPool) {
        this.extra.homeTeamPickemPercentOwnedAgainstSpread
    } else if (isHome && !isSpreadPool) {
        this.extra.homeTeamPickemPercentOwned
    } else if (!isHome && isSpreadPool) {
        this.extra.awayTeamPickemPercentOwnedAgainstSpread
    } else {
        this.extra.awayTeamPickemPercentOwned
    }
}

/**
 * A null tiebreakerOrder is treated as 0, so only an event with order exactly 1 counts as the
 * tiebreaker.
 */
fun CommonPoolEvent.isTiebreakerGame(): Boolean {
    val order = tiebreakerOrder ?: 0
    return order == 1
}

/**
 * This reads the selected poolPeriod rather than currentPoolPeriod; the pickem branch wins when
 * both are present.
 */
fun PicksAndEventsForSelectedPoolPeriodQuery.Data.getSelectedPoolPeriod(): PicksMakePicksPoolPeriod? {
    val pickem =
        this.commonEntry.pool.onFootballPickemManagerPool?.poolPeriod?.commonPoolPeriod?.let {
            PicksMakePicksPoolPeriod.buildForPickem(it)
        }
    if (pickem != null) return pickem

    val survivor =
        this.commonEntry.pool.onFootballSurvivorPool?.poolPeriod?.commonSurvivorPoolPeriod?.let {
            PicksMakePicksPoolPeriod.buildForSurvivor(it)
        }
    if (survivor != null) return survivor

    return null
}

fun PicksAndEventsForSelectedPoolPeriodQuery.Data.getSelectedPoolRound(): String? {
    return commonEntry.pool.onFootballSurvivorPool?.poolRound?.id
}

/**
 * Compares period orders, so selected 5 with elimination in 3 gives true, and the same period
 * gives false. When safeLet yields null, for example because either order is missing, the result
 * is false.
 */
fun PicksAndEventsForSelectedPoolPeriodQuery.Data.isSurvivorPlayerEliminatedInPastPoolPeriod(): Boolean {
    val selectedPoolPeriodOrder = getSelectedPoolPeriod()?.order
    val eliminatedInPoolPeriodOrder = this.commonEntry.commonPickingInfo.onFootballSurvivorEntry?.eliminatedInPoolPeriod?.order
    return SafeLet.safeLet(selectedPoolPeriodOrder, eliminatedInPoolPeriodOrder) { a, b -> a > b } ?: false
}

/**
 * A period with no usedMulligans entry, or with a count of 0, gives false.
 */
fun CommonPickingInfo.OnFootballSurvivorEntry.isMulliganUsedOnPeriod(poolPeriodId: String?): Boolean {
    // without a period id, look at the current period instead
    return if (poolPeriodId != null) {
        (usedMulligans.find { it.poolPeriod.id == poolPeriodId }?.count ?: 0) > 0
    } else {
        (usedMulligans.find { it.poolPeriod.isCurrent }?.count ?: 0) > 0
    }
}

/**
 * Only survivor pools expose labels here; a pickem pool yields null.
 */
fun PicksAndEventsForSelectedPoolPeriodQuery.Data.getPoolPeriods(): List<PicksPoolPeriodLabelOption>? {
    return commonEntry.pool.onFootballSurvivorPool?.poolPeriods?.map { it.commonSurvivorPoolPeriodLabels }?.map { PicksPoolPeriodLabelOption(it.id, it.description) }
}

/**
 * Pickem labels are used first; survivor labels are used only when the pickem list is null.
 */
fun EntryPicksQuery.Data.getPoolPeriods(): List<PicksPoolPeriodLabelOption>? {
    return commonEntry.pool.onFootballPickemManagerPool?.poolPeriods?.map { it.commonPoolPeriodLabels }?.map { PicksPoolPeriodLabelOption(it.id, it.description) }
        ?: commonEntry.pool.onFootballSurvivorPool?.poolPeriods?.map { it.commonSurvivorPoolPeriodLabels }?.map { PicksPoolPeriodLabelOption(it.id, it.description) }
}

fun EntryPicksQuery.Data.getPoolRounds(): List<EntryPicksQuery.PoolRound>? {
    return commonEntry.pool.onFootballSurvivorPool?.poolRounds
}

fun EntryPicksQuery.Data.isUsingSpread(): Boolean {
    commonEntry.pool.onFootballPickemManagerPool?.isUsingSpread?.let { return it }
    commonEntry.pool.onFootballSurvivorPool?.isUsingSpread?.let { return it }
    return false
}

/**
 * Returns null when games are not available, even if the current period holds events; the period
 * comes from getCurrentPoolPeriod, which prefers pickem.
 */
fun EntryPicksQuery.Data.getEvents(): List<CommonPoolEvent>? {
    return if (areGamesAvailable()) {
        getCurrentPoolPeriod()?.poolEvents
    } else null
}

/**
 * Builds from the pickem current period first, then from the survivor one; null when neither
 * exists.
 */
fun EntryPicksQuery.Data.getCurrentPoolPeriod(): PicksMakePicksPoolPeriod? {
    val pickem = commonEntry.pool.onFootballPickemManagerPool?.currentPoolPeriod?.commonPoolPeriod?.let {
        PicksMakePicksPoolPeriod.buildForPickem(it)
    }
    if (pickem != null) return pickem
    val survivor = commonEntry.pool.onFootballSurvivorPool?.currentPoolPeriod?.commonSurvivorPoolPeriod?.let {
        PicksMakePicksPoolPeriod.buildForSurvivor(it)
    }
    if (survivor != null) return survivor
    return null
}

fun EntryPicksQuery.Data.getAvailableWeights(): List<Int>? {
    return commonEntry.commonPickingInfo.onFootballPickemEntry?.defaultAvailableWeights
}

fun EntryPicksQuery.Data.isOpenInvitesEnabled(): Boolean {
    commonEntry.pool.onFootballPickemManagerPool?.poolSettings?.openInvites?.let { return it }
    commonEntry.pool.onFootballSurvivorPool?.poolSettings?.openInvites?.let { return it }
    return false
}

/**
 * When games are unavailable or there are no events, the period counts as locked; an empty event
 * list also gives true because all is vacuously true.
 */
fun EntryPicksQuery.Data.isAllGamesLocked(): Boolean {
    val events = getEvents()
    return if (areGamesAvailable() && events != null) {
        events.all { it.isLocked }
    } else true
}

/**
 * The pickem period order is used whenever a pickem current period exists. For example, order 1
 * with startWeek 3 gives true, and a missing value on either side gives false.
 */
fun EntryPicksQuery.Data.isPeriodBeforeStartWeek(): Boolean {
    val startWeek = getStartWeek()
    val pickemPeriod = commonEntry.pool.onFootballPickemManagerPool?.currentPoolPeriod?.commonPoolPeriod
    val periodOrder = if (pickemPeriod != null) pickemPeriod.order else commonEntry.pool.onFootballSurvivorPool?.currentPoolPeriod?.commonSurvivorPoolPeriod?.order
    return if (periodOrder != null && startWeek != null) {
        periodOrder < startWeek
    } else false
}

/**
 * If pickem settings exist, their startWeek is returned even when it is null; survivor settings
 * are read only when pickem settings are absent.
 */
fun EntryPicksQuery.Data.getStartWeek(): Int? {
    commonEntry.pool.onFootballPickemManagerPool?.poolSettings?.let { return it.startWeek }
    commonEntry.pool.onFootballSurvivorPool?.poolSettings?.let { return it.startWeek }
    return null
}

fun EntryPicksQuery.Data.getCurrentPoolPeriodOrder(): Int? {
    commonEntry.pool.onFootballPickemManagerPool?.currentPoolPeriod?.commonPoolPeriod?.let { return it.order }
    commonEntry.pool.onFootballSurvivorPool?.currentPoolPeriod?.commonSurvivorPoolPeriod?.let { return it.order }
    return null
}

/**
 * Keeps visible memberships, flattens their entries, then drops entries whose pool season is not
 * current; a hidden membership's entries never appear, even for the current season.
 */
fun PicksLobbyQuery.Data.getRawVisibleEntries(): List<PicksLobbyQuery.Entry> {
    return this.currentUser.memberships.filter { it.isVisible }.flatMap { it.entries }
        .filter { it.pool.season.isCurrent }
}

/*
 * Extension getters that read the settings of a single pool out of the settings query's data,
 * where commonPool exposes a pick'em manager variant and a survivor variant and normally only one
 * of them is non-null. Most shared settings try the pick'em variant first and fall back to the
 * survivor one through elvis chains. Some getters pick the variant by checking whether a value is
 * present, so a null inside the chosen variant is not filled from the other. The week getters
 * compare the pool's season id with the current season of the real and the simulated game
 * instances to decide which week list to turn into PicksWeekModel values.
 */
package com.cydevia.pickem.poolsettings.server

import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.common.ui.PicksWeekModel
import com.cydevia.picks.PickemPoolSettingsQuery
import com.cydevia.picks.type.FinancesPayoutDistributionUnitEnumType
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType

fun PickemPoolSettingsQuery.Data.getPoolName() = commonPool.name
/**
 * Checks the survivor variant first, unlike most getters here, and gives false when neither
 * variant is present or both flags are null.
 */
fun PickemPoolSettingsQuery.Data.hasEnded(): Boolean =
    commonPool.onFootballSurvivorPool?.hasEnded
        ?: commonPool.onFootballPickemManagerPool?.hasEnded
        ?: false
/**
 * A null password on a present pick'em variant falls through to the survivor variant, so the
 * result is null only when neither one has a password.
 */
fun PickemPoolSettingsQuery.Data.getPassword(): String? = (commonPool.onFootballPickemManagerPool?.password
    ?: commonPool.onFootballSurvivorPool?.password)

/**
 * Returns a nullable Boolean: null when neither variant carries poolSettings or openInvites.
 */
fun PickemPoolSettingsQuery.Data.isOpenInvitesEnabled() = (commonPool.onFootballPickemManagerPool?.poolSettings?.openInvites) ?: commonPool.onFootballSurvivorPool?.poolSettings?.openInvites

/**
 * Branches on which variant exists rather than on the value, so a present pick'em variant with a
 * null usesMagicLink yields null without consulting the survivor variant.
 */
fun PickemPoolSettingsQuery.Data.getUseMagicLink(): Boolean? = when {
    commonPool.onFootballPickemManagerPool != null -> commonPool.onFootballPickemManagerPool.usesMagicLink
    commonPool.onFootballSurvivorPool != null -> commonPool.onFootballSurvivorPool.usesMagicLink
    else -> null
}

/**
 * Defaults to false, so a missing membership is treated the same as a non-manager.
 */
fun PickemPoolSettingsQuery.Data.isManager(): Boolean = commonPool.onFootballPickemManagerPool?.myMembership?.isManager
    ?: commonPool.onFootballSurvivorPool?.myMembership?.isManager
    ?: false

/**
 * Falls back to an empty list, which lets callers iterate without a null check.
 */
fun PickemPoolSettingsQuery.Data.getSportTypes() = (commonPool.onFootballPickemManagerPool?.poolSettings?.sportTypes)
    ?: commonPool.onFootballSurvivorPool?.poolSettings?.sportTypes
    ?: listOf()

/**
 * True if either variant's gamesPerPeriod is CUSTOM; false when both variants or their settings
 * are absent.
 */
fun PickemPoolSettingsQuery.Data.isCustomGameType(): Boolean =
    commonPool.onFootballSurvivorPool?.poolSettings?.gamesPerPeriod == GamesPerPeriodEnumType.CUSTOM ||
            commonPool.onFootballPickemManagerPool?.poolSettings?.gamesPerPeriod == GamesPerPeriodEnumType.CUSTOM

fun PickemPoolSettingsQuery.Data.getSpreadType() = (commonPool.onFootballPickemManagerPool?.poolSettings?.spreadType)
    ?: commonPool.onFootballSurvivorPool?.poolSettings?.spreadType

fun PickemPoolSettingsQuery.Data.getPickDeadline() = (commonPool.onFootballPickemManagerPool?.poolSettings?.picksDeadlineType)
    ?: commonPool.onFootballSurvivorPool?.poolSettings?.picksDeadlineType

/**
 * Pick'em only: survivor pools always get null here and from the getters that follow that read
 * only the pick'em variant.
 */
fun PickemPoolSettingsQuery.Data.getNumPicksPerPeriodCount() =
    commonPool.onFootballPickemManagerPool?.poolSettings?.numPicksPerPeriodCount

fun PickemPoolSettingsQuery.Data.getGamePerPeriods() = commonPool.onFootballPickemManagerPool?.poolSettings?.gamesPerPeriod
fun PickemPoolSettingsQuery.Data.getGameWeightsOption() = commonPool.onFootballPickemManagerPool?.poolSettings?.weights?.weightingOption
fun PickemPoolSettingsQuery.Data.getMissedPeriodsOPMEnumType() = commonPool.onFootballPickemManagerPool?.poolSettings?.missedPeriods
fun PickemPoolSettingsQuery.Data.getWeeklyTiebreaker() = commonPool.onFootballPickemManagerPool?.poolSettings?.tiebreaker?.totalScore
fun PickemPoolSettingsQuery.Data.getIncludePostseason() = commonPool.onFootballPickemManagerPool?.poolSettings?.playoffs?.includePlayoffs

/**
 * The comparison with true turns a missing playoffs block or list into false; for example, a list
 * holding only NCAAF gives false here and true in the college check below.
 */
fun PickemPoolSettingsQuery.Data.isNFLPostseasonIncluded() =
    commonPool.onFootballPickemManagerPool?.poolSettings?.playoffs?.sportTypesToInclude?.contains(GameSportTypeEnumType.NFL) == true

fun PickemPoolSettingsQuery.Data.isCollegePostseasonIncluded() =
    commonPool.onFootballPickemManagerPool?.poolSettings?.playoffs?.sportTypesToInclude?.contains(GameSportTypeEnumType.NCAAF) == true
/**
 * The branch is chosen by whether pick'em poolSettings exists, not by its value, so a present
 * block with a null showPickPercentages returns null.
 */
fun PickemPoolSettingsQuery.Data.getShowPickPercentages(): Boolean? = when (commonPool.onFootballPickemManagerPool?.poolSettings) {
    null -> commonPool.onFootballSurvivorPool?.poolSettings?.showPickPercentages
    else -> commonPool.onFootballPickemManagerPool.poolSettings?.showPickPercentages
}

/**
 * Picks the variant whose fees block is non-null; if that block has a null entryFee the result is
 * null and the other variant is not checked.
 */
fun PickemPoolSettingsQuery.Data.getEntryFee(): Int? = when {
    commonPool.onFootballPickemManagerPool?.poolSettings?.pickemFinances?.fees != null ->
        commonPool.onFootballPickemManagerPool.poolSettings?.pickemFinances?.fees?.entryFee?.toInt()
    commonPool.onFootballSurvivorPool?.poolSettings?.survivorFinances?.fees != null ->
        commonPool.onFootballSurvivorPool.poolSettings?.survivorFinances?.fees?.entryFee?.toInt()
    else -> null
}

/**
 * Frequency is split into pick'em and survivor getters, unlike getEntryFee, so callers must use
 * the one that matches the pool type.
 */
fun PickemPoolSettingsQuery.Data.getPickemEntryFeeFrequency() = commonPool.onFootballPickemManagerPool?.poolSettings?.pickemFinances?.fees?.frequency
fun PickemPoolSettingsQuery.Data.getSurvivorEntryFeeFrequency() =
    commonPool.onFootballSurvivorPool?.poolSettings?.survivorFinances?.fees?.frequency

/**
 * Same presence-based choice as getShowPickPercentages, keyed on the pickemFinances block.
 */
fun PickemPoolSettingsQuery.Data.doesManagerPlaysForFree(): Boolean? = when (commonPool.onFootballPickemManagerPool?.poolSettings?.pickemFinances) {
    null -> commonPool.onFootballSurvivorPool?.poolSettings?.survivorFinances?.managerPlaysForFree
    else -> commonPool.onFootballPickemManagerPool.poolSettings?.pickemFinances?.managerPlaysForFree
}

fun PickemPoolSettingsQuery.Data.useWeeklyPayout(): Boolean? =
        commonPool.onFootballPickemManagerPool?.poolSettings?.pickemFinances?.payout?.weekly?.usesWeeklyPayout

/**
 * Both the list and its entries may be null, so callers must handle gaps inside the prize list.
 */
fun PickemPoolSettingsQuery.Data.getWeeklyPrizes(): List<Double?>? =
        commonPool.onFootballPickemManagerPool?.poolSettings?.pickemFinances?.payout?.weekly?.prizes

fun PickemPoolSettingsQuery.Data.getSeasonPrizes(): List<Double?>? =
        commonPool.onFootballPickemManagerPool?.poolSettings?.pickemFinances?.payout?.season?.prizes

fun PickemPoolSettingsQuery.Data.getIncludeNFLPostseasonInPayout(): Boolean? =
    commonPool.onFootballPickemManagerPool?.poolSettings?.pickemFinances?.payout?.weekly?.includeNFLPostseason

fun PickemPoolSettingsQuery.Data.getWeeklyPayoutDistributionUnit(): FinancesPayoutDistributionUnitEnumType? =
        commonPool.onFootballPickemManagerPool?.poolSettings?.pickemFinances?.payout?.weekly?.distributionUnit

fun PickemPoolSettingsQuery.Data.useSeasonPayout(): Boolean? =
    commonPool.onFootballPickemManagerPool?.poolSettings?.pickemFinances?.payout?.season?.usesSeasonPayout

fun PickemPoolSettingsQuery.Data.getSeasonPayoutDistributionUnit(): FinancesPayoutDistributionUnitEnumType? =
        commonPool.onFootballPickemManagerPool?.poolSettings?.pickemFinances?.payout?.season?.distributionUnit

fun PickemPoolSettingsQuery.Data.getPickemTrackWinnings() =
        commonPool.onFootballPickemManagerPool?.poolSettings?.pickemFinances?.trackWinnings

fun PickemPoolSettingsQuery.Data.getPickemPoolManagers() =
        commonPool.onFootballPickemManagerPool?.managersForPool

fun PickemPoolSettingsQuery.Data.getSurvivorPoolManagers() =
        commonPool.onFootballSurvivorPool?.managersForPool

/**
 * Constitution text from the pick'em variant, or from the survivor variant when the pick'em one is
 * absent or null.
 */
fun PickemPoolSettingsQuery.Data.getConstitution(): String? =
        (commonPool.onFootballPickemManagerPool?.constitution) ?: commonPool.onFootballSurvivorPool?.constitution

fun PickemPoolSettingsQuery.Data.getContinuePoolIfEveryoneLoses() =
    commonPool.onFootballSurvivorPool?.poolSettings?.continuePlayingIfAllAliveLose

fun PickemPoolSettingsQuery.Data.getTiesCountAsWins() =
    commonPool.onFootballSurvivorPool?.poolSettings?.countTiesAsWins
fun PickemPoolSettingsQuery.Data.getSeason() = commonPool.season

/**
 * Like getUseMagicLink, the pick'em variant wins whenever it exists, even if its flag is null.
 */
fun PickemPoolSettingsQuery.Data.canPoolStillEditSettings(): Boolean? =
    when {
        commonPool.onFootballPickemManagerPool != null -> commonPool.onFootballPickemManagerPool.canPoolStillEditSettings
        commonPool.onFootballSurvivorPool != null -> commonPool.onFootballSurvivorPool.canPoolStillEditSettings
        else -> null
    }

fun PickemPoolSettingsQuery.Data.getNumberOfMulligans(): Int? = commonPool.onFootballSurvivorPool?.poolSettings?.numMulligans
/**
 * Reads mulliganStats, not poolSettings: the highest mulligan count used, next to the configured
 * limit above.
 */
fun PickemPoolSettingsQuery.Data.getMaxMulligansUsed(): Int? = commonPool.onFootballSurvivorPool?.mulliganStats?.maxUsed

/**
 * The real instance is tested before the simulated one, so if both current seasons match the
 * pool's season the real weeks are returned; null means neither matches.
 */
fun PickemPoolSettingsQuery.Data.getSurvivorWeeksForPool(): List<PicksWeekModel>? =
    when {
        (this.getSeason().id == survivorGameInstance?.currentSeason?.id) -> getSurvivorWeeks()
        (this.getSeason().id == simSurvivorGameInstance?.currentSeason?.id) -> getSimulatedSurvivorWeeks()
        else -> null
    }

/**
 * Same season matching as the survivor version, returning week lists keyed by GameType.
 */
fun PickemPoolSettingsQuery.Data.getPickemWeeksForPool(): Map<GameType, List<PicksWeekModel>>? =
    when {
        (this.getSeason().id == pickemGameInstance?.currentSeason?.id) -> getPickemWeeks()
        (this.getSeason().id == simPickemGameInstance?.currentSeason?.id) -> getSimulatedPickemWeeks()
        else -> null
    }

/**
 * Adds a key only for each league list the response contains, so the map can hold anywhere from
 * zero to three entries and is never null. Weeks keep the order they have in the response.
 */
fun PickemPoolSettingsQuery.Data.getPickemWeeks(): Map<GameType, List<PicksWeekModel>> {
    val weeksMap = mutableMapOf<GameType, List<PicksWeekModel>>()
    // Reads from the real pick'em instance whatever its season; getPickemWeeksForPool is what
    // checks that the season matches.
    val pickemWeeks = pickemGameInstance?.currentSeason?.allWeeksFor?.onAllWeeksForOPM
    
    // Each of the three blocks maps the same seven fields, including isPlayOff and
    // playoffWeekNumber; the simulated version below repeats this mapping and must be changed with
    // it.
    pickemWeeks?.nfl?.let { nflWeeks ->
        weeksMap[GameType.NFL] = nflWeeks.map { PicksWeekModel(it.order, it.id, it.isCurrent, it.startsAt, it.endsAt, it.isPlayOff, it.playoffWeekNumber) }
    }
    pickemWeeks?.ncaaf?.let { collegeWeeks ->
        weeksMap[GameType.COLLEGE] = collegeWeeks.map { PicksWeekModel(it.order, it.id, it.isCurrent, it.startsAt, it.endsAt, it.isPlayOff, it.playoffWeekNumber) }
    }
    pickemWeeks?.combo?.let { comboWeeks ->
        weeksMap[GameType.COMBO] = comboWeeks.map { PicksWeekModel(it.order, it.id, it.isCurrent, it.startsAt, it.endsAt, it.isPlayOff, it.playoffWeekNumber) }
    }
    return weeksMap
}

/**
 * Same as getPickemWeeks but reads simPickemGameInstance.
 */
fun PickemPoolSettingsQuery.Data.getSimulatedPickemWeeks(): Map<GameType, List<PicksWeekModel>> {
    val weeksMap = mutableMapOf<GameType, List<PicksWeekModel>>()
    val pickemWeeks = simPickemGameInstance?.currentSeason?.allWeeksFor?.onAllWeeksForOPM
    
    pickemWeeks?.nfl?.let { nflWeeks ->
        weeksMap[GameType.NFL] = nflWeeks.map { PicksWeekModel(it.order, it.id, it.isCurrent, it.startsAt, it.endsAt, it.isPlayOff, it.playoffWeekNumber) }
    }
    pickemWeeks?.ncaaf?.let { collegeWeeks ->
        weeksMap[GameType.COLLEGE] = collegeWeeks.map { PicksWeekModel(it.order, it.id, it.isCurrent, it.startsAt, it.endsAt, it.isPlayOff, it.playoffWeekNumber) }
    }
    pickemWeeks?.combo?.let { comboWeeks ->
        weeksMap[GameType.COMBO] = comboWeeks.map { PicksWeekModel(it.order, it.id, it.isCurrent, it.startsAt, it.endsAt, it.isPlayOff, it.playoffWeekNumber) }
    }
    return weeksMap
}

/**
 * Survivor weeks come only from the NFL list and pass five arguments, leaving out isPlayOff and
 * playoffWeekNumber.
 */
fun PickemPoolSettingsQuery.Data.getSurvivorWeeks(): List<PicksWeekModel>? {
    return survivorGameInstance?.currentSeason?.allWeeksFor?.onAllWeeksForOPM?.nfl?.map { week ->
        PicksWeekModel(week.order, week.id, week.isCurrent, week.startsAt, week.endsAt)
    }
}

/**
 * Same as getSurvivorWeeks but reads simSurvivorGameInstance.
 */
fun PickemPoolSettingsQuery.Data.getSimulatedSurvivorWeeks(): List<PicksWeekModel>? {
    return simSurvivorGameInstance?.currentSeason?.allWeeksFor?.onAllWeeksForOPM?.nfl?.map { week ->
        PicksWeekModel(week.order, week.id, week.isCurrent, week.startsAt, week.endsAt)
    }
}

/**
 * Pick'em start week first, then survivor; null if neither sets it.
 */
fun PickemPoolSettingsQuery.Data.getStartWeek(): Int? = commonPool.onFootballPickemManagerPool?.poolSettings?.startWeek
    ?: commonPool.onFootballSurvivorPool?.poolSettings?.startWeek

/**
 * Uses the current period's order, not its id, as the number returned.
 */
fun PickemPoolSettingsQuery.Data.getCurrentSurvivorPoolPeriod(): Int? = commonPool.onFootballSurvivorPool?.currentPoolPeriod?.order

/**
 * Defaults to false when the survivor variant or the setting is missing.
 */
fun PickemPoolSettingsQuery.Data.getRestartSurvivorPoolIfWinner(): Boolean = commonPool.onFootballSurvivorPool?.poolSettings?.restartPoolIfWinner
    ?: false

fun PickemPoolSettingsQuery.Data.getSurvivorWinnerCount(): Int? = commonPool.onFootballSurvivorPool?.winnerCount

/**
 * Nullable so that callers can tell whether the answer is known, unlike hasEnded, which falls back
 * to false.
 */
fun PickemPoolSettingsQuery.Data.hasAnyGameStarted(): Boolean? = commonPool.onFootballPickemManagerPool?.hasAnyGameStarted
    ?: commonPool.onFootballSurvivorPool?.hasAnyGameStarted

/**
 * Returns null only when neither variant has settingsLockedStatus. The two maps use different key
 * sets: pick'em keys follow the form field names (for example, tiebreaker is stored as
 * "weeklyTiebreaker" and playoffs as "includePostseason"), while survivor uses "tiebreaker" and
 * "playoffs".
 */
fun PickemPoolSettingsQuery.Data.getSettingsLockedStatus(): Map<String, Boolean>? {
    // The comparison with true in mapValues turns null flags into false, so a missing tiebreaker
    // lock is read as unlocked and the value type is a plain Boolean.
    return commonPool.onFootballPickemManagerPool?.settingsLockedStatus?.let {
        mapOf(
            "sportTypes" to it.sportTypes,
            "spreadType" to it.spreadType,
            "startWeek" to it.startWeek,
            "gamesPerPeriod" to it.gamesPerPeriod,
            "weights" to it.weights,
            "missedPeriods" to it.missedPeriods,
            "weeklyTiebreaker" to it.tiebreaker,
            "includePostseason" to it.playoffs
        ).mapValues { entry -> entry.value == true }
    } ?: commonPool.onFootballSurvivorPool?.settingsLockedStatus?.let {
        // Survivor-only locks use renamed keys: restartPoolIfWinner becomes "startNewRound" and
        // continuePlayingIfAllAliveLose becomes "continueIfAllLoses". Callers must look up these
        // exact strings.
        mapOf(
            "spreadType" to it.spreadType,
            "startWeek" to it.startWeek,
            "gamesPerPeriod" to it.gamesPerPeriod,
            "tiebreaker" to it.tiebreaker,
            "playoffs" to it.playoffs,
            "startNewRound" to it.restartPoolIfWinner,
            "tiesCountAsWins" to it.countTiesAsWins,
            "continueIfAllLoses" to it.continuePlayingIfAllAliveLose,
            "picksDeadlineType" to it.picksDeadlineType,
            "numMulligans" to it.numMulligans
        ).mapValues { entry -> entry.value == true }
    }
}

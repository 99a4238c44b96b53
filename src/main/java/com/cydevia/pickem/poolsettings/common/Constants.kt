/*
 * Shared keys and defaults for pool settings. Most are string keys for settings fields; the rest
 * are the games-selection path and close URL, default game counts per sport mix, and one numeric
 * error code.
 */
package com.cydevia.pickem.poolsettings.common

const val TIEBREAKER = "tiebreaker"
const val WEEKLY_TIEBREAKER = "weeklyTiebreaker"
const val GAMES_PER_PERIOD = "gamesPerPeriod"
const val MISSED_PERIODS = "missedPeriods"
/**
 * The key string differs from the constant name, as with RESTART_POOL_IF_WINNER, so search by
 * value when matching stored data.
 */
const val MULLIGAN_TYPE = "numMulligans"
const val RESTART_POOL_IF_WINNER = "startNewRound"
const val CONTINUE_IF_ALL_LOSES = "continueIfAllLoses"
const val START_WEEK = "startWeek"
const val SPREAD_TYPE = "spreadType"
const val CONFIG_C = "c"
const val CONFIG_C_VALUE = "sc"
const val PICKS_DEADLINE_TYPE = "picksDeadlineType"
const val WEIGHTS = "weights"
const val BRAND_PLATFORM_ID = "brandPlatformId"
const val INCLUDE_POSTSEASON = "includePostseason"
const val PLAYOFFS = "playoffs"
const val COUNT_TIES_AS_WINS = "tiesCountAsWins"
const val SPORT_TYPES = "sportTypes"

const val SELECT_GAMES_PATH = "set-games"
const val SELECT_GAMES_CLOSE_URL = "cbsapi://close"
const val DEFAULT_NFL_AMOUNT_OF_GAMES = 16
const val DEFAULT_COLLEGE_AMOUNT_OF_GAMES = 15
/**
 * Equals the NFL and college defaults added together (16 + 15), so keep it in step if either
 * changes.
 */
const val DEFAULT_COMBO_AMOUNT_OF_GAMES = 31

const val INCOMPATIBLE_SETTINGS_COMBINATION_ERROR_CODE = 5001

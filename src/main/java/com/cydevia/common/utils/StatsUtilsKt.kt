/*
 * Decimal-place counts for formatting sport statistics; @file:JvmName exposes these top-level
 * constants to Java as static fields of StatsUtilsKt.
 */
@file:JvmName("StatsUtilsKt")

package com.cydevia.common.utils

/**
 * Baseball details digits constants
 */
const val DECIMAL_DIGITS_BASEBALL_AVG = 3
const val DECIMAL_DIGITS_BASEBALL_ERA = 2
const val DECIMAL_DIGITS_BASEBALL_OPS = 3
const val DECIMAL_DIGITS_BASEBALL_SLG = 3
const val DECIMAL_DIGITS_BASEBALL_OBP = 3
const val DECIMAL_DIGITS_BASEBALL_WHIP = 2

/**
 * Basketball constants
 */
const val DECIMAL_DIGITS_BASKETBALL_APT = 2

/**
 * Soccer constants
 */
const val DECIMAL_DIGITS_SOCCER_GOALIE_SAVE_PERCENTAGE = 3

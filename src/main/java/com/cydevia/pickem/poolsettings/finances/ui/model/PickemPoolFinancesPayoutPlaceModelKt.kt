/*
 * Defines the maximum payout place count, seven, under a fixed JVM class name.
 */
@file:JvmName("PickemPoolFinancesPayoutPlaceModelKt")

package com.cydevia.pickem.poolsettings.finances.ui.model

const val MAX_AMOUNT_OF_PAYOUT_PLACES = 7

/*
 * Status codes compared with the uppercased injury status to choose a row's color.
 */
@file:JvmName("MatchupAnalysisInjuredPlayerModelKt")

package com.cydevia.brackets.matchup.ui.model

const val INJURY_STATUS_OFS = "OFS"
const val INJURY_STATUS_OUT = "OUT"
const val INJURY_STATUS_GTD = "GTD"
const val INJURY_STATUS_PROB = "PROB"

package com.cydevia.pickem.matchupanalysis.server.model

/**
 * The data coming back from the server contains the roster status and injury status.
 * The roster status values differentiate between active, inactive, and suspended.
 */

// Roster status values
internal const val ROSTER_STATUS_SUS = "SUS"    // same state as INJURY_STATUS_SUS
/**
 * Grouped with the roster values despite its injury prefix, and lowercase unlike "SUS".
 */
internal const val INJURY_STATUS_INACTIVE = "inactive"

// Injury status values
internal const val INJURY_STATUS_OFS = "ofs"
internal const val INJURY_STATUS_IR = "ir"
internal const val INJURY_STATUS_IR_R = "ir-r"
internal const val INJURY_STATUS_OUT = "out"
internal const val INJURY_STATUS_PUP = "pup"
internal const val INJURY_STATUS_PUP_P = "pup-p"
internal const val INJURY_STATUS_PUP_R = "pup-r"
internal const val INJURY_STATUS_DOUBTFUL = "doubtful"
/**
 * Differs in spelling and case from ROSTER_STATUS_SUS, so each field needs its own comparison.
 */
internal const val INJURY_STATUS_SUS = "suspended"
internal const val INJURY_STATUS_RES_SUS = "reserve-sus"
internal const val INJURY_STATUS_PROB = "probable"
internal const val INJURY_STATUS_QUESTIONABLE = "questionable"

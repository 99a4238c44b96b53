/*
 * Top-level ranking id constants, compiled into the Java class RankingsPlacementKt; the first two
 * are file-private.
 */
@file:JvmName("RankingsPlacementKt")

package com.cydevia.common.navigation.model.placements

private const val NCAAF_CBS_POLL_ID = "cydevia"
private const val NCAAB_CBS_POLL_ID = "cydevia25and1"
const val NCAA_AP_RANKING_ID = "ap"
const val NCAAF_FCS_COACHES_RANKING_ID = "fcscoachespoll"
const val NCAAF_PLAYOFF_RANKING_ID = "playoffselectioncommitteepoll"

@file:JvmName("ApolloPicksStandingsRequestManagerKt")

package com.cydevia.pickem.standings.server

/**
 * Log tag shared by both standings requests in this package.
 */
internal const val TAG = "ApolloPicksStandingsRequestManager"

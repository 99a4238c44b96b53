/*
 * Accepts every MMA fight status update emitted by a flow, including null ones, and discards it
 * without any side effect.
 */
package com.cydevia.leaguesections.scores

import com.cydevia.helios.MMAFightStatusUpdatedSubscription
import kotlinx.coroutines.flow.FlowCollector

internal object LeagueScoresMmaFightCollector : FlowCollector<MMAFightStatusUpdatedSubscription.MmaFightStatusUpdated?> {
    override suspend fun emit(value: MMAFightStatusUpdatedSubscription.MmaFightStatusUpdated?) = Unit
}

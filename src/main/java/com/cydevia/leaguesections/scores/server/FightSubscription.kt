/*
 * Builds Apollo subscription flows for MMA fight updates. Three per-instance sets of fight IDs
 * ensure each fight gets at most one stream of each kind: status, stats and judge scores.
 * subscribe opens one batched status stream and re-executes a supplied query when collection
 * starts. subscribeToExtendedFightDetails opens whichever of the three streams one fight still
 * lacks and combines them with a refetch. The companion decides from schedule and status whether
 * an event is near enough to subscribe.
 */
package com.cydevia.leaguesections.scores.server

import com.apollographql.apollo.ApolloCall
import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.ufc.MMAEvent
import com.cydevia.common.utils.Clock
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.HeliosClientProvider
import com.cydevia.helios.MMAFightJudgeScoresUpdatedSubscription
import com.cydevia.helios.MMAFightStatsUpdatedSubscription
import com.cydevia.helios.MMAFightStatusUpdatedSubscription
import com.cydevia.utils.combineFlowsAndRefetch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart

class FightSubscription {
    private val tag: String = "FightSubscription"
    private val provider = HeliosClientProvider.apolloClientWithCacheMergeSubscriptionCapability
    /**
     * IDs stay here once added, even when the returned flow is never collected, and both subscribe
     * methods read and write this set.
     */
    private val fightStatusSubscribed = mutableSetOf<String>()
    private val fightStatsSubscribed = mutableSetOf<String>()
    private val fightScoreCardSubscribed = mutableSetOf<String>()

    fun subscribe(fightIds: List<String>, refetchCall: ApolloCall<*>): Flow<MMAFightStatusUpdatedSubscription.MmaFightStatusUpdated>? {
        if (fightIds.isEmpty()) return null

        // With "a" already subscribed, ["a","b"] subscribes only "b", while ["a"] returns null.
        val filteredFightIds = fightIds.filter { !fightStatusSubscribed.contains(it) }

        if (filteredFightIds.isEmpty()) return null
        fightStatusSubscribed.addAll(filteredFightIds)
        val subscription = MMAFightStatusUpdatedSubscription(filteredFightIds)
        return provider.subscription(subscription)
                .toFlow()
                .mapNotNull { it.data?.mmaFightStatusUpdated }
                .onStart {
                    // onStart runs on every collection before the first update arrives, so the
                    // query is re-executed to catch state missed before the stream opened; a
                    // failure is only logged and the stream continues.
                    try {
                        refetchCall.execute()
                    } catch (e: Exception) {
                        Diagnostics.d(tag) { "Error refetching after starting fight subscription, ${e.localizedMessage}" }
                    }
                }
    }

    fun subscribeToExtendedFightDetails(fightId: String, refetchCall: ApolloCall<*>): Flow<*>? {
        val flows = mutableListOf<Flow<*>>()

        // Because the status set is shared, a fight already covered by a batched status stream
        // gets no second one here.
        if (!fightStatusSubscribed.contains(fightId)) {
            val list = listOf(fightId)
            fightStatusSubscribed.addAll(list)
            val fightStatusFlow = provider
                    .subscription(MMAFightStatusUpdatedSubscription(list))
                    .toFlow()
                    .mapNotNull { it.data?.mmaFightStatusUpdated }
            flows.add(fightStatusFlow)
        }

        if (!fightStatsSubscribed.contains(fightId)) {
            val list = listOf(fightId)
            fightStatsSubscribed.addAll(list)
            val fightStatsFlow = provider
                    .subscription(MMAFightStatsUpdatedSubscription(list))
                    .toFlow()
                    .mapNotNull { it.data?.mmaFightStatsUpdated }
            flows.add(fightStatsFlow)
        }

        if (!fightScoreCardSubscribed.contains(fightId)) {
            val list = listOf(fightId)
            fightScoreCardSubscribed.addAll(list)
            val fightJudgeScoresFlow = provider
                    .subscription(MMAFightJudgeScoresUpdatedSubscription(list))
                    .toFlow()
                    .mapNotNull { it.data?.mmaFightJudgeScoresUpdated }
            flows.add(fightJudgeScoresFlow)
        }

        // Null means all three streams already exist for this fight.
        return if (flows.isNotEmpty()) {
            flows.combineFlowsAndRefetch(refetchCall, tag)
        } else {
            null
        }
    }

    companion object {
        /** Checks whether this event has started or should start in the next 5 minutes */
        fun isEventLiveOrSoonToBeLive(event: MMAEvent): Boolean {
            val fiveMinsBeforeStart = TimeUnit.MINUTES.toMillis(5)
            // With no scheduled time, the threshold becomes so large that the clock never reaches
            // it, so only the status can report the event live.
            val startDate = event.scheduledDateTime?.time ?: Long.MAX_VALUE
            val liveOrSoonToBeLive = startDate - fiveMinsBeforeStart
            val currentDate = Clock().currentTimeMillis()
            // For a start at 20:00, a clock at 19:56 passes 19:55, so this is true unless the
            // event has finished.
            return EventStatus.hasStartedButNotFinished(event.status) || (!EventStatus.hasFinished(event.status) && currentDate >= liveOrSoonToBeLive)
        }

        /** Checks if at least one event in this list is either live or soon to be live */
        fun isAnyEventLiveOrSoonToBeLive(events: List<MMAEvent>?): Boolean {
            // A null or empty list yields false.
            return events?.any { isEventLiveOrSoonToBeLive(it) } ?: false
        }
    }
}

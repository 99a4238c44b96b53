/*
 * Collects, for one deferred deep-link flow, the outcomes and timings of its three stages and the
 * shape of the link that came back, then flattens them into a string map. A flow starts with
 * begin, which wipes earlier values and assigns a fresh UUID; recordCallback, recordHandoff and
 * recordLate then fill their fields in whatever order the caller reaches them; snapshot reads them
 * all at once. The class has no locking of its own, and KochavaManager calls every method while
 * holding its own lock.
 */
package com.cydevia.kochava

import android.net.Uri
import java.util.UUID

/**
 * Telemetry for the deferred Kochava deep-link flow.
 *
 * Records the callback, handoff and late outcomes of one flow, identified by `flow_id`,
 * together with the targeting consent at init and at handoff, and exposes them as a
 * string map via [snapshot].
 */
class DeferredDeepLinkTelemetry {
    /**
     * String values written into the outcome and destination fields; snapshot compares against
     * them, so they must match what callers pass in.
     */
    private companion object {
        /** The handoff is still waiting for a result. */
        const val HANDOFF_PENDING = "pending"

        /** The handoff resolved with a deep link. */
        const val HANDOFF_RESOLVED = "resolved"

        /** No late result was recorded. */
        const val LATE_OUTCOME_NOT_APPLICABLE = "not_applicable"

        /** Deeplink reached */
        const val USER_DESTINATION_DEEPLINK = "deeplink"

        /** Default home shown */
        const val USER_DESTINATION_HOME = "home"
    }

    private var flowId: String? = null
    private var targetingConsentAtInit: Boolean? = null
    private var targetingConsentAtHandoff: Boolean? = null

    private var callbackOutcome: String? = null
    private var callbackElapsedMs: Long? = null
    private var handoffOutcome: String? = null
    private var handoffElapsedMs: Long? = null
    /**
     * Starts as not_applicable rather than null, and clear restores that value, so a snapshot
     * taken without a late result shows not_applicable.
     */
    private var lateOutcome: String? = LATE_OUTCOME_NOT_APPLICABLE
    private var lateElapsedMs: Long? = null
    private var userDestination: String? = null

    // Shape of the kochava deep linked url that came back
    private var callbackScheme: String? = null
    private var callbackHost: String? = null
    private var callbackPathSegmentCount: Int? = null
    private var callbackHasSiteId: Boolean? = null

    fun isHandoffPending(): Boolean {
        return handoffOutcome == HANDOFF_PENDING
    }

    /**
     * Clearing first means a new flow never carries over consent, outcomes or link shape from the
     * previous one.
     */
    fun begin(targetingConsentAtInit: Boolean) {
        clear()
        flowId = UUID.randomUUID().toString()
        this.targetingConsentAtInit = targetingConsentAtInit
    }

    fun clear() {
        flowId = null
        targetingConsentAtInit = null
        targetingConsentAtHandoff = null
        callbackOutcome = null
        callbackElapsedMs = null
        callbackScheme = null
        callbackHost = null
        callbackPathSegmentCount = null
        callbackHasSiteId = null
        handoffOutcome = null
        handoffElapsedMs = null
        lateOutcome = LATE_OUTCOME_NOT_APPLICABLE
        lateElapsedMs = null
        userDestination = null
    }

    fun recordCallback(outcome: String, elapsedMs: Long?, destination: Uri?) {
        this.callbackOutcome = outcome
        this.callbackElapsedMs = elapsedMs
        recordLinkShape(destination)
    }

    fun recordHandoff(outcome: String, elapsedMs: Long?, targetingConsentAllowed: Boolean) {
        this.handoffOutcome = outcome
        this.handoffElapsedMs = elapsedMs
        this.targetingConsentAtHandoff = targetingConsentAllowed
        // Any outcome other than resolved maps to home, for example pending, empty,
        // already_consumed or consent_denied.
        this.userDestination = if (outcome == HANDOFF_RESOLVED) {
            USER_DESTINATION_DEEPLINK
        } else {
            USER_DESTINATION_HOME
        }
    }

    /**
     * Overwrites userDestination and the link-shape fields with the late link, so after this call
     * the scheme and host fields describe the late URI rather than the callback's.
     */
    fun recordLate(elapsedMs: Long?, destination: Uri) {
        lateOutcome = HANDOFF_RESOLVED
        lateElapsedMs = elapsedMs
        userDestination = USER_DESTINATION_DEEPLINK
        recordLinkShape(destination)
    }

    private fun recordLinkShape(destination: Uri?) {
        callbackScheme = destination?.scheme
        callbackHost = destination?.host
        callbackPathSegmentCount = destination?.pathSegments?.size
        // With a null destination the expression is null != null, so this field becomes false
        // rather than null, unlike the other shape fields.
        callbackHasSiteId = destination?.getQueryParameter("site_id") != null
    }

    /**
     * Null fields stay null values in the map, and numbers and booleans are turned into strings.
     * recovered_late is always "true" or "false": it is true only when the handoff was recorded as
     * pending and a late result later resolved.
     */
    fun snapshot(phase: String): Map<String, String?> = mapOf(
        "phase" to phase,
        "flow_id" to flowId,
        "targeting_consent_at_init" to targetingConsentAtInit?.toString(),
        "targeting_consent_at_handoff" to targetingConsentAtHandoff?.toString(),
        "callback_outcome" to callbackOutcome,
        "callback_elapsed_ms" to callbackElapsedMs?.toString(),
        "handoff_outcome" to handoffOutcome,
        "handoff_elapsed_ms" to handoffElapsedMs?.toString(),
        "late_outcome" to lateOutcome,
        "late_elapsed_ms" to lateElapsedMs?.toString(),
        "user_destination" to userDestination,
        "recovered_late" to (isHandoffPending() && lateOutcome == HANDOFF_RESOLVED).toString(),
        "scheme" to callbackScheme,
        "host" to callbackHost,
        "path_segment_count" to callbackPathSegmentCount?.toString(),
        "has_query_site_id" to callbackHasSiteId?.toString(),
    )
}

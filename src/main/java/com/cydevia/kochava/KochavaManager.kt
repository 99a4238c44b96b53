/*
 * Connects the Kochava measurement SDK to the app and runs the deferred deep-link flow. init looks
 * up an Adobe Analytics identifier, then on the main thread registers the identity links, starts
 * the SDK and, on the first launch ever, requests a deferred deep link. The SDK callback stores
 * the result, peekDeferredDeepLink hands it off at most once, and consumeLateDeferredDeepLink
 * picks up a link that arrived while the handoff was still pending. The requested, resolved and
 * consumed flags, the destination and the telemetry are shared state read and written under
 * synchronized(this). A non-fatal report goes out on a resolved handoff or a late recovery.
 */
package com.cydevia.kochava

import android.net.Uri
import android.os.SystemClock
import androidx.annotation.VisibleForTesting
import com.adobe.marketing.mobile.Analytics
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.cysario.sclib.R
import com.kochava.measurement.base.Measurement
import com.kochava.measurement.base.events.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object KochavaManager {
    private const val tag = "KochavaManager"

    /**
     * Set on the first init; a second call either throws or returns early.
     */
    private var initialized = false
    /**
     * True only when Preferences reports the first launch ever; internalInit reads it to decide
     * whether to request a deferred deep link.
     */
    private var shouldRequestDeferredDeepLink = false

    private const val DDL_CRASHLYTICS_KEY_PREFIX = "ddl_"
    private val ddlTelemetry = DeferredDeepLinkTelemetry()
    /**
     * Replaceable sink for non-fatal reports; by default it sends the message and keys through
     * Diagnostics with the ddl_ key prefix.
     */
    @VisibleForTesting
    internal var ddlNonFatalReporter: (String, Map<String, String?>) -> Unit =
        { message, keys -> Diagnostics.logNonFatalInFirebaseWithCustomKeys(message, keys, DDL_CRASHLYTICS_KEY_PREFIX) }

    // Holds a resolved deferred deep link that arrived before the handoff consumed it,
    // so it can still be picked up later. Cleared once the deferred deep link is consumed.
    private val _lateDeferredDeepLink = MutableStateFlow<Uri?>(null)
    /**
     * Read-only view of the pending late link, holding a resolved destination until a handoff,
     * late consumption or consent denial clears it.
     */
    val lateDeferredDeepLink: StateFlow<Uri?> = _lateDeferredDeepLink.asStateFlow()

    private var deferredDeepLinkRequested = false
    private var deferredDeepLinkResolved = false
    private var deferredDeepLinkConsumed = false
    /**
     * Base time from SystemClock.elapsedRealtime for every elapsedMs below; while null, all
     * elapsed values are null.
     */
    private var deferredDeepLinkRequestStartedAtMs: Long? = null
    private var deferredDeepLinkDestination: String? = null

    // Kochava Aggregated Event key
    private const val KOCHAVA_APP_OPEN_EVENT = "AppOpen"
    private const val KOCHAVA_DEFAULT_VALUE = "1"

    // Adobe Analytics constants
    private const val ADOBE_VISITOR_ID = "adobevisitorid"
    private const val MARKETING_CLOUD_VISITOR_ID = "marketingCloudVisitorID"

    const val DEFERRED_DEEP_LINK_LOG_PREFIX = "[DeferredDeepLink]"

    const val STANDARD_DEEP_LINK_LOG_PREFIX = "[StandardDeepLink]"

    @VisibleForTesting
    internal const val SMART_LINK_SITE_ID_QUERY_KEY = "site_id"
    /**
     * Timeout passed to the SDK for the deferred request.
     */
    @VisibleForTesting
    internal const val DEFERRED_DEEP_LINK_TIMEOUT_SECONDS = 60.0
    /**
     * The standard deep-link processor gets a zero timeout and an empty callback, so no result is
     * waited for.
     */
    @VisibleForTesting
    internal const val STANDARD_DEEP_LINK_TIMEOUT_SECONDS = 0.0

    // SDK shim. Takes the deep link path to process in Kochava and the timeout in seconds.
    // The deferred variant also takes a callback that receives the resolved destination.
    private val defaultDeferredDeepLinkProcessor: (String, Double, (String) -> Unit) -> Unit =
        { link, timeout, resultProcessor ->
            Measurement.getInstance()
                .processDeeplink(link, true, timeout) {
                    // Only the destination of the SDK result is forwarded.
                    resultProcessor(it.destination)
                }
        }

    private val defaultStandardDeepLinkProcessor: (String, Double) -> Unit =
        { link, timeout -> Measurement.getInstance().processDeeplink(link, true, timeout) { } }

    // Internal for testing
    @VisibleForTesting
    internal var deferredDeepLinkProcessor = defaultDeferredDeepLinkProcessor
    @VisibleForTesting
    internal var standardDeepLinkProcessor = defaultStandardDeepLinkProcessor
    /**
     * Used by requestDeferredDeepLink and processStandardDeepLink; peekDeferredDeepLink and
     * consumeLateDeferredDeepLink query ConsentRepo directly instead.
     */
    @VisibleForTesting
    internal var targetingAdsConsentAllowedProvider: () -> Boolean =
        { ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.TargetingAds) }

    /**
     * Kochava init should be called once per app creation.
     */
    fun init(marketingCloudId: String?) {
        Diagnostics.d(tag) { "Init Kochava Manager!" }
        // A repeated call throws only when diagnostics are enabled; otherwise it returns without
        // doing anything.
        if (initialized) {
            if (Diagnostics.getInstance().isEnabled()) {
                throw IllegalStateException("Kochava can only be initialized once per app creation!")
            }
            // Silently exit when diagnostics are disabled
            return
        }
        initialized = true

        // Only a first launch ever leads to a deferred deep-link request after the SDK starts.
        shouldRequestDeferredDeepLink = Preferences.isFirstLaunchEver()
        Diagnostics.d(tag) {
            "$DEFERRED_DEEP_LINK_LOG_PREFIX init firstLaunch=$shouldRequestDeferredDeepLink " +
                "targetingConsent=${ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.TargetingAds)} " +
                "marketingCloudIdPresent=${!marketingCloudId.isNullOrBlank()}"
        }

        // Set up the Analytics identity only when a marketing cloud id is available.
        marketingCloudId?.let {
            // Identifiers arrive through callbacks; a null or empty visitor id falls back to the
            // tracking identifier, and either way internalInit runs in the application scope.
            Analytics.getVisitorIdentifier { identifier ->
                if (identifier.isNullOrEmpty()) {
                    // Fallback to getting the tracking identifier if there's no visitor id
                    Analytics.getTrackingIdentifier {
                        ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
                            internalInit(it, marketingCloudId)
                        }
                    }
                } else {
                    ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
                        internalInit(identifier, marketingCloudId)
                    }
                }
            }
        } ?: run {
            // Without a marketing cloud id, both Analytics lookups are skipped and the SDK starts
            // with no identity links.
            ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
                internalInit(null, null)
            }
        }
    }

    private suspend fun internalInit(analyticsId: String?, marketingCloudId: String?) {
        // Identity links are registered before startWithAppGuid, and the deferred request is made
        // only after the SDK has started.
        withContext(Dispatchers.Main) {
            Diagnostics.d(tag) {
                "$DEFERRED_DEEP_LINK_LOG_PREFIX sdk_start requestNeeded=$shouldRequestDeferredDeepLink " +
                    "analyticsIdPresent=${!analyticsId.isNullOrBlank()} " +
                    "marketingCloudIdPresent=${!marketingCloudId.isNullOrBlank()}"
            }
            analyticsId?.let {
                Measurement.getInstance().registerIdentityLink(ADOBE_VISITOR_ID, analyticsId)
            }

            marketingCloudId?.let {
                Measurement.getInstance().registerIdentityLink(MARKETING_CLOUD_VISITOR_ID, marketingCloudId)
            }

            Measurement.getInstance().startWithAppGuid(
                SportCaster.getInstance().applicationContext,
                SportCaster.getInstance().getString(R.string.KOCHAVA_APP_ID)
            )
            if (shouldRequestDeferredDeepLink) {
                requestDeferredDeepLink()
            }

            Diagnostics.d(tag) { "Measurement Configured - VisitorId: $analyticsId, MarketingId: $marketingCloudId" }
        }
    }

    internal fun requestDeferredDeepLink() {
        // The check and the set happen under one lock, so repeated or concurrent calls start at
        // most one request per process.
        synchronized(this) {
            if (deferredDeepLinkRequested) {
                Diagnostics.d(tag) {
                    "$DEFERRED_DEEP_LINK_LOG_PREFIX request_skipped reason=already_requested ${deferredDeepLinkState()}"
                }
                return
            }
            deferredDeepLinkRequested = true
            deferredDeepLinkRequestStartedAtMs = SystemClock.elapsedRealtime()
            // Starts a fresh telemetry flow and records the consent state at request time.
            ddlTelemetry.begin(targetingAdsConsentAllowedProvider())
        }
        Diagnostics.d(tag) {
            "$DEFERRED_DEEP_LINK_LOG_PREFIX request_started timeoutSeconds=$DEFERRED_DEEP_LINK_TIMEOUT_SECONDS " +
                "pathPresent=false eventAutoSend=true"
        }
        // Empty path: the deferred deep link request is not tied to a specific link.
        deferredDeepLinkProcessor("", DEFERRED_DEEP_LINK_TIMEOUT_SECONDS) { resolvedDestination ->
            onDeferredDeepLinkResolved(resolvedDestination)
        }
    }

    /**
     * Kochava SDK callback handler. Stores the resolved destination until it is handed off.
     */
    private fun onDeferredDeepLinkResolved(resolvedDestination: String?) {
        val arrivalElapsedMs = SystemClock.elapsedRealtime()
        // A blank destination is treated the same as null and counts as an empty result.
        val destination = resolvedDestination?.takeIf { it.isNotBlank() }
        val callbackResult = if (destination == null) "empty" else "resolved"
        val resolvedDdlUri = destination?.let { Uri.parse(it) }
        val arrivedAfterConsumed: Boolean
        val elapsedMs: Long?
        val stateAtCallback: String

        synchronized(this) {
            arrivedAfterConsumed = deferredDeepLinkConsumed
            deferredDeepLinkDestination = destination
            // Set even for an empty result, so a later handoff reports empty rather than pending.
            deferredDeepLinkResolved = true
            // A non-empty result is published to the late flow whenever nothing has been consumed
            // yet, even before any handoff happens; a result arriving after consumption is stored
            // but never offered.
            if (destination != null && !arrivedAfterConsumed) {
                _lateDeferredDeepLink.value = Uri.parse(destination)
            }
            // For example, a request started at 1000 ms and a callback at 4500 ms give 3500.
            elapsedMs = deferredDeepLinkRequestStartedAtMs?.let { arrivalElapsedMs - it }
            ddlTelemetry.recordCallback(callbackResult, elapsedMs, resolvedDdlUri)
            stateAtCallback = deferredDeepLinkState()
        }

        Diagnostics.d(tag) {
            val scheme = resolvedDdlUri?.scheme
            val host = resolvedDdlUri?.host
            val pathSegmentCount = resolvedDdlUri?.pathSegments?.size ?: 0
            "$DEFERRED_DEEP_LINK_LOG_PREFIX callback elapsedMs=$elapsedMs result=$callbackResult " +
                "arrivedAfterConsumption=$arrivedAfterConsumed scheme=$scheme host=$host " +
                "pathSegmentCount=$pathSegmentCount $stateAtCallback"
        }
    }

    /**
     * Returns the resolved DDL at most once and only while targeting-ads consent is allowed.
     *
     * When `TargetingAds` is denied, returns null and marks the deferred deep link
     * as consumed so it is never routed. When allowed, a resolved or empty result is
     * consumed; a pending one is left for a later call.
     */
    fun peekDeferredDeepLink(): Uri? {
        // On denial the link is marked consumed and the late flow is cleared, so neither this
        // method nor consumeLateDeferredDeepLink returns it afterwards; no non-fatal report is
        // sent.
        if (!ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.TargetingAds)) {
            val elapsedMs = deferredDeepLinkRequestStartedAtMs?.let { SystemClock.elapsedRealtime() - it }
            val state: String
            synchronized(this) {
                deferredDeepLinkConsumed = true
                _lateDeferredDeepLink.value = null
                ddlTelemetry.recordHandoff("consent_denied", elapsedMs, false)
                state = deferredDeepLinkState()
            }
            Diagnostics.d(tag) {
                "$DEFERRED_DEEP_LINK_LOG_PREFIX handoff_rejected reason=targeting_consent_denied $state"
            }
            return null
        }
        val (handoffUri, handoffReport) = synchronized(this) {
            var destination = deferredDeepLinkDestination
            val wasResolved = deferredDeepLinkResolved
            val wasConsumed = deferredDeepLinkConsumed
            if (!wasResolved || wasConsumed) {
                destination = null
            }
            // Consumed is checked first, so a second call reports already_consumed even after a
            // resolved first call. Resolved with destination "x" gives resolved and a URI;
            // resolved with no destination gives empty; no callback yet gives pending.
            val outcome = when {
                wasConsumed -> "already_consumed"
                !wasResolved -> "pending"
                destination == null -> "empty"
                else -> "resolved"
            }
            val elapsedMs = deferredDeepLinkRequestStartedAtMs?.let { SystemClock.elapsedRealtime() - it }
            // A pending handoff leaves consumed false, so a later peek or
            // consumeLateDeferredDeepLink can still take the link.
            if (outcome != "pending") {
                deferredDeepLinkConsumed = true
                _lateDeferredDeepLink.value = null
            }
            // Pending is recorded too, which is what later lets buildDdlLateReport and
            // recovered_late detect a late recovery.
            ddlTelemetry.recordHandoff(outcome, elapsedMs, true)
            Diagnostics.d(tag) {
                "$DEFERRED_DEEP_LINK_LOG_PREFIX handoff outcome=$outcome " +
                    "targetingConsent=true elapsedMs=$elapsedMs ${deferredDeepLinkState()}"
            }
            val uri = if (destination != null) Uri.parse(destination) else null
            // The report is built inside the lock so its snapshot matches the state just decided;
            // it is sent after the lock is released.
            uri to buildDdlHandoffReport(outcome)
        }
        reportDdlNonFatal(handoffReport)
        return handoffUri
    }

    /**
     * Consumes a DDL that resolved after the handoff and has not been consumed yet.
     */
    fun consumeLateDeferredDeepLink(): Uri? {
        // The time is taken before the consent check, so elapsedMs includes any time spent waiting
        // for the lock.
        val arrivalMs = SystemClock.elapsedRealtime()
        val elapsedMs = deferredDeepLinkRequestStartedAtMs?.let { arrivalMs - it }
        // Unlike peekDeferredDeepLink, a denial here leaves the link unconsumed and the late flow
        // intact.
        if (!ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.TargetingAds)) {
            Diagnostics.d(tag) {
                "$DEFERRED_DEEP_LINK_LOG_PREFIX late_handoff_rejected " +
                    "reason=targeting_consent_denied ${synchronized(this) { deferredDeepLinkState() }}"
            }
            return null
        }

        val (uri, report) = synchronized(this) {
            // Reached when peekDeferredDeepLink already returned resolved or empty, or consent was
            // denied there.
            if (deferredDeepLinkConsumed) {
                Diagnostics.d(tag) {
                    "$DEFERRED_DEEP_LINK_LOG_PREFIX late_handoff outcome=already_consumed ${deferredDeepLinkState()}"
                }
                return null
            }
            val lateDdl = _lateDeferredDeepLink.value
            // Null when no callback has arrived or the result was empty.
            if (lateDdl == null) {
                Diagnostics.d(tag) {
                    "$DEFERRED_DEEP_LINK_LOG_PREFIX late_handoff outcome=empty ${deferredDeepLinkState()}"
                }
                return null
            }
            // Marking consumed and clearing the flow makes the late link single use.
            deferredDeepLinkConsumed = true
            _lateDeferredDeepLink.value = null
            ddlTelemetry.recordLate(elapsedMs, lateDdl)
            Diagnostics.d(tag) {
                "$DEFERRED_DEEP_LINK_LOG_PREFIX late_handoff outcome=resolved " +
                    "scheme=${lateDdl.scheme} host=${lateDdl.host} ${deferredDeepLinkState()}"
            }
            lateDdl to buildDdlLateReport()
        }
        reportDdlNonFatal(report)
        return uri
    }

    /**
     * Flag summary appended to log lines; the destination itself is never logged.
     */
    private fun deferredDeepLinkState(): String =
        "requested=$deferredDeepLinkRequested resolved=$deferredDeepLinkResolved " +
            "consumed=$deferredDeepLinkConsumed destinationPresent=${!deferredDeepLinkDestination.isNullOrBlank()}"

    private class DdlReport(val message: String, val keys: Map<String, String?>)

    /**
     * Only a resolved handoff of a flow that was actually requested produces a report; pending,
     * empty and already_consumed produce none.
     */
    private fun buildDdlHandoffReport(outcome: String): DdlReport? {
        if (!deferredDeepLinkRequested) return null
        return when (outcome) {
            "resolved" -> DdlReport("Kochava DDL handoff resolved", ddlTelemetry.snapshot("handoff"))
            else -> null
        }
    }

    /**
     * Reports only when the earlier handoff was recorded as pending. For example, peek at 2 s
     * returns pending, the callback lands at 5 s, and consume at 6 s returns the link and reports
     * with recovered_late true.
     */
    private fun buildDdlLateReport(): DdlReport? =
        if (deferredDeepLinkRequested && ddlTelemetry.isHandoffPending()) {
            DdlReport("Kochava DDL late resolved", ddlTelemetry.snapshot("late"))
        } else {
            null
        }

    private fun reportDdlNonFatal(report: DdlReport?) {
        if (report == null) return
        // Environment keys are added after the telemetry keys, so on a name clash the environment
        // value would win.
        ddlNonFatalReporter(report.message, report.keys + ddlEnvironmentKeys())
    }

    private fun ddlEnvironmentKeys(): Map<String, String?> = mapOf(
        "installer_package" to installerPackageName(),
        "app_version" to appVersionName(),
        "build_flavor" to "google",
        "build_type" to "release",
    )

    /**
     * May be null, for example when the package manager knows no installer.
     */
    private fun installerPackageName(): String? {
        val context = SportCaster.getInstance().applicationContext
        val packageName = context.packageName
        @Suppress("DEPRECATION")
        return context.packageManager.getInstallerPackageName(packageName)
    }

    /**
     * Any exception while reading package info yields null instead of failing the report.
     */
    private fun appVersionName(): String? {
        val context = SportCaster.getInstance().applicationContext
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Feeds standard (non-deferred) deep links that carry a smart link site id
     * to the Kochava SDK, when targeting-ads consent is allowed.
     */
    fun processStandardDeepLink(uri: Uri) {
        // The site_id check runs before the consent check, so links without it are skipped
        // whatever the consent state.
        if (uri.getQueryParameter(SMART_LINK_SITE_ID_QUERY_KEY) == null) {
            Diagnostics.d(tag) {
                "$STANDARD_DEEP_LINK_LOG_PREFIX skipped reason=site_id_absent " +
                    "scheme=${uri.scheme} host=${uri.host}"
            }
            // Only links with a site id are sent to Kochava.
            return
        }
        if (!targetingAdsConsentAllowedProvider()) {
            Diagnostics.d(tag) {
                "$STANDARD_DEEP_LINK_LOG_PREFIX skipped reason=targeting_consent_denied " +
                    "scheme=${uri.scheme} host=${uri.host}"
            }
            return
        }
        Diagnostics.d(tag) {
            "$STANDARD_DEEP_LINK_LOG_PREFIX process_started scheme=${uri.scheme} " +
                "host=${uri.host} timeoutSeconds=$STANDARD_DEEP_LINK_TIMEOUT_SECONDS eventAutoSend=true"
        }
        // The full URI string is passed, not just its path.
        standardDeepLinkProcessor(uri.toString(), STANDARD_DEEP_LINK_TIMEOUT_SECONDS)
    }

    fun sendAppOpenEvent() {
        Diagnostics.d(tag) { "Send AppOpen=1" }
        Measurement.getInstance().sendEventWithString(KOCHAVA_APP_OPEN_EVENT, KOCHAVA_DEFAULT_VALUE)
    }

    fun setFavoriteTeamAddedEvent(totalAfterAdding: Int) {
        Diagnostics.d(tag) { "Send FavTeam{ numTeams=$totalAfterAdding }" }
        // Sends a named event whose numTeams value is the team count after adding.
        Event.buildWithEventName("FavTeam")
            .setCustomNumberValue("numTeams", totalAfterAdding)
            .send()
    }

    @VisibleForTesting
    internal fun resetDeferredDeepLinkForTesting() {
        deferredDeepLinkDestination = null
        deferredDeepLinkResolved = false
        deferredDeepLinkConsumed = false
        deferredDeepLinkRequested = false
        shouldRequestDeferredDeepLink = false
        deferredDeepLinkRequestStartedAtMs = null
        ddlTelemetry.clear()
        _lateDeferredDeepLink.value = null
        deferredDeepLinkProcessor = defaultDeferredDeepLinkProcessor
        standardDeepLinkProcessor = defaultStandardDeepLinkProcessor
        targetingAdsConsentAllowedProvider =
            { ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.TargetingAds) }
        ddlNonFatalReporter = { _, _ -> }
    }
}


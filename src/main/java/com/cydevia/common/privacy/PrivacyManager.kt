package com.cydevia.common.privacy

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.login.repository.UserManager
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.WebViewStartupHelper
import com.brileren.android.BrileRen
import com.brileren.android.advertisements.Advertisements
import com.brileren.android.configuration.Event
import com.brileren.android.configuration.LogLevel
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Facade for Paramount's consent management platform (US Privacy + GPP consent).
 *
 * Loads the CMP, exposes the [usp], [gpp] and [gppSid] advertisement signals and persists
 * them so that the last known values are available before the CMP has loaded.
 */
object PrivacyManager {
    private const val TAG = "PrivacyManager"

    private var brileRen: BrileRen? = null

    private val _cmpLoaded = MutableStateFlow(false)
    /** Function form of [cmpLoaded] (callers use both). */
    @JvmName("getCmpLoadedFn")
    fun getCmpLoaded(): StateFlow<Boolean> = cmpLoaded

    val cmpLoaded: StateFlow<Boolean> = _cmpLoaded.asStateFlow()

    /**
     * Also true after a failed load, because ensureCmpLoaded marks the CMP loaded either way.
     */
    val isCmpLoaded: Boolean get() = _cmpLoaded.value

    /** Suspends until the CMP has been loaded. */
    suspend fun awaitCmpLoaded() {
        // first { it } would also complete at once on a true StateFlow value; this return only
        // skips starting the collection.
        if (_cmpLoaded.value) return
        cmpLoaded.first { it }
    }

    private val advertisementPersistence = PersistenceHelper("privacyAdvertisementSignals")

    // Last signals persisted from the CMP; the getters fall back to them until the CMP has loaded.
    private var cachedUsp: String? = null
    private var cachedGpp: String? = null
    private var cachedGppSid: String? = null

    // Prevents overlapping CMP loads.
    private var cmpLoadInFlight = false

    // Mirrors cmpLoadInFlight so waiting callers can observe the end of a load.
    private val cmpLoadInFlightState = MutableStateFlow(false)

    // True when the CMP was loaded without a UI host and the startup consent UI is still pending.
    private var consentUiDeferredToHost = false

    // Paramount CMP `environment` config.
    private const val ENV_PRODUCTION = "production"

    private const val ORGANIZATION_CODE = "cbs_sports"
    private const val PROPERTY_CODE = "cbs_sports_android"
    private const val PREF_USP = "usp"
    private const val PREF_GPP = "gpp"
    private const val PREF_GPP_SID = "gpp_sid"

    /** Idempotent SDK wiring (identities + listeners); does not block on [BrileRen.load]. */
    fun initializeCmp() {
        // A failed construction leaves brileRen null, so a later call retries and re-reads the
        // cached signals.
        if (brileRen != null) return
        // Read first so the getters have persisted values even if the CMP constructor throws.
        loadCachedAdvertisementSignals()
        try {
            // BrileRen's Java constructor, positionally: context, fragment manager (none yet; the
            // preference center is shown later), settings (organization and property), parameters
            // (identities), environment, property map (location overrides), log level.
            val cmp = BrileRen(
                SportCaster.getInstance().applicationContext,
                null,
                mapOf(
                    "organization" to ORGANIZATION_CODE,
                    "property" to PROPERTY_CODE
                ),
                getIdentityMap(),
                ENV_PRODUCTION,
                getLocationMap(),
                LogLevel.ERROR
            )
            // Keeps ConsentRepo and the persisted signals in step with consent changes made after
            // the load.
            cmp.configuration?.addEventListener(Event.CONSENT_UPDATED) {
                Diagnostics.i(TAG) { "Consent updated $it" }
                ConsentRepo.readConsentFlags(cmp)
                syncAdvertisementSignalsFromSdk()
            }
            cmp.configuration?.addEventListener(Event.JURISDICTION_UPDATED) {
                Diagnostics.i(TAG) { "Jurisdiction updated to $it" }
                ConsentRepo.setJurisdiction(it!!)
            }
            brileRen = cmp
        } catch (e: IllegalArgumentException) {
            Diagnostics.w(TAG, e)
        }
    }

    /**
     * Loads the CMP once; callers arriving while a load is running wait for it to finish.
     *
     * **[fragmentManager] is optional:** with one, the CMP is loaded with a UI host and may
     * present its consent UI right away. Without one, the CMP is loaded without UI and the
     * startup consent UI is deferred to [presentStartupConsentUiIfDeferred].
     */
    suspend fun ensureCmpLoaded(
        context: Context,
        fragmentManager: FragmentManager? = null
    ) = withContext(Dispatchers.Main) {
        // A concurrent caller waits for the running load to end instead of starting another one.
        // If that load left the CMP unloaded, it starts its own load below.
        while (cmpLoadInFlight) {
            cmpLoadInFlightState.first { !it }
        }
        if (_cmpLoaded.value) {
            if (fragmentManager != null) {
                presentStartupConsentUiIfDeferred(context, fragmentManager)
            }
            return@withContext
        }
        // Set before the first suspension point so callers arriving during the WebView wait take
        // the waiting branch. All reads and writes happen on Dispatchers.Main, so the flag is
        // never raced across threads.
        cmpLoadInFlight = true
        cmpLoadInFlightState.value = true
        try {
            // Wait until a WebView can be created before loading the CMP.
            WebViewStartupHelper.awaitReadyForWebView(context)

            try {
                if (fragmentManager != null) {
                    // UI host available: the CMP may present its consent UI directly.
                    brileRen?.load(context, fragmentManager)
                    consentUiDeferredToHost = false
                } else {
                    brileRen?.load()
                    // No UI host: the startup consent UI is left to the host.
                    consentUiDeferredToHost = true
                }
                brileRen?.let { ConsentRepo.readConsentFlags(it) }
                syncAdvertisementSignalsFromSdk()
            } catch (e: Exception) {
                Diagnostics.w(TAG, e)
            }
            // Advance even after load failure so callers awaiting the load never wait forever.
            markCmpLoaded()
        } finally {
            // Reset even when the WebView wait throws or is cancelled. In that case markCmpLoaded
            // is skipped and a later call starts a fresh load.
            cmpLoadInFlight = false
            cmpLoadInFlightState.value = false
        }
    }

    /**
     * Shows the startup consent UI if [ensureCmpLoaded] loaded the CMP without a UI host.
     */
    suspend fun presentStartupConsentUiIfDeferred(context: Context, fragmentManager: FragmentManager) =
        withContext(Dispatchers.Main) {
            // Only a CMP that loaded without a UI host owes the startup consent UI. Clearing the
            // flag afterwards means it is attempted at most once per deferral.
            if (!consentUiDeferredToHost || !_cmpLoaded.value) return@withContext
            presentStartupConsentExperience(context, fragmentManager)
            // This still runs when presentStartupConsentExperience swallows an
            // IllegalArgumentException, so a failed presentation is not retried. Other exceptions
            // propagate and leave the flag set.
            consentUiDeferredToHost = false
        }

    /**
     * Loads the CMP with a UI host so it can present its startup consent UI, then refreshes
     * the consent flags and advertisement signals.
     */
    private fun presentStartupConsentExperience(context: Context, fragmentManager: FragmentManager) {
        try {
            brileRen?.load(context, fragmentManager)
            brileRen?.let { ConsentRepo.readConsentFlags(it) }
            syncAdvertisementSignalsFromSdk()
            consentUiDeferredToHost = false
        } catch (e: IllegalArgumentException) {
            Diagnostics.w(TAG, e)
        }
    }

    /**
     * Shows the CMP preference center.
     *
     * Requires [ensureCmpLoaded] (and thus [PrivacyManager.isCmpLoaded]) has already completed.
     */
    fun showPreferenceCenter(context: Context, fragmentManager: FragmentManager) {
        requireCmpLoaded()
        brileRen?.userInterface?.showPreferenceCenter()
    }

    /**
     * Logged-in users are identified by their cross-platform id, anonymous users by a
     * SHA-256 hash of the install id.
     */
    private fun getIdentityMap(): Map<String, String> =
        if (UserManager.isUserLoggedIn()) {
            mapOf("paramount_privacy_id" to UserManager.crossPlatformId.orEmpty())
        } else {
            mapOf("anonymous_id" to getAnonymousId())
        }

    /**
     * "%02x" pads each byte to two hex digits, and a negative byte formats unsigned. For example,
     * -1 becomes "ff" and 10 becomes "0a", so the 32-byte digest gives 64 lowercase characters.
     */
    private fun getAnonymousId(): String =
        MessageDigest.getInstance("SHA-256")
            .digest(UserManager.installId.toByteArray())
            .joinToString("") { "%02x".format(it) }

    private fun getLocationMap(): Map<String, String> {
        // No location override
        return mapOf()
    }

    fun updateIdentities() {
        // Runs on the application scope so the reload outlives the calling screen.
        ApplicationCoroutineScopeManager.applicationCoroutineScope.launch(Dispatchers.Main) {
            requireCmpInitialized()
            brileRen?.configuration?.setIdentities(getIdentityMap())
            // Reloads without a UI host so the CMP picks up the new identities.
            brileRen?.load()
            syncAdvertisementSignalsFromSdk()
            // Loaded without a UI host: the startup consent UI is left to the host.
            if (!_cmpLoaded.value) {
                consentUiDeferredToHost = true
            }
            markCmpLoaded()
        }
    }

    private fun loadCachedAdvertisementSignals() {
        cachedUsp = advertisementPersistence.readString(PREF_USP, null)
        cachedGpp = advertisementPersistence.readString(PREF_GPP, null)
        cachedGppSid = advertisementPersistence.readString(PREF_GPP_SID, null)
    }

    private fun advertisementSignal(read: (Advertisements) -> String?): String? {
        // Before the load this returns null, so the getters fall back to the cache. A null live
        // value falls back the same way.
        if (!_cmpLoaded.value) return null
        return brileRen?.advertisements?.let(read)
    }

    /**
     * Persisting each signal lets the next process start serve it from the cache before the CMP
     * loads.
     */
    private fun syncAdvertisementSignalsFromSdk() {
        val advertisements = brileRen?.advertisements ?: return
        advertisements.usp.also {
            cachedUsp = it
            it?.let { value -> advertisementPersistence.writeString(PREF_USP, value) }
        }
        advertisements.gpp.also {
            cachedGpp = it
            it?.let { value -> advertisementPersistence.writeString(PREF_GPP, value) }
        }
        advertisements.gppSid.also {
            cachedGppSid = it
            it?.let { value -> advertisementPersistence.writeString(PREF_GPP_SID, value) }
        }
    }

    /**
     * US Privacy string: read live from the CMP once it has loaded, otherwise the last
     * persisted value.
     */
    val usp: String?
        get() = advertisementSignal { it.usp } ?: cachedUsp

    /**
     * Global Privacy Platform string for the `gpp` ad-server param.
     */
    val gpp: String?
        get() = advertisementSignal { it.gpp } ?: cachedGpp

    /**
     * Global Privacy Platform section IDs for the `gpp_sid` ad-server param.
     */
    val gppSid: String?
        get() = advertisementSignal { it.gppSid } ?: cachedGppSid

    private fun markCmpLoaded() {
        _cmpLoaded.value = true
    }

    private fun requireCmpLoaded() {
        // When Diagnostics is disabled the check always passes. Callers then rely on the safe
        // calls on brileRen doing nothing when it is null.
        check(!Diagnostics.isEnabled() || _cmpLoaded.value) {
            "PrivacyManager CMP must be loaded before use; ensure ensureCmpLoaded has completed"
        }
    }

    private fun requireCmpInitialized() {
        // When Diagnostics is disabled the check always passes, so updateIdentities continues even
        // if initializeCmp never set brileRen.
        check(!Diagnostics.isEnabled() || brileRen != null) {
            "PrivacyManager CMP must be initialized before use; ensure initializeCmp has completed"
        }
    }
}

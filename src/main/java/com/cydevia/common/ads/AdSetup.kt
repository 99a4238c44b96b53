/*
 * Sets up the display-ad stack once per process. initializeAds installs request and targeting
 * hooks on SportsAdView, sets up Lorvemex after the first app-config update, and subscribes to
 * app-config and FMS updates, each of which reruns setupDisplayAds. setupDisplayAds waits until
 * the consent platform reports loaded, starts the pre-bid SDKs a single time, then builds a fresh
 * SportsAdConfig from app config, consent and debug settings and makes it the global config.
 * Targeting values are read at request time from state held here: the DMA, a random session pair,
 * and the advertising ID that backgroundLoadAdvertisingId fetches off the main thread and caches
 * in preferences. Only the first initializeAds call does any work.
 */
package com.cydevia.common.ads

import android.Manifest
import android.location.Location
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valtator.Nimbus
import com.amazon.device.ads.AdRegistration
import com.cydevia.ads.AppEventHandler
import com.cydevia.ads.SportAdViewRequestBuilderModifier
import com.cydevia.ads.SportsAdConfig
import com.cydevia.ads.SportsAdTargetParamProvider
import com.cydevia.ads.SportsAdView
import com.cydevia.ads.SportsAmazonSlotIdProvider
import com.cydevia.common.ExecutorManager
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.privacy.PrivacyManager
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.common.video.fms.FmsManager
import com.cydevia.data.Configuration
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.video.model.UserDMA
import com.cydevia.debug.Diagnostics
import com.cydevia.login.repository.UserManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PermissionUtils
import com.cydevia.utils.Preferences
import com.cydevia.utils.locations.LocationLiveData
import com.lorvemex.android.sdk.Completion
import com.lorvemex.android.sdk.Lorvemex
import com.lorvemex.android.sdk.Result
import com.lorvemex.android.sdk.Settings
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cysario.sclib.R
import java.io.IOException
import java.util.Random
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This class handles high level set up of ads, config, and SDK initializations.
 * It is the single main entry point for ads SDK setup, everything else can be achieved by boosting
 * [SportsAdView] via its own static API.
 */
object AdSetup {

    const val TAG = "AdSetup"

    private val NIMBUS_API_KEY = "YOUR_NIMBUS_API_KEY"


    private val NIMBUS_PUB_KEY = "YOUR_NIMBUS_PUBLISHER_KEY"

    /**
     * Values of the is_lat param: "1" when tracking is limited and "0" otherwise, chosen by
     * getAdTrackingParamValue.
     */
    private val LIMIT_AD_TRACKING_DISABLED = "0"
    private val LIMIT_AD_TRACKING_ENABLED = "1"
    private val AD_DEVICE_TYPE = "Android"

    /**
     * An ad that fires an app event with this name and value gets hidden by the handler added in
     * setupDisplayAds.
     */
    private val APP_EVENT_BLANK_AD_NAME = "creative"
    private val APP_EVENT_BLANK_AD_VALUE = "blank"

    /**
     * Guard for initializeAds, marked volatile so a set made on one thread is visible to others.
     */
    @Volatile
    private var adsInitialized = false

    /**
     * Set on the first initializePreBidSdks call whether or not the SDKs start. amazonInitialized
     * becomes true only when AdRegistration is set up without an exception, and it gates Amazon
     * pre-bid in every setupDisplayAds run.
     */
    private var preBidSdksInitialized = false
    private var amazonInitialized: Boolean = false
    /**
     * Read on every target-param build for flygeo and flygeodma. The setter also records dmaId in
     * Crashlytics; assigning null leaves the last recorded key as it was.
     */
    var dma: UserDMA? = null
        set(value) {
            field = value

            if (value != null) {
                FirebaseCrashlytics.getInstance().setCustomKey("dmaId", value.dmaId)
            }
        }
    /**
     * Filled by the one-shot observer in initializeAds and left null without coarse location
     * permission.
     */
    internal var location: Location? = null

    /**
     * True while a coroutine is waiting for the consent platform, so repeated setupDisplayAds
     * calls before it loads queue just one rerun.
     */
    @Volatile
    internal var setupDisplayAdsPending = false

    /**
     * A 300x250 medium rectangle and a 320x480 size; the Amazon slot provider maps 320x480 to the
     * 320x50 slot.
     */
    val inlineAdSizesSupported = arrayListOf(
            AdSize.MEDIUM_RECTANGLE, AdSize(320, 480))
    /** Function form of [sessionId] (callers use both). */
    @JvmName("getSessionIdFn")
    fun getSessionId(): String = sessionId

    /** Function form of [subSessionId] (callers use both). */
    @JvmName("getSubSessionIdFn")
    fun getSubSessionId(): String = subSessionId

    /**
     * Assigned once in init and fixed for the life of the process; sent as the SESSION and SUBSES
     * target params.
     */
    val sessionId: String
    val subSessionId: String

    const val WILLIAM_HILL_ARTICLE_AD_ELEMENT = "adPostInline2"
    private const val WILLIAM_HILL_ARTICLE_AD_POSITION = 2
    val williamHillAdSizes = listOf(AdSize.FLUID, AdSize(8, 8))

    private const val PREF_KEY_ANDROID_AD_ID = "android-adid"
    private const val PREF_KEY_LIMIT_AD_TRACKING = "limit-ad-tracking"

    /**
     * Network-extras key set to "1" when targeting-ads consent is missing.
     */
    private const val RESTRICT_DATA_PROCESSING = "rdp"

    /**
     * Picks one of 6 letters and one of 4 digits at random, giving 24 possible pairs. For example,
     * indices 2 and 0 give sessionId "c" and subSessionId "1".
     */
    init {
        val s1 = arrayOf("a", "b", "c", "d", "e", "f")
        val s2 = arrayOf("1", "2", "3", "4")

        val rand = Random()
        val index1 = rand.nextInt(6)
        val index2 = rand.nextInt(4)

        sessionId = s1[index1]
        subSessionId = s2[index2]
    }

    /**
     * Initialize the ads SDKs.
     */
    fun initializeAds() {
        // don't do this more than once
        if (adsInitialized) return
        adsInitialized = true

        // Location is captured once: the observer stores the first emitted value, which may be
        // null, then detaches itself.
        if (location == null && PermissionUtils.hasPermission(SportCaster.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LocationLiveData().let { locationData ->
                locationData.observeForever(object: Observer<Location?> {
                    override fun onChanged(value: Location?) {
                        location = value
                        locationData.removeObserver(this)
                    }
                })
            }
        }

        // isLorvemexEnabled and the debug flags are read only when the first config update
        // arrives, not at initializeAds time.
        AppConfigManager.getUpdatedLiveData().observeForever(object: Observer<Long> {
            override fun onChanged(value: Long) {
                // This observer removes itself on the first config update, so Lorvemex is set up
                // at most once. The observer below stays attached, and every config update reruns
                // setupDisplayAds.
                AppConfigManager.getUpdatedLiveData().removeObserver(this)
                if (AppConfigManager.isLorvemexEnabled()) {
                    val propertyId = if (DebugSettingsRepository.isLorvemexPreProduction) {
                        SportCaster.getInstance().getString(R.string.lorvemex_property_id_preprod)
                    } else {
                        SportCaster.getInstance().getString(R.string.lorvemex_property_id_prod)
                    }
                    // Settings.with returns a Result. Only a Success value reaches
                    // Lorvemex.initialize; a Failure is only logged, and Lorvemex stays
                    // uninitialized.
                    val settings = Settings.with(propertyId, debugForceFailDownload = DebugSettingsRepository.isAdsBlockedWithLorvemex)

                    when (settings) {
                        is Result.Success -> {
                            Lorvemex.initialize(settings.value, object : Completion<Result<Lorvemex, com.lorvemex.android.sdk.Error>> {
                                override fun done(result: Result<Lorvemex, com.lorvemex.android.sdk.Error>) {
                                    Diagnostics.d(TAG, "lorvemex initialization success!")
                                }
                            })
                        }
                        is Result.Failure -> {
                            Diagnostics.w(TAG, "failed to initialize lorvemex")
                        }
                    }
                } else {
                    Diagnostics.i(TAG, "lorvemex is disabled via app config")
                }
            }
        })

        // Runs for every ad request SportsAdView builds. Example: an adult who denied targeting
        // consent gets rdp=1, tfcd=0, npa=0; an under-18 user who granted consent gets tfcd=1,
        // npa=1 and no rdp key.
        SportsAdView.requestBuilderModifier = object : SportAdViewRequestBuilderModifier {
            override fun onAppendRequest(requestBuilder: AdManagerAdRequest.Builder) {

                val params = mutableMapOf<String, String>()

                if (!ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.TargetingAds)) {
                    params[RESTRICT_DATA_PROCESSING] = "1"
                }

                params["tfcd"] = if (UserManager.isUserUnder18) "1" else "0"
                params["npa"] = if (UserManager.isUserUnder18) "1" else "0"

                requestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, bundleOf(*params.toList().toTypedArray()))
            }
        }

        // The getter recomputes the map on each read, so theme, consent, favorites and the ad id
        // reflect their state at request time.
        SportsAdView.globalTargetParamProvider = (object : SportsAdTargetParamProvider {
            // Recomputed on every read.
            override val targetParams: Map<String, String> get() {
                val params = hashMapOf<String, String>()

                // debug builds can force a specific ad campaign
                if (Diagnostics.getInstance().isEnabled) {
                    DebugSettingsRepository.getAdsDebugCampaign()?.let {
                        if (it.isNotEmpty()) {
                            params["campaign"] = it
                        }
                    }
                }

                if (Configuration.isDarkTheme()) {
                    params["dark"] = "1"
                }

                params["flygeo"] = buildFlyGeoParamValue()

                // The debug override wins, then the DMA id, then the literal "appnull" when no DMA
                // is known.
                params["flygeodma"] = DebugSettingsRepository.getDebugFlyGeoDmaId() ?: dma?.dmaId ?: "appnull"

                // vguid is always present: it becomes the empty string when no view GUID is set,
                // with an optional debug toast.
                params["vguid"] = ViewGuidProvider.getInstance().get() ?: kotlin.run {
                    if (DebugSettingsRepository.isToastOnAdMissingVguid) {
                        Toast.makeText(SportCaster.getInstance(), "Missing vguid!", Toast.LENGTH_SHORT).show()
                    }
                    ""
                }

                addFavoriteTeamsTargetParams(params)
                addFavoriteGolfersTargetParams(params)
                addGoogleAdParams(params)

                return params
            }
        })

        // Unlike the one-shot Lorvemex observer, this observer and the FMS one stay attached, so
        // every config update and every FMS params emission rebuilds the ad config.
        AppConfigManager.getUpdatedLiveData().observeForever {
            Diagnostics.v(TAG, "app config loaded, setupDisplayAds")
            setupDisplayAds()
        }

        FmsManager.fmsParamsLiveData.observeForever {
            Diagnostics.v(TAG, "fms params loaded, setupDisplayAds")
            setupDisplayAds()
        }
    }

    /**
     * Called from each setupDisplayAds run, but the flag limits the body to the first call. The
     * Amazon and COPPA decisions therefore use the under-18 status at that moment, while
     * setupDisplayAds rechecks it for the Amazon pre-bid flag each time.
     */
    private fun initializePreBidSdks() {
        if (preBidSdksInitialized) return
        preBidSdksInitialized = true

        val amazonStart = System.currentTimeMillis()

        try {

            // Amazon is skipped for under-18 users and when the device reports no WebView package;
            // both cases leave amazonInitialized false.
            if (UserManager.isUserUnder18) {
                Diagnostics.i(TAG, "Amazon Ads SDK initialization skipped: user is U18")
            } else if (WebView.getCurrentWebViewPackage() == null) {
                Diagnostics.w(TAG, "Amazon Ads SDK initialization skipped: no WebView installed")
            } else {
                AdRegistration.getInstance("YOUR_AMAZON_APP_KEY", SportCaster.getInstance())
                AdRegistration.enableLogging(false)
                AdRegistration.enableTesting(false)
                amazonInitialized = true
            }
        } catch ( ex: IllegalArgumentException) {
            if ( Diagnostics.getInstance().isEnabled ) {
                throw IllegalStateException( "Amazon ads can't be setup $ex")
            }
        }
        // Elapsed times for the Amazon and Nimbus starts are logged at warning level.
        Diagnostics.w(TAG, "amazon start took ${System.currentTimeMillis() - amazonStart}ms")

        val nimbusStart = System.currentTimeMillis()
        Nimbus.initialize(SportCaster.getInstance(), NIMBUS_PUB_KEY, NIMBUS_API_KEY)
        Diagnostics.w(TAG, "nimbus start took ${System.currentTimeMillis() - nimbusStart}ms")

        // COPPA is set only here, after initialize, so it reflects under-18 status at the first
        // setup.
        Nimbus.COPPA = UserManager.isUserUnder18
    }

    /**
     * Sets up and initializes pre bid ad sdks if needed, configures
     * and assigns the [SportsAdConfig] to [SportsAdView].
     */
    fun setupDisplayAds() {
        // wait for CMP to be properly loaded before loading ads
        if (!PrivacyManager.isCmpLoaded) {
            if (!setupDisplayAdsPending) {
                setupDisplayAdsPending = true
                // Waits in the application scope on the main dispatcher. It clears the flag before
                // calling back in, and the recursive call rechecks isCmpLoaded before building the
                // config.
                ApplicationCoroutineScopeManager.applicationCoroutineScope.launch(Dispatchers.Main) {
                    PrivacyManager.awaitCmpLoaded()
                    setupDisplayAdsPending = false
                    setupDisplayAds()
                }
            }
            return
        }

        // make sure this has been done once
        initializePreBidSdks()

        // Debug mode and the ads-disabled switch are pushed on every run, so a config change to
        // display-ad enablement applies on the next update.
        SportsAdView.DEBUG_MODE = Diagnostics.getInstance().isEnabled
        SportsAdView.disableAds = !AppConfigManager.getDisplayAdsEnabled()

        // The builder starts empty on each run. Refresh time has a 15-second floor: a configured
        // 10 becomes 15, while 30 stays 30.
        val configBuilder = SportsAdConfig.Builder()

        // set the config values
        configBuilder.setRefreshTimeSeconds(max(15L, AppConfigManager.getDisplayAdRefreshRate().toLong()))

        // UID2 and LiveRamp IDs are attached only with targeting-ads consent, and each only when
        // FMS returns one.
        if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.TargetingAds)) {
            // set IDs
            FmsManager.getUid2()?.let { configBuilder.setUid2(it) }
            FmsManager.getLiveRampId()?.let { configBuilder.setLiveRampId(it) }
        }

        // Adaptive sizing replaces the fixed size. Otherwise extra-large layouts get a leaderboard
        // and all others a banner.
        if (AppConfigManager.isAdaptiveAdsEnabled()) {
            configBuilder.enableAdaptiveAdSizes(true)
        } else {

            val adSize = if (Configuration.isXLargeLayout()) {
                AdSize.LEADERBOARD
            } else {
                AdSize.BANNER
            }

            configBuilder.addAdSize(adSize)
        }

        // An ad that sends the creative=blank app event has its view set to GONE, so it takes no
        // layout space.
        configBuilder.addAppEventHandler(AppEventHandler(APP_EVENT_BLANK_AD_NAME, APP_EVENT_BLANK_AD_VALUE) { adView ->
            adView.visibility = View.GONE
        })
        // The US privacy string is copied from PrivacyManager at build time and is not refreshed
        // until the next run.
        configBuilder.setUsPrivacyString(PrivacyManager.usp)

        addSessionTargetParams(configBuilder)

        // set up amazon and nimbus
        AdRegistration.enableLogging(Diagnostics.getInstance().isEnabled)
        AdRegistration.enableTesting(false)

        // Amazon pre-bid needs a successful AdRegistration setup, no debug disable, and a user who
        // is not under 18 at this run.
        configBuilder.setAmazonPreBidEnabled(amazonInitialized && !DebugSettingsRepository.isAmazonDisabled && !UserManager.isUserUnder18)

        // Nimbus pre-bid follows app config unless a debug setting turns it off.
        configBuilder.setNimbusPreBidEnabled(AppConfigManager.getNimbusEnabled() && !DebugSettingsRepository.isNimbusDisabled)

        // Order matters: an exact 300x250 matches first, then anything at least 728x90, then
        // anything at least 320x50. A 970x250 ad maps to the 728x90 slot, the inline 320x480 to
        // the 320x50 slot, and a 300x50 ad to null, which requests no Amazon slot.
        SportsAdView.slotIdProvider = (object : SportsAmazonSlotIdProvider {
            override fun getAmazonSize(size: AdSize): SportsAmazonSlotIdProvider.AmazonSize? {
                // setup all the slots we support
                if (size.width == 300 && size.height == 250) {
                    return SportsAmazonSlotIdProvider.AmazonSize(300, 250, "YOUR_AMAZON_SLOT_ID_300X250")
                } else if (size.width >= 728 && size.height >= 90) {
                    return SportsAmazonSlotIdProvider.AmazonSize(728, 90, "YOUR_AMAZON_SLOT_ID_728X90")
                } else if (size.width >= 320 && size.height >= 50) {
                    return SportsAmazonSlotIdProvider.AmazonSize(320, 50, "YOUR_AMAZON_SLOT_ID_320X50")
                }

                return null
            }
        })

        // assign the config to make ad sdk live!
        SportsAdView.globalConfig = configBuilder.build()
        // The new config is assigned first, then SportsAdView is told the consent platform has
        // loaded.
        SportsAdView.notifyPrivacyCmpLoaded()
    }

    /**
     * Each half falls back from a debug override to the DMA to "appnull". A DMA with country US
     * and region NY and no overrides gives "US-NY"; with no DMA and no overrides the result is
     * "appnull-appnull".
     */
    internal fun buildFlyGeoParamValue(): String {
        val countryCode = DebugSettingsRepository.getDebugFlyGeoCountry() ?: dma?.countryCode ?: "appnull"
        val regionCode = DebugSettingsRepository.getDebugFlyGeoRegion() ?: dma?.regionCode ?: "appnull"
        return "$countryCode-$regionCode"
    }


    /**
     * Adds the favorite team ids under "team", joined by commas, so ids 12 and 40 give "12,40". No
     * key is added when there are none.
     */
    internal fun addFavoriteTeamsTargetParams(params: HashMap<String, String>) {
        val teamIds = FavoritesManager.getInstance().teamIds
        if (teamIds.isNotEmpty()) {
            params.put("team", teamIds.joinToString(separator = ","))
        }
    }

    /**
     * Same pattern as the team ids, using favorite golfer ids under the "player" key.
     */
    internal fun addFavoriteGolfersTargetParams(params: HashMap<String, String>) {
        val golferIds = FavoritesManager.getInstance().golferIds
        if (golferIds.isNotEmpty()) {
            params.put("player", golferIds.joinToString(separator = ","))
        }
    }

    /**
     * Uses the process-wide pair chosen in init, so every config built in one run of the app
     * carries the same values.
     */
    private fun addSessionTargetParams(configBuilder: SportsAdConfig.Builder) {
        configBuilder.addTargetParam("SESSION", sessionId)
        configBuilder.addTargetParam("SUBSES", subSessionId)
    }

    /**
     * Live data that gives access to the user's Google Ad Id.
     */
    private val advertisingIdLiveData = MutableLiveData<AdIdInfo?>()

    /**
     * Exposes the live data read-only; its value is null until backgroundLoadAdvertisingId posts,
     * and stays null when Play services are unavailable.
     */
    fun getAdvertisingIdLiveData(): LiveData<AdIdInfo?> = advertisingIdLiveData

    /**
     * limitAdTracking mirrors the Play services flag; advertingId may be null.
     */
    class AdIdInfo(val advertingId: String?, val limitAdTracking: Boolean)

    /**
     * Uses the in-memory value first, then the id persisted by an earlier load. Returns null when
     * neither exists.
     */
    fun getAdvertisingId(): String? {
        return advertisingIdLiveData.value?.advertingId ?: Preferences.getSimplePref(
                PREF_KEY_ANDROID_AD_ID, null)
    }

    /**
     * Elvis binds tighter than ||, so the result is the loaded or persisted limit flag OR'd with
     * missing targeting-ads consent. A user who denied consent counts as limited even when Play
     * services report tracking allowed.
     */
    fun getAdvertisingLimitTrackingFlag(): Boolean {
        return advertisingIdLiveData.value?.limitAdTracking ?: Preferences.getSimplePref(
                PREF_KEY_LIMIT_AD_TRACKING, false) || !ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.TargetingAds)
    }

    /**
     * Adds the Google Ad Id params to the input ad params. The id itself is only added if the user
     * has not limited ad tracking and there is a user ad id.
     */
    internal fun addGoogleAdParams(params: HashMap<String, String>) {
        // Example: with an id, no limit and consent granted, rdid and ifa are set to the id,
        // is_lat is "0" and idtype is "Android". With consent denied, only is_lat "1" and idtype
        // are added.
        val adId = getAdvertisingId()
        val adTrackDisabled = getAdvertisingLimitTrackingFlag()


        // Add the Google Ad Id.  Do it with 2 different params, so all supported networks.
        // But only if we have a limit tracking flag set that says the user wants us to use it!
        if (!adId.isNullOrBlank() && !adTrackDisabled) {
            params.put("rdid", adId)
            params.put("ifa", adId)
        }

        // add is_lat, and also the idtype
        params.put("is_lat", getAdTrackingParamValue(adTrackDisabled))
        params.put("idtype", AD_DEVICE_TYPE)
    }

    // get the ad tracking param value...
    private fun getAdTrackingParamValue(adTrackDisabled: Boolean): String {
        return if (adTrackDisabled) {
            LIMIT_AD_TRACKING_ENABLED
        } else {
            LIMIT_AD_TRACKING_DISABLED
        }
    }

    /**
     * Loads the Google advertising ID on a background thread.
     */
    fun backgroundLoadAdvertisingId() {
        // Runs on an ExecutorManager thread, which is why results go out through postValue.
        ExecutorManager.run {
            var adInfo: AdvertisingIdClient.Info? = null

            try {
                if (Configuration.isGooglePlayServiceAvailable()) {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(SportCaster.getInstance())
                }

                // no ad info when Google Play services are unavailable
                if ( null != adInfo) {
                    Diagnostics.d(TAG, "Google Ad info: $adInfo")
                    // Preferences are written only when a value changes, and a null id never
                    // overwrites a stored one.
                    val currentAdId = getAdvertisingId()
                    if (adInfo.id != null && adInfo.id != currentAdId) {
                        Preferences.setSimplePref(PREF_KEY_ANDROID_AD_ID, adInfo.id)
                    }
                    // The persisted flag lets getAdvertisingLimitTrackingFlag answer before the
                    // next load completes.
                    if( getAdvertisingLimitTrackingFlag() != adInfo.isLimitAdTrackingEnabled ) {
                        Preferences.setSimplePref(PREF_KEY_LIMIT_AD_TRACKING, adInfo.isLimitAdTrackingEnabled)
                    }

                    // update our data
                    advertisingIdLiveData.postValue(AdIdInfo(adInfo.id, adInfo.isLimitAdTrackingEnabled))
                } else {
                    Diagnostics.w(TAG, "Google services not available, no adId!")
                    // Posting null makes both getters fall back to the persisted preferences.
                    advertisingIdLiveData.postValue(null)
                }
            } catch (e: IOException) {
                // could not connect to Google Play services
                Diagnostics.i(TAG, e.message)
            } catch (e: Exception) {
                // Neither catch posts a value, so observers see no new value after a failed load
                // and the getters keep using what was there before.
                Diagnostics.w(TAG, e)
            }

        }
    }
}

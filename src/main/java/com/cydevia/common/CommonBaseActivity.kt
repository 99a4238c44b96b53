/*
 * Gives each subclassing activity edge-to-edge layout, consent-platform (CMP) loading and Adobe
 * lifecycle tracking. onCreate loads the CMP in the background unless a subclass asks for startup
 * consent UI. In that case, onStart posts a one-time attempt to the next frame and passes the
 * fragment manager. onResume starts Adobe tracking and syncs identifiers, and onPause pauses it.
 * Both are gated by a consent flag read once when the instance is constructed.
 */
package com.cydevia.common

import android.app.Application
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.VisitorID
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.privacy.PrivacyManager
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import kotlinx.coroutines.launch

/**
 * Base class for the app's activities.
 */
abstract class CommonBaseActivity : AppCompatActivity() {

    /**
     * Latch so [handleCmpUiIfNeeded] only attempts this activity's startup consent UI once.
     */
    private var startupConsentUiAttempted: Boolean = false

    /**
     * Read once per instance, so a consent change only applies to activities created afterwards.
     * onResume and onPause share this value, so lifecycleStart and lifecyclePause stay paired.
     */
    private val isAdobeAllowed = ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        handlePrivacyCmpLoadingConcernsAsNeeded()
    }

    private fun handlePrivacyCmpLoadingConcernsAsNeeded() {
        // A background load happens only when no startup UI is wanted. Otherwise
        // handleCmpUiIfNeeded loads the CMP in onStart with a fragment manager, while here null is
        // passed instead.
        if (shouldEnsureCmpLoadedOnCreate() && !shouldPresentStartupConsentUi()) {
            lifecycleScope.launch {
                // If we already loaded it for some other activity, just skip.
                if (!PrivacyManager.isCmpLoaded) {
                    PrivacyManager.ensureCmpLoaded(this@CommonBaseActivity, null)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        handleCmpUiIfNeeded()
    }

    /**
     * Run CMP UI supervision after [onStart], on the next frame.
     */
    private fun handleCmpUiIfNeeded() {
        // The latch is set on the first onStart. A later restart of the same instance does not
        // retry, even if the posted block returned early because the activity was finishing.
        if (shouldEnsureCmpLoadedOnCreate() && shouldPresentStartupConsentUi() && !startupConsentUiAttempted) {
            startupConsentUiAttempted = true
            // Post to the next frame so the consent UI is handled after the activity has started
            window.decorView.post {
                if (isFinishing) return@post
                lifecycleScope.launch {
                    // If the CMP is already loaded, only a deferred startup consent UI is
                    // presented. Otherwise loading gets the fragment manager.
                    if (!PrivacyManager.isCmpLoaded) {
                        PrivacyManager.ensureCmpLoaded(this@CommonBaseActivity, supportFragmentManager)
                    } else {
                        PrivacyManager.presentStartupConsentUiIfDeferred(
                            this@CommonBaseActivity,
                            supportFragmentManager,
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        configAdobeTracking()
        Diagnostics.breadCrumb("${this::class.java.simpleName} onResume")
    }

    override fun onPause() {
        super.onPause()

        if (isAdobeAllowed) {
            MobileCore.lifecyclePause()
        }
    }

    private fun configAdobeTracking() {
        if (!isAdobeAllowed) return

        MobileCore.setApplication(SportCaster.getInstance() as Application?)
        val additionalData: MutableMap<String?, String?> = HashMap<String?, String?>()
        additionalData.put("brandPlatformId", "cydevia_app_android")
        if (Configuration.isGooglePlayServiceAvailable()) {
            MobileCore.setAdvertisingIdentifier(AdSetup.getAdvertisingId())
        }

        additionalData.putAll(OmnitureData.newInstance().contextData)
        MobileCore.lifecycleStart(additionalData)

        val identifiers: MutableMap<String?, String?> = HashMap<String?, String?>()

        val isFfLoggedIn: Boolean = FantasyHelper.isLoggedIn()
        val isPpLoggedIn: Boolean = ParamountPlusManager.isSignedIn()

        // ureg is sent whether or not the fantasy user is logged in. other is added only when
        // isPpLoggedIn is true.
        identifiers.put(
            "ureg",
            FantasyHelper.getMiId()
        )

        if (isPpLoggedIn) {
            identifiers.put(
                "other",
                ParamountPlusManager.paramountPlusUserId
            )
        }

        // AUTHENTICATED if either login is true, and UNKNOWN only when both are false. For
        // example, fantasy logged out with isPpLoggedIn true gives AUTHENTICATED.
        Identity.syncIdentifiers(
            identifiers,
            if (!isFfLoggedIn && !isPpLoggedIn) VisitorID.AuthenticationState.UNKNOWN else VisitorID.AuthenticationState.AUTHENTICATED
        )
    }

    /**
     * Whether to do background loading of the CMP when this activity is created,
     * without presenting any UI.
     */
    protected open fun shouldEnsureCmpLoadedOnCreate(): Boolean = true

    /**
     * Whether activity must display consent UI at start, before anything else.
     */
    protected open fun shouldPresentStartupConsentUi(): Boolean = false

}

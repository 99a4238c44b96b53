/*
 * Holds app-wide Optimizely A/B testing state: a client and a user context created only under
 * functional consent, plus helpers for per-decision flags and analytics tracking. init picks the
 * dev or prod SDK key, builds the manager and starts initialization. The client and user context
 * are assigned only inside its completion callback, so both stay null until the callback runs, or
 * for good when consent is missing. The user id is a random UUID kept in preferences, and creating
 * a new one resets the prefs of every ABTests entry. The tracking value reads from those same
 * entries and exists only once the client does.
 */
package com.cydevia.common.optimizely

import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.cysario.sclib.R
import com.optimizely.ab.OptimizelyUserContext
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager
import com.optimizely.ab.optimizelydecision.OptimizelyDecideOption

import java.util.UUID

object OptimizelyHelper {
    var optimizelyUserContext: OptimizelyUserContext? = null
    private var optimizelyClient: OptimizelyClient? = null

    private val TAG = "OptimizelyHelper"
    private const val OPTIMIZELY_USER_ID_PREF_KEY = "pref_key_android_optimizely_user_id"
    private const val ATTRIBUTE_ANDROID_QA = "android_qa"

    private const val OPTIMIZELY_OMNITURE_KEY = "optimizelyExp"

    fun init() {

        // Without functional consent nothing is built, so the client and user context remain null.
        if (!ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Functional)) {
            return
        }

        val sdkKey =
            when {
                DebugSettingsRepository.useOptimizelyDevEnv() -> {
                    Diagnostics.d(TAG, "using optimizely dev key")
                    SportCaster.getInstance().getString(R.string.optimizely_dev_key)
                }
                else -> {
                    Diagnostics.d(TAG, "using optimizely prod key")
                    SportCaster.getInstance().getString(R.string.optimizely_prod_key)
                }
            }

        // Initialize Optimizely Android SDK here
        val optimizelyManager = OptimizelyManager.builder()
            .withSDKKey(sdkKey)
            .withDefaultDecideOptions(listOf(OptimizelyDecideOption.INCLUDE_REASONS))
            .build(SportCaster.getInstance())

        // Until this callback runs, optimizelyOmnitureTracking returns null because
        // optimizelyClient is unset.
        optimizelyManager?.initialize(SportCaster.getInstance(), null) { client: OptimizelyClient ->
            optimizelyClient = client
            // Log events are echoed to diagnostics only when diagnostics are enabled.
            if (Diagnostics.getInstance().isEnabled) {
                optimizelyClient?.addLogEventNotificationHandler {
                    Diagnostics.d(TAG, "optimizely sdk logEvent  $it")
                }
            }
            // Reading userId here can create and persist a new UUID on first run.
            optimizelyUserContext = client.createUserContext(userId, userAttributes)
            Diagnostics.d(TAG, "initializing ... optimizelyUserContext is null  ${optimizelyUserContext == null}")
        }
    }

    private val userId: String
        get() {
            // The first read finds no stored id and falls through to generateNewUser, which saves
            // one; later reads return that same id.
            var userId = Preferences.getSimplePref(OPTIMIZELY_USER_ID_PREF_KEY, null as String?)
            if (userId == null) {
                userId = generateNewUser()
            }
            return userId
        }

    fun generateNewUser(): String {
        val userId = UUID.randomUUID().toString()
        Preferences.setSimplePref(OPTIMIZELY_USER_ID_PREF_KEY, userId)
        // Test prefs are cleared so that they don't carry over to the new user id.
        resetOptimizelyPrefs()
        Diagnostics.d(TAG, "generateNewUser()  generating new user ")
        return userId
    }

    private val userAttributes: Map<String, Any>
        get() {
            val map: MutableMap<String, Any> = HashMap()

            // android_qa, carrying the QA toggle, is sent only when debug settings are enabled;
            // otherwise the attribute map is empty.
            if (DebugSettingsRepository.isEnabled()) {
                map[ATTRIBUTE_ANDROID_QA] = DebugSettingsRepository.isOptimizelyQAEnabled()
            }

            return map
        }

    /*
    reset optimizely prefs for generating new userId
     */
    private fun resetOptimizelyPrefs() {
        for (test in ABTests.entries) {
            test.member.resetPrefs()
        }
    }

    /**
     * The flag is stored under decisionKey itself, sharing the preference namespace with other
     * simple prefs.
     */
    fun setDecisionExist(decisionKey: String, exist: Boolean) {
        Preferences.setSimplePref(decisionKey, exist)
    }

    fun isDecisionExist(decisionKey: String): Boolean {
        // An unset key reads as false.
        return Preferences.getSimplePref(decisionKey, false)
    }

    /*
    checking for decisionKey in preferences
     */
    fun getDecisionAttributes(decisionKey: String): List<OptimizelyDecideOption> {
        // Once a decision is recorded for this key, DISABLE_DECISION_EVENT tells the SDK not to
        // send another decision event; otherwise the default options apply.
        return if (isDecisionExist(decisionKey)) {
            Diagnostics.d(TAG, "$decisionKey DecisionExist = true")
            return listOf(OptimizelyDecideOption.DISABLE_DECISION_EVENT)
        } else {
            Diagnostics.d(TAG, "$decisionKey DecisionExist = false")
            emptyList()
        }
    }

    val optimizelyOmnitureTracking: Pair<String, String>?
        get() {

            // Consent is checked again here, so withdrawing it yields null even after the client
            // exists.
            if (!ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Functional)) {
                return null
            }
            Diagnostics.d(TAG, "getOptimizelyOmintureTracking")
            var keyValue: Pair<String, String>? = null

            if (optimizelyClient != null) {
                val values = mutableListOf<String>()
                // Entries returning null are dropped; for example, values "x" and "y" plus one
                // null give Pair("optimizelyExp", "x|y").
                values.addAll(
                    ABTests.entries
                        .mapNotNull { it.member.getOmnitureTracking() }
                )
                // When no entry reports a value, null is returned rather than a pair with an empty
                // string.
                if (values.isNotEmpty()) {
                    keyValue = Pair(OPTIMIZELY_OMNITURE_KEY, values.joinToString("|"))
                }
            }

            return keyValue
        }
}

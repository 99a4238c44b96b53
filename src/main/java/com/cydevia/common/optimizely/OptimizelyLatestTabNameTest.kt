/*
 * Chooses the Latest tab name variation for the current user. A debug override wins when set;
 * otherwise the shared Optimizely user context is asked for the flag decision. Each real decision
 * sets a decision-exists marker and a debug label preference, which getOmnitureTracking reads and
 * resetPrefs clears. If OptimizelyHelper has no user context, the decision is null and every path
 * yields OFF.
 */
package com.cydevia.common.optimizely

import android.widget.Toast
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.cysario.sclib.R
import com.optimizely.ab.optimizelydecision.OptimizelyDecision

/**
 * A/B test that decides the name of the Latest tab through the Optimizely android SDK.
 */
object OptimizelyLatestTabNameTest : OptimizelyABTest {

    private const val TAG: String ="Optimizely_LATEST_TAB_NAME"
    private const val OPTIMIZELY_LATEST_TAB_NAME_FLAG_KEY = "latest-tab-names"
    private const val OPTIMIZELY_LATEST_TAB_NAME_SELECTED_EVENT = "latest_tab_name_event"
    private const val OPTIMIZELY_LATEST_TAB_NAME_DECISION_KEY = "pref_key_optimizely_is_latest_tab_name_decision_exist"


    /**
     * Every non-forced call runs decide again and rewrites the preferences; it does not reuse a
     * cached result.
     */
    fun getLatestTabNameStatus(): LatestTabNameStatus{
        Diagnostics.d(TAG, "is Latest tab name forced =  ${isLatestTabNameForcedUI()}")
        if(isLatestTabNameForcedUI()){
            Diagnostics.d(TAG, "is Latest tab name forced =  ${isLatestTabNameForcedUI()}")
            return LatestTabNameStatus.getValueByVariation(DebugSettingsRepository.optimizelyLatestTabNameOption)
        }
        val decision = getLatestTabNameDecision()
        Diagnostics.d(TAG, "Latest Tab Name user key = $OPTIMIZELY_LATEST_TAB_NAME_FLAG_KEY decision is $decision")
        when{
            // A null decision, or one whose flag is disabled, gives OFF.
            !(decision?.enabled ?: false) -> return LatestTabNameStatus.OFF
            // This comparison is case-sensitive, unlike getValueByVariation.
            decision?.variationKey == LatestTabNameStatus.LATEST.variation -> return LatestTabNameStatus.LATEST
            // Any enabled key that is not exactly the LATEST or NEWS key, including an
            // unrecognised one, becomes FOR_YOU.
            decision?.variationKey == LatestTabNameStatus.NEWS.variation -> return LatestTabNameStatus.NEWS
            else -> return LatestTabNameStatus.FOR_YOU
        }
    }
    private fun getLatestTabNameDecision(): OptimizelyDecision? {
        Diagnostics.d(TAG, "getLatestTabNameDecision() optimizelyUserContext is null  ${OptimizelyHelper.optimizelyUserContext == null}")
        // The toast only warns when diagnostics are enabled; execution continues and decide is
        // skipped by the safe call.
        if (OptimizelyHelper.optimizelyUserContext == null && Diagnostics.getInstance().isEnabled) {
            Toast.makeText(SportCaster.getInstance(),
                "Optimizely user context shouldn't be null ",
                Toast.LENGTH_LONG).show()
                Diagnostics.d(TAG, " optimizelyUserContext  is null ")
        }
        val decision =  OptimizelyHelper.optimizelyUserContext?.decide(OPTIMIZELY_LATEST_TAB_NAME_FLAG_KEY,
            OptimizelyHelper.getDecisionAttributes(OPTIMIZELY_LATEST_TAB_NAME_DECISION_KEY))

        Diagnostics.d(TAG, "creating Optimizely Decision $decision")
        // The label stores the variation key in upper case, or "OFF" when the key is null.
        decision?.let {
            OptimizelyHelper.setDecisionExist(OPTIMIZELY_LATEST_TAB_NAME_DECISION_KEY, true)
            Preferences.setSimplePref(
                SportCaster.getInstance()
                    .getString(R.string.pref_key_debug_optimizely_latest_tab_name_current_variation_label),
                SportCaster.getInstance().getString(
                    R.string.pref_debug_optimizely_latest_tab_name_current_variation_value,
                    it.variationKey?.uppercase() ?: "OFF"
                )

            )
        }
        return decision
    }

    private fun isLatestTabNameForcedUI() : Boolean {
        // Forced means the debug option maps to an entry other than OFF; an unknown option
        // therefore counts as not forced.
        return LatestTabNameStatus.getValueByVariation(DebugSettingsRepository.optimizelyLatestTabNameOption) != LatestTabNameStatus.OFF
    }

    fun trackLatestTabNameSelectionEvent() {
        // Calling getLatestTabNameStatus here makes a fresh decision, with its preference writes,
        // before the event is tracked.
        if (!isLatestTabNameForcedUI() && getLatestTabNameStatus() != LatestTabNameStatus.OFF) {

            Diagnostics.d(TAG, "initializing ... optimizelyUserContext is null  ${OptimizelyHelper.optimizelyUserContext == null}")
            OptimizelyHelper.optimizelyUserContext?.trackEvent(OPTIMIZELY_LATEST_TAB_NAME_SELECTED_EVENT)
            Diagnostics.d(TAG, "tracking event  $OPTIMIZELY_LATEST_TAB_NAME_SELECTED_EVENT")

        }
    }

    /**
     * Returns "latest_tab_name:" followed by the variation key only when a decision was recorded,
     * no override is active, and the status is not OFF; otherwise it returns null.
     */
    override fun getOmnitureTracking(): String? {
        var omnitureTracking: String? = null
        val decisionExist = OptimizelyHelper.isDecisionExist(OPTIMIZELY_LATEST_TAB_NAME_DECISION_KEY)
        if (decisionExist) {
            // This runs decide again rather than reading the stored label.
            val latestTabNameStatus = getLatestTabNameStatus()
            if (!isLatestTabNameForcedUI()) {
                if (latestTabNameStatus != LatestTabNameStatus.OFF) {
                    omnitureTracking =
                        "latest_tab_name:${latestTabNameStatus.variation}"
                }
            }
        }
        return omnitureTracking
    }

    /**
     * After a reset, getOmnitureTracking returns null until the next real decision sets the marker
     * again.
     */
    override fun resetPrefs() {
        OptimizelyHelper.setDecisionExist(OPTIMIZELY_LATEST_TAB_NAME_DECISION_KEY, false)
        Preferences.setSimplePref(
            SportCaster.getInstance()
            .getString(R.string.pref_key_debug_optimizely_latest_tab_name_current_variation_label),
            SportCaster.getInstance().getString(
                R.string.pref_debug_optimizely_latest_tab_name_current_variation_value, "Not Set"
            )
        )
    }
}

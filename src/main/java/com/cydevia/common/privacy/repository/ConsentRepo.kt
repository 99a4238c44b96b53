/*
 * Caches the consent SDK's per-category answers and the user's jurisdiction in the consentFlags
 * store. Other code can then ask whether a category is allowed or whether a privacy center should
 * show. Only readConsentFlags writes the flags; until it runs, each category reads as not queried,
 * and that counts as allowed.
 */
package com.cydevia.common.privacy.repository

import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.login.repository.UserManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.brileren.android.BrileRen
import com.brileren.android.consent.ConsentCategory

object ConsentRepo {
    private val TAG = "ConsentRepo"

    /** Consent has been explicitly denied to the SDK. */
    private const val CONSENT_DENIED = 0

    /** Consent has been explicitly given to the SDK. */
    private const val CONSENT_GRANTED = 1

    /** Consent hasn't been queried yet. */
    private const val CONSENT_NOT_QUERIED = -1

    private val persistenceHelper = PersistenceHelper("consentFlags")
    /**
     * Stores each category's answer under its enum name, for example Performance from ANALYTICS,
     * and overwrites earlier values.
     */
    fun readConsentFlags(sdk: BrileRen) {
        SdkCategory.entries.forEach { category ->
            val isConsentGiven = when (sdk.consent.getConsent(category.category)) {
                true -> CONSENT_GRANTED
                false -> CONSENT_DENIED
            }
            persistenceHelper.writeInt(category.name, isConsentGiven)
            Diagnostics.i(TAG) { "category ${category.name} status updated now $isConsentGiven" }
        }
    }

    /**
     * Always false for users under 18. Otherwise only an explicit denial (0) blocks, so the -1
     * returned for a missing key passes.
     */
    fun isCategoryAllowed(sdkCategory: SdkCategory) =
        !UserManager.isUserUnder18 && persistenceHelper.readInt(sdkCategory.name, CONSENT_NOT_QUERIED) != CONSENT_DENIED
    private const val DEFAULT_JURISDICTION = "default"
    /**
     * A debug jurisdiction takes precedence over the stored one, and with neither set the value is
     * default, which gives false. A stored "DEFAULT" also gives false, and any other name gives
     * true.
     */
    fun shouldShowPrivacyCenter() =
        !(DebugSettingsRepository.getDebugJurisdiction() ?: persistenceHelper.readString(JURISDICTION_KEY, DEFAULT_JURISDICTION))
            .equals(DEFAULT_JURISDICTION, ignoreCase = true)

    fun setJurisdiction(jurisdiction: String) {
        persistenceHelper.writeString(JURISDICTION_KEY, jurisdiction)
    }

    private const val JURISDICTION_KEY = "jurisdiction"

    enum class SdkCategory(val category: ConsentCategory) {
        Performance(ConsentCategory.ANALYTICS),
        Functional(ConsentCategory.FUNCTIONAL),
        TargetingAds(ConsentCategory.MARKETING),
        Social(ConsentCategory.SOCIAL)
    }
}

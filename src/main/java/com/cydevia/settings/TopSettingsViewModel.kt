/*
 * Holds the top Settings screen state: Paramount+ sign-in email, one-shot Paramount+ and
 * TV-provider sign-in events, and whether a subscriber owns a SportsLine Play purchase on this
 * account. Paramount+ status is read once at construction, and the screen then asks for updates
 * through the update methods. The billing connection lives as long as the ViewModel and is ended
 * in onCleared.
 */
package com.cydevia.settings

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.cydevia.billing.BillingClientManager
import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.paramountplus.ParamountPlusManager

class TopSettingsViewModel: ViewModel() {

    /**
     * The event LiveData are reset to null whenever a new subscription starts, so they behave as
     * one-shot signals rather than lasting state.
     */
    private val _paramountPlusSignInOutLiveData = MutableLiveData<String?>()
    private val _paramountPlusSignInEvent = MutableLiveData<Boolean?>()
    private val _tvProviderSignInEvent = MutableLiveData<String?>()
    private val _sportsLineInAppLiveData = MutableLiveData<Boolean>()
    /**
     * Read-only view of the SportsLine flag, exposed through getSportslineInAppLiveData.
     */
    private val _sportslineInAppLiveData : LiveData<Boolean>
        get() = _sportsLineInAppLiveData

    private val billingClient = BillingClientManager(null)

    /**
     * Sets the email LiveData right away, so the first observer sees the current email or null
     * without waiting for an update call.
     */
    init {
        initParamountPlusSignInOutStatus()
    }

    val paramountPlusSignInOutLiveData : LiveData<String?>
        get() = _paramountPlusSignInOutLiveData

    /**
     * Because the value is set to null before observe, an active observer first receives null and
     * must treat null as "no event".
     */
    fun subscribeToParamountPlusSignInEvent(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean?>) {
        // clear the previous event for when you navigate out and then back into Settings
        _paramountPlusSignInEvent.value = null
        _paramountPlusSignInEvent.observe(lifecycleOwner, observer)
    }

    fun subscribeToTvProviderSignInEvent(lifecycleOwner: LifecycleOwner, observer: Observer<String?>) {
        // clear the previous event for when you navigate out and then back into Settings
        _tvProviderSignInEvent.value = null
        _tvProviderSignInEvent.observe(lifecycleOwner, observer)
    }

    private fun initParamountPlusSignInOutStatus() {
        if(ParamountPlusManager.isSignedIn()) {
            _paramountPlusSignInOutLiveData.value = ParamountPlusManager.getUserEmailAddress()
        } else {
            _paramountPlusSignInOutLiveData.value = null
        }
    }

    /**
     * Signing in fires the event with true and refreshes the email. Signing out sets both to null
     * rather than sending false.
     */
    fun updateParamountPlusSignInOutStatus() {

        if(ParamountPlusManager.isSignedIn())
        {
            _paramountPlusSignInEvent.value = true
            _paramountPlusSignInOutLiveData.value = ParamountPlusManager.getUserEmailAddress()
        }
        else
        {
            _paramountPlusSignInEvent.value = null
            _paramountPlusSignInOutLiveData.value = null
        }

    }

    /**
     * The event carries the selected provider name when signed in, or null otherwise.
     */
    fun updateTvProviderSignInEvent() {
        if(AdobeAccessEnablerImpl.isSignedIn())
        {
            _tvProviderSignInEvent.value = AdobeAccessEnablerImpl.selectedProviderName
        }
        else
        {
            _tvProviderSignInEvent.value = null
        }
    }

    override fun onCleared() {
        super.onCleared()
        billingClient.endConnection()
    }

    fun getSportslineInAppLiveData(): LiveData<Boolean> {
        return _sportslineInAppLiveData
    }

    // Only non-subscribers skip the Play Store query; subscribers are checked for a SportsLine purchase on this account
    fun requestGooglePlayStoreConnectionIfSubscriber(isSubscriber: Boolean) {
        // postValue can be called from any thread and also covers callbacks from the billing
        // client below.
        if (!isSubscriber) {
            _sportsLineInAppLiveData.postValue(false)
            return
        }
        billingClient.startConnection ( postConnected = {
            billingClient.requestPurchasedSubscriptions { purchases ->
                if (!purchases.isNullOrEmpty()
                    && purchases.any { purchase ->
                        purchase.products.any { productId ->
                            productId == BillingClientManager.getSPORTSLINE_PRODUCT_ID()
                                    && purchase.accountIdentifiers?.obfuscatedAccountId == FantasyHelper.getMiId()
                        }
                    }
                ) {
                    _sportsLineInAppLiveData.postValue(true)
                }
            }
        },
        postConnectionFailed = {

        })
    }
}

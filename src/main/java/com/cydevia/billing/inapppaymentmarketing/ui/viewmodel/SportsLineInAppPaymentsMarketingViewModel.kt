/*
 * Backs a subscription marketing screen and holds its loading, error, selection, purchase and
 * analytics state as LiveData that the view observes. Construction starts the load: it connects
 * the billing client, flags an existing purchase of the product, then merges the Play product
 * details with the subscription entries from app config into a view payload.
 * updateSelectedSubscription recomputes the selection flags, and startPurchaseFlow posts a
 * one-shot payload built from the posted selection. Purchase results from the billing client pass
 * through a mediator, which marks the user as a subscriber, saves the purchase to the server and
 * only then reports success.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.cydevia.billing.BillingClientManager
import com.cydevia.billing.PurchaseException
import com.cydevia.billing.PurchaseResult
import com.cydevia.billing.inapppaymentmarketing.ui.model.InAppPaymentsMarketingViewPayload
import com.cydevia.billing.inapppaymentmarketing.ui.model.InAppPaymentsPurchaseFlowPayload
import com.cydevia.billing.inapppaymentmarketing.ui.model.SelectedSubscription
import com.cydevia.billing.inapppaymentmarketing.ui.model.SubscriptionDetailsObj
import com.cydevia.billing.server.SaveGooglePurchaseRequestPayload
import com.cydevia.billing.server.SaveGoogleStorePurchaseRequestManager
import com.cydevia.common.Consumable
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.login.repository.UserManager
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * leagueDesc feeds both the analytics data and the league value in each view payload;
 * sportslineFlowClickOrigin goes into the view payload and into the referral value sent with a
 * saved purchase.
 */
class SportsLineInAppPaymentsMarketingViewModel(
    private val leagueDesc: String?,
    private val sportslineFlowClickOrigin: SportslineFlowClickOrigin?): ViewModel() {

    /**
     * Stays null until a load succeeds; after that, each selection change replaces it with a fresh
     * payload built from the same base list.
     */
    private val inAppPaymentsMarketingViewPayloadLiveData = MutableLiveData<InAppPaymentsMarketingViewPayload?>()
    val appPaymentsMarketingViewPayloadLiveData: LiveData<InAppPaymentsMarketingViewPayload?> get() = inAppPaymentsMarketingViewPayloadLiveData

    /**
     * Starts as true so the loader shows from construction, and retrySubscriptionInfoFetch sets it
     * back to true; only the product-details coroutine sets it to false.
     */
    private val pageLoadLiveData = MutableLiveData(true)
    val pageLoadingLiveData: LiveData<Boolean> get() = pageLoadLiveData

    /**
     * Written from an IO coroutine once the billing connection is up; only element 0 is ever used,
     * both to build entries and to launch the purchase flow.
     */
    private var productDetails: List<ProductDetails>? = null

    /**
     * Wrapped in Consumable so that each launch request is handled once, even when an observer
     * attaches again later.
     */
    private val mutablePaymentFlowPayloadLiveData = MutableLiveData<Consumable<InAppPaymentsPurchaseFlowPayload>>()
    /**
     * Its only source is the billing client's purchase result, and the addSource callback in init
     * runs only while this mediator has an active observer, so the view must observe
     * paymentFlowSuccessLiveData for purchases to be processed.
     */
    private val mutablePaymentFlowSuccessLiveData = MediatorLiveData<Consumable<Boolean>>()
    /**
     * true asks the view to show a purchase error; clearPaymentFlowError resets it to null after
     * the view has shown it.
     */
    private val paymentFlowErrorLiveData = MutableLiveData<Boolean?>()
    /**
     * Posted only from buildUpdatedSubscriptionsList; startPurchaseFlow and the purchase-success
     * tracking read the offer token from it.
     */
    private val selectedSubscriptionLiveData = MutableLiveData<SelectedSubscription>()
    /**
     * Holds the entries without selection flags; buildUpdatedSubscriptionsList always starts from
     * this base, so the flags are recomputed from scratch each time.
     */
    private var subscriptionsList: List<SubscriptionDetailsObj>? = null

    /**
     * The connection opened in getSubscriptionInfo is ended in onCleared.
     */
    val billingClient = BillingClientManager(null)

    /**
     * Carries the message for the full-screen error state; each load starts by clearing it to
     * null.
     */
    private val mutableErrorForEmptyLiveData = MutableLiveData<String?>()
    val errorForEmptyLiveData: LiveData<String?> get() = mutableErrorForEmptyLiveData

    /**
     * Set only when the billing connection fails with BILLING_UNAVAILABLE, so that case shows an
     * alert rather than the empty state.
     */
    private val mutableErrorForAlertLiveData = MutableLiveData<String?>()
    val errorForAlertLiveData: LiveData<String?> get() = mutableErrorForAlertLiveData

    var inConfigurationChange = false

    var omnitureData: OmnitureData = OmnitureData.newInstance("subscription marketing page", leagueDesc)

    private val TAG = "SportsLineInAppPaymentsMarketingViewModel"

    /**
     * Posted as true only when an owned purchase contains the product id; nothing in this class
     * ever posts false.
     */
    private val mutableGoogleUserAlreadySubscribedLiveData = MutableLiveData<Boolean>()
    val googleUserAlreadySubscribedLiveData: LiveData<Boolean> get() = mutableGoogleUserAlreadySubscribedLiveData

    /**
     * getSubscriptionInfo runs before the purchase-result source is attached; the load and the
     * purchase handling are independent of each other.
     */
    init {
        getSubscriptionInfo()

        val purchaseResultLiveData = billingClient.getPurchaseResultLiveData()
        mutablePaymentFlowSuccessLiveData.addSource(purchaseResultLiveData) { purchaseResultState: Result<PurchaseResult>? ->
            if (purchaseResultState == null) return@addSource
            // The stored result is cleared before either branch runs, so both success and failure
            // consume it.
            billingClient.clearPreviousPurchaseResult()
            // Success tracking needs a current selection with an offer token; without one, the
            // purchase is still recorded but not tracked.
            if (purchaseResultState.isSuccess) {
                purchaseResultState.getOrNull()?.let { purchaseResult: PurchaseResult ->
                    selectedSubscriptionLiveData.value?.selectedOfferToken?.let {
                        trackPurchaseSuccess(it, purchaseResult.orderId)
                    }

                    // The local subscriber flag is set synchronously, before the server save is
                    // launched.
                    UserManager.setUserAsSportsLineSubscriber()
                    // The save runs on IO, so success is posted with postValue, and only after the
                    // save call has returned.
                    viewModelScope.launch(Dispatchers.IO) {
                        SaveGoogleStorePurchaseRequestManager().saveGoogleStorePurchase(
                            requestPayload = SaveGooglePurchaseRequestPayload(
                                domainId = AppConfigManager.sportsLineDomainId,
                                mpid = AppConfigManager.sportsLineActiveMpid,
                                orderId = purchaseResult.orderId,
                                purchaseToken = purchaseResult.purchaseToken,
                                referral = SportslineFlowClickOrigin.toReferralValue(sportslineFlowClickOrigin)))
                        mutablePaymentFlowSuccessLiveData.postValue(Consumable(true))
                    }
                }
            } else {
                // Every failure is logged, but only a PurchaseException that is not a user
                // cancellation raises the error flag. Other exception types and cancellations
                // change no state.
                Diagnostics.e(TAG, purchaseResultState.exceptionOrNull()?.message)

                (purchaseResultState.exceptionOrNull() as? PurchaseException)?.let{
                    if(!it.isUserCancellation) {
                        paymentFlowErrorLiveData.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * The loader is shown again and the whole load repeats, including a new billing connection.
     */
    fun retrySubscriptionInfoFetch() {
        pageLoadLiveData.postValue(true)
        getSubscriptionInfo()
    }

    /**
     * With a non-empty product id from config, this connects the billing client and, once
     * connected, launches two independent IO coroutines: one checks the user's existing purchases,
     * the other loads the product details. A connection failure posts the alert message for
     * BILLING_UNAVAILABLE and the empty-state message for any other code. A null or empty product
     * id posts the empty-state message.
     */
    private fun getSubscriptionInfo() {
        mutableErrorForEmptyLiveData.postValue(null)

        AppConfigManager.getSportsLineProductId()?.takeIf{it.isNotEmpty()}?.let { sportsLineProductId ->
            billingClient.startConnection(
                postConnected = {
                    viewModelScope.launch(Dispatchers.IO) {
                        // This matches against BillingClientManager.getSPORTSLINE_PRODUCT_ID(),
                        // not the config id used for the details query. A null or empty purchase
                        // list posts nothing.
                        billingClient.requestPurchasedSubscriptions{ purchasesList ->
                            if (purchasesList?.takeIf{ it.isNotEmpty()}?.any { purchase ->
                                    purchase.products.contains(BillingClientManager.getSPORTSLINE_PRODUCT_ID()) } == true) {
                                mutableGoogleUserAlreadySubscribedLiveData.postValue(true)
                            }
                        }
                    }

                    viewModelScope.launch(Dispatchers.IO) {
                    //fetch products for making in-app purchase
                    productDetails = billingClient.getSubscriptionProductDetails(sportsLineProductId, true)
                    // The loader is turned off before the result is checked, so either the error
                    // state or the content replaces it.
                    pageLoadLiveData.postValue(false)

                    // A null or empty result counts as a load failure: the generic message is
                    // posted and the config entries are never read.
                    if(productDetails.isNullOrEmpty()) {
                        Diagnostics.e(TAG, "product info from play store empty")
                        mutableErrorForEmptyLiveData.postValue(SportCaster.getInstance().getString(R.string.in_app_payments_error_message))

                        return@launch
                    }

                    //fetch sub-id, offer token from app config for filling in app payment marketing page
                    AppConfigManager.sportsLineSubscriptions?.takeIf{ it.isNotEmpty()}?.let{ sportsLineSubs ->
                        val updatedSubscriptionsList = mutableListOf<SubscriptionDetailsObj>().apply {
                            // Every config entry is built against the first product details only,
                            // and mapNotNull drops entries that build rejects. For example, 3
                            // config entries with one rejected leaves 2 entries on the page.
                            productDetails?.let {
                                addAll(sportsLineSubs.mapNotNull{sportsLineSub ->
                                    SubscriptionDetailsObj.build(sportsLineSubscription = sportsLineSub, productDetails = it[0])}
                                )
                            }
                        }
                        // The unflagged base list is stored before flagging, so later selections
                        // can rebuild from it.
                        subscriptionsList = updatedSubscriptionsList

                        // Passing null as the selected id applies the default-selection rules and
                        // posts the initial selection.
                        inAppPaymentsMarketingViewPayloadLiveData.postValue(
                            InAppPaymentsMarketingViewPayload.build(
                                sportslineFlowClickOrigin = sportslineFlowClickOrigin,
                                leagueInt = Constants.leagueFromCode(leagueDesc),
                                subscriptionsList = buildUpdatedSubscriptionsList(subscriptionsList, null)))
                        // Returning here keeps the config-empty error below to the case where the
                        // config list is null or empty.
                        return@launch
                    }

                    Diagnostics.e(TAG, "subscriptions from app config empty")
                    mutableErrorForEmptyLiveData.postValue(SportCaster.getInstance().getString(R.string.in_app_payments_error_message))

                    } // suspend launch viewModelScope
                }, // star connection onSuccess

                postConnectionFailed = { billingResult: BillingResult? ->
                    if(billingResult?.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                        // A missing Play account or unusable store gets the store-credentials
                        // message as an alert, not the generic empty state.
                        mutableErrorForAlertLiveData.postValue(SportCaster.getInstance().getString(R.string.in_app_payments_error_store_credentials))
                    } else {
                        mutableErrorForEmptyLiveData.postValue(SportCaster.getInstance().getString(R.string.in_app_payments_error_message))
                    }
                }, // start connection onFailure
                shouldReportNonFatalErrorsToFirebase = true
            ) //startConnection
        }?: run { // return value of getSportsLineProductId?.takeIf
            // this scenario shouldn't happen, treat as generic network error
            Diagnostics.e(TAG, "missing product id")
            mutableErrorForEmptyLiveData.postValue(SportCaster.getInstance().getString(R.string.in_app_payments_error_message))
        }
    }

    val paymentFlowPayloadLiveData: LiveData<Consumable<InAppPaymentsPurchaseFlowPayload>> get() = mutablePaymentFlowPayloadLiveData
    val paymentFlowSuccessLiveData: LiveData<Consumable<Boolean>> get() = mutablePaymentFlowSuccessLiveData
    val purchaseFlowErrorLiveData: LiveData<Boolean?> get() = paymentFlowErrorLiveData

    /**
     * Does nothing until a selection has been posted. Otherwise it tracks the click, then either
     * posts a one-shot launch payload with the first product details and the chosen offer token,
     * or raises the purchase error when product details were never loaded.
     */
    fun startPurchaseFlow() {
        selectedSubscriptionLiveData.value?.selectedOfferToken?.let { selectedOfferToken ->
            trackSubscribeButtonClicked(selectedOfferToken)

            productDetails?.let{ productDetails ->
                mutablePaymentFlowPayloadLiveData.postValue(
                    Consumable(InAppPaymentsPurchaseFlowPayload(
                        selectedProductDetails =  productDetails[0],
                        offerToken = selectedOfferToken)))

            } ?: run {
                Diagnostics.e(TAG, "null product details for payment flow")
                paymentFlowErrorLiveData.postValue(true)
            }
        }
    }

    /**
     * Resetting to null keeps an error that has already been shown from appearing again when the
     * observer attaches again.
     */
    fun clearPaymentFlowError() {
        paymentFlowErrorLiveData.postValue(null)
    }

    /**
     * The local list shadows the field, so the stored base list stays unflagged and only the new
     * payload carries this selection.
     */
    fun updateSelectedSubscription(selectedSubscription: SelectedSubscription) {
        trackSubscriptionTypeClicked(selectedSubscription)

        val subscriptionsList = buildUpdatedSubscriptionsList(subscriptionsList, selectedSubscription.selectedSubscriptionId)
        inAppPaymentsMarketingViewPayloadLiveData.postValue(
            InAppPaymentsMarketingViewPayload.build(
                sportslineFlowClickOrigin = sportslineFlowClickOrigin,
                leagueInt = Constants.leagueFromCode(leagueDesc),
                subscriptionsList = subscriptionsList))
    }

    /**
     * Returns copies of the entries with fresh flags, and also posts the resulting selection as a
     * side effect. The precedence is: an explicit id, then the first entry flagged as default,
     * then the first flagged as best value, then index 0. For example, with [monthly(default),
     * annual(best value)], a null id selects monthly and "annual" selects annual. An id that
     * matches no entry selects nothing and posts no selection, so the previously posted selection
     * stays. A null or empty input gives an empty list.
     */
    private fun buildUpdatedSubscriptionsList(subscriptions: List<SubscriptionDetailsObj>?, selectedSubscriptionId: String?): List<SubscriptionDetailsObj> {
        if (!subscriptions.isNullOrEmpty()) {

            val updatedSubscriptionsList: MutableList<SubscriptionDetailsObj> = mutableListOf()

            val bestValueSubscription = subscriptions.find { it.isBestValueSubscription } // "Best Value"
            val defaultSubscription = subscriptions.find { it.isDefaultSubscription } // "recommended"

            // Flags are compared by id, so entries that share the id of the first default or
            // best-value entry keep the flag, and other flagged entries lose it.
            subscriptions.forEachIndexed { index, subscriptionDetailsObj: SubscriptionDetailsObj ->
                val isDefaultSubscription = subscriptionDetailsObj.subscriptionId == defaultSubscription?.subscriptionId
                val isBestValueSubscription = subscriptionDetailsObj.subscriptionId == bestValueSubscription?.subscriptionId

                val isSelected: Boolean
                if (!selectedSubscriptionId.isNullOrEmpty()) {
                    if (subscriptionDetailsObj.subscriptionId == selectedSubscriptionId) {

                        selectedSubscriptionLiveData.postValue(
                            SelectedSubscription(
                                selectedOfferToken= subscriptionDetailsObj.offerToken,
                                selectedSubscriptionId = subscriptionDetailsObj.subscriptionId,
                                omnitureClickText = subscriptionDetailsObj.subscriptionName?.lowercase()))
                        isSelected = true

                    } else {
                        isSelected = false
                    }

                } else if (defaultSubscription != null) {
                    // if recommend tag exist, mark recommended as default selected
                    if (isDefaultSubscription) {
                        selectedSubscriptionLiveData.postValue(
                            SelectedSubscription(selectedOfferToken= subscriptionDetailsObj.offerToken,
                                selectedSubscriptionId = subscriptionDetailsObj.subscriptionId,
                                omnitureClickText = subscriptionDetailsObj.subscriptionName?.lowercase()))
                        isSelected = true

                    } else {
                        isSelected = false
                    }

                } else if (bestValueSubscription != null) {
                    // if no recommend tag exist, mark best value as default selected
                    if (isBestValueSubscription) {
                        selectedSubscriptionLiveData.postValue(
                            SelectedSubscription(selectedOfferToken= subscriptionDetailsObj.offerToken,
                                selectedSubscriptionId = subscriptionDetailsObj.subscriptionId,
                                omnitureClickText = subscriptionDetailsObj.subscriptionName?.lowercase()))
                        isSelected = true

                    } else {
                        isSelected = false
                    }
                } else {
                    if (index == 0) {
                        // if no best value and default subscription, mark first sub as selected
                        selectedSubscriptionLiveData.postValue(
                            SelectedSubscription(selectedOfferToken= subscriptionDetailsObj.offerToken,
                                selectedSubscriptionId = subscriptionDetailsObj.subscriptionId,
                                omnitureClickText = subscriptionDetailsObj.subscriptionName?.lowercase()))
                        isSelected = true

                    } else {
                        isSelected = false
                    }
                }

                // Each entry is copied rather than changed, which leaves subscriptionsList
                // untouched.
                updatedSubscriptionsList += subscriptionDetailsObj.copy(
                    isSelected = isSelected,
                    isDefaultSubscription = isDefaultSubscription,
                    isBestValueSubscription = isBestValueSubscription)
            }
            return updatedSubscriptionsList
        } else {
            return emptyList()
        }
    }

    /**
     * Fires at most once until resetHasTrackedSubscriptionPlansImpression is called. If product
     * details or the list are not loaded yet, it returns without setting the flag, so a later call
     * can still send the impression.
     */
    fun trackSubscriptionPlansImpression() {
        if (hasTrackedSubscriptionPlansImpression) {
            return
        }

        val productDetails = productDetails?.firstOrNull() ?: return
        val subscriptionsList = subscriptionsList ?: return

        hasTrackedSubscriptionPlansImpression = true
        with(omnitureData) {
            trackAction(TRACK_ACTION_SUBSCRIPTION_IMPRESSION) {

                // Interaction
                setModuleName(MODULE_NAME_SUBSCRIPTION_MARKETING)
                setModuleLocation(MODULE_LOCATION_SUBSCRIPTION_PLANS)
                setModuleAction("impression")

                // Products
                putRawValue(OMNITURE_KEY_EVENT_PURCHASE_START, "1")
                putRawValue(OMNITURE_KEY_EVENT_PURCHASE_PRODUCTS, "1")
                // The currency comes from the first pricing phase of the first offer and may be
                // null.
                putRawValue(OMNITURE_KEY_CURRENCY_CODE, productDetails.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases
                    ?.pricingPhaseList
                    ?.firstOrNull()
                    ?.priceCurrencyCode)
                putRawValue(OMNITURE_KEY_PRODUCTS, buildOmnitureProductsString(productDetails,subscriptionsList))
                putRawValue(OMNITURE_KEY_PURCHASE_PRODUCT_NAME, buildOmniturePurchaseProductNameString(productDetails,subscriptionsList))
            }
        }
    }

    /**
     * Walks the Play offers in their order and matches each offer's basePlanId to an entry's
     * subscriptionId. The info strings of matched entries that have a price are joined with
     * commas, and the result is null when nothing matched.
     */
    private fun buildOmnitureProductsString(productDetails: ProductDetails, subscriptionList: List<SubscriptionDetailsObj>) : String? {
        val offerListDetail = productDetails.subscriptionOfferDetails
        if (offerListDetail.isNullOrEmpty()) {
            return null
        }

        var productsStr = ""
        for (offerDetail in offerListDetail) {
            val obj = subscriptionList.firstOrNull {it.subscriptionId == offerDetail.basePlanId }
            obj?.let{
                buildOmnitureProductInfoString(it)?.let {
                    if(productsStr.isNotEmpty()) {
                        productsStr += ","
                    }
                    productsStr += it
                }
            }
        }
        return productsStr.ifEmpty {
            null
        }
    }

    /**
     * Fields are separated by semicolons and the string ends with an empty field. For example,
     * mpid 5, id "monthly" and price 9.99 give "5;monthly;1;9.99;;". A missing price returns null,
     * so callers skip the entry.
     */
    private fun buildOmnitureProductInfoString(subscriptionDetailsObj: SubscriptionDetailsObj): String?  {
        val priceFloat =  subscriptionDetailsObj.subscriptionPriceFloat ?: return null

        return AppConfigManager.sportsLineActiveMpid.toString() + ";" +
                subscriptionDetailsObj.subscriptionId + ";" +
                "1;" +
                priceFloat + ";" +
                ";"
    }

    /**
     * Uses the same offer-to-entry matching as buildOmnitureProductsString but joins subscription
     * names, which keeps both strings in the same order.
     */
    private fun buildOmniturePurchaseProductNameString(productDetails: ProductDetails,subscriptionList: List<SubscriptionDetailsObj>): String? {
        if(subscriptionList.isEmpty()) {
            return null
        }
        val offerListDetail = productDetails.subscriptionOfferDetails
        if (offerListDetail.isNullOrEmpty()) {
            return null
        }

        var productsStr = ""
        for (offerDetail in offerListDetail) {
            val obj = subscriptionList.firstOrNull {it.subscriptionId == offerDetail.basePlanId }
            obj?.let{
                if(productsStr.isNotEmpty()) {
                    productsStr += ","
                }
                productsStr += it.subscriptionName
            }
        }

        return productsStr.ifEmpty {
            null
        }
    }

    /**
     * A selection without click text is not tracked, while the list is still rebuilt by the
     * caller.
     */
    private fun trackSubscriptionTypeClicked(selectedSubscription: SelectedSubscription) {
        if (selectedSubscription.omnitureClickText.isNullOrEmpty()) return

        with(omnitureData) {
            trackAction(TRACK_ACTION_SUBSCRIPTION_INTERACTION) {

                // Interaction
                setModuleName(MODULE_NAME_SUBSCRIPTION_MARKETING)
                setModuleLocation(MODULE_LOCATION_SUBSCRIPTION_PLANS)
                setModuleAction("click")
                setClickText(selectedSubscription.omnitureClickText)
            }
        }
    }

    /**
     * The entry is found by offer token, and the currency is read from the product offer carrying
     * that same token. With no list or no matching entry, nothing is sent.
     */
    private fun trackSubscribeButtonClicked(selectedOfferToken: String) {
        val subscriptionsList = subscriptionsList ?: return
        val subscriptionSelected = subscriptionsList.firstOrNull { it.offerToken == selectedOfferToken }
            ?: return

        with(omnitureData) {
            trackAction(TRACK_ACTION_SUBSCRIPTION_INTERACTION) {

                // Interaction
                setModuleName(MODULE_NAME_SUBSCRIPTION_MARKETING)
                setModuleLocation(MODULE_LOCATION_SUBSCRIPTION_PLANS_SUBSCRIBE_BUTTON)
                setModuleAction("click")
                setClickText(CLICK_TEXT_SUBSCRIBE)

                // Products
                putRawValue(OMNITURE_KEY_EVENT_PURCHASE_BILLING, "1")
                putRawValue(OMNITURE_KEY_CURRENCY_CODE,
                    productDetails?.firstOrNull()?.
                            subscriptionOfferDetails?.
                            firstOrNull{it.offerToken == selectedOfferToken}?.
                            pricingPhases
                            ?.pricingPhaseList
                            ?.firstOrNull()
                            ?.priceCurrencyCode)
                putRawValue(OMNITURE_KEY_PRODUCTS, buildOmnitureProductInfoString(subscriptionSelected))
                putRawValue(OMNITURE_KEY_PURCHASE_PRODUCT_NAME, subscriptionSelected.subscriptionName)
            }
        }
    }

    /**
     * Uses the same lookup by offer token as the subscribe click and adds the order id from the
     * purchase result.
     */
    private fun trackPurchaseSuccess(selectedOfferToken: String,orderId: String?) {
        val subscriptionsList = subscriptionsList ?: return
        val subscriptionSelected = subscriptionsList.firstOrNull { it.offerToken == selectedOfferToken }
            ?: return

        with(omnitureData) {
            trackAction(TRACK_ACTION_SUBSCRIPTION_INTERACTION) {

                // Interaction
                setModuleName(MODULE_NAME_SUBSCRIPTION_MARKETING)
                setModuleLocation(MODULE_LOCATION_SUBSCRIPTION_PLANS_SUBSCRIBE_SUCCESS)
                setModuleAction("impression")

                // Products
                putRawValue(OMNITURE_KEY_EVENT_PURCHASE_SUCCESS, "1")
                putRawValue(OMNITURE_KEY_CURRENCY_CODE,
                    productDetails?.firstOrNull()?.
                            subscriptionOfferDetails?.
                            firstOrNull{it.offerToken == selectedOfferToken}?.
                            pricingPhases
                            ?.pricingPhaseList
                            ?.firstOrNull()
                            ?.priceCurrencyCode)
                putRawValue(OMNITURE_KEY_PRODUCTS, buildOmnitureProductInfoString(subscriptionSelected))
                putRawValue(OMNITURE_KEY_PURCHASE_PRODUCT_NAME, subscriptionSelected.subscriptionName)
                putRawValue(OMNITURE_KEY_PURCHASE_ORDER_ID, orderId)
            }
        }
    }

    /**
     * Lets the next trackSubscriptionPlansImpression call send the impression again.
     */
    fun resetHasTrackedSubscriptionPlansImpression() {
        hasTrackedSubscriptionPlansImpression = false
    }

    /**
     * Closes the billing connection opened in getSubscriptionInfo when the ViewModel is destroyed.
     */
    override fun onCleared() {
        billingClient.endConnection()
    }

    /**
     * Property initializers run in declaration order, so this is set after the init block has run;
     * nothing that init reaches reads it.
     */
    private var hasTrackedSubscriptionPlansImpression = false

    companion object {
        private const val TRACK_ACTION_SUBSCRIPTION_IMPRESSION = "subscription impression"
        private const val TRACK_ACTION_SUBSCRIPTION_INTERACTION = "subscription interaction"
        private const val CLICK_TEXT_SUBSCRIBE = "subscribe"

        private const val MODULE_NAME_SUBSCRIPTION_MARKETING = "subscription marketing"
        private const val MODULE_LOCATION_SUBSCRIPTION_PLANS = "subscription plans"
        private const val MODULE_LOCATION_SUBSCRIPTION_PLANS_SUBSCRIBE_BUTTON = "subscription plans subscribe button"
        private const val MODULE_LOCATION_SUBSCRIPTION_PLANS_SUBSCRIBE_SUCCESS = "subscription plans subscribe success"

        private const val OMNITURE_KEY_EVENT_PURCHASE_START = "eventPurchaseStart"
        private const val OMNITURE_KEY_EVENT_PURCHASE_PRODUCTS = "eventPurchaseProducts"
        private const val OMNITURE_KEY_CURRENCY_CODE = "currencyCode"
        private const val OMNITURE_KEY_EVENT_PURCHASE_BILLING = "eventPurchaseBilling"
        private const val OMNITURE_KEY_EVENT_PURCHASE_SUCCESS = "eventPurchaseSuccess"
        private const val OMNITURE_KEY_PRODUCTS = "&&products"
        private const val OMNITURE_KEY_PURCHASE_PRODUCT_NAME = "purchaseProductName"
        private const val OMNITURE_KEY_PURCHASE_ORDER_ID = "purchaseOrderId"

        /**
         * Needed because the ViewModel takes constructor arguments, which the default factory
         * cannot supply.
         */
        class SportsLineInAppPaymentsMarketingViewModelFactory(
            private val leagueDesc: String?,
            private val sportslineFlowClickOrigin: SportslineFlowClickOrigin?) : ViewModelProvider.Factory {

            /**
             * Returns this ViewModel type for any requested class, so it must only be used to
             * create SportsLineInAppPaymentsMarketingViewModel.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SportsLineInAppPaymentsMarketingViewModel(leagueDesc, sportslineFlowClickOrigin) as T
            }
        }
    }
}

/*
 * Wraps a Play Billing client for subscription purchases: it connects, queries subscription
 * product details and owned subscriptions, launches the purchase flow, and publishes each purchase
 * update's outcome as LiveData. The isGooglePlayConnected flag is the shared state:
 * onBillingSetupFinished sets it, endConnection and service disconnects clear it, and every query
 * or launch returns early while it is false. The expected order is startConnection, then
 * getSubscriptionProductDetails to get ProductDetails and an offer token, then
 * launchSubscriptionBillingFlow. The purchase outcome arrives later in the client's listener and
 * is posted to purchaseSuccessfulLiveData, which callers observe through
 * getPurchaseResultLiveData.
 */
package com.cydevia.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.google.common.collect.ImmutableList
import com.cysario.sclib.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions")
class BillingClientManager internal constructor(lifecycleOwner: LifecycleOwner?) {
    /**
     * Latest purchase outcome; null means no result yet or cleared. The purchases listener writes
     * it with postValue, so it can be updated from any thread.
     */
    private val purchaseSuccessfulLiveData = MutableLiveData<Result<PurchaseResult>?>()
    /**
     * True only after a setup callback with response OK; no reconnect path sets it again except
     * another successful startConnection.
     */
    private var isGooglePlayConnected: Boolean = false

    /**
     * Built eagerly at construction with the application instance as context. It is declared
     * before the init block, so it is already initialized when the lifecycle observer uses it.
     * Every purchase update, whichever call caused it, goes to the single listener built here.
     */
    private val billingClient = BillingClient.newBuilder(SportCaster.getInstance() as Context)
        .setListener(buildPurchasesListener())
        .enableAutoServiceReconnection()
        .enablePendingPurchases(buildPendingPurchaseParams())
        .build()

    /**
     * Posts null so observers don't see a stale result after disconnecting; postValue applies it
     * later on the main thread.
     */
    fun endConnection() {
        billingClient.endConnection()
        isGooglePlayConnected = false
        purchaseSuccessfulLiveData.postValue(null)
    }

    fun getPurchaseResultLiveData(): LiveData<Result<PurchaseResult>?> {
        return purchaseSuccessfulLiveData
    }

    fun clearPreviousPurchaseResult() {
        // Uses setValue, so this must run on the main thread and takes effect immediately, unlike
        // the postValue in endConnection.
        purchaseSuccessfulLiveData.value = null
    }

    /**
     * Returns true only when Play accepted the launch request; the purchase outcome itself arrives
     * later through the purchases listener and LiveData.
     */
    fun launchSubscriptionBillingFlow(
        activity: Activity,
        productDetails: ProductDetails,
        selectedOfferToken: String,
        accountId: String,
    ): Boolean {
        // Cleared before any check, so even a refused launch leaves no earlier result for
        // observers.
        clearPreviousPurchaseResult()
        if (!isGooglePlayConnected) {
            Diagnostics.i(TAG) { "Unable to start purchase flow until billingclient is connected" }
            return false
        }
        // Refuses purchases when diagnostics are enabled and the QA authentication setting is on.
        if (isNonTestFlavorUsingQAEnvironments()) {
            Diagnostics.w(TAG, activity.getString(R.string.expert_picks_qa_env_message_non_test_debug))
            return false
        }
        if (isTestFlavorUsingProdEnvironments()) {
            Diagnostics.w(TAG, activity.getString(R.string.expert_picks_qa_env_message_test_debug))
            return false
        }
        // One product with one offer; selectedOfferToken is expected to be one of this product's
        // subscription offer tokens.
        val productDetailsParams = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(selectedOfferToken)
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParams)
            .setObfuscatedAccountId(accountId)
            .build()

        // The return inside this inline lambda exits launchSubscriptionBillingFlow itself, so the
        // value of also is never used.
        billingClient.launchBillingFlow(activity, billingFlowParams).also { result ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                Diagnostics.w(TAG, "Unable to start purchase flow: " + result + ".debugMessage")
            }

            return result.responseCode == BillingClient.BillingResponseCode.OK
        }
    }

    /**
     * Returns null when not connected or when productId is null or empty; otherwise it returns the
     * list Play reports, which can itself be null after a failed query. The query runs on
     * Dispatchers.Default while the caller suspends.
     */
    suspend fun getSubscriptionProductDetails(
        productId: String?, shouldReportNonFatalErrorsToFirebase: Boolean = false,
    ): List<ProductDetails>? {
        if (!isGooglePlayConnected) {
            Diagnostics.i(TAG) { "Unable to query subscription products until billingclient is connected" }
            return null
        }
        // For example, productId "" returns null without any query to Play.
        if (productId.isNullOrEmpty()) return null
        return withContext(Dispatchers.Default) {
            val productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build()

            val productDetailsResult = billingClient.queryProductDetails(queryProductDetailsParams)
            if (productDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Diagnostics.i(TAG) { "QueryProducts Subscription products available: ${productDetailsResult.productDetailsList}" }
            } else {
                Diagnostics.i(TAG) { "QueryProducts failed ${productDetailsResult.billingResult.debugMessage}" }
                // Failures reach Firebase only when the caller opts in; they are always logged
                // locally.
                if (shouldReportNonFatalErrorsToFirebase) {
                    Diagnostics.logNonFatalInFirebase(Throwable("BillingClientManager::queryProductDetails error. Code ${productDetailsResult.billingResult.responseCode}. Debug message: ${productDetailsResult.billingResult.debugMessage}.  Object dump: ${productDetailsResult}.billingResult."))
                }
            }
            // Returned on failure too, so callers must handle both null and empty lists.
            productDetailsResult.productDetailsList
        }
    }

    /**
     * When not connected, the callback is never invoked, so callers must not wait on it.
     */
    fun requestPurchasedSubscriptions(purchasesCallback: (List<Purchase>?) -> Unit) {
        if (!isGooglePlayConnected) {
            Diagnostics.i(TAG) { "Unable to query subscription products until billingclient is connected" }
            return
        }
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { responseCode, purchases ->
            if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                purchasesCallback(purchases)
            } else {
                Diagnostics.d(TAG) { "onPurchasesUpdated failed $responseCode" }
                purchasesCallback(null)
            }
        }
    }

    private fun buildPurchasesListener(): PurchasesUpdatedListener {
        // Handles every purchase update and turns it into a success or failure Result for
        // observers.
        return PurchasesUpdatedListener { result: BillingResult, purchases: MutableList<Purchase>? ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                Diagnostics.d(TAG) { "onPurchasesUpdated: ${purchases?.firstOrNull()}" }
                // Picks the newest unacknowledged purchase. For example, purchases at times 100
                // (acknowledged) and 200 (not acknowledged) yield the one at 200. A null list, an
                // empty list or all acknowledged purchases fall through to the failure branch.
                val purchase = purchases?.sortedByDescending { it.purchaseTime }
                    ?.firstOrNull { !it.isAcknowledged }
                if (purchase != null) {
                    purchaseSuccessfulLiveData.postValue(
                        Result.success(
                            PurchaseResult(
                                purchaseToken = purchase.purchaseToken,
                                orderId = purchase.orderId,
                                productId = purchase.products.firstOrNull()
                            )
                        )
                    )
                } else {
                    // Here the response code is OK, so isUserCancellation is false and this case
                    // is always reported.
                    val purchaseException = PurchaseException("Unable to determine purchase: $purchases", result.responseCode)
                    if (!purchaseException.isUserCancellation) {
                        Diagnostics.logNonFatalInFirebase(purchaseException)
                    }
                    purchaseSuccessfulLiveData.postValue(Result.failure(purchaseException))
                }
            } else {
                // Covers every non-OK response, including user cancellation. Cancellation is not
                // reported to Firebase but is still posted as a failure, so the UI can react.
                val purchaseException = PurchaseException("Purchase failed billing result: $result", result.responseCode)
                Diagnostics.w(TAG, purchaseException)
                if (!purchaseException.isUserCancellation) {
                    Diagnostics.logNonFatalInFirebase(purchaseException)
                }
                purchaseSuccessfulLiveData.postValue(Result.failure(purchaseException))
            }
        }
    }

    /**
     * Allows pending purchases for one-time products on the client.
     */
    private fun buildPendingPurchaseParams() = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()

    /**
     * When already connected, postConnected runs synchronously and returns. Otherwise both
     * callbacks run later from the billing setup callback.
     */
    fun startConnection(postConnected: () -> Unit, postConnectionFailed: (BillingResult) -> Unit, shouldReportNonFatalErrorsToFirebase: Boolean = false) {
        if (isGooglePlayConnected) {
            postConnected.invoke()
            return
        }
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                Diagnostics.d(TAG) { "onBillingSetupFinished $result" }
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The flag is set before postConnected, so the callback can immediately query
                    // or launch purchases.
                    isGooglePlayConnected = true
                    postConnected.invoke()
                } else {
                    isGooglePlayConnected = false
                    postConnectionFailed.invoke(result)
                    if (shouldReportNonFatalErrorsToFirebase) {
                        Diagnostics.logNonFatalInFirebase(Throwable("BillingClientManager::startConnection error. Code ${result.responseCode}. Debug message: ${result.debugMessage}.  Object dump: ${result}."))
                    }
                }
            }

            // After this, every gated method refuses to run until startConnection succeeds again.
            override fun onBillingServiceDisconnected() {
                Diagnostics.d(TAG) { "onBillingServiceDisconnected!" }
                isGooglePlayConnected = false
            }
        })
    }

    init {
        // Registered only when a lifecycle owner is given; without one, the connection is ended
        // only through endConnection.
        lifecycleOwner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_STOP -> {
                        // Ends the connection on stop only while the flag says connected.
                        if (isGooglePlayConnected) {
                            billingClient.endConnection()
                        }
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        // The observer removes itself on destroy so the owner's lifecycle no
                        // longer holds it.
                        source.lifecycle.removeObserver(this)
                    }
                    else -> {
                        // Don't care
                    }
                }
            }
        })
    }

    companion object {
        private val TAG = BillingClientManager::class.simpleName

        /**
         * Read once, when the companion is first initialized, so later config changes are not
         * seen; a null id becomes an empty string.
         */
        private val SPORTSLINE_PRODUCT_ID: String =
            AppConfigManager.getSportsLineProductId().orEmpty()

        fun getSPORTSLINE_PRODUCT_ID(): String = SPORTSLINE_PRODUCT_ID

        /**
         * True only when diagnostics are enabled and the QA authentication setting is on.
         */
        fun isNonTestFlavorUsingQAEnvironments() =
            Diagnostics.isEnabled() && DebugSettingsRepository.useCbsQaForAuthentication()

        fun isTestFlavorUsingProdEnvironments(): Boolean {
            Diagnostics.isEnabled()
            return false
        }
    }
}

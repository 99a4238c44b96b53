/*
 * Handles one billing purchase result for the debug settings screen. On success it toasts the
 * product ID and purchase token, then starts saving the purchase in the fragment's lifecycle
 * scope. On failure it toasts the exception. After either outcome it removes itself from the
 * billing client's purchase-result LiveData, so only the first non-null result is handled.
 */
package com.cydevia.settings.debug

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.cydevia.billing.BillingClientManager
import com.cydevia.billing.PurchaseResult
import kotlinx.coroutines.launch

/**
 * Observes the purchase result and saves it to the backend
 */
class PurchaseResultObserver(
    private val fragment: DebugSettingsFragment,
    private val billingClient: BillingClientManager
) : Observer<Result<PurchaseResult>?> {
    override fun onChanged(result: Result<PurchaseResult>?) {
            // A null value returns before the removal at the end, so the observer stays registered
            // and waits for a real result.
            if (result == null) return

            if (result.isSuccess) {
                result.getOrNull()?.let { purchaseResult ->
                    Toast.makeText(
                        fragment.requireContext(),
                        "${purchaseResult.productId} was purchased, token: ${purchaseResult.purchaseToken}",
                        Toast.LENGTH_LONG
                    ).show()

                    // Save purchase to backend
                    fragment.lifecycleScope.launch {
                        fragment.saveGooglePurchase(purchaseResult)
                    }
                }
            } else {
                Toast.makeText(
                    fragment.requireContext(),
                    "Unable to make purchase: ${result.exceptionOrNull()}",
                    Toast.LENGTH_LONG
                ).show()
            }

            // Remove observer after first event
            billingClient.getPurchaseResultLiveData().removeObserver(this)
        }
}

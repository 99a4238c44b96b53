/*
 * Builds a save request from the configured domain ID and active MPID plus the purchase's order ID
 * and token, sends it through SaveGoogleStorePurchaseRequestManager, and toasts whether the save
 * succeeded.
 */
package com.cydevia.settings.debug

import android.widget.Toast
import com.cydevia.billing.PurchaseResult
import com.cydevia.billing.server.SaveGooglePurchaseRequestPayload
import com.cydevia.billing.server.SaveGoogleStorePurchaseRequestManager
import com.cydevia.common.appconfig.AppConfigManager

suspend fun DebugSettingsFragment.saveGooglePurchase(purchaseResult: PurchaseResult) {
        val newSaveGoogleRequest = SaveGoogleStorePurchaseRequestManager()
        val request = SaveGooglePurchaseRequestPayload(
            AppConfigManager.sportsLineDomainId,
            AppConfigManager.sportsLineActiveMpid,
            purchaseResult.orderId,
            purchaseResult.purchaseToken,
            null
        )

        val result = newSaveGoogleRequest.saveGoogleStorePurchase(request)
        if (result.isSuccess) {
            // Nothing is reloaded here, so the toast asks the user to refresh.
            Toast.makeText(requireContext(), "Purchase saved! Please refresh data", Toast.LENGTH_LONG).show()
        } else {
            // If the exception carries no message, the toast text reads "null".
            Toast.makeText(requireContext(), "Save failed: ${result.exceptionOrNull()?.message}", Toast.LENGTH_LONG).show()
        }
    }

/*
 * Saves a store purchase to the server for the logged-in user and reports the outcome as a Result.
 * A logged-out user fails before any network call. Otherwise the call succeeds only when the HTTP
 * response is successful and the inner body status equals ENTITLEMENT_ACTIVE, and it yields the
 * subscription id. Every other outcome is logged and returned as a failure.
 */
package com.cydevia.billing.server

import com.cydevia.debug.Diagnostics
import com.cydevia.login.repository.UserManager
import com.cydevia.retrofit.zippy.ZippyServiceProvider
import java.io.IOException

private const val ENTITLEMENT_ACTIVE = 1

class SaveGoogleStorePurchaseRequestManager {

    private val tag = "SaveGoogleStorePurchaseRequestManager"

    suspend fun saveGoogleStorePurchase(requestPayload: SaveGooglePurchaseRequestPayload):
            Result<String> {
        return if (!UserManager.isUserLoggedIn()) {
            val e = RuntimeException("User not logged in")
            // With diagnostics enabled, error throws IllegalStateException, so the caller gets an
            // exception instead of a failed Result.
            if (Diagnostics.isEnabled()) {
                error("User not logged in, unable to save a purchase")
            } else {
                Result.failure(e)
            }
        } else {
            try {
                val response = ZippyServiceProvider.service
                    .saveGoogleStorePurchase(requestPayload)

                if (response?.isSuccessful == true &&
                    response?.body()?.run {
                        body?.status == ENTITLEMENT_ACTIVE
                    } == true
                ) {
                    // A missing subid still counts as success and returns an empty string.
                    Result.success(response?.body()?.body?.subid ?: "")
                } else {
                    Diagnostics.w(
                        tag,
                        "Save purchase not successful ${
                            response?.body()?.body?.response
                        }"
                    )

                    Diagnostics.logNonFatalInFirebase(
                        RuntimeException(
                            "Save Purchase failed ${
                                response?.message()
                            }"
                        )
                    )

                    // If the body or its response text is null, the failure's message is null.
                    Result.failure(RuntimeException(response?.body()?.body?.response))
                }
            } catch (e: IOException) {
                Diagnostics.w(tag, e)
                Result.failure(e)
            } catch (e: Exception) {
                Diagnostics.w(tag, e)
                Diagnostics.logNonFatalInFirebase(e)
                Result.failure(e)
            }
        }
    }
}

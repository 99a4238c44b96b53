package com.cydevia.billing

import com.cydevia.debug.Diagnostics
import com.cydevia.login.repository.UserManager
import com.cydevia.retrofit.zippy.ZippyServiceProvider
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Class that performs server entitlements requests */
class EntitlementsRequestManager {

    /**
     * Tag used for every log entry written by this class.
     */
    private val tag = "EntitlementsRequestManager"
    private val dispatcher = Dispatchers.IO

    /**
     * Asynchronously performs a server entitlement check.
     * @param mpidCommaList A comma-delimited list of mpids
     * @return True if the current user is entitled to the requested productId.
     */
    suspend fun isCurrentUserEntitledToProductId(mpidCommaList: String): Boolean {
        // No-op if user is not logged in
        if (!UserManager.isUserLoggedIn()) {
            return false
        }

        // Now we can actually perform the request
        return withContext(dispatcher) {
            // Every failure path returns false, so callers treat errors as not entitled.
            return@withContext try {
                val response = ZippyServiceProvider.getService().getUserProducts(mpidCommaList)

                if (response.isSuccessful) {
                    // Any non-empty body means entitled; a null or empty body does not.
                    response.body()?.isNotEmpty() ?: false
                } else {
                    false
                }
            } catch (e: IOException) {
                // Network failures are logged at info level only; other exceptions are logged as
                // warnings.
                Diagnostics.i(tag) { e.message ?: "$e"  }
                false
            } catch (e: Exception) {
                Diagnostics.w(tag, e)
                false
            }
        }
    }
}

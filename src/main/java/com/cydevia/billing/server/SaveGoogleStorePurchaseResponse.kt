/*
 * Outer save-purchase response; a null body fails the manager's status check.
 */
package com.cydevia.billing.server

import androidx.annotation.Keep

@Keep
data class SaveGoogleStorePurchaseResponse(
    val body: Body?
)

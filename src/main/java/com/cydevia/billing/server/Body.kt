/*
 * Inner server result: message, numeric status checked for active entitlement, subscription id.
 */
package com.cydevia.billing.server

import androidx.annotation.Keep

@Keep
data class Body(
    val response: String,
    val status: Int,
    val subid: String
)

package com.cydevia.billing

import com.google.gson.annotations.SerializedName

data class EntitlementsResponse(val body: Body?) {
    data class Body(@SerializedName("product_signups") val productSignups: List<ProductSignup>) {
        data class ProductSignup(@SerializedName("has_product") private val hasProduct: Int, @SerializedName(
            "mpid") val mpid: String) {
            /**
             * Any value other than 1, not only 0, counts as not entitled.
             */
            val isEntitledToProduct get() = hasProduct == 1 // true if 1 to indicate yes, false if 0 to indicate no
        }
    }
}

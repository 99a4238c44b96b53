/*
 * Holds a user's DMA ID and zip, and exposes region and country as lowercased codes.
 */
package com.cydevia.data.video.model

data class UserDMA(
    val dmaId: String,
    val zip: String?,
    private val region: String?,
    private val country: String?
) {
    /**
     * "United States" gives "us" and "Canada" gives "ca". Any other name comes back only
     * lowercased, not converted to a code.
     */
    val countryCode: String? get() {
        if (country?.lowercase() == "united states") return "us"
        if (country?.lowercase() == "canada") return "ca"
        return country?.lowercase()
    }

    val regionCode: String? get() { return region?.lowercase() }

}

package com.cydevia.expertprofile.viewmodel

/**
 * Where a promo card appears; trackingValue goes into the tracked module location.
 */
enum class PromoTrackingLocation(val trackingValue: String) {
    PICKS("picks"),
    BIO("bio")
}

/*
 * Three extension properties store and read a DynamicPriceAd under the "na_render" key of a
 * Bundle, reaching that Bundle through the response extras of banner and interstitial ads. All
 * three share the key, so a value written through one is read back by the others on the same
 * Bundle.
 */
package com.valtator.dynamicprice

import android.os.Bundle

import androidx.core.os.BundleCompat

import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * If the ad has no response info or extras yet, the getter returns null and the setter changes
 * nothing.
 */
public var BaseAdView.dynamicPriceAd: DynamicPriceAd?
    get() = responseInfo?.responseExtras?.let {
        BundleCompat.getSerializable(it, "na_render", DynamicPriceAd::class.java)
    }
    set(value) {
        responseInfo?.responseExtras?.run {
            // Assigning null removes the key instead of storing a null entry.
            if (value == null) remove("na_render")
            else putSerializable("na_render", value)
        }
    }

public var InterstitialAd.dynamicPriceAd: DynamicPriceAd?
    get() = BundleCompat.getSerializable(responseInfo.responseExtras, "na_render", DynamicPriceAd::class.java)
    set(value) = responseInfo.responseExtras.run {
        if (value == null) remove("na_render")
        else putSerializable("na_render", value)
    }

public var Bundle.dynamicPriceAd: DynamicPriceAd?
    get() = BundleCompat.getSerializable(this, "na_render", DynamicPriceAd::class.java)
    set(value) = if (value == null) remove("na_render") else putSerializable("na_render", value)

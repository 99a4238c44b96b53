/*
 * Keeps ad views keyed by list position so they can be reused across binds, and destroys and
 * forgets all of them in destroyAds.
 */
package com.cydevia.common.ads

import android.util.SparseArray
import com.cydevia.ads.SportsAdView

class InlineAdsHelper: InlineAdViewHolder.IAdHandler {
    private val inlineSquareAds = SparseArray<SportsAdView>()

    fun destroyAds() {
        for (i in 0 until inlineSquareAds.size()) {
            // Null values that were stored are skipped by the safe call.
            inlineSquareAds[inlineSquareAds.keyAt(i)]?.destroy()
        }
        inlineSquareAds.clear()
    }

    override fun storeAdView(position: Int, adView: SportsAdView?) {
        inlineSquareAds.put(position, adView)
    }

    override fun getAdView(position: Int): SportsAdView? {
        return inlineSquareAds[position]
    }
}

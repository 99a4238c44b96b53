/*
 * Hook letting callers append settings to an ad request builder.
 */
package com.cydevia.ads

import com.google.android.gms.ads.admanager.AdManagerAdRequest

interface SportAdViewRequestBuilderModifier {

    fun onAppendRequest(builder: AdManagerAdRequest.Builder)

}

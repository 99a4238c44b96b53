// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
// Responses whose price was sent to Ad Manager, by auction id, until the winning creative asks for one
// ("na_render" app event). Rendering is the stand-in Renderer's, which shows nothing.
@file:JvmName("DynamicPriceRendering")

package com.valtator.google

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.valtator.NimbusError
import com.valtator.render.AdController
import com.valtator.render.Renderer
import com.valtator.request.NimbusResponse
import kotlinx.serialization.json.Json
import java.util.concurrent.ConcurrentHashMap

val dynamicPriceAdCache: MutableMap<String, NimbusResponse> = ConcurrentHashMap()

private val renderEventJson = Json { ignoreUnknownKeys = true }

/** Handles the "na_render" app event of a winning Nimbus line item; any other event is left to the caller. */
fun AdManagerAdView.handleEventForNimbus(name: String, info: String): Boolean {
    if (name != "na_render") return false
    val event = runCatching { renderEventJson.decodeFromString(RenderEvent.serializer(), info) }.getOrNull()
    val ad = event?.let { dynamicPriceAdCache.remove(it.auctionId) } ?: return true
    Renderer.loadAd(ad, this, object : Renderer.Listener {
        override fun onAdRendered(controller: AdController) {}
        override fun onError(error: NimbusError) {}
    })
    return true
}

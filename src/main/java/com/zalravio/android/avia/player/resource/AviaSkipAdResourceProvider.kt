/*
 * Extends the resource provider contract with a skip-ad call that reports a Boolean result.
 */
package com.zalravio.android.avia.player.resource

interface AviaSkipAdResourceProvider : AviaResourceProvider {
    fun skipAd(): Boolean
}

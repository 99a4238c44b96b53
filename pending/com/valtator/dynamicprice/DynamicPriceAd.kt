package com.valtator.dynamicprice

import com.valtator.render.AdController

import java.io.Serializable

/**
 * Class to contain the Nimbus Creative for Dynamic Pricing and display assets
 *
 * Can be retrieved from the ResponseBundle to optionally
 * control the lifecycle of an ad.
 * */
public class DynamicPriceAd(public val adController: AdController) : Serializable {

    /**
     * Teardown is delegated entirely to the wrapped AdController, its only held state.
     */
    public fun destroy() { adController.destroy() }
}

/*
 * Ad lifecycle callbacks with empty defaults, so implementers override only some.
 */
package com.cydevia.ads

interface SportsAdViewListener {

    fun onAdRequested(view: SportsAdView) {}
    fun onAdRequestFailed(view: SportsAdView, errorcode:Int, errormessage:String?) {}
    fun onAdReceived(view: SportsAdView) {}


}

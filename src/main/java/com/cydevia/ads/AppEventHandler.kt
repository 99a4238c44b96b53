/*
 * Runs an action on the ad view when an app event matches the name and, if set, the value.
 */
package com.cydevia.ads

class AppEventHandler(
    private val eventName: String,
    private val eventValue: String?,
    private val action: (SportsAdView) -> Unit
) {


    fun onAppEvent(adView: SportsAdView, name: String, value: String){

        if(name == eventName && (eventValue==null || value == eventValue)){
            action.invoke(adView)
        }

    }

}

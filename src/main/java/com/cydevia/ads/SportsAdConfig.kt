/*
 * Describes how an ad view should request ads: which ad unit and sizes, how refresh works, and
 * what targeting, prebid and identity data go with each request. Instances come only from the
 * nested Builder, because the constructor is private; the builder's setters store values and build
 * passes them all to the constructor. Optional settings that were never set reach the config as
 * null, so consumers must tell unset apart from false. In debug mode the builder throws for a
 * too-short refresh interval and for a fixed Amazon slot combined with adaptive sizes; otherwise
 * it clamps the interval or lets the pairing through.
 */
package com.cydevia.ads

import com.google.android.gms.ads.AdSize

class SportsAdConfig private constructor(
    val adUnitId:String?,
    val adSizes: List<AdSize>,
    val enableAdaptiveAdSizes: Boolean?,
    val adRefreshDisabled:Boolean?,
    val refreshSeconds:Long?,
    val targetParams: HashMap<String, String>,
    val amazonPreBidEnabled: Boolean? = false,
    val nimbusPreBidEnabled: Boolean? = false,
    val amazonSlotId:String?,
    val contentUrl: String?,
    val appEventHandlers: List<AppEventHandler>,
    val uid2: String?,
    val liveRampId: String?,
    val usPrivacyString: String?
) {


    /**
     * Each setter overwrites its stored value, while the add methods accumulate sizes, targeting
     * pairs and event handlers; the methods that return the builder can be chained.
     */
    class Builder (private var adUnitId: String? = null) {

        private val adSizes : MutableList<AdSize> = ArrayList()
        private var adaptiveAdSizesEnabled : Boolean? = null
        private var adRefreshDisabled : Boolean? = null
        private var refreshSeconds: Long? = null
        /**
         * A later value replaces an earlier one for the same key, whether it was added singly or
         * through addTargetParams.
         */
        private val targetParams = HashMap<String, String>()
        private var amazonPreBidEnabled : Boolean? = null
        private var nimbusPreBidEnabled : Boolean?= null
        private var amazonSlotId: String? = null

        private val appEventHandlers : MutableList<AppEventHandler> = ArrayList()
        private var contentUrl: String? = null

        private var uid2: String? = null
        private var usPrivacyString: String? = null
        private var liveRampId: String? = null



        fun setAdUnitId(adUnitId: String?) : Builder {
            this.adUnitId = adUnitId
            return this
        }


        fun addAdSize( adSize: AdSize): Builder {
            adSizes.add(adSize)
            return this
        }

        /**
        Sets the adapter to refresh ads at the given rate, never below the minimum refresh time
         */
        fun setRefreshTimeSeconds(secondsBetweenRefresh : Long) : Builder {
            // For example, 30 is kept as is, while 10 becomes 15 outside debug mode; in debug
            // mode, 10 makes error() throw IllegalStateException instead.
            this.refreshSeconds = if(secondsBetweenRefresh < MIN_SECONDS_FOR_REFRESH){
                if(SportsAdView.DEBUG_MODE) error("Refresh rate below ${MIN_SECONDS_FOR_REFRESH} seconds not allowed")
                MIN_SECONDS_FOR_REFRESH
            }else secondsBetweenRefresh

            return this
        }


        /**
         * Turns off ad refresh behavior, if enabled
         */
        fun disableAdRefresh(){
           // If this is never called, the config carries null rather than false for this flag.
           adRefreshDisabled = true
        }


        /**
         * Enables adaptive ad sizes.
         */
        fun enableAdaptiveAdSizes(enable: Boolean){
            adaptiveAdSizesEnabled = enable
        }


        fun addAdSize(width: Int, height: Int) : Builder {
            // Wraps the dimensions in an AdSize and delegates to the other overload, so both forms
            // append to the same list.
            addAdSize(AdSize(width, height))
            return this
        }

        fun addTargetParam(key:String, value:String) : Builder {
            targetParams[key] = value
            return this
        }

        fun addTargetParams(params: Map<String,String>) : Builder {
            targetParams.putAll(params)
            return this
        }

        /**
         * Enables amazon prebidding
         */
        fun setAmazonPreBidEnabled(enable: Boolean) : Builder {
            amazonPreBidEnabled = enable
            return this
        }

        /**
         * Enables nimbus prebidding
         */
        fun setNimbusPreBidEnabled(enable: Boolean) : Builder {
            nimbusPreBidEnabled = enable
            return this
        }




        fun addAppEventHandler(handler: AppEventHandler) : Builder {

            // Handlers are kept in the order they were added, and adding the same handler twice is
            // not filtered out.
            appEventHandlers.add(handler)
            return this
        }


        /**
         * Adds a fixed amazon Slot ID.
         */
        fun setAmazonSlotId(slotId: String?) : Builder {
            amazonSlotId = slotId
            return this
        }



        fun setContentUrl(url: String?) {

            contentUrl = url
        }

        fun setUid2(uid2: String?) {
            this.uid2 = uid2
        }

        fun setLiveRampId(liveRampId: String?) {
            this.liveRampId = liveRampId
        }

        fun setUsPrivacyString(privacyString: String?) {
            usPrivacyString = privacyString
        }


        fun build() : SportsAdConfig{

            // The error message points to SportsAmazonSlotIdProvider for this pairing; the check
            // throws only in debug mode, and otherwise the config is built unchanged.
            if(amazonSlotId != null && adaptiveAdSizesEnabled == true) {
                if(SportsAdView.DEBUG_MODE) error("If you use amazon and adaptive ads use a ${SportsAmazonSlotIdProvider::class.simpleName} to control the requested size and slot id for amazon")
            }




            // Flags that were never set are passed as null, so the constructor's false defaults
            // for the two prebid flags do not apply to configs made here.
            return SportsAdConfig(adUnitId,
                adSizes,
                adaptiveAdSizesEnabled,
                adRefreshDisabled,
                refreshSeconds,
                targetParams,
                amazonPreBidEnabled,
                nimbusPreBidEnabled,
                amazonSlotId,
                contentUrl,
                appEventHandlers,
                uid2,
                liveRampId,
                usPrivacyString
                )

        }

    }



}

package com.lorvemex.android.sdk

import android.webkit.WebView

class DetectionObserving {
    /**
     * Both fields are vals, so DEFAULT is one shared, unchangeable Event that carries neither a
     * placement id nor a report.
     */
    class Event(val placementId: String?, val detectionReport: Report?) {
        companion object {
            @JvmField
            val DEFAULT = Event(null, null)
        }
    }

    class ImpressionData(val provider: String?, val adType: String?) {
        companion object
    }

    /** Report structure
     * @property blockingType type of the blocking
     * @property blockingId identifier of the blocking, or null
     * @property isBlocked flag that reporting slot was blocked
     * @property impressionData information about impression
     */
    class Report(val blockingType: Int, val blockingId: String?, val isBlocked: Boolean, val impressionData: ImpressionData?) {
        companion object
    }

    /**
     * Chooses whether detections are observed. Both callback modes hand over the WebView paired
     * with its Event.
     */
    sealed class Mode {
        /**
         * Disabled
         */
        object Disabled : Mode()

        /**
         * Without ad slot content matching
         * @property callback callback with webView and event
         */
        class WithoutSlotMatching(val callback: Callback<Pair<WebView, Event>>) : Mode()

        /**
         * With ad slot content matching
         * @property callback callback with webView and event
         */
        class WithSlotMatching(val callback: Callback<Pair<WebView, Event>>) : Mode()

        companion object
    }

    class AdTypes {
        companion object {
            /**
             * Matching against this set is exact and case-sensitive, so "Interstitial" is not a
             * member.
             */
            @JvmField
            val ADTYPES = setOf<String>(
                        "interstitial",
                        "interstitial_mb",
                        "rewarded_ad",
                        "rewarded_interstitial",
                        "reward_mb"
                    )
        }

        /**
         * Token, KeyValue, Detection and Detail only hold values. They do no validation.
         */
        class Token(public val value: String)

        class KeyValue(public val key: String, public val value: String?)

        class Detection(
            public val code: Int,
            public val message: String?,
            public val flag: Boolean,
            public val info: KeyValue?
        )

        class Detail(
            public val code: Int,
            public val text: String,
            public val enabled: Boolean,
            public val detail: Token?,
            public val level: Int
        ) {
            companion object
        }
    }

}

package com.lorvemex.android.sdk

/**
 * The public factories pass the same value to forceBlockOnLoad and forceBlockOnLoadOption.
 */
class Settings (
        val config: PropertyId,
        val enableRate: Double?,
        val enableHTTPCache: Boolean?,
        val adReporterMode: AdReporter.Mode?,
        val detectionObservingMode: DetectionObserving.Mode?,
        val forceBlockOnLoad: ForceBlockOption?,
        internal val forceBlockOnLoadOption: ForceBlockOption?,
        unit: Unit
) {
    /** When set, initialization fails as if the configuration download had failed (a debug setting). */
    var debugForceFailDownload: Boolean = false
        internal set

    companion object {
        /**
         * Only propertyId is validated. A failure from PropertyId.fromString is returned with its
         * error unchanged. The other values pass through unchecked.
         */
        private fun create(propertyId: String, adReporterMode: AdReporter.Mode?, detectionObservingMode: DetectionObserving.Mode?, enableRate: Double?, enableHTTPCache: Boolean?, forceBlockOnLoad: ForceBlockOption.ForceBlockValue?, forceBlockOnLoadOption: ForceBlockOption.ForceBlockValue?, unit: Unit): Result<Settings, Error> {
            return when (val resultPropertyId = PropertyId.PropertyIdFactory.fromString(propertyId)) {
                is Result.Success -> Result.Success(Settings(resultPropertyId.value, enableRate, enableHTTPCache, adReporterMode, detectionObservingMode, forceBlockOnLoad, forceBlockOnLoadOption, unit))

                is Result.Failure -> Result.Failure(resultPropertyId.error)
            }
        }

        /**
         * Init create instance Settings
         *
         * @param propertyId PropertyId
         */
        @JvmStatic
        fun with(propertyId: String): Result<Settings, Error> {
            // Leaves every optional setting null, which is distinct from false or zero.
            return Lorvemex.withErrorHandling {
                create(
                        propertyId = propertyId,
                        enableRate = null,
                        enableHTTPCache = null,
                        forceBlockOnLoad = null,
                        adReporterMode = null,
                        detectionObservingMode = null,
                        forceBlockOnLoadOption = null,
                        unit = Unit
                )
            }
        }

        /**
         * Init create instance Settings
         *
         * @param propertyId PropertyId
         * @param debugForceFailDownload make initialization fail as if the configuration download had failed
         */
        @JvmStatic
        fun with(propertyId: String, debugForceFailDownload: Boolean): Result<Settings, Error> {
            val result = with(propertyId)
            if (result is Result.Success) result.value.debugForceFailDownload = debugForceFailDownload
            return result
        }

        /**
         * Init create instance Settings
         *
         * @param propertyId PropertyId
         * @param enableRate rate of the scan
         * @param enableHTTPCache Boolean
         * @param adReporterMode ad reporter mode
         * @param detectionObservingMode detection observer mode (Disabled/WithoutSlotMatching/WithSlotMatching)
         * @param forceBlockOnLoad setting the logic of automatic blocking of the ad
         */
        @JvmStatic
        fun with(
                propertyId: String,
                enableRate: Double?,
                enableHTTPCache: Boolean?,
                adReporterMode: AdReporter.Mode?,
                detectionObservingMode: DetectionObserving.Mode?,
                forceBlockOnLoad: Boolean?
        ): Result<Settings, Error> {
            return Lorvemex.withErrorHandling {
                // A null Boolean stays null instead of becoming ForceBlockValue(false), so "unset"
                // stays different from "off". The same instance fills both force-block fields.
                val forceBlockValue = forceBlockOnLoad?.let(ForceBlockOption::ForceBlockValue)
                create(
                        propertyId = propertyId,
                        enableRate = enableRate,
                        enableHTTPCache = enableHTTPCache,
                        forceBlockOnLoad = forceBlockValue,
                        forceBlockOnLoadOption = forceBlockValue,
                        adReporterMode = adReporterMode,
                        detectionObservingMode = detectionObservingMode,
                        unit = Unit
                )
            }
        }

    }
}

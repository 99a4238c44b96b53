/*
 * Holds the SDK's resolved runtime settings in one immutable AdSdkConfig. ConfigFactory.create
 * builds it from local Settings merged with an optional remote ResolvedConfig. Caller-supplied
 * random draws switch threshold-gated flags on or off. Remote values win where present, and
 * companion defaults apply otherwise. Once built, the config derives a wrapper script URL and,
 * through createWebViewConfig, serializes its WrapperParams with a codec into a
 * Wrapper.ConfigForAll, which is returned with the config in ConfigWithValue.
 */
package com.lorvemex.android.sdk

import android.net.Uri
import java.net.URL

/**
 * Every property is a read-only val with no default, so each instance comes from a full positional
 * call such as the one at the end of ConfigFactory.create.
 */
internal class AdSdkConfig(
    val settings: PropertyId,
    val isRenderEnabled: Boolean,
    val isInAppEnabled: Boolean,
    val cacheTtl: Limit,
    val isLoggingEnabled: Boolean,
    val isAdBlockEnabled: Boolean,
    val isWebViewEnabled: Boolean,
    val adReporterMode: AdReporter.Mode,
    val ignoredErrors: Set<Error.ErrorCode>,
    val detectionMode: DetectionObserving.Mode,
    val isInteractionTracked: Boolean,
    val isAutoReportEnabled: Boolean,
    val isNetworkCheckEnabled: Boolean,
    val isTcfEnabled: Boolean,
    val isPreloadEnabled: Boolean,
    val isVerboseEnabled: Boolean,
    val isBlockingEnabled: Boolean,
    val slotIds: IntArray,
    val sampleRate: Double,
    val isSamplingEnabled: Boolean,
    val sampleThreshold: Double,
    val isRandomized: Boolean,
    val rulesA: DoubleOption,
    val rulesB: DoubleOption,
    val slotMatching: SlotMatching.SlotMatchingConfig.SlotMatchingMode,

    // Filter related configuration
    val domainMode: DomainMode,
    val filterA: PatternList,
    val filterB: PatternList,

    val baseUrl: URL,
    val allowedHosts: Array<String>?,
    val cdnBaseUrl: URL,
    val wrapUrl: URL,
    val params: WrapperParams,
) {
    /**
     * Groups the base URL, a count and fourteen optional JSON values that createWebViewConfig
     * copies into ConfigForAllFields; any optional value is null when the remote config lacks it.
     */
    internal class WrapperParams(
        val url: URL,
        val count: Int,
        val paramC: JsonValue?,
        val paramD: JsonValue?,
        val paramE: JsonValue?,
        val paramF: JsonValue?,
        val paramG: JsonValue?,
        val paramH: JsonValue?,
        val paramI: JsonValue?,
        val paramJ: JsonValue?,
        val paramK: JsonValue?,
        val paramL: JsonValue?,
        val paramM: JsonValue?,
        val paramN: JsonValue?,
        val paramO: JsonValue?,
        val paramP: JsonValue?,
    )

    /**
     * Appends the settings' raw value and then the fixed segments sdk, 38 and wrap.js to the path
     * of wrapUrl, adding four path segments; if the built string cannot become a URL, wrapUrl
     * itself is returned.
     */
    internal fun buildWrapperUrl(keyName: EmptyHolderAlt): URL {
        return Uri.parse(wrapUrl.toString())
            .buildUpon().apply {
                appendPath(settings.rawValue)
                appendPath("sdk")
                appendPath("38")
                appendPath("wrap.js")
            }.build().toString().catching { URL(it) }.getOrDefault(wrapUrl)
    }

    internal fun createWebViewConfig(configBundle: ConfigBundle): ConfigWithValue {
        // Only the first component of the bundle is used, and it fills the keys slot of the
        // serialized fields.
        val (configBundleKeys) = configBundle

        this.params.run {
            // Arguments are positional and do not follow WrapperParams' declaration order (paramF
            // and paramG come before paramC), so reordering either class means updating this call.
            val configFields = Wrapper.ConfigForAll.ConfigForAllFields(
                settings,
                url,
                configBundleKeys,
                paramF,
                paramG,
                paramC,
                count,
                paramD,
                paramE,
                paramH,
                paramI,
                paramJ,
                paramK,
                paramL,
                paramM,
                paramN,
                paramO,
                paramP,
            )
            // Encoding yields bytes that are then decoded as UTF-8 text; a failure at either stage
            // is wrapped as a ConfigInWebViewGeneratingFailed error.
            val data = Codecs.encodeWith(
                configFields,
                SerializerCodec(Wrapper.ConfigForAll.ConfigForAllFields.codec),
            )
            val result = when (data) {
                is Result.Success -> when (val decoded = Codecs.utf8Decode(data.value)) {
                    is Result.Success -> Result.Success(Wrapper.ConfigForAll(decoded.value))
                    is Result.Failure -> Result.Failure(
                        Error.ConfigInWebViewGeneratingFailed.fromError(decoded.error),
                    )
                }
                is Result.Failure -> Result.Failure(
                    Error.ConfigInWebViewGeneratingFailed.fromError(data.error),
                )
            }
            // The error is not propagated: any failure yields ConfigForAll.DEFAULT, so the
            // returned pair always carries a usable value.
            return ConfigWithValue(this@AdSdkConfig, result.getOrDefault(Wrapper.ConfigForAll.DEFAULT))
        }
    }

    /**
     * Fallbacks used by ConfigFactory when a remote field is missing; rule set B and the fallback
     * filter config refer to the same values as rule set A and the default filter config.
     */
    companion object {
        val protectedByUrl = URL("https://protected-by.clarium.io/")
        private val defaultAdReporterMode = AdReporter.Mode.WithSlotMatching
        private val defaultDetectionMode = DetectionObserving.Mode.Disabled
        val cdnUrl = URL("https://cdn.lorvemex-integrations.net/")

        private val defaultCacheTtl = Limit.Bounded(3600.0)
        private val defaultIgnoredErrors = emptySet<Error.ErrorCode>()
        private val defaultSlotIds = IntArray(0)
        private val defaultRuleSetA = DoubleOption.None
        private val defaultRuleSetB = defaultRuleSetA
        private val defaultCdnUrl = URL("https://cdn.lorvemex-integrations.net/")
        private val defaultDomainMode = DomainMode.DisallowIncludeExclude
        private val defaultFilterConfig = PatternList.EMPTY
        private val fallbackFilterConfig = defaultFilterConfig
    }

    /**
     * Pairs a config with the wrapper configuration that createWebViewConfig produced from it.
     */
    internal class ConfigWithValue(val config: AdSdkConfig, val value: Wrapper.ConfigForAll)

    internal object ConfigFactory {
        fun create(
            settings: Settings,
            config: ConfigResolver.ResolvedConfig?,
            probeH: Int,
            probeI: Double,
            rand0: Double,
            rand1: Double,
            debugMode: Double,
        ): AdSdkConfig {
            // Without a remote policy, every merge below uses InApp; each merge may return null,
            // which is why a constant default follows most of them.
            val mergePolicy = config?.config?.policy ?: MergePolicy.InApp
            val configKey = config?.meta ?: settings.config
            val enableRate = MergePolicy.merge(
                mergePolicy,
                settings.enableRate,
                config?.config?.threshold,
            ) ?: 1.0
            val isCacheEnabled = MergePolicy.merge(
                mergePolicy,
                settings.enableHTTPCache,
                config?.config?.strict,
            ) ?: true
            // When the merge yields null, enableRate is 1.0, so a probeI of 0.4 turns sampling on.
            val isSamplingEnabled = probeI < enableRate
            // Unlike the two merges above, this result keeps its null, which WrapperParams accepts
            // as an optional value.
            val forceBlockOnLoad = MergePolicy.merge(
                mergePolicy,
                settings.forceBlockOnLoad,
                config?.config?.probeD,
            )
            val forceBlockOnLoadOption = settings.forceBlockOnLoadOption
            val detectionMode = settings.adReporterMode ?: defaultAdReporterMode
            val observingMode = settings.detectionObservingMode ?: defaultDetectionMode
            // Slot matching stays off only when neither reporting nor observing needs it
            val slotMatchingMode = if (detectionMode != AdReporter.Mode.WithoutSlotMatching || observingMode != DetectionObserving.Mode.Disabled) {
                SlotMatching.SlotMatchingConfig.SlotMatchingMode.MatchingWithHeuristics
            } else {
                SlotMatching.SlotMatchingConfig.SlotMatchingMode.Disabled
            }

            // Each value below takes the remote field when it is present and otherwise a constant
            // or companion default, including when no remote config was resolved at all.
            val configRemote = config?.config

            val wrapUrl = configRemote?.wrapperBaseUrl ?: defaultCdnUrl
            val baseUrl = configRemote?.baseUrl ?: protectedByUrl
            val isEnabled = configRemote?.enabled ?: true
            val cacheTtl = configRemote?.mode ?: defaultCacheTtl
            val isSamplingEnabledTmp = configRemote?.sampleRate ?: 0.0
            val sampleThreshold = configRemote?.maxRate ?: 0.0
            val ignoredErrors = configRemote?.blockedErrors ?: defaultIgnoredErrors
            val timeoutFetch = configRemote?.timeout ?: 0.0
            val delayFetch = configRemote?.retryDelay ?: 0.0
            val isLoggingEnabled = configRemote?.debug ?: true
            val isAdBlockEnabled = configRemote?.cache ?: false
            val isWebViewEnabled = configRemote?.logging ?: false
            val isInAppEnabled = configRemote?.reporting ?: false
            val isRenderEnabled = configRemote?.sandbox ?: false
            val slotIds = configRemote?.codes ?: defaultSlotIds
            val sampleRate = configRemote?.delay ?: 0.0025
            val isSamplingEnabledAlt = configRemote?.compress ?: true
            val sampleThresholdAlt = configRemote?.delay ?: 0.0025
            val isRandomized = configRemote?.compress ?: true
            val rulesA = configRemote?.fallbackHeaders ?: defaultRuleSetA
            val rulesB = configRemote?.headers ?: defaultRuleSetB
            val domainMode = configRemote?.level ?: defaultDomainMode
            val filterA = configRemote?.secondaryPolicy ?: defaultFilterConfig
            val filterB = configRemote?.primaryPolicy ?: fallbackFilterConfig

            val probeB = configRemote?.probeB
            val probeC = configRemote?.probeC
            val probeA = configRemote?.probeA
            val probeE = configRemote?.probeE
            val paramF = configRemote?.probeF
            val paramG = configRemote?.probeG
            val paramH = configRemote?.probeH
            val paramI = configRemote?.probeI
            val paramJ = configRemote?.probeJ
            val paramK = configRemote?.probeK
            val paramL = configRemote?.probeL
            val paramM = configRemote?.probeM
            // Each flag is on only when its draw is below the remote threshold; with the 0.0
            // defaults any non-negative draw leaves it off, while a threshold of 0.25 and a draw
            // of 0.1 turns it on.
            val isNetworkCheckEnabled = rand0 < isSamplingEnabledTmp
            val isTcfEnabled = rand1 < sampleThreshold
            // Both flags compare the same debugMode draw, so with timeoutFetch 0.5, delayFetch 0.2
            // and a draw of 0.3, preload is on and blocking is off.
            val isPreloadEnabled = debugMode < timeoutFetch
            val isBlockingEnabled = debugMode < delayFetch
            // Falls back to the base URL when the error endpoint cannot be built
            val configUrlWerror = Uri.parse(baseUrl.toString())
                .buildUpon()
                .apply {
                    // A base URL whose path is a single slash ends with the path /werror; this
                    // URL, not the plain baseUrl, is what the constructor call stores in the
                    // baseUrl property.
                    appendPath("werror")
                }.build().toString().catching { URL(it) }.getOrDefault(baseUrl)

            // The wrapper params keep the unmodified baseUrl and take probeH as their count.
            val params = WrapperParams(
                baseUrl,
                probeH,
                probeA,
                forceBlockOnLoad,
                forceBlockOnLoadOption,
                probeB,
                probeC,
                probeE,
                paramF,
                paramG,
                paramH,
                paramI,
                paramJ,
                paramK,
                paramL,
                paramM,
            )
            // Arguments are matched by position against the primary constructor, so position, not
            // local name, decides which property each fills; the remote keys go in as allowedHosts
            // and may be null.
            return AdSdkConfig(
                configKey,
                isSamplingEnabled,
                isCacheEnabled,
                cacheTtl,
                isNetworkCheckEnabled,
                isTcfEnabled,
                isEnabled,
                detectionMode,
                ignoredErrors,
                observingMode,
                isPreloadEnabled,
                isBlockingEnabled,
                isLoggingEnabled,
                isAdBlockEnabled,
                isWebViewEnabled,
                isInAppEnabled,
                isRenderEnabled,
                slotIds,
                sampleRate,
                isSamplingEnabledAlt,
                sampleThresholdAlt,
                isRandomized,
                rulesA,
                rulesB,
                slotMatchingMode,
                domainMode,
                filterA,
                filterB,
                configUrlWerror,
                config?.keys,
                cdnUrl,
                wrapUrl,
                params,
            )
        }
    }
}

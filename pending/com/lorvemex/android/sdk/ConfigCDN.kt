/*
 * Decodes a flat JSON object of dotted setting keys into one nullable-field Settings value and
 * layers two such values so that one overrides the other. Each key is a literal property name
 * containing dots, not a path into nested objects, so the payload must be a single-level object.
 * Every property defaults to null, so decoding succeeds when a key is absent. The in-app values
 * are decoded into typed fields, some through custom serializers. The in-WebView values stay raw
 * JsonElement trees that are not interpreted here. A caller decodes each source into Settings and
 * folds them with merge, where the right-hand side wins field by field.
 */
package com.lorvemex.android.sdk

import java.net.URL
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Holds no state or members of its own; it only scopes the nested Settings type under an internal
 * name.
 */
internal class ConfigCDN {

    /**
     * The merge function passes constructor arguments by position, so its argument list must match
     * the property order exactly. When a property is added, it needs a matching line in merge at
     * the same position, or values shift into the wrong fields or fail to type-check. Merging
     * returns a new Settings and leaves both inputs as they were. Only null counts as missing, so
     * a false or 0.0 in other still overrides this. For example, if this has debugEnabled=true and
     * scanningEnabled=true, and other has debugEnabled=null and scanningEnabled=false, the result
     * has debugEnabled=true and scanningEnabled=false.
     */
    @Serializable
    class Settings(
        @SerialName("global.servers.metrics")
        @Serializable(with = URLSerializer::class)
        val metricsUrl: URL? = null,
        @SerialName("inApp.config.mergePolicy")
        val mergePolicy: ConfigMergePolicy? = null,
        @SerialName("inApp.config.timeToLive")
        @Serializable(with = TimeIntervalSerializer::class)
        val timeToLive: TimeInterval? = null,
        @SerialName("inApp.debug.enabled")
        val debugEnabled: Boolean? = null,
        @SerialName("inApp.enable.rate")
        val enableRate: Double? = null,
        @SerialName("inApp.exclusion.environment.exclude")
        val excludeEnvironment: Exclusion.EnvironmentMatching? = null,
        @SerialName("inApp.exclusion.environment.include")
        val includeEnvironment: Exclusion.EnvironmentMatching? = null,
        @SerialName("inApp.exclusion.environment.policy")
        val environmentPolicy: Exclusion.Policy? = null,
        @SerialName("inApp.integration.enabled")
        val integrationEnabled: Boolean? = null,
        @SerialName("inApp.scanning.enabled")
        val scanningEnabled: Boolean? = null,
        @SerialName("inApp.scanning.memorythreshold.virtual.rate")
        val virtualMemoryThresholdRate: Double? = null,
        @SerialName("inApp.scanning.memorythreshold.device.rate")
        val deviceMemoryThresholdRate: Double? = null,
        @SerialName("inApp.scanning.script.version")
        @Serializable(with = ScanningScriptVersionSerializer::class)
        val scriptVersion: ScanningScriptVersion? = null,
        @SerialName("inApp.sampling.environment.rate")
        val environmentSamplingRate: Double? = null,
        @SerialName("inApp.servers.scanning.script")
        @Serializable(with = URLSerializer::class)
        val scanningScriptUrl: URL? = null,

        @SerialName("inWebView.adProviders")
        val adProviders: JsonElement? = null,
        @SerialName("inWebView.adReporter.enabled")
        val adReporterEnabled: JsonElement? = null,
        @SerialName("inWebView.debug.enabled")
        val webViewDebugEnabled: JsonElement? = null,
        @SerialName("inWebView.enabled")
        val webViewEnabled: JsonElement? = null,
        @SerialName("inWebView.errors.reportGeneric")
        val reportGenericErrors: JsonElement? = null,
        @SerialName("inWebView.errors.reportSpecific")
        val reportSpecificErrors: JsonElement? = null,
        @SerialName("inWebView.exclusion.scanning.rules")
        val exclusionScanningRules: JsonElement? = null,
        @SerialName("inWebView.malware.passback.variables")
        val malwarePassbackVariables: JsonElement? = null,
        @SerialName("inWebView.malware.scanning.rules")
        val malwareScanningRules: JsonElement? = null,
        @SerialName("inWebView.mraid.autoCloseInterstitials")
        val mraidAutoCloseInterstitials: JsonElement? = null,
        @SerialName("inWebView.sampling.creative.rate")
        val creativeSamplingRate: JsonElement? = null,
        @SerialName("inWebView.scanning.enabled")
        val webViewScanningEnabled: JsonElement? = null,
    ) {
        // Values present in other take precedence; missing ones fall back to this instance.
        fun merge(other: Settings) = Settings(
            other.metricsUrl ?: this.metricsUrl,
            other.mergePolicy ?: this.mergePolicy,
            other.timeToLive ?: this.timeToLive,
            other.debugEnabled ?: this.debugEnabled,
            other.enableRate ?: this.enableRate,
            other.excludeEnvironment ?: this.excludeEnvironment,
            other.includeEnvironment ?: this.includeEnvironment,
            other.environmentPolicy ?: this.environmentPolicy,
            other.integrationEnabled ?: this.integrationEnabled,
            other.scanningEnabled ?: this.scanningEnabled,
            other.virtualMemoryThresholdRate ?: this.virtualMemoryThresholdRate,
            other.deviceMemoryThresholdRate ?: this.deviceMemoryThresholdRate,
            other.scriptVersion ?: this.scriptVersion,
            other.environmentSamplingRate ?: this.environmentSamplingRate,
            other.scanningScriptUrl ?: this.scanningScriptUrl,

            other.adProviders ?: this.adProviders,
            other.adReporterEnabled ?: this.adReporterEnabled,
            other.webViewDebugEnabled ?: this.webViewDebugEnabled,
            other.webViewEnabled ?: this.webViewEnabled,
            other.reportGenericErrors ?: this.reportGenericErrors,
            other.reportSpecificErrors ?: this.reportSpecificErrors,
            other.exclusionScanningRules ?: this.exclusionScanningRules,
            other.malwarePassbackVariables ?: this.malwarePassbackVariables,
            other.malwareScanningRules ?: this.malwareScanningRules,
            other.mraidAutoCloseInterstitials ?: this.mraidAutoCloseInterstitials,
            other.creativeSamplingRate ?: this.creativeSamplingRate,
            other.webViewScanningEnabled ?: this.webViewScanningEnabled,
        )
    }

}

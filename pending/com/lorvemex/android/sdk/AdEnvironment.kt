package com.lorvemex.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Environment of an ad-related script.
 *
 * @property environment Lorvemex Ads Security SDK environment.
 */
@Serializable
internal class AdEnvironment(
    @SerialName("baseURL")
    val baseURL: String?,
    val isNative: Boolean,
    val versionConfigCDNFormat: String,
    val versionScanningScriptAPI: String,
    val additionalConfigRandom: Double,
    val additionalConfigsSelected: List<String>?,
    val environment: Runtime.Environment
)

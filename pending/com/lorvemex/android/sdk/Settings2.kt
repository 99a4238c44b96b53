/*
 * Immutable bundle of app ID, debug flag, timeout, domains and environment.
 */
package com.lorvemex.android.sdk

internal class Settings2(
    val appId: String,
    val debug: Boolean,
    val timeout: Double,
    val domains: Array<String?>?,
    val environment: Environment,
)

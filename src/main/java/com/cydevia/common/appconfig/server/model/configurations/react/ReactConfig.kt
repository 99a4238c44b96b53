/*
 * Optional react game device limits; a null field skips that check.
 */
package com.cydevia.common.appconfig.server.model.configurations.react

class ReactConfig(
    val minSdkVersion: Int?,
    val unsupportedAbis : List<String>?,
    val unsupportedDevices: List<String>?
)

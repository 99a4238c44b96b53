package com.cydevia.common.appconfig.server.model

import com.cydevia.common.appconfig.server.model.configurations.Configurations

/**
 * Wrapper object for a CbsAppConfig Android config. This allows us to include
 * other blocks in the Android configuration that do not necessarily represent 
 * the contents of Android CbsAppConfig files defined here.
 * @see
 * configurations
 */
class AppConfig @JvmOverloads constructor(
    // Add app config values that are from the backend as a val into this data class.
    // Keys must match the serialized name from the backend.
    val configurations: Configurations?
)

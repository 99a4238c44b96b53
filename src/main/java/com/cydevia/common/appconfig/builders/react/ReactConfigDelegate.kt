/*
 * Reads the React configuration out of an optional app config and exposes it through the delegate
 * interface.
 */
package com.cydevia.common.appconfig.builders.react

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.common.appconfig.server.model.configurations.react.ReactConfig

class ReactConfigDelegate(appConfig: AppConfig? = null) : IReactConfigDelegate {
    /**
     * Read once at construction; it is null when appConfig, its configurations or their
     * reactConfig is null, including the default no-argument case.
     */
    override val reactConfig: ReactConfig? = appConfig?.configurations?.reactConfig
}

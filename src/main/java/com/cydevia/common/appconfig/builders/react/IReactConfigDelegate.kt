/*
 * Exposes an optional React configuration to classes that delegate config access.
 */
package com.cydevia.common.appconfig.builders.react

import com.cydevia.common.appconfig.server.model.configurations.react.ReactConfig

interface IReactConfigDelegate {
    val reactConfig: ReactConfig?
}

package com.cydevia.common.appconfig.builders.react;

import com.cydevia.common.appconfig.server.model.configurations.react.ReactConfig;

public interface IReactConfigDelegate {
    /**
     * Null when the app config carries no React section.
     */
    ReactConfig getReactConfig();
}

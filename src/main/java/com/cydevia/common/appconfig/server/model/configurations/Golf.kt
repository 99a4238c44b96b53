package com.cydevia.common.appconfig.server.model.configurations

/**
 * Data class for the AppConfig configurations' Golf parameters.
 */
class Golf(val featuredLink: String?)

package com.cydevia.common.appconfig.server.model.configurations

/**
 * Data class for the AppConfig configurations' Cache parameters.
 */
class Cache(val clearLogos: Map<String, String>?, val teamSyncFromServer: Boolean?)

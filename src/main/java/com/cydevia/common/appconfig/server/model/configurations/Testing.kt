package com.cydevia.common.appconfig.server.model.configurations

/**
 * Data class for the AppConfig configurations' Testing parameters.
 */
class Testing(val qaAuth: QaAuth?)

package com.cydevia.common.appconfig.server.model.configurations

/**
 * Data class for the AppConfig configurations' QA Auth parameters.
 */
class QaAuth(val pw: String?, val user: String?)

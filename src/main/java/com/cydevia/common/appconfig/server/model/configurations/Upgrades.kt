package com.cydevia.common.appconfig.server.model.configurations

/**
 * Data class for the AppConfig configurations' Upgrades parameters.
 */
data class Upgrades(val minimumRequiredVersion: Int?, val minimumFlexibleVersion: Int?)

package com.cydevia.common.appconfig.server.model.configurations.promos

/**
 * Model to hold fubo.tv config related data
 *
 * @param gametracker - Gametracker promo config
 * @param urlParams - URL parameters for the fubo.tv promo
 */
class Fubo(val gametracker: Gametracker?,
           val urlParams: String?)

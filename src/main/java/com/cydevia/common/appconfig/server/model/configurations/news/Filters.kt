/*
 * Server config for news filters, holding a single nullable gambling value.
 */
package com.cydevia.common.appconfig.server.model.configurations.news

class Filters(
    val gambling: String?
)

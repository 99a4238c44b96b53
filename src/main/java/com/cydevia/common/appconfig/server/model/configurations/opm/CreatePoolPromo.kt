/*
 * Create-pool promo text, image URL and removal time, compared by value as a data class.
 */
package com.cydevia.common.appconfig.server.model.configurations.opm

data class CreatePoolPromo(
    val ctaText: String?,
    val promoImageUrl: String?,
    val promoText: String?,
    val promoTitle: String?,
    val removalDate: Long?
)

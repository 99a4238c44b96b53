/*
 * Describes one dynamic news topic with its display name, light and dark logos, mobile and tablet
 * banners and banner link; every field may be null.
 */
package com.cydevia.common.appconfig.server.model.configurations.news

class NewsDynamicTopic(
    val id: String?,
    val logoDark: String?,
    val logoLight: String?,
    val displayName: String?,
    val arena: String?,
    val topic: String?,
    val bannerMobile: String?,
    val bannerTablet: String?,
    val bannerLink: String?,
    val draftComponent: String?
)

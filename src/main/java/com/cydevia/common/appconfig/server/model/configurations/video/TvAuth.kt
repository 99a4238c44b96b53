/*
 * Nullable TV authentication settings: application identifiers, MVPD priority order and per-key
 * MvpdBrandingInfo branding.
 */
package com.cydevia.common.appconfig.server.model.configurations.video

class TvAuth (
    val adobeCMApplicationId: String?,
    val adobeV2SoftwareStatementProd: String?,
    val mvpdPriority: List<String>?,
    val mvpdBranding: Map<String, MvpdBrandingInfo>?
)

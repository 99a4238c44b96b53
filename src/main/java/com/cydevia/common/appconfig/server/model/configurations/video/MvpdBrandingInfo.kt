package com.cydevia.common.appconfig.server.model.configurations.video

/**
 * Holds branding metadata for a given MVPD
 * @param[mvpdId] the ID of the MVPD
 * @param[logo] the logo of the MVPD
 * @param[clickURL] the click URL of the MVPD
 */
class MvpdBrandingInfo (
    val mvpdId: String,
    val logo: String?,
    val clickURL: String?
)

/*
 * Nullable betting partner click and pixel tracking URLs, plus a logo toggle, for matchup
 * analysis.
 */
package com.cydevia.common.appconfig.server.model.configurations.opm

class PicksMatchupAnalysisConfig(
    val proBettingPartnerClickUrl: String?,
    val collegeBettingPartnerClickUrl: String?,
    val isBettingPartnerLogoEnabled: Boolean?,
    val bettingPartnerPixelTrackingUrl: String?)

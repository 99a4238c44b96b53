package com.cydevia.leaguesections.standings

/**
 * Ad unit path segment for the standings screen.
 */
private const val AD_UNIT_SECTION = "/standings"
/**
 * Key for a parcelable extra; readers must use this exact string.
 */
private const val EXTRA_PARCELABLE_NAV_SPEC = "extraParcelableNavSpec"

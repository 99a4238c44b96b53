package com.cydevia.eventdetails.v2.game.viewmodels

/**
 * File-private, so only code in this file can read it.
 */
private const val SEE_ALL_PICKS_CTA_MODULE_LOCATION = "expert picks cta"

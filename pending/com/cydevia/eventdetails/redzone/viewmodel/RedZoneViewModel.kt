package com.cydevia.eventdetails.redzone.viewmodel

/**
 * Log tag; internal keeps it visible only inside this module.
 */
internal const val TAG = "RedZoneViewModel"

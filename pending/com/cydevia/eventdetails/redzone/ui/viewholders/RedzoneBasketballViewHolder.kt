package com.cydevia.eventdetails.redzone.ui.viewholders

/**
 * Log tag for this file, kept private to the file.
 */
private val TAG = "RedZoneBasketballViewHolder"

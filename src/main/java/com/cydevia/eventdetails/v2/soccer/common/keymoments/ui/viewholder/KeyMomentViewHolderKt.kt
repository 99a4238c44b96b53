/*
 * Holds the opacity KeyMomentViewHolder applies to watched moments.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.viewholder

internal const val WATCHED_ALPHA = 0.75f

/*
 * Marker type for soccer stats rows, compared through IDiffCompare.
 */
package com.cydevia.eventdetails.v2.soccer.stats.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface ISoccerStatsItem : IDiffCompare

/*
 * Marker type for basketball stats items, adding nothing to IDiffCompare.
 */
package com.cydevia.eventdetails.v2.basketball.stats.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IBasketballStatsItem: IDiffCompare

package com.cydevia.eventdetails.v2.hockey.stats.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

/**
 * This is the base interface for all items displayed in data driven stats tab
 */
interface IHockeyStatsItem : IDiffCompare

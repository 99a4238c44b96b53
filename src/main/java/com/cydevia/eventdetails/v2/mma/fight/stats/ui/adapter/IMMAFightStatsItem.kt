/*
 * Common type for every row that the MMA fight stats list can show.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IMMAFightStatsItem : IDiffCompare

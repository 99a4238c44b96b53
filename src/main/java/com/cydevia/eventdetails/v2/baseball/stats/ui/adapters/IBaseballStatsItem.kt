/*
 * Marks baseball stats list items, adding nothing beyond IDiffCompare.
 */
package com.cydevia.eventdetails.v2.baseball.stats.ui.adapters

import com.cydevia.common.callbacks.IDiffCompare

interface IBaseballStatsItem : IDiffCompare

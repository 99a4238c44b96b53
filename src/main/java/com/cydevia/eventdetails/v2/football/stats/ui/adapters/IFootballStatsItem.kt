/*
 * Groups football stats list items under IDiffCompare, adding no members.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.adapters

import com.cydevia.common.callbacks.IDiffCompare

interface IFootballStatsItem: IDiffCompare

/*
 * Common row type for the standings list, compared through its IDiffCompare checks.
 */
package com.cydevia.eventdetails.v2.soccer.standings.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface ISoccerTableItem: IDiffCompare

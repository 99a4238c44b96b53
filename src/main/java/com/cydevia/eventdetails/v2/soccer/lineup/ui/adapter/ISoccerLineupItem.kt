/*
 * Common row type of the lineup list, diffed through IDiffCompare.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface ISoccerLineupItem : IDiffCompare

/*
 * Marker type giving every row of the upcoming-event list the IDiffCompare contract that diffing
 * relies on.
 */
package com.cydevia.leaguesections.watch.eventdetails.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IUpcomingEventListData : IDiffCompare

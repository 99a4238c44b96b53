package com.cydevia.eventdetails.v2.soccer.common.plays.model

import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem

// Marker interface to have key event models implement both summary/recap interfaces at same time.
interface IKeyEvent : ISoccerRecapItem, ISummaryItem

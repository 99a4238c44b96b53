/*
 * Wraps the mutable list of items that LivePitchAdapter displays.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.LivePitchAdapter

class LivePitchDataList(val dataItems: ArrayList<LivePitchAdapter.ILivePitchItem>)

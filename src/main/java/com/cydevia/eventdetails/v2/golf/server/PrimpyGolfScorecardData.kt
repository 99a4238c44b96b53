/*
 * Gson-mapped scorecard for one golfer: id read from golfer_id, a playoff flag and rounds, all
 * nullable.
 */
package com.cydevia.eventdetails.v2.golf.server

import com.cydevia.common.golf.golfer.PrimpyGolferRound
import com.google.gson.annotations.SerializedName

class PrimpyGolfScorecardData(@SerializedName("golfer_id") val golferId: Int?, val playoff: Boolean?, val rounds: List<PrimpyGolferRound>?)

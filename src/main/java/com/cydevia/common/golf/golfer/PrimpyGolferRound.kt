/*
 * Per-round golfer data with nullable fields and an optional hole list; playoff defaults to false
 * when omitted.
 */
package com.cydevia.common.golf.golfer

import java.util.ArrayList

data class PrimpyGolferRound (val parrelative: String?, val teetime: String?, val frontnine: Boolean?, val number: Int?, val strokes: Int?, val holes: ArrayList<PrimpyGolferHole>?, var playoff: Boolean = false)

package com.cydevia.eventdetails.v2.game.ui

import java.util.ArrayList

/**
 * defaultTabPosition is meant as an index into tabNames and is not range-checked here.
 */
class TabSpec(
    val tabNames: ArrayList<String>,
    val defaultTabPosition: Int
)

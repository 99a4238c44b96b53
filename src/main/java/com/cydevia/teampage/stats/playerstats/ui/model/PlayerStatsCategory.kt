/*
 * Titled group of stat seasons held in a mutable map keyed by Int.
 */
package com.cydevia.teampage.stats.playerstats.ui.model

class PlayerStatsCategory(val title: String) {
    var seasons: HashMap<Int, PlayerStatsSeason> = HashMap()
}

/*
 * Holds one ad tracking ping type and a read-only copy of its ping list.
 */
package com.zalravio.android.avia.player.dao.ad

data class AviaAdTracking(
    val pingType: String,
    private val _pings: List<String>
) {
    val pings = _pings.toList()
}

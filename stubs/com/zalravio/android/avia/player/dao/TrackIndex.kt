package com.zalravio.android.avia.player.dao

/**
 * Stands in for the com.zalravio video SDK's position of a track: its group in the player's track
 * list and its index in that group (-1 for none).
 */
data class TrackIndex(val groupId: Int, val formatId: Int)

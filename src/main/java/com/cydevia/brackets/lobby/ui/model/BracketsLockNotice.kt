/*
 * Models the lobby row that shows when brackets lock: it formats the lock time once, in US
 * English, and compares notices by their instant.
 */
package com.cydevia.brackets.lobby.ui.model

import com.cydevia.brackets.lobby.ui.adapter.LobbyRecyclerAdapter.ILobbyItem
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.utils.Utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Data Model for a notice that lets the user know when brackets will be locked.
 */
class BracketsLockNotice (private val lockTime : Date): ILobbyItem {
    val lockTimeDisplay: String

    init {
        // Each piece uses the device's default time zone; the AM/PM marker is lowercased, e.g. ",
        // 3:05PM" becomes ", 3:05pm".
        val monthFormat = SimpleDateFormat("EEEE MMMM ", Locale.US).format(lockTime)
        val dayFormat = Utils.ordinalValueOf(SimpleDateFormat("d", Locale.US).format(lockTime))
        val timeFormat = SimpleDateFormat(", h:mmaa", Locale.US).format(lockTime).lowercase(Locale.ROOT)
        lockTimeDisplay = "$monthFormat$dayFormat$timeFormat"
    }

    override fun areItemsSame(item  : IDiffCompare) : Boolean {
        // Any two notices count as the same row; areContentsSame then compares the exact
        // millisecond, so a moved lock time updates the row in place.
        return item is BracketsLockNotice
    }

    override fun areContentsSame(item  : IDiffCompare)  : Boolean {
        return item is BracketsLockNotice && lockTime.time ==  item.lockTime.time
    }
}

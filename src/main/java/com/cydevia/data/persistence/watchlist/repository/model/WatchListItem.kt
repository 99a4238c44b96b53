package com.cydevia.data.persistence.watchlist.repository.model

import android.os.Parcelable
import com.cydevia.debug.Diagnostics
import kotlinx.parcelize.Parcelize

/**
 * Container class for Watch list item
 */
@Parcelize
class WatchListItem(

    /**
     * cbsId of object
     */
    val eventCbsId: String,

    /**
     * Integer Id of the league
     */
    val leagueInt: Int
) : Parcelable {

    override fun toString(): String {
        // This is the persisted key format. For example, eventCbsId "123" and leagueInt 7 give
        // "123-7".
        return "$eventCbsId-$leagueInt"
    }

    companion object {
        /**
         * Build a watchlist item from its key stored in the persistent data.
         */
        fun build(combined: String): WatchListItem? {
            // Splits on every '-'. "123-7" gives ["123", "7"], while an id containing '-' gives
            // more parts.
            val key = combined.split("-")
            if (key.size == 2) {
                val id = key[0]
                val league = key[1]
                var leagueInt: Int? = null
                try {
                    // A league part that is not numeric leaves leagueInt null, so null is
                    // returned.
                    leagueInt = league.toInt()
                } catch (e: NumberFormatException) {
                    // not a valid league id, no item is built
                }

                if (leagueInt != null) {
                    return WatchListItem(id, leagueInt)
                }
            } else {
                // A malformed key throws IllegalStateException when diagnostics are enabled;
                // otherwise it yields null.
                if (Diagnostics.getInstance().isEnabled) {
                    error("WatchlistItem keys has to be formatted correctly to contain a Cbs ID and a league id: $combined")
                } else {
                    return null
                }
            }
            return null
        }
    }

}

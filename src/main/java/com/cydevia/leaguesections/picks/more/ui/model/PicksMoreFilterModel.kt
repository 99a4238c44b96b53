/*
 * Holds one league filter entry (title, numeric league code, league id, logo URL, selection flag)
 * for the Picks More filter list. build turns a League into an entry only when PicksMoreViewModel
 * supports its sport code, choosing the logo by the current theme. The diff methods treat entries
 * with the same leagueInt as the same row and compare every field for content. writeToParcel and
 * CREATOR must keep the same field order.
 */
package com.cydevia.leaguesections.picks.more.ui.model

import android.os.Parcel
import android.os.Parcelable

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.model.League
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.picks.more.ui.adapter.PicksMoreFilterAdapter
import com.cydevia.leaguesections.picks.more.viewmodel.PicksMoreViewModel

data class PicksMoreFilterModel(val title: String, val leagueInt: Int, val arenaId:String, val url: String?, val isSelected: Boolean)
    : PicksMoreFilterAdapter.IFilterItem, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PicksMoreFilterModel> = object : Parcelable.Creator<PicksMoreFilterModel> {
            override fun createFromParcel(parcel: Parcel): PicksMoreFilterModel {
                // Reads fields in exactly the order writeToParcel writes them, turning the int
                // back into a boolean where any nonzero value is true; title and arenaId are
                // asserted non-null, while url may be null.
                return PicksMoreFilterModel(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PicksMoreFilterModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Every built entry starts unselected. The logo URL is fixed at build time from
         * Configuration.isDarkTheme(), so after a theme change a new model must be built to show
         * the other logo.
         */
        fun build(arena: League): PicksMoreFilterModel? {
            if (!PicksMoreViewModel.isSupportedLeague(arena.sportCode)) {
                return null
            }
            return PicksMoreFilterModel(
                arena.displayName,
                arena.sportCode,
                arena.id,
                if (Configuration.isDarkTheme()) arena.logoOnDark else arena.logoOnLight,
                false
            )
        }
    }
    
    /**
     * Identity is leagueInt alone: two entries with the same code but different arenaId count as
     * the same row.
     */
    override fun areItemsSame(other: IDiffCompare?) = other is PicksMoreFilterModel && leagueInt == other.leagueInt

    /**
     * Uses data-class equality over all five fields, so toggling isSelected alone reports changed
     * contents.
     */
    override fun areContentsSame(other: IDiffCompare?) = this == other as PicksMoreFilterModel

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(title)
            writeInt(leagueInt)
            writeString(arenaId)
            writeString(url)
            writeInt(if (isSelected) 1 else 0)
        }
    }

}

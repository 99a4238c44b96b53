/*
 * Holds one draft selection for display. build copies a Pick's fields, keeps only its first grade
 * and clears a grade of the literal text "null". Getters derive the player's name, position and
 * school from the nested PickedPlayer. The has-player checks match a pick to a pro or college team
 * by abbreviation. @Parcelize uses the companion's custom write and create, which must keep the
 * same field order.
 */
package com.cydevia.drafttracker.model

import android.os.Parcel
import android.os.Parcelable

import com.cydevia.drafttracker.model.torq.Pick

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class PickItem(val draftLeague: String?) : Parcelable {
    /**
     * Settable only inside this class; build parses it from the Pick and create reads it from the
     * parcel.
     */
    var selectNum: Int = 0
        private set
    var round: String? = null
    var status: String? = null
    var teamAbbr: String? = null
    var comment: String? = null
    var player: PickedPlayer? = null
    var grade: String? = null
    var gradeAuthor: String? = null
    var gradeAnalysis: String? = null
    var selectionType: String? = null
    var trades: String? = null
    var teamCbsId: String? = null

    val selectedPlayerSchoolAbbr: String? get() = player?.schoolAbbr

    /**
     * Joins whichever name parts exist: "A" and "B" give "A B", only "B" gives "B", and neither
     * gives null.
     */
    val selectedPlayerName: String?
        get() {
            if (player == null) {
                return null
            }

            val firstName = player!!.firstName
            val lastName = player!!.lastName

            if (firstName != null && lastName != null) {
                return "$firstName $lastName"
            } else if (lastName != null) {
                return lastName
            } else if (firstName != null) {
                return firstName
            } else {
                return null
            }
        }

    val selectedPlayerPos: String?
        get() {
            if (player == null) {
                return null
            }

            // The literal text "null" counts as no position; a null abbreviation skips the let and
            // also yields null.
            return player!!.position?.abbr?.let {
                if (it != "null") {
                    return it
                } else {
                    return null
                }
            }
        }

    val isTradeComment: Boolean
        get() = comment?.let {
            // Case-insensitive, so "Traded to X" or "Acquired FROM Y" returns true; a null comment
            // makes the elvis return false.
            return@let  comment!!.contains("to ", true) || comment!!.contains("from ", true)

        } ?: false

    /**
     * A null argument matches a pick whose teamAbbr is also null, as long as a player is set.
     */
    fun hasPlayerForProTeam(teamabbr: String?) = player != null && this.teamAbbr == teamabbr

    fun hasPlayerForNcaaTeam(teamabbr: String?) = player != null && this.selectedPlayerSchoolAbbr == teamabbr

    companion object : Parceler<PickItem> {

        @JvmStatic
        fun build(draftLeague: String?, pick: Pick) : PickItem {
            val pickItem = PickItem(draftLeague)
            // Text that is not a whole number makes parseInt throw NumberFormatException, aborting
            // the build.
            pickItem.selectNum = Integer.parseInt(pick.selectNum)
            pickItem.round = pick.round
            pickItem.teamAbbr = pick.teamAbbr
            pickItem.comment = pick.comment
            pickItem.status = pick.status
            pickItem.player = pick.player
            if (pick.grades?.isEmpty() == false) {
                // Only the first grade is used; its first three components become grade, author
                // and analysis.
                pick.grades?.get(0)?.let { (grade, author, analysis) ->
                    pickItem.grade = grade
                    pickItem.gradeAuthor = author
                    pickItem.gradeAnalysis = analysis
                    if (pickItem.grade != null) {
                        if (pickItem.grade == "null") {
                            pickItem.grade = null
                        }
                    }
                }
            }

            if (pick.selectionType != null) {
                pickItem.selectionType = pick.selectionType
            }

            // Stores the trades as the single string getTradesString produces; build never sets
            // teamCbsId, so it stays null.
            pickItem.trades = pick.getTradesString()

            return pickItem
        }

        override fun create(parcel: Parcel): PickItem {
            // Reads fields in exactly the order write emits them, draftLeague first as the
            // constructor argument; a field added on one side must go at the same position on the
            // other.
            val pickItem = PickItem(parcel.readString())

            pickItem.selectNum = parcel.readInt()
            pickItem.round = parcel.readString()
            pickItem.status = parcel.readString()
            pickItem.teamAbbr = parcel.readString()
            pickItem.comment = parcel.readString()
            pickItem.grade = parcel.readString()
            pickItem.gradeAuthor = parcel.readString()
            pickItem.gradeAnalysis = parcel.readString()
            pickItem.selectionType = parcel.readString()
            pickItem.trades = parcel.readString()
            pickItem.teamCbsId = parcel.readString()

            pickItem.player = parcel.readParcelable(PickedPlayer::class.java.classLoader)
            return pickItem
        }

        override fun PickItem.write(parcel: Parcel, flags: Int) {
            parcel.writeString(draftLeague)
            parcel.writeInt(selectNum)
            parcel.writeString(round)
            parcel.writeString(status)
            parcel.writeString(teamAbbr)
            parcel.writeString(comment)
            parcel.writeString(grade)
            parcel.writeString(gradeAuthor)
            parcel.writeString(gradeAnalysis)
            parcel.writeString(selectionType)
            parcel.writeString(trades)
            parcel.writeString(teamCbsId)
            parcel.writeParcelable(player, flags)
        }
    }
}

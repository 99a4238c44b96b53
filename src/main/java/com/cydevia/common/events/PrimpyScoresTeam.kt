/*
 * Holds one team's identity and colors as Gson fills them from JSON. Other code can read most
 * fields but cannot change them. The primary color falls back to a second hex field when empty,
 * and faniumValue reads through an optional nested meta object.
 */
package com.cydevia.common.events

import com.google.gson.annotations.SerializedName

class PrimpyScoresTeam {
    @SerializedName("teamId") var teamCbsId: Int? = null
        private set
    var abbrev: String? = null
        private set
    private var colorHexDex: String? = null
    private var colorPrimaryHex: String? = null
    var conferenceId: Int? = null
        private set
    var location: String? = null
        private set
    var mediumName: String? = null
        private set
    private var meta: Meta? = null
    var nickName: String? = null
        private set
    @SerializedName("colorSecondaryHex") var secondaryColor: String? = null
        private set
    var shortName: String? = null
        private set
    var status: String? = null
        private set
    fun getPrimaryColor(): String? {
        // An empty colorPrimaryHex counts as absent. For example, "" with colorHexDex "1A2B3C"
        // gives "1A2B3C", and a null colorHexDex then gives null.
        return if(colorPrimaryHex.isNullOrEmpty()) colorHexDex else colorPrimaryHex
    }
    val faniumValue: String?
        get() = if (meta != null) meta!!.faniumValue else null

    private inner class Meta {
        var faniumValue: String? = null
            private set
    }
}

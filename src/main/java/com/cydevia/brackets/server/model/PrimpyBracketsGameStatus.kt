/*
 * Carries a game's status, and the SerializedName annotations map the JSON keys extratime,
 * is_shootout, homescore and awayscore onto these property names.
 */
package com.cydevia.brackets.server.model

import com.google.gson.annotations.SerializedName

class PrimpyBracketsGameStatus(
        val period: String?,
        val minute: Int?,
        val status: String?,
        @SerializedName("extratime")
        val extendedTime: Int?,

        @SerializedName("is_shootout")
        val isShootout: Boolean?,

        @SerializedName("homescore")
        val homeTeamScore: PrimpyBracketsGameStatusTeamScore?,

        @SerializedName("awayscore")
        val awayTeamScore: PrimpyBracketsGameStatusTeamScore?
)

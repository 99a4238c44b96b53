/*
 * One game inside a scoreboard message as Gson reads it: the awayteam, hometeam and game_status
 * keys map to typed team and status objects, while abbr, status and substitutions stay raw
 * strings. Setters are private, so only deserialization fills the fields, and a key missing from
 * the JSON leaves its field null.
 */
package com.cydevia.leaguesections.scores.server.models

import com.cydevia.common.events.PrimpyScoresGameStatus
import com.cydevia.common.events.PrimpyScoringTeam
import com.google.gson.annotations.SerializedName

class TorqScoreboardBodyGame {
    var abbr: String? = null
        private set

    @SerializedName("awayteam")
    var awayTeam: PrimpyScoringTeam? = null
        private set

    @SerializedName("hometeam")
    var homeTeam: PrimpyScoringTeam? = null
        private set

    @SerializedName("game_status")
    var gameStatus: PrimpyScoresGameStatus? = null
        private set

    var status: String? = null
        private set

    var substitutions: String? = null
        private set
}

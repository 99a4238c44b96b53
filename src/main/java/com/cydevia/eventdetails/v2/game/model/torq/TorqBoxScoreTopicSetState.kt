/*
 * Models a box-score set-state topic message whose body nests the game data one level down, under
 * game_data.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage
import com.cydevia.eventdetails.v2.baseball.boxscore.model.PrimpyBoxScoresGameData
import com.google.gson.annotations.SerializedName

class TorqBoxScoreTopicSetState : TorqTopicMessage() {
    class TorqBoxScoreBody {
        @SerializedName("game_data") var gameData: PrimpyBoxScoresGameData? = null
            /**
             * Only Gson's direct field writes fill this, so Kotlin callers can read it but not
             * assign it.
             */
            private set
    }

    var body: TorqBoxScoreBody? = null
        private set
}

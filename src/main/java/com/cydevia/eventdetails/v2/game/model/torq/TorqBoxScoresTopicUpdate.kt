/*
 * Models a box-score update message in which game_data sits one level deeper than in the set-state
 * form, at body.game.game_data. Because of that nesting, any of body, game and gameData can be
 * null.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage
import com.cydevia.eventdetails.v2.baseball.boxscore.model.PrimpyBoxScoresGameData
import com.google.gson.annotations.SerializedName

class TorqBoxScoresTopicUpdate : TorqTopicMessage() {
    class TorqBoxScoresBody (val game: TorqBoxScoresGame?)

    class TorqBoxScoresGame (@SerializedName("game_data") val gameData: PrimpyBoxScoresGameData? = null)

    var body: TorqBoxScoresBody? = null
        private set
}

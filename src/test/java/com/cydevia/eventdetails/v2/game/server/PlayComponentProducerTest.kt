/*
 * Reads play JSON through Gson with the play component adapter factory built for one league, and
 * checks which detail class each sport yields. A second case reads a football player that has a
 * nested stat object through the player-stats adapter factory.
 */
package com.cydevia.eventdetails.v2.game.server

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.model.playcomponents.BasketballShot
import com.cydevia.eventdetails.v2.game.model.playcomponents.Goal
import com.cydevia.eventdetails.v2.game.model.playcomponents.Pitch
import com.cydevia.eventdetails.v2.game.model.playcomponents.PlayComponent
import com.cydevia.eventdetails.v2.game.model.playcomponents.SoccerShot
import com.cydevia.eventdetails.v2.game.model.playerstats.Player
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A game's plays, read as the game details requests read them, keep each sport's component detail. */
class PlayComponentProducerTest {

    /**
     * Builds a fresh Gson on each call, so every read uses a producer made for just the league
     * passed in.
     */
    private fun read(league: Int, json: String): PlayComponent =
        GsonBuilder().registerTypeAdapterFactory(PlayComponentTypeAdapterFactory(PlayComponentProducer(league)))
            .create().fromJson(json, PlayComponent::class.java)

    @Test
    fun eachSportsComponentIsReadAsItsOwnDetail() {
        // Each JSON names its component type and carries an empty object under the same key; the
        // check is only on the class chosen.
        assertTrue(read(Constants.SPORT_BASKETBALL, """{"type":"shot","order":"1","shot":{}}""").componentDetail is BasketballShot)
        assertTrue(read(Constants.SPORT_ICE_HOCKEY, """{"type":"goal","order":"1","goal":{}}""").componentDetail is Goal)
        assertTrue(read(Constants.SPORT_BASEBALL, """{"type":"pitch","order":"1","pitch":{}}""").componentDetail is Pitch)
        // Basketball and soccer both send type "shot" with a "shot" object, so only the league
        // given to the producer tells BasketballShot and SoccerShot apart.
        assertTrue(read(Constants.SPORT_EPL, """{"type":"shot","order":"1","shot":{}}""").componentDetail is SoccerShot)
    }

    @Test
    fun aFootballPlayerWithStatsIsReadWhole() {
        val player = GsonBuilder().registerTypeAdapterFactory(ISportPlayerStatsTypeAdapterFactory(Constants.SPORT_AMERICAN_FOOTBALL))
            .create().fromJson("""{"stat":{"yards":"12"},"id":"7","last_name":"Hurts"}""", Player::class.java)
        // Checks that the top-level last_name is still read when a stat object comes before it in
        // the JSON.
        assertEquals("Hurts", player.lastName)
    }
}

/*
 * Gives Gson a read-only deserializer for ISportPlayer types that picks the concrete player class
 * by league number. Soccer leagues decode straight into SoccerPlayerWithStats. Other leagues
 * decode into Player through a Gson that GsonProvider returns when given an
 * ISportPlayerStatsTypeAdapterFactory for the same league, which is how nested player stats get
 * their league-specific class.
 */
package com.cydevia.eventdetails.v2.game.server

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.model.playerstats.ISportPlayer
import com.cydevia.eventdetails.v2.game.model.playerstats.Player
import com.cydevia.eventdetails.v2.game.model.playerstats.SoccerPlayerWithStats
import com.cydevia.gson.GsonProvider
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

internal class ISportPlayerTypeAdapterFactory(val leagueInt: Int) : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Null for unrelated types lets Gson try its remaining factories.
        if (!ISportPlayer::class.java.isAssignableFrom(type.rawType)) return null
        return PlayerComponentAdapter() as TypeAdapter<T>
    }

    private inner class PlayerComponentAdapter : TypeAdapter<ISportPlayer>() {
        override fun write(out: JsonWriter, teamStatsComponent: ISportPlayer) {
            throw IllegalStateException("PlayerComponentAdapter doesn't support writing")
        }

        override fun read(reader: JsonReader): ISportPlayer {
            return when {
                Constants.isSoccerLeague(leagueInt) -> GsonProvider.getGson().fromJson(reader, SoccerPlayerWithStats::class.java)
                else -> GsonProvider.getGson(ISportPlayerStatsTypeAdapterFactory(leagueInt)).fromJson(reader, Player::class.java)
            }
        }
    }
}

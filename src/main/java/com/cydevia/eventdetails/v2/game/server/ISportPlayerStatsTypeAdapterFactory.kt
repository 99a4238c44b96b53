/*
 * Gives Gson a read-only deserializer for ISportPlayerStats types that picks the concrete stats
 * class by the league number fixed when the factory is built. The adapter throws on write.
 */
package com.cydevia.eventdetails.v2.game.server

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.model.playerstats.BasketballStats
import com.cydevia.eventdetails.v2.game.model.playerstats.HockeyStats
import com.cydevia.eventdetails.v2.game.model.playerstats.ISportPlayerStats
import com.cydevia.gson.GsonProvider
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

internal class ISportPlayerStatsTypeAdapterFactory(val leagueInt: Int) : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null for unrelated types lets Gson fall back to its other factories.
        if (!ISportPlayerStats::class.java.isAssignableFrom(type.rawType)) return null
        return PlayerStatsComponentAdapter() as TypeAdapter<T>
    }

    inner class PlayerStatsComponentAdapter : TypeAdapter<ISportPlayerStats>() {
        override fun write(out: JsonWriter, teamStatsComponent: ISportPlayerStats) {
            throw IllegalStateException("PlayerStatsComponentAdapter doesn't support writing")
        }

        override fun read(reader: JsonReader): ISportPlayerStats {
            return when {
                // The basketball check runs before the equality test, so a league that passes it
                // is parsed as basketball even if it equals 2.
                Constants.isNativelySupportedBasketball(leagueInt) -> GsonProvider.getGson().fromJson(reader, BasketballStats::class.java)
                leagueInt == 2 -> GsonProvider.getGson().fromJson(reader, HockeyStats::class.java)
                else -> {
                    // Skipping consumes the whole JSON value and leaves the reader at the next
                    // token, so the enclosing parse stays aligned. The caller still gets an empty
                    // stats object.
                    reader.skipValue()
                    object : ISportPlayerStats {}
                }
            }
        }
    }
}

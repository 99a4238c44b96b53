/*
 * Gives Gson a read-only deserializer for ISportTeamStats types that picks BasketballStats or
 * HockeyStats by the league number set when the factory is built. The basketball check runs first,
 * so a league passing it is parsed as basketball even if it equals 2.
 */
package com.cydevia.eventdetails.v2.game.server

import com.cydevia.common.events.teamstats.ISportTeamStats
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.model.teamstats.BasketballStats
import com.cydevia.eventdetails.v2.game.model.teamstats.HockeyStats
import com.cydevia.gson.GsonProvider
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

internal class ISportTeamStatsTypeAdapterFactory(val leagueInt: Int) : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Null for unrelated types lets Gson use its other factories for them.
        if (!ISportTeamStats::class.java.isAssignableFrom(type.rawType)) return null
        return TeamStatsComponentAdapter() as TypeAdapter<T>
    }

    inner class TeamStatsComponentAdapter : TypeAdapter<ISportTeamStats>() {
        override fun write(out: JsonWriter, teamStatsComponent: ISportTeamStats) {
            // Any attempt to serialize ISportTeamStats through a Gson holding this factory throws
            // here.
            throw IllegalStateException("TeamStatsComponentAdapter doesn't support writing")
        }

        override fun read(reader: JsonReader): ISportTeamStats {
            return when {
                Constants.isNativelySupportedBasketball(leagueInt) -> GsonProvider.getGson().fromJson(reader, BasketballStats::class.java)
                leagueInt == 2 -> GsonProvider.getGson().fromJson(reader, HockeyStats::class.java)
                else -> object : ISportTeamStats {}
            }
        }
    }
}

/*
 * Lets Gson read the IGoalieStats interface by picking a concrete class from the league number
 * given at construction. create returns the inner adapter for any type assignable to IGoalieStats
 * and returns null otherwise, so Gson tries other factories. The adapter only reads, and writing
 * throws.
 */
package com.cydevia.common.primpy.model.player.playerstats

import com.cydevia.common.primpy.model.player.playerstats.assets.IGoalieStats
import com.cydevia.common.primpy.model.player.playerstats.assets.hockey.HockeyGoalie
import com.cydevia.common.primpy.model.player.playerstats.assets.soccer.SoccerGoalkeeperStats
import com.cydevia.data.Constants
import com.cydevia.gson.GsonProvider
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ISportGoalieStatsTypeAdapterFactory(val leagueInt: Int) : TypeAdapterFactory {
    private inner class GoalieStatsComponentAdapter : TypeAdapter<IGoalieStats>() {
        override fun write(out: JsonWriter, value: IGoalieStats) {
            throw java.lang.IllegalStateException("GoalieStatsComponentAdapter doesn't support writing")
        }

        override fun read(reader: JsonReader): IGoalieStats {
            // Soccer is checked first, so a league matching both tests is read as soccer. Parsing
            // uses GsonProvider's Gson, not the Gson passed to create.
            if (Constants.isSoccerLeague(leagueInt)) {
                return GsonProvider.getGson()
                    .fromJson(reader, SoccerGoalkeeperStats::class.java)
            }

            // hockey league
            if (2 == leagueInt) {
                return GsonProvider.getGson().fromJson(reader, HockeyGoalie::class.java)
            }

            // For any other league, the value is consumed to keep the reader aligned, and a stats
            // object with no data is returned.
            reader.skipValue()
            return object : IGoalieStats {}
        }
    }

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!IGoalieStats::class.java.isAssignableFrom(type.rawType)) {
            return null
        }

        @Suppress("UNCHECKED_CAST")
        return GoalieStatsComponentAdapter() as TypeAdapter<T>
    }
}

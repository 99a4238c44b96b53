/*
 * Gson factory that picks the concrete goalie stats class from the league number fixed at
 * construction. create returns an adapter only for IGoalieStats and its subtypes. The adapter's
 * read decodes soccer leagues as SoccerGoalkeeperStats and league 2 as HockeyGoalie. For any other
 * league it consumes the value and returns an empty IGoalieStats. Writing always throws.
 */
package com.cydevia.common.primpy.model.playerstats

import com.cydevia.common.primpy.model.player.playerstats.assets.IGoalieStats
import com.cydevia.common.primpy.model.playerstats.assets.hockey.HockeyGoalie
import com.cydevia.common.primpy.model.playerstats.assets.soccer.SoccerGoalkeeperStats
import com.cydevia.data.Constants
import com.cydevia.gson.GsonProvider
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ISportGoalieStatsTypeAdapterFactory(val leagueInt: Int) : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return if (!IGoalieStats::class.java.isAssignableFrom(type.rawType)) {
            null // this class only handles 'IGoalieStats' and its subtypes
        } else GoalieStatsComponentAdapter() as TypeAdapter<T>?
    }

    internal inner class GoalieStatsComponentAdapter : TypeAdapter<IGoalieStats>() {
        override fun write(out: JsonWriter, value: IGoalieStats) {
            throw IllegalStateException("GoalieStatsComponentAdapter doesn't support writing")
        }

        override fun read(reader: JsonReader): IGoalieStats {
            return when {
                Constants.isSoccerLeague(leagueInt) -> {
                    // Decoding goes through GsonProvider's Gson, not the Gson handed to create.
                    val gson = GsonProvider.getGson()
                    gson.fromJson(reader, SoccerGoalkeeperStats::class.java)
                }
                leagueInt == 2 -> {
                    val gson = GsonProvider.getGson()
                    gson.fromJson(reader, HockeyGoalie::class.java)
                }
                else -> {
                    // Consumes the whole JSON value so the reader stays positioned for the fields
                    // that follow.
                    reader.skipValue()
                    object : IGoalieStats {}
                }
            }
        }

    }

}

/*
 * Holds the per-game detail nested inside a round game, mapped from JSON by Gson with gameStatus
 * read into status. PrimpyRoundGame prefers these values over its round-level ones and reads
 * scoring first.
 */
package com.cydevia.brackets.server.model

import com.cydevia.common.events.TvInfo
import com.google.gson.annotations.SerializedName

/**
 * winningTeamId is non-nullable, unlike the team ids.
 */
class PrimpyRoundGameDetail(val scheduledTime: String?,
                            val scheduledTimeEpoch: Long?,
                            val tvInfo: List<TvInfo>?,
                            val homeTeamId: Int?,
                            val awayTeamId: Int?,
                            val homeTeamScore: Int?,
                            val awayTeamScore: Int?,
                            val homeTeamShootoutGoals: Int?,
                            val awayTeamShootoutGoals: Int?,
                            val winningTeamId: Int,
                            val scoring: PrimpyBracketsScoring?,
                            @SerializedName("gameStatus")
                            val status: String?)

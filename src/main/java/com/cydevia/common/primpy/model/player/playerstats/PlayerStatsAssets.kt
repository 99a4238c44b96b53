package com.cydevia.common.primpy.model.player.playerstats

import com.cydevia.common.primpy.model.player.playerstats.assets.IGoalieStats
import com.cydevia.common.primpy.model.player.playerstats.assets.baseball.BaseballCatcher
import com.cydevia.common.primpy.model.player.playerstats.assets.baseball.BaseballFielding
import com.cydevia.common.primpy.model.player.playerstats.assets.baseball.BaseballHitting
import com.cydevia.common.primpy.model.player.playerstats.assets.baseball.BaseballPitching
import com.cydevia.common.primpy.model.player.playerstats.assets.basketball.BasketballStats
import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballDefense
import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballKicking
import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballKickoffReturning
import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballPassing
import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballPuntReturning
import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballPunting
import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballReceiving
import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballRushing
import com.cydevia.common.primpy.model.player.playerstats.assets.hockey.HockeySkater
import com.cydevia.common.primpy.model.player.playerstats.assets.soccer.SoccerPlayerStats
import com.google.gson.annotations.SerializedName

/**
 * This class holds all the possible stats for a player over time.
 */
class PlayerStatsAssets(
        // Football Player Stats Assets

        // Defense
        @SerializedName("defense") val footballDefense: FootballDefense?,

        // Passing
        @SerializedName("passing") val footballPassing: FootballPassing?,

        // Rushing
        @SerializedName("rushing") val footballRushing: FootballRushing?,

        // Kicking
        @SerializedName("kicking") val footballKicking: FootballKicking?,

        // Receiving
        @SerializedName("receiving") val footballReceiving: FootballReceiving?,

        // Kickoff Returning
        @SerializedName("kickoffreturning") val footballKickoffReturning: FootballKickoffReturning?,

        // Punt Returning
        @SerializedName("puntreturning") val footballPuntReturning: FootballPuntReturning?,

        // Punting
        @SerializedName("punting") val footballPunting: FootballPunting?,

        // Baseball Player Stats Assets

        // Hitting
        @SerializedName("hitting") val baseballHitting: BaseballHitting?,

        // Pitching
        @SerializedName("pitching") val baseballPitching: BaseballPitching?,

        // Fielding
        val fieldingPitcher: BaseballFielding?,
        val fieldingCatcher: BaseballFielding?,
        val fieldingFirstBase: BaseballFielding?,
        val fieldingSecondBase: BaseballFielding?,
        val fieldingShortstop: BaseballFielding?,
        val fieldingThirdBase: BaseballFielding?,
        val fieldingLeftField: BaseballFielding?,
        val fieldingCenterField: BaseballFielding?,
        val fieldingRightField: BaseballFielding?,
        val catcher: BaseballCatcher?,

        // Basketball Player Stats Assets

        // Overall
        @SerializedName("overall") val basketballOverall: BasketballStats?,

        // Conference
        @SerializedName("conference") val basketballConference: BasketballStats?,

        // Soccer
        @SerializedName("regular") val soccerPlayerStats: SoccerPlayerStats?,

        // Hockey
        @SerializedName("skater") val hockeySkater: HockeySkater?,
        @SerializedName("goalie") val goalie: IGoalieStats?
)

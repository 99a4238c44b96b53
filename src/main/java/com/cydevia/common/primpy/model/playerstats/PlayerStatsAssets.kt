package com.cydevia.common.primpy.model.playerstats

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
 * Data transfer object of a [PlayerStatsAssets]
 * @param footballDefense Deserialized [FootballDefense] object
 * @param footballPassing Deserialized [FootballPassing] object
 * @param footballRushing Deserialized [FootballRushing] object
 * @param footballKicking Deserialized [FootballKicking] object
 * @param footballReceiving Deserialized [FootballReceiving] object
 * @param footballKickoffReturning Deserialized [FootballKickoffReturning] object
 * @param footballPuntReturning Deserialized [FootballPuntReturning] object
 * @param footballPunting Deserialized [FootballPunting] object
 * @param baseballHitting Deserialized [BaseballHitting] object
 * @param baseballPitching Deserialized [BaseballPitching] object
 * @param fieldingPitcher Deserialized [BaseballFielding] object
 * @param fieldingCatcher Deserialized [BaseballFielding] object
 * @param fieldingFirstBase Deserialized [BaseballFielding] object
 * @param fieldingSecondBase Deserialized [BaseballFielding] object
 * @param fieldingShortstop Deserialized [BaseballFielding] object
 * @param fieldingThirdBase Deserialized [BaseballFielding] object
 * @param fieldingLeftField Deserialized [BaseballFielding] object
 * @param fieldingCenterField Deserialized [BaseballFielding] object
 * @param fieldingRightField Deserialized [BaseballFielding] object
 * @param catcher Deserialized [BaseballCatcher] object
 * @param basketballOverall Deserialized [BasketballStats] object
 */
class PlayerStatsAssets (
    @field:SerializedName("defense")
    val footballDefense: FootballDefense?,
    @field:SerializedName("passing")
    val footballPassing: FootballPassing?,
    @field:SerializedName("rushing")
    val footballRushing: FootballRushing?,
    @field:SerializedName("kicking")
    val footballKicking: FootballKicking?,
    @field:SerializedName("receiving")
    val footballReceiving: FootballReceiving?,
    @field:SerializedName("kickoffreturning")
    val footballKickoffReturning: FootballKickoffReturning?,
    @field:SerializedName("puntreturning")
    val footballPuntReturning: FootballPuntReturning?,
    @field:SerializedName("punting")
    val footballPunting: FootballPunting?,
    @field:SerializedName("hitting")
    val baseballHitting: BaseballHitting?,
    @field:SerializedName("pitching")
    val baseballPitching: BaseballPitching?,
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
    @field:SerializedName("overall")
    val basketballOverall: BasketballStats?,
    @field:SerializedName("conference")
    val basketballConference: BasketballStats?,
    @field:SerializedName("regular")
    val soccerPlayerStats: SoccerPlayerStats?,
    @field:SerializedName("skater")
    val hockeySkater: HockeySkater?,
    @field:SerializedName("goalie")
    val goalie: IGoalieStats?
)

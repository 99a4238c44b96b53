/*
 * Holds four nullable catcher figures in a data class whose properties are vars, so they can be
 * reassigned after construction.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.baseball

data class BaseballCatcher(var caughtStealing:Int?,
                           var earnedRunAverage:Double?,
                           var catcherPickoffs:Int?,
                           var pitcherPickoffs:Int?

)

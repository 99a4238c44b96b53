package com.cydevia.eventdetails.v2.game.plays.ui.shots

import com.cydevia.eventdetails.v2.game.plays.ui.model.ChartedShotModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/*
 * Shot positions for ShotsFieldView, on the same grids as ChartPointsBuilder: hockey on a 200 by
 * 84 rink centered in the view, basketball on a 94 by 50 court inside the buffers, with the home
 * team mirrored in x.
 */
private val outerRadius = SportCaster.getInstance().resources.getDimension(R.dimen.field_court_shot_border_radius)
private val innerRadius = SportCaster.getInstance().resources.getDimension(R.dimen.field_court_shot_radius)

internal fun buildHomeTeamShots(
    leagueInt: Int,
    homeTeamId: String,
    width: Int,
    height: Int,
    shotsList: List<ChartedShotModel>,
    horizontalBuffer: Int = 0,
    verticalBuffer: Int = 0
): ArrayList<HomeShotCircle> {
    val result = ArrayList<HomeShotCircle>()
    shotsList.filter { it.teamId == homeTeamId }.forEach { shot ->
        shotCenter(leagueInt, shot, true, width, height, horizontalBuffer, verticalBuffer)?.let { center ->
            result.add(HomeShotCircle(center, outerRadius, innerRadius, shot.shotMade))
        }
    }
    return result
}

internal fun buildAwayTeamShots(
    leagueInt: Int,
    awayTeamId: String,
    width: Int,
    height: Int,
    shotsList: List<ChartedShotModel>,
    horizontalBuffer: Int = 0,
    verticalBuffer: Int = 0
): ArrayList<AwayShotDiamond> {
    val result = ArrayList<AwayShotDiamond>()
    shotsList.filter { it.teamId == awayTeamId }.forEach { shot ->
        shotCenter(leagueInt, shot, false, width, height, horizontalBuffer, verticalBuffer)?.let { (x, y) ->
            result.add(
                AwayShotDiamond(
                    outerTop = Pair(x, y - outerRadius),
                    outerLeft = Pair(x - outerRadius, y),
                    outerBottom = Pair(x, y + outerRadius),
                    outerRight = Pair(x + outerRadius, y),
                    innerTop = Pair(x, y - innerRadius),
                    innerLeft = Pair(x - innerRadius, y),
                    innerBottom = Pair(x, y + innerRadius),
                    innerRight = Pair(x + innerRadius, y),
                    isShotMade = shot.shotMade
                )
            )
        }
    }
    return result
}

/**
 * The view position of a shot, or null while the view has no size.
 */
private fun shotCenter(
    leagueInt: Int,
    shot: ChartedShotModel,
    isHomeTeam: Boolean,
    width: Int,
    height: Int,
    horizontalBuffer: Int,
    verticalBuffer: Int
): Pair<Float, Float>? {
    val (gridX, gridY) = shot.locationXY
    // league 2 is hockey, everything else is drawn as basketball
    if (leagueInt == 2) {
        val halfX = width / 2
        val halfY = height / 2
        if (halfX == 0 || halfY == 0) return null
        val x = width.toFloat() / 200f
        val y = height.toFloat() / 84f
        return Pair(halfX - gridX * x, halfY - gridY * y)
    }
    val drawWidth = width - horizontalBuffer * 2
    val drawHeight = height - verticalBuffer * 2
    val halfY = drawHeight / 2 + verticalBuffer
    val x = drawWidth.toFloat() / 94f
    val y = drawHeight.toFloat() / 50f
    if (halfY == 0 || x <= 0f || y <= 0f) return null
    // Away shots keep their y on the left side of the court, home shots on the right side.
    val keepY = if (isHomeTeam) !shot.shotOnLeftSideOfCourt else shot.shotOnLeftSideOfCourt
    val offsetY = if (keepY) gridY else -gridY
    val plainX = gridX * x
    val pointX = (if (isHomeTeam) drawWidth - plainX else plainX) + horizontalBuffer
    return Pair(pointX, halfY + offsetY * y)
}

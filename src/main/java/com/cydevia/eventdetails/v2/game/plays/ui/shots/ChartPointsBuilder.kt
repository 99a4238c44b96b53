/*
 * Turns charted shots into an ordered list of DrawPoint circles for a court or rink view of a
 * given pixel size. calculatePointsToDraw uses the hockey mapping for league 2 and the basketball
 * mapping for every other league. The basketball mapping first shrinks the view by the buffers.
 * Both mappings scale grid coordinates to pixels and pick a border paint and a fill paint from the
 * caller's PaintList by team and by made or missed. They add up to three entries per shot: a
 * dark-mode halo for away shots, a border circle, and a fill that for missed shots also carries
 * the bitmap. Both also set the stroke width on the caller's two missed-shot paints.
 */
package com.cydevia.eventdetails.v2.game.plays.ui.shots

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.plays.ui.model.ChartedShotModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

object ChartPointsBuilder {

    /**
     * These dimensions are read from the app resources once, when the object is first used, so
     * SportCaster must already be able to supply resources at that point.
     */
    private val missedShotStrokeWidthFromResources =
        SportCaster.getInstance().resources.getDimension(R.dimen.field_court_missed_shot_stroke_width)
    private val shotPointRadius =
        SportCaster.getInstance().resources.getDimension(R.dimen.field_court_shot_radius)
    private val shotPointBorderRadius =
        SportCaster.getInstance().resources.getDimension(R.dimen.field_court_shot_border_radius)
    /**
     * Radius of the extra dark-mode circle that is listed ahead of each away shot.
     */
    private val shotPointBorderRadiusForDarkMode =
        SportCaster.getInstance().resources.getDimension(R.dimen.field_court_shot_border_radius_away_team_dark_mode)


    /**
     * Holds the eight paints the builders choose from: a border paint and a fill paint for each
     * team, for both made and missed shots. The builders store these same objects inside the
     * DrawPoints they return.
     */
    class PaintList(
        val awayTeamMadeShotPaint: Paint,
        val homeTeamMadeShotPaint: Paint,
        val awayTeamMissedShotPaint: Paint,
        val homeTeamMissedShotPaint: Paint,
        val awayTeamMadeShotBorderPaint: Paint,
        val homeTeamMadeShotBorderPaint: Paint,
        val awayTeamMissedShotBorderPaint: Paint,
        val homeTeamMissedShotBorderPaint: Paint
    )

    /**
     * Maps basketball shots onto a 94 by 50 grid. The width and height passed in are the view size
     * minus both buffers, and the buffers are added back so the points land inside the padded
     * area.
     */
    private fun calculatePointsToDrawForBasketball(
        awayTeamId: String,
        homeTeamId: String,
        width: Int,
        height: Int,
        shotsList: ArrayList<ChartedShotModel>,
        paintList: PaintList,
        teamMissedShotBitmap: Bitmap?,
        horizontalBuffer: Int,
        verticalBuffer: Int
    ): ArrayList<DrawPoint> {
        val list = ArrayList<DrawPoint>()
        // These lines change the caller's Paint objects, so the new stroke width stays in effect
        // for any later use of the same PaintList.
        paintList.awayTeamMissedShotPaint.strokeWidth = missedShotStrokeWidthFromResources
        paintList.homeTeamMissedShotPaint.strokeWidth = missedShotStrokeWidthFromResources
        val isDarkMode = Configuration.isDarkTheme()

        // basketball points are on grid. The location is defined as (x, y).

        val halfY = (height / 2) + verticalBuffer
        val x = width.toFloat() / 94f // Reference field is on grid 94 by 50
        val y = height.toFloat() / 50f

        // A zero width or height gives a zero scale factor, so nothing is drawn and an empty list
        // is returned.
        if (halfY == 0 || x == 0f || y == 0f) {
            return ArrayList()
        }

        // first, calculate points to draw
        for (shot in shotsList) {
            val point = shot.locationXY

            var p: Paint = Paint()
            var p2: Paint? = null
            var drawPoint = false
            var differentFlippedX = false

            val offsetY: Int
            // A shot whose team matches neither id falls into else and is skipped, because
            // drawPoint stays false. If the two ids are equal, the away branch wins.
            when (shot.teamId) {
                awayTeamId -> {
                    drawPoint = true
                    // An away shot keeps its y when it is on the left side and is mirrored across
                    // the centre line otherwise. A home shot uses the opposite rule, and its x is
                    // mirrored as well, so the same grid location plots at opposite ends of the
                    // court for the two teams.
                    offsetY = if (shot.shotOnLeftSideOfCourt) point.second else (point.second * -1)
                    if (!shot.shotMade) {
                        p = paintList.awayTeamMissedShotBorderPaint
                        p2 = paintList.awayTeamMissedShotPaint
                    } else {
                        p = paintList.awayTeamMadeShotBorderPaint
                        p2 = paintList.awayTeamMadeShotPaint
                    }
                }
                homeTeamId -> {
                    drawPoint = true
                    offsetY = if (!shot.shotOnLeftSideOfCourt) point.second else (point.second * -1)
                    if (!shot.shotMade) {
                        p = paintList.homeTeamMissedShotBorderPaint
                        p2 = paintList.homeTeamMissedShotPaint
                    } else {
                        p = paintList.homeTeamMadeShotBorderPaint
                        p2 = paintList.homeTeamMadeShotPaint
                    }
                    differentFlippedX = true
                }
                else -> {
                    offsetY = 0 // not expected
                }
            }
            // now, check and draw the points...
            if (drawPoint) {
                // Example with width 940, height 500 and no buffers: x = 10, y = 10 and halfY =
                // 250. An away shot at (5, 3) on the left side lands at (50, 280). A home shot at
                // the same spot lands at (940 - 50, 250 - 30) = (890, 220).
                val flippedX = point.first.toFloat() * x
                val halfPointX = if (differentFlippedX) width - flippedX else flippedX
                val adjustedHalfPointX = halfPointX + horizontalBuffer
                val halfPointY = halfY + offsetY * y
                p2?.let {
                    if (isDarkMode && !differentFlippedX) { // only draw border circle when in darkMode and need to differentiate a different color
                            // The halo is drawn only for away shots. It uses the home team's
                            // border paint for the same made or missed state, at the dark-mode
                            // radius.
                            var borderPaint = paintList.homeTeamMissedShotBorderPaint
                            if (shot.shotMade) {
                                borderPaint = paintList.homeTeamMadeShotBorderPaint
                            }
                            val p = Pair(adjustedHalfPointX, halfPointY)
                            val awayPointBorder = DrawPoint(p, shotPointBorderRadiusForDarkMode, borderPaint)
                            list.add(awayPointBorder)
                    }

                    // draw main circle for both dark and light mode
                    val pBorder = Pair(adjustedHalfPointX, halfPointY)
                    val drawPointBorder = DrawPoint(pBorder, shotPointBorderRadius, p)
                    list.add(drawPointBorder)
                    // A missed shot gets a fill entry that also carries the bitmap, the border
                    // paint and a rect the size of the bitmap, centred on the point. The rect
                    // stays empty when no bitmap is given. The bitmap's size is halved with
                    // integer division, so an odd-sized bitmap can get a rect one pixel smaller.
                    if (!shot.shotMade) {
                        val pDraw = Pair(adjustedHalfPointX, halfPointY)
                        var rect = Rect()
                        if (teamMissedShotBitmap != null) {
                            rect = Rect(
                                (pDraw.first - teamMissedShotBitmap.width / 2).toInt(),
                                (pDraw.second - teamMissedShotBitmap.height / 2).toInt(),
                                (pDraw.first + teamMissedShotBitmap.width / 2).toInt(),
                                (pDraw.second + teamMissedShotBitmap.height / 2).toInt())
                        }
                        val drawPoint = DrawPoint(pDraw, shotPointRadius, it, teamMissedShotBitmap, p, rect)
                        list.add(drawPoint)
                    } else {
                        list.add(DrawPoint(Pair(adjustedHalfPointX, halfPointY), shotPointRadius, it))
                    }
                }
            }
        }

        return list
    }

    /**
     * Maps hockey shots to view pixels with no buffers and no per-team mirroring. Both grid axes
     * are negated, so positive grid x plots left of centre and positive grid y plots above it.
     * Example with width 400 and height 168: x = 2, y = 2, halfX = 200, halfY = 84, and a shot at
     * (50, 10) lands at (100, 64).
     */
    private fun calculatePointsToDrawHockey(
        awayTeamId: String,
        homeTeamId: String,
        width: Int,
        height: Int,
        shotsList: ArrayList<ChartedShotModel>,
        paintList: PaintList,
        teamMissedShotBitmap: Bitmap?
    ): ArrayList<DrawPoint> {
        val list = ArrayList<DrawPoint>()
        paintList.awayTeamMissedShotPaint.strokeWidth = missedShotStrokeWidthFromResources
        paintList.homeTeamMissedShotPaint.strokeWidth = missedShotStrokeWidthFromResources
        val isDarkMode = Configuration.isDarkTheme()

        // hockey points are on grid. The location is defined as (x, y).
        // Using a 200 by 84 rink, (0, 0) is the center of the view.

        val halfX = width / 2
        val halfY = height / 2
        val x = width.toFloat() / 200f // Reference field is on grid 200 by 84
        val y = height.toFloat() / 84f

        // The integer halves are zero when the width or height is below 2 pixels, which returns an
        // empty list.
        if (halfY == 0 || halfX == 0) {
            return ArrayList()
        }

        // first, calculate points to draw
        for (shot in shotsList) {
            val point = shot.locationXY

            var p: Paint = Paint()

            // now, check and draw the points...
            val flippedX = point.first.toFloat() * -1 * x
            val halfPointX = halfX + flippedX
            val halfPointY = halfY + point.second.toFloat() * -1 * y
            var drawPoint = false
            var isHomeTeam = false

            var madePaint: Paint? = null
            // There is no else branch: an unknown team leaves drawPoint false and madePaint null,
            // so the shot is skipped.
            when (shot.teamId) {
                awayTeamId -> {
                    drawPoint = true
                    if (!shot.shotMade) {
                        p = paintList.awayTeamMissedShotBorderPaint
                        madePaint = paintList.awayTeamMissedShotPaint
                    } else {
                        p = paintList.awayTeamMadeShotBorderPaint
                        madePaint = paintList.awayTeamMadeShotPaint
                    }
                }
                homeTeamId -> {
                    drawPoint = true
                    isHomeTeam = true
                    if (!shot.shotMade) {
                        p = paintList.homeTeamMissedShotBorderPaint
                        madePaint = paintList.homeTeamMissedShotPaint
                    } else {
                        p = paintList.homeTeamMadeShotBorderPaint
                        madePaint = paintList.homeTeamMadeShotPaint
                    }
                }
            }
            if (drawPoint) {
                madePaint?.let {
                    // This is the same dark-mode halo as in basketball: only away shots get it,
                    // painted with the home team's border paint.
                    if (isDarkMode && !isHomeTeam) { // only draw border circle when in darkMode and need to differentiate a different color
                        var borderPaint = paintList.homeTeamMissedShotBorderPaint
                        if (shot.shotMade) {
                            borderPaint = paintList.homeTeamMadeShotBorderPaint
                        }
                        val p = Pair(halfPointX, halfPointY)
                        val awayPointBorder = DrawPoint(p, shotPointBorderRadiusForDarkMode, borderPaint)
                        list.add(awayPointBorder)
                    }

                    // draw main circle for both dark and light mode
                    val pBorder = Pair(halfPointX, halfPointY)
                    val drawPointBorder = DrawPoint(pBorder, shotPointBorderRadius, p)
                    list.add(drawPointBorder)

                    if (!shot.shotMade) {
                        val pDraw = Pair(halfPointX, halfPointY)
                        var rect = Rect()
                        if (teamMissedShotBitmap != null) {
                            rect = Rect(
                                (pDraw.first - teamMissedShotBitmap.width / 2).toInt(),
                                (pDraw.second - teamMissedShotBitmap.height / 2).toInt(),
                                (pDraw.first + teamMissedShotBitmap.width / 2).toInt(),
                                (pDraw.second + teamMissedShotBitmap.height / 2).toInt()
                            )
                        }
                        val drawPoint = DrawPoint(pDraw, shotPointRadius, it, teamMissedShotBitmap, p, rect)
                        list.add(drawPoint)
                    } else {
                        list.add(DrawPoint(Pair(halfPointX, halfPointY), shotPointRadius, it))
                    }
                }
            }
        }

        return list
    }

    /**
     * For basketball, the size passed on is reduced by twice each buffer. For example, widthView
     * 1000 with horizontalBuffer 30 gives a 940-pixel court shifted right by 30. Hockey ignores
     * both buffers.
     */
    fun calculatePointsToDraw(
        leagueInt: Int,
        awayTeamId: String,
        homeTeamId: String,
        widthView: Int,
        heightView: Int,
        shotsList: ArrayList<ChartedShotModel>,
        paintList: PaintList,
        teamMissedShotBitmap: Bitmap?,
        horizontalBuffer: Int = 0,
        verticalBuffer: Int = 0
    ): ArrayList<DrawPoint> {
        // league 2 is hockey, everything else is drawn as basketball
        return if (leagueInt == 2) {
            calculatePointsToDrawHockey(awayTeamId, homeTeamId, widthView, heightView, shotsList, paintList, teamMissedShotBitmap)
        } else {
            calculatePointsToDrawForBasketball(awayTeamId, homeTeamId, widthView - (horizontalBuffer*2f).toInt(), heightView - (verticalBuffer*2f).toInt(), shotsList, paintList, teamMissedShotBitmap, horizontalBuffer, verticalBuffer)
        }
    }
}

/*
 * Draws a soccer pitch with each team's shots and goals on top. A shot chart model comes in
 * through setModel, and the view size comes in through onSizeChanged. onSizeChanged first turns
 * the view bounds into pixel rectangles for the field markings, using a 105 x 70 coordinate field
 * scaled to the inset touch line. calculateShotsAndGoals then maps each play's server coordinates
 * onto that grid, mirroring them by period, and sorts the plays into shot circles and goal icons.
 * draw paints the grass, the lines, the shots and then the goals, so goal icons sit on top of
 * shots.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.SoccerShotChartModel
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.SoccerPlay
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.SoccerPlayType
import com.cysario.sclib.R

/**
 * Every geometry field stays null until the first onSizeChanged, and each draw step skips the
 * pieces that are still null, so nothing is drawn before layout.
 */
class SoccerShotChartFieldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var dataModel: SoccerShotChartModel? = null
    private var fieldRect: RectF? = null
    private var lineTouchLine: RectF? = null
    private var lineCenterLine: FloatArray? = null
    private var lineCenterCircle: PointF? = null
    private var lineEighteenLeft: RectF? = null
    private var lineEighteenRight: RectF? = null
    private var lineSixLeft: RectF? = null
    private var lineSixRight: RectF? = null
    private var lineTopLeftCorner: RectF? = null
    private var lineTopRightCorner: RectF? = null
    private var lineBottomLeftCorner: RectF? = null
    private var lineBottomRightCorner: RectF? = null
    private var penaltyArcLeft: RectF? = null
    private var penaltyArcRight: RectF? = null
    private var goalLeft: RectF? = null
    private var goalRight: RectF? = null
    private val fieldGreenPaint: Paint = Paint()
    private val fieldLinePaint: Paint = Paint()
    private val goalPaint: Paint = Paint()
    private val leftTeamPaint: Paint = Paint()
    private val rightTeamPaint: Paint = Paint()
    private val shotOutlinePaint: Paint = Paint()
    private val soccerBallPaint: Paint = Paint()
    /**
     * One Path is shared by every draw helper, and each one resets it before use, so shapes never
     * carry over from a previous call.
     */
    private var path: Path = Path()
    /**
     * This padding is in whole pixels and insets the touch line from the view edges on all four
     * sides.
     */
    private val touchLinePadding = resources.getDimensionPixelSize(R.dimen.soccer_field_touch_line_padding)
    private val touchLineCornerRadius = resources.getDimensionPixelSize(R.dimen.soccer_field_corner_radius).toFloat()
    private val eighteenCornerRadius = resources.getDimensionPixelSize(R.dimen.soccer_shot_chart_eighteen_corner_radius).toFloat()
    private val sixCornerRadius = resources.getDimensionPixelSize(R.dimen.soccer_shot_chart_six_corner_radius).toFloat()
    private val goalCornerRadius = resources.getDimensionPixelSize(R.dimen.soccer_shot_chart_goal_corner_radius).toFloat()
    private val goalWidth = resources.getDimensionPixelSize(R.dimen.soccer_shot_chart_goal_width).toFloat()
    private val shotRadius = resources.getDimensionPixelSize(R.dimen.soccer_shot_chart_shot_radius).toFloat()
    /**
     * These four lists are filled by calculateShotsAndGoals and only read by the draw helpers,
     * which hold pixel positions that are already computed.
     */
    private val leftTeamShots = mutableListOf<ShotPointF>()
    private val leftTeamGoals = mutableListOf<GoalRect>()
    private val rightTeamShots = mutableListOf<ShotPointF>()
    private val rightTeamGoals = mutableListOf<GoalRect>()
    /**
     * A single drawable instance is shared by every goal, so drawGoal must set its bounds again
     * before each draw.
     */
    private val goalDrawable: Drawable? =
        ResourcesCompat.getDrawable(resources, R.drawable.soccer_shot_chart_goal, context.theme)
    private val ownGoalDrawable: Drawable? =
        ResourcesCompat.getDrawable(resources, R.drawable.soccer_shot_chart_own_goal, context.theme)
    /**
     * addRoundRect takes eight values, an x and y radius for each corner in the order top-left,
     * top-right, bottom-right, bottom-left, so all grass corners get the same radius.
     */
    private val fieldCorners = resources.getDimensionPixelSize(R.dimen.spacing_50).toFloat().let {
        floatArrayOf(it, it, it, it, it, it, it, it)
    }
    /**
     * This array rounds only the top-right and bottom-right corners, which face the field center,
     * and leaves the left edge square against the touch line.
     */
    private val eighteenLeftCorners = floatArrayOf(0f, 0f, eighteenCornerRadius, eighteenCornerRadius, eighteenCornerRadius, eighteenCornerRadius, 0f, 0f)
    /**
     * This array is the mirror of the left box: it rounds the top-left and bottom-left corners,
     * which face the field center.
     */
    private val eighteenRightCorners = floatArrayOf(eighteenCornerRadius, eighteenCornerRadius, 0f, 0f, 0f, 0f, eighteenCornerRadius, eighteenCornerRadius)
    private val sixLeftCorners = floatArrayOf(0f, 0f, sixCornerRadius, sixCornerRadius, sixCornerRadius, sixCornerRadius, 0f, 0f)
    private val sixRightCorners = floatArrayOf(sixCornerRadius, sixCornerRadius, 0f, 0f, 0f, 0f, sixCornerRadius, sixCornerRadius)
    /**
     * The left goal sits outside the left touch line, so this array rounds its outer top-left and
     * bottom-left corners.
     */
    private val goalLeftCorners = floatArrayOf(goalCornerRadius, goalCornerRadius, 0f, 0f, 0f, 0f, goalCornerRadius, goalCornerRadius)
    private val goalRightCorners = floatArrayOf(0f, 0f, goalCornerRadius, goalCornerRadius, goalCornerRadius, goalCornerRadius, 0f, 0f)

    init {
        fieldGreenPaint.let {
            it.color = ContextCompat.getColor(context, R.color.soccer_field_grass_dark)
            it.style = Paint.Style.FILL_AND_STROKE
            it.strokeWidth = 1f
            it.strokeCap = Paint.Cap.SQUARE
            it.isAntiAlias = true
        }
        fieldLinePaint.let {
            it.color = ContextCompat.getColor(context, R.color.soccer_field_line_color)
            it.style = Paint.Style.STROKE
            it.strokeWidth = resources.getDimensionPixelSize(R.dimen.soccer_field_line_stroke_width).toFloat()
            it.strokeCap = Paint.Cap.SQUARE
            it.isAntiAlias = true
        }
        goalPaint.let {
            it.color = Color.WHITE
            it.style = Paint.Style.FILL
            it.strokeCap = Paint.Cap.SQUARE
            it.isAntiAlias = true
        }
        leftTeamPaint.let {
            it.color = Color.WHITE
            it.style = Paint.Style.FILL
            it.strokeCap = Paint.Cap.ROUND
            it.isAntiAlias = true
        }
        rightTeamPaint.let {
            it.color = Color.WHITE
            it.style = Paint.Style.FILL
            it.strokeCap = Paint.Cap.ROUND
            it.isAntiAlias = true
        }
        shotOutlinePaint.let {
            it.color = ContextCompat.getColor(context, R.color.border_light)
            it.style = Paint.Style.STROKE
            it.strokeWidth = resources.getDimensionPixelSize(R.dimen.soccer_shot_chart_shot_stroke_width).toFloat()
            it.strokeCap = Paint.Cap.ROUND
            it.isAntiAlias = true
        }
        soccerBallPaint.let {
            it.color = Color.WHITE
            it.style = Paint.Style.FILL
            it.strokeCap = Paint.Cap.ROUND
            it.isAntiAlias = true
        }
    }

    /**
     * The team paint colors are replaced here, but their alpha is set again for each shot in
     * drawShot. If this runs before layout, lineTouchLine is still null, so the lists stay empty
     * until onSizeChanged runs calculateShotsAndGoals again.
     */
    fun setModel(model: SoccerShotChartModel) {
        dataModel = model
        leftTeamPaint.color = model.leftTeamColorInt
        rightTeamPaint.color = model.rightTeamColorInt
        calculateShotsAndGoals()
        invalidate()
    }

    override fun onSizeChanged(width: Int, height: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(width, height, oldW, oldH)
        // When fieldRect is null, fieldRect?.width() is null and never equals a Float, so the
        // first branch assigns on the first layout. Otherwise the rect is replaced only when the
        // width or the height changed.
        val newRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        when {
            fieldRect?.width() != newRect.width() -> fieldRect = newRect
            fieldRect?.height() != newRect.height() -> fieldRect = newRect
        }
        // The order matters because calculateShotsAndGoals reads lineTouchLine and the scale that
        // calculateFieldLines has just set.
        calculateFieldLines()
        calculateShotsAndGoals()
    }

    /**
     * The layers are painted back to front over whatever super.draw produced.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        drawFieldGrass(canvas)
        drawFieldLines(canvas)
        drawShots(canvas)
        drawGoals(canvas)
    }

    private fun drawFieldGrass(canvas: Canvas) {
        fieldRect?.let { fieldRect ->
            path.reset()
            path.addRoundRect(fieldRect, fieldCorners, Path.Direction.CW)
            canvas.drawPath(path, fieldGreenPaint)
        }
    }

    /**
     * Gives pixels per field coordinate along x, for example a 1050-pixel-wide touch line / 105 =
     * 10. It returns 0 before layout, which would collapse every scaled length to zero.
     */
    private fun getPixelsPerCoordinateWidth() = lineTouchLine?.let { line ->
        (line.right - line.left).times(1f / COORDINATES_FIELD_WIDTH)
    } ?: 0f

    /**
     * Gives pixels per coordinate along y, for example a 700-pixel-tall touch line / 70 = 10.
     * Because x and y are scaled separately, a view that is not 3:2 stretches the markings.
     */
    private fun getPixelsPerCoordinateHeight() = lineTouchLine?.let { line ->
        (line.bottom - line.top).times(1f / COORDINATES_FIELD_HEIGHT)
    } ?: 0f

    private fun calculateFieldLines() {
        fieldRect?.let { fieldRect ->
            // The touch line is inset from the view bounds by the padding defined in the resources.
            // All other lines are scaled to a field of 105 x 70 coordinates.
            val touchLine = RectF(
                fieldRect.left + touchLinePadding,
                fieldRect.top + touchLinePadding,
                fieldRect.right - touchLinePadding,
                fieldRect.bottom - touchLinePadding
            )
            this.lineTouchLine = touchLine

            val left = touchLine.left
            val top = touchLine.top
            val right = touchLine.right
            val bottom = touchLine.bottom
            // These are the horizontal and vertical midpoints of the touch line, and every box,
            // arc and goal is centered vertically on verticalMiddle.
            val horizontalMiddle = touchLine.left + ((touchLine.right - touchLine.left) / 2f)
            val verticalMiddle = touchLine.top + ((touchLine.bottom - touchLine.top) / 2f)
            lineCenterLine = floatArrayOf(
                horizontalMiddle, top, horizontalMiddle, bottom
            )
            // The array was assigned just above, so the non-null assertion holds. The center
            // circle is the midpoint of the center line, which is also the center of the touch
            // line.
            val lineCenterLine = this.lineCenterLine!!
            lineCenterCircle = PointF(
                lineCenterLine[0] + ((lineCenterLine[2] - lineCenterLine[0]) / 2f),
                lineCenterLine[1] + ((lineCenterLine[3] - lineCenterLine[1]) / 2f)
            )

            // The 18 yard boxes are 16 coordinates deep and 41 coordinates tall, centered vertically.
            lineEighteenLeft = RectF(
                left,
                verticalMiddle - (20.5f * getPixelsPerCoordinateHeight()),
                left + (COORDINATES_EIGHTEEN_WIDTH * getPixelsPerCoordinateWidth()),
                verticalMiddle + (20.5f * getPixelsPerCoordinateHeight()),
            )
            lineEighteenRight = RectF(
                right - (COORDINATES_EIGHTEEN_WIDTH * getPixelsPerCoordinateWidth()),
                verticalMiddle - (20.5f * getPixelsPerCoordinateHeight()),
                right,
                verticalMiddle + (20.5f * getPixelsPerCoordinateHeight())
            )
            // The six boxes use 9.5, which is half of their 19-coordinate height, and they are
            // 5.3333 coordinates deep from each goal line.
            lineEighteenLeft?.let { eighteenBox ->
                lineSixLeft = RectF(
                    left,
                    verticalMiddle - (9.5f * getPixelsPerCoordinateHeight()),
                    left + (COORDINATES_SIX_WIDTH * getPixelsPerCoordinateWidth()),
                    verticalMiddle + (9.5f * getPixelsPerCoordinateHeight()),
                )
            }
            lineEighteenRight?.let { eighteenBox ->
                lineSixRight = RectF(
                    right - (COORDINATES_SIX_WIDTH * getPixelsPerCoordinateWidth()),
                    verticalMiddle - (9.5f * getPixelsPerCoordinateHeight()),
                    right,
                    verticalMiddle + (9.5f * getPixelsPerCoordinateHeight())
                )
            }
            // Each corner rect is a full circle of touchLineCornerRadius centered on a touch line
            // corner. drawFieldLines then draws only the quarter that lies inside the field.
            lineTopLeftCorner = RectF(
                left - touchLineCornerRadius,
                top - touchLineCornerRadius,
                left + touchLineCornerRadius,
                top + touchLineCornerRadius
            )
            lineTopRightCorner = RectF(
                right - touchLineCornerRadius,
                top - touchLineCornerRadius,
                right + touchLineCornerRadius,
                top + touchLineCornerRadius
            )
            lineBottomLeftCorner = RectF(
                left - touchLineCornerRadius,
                bottom - touchLineCornerRadius,
                left + touchLineCornerRadius,
                bottom + touchLineCornerRadius
            )
            lineBottomRightCorner = RectF(
                right - touchLineCornerRadius,
                bottom - touchLineCornerRadius,
                right + touchLineCornerRadius,
                bottom + touchLineCornerRadius
            )

            // The penalty arc rectangle bounds the full circle around the penalty spot;
            // only a part of it is drawn outside the 18 yard box.
            penaltyArcLeft = RectF(
                left + (COORDINATES_PK * getPixelsPerCoordinateWidth()) - (COORDINATES_ARC_RADIUS * getPixelsPerCoordinateWidth()),
                verticalMiddle - (COORDINATES_ARC_RADIUS * getPixelsPerCoordinateWidth()),
                left + (COORDINATES_PK * getPixelsPerCoordinateWidth()) + (COORDINATES_ARC_RADIUS * getPixelsPerCoordinateWidth()),
                verticalMiddle + (COORDINATES_ARC_RADIUS * getPixelsPerCoordinateWidth()),
            )
            penaltyArcRight = RectF(
                right - (COORDINATES_PK * getPixelsPerCoordinateWidth()) - (COORDINATES_ARC_RADIUS * getPixelsPerCoordinateWidth()),
                verticalMiddle - (COORDINATES_ARC_RADIUS * getPixelsPerCoordinateWidth()),
                right - (COORDINATES_PK * getPixelsPerCoordinateWidth()) + (COORDINATES_ARC_RADIUS * getPixelsPerCoordinateWidth()),
                verticalMiddle + (COORDINATES_ARC_RADIUS * getPixelsPerCoordinateWidth()),
            )

            // The goals sit just outside the touch line, 12 coordinates tall and centered vertically.
            goalLeft = RectF(
                left - goalWidth,
                verticalMiddle - (6f * getPixelsPerCoordinateHeight()),
                left,
                verticalMiddle + (6f * getPixelsPerCoordinateHeight()),
            )
            goalRight = RectF(
                right,
                verticalMiddle - (6f * getPixelsPerCoordinateHeight()),
                right + goalWidth,
                verticalMiddle + (6f * getPixelsPerCoordinateHeight()),
            )
        }
    }

    private fun drawFieldLines(canvas: Canvas) {
        lineTouchLine?.let { lineIn ->
            path.reset()
            // The touch line is a plain rectangle, and its rounded look comes only from the four
            // separate corner arcs.
            path.addRect(lineIn, Path.Direction.CW)
            canvas.drawPath(path, fieldLinePaint)
        }
        lineCenterLine?.let { centerLine ->
            canvas.drawLines(centerLine, fieldLinePaint)
        }
        lineCenterCircle?.let { centerCircle ->
            canvas.drawCircle(
                centerCircle.x,
                centerCircle.y,
                (COORDINATES_ARC_RADIUS * getPixelsPerCoordinateWidth()),
                fieldLinePaint
            )
        }
        lineEighteenLeft?.let { eighteenBox ->
            path.reset()
            path.addRoundRect(eighteenBox, eighteenLeftCorners, Path.Direction.CW)
            canvas.drawPath(path, fieldLinePaint)
        }
        lineEighteenRight?.let { eighteenBox ->
            path.reset()
            path.addRoundRect(eighteenBox, eighteenRightCorners, Path.Direction.CW)
            canvas.drawPath(path, fieldLinePaint)
        }
        lineSixLeft?.let { sixBox ->
            path.reset()
            path.addRoundRect(sixBox, sixLeftCorners, Path.Direction.CW)
            canvas.drawPath(path, fieldLinePaint)
        }
        lineSixRight?.let { sixBox ->
            path.reset()
            path.addRoundRect(sixBox, sixRightCorners, Path.Direction.CW)
            canvas.drawPath(path, fieldLinePaint)
        }
        // Android arc angles run clockwise from the positive x axis. 0 to 90 covers the
        // lower-right quarter of this corner circle, the part inside the field. The other three
        // corners pick the quarter that faces inward in the same way.
        lineTopLeftCorner?.let { topLeftCorner ->
            canvas.drawArc(topLeftCorner, 0f, 90f, false, fieldLinePaint)
        }
        lineTopRightCorner?.let { topRightCorner ->
            canvas.drawArc(topRightCorner, 90f, 90f, false, fieldLinePaint)
        }
        lineBottomLeftCorner?.let { bottomLeftCorner ->
            canvas.drawArc(bottomLeftCorner, 270f, 90f, false, fieldLinePaint)
        }
        lineBottomRightCorner?.let { bottomRightCorner ->
            canvas.drawArc(bottomRightCorner, 180f, 90f, false, fieldLinePaint)
        }
        // The arc sweeps from 308 to 412 degrees, which is 52 degrees either side of the direction
        // toward the field center. cos 52° × 8.8888 ≈ 5.47 and 10.6666 + 5.47 ≈ 16.1, so the ends
        // land at about the 16-coordinate edge of the box.
        penaltyArcLeft?.let { penaltyArc ->
            canvas.drawArc(penaltyArc, 308f, 104f, false, fieldLinePaint)
        }
        // The right arc uses the same 104-degree sweep, centered on 180 degrees, so it faces left
        // toward the field center.
        penaltyArcRight?.let { penaltyArc ->
            canvas.drawArc(penaltyArc, 128f, 104f, false, fieldLinePaint)
        }
        // The goals are drawn after the lines and filled with goalPaint, so they cover the touch
        // line where they meet it.
        goalLeft?.let { goal ->
            path.reset()
            path.addRoundRect(goal, goalLeftCorners, Path.Direction.CW)
            canvas.drawPath(path, goalPaint)
        }
        goalRight?.let { goal ->
            path.reset()
            path.addRoundRect(goal, goalRightCorners, Path.Direction.CW)
            canvas.drawPath(path, goalPaint)
        }
    }

    /**
     * The lists are cleared first, so repeated calls from setModel and onSizeChanged never add
     * duplicates. When the model or the touch line is still missing, the lists stay empty.
     */
    private fun calculateShotsAndGoals() {
        leftTeamShots.clear()
        leftTeamGoals.clear()
        rightTeamShots.clear()
        rightTeamGoals.clear()

        dataModel?.let { model ->
            lineTouchLine?.let { lineIn ->
                val pixelsPerCoordinateWidth = getPixelsPerCoordinateWidth()
                val pixelsPerCoordinateHeight = getPixelsPerCoordinateHeight()
                val left = lineIn.left
                val top = lineIn.top
                model.leftTeamPlays?.let {
                    for (play in it) {
                        // A play with a null x or y is skipped entirely. The null checks come
                        // before the non-null assertions below.
                        if (play.x != null && play.y != null) {
                            val translatedX = translateX(play.x!!, play.period, model.isHomeTeamDefendingFirstHalf)
                            val translatedY = translateY(play.y!!, play.period, model.isHomeTeamDefendingFirstHalf)
                            // Example: at 10 pixels per coordinate, translated (52, 35) becomes
                            // (left + 520, top + 350).
                            val point = PointF(
                                left + (translatedX * pixelsPerCoordinateWidth),
                                top + (translatedY * pixelsPerCoordinateHeight)
                            )
                            // SHOT is tested first, so a play of that type is only ever a shot.
                            // Other plays count only when isNonShootoutGoal is true, and anything
                            // else is ignored. A null onTarget counts as off target.
                            when {
                                play.playType == SoccerPlayType.SHOT -> leftTeamShots.add(ShotPointF(point, play.onTarget ?: false))
                                play.isNonShootoutGoal -> {
                                    leftTeamGoals.add(
                                        GoalRect(
                                            imageRect = Rect(
                                                (point.x - shotRadius).toInt(),
                                                (point.y - shotRadius).toInt(),
                                                (point.x + shotRadius).toInt(),
                                                (point.y + shotRadius).toInt()
                                            ),
                                            imageDrawable = when (play.playType) {
                                                // Own goals get a separate icon, and every other
                                                // scoring play type uses the regular goal icon.
                                                SoccerPlayType.OWNGOAL -> ownGoalDrawable
                                                else -> goalDrawable
                                            }
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                // The right team goes through the same steps and the same translation as the left
                // team, and only its output lists differ.
                model.rightTeamPlays?.let {
                    for (play in it) {
                        if (play.x != null && play.y != null) {
                            val translatedX = translateX(play.x!!, play.period, model.isHomeTeamDefendingFirstHalf)
                            val translatedY = translateY(play.y!!, play.period, model.isHomeTeamDefendingFirstHalf)
                            val point = PointF(
                                left + (translatedX * pixelsPerCoordinateWidth),
                                top + (translatedY * pixelsPerCoordinateHeight)
                            )
                            when {
                                play.playType == SoccerPlayType.SHOT -> rightTeamShots.add(ShotPointF(point, play.onTarget ?: false))
                                play.isNonShootoutGoal -> {
                                    rightTeamGoals.add(
                                        GoalRect(
                                            imageRect = Rect(
                                                (point.x - shotRadius).toInt(),
                                                (point.y - shotRadius).toInt(),
                                                (point.x + shotRadius).toInt(),
                                                (point.y + shotRadius).toInt()
                                            ),
                                            imageDrawable = when (play.playType) {
                                                SoccerPlayType.OWNGOAL -> ownGoalDrawable
                                                else -> goalDrawable
                                            }
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun drawShots(canvas: Canvas) {
        leftTeamShots.forEach {
            drawShot(canvas, it, leftTeamPaint)
        }
        rightTeamShots.forEach {
            drawShot(canvas, it, rightTeamPaint)
        }
    }

    /**
     * The team paint is shared by all of that team's shots, so its alpha has to be set on every
     * call. The fill is drawn first and then the outline on the same circle, so the border stays
     * on top.
     */
    private fun drawShot(canvas: Canvas, shot: ShotPointF, paint: Paint) {
        path.reset()
        path.addCircle(shot.point.x, shot.point.y, shotRadius, Path.Direction.CW)
        paint.alpha = when (shot.isOnTarget) {
            true -> SHOT_ALPHA_ON_TARGET
            else -> SHOT_ALPHA_OFF_TARGET
        }
        canvas.drawPath(path, paint)

        path.reset()
        path.addCircle(shot.point.x, shot.point.y, shotRadius, Path.Direction.CW)
        canvas.drawPath(path, shotOutlinePaint)
    }

    /**
     * Goals are drawn after all shots, and the right team's goals are drawn after the left team's.
     */
    private fun drawGoals(canvas: Canvas) {
        leftTeamGoals.forEach {
            drawGoal(canvas, it)
        }
        rightTeamGoals.forEach {
            drawGoal(canvas, it)
        }
    }

    /**
     * The bounds are set just before drawing because one drawable is reused for every goal. A null
     * drawable is silently skipped.
     */
    private fun drawGoal(canvas: Canvas, goal: GoalRect) {
        goal.imageDrawable?.let { imageDrawable ->
            imageDrawable.bounds = goal.imageRect
            imageDrawable.draw(canvas)
        }
    }

    // The server coordinates span a field of 105 x 70. Since the teams switch sides of the field
    // between periods, the coordinates are mirrored depending on the period and the side the
    // home team defends in the first half.
    private fun translateX(serverX: Int, period: Int, isHomeTeamDefendingFirstHalf: Boolean): Int {
        // The x axis is mirrored when the home team defends in the first half during periods 1 and
        // 3, or does not during periods 2 and 4. Example: home defending first, period 1, x 100
        // becomes 105 - 100 = 5. Any other period keeps the server value.
        return when {
            isHomeTeamDefendingFirstHalf && (period == 1 || period == 3) -> {
                (105 - serverX)
            }
            !isHomeTeamDefendingFirstHalf && (period == 2 || period == 4) -> {
                (105 - serverX)
            }
            else -> serverX
        }
    }

    /**
     * This follows the same period rule as translateX with a 70 span, so a mirrored play is
     * flipped on both axes, a half-turn of the field. Example: y 10 becomes 60.
     */
    private fun translateY(serverY: Int, period: Int, isHomeTeamDefendingFirstHalf: Boolean): Int {
        return when {
            isHomeTeamDefendingFirstHalf && (period == 1 || period == 3) -> {
                (70 - serverY)
            }
            !isHomeTeamDefendingFirstHalf && (period == 2 || period == 4) -> {
                70 - serverY
            }
            else -> {
                serverY
            }
        }
    }
}

/**
 * The field grid is 105 wide by 70 tall. The scale divides the touch line size by these values,
 * and the translation mirrors against 105 and 70.
 */
private const val COORDINATES_FIELD_WIDTH = 105f
private const val COORDINATES_FIELD_HEIGHT = 70f

/**
 * The 12-coordinate goal height matches the 6f half-height literal in calculateFieldLines.
 */
private const val COORDINATES_GOAL_HEIGHT = 12f

private const val COORDINATES_EIGHTEEN_WIDTH = 16f
private const val COORDINATES_EIGHTEEN_HEIGHT = 41f

/**
 * This is the six box depth in coordinates. The 19-coordinate height matches the 9.5f half-height
 * used in calculateFieldLines.
 */
private const val COORDINATES_SIX_WIDTH = 5.3333f
private const val COORDINATES_SIX_HEIGHT = 19f

/**
 * This is the penalty spot's distance from the goal line and the radius of both the penalty arcs
 * and the center circle, all in x coordinates.
 */
private const val COORDINATES_PK = 10.6666f
private const val COORDINATES_ARC_RADIUS = 8.8888f

/**
 * These are Paint alpha values on a 0 to 255 scale: shots on target are fully opaque and shots off
 * target are about half transparent.
 */
private const val SHOT_ALPHA_ON_TARGET = 255
private const val SHOT_ALPHA_OFF_TARGET = 128

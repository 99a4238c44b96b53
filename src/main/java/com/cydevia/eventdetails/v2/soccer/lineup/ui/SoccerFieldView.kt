/*
 * Draws a rounded soccer pitch with grass, touch line, centre line and circle, boxes, goals,
 * corner and penalty arcs, plus two formation labels. It also computes where each team's starters
 * stand, but does not draw them. Geometry is built in stages: onSizeChanged fixes the field rect,
 * calculateFieldLines derives every line from the padded touch line, and calculateFormationText
 * and calculatePlayerPoints build on the touch line and the six-yard boxes; draw only paints the
 * cached shapes. setTeamLineups stores the model and then either requests a new height, leaving
 * recalculation to the next onSizeChanged, or recalculates and invalidates at once. Home fills the
 * top half and away the mirrored bottom half.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.SoccerLineupFieldModel
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import kotlin.math.max

const val PLAYERS_PER_SIDE = 11

class SoccerFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * One path is reused for every shape; each shape resets it before adding itself, so earlier
     * shapes are not painted again and draw allocates no paths.
     */
    private var path = Path()

    //region private variables
    private val rowHeight = resources.getDimensionPixelSize(R.dimen.soccer_field_row_height)

    /**
     * Used when a formation is missing or has a row above maxPlayersPerRow; its three rows plus
     * the prepended keeper row give four rows per half.
     */
    private val defaultFormation = arrayListOf(4, 3, 3) // dummy formation for showing empty field when no lineups are present

    // variables for row and player naming
    private val maxPlayersPerRow = 5    // max number of players allowed per row as read from team formation split
    /**
     * Label text such as "4-3-3", or null when the model has no valid formation for that team; the
     * rect, origin and baseline below are derived from it in calculateFormationText.
     */
    private var homeFormationText: String? = null
    private var awayFormationText: String? = null
    private var homeFormationTextRect: RectF? = null
    private var awayFormationTextRect: RectF? = null
    private var homeFormationTextOrigin: Float? = null
    private var homeFormationTextBaseLine: Float? = null
    private var awayFormationTextOrigin: Float? = null
    private var awayFormationTextBaseLine: Float? = null

    // variables for player/position info
    var homePlayerPoints: List<PointF>? = null
        private set
    var awayPlayerPoints: List<PointF>? = null
        private set
    /**
     * Actual player positions: the centre of the row slot plus any wing offset. The public
     * homePlayerPoints and awayPlayerPoints hold something else, the top-left of each player's
     * name label, shifted left by half the name width and by the vertical name offset.
     */
    private var homeAbsolutePlayerPoints: List<PointF>? = null
    private var awayAbsolutePlayerPoints: List<PointF>? = null
    /**
     * One label width per player, in the same order as the point lists: the row's slot width, but
     * at least playerNameMidWidth.
     */
    var homePlayerNameWidths: List<Int>? = null
        private set
    var awayPlayerNameWidths: List<Int>? = null
        private set

    // shape rects and corners for field bounds
    private var fieldRect: RectF? = null
    /**
     * Eight radii, one x/y pair per corner in Path.addRoundRect order (top-left, top-right,
     * bottom-right, bottom-left); all are equal, so every corner of the grass is rounded.
     */
    private val fieldCorners = resources.getDimensionPixelSize(R.dimen.spacing_50).toFloat().let {
        floatArrayOf(
                it, it,
                it, it,
                it, it,
                it, it
        )
    }

    // shape rects and corners for Touch line
    private var lineTouchLine: RectF? = null

    // shape rects, points and corners for Center line and circle
    private var lineCenterLine: FloatArray? = null
    private var lineCenterCircle: PointF? = null
    private val centerCircleRadius = resources.getDimensionPixelSize(R.dimen.soccer_field_center_circle_radius).toFloat()

    // shape rects and corners for home and away eighteen yard box
    private var lineEighteenHome: RectF? = null
    private var lineEighteenAway: RectF? = null
    private val eighteenWidth = resources.getDimensionPixelSize(R.dimen.soccer_field_eighteen_width).toFloat()
    private val eighteenHeight = resources.getDimensionPixelSize(R.dimen.soccer_field_eighteen_height).toFloat()
    /**
     * Only the bottom pair of corners is rounded: home boxes hang down from the top touch line, so
     * the edge on the line stays square and the far corners curve.
     */
    private val lineBoxHomeCorners = resources.getDimensionPixelSize(R.dimen.soccer_field_eighteen_radius).toFloat().let {
        floatArrayOf(
                0f, 0f,
                0f, 0f,
                it, it,
                it, it
        )
    }
    /**
     * Mirror of the home corners: away boxes rise from the bottom touch line, so only their top
     * corners are rounded.
     */
    private val lineBoxAwayCorners = resources.getDimensionPixelSize(R.dimen.soccer_field_eighteen_radius).toFloat().let {
        floatArrayOf(
                it, it,
                it, it,
                0f, 0f,
                0f, 0f
        )
    }
    /**
     * Rounds only the bottom-right corner of a formation label, whose top-left sits flush in the
     * corner of its half.
     */
    private val formationTextRectCorners = resources.getDimensionPixelSize(R.dimen.soccer_field_eighteen_radius).toFloat().let {
        floatArrayOf(
                0f, 0f,
                0f, 0f,
                it, it,
                0f, 0f
        )
    }

    // shape rects and corners for home and away six yard box
    private var lineSixHome: RectF? = null
    private var lineSixAway: RectF? = null
    private val sixWidth = resources.getDimensionPixelSize(R.dimen.soccer_field_six_width).toFloat()
    private val sixHeight = resources.getDimensionPixelSize(R.dimen.soccer_field_six_height).toFloat()

    // shape rects and corners for home and away pk arcs
    private var lineHomePenaltyArc: RectF? = null
    private var lineAwayPenaltyArc: RectF? = null
    /**
     * Distance from the touch line to the penalty spot, which is the centre of the penalty arc's
     * circle.
     */
    private val penaltySpotDistanceFromGoal = resources.getDimensionPixelSize(R.dimen.soccer_field_pk_spot_distance_from_goal).toFloat()
    private val penaltyArcRadius = resources.getDimensionPixelSize(R.dimen.soccer_field_penalty_arc_radius).toFloat()

    // shape rects and corners for home and away goals
    private var lineGoalHome: RectF? = null
    private var lineGoalAway: RectF? = null
    private val goalWidth = resources.getDimensionPixelSize(R.dimen.soccer_field_goal_width).toFloat()
    private val goalHeight = resources.getDimensionPixelSize(R.dimen.soccer_field_goal_height).toFloat()
    /**
     * The home goal sits above the top touch line, so its outer top corners are rounded and it
     * meets the line squarely.
     */
    private val lineGoalHomeCorners = resources.getDimensionPixelSize(R.dimen.soccer_field_goal_radius).toFloat().let {
        floatArrayOf(
                it, it,
                it, it,
                0f, 0f,
                0f, 0f
        )
    }
    /**
     * The away goal sits below the bottom touch line, so only its outer bottom corners are
     * rounded.
     */
    private val lineGoalAwayCorners = resources.getDimensionPixelSize(R.dimen.soccer_field_goal_radius).toFloat().let {
        floatArrayOf(
                0f, 0f,
                0f, 0f,
                it, it,
                it, it
        )
    }

    // shape rects and corners for home and away corner arcs
    private val cornerRadius = resources.getDimensionPixelSize(R.dimen.soccer_field_corner_radius).toFloat()
    private var lineHomeLeftCorner: RectF? = null
    private var lineHomeRightCorner: RectF? = null
    private var lineAwayLeftCorner: RectF? = null
    private var lineAwayRightCorner: RectF? = null

    // constant paddings for position and lines
    private val touchLinePadding = resources.getDimensionPixelSize(R.dimen.soccer_field_touch_line_padding)
    private val formationTextSidePadding = resources.getDimensionPixelSize(R.dimen.soccer_field_formation_text_side_padding)
    private val formationTextTopPadding = resources.getDimensionPixelSize(R.dimen.soccer_field_formation_text_top_padding)
    private val playerHorizontalOffset = -1f * resources.getDimensionPixelSize(R.dimen.soccer_field_player_horizontal_offset)
    /**
     * The name offsets are stored negated, so adding a positive dimension moves the label above
     * the player point.
     */
    private val playerHomeVerticalOffset = -1f * resources.getDimensionPixelSize(R.dimen.soccer_field_player_home_vertical_offset)
    private val playerAwayVerticalOffset = -1f * resources.getDimensionPixelSize(R.dimen.soccer_field_player_away_vertical_offset)
    /**
     * Extra vertical shift for the two outer players of rows with more than three players. It is
     * added for home and subtracted for away, so those players move toward the centre line.
     */
    private val playerAdditionalOffsetForLargeRows = resources.getDimensionPixelSize(R.dimen.soccer_field_large_row_player_offset)
    private val playerTopPadding = resources.getDimensionPixelSize(R.dimen.soccer_field_player_top_padding)

    /**
     * Lower bound for a name label's width, used when a row's slot is narrower than this.
     */
    private val playerNameMidWidth = resources.getDimensionPixelSize(R.dimen.soccer_field_player_name_min_width).toFloat()

    // Paints
    private val fieldDarkGreenPaint = Paint()
    private val fieldLinePaint = Paint()
    private val goalPaint = Paint()
    private val formationTextPaint = Paint()
    private val formationTextRectPaint = Paint()

    // data variable
    private var teamLineupsModel: SoccerLineupFieldModel? = null
    //endregion

    init {
        // Force-dark is turned off on API 29 and later so the system does not recolour the pitch
        // and label colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isForceDarkAllowed = false
        }
        fieldDarkGreenPaint.color = ContextCompat.getColor(context, R.color.soccer_field_grass_dark)
        fieldDarkGreenPaint.style = Paint.Style.FILL_AND_STROKE
        fieldDarkGreenPaint.strokeWidth = 1f
        fieldDarkGreenPaint.strokeCap = Paint.Cap.SQUARE
        fieldDarkGreenPaint.isAntiAlias = true

        fieldLinePaint.color = ContextCompat.getColor(context, R.color.soccer_field_line_color)
        fieldLinePaint.style = Paint.Style.STROKE
        fieldLinePaint.strokeWidth = resources.getDimensionPixelSize(R.dimen.soccer_field_line_stroke_width).toFloat()
        fieldLinePaint.strokeCap = Paint.Cap.SQUARE
        fieldLinePaint.isAntiAlias = true

        goalPaint.color = Color.WHITE
        goalPaint.style = Paint.Style.FILL
        goalPaint.strokeCap = Paint.Cap.SQUARE
        goalPaint.isAntiAlias = true

        // Reads text size and font from the callout text appearance. Indices 0 and 1 in the reads
        // below follow the order of this attribute array, and the size falls back to a dimen when
        // the style lacks one.
        val typedArray = context.obtainStyledAttributes(R.style.TextAppearance_ArrowHead_Callout, intArrayOf(android.R.attr.textSize, android.R.attr.fontFamily))
        val textSize = typedArray.getDimensionPixelSize(0, resources.getDimensionPixelSize(R.dimen.soccer_field_formation_text_size))
        val typeface = typedArray.getFont(1)
        // Recycle only after both values are read; the array must not be used after this.
        typedArray.recycle()

        formationTextPaint.textSize = textSize.toFloat()
        // With centre alignment, the x passed to drawText is the text's middle, which is why each
        // label origin is its box's centre x.
        formationTextPaint.textAlign = Paint.Align.CENTER
        formationTextPaint.color = ContextCompat.getColor(context, R.color.primary_text_light)
        formationTextPaint.typeface = typeface
        formationTextPaint.isAntiAlias = true

        formationTextRectPaint.color = Color.WHITE
        formationTextRectPaint.style = Paint.Style.FILL_AND_STROKE
        formationTextRectPaint.strokeWidth = 1f
        formationTextRectPaint.strokeCap = Paint.Cap.SQUARE
        formationTextRectPaint.isAntiAlias = true

        // Without a model this is the default-formation height; it is applied only if layout
        // params already exist.
        val measuredHeight = measureRequiredFieldHeight()
        layoutParams?.let {
            it.height = measuredHeight
            layoutParams = it
        }
    }

    //region public functions
    val homePlayers get() = teamLineupsModel?.homeTeamStarters
    val awayPlayers get() = teamLineupsModel?.awayTeamStarters

    /**
     * Stores the model and brings the cached geometry up to date. If the required height differs
     * from the current layout height, it sets the new height and returns; the relayout calls
     * onSizeChanged, which recalculates everything from the stored model. Otherwise the size stays
     * the same, so the lineup-dependent parts are recalculated and redrawn here. With no layout
     * params, the model is only stored.
     */
    fun setTeamLineups(model: SoccerLineupFieldModel) {
        this.teamLineupsModel = model
        // check if view height changes based on lineups model and if it does we have to wait for view to render again to get the proper dimensions to draw on
        val measuredHeight = measureRequiredFieldHeight()
        layoutParams?.let { layoutParams ->
            if (layoutParams.height != measuredHeight) {
                layoutParams.height = measuredHeight
                this.layoutParams = layoutParams
                return
            }

            // Field lines depend only on the size, so only the formation labels and player points
            // need recomputing.
            calculateFormationText()
            calculatePlayerPoints()
            invalidate()
        }
    }
    //endregion

    //region layout functions
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The field covers the whole view. It is replaced only when width or height differ, and
        // both comparisons are true on the first call while fieldRect is null.
        val newFieldRect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        if (fieldRect?.width() != newFieldRect.width() || fieldRect?.height() != newFieldRect.height()) {
            fieldRect = newFieldRect
        }

        // Order matters: formation text and player points read lineTouchLine and the six-yard
        // boxes that calculateFieldLines sets.
        calculateFieldLines()
        calculateFormationText()
        calculatePlayerPoints()
    }

    /**
     * Height is two halves of (rows + 1) × rowHeight, the extra row being the goalkeeper that
     * calculatePlayerPoints prepends. Example: home 4-2-3-1 (4 rows) and away 4-4-2 (3 rows) give
     * maxRows 4 and a height of (4 + 1) × rowHeight × 2 = 10 rowHeights.
     */
    private fun measureRequiredFieldHeight(): Int {
        return teamLineupsModel?.let { model ->
            val homeFormation = getHomeDisplayFormation() ?: defaultFormation
            val awayFormation = getAwayDisplayFormation() ?: defaultFormation
            let {
                // dynamic sizing based on number of rows in formation
                val maxRows = if (awayFormation.size > homeFormation.size) awayFormation.size else homeFormation.size
                (maxRows + 1) * rowHeight * 2
            }
        } ?: calculateDefaultFieldHeight() // default size for when there are no lineups present
    }

    /**
     * Returns null only when there is no model. A missing split formation, or one with any row
     * above maxPlayersPerRow such as 6-2-2, falls back to defaultFormation and is laid out as
     * 4-3-3.
     */
    private fun getHomeDisplayFormation() = teamLineupsModel?.let { model ->
        val formation = model.homeSplitFormation ?: defaultFormation
        if (formation.any { i -> i > maxPlayersPerRow /* got an invalid formation*/ }) defaultFormation else formation
    }

    /**
     * Same rule as getHomeDisplayFormation, applied to the away team.
     */
    private fun getAwayDisplayFormation() = teamLineupsModel?.let { model ->
        val formation = model.awaySplitFormation ?: defaultFormation
        if (formation.any { i -> i > maxPlayersPerRow /* got an invalid formation*/ }) defaultFormation else formation
    }

    /**
     * Three default rows plus the keeper row: (3 + 1) × rowHeight × 2 = 8 rowHeights.
     */
    private fun calculateDefaultFieldHeight() = (defaultFormation.size + 1) * rowHeight * 2

    /**
     * The pitch is painted after the superclass pass, so it covers any background; labels are
     * painted last so they sit on top of the lines.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        drawField(canvas)
        drawFieldLines(canvas)
        drawFormationText(canvas)
    }
    //endregion

    //region draw field
    private fun drawField(canvas: Canvas) {
        // Nothing is drawn before the first onSizeChanged, while fieldRect is still null.
        fieldRect?.let { rect ->
            path.reset()
            path.addRoundRect(rect, fieldCorners, Path.Direction.CW)
            canvas.drawPath(path, fieldDarkGreenPaint)
        }
    }
    //endregion

    //region calculate and draw field lines
    private fun calculateFieldLines() {
        // Touch line
        fieldRect?.let {
            // The touch line is inset by touchLinePadding on every side, which leaves room between
            // it and the view edge for the goals that sit outside it.
            lineTouchLine = RectF(
                    it.left + touchLinePadding,
                    it.top + touchLinePadding,
                    it.right - touchLinePadding,
                    it.bottom - touchLinePadding
            )
        }

        // Center line
        lineTouchLine?.let {
            // Vertical midpoint of the touch line, which splits home (top) from away (bottom).
            val centerY = it.bottom - (it.bottom - it.top) / 2
            lineCenterLine = floatArrayOf(
                    it.left,
                    centerY,
                    it.right,
                    centerY
            )
        }

        // Center circle
        lineCenterLine?.let {
            val centerY = it[1]
            // The centre circle sits at the midpoint of the centre line, whose array is [startX,
            // y, endX, y].
            val centerX = it[0] + (it[2] - it[0]) / 2
            lineCenterCircle = PointF(centerX, centerY)
        }

        // Eighteen yard box
        lineTouchLine?.let {
            val top = it.top
            val left = it.left
            val right = it.right
            val bottom = it.bottom
            // Every box, goal and penalty arc is centred horizontally on this x.
            val centerX = it.left + (it.right - it.left) / 2

            // The home box hangs from the top touch line. For example, centerX 200, eighteenWidth
            // 160 and eighteenHeight 60 give left 120 and right 280, with the top on the line and
            // the bottom 60 below it.
            lineEighteenHome = RectF(
                    centerX - eighteenWidth / 2,
                    top,
                    centerX + eighteenWidth / 2,
                    top + eighteenHeight
            )

            lineEighteenAway = RectF(
                    centerX - eighteenWidth / 2,
                    bottom - eighteenHeight,
                    centerX + eighteenWidth / 2,
                    bottom
            )

            // Six yard box
            lineSixHome = RectF(
                    centerX - sixWidth / 2,
                    top,
                    centerX + sixWidth / 2,
                    top + sixHeight
            )

            lineSixAway = RectF(
                    centerX - sixWidth / 2,
                    bottom - sixHeight,
                    centerX + sixWidth / 2,
                    bottom
            )

            // Goal
            lineGoalHome = RectF(
                    centerX - goalWidth / 2,
                    top - goalHeight,
                    centerX + goalWidth / 2,
                    top
            )

            // The away goal lies just below the bottom touch line, mirroring the home goal that
            // sits goalHeight above the top line.
            lineGoalAway = RectF(
                    centerX - goalWidth / 2,
                    bottom,
                    centerX + goalWidth / 2,
                    bottom + goalHeight
            )

            // corner arcs
            lineHomeLeftCorner = RectF(
                    left - cornerRadius,
                    top - cornerRadius,
                    left + cornerRadius,
                    top + cornerRadius
            )

            // Each corner rect bounds a circle of cornerRadius centred exactly on a touch-line
            // corner; drawFieldLines draws only the quarter of it that lies inside the field.
            lineHomeRightCorner = RectF(
                    right - cornerRadius,
                    top - cornerRadius,
                    right + cornerRadius,
                    top + cornerRadius
            )

            lineAwayLeftCorner = RectF(
                    left - cornerRadius,
                    bottom - cornerRadius,
                    left + cornerRadius,
                    bottom + cornerRadius
            )

            lineAwayRightCorner = RectF(
                    right - cornerRadius,
                    bottom - cornerRadius,
                    right + cornerRadius,
                    bottom + cornerRadius
            )

            // Home penalty arc
            lineHomePenaltyArc = RectF(
                    centerX - penaltyArcRadius,
                    top + penaltySpotDistanceFromGoal - penaltyArcRadius,
                    centerX + penaltyArcRadius,
                    top + penaltySpotDistanceFromGoal + penaltyArcRadius
            )

            // Away penalty arc
            lineAwayPenaltyArc = RectF(
                    centerX - penaltyArcRadius,
                    bottom - penaltySpotDistanceFromGoal - penaltyArcRadius,
                    centerX + penaltyArcRadius,
                    bottom - penaltySpotDistanceFromGoal + penaltyArcRadius
            )
        }
    }

    /**
     * Paints the cached shapes and skips any that are still null before the first size. Boxes use
     * the line paint as outlines, while goals are filled with the white goalPaint.
     */
    private fun drawFieldLines(canvas: Canvas) {
        // Touch line
        lineTouchLine?.let {
            path.reset()
            path.addRect(it, Path.Direction.CW)
            canvas.drawPath(path, fieldLinePaint)
        }

        // drawLines reads the four floats as one segment.
        lineCenterLine?.let { canvas.drawLines(it, fieldLinePaint) }
        lineCenterCircle?.let { canvas.drawCircle(it.x, it.y, centerCircleRadius, fieldLinePaint) }
        lineEighteenHome?.let {
            path.reset()
            path.addRoundRect(it, lineBoxHomeCorners, Path.Direction.CW)
            canvas.drawPath(path, fieldLinePaint)
        }

        lineEighteenAway?.let {
            path.reset()
            path.addRoundRect(it, lineBoxAwayCorners, Path.Direction.CW)
            canvas.drawPath(path, fieldLinePaint)
        }

        lineSixHome?.let {
            path.reset()
            path.addRoundRect(it, lineBoxHomeCorners, Path.Direction.CW)
            canvas.drawPath(path, fieldLinePaint)
        }

        lineSixAway?.let {
            path.reset()
            path.addRoundRect(it, lineBoxAwayCorners, Path.Direction.CW)
            canvas.drawPath(path, fieldLinePaint)
        }

        lineGoalHome?.let {
            path.reset()
            path.addRoundRect(it, lineGoalHomeCorners, Path.Direction.CW)
            canvas.drawPath(path, goalPaint)
        }

        lineGoalAway?.let {
            path.reset()
            path.addRoundRect(it, lineGoalAwayCorners, Path.Direction.CW)
            canvas.drawPath(path, goalPaint)
        }

        // Arc angles run clockwise from 3 o'clock because y grows downward. The top-left corner
        // sweeps 0° to 90°, from right to down, and each other start angle likewise picks the
        // quarter that lies inside the field.
        lineHomeLeftCorner?.let { canvas.drawArc(it, 0f, 90f, false, fieldLinePaint) }
        lineHomeRightCorner?.let { canvas.drawArc(it, 90f, 90f, false, fieldLinePaint) }
        lineAwayLeftCorner?.let { canvas.drawArc(it, 270f, 90f, false, fieldLinePaint) }
        lineAwayRightCorner?.let { canvas.drawArc(it, 180f, 90f, false, fieldLinePaint) }
        // Penalty arcs draw only part of the circle around the spot. The home arc runs from 32° to
        // 150°, the lower side facing the centre line; the away arc is turned 180° (212° to 330°)
        // to face upward.
        lineHomePenaltyArc?.let { canvas.drawArc(it, 32f, 118f, false, fieldLinePaint) }
        lineAwayPenaltyArc?.let { canvas.drawArc(it, 212f, 118f, false, fieldLinePaint) }
    }
    // endregion

    //region calculate and draw Formation text boxes
    private fun calculateFormationText() {
        // Without a model, the label state is left unchanged.
        this.teamLineupsModel ?: return

        var homeFormation: List<Int>? = null
        teamLineupsModel?.homeSplitFormation?.let {
            // Unlike the display formation, an invalid formation (any row above maxPlayersPerRow)
            // gives no label rather than the default one; a null formation also gives none.
            if (!it.any { i -> i > maxPlayersPerRow }) {
                homeFormation = it
            }
        }
        var awayFormation: List<Int>? = null
        teamLineupsModel?.awaySplitFormation?.let {
            if (!it.any { i -> i > maxPlayersPerRow }) {
                awayFormation = it
            }
        }
        // Rows are joined with hyphens, so [4, 2, 3, 1] becomes "4-2-3-1".
        homeFormationText = homeFormation?.joinToString(separator = "-") { i -> i.toString() }
        awayFormationText = awayFormation?.joinToString(separator = "-") { i -> i.toString() }

        // The bounds rect is shared by both labels; getTextBounds overwrites it each time.
        lineTouchLine?.let { touchLine ->
            val bounds = Rect()

            // home formation text
            homeFormationTextRect = homeFormationText?.let {
                formationTextPaint.getTextBounds(it, 0, it.length, bounds)
                // Box size is the text width plus side padding on both sides, and the text height
                // plus four top paddings. For example, text of 40×14 with paddings 8 and 3 gives a
                // 56×26 box.
                val rectWidth = bounds.width() + (2 * formationTextSidePadding)
                val rectHeight = bounds.height() + (4 * formationTextTopPadding)
                RectF(
                        touchLine.left,
                        touchLine.top,
                        touchLine.left + rectWidth,
                        touchLine.top + rectHeight
                )
            }

            if (homeFormationTextRect != null) {
                val centerX = homeFormationTextRect!!.left + (homeFormationTextRect!!.right - homeFormationTextRect!!.left) / 2
                homeFormationTextOrigin = centerX
                // The baseline sits two top paddings above the box bottom. In the example above
                // that is 20 px down a 26 px box, leaving 6 px above and below the 14 px text.
                homeFormationTextBaseLine = homeFormationTextRect!!.bottom - 2 * formationTextTopPadding
            }

            /// away formation text
            awayFormationTextRect = awayFormationText?.let {
                formationTextPaint.getTextBounds(it, 0, it.length, bounds)
                val rectWidth = bounds.width() + (2 * formationTextSidePadding)
                val rectHeight = bounds.height() + (4 * formationTextTopPadding)
                // The away label starts at the vertical middle of the touch line, so it sits at
                // the top-left of the away half, just under the centre line.
                val rectTop = touchLine.top + (touchLine.bottom - touchLine.top) / 2
                RectF(
                        touchLine.left,
                        rectTop,
                        touchLine.left + rectWidth,
                        rectTop + rectHeight
                )
            }

            if (awayFormationTextRect != null) {
                val centerX = awayFormationTextRect!!.left + (awayFormationTextRect!!.right - awayFormationTextRect!!.left) / 2
                awayFormationTextOrigin = centerX
                awayFormationTextBaseLine = awayFormationTextRect!!.bottom - 2 * formationTextTopPadding
            }
        }
    }

    private fun drawFormationText(canvas: Canvas) {
        // Draws each team's white box first, then its centred text over it, using the four values
        // cached by calculateFormationText.
        SafeLet.safeLet(homeFormationTextRect, homeFormationText, homeFormationTextOrigin, homeFormationTextBaseLine) { rect, text, origin, baseline ->
            path.reset()
            path.addRoundRect(rect, formationTextRectCorners, Path.Direction.CW)
            canvas.drawPath(path, formationTextRectPaint)
            canvas.drawText(text, origin, baseline, formationTextPaint)
        }

        SafeLet.safeLet(awayFormationTextRect, awayFormationText, awayFormationTextOrigin, awayFormationTextBaseLine) { rect, text, origin, baseline ->
            path.reset()
            path.addRoundRect(rect, formationTextRectCorners, Path.Direction.CW)
            canvas.drawPath(path, formationTextRectPaint)
            canvas.drawText(text, origin, baseline, formationTextPaint)
        }
    }
    //endregion

    //region calculate player location
    private fun calculatePlayerPoints() {

        // home formation starters
        lineTouchLine?.let { touchLine ->
            val fieldWidth = touchLine.width()
            // Each team gets half of the touch line's height; the six-yard box depth is subtracted
            // and the rest is split evenly between rows.
            val fieldHeight = touchLine.height() / 2
            lineSixHome?.let { lineSixHome ->
                val playersFieldHeight = fieldHeight - lineSixHome.height()
                // A goalkeeper row of one is put in front, so [4, 3, 3] becomes [1, 4, 3, 3], four
                // rows.
                val formation = getHomeDisplayFormation()?.let { fm ->
                    fm?.let {
                        val adjustedFormation = arrayListOf(1)
                        adjustedFormation.addAll(fm)
                        adjustedFormation
                    }
                }
                formation?.let {
                    val playerPoints = arrayListOf<PointF>()
                    val playerNamePoints = arrayListOf<PointF>()
                    val playerNameWidths = arrayListOf<Int>()
                    // Example: a playersFieldHeight of 400 over four rows gives 100 px per row.
                    val height = playersFieldHeight / it.size

                    // calculate player location in field
                    it.forEachIndexed { i, rowPlayerCount ->
                        val width = fieldWidth / rowPlayerCount
                        // Each player gets an equal slot across the width and stands in its
                        // centre. A row of 4 on a 400 px field gives 100 px slots at x offsets 50,
                        // 150, 250 and 350 from the left.
                        val before = i * height
                        // Home rows step downward from the bottom of the home six-yard box, raised
                        // by playerTopPadding; the keeper row (i = 0) sits at that box's edge.
                        val top = lineSixHome.bottom + before - playerTopPadding
                        // The name label is as wide as the slot, but never narrower than
                        // playerNameMidWidth.
                        val nameWidth = max(width, playerNameMidWidth).toInt()
                        for (j in 0 until rowPlayerCount) {

                            // additional offset for players on wings for better space utilization
                            val hasLargeRowOffset = rowPlayerCount > 3 && (j == 0 || j == rowPlayerCount - 1)
                            val x = touchLine.left + j * width + width / 2
                            // Only the two outer players of rows with more than three players are
                            // shifted, downward for home; in a row of 5, players 0 and 4 move.
                            val offset = if (hasLargeRowOffset) playerAdditionalOffsetForLargeRows else 0
                            playerPoints.add(PointF(x, top + offset))
                            // The name point is the label's top-left: centred horizontally on the
                            // player using its width, and moved by the home name offset.
                            playerNamePoints.add(PointF(x - nameWidth / 2f, top + offset + playerHomeVerticalOffset))
                            playerNameWidths.add(nameWidth)
                        }
                    }

                    // All three lists share one order: row by row starting from the keeper, left
                    // to right within a row.
                    homeAbsolutePlayerPoints = playerPoints
                    homePlayerPoints = playerNamePoints
                    homePlayerNameWidths = playerNameWidths
                }
            }

            // away formation starters
            lineSixAway?.let { lineSixAway ->
                val playersFieldHeight = fieldHeight - lineSixAway.height()
                val formation = getAwayDisplayFormation()?.let { fm ->
                    fm?.let {
                        val adjustedFormation = arrayListOf(1)
                        adjustedFormation.addAll(fm)
                        adjustedFormation
                    }
                }
                formation?.let {
                    val playerPoints = arrayListOf<PointF>()
                    val playerNamePoints = arrayListOf<PointF>()
                    val playerNameWidths = arrayListOf<Int>()
                    val height = playersFieldHeight / it.size

                    // calculate player location in field
                    it.forEachIndexed { i, rowPlayerCount ->
                        val width = fieldWidth / rowPlayerCount
                        val before = i * height
                        // Away rows step upward from the top of the away six-yard box, mirroring
                        // home.
                        val top = lineSixAway.top - before - playerTopPadding
                        val nameWidth = max(width, playerNameMidWidth).toInt()

                        for (j in 0 until rowPlayerCount) {

                            // additional offset for players on wings for better space utilization
                            val hasLargeRowOffset = rowPlayerCount > 3 && (j == 0 || j == rowPlayerCount - 1)
                            // Away slots are counted from the right edge, so player j of an away
                            // row mirrors player j of a home row.
                            val x = touchLine.right - j * width - width / 2
                            val offset = if (hasLargeRowOffset) playerAdditionalOffsetForLargeRows else 0
                            // The wing shift is subtracted for away, moving those players upward
                            // toward the centre line.
                            playerPoints.add(PointF(x, top - offset))
                            playerNamePoints.add(PointF(x - nameWidth / 2f, top - offset + playerAwayVerticalOffset))
                            playerNameWidths.add(nameWidth)
                        }
                    }

                    // Away lists run row by row starting from the keeper, right to left within a
                    // row.
                    awayAbsolutePlayerPoints = playerPoints
                    awayPlayerPoints = playerNamePoints
                    awayPlayerNameWidths = playerNameWidths
                }
            }
        }
    }
    //endregion
}

package com.cydevia.eventdetails.v2.football.plays.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cydevia.canvas.model.FloatingPoint
import com.cydevia.canvas.model.Polygon
import com.cydevia.canvas.ui.CanvasHelper
import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.football.ui.model.GameTrackerFootballGameStateModel
import com.cydevia.utils.TeamHelper
import com.cydevia.utils.Utils
import com.cysario.sclib.R

/**
 * Draws a field in perspective. A bottom row of twelve rectangles sits under a row of twelve
 * trapezoids that narrow towards the top. Yard labels go underneath, with the line of scrimmage,
 * first down marker and drive arrow drawn over the field. Zones 0 and 11 are the end zones and
 * zones 1 to 10 span ten yards each, with the away goal line on the left.
 */
class FootballLiveFieldView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Smallest width below 360dp: drawYardages then draws only the 20 and 50 yard labels.
     */
    private val isSmallDevice = Configuration.getSwDp() < 360

    // Teams
    private var awayTeam: BaseGameMetaModel.TeamMeta? = null
    private var homeTeam: BaseGameMetaModel.TeamMeta? = null

    // Zone paints
    private var awayTeamPaint = Paint()
    private var homeTeamPaint = Paint()
    private var lightGrayPaint = Paint()
    private var darkGrayPaint = Paint()

    private var fieldLinesPaint = Paint()
    private var goalLinesPaint = Paint()
    private var blackPaint = Paint()
    private val textPaintDark = TextPaint()
    private val textPaintLight = TextPaint()
    // Markers
    private var scrimmagePaint = Paint()
    private var firstDownPaint = Paint()
    private var driveArrowPaint = Paint()

    // Half widths of the labels, used to centre them on their lines
    private var measured10YardLineOffset: Float = 0f
    private var measured20YardLineOffset: Float = 0f
    private var measured30YardLineOffset: Float = 0f
    private var measured40YardLineOffset: Float = 0f
    private var measured50YardLineOffset: Float = 0f
    private var measuredHomeTeamTextOffset: Float = 0f
    private var measuredAwayTeamTextOffset: Float = 0f
    private var path = Path()

    // Model used to feed data to the view
    private var gameStateModel: GameTrackerFootballGameStateModel? = null

    /**
     * Derived in calculateZones from the view width; 1200px gives 50, 10 and about 9.17.
     */
    private var baseWidthPerFiveYards = 5f
    private var baseWidthPerYard: Float = 0f
    private var skewedWidthPerYard: Float = 0f

    // Objects that contain polygons to be drawn
    private val zones = ArrayList<Zone>()
    private val fieldLines = ArrayList<FieldLine>()
    /**
     * Null whenever calculateLineOfScrimmageAndFirstDown exits early.
     */
    private var lineOfScrimmage: FieldLine? = null
    private var firstDownMarker: FieldLine? = null
    private var driveArrow: DriveArrow? = null

    private var leagueId = Constants.SPORT_UNKNOWN

    init {
        // Keeps the system's forced dark mode from recolouring the field and team colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isForceDarkAllowed = false
            isForceDarkAllowed = false
        }

        // INIT PAINTS
        // Team
        awayTeamPaint.let {
            it.color = Color.RED
            it.style = Paint.Style.FILL_AND_STROKE
            it.strokeWidth = 1f
            it.strokeCap = Paint.Cap.SQUARE
            it.isAntiAlias = true
        }
        homeTeamPaint.let {
            it.color = Color.BLUE
            it.style = Paint.Style.FILL_AND_STROKE
            it.strokeWidth = 1f
            it.strokeCap = Paint.Cap.SQUARE
            it.isAntiAlias = true
        }
        lightGrayPaint.let {
            it.color = ContextCompat.getColor(context, R.color.football_field_grey_light)
            it.style = Paint.Style.FILL_AND_STROKE
            it.strokeWidth = 1f
            it.strokeCap = Paint.Cap.SQUARE
            it.isAntiAlias = true
        }
        darkGrayPaint.let {
            it.color = ContextCompat.getColor(context, R.color.football_field_grey_dark)
            it.style = Paint.Style.FILL_AND_STROKE
            it.strokeWidth = 1f
            it.strokeCap = Paint.Cap.SQUARE
            it.isAntiAlias = true
        }
        // Field Lines
        fieldLinesPaint.let {
            it.color = ContextCompat.getColor(context, R.color.football_field_field_lines)
            it.style = Paint.Style.FILL_AND_STROKE
            it.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.football_field_line_width).toFloat()
            it.strokeCap = Paint.Cap.SQUARE
            it.isAntiAlias = true
        }
        // Goal Lines
        goalLinesPaint.let {
            it.color = ContextCompat.getColor(context, R.color.football_field_goal_lines)
            it.style = Paint.Style.FILL_AND_STROKE
            it.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.football_field_line_width).toFloat()
            it.strokeCap = Paint.Cap.SQUARE
            it.isAntiAlias = true
        }
        blackPaint.let {
            it.color = ContextCompat.getColor(context, R.color.solid_black)
            it.style = Paint.Style.FILL
            // Alpha 20 of 255, about 8%, for the translucent overlay drawn last over the base row.
            it.alpha = 20
            it.strokeWidth = 1f
            it.strokeCap = Paint.Cap.SQUARE
            it.isAntiAlias = true
        }
        // Text
        textPaintDark.let {
            it.textSize = context.resources.getDimensionPixelSize(R.dimen.football_field_text_size).toFloat()
            it.color = ContextCompat.getColor(context, R.color.football_field_text_dark)
            it.typeface = Configuration.getProximaNovaSboldFont()
            it.isAntiAlias = true
        }
        textPaintLight.let {
            it.textSize = context.resources.getDimensionPixelSize(R.dimen.football_field_text_size).toFloat()
            it.color = ContextCompat.getColor(context, R.color.football_field_text_light)
            it.typeface = Configuration.getProximaNovaRegFont()
            it.isAntiAlias = true
        }
        // Line of scrimmage
        scrimmagePaint.let {
            it.color = ContextCompat.getColor(context, R.color.football_field_scrimmage)
            it.style = Paint.Style.FILL
            it.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.football_field_scrimmage_line_width).toFloat()
            it.strokeCap = Paint.Cap.SQUARE
            it.isAntiAlias = true
        }
        // First Down marker
        firstDownPaint.let {
            it.color = ContextCompat.getColor(context, R.color.football_field_first_down)
            it.style = Paint.Style.FILL
            it.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.football_field_first_down_line_width).toFloat()
            it.strokeCap = Paint.Cap.SQUARE
            it.isAntiAlias = true
        }
        // Drive arrow
        driveArrowPaint.let {
            it.color = ContextCompat.getColor(context, R.color.football_field_drive_arrow)
            it.style = Paint.Style.FILL_AND_STROKE
            it.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.football_field_drive_arrow_width).toFloat()
            it.strokeCap = Paint.Cap.ROUND
            it.isAntiAlias = true
        }
    }

    /**
     * Before the first layout the zones are empty, so the markers and arrow stay null until
     * onSizeChanged rebuilds them.
     */
    fun bind(leagueId: Int, awayTeam: BaseGameMetaModel.TeamMeta, homeTeam: BaseGameMetaModel.TeamMeta, gameStateModel: GameTrackerFootballGameStateModel) {
        this.leagueId = leagueId

        this@FootballLiveFieldView.awayTeam = awayTeam
        this@FootballLiveFieldView.homeTeam = homeTeam

        awayTeamPaint.color = TeamHelper.getColorOrDefault(false, true, awayTeam.color)
        homeTeamPaint.color = TeamHelper.getColorOrDefault(true, true, homeTeam.color)

        // Text offsets are measured on the first bind only; after that they change only in
        // onSizeChanged.
        val firstBind = (this.gameStateModel == null)
        this.gameStateModel = gameStateModel

        if (firstBind) {
            measureTextOffsets()
        }

        // Must run before calculateDriveArrow, which reads lineOfScrimmage.
        calculateLineOfScrimmageAndFirstDown()
        calculateDriveArrow()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Order matters: field lines are built from zones, and the markers and arrow read both.
        measureTextOffsets()
        calculateZones()
        calculateFieldLines()
        calculateLineOfScrimmageAndFirstDown()
        calculateDriveArrow()
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // Nothing is drawn until onSizeChanged has built the zones.
        if (zones.isEmpty()) {
            return
        }

        // The drawing order sets the layering. The overlay comes last, so it also dims the markers
        // and arrow where they cross the base row.
        drawZones(canvas)
        drawFieldLines(canvas)
        drawYardages(canvas)

        // Line of scrimmage
        lineOfScrimmage?.let { line ->
            drawFieldLine(canvas, line, scrimmagePaint)
        }
        // First down marker
        firstDownMarker?.let { line ->
            drawFieldLine(canvas, line, firstDownPaint)
        }
        // Drive arrow
        driveArrow?.let { arrow ->
            drawDriveArrow(canvas, arrow, driveArrowPaint)
        }

        // Darken the whole base area with a translucent overlay
        canvas.drawRect(zones[0].basePoly.topLeft.x, zones[0].basePoly.topLeft.y,
                        zones[11].basePoly.bottomRight.x, zones[11].basePoly.bottomRight.y, blackPaint)
    }

    private fun calculateZones() {
        // The width is split into 12 equal zones. For example, 1200px gives zoneWidth 100, so 50px
        // per five yards and 10px per yard on the base row.
        val zoneWidth = width / TOTAL_ZONE_COUNT
        baseWidthPerFiveYards = zoneWidth / 2f
        baseWidthPerYard = zoneWidth / 10f
        // The skewed row's top edge shares the width minus one zone among the 12 zones. For 1200px
        // that is (1200 - 100) / 12 ≈ 91.67px per zone, or about 9.17px per yard.
        val minSkewedWidth = (width - zoneWidth) / TOTAL_ZONE_COUNT
        skewedWidthPerYard = minSkewedWidth / 10f
        // Leaves room below the field for the labels drawn by drawYardages.
        val fullHeight: Float = height.toFloat() - context.resources.getDimensionPixelSize(R.dimen.football_field_text_size).toFloat() -
                context.resources.getDimensionPixelSize(R.dimen.football_field_text_offset).toFloat()
        val rowThreeOffsetY: Float = context.resources.getDimension(R.dimen.margin_quarter)
        // Start of the skewed row's top edge, chosen so the narrowed row is centred. With a 1200px
        // view: 6 * 100 - 6 * 91.67 = 50, so the top edge spans 50 to 1150, half a zone in from
        // each side.
        val minSkewedXOffset: Float = ((zoneWidth * 6) + (0) - (minSkewedWidth * 6))
        // The base row is margin_quarter tall and sits at the bottom; the skewed row sits directly
        // above it.
        val rowTwoBottomOffset: Float = fullHeight - rowThreeOffsetY
        val rowTwoTopOffset: Float = rowTwoBottomOffset - context.resources.getDimensionPixelSize(R.dimen.football_field_skewed_height)

        // Rebuilt from scratch on every size change.
        zones.clear()
        val basePolys = ArrayList<Polygon>()
        val skewedPolys = ArrayList<Polygon>()

        // |  0 |  1 |  2 |  3 |  4 |  5 |  6 |  7 |  8 |  9 | 10 | 11 |

        // Base polygons are the rectangles below the skewed part of the field
        // Points are given as topL -> topR -> bottomL -> bottomR
        // moving from left to right, offset by the width of a zone
        var tL = FloatingPoint(0f, rowTwoBottomOffset)
        var tR = FloatingPoint(zoneWidth, rowTwoBottomOffset)
        var bL = FloatingPoint(0f, fullHeight)
        var bR = FloatingPoint(zoneWidth, fullHeight)
        basePolys.add(Polygon(tL, tR, bL, bR))

        // Middle Zones
        for (i in 1..10) {
            tL = FloatingPoint(basePolys[i - 1].topRight)
            // x = x of last prev top right + zoneWidth
            // y = y of last prev top right
            tR = FloatingPoint(basePolys[i - 1].topRight.x + zoneWidth, basePolys[i - 1].topRight.y)
            bL = FloatingPoint(basePolys[i - 1].bottomRight)
            bR = FloatingPoint(basePolys[i - 1].bottomRight.x + zoneWidth, basePolys[i - 1].bottomRight.y)
            basePolys.add(Polygon(tL, tR, bL, bR))
        }
        // Final zone
        tL = FloatingPoint(basePolys[10].topRight)
        // x = x of last prev top right + zoneWidth
        // y = y of last prev top right
        tR = FloatingPoint(basePolys[10].topRight.x + zoneWidth, basePolys[10].topRight.y)
        bL = FloatingPoint(basePolys[10].bottomRight)
        bR = FloatingPoint(basePolys[10].bottomRight.x + zoneWidth, basePolys[10].bottomRight.y)
        basePolys.add(Polygon(tL, tR, bL, bR))

        // Skewed polygons
        // The top edge is narrower and centred, the bottom edge matches the base polygons
        tL = FloatingPoint(minSkewedXOffset, rowTwoTopOffset)
        tR = FloatingPoint(minSkewedXOffset + minSkewedWidth, rowTwoTopOffset)
        bL = FloatingPoint(0f, rowTwoBottomOffset)
        bR = FloatingPoint(zoneWidth, rowTwoBottomOffset)
        skewedPolys.add(Polygon(tL, tR, bL, bR))

        // Middle polygons
        for (i in 1..10) {
            tL = FloatingPoint(skewedPolys[i - 1].topRight)
            // x = x of last prev top right + minSkewedWidth
            // y = y of last prev top right
            tR = FloatingPoint(skewedPolys[i - 1].topRight.x + minSkewedWidth, skewedPolys[i - 1].topRight.y)
            bL = FloatingPoint(skewedPolys[i - 1].bottomRight)
            // Bottom edges advance by a full zone and top edges only by minSkewedWidth. So each
            // skewed polygon slants towards the centre, and its bottom edge matches the base
            // polygon below it.
            bR = FloatingPoint(skewedPolys[i - 1].bottomRight.x + zoneWidth, skewedPolys[i - 1].bottomRight.y)
            skewedPolys.add(Polygon(tL, tR, bL, bR))
        }
        // Outer zone and add to list
        tL = FloatingPoint(skewedPolys[10].topRight)
        // x = x of last prev top right + minSkewedWidth
        // y = y of last prev top right
        tR = FloatingPoint(skewedPolys[10].topRight.x + minSkewedWidth, skewedPolys[10].topRight.y)
        bL = FloatingPoint(skewedPolys[10].bottomRight)
        bR = FloatingPoint(skewedPolys[10].bottomRight.x + zoneWidth, skewedPolys[10].bottomRight.y)
        skewedPolys.add(Polygon(tL, tR, bL, bR))

        // Zone i pairs base polygon i with skewed polygon i.
        for (i in 0..11) {
            zones.add(Zone(basePolys[i], skewedPolys[i]))
        }
    }

    /**
     * Builds the field lines from the left edges of zones 1 to 11, inset vertically by OFFSET_FIELD_LINE
     */
    private fun calculateFieldLines() {
        // Field lines are derived from the zones, so there is nothing to build before the first
        // layout.
        if (zones.isEmpty()) {
            return
        }

        fieldLines.clear()
        // |  0 |  1 |  2 |  3 |  4 |  5 |  6 |  7 |  8 |  9 | 10 | 11 |
        for (i in 1..11) {
            val zone = zones[i]
            // Each part runs from its bottom (start) to its top (end), inset by OFFSET_FIELD_LINE
            // at both ends. The skewed part starts at the base row's x and ends on the narrower
            // top edge.
            val topLine = Line(zone.basePoly.bottomLeft.x, zone.basePoly.bottomLeft.y - OFFSET_FIELD_LINE, zone.basePoly.topLeft.x, zone.basePoly.topLeft.y + OFFSET_FIELD_LINE)
            val bottomLine = Line(zone.skewedPoly.bottomLeft.x, zone.skewedPoly.bottomLeft.y - OFFSET_FIELD_LINE, zone.skewedPoly.topLeft.x, zone.skewedPoly.topLeft.y + OFFSET_FIELD_LINE)
            fieldLines.add(FieldLine(topLine, bottomLine))
        }
    }

    /**
     * This method will draw the drive arrow including the arrow tip
     */
    private fun drawDriveArrow(canvas: Canvas, driveArrow: DriveArrow, paint: Paint) {
        // Moves the tip back by one scrimmage stroke width from the end point: leftwards for the
        // away team, rightwards for the home team. The head stops short of the line it points at.
        val skewWidth = (scrimmagePaint.strokeWidth) * (if (driveArrow.isAwayTeamPossession) -1 else 1)
        // The sign sets the direction. Negative (away) puts the head's back corners to the left,
        // so the arrow points right towards the home goal. Positive (home) points it left.
        val triangleWidth = DRIVE_ARROW_TRIANGLE_HALF_SIZE * (if (!driveArrow.isAwayTeamPossession) 1 else -1)

        // Drawing line and arrow head
        driveArrow.line.let { line ->
            if (line.startX != line.endX || line.startY != line.endY) {
                // Draw the line
                canvas.drawLine(line.startX, line.startY, line.endX + skewWidth, line.endY, paint)
            }
            // Draw arrow head
            path.reset()
            // A zero-length line draws only this head. The outline runs: tip, back corner, notch
            // on the centre line at two thirds of the back distance, other back corner. With a 3dp
            // half size the corners sit 3dp behind the tip and the notch 2dp.
            path.moveTo(line.endX + skewWidth, line.endY)
            path.lineTo(line.endX + triangleWidth + skewWidth, line.endY - triangleWidth)
            path.lineTo(line.endX + triangleWidth / 1.5f + skewWidth, line.endY)
            path.lineTo(line.endX + triangleWidth + skewWidth, line.endY + triangleWidth)
            path.lineTo(line.endX + skewWidth, line.endY)
            path.close()
            canvas.drawPath(path, paint)
        }
    }

    /**
     * Calculates the drive arrow from the start of the current drive to the line of scrimmage (or to the
     * estimated extra point position), and the direction it points to
     */
    private fun calculateDriveArrow() {
        // Starts null, so every early return leaves no arrow. The returns inside the let blocks
        // leave this whole method, because let is inline.
        driveArrow = null

        // Early exit conditions
        if (fieldLines.isEmpty()) {
            return
        }

        // No arrow before a kickoff or at halftime.
        gameStateModel?.let {
            if (!it.isNextPlayKickOff && !it.isHalftime(leagueId)) {
                val awayTeamIdString: String? = awayTeam?.id?.toString()

                if (!it.isCurrentDriveForTeamInPossession()) {
                    // Not on a drive: draw only the arrow head at the line of scrimmage
                    lineOfScrimmage?.let { fieldLine ->
                        // Mid point
                        val startPoint = ((fieldLine.skewedLine.startX + fieldLine.skewedLine.endX) / 2) to ((fieldLine.skewedLine.startY + fieldLine.skewedLine.endY) / 2)
                        // Start and end are the same point, the middle of the scrimmage line's
                        // skewed part, so drawDriveArrow draws only the arrow head.
                        val endPoint = ((fieldLine.skewedLine.startX + fieldLine.skewedLine.endX) / 2) to ((fieldLine.skewedLine.startY + fieldLine.skewedLine.endY) / 2)

                        driveArrow = DriveArrow(
                                line = Line(startPoint.first, startPoint.second, endPoint.first, endPoint.second),
                                isAwayTeamPossession = it.teamIdInPossesion == awayTeamIdString
                        )
                        return
                    }
                } else {
                    // Starting yard line of the current drive, e.g. "50" or "<team> <yard>"
                    it.currentDrive?.startingYardLine?.let { yardLine ->

                        if (yardLine.isNotEmpty() && yardLine.split(" ").isNotEmpty()) {
                            // Stays null for token counts other than those handled below, and then
                            // no arrow is made.
                            var skewedLinePixelsX: Float? = null
                            when {
                                // A line on the 50 yard line, midfield
                                yardLine.split(" ").size == 1 && yardLine.split(" ")[0] == "50" || yardLine.split(" ").size > 1 && yardLine.split(" ")[1] == "50" -> {
                                    // Midfield is accepted as "50" or "<team> 50". The x is the
                                    // middle of the 50 yard line's skewed part, the average of its
                                    // bottom and top x.
                                    skewedLinePixelsX = (fieldLines[FIELD_LINE_50_YARD_LINE_INDEX].skewedLine.startX + fieldLines[FIELD_LINE_50_YARD_LINE_INDEX].skewedLine.endX) / 2 // Mid point
                                }
                                // A line on one team's side of the field
                                yardLine.split(" ").size == 2 -> {
                                    val split = yardLine.split(" ")
                                    val teamId = split[0].toString()
                                    val yardNumber = split[1]
                                    if (teamId == "") {
                                        return
                                    }
                                    when (teamId) {
                                        // Matched against either the abbreviation or the short
                                        // name. Away yards count from the away goal line: per-yard
                                        // base width for the bottom end, per-yard skewed width for
                                        // the top end. Their average is the middle of the slanted
                                        // line at that yard. For example, away 30 with 1200px:
                                        // bottom 100 + 300 = 400, top 141.67 + 275 = 416.67, so x
                                        // ≈ 408.3.
                                        awayTeam?.abbr, awayTeam?.shortName -> {
                                            // Away team
                                            // Mid point of the skewed line at the desired yard
                                            skewedLinePixelsX = ((fieldLines[FIELD_LINE_AWAY_GOAL_LINE_INDEX].skewedLine.startX + baseWidthPerYard * yardNumber.toFloat()) + (fieldLines[FIELD_LINE_AWAY_GOAL_LINE_INDEX].skewedLine.endX + skewedWidthPerYard * yardNumber.toFloat())) / 2
                                        }
                                        // Home yards are turned into yards from the away goal line
                                        // as 50 - yard + 50, so home 30 becomes 70.
                                        homeTeam?.abbr, homeTeam?.shortName -> {
                                            // Home team
                                            skewedLinePixelsX = ((fieldLines[FIELD_LINE_AWAY_GOAL_LINE_INDEX].skewedLine.startX + baseWidthPerYard * (YARDS_HALF - yardNumber.toFloat() + YARDS_HALF)) + (fieldLines[FIELD_LINE_AWAY_GOAL_LINE_INDEX].skewedLine.endX + skewedWidthPerYard * (YARDS_HALF - yardNumber.toFloat() + YARDS_HALF))) / 2
                                        }
                                        else -> {
                                            // We don't recognize the team
                                            return
                                        }
                                    }
                                }
                            }

                            skewedLinePixelsX?.let { skewedX ->
                                // We have pixels to apply to draw the line
                                // Determining where the arrow ends
                                var baseLinePixelsX: Float? = null

                                // For an extra point the end is put five yards (half a zone) past
                                // a goal line. For the away team it is beyond the home goal line;
                                // for the home team it is before the away goal line.
                                if (it.isNextPlayExtraPoint && it.isCurrentDriveForTeamInPossession()) {
                                    // In the situation there is an extra point and we know which side the ball is on use an estimate
                                    if (it.teamIdInPossesion == "") {
                                        // Throw it, no team ID
                                        return
                                    }
                                    when (it.teamIdInPossesion) {
                                        awayTeam?.id.toString() -> baseLinePixelsX = (fieldLines[FIELD_LINE_HOME_GOAL_LINE_INDEX].baseLine.startX) + baseWidthPerFiveYards
                                        homeTeam?.id.toString() -> baseLinePixelsX = (fieldLines[FIELD_LINE_AWAY_GOAL_LINE_INDEX].baseLine.startX) - baseWidthPerFiveYards
                                        else -> {
                                            // Throw it, we don't recognize the team ID
                                            return
                                        }
                                    }
                                } else {
                                    // Pull from line of scrimmage
                                    lineOfScrimmage?.let { lineOfScrimmageField ->
                                        baseLinePixelsX = (lineOfScrimmageField.skewedLine.startX + lineOfScrimmageField.skewedLine.endX) / 2
                                    }
                                }
                                // Without an end point, such as when there is no line of
                                // scrimmage, no arrow is made.
                                baseLinePixelsX?.let { line ->
                                    // The arrow runs horizontally through the middle of the 50 yard line
                                    val startPoint: Pair<Float, Float>
                                    val endPoint: Pair<Float, Float>
                                    // All skewed lines share the same end heights, so this is the
                                    // vertical middle of the skewed row.
                                    val lineYcoordinate = (fieldLines[FIELD_LINE_50_YARD_LINE_INDEX].skewedLine.startY + fieldLines[FIELD_LINE_50_YARD_LINE_INDEX].skewedLine.endY) / 2 // Mid point

                                    startPoint = skewedX to lineYcoordinate
                                    endPoint = line to lineYcoordinate

                                    // The team in possession decides the direction of the arrow
                                    val teamIdInPossession = if (it.teamIdInPossesion == null) null else it.teamIdInPossesion?.toIntOrNull()
                                    val isAwayTeamPossession: Boolean = teamIdInPossession == awayTeam?.id

                                    driveArrow = DriveArrow(
                                            line = Line(startPoint.first, startPoint.second, endPoint.first, endPoint.second),
                                            isAwayTeamPossession = isAwayTeamPossession
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Calculates the line of scrimmage as well as the first down marker. Nothing is created without a game state
     * model, on a kickoff, after a score on the current drive, without a ball position or at halftime
     */
    private fun calculateLineOfScrimmageAndFirstDown() {
        // Both are cleared first, so any early return leaves neither marker.
        lineOfScrimmage = null
        firstDownMarker = null

        // Early exit conditions
        if (zones.isEmpty()) {
            return
        }

        gameStateModel?.let {
            if (it.isNextPlayKickOff ||
                    it.isCurrentDriveForTeamInPossession() && (it.currentDrive?.scoreOnDrive == true || it.lastPlay?.scoringInfo != null) ||
                    it.ballAtYardLine.isNullOrEmpty() ||
                    it.isHalftime(leagueId))
                return

            // At the 50 either side gives the same position, 50 yards from the away goal line, so
            // the away side name is used.
            val ballOnFieldSide = if (it.ballAtYardLine == "50") {
                awayTeam?.preferredShortName
            } else {
                it.ballOnFieldSide
            }

            // Line of scrimmage and 1st down
            if (ballOnFieldSide.isNullOrEmpty()) {
                // We have no side of field, fail fast
                return
            }

            // Distance in base-row pixels from the away goal line. Away side uses the yard
            // directly; home side uses 100 - yard. For example, home 30 at 10px per yard gives
            // 700px.
            val lineXPixelsFromStartOfZone: Float = if (ballOnFieldSide == awayTeam?.preferredShortName) {
                // Away side
                baseWidthPerYard * it.ballAtYardLine.toFloat()
            } else if (ballOnFieldSide == homeTeam?.preferredShortName) {
                // Home side
                baseWidthPerYard * (50 - it.ballAtYardLine.toFloat() + 50)
            } else {
                // Throw it, we don't recognize the team
                return
            }

            // The same distance measured along the narrower top edge of the skewed row. The top
            // end therefore sits closer to the centre, and the line slants like the field lines.
            val lineXPixelsNonVerticalFromPerYard: Float = if (ballOnFieldSide.isNotEmpty()) {
                if (ballOnFieldSide == awayTeam?.preferredShortName) {
                    // Away side
                    skewedWidthPerYard * it.ballAtYardLine.toFloat()
                } else if (ballOnFieldSide == homeTeam?.preferredShortName) {
                    // Home side
                    skewedWidthPerYard * (50 - it.ballAtYardLine.toFloat() + 50)
                } else {
                    // Throw it, we don't recognize the team
                    return
                }
            } else {
                // Throw it, no team
                return
            }

            // Both markers are inset by OFFSET_SCRIMMAGE_LINE from the top and bottom of each row.
            val lineOfScrimmageOffset = 0 + OFFSET_SCRIMMAGE_LINE // Inset from the zone edges
            val firstDownLineOffset = 0 + OFFSET_SCRIMMAGE_LINE // Inset from the zone edges
            // Positions are measured from the left edge of zone 1, the away goal line
            val bottomLine = Line(
                    zones[1].basePoly.bottomLeft.x + lineXPixelsFromStartOfZone,
                    zones[1].basePoly.topLeft.y + lineOfScrimmageOffset,
                    zones[1].basePoly.bottomLeft.x + lineXPixelsFromStartOfZone,
                    zones[1].basePoly.bottomLeft.y - lineOfScrimmageOffset)
            // The skewed part starts at the base x on the row's bottom and ends at the skewed x on
            // its top edge.
            val topLine = Line(
                    zones[1].skewedPoly.bottomLeft.x + lineXPixelsFromStartOfZone,
                    zones[1].skewedPoly.bottomLeft.y - lineOfScrimmageOffset,
                    zones[1].skewedPoly.topLeft.x + lineXPixelsNonVerticalFromPerYard,
                    zones[1].skewedPoly.topLeft.y + lineOfScrimmageOffset)
            // Base part first and skewed part second, the same order as calculateFieldLines.
            lineOfScrimmage = FieldLine(bottomLine, topLine)

            // No first down marker on goal to go, or without a non-zero distance; the line of
            // scrimmage is kept. The marker lies that many yards away: added for the away team,
            // which moves right, and subtracted for the home team. For example, away on its 30
            // with 10 to go gives 400px.
            if (it.isGoalToGo || it.distanceToFirstDown.isNullOrEmpty() || it.distanceToFirstDown == "0") {
                return
            }

            // Duplicated logic for 1st down marker
            val firstDownMarkerX: Float = if (it.teamIdInPossesion == awayTeam?.id?.toString()) {
                // Add
                lineXPixelsFromStartOfZone + (baseWidthPerYard) * (it.distanceToFirstDown.toFloat())
            } else if (it.teamIdInPossesion == homeTeam?.id?.toString()) {
                // Smaller
                lineXPixelsFromStartOfZone - baseWidthPerYard * (it.distanceToFirstDown.toFloat())
            } else {
                // Throw it, we don't recognize the team ID
                return
            }

            // The same offset along the skewed top edge. An unrecognised team id leaves only the
            // line of scrimmage.
            val firstDownNonVerticalX: Float = if (it.teamIdInPossesion == awayTeam?.id?.toString()) {
                // Add
                lineXPixelsNonVerticalFromPerYard + (skewedWidthPerYard) * (it.distanceToFirstDown.toFloat())
            } else if (it.teamIdInPossesion == homeTeam?.id?.toString()) {
                // Smaller
                lineXPixelsNonVerticalFromPerYard - skewedWidthPerYard * (it.distanceToFirstDown.toFloat())
            } else {
                // Throw it, we don't recognize the team ID
                return
            }

            val bottomLine2 = Line(
                    zones[1].basePoly.bottomLeft.x + firstDownMarkerX,
                    zones[1].basePoly.topLeft.y + firstDownLineOffset,
                    zones[1].basePoly.bottomLeft.x + firstDownMarkerX,
                    zones[1].basePoly.bottomLeft.y - firstDownLineOffset)
            val topLine2 = Line(
                    zones[1].skewedPoly.bottomLeft.x + firstDownMarkerX,
                    zones[1].skewedPoly.bottomLeft.y - firstDownLineOffset,
                    zones[1].skewedPoly.topLeft.x + firstDownNonVerticalX,
                    zones[1].skewedPoly.topLeft.y + firstDownLineOffset)
            firstDownMarker = FieldLine(bottomLine2, topLine2)
        }
    }

    /**
     * Each label must be measured with the paint it is drawn with: dark for the team names, 20 and
     * 50; light for 10, 30 and 40. Team name offsets keep their previous value when a team has no
     * preferred short name.
     */
    private fun measureTextOffsets() {
        // Team names
        awayTeam?.preferredShortName?.let {
            measuredAwayTeamTextOffset = textPaintDark.measureText(it) / 2
        }
        homeTeam?.preferredShortName?.let {
            measuredHomeTeamTextOffset = textPaintDark.measureText(it) / 2
        }

        // Yard line labels
        measured10YardLineOffset = textPaintLight.measureText(context.getString(R.string.football_10_yard_line)) / 2
        measured20YardLineOffset = textPaintDark.measureText(context.getString(R.string.football_20_yard_line)) / 2
        measured30YardLineOffset = textPaintLight.measureText(context.getString(R.string.football_30_yard_line)) / 2
        measured40YardLineOffset = textPaintLight.measureText(context.getString(R.string.football_40_yard_line)) / 2
        measured50YardLineOffset = textPaintDark.measureText(context.getString(R.string.football_50_yard_line)) / 2
    }

    /**
     * Draws a field line on the canvas with the given paint: its base line and its skewed line
     */
    private fun drawFieldLine(canvas: Canvas, fieldLine: FieldLine, paint: Paint) {
        canvas.drawLine(fieldLine.baseLine.startX, fieldLine.baseLine.startY, fieldLine.baseLine.endX, fieldLine.baseLine.endY, paint)
        canvas.drawLine(fieldLine.skewedLine.startX, fieldLine.skewedLine.startY, fieldLine.skewedLine.endX, fieldLine.skewedLine.endY, paint)
    }

    /**
     * Draws all the field lines, using the goal line paint for the first and last one
     */
    private fun drawFieldLines(canvas: Canvas) {
        // Indices 0 and 10 are the goal lines.
        fieldLines.forEachIndexed { index, field ->
            if (index == FIELD_LINE_AWAY_GOAL_LINE_INDEX || index == FIELD_LINE_HOME_GOAL_LINE_INDEX) {
                // Goal lines
                drawFieldLine(canvas, field, goalLinesPaint)
            } else {
                // Regular lines
                drawFieldLine(canvas, field, fieldLinesPaint)
            }
        }
    }

    /**
     * Draws the team names on the goal lines and the yard labels, does not draw anything
     * until field lines are calculated
     */
    private fun drawYardages(canvas: Canvas) {
        if (fieldLines.isEmpty()) {
            return
        }

        // |  0 |  1 |  2 |  3 |  4 |  5 |  6 |  7 |  8 |  9 | 10 | 11 |
        // Vertical offset for text below the field
        val textOffsetY = context.resources.getDimensionPixelSize(R.dimen.football_field_text_size).toFloat() + context.resources.getDimensionPixelSize(R.dimen.football_field_text_offset).toFloat()
        // Team names, centred on the goal lines
        canvas.drawText(awayTeam?.preferredShortName ?: "", fieldLines[FIELD_LINE_AWAY_GOAL_LINE_INDEX].baseLine.startX - measuredAwayTeamTextOffset, fieldLines[FIELD_LINE_AWAY_GOAL_LINE_INDEX].baseLine.startY + textOffsetY, textPaintDark)
        // Labels are centred on the bottom of each base line and drawn a text size plus the text
        // offset lower, in the strip that calculateZones leaves under the field.
        canvas.drawText(homeTeam?.preferredShortName ?: "", fieldLines[FIELD_LINE_HOME_GOAL_LINE_INDEX].baseLine.startX - measuredHomeTeamTextOffset, fieldLines[FIELD_LINE_HOME_GOAL_LINE_INDEX].baseLine.startY + textOffsetY, textPaintDark)
        // 20 and 50 yard labels are always shown
        canvas.drawText(context.getString(R.string.football_20_yard_line), fieldLines[FIELD_LINE_AWAY_20_YARD_LINE_INDEX].baseLine.startX - measured20YardLineOffset, fieldLines[FIELD_LINE_AWAY_20_YARD_LINE_INDEX].baseLine.startY + textOffsetY, textPaintDark)
        canvas.drawText(context.getString(R.string.football_50_yard_line), fieldLines[FIELD_LINE_50_YARD_LINE_INDEX].baseLine.startX - measured50YardLineOffset, fieldLines[FIELD_LINE_50_YARD_LINE_INDEX].baseLine.startY + textOffsetY, textPaintDark)
        canvas.drawText(context.getString(R.string.football_20_yard_line), fieldLines[FIELD_LINE_HOME_20_YARD_LINE_INDEX].baseLine.startX - measured20YardLineOffset, fieldLines[FIELD_LINE_HOME_20_YARD_LINE_INDEX].baseLine.startY + textOffsetY, textPaintDark)

        // Drawn with the light paint, so these labels match the offsets measured with it.
        if (!isSmallDevice) {
            // On non-small devices we draw all the other yard labels
            canvas.drawText(context.getString(R.string.football_10_yard_line), fieldLines[FIELD_LINE_AWAY_10_YARD_LINE_INDEX].baseLine.startX - measured10YardLineOffset, fieldLines[FIELD_LINE_AWAY_10_YARD_LINE_INDEX].baseLine.startY + textOffsetY, textPaintLight)
            canvas.drawText(context.getString(R.string.football_30_yard_line), fieldLines[FIELD_LINE_AWAY_30_YARD_LINE_INDEX].baseLine.startX - measured30YardLineOffset, fieldLines[FIELD_LINE_AWAY_30_YARD_LINE_INDEX].baseLine.startY + textOffsetY, textPaintLight)
            canvas.drawText(context.getString(R.string.football_40_yard_line), fieldLines[FIELD_LINE_AWAY_40_YARD_LINE_INDEX].baseLine.startX - measured40YardLineOffset, fieldLines[FIELD_LINE_AWAY_40_YARD_LINE_INDEX].baseLine.startY + textOffsetY, textPaintLight)
            canvas.drawText(context.getString(R.string.football_40_yard_line), fieldLines[FIELD_LINE_HOME_40_YARD_LINE_INDEX].baseLine.startX - measured40YardLineOffset, fieldLines[FIELD_LINE_HOME_40_YARD_LINE_INDEX].baseLine.startY + textOffsetY, textPaintLight)
            canvas.drawText(context.getString(R.string.football_30_yard_line), fieldLines[FIELD_LINE_HOME_30_YARD_LINE_INDEX].baseLine.startX - measured30YardLineOffset, fieldLines[FIELD_LINE_HOME_30_YARD_LINE_INDEX].baseLine.startY + textOffsetY, textPaintLight)
            canvas.drawText(context.getString(R.string.football_10_yard_line), fieldLines[FIELD_LINE_HOME_10_YARD_LINE_INDEX].baseLine.startX - measured10YardLineOffset, fieldLines[FIELD_LINE_HOME_10_YARD_LINE_INDEX].baseLine.startY + textOffsetY, textPaintLight)
        }
    }

    /**
     * Draws the yard zones with their colour, zones 0 and 11 being the end zones in the team colours
     */
    private fun drawZones(canvas: Canvas) {
        // Zones 1, 3, 5, 6, 8 and 10 are light gray and zones 2, 4, 7 and 9 dark gray, a pattern
        // mirrored about midfield. The end zones use the team colours set in bind.
        zones.forEachIndexed { index, zone ->
            val paintToUse: Paint = when (index) {
                       0 -> awayTeamPaint
                 1, 3, 8 -> lightGrayPaint
                5, 6, 10 -> lightGrayPaint
                      11 -> homeTeamPaint
                         else -> darkGrayPaint
            }
            drawZone(canvas, zone, paintToUse)
        }
    }

    /**
     * Draws the base and skewed polygons of a zone with the given paint
     */
    private fun drawZone(canvas: Canvas, zone: Zone, paint: Paint) {
        CanvasHelper.drawPolygon(canvas, path, zone.basePoly, paint)
        CanvasHelper.drawPolygon(canvas, path, zone.skewedPoly, paint)
    }

    companion object {

        private const val FIELD_LINE_AWAY_GOAL_LINE_INDEX = 0
        private const val FIELD_LINE_AWAY_10_YARD_LINE_INDEX = 1
        private const val FIELD_LINE_AWAY_20_YARD_LINE_INDEX = 2
        private const val FIELD_LINE_AWAY_30_YARD_LINE_INDEX = 3
        private const val FIELD_LINE_AWAY_40_YARD_LINE_INDEX = 4
        private const val FIELD_LINE_50_YARD_LINE_INDEX = 5
        private const val FIELD_LINE_HOME_40_YARD_LINE_INDEX = 6
        private const val FIELD_LINE_HOME_30_YARD_LINE_INDEX = 7
        private const val FIELD_LINE_HOME_20_YARD_LINE_INDEX = 8
        private const val FIELD_LINE_HOME_10_YARD_LINE_INDEX = 9
        private const val FIELD_LINE_HOME_GOAL_LINE_INDEX = 10
        /**
         * Ten 10-yard zones plus two end zones.
         */
        private const val TOTAL_ZONE_COUNT = 12f
        /**
         * Yards from a goal line to midfield; a home-side yard y lies 2 * 50 - y yards from the
         * away goal line.
         */
        private const val YARDS_HALF = 50f
        private val OFFSET_FIELD_LINE = Utils.getDIP(0.1).toFloat()
        private val OFFSET_SCRIMMAGE_LINE = Utils.getDIP(0.7).toFloat()
        private val DRIVE_ARROW_TRIANGLE_HALF_SIZE = Utils.getDIP(3.0).toFloat()
    }
}

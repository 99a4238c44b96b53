/*
 * Draws one team's legend marker as concentric circles at the centre of the view. bind chooses the
 * circles from the team color, the team side and the dark theme flag, recolours the view's three
 * shared paints, and then invalidates. onSizeChanged repeats bind with the stored values. draw
 * paints the stored circles in list order, so later circles cover earlier ones.
 */
package com.cydevia.eventdetails.v2.game.plays.ui.shots

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.cydevia.data.Configuration
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class LegendShot @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Stroke paint that starts out white; bind recolours it and changes its stroke width.
     */
    private var makeShotFillTeamColorPaint: Paint = Paint()
    private var homeTeamMadeShotPaint: Paint = Paint()
    private var awayTeamMadeShotPaint: Paint = Paint()

    /**
     * Rebuilt on each bind. draw reads only each entry's radius and paint and ignores the stored
     * positions.
     */
    private var points = ArrayList<DrawPoint>()

    /**
     * Halved because drawCircle takes a radius.
     */
    private val outerCircleRadiusFromResources =
        SportCaster.getInstance().resources.getDimension(R.dimen.game_details_team_border_circle_size) / 2f

    private var teamColor = 0
    private var isAwayTeam = false

    private val awayTeamStrokeWidthFromResources =
        SportCaster.getInstance().resources.getDimension(R.dimen.field_court_missed_shot_stroke_width)

    private val makeShotFillTeamColorRadiusFromResources =
        SportCaster.getInstance().resources.getDimension(R.dimen.game_details_team_color_circle_size) / 2f

    private val makeShotFillTeamColorRadiusDarkModeFromResources =
        SportCaster.getInstance().resources.getDimension(R.dimen.game_details_team_dark_mode_circle_size) / 2f

    init {
        // initiate paint here
        val shotPaintStrokeWidthFromResources =
            SportCaster.getInstance().resources.getDimension(R.dimen.field_court_stroke_width)

        makeShotFillTeamColorPaint.color = Color.WHITE
        makeShotFillTeamColorPaint.style = Paint.Style.STROKE
        makeShotFillTeamColorPaint.strokeWidth = shotPaintStrokeWidthFromResources
        makeShotFillTeamColorPaint.strokeCap = Paint.Cap.ROUND
        makeShotFillTeamColorPaint.isAntiAlias = true

        awayTeamMadeShotPaint.color = Color.WHITE
        awayTeamMadeShotPaint.style = Paint.Style.FILL
        awayTeamMadeShotPaint.strokeWidth = shotPaintStrokeWidthFromResources
        awayTeamMadeShotPaint.strokeCap = Paint.Cap.ROUND
        awayTeamMadeShotPaint.isAntiAlias = true

        homeTeamMadeShotPaint.color = Color.RED
        homeTeamMadeShotPaint.style = Paint.Style.FILL
        homeTeamMadeShotPaint.strokeWidth = shotPaintStrokeWidthFromResources
        homeTeamMadeShotPaint.strokeCap = Paint.Cap.ROUND
        homeTeamMadeShotPaint.isAntiAlias = true
    }

    /**
     * Builds the circles case by case. Dark away: a white fill at the outer radius, then a
     * team-color ring at the dark-mode radius. Dark home: a team-color fill, then a ring in the
     * stroke paint's current color at the same radius. Light away: a team-color ring at the outer
     * radius with a white fill inside. Light home: a single team-color fill at the outer radius.
     */
    fun bind(teamColor: Int, isAwayTeam: Boolean) {
        this.teamColor = teamColor
        this.isAwayTeam = isAwayTeam
        // Clearing first stops repeated binds, such as the one from onSizeChanged, from stacking
        // extra circles.
        points.clear()

        val isDarkMode = Configuration.isDarkTheme()
        if (isDarkMode) {
            if (isAwayTeam) {
                awayTeamMadeShotPaint.color = Color.WHITE
                val p = Pair(0F, 0F)
                points.add(DrawPoint(p, outerCircleRadiusFromResources, awayTeamMadeShotPaint))
                makeShotFillTeamColorPaint.color = teamColor
                makeShotFillTeamColorPaint.strokeWidth = awayTeamStrokeWidthFromResources
                points.add(DrawPoint(p, makeShotFillTeamColorRadiusDarkModeFromResources, makeShotFillTeamColorPaint))
            } else {
                homeTeamMadeShotPaint.color = teamColor
                val p = Pair(0F, 0F)
                points.add(DrawPoint(p, makeShotFillTeamColorRadiusFromResources, homeTeamMadeShotPaint))
                makeShotFillTeamColorPaint.strokeWidth = awayTeamStrokeWidthFromResources
                points.add(DrawPoint(p, makeShotFillTeamColorRadiusFromResources, makeShotFillTeamColorPaint)) // border circle
            }
        } else { // normal mode
            if (isAwayTeam) {
                makeShotFillTeamColorPaint.color = teamColor
                makeShotFillTeamColorPaint.strokeWidth = awayTeamStrokeWidthFromResources
                val p = Pair(0F, 0F)
                points.add(DrawPoint(p, outerCircleRadiusFromResources, makeShotFillTeamColorPaint))
                points.add(DrawPoint(p, makeShotFillTeamColorRadiusFromResources, awayTeamMadeShotPaint))
            } else {
                homeTeamMadeShotPaint.color = teamColor
                val p = Pair(0F, 0F)
                points.add(DrawPoint(p, outerCircleRadiusFromResources, homeTeamMadeShotPaint))
            }
        }
        invalidate()
    }

    /**
     * Rebinds so the marker is rebuilt with the stored color and side on every resize. Before any
     * bind call, this uses color 0 and the home-team case.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        bind(this.teamColor, this.isAwayTeam)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        for (point in points) {
            // Every circle is centred on the view, whatever position its DrawPoint holds.
            val pX = (width/2).toFloat()
            val pY = (height/2).toFloat()
            canvas.drawCircle(pX, pY, point.radius, point.paint)
        }
    }
}

/*
 * Draws a shot chart: a centered logo, home shots as two concentric circles and away shots as two
 * nested diamonds. Made shots get a filled inner shape, and missed shots get a stroked inner
 * outline with faded outer and inner strokes. renderShots stores the teams, league, logo and a
 * copy of the shots, then converts them to pixel shapes for the current size. onSizeChanged
 * repeats that conversion from the stored state, so the shapes follow the view's bounds. draw only
 * reads the prebuilt shape lists and the eight paints configured once in init, reusing two Path
 * objects for the diamonds.
 */
package com.cydevia.eventdetails.v2.game.plays.ui.shots

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.plays.ui.model.ChartedShotModel
import com.cydevia.eventdetails.v2.game.plays.ui.model.ShotChartModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class ShotsFieldView @JvmOverloads constructor (context: Context, attributeSet: AttributeSet? = null, defStyleInt: Int = 0) : View(context, attributeSet, defStyleInt) {

    /**
     * Set by renderShots and cleared by clearHomeTeamLogo; draw skips it while null or recycled.
     */
    private var teamBitmap: Bitmap? = null

    /**
     * These hold the last renderShots input so onSizeChanged can rebuild shapes; before
     * renderShots runs, they are an unknown league, blank ids and an empty list.
     */
    private var leagueInt: Int = Constants.SPORT_UNKNOWN
    private var awayTeamId: String = ""
    private var homeTeamId: String = ""
    private var shotsList :  ArrayList<ChartedShotModel> = arrayListOf()

    /**
     * Shapes in view pixels, replaced whenever the inputs or the size change; draw only reads
     * them.
     */
    private var homePoints: ArrayList<HomeShotCircle> = arrayListOf()
    private var awayPoints: ArrayList<AwayShotDiamond> = arrayListOf()

    /**
     * One paint for each team, made or missed, and outer or inner shape, so eight in total.
     */
    private var awayTeamMissedShotOuterPaint: Paint = Paint()
    private var awayTeamMadeShotOuterPaint: Paint = Paint()
    private var awayTeamMissedShotInnerPaint: Paint = Paint()
    private var awayTeamMadeShotInnerPaint: Paint = Paint()

    private var homeTeamMissedShotOuterPaint: Paint = Paint()
    private var homeTeamMadeShotOuterPaint: Paint = Paint()
    private var homeTeamMissedShotInnerPaint: Paint = Paint()
    private var homeTeamMadeShotInnerPaint: Paint = Paint()

    // For reducing memory allocation on drawing
    private val awayPathOuter = Path()
    private val awayPathInner = Path()

    init {
        // getDimension returns the dimen already converted to pixels, as a Float stroke width.
        val shotOuterStroke = resources.getDimension(R.dimen.shot_chart_shot_outer_stroke_width)
        val shotInnerStroke = resources.getDimension(R.dimen.shot_chart_shot_inner_stroke_width)

        val shotOuterColor = ContextCompat.getColor(context, R.color.shot_chart_shot_outer_color)
        val shotAwayInnerColor = ContextCompat.getColor(context, R.color.shot_chart_shot_away_inner_color)
        val shotHomeInnerColor = ContextCompat.getColor(context, R.color.shot_chart_shot_home_inner_color)

        // Shapes are drawn from center outward. ie. to draw a ring, you must draw the outer then the inset inner ring,
        //  otherwise the inner ring gets occluded
        awayTeamMissedShotOuterPaint.apply {
            // Color is assigned before alpha in every block because setting a color also replaces
            // the alpha, which would undo MISSED_SHOT_ALPHA.
            color = shotOuterColor
            style = Paint.Style.STROKE
            strokeWidth = shotOuterStroke
            strokeCap = Paint.Cap.SQUARE
            isAntiAlias = true
            alpha = MISSED_SHOT_ALPHA // 70%
        }
        awayTeamMadeShotOuterPaint.apply {
            color = shotOuterColor
            style = Paint.Style.STROKE
            strokeWidth = shotOuterStroke
            strokeCap = Paint.Cap.SQUARE
            isAntiAlias = true
        }

        // Home paints use ROUND caps and away paints use SQUARE caps; made-shot outer paints keep
        // full opacity.
        homeTeamMadeShotOuterPaint.apply {
            color = shotOuterColor
            style = Paint.Style.STROKE
            strokeWidth = shotOuterStroke
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
        homeTeamMissedShotOuterPaint.apply {
            color = shotOuterColor
            style = Paint.Style.STROKE
            strokeWidth = shotOuterStroke
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            alpha = MISSED_SHOT_ALPHA // 70%
        }

        awayTeamMissedShotInnerPaint.apply {
            color = shotAwayInnerColor
            style = Paint.Style.STROKE
            strokeWidth = shotInnerStroke
            strokeCap = Paint.Cap.SQUARE
            isAntiAlias = true
            alpha = MISSED_SHOT_ALPHA // 70%
        }

        homeTeamMissedShotInnerPaint.apply {
            color = shotHomeInnerColor
            style = Paint.Style.STROKE
            strokeWidth = shotInnerStroke
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            alpha = MISSED_SHOT_ALPHA // 70%
        }

        // FILL makes the inner diamond of a made shot solid; the missed-shot inner paints above
        // stay STROKE, so missed shots show only a faded outline.
        awayTeamMadeShotInnerPaint.apply {
            color = shotAwayInnerColor
            style = Paint.Style.FILL
            strokeWidth = shotInnerStroke
            strokeCap = Paint.Cap.SQUARE
            isAntiAlias = true
        }
        homeTeamMadeShotInnerPaint.apply {
            color = shotHomeInnerColor
            style = Paint.Style.FILL
            strokeWidth = shotInnerStroke
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }

        // On Android 10 and later, the view opts out of force dark so its colors are drawn as set,
        // and the four inner paints get SRC_OVER explicitly; older versions skip both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false)
            awayTeamMissedShotInnerPaint.blendMode = BlendMode.SRC_OVER
            homeTeamMissedShotInnerPaint.blendMode = BlendMode.SRC_OVER

            awayTeamMadeShotInnerPaint.blendMode = BlendMode.SRC_OVER
            homeTeamMadeShotInnerPaint.blendMode = BlendMode.SRC_OVER
        }
    }

    /**
     * Pixel buffer to leave between shots and the basketball logo data.
     */
    private val basketballHorizontalBuffer = SportCaster.instance.resources.getDimensionPixelSize(R.dimen.shot_chart_horizontal_buffer)
    /**
     * Property initializers run in declaration order, so both buffers are set after the init
     * block; they are whole pixels read through SportCaster.instance rather than the view's own
     * resources.
     */
    private val basketballVerticalBuffer = SportCaster.instance.resources.getDimensionPixelSize(R.dimen.shot_chart_vertical_buffer)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // width and height already equal w and h here; only basketball leagues pass the buffers,
        // and every other league passes 0.
        super.onSizeChanged(w, h, oldw, oldh)
        // Our bounds have changed, lets go ahead and see where our points changed to.
        homePoints = buildHomeTeamShots(leagueInt, homeTeamId, width, height, shotsList, if (Constants.isBasketballLeague(leagueInt)) basketballHorizontalBuffer else 0, if (Constants.isBasketballLeague(leagueInt)) basketballVerticalBuffer else 0)
        awayPoints = buildAwayTeamShots(leagueInt, awayTeamId, width, height, shotsList, if (Constants.isBasketballLeague(leagueInt)) basketballHorizontalBuffer else 0, if (Constants.isBasketballLeague(leagueInt)) basketballVerticalBuffer else 0)
    }

    /**
     * Sets the shots to draw and recomputes their positions. Stops before recomputing if either team has no id.
     *
     * @param homeTeamLogoBitmap drawn centered behind the shots
     */
    fun renderShots(awayTeam: BaseGameMetaModel.TeamMeta, homeTeam: BaseGameMetaModel.TeamMeta, homeTeamLogoBitmap: Bitmap?,filteredShotsModel: ShotChartModel) {
        teamBitmap = homeTeamLogoBitmap

        // Copied into a new list, so later changes to the model's list do not move the drawn
        // shots.
        shotsList = ArrayList( filteredShotsModel.shots )
        // teamBitmap and shotsList are assigned before these checks, so a null id returns with
        // them updated but the shapes unchanged and no redraw requested.
        awayTeamId = awayTeam.id?.toString() ?: return
        homeTeamId = homeTeam.id?.toString() ?: return
        // The league is read from the away team only.
        leagueInt  = awayTeam.leagueInt

        // If this runs before layout, width and height are 0; onSizeChanged rebuilds the shapes
        // once the view has a real size.
        homePoints = buildHomeTeamShots(leagueInt, homeTeamId, width, height, shotsList, if (Constants.isBasketballLeague(leagueInt)) basketballHorizontalBuffer else 0, if (Constants.isBasketballLeague(leagueInt)) basketballVerticalBuffer else 0)
        awayPoints = buildAwayTeamShots(leagueInt, awayTeamId, width, height, shotsList, if (Constants.isBasketballLeague(leagueInt)) basketballHorizontalBuffer else 0, if (Constants.isBasketballLeague(leagueInt)) basketballVerticalBuffer else 0)

        invalidate()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // Drawing a recycled bitmap throws, so a logo recycled elsewhere is skipped rather than
        // drawn.
        if ( teamBitmap != null && !teamBitmap!!.isRecycled) {
            // The offsets use integer division; for example, a 401-pixel-wide view and a
            // 101-pixel-wide logo give 200 - 50 = 150 as the left edge.
            canvas.drawBitmap(
                teamBitmap!!,
                (width / 2 - teamBitmap!!.width / 2).toFloat(),
                (height / 2 - teamBitmap!!.height / 2).toFloat(),
                null
            )
        }

        // The logo is drawn first, then the home circles, then the away diamonds, so away shapes
        // paint over overlapping home shapes.
        homePoints.forEach { point ->
            canvas.drawCircle(point.centerPoint.first, point.centerPoint.second, point.outerRadius, if ( point.isShotMade ) homeTeamMadeShotOuterPaint else homeTeamMissedShotOuterPaint )
            canvas.drawCircle(point.centerPoint.first, point.centerPoint.second, point.innerRadius, if ( point.isShotMade ) homeTeamMadeShotInnerPaint else homeTeamMissedShotInnerPaint )
        }

        awayPoints.forEach { point ->

            awayPathOuter.reset()
            // The vertices run top, left, bottom, right, and close() adds the final edge back to
            // the top.
            awayPathOuter.moveTo( point.outerTop.first, point.outerTop.second )
            awayPathOuter.lineTo( point.outerLeft.first, point.outerLeft.second )
            awayPathOuter.lineTo( point.outerBottom.first, point.outerBottom.second )
            awayPathOuter.lineTo( point.outerRight.first, point.outerRight.second )
            awayPathOuter.close()

            canvas.drawPath(awayPathOuter, if ( point.isShotMade ) awayTeamMadeShotOuterPaint else awayTeamMissedShotOuterPaint )

            awayPathInner.reset()
            awayPathInner.moveTo( point.innerTop.first, point.innerTop.second )
            awayPathInner.lineTo( point.innerLeft.first, point.innerLeft.second )
            awayPathInner.lineTo( point.innerBottom.first, point.innerBottom.second )
            awayPathInner.lineTo( point.innerRight.first, point.innerRight.second )
            awayPathInner.close()

            canvas.drawPath(awayPathInner, if ( point.isShotMade ) awayTeamMadeShotInnerPaint else awayTeamMissedShotInnerPaint )
        }
    }

    /**
     * No invalidate() is called, so the logo stays on screen until something else triggers a
     * redraw.
     */
    fun clearHomeTeamLogo() {
        teamBitmap = null
    }

    companion object {
        /**
         * 178 of 255 is about 70% opacity; it is applied to all four missed-shot paints and to
         * none of the made-shot paints.
         */
        private const val MISSED_SHOT_ALPHA = 178
    }
}

/*
 * Draws a team name as a decorative background by stacking three copies of the same text. The
 * first is a faint shadowed fill, the second a gradient fill that fades into the team color, and
 * the third a thin outline stroke. setTeamInfo builds the text layouts and gradient and then
 * triggers a redraw. Until it is called, every layout is null and onDraw draws nothing. All three
 * passes share one canvas translation by leftOffset and bottomOffsetFromTop.
 */
package com.cydevia.pickem.makepicks.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat

import com.cydevia.data.Configuration
import com.cysario.sclib.R

class MakePicksTeamBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Shared by the fill and gradient passes, so onDraw resets every property it changed, such as
     * clearing the shadow, before each pass uses it.
     */
    private val teamPaint: TextPaint = TextPaint()
    private val teamStrokeColor: Int
    /**
     * Kept separate so the stroke style and width never have to be undone on teamPaint.
     */
    private val teamOutlinePaint: TextPaint = TextPaint()
    private val strokeThickness: Float
    private val size: Float
    private val font: Typeface?

    private var shader: LinearGradient? = null

    private var teamName = ""
    private var teamColor = 0

    /**
     * Horizontal canvas shift in pixels, applied to all three layouts.
     */
    private var leftOffset: Float

    /**
     * Vertical canvas shift set by setTeamInfo; at the default 0 the text draws from the view's
     * top edge.
     */
    private var bottomOffsetFromTop: Float = 0f

    /**
     * All three layouts stay null until setTeamInfo runs, and onDraw skips any that are null.
     */
    private var staticLayout: StaticLayout? = null
    private var gradientStaticLayout: StaticLayout? = null
    private var outlineStaticLayout: StaticLayout? = null

    init {
        teamStrokeColor = context.getColor(R.color.make_picks_selected_team_stroke)
        strokeThickness = Configuration.getDimenAsPx(context, R.dimen.make_pick_card_background_stroke_width).toFloat()
        leftOffset = context.resources.getDimension(R.dimen.make_pick_card_background_left_offset)
        size = context.resources.getDimensionPixelSize(R.dimen.make_pick_card_background_text_size).toFloat()
        // In the layout editor no font is loaded, and the paints fall back to the default
        // typeface.
        font = if (!isInEditMode) ResourcesCompat.getFont(context, R.font.fsindustrie_black) else null

        // On Android 10 and later, forced dark mode is turned off so team colors are drawn as
        // given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) setForceDarkAllowed(false)

        teamPaint.apply {
            textSize = size
            typeface = font
            letterSpacing = 0.02f
            isAntiAlias = true
        }
        teamOutlinePaint.apply {
            textSize = size
            typeface = font
            letterSpacing = 0.02f
            isAntiAlias = true
        }

        // Required so onDraw is called for a view that has no background of its own.
        setWillNotDraw(false)
        // Renders through a software layer, with teamPaint given as the layer paint.
        setLayerType(LAYER_TYPE_SOFTWARE, teamPaint)
    }

    /**
     * The gradient is derived from the view's current width, so calling this before layout has run
     * yields a different gradient.
     */
    fun setTeamInfo(teamName: String, @ColorInt fillColor: Int, yOffsetFromTop: Float) {
        this.teamName = teamName
        this.bottomOffsetFromTop = yOffsetFromTop
        this.teamColor = fillColor

        // Runs from the bottom-left (0, size) to the top-right (width, 0), going from transparent
        // to the team color. If width is still 0, the gradient becomes purely vertical.
        shader = LinearGradient(0f, size, width * 1f, 0f, Color.TRANSPARENT, teamColor, Shader.TileMode.CLAMP)

        // Layout width equals the measured single-line width, so the name normally stays on one
        // line and centering has no slack.
        val builderWidth = teamPaint.measureText(teamName).toInt()

        staticLayout = StaticLayout.Builder.obtain(teamName, 0, teamName.length, teamPaint, builderWidth)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setText(teamName)
            .setIncludePad(false)
            .build()

        // Identical to staticLayout; only the paint settings applied at draw time make the two
        // passes look different.
        gradientStaticLayout = StaticLayout.Builder.obtain(teamName, 0, teamName.length, teamPaint, builderWidth)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setText(teamName)
            .setIncludePad(false)
            .build()

        // Measured with teamPaint but drawn with teamOutlinePaint, which shares the same size,
        // font and spacing, so the outline lines up with the fills.
        outlineStaticLayout = StaticLayout.Builder.obtain(teamName, 0, teamName.length, teamOutlinePaint, builderWidth)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setText(teamName)
            .setIncludePad(false)
            .build()

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Save and restore keep the translation from leaking into any later drawing on this
        // canvas.
        canvas.save()
        canvas.translate(leftOffset, bottomOffsetFromTop)

        staticLayout?.also {
            teamPaint.apply {
                style = Paint.Style.FILL
                color = teamColor
                shader = null
                // Set after color because setting the color also replaces the alpha; 25 of 255 is
                // about 10% opacity.
                alpha = 25
                setShadowLayer(context.resources.getDimension(R.dimen.make_picks_shadow_radius),0f, 0f, context.getColor(R.color.make_picks_selected_team_shadow))
            }
            it.draw(canvas)
        }


        gradientStaticLayout?.also {
            teamPaint.apply {
                style = Paint.Style.FILL
                color = teamColor
                // Qualified to pick the view's gradient field rather than the paint's own shader
                // property inside apply.
                shader = this@MakePicksTeamBackgroundView.shader
                alpha = 150
                // Only the first pass casts a shadow; without clearing it here, the shadow left on
                // the shared paint would carry into this pass.
                clearShadowLayer()
            }
            it.draw(canvas)
        }

        outlineStaticLayout?.also {
            teamOutlinePaint.apply {
                style = Paint.Style.STROKE
                strokeWidth = strokeThickness
                color = teamStrokeColor
                // 10 of 255 is about 4% opacity, which leaves only a faint outline.
                alpha = 10
            }
            it.draw(canvas)
        }

        canvas.restore()
    }
}

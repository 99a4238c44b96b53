/*
 * Draws a team panel for a heads-up display: a primary-color rectangle with the team name rotated
 * along one side, then a translucent black overlay, a shadow, the primary polygon, separator and
 * hash bitmaps, and the secondary polygon. setTeamInfo is the entry point. It picks the left-side
 * drawables for position 0 and the right-side drawables otherwise, builds the PositionTransformer,
 * and either fades the colors in from gray or applies them at once. It then shows the name.
 * updateView is the single place that stores colors and text, rebuilds the text layout and
 * polygons, and invalidates. The draw and geometry steps are skipped while positionTransformer is
 * null, that is, before the first setTeamInfo call.
 */
package com.cydevia.hud.common.ui

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.cydevia.canvas.model.Polygon
import com.cydevia.canvas.ui.CanvasHelper
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.SafeLet
import com.cydevia.widget.OutlineTextSpan
import com.cysario.sclib.R

/**
 * The paints hold the colors currently shown. The animating* fields hold the targets, and teamName
 * holds the part of animatingTeamName revealed so far.
 */
class TeamBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    // the currently displayed team name, which may be only part of the name while it is being animated
    private var teamName: String = if (isInEditMode) {
        "Cardinals"
    } else {
        ""
    }

    /**
     * Null until setTeamInfo. Every rectangle, polygon, margin and bitmap offset comes from it, so
     * nothing but the base View is drawn before then.
     */
    private var positionTransformer: PositionTransformer? = null

    private val primaryColorPaint = Paint()
    private val secondaryColorPaint = Paint()
    private val primaryRectangleAlphaLayerPaint = Paint()

    /**
     * One Path object reused for both polygon draws on every frame.
     */
    private var path = Path()

    private var primaryPolygon: Polygon? = null
    private var secondaryPolygon: Polygon? = null

    private val strokeColor: Int
    private val fillColor: Int

    private val teamColorAnimationDuration: Long
    private val teamNameAnimationInterval: Long
    /**
     * Used in draw in place of a secondary color that is exactly Color.WHITE.
     */
    private val whiteSecondaryColorWithAlpha: Int

    // bitmaps for the separator and hashes
    private var separatorBitmap: Bitmap? = null
    private var hashesBitmap: Bitmap? = null

    // bitmap for the primary polygon shadow
    private var primaryPolygonShadowBitmap: Bitmap? = null

    /**
     * Stays null in edit mode, where updateView also skips the typeface and letter spacing.
     */
    private val font: Typeface? = if (!isInEditMode)
        ResourcesCompat.getFont(context, R.font.proximanova_black)
    else
        null

    /**
     * True only until the first setTeamInfo. The color fade and the letter-by-letter reveal
     * therefore run at most once per view, and later calls apply colors and name immediately.
     */
    private var teamNameAnimationPending = true
    /**
     * Created once and reused. It is removed before each re-post, so only one reveal chain is ever
     * queued.
     */
    private var textAnimationRunnable: Runnable? = null
    /**
     * The full target name. teamName grows toward it one character per tick.
     */
    private var animatingTeamName = ""
    private val strokeWidthFromResources: Float = resources.getDimension(R.dimen.hud_v2_team_stroke_width)
    /**
     * Target colors for the fade, already swapped when swapColors is set, so they map directly
     * onto primaryColorPaint and secondaryColorPaint.
     */
    private var animatingPrimaryColor = 0
    private var animatingSecondaryColor = 0
    private var staticLayout: StaticLayout? = null
    private var swapColors: Boolean = false
    /**
     * Kept so that a non-animated setTeamInfo can cancel a running fade before writing the final
     * colors.
     */
    private var primaryColorAnimator: ObjectAnimator? = null
    private var secondaryColorAnimator: ObjectAnimator? = null

    /**
     * Measured text width. It serves as the StaticLayout width so the name fits on one line, and
     * it is passed to the transformer to place the name.
     */
    private var teamNameMeasuredWidth: Int = 0

    init {
        strokeColor = ContextCompat.getColor(context, R.color.team_name_white)
        fillColor = ContextCompat.getColor(context, R.color.team_name_black)
        whiteSecondaryColorWithAlpha = ContextCompat.getColor(context, R.color.white_90)
        teamColorAnimationDuration = context.resources.getInteger(R.integer.team_color_change_animation_duration).toLong()
        teamNameAnimationInterval = context.resources.getInteger(R.integer.team_name_animation_duration).toLong()

        // Keeps the system's force-dark mode from recoloring the team colors on Android Q and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isForceDarkAllowed = false
        }

        // paint for the alpha color layer on top of the primary color
        primaryRectangleAlphaLayerPaint.color = Color.BLACK
        primaryRectangleAlphaLayerPaint.style = Paint.Style.FILL
        primaryRectangleAlphaLayerPaint.strokeWidth = strokeWidthFromResources
        primaryRectangleAlphaLayerPaint.strokeCap = Paint.Cap.SQUARE
        // Alpha 51 out of 255, about 20% black. It darkens the primary rectangle and the team name
        // drawn beneath it.
        primaryRectangleAlphaLayerPaint.alpha = 51
        primaryRectangleAlphaLayerPaint.isAntiAlias = true

        // paint for the primary color
        primaryColorPaint.color = if (isInEditMode) {
            Color.RED
        } else {
            Color.GRAY
        }
        primaryColorPaint.style = Paint.Style.FILL
        primaryColorPaint.strokeWidth = strokeWidthFromResources
        primaryColorPaint.strokeCap = Paint.Cap.SQUARE
        primaryColorPaint.isAntiAlias = true

        // paint for the secondary color
        secondaryColorPaint.color = if (isInEditMode) {
            Color.BLUE
        } else {
            Color.GRAY
        }
        secondaryColorPaint.style = Paint.Style.FILL
        secondaryColorPaint.strokeWidth = strokeWidthFromResources
        secondaryColorPaint.strokeCap = Paint.Cap.SQUARE
        secondaryColorPaint.isAntiAlias = true
    }

    /**
     * A null id clears that bitmap. setTeamInfo overwrites both bitmaps with its position
     * defaults, so custom separators only persist when set after it.
     */
    fun setCustomSeparators(separatorDrawableResId: Int?, hashedSeparatorDrawableResId: Int?) {
        separatorBitmap =
            separatorDrawableResId?.let { AppCompatResources.getDrawable(context, it)?.toBitmap() }
        hashesBitmap =
            hashedSeparatorDrawableResId?.let {
                AppCompatResources.getDrawable(context, it)?.toBitmap()
            }
        // updateView swaps its first two arguments when swapColors is true. Passing the paints
        // back in swapped order leaves them unchanged. For example, with primary=red and
        // secondary=blue, it receives (blue, red) and writes red back to the primary paint.
        if (swapColors) {
            updateView(secondaryColorPaint.color, primaryColorPaint.color, teamName, swapColors)
        } else {
            updateView(primaryColorPaint.color, secondaryColorPaint.color, teamName, swapColors)
        }
    }

    /**
     * mode and position are passed to PositionTransformer. Position 0 also selects the left
     * drawables and the bottom-to-top text rotation. Any other value selects the right-side
     * variants.
     */
    fun setTeamInfo(
        primaryColor: Int,
        secondaryColor: Int,
        teamName: String,
        swapColors: Boolean,
        mode: Int = 0,
        position: Int
    ) {

        // The swap is applied here for the fade targets. The non-animated path instead passes the
        // unswapped colors into updateView, which swaps them itself.
        if (swapColors) {
            animatingPrimaryColor = secondaryColor
            animatingSecondaryColor = primaryColor
        } else {
            animatingPrimaryColor = primaryColor
            animatingSecondaryColor = secondaryColor
        }

        if (position == 0) {
            // get the separator, hashes and shadow for the view
            separatorBitmap =
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.left_team_hud_fg_separator
                )?.toBitmap()
            hashesBitmap = AppCompatResources.getDrawable(
                context,
                R.drawable.left_team_hud_hashmarks
            )?.toBitmap()
            primaryPolygonShadowBitmap = AppCompatResources.getDrawable(
                context,
                R.drawable.left_team_hud_primary_polygon_shadow
            )?.toBitmap()
        } else {
            // get the separator, hashes and shadow for the view
            separatorBitmap =
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.right_team_hud_fg_separator
                )?.toBitmap()
            hashesBitmap =
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.right_team_hud_hashmarks
                )?.toBitmap()
            primaryPolygonShadowBitmap = AppCompatResources.getDrawable(
                context,
                R.drawable.right_team_hud_primary_polygon_shadow
            )?.toBitmap()
        }

        // A new transformer on every call, so any margin given earlier through
        // updatePrimaryPolygonStartingMargin is not carried over.
        positionTransformer = PositionTransformer(context, position, mode)

        // Animated path: both paints are reset to gray with no text, then faded to the targets.
        // Either way the name is cleared here, so the reveal or the full draw in animateTeamName
        // starts from an empty teamName.
        if (DebugSettingsRepository.isHudAnimated && teamNameAnimationPending) {
            updateView(Color.GRAY, Color.GRAY, "", swapColors)
            animateTeamColors()
        } else {
            // Clearing the flag makes animateTeamName draw the whole name at once, and it blocks
            // any later animation.
            teamNameAnimationPending = false
            primaryColorAnimator?.cancel()
            secondaryColorAnimator?.cancel()
            updateView(primaryColor, secondaryColor, "", swapColors)
        }
        // This is set before animateTeamName is called, so both the reveal and the full draw use
        // this name.
        animatingTeamName = teamName

        // Depends on animatingTeamName being assigned just above.
        animateTeamName()
    }

    /**
     * Both branches pass the paint colors back in swapped order when swapColors is set, so
     * updateView keeps the current, possibly mid-fade, colors and only changes the text.
     */
    private fun animateTeamName() {
        if (!teamNameAnimationPending) {
            updateView(
                if (swapColors) secondaryColorPaint.color else primaryColorPaint.color,
                if (swapColors) primaryColorPaint.color else secondaryColorPaint.color,
                animatingTeamName,
                swapColors
            )
        } else {
            // Drops any tick still queued before a new chain is started.
            textAnimationRunnable?.let {
                removeCallbacks(it)
            }

            teamNameAnimationPending = false

            // runnable that reveals the team name one more character at a time
            if (textAnimationRunnable == null) {
                textAnimationRunnable = Runnable {
                    // Each tick shows one more character. For "Cards" that is "", "C", "Ca", up to
                    // "Cards", when teamName equals animatingTeamName and the chain stops without
                    // re-posting. This relies on teamName being a shorter prefix of
                    // animatingTeamName, as set up by the empty name from setTeamInfo.
                    if (teamName != animatingTeamName) {
                        updateView(
                            if (swapColors) secondaryColorPaint.color else primaryColorPaint.color,
                            if (swapColors) primaryColorPaint.color else secondaryColorPaint.color,
                            animatingTeamName.subSequence(0, teamName.length + 1).toString(),
                            swapColors
                        )
                        postDelayed(textAnimationRunnable, teamNameAnimationInterval)
                    }
                }
            }

            postDelayed(textAnimationRunnable, teamNameAnimationInterval)
        }
    }

    /**
     * Two parallel animators of equal duration, one per paint, each running from the paint's
     * current color to its animating* target. ArgbEvaluator blends the channels, and each update
     * writes the color and invalidates to redraw.
     */
    private fun animateTeamColors() {
        var colorAnimation =
            ObjectAnimator.ofObject(
                primaryColorPaint,
                "color",
                ArgbEvaluator(),
                primaryColorPaint.color,
                animatingPrimaryColor
            )
        colorAnimation.duration = teamColorAnimationDuration
        colorAnimation.interpolator = DecelerateInterpolator()
        colorAnimation.addUpdateListener {
            primaryColorPaint.color = it.animatedValue as Int
            invalidate()
        }
        primaryColorAnimator = colorAnimation
        colorAnimation.start()

        colorAnimation =
            ObjectAnimator.ofObject(
                secondaryColorPaint,
                "color",
                ArgbEvaluator(),
                secondaryColorPaint.color,
                animatingSecondaryColor
            )
        colorAnimation.duration = teamColorAnimationDuration
        colorAnimation.interpolator = DecelerateInterpolator()
        colorAnimation.addUpdateListener {
            secondaryColorPaint.color = it.animatedValue as Int
            invalidate()
        }
        secondaryColorAnimator = colorAnimation
        colorAnimation.start()
    }

    /**
     * Colors arrive unswapped and are swapped here when swapColors is true. It also reruns the
     * geometry from the current width and height, which is why onSizeChanged calls it.
     */
    private fun updateView(
        primaryColor: Int,
        secondaryColor: Int,
        teamName: String,
        swapColors: Boolean
    ) {
        this.teamName = teamName
        this.swapColors = swapColors

        this.primaryColorPaint.color = if (swapColors) {
            secondaryColor
        } else {
            primaryColor
        }

        this.secondaryColorPaint.color = if (swapColors) {
            primaryColor
        } else {
            secondaryColor
        }

        // With an empty name, the old staticLayout is left in place, but draw skips the text
        // because teamName is empty.
        if (teamName.isNotEmpty()) {
            val spannedTeamName = SpannableStringBuilder(teamName)
            spannedTeamName.setSpan(
                OutlineTextSpan(strokeColor, fillColor, strokeWidthFromResources),
                0,
                teamName.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val textPaint = TextPaint()
            textPaint.textSize =
                context.resources.getDimensionPixelSize(R.dimen.hud_v2_team_name_field_text_size)
                    .toFloat()
            textPaint.color = fillColor
            textPaint.isAntiAlias = true
            // Alpha 38 out of 255 on the fill paint, while OutlineTextSpan receives the stroke and
            // fill colors covering the whole text.
            textPaint.alpha = 38

            if (!isInEditMode) {
                textPaint.letterSpacing = 0.02f
                textPaint.typeface = font
            }

            // Truncated to Int. This is the exact single-line width, and setMaxLines(1) keeps the
            // layout to one line.
            teamNameMeasuredWidth = textPaint.measureText(teamName).toInt()
            staticLayout = StaticLayout.Builder.obtain(
                spannedTeamName,
                0,
                teamName.length,
                textPaint,
                teamNameMeasuredWidth
            )
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setMaxLines(1)
                .setIncludePad(false)
                .build()
        }

        // The secondary polygon is derived from the primary one, so it must be computed after it.
        // Both are null while positionTransformer is null.
        primaryPolygon = this.positionTransformer?.getPrimaryPolygon(height, width)
        secondaryPolygon =
            this.positionTransformer?.getSecondaryPolygon(primaryPolygon, height)

        invalidate()
    }

    /**
     * Drawing order sets the layering: each later step paints over the earlier ones, so the
     * secondary polygon ends up on top.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // draw the primary team color rectangle
        this.positionTransformer?.getPrimaryRectangle(
            height,
            width
        )?.let {
            canvas.drawRect(
                it,
                primaryColorPaint
            )
        }

        // draw the team name
        if (teamName.isNotEmpty()) {
            drawTeamName(canvas)
        }

        // draw alpha level over primary team color and team name
        this.positionTransformer?.getPrimaryRectangle(
            height,
            width
        )?.let {
            canvas.drawRect(
                it,
                primaryRectangleAlphaLayerPaint
            )
        }

        // draw the shadow over the primary team polygon
        SafeLet.safeLet(
            primaryPolygonShadowBitmap,
            this.positionTransformer?.getPrimaryPolygonShadowTopLeftX(
                width,
                primaryPolygonShadowBitmap?.width
            )
        ) { bitmap: Bitmap, margin: Float ->
            if (!bitmap.isRecycled) {
                // Each bitmap is drawn at the top edge (y = 0), with x from the transformer given
                // the view width and the bitmap width. It is skipped if the bitmap or that x is
                // null, or if the bitmap has been recycled.
                canvas.drawBitmap(bitmap, margin, 0f, null)
            }
        }

        // draw the primary team polygon
        primaryPolygon?.let {
            CanvasHelper.drawPolygon(
                canvas,
                path,
                it,
                primaryColorPaint
            )
        }

        // draw the separator
        SafeLet.safeLet(
            separatorBitmap,
            this.positionTransformer?.getSeparatorTopLeftX(
                width,
                separatorBitmap?.width
            )
        ) { bitmap: Bitmap, margin: Float ->
            if (!bitmap.isRecycled) {
                canvas.drawBitmap(bitmap, margin, 0f, null)
            }
        }

        // draw the hashes
        SafeLet.safeLet(
            hashesBitmap,
            this.positionTransformer?.getHashesTopLeftX(width, hashesBitmap?.width)
        ) { bitmap: Bitmap, margin: Float ->
            if (!bitmap.isRecycled) {
                canvas.drawBitmap(bitmap, margin, 0f, null)
            }
        }

        // draw the secondary team polygon
        secondaryPolygon?.let {
            // This writes into the paint itself, so the substituted color stays after this frame
            // and is what later updateView calls pass back in.
            if (secondaryColorPaint.color == Color.WHITE) {
                secondaryColorPaint.color = whiteSecondaryColorWithAlpha
            }

            CanvasHelper.drawPolygon(
                canvas,
                path,
                it,
                secondaryColorPaint
            )
        }
    }

    /**
     * Polygons depend on width and height, so they are rebuilt with the current colors and text.
     * The swapped argument order keeps the paints unchanged, as in setCustomSeparators.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Passing the paints back swapped when swapColors is set keeps their colors unchanged
        // through updateView's own swap.
        if (swapColors) {
            updateView(
                secondaryColorPaint.color,
                primaryColorPaint.color,
                teamName,
                swapColors
            )
        } else {
            updateView(
                primaryColorPaint.color,
                secondaryColorPaint.color,
                teamName,
                swapColors
            )
        }
    }

    private fun drawTeamName(canvas: Canvas) {
        canvas.save()

        // Position 0 moves the origin to the bottom-left and rotates by -90 degrees, so the text
        // runs bottom to top along the left edge. Otherwise the origin moves to the top-right and
        // rotates by 90 degrees, so the text runs top to bottom along the right edge.
        if (positionTransformer?.getPosition() == 0) {
            canvas.translate(0f, height.toFloat())
            canvas.rotate(-90f)
        } else {
            canvas.translate(width.toFloat(), 0f)
            canvas.rotate(90f)
        }

        // Applied in the rotated frame. The first translate argument moves along the text line and
        // the second moves across it.
        this.positionTransformer?.getTeamNameBottomMargin(teamNameMeasuredWidth, height)?.let { yOffset ->
            this.positionTransformer?.teamNameStartingMargin?.let { xOffset ->
                canvas.translate(yOffset.toFloat(), xOffset)
            }
        }

        // save and restore confine the rotation and translations to the name, so the overlay and
        // bitmaps drawn afterwards use the unrotated canvas.
        staticLayout?.draw(canvas)
        canvas.restore()
    }

    /**
     * Does nothing before setTeamInfo. The stored polygons keep their old shape until the next
     * updateView, for example from onSizeChanged, and a later setTeamInfo replaces the
     * transformer.
     */
    fun updatePrimaryPolygonStartingMargin(margin: Float) {
        this.positionTransformer?.updatePrimaryPolygonStartingMargin(margin)
    }
}

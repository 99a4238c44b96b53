/*
 * Draws a single line of text twice: a translucent shadow copy shifted by a fixed offset, and an
 * opaque copy on top. Each copy is a one-line, centred StaticLayout wrapped in an OutlineTextSpan.
 * The constructor sets up two TextPaint objects from a theme font and the view's size and colour
 * attributes. The public setters change those paints or the stored colours, then rebuild both
 * layouts through updateView. Nothing is drawn until a setter has run, because the layouts start
 * null and the constructor never builds them.
 */
package com.cydevia.eventdetails.v2.soccer.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.withTranslation

import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.widget.OutlineTextSpan
import com.cysario.sclib.R

private const val SHADOWED_TEXT_ALPHA = 100

class ShadowedLabelView : View {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Kotlin runs property initializers before this body, so textPaint, shadowPaint and the
     * dimension fields already exist here. The font comes from the fontFamily of a fixed text
     * appearance, not from attrs.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        var font: Typeface? = null
        context.obtainStyledAttributes(R.style.TextAppearance_ArrowHead_Title1, intArrayOf(android.R.attr.fontFamily)).apply {
            font = getFont(0)
            recycle()
        }
        // Both attributes are read with getResourceId, so they must be references to dimen and
        // color resources; the defaults apply when an attribute is absent.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ShadowedLabelView, 0, 0)
        // Attribute indices within R.styleable.ShadowedLabelView: 1 = text size, 0 = text color
        val size = array.getResourceId(1, R.dimen.shadowed_text_default_size)
        val color = array.getResourceId(0, R.color.shadowed_text_default_color)
        array.recycle()

        textColor = ContextCompat.getColor(context, color)
        // The shadow fill keeps the red, green and blue of the text colour, with its alpha
        // replaced by SHADOWED_TEXT_ALPHA (100 of 255).
        setTextShadowColor(textColor, SHADOWED_TEXT_ALPHA)

        with(textPaint) {
            textSize = resources.getDimensionPixelSize(size).toFloat()
            setColor(textColor)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            typeface = font
        }

        with(shadowPaint) {
            textSize = resources.getDimensionPixelSize(size).toFloat()
            setColor(shadowFillColor)
            isAntiAlias = true
            // Set after setColor, because setColor also overwrites the alpha.
            alpha = SHADOWED_TEXT_ALPHA
            textAlign = Paint.Align.CENTER
            typeface = font
        }
    }

    private val textPaint = TextPaint()
    private val shadowPaint = TextPaint()
    private val offset = resources.getDimensionPixelSize(R.dimen.shadowed_text_view_offset).toFloat()
    private var textColor = ArrowheadThemeUtils.getTextColorPrimary(context)
    private var shadowStrokeColor: Int = 0
    private var shadowFillColor: Int = 0
    private val strokeWidthFromResources = resources.getDimensionPixelSize(R.dimen.shadowed_text_stroke_default_width).toFloat()
    private var textLayout: StaticLayout? = null
    private var shadowLayout: StaticLayout? = null
    private var text: CharSequence? = null

    fun setPrimaryTextSize(pixels: Float) {
        textPaint.textSize = pixels
        shadowPaint.textSize = pixels
        updateView(text)
    }

    fun setPrimaryTextColor(@ColorInt color: Int) {
        textColor = color
        textPaint.color = textColor
        setTextShadowColor(color, SHADOWED_TEXT_ALPHA)
        updateView(text)
    }

    /**
     * Only the shadow paint colour and the stroke colour used by the shadow span change here;
     * shadowFillColor keeps the value derived from the text colour.
     */
    fun setShadowStrokeColor(@ColorInt color: Int) {
        shadowStrokeColor = color
        shadowPaint.color = shadowStrokeColor
        updateView(text)
    }

    fun setPrimaryText(text: CharSequence?) {
        this.text = text
        updateView(text, true)
    }

    private fun setTextShadowColor(@ColorInt color: Int?, alpha: Int) {
        // A null colour gives 0, which is fully transparent. For example, 0xFF2040A0 with alpha
        // 100 becomes 0x642040A0.
        shadowFillColor = color?.run { Color.argb(alpha, Color.red(this), Color.green(this), Color.blue(this)) } ?: 0
        shadowPaint.color = shadowFillColor
    }

    private fun updateView(text: CharSequence?, resize: Boolean = false) {
        val builder = SpannableStringBuilder(text ?: "")
        builder.setSpan(OutlineTextSpan(textColor, textColor, 0f), 0, text?.length ?: 0, 17)

        val shadowTemplate = SpannableStringBuilder(text ?: "")
        shadowTemplate.setSpan(OutlineTextSpan(shadowStrokeColor, shadowFillColor, strokeWidthFromResources), 0, text?.length ?: 0, 17)

        // Both layouts share one width, measured from the plain text with shadowPaint. For null or
        // empty text the width is 0 and both layouts are empty.
        val textWidth = shadowPaint.measureText(text?.toString() ?: "").toInt()
        textLayout = StaticLayout.Builder.obtain(builder, 0, text?.length ?: 0, textPaint, textWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setMaxLines(1)
                .setIncludePad(false)
                .build()

        shadowLayout = StaticLayout.Builder.obtain(shadowTemplate, 0, text?.length ?: 0, shadowPaint, textWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setMaxLines(1)
                .setIncludePad(false)
                .build()

        // Only setPrimaryText asks for a resize; the other setters just invalidate. Reassigning
        // layoutParams requests a new layout, and the width adds the offset so the shifted shadow
        // fits: text 200 px wide with an 8 px offset gives 208 px. If the view has no layoutParams
        // yet, neither the resize nor an invalidate happens.
        if (resize) {
            layoutParams?.let {
                it.width = textWidth + offset.toInt()
                it.height = shadowLayout?.height ?: 0
                layoutParams = it
            }
        } else {
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The shadow origin sits offset/2 right of centre and offset/2 down, and the text origin
        // is moved a full offset back from there. With an 8 px offset on a 208 px view, the shadow
        // is drawn at (108, 4) and the text at (100, -4). withTranslation restores the canvas
        // afterwards.
        canvas.withTranslation(width / 2f + offset / 2, offset / 2) {
            shadowLayout?.draw(this)
            translate(-offset, -offset)
            textLayout?.draw(this)
        }
    }
}

/*
 * Wraps a styled MaterialButton in a FrameLayout together with a centred loading spinner that can
 * stand in for its icon. The constructor reads size, style, icon, text and enabled state from XML.
 * It builds the inner button from the theme style picked by the style value, then adds a hidden
 * spinner picked by the size value. Click, enable and text calls are forwarded to the inner
 * button. setLoading hides the icon and runs the animation, or reverses both.
 */
package com.cydevia.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.google.android.material.button.MaterialButton
import com.cysario.sclib.R

class PrimeButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private enum class ButtonSize {
        Large, Medium, Small
    }

    private enum class ButtonStyle {
        Primary, Secondary, Tertiary
    }

    private val buttonSize: ButtonSize
    private val buttonStyle: ButtonStyle
    private val actualButton: PrimeMaterialButton
    private val animatedDrawable: AnimatedVectorDrawable?
    private val loadingView: ImageView

    init {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.PrimeButton, defStyleAttr, 0)
        // Both reads index enum entries directly, so each stored integer must be 0 to 2; the
        // default 0 gives Large and Primary.
        buttonSize = ButtonSize.entries[styledAttributes.getInt(2, 0)]
        buttonStyle = ButtonStyle.entries[styledAttributes.getInt(3, 0)]

        @SuppressLint("ResourceType")
        val styledAttributesIcon = context.obtainStyledAttributes(attrs, R.styleable.PrimeButton)
        val icon = styledAttributesIcon.getDrawable(0)
        // Null when the attribute is absent, which leaves the inner button's own icon gravity in
        // place.
        val iconGravity = if (styledAttributesIcon.hasValue(1)) styledAttributesIcon.getInteger(1, 0) else null
        styledAttributesIcon.recycle()

        styledAttributes.recycle()

        val textAttrs = intArrayOf(android.R.attr.text)
        val styledAttributesText = context.obtainStyledAttributes(attrs, textAttrs)
        val buttonText = styledAttributesText.getText(0)
        styledAttributesText.recycle()

        // buttonSize must already be set here, because the inner button's init reads it for
        // padding, text size and height.
        actualButton = when (buttonStyle) {
            ButtonStyle.Primary -> {
                // Passing null attrs means XML attributes reach the inner button only through the
                // values copied below.
                PrimeMaterialButton(context, attrs = null, defStyleAttr = R.attr.appPrimeButtonStyle)
            }
            ButtonStyle.Secondary -> {
                PrimeMaterialButton(context, attrs = null, defStyleAttr = R.attr.appSecondaryButtonStyle)
            }
            ButtonStyle.Tertiary -> {
                PrimeMaterialButton(context, attrs = null, defStyleAttr = R.attr.appTertiaryButtonStyle)
            }
        }
        actualButton.text = buttonText
        icon?.let {
            setIcon(it, iconGravity)
        }
        // Read straight from the XML attribute set, defaulting to true when the attribute or the
        // whole set is missing.
        actualButton.isEnabled = attrs?.getAttributeBooleanValue("http://schemas.android.com/apk/res/android",
            "enabled", true) ?: true
        addView(actualButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        animatedDrawable = when (buttonSize) {
            ButtonSize.Large -> ContextCompat.getDrawable(context,
                R.drawable.large_loading_indicator_animated) as? AnimatedVectorDrawable
            ButtonSize.Medium -> ContextCompat.getDrawable(context,
                R.drawable.medium_loading_indicator_animated) as? AnimatedVectorDrawable
            ButtonSize.Small -> ContextCompat.getDrawable(context,
                R.drawable.small_loading_indicator_animated) as? AnimatedVectorDrawable
        }
        loadingView = ImageView(context)
        loadingView.visibility = View.GONE
        // Maximum elevation keeps the spinner drawn above the inner button.
        loadingView.elevation = Float.MAX_VALUE
        loadingView.setImageDrawable(animatedDrawable)
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER
        addView(loadingView, layoutParams)
    }

    /**
     * Forwarded so clicks go to the inner button, which fills the whole frame.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        actualButton.setOnClickListener(l)
    }

    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        actualButton.isEnabled = isEnabled
    }

    fun setLoading(isLoading: Boolean) {
        // The frame's activated state mirrors loading, and the inner button stops taking clicks
        // meanwhile.
        isActivated = isLoading
        loadingView.setVisibleOrGone(isLoading)
        actualButton.isClickable = !isLoading
        if (isLoading) {
            // Icons are made transparent rather than removed, so the label keeps its position
            // while the spinner shows.
            actualButton.hideIcons()
            // If the drawable is not an AnimatedVectorDrawable, the spinner shows nothing and no
            // animation runs.
            animatedDrawable?.start()
        } else {
            actualButton.showIcons()
            animatedDrawable?.stop()
        }
    }

    fun setIcon(icon: Drawable?, @MaterialButton.IconGravity iconGravity: Int?) {
        // Small buttons reject icons only when diagnostics are enabled; otherwise the icon is
        // still set.
        if (buttonSize == ButtonSize.Small) {
            if (Diagnostics.getInstance().isEnabled()) {
                throw IllegalStateException("Icons are not supported for small button size SPMEDAPPS-21651")
            }
        }
        actualButton.setIcon(icon, iconGravity)
    }

    fun setText(buttonLabel: CharSequence) {
        actualButton.text = buttonLabel
    }

    fun setText(@StringRes buttonLabelRes: Int) {
        actualButton.setText(buttonLabelRes)
    }

    fun setTextOrGone(buttonLabel: String?) {
        // A null or empty label hides the whole frame, spinner included.
        visibility = if (buttonLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
        actualButton.setTextOrGone(buttonLabel)
    }

    fun getText(): CharSequence {
        return actualButton.text
    }

    /** Property form of [getText] and [setText]; callers use both. */
    var text: CharSequence
        /**
         * Given JVM names because the default getter and setter names would clash with getText and
         * setText(CharSequence).
         */
        @JvmName("textProperty") get() = getText()
        @JvmName("setTextProperty") set(value) = setText(value)

    /**
     * Inner so that its init and its measuring can read the enclosing buttonSize.
     */
    private inner class PrimeMaterialButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) :
        MaterialButton(context, attrs, defStyleAttr) {

        init {
            outlineProvider = null
            insetTop = 0
            insetBottom = 0
            // Clearing both the TextView and the View minimum widths lets a short label shrink
            // down to its padding.
            minWidth = 0
            this.minimumWidth = 0
            val horizontalPadding = when (buttonSize) {
                ButtonSize.Large -> context.resources.getDimensionPixelSize(R.dimen.spacing_150)
                ButtonSize.Medium -> context.resources.getDimensionPixelSize(R.dimen.spacing_75)
                ButtonSize.Small -> context.resources.getDimensionPixelSize(R.dimen.spacing_75)
            }
            setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
            val textSizeSp = when (buttonSize) {
                ButtonSize.Large -> 18f
                ButtonSize.Medium -> 14f
                ButtonSize.Small -> 12f
            }
            // The single-argument setTextSize uses scaled pixels.
            setTextSize(textSizeSp)

            rippleColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ripple))
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Width comes from normal measuring, but height is fixed per size whatever the
            // parent's spec asks for.
            setMeasuredDimension(measuredWidth, getHeightForButtonSize())
        }

        private fun getHeightForButtonSize(): Int {
            return when (buttonSize) {
                ButtonSize.Large -> {
                    resources.getDimensionPixelSize(R.dimen.large_prime_button_height)
                }
                ButtonSize.Medium -> {
                    resources.getDimensionPixelSize(R.dimen.medium_prime_button_height)
                }
                ButtonSize.Small -> {
                    resources.getDimensionPixelSize(R.dimen.small_prime_button_height)
                }
            }
        }

        fun hideIcons() {
            // Alpha 0 hides the icon but keeps the space it takes; showIcons restores full opacity
            // with 255.
            icon?.alpha = 0
        }

        fun showIcons() {
            icon?.alpha = 255
        }

        fun setIcon(iconDrawable: Drawable?, iconGravity: Int?) {
            setIcon(iconDrawable)
            // Tinting with the text colour list makes the icon follow the text colour in every
            // state that list defines.
            iconTint = textColors
            iconGravity?.let {
                setIconGravity(iconGravity)
            }
            iconPadding = resources.getDimensionPixelSize(R.dimen.spacing_50)
        }
    }
}

/*
 * A FrameLayout that shows three baseball base indicators and tints each one to show whether it is
 * occupied. The init block picks either a default layout or one set through XML attributes,
 * inflates it, and finds the three base image views by fixed ids. With the default layout it can
 * also resize them. After construction, setOccupiedBases resolves two theme colours and tints each
 * base with the accent colour when occupied or the border colour otherwise.
 */
package com.cydevia.leaguesections.scores.ui.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class BasesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var firstBase: ImageView? = null
    private var secondBase: ImageView? = null
    private var thirdBase: ImageView? = null

    /**
     * Captured at the end of init and read by setOccupiedBases to resolve its colour attributes.
     */
    private var theme: Resources.Theme? = null

    init {
        var baseId = R.layout.scoreboard_baseball_ind_view
        var baseSize = 0
        var marginSize = 0
        // Without attrs, as when the view is built in code, the default layout is used with no
        // resizing.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BasesView)
            // A custom layout replaces the default one; sizes apply only to the default layout
            val resourceId = typedArray.getResourceId(1, -1)
            if (resourceId == -1) {
                baseSize = typedArray.getDimensionPixelSize(0, 0)
                marginSize = typedArray.getDimensionPixelSize(2, 0)
            } else {
                baseId = resourceId
            }
            typedArray.recycle()
        }

        // Inflated with attachToRoot set to false, then added explicitly through addView below.
        val view = LayoutInflater.from(context).inflate(baseId, this, false)
        firstBase = view.findViewById(R.id.base_view_1)
        secondBase = view.findViewById(R.id.base_view_2)
        thirdBase = view.findViewById(R.id.base_view_3)
        // A layout missing any of the three ids fails fast only when diagnostics are enabled.
        // Otherwise the missing bases stay null, and later calls skip them through safe calls.
        if ((firstBase == null || secondBase == null || thirdBase == null) && Diagnostics.getInstance().isEnabled()) {
            throw RuntimeException("Custom layout resource might not be using the correct view ids!")
        }
        addView(view)
        // Both values must be positive, so a 20px base size with a 0 margin keeps the sizes the
        // layout defines.
        if (baseSize > 0 && marginSize > 0) {
            setBaseSize(baseSize, marginSize)
        }
        theme = context.theme
    }

    fun setOccupiedBases(first: Boolean, second: Boolean, third: Boolean) {
        val tvBase = TypedValue()
        val tvBorder = TypedValue()
        theme?.resolveAttribute(R.attr.colorAccent, tvBase, true)
        theme?.resolveAttribute(R.attr.app_border_color, tvBorder, true)
        // Colours are read through the SportCaster instance using the resource ids that were
        // resolved against the view's theme.
        val baseColor = ContextCompat.getColor(SportCaster.getInstance()!!, tvBase.resourceId)
        val borderColor = ContextCompat.getColor(SportCaster.getInstance()!!, tvBorder.resourceId)
        firstBase?.setColorFilter(if(first) baseColor else borderColor)
        secondBase?.setColorFilter(if(second) baseColor else borderColor)
        thirdBase?.setColorFilter(if(third) baseColor else borderColor)
    }

    /**
     * Each base is changed only if its params are RelativeLayout.LayoutParams; otherwise that base
     * is left as it is. Example: with a 20px base and a 4px margin, the first base gets a 4px
     * start margin. The second gets a bottom margin of 20 / 2 + 4 = 14px, and the third only gets
     * its 20px size.
     */
    private fun setBaseSize(baseSizeInPixels: Int, marginSizeInPixels: Int) {
        var params: RelativeLayout.LayoutParams? = (firstBase?.layoutParams as? RelativeLayout.LayoutParams)?.apply {
            height = baseSizeInPixels
            width = baseSizeInPixels
            setMarginStart(marginSizeInPixels)
        }
        params?.let { firstBase?.layoutParams = it }
        params = (secondBase?.layoutParams as? RelativeLayout.LayoutParams)?.apply {
            height = baseSizeInPixels
            width = baseSizeInPixels
            setMargins(0, 0, 0, baseSizeInPixels / 2 + marginSizeInPixels)
        }
        params?.let { secondBase?.layoutParams = it }
        params = (thirdBase?.layoutParams as? RelativeLayout.LayoutParams)?.apply {
            height = baseSizeInPixels
            width = baseSizeInPixels
        }
        params?.let { thirdBase?.layoutParams = it }
    }
}

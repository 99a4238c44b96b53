/*
 * Supplies the segment control's color list from two theme attributes, falling back to gray and
 * white when an attribute does not resolve.
 */
package com.cydevia.leaguesections.scores.ui.settings

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.widget.ThemedSegmentControl
import com.cysario.sclib.R

class SportsPreferencesSegmentControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ThemedSegmentControl(context, attrs) {

    override fun getColorStateList(notCheckedColor: Int): ColorStateList {
        val uncheckedColor = ArrowheadThemeUtils.getThemedAttrValue(context, R.attr.app_color_primary_inverted) ?: Color.GRAY
        val checkedColor = ArrowheadThemeUtils.getThemedAttrValue(context, tv.belsario.R.attr.colorPrimary) ?: Color.WHITE
        // Each inner array is a state set, matched in order. The minus sign requires state_checked
        // to be absent, so the first entry covers the not-checked case.
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        val colors = intArrayOf(checkedColor, uncheckedColor)

        return ColorStateList(states, colors)
    }
}

/*
 * Shows a damage taken amount as centered text on a circle background, styled once at
 * construction; callers change only the text through setDamageTakenText.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.cysario.sclib.R

/**
 * Represents the inner circle showing a damage taken amount
 */
class DamageTakenInnerCircleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        gravity = Gravity.CENTER
        // The default circle is applied only when no background exists yet, so a background given
        // by layout attributes or style is kept.
        if (background == null)
            background = ContextCompat.getDrawable(context, R.drawable.damage_taken_inner_circle)

        // The appearance is applied before the explicit color, so the color set next overrides any
        // text color the appearance carries.
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_ArrowHead_Caption1)
        setTextColor(ContextCompat.getColor(context, R.color.primary_text_dark))
    }

    fun setDamageTakenText(damageText: String) {
        text = damageText
    }
}

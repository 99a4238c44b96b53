/*
 * A FrameLayout label for one knockout round that inflates its own bound layout and reads its name
 * and round value from XML attributes. The round value is fixed at construction and exposed as an
 * Int, while the name can be replaced later. Callers switch the label between three looks (pre,
 * mid and post). Each look sets both the background and the text color, so each call fully
 * overrides the last.
 */
package com.cydevia.common.knockout.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat

import com.cydevia.common.knockout.viewmodel.KnockoutRoundEnum
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.KnockoutBracketRoundLabelBinding

class KnockoutRoundLabelView : FrameLayout {

    private lateinit var binding: KnockoutBracketRoundLabelBinding

    private val roundEnum: KnockoutRoundEnum

    val roundEnumValue: Int get() = roundEnum.value

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        binding = KnockoutBracketRoundLabelBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root.setBackgroundResource(R.drawable.knockout_label_pre)

        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.KnockoutRoundLabel,
            0, 0
        )
        binding.roundName.text = attributes.getText(R.styleable.KnockoutRoundLabel_roundname)
        // When the roundenum attribute is absent, -1 is passed on and fromInt decides what it
        // becomes.
        roundEnum = KnockoutRoundEnum.fromInt(attributes.getInt(R.styleable.KnockoutRoundLabel_roundenum, -1))
        // The TypedArray is recycled only after both reads, because it can't be used afterward.
        attributes.recycle()
    }

    fun setRoundPre() {
        binding.root.setBackgroundResource(R.drawable.knockout_label_pre)
        binding.roundName.setTextColor(ArrowheadThemeUtils.getTextColorSecondary(context))
    }

    fun setRoundMid(colorInt: Int) {
        val background = ResourcesCompat.getDrawable(resources, R.drawable.knockout_label_mid, context.theme)
        // SRC_IN keeps the drawable's shape and alpha but paints it entirely in colorInt; a null
        // drawable leaves the background cleared.
        background?.colorFilter = PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
        binding.root.background = background
        binding.roundName.setTextColor(ArrowheadThemeUtils.getTextColorPrimaryInverse(context))
    }

    fun setRoundPost() {
        binding.root.setBackgroundResource(R.drawable.knockout_label_post)
        binding.roundName.setTextColor(ArrowheadThemeUtils.getTextColorSecondary(context))
    }

    fun setRoundName(name: String) {
        binding.roundName.text = name
    }
}

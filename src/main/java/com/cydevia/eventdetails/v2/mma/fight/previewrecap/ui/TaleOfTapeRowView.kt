/*
 * Shows one tale-of-the-tape row: a label with a left and a right value, each null replaced by the
 * dash placeholder. It inflates its layout into itself and keeps references to the three text
 * views. Values come either from XML attributes during construction or later from setRowData, and
 * both paths end in setValues.
 */
package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.cysario.sclib.R

/**
 * Tale of the tape empty data placeholder
 */
private const val TALE_OF_TAPE_EMPTY_DATA = " - "

class TaleOfTapeRowView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvLeft: TextView
    private val tvLabel: TextView
    private val tvRight: TextView

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.tale_of_tape_row, this, true)
        tvLeft = findViewById(R.id.tvLeft)
        tvLabel = findViewById(R.id.tvLabel)
        tvRight = findViewById(R.id.tvRight)
        // Without XML attributes setValues is not called here, so the placeholders are set only
        // once setRowData runs.
        attrs?.let {
            // Uses defStyleAttr as the default style, and the TypedArray is recycled in finally so
            // it is released even if a read throws.
            val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.TaleOfTapeRowView, defStyleAttr, 0)
            try {
                // Styleable indices: 0 left value, 1 right value, 2 label
                val text = ta.getString(2)
                val left = ta.getString(0)
                val right = ta.getString(1)
                setValues(text, left, right)
            } finally {
                ta.recycle()
            }
        }
    }

    /**
     * Reorders the arguments because setValues takes the label first; for example setRowData(null,
     * "70", "Reach") sets " - " on the left, 70 on the right and Reach as the label.
     */
    fun setRowData(leftValue: String?, rightValue: String?, label: String) = setValues(label, leftValue, rightValue)

    private fun setLabel(text: CharSequence?) {
        tvLabel.text = text ?: TALE_OF_TAPE_EMPTY_DATA
    }

    private fun setValues(label: CharSequence?, left: CharSequence?, right: CharSequence?) {
        setLabel(label)
        tvLeft.text = left ?: TALE_OF_TAPE_EMPTY_DATA
        tvRight.text = right ?: TALE_OF_TAPE_EMPTY_DATA
    }
}

/*
 * Builds a row of toggle buttons from a list of names and reports clicks by name. setSegments
 * rebuilds the buttons only when the names or their count change. addSegment inflates each button
 * and applies any stored layout params, side padding and text size. The setters apply the same
 * stored overrides to buttons that already exist, so they can be called before or after
 * setSegments. The segments list mirrors the child buttons in order, and selection, text sizing
 * and width equalising all walk it.
 */
package com.cydevia.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MaterialSegmentButtonBinding

class MaterialSegmentControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : MaterialButtonToggleGroup(context, attrs) {

    /**
     * Kept in child order, and cleared and refilled together with removeAllViews in setSegments.
     */
    private val segments = arrayListOf<MaterialButton>()
    private var listener: OnSegmentSelectedListener? = null
    /**
     * Null keeps the size from the text appearance styles; a set value is applied in raw pixels.
     */
    private var segmentTextSize: Float? = null
    private var segmentLayoutParamsOverride: LinearLayout.LayoutParams? = null
    /**
     * Zero leaves each new button's inflated padding untouched in addSegment.
     */
    private var segmentSidePaddingInPxOverride: Int = 0

    /**
     * Only width and height are copied onto existing buttons, while segments added later take this
     * params object itself.
     */
    fun setButtonLayoutParams(layoutParams: LinearLayout.LayoutParams) {
        this.segmentLayoutParamsOverride = layoutParams
        for (button in this.segments) {
            button.layoutParams.width = layoutParams.width
            button.layoutParams.height = layoutParams.height
        }

        updateMinWidth()
    }

    fun setButtonSidePadding(paddingInPx: Int) {
        this.segmentSidePaddingInPxOverride = paddingInPx

        for (button in this.segments) {
            button.setPadding(this.segmentSidePaddingInPxOverride, button.paddingTop, this.segmentSidePaddingInPxOverride, button.paddingBottom)
        }
    }

    // With wrap-content segments, give every segment the width of the widest one once laid out
    private fun updateMinWidth()
    {
        val params = this.segmentLayoutParamsOverride
        if (params == null || params.width != ViewGroup.LayoutParams.WRAP_CONTENT) return

        // Posted so it runs after the buttons have been measured; widths of 80, 120 and 95 px give
        // every button a minimum width of 120.
        post {
            if(this.segments.isNotEmpty()) {
                var maxWidth: Int = this.segments.first().getWidth()
                for (btn in this.segments) {
                    if (maxWidth < btn.getWidth()) {
                        maxWidth = btn.getWidth()
                    }
                }

                for (btn in this.segments) {
                    btn.setMinWidth(maxWidth)
                }
            }
        }
    }

    fun setSegments(segmentNames: List<String>) {
        // A rebuild is needed if the count or any name at the same position differs, so ["A","B"]
        // over ["A","C"] rebuilds, while identical names keep the existing buttons and their
        // checked state.
        var shouldReset = childCount != segmentNames.size

        if (!shouldReset) {
            segments.forEachIndexed { i, mb ->
                if (i < segmentNames.size && mb.text.toString() != segmentNames[i]) {
                    shouldReset = true
                }
            }
        }

        if (shouldReset) {
            removeAllViews()
            segments.clear()

            segmentNames.forEach { segName ->
                addSegment(segName)
            }

            updateMinWidth()
        }
    }

    fun getSegments(): List<String> {
        return segments.map { it.text.toString() }
    }

    private fun addSegment(segmentName: String) {
        var buttonBinding = MaterialSegmentButtonBinding.inflate(
                LayoutInflater.from(context), this, true)

        var button = buttonBinding.root
        button.layoutParams = segmentLayoutParamsOverride ?: button.layoutParams

        if (this.segmentSidePaddingInPxOverride != 0) {
            button.setPadding(this.segmentSidePaddingInPxOverride, button.paddingTop, this.segmentSidePaddingInPxOverride, button.paddingBottom)
        }

        button.text = segmentName
        // Fires on every click, even on an already checked segment; selecting through check() in
        // selectSegment does not reach this listener.
        button.setOnClickListener {
            listener?.segmentSelected(segmentName)
        }

        button.addOnCheckedChangeListener { _, isChecked ->
            TextViewCompat.setTextAppearance(button,
                    if (isChecked) R.style.MaterialSegmentButtonChecked
                    else R.style.MaterialSegmentButtonUnchecked
            )
            // Setting a text appearance replaces the text size, so the stored override is applied
            // again after each checked change.
            setTextSize(button)
        }
        setTextSize(button)
        this.segments.add(button)
    }

    // name of the control makes it sound like this takes an index, but instead takes the name of a segment
    fun selectSegment(title: String) {
        // Picks the first button whose text equals the title exactly, and does nothing if none
        // does.
        segments.firstOrNull { button ->
            button.text.toString() == title
        }?.also {
            check(it.id)
        }
    }

    fun setSegmentSelectedListener(segmentSelectedListener: OnSegmentSelectedListener) {
        listener = segmentSelectedListener
    }

    fun setSegmentTextSize(textSize: Float) {
        segmentTextSize = textSize

        segments.forEach { segment ->
            setTextSize(segment)
        }
    }

    private fun setTextSize(segment: MaterialButton) {
        segmentTextSize?.let { textSize ->
            segment.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }
}

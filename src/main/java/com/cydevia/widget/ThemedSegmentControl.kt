/*
 * A horizontal radio group that shows text segments built from titles and per-segment colors.
 * `setSegments` rebuilds the children only when the count or any title differs. Each segment
 * inflates its `TextView` lazily and gives it a generated id. `selectSegment` checks that id, and
 * the group's change listener finds the checked button by id and reports its text to the optional
 * listener. Checked text uses one color read from the styled attributes. Unchecked text and the
 * checked background come from the per-segment colors.
 */
package com.cydevia.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cysario.sclib.R

open class ThemedSegmentControl : RadioGroup {

	private val checkedSegmentColor: Int

	private var selectionListener: OnSegmentSelectedListener? = null

	@JvmOverloads
	constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
		val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemedSegmentControl)
		// Reads the first attribute of the `ThemedSegmentControl` styleable, falling back to
		// white. It must be set before any segment's color list is built.
		checkedSegmentColor = ta.getColor(0, Color.WHITE)
		ta.recycle()
		orientation = HORIZONTAL
		// If the checked id resolves to no button, nothing is reported. `View.NO_ID` from a
		// cleared check always resolves to null. The listener is read at event time, so it may be
		// set after construction.
		setOnCheckedChangeListener { _, checkedId ->
			selectionListener?.let { listener ->
				findViewById<RadioButton>(checkedId)?.let { listener.segmentSelected(it.text.toString()) }
			}
		}
	}

	fun setSelectionListener(listener: OnSegmentSelectedListener?) {
		selectionListener = listener
	}

		private inner class ThemedSegment(
			val title: String,
			var backgroundDrawable: Drawable,
			val titleColorStateList: ColorStateList
		) {
			// Inflated lazily on first access
			var view: TextView? = null
			get() {
				// The view is inflated without attaching. `addSegment` attaches it, and the
				// generated id is what `check()` and the change listener rely on.
				if (field == null) {
					field = LayoutInflater.from(context).inflate(R.layout.themed_segment, this@ThemedSegmentControl, false) as TextView
					field?.id = View.generateViewId()
					field?.text = title
					field?.setTextColor(titleColorStateList)
					field?.background = backgroundDrawable
				}
				return field
			}
		}

		private var segments = ArrayList<ThemedSegment>()

	private fun addSegment(title: String, selectedBackgroundColor: Int, titleEnabledColor: Int) {
		val segment = ThemedSegment(title, getBackgroundDrawable(selectedBackgroundColor), getColorStateList(titleEnabledColor))
		segments.add(segment)
		addView(segment.view)
	}

	/**
	 * Every segment whose title matches is checked in turn. With duplicate titles, the last match
	 * ends up checked.
	 */
	fun selectSegment(title: String) {
		for (segment in segments) {
			if (segment.title == title) {
				val id = segment.view?.id ?: -1
				check(id)
			}
		}
	}

	fun setSegments(segmentNames: ArrayList<String>, selectedSegmentColors: ArrayList<Int>, selectedTextColors: ArrayList<Int>) {
		// Only rebuild the segments when the titles changed, to avoid unnecessary resets of the UI
		var replaceView = if (childCount != segmentNames.size) true else false
		segments.forEachIndexed { index, segment ->
			if (index < segmentNames.size && segment.title != segmentNames[index]) {
				replaceView = true
			}
		}
		if (replaceView) {
			removeAllViews()
			segments.clear()
			// Both color lists are indexed alongside the names and must be at least as long, or
			// this throws partway through the rebuild.
			segmentNames.forEachIndexed { index, s ->
				addSegment(s, selectedSegmentColors[index], selectedTextColors[index])
			}
		}
	}

	protected open fun getColorStateList(notCheckedColor: Int): ColorStateList {
		// A negated attribute means "not checked". The color list uses the first matching state,
		// so unchecked buttons get the passed color and checked ones get `checkedSegmentColor`.
		val states = arrayOf(
			intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)
		)
		val colors = intArrayOf(notCheckedColor, checkedSegmentColor)
		return ColorStateList(states, colors)
	}


	private fun getBackgroundDrawable(color: Int) : Drawable {
		val stateListDrawable = StateListDrawable()
		val rippleColor = ContextCompat.getColor(context, R.color.ripple)
		stateListDrawable.addState(
			intArrayOf(android.R.attr.state_checked), RippleDrawable(
				ColorStateList.valueOf(rippleColor), ColorDrawable(color), null))
		// An empty state set matches every state. It must come after the checked entry, because
		// `StateListDrawable` picks the first match, so unchecked segments show the shared segment
		// color with a ripple.
		stateListDrawable.addState(
			IntArray(0), RippleDrawable(ColorStateList.valueOf(rippleColor), ColorDrawable(
				ContextCompat.getColor(context, R.color.segment_control_color)
			), null))
		return stateListDrawable
	}
}

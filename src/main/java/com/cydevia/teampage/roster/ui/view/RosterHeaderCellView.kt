/*
 * Shows a tappable, underlined column label that can mark itself as the sorted column. The label
 * comes from the first attribute of its styleable, read once at inflation. removeSorted restores
 * the unsorted colour and clears any chevron. setSorted switches to the sorted colour and adds an
 * up or down chevron tinted to match, so owners reset every cell before marking one.
 */
package com.cydevia.teampage.roster.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cysario.sclib.R

class RosterHeaderCellView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Built once from the sorted colour. SRC_IN paints the chevron in that colour while keeping
     * its own shape and transparency.
     */
    private val color: PorterDuffColorFilter = PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.roster_header_sorted_color), PorterDuff.Mode.SRC_IN)
    private val text: TextView

    init {
        val outValue: TypedValue = TypedValue()
        // Resolving the theme attribute to a resource id gives the cell the theme's standard touch
        // feedback as its background.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
        // Passing this as root attaches the label to the cell, so the findViewById below can find
        // it.
        LayoutInflater.from(getContext()).inflate(R.layout.roster_header_cell_text, this)
        text = findViewById(R.id.roster_header_cell_text)
        text.setPaintFlags(text.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        val attrArray: TypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RosterHeaderCellView)
        text.setText(attrArray.getString(0))
        attrArray.recycle()
    }

    fun removeSorted() {
        text.setTextColor(ContextCompat.getColor(getContext(), R.color.roster_header_unsorted_color))
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    fun setSorted(direction: Int) {
        text.setTextColor(ContextCompat.getColor(getContext(), R.color.roster_header_sorted_color))
        var drawable: Drawable? = null
        // 0 means up and 1 means down. Any other value changes the colour only and leaves whatever
        // drawable the label already had.
        if (direction == 0) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_small_chevron_up)
        } else if (direction == 1) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_small_chevron_down)
        }
        if (drawable != null) {
            drawable.setColorFilter(color)
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
    }
}

/*
 * Draws one clickable column header of a player stats table: a ripple background and underlined
 * label text taken from the first styleable attribute. Callers switch it to the unsorted look with
 * removeSorted or to the sorted look with setSorted. setSorted tints the text and shows an up or
 * down chevron, using one color filter shared across calls. Until either method is called, the
 * view looks as the inflated layout defines.
 */
package com.cydevia.teampage.stats.playerstats.ui.view

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cydevia.teampage.stats.playerstats.ui.sort.SortDirection
import com.cysario.sclib.R

class PlayerStatsHeaderCellView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var text: TextView
    /**
     * Created once per view and reused for every chevron; SRC_IN paints the sorted color only
     * where the icon has pixels.
     */
    private val colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, R.color.player_stats_header_sorted_color),
            PorterDuff.Mode.SRC_IN
    )

    init {
        setBackgroundResource(R.drawable.background_ripple_on_grey)
        LayoutInflater.from(context).inflate(R.layout.player_stats_header_cell_text, this)
        // The layout is inflated into this view, so the label is found among its own children.
        text = findViewById(R.id.player_stats_header_cell_text) as TextView
        // The OR keeps the existing paint flags and adds underline.
        text.paintFlags = text.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayerStatsHeaderCellView)
        // Index 0 is the first attribute in the styleable; if it isn't set, getString returns null
        // and the label is empty.
        text.text = typedArray.getString(0)
        typedArray.recycle()
    }

    fun removeSorted() {
        text.setTextColor(ContextCompat.getColor(context, R.color.player_stats_header_unsorted_color))
        // Passing zero for every resource id clears all compound drawables, which removes any
        // chevron.
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    fun setSorted(@SortDirection sortDirection: Int) {
        text.setTextColor(ContextCompat.getColor(context, R.color.player_stats_header_sorted_color))
        val drawable = when (sortDirection) {
            SortDirection.ASC -> ContextCompat.getDrawable(context, R.drawable.ic_small_chevron_up)
            SortDirection.DESC -> ContextCompat.getDrawable(context, R.drawable.ic_small_chevron_down)
            else -> null
        }
        // An unknown direction gives null, so the text takes the sorted color but the previous
        // drawable stays in place.
        if (drawable != null) {
            drawable.colorFilter = colorFilter
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
    }
}

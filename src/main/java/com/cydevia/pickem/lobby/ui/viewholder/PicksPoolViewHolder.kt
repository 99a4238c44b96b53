/*
 * Shows one pool row in a RecyclerView list, with its name, avatar, survivor tag and a single
 * styled line of details. The details line starts with an optional pick status, coloured by
 * PickStatusColor. Up to two data points follow it, each placed after a divider string when text
 * comes before it. bind stores the item so that the row's click listener, set once in init, passes
 * the current item to the listener.
 */
package com.cydevia.pickem.lobby.ui.viewholder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideWrapper
import com.cydevia.pickem.lobby.ui.model.OnPicksPoolClickedListener
import com.cydevia.pickem.lobby.ui.model.PickStatusColor
import com.cydevia.pickem.lobby.ui.model.PicksPoolItem
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksPoolItemBinding

class PicksPoolViewHolder(
    parent: ViewGroup,
    private val onPicksPoolClickedListener: OnPicksPoolClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout,
        parent,
        false
    )
) {

    private val binding = PicksPoolItemBinding.bind(itemView)

    /**
     * This is null until bind runs, and while it is null a tap on the row is ignored.
     */
    private var poolItem: PicksPoolItem? = null

    init {
        itemView.setOnClickListener {
            poolItem?.let {
                onPicksPoolClickedListener.onPicksPoolClicked(it)
            }
        }
    }

    fun bind(model: PicksPoolItem) {
        poolItem = model
        binding.run {
            poolName.text = model.name
            poolStatusDetails.text = buildDataPointsSpannable(model.pickStatus, model.pickStatusColor, model.dataPoint1, model.dataPoint2)
            GlideWrapper.loadWith(itemView.context, model.avatarUrl).into(poolLogo)
            survivorTag.setVisibleOrGone(model.isSurvivor)
        }
    }

    /**
     * For example, a status "Due" with dataPoint1 "5 entries" and a null dataPoint2 gives "Due",
     * then the divider, then "5 entries". If the status and dataPoint1 are both null and only
     * dataPoint2 is set, no divider is added and dataPoint2 is the whole text.
     */
    private fun buildDataPointsSpannable(pickStatus: String?, pickStatusColor: PickStatusColor?, dataPoint1: String?, dataPoint2: String?) = SpannableStringBuilder().apply {

        pickStatus?.let {
            append(it)
            // A null colour, or any value other than RED or GREEN, falls back to the theme's
            // secondary text colour.
            val pickStatusTextColor = when (pickStatusColor) {
                PickStatusColor.RED -> ArrowheadThemeUtils.getColor(itemView.context, R.attr.alert_text_color)
                PickStatusColor.GREEN -> ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_positive_text)
                else -> ArrowheadThemeUtils.getColor(itemView.context, android.R.attr.textColorSecondary)
            }
            // The status is the first thing appended, so the span from 0 to length covers only the
            // status text. Text appended later lies past the exclusive end and does not take the
            // caption1 style or the colour.
            setSpan(TextAppearanceSpan(SportCaster.getInstance(), R.style.TextAppearance_ArrowHead_Caption1_dp), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(pickStatusTextColor), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        dataPoint1?.let {
            appendDataPoint(it, this)
        }
        dataPoint2?.let {
            appendDataPoint(it, this)
        }

    }

    private fun appendDataPoint(dataPoint: String, spannable: SpannableStringBuilder) {
        // The divider is only added when some text already exists, so the line never starts with a
        // divider.
        if (spannable.isNotEmpty()) {
            var middot = spannable.length
            spannable.append(itemView.context.getString(R.string.picks_pools_datapoint_divider))
            spannable.setSpan(TextAppearanceSpan(itemView.context, R.style.TextAppearance_ArrowHead_Caption2_dp), middot, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        var start = spannable.length
        spannable.append(dataPoint)
        spannable.setSpan(TextAppearanceSpan(itemView.context, R.style.TextAppearance_ArrowHead_Caption2_dp), start, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    companion object {
        private val layout = R.layout.picks_pool_item
        val type = layout
    }

}

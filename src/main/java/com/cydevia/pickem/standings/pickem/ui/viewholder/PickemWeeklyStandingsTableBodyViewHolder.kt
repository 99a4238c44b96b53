/*
 * Builds and fills one body row of the weekly pick'em standings table, shown inside a
 * RecyclerView. The constructor inflates the row layout and pre-adds one pill child per event
 * column, sized by eventsCount. Each bind call first adds or removes a single trailing tiebreaker
 * pill to match the model. It then writes the points and year-to-date text and walks the picks
 * into the pills that follow the non-pick children. Pills are looked up by child index, so child
 * order in the row layout is what ties columns to data.
 */
package com.cydevia.pickem.standings.pickem.ui.viewholder

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.standings.common.ui.model.PicksStandingsPickUiModel
import com.cydevia.pickem.standings.pickem.ui.model.PickemWeeklyStandingsTableBodyRowModel
import com.cydevia.pickem.standings.pickem.ui.model.PicksStandingsStatusEnum
import com.cydevia.pickem.standings.pickem.ui.model.PicksStandingsTiebreakerStatusEnum
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksStandingsTableRowBodyBinding

class PickemWeeklyStandingsTableBodyViewHolder(parent: ViewGroup, private val eventsCount: Int) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout: Int = R.layout.picks_standings_table_row_body

        /**
         * The same layout resource id doubles as the view-type key, so any id an adapter compares
         * against this must match what the constructor inflates.
         */
        @LayoutRes
        val type: Int = layout
    }

    private val binding = PicksStandingsTableRowBodyBinding.bind(itemView)
    /**
     * Cells whose text equals this placeholder string are drawn in the secondary color.
     */
    private val emptyData = itemView.context.getString(R.string.empty_data)
    private val textColorPrimary = ArrowheadThemeUtils.getTextColorPrimary(itemView.context)
    private val textColorSecondary = ArrowheadThemeUtils.getTextColorSecondary(itemView.context)

    /**
     * Pick pills start at child index NON_PICK_COLUMNS_COUNT, and a row carries at most one extra
     * tiebreaker pill after the last pick pill.
     */
    private val MAX_TIEBREAKER_COLUMNS = 1
    private val NON_PICK_COLUMNS_COUNT = 2

    init {
        val inflater = LayoutInflater.from(itemView.context)

        //Fill this table in advance with a pill for every event column
        for (i in 0..(eventsCount + NON_PICK_COLUMNS_COUNT)) {
            if (i > binding.picksStandingsTableRowBody.childCount) {
                addColumnPill(inflater, binding.picksStandingsTableRowBody)
            }
        }
    }

    private fun addColumnPill(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return layoutInflater.inflate(R.layout.picks_standings_table_body_pill, parent)
    }

    fun bind(model: PickemWeeklyStandingsTableBodyRowModel) {

        // Holders are recycled between rows, so this adds a tiebreaker pill when the row is one
        // short, or drops it when the new row has none; each call changes the count by at most
        // one.
        if ((model.hasTiebreaker) &&
                binding.picksStandingsTableRowBody.childCount < (MAX_TIEBREAKER_COLUMNS + eventsCount + NON_PICK_COLUMNS_COUNT) ) {
            val inflater = LayoutInflater.from(itemView.context)
            addColumnPill(inflater, binding.picksStandingsTableRowBody)
        } else if (!model.hasTiebreaker &&
                binding.picksStandingsTableRowBody.childCount > (eventsCount + NON_PICK_COLUMNS_COUNT)) {
            // With eventsCount 3, this removes child 5, the pill that sits right after the last
            // pick pill.
            binding.picksStandingsTableRowBody.removeViewAt(eventsCount + NON_PICK_COLUMNS_COUNT)
        }

        setRowItemText(binding.pickemWeeklyStandingsPtsValue, model.pts)
        setRowItemText(binding.pickemWeeklyStandingsYtdValue, model.ytd)

        binding.pickemWeeklyStandingsPtsValue.text = model.pts
        binding.pickemWeeklyStandingsYtdValue.text = model.ytd

        // Pick i goes to child i + 2. A child that is missing or not a FrameLayout casts to null,
        // and the setter then does nothing.
        model.picks?.forEachIndexed { index, model ->
            val view = binding.picksStandingsTableRowBody.getChildAt(index + NON_PICK_COLUMNS_COUNT)
            setPickPillInfo(view as? FrameLayout, model)
        }

        with(binding.picksStandingsTableRowBody) {
            // The tiebreaker pill follows the last pick, at child 2 when picks is null. This runs
            // even when there is no tiebreaker; an index past the last child yields null and
            // nothing is set.
            val view = getChildAt((model.picks?.size
                    ?: 0) + NON_PICK_COLUMNS_COUNT)
            setTiebreakerPillInfo(view as? FrameLayout,
                    model.tiebreakerStatus, model.tiebreakerText)
        }
    }

    private fun setRowItemText(textView: TextView, rowText: String) {
        if (rowText == emptyData) {
            textView.setTextColor(textColorSecondary)
        } else {
            textView.setTextColor(textColorPrimary)
        }
        textView.text = rowText
    }

    private fun setPickPillInfo(pillLayout: FrameLayout?, pick: PicksStandingsPickUiModel) {

        // Each pill is expected to hold its text at child 0 and its arrow at child 1.
        val pillTextView = pillLayout?.getChildAt(0) as TextView?
        val pillRightArrow = pillLayout?.getChildAt(1)

        // A locked pick shows only the arrow, and its text and drawable are left untouched.
        val isLockedPick = pick.picksStandingsStatusEnum == PicksStandingsStatusEnum.LOCKED

        pillRightArrow?.setVisibleOrGone(isLockedPick)
        pillTextView?.setVisibleOrGone(!isLockedPick)

        if (!isLockedPick) {
            pillTextView?.setCompoundDrawablesRelativeWithIntrinsicBounds(pick.pickStatusDrawable, null, null, null)
            pillTextView?.text = pick.pickText
        }
        // The pill is marked activated when a team was picked or the pick is locked.
        pillTextView?.isActivated = pick.pickedTeamShortname != null || isLockedPick
    }

    private fun setTiebreakerPillInfo(pillLayout: FrameLayout?, tiebreakerStatusEnum: PicksStandingsTiebreakerStatusEnum?,
                                      tiebreakerText: SpannableStringBuilder?) {

        val pillTextView = pillLayout?.getChildAt(0) as TextView?
        val pillRightArrow = pillLayout?.getChildAt(1)

        val isLockedTiebreaker = tiebreakerStatusEnum == PicksStandingsTiebreakerStatusEnum.LOCKED

        pillRightArrow?.setVisibleOrGone(isLockedTiebreaker)
        pillTextView?.setVisibleOrGone(!isLockedTiebreaker)

        if (!isLockedTiebreaker) {
            pillTextView?.text = tiebreakerText
        }
        // A tiebreaker pill is never shown as activated, whatever its status.
        pillTextView?.isActivated = false
    }

}

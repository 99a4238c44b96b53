/*
 * One body row of the survivor standings table: a run of pick pills, each a FrameLayout whose
 * first child is the pick TextView and whose second is the lock icon. The constructor creates the
 * pills and attaches click handlers once. bind stores the row's pick list in picks, which the
 * handlers read at click time, then sets each pill's visibility, text, status drawable and
 * activated state.
 */
package com.cydevia.pickem.standings.survivor.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsPickUiModel
import com.cydevia.pickem.standings.pickem.ui.model.PicksStandingsStatusEnum
import com.cydevia.pickem.standings.survivor.ui.model.ISurvivorStandingsPickClickListener
import com.cydevia.pickem.standings.survivor.ui.model.SurvivorStandingsTableBodyRowModel
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SurvivorStandingsTableBodyRowBinding

internal class SurvivorStandingsTableBodyRowViewHolder(
        parent: ViewGroup,
        picksCount: Int,
        private val survivorStandingsPickClickListener: ISurvivorStandingsPickClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = SurvivorStandingsTableBodyRowBinding.bind(itemView)
    /**
     * This is the most recently bound pick list, read by the click handlers. It stays null until
     * the first bind.
     */
    private var picks: List<PicksStandingsPickUiModel?>? = null

    init {
        val layoutInflater = LayoutInflater.from(itemView.context)
        // Pills are only added until the row holds picksCount children, and children already in
        // the inflated row count toward that number.
        while(picksCount > binding.picksStandingsTableRowBody.childCount)
            addColumnPill(layoutInflater, binding.picksStandingsTableRowBody)

        // Each handler captures only its column index and looks up picks when clicked. A recycled
        // holder therefore reports the pick from its latest bind, not from its first one.
        binding.picksStandingsTableRowBody.children.forEachIndexed { index, view ->
            (view as? FrameLayout)?.getChildAt(0)?.let { pickView ->
                (pickView as? TextView)?.apply {
                    isClickable = true
                    isFocusable = true
                    setOnClickListener {
                        // Both values are read from picks at click time. A click before any bind
                        // finds picks null, so both arguments are null.
                        SafeLet.safeLet(
                                picks?.get(index)?.cbsEventId,
                                picks?.get(index)?.gameTitle
                        ) {cbsEventId, pickGameTitle ->
                            survivorStandingsPickClickListener?.onStandingPickClicked(cbsEventId, pickGameTitle)
                        }
                    }
                }
            }
        }
    }

    fun bind(model: SurvivorStandingsTableBodyRowModel) {
        picks = model.picks

        // Picks are matched to pills by index. A null pick list leaves every pill unchanged, and
        // pills past the end of the list keep their earlier contents.
        model.picks?.forEachIndexed { index, pillModel ->
            val pill = binding.picksStandingsTableRowBody.getChildAt(index) as? FrameLayout
            setPickPillInfo(pill = pill, pickModel = pillModel)
        }
    }

    private fun setPickPillInfo(pill: FrameLayout?, pickModel: PicksStandingsPickUiModel) {
        val pickTextView = pill?.getChildAt(0) as TextView?
        val lockIcon = pill?.getChildAt(1)
        // A LOCKED pick shows only the lock icon and hides the text. Every other status shows the
        // text and hides the icon.
        val isLocked = pickModel.picksStandingsStatusEnum == PicksStandingsStatusEnum.LOCKED

        lockIcon?.setVisibleOrGone(isLocked)
        pickTextView?.setVisibleOrGone(!isLocked)

        // Text and drawable are set only when the pick is unlocked. A locked pill therefore keeps
        // its hidden text from an earlier bind.
        if (!isLocked) {
            pickTextView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    pickModel.pickStatusDrawable,
                    null,
                    null,
                    null
            )
            pickTextView?.text = pickModel.pickText
        }

        // The pill is activated when a team is picked, the pick is locked, or it is a mulligan.
        // For example, an unlocked pick with no team and any other status ends up not activated.
        pickTextView?.isActivated = pickModel.pickedTeamShortname != null || isLocked || pickModel.picksStandingsStatusEnum == PicksStandingsStatusEnum.MULLIGAN
    }

    private fun addColumnPill(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        // With a non-null root, inflate attaches the pill to parent and returns parent, not the
        // new pill.
        return layoutInflater.inflate(R.layout.picks_standings_table_body_pill, parent)
    }

    companion object {
        private val layout: Int = R.layout.survivor_standings_table_body_row
        val type = R.layout.survivor_standings_table_body_row
    }
}

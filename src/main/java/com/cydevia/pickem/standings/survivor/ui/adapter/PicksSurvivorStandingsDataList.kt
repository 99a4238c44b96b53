/*
 * Turns survivor standings payloads into the ordered list of row models that the survivor
 * standings adapter renders, paired with the number of pool-period columns the table needs.
 * buildTable chooses the active or eliminated payload from the selected standings type and lays
 * out the rows. buildForError, buildForFirstLoad and the private empty-eliminated builder produce
 * short lists holding the selector dropdown and at most one inline message. The adapter's
 * setDatalist reads both fields of the result.
 */
package com.cydevia.pickem.standings.survivor.ui.adapter

import android.content.Context

import com.cydevia.common.appconfig.builders.opm.OpmGlobalMessage
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.pickem.common.ui.model.PicksGlobalMessageModel
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsPlayerRowTitleModel
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsSelectorDropdownModel
import com.cydevia.pickem.standings.survivor.SurvivorStandingsViewModel
import com.cydevia.pickem.standings.survivor.ui.model.PicksSurvivorStandingsPayload
import com.cydevia.pickem.standings.survivor.ui.model.SurvivorStandingsColumnHeaderModel
import com.cydevia.pickem.standings.survivor.ui.model.SurvivorStandingsLegendModel
import com.cydevia.pickem.standings.survivor.ui.model.SurvivorStandingsPlayerHeaderModel
import com.cydevia.pickem.standings.survivor.ui.model.SurvivorStandingsTableBodyRowModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * items is the render order, top to bottom; columnCount stays 0 unless buildTable derives it from
 * the payload's pool periods.
 */
class PicksSurvivorStandingsDataList(
    val items: List<IPicksStandingsItem>,
    val columnCount: Int = 0
) {
    companion object {
        /**
         * Returns null when the payload for the chosen type is null, so callers get no list at all
         * rather than an empty table.
         */
        fun buildTable(
            activeSurvivorStandingsPayload: PicksSurvivorStandingsPayload?,
            eliminatedSurvivorStandingsPayload: PicksSurvivorStandingsPayload?,
            selectedStandingsType: SurvivorStandingsViewModel.SurvivorStandingsType?,
            globalMessaging: OpmGlobalMessage?,
            context: Context?
        ): PicksSurvivorStandingsDataList? {
            // Only ELIMINATED selects the eliminated payload; a null or any other type falls back
            // to the active payload.
            val isEliminated = selectedStandingsType == SurvivorStandingsViewModel.SurvivorStandingsType.ELIMINATED
            val standingsPayload = if (isEliminated) {
                eliminatedSurvivorStandingsPayload
            } else {
                activeSurvivorStandingsPayload
            } ?: return null
            val items = arrayListOf<IPicksStandingsItem>()
            // A global message, when present, is always the first row, ahead of the selector
            // dropdown.
            globalMessaging?.let {
                items.add(PicksGlobalMessageModel(it.message, it.action))
            }
            // An eliminated view with zero eliminated players skips the table and shows the
            // selector plus an empty-state message instead.
            return if (isEliminated && standingsPayload.standingsSelectedInfo.isEliminatedDataAndZeroPlayersEliminated) {
                buildForEmptyEliminated(standingsPayload, items)
            } else {
                return if (isEliminated) {
                    items.apply {
                        add(PicksStandingsSelectorDropdownModel.buildEliminatedSurvivorSelected(standingsPayload))
                        add(SurvivorStandingsPlayerHeaderModel.buildForEliminated(standingsPayload))
                    }
                } else {
                    items.apply {
                        add(PicksStandingsSelectorDropdownModel.buildActiveSurvivorSelected(standingsPayload))
                        add(SurvivorStandingsPlayerHeaderModel.buildForActive(standingsPayload))
                    }
                }.apply {
                    // Add column headers
                    add(SurvivorStandingsColumnHeaderModel.build(standingsPayload.poolPeriods))
                    // Add rows
                    standingsPayload.entries?.forEachIndexed { index, it ->
                        items.add(PicksStandingsPlayerRowTitleModel.build(it))
                        // Each entry yields two rows, a title row then a body row built from picks
                        // at the same index, so picks is read in step with entries; 3 entries give
                        // 6 rows after the column header.
                        items.add(SurvivorStandingsTableBodyRowModel.build(standingsPayload.picks?.get(index), context))
                    }
                    // Add legend
                    standingsPayload.numberOfMulligans?.takeIf { it > 0 }?.let {
                        // The legend row is added only for a positive mulligan count; a null or 0
                        // count leaves it out.
                        add(SurvivorStandingsLegendModel.build(it))
                    }
                }.run {
                    // Column count is the number of pool periods, or 0 when they are null; for
                    // example 3 entries, 5 periods, a global message and 2 mulligans give 11 items
                    // and columnCount 5.
                    PicksSurvivorStandingsDataList(this, standingsPayload.poolPeriods?.size ?: 0)
                }
            }
        }

        /**
         * Builds the error state for either selector side: the dropdown, then an ERROR inline
         * message whose retry label the adapter wires to its refresh listener. No global message
         * is added and columnCount stays 0.
         */
        fun buildForError(
            picksSurvivorStandingsPayload: PicksSurvivorStandingsPayload?,
            isEliminated: Boolean
        ): PicksSurvivorStandingsDataList {
            val items = arrayListOf<IPicksStandingsItem>()
            // Selector dropdown
            if (isEliminated) {
                items.add(PicksStandingsSelectorDropdownModel.buildEliminatedSurvivorSelected(picksSurvivorStandingsPayload))
            } else {
                items.add(PicksStandingsSelectorDropdownModel.buildActiveSurvivorSelected(picksSurvivorStandingsPayload))
            }
            // Error
            items.add(CommonInlineMessageModel(
                null,
                SportCaster.getInstance().getString(R.string.whoops),
                SportCaster.getInstance().getString(R.string.picks_standings_survivor_error_message),
                SportCaster.getInstance().getString(R.string.label_retry),
                InlineMessageType.ERROR
            ))
            // return
            return PicksSurvivorStandingsDataList(items)
        }

        /**
         * Appends to the list that may already hold the global message, so the order stays
         * message, dropdown, empty state. Its message is typed ERROR, so the adapter binds it with
         * the refresh listener as well.
         */
        private fun buildForEmptyEliminated(
            standingsPayload: PicksSurvivorStandingsPayload,
            items: MutableList<IPicksStandingsItem>
        ): PicksSurvivorStandingsDataList {
            // Selector dropdown
            items.add(PicksStandingsSelectorDropdownModel.buildEliminatedSurvivorSelected(standingsPayload))
            // Empty state
            items.add(CommonInlineMessageModel(
                null,
                SportCaster.getInstance().getString(R.string.picks_standings_eliminated_players),
                SportCaster.getInstance().getString(R.string.picks_standings_no_players_eliminated_description),
                InlineMessageType.ERROR
            ))
            // return
            return PicksSurvivorStandingsDataList(items)
        }

        /**
         * Placeholder before any payload arrives: only an active-side dropdown built from a null
         * payload, with columnCount 0.
         */
        fun buildForFirstLoad(): PicksSurvivorStandingsDataList {
            val items = arrayListOf<IPicksStandingsItem>()
            // Empty selector dropdown
            items.add(PicksStandingsSelectorDropdownModel.buildActiveSurvivorSelected(null))
            //return
            return PicksSurvivorStandingsDataList(items)
        }
    }
}

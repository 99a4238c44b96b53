/*
 * Builds the ordered row list that the picks standings adapter shows, along with the column count
 * used to set up the table layout. Each factory in the companion object makes one screen state:
 * first load, weekly content, weekly error, overall content or overall error. Every state starts
 * the same way: an optional global message row, then the dropdown selector. The weekly and overall
 * content builders then add header rows and one title and body pair per player, and they are the
 * only builders that set a column count other than 0.
 */
package com.cydevia.pickem.standings.pickem.ui.adapter

import android.content.Context
import com.cydevia.common.appconfig.builders.opm.OpmGlobalMessage
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.pickem.common.ui.model.PicksGlobalMessageModel
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsPlayerRowTitleModel
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsSelectorDropdownModel
import com.cydevia.pickem.standings.pickem.PickemStandingsViewModel
import com.cydevia.pickem.standings.pickem.ui.model.PickemOverallStandingsColumnRoundHeaderModel
import com.cydevia.pickem.standings.pickem.ui.model.PickemOverallStandingsLegendModel
import com.cydevia.pickem.standings.pickem.ui.model.PickemOverallStandingsPayload
import com.cydevia.pickem.standings.pickem.ui.model.PickemOverallStandingsPlayersHeaderModel
import com.cydevia.pickem.standings.pickem.ui.model.PickemOverallStandingsTableBodyRowModel
import com.cydevia.pickem.standings.pickem.ui.model.PickemWeeklyStandingsColumnGameHeaderModel
import com.cydevia.pickem.standings.pickem.ui.model.PickemWeeklyStandingsPlayersHeaderModel
import com.cydevia.pickem.standings.pickem.ui.model.PickemWeeklyStandingsTableBodyRowModel
import com.cydevia.pickem.standings.pickem.ui.model.PicksWeeklyStandingsPayload
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

/**
 * Used to track the data to populate the picks standings adapter (items list) and the max column count (which is used to set up the RecyclerView & its layout manager)
 */
class PicksStandingsDataList(val items: List<IPicksStandingsItem>, val columnCount: Int = 0) {

    companion object {

        /**
         * Returns only the selector row, with a column count of 0. The overall selector is chosen
         * only for OVERALL; a null or any other type gets the weekly selector, which is built with
         * a null payload because no weekly data exists yet.
         */
        fun buildForFirstLoad(standingsType: PickemStandingsViewModel.PickemStandingsType?) : PicksStandingsDataList {
            val items = mutableListOf<IPicksStandingsItem>()

            items.add(
                if (standingsType == PickemStandingsViewModel.PickemStandingsType.OVERALL) PicksStandingsSelectorDropdownModel.buildOverallSelected()
                else PicksStandingsSelectorDropdownModel.buildWeeklySelected(null))

            return PicksStandingsDataList(items)
        }

        /**
         * Builds the weekly table when its events are ready; otherwise it shows an "early" inline
         * message in place of the table. The column count is set in both cases.
         */
        fun build(picksWeeklyStandingsPayload: PicksWeeklyStandingsPayload, globalMessaging: OpmGlobalMessage?, context: Context?) : PicksStandingsDataList {
            val items = mutableListOf<IPicksStandingsItem>()

            // The global message is added before the selector so it shows as the top row.
            if (globalMessaging != null) {
                items.add(PicksGlobalMessageModel(globalMessaging.message, globalMessaging.action))
            }

            // Dropdown selector
            items.add(PicksStandingsSelectorDropdownModel.buildWeeklySelected(picksWeeklyStandingsPayload))

            // When events are not ready, no headers or player rows are added, so the list holds
            // only the optional message, the selector and the inline message.
            if (picksWeeklyStandingsPayload.isWeeklyStandingsEventsReady()) {
                items.add(PickemWeeklyStandingsPlayersHeaderModel())
                // The game header row is built from the events info and the pool info, and sits
                // above all player rows.
                items.add(PickemWeeklyStandingsColumnGameHeaderModel.build(picksWeeklyStandingsPayload.pickemStandingsEventsInfo, picksWeeklyStandingsPayload.picksStandingsPoolInfo))

                // Score info and picks are two parallel lists matched by index, so entry i of
                // pickemWeeklyStandingsUserPicks belongs to the user at entry i of
                // pickemStandingsUserScoreInfo. Each player adds a title row and then a body row,
                // so 3 players add 6 items.
                picksWeeklyStandingsPayload.pickemStandingsUserScoreInfo?.forEachIndexed { index, userScoreInfo ->
                    SafeLet.safeLet(userScoreInfo, picksWeeklyStandingsPayload.pickemWeeklyStandingsUserPicks?.get(index)) { userInfo, picks ->
                        items.add(PicksStandingsPlayerRowTitleModel.build(userInfo))
                        items.add(PickemWeeklyStandingsTableBodyRowModel.build(userScoreInfo, picks, context))
                    }
                }
            } else {
                items.add(CommonInlineMessageModel(
                        null,
                        SportCaster.getInstance().getString(R.string.picks_you_are_early),
                        SportCaster.getInstance().getString(R.string.picks_standings_weekly_early_message),
                        InlineMessageType.EMPTY_DATA))
            }

            // The column count is the number of pool events, so 10 events give 10 columns. It is 0
            // when the events info or its poolEvents list is null.
            val columnCount = picksWeeklyStandingsPayload.pickemStandingsEventsInfo?.poolEvents?.size ?: 0
            return PicksStandingsDataList(items, columnCount)
        }

        /**
         * The error payload may be null; it is only passed to the weekly selector so that the
         * dropdown can still be built. The list ends with an error message that includes a retry
         * label.
         */
        fun buildForWeeklyError(errorPayload: PicksWeeklyStandingsPayload?, globalMessaging: OpmGlobalMessage?): PicksStandingsDataList {
            val items = mutableListOf<IPicksStandingsItem>()

            if (globalMessaging != null) {
                items.add(PicksGlobalMessageModel(globalMessaging.message, globalMessaging.action))
            }

            // Dropdown selector
            items.add(PicksStandingsSelectorDropdownModel.buildWeeklySelected(errorPayload))

            // Inline error message
            items.add(CommonInlineMessageModel(
                    null,
                    SportCaster.getInstance().getString(R.string.whoops),
                    SportCaster.getInstance().getString(R.string.picks_standings_weekly_error),
                    SportCaster.getInstance().getString(R.string.label_retry),
                    InlineMessageType.ERROR))
            // No column count is passed, so it stays at the default of 0.
            return PicksStandingsDataList(items)
        }

        /**
         * Builds the overall table in this order: optional message, selector, players header,
         * round header, a title and body row per entry, then the legend as the last row.
         */
        fun build(picksStandingsPayload: PickemOverallStandingsPayload, globalMessaging: OpmGlobalMessage?): PicksStandingsDataList {
            val items = mutableListOf<IPicksStandingsItem>()

            if (globalMessaging != null) {
                items.add(PicksGlobalMessageModel(globalMessaging.message, globalMessaging.action))
            }

            items.add(PicksStandingsSelectorDropdownModel.buildOverallSelected())
            items.add(PickemOverallStandingsPlayersHeaderModel())
            items.add(PickemOverallStandingsColumnRoundHeaderModel.build(picksStandingsPayload.roundInfo))

            // Each entry adds two rows in a fixed order, title first and body second, so 5 entries
            // add 10 rows between the round header and the legend.
            for (entry in picksStandingsPayload.entries) {
                items.add(PicksStandingsPlayerRowTitleModel.build(entry))
                items.add(PickemOverallStandingsTableBodyRowModel.build(entry))
            }

            // The legend is told whether zero weights were adjusted for the pool.
            items.add(PickemOverallStandingsLegendModel(picksStandingsPayload.isPoolSettingZeroWeightsAdjusted))

            // The column count equals the number of rounds, so 4 rounds give 4 columns.
            return PicksStandingsDataList(items, picksStandingsPayload.roundInfo.size)
        }

        /**
         * Builds the overall error state. It has the same layout as the weekly error state but
         * uses the overall selector and the overall error text, and its column count is 0.
         */
        fun buildForOverallError(globalMessaging: OpmGlobalMessage?) : PicksStandingsDataList {
            val items = mutableListOf<IPicksStandingsItem>()

            if (globalMessaging != null) {
                items.add(PicksGlobalMessageModel(globalMessaging.message, globalMessaging.action))
            }

            items.add(PicksStandingsSelectorDropdownModel.buildOverallSelected())

            items.add(CommonInlineMessageModel(
                    null,
                    SportCaster.getInstance().getString(R.string.whoops),
                    SportCaster.getInstance().getString(R.string.picks_standings_inline_error),
                    SportCaster.getInstance().getString(R.string.label_retry),
                    InlineMessageType.ERROR))

            return PicksStandingsDataList(items)
        }
    }

}

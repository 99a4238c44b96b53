/*
 * Turns a PoolFinancesPayload into the flat, ordered list of row models that the finances list
 * shows, and also builds a one-row error list. build always runs the selector step first. It then
 * adds either member finance rows or payout rows, depending on which localized segment label
 * equals selectedSegment. Each private helper adds to the same mutable list in place, so the order
 * of the calls sets the order of the rows on screen. selectedSegment must equal the resource text
 * of R.string.player_finances or R.string.pool_payouts, or nothing is shown below the selector.
 */
package com.cydevia.pickem.finances.ui.adapter

import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.common.recyclerview.models.SectionHeaderModel
import com.cydevia.pickem.finances.ui.model.PoolFinancesSelector
import com.cydevia.pickem.finances.ui.model.PoolPayoutDescription
import com.cydevia.pickem.finances.ui.model.PoolPayoutRankUiModel
import com.cydevia.pickem.finances.ui.model.PoolPayoutsTableHeader
import com.cydevia.pickem.finances.ui.model.TeamFinancesData
import com.cydevia.pickem.finances.ui.model.TeamFinancesDataHeader
import com.cydevia.pickem.finances.ui.model.TeamFinancesPlayer
import com.cydevia.pickem.finances.ui.model.TeamFinancesPlayerHeader
import com.cydevia.pickem.finances.ui.model.TeamFinancesTotal
import com.cydevia.pickem.finances.ui.model.TeamFinancesTotalData
import com.cydevia.pickem.finances.viewmodel.MemberFinances
import com.cydevia.pickem.finances.viewmodel.PoolFinancesPayload
import com.cydevia.pickem.finances.viewmodel.PoolPayoutRank
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Container class to provide abstraction for communicating contents of Pool Finances list
 * between the view model and the view
 *
 * @property items List of data models for pool finances list
 */
class PoolFinancesDataList(val items: List<IPoolFinancesItem>) {
    companion object {
        /**
         * Transforms view model data (payload) into a list of data models optimized for the list
         * UI for pool finances.  This may include data for the selector, player finances, payouts,
         * etc.
         *
         * @param payload The retrieved data from the view model
         * @param selectedSegment String representing the currently selected segment view
         * @return Container wrapped list of optimized view data models
         */
        fun build(payload: PoolFinancesPayload, selectedSegment: String): PoolFinancesDataList {
            // The helpers below share this one list, and the constructor at the end keeps this
            // same list instead of a copy.
            val dataList = mutableListOf<IPoolFinancesItem>()
            // When a selector row is added it always sits at index 0. When none is added (a
            // survivor pool whose user is not the manager), the list can end up empty.
            addSelector(dataList, payload, selectedSegment)
            // This is plain string equality against resource text, so any other value, such as an
            // empty string, leaves at most the selector row.
            if (selectedSegment == SportCaster.getInstance().getString(R.string.player_finances)) {
                buildTeamFinances(dataList, payload)
            } else if (selectedSegment == SportCaster.getInstance().getString(R.string.pool_payouts)) {
                buildPoolPayouts(dataList, payload)
            }
            return PoolFinancesDataList(dataList)
        }

        /**
         * Three cases: a non-survivor pool adds a selector with its second segment shown; a
         * survivor pool viewed by its manager adds one with the second segment hidden; a survivor
         * pool viewed by anyone else adds no row.
         */
        private fun addSelector(
            dataList: MutableList<IPoolFinancesItem>,
            payload: PoolFinancesPayload,
            selectedSegment: String
        ) {
            // This is false exactly for survivor pools, whatever the manager flag is.
            val showSecondSegment = !payload.isSurvivorPool
            if (!payload.isSurvivorPool || payload.userIsManager) {
                dataList.add(
                    PoolFinancesSelector(
                        showSecondSegment,
                        payload.userIsManager,
                        selectedSegment
                    )
                )
            }
        }

        /**
         * Adds nothing when teamFinances is null or empty, so even the headers and totals are
         * skipped. Otherwise it adds two headers, then a player row and a data row for each member
         * in list order, then a total label and the total data. For example, 3 members give 2 +
         * 3×2 + 2 = 10 rows.
         */
        private fun buildTeamFinances(
            dataList: MutableList<IPoolFinancesItem>,
            payload: PoolFinancesPayload
        ) {
            payload.teamFinances?.let {
                if (it.isNotEmpty()) {
                    dataList.add(TeamFinancesPlayerHeader())
                    dataList.add(TeamFinancesDataHeader())
                    it.forEach { memberFinances ->
                        dataList.add(
                            TeamFinancesPlayer(
                                memberFinances.memberId,
                                memberFinances.memberName,
                                memberFinances.isCurrentUser
                            )
                        )
                        dataList.add(TeamFinancesData.build(memberFinances))
                    }
                    dataList.add(TeamFinancesTotal())
                    // Totals come from payload.totalTeamFinances, not from adding up the rows
                    // above, so the two are kept consistent only by the payload.
                    dataList.add(TeamFinancesTotalData.build(payload.totalTeamFinances))
                }
            }
        }

        /**
         * Survivor pools get no payout rows, not even the empty message. If auto tracking is off,
         * or both payout lists are null or empty, one empty-data message is added. Otherwise each
         * non-empty section adds a header, a table header, one row per payout, and a description
         * row when the weekly-fee flag is false. For example, 2 weekly and 3 seasonal payouts with
         * the flag false give (2+2+1) + (2+3+1) = 11 rows.
         */
        private fun buildPoolPayouts(
            dataList: MutableList<IPoolFinancesItem>,
            payload: PoolFinancesPayload
        ) {
            if (payload.isSurvivorPool) {
                return
            }
            // Copying the lists into local vals lets the isNullOrEmpty checks smart-cast them to
            // non-null, which is why the forEach calls below need no null-safe operator.
            val weeklyPayouts = payload.pickemManagerWeeklyPayouts
            val seasonalPayouts = payload.pickemManagerSeasonalPayouts
            if (!payload.isPickemManagerAutoTracking ||
                (weeklyPayouts.isNullOrEmpty() && seasonalPayouts.isNullOrEmpty())
            ) {
                // Show message that no payout data is available to the user
                dataList.add(
                    CommonInlineMessageModel(
                        title = SportCaster.getInstance()
                            .getString(R.string.pool_payouts_empty_title),
                        description = if (payload.userIsManager) {
                            SportCaster.getInstance()
                                .getString(R.string.pool_payouts_empty_manager_description)
                        } else {
                            SportCaster.getInstance()
                                .getString(R.string.pool_payouts_empty_participant_description)
                        },
                        inlineMessageType = InlineMessageType.EMPTY_DATA
                    )
                )
            } else {
                if (!weeklyPayouts.isNullOrEmpty()) {
                    dataList.add(
                        SectionHeaderModel(
                            R.string.pool_payouts_section_weekly_payouts,
                            0
                        )
                    )
                    // The section header, the table header and every rank row all take the same
                    // section string id and fee flag, so the rows of one section are described the
                    // same way.
                    dataList.add(
                        PoolPayoutsTableHeader(
                            R.string.pool_payouts_section_weekly_payouts,
                            payload.pickemManagerPoolPayoutsUsesWeeklyFee
                        )
                    )
                    weeklyPayouts.forEach {
                        dataList.add(
                            PoolPayoutRankUiModel.build(
                                R.string.pool_payouts_section_weekly_payouts,
                                payload.pickemManagerPoolPayoutsUsesWeeklyFee,
                                it
                            )
                        )
                    }
                    // The total description row is added only when the pool does not use a weekly
                    // fee. The same rule applies to the seasonal section.
                    if (!payload.pickemManagerPoolPayoutsUsesWeeklyFee) {
                        dataList.add(PoolPayoutDescription(R.string.pool_payouts_total_weekly_description))
                    }
                }
                // The seasonal section is built after the weekly one, so weekly comes first when
                // both exist; either section can also appear alone.
                if (!seasonalPayouts.isNullOrEmpty()) {
                    dataList.add(
                        SectionHeaderModel(
                            R.string.pool_payouts_section_seasonal_payouts,
                            0
                        )
                    )
                    dataList.add(
                        PoolPayoutsTableHeader(
                            R.string.pool_payouts_section_seasonal_payouts,
                            payload.pickemManagerPoolPayoutsUsesWeeklyFee
                        )
                    )
                    seasonalPayouts.forEach {
                        dataList.add(
                            PoolPayoutRankUiModel.build(
                                R.string.pool_payouts_section_seasonal_payouts,
                                payload.pickemManagerPoolPayoutsUsesWeeklyFee,
                                it
                            )
                        )
                    }
                    if (!payload.pickemManagerPoolPayoutsUsesWeeklyFee) {
                        dataList.add(PoolPayoutDescription(R.string.pool_payouts_total_seasonal_description))
                    }
                }
            }
        }

        /**
         * The result is a single ERROR-type message with a retry label. The adapter pairs only
         * this message type with its retry handler.
         */
        fun buildErrorList(): PoolFinancesDataList {
            val errorMessageModel = CommonInlineMessageModel(
                title = SportCaster.getInstance().getString(R.string.whoops),
                description = SportCaster.getInstance()
                    .getString(R.string.pickem_pool_settings_finances_no_data_error_message),
                primaryActionLabel = SportCaster.getInstance().getString(R.string.label_retry),
                inlineMessageType = InlineMessageType.ERROR
            )
            return PoolFinancesDataList(listOf(errorMessageModel))
        }
    }
}

/*
 * Turns a pool-settings payload into the ordered list of read-only rows that a settings screen
 * shows, choosing a pick'em layout or a survivor layout by the payload's game mode. Each row pairs
 * a localized title with a value text built from the payload. Optional payload fields add their
 * rows only when present. Both layouts share the postseason, managers, constitution and start-date
 * helpers, and both end with the managers and constitution rows. A separate entry point builds a
 * one-item error list with a retry action, for when the settings could not be loaded.
 */
package com.cydevia.pickem.poolsettings.view.viewmodel

import android.content.res.Resources

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.common.ui.PicksWeekModel
import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.pickem.poolsettings.common.PickemPoolFinancesOPMPaymentFrequency
import com.cydevia.pickem.poolsettings.common.PickemPoolFinancesSurvivorPaymentFrequency
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsUtils
import com.cydevia.pickem.poolsettings.common.PickemPoolSpreadType
import com.cydevia.pickem.poolsettings.common.PoolSettingsInfoContentType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesDistributionType
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolPickDeadlineType
import com.cydevia.pickem.poolsettings.edit.settings.model.PoolSettingsGameWeightsType
import com.cydevia.pickem.poolsettings.edit.settings.model.PoolSettingsMissedWeeksType
import com.cydevia.pickem.poolsettings.view.adapter.IPickemPoolSettingsViewItem
import com.cydevia.pickem.poolsettings.view.model.PickemPoolSettingsPayload
import com.cydevia.pickem.poolsettings.view.model.PickemPoolSettingsViewItemModel
import com.cydevia.pickem.poolsettings.view.model.PickemRestartSurvivorPoolItem
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Utils
import com.cysario.sclib.R

/**
 * Holds no state, so one instance can build lists for any number of payloads; every call returns a
 * new list that the caller owns.
 */
class PickemPoolSettingsViewDataList {

    /**
     * Entry point for the settings rows. The `when` covers both game modes, so every payload
     * yields a list. The restart-request flag only affects the survivor layout, where it drives
     * the loading state of the restart item.
     */
    @Suppress("LongMethod")
    fun build(
        poolSettingsPayload: PickemPoolSettingsPayload,
        resources: Resources,
        isRestartSurvivorPoolRequesting: Boolean
    ) = when (poolSettingsPayload.gameMode) {
        // Pick'em pools ignore the restart-request flag because their layout has no restart item.
        GameMode.PICKEM -> buildPickemDataList(poolSettingsPayload, resources)
        GameMode.SURVIVOR -> buildSurvivorDataList(poolSettingsPayload, resources, isRestartSurvivorPoolRequesting)
    }

    /**
     * Builds the pick'em rows in a fixed order: name, invites, mode, game type, optional start
     * date, format, optional deadline, number of games, optional weights, missed weeks and
     * tiebreaker, then postseason, pick percentages, entry fee, weekly and season prizes, managers
     * and constitution. In the number-of-games row, a null or non-positive `numberPicksPerPeriod`
     * shows the all-games text. A positive value such as 5 is passed both as the plural quantity
     * and as the format argument.
     */
    @Suppress("LongMethod", "LongStatementLine", "ComplexMethod")
    private fun buildPickemDataList(
        poolSettingsPayload: PickemPoolSettingsPayload,
        resources: Resources
    ): MutableList<IPickemPoolSettingsViewItem> {
        // `apply` lets each step call `add` on the new list and returns that list, so row order is
        // exactly the order of the `add` calls below.
        return mutableListOf<IPickemPoolSettingsViewItem>().apply {
            add(
                PickemPoolSettingsViewItemModel(
                    title = resources.getString(R.string.pickem_pool_settings_view_name),
                    value = poolSettingsPayload.poolName
                )
            )
            // The on/off word is resolved first and then inserted into the open-invites format
            // string, so the value reads as one sentence.
            add(
                PickemPoolSettingsViewItemModel(
                    title = resources.getString(R.string.picks_pool_settings_view_pool_invites),
                    value = resources.getString(
                        R.string.picks_pool_settings_view_open_invites,
                        if (poolSettingsPayload.isOpenInvitesEnabled)
                            resources.getString(R.string.pickem_pool_settings_on)
                        else
                            resources.getString(R.string.pickem_pool_settings_off)
                    )
                )
            )
            add(
                PickemPoolSettingsViewItemModel(
                    title = resources.getString(R.string.pickem_pool_settings_view_game_mode),
                    value = when (poolSettingsPayload.gameMode) {
                        GameMode.PICKEM -> resources.getString(R.string.pickem_pool_settings_view_pickem)
                        GameMode.SURVIVOR -> resources.getString(R.string.pickem_pool_settings_view_survivor)
                    }
                )
            )
            // The base game-type label is built first and then, for custom game types, wrapped in
            // a second format string.
            add(
                PickemPoolSettingsViewItemModel(
                    title = resources.getString(R.string.pickem_pool_settings_view_game_type),
                    value = (when (poolSettingsPayload.gameType) {
                        GameType.NFL -> resources.getString(R.string.pickem_pool_settings_view_game_type_nfl)
                        GameType.COLLEGE -> resources.getString(R.string.pickem_pool_settings_view_game_type_college)
                        GameType.COMBO -> resources.getString(R.string.pickem_pool_settings_view_game_type_combo)
                        // An unknown game type yields an empty base label; a custom pool would
                        // still wrap that empty text.
                        GameType.UNKNOWN -> ""
                    }).let { base ->
                        when {
                            // This row resolves its text through the app-wide `SportCaster`
                            // instance rather than the `resources` passed in.
                            poolSettingsPayload.isCustomGameType -> SportCaster.getInstance().getString(R.string.picks_pool_settings_custom_game_type, base)
                            else -> base
                        }
                    }
                )
            )
            // `pickemWeeks` is looked up by the pool's game type. The start-date row is skipped
            // when the map is null, the game type has no entry, or no week matches the start week.
            poolSettingsPayload.pickemWeeks?.get(poolSettingsPayload.gameType)?.let { weeks ->
                buildStartDateText(weeks, poolSettingsPayload)?.let { startDateText ->
                    add(
                        PickemPoolSettingsViewItemModel(
                            title = resources.getString(R.string.picks_pool_settings_view_pool_start_date),
                            value = startDateText
                        )
                    )
                }
            }
            // `NONE` shows an empty value, but the row itself is still added.
            add(
                PickemPoolSettingsViewItemModel(
                    title = resources.getString(R.string.pickem_pool_settings_game_format_title),
                    value = when (poolSettingsPayload.gameFormat) {
                        PickemPoolSpreadType.STRAIGHT_UP -> resources.getString(R.string.pickem_pool_settings_straight_up_option)
                        PickemPoolSpreadType.AGAINST_SPREAD -> resources.getString(R.string.pickem_pool_settings_against_spread_option)
                        PickemPoolSpreadType.NONE -> ""
                    }
                )
            )
            // With no deadline set, no deadline row is added. Otherwise the label is read from a
            // string array in which position matters.
            poolSettingsPayload.picksDeadline?.let { picksDeadline ->
                resources.getStringArray(R.array.pickem_pool_settings_pick_deadline_options_full).let { deadlines ->
                    add(
                        when (picksDeadline) {
                            // The indexes 0 to 3 assume the array lists the four deadline types in
                            // this enum order and has at least four entries. Reordering either
                            // side shows the wrong label, and a shorter array throws.
                            PickemPoolPickDeadlineType.BEFORE_EACH_GAME -> PickemPoolSettingsViewItemModel(
                                title = resources.getString(R.string.pickem_pool_settings_pick_deadline_title),
                                value = deadlines[0],
                                infoIconContentType = PoolSettingsInfoContentType.PICK_DEADLINE_BEFORE_EACH_GAME
                            )
                            PickemPoolPickDeadlineType.BEFORE_FIRST_GAME_OF_DAY -> PickemPoolSettingsViewItemModel(
                                title = resources.getString(R.string.pickem_pool_settings_pick_deadline_title),
                                value = deadlines[1],
                                infoIconContentType = PoolSettingsInfoContentType.PICK_DEADLINE_BEFORE_FIRST_GAME_OF_DAY
                            )
                            PickemPoolPickDeadlineType.BEFORE_FIRST_GAME_OF_WEEK -> PickemPoolSettingsViewItemModel(
                                title = resources.getString(R.string.pickem_pool_settings_pick_deadline_title),
                                value = deadlines[2],
                                infoIconContentType = PoolSettingsInfoContentType.PICK_DEADLINE_BEFORE_FIRST_GAME_OF_WEEK
                            )
                            PickemPoolPickDeadlineType.SUNDAY_1PM_ET -> PickemPoolSettingsViewItemModel(
                                title = resources.getString(R.string.pickem_pool_settings_pick_deadline_title),
                                value = deadlines[3],
                                infoIconContentType = PoolSettingsInfoContentType.PICK_DEADLINE_SUNDAY_1PM_ET
                            )
                        }
                    )
                }
            }
            (poolSettingsPayload.numberPicksPerPeriod ?: 0).let { numberPicksPerPeriod ->
                add(
                    PickemPoolSettingsViewItemModel(
                        title = resources.getString(R.string.pickem_pool_settings_view_amount_of_games),
                        value = when {
                            (numberPicksPerPeriod > 0) -> resources.getQuantityString(
                                R.plurals.pickem_pool_settings_view_numb_picks_games_plural,
                                numberPicksPerPeriod,
                                numberPicksPerPeriod
                            )
                            else -> resources.getString(R.string.pickem_pool_settings_view_numb_picks_all_games)
                        }
                    )
                )
            }
            // A null weights type adds no row. For a set type, both the label and the info icon
            // are chosen from the same value.
            poolSettingsPayload.gameWeightsType?.let { gameWeightsType ->
                add(
                    PickemPoolSettingsViewItemModel(
                        title = resources.getString(R.string.pickem_pool_settings_game_weights_title),
                        value = when (gameWeightsType) {
                            PoolSettingsGameWeightsType.NONE -> resources.getString(R.string.pickem_pool_settings_none)
                            PoolSettingsGameWeightsType.MIN_MAX -> resources.getString(R.string.pickem_pool_settings_view_game_weights_min_max)
                            PoolSettingsGameWeightsType.MAX_MIN -> resources.getString(R.string.pickem_pool_settings_view_game_weights_max_min)
                        },
                        infoIconContentType = when (gameWeightsType) {
                            // Only `NONE` has no explanatory info icon; the two ordered weighting
                            // types each get their own.
                            PoolSettingsGameWeightsType.NONE -> null
                            PoolSettingsGameWeightsType.MIN_MAX -> PoolSettingsInfoContentType.GAME_WEIGHTS_MIN_MAX
                            PoolSettingsGameWeightsType.MAX_MIN -> PoolSettingsInfoContentType.GAME_WEIGHTS_MAX_MIN
                        }
                    )
                )
            }
            // Both a null type and `NONE` leave this row out. Only the minus-one rule carries an
            // info icon.
            poolSettingsPayload.missedWeeksType?.let { missedWeeksType ->
                when (missedWeeksType) {
                    PoolSettingsMissedWeeksType.ZERO -> add(
                        PickemPoolSettingsViewItemModel(
                            title = resources.getString(R.string.pickem_pool_settings_view_missed_week_title),
                            value = resources.getString(R.string.pickem_pool_settings_view_missed_week_zero_points)
                        )
                    )
                    PoolSettingsMissedWeeksType.LOWEST_MINUS_ONE -> add(
                        PickemPoolSettingsViewItemModel(
                            title = resources.getString(R.string.pickem_pool_settings_view_missed_week_title),
                            value = resources.getString(R.string.pickem_pool_settings_view_missed_week_menus_1),
                            infoIconContentType = PoolSettingsInfoContentType.MISSED_WEEKS_MINUS_1
                        )
                    )
                    // Empty branch so the `when` stays exhaustive without adding a row.
                    PoolSettingsMissedWeeksType.NONE -> { }
                }
            }
            // A null tiebreaker flag skips the row, `true` shows the in-use text, and `false`
            // shows the shared none text.
            poolSettingsPayload.useWeeklyTiebreaker?.let { useWeeklyTiebreaker ->
                add(
                    PickemPoolSettingsViewItemModel(
                        title = resources.getString(R.string.pickem_pool_settings_weekly_tiebreaker_title),
                        value = when {
                            (useWeeklyTiebreaker) -> resources.getString(R.string.pickem_pool_settings_view_weekly_tiebreaker_in_use)
                            else -> resources.getString(R.string.pickem_pool_settings_none)
                        }
                    )
                )
            }
            // The postseason row is always present; its text comes from
            // `createPostseasonDataItem`, which both layouts share.
            add(
                createPostseasonDataItem(poolSettingsPayload, resources)
            )
            // `displayPickPercentage` is a non-null Boolean here, so this row is always added with
            // on or off.
            add(
                PickemPoolSettingsViewItemModel(
                    title = resources.getString(R.string.pickem_pool_settings_display_pick_percentages),
                    value = resources.getString(when (poolSettingsPayload.displayPickPercentage) {
                        true -> R.string.pickem_pool_settings_on
                        false -> R.string.pickem_pool_settings_off
                    })
                )
            )
            // The none text is the fallback for both a null fee and a fee of zero or less. A
            // positive fee becomes a literal dollar sign plus the raw value, then a comma and the
            // frequency text. The manager-plays-free note goes last, after a dash.
            add(
                PickemPoolSettingsViewItemModel(
                    title = resources.getString(R.string.pickem_pool_settings_view_entry_fee),
                    value = resources.getString(R.string.pickem_pool_settings_none).let { noneOption ->
                        poolSettingsPayload.entryFee?.let { entryFee ->
                            if (entryFee > 0) {
                                "\$$entryFee".let { entryFeeAmount ->
                                    entryFeeAmount + ", " + when (poolSettingsPayload.pickemEntryFeesFrequency) {
                                        // Pick'em pools use the weekly/one-time frequency enum;
                                        // the survivor layout uses its own per-round variant.
                                        PickemPoolFinancesOPMPaymentFrequency.ONE_TIME_ENTRY_FEE -> resources.getString(R.string.pickem_pool_settings_view_entry_fee_one_time)
                                        PickemPoolFinancesOPMPaymentFrequency.WEEKLY_FEE -> resources.getString(R.string.pickem_pool_settings_view_entry_fee_weekly)
                                    }
                                }.let { entryFeeText ->
                                    if (poolSettingsPayload.managerPlaysForFree) {
                                        "$entryFeeText - ${resources.getString(R.string.pickem_pool_settings_view_entry_fee_manager_plays_free)}"
                                    } else {
                                        entryFeeText
                                    }
                                }
                            } else {
                                // A zero or negative fee is shown the same as no fee.
                                noneOption
                            }
                        } ?: noneOption
                    }
                )
            )
            // The weekly prizes row shows one line per payout place. It shows none when weekly
            // payouts are off or every place is null.
            add(
                PickemPoolSettingsViewItemModel(
                    title = resources.getString(R.string.pickem_pool_finances_settings_pool_prizes_weekly_title),
                    value = StringBuilder().apply {
                        // The list itself is non-null, but its entries may be null. Null entries
                        // are skipped, and the `filterNotNull` check guarantees at least one line
                        // is written in the else branch.
                        poolSettingsPayload.weeklyPayoutPlaces.let { weeklyPayoutPlaces ->
                            if (!poolSettingsPayload.useWeeklyPayout
                                || weeklyPayoutPlaces.filterNotNull().isEmpty()
                            ) {
                                append(resources.getString(R.string.pickem_pool_settings_none))
                            } else {
                                // The place number is the index plus one, so a null entry still
                                // uses up a place. For example, [50, null, 20] labels 50 with the
                                // ordinal of 1 and gives 20 the last-place label.
                                weeklyPayoutPlaces.forEachIndexed { idx, percentage ->
                                    idx.inc().let { place ->
                                        percentage?.let {
                                            // The final index always gets the last-place label
                                            // instead of an ordinal. If that final entry is null,
                                            // no last-place line appears.
                                            when {
                                                (weeklyPayoutPlaces.lastIndex == idx) -> append(resources.getString(R.string.pickem_pool_finances_settings_payout_last_place))
                                                else -> append(Utils.ordinalValueOf(place))
                                            }
                                            // Any unit other than dollars is treated as a
                                            // percentage. With percentages, [50, 30, 20] gives
                                            // "<ordinal 1>: 50%", "<ordinal 2>: 30%" and "<last
                                            // place>: 20%", one per line.
                                            when (poolSettingsPayload.weeklyPayoutDistributionUnit) {
                                                PickemPoolFinancesDistributionType.DOLLAR -> append(": ${resources.getString(R.string.pickem_dollar_sign)}$percentage")
                                                else -> append(": $percentage${resources.getString(R.string.percent_symbol)}")
                                            }
                                            // Every written line ends in a newline. The branch
                                            // below either uses that final newline to separate the
                                            // postseason note or cuts it off.
                                            append('\n')
                                        }
                                    }
                                }
                                // The postseason payout note only applies to NFL or combo pools
                                // that include the NFL postseason. For them, the trailing newline
                                // is kept so the note starts on its own line.
                                if ((poolSettingsPayload.gameType == GameType.NFL || poolSettingsPayload.gameType == GameType.COMBO)
                                    && poolSettingsPayload.includeNFLPostseason
                                ) {
                                    append(
                                        resources.getString(
                                            when {
                                                poolSettingsPayload.includePayoutPostseason -> R.string.pickem_pool_settings_view_postseason_included_in_payout
                                                else -> R.string.pickem_pool_settings_view_postseason_excluded_from_payout
                                            }
                                        )
                                    )
                                } else {
                                    // Safe because the non-empty check above means at least one
                                    // newline was appended, so the length is at least one.
                                    setLength(this.length.minus(1)) // Remove last empty line
                                }
                            }
                        }
                    }.toString()
                )
            )
            // Built the same way as the weekly prizes but from the season places, flag and unit.
            // It never adds a postseason note.
            add(
                PickemPoolSettingsViewItemModel(
                    title = resources.getString(R.string.pickem_pool_finances_settings_pool_prizes_season_title),
                    value = StringBuilder().apply {
                        poolSettingsPayload.seasonPayoutPlaces.let { seasonPayoutPlaces ->
                            if (!poolSettingsPayload.useSeasonPayout
                                || seasonPayoutPlaces.filterNotNull().isEmpty()
                            ) {
                                append(resources.getString(R.string.pickem_pool_settings_none))
                            } else {
                                seasonPayoutPlaces.forEachIndexed { idx, percentage ->
                                    idx.inc().let { place ->
                                        percentage?.let {
                                            when {
                                                (seasonPayoutPlaces.lastIndex == idx) -> append(resources.getString(R.string.pickem_pool_finances_settings_payout_last_place))
                                                else -> append(Utils.ordinalValueOf(place))
                                            }
                                            when (poolSettingsPayload.seasonPayoutDistributionUnit) {
                                                PickemPoolFinancesDistributionType.DOLLAR -> append(": ${resources.getString(R.string.pickem_dollar_sign)}$percentage")
                                                else -> append(": $percentage${resources.getString(R.string.percent_symbol)}")
                                            }
                                            append('\n')
                                        }
                                    }
                                }
                                // The trailing newline is always removed here, since no note
                                // follows the season lines.
                                setLength(this.length.minus(1)) // Remove last empty line
                            }
                        }
                    }.toString()
                )
            )
            // Managers and constitution are always the last two rows, in this order, in both
            // layouts.
            addPoolManagers(poolSettingsPayload, resources, this)
            addConstitution(poolSettingsPayload, resources, this)
        }
    }

    /**
     * Builds the survivor rows. They can start with a restart item for managers, and include
     * survivor-only rows (mulligans, team selection, continue-if-all-lose, restart, ties) in place
     * of the pick'em weights, tiebreaker and prize rows.
     */
    @Suppress("LongMethod", "LongStatementLine")
    private fun buildSurvivorDataList(
        poolSettingsPayload: PickemPoolSettingsPayload,
        resources: Resources,
        isRestartSurvivorPoolRequesting: Boolean
    ): MutableList<IPickemPoolSettingsViewItem> {
        // Same `apply` pattern as the pick'em list, so row order equals the order of the `add`
        // calls.
        return mutableListOf<IPickemPoolSettingsViewItem>().apply {
            // The restart item only appears for a manager of a pool that has not ended, and then
            // only if the suppression date below has not been reached.
            if (
                poolSettingsPayload.isManager
                && !poolSettingsPayload.poolHasEnded
            ) {
                val currentTimeMillis = System.currentTimeMillis()
                // The config value is a cutoff in epoch milliseconds; null means no cutoff was
                // configured.
                val suppressRestartPoolAfterDate = AppConfigManager.getOpmSuppressRestartPoolAfterDateMs()
                // A missing cutoff counts as not reached, so the item is shown. The cutoff time
                // itself counts as reached because of `>=`.
                val isAfterSuppressRestartPoolEndDate = suppressRestartPoolAfterDate?.let { afterDateMs -> currentTimeMillis >= afterDateMs } ?: false
                if (!isAfterSuppressRestartPoolEndDate) {
                    // When shown, this item is always the first row. A null winner count counts as
                    // zero, so `poolHasWinner` is false. The loading flag comes straight from the
                    // caller.
                    add(
                        element = PickemRestartSurvivorPoolItem.build(
                            isSettingEnabled = poolSettingsPayload.restartSurvivorPoolIfWinner,
                            poolHasWinner = (poolSettingsPayload.survivorWinnerCount ?: 0) > 0,
                            isLoading = isRestartSurvivorPoolRequesting
                        )
                    )
                }
            }
            // The rows from here on are added regardless of the manager check above.
            add(
                PickemPoolSettingsViewItemModel(
                    title = resources.getString(R.string.pickem_pool_settings_view_name),
                    value = poolSettingsPayload.poolName
                )
            )
            add(
                PickemPoolSettingsViewItemModel(
                    title = resources.getString(R.string.picks_pool_settings_view_pool_invites),
                    value = resources.getString(
                        R.string.picks_pool_settings_view_open_invites,
                        when (poolSettingsPayload.isOpenInvitesEnabled) {
                            true -> resources.getString(R.string.pickem_pool_settings_on)
                            false -> resources.getString(R.string.pickem_pool_settings_off)
                        }
                    )
                )
            )
            add(
                PickemPoolSettingsViewItemModel(
                    title = resources.getString(R.string.pickem_pool_settings_view_game_mode),
                    value = when (poolSettingsPayload.gameMode) {
                        GameMode.PICKEM -> resources.getString(R.string.pickem_pool_settings_view_pickem)
                        GameMode.SURVIVOR -> resources.getString(R.string.pickem_pool_settings_view_survivor)
                    }
                )
            )
            // Unlike the pick'em list, the game type label here is not wrapped for custom game
            // types.
            add(
                PickemPoolSettingsViewItemModel(
                    title = resources.getString(R.string.pickem_pool_settings_view_game_type),
                    value = when (poolSettingsPayload.gameType) {
                        GameType.NFL -> resources.getString(R.string.pickem_pool_settings_view_game_type_nfl)
                        GameType.COLLEGE -> resources.getString(R.string.pickem_pool_settings_view_game_type_college)
                        GameType.COMBO -> resources.getString(R.string.pickem_pool_settings_view_game_type_combo)
                        GameType.UNKNOWN -> ""
                    }
                )
            )
            // Survivor start dates use the flat `survivorWeeks` list rather than the per-game-type
            // map. The row is skipped when the list is null or no week matches the start week.
            poolSettingsPayload.survivorWeeks?.let { weeks ->
                buildStartDateText(weeks, poolSettingsPayload)?.let { startDateText ->
                    add(
                        PickemPoolSettingsViewItemModel(
                            title = resources.getString(R.string.picks_pool_settings_view_pool_start_date),
                            value = startDateText
                        )
                    )
                }
            }
            add(
                PickemPoolSettingsViewItemModel(
                    title = resources.getString(R.string.pickem_pool_settings_game_format_title),
                    value = when (poolSettingsPayload.gameFormat) {
                        PickemPoolSpreadType.STRAIGHT_UP -> resources.getString(R.string.pickem_pool_settings_straight_up_option)
                        PickemPoolSpreadType.AGAINST_SPREAD -> resources.getString(R.string.pickem_pool_settings_against_spread_option)
                        PickemPoolSpreadType.NONE -> ""
                    }
                )
            )
            // The mulligan count is only formatted when it is above zero, so a null or zero count
            // shows none. The trailing `null` and `false` are passed by position to the item
            // constructor.
            add(
                element = PickemPoolSettingsViewItemModel(
                    title = resources.getString(R.string.picks_mulligans_title),
                    value = when {
                        (poolSettingsPayload.numberOfMulligans ?: 0) > 0 -> resources.getString(
                            R.string.pickem_pool_settings_view_number_of_mulligans,
                            poolSettingsPayload.numberOfMulligans
                        )

                        else -> resources.getString(R.string.pickem_pool_settings_none)
                    },
                    null,
                    false
                )
            )
            // Same deadline mapping as the pick'em list. The string array must keep the enum order
            // and have at least four entries.
            poolSettingsPayload.picksDeadline?.let { picksDeadline ->
                resources.getStringArray(R.array.pickem_pool_settings_pick_deadline_options_full).let { deadlines ->
                    add(
                        when (picksDeadline) {
                            PickemPoolPickDeadlineType.BEFORE_EACH_GAME -> PickemPoolSettingsViewItemModel(
                                title = resources.getString(R.string.pickem_pool_settings_pick_deadline_title),
                                value = deadlines[0],
                                infoIconContentType = PoolSettingsInfoContentType.PICK_DEADLINE_BEFORE_EACH_GAME
                            )
                            PickemPoolPickDeadlineType.BEFORE_FIRST_GAME_OF_DAY -> PickemPoolSettingsViewItemModel(
                                title = resources.getString(R.string.pickem_pool_settings_pick_deadline_title),
                                value = deadlines[1],
                                infoIconContentType = PoolSettingsInfoContentType.PICK_DEADLINE_BEFORE_FIRST_GAME_OF_DAY
                            )
                            PickemPoolPickDeadlineType.BEFORE_FIRST_GAME_OF_WEEK -> PickemPoolSettingsViewItemModel(
                                title = resources.getString(R.string.pickem_pool_settings_pick_deadline_title),
                                value = deadlines[2],
                                infoIconContentType = PoolSettingsInfoContentType.PICK_DEADLINE_BEFORE_FIRST_GAME_OF_WEEK
                            )
                            PickemPoolPickDeadlineType.SUNDAY_1PM_ET -> PickemPoolSettingsViewItemModel(
                                title = resources.getString(R.string.pickem_pool_settings_pick_deadline_title),
                                value = deadlines[3],
                                infoIconContentType = PoolSettingsInfoContentType.PICK_DEADLINE_SUNDAY_1PM_ET
                            )
                        }
                    )
                }
            }
            // Survivor always shows a single pick per period, so the plural resource is given a
            // quantity of 1 and a format argument of 1.
            add(
                PickemPoolSettingsViewItemModel(
                    title = resources.getString(R.string.pickem_pool_settings_view_amount_of_games),
                    value = resources.getQuantityString(
                        R.plurals.pickem_pool_settings_view_numb_picks_games_plural,
                        1,
                        1
                    )
                )
            )
            // A fixed explanatory row with no payload input.
            add(
                PickemPoolSettingsViewItemModel(
                    title = resources.getString(R.string.pickem_pool_settings_view_team_selection),
                    value = resources.getString(R.string.pickem_pool_settings_view_team_selection_content)
                )
            )
            // A null value skips the row. Any non-null value maps to the true or false text.
            poolSettingsPayload.continuePoolIfEveryoneLoses?.let { continuePoolIfEveryoneLoses ->
                add(
                    PickemPoolSettingsViewItemModel(
                        title = resources.getString(R.string.pickem_pool_settings_continue_if_all_loses_title),
                        value = resources.getString(
                            when (continuePoolIfEveryoneLoses) {
                                true -> R.string.pickem_pool_settings_view_continue_pool_if_everyone_loses_true
                                else -> R.string.pickem_pool_settings_view_continue_pool_if_everyone_loses_false
                            }
                        )
                    )
                )
            }
            // `restartSurvivorPoolIfWinner` is used without a null check, so this row is always
            // added. It shows the setting whether or not the restart item above was shown.
            poolSettingsPayload.restartSurvivorPoolIfWinner.let { restartSurvivorPoolIfWinner ->
                add(
                    PickemPoolSettingsViewItemModel(
                        title = resources.getString(R.string.pickem_pool_settings_view_restart_pool),
                        value = resources.getString(
                            when (restartSurvivorPoolIfWinner) {
                                true -> R.string.pickem_pool_settings_view_restart_pool_true
                                else -> R.string.pickem_pool_settings_view_restart_pool_false
                            }
                        )
                    )
                )
            }
            // A null value skips the row; true and false each get their own text.
            poolSettingsPayload.tiesCountAsWins?.let { tiesCountAsWins ->
                add(
                    PickemPoolSettingsViewItemModel(
                        title = resources.getString(R.string.pickem_pool_settings_ties_counts_as_wins_title),
                        value = resources.getString(
                            when (tiesCountAsWins) {
                                true -> R.string.pickem_pool_settings_view_ties_count_as_wins_true
                                else -> R.string.pickem_pool_settings_view_ties_count_as_wins_false
                            }
                        )
                    )
                )
            }
            // The postseason, pick-percentage and entry-fee rows follow the same rules as in the
            // pick'em list.
            add(
                createPostseasonDataItem(poolSettingsPayload, resources)
            )
            add(
                PickemPoolSettingsViewItemModel(
                    title = resources.getString(R.string.pickem_pool_settings_display_pick_percentages),
                    value = resources.getString(when (poolSettingsPayload.displayPickPercentage) {
                        true -> R.string.pickem_pool_settings_on
                        false -> R.string.pickem_pool_settings_off
                    })
                )
            )
            // Same fee rules as the pick'em list: none for a null or non-positive fee, otherwise a
            // dollar amount, frequency and optional manager-plays-free note. Only the frequency
            // enum differs.
            add(
                PickemPoolSettingsViewItemModel(
                    title = resources.getString(R.string.pickem_pool_settings_view_entry_fee),
                    value = resources.getString(R.string.pickem_pool_settings_none).let { noneOption ->
                        poolSettingsPayload.entryFee?.let { entryFee ->
                            if (entryFee > 0) {
                                "\$$entryFee".let { entryFeeAmount ->
                                    entryFeeAmount + ", " + when (poolSettingsPayload.survivorEntryFeesFrequency) {
                                        // Survivor fees are one-time or per round.
                                        PickemPoolFinancesSurvivorPaymentFrequency.ONE_TIME_ENTRY_FEE -> resources.getString(R.string.pickem_pool_settings_view_entry_fee_one_time)
                                        PickemPoolFinancesSurvivorPaymentFrequency.PER_ROUND -> resources.getString(R.string.pickem_pool_settings_view_entry_fee_per_round)
                                    }
                                }.let { entryFeeText ->
                                    if (poolSettingsPayload.managerPlaysForFree) {
                                        "$entryFeeText - ${resources.getString(R.string.pickem_pool_settings_view_entry_fee_manager_plays_free)}"
                                    } else {
                                        entryFeeText
                                    }
                                }
                            } else {
                                noneOption
                            }
                        } ?: noneOption
                    }
                )
            )
            // Appended after the fee row, so a survivor list ends with managers then constitution,
            // the same as pick'em.
            addPoolManagers(poolSettingsPayload, resources, this)
            addConstitution(poolSettingsPayload, resources, this)
        }
    }

    /**
     * Returns a one-item list holding an error message with a retry label. It resolves strings
     * through the app-wide `SportCaster` instance and needs neither a payload nor `Resources`.
     */
    fun buildError(): MutableList<IPickemPoolSettingsViewItem> {
        return mutableListOf(
            CommonInlineMessageModel(
                title = SportCaster.getInstance().getString(R.string.whoops),
                description = SportCaster.getInstance().getString(R.string.pickem_pool_settings_view_request_error_message),
                primaryActionLabel = SportCaster.getInstance().getString(R.string.label_retry),
                inlineMessageType = InlineMessageType.ERROR
            )
        )
    }

    /**
     * Adds the managers row to the given list in place. The payload's managers value is used
     * as-is.
     */
    private fun addPoolManagers(
        poolSettingsPayload: PickemPoolSettingsPayload,
        resources: Resources,
        list: MutableList<IPickemPoolSettingsViewItem>
    ) {
        list.add(
            PickemPoolSettingsViewItemModel(
                title = resources.getString(R.string.pickem_pool_settings_view_managers),
                value = poolSettingsPayload.managers
            )
        )
    }

    /**
     * Adds the additional-rules row in place. Only a null constitution falls back to none; an
     * empty one is shown as it is.
     */
    private fun addConstitution(
        poolSettingsPayload: PickemPoolSettingsPayload,
        resources: Resources,
        list: MutableList<IPickemPoolSettingsViewItem>
    ) {
        list.add(
            PickemPoolSettingsViewItemModel(
                title = resources.getString(R.string.pickem_pool_settings_additional_rules),
                value = poolSettingsPayload.constitution ?: resources.getString(R.string.pickem_pool_settings_none)
            )
        )
    }

    // Postseason row text depends on the game type and which postseasons are included
    private fun createPostseasonDataItem(
        poolSettingsPayload: PickemPoolSettingsPayload,
        resources: Resources
    ): PickemPoolSettingsViewItemModel {
        // NFL and college pools read the single `includePostseason` flag. Combo pools read the two
        // league-specific flags instead.
        return PickemPoolSettingsViewItemModel(
            title = resources.getString(R.string.pickem_pool_settings_include_postseason_title),
            value = resources.getString(
                when (poolSettingsPayload.gameType) {
                    // An NFL pool with the postseason off shows none rather than a negative
                    // statement.
                    GameType.NFL -> if (poolSettingsPayload.includePostseason) {
                        R.string.pickem_pool_settings_view_postseason_include_nfl
                    } else {
                        R.string.pickem_pool_settings_none
                    }
                    GameType.COLLEGE -> if (poolSettingsPayload.includePostseason) {
                        R.string.pickem_pool_settings_view_postseason_include_college
                    } else {
                        R.string.pickem_pool_settings_none
                    }
                    // Checking the combined case first matters. With both flags set the combo text
                    // is shown; with one set only that league's text; with neither, none.
                    GameType.COMBO -> when {
                        poolSettingsPayload.includeNFLPostseason && poolSettingsPayload.includeCollegePostseason -> R.string.pickem_pool_settings_view_postseason_include_combo
                        poolSettingsPayload.includeNFLPostseason -> R.string.pickem_pool_settings_view_postseason_include_nfl
                        poolSettingsPayload.includeCollegePostseason -> R.string.pickem_pool_settings_view_postseason_include_college
                        else -> R.string.pickem_pool_settings_none
                    }
                    // Unknown game types always show none, whatever the flags say.
                    GameType.UNKNOWN -> R.string.pickem_pool_settings_none
                }
            )
        )
    }

    /**
     * Returns null when no week matches, and both callers then leave out the start-date row.
     */
    private fun buildStartDateText(
        seasonWeeks: List<PicksWeekModel>,
        payload: PickemPoolSettingsPayload,
    ): String? {
        // Takes the first week whose `order` equals `startWeek`. The text is the week label,
        // formatted with the start week number, then a space and that week's timeframe.
        return seasonWeeks.find { picksWeek -> picksWeek.order == payload.startWeek }?.let { selectedWeek ->
            "${SportCaster.getInstance().getString(R.string.pickem_pool_settings_week_label, payload.startWeek)} ${PickemPoolSettingsUtils.buildWeekTimeframe(selectedWeek)}"
        }
    }
}

/*
 * Turns a pool settings state and the current inline errors into the ordered list of row items
 * that the settings screen shows. build picks one of two private builders by game mode, and each
 * builder adds rows in a fixed order, skipping a row when its optional state value is null. Lock
 * flags are looked up by key in settingsLockedStatus, and a manager unlock cancels them; the same
 * unlock flag is also passed as the warning flag to several rows. buildError instead yields a
 * single error message row, and all text in both paths is read from string resources through
 * SportCaster.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.pickem.common.ui.PicksStartDateModel
import com.cydevia.pickem.common.ui.model.PicksGameTypeModel
import com.cydevia.pickem.common.ui.model.PicksPoolSettingsMulligansModel
import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsInlineError
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsItem
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemEditPoolSettingsOpenInvitesModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsAdditionalRulesModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsAmountOfGamesModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsContinueIfAllLosesModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsDisplayPickPercentageModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsGameFormatModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsGameWeightsModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsIncludePostseasonModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsMissedWeeksModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsNameModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsPasswordModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsPickDeadlineModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsRestartPoolIfWinnerModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsState
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsTiesCountsAsWinsModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsWeeklyTiebreakerModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Holds no state, so one instance can build lists any number of times, and each call returns a
 * newly created list.
 */
class PickemPoolSettingsDataList {

    /**
     * The when covers GameMode without an else branch, so a new mode will not compile here until
     * it gets a builder. inlineErrors only affects the name and password rows: containing
     * NAME_TOO_SHORT or PASSWORD_TOO_SHORT sets their error flag, and other entries or duplicates
     * change nothing.
     */
    fun build(
        poolSettingsState: PickemPoolSettingsState,
        inlineErrors: List<PickemPoolSettingsInlineError>
    ): List<IPoolSettingsItem> {
        return when (poolSettingsState.gameMode) {
            GameMode.PICKEM -> buildPickemDataList(poolSettingsState, inlineErrors)
            GameMode.SURVIVOR -> buildSurvivorDataList(poolSettingsState, inlineErrors)
        }
    }

    /**
     * List order is display order: name, password, open invites, game type and game format first,
     * then the optional start date, amount of games, weights, missed weeks and tiebreaker, then
     * postseason, pick percentage, optional deadline and finally additional rules.
     */
    private fun buildPickemDataList(
        pickemPoolSettingsState: PickemPoolSettingsState,
        pickemPoolSettingsInlineError: List<PickemPoolSettingsInlineError>
    ): List<IPoolSettingsItem> {
        return mutableListOf<IPoolSettingsItem>().apply {
            add(
                PickemPoolSettingsNameModel(
                    pickemPoolSettingsState.name,
                    pickemPoolSettingsInlineError.contains(PickemPoolSettingsInlineError.NAME_TOO_SHORT)
                )
            )
            // The password row receives the raw password and the usePassword toggle, so it can
            // show the field and its error flag independently of whether a password is in use.
            add(
                PickemPoolSettingsPasswordModel(
                    pickemPoolSettingsState.password,
                    pickemPoolSettingsState.usePassword,
                    pickemPoolSettingsInlineError.contains(PickemPoolSettingsInlineError.PASSWORD_TOO_SHORT)
                )
            )
            add(
                PickemEditPoolSettingsOpenInvitesModel(
                    pickemPoolSettingsState.isOpenInvitesEnabled
                )
            )
            // Every lockable row uses this pattern: a missing map or key counts as unlocked (null
            // ?: false), and a manager unlock always clears the lock. For example, sportTypes=true
            // with isPoolUnlockedByManager=false gives locked; the same key with the unlock flag
            // true gives unlocked. The unlock flag is also passed on by itself, along with
            // hasCollegeEnded.
            add(
                PicksGameTypeModel(
                    pickemPoolSettingsState.gameType,
                    pickemPoolSettingsState.gamesOption,
                    pickemPoolSettingsState.gameMode,
                    ((pickemPoolSettingsState.settingsLockedStatus?.get("sportTypes") ?: false) && !pickemPoolSettingsState.isPoolUnlockedByManager),
                    pickemPoolSettingsState.isPoolUnlockedByManager,
                    pickemPoolSettingsState.hasCollegeEnded
                )
            )
            // The two option descriptions are the pickem variants of the strings; the survivor
            // builder passes its own variants under the same spreadType lock key.
            add(
                PickemPoolSettingsGameFormatModel(
                    pickemPoolSettingsState.gameFormat,
                    SportCaster.getInstance()
                        .getString(R.string.pickem_pool_settings_straight_up_option_desc_pickem),
                    SportCaster.getInstance()
                        .getString(R.string.pickem_pool_settings_against_spread_option_desc_pickem),
                    ((pickemPoolSettingsState.settingsLockedStatus?.get("spreadType") ?: false) && !pickemPoolSettingsState.isPoolUnlockedByManager),
                    pickemPoolSettingsState.isPoolUnlockedByManager
                )
            )
            // The start date row is added only when pickemWeeks exists and has an entry for the
            // current gameType; otherwise the row is left out entirely.
            pickemPoolSettingsState.pickemWeeks?.get(pickemPoolSettingsState.gameType)?.also { picksWeekUiModel ->
                add(
                    PicksStartDateModel.build(
                        pickemPoolSettingsState.gameType,
                        picksWeekUiModel,
                        pickemPoolSettingsState.startWeek,
                        ((pickemPoolSettingsState.settingsLockedStatus?.get("startWeek") ?: false) && !pickemPoolSettingsState.isPoolUnlockedByManager),
                        pickemPoolSettingsState.isPoolUnlockedByManager
                    )
                )
            }
            // build may return null, and then no amount-of-games row is added. The lock key is
            // gamesPerPeriod, and displayWarning carries the manager unlock flag.
            PickemPoolSettingsAmountOfGamesModel.build(
                gameType = pickemPoolSettingsState.gameType,
                amountOfGamesType = pickemPoolSettingsState.amountOfGamesType,
                numberPicksPerPeriod = pickemPoolSettingsState.numberPicksPerPeriod,
                maxAmountOfGames = pickemPoolSettingsState.maxAmountOfGames,
                isLocked = ((pickemPoolSettingsState.settingsLockedStatus?.get("gamesPerPeriod") ?: false) && !pickemPoolSettingsState.isPoolUnlockedByManager),
                displayWarning = pickemPoolSettingsState.isPoolUnlockedByManager
            ).also {
                it?.let { add(it) }
            }
            // Two conditions must hold for a weights row: gameWeightsOption must be non-null, and
            // the model's build must return non-null. useGameWeights is passed even when weights
            // are turned off.
            pickemPoolSettingsState.gameWeightsOption?.also { gameWeightsOption ->
                PickemPoolSettingsGameWeightsModel.build(
                    useGameWeights = pickemPoolSettingsState.useGameWeights,
                    gameWeights = gameWeightsOption,
                    numberPicksPerPeriod = pickemPoolSettingsState.numberPicksPerPeriod,
                    maxAmountOfGames = pickemPoolSettingsState.maxAmountOfGames,
                    gameType = pickemPoolSettingsState.gameType,
                    isLocked = ((pickemPoolSettingsState.settingsLockedStatus?.get("weights") ?: false) && !pickemPoolSettingsState.isPoolUnlockedByManager),
                    displayWarning = pickemPoolSettingsState.isPoolUnlockedByManager
                )?.also {
                    add(it)
                }
            }
            // Missed weeks and the weekly tiebreaker below get only a lock flag and no manager
            // warning flag, unlike the rows above.
            pickemPoolSettingsState.missedWeeksOption?.also { missedWeeksOption ->
                add(
                    PickemPoolSettingsMissedWeeksModel(
                        missedWeeksOption,
                        ((pickemPoolSettingsState.settingsLockedStatus?.get("missedPeriods") ?: false) && !pickemPoolSettingsState.isPoolUnlockedByManager)
                    )
                )
            }
            pickemPoolSettingsState.useWeeklyTiebreaker?.also { useWeeklyTiebreaker ->
                add(
                    PickemPoolSettingsWeeklyTiebreakerModel(
                        useWeeklyTiebreaker,
                        ((pickemPoolSettingsState.settingsLockedStatus?.get("weeklyTiebreaker") ?: false) && !pickemPoolSettingsState.isPoolUnlockedByManager)
                    )
                )
            }
            if (pickemPoolSettingsState.gameMode == GameMode.PICKEM) {
                // The postseason row receives the general postseason flag and the NFL- and
                // college-specific flags together with gameType.
                add(
                    PickemPoolSettingsIncludePostseasonModel(
                        pickemPoolSettingsState.gameType,
                        pickemPoolSettingsState.includePostseason,
                        pickemPoolSettingsState.includeNFLPostseason,
                        pickemPoolSettingsState.includeCollegePostseason,
                        ((pickemPoolSettingsState.settingsLockedStatus?.get("includePostseason") ?: false) && !pickemPoolSettingsState.isPoolUnlockedByManager)
                    )
                )
            }
            // The pick percentage row is always added and takes no lock flag, so it stays editable
            // regardless of settingsLockedStatus.
            add(
                PickemPoolSettingsDisplayPickPercentageModel(
                    pickemPoolSettingsState.displayPickPercentage
                )
            )
            // The deadline row exists only when pickDeadline is set; its build also uses gameType,
            // and it has no lock flag.
            pickemPoolSettingsState.pickDeadline?.also {
                add(PickemPoolSettingsPickDeadlineModel.build(it, pickemPoolSettingsState.gameType))
            }
            add(
                PickemPoolSettingsAdditionalRulesModel(
                    pickemPoolSettingsState.additionalRules
                )
            )
        }
    }

    /**
     * Survivor mode has no game type, amount-of-games, weights, missed weeks, tiebreaker or
     * postseason rows. It adds mulligans, restart, ties and continue rows instead, and places the
     * start date after pick percentage rather than after game format.
     */
    private fun buildSurvivorDataList(
        pickemPoolSettingsState: PickemPoolSettingsState,
        pickemPoolSettingsInlineError: List<PickemPoolSettingsInlineError>
    ): List<IPoolSettingsItem> {
        return mutableListOf<IPoolSettingsItem>().apply {
            add(
                PickemPoolSettingsNameModel(
                    pickemPoolSettingsState.name,
                    pickemPoolSettingsInlineError.contains(PickemPoolSettingsInlineError.NAME_TOO_SHORT)
                )
            )
            add(
                PickemPoolSettingsPasswordModel(
                    pickemPoolSettingsState.password,
                    pickemPoolSettingsState.usePassword,
                    pickemPoolSettingsInlineError.contains(PickemPoolSettingsInlineError.PASSWORD_TOO_SHORT)
                )
            )
            add(
                PickemEditPoolSettingsOpenInvitesModel(
                    pickemPoolSettingsState.isOpenInvitesEnabled
                )
            )
            // The format row uses the survivor description strings but the same spreadType lock
            // key and manager warning flag as in pickem mode.
            add(
                PickemPoolSettingsGameFormatModel(
                    pickemPoolSettingsState.gameFormat,
                    SportCaster.getInstance()
                        .getString(R.string.pickem_pool_settings_straight_up_option_desc_survivor),
                    SportCaster.getInstance()
                        .getString(R.string.pickem_pool_settings_against_spread_option_desc_survivor),
                    ((pickemPoolSettingsState.settingsLockedStatus?.get("spreadType") ?: false) && !pickemPoolSettingsState.isPoolUnlockedByManager),
                    pickemPoolSettingsState.isPoolUnlockedByManager
                )
            )
            // The mulligans row is always added, even when survivorWeeks is null, since it is
            // passed through as-is together with maxMulligansUsed. The lock key is numMulligans,
            // and no manager warning flag is passed.
            add(
                PicksPoolSettingsMulligansModel.buildForEditSettings(
                    pickemPoolSettingsState.numberOfMulligans,
                    pickemPoolSettingsState.survivorWeeks,
                    pickemPoolSettingsState.maxMulligansUsed,
                    ((pickemPoolSettingsState.settingsLockedStatus?.get("numMulligans") ?: false) && !pickemPoolSettingsState.isPoolUnlockedByManager)
                )
            )
            add(
                PickemPoolSettingsDisplayPickPercentageModel(
                    pickemPoolSettingsState.displayPickPercentage
                )
            )
            // Survivor mode takes survivorWeeks directly instead of looking up weeks by gameType
            // as the pickem builder does; a null value skips the row.
            pickemPoolSettingsState.survivorWeeks?.also { picksWeekUiModel ->
                add(
                    PicksStartDateModel.build(
                        pickemPoolSettingsState.gameType,
                        picksWeekUiModel,
                        pickemPoolSettingsState.startWeek,
                        ((pickemPoolSettingsState.settingsLockedStatus?.get("startWeek") ?: false) && !pickemPoolSettingsState.isPoolUnlockedByManager),
                        pickemPoolSettingsState.isPoolUnlockedByManager
                    )
                )
            }
            // The lock key here is startNewRound, which is not the name of the state field, so
            // both must be kept in step if either changes.
            pickemPoolSettingsState.restartPoolIfWinner?.also { restartPoolIfWinner ->
                add(
                    PickemPoolSettingsRestartPoolIfWinnerModel(
                        restartPoolIfWinner,
                        ((pickemPoolSettingsState.settingsLockedStatus?.get("startNewRound") ?: false) && !pickemPoolSettingsState.isPoolUnlockedByManager)
                    )
                )
            }
            // The ties row and the continue row below appear only when their nullable flag is set,
            // each with its own lock key.
            pickemPoolSettingsState.tiesCountsAsWins?.also { tiesCountAsWins ->
                add(
                    PickemPoolSettingsTiesCountsAsWinsModel(
                        tiesCountAsWins,
                        ((pickemPoolSettingsState.settingsLockedStatus?.get("tiesCountAsWins") ?: false) && !pickemPoolSettingsState.isPoolUnlockedByManager)
                    )
                )
            }
            pickemPoolSettingsState.continueIfAllLoses?.also { continueIfAllLoses ->
                add(
                    PickemPoolSettingsContinueIfAllLosesModel(
                        continueIfAllLoses,
                        ((pickemPoolSettingsState.settingsLockedStatus?.get("continueIfAllLoses") ?: false) && !pickemPoolSettingsState.isPoolUnlockedByManager)
                    )
                )
            }
            // The deadline and additional rules rows end the survivor list in the same order as in
            // pickem mode.
            pickemPoolSettingsState.pickDeadline?.also {
                add(PickemPoolSettingsPickDeadlineModel.build(it, pickemPoolSettingsState.gameType))
            }
            add(
                PickemPoolSettingsAdditionalRulesModel(
                    pickemPoolSettingsState.additionalRules
                )
            )
        }
    }

    /**
     * Returns a one-row list that does not depend on any pool state: a whoops title, the request
     * error description and a retry label, marked with InlineMessageType.ERROR.
     */
    fun buildError(): List<IPoolSettingsItem> {
        return listOf(
            CommonInlineMessageModel(
                title = SportCaster.getInstance()
                    .getString(R.string.whoops),
                description = SportCaster.getInstance()
                    .getString(R.string.pickem_pool_settings_view_request_error_message),
                primaryActionLabel = SportCaster.getInstance()
                    .getString(R.string.label_retry),
                inlineMessageType = InlineMessageType.ERROR
            )
        )
    }
}

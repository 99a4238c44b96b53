/*
 * Chooses which draft card to show in a league news section by combining the debug settings, the
 * draft day and last-pick epochs from the app config, and the live state held in a DraftTorqModel.
 * buildFromDraftModel finds the league, resolves the day-1 start epoch, and then picks exactly one
 * card: loading, live, day-end, post-draft, error or pre-draft. The private helpers turn epoch
 * seconds into localized start text, map update action types to status strings, and build the
 * top-three picked-player rows. Team details come from the sports database by abbreviation and
 * sport code each time a card is built.
 */
package com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.dates.DateCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.database.SportsDatabase
import com.cydevia.debug.Diagnostics
import com.cydevia.drafttracker.ui.model.DraftUpdateEnum
import com.cydevia.drafttracker.ui.model.DraftViewUpdate
import com.cydevia.drafttracker.viewmodels.DraftTorqModel
import com.cydevia.leaguesections.news.tentpole.ui.adapter.ITentPoleItem
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.draft.DraftDebugState
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Base type for every card buildFromDraftModel can return; each branch's model must be a subtype
 * so the whole when-expression types as BaseDraftModel.
 */
abstract class BaseDraftModel(val leagueLogoUrl: String?,
                              val leagueColor: Int,
                              val draftWithYear: String,
                              val backgroundText: String?,
                              val primpyLeague: String
) : ITentPoleItem {

    companion object {
        private const val TAG = "BaseDraftModel"

        /**
         * Returns null when the league id is unknown or no day-1 start epoch can be found; with
         * Diagnostics enabled, an unhandled sport code or missing start epoch throws instead.
         * isError pushes the result toward DraftErrorModel, and preDraftText is only used by the
         * pre-draft card.
         */
        fun buildFromDraftModel(primpyLeague: String,
                                draftTorqModel: DraftTorqModel?,
                                isReminderOn: Boolean,
                                isError: Boolean = false,
                                preDraftText: String?): BaseDraftModel? {

            // An unknown league ends the build at once with null, before any config or debug
            // lookup.
            val sportLeague = NavigationManager.getLeagueById(primpyLeague) ?: return null
            val primpyDraftLeague = sportLeague.displayName

            // Sport code 0 is football, 4 is basketball
            val draftStartTimestamp = if (DebugSettingsRepository.getDraftDebugState() == DraftDebugState.ForceStartTime) {
                // The debug override takes priority over the per-sport config, so a forced start
                // time applies to any league, including ones with no configured epoch.
                DebugSettingsRepository.getDraftStartTimeEpoch().toInt()
            } else if (sportLeague.sportCode == 0) {
                AppConfigManager.getNflDraftDay1TimeEpoch()
            } else if (sportLeague.sportCode == 4) {
                AppConfigManager.getNbaDraftDay1TimeEpoch()
            } else {
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Unhandled leagueCode")
                }
                null
            }

            return draftStartTimestamp?.run {
                // A missing model or state counts as pick 0, which makes the pre-draft and loading
                // branches reachable.
                val selectNum = draftTorqModel?.currentStateModel?.selectNum ?: 0

                val draftStartTime = this
                // The card's year comes from the day-1 start epoch, not from the current clock.
                val year = getYearFromEpochTime(draftStartTime.toLong())
                val isFootball = sportLeague.sportCode == 0
                val currentTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                // Pre-draft needs both a future start and no pick yet; when the debug start time
                // is forced, pick progress is ignored, so a forced future epoch shows the
                // pre-draft card even mid-draft.
                val isPreDraft = currentTimeSeconds < draftStartTime && (selectNum == 0 || DebugSettingsRepository.getDraftDebugState() == DraftDebugState.ForceStartTime)
                // True only while now is before the day-2 epoch; a missing epoch falls back to 0,
                // which makes it false.
                val afterBeginDraftDay2 = currentTimeSeconds < (AppConfigManager.getDraftDay2TimeEpochForLeague(sportLeague.sportCode)
                        ?: 0)
                // The Integer.MIN_VALUE fallback makes this false whenever no day-3 epoch is
                // configured.
                val afterBeginDraftDay3 = currentTimeSeconds < (AppConfigManager.getNflDraftDay3TimeEpoch()
                        ?: Integer.MIN_VALUE)
                val isSelectionAction = draftTorqModel?.getDraftViewLiveData()?.value?.actionType == DraftUpdateEnum.Selection
                val currentViewUpdate = draftTorqModel?.getDraftViewLiveData()?.value

                // Missing last-pick values default to 0; these are the pick numbers that close day
                // 1, day 2 and day 3.
                val day2Start = AppConfigManager.getDay1LastPick(sportLeague.sportCode) ?: 0
                val day3Start = AppConfigManager.getNflDay2LastPick() ?: 0
                val day4Start = AppConfigManager.getNflDay3LastPick() ?: 0
                // The last pick of the final day serves as the draft's end: day 3 for football,
                // day 2 for basketball. For example, with a football day-3 last pick of 257, a
                // Selection update at pick 257 or later yields the post-draft card.
                val totalRounds = when (sportLeague.sportCode) {
                    0 -> day4Start
                    4 -> AppConfigManager.getNbaDay2LastPick() ?: 0
                    else -> {
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("Unhandled leagueCode")
                        }
                        0
                    }
                }

                // Checked first: until the pick list has loaded, the loading card wins over
                // pre-draft, live and error, unless the caller reports an error.
                if (!isError && draftTorqModel?.pickItemsLiveData?.value == null) {
                    DraftLoadingModel(
                            leagueLogoUrl = sportLeague.getLeagueLogo(),
                            leagueColor = sportLeague.colorPrimary,
                            draftHeaderText = SportCaster.getInstance().getString(R.string.draft_year, year),
                            leagueName = SportCaster.getInstance().getString(R.string.x_draft, primpyLeague.uppercase()),
                            primpyLeague = primpyLeague,
                            primpyDraftLeague = primpyDraftLeague
                    )
                } else if (!isPreDraft && (isError || selectNum != 0)) {
                    // Any error flag, from the caller or from the model, or a missing view update
                    // falls through to the error card; the when below can then use
                    // currentViewUpdate and draftTorqModel without null checks.
                    if (!isError && currentViewUpdate != null && draftTorqModel != null && !draftTorqModel.isError) {
                        when {
                            // Only a Selection update can end the draft; if the final last-pick
                            // value is missing, totalRounds is 0 and any Selection matches here.
                            isSelectionAction && currentViewUpdate.pick >= totalRounds -> {
                                PostDraftModel(
                                        leagueLogoUrl = sportLeague.getLeagueLogo(),
                                        leagueColor = sportLeague.colorPrimary,
                                        draftHeaderText = SportCaster.getInstance().getString(R.string.draft_year, year),
                                        backgroundText = SportCaster.getInstance().getString(R.string.x_draft, primpyLeague.uppercase()),
                                        sportCode = sportLeague.sportCode,
                                        pickedPlayers = buildPickedPlayers(draftTorqModel, listOf(1, 2, 3), sportLeague.sportCode),
                                        primpyDraftLeague = primpyDraftLeague,
                                        primpyLeague = primpyLeague
                                )
                            }

                            // Last pick of day 1, before day 2 starts
                            afterBeginDraftDay2 && isSelectionAction && (currentViewUpdate.pick == day2Start) -> {
                                // For example, with a day-1 last pick of 32, a Selection at pick
                                // 32 before the day-2 epoch shows this card with picks 1 to 3 as
                                // the day's top picks.
                                DayEndDraftModel(
                                        leagueLogoUrl = sportLeague.getLeagueLogo(),
                                        leagueColor = sportLeague.colorPrimary,
                                        draftHeaderText = SportCaster.getInstance().getString(R.string.draft_year, year),
                                        backgroundText = SportCaster.getInstance().getString(R.string.x_draft, primpyLeague.uppercase()),
                                        sportCode = sportLeague.sportCode,
                                        pickedPlayers = buildPickedPlayers(draftTorqModel, listOf(1, 2, 3), sportLeague.sportCode),
                                        primpyDraftLeague = primpyDraftLeague,
                                        primpyLeague = primpyLeague,
                                        title = SportCaster.getInstance().getString(R.string.scores_draft_next_round_start, "2", buildStartTimeString(AppConfigManager.getDraftDay2TimeEpochForLeague(sportLeague.sportCode))),
                                        description = SportCaster.getInstance().getString(R.string.scores_draft_top_picks_round_x, "1"),
                                        isReminderAdded = isReminderOn
                                )
                            }

                            // Last pick of day 2, before day 3 starts (football only)
                            isFootball && afterBeginDraftDay3 && isSelectionAction && (currentViewUpdate.pick == day3Start) -> {
                                // The top picks of day 2 are the three picks right after day 1
                                // ends, e.g. 33, 34 and 35 when day2Start is 32.
                                DayEndDraftModel(
                                        leagueLogoUrl = sportLeague.getLeagueLogo(),
                                        leagueColor = sportLeague.colorPrimary,
                                        draftHeaderText = SportCaster.getInstance().getString(R.string.draft_year, year),
                                        backgroundText = SportCaster.getInstance().getString(R.string.x_draft, primpyLeague.uppercase()),
                                        sportCode = sportLeague.sportCode,
                                        pickedPlayers = buildPickedPlayers(draftTorqModel, listOf(day2Start + 1, day2Start + 2, day2Start + 3), sportLeague.sportCode),
                                        primpyDraftLeague = primpyDraftLeague,
                                        primpyLeague = primpyLeague,
                                        title = SportCaster.getInstance().getString(R.string.scores_draft_next_round_start, "3", buildStartTimeString(AppConfigManager.getNflDraftDay3TimeEpoch())),
                                        description = SportCaster.getInstance().getString(R.string.scores_draft_top_picks_round_x, "2"),
                                        isReminderAdded = isReminderOn
                                )
                            }

                            else -> {
                                // The team named in the current update; it supplies the live
                                // card's logo, name and colour, all of which stay null or fall
                                // back when the abbreviation or database row is missing.
                                val prevTeam = currentViewUpdate.teamAbbr?.run {
                                    SportsDatabase.getDatabase().teamsDao().getTeamByCbsAbbrev(this, sportLeague.sportCode)
                                }

                                // The team holding the next pick number, shown as "up next"; it is
                                // null after the last pick or when no pick entry exists.
                                val nextTeam = draftTorqModel?.getPickBySelection(currentViewUpdate.pick + 1)?.teamAbbr?.run {
                                    SportsDatabase.getDatabase().teamsDao().getTeamByCbsAbbrev(this, sportLeague.sportCode)
                                }

                                // Used for every live update that is not a draft end or a day end,
                                // including On the Clock, Pick Is In and Trade updates.
                                LiveDraftModel(
                                        leagueLogoUrl = sportLeague.getLeagueLogo(),
                                        leagueColor = sportLeague.colorPrimary,
                                        draftHeaderText = SportCaster.getInstance().getString(R.string.draft_year, year),
                                        leagueName = prevTeam?.nickName?.uppercase().toString(),
                                        primpyDraftLeague = primpyLeague,
                                        draftUpdateEnum = currentViewUpdate.actionType,
                                        sportCode = sportLeague.sportCode,
                                        pickStatus = buildPickStatus(currentViewUpdate, draftTorqModel?.getPickBySelection(currentViewUpdate.pick)?.player != null),
                                        roundAndPick = buildRoundAndPick(currentViewUpdate.round, currentViewUpdate.pick),
                                        teamLogo = prevTeam?.logoUrl,
                                        cityAndNickname = "${prevTeam?.location} ${prevTeam?.nickName}".trim(),
                                        teamPrimaryColor = prevTeam?.colorPrimaryHex?.let { Utils.getColorFromHexString(it, 0) } ?: 0,
                                        nextTeamCityAndNickname = nextTeam?.let { "${it.location} ${it.nickName}".trim() },
                                        nextTeamPrimaryColor = nextTeam?.colorPrimaryHex?.let { Utils.getColorFromHexString(it, 0) },
                                        nextTeamSecondaryColor = nextTeam?.colorSecondaryHex?.let { Utils.getColorFromHexString(it, 0) },
                                        leagueLocalized = sportLeague.displayName
                                )
                            }
                        }
                    } else {
                        // Also reached when selectNum is non-zero but the view update has not
                        // arrived yet.
                        DraftErrorModel(
                                leagueLogoUrl = sportLeague.getLeagueLogo(),
                                leagueColor = sportLeague.colorPrimary,
                                draftHeaderText = SportCaster.getInstance().getString(R.string.draft_year, year),
                                backgroundText = SportCaster.getInstance().getString(R.string.x_draft, primpyLeague.uppercase()),
                                primpyLeague = primpyLeague,
                                primpyDraftLeague = primpyDraftLeague
                        )
                    }
                } else {
                    // Reached when the draft has not started, or when there is no error and no
                    // pick yet.
                    Diagnostics.w(TAG, "PreDraft: $isError or selectNum ${draftTorqModel?.currentStateModel?.selectNum} is null or 0")
                    val sportCode = sportLeague.sportCode

                    // The shown start time comes from the per-sport config, not from the debug
                    // override, even when the forced time drove the isPreDraft check.
                    val startDate = when (sportCode) {
                        0 -> AppConfigManager.getNflDraftDay1TimeEpoch()
                        4 -> AppConfigManager.getNbaDraftDay1TimeEpoch()
                        else -> {
                            if (Diagnostics.getInstance().isEnabled) {
                                throw IllegalStateException("Unhandled leagueCode")
                            }
                            0
                        }
                    }

                    PreDraftModel(
                            leagueLogoUrl = sportLeague.getLeagueLogo(),
                            leagueColor = sportLeague.colorPrimary,
                            draftHeaderText = SportCaster.getInstance().getString(R.string.draft_year, year),
                            backgroundText = primpyLeague,
                            displayStartTime = SportCaster.getInstance().getString(R.string.scores_draft_round_1_start_x, buildStartTimeString(startDate)),
                            startingTeam = draftTorqModel?.getPickBySelection(1)?.teamAbbr?.run {
                                // The team holding pick 1 is shown as the opening team; null if
                                // the pick map has no first pick yet.
                                SportsDatabase.getDatabase().teamsDao().getTeamByCbsAbbrev(this, sportLeague.sportCode)
                            },
                            leagueName = SportCaster.getInstance().getString(R.string.x_draft, primpyLeague.uppercase()),
                            primpyDraftLeague = primpyDraftLeague,
                            isReminderAdded = isReminderOn,
                            toggleReminderText = preDraftText
                    )
                }
            } ?: run {
                // Only reached when no start epoch was resolved; with Diagnostics on this throws,
                // otherwise the caller gets null and shows no card.
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Unknown day1 draft start time")
                }
                null
            }
        }

        private fun buildStartTimeString(timeEpoch: Int?): String {
            // A missing epoch produces an empty string, which is then inserted into the
            // surrounding title or start text.
            timeEpoch ?: return ""

            val timeMilli = TimeUnit.SECONDS.toMillis(timeEpoch.toLong())

            // A start on the current day shows only the clock time; any other day shows the
            // weekday and date as well as the time.
            return if (DateCompare().isToday(timeMilli)) {
                SportCaster.getInstance().getString(R.string.scores_draft_start_today_x, buildTime(timeMilli))
            } else {
                SportCaster.getInstance().getString(R.string.scores_draft_start_date_time, buildDate(timeMilli), buildTime(timeMilli))
            }
        }

        private fun buildDate(timeMilli: Long): String {
            // A new formatter per call, since SimpleDateFormat is not thread-safe; it uses the
            // device's default time zone and locale, giving the weekday name, month name and day
            // of month.
            val sdf = SimpleDateFormat("EEEE, MMMM d", Locale.getDefault())
            return sdf.format(timeMilli)
        }

        private fun buildTime(timeMilli: Long): String {
            // Twelve-hour clock time with an AM/PM marker, in the device's default time zone.
            val sdf = SimpleDateFormat("h:mm a", Locale.getDefault())
            return sdf.format(timeMilli)
        }

        private fun getYearFromEpochTime(epoch: Long): Int {
            // The year is taken in GMT, so an epoch near midnight at year's end can give a
            // different year than the local formatters would.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
            // Epoch seconds are scaled to milliseconds; the Long argument keeps the multiplication
            // from overflowing Int.
            calendar.timeInMillis = epoch * 1000
            return calendar.get(Calendar.YEAR)
        }

        private fun buildRoundAndPick(round: Int, pick: Int): String = SportCaster.getInstance().getString(R.string.scores_draft_round_x_and_pick_x, round, pick)

        private fun buildPickStatus(draftViewUpdate: DraftViewUpdate?, hasSelectedPlayer: Boolean): String {
            return when (draftViewUpdate?.actionType) {
                // Trade maps to the same on-the-clock text as OnTheClock.
                DraftUpdateEnum.PickIsIn -> SportCaster.getInstance().getString(R.string.scores_draft_pick_is_in)
                DraftUpdateEnum.OnTheClock -> SportCaster.getInstance().getString(R.string.scores_draft_on_the_clock)
                DraftUpdateEnum.Trade -> SportCaster.getInstance().getString(R.string.scores_draft_on_the_clock)
                else -> {
                    // For Selection and any other action, the status reads "pick is in" only if
                    // the pick already has a player, and is empty otherwise.
                    if (hasSelectedPlayer) {
                        SportCaster.getInstance().getString(R.string.scores_draft_pick_is_in)
                    } else {
                        ""
                    }
                }
            }
        }

        /**
         * Builds one row per requested pick number, in the given order; picks missing from
         * mapPicks are dropped, so the list can be shorter than requested or empty.
         */
        private fun buildPickedPlayers(draftTorqModel: DraftTorqModel, pickNumbers: List<Int>, leagueCode: Int): List<DraftPickedPlayer> {
            return pickNumbers.mapNotNull {
                // mapPicks is keyed by the pick number as a string, e.g. "33".
                draftTorqModel.mapPicks[it.toString()]?.let { item ->

                    val team = item.teamAbbr?.run {
                        SportsDatabase.getDatabase().teamsDao().getTeamByCbsAbbrev(this, leagueCode)
                    }

                    DraftPickedPlayer(
                            roundPick = it,
                            name = item.player?.run {
                                // Uses "first last" when both names exist, otherwise whichever
                                // single name is present, otherwise an empty string.
                                val temp = "${(if (firstName == null || lastName == null) null else "$firstName $lastName") ?: lastName ?: firstName ?: ""}"
                                return@run temp
                            } ?: "",
                            primpyLeagueLogoUrl = item.teamAbbr?.run { TeamLogoHelper.getTeamLogoUrlSync(draftTorqModel.draftPrimpyLeague, this) },
                            primpyLeague = draftTorqModel.draftPrimpyLeague,
                            description = SportCaster.getInstance().getString(R.string.scores_draft_player_round_x_pick_x, item.round, it),
                            teamCode = SportCaster.getInstance().getString(R.string.scores_draft_player_abbr_x_school_x, item.player?.position?.abbr, item.player?.schoolAbbr),
                            fsSlug = team?.cbsId,
                            fullName = team?.fullName,
                            primpyDraftLeague = draftTorqModel.draftPrimpyLeague
                    )

                }
            }
        }
    }
}

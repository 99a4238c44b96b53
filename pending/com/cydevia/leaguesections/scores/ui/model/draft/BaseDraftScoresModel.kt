/*
 * Turns a league id and the live draft tracker model into one of six draft card states for the
 * scores list: loading, pre-draft, live, day-end, post-draft or error. The single entry point
 * buildFromDraftModel works in order. It resolves the league and its draft start time, then reads
 * the current pick number and latest view update from the tracker model. It picks the state from
 * the clock, the configured last picks and the error flags. The private helpers format start
 * times, pick labels and the list of top picks. The base constructor holds what every state shows:
 * league logo and colour, the year text, live-video suppression and the background text.
 */
package com.cydevia.leaguesections.scores.ui.model.draft

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.dates.DateCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.database.SportsDatabase
import com.cydevia.debug.Diagnostics
import com.cydevia.drafttracker.ui.model.DraftUpdateEnum
import com.cydevia.drafttracker.ui.model.DraftViewUpdate
import com.cydevia.drafttracker.viewmodels.DraftTorqModel
import com.cydevia.leaguesections.scores.IScoresUIDataItem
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
 * Log tag for the pre-draft warning written by buildFromDraftModel; being internal, it is visible
 * to the whole module.
 */
internal const val TAG = "BaseDraftScoresModel"

/**
 * Shared base for the draft card states; each subclass adds its own display fields and decides its
 * own areItemsSame and areContentsSame checks.
 */
abstract class BaseDraftScoresModel(
        val leagueLogoUrl: String?,
        val leagueColor: Int,
        val draftWithYear: String,
        val isSuppressLiveVideo: Boolean,
        val backgroundText: String?
) : IScoresUIDataItem {

    companion object {

        /**
         * Returns null when the league id is unknown, or when no start time can be found and
         * diagnostics are off. With diagnostics on, an unknown sport or a missing start time
         * throws through error() instead. When the tracker model is non-null but has no pick items
         * yet and isError is false, the loading state comes back before any other state is
         * weighed.
         */
        fun buildFromDraftModel(
                primpyLeague: String,
                draftTorqModel: DraftTorqModel?,
                isSuppressLivePromo : Boolean,
                isReminderOn : Boolean,
                isError : Boolean = false
        ) : BaseDraftScoresModel? {
            // An unknown league id yields no card at all.
            val leagueObject = NavigationManager.getLeagueById(primpyLeague) ?: return null
            val leagueDisplayName = leagueObject.displayName

            // The debug ForceStartTime setting replaces the configured start time, which lets the
            // pre-draft countdown be tested at any moment.
            val draftTimeEpochSeconds = if (DebugSettingsRepository.getDraftDebugState() == DraftDebugState.ForceStartTime) {
                DebugSettingsRepository.getDraftStartTimeEpoch().toInt()
            } else {
                when (leagueObject.sportCode) {
                    0 -> { // NFL
                        AppConfigManager.getNflDraftDay1TimeEpoch()
                    }
                    4 -> { // NBA
                        AppConfigManager.getNbaDraftTimeEpoch()
                    }
                    else -> {
                        // Sports other than codes 0 and 4 fail loudly only while diagnostics are
                        // enabled; otherwise they fall through to the null handling below.
                        if (Diagnostics.getInstance().isEnabled) {
                            error("Unhandled leagueCode")
                        } else {
                            null
                        }
                    }
                }
            } ?: if(Diagnostics.getInstance().isEnabled) {
                // Applies when the sport lookup gave null, either a missing config value or an
                // unhandled sport without diagnostics: diagnostics builds throw, others return
                // null so no draft card is built.
                error("Unknown day1 draft start time")
            }else {
                return null
            }

            // A missing model or state counts as pick 0, which the later checks read as "no
            // selection made yet".
            val selectNum = draftTorqModel?.currentStateModel?.selectNum ?: 0


            // The year comes from the start time in GMT, so for example an epoch of 1700000000
            // seconds gives 2023 whatever the device's zone is.
            val draftYear = getYearFromEpochTime(draftTimeEpochSeconds.toLong())
            val isFootball = leagueObject.sportCode == 0
            val nowEpochSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

            // Pre-draft needs the clock to be before the start and either no pick yet or the debug
            // forced start time; under the debug override a non-zero pick therefore still counts
            // as pre-draft while the forced time lies ahead.
            val isPreDraft = nowEpochSeconds < draftTimeEpochSeconds && (
                    selectNum == 0 || DebugSettingsRepository.getDraftDebugState() == DraftDebugState.ForceStartTime)


            // A missing day 2 or day 3 start falls back to Int.MIN_VALUE, so the matching isDay2
            // or isDay3 flag is false and that day-end card is never chosen.
            val day2StartEpochSeconds = AppConfigManager.getNflDraftDay2TimeEpoch() ?: Int.MIN_VALUE
            val day3StartEpochSeconds = AppConfigManager.getNflDraftDay3TimeEpoch() ?: Int.MIN_VALUE

            // True while now is still before the next day's start; paired below with the last pick
            // of the previous day, it marks the gap between two draft days.
            val isDay2 = nowEpochSeconds < day2StartEpochSeconds
            val isDay3 = nowEpochSeconds < day3StartEpochSeconds

            // Both values come from the same LiveData; draftViewUpdate is null until the tracker
            // has posted an update, and isSelectionAction is then false.
            val isSelectionAction = draftTorqModel?.getDraftViewLiveData()?.value?.actionType == DraftUpdateEnum.Selection
            val draftViewUpdate = draftTorqModel?.getDraftViewLiveData()?.value

            // The post-draft threshold is the last pick of day 3 for sport code 0 and of day 1 for
            // sport code 4; a missing config value becomes 0, and then any Selection update at
            // pick 0 or above counts as post-draft.
            val endOfDayLastPick = when(leagueObject.sportCode)  {
                0 -> AppConfigManager.getNflDay3LastPick()
                4 -> AppConfigManager.getDay1LastPick(leagueObject.sportCode)
                else -> {
                    if(Diagnostics.getInstance().isEnabled) {
                        error("Unhandled leagueCode")
                    } else {
                        0
                    }
                }
            } ?: 0

            // The loading state also covers a null tracker model, since the safe call then gives
            // null; an explicit error skips loading so the error or pre-draft branch can run.
            if (!isError && draftTorqModel?.pickItemsLiveData?.value == null) {
                //display loading state
                return DraftLoadingModel(
                        leagueLogoUrl = leagueObject.getLeagueLogo(),
                        leagueColor = leagueObject.colorPrimary,
                        draftWithYear = SportCaster.getInstance().getString(R.string.scores_draft_year, draftYear),
                        isSuppressLiveVideo = isSuppressLivePromo,
                        backgroundText = SportCaster.getInstance()
                                .getString(R.string.x_draft, primpyLeague.uppercase()),
                        backgroundResName = leagueObject.displayName
                )
            }

            // Live-type states need a model and an update, a time past pre-draft, a pick made, and
            // no error from either the caller or the model; failing any one of these leads to the
            // pre-draft or error branch.
            return if (draftTorqModel != null && draftViewUpdate != null && !isPreDraft && selectNum != 0
                    && (!draftTorqModel.isError && !isError)) {
                when {
                    // Checked first so the final pick wins over the day-end checks: with a
                    // threshold of 257, a Selection update at pick 257 gives the post-draft card
                    // with picks 1 to 3.
                    isSelectionAction && draftViewUpdate.pick >= endOfDayLastPick -> {
                        //post draft state
                        PostDraftModel(
                                leagueLogoUrl = leagueObject.getLeagueLogo(),
                                leagueColor = leagueObject.colorPrimary,
                                draftWithYear = SportCaster.getInstance().getString(R.string.scores_draft_year, draftYear),
                                isSuppressLiveVideo = isSuppressLivePromo,
                                backgroundText = SportCaster.getInstance()
                                        .getString(R.string.x_draft, primpyLeague.uppercase()),
                                sportCode = leagueObject.sportCode,
                                topPicks = buildPickedPlayers(draftModel = draftTorqModel,
                                        pickNumbers = listOf(1, 2, 3),
                                        leagueObject.sportCode),
                                backgroundResName = leagueDisplayName
                        )
                    }
                    // For sport code 0 only: a Selection at the configured day 1 last pick, for
                    // example 32, seen before day 2 starts, shows the round 1 summary with picks 1
                    // to 3 and the day 2 start text.
                    isFootball && isDay2 && isSelectionAction && draftViewUpdate.pick == (AppConfigManager.getDay1LastPick(leagueObject.sportCode) ?: 0) -> {
                        //display day 2 status
                        DayEndDraftModel(
                                leagueLogoUrl = leagueObject.getLeagueLogo(),
                                leagueColor = leagueObject.colorPrimary,
                                draftWithYear = SportCaster.getInstance().getString(R.string.scores_draft_year, draftYear),
                                isSuppressLiveVideo = isSuppressLivePromo,
                                backgroundText = SportCaster.getInstance()
                                        .getString(R.string.x_draft, primpyLeague.uppercase()),
                                endOfDayStatus = SportCaster.getInstance()
                                        .getString(R.string.scores_draft_top_picks_round_x, "1"),
                                nextDayDetails = SportCaster.getInstance().getString(
                                        R.string.scores_draft_next_round_start, "2", buildStartTimeString(AppConfigManager.getNflDraftDay2TimeEpoch())),
                                sportCode = leagueObject.sportCode,
                                topPicks = buildPickedPlayers(draftModel = draftTorqModel,
                                        pickNumbers = listOf(1, 2, 3),
                                        leagueObject.sportCode),
                                backgroundResName = leagueDisplayName,
                                isReminderOn = isReminderOn
                        )
                    }
                    // A Selection at the day 2 last pick before day 3 starts shows the round 2
                    // summary; its top picks are the three after day 1's last pick, so with 32
                    // they are 33, 34 and 35.
                    isFootball && isDay3 && isSelectionAction && draftViewUpdate.pick == (AppConfigManager.getNflDay2LastPick() ?: 0) -> {
                        //display day 3 start
                        val day1LastPick = AppConfigManager.getDay1LastPick(leagueObject.sportCode) ?: 0
                        DayEndDraftModel(
                                leagueLogoUrl = leagueObject.getLeagueLogo(),
                                leagueColor = leagueObject.colorPrimary,
                                draftWithYear = SportCaster.getInstance().getString(R.string.scores_draft_year, draftYear),
                                isSuppressLiveVideo = isSuppressLivePromo,
                                backgroundText = SportCaster.getInstance()
                                        .getString(R.string.x_draft, primpyLeague.uppercase()),
                                endOfDayStatus = SportCaster.getInstance()
                                        .getString(R.string.scores_draft_top_picks_round_x, "2"),
                                nextDayDetails = SportCaster.getInstance().getString(
                                        R.string.scores_draft_next_round_start, "3", buildStartTimeString(AppConfigManager.getNflDraftDay3TimeEpoch())
                                ),
                                sportCode = leagueObject.sportCode,
                                topPicks = buildPickedPlayers(draftModel = draftTorqModel,
                                        pickNumbers = listOf(day1LastPick + 1, day1LastPick + 2, day1LastPick + 3),
                                        leagueObject.sportCode),
                                backgroundResName = leagueDisplayName,
                                isReminderOn = isReminderOn
                        )
                    }
                    else -> {
                        //display active draft state
                        val teamAbbr = draftViewUpdate.teamAbbr
                        // The team now picking is looked up by its abbreviation for this sport;
                        // with no abbreviation or no match the live card falls back to an empty
                        // name, empty background text and colour 0.
                        val team = if (teamAbbr != null) {
                            SportsDatabase.getDatabase().teamsDao().getTeamByCbsAbbrev(teamAbbr, leagueObject.sportCode)
                        } else null

                        // The next team comes from the pick after the current one; when there is
                        // no such pick or team, the next-team name and colours stay null.
                        val nextPickTeamAbbr = draftTorqModel.getPickBySelection(draftViewUpdate.pick + 1)?.teamAbbr
                        val nextPickTeam = if (nextPickTeamAbbr != null) {
                            SportsDatabase.getDatabase().teamsDao().getTeamByCbsAbbrev(nextPickTeamAbbr, leagueObject.sportCode)
                        } else null

                        // The pick status says "pick is in" when the current pick already has a
                        // player, even if the update's action type is neither PickIsIn nor an
                        // on-the-clock type.
                        LiveDraftModel(
                                leagueLogoUrl = leagueObject.getLeagueLogo(),
                                leagueColor = leagueObject.colorPrimary,
                                draftWithYear = SportCaster.getInstance().getString(R.string.scores_draft_year, draftYear),
                                isSuppressLiveVideo = isSuppressLivePromo,
                                backgroundText = team?.nickName?.uppercase() ?: "",
                                actionForPick = draftViewUpdate.actionType,
                                sportCode = leagueObject.sportCode,
                                pickStatus = buildPickStatus(
                                        draftViewUpdate = draftViewUpdate,
                                        hasSelectedPlayer = draftTorqModel.getPickBySelection(draftViewUpdate.pick)?.player != null),
                                roundAndPickStatus = buildRoundAndPick(draftViewUpdate.round, draftViewUpdate.pick),
                                teamColor = team?.colorPrimaryHex?.let { Utils.getColorFromHexString(it, 0) } ?: 0,
                                logoUrl = team?.logoUrl,
                                teamFullName = team?.let { "${it.location} ${it.nickName}".trim() } ?: "",
                                nextPickTeamName = nextPickTeam?.let { "${it.location} ${it.nickName}".trim() },
                                nextPickTeamColor = nextPickTeam?.colorPrimaryHex?.let { Utils.getColorFromHexString(it, 0) },
                                nextPickSecondaryTeamColor = nextPickTeam?.colorSecondaryHex?.let { Utils.getColorFromHexString(it, 0) },
                                backgroundResName = leagueDisplayName
                        )
                    }
                }

            } else {
                //display pre draft or error state
                if (isPreDraft || (!isError && selectNum == 0)) {
                    // Reached when the clock is before the start, or when no pick is made and no
                    // error was passed in; in the second case pre-draft is shown even after the
                    // start time.
                    Diagnostics.w(TAG, "PreDraft: $isError or selectNum ${draftTorqModel?.currentStateModel?.selectNum} is null or 0")

                    // Uses the configured time without the debug override, so under ForceStartTime
                    // the message shows the real configured time; an unhandled sport can only get
                    // here when ForceStartTime supplied the time, and its 0 then formats as the
                    // epoch's start.
                    val draftStartEpochTime = when (leagueObject.sportCode) {
                        0 -> {
                            AppConfigManager.getNflDraftDay1TimeEpoch()
                        }
                        4 -> {
                            AppConfigManager.getNbaDraftTimeEpoch()
                        }
                        else -> {
                            if (Diagnostics.getInstance().isEnabled) {
                                error("Unhandled leagueCode")
                            } else {
                                0
                            }
                        }
                    }

                    // The first team shown is the team holding pick 1, looked up by abbreviation;
                    // it stays null when there is no model, no pick 1 or no matching team.
                    PreDraftModel(
                            leagueLogoUrl = leagueObject.getLeagueLogo(),
                            leagueColor = leagueObject.colorPrimary,
                            draftWithYear = SportCaster.getInstance().getString(R.string.scores_draft_year, draftYear),
                            isSuppressLiveVideo = isSuppressLivePromo,
                            backgroundText = SportCaster
                                    .getInstance()
                                    .getString(R.string.x_draft, primpyLeague.uppercase()),
                            startTimeMessage = SportCaster.getInstance().getString(
                                    R.string.scores_draft_round_1_start_x,
                                    buildStartTimeString(draftStartEpochTime)
                            ),
                            backgroundResName = leagueDisplayName,
                            firstSelectTeam = draftTorqModel?.getPickBySelection(1)?.teamAbbr?.let { abbr ->
                                SportsDatabase.getDatabase().teamsDao().getTeamByCbsAbbrev(abbr, leagueObject.sportCode)
                            },
                            isReminderOn = isReminderOn
                    )
                } else {
                    // The error card is reached when it is not pre-draft and either isError is
                    // true or a pick is made while the model reports an error or has no view
                    // update.
                    DraftErrorModel(
                            leagueLogoUrl = leagueObject.getLeagueLogo(),
                            leagueColor = leagueObject.colorPrimary,
                            draftWithYear = SportCaster.getInstance().getString(R.string.scores_draft_year, draftYear),
                            isSuppressLiveVideo = isSuppressLivePromo,
                            backgroundText = SportCaster
                                    .getInstance()
                                    .getString(R.string.x_draft, primpyLeague.uppercase()),
                            backgroundResName = leagueDisplayName,
                    )
                }
            }
        }

        /**
         * Takes epoch seconds; null gives an empty string, a time on today's date gives the
         * "today" text with the time, and any other day gives the date and the time.
         */
        private fun buildStartTimeString(timeEpoch : Int?): String {
            return if(timeEpoch == null) {
                ""
            } else {
                val timeMilli = TimeUnit.SECONDS.toMillis(timeEpoch.toLong())
                if(DateCompare().isToday(timeMilli)) {
                    SportCaster.getInstance().getString(R.string.scores_draft_start_today_x,
                            buildTime(timeMilli)
                    )
                } else {
                    SportCaster.getInstance().getString(R.string.scores_draft_start_date_time,
                            buildDate(timeMilli),
                            buildTime(timeMilli)
                    )
                }
            }
        }
        /**
         * Formats in the device's default locale and time zone, for example "Thursday, April 25";
         * the year is left out because the card shows it apart.
         */
        private fun buildDate(timeMilli: Long) : String {
            return SimpleDateFormat("EEEE, MMMM d", Locale.getDefault()).format(timeMilli)
        }

        /**
         * 12-hour clock with an AM/PM marker in the device's locale and zone, for example "8:00
         * PM".
         */
        private fun buildTime(timeMilli: Long) : String {
            return SimpleDateFormat("h:mm a", Locale.getDefault()).format(timeMilli)
        }

        /**
         * Reads the year in GMT after turning seconds into milliseconds; near New Year this can
         * differ from the year in the device's own zone.
         */
        private fun getYearFromEpochTime(epoch : Long) : Int {
            val instance = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
            instance.timeInMillis = epoch * 1000
            return instance.get(Calendar.YEAR)
        }

        /**
         * Formats the round and the overall pick number into one label, for example round 2 with
         * pick 40.
         */
        private fun buildRoundAndPick(round: Int, pick: Int): String {
            return SportCaster.getInstance()
                    .getString(R.string.scores_draft_round_x_and_pick_x,  round, pick)
        }

        /**
         * Trade and OnTheClock both read as "on the clock" and PickIsIn reads as "pick is in".
         * Every other action, including a null update, shows "pick is in" only when the pick
         * already has a player, and an empty string otherwise.
         */
        private fun buildPickStatus(draftViewUpdate: DraftViewUpdate?, hasSelectedPlayer: Boolean) : String {
            return when(draftViewUpdate?.actionType) {
                DraftUpdateEnum.Trade,
                DraftUpdateEnum.OnTheClock -> {
                    SportCaster.getInstance().getString(R.string.scores_draft_on_the_clock)
                }
                DraftUpdateEnum.PickIsIn -> {
                    SportCaster.getInstance().getString(R.string.scores_draft_pick_is_in)
                }
                else -> {
                    if(hasSelectedPlayer) {
                        SportCaster.getInstance().getString(R.string.scores_draft_pick_is_in)
                    } else {
                        ""
                    }
                }
            }

        }

        /**
         * Builds one entry per requested pick number, in the order given, for the day-end and
         * post-draft cards.
         */
        private fun buildPickedPlayers(draftModel: DraftTorqModel,
                                       pickNumbers : List<Int>,
                                       leagueCode : Int): List<ScoresDraftPickedPlayer> {
            // Picks are keyed by the pick number as a string; numbers missing from the map are
            // dropped, so the list can be shorter than requested.
            return pickNumbers.mapNotNull { pickNumber ->
                draftModel.mapPicks[pickNumber.toString()]?.let { pickItem->
                    val pickNumberLabel = SportCaster.getInstance().getString(R.string.scores_draft_player_round_x_pick_x, pickItem.round, pickNumber)
                    // Combines the player's position abbreviation and school abbreviation through
                    // the format string; both are read through safe calls and may be null.
                    val schoolName = SportCaster.getInstance().getString(R.string.scores_draft_player_abbr_x_school_x, pickItem.player?.position?.abbr, pickItem.player?.schoolAbbr)
                    // With both names present the result is "First Last". With one missing, it is
                    // the other one. With no player, or with both names null, the result is empty
                    // through the final fallback.
                    val playerName = run {
                        val firstName: String? = pickItem.player?.firstName
                        val lastName: String? = pickItem.player?.lastName
                        when {
                            pickItem.player == null -> ""
                            firstName != null && lastName != null -> "$firstName $lastName"
                            firstName == null -> lastName
                            lastName == null -> firstName
                            else -> ""
                        } ?: ""
                    }
                    // Gives the drafting team's id and full name; either stays null when the
                    // lookup finds no team.
                    val team = SportsDatabase.getDatabase().teamsDao().getTeamByCbsAbbrev(pickItem.teamAbbr, leagueCode)

                    ScoresDraftPickedPlayer(
                            pickNumber = pickNumber,
                            playerName = playerName,
                            playerLogoUrl = pickItem.teamAbbr?.let {
                                // A logo URL is fetched only when the pick carries a team
                                // abbreviation, otherwise it stays null.
                                TeamLogoHelper.getTeamLogoUrlSync(draftModel.draftPrimpyLeague, it)
                            },
                            primpyLeague = draftModel.draftPrimpyLeague,
                            pickNumberLabel = pickNumberLabel,
                            schoolName,
                            teamCbsId = team?.cbsId,
                            teamNickName = team?.fullName,
                            draftModel.draftPrimpyLeague
                    )
                }
            }
        }
    }
}

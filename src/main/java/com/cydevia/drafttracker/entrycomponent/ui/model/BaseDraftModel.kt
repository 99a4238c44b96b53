/*
 * Builds the draft card model for one league from the live draft state, the current time and the
 * configured draft-day start epochs. buildFromDraftModel is the only public entry point. It
 * resolves the league, then works out a start time and a set of time and pick flags. From these it
 * chooses exactly one subclass: loading, error, post-draft, day-end, live or pre-draft. The
 * private helpers format start times and round/pick labels, pick the status text, and build the
 * picked-player lists, looking each team up in the local sports database. The companion keeps no
 * state between calls, so each call reads the configuration, debug settings and clock afresh.
 */
package com.cydevia.drafttracker.entrycomponent.ui.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.dates.DateCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.database.SportsDatabase
import com.cydevia.debug.Diagnostics
import com.cydevia.drafttracker.ui.model.DraftUpdateEnum
import com.cydevia.drafttracker.ui.model.DraftViewUpdate
import com.cydevia.drafttracker.viewmodels.DraftTorqModel
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.home.trending.ui.adapter.ITrendingItem
import com.cydevia.leaguesections.news.ui.INewsListItem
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
 * Holds the fields every draft card shares. Implementing the four list-item interfaces lets the
 * same model be placed in the scores, news, for-you and trending lists.
 */
abstract class BaseDraftModel(
    val leagueLogoUrl: String?,
    val leagueColor: Int,
    val draftWithYear: String,
    val isSuppressLiveVideo: Boolean,
    val backgroundText: String?,
    val primpyLeague: String,
): IScoresUIDataItem, INewsListItem, IForYouItem, ITrendingItem {

    /**
     * Every builder lives here, so callers get a concrete model from buildFromDraftModel without
     * holding an instance.
     */
    companion object {
        private const val TAG = "BaseDraftModel"

        /**
         * Turns an epoch in seconds into a display string. A null epoch gives an empty string, so
         * no start-time text appears. The non-null cases use either the "today" wording or the
         * full date wording.
         */
        private fun buildStartTimeString(timeEpoch: Int?): String {
            return if (timeEpoch == null) {
                ""
            } else {
                // Config epochs are in seconds while DateCompare and SimpleDateFormat work in
                // milliseconds; converting through Long keeps, for example, 1,700,000,000 s from
                // overflowing Int when it becomes 1,700,000,000,000 ms.
                val timeMillis = TimeUnit.SECONDS.toMillis(timeEpoch.toLong())
                // On the same day only the time is shown inside the "today" string; on any other
                // day both the date and the time are passed, in that order.
                if (DateCompare().isToday(timeMillis)) {
                    SportCaster.getInstance().getString(
                        R.string.scores_draft_start_today_x,
                        buildTime(timeMillis)
                    )
                } else {
                    SportCaster.getInstance().getString(
                        R.string.scores_draft_start_date_time,
                        buildDate(timeMillis), buildTime(timeMillis)
                    )
                }
            }
        }

        private fun buildDate(timeMilli: Long): String {
            // Formats the full weekday name, full month name and day of month in the device locale
            // and default time zone; a new formatter is made on each call, so no SimpleDateFormat
            // instance is shared between threads.
            val sdf = SimpleDateFormat("EEEE, MMMM d", Locale.getDefault())
            return sdf.format(timeMilli)
        }

        private fun buildTime(timeMilli: Long): String {
            // Uses a 12-hour clock without a leading zero, plus the AM/PM marker, for example 7:05
            // PM.
            val sdf = SimpleDateFormat("h:mm a", Locale.getDefault())
            return sdf.format(timeMilli)
        }

        /**
         * Takes epoch seconds and returns the calendar year used in the "draft year" label.
         */
        private fun getYearFromEpochTime(epoch: Long): Int {
            // The year is read in GMT, not the device zone, so an epoch just after midnight UTC on
            // New Year's Day already counts as the new year even where local time is still the
            // previous evening.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                .apply {
                    // The multiplication is done on Long, which is why callers convert the Int
                    // epoch with toLong first.
                    timeInMillis = epoch * 1000
                }
            return calendar.get(Calendar.YEAR)
        }

        // Sport codes: 0 is the NFL, 4 is the NBA.
        fun buildFromDraftModel(
            primpyLeague: String,
            draftTorqModel: DraftTorqModel?,
            isSuppressLivePromo: Boolean,
            isReminderOn: Boolean,
            isError: Boolean = false,
            preDraftText: String?,
            isUserUnder18: Boolean,
        ): BaseDraftModel? {
            // A league the navigation manager does not know yields no model at all, before any
            // config is read.
            val navItem =
                NavigationManager.getLeagueById(primpyLeague) ?: return null
            val leagueKey = navItem.displayName
            // When the debug state forces a start time, the debug epoch replaces the league's
            // configured day-1 epoch; toInt truncates the stored Long to fit the Int? type used
            // below.
            val day1StartTime: Int? =
                if (DebugSettingsRepository.getDraftDebugState() == DraftDebugState.ForceStartTime)
                    DebugSettingsRepository.getDraftStartTimeEpoch().toInt()
                else {
                    // Only sport codes 0 and 4 have a day-1 epoch; any other code throws while
                    // diagnostics are enabled and otherwise falls through as null.
                    when (navItem.sportCode) {
                        0 -> {
                            AppConfigManager.getNflDraftDay1TimeEpoch()
                        }

                        4 -> {
                            AppConfigManager.getNbaDraftDay1TimeEpoch()
                        }

                        else -> {
                            if (Diagnostics.getInstance().isEnabled) {
                                throw IllegalStateException("Unhandled leagueCode")
                            }
                            null
                        }
                    }
                }

            // Without a day-1 start time no year label or pre-start check is possible, so the
            // builder throws under diagnostics and otherwise returns null.
            if (day1StartTime == null) {
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Unknown day1 draft start time")
                }
                return null
            }
            // A missing draft model or state counts as selection 0, which the branches below treat
            // as "no pick made yet".
            val selectionNumber =
                draftTorqModel?.currentStateModel?.selectNum ?: 0
            // Example: a day-1 epoch of 1,700,000,000 s becomes 1,700,000,000,000 ms, whose GMT
            // year then fills the draft_year string.
            val yearFromEpochTime = getYearFromEpochTime(day1StartTime.toLong())
            val isNfl =
                navItem.sportCode == 0
            // preStart is true only while the clock is before day 1 and either no selection exists
            // or the debug state forces the start time; the forced state therefore keeps the
            // pre-draft card even after picks arrive.
            val preStart = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                .let { timeNow ->
                    (timeNow < day1StartTime) &&
                            (selectionNumber == 0 || DebugSettingsRepository.getDraftDebugState() == DraftDebugState.ForceStartTime)
                }
            // True while day 2 has not begun; a missing day-2 epoch falls back to 0, so for any
            // real current time this is false and the round-1 day-end card is never chosen.
            val isDay2Start = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                .let { timeNow ->
                    timeNow < (AppConfigManager.getDraftDay2TimeEpochForLeague(navItem.sportCode) ?: 0)
                }
            // Same idea for NFL day 3; the Int.MIN_VALUE fallback makes the comparison false when
            // no day-3 epoch is configured.
            val isDay3Start = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                .let { timeNow ->
                    timeNow < (AppConfigManager.getNflDraftDay3TimeEpoch() ?: Int.MIN_VALUE)
                }
            // Only an update whose action is Selection can trigger the post-draft or day-end
            // cards; other actions go to the live card.
            val isSelection =
                draftTorqModel?.getDraftViewLiveData()?.value?.actionType == DraftUpdateEnum.Selection
            val draftViewUpdate = draftTorqModel?.getDraftViewLiveData()?.value
            // Holds the league's final pick: the NBA day-2 last pick for code 4 and the NFL day-3
            // last pick for code 0. An unknown code throws under diagnostics. The trailing
            // fallback turns any null into 0, and with 0 every selection meets the post-draft
            // check below.
            val lastDay2Pick: Int =
                when (navItem.sportCode) {
                    4 -> {
                        AppConfigManager.getNbaDay2LastPick()
                    }

                    0 -> {
                        AppConfigManager.getNflDay3LastPick()
                    }

                    else -> {
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("Unhandled leagueCode")
                        }
                        0
                    }
                } ?: 0

            // Order of checks matters: without an error, a null pick list yields the loading card
            // even before the draft starts, so the pre-draft card appears only once pick items
            // have loaded.
            val draftModel =
                if (!isError && draftTorqModel?.pickItemsLiveData?.value == null) {
                    val logoUrl = navItem.getLeagueLogo()
                    val leagueColor = navItem.colorPrimary
                    val draftWithYear =
                        SportCaster.getInstance()
                            .getString(R.string.draft_year, yearFromEpochTime)
                    val backgroundText = SportCaster.getInstance()
                        .getString(R.string.x_draft, primpyLeague.uppercase())
                    DraftLoadingModel(
                        logoUrl,
                        leagueColor,
                        draftWithYear,
                        isSuppressLivePromo,
                        backgroundText,
                        primpyLeague,
                        leagueKey
                    )
                } else if (!preStart && (isError || selectionNumber != 0)) {
                    // Reached only when not pre-start and either an error is flagged or a
                    // selection exists; any missing live update, missing draft model or error flag
                    // on that model shows the error card. In the else part both draftTorqModel and
                    // draftViewUpdate are therefore non-null.
                    if (isError ||
                        draftViewUpdate == null ||
                        draftTorqModel == null ||
                        draftTorqModel.isError
                    ) {
                        val logoUrl = navItem.getLeagueLogo()
                        val leagueColor = navItem.colorPrimary
                        val draftWithYear =
                            SportCaster.getInstance()
                                .getString(R.string.draft_year, yearFromEpochTime)
                        val backgroundText = SportCaster.getInstance()
                            .getString(R.string.x_draft, primpyLeague.uppercase())
                        DraftErrorModel(
                            logoUrl,
                            leagueColor,
                            draftWithYear,
                            isSuppressLivePromo,
                            backgroundText,
                            primpyLeague,
                            leagueKey
                        )
                    } else {
                        // A selection at or past the final pick ends the draft. Example: with a
                        // final pick of 60, a Selection update for pick 60 builds the post-draft
                        // card showing picks 1 to 3.
                        if (isSelection && draftViewUpdate.pick >= lastDay2Pick) {
                            val logoUrl = navItem.getLeagueLogo()
                            val leagueColor = navItem.colorPrimary
                            val sportCode = navItem.sportCode
                            // The post-draft card lists the first three overall picks, not the
                            // last ones.
                            val pickOneDraftPlayer =
                                buildPickedPlayers(
                                    draftTorqModel,
                                    listOf(1, 2, 3),
                                    navItem.sportCode
                                )
                            val draftWithYear =
                                SportCaster.getInstance()
                                    .getString(R.string.draft_year, yearFromEpochTime)
                            val backgroundText = SportCaster.getInstance()
                                .getString(R.string.x_draft, primpyLeague.uppercase())
                            PostDraftModel(
                                logoUrl,
                                leagueColor,
                                draftWithYear,
                                isSuppressLivePromo,
                                backgroundText,
                                primpyLeague,
                                sportCode,
                                pickOneDraftPlayer,
                                leagueKey
                            )
                        } else if (isDay2Start &&
                            isSelection &&
                            draftViewUpdate.pick == (AppConfigManager.getDay1LastPick(navItem.sportCode) ?: 0)) {
                            // Chosen when day 2 has not begun and the selection just made equals
                            // the league's day-1 last pick (0 if unconfigured). The text announces
                            // round 2 with the formatted day-2 start time.
                            val round2TextString =
                                SportCaster.getInstance()
                                    .getString(
                                        R.string.scores_draft_next_round_start,
                                        "2",
                                        buildStartTimeString(AppConfigManager.getDraftDay2TimeEpochForLeague(navItem.sportCode)),
                                    )
                            val dayEndTextString =
                                SportCaster.getInstance()
                                    .getString(
                                        R.string.scores_draft_top_picks_round_x,
                                        "1",
                                    )
                            val logoUrl = navItem.getLeagueLogo()
                            val leagueColor = navItem.colorPrimary
                            val sportCode = navItem.sportCode
                            val draftWithYear =
                                SportCaster.getInstance()
                                    .getString(R.string.draft_year, yearFromEpochTime)
                            val backgroundText = SportCaster.getInstance()
                                .getString(R.string.x_draft, primpyLeague.uppercase())
                            // The round-1 day-end card shows picks 1, 2 and 3, the same set as the
                            // post-draft card.
                            val pickOneDraftPlayer =
                                buildPickedPlayers(
                                    draftTorqModel,
                                    listOf(1, 2, 3),
                                    navItem.sportCode
                                )
                            // The reminder and under-18 flags are passed through unchanged to both
                            // kinds of day-end card.
                            DayEndDraftModel(
                                logoUrl,
                                leagueColor,
                                draftWithYear,
                                isSuppressLivePromo,
                                backgroundText,
                                primpyLeague,
                                dayEndTextString,
                                round2TextString,
                                sportCode,
                                pickOneDraftPlayer,
                                leagueKey,
                                isReminderOn,
                                isUserUnder18,
                            )
                        } else if (
                            isNfl &&
                            isDay3Start &&
                            isSelection &&
                            draftViewUpdate.pick == (AppConfigManager.getNflDay2LastPick() ?: 0)
                        ) {
                            // Only for the NFL: chosen when day 3 has not begun and the selection
                            // equals the NFL day-2 last pick. The text announces round 3 with the
                            // day-3 start time.
                            val round3TextString =
                                SportCaster.getInstance()
                                    .getString(
                                        R.string.scores_draft_next_round_start,
                                        "3",
                                        buildStartTimeString(AppConfigManager.getNflDraftDay3TimeEpoch()),
                                    )
                            // Sport code 0 is used directly because this branch is NFL-only; a
                            // missing day-1 last pick makes round 2 appear to start at pick 1.
                            val round1LastPick =
                                AppConfigManager.getDay1LastPick(0) ?: 0
                            val dayEndTextString =
                                SportCaster.getInstance()
                                    .getString(
                                        R.string.scores_draft_top_picks_round_x,
                                        "2",
                                    )
                            val logoUrl = navItem.getLeagueLogo()
                            val leagueColor = navItem.colorPrimary
                            val sportCode = navItem.sportCode
                            val draftWithYear =
                                SportCaster.getInstance()
                                    .getString(R.string.draft_year, yearFromEpochTime)
                            val backgroundText = SportCaster.getInstance()
                                .getString(R.string.x_draft, primpyLeague.uppercase())
                            // Lists the top three picks of round 2. Example: a round-1 last pick
                            // of 32 asks for picks 33, 34 and 35.
                            val pickOneDraftPlayer =
                                buildPickedPlayers(
                                    draftTorqModel,
                                    listOf(
                                        round1LastPick + 1,
                                        round1LastPick + 2,
                                        round1LastPick + 3
                                    ),
                                    navItem.sportCode
                                )
                            DayEndDraftModel(
                                logoUrl,
                                leagueColor,
                                draftWithYear,
                                isSuppressLivePromo,
                                backgroundText,
                                primpyLeague,
                                dayEndTextString,
                                round3TextString,
                                sportCode,
                                pickOneDraftPlayer,
                                leagueKey,
                                isReminderOn,
                                isUserUnder18,
                            )
                        } else {
                            // The live card otherwise shows the team now picking, looked up by
                            // abbreviation and the league's sport code; a null abbreviation skips
                            // the lookup.
                            val draftPickDraftViewModel = draftViewUpdate.teamAbbr?.let {
                            SportsDatabase.getDatabase().teamsDao()
                                .getTeamByCbsAbbrev(
                                    it,
                                    navItem.sportCode
                                )
                        }
                        // The following pick's team, found by selection number plus one; it stays
                        // null at the end of the list or when the team is unknown.
                        val nextPickDraftViewModel =
                            draftTorqModel.getPickBySelection(draftViewUpdate.pick + 1)?.teamAbbr?.let {
                            SportsDatabase.getDatabase().teamsDao()
                                .getTeamByCbsAbbrev(
                                    it,
                                    navItem.sportCode
                                )
                        }
                        val logoUrl = navItem.getLeagueLogo()
                        val leagueColor = navItem.colorPrimary
                        val draftWithYear =
                            SportCaster.getInstance()
                                .getString(R.string.draft_year, yearFromEpochTime)
                        val draftViewTeamAbbr = draftViewUpdate.teamAbbr
                        // Prefers the team nickname from the database and falls back to the raw
                        // abbreviation from the update; it is uppercased below, and becomes empty
                        // when both are null.
                        val teamAbbr = draftPickDraftViewModel?.nickName ?: draftViewTeamAbbr
                        // The status text reads the pick at the update's own number, so a player
                        // already attached to it shows "pick is in" even for action types without
                        // their own wording.
                        LiveDraftModel(
                            logoUrl,
                            leagueColor,
                            draftWithYear,
                            isSuppressLivePromo,
                            teamAbbr?.uppercase() ?: "",
                            primpyLeague,
                            draftViewUpdate.actionType,
                            navItem.sportCode,
                            buildPickStatus(
                                current = draftViewUpdate,
                                hasSelectedPlayer = draftTorqModel.getPickBySelection(
                                    draftViewUpdate.pick
                                )?.player != null
                            ),
                            buildRoundAndPick(draftViewUpdate.round, draftViewUpdate.pick),
                            draftPickDraftViewModel?.logoUrl,
                            draftPickDraftViewModel?.let {
                                "${it.location} ${it.nickName}".trim()
                            } ?: "",
                            draftPickDraftViewModel?.colorPrimaryHex?.let {
                                // An unparseable or missing colour for the current team becomes 0,
                                // while the next team's colours below stay null when absent.
                                Utils.getColorFromHexString(
                                    it,
                                    0
                                )
                            } ?: 0,
                            nextPickDraftViewModel?.let {
                                "${it.location} ${it.nickName}".trim()
                            },
                            nextPickDraftViewModel?.colorPrimaryHex?.let {
                                Utils.getColorFromHexString(
                                    it,
                                    0
                                )
                            },
                            nextPickDraftViewModel?.colorSecondaryHex?.let {
                                Utils.getColorFromHexString(
                                    it,
                                    0
                                )
                            },
                            leagueKey
                        )
                        }
                    }
                } else {
                    // Reached when the draft is pre-start, or when there is no error and no
                    // selection but pick items exist.
                    Diagnostics.w(
                        TAG,
                        "PreDraft: $isError or selectNum ${draftTorqModel?.currentStateModel?.selectNum} is null or 0"
                    )
                    // Looks up the configured day-1 epoch again and ignores the debug forced time,
                    // so the displayed start text always comes from config. An unknown code throws
                    // under diagnostics and otherwise uses 0, which is formatted like any other
                    // epoch.
                    val draft1Time: Int? = when (navItem.sportCode) {
                        0 -> {
                            AppConfigManager.getNflDraftDay1TimeEpoch()
                        }

                        4 -> {
                            AppConfigManager.getNbaDraftDay1TimeEpoch()
                        }

                        else -> {
                            if (Diagnostics.getInstance().isEnabled) {
                                throw IllegalStateException("Unhandled leagueCode")
                            }
                            0
                        }
                    }
                    val logoUrl = navItem.getLeagueLogo()
                    val leagueColor = navItem.colorPrimary
                    val draftWithYear =
                        SportCaster.getInstance()
                            .getString(R.string.draft_year, yearFromEpochTime)
                    // Wraps the start-time string, either "today at" wording or date plus time,
                    // inside the round-1 start text.
                    val draft1StartText =
                        SportCaster.getInstance()
                            .getString(
                                R.string.scores_draft_round_1_start_x,
                                buildStartTimeString(draft1Time)
                            )
                    // Looks up the team holding selection 1 so the pre-draft card can show who
                    // picks first; it stays null when the model, the pick or the abbreviation is
                    // missing.
                    val firstPickTeam =
                        draftTorqModel?.getPickBySelection(1)?.teamAbbr?.let {
                            SportsDatabase.getDatabase().teamsDao()
                                .getTeamByCbsAbbrev(
                                    it,
                                    navItem.sportCode
                                )
                        }
                    val backgroundText = SportCaster.getInstance()
                        .getString(R.string.x_draft, primpyLeague.uppercase())
                    // Named arguments are used here because this constructor's order differs from
                    // the other models. Note that leagueKey becomes the display name and the
                    // pre-draft title may be null.
                    PreDraftModel(
                        leagueLogoUrl = logoUrl,
                        leagueColorInt = leagueColor,
                        draftWithYear = draftWithYear,
                        isSuppressLiveVideo = isSuppressLivePromo,
                        primpyLeague = primpyLeague,
                        backgroundText = backgroundText,
                        draftStartTime = draft1StartText,
                        firstPickingTeam = firstPickTeam,
                        leagueDisplayName = leagueKey,
                        isReminderOn = isReminderOn,
                        preDraftTitle = preDraftText,
                        isUserUnder18 = isUserUnder18,
                    )
                }
            // Returns the model picked by the chain above; the only null returns are the early
            // ones for an unknown league or a missing day-1 time.
            return draftModel
        }

        /**
         * Formats the round first and then the overall pick number into one label, for example
         * round 2 and pick 40.
         */
        private fun buildRoundAndPick(round: Int, pick: Int): String {
            return SportCaster.getInstance().getString(R.string.scores_draft_round_x_and_pick_x,
                round, pick)
        }

        /**
         * Maps the live action type to status text; a null update behaves like an unknown action.
         */
        private fun buildPickStatus(
            current: DraftViewUpdate?,
            hasSelectedPlayer: Boolean,
        ): String {
            // PickIsIn always gives the "pick is in" text, whether or not a player is attached.
            return when (current?.actionType) {
                DraftUpdateEnum.PickIsIn -> {
                    SportCaster.getInstance().getString(R.string.scores_draft_pick_is_in)
                }
                // A trade is shown the same way as a team on the clock.
                DraftUpdateEnum.OnTheClock, DraftUpdateEnum.Trade -> {
                    SportCaster.getInstance().getString(R.string.scores_draft_on_the_clock)
                }
                else -> {
                    // For other actions, Selection included, the text depends only on whether the
                    // pick already has a player; otherwise it is empty.
                    if (hasSelectedPlayer) {
                        SportCaster.getInstance().getString(R.string.scores_draft_pick_is_in)
                    } else {
                        ""
                    }
                }
            }
        }

        /**
         * Builds one entry per requested overall pick number, looking each pick up in the model's
         * string-keyed pick map.
         */
        private fun buildPickedPlayers(
            draftViewModel: DraftTorqModel,
            pickNumbers: List<Int>,
            leagueCode: Int,
        ): List<DraftPickedPlayer> {
            // Missing picks are skipped, so the result can be shorter than the request but keeps
            // the requested order; for example, asking for 1, 2, 3 when only 1 and 3 exist gives
            // two entries.
            return buildList {
                // The pick number is turned into a string because mapPicks is keyed by the
                // selection number as text.
                pickNumbers.forEach { pickNumber ->
                    draftViewModel.mapPicks[pickNumber.toString()]
                        ?.let { pick ->
                            val team = SportsDatabase.getDatabase()
                                .teamsDao()
                                .getTeamByCbsAbbrev(
                                    pick.teamAbbr,
                                    leagueCode
                                )
                            // The team row may be null when the abbreviation is unknown; then the
                            // team id and name are null too.
                            add(
                                DraftPickedPlayer(
                                    playerSelectNumber = pickNumber,
                                    name = pick.player?.let {
                                        // Joins first and last name when both exist, uses
                                        // whichever one is present otherwise, and gives an empty
                                        // name when both are missing or no player has been picked.
                                        when {
                                            it.firstName == null ||
                                                    it.lastName == null ->
                                                it.lastName ?: it.firstName ?: ""

                                            else -> "${it.firstName} ${it.lastName}"
                                        }
                                    } ?: "",
                                    pickedTeamLogoUrl = pick.teamAbbr?.let {
                                        // The logo URL is resolved synchronously on the calling
                                        // thread and only when the pick has a team abbreviation.
                                        TeamLogoHelper.getTeamLogoUrlSync(
                                            draftViewModel.draftPrimpyLeague,
                                            it
                                        )
                                    },
                                    draftLeague = draftViewModel.draftPrimpyLeague,
                                    roundAndPick = SportCaster.getInstance().getString(
                                        R.string.scores_draft_player_round_x_pick_x,
                                        pick.round,
                                        pickNumber
                                    ),
                                    positionAndSchool = SportCaster.getInstance().getString(
                                        R.string.scores_draft_player_abbr_x_school_x,
                                        pick.player?.position?.abbr,
                                        pick.player?.schoolAbbr
                                    ),
                                    pickedTeamId = team?.cbsId,
                                    pickedTeamName = team?.fullName,
                                    primpyLeague = draftViewModel.draftPrimpyLeague,
                                )
                            )
                        }
                }
            }
        }
    }
}

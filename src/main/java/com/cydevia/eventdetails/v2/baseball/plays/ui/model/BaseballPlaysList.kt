/*
 * Builds the flat, ordered row list for the baseball plays screen, with one builder each for the
 * scoring, all-plays and live segments. Every builder first adds optional live-video or promo rows
 * and then the segment control. Next comes the segment content, and the list ends with the inline
 * ad and an attribution row. All the logic lives in the companion and writes straight into a fresh
 * instance's dataItems. Team identity is resolved by comparing payload team ids against the home
 * and away team ids converted to strings.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.core.content.res.ResourcesCompat
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.events.EventStatus
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter.IBaseballPlayItem
import com.cydevia.eventdetails.v2.baseball.ui.model.GameTrackerBaseballGameStateModel
import com.cydevia.eventdetails.v2.baseball.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.baseball.viewmodels.PlaysPayload
import com.cydevia.eventdetails.v2.game.LiveVideoHelper
import com.cydevia.eventdetails.v2.game.model.playcomponents.BALL_TYPES
import com.cydevia.eventdetails.v2.game.model.playcomponents.STRIKE_TYPES
import com.cydevia.eventdetails.v2.game.plays.ui.model.PlaysHeaderModel
import com.cydevia.eventdetails.v2.game.plays.ui.model.PlaysLiveVideosItem
import com.cydevia.eventdetails.v2.game.ui.model.FuboPromoModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.MessageModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.game.ui.model.SingleLiveVideoItem
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cydevia.utils.TeamHelper
import com.cydevia.utils.Utils
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import java.util.ArrayList
import java.util.Locale

private const val SEGMENT_ID_LIVE_VIEW = 5

class BaseballPlaysList {

    /**
     * Rows in display order; the adapter shows them exactly as the builders append them, so the
     * order of add calls is the visual order.
     */
    val dataItems = ArrayList<IBaseballPlayItem>()

    /**
     * Segment labels are resolved from string resources once, when the companion is first used.
     * Selection is matched by comparing these label strings, so callers must pass one of them back
     * as the segment to select.
     */
    companion object {
        val LIVE_SEGMENT = SportCaster.getInstance().getString(R.string.plays_segment_live)
        val SCORING_SEGMENT =
            SportCaster.getInstance().getString(R.string.plays_segment_scoring)
        val ALL_PLAYS_SEGMENT =
            SportCaster.getInstance().getString(R.string.plays_segment_all_plays)

        // Public because callers pass it back as selectedLiveViewSegment, and buildLiveSegmentList
        // compares against it with plain string equality.
        val PITCHES_SEGMENT =
            SportCaster.getInstance().getString(R.string.baseball_live_view_segment_pitches)
        private val RUNNERS_SEGMENT =
            SportCaster.getInstance().getString(R.string.baseball_live_view_segment_runners)
        private val DEFENSE_SEGMENT =
            SportCaster.getInstance().getString(R.string.baseball_live_view_segment_defense)

        private fun getSegmentModel(
            segmentToSelect: String,
            segmentSelectionListener: OnSegmentSelectedListener,
            status: Int,
            persistLiveSegment: Boolean
        ): MaterialSegmentControlModel {
            // The live segment is only offered while the game is live (status 1) or when asked to persist it
            val list: ArrayList<String> =
                if (status != 1 && !persistLiveSegment) {
                    // Without the live segment, Scoring is index 0 and All Plays is index 1.
                    arrayListOf(SCORING_SEGMENT, ALL_PLAYS_SEGMENT)
                } else {
                    // With the live segment, the indexes are Scoring 0, Live 1 and All Plays 2, so
                    // the same label can map to a different index depending on status.
                    arrayListOf(SCORING_SEGMENT, LIVE_SEGMENT, ALL_PLAYS_SEGMENT)
                }

            // indexOf returns -1 for a label not in the list, and maxOf turns that into 0. For
            // example, with status 3, persistLiveSegment false and LIVE_SEGMENT requested, the
            // list is [Scoring, All Plays], the lookup gives -1, and Scoring ends up selected.
            val indexToSelect = maxOf(0, list.indexOf(segmentToSelect))

            return MaterialSegmentControlModel(
                segmentSelectionListener,
                indexToSelect,
                list
            )
        }

        // Builds the scoring segment: only scoring at-bats and scoring runner actions, grouped
        // under a header each time the inning number changes. If nothing was added after the
        // segment control, a no-scoring message row goes in before the ad and attribution.
        fun buildScoringSegmentList(
            segmentToSelect: String,
            segmentSelectionListener: OnSegmentSelectedListener,
            playsPayload: PlaysPayload,
            gameMetaModel: GameTrackerMetaModel,
            status: Int,
            inlineAdModel: InlineAdModel,
            persistLiveSegment: Boolean,
            shouldShowFuboBannerIfAvailable: Boolean,
            suppressLiveVideo: Boolean
        ): BaseballPlaysList {
            val retModel = BaseballPlaysList()
            // Tracks the inning of the last header added. Starting at -1 guarantees a header
            // before the first scoring play that has a numeric inning.
            var currentInning = -1
            val homeLogoUrl = gameMetaModel.homeTeam.teamLogoUrl ?: ""
            val awayLogoUrl = gameMetaModel.awayTeam.teamLogoUrl ?: ""

            addLiveStreamingInfo(
                retModel.dataItems,
                gameMetaModel,
                shouldShowFuboBannerIfAvailable,
                suppressLiveVideo
            )

            retModel.dataItems.add(
                getSegmentModel(
                    segmentToSelect,
                    segmentSelectionListener,
                    status,
                    persistLiveSegment
                )
            )

            // Plays are walked in payload order. Only AtBat with scoreOnAtBat and RunnerAction
            // with scoreOnAction produce rows; every other play is skipped.
            playsPayload.baseballPlays.forEach { play ->
                if (play is AtBat && play.scoreOnAtBat) {
                    // A scoring at-bat with a null inning is skipped entirely, with neither a
                    // header nor a row.
                    play.inning?.let { inning ->
                        if (currentInning != (inning.toIntOrNull() ?: currentInning)) {
                            // The title uses the ordinal of the raw inning string, not the parsed
                            // number.
                            val inningTitle = SportCaster.getInstance().getString(
                                R.string.baseball_x_inning,
                                Utils.ordinalValueOf(inning)
                            )

                            retModel.dataItems.add(
                                PlaysHeaderModel(
                                    Constants.leagueDescFromId(gameMetaModel.leagueId),
                                    inningTitle,
                                    awayLogoUrl,
                                    homeLogoUrl
                                )
                            )

                            // For a non-numeric inning this keeps the previous value. In practice
                            // that cannot happen here, because this branch is only reached when
                            // the parsed value differs.
                            currentInning = inning.toIntOrNull() ?: currentInning
                        }

                        // With a null scoringTeamId no scoring row is added, although a header may
                        // already have been added for this at-bat's inning.
                        play.scoringTeamId?.let {
                            // Any id other than the home team's, including an unknown id, is
                            // treated as the away side, with the away logo and isHomeScoring
                            // false.
                            val isHomeScoring = it == gameMetaModel.homeTeam.id.toString()
                            val logoToShow = if (isHomeScoring) homeLogoUrl else awayLogoUrl

                            // Scores that are null or non-numeric become 0. For example, awayScore
                            // "3" and homeScore null give 3 and 0.
                            retModel.dataItems.add(
                                ScoringPlayModel(
                                    logoToShow,
                                    play.summary ?: "",
                                    play.awayScore?.toIntOrNull() ?: 0,
                                    play.homeScore?.toIntOrNull() ?: 0,
                                    isHomeScoring
                                )
                            )
                        }
                    }
                } else if (play is RunnerAction && play.scoreOnAction) {
                    // This mirrors the at-bat branch, except that the team comes from teamId
                    // rather than scoringTeamId and the text comes from description rather than
                    // summary.
                    play.inning?.let { inning ->
                        if (currentInning != (inning.toIntOrNull() ?: currentInning)) {
                            val inningTitle = SportCaster.getInstance().getString(
                                R.string.baseball_x_inning,
                                Utils.ordinalValueOf(inning)
                            )

                            retModel.dataItems.add(
                                PlaysHeaderModel(
                                    Constants.leagueDescFromId(gameMetaModel.leagueId),
                                    inningTitle,
                                    awayLogoUrl,
                                    homeLogoUrl
                                )
                            )

                            currentInning = inning.toIntOrNull() ?: currentInning
                        }

                        // As above, any team id that is not the home team's falls back to the away
                        // logo.
                        val isHomeTeam = play.teamId == gameMetaModel.homeTeam.id.toString()
                        val logoToShow = if (isHomeTeam) homeLogoUrl else awayLogoUrl

                        retModel.dataItems.add(
                            ScoringPlayModel(
                                logoToShow,
                                play.description,
                                play.awayScore?.toIntOrNull() ?: 0,
                                play.homeScore?.toIntOrNull() ?: 0,
                                isHomeTeam
                            )
                        )

                    }
                }
            }

            // The list cannot be empty here, because the segment control was always added. If the
            // control is still last, no header or scoring row followed it, so the empty-state
            // message is shown.
            if (retModel.dataItems.last() is MaterialSegmentControlModel) {
                retModel.dataItems.add(MessageModel(R.string.game_details_no_scoring_yet))
            }
            retModel.dataItems.add(inlineAdModel)
            retModel.dataItems.add(GametrackerAttribution())
            return retModel
        }

        // Builds the all-plays segment: the same opening rows and segment control, then every
        // payload action mapped to rows by addPlays, followed by the ad and attribution.
        fun buildAllSegmentList(
            segmentToSelect: String,
            segmentSelectionListener: OnSegmentSelectedListener,
            playsPayload: PlaysPayload,
            expandedPlays: ArrayList<String>,
            gameMetaModel: GameTrackerMetaModel,
            status: Int,
            inlineAdModel: InlineAdModel,
            persistLiveSegment: Boolean,
            shouldShowFuboBannerIfAvailable: Boolean,
            suppressLiveVideo: Boolean
        ): BaseballPlaysList {
            val retModel = BaseballPlaysList()

            addLiveStreamingInfo(
                retModel.dataItems,
                gameMetaModel,
                shouldShowFuboBannerIfAvailable,
                suppressLiveVideo
            )

            retModel.dataItems.add(
                getSegmentModel(
                    segmentToSelect,
                    segmentSelectionListener,
                    status,
                    persistLiveSegment
                )
            )

            // expandedPlays decides which at-bats are followed by their pitch and action rows.
            addPlays(retModel.dataItems, playsPayload.baseballPlays, expandedPlays, gameMetaModel)
            retModel.dataItems.add(inlineAdModel)
            retModel.dataItems.add(GametrackerAttribution())
            return retModel
        }

        // Builds the live segment. Between innings, or without game state, it shows the last out
        // and the batters due up. During an active inning it shows the current matchup, a nested
        // Pitches/Runners/Defense control with the chosen block, and the next batters. Both paths
        // then list the plays of the current inning half.
        fun buildLiveSegmentList(
            segmentToSelect: String,
            segmentSelectionListener: OnSegmentSelectedListener,
            selectedLiveViewSegment: String,
            liveViewSegmentSelectionListener: OnSegmentSelectedListener,
            playsPayload: PlaysPayload,
            expandedPlays: ArrayList<String>,
            boxscorePayload: BoxScorePayload?,
            baseballGameStateModel: GameTrackerBaseballGameStateModel?,
            shouldShowFuboBannerIfAvailable: Boolean,
            suppressLiveVideo: Boolean,
            gameMetaModel: GameTrackerMetaModel,
            status: Int,
            inlineAdModel: InlineAdModel,
            persistLiveSegment: Boolean
        ): BaseballPlaysList {
            val retModel = BaseballPlaysList()

            addLiveStreamingInfo(
                retModel.dataItems,
                gameMetaModel,
                shouldShowFuboBannerIfAvailable,
                suppressLiveVideo
            )

            retModel.dataItems.add(
                getSegmentModel(
                    segmentToSelect,
                    segmentSelectionListener,
                    status,
                    persistLiveSegment
                )
            )

            // A null game state is handled like an inactive inning, so the last-out and due-up
            // path also covers missing live data.
            if (baseballGameStateModel == null || !baseballGameStateModel.isInningActive) {
                // The Last Out header is added only together with a model, so no empty section
                // appears when there is no last out.
                buildLastOut(gameMetaModel, playsPayload, boxscorePayload)?.let { lastOutModel ->
                    retModel.dataItems.add(
                        SectionHeaderModel(
                            SportCaster.getInstance().getString(R.string.baseball_last_out)
                        )
                    )
                    retModel.dataItems.add(lastOutModel)
                }

                // Due-up batters are left out once the game has finished, even between innings.
                if (!EventStatus.Companion.hasFinished(gameMetaModel.gameStatus)) {
                    buildDueUp(gameMetaModel, baseballGameStateModel)?.let { dueUpModels ->
                        retModel.dataItems.add(
                            SectionHeaderModel(
                                SportCaster.getInstance().getString(R.string.baseball_due_up)
                            )
                        )
                        // Due-up rows keep the order of the game state's batter list.
                        retModel.dataItems.addAll(dueUpModels)
                    }
                }
            } else {
                // build may return null. In that case an empty-state row takes the matchup's
                // place, and addNextBatterItems is skipped further down.
                val currentAtBatModel =
                    CurrentMatchupModel.build(
                        baseballGameStateModel.currentPitcher,
                        baseballGameStateModel.currentBatter,
                        gameMetaModel,
                        boxscorePayload,
                        baseballGameStateModel.teamIdExpectedAtBat,
                        baseballGameStateModel.teamIdExpectedOnDefense
                    )
                if (currentAtBatModel != null) {
                    retModel.dataItems.add(currentAtBatModel)
                } else {
                    retModel.dataItems.add(CurrentMatchupModel.buildEmptyState())
                }

                // The nested control always appears in an active inning, even when the matchup
                // could not be built.
                retModel.dataItems.add(
                    getLiveViewSegmentModel(
                        selectedLiveViewSegment,
                        liveViewSegmentSelectionListener
                    )
                )

                // The block is chosen by exact label equality. A label matching none of the three
                // adds no block, although the nested control would still highlight Pitches at
                // index 0.
                if (selectedLiveViewSegment == PITCHES_SEGMENT) {
                    // Missing balls, strikes or outs are shown as 0.
                    retModel.dataItems.add(
                        LivePitchesCountModel(
                            baseballGameStateModel.balls ?: 0,
                            baseballGameStateModel.strikes ?: 0,
                            baseballGameStateModel.outs ?: 0,
                            baseballGameStateModel.runnerOnFirst,
                            baseballGameStateModel.runnerOnSecond,
                            baseballGameStateModel.runnerOnThird,
                            baseballGameStateModel.isInningActive
                        )
                    )
                    retModel.dataItems.add(LiveBatterUiModel(baseballGameStateModel.currentBatter))
                    retModel.dataItems.add(LivePitchListModel.build(baseballGameStateModel.currentBatter))
                } else if (selectedLiveViewSegment == RUNNERS_SEGMENT) {
                    // "Top" means the away team is batting and "Bottom" means the home team is.
                    // Any other value throws when diagnostics are enabled; otherwise a null team
                    // is passed to the runners model.
                    val teamAtBat =
                        when (baseballGameStateModel.inningHalf) {
                            "Top" -> gameMetaModel.awayTeam
                            "Bottom" -> gameMetaModel.homeTeam
                            else -> {
                                if (Diagnostics.getInstance().isEnabled) {
                                    throw IllegalStateException("Unable to determine team at bat with status ${baseballGameStateModel?.inningHalf}")
                                }
                                null
                            }
                        }
                    retModel.dataItems.add(
                        LiveBaseRunnersUiModel.build(
                            Constants.leagueDescFromId(gameMetaModel.leagueId),
                            teamAtBat,
                            baseballGameStateModel
                        )
                    )
                } else if (selectedLiveViewSegment == DEFENSE_SEGMENT) {
                    // This is the reverse mapping: the home team is on defense in the "Top" half
                    // and the away team in the "Bottom" half. Any other value throws when
                    // diagnostics are enabled, or yields null otherwise.
                    val teamOnDefense =
                        when (baseballGameStateModel.inningHalf) {
                            "Top" -> gameMetaModel.homeTeam
                            "Bottom" -> gameMetaModel.awayTeam
                            else -> {
                                if (Diagnostics.getInstance().isEnabled) {
                                    throw IllegalStateException("Unable to determine team at bat with status ${baseballGameStateModel?.inningHalf}")
                                }
                                null
                            }
                        }

                    retModel.dataItems.add(
                        LiveDefenseUiModel.build(
                            Constants.leagueDescFromId(gameMetaModel.leagueId),
                            teamOnDefense,
                            baseballGameStateModel
                        )
                    )
                }

                // On-deck and in-the-hole rows are added only when a real matchup was built, never
                // beneath the empty-state row.
                if (currentAtBatModel != null) {
                    addNextBatterItems(
                        retModel.dataItems,
                        baseballGameStateModel,
                        boxscorePayload,
                        gameMetaModel
                    )
                }
            }

            // Runs on both paths, so plays of the inning half follow either the between-innings
            // sections or the live block.
            addInningHalfPlays(
                retModel.dataItems,
                baseballGameStateModel,
                playsPayload,
                expandedPlays,
                gameMetaModel
            )

            retModel.dataItems.add(inlineAdModel)
            retModel.dataItems.add(GametrackerAttribution())

            return retModel
        }

        // Appends rows for each action in order, chosen by its type. Inning starts and ends become
        // header and summary rows, at-bats become expandable rows or single rows, runner actions
        // and substitutions become single rows, and other types add nothing.
        private fun addPlays(
            items: ArrayList<IBaseballPlayItem>,
            plays: List<PlaysPayload.BaseballAction>,
            expandedPlays: List<String>,
            gameMetaModel: GameTrackerMetaModel
        ) {
            plays.forEach { play ->
                when (play) {
                    is InningStart -> {
                        // The batting team is looked up by id string. An id matching neither team
                        // yields null, and the inning-start row is then skipped.
                        val teamMeta =
                            when (play.battingTeamId) {
                                gameMetaModel.homeTeam.id.toString() -> gameMetaModel.homeTeam
                                gameMetaModel.awayTeam.id.toString() -> gameMetaModel.awayTeam
                                else -> null
                            }
                        teamMeta?.let {
                            // The description is built from the team's baseball nickname, the
                            // inning status and the ordinal of the inning, with an empty string
                            // when the inning is null.
                            items.add(
                                AllPlaysInningHalfStartModel(
                                    inningDescription = SportCaster.getInstance().getString(
                                        R.string.baseball_all_inning_start_description,
                                        it.baseballPreferredNickName,
                                        play.inningStatus,
                                        Utils.ordinalValueOf(play.inning ?: "")
                                    ),
                                    teamLogoUrl = it.teamLogoUrl ?: ""
                                )
                            )
                        }
                    }

                    is InningEnd -> {
                        // Runs, hits and errors are parsed once per use and passed as both the
                        // plural quantity and the format argument. Null or non-numeric counts
                        // become 0, so a missing runs value is formatted through the zero
                        // quantity.
                        items.add(
                            AllPlaysInningHalfSummary(
                                inningHalfDescription = SportCaster.getInstance().getString(
                                    R.string.baseball_all_inning_end_x,
                                    play.inningStatus,
                                    Utils.ordinalValueOf(play.inning ?: "")
                                ),
                                inningHalfStat = SportCaster.getInstance().getString(
                                    R.string.baseball_all_inning_stats,
                                    SportCaster.getInstance().resources
                                        .getQuantityString(
                                            R.plurals.runs,
                                            play.runs?.toIntOrNull() ?: 0,
                                            play.runs?.toIntOrNull() ?: 0
                                        ),
                                    SportCaster.getInstance().resources
                                        .getQuantityString(
                                            R.plurals.hits,
                                            play.hits?.toIntOrNull() ?: 0,
                                            play.hits?.toIntOrNull() ?: 0
                                        ),
                                    SportCaster.getInstance().resources
                                        .getQuantityString(
                                            R.plurals.errors,
                                            play.errors?.toIntOrNull() ?: 0,
                                            play.errors?.toIntOrNull() ?: 0
                                        )
                                ),
                                awayScore = play.awayScore ?: "",
                                homeScore = play.homeScore ?: ""
                            )
                        )
                    }

                    is AtBat -> {
                        // An at-bat with a null or empty summary is dropped completely, including
                        // any sub-actions.
                        if (play.summary.isNullOrEmpty()) {
                            return@forEach
                        }

                        // teamId is converted with toString(), so a null id becomes the string
                        // "null". That matches neither team, and getTeamColor returns 0.
                        val teamColor = getTeamColor(play.teamId.toString(), gameMetaModel)
                        // For a scoring at-bat, the summary is wrapped with both team
                        // abbreviations and the raw score strings. Otherwise it is shown as is.
                        val summary =
                            if (play.scoreOnAtBat) {
                                SportCaster.getInstance().getString(
                                    R.string.baseball_all_scored_on_play_x,
                                    play.summary,
                                    gameMetaModel.awayTeam.abbr,
                                    play.awayScore,
                                    gameMetaModel.homeTeam.abbr,
                                    play.homeScore
                                )
                            } else {
                                play.summary
                            }

                        // At-bats with sub-actions become expandable rows. Those without
                        // sub-actions are shown as a single runner-style row.
                        if (play.subActions?.isNotEmpty() == true) {
                            // Expansion is tracked by play id, so this state survives a rebuild as
                            // long as the caller keeps expandedPlays.
                            val isExpanded = expandedPlays.contains(play.playId)
                            items.add(
                                AllPlaysAtBatModel(
                                    playId = play.playId,
                                    teamColor = teamColor,
                                    atBatDescription = summary ?: "",
                                    scoringAtBat = play.scoreOnAtBat,
                                    expanded = isExpanded
                                )
                            )

                            // Child rows follow their parent row directly and exist only while it
                            // is expanded, so collapsing drops them on the next rebuild.
                            if (isExpanded) {
                                play.subActions.forEach { subAction ->
                                    if (subAction is PitchAction) {
                                        // The strike set is checked first, then the ball set, then
                                        // the literal foul and in-play results. A result in both
                                        // sets gets the strike icon, and an unmatched result gets
                                        // no icon (null).
                                        val pitchIcon =
                                            when (subAction.result) {
                                                in STRIKE_TYPES -> R.drawable.baseball_pitch_strike_circle
                                                in BALL_TYPES -> R.drawable.baseball_pitch_ball_circle
                                                "Foul", "FoulTip" -> R.drawable.baseball_pitch_foul_circle
                                                "InPlay" -> R.drawable.baseball_pitch_inplay_circle
                                                else -> null
                                            }

                                        items.add(
                                            AllPlaysPitchActionModel(
                                                teamColor = teamColor,
                                                pitchNumber = subAction.pitchNumber,
                                                backgroundDrawable = pitchIcon,
                                                pitchDescription = SpannableStringBuilder(
                                                    subAction.description
                                                ).apply {
                                                    // The typeface span covers only the original
                                                    // description. Its exclusive end keeps the speed and
                                                    // type text appended below unstyled.
                                                    setSpan(
                                                        CustomTypefaceTextAppSpan(
                                                            ResourcesCompat.getFont(
                                                                SportCaster.getInstance(),
                                                                R.font.fsindustrie_medium
                                                            ),
                                                            0,
                                                            -1,
                                                            null,
                                                            null
                                                        ),
                                                        0,
                                                        length,
                                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                                    )

                                                    // A missing, non-numeric or zero speed is treated as
                                                    // absent.
                                                    val pitchSpeed =
                                                        subAction.pitchSpeed?.toIntOrNull() ?: 0
                                                    // A type equal to "Unknown" in any letter case is
                                                    // dropped. Other types are lowercased with the US
                                                    // locale, so "Slider" becomes "slider".
                                                    val pitchType =
                                                        subAction.pitchType?.takeUnless {
                                                            it.equals(
                                                                "Unknown",
                                                                true
                                                            )
                                                        }
                                                            ?.lowercase(Locale.US)

                                                    // Exactly one suffix is appended, chosen by what is
                                                    // present. For example, speed "95" with type
                                                    // "Slider" uses the combined string with "95" and
                                                    // "slider", speed only uses the speed string, and
                                                    // neither appends nothing.
                                                    if (pitchSpeed > 0 && !pitchType.isNullOrEmpty()) {
                                                        append(
                                                            SportCaster.getInstance()
                                                                .getString(
                                                                    R.string.baseball_pitch_description_x,
                                                                    pitchSpeed.toString(),
                                                                    pitchType
                                                                )
                                                        )
                                                    } else if (pitchSpeed > 0) {
                                                        append(
                                                            SportCaster.getInstance()
                                                                .getString(
                                                                    R.string.baseball_pitch_description_x_speed_only,
                                                                    pitchSpeed.toString()
                                                                )
                                                        )
                                                    } else if (!pitchType.isNullOrEmpty()) {
                                                        append(
                                                            SportCaster.getInstance()
                                                                .getString(
                                                                    R.string.baseball_pitch_description_x_type_only,
                                                                    pitchType
                                                                )
                                                        )
                                                    }
                                                }
                                            )
                                        )
                                    } else {
                                        // Every non-pitch sub-action gets a plain row in the
                                        // at-bat's team color, and a null description becomes
                                        // empty.
                                        items.add(
                                            AllPlaysNonPitchActionModel(
                                                teamColor = teamColor,
                                                description = subAction.description ?: ""
                                            )
                                        )
                                    }
                                }
                            }
                        } else {
                            // This single row carries the scoring flag, so a scoring at-bat
                            // without sub-actions is still marked as scoring.
                            items.add(
                                AllPlaysRunnerModel(
                                    teamColor = teamColor,
                                    description = summary ?: "",
                                    scoreOnAction = play.scoreOnAtBat
                                )
                            )
                        }
                    }

                    is RunnerAction -> {
                        // Runner actions pass teamId to the color lookup directly. An id matching
                        // neither team gives color 0.
                        val teamColor = getTeamColor(play.teamId, gameMetaModel)
                        // Scoring runner actions get the same wrapping with abbreviations and
                        // scores as scoring at-bats.
                        val text =
                            if (play.scoreOnAction) {
                                SportCaster.getInstance().getString(
                                    R.string.baseball_all_scored_on_play_x,
                                    play.description,
                                    gameMetaModel.awayTeam.abbr,
                                    play.awayScore,
                                    gameMetaModel.homeTeam.abbr,
                                    play.homeScore
                                )
                            } else {
                                play.description
                            }
                        items.add(
                            AllPlaysRunnerModel(
                                teamColor = teamColor,
                                description = text,
                                scoreOnAction = play.scoreOnAction
                            )
                        )
                    }

                    is Substitution -> {
                        // A pitcher change and any other substitution map to different row types,
                        // with the same team color and a description defaulting to empty.
                        val teamColor = getTeamColor(play.teamId.toString(), gameMetaModel)

                        if (play.isPitcher) {
                            items.add(
                                AllPlaysPitcherModel(
                                    teamColor = teamColor,
                                    pitcherDescription = play.description ?: ""
                                )
                            )
                        } else {
                            items.add(
                                AllPlaysNonPitcherSubstitutionModel(
                                    color = teamColor,
                                    description = play.description ?: ""
                                )
                            )
                        }
                    }

                    else -> Unit // no-op
                }
            }
        }

        // Adds the current inning half's plays through addPlays. Nothing is added when the game
        // state or its inning is null.
        private fun addInningHalfPlays(
            items: ArrayList<IBaseballPlayItem>,
            baseballGameStateModel: GameTrackerBaseballGameStateModel?,
            playsPayload: PlaysPayload,
            expandedPlays: List<String>,
            gameMetaModel: GameTrackerMetaModel
        ) {
            baseballGameStateModel?.inning?.let {
                // The boolean is true when the half is "Top" or "Middle" and false for any other
                // value, including null.
                addPlays(
                    items,
                    playsPayload.getBaseballPlaysForInningHalf(
                        it.toString(),
                        baseballGameStateModel.inningHalf == "Top" ||
                            baseballGameStateModel.inningHalf == "Middle"
                    ),
                    expandedPlays,
                    gameMetaModel
                )
            }
        }

        // Adds the on-deck row and then the in-the-hole row. Each appears only when that batter's
        // team id equals teamIdExpectedAtBat and NextBatterUiModel.build returns a model.
        private fun addNextBatterItems(
            items: ArrayList<IBaseballPlayItem>,
            baseballGameStateModel: GameTrackerBaseballGameStateModel?,
            boxscorePayload: BoxScorePayload?,
            gameMetaModel: GameTrackerMetaModel
        ) {
            // When the state is null, both sides of the comparison are null and therefore equal,
            // so the explicit null check is what stops the block from running.
            if (baseballGameStateModel?.nextBatters?.onDeck?.teamId ==
                baseballGameStateModel?.teamIdExpectedAtBat &&
                baseballGameStateModel != null
            ) {
                baseballGameStateModel.nextBatters?.onDeck?.let {
                    // The hitter is taken from the box score of the batter's team by player id. It
                    // is null when the team is unknown, the box score is missing or the player is
                    // not listed.
                    val batter =
                        when (it.teamId) {
                            gameMetaModel.awayTeam.id?.toString() -> {
                                boxscorePayload?.awayTeamBoxScore?.hitters?.firstOrNull { hitter ->
                                    hitter.id == it.playerId
                                }
                            }

                            gameMetaModel.homeTeam.id?.toString() -> {
                                boxscorePayload?.homeTeamBoxScore?.hitters?.firstOrNull { hitter ->
                                    hitter.id == it.playerId
                                }
                            }

                            else -> null
                        }

                    NextBatterUiModel.build(
                        leagueId = gameMetaModel.leagueId,
                        nextBatter = it,
                        isOnDeck = true,
                        hitterModel = batter
                    )?.let { onDeck ->
                        items.add(onDeck)
                    }
                }
            }

            // This is the same team check as for the on-deck batter. When the in-the-hole entry is
            // null but teamIdExpectedAtBat is also null, the check passes and the let below skips
            // the block.
            if (baseballGameStateModel?.nextBatters?.inTheHole?.teamId ==
                baseballGameStateModel?.teamIdExpectedAtBat &&
                baseballGameStateModel != null
            ) {
                baseballGameStateModel.nextBatters?.inTheHole?.let {
                    // The lookup matches the on-deck case; only isOnDeck = false distinguishes the
                    // resulting row.
                    val batter =
                        when (it.teamId) {
                            gameMetaModel.awayTeam.id?.toString() -> {
                                boxscorePayload?.awayTeamBoxScore?.hitters?.firstOrNull { hitter ->
                                    hitter.id == it.playerId
                                }
                            }

                            gameMetaModel.homeTeam.id?.toString() -> {
                                boxscorePayload?.homeTeamBoxScore?.hitters?.firstOrNull { hitter ->
                                    hitter.id == it.playerId
                                }
                            }

                            else -> null
                        }

                    NextBatterUiModel.build(
                        leagueId = gameMetaModel.leagueId,
                        nextBatter = it,
                        isOnDeck = false,
                        hitterModel = batter
                    )?.let { inTheHole ->
                        items.add(inTheHole)
                    }
                }
            }
        }

        // Adds live-video rows at the top of the list unless they are suppressed or the game has
        // finished.
        private fun addLiveStreamingInfo(
            list: ArrayList<IBaseballPlayItem>,
            gameMetaModel: GameTrackerMetaModel,
            isFuboUser: Boolean,
            suppressLiveVideoOnPlaysScreen: Boolean
        ) {
            if (!suppressLiveVideoOnPlaysScreen && !EventStatus.Companion.hasFinished(
                    gameMetaModel.gameStatus
                )
            ) {
                val liveVideoEvents = LiveVideoHelper.getLiveVideos(gameMetaModel)
                // The results are copied into a new list before being counted and passed on.
                val validEvents = ArrayList(liveVideoEvents)
                // With no videos the promo may be shown, one video gets a single-video row, and
                // two or more get one multi-video row.
                when (validEvents.size) {
                    0 -> addFuboItem(list, gameMetaModel, isFuboUser)
                    1 -> list.add(SingleLiveVideoItem(validEvents[0]))
                    else -> list.add(PlaysLiveVideosItem.build(validEvents))
                }
            }
        }

        // Adds a promo row using the game's stream URL when the user flag is set and the URL is
        // non-empty. Otherwise a promo with a fixed URL is added only when the debug setting
        // forces it.
        private fun addFuboItem(
            list: ArrayList<IBaseballPlayItem>,
            gameMetaModel: GameTrackerMetaModel,
            isFuboUser: Boolean
        ) {
            if (isFuboUser && !gameMetaModel.fuboStreamUrl.isNullOrEmpty()) {
                list.add(FuboPromoModel(gameMetaModel.fuboStreamUrl))
            } else if (DebugSettingsRepository.isFuboButtonForced) {
                list.add(FuboPromoModel("https://" + "www.fubo.tv"))
            }
        }

        // Returns null rather than an empty list when the state, its due-up list or the matching
        // batters are missing, so the caller skips the Due Up header as well.
        private fun buildDueUp(
            gameMetaModel: GameTrackerMetaModel,
            baseballGameStateModel: GameTrackerBaseballGameStateModel?
        ): ArrayList<BatterDueUpUiModel>? {
            var dataItems: ArrayList<BatterDueUpUiModel>? = null

            baseballGameStateModel?.battersDueUp?.batters?.let { batters ->
                val dueUpBatters =
                    batters.filter {
                        // Only batters of the team expected at bat are kept, in list order.
                        it.teamId == baseballGameStateModel.teamIdExpectedAtBat
                    }

                if (dueUpBatters.isNotEmpty()) {
                    dueUpBatters.forEach { batter ->
                        if (dataItems == null) {
                            dataItems = arrayListOf()
                        }

                        dataItems?.add(BatterDueUpUiModel.build(gameMetaModel.leagueId, batter))
                    }
                }
            }

            return dataItems
        }

        // Builds the last-out row from the payload's last out of a completed or mid inning. It
        // returns null when there is none.
        private fun buildLastOut(
            gameMetaModel: GameTrackerMetaModel,
            playsPayload: PlaysPayload?,
            boxscorePayload: BoxScorePayload?
        ): LastOutUiModel? {
            var model: LastOutUiModel? = null

            playsPayload?.lastOutOfCompletedOrMidInning?.let { lastOut ->
                val boxscoreTeam =
                    when (lastOut.teamId) {
                        // The box score side is chosen by the player's team id. An id matching
                        // neither team yields null, and name and position are then null too.
                        gameMetaModel.awayTeam.id?.toString() -> {
                            boxscorePayload?.awayTeamBoxScore
                        }

                        gameMetaModel.homeTeam.id?.toString() -> {
                            boxscorePayload?.homeTeamBoxScore
                        }

                        else -> null
                    }

                val boxscoreHitter =
                    boxscoreTeam?.hitters?.firstOrNull { it.id == lastOut.playerId }

                // Stance and batting order are shown only when the player was batting, and each is
                // cut to its first character.
                model = LastOutUiModel.build(
                    leagueId = gameMetaModel.leagueId,
                    playerId = lastOut.playerId,
                    name = boxscoreHitter?.nameRaw,
                    position = boxscoreHitter?.position,
                    description = lastOut.description,
                    battingStance = if (lastOut.wasBatting) lastOut.battingStance?.firstOrNull()?.toString() else null,
                    playerOrder = if (lastOut.wasBatting) boxscoreHitter?.battingOrder?.firstOrNull()?.toString() else null
                )
            }

            return model
        }

        // Maps a team id string to the home or away color through TeamHelper. Any other id,
        // including "null", yields 0.
        private fun getTeamColor(teamId: String, gameMetaModel: GameTrackerMetaModel): Int {
            return when (teamId) {
                gameMetaModel.homeTeam.id.toString() -> TeamHelper.getColorOrDefault(
                    true,
                    true,
                    gameMetaModel.homeTeam.color
                )
                gameMetaModel.awayTeam.id.toString() -> TeamHelper.getColorOrDefault(
                    false,
                    true,
                    gameMetaModel.awayTeam.color
                )
                else -> 0
            }
        }

        // Builds the nested Pitches/Runners/Defense control. An unknown label selects index 0,
        // which is Pitches.
        private fun getLiveViewSegmentModel(
            segmentToSelect: String,
            segmentSelectionListener: OnSegmentSelectedListener
        ): MaterialSegmentControlModel {
            val allModelSegments = arrayListOf(PITCHES_SEGMENT, RUNNERS_SEGMENT, DEFENSE_SEGMENT)

            val indexToSelect = maxOf(0, allModelSegments.indexOf(segmentToSelect))

            return MaterialSegmentControlModel(
                segmentSelectionListener,
                indexToSelect,
                allModelSegments,
                5,
                R.color.white,
                SportCaster.getInstance().resources.getDimensionPixelSize(
                    R.dimen.baseball_pitches_live_view_segment_margin
                )
            )
        }
    }
}

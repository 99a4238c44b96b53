/*
 * Wraps one play of the current drive as a live-view row and computes every display string once,
 * at construction, from the play and the game models. The init block fills the ILivePlayModel
 * fields from private builders. The description and result are computed first, because the
 * interface's playDescription and playYardageChange copy them. The adapter's diff callbacks use
 * the play id for identity, and the text, result and key player and team ids for content equality.
 */
package com.cydevia.eventdetails.v2.football.plays.ui.model

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.game.football.FootballPlaysUtil
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.football.plays.ui.adapters.FootballPlaysAdapter
import com.cydevia.eventdetails.v2.football.ui.model.GameTrackerFootballGameStateModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cydevia.utils.Utils
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

class LiveCurrentDrivePlayModel(gameMetaModel: GameTrackerMetaModel, gameStateModel: GameTrackerFootballGameStateModel, val play: PlayModel) : FootballPlaysAdapter.IFootballPlayItem, ILivePlayModel {
    /**
     * Two rows are the same item when they wrap plays with the same playId, whatever the play's
     * content.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is LiveCurrentDrivePlayModel && play.playId == other.play.playId
    }

    /**
     * The cast requires other to be a LiveCurrentDrivePlayModel, which holds when this is only
     * called after areItemsSame returned true.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        other as LiveCurrentDrivePlayModel
        return descriptionForPlay == other.descriptionForPlay
                && playResult == other.playResult
                && play.playKeyPlayerId == other.play.playKeyPlayerId
                && play.playKeyTeamId == other.play.playKeyTeamId
    }

    override val teamLogoUrl: String?
    override val playerHeadshotUrl: String?
    override val leagueName: String?
    override val downAndDistanceLabel: CharSequence
    override val playDescription: String
    override val playYardageChange: String?

    val descriptionForPlay: String
    private val playResult: String?

    init {
        // These two are assigned before the lines that copy them into playDescription and
        // playYardageChange, because Kotlin vals must be set before they are read.
        descriptionForPlay = buildPlayDescription(gameMetaModel, gameStateModel)
        playResult = FootballPlaysUtil.getDisplayResultForPlay(play)
        downAndDistanceLabel = buildDownAndDistanceInfoSpan()

        teamLogoUrl = buildTeamLogoUrl(gameMetaModel)
        playerHeadshotUrl = buildPlayerHeadshotUrl(gameMetaModel)
        leagueName = gameMetaModel.leagueDesc
        playDescription = descriptionForPlay
        playYardageChange = playResult
    }

    private fun buildPlayDescription(
            gameMetaModel: GameTrackerMetaModel,
            gameStateModel: GameTrackerFootballGameStateModel): String {

        // Overtime is judged from the game's current quarter, not the play's own quarter, and a
        // null quarter counts as 0. For example, with 4 regulation periods and quarter 5, the
        // clock prefix is dropped.
        val isOvertimePlay = (gameStateModel.quarter ?: 0) > gameMetaModel.regulationPeriods
        val descriptionSpan = StringBuilder()
        // With clock "12:34", the result is "(12:34) " followed by the play description. With no
        // clock, it is the description alone.
        if (!play.clock.isNullOrEmpty() && !isOvertimePlay) {
            descriptionSpan.append("(${play.clock})").append(" ")
        }
        return descriptionSpan.append(play.description).toString()
    }

    private fun buildTeamLogoUrl(gameMetaModel: GameTrackerMetaModel): String? {
        // College leagues never get a logo or a headshot. Only the play's key team and key player
        // decide what is shown.
        if (Constants.isCollegeLeague(gameMetaModel.leagueId)) {
            return null
        }
        val playKeyTeamId = play.playKeyTeamId ?: return null
        // The key team id is compared with each team's id turned into a string. An id matching
        // neither team gives no logo.
        return when (playKeyTeamId) {
            gameMetaModel.awayTeam.id?.toString() -> gameMetaModel.awayTeam.teamLogoUrl
            gameMetaModel.homeTeam.id?.toString() -> gameMetaModel.homeTeam.teamLogoUrl
            else -> null
        }
    }

    private fun buildPlayerHeadshotUrl(gameMetaModel: GameTrackerMetaModel): String? {
        if (Constants.isCollegeLeague(gameMetaModel.leagueId)) {
            return null
        }
        return play.playKeyPlayerId?.let {
            PlayerImageHelper.getPlayerImageUrl(gameMetaModel.leagueDesc, it)
        }
    }

    /**
     * Builds the down and distance label, with the field position in the regular font and grey
     */
    private fun buildDownAndDistanceInfoSpan(): CharSequence {
        val footballDownDistanceSpanBuilder = SpannableStringBuilder()

        // When the down is null, the label holds only the field position text, if any.
        if (play.down != null) {
            val footballDownDistanceLabel = SportCaster.instance.getString(R.string.football_down_distance, Utils.ordinalValueOf(play.down!!), play.distance)
            footballDownDistanceSpanBuilder.append(footballDownDistanceLabel)
        }
        // The start index marks where the field text begins, so the grey regular-font span covers
        // only that part and not the down and distance.
        val fieldSizeStartIndex = footballDownDistanceSpanBuilder.length
        val fieldSizeSpan = FootballPlaysUtil.buildFieldSizeAndYardLine(play)

        if (fieldSizeSpan != null) {
            footballDownDistanceSpanBuilder.append(fieldSizeSpan)
            footballDownDistanceSpanBuilder.setSpan(
                    CustomTypefaceTextAppSpan(
                            ResourcesCompat.getFont(SportCaster.instance, R.font.proximanova_reg),
                            0,
                            0,
                            ContextCompat.getColor(SportCaster.instance, R.color.grey_two),
                            null
                    ),
                    fieldSizeStartIndex, footballDownDistanceSpanBuilder.length,
                    SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Trimming removes any leading or trailing whitespace left when one of the parts is
        // missing. Because it takes a subsequence of the builder, the span is kept.
        return footballDownDistanceSpanBuilder.trim()
    }
}

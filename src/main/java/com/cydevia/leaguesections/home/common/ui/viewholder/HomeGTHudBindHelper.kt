package com.cydevia.leaguesections.home.common.ui.viewholder

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.common.events.EventStatus
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.hud.common.ui.TeamLogoBindHelper
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardSoccerGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTeam
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamHelper
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.setVisibleOrInvisible
import com.cydevia.widget.PrimeButton
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GenericTeamLogoContainerBinding
import com.cysario.sclib.databinding.HomeMidEventHudCardBinding
import com.cysario.sclib.databinding.HomePreEventHudCardBinding
import java.util.Locale

/**
 * The main logic to "Fully Bind" your ViewHolder to a [BaseScoreboardTeamGame].
 */
fun fullBindPreEvent(relatedGame: BaseScoreboardTeamGame?, preEventHudBinding: HomePreEventHudCardBinding) {
    // A null game binds nothing and leaves every view as it was.
    if (relatedGame != null) {
        //Team Names
        val leftSide = preEventHudBinding.leftSideTeamName
        val rightSide = preEventHudBinding.rightSideTeamName
        bindTeamNames(relatedGame, leftSide, rightSide)

        //Team Favorites
        val leftTeamFavoriteIcon: ImageView = preEventHudBinding.leftTeamFavoriteIcon
        val rightTeamFavoriteIcon: ImageView = preEventHudBinding.rightTeamFavoriteIcon
        bindTeamFavorites(relatedGame, leftTeamFavoriteIcon, rightTeamFavoriteIcon)

        //Team Logos
        val leftSideLogo = preEventHudBinding.leftSideTeamLogo
        val rightSideLogo = preEventHudBinding.rightSideTeamLogo
        val leftSideGeneric = preEventHudBinding.leftSideTeamGenericLogoContainer
        val rightSideGeneric = preEventHudBinding.rightSideTeamGenericLogoContainer
        bindTeamLogos(leftSideLogo, leftSideGeneric, rightSideLogo, rightSideGeneric, relatedGame)

        //Odds
        bindOdds(relatedGame, preEventHudBinding)

        //ActionButton ("Watch Live" or "Highlights")
        val actionButton = preEventHudBinding.hudActionButton
        bindActionButton(actionButton, relatedGame)

        //Event Time
        preEventHudBinding.hudStartTime.text = relatedGame.getStartDateTimeString()

        //Background Gradient
        val background = preEventHudBinding.horizontalGradient.drawable
        // If the drawable is not a GradientDrawable, the background keeps its existing look.
        val backgroundGradient = if (background is GradientDrawable) background else null
        backgroundGradient?.apply {
            // A drawable inflated from resources shares its constant state with other users of the
            // same resource; mutating first keeps these team colors from leaking into other cards
            // that show the same gradient.
            mutate()
            orientation = LEFT_RIGHT
            colors = buildGradientColorArray(relatedGame.leagueCode, relatedGame)
        }
    }
}

/**
 * Puts a card back to neutral colors with no score and no indicator, so a reused card never keeps
 * the previous game's winner styling.
 */
private fun resetScoringViews(midEventHudBinding: HomeMidEventHudCardBinding) {
    midEventHudBinding.leftSideTeamName.setTextColor(
        ContextCompat.getColor(
            SportCaster.getInstance(), R.color.text_primary_dark
        )
    )
    midEventHudBinding.rightSideTeamName.setTextColor(
        ContextCompat.getColor(
            SportCaster.getInstance(), R.color.text_primary_dark
        )
    )
    midEventHudBinding.leftTeamScore.setTextColor(
        ContextCompat.getColor(
            SportCaster.getInstance(), R.color.text_primary_dark
        )
    )
    midEventHudBinding.rightTeamScore.setTextColor(
        ContextCompat.getColor(
            SportCaster.getInstance(), R.color.text_primary_dark
        )
    )
    midEventHudBinding.leftTeamScore.setTextOrGone(null)
    midEventHudBinding.rightTeamScore.setTextOrGone(null)
    midEventHudBinding.leftSideTeamWinnerIndicator.visibility = View.GONE
    midEventHudBinding.rightSideTeamWinnerIndicator.visibility = View.GONE
}

/**
 * The main logic to "Fully Bind" your ViewHolder to a [BaseScoreboardTeamGame].
 */
fun fullBindMidPostEvent(
    relatedGame: BaseScoreboardTeamGame?,
    midEventHudBinding: HomeMidEventHudCardBinding,
    contentIsHighlightVideo: Boolean = false
) {
    if (relatedGame != null) {
        // The finished check must come first. Only status 2 shows a score and a winner; any other
        // finished status clears both.
        if (EventStatus.hasFinished(relatedGame.eventStatus)) {
            //show winner if we can (status 2 is a final result)
            if (relatedGame.eventStatus == 2) {
                bindScore(relatedGame, midEventHudBinding)
                bindWinner(relatedGame, midEventHudBinding)
            } else {
                //Event finished without a final result. Make sure we are showing no score and no winner indicator
                resetScoringViews(midEventHudBinding)
            }
        } else if (EventStatus.hasStarted(relatedGame.eventStatus)) {
            // In progress: scores show, but both sides stay in the primary color with no indicator
            // until the result is final.
            bindScore(relatedGame, midEventHudBinding)
            //ensure the winner isn't highlighted until the event is over and defined as "Final"
            midEventHudBinding.leftSideTeamName.setTextColor(
                ContextCompat.getColor(
                    SportCaster.getInstance(), R.color.text_primary_dark
                )
            )
            midEventHudBinding.rightSideTeamName.setTextColor(
                ContextCompat.getColor(
                    SportCaster.getInstance(), R.color.text_primary_dark
                )
            )
            midEventHudBinding.leftTeamScore.setTextColor(
                ContextCompat.getColor(
                    SportCaster.getInstance(), R.color.text_primary_dark
                )
            )
            midEventHudBinding.rightTeamScore.setTextColor(
                ContextCompat.getColor(
                    SportCaster.getInstance(), R.color.text_primary_dark
                )
            )
            midEventHudBinding.leftSideTeamWinnerIndicator.visibility = View.GONE
            midEventHudBinding.rightSideTeamWinnerIndicator.visibility = View.GONE
        } else {
            //Event hasn't started. Make sure we are showing no score and no winner indicator
            resetScoringViews(midEventHudBinding)
        }

        //ActionButton ("Watch Live" or "Highlights")
        val actionButton = midEventHudBinding.hudActionButton
        // The flag is passed through so a card already playing the highlight does not offer it
        // again.
        bindActionButton(actionButton, relatedGame, contentIsHighlightVideo)

        //Event Top Status
        val eventStatus = midEventHudBinding.hudCardStatus
        bindMidEventStatus(eventStatus, relatedGame)

        //Event Date
        bindDate(midEventHudBinding, relatedGame)

        //Team Names
        val leftSide = midEventHudBinding.leftSideTeamName
        val rightSide = midEventHudBinding.rightSideTeamName
        bindTeamNames(relatedGame, leftSide, rightSide)

        //Team Favorites
        val leftTeamFavoriteIcon: ImageView = midEventHudBinding.leftTeamFavoriteIcon
        val rightTeamFavoriteIcon: ImageView = midEventHudBinding.rightTeamFavoriteIcon
        bindTeamFavorites(relatedGame, leftTeamFavoriteIcon, rightTeamFavoriteIcon)

        //Team Logos
        val leftSideLogo = midEventHudBinding.leftSideTeamLogo
        val rightSideLogo = midEventHudBinding.rightSideTeamLogo
        val leftSideGeneric = midEventHudBinding.leftSideTeamGenericLogoContainer
        val rightSideGeneric = midEventHudBinding.rightSideTeamGenericLogoContainer
        bindTeamLogos(leftSideLogo, leftSideGeneric, rightSideLogo, rightSideGeneric, relatedGame)

        //Background Gradient
        val background = midEventHudBinding.horizontalGradient.drawable
        val backgroundGradient = if (background is GradientDrawable) background else null
        backgroundGradient?.apply {
            mutate()
            orientation = LEFT_RIGHT
            colors = buildGradientColorArray(relatedGame.leagueCode, relatedGame)
        }
    }
}

/**
 * The date shows only for a finished game with a non-null date string. Every other case clears the
 * text and hides the view, so a reused card shows no stale date.
 */
fun bindDate(midEventHudBinding: HomeMidEventHudCardBinding, relatedGame: BaseScoreboardTeamGame?) {
    if (relatedGame != null && EventStatus.hasFinished(relatedGame.eventStatus)) {
        val dateString = relatedGame.getStartDateString()
        if (dateString != null) {
            midEventHudBinding.hudCardFinalDate.text = dateString
            midEventHudBinding.hudCardFinalDate.visibility = View.VISIBLE
        } else {
            midEventHudBinding.hudCardFinalDate.text = null
            midEventHudBinding.hudCardFinalDate.visibility = View.GONE
        }
    } else {
        midEventHudBinding.hudCardFinalDate.text = null
        midEventHudBinding.hudCardFinalDate.visibility = View.GONE
    }
}

/**
 * If the given league is a soccer league then the left team is the home team, otherwise
 * the left team is the away team.
 *
 * @return [ScoreboardTeam]
 */
private fun getLeftTeam(relatedGame: BaseScoreboardTeamGame): ScoreboardTeam? =
    if (Constants.isSoccerLeague(relatedGame.leagueCode)) relatedGame.homeTeam else relatedGame.awayTeam

/**
 * If the given league is a soccer league then the right team is the away team, otherwise
 * the right team is the home team.
 *
 * @return [ScoreboardTeam]
 */
private fun getRightTeam(relatedGame: BaseScoreboardTeamGame): ScoreboardTeam? =
    if (Constants.isSoccerLeague(relatedGame.leagueCode)) relatedGame.awayTeam else relatedGame.homeTeam

/**
 * Returns the correct TeamName for the given League that will be used to pull out the initial
 * for a Generic Team Logo view. Also ensures the correct casing is used.
 *
 * @param leagueInt ID of the League from the [Constants] class.
 * @param team [ScoreboardTeam] that will help determine which team name value to use.
 *
 * @return [String] of the team name to use when determining the team initial.
 */
private fun chooseTeamNameForInitial(
    @Constants.League leagueInt: Int,
    team: ScoreboardTeam
): String =
    if (Constants.isProLeague(leagueInt)) team.nickname.uppercase(Locale.US)
    else team.mediumName?.uppercase(Locale.US) ?: team.location.uppercase(Locale.US)

private fun bindWinner(relatedGame: BaseScoreboardTeamGame, midEventHudBinding: HomeMidEventHudCardBinding) {
    // If either team is missing, colors and winner indicators are left exactly as they were.
    val leftTeam = getLeftTeam(relatedGame) ?: return
    val rightTeam = getRightTeam(relatedGame) ?: return
    val isSoccer = Constants.isSoccerLeague(relatedGame.leagueCode)
    // Shootout goals count towards the winner only in soccer. Example: regulation 1–1 with a 4–3
    // shootout gives 5 against 4, so the left side wins. A null or non-numeric score counts as 0.
    val leftSideScore =
        (leftTeam.score?.toIntOrNull() ?: 0) + if (isSoccer) leftTeam.shootoutGoals else 0
    val rightSideScore =
        (rightTeam.score?.toIntOrNull() ?: 0) + if (isSoccer) rightTeam.shootoutGoals else 0
    // Equal totals make neither side a winner, so both sides drop into the neutral branch below.
    val leftIsWinner = leftSideScore > rightSideScore
    val rightIsWinner = rightSideScore > leftSideScore
    if (!leftIsWinner && !rightIsWinner) {
        //no winner
        midEventHudBinding.leftTeamScore.setTextColor(
            ContextCompat.getColor(
                SportCaster.getInstance(), R.color.text_primary_dark
            )
        )
        midEventHudBinding.rightTeamScore.setTextColor(
            ContextCompat.getColor(
                SportCaster.getInstance(), R.color.text_primary_dark
            )
        )
        midEventHudBinding.leftSideTeamName.setTextColor(
            ContextCompat.getColor(
                SportCaster.getInstance(), R.color.text_primary_dark
            )
        )
        midEventHudBinding.rightSideTeamName.setTextColor(
            ContextCompat.getColor(
                SportCaster.getInstance(), R.color.text_primary_dark
            )
        )
        midEventHudBinding.leftSideTeamWinnerIndicator.visibility = View.GONE
        midEventHudBinding.rightSideTeamWinnerIndicator.visibility = View.GONE
    } else {
        //at least 1 winner
        midEventHudBinding.leftTeamScore.setTextColor(
            if (leftIsWinner) ContextCompat.getColor(
                SportCaster.getInstance(), R.color.text_primary_dark
            ) else ContextCompat.getColor(
                SportCaster.getInstance(), R.color.dynamic_text_disabled
            )
        )
        midEventHudBinding.rightTeamScore.setTextColor(
            if (rightIsWinner) ContextCompat.getColor(
                SportCaster.getInstance(), R.color.text_primary_dark
            ) else ContextCompat.getColor(
                SportCaster.getInstance(), R.color.dynamic_text_disabled
            )
        )
        midEventHudBinding.leftSideTeamName.setTextColor(
            if (leftIsWinner) ContextCompat.getColor(
                SportCaster.getInstance(), R.color.text_primary_dark
            ) else ContextCompat.getColor(
                SportCaster.getInstance(), R.color.dynamic_text_disabled
            )
        )
        midEventHudBinding.rightSideTeamName.setTextColor(
            if (rightIsWinner) ContextCompat.getColor(
                SportCaster.getInstance(), R.color.text_primary_dark
            ) else ContextCompat.getColor(
                SportCaster.getInstance(), R.color.dynamic_text_disabled
            )
        )
        midEventHudBinding.leftSideTeamWinnerIndicator.setVisibleOrGone(leftIsWinner)
        midEventHudBinding.rightSideTeamWinnerIndicator.setVisibleOrGone(rightIsWinner)
    }
}

/**
 * Builds a 2 index array of the left/right team colors, each passed through
 * [TeamHelper.getColorOrDefault] based on if the given league is a soccer league or not.
 * Missing or transparent team colors fall back to black.
 *
 * @param leagueInt [Int] code of the league that corresponds to the [Constants] class.
 * @param relatedGame [BaseScoreboardTeamGame] instance that contains the team information
 * to be used to build the array.
 *
 * @return [IntArray] of 2 values of the - left/right - team colors.
 */
private fun buildGradientColorArray(
    @Constants.League leagueInt: Int, relatedGame: BaseScoreboardTeamGame
): IntArray {
    // A missing or fully transparent team color becomes black before the default logic is applied.
    var leftTeamColor = getLeftTeam(relatedGame)?.color ?: Color.BLACK
    if (leftTeamColor == Color.TRANSPARENT) {
        leftTeamColor = Color.BLACK
    }
    var rightTeamColor = getRightTeam(relatedGame)?.color ?: Color.BLACK
    if (rightTeamColor == Color.TRANSPARENT) {
        rightTeamColor = Color.BLACK
    }
    // The first flag passed to getColorOrDefault is true exactly for the home side: left in
    // soccer, right otherwise. This matches getLeftTeam/getRightTeam.
    return intArrayOf(
        TeamHelper.getColorOrDefault(
            Constants.isSoccerLeague(leagueInt), true, leftTeamColor
        ),
        TeamHelper.getColorOrDefault(
            !Constants.isSoccerLeague(leagueInt), true, rightTeamColor
        )
    )
}

private fun bindOdds(
    relatedGame: BaseScoreboardTeamGame, preEventHudBinding: HomePreEventHudCardBinding
) {
    var leftTeamMoneyLine: String?
    var rightTeamMoneyLine: String?
    var total: String?
    val isSoccer = Constants.isSoccerLeague(relatedGame.leagueCode)
    val isOddsSpreadLeague = Constants.isOddsSpreadLeague(relatedGame.leagueCode)
    // Soccer is checked before the spread test, so a league that passes both uses the soccer
    // model: moneylines plus a 3-way draw price.
    if (isSoccer) {
        leftTeamMoneyLine = relatedGame.homeTeamMoneyline
        rightTeamMoneyLine = relatedGame.awayTeamMoneyline
        total = relatedGame.draw3Way
    } else if (isOddsSpreadLeague) {
        // Spread leagues keep the usual order, away spread on the left and the other spread on the
        // right.
        leftTeamMoneyLine = relatedGame.awaySpreadFormatted
        rightTeamMoneyLine = relatedGame.spreadFormatted
        total = relatedGame.overUnder
    } else {
        //this is the default Odds Model.
        leftTeamMoneyLine = relatedGame.awayTeamMoneyline
        rightTeamMoneyLine = relatedGame.homeTeamMoneyline
        total = relatedGame.overUnder
    }
    // All three values must be non-empty; if any one is missing, all three odds fields are
    // cleared, never partly filled.
    if (!leftTeamMoneyLine.isNullOrEmpty() && !rightTeamMoneyLine.isNullOrEmpty()
        && !total.isNullOrEmpty()
    ) {
        preEventHudBinding.hudOddsLeft.text = leftTeamMoneyLine
        preEventHudBinding.hudOddsRight.text = rightTeamMoneyLine
        // Soccer shows the total value under the draw label; every other league shows it under the
        // over/under total label.
        preEventHudBinding.hudOddsTotal.text = if (isSoccer) SportCaster.getInstance().getString(
            R.string.home_gt_hud_odds_draw, total
        ) else SportCaster.getInstance().getString(
            R.string.home_gt_hud_odds_total, total
        )
    } else {
        preEventHudBinding.hudOddsLeft.text = null
        preEventHudBinding.hudOddsRight.text = null
        preEventHudBinding.hudOddsTotal.text = null
    }
}

/**
 * Set up the [PrimeButton] to either hide, or show based on this [BaseScoreboardTeamGame].
 *
 * ActionButton behavior:
 * If there is a Live Stream available - activate the button and change the text
 *
 * NOTE: We are always going to show the ActionButton if there is a Live Stream available,
 * or a Highlights video.
 *
 * @param actionButton The [PrimeButton] instance that will be hidden, or shown based on the [BaseScoreboardTeamGame]
 * we are currently binding to the View.
 * @param relatedGame The [BaseScoreboardTeamGame] that will be used by [PrimeButton] to determine if the
 * Watch Live button should be shown or not.
 * @param contentIsHighlightVideo <code>true</code> is the [relatedGame] content is the actual highlight video.
 * otherwise <code>false</code>.
 */
fun bindActionButton(
    actionButton: PrimeButton,
    relatedGame: BaseScoreboardTeamGame,
    contentIsHighlightVideo: Boolean = false
) {
    // && binds tighter than ||, so isLiveStream alone shows "Watch Live" even after the event has
    // finished; the not-finished check gates only isLiveCBSSNStream.
    if (relatedGame.isLiveStream || relatedGame.getIsLiveCBSSNStream() && !EventStatus.hasFinished(
            relatedGame.eventStatus
        )
    ) {
        actionButton.visibility = View.VISIBLE
        // icon position 2
        actionButton.setIcon(
            AppCompatResources.getDrawable(
                actionButton.context, R.drawable.ic_live_play
            ), 2
        )
        actionButton.text = SportCaster.getInstance().getString(
            R.string.home_gt_hud_action_button_watch_live
        )
    } else if (relatedGame.hasHighlightVideo() && !contentIsHighlightVideo) {
        actionButton.visibility = View.VISIBLE
        actionButton.setIcon(
            AppCompatResources.getDrawable(
                actionButton.context, R.drawable.ic_live_play
            ), 2
        )
        actionButton.text = SportCaster.getInstance().getString(
            R.string.home_gt_hud_action_button_highlights
        )
    } else {
        // With neither a qualifying stream nor a highlight to offer, the button takes no space.
        actionButton.visibility = View.GONE
    }
}

/**
 * Binds the event status for the mid-event card only.
 *
 * @param statusTV [TextView] that will contain the event status.
 * @param relatedGame [BaseScoreboardTeamGame] instance of the game that may contain a [BaseScoreboardTeamGame.topEventStatus]
 * to display in the view, or hide the view.
 */
fun bindMidEventStatus(statusTV: TextView, relatedGame: BaseScoreboardTeamGame) =
    statusTV.setTextOrGone(relatedGame.topEventStatus)

private fun bindTeamLogos(
    leftSideTeamLogo: ImageView,
    leftSideGenericTeamLogo: GenericTeamLogoContainerBinding,
    rightSideTeamLogo: ImageView,
    rightSideGenericTeamLogo: GenericTeamLogoContainerBinding,
    relatedGame: BaseScoreboardTeamGame
) {
    val leftTeam = getLeftTeam(relatedGame) ?: return
    val rightTeam = getRightTeam(relatedGame) ?: return

    // The initial is the first character of the chosen name. Pro leagues use the nickname; other
    // leagues use the medium name, or the location when that is null. Uppercasing uses Locale.US
    // so the letter does not depend on the device locale. An empty name gives a null initial.
    val leftTeamInitial =
        chooseTeamNameForInitial(relatedGame.leagueCode, leftTeam).firstOrNull()?.toString()
    val rightTeamInitial =
        chooseTeamNameForInitial(
            relatedGame.leagueCode, rightTeam
        ).firstOrNull()?.toString()

    // A debug setting forces generic logos on both sides and skips the network load entirely.
    if (DebugSettingsRepository.isHudGenericLogos()) {
        // INVISIBLE rather than GONE keeps the logo's space, so the card layout does not shift.
        leftSideTeamLogo.visibility = View.INVISIBLE
        rightSideTeamLogo.visibility = View.INVISIBLE
        TeamLogoBindHelper.showGenericLogo(leftSideGenericTeamLogo, leftTeamInitial)
        TeamLogoBindHelper.showGenericLogo(rightSideGenericTeamLogo, rightTeamInitial)
    } else {
        // Generic containers are hidden and real logos shown before loading; a failed load swaps
        // that side back to its generic logo.
        leftSideGenericTeamLogo.root.visibility = View.GONE
        rightSideGenericTeamLogo.root.visibility = View.GONE
        leftSideTeamLogo.visibility = View.VISIBLE
        rightSideTeamLogo.visibility = View.VISIBLE
        GlideLogoWrapper.loadLogo(
            VersionLeagueSignature(
                Constants.leagueDescFromId(
                    relatedGame.leagueCode
                )
            ),
            leftSideTeamLogo,
            relatedGame.getTeamLogoUrl(getLeftTeam(relatedGame)) ?: "",
            0,
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Only this side falls back to a generic logo. The other side's load is
                    // independent.
                    leftSideTeamLogo.visibility = View.INVISIBLE
                    TeamLogoBindHelper.showGenericLogo(
                        leftSideGenericTeamLogo, leftTeamInitial
                    )
                    return false //Glide must handle the failure so we return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false still lets Glide deliver the resource to the target as
                    // usual.
                    leftSideTeamLogo.setImageDrawable(resource)
                    return false
                }
            }
        )
        GlideLogoWrapper.loadLogo(
            VersionLeagueSignature(
                Constants.leagueDescFromId(
                    relatedGame.leagueCode
                )
            ),
            rightSideTeamLogo,
            relatedGame.getTeamLogoUrl(getRightTeam(relatedGame)) ?: "",
            0,
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {

                    rightSideTeamLogo.visibility = View.INVISIBLE
                    TeamLogoBindHelper.showGenericLogo(
                        rightSideGenericTeamLogo, rightTeamInitial
                    )
                    return false //Glide must handle the failure so we return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    rightSideTeamLogo.setImageDrawable(resource)
                    return false
                }
            }
        )
    }
}

private fun bindTeamNames(
    relatedGame: BaseScoreboardTeamGame, leftSideTeamName: TextView, rightSideTeamName: TextView
) {
    // A null team leaves its side's name view untouched. In soccer, home goes left; otherwise home
    // goes right.
    val homeTeam = relatedGame.homeTeam
    homeTeam?.let {
        if (Constants.isSoccerLeague(relatedGame.leagueCode)) {
            leftSideTeamName.setTextOrGone(it.teamAbbrevName)
        } else {
            rightSideTeamName.setTextOrGone(it.teamAbbrevName)
        }
    }
    val awayTeam = relatedGame.awayTeam
    awayTeam?.let {
        if (Constants.isSoccerLeague(relatedGame.leagueCode)) {
            rightSideTeamName.setTextOrGone(it.teamAbbrevName)
        } else {
            leftSideTeamName.setTextOrGone(it.teamAbbrevName)
        }
    }
}

fun bindTeamFavorites(
    relatedGame: BaseScoreboardTeamGame,
    leftTeamFavoriteIcon: ImageView,
    rightTeamFavoriteIcon: ImageView,
) {
    // Favorite icons follow the same sides as the names. Hidden icons stay INVISIBLE so the layout
    // does not move.
    leftTeamFavoriteIcon.setVisibleOrInvisible(
        if (Constants.isSoccerLeague(relatedGame.leagueCode)) relatedGame.isHomeTeamFavorite else relatedGame.isAwayTeamFavorite)
    rightTeamFavoriteIcon.setVisibleOrInvisible(
        if (Constants.isSoccerLeague(relatedGame.leagueCode)) relatedGame.isAwayTeamFavorite else relatedGame.isHomeTeamFavorite)
}

fun bindScore(
    relatedGame: BaseScoreboardTeamGame,
    midEventHudBinding: HomeMidEventHudCardBinding
) {
    if (Constants.isSoccerLeague(relatedGame.leagueCode)) {
        val soccerGame = relatedGame as? ScoreboardSoccerGame
        if (soccerGame?.isActiveShootout == true) {
            // In soccer, home is on the left and away on the right, matching getLeftTeam. A
            // missing team or score is shown as "0" here rather than hidden.
            val homeScore = relatedGame.homeTeam?.score ?: "0"
            val homeShootoutScore =
                relatedGame.homeTeam?.shootoutGoals?.toString() ?: "0"
            val awayScore = relatedGame.awayTeam?.score ?: "0"
            val awayShootoutScore =
                relatedGame.awayTeam?.shootoutGoals?.toString() ?: "0"
            midEventHudBinding.leftTeamScore.setTextOrGone(
                SportCaster.getInstance().getString(
                    R.string.related_game_soccer_shootout_score, homeScore, homeShootoutScore
                )
            )
            midEventHudBinding.rightTeamScore.setTextOrGone(
                SportCaster.getInstance().getString(
                    R.string.related_game_soccer_shootout_score, awayScore, awayShootoutScore
                )
            )
        } else {
            // Soccer, no active shootout: home score on the left, away score on the right. A null
            // score hides that view.
            midEventHudBinding.leftTeamScore.setTextOrGone(relatedGame.homeTeam?.score)
            midEventHudBinding.rightTeamScore.setTextOrGone(relatedGame.awayTeam?.score)
        }
    } else {
        // Non-soccer leagues put home on the right and away on the left.
        midEventHudBinding.rightTeamScore.setTextOrGone(relatedGame.homeTeam?.score)
        midEventHudBinding.leftTeamScore.setTextOrGone(relatedGame.awayTeam?.score)
    }
}

/*
 * Renders a finished game's score card for the home video player and animates it in. It orders the
 * two teams: for soccer the home team goes on top, for other leagues the away team does. It then
 * builds the score, status and rank text with plain helper functions that receive string resources
 * already resolved by the composable. A coroutine keyed by showTrigger fades and slides the names,
 * logos and scores in on a fixed timeline, then sets highlightWinner, which dims the losing team
 * and shows the winner's edge bar. Each logo's URL is resolved on the IO dispatcher and loaded
 * with Glide; if no URL resolves or the load fails, a circle with the team's initial is drawn
 * instead.
 */
package com.cydevia.leaguesections.home.common.ui.views

import com.cydevia.utils.TeamLogoHelper
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.compose.HomeVideoPlayerGameCardTheme
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.home.common.ui.model.TeamDisplayInfo
import com.cydevia.leaguesections.home.common.ui.model.VideoPlayerHighlightGame
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.time.Duration.Companion.milliseconds

// Animation durations in milliseconds for intro effects and state transitions.
private const val ANIMATION_DURATION = 300

// Number of periods per inning in baseball (top/bottom halves).
private const val BASEBALL_PERIODS_PER_INNING = 2

/** Width constraint for team name text elements. */
private val TEAM_NAME_MAX_WIDTH = 96.dp

/**
 * Game card for the home video player.
 * Uses HomeVideoPlayerGameCardTheme for colors and typography.
 */
@Composable
fun HomeVideoPlayerGameCard(
    modifier: Modifier = Modifier,
    showTrigger: Int = 0,
    game: VideoPlayerHighlightGame,
    onCardClick: (() -> Unit)? = null
) {
    // Despite its name, theme holds the card's typography; colors are read separately just below.
    val theme = HomeVideoPlayerGameCardTheme.typography
    val colors = HomeVideoPlayerGameCardTheme.colors

    // Layout dimensions
    val radius12 = dimensionResource(R.dimen.border_radius_12)
    val radius2 = dimensionResource(R.dimen.border_radius_2)
    val winningIndicatorHeight = dimensionResource(R.dimen.home_video_player_gt_winning_indicator_height)
    val winningIndicatorWidth = dimensionResource(R.dimen.home_video_player_gt_winning_indicator_width)
    // These spacings serve as constraint margins, and spacing600 and spacing125 are also turned
    // into pixel slide distances for the intro animation.
    val spacing25 = dimensionResource(R.dimen.spacing_25)
    val spacing50 = dimensionResource(R.dimen.spacing_50)
    val spacing75 = dimensionResource(R.dimen.spacing_75)
    val spacing100 = dimensionResource(R.dimen.spacing_100)
    val spacing600 = dimensionResource(R.dimen.spacing_600)
    val spacing125 = dimensionResource(R.dimen.spacing_125)

    // 2. GAME STATE & DATA CALCULATION

    val sportCode = Constants.leagueFromCbsId(game.leagueCbsId)
    // This one flag decides three things: which team is on top, whether shootout goals are added
    // to the scores, and whether logos are looked up by team id or by abbreviation.
    val isSoccerGame = Constants.isSoccerLeague(sportCode)

    // Sort teams based on league (Soccer: [Home, Away], Default: [Away, Home])
    val topTeamInfo = if (isSoccerGame) game.homeTeamDisplayInfo else game.awayTeamDisplayInfo
    val bottomTeamInfo = if (isSoccerGame) game.awayTeamDisplayInfo else game.homeTeamDisplayInfo
    val topTeamScore = if (isSoccerGame) game.homeTeamScore else game.awayTeamScore
    val bottomTeamScore = if (isSoccerGame) game.awayTeamScore else game.homeTeamScore
    val topTeamShootout = if (isSoccerGame) game.homeTeamShootoutGoals else game.awayTeamShootoutGoals
    val bottomTeamShootout = if (isSoccerGame) game.awayTeamShootoutGoals else game.homeTeamShootoutGoals

    // The two flags are computed separately, so both can be true, for example when both team infos
    // are null and winningTeamId is null. The colour and indicator logic below checks that only
    // one side is winning, so in that case neither team is dimmed or marked.
    val isTopTeamWinning = topTeamInfo?.id == game.winningTeamId
    val isBottomTeamWinning = bottomTeamInfo?.id == game.winningTeamId

    // Shootout goals are appended to the scores only for soccer games decided by a shootout
    val isOvertime = isSoccerGame && hasShootout(game)
    val topScoreText = formatScore(topTeamScore, topTeamShootout, isOvertime)
    val bottomScoreText = formatScore(bottomTeamScore, bottomTeamShootout, isOvertime)

    // Pre-resolve string resources for use in computation functions that are not @Composable
    val scoreboardFinal = stringResource(R.string.scoreboard_status_final)
    val scoreboardFinalSoccer = stringResource(R.string.scoreboard_status_final_soccer_abbrev)
    val scoreboardOt = stringResource(R.string.scoreboard_overtime_abbr)
    val scoreboardShootout = stringResource(R.string.scoreboard_shootout_abbr)
    val scoreboardExtratime = stringResource(R.string.scoreboard_extratime_abbr)
    val scoreboardFinalOt = stringResource(R.string.scoreboard_status_final_overtime)
    val scoreboardFinalOtSoccer = stringResource(R.string.scoreboard_status_final_overtime_soccer)
    val scoreboardFinalShootout = stringResource(R.string.scoreboard_status_final_shootout)
    val scoreboardPeriodOt = stringResource(R.string.scoreboard_period_overtime)
    val parenthesis = stringResource(R.string.parenthesis)

    // State Animatables — showTrigger is the remember key so animations reset when it changes
    val topTeamNameAlpha = remember(showTrigger) { Animatable(0f) }
    val bottomTeamNameAlpha = remember(showTrigger) { Animatable(0f) }
    val topTeamScoreAlpha = remember(showTrigger) { Animatable(0f) }
    val bottomTeamScoreAlpha = remember(showTrigger) { Animatable(0f) }
    val topLogoAlpha = remember(showTrigger) { Animatable(0f) }
    val bottomLogoAlpha = remember(showTrigger) { Animatable(0f) }
    var highlightWinner by remember(showTrigger) { mutableStateOf(false) }

    // Slide distances in px for the intro animations: names and ranks slide by spacing600, logos and scores by spacing125
    val density = LocalDensity.current
    // Names and ranks use translationX = (alpha - 1) * introEnterPx. They start a full spacing600
    // to the left of their place, are halfway there at alpha 0.5, and come to rest at alpha 1.
    // Logos and scores use (1 - alpha) * introPairGapPx, so they rise from spacing125 below their
    // place.
    val introEnterPx = with(density) { spacing600.toPx() }
    val introPairGapPx = with(density) { spacing125.toPx() }

    // Colors based on winner
    val topTeamColor = if (highlightWinner && isBottomTeamWinning && !isTopTeamWinning) colors.loserColor else colors.primaryText
    val bottomTeamColor = if (highlightWinner && isTopTeamWinning && !isBottomTeamWinning) colors.loserColor else colors.primaryText

    // 3. ANIMATIONS & SIDE EFFECTS

    val topTeamColorAnimated by animateColorAsState(targetValue = topTeamColor, animationSpec = tween(ANIMATION_DURATION), label = "topTeamColor")
    val bottomTeamColorAnimated by animateColorAsState(targetValue = bottomTeamColor, animationSpec = tween(ANIMATION_DURATION), label = "bottomTeamColor")
    // This alpha only fades the indicator boxes in. The box colour itself is transparent unless
    // that side alone is winning.
    val indicatorAlpha by animateFloatAsState(targetValue = if (highlightWinner) 1f else 0f, animationSpec = tween(ANIMATION_DURATION), label = "indicatorAlpha")

    // Rebuilt on every recomposition from the game's period, league and season flag, using the
    // strings resolved above.
    val statusText = buildStatusText(sportCode, game, scoreboardFinal, scoreboardFinalSoccer, scoreboardOt, scoreboardShootout, scoreboardExtratime, scoreboardFinalOt, scoreboardFinalOtSoccer, scoreboardFinalShootout, scoreboardPeriodOt)
    // A null or empty result hides the rank Text, and the name then attaches to the logo instead.
    val topTeamDisplayRanking = resolveRank(sportCode, topTeamInfo?.ranking, topTeamInfo?.rankingSeed, topTeamInfo?.playoffRanking, topTeamInfo?.conferenceSeed, topTeamInfo?.playoffSeed, parenthesis)
    val bottomTeamDisplayRanking = resolveRank(sportCode, bottomTeamInfo?.ranking, bottomTeamInfo?.rankingSeed, bottomTeamInfo?.playoffRanking, bottomTeamInfo?.conferenceSeed, bottomTeamInfo?.playoffSeed, parenthesis)

    // Timeline from the start of the effect, in ms: 800 the top name starts fading in; 900 the
    // bottom name starts, and the coroutine waits for it to finish at 1200; 1500 top logo; 1600
    // top score; 1700 bottom logo; 1800 bottom score, waited on until 2100; 2400 the winner is
    // highlighted. The launched children belong to the effect's scope, so a new showTrigger
    // cancels them along with the effect.
    LaunchedEffect(showTrigger) {
        // Staggered intro: names first, then logos and scores, then the winner is revealed
        delay(800.milliseconds)
        launch { topTeamNameAlpha.animateTo(1f, tween(durationMillis = ANIMATION_DURATION, easing = FastOutSlowInEasing)) }
        delay(100.milliseconds)
        bottomTeamNameAlpha.animateTo(1f, tween(durationMillis = ANIMATION_DURATION, easing = FastOutSlowInEasing))
        delay(300.milliseconds)
        launch { topLogoAlpha.animateTo(1f, tween(durationMillis = ANIMATION_DURATION, easing = FastOutSlowInEasing)) }
        delay(100.milliseconds)
        launch { topTeamScoreAlpha.animateTo(1f, tween(durationMillis = ANIMATION_DURATION, easing = FastOutSlowInEasing)) }
        delay(100.milliseconds)
        launch { bottomLogoAlpha.animateTo(1f, tween(durationMillis = ANIMATION_DURATION, easing = FastOutSlowInEasing)) }
        delay(100.milliseconds)
        bottomTeamScoreAlpha.animateTo(1f, tween(durationMillis = ANIMATION_DURATION, easing = FastOutSlowInEasing))
        delay(300.milliseconds)

        // Setting this flag drives the colour animations and indicatorAlpha above together.
        highlightWinner = true
    }

    // ==========================================
    // 5. UI RENDER
    // ==========================================

    ConstraintLayout(
        modifier = modifier
            .width(IntrinsicSize.Min)
            .defaultMinSize(minWidth = 115.dp)
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 16.dp)
            .dropShadow(
                shape = RoundedCornerShape(radius12),
                shadow = Shadow(
                    radius = 12.dp,
                    color = Color.Black.copy(alpha = 0.5f),
                    offset = DpOffset(0.dp, 4.dp)
                )
            )
            .background(colors.cardBackgroundColor, RoundedCornerShape(radius12))
            .clip(RoundedCornerShape(radius12))
            .then(
                if (onCardClick != null) {
                    // clip comes before this clickable in the chain, so the white ripple stays
                    // inside the rounded card shape. The drop shadow is applied before the clip,
                    // so it still draws outside the card.
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = Color.White),
                        onClick = { onCardClick() }
                    )
                } else {
                    // Without onCardClick the card adds no click handling or ripple.
                    Modifier
                }
            )
    ) {
        // The card uses IntrinsicSize.Min width with a 115dp floor, so its width comes from its
        // widest row. References that are not laid out, such as a hidden rank or scheduled time,
        // are left unconstrained.
        val (statusRef, scheduledTimeRef,
            // --- LEFT / TOP SIDE ---
            topWinningIndicatorRef,
            topLogoRef, topRankRef, topNameRef, topScoreRef,
            // --- RIGHT / BOTTOM SIDE ---
            bottomWinningIndicatorRef,
            bottomLogoRef, bottomRankRef, bottomNameRef, bottomScoreRef
        ) = createRefs()
        // The barrier sits at the end of whichever team name is wider. Both scores start from it,
        // so they line up in one column even when the names differ in length.
        val gameCardTeamNamesEnd = createEndBarrier(topNameRef, bottomNameRef)

        Text(
            text = statusText,
            modifier = Modifier.constrainAs(statusRef) {
                // The status is pinned top-left; the scheduled time, when shown, takes the
                // top-right of the same band.
                top.linkTo(parent.top, spacing75)
                start.linkTo(parent.start, spacing100)
            },
            color = colors.primaryText,
            style = theme.caption1
        )

        // Shown only when scheduledTime is non-null and non-empty; otherwise scheduledTimeRef gets
        // no composable.
        if(!game.scheduledTime.isNullOrEmpty() ) {
            Text(
                text = game.scheduledTime,
                modifier = Modifier.constrainAs(scheduledTimeRef) {
                    top.linkTo(parent.top, spacing75)
                    end.linkTo(parent.end, spacing100)
                },
                color = colors.primaryText,
                style = ArrowheadTheme.typography.caption1
            )
        }

        // Top Row: Winning Indicator
        Box(
            modifier = Modifier
                .constrainAs(topWinningIndicatorRef) {
                    // The bar is pinned to the card's left edge and centred on its row's score,
                    // and only its right corners are rounded, so it reads as a tab on the edge.
                    centerVerticallyTo(topScoreRef)
                    start.linkTo(parent.start)
                }
                .width(winningIndicatorWidth)
                .height(winningIndicatorHeight)
                .graphicsLayer { alpha = indicatorAlpha }
                .background(
                    color = if (isTopTeamWinning && !isBottomTeamWinning) colors.indicatorColor else Color.Transparent,
                    shape = RoundedCornerShape(topEnd = radius2, bottomEnd = radius2)
                )
        )

        // Top Row: Logo
        Box(
            modifier = Modifier
                .constrainAs(topLogoRef) {
                    // The top logo hangs below the status, and the bottom logo hangs below the top
                    // logo, so the logos set the vertical position of each row.
                    top.linkTo(statusRef.bottom, margin = spacing50)
                    start.linkTo(topWinningIndicatorRef.end, margin = spacing50)
                }
                .size(dimensionResource(R.dimen.home_video_player_gt_logo_dimen))
                .graphicsLayer {
                    // graphicsLayer translation does not change layout, so constraints and the
                    // barrier are computed from the resting positions while the elements slide.
                    translationY = (1f - topLogoAlpha.value) * introPairGapPx
                    alpha = topLogoAlpha.value
                },
            contentAlignment = Alignment.Center
        ) {
            // The logo fills a fixed-size box centred in it. Both the Glide image and the fallback
            // circle use the same dimension.
            GameCardTeamLogo(sportCode, isSoccerGame, topTeamInfo)
        }

        // Right Logo Content
        if (!topTeamDisplayRanking.isNullOrEmpty()) {
            // The rank is rendered only when resolveRank gave non-empty text. It sits just right
            // of the logo, top-aligned with it.
            Text(
                text = topTeamDisplayRanking,
                modifier = Modifier
                    .constrainAs(topRankRef) {
                        top.linkTo(topLogoRef.top, margin = spacing25)
                        start.linkTo(topLogoRef.end, margin = spacing50)
                    }
                    .graphicsLayer {
                        // The rank reads topTeamNameAlpha, not an alpha of its own, so it slides
                        // and fades in together with the name.
                        translationX = (topTeamNameAlpha.value - 1f) * introEnterPx
                        alpha = topTeamNameAlpha.value
                    },
                color = topTeamColorAnimated,
                style = theme.flamaCond14
            )
        }

        // Right Logo Content
        Text(
            text = listOfNotNull(topTeamInfo?.shortName, topTeamInfo?.abbrev).firstOrNull { it.isNotEmpty() } ?: "",
            modifier = Modifier
                .constrainAs(topNameRef) {
                    // The label is the first non-empty of shortName and abbrev, or empty when both
                    // are missing. The name is top-aligned with the logo, and its start margin
                    // depends on whether a rank sits before it.
                    top.linkTo(topLogoRef.top, margin = spacing25)
                    // Without a rank, the name takes the wider spacing100 gap from the logo; with
                    // one, it follows the rank at spacing25.
                    if (topTeamDisplayRanking.isNullOrEmpty()) {
                        start.linkTo(topLogoRef.end, margin = spacing100)
                    } else {
                        start.linkTo(topRankRef.end, margin = spacing25)
                    }
                }
                .widthIn(max = TEAM_NAME_MAX_WIDTH)
                .graphicsLayer {
                    // The name is capped at TEAM_NAME_MAX_WIDTH and shortened with an ellipsis on
                    // one line, which limits how far it can push the barrier, and so the score
                    // column, to the right.
                    translationX = (topTeamNameAlpha.value - 1f) * introEnterPx
                    alpha = topTeamNameAlpha.value
                },
            color = topTeamColorAnimated,
            style = theme.flamaCond30,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // Top Row: Score
        Text(
            text = topScoreText,
            modifier = Modifier
                .constrainAs(topScoreRef) {
                    // With both start and end linked, the score is placed between the names'
                    // barrier and the card's right padding, and centred vertically on the name
                    // line.
                    centerVerticallyTo(topNameRef)
                    start.linkTo(gameCardTeamNamesEnd, margin = spacing75)
                    end.linkTo(parent.end, margin = spacing100)
                }
                .graphicsLayer {
                    // The score rises in the same way as its logo, but starts 100 ms after the top
                    // logo in the intro timeline.
                    translationY = (1f - topTeamScoreAlpha.value) * introPairGapPx
                    alpha = topTeamScoreAlpha.value
                },
            color = topTeamColorAnimated,
            style = theme.flamaCond30
        )

        // Bottom Row: Winning Indicator
        Box(
            modifier = Modifier
                .constrainAs(bottomWinningIndicatorRef) {
                    // Mirrors the top bar; it is coloured only when the bottom team alone is
                    // winning.
                    centerVerticallyTo(bottomScoreRef)
                    start.linkTo(parent.start)
                }
                .width(winningIndicatorWidth)
                .height(winningIndicatorHeight)
                .graphicsLayer { alpha = indicatorAlpha }
                .background(
                    color = if (isBottomTeamWinning && !isTopTeamWinning) colors.indicatorColor else Color.Transparent,
                    shape = RoundedCornerShape(
                        topEnd = radius2,
                        bottomEnd = radius2
                    )
                )
        )

        // Bottom Row: Logo
        Box(
            modifier = Modifier
                .constrainAs(bottomLogoRef) {
                    // Chaining from the top logo keeps a spacing50 gap between the two rows
                    // whatever height the name text has.
                    top.linkTo(topLogoRef.bottom, margin = spacing50)
                    start.linkTo(bottomWinningIndicatorRef.end, margin = spacing50)
                }
                .size(dimensionResource(R.dimen.home_video_player_gt_logo_dimen))
                .graphicsLayer {
                    translationY = (1f - bottomLogoAlpha.value) * introPairGapPx
                    alpha = bottomLogoAlpha.value
                },
            contentAlignment = Alignment.Center
        ) {
            // Loads independently of the top logo; each call resolves its own URL and keeps its
            // own failure state.
            GameCardTeamLogo(sportCode, isSoccerGame, bottomTeamInfo)
        }

        // Right Logo Content
        if (!bottomTeamDisplayRanking.isNullOrEmpty()) {
            // Shares bottomTeamNameAlpha with the bottom name, so the two appear together 100 ms
            // after the top pair.
            Text(
                text = bottomTeamDisplayRanking,
                modifier = Modifier
                    .constrainAs(bottomRankRef) {
                        top.linkTo(bottomLogoRef.top, margin = spacing25)
                        start.linkTo(bottomLogoRef.end, margin = spacing50)
                    }
                    .graphicsLayer {
                        translationX = (bottomTeamNameAlpha.value - 1f) * introEnterPx
                        alpha = bottomTeamNameAlpha.value
                    },
                color = bottomTeamColorAnimated,
                style = theme.flamaCond14
            )
        }

        // Same label choice as the top name: shortName first, then abbrev, else an empty string.
        Text(
            text = listOfNotNull(bottomTeamInfo?.shortName, bottomTeamInfo?.abbrev).firstOrNull { it.isNotEmpty() } ?: "",
            modifier = Modifier
                .constrainAs(bottomNameRef) {
                    top.linkTo(bottomLogoRef.top, margin = spacing25)
                    if (bottomTeamDisplayRanking.isNullOrEmpty()) {
                        start.linkTo(bottomLogoRef.end, margin = spacing100)
                    } else {
                        start.linkTo(bottomRankRef.end, margin = spacing25)
                    }
                }
                .widthIn(max = TEAM_NAME_MAX_WIDTH)
                .graphicsLayer {
                    translationX = (bottomTeamNameAlpha.value - 1f) * introEnterPx
                    alpha = bottomTeamNameAlpha.value
                },
            color = bottomTeamColorAnimated,
            style = theme.flamaCond30.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // Bottom Row: Score
        Text(
            text = bottomScoreText,
            modifier = Modifier
                .constrainAs(bottomScoreRef) {
                    // Starts from the shared barrier, so this score lines up under the top score.
                    centerVerticallyTo(bottomNameRef)
                    start.linkTo(gameCardTeamNamesEnd, margin = spacing75)
                    end.linkTo(parent.end, margin = spacing100)
                }
                .graphicsLayer {
                    translationY = (1f - bottomTeamScoreAlpha.value) * introPairGapPx
                    alpha = bottomTeamScoreAlpha.value
                },
            color = bottomTeamColorAnimated,
            style = theme.flamaCond30
        )
    }
}

// ============================================================================
// HELPER FUNCTIONS
// ============================================================================

private fun formatScore(score: Int?, shootout: Int?, isOvertime: Boolean): String {
    // Null score becomes an empty string. With isOvertime, shootout goals are added in
    // parentheses: score 2, shootout 5 gives "2(5)"; score 2, shootout null gives "2()"; without
    // isOvertime it is just "2".
    val scoreStr = score?.toString() ?: ""
    return if (isOvertime) "$scoreStr(${shootout?.toString() ?: ""})" else scoreStr
}

/**
 * Null goals count as 0, and the result is true when either side scored at least one shootout
 * goal. It does not check the sport; callers combine it with a soccer check.
 */
private fun hasShootout(game: VideoPlayerHighlightGame): Boolean {
    val homeShootoutGoals = game.homeTeamShootoutGoals ?: 0
    val awayShootoutGoals = game.awayTeamShootoutGoals ?: 0
    return homeShootoutGoals.toInt() > 0 || awayShootoutGoals.toInt() > 0
}

/**
 * Builds the display string for the final game status, including overtime, extra time and shootout variants.
 */
private fun buildStatusText(
    sportCode: Int,
    game: VideoPlayerHighlightGame,
    scoreboardFinal: String,
    scoreboardFinalSoccer: String,
    scoreboardOt: String,
    scoreboardShootout: String,
    scoreboardExtratime: String,
    scoreboardFinalOt: String,
    scoreboardFinalOtSoccer: String,
    scoreboardFinalShootout: String,
    scoreboardPeriodOt: String
): String {
    // A missing period counts as 0. If Constants reports no positive regulation period count for
    // the league, the plain final label is returned before any sport branch is tried.
    val currentPeriod = game.period ?: 0
    val regulationPeriods = Constants.getRegulationPeriodsByLeague(sportCode, null)
    if (regulationPeriods <= 0) return scoreboardFinal

    when {
        // Branches are tried in order, and the first matching sport wins. Football worked example:
        // if Constants reports 4 regulation periods, period 5 gives scoreboardOt, period 6 gives
        // scoreboardPeriodOt formatted with "2", and either result is inserted into
        // scoreboardFinalOt.
        Constants.isFootballLeague(sportCode) -> {
            if (currentPeriod <= regulationPeriods) return scoreboardFinal
            val overtimeCount = currentPeriod - regulationPeriods.toInt()
            val overtimeText = if (overtimeCount > 1) {
                String.format(Locale.getDefault(), scoreboardPeriodOt, overtimeCount.toString())
            } else scoreboardOt
            return String.format(Locale.getDefault(), scoreboardFinalOt, overtimeText)
        }

        // A shootout takes priority over extra time. Extra time applies when the period passes
        // regulation; otherwise the soccer-specific final label is used.
        Constants.isSoccerLeague(sportCode) -> {
            return when {
                hasShootout(game) -> String.format(Locale.getDefault(), scoreboardFinalOtSoccer, scoreboardShootout)
                currentPeriod > regulationPeriods -> String.format(Locale.getDefault(), scoreboardFinalOtSoccer, scoreboardExtratime)
                else -> scoreboardFinalSoccer
            }
        }

        // Only a period equal to the regulation count gives the plain final. Any other period,
        // above or below it, is passed as a number into the final-overtime string. These strings
        // come from the SportCaster instance, not from the resolved parameters.
        Constants.isBaseballLeague(sportCode) -> {
            return if (currentPeriod == regulationPeriods)
                SportCaster.getInstance().getString(R.string.scoreboard_status_final)
            else
                SportCaster.getInstance().getString(R.string.scoreboard_status_final_overtime, currentPeriod.toString())
        }

        // In the regular season, a period of exactly 5 is labelled a shootout before the overtime
        // check. Past regulation, a count is shown only in the postseason. For example, with 3
        // regulation periods, postseason period 6 gives a count of 3, while a regular-season
        // period 4 gives plain scoreboardOt.
        !Constants.isBasketballLeague(sportCode) && !Constants.isFootballLeague(sportCode) && Constants.isHockeyLeague(sportCode) -> {
            return when {
                !game.isPostSeason && currentPeriod == 5 -> scoreboardFinalShootout
                currentPeriod > regulationPeriods -> {
                    val overtimeCount = currentPeriod - regulationPeriods
                    val overtimeText = if (game.isPostSeason && overtimeCount > 1) {
                        String.format(Locale.getDefault(), scoreboardPeriodOt, overtimeCount.toString())
                    } else scoreboardOt
                    String.format(Locale.getDefault(), scoreboardFinalOt, overtimeText)
                }
                else -> scoreboardFinal
            }
        }

        // Same rule as football: any period up to regulation is final, one extra period uses the
        // short overtime label, and more extra periods are counted.
        Constants.isBasketballLeague(sportCode) -> {
            if (currentPeriod <= regulationPeriods) return scoreboardFinal
            val overtimeCount = currentPeriod - regulationPeriods
            val overtimeText = if (overtimeCount > 1) {
                String.format(Locale.getDefault(), scoreboardPeriodOt, overtimeCount.toString())
            } else scoreboardOt
            return String.format(Locale.getDefault(), scoreboardFinalOt, overtimeText)
        }

        else -> return scoreboardFinal
    }
}


/**
 * Resolves the display rank string for a team (playoff ranking, seed, conference seed or regular rank).
 */
private fun resolveRank(
    sportCode: Int,
    ranking: Int?,
    rankingSeed: Int?,
    playoffRanking: Int?,
    conferenceSeed: Int?,
    playoffSeed: Int?,
    parenthesisFormat: String
): String? = when (sportCode) {
    // For code 1, a non-zero playoffRanking wins over a non-zero ranking, and zero counts as
    // absent. The number is shown bare, without the parenthesis format.
    1 -> when {
        (playoffRanking ?: 0) != 0 -> playoffRanking?.toString()
        (ranking ?: 0) != 0 -> ranking?.toString()
        else -> null
    }

    // For code 3, any non-null playoffSeed is shown through parenthesisFormat, including 0.
    3 -> when {
        playoffSeed != null -> String.format(Locale.getDefault(), parenthesisFormat, playoffSeed.toString())
        else -> null
    }

    // For codes 5 and 6, a non-zero rankingSeed is shown in parenthesisFormat, otherwise a
    // non-zero ranking is shown bare. Every other code shows only conferenceSeed, in parentheses,
    // or nothing.
    5,
    6 -> when {
        (rankingSeed ?: 0) != 0 -> String.format(Locale.getDefault(), parenthesisFormat, rankingSeed.toString())
        (ranking ?: 0) != 0 -> ranking?.toString()
        else -> null
    }

    else -> conferenceSeed?.let { String.format(Locale.getDefault(), parenthesisFormat, it.toString()) }
}

// ============================================================================
// TEAM LOGO
// ============================================================================

/**
 * Resolves the team logo URL off the main thread and loads it with Glide.
 * Falls back to a generic logo with the team's initial when no URL resolves or loading fails.
 */
@Composable
private fun GameCardTeamLogo(
    sportCode: Int,
    isSoccer: Boolean,
    teamInfo: TeamDisplayInfo?
) {
    // When the debug generic-logos setting is on, abbrev becomes null. Non-soccer teams then get
    // no URL and show the initial, while soccer lookups, which use team id, are unaffected.
    val abbrev = if (DebugSettingsRepository.isHudGenericLogos()) null else teamInfo?.abbrev
    val leagueName = Constants.leagueDescFromId(sportCode)
    // Uses the first character of shortName, falling back to abbrev when shortName is null or
    // empty. It is null when neither has a character, and the fallback circle is then left blank.
    val genericInitial = teamInfo?.shortName?.firstOrNull()?.toString() ?: teamInfo?.abbrev?.firstOrNull()?.toString()
    // The state starts at null, so the generic logo shows until the lookup returns. A change of
    // team id, sport code or isSoccer restarts it. withContext moves the blocking lookup onto the
    // IO dispatcher.
    val logoUrl by produceState<String?>(null, teamInfo?.id, sportCode, isSoccer) {
        value = withContext(Dispatchers.IO) {
           resolveLogoUrl(abbrev, isSoccer, teamInfo, leagueName)
        }
    }
    // A missing or empty URL falls back right away, before any Glide request is made.
    if (logoUrl.isNullOrEmpty()) {
        GameCardGenericLogo(genericInitial)
        return
    }
    // Remembered under logoUrl, so a new URL clears an earlier failure and the load is tried
    // again.
    var logoLoadFailed by remember(logoUrl) { mutableStateOf(false) }
    if (logoLoadFailed) {
        GameCardGenericLogo(genericInitial)
        return
    }
    // The ImageView is created once by factory. update issues the Glide load, and runs again when
    // state it reads changes. logoUrl is known to be non-empty here because of the early return
    // above.
    AndroidView(
        factory = { context -> ImageView(context) },
        update = { imageView ->
            GlideLogoWrapper.loadLogo(
                VersionLeagueSignature(leagueName),
                imageView,
                logoUrl!!,
                object : RequestListener<Drawable> {
                    // Setting the flag recomposes this logo into the fallback circle. Returning
                    // false lets Glide carry on with its own failure handling on the target.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        logoLoadFailed = true
                        return false
                    }

                    // Returning false lets Glide put the loaded drawable into the ImageView
                    // itself.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean = false
                }
            )
        },
        modifier = Modifier.size(dimensionResource(R.dimen.home_video_player_gt_logo_dimen))
    )
}

@Composable
private fun GameCardGenericLogo(initial: String?) {
    val colors = HomeVideoPlayerGameCardTheme.colors
    // A circle the same size as the real logo, so switching to the fallback does not move the
    // layout.
    Box(
        modifier = Modifier
            .size(dimensionResource(R.dimen.home_video_player_gt_logo_dimen))
            .background(colors.genericLogoBackground, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // A null initial renders as an empty label, leaving a plain circle.
        Text(
            text = initial ?: "",
            color = colors.primaryText,
            style = ArrowheadTheme.typography.title2.copy(fontSize = 14.sp)
        )
    }
}

/**
 * Logo URL for a game card team: soccer logos are keyed by team id, other leagues by the
 * abbreviation. Null when the key it needs is missing. Runs a synchronous lookup, so call it off
 * the main thread.
 */
private fun resolveLogoUrl(
    abbrev: String?,
    isSoccer: Boolean,
    teamInfo: TeamDisplayInfo?,
    leagueName: String
): String? = if (isSoccer) {
    // Soccer logos need a non-empty team id; without one the result is null and the caller shows
    // the fallback. The lookup blocks until the URL is known.
    teamInfo?.id?.takeIf { it.isNotEmpty() }?.let { TeamLogoHelper.getSoccerTeamLogoUrlSync(leagueName, it) }
} else {
    // Other leagues need a non-empty abbreviation. A null abbrev, including one cleared by the
    // debug setting, gives null.
    abbrev?.takeIf { it.isNotEmpty() }?.let { TeamLogoHelper.getTeamLogoUrlSync(leagueName, it) }
}

/*
 * Binds a team-game score row (logos, names, records, odds or scores, ranks) and a game-progress
 * label into view bindings, and picks a league display name for an event. bindTeamGame is the
 * entry point: for each team it starts a Glide logo load whose listener either draws the image
 * with a dimming alpha or falls back to showGenericLogo. It then uses the event status to choose
 * between odds and scores, and uses the winner flags to choose text colors. Every branch sets
 * visibility both ways because the bindings come from reused rows, so stale state from an earlier
 * bind must be overwritten.
 */
package com.cydevia.leaguesections.watch.ui.viewholders

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.common.events.EventStatus
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.video.model.EventData
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.leaguesections.watch.ui.model.WatchTeamGameUiModel
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GenericTeamLogoContainerBinding
import com.cysario.sclib.databinding.WatchLiveVideoTitleComponentBinding
import com.cysario.sclib.databinding.WatchTeamScoresIncludeBinding

fun bindTeamGame(
    scoreBinding: WatchTeamScoresIncludeBinding,
    teamGame: WatchTeamGameUiModel?,
    topTeamGenericLogoBinding: GenericTeamLogoContainerBinding,
    bottomTeamGenericLogoBinding: GenericTeamLogoContainerBinding,
) {
    // A null model hides only the whole score root; the logo containers and progress label are
    // left as they were.
    if (teamGame == null) {
        scoreBinding.root.visibility = View.GONE
    } else {
        scoreBinding.root.visibility = View.VISIBLE
        // The generic container is hidden before the load starts, so a recycled row does not show
        // an old fallback while the image is in flight.
        val topTeamLogoResource = teamGame.getTeamLogo(true)
        topTeamLogoResource?.let {
            topTeamGenericLogoBinding.root.visibility = View.GONE
            GlideLogoWrapper.loadLogo(
                VersionLeagueSignature(teamGame.leagueCode),
                scoreBinding.topTeamLogo,
                it,
                object : RequestListener<Drawable> {
                    // Returning true tells Glide the listener handled the failure, so the target's
                    // own error handling does not run and the generic abbreviation is the only
                    // fallback.
                    override
                    fun onLoadFailed(
                        e: GlideException?,
                        any: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The fallback text is the first character of the team name; an empty name
                        // yields an empty abbreviation.
                        showGenericLogo(topTeamGenericLogoBinding, teamGame.getTeamName(true).take(1))
                        return true
                    }

                    // Returning true here stops Glide from setting the drawable on the target
                    // itself, which is why setImageDrawable is called manually below.
                    override
                    fun onResourceReady(
                        resource: Drawable?,
                        any: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        topTeamGenericLogoBinding.root.visibility = View.GONE
                        scoreBinding.topTeamLogo.setImageDrawable(resource)
                        // Dim the logo of the losing team once the game is over
                        scoreBinding.topTeamLogo.alpha =
                            if (
                                teamGame.eventStatus == 2 &&
                                !teamGame.isTopTeamWinner &&
                                teamGame.isBottomTeamWinner
                            ) {
                                0.5f
                            } else {
                                1f
                            }
                        return true
                    }
                },
            )
        } ?: run {
            showGenericLogo(topTeamGenericLogoBinding, teamGame.getTeamName(true).take(1))
        }
        scoreBinding.topTeamName.text = teamGame.getTeamName(true)
        // A null top team or null record hides the record view rather than leaving the previous
        // row's text.
        teamGame.topTeam?.record?.let {
            scoreBinding.topTeamRecord.visibility = View.VISIBLE
            scoreBinding.topTeamRecord.text = it
        } ?: run {
            scoreBinding.topTeamRecord.visibility = View.GONE
        }
        val bottomTeamLogoResource = teamGame.getTeamLogo(false)
        bottomTeamLogoResource?.let {
            bottomTeamGenericLogoBinding.root.visibility = View.GONE
            GlideLogoWrapper.loadLogo(
                VersionLeagueSignature(teamGame.leagueCode),
                scoreBinding.bottomTeamLogo,
                it,
                object : RequestListener<Drawable> {
                    override
                    fun onLoadFailed(
                        e: GlideException?,
                        any: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Same fallback as the top team, using the bottom team's first name
                        // character.
                        showGenericLogo(bottomTeamGenericLogoBinding, teamGame.getTeamName(false).take(1))
                        return true
                    }

                    override
                    fun onResourceReady(
                        resource: Drawable?,
                        any: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        bottomTeamGenericLogoBinding.root.visibility = View.GONE
                        scoreBinding.bottomTeamLogo.setImageDrawable(resource)
                        // The mirror of the top-team check: bottom is dimmed only when status is 2
                        // and top is flagged the winner while bottom is not.
                        scoreBinding.bottomTeamLogo.alpha =
                            if (
                                teamGame.eventStatus == 2 &&
                                !teamGame.isBottomTeamWinner &&
                                teamGame.isTopTeamWinner
                            ) {
                                0.5f
                            } else {
                                1f
                            }
                        return true
                    }
                },
            )
        } ?: run {
            showGenericLogo(bottomTeamGenericLogoBinding, teamGame.getTeamName(false).take(1))
        }
        scoreBinding.bottomTeamName.text = teamGame.getTeamName(false)
        teamGame.bottomTeam?.record?.let {
            scoreBinding.bottomTeamRecord.visibility = View.VISIBLE
            scoreBinding.bottomTeamRecord.text = it
        } ?: run {
            scoreBinding.bottomTeamRecord.visibility = View.GONE
        }
        // Only an explicit false from hasStarted takes the pre-game branch; any other result goes
        // to the score branch.
        if (EventStatus.hasStarted(teamGame.eventStatus) == false) {
            // Before the game starts, odds replace scores only if the user preference is on; the
            // top row shows the over/under and the bottom row shows the bottom-row odds.
            if (ViewHolderHelper.isUserOddsPreferenceActive) {
                scoreBinding.topOddsField.visibility = View.VISIBLE
                scoreBinding.topOddsField.text = teamGame.overUnderFormatted
                scoreBinding.bottomOddsField.visibility = View.VISIBLE
                scoreBinding.bottomOddsField.text = teamGame.oddsForBottomRow
            } else {
                scoreBinding.topOddsField.visibility = View.GONE
                scoreBinding.bottomOddsField.visibility = View.GONE
            }
            scoreBinding.topTeamScore.visibility = View.GONE
            scoreBinding.bottomTeamScore.visibility = View.GONE
        } else {
            scoreBinding.topOddsField.visibility = View.GONE
            scoreBinding.bottomOddsField.visibility = View.GONE
            // Colors are resolved from the row's context on every bind so both winner and
            // non-winner paths have them ready.
            val primaryColor = ContextCompat.getColor(
                scoreBinding.root.context,
                R.color.primary_text_dark,
            )
            val secondaryColor = ContextCompat.getColor(
                scoreBinding.root.context,
                R.color.tertiary_text_dark,
            )
            // The block runs with both scores unwrapped; the fallback below runs when safeLet
            // returns null.
            SafeLet.safeLet(
                teamGame.topTeam?.score,
                teamGame.bottomTeam?.score,
            ) {
                    topTeamScore, bottomTeamScore ->
                scoreBinding.topTeamScore.visibility = View.VISIBLE
                scoreBinding.bottomTeamScore.visibility = View.VISIBLE

                scoreBinding.topTeamScore.text = topTeamScore
                scoreBinding.bottomTeamScore.text = bottomTeamScore

                // The top flag is checked first, so if both winner flags were true the top team
                // gets the primary color. For example, status 2 with only isBottomTeamWinner set
                // gives top secondary and bottom primary.
                if (
                    teamGame.eventStatus == 2 && (teamGame.isTopTeamWinner ||
                    teamGame.isBottomTeamWinner)
                ) {
                    if (teamGame.isTopTeamWinner) {
                        setTeamTextColors(
                            scoreBinding,
                            topTeamColor = primaryColor,
                            bottomTeamColor = secondaryColor,
                        )
                    } else {
                        setTeamTextColors(
                            scoreBinding,
                            topTeamColor = secondaryColor,
                            bottomTeamColor = primaryColor,
                        )
                    }
                } else {
                    // With no decided winner, both rows use the primary color so a reused row
                    // loses earlier loser coloring.
                    setTeamTextColors(
                        scoreBinding,
                        topTeamColor = primaryColor,
                        bottomTeamColor = primaryColor,
                    )
                }
            } ?: run {
                // Scores are hidden here, so only the name colors are reset.
                scoreBinding.topTeamName.setTextColor(primaryColor)
                scoreBinding.bottomTeamName.setTextColor(primaryColor)
                scoreBinding.topTeamScore.visibility = View.GONE
                scoreBinding.bottomTeamScore.visibility = View.GONE
            }
        }
        val topRank = teamGame.getRank(true)
        val bottomRank = teamGame.getRank(false)

        scoreBinding.topTeamRank.text = topRank
        scoreBinding.bottomTeamRank.text = bottomRank

        // Both rank views share one visibility: if either rank has text both are shown, so an
        // empty rank still keeps its place beside the other.
        val shouldShow = !topRank.isNullOrEmpty() || !bottomRank.isNullOrEmpty()

        scoreBinding.topTeamRank.setVisibleOrGone(shouldShow)
        scoreBinding.bottomTeamRank.setVisibleOrGone(shouldShow)
    }
}

/**
 * Applies one color to each row's name and score together, keeping a team's name and number
 * visually paired.
 */
private fun setTeamTextColors(
    scoreBinding: WatchTeamScoresIncludeBinding,
    topTeamColor: Int,
    bottomTeamColor: Int,
) {
    scoreBinding.topTeamName.setTextColor(topTeamColor)
    scoreBinding.topTeamScore.setTextColor(topTeamColor)
    scoreBinding.bottomTeamName.setTextColor(bottomTeamColor)
    scoreBinding.bottomTeamScore.setTextColor(bottomTeamColor)
}

/**
 * Check if this event is a league event, determined by having a league value.
 */
fun isLeagueEvent(event: EventData) = event.league?.isNotEmpty() == true

/**
 * Get the league display name for this event based on its league. If the league is not
 * found or doesn't have a display name set, fallback to the prefix of the event.
 */
fun getLeagueDisplayName(event: EventData): String? {
    // A null or empty league returns null at once, so the lookup never runs without a key.
    if (event.league.isNullOrEmpty()) return null
    return NavigationManager.getLeagueSupportingVideoLeagueId(event.league ?: "")?.let { leagueId ->
        if (leagueId.sportCode != 29 && leagueId.nativeScores) {
            leagueId.displayName
        } else {
            event.prefix
        }
    } ?: event.prefix
}

fun bindTeamGameStatus(
    eventStatus: Int,
    gameStatus: String,
    watchTitleLabelBinding: WatchLiveVideoTitleComponentBinding,
) {
    // Statuses 1 through 7 show the game status text; any other value, including 0 and negatives,
    // hides the label without clearing its text.
    when (eventStatus) {
        1,
        2,
        3,
        4,
        5,
        6,
        7,
        -> {
            watchTitleLabelBinding.watchLiveGameProgress.visibility = View.VISIBLE
            watchTitleLabelBinding.watchLiveGameProgress.text = gameStatus
        }

        else -> {
            watchTitleLabelBinding.watchLiveGameProgress.visibility = View.GONE
        }
    }
}

private
/**
 * Shows the team's abbreviation in a generic logo container with a fixed 14dip text size, set on
 * every call so a reused container does not keep a different size.
 */
fun showGenericLogo(genericBinding: GenericTeamLogoContainerBinding, teamAbbrev: String) {
    genericBinding.root.visibility = View.VISIBLE
    genericBinding.genericLogoDefaultAbbrv.text = teamAbbrev
    genericBinding.genericLogoDefaultAbbrv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)

    genericBinding.root.visibility = View.VISIBLE
}

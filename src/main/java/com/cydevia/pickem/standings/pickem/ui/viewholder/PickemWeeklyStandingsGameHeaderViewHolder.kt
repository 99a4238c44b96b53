/*
 * Builds the game header row of the weekly standings table, whose layout holds two non-game
 * children, then one game column per event and, when the model has one, a trailing tiebreaker
 * column. Construction inflates the event columns; bind first adds or removes the tiebreaker
 * column, then fills each game column's fixed child slots by index, and finally binds the
 * tiebreaker into the column right after the last game.
 */
package com.cydevia.pickem.standings.pickem.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.events.EventStatus
import com.cydevia.pickem.standings.pickem.ui.IPickemStandingsGameClickListener
import com.cydevia.pickem.standings.pickem.ui.model.PickemStandingsGame
import com.cydevia.pickem.standings.pickem.ui.model.PickemStandingsTiebreakerGame
import com.cydevia.pickem.standings.pickem.ui.model.PickemWeeklyStandingsColumnGameHeaderModel
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemWeeklyStandingsColumnGameHeaderBinding

class PickemWeeklyStandingsGameHeaderViewHolder(
    parent: ViewGroup,
    private val eventsCount: Int,
    private val gameClickListener: IPickemStandingsGameClickListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private val layout = R.layout.pickem_weekly_standings_column_game_header
        /**
         * The first two children of the header layout are not game columns, so game column k lives
         * at child k + 2.
         */
        private const val NON_GAME_COLUMNS_COUNT = 2
        private const val MAX_TIEBREAKER_COLUMNS = 1
        /**
         * Positions of the text views inside each inflated game layout; reordering that layout's
         * children breaks the binding below.
         */
        private const val GAME_STATUS_INDEX = 0
        private const val AWAY_TEAM_NAME_INDEX = 1
        private const val AWAY_TEAM_SCORE_INDEX = 2
        private const val HOME_TEAM_NAME_INDEX = 3
        private const val HOME_TEAM_SCORE_INDEX = 4
        private const val HOME_TEAM_SPREAD_INDEX = 5

        val type = layout
    }

    private val binding = PickemWeeklyStandingsColumnGameHeaderBinding.bind(itemView)

    init {
        val layoutInflater = LayoutInflater.from(itemView.context)

        //Pre-populate the games based on minimum number of known games
        while (eventsCount > binding.weeklyStandingsColumnHeaderLayout.childCount - NON_GAME_COLUMNS_COUNT) {
            addGameView(binding.weeklyStandingsColumnHeaderLayout, layoutInflater)
        }
    }

    fun bind(model: PickemWeeklyStandingsColumnGameHeaderModel) {

        //add a column for the tiebreaker game if it is not there yet
        val maximumViewCount = eventsCount + NON_GAME_COLUMNS_COUNT + MAX_TIEBREAKER_COLUMNS
        // The count check stops a holder that already has its tiebreaker column from gaining
        // another on rebinding.
        if (model.tiebreakerGame != null && binding.weeklyStandingsColumnHeaderLayout.childCount < maximumViewCount) {
            val layoutInflater = LayoutInflater.from(itemView.context)
            addGameView(binding.weeklyStandingsColumnHeaderLayout, layoutInflater)
        } else if (model.tiebreakerGame == null &&
                binding.weeklyStandingsColumnHeaderLayout.childCount > eventsCount + NON_GAME_COLUMNS_COUNT) {
            binding.weeklyStandingsColumnHeaderLayout.removeViewAt(eventsCount + NON_GAME_COLUMNS_COUNT)
        }

        // When games is null nothing is bound, including the tiebreaker column.
        model.games?.let { gameModels ->
            var lastGameLayout: ConstraintLayout? = null
            // A lookup that misses, or hits a non-ConstraintLayout child, yields null, and the
            // nullable receiver makes every access a no-op.
            gameModels.forEachIndexed { gameIndex, game ->
                lastGameLayout =
                    binding.weeklyStandingsColumnHeaderLayout.getChildAt(gameIndex + NON_GAME_COLUMNS_COUNT) as? ConstraintLayout
                lastGameLayout.accessViewsForGameAndBind(game)
            }
            //bind tiebreaker after the games
            lastGameLayout = binding.weeklyStandingsColumnHeaderLayout.getChildAt(gameModels.count() + NON_GAME_COLUMNS_COUNT) as? ConstraintLayout
            lastGameLayout.accessViewsForGameAndBind(tiebreakerGame = model.tiebreakerGame)
        }
    }

    private fun addGameView(parent: ViewGroup, layoutInflater: LayoutInflater): View {
        return layoutInflater.inflate(
            R.layout.pickem_weekly_standings_game,
            parent
        )
    }

    /**
     * Reads the six slots by fixed index and binds either a regular game or a tiebreaker; when
     * both are given the game wins, and when neither is given nothing is set.
     */
    private fun ConstraintLayout?.accessViewsForGameAndBind(
        game: PickemStandingsGame? = null,
        tiebreakerGame: PickemStandingsTiebreakerGame? = null
    ) {
        val gameStatus = this?.getChildAt(GAME_STATUS_INDEX) as? TextView
        val awayTeamName = this?.getChildAt(AWAY_TEAM_NAME_INDEX) as? TextView
        val awayTeamScore = this?.getChildAt(AWAY_TEAM_SCORE_INDEX) as? TextView
        val homeTeamName = this?.getChildAt(HOME_TEAM_NAME_INDEX) as? TextView
        val homeTeamScore = this?.getChildAt(HOME_TEAM_SCORE_INDEX) as? TextView
        val homeTeamSpread = this?.getChildAt(HOME_TEAM_SPREAD_INDEX) as? TextView

        when {
            game != null -> {
                this?.setOnClickListener {
                    // The listener is reassigned on each bind so a recycled column reports the
                    // game it now shows; the click is forwarded only when cbsEventId is non-null
                    // and converts to an Int, and the unconverted id is what gets passed on.
                    game.cbsEventId?.toInt()?.let { _ ->
                        gameClickListener?.onGameClicked(game.cbsEventId, game.leagueInt, game.gameTitle)
                    }
                }

                bindGameView(
                    gameStatus = gameStatus,
                    awayTeamName = awayTeamName,
                    awayScore = awayTeamScore,
                    homeTeamName = homeTeamName,
                    homeScore = homeTeamScore,
                    homeTeamSpread = homeTeamSpread,
                    game = game
                )
            }

            tiebreakerGame != null -> {
                this?.setOnClickListener {
                    gameClickListener?.onGameClicked(tiebreakerGame.cbsEventId, tiebreakerGame.leagueInt, tiebreakerGame.gameTitle)
                }

                bindTiebreakerGameLayout(
                    gameStatus = gameStatus,
                    awayTeamName = awayTeamName,
                    homeTeamName = homeTeamName, //in tie breaker Home column represent the total scores
                    homeTeamSpread = homeTeamSpread,
                    awayScore = awayTeamScore,
                    homeScore = homeTeamScore,
                    tiebreaker = tiebreakerGame
                )
            }
        }
    }

    private fun bindGameView(
        gameStatus: TextView?,
        awayTeamName: TextView?,
        homeTeamName: TextView?,
        awayScore: TextView?,
        homeScore: TextView?,
        homeTeamSpread: TextView?,
        game: PickemStandingsGame
    ) {
        gameStatus?.text = game.gameStatusDesc

        homeTeamSpread?.setTextOrGone(game.homeTeamSpread)

        awayTeamName?.text = game.awayTeamShortname
        homeTeamName?.text = game.homeTeamShortname

        // Scores appear only once EventStatus reports the event as started; before that both score
        // views are hidden, which also clears scores left by a started game bound earlier.
        if (EventStatus.hasStarted(game.eventStatus)) {
            awayScore?.setTextOrGone(game.awayScore)
            homeScore?.setTextOrGone(game.homeScore)
        } else {
            awayScore?.visibility = View.GONE
            homeScore?.visibility = View.GONE
        }
    }

    private fun bindTiebreakerGameLayout(
        gameStatus: TextView?,
        awayTeamName: TextView?,
        homeTeamName: TextView?,
        homeTeamSpread: TextView?,
        awayScore: TextView?,
        homeScore: TextView?,
        tiebreaker: PickemStandingsTiebreakerGame
    ) {
        // The tiebreaker reuses the game slots: the status slot carries the label and the
        // away-name slot the team names.
        gameStatus?.text = tiebreaker.tiebreakerLabel
        awayTeamName?.text = tiebreaker.teamNames
        homeTeamName?.text = tiebreaker.totalScore
        // The score and spread slots are hidden because this column may earlier have shown a
        // regular game.
        awayScore?.visibility = View.GONE
        homeScore?.visibility = View.GONE
        homeTeamSpread?.visibility = View.GONE
    }
}

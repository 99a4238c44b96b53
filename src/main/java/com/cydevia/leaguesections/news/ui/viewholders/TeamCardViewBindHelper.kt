/*
 * Fills a team card from a TeamCardModel and sends its taps to the
 * INewsTeamOverviewSelectionListener. The click listeners are attached once in init and read
 * boundModel at tap time, so bind only has to replace boundModel and refill the views; taps before
 * the first bind do nothing. bind fills the overview row, then each recent game slot through
 * bindRecentGame, then sets the no-games text and the two dividers from which games are present
 * and whether the model is loading.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.View
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.hud.common.ui.TeamLogoBindHelper
import com.cydevia.leaguesections.news.ui.INewsTeamOverviewSelectionListener
import com.cydevia.leaguesections.news.ui.model.TeamCardModel
import com.cydevia.leaguesections.news.ui.model.TeamRecentGameInfoModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MyTeamsOverviewRecentGameItemBinding
import com.cysario.sclib.databinding.TeamCardBinding

/**
 * Binds a [TeamCardModel] into a team card: the team's overview row (team page on tap), up to two
 * recent games (game on tap, unless the opponent is TBD) and the view schedule link. Shared by
 * [TeamCardViewHolder] and [TeamCardHorizontalListItem].
 */
class TeamCardViewBindHelper(
    private val itemView: View,
    private val teamsOverviewSelectionListener: INewsTeamOverviewSelectionListener?,
    private val teamCard: TeamCardBinding
) {
    /**
     * Model of the last bind; the listeners from init read it, so it must be set before the card
     * can act on a tap.
     */
    private var boundModel: TeamCardModel? = null

    init {
        // The league id is turned into a league description with Constants.leagueDescFromId at tap
        // time, from the current boundModel.
        teamCard.teamOverview.root.setOnClickListener {
            boundModel?.teamOverview?.let { overview ->
                teamsOverviewSelectionListener?.onTeamClicked(overview.teamId, overview.teamName, Constants.leagueDescFromId(overview.teamLeagueInt))
            }
        }
        teamCard.viewScheduleText.setOnClickListener {
            boundModel?.teamOverview?.let { overview ->
                teamsOverviewSelectionListener?.onViewScheduleClicked(overview.teamId, Constants.leagueDescFromId(overview.teamLeagueInt))
            }
        }
        // A slot with no game makes its tap a no-op; TBD games are filtered later in
        // onGameClicked.
        teamCard.recentGame1.root.setOnClickListener { boundModel?.recentGame1?.let { onGameClicked(it) } }
        teamCard.recentGame2.root.setOnClickListener { boundModel?.recentGame2?.let { onGameClicked(it) } }
    }

    fun bind(model: TeamCardModel) {
        // Set first, so the click handlers act on this model even while its views are being
        // filled.
        boundModel = model
        val overview = model.teamOverview
        val leagueDesc = Constants.leagueDescFromId(overview.teamLeagueInt)
        with(teamCard.teamOverview) {
            // The loading indicator follows isLoading; while loading, the no-recent-games text
            // stays hidden even when there are no games.
            loadingTeamInfo.visibility = if (model.isLoading) View.VISIBLE else View.GONE
            myteamsOverviewTeamName.text = overview.teamName
            myteamsOverviewTeamRecord.text = overview.teamInfo
            myteamsOverviewTeamBackgroundView.setTeamInfo(overview.teamPrimaryColor, overview.teamSecondaryColor, overview.teamVerticalName, false, 1, 0)
            // The college league or soccer gender view shows only for a non-null value; its text
            // is set either way.
            myteamsOverviewCollegeLeagueNameOrSoccerGender.visibility = if (overview.collegeLeagueNameOrSoccerTeamGender != null) View.VISIBLE else View.GONE
            myteamsOverviewCollegeLeagueNameOrSoccerGender.text = overview.collegeLeagueNameOrSoccerTeamGender
            // Without a logo URL the image is cleared, so a recycled card shows no earlier team's
            // logo.
            overview.teamLogoUrl?.let {
                GlideLogoWrapper.loadLogo(VersionLeagueSignature(leagueDesc), myteamsOverviewTeamLogo, it)
            } ?: myteamsOverviewTeamLogo.setImageDrawable(null)
        }

        bindRecentGame(teamCard.recentGame1, model.recentGame1)
        bindRecentGame(teamCard.recentGame2, model.recentGame2)
        // Only the first slot decides whether games exist: a model with recentGame1 null and
        // isLoading false shows the no-games text and hides the overview divider.
        val hasGames = model.recentGame1 != null
        teamCard.noRecentGamesText.visibility = if (!hasGames && !model.isLoading) View.VISIBLE else View.GONE
        // The divider between the two games shows only when a second game exists.
        teamCard.recentGamesDivider.visibility = if (model.recentGame2 != null) View.VISIBLE else View.GONE
        teamCard.teamOverviewGamesDivider.visibility = if (hasGames) View.VISIBLE else View.GONE
    }

    private fun bindRecentGame(gameBinding: MyTeamsOverviewRecentGameItemBinding, game: TeamRecentGameInfoModel?) {
        // A missing game hides its whole row and returns early; the old texts stay in the views
        // but are not seen.
        if (game == null) {
            gameBinding.root.visibility = View.GONE
            return
        }
        gameBinding.root.visibility = View.VISIBLE
        // A TBD opponent disables the row, and onGameClicked ignores such a game as well.
        gameBinding.root.isEnabled = !game.isOpponentTbd
        gameBinding.recentGameInfoDate.text = game.date
        gameBinding.recentGameInfoResult.text = game.timeOrResult
        gameBinding.recentGameInfoHomeVAway.text = game.homeOrAway
        val logoUrl = game.logoUrl
        // Two cases fall back to the generic logo: a TBD opponent, shown with the my_teams_tbd
        // text and an empty name for the generic logo, and a known opponent without a logo URL,
        // shown with its own name.
        if (game.isOpponentTbd || logoUrl == null) {
            gameBinding.recentGameInfoOpponent.text = if (game.isOpponentTbd) itemView.context.getString(R.string.my_teams_tbd) else game.opponentName
            // INVISIBLE rather than GONE, so the image keeps its space in the layout while the
            // generic logo container shows.
            gameBinding.recentGameOpponentLogo.visibility = View.INVISIBLE
            gameBinding.recentGameOpponentLogo.setImageDrawable(null)
            gameBinding.myTeamsTbdLogoContainer.root.visibility = View.VISIBLE
            TeamLogoBindHelper.showGenericLogo(gameBinding.myTeamsTbdLogoContainer, if (game.isOpponentTbd) "" else game.opponentName?.toString())
        } else {
            gameBinding.recentGameInfoOpponent.text = game.opponentName
            gameBinding.myTeamsTbdLogoContainer.root.visibility = View.GONE
            gameBinding.recentGameOpponentLogo.visibility = View.VISIBLE
            // The signature is built from the game's own leagueInt, not from the team's league.
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(Constants.leagueDescFromId(game.leagueInt)), gameBinding.recentGameOpponentLogo, logoUrl)
        }
    }

    private fun onGameClicked(game: TeamRecentGameInfoModel) {
        // TBD games never reach the listener, whatever the row's enabled state.
        if (!game.isOpponentTbd) {
            teamsOverviewSelectionListener?.onGameClicked(game.gameId, game.leagueInt)
        }
    }
}

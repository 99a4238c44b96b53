/*
 * Draws both teams' starting lineups on a pitch as one RecyclerView row. bind gives the model to
 * the field view, then posts the rest of the work so that it runs later. That work loads or clears
 * the two team logos and places eleven player views per side at the points, players and name
 * widths the field view exposes. Each placed view keeps its SoccerPlayer in its root tag, and the
 * click handlers set up in init read that tag to report the player's id and name to the listener.
 * A side whose field data is not exactly eleven entries has all its player views hidden and its
 * empty view shown.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.viewholder

import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.OnFieldPlayerClickedListener
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.SoccerLineupFieldModel
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.SoccerLineupPlayer
import com.cydevia.eventdetails.v2.soccer.viewmodel.SoccerViewModel
import com.cydevia.eventdetails.v2.soccer.viewmodel.roster.SoccerPlayer
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SoccerFieldPlayerBinding
import com.cysario.sclib.databinding.SoccerLineupFieldBinding

/**
 * Inflates the row layout from the parent's context without attaching it, and keeps the listener
 * that player clicks are reported to.
 */
class SoccerLineupFieldViewHolder(parent : ViewGroup, private val onFieldPlayerClickedListener: OnFieldPlayerClickedListener): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
     companion object {
        /**
         * Returns the layout resource id, so the same value identifies both the view type and the
         * layout this holder inflates.
         */
        val type:Int
            get() = layout

        private val layout:Int
            get() = R.layout.soccer_lineup_field
     }

    private val binding = SoccerLineupFieldBinding.bind(itemView)

    /**
     * Click handlers are wired once per holder, not on each bind, because they read the root tag
     * at click time and so follow whatever player was bound last.
     */
    init {
        binding.homePlayer1.initPlayerViewClickHandlers()
        binding.homePlayer2.initPlayerViewClickHandlers()
        binding.homePlayer3.initPlayerViewClickHandlers()
        binding.homePlayer4.initPlayerViewClickHandlers()
        binding.homePlayer5.initPlayerViewClickHandlers()
        binding.homePlayer6.initPlayerViewClickHandlers()
        binding.homePlayer7.initPlayerViewClickHandlers()
        binding.homePlayer8.initPlayerViewClickHandlers()
        binding.homePlayer9.initPlayerViewClickHandlers()
        binding.homePlayer10.initPlayerViewClickHandlers()
        binding.homePlayer11.initPlayerViewClickHandlers()

        binding.awayPlayer1.initPlayerViewClickHandlers()
        binding.awayPlayer2.initPlayerViewClickHandlers()
        binding.awayPlayer3.initPlayerViewClickHandlers()
        binding.awayPlayer4.initPlayerViewClickHandlers()
        binding.awayPlayer5.initPlayerViewClickHandlers()
        binding.awayPlayer6.initPlayerViewClickHandlers()
        binding.awayPlayer7.initPlayerViewClickHandlers()
        binding.awayPlayer8.initPlayerViewClickHandlers()
        binding.awayPlayer9.initPlayerViewClickHandlers()
        binding.awayPlayer10.initPlayerViewClickHandlers()
        binding.awayPlayer11.initPlayerViewClickHandlers()
    }

    /**
     * Nothing is reported when the tag is null or not a SoccerPlayer, or when the id does not
     * parse as an Int: an id of "123" reports 123, while "abc" reports nothing.
     */
    private fun SoccerFieldPlayerBinding.initPlayerViewClickHandlers() {
        this.clickArea.setOnClickListener {
            (this.root.tag as? SoccerPlayer)?.let { player ->
                player.id?.toIntOrNull()?.let { playerId ->
                    onFieldPlayerClickedListener.onFieldPlayerClicked(playerId, player.fullName)
                }
            }
        }
    }

     /**
      * Setting the lineups on the field must come first, because populateFieldWithPlayers later
      * reads the points, players and widths back from the field.
      */
     fun bind(model: SoccerLineupFieldModel) {
         binding.field.setTeamLineups(model)
         // Posting defers logo loading and player placement until after the current pass, instead
         // of reading the field's computed values right away.
         binding.field.post {
             model.homeTeamLogoUrl?.let {
                 GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueInt), binding.homeTeamLogo, it)
             }
             // Clearing the image view when there is no URL keeps a recycled holder from still
             // showing the logo of an earlier match.
             if (model.homeTeamLogoUrl == null) {
                 Glide.with(binding.homeTeamLogo).clear(binding.homeTeamLogo)
             }
             model.awayTeamLogoUrl?.let {
                 GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueInt), binding.awayTeamLogo, it)
             }
             if (model.awayTeamLogoUrl == null) {
                 Glide.with(binding.awayTeamLogo).clear(binding.awayTeamLogo)
             }
             populateFieldWithPlayers()
         }
    }

    /**
     * Reads the home and away data from the field and either places all eleven player views of a
     * side or hides them all; the two sides are handled independently.
     */
    private fun populateFieldWithPlayers() {
        // Populate home team players
        val homePlayerPoints = binding.field.homePlayerPoints
        val homePlayers = binding.field.homePlayers
        val homePlayerNameWidths = binding.field.homePlayerNameWidths
        // A side is drawn only with exactly 11 points and 11 players; name widths may be missing,
        // but if present they must also number 11. For example, 10 points sends the home side to
        // the else branch, even if the players are complete.
        if (homePlayerPoints?.size == 11
            && homePlayers != null && homePlayers.size == 11
            && (homePlayerNameWidths == null || homePlayerNameWidths.size == 11)) {
            binding.homeEmpty.visibility = View.GONE
            // Index i of each list goes to view homePlayer(i+1), so the field's ordering decides
            // which view shows which player.
            bindPlayer(homePlayerPoints?.get(0), homePlayers[0], homePlayerNameWidths?.get(0), binding.homePlayer1)
            bindPlayer(homePlayerPoints?.get(1), homePlayers[1], homePlayerNameWidths?.get(1), binding.homePlayer2)
            bindPlayer(homePlayerPoints?.get(2), homePlayers[2], homePlayerNameWidths?.get(2), binding.homePlayer3)
            bindPlayer(homePlayerPoints?.get(3), homePlayers[3], homePlayerNameWidths?.get(3), binding.homePlayer4)
            bindPlayer(homePlayerPoints?.get(4), homePlayers[4], homePlayerNameWidths?.get(4), binding.homePlayer5)
            bindPlayer(homePlayerPoints?.get(5), homePlayers[5], homePlayerNameWidths?.get(5), binding.homePlayer6)
            bindPlayer(homePlayerPoints?.get(6), homePlayers[6], homePlayerNameWidths?.get(6), binding.homePlayer7)
            bindPlayer(homePlayerPoints?.get(7), homePlayers[7], homePlayerNameWidths?.get(7), binding.homePlayer8)
            bindPlayer(homePlayerPoints?.get(8), homePlayers[8], homePlayerNameWidths?.get(8), binding.homePlayer9)
            bindPlayer(homePlayerPoints?.get(9), homePlayers[9], homePlayerNameWidths?.get(9), binding.homePlayer10)
            bindPlayer(homePlayerPoints?.get(10), homePlayers[10], homePlayerNameWidths?.get(10), binding.homePlayer11)
        } else {
            binding.homePlayer1.root.visibility = View.GONE
            binding.homePlayer2.root.visibility = View.GONE
            binding.homePlayer3.root.visibility = View.GONE
            binding.homePlayer4.root.visibility = View.GONE
            binding.homePlayer5.root.visibility = View.GONE
            binding.homePlayer6.root.visibility = View.GONE
            binding.homePlayer7.root.visibility = View.GONE
            binding.homePlayer8.root.visibility = View.GONE
            binding.homePlayer9.root.visibility = View.GONE
            binding.homePlayer10.root.visibility = View.GONE
            binding.homePlayer11.root.visibility = View.GONE
            // Clearing the tags drops the previous players, so a click handler on these views
            // finds no player to report.
            binding.homePlayer1.root.tag = null
            binding.homePlayer2.root.tag = null
            binding.homePlayer3.root.tag = null
            binding.homePlayer4.root.tag = null
            binding.homePlayer5.root.tag = null
            binding.homePlayer6.root.tag = null
            binding.homePlayer7.root.tag = null
            binding.homePlayer8.root.tag = null
            binding.homePlayer9.root.tag = null
            binding.homePlayer10.root.tag = null
            binding.homePlayer11.root.tag = null
            binding.homeEmpty.visibility = View.VISIBLE
        }

        // Populate away team players
        val awayPlayerPoints = binding.field.awayPlayerPoints
        val awayPlayers = binding.field.awayPlayers
        val awayPlayerNameWidths = binding.field.awayPlayerNameWidths
        // Same eleven-entry rule as the home side, applied to the away data.
        if (awayPlayerPoints?.size == 11
            && awayPlayers != null && awayPlayers.size == 11
            && (awayPlayerNameWidths == null || awayPlayerNameWidths.size == 11)) {
            binding.awayEmpty.visibility = View.GONE
            bindPlayer(awayPlayerPoints?.get(0), awayPlayers[0], awayPlayerNameWidths?.get(0), binding.awayPlayer1)
            bindPlayer(awayPlayerPoints?.get(1), awayPlayers[1], awayPlayerNameWidths?.get(1), binding.awayPlayer2)
            bindPlayer(awayPlayerPoints?.get(2), awayPlayers[2], awayPlayerNameWidths?.get(2), binding.awayPlayer3)
            bindPlayer(awayPlayerPoints?.get(3), awayPlayers[3], awayPlayerNameWidths?.get(3), binding.awayPlayer4)
            bindPlayer(awayPlayerPoints?.get(4), awayPlayers[4], awayPlayerNameWidths?.get(4), binding.awayPlayer5)
            bindPlayer(awayPlayerPoints?.get(5), awayPlayers[5], awayPlayerNameWidths?.get(5), binding.awayPlayer6)
            bindPlayer(awayPlayerPoints?.get(6), awayPlayers[6], awayPlayerNameWidths?.get(6), binding.awayPlayer7)
            bindPlayer(awayPlayerPoints?.get(7), awayPlayers[7], awayPlayerNameWidths?.get(7), binding.awayPlayer8)
            bindPlayer(awayPlayerPoints?.get(8), awayPlayers[8], awayPlayerNameWidths?.get(8), binding.awayPlayer9)
            bindPlayer(awayPlayerPoints?.get(9), awayPlayers[9], awayPlayerNameWidths?.get(9), binding.awayPlayer10)
            bindPlayer(awayPlayerPoints?.get(10), awayPlayers[10], awayPlayerNameWidths?.get(10), binding.awayPlayer11)
        } else {
            binding.awayPlayer1.root.visibility = View.GONE
            binding.awayPlayer2.root.visibility = View.GONE
            binding.awayPlayer3.root.visibility = View.GONE
            binding.awayPlayer4.root.visibility = View.GONE
            binding.awayPlayer5.root.visibility = View.GONE
            binding.awayPlayer6.root.visibility = View.GONE
            binding.awayPlayer7.root.visibility = View.GONE
            binding.awayPlayer8.root.visibility = View.GONE
            binding.awayPlayer9.root.visibility = View.GONE
            binding.awayPlayer10.root.visibility = View.GONE
            binding.awayPlayer11.root.visibility = View.GONE
            binding.awayPlayer1.root.tag = null
            binding.awayPlayer2.root.tag = null
            binding.awayPlayer3.root.tag = null
            binding.awayPlayer4.root.tag = null
            binding.awayPlayer5.root.tag = null
            binding.awayPlayer6.root.tag = null
            binding.awayPlayer7.root.tag = null
            binding.awayPlayer8.root.tag = null
            binding.awayPlayer9.root.tag = null
            binding.awayPlayer10.root.tag = null
            binding.awayPlayer11.root.tag = null
            binding.awayEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * Positions one player view and fills it from the player model, or hides the view when either
     * the model or its point is missing.
     */
    private fun bindPlayer(playerPoint: PointF?, playerModel: SoccerLineupPlayer?,
                           playerNameWidth: Int?, playerView: SoccerFieldPlayerBinding ) {
        // The tag is reset first, so a view that ends up hidden carries no stale player for the
        // click handler.
        playerView.root.tag = null
        // The block positions and fills the view; the run branch at the end hides it when safeLet
        // returns null.
        SafeLet.safeLet( playerModel, playerPoint ) { player, point ->
            playerView.root.tag = player.playerInfo
            (playerView.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                layoutParams.leftMargin = point.x.toInt()
                // The margins place the view's top-left corner at the point, truncated to whole
                // pixels: (120.7, 45.2) becomes left 120, top 45.
                layoutParams.topMargin = point.y.toInt()
                // Assigning the params back is what makes the view pick up the new margins.
                playerView.root.layoutParams = layoutParams
            }

            // SRC_IN keeps the circle drawable's shape and fills it with the team colour.
            playerView.playerCircle.background.colorFilter = PorterDuffColorFilter(
                player.playerInfo.teamColor, PorterDuff.Mode.SRC_IN)
            playerView.jerseyNumber.setPrimaryText(player.playerInfo.jerseyNumber)
            playerView.playerName.text = player.playerNameSpannable

            playerView.playerName.layoutParams?.let { layoutParams ->
                playerNameWidth?.let { width ->
                    if (width != layoutParams.width) {
                        layoutParams.width = width
                        playerView.playerName.layoutParams = layoutParams
                    }
                }
            }

            playerView.playerSubbedOff.visibility = if (player.isSubbedOff) View.VISIBLE else View.GONE
            playerView.playerCard.visibility = if (player.hasRedCard || player.hasYellowCard) View.VISIBLE else View.GONE
            // A red card wins over a yellow card; with neither, the resource is 0 and the card
            // view is already hidden.
            playerView.playerCard.setImageResource(when{
                player.hasRedCard -> R.drawable.drawable_soccer_field_player_red_card
                player.hasYellowCard -> R.drawable.drawable_soccer_field_player_yellow_card
                else -> 0
            })

            playerView.playerOwnGoals.visibility = if (player.hasOwnGoals) View.VISIBLE else View.GONE
            playerView.playerOwnGoals.text = player.ownGoalCountText
            playerView.playerGoals.visibility = if (player.hasGoals) View.VISIBLE else View.GONE
            playerView.playerGoals.text = player.goalCountText
            (playerView.playerGoals.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                layoutParams.leftMargin = if (player.hasOwnGoals) itemView.resources.getDimensionPixelSize(R.dimen.spacing_50) else 0
                playerView.playerGoals.layoutParams = layoutParams
            }

            // The league decides whether a headshot replaces the jersey number, with SPORT_UNKNOWN
            // as the fallback when there is no model to take it from.
            if (SoccerViewModel.shouldShowPlayerPhotos(playerModel?.leagueInt ?: Constants.SPORT_UNKNOWN)) {
                playerView.jerseyNumber.visibility = View.GONE
                playerView.playerHeadshot.visibility = View.VISIBLE

                // The translucent placeholder stays in place until the headshot loads.
                itemView.context.let { context ->
                    GlideWrapper.loadWith(context, playerModel?.playerImageUrl)
                        .apply(RequestOptions().placeholder(R.drawable.player_headshot_white_30_alpha))
                        .into(playerView.playerHeadshot)
                }
            } else {
                playerView.jerseyNumber.visibility = View.VISIBLE
                playerView.playerHeadshot.visibility = View.GONE
            }

            // The view is made visible only after every field above has been set.
            playerView.root.visibility = View.VISIBLE
        } ?: run {
            playerView.root.visibility = View.GONE
        }
    }
}

/*
 * Renders both teams' bench lists in one RecyclerView row and keeps player rows in step with each
 * new model. Each call to bind drops rows whose player left the bench, reuses rows whose tagged
 * player id matches, and inflates and appends rows for new players. A row's tag holds that
 * player's info. Lookup, stale-row removal and the click handler all read the tag back through a
 * SoccerPlayer cast. The headshot binder sets team colour, substitution, card, goal and
 * photo-or-number state on each row, and clicks report a numeric player id and full name to the
 * listener.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.viewholder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.OnBenchPlayerClickedListener
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.SoccerBenchModel
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.SoccerBenchPlayer
import com.cydevia.eventdetails.v2.soccer.viewmodel.SoccerViewModel
import com.cydevia.eventdetails.v2.soccer.viewmodel.roster.SoccerPlayer
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SoccerFieldPlayerHeadshotBinding
import com.cysario.sclib.databinding.SoccerPlayerLineupAwayViewBinding
import com.cysario.sclib.databinding.SoccerPlayerLineupBenchBinding
import com.cysario.sclib.databinding.SoccerPlayerLineupHomeViewBinding

class SoccerBenchViewHolder(
    parent: ViewGroup,
    private val onBenchPlayerClickedListener: OnBenchPlayerClickedListener,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        val type: Int get() = layout
        private val layout: Int get() = R.layout.soccer_player_lineup_bench
    }

    private val binding = SoccerPlayerLineupBenchBinding.bind(itemView)

    /**
     * Rows that already exist keep their place in the container and only newly added players are
     * appended. The on-screen order therefore follows the model only for rows created in this
     * pass.
     */
    fun bind(model: SoccerBenchModel) {
        val inflater = LayoutInflater.from(itemView.context)
        val homeIds = model.homeBench.orEmpty().map { it.playerInfo.id }.toSet()
        // The list is copied with toList() before any removal, so the container is not changed
        // while its children are being walked. For example, with bench ids {"7","9"} and rows
        // tagged 7 and 12, only row 12 is removed.
        binding.homePlayerContainer.children.filter { (it.tag as? SoccerPlayer)?.id !in homeIds }.toList()
            .forEach { binding.homePlayerContainer.removeView(it) }
        model.homeBench?.forEach { bench ->
            val playerBinding = findHomePlayerRow(bench)
            bindHomePlayer(bench, playerBinding, inflater)
        }
        // Shown only when the bench has no players and the container holds no rows. Rows for
        // players no longer on the bench are removed above.
        binding.homeEmpty.setVisibility(if (model.homeBench.isNullOrEmpty() && binding.homePlayerContainer.childCount == 0) View.VISIBLE else View.GONE)

        val awayIds = model.awayBench.orEmpty().map { it.playerInfo.id }.toSet()
        binding.awayPlayerContainer.children.filter { (it.tag as? SoccerPlayer)?.id !in awayIds }.toList()
            .forEach { binding.awayPlayerContainer.removeView(it) }
        model.awayBench?.forEach { bench ->
            val playerBinding = findAwayPlayerRow(bench)
            bindAwayPlayer(bench, playerBinding, inflater)
        }
        binding.awayEmpty.setVisibility(if (model.awayBench.isNullOrEmpty() && binding.awayPlayerContainer.childCount == 0) View.VISIBLE else View.GONE)
    }

    // Rows are tagged with their SoccerPlayer, so an existing row for the same player id is reused.
    private fun findHomePlayerRow(player: SoccerBenchPlayer): SoccerPlayerLineupHomeViewBinding? {
        val playerRow = binding.homePlayerContainer.children.find { (it.tag as? SoccerPlayer)?.id == player.playerInfo.id }
        return playerRow?.let { SoccerPlayerLineupHomeViewBinding.bind(it) }
    }

    private fun bindHomePlayer(
        player: SoccerBenchPlayer,
        playerBinding: SoccerPlayerLineupHomeViewBinding?,
        inflater: LayoutInflater,
    ) {
        // A reused row keeps the listener and container slot it got when it was first created.
        // Only a newly inflated row is wired up and added.
        val homePlayerRow = playerBinding ?: SoccerPlayerLineupHomeViewBinding.inflate(inflater)
        if (playerBinding == null) {
            initPlayerViewClickHandler(homePlayerRow.root)
            binding.homePlayerContainer.addView(homePlayerRow.root)
        }
        // The tag is rewritten on every bind. This keeps the id lookup and the click handler
        // pointing at the current player data.
        homePlayerRow.root.setTag(player.playerInfo)

        homePlayerRow.homePlayerNameLabel.setTextOrGone(player.playerInfo.playerInitialAndLastName)
        homePlayerRow.homePlayerDescriptionLabel.setTextOrGone(player.playerDescription)
        bindPlayerHeadShot(player, homePlayerRow.homePlayerHeadshotContainer)
    }

    private fun findAwayPlayerRow(player: SoccerBenchPlayer): SoccerPlayerLineupAwayViewBinding? {
        val playerRow = binding.awayPlayerContainer.children.find { (it.tag as? SoccerPlayer)?.id == player.playerInfo.id }
        return playerRow?.let { SoccerPlayerLineupAwayViewBinding.bind(it) }
    }

    private fun bindAwayPlayer(
        player: SoccerBenchPlayer,
        playerBinding: SoccerPlayerLineupAwayViewBinding?,
        inflater: LayoutInflater,
    ) {
        val awayPlayerRow = playerBinding ?: SoccerPlayerLineupAwayViewBinding.inflate(inflater)
        if (playerBinding == null) {
            initPlayerViewClickHandler(awayPlayerRow.root)
            binding.awayPlayerContainer.addView(awayPlayerRow.root)
        }
        // Same tag contract as the home side: later binds and clicks read this value back.
        awayPlayerRow.root.setTag(player.playerInfo)

        awayPlayerRow.awayPlayerNameLabel.setTextOrGone(player.playerInfo.playerInitialAndLastName)
        awayPlayerRow.awayPlayerDescriptionLabel.setTextOrGone(player.playerDescription)
        bindPlayerHeadShot(player, awayPlayerRow.awayPlayerHeadshotContainer)
    }


    private fun bindPlayerHeadShot(
        player: SoccerBenchPlayer,
        playerHeadShotView: SoccerFieldPlayerHeadshotBinding,
    ) {
        // SRC_IN keeps the circle's shape and fills it with the team colour.
        playerHeadShotView.playerCircle.background.colorFilter =
            PorterDuffColorFilter(player.playerInfo.teamColor, PorterDuff.Mode.SRC_IN)
        playerHeadShotView.jerseyNumber.setPrimaryText(player.playerInfo.jerseyNumber)

        // When the player is neither subbed in nor off, the view is hidden, and its earlier
        // background and arrow are left in place.
        playerHeadShotView.playerSubbed.setVisibleOrGone(player.isSubbedOff || player.isSubbedIn)
        if (player.isSubbedOff) {
            playerHeadShotView.playerSubbed.background = ContextCompat.getDrawable(
                playerHeadShotView.playerSubbed.context,
                R.drawable.soccer_player_sub_off_background
            )
            playerHeadShotView.playerSubbed.setImageResource(R.drawable.ic_soccer_player_sub_off_arrow)
        } else if (player.isSubbedIn) {
            playerHeadShotView.playerSubbed.background = ContextCompat.getDrawable(
                playerHeadShotView.playerSubbed.context,
                R.drawable.soccer_player_sub_in_background
            )
            playerHeadShotView.playerSubbed.setImageResource(R.drawable.ic_soccer_player_sub_in_arrow)
        }

        playerHeadShotView.playerCard.setVisibleOrGone(player.hasRedCard || player.hasYellowCard)
        // A red card wins when both flags are set. Resource 0 clears the image when there is no
        // card, and the view is also hidden in that case.
        playerHeadShotView.playerCard.setImageResource(
            when {
                player.hasRedCard -> R.drawable.drawable_soccer_field_player_red_card
                player.hasYellowCard -> R.drawable.drawable_soccer_field_player_yellow_card
                else -> 0
            }
        )

        playerHeadShotView.playerOwnGoals.setVisibleOrGone(player.hasOwnGoals)
        playerHeadShotView.playerOwnGoals.text = player.ownGoalCountText

        playerHeadShotView.playerGoals.setVisibleOrGone(player.hasGoals)
        playerHeadShotView.playerGoals.text = player.goalCountText
        (playerHeadShotView.playerGoals.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.leftMargin = if (player.hasOwnGoals) {
                itemView.resources.getDimensionPixelSize(R.dimen.spacing_50)
            } else {
                0
            }
            playerHeadShotView.playerGoals.layoutParams = it
        }

        // The league decides whether a photo replaces the jersey number. The two views are always
        // toggled as a pair.
        if (SoccerViewModel.shouldShowPlayerPhotos(player.leagueInt)) {
            playerHeadShotView.jerseyNumber.setVisibleOrGone(false)
            playerHeadShotView.playerHeadshot.setVisibleOrGone(true)
            GlideWrapper.loadWith(itemView.context, player.playerImageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.player_headshot_white_30_alpha)
                )
                .into(playerHeadShotView.playerHeadshot)
        } else {
            playerHeadShotView.jerseyNumber.setVisibleOrGone(true)
            playerHeadShotView.playerHeadshot.setVisibleOrGone(false)
        }
    }

    /**
     * The tag is read when the click happens, not when the listener is set. A reused row therefore
     * reports whichever player it currently shows.
     */
    private fun initPlayerViewClickHandler(root: View) {
        root.setOnClickListener {
            (root.tag as? SoccerPlayer)?.let { soccerPlayer ->
                soccerPlayer.id?.toIntOrNull()?.let {
                    onBenchPlayerClickedListener.onBenchPlayerClicked(it, soccerPlayer.fullName)
                }
            }
        }
    }
}

/*
 * Fills one on-court basketball player row with name, stats and points text, plus a headshot area
 * that is inflated from a stub the first time the row is bound. College leagues get a team-tinted
 * background with a jersey number, and other leagues get a photo loaded through Glide. The
 * inflated views are cached in nullable fields so later binds of a recycled holder reuse them. The
 * click listener set once in init reads whichever player was bound last.
 */
package com.cydevia.eventdetails.v2.basketball.plays.ui.viewholders

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.basketball.plays.ui.model.BasketballOnCourtPlayer
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.glide.GlideWrapper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BasketballOnCourtPlayerBinding

class BasketballOnCourtPlayerViewHolder(parent: ViewGroup, private val leagueCode: Int, private val onPlayerClickedListener: OnPlayerClickedListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: BasketballOnCourtPlayerBinding = BasketballOnCourtPlayerBinding.bind(itemView)

    /**
     * Set by bind; stays null until the first bind, so clicks before that do nothing.
     */
    private var player: BasketballOnCourtPlayer? = null
    private var playerHeadShotBg: View? = null
    private var playerHeadShot: View? = null
    private var collegePlayerHeadShotBg: View? = null
    private var collegePlayerJersey: View? = null

    init {
        itemView.setOnClickListener {
            // A click is forwarded only when the bound player has a non-null id; the full name is
            // read at click time and may be null.
            player?.id?.let {
                onPlayerClickedListener.onPlayerClicked(it, player?.fullName)
            }
        }
    }

    companion object {
        val type = R.layout.basketball_on_court_player
        private val layout = R.layout.basketball_on_court_player
    }

    fun bind(player: BasketballOnCourtPlayer) {
        this.player = player
        binding.basketballOncourtName.text = player.displayName
        binding.basketballOncourtStats.text = player.stats
        binding.basketballOncourtPoints.text = player.points

        val context = itemView.context
        // leagueCode is fixed per holder, so a holder only ever takes one branch and the stub gets
        // just one layout resource.
        if (Constants.isCollegeLeague(leagueCode)) {
            var headShotBg = collegePlayerHeadShotBg
            // A stub can be inflated only once, so the cached background view marks that inflation
            // already happened.
            if (headShotBg == null) {
                binding.basketballOncourtHeadShotStub.setLayoutResource(R.layout.college_head_shot)
                val inflatedView = binding.basketballOncourtHeadShotStub.inflate()
                collegePlayerJersey = inflatedView.findViewById(R.id.college_player_jersey_number)
                headShotBg = inflatedView.findViewById(R.id.college_player_head_shot_bg)
                collegePlayerHeadShotBg = headShotBg
            }
            // SRC_IN keeps the drawable's shape but paints it entirely in the team color.
            headShotBg?.background?.colorFilter = PorterDuffColorFilter(player.teamColor, PorterDuff.Mode.SRC_IN)
            // A null or empty jersey number clears the text, so a recycled row never keeps the
            // previous player's number.
            if (player.jerseyNumber?.isNotEmpty() == true) {
                (collegePlayerJersey as? TextView).apply {
                    this?.text = context.getString(R.string.headshot_jersey_number, player.jerseyNumber)
                }
            } else {
                (collegePlayerJersey as? TextView).apply {
                    this?.text = ""
                }
            }
        } else {
            // Same one-time inflation guard for the pro layout; playerHeadShotBg is stored but not
            // otherwise used here.
            if (playerHeadShot == null) {
                binding.basketballOncourtHeadShotStub.setLayoutResource(R.layout.pro_head_shot)
                val inflatedView = binding.basketballOncourtHeadShotStub.inflate()
                playerHeadShot = inflatedView.findViewById(R.id.player_head_shot)
                playerHeadShotBg = inflatedView.findViewById(R.id.player_head_shot_bg)
            }
            // If the inflated view is not an ImageView, no image load happens.
            val imageView = playerHeadShot as? ImageView
            if (imageView != null) {
                // The placeholder headshot shows until the URL loads.
                GlideWrapper.loadWith(
                    itemView.context,
                    player.imageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.player_headshot))
                    .into(imageView)
            }
        }
    }
}

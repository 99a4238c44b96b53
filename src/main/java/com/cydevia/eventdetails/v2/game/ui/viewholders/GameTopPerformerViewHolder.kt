/*
 * Binds one row of a game's top performers, showing an away and a home player side by side for one
 * stat category. The constructor inflates the row layout and attaches both generated bindings to
 * the same item view. It also installs click handlers that read whatever model bind last stored in
 * players, so taps follow the current row after recycling. bind fills in names and stat rows, then
 * picks a headshot style by league: college leagues get a tinted background plus a jersey number,
 * and other leagues get a Glide-loaded photo. Headshot views come from ViewStubs inflated on first
 * need and cached in the nullable fields.
 */
package com.cydevia.eventdetails.v2.game.ui.viewholders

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
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformerPairModel
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.Utils
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballGameDetailsTopPerformersStatRowsBinding
import com.cysario.sclib.databinding.GameDetailsTopPerformersBinding

/**
 * The item view is inflated from the companion's layout without attaching it to parent, as
 * RecyclerView requires; playerClickedListener receives taps on either performer.
 */
class GameTopPerformerViewHolder(parent: ViewGroup, val playerClickedListener: OnPlayerClickedListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: GameDetailsTopPerformersBinding
    /**
     * Bound to the same itemView as binding, so the stat-row views it exposes live inside the top
     * performers layout.
     */
    private val statsBinding: FootballGameDetailsTopPerformersStatRowsBinding

    /**
     * Last model passed to bind; it is null before the first bind, in which case both click
     * handlers do nothing.
     */
    private var players: GameTopPerformerPairModel? = null
    /**
     * Views found inside the inflated stubs; each stays null until its inflate helper runs, and
     * that null is what the helpers test to avoid inflating a stub twice.
     */
    private var awayProTeamPlayerHeadShot: View? = null
    private var awayProTeamPlayerHeadShotBg: View? = null
    private var awayCollegeTeamPlayerHeadShotBg: View? = null
    private var awayCollegeTeamPlayerJersey: View? = null
    private var homeProTeamPlayerHeadShot: View? = null
    private var homeProTeamPlayerHeadShotBg: View? = null
    private var homeCollegeTeamPlayerHeadShotBg: View? = null
    private var homeCollegeTeamPlayerJersey: View? = null

    init {
        binding = GameDetailsTopPerformersBinding.bind(itemView)
        statsBinding = FootballGameDetailsTopPerformersStatRowsBinding.bind(itemView)
        // Handle the clicking on players
        binding.run {

            gameDetailsAwayPerformerClickArea.setOnClickListener {
                // A tap does nothing when the away performer or its playerId is missing; the full
                // name passed along may still be null.
                players?.awayTeamTopPerformer?.playerId?.let {
                    playerClickedListener.onPlayerClicked(it, players?.awayTeamTopPerformer?.playerFullName)
                }
            }

            gameDetailsHomePerformerClickArea.setOnClickListener {
                players?.homeTeamTopPerformer?.playerId?.let {
                    playerClickedListener.onPlayerClicked(it, players?.homeTeamTopPerformer?.playerFullName)
                }
            }
        }
    }

    fun bind(model: GameTopPerformerPairModel) {
        players = model
        binding.run {
            // A categoryRes of -1 marks a missing category, so a fallback string resource is shown
            // instead of handing -1 to setText, which cannot resolve it.
            topPerformerStatsCategoryLabel.setText(if (model.categoryRes == -1) (R.string.tab_segment_empty) else model.categoryRes)

            // Away Performer
            gameDetailsAwayPerformerClickArea.isClickable = model.awayTeamTopPerformer?.playerId != null

            awayPlayerPlayerName.text = model.awayTeamTopPerformer?.playerDisplayName
            statsBinding.awayPerformerStatRow1.text = model.awayTeamTopPerformer?.playerStatsRow1
            // College leagues use a stub layout with a colored background and a jersey number
            // instead of a photo.
            if (Constants.isCollegeLeague(model.leagueInt)) {
                inflateCollegeTeamHeadshots()
                // A missing team color becomes 0, which hides the background; any other value
                // tints the background drawable with SRC_IN, keeping the drawable's shape but
                // painting it in that color.
                with(model.awayTeamTopPerformer?.teamColor ?: 0) {
                    if (this == 0) {
                        awayCollegeTeamPlayerHeadShotBg?.visibility = View.GONE
                    } else {
                        awayCollegeTeamPlayerHeadShotBg?.visibility = View.VISIBLE
                        val background = awayCollegeTeamPlayerHeadShotBg?.background
                        background?.colorFilter = PorterDuffColorFilter(this, PorterDuff.Mode.SRC_IN)
                    }
                }
                // Null and empty jersey numbers both clear the text, so a recycled row does not
                // keep the previous player's number.
                val jerseyNumber = model.awayTeamTopPerformer?.jerseyNumber ?: ""
                if (jerseyNumber.isNotEmpty()) {
                    (awayCollegeTeamPlayerJersey as? TextView)?.text = itemView.context.getString(R.string.headshot_jersey_number, jerseyNumber)
                } else {
                    (awayCollegeTeamPlayerJersey as? TextView)?.text = ""
                }
            } else {
                // Other leagues load the headshot URL with Glide, showing the default headshot as
                // a placeholder until the image arrives.
                inflateProTeamHeadshots()
                (awayProTeamPlayerHeadShot as? ImageView)?.let {
                    GlideWrapper.loadWith(itemView.context, model.awayTeamTopPerformer?.playerHeadshotUrl)
                            .apply(RequestOptions().placeholder(PlayerImageHelper.getHeadshotDefaultImage()))
                            .into(it)
                }
            }

            // Home Performer
            gameDetailsHomePerformerClickArea.isClickable = model.homeTeamTopPerformer?.playerId != null

            homePlayerPlayerName.text = model.homeTeamTopPerformer?.playerDisplayName
            statsBinding.homePerformerStatRow1.text = model.homeTeamTopPerformer?.playerStatsRow1
            val homeTeamPerformerStatRow2 = model.homeTeamTopPerformer?.playerStatsRow2
            // Row 2 is optional: when it is absent, its text is cleared and the marker after row 1
            // is hidden, so the marker only shows when a second row follows; the marker may be
            // absent from the layout, hence the safe call.
            if (homeTeamPerformerStatRow2 != null) {
                statsBinding.homePerformerStatRow2.text = homeTeamPerformerStatRow2
                statsBinding.homePerformerStatRow1EndMarker?.visibility = View.VISIBLE
            } else {
                statsBinding.homePerformerStatRow2.text = ""
                statsBinding.homePerformerStatRow1EndMarker?.visibility = View.GONE

            }
            val awayTeamPerformerStatRow2 = model.awayTeamTopPerformer?.playerStatsRow2
            if (awayTeamPerformerStatRow2 != null) {
                statsBinding.awayPerformerStatRow2.text = awayTeamPerformerStatRow2
                statsBinding.awayPerformerStatRow1EndMarker?.visibility = View.VISIBLE
            } else {
                statsBinding.awayPerformerStatRow2.text = ""
                statsBinding.awayPerformerStatRow1EndMarker?.visibility = View.GONE
            }

            // inflateCollegeTeamHeadshots already handled both stubs during the away pass, so this
            // call finds the cached views and inflates nothing.
            if (Constants.isCollegeLeague(model.leagueInt)) {
                inflateCollegeTeamHeadshots()
                with(model.homeTeamTopPerformer?.teamColor ?: 0) {
                    if (this == 0) {
                        homeCollegeTeamPlayerHeadShotBg?.visibility = View.GONE
                    } else {
                        homeCollegeTeamPlayerHeadShotBg?.visibility = View.VISIBLE
                        val background = homeCollegeTeamPlayerHeadShotBg?.background
                        // Unlike the away side, the home color passes through
                        // Utils.getColorForLine before tinting.
                        background?.colorFilter = PorterDuffColorFilter(Utils.getColorForLine(this), PorterDuff.Mode.SRC_IN)
                    }
                }
                val jerseyNumber = model.homeTeamTopPerformer?.jerseyNumber ?: ""
                if (jerseyNumber.isNotEmpty()) {
                    (homeCollegeTeamPlayerJersey as? TextView)?.text = itemView.context.getString(R.string.headshot_jersey_number, jerseyNumber)
                } else {
                    (homeCollegeTeamPlayerJersey as? TextView)?.text = ""
                }
            } else {
                inflateProTeamHeadshots()
                (homeProTeamPlayerHeadShot as? ImageView)?.let {
                    GlideWrapper.loadWith(itemView.context, model.homeTeamTopPerformer?.playerHeadshotUrl)
                            .apply(RequestOptions().placeholder(PlayerImageHelper.getHeadshotDefaultImage()))
                            .into(it)
                }
            }
        }
    }

    /**
     * Inflates the pro headshot layout into both stubs, each at most once, guarded by a null check
     * on the cached photo view. Both sides are handled together, so later calls from bind find
     * everything cached.
     */
    private fun inflateProTeamHeadshots() {
        if (awayProTeamPlayerHeadShot == null) {
            binding.gameDetailsAwayPerformerHeadShotStub.layoutResource = R.layout.pro_head_shot
            binding.gameDetailsAwayPerformerHeadShotStub.inflate().also {
                awayProTeamPlayerHeadShot = it.findViewById(R.id.player_head_shot)
                awayProTeamPlayerHeadShotBg = it.findViewById(R.id.player_head_shot_bg)
            }
        }
        if (homeProTeamPlayerHeadShot == null) {
            binding.gameDetailsHomePerformerHeadShotStub.layoutResource = R.layout.pro_head_shot
            binding.gameDetailsHomePerformerHeadShotStub.inflate().also {
                homeProTeamPlayerHeadShot = it.findViewById(R.id.player_head_shot)
                homeProTeamPlayerHeadShotBg = it.findViewById(R.id.player_head_shot_bg)
            }
        }
    }

    /**
     * Same pattern for college headshots, keyed on the background view; layoutResource must be set
     * before inflate, because inflate uses it to replace the stub.
     */
    private fun inflateCollegeTeamHeadshots() {
        if (awayCollegeTeamPlayerHeadShotBg == null) {
            binding.gameDetailsAwayPerformerHeadShotStub.layoutResource = R.layout.college_head_shot
            binding.gameDetailsAwayPerformerHeadShotStub.inflate().also {
                awayCollegeTeamPlayerJersey = it.findViewById(R.id.college_player_jersey_number)
                awayCollegeTeamPlayerHeadShotBg = it.findViewById(R.id.college_player_head_shot_bg)
            }
        }
        if (homeCollegeTeamPlayerHeadShotBg == null) {
            binding.gameDetailsHomePerformerHeadShotStub.layoutResource = R.layout.college_head_shot
            binding.gameDetailsHomePerformerHeadShotStub.inflate().also {
                homeCollegeTeamPlayerJersey = it.findViewById(R.id.college_player_jersey_number)
                homeCollegeTeamPlayerHeadShotBg = it.findViewById(R.id.college_player_head_shot_bg)
            }
        }
    }

    /**
     * The layout id doubles as the view type, letting an adapter map a type back to this holder
     * without a separate constant.
     */
    companion object {
        private val layout = R.layout.game_details_top_performers
        val type: Int = layout
    }
}

/*
 * Fills one recycled list row with up to three hockey "stars", each in its own sub-layout holding
 * a name, headshot, rank label, team/position line and two stat lines. bind reads the first,
 * second and third star from HockeyThreeStarsModel in that order and runs the same steps for each.
 * A null player hides its slot and divider; otherwise the slot is shown and every view in it is
 * filled. Headshots load through GlideWrapper with a placeholder, and tapping a slot passes the
 * player's parsed Int id and full name to the OnPlayerClickedListener given to the constructor.
 */
package com.cydevia.eventdetails.v2.hockey.topperformer.recap.stars.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.hockey.topperformer.recap.stars.model.HockeyStarPlayer
import com.cydevia.eventdetails.v2.hockey.topperformer.recap.stars.model.HockeyThreeStarsModel
import com.cydevia.glide.GlideWrapper
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.StringUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HockeyRecapStarsItemBinding

/**
 * The item view is inflated from the companion's layout with attachToRoot false, because
 * RecyclerView attaches item views itself.
 */
class HockeyThreeStarsViewHolder(parent: ViewGroup, private val playerClickedListener: OnPlayerClickedListener) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout: Int = R.layout.hockey_recap_stars_item
        /**
         * Exposes the same layout id as a public static field, so Java code can read it without
         * going through Companion.
         */
        @JvmField
        val type = layout
    }

    /**
     * Binds to the already inflated itemView instead of inflating again, so binding and itemView
     * share one view tree.
     */
    private val binding: HockeyRecapStarsItemBinding = HockeyRecapStarsItemBinding.bind(itemView)

    /**
     * Each slot sets the visibility and content of the views it owns on both the null and non-null
     * paths, because a recycled row keeps whatever an earlier bind left there.
     */
    fun bind(model: HockeyThreeStarsModel) {
        val player1Model = model.firstStarPlayer
        // A missing first star hides the slot together with cellDivider1, so no separator is left
        // beside an empty space.
        if (player1Model == null) {
            binding.starPlayer1.root.visibility = View.GONE
            binding.cellDivider1.visibility = View.GONE

        } else {
            binding.starPlayer1.root.visibility = View.VISIBLE
            binding.cellDivider1.visibility = View.VISIBLE

            binding.starPlayer1.playerName.text = player1Model.displayName
            // With a URL, Glide shows the placeholder until the image arrives; without one, the
            // placeholder is set directly, which also replaces a headshot left by an earlier
            // player.
            player1Model.pictureUrl?.let {
                GlideWrapper.loadWith(itemView.context, it)
                        .apply(RequestOptions().placeholder(R.drawable.player_headshot))
                        .into(binding.starPlayer1.playerHeadPic)
            } ?: binding.starPlayer1.playerHeadPic.setImageDrawable(ContextCompat.getDrawable(SportCaster.instance, R.drawable.player_headshot))

            // The rank label is read from resources through SportCaster.instance, not
            // itemView.context.
            binding.starPlayer1.starNumber.text = SportCaster.instance.getString(R.string.game_tracker_recap_three_stars_number_1)

            binding.starPlayer1.teamAbbrPosition.text = player1Model.teamAbbrAndPosition

            // Goalies always show both stat lines as given; skaters get each line only when its
            // raw value passes the checks below.
            if (player1Model.isGoalie) {
                binding.starPlayer1.stats1.text = player1Model.stat1
                binding.starPlayer1.stats1.setVisibility(View.VISIBLE)
                binding.starPlayer1.stats2.setVisibility(View.VISIBLE)
                binding.starPlayer1.stats2.text = player1Model.stat2

            } else {
                // stat1Value is the raw value tested, while stat1 is the text shown. A blank value
                // such as "" or "  " hides the line, as does any value that
                // StringUtils.isOnlyZeroDigitsOrNonDigits accepts.
                if (player1Model.stat1Value.isNotBlank() && !StringUtils.isOnlyZeroDigitsOrNonDigits(player1Model.stat1Value)) {
                    binding.starPlayer1.stats1.setText(player1Model.stat1)
                    binding.starPlayer1.stats1.setVisibility(View.VISIBLE)
                } else {
                    binding.starPlayer1.stats1.setVisibility(View.GONE)
                }

                if (player1Model.stat2Value.isNotBlank() && !StringUtils.isOnlyZeroDigitsOrNonDigits(player1Model.stat2Value)) {
                    binding.starPlayer1.stats2.setText(player1Model.stat2)
                    binding.starPlayer1.stats2.setVisibility(View.VISIBLE)
                } else {
                    binding.starPlayer1.stats2.setVisibility(View.GONE)
                }
                binding.starPlayer1.stats2.text = player1Model.stat2
            }

            // A click handler is attached only when the id parses as an Int. A non-numeric or
            // overflowing id clears any listener here.
            player1Model.id.toIntOrNull()?.let { playerId ->
                binding.starPlayer1.root.setOnClickListener {
                    // The lambda captures the parsed id and this bind's model, so fullName is read
                    // from that player when the tap happens.
                    playerClickedListener.onPlayerClicked(playerId, player1Model.fullName)
                }
            } ?: binding.starPlayer1.root.setOnClickListener(null)
        }

        val player2Model = model.secondStarPlayer

        // The second slot repeats the first slot's steps, using starPlayer2 and cellDivider2.
        if (player2Model == null) {
            binding.starPlayer2.root.visibility = View.GONE
            binding.cellDivider2.visibility = View.GONE

        } else {
            binding.starPlayer2.root.visibility = View.VISIBLE
            binding.cellDivider2.visibility = View.VISIBLE

            binding.starPlayer2.playerName.text = player2Model.displayName
            player2Model.pictureUrl?.let {
                GlideWrapper.loadWith(itemView.context, it)
                        .apply(RequestOptions().placeholder(R.drawable.player_headshot))
                        .into(binding.starPlayer2.playerHeadPic)
            } ?: binding.starPlayer2.playerHeadPic.setImageDrawable(ContextCompat.getDrawable(SportCaster.instance, R.drawable.player_headshot))

            binding.starPlayer2.starNumber.text = SportCaster.instance.getString(R.string.game_tracker_recap_three_stars_number_2)

            binding.starPlayer2.teamAbbrPosition.text = player2Model.teamAbbrAndPosition

            if (player2Model.isGoalie) {
                binding.starPlayer2.stats1.text = player2Model.stat1
                binding.starPlayer2.stats1.setVisibility(View.VISIBLE)
                binding.starPlayer2.stats2.setVisibility(View.VISIBLE)
                binding.starPlayer2.stats2.text = player2Model.stat2
            } else {
                // Same skater rule as the first slot: the raw stat1Value decides visibility, and
                // the formatted stat1 is what the line displays.
                if (player2Model.stat1Value.isNotBlank() && !StringUtils.isOnlyZeroDigitsOrNonDigits(player2Model.stat1Value)) {
                    binding.starPlayer2.stats1.setText(player2Model.stat1)
                    binding.starPlayer2.stats1.setVisibility(View.VISIBLE)
                } else {
                    binding.starPlayer2.stats1.setVisibility(View.GONE)
                }

                if (player2Model.stat2Value.isNotBlank() && !StringUtils.isOnlyZeroDigitsOrNonDigits(player2Model.stat2Value)) {
                    binding.starPlayer2.stats2.setText(player2Model.stat2)
                    binding.starPlayer2.stats2.setVisibility(View.VISIBLE)
                } else {
                    binding.starPlayer2.stats2.setVisibility(View.GONE)
                }
            }

            // Same id rule as the first slot: "42" yields 42 and gets a listener, while "42a"
            // yields null and removes any listener the root view kept from an earlier bind.
            player2Model.id.toIntOrNull()?.let { playerId ->
                binding.starPlayer2.root.setOnClickListener {
                    playerClickedListener.onPlayerClicked(playerId, player2Model.fullName)
                }
            } ?: binding.starPlayer2.root.setOnClickListener(null)
        }

        val player3Model = model.thirdStarPlayer

        // cellDivider2 is also set by the second slot. Because this block runs after it, the third
        // star's presence decides the divider's final visibility.
        if (player3Model == null) {
            binding.starPlayer3.root.visibility = View.GONE
            binding.cellDivider2.visibility = View.GONE

        } else {
            binding.starPlayer3.root.visibility = View.VISIBLE
            binding.cellDivider2.visibility = View.VISIBLE

            binding.starPlayer3.playerName.text = player3Model.displayName
            player3Model.pictureUrl?.let {
                GlideWrapper.loadWith(itemView.context, it)
                        .apply(RequestOptions().placeholder(R.drawable.player_headshot))
                        .into(binding.starPlayer3.playerHeadPic)
            } ?: binding.starPlayer3.playerHeadPic.setImageDrawable(ContextCompat.getDrawable(SportCaster.instance, R.drawable.player_headshot))

            binding.starPlayer3.starNumber.text = SportCaster.instance.getString(R.string.game_tracker_recap_three_stars_number_3)

            binding.starPlayer3.teamAbbrPosition.text = player3Model.teamAbbrAndPosition

            // The goalie branch again sets text and visibility on both stat lines, so a goalie
            // shown after a skater in a recycled row has neither line left hidden.
            if (player3Model.isGoalie) {
                binding.starPlayer3.stats1.text = player3Model.stat1
                binding.starPlayer3.stats1.setVisibility(View.VISIBLE)
                binding.starPlayer3.stats2.setVisibility(View.VISIBLE)
                binding.starPlayer3.stats2.text = player3Model.stat2
            } else {
                if (player3Model.stat1Value.isNotBlank() && !StringUtils.isOnlyZeroDigitsOrNonDigits(player3Model.stat1Value)) {
                    binding.starPlayer3.stats1.setText(player3Model.stat1)
                    binding.starPlayer3.stats1.setVisibility(View.VISIBLE)
                } else {
                    binding.starPlayer3.stats1.setVisibility(View.GONE)
                }

                if (player3Model.stat2Value.isNotBlank() && !StringUtils.isOnlyZeroDigitsOrNonDigits(player3Model.stat2Value)) {
                    binding.starPlayer3.stats2.setText(player3Model.stat2)
                    binding.starPlayer3.stats2.setVisibility(View.VISIBLE)
                } else {
                    binding.starPlayer3.stats2.setVisibility(View.GONE)
                }
            }

            // The third slot's click handling follows the same parse-or-clear rule, so each bind
            // leaves every visible slot with a listener matching its current player.
            player3Model.id.toIntOrNull()?.let { playerId ->
                binding.starPlayer3.root.setOnClickListener {
                    playerClickedListener.onPlayerClicked(playerId, player3Model.fullName)
                }
            } ?: binding.starPlayer3.root.setOnClickListener(null)
        }
    }
}

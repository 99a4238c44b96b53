/*
 * Builds one RecyclerView row that shows up to three pitchers of record for a baseball game: the
 * winning, losing and saving pitcher. The constructor inflates the cell layout, then inflates
 * three separate copies of the same pitcher layout and adds them to the cell's parent layout. It
 * looks up each copy's name, record, result and headshot views once and keeps them as fields. Each
 * call to bind fills those views from a model, hides any copy whose pitcher is null, loads
 * headshots through Glide and sends clicks to the listener passed in. The companion exposes the
 * cell layout id, which also serves as the view type.
 */
package com.cydevia.eventdetails.v2.baseball.pitchersofrecord.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cydevia.eventdetails.v2.baseball.pitchersofrecord.model.PitcherOfRecordModel
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.glide.GlideWrapper
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MlbPitcherOfRecordCellBinding

/**
 * The row is inflated with the companion's layout, and attachToRoot is false because RecyclerView
 * attaches the item view itself.
 */
class PitcherOfRecordViewHolder(
    parent: ViewGroup, private val playerClickedListener: OnPlayerClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding: MlbPitcherOfRecordCellBinding =
        MlbPitcherOfRecordCellBinding.bind(itemView)
    /**
     * Passing binding.parentLayout with attachToRoot false gives each copy the parent's layout
     * params without adding it. The init block adds the copies, in winning, losing, saving order,
     * which sets their order on screen.
     */
    private val winningPitcherLayout =
        LayoutInflater.from(itemView.context).inflate(
            R.layout.include_pitcher_of_record_layout, binding.parentLayout, false
        )
    private val losingPitcherLayout =
        LayoutInflater.from(itemView.context).inflate(
            R.layout.include_pitcher_of_record_layout, binding.parentLayout, false
        )
    private val savingPitcherLayout =
        LayoutInflater.from(itemView.context).inflate(
            R.layout.include_pitcher_of_record_layout, binding.parentLayout, false
        )

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the three copies
     * already exist when they are added here.
     */
    init {
        binding.parentLayout.addView(winningPitcherLayout)
        binding.parentLayout.addView(losingPitcherLayout)
        binding.parentLayout.addView(savingPitcherLayout)
    }

    /**
     * All three copies share the same view ids, so each lookup goes through its own copy's root.
     * Calling itemView.findViewById would return the first copy's views for all three pitchers.
     */
    private val winningPitcherName: TextView =
        winningPitcherLayout.findViewById(R.id.pitcher_of_record_pitcher)
    private val winningPitcherRecord: TextView =
        winningPitcherLayout.findViewById(R.id.pitcher_of_record_record)
    private val winningPitcherResult: TextView =
        winningPitcherLayout.findViewById(R.id.pitcher_of_record_result)
    private val winningPitcherHeadshot: ImageView =
        winningPitcherLayout.findViewById(R.id.player_head_shot)
    private val losingPitcherName: TextView =
        losingPitcherLayout.findViewById(R.id.pitcher_of_record_pitcher)
    private val losingPitcherRecord: TextView =
        losingPitcherLayout.findViewById(R.id.pitcher_of_record_record)
    private val losingPitcherResult: TextView =
        losingPitcherLayout.findViewById(R.id.pitcher_of_record_result)
    private val losingPitcherHeadshot: ImageView =
        losingPitcherLayout.findViewById(R.id.player_head_shot)
    private val savingPitcherName: TextView =
        savingPitcherLayout.findViewById(R.id.pitcher_of_record_pitcher)
    private val savingPitcherRecord: TextView =
        savingPitcherLayout.findViewById(R.id.pitcher_of_record_record)
    private val savingPitcherResult: TextView =
        savingPitcherLayout.findViewById(R.id.pitcher_of_record_result)
    private val savingPitcherHeadshot: ImageView =
        savingPitcherLayout.findViewById(R.id.player_head_shot)

    /**
     * View holders are recycled, so each branch sets visibility, text, the click listener and the
     * image every time. This keeps a previous model's values from showing in the row.
     */
    fun bind(pitcherOfRecordModel: PitcherOfRecordModel) {
        with(pitcherOfRecordModel.winningPitcher) {
            if (this != null) {
                winningPitcherLayout.visibility = View.VISIBLE
                winningPitcherName.text = pitcherDisplayName
                winningPitcherRecord.text = pitcherRecord
                winningPitcherResult.text = gameResult
                winningPitcherLayout.setOnClickListener {
                    // The listener gets the id and the full name, while the row shows only the
                    // display name.
                    playerClickedListener.onPlayerClicked(pitcherId.toInt(), pitcherFullName)
                }

                val pictureUrl = pitcherImageUrl
                if (pictureUrl != null) {
                    // The placeholder headshot shows while the image loads.
                    GlideWrapper.loadWith(itemView.context, pictureUrl).apply(
                        RequestOptions().placeholder(R.drawable.player_headshot)
                    ).into(winningPitcherHeadshot)
                } else {
                    // Clearing cancels any Glide request left over from an earlier bind. Without
                    // it, a late load could replace the default headshot set below.
                    Glide.with(winningPitcherHeadshot).clear(winningPitcherHeadshot)
                    winningPitcherHeadshot.setImageDrawable(
                        ContextCompat.getDrawable(
                            SportCaster.getInstance(), R.drawable.player_headshot
                        )
                    )
                }
            } else {
                // GONE takes the copy out of layout, so the pitchers that remain close up with no
                // gap. For example, a game with no save shows only two rows.
                winningPitcherLayout.visibility = View.GONE
            }
        }

        // This block follows the same steps as the winning pitcher, using the losing copy's views.
        with(pitcherOfRecordModel.losingPitcher) {
            if (this != null) {
                losingPitcherLayout.visibility = View.VISIBLE
                losingPitcherName.text = pitcherDisplayName
                losingPitcherRecord.text = pitcherRecord
                losingPitcherResult.text = gameResult
                losingPitcherLayout.setOnClickListener {
                    playerClickedListener.onPlayerClicked(pitcherId.toInt(), pitcherFullName)
                }

                val pictureUrl = pitcherImageUrl
                if (pictureUrl != null) {
                    GlideWrapper.loadWith(itemView.context, pictureUrl).apply(
                        RequestOptions().placeholder(R.drawable.player_headshot)
                    ).into(losingPitcherHeadshot)
                } else {
                    Glide.with(losingPitcherHeadshot).clear(losingPitcherHeadshot)
                    losingPitcherHeadshot.setImageDrawable(
                        ContextCompat.getDrawable(
                            SportCaster.getInstance(), R.drawable.player_headshot
                        )
                    )
                }
            } else {
                losingPitcherLayout.visibility = View.GONE
            }
        }

        // This block follows the same steps again for the saving pitcher. It is the copy most
        // often hidden, since a null savingPitcher makes it GONE.
        with(pitcherOfRecordModel.savingPitcher) {
            if (this != null) {
                savingPitcherLayout.visibility = View.VISIBLE
                savingPitcherName.text = pitcherDisplayName
                savingPitcherRecord.text = pitcherRecord
                savingPitcherResult.text = gameResult
                savingPitcherLayout.setOnClickListener {
                    playerClickedListener.onPlayerClicked(pitcherId.toInt(), pitcherFullName)
                }

                val pictureUrl = pitcherImageUrl
                if (pictureUrl != null) {
                    GlideWrapper.loadWith(itemView.context, pictureUrl).apply(
                        RequestOptions().placeholder(R.drawable.player_headshot)
                    ).into(savingPitcherHeadshot)
                } else {
                    Glide.with(savingPitcherHeadshot).clear(savingPitcherHeadshot)
                    savingPitcherHeadshot.setImageDrawable(
                        ContextCompat.getDrawable(
                            SportCaster.getInstance(), R.drawable.player_headshot
                        )
                    )
                }
            } else {
                savingPitcherLayout.visibility = View.GONE
            }
        }
    }

    /**
     * type returns the same resource id used to inflate the row, so an adapter can use this layout
     * id as the view type for this cell.
     */
    companion object {
        val type: Int
            get() = layout
        private val layout: Int
            get() = R.layout.mlb_pitcher_of_record_cell
    }
}

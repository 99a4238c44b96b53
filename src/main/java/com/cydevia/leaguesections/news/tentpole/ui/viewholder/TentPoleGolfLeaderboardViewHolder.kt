/*
 * Shows a golf tournament inside a tent pole list: a status line, a winner marker and up to three
 * golfer rows. The constructor inflates the layout named by the companion's type. The click
 * listener set once in init reads the event field that each bind overwrites, so a tap opens the
 * event bound last. bind hands each of the first three golfers to bindRow, which hides a row that
 * has no golfer and otherwise passes the row's views to GolfScoreboardViewBindHelper.bindGolfer.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleGolfScoreboard
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfer
import com.cydevia.leaguesections.scores.ui.viewholders.GolfScoreboardViewBindHelper
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TentPoleGolfLeaderboardItemBinding

/**
 * A golf tournament of a tent pole: its status and its first three golfers. A tap opens the
 * tournament like a scoreboard tap.
 */
class TentPoleGolfLeaderboardViewHolder(
    parent: ViewGroup,
    private val onTentPoleClickedListener: OnTentPoleClickedListener?,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(type, parent, false)) {

    /**
     * View binding over the inflated item; the golf rows are reached through its includeRoot.
     */
    private val binding = TentPoleGolfLeaderboardItemBinding.bind(itemView)
    /**
     * Event of the last bind; null until the first bind, so a tap before any bind does nothing.
     */
    private var event: ScoreboardGolfEvent? = null

    init {
        // Set once for the holder's life; the lambda reads the event field at tap time, so a
        // recycled holder needs no new listener.
        itemView.setOnClickListener {
            // A null event or a null listener makes the tap a no-op.
            event?.let { onTentPoleClickedListener?.onScoreSelected(it) }
        }
    }

    /**
     * Payloads carry nothing this row can update in part, so every bind is a full one.
     */
    fun bind(model: TentPoleGolfScoreboard, payloads: List<Any>) {
        val event = model.scoreboardEvent
        // Stored before any view is touched, so the click handler matches what this bind shows.
        this.event = event
        val context = itemView.context
        val include = binding.includeRoot
        include.golfEventStatus.text = event.eventStatusDescription
        // The text is set in any case, but the group hides when the description is null or empty;
        // an empty string shows no status.
        include.golfEventStatusGroup.isVisible = !event.eventStatusDescription.isNullOrEmpty()
        // The winner marker shows only when eventStatus equals 2; any other value hides it, which
        // also clears what a recycled row showed.
        include.golferWinner.isVisible = event.eventStatus == 2

        // Both theme colours are read once per bind and passed to all three rows.
        val textColorPrimary = ArrowheadThemeUtils.getTextColorPrimary(context)
        val textColorSecondary = ArrowheadThemeUtils.getTextColorSecondary(context)
        // Elements that are not ScoreboardGolfer are dropped before indexing, and a null list
        // becomes empty; with golfers [A, x, B], where x is another type, rows 1 and 2 show A and
        // B and row 3 hides.
        val golfers = event.golfers?.filterIsInstance<ScoreboardGolfer>().orEmpty()
        // getOrNull gives null past the list's end, so with two golfers the third call gets null
        // and bindRow hides that row.
        bindRow(golfers.getOrNull(0), event.eventStatus, include.golfPlayer1Group, include.golfPosPlayer1, include.golfFlagPlayer1,
            include.golfNamePlayer1, include.golfScorePlayer1, include.golfLastColumnPlayer1, textColorPrimary, textColorSecondary)
        bindRow(golfers.getOrNull(1), event.eventStatus, include.golfPlayer2Group, include.golfPosPlayer2, include.golfFlagPlayer2,
            include.golfNamePlayer2, include.golfScorePlayer2, include.golfLastColumnPlayer2, textColorPrimary, textColorSecondary)
        bindRow(golfers.getOrNull(2), event.eventStatus, include.golfPlayer3Group, include.golfPosPlayer3, include.golfFlagPlayer3,
            include.golfNamePlayer3, include.golfScorePlayer3, include.golfLastColumnPlayer3, textColorPrimary, textColorSecondary)
    }

    /**
     * A missing golfer hides its row, so a recycled row never shows an earlier golfer.
     */
    private fun bindRow(
        golfer: ScoreboardGolfer?,
        status: Int,
        group: Group,
        pos: TextView,
        flag: ImageView,
        name: TextView,
        score: TextView,
        lastColumn: TextView,
        @ColorInt textColorPrimary: Int,
        @ColorInt textColorSecondary: Int,
    ) {
        // Visibility is set on every call, so a row hidden for a short list shows again once a
        // later bind has a golfer for it.
        group.isVisible = golfer != null
        if (golfer != null) {
            // All golfer text, flag and colours come from the shared helper, given the event
            // status and both theme colours; this holder sets none of them itself.
            GolfScoreboardViewBindHelper.bindGolfer(
                itemView.context, status, golfer, pos, flag, name, score, lastColumn, textColorPrimary, textColorSecondary
            )
        }
    }

    companion object {
        /**
         * Layout resource inflated by the constructor; it lives in the companion because the
         * superclass constructor call needs it before the instance exists.
         */
        val type = R.layout.tent_pole_golf_leaderboard_item
    }
}

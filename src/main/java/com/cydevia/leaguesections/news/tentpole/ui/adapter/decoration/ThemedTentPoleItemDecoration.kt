/*
 * Adds vertical spacing between rows of the tent pole list, choosing the spacing from the view
 * types of a row and its neighbours. A deep link button row gets top spacing only when it starts a
 * run of such rows. A segment control row gets bottom spacing only when a scores list or single
 * scoreboard row follows it. All other rows get no offset from this decoration.
 */
package com.cydevia.leaguesections.news.tentpole.ui.adapter.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleDeepLinkButtonsViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleScoresListViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleSegmentControlViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleSingleScoreboardBaseballViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleSingleScoreboardBasketballViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleSingleScoreboardFootballViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleSingleScoreboardHockeyViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleSingleScoreboardSoccerViewHolder
import com.cysario.sclib.R

class ThemedTentPoleItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Both dimensions are read once, when the decoration is constructed, and truncated to whole
     * pixels.
     */
    private val spacing100 = context.resources.getDimension(R.dimen.spacing_100).toInt()
    private val spacing50 = context.resources.getDimension(R.dimen.spacing_50).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Offsets are computed only under a LinearLayoutManager with an adapter attached.
        // Positions that are unknown or past the last item are skipped.
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        val adapter = parent.adapter ?: return
        val position = layoutManager.getPosition(view)
        if (position == RecyclerView.NO_POSITION || adapter.itemCount <= 0 || position > adapter.itemCount - 1) {
            return
        }

        val itemViewType: Int = adapter.getItemViewType(position)
        // For the last row this is NO_POSITION, so a segment control row at the end of the list
        // gets no bottom spacing.
        val nextItemViewType: Int =
            if (position < 0 || position + 1 >= adapter.itemCount) RecyclerView.NO_POSITION else adapter.getItemViewType(
                position + 1
            )

        // With deep link rows at positions 3, 4 and 5, only position 3 gets top spacing. A deep
        // link row at position 0 also gets it, because its previous type is NO_POSITION.
        if (itemViewType == TentPoleDeepLinkButtonsViewHolder.type) {
            val previousItemViewType =
                if (position - 1 < 0) RecyclerView.NO_POSITION else adapter.getItemViewType(position - 1)

            // Add top spacing only above the first of consecutive Deep Link Button rows.
            if (previousItemViewType != TentPoleDeepLinkButtonsViewHolder.type) {
                outRect.set(0, spacing100, 0, 0)
            }

            return
        }

        // A segment control row followed by any other type, or by nothing, returns without adding
        // an offset.
        if (itemViewType == TentPoleSegmentControlViewHolder.type) {
            if (nextItemViewType == TentPoleScoresListViewHolder.type
                || nextItemViewType == TentPoleSingleScoreboardFootballViewHolder.type
                || nextItemViewType == TentPoleSingleScoreboardBasketballViewHolder.type
                || nextItemViewType == TentPoleSingleScoreboardBaseballViewHolder.type
                || nextItemViewType == TentPoleSingleScoreboardHockeyViewHolder.type
                || nextItemViewType == TentPoleSingleScoreboardSoccerViewHolder.type
            ) {
                outRect.set(0, 0, 0, spacing50)
            }

            return
        }
    }
}

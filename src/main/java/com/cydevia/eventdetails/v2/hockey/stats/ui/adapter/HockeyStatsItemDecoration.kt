/*
 * Draws row dividers for a hockey stats list and adds top spacing above some section headers, but
 * only when the RecyclerView's adapter is a HockeyStatsAdapter. onDrawOver walks the attached
 * children and maps each to its adapter position and view type. For each row it picks one of three
 * outcomes: a full-width divider on a header's top edge, no divider at all, or a divider inside
 * the row's bottom edge. Whether a bottom divider is light, regular or indented often depends on
 * the view type at the following position. Bottom dividers are drawn only below the layout
 * manager's docked header. getItemOffsets reserves the header spacing before any drawing happens.
 */
package com.cydevia.eventdetails.v2.hockey.stats.ui.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.eventdetails.v2.game.standings.ui.model.StandingsHeaderModel
import com.cydevia.eventdetails.v2.game.standings.ui.viewholders.StandingsComparisonViewHolder
import com.cydevia.eventdetails.v2.game.standings.ui.viewholders.StandingsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.stats.ui.viewholder.RecentFormGameViewHolder
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderWithTeamsLogoModel
import com.cydevia.eventdetails.v2.game.ui.viewholders.GameTopPerformerViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.LeagueRankingViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.SectionHeaderViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.SectionHeaderWithTeamsLogoViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cysario.sclib.R

import kotlin.math.roundToInt

/**
 * This [RecyclerView.ItemDecoration] provides the custom border used by the stats tab adapter
 */
internal class HockeyStatsItemDecoration (private val layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider) : RecyclerView.ItemDecoration() {

    /**
     * Regular divider, used for the top edge of section headers and for rows whose next row is of
     * a different kind.
     */
    val divider: Drawable
    /**
     * Lighter divider, chosen when two rows of the same kind (top performer, recent form or
     * standings comparison) follow each other.
     */
    private val dividerLight: Drawable
    /**
     * Reused for every getDecoratedBoundsWithMargins call, so drawing does not allocate a Rect per
     * child; it is overwritten before each read.
     */
    private val mBounds = Rect()

    init {
        // Both drawables come from the application-wide SportCaster context, and construction
        // throws IllegalStateException if either resource cannot be loaded.
        divider = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_three_divider) ?:throw IllegalStateException("Unable to load stats item decoration resource")
        dividerLight = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_six_divider) ?:throw IllegalStateException("Unable to load preview item decoration light resource")
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        // The cast requires the RecyclerView to use a SportsTableLayoutManager, which supplies
        // docked positions and the docked header bottom.
        val layoutManager = parent.layoutManager as SportsTableLayoutManager
        val adapter = parent.adapter
        val hockeyStatsAdapter = if (adapter is HockeyStatsAdapter) adapter  else null
        // With any other adapter nothing is drawn.
        if (null!=hockeyStatsAdapter) {
            val count = parent.childCount
            for (i in 0 until count) {
                // Default start of a bottom divider; only the consecutive recent form case changes
                // it.
                var left = parent.left
                val child = parent.getChildAt(i)
                val position = layoutManager.getPosition(child)

                // A child without an adapter position is skipped, since its view type cannot be
                // looked up.
                if (position == RecyclerView.NO_POSITION) {
                    continue
                }

                val viewType = hockeyStatsAdapter.getItemViewType(position)

                // Section headers only get a divider drawn along their top edge
                when {
                    viewType == SectionHeaderViewHolder.getType() ||
                            viewType == StandingsHeaderViewHolder.type ||
                            viewType == SectionHeaderWithTeamsLogoViewHolder.type -> {
                        // The line starts at child.top, so it sits inside the header, below any
                        // top spacing that getItemOffsets added.
                        val top = child.top
                        val bottom = top + divider.intrinsicHeight
                        divider.setBounds(parent.left, top, parent.right, bottom)
                        divider.draw(canvas)
                        continue
                    }
                    // Docked positions, and positions that layoutInfoProvider reports as stacked
                    // horizontally, get no divider whatever their type.
                    viewType == -1 ||
                            viewType == R.layout.game_details_message_item ||
                            viewType == SectionHeaderViewHolder.getType() ||
                            viewType == InlineAdViewHolder.type ||
                            viewType == GametrackerAttributionViewHolder.type ||
                            layoutManager.isPositionDocked(position) ||
                            layoutInfoProvider.isStackedHorizontally(position) -> {
                        // No divider for conditions, items listed above
                        continue
                    }
                    // A segment control that is not skipped leaves the when and gets a regular
                    // full-width bottom divider from the shared code below.
                    MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(viewType) -> {
                        // No divider when the segment control is followed by a message, an ad or a section header,
                        // or when a segment other than the first one is selected
                        if (position < (parent.adapter?.itemCount ?: 0) - 1) {
                            // The position < itemCount - 1 guard keeps this lookup in range, so
                            // the last row never reads past the end of the adapter.
                            val nextType = parent.adapter?.getItemViewType(position + 1) ?: -1
                            if (nextType == R.layout.game_details_message_item ||
                                nextType == InlineAdViewHolder.type ||
                                nextType == SectionHeaderViewHolder.getType()) {
                                continue
                            }
                        }

                        // The item at a segment control position is read as a
                        // MaterialSegmentControlModel; segmentId 0 is the only value that reaches
                        // the divider code.
                        val data = hockeyStatsAdapter.getItem(position) as MaterialSegmentControlModel
                        if (data.segmentId != 0) {
                            continue
                        }

                    }
                    // Because of the itemCount - 1 bound, the last position never takes this
                    // skip and always gets a divider.
                    viewType == LeagueRankingViewHolder.getType() -> if (position < (parent.adapter?.itemCount ?: 0) - 1 &&
                            (parent.adapter?.getItemViewType(position + 1) ?: -1) == LeagueRankingViewHolder.getType()) {
                        // Not drawing the divider when there is a league ranking cell after
                        continue
                    }
                    // The inset pairs with the light drawable chosen below, so each recent form
                    // row followed by another gets a light, indented line, while the last one in a
                    // run gets a regular full-width line.
                    viewType == RecentFormGameViewHolder.type -> if (position < (parent.adapter?.itemCount ?: 0) - 1 &&
                        (parent.adapter?.getItemViewType(position + 1) ?: -1) == RecentFormGameViewHolder.type) {
                        // Indent the divider to the start keyline between consecutive recent form cells
                        left = SportCaster.getInstance().resources.getDimensionPixelSize(
                            R.dimen.gamedetails_start_keyline)
                    }
                    // Handled entirely here, with its own docked-header check, so it never reaches
                    // the shared drawing code.
                    viewType == StandingsComparisonViewHolder.type -> {
                        parent.getDecoratedBoundsWithMargins(child, mBounds)
                        // Adding translationY keeps the divider with the row while the row is
                        // translated; a decorated bottom of 300 with translationY 4.6 rounds to a
                        // bottom of 305.
                        val bottom = mBounds.bottom + child.translationY.roundToInt()

                        // Lighter divider between consecutive StandingsComparisonViewHolder
                        if (bottom > layoutManager.getDockedHeaderBottom()) {
                            // At the last position the next type is -1, so the final comparison
                            // row gets the regular divider.
                            val nextType = if (position < (parent.adapter?.itemCount ?: 0) - 1) parent.adapter?.getItemViewType(position + 1) ?: -1 else -1
                            if (nextType == StandingsComparisonViewHolder.type) {
                                val top = bottom - dividerLight.intrinsicHeight
                                dividerLight.setBounds(parent.left, top, parent.right, bottom)
                                dividerLight.draw(canvas)
                            } else {
                                val top = bottom - divider.intrinsicHeight
                                divider.setBounds(parent.left, top, parent.right, bottom)
                                divider.draw(canvas)
                            }
                        }
                        continue
                    }
                }

                // Use the lighter divider between consecutive top performer or recent form cells
                val drawable =
                        if (viewType == GameTopPerformerViewHolder.type && position < (parent.adapter?.itemCount ?: 0) - 1
                    && (parent.adapter?.getItemViewType(position + 1) ?: -1) == GameTopPerformerViewHolder.type) {
                    // A top performer row gets the light drawable only when another top performer
                    // follows; the last one in a run gets the regular divider.
                    dividerLight
                } else if (viewType == RecentFormGameViewHolder.type && position < (parent.adapter?.itemCount ?: 0) - 1) {
                    if (parent.adapter?.getItemViewType(position + 1) == RecentFormGameViewHolder.type) {
                        dividerLight
                    } else {
                        divider
                    }
                } else {
                    divider
                }

                // Shared bottom-divider path for every type that did not continue above.
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                val bottom = mBounds.bottom + child.translationY.roundToInt()
                // A divider whose bottom is at or above the docked header's bottom is not drawn.
                // With the docked header ending at 120, a row bottom of 120 draws nothing and a
                // bottom of 121 draws.
                if (bottom > layoutManager.getDockedHeaderBottom()) {
                    // The line is placed inside the row's lower edge; with a 2px drawable and a
                    // bottom of 305 it spans 303 to 305.
                    val top = bottom - drawable.intrinsicHeight
                    drawable.setBounds(left, top, parent.right, bottom)
                    drawable.draw(canvas)
                }
            }
        }

    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The default implementation zeroes outRect, so every row not matched below gets no extra
        // offset.
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter


        // Spacing is only added for a HockeyStatsAdapter.
        val statsAdapter = adapter as? HockeyStatsAdapter
        if (statsAdapter != null) {
            val adapterPosition = parent.getChildAdapterPosition(view)
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            val viewType = statsAdapter.getItemViewType(adapterPosition)
            // Only the three header types can get spacing, and which of them do depends on the
            // model held at that position.
            if (viewType == SectionHeaderViewHolder.getType() || viewType == StandingsHeaderViewHolder.type ||
                viewType == SectionHeaderWithTeamsLogoViewHolder.type) {
                val item = statsAdapter.getItem(adapterPosition)
                // Standings headers always get margin_half above them.
                if (item is StandingsHeaderModel) {
                    outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_half)
                    return
                }

                if (item is SectionHeaderModel) {
                    // Labels are compared with strings resolved from parent.context, so only
                    // section headers whose label equals the matchup or last-five-games text get
                    // margin_half; other section headers get none.
                    if (item.label == parent.context.getString(R.string.gamedetails_stats_matchup) ||
                        item.label == parent.context.getString(R.string.recent_form_last_5_games)) {
                        outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_half)
                        return
                    }
                }

                if (item is SectionHeaderWithTeamsLogoModel) {
                    // Likewise, only the logo header labelled with the league rankings string gets
                    // the spacing.
                    if (item.label == parent.context.getString(R.string.league_rankings)) {
                        outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_half)
                        return
                    }
                }
            }
        }
    }
}

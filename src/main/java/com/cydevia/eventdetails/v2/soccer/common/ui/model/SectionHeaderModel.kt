/*
 * Generic section header row that implements many list-item interfaces, so the same model can sit
 * in preview, recap, lineup, summary, key-moments, match-stats and polls lists. It holds an icon,
 * a title string and optional link text. The secondary constructor resolves string resources
 * through SportCaster.instance.
 */
package com.cydevia.eventdetails.v2.soccer.common.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.IMatchStatListItem
import com.cydevia.eventdetails.v2.soccer.lineup.ui.adapter.ISoccerLineupItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem
import com.cydevia.polls.ui.adapter.PollShellListAdapter
import com.cydevia.sportcaster.SportCaster
import com.cydevia.videoplayer.playlists.keymoments.ui.adapter.IKeyMomentsItem

class SectionHeaderModel(
    val drawableResId: Int,
    val title : String,
    val linkText : String? = null,
) : ISoccerPreviewItem,
    ISoccerRecapItem,
    ISoccerLineupItem,
    ISummaryItem,
    IKeyMomentsItem,
    IMatchStatListItem,
    PollShellListAdapter.IPollsItem,
    IPreviewItem {

    /**
     * The strings are resolved once, at construction. A null linkId gives null linkText.
     */
    constructor(@DrawableRes drawableResId : Int, @StringRes titleResId: Int, @StringRes linkId: Int? = null)
            : this(drawableResId, SportCaster.instance.getString(titleResId),
        linkId?.run { SportCaster.instance.getString(this) });

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Identity is the title text, so two headers with equal titles count as the same row
        // whatever their icon or link.
        return other is SectionHeaderModel && this.title == other.title
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Only the drawable is compared, so a change to linkText alone reports unchanged contents.
        // The unchecked cast throws for any other item type.
        with(other as SectionHeaderModel) {
            return this@SectionHeaderModel.drawableResId == drawableResId
        }
    }
}

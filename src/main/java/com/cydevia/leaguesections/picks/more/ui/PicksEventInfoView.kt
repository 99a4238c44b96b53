/*
 * A ConstraintLayout that inflates the event row into itself and fills it in one call.
 * setEventInfo treats both teams alike: rank text and its visibility, short name and logo, then
 * the "at"/"vs" text and the date and time. A null logo URL clears the image, so reusing the view
 * for another event leaves no earlier logo.
 */
package com.cydevia.leaguesections.picks.more.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.picks.more.ui.model.PicksEventInfo
import com.cysario.sclib.databinding.PicksCardEventInfoBinding

/**
 * The event row of the More picks cards (ranks, abbreviations and logos of both teams, "at"/"vs"
 * and the start time), laid out like the top picks event row.
 */
class PicksEventInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent at construction, so the row's children sit directly inside
     * this layout.
     */
    private val binding = PicksCardEventInfoBinding.inflate(LayoutInflater.from(context), this)

    fun setEventInfo(eventInfo: PicksEventInfo) {
        binding.apply {
            leftTeamRank.text = eventInfo.leftTeam.rankDisplay
            // A null or empty rank hides the rank view; the text is set first either way.
            leftTeamRank.isVisible = !eventInfo.leftTeam.rankDisplay.isNullOrEmpty()
            leftTeamAbbrev.text = eventInfo.leftTeam.displayNameShort
            eventInfo.leftTeam.logoUrl?.let {
                // Both logos use the event's leagueInt for their signature, not a per-team league.
                GlideLogoWrapper.loadLogo(VersionLeagueSignature(eventInfo.leagueInt), leftTeamLogo, it)
            } ?: leftTeamLogo.setImageDrawable(null)

            rightTeamRank.text = eventInfo.rightTeam.rankDisplay
            rightTeamRank.isVisible = !eventInfo.rightTeam.rankDisplay.isNullOrEmpty()
            rightTeamAbbrev.text = eventInfo.rightTeam.displayNameShort
            eventInfo.rightTeam.logoUrl?.let {
                GlideLogoWrapper.loadLogo(VersionLeagueSignature(eventInfo.leagueInt), rightTeamLogo, it)
            } ?: rightTeamLogo.setImageDrawable(null)

            atOrVs.text = eventInfo.vsOrAt
            dateAndTime.text = eventInfo.eventDateTimeDisplay
        }
    }
}

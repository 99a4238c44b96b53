/*
 * A ConstraintLayout that inflates the event-info card into itself once and fills it from a
 * TopPicksEventInfo each time setEventInfo is called. It writes each team's rank, short name and
 * logo, then the "vs"/"at" text and the date. Logos go through GlideLogoWrapper with a
 * league-based signature, and an absent URL clears the image instead.
 */
package com.cydevia.leaguesections.picks.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.picks.ui.model.TopPicksEventInfo
import com.cysario.sclib.databinding.PicksCardEventInfoBinding

class TopPicksEventInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate is the form generated for a merge-rooted layout, so the card's
     * views become direct children of this view; the binding lives as long as the view and is
     * reused on every call.
     */
    private val binding = PicksCardEventInfoBinding.inflate(
        LayoutInflater.from(context), this
    )

    fun setEventInfo(eventInfo: TopPicksEventInfo) {
        binding.apply {
            leftTeamRank.text = eventInfo.leftTeam.rankDisplay
            // A null or empty rank sets the label to GONE, so it takes no space rather than
            // leaving a blank gap.
            leftTeamRank.isVisible = !eventInfo.leftTeam.rankDisplay.isNullOrEmpty()
            leftTeamAbbrev.text = eventInfo.leftTeam.displayNameShort
            // With no logo URL the drawable is set to null, so a reused view never keeps the
            // previous team's logo.
            eventInfo.leftTeam.logoUrl?.let {
                GlideLogoWrapper.loadLogo(
                    signature = VersionLeagueSignature(eventInfo.leagueInt),
                    imageView = leftTeamLogo,
                    url = it
                )
            } ?: leftTeamLogo.setImageDrawable(null)

            rightTeamRank.text = eventInfo.rightTeam.rankDisplay
            rightTeamRank.isVisible = !eventInfo.rightTeam.rankDisplay.isNullOrEmpty()
            rightTeamAbbrev.text = eventInfo.rightTeam.displayNameShort
            eventInfo.rightTeam.logoUrl?.let {
                // Same league signature as the left logo, so both logos of one event share it.
                GlideLogoWrapper.loadLogo(
                    signature = VersionLeagueSignature(eventInfo.leagueInt),
                    imageView = rightTeamLogo,
                    url = it
                )
            } ?: rightTeamLogo.setImageDrawable(null)

            atOrVs.text = eventInfo.vsOrAt
            dateAndTime.text = eventInfo.eventDateTimeDisplay
        }
    }
}

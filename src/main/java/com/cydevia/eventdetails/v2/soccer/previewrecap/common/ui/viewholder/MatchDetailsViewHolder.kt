/*
 * Binds one RecyclerView row of match details: a league header with logo, name and meta line, then
 * labeled rows such as weather, date, time, location, officials, TV, first pitch, duration and
 * attendance. Both binding classes bind the same inflated item view. bind() writes every view on
 * each call, so a recycled holder keeps nothing from the model it showed before.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.model.MatchDetailsModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsMatchDetailsIncludeBinding
import com.cysario.sclib.databinding.GameDetailsMatchDetailsLeagueIncludeBinding

class MatchDetailsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        /**
         * The layout resource id doubles as the view type, so each distinct layout yields a
         * distinct type value.
         */
        val type: Int get() = layout
        private val layout get() = R.layout.game_details_match_details
    }

    /**
     * Both bindings wrap the same itemView, so the inflated layout has to contain the views of
     * both included layouts.
     */
    private val binding = GameDetailsMatchDetailsLeagueIncludeBinding.bind(itemView)
    private val detailsBinding = GameDetailsMatchDetailsIncludeBinding.bind(itemView)

    fun bind(model: MatchDetailsModel) = with(binding) {
        val leagueLogoUrl = model.leagueLogoUrl
        if (leagueLogoUrl != null) {
            // The signature is built from leagueDesc and passed along with the URL for the logo
            // load.
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueDesc), leagueLogo, leagueLogoUrl)
        } else {
            // Clears the image so a recycled holder does not keep the previous league's logo.
            leagueLogo.setImageDrawable(null)
        }

        leagueName.text = model.headerText
        leagueMeta.text = model.leagueMeta
        // The text is always assigned, but the line is hidden when the meta is null or empty.
        leagueMeta.isVisible = model.leagueMeta.isNullOrEmpty().not()

        // A null resource id falls back to 0, which clears the image, and visibility is tracked
        // separately from the same null check.
        detailsBinding.weatherIcon.setImageResource(model.weatherIconResId ?: 0)
        detailsBinding.weatherIcon.isVisible = model.weatherIconResId != null

        detailsBinding.weatherValue.text = model.weather
        // Each row group below follows this pattern: the value is set, and the group is hidden
        // when that value is null or empty, e.g. weather "" hides groupWeather.
        detailsBinding.groupWeather.isVisible = model.weather.isNullOrEmpty().not()

        detailsBinding.dateValue.text = model.date
        detailsBinding.groupDate.isVisible = model.date.isNullOrEmpty().not()

        detailsBinding.timeValue.text = model.time
        detailsBinding.groupTime.isVisible = model.time.isNullOrEmpty().not()

        detailsBinding.locationValue.text = model.location
        detailsBinding.groupLocation.isVisible = model.location.isNullOrEmpty().not()

        // The label is set unconditionally, but the row shows only when gameOfficials is
        // non-empty, so a type with no officials stays hidden.
        detailsBinding.gameOfficialLabel.text = model.gameOfficialType
        detailsBinding.gameOfficialValue.text = model.gameOfficials
        detailsBinding.groupGameOfficial.isVisible = model.gameOfficials.isNullOrEmpty().not()

        detailsBinding.tvNetworkValue.text = model.tvNetwork
        detailsBinding.groupTvInformation.isVisible = model.tvNetwork.isNullOrEmpty().not()

        detailsBinding.firstPitchValue.text = model.firstPitch
        detailsBinding.groupFirstPitch.isVisible = model.firstPitch.isNullOrEmpty().not()

        detailsBinding.durationValue.text = model.duration
        detailsBinding.groupDuration.isVisible = model.duration.isNullOrEmpty().not()

        detailsBinding.attendanceValue.text = model.attendance
        detailsBinding.groupAttendance.isVisible = model.attendance.isNullOrEmpty().not()
    }
}

/*
 * Fills a player header view that is inflated into this frame layout. initHud writes the name,
 * position, score and country text, showing a placeholder string for any of the three optional
 * values that is null or empty. It then starts loads for the player picture and country flag and
 * makes the whole root open the player profile. The view keeps no state beyond its binding, so
 * initHud can be called again to rebind, and each call replaces the previous click listener.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cydevia.common.golf.GolfUtils
import com.cydevia.glide.GlideWrapper
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.utils.SafeLet
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GolfScorecardHudBinding

class GolfScorecardHud @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: GolfScorecardHudBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout as a child of this frame, so the binding's
        // views live inside this view.
        binding = GolfScorecardHudBinding.inflate(layoutInflater, this, true)
    }

    fun initHud(
        playerId: String,
        playerName: String,
        playerPosition: String?,
        playerScore: String?,
        playerCountry: String?,
        league: String
    ) {
        binding.scorecardHudPlayerName.text = playerName
        // TextUtils.isEmpty is true for both null and "", so a position of "" shows the empty_data
        // string rather than a blank field; the score and country below follow the same rule.
        binding.scorecardHudPlayerPosition.text = if (TextUtils.isEmpty(playerPosition)) {
            context.getString(R.string.empty_data)
        } else {
            playerPosition
        }
        binding.scorecardHudPlayerScore.text = if (TextUtils.isEmpty(playerScore)) {
            context.getString(R.string.empty_data)
        } else {
            playerScore
        }
        binding.scorecardHudPlayerCountry.text = if (TextUtils.isEmpty(playerCountry)) {
            context.getString(R.string.empty_data)
        } else {
            playerCountry
        }
        // The picture URL is always built with the fixed "pga" key, not the league argument; when
        // the helper returns null no load starts and the view keeps whatever image it had.
        PlayerImageHelper.getPlayerImageUrl("pga", playerId)?.let {
            GlideWrapper.loadInto(context, it, binding.scorecardHudPlayerPicture)
        }
        // The flag lookup uses the raw playerCountry argument, not the placeholder text shown in
        // the country field.
        SafeLet.safeLet(playerCountry, binding.scorecardHudPlayerCountryPicture) { country, countryPicture ->
            val flagUrl: String = GolfUtils.buildFlagUrl(country)
            GlideWrapper.loadInto(
                context,
                flagUrl,
                countryPicture,
                GolfUtils.getLeaderboardFlagRequestListener(context, countryPicture)
            )
        }

        // The listener captures playerId, playerName and league from this call, so a later initHud
        // call rebinds them.
        binding.scorecardHudRoot.setOnClickListener {
            PlayerProfileHelper.launchPlayerProfilePage(
                context,
                playerId,
                playerName,
                league
            )
        }
    }
}

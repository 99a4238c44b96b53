package com.cydevia.drafttracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.mainscreen.NavigationSpec2
import com.cysario.sclib.R

/**
 * NBA draft tracker: the NFL tracker's screen with the NBA league, torq token and HUD card.
 */
class NbaDraftFragment : NflDraftFragment() {

    override fun createHudInitial(): View? {
        val ctx = this.context ?: return null
        val root = LayoutInflater.from(ctx).inflate(R.layout.draft_nba_hud_initial, hudContainer, false)
        root.findViewById<TextView>(R.id.title).text =
            getString(R.string.x_draft, "${AppConfigManager.getCurrentDraftYear()} NBA")
        // The two draft days from app config, as the NFL tracker shows its days; a day not
        // configured reads TBA.
        val day1Text = AppConfigManager.getNbaDay1DraftTime()
        root.findViewById<TextView>(R.id.round1_text).text = if (day1Text.isNullOrEmpty()) getString(R.string.draft_tba) else day1Text
        val day2Text = AppConfigManager.getNbaDay2DraftTime()
        root.findViewById<TextView>(R.id.round1_text2).text = if (day2Text.isNullOrEmpty()) getString(R.string.draft_tba) else day2Text
        return root
    }

    override fun getInstanceTag(): String = "NbaDraftFragment"

    override fun getLeagueString(): String = "nba"

    override fun getCollegeLeagueString(): String = "ncaab"

    override fun getTorqAccessToken(): String = getString(R.string.torq_access_token_nba_draft)

    override fun getLeagueInt(): Int = 4

    companion object {
        /**
         * Same arguments as the NFL tracker: the navigation spec and, when given, the pick to
         * scroll to.
         */
        fun newInstance(navigationSpec: NavigationSpec2, playerToScrollTo: Int? = null): NbaDraftFragment {
            val fragment = NbaDraftFragment()
            fragment.arguments = NflDraftFragment.newInstance(navigationSpec, playerToScrollTo).arguments
            return fragment
        }
    }
}

/*
 * Shows the home news card for a user who follows no team and wires its three buttons. init
 * attaches the click handlers once: add teams opens FollowTeamsActivity, sign in opens the short
 * login flow, and dismiss calls onClosed when one was given. bind sets every text, visibility and
 * logo from the model each time, so a recycled card keeps nothing from its previous model.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.news.ui.model.NewsTaagNoTeamsModel
import com.cydevia.login.ui.LoginActivity
import com.cydevia.settings.teams.FollowTeamsActivity
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsTaagNoTeamsCardBinding

/**
 * The home news card shown while the user follows no team: up to three team logos, an add teams
 * button, a sign in button for signed out users and, when closeable, a close button.
 */
class NewsTaagNoTeamsViewHolder(parent: ViewGroup, private val onClosed: (() -> Unit)?) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = NewsTaagNoTeamsCardBinding.bind(itemView)

    init {
        binding.taagNoTeamsAddButton.setOnClickListener {
            FollowTeamsActivity.launchActivity(it.context)
        }
        binding.taagNoTeamsSignIn.setOnClickListener {
            // Starts the short flow with the "settings login" tag and the registration URL that
            // AppConfigManager gives at tap time.
            LoginActivity.launchActivityForShortFlow(it.context, "settings login", AppConfigManager.getSettingsRegistrationUrl())
        }
        binding.taagNoTeamsDismiss.setOnClickListener {
            // A null onClosed makes the button do nothing; whether the button shows at all is
            // decided separately by isCloseable in bind.
            onClosed?.invoke()
        }
    }

    fun bind(model: NewsTaagNoTeamsModel) {
        binding.taagNoTeamsHeader.setText(R.string.filter_option_my_teams)
        binding.taagNoTeamsAddButton.setText(R.string.more_tab_add_teams)
        binding.taagNoTeamsSignIn.setText(R.string.sign_in)
        binding.taagNoTeamsSignIn.visibility = if (model.userSignedIn) View.GONE else View.VISIBLE
        binding.taagNoTeamsDismiss.visibility = if (model.isCloseable) View.VISIBLE else View.GONE
        // The three logo views take entries 0 to 2 of zeroFavoritesObj; a list of one entry shows
        // logo1 and hides logo2 and logo3, and entries past the third are never shown.
        listOf(binding.logo1, binding.logo2, binding.logo3).forEachIndexed { index, logoView ->
            val logo = model.zeroFavoritesObj.getOrNull(index)
            val logoUrl = logo?.logoUrl
            // Only a non-null logoUrl shows a view; a missing entry and a null URL both hide it.
            if (logoUrl != null) {
                logoView.visibility = View.VISIBLE
                GlideLogoWrapper.loadLogo(VersionLeagueSignature(logo.leagueDesc), logoView, logoUrl)
            } else {
                logoView.visibility = View.GONE
                // The drawable is cleared as well as hidden, so a recycled view holds no earlier
                // logo.
                logoView.setImageDrawable(null)
            }
        }
    }

    companion object {
        private const val layout = R.layout.news_taag_no_teams_card
        /**
         * type equals the layout id, so the layout resource doubles as the holder's view type.
         */
        const val type = layout
    }
}

/*
 * Binds an OnboardingFavoriteTeam into a recycled card that shows the team logo and, where needed,
 * a short text label. bind first resets every view it may later change, tags the item view with
 * the model, tints the card and then starts an asynchronous Glide load of the logo into a
 * fixed-size target. The load callbacks run later and check isBoundToModel against that tag, so a
 * result that arrives after the holder was rebound to another team is dropped. When the logo
 * fails, the card falls back to a soccer icon or to a label built from the short name or
 * abbreviation.
 */
package com.cydevia.onboarding.ui.viewholder

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.onboarding.ui.model.OnboardingFavoriteTeam
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R

class FavoriteTeamViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(Companion.layout, parent, false)) {

    private val containerView: View
        get() = itemView

    fun bind(model: OnboardingFavoriteTeam) {

        // The tag is the only link that the Glide callbacks check between this view and a model,
        // so it must be set before the load starts.
        itemView.tag = model

        // These resets undo a previous bind: a recycled holder may still show another team's logo,
        // the soccer icon tint, a hidden logo or a label.
        containerView.findViewById<ImageView>(R.id.onboarding_team_logo).setImageDrawable(null)
        containerView.findViewById<ImageView>(R.id.onboarding_team_logo).colorFilter = null
        containerView.findViewById<ImageView>(R.id.onboarding_team_logo).visibility = View.VISIBLE
        containerView.findViewById<TextView>(R.id.onboarding_team_label).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.onboarding_team_label).setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary_dark))
        containerView.findViewById<TextView>(R.id.onboarding_team_label).text = ""

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Stops forced dark mode from recoloring the card, whose tint is set explicitly below.
            containerView.findViewById<LinearLayout>(R.id.onboarding_team_card).isForceDarkAllowed = false
        }

        // Does nothing if the card has no background. Color.TRANSPARENT is 0, so a team parceled
        // with a null color also gets the default surface tint.
        containerView.findViewById<LinearLayout>(R.id.onboarding_team_card).background?.let { background ->
            val color = model.color
            // If the team has a color, use it to tint the background
            if (color != null && color != Color.TRANSPARENT) {
                DrawableCompat.setTint(background, color)
            } else {
                // Otherwise use the default surface color, which also resets recycled views
                DrawableCompat.setTint(background, ContextCompat.getColor(itemView.context, R.color.primary_surface_light))
                containerView.findViewById<TextView>(R.id.onboarding_team_label).setTextColor(ContextCompat.getColor(itemView.context, R.color.primary_surface_dark))
            }
        }

        val league: String = model.league ?: ""
        val cbsId: String = model.cbsId ?: ""
        val cbsAbbrevText: String = model.cbsAbbrev ?: ""
        val isSoccerLeague: Boolean = Constants.isSoccerLeague(league)

        // College football and basketball teams show their initials as the label even when the
        // logo loads; every other league leaves the label hidden here.
        if (Constants.isCollegeLeague(league)) {
            val text = buildCollegeLeagueName(league)
            text?.let {
                containerView.findViewById<TextView>(R.id.onboarding_team_label).text = it
                containerView.findViewById<TextView>(R.id.onboarding_team_label).visibility = View.VISIBLE
            }
        }

        // Soccer logos are looked up by team id and other leagues by abbreviation, so a missing id
        // or abbreviation reaches the lookup as an empty string rather than null.
        val imageUrl: String = if(isSoccerLeague) {TeamLogoHelper.getSoccerTeamLogoUrlSync(league, cbsId, -1, true)} else {TeamLogoHelper.getTeamLogoUrlSync(league, cbsAbbrevText, -1)}

        // The same pixel size, truncated to an int, is used for both the width and the height of
        // the target.
        val size: Int = itemView.resources.getDimension(R.dimen.onboarding_team_logo_size).toInt()
        GlideLogoWrapper.loadBitmapWith(SportCaster.getInstance(),
            VersionLeagueSignature(league),
            imageUrl,
            RequestOptions()).into(object : CustomTarget<Bitmap>(size, size) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Drops the bitmap if the holder now shows a different team, since this callback
                // can arrive after the view was recycled.
                if (isBoundToModel(model)) {
                    containerView.findViewById<ImageView>(R.id.onboarding_team_logo).setImageBitmap(resource)
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // Intentional No-Op
            }

            // Acts only for the team that is still bound; a label chosen below replaces any
            // college initials that bind set.
            override fun onLoadFailed(errorDrawable: Drawable?) {

                if (isBoundToModel(model)) {

                    if(isSoccerLeague) {
                        containerView.findViewById<ImageView>(R.id.onboarding_team_logo).setImageResource(R.drawable.ic_soccer)
                        containerView.findViewById<ImageView>(R.id.onboarding_team_logo).setColorFilter(ContextCompat.getColor(itemView.context, R.color.primary_surface_dark))
                        // Replaces the team-color tint with the same default surface tint and
                        // label color that bind uses for teams without a color.
                        containerView.findViewById<LinearLayout>(R.id.onboarding_team_card).background?.let { background ->
                                DrawableCompat.setTint(background, ContextCompat.getColor(itemView.context, R.color.primary_surface_light))
                                containerView.findViewById<TextView>(R.id.onboarding_team_label).setTextColor(ContextCompat.getColor(itemView.context, R.color.primary_surface_dark))
                        }
                    } else {
                        // Non-soccer teams get no placeholder icon, so the label below becomes the
                        // card's only content.
                        containerView.findViewById<ImageView>(R.id.onboarding_team_logo).visibility = View.GONE

                    }

                    // Don't show the label if the shortName and cbsAbbrev are missing
                    val onboardingLabel = when {
                        // Example: a shortName of "  " with cbsAbbrev "ABC" gives "ABC"; if both
                        // are blank the result is null and the label keeps whatever bind left,
                        // either hidden or college initials.
                        !model.shortName.isNullOrBlank() -> model.shortName

                        !cbsAbbrevText.isBlank() -> cbsAbbrevText

                        else -> null
                    }

                    onboardingLabel?.let {
                        containerView.findViewById<TextView>(R.id.onboarding_team_label).visibility = View.VISIBLE
                        containerView.findViewById<TextView>(R.id.onboarding_team_label).text = it

                    }
                }
            }
        })
    }

    /**
     * Compares by cbsId only, so a rebind to another instance with the same id still accepts the
     * result, and two null ids also match.
     */
    internal fun isBoundToModel(model: OnboardingFavoriteTeam): Boolean {
        return itemView.tag is OnboardingFavoriteTeam &&
                (itemView.tag as? OnboardingFavoriteTeam)?.cbsId == model.cbsId
    }


    /**
     * Returns null for every other league, which leaves the label hidden in bind.
     */
    private fun buildCollegeLeagueName(leagueCode: String): String? {
        // League ids: 1 is college football, 5 is college basketball
        return when(Constants.leagueFromCode(leagueCode)) {
            1 -> {
                itemView.context.getString(R.string.onboarding_college_team_football_initials)
            }
            5 -> {
                itemView.context.getString(R.string.onboarding_college_team_basketball_initials)
            }
            else -> null
        }
    }

    companion object {
        /**
         * The layout resource id doubles as the view type, which keeps it distinct from any other
         * holder that uses a different layout in the same way.
         */
        val viewType: Int
            get() = layout

        @get:LayoutRes
        private val layout: Int
            get() = R.layout.onboarding_favorite_team
    }
}

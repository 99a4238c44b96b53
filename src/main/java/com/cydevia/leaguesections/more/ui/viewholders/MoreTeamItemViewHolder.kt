/*
 * Renders one team card with a description, a background tinted with the team colour or the theme
 * accent, and either a logo loaded through Glide or a placeholder with a text label. The bound
 * model is kept in itemView.tag, and both the click handler and the load callbacks read it from
 * there. isBoundToModel compares cbsId against that tag, so a bitmap that arrives after the holder
 * has been rebound to another team is dropped. bindNoLogo serves both the no-URL case and a failed
 * load.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cydevia.ftue.teams.ui.viewholder.TeamViewHolderHelper
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.more.ui.model.MoreTeamItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreTeamItemModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreTabTeamItemBinding

class MoreTeamItemViewHolder(parent: ViewGroup, teamItemClickListener: MoreTeamItemClickListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    internal val binding = MoreTabTeamItemBinding.bind(itemView)

    init {
        // Reads the model from itemView.tag at tap time, so a tap reports the team bound most
        // recently. A tag that is not a MoreTeamItemModel is ignored.
        binding.moreTabTeamCard.setOnClickListener {
            (itemView.tag as? MoreTeamItemModel)?.let { teamItem ->
                teamItemClickListener.onTeamItemClicked(teamItem)
            }
        }
    }

    fun bind(model: MoreTeamItemModel) {
        // Stored before the load starts, so the callbacks can check it through isBoundToModel.
        itemView.tag = model

        // reset the ui before binding the data
        binding.moreTabTeamLogo.setImageDrawable(null)
        // Clears the colour filter that bindNoLogo may have set. Without this, a logo bitmap on a
        // recycled holder would be tinted with the placeholder colour.
        binding.moreTabTeamLogo.colorFilter = null

        val desc = model.description
        desc?.let {
            binding.moreTabTeamDescription.visibility = View.VISIBLE
            binding.moreTabTeamDescription.text = it
        } ?: run {
            // Only a null description hides the line. An empty string still leaves it visible.
            binding.moreTabTeamDescription.visibility = View.GONE
            binding.moreTabTeamDescription.text = ""
        }

        // if teamColor is provided, apply it on the background
        model.teamColor?.let {
            // The tint is set in both branches, so a recycled card never keeps the previous team's
            // colour.
            DrawableCompat.setTint(binding.moreTabTeamCard.background, it)
        } ?: run {
            // apply the default color
            val cardBgDrawable = binding.moreTabTeamCard.background
            DrawableCompat.setTint(cardBgDrawable, ArrowheadThemeUtils.getAccentColor(itemView.context))
        }

        // logo view
        val teamLogoUrl = model.logoUrl
        if (teamLogoUrl == null) {
            bindNoLogo(model)
        } else {
            // if teamLogo is provided, use it else show the text
            val logoDimension = itemView.resources.getDimension(R.dimen.more_tab_teams_logo_size).toInt()
            val signature = VersionLeagueSignature(model.league)

            // The bitmap goes to a CustomTarget rather than straight into the ImageView, so the
            // callbacks can decide whether to show it.
            GlideLogoWrapper.loadBitmapWith(itemView.context, signature, teamLogoUrl, RequestOptions())!!
                .into(object : CustomTarget<Bitmap>(logoDimension, logoDimension) {
                    // Nothing is changed on clear, because the next bind resets the logo itself.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // No op..
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // For example, if the holder is bound to team A and then rebound to team B
                        // before A's bitmap arrives, the tag holds B's cbsId and A's bitmap is
                        // discarded.
                        if (isBoundToModel(model)) {
                            binding.moreTabTeamLogo.setImageBitmap(resource)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (isBoundToModel(model)) {
                            // On failure it falls back to the placeholder and label, again only if
                            // the holder still shows this team.
                            bindNoLogo(model)
                        }
                    }
                })
        }
    }

    /**
     * Called from bind when the model has no logo URL, and from the load failure callback.
     */
    internal fun bindNoLogo(teamItemModel: MoreTeamItemModel) {
        // if there is no team logo url, we will apply a default placeholder graphic
        val placeholderRes = teamItemModel.fallbackDrawable
        // Without a fallbackDrawable the image stays as bind reset it, and only the label is
        // shown.
        placeholderRes?.let {
            val color = ContextCompat.getColor(itemView.context, R.color.dynamic_icon_primary)
            binding.moreTabTeamLogo.setColorFilter(color)
            binding.moreTabTeamLogo.setImageResource(it)
        }

        // if custom label is provided, show it instead of the default short name
        val maxWidth = binding.moreTabTeamLogo.context.resources.getDimensionPixelSize(R.dimen.ftue_team_bottom_tray_generic_logo)
        // For example, a modifiedCollegeLabel of "" falls back to shortName, and a null shortName
        // then becomes an empty label.
        val labelToDisplay = if (teamItemModel.modifiedCollegeLabel.isNullOrEmpty()) {
            teamItemModel.shortName
        } else {
            teamItemModel.modifiedCollegeLabel
        }
        TeamViewHolderHelper.showLogoLabel(binding.moreTabTeamLogo,
            binding.moreTabTeamDescription,
            labelToDisplay ?: "",
            maxWidth)
    }

    internal fun isBoundToModel(teamItemModel: MoreTeamItemModel): Boolean {
        return (itemView.tag as? MoreTeamItemModel)?.let {
            // Matches by cbsId rather than object identity, so a fresh model instance for the same
            // team still accepts the pending bitmap.
            it.cbsId == teamItemModel.cbsId
        } ?: false
    }

    companion object {
        private const val layout = R.layout.more_tab_team_item
        /**
         * The view type reuses the layout resource ID.
         */
        const val type = layout
    }
}

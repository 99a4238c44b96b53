/*
 * Binds one bracket matchup pick row with team names, ranks, logos, projected scores and a note,
 * then switches between an open subscriber view and a locked, blurred non-subscriber view. onBind
 * fills the shared parts first and calls bindTeamScore once per side. It then calls one of the two
 * subscriber branches, and the subscriber branch overwrites the note that onBind set. The two blur
 * fields outlive a single bind because RecyclerView reuses the holder, so each branch sets or
 * drops them. Logos load through Glide into custom targets that touch the image view only when a
 * bitmap arrives.
 */
package com.cydevia.brackets.common

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cydevia.brackets.matchup.ui.model.OnSportslineSubscribeSelectedListener
import com.cydevia.common.matchupanalysis.model.MatchupAnalysisSportslineSubscriberTeam
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.glide.transforms.PaddingTransform
import com.cydevia.glide.transforms.ShadowTransform
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketsSportslinePickBinding

/**
 * Inflates the companion's layout into the parent without attaching it, since RecyclerView
 * attaches item views itself; the listener receives every subscribe and website click.
 */
class BracketsSportslinePickViewHolder(parent: ViewGroup, private val onSportslineSubscribeSelectedListener: OnSportslineSubscribeSelectedListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = BracketsSportslinePickBinding.bind(itemView)

    /**
     * Blur filters cached per side: the non-subscriber branch creates them lazily and reuses them,
     * while the subscriber branch and the non-subscriber error state set them back to null.
     */
    private var leftTeamScoreBlur: BlurMaskFilter? = null
    private var rightTeamScoreBlur: BlurMaskFilter? = null

    companion object {
        /**
         * The view type is the layout resource id itself, so an adapter can match this holder by
         * its layout.
         */
        val type: Int
            get() = layout

        private val layout: Int
            @LayoutRes
            get() = R.layout.brackets_sportsline_pick
    }

    /**
     * Names and ranks are set first, then logos, then scores per side, then the default note; the
     * subscriber branch runs last so its header, link and note replace anything set earlier.
     */
    @Suppress("CyclomaticComplexMethod")
    fun onBind(sportslinePickModel: BracketsMatchupAnalysisSportslinePick) {
        val leftTeamLogoUrl = sportslinePickModel.subscriberInformation?.leftSubscriberTeam?.logoUrl
        val rightTeamLogoUrl = sportslinePickModel.subscriberInformation?.rightSubscriberTeam?.logoUrl

        // On small screens ranks are hidden even when a name exists; their text is then not
        // updated.
        val smallScreen = Configuration.isSmallScreenLayout(itemView.context)

        val leftSideTeamName = sportslinePickModel.leftSideTeamName
        // A null or empty name hides both name and rank, so a rank never shows without its team
        // name.
        if (leftSideTeamName.isNullOrEmpty()) {
            binding.leftSideTeamName.visibility = View.GONE
            binding.leftSideTeamRank.visibility = View.GONE
        } else {
            binding.leftSideTeamName.text = sportslinePickModel.leftSideTeamName
            binding.leftSideTeamName.visibility = View.VISIBLE
            if (!smallScreen) {
                binding.leftSideTeamRank.text = sportslinePickModel.leftSideTeamRank
                binding.leftSideTeamRank.visibility = View.VISIBLE
            } else {
                binding.leftSideTeamRank.visibility = View.GONE
            }
        }

        val rightSideTeamName = sportslinePickModel.rightSideTeamName
        if (rightSideTeamName.isNullOrEmpty()) {
            binding.rightSideTeamName.visibility = View.GONE
            binding.rightSideTeamRank.visibility = View.GONE
        } else {
            binding.rightSideTeamName.text = sportslinePickModel.rightSideTeamName
            binding.rightSideTeamName.visibility = View.VISIBLE
            if (!smallScreen) {
                binding.rightSideTeamRank.text = sportslinePickModel.rightSideTeamRank
                binding.rightSideTeamRank.visibility = View.VISIBLE
            } else {
                binding.rightSideTeamRank.visibility = View.GONE
            }
        }

        // A side whose logo URL is null gets no load request at all.
        bindTeamLogos(leftTeamLogoUrl, rightTeamLogoUrl, sportslinePickModel.leagueId)

        // The same helper handles each side; the team name view is passed only so its colour
        // follows the score's colour.
        bindTeamScore(sportslinePickModel.isSportslineSubscriber,
                sportslinePickModel.showPickErrorState(),
                binding.leftTeamProjectedScore,
                binding.leftSideTeamName,
                sportslinePickModel.subscriberInformation?.leftSubscriberTeam,
                binding.leftSideTeamCheck)

        bindTeamScore(sportslinePickModel.isSportslineSubscriber,
                sportslinePickModel.showPickErrorState(),
                binding.rightTeamProjectedScore,
                binding.rightSideTeamName,
                sportslinePickModel.subscriberInformation?.rightSubscriberTeam,
                binding.rightSideTeamCheck)
        // Non-subscribers keep this text, because only the subscriber branch replaces the note.
        binding.matuchupNote.text = sportslinePickModel.aboutSportslineText
        if (sportslinePickModel.isSportslineSubscriber) {
            bindSportslineSubscriber(sportslinePickModel)
        } else {
            bindNonSportslineSubscriber(sportslinePickModel)
        }
    }

    private fun bindSportslineSubscriber(sportslinePickModel: BracketsMatchupAnalysisSportslinePick) {
        // Dropping both filters and assigning null to the paint removes any blur that a previous
        // non-subscriber bind left on this recycled holder.
        leftTeamScoreBlur = null
        rightTeamScoreBlur = null
        binding.leftTeamProjectedScore.paint.maskFilter = leftTeamScoreBlur
        binding.rightTeamProjectedScore.paint.maskFilter = rightTeamScoreBlur

        binding.sportslineThePickHeader.text = SportCaster.getInstance().getString(R.string.brackets_sportsline_pick)
        binding.nonMemberLayout.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the lock's space in the layout, so the header does not
        // shift between the two states.
        binding.sportslineLock.visibility = View.INVISIBLE

        // show unlocked text
        binding.sportslineLink.text = SportCaster.getInstance().getText(R.string.brackets_sportsline_link_subscriber_text)
        binding.sportslineLink.setOnClickListener {
            onSportslineSubscribeSelectedListener.launchSportsLineWebsite()
        }

        // In the error state the note shows a fixed error string instead of the subscriber's
        // matchup note.
        if (sportslinePickModel.showPickErrorState()) {
            binding.matuchupNote.text = itemView.context.getString(R.string.brackets_sportsline_pick_error)
        } else {
            binding.matuchupNote.text = sportslinePickModel.subscriberInformation?.matchupNote
        }
    }

    /**
     * Sets one side's score text, check mark and colours. With error state on, the score becomes
     * the empty-data string and the check is hidden. For a subscriber without error, a team with
     * isProjectedLoser true gets secondary colours and no check. A null team or a non-loser gets
     * primary colours and a visible check. For non-subscribers the check is hidden and colours
     * stay primary, while the score text is still set and the other branch blurs it.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun bindTeamScore(isSubscriber: Boolean,
                              showErrorState: Boolean,
                              scoreTextView: TextView,
                              teamNameTextView: TextView,
                              team: MatchupAnalysisSportslineSubscriberTeam?,
                              projectedCheck: ImageView) {

        if (showErrorState) {
            scoreTextView.text = itemView.context.getString(R.string.empty_data_double)
        } else {
            // A null team leaves the score view with null text.
            scoreTextView.text = team?.projectedScore
        }

        if (isSubscriber) {
            if (showErrorState) {
                projectedCheck.visibility = View.INVISIBLE

                scoreTextView.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
                teamNameTextView.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
            } else {
                if (team?.isProjectedLoser == true) {
                    projectedCheck.visibility = View.INVISIBLE

                    scoreTextView.setTextColor(ArrowheadThemeUtils.getTextColorSecondary(itemView.context))
                    teamNameTextView.setTextColor(ArrowheadThemeUtils.getTextColorSecondary(itemView.context))
                } else {
                    projectedCheck.visibility = View.VISIBLE

                    scoreTextView.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
                    teamNameTextView.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
                }
            }
        } else {
            projectedCheck.visibility = View.INVISIBLE

            scoreTextView.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
            teamNameTextView.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
        }
    }

    /**
     * Shows the upsell panel and lock. Both the subscribe button and the link report the same
     * leagueId to onSportslineSubscribeSelected, and the listeners are replaced on every bind so
     * they use the current model.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun bindNonSportslineSubscriber(sportslinePickModel: BracketsMatchupAnalysisSportslinePick) {
        binding.nonMemberLayout.visibility = View.VISIBLE
        binding.sportslineLock.visibility = View.VISIBLE
        binding.sportslineUpsellText.text = sportslinePickModel.nonSubscriberMatchupNote
        binding.sportslineThePickHeader.text = SportCaster.getInstance().getString(R.string.brackets_sportsline_proven_model_title)
        binding.sportslineSubscribeButton.setOnClickListener {
            onSportslineSubscribeSelectedListener.onSportslineSubscribeSelected(sportslinePickModel.leagueId)
        }

        binding.sportslineLink.text = SportCaster.getInstance().getText(R.string.brackets_sportsline_link_non_subscriber_text)
        binding.sportslineLink.setOnClickListener {
            onSportslineSubscribeSelectedListener.onSportslineSubscribeSelected(sportslinePickModel.leagueId)
        }

        when {
            // The error state sets both cached filters to null; the paint's mask filter is not
            // touched on this path.
            sportslinePickModel.showPickErrorState() -> {
                leftTeamScoreBlur = null
                rightTeamScoreBlur = null
            }
            else -> {
                // The radius is one third of the text size in pixels, so a 42 px score gets a
                // radius of 14. Each filter is built once and reused on later binds until a
                // subscriber bind or error state drops it, and the next build then uses the
                // current text size.
                if (leftTeamScoreBlur == null) {
                    val blurRadius = binding.leftTeamProjectedScore.textSize / 3
                    leftTeamScoreBlur = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
                }
                binding.leftTeamProjectedScore.paint.maskFilter = leftTeamScoreBlur

                if (rightTeamScoreBlur == null) {
                    val blurRadius = binding.rightTeamProjectedScore.textSize / 3
                    rightTeamScoreBlur = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
                }
                binding.rightTeamProjectedScore.paint.maskFilter = rightTeamScoreBlur
            }
        }
    }

    /**
     * Both sides share one radius, read from an integer resource and used for both the shadow's
     * blur and its elevation. The sides differ only in the direction value passed to the shadow
     * builder, 5 on the left and 7 on the right. Each request carries a signature built from the
     * league's description, which is part of the key Glide uses to cache the bitmap.
     */
    private fun bindTeamLogos(leftTeamLogoUrl: String?, rightTeamLogoUrl: String?, leagueInt: Int) {
        val blurRadius = SportCaster.getInstance().resources.getInteger(R.integer.team_logo_shadow_blur_radius).toFloat()
        val leftShadowTransform = ShadowTransform.Builder()
                .setBlurRadius(blurRadius)
                .setElevation(blurRadius)
                .setDirection(5)
                .build()
        val rightShadowTransform = ShadowTransform.Builder()
                .setBlurRadius(blurRadius)
                .setElevation(blurRadius)
                .setDirection(7)
                .build()

        val paddingTransform = PaddingTransform(SportCaster.getInstance().resources.getInteger(R.integer.team_logo_shadow_padding))
        // Transforms run in the order given, so padding is added first and the shadow is drawn
        // into that padding.
        val leftRequestOptions = RequestOptions().transform(paddingTransform, leftShadowTransform) as RequestOptions
        if (leftTeamLogoUrl != null) {
            GlideLogoWrapper.loadBitmapWith(SportCaster.getInstance(),
                    VersionLeagueSignature(Constants.leagueDescFromId(leagueInt)),
                    leftTeamLogoUrl, leftRequestOptions)
                    .apply(leftRequestOptions)
                    .into(object : CustomTarget<Bitmap>() {
                        // Only a successful load changes the image view; failed and cleared loads
                        // are no-ops, so the view keeps whatever bitmap it last showed.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            binding.leftSideTeam.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) = Unit // no op

                        override fun onLoadFailed(errorDrawable: Drawable?) = Unit // no op

                    })
        }

        // Same setup as the left side apart from the shadow direction; the padding transform
        // instance is shared by both requests.
        val rightRequestOptions = RequestOptions().transform(paddingTransform, rightShadowTransform) as RequestOptions
        if (rightTeamLogoUrl != null) {
            GlideLogoWrapper.loadBitmapWith(SportCaster.getInstance(),
                    VersionLeagueSignature(Constants.leagueDescFromId(leagueInt)),
                    rightTeamLogoUrl, rightRequestOptions)
                    .apply(rightRequestOptions)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            binding.rightSideTeam.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) = Unit // no op

                        override fun onLoadFailed(errorDrawable: Drawable?) = Unit // no op
                    })
        }
    }
}

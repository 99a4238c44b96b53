/*
 * Binds the parts that top-games score cells share: team logos, the comment-count badge and the
 * header that follows the event start. bindCommonPostStart tints the background gradient and
 * decides which team goes on the left and right. It then calls bindTopGamesTeamLogos once for each
 * side. That function loads the logo through Glide and falls back to the generic text logo.
 * bindTopGamesCommentCount stands alone and reads app config, debug overrides and the game's
 * comment info on each call.
 */
package com.cydevia.leaguesections.home.foryou.ui.viewholder

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.utils.NumberUtils
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.server.GameCommentInfo
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.livelikecomments.MelmeTixCommentsAvailability
import com.cydevia.saag.ui.model.SaagScoreModelBase
import com.cydevia.saag.ui.viewholders.showGenericLogo
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GenericTeamLogoContainerBinding
import com.cysario.sclib.databinding.TopGamesPosteventCellBinding

/**
 * The badge appears only at or above this count: 19 comments hides it and 20 shows it.
 */
private const val COMMENT_COUNT_THRESHOLD = 20

/**
 * Handles three cases. The debug generic-logo setting forces the text logo and leaves the image
 * view as it is. A URL starts a Glide load. No URL shows the text logo and sets the image to GONE.
 * In every branch a null genericText leaves the generic container untouched.
 */
fun bindTopGamesTeamLogos(
    teamLogoUrl: String?,
    logoImageView: ImageView,
    signature: VersionLeagueSignature,
    genericBinding: GenericTeamLogoContainerBinding,
    genericText: String?,
) {
    if (DebugSettingsRepository.isHudGenericLogos()) {
        genericText?.let { showGenericLogo(genericBinding, genericText) }
    } else if (teamLogoUrl != null) {
        GlideLogoWrapper.loadLogo(signature, logoImageView, teamLogoUrl,
            object : RequestListener<Drawable> {
                // On failure the image becomes INVISIBLE, so it keeps its layout space, unlike the
                // GONE used when there is no URL. Returning false lets Glide go on with its own
                // failure handling for the target.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    genericText?.let {
                        showGenericLogo(genericBinding, genericText)
                    }
                    logoImageView.visibility = View.INVISIBLE
                    return false
                }

                // Returning true tells Glide the listener consumed the result, so Glide does not
                // set the drawable on the target itself. That is why it is set on the view here,
                // and why the generic container is hidden here too.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    logoImageView.visibility = View.VISIBLE
                    logoImageView.setImageDrawable(resource)
                    genericBinding.root.visibility = View.GONE
                    return true
                }
            })
    } else {
        genericText?.let {
            showGenericLogo(genericBinding, genericText)
        }
        logoImageView.visibility = View.GONE
    }
}

fun bindTopGamesCommentCount(
    gameCommentInfo: GameCommentInfo?,
    commentCount: TextView
) {
    // The count is shown only when MelmeTix comments are enabled in app config and the entry point
    // is visible for this board id. Otherwise it is hidden with no further work.
    if (!MelmeTixCommentsAvailability.isEntryPointVisible(
            AppConfigManager.isMelmeTixCommentsEnabled() == true,
            gameCommentInfo?.commentBoardId
        )
    ) {
        commentCount.setVisibility(View.GONE)
        return
    }
    // The debug override wins, then the game's own count, then 0. For example, no override and
    // commentCount 35 gives 35, so the badge shows. A null gameCommentInfo gives 0, so the badge
    // stays hidden.
    val commentCountValue =
        DebugSettingsRepository.getForcedNumberOfComments()
            ?: gameCommentInfo?.commentCount
            ?: 0
    commentCount.setVisibleOrGone(commentCountValue >= COMMENT_COUNT_THRESHOLD)
    if (commentCountValue >= COMMENT_COUNT_THRESHOLD) {
        commentCount.text = NumberUtils.formatCount(
            commentCountValue
        )
        val iconSize = commentCount.getResources().getDimensionPixelSize(
            R.dimen.saag_comment_icon_size
        )
        // Only the start drawable is resized. It is pushed back through
        // setCompoundDrawablesRelative so the TextView picks up the new bounds. Passing nulls
        // there clears any top, end or bottom drawable. The size check skips this work on rebinds
        // once the bounds already match.
        val originalDrawable =
            TextViewCompat.getCompoundDrawablesRelative(commentCount).firstOrNull()
        if (originalDrawable != null) {
            if (originalDrawable.bounds.width() != iconSize || originalDrawable.bounds.height() != iconSize) {
                originalDrawable.setBounds(0, 0, iconSize, iconSize)
                TextViewCompat.setCompoundDrawablesRelative(
                    commentCount,
                    originalDrawable,
                    null,
                    null,
                    null
                )
            }
        }
    }
}

fun bindCommonPostStart(
    saagScoreCell: SaagScoreModelBase,
    binding: TopGamesPosteventCellBinding
) {
    val homeTeamLogoUrl: String?
    val awayTeamLogoUrl: String?
    val background = binding.horizontalGradient.drawable
    (background as? GradientDrawable)?.apply {
        mutate() // Keep the changes below from affecting other users of the same drawable state
        orientation = GradientDrawable.Orientation.LEFT_RIGHT
        colors = saagScoreCell.backgroundGradientColorArray
    }
    // Soccer leagues put the home team on the left and other leagues put the away team on the
    // left. homeTeamLogoUrl therefore always ends up holding the left-side URL and awayTeamLogoUrl
    // the right-side one. In the non-soccer branch the scores are assigned as plain text, so the
    // score views are not hidden when a score is empty.
    if (Constants.isSoccerLeague(saagScoreCell.leagueCode)) {
        homeTeamLogoUrl = saagScoreCell.homeTeamLogoUrl
        binding.leftTeamFavoriteIcon.setVisibleOrGone(saagScoreCell.isHomeFavorite)
        awayTeamLogoUrl = saagScoreCell.awayTeamLogoUrl
        binding.rightTeamFavoriteIcon.setVisibleOrGone(saagScoreCell.isAwayFavorite)
        binding.leftSideScore.setTextOrGone(saagScoreCell.homeScore)
        binding.rightSideScore.setTextOrGone(saagScoreCell.awayScore)
    } else {
        awayTeamLogoUrl = saagScoreCell.homeTeamLogoUrl
        homeTeamLogoUrl = saagScoreCell.awayTeamLogoUrl
        binding.leftTeamFavoriteIcon.setVisibleOrGone(saagScoreCell.isAwayFavorite)
        binding.rightTeamFavoriteIcon.setVisibleOrGone(saagScoreCell.isHomeFavorite)
        binding.leftSideScore.text = saagScoreCell.awayScore
        binding.rightSideScore.text = saagScoreCell.homeScore
    }
    // The generic logo texts come from the model already split into left and right, so they are
    // not swapped here.
    val leftGenericLogo = saagScoreCell.leftTeamGenericLogoText
    val rightGenericLogo = saagScoreCell.rightTeamGenericLogoText
    bindTopGamesTeamLogos(
        homeTeamLogoUrl,
        binding.leftSideTeamLogo,
        saagScoreCell.logoSignature,
        binding.leftSideTeamGenericLogoContainer,
        leftGenericLogo
    )
    bindTopGamesTeamLogos(
        awayTeamLogoUrl,
        binding.rightSideTeamLogo,
        saagScoreCell.logoSignature,
        binding.rightSideTeamGenericLogoContainer,
        rightGenericLogo
    )
}

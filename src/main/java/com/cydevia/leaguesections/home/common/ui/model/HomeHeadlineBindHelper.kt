/*
 * Fills one headline list item's views from a HeadlineUiModel. bindHeadline calls the six helpers
 * in a fixed order, and each helper writes only its own views. That means any single helper can be
 * called alone to refresh just that part of the item.
 */
package com.cydevia.leaguesections.home.common.ui.model

import androidx.constraintlayout.widget.ConstraintLayout

import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.home.common.ui.viewholder.bindStatusTagText
import com.cydevia.leaguesections.home.common.ui.views.ContentOverflowMenuView
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.databinding.HomeHeadlineItemBinding

fun bindHeadline(
    headlineBinding: HomeHeadlineItemBinding,
    model: HeadlineUiModel,
    suppressFollowingLabel: Boolean = false
) {
    // suppressFollowingLabel is passed on only to the metadata view; the other helpers never see
    // it.
    bindMetaData(headlineBinding, model, suppressFollowingLabel)
    bindOverflow(headlineBinding, model)
    bindTitle(headlineBinding, model)
    bindDescription(headlineBinding, model)
    bindThumbnail(headlineBinding, model)
    bindContentLabel(headlineBinding, model)
}

fun bindMetaData(
    headlineBinding: HomeHeadlineItemBinding,
    model: HeadlineUiModel,
    suppressFollowingLabel: Boolean = false
) {
    headlineBinding.headlineMetadata.bind(
        model.metaData,
        HomeTrackingModuleLocation.ARTICLES,
        suppressFollowingLabel
    )
}

fun bindOverflow(headlineBinding: HomeHeadlineItemBinding, model: HeadlineUiModel) {
    // The overflow menu reads relatedContent from metaData, so it and the metadata row share one
    // source.
    headlineBinding.headlineOverflowMenu.bind(model.metaData.relatedContent, model.infoModel, HomeTrackingModuleLocation.ARTICLES)
}

fun bindTitle(headlineBinding: HomeHeadlineItemBinding, model: HeadlineUiModel) {
    headlineBinding.headlineTitle.text = model.title
}

fun bindDescription(headlineBinding: HomeHeadlineItemBinding, model: HeadlineUiModel) {
    headlineBinding.headlineDescription.text = model.description
    // The description is hidden whenever it is null or empty.
    headlineBinding.headlineDescription.setVisibleOrGone(!model.description.isNullOrEmpty())
}

fun bindThumbnail(headlineBinding: HomeHeadlineItemBinding, model: HeadlineUiModel) {
    val thumbnailUrl = model.thumbnailUrl
    // With no URL the image is cleared so that a reused view does not keep an earlier item's
    // picture; the same happens if the load call returns null.
    if (thumbnailUrl != null) {
        GlideWrapper.loadWith(
            headlineBinding.root.context,
            ImageHelper.getImageUrlLimitingSize(headlineBinding.root.context, thumbnailUrl)
        ).into(headlineBinding.headlineThumbnail)
            ?: headlineBinding.headlineThumbnail.setImageDrawable(null)
    } else headlineBinding.headlineThumbnail.setImageDrawable(null)

    (headlineBinding.headlineThumbnail.layoutParams as? ConstraintLayout.LayoutParams)?.let {
        // The aspect ratio is set only when the view sits in a ConstraintLayout; assigning
        // layoutParams back applies the change.
        it.dimensionRatio = model.thumbnailRatio
        headlineBinding.headlineThumbnail.layoutParams = it
    }

    // The thumbnail is hidden when its URL is null or empty.
    headlineBinding.headlineThumbnail.setVisibleOrGone(!model.thumbnailUrl.isNullOrEmpty())
}

fun bindContentLabel(headlineBinding: HomeHeadlineItemBinding, model: HeadlineUiModel) {
    headlineBinding.headlineContentLabel.bindStatusTagText(model.contentLabel)
}

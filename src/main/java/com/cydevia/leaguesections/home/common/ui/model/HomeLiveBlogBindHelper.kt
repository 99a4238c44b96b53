/*
 * Binds the header parts of a live blog container from a LiveBlogContainerUiModel.
 * bindBaseLiveBlog runs the metadata, content label and overflow menu binders in that order, and
 * each binder tags its view with the LIVE_BLOG tracking location. Metadata and overflow both read
 * contentMetaDataPayload, and suppressFollowingLabel reaches only the metadata binding.
 */
package com.cydevia.leaguesections.home.common.ui.model

import com.cydevia.leaguesections.home.common.ui.viewholder.bindStatusTagText
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cysario.sclib.databinding.HomeLiveBlogContainerBinding

fun bindBaseLiveBlog(
    model: LiveBlogContainerUiModel,
    liveBlogBinding: HomeLiveBlogContainerBinding,
    suppressFollowingLabel: Boolean = false
) {
    bindLiveBlogContentMetaData(model, liveBlogBinding, suppressFollowingLabel)
    bindLiveBlogContentLabel(model, liveBlogBinding)
    bindLiveBlogOverflowMenu(model, liveBlogBinding)
}

fun bindLiveBlogContentMetaData(
    model: LiveBlogContainerUiModel,
    liveBlogBinding: HomeLiveBlogContainerBinding,
    suppressFollowingLabel: Boolean = false
) {
    liveBlogBinding.blogMetadata.bind(
        payload = model.contentMetaDataPayload,
        moduleLocationForTracking = HomeTrackingModuleLocation.LIVE_BLOG,
        suppressFollowingLabel = suppressFollowingLabel
    )
}

fun bindLiveBlogContentLabel(
    model: LiveBlogContainerUiModel,
    liveBlogBinding: HomeLiveBlogContainerBinding
) {
    liveBlogBinding.blogContentLabel.bindStatusTagText(model.contentLabel)
}

fun bindLiveBlogOverflowMenu(
    model: LiveBlogContainerUiModel,
    liveBlogBinding: HomeLiveBlogContainerBinding
) {
    // The overflow menu takes its related content from the same payload the metadata uses,
    // together with infoModel.
    liveBlogBinding.blogOverflowMenu.bind(
        model.contentMetaDataPayload.relatedContent,
        model.infoModel,
        HomeTrackingModuleLocation.LIVE_BLOG
    )
}

package com.cydevia.leaguesections.home.common.ui.viewholder

/**
 * Interface that can be implemented by ViewHolders
 * that display inline video items.
 */
interface HomeInlineVideoViewHolder {
    /**
     * Shows the video thumbnail.
     */
    fun displayThumbnail()
}

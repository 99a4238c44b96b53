/*
 * Passes an ad container click to the fragment, which disables its header click area.
 */
package com.cydevia.news.article.ui

import com.cydevia.uvpvideowrapper.AdContainer

class AutoPlayAdContainerClickListener(
    private val fragment: ArticleFragment
): AdContainer.OnAdContainerClickListener {
    override fun onAdContainerClicked() {
        fragment.enableDisableHeaderClickArea(false)
    }
}

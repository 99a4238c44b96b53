package com.cydevia.leaguesections.news.redzone.adapters

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cydevia.common.redzone.InfiniteListHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.news.redzone.ui.model.NewsRedzoneArticleModel
import com.cydevia.news.article.ui.ArticleFragment
import com.cydevia.utils.CbsWebChromeClient

class NewsRedzoneArticlePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val newsList: List<NewsRedzoneArticleModel>,
    private val league: String,
    private val fullScreenWebContentHandler: CbsWebChromeClient.ISupportFullScreenWebContent? = null,
    private val redzoneTouchListenerForWhAds:  View.OnTouchListener
): FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Last known pager position, which may be past the list size in infinite mode.
     * getPositionForArticleId measures from it.
     */
    var currentInfinitePosition = 0
    private val infiniteListHelper = InfiniteListHelper<NewsRedzoneArticleModel>()

    override fun createFragment(position: Int): Fragment {
        // We update the max list index here to help determine
        // if we should be showing an infinite type list or not.
        infiniteListHelper.updateMaxBoundIndex(position)
        val realPosition = infiniteListHelper.getRealPosition(position, newsList)
        val articleModel = newsList[realPosition]
        val articleId = articleModel.getId()
        // Diagnostics builds throw on a missing id. Other builds get a blank page so the pager
        // still fills the slot.
        if(articleId == null) {
            if (Diagnostics.getInstance().isEnabled()) {
                throw IllegalStateException("Null article id for ${articleModel.getTitle()}")
            } else {
                // Return an empty fragment when diagnostics are disabled.
                return Fragment()
            }
        }

        val articleFragment = ArticleFragment.newInstanceByArticleId(
            articleId,
            league,
            articleModel.getThumbnailUrl(),
            null,
            true
        )
        articleFragment.fullScreenWebContentHandler = fullScreenWebContentHandler
        articleFragment.redzoneTouchListenerForInnerHorizontalScroll = redzoneTouchListenerForWhAds

        return articleFragment
    }

    override fun getItemCount(): Int {
        return if (infiniteListHelper.isInfinite) {
            // Report a huge count so the pager behaves as an endless list;
            // positions are mapped back to real list positions by the helper.
            Integer.MAX_VALUE
        } else {
            newsList.size // We have a finite list.
        }
    }


    /**
     * Takes a real list index with no infinite mapping, so pager positions past the list return
     * null.
     */
    fun getItem(position: Int): NewsRedzoneArticleModel? {
        if (position in 0 until newsList.size) {
            return newsList[position]
        }
        return null
    }

    fun getArticleAtPosition(position: Int): NewsRedzoneArticleModel? {
        val realPosition = infiniteListHelper.getRealPosition(position, newsList)
        if (realPosition < newsList.size) {
            return newsList[realPosition]
        }
        return null
    }

    /**
     * This function also performs the [getRealPosition]
     */
    fun getPositionForArticleId(articleId: String): Int {
        // This is -1 when no article has the id.
        val articlePos = newsList.indexOfFirst { it.getId() == articleId }

        val realPosition = infiniteListHelper.getRealPosition(currentInfinitePosition, newsList)

        // Only call if it is necessary to get a new position
        if (currentInfinitePosition >= newsList.lastIndex) {
            if (realPosition < articlePos) {
                // We slide to the right in this block
                val diff = articlePos - realPosition
                return currentInfinitePosition + diff
            } else if (articlePos >= 0 && realPosition > articlePos) {
                // We slide to the left in this block
                val diff = realPosition - articlePos
                return currentInfinitePosition - diff
            }
        }
        // Reached when real and target positions match, when no article has the id, or before the list wraps.
        return articlePos
    }

}

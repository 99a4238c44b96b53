/*
 * Backs a tracker RecyclerView that can run as an endless list. Each adapter position passes
 * through InfiniteListHelper, which records the highest position seen and maps it to an index in
 * articleTrackerList. Replacing the list either diffs old against new or refreshes everything, and
 * setFiniteList decides whether getItemCount reports the real size or Int.MAX_VALUE.
 */
package com.cydevia.leaguesections.news.redzone.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.redzone.InfiniteListHelper
import com.cydevia.leaguesections.news.redzone.ui.IOnRedzoneTrackerArticleClickedListener
import com.cydevia.leaguesections.news.redzone.ui.NewsRedzoneTrackerDataList
import com.cydevia.leaguesections.news.redzone.ui.model.NewsRedzoneTrackerArticle
import com.cydevia.leaguesections.news.redzone.ui.viewholders.NewsRedzoneTrackerArticleViewHolder

class NewsRedzoneTrackerAdapter(private val onRedzoneTrackerArticleClickedListener: IOnRedzoneTrackerArticleClickedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var articleTrackerList: NewsRedzoneTrackerDataList? = null
        set(newDataList) {
            // Equal counts, such as 5 then 5, take the DiffUtil path; a null side or a size change
            // such as 5 then 6 forces a full refresh.
            if (field != null && newDataList != null && newDataList.items.size == field?.items?.size) {
                val oldList = field
                // Stored before dispatch so binds caused by the updates read the new items.
                field = newDataList
                // Both lists go through the same helper, so the diff compares them in the form the
                // adapter exposes.
                val oldDiffList = if (oldList != null) infiniteListHelper.inflateInfiniteList(oldList.items) else null
                val newDiffList = if (field != null) infiniteListHelper.inflateInfiniteList(field!!.items) else null
                DiffUtil.calculateDiff(GenericDiffCallback(
                        oldDiffList,
                        newDiffList)
                        , false
                ).dispatchUpdatesTo(this@NewsRedzoneTrackerAdapter)

            } else {
                field = newDataList
                notifyDataSetChanged()
            }
        }

    private val infiniteListHelper = InfiniteListHelper<NewsRedzoneTrackerArticle>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsRedzoneTrackerArticleViewHolder {
        return NewsRedzoneTrackerArticleViewHolder(parent, onRedzoneTrackerArticleClickedListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        infiniteListHelper.updateMaxBoundIndex(position)
        // In infinite mode the position can far exceed the list size, so it is mapped to a real
        // index first.
        val realPosition = infiniteListHelper.getRealPosition(position, articleTrackerList?.items)
        val item = getItem(realPosition)
        if (item != null) {
            (holder as NewsRedzoneTrackerArticleViewHolder).bind(item)
        }
    }

    /**
     * RecyclerView asks for the type before binding, so the bound is updated here too.
     */
    override fun getItemViewType(position: Int): Int {
        infiniteListHelper.updateMaxBoundIndex(position)
        return NewsRedzoneTrackerArticleViewHolder.type
    }

    override fun getItemCount(): Int {

        // A null or empty list reports zero even when infinite, so no position is mapped onto an
        // empty list.
        return if (articleTrackerList == null || articleTrackerList?.items?.size == 0) {
            0
        }else if(!infiniteListHelper.isInfinite) {
            articleTrackerList?.items?.size ?: 0
        } else {
            Int.MAX_VALUE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, ArrayList())
    }

    private fun getItem(position: Int): NewsRedzoneTrackerArticle? {
        // Outside 0 until itemCount this returns null, and the holder is left unbound.
        if(articleTrackerList?.items != null && position in 0 until itemCount) {
            return articleTrackerList!!.items[position]
        }
        return null
    }

    fun setFiniteList(isInfinite: Boolean) {
        // True makes getItemCount report Int.MAX_VALUE for a non-empty list.
        infiniteListHelper.isInfinite = isInfinite
    }
}

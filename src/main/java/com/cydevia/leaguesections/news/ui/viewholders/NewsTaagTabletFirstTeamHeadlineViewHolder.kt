/*
 * Tablet row for the first team headline. bind stores the headline, sets its title and fills the
 * age-and-author view through the shared bindAgeAndAuthor helper. A tap anywhere on the row is
 * routed to the selection listener, but only when the stored headline is also an INewsListItem.
 * Redzone-eligible items go to onRedzoneEligibleArticleSelected, and all others go to
 * onNewsListItemSelected with null as the last argument.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.news.IHeadline
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.model.NewsHeadline
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsTaagTabletFirstTeamHeadlineBinding

class NewsTaagTabletFirstTeamHeadlineViewHolder(parent: ViewGroup, listItemSelectionListener: INewsListItemSelectionListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private var binding = NewsTaagTabletFirstTeamHeadlineBinding.bind(itemView)
    private var headline: IHeadline? = null

    init {
        itemView.setOnClickListener {
            (headline as? INewsListItem)?.let {
                if (headline != null && headline?.isRedzoneEligibleNewsItem() == true) {
                    listItemSelectionListener.onRedzoneEligibleArticleSelected(itemView.context, it)
                    // Returning here keeps a redzone-eligible article from also being reported as
                    // an ordinary selection.
                    return@setOnClickListener
                }
                listItemSelectionListener.onNewsListItemSelected(itemView.context, it, null)
            }
        }
    }

    fun bind(headline: NewsHeadline) {
        // The field holds IHeadline, and the click handler narrows it back with a cast when the
        // row is tapped.
        val inline = headline as IHeadline
        this.headline = inline
        binding.newsTaagTabletFirstTeamHeadlineTitle.setText(headline.getTitle())
        bindAgeAndAuthor(binding.root.context, binding.newsTaagTabletFirstTeamHeadlineAgeAndAuthor, headline, false)
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.news_taag_tablet_first_team_headline
        val type = layout

    }

}

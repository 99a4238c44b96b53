/*
 * Binds one red zone tracker article to its row and reports taps on it. bind stores the article
 * and fills in the selected state, the title, the context line with its logo, and the thumbnail.
 * The click listener is set up once in init and reads whatever article was bound last. Views are
 * set or cleared on every bind, because a holder is reused for different articles.
 */
package com.cydevia.leaguesections.news.redzone.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.news.redzone.ui.IOnRedzoneTrackerArticleClickedListener
import com.cydevia.leaguesections.news.redzone.ui.model.NewsRedzoneTrackerArticle
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsRedzoneTrackerArticleBinding

/**
 * One article of the red zone tracker strip: its thumbnail (the player's picture when the article
 * has one), its context title and logo, and its title. The selected article is marked as selected.
 */
class NewsRedzoneTrackerArticleViewHolder(
    parent: ViewGroup,
    private val onRedzoneTrackerArticleClickedListener: IOnRedzoneTrackerArticleClickedListener,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(type, parent, false)) {

    private val binding = NewsRedzoneTrackerArticleBinding.bind(itemView)
    private var article: NewsRedzoneTrackerArticle? = null

    init {
        itemView.setOnClickListener {
            // Taps before the first bind, or on an article without an id, are ignored. A missing
            // title is passed to the listener as an empty string.
            val current = article ?: return@setOnClickListener
            val id = current.id ?: return@setOnClickListener
            onRedzoneTrackerArticleClickedListener.onArticleClicked(id, current.articleTitle.orEmpty())
        }
    }

    fun bind(article: NewsRedzoneTrackerArticle) {
        this.article = article
        // View.setSelected is also dispatched to the row's children, so selector-based styling
        // anywhere in the row follows the article's isSelected.
        itemView.isSelected = article.isSelected
        binding.articleTitle.text = article.articleTitle

        val titleSpec = article.titleSpec
        binding.articleContext.text = titleSpec?.title
        binding.articleContext.isVisible = titleSpec != null
        val logoUrl = titleSpec?.logoUrl
        val signature = titleSpec?.versionSignatureKey
        // A remote logo needs both its URL and the signature key that loadLogo takes. Otherwise a
        // bundled drawable is used, and with neither the image is cleared so that a reused row
        // drops the previous article's logo.
        when {
            logoUrl != null && signature != null -> GlideLogoWrapper.loadLogo(signature, binding.articleContextLogo, logoUrl)
            titleSpec?.drawableRes != null -> binding.articleContextLogo.setImageResource(titleSpec.drawableRes)
            else -> binding.articleContextLogo.setImageDrawable(null)
        }
        binding.articleContextLogo.isVisible = logoUrl != null || titleSpec?.drawableRes != null

        // The shared thumbnail layout's duration label is always hidden for these articles.
        binding.rzThumbnailLayout.redzoneVideoDuration.isVisible = false
        // The player's picture takes priority over the article image. When neither exists, the
        // generic news thumbnail is set instead.
        val imageUrl = article.playerImageUrl ?: article.articleImageUrl
        if (imageUrl != null) {
            GlideWrapper.loadWith(itemView.context, imageUrl).into(binding.rzThumbnailLayout.rzThumbnailImage)
        } else {
            binding.rzThumbnailLayout.rzThumbnailImage.setImageResource(R.drawable.generic_news_thumbnail)
        }
    }

    companion object {
        /**
         * The layout id doubles as the view type, and the constructor inflates this same layout.
         */
        val type = R.layout.news_redzone_tracker_article
    }
}

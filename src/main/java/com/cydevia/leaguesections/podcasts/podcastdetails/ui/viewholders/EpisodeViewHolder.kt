/*
 * Renders one episode model into a list row. bind fills the text fields, parses the HTML summary,
 * makes links in it clickable and wires the more/less toggle. Collapsed rows are capped at a line
 * count read from an integer resource; expanded rows have no cap. The expansion state lives on the
 * model, so a recycled holder restores it at the start of each bind. Whether the toggle shows can
 * only be known after layout, so that check is posted to the description view.
 */
package com.cydevia.leaguesections.podcasts.podcastdetails.ui.viewholders

import android.text.Html
import android.text.Layout
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.util.LinkifyCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Scene
import androidx.transition.TransitionManager
import com.cydevia.leaguesections.podcasts.podcastdetails.ui.models.PodcastDetailsEpisodeModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PodcastEpisodeBinding

class EpisodeViewHolder(val parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ) {
    companion object {
        @JvmField
        val layout = R.layout.podcast_episode
        @JvmField
        val type = layout

        /**
         * Shared by every holder and read from resources only on first use.
         */
        private val MAX_LINES: Int by lazy {
            SportCaster.getInstance().resources.getInteger(R.integer.podcast_episode_description_maxlines)
        }
    }
    private var binding: PodcastEpisodeBinding = PodcastEpisodeBinding.bind(itemView)

    fun bind(item: PodcastDetailsEpisodeModel) {
        // Runs before any text is set, so maxLines is already in place when the description is
        // measured.
        setExpansion(item)

        with(itemView) {
            binding.apply {
                podcastEpisodeDate.text = item.datePublished
                val summary = Html.fromHtml(item.summary, Html.FROM_HTML_MODE_LEGACY)
                podcastEpisodeDescription.text = summary
                // Deferred until after layout so the description's Layout reflects the new text
                // and line cap.
                podcastEpisodeDescription.post {
                    when (isSummaryEllipsized(item)) {
                        true -> podcastEpisodeMore.visibility = View.VISIBLE
                        // INVISIBLE rather than GONE keeps the toggle's space, so the row height
                        // does not depend on it.
                        false -> podcastEpisodeMore.visibility = View.INVISIBLE
                    }
                }
                podcastEpisodeDuration.text = item.duration
                podcastEpisodeTitle.text = item.title

                // Make web URLs and e-mail addresses in the description clickable
                val linked = SpannableString(summary)
                // Adding links with a mask strips URLSpans already on the text. That is why the
                // HTML anchors are copied back afterwards from the untouched summary.
                LinkifyCompat.addLinks(linked, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
                // Keep the anchor links that came with the HTML
                summary.getSpans(0, summary.length, URLSpan::class.java).forEach { span ->
                    linked.setSpan(span, summary.getSpanStart(span), summary.getSpanEnd(span), summary.getSpanFlags(span))
                }
                // Replaces the plain summary set above with the same characters, so the posted
                // line check still measures the same text.
                podcastEpisodeDescription.text = linked
                // Without this movement method, taps on the link spans do nothing.
                podcastEpisodeDescription.movementMethod = LinkMovementMethod.getInstance()

                podcastEpisodeMore.setOnClickListener {
                    // The state is stored on the model rather than the holder, so it survives
                    // recycling.
                    item.isExpanded = !item.isExpanded
                    setExpansion(item)
                    // A scene with no layout only runs the default transition on parent, which
                    // animates this row's change in height.
                    TransitionManager.go(Scene(this@EpisodeViewHolder.parent))
                }
            }
        }
    }

    // Applies the line limit and toggle label matching the item's expanded state
    private fun setExpansion(item: PodcastDetailsEpisodeModel) {
        when {
            item.isExpanded -> {
                binding.podcastEpisodeDescription.maxLines = Integer.MAX_VALUE
                binding.podcastEpisodeMore.text = itemView.context.getString(R.string.podcasts_details_less)
            }
            !item.isExpanded -> {
                binding.podcastEpisodeDescription.maxLines = MAX_LINES
                binding.podcastEpisodeMore.text = itemView.context.getString(R.string.podcasts_details_more)
            }
        }
    }

    // True when expanded, or when the collapsed description does not fit in MAX_LINES
    private fun isSummaryEllipsized(item: PodcastDetailsEpisodeModel) = when {
        // Expanded rows keep the toggle visible so they can be collapsed again.
        item.isExpanded -> true
        else -> {
            // A null layout means the view has not been laid out yet, and counts as not
            // ellipsized. Otherwise, either more lines than MAX_LINES or an ellipsis on the last
            // line shows the toggle.
            binding.podcastEpisodeDescription.layout?.let { layout ->
                layout.lineCount > MAX_LINES || layout.getEllipsisCount(layout.lineCount - 1) > 0
            } ?: false
        }
    }
}

/*
 * Shows a podcast header with title, category, HTML summary and image, plus more/less, subscribe
 * and share actions. The constructor only inflates the layout; init must then be called with the
 * podcast to fill the views and attach the listeners. The more/less tap flips isExpanded, changes
 * the summary's line limit and animates the change. updateMoreButton then waits for the next
 * layout and uses isSummaryEllipsized to show or hide the More button and set the bottom padding.
 */
package com.cydevia.leaguesections.podcasts.podcastdetails.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.Toast
import androidx.transition.Scene
import androidx.transition.TransitionManager
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.podcasts.ui.model.PodcastModel
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PodcastDetailsHudBinding

class PodcastDetailsHud @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * False while the summary is clamped to the resource line limit; true while all lines are
     * shown.
     */
    private var isExpanded: Boolean = false
    private val binding: PodcastDetailsHudBinding

    init {
        binding = PodcastDetailsHudBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun init(podcast: PodcastModel, omnitureData: OmnitureData) {
        binding.podcastHudTitle.text = podcast.title
        binding.podcastHudCategory.text = podcast.category
        val description = podcast.description
        if (description != null) {
            // A null description leaves whatever text the layout gives the summary.
            binding.podcastHudSummary.text = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
        }

        val imageUrl = podcast.imageUrl
        if (imageUrl != null) {
            // The URL is passed through ImageHelper to limit the requested size before loading;
            // with no URL the image view is left unchanged.
            GlideWrapper.loadInto(context, ImageHelper.getImageUrlLimitingSize(context, imageUrl), binding.podcastHudImage)
        }
        // The ellipsis check needs a laid-out summary, so it is deferred to the next layout pass.
        updateMoreButton()

        //Tap more/less
        binding.podcastHudMore.setOnClickListener {
            isExpanded = !isExpanded
            if (!isExpanded) {
                binding.podcastHudSummary.maxLines = resources.getInteger(R.integer.podcast_hud_summary_maxlines)
                binding.podcastHudMore.text = context.getString(R.string.podcasts_details_more)
            } else {
                // Integer.MAX_VALUE lifts the line limit so the whole summary shows.
                binding.podcastHudSummary.maxLines = Integer.MAX_VALUE
                binding.podcastHudMore.text = context.getString(R.string.podcasts_details_less)
            }
            // Running a transition to a scene of this view animates the size change caused by the
            // new line limit.
            TransitionManager.go(Scene(this))
            updateMoreButton()
        }
        //Subscribe
        val subscriptionLink = AppConfigManager.getPodcastSubscriptionLink(podcast.id)
        // The subscribe button appears only when app config has a link for this podcast id;
        // INVISIBLE keeps its space so the layout does not shift.
        if (subscriptionLink != null) {
            binding.podcastHudSubscribe.visibility = View.VISIBLE
            binding.podcastHudSubscribe.setOnClickListener { view ->
                omnitureData.trackAction_Click("podcast|subscribe")
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(subscriptionLink))
                // Checks for an app that can open the link before starting it, and shows a toast
                // when none can.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent)
                } else {
                    Toast.makeText(context, context.getString(R.string.podcast_subscribe_no_app), Toast.LENGTH_LONG).show()
                }
            }
        } else {
            binding.podcastHudSubscribe.visibility = View.INVISIBLE
        }

        //Share
        binding.podcastHudShare.setOnClickListener { view ->
            omnitureData.trackAction_Click("podcast|share")
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, podcast.title)
            // The share body is a string resource formatted with the podcast title and slug.
            sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.podcast_share_body, podcast.title, podcast.slug))
            sendIntent.type = "text/plain"
            // Wrapping the send intent in a chooser makes the system ask which app to share with.
            context.startActivity(Intent.createChooser(sendIntent, resources.getText(R.string.share)))
        }
    }

    /**
     * True whenever expanded, so the button stays visible for collapsing. Otherwise true only if
     * the last laid-out line has ellipsized characters; no layout or zero lines counts as false.
     */
    private val isSummaryEllipsized: Boolean
        get() {
            if (isExpanded) {
                //If isExpanded then it doesn't matter what the actual ellipsized value is
                return true
            }
            val layout = binding.podcastHudSummary.layout
            return if (layout != null && layout.lineCount > 0) {
                layout.getEllipsisCount(layout.lineCount - 1) > 0
            } else false

        }

    private fun updateMoreButton() {
        // If ellipsized show the more button and remove the padding, otherwise, hide the more button and restore the padding
        binding.podcastHudSummary.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.podcastHudSummary.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (isSummaryEllipsized) {
                    // When ellipsized, the bottom padding is zero and the More button shows;
                    // otherwise the button is gone and the padding becomes margin_full.
                    binding.podcastHudSummary.setPadding(binding.podcastHudSummary.paddingStart, binding.podcastHudSummary.paddingTop, binding.podcastHudSummary.paddingRight, 0)
                    binding.podcastHudMore.visibility = View.VISIBLE
                } else {
                    binding.podcastHudSummary.setPadding(binding.podcastHudSummary.paddingStart, binding.podcastHudSummary.paddingTop, binding.podcastHudSummary.paddingRight, context.getResources().getDimensionPixelSize(R.dimen.margin_full))
                    binding.podcastHudMore.visibility = View.GONE
                }
            }
        })
    }
}

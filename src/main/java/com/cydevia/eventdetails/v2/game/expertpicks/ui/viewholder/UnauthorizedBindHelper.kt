/*
 * Binds an access-gated card that shows up to three expert headshots, up to three value highlights
 * with check icons, a CTA and a description. The public function sets the footer and CTA from the
 * model, then delegates each headshot and highlight slot to a private helper. Headshots appear or
 * hide depending on whether their image load succeeds.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.UnauthorizedCard
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.setTextOrGone
import com.cydevia.widget.CircleImageView
import com.cydevia.widget.PrimeButton

/**
 * Helper file for commonly used unauthorized binding code.
 */

fun bindUnauthorizedCard(
    unauthorizedExpertHeadshot1: CircleImageView,
    unauthorizedExpertHeadshot2: CircleImageView,
    unauthorizedExpertHeadshot3: CircleImageView,
    unauthorizedCheck1: ImageView,
    unauthorizedText1: TextView,
    unauthorizedCheck2: ImageView,
    unauthorizedText2: TextView,
    unauthorizedCheck3: ImageView,
    unauthorizedText3: TextView,
    unauthorizedCta: PrimeButton,
    unauthorizedDescription: TextView,
    model: UnauthorizedCard
) {
    /**
     * Bind unauthorized data.
     */
    unauthorizedDescription.setTextOrGone(model.footerText)
    unauthorizedCta.setVisibleOrGone(model.isCtaVisible)

    // Each slot is handled on its own, so one missing or failed headshot hides only that view.
    bindHeadshot(unauthorizedExpertHeadshot1, model.expert1HeadshotUrl)
    bindHeadshot(unauthorizedExpertHeadshot2, model.expert2HeadshotUrl)
    bindHeadshot(unauthorizedExpertHeadshot3, model.expert3HeadshotUrl)

    bindValueHighlight(unauthorizedCheck1, unauthorizedText1, model.valueHighlight1)
    bindValueHighlight(unauthorizedCheck2, unauthorizedText2, model.valueHighlight2)
    bindValueHighlight(unauthorizedCheck3, unauthorizedText3, model.valueHighlight3)
}

private fun bindHeadshot(headshotView: CircleImageView, headshotUrl: String?) {
    // Load the headshot.
    headshotUrl?.let {
        // The let block yields the result of into, so when loadWith returns no request the elvis
        // below also runs and hides the view.
        GlideWrapper.loadWith(headshotView.context, headshotUrl, object : RequestListener<Drawable> {
            override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                // Making the view visible only once the image is ready shows a headshot again if
                // it was hidden by an earlier failed or missing load.
                headshotView.visibility = View.VISIBLE
                return false // Glide will handle the rest.
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                // Hiding the view and returning true keeps Glide from showing an error drawable in
                // an empty circle.
                headshotView.visibility = View.GONE
                return true
            }
        })?.into(headshotView)

        // Without a url or a request, hide the view and clear its image.
    } ?: run {
        headshotView.visibility = View.GONE
        headshotView.setImageDrawable(null)
    }
}

private fun bindValueHighlight(check: ImageView, text: TextView, highlight: String?) {
    // The check icon follows the text, so a null valueHighlight2 hides both check2 and text2.
    check.setVisibleOrGone(highlight != null)
    text.setTextOrGone(highlight)
}

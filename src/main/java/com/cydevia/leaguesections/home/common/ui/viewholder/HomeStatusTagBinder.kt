/*
 * Binds a content label onto a TextView: a null label hides the view, and each label sets its own
 * background, text and text color.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cydevia.leaguesections.home.common.viewmodel.model.ContentLabel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R

/**
 * Shows the content label (breaking / injury update) on this TextView, or hides it when there is none.
 */
fun TextView.bindStatusTagText(badge: ContentLabel?) {
    // Visibility is set before the early return, so a recycled view that showed a label is hidden
    // once its new label is null.
    setVisibleOrGone(badge != null)
    if (badge == null) return
    when (badge) {
        ContentLabel.BREAKING -> {
            background = ContextCompat.getDrawable(context, R.drawable.bg_content_label_breaking)
            setText(R.string.home_breaking_tag)
            setTextColor(ContextCompat.getColor(context, R.color.dynamic_text_primary))
        }
        ContentLabel.INJURY_UPDATE -> {
            background = ContextCompat.getDrawable(context, R.drawable.bg_content_label_injury)
            setText(R.string.home_injury_update_tag)
            // The injury label uses a fixed light text color, unlike the breaking label's dynamic
            // color.
            setTextColor(ContextCompat.getColor(context, R.color.text_primary_light))
        }
    }
}

/*
 * Inflates a static testimonials layout with no binding or clicks; its layout id also serves as
 * its view type value.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class SportsLineInAppPaymentsTestimonialsViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        @LayoutRes
        private val layout = R.layout.in_app_payments_testimonials

        val type = layout
    }
}

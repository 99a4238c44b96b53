/*
 * Shows the divider inside a sticky header view while that header is attached and hides it once it
 * is detached. Headers without that divider view are left unchanged.
 */
package com.cydevia.leaguesections.scores

import android.view.View
import androidx.core.view.isVisible
import com.brandongogetap.stickyheaders.exposed.StickyHeaderListener
import com.cysario.sclib.R

class StickyHeaderAttachListener : StickyHeaderListener {

    override fun headerAttached(headerView: View, adapterPosition: Int) {
        headerView.findViewById<View?>(R.id.scores_sticky_header_divider)?.isVisible = true
    }

    override fun headerDetached(headerView: View, adapterPosition: Int) {
        headerView.findViewById<View?>(R.id.scores_sticky_header_divider)?.isVisible = false
    }

}

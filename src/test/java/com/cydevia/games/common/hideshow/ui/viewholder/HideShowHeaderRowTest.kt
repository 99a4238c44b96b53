/*
 * Binds one HideShowHeaderViewHolder three times, alternating the model's text and flag, and after
 * each bind compares the title's left padding with the value the layout gave before any bind.
 */
package com.cydevia.games.common.hideshow.ui.viewholder

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import com.cydevia.games.common.hideshow.ui.model.HideShowHeaderModel
import com.cysario.sclib.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Hide/Show Pools list's section headers ("shown", "hidden") keep the layout's start padding however often a row is bound. */
@RunWith(RobolectricTestRunner::class)
class HideShowHeaderRowTest {

    @Test
    fun reboundHeaderKeepsItsStartPadding() {
        // Wraps the app in AppTheme so theme attributes used by the row's layout resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val holder = HideShowHeaderViewHolder(FrameLayout(context))
        val title = holder.itemView.findViewById<TextView>(R.id.title)
        // Read before the first bind, so this is the padding from the layout alone.
        val start = title.paddingLeft

        holder.bind(HideShowHeaderModel("Hidden", true))
        holder.bind(HideShowHeaderModel("Shown", false))
        assertEquals(start, title.paddingLeft)
        // A repeated bind with true catches padding that grows per bind: if each such bind added 8
        // px, the earlier check would see start + 8 and this one start + 16.
        holder.bind(HideShowHeaderModel("Hidden", true))
        assertEquals(start, title.paddingLeft)
    }
}

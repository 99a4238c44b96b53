/*
 * Launches the top providers picker for a result from the sign-in delegate activity, with three
 * providers. It checks that exactly two laid-out rows span the list's full width: the header and
 * the view-all row. Rows are told apart by the adapter's view type at each child's adapter
 * position.
 */
package com.cydevia.cbssn.ui.mvpdPicker

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.cbssn.ui.AdobePassDelegateActivity
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdItem
import com.cydevia.cbssn.ui.mvpdPicker.viewholders.AllMvpdsPickerViewHolder
import com.cydevia.cbssn.ui.mvpdPicker.viewholders.MvpdHeaderViewHolder
import com.cysario.sclib.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live-TV picker's top providers, opened as the sign-in flow opens it: its header and "View all providers" take the whole row. */
@RunWith(RobolectricTestRunner::class)
class TopAdobeProvidersActivityTest {

    @Test
    fun headerAndViewAllSpanTheRow() {
        // The delegate is only built, not set up; it serves to start the picker so that the intent
        // can be read back.
        val delegate = Robolectric.buildActivity(AdobePassDelegateActivity::class.java).get()
        TopAdobeProvidersActivity.launchActivityForResult(delegate,
            arrayListOf(MvpdItem("Xfinity", "comcast", null), MvpdItem("Spectrum", "charter", null), MvpdItem("Cox", "cox", null)),
            null, 7, false)
        // Builds the picker from the intent the delegate started, so it receives the same extras
        // the launch put in.
        val activity = Robolectric.buildActivity(TopAdobeProvidersActivity::class.java, shadowOf(delegate).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<RecyclerView>(R.id.authenticated_providers_recycler_view)!!
        val adapter = list.adapter!!
        // Only children that are currently laid out are checked, and provider rows are filtered
        // out by their view type.
        val fullRows = (0 until list.childCount).map { list.getChildAt(it) }
            .filter { adapter.getItemViewType(list.getChildAdapterPosition(it)) in listOf(MvpdHeaderViewHolder.type, AllMvpdsPickerViewHolder.type) }
        // One header and one view-all row.
        assertEquals(2, fullRows.size)
        // Each of these rows must be as wide as the RecyclerView itself.
        fullRows.forEach { assertEquals(list.width, it.width) }
    }
}

/*
 * Binds one approved top-level comment into a RecyclerView and lays the list out by hand. It
 * checks that the row's reply button hides when the adapter is made read-only and shows again when
 * read-only is turned off.
 */
package landaZo.core.presentation.flow.conversation.adapters

import android.app.Application
import android.view.View
import android.view.View.MeasureSpec
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import landaZo.common.api.model.customizations.OWTheme
import landaZo.common.api.model.settings.OWAdditionalSettings
import landaZo.common.internal.model.settings.OWViewableMode
import landaZo.core.ConversationOptions
import landaZo.core.R
import landaZo.core.api.impl.ui.cusomizations.OWThemeStyleEnforcementImpl
import landaZo.core.domain.appenum.CommentStatus
import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.model.Content
import landaZo.core.presentation.model.CommentType
import landaZo.core.presentation.model.ConversationItem
import landaZo.core.view.rankview.CommentStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The conversation list's comment rows, as the conversation turns read-only or open again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationAdapterTest {

    /**
     * A RecyclerView adds its row views during layout, so each check first measures and lays it
     * out at a fixed 600 by 2000; without this, getChildAt(0) would be null.
     */
    private fun RecyclerView.lay() {
        measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
        layout(0, 0, 600, 2000)
    }

    @Test
    fun shownCommentsHideTheReplyButtonOnceTheConversationIsReadOnly() {
        // The library's light theme is wrapped around the application, so the inflated rows
        // resolve their theme attributes from it.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.LandazoCore_Theme_Light)
        val adapter = ConversationAdapter(
            OWThemeStyleEnforcementImpl(isSupportSystemDarkMode = false),
            OWTheme(),
            {},
            ConversationOptions(additionalSettings = OWAdditionalSettings(), viewableMode = OWViewableMode.INDEPENDENT),
            {},
            { null },
            { null },
            { CommentStyle() },
            null,
            { false }
        )
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // The single row is one approved, published comment at depth 0 with no replies.
        adapter.updateCommentsData(listOf(
            ConversationItem.CommentItem(
                id = "c1", type = CommentType.STANDARD, content = listOf(Content(ContentType.TEXT, text = "Nice game")),
                deleted = false, depth = 0, edited = false, hasNext = false, offset = 0, parentId = null,
                repliesIds = null, rootComment = null, status = CommentStatus.Approved, tags = emptySet(),
                time = 0.0, userId = "u1", writtenAt = 0.0, published = true, featured = false
            )
        ))
        list.lay()
        val reply = list.getChildAt(0).findViewById<View>(R.id.landazo_core_button_reply)
        assertEquals(View.VISIBLE, reply.visibility)

        // Each flag change is followed by a new layout before the first child is read again.
        adapter.setReadOnly(true)
        list.lay()
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.landazo_core_button_reply).visibility)

        // Turning read-only off brings the button back on the same row, so the change works both
        // ways.
        adapter.setReadOnly(false)
        list.lay()
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.landazo_core_button_reply).visibility)
    }
}

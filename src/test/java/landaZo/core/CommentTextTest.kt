package landaZo.core

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import landaZo.core.databinding.LandazoCoreItemCommentTextBinding
import landaZo.core.view.ResizableTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The text of a comment row as the conversation list binds it, again and again as rows are reused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommentTextTest {
    /** As CommentViewHolder.bindTextContent does, then the list lays the row out. */
    private fun ResizableTextView.bind(text: String, isTextMinimized: Boolean) {
        setResizableText(inputText = text, isTextFromPreConv = false, isCommentEdited = false)
        setMinimizedState(text, isTextMinimized)
        val row = parent as View
        row.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        row.layout(0, 0, 600, row.measuredHeight)
    }

    @Test
    fun reusedRowShowsAnExpandedCommentWhole() {
        val first = "The first comment goes on and on. ".repeat(30).trim()
        val second = "Another long comment that the reader opened before. ".repeat(30).trim()
        val context = RuntimeEnvironment.getApplication()
        val view = LandazoCoreItemCommentTextBinding.inflate(LayoutInflater.from(context), FrameLayout(context), true).root
        view.bind(first, isTextMinimized = true)
        assertTrue(view.text.endsWith("See More"))
        // The reader opened it, so the row is bound again maximized, then reused for another opened comment.
        view.bind(first, isTextMinimized = false)
        assertEquals(first, view.text.toString())
        view.bind(second, isTextMinimized = false)
        assertEquals(second, view.text.toString())
    }
}

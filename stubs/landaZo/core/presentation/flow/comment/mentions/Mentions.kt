// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.comment.mentions

import android.text.Editable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.model.Content

/** Marks "@Name" in the text being written as a mention of the user in model. */
class MentionSpan(val model: ReplaceableSpanModel, color: Int) : ForegroundColorSpan(color)

private const val MENTION_PREFIX = '@'
private const val MAX_VISIBLE_MENTIONS = 3

/** The start of the "@query" the cursor is in, or -1 when the cursor is not in one. */
internal fun Editable.mentionQueryStart(selectionEnd: Int): Int {
    if (selectionEnd <= 0 || selectionEnd > length) return -1
    var index = selectionEnd - 1
    while (index >= 0) {
        val char = this[index]
        if (char == MENTION_PREFIX) {
            val startsWord = index == 0 || this[index - 1].isWhitespace()
            val inMention = getSpans(index, index + 1, MentionSpan::class.java).isNotEmpty()
            return if (startsWord && !inMention) index else -1
        }
        if (char.isWhitespace()) return -1
        index--
    }
    return -1
}

/**
 * Looks at the word the cursor ends: an "@query" there asks for mention suggestions with the
 * query; anything else clears them.
 */
fun Editable.checkForMentions(
    selectionEnd: Int,
    onNoMention: () -> Unit,
    onMentionQuery: (String) -> Unit,
) {
    val start = mentionQueryStart(selectionEnd)
    if (start < 0) onNoMention() else onMentionQuery(substring(start + 1, selectionEnd))
}

/**
 * The comment's content as written: its text, each user mention still whole in the text, and the
 * media item already chosen (image, GIF or link preview), which the text doesn't hold.
 */
fun parseInputToContent(
    inputText: Editable,
    currentContent: List<Content>,
    editCommentInfo: EditCommentInfo?,
): MutableList<Content> {
    val result = mutableListOf<Content>()
    val text = inputText.toString()
    if (text.isNotBlank()) result.add(Content(type = ContentType.TEXT, text = text))
    inputText.getSpans(0, inputText.length, MentionSpan::class.java)
        .sortedBy { inputText.getSpanStart(it) }
        .filter { span ->
            val start = inputText.getSpanStart(span)
            val end = inputText.getSpanEnd(span)
            start >= 0 && inputText.substring(start, end) == "$MENTION_PREFIX${span.model.displayName}"
        }
        .forEach { span ->
            result.add(
                Content(
                    type = ContentType.USER_MENTION,
                    id = span.model.id,
                    userId = span.model.userId,
                    displayName = span.model.displayName,
                ),
            )
        }
    result.addAll(currentContent.filter { it.type != ContentType.TEXT && it.type != ContentType.USER_MENTION })
    return result
}

/**
 * Shows the suggestions list only when it has items, at most three rows high; longer lists scroll
 * and get a shadow above them.
 */
fun RecyclerView.updateMentionsViewState(itemsCount: Int) = updateMentionsViewState(this, itemsCount) { }

fun updateMentionsViewState(recyclerView: RecyclerView, itemsCount: Int, onShadowVisibilityChanged: (Boolean) -> Unit) {
    recyclerView.visibility = if (itemsCount > 0) View.VISIBLE else View.GONE
    val rowHeight = recyclerView.getChildAt(0)?.height ?: 0
    val params = recyclerView.layoutParams
    if (params != null && rowHeight > 0) {
        params.height = if (itemsCount > MAX_VISIBLE_MENTIONS) rowHeight * MAX_VISIBLE_MENTIONS else ViewGroup.LayoutParams.WRAP_CONTENT
        recyclerView.layoutParams = params
    }
    onShadowVisibilityChanged(itemsCount > MAX_VISIBLE_MENTIONS)
}

/** Sets a mention span over "@Name" at start in the text. */
internal fun Editable.setMentionSpan(model: ReplaceableSpanModel, start: Int, color: Int) {
    val end = start + 1 + (model.displayName?.length ?: 0)
    setSpan(MentionSpan(model, color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

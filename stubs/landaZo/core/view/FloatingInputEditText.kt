// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import landaZo.common.api.model.customizations.OWTheme
import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.model.Content
import landaZo.core.presentation.flow.comment.mentions.ReplaceableSpanModel
import landaZo.core.presentation.flow.comment.mentions.mentionQueryStart
import landaZo.core.presentation.flow.comment.mentions.setMentionSpan

/**
 * The text field a comment is written in. Picked user mentions replace the "@query" being typed
 * with "@Name" in the brand color, and stay marked so they are sent as mentions.
 */
class FloatingInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var brandColor: Int = Color.BLUE
    // Set on first use: the super constructor adds watchers before this class's fields are set.
    private lateinit var watchers: MutableList<TextWatcher>
    private val textWatchers: MutableList<TextWatcher>
        get() { if (!::watchers.isInitialized) watchers = mutableListOf(); return watchers }

    override fun addTextChangedListener(watcher: TextWatcher?) {
        super.addTextChangedListener(watcher)
        watcher?.let { textWatchers.add(it) }
    }

    override fun removeTextChangedListener(watcher: TextWatcher?) {
        super.removeTextChangedListener(watcher)
        textWatchers.remove(watcher)
    }

    /** Follows the text: onTextChanged on each change, then afterTextChanged with the new text. */
    fun addTextChangedListener(onTextChanged: () -> Unit, afterTextChanged: (Editable?) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onTextChanged()
            override fun afterTextChanged(s: Editable?) = afterTextChanged(s)
        })
    }

    /** Removes every text watcher added to the field. */
    fun removeTextChangedListener() {
        textWatchers.toList().forEach { removeTextChangedListener(it) }
    }

    /** Puts the mention where the "@query" at the cursor is; onFailed when there is none. */
    fun addNewUserMention(model: ReplaceableSpanModel, onFailed: () -> Unit) {
        val editable = text ?: return onFailed()
        val end = selectionEnd
        val start = editable.mentionQueryStart(end)
        if (start < 0 || model.displayName.isNullOrEmpty()) {
            onFailed()
            return
        }
        val mention = "@${model.displayName}"
        editable.replace(start, end, "$mention ")
        editable.setMentionSpan(model, start, brandColor)
        setSelection((start + mention.length + 1).coerceAtMost(editable.length))
    }

    /** Fills the field from a saved or edited comment: its text, with its mentions marked again. */
    fun setInitialTextFromCommentContent(contents: List<Content>) {
        setText(contents.firstOrNull { it.type == ContentType.TEXT }?.text.orEmpty())
        val editable = text ?: return
        contents.filter { it.type == ContentType.USER_MENTION && !it.displayName.isNullOrEmpty() }.forEach { content ->
            val start = editable.indexOf("@${content.displayName}")
            if (start >= 0) {
                editable.setMentionSpan(
                    ReplaceableSpanModel(content.id, content.userId, content.displayName, ContentType.USER_MENTION),
                    start,
                    brandColor,
                )
            }
        }
        setSelection(editable.length)
    }

    fun setBrandColor(color: Int) {
        brandColor = color
        highlightColor = color
        backgroundTintList = ColorStateList.valueOf(color)
    }

    /** Text and hint colors of a host app's theme, where it sets them. */
    fun setCustomTheme(darkMode: Boolean, theme: OWTheme) {
        theme.primaryTextColor?.getColor(darkMode)?.let { setTextColor(it) }
        theme.tertiaryTextColor?.getColor(darkMode)?.let { setHintTextColor(it) }
        theme.brandColor?.getColor(darkMode)?.let { setBrandColor(it) }
    }
}

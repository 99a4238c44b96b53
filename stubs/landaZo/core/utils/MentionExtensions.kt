// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.utils

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import landaZo.core.domain.model.Content

/** Makes a user mention in the text bold and clickable. */
fun setupUserMentions(
    spannableString: SpannableString,
    context: Context,
    content: Content,
    onClick: (Content) -> Unit
) {
    val name = content.displayName?.let { "@$it" } ?: return
    var start = spannableString.indexOf(name)
    while (start >= 0) {
        val end = start + name.length
        spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(content)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = spannableString.indexOf(name, end)
    }
}

// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.text.HtmlCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import java.io.ByteArrayOutputStream
import java.util.UUID
import landaZo.core.domain.model.ConversationDialogData
import landaZo.core.presentation.base.MenuAction

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visibleIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

/** dp to pixels on this context's screen. */
fun Int.dpToPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).toInt()

fun Int.toPx(context: Context): Int = dpToPx(context)

fun View.updateMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        left?.let { leftMargin = it }
        top?.let { topMargin = it }
        right?.let { rightMargin = it }
        bottom?.let { bottomMargin = it }
    }
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun Fragment.isLandscape(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/** The color a theme attribute resolves to. */
@ColorInt
fun Context.getThemeColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}

fun Context.copyToClipboard(text: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
        ?.setPrimaryClip(ClipData.newPlainText("comment", text))
}

/** Opens a page in a custom tab. */
fun Context.openChromeCustomTab(url: String) {
    CustomTabsIntent.Builder().build().apply {
        if (this@openChromeCustomTab !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }.launchUrl(this, Uri.parse(url))
}

/** Shares a text (a comment's link) through the system's share sheet. */
fun Activity.showSharedMenu(text: String) {
    startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
}

/** Shows the dialog of an event once: an event already shown shows nothing. */
fun Context.showAlertDialog(event: LiveEvent<ConversationDialogData>, themeResId: Int? = null): AlertDialog? =
    event.getContentIfNotHandled()?.let { showAlertDialog(it, themeResId) }

/** Shows a dialog of ConversationDialogData; the font style, when given, styles its texts. */
fun Context.showAlertDialog(
    data: ConversationDialogData,
    themeResId: Int? = null,
    fontFamilyStyleResId: Int? = null,
    cancelable: Boolean = true
): AlertDialog {
    val builder = if (themeResId != null) AlertDialog.Builder(this, themeResId) else AlertDialog.Builder(this)
    val dialog = builder
        .setTitle(data.title)
        .setMessage(data.message)
        .setCancelable(cancelable)
        .apply {
            data.positiveText?.let { setPositiveButton(it) { _, _ -> data.positiveAction?.invoke() } }
            data.negativeText?.let { setNegativeButton(it) { _, _ -> data.negativeAction?.invoke() } }
        }
        .show()
    fontFamilyStyleResId?.let { style ->
        dialog.findViewById<TextView>(android.R.id.message)?.setTextAppearance(style)
    }
    return dialog
}

/**
 * The menu of a comment, anchored to the view that opened it; the theme, when given, styles the
 * popup, and the typeface style its entries.
 */
fun showCommentAction(
    context: Context,
    anchor: View?,
    actions: List<MenuAction>?,
    callback: () -> Unit,
    overrideThemeRes: Int? = null,
    overrideThemeTypefaceRes: Int? = null,
) {
    val menuAnchor = anchor ?: return callback()
    val themed = overrideThemeRes?.let { android.view.ContextThemeWrapper(context, it) } ?: context
    PopupMenu(themed, menuAnchor, Gravity.END).apply {
        actions.orEmpty().forEachIndexed { index, item ->
            val title = overrideThemeTypefaceRes?.let { style ->
                android.text.SpannableString(item.localizedMessage).apply {
                    setSpan(android.text.style.TextAppearanceSpan(context, style), 0, length, 0)
                }
            } ?: item.localizedMessage
            menu.add(0, index, index, title)
        }
        setOnMenuItemClickListener { menuItem ->
            actions?.getOrNull(menuItem.itemId)?.action?.invoke()
            true
        }
        setOnDismissListener { callback() }
    }.show()
}

/** The same menu, under the argument names the comment thread uses. */
fun showCommentAction(context: Context, anchor: View?, items: List<MenuAction>?, onDismiss: () -> Unit) =
    showCommentAction(context = context, anchor = anchor, actions = items, callback = onDismiss, overrideThemeRes = null)

fun showApprovedToast(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

fun showCautionToast(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_LONG).show()

/** Turns the given parts of the text into links running their listener. */
fun TextView.makeLinks(links: Array<Pair<String, View.OnClickListener>>, @ColorInt linkColor: Int? = null, setUnderlineStyle: Boolean = false) {
    val spannable = SpannableString(text)
    links.forEach { (part, listener) ->
        val start = spannable.indexOf(part)
        if (start < 0) return@forEach
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onClick(widget)
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                linkColor?.let { ds.color = it }
                ds.isUnderlineText = setUnderlineStyle
            }
        }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable, TextView.BufferType.SPANNABLE)
}

/** Routes taps on the text's links to the given handler instead of the browser. */
fun TextView.configureUrlClicks(onClickOnUrl: (String) -> Unit) {
    val spannable = SpannableString(text)
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClickOnUrl(span.url)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable, TextView.BufferType.SPANNABLE)
}

fun String?.toHtmlSpan(): Spanned = HtmlCompat.fromHtml(this.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)

fun TextView.setHtmlText(html: String?) {
    text = html.orEmpty().toHtmlSpan()
    movementMethod = LinkMovementMethod.getInstance()
}

/** The html shown in one line, with its links sent to the handler and drawn in linkColor if given. */
fun TextView.setHtmlTextCompact(context: Context, html: String?, onClickOnUrl: (String) -> Unit, linkColor: Int? = null) {
    text = html.orEmpty().toHtmlSpan()
    maxLines = 1
    linkColor?.let { setLinkTextColor(it) }
    configureUrlClicks(onClickOnUrl)
}

/** The id without line breaks, as headers need. */
fun UUID.removeNewlines(): String = toString().removeNewlines()

fun String.removeNewlines(): String = replace("\n", "").replace("\r", "")

/** Adds query parameters to an address. */
fun String.appendUrlParams(params: List<Pair<String, String>>): String =
    Uri.parse(this).buildUpon().apply { params.forEach { (key, value) -> appendQueryParameter(key, value) } }.build().toString()

/** The address with the theme the page should use. */
fun getUrlWithThemeParam(isDarkMode: Boolean, url: String): String =
    url.appendUrlParams(listOf("theme" to if (isDarkMode) "dark" else "light"))

fun Int?.orDefault(default: Int): Int = this ?: default

fun Boolean?.orDefault(default: Boolean): Boolean = this ?: default

/** Whether the text is a color like #RGB, #RRGGBB or #AARRGGBB. */
fun String?.isValidHexColor(): Boolean = this != null && HEX_COLOR.matches(this)

private val HEX_COLOR = Regex("^#([0-9a-fA-F]{3}|[0-9a-fA-F]{6}|[0-9a-fA-F]{8})$")

/** A brand color of the config ("#RRGGBB" or "RRGGBB") as a color; null when it isn't one. */
@ColorInt
fun String?.getBrandColorFromConfigValue(): Int? {
    val value = this?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    val hex = if (value.startsWith("#")) value else "#$value"
    return if (hex.isValidHexColor()) runCatching { android.graphics.Color.parseColor(hex) }.getOrNull() else null
}

/** The server's post id of a conversation id ("spotId_postId"). */
fun String.toOWPostId(): String = substringAfter("_", this)

/** A picked image, read from its address. */
fun Context.getBitmapFromUri(uri: Uri): Bitmap? =
    contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }

/** The bitmap scaled down so its longer side is at most maxSide. */
fun Bitmap.resize(maxSide: Int = MAX_IMAGE_SIDE): Bitmap {
    val longer = maxOf(width, height)
    if (longer <= maxSide) return this
    val scale = maxSide.toFloat() / longer
    return Bitmap.createScaledBitmap(this, (width * scale).toInt(), (height * scale).toInt(), true)
}

/** The bitmap re-encoded as JPEG, to upload less. */
fun Bitmap.compress(context: Context, quality: Int = JPEG_QUALITY): Bitmap {
    val bytes = ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.JPEG, quality, it) }.toByteArray()
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: this
}

private const val MAX_IMAGE_SIDE = 1280
private const val JPEG_QUALITY = 80

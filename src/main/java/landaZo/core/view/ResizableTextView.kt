/*
 * Shows comment text cut to a fixed number of lines, with a localized "see more" label, an
 * optional "edited" label and clickable web links. setResizableText resets state and calls
 * modifyText. modifyText first sets the raw linkified text so it can be measured, then decides
 * where to cut, either immediately or from a one-shot layout listener if the view is not laid out
 * yet. setClickableParts then builds the final spannable with URL, bold and italic or colour
 * spans. A click on an expandable view calls setMinimizedState(false), which fires the maximized
 * listener and re-renders with unlimited lines.
 */
package landaZo.core.view

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import landaZo.common.api.model.customizations.OWTheme
import landaZo.common.api.ui.customizations.OWThemeStyleEnforcement
import landaZo.core.R
import landaZo.core.utils.LocaleManager
import landaZo.core.utils.configureUrlClicks
import landaZo.core.utils.getThemeColor
import landaZo.core.utils.logger.OWLogger

internal class ResizableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Plain text that every render starts from; the labels are added only to local copies and are
     * never stored back here.
     */
    internal var sourceText: String = ""
    /**
     * Both labels below are resolved through this locale-configured context rather than the view's
     * own context.
     */
    private val localeContext: Context = LocaleManager.createConfigurationContext(context)
    private var isTextEdited: Boolean = false
    private val minimizedLabel: String = localeContext.getString(R.string.landazo_core_see_more)
    private val editedLabel: String = localeContext.getString(R.string.landazo_core_edited)
    private var afterTextModifyAction: ((SpannableString) -> Unit)? = null
    private var onViewMaximizedListener: (() -> Unit)? = null
    internal var isViewMinimized: Boolean = true
    /**
     * Label length plus one for the separating space; applySeeMoreButton reserves this many
     * characters when the label does not fit on the last line.
     */
    private val charsToReplace: Int = minimizedLabel.length + 1
    internal var availableLines: Int = 0
    /**
     * Only applySeeMoreButton sets this to true, and setResizableText resets it; click handlers
     * act only while it is true.
     */
    internal var isViewExpandable: Boolean = false
    private var owTheme: OWTheme? = null
    private var isDarkMode: Boolean = false

    init {
        // Initialize lines
        availableLines = MAX_LINES_FOR_CONVERSATION
        // Needed so that clicks on URLSpans inside the text reach their onClick.
        movementMethod = LinkMovementMethod.getInstance()
        maxLines = MAX_LINES_FOR_CONVERSATION
    }

    /**
     * Setting custom theme to this view to later personalize elements
     * @param theme Theme style enforcement
     */
    fun setCustomTheme(theme: OWThemeStyleEnforcement, customizedTheme: OWTheme) {
        // Chooses which variant of tertiaryTextColor styleEditedLabel uses; it takes effect on the
        // next render, not on text already shown.
        isDarkMode = theme.isDarkModeEnabled(context)
        owTheme = customizedTheme
    }

    /**
     * Change minimized state of the text
     * @param inputText text to be formatted and set in the ResizableTextView. It could be minimized / maximized
     * @param isMinimized is the new state of the text - true is minimized, false is maximized
     */
    fun setMinimizedState(
        inputText: String,
        isMinimized: Boolean
    ) {
        // Don't spend time if no changes
        if (isViewMinimized == isMinimized) {
            // This early return also skips updating sourceText, so new text passed with an
            // unchanged state is ignored.
            return
        }
        isViewMinimized = isMinimized

        // Maximized
        if (!isViewMinimized) {
            // The listener runs before the re-render below.
            onViewMaximizedListener?.invoke()
        }

        sourceText = inputText
        // No URL callback is passed here, so configureUrlClicks is not applied on this path.
        modifyText(isViewMinimized, availableLines, null)
    }

    fun setOnViewMaximizedListener(listener: () -> Unit) {
        onViewMaximizedListener = listener
    }

    fun setResizableText(
        inputText: String,
        isTextFromPreConv: Boolean,
        isCommentEdited: Boolean,
        onClickOnUrl: ((url: String) -> Unit)? = null,
    ) {
        // Resets every state flag so a reused view showing new text starts minimized and not
        // expandable.
        availableLines = MAX_LINES_FOR_CONVERSATION
        maxLines = MAX_LINES_FOR_CONVERSATION
        isViewMinimized = true
        isViewExpandable = false
        isTextEdited = isCommentEdited
        setResizableText(inputText, onClickOnUrl)
    }

    fun setAfterTextModifyAction(action: (SpannableString) -> Unit) {
        afterTextModifyAction = action
    }

    private fun setResizableText(inputText: String, onClickOnUrl: ((url: String) -> Unit)?) {
        sourceText = inputText
        modifyText(isMinimized = true, availableLines, onClickOnUrl)
    }

    /**
     * Modify text regarding all parameters specified
     * Is it possible to interact with text? If yes, extend text and show [See more/ Edited] button
     * If no, show text with [Edited] button if necessary
     * @param isMinimized True is the text is minimized, false if maximized
     */
    internal fun modifyText(
        isMinimized: Boolean,
        lines: Int,
        onClickOnUrl: ((url: String) -> Unit)?
    ) {
        // The label is empty whenever isViewMinimized is false.
        val seeMoreText = getResizeButtonLabel()
        // The minimized state caps the view at the given line count, and the maximized state
        // removes the cap.
        maxLines = if (isMinimized) lines else Int.MAX_VALUE
        val initialText = sourceText
        var inputTextWithNewLineTag = initialText
        val inputTextWithNewLineTags = SpannableString(initialText)
        Linkify.addLinks(inputTextWithNewLineTags, Linkify.WEB_URLS)
        // The full text is set first so that layout and lineCount describe the uncut text the
        // decisions below are measured against.
        setText(inputTextWithNewLineTags, BufferType.SPANNABLE)

        // layout and lineCount are only reliable after a layout pass, so an unmeasured view defers
        // the work to a one-shot listener.
        if (!isLaidOut || isLayoutRequested) {
            // Loading view for first time
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener is removed first so it runs once, not on every later layout,
                    // including the one caused by setText in setClickableParts.
                    removeOnLayoutChangeListener(this)
                    val seeMoreTextAppendix = when {
                        // Text that fits stays whole unless it fills exactly the available lines,
                        // is edited and is minimized, and the last line plus the edited label is
                        // wider than the view. For example, with a width of 300, a last line of
                        // 260 and a label of 50, the total of 310 forces a cut.
                        lineCount <= availableLines -> {
                            if (lineCount == availableLines &&
                                isTextEdited &&
                                isMinimized &&
                                layout.getLineWidth(lines - 1) + paint.measureText(
                                    editedLabel
                                ) > width
                            ) {
                                applySeeMoreButton(
                                    inputTextWithNewLineTag,
                                    lines,
                                    seeMoreText
                                )
                            } else {
                                inputTextWithNewLineTag
                            }
                        }

                        isMinimized -> applySeeMoreButton(
                            inputTextWithNewLineTag,
                            lines,
                            seeMoreText
                        )

                        else -> inputTextWithNewLineTag
                    }.let { if (isTextEdited) "$it $editedLabel" else it }

                    setDebouncedClickListener {
                        if (isViewExpandable) {
                            setMinimizedState(sourceText, false)
                            modifyText(isViewMinimized, this@ResizableTextView.availableLines, onClickOnUrl)
                        }
                    }

                    setClickableParts(seeMoreTextAppendix, seeMoreText, onClickOnUrl)
                }
            })
            // Stops the immediate path from running on an unmeasured layout.
            return
        } else if (lineCount <= availableLines) {
            inputTextWithNewLineTag = if (lineCount == availableLines &&
                isTextEdited &&
                isMinimized &&
                layout.getLineWidth(lines - 1) +
                paint.measureText(editedLabel) >
                width
            ) {
                applySeeMoreButton(inputTextWithNewLineTag, lines, seeMoreText)
            } else {
                inputTextWithNewLineTag
            }
        } else if (isMinimized) {
            inputTextWithNewLineTag =
                applySeeMoreButton(inputTextWithNewLineTag, lines, seeMoreText)
        }

        inputTextWithNewLineTag =
            if (isTextEdited) "$inputTextWithNewLineTag $editedLabel" else inputTextWithNewLineTag

        setDebouncedClickListener {
            if (isViewExpandable) {
                setMinimizedState(sourceText, false)
                modifyText(isViewMinimized, availableLines, onClickOnUrl)
            }
        }
        setClickableParts(inputTextWithNewLineTag, seeMoreText, onClickOnUrl)
    }

    /**
     * Returns the text cut near the end of the given line, followed by "... " and the label. If
     * the last line plus the label fits the width, the cut is at the line's visible end. Otherwise
     * charsToReplace plus the label length is reserved, along with the edited label's length if
     * the comment is edited. Example: an 8-character label gives 17, plus a 6-character edited
     * label gives 23, so a lineEnd of 180 with 40 max characters per line cuts at 157.
     */
    private fun applySeeMoreButton(
        inputTextWithNewLineTag: String,
        availableLines: Int,
        seeMoreText: String,
    ): String {
        // Any cut marks the view as expandable, so a later click can expand it.
        isViewExpandable = true
        val characterOffset =
            if (layout.getLineWidth(availableLines -
                    1
                ) + paint.measureText(
                    seeMoreText
                ) <= width
            ) 0 else charsToReplace + seeMoreText.length
        val editedTextOffset = if (isTextEdited) editedLabel.length else 0
        val totalOffset = characterOffset + editedTextOffset
        val lineEnd = layout.getLineVisibleEnd(availableLines - 1)
        val spaceIndex = if (lineEnd + totalOffset > getMaxCharsPerLine()) lineEnd - totalOffset else lineEnd
        // subSequence throws when the index is negative or past the text's end; the fallback keeps
        // the full text and appends the label.
        return try {
            "${inputTextWithNewLineTag.subSequence(0, spaceIndex)}... $seeMoreText"
        } catch (e: Exception) {
            OWLogger.w("Caught exception when minimizing comment text. Full text is: $sourceText", throwable = e)
            "$inputTextWithNewLineTag $seeMoreText"
        }
    }

    /**
     * Estimates characters per line from the width of "W". For example, a width of 600 and a glyph
     * width of 20 give 30, and a zero width gives 0.
     */
    private fun getMaxCharsPerLine(): Int {
        val charWidth = paint.measureText("W") // Approximate width for a single character
        val textViewWidth = width
        return (textViewWidth / charWidth).toInt()
    }

    private fun setClickableParts(
        textToPlaceInComment: String,
        seeMoreText: String,
        onClickOnUrl: ((url: String) -> Unit)?,
    ): SpannableString {
        // A new spannable is built from the final string, so spans from the earlier setText are
        // not carried over.
        val commentText = SpannableString(textToPlaceInComment)
        Linkify.addLinks(commentText, Linkify.WEB_URLS)
        val urls = commentText.getSpans(0, commentText.length, URLSpan::class.java)
        // Each Linkify span is replaced by one that opens the URL with ACTION_VIEW; NEW_TASK is
        // required when the context is not an Activity.
        for (url in urls) {
            val start = commentText.getSpanStart(url)
            val end = commentText.getSpanEnd(url)
            commentText.removeSpan(url)
            commentText.setSpan(
                object : URLSpan(url.url) {
                    override fun onClick(widget: View) {
                        val launchBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(this.url))
                        launchBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(launchBrowser)
                    }
                },
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (textToPlaceInComment.contains(seeMoreText)) {
            // lastIndexOf targets the label added at the end, not an earlier match inside the
            // user's own text.
            val seeMoreStart = textToPlaceInComment.lastIndexOf(seeMoreText)
            val seeMoreEnd = seeMoreStart + seeMoreText.length
            commentText.setSpan(
                StyleSpan(
                    Typeface.BOLD
                ),
                seeMoreStart,
                seeMoreEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (isTextEdited) {
            styleEditedLabel(context, commentText)
        }
        // This replaces the raw text set at the start of modifyText.
        setText(commentText)
        // The action receives the styled spannable after it has been set on the view.
        afterTextModifyAction?.invoke(commentText)
        configureUrlClicksInNeeded(onClickOnUrl)
        return commentText
    }

    private fun configureUrlClicksInNeeded(onClickOnUrl: ((url: String) -> Unit)?) {
        onClickOnUrl?.let {
            this.configureUrlClicks(onClickOnUrl = it)
        }
    }

    private fun getResizeButtonLabel(): String = if (isViewMinimized) minimizedLabel else ""

    /**
     * Styles the last editedLabel.length characters, which are the edited label as long as it was
     * appended last.
     */
    private fun styleEditedLabel(context: Context, commentText: SpannableString) {
        commentText.setSpan(
            StyleSpan(Typeface.ITALIC),
            commentText.length - editedLabel.length,
            commentText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE,
        )
        val customColor: Int? = owTheme?.tertiaryTextColor?.getColor(isDarkMode)
        // A colour from the custom theme takes priority, and the theme attribute is the fallback.
        val color = customColor ?: context.getThemeColor(R.attr.landazo_core_color_l5_d3)

        commentText.setSpan(
            ForegroundColorSpan(
                color,
            ),
            commentText.length - editedLabel.length,
            commentText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE,
        )
    }

    companion object {
        const val MAX_LINES_FOR_CONVERSATION = 4
        const val MAX_LINES_FOR_PRE_CONVERSATION = 4
    }
}

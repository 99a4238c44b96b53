package com.cydevia.utils

import android.text.Spanned
import android.widget.TextView
import com.cydevia.widget.SimpleClickableSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A link at the end of a tweet line ends there: the next line is neither link text nor part of its target. */
@RunWith(RobolectricTestRunner::class)
class TweetLinkTest {

    @Test
    fun aLinkEndsAtTheLineBreak() {
        val view = TextView(RuntimeEnvironment.getApplication())
        view.text = "Recap: https://example.com/recap\nFinal score 3-1"

        TweetHelper.doLinkify(view, null, false)

        val text = view.text as Spanned
        val link = text.getSpans(0, text.length, SimpleClickableSpan::class.java).single()
        assertEquals("example.com/recap", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
        assertEquals("example.com/recap", link.tag)
    }
}

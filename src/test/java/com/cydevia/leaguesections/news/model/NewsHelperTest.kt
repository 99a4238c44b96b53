/*
 * Registers a fake activity for text/plain ACTION_SEND, then builds a share chooser for a link
 * with a null title. It reads the wrapped intent back from the chooser's EXTRA_INTENT and checks
 * that the text is the link and the subject is empty.
 */
package com.cydevia.leaguesections.news.model

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A headline is shared as its link, with its title as the subject. */
@RunWith(RobolectricTestRunner::class)
class NewsHelperTest {

    @Test
    fun aHeadlineWithoutTitleIsSharedWithAnEmptySubject() {
        // The handler is registered first so a resolver lookup for a plain-text send finds a
        // target, since the builder's result is nullable.
        val app = RuntimeEnvironment.getApplication()
        // a device has an app that takes a shared text
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "share.app"; name = "share.app.Share" } })

        val chooser = NewsHelper.buildShareArticleIntent(null, "https://example.invalid/news/art-1/", app)

        // The safe calls turn a null chooser or a missing extra into an assertion mismatch rather
        // than a NullPointerException.
        val shared = chooser?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals("https://example.invalid/news/art-1/", shared?.getStringExtra(Intent.EXTRA_TEXT))
        // A null title must come out as an empty subject, not as a missing one.
        assertEquals("", shared?.getCharSequenceExtra(Intent.EXTRA_SUBJECT)?.toString())
    }
}

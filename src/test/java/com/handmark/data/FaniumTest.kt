/*
 * Serves a newest page and an older page of list statuses from a temp directory, then asks Fanium
 * for the statuses below max_id 199. The ids returned must be those of the older page, in the
 * order served.
 */
package com.handmark.data

import com.cydevia.api.Api
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

/** Asking a list's statuses below a max_id returns the older page, not the newest one again. */
@RunWith(RobolectricTestRunner::class)
class FaniumTest {

    /**
     * Builds a JSON array with one status object per id; every other field is fixed.
     */
    private fun page(vararg ids: String) = ids.joinToString(",", "[", "]") {
        """{"id_str":"$it","text":"t$it","created_at":"Sat Dec 19 03:00:00 +0000 2026","role":"fan","user_id":"u","name":"N","screen_name":"n","profile_image_url":"http://x/p.png"}"""
    }

    @Test
    fun aMaxIdPagesBackToOlderStatuses() {
        val dir = Files.createTempDirectory("fanium").toFile()
        File(dir, "fantasy").writeText(page("300", "200"))
        // The older page is stored under the path carrying max_id=199, and the newest page under
        // the bare path.
        File(dir, "fantasy?max_id=199").writeText(page("150", "100"))
        ContentServer(dir).use { server ->
            Api.host = server.url
            val older = Fanium.getListStatuses("Chiefs", null, "199", "2")
            // The failure message lists the requests the server saw, so a wrong path shows up
            // directly.
            assertEquals("${server.requests}", listOf("150", "100"), older.map { it.id })
        }
    }
}

/*
 * Tests the comments SDK against a LocalServer whose routes are keyed by "METHOD path" and
 * answered with canned JSON. The init block serves the application config, whose urls all point
 * back at the same server, plus the profile, report, block and board routes. Tests override routes
 * before they create a session. The SDK reports failures through its error delegate into errors,
 * and most tests expect that list to stay empty. Session state shows up in flows that are updated
 * after background requests, so await polls them while draining the main looper.
 */
package com.melmetix.comment

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.melmetix.comment.models.Comment
import com.melmetix.common.MelmeTixKotlin
import com.melmetix.engagementsdk.createReactionSession
import com.melmetix.engagementsdk.publicapis.ErrorDelegate
import com.melmetix.engagementsdk.reaction.models.UserReaction
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.LocalServer

/** Comment boards, threads and reactions of the comments SDK, against a server on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MelmeTixCommentsTest {
    /**
     * A new server is made for each test, because JUnit creates a new test instance per test
     * method.
     */
    private val server = LocalServer()
    private val b = server.url
    /**
     * A copy-on-write list, because the delegate may be called from whatever thread the SDK
     * reports on while the test thread reads the list.
     */
    private val errors = CopyOnWriteArrayList<String>()
    /**
     * The client id "cid" must match the path of the config route registered below.
     */
    private val sdk = MelmeTixKotlin("cid", endpoint = b, errorDelegate = object : ErrorDelegate() {
        override fun onError(error: String) { errors += error }
    })

    init {
        // The config's url templates hold placeholders such as {comment_board_id}, which the SDK
        // fills in to reach the board and comment routes below.
        server.on("GET /applications/cid/") {
            """{"client_id":"cid","profile_url":"$b/profile/","profile_blocks_url":"$b/blocks/",
            "comment_board_detail_url_template":"$b/boards/{comment_board_id}/","comment_report_url":"$b/reports/",
            "reaction_spaces_url":"$b/spaces/","reaction_space_detail_url_template":"$b/spaces/{reaction_space_id}/",
            "user_reactions_url":"$b/reactions/"}"""
        }
        // The access token "tok" returned here is the one the board test later expects in the
        // POST's Bearer header.
        server.on("POST /profile/") { """{"id":"me","access_token":"tok"}""" }
        server.on("GET /reports/") { """{"results":[]}""" }
        // The default is an empty block list. The first board test overrides it with one blocked
        // profile.
        server.on("GET /blocks/") { """{"results":[]}""" }
        // replies_depth 1 allows opening replies one level below the board and no deeper, which
        // the replies test relies on.
        server.on("GET /boards/b1/") {
            """{"id":"b1","replies_depth":1,"comments_url":"$b/boards/b1/comments/","comment_detail_url_template":"$b/comments/{comment_id}/"}"""
        }
    }

    @After
    fun tearDown() {
        // The SDK is closed before the server, so its requests end while the server can still
        // answer them.
        sdk.close()
        server.close()
    }

    /**
     * extra is pasted in after "mentions", so any value passed for it must begin with a comma.
     */
    private fun comment(id: String, author: String, extra: String = "") =
        """{"id":"$id","url":"$b/comments/$id/","created_at":"2024-01-01T00:00:00Z","replies_url":"$b/comments/$id/replies/",
        "dismiss_reported_comment_url":"d","text":"text $id","author":{"id":"$author","nickname":"n"},
        "attributes":[],"reactions":[],"mentions":[]$extra}"""

    /**
     * Gives up after 15 seconds. The failure message names what was awaited and lists the
     * collected errors.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no $what; errors: $errors" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * The ids of the list currently shown, whether that is the board or a reply thread.
     */
    private fun MelmeTixCommentSession.ids() = commentListFlow.value.map { it.id }

    @Test
    fun boardHidesBlockedAndFilteredCommentsAndPrependsASentOne() {
        // Held shut until the session shows the block list, so comment pages are answered only
        // once blocking can apply to them.
        val blocksLoaded = CountDownLatch(1)
        // Numbers each GET of the comments route in the order it arrives.
        val commentGets = AtomicInteger()
        lateinit var session: MelmeTixCommentSession
        server.on("GET /blocks/") { """{"results":[{"id":"blk","blocked_profile_id":"u2"}]}""" }
        server.on("GET /boards/b1/comments/") {
            // The session's own count and the first page wait for the block list and for each other; the
            // page's count (the third) waits until the first count is in, so the lowered count is set last.
            val n = commentGets.incrementAndGet()
            // Every comments request blocks here until the latch opens, with a 15-second cap.
            blocksLoaded.await(15, TimeUnit.SECONDS)
            val end = System.currentTimeMillis() + 15_000
            // The 15-second deadline keeps a handler from waiting forever if the expected order
            // never comes.
            while (System.currentTimeMillis() < end &&
                (n <= 2 && commentGets.get() < 2 || n == 3 && session.commentCountFlow.value != 6)) Thread.sleep(10)
            """{"count":6,"results":[${comment("c1", "u1")},${comment("c2", "u2")},
            ${comment("c3", "u1", ",\"content_filter\":[\"filtered\"]")},
            ${comment("c4", "u1", ",\"is_deleted\":true,\"deleted_by\":\"u9\"")},
            ${comment("c5", "me", ",\"is_deleted\":true,\"deleted_by\":\"me\"")},
            ${comment("c6", "me", ",\"content_filter\":[\"filtered\"]")}]}"""
        }
        server.on("POST /boards/b1/comments/") { comment("c7", "me") }

        // session is assigned here. The third request's handler reads it, and that request can
        // only come once the session exists.
        session = sdk.createCommentSession("b1")
        await("block list") { session.commentsBlockedListFlow.value.isNotEmpty() }
        // Opened only after the blocked profile is visible in the session.
        blocksLoaded.countDown()
        await("comments") { session.commentListFlow.value.isNotEmpty() }
        // Six minus the two hidden comments gives 4: c2 is by the blocked u2, and c3 is filtered
        // and by another user.
        await("board count less the hidden comments") { session.commentCountFlow.value == 4 }
        // c6 is filtered but by "me", so it stays. Deleted comments stay too, with their text
        // replaced as the next assertion shows.
        assertEquals(listOf("c1", "c4", "c5", "c6"), session.ids())
        assertEquals(
            listOf("text c1", "This comment was deleted!", "This comment was deleted by you!", "text c6"),
            session.commentListFlow.value.map { it.text },
        )

        var sent: Comment? = null
        session.sendComment("hello", null) { comment, _ -> sent = comment }
        await("sent comment") { sent != null }
        assertTrue(sent!!.isFromMe)
        // The sent comment is put first, ahead of the loaded ones.
        assertEquals(listOf("c7", "c1", "c4", "c5", "c6"), session.ids())
        // The shown count of 4 plus the sent comment gives 5.
        assertEquals(5, session.commentCountFlow.value)
        val post = server.requests.single { it.method == "POST" && it.path == "/boards/b1/comments/" }
        // The header carries the token from the profile answer.
        assertEquals("Bearer tok", post.headers["authorization"])
        assertEquals(mapOf("text" to "hello", "comment_board_id" to "b1"), Gson().fromJson(post.body, Map::class.java))
        assertEquals(emptyList<String>(), errors)
    }

    @Test
    fun repliesOpenOneLevelBelowTheBoardAndCloseBackToIt() {
        // The board reports 5 replies for c1, while the replies page below holds only 2.
        server.on("GET /boards/b1/comments/") { """{"count":1,"results":[${comment("c1", "u1", ",\"replies_count\":5")}]}""" }
        server.on("GET /comments/c1/") { comment("c1", "u1", ",\"replies_count\":5") }
        server.on("GET /comments/c1/replies/") { """{"count":2,"results":[${comment("r1", "u3")},${comment("r2", "me")}]}""" }
        val session = sdk.createCommentSession("b1")
        await("comments") { session.commentListFlow.value.isNotEmpty() }

        session.openCommentReplies(session.commentListFlow.value.single())
        // The top comment's replies count is taken from the replies page, so it is 2, not the 5
        // the board reported.
        await("replies") { session.ids() == listOf("r1", "r2") && session.topCommentFlow.value?.repliesCount == 2 }
        assertTrue(session.commentListFlow.value[1].isFromMe)

        // Opening a reply thread at depth 1 goes past replies_depth 1. The attempt is refused
        // through the error delegate instead of being sent.
        session.openCommentReplies(session.commentListFlow.value[0])
        assertEquals(listOf("Maximum Depth Reached"), errors)
        session.closeLastCommentReplies()
        assertNull(session.topCommentFlow.value)
        assertEquals(listOf("c1"), session.ids())
        // Back at the board, c1 carries the count of 2 seen in its replies.
        assertEquals(2, session.commentListFlow.value.single().repliesCount)
    }

    @Test
    fun boardStaysLoadedAfterACloseAtTheBoardAndAFailedSend() {
        server.on("GET /boards/b1/comments/") { """{"count":1,"results":[${comment("c1", "u1")}]}""" }
        val session = sdk.createCommentSession("b1")
        await("comments") { session.commentListFlow.value.isNotEmpty() && session.commentsLoadedFlow.value }

        // A close with no reply thread open must leave the board loaded.
        session.closeLastCommentReplies()
        assertTrue(session.commentsLoadedFlow.value)

        // No route for the post, so the server answers 404 and the send fails.
        var failure: String? = null
        // The send fails because no route is registered for the POST.
        session.sendComment("hello", null) { _, error -> failure = error }
        await("send failure") { failure != null }
        assertTrue(session.commentsLoadedFlow.value)
        // The failed send leaves the list unchanged.
        assertEquals(listOf("c1"), session.ids())
    }

    @Test(expected = IllegalArgumentException::class)
    fun repliesLimitAboveFiveIsRefused() {
        // A replies limit above 5 is rejected with an IllegalArgumentException when the session is
        // created.
        sdk.createCommentSession("b1", repliesLimit = 6)
    }

    @Test
    fun reactionIsPostedToTheSessionsSpace() {
        server.on("GET /spaces/s1/") { """{"id":"s1"}""" }
        server.on("POST /reactions/") { """{"id":"ur1","reaction_id":"like","target_id":"c1"}""" }
        var added: UserReaction? = null
        // The POST body combines the SDK's client id with the session's space id, as the assertion
        // on the body shows.
        sdk.createReactionSession(reactionSpaceId = "s1").addUserReaction("c1", "like") { reaction, error ->
            added = reaction
            // An error here goes into errors, so a failure shows up in await's message.
            error?.let { errors += it }
        }
        await("reaction") { added != null }
        val body = server.requests.single { it.method == "POST" && it.path == "/reactions/" }.body
        assertEquals(
            mapOf("target_id" to "c1", "client_id" to "cid", "reaction_id" to "like", "reaction_space_id" to "s1"),
            Gson().fromJson(body, Map::class.java),
        )
    }
}

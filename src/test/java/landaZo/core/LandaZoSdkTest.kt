/*
 * Starts the comment SDK singleton with a spot id. Through a local server, it checks the headers
 * the interceptor puts on requests and the token it keeps from responses. It then parses
 * conversation and realtime JSON with Gson. It checks how the mapper flattens reply trees, picks
 * content types, drops unsupported replies, orders rating summaries, and counts typing users and
 * viewers for one conversation id.
 */
package landaZo.core

import android.app.Application
import com.google.gson.Gson
import landaZo.core.data.api.interceptor.HeaderInterceptor
import landaZo.core.data.mappers.RemoteMapper
import landaZo.core.data.remote.model.responses.ReadConversationResponse
import landaZo.core.data.remote.model.responses.RealtimeResponse
import landaZo.core.domain.appenum.CommentContentType
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.LocalServer

/** The comment SDK: its start, the headers of its requests, and how conversation pages and live updates are read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LandaZoSdkTest {
    private val gson = Gson()

    @Test
    fun startedSdkSignsRequestsWithItsSpotAndKeepsTheServersToken() {
        // The shared instance gets its context before initSDK, whose spot id the first request
        // carries.
        val sdk = LandaZoSdkManager.getInstance()
        sdk.initContext(RuntimeEnvironment.getApplication())
        sdk.initSDK("sp_Ab12")
        LocalServer().use { server ->
            server.on("GET /a", mapOf("x-openweb-token" to "tok-1")) { "{}" }
            val client = OkHttpClient.Builder()
                .addInterceptor(HeaderInterceptor(sdk.sharedPreferencesProvider, sdk.resourceProvider)).build()
            // Two calls in a row; each response is closed before the next call.
            repeat(2) { client.newCall(Request.Builder().url("${server.url}/a").build()).execute().close() }

            val (first, second) = server.requests
            assertEquals("sp_Ab12", first.headers["x-spot-id"])
            assertEquals("android_phone", first.headers["x-platform"])
            assertEquals("2.2.3", first.headers["x-sdk-version"])
            assertTrue(first.headers["x-guid"]!!.isNotEmpty())
            // The token is absent on the first request and present on the second, so it is stored
            // from the first response; the guid stays the same across both requests.
            assertNull(first.headers["x-openweb-token"])
            assertEquals("tok-1", second.headers["x-openweb-token"])
            assertEquals(first.headers["x-guid"], second.headers["x-guid"])
        }
    }

    @Test
    fun conversationPageKeepsTopLevelOrderAndIndexesEveryReply() {
        val response = gson.fromJson(
            """{"conversation":{"conversation_id":"sp_p1","has_next":true,"messages_count":4,
              "comments":[
                {"id":"c1","user_id":"u1","status":"approved","content":[{"type":"text","text":"hi"}],
                 "replies":[{"id":"r1","parent_id":"c1","depth":1,"content":[{"type":"image"},{"type":"text","text":"yo"}],
                   "replies":[{"id":"r2","parent_id":"r1","depth":2,"content":[{"type":"animation"}]}]}]},
                {"id":"c2","featured":true,"content":[{"type":"user-mention","user_id":"u1"},{"type":"preview-link"}]}],
              "users":{"u1":{"id":"u1","display_name":"Ann"}},
              "star_rating_summary":{"summary":{"3":4,"5":10,"x":1},"total":15}},
             "reported_comments":{"c2":{}}}""",
            ReadConversationResponse::class.java,
        )
        val conversation = RemoteMapper.ConversationMapper.toDomain(response, "tab")
        // Only top-level ids are listed, in server order, while commentsById also holds replies at
        // every depth.
        assertEquals(listOf("c1", "c2"), conversation.comments)
        assertEquals(setOf("c1", "r1", "r2", "c2"), conversation.commentsById.keys)
        val byId = conversation.commentsById
        assertEquals(listOf("r1"), byId.getValue("c1").repliesIds)
        assertEquals(listOf("r2"), byId.getValue("r1").repliesIds)
        // Text alone gives TEXT, and image plus text gives TEXT_AND_IMAGE. Animation gives
        // ANIMATION, and a mention with a preview link gives LINK_PREVIEW.
        assertEquals(
            listOf(CommentContentType.TEXT, CommentContentType.TEXT_AND_IMAGE, CommentContentType.ANIMATION, CommentContentType.LINK_PREVIEW),
            listOf("c1", "r1", "r2", "c2").map { byId.getValue(it).commentContentType },
        )
        assertTrue(byId.getValue("c2").featured)
        assertFalse(byId.getValue("c1").featured)
        assertEquals("Ann", conversation.users.getValue("u1").displayName)
        // Only the keys of reported_comments are kept.
        assertEquals(setOf("c2"), conversation.reportedComments)
        // The summary comes back as 5 (10), 3 (4), then the non-numeric x (1), not in JSON order,
        // and the key x is not dropped.
        assertEquals(listOf("5" to 10, "3" to 4, "x" to 1), conversation.starRatingSummary!!.summary)
        assertEquals("tab", conversation.tabId)
    }

    @Test
    fun conversationPageWithAVideoOnlyReplyIsReadWithoutThatReply() {
        val response = gson.fromJson(
            """{"conversation":{"conversation_id":"sp_p1","comments":[
                {"id":"c1","content":[{"type":"text","text":"hi"}],
                 "replies":[{"id":"r1","parent_id":"c1","depth":1,"content":[{"type":"video"}]}]},
                {"id":"c2","content":[{"type":"text","text":"yo"}]}],"users":{}}}""",
            ReadConversationResponse::class.java,
        )
        val conversation = RemoteMapper.ConversationMapper.toDomain(response, null)
        // The reply whose only content is video is left out of the map and out of c1's repliesIds,
        // and c2 after it is still read.
        assertEquals(setOf("c1", "c2"), conversation.commentsById.keys)
        assertEquals(emptyList<String>(), conversation.commentsById.getValue("c1").repliesIds)
    }

    @Test
    fun liveUpdateCountsOthersTypingAndDefaultsToOneViewer() {
        val response = gson.fromJson(
            """{"next_fetch":5,"data":{
              "conversation/count-messages":{"sp_p1":[{"comments":7,"replies":2}]},
              "conversation/typing-v2-users":{"sp_p1":[{"key":"Overall","count":3},{"key":"x","users":[{"user_id":"me"}]}]},
              "conversation/updated-messages":{"sp_p1":[{"id":"c9","content":[{"type":"text","text":"edited"}]}]},
              "online/users-count":{"sp_p1":[]}}}""",
            RealtimeResponse::class.java,
        )
        val update = RemoteMapper.RealtimeMapper.toDomain(response, "sp_p1", "me")
        // The Overall typing count is 3 and the current user me is among the typing users, giving
        // 3 − 1 = 2. Notifications are 0 with no data for them, and an empty online count gives 1
        // viewer.
        assertEquals(listOf(7, 2, 2, 0, 1), listOf(update.comments, update.replies, update.usersTyping, update.notifications, update.usersViewingCount.count))
        // The updated-messages entries fill newMessagesCount.
        assertEquals(listOf("c9"), update.newMessagesCount.map { it.id })
        assertEquals(5L, update.nextFetchTime)

        // For an id with no entries every count is 0 except viewers, which is still 1.
        val other = RemoteMapper.RealtimeMapper.toDomain(response, "sp_p2", "me")
        assertEquals(listOf(0, 0, 0, 1), listOf(other.comments, other.usersTyping, other.notifications, other.usersViewingCount.count))
    }
}

/*
 * Tests how the peek-view player pool hands a player to waiting requests. The pool holds one
 * player, made by a factory that returns a TestPlayer stub, and acquire records every player
 * delivered to each token. Token 1 takes the only player and token 2 has to wait. Token 2 is then
 * released before token 1 gives the player back. After two seconds of looper time, token 2 must
 * have received nothing, and token 3 must get the very same player.
 */
package com.zalravio.android.avia.player.peekview.player

import android.app.Application
import android.content.Context
import android.os.Looper
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The peek-view player pool: how players are handed to the requests waiting for one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AviaPeekviewPlayerPoolTest {

    @Test
    fun requestReleasedWhileWaitingGetsNoPlayerAndLeavesItFree() {
        val context = RuntimeEnvironment.getApplication()
        val pool = AviaPeekviewPlayerPool(1, context, object : AviaPeekviewPlayerPool.PlayerFactory {
            override fun createPlayer(context: Context, handleAudioFocus: Boolean): AbstractAviaPeekviewPlayer =
                TestPlayer(context)
        })
        val acquired = mutableMapOf<Int, MutableList<AbstractAviaPeekviewPlayer>>()
        // Each token keeps a list, so a second delivery to the same token would show up and make
        // single() fail.
        fun acquire(token: Int) = pool.acquirePlayer(token) { acquired.getOrPut(token) { mutableListOf() }.add(it) }

        acquire(1)
        // Token 1 is read without idling first, so the free player must be delivered right away.
        val player = acquired.getValue(1).single()
        acquire(2) // the pool is exhausted: this request waits and retries
        pool.releasePlayer(2, null) // its preview goes away before a player frees up
        pool.releasePlayer(1, player)
        // Two seconds of main-looper time run the retries that token 2's wait posts.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)

        // No entry for token 2 means its callback never ran, even though a player became free.
        assertNull(acquired[2])
        acquire(3)
        // assertSame shows the returned player is handed out again rather than a new one being
        // made.
        assertSame(player, acquired.getValue(3).single())
    }

    /**
     * Every abstract member is a no-op or returns a fixed value, so the pool can be tested without
     * any real playback.
     */
    private class TestPlayer(context: Context) : AbstractAviaPeekviewPlayer(context, false) {
        override fun onPlayerIdSet(playerId: Int) = Unit
        override fun setPlayerView(view: Any?) = Unit
        override fun release() = Unit
        override fun initializePlayer() = Unit
        override fun play() = Unit
        override fun pause() = Unit
        override fun stop() = Unit
        override fun isPlaying() = false
        override fun clearMediaItems() = Unit
        override fun preload(resourceConfiguration: AviaBaseResourceConfiguration?) = Unit
        override fun setRepeatMode(repeatMode: Int) = Unit
        override fun getCurrentPosition() = 0L
        override fun getDuration() = 0L
        override fun seekTo(positionMs: Long) = Unit
    }
}

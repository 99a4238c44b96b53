/*
 * Creates a LiveEventStatusValidator for a video whose event carries 30 and the status "active",
 * then observes it once and stops. It then reaches the validator's private status callback by
 * reflection and delivers a late "active" answer to it. After the looper runs, the private
 * countDownTimer field must still be null.
 */
package com.cydevia.videoplayer.player.ui

import android.os.Looper
import androidx.lifecycle.Observer
import com.cydevia.data.video.model.Event
import com.cydevia.data.video.model.LiveEventStatus
import com.cydevia.data.video.model.LiveVideoData
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Proxy

/** A status answer that comes back after the last observer left schedules no further poll. */
@RunWith(RobolectricTestRunner::class)
class LiveEventStatusValidatorTest {

    @Test
    fun anAnswerAfterTheLastObserverLeftSchedulesNoPoll() {
        // Every other LiveVideoData argument is null; only the event is filled in.
        val video = LiveVideoData(null, null, Event(30, null, null, "active"), null, null, null, null, null, null, null, null, null, null)
        val validator = LiveEventStatusValidator(video)
        val observer = Observer<Boolean> { }
        validator.observeForever(observer)
        validator.removeObserver(observer)
        // Idling runs anything that was posted while observed or on removal before the late answer
        // arrives.
        shadowOf(Looper.getMainLooper()).idle()

        // the request sent while observed answers "active" only now
        @Suppress("UNCHECKED_CAST")
        val callback = LiveEventStatusValidator::class.java.getDeclaredField("eventStatusCallback")
            .apply { isAccessible = true }.get(validator) as Callback<LiveEventStatus?>
        // A proxy Call that answers every method with null, used only as the argument that
        // onResponse requires.
        @Suppress("UNCHECKED_CAST")
        val call = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Call::class.java)) { _, _, _ -> null } as Call<LiveEventStatus?>
        // The response is handed straight to the callback, after the only observer has left.
        callback.onResponse(call, Response.success(LiveEventStatus("active")))
        shadowOf(Looper.getMainLooper()).idle()

        // no timer is set up for the next status request
        assertNull(LiveEventStatusValidator::class.java.getDeclaredField("countDownTimer").apply { isAccessible = true }.get(validator))
    }
}

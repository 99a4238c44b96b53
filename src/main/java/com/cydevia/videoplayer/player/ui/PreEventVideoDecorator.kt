/*
 * A pre-event overlay view that counts down to an event's start time and shows its name.
 * setMidEventItem stores the event and starts CountDownTimerImpl from the start time in
 * milliseconds. Each emission of the timer's LiveData passes through the map in countDownLiveData,
 * which rewrites the countdown text, mirrors it into countDownRemainingStringLiveData and yields
 * only the completion flag. Because a mapped LiveData pulls from its source only while observed,
 * the text updates only while someone observes countDownLiveData.
 */
package com.cydevia.videoplayer.player.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.debug.Diagnostics
import com.cydevia.videoplayer.player.util.CountDownTimerImpl
import com.cysario.sclib.R
import com.cysario.sclib.databinding.VideoPlayerPreEventDecoratorViewBinding
import java.util.concurrent.TimeUnit

class PreEventVideoDecorator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = VideoPlayerPreEventDecoratorViewBinding.inflate(LayoutInflater.from(context), this)
    private val tag = "PreEventVideoDecorator"

    private var preEventCountDownTimerImpl = CountDownTimerImpl()

    /**
     * The text update is a side effect of the mapping; observers receive just whether the
     * countdown is complete.
     */
    val countDownLiveData: LiveData<Boolean> = preEventCountDownTimerImpl.getCountDownDataLiveData().map {
        updateCountdown(it.formattedTimeRemainingString)
        return@map it.isCountDownComplete
    }

    /**
     * Holds the fully formatted countdown text as shown on screen, not the raw remaining time.
     */
    val countDownRemainingStringLiveData = MutableLiveData<String>()

    private fun updateCountdown(formattedTimeRemainingString: String?) {
        binding.videoPlayerPreEventDecoratorCountdown.text = context.getString(R.string.pre_event_decorator_countdown, formattedTimeRemainingString)
        countDownRemainingStringLiveData.postValue(binding.videoPlayerPreEventDecoratorCountdown.text.toString())

        // Runs while the name view is empty, usually only on the first tick; if the event has no
        // title it repeats on every tick.
        if ((binding.videoPlayerPreEventDecoratorEventName.text?.length ?: 0) <= 0) {
            binding.videoPlayerPreEventDecoratorCountdown.visibility = View.VISIBLE
            binding.videoPlayerPreEventDecoratorEventName.text = midEventItem?.titleWithPrefix
        }
    }

    /**
     * Read by updateCountdown for the event name, so it must be set before the first tick to show
     * a title.
     */
    private var midEventItem: LiveVideoData? = null
    fun setMidEventItem(liveVideoData: LiveVideoData) {
        midEventItem = liveVideoData
        liveVideoData.startTimeInSeconds?.let {
            // The start time is converted from seconds to milliseconds before the timer gets it.
            preEventCountDownTimerImpl.start(TimeUnit.SECONDS.toMillis(it))
            Diagnostics.d(tag, "started count down timer for Pre event ${midEventItem?.title} successfully!")

        } ?: run {
            // Without a start time no timer starts, so countDownLiveData never emits.
            Diagnostics.w(tag, "Start time of pre event is null?")
            // fail loudly only when diagnostics are enabled
            if (Diagnostics.getInstance().isEnabled) {
                error("Start time of pre event is null?")
            }
        }
    }
}

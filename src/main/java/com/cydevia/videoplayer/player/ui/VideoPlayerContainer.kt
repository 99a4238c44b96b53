package com.cydevia.videoplayer.player.ui

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import com.cydevia.sportcaster.SportCaster
import com.cydevia.videoplayer.player.ui.model.VideoPlayerState
import com.cydevia.videoplayer.viewmodel.VideoPlayerViewModel

/**
 * Watches touches on itself and its children for a downward fling that moves the player to
 * picture-in-picture.
 */
class VideoPlayerContainer : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var swipeDetector: GestureDetectorCompat? = null

    fun setIsSwipeable(canSwipe: Boolean, videoPlayerViewModel: VideoPlayerViewModel?) {
        if (canSwipe) {

            // An existing detector is reused, so its listener keeps the view model passed on the
            // first enabling call.
            swipeDetector = swipeDetector ?: run {  GestureDetectorCompat(SportCaster.getInstance(), object : GestureDetector.SimpleOnGestureListener() {
                private val MIN_DISTANCE = 300

                override fun onDown(event: MotionEvent): Boolean {
                    // Returning true lets the detector receive the rest of the gesture.
                    return true
                }

                // A downward swipe longer than MIN_DISTANCE moves the player to picture-in-picture.
                override fun onFling(event1: MotionEvent?, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    // Y grows downward. A start at 100 and end at 500 gives -400, whose size of
                    // 400 exceeds 300. A null start counts as 0.
                    val deltaY = (event1?.y ?: 0f) - event2.y
                    if(deltaY < 0 && Math.abs(deltaY) > MIN_DISTANCE){
                        videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_START_PIP)
                    }
                    return true
                }
            })}
        } else {
            swipeDetector = null
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // events from child views may or may not be intercepted by this container. Using this to listen for swipes.
        swipeDetector?.onTouchEvent(ev)
        // The parent's result is returned, so detecting swipes never takes events away from the
        // children.
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // if child views don't consume these events, then this container "can" listen for them
        swipeDetector?.onTouchEvent(ev)
        return super.onTouchEvent(ev)
    }
}

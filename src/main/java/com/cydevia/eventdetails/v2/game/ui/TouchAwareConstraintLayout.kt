package com.cydevia.eventdetails.v2.game.ui

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class TouchAwareConstraintLayout : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        // Saving is enabled so the touched flag is saved. Android also requires the view to have
        // an id for its state to be saved.
        isSaveEnabled = true
    }

    var hasBeenTouched = false

    /***
     * Records that this layout has been touched. Overriding dispatchTouchEvent instead of
     * onTouchEvent so that touches handled by children are counted as well.
     * The flag is kept across onSaveInstanceState/onRestoreInstanceState.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        hasBeenTouched = true
        return super.dispatchTouchEvent(ev)
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Throws if the superclass returns no state.
        val superState =
            super.onSaveInstanceState()!!
        return TouchAwareSavedState(superState).apply {
            touched = hasBeenTouched
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Throws ClassCastException for any state not produced by onSaveInstanceState above.
        val ss = state as TouchAwareSavedState
        super.onRestoreInstanceState(ss.superState)
        hasBeenTouched = ss.touched
    }
}

/*
 * Shows FeedbackFragment as a dialog over a visible bare FragmentActivity, types a comment into
 * its text field, then sends a full back key press to the dialog. The test passes when the
 * fragment reports isSavePromptShown.
 */
package com.cydevia.leaguesections.home.ui.feedback.ui

import android.os.Looper
import android.view.KeyEvent
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.cysario.sclib.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** Back pressed on the feedback sheet with an unsaved comment asks whether to save it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class FeedbackBackTest {

    @Test
    fun backWithAnUnsavedCommentShowsTheSavePrompt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val feedback = FeedbackFragment().apply { arguments = FeedbackFragment.buildArgs("request", null, null) }
        // show() commits its transaction asynchronously, so the idle below must run before
        // requireView is called.
        feedback.show(activity.supportFragmentManager, "feedback")
        shadowOf(Looper.getMainLooper()).idle()

        feedback.requireView().findViewById<EditText>(R.id.feedback_edit_text).setText("More golf, please")
        // Moves the looper clock one second ahead, running anything posted up to then, before back
        // is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val sheet = feedback.requireDialog()
        // Down and up are both sent, as a real press would be, because a Dialog acts on back only
        // when the key comes up after a tracked key down.
        sheet.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        sheet.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(feedback.isSavePromptShown)
    }
}
